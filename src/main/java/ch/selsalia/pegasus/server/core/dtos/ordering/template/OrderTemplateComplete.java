/*
 * Abstract full order template that adds a list of positions to the light template fields.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.template;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.template.OrderTemplate")
@XmlSeeAlso({
    RequisitionOrderTemplateComplete.class, PurchaseOrderTemplateComplete.class, GroupCheckinoutTemplateComplete.class
})
public abstract class OrderTemplateComplete extends OrderTemplateLight {

    // Starts as an empty list, so the getter returns the DTO's own non-null list unless null was
    // set; adding to it changes this DTO.
    private List<OrderTemplatePositionComplete> positions = new ArrayList<>();

    public List<OrderTemplatePositionComplete> getPositions() {
        return positions;
    }

    public void setPositions(List<OrderTemplatePositionComplete> positions) {
        this.positions = positions;
    }

}
