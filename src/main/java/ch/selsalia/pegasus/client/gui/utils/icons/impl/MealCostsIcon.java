/*
 * Icon painted from the MealPlanIcon skin, with static helpers that derive a preferred width from
 * the look-and-feel arrow images. The constructor without arguments and getPreferredWidth without
 * arguments both pass orientation 4.
 */
package ch.selsalia.pegasus.client.gui.utils.icons.impl;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.icons.defaults.ImageIcon;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafLoader;

public class MealCostsIcon extends ImageIcon {

    private static final long serialVersionUID = 1L;

    public MealCostsIcon() {
        this(4);
    }

    public MealCostsIcon(int orientation) {
        super(DefaultSkins.MealPlanIcon);
    }

    public static int getPreferredWidth() {
        return getPreferredWidth(4);
    }

    public static int getPreferredWidth(int orientation) {
	// Orientation 2 falls through to 4 and uses arrow_right's width. Orientation 1 falls through
	// to 3 and uses arrow_up's width. For example, orientation 7 matches no case and returns 0.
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
