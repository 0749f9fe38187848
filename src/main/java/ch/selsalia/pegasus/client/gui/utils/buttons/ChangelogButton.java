/*
 * Skin button drawn with the changelog icon from the default skins. It is built through the
 * two-argument base constructor, passing false as its flag.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class ChangelogButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public ChangelogButton() {
        super(DefaultSkins.ChangeLogIcon, false);
    }

}
