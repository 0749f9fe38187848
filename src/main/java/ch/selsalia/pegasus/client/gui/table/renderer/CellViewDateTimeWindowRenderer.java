/*
 * Shows a date with a start-to-end time window as text in a table cell or header, through a child
 * TextLabel placed under a null layout. The constructor reads a three-element array of Date, Time
 * and Time, builds text such as the date followed by "start - end", then sets the font, loads the
 * first-column inset, positions the label and adds it. layoutCell chooses the label's x, setSize
 * derives its width from that x, and kill releases the label, after which those methods can no
 * longer be used.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DayTimeConverter;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Component;
import java.sql.Date;
import java.sql.Time;

public class CellViewDateTimeWindowRenderer extends CellRenderer {

	private Date currentDate;

	private Time windowStartTime;

	private Time windowEndTime;

	private TextLabel label;
	
	private boolean isHeader;
	
	/**
	 * data must hold a java.sql.Date at index 0 and java.sql.Time values at 1 and 2; when the date
	 * is non-null both times must be non-null, since getTime is called on them.
	 */
	public CellViewDateTimeWindowRenderer(Object[] data, boolean isHeader, Component delegate) {
		currentDate = (Date) data[0];
		windowStartTime = (Time) data[1];
		windowEndTime = (Time) data[2];
		this.isHeader = isHeader;
		String t = "";
		// A null date leaves the text empty and ignores both times.
		if (currentDate != null) {
			t = new DateConverter().convert(currentDate, null, new Object[0]);
			// Each time is rewrapped as a java.sql.Date holding the same millisecond value before
			// it is passed to DayTimeConverter.
			Date d1 = new Date(windowStartTime.getTime());
			Date d2 = new Date(windowEndTime.getTime());
			DayTimeConverter c1 = new DayTimeConverter();
			t += " " + c1.convert(d1, null, new Object[0]) + " - " + c1.convert(d2, null, new Object[0]);
		}
		label = new TextLabel(t);
		label.setDelegateComponent(delegate);
		lafAttributeChanged("All attribues changed");
		attributeChanged("All attributes changed");
		setLayout(null);
		setOpaque(false);
		add(label);
	}

	@Override
	public String getStringValue() {
		return label.getText();
	}

	public Object[] getData() {
		// Returns a new array on each call, in the same index order the constructor expects.
		Object[] o = new Object[3];
		o[0] = currentDate;
		o[1] = windowStartTime;
		o[2] = windowEndTime;
		return o;
	}

	@Override
	public void kill() {
		// Repeated calls return early; after the first one label is null, so setSize and
		// layoutCell would throw NullPointerException.
		if (isKilled()) {
			return;
		}
		super.kill();
		label.kill();
		label = null;
	}

	@Override
	public void setSize(int w, int h) {
		// The label spans the full cell height and leaves its x offset free on both sides, e.g.
		// width 150 and x 5 give 140.
		label.setSize(w - 2 * label.getX(), h);
		super.setSize(w, h);
	}

	@Override
	protected void layoutCell() {
		if (isFirstColumn) {
			label.setLocation(firstColumnInset, 0);
		} else {
			label.setLocation(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_cell_horizontal_padding")), 0);
		}
	}

	public void attributeChanged(String attributeName) {
		if ("All attributes changed".equals(attributeName)) {
			// Resizing runs before layoutCell moves the label, so the width here is computed from
			// the label's previous x.
			this.setSize(getWidth(), getHeight());
			firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_first_column_inset"));
			layoutCell();
		}
	}

	public void lafAttributeChanged(String att) {
		if ("All attribues changed".equals(att)) {
			// Body cells take the default font and keep the label's foreground; headers use the
			// header font and size and also set the header foreground colour.
			if (!isHeader) {
				label.setFont(AttributesConverter.getFont4String(
						LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"),
						LafLoader.getLafLoader().getAttribute("table_default_font_style")));
			} else {
				label.setFont(AttributesConverter.getFont4String(
						LafLoader.getLafLoader().getAttribute("default_table_header_font"),
						LafLoader.getLafLoader().getAttribute("table_header_font_size"),
						LafLoader.getLafLoader().getAttribute("table_default_font_style")));
				label.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_table_header_foreground")));
			}
		}

	}

	/**
	 * Builds the same text as the constructor without needing an instance; a null date yields "".
	 */
	public static String getValueString(Object[] value) {
		Date c = (Date) value[0];
		Time ws = (Time) value[1];
		Time we = (Time) value[2];
		String t = "";
		if (c != null) {
			t = new DateConverter().convert(c, null, new Object[0]);
			Date d1 = new Date(ws.getTime());
			Date d2 = new Date(we.getTime());
			DayTimeConverter c1 = new DayTimeConverter();
			t += " " + c1.convert(d1, null, new Object[0]) + " - " + c1.convert(d2, null, new Object[0]);
			return t;
		}
		return "";
	}

}
