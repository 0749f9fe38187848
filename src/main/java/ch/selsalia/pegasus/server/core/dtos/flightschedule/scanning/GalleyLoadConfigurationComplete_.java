/*
 * Static field descriptors for the galley load configuration transfer object, built once through
 * the DtoModelFactory helpers and read as constants.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Field model for GalleyLoadConfigurationComplete.
 */
public final class GalleyLoadConfigurationComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * collectionType wraps the String element type in a List type, so the descriptor matches the
	 * field's generic type.
	 */
	public static final DtoField<List<String>> galleys = field("galleys", collectionType(List.class, simpleType(String.class)));

	private GalleyLoadConfigurationComplete_() {
	}
}
