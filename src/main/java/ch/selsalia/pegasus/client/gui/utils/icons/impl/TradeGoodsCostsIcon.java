/*
 * Icon painted from the TradeGoodsIcon skin, with static helpers that size it from the
 * look-and-feel arrow images. Its only constructor takes no orientation, and the no-argument width
 * helper uses 4.
 */
package ch.selsalia.pegasus.client.gui.utils.icons.impl;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.icons.defaults.ImageIcon;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafLoader;

public class TradeGoodsCostsIcon extends ImageIcon {

	private static final long serialVersionUID = 1L;

	public TradeGoodsCostsIcon() {
		super(DefaultSkins.TradeGoodsIcon);
	}

	public static int getPreferredWidth() {
		return getPreferredWidth(4);
	}

	public static int getPreferredWidth(int orientation) {
		// Fall-through after the empty statements maps 2 and 4 to arrow_right's width and 1 and 3
		// to arrow_up's width. Other values, such as 0, return 0.
		switch (orientation) {
		case 2:
			;
		case 4:
			return AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_right")).getWidth();
		case 1:
			;
		case 3:
			return AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_up")).getWidth();
		}

		return 0;
	}
}
