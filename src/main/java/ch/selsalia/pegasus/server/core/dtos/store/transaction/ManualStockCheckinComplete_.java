/*
 * Static metamodel for ManualStockCheckinComplete, with one typed DtoField constant per property
 * built from the field, simpleType and collectionType helpers of DtoModelFactory. It lists
 * storePosition, article, expiryDate and customsDocs, none of which ManualStockCheckinComplete
 * declares itself, together with the transaction properties and the class's own fields. The
 * private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class ManualStockCheckinComplete_ extends DtoModelFactory {

	/**
	 * The leading constants name the transaction-level properties: clientOId, id, date, user,
	 * amount and comment.
	 */
	public static final DtoField<Long>													clientOId			= field("clientOId", simpleType(Long.class));

	public static final DtoField<Long>													id					= field("id", simpleType(Long.class));

	public static final DtoField<Timestamp>												date				= field("date",
			simpleType(Timestamp.class));

	public static final DtoField<UserLight>												user				= field("user",
			simpleType(UserLight.class));

	public static final DtoField<StoreQuantityComplete>									amount				= field("amount",
			simpleType(StoreQuantityComplete.class));

	public static final DtoField<String>												comment				= field("comment",
			simpleType(String.class));

	public static final DtoField<StorePositionLight>									storePosition		= field("storePosition",
			simpleType(StorePositionLight.class));
	public static final DtoField<BasicArticleLight>										article				= field("article",
			simpleType(BasicArticleLight.class));
	public static final DtoField<Date>													expiryDate			= field("expiryDate",
			simpleType(Date.class));
	/**
	 * collectionType wraps the element type with List, so this constant is typed
	 * DtoField<List<CustomsDocumentComplete>> rather than a simple type.
	 */
	public static final DtoField<List<CustomsDocumentComplete>>							customsDocs			= field(
			"customsDocs", collectionType(List.class, simpleType(CustomsDocumentComplete.class)));

	/**
	 * Typed with the narrowed ManualStockCheckinRemarkComplete, the same type that the covariant
	 * getRemark returns.
	 */
	public static final DtoField<ManualStockCheckinRemarkComplete>						remark				= field("remark",
			simpleType(ManualStockCheckinRemarkComplete.class));
	public static final DtoField<PriceComplete>											price				= field("price",
			simpleType(PriceComplete.class));
	public static final DtoField<UnitComplete>											priceUnit			= field("priceUnit",
			simpleType(UnitComplete.class));
	public static final DtoField<ArticleChargeComplete>									charge				= field("charge",
			simpleType(ArticleChargeComplete.class));
	/**
	 * Typed as the reference class, which matches what setContainingGroup stores after it reduces
	 * a full group.
	 */
	public static final DtoField<StockCheckinGroupReference>							containingGroup		= field(
			"containingGroup", simpleType(StockCheckinGroupReference.class));
	/**
	 * Uses Integer to match the boxed labelPrintCount field on the DTO.
	 */
	public static final DtoField<Integer>												labelPrintCount		= field("labelPrintCount",
			simpleType(Integer.class));

	private ManualStockCheckinComplete_() {
	}

}
