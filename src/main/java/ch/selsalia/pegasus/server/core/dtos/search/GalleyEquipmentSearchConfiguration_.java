/*
 * Static metamodel for GalleyEquipmentSearchConfiguration, with one typed DtoField per searchable
 * property, named exactly like its fields positionCode, containsSalesOnBoardProducts, flight and
 * referenceTimestamp.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class GalleyEquipmentSearchConfiguration_ extends DtoModelFactory {

	/**
	 * locations is described as a List of LocationComplete even though
	 * GalleyEquipmentSearchConfiguration declares no field of that name.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> locations = field(
			"locations",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	public static final DtoField<java.lang.String> positionCode = field("positionCode", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.Boolean> containsSalesOnBoardProducts = field("containsSalesOnBoardProducts",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference> flight = field("flight",
			simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference.class));

	public static final DtoField<java.sql.Timestamp> referenceTimestamp = field("referenceTimestamp",
			simpleType(java.sql.Timestamp.class));

	/**
	 * The private constructor keeps this a holder of static constants only.
	 */
	private GalleyEquipmentSearchConfiguration_() {
	}

}
