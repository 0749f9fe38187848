/*
 * Formats a BankConnectionComplete as "bank name (currency code)", with NULL_RETURN for a null
 * connection.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.BankConnectionComplete;

public class BankConnectionConverter implements Converter<BankConnectionComplete, String> {

	@Override
	public String convert( BankConnectionComplete o, Node<BankConnectionComplete> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		// Requires a non-null used currency; for example, bank name X with currency code CHF gives
		// "X (CHF)".
		return o.getBankName() + " (" + o.getUsedCurrency().getCode() + ")";
	}

	@Override
	public Class<? extends BankConnectionComplete> getParameterClass() {
		return BankConnectionComplete.class;
	}

}
