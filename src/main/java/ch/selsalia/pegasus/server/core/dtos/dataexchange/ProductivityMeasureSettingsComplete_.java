/*
 * Declares typed metamodel constants for ProductivityMeasureSettingsComplete. Each is built with
 * the inherited field and simpleType methods, so other code can name a property through a constant
 * that carries both its name and its Java type instead of a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductivityMeasureSettingsComplete_ extends DtoModelFactory {

    /**
     * The string names match the property names, as the last five show against the DTO's fields;
     * clientOId and id are not declared in ProductivityMeasureSettingsComplete itself.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Boolean> useProductivityMeasure = field("useProductivityMeasure",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> autoGenerateMeasure = field("autoGenerateMeasure", simpleType(Boolean.class));
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
            simpleType(TimerServiceSettingsComplete.class));
    public static final DtoField<String> errorNotificationAddress = field("errorNotificationAddress",
            simpleType(String.class));
    public static final DtoField<String> notificationAddress = field("notificationAddress", simpleType(String.class));

    private ProductivityMeasureSettingsComplete_() {

        // never called, static class.
    }

}
