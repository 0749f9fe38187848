/*
 * Declares typed, named property descriptors for a preparation-group DTO. Each one is built once
 * at class load through DtoModelFactory's field and simpleType helpers. Every string literal must
 * match the property it describes, because the descriptor carries only that name and its Java
 * type.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PreparationGroupComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<String> code = field("code", simpleType(String.class));

    public static final DtoField<String> description = field("description", simpleType(String.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    /**
     * duration is described as a single nested TimeDurationComplete value, not as a collection.
     */
    public static final DtoField<TimeDurationComplete> duration = field("duration", simpleType(TimeDurationComplete.class));

    private PreparationGroupComplete_() {
    }

}
