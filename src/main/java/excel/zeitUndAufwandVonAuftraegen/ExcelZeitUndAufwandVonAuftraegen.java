/*
 * Builds an Excel report of booked hours, travel costs, other costs and revenue per project over a
 * period, read from an XML export, then opens it in Excel over COM to finish it. The constructor
 * drives every step: it parses the XML, writes the page header, the column header row and the data
 * rows, adds the footer, and then calls openDocument, which writes the file, opens it in Excel,
 * formats it, adds cell comments, saves it and shows it. fillDocument records row positions in
 * borderList, kommentarMap and standortKommentarMap, and openDocument and kommentareEinfuegen read
 * them later, so fillDocument must run first. Each project yields one project row, then one row
 * per resource, each followed by one row per hour booking, and a closing sum row; the resource and
 * booking rows are grouped so they can be collapsed.
 */
package excel.zeitUndAufwandVonAuftraegen;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import de.archimedon.base.util.DateUtil;
import de.archimedon.base.util.excel.excelExporter.XmlExportToExcelMaker;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlArbeitspaket;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlProjektElement;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlProjektrolle;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlRessource;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlStundenbuchung;

import excel.ExcelExport;
import excel.XmlExportHelper;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFHeader;

/**
 * One instance performs one export: all work happens in the constructor, and the row-position
 * fields hold state for that single file.
 */
public class ExcelZeitUndAufwandVonAuftraegen extends ExcelExport {
	
	/**
	 * The order of these names fixes the column order, A to T. fillDocument writes each row cell
	 * by cell in this same order with no column indexes, so adding, removing or moving a name
	 * means changing every row there too. Index 13 is column N, which the subtotal formula refers
	 * to by letter.
	 */
	private final String[] headerNames = {
			"Projekt-Nr.", 
			"Projektname", 
			"kfm. Bearbeiter", 
			"techn. Bearbeiter",
			"Kunde",
			"Aufstell-Land",
			"Start Zeitraum",
			"Ende Zeitraum",
			"gebuchte Stunden / Summe", 
			"gebuchte Reisekosten", 
			"andere Kosten", 
			"HGB-Umsatz",
			"Mitarbeiter / Ressourcen",
			"gebuchte Stunden / Mitarbeiter",
			"Leistungsdatum",
			"Buchungsdatum",
			"Projektelement-Nr.",
			"Projektelementname",
			"AP-Nr.",
			"AP-Name"
			};
	
	/**
	 * Set to headerNames.length in the constructor; used for column widths, the autofilter range
	 * and the border range.
	 */
	private int spaltenanzahl = 0;
	/**
	 * Count reported by the XML parser; used only to set row heights when it is above zero.
	 */
	private int zeilenanzahl = 0;

	/**
	 * Zero-based row index of each project's sum row, in the order the rows were written.
	 */
	private final List<Integer> borderList;
	
	/**
	 * Project to the zero-based index of its project row, kept only when the project has a revenue
	 * note; read by kommentareEinfuegen to attach that note in column L (index 11).
	 */
	private final Map<XmlProjektElement, Integer> kommentarMap = new HashMap<XmlProjektElement, Integer>();
	/**
	 * Same as kommentarMap, but for projects with a non-empty location; the comment goes into
	 * column F (index 5).
	 */
	private final Map<XmlProjektElement, Integer> standortKommentarMap = new HashMap<XmlProjektElement, Integer>();
	
	/**
	 * Exports the XML file named by the first argument, relative to the working directory.
	 */
	public static void main(final String[] args) throws Exception {
		// Fails with ArrayIndexOutOfBoundsException when no argument is given.
		new ExcelZeitUndAufwandVonAuftraegen(args[0]);
	}

