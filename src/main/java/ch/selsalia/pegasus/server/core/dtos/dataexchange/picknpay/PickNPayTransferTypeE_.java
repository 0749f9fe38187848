/*
 * This is an empty metamodel for the enum, and its private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PickNPayTransferTypeE_ extends DtoModelFactory {

	private PickNPayTransferTypeE_() {
		super();
	}

}
