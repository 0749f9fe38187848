/*
 * Base type for objects that choose the icon shown beside a combo box entry.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.iconmapper;

import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;

public abstract class IconMapper {

    /**
     * Returns Icon to show for the given user object
     */
    public abstract Skin1Field mapIcon(Object userObject);

}
