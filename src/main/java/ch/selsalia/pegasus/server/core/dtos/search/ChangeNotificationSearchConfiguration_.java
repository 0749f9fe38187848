/*
 * Static, typed descriptors for the properties of a change notification search: one per filter
 * field of ChangeNotificationSearchConfiguration, plus locations. They are built once at class
 * initialisation from the DtoModelFactory helpers, and the private constructor keeps the class
 * from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ChangeNotificationSearchConfiguration_ extends DtoModelFactory {
	private ChangeNotificationSearchConfiguration_() {
	}

	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	/**
	 * Enum-typed descriptors take the enum class itself, matching the types of the state and type
	 * fields.
	 */
	public static final DtoField<ChangeNotificationStateE> state = field("state",
			simpleType(ChangeNotificationStateE.class));
	public static final DtoField<ChangeNotificationTypeE> type = field("type",
			simpleType(ChangeNotificationTypeE.class));
	public static final DtoField<String> flightNumber = field("flightNumber", simpleType(String.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	/**
	 * created is a TimestampPeriodComplete while period is a PeriodComplete, mirroring the two
	 * different field types.
	 */
	public static final DtoField<TimestampPeriodComplete> created = field("created",
			simpleType(TimestampPeriodComplete.class));

}
