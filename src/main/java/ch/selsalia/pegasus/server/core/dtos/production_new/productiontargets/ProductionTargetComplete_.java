/*
 * Metamodel of the root ProductionTargetComplete, holding one typed DtoField constant per
 * property, built once at class load by the inherited DtoModelFactory helpers. It pairs the two
 * ADTO identifiers with the eleven fields declared in ProductionTargetComplete. Every subclass
 * metamodel begins with this same list, so any change here must be copied into each of them.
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

public final class ProductionTargetComplete_ extends DtoModelFactory {

	/**
	 * The private constructor prevents instantiation; this final class only exposes static
	 * constants.
	 */
	private ProductionTargetComplete_() {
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
	 * Each name and class literal mirrors a declared field, so jobStart, for instance, is a
	 * Timestamp both here and in the DTO. The strings are not checked by the compiler, so renames
	 * must be carried over by hand.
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
