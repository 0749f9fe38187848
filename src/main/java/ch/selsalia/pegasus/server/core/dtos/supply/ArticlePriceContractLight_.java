/*
 * Lists the fields of the light price contract as static DtoField descriptors. It begins with
 * clientOId, id and the eligibleLocations list, then gives the six fields declared in
 * ArticlePriceContractLight in the same order. ArticlePriceContractComplete_ repeats all of these
 * entries before its own additions.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArticlePriceContractLight_ extends DtoModelFactory {

	/**
	 * Private constructor; only the static constants are used.
	 */
	private ArticlePriceContractLight_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * The element type LocationComplete is passed as its own descriptor, since List.class alone
	 * does not record it.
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

}
