package de.archimedon.base.util.excel.excelExporter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFooter;
import org.apache.poi.hssf.usermodel.HSSFHeader;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;

/**
 * Writes one sheet row by row with POI, then finishes the saved file in Excel over COM. Rows and
 * columns are 0-based in both parts.
 */
public class XmlExportToExcelMaker {

	// Excel's XlBordersIndex for the bottom edge of a range
	private static final int XL_EDGE_BOTTOM = 9;

	private final String dateiname;
	private final HSSFWorkbook workbook;
	private final HSSFSheet sheet;
	private final int ersteSpalte;
	private HSSFRow row;
	private int selectedRow;
	private int naechsteSpalte;

	/**
	 * Rows are written from ersteZeile on, cells of a row from ersteSpalte on; the sheet is
	 * printed in landscape if querformat is set.
	 */
	public XmlExportToExcelMaker(String dateiname, String sheetName, int ersteZeile, int ersteSpalte, AbstractExcelStyles styles, boolean querformat) {
		this.dateiname = dateiname;
		this.ersteSpalte = ersteSpalte;
		this.selectedRow = ersteZeile - 1;
		this.workbook = new HSSFWorkbook();
		this.sheet = workbook.createSheet(sheetName);
		sheet.getPrintSetup().setLandscape(querformat);
		styles.setWorkbook(workbook);
	}

	public HSSFHeader getHeader() {
		return sheet.getHeader();
	}

	public HSSFSheet getSelectedSheet() {
		return sheet;
	}

	/**
	 * Centres the page of pages in the footer; the text takes the page number and the page count.
	 */
	public void setStandardFooter(HSSFSheet sheet, String seiteVonSeiten) {
		sheet.getFooter().setCenter(String.format(seiteVonSeiten, HSSFFooter.page(), HSSFFooter.numPages()));
	}

	public void insertRow() {
		row = sheet.createRow(++selectedRow);
		naechsteSpalte = ersteSpalte;
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	public HSSFCell insertCell() {
		return row.createCell(naechsteSpalte++);
	}

	private HSSFCell insertCell(HSSFCellStyle style) {
		final HSSFCell cell = insertCell();
		cell.setCellStyle(style);
		return cell;
	}

	public void writeNewCell(String wert, HSSFCellStyle style) {
		insertCell(style).setCellValue(wert);
	}

	public void writeNewCell(Date wert, HSSFCellStyle style) {
		final HSSFCell cell = insertCell(style);
		if (wert != null) {
			cell.setCellValue(wert);
		}
	}

	public void writeNewCell(Double wert, HSSFCellStyle style) {
		final HSSFCell cell = insertCell(style);
		if (wert != null) {
			cell.setCellValue(wert);
		}
	}

	public void gruppiereZeilen(int vonZeile, int bisZeile) {
		sheet.groupRow(vonZeile, bisZeile);
	}

	public void createFreezePane(int spalten, int zeilen) {
		sheet.createFreezePane(spalten, zeilen);
	}

	public void writeDocument() throws IOException {
		try (OutputStream out = new FileOutputStream(dateiname)) {
			workbook.write(out);
		}
	}

	public String getDateiname() {
		return dateiname;
	}

	// From here on the saved file is finished in Excel over COM.

	/**
	 * The first anzahlZeilen rows are printed on every page.
	 */
	public void setPrintTitleRows(Dispatch sheet, int anzahlZeilen) {
		Dispatch.put(Dispatch.get(sheet, "PageSetup").toDispatch(), "PrintTitleRows", "$1:$" + anzahlZeilen);
	}

	public void setCellBreite(Dispatch sheet, int vonSpalte, int bisSpalte, int breite) {
		Dispatch.put(range(sheet, spalte(vonSpalte) + ":" + spalte(bisSpalte)), "ColumnWidth", breite);
	}

	public void setAutoSizeForColumn(Dispatch sheet) {
		Dispatch.call(Dispatch.get(sheet, "Columns").toDispatch(), "AutoFit");
	}

	public void setCellHoehe(Dispatch sheet, int vonZeile, int bisZeile, int hoehe) {
		Dispatch.put(range(sheet, (vonZeile + 1) + ":" + (bisZeile + 1)), "RowHeight", hoehe);
	}

	public void setAutoSizeForRow(Dispatch sheet) {
		Dispatch.call(Dispatch.get(sheet, "Rows").toDispatch(), "AutoFit");
	}

	/**
	 * Filters the anzahlSpalten columns from vonSpalte on, with the first anzahlZeilen rows as header.
	 */
	public void setAutoFilter2(Dispatch sheet, int vonSpalte, int anzahlSpalten, int anzahlZeilen) {
		Dispatch.call(range(sheet, zelle(vonSpalte, 0) + ":" + zelle(vonSpalte + anzahlSpalten - 1, anzahlZeilen - 1)), "AutoFilter");
	}

	/**
	 * Draws the bottom edge of each cell of the range with the given line weight.
	 */
	public void setBorderOnZellenBottom(Dispatch sheet, int vonSpalte, int vonZeile, int bisSpalte, int bisZeile, int staerke) {
		final Dispatch range = range(sheet, zelle(vonSpalte, vonZeile) + ":" + zelle(bisSpalte, bisZeile));
		Dispatch.put(Dispatch.call(range, "Borders", XL_EDGE_BOTTOM).toDispatch(), "Weight", staerke);
	}

	public void addComment(Dispatch sheet, String kommentar, int spalte, int zeile, int breite, int hoehe) {
		final Dispatch comment = Dispatch.call(range(sheet, zelle(spalte, zeile)), "AddComment", kommentar).toDispatch();
		final Dispatch shape = Dispatch.get(comment, "Shape").toDispatch();
		Dispatch.put(shape, "Width", breite);
		Dispatch.put(shape, "Height", hoehe);
	}

	public void releaseExcel() {
		ComThread.Release();
	}

	private static Dispatch range(Dispatch sheet, String bereich) {
		return Dispatch.call(sheet, "Range", bereich).toDispatch();
	}

	private static String zelle(int spalte, int zeile) {
		return spalte(spalte) + (zeile + 1);
	}

	// 0 is column A, 25 is Z, 26 is AA
	private static String spalte(int spalte) {
		return (spalte < 26 ? "" : spalte(spalte / 26 - 1)) + (char) ('A' + spalte % 26);
	}
}
