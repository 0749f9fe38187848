/*
 * Metamodel for PurchaseOrderSendHistoryComplete, with one typed descriptor per field, including
 * clientOId and id. Each name must equal the corresponding DTO field name.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PurchaseOrderSendHistoryComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<UserLight> sentUser = field("sentUser", simpleType(UserLight.class));
	public static final DtoField<Boolean> print = field("print", simpleType(Boolean.class));
	/**
	 * Described by its enum class, so its values are PurchaseOrderOutputTypeE constants.
	 */
	public static final DtoField<PurchaseOrderOutputTypeE> purchaseOrderOutputType = field("purchaseOrderOutputType", simpleType(PurchaseOrderOutputTypeE.class));
	public static final DtoField<String> target = field("target", simpleType(String.class));
	public static final DtoField<Timestamp> sendDate = field("sendDate", simpleType(Timestamp.class));

	private PurchaseOrderSendHistoryComplete_ () {

	}
}
