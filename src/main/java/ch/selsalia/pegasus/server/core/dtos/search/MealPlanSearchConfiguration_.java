/*
 * Describes the fields of MealPlanSearchConfiguration as typed DtoField constants, each built once
 * at class load by the inherited field factory from a name string and a type descriptor. Each
 * string repeats a field name of the configuration class and each type parameter matches that
 * field's type. Renaming or retyping a field there therefore leaves its entry here out of step.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MealPlanSearchConfiguration_ extends DtoModelFactory {
    /**
     * locations is described with collectionType over a List of LocationComplete; it is the only
     * entry here that is not a simpleType.
     */
    public static final DtoField<List<LocationComplete>> locations =
            field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
    public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));
    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
    public static final DtoField<Boolean> hasWarnings = field("hasWarnings", simpleType(Boolean.class));
    public static final DtoField<Boolean> searchFillUp = field("searchFillUp", simpleType(Boolean.class));
    public static final DtoField<ProductCatalogReference> productCatalog =
            field("productCatalog", simpleType(ProductCatalogReference.class));

    /**
     * Private so the class is never instantiated; it is used only through its static constants.
     */
    private MealPlanSearchConfiguration_() {

    }
}
