/*
 * Summarises a purchase approval entry as its approval price, formatted by the registry's
 * PriceConverter2, then a slash and the number of approvals it needs.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalEntryComplete;

public class PurchaseApprovalEntryConverter implements Converter<PurchaseApprovalEntryComplete, String>{

	@Override
	public String convert(PurchaseApprovalEntryComplete o, Node<PurchaseApprovalEntryComplete> currentNode, Object... param) {
		if(o == null && currentNode == null){
			return NULL_RETURN;
		}
		// The passed value wins and the node's value is only the fallback, so either source alone
		// is enough.
		PurchaseApprovalEntryComplete value = (o != null) ? o : currentNode.getValue(PurchaseApprovalEntryComplete.class);
		if(value == null){
			return NULL_RETURN;
		}
		String price = ConverterRegistry.getConverter(PriceConverter2.class).convert(value.getApprovalPrice(), null);
		// A missing count shows as 0, e.g. an entry with a price but no count gives the formatted
		// price + " / 0".
		Integer approvalCount = value.getApprovalCountNeeded() == null ? 0 : value.getApprovalCountNeeded();
		return price + " / " + approvalCount;
	}

	@Override
	public Class<? extends PurchaseApprovalEntryComplete> getParameterClass() {
		return PurchaseApprovalEntryComplete.class;
	}

}
