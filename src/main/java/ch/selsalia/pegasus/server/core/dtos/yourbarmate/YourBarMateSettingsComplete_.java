/*
 * Provides a static, typed list of the property names of YourBarMateSettingsComplete. Each
 * constant pairs a name with its value type through the field and simpleType helpers of
 * DtoModelFactory. Other code can then refer to DTO properties through these constants instead of
 * raw strings.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class YourBarMateSettingsComplete_ extends DtoModelFactory {
    
    /**
     * clientOId and id have no matching field declared in YourBarMateSettingsComplete itself. Each
     * later constant matches one of that class's fields by name and type. The names are plain
     * string literals that the compiler does not check, so renaming a DTO field means editing its
     * literal here too.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Boolean> active = field("active", simpleType(Boolean.class));
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
    public static final DtoField<String> defaultFlightName = field("defaultFlightName", simpleType(String.class));
    public static final DtoField<StowingListTemplateLight> defaultAdHocStowing = field("defaultAdHocStowing", simpleType(StowingListTemplateLight.class));
    public static final DtoField<Boolean> processIncompleteFlights = field("processIncompleteFlights", simpleType(Boolean.class));
    public static final DtoField<Boolean> sendNotificationForIncompleteFlights = field("sendNotificationForIncompleteFlights", simpleType(Boolean.class));
    public static final DtoField<Boolean> sendNotificationForCompleteFlights = field("sendNotificationForCompleteFlights", simpleType(Boolean.class));
    public static final DtoField<String> notificationAddressesError = field("notificationAddressesError", simpleType(String.class));
    public static final DtoField<String> notificationAddressesSuccess = field("notificationAddressesSuccess", simpleType(String.class));

    /**
     * With the private constructor and the final modifier, the class cannot be instantiated or
     * subclassed. Only its static constants are meant to be used.
     */
    private YourBarMateSettingsComplete_() {
    }
    
}
