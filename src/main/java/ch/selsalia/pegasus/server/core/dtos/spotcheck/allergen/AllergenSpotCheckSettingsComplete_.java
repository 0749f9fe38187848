/*
 * Typed descriptors for the properties of AllergenSpotCheckSettingsComplete plus clientOId and id,
 * all built with simpleType, including the two nested settings DTOs.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AllergenSpotCheckSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Boolean> useSpotCheck = field("useSpotCheck", simpleType(Boolean.class));
    /**
     * Each nested settings DTO is a single object, so simpleType is enough and collectionType is
     * not needed.
     */
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
            simpleType(TimerServiceSettingsComplete.class));
    public static final DtoField<EMailDataExchangeSettingsComplete> mailDataExchangeSettings = field("mailDataExchangeSettings",
            simpleType(EMailDataExchangeSettingsComplete.class));
    /**
     * field receives only a name and a type, so the DTO's false default is not recorded here.
     */
    public static final DtoField<Boolean> autoGenerate = field("autoGenerate", simpleType(Boolean.class));

    /**
     * Private so that no instance is made.
     */
    private AllergenSpotCheckSettingsComplete_() {
    }
}
