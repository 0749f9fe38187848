/*
 * Carries one flight forecast to the client: the identity inherited from FlightForecastReference,
 * plus the flight and two store quantities, one required and one expected to come back. All three
 * are read-only proxy nodes. The accessors are plain field reads and writes with no checks.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

/**
 * Targets the same entity class as FlightForecastReference, so the reference and this light form
 * both map to one forecast.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stock.forecast.FlightForecast")
public class FlightForecastLight extends FlightForecastReference {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(readonly = true)
    private FlightComplete flight;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(readonly = true)
    private StoreQuantityComplete requiredQuantity;

    /**
     * Kept apart from requiredQuantity; nothing here combines or compares the two.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(readonly = true)
    private StoreQuantityComplete expectedReturnQuantity;

    public FlightComplete getFlight() {
        return flight;
    }

    public void setFlight(final FlightComplete flight) {
        this.flight = flight;
    }

    public StoreQuantityComplete getRequiredQuantity() {
        return requiredQuantity;
    }

    public void setRequiredQuantity(final StoreQuantityComplete requiredQuantity) {
        this.requiredQuantity = requiredQuantity;
    }

    public StoreQuantityComplete getExpectedReturnQuantity() {
        return expectedReturnQuantity;
    }

    public void setExpectedReturnQuantity(final StoreQuantityComplete expectedReturnQuantity) {
        this.expectedReturnQuantity = expectedReturnQuantity;
    }
}
