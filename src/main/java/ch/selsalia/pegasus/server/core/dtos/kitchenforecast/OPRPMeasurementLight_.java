/*
 * Names OPRPMeasurementLight's properties as typed DtoField constants, both its own and those from
 * OPRPMeasurementReference. OPRPMeasurementComplete_ repeats the same list and adds entries, so a
 * change here usually belongs there too.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class OPRPMeasurementLight_ extends DtoModelFactory {

	private OPRPMeasurementLight_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * The deletion properties appear here again because none of these metamodel classes inherits
	 * from another; each one extends DtoModelFactory directly.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<TimestampPeriodComplete> period = field("period",
			simpleType(TimestampPeriodComplete.class));

	/**
	 * The three list properties are described as List collections of their element types, matching
	 * the generic types of the DTO fields.
	 */
	public static final DtoField<List<CustomerLight>> customers = field("customers",
			collectionType(List.class, simpleType(CustomerLight.class)));

	public static final DtoField<List<InternalCostCenterComplete>> departments = field("departments",
			collectionType(List.class, simpleType(InternalCostCenterComplete.class)));

	public static final DtoField<List<CabinClassComplete>> cabinClasses = field("cabinClasses",
			collectionType(List.class, simpleType(CabinClassComplete.class)));

}
