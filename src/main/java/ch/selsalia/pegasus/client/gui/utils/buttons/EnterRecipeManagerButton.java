/*
 * Skin button with the recipe-edit icon from the default skins, labelled with a localized tooltip
 * for entering the recipe manager.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class EnterRecipeManagerButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public EnterRecipeManagerButton() {
        super(DefaultSkins.RecipeEditIcon);
        setToolTipText(Words.EnterRecipeManager);
    }

}
