/*
 * Identity-only base for the customer forecast Light and Complete forms, adding nothing to ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

/**
 * DTO for {@link CustomerForecast}
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stock.forecast.CustomerForecast")
public class CustomerForecastReference extends ADTO {

	public CustomerForecastReference() {
		super();
	}

	/**
	 * Passes the id unchanged to ADTO's constructor.
	 */
	public CustomerForecastReference(final Long id) {
		super(id);
	}

}
