/*
 * Property descriptors for ProductionScalingTypeComplete. code, description, baseUnit and variants
 * match its fields, while the identity and deletion entries are not declared in that class itself.
 * baseUnit is described as a simple UnitComplete value.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ProductionScalingTypeComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<String> code = field("code", simpleType(String.class));

    public static final DtoField<String> description = field("description", simpleType(String.class));

    public static final DtoField<UnitComplete> baseUnit = field("baseUnit", simpleType(UnitComplete.class));

    /**
     * variants is a collection descriptor: collectionType of List with
     * ProductionScalingTypeVariantComplete elements, matching the declared
     * DtoField<List<ProductionScalingTypeVariantComplete>>.
     */
    public static final DtoField<List<ProductionScalingTypeVariantComplete>> variants = field("variants",
            collectionType(List.class, simpleType(ProductionScalingTypeVariantComplete.class)));

    private ProductionScalingTypeComplete_() {
    }

}
