/*
 * Shows a stock transaction remark as its description, or NULL_RETURN when there is no remark.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;

public class ReceivingRemarkConverter implements Converter<StockTransactionRemarkComplete, String> {

	@Override
	public String convert(StockTransactionRemarkComplete o, Node<StockTransactionRemarkComplete> currentNode, Object... param) {
		if (o == null) {
			return Converter.NULL_RETURN;
		} else {
			// The description is returned as it is, so whatever getDescription gives, null
			// included, becomes the result.
			return o.getDescription();
		}
	}

	@Override
	public Class<? extends StockTransactionRemarkComplete> getParameterClass() {
		return StockTransactionRemarkComplete.class;
	}
}
