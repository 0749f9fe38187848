/*
 * Paints a row of icons that show which invoicing options are set for the item held in a node. A
 * flight gets four icons: meal, product, handling, and handling again for the
 * handling-from-stowing flag. A check mark is drawn over each icon whose flag on the flight is
 * true. A trade-goods item gets one icon, checked when it is invoiced. Values of any other type
 * paint nothing. The skins are created once in the constructor and reused on every paint, and the
 * focus and visibility hooks do nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.manager.details.utils;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.List;

public class InvoiceConfigurationPanel extends DefaultPanel {

	private static final long			serialVersionUID	= 1L;
	/**
	 * The node's value is read again on each paint, so a flag change shows on the next repaint
	 * without rebuilding the panel.
	 */
	private Node invoicedItem;
	private Skin1Field					skinMeal;
	private DefaultSkin1Field			skinProduct;
	private DefaultSkin1Field			skinHandling;
	private DefaultSizedSkin1Field		checkSkin;
	private DefaultSkin1Field skinTradeGoods;

	public InvoiceConfigurationPanel(Node item) {
		this.invoicedItem = item;
		this.skinMeal = (Skin1Field) DefaultSkins.MealPlanIcon.createDynamicSkin();
		this.skinProduct = (DefaultSkin1Field) DefaultSkins.ProductIcon.createDynamicSkin();
		this.skinHandling = (DefaultSkin1Field) DefaultSkins.HandlingCostIcon.createDynamicSkin();
		this.skinTradeGoods = (DefaultSkin1Field) DefaultSkins.TradeGoodsIcon.createDynamicSkin();
		// The check skin is drawn on top of the category icons rather than beside them.
		this.checkSkin = (DefaultSizedSkin1Field) DefaultSkins.CheckIcon.createDynamicSkin();
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int offsetY = 0;
		int ch = this.checkSkin.getImage(Button.ButtonState.UP).getHeight();
		// Centres the check mark vertically: a panel 30 high with a check image 16 high gives
		// offsetY = 7.
		offsetY = (this.getHeight() - ch) / 2;
		int cw = this.checkSkin.getImage(Button.ButtonState.UP).getWidth();

		if (invoicedItem.getValue() instanceof FlightLight) {
			FlightLight f = (FlightLight) invoicedItem.getValue();

			int offsetX = 0;
			int w = this.skinMeal.getImage(Button.ButtonState.UP).getWidth();
			int h = this.skinMeal.getImage(Button.ButtonState.UP).getHeight();
			// h is reused here to hold the top y that centres the icon vertically, not the icon
			// height.
			h = (this.getHeight() - h) / 2;
			skinMeal.paint(g2, offsetX, h, Button.ButtonState.UP);
			if (f.getInvoiceNormalMeal()) {
				// Centres the check horizontally over the icon using the meal icon width w. With w
				// = 24 and cw = 16 the check is drawn 4 pixels right of the icon's left edge.
				this.checkSkin.paint(g2, offsetX + ((w - cw) / 2), offsetY, Button.ButtonState.UP);
			}
			// Each following icon starts 5 pixels to the right of the previous icon's right edge.
			offsetX += 5 + this.skinMeal.getImage(Button.ButtonState.UP).getWidth();

			skinProduct.paint(g2, offsetX, h, Button.ButtonState.UP);
			if (f.getInvoiceNormalStandard()) {
				this.checkSkin.paint(g2, offsetX + ((w - cw) / 2), offsetY, Button.ButtonState.UP);
			}
			offsetX += 5 + this.skinProduct.getImage(Button.ButtonState.UP).getWidth();

			skinHandling.paint(g2, offsetX, h, Button.ButtonState.UP);
			if (f.getInvoiceNormalHandling()) {
				this.checkSkin.paint(g2, offsetX + ((w - cw) / 2), offsetY, Button.ButtonState.UP);
			}
			offsetX += 5 + this.skinHandling.getImage(Button.ButtonState.UP).getWidth();

			// The handling skin is painted a second time, in the fourth slot, to show the
			// handling-from-stowing flag.
			skinHandling.paint(g2, offsetX, h, Button.ButtonState.UP);
			if (f.getInvoiceNormalHandlingFromStowing()) {
				this.checkSkin.paint(g2, offsetX + ((w - cw) / 2), offsetY, Button.ButtonState.UP);
			}
			offsetX += 5 + this.skinHandling.getImage(Button.ButtonState.UP).getWidth();
		} else if (invoicedItem.getValue() instanceof TradeGoodsLight) {
			TradeGoodsLight t = (TradeGoodsLight) invoicedItem.getValue();
			
			int offsetX = 0;
			int w = this.skinTradeGoods.getImage(Button.ButtonState.UP).getWidth();
			int h = this.skinTradeGoods.getImage(Button.ButtonState.UP).getHeight();
			h = (this.getHeight() - h) / 2;
			skinTradeGoods.paint(g2, offsetX, h, Button.ButtonState.UP);
			if (t.getIsInvoiced()) {
				this.checkSkin.paint(g2, offsetX + ((w - cw) / 2), offsetY, Button.ButtonState.UP);
			}
			offsetX += 5 + this.skinTradeGoods.getImage(Button.ButtonState.UP).getWidth();
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		super.kill();
	}
}
