/*
 * Shows a recipe variant's state as a word from Words, prefixed with "! " when the variant has a
 * yield validation warning.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class RecipeStateEWithWarningConverter implements Converter<RecipeVariantLight, String> {

    @Override
    public String convert(RecipeVariantLight o, Node<RecipeVariantLight> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        } else {
            String result = "";
            // Boolean.TRUE.equals treats a null flag as no warning.
            if (Boolean.TRUE.equals(o.getHasYieldValidationWarning())) {
                result = "! ";
            }

            switch (o.getState()) {
                case ACCEPTED:
                    result += Words.Accepted;
                    break;
                case DRAFT:
                    result += Words.Draft;
                    break;
                // States other than ACCEPTED and DRAFT add nothing. A warned variant in such a
                // state shows only "! ", and an unwarned one shows an empty string.
                default:
                    result += "";
                    break;

            }
            return result;
        }
    }

    @Override
    public Class<? extends RecipeVariantLight> getParameterClass() {
        return RecipeVariantLight.class;
    }

}
