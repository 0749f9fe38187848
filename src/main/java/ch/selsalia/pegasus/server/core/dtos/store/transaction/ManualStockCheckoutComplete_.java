/*
 * Static metamodel for ManualStockCheckoutComplete, with one typed DtoField constant per property
 * built from the field, simpleType and collectionType helpers of DtoModelFactory. Besides the
 * transaction properties and the class's own fields, it lists storePosition, charge, costCenter
 * and checkoutDestination, which ManualStockCheckoutComplete does not declare itself. The private
 * constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ManualStockCheckoutComplete_ extends DtoModelFactory {

	/**
	 * The first six constants name the transaction-level properties, in the same order as in the
	 * other metamodels.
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
	/**
	 * Typed as ArticleChargeLight here, whereas the checkin metamodel types its charge as
	 * ArticleChargeComplete.
	 */
	public static final DtoField<ArticleChargeLight>									charge				= field("charge",
			simpleType(ArticleChargeLight.class));
	public static final DtoField<CostCenterComplete>									costCenter			= field("costCenter",
			simpleType(CostCenterComplete.class));
	public static final DtoField<CheckoutDestinationComplete>							checkoutDestination	= field(
			"checkoutDestination", simpleType(CheckoutDestinationComplete.class));
	public static final DtoField<ManualStockCheckoutRemarkComplete>						remark				= field("remark",
			simpleType(ManualStockCheckoutRemarkComplete.class));
	/**
	 * Built with collectionType, so the constant is typed as a List of CustomsDocumentComplete,
	 * matching the list field on the DTO.
	 */
	public static final DtoField<List<CustomsDocumentComplete>>							customsDocs		= field(
			"customsDocs", collectionType(List.class, simpleType(CustomsDocumentComplete.class)));
	/**
	 * Typed as the reference class, which matches what setContainingGroup stores.
	 */
	public static final DtoField<StockCheckoutGroupReference>							containingGroup		= field(
			"containingGroup", simpleType(StockCheckoutGroupReference.class));
	/**
	 * Listed here even though the DTO field carries IgnoreField and XmlTransient.
	 */
	public static final DtoField<Boolean>												checkOutAll			= field("checkOutAll",
			simpleType(Boolean.class));

	private ManualStockCheckoutComplete_() {
	}

}