	public ExcelZeitUndAufwandVonAuftraegen(final String dateiName) throws Exception {
		super(dateiName);
		final XmlToObjectZeitUndAufwandVonAuftraegen xmlObjects = new XmlToObjectZeitUndAufwandVonAuftraegen(dateiName);
		
		borderList = new ArrayList<Integer>();
		
		zeilenanzahl = xmlObjects.getZeilenanzahl();
		spaltenanzahl = headerNames.length;
		
		// The Excel file name is derived from the XML file name, and the sheet takes the
		// translated title "Projektliste".
		final XmlExportToExcelMaker exportToExcelMaker = new XmlExportToExcelMaker(XmlExportHelper.getInstance().convertXmlFilenameToExcelFilename(dateiName), xmlObjects.getTranslation("Projektliste"), 0, 0, StylesZeitUndAufwandVonAuftraegen.getInstance(), true);
		// This order matters: the column header row must be the first row inserted, because the
		// freeze pane, the print title rows and the autofilter in openDocument all assume it is
		// the top row.
		setHeaderOfSheet(exportToExcelMaker, xmlObjects);
		setHeaderRowOfSheet(exportToExcelMaker, xmlObjects);
		fillDocument(exportToExcelMaker, xmlObjects);
		exportToExcelMaker.setStandardFooter(exportToExcelMaker.getSelectedSheet(), xmlObjects.getTranslation("Seite %1s von %2s"));
		// Must come last, since it writes the finished workbook to disk before opening it in
		// Excel.
		openDocument(exportToExcelMaker, xmlObjects);

		
	}

	private void setHeaderOfSheet(final XmlExportToExcelMaker exportToExcelMaker, final XmlToObjectZeitUndAufwandVonAuftraegen xmlObjects) {
		// Short date format of the default locale, used for the creation date and the period shown
		// in the header.
		final DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
		final HSSFHeader header = exportToExcelMaker.getHeader();
		
		// The translated templates carry %1s and %2s placeholders, which String.format fills with
		// the formatted dates.
		header.setRight(HSSFHeader.font("Arial", "Bold") + HSSFHeader.fontSize((short) 12) + 
				String.format(xmlObjects.getTranslation("Stand: %1s"), df.format(xmlObjects.getErstellungsdatum())));
		header.setCenter(HSSFHeader.font("Arial", "Bold") + HSSFHeader.fontSize((short) 12) + 
				String.format(xmlObjects.getTranslation("Zeit und Aufwand von Aufträgen (Zeitraum: %1s - %2s)"), df.format(xmlObjects.getStartdatum()), df.format(xmlObjects.getEndedatum())));	
	}
	
	private void setHeaderRowOfSheet(final XmlExportToExcelMaker exportToExcelMaker, final XmlToObjectZeitUndAufwandVonAuftraegen xmlObjects) {
		// The first row of the sheet; each name becomes the next cell, left to right.
		exportToExcelMaker.insertRow();
		for (String headerName : headerNames) {
			exportToExcelMaker.writeNewCell(headerName, StylesZeitUndAufwandVonAuftraegen.getInstance().getHeaderBoldNormalCenterBottomStyle());
		}
	}
	
