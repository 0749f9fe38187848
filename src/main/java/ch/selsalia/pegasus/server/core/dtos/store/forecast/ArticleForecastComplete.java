/*
 * Adds the per-customer forecasts to the article forecast. Each customer forecast's Complete form
 * in turn holds per-flight forecasts, which gives an article, customer, flight tree.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

/**
 * DTO for {@link ArticleForecast}
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stock.forecast.ArticleForecast")
public class ArticleForecastComplete extends ArticleForecastLight {

	/**
	 * Starts as an empty list, so a new instance never returns null, though the setter accepts
	 * null. The getter hands out this same list, so adding to it changes the DTO.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	@DTOField(readonly = true)
	private List<CustomerForecastComplete> customerForecasts = new ArrayList<>();

	/**
	 * @return the customerForecasts
	 */
	public List<CustomerForecastComplete> getCustomerForecasts() {
		return this.customerForecasts;
	}

	/**
	 * @param customerForecasts the customerForecasts to set
	 */
	public void setCustomerForecasts(final List<CustomerForecastComplete> customerForecasts) {
		this.customerForecasts = customerForecasts;
	}

}
