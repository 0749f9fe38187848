/*
 * Typed descriptors for the properties of one scaling step. They cover the clientOId and id
 * identifiers and three Double values, fromAmount, toAmount and weight, all registered through
 * simpleType. The private constructor at the end keeps the class a static holder only.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductionScalingTypeStepComplete_ extends DtoModelFactory {

    /**
     * The clientOId property.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    /**
     * The id property.
     */
    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * The fromAmount property.
     */
    public static final DtoField<Double> fromAmount = field("fromAmount", simpleType(Double.class));

    /**
     * The toAmount property.
     */
    public static final DtoField<Double> toAmount = field("toAmount", simpleType(Double.class));

    /**
     * The weight property.
     */
    public static final DtoField<Double> weight = field("weight", simpleType(Double.class));

    private ProductionScalingTypeStepComplete_() {
    }

}
