/*
 * Builds a category label from up to four levels, joining with " - " the names of the displayed
 * levels from the topmost ancestor down.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryLight;

public class RecipeCategoryConverter implements Converter<RecipeCategoryLight, String> {

    @Override
    public String convert(RecipeCategoryLight o, Node<RecipeCategoryLight> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        } else {
            // If the category has fewer than three ancestors, only its own name is shown and no
            // display flag is read; ancestors above the third are never consulted.
            if (o.getParent() == null || o.getParent().getParent() == null || o.getParent().getParent().getParent() == null) {
                return o.getName();
            } else {
                // Flags are checked from the top, and the first hidden level cuts off itself and
                // every level below it. For top A, then B, C and the category D, with C hidden,
                // the label is "A - B"; a hidden top gives NULL_RETURN.
                if (!o.getParent().getParent().getParent().getDisplay()) {
                    return NULL_RETURN;
                } else {
                    if (!o.getParent().getParent().getDisplay()) {
                        return o.getParent().getParent().getParent().getName();
                    } else {
                        if (!o.getParent().getDisplay()) {
                            return o.getParent().getParent().getParent().getName() + " - " + o.getParent().getParent().getName();
                        } else {
                            if (!o.getDisplay()) {
                                return o.getParent().getParent().getParent().getName() + " - " + o.getParent().getParent().getName() + " - "
                                        + o.getParent().getName();
                            } else {
                                return o.getParent().getParent().getParent().getName() + " - " + o.getParent().getParent().getName() + " - "
                                        + o.getParent().getName() + " - " + o.getName();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public Class<? extends RecipeCategoryLight> getParameterClass() {
        return RecipeCategoryLight.class;
    }

}
