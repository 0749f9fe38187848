/*
 * Concrete three-part button that builds a Skin3Field from a DefaultSkins entry and sizes itself
 * to the skin's preferred size once the base constructors are done.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons.prototypes;

import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class Skin3FieldButton_NEW extends AbstractSkin3FieldButton_NEW<Skin3Field> {

    private static final long serialVersionUID = 1L;

    public Skin3FieldButton_NEW(DefaultSkins skinDef) {
        this(skinDef, true);
    }

    @Override
    public Skin3Field initSkin(DefaultSkins skinDef) {
        // Throws a ClassCastException if the entry yields a different kind of skin.
        return (Skin3Field) skinDef.createDynamicSkin();
    }

    public Skin3FieldButton_NEW(DefaultSkins skinDef, boolean focus) {
        super(skinDef, focus);
        setSize(getPreferredSize());
    }

}
