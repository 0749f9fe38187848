/*
 * Summarises a product as its customer followed by its period, formatted by the registered
 * customer and date converters, so the text reads customer | start - end.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;

public class TemplateInfosConverter implements Converter<ProductComplete, String> {

    @Override
    public String convert(ProductComplete o, Node<ProductComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        ProductComplete p = o;
        CustomerConverter c = ConverterRegistry.getConverter(CustomerConverter.class);
        DateConverter d = ConverterRegistry.getConverter(DateConverter.class);
        // Each nested converter gets a null node, so it formats only the value passed; the product
        // needs a customer and a period with both a start date and an end date.
        return c.convert(p.getCustomer(), null) + " | " + d.convert(p.getPeriod().getStartDate(), null) + " - "
                + d.convert(p.getPeriod().getEndDate(), null);
    }

    @Override
    public Class<? extends ProductComplete> getParameterClass() {
        return ProductComplete.class;
    }

}
