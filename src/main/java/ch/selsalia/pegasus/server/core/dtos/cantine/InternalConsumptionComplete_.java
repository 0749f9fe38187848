/*
 * Static metamodel for InternalConsumptionComplete: each constant pairs a property name string
 * with its Java type, so field references can be typed at compile time instead of built from bare
 * strings. It repeats every descriptor of InternalConsumptionLight_ rather than referring to it,
 * then adds the two lists, the import file and the three flags. Renaming a property in either DTO
 * class means editing the matching string here too, because the string, not the Java constant
 * name, is what identifies the field.
 */
package ch.selsalia.pegasus.server.core.dtos.cantine;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class InternalConsumptionComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are declared in neither shown DTO class; they name properties the metamodel
	 * expects on every DTO of this kind.
	 */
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
	public static final DtoField<InternalConsumptionStateE> transactionState = field("transactionState", simpleType(
			InternalConsumptionStateE.class));
	/**
	 * For list-valued properties, collectionType wraps the element descriptor, so the field
	 * records both the container (List) and the element type.
	 */
	public static final DtoField<List<InternalConsumptionMovementComplete>> movementInformations = field(
			"movementInformations",
			collectionType(List.class, simpleType(InternalConsumptionMovementComplete.class)));
	public static final DtoField<List<InternalConsumptionMovementInformationComplete>> movementDetailInformation =
			field("movementDetailInformation",
					collectionType(List.class, simpleType(InternalConsumptionMovementInformationComplete.class)));
	public static final DtoField<PegasusFileComplete> importFile = field("importFile", simpleType(
			PegasusFileComplete.class));
	public static final DtoField<Boolean> imported = field("imported", simpleType(Boolean.class));
	public static final DtoField<Boolean> importSuccessful = field("importSuccessful", simpleType(Boolean.class));
	public static final DtoField<Boolean> process = field("process", simpleType(Boolean.class));

	/**
	 * The private constructor blocks instantiation; the class is used only through its static
	 * constants.
	 */
	private InternalConsumptionComplete_() {
	}
}
