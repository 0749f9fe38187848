/*
 * Static metamodel for AircraftLight, with one typed DtoField constant per property, including the
 * clientOId, id and deletion fields inherited from its superclasses. It matches AircraftComplete_
 * except that it has no galleys constant, which mirrors the one property AircraftComplete adds.
 * The constants are created once, when the class loads, through the inherited helpers. Each string
 * must equal the DTO property name it describes, so a rename in AircraftLight must be repeated
 * here and in AircraftComplete_.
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

public final class AircraftLight_ extends DtoModelFactory {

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
	 * The two list properties are described by collectionType with List as the container and the
	 * element class inside, giving a DtoField typed as the full generic list.
	 */
	public static final DtoField<List<SeatConfigurationComplete>> seatConfigurations = field( "seatConfigurations", collectionType( List.class, simpleType( SeatConfigurationComplete.class ) ) );
	public static final DtoField<GalleyEquipmentSystemComplete> equipmentSystem = field( "equipmentSystem", simpleType( GalleyEquipmentSystemComplete.class ) );
	public static final DtoField<List<GalleyLoadConfigurationComplete>> loadConfigurations = field( "loadConfigurations", collectionType( List.class, simpleType( GalleyLoadConfigurationComplete.class ) ) );

	/**
	 * Private so this holder of constants is not instantiated.
	 */
	private AircraftLight_() {
	}

}
