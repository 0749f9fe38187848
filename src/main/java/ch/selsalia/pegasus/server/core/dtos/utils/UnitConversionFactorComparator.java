/*
 * Orders UnitComplete objects by their conversion factors using the factors' own compareTo, so a
 * sort puts lower factors first.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;

import java.util.Comparator;

public class UnitConversionFactorComparator implements Comparator<UnitComplete> {

	@Override
	public int compare(final UnitComplete o1, final UnitComplete o2) {
		return o1.getConversionFactor().compareTo(o2.getConversionFactor());
	}

}
