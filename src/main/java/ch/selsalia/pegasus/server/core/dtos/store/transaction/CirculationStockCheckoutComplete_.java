/*
 * Describes fourteen DTO properties as typed metadata. Each public constant is built once, when
 * the class initialises, by the inherited field factory from a property name and a simpleType
 * wrapper around that property's Java class. Callers read these constants to name a property
 * together with its value type, instead of using a bare string. The class holds no instance state
 * and cannot be instantiated, so its static constants are its only use.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class CirculationStockCheckoutComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * date and realDate below are separate Timestamp properties with their own names, so code must
	 * pick the constant for the one it means rather than go by type.
	 */
	public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));

	public static final DtoField<String> comment = field("comment", simpleType(String.class));

	public static final DtoField<StorePositionLight> storePosition = field("storePosition",
	                                                                       simpleType(StorePositionLight.class));

	public static final DtoField<ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));

	public static final DtoField<CostCenterComplete> costCenter = field("costCenter",
	                                                                    simpleType(CostCenterComplete.class));

	public static final DtoField<CheckoutDestinationComplete> checkoutDestination =
			field("checkoutDestination", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete.class));

	/**
	 * remark is typed as InventoryRemarkComplete here, while the flight stock metamodels in this
	 * package type remark as StockTransactionRemarkComplete, so code that handles remark across
	 * these classes cannot assume one type.
	 */
	public static final DtoField<InventoryRemarkComplete> remark = field("remark",
	                                                                     simpleType(InventoryRemarkComplete.class));

	public static final DtoField<BasicArticleLight> article = field("article",
	                                                                simpleType(BasicArticleLight.class));

	public static final DtoField<InventoryReference> inventory = field("inventory",
	                                                                   simpleType(InventoryReference.class));

	public static final DtoField<Timestamp> realDate = field("realDate", simpleType(Timestamp.class));


	/**
	 * Together with the final class, the private constructor leaves the static constants as the
	 * only way to use this class.
	 */
	private CirculationStockCheckoutComplete_() {

	}
}
