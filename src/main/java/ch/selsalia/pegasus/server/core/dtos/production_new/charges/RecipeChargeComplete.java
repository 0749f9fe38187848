/*
 * Extends the light recipe-charge view with the production job that created the charge, and
 * inherits every other field. The @DTO target names the RecipeCharge entity, so this class is the
 * fuller view of that entity.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.RecipeProductionJobComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO ( target = "ch.selsalia.pegasus.server.core.entities.production_new.charges.RecipeCharge")
public class RecipeChargeComplete extends RecipeChargeLight {
	
	// The creating job is held as a full RecipeProductionJobComplete, and the setter stores the
	// given reference without copying.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeProductionJobComplete creationJob;
	
	public RecipeProductionJobComplete getCreationJob() {
		return this.creationJob;
	}
	
	public void setCreationJob(RecipeProductionJobComplete creationJob) {
		this.creationJob = creationJob;
	}
}
