/*
 * Builds the product groups of a product catalog from a list of product variants. Each product
 * with at least one service type goes into the group of its first service type, which is created
 * on first use. Products without one go into one catch-all group, or are skipped with a warning
 * when the catalog type does not allow that. Groups and their entries are then sorted and
 * renumbered from 1.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.gui.modules.productcatalog.details.utils.ProductEntryComparator;
import ch.selsalia.pegasus.client.gui.modules.productcatalog.details.utils.ProductGroupEntryComparator;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CatalogEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductCatalogToolkit {

    /**
     * warningsList is appended to and never cleared; one warning is added per skipped product. The
     * result holds one group per distinct first service type, plus the catch-all group only if it
     * has entries.
     */
    public static List<ProductCatalogProductGroupComplete> createProductCatalogGroups(List<ProductVariantLight> products, ProductCatalogTypeE type,
            List<ScreenValidationObject> warningsList) {
        Hashtable<CateringServiceTypeComplete, ProductCatalogProductGroupComplete> map = new Hashtable<CateringServiceTypeComplete, ProductCatalogProductGroupComplete>();
        // Catch-all group for products without a service type. It is named Additional for SPML
        // catalogs and Undefined for STANDARD catalogs, and left unnamed for other types.
        ProductCatalogProductGroupComplete nullList = new ProductCatalogProductGroupComplete();

        switch (type) {
            case SPML:
                nullList.setName(Words.Additional);
                break;
            case STANDARD:
                nullList.setName(Words.Undefined);
                break;
            default:
                break;
        }
        nullList.setClientOId(ADTO.getNextId());
        nullList.setSequenceNumber(1);
        int groupCount = 1;
        for (ProductVariantLight p : products) {
            if (!p.getServiceTypes().isEmpty()) {
                // Only the first service type counts; products with several types appear in only
                // one group.
                CateringServiceTypeComplete t = p.getServiceTypes().get(0);
                // get or create the group of this service type

                ProductCatalogProductGroupComplete cGroup = map.get(t);
                // The Hashtable finds groups by the service type's equals and hashCode, so equal
                // types share one group.
                if (cGroup == null) {
                    cGroup = new ProductCatalogProductGroupComplete();
                    cGroup.setClientOId(ADTO.getNextId());
                    cGroup.setName(t.getCode());
                    cGroup.setSequenceNumber(groupCount);
                    map.put(t, cGroup);
                    groupCount++;
                }

                CatalogEntryComplete cEntry = new CatalogEntryComplete();
                cEntry.setClientOId(ADTO.getNextId());
                cEntry.setProduct(p.getProduct());
                cEntry.setSequenceNumber(cGroup.getEntries().size() + 1);
                cGroup.getEntries().add(cEntry);
            } else {
                // A la carte products and SPML products that are not additional are skipped with a
                // warning. Every other product without a service type goes into the catch-all
                // group; for SPML this is only those with an additional special menu type.
                if (type == ProductCatalogTypeE.ALACARTE) {
                    warningsList.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, "The a la Carte Product " + p.getProduct().getNumber() + " - " + p.getName()
                            + " hasn't a Serivce Type defined. Skipt Product."));
                } else if (type == ProductCatalogTypeE.SPML && !ProductCatalogToolkit.isAdditional(p.getMenuTypes())) {
                    warningsList.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, "The SPML Product " + p.getProduct().getNumber() + " - " + p.getName()
                            + " hasn't a Serivce Type defined and isn't a additional SPML. Skipt Product."));
                } else {
                    CatalogEntryComplete cEntry = new CatalogEntryComplete();
                    cEntry.setClientOId(ADTO.getNextId());
                    cEntry.setProduct(p.getProduct());
                    cEntry.setSequenceNumber(nullList.getEntries().size() + 1);
                    nullList.getEntries().add(cEntry);
                }
            }
        }

        List<ProductCatalogProductGroupComplete> groups = new ArrayList<ProductCatalogProductGroupComplete>();

        // Hashtable iteration order is not defined, so groups are collected here in any order and
        // put in order by the sort below.
        Set<Map.Entry<CateringServiceTypeComplete, ProductCatalogProductGroupComplete>> set = map.entrySet();
        for (Map.Entry<CateringServiceTypeComplete, ProductCatalogProductGroupComplete> e : set) {
            groups.add(e.getValue());
        }
        if (nullList.getEntries().size() > 0) {
            groups.add(nullList);
        }

        // Sorting comes before renumbering, so the final sequence numbers follow comparator order:
        // groups get 1..n and the entries of each group get 1..m.
        Collections.sort(groups, new ProductGroupEntryComparator());

        int count = 1;
        for (ProductCatalogProductGroupComplete g : groups) {
            g.setSequenceNumber(count);
            count++;
            Collections.sort(g.getEntries(), new ProductEntryComparator());
            int count2 = 1;
            for (CatalogEntryComplete e : g.getEntries()) {
                e.setSequenceNumber(count2);
                count2++;
            }
        }

        return groups;
    }

    /**
     * True as soon as any menu type is a special menu type whose additional flag is Boolean TRUE.
     * Other menu types and a null flag are ignored, and an empty list gives false.
     */
    private static boolean isAdditional(List<AMenuTypeComplete> menuTypes) {
        for (AMenuTypeComplete aMenuTypeComplete : menuTypes) {
            if (aMenuTypeComplete instanceof SpecialMenuTypeComplete) {
                SpecialMenuTypeComplete t = (SpecialMenuTypeComplete) aMenuTypeComplete;
                if (Boolean.TRUE.equals(t.getAdditional())) {
                    return true;
                }
            }
        }
        return false;
    }
}
