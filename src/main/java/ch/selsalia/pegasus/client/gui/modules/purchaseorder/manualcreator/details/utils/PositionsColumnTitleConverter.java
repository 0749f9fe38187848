/*
 * Supplies a fixed column header: convert ignores its value, node and parameters and always
 * returns Words.Positions, and getParameterClass declares no input type.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class PositionsColumnTitleConverter implements Converter<Object, String> {

    @Override
    public String convert(Object o, Node<Object> currentNode, Object... param) {
        return Words.Positions;
    }

    @Override
    public Class<?> getParameterClass() {
        return null;
    }

}
