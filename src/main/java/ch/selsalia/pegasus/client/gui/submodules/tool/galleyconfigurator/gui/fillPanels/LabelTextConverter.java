/*
 * Builds the display label for a deliverable from the value of the parent of currentNode; the o
 * argument is not read. The deliverable's concrete type picks a prefix and a text: "(A)" for
 * article number and label name, "(P)" for product number and current variant label, "(S)" for a
 * service's meal plan postfix plus expiry flags, "(E)" for an equipment template's variant name
 * and "(S)" for an SPML or à la carte meal type. A deliverable of any other type yields an empty
 * string.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.fillPanels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentTemplateDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.SPMLMealTypeDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ACateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.util.StringUtil;

public class LabelTextConverter implements Converter<Object, String> {

	@Override
	public String convert(Object o, Node<Object> currentNode, Object... param) {
		Node<?> n = (Node<?>) currentNode;
		String t = "";
		DeliverableComplete i = (DeliverableComplete) n.getParent().getValue();
		// The cast to Object lets the instanceof test and the cast compile even though the static
		// types are not related.
		if ((Object) i instanceof ArticleDeliverableLight) {
			ArticleDeliverableLight articleLight = (ArticleDeliverableLight) (Object) i;
			// For example, article number 12 with label name "Cola" becomes "(A) 12 - Cola".
			t = articleLight.getArticle().getNumber() + " - " + articleLight.getArticle().getLabelName();
			if (!StringUtil.isNotNullAndNotEmpty(articleLight.getArticle().getLabelName())) {
				t = articleLight.getArticle().getName();
			}
			t = "(A) " + t;
		} else if (i instanceof ArticleDeliverableComplete) {
			ArticleDeliverableComplete articleComplete = (ArticleDeliverableComplete) i;
			t = articleComplete.getArticle().getNumber() + " - " + articleComplete.getArticle().getLabelName();
			if (!StringUtil.isNotNullAndNotEmpty(articleComplete.getArticle().getLabelName())) {
				t = articleComplete.getArticle().getName();
			}
			t = "(A) " + t;
		} else if (i instanceof ProductDeliverableComplete) {
			ProductDeliverableComplete productComplete = (ProductDeliverableComplete) i;
			t = productComplete.getProduct().getNumber() + " - " + productComplete.getProduct().getCurrentVariant().getLabelName();
			if (!StringUtil.isNotNullAndNotEmpty(productComplete.getProduct().getCurrentVariant().getLabelName())) {
				t = productComplete.getProduct().getCurrentVariant().getName();

			}
			t = "(P) " + t;
		} else if (i instanceof ServiceDeliverableComplete) {
			ServiceDeliverableComplete serviceComplete = (ServiceDeliverableComplete) i;
			// A loading group without a containing service gets fixed text; otherwise
			// MealPlanToolkit builds the text from the service's cabin class, legs, loading group
			// and type.
			if (serviceComplete.getLoadingGroup().getContainingService() == null) {
				t = "(S) - no meal plan found";
			} else {
				t = t + MealPlanToolkit.createPostfixServicePartString(
						serviceComplete.getLoadingGroup().getContainingService().getCabinClass(),
						serviceComplete.getLoadingGroup().getContainingService().getLegs(), serviceComplete.getLoadingGroup(),
						serviceComplete.getLoadingGroup().getContainingService().getType(), false, null);

				ACateringServiceComplete cs = serviceComplete.getLoadingGroup().getContainingService();
				// A CateringServiceComplete carries the expiry flags itself; any other containing
				// service is cast to a schedule variant and read through its base. A null flag
				// counts as false, and both suffixes can be appended.
				if ((Object) cs instanceof CateringServiceComplete) {
					CateringServiceComplete csc = (CateringServiceComplete) (Object) cs;
					if (csc.getExpire() != null && csc.getExpire()) {
						t = t + " - expired";
					}
					if (csc.getReplaceExpired() != null && csc.getReplaceExpired()) {
						t = t + " - replace expired";
					}
				} else {
					CateringServiceScheduleVariantComplete cssc = (CateringServiceScheduleVariantComplete) (Object) cs;
					if (cssc.getBase().getExpire() != null && cssc.getBase().getExpire()) {
						t = t + " - expired";
					}
					if (cssc.getBase().getReplaceExpired() != null && cssc.getBase().getReplaceExpired()) {
						t = t + " - replace expired";
					}
				}
			}
		} else if (i instanceof EquipmentTemplateDeliverableComplete) {
			EquipmentTemplateDeliverableComplete equipmentTemplate = (EquipmentTemplateDeliverableComplete) i;
			t = t + "(E) " + equipmentTemplate.getEquipment().getCurrentVariant().getName();
		} else if ((Object) i instanceof SPMLMealTypeDeliverableComplete) {
			SPMLMealTypeDeliverableComplete spmlMealType = (SPMLMealTypeDeliverableComplete) (Object) i;
            // For example, an SPML deliverable with meal type code C becomes "(S) SPML Space C".
            t = t + "(S) " + (spmlMealType.getSpml() ? "SPML" : "alaCarte") + " Space " + spmlMealType.getMealType().getCode();
		}
		return t;
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}
