/*
 * Static metamodel for StockConsumptionComplete. It repeats the ten constants of the checkout
 * metamodel and adds one for remark. Each constant is built once at class load through the
 * inherited field and simpleType factories.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockConsumptionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class StockConsumptionComplete_ extends DtoModelFactory {

	/**
	 * Constants are repeated here, not inherited from StockCheckoutComplete_, because both
	 * metamodels are final and only extend DtoModelFactory. A property change in a base DTO must
	 * therefore be made in every such metamodel.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<StoreQuantityComplete> amount =
		field("amount", simpleType(StoreQuantityComplete.class));

	public static final DtoField<String> comment = field("comment", simpleType(String.class));

	public static final DtoField<StorePositionLight> storePosition =
		field("storePosition", simpleType(StorePositionLight.class));

	public static final DtoField<ArticleChargeLight> charge =
		field("charge", simpleType(ArticleChargeLight.class));

	public static final DtoField<CostCenterComplete> costCenter =
		field("costCenter", simpleType(CostCenterComplete.class));

	public static final DtoField<CheckoutDestinationComplete> checkoutDestination =
		field("checkoutDestination", simpleType(CheckoutDestinationComplete.class));

	/**
	 * The only constant not also found in StockCheckoutComplete_, typed with the consumption
	 * remark class.
	 */
	public static final DtoField<StockConsumptionRemarkComplete> remark =
		field("remark", simpleType(StockConsumptionRemarkComplete.class));

	private StockConsumptionComplete_() {
		/* intentional */}

}
