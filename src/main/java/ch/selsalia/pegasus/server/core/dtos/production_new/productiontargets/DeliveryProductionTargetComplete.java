/*
 * Abstract middle layer for delivery-side targets that adds no fields to ProductionTargetComplete.
 * Its @XmlSeeAlso and @DTOImplementations list the same two concrete subclasses, so a new delivery
 * target type has to be added to both lists, and to the base class's lists as well.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.productiontargets.DeliveryProductionTarget")
@XmlSeeAlso(value = { DeliveryLoadToTruckTargetComplete.class, DeliveryPreparationTargetComplete.class })
@DTOImplementations({ DeliveryLoadToTruckTargetComplete.class, DeliveryPreparationTargetComplete.class })
public abstract class DeliveryProductionTargetComplete extends ProductionTargetComplete {

}
