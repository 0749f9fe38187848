/*
 * Orders ingredients by ascending sequence number, and treats any pair where either number is null
 * as equal.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.server.core.dtos.recipe.IngredientComplete;

import java.util.Comparator;

public class IngredientComparator implements Comparator<IngredientComplete> {

    @Override
    public int compare(final IngredientComplete o1, final IngredientComplete o2) {
        Integer i1 = o1.getSequenceNumber();
        Integer i2 = o2.getSequenceNumber();
        if (i1 != null && i2 != null) {
            return i1.compareTo(i2);
        }
        return 0;
    }

}
