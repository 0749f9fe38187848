/*
 * Typed field handles for LabelEntryComplete, one for each field in the order the class declares
 * them, plus clientOId and id, which that class does not declare. Each DtoField's type parameter
 * repeats the Java type of its field, so quantity, sequenceNumber and labelCount are Integer and
 * the text fields are String.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.label;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LabelTagComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class LabelEntryComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> text = field("text", simpleType(String.class));
	public static final DtoField<Integer> quantity = field("quantity", simpleType(Integer.class));
	/**
	 * On the DTO the matching accessors are getUnit_2 and setUnit, while this handle uses the
	 * field name unit.
	 */
	public static final DtoField<UnitComplete> unit = field("unit", simpleType(UnitComplete.class));
	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
	public static final DtoField<Integer> originSequenceNumber = field("originSequenceNumber",
			simpleType(Integer.class));
	public static final DtoField<String> ingredientDescription = field("ingredientDescription",
			simpleType(String.class));
	public static final DtoField<String> longIngredientDescription = field("longIngredientDescription",
			simpleType(String.class));
	public static final DtoField<String> productBarCode = field("productBarCode", simpleType(String.class));
	public static final DtoField<String> lotNumber = field("lotNumber", simpleType(String.class));
	/**
	 * Uses java.sql.Date, the same type the DTO field holds and passes through SqlDateAdapter for
	 * XML, so a java.util.Date here would not match the field.
	 */
	public static final DtoField<Date> expiryDate = field("expiryDate", simpleType(Date.class));
	/**
	 * Typed Integer to match a field that starts at 1 on a new entry.
	 */
	public static final DtoField<Integer> labelCount = field("labelCount", simpleType(Integer.class));
	public static final DtoField<String> deliveryLotNumber = field("deliveryLotNumber", simpleType(String.class));
	public static final DtoField<String> nutritionText = field("nutritionText", simpleType(String.class));
	public static final DtoField<String> preparationText = field("preparationText", simpleType(String.class));
	public static final DtoField<String> allergenText = field("allergenText", simpleType(String.class));
	/**
	 * labelTags is the only list-valued handle in this class, and its element type
	 * LabelTagComplete is given by simpleType inside collectionType.
	 */
	public static final DtoField<List<LabelTagComplete>> labelTags = field("labelTags",
			collectionType(List.class, simpleType(LabelTagComplete.class)));
	public static final DtoField<String> allergenInfoSheetName = field("allergenInfoSheetName",
			simpleType(String.class));
	public static final DtoField<PriceComplete> price = field("price", simpleType(PriceComplete.class));
	public static final DtoField<QuantityComplete> weight = field("weight", simpleType(QuantityComplete.class));
	/**
	 * Typed Boolean to match a DTO field that has no default, so it can hold true, false or null.
	 */
	public static final DtoField<Boolean> customEntry = field("customEntry", simpleType(Boolean.class));

	private LabelEntryComplete_() {
	}

}
