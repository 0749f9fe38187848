/*
 * Deliverable subtype that lists articles, each paired with its own price calculation, mapped to
 * the HandlingCostArticleDeliverable entity.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.HandlingCostArticleDeliverable")
public class HandlingCostArticleDeliverableComplete extends HandlingCostDeliverableComplete {

    /**
     * Starts as an empty ArrayList, so getArticles never returns null on a new instance.
     * setArticles replaces the reference and accepts null.
     */
    private List<ArticleDeliverablePriceCalculationComplete> articles = new ArrayList<>();

    public List<ArticleDeliverablePriceCalculationComplete> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleDeliverablePriceCalculationComplete> articles) {
        this.articles = articles;
    }


}
