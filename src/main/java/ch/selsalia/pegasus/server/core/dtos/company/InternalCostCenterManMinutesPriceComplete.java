/*
 * DTO for an hourly man-minutes price of an internal cost center, holding a price and the period
 * in which that price is valid. Instances are ordered by validity alone, so sorting a list of them
 * arranges the prices by period, and the price takes no part in the comparison.
 */
package ch.selsalia.pegasus.server.core.dtos.company;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO( target = "ch.selsalia.pegasus.server.core.entities.masterdata.InternalCostCenterManMinutesPrice" )
public class InternalCostCenterManMinutesPriceComplete extends ADTO implements Comparable< InternalCostCenterManMinutesPriceComplete > {
	
	private PriceComplete pricePerHour;
	private PeriodComplete validity;
	
	
	public PriceComplete getPricePerHour() {
		return this.pricePerHour;
	}
	
	
	public void setPricePerHour( final PriceComplete pricePerHour ) {
		this.pricePerHour = pricePerHour;
	}
	

	/**
	 * @return the validity
	 */
	public PeriodComplete getValidity() {
		return this.validity;
	}
	

	/**
	 * @param validity
	 *            the validity to set
	 */
	public void setValidity( final PeriodComplete validity ) {
		this.validity = validity;
	}
	

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo( final InternalCostCenterManMinutesPriceComplete o ) {
		// The result is exactly PeriodComplete's comparison of the two periods; this object's
		// validity must be set, or the call throws NullPointerException.
		return this.getValidity().compareTo( o.getValidity() );
	}
}
