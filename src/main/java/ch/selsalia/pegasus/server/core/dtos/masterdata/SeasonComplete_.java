/*
 * Metamodel for SeasonComplete: typed handles for the id, client and soft-delete properties, plus
 * the season's own code, name and sequenceNumber.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class SeasonComplete_ extends DtoModelFactory {

    private SeasonComplete_() { /* Nothing to do here */
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<String> code = field("code", simpleType(String.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    /**
     * Boxed Integer, matching the DTO field, so null is a possible value; SeasonComplete.compareTo
     * then treats that season as equal to any other.
     */
    public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
}
