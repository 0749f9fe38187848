/*
 * Renders a normalized quantity with its unit's short name, taking the quantity and unit first
 * from children of currentNode and using o only as a fallback. The quantity child is looked up
 * under the quantity name, then the amount name. Its Double, Integer or Long value is normalized
 * through UnitConversionToolkit when a unit is set. Only when that leaves no quantity does o, as a
 * QuantityComplete or StoreQuantityComplete, supply one; the number is then formatted by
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
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;

public class QuantityConverter2DecimalNodeBased implements Converter<Object, String> {

	@Override
	public String convert(Object o, Node<Object> currentNode, Object... param) {

		// currentNode must not be null, because every call reads it before looking at o.
		Node node = currentNode;
		Node<UnitComplete> unitNode = node.getChildNamed(QuantityComplete_.unit);
		Node<Object> quantityNode = node.getChildNamed(QuantityComplete_.quantity);
		if (quantityNode == null) {
			quantityNode = node.getChildNamed(StoreQuantityComplete_.amount);
		}
		if (quantityNode == null || quantityNode.getValue() == null) {
			// A missing quantity child or value returns "-" at once, so the object o is never
			// consulted in that case.
			return "-";
		}

		QuantityComplete normalizedQuantity = null;

		if (quantityNode.getValue() instanceof Double) {
			Double tmpDouble = (Double) quantityNode.getValue();
			QuantityComplete tmpQuantity = new QuantityComplete(tmpDouble, unitNode.getValue());
			if (tmpQuantity.getUnit() != null) {
				normalizedQuantity = UnitConversionToolkit.normalizeQuantity(tmpQuantity);
			} else {
				normalizedQuantity = new QuantityComplete(tmpDouble, null);
			}
		} else if (quantityNode.getValue() instanceof Integer) {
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

		// Every branch above assigns a value, so this fallback runs only when normalizeQuantity
		// returned null.
		if (normalizedQuantity == null) {
			if (o instanceof QuantityComplete) {
				QuantityComplete conc = (QuantityComplete) o;
				if (conc.getQuantity() != null) {
					normalizedQuantity = UnitConversionToolkit.normalizeQuantity(conc);
				} else {
					normalizedQuantity = conc;
				}
			} else if (o instanceof StoreQuantityComplete) {
				StoreQuantityComplete conc = (StoreQuantityComplete) o;
				if (conc.getAmount() != null) {
					normalizedQuantity = UnitConversionToolkit.normalizeQuantity(conc);
				} else {
					normalizedQuantity = new QuantityComplete(null, conc.getUnit());
				}
			}
		}

		// This null check also covers the case where o is neither DTO type and the fallback set
		// nothing. The output is the formatted number, a space, then the unit short name or
		// nothing.
		if (normalizedQuantity != null && normalizedQuantity.getQuantity() != null) {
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
