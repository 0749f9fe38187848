/*
 * Full form of a requisition order: everything RequisitionOrderLight carries, plus its order
 * positions and delivery groups, both serialized as lists of child elements. Both lists start
 * empty, so the getters return a list on a new object. The setters replace the list reference
 * itself, so passing null makes the getter return null.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.RequisitionOrder")
public class RequisitionOrderComplete extends RequisitionOrderLight {

    private List<RequisitionOrderPositionComplete> orderPositions = new ArrayList<>();

    private List<RequisitionOrderDeliveryGroupComplete> deliveryGroups = new ArrayList<>();

    public List<RequisitionOrderPositionComplete> getOrderPositions () {
        return this.orderPositions;
    }

    public void setOrderPositions (List<RequisitionOrderPositionComplete> orderPositions) {
        this.orderPositions = orderPositions;
    }

    public List<RequisitionOrderDeliveryGroupComplete> getDeliveryGroups () {
        return this.deliveryGroups;
    }

    public void setDeliveryGroups (List<RequisitionOrderDeliveryGroupComplete> deliveryGroups) {
        this.deliveryGroups = deliveryGroups;
    }
}
