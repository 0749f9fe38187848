/*
 * Descriptor class for CCPMeasurementStateE that declares no fields and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class
		CCPMeasurementStateE_
		extends
			DtoModelFactory {

	private CCPMeasurementStateE_() {
		super();
	}
}
