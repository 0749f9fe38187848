/*
 * Formats a quantity with one decimal, followed by its unit's short name. It reads the value or
 * the node's children the way QuantityConverter0Decimal does, but never normalizes the unit, so
 * the quantity and unit are shown exactly as stored. The number is rendered by
 * FormattedDoubleConverter1Decimals from the registry.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;

public class QuantityConverter1Decimal implements Converter<Object, String> {

	@Override
	public String convert(Object o, Node<Object> currentNode, Object... param) {
		QuantityComplete d;
		if (o instanceof QuantityComplete) {
			d = (QuantityComplete) o;
		} else if (o instanceof StoreQuantityComplete) {
			StoreQuantityComplete dd = (StoreQuantityComplete) o;
			if (dd.getAmount() == null) {
				// A store quantity without an amount shows an ellipsis.
				return "...";
			}
			// The store amount is turned into a double so that both kinds of quantity share one
			// formatting path.
			d = new QuantityComplete(dd.getAmount().doubleValue(), dd.getUnit());
		} else {
			// This path reads the node's children, so a node must be given and its unit child must
			// exist.
			Node n = (Node) currentNode;
			Node<UnitComplete> unit = n.getChildNamed(QuantityComplete_.unit);
			Node<?> amount = n.getChildNamed(QuantityComplete_.quantity);
			if (amount == null) {
				amount = n.getChildNamed(StoreQuantityComplete_.amount);
			}
			if (amount == null || amount.getValue() == null) {
				// A node with neither a quantity child nor an amount child, or with a null amount,
				// shows an ellipsis.
				return "...";
			}
			if (amount.getValue() instanceof Double) {
				Double e = (Double) amount.getValue();
				QuantityComplete c = new QuantityComplete(e, unit.getValue());
				// With or without a unit, the amount is kept as it is; a null unit only drops the
				// unit text at the end.
				if (c.getUnit() != null) {
					d = c;
				} else {
					d = new QuantityComplete(e, null);
				}
			} else if (amount.getValue() instanceof Integer) {
				// An Integer amount is widened to long here and later turned into a double.
				StoreQuantityComplete q = new StoreQuantityComplete(((Integer) amount.getValue()).longValue(),
						unit.getValue());
				if (q.getUnit() != null) {
					d = new QuantityComplete(new Double(q.getAmount()), q.getUnit());
				} else {
					d = new QuantityComplete(new Double(q.getAmount()), null);
				}
			} else {
				// Any other amount value must be a Long for this cast.
				StoreQuantityComplete q = new StoreQuantityComplete((Long) amount.getValue(), unit.getValue());
				if (q.getUnit() != null) {
					d = new QuantityComplete(q.getAmount().doubleValue(), q.getUnit());
				} else {
					d = new QuantityComplete(new Double(q.getAmount()), null);
				}
			}
		}
		Converter conv = ConverterRegistry.getConverter(FormattedDoubleConverter1Decimals.class);
		String fr = (String) conv.convert(d.getQuantity(), null);
		// e.g. 2.5 with unit short name l gives the one-decimal form of 2.5 + " l"; with no unit,
		// the text ends in a single space.
		return fr + " " + ((d.getUnit() != null) ? d.getUnit().getShortName() : "");
	}

	@Override
	public Class<?> getParameterClass() {
		// No parameter class is given: any object or node is accepted and sorted out inside
		// convert.
		return null;
	}

}
