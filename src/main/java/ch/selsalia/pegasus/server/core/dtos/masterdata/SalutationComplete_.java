/*
 * Metamodel for SalutationComplete, listing typed handles for the id, client, soft-delete and
 * salutation properties; SalutationComplete declares only salutation itself, so the first five
 * describe properties held higher in its type hierarchy.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class SalutationComplete_ extends DtoModelFactory {

    private SalutationComplete_() { /* Nothing to do here */
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<String> salutation = field("salutation", simpleType(String.class));
}
