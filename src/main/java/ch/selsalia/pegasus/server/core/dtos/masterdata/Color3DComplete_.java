/*
 * Declares descriptors for the three colour components of the 3D colour DTO. Unlike most holders
 * here, it has no id or deletion bookkeeping fields.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

@SuppressWarnings("unused")
public final class Color3DComplete_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

    /**
     * Each component is typed Double; no range is enforced by the descriptor itself.
     */
    public static final DtoField<Double> blue = field("blue", simpleType(Double.class));
    public static final DtoField<Double> green = field("green", simpleType(Double.class));
    public static final DtoField<Double> red = field("red", simpleType(Double.class));

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private Color3DComplete_() {
	// nop
    }

}
