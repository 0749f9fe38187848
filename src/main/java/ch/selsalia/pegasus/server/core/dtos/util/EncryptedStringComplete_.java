/*
 * Static descriptors for the password DTO: clientOId, id and password, each a name paired with its
 * value type; the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EncryptedStringComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<String> password = field("password", simpleType(String.class));

    private EncryptedStringComplete_() {
    }

}
