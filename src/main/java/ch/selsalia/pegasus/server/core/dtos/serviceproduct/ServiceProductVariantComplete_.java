/*
 * Metamodel for ServiceProductVariantComplete: one typed DtoField constant per property, each
 * built by DtoModelFactory.field from the property name and a type descriptor. Code can name a
 * property through these constants with its value type carried by the generics instead of a bare
 * string. The name strings must match the DTO's field names exactly.
 */
package ch.selsalia.pegasus.server.core.dtos.serviceproduct;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ServiceProductVariantComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are declared in neither ServiceProductVariantComplete nor
     * ServiceProductVariantReference; they describe properties higher in the hierarchy, where the
     * Reference constructor hands id to ADTO.
     */
    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<PeriodComplete> validityPeriod = field("validityPeriod", simpleType(PeriodComplete.class));

    /**
     * Listed even though the DTO keeps this field out of XML, because the metamodel covers
     * properties regardless of how they serialize.
     */
    public final static DtoField<ServiceProductComplete> serviceProduct = field("serviceProduct", simpleType(ServiceProductComplete.class));

    public final static DtoField<Long> serviceProductId = field("serviceProductId", simpleType(Long.class));

    public final static DtoField<Integer> serviceProductNumber = field("serviceProductNumber", simpleType(Integer.class));

    public final static DtoField<String> name = field("name", simpleType(String.class));

    public final static DtoField<String> customerProductNumber = field("customerProductNumber", simpleType(String.class));

    public final static DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

    public final static DtoField<PriceComplete> salesPrice = field("salesPrice", simpleType(PriceComplete.class));

    /**
     * List properties use collectionType, which pairs the List container with a simpleType for the
     * element class.
     */
    public final static DtoField<List<TaxRateComplete>> taxRates = field("taxRates", collectionType(List.class, simpleType(TaxRateComplete.class)));

    public final static DtoField<AirportComplete> deliveryAirport = field("deliveryAirport", simpleType(AirportComplete.class));

    public final static DtoField<List<RecipeComplete>> usedRecipes = field("usedRecipes", collectionType(List.class, simpleType(RecipeComplete.class)));

    /**
     * The class holds only static constants, so the private constructor prevents instances.
     */
    private ServiceProductVariantComplete_() {
    }

}
