/*
 * Metamodel of ChangeNotificationReference with only clientOId, id and eligibleLocations, which
 * the reference takes from ALocalizedDTO because it declares no fields of its own. The Light and
 * Complete metamodels repeat these three constants before their own.
 */
package ch.selsalia.pegasus.server.core.dtos.changenotification;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ChangeNotificationReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

	private ChangeNotificationReference_() {
		super();
	}

}
