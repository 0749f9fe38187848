/*
 * Builds a display name for an internal consumption movement from the item that matches its type:
 * article, product, product component, recipe or service product. Each is shown as its number and
 * name. Null input or a missing type gives NULL_RETURN, and a missing item gives a short text
 * naming what is absent.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementInformationComplete;

public class InternalConsumptionItemNameConverter
		implements Converter<InternalConsumptionMovementInformationComplete, String> {

	public InternalConsumptionItemNameConverter() {
	}

	@Override
	public Class<? extends InternalConsumptionMovementInformationComplete> getParameterClass() {
		return InternalConsumptionMovementInformationComplete.class;
	}

	@Override
	public String convert(InternalConsumptionMovementInformationComplete o,
			Node<InternalConsumptionMovementInformationComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		InternalConsumptionMovementInformationComplete unit = o;
		if (unit.getType() == null) {
			return NULL_RETURN;
		}
		// Except for articles, the name comes from the item's current variant rather than from the
		// item itself.
		switch (unit.getType()) {
			case ARTICLE: {
				return unit.getArticle() != null
						? unit.getArticle().getNumber() + " - " + unit.getArticle().getName()
						: "no article";
			}
			case PRODUCT: {
				return unit.getProduct() != null
						? unit.getProduct().getNumber() + " - " + unit.getProduct().getCurrentVariant().getName()
						: "no product";
			}
			// A product component shows the product's number and variant name followed by the
			// group info.
			case PRODUCT_COMPONENT: {
				return unit.getProduct() != null
						? unit.getProduct().getNumber() + " - " + unit.getProduct().getCurrentVariant().getName() + " - "
								+ unit.getGroupInfo()
						: "no group";
			}
			case RECIPE: {
				return unit.getRecipe() != null
						? unit.getRecipe().getNumber() + " - " + unit.getRecipe().getCurrentVariant().getName()
						: "no recipe";
			}
			// Fixed and hourly work share one case, and both read the service product.
			case FIX_WORK:
			case HOURLY_WORK: {

				return unit.getServiceProduct() != null
						? unit.getServiceProduct().getNumber() + " - "
								+ unit.getServiceProduct().getCurrentVariant().getName()
						: "no service product";
			}
			default:
				return NULL_RETURN;
		}
	}

}
