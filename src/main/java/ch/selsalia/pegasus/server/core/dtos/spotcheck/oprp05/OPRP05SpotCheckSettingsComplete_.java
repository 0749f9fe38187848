/*
 * Static metamodel for OPRP05SpotCheckSettingsComplete, with one typed DtoField constant per bound
 * property. Each constant is built by the inherited field factory from the property's name and a
 * simpleType descriptor. The name strings match the DTO's field names exactly, so a renamed field
 * must be renamed in both places.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class OPRP05SpotCheckSettingsComplete_ extends DtoModelFactory {
    /**
     * clientOId and id are not declared in the settings DTO; they come from its ADTO base.
     */
    public static final DtoField<Long>                                            clientOId                = field("clientOId",
                                                                                                                   simpleType(Long.class));
    public static final DtoField<Long>                                            id                       = field("id",
                                                                                                                   simpleType(Long.class));
    public static final DtoField<Boolean>                                         useSpotCheck             = field("useSpotCheck",
                                                                                                                   simpleType(Boolean.class));
    /**
     * The nested timer and e-mail settings are typed with their Complete DTOs, the same types the
     * settings DTO stores.
     */
    public static final DtoField<TimerServiceSettingsComplete>                    timerServiceSettings     = field("timerServiceSettings",
                                                                                                                   simpleType(TimerServiceSettingsComplete.class));
    public static final DtoField<EMailDataExchangeSettingsComplete>               mailDataExchangeSettings = field("mailDataExchangeSettings",
                                                                                                                    simpleType(EMailDataExchangeSettingsComplete.class));
    /**
     * Constants carry only a name and a type; the false defaults for useSpotCheck and autoGenerate
     * are set in the DTO, not here.
     */
    public static final DtoField<Boolean>                                         autoGenerate             = field("autoGenerate",
                                                                                                                   simpleType(Boolean.class));
    public static final DtoField<Boolean>                                         runSpotCheckSameDay      = field("runSpotCheckSameDay",
                                                                                                                   simpleType(Boolean.class));

    /**
     * Private constructor: this holder only exposes static constants.
     */
    private OPRP05SpotCheckSettingsComplete_() {
    }
}
