/*
 * Identifies a stock forecast by id alone; the id constructor hands the value to ADTO, and the
 * class adds no fields.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stock.forecast.StockForecast")
public class StockForecastReference extends ADTO {

    public StockForecastReference() {
    }

    public StockForecastReference(final Long id) {
        super(id);
    }

}
