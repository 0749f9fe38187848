/*
 * Lists the fields of BeeKeeperSettingsComplete as typed, name-keyed constants built with the
 * DtoModelFactory helpers, in the DTO's field order after clientOId and id; the class holds only
 * these statics.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class BeeKeeperSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Boolean> active = field("active", simpleType(Boolean.class));

    public static final DtoField<String> restEndpoint = field("restEndpoint", simpleType(String.class));

    /**
     * The token is described as a single value of type EncryptedStringComplete, through the same
     * simpleType call used for the scalar fields.
     */
    public static final DtoField<EncryptedStringComplete> bearerToken =
            field("bearerToken", simpleType(EncryptedStringComplete.class));

    public static final DtoField<String> errorNotification = field("errorNotification", simpleType(String.class));

    private BeeKeeperSettingsComplete_() {
    }

}
