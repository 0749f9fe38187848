/*
 * Typed property descriptors for the irregularity correction DTO, each created once at class
 * initialisation by the inherited field factory from a property name and a simpleType class
 * wrapper. The first eleven names and types match those of the check-in and check-out metamodels
 * in this package. The class holds no instance state and cannot be instantiated.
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

public final class FlightStockIrregularityCorrectionComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));

	public static final DtoField<String> comment = field("comment", simpleType(String.class));

	public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));

	/**
	 * realStorePosition is described as StorePositionLight, while originPosition below uses
	 * StorePositionComplete, so the two position properties do not share a type.
	 */
	public static final DtoField<StorePositionLight> realStorePosition = field("realStorePosition",
	                                                                           simpleType(StorePositionLight.class));

	public static final DtoField<StockTransactionRemarkComplete> remark =
			field("remark", simpleType(StockTransactionRemarkComplete.class));

	public static final DtoField<ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));

	public static final DtoField<Boolean> managedExternal = field("managedExternal", simpleType(Boolean.class));

	/**
	 * This is the one name not found in the check-in and check-out metamodels. It matches the
	 * originPosition field of FlightStockIrregularityCorrectionComplete and has the same
	 * StorePositionComplete type.
	 */
	public static final DtoField<StorePositionComplete> originPosition =
			field("originPosition", simpleType(StorePositionComplete.class));


	private FlightStockIrregularityCorrectionComplete_() {

	}
}
