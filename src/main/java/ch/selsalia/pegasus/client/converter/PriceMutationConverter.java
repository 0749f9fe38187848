/*
 * Builds the localized "old price was" text for a purchase order position change, filling the old
 * supplier price and old price unit into the oldPriceWas phrase.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionMutationComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;

public class PriceMutationConverter implements Converter<PurchaseOrderPositionMutationComplete, String> {
	
	@Override
	public String convert(
			PurchaseOrderPositionMutationComplete o,
			Node<PurchaseOrderPositionMutationComplete> currentNode,
			Object... param) {
		// The null check guards only the mutation itself; its old price and unit are passed on as
		// they are.
		if (o == null) { return NULL_RETURN; }
		// old supplier price / old price unit
		
		PriceConverter3 p = ConverterRegistry.getConverter(PriceConverter3.class);
		UnitConverter u = ConverterRegistry.getConverter(UnitConverter.class);
		
		// PriceConverter3 is called with no node and no params, so it uses the DTO branch with
		// three decimals and the settings currency if none is set.
		return Phrase.getPhrase(Phrase.oldPriceWas, new Object[] { p.convert(o.getOldSupplierPrice(), null), u.convert(o.getOldPriceUnit(), null) });
	}
	
	@Override
	public Class<? extends PurchaseOrderPositionMutationComplete> getParameterClass() {
		return PurchaseOrderPositionMutationComplete.class;
	}
	
}
