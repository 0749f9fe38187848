/*
 * Provides a non-focusable skin button showing the help icon, with no added behaviour.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class HelpButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public HelpButton() {
        super(DefaultSkins.HelpIcon, false);
    }
}