	private void fillDocument(final XmlExportToExcelMaker exportToExcelMaker, final XmlToObjectZeitUndAufwandVonAuftraegen xmlObjects) {
		// White styles are for values that belong to the row itself. The gray styles below mark
		// values copied from the parent project, so a row still shows its project's data when the
		// autofilter hides the other rows.
		final HSSFCellStyle normalLeftStyle = StylesZeitUndAufwandVonAuftraegen.getInstance().getNormalLeftStyle();
		final HSSFCellStyle normalLeftWrapStyle = StylesZeitUndAufwandVonAuftraegen.getInstance().getNormalLeftWrapStyle();
		final HSSFCellStyle datumNormalRightStyle = StylesZeitUndAufwandVonAuftraegen.getInstance().getDatumNormalRightStyle();
		final HSSFCellStyle doubleNormalRightStyle = StylesZeitUndAufwandVonAuftraegen.getInstance().getDoubleNormalRightStyle();

		final HSSFCellStyle normalLeftGrayStyle = StylesZeitUndAufwandVonAuftraegen.getInstance().getNormalLeftGrayStyle();
		final HSSFCellStyle normalLeftWrapGrayStyle = StylesZeitUndAufwandVonAuftraegen.getInstance().getNormalLeftWrapGrayStyle();
		final HSSFCellStyle datumNormalRightGrayStyle = StylesZeitUndAufwandVonAuftraegen.getInstance().getDatumNormalRightGrayStyle();
		final HSSFCellStyle doubleNormalRightGrayStyle = StylesZeitUndAufwandVonAuftraegen.getInstance().getDoubleNormalRightGrayStyle();

		final HSSFCellStyle boldLeftStyle = StylesZeitUndAufwandVonAuftraegen.getInstance().getBoldLeftStyle();
		final HSSFCellStyle doubleBoldRightStyle = StylesZeitUndAufwandVonAuftraegen.getInstance().getDoubleBoldRightStyle();

		// The end date is cut to the date alone, and that same value goes into every row; the
		// start date is written as it comes.
		final DateUtil endedatum = new DateUtil(xmlObjects.getEndedatum());
		endedatum.makeOnlyDate();
		
		for (XmlProjektElement xmlProjektElement : xmlObjects) {
			
			// A project without a child element list writes no rows and gets no map entries, so it
			// also gets no comments.
			if (xmlProjektElement.getProjektElementList() == null) {
				continue;
			}
			
			exportToExcelMaker.insertRow();
			// Zero-based index of the project row; the formula below adds 1 to convert it to
			// Excel's one-based row numbers.
			final int startZeileTeilergebnis = exportToExcelMaker.getSelectedRow();
			
			if (xmlProjektElement.getRevenuesInBuchungsperiode() != null) {
				kommentarMap.put(xmlProjektElement, exportToExcelMaker.getSelectedRow());
			}
			
			if (xmlProjektElement.getStandort() != null && !xmlProjektElement.getStandort().isEmpty()) {
				standortKommentarMap.put(xmlProjektElement, exportToExcelMaker.getSelectedRow());
			}
			
			exportToExcelMaker.writeNewCell(xmlProjektElement.getNummerKomplett(), normalLeftStyle);
			exportToExcelMaker.writeNewCell(xmlProjektElement.getName(), normalLeftStyle);
			
			// Joins the names as "Nachname, Vorname", one per line, skipping roles without a
			// person; the trailing newline is then removed. Two persons give "A, B\nC, D", and
			// none give "".
			String projektrollenString = "";
			List<XmlProjektrolle> projektrolleList = xmlProjektElement.getProjektrolleList();
			for (XmlProjektrolle xmlProjektrolle : projektrolleList) {
				if (xmlProjektrolle.getPerson() != null) {
					projektrollenString += xmlProjektrolle.getPerson().getNachname() + ", "+ xmlProjektrolle.getPerson().getVorname() + "\n";
				}
			}
			if (!projektrollenString.isEmpty()) {
				projektrollenString = projektrollenString.substring(0, projektrollenString.lastIndexOf("\n"));
			}
			exportToExcelMaker.writeNewCell(projektrollenString, normalLeftWrapStyle);
			
			String technBearbeiterString = "";
			projektrolleList = xmlProjektElement.getTechnischeBearbeiterList();
			for (XmlProjektrolle xmlProjektrolle : projektrolleList) {
				if (xmlProjektrolle.getPerson() != null) {
					technBearbeiterString += xmlProjektrolle.getPerson().getNachname() + ", "+ xmlProjektrolle.getPerson().getVorname() + "\n";
				}
			}
			
			if (!technBearbeiterString.isEmpty()) {
				technBearbeiterString = technBearbeiterString.substring(0, technBearbeiterString.lastIndexOf("\n"));
			}
			exportToExcelMaker.writeNewCell(technBearbeiterString, normalLeftWrapStyle);
			
			exportToExcelMaker.writeNewCell(xmlProjektElement.getKundennummerUndName(), normalLeftStyle);
			exportToExcelMaker.writeNewCell(xmlProjektElement.getStandortToken(), normalLeftStyle);

			// Columns G and H show the report period, not dates taken from the project.
			exportToExcelMaker.writeNewCell(xmlObjects.getStartdatum(), datumNormalRightStyle);
			exportToExcelMaker.writeNewCell(endedatum, datumNormalRightStyle);
			
			exportToExcelMaker.writeNewCell(xmlProjektElement.getGeleisteteStunden(), doubleNormalRightStyle);
			exportToExcelMaker.writeNewCell(xmlProjektElement.getReisekosten(), doubleNormalRightStyle);
			exportToExcelMaker.writeNewCell(xmlProjektElement.getKosten(), doubleNormalRightStyle);
			exportToExcelMaker.writeNewCell(xmlProjektElement.getRevenuesPlan(), doubleNormalRightStyle);
			
			// Index of the first resource row. If the project has no resources, the sum row lands
			// on this index, so the comparison at the end finds the two equal and creates no
			// group.
			int zeileVonRessource = exportToExcelMaker.getSelectedRow() + 1;
			int zeileBisRessource = 0;
			// Column N of the project row (empty) and of each resource row, for the subtotal below.
			String ressourcenZellen = "N" + (startZeileTeilergebnis + 1);
			
			// Walks child elements, then their work packages, then the resources. Every resource
			// gets a row even when it has no bookings.
			for (XmlProjektElement projektElement : xmlProjektElement.getProjektElementList()) {
				
				final List<XmlArbeitspaket> arbeitspaketList = projektElement.getArbeitspaketList();
				
				for (XmlArbeitspaket xmlArbeitspaket : arbeitspaketList) {
					
					final List<XmlRessource> ressourceList = xmlArbeitspaket.getRessourceList();
					
					for (XmlRessource xmlRessource : ressourceList) {

						exportToExcelMaker.insertRow();
						// Adds this resource row, one-based, to the subtotal range. With the
						// project row at index 4 and resources at indexes 5 and 8, the range
						// becomes "N5,N6,N9".
						ressourcenZellen += ",N" + (exportToExcelMaker.getSelectedRow() + 1);
						
						exportToExcelMaker.writeNewCell(xmlProjektElement.getNummerKomplett(), normalLeftGrayStyle);
						exportToExcelMaker.writeNewCell(xmlProjektElement.getName(), normalLeftGrayStyle);
						exportToExcelMaker.writeNewCell(projektrollenString, normalLeftWrapGrayStyle);
						exportToExcelMaker.writeNewCell(technBearbeiterString, normalLeftWrapGrayStyle);
						exportToExcelMaker.writeNewCell(xmlProjektElement.getKundennummerUndName(), normalLeftGrayStyle);
						exportToExcelMaker.writeNewCell(xmlProjektElement.getStandortToken(), normalLeftGrayStyle);
						
						exportToExcelMaker.writeNewCell(xmlObjects.getStartdatum(), datumNormalRightGrayStyle);
						exportToExcelMaker.writeNewCell(endedatum, datumNormalRightGrayStyle);
						
						exportToExcelMaker.writeNewCell(xmlProjektElement.getGeleisteteStunden(), doubleNormalRightGrayStyle);
						exportToExcelMaker.writeNewCell(xmlProjektElement.getReisekosten(), doubleNormalRightGrayStyle);
						exportToExcelMaker.writeNewCell(xmlProjektElement.getKosten(), doubleNormalRightGrayStyle);
						exportToExcelMaker.writeNewCell(xmlProjektElement.getRevenuesPlan(), doubleNormalRightGrayStyle);
						
						// A person becomes "Nachname, Vorname"; otherwise a team becomes its name
						// with the token in parentheses and no space, or only its name; with
						// neither, the label stays empty.
						String ressourcenString = "";
						if (xmlRessource.getPerson() != null) {
							ressourcenString = xmlRessource.getPerson().getNachname() + ", " + xmlRessource.getPerson().getVorname();
						} else if (xmlRessource.getTeam() != null) {
							if (xmlRessource.getTeam().getToken() != null) {
								ressourcenString = xmlRessource.getTeam().getName() + "(" + xmlRessource.getTeam().getToken() + ")";
							} else {
								ressourcenString = xmlRessource.getTeam().getName();
							}
								
						}
						// From column M on, the resource's own data is written in white. The two
						// date columns stay blank, because dates belong to single bookings.
						exportToExcelMaker.writeNewCell(ressourcenString, normalLeftStyle);
						exportToExcelMaker.writeNewCell(xmlRessource.getGeleisteteStunden(), doubleNormalRightStyle);
						exportToExcelMaker.writeNewCell("", datumNormalRightStyle);
						exportToExcelMaker.writeNewCell("", datumNormalRightStyle);
						exportToExcelMaker.writeNewCell(projektElement.getNummerKomplett(), normalLeftStyle);
						exportToExcelMaker.writeNewCell(projektElement.getName(), normalLeftStyle);
						exportToExcelMaker.writeNewCell(xmlArbeitspaket.getNummer(), normalLeftStyle);
						exportToExcelMaker.writeNewCell(xmlArbeitspaket.getName(), normalLeftStyle);
						
						// Index of this resource's first booking row, if it has any bookings.
						int zeileVonStundenbuchung = exportToExcelMaker.getSelectedRow() + 1;
						
						final List<XmlStundenbuchung> stundenbuchungList = xmlRessource.getStundenbuchungList();
						for (XmlStundenbuchung stundenbuchung : stundenbuchungList) {
							exportToExcelMaker.insertRow();
							
							exportToExcelMaker.writeNewCell(xmlProjektElement.getNummerKomplett(), normalLeftGrayStyle);
							exportToExcelMaker.writeNewCell(xmlProjektElement.getName(), normalLeftGrayStyle);
							exportToExcelMaker.writeNewCell(projektrollenString, normalLeftWrapGrayStyle);
							exportToExcelMaker.writeNewCell(technBearbeiterString, normalLeftWrapGrayStyle);
							exportToExcelMaker.writeNewCell(xmlProjektElement.getKundennummerUndName(), normalLeftGrayStyle);
							exportToExcelMaker.writeNewCell(xmlProjektElement.getStandortToken(), normalLeftGrayStyle);
							
							exportToExcelMaker.writeNewCell(xmlObjects.getStartdatum(), datumNormalRightGrayStyle);
							exportToExcelMaker.writeNewCell(endedatum, datumNormalRightGrayStyle);
							
							exportToExcelMaker.writeNewCell(xmlProjektElement.getGeleisteteStunden(), doubleNormalRightGrayStyle);
							exportToExcelMaker.writeNewCell(xmlProjektElement.getReisekosten(), doubleNormalRightGrayStyle);
							exportToExcelMaker.writeNewCell(xmlProjektElement.getKosten(), doubleNormalRightGrayStyle);
							exportToExcelMaker.writeNewCell(xmlProjektElement.getRevenuesPlan(), doubleNormalRightGrayStyle);
							
							exportToExcelMaker.writeNewCell(ressourcenString, normalLeftGrayStyle);
							
							// Minutes are shown as hours, so 90 minutes becomes 1.5.
							exportToExcelMaker.writeNewCell(stundenbuchung.getGebuchteMinuten() / 60.0, doubleNormalRightStyle);
							exportToExcelMaker.writeNewCell(stundenbuchung.getDatum(), datumNormalRightStyle);
							exportToExcelMaker.writeNewCell(stundenbuchung.getGebuchtAm(), datumNormalRightStyle);
							
							exportToExcelMaker.writeNewCell(projektElement.getNummerKomplett(), normalLeftGrayStyle);
							exportToExcelMaker.writeNewCell(projektElement.getName(), normalLeftGrayStyle);
							exportToExcelMaker.writeNewCell(xmlArbeitspaket.getNummer(), normalLeftGrayStyle);
							exportToExcelMaker.writeNewCell(xmlArbeitspaket.getName(), normalLeftGrayStyle);
						}
						
						// After the loop this is the last booking row, or the resource row itself
						// when there were no bookings; only in the first case are the booking rows
						// grouped under the resource.
						int zeileBisStundenbuchung = exportToExcelMaker.getSelectedRow();
						if (stundenbuchungList != null && !stundenbuchungList.isEmpty()) {
							exportToExcelMaker.gruppiereZeilen(zeileVonStundenbuchung, zeileBisStundenbuchung);
						}
					}
				}
			}
			
			// Sum row closing the project.
			exportToExcelMaker.insertRow();
			
			// Column A shows a fixed label in place of the project number; this label is not
			// translated.
			exportToExcelMaker.writeNewCell("Summen:", boldLeftStyle);
			exportToExcelMaker.writeNewCell(xmlProjektElement.getName(), normalLeftGrayStyle);
			exportToExcelMaker.writeNewCell(projektrollenString, normalLeftWrapGrayStyle);
			exportToExcelMaker.writeNewCell(technBearbeiterString, normalLeftWrapGrayStyle);
			exportToExcelMaker.writeNewCell(xmlProjektElement.getKundennummerUndName(), normalLeftGrayStyle);
			exportToExcelMaker.writeNewCell(xmlProjektElement.getStandortToken(), normalLeftGrayStyle);

			// The period dates are left out of the sum row.
			exportToExcelMaker.writeNewCell("", datumNormalRightGrayStyle);
			exportToExcelMaker.writeNewCell("", datumNormalRightGrayStyle);
			
			exportToExcelMaker.writeNewCell(xmlProjektElement.getGeleisteteStunden(), doubleBoldRightStyle);
			exportToExcelMaker.writeNewCell(xmlProjektElement.getReisekosten(), doubleBoldRightStyle);
			exportToExcelMaker.writeNewCell(xmlProjektElement.getKosten(), doubleBoldRightStyle);
			exportToExcelMaker.writeNewCell(xmlProjektElement.getRevenuesPlan(), doubleBoldRightStyle);
			
			// Blank column M, so the next inserted cell lands in column N.
			exportToExcelMaker.writeNewCell("", normalLeftStyle);
			// Column N (index 13, "gebuchte Stunden / Mitarbeiter") is reached by position, so
			// exactly one cell must be written between the revenue cell and this one. SUBTOTAL 109
			// skips hidden rows, so the total follows the filter. Booking rows repeat their
			// resource's hours and are left out.
			final HSSFCell zelle = exportToExcelMaker.insertCell();
			zelle.setCellStyle(doubleBoldRightStyle);
			// Teilergebnis (Summe) der Spalte N über die Ressourcenzeilen dieses Projekts
			zelle.setCellFormula("SUBTOTAL(109,(" + ressourcenZellen + "))");
			
			// Kept so openDocument can draw borders around this row.
			borderList.add(exportToExcelMaker.getSelectedRow());
			zeileBisRessource = exportToExcelMaker.getSelectedRow();
			// The group runs from the first resource row down to and including this sum row.
			if (zeileVonRessource != zeileBisRessource) {
				exportToExcelMaker.gruppiereZeilen(zeileVonRessource, zeileBisRessource);
			}
		}
	}
	
