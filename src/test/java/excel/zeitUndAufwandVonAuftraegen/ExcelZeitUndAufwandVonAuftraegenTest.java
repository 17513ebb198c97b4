/*
 * Checks the export of the example XML into an .xls sheet and the Excel calls that finish it.
 * exportiereBeispiel copies example.xml into target, runs main once while capturing System.out,
 * and opens the "Projekte" sheet that main writes beside the input under the .xls extension.
 * writesSheet and finishesSheetInExcel only read that shared static state. Excel calls show up as
 * printed "Excel: ..." lines. exportsAgainInTheSameRun runs main a second time in the same JVM on
 * its own copy.
 */
package excel.zeitUndAufwandVonAuftraegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the start once on a copy of the example file for the checks that share its output.
 */
public class ExcelZeitUndAufwandVonAuftraegenTest {

	/**
	 * Set once in exportiereBeispiel and only read by the tests.
	 */
	private static HSSFSheet sheet;
	/**
	 * Holds everything main printed, including one "Excel: " line per call made to Excel.
	 */
	private static String excelAufrufe;

	@BeforeClass
	public static void exportiereBeispiel() throws Exception {
		// The export writes its .xls next to the given path, so it runs on a copy under target;
		// REPLACE_EXISTING lets repeated runs overwrite it.
		Files.copy(Paths.get("example.xml"), Paths.get("target/export-test.xml"), StandardCopyOption.REPLACE_EXISTING);
		final PrintStream out = System.out;
		final ByteArrayOutputStream aufrufe = new ByteArrayOutputStream();
		System.setOut(new PrintStream(aufrufe, true, "UTF-8"));
		try {
			ExcelZeitUndAufwandVonAuftraegen.main(new String[] {"target/export-test.xml"});
		} finally {
			// Restored in finally so the runner and later tests print to the console again even if
			// main throws.
			System.setOut(out);
		}
		excelAufrufe = aufrufe.toString("UTF-8");
		try (InputStream in = new FileInputStream("target/export-test.xls")) {
			sheet = new HSSFWorkbook(in).getSheet("Projekte");
		}
	}

	/**
	 * Row and column are zero-based; a missing row makes getRow return null, so the lookup fails
	 * with a NullPointerException.
	 */
	private static String text(int zeile, int spalte) {
		return sheet.getRow(zeile).getCell(spalte).getStringCellValue();
	}

	private static double zahl(int zeile, int spalte) {
		return sheet.getRow(zeile).getCell(spalte).getNumericCellValue();
	}

	@Test
	public void writesSheet() throws Exception {
		// Formats the example's creation date in the JVM's default short style, so the check holds
		// under any locale.
		final String stand = DateFormat.getDateInstance(DateFormat.SHORT).format(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-01"));
		assertTrue(sheet.getHeader().getRight().endsWith("Stand: " + stand));
		assertTrue(sheet.getHeader().getCenter().contains("Zeit und Aufwand von Aufträgen (Zeitraum: "));
		assertEquals("Seite &P von &N", sheet.getFooter().getCenter());
		// The split below row 0 freezes the header row.
		assertEquals(1, sheet.getPaneInformation().getHorizontalSplitTopRow());

		final HSSFRow header = sheet.getRow(0);
		// getLastCellNum is one past the last index, so 20 means columns 0 to 19, that is A to T.
		assertEquals(20, header.getLastCellNum());
		assertEquals("Projekt-Nr.", text(0, 0));
		assertEquals("AP-Name", text(0, 19));

		// project row: the role without a person adds no line
		assertEquals("P-1001", text(1, 0));
		assertEquals("Schmidt, Anna", text(1, 2));
		assertEquals("Weber, Jonas", text(1, 3));
		assertEquals(25000, zahl(1, 11), 0);
		// resource rows, each followed by its bookings in hours
		assertEquals("Schmidt, Anna", text(2, 12));
		// Rows 3 and 4 are the bookings of this resource: 1.5 + 5.0 = 6.5 hours.
		assertEquals(6.5, zahl(2, 13), 0);
		assertEquals(1.5, zahl(3, 13), 0);
		assertEquals(5.0, zahl(4, 13), 0);
		assertEquals("Montage(MT)", text(5, 12));
		assertEquals(16.0, zahl(6, 13), 0);
		assertEquals("Elektro", text(7, 12));
		assertEquals("P-1001-02", text(7, 16));

		// Row index 8 is Excel row 9, the last row, directly after the resource Elektro.
		assertEquals("Summen:", text(8, 0));
		// only the resource rows: their bookings repeat the hours
		assertEquals("SUBTOTAL(109,(N2,N3,N6,N8))", sheet.getRow(8).getCell(13).getCellFormula());
		// the root_project without projects gets no rows
		assertEquals(8, sheet.getLastRowNum());

		// Project rows sit at level 0, resources and the sum row at 1, and bookings at 2.
		assertEquals(0, sheet.getRow(1).getOutlineLevel());
		assertEquals(1, sheet.getRow(2).getOutlineLevel());
		assertEquals(2, sheet.getRow(3).getOutlineLevel());
		assertEquals(1, sheet.getRow(5).getOutlineLevel());
		assertEquals(1, sheet.getRow(8).getOutlineLevel());
	}

	@Test
	public void exportsAgainInTheSameRun() throws Exception {
		// A separate copy keeps this .xls apart from the one the other tests read. The same last
		// row, 8, shows the second run does not pile rows onto the first.
		Files.copy(Paths.get("example.xml"), Paths.get("target/export-test-2.xml"), StandardCopyOption.REPLACE_EXISTING);
		ExcelZeitUndAufwandVonAuftraegen.main(new String[] {"target/export-test-2.xml"});
		try (InputStream in = new FileInputStream("target/export-test-2.xls")) {
			assertEquals(8, new HSSFWorkbook(in).getSheet("Projekte").getLastRowNum());
		}
	}

	@Test
	public void finishesSheetInExcel() {
		// Built from user.dir because the expected Workbooks.Open call carries the absolute path.
		final String datei = System.getProperty("user.dir") + File.separator + "target/export-test.xls";
		// The widths follow 6 per character of the longest line and the heights 12 per line. For
		// "Hamburg, Werk Nord": 18 × 6 = 108 and 1 × 12 = 12. Borders go on Excel rows 8 and 9,
		// the last data row and the sum row.
		for (String aufruf : new String[] {
				"Workbooks.Open(" + datei + ")",
				"PageSetup.PrintTitleRows = $1:$1",
				"Range(A:T).ColumnWidth = 100",
				"Range(2:6).RowHeight = 100",
				"Range(A1:T1).AutoFilter()",
				"Range(A8:T8).Borders(9)",
				"Range(A9:T9).Borders(9)",
				// 26 characters in the longest line, 2 lines and 1 line break
				"Range(L2).AddComment(Rechnung 11/2026: 8.000,00\nAnzahlung: 2.000,00)",
				"Shape.Width = 156",
				"Shape.Height = 36",
				"Range(F2).AddComment(Hamburg, Werk Nord)",
				"Shape.Width = 108",
				"Shape.Height = 12",
				"Open(" + datei + ").Save()",
				"Excel.Application.Visible = true",
				"released"}) {
			// Each call must appear as a whole printed line ending in a newline; the order of the
			// calls is not checked.
			assertTrue(aufruf, excelAufrufe.contains("Excel: " + aufruf + "\n"));
		}
	}
}
