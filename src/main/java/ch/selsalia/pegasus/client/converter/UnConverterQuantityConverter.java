/*
 * Formats a quantity as an amount followed by its unit short name. It accepts a QuantityComplete,
 * a StoreQuantityComplete, or any other value whose node has quantity or amount children plus a
 * unit child. Objects passed in directly are formatted with zero decimals and give an empty string
 * when the amount or unit is missing. On the node path, Double amounts get one decimal and other
 * amounts are shown as plain text. getParameterClass returns null rather than a class, matching
 * the Object input type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;

public class UnConverterQuantityConverter implements Converter<Object, String> {

    @Override
    public String convert(Object o, Node<Object> currentNode, Object... param) {

        if (o instanceof QuantityComplete) {
            QuantityComplete dd = (QuantityComplete) o;
            // Both the quantity and the unit must be set. For example, 2.0 with unit short name kg
            // gives the zero-decimal text of 2.0, then a space, then "kg".
            if (dd != null && dd.getQuantity() != null && dd.getUnit() != null) {
                Converter conv = ConverterRegistry.getConverter(FormattedDoubleConverter0Decimals.class);
                String fr = (String) conv.convert(dd.getQuantity(), null);
                return fr + " " + dd.getUnit().getShortName();
            } else {
                return "";
            }
        } else if (o instanceof StoreQuantityComplete) {
            StoreQuantityComplete dds = (StoreQuantityComplete) o;
            // A store quantity reads getAmount instead of getQuantity but is otherwise formatted
            // the same way as a plain quantity.
            if (dds != null && dds.getAmount() != null && dds.getUnit() != null) {
                Converter conv = ConverterRegistry.getConverter(FormattedDoubleConverter0Decimals.class);
                String fr = (String) conv.convert(dds.getAmount(), null);
                return fr + " " + dds.getUnit().getShortName();
            } else {
                return "";
            }
        }

        // Otherwise read amount and unit from the node's children
        Node n = currentNode;
        // The unit child is looked up only under the QuantityComplete field name. The amount falls
        // back to the StoreQuantityComplete amount field when no quantity child exists.
        Node<UnitComplete> unit = n.getChildNamed(QuantityComplete_.unit);
        Node amount = n.getChildNamed(QuantityComplete_.quantity);

        if (amount == null) {
            amount = n.getChildNamed(StoreQuantityComplete_.amount);
        }

        // When the node has neither a quantity child nor an amount child, the shared NULL_RETURN
        // constant is returned.
        if (amount == null) {
            return NULL_RETURN;
        }



        String fr = "";
        // A Double amount is formatted with one decimal; any other amount is turned into its plain
        // string, so a Long of 5 becomes "5".
        if (amount.getValue() instanceof Double) {
            Double e = null;
            e = (Double) amount.getValue();

            Converter conv = ConverterRegistry.getConverter(FormattedDoubleConverter1Decimals.class);
            fr = (String) conv.convert(e, null);
        } else {
            fr = "" + amount.getValue();
        }



        // The unit suffix is added only when the unit child, its value and its short name are all
        // present; otherwise only the amount text is returned.
        if (unit != null && unit.getValue() != null && unit.getValue().getShortName() != null) {
            return fr + " " + unit.getValue().getShortName();
        }

        return fr;
    }

    @Override
    public Class<?> getParameterClass() {
        return null;
    }

}
