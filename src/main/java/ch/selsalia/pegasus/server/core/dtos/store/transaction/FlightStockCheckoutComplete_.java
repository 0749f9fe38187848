/*
 * Typed property descriptors for the checkout DTO, each created once at class initialisation by
 * the inherited field factory from a property name and a simpleType class wrapper. The last three
 * names, checkoutDestination, storePosition and costCenter, match the fields
 * FlightStockCheckoutComplete declares. The first eleven match the names and types in the other
 * flight stock metamodels of this package. The class holds no instance state and cannot be
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class FlightStockCheckoutComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));

	public static final DtoField<String> comment = field("comment", simpleType(String.class));

	public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));

	/**
	 * realStorePosition and storePosition below are both StorePositionLight but are separate
	 * properties, so pick the constant by name, not by type.
	 */
	public static final DtoField<StorePositionLight> realStorePosition = field("realStorePosition",
	                                                                           simpleType(StorePositionLight.class));

	public static final DtoField<StockTransactionRemarkComplete> remark =
			field("remark", simpleType(StockTransactionRemarkComplete.class));

	public static final DtoField<ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));

	public static final DtoField<Boolean> managedExternal = field("managedExternal", simpleType(Boolean.class));

	public static final DtoField<CheckoutDestinationComplete> checkoutDestination =
			field("checkoutDestination", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete.class));

	public static final DtoField<StorePositionLight> storePosition = field("storePosition",
	                                                                       simpleType(StorePositionLight.class));

	public static final DtoField<CostCenterComplete> costCenter = field("costCenter",
	                                                                    simpleType(CostCenterComplete.class));


	/**
	 * Private constructor, so only the static constants are ever used.
	 */
	private FlightStockCheckoutComplete_() {

	}
}
