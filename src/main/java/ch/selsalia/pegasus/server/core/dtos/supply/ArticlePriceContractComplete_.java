/*
 * Describes the fields of a complete article price contract as typed, named metadata constants,
 * one per property, so code can refer to DTO fields without string literals spread around. Each
 * constant is built once at class initialization by the inherited field, simpleType and
 * collectionType helpers and is never reassigned. The entries repeat those in
 * ArticlePriceContractLight_ in the same order and then add the articles list, the exported flag
 * and the tax-zone pair, so the two holders must be kept in step when a contract field is renamed.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArticlePriceContractComplete_ extends DtoModelFactory {

	/**
	 * Private, so the holder cannot be instantiated; its constants are reached statically.
	 */
	private ArticlePriceContractComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * List.class carries no element type at runtime, so collectionType is given the element
	 * descriptor separately; articles below follows the same pattern.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field(
			"eligibleLocations",
			collectionType(List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight> supplier = field("supplier",
			simpleType(ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete> contractPeriod = field(
			"contractPeriod", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete.class));

	public static final DtoField<ArticlePriceContractStateE> state = field("state",
			simpleType(ArticlePriceContractStateE.class));

	public static final DtoField<java.lang.Boolean> isDayPriceContract = field("isDayPriceContract",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<String> documentID = field("documentID", simpleType(String.class));

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryComplete>> articles = field(
			"articles", collectionType(List.class, simpleType(
					ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryComplete.class)));

	public static final DtoField<java.lang.Boolean> exported = field("exported", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> useTaxZone = field("useTaxZone", simpleType(java.lang.Boolean.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete> taxZone = field("taxZone",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete.class));

}
