/*
 * Shows a double as text through CellViewStringRenderer while keeping the numeric value for
 * getValue.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import java.awt.Component;

/**
 * Renders a double value as plain text.
 */
public class CellViewDoubleViewRenderer extends CellViewStringRenderer {

	private Double value;

	public CellViewDoubleViewRenderer(double value, boolean isHeader, Component delegate) {
		// Concatenation gives Java's default form, e.g. 3 becomes "3.0".
		super(value + "", isHeader, delegate);
		this.value = value;
	}
	
	public Double getValue() {
		return value;
	}
	
	public static String getValueString(Double d) {
		return  d + "";
	}
	
}
