/*
 * Typed metamodel for KnifeSpotCheckSettingsComplete, with one DtoField constant giving the name
 * and type of each settings property, including the two inherited identity properties.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.knife;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class KnifeSpotCheckSettingsComplete_ extends DtoModelFactory {

    /**
     * clientOId and id come from ADTO and are not declared in the settings class itself.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * The field initializers in the DTO play no part here; only the name and the Boolean type are
     * recorded.
     */
    public static final DtoField<Boolean> useSpotCheck = field("useSpotCheck", simpleType(Boolean.class));

    /**
     * The timer settings are typed as a single nested DTO, so simpleType is used rather than
     * collectionType.
     */
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings
        = field("timerServiceSettings", simpleType(TimerServiceSettingsComplete.class));

    public static final DtoField<Boolean> autoGenerate = field("autoGenerate", simpleType(Boolean.class));

    public static final DtoField<Timestamp> lastUpdate = field("lastUpdate", simpleType(Timestamp.class));

    public static final DtoField<Boolean> runSpotCheckSameDay = field("runSpotCheckSameDay", simpleType(Boolean.class));

    public static final DtoField<Boolean> notification = field("notification", simpleType(Boolean.class));

    public static final DtoField<String> notificationAddresses = field("notificationAddresses", simpleType(String.class));

    /**
     * Construction is blocked, so the static constants are the only way to use this class.
     */
    private KnifeSpotCheckSettingsComplete_() {
    }

}
