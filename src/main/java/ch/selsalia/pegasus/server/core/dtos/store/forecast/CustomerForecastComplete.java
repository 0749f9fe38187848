/*
 * Extends the customer forecast with its per-flight forecasts, the lowest level below the article
 * forecast's customer list.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

/**
 * DTO for {@link CustomerForecast}
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stock.forecast.CustomerForecast")
public class CustomerForecastComplete extends CustomerForecastLight {

	/**
	 * Initialised empty, so a fresh instance never yields null. The getter returns this same list,
	 * and setFlightForecasts swaps in whatever list is passed, null included.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	@DTOField(readonly = true)
	private List<FlightForecastComplete> flightForecasts = new ArrayList<>();

	/**
	 * @return the flightForecasts
	 */
	public List<FlightForecastComplete> getFlightForecasts() {
		return this.flightForecasts;
	}

	/**
	 * @param flightForecasts the flightForecasts to set
	 */
	public void setFlightForecasts(final List<FlightForecastComplete> flightForecasts) {
		this.flightForecasts = flightForecasts;
	}

}
