/*
 * Shows a Timestamp as date text in a TextLabel. The constructor turns the timestamp into a
 * java.sql.Date, formats it with the registered DateConverter, and uses empty text for null. The
 * text is fixed at that point, while getTimestamp returns the original value. The label is styled
 * and placed as for plain strings: both change handlers are run with their all-attributes strings,
 * the first column is offset by firstColumnInset and other columns by the horizontal padding, and
 * setSize narrows the label by that offset on both sides.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Component;
import java.sql.Date;
import java.sql.Timestamp;

public class CellViewTimeStampRenderer extends CellRenderer {

	private static final long serialVersionUID = 1L;

	private Timestamp currentDate;
	private TextLabel label;
	private boolean isHeader;

	public CellViewTimeStampRenderer(Timestamp date, boolean isHeader, Component delegate) {
		this.currentDate = date;
		this.isHeader = isHeader;

		String t = "";
		Date nDate = null;
		if (currentDate != null) {
			// Carries the timestamp's millisecond instant into a java.sql.Date, the type this
			// constructor hands to the converter.
			nDate = new Date(currentDate.getTime());
			t = ConverterRegistry.getConverter(DateConverter.class).convert(nDate, null, new Object[] {});
		} else {
			t = "";
		}
		label = new TextLabel(t);
		label.setDelegateComponent(delegate);
		// Each string must match the one its handler tests; the look-and-feel one sets fonts, the
		// other places the label.
		lafAttributeChanged("All attribues changed");
		attributeChanged("All attributes changed");
		setLayout(null);
		setOpaque(false);
		add(label);
	}

	public Timestamp getTimestamp() {
		return currentDate;
	}

	@Override
	public void kill() {
		// A repeat kill stops here, before label.kill would hit a null label.
		if (isKilled()) {
			return;
		}
		super.kill();
		label.kill();
		label = null;
	}

	@Override
	public void setSize(int w, int h) {
		// Relies on the label existing, which ends with kill. Example: label x = 8 in a 120-pixel
		// cell gives a 104-pixel label.
		label.setSize(w - (2 * label.getX()), h);
		super.setSize(w, h);
	}

	@Override
	protected void layoutCell() {
		if (isFirstColumn) {
			label.setLocation(firstColumnInset, 0);
		} else {
			label.setLocation(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_cell_horizontal_padding")), 0);
		}
	}

	public void attributeChanged(String attributeName) {
		if ("All attributes changed".equals(attributeName)) {
			// Fits the label to the current size first, then reloads the inset and moves the
			// label.
			setSize(getWidth(), getHeight());
			firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_first_column_inset"));
			layoutCell();
		}
	}

	public void lafAttributeChanged(String att) {

		if ("All attribues changed".equals(att)) {

			// Header cells get the header font and header foreground colour; body cells get only
			// the default font.
			if (!isHeader) {
				label.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"),
						LafLoader.getLafLoader().getAttribute("table_default_font_style")));
			} else {
				label.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader()
						.getAttribute("default_table_header_font"), LafLoader.getLafLoader().getAttribute(
						"table_header_font_size"), LafLoader.getLafLoader().getAttribute(
						"table_default_font_style")));
				label.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_table_header_foreground")));
			}
		}

	}

	public static String getValueString(Timestamp value) {
		// Hands the Timestamp itself to the converter, not a java.sql.Date as the constructor
		// does.
		return ConverterRegistry.getConverter(DateConverter.class).convert(value, null, new Object[] {});
	}

	@Override
	public String getStringValue() {
		// Returns the text formatted in the constructor, empty when the timestamp was null.
		return label.getText();
	}
}
