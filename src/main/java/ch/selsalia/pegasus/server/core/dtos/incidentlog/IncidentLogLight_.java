/*
 * Static metamodel for IncidentLogLight: each constant pairs a property name with its Java type
 * through the field and simpleType helpers inherited from DtoModelFactory, so code can name
 * properties by typed constant instead of raw strings. The list repeats the six entries of
 * IncidentLogReference_ first, then adds one entry per field declared in IncidentLogLight, in
 * declaration order.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.IncidentErrorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class IncidentLogLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * A list property is described with collectionType over List and the element type, so the
	 * constant carries List<LocationComplete> rather than a simple type.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * From here on, each string must match a field name in IncidentLogLight exactly. Renaming a
	 * field without changing its string here leaves the two out of step.
	 */
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> incidentDate = field("incidentDate", simpleType(Timestamp.class));

	public static final DtoField<Timestamp> incidentReportDate = field("incidentReportDate",
			simpleType(Timestamp.class));

	public static final DtoField<IncidentStateE> state = field("state", simpleType(IncidentStateE.class));

	public static final DtoField<Timestamp> deadline = field("deadline", simpleType(Timestamp.class));

	public static final DtoField<IncidentTypeE> type = field("type", simpleType(IncidentTypeE.class));

	public static final DtoField<IncidentErrorTypeComplete> errorType = field("errorType",
			simpleType(IncidentErrorTypeComplete.class));

	public static final DtoField<String> incidentDescription = field("incidentDescription", simpleType(String.class));

	public static final DtoField<CostCenterComplete> causingDepartment = field("causingDepartment",
			simpleType(CostCenterComplete.class));

	public static final DtoField<IncidentDecisionE> decision = field("decision", simpleType(IncidentDecisionE.class));

	public static final DtoField<CustomerLight> facCustomer = field("facCustomer", simpleType(CustomerLight.class));

	public static final DtoField<String> incidentFACNumber = field("incidentFACNumber", simpleType(String.class));

	public static final DtoField<Boolean> productRelated = field("productRelated", simpleType(Boolean.class));

	public static final DtoField<Boolean> aircraftChange = field("aircraftChange", simpleType(Boolean.class));

	/**
	 * Private and empty, so the class is never instantiated and only its static constants are
	 * used.
	 */
	private IncidentLogLight_() {
	}

}
