/*
 * Static metamodel naming the three Double coordinates x, y and z of the 3D coordinate DTO; the
 * private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class Coordinate3dComplete_ extends DtoModelFactory {

	private Coordinate3dComplete_() {
	}

	public static final DtoField<Double> x = field("x", simpleType(Double.class));

	public static final DtoField<Double> y = field("y", simpleType(Double.class));

	public static final DtoField<Double> z = field("z", simpleType(Double.class));

}
