/*
 * Static metamodel for StockMovementComplete, pairing each property name with its Java type as a
 * DtoField constant built once at class load. It lists the six inherited transaction properties
 * and the three movement fields.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class StockMovementComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<StoreQuantityComplete> amount =
		field("amount", simpleType(StoreQuantityComplete.class));

	public static final DtoField<String> comment = field("comment", simpleType(String.class));

	/**
	 * Origin and destination share the StorePositionLight type, so only the name string tells the
	 * two constants apart.
	 */
	public static final DtoField<StorePositionLight> originPosition =
		field("originPosition", simpleType(StorePositionLight.class));

	public static final DtoField<StorePositionLight> destinationPosition =
		field("destinationPosition", simpleType(StorePositionLight.class));

	public static final DtoField<ArticleChargeLight> charge =
		field("charge", simpleType(ArticleChargeLight.class));

	/**
	 * The private constructor keeps the class a holder of static constants only.
	 */
	private StockMovementComplete_() {
		/* intentional */}

}
