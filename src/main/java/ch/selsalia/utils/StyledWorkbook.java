/*
 * Wraps a POI workbook and, in the constructor, creates a bold header style and date, decimal,
 * separated-integer and plain-integer styles once, so that every written cell shares them.
 * ExcelRow.writeRow asks for these styles as it writes cells. getIntegerStyle picks one of the two
 * integer styles by a flag that can change at any time, and a change affects only cells styled
 * after it.
 */
package ch.selsalia.utils;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * A workbook together with the cell styles its rows are written with.
 */
public class StyledWorkbook {

	private final Workbook workbook;
	private final CellStyle headerStyle;
	private final CellStyle dateStyle;
	private final CellStyle decimalStyle;
	private final CellStyle integerStyle;
	private final CellStyle plainIntegerStyle;
	private boolean useIntegerStyleWithoutSeperator;

	public StyledWorkbook(Workbook workbook) {
		this.workbook = workbook;
		Font bold = workbook.createFont();
		bold.setBold(true);
		// The header style sets only the bold font and no number format.
		this.headerStyle = workbook.createCellStyle();
		this.headerStyle.setFont(bold);
		this.dateStyle = style("dd.MM.yyyy HH:mm");
		// For 1234.5, "#,##0.00" shows 1,234.50; for 1234, "#,##0" shows 1,234 and "0" shows 1234.
		this.decimalStyle = style("#,##0.00");
		this.integerStyle = style("#,##0");
		this.plainIntegerStyle = style("0");
	}

	public StyledWorkbook() {
		// The no-argument form builds on a streaming SXSSFWorkbook.
		this(new SXSSFWorkbook());
	}

	private CellStyle style(String format) {
		CellStyle style = workbook.createCellStyle();
		// getFormat returns the index of the pattern and registers the pattern in the workbook if
		// it is new.
		style.setDataFormat(workbook.createDataFormat().getFormat(format));
		return style;
	}

	public Workbook getWorkbook() {
		return workbook;
	}

	public CellStyle getHeaderStyle() {
		return headerStyle;
	}

	public CellStyle getDateStyle() {
		return dateStyle;
	}

	public CellStyle getDecimalStyle() {
		return decimalStyle;
	}

	/**
	 * The style of whole numbers: with thousands separators unless turned off.
	 */
	public CellStyle getIntegerStyle() {
		return useIntegerStyleWithoutSeperator ? plainIntegerStyle : integerStyle;
	}

	public boolean isUseIntegerStyleWithoutSeperator() {
		return useIntegerStyleWithoutSeperator;
	}

	public void setUseIntegerStyleWithoutSeperator(boolean useIntegerStyleWithoutSeperator) {
		this.useIntegerStyleWithoutSeperator = useIntegerStyleWithoutSeperator;
	}
}
