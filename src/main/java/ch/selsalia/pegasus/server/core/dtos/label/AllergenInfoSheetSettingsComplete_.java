/*
 * Provides typed static handles to each property of AllergenInfoSheetSettingsComplete, built with
 * the field and simpleType helpers inherited from DtoModelFactory, so code can refer to a property
 * by a constant instead of a raw string.
 */
package ch.selsalia.pegasus.server.core.dtos.label;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AllergenInfoSheetSettingsComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are not declared in AllergenInfoSheetSettingsComplete itself, which extends
     * ADTO, yet they are listed here alongside its own fields.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * Each string must equal the DTO field name exactly, and each type argument must match the
     * field's declared type. If a field is renamed in the DTO and the string here is not changed,
     * the constant names a property that no longer exists.
     */
    public static final DtoField<String> disclaimer = field("disclaimer", simpleType(String.class));

    public static final DtoField<Boolean> showImages = field("showImages", simpleType(Boolean.class));

    public static final DtoField<String> defaultNoAllergenSymbol = field("defaultNoAllergenSymbol", simpleType(String.class));

    public static final DtoField<String> defaultNotApprovedArticleText = field("defaultNotApprovedArticleText", simpleType(String.class));

    public static final DtoField<Integer> allergenCodeDescriptionPrintCount = field("allergenCodeDescriptionPrintCount", simpleType(Integer.class));

    public static final DtoField<Boolean> showDraftOnGroupedSheet = field("showDraftOnGroupedSheet", simpleType(Boolean.class));

    public static final DtoField<Boolean> showDraftOnDetailedSheet = field("showDraftOnDetailedSheet", simpleType(Boolean.class));

    public static final DtoField<Boolean> useProductAllergenDeclaration = field("useProductAllergenDeclaration", simpleType(Boolean.class));

    public static final DtoField<Boolean> showAllergenTraces = field("showAllergenTraces", simpleType(Boolean.class));

    /**
     * The constructor is private, so the class is never instantiated and serves only its static
     * constants.
     */
    private AllergenInfoSheetSettingsComplete_() {
    }

}
