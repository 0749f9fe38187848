/*
 * Maps a data exchange type to a fixed English label, such as ArticleData to "Product Prices" and
 * Store to "Store Import", with "-" for any other constant.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataTypeE;

public class MigrosDataTypeEConverter implements Converter<Object, String> {

	@Override
	public String convert(final Object o, final Node<Object> currentNode, final Object... param) {
		// The converter is declared over Object, so the value is cast to the enum before switching
		// on it.
		final MigrosDataTypeE e = (MigrosDataTypeE) o;
		switch (e) {
			case Order:
				return "Order";

			case Invoice:
				return "Invoice";

			case OrderAvis:
				return "Order Avis";

			case InvoiceAvis:
				return "Invoice Avis";

			case ArticleData:
				return "Product Prices";

			case Store:
				return "Store Import";

			case CreditNote:
				return "Credit Note";

			default:
				return "-";

		}
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}
