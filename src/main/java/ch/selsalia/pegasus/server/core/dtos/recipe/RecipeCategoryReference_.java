/*
 * Typed descriptors for the properties a category reference exposes: the client and database ids
 * plus the deletion markers, and nothing category-specific.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

/**
 * The constant names and strings must stay in step with the properties of RecipeCategoryReference,
 * since the descriptor is matched by that string.
 */
public final class RecipeCategoryReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    private RecipeCategoryReference_() {
        // hidden
    }

}
