/*
 * Static field descriptors for a light view of a recipe category: deletion state, name, code,
 * display flag, a parent link and a list of cooking-waste variants. Each constant pairs a property
 * name with its Java type through the factory's field and type builders. Code can then name a
 * property by a typed constant rather than a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class RecipeCategoryLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    /**
     * The parent is typed as RecipeCategoryComplete, not the light type, so a path through this
     * descriptor reaches the complete category's properties.
     */
    public static final DtoField<RecipeCategoryComplete> parent = field("parent",
            simpleType(RecipeCategoryComplete.class));

    public static final DtoField<Long> parentCategoryId = field("parentCategoryId", simpleType(Long.class));

    public static final DtoField<Boolean> display = field("display", simpleType(Boolean.class));

    public static final DtoField<String> code = field("code", simpleType(String.class));

    /**
     * collectionType wraps the element descriptor, so the declared type is List of
     * RecipeCookingWasteVariantComplete rather than a single value.
     */
    public static final DtoField<List<RecipeCookingWasteVariantComplete>> cookingWaste = field("cookingWaste",
            collectionType(List.class, simpleType(RecipeCookingWasteVariantComplete.class)));

    /**
     * The class only holds static constants, so it is final and has a private constructor to stop
     * instances and subclasses.
     */
    private RecipeCategoryLight_() {
        // hidden
    }

}
