/*
 * Static metamodel for IncidentNotificationComplete: clientOId and id cover properties the class
 * does not declare itself, followed by one typed constant per declared field under the same name.
 * The private constructor leaves only the constants in use.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class IncidentNotificationComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<String> notificationAddress = field("notificationAddress", simpleType(String.class));

	public static final DtoField<Timestamp> notificationDate = field("notificationDate", simpleType(Timestamp.class));

	/**
	 * Typed with InternalCostCenterComplete to match the department field exactly.
	 */
	public static final DtoField<InternalCostCenterComplete> department = field("department",
			simpleType(InternalCostCenterComplete.class));

	public static final DtoField<String> message = field("message", simpleType(String.class));

	private IncidentNotificationComplete_() {
	}

}
