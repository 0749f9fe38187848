/*
 * A plain button drawing the user icon. It passes false as the focus flag to SkinButton_NEW, while
 * the one-argument base constructors pass true.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class UserButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public UserButton() {
        super(DefaultSkins.UserIcon, false);
    }

}
