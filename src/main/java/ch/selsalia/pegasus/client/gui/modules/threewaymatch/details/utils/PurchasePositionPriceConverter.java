/*
 * Joins two registry converters into one string: if PriceConverter1 gives P for the supplier price
 * and UnitConverter gives U for the price unit, the result is "P / U", or just P when there is no
 * unit.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;

/**
 * Shows the price a purchase order position was ordered at: the supplier price, followed by
 * " / " and the price unit when the position has one.
 */
public class PurchasePositionPriceConverter implements Converter<PurchaseOrderPositionComplete, String> {

    @Override
    public String convert(PurchaseOrderPositionComplete o, Node<PurchaseOrderPositionComplete> currentNode, Object... param) {
        // A missing position or price returns NULL_RETURN, even when a price unit is set.
        if (o == null || o.getSupplierPrice() == null) {
            return NULL_RETURN;
        }
        // No node is passed on to the price converter.
        String price = ConverterRegistry.getConverter(PriceConverter1.class).convert(o.getSupplierPrice(), null);
        if (o.getPriceUnit() == null) {
            return price;
        }
        return price + " / " + ConverterRegistry.getConverter(UnitConverter.class).convert(o.getPriceUnit(), null);
    }

    @Override
    public Class<? extends PurchaseOrderPositionComplete> getParameterClass() {
        return PurchaseOrderPositionComplete.class;
    }
}
