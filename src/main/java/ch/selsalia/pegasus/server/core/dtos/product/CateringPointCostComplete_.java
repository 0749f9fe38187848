/*
 * Lists static field descriptors for CateringPointCostComplete, one per declared field plus
 * clientOId and id, each built by the inherited field helper from a name string and a type
 * descriptor. Every entry, including the referenced cost center, cabin class and scaling type, is
 * described with simpleType. The class cannot be instantiated because its only constructor is
 * private.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CateringPointCostComplete_ extends DtoModelFactory {
        public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
        public static final DtoField<Long> id = field("id", simpleType(Long.class));
        /**
         * The name string equals the field name declared in CateringPointCostComplete, and the
         * generic parameter repeats the class passed to simpleType.
         */
        public static final DtoField<InternalCostCenterComplete> costCenter = field("costCenter",
                        simpleType(InternalCostCenterComplete.class));
        public static final DtoField<Double> points = field("points", simpleType(Double.class));
        public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass",
                        simpleType(CabinClassComplete.class));
        public static final DtoField<Double> loadFactor = field("loadFactor", simpleType(Double.class));
        public static final DtoField<Integer> fromAmount = field("fromAmount", simpleType(Integer.class));
        public static final DtoField<Integer> toAmount = field("toAmount", simpleType(Integer.class));
        public static final DtoField<ProductionScalingTypeComplete> scalingType = field("scalingType",
                        simpleType(ProductionScalingTypeComplete.class));
        /**
         * These Boolean descriptors carry no default, since the true and false defaults live only
         * in the DTO's initializers.
         */
        public static final DtoField<Boolean> linearCosts = field("linearCosts", simpleType(Boolean.class));
        public static final DtoField<Boolean> preProcess = field("preProcess", simpleType(Boolean.class));

        private CateringPointCostComplete_() {
        }
}
