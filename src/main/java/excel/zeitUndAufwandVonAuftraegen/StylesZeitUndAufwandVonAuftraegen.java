/*
 * Supplies gray cell styles and their font for a spreadsheet export, built on the base styles
 * class. One shared instance is kept. Each getter builds its style on first use against the bound
 * workbook and caches it. setWorkbook drops every cached font and style, so the next getter builds
 * them again for the new workbook, because POI fonts and styles belong to the workbook that
 * created them.
 */
package excel.zeitUndAufwandVonAuftraegen;

import de.archimedon.base.util.excel.excelExporter.AbstractExcelStyles;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.IndexedColors;

public class StylesZeitUndAufwandVonAuftraegen extends AbstractExcelStyles {

	/**
	 * Held for the whole JVM, so every export shares this one object and rebinds it to its own
	 * workbook through setWorkbook.
	 */
	private static StylesZeitUndAufwandVonAuftraegen styles;
	
	/**
	 * Null means the object is not yet built for the current workbook; setWorkbook resets all five
	 * fields to null.
	 */
	private HSSFFont normalFontGray;
	private HSSFCellStyle normalLeftGrayStyle;
	private HSSFCellStyle normalLeftWrapGrayStyle;
	private HSSFCellStyle datumNormalRightGrayStyle;
	private HSSFCellStyle doubleNormalRightGrayStyle;
	
	private StylesZeitUndAufwandVonAuftraegen(HSSFWorkbook workbook) {
		super(workbook);
	}
	
	public static StylesZeitUndAufwandVonAuftraegen getInstance() {
		// If no instance exists yet, this call creates it with a null workbook.
		return getInstance(null);
	}
	
	/**
	 * The first call creates the single instance with the given workbook. Every later call returns
	 * that same instance and ignores its argument; each export's maker binds its new workbook
	 * through setWorkbook.
	 */
	public static StylesZeitUndAufwandVonAuftraegen getInstance(HSSFWorkbook workbook) {
		if(styles == null) {
			styles = new StylesZeitUndAufwandVonAuftraegen(workbook);
		}
		return styles;
	}
	
	@Override
	public void setWorkbook(HSSFWorkbook workbook) {
		super.setWorkbook(workbook);
		// Without this reset, the getters would return fonts and styles created in the previous
		// workbook.
		normalFontGray = null;
		normalLeftGrayStyle = normalLeftWrapGrayStyle = datumNormalRightGrayStyle = doubleNormalRightGrayStyle = null;
	}
	
	public HSSFFont getNormalFontGray() {
		// Built once per workbook and shared by all four gray styles below, so changing it changes
		// every one of them.
		if(normalFontGray == null) {
			normalFontGray = super.createNormalFont(8);
			normalFontGray.setColor(IndexedColors.GREY_40_PERCENT.getIndex());
		}
		return normalFontGray;
	}
	
	public HSSFCellStyle getNormalLeftGrayStyle() {
		if(normalLeftGrayStyle == null) {
			normalLeftGrayStyle = super.createCellStyle();
			normalLeftGrayStyle.setFont(getNormalFontGray());
			normalLeftGrayStyle.setAlignment(HSSFCellStyle.ALIGN_LEFT);
		}
		return normalLeftGrayStyle;
	}
	
	public HSSFCellStyle getNormalLeftWrapGrayStyle() {
		if(normalLeftWrapGrayStyle == null) {
			normalLeftWrapGrayStyle = createCellStyle();
			normalLeftWrapGrayStyle.setFont(getNormalFontGray());
			normalLeftWrapGrayStyle.setAlignment(HSSFCellStyle.ALIGN_LEFT);
			// Wrapping keeps long text within the column width, and top alignment lines its first
			// line up with the top-aligned date and number styles below.
			normalLeftWrapGrayStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
			normalLeftWrapGrayStyle.setWrapText(true);
		}
		return normalLeftWrapGrayStyle;
	}
	
	public HSSFCellStyle getDatumNormalRightGrayStyle() {
		if (datumNormalRightGrayStyle == null) {
			datumNormalRightGrayStyle = createCellStyle();
			datumNormalRightGrayStyle.setFont(getNormalFontGray());
			datumNormalRightGrayStyle.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
			datumNormalRightGrayStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
			// Takes its number format from the base class's getDateFormat; the double style below
			// does the same with getDoubleFormat.
			datumNormalRightGrayStyle.setDataFormat(getDateFormat());
		}
		return datumNormalRightGrayStyle;
	}
	

	public HSSFCellStyle getDoubleNormalRightGrayStyle() {
		if (doubleNormalRightGrayStyle == null) {
			doubleNormalRightGrayStyle = createCellStyle();
			doubleNormalRightGrayStyle.setFont(getNormalFontGray());
			doubleNormalRightGrayStyle.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
			doubleNormalRightGrayStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
			doubleNormalRightGrayStyle.setDataFormat(getDoubleFormat());
		}
		return doubleNormalRightGrayStyle;
	}

	
}
