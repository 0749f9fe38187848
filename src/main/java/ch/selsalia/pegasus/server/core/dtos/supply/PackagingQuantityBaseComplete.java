/*
 * Groups packaging quantities under one validity period, so several period-bound variants can be
 * kept and sorted by period. The period can be reached directly or through the validity period
 * accessors, and both pairs read and write the same field. getConversion passes the same quantity
 * list to calculator code that is typed only against IPackagingQuantity.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantityBase;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.PackagingQuantityBase")
public class PackagingQuantityBaseComplete extends ADTO
		implements Comparable<PackagingQuantityBaseComplete>, VariantLight, IPackagingQuantityBase {

	private PeriodComplete period;

	private List<PackagingQuantityComplete> packingQuantities = new ArrayList<>();

	@Override
	public int compareTo(PackagingQuantityBaseComplete o) {
		// Delegates the ordering to PeriodComplete. A null period on either side throws
		// NullPointerException.
		return this.period.compareTo(o.period);
	}

	/**
	 * @return the period
	 */
	public PeriodComplete getPeriod() {
		return period;
	}

	/**
	 * @param period the period to set
	 */
	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	/**
	 * @return the packingQuantities
	 */
	public List<PackagingQuantityComplete> getPackingQuantities() {
		return packingQuantities;
	}

	/**
	 * @param packingQuantities the packingQuantities to set
	 */
	public void setPackingQuantities(List<PackagingQuantityComplete> packingQuantities) {
		this.packingQuantities = packingQuantities;
	}

	/**
	 * @return the period
	 */
	@Override
	public PeriodComplete getValidityPeriod() {
		// Aliases the period field, so callers using either accessor pair always see the same
		// value.
		return getPeriod();
	}

	/**
	 * @param validityPeriod the validityPeriod to set
	 */
	@Override
	public void setValidityPeriod(PeriodComplete validityPeriod) {
		setPeriod(validityPeriod);
	}

	/**
	 * Returns the live list, not a copy. Replacing it with setPackingQuantities changes what this
	 * returns, and the wildcard type lets callers read the entries only as IPackagingQuantity.
	 */
	public List<? extends IPackagingQuantity> getConversion() {
		return this.packingQuantities;
	}

}
