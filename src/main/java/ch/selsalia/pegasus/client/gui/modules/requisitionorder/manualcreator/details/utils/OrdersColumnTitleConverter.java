/*
 * Turns any input into the localized Orders word, the title used for the order group table, and
 * takes no parameter class.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class OrdersColumnTitleConverter implements Converter<Object, String> {

    @Override
    public String convert(Object name, Node<Object> currentNode, Object... param) {
        return Words.Orders;
    }

    @Override
    public Class<?> getParameterClass() {
        return null;
    }

}
