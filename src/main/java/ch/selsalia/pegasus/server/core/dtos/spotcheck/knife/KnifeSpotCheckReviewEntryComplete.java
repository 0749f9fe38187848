/*
 * Carries one row of a knife spot-check review: links to two knife transactions, labelled in use
 * and boxing, plus a free-text comment and a per-row reviewed flag. The row is mapped to the
 * review entry entity and serialized to XML through field access.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.knife;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.knife.KnifeSpotCheckReviewEntry")
public class KnifeSpotCheckReviewEntryComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private KnifeTransactionComplete inUseTransaction;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private KnifeTransactionComplete boxingTransaction;

    /**
     * comment and reviewed are written as XML attributes on the entry element, and JAXB omits an
     * attribute whose value is null.
     */
    @XmlAttribute
    private String comment;

    /**
     * A Boolean object rather than a primitive, so it can be null, true or false, and nothing here
     * turns null into false.
     */
    @XmlAttribute
    private Boolean reviewed;

    public KnifeTransactionComplete getInUseTransaction() {
        return inUseTransaction;
    }

    public void setInUseTransaction(KnifeTransactionComplete inUseTransaction) {
        this.inUseTransaction = inUseTransaction;
    }

    public KnifeTransactionComplete getBoxingTransaction() {
        return boxingTransaction;
    }

    public void setBoxingTransaction(KnifeTransactionComplete boxingTransaction) {
        this.boxingTransaction = boxingTransaction;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Boolean getReviewed() {
        return reviewed;
    }

    public void setReviewed(Boolean reviewed) {
        this.reviewed = reviewed;
    }

}
