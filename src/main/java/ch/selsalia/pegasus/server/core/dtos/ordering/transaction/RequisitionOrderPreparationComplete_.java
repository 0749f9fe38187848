/*
 * Typed metamodel constants for the preparation DTO, each built by the inherited field and
 * simpleType helpers from a property name and its Java type. The set has no batch constant, which
 * matches the DTO's supplier-transaction base. It adds the origin, receiving-position and charge
 * properties.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RequisitionOrderPreparationComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	
	public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
	
	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));
	
	public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
	
	public static final DtoField<String> comment = field("comment", simpleType(String.class));
	
	public static final DtoField<ArticleChargeLight> originCharge = field("originCharge", simpleType(ArticleChargeLight.class));
	
	public static final DtoField<StorePositionLight> originPosition = field("originPosition", simpleType(StorePositionLight.class));
	
	public static final DtoField<Boolean> autoreceive = field("autoreceive", simpleType(Boolean.class));
	
	public static final DtoField<StorePositionLight> receivingStorePosition = field("receivingStorePosition", simpleType(StorePositionLight.class));
	
	/**
	 * charge appears here as well, although the DTO field is marked readonly.
	 */
	public static final DtoField<ArticleChargeComplete> charge = field("charge", simpleType(ArticleChargeComplete.class));
	
	
	
	/**
	 * Not instantiable, so only the static constants are meant for use.
	 */
	private RequisitionOrderPreparationComplete_() {
	}
	
}
