/*
 * Static metamodel for GalleyComplete, with typed DtoField constants for clientOId and id and for
 * each galley property; the two lists are described through collectionType. Unlike the aircraft
 * metamodels it has no deletion fields, since GalleyComplete extends ADTO rather than
 * ADeletableDTO. Every string must match the property name in GalleyComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class GalleyComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field( "clientOId", simpleType( Long.class ) );
	public static final DtoField<Long> id = field( "id", simpleType( Long.class ) );
	public static final DtoField<List<CabinClassComplete>> cabinClasses = field( "cabinClasses", collectionType( List.class, simpleType( CabinClassComplete.class ) ) );
	public static final DtoField<String> code = field( "code", simpleType( String.class ) );
	public static final DtoField<String> doorway = field( "doorway", simpleType( String.class ) );
	public static final DtoField<List<StowagePositionSpecificationComplete>> stowagePositionSpecifications = field( "stowagePositionSpecifications", collectionType( List.class, simpleType( StowagePositionSpecificationComplete.class ) ) );
	public static final DtoField<PegasusFileComplete> galleySVG = field( "galleySVG", simpleType( PegasusFileComplete.class ) );

	/**
	 * Private to block instantiation.
	 */
	private GalleyComplete_() {
	}

}
