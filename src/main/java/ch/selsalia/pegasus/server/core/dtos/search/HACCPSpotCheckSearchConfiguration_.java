/*
 * Static metamodel for HACCPSpotCheckSearchConfiguration: typed DtoField constants named after its
 * name, period, valid and haccpSystem fields, plus the shared locations list.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class HACCPSpotCheckSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> locations = field(
			"locations",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete> period = field("period",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete.class));

	public static final DtoField<java.lang.Boolean> valid = field("valid", simpleType(java.lang.Boolean.class));

	/**
	 * haccpSystem appears here like any other flag, although the configuration class also accepts
	 * it as a constructor argument; this descriptor records only its name and Boolean type.
	 */
	public static final DtoField<java.lang.Boolean> haccpSystem = field("haccpSystem", simpleType(java.lang.Boolean.class));

	private HACCPSpotCheckSearchConfiguration_() {
	}

}
