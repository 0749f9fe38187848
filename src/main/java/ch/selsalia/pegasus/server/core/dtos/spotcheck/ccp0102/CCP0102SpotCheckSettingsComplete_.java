/*
 * Names each property of CCP0102SpotCheckSettingsComplete as a typed DtoField constant, the two
 * identity fields first and then the settings fields in declaration order.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CCP0102SpotCheckSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * Each string must equal the DTO's Java field name, so a rename there has to be repeated here.
     */
    public static final DtoField<Boolean> useSpotCheck = field("useSpotCheck", simpleType(Boolean.class));
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings", simpleType(TimerServiceSettingsComplete.class));
    public static final DtoField<EMailDataExchangeSettingsComplete> mailDataExchangeSettings = field("mailDataExchangeSettings", simpleType(EMailDataExchangeSettingsComplete.class));
    public static final DtoField<Boolean> autoGenerate = field("autoGenerate", simpleType(Boolean.class));
    public static final DtoField<Boolean> runSpotCheckSameDay = field("runSpotCheckSameDay", simpleType(Boolean.class));

    /**
     * Private constructor; the class only holds constants.
     */
    private CCP0102SpotCheckSettingsComplete_() {
    }

}
