/*
 * Describes each property of FlightScheduleComplete as a typed static DtoField, so other code can
 * name a property through a constant whose generic type matches its value rather than through a
 * bare string. Each constant is built once, when the class loads, by DtoModelFactory.field from
 * the property name and a type description. simpleType wraps a single class, and collectionType
 * pairs a container class with the description of its elements. The list covers the properties
 * FlightScheduleComplete declares and those it inherits, such as legs, which it reads through
 * getLegs().
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

/**
 * Static initializers run in declaration order when the class is first loaded, so every constant
 * is ready before outside code reads any of them.
 */
public final class FlightScheduleComplete_ extends DtoModelFactory {

    /**
     * Long-typed key properties of the schedule itself, each described as a single plain value
     * with simpleType.
     */
    public static final DtoField<Long>                                  clientOId                   = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long>                                  id                          = field("id", simpleType(Long.class));

    /**
     * deleteTime uses java.sql.Timestamp, which holds a date and a time. sta, std and
     * kitchenReadyTime below use java.sql.Time, which holds only a time of day.
     */
    public static final DtoField<Timestamp>                             deleteTime                  = field("deleteTime", simpleType(Timestamp.class));

    /**
     * deleteUser is an object type but is still described with simpleType, which is used for any
     * single value, nested DTOs included.
     */
    public static final DtoField<UserReference>                         deleteUser                  = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean>                               isDeleted                   = field("isDeleted", simpleType(Boolean.class));

    /**
     * A List property needs collectionType because List.class alone loses its element type to
     * erasure. The inner simpleType records LocationComplete as the element class, matching
     * DtoField<List<LocationComplete>>.
     */
    public static final DtoField<List<LocationComplete>>                eligibleLocations           = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<CustomerLight>                         customer                    = field("customer", simpleType(CustomerLight.class));

    /**
     * A list of Boolean values, described the same way as the lists of DTOs. The descriptor fixes
     * the element type only, not the list's length.
     */
    public static final DtoField<List<Boolean>>                         daysOfWeek                  = field("daysOfWeek",
            collectionType(List.class, simpleType(Boolean.class)));

    /**
     * Describes a single StowingListConfigurationComplete, separate from the stowingLists
     * collection further down.
     */
    public static final DtoField<StowingListConfigurationComplete>      defaultStowingList          = field("defaultStowingList",
            simpleType(StowingListConfigurationComplete.class));

    public static final DtoField<String>                                inboundCode                 = field("inboundCode", simpleType(String.class));

    public static final DtoField<String>                                outboundCode                = field("outboundCode", simpleType(String.class));

    /**
     * The list that afterUnmarshal in FlightScheduleComplete searches when it restores staLeg and
     * stdLeg.
     */
    public static final DtoField<List<FlightScheduleLegComplete>>       legs                        = field("legs",
            collectionType(List.class, simpleType(FlightScheduleLegComplete.class)));

    public static final DtoField<Time>                                  sta                         = field("sta", simpleType(Time.class));

    public static final DtoField<Time>                                  std                         = field("std", simpleType(Time.class));

    /**
     * Enum-typed properties such as flightType and state are described with simpleType over the
     * enum class.
     */
    public static final DtoField<FlightTypeE>                           flightType                  = field("flightType", simpleType(FlightTypeE.class));

    public static final DtoField<PeriodComplete>                        period                      = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<ModificationStateE>                    state                       = field("state", simpleType(ModificationStateE.class));

    public static final DtoField<Boolean>                               autoCheckout                = field("autoCheckout", simpleType(Boolean.class));

    public static final DtoField<FlightCategoryComplete>                category                    = field("category",
            simpleType(FlightCategoryComplete.class));

    public static final DtoField<Integer>                               number                      = field("number", simpleType(Integer.class));

    public static final DtoField<String>                                shortFlightCode             = field("shortFlightCode", simpleType(String.class));

    public static final DtoField<Boolean>                               excludeFromKitchenForecast  = field("excludeFromKitchenForecast",
            simpleType(Boolean.class));

    public static final DtoField<Time>                                  kitchenReadyTime            = field("kitchenReadyTime", simpleType(Time.class));

