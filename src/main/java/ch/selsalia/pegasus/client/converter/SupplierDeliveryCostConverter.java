/*
 * Maps a supplier delivery cost type to localized text: FIX, MINAMOUNT and NONE each get their own
 * Words entry.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierDeliveryCostTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class SupplierDeliveryCostConverter implements Converter<SupplierDeliveryCostTypeE, String> {

	@Override
	public String convert(SupplierDeliveryCostTypeE o, Node<SupplierDeliveryCostTypeE> currentNode, Object... param) {

		if (o == null) {
			return NULL_RETURN;
		} else {
			if (o == SupplierDeliveryCostTypeE.FIX) {
				return Words.Fix;
			} else if (o == SupplierDeliveryCostTypeE.MINAMOUNT) {
				return Words.MinOrderAmount;
			} else if (o == SupplierDeliveryCostTypeE.NONE) {
				return Words.None;
			} else {
				// Any other constant of the enum yields NULL_RETURN, the same as a null input.
				return NULL_RETURN;
			}

		}
	}

	@Override
	public Class<? extends SupplierDeliveryCostTypeE> getParameterClass() {
		return SupplierDeliveryCostTypeE.class;
	}

}
