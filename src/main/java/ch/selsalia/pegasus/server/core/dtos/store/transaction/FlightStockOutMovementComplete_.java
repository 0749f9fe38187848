/*
 * Supplies the out-movement DTO's properties as typed DtoField constants, each initialized once,
 * when the class loads, from the inherited field and simpleType helpers. Referring to a property
 * through these constants replaces string literals at the call site. The set and order of fields
 * are the same as in the out, return and waste correction and movement metamodels.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class FlightStockOutMovementComplete_ extends DtoModelFactory {
	
	/**
	 * The string literal duplicates the constant's identifier, and the Class literal mirrors the
	 * generic type. Keep all of them in step when a property is renamed or retyped.
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));
	public final static DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
	public final static DtoField<UserLight> user = field("user", simpleType(UserLight.class));
	public final static DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
	public final static DtoField<String> comment = field("comment", simpleType(String.class));
	public final static DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));
	public final static DtoField<StorePositionLight> realStorePosition = field("realStorePosition", simpleType(StorePositionLight.class));
	public final static DtoField<StockTransactionRemarkComplete> remark = field("remark", simpleType(StockTransactionRemarkComplete.class));
	public final static DtoField<ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));
	public final static DtoField<Boolean> managedExternal = field("managedExternal", simpleType(Boolean.class));
	
	/**
	 * A private constructor leaves only static access to the constants.
	 */
	private FlightStockOutMovementComplete_() {
		
	}
}
