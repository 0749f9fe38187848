/*
 * Identifies a flight forecast by id alone. The id constructor passes the value to ADTO, and the
 * class declares no fields of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stock.forecast.FlightForecast")
public class FlightForecastReference extends ADTO {

    public FlightForecastReference() {
    }

    public FlightForecastReference(final Long id) {
        super(id);
    }

}
