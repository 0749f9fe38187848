/*
 * Static metamodel for CabinClassNameMappingComplete. Each constant pairs a property name string
 * with its Java type through the inherited field and simpleType factory methods, giving callers a
 * typed handle instead of a raw string.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CabinClassNameMappingComplete_ extends DtoModelFactory {

	/**
	 * The names must match the DTO's property names exactly, since nothing shown here checks them.
	 */
	public static final DtoField<Long> clientOId = field( "clientOId", simpleType( Long.class ) );

	public static final DtoField<Long> id = field( "id", simpleType( Long.class ) );

	public static final DtoField<CabinClassComplete> cabinClass = field( "cabinClass",
			simpleType( CabinClassComplete.class ) );

	public static final DtoField<String> shownName = field( "shownName", simpleType( String.class ) );

	public static final DtoField<Boolean> only1stQuad = field( "only1stQuad", simpleType( Boolean.class ) );

	private CabinClassNameMappingComplete_() {
		// prevent Instantiation
	}

}
