/*
 * Gives typed DtoField constants for every property of AFlightStockTransactionComplete, so
 * properties of the abstract base can be named without picking a concrete subclass. date, user,
 * amount and comment are not declared in that class, so they come from StockTransactionComplete or
 * above. The last five constants match the fields the class adds, in declaration order.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class

AFlightStockTransactionComplete_
		extends
		DtoModelFactory {

private AFlightStockTransactionComplete_() {
}

public static final DtoField<Long>
		clientOId = field("clientOId", simpleType(Long.class));
public static final DtoField<Long>
		id =
		field("id", simpleType(Long.class));
/**
 * The type argument of each constant repeats the Java type of its property, so a type change in
 * the DTO needs the same change here.
 */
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
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight>
		flight =
		field(
				"flight", simpleType(
						ch.selsalia.pegasus
								.server.core.dtos.flightschedule.FlightLight.class));
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight>
		realStorePosition =
		field(
				"realStorePosition", simpleType(
						ch.selsalia.pegasus.server
								.core.dtos.store.StorePositionLight.class));
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete>
		remark =
		field(
				"remark", simpleType(
						ch.selsalia.pegasus
								.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete.class));
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight>
		charge =
		field(
				"charge", simpleType(
						ch.selsalia.pegasus
								.server.core.dtos.store.ArticleChargeLight.class));
/**
 * Uses Boolean, not boolean, matching the nullable managedExternal field.
 */
public static final DtoField<Boolean>
		managedExternal =
		field("managedExternal", simpleType(Boolean.class));}
