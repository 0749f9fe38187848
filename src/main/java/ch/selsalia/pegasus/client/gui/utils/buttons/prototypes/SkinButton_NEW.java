/*
 * Concrete single-image button built from a DefaultSkins entry and resized to its skin's UP image
 * once the base constructors have run.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons.prototypes;

import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class SkinButton_NEW extends AbstractSkin1FieldButton_NEW<Skin1Field> {

    private static final long serialVersionUID = 1L;

    public SkinButton_NEW(DefaultSkins skinDef) {
        this(skinDef, true);
    }

    @Override
    public Skin1Field initSkin(DefaultSkins skinDef) {
        // The entry must yield a Skin1Field, or a ClassCastException is thrown.
        return (Skin1Field) skinDef.createDynamicSkin();
    }

    public SkinButton_NEW(DefaultSkins skinDef, boolean focus) {
        super(skinDef, focus);
        setSize(getPreferredSize());
    }

}
