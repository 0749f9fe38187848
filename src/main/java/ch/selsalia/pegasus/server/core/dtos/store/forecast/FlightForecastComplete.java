package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

/**
 * DTO for {@link FlightForecast}
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stock.forecast.FlightForecast")
public class FlightForecastComplete extends FlightForecastLight {

}
