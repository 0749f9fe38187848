/*
 * Identity-only base for the article forecast Light and Complete forms.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

/**
 * DTO for {@link ArticleForecast}
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stock.forecast.ArticleForecast")
public class ArticleForecastReference extends ADTO {

	public ArticleForecastReference() {
		super();
	}

	/**
	 * Hands the id straight to ADTO's constructor; no null check is made here.
	 */
	public ArticleForecastReference(final Long id) {
		super(id);
	}

}
