/*
 * Static metamodel for InternalConsumptionLight, giving one typed descriptor per property,
 * including clientOId and id, which the class itself does not declare. Every name string must
 * match the property name exactly. The descriptors here are repeated in
 * InternalConsumptionComplete_, so a change to a header field has to be made in both metamodels.
 */
package ch.selsalia.pegasus.server.core.dtos.cantine;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class InternalConsumptionLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<InternalCostCenterComplete> department = field("department", simpleType(
			InternalCostCenterComplete.class));
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));
	public static final DtoField<Date> consumptionDate = field("consumptionDate", simpleType(Date.class));
	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
	public static final DtoField<UserLight> consumptionUser = field("consumptionUser", simpleType(UserLight.class));
	public static final DtoField<Integer> count = field("count", simpleType(Integer.class));
	public static final DtoField<PriceComplete> salesPrice = field("salesPrice", simpleType(PriceComplete.class));
	/**
	 * transactionState is typed with the state enum, so the descriptor stays bound to the same
	 * enum the DTO field uses.
	 */
	public static final DtoField<InternalConsumptionStateE> transactionState = field("transactionState", simpleType(
			InternalConsumptionStateE.class));

	/**
	 * The private constructor prevents instances; only the static constants are meant to be used.
	 */
	private InternalConsumptionLight_() {
	}
}
