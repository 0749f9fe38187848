/*
 * Names every property of CirculationStockCheckinComplete as a typed DtoField constant, from
 * identity through the inherited properties to the four fields the class declares. Only remark,
 * inventory, realDate and charge are declared in CirculationStockCheckinComplete. date, user,
 * amount and comment, and then storePosition, article, expiryDate and customsDocs, come from its
 * superclasses.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class

CirculationStockCheckinComplete_
		extends
		DtoModelFactory {

private CirculationStockCheckinComplete_() {
}

public static final DtoField<Long>
		clientOId = field("clientOId", simpleType(Long.class));
public static final DtoField<Long>
		id =
		field("id", simpleType(Long.class));
public static final DtoField<java.sql.Timestamp>
		date =
		field("date", simpleType(java.sql.Timestamp.class));
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight>
		user =
		field(
				"user", simpleType(
						ch.selsalia.pegasus
								.server.core.dtos.masterdata.UserLight.class));
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete>
		amount =
		field(
				"amount", simpleType(
						ch.selsalia.pegasus
								.server.core.dtos.masterdata.StoreQuantityComplete.class));
public static final DtoField<String>
		comment =
		field("comment", simpleType(String.class));
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight>
		storePosition =
		field(
				"storePosition", simpleType(
						ch.selsalia.pegasus.server
								.core.dtos.store.StorePositionLight.class));
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight>
		article =
		field(
				"article", simpleType(
						ch.selsalia.pegasus
								.server.core.dtos.supply.BasicArticleLight.class));
/**
 * Uses java.sql.Date, which carries a day without a time, while date and realDate are
 * java.sql.Timestamp values.
 */
public static final DtoField<java.sql.Date>
		expiryDate =
		field("expiryDate", simpleType(java.sql.Date.class));
/**
 * The only collection in this class, built with collectionType over List so the element type
 * CustomsDocumentComplete is kept.
 */
public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete>>
		customsDocs =
		field(
				"customsDocs", collectionType(
						java.util.List.class, simpleType(
								ch.selsalia.pegasus
										.server.core.dtos.ordering.CustomsDocumentComplete.class)));
/**
 * Typed as InventoryRemarkComplete, the remark type this subclass returns from getRemark.
 */
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete>
		remark =
		field(
				"remark", simpleType(
						ch.selsalia.pegasus
								.server.core.dtos.inventory.InventoryRemarkComplete.class));
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference>
		inventory =
		field(
				"inventory", simpleType(
						ch.selsalia.pegasus
								.server.core.dtos.inventory.InventoryReference.class));
/**
 * Kept apart from date above. Both are Timestamps, so naming the wrong constant still compiles.
 */
public static final DtoField<java.sql.Timestamp>
		realDate =
		field("realDate", simpleType(java.sql.Timestamp.class));
/**
 * Last constant of the class, so a new field in the DTO needs a constant appended here in the same
 * style.
 */
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight>
		charge =
		field(
				"charge", simpleType(
						ch.selsalia.pegasus
								.server.core.dtos.store.ArticleChargeLight.class));}
