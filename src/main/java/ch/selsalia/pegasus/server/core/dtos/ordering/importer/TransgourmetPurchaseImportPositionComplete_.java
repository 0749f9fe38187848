/*
 * Lists the fields of the purchase import position DTO as typed static DtoField constants, built
 * through field and simpleType, one per field name. Code can then refer to a field by a constant
 * that also fixes its value type. The class only holds these constants and has no instances.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.importer;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class TransgourmetPurchaseImportPositionComplete_ extends DtoModelFactory {

	private TransgourmetPurchaseImportPositionComplete_() {
	}

	/**
	 * The position class does not declare clientOId or id itself. They are still listed here, with
	 * the same Long type as in the other metamodels.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Boolean> included = field("included", simpleType(Boolean.class));
	public static final DtoField<Integer> position = field("position", simpleType(Integer.class));
	public static final DtoField<String> supplierArticleNumber = field("supplierArticleNumber",
			simpleType(String.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));
	public static final DtoField<String> sourceQuantity = field("sourceQuantity", simpleType(String.class));
	public static final DtoField<String> sourceOrderUnit = field("sourceOrderUnit", simpleType(String.class));
	public static final DtoField<String> sourcePriceUnit = field("sourcePriceUnit", simpleType(String.class));
	public static final DtoField<Double> quantity = field("quantity", simpleType(Double.class));
	public static final DtoField<Double> price = field("price", simpleType(Double.class));
	public static final DtoField<Double> lineTotal = field("lineTotal", simpleType(Double.class));
	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));
	/**
	 * quantityUnit and priceUnit share the UnitComplete type, so the compiler cannot catch one
	 * used in place of the other; only the name string tells them apart.
	 */
	public static final DtoField<UnitComplete> quantityUnit = field("quantityUnit", simpleType(UnitComplete.class));
	public static final DtoField<UnitComplete> priceUnit = field("priceUnit", simpleType(UnitComplete.class));
	public static final DtoField<Date> deliveryDate = field("deliveryDate", simpleType(Date.class));
	public static final DtoField<String> warning = field("warning", simpleType(String.class));
}
