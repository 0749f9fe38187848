/*
 * Concrete product target DTO with no fields of its own; it gets product from
 * ProductionProductionTargetComplete and everything else from ProductionTargetComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.productiontargets.ProductProductionTarget")
public class ProductProductionTargetComplete extends ProductionProductionTargetComplete {

}
