package excel;

public class XmlExportHelper {

	private static final XmlExportHelper instance = new XmlExportHelper();

	public static XmlExportHelper getInstance() {
		return instance;
	}

	/**
	 * The .xls file beside the .xml file: "daten/export.xml" gives "daten/export.xls".
	 */
	public String convertXmlFilenameToExcelFilename(String xmlFilename) {
		return xmlFilename.replaceFirst("(?i)\\.xml$", "") + ".xls";
	}
}
