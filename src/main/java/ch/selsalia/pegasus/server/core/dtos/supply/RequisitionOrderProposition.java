/*
 * Plain embedded DTO that pairs an article with two store quantities, one under required and one
 * under inOrder. All three can be set through the full constructor or one by one through the
 * setters. Nothing here derives or checks a value, so each field stays null after the empty
 * constructor until it is set.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

public class RequisitionOrderProposition extends AEmbeddedDTO {

    /**
     * Only the article carries the PROXYNODE client-logic mode; the two quantity fields have no
     * such annotation.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BasicArticleLight article;

    private StoreQuantityComplete required;

    private StoreQuantityComplete inOrder;

    public RequisitionOrderProposition() {

    }

    /**
     * Stores the three references as given, with no null checks.
     */
    public RequisitionOrderProposition(
            BasicArticleLight article,
            StoreQuantityComplete required,
            StoreQuantityComplete inOrder) {

        this.article = article;
        this.required = required;
        this.inOrder = inOrder;
    }

    public BasicArticleLight getArticle() {
        return article;
    }

    public void setArticle(BasicArticleLight article) {
        this.article = article;
    }

    public StoreQuantityComplete getRequired() {
        return required;
    }

    public void setRequired(StoreQuantityComplete required) {
        this.required = required;
    }

    public StoreQuantityComplete getInOrder() {
        return inOrder;
    }

    public void setInOrder(StoreQuantityComplete inOrder) {
        this.inOrder = inOrder;
    }
}
