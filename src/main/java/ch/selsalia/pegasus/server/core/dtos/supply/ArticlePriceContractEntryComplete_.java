/*
 * Lists the fields of a complete price contract entry as static DtoField constants, each pairing a
 * field name with a type descriptor. The order follows the DTO's class hierarchy: clientOId and id
 * first, then the contract link and the two contract attributes of ArticlePriceContractEntryLight,
 * then the fields of ArticlePriceContractEntryComplete in their declared order. The name strings
 * are plain literals, so renaming a field in the DTO classes does not update them automatically.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class ArticlePriceContractEntryComplete_ extends DtoModelFactory {

	/**
	 * Private constructor: the class only holds constants.
	 */
	private ArticlePriceContractEntryComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight> contract = field(
			"contract", simpleType(ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight.class));

	public static final DtoField<Integer> contractNumber = field("contractNumber", simpleType(Integer.class));

	public static final DtoField<String> contractId = field("contractId", simpleType(String.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight> article = field("article",
			simpleType(ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight.class));

	/**
	 * Typed as java.sql.Date, the same class the DTO field uses, not java.util.Date.
	 */
	public static final DtoField<Date> lastUpdate = field("lastUpdate", simpleType(Date.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete> price = field("price",
			simpleType(ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete> priceUnit = field(
			"priceUnit", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete.class));

	/**
	 * minScale and maxScale are described independently; no relation between them is expressed
	 * here.
	 */
	public static final DtoField<Integer> minScale = field("minScale", simpleType(Integer.class));

	public static final DtoField<Integer> maxScale = field("maxScale", simpleType(Integer.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete> scaleUnit = field(
			"scaleUnit", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete.class));

	public static final DtoField<Integer> positionNumber = field("positionNumber", simpleType(Integer.class));

	/**
	 * Uses the Boolean wrapper type, as the DTO does, so a null value can be described.
	 */
	public static final DtoField<java.lang.Boolean> bonded = field("bonded", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> canBeOrdered = field("canBeOrdered",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete> taxZone = field("taxZone",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete.class));

}
