package ch.selsalia.utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * One spreadsheet row: its cell values in column order, whether it is a header row, and the
 * object it was made from.
 */
public class ExcelRow {

	private final List<Object> cells = new ArrayList<>();
	private boolean header;
	private Object model;

	public ExcelRow() {
	}

	public ExcelRow(boolean header) {
		this.header = header;
	}

	public ExcelRow(Object model) {
		this.model = model;
	}

	/**
	 * Appends a cell; the formats are accepted for callers that name them and not used.
	 */
	public void addCell(Object value, String... formats) {
		cells.add(value);
	}

	/**
	 * Appends the value until the row has that many cells.
	 */
	public void fillRow(int size, Object value) {
		while (cells.size() < size) {
			cells.add(value);
		}
	}

	public List<Object> getCells() {
		return cells;
	}

	/**
	 * The value of the column, or null past the last cell.
	 */
	public Object getCellValue(int index) {
		return index >= 0 && index < cells.size() ? cells.get(index) : null;
	}

	public int getCellCount() {
		return cells.size();
	}

	public boolean isHeader() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}

	public Object getModel() {
		return model;
	}

	/**
	 * Writes the cells into the sheet row of that index and returns the index of the next row.
	 */
	public int writeRow(StyledWorkbook workbook, Sheet sheet, boolean header, int rowIndex) {
		Row row = sheet.createRow(rowIndex);
		for (int i = 0; i < cells.size(); i++) {
			Object value = cells.get(i);
			Cell cell = row.createCell(i);
			if (value == null) {
				cell.setBlank();
			} else if (value instanceof Date) {
				cell.setCellValue((Date) value);
				cell.setCellStyle(workbook.getDateStyle());
			} else if (value instanceof Integer || value instanceof Long || value instanceof Short) {
				cell.setCellValue(((Number) value).doubleValue());
				cell.setCellStyle(workbook.getIntegerStyle());
			} else if (value instanceof Number) {
				cell.setCellValue(((Number) value).doubleValue());
				cell.setCellStyle(workbook.getDecimalStyle());
			} else if (value instanceof Boolean) {
				cell.setCellValue((Boolean) value);
			} else {
				cell.setCellValue(value.toString());
			}
			if (header) {
				cell.setCellStyle(workbook.getHeaderStyle());
			}
		}
		return rowIndex + 1;
	}
}
