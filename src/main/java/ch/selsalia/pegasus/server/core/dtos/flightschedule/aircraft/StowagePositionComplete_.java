/*
 * Static metamodel for StowagePositionComplete, with typed DtoField constants for clientOId, id
 * and each stowage position property. All are plain simpleType entries, since the DTO has no list
 * properties. The type constant is named after the DTO field, not after the stowagePositionType
 * target given in its DTOField annotation, so lookups through this class use the DTO-side names.
 * Each string must match the field name in StowagePositionComplete, so a rename there has to be
 * repeated here.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft;

import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StowagePositionComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field( "clientOId", simpleType( Long.class ) );
	public static final DtoField<Long> id = field( "id", simpleType( Long.class ) );
	public static final DtoField<String> code = field( "code", simpleType( String.class ) );
	public static final DtoField<Dimension3dComplete> dimension = field( "dimension", simpleType( Dimension3dComplete.class ) );
	public static final DtoField<Coordinate3dComplete> location = field( "location", simpleType( Coordinate3dComplete.class ) );
	public static final DtoField<GalleyEquipmentTypeComplete> defaultGalleyEquipmentType = field( "defaultGalleyEquipmentType", simpleType( GalleyEquipmentTypeComplete.class ) );
	public static final DtoField<StowagePositionTypeComplete> type = field( "type", simpleType( StowagePositionTypeComplete.class ) );
	public static final DtoField<GalleyEquipmentSystemComplete> equipmentSystem = field( "equipmentSystem", simpleType( GalleyEquipmentSystemComplete.class ) );

	/**
	 * Private so this holder of constants cannot be instantiated.
	 */
	private StowagePositionComplete_() {
	}

}
