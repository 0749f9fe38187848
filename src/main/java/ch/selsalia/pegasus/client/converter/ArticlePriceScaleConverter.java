/*
 * Describes a price contract entry's quantity scale as "min unit - max unit", with the unit text
 * from the UnitConverter obtained through ConverterRegistry. If either bound is null, the result
 * is Words.ScaleNotSet instead.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ArticlePriceScaleConverter implements Converter<ArticlePriceContractEntryComplete, String> {

	@Override
	public String convert( ArticlePriceContractEntryComplete o, Node<ArticlePriceContractEntryComplete> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}

		UnitConverter c = ConverterRegistry.getConverter( UnitConverter.class );
		String t = "";
		if ( ( o.getMinScale() != null ) && ( o.getMaxScale() != null ) ) {
			// A minimum of 0 is written as "0 " with a trailing space, so the unit that follows is
			// preceded by two spaces, for example "0  U - 10 U" for unit text U.
			if ( ( o.getMinScale() != null ) && ( o.getMinScale() == 0 ) ) {
				t += "0 ";
			} else {
				t += o.getMinScale();
			}
			// The unit is converted with a null node; the same unit text is appended again after
			// the maximum.
			t += " " + c.convert( o.getScaleUnit(), null );
			t += " - ";
			// A maximum of 0 is rendered as the infinity sign U+221E, so min 5 and max 0 give "5 U
			// - ∞ U".
			if ( ( o.getMaxScale() != null ) && ( o.getMaxScale() == 0 ) ) {
				t += "\u221e";
			} else {
				t += o.getMaxScale();
			}
			t += " " + c.convert( o.getScaleUnit(), null );
		} else {
			return Words.ScaleNotSet;
		}

		return t;
	}

	@Override
	public Class<? extends ArticlePriceContractEntryComplete> getParameterClass() {
		return ArticlePriceContractEntryComplete.class;
	}

}
