/*
 * Typed metamodel constants for the customs document search configuration. Each DtoField joins a
 * property name string with its type descriptor, and name, type and period equal the field names
 * declared in CustomsDocumentSearchConfiguration, so the strings must follow any rename there.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CustomsDocumentSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<CustomsDocumentTypeComplete> type =
			field("type", simpleType(CustomsDocumentTypeComplete.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * Private, so this class of static constants cannot be instantiated.
	 */
	private CustomsDocumentSearchConfiguration_() {
		// should not be initialized
	}

}
