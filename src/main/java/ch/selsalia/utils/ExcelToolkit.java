package ch.selsalia.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * Reads spreadsheet files into rows and writes rows into .xlsx files. Read cells hold a String,
 * a Double, a Boolean or a Date; empty cells hold "".
 */
public final class ExcelToolkit {

	private ExcelToolkit() {
	}

	public static StyledWorkbook createFastWorkbook() {
		return new StyledWorkbook(new SXSSFWorkbook());
	}

	public static Sheet insertSheet(StyledWorkbook workbook, String name) {
		return workbook.getWorkbook().createSheet(name);
	}

	/**
	 * Writes the rows into a new sheet of that name.
	 */
	public static void addRows(StyledWorkbook workbook, List<ExcelRow> rows, String sheetName) {
		Sheet sheet = insertSheet(workbook, sheetName);
		int index = 0;
		for (ExcelRow row : rows) {
			index = row.writeRow(workbook, sheet, row.isHeader(), index);
		}
	}

	public static File writeWorkBook(File file, StyledWorkbook workbook) throws ExcelToolkitException {
		if (file == null) {
			throw new ExcelToolkitException("No file to write the workbook to");
		}
		try (OutputStream out = new FileOutputStream(file)) {
			workbook.getWorkbook().write(out);
		} catch (IOException e) {
			throw new ExcelToolkitException("Unable to write " + file, e);
		} finally {
			if (workbook.getWorkbook() instanceof SXSSFWorkbook) {
				((SXSSFWorkbook) workbook.getWorkbook()).dispose();
			}
		}
		return file;
	}

	/**
	 * Writes the rows into a one-sheet workbook file.
	 */
	public static File writeWorkBook(File file, List<ExcelRow> rows, String sheetName) throws ExcelToolkitException {
		StyledWorkbook workbook = createFastWorkbook();
		addRows(workbook, rows, sheetName);
		return writeWorkBook(file, workbook);
	}

	public static List<ExcelRow> readRows(File file) throws ExcelToolkitException {
		return readRows(file, 0);
	}

	/**
	 * The rows of the sheet with that index, rows without any cell left out.
	 */
	public static List<ExcelRow> readRows(File file, int sheetIndex) throws ExcelToolkitException {
		return readRows(file, sheetIndex, false);
	}

	/**
	 * The rows of the sheet with that index; with withEmptyRows, rows without any cell are read as
	 * empty rows instead of being left out.
	 */
	public static List<ExcelRow> readRows(File file, int sheetIndex, boolean withEmptyRows)
			throws ExcelToolkitException {
		try (Workbook workbook = WorkbookFactory.create(file, null, true)) {
			Sheet sheet = workbook.getSheetAt(sheetIndex);
			List<ExcelRow> rows = new ArrayList<>();
			for (int r = withEmptyRows ? 0 : sheet.getFirstRowNum(); r <= sheet.getLastRowNum(); r++) {
				Row row = sheet.getRow(r);
				if (row == null || row.getLastCellNum() < 0) {
					if (withEmptyRows) {
						rows.add(new ExcelRow());
					}
					continue;
				}
				ExcelRow excelRow = new ExcelRow();
				for (int c = 0; c < row.getLastCellNum(); c++) {
					excelRow.addCell(readCell(row.getCell(c)));
				}
				rows.add(excelRow);
			}
			return rows;
		} catch (IOException | RuntimeException e) {
			throw new ExcelToolkitException("Unable to read " + file, e);
		}
	}

	/**
	 * The rows of the first sheet, the first of them marked as the title row.
	 */
	public static List<ExcelRow> readRowsWithTitle(File file) throws ExcelToolkitException {
		List<ExcelRow> rows = readRows(file);
		if (!rows.isEmpty()) {
			rows.get(0).setHeader(true);
		}
		return rows;
	}

	private static Object readCell(Cell cell) {
		if (cell == null) {
			return "";
		}
		CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
		switch (type) {
			case NUMERIC:
				if (DateUtil.isCellDateFormatted(cell)) {
					return cell.getDateCellValue();
				}
				return cell.getNumericCellValue();
			case BOOLEAN:
				return cell.getBooleanCellValue();
			case STRING:
				return cell.getStringCellValue();
			default:
				return "";
		}
	}

	/**
	 * The column as a whole number; null if the cell is missing, empty or no number.
	 */
	public static Integer readAsInteger(ExcelRow row, int index) {
		Double value = readAsDouble(row, index);
		return value == null ? null : Integer.valueOf(value.intValue());
	}

	/**
	 * The column as a number; null if the cell is missing, empty or no number.
	 */
	public static Double readAsDouble(ExcelRow row, int index) {
		Object value = row.getCellValue(index);
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value == null || value.toString().trim().isEmpty()) {
			return null;
		}
		try {
			return Double.valueOf(value.toString().trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * The column as text; whole numbers without decimals ("12", not "12.0"); null if the cell is
	 * missing.
	 */
	public static String readAsString(ExcelRow row, int index) {
		Object value = row.getCellValue(index);
		if (value == null) {
			return null;
		}
		if (value instanceof Double && ((Double) value) == Math.rint((Double) value)
				&& !((Double) value).isInfinite()) {
			return Long.toString(((Double) value).longValue());
		}
		return value.toString();
	}

	/**
	 * The column as a date; a number counts as a spreadsheet day number; null otherwise.
	 */
	public static Date readAsDate(ExcelRow row, int index) {
		Object value = row.getCellValue(index);
		if (value instanceof Date) {
			return (Date) value;
		}
		if (value instanceof Number) {
			return DateUtil.getJavaDate(((Number) value).doubleValue());
		}
		return null;
	}

	/**
	 * Text of a whole number without its decimals, e.g. "4711.0" gives "4711"; other text as it
	 * is.
	 */
	public static String convertStringToIntegerNumber(String value) {
		if (value == null) {
			return null;
		}
		try {
			double d = Double.parseDouble(value.trim());
			if (d == Math.rint(d) && !Double.isInfinite(d)) {
				return Long.toString((long) d);
			}
		} catch (NumberFormatException e) {
			// not a number: kept as it is
		}
		return value;
	}
}
