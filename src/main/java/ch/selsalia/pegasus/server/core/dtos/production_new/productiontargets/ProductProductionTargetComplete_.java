/*
 * Static metamodel of ProductProductionTargetComplete, built once at class load through the
 * DtoModelFactory helpers, with one typed DtoField constant per property. It lists, in order, the
 * ADTO identifiers, the eleven ProductionTargetComplete properties and the product reference
 * inherited from ProductionProductionTargetComplete. The product constant is what separates it
 * from the delivery metamodels, since ProductProductionTargetComplete inherits product rather than
 * declaring it.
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

public final class ProductProductionTargetComplete_ extends DtoModelFactory {

	/**
	 * The constructor is private, so this final class cannot be instantiated and only its static
	 * constants are used.
	 */
	private ProductProductionTargetComplete_() {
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
	 * The name strings are matched to the DTO fields only by convention and are never checked by
	 * the compiler. Renaming duration, or any other property, in ProductionTargetComplete requires
	 * the same rename here and in every sibling metamodel that repeats it. The product constant
	 * below likewise mirrors the field declared in ProductionProductionTargetComplete.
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
