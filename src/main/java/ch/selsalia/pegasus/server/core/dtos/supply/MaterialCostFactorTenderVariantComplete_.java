/*
 * Static metamodel for MaterialCostFactorTenderVariantComplete, exposing its ids, the list of cost
 * factors, the validity period and the customer as typed DtoField constants.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MaterialCostFactorTenderVariantComplete_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * The only collection: a List described with MaterialCostFactorComplete elements, mirroring
     * the DTO field.
     */
    public final static DtoField<List<MaterialCostFactorComplete>> materialCostFactors = field("materialCostFactors", collectionType(
            List.class, simpleType(MaterialCostFactorComplete.class)));

    public final static DtoField<PeriodComplete> validityPeriod = field("validityPeriod", simpleType(PeriodComplete.class));

    /**
     * Uses CustomerLight, the same light type as the DTO field.
     */
    public final static DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

    private MaterialCostFactorTenderVariantComplete_() {
    }

}
