/*
 * Renders a quantity with its unit's short name exactly as stored, with no unit normalization. A
 * QuantityComplete in o is shown directly, and a StoreQuantityComplete is turned into one. For any
 * other o, the method reads the quantity and unit children of currentNode, looking up the quantity
 * under the quantity name and then the amount name. The number is formatted by
 * FormattedDoubleConverter2Decimals.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;

public class QuantityConverter2DecimalUnnormalized implements Converter<Object, String> {

	@Override
	public String convert(Object o, Node<Object> currentNode, Object... param) {
		QuantityComplete unnormalizedQuantity = null;
		// Nothing here passes through UnitConversionToolkit, so a stored amount of 1500 is shown
		// as 1500 in its stored unit.
		if (o instanceof QuantityComplete) {
			QuantityComplete conc = (QuantityComplete) o;
			unnormalizedQuantity = conc;
		} else if (o instanceof StoreQuantityComplete) {
			StoreQuantityComplete conc = (StoreQuantityComplete) o;
			// The amount is boxed into a Double; a StoreQuantityComplete without an amount
			// keeps a null quantity and shows "-".
			unnormalizedQuantity = new QuantityComplete(conc.getAmount() != null ? new Double(conc.getAmount()) : null, conc.getUnit());
		} else {

			// When o is neither DTO type, the node supplies the value, so the caller must pass a
			// non-null currentNode in that case.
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
				unnormalizedQuantity = new QuantityComplete(tmpDouble, unitNode.getValue());
			} else if (quantityNode.getValue() instanceof Integer) {
				StoreQuantityComplete tmpQuantity = new StoreQuantityComplete(((Integer) quantityNode.getValue()).longValue(), unitNode.getValue());
				// An Integer is widened to long and then to Double, so 7 becomes 7L and then 7.0.
				unnormalizedQuantity = new QuantityComplete(new Double(tmpQuantity.getAmount()), unitNode.getValue());
			} else {
				StoreQuantityComplete tmpQuantity = new StoreQuantityComplete(((Long) quantityNode.getValue()), unitNode.getValue());
				unnormalizedQuantity = new QuantityComplete(new Double(tmpQuantity.getAmount()), unitNode.getValue());
			}
		}

		// With no unit, the text is the formatted number followed by a single space.
		if (unnormalizedQuantity.getQuantity() != null) {
			Converter<Number, String> doubleConv = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
			String quantity = doubleConv.convert(unnormalizedQuantity.getQuantity(), null);
			return quantity + " " + (unnormalizedQuantity.getUnit() != null ? unnormalizedQuantity.getUnit().getShortName() : "");
		} else {
			return "-";
		}
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}
