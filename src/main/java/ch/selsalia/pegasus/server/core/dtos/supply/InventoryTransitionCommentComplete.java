/*
 * Mutable DTO mapped to the InventoryTransitionComment entity and bound to XML through its fields;
 * it links a comment text and a remaining quantity difference to one inventory transition.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * No constructor is declared, so the implicit no-argument one serves both callers and JAXB
 * unmarshalling.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.InventoryTransitionComment")
public class InventoryTransitionCommentComplete extends ADTO {

    private QuantityComplete remainingDifference;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryTransitionLight inventoryTransition;

    @XmlAttribute
    private String comment;

    public QuantityComplete getRemainingDifference() {
        return remainingDifference;
    }

    public void setRemainingDifference(QuantityComplete remainingDifference) {
        this.remainingDifference = remainingDifference;
    }

    public InventoryTransitionLight getInventoryTransition() {
        return inventoryTransition;
    }

    public void setInventoryTransition(InventoryTransitionLight inventoryTransition) {
        this.inventoryTransition = inventoryTransition;
    }

    /**
     * Returns whatever was last set, null by default since no field is initialized.
     */
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
