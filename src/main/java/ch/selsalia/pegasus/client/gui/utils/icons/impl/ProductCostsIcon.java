/*
 * Icon painted from the ProductIcon skin, together with static helpers that size it from the
 * look-and-feel arrow images. The no-argument constructor and width helper both default to
 * orientation 4.
 */
package ch.selsalia.pegasus.client.gui.utils.icons.impl;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.icons.defaults.ImageIcon;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafLoader;

public class ProductCostsIcon extends ImageIcon {

    private static final long serialVersionUID = 1L;

    public ProductCostsIcon() {
        this(4);
    }

    public ProductCostsIcon(int orientation) {
        super(DefaultSkins.ProductIcon);
    }

    public static int getPreferredWidth() {
        return getPreferredWidth(4);
    }

    public static int getPreferredWidth(int orientation) {
	// Orientations 2 and 4 share the right arrow's width and 1 and 3 share the up arrow's width,
	// through fall-through past the empty statements. Unmatched values, for example -1, return 0.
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
