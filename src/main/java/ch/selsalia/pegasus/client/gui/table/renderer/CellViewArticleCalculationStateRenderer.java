/*
 * Paints an article price-modification state as a skin image inside a table cell and exposes the
 * state's text for string-based uses. The constructor stores the state, looks up the skin from
 * SkinRegistry, then calls attributeChanged, which only requests a repaint. getPreferredSize and
 * paint both measure the UP left image for the current state, and paint always starts the skin 5
 * pixels from the left edge instead of using a padding attribute.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.Stringable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.ArticleCalculationStateSkin;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewArticleCalculationStateRenderer extends CellRenderer implements AttributeListener, Stringable {

	private static final long serialVersionUID = 1L;
	
	private TypedSkin3Field skin;
	
	private ArticlePriceModificationStateE currentState;
	
	public CellViewArticleCalculationStateRenderer(ArticlePriceModificationStateE state) {
		this.currentState = state;
		setOpaque(false);
		// Sizing and painting both dereference skin, so it has to be assigned here before the
		// component is measured or shown.
		skin = SkinRegistry.getSkin(ArticleCalculationStateSkin.class);
		attributeChanged("All attributes changed");
	}
	
	public ArticlePriceModificationStateE getArticleState() {
		return this.currentState;
	}
	
	@Override
	public Dimension getPreferredSize() {
		int currentX = 0;
		// Width is three left-image widths plus 2 pixels, e.g. a 16-pixel-wide image gives 16 * 3
		// + 2 = 50, and height is that image's height.
		currentX += this.skin.getImageLeft(Button.ButtonState.UP, this.currentState).getWidth() * 3 + 2;
		return new Dimension(currentX, this.skin.getImageLeft(Button.ButtonState.UP, this.currentState).getHeight());
	}

	public static int getPreferredWidth() {
		// Measures a throwaway ACCEPTED renderer, so the result matches other states only if their
		// left images have the same width.
		return (int) new CellViewArticleCalculationStateRenderer(ArticlePriceModificationStateE.ACCEPTED).getPreferredSize().getWidth();
	}
	
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Centres the image vertically, e.g. cell height 24 and image height 16 give y = 4; an odd
		// gap rounds down.
		int y = (getHeight() - skin.getImageLeft(Button.ButtonState.UP, currentState).getHeight()) / 2;
		skin.paint(g2, 5, y, getWidth(), Button.ButtonState.UP, currentState);
		paintChildren(g2);
	}

	@Override
	public void attributeChanged(String attributeName) {
		// Any other attribute name is ignored; repaint(32L) asks for a repaint within 32
		// milliseconds.
		if ("All attributes changed".equals(attributeName)) {
            repaint(32L);
        }
	}

	@Override
	public String getStringValue() {
		return this.currentState.toString();
	}

	/**
	 * Static conversion usable without an instance; a null value throws NullPointerException from
	 * toString.
	 */
	public static String getValueString(OrderStateE value) {
		return value.toString();
	}

}
