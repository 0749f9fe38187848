/*
 * Abstract base for handling cost deliverables, mapped to the HandlingCostDeliverable entity, with
 * an article subtype and a product subtype.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.HandlingCostDeliverable")
@DTOImplementations({
        HandlingCostArticleDeliverableComplete.class,
        HandlingCostProductDeliverableComplete.class
})
@XmlSeeAlso({
        HandlingCostArticleDeliverableComplete.class,
        HandlingCostProductDeliverableComplete.class
})
public abstract class HandlingCostDeliverableComplete extends ADTO {

}
