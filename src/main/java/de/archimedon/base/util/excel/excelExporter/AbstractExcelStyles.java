/*
 * Builds the fonts and cell styles of one HSSF workbook and keeps each in a field, so a getter
 * returns the same object on every later call. Each style getter takes a font from getNormalFont
 * or getBoldFont and passes it to createStyle with its alignments. Number styles also get a format
 * index from getDateFormat or getDoubleFormat. Every create call goes to the workbook field, so
 * after setWorkbook the caches must be empty before the next getter runs.
 */
package de.archimedon.base.util.excel.excelExporter;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Cell styles of an export. Each style is created in the workbook on first request and kept.
 */
public abstract class AbstractExcelStyles {

	/**
	 * Target of every font, style and format created here.
	 */
	private HSSFWorkbook workbook;

	private HSSFFont normalFont;
	private HSSFFont boldFont;
	private HSSFCellStyle headerBoldNormalCenterBottomStyle;
	private HSSFCellStyle normalLeftStyle;
	private HSSFCellStyle normalLeftWrapStyle;
	private HSSFCellStyle datumNormalRightStyle;
	private HSSFCellStyle doubleNormalRightStyle;
	private HSSFCellStyle boldLeftStyle;
	private HSSFCellStyle doubleBoldRightStyle;

	protected AbstractExcelStyles(HSSFWorkbook workbook) {
		this.workbook = workbook;
	}

	/**
	 * The maker binds its workbook here. Styles belong to the workbook they were made in, so the
	 * cached ones are dropped.
	 */
	public void setWorkbook(HSSFWorkbook workbook) {
		this.workbook = workbook;
		// Fonts are cleared as well, because styles rebuilt later would otherwise be given fonts
		// of the previous workbook.
		normalFont = boldFont = null;
		headerBoldNormalCenterBottomStyle = normalLeftStyle = normalLeftWrapStyle = datumNormalRightStyle = doubleNormalRightStyle = boldLeftStyle = doubleBoldRightStyle = null;
	}

	/**
	 * Not cached: each call adds a new Arial font to the workbook, and the size is cast to short
	 * points.
	 */
	public HSSFFont createNormalFont(int size) {
		final HSSFFont font = workbook.createFont();
		font.setFontName("Arial");
		font.setFontHeightInPoints((short) size);
		return font;
	}

	public HSSFCellStyle createCellStyle() {
		return workbook.createCellStyle();
	}

	/**
	 * HSSF returns the index of an equal pattern that is already registered and otherwise adds it,
	 * so repeated calls give the same index.
	 */
	public short getDateFormat() {
		return workbook.createDataFormat().getFormat("dd.mm.yyyy");
	}

	public short getDoubleFormat() {
		return workbook.createDataFormat().getFormat("#,##0.00");
	}

	private HSSFFont getNormalFont() {
		if (normalFont == null) {
			normalFont = createNormalFont(8);
		}
		return normalFont;
	}

	/**
	 * This is a separate font rather than normalFont made bold, because a font object is shared by
	 * every style that uses it.
	 */
	private HSSFFont getBoldFont() {
		if (boldFont == null) {
			boldFont = createNormalFont(8);
			boldFont.setBold(true);
		}
		return boldFont;
	}

	/**
	 * Each call adds a new style to the workbook; only the font and the two alignments are set
	 * here.
	 */
	private HSSFCellStyle createStyle(HSSFFont font, short alignment, short verticalAlignment) {
		final HSSFCellStyle style = createCellStyle();
		style.setFont(font);
		style.setAlignment(alignment);
		style.setVerticalAlignment(verticalAlignment);
		return style;
	}

	public HSSFCellStyle getHeaderBoldNormalCenterBottomStyle() {
		if (headerBoldNormalCenterBottomStyle == null) {
			headerBoldNormalCenterBottomStyle = createStyle(getBoldFont(), HSSFCellStyle.ALIGN_CENTER, HSSFCellStyle.VERTICAL_BOTTOM);
			headerBoldNormalCenterBottomStyle.setWrapText(true);
		}
		return headerBoldNormalCenterBottomStyle;
	}

	public HSSFCellStyle getNormalLeftStyle() {
		if (normalLeftStyle == null) {
			normalLeftStyle = createStyle(getNormalFont(), HSSFCellStyle.ALIGN_LEFT, HSSFCellStyle.VERTICAL_BOTTOM);
		}
		return normalLeftStyle;
	}

	public HSSFCellStyle getNormalLeftWrapStyle() {
		if (normalLeftWrapStyle == null) {
			normalLeftWrapStyle = createStyle(getNormalFont(), HSSFCellStyle.ALIGN_LEFT, HSSFCellStyle.VERTICAL_TOP);
			normalLeftWrapStyle.setWrapText(true);
		}
		return normalLeftWrapStyle;
	}

	/**
	 * With the date format, a cell holding a Date shows day, month and year separated by dots.
	 */
	public HSSFCellStyle getDatumNormalRightStyle() {
		if (datumNormalRightStyle == null) {
			datumNormalRightStyle = createStyle(getNormalFont(), HSSFCellStyle.ALIGN_RIGHT, HSSFCellStyle.VERTICAL_TOP);
			datumNormalRightStyle.setDataFormat(getDateFormat());
		}
		return datumNormalRightStyle;
	}

	public HSSFCellStyle getDoubleNormalRightStyle() {
		if (doubleNormalRightStyle == null) {
			doubleNormalRightStyle = createStyle(getNormalFont(), HSSFCellStyle.ALIGN_RIGHT, HSSFCellStyle.VERTICAL_TOP);
			doubleNormalRightStyle.setDataFormat(getDoubleFormat());
		}
		return doubleNormalRightStyle;
	}

	public HSSFCellStyle getBoldLeftStyle() {
		if (boldLeftStyle == null) {
			boldLeftStyle = createStyle(getBoldFont(), HSSFCellStyle.ALIGN_LEFT, HSSFCellStyle.VERTICAL_BOTTOM);
		}
		return boldLeftStyle;
	}

	public HSSFCellStyle getDoubleBoldRightStyle() {
		if (doubleBoldRightStyle == null) {
			doubleBoldRightStyle = createStyle(getBoldFont(), HSSFCellStyle.ALIGN_RIGHT, HSSFCellStyle.VERTICAL_TOP);
			doubleBoldRightStyle.setDataFormat(getDoubleFormat());
		}
		return doubleBoldRightStyle;
	}
}
