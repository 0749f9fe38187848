/*
 * Carries one store position's content together with its charge batches and stock quantity for XML
 * transfer. When JAXB marshals it, beforeMarshal gathers the distinct charges referenced by the
 * batches into associatedCharges, so each charge is written once in that list. After
 * unmarshalling, afterUnmarshal indexes that list by id and points every batch back at its charge
 * through the batch's charge id. The two callbacks form a pair, and a batch's charge link survives
 * the round trip only through associatedCharges.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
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
public class StorePositionContentComplete extends StorePositionContentLight {

    @ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYLIST)
    private List<ArticleChargeBatchComplete> batches = new ArrayList<>();

    private StoreQuantityComplete storeQuantity;

    /**
     * Filled from the batches by beforeMarshal and used by afterUnmarshal to relink them.
     */
    @ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYLIST)
    private List<ArticleChargeComplete> associatedCharges = new ArrayList<ArticleChargeComplete>();

    /**
     * @return the associatedCharges
     */
    public List<ArticleChargeComplete> getAssociatedCharges() {

        return this.associatedCharges;
    }

    /**
     * @param associatedCharges the associatedCharges to set
     */
    public void setAssociatedCharges(List<ArticleChargeComplete> associatedCharges) {

        this.associatedCharges = associatedCharges;
    }

    /**
     * @return the storeQuantity
     */
    public StoreQuantityComplete getStoreQuantity() {

        return this.storeQuantity;
    }

    /**
     * @param storeQuantity the storeQuantity to set
     */
    public void setStoreQuantity(StoreQuantityComplete storeQuantity) {

        this.storeQuantity = storeQuantity;
    }

    /**
     * @return the batches
     */
    public List<ArticleChargeBatchComplete> getBatches() {

        return this.batches;
    }

    /**
     * @param batches the batches to set
     */
    public void setBatches(List<ArticleChargeBatchComplete> batches) {

        this.batches = batches;
    }

    public void beforeMarshal(Marshaller m) {

        // A set drops repeats, so three batches sharing one charge add it once, judged by that
        // charge's equals and hashCode.
        Set<ArticleChargeComplete> charges = new HashSet<>();
        for (ArticleChargeBatchComplete batch : this.batches) {
            charges.add(batch.getCharge());
        }
        // Appends only the charges the list does not hold yet, so each is written once; one read
        // in or collected before stays when its batches no longer hold it.
        charges.removeAll(this.associatedCharges);
        this.associatedCharges.addAll(charges);
    }

    public void afterUnmarshal(Unmarshaller u, Object parent) {

        Map<Long, ArticleChargeComplete> index = new HashMap<>();
        for (ArticleChargeComplete associatedCharge : this.associatedCharges) {
            // If two charges share an id, the later one in the list wins.
            index.put(associatedCharge.getId(), associatedCharge);
        }
        for (ArticleChargeBatchComplete batch : this.batches) {
            // A batch whose charge id has no match in the list gets a null charge.
            batch.setCharge(index.get(batch.getChargeId()));
        }
    }

}
