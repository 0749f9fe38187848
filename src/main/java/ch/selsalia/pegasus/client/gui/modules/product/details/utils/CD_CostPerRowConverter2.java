/*
 * Formats a cost value to two decimals and appends the currency code from the system settings that
 * NodeToolkit keeps as an affix. The number is always read back from the current node, which is
 * refreshed first when no value is passed in.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter2Decimals;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

public class CD_CostPerRowConverter2 implements Converter<Double, String> {

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public String convert(Double o, Node<Double> currentNode, Object... param) {
        // A non-null o only skips the refresh; the text still uses currentNode.getValue(), and the
        // node must be a ViewNode whenever o is null.
        Double d = o;
        if (d == null) {
            ((ViewNode) currentNode).updateValue();
        }
        d = currentNode.getValue();
        // If the node is still empty after the refresh, NULL_RETURN is returned and the system
        // settings are not read.
        if (d != null) {
            Node<SystemSettingsComplete> curr = NodeToolkit.getAffixClass(SystemSettingsComplete.class);

            FormattedDoubleConverter2Decimals conv = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
            String fr = conv.convert(d, null);

            return fr + " " + curr.getValue().getCurrency().getCode();
        }
        return NULL_RETURN;
    }

    @Override
    public Class<? extends Double> getParameterClass() {
        return Double.class;
    }

}
