/*
 * Declares one typed DtoField constant for each property of RequisitionOrderSearchConfiguration,
 * all built once at class load through the inherited field, simpleType and collectionType helpers.
 * Each string repeats a field name of that class, and each type parameter matches that field's
 * declared type; for example, deliverDate is java.sql.Date in both. The class has only static
 * members and a private constructor, so it is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class RequisitionOrderSearchConfiguration_ extends DtoModelFactory {

	/**
	 * locations is a List of LocationComplete, so it is described with collectionType wrapping the
	 * element's simpleType rather than with simpleType alone.
	 */
	public static final DtoField<List<LocationComplete>> locations = field(
			"locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<CostCenterComplete> requiredBy = field(
			"requiredBy", simpleType(CostCenterComplete.class));

	public static final DtoField<CostCenterComplete> orderedFor = field(
			"orderedFor", simpleType(CostCenterComplete.class));

	public static final DtoField<OrderStateE> state = field("state",
			simpleType(OrderStateE.class));

	public static final DtoField<OrderStateE> secondState = field("secondState",
			simpleType(OrderStateE.class));

	public static final DtoField<Boolean> mobileOrder = field("mobileOrder",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> invertState = field("invertState",
			simpleType(Boolean.class));

	/**
	 * java.sql.Date is imported here just as in the DTO, so switching either class to
	 * java.util.Date must be done in both.
	 */
	public static final DtoField<Date> deliverDate = field("deliverDate", simpleType(Date.class));

	public static final DtoField<Date> receiverDate = field("receiverDate", simpleType(Date.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * The string keeps the DTO field's spelling lastRecieved; correcting one without the other
	 * breaks the match.
	 */
	public static final DtoField<PeriodComplete> lastRecieved = field("lastRecieved", simpleType(PeriodComplete.class));

	public static final DtoField<PeriodComplete> placed = field("placed", simpleType(PeriodComplete.class));

	public static final DtoField<PeriodComplete> scheduled = field("scheduled", simpleType(PeriodComplete.class));

	public static final DtoField<Boolean> invoiced = field("invoiced", simpleType(Boolean.class));

	public static final DtoField<Boolean> sendToPrintService = field("sendToPrintService",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> stateType = field("stateType", simpleType(Boolean.class));

	public static final DtoField<CostCenterComplete> deliverBy = field("deliverBy",
			simpleType(CostCenterComplete.class));

	public static final DtoField<Boolean> redirectOrder = field("redirectOrder", simpleType(Boolean.class));

	public static final DtoField<Boolean> halal = field("halal", simpleType(Boolean.class));
	
	public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));

	/**
	 * The private constructor blocks instantiation. The trailing semicolon is an empty member
	 * declaration and has no effect.
	 */
	private RequisitionOrderSearchConfiguration_() {
	};
}
