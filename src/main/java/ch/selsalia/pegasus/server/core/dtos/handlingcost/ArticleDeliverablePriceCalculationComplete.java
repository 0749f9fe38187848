/*
 * Transfer object that pairs one article with the price calculation applying to it, mapped to the
 * ArticleDeliverablePriceCalculation entity. HandlingCostArticleDeliverableComplete keeps a list
 * of these.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.ArticleDeliverablePriceCalculation")
public class ArticleDeliverablePriceCalculationComplete extends ADTO {

    /**
     * Typed as the base PriceCalculationComplete, so a subclass such as
     * AbsolutePriceCalculationComplete can be stored here.
     */
    private PriceCalculationComplete priceCalculation;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BasicArticleComplete article;

    public PriceCalculationComplete getPriceCalculation() {
        return priceCalculation;
    }

    public void setPriceCalculation(PriceCalculationComplete priceCalculation) {
        this.priceCalculation = priceCalculation;
    }

    public BasicArticleComplete getArticle() {
        return article;
    }

    public void setArticle(BasicArticleComplete article) {
        this.article = article;
    }
}
