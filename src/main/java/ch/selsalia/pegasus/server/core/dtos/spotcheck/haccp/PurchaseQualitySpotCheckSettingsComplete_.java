/*
 * Typed metamodel for the spot-check settings DTO, listing the identity constants, the two Boolean
 * switches, and the nested timer and e-mail settings. Each is created through the inherited field
 * and simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PurchaseQualitySpotCheckSettingsComplete_ extends DtoModelFactory {


    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Boolean> useSpotCheck = field("useSpotCheck", simpleType(Boolean.class));

    /**
     * The nested settings DTOs get simpleType descriptors, so each is described as a single value,
     * not a collection.
     */
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
            simpleType(TimerServiceSettingsComplete.class));

    /**
     * The property string is mailDataExchangeSettings, matching the DTO field name rather than its
     * type name.
     */
    public static final DtoField<EMailDataExchangeSettingsComplete> mailDataExchangeSettings = field("mailDataExchangeSettings",
            simpleType(EMailDataExchangeSettingsComplete.class));

    public static final DtoField<Boolean> autoGenerate = field("autoGenerate", simpleType(Boolean.class));


    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private PurchaseQualitySpotCheckSettingsComplete_() {
    }

}
