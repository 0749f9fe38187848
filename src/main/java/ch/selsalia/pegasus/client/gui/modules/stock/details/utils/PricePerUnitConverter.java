/*
 * Formats a price together with the unit it refers to. The price comes from the registered
 * PriceConverter1, and the unit is read from the sibling priceUnit node and formatted by the
 * registered UnitConverter. If those converters yield P and U, the result is "P/U". A null price
 * yields NULL_RETURN.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class PricePerUnitConverter implements Converter<PriceComplete, String> {

    @Override
    public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // currentNode must be non-null and must have a parent with a priceUnit child, because the
        // unit is looked up through the parent.
        Node node = currentNode;
        UnitComplete u = (UnitComplete) node.getParent().getChildNamed(ArticleChargeComplete_.priceUnit).getValue();
        PriceConverter1 c1 = ConverterRegistry.getConverter(PriceConverter1.class);
        UnitConverter c2 = ConverterRegistry.getConverter(UnitConverter.class);
        return c1.convert(o, null) + "/" + c2.convert(u, null);
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
