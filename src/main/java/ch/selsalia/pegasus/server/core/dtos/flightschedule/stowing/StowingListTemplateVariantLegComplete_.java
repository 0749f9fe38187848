/*
 * A metamodel with one typed DtoField descriptor per property of
 * StowingListTemplateVariantLegComplete, so code can name leg properties by constant instead of by
 * string. Each descriptor pairs the exact property name with a type built by DtoModelFactory. A
 * private constructor leaves the class as a holder of constants only.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.LegTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StowingListTemplateVariantLegComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<AirportComplete> arrivalAirport = field("arrivalAirport",
            simpleType(AirportComplete.class));

    public static final DtoField<AirportComplete> departureAirport = field("departureAirport",
            simpleType(AirportComplete.class));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<LegTypeE> legType = field("legType", simpleType(LegTypeE.class));

    /**
     * The name strings below must match the leg DTO field names exactly; a DTO field renamed
     * without this string leaves the descriptor pointing at a property that no longer exists.
     */
    public static final DtoField<StowingListTemplateVariantReference> stowingList = field("stowingList",
            simpleType(StowingListTemplateVariantReference.class));

    public static final DtoField<Long> stowingListId = field("stowingListId", simpleType(Long.class));

    public static final DtoField<Boolean> useNormalId = field("useNormalId", simpleType(Boolean.class));

    private StowingListTemplateVariantLegComplete_() {
    }

}
