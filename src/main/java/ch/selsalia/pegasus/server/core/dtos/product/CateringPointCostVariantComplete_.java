/*
 * Lists static field descriptors for CateringPointCostVariantComplete, each pairing a field name
 * with a type descriptor, and the private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CateringPointCostVariantComplete_ extends DtoModelFactory {
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod", simpleType(PeriodComplete.class));
    public static final DtoField<QuantityComplete> yield = field("yield", simpleType(QuantityComplete.class));
    /**
     * Unlike the simple-typed entries, this one is described as a List collection whose elements
     * are CateringPointCostComplete.
     */
    public static final DtoField<List<CateringPointCostComplete>> cateringPoints =
            field("cateringPoints", collectionType(List.class, simpleType(CateringPointCostComplete.class)));

    private CateringPointCostVariantComplete_() {
    }
}
