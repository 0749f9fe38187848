/*
 * Paints a change-notification state as a skin icon in a table cell. The constructor stores the
 * state, gets the skin from SkinRegistry and calls attributeChanged so the padding and
 * first-column inset are loaded before painting. paint uses the inset in the first column and the
 * padding elsewhere as x, and centres the UP image for the state vertically, and getPreferredSize
 * reserves room for five images.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.ChangeNotificationStateRendererSkin;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewChangeNotificationStateERenderer extends CellRenderer implements AttributeListener {
	
	private static final long serialVersionUID = 1L;
	
	private TypedSkin1Field skin;
	
	/**
	 * Left offset for non-first columns, loaded from table_cell_horizontal_padding.
	 */
	private int xInsert;
	private ChangeNotificationStateE currentState;
	
	public CellViewChangeNotificationStateERenderer(ChangeNotificationStateE state) {
		this.currentState = state;
		this.skin = SkinRegistry.getSkin(ChangeNotificationStateRendererSkin.class);
		attributeChanged("All attributes changed");
	}

	@Override
	public Dimension getPreferredSize() {
		int a = skin.getImage(Button.ButtonState.UP , this.currentState).getWidth();
		int b = skin.getImage(Button.ButtonState.UP , this.currentState).getHeight();
		// Five image widths plus 4 pixels, e.g. a 16-pixel image gives 16 * 5 + 4 = 84.
		return new Dimension(a * 5 + 4, b);
	}
	
	public ChangeNotificationStateE getChangeNotificationStateE() {
		return this.currentState;
	}
	
	@Override
	public String getStringValue() {
		return getValueString(this.currentState);
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int currentX = 0;
		int currentY = 0;
		if (this.isFirstColumn) {
			currentX = this.firstColumnInset;
		} else {
			currentX = this.xInsert;
		}
		// Vertical centring; with cell height 22 and image height 16 this gives y = 3.
		currentY = (getHeight() - skin.getImage(Button.ButtonState.UP , this.currentState).getHeight() ) / 2;
		this.skin.paint(g2, currentX, currentY, Button.ButtonState.UP , this.currentState);		
		paintChildren(g2);		
	}


	@Override
	public void attributeChanged(String attributeName) {
		if ("All attributes changed".equals(attributeName)) {
			// Both offsets are parsed from string attributes, then a repaint within 32
			// milliseconds is requested.
			xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_cell_horizontal_padding"));
			this.firstColumnInset = 	AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_first_column_inset"));
			repaint(32);
		}
	}

	public static String getValueString(ChangeNotificationStateE value) {
		// A null value throws NullPointerException, and getStringValue passes the field unchecked.
		return value.toString();
	}
}
