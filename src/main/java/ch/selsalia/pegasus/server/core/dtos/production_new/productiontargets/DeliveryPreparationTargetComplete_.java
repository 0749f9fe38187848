/*
 * Typed field constants for DeliveryPreparationTargetComplete, created through the inherited
 * DtoModelFactory helpers when the class is first loaded. The DTO declares no fields, so the list
 * is the inherited ADTO identifiers plus the eleven ProductionTargetComplete properties. It
 * matches the other delivery metamodel entry for entry and, like it, has no product constant,
 * because this branch does not pass through ProductionProductionTargetComplete.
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

public final class DeliveryPreparationTargetComplete_ extends DtoModelFactory {

	/**
	 * The private constructor keeps the class from being instantiated; only its static constants
	 * are meant to be used.
	 */
	private DeliveryPreparationTargetComplete_() {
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
	public static final DtoField<TimeDurationComplete> duration = field("duration", simpleType(TimeDurationComplete.class));
	public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
	public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));
	/**
	 * Boolean is boxed here, as in the DTO field, so the value it describes can be null as well as
	 * true or false. The string literals are not checked against the DTO, so any rename in
	 * ProductionTargetComplete must be repeated here by hand.
	 */
	public static final DtoField<Boolean> jobDone = field("jobDone", simpleType(Boolean.class));
	public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));
	public static final DtoField<UserLight> jobStartUser = field("jobStartUser", simpleType(UserLight.class));
	public static final DtoField<Timestamp> jobStart = field("jobStart", simpleType(Timestamp.class));
	public static final DtoField<UserLight> jobEndUser = field("jobEndUser", simpleType(UserLight.class));
	public static final DtoField<Timestamp> jobEnd = field("jobEnd", simpleType(Timestamp.class));

}
