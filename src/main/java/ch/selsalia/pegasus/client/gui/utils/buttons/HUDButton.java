/*
 * Provides a non-focusable skin button drawn with the HUD icon, adding no behaviour.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class HUDButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public HUDButton() {
        super(DefaultSkins.HudIcon, false);
    }

}
