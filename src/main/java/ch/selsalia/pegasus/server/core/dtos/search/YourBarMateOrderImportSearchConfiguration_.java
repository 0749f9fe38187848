/*
 * Static metamodel for the order import search configuration, listing locations, number, period
 * and importValidity as typed field descriptors. Each name literal must match the property it
 * describes, because the string is the only link between the two.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class YourBarMateOrderImportSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> locations = field("locations",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	public static final DtoField<java.lang.Integer> number = field("number", simpleType(java.lang.Integer.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete> period = field("period",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete.class));

	public static final DtoField<java.lang.Boolean> importValidity = field("importValidity", simpleType(java.lang.Boolean.class));

	/**
	 * The private constructor ensures the class only holds constants.
	 */
	private YourBarMateOrderImportSearchConfiguration_() {
	}

}
