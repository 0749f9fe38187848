/*
 * Gives each property of the irregularity-movement DTO a typed DtoField constant, built once when
 * the class initializes through the inherited field and simpleType helpers. Other code reads these
 * static finals to refer to a property by constant instead of by a raw string. The class keeps no
 * instance state and works only as a namespace for these constants.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class FlightStockIrregularityMovementComplete_ extends DtoModelFactory {
	
	/**
	 * Each string argument spells the constant's own name, and each Class literal matches its
	 * generic parameter. Renaming or retyping a property therefore means changing all three
	 * together.
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));
	public final static DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
	public final static DtoField<UserLight> user = field("user", simpleType(UserLight.class));
	public final static DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
	public final static DtoField<String> comment = field("comment", simpleType(String.class));
	public final static DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));
	public final static DtoField<StorePositionLight> realStorePosition = field(
	                "realStorePosition", simpleType(StorePositionLight.class));
	public final static DtoField<StockTransactionRemarkComplete> remark = field("remark",
	                simpleType(StockTransactionRemarkComplete.class));
	public final static DtoField<ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));
	public final static DtoField<Boolean> managedExternal = field("managedExternal", simpleType(Boolean.class));
	/**
	 * Unlike the out, return and waste metamodels, this one adds destinationPosition. It is typed
	 * with StorePositionComplete, while realStorePosition above uses StorePositionLight.
	 */
	public final static DtoField<StorePositionComplete> destinationPosition = field("destinationPosition",
	                simpleType(StorePositionComplete.class));
	
	private FlightStockIrregularityMovementComplete_() {
		
	}
}
