/*
 * Static metamodel for StockInventoryComplete with one typed DtoField constant per property: six
 * for inherited transaction data and seven for fields declared in the inventory DTO. Each constant
 * is created once at class load through the inherited field and simpleType factories.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class StockInventoryComplete_ extends DtoModelFactory {

	/**
	 * Each name string must match the DTO field name exactly, because the string is the only link
	 * between constant and property.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<StoreQuantityComplete> amount =
		field("amount", simpleType(StoreQuantityComplete.class));

	public static final DtoField<String> comment = field("comment", simpleType(String.class));

	public static final DtoField<InventoryRemarkComplete> remark =
		field("remark", simpleType(InventoryRemarkComplete.class));

	public static final DtoField<ArticleChargeLight> charge =
		field("charge", simpleType(ArticleChargeLight.class));

	public static final DtoField<StorePositionLight> storePosition =
		field("storePosition", simpleType(StorePositionLight.class));

	public static final DtoField<StoreQuantityComplete> delta =
		field("delta", simpleType(StoreQuantityComplete.class));

	public static final DtoField<BasicArticleLight> article =
		field("article", simpleType(BasicArticleLight.class));

	public static final DtoField<InventoryReference> inventory =
		field("inventory", simpleType(InventoryReference.class));

	/**
	 * Typed as Timestamp like date. The XML adapter on the DTO field plays no part in this
	 * declaration.
	 */
	public static final DtoField<Timestamp> realDate = field("realDate", simpleType(Timestamp.class));

	private StockInventoryComplete_() {
		/* intentional */}

}
