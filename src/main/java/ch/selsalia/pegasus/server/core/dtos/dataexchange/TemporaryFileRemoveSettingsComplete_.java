/*
 * Declares the field descriptors for TemporaryFileRemoveSettingsComplete. Each name string matches
 * a DTO field, and each type matches that field's declared type.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TemporaryFileRemoveSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId =
            field("clientOId",
                    simpleType(Long.class));
    public static final DtoField<Long> id =
            field("id",
                    simpleType(Long.class));
    public static final DtoField<Boolean> useTemporaryFileRemoveInterface =
            field("useTemporaryFileRemoveInterface",
                    simpleType(Boolean.class));
    /**
     * The nested timer settings DTO is described as a single value through simpleType.
     */
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings =
            field("timerServiceSettings",
                    simpleType(TimerServiceSettingsComplete.class));
    public static final DtoField<Boolean> autoDeleteData =
            field("autoDeleteData",
                    simpleType(Boolean.class));
    public static final DtoField<String> removeDirectory =
            field("removeDirectory",
                    simpleType(String.class));
    /**
     * The name keeps the spelling "intervall" because it must match the DTO field name exactly.
     */
    public static final DtoField<Integer> intervall =
            field("intervall",
                    simpleType(Integer.class));

    private TemporaryFileRemoveSettingsComplete_() {
    }

}
