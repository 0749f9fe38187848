/*
 * Renders a quantity as text with its unit's short name, after normalizing it through
 * UnitConversionToolkit. The value comes from o when o is a QuantityComplete or
 * StoreQuantityComplete. Otherwise the quantity and unit are read from children of currentNode,
 * and the quantity child is looked up by the quantity name, then by the amount name. Every path
 * ends in one QuantityComplete, whose number is formatted by the registered
 * FormattedDoubleConverter2Decimals; a missing number gives "-".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;

public class QuantityConverter2Decimal implements Converter<Object, String> {

    @Override
    public String convert(Object o, Node<Object> currentNode, Object... param) {
        QuantityComplete normalizedQuantity = null;
        // An object argument takes precedence, and the node is read only when o is neither DTO
        // type.
        if (o instanceof QuantityComplete) {
            QuantityComplete conc = (QuantityComplete) o;
            if (conc.getQuantity() != null) {
                normalizedQuantity = UnitConversionToolkit.normalizeQuantity(conc);
            } else {
                // A quantity without a number is kept as it is rather than normalized, and it ends
                // in "-" below.
                normalizedQuantity = conc;
            }
        } else if (o instanceof StoreQuantityComplete) {
            StoreQuantityComplete conc = (StoreQuantityComplete) o;
            if (conc.getAmount() != null) {
                normalizedQuantity = UnitConversionToolkit.normalizeQuantity(conc);
            } else {
                // A missing amount keeps the unit but leaves the quantity null, so the result is
                // still "-".
                normalizedQuantity = new QuantityComplete(null, conc.getUnit());
            }
        } else {
            // With no object of a known type and no node, there is nothing to read, so NULL_RETURN
            // is returned.
            if (currentNode == null) {
                return Converter.NULL_RETURN;
            }
            Node node = currentNode;
            Node<UnitComplete> unitNode = node.getChildNamed(QuantityComplete_.unit);
            Node<Object> quantityNode = node.getChildNamed(QuantityComplete_.quantity);
            // Store quantities name their number child amount instead of quantity, so this second
            // lookup covers them.
            if (quantityNode == null) {
                quantityNode = node.getChildNamed(StoreQuantityComplete_.amount);
            }
            if (quantityNode == null || quantityNode.getValue() == null) {
                return "-";
            }
            // Any value that is neither Double nor Integer is cast to Long in the last branch, so
            // another type fails that branch rather than falling through.
            if (quantityNode.getValue() instanceof Double) {
                Double tmpDouble = (Double) quantityNode.getValue();
                QuantityComplete tmpQuantity = new QuantityComplete(tmpDouble, unitNode.getValue());
                // Normalization needs a unit; without one, the raw number is shown with no unit.
                if (tmpQuantity.getUnit() != null) {
                    normalizedQuantity = UnitConversionToolkit.normalizeQuantity(tmpQuantity);
                } else {
                    normalizedQuantity = new QuantityComplete(tmpDouble, null);
                }
            } else if (quantityNode.getValue() instanceof Integer) {
                // An Integer child is widened to long to fit StoreQuantityComplete; without a
                // unit, 3 becomes 3L and then 3.0.
                StoreQuantityComplete tmpQuantity = new StoreQuantityComplete(((Integer) quantityNode.getValue()).longValue(), unitNode.getValue());
                if (tmpQuantity.getUnit() != null) {
                    normalizedQuantity = UnitConversionToolkit.normalizeQuantity(tmpQuantity);
                } else {
                    normalizedQuantity = new QuantityComplete(new Double(tmpQuantity.getAmount().longValue()), null);
                }
            } else {
                StoreQuantityComplete tmpQuantity = new StoreQuantityComplete(((Long) quantityNode.getValue()), unitNode.getValue());
                if (tmpQuantity.getUnit() != null) {
                    normalizedQuantity = UnitConversionToolkit.normalizeQuantity(tmpQuantity);
                } else {
                    normalizedQuantity = new QuantityComplete(new Double(tmpQuantity.getAmount().longValue()), null);
                }
            }
        }

        // The result is the formatted number, one space, then the unit short name; with no unit,
        // the text ends in that space.
        if (normalizedQuantity.getQuantity() != null) {
            Converter<Number, String> doubleConv = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
            String quantity = doubleConv.convert(normalizedQuantity.getQuantity(), null);
            return quantity + " " + (normalizedQuantity.getUnit() != null ? normalizedQuantity.getUnit().getShortName() : "");
        } else {
            return "-";
        }
    }

    @Override
    public Class<?> getParameterClass() {
        return null;
    }

}
