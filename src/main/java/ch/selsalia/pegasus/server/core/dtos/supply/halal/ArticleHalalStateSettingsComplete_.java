/*
 * Static metamodel of typed field handles, each built with the inherited field and simpleType
 * factories to pair a property name with its Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.supply.halal;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleHalalStateSettingsComplete_ extends DtoModelFactory {

    /**
     * Lists clientOId and id as Long fields besides the three declared in the DTO class.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Boolean> useAutoCheck = field("useAutoCheck", simpleType(Boolean.class));

    public static final DtoField<TimerServiceSettingsComplete> halalStateTimer = field("halalStateTimer",
            simpleType(TimerServiceSettingsComplete.class));

    public static final DtoField<String> mailRecipients = field("mailRecipients", simpleType(String.class));


    /**
     * Private constructor, so the class is used only through its constants.
     */
    private ArticleHalalStateSettingsComplete_() {
    }

}
