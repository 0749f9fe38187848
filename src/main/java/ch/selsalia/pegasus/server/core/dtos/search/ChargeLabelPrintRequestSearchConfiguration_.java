package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Metamodel holder with a single locations descriptor, a list of LocationComplete, since
 * ChargeLabelPrintRequestSearchConfiguration declares no filter fields of its own. It is final
 * with a private constructor, so only its static field is used.
 */
public final class ChargeLabelPrintRequestSearchConfiguration_ extends DtoModelFactory {
	private ChargeLabelPrintRequestSearchConfiguration_() {
	}

	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

}
