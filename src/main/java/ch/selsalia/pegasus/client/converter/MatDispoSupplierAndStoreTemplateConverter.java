/*
 * Shows a supplier and store template by its code, returning NULL_RETURN when no template is
 * given; the code is passed through unchanged.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.MatDispoSupplierAndStoreTemplateComplete;

public class MatDispoSupplierAndStoreTemplateConverter
		implements Converter<MatDispoSupplierAndStoreTemplateComplete, String> {

	@Override
	public String convert(final MatDispoSupplierAndStoreTemplateComplete o,
			final Node<MatDispoSupplierAndStoreTemplateComplete> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCode();
	}

	@Override
	public Class<? extends MatDispoSupplierAndStoreTemplateComplete> getParameterClass() {
		return MatDispoSupplierAndStoreTemplateComplete.class;
	}

}
