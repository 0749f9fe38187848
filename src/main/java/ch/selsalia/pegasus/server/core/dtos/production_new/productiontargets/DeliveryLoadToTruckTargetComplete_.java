/*
 * Static metamodel of DeliveryLoadToTruckTargetComplete that gives callers one typed DtoField
 * constant per serialisable property. The constants are built once, when the class loads, by the
 * inherited field and simpleType helpers. The DTO itself declares nothing, so every constant here
 * repeats an inherited ADTO or ProductionTargetComplete property. There is no product constant,
 * because the delivery branch extends ProductionTargetComplete directly rather than
 * ProductionProductionTargetComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class DeliveryLoadToTruckTargetComplete_ extends DtoModelFactory {

	/**
	 * The constructor is private, so this final class is never instantiated and serves only as a
	 * holder of static constants.
	 */
	private DeliveryLoadToTruckTargetComplete_() {
	}

	/**
	 * 
	 * ADTO
	 * 
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * 
	 * ProductionTargetComplete
	 * 
	 */
	public static final DtoField<Timestamp> jobSchedule = field("jobSchedule", simpleType(Timestamp.class));
	/**
	 * Each name string must equal the field name declared in ProductionTargetComplete. Renaming a
	 * field there leaves the matching string here stale, and the compiler will not report it.
	 */
	public static final DtoField<TimeDurationComplete> duration = field("duration", simpleType(TimeDurationComplete.class));
	public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
	public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));
	public static final DtoField<Boolean> jobDone = field("jobDone", simpleType(Boolean.class));
	public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));
	public static final DtoField<UserLight> jobStartUser = field("jobStartUser", simpleType(UserLight.class));
	public static final DtoField<Timestamp> jobStart = field("jobStart", simpleType(Timestamp.class));
	public static final DtoField<UserLight> jobEndUser = field("jobEndUser", simpleType(UserLight.class));
	public static final DtoField<Timestamp> jobEnd = field("jobEnd", simpleType(Timestamp.class));

}
