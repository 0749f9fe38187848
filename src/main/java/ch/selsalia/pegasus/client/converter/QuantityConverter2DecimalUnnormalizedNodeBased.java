/*
 * Renders a stored quantity with its unit's short name, using only the children of currentNode and
 * ignoring o. The quantity child is looked up under the quantity name, then the amount name. Its
 * Double, Integer or Long value is boxed into a QuantityComplete with the unit child's value,
 * without unit normalization, and the number is formatted by FormattedDoubleConverter2Decimals.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;

public class QuantityConverter2DecimalUnnormalizedNodeBased implements Converter<Object, String> {

	@Override
	public String convert(Object o, Node<Object> currentNode, Object... param) {

		// currentNode is read on every call, so the caller must always pass one.
		Node node = currentNode;
		Node<UnitComplete> unitNode = node.getChildNamed(QuantityComplete_.unit);
		Node<Object> quantityNode = node.getChildNamed(QuantityComplete_.quantity);
		if (quantityNode == null) {
			quantityNode = node.getChildNamed(StoreQuantityComplete_.amount);
		}
		// A missing child, or a child without a value, shows "-".
		if (quantityNode == null || quantityNode.getValue() == null) {
			return "-";
		}

		QuantityComplete unnormalizedQuantity = null;
		if (quantityNode.getValue() instanceof Double) {
			Double tmpDouble = (Double) quantityNode.getValue();
			QuantityComplete tmpQuantity = new QuantityComplete(tmpDouble, unitNode.getValue());
			unnormalizedQuantity = new QuantityComplete(tmpDouble, tmpQuantity.getUnit());
		} else if (quantityNode.getValue() instanceof Integer) {
			StoreQuantityComplete tmpQuantity = new StoreQuantityComplete(((Integer) quantityNode.getValue()).longValue(), unitNode.getValue());
			unnormalizedQuantity = new QuantityComplete(new Double(tmpQuantity.getAmount()), tmpQuantity.getUnit());
		} else {
			StoreQuantityComplete tmpQuantity = new StoreQuantityComplete(((Long) quantityNode.getValue()), unitNode.getValue());
			unnormalizedQuantity = new QuantityComplete(new Double(tmpQuantity.getAmount()), tmpQuantity.getUnit());
		}

		// A null child value has already returned "-" above, so every branch here boxes a value.
		if (unnormalizedQuantity.getQuantity() != null) {
			Converter<Number, String> doubleConv = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
			String quantity = doubleConv.convert(unnormalizedQuantity.getQuantity(), null);
			// The result is the formatted number, a space, then the unit short name, or nothing
			// after the space when no unit is set.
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
