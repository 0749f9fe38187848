/*
 * Names every property of OPRPMeasurementComplete as a typed DtoField, including those it inherits
 * through OPRPMeasurementLight and OPRPMeasurementReference. Inherited properties are written out
 * again here rather than taken from OPRPMeasurementLight_. Adding or renaming a field in any
 * superclass therefore means editing this class as well.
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

public final class OPRPMeasurementComplete_ extends DtoModelFactory {

	private OPRPMeasurementComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * deleteTime, deleteUser and isDeleted are declared in none of the three measurement DTOs, yet
	 * each name must match the property it describes exactly.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<TimestampPeriodComplete> period = field("period",
			simpleType(TimestampPeriodComplete.class));

	public static final DtoField<List<CustomerLight>> customers = field("customers",
			collectionType(List.class, simpleType(CustomerLight.class)));

	public static final DtoField<List<InternalCostCenterComplete>> departments = field("departments",
			collectionType(List.class, simpleType(InternalCostCenterComplete.class)));

	public static final DtoField<List<CabinClassComplete>> cabinClasses = field("cabinClasses",
			collectionType(List.class, simpleType(CabinClassComplete.class)));

	/**
	 * entries is the one property this class adds over OPRPMeasurementLight_.
	 */
	public static final DtoField<List<OPRPEntryComplete>> entries = field("entries",
			collectionType(List.class, simpleType(OPRPEntryComplete.class)));

}
