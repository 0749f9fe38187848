/*
 * Orders light product variants by the start date of their validity period, earliest first, using
 * java.sql.Date's comparison.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;

import java.sql.Date;
import java.util.Comparator;

public class ProductVariantSorter implements Comparator<ProductVariantLight> {

    @Override
    public int compare(ProductVariantLight o1, ProductVariantLight o2) {

        Date d1 = o1.getValidityPeriod().getStartDate();
        Date d2 = o2.getValidityPeriod().getStartDate();
        return d1.compareTo(d2);
    }

}
