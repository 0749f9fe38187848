/*
 * Metamodel for the abstract DeliveryProductionTargetComplete, holding typed DtoField constants
 * that are built once by the inherited field and simpleType helpers. Because the abstract class
 * declares no fields, its constants are exactly the inherited ADTO and ProductionTargetComplete
 * ones. They are identical to those in both concrete delivery metamodels, so a property added to
 * the base class must be added to all of them, and to ProductionTargetComplete_.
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

public final class DeliveryProductionTargetComplete_ extends DtoModelFactory {

	/**
	 * Private constructor: the class is final and only exposes static constants, so it is never
	 * instantiated.
	 */
	private DeliveryProductionTargetComplete_() {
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
	 * The Class argument given to simpleType matches the declared type of the DTO field with the
	 * same name, for example TimeDurationComplete for duration. If a field's type changes, both
	 * the generic parameter and the class literal here must change with it.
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
