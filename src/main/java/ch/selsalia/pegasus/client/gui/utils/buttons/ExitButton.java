/*
 * Provides a non-focusable skin button drawn with the quit icon, with no behaviour of its own.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class ExitButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public ExitButton() {
        super(DefaultSkins.QuitIcon, false);
    }

}
