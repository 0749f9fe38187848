/*
 * Static metamodel for GuddThreeWayMatchSearchConfiguration, with one typed DtoField per field of
 * that class (number, period, importValidity and title) plus the shared locations list. The
 * constants are built once at class load and read statically.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class GuddThreeWayMatchSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> locations = field(
			"locations",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	/**
	 * Typed as java.lang.Integer to match the boxed number field of the configuration.
	 */
	public static final DtoField<java.lang.Integer> number = field("number", simpleType(java.lang.Integer.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete> period = field("period",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete.class));

	public static final DtoField<java.lang.Boolean> importValidity = field("importValidity",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.String> title = field("title", simpleType(java.lang.String.class));

	/**
	 * Private constructor, so the class is never instantiated.
	 */
	private GuddThreeWayMatchSearchConfiguration_() {
	}

}
