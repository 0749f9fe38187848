/*
 * Labels a purchase price factor by its name and adds the description in parentheses when one is
 * present, e.g. name A with description B gives "A (B)"; a null factor gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete;

public class PurchasePriceFactorConverter implements Converter<PurchasePriceFactorComplete, String> {

	@Override
	public String convert(PurchasePriceFactorComplete o, Node<PurchasePriceFactorComplete> currentNode,
			Object... param) {
		if(o == null){
			return NULL_RETURN;
		}
		String t = o.getName();
		if (o.getDescription() != null) {
			t += " (" + o.getDescription() + ")";
		}
		return t;
	}

	@Override
	public Class<? extends PurchasePriceFactorComplete> getParameterClass() {

		return PurchasePriceFactorComplete.class;
	}
}
