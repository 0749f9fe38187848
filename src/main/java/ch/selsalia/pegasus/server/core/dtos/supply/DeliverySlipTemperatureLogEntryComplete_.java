/*
 * Static metamodel exposing four typed DtoField constants for
 * DeliverySlipTemperatureLogEntryComplete: the two Long ids, an Integer sequenceNumber and a
 * String name, each built with simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DeliverySlipTemperatureLogEntryComplete_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

    public final static DtoField<String> name = field("name", simpleType(String.class));

    /**
     * Private so no instance can be created.
     */
    private DeliverySlipTemperatureLogEntryComplete_() {
    }

}
