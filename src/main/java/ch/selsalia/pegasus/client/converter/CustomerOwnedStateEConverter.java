/*
 * Maps each customer-ownership filter state to its localized label from Words, so a selection list
 * can show the three filter choices; null input yields NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.util.CustomerOwnedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class CustomerOwnedStateEConverter implements Converter<CustomerOwnedStateE, String> {

	@Override
	public String convert(CustomerOwnedStateE o, Node<CustomerOwnedStateE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		switch (o) {
			case ALL:
				return Words.All;
			case NOT_CUSTOMER_OWNED:
				return Words.ExcludeCustomerOwned;
			case ONLY_CUSTOMER_OWNED:
				return Words.CustomerOwnedOnly;
			// Any constant without a case here is shown as NULL_RETURN rather than raising an
			// error.
			default:
				return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends CustomerOwnedStateE> getParameterClass() {
		return CustomerOwnedStateE.class;
	}

}
