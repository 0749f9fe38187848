/*
 * Holds the static typed field descriptors for APassengerSetComplete: clientOId, id, paxClass and
 * aggregationMode, each with its value type. getLegs has no entry.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class APassengerSetComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<CabinClassComplete> paxClass = field("paxClass", simpleType(CabinClassComplete.class));
    public static final DtoField<PaxAggregationModeE> aggregationMode = field("aggregationMode",
            simpleType(PaxAggregationModeE.class));

    /**
     * Private, since the class only holds constants.
     */
    private APassengerSetComplete_() {
    }
}
