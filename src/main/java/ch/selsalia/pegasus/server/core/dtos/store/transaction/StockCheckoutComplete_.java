/*
 * Static metamodel for StockCheckoutComplete, built once when the class loads. Each constant is a
 * typed DtoField made by the inherited field and simpleType factories and pairs one property name
 * with its Java type. The first six constants mirror inherited transaction properties and the last
 * four the fields declared in StockCheckoutComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class StockCheckoutComplete_ extends DtoModelFactory {

	/**
	 * The string given to field must equal the DTO property name exactly. It is the only link
	 * between constant and property, so renaming a DTO field without changing it here leaves the
	 * constant naming a property that no longer exists.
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

	/**
	 * Named costCenter as in the DTO, not debitCostCenter as in the entity.
	 */
	public static final DtoField<CostCenterComplete> costCenter =
		field("costCenter", simpleType(CostCenterComplete.class));

	public static final DtoField<CheckoutDestinationComplete> checkoutDestination =
		field("checkoutDestination", simpleType(CheckoutDestinationComplete.class));

	/**
	 * The private constructor keeps the class a holder of static constants only.
	 */
	private StockCheckoutComplete_() {
		/* intentional */}

}
