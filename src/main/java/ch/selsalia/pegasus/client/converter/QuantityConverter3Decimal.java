/*
 * Renders a quantity normalized through UnitConversionToolkit, followed by its unit's short name,
 * with the number formatted by the registered FormattedDoubleConverter3Decimals. A
 * QuantityComplete or StoreQuantityComplete passed as o is used first. Otherwise the quantity and
 * unit come from children of currentNode, with the quantity looked up under the quantity name and
 * then the amount name. A quantity without a number ends as "-".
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

public class QuantityConverter3Decimal implements Converter<Object, String> {

    @Override
    public String convert(Object o, Node<Object> currentNode, Object... param) {
        QuantityComplete normalizedQuantity = null;
        // o takes precedence, and currentNode is read only when o is neither DTO type; in that
        // case currentNode must be non-null.
        if (o instanceof QuantityComplete) {
            QuantityComplete conc = (QuantityComplete) o;
            if (conc.getQuantity() != null) {
                normalizedQuantity = UnitConversionToolkit.normalizeQuantity(conc);
            } else {
                // A QuantityComplete without a number is passed on unchanged and ends in "-"
                // below.
                normalizedQuantity = conc;
            }
        } else if (o instanceof StoreQuantityComplete) {
            StoreQuantityComplete conc = (StoreQuantityComplete) o;
            if (conc.getAmount() != null) {
                normalizedQuantity = UnitConversionToolkit.normalizeQuantity(conc);
            } else {
                // A missing amount keeps the unit but gives a null quantity, which also ends in
                // "-".
                normalizedQuantity = new QuantityComplete(null, conc.getUnit());
            }
        } else {
            Node node = currentNode;
            Node<UnitComplete> unitNode = node.getChildNamed(QuantityComplete_.unit);
            Node<Object> quantityNode = node.getChildNamed(QuantityComplete_.quantity);
            if (quantityNode == null) {
                quantityNode = node.getChildNamed(StoreQuantityComplete_.amount);
            }
            if (quantityNode == null || quantityNode.getValue() == null) {
                return "-";
            }

            if (quantityNode.getValue() instanceof Double) {
                Double tmpDouble = (Double) quantityNode.getValue();
                QuantityComplete tmpQuantity = new QuantityComplete(tmpDouble, unitNode.getValue());
                // Normalization runs only when the unit child has a value; otherwise the raw
                // number is shown without a unit.
                if (tmpQuantity.getUnit() != null) {
                    normalizedQuantity = UnitConversionToolkit.normalizeQuantity(tmpQuantity);
                } else {
                    normalizedQuantity = new QuantityComplete(tmpDouble, null);
                }
            } else if (quantityNode.getValue() instanceof Integer) {
                // An Integer is widened to long for StoreQuantityComplete; without a unit, 4
                // becomes 4L and is formatted from 4.0.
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

        // The output is the formatted number, one space, then the unit short name; with no unit,
        // it ends in the space.
        if (normalizedQuantity.getQuantity() != null) {
            Converter<Number, String> doubleConv = ConverterRegistry.getConverter(FormattedDoubleConverter3Decimals.class);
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
