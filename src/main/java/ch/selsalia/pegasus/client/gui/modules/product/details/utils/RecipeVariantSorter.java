/*
 * Orders recipe variants by the ascending start date of their validity periods, earliest first; a
 * null period or start date throws NullPointerException.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;

import java.sql.Date;
import java.util.Comparator;

public class RecipeVariantSorter implements Comparator<RecipeVariantLight> {

    @Override
    public int compare(RecipeVariantLight o1, RecipeVariantLight o2) {
        Date d1 = o1.getValidityPeriod().getStartDate();
        Date d2 = o2.getValidityPeriod().getStartDate();
        return d1.compareTo(d2);
    }

}
