/*
 * Maps each internal consumption type to its localized word from Words. Null, and any constant
 * without a case, gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InternalConsumptionTypeEConverter implements Converter<InternalConsumptionTypeE, String> {

	public InternalConsumptionTypeEConverter() {
	}

	@Override
	public Class<? extends InternalConsumptionTypeE> getParameterClass() {
		return InternalConsumptionTypeE.class;
	}

	@Override
	public String convert(InternalConsumptionTypeE o, Node<InternalConsumptionTypeE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		InternalConsumptionTypeE unit = o;
		switch (unit) {
			case ARTICLE: {
				return Words.Article;
			}
			case PRODUCT: {
				return Words.Product;
			}
			case PRODUCT_COMPONENT: {
				return Words.ProductComponent;
			}
			case RECIPE: {
				return Words.Recipe;
			}
			case HOURLY_WORK: {
				return Words.HourlyWork;
			}
			case FIX_WORK: {
				return Words.FixWork;
			}
			// A constant without a case breaks out of the switch and reaches the shared
			// NULL_RETURN below, instead of falling back to its enum name.
			default:
				break;
		}
		return NULL_RETURN;
	}

}
