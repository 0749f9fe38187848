/*
 * A plain popup button that passes the table sub-module popup icon skin to its skinned-button
 * superclass and adds nothing else.
 */
package ch.selsalia.pegasus.client.gui.table.smartaccess;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class SmartScreenPopupButton<T> extends SkinButton_NEW {

    private static final long        serialVersionUID = 1L;

    public SmartScreenPopupButton() {

        super(DefaultSkins.TableSubModulePopupIcon);
    }

}
