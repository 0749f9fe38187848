/*
 * Typed field constants for the abstract ProductionProductionTargetComplete, built once at class
 * load by the inherited field and simpleType helpers. The set equals ProductionTargetComplete_
 * plus one product constant for the field this class declares. Both concrete product-side
 * metamodels repeat this exact list. Any property added here or in ProductionTargetComplete
 * therefore needs a matching constant in each of those files as well.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductionProductionTargetComplete_ extends DtoModelFactory {

	/**
	 * Private constructor: the final class serves only as a namespace of static constants and is
	 * never instantiated.
	 */
	private ProductionProductionTargetComplete_() {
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
	 * Each constant pairs a string name with a class literal, and both must agree with the DTO
	 * field they describe. For example, department is a CostCenterComplete field, so its constant
	 * is DtoField<CostCenterComplete> built from CostCenterComplete.class. A mismatch is not
	 * detected at compile time, because the link between this constant and the field is only the
	 * string.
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

	/**
	 * 
	 * ProductionProductionTargetComplete
	 * 
	 */
	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

}
