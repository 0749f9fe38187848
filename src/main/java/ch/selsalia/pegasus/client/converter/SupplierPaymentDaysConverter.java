/*
 * Shows a supplier's payment days as plain digits, so 30 gives "30".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;

public class SupplierPaymentDaysConverter implements Converter<SupplierLight, String> {

	@Override
	public String convert(SupplierLight o, Node<SupplierLight> currentNode, Object... param) {

		// A null supplier or missing payment days returns a plain null, not NULL_RETURN, so
		// callers must handle null.
		if (o == null || o.getPaymentDays() == null) {
			return null;
		} else {
			return o.getPaymentDays() + "";
		}

	}

	@Override
	public Class<? extends SupplierLight> getParameterClass() {
		return SupplierLight.class;
	}

}
