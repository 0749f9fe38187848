/*
 * Holds a typed descriptor for each property of the light price-calculation DTO, built once
 * through the inherited field, simpleType and collectionType methods. The first five (clientOId,
 * id, deleteTime, deleteUser, isDeleted) match ArticlePriceCalculationReference_. The rest follow
 * the light class's own fields in declaration order.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class ArticlePriceCalculationLight_ extends DtoModelFactory {

	/**
	 * Private, so the class only holds constants.
	 */
	private ArticlePriceCalculationLight_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Date> date = field("date", simpleType(Date.class));

	/**
	 * The only collection descriptor here; its element type matches the List<CostCenterComplete>
	 * field.
	 */
	public static final DtoField<List<CostCenterComplete>> departments = field("departments", collectionType(
			List.class, simpleType(CostCenterComplete.class)));

	public static final DtoField<ArticlePriceModificationStateE> state = field("state", simpleType(
			ArticlePriceModificationStateE.class));

	public static final DtoField<Double> factor = field("factor", simpleType(Double.class));

	/**
	 * Typed with the four-constant strategy enum rather than a string.
	 */
	public static final DtoField<ArticlePriceCalculationStrategyE> strategy = field("strategy", simpleType(
			ArticlePriceCalculationStrategyE.class));

}
