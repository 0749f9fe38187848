/*
 * Metamodel for SpecialMenuTypeComplete: typed handles for id, client and the soft-delete
 * properties, for code and description, which SpecialMenuTypeComplete does not declare itself, and
 * for the two flags it does declare.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class SpecialMenuTypeComplete_ extends DtoModelFactory {

    private SpecialMenuTypeComplete_() {
        /* Nothing to do here */
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<String> code = field("code", simpleType(String.class));

    public static final DtoField<String> description = field("description", simpleType(String.class));

    /**
     * Both flag handles use Boolean to match the boxed fields, so a value read through them may be
     * null; only additional gets a FALSE default on the DTO.
     */
    public static final DtoField<Boolean> additional = field("additional", simpleType(Boolean.class));

    public static final DtoField<Boolean> loadForOnlySPMLOnInbound = field("loadForOnlySPMLOnInbound",
            simpleType(Boolean.class));
}
