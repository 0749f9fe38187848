/*
 * Static metamodel for AircraftComplete, with one typed DtoField constant per property, built
 * through the inherited field, simpleType and collectionType helpers so that code can refer to a
 * property by a checked constant instead of a bare string. It also lists the inherited properties:
 * clientOId, id, the deletion fields and everything from AircraftLight, plus galleys. Each string
 * must match the property name exactly, so renaming a field in the DTO means changing its string
 * here.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class AircraftComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field( "clientOId", simpleType( Long.class ) );
	public static final DtoField<Long> id = field( "id", simpleType( Long.class ) );
	public static final DtoField<Timestamp> deleteTime = field( "deleteTime", simpleType( Timestamp.class ) );
	public static final DtoField<UserReference> deleteUser = field( "deleteUser", simpleType( UserReference.class ) );
	public static final DtoField<Boolean> isDeleted = field( "isDeleted", simpleType( Boolean.class ) );
	public static final DtoField<Integer> number = field( "number", simpleType( Integer.class ) );
	public static final DtoField<AircraftTypeComplete> type = field( "type", simpleType( AircraftTypeComplete.class ) );
	public static final DtoField<CustomerLight> customer = field( "customer", simpleType( CustomerLight.class ) );
	public static final DtoField<String> description = field( "description", simpleType( String.class ) );
	public static final DtoField<String> matriculation = field( "matriculation", simpleType( String.class ) );
	/**
	 * List-valued properties use collectionType wrapped around the element type, so the constant's
	 * generic type carries both List and the element class.
	 */
	public static final DtoField<List<SeatConfigurationComplete>> seatConfigurations = field( "seatConfigurations", collectionType( List.class, simpleType( SeatConfigurationComplete.class ) ) );
	public static final DtoField<GalleyEquipmentSystemComplete> equipmentSystem = field( "equipmentSystem", simpleType( GalleyEquipmentSystemComplete.class ) );
	public static final DtoField<List<GalleyLoadConfigurationComplete>> loadConfigurations = field( "loadConfigurations", collectionType( List.class, simpleType( GalleyLoadConfigurationComplete.class ) ) );
	public static final DtoField<List<GalleyComplete>> galleys = field( "galleys", collectionType( List.class, simpleType( GalleyComplete.class ) ) );

	/**
	 * The class only holds static constants and is not meant to be instantiated.
	 */
	private AircraftComplete_() {
	}

}
