/*
 * Extends the light product-charge view with the production job that created the charge. This
 * class and ProductChargeLight both name the ProductCharge entity as their @DTO target, so this is
 * the fuller view of that entity, and it inherits every other field.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductProductionJobComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO ( target = "ch.selsalia.pegasus.server.core.entities.production_new.charges.ProductCharge")
public class ProductChargeComplete extends ProductChargeLight {
	
	// The creating job is held as a full ProductProductionJobComplete, and the setter stores the
	// given reference.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductProductionJobComplete creationJob;
	
	public ProductProductionJobComplete getCreationJob() {
		return this.creationJob;
	}
	
	public void setCreationJob(final ProductProductionJobComplete creationJob) {
		this.creationJob = creationJob;
	}
}
