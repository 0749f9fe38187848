/*
 * Formats a quantity with no decimals, followed by its unit's short name. The quantity comes from
 * the value itself when it is a QuantityComplete or a StoreQuantityComplete, and otherwise from
 * the node's unit child and its quantity or amount child. Whenever a unit is present, the quantity
 * is normalized through UnitConversionToolkit before FormattedDoubleConverter0Decimals renders the
 * number.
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

public class QuantityConverter0Decimal implements Converter<Object, String> {
	
	@Override
	public String convert(Object o, Node<Object> currentNode, Object... param) {
		QuantityComplete d = null;
		if (o instanceof QuantityComplete) {
			QuantityComplete dd = (QuantityComplete) o;
			d = UnitConversionToolkit.normalizeQuantity(dd);
		} else if (o instanceof StoreQuantityComplete) {
			StoreQuantityComplete dds = (StoreQuantityComplete) o;
			d = UnitConversionToolkit.normalizeQuantity(dds);
		} else {
			// This path reads the value from the node's children, so a node must be given here and
			// its unit child must exist.
			Node n = (Node) currentNode;
			Node<UnitComplete> unit = n.getChildNamed(QuantityComplete_.unit);
			Node<?> amount = n.getChildNamed(QuantityComplete_.quantity);
			// The quantity child is tried first, and the amount child of a store quantity is the
			// fallback.
			if (amount == null) {
				amount = n.getChildNamed(StoreQuantityComplete_.amount);
			}
			if (amount == null || amount.getValue() == null) {
				// A node with neither child, or with a null amount, shows a dash.
				return "-";
			}
			if (amount.getValue() instanceof Double) {
				Double e = null;
				e = (Double) amount.getValue();
				QuantityComplete c = new QuantityComplete(e, unit.getValue());
				if (c.getUnit() != null) {
					d = UnitConversionToolkit.normalizeQuantity(c);
				} else {
					d = new QuantityComplete(e, null);
				}
			} else if (amount.getValue() instanceof Integer) {
				StoreQuantityComplete q = new StoreQuantityComplete(((Integer) amount.getValue()).longValue(),
						unit.getValue());
				if (q.getUnit() != null) {
					d = UnitConversionToolkit.normalizeQuantity(q);
				} else {
					d = new QuantityComplete(new Double(q.getAmount()), null);
				}
			} else {
				// Any other amount value must be a Long for this cast.
				StoreQuantityComplete q = new StoreQuantityComplete((Long) amount.getValue(), unit.getValue());
				if (q.getUnit() != null) {
					d = UnitConversionToolkit.normalizeQuantity(q);
				} else {
					d = new QuantityComplete(new Double(q.getAmount()), null);
				}
			}
		}
		Converter conv = ConverterRegistry.getConverter(FormattedDoubleConverter0Decimals.class);
		String fr = (String) conv.convert(d.getQuantity(), null);
		// e.g. a normalized 3 with unit short name kg gives the formatted 3 + " kg"; with no unit,
		// the text ends in a single space.
		return fr + " " + ((d.getUnit() != null) ? d.getUnit().getShortName() : "");
	}

	@Override
	public Class<?> getParameterClass() {
		// No single parameter class is given, since any object is accepted and its type is checked
		// inside convert.
		return null;
	}

}
