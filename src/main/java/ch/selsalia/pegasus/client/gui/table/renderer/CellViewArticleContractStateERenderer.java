/*
 * Paints an article price contract state as a skin icon in a table cell, offset horizontally by
 * table attributes. The constructor stores the state, fetches the skin from SkinRegistry and calls
 * attributeChanged, which loads the padding and first-column inset before any paint. paint then
 * picks the first-column inset or the padding as x and centres the UP image for the state
 * vertically, while getPreferredSize reserves room for four such images.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.ArticleContractStateSkin;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * 
 * A renderer for ArticlePriceContractStateE. Receives an article price contract state and paints the corresponding icon depending on the enum's state;
 * 
 *
 */
public class CellViewArticleContractStateERenderer  extends CellRenderer implements AttributeListener {

	private static final long serialVersionUID = 1L;
	
	private TypedSkin1Field skin;
	
	/**
	 * Left offset for cells outside the first column, loaded from the
	 * table_cell_horizontal_padding attribute.
	 */
	private int xInsert;
	
	private ArticlePriceContractStateE currentState;

	public CellViewArticleContractStateERenderer(ArticlePriceContractStateE state) {
		this.currentState = state;
		this.skin = SkinRegistry.getSkin(ArticleContractStateSkin.class);
		attributeChanged("All attributes changed");
	}


	@Override
	public Dimension getPreferredSize() {
		int a = skin.getImage(Button.ButtonState.UP , this.currentState).getWidth();
		int b = skin.getImage(Button.ButtonState.UP , this.currentState).getHeight();
		// Four image widths plus 3 pixels, e.g. a 16-pixel image gives 16 * 4 + 3 = 67; height is
		// the image height.
		return new Dimension(a * 4 + 3, b);
	}
	
	public ArticlePriceContractStateE getFlightStateE() {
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
		// isFirstColumn and firstColumnInset come from CellRenderer; the first column uses its own
		// inset so its icon lines up differently from other columns.
		if (this.isFirstColumn) {
			currentX = this.firstColumnInset;
		} else {
			currentX = this.xInsert;
		}
		// Vertical centring, e.g. cell height 20 and image height 16 give y = 2.
		currentY = (getHeight() - skin.getImage(Button.ButtonState.UP , this.currentState).getHeight() ) / 2;
		this.skin.paint(g2, currentX, currentY, Button.ButtonState.UP , this.currentState);		
		paintChildren(g2);		
	} 


	@Override
	public void attributeChanged(String attributeName) {
		if ("All attributes changed".equals(attributeName)) {
			// Attribute values arrive as strings and are converted to ints; because the
			// constructor calls this method, both offsets are set before the first paint.
			xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_cell_horizontal_padding"));
			this.firstColumnInset = 	AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_first_column_inset"));
			repaint(32);
		}
	}
	
	public static String getValueString(ArticlePriceContractStateE state) {
		// A null state throws NullPointerException here, and getStringValue passes the field
		// straight through.
		return state.toString(); 
	}
}
