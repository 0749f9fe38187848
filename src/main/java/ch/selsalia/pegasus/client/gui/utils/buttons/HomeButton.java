/*
 * Provides a non-focusable skin button showing the home icon, with no added behaviour.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class HomeButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public HomeButton() {
        super(DefaultSkins.HomeIcon, false);
    }

}
