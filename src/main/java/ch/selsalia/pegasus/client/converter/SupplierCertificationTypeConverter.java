/*
 * Shows a supplier certification type by its name, or NULL_RETURN when the type is null; the node
 * and extra parameters are not read.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SupplierCertificationTypeComplete;

public class SupplierCertificationTypeConverter implements Converter<SupplierCertificationTypeComplete, String> {

	@Override
	public String convert(SupplierCertificationTypeComplete o, Node<SupplierCertificationTypeComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		} else {
			return o.getName();
		}
	}

	@Override
	public Class<? extends SupplierCertificationTypeComplete> getParameterClass() {
		return SupplierCertificationTypeComplete.class;
	}

}
