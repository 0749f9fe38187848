/*
 * Describes the fields of PurchaseProposalArticleComplete as typed static DtoField constants,
 * built once at class load through the field and simpleType helpers inherited from
 * DtoModelFactory. Each constant pairs a field name string with its Java type. That string is the
 * only link to the real field, so a rename in the DTO must be repeated here. The list also holds
 * clientOId and id, which the DTO does not declare itself and so inherits from its superclass.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PurchaseProposalArticleComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<BasicArticleLight> article = field("article",
			simpleType(BasicArticleLight.class));
	public static final DtoField<SupplierLight> supplier = field("supplier", simpleType(SupplierLight.class));
	public static final DtoField<StoreQuantityComplete> flightQuantity = field("flightQuantity",
			simpleType(StoreQuantityComplete.class));
	public static final DtoField<StoreQuantityComplete> stockQuantity = field("stockQuantity",
			simpleType(StoreQuantityComplete.class));
	public static final DtoField<StoreQuantityComplete> purchaseIncomingQuantity = field("purchaseIncomingQuantity",
			simpleType(StoreQuantityComplete.class));
	public static final DtoField<StoreQuantityComplete> orderQuantity = field("orderQuantity",
			simpleType(StoreQuantityComplete.class));
	/**
	 * The main-store quantities use QuantityComplete while the four above use
	 * StoreQuantityComplete, matching the DTO's own field types.
	 */
	public static final DtoField<QuantityComplete> orderQuantityInMainStore = field("orderQuantityInMainStore",
			simpleType(QuantityComplete.class));
	public static final DtoField<QuantityComplete> flightQuantityInMainStore = field("flightQuantityInMainStore",
			simpleType(QuantityComplete.class));
	public static final DtoField<QuantityComplete> stockQuantityInMainStore = field("stockQuantityInMainStore",
			simpleType(QuantityComplete.class));
	public static final DtoField<QuantityComplete> purchaseIncomingQuantityInMainStore = field(
			"purchaseIncomingQuantityInMainStore", simpleType(QuantityComplete.class));

	/**
	 * The private constructor keeps the class from being instantiated; it serves only its static
	 * constants.
	 */
	private PurchaseProposalArticleComplete_() {
	}

}
