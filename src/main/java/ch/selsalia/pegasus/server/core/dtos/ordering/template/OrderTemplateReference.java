/*
 * Abstract common base for the order template DTOs. @XmlSeeAlso lists the purchase, requisition
 * and group check-in/out variants so that JAXB can bind them when only this base type is known.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.template;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlSeeAlso;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.template.OrderTemplate")
@XmlSeeAlso({ RequisitionOrderTemplateComplete.class, RequisitionOrderTemplateLight.class, OrderTemplateLight.class, PurchaseOrderTemplateComplete.class,
        PurchaseOrderTemplateLight.class, GroupCheckinoutTemplateLight.class, GroupCheckinoutTemplateComplete.class, OrderTemplateComplete.class })
public abstract class OrderTemplateReference extends ALocalizedDeletableDTO {

    public OrderTemplateReference() {
    }

}
