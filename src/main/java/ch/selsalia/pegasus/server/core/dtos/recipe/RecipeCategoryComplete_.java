/*
 * Typed field descriptors for RecipeCategoryComplete, covering subCategories and the fields
 * declared in RecipeCategoryLight, each built from a name and a type through
 * DtoModelFactory.field.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * DtoModelFactory for RecipeCategoryComplete
 */
public final class RecipeCategoryComplete_ extends DtoModelFactory {

    private RecipeCategoryComplete_() {
        // Nothing to do here
    }

    /**
     * deleteTime, deleteUser, isDeleted, clientOId and id are not declared in RecipeCategoryLight
     * or RecipeCategoryComplete, yet they get descriptors here next to those classes' fields.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    /**
     * Typed as RecipeCategoryComplete, matching the parent field in RecipeCategoryLight, even
     * though that field is XmlTransient.
     */
    public static final DtoField<RecipeCategoryComplete> parent = field("parent", simpleType(RecipeCategoryComplete.class));
    public static final DtoField<Long> parentCategoryId = field("parentCategoryId", simpleType(Long.class));
    public static final DtoField<Boolean> display = field("display", simpleType(Boolean.class));
    public static final DtoField<String> code = field("code", simpleType(String.class));
    /**
     * Both list fields use collectionType(List.class, ...), so the descriptor also carries the
     * element type.
     */
    public static final DtoField<List<RecipeCookingWasteVariantComplete>> cookingWaste = field("cookingWaste", collectionType(List.class, simpleType(RecipeCookingWasteVariantComplete.class)));
    public static final DtoField<List<RecipeCategoryComplete>> subCategories = field("subCategories", collectionType(List.class, simpleType(RecipeCategoryComplete.class)));

}
