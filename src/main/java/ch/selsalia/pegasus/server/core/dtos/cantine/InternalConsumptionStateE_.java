/*
 * Empty metamodel for the state enum: it declares no field descriptors, and the private
 * constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.cantine;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Meta Model for InternalConsumptionStateE
 */
public final class InternalConsumptionStateE_ extends DtoModelFactory {

	private InternalConsumptionStateE_() {
	}
}
