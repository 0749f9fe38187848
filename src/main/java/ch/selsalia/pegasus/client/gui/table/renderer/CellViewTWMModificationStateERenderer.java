/*
 * Paints a TWMModificationStateE as a skin image instead of text, drawn in its UP state and
 * centred vertically in the cell. The left edge is the inherited firstColumnInset for the first
 * column, otherwise xInsert. attributeChanged loads both values from the attribute loader and is
 * run once by the constructor, so the first paint already has them. getStringValue gives the
 * state's toString, or an empty string for null.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.TWMModificationStateSkin;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMModificationStateE;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewTWMModificationStateERenderer extends CellRenderer implements AttributeListener {

	private static final long serialVersionUID = 1L;

	private TWMModificationStateSkin skin;
	/**
	 * Horizontal padding used as the left edge in every column but the first, refreshed by
	 * attributeChanged.
	 */
	private int xInsert;

	private TWMModificationStateE currentState;

	public CellViewTWMModificationStateERenderer(TWMModificationStateE state) {
		this.currentState = state;

		this.skin = SkinRegistry.getSkin(TWMModificationStateSkin.class);
		attributeChanged("All attributes changed");
	}

	@Override
	public Dimension getPreferredSize() {
		int imageWidth = skin.getImage(Button.ButtonState.UP, currentState).getWidth();
		int imageHeight = skin.getImage(Button.ButtonState.UP, currentState).getHeight();

		// The preferred width leaves room for three state images plus 2 pixels, e.g. 10-pixel
		// images give 32 by 10.
		return new Dimension((imageWidth * 3) + 2, imageHeight);
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		int currentX = 0;
		int currentY = 0;
		if (isFirstColumn) {
			currentX = this.firstColumnInset;
		} else {
			currentX = this.xInsert;
		}
		// Centres the image, e.g. a 20-pixel cell with a 10-pixel image gives y = 5; an image
		// taller than the cell gives a negative y.
		currentY = (getHeight() - skin.getImage(Button.ButtonState.UP, currentState).getHeight()) / 2;

		skin.paint(g2, currentX, currentY, Button.ButtonState.UP, currentState);

		// paint is replaced without calling super.paint, so only the skin and any child components
		// are drawn.
		paintChildren(g2);
	}

	@Override
	public void attributeChanged(String attributeName) {
		if ("All attributes changed".equals(attributeName)) {
			xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_cell_horizontal_padding"));
			firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_first_column_inset"));
			// Asks Swing to repaint within 32 ms, so the new insets show.
			repaint(32);
		}
	}

	public static String getValueString(TWMModificationStateE state) {
		if (state == null) {
			return "";
		}
		return state.toString();
	}

	@Override
	public String getStringValue() {
		return getValueString(currentState);
	}

}
