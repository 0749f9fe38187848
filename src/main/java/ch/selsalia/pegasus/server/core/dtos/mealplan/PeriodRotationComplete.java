/*
 * Links a PeriodComplete to the CateringServiceRotationComplete used in it, and orders these links
 * by period alone.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.mealplan.PeriodRotation"
)
public class PeriodRotationComplete extends ADTO implements Comparable<PeriodRotationComplete> {

	@DTOField(
			nullable = false
	)
	private PeriodComplete period;

	/**
	 * Marked as a proxy node for client logic, which period is not.
	 */
	@DTOField(
			nullable = false
	)
	@ClientLogicNodeMode(
			type = ClientLogicNodeModes.PROXYNODE
	)
	private CateringServiceRotationComplete rotation;


	public PeriodComplete getPeriod() {
		return this.period;
	}


	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}


	public CateringServiceRotationComplete getRotation() {
		return this.rotation;
	}


	public void setRotation(CateringServiceRotationComplete rotation) {
		this.rotation = rotation;
	}


	/**
	 * Delegates to PeriodComplete.compareTo, so sorting these objects sorts them by period and
	 * ignores rotation. Two links with equal periods compare as 0 whatever their rotations are. A
	 * null period here, or a null argument, throws NullPointerException; nullable = false on the
	 * field marks that period is expected to be set.
	 */
	@Override
	public int compareTo(PeriodRotationComplete o) {
		return this.period.compareTo(o.getPeriod());
	}

}
