/*
 * Builds the HTML summary shown for a supplier: the name as a bold heading, then a delivery cost
 * line and the additional delivery conditions. Words.None is shown when those conditions are null
 * or empty.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class SupplierScreenToolkit {

    /**
     * @param c
     *            supplier
     * @return info string
     */
    public static String getSupplierConditionString(SupplierComplete c) {
        String t = "";
        t = "<b>" + c.getName() + "<br/><hr/></b><br/>";

        t += "<b>" + Words.DeliveryCosts + "</b><br/>";
        t += "<ul>";
        t += "<li>" + getDeliveryCostString(c) + "</li>";
        t += "</ul>";

        t += "<b>" + Words.AdditionalDeliveryConditions + "</b><br/>";
        t += "<ul>";
        if (c.getDeliveryConditions() != null && !c.getDeliveryConditions().isEmpty()) {
            t += "<li>" + c.getDeliveryConditions() + "</li>";
        } else {
            t += "<li>" + Words.None + "</li>";
        }
        t += "</ul>";

        return t;

    }

    /**
     * Picks the delivery cost text by cost type. FIX shows the delivery cost as a price. MINAMOUNT
     * says that orders below the minimum order value cost the delivery cost. NONE gives
     * Words.None, and any other type gives an empty string. The cost type must be non-null,
     * because a switch on a null enum throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private static String getDeliveryCostString(SupplierComplete c) {
        switch (c.getCostType()) {
            case FIX:
                Converter con = ConverterRegistry.getConverter(PriceConverter2.class);
                return (String) con.convert(c.getDeliveryCost(), null);
            case MINAMOUNT:
                con = ConverterRegistry.getConverter(PriceConverter2.class);
                String t = Words.OrdersWithAmountSmaller + " " + con.convert(c.getMinOrderValue(), null);
                t += " " + Words.SpaceCostSpace + " " + con.convert(c.getDeliveryCost(), null);
                return t;
            case NONE:
                return Words.None;
            default:
                return "";
        }
    }
}