	/**
	 * Works on the sheet while it is open in Excel over COM, so it runs only from openDocument.
	 * The row numbers come from the maps filled by fillDocument.
	 */
	private void kommentareEinfuegen(final Dispatch sheet, final XmlExportToExcelMaker exportToExcelMaker, final XmlToObjectZeitUndAufwandVonAuftraegen xmlObjects) {
		
		for (XmlProjektElement projektElement : xmlObjects) {
			Integer zeile = kommentarMap.get(projektElement);
			if (zeile != null) {
				final String comment = projektElement.getRevenuesInBuchungsperiode();
				
				if (comment != null && !comment.isEmpty()) {
					
					// Box size comes from the text: width is the longest line length times 6;
					// height is the line count plus the newline count, times 12. For "ab\ncde":
					// length 3, height 2 + 1 = 3, giving 18 by 36.
					int length = -1;
					int height = -1;
					// split drops trailing empty strings, so "ab\n" gives one part but one counted
					// newline, for a height of 2.
					final String[] split = comment.split("\n");
					
					// height starts at -1, so this always takes the line count.
					if (split.length > height) {
						height = split.length;
					}
					
					for (int i = 0; i < split.length; i++) {
						int l = split[i].length();
						if (l > length) {
							length = l;
						}
					}
					
					String getrimmtString = comment;
					while (getrimmtString.contains("\n")) {
						getrimmtString = getrimmtString.replaceFirst("\n", "");
						height++;
					}
					
					exportToExcelMaker.addComment(sheet, comment, 11, zeile, length * 6, height * 12);
				}
			}
			
			zeile = standortKommentarMap.get(projektElement);
			if (zeile != null) {
				final String comment = projektElement.getStandort();
				
				if (comment != null && !comment.isEmpty()) {
					
					// A single-line box: a 20-character location gives 120 by 12.
					int length = comment.length();
					int height = 1;
					
					exportToExcelMaker.addComment(sheet, comment, 5, zeile, length * 6, height * 12);
				}
			}
		}
	}

	
	private void openDocument(final XmlExportToExcelMaker exportToExcelMaker, final XmlToObjectZeitUndAufwandVonAuftraegen xmlObjects) throws Exception {
		// Freezes the header row. The file must be written to disk before Excel can open it below.
		exportToExcelMaker.createFreezePane(0, 1);
		exportToExcelMaker.writeDocument();
		final ActiveXComponent excel = new ActiveXComponent ("Excel.Application");

		final Dispatch workbooks = excel.getProperty("Workbooks").toDispatch();
		// Opened by an absolute path built from the working directory and the file name the maker
		// holds.
		final Dispatch work = Dispatch.call(workbooks, "Open", System.getProperty("user.dir") +  File.separator + exportToExcelMaker.getDateiname()).toDispatch();
		final Dispatch sheet = Dispatch.get(work, "ActiveSheet").toDispatch();
		// Repeats the header row on each printed page.
		exportToExcelMaker.setPrintTitleRows(sheet, 1);
		
		// Gives every column a base width of 100, then lets Excel autosize them.
		exportToExcelMaker.setCellBreite(sheet, 0, spaltenanzahl-1, 100);
		exportToExcelMaker.setAutoSizeForColumn(sheet);
		
		// Row heights are set only when the parser reported data rows.
		if (zeilenanzahl > 0) {
			exportToExcelMaker.setCellHoehe(sheet, 1, zeilenanzahl, 100);
		}
		
		exportToExcelMaker.setAutoSizeForRow(sheet);
		// Autofilter on the header row across all columns; with it, the SUBTOTAL sums in the sum
		// rows follow the filter.
		exportToExcelMaker.setAutoFilter2(sheet, 0, spaltenanzahl, 1);
		
		for (Integer i : borderList) {
			// Bottom borders on the row before the sum row and on the sum row itself, framing the
			// sum row above and below.
			exportToExcelMaker.setBorderOnZellenBottom(sheet, 0, i-1, spaltenanzahl-1, i-1, 2);
			exportToExcelMaker.setBorderOnZellenBottom(sheet, 0, i, spaltenanzahl-1, i, 2);
		}
		
		// Comments are added after formatting and before the workbook is saved.
		kommentareEinfuegen(sheet, exportToExcelMaker, xmlObjects);
		// Saves inside Excel so the COM-side changes are kept, then shows Excel to the user and
		// frees the COM objects.
		Dispatch.call(work, "Save");
		excel.setProperty("Visible", new Variant(true));
		exportToExcelMaker.releaseExcel();
	}
}
