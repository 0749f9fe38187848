/*
 * Carries a set of material cost factors together with the period they are valid for. It orders
 * such sets by the start date of that period, so a list of them can be sorted chronologically.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.MaterialCostFactorVariant")
public class MaterialCostFactorVariantComplete extends ADTO implements Comparable<MaterialCostFactorVariantComplete> {

	/**
	 * Starts as an empty list, so callers can add factors without a null check. The setter
	 * replaces the reference outright.
	 */
	private List<MaterialCostFactorComplete> materialCostFactors = new ArrayList<>();
	private PeriodComplete validityPeriod;

	@Override
	public int compareTo(MaterialCostFactorVariantComplete o) {
		// Needs a validity period with a start date on both sides, or this throws
		// NullPointerException. Two variants with the same start date compare as equal whatever
		// their end dates are.
		return this.validityPeriod.getStartDate().compareTo(o.getValidityPeriod().getStartDate());
	}

	/**
	 * @return the materialCostFactors
	 */
	public List<MaterialCostFactorComplete> getMaterialCostFactors() {
		return materialCostFactors;
	}

	/**
	 * @param materialCostFactors the materialCostFactors to set
	 */
	public void setMaterialCostFactors(List<MaterialCostFactorComplete> materialCostFactors) {
		this.materialCostFactors = materialCostFactors;
	}

	/**
	 * @return the validityPeriod
	 */
	public PeriodComplete getValidityPeriod() {
		return validityPeriod;
	}

	/**
	 * @param validityPeriod the validityPeriod to set
	 */
	public void setValidityPeriod(PeriodComplete validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

}
