/*
 * Exposes typed, named field descriptors for KumaUptimeSettingsComplete, built once at class
 * initialization by the inherited field and simpleType calls. The private constructor means the
 * class is used only through its constants.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class KumaUptimeSettingsComplete_ extends DtoModelFactory {

    private KumaUptimeSettingsComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Boolean> useKumaUptime = field("useKumaUptime", simpleType(Boolean.class));

    /**
     * The string must equal the field name in KumaUptimeSettingsComplete, including the upper-case
     * URL and the trailing digit.
     */
    public static final DtoField<String> publishURL1 = field("publishURL1", simpleType(String.class));

    public static final DtoField<String> publishURL2 = field("publishURL2", simpleType(String.class));

    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
            simpleType(TimerServiceSettingsComplete.class));

}
