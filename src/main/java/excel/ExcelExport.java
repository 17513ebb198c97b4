package excel;

/**
 * Base of the Excel exports; each export is made from the name of the XML file that it reads.
 */
public abstract class ExcelExport {

	protected ExcelExport(String dateiName) {
	}
}
