/*
 * Concrete delivery target DTO that adds no fields of its own; it inherits every
 * ProductionTargetComplete property, and @DTO names DeliveryLoadToTruckTarget as its entity.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.productiontargets.DeliveryLoadToTruckTarget")
public class DeliveryLoadToTruckTargetComplete extends DeliveryProductionTargetComplete {

}