    /**
     * From here on, the constants follow the fields FlightScheduleComplete declares, in the same
     * order.
     */
    public static final DtoField<Integer>                               returnDay                   = field("returnDay", simpleType(Integer.class));

    public static final DtoField<List<StowingListConfigurationComplete>> stowingLists                 = field("stowingLists",
            collectionType(List.class, simpleType(StowingListConfigurationComplete.class)));

    public static final DtoField<BasicLogComplete>                      log                         = field("log", simpleType(BasicLogComplete.class));

    public static final DtoField<List<HandlingCostComplete>>            handlingCosts               = field("handlingCosts",
            collectionType(List.class, simpleType(HandlingCostComplete.class)));

    public static final DtoField<Boolean>                               upliftCount                 = field("upliftCount", simpleType(Boolean.class));

    public static final DtoField<String>                                defaultGate                 = field("defaultGate", simpleType(String.class));

    public static final DtoField<AirportComplete>                       deliveryAirport             = field("deliveryAirport",
            simpleType(AirportComplete.class));

    /**
     * labelLayout, specialMealLayout, deliverySlipSheet and sealLabelLayout all have the
     * ReportFileComplete type, so the generic type cannot tell them apart; only the name string
     * does.
     */
    public static final DtoField<ReportFileComplete>                    labelLayout                 = field("labelLayout",
            simpleType(ReportFileComplete.class));

    public static final DtoField<ReportFileComplete>                    specialMealLayout           = field("specialMealLayout",
            simpleType(ReportFileComplete.class));

    public static final DtoField<ReportFileComplete>                    deliverySlipSheet           = field("deliverySlipSheet",
            simpleType(ReportFileComplete.class));

    public static final DtoField<String>                                crewRemark                  = field("crewRemark", simpleType(String.class));

    public static final DtoField<List<AdditionalOrderTemplateComplete>> additionalOrders            = field("additionalOrders",
            collectionType(List.class, simpleType(AdditionalOrderTemplateComplete.class)));

    public static final DtoField<Boolean>                               fillUpTrays                 = field("fillUpTrays", simpleType(Boolean.class));

    public static final DtoField<HaulTypeComplete>                      haulType                    = field("haulType", simpleType(HaulTypeComplete.class));

    public static final DtoField<Boolean>                               loadFlightToHandheld        = field("loadFlightToHandheld",
            simpleType(Boolean.class));

    public static final DtoField<ContactComplete>                       deliveryContact             = field("deliveryContact",
            simpleType(ContactComplete.class));

    /**
     * staLeg and stdLeg appear even though FlightScheduleComplete keeps them out of XML, because
     * this model describes the DTO's fields rather than its XML form.
     */
    public static final DtoField<FlightScheduleLegComplete>             staLeg                      = field("staLeg",
            simpleType(FlightScheduleLegComplete.class));

    public static final DtoField<FlightScheduleLegComplete>             stdLeg                      = field("stdLeg",
            simpleType(FlightScheduleLegComplete.class));

    /**
     * The key fields are listed as well, so both the leg references and the keys that carry them
     * through XML can be addressed.
     */
    public static final DtoField<Long>                                  staLegId                    = field("staLegId", simpleType(Long.class));

    public static final DtoField<Long>                                  stdLegId                    = field("stdLegId", simpleType(Long.class));

    public static final DtoField<Boolean>                               fillEmptyEquipments         = field("fillEmptyEquipments", simpleType(Boolean.class));

    public static final DtoField<ReportFileComplete>                    sealLabelLayout             = field("sealLabelLayout",
            simpleType(ReportFileComplete.class));

    public static final DtoField<Boolean>                               transitDelivery             = field("transitDelivery", simpleType(Boolean.class));

    public static final DtoField<Boolean>                               ignoreCustomerLabelConfig   = field("ignoreCustomerLabelConfig",
            simpleType(Boolean.class));

    /**
     * The compiler does not check the name strings against FlightScheduleComplete, so a renamed
     * field there leaves a stale string here unless both are changed together.
     */
    public static final DtoField<RestaurantComplete>                    restaurant                  = field("restaurant", simpleType(RestaurantComplete.class));

    /**
     * Private constructor on a final class, so the class is never instantiated or extended; only
     * its static constants are used.
     */
    private FlightScheduleComplete_() {
    }

}
