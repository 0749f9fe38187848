/*
 * Static typed descriptors for the properties of ArchiveSearchConfiguration. Each is built by the
 * inherited field helper from a property name and a type, so code can refer to a property without
 * a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArchiveSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * Private, so the class serves only as a holder of the static descriptors.
	 */
	private ArchiveSearchConfiguration_() {
	}
}
