/*
 * Renders the price of a handling cost's current variant through PriceConverter1, choosing the
 * calculation by variant type. PRODUCT, PAX and FLIGHT price the variant's quantity calculation.
 * ARTICLE prices each article of an article deliverable and keeps one of them. calculatePrice
 * reduces any calculation kind to a single PriceComplete.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.AbsolutePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.ArticleDeliverablePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.LinearPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.PriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

import java.util.List;

public class HandlingCostPriceConverter implements Converter<HandlingCostComplete, String> {


    @Override
    public String convert(HandlingCostComplete o, Node<HandlingCostComplete> currentNode, Object... param) {
        // There is no null check, so o and its current variant must be present.
        switch (o.getCurrentVariant().getType()) {
            case PRODUCT:
            case PAX:
            case FLIGHT:
                PriceComplete actPrice = calculatePrice(o.getCurrentVariant().getQuantity());
                return new PriceConverter1().convert(actPrice, null);
            case ARTICLE:
                if (o.getCurrentVariant().getDeliverable() instanceof HandlingCostArticleDeliverableComplete) {
                    HandlingCostArticleDeliverableComplete del = (HandlingCostArticleDeliverableComplete) o.getCurrentVariant().getDeliverable();
                    PriceComplete best = null;
                    for (ArticleDeliverablePriceCalculationComplete object : del.getArticles()) {
                        PriceComplete actPrice1 = calculatePrice(object.getPriceCalculation());
                        // A price replaces best whenever best compares lower, so the loop keeps
                        // the highest price by PriceComplete.compareTo.
                        if (best == null || best.compareTo(actPrice1) < 0) {
                            best = actPrice1;
                        }
                    }
                    if (best != null) {
                        return new PriceConverter1().convert(best, null);
                    }
                }
                break;
            default:
                break;
        }
        // Null is returned for other variant types, for non-article deliverables and for an empty
        // article list.
        return null;
    }

    /**
     * Absolute calculations carry a currency and a price, linear ones only a price, and step
     * calculations use the first step's price. Empty steps and unknown kinds give a new empty
     * PriceComplete.
     */
    private PriceComplete calculatePrice(PriceCalculationComplete pcc) {
        if (pcc instanceof AbsolutePriceCalculationComplete) {
            return new PriceComplete(((AbsolutePriceCalculationComplete) pcc).getCurrency(), ((AbsolutePriceCalculationComplete) pcc).getPrice());
        } else if (pcc instanceof LinearPriceCalculationComplete) {
            return new PriceComplete(((LinearPriceCalculationComplete) pcc).getPrice());
        } else if (pcc instanceof StepPriceCalculationComplete) {
            List<StepPriceFunctionComplete> steps = ((StepPriceCalculationComplete) pcc).getSteps();
            if (steps.isEmpty()) {
                return new PriceComplete();
            } else {
                return steps.get(0).getPrice();
            }
        } else {
            return new PriceComplete();
        }

    }

    @Override
    public Class<? extends HandlingCostComplete> getParameterClass() {
        return HandlingCostComplete.class;
    }


}
