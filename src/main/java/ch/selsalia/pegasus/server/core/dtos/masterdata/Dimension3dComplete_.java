/*
 * Static metamodel for a three-dimensional size, with one Double descriptor each for depth, height
 * and width and, unlike its neighbours, no id or deletion descriptors.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class Dimension3dComplete_ extends DtoModelFactory {

	private Dimension3dComplete_() {

	}

	public static final DtoField<java.lang.Double> depth = field("depth", simpleType(java.lang.Double.class));

	public static final DtoField<java.lang.Double> height = field("height", simpleType(java.lang.Double.class));

	public static final DtoField<java.lang.Double> width = field("width", simpleType(java.lang.Double.class));

}
