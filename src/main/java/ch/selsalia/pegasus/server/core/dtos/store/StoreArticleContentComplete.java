/*
 * Contents of one article in a store, with its quantity, charge batches and the charges those
 * batches refer to, bound to XML through direct field access. JAXB calls beforeMarshal before
 * writing, which copies the batches' charges into associatedCharges, and afterUnmarshal after
 * reading, which gives each batch its charge back by looking up its charge id in that list.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StoreArticleContentComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BasicArticleLight article;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<ArticleChargeBatchComplete> batches;

    /**
     * Exposed through getStoreQuantity and setStoreQuantity, though the field is named quantity.
     */
    private StoreQuantityComplete quantity;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<ArticleChargeComplete> associatedCharges;

    public StoreArticleContentComplete() {
        super();
        batches = new ArrayList<>();
        associatedCharges = new ArrayList<>();
    }

    public BasicArticleLight getArticle() {
        return article;
    }

    public void setArticle(BasicArticleLight article) {
        this.article = article;
    }

    public List<ArticleChargeBatchComplete> getBatches() {
        return batches;
    }

    public void setBatches(List<ArticleChargeBatchComplete> batches) {
        this.batches = batches;
    }

    public StoreQuantityComplete getStoreQuantity() {
        return quantity;
    }

    public void setStoreQuantity(StoreQuantityComplete quantity) {
        this.quantity = quantity;
    }

    public List<ArticleChargeComplete> getAssociatedCharges() {
        return associatedCharges;
    }

    public void setAssociatedCharges(List<ArticleChargeComplete> associatedCharges) {
        this.associatedCharges = associatedCharges;
    }

    /**
     * Collects each batch's charge into a HashSet so a charge shared by several batches is added
     * once, then appends those that associatedCharges does not hold yet, so each charge is in it
     * once, and one read in or collected before stays when its batches no longer hold it.
     */
    public void beforeMarshal(Marshaller m) {
        Set<ArticleChargeComplete> charges = new HashSet<>();
        for (ArticleChargeBatchComplete batch : batches) {
            charges.add(batch.getCharge());
        }
        charges.removeAll(associatedCharges);
        associatedCharges.addAll(charges);
    }

    /**
     * Indexes associatedCharges by id, with a later duplicate id replacing an earlier one, then
     * gives each batch the charge matching its chargeId: with charges 5 and 9, a batch holding
     * chargeId 9 gets charge 9, and a batch whose id has no match gets null.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        Map<Long, ArticleChargeComplete> index = new HashMap<>();
        for (ArticleChargeComplete associatedCharge : associatedCharges) {
            index.put(associatedCharge.getId(), associatedCharge);
        }
        for (ArticleChargeBatchComplete batch : batches) {
            batch.setCharge(index.get(batch.getChargeId()));
        }
    }

}
