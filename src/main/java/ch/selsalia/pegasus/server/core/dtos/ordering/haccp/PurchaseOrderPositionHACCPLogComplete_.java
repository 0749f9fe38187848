/*
 * Static metamodel for the HACCP log DTO: one typed constant per field, including the inherited
 * clientOId and id. Each name matches the DTO field name. The dates appear as plain java.sql.Date
 * types; the SqlDateAdapter conversion applies to XML binding only and does not show here.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.haccp;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class PurchaseOrderPositionHACCPLogComplete_ extends DtoModelFactory {

	private PurchaseOrderPositionHACCPLogComplete_() {
	}

	/**
	 * Inherited identity fields, listed first as in every other metamodel shown.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * The constants keep the DTO's field declaration order, not the order of its accessors.
	 */
	public static final DtoField<String> articleCondition = field("articleCondition", simpleType(String.class));
	public static final DtoField<Boolean> specificationOk = field("specificationOk", simpleType(Boolean.class));
	public static final DtoField<String> truckCondition = field("truckCondition", simpleType(String.class));
	public static final DtoField<Boolean> externalPackageOk = field("externalPackageOk", simpleType(Boolean.class));
	public static final DtoField<Boolean> haccpSystem = field("haccpSystem", simpleType(Boolean.class));
	public static final DtoField<String> chargeNo = field("chargeNo", simpleType(String.class));
	public static final DtoField<String> truckType = field("truckType", simpleType(String.class));
	public static final DtoField<Boolean> truckOk = field("truckOk", simpleType(Boolean.class));
	public static final DtoField<Boolean> chilledState = field("chilledState", simpleType(Boolean.class));
	public static final DtoField<Boolean> frozenState = field("frozenState", simpleType(Boolean.class));
	public static final DtoField<Boolean> noExpiryDate = field("noExpiryDate", simpleType(Boolean.class));
	public static final DtoField<Boolean> purchaseCharge = field("purchaseCharge", simpleType(Boolean.class));
	public static final DtoField<String> noPurchaseChargeText = field("noPurchaseChargeText", simpleType(String.class));
	public static final DtoField<String> expiryText = field("expiryText", simpleType(String.class));
	public static final DtoField<Boolean> qualityCondition = field("qualityCondition", simpleType(Boolean.class));
	public static final DtoField<Double> temperature = field("temperature", simpleType(Double.class));
	public static final DtoField<Boolean> halalState = field("halalState", simpleType(Boolean.class));

	/**
	 * Date is java.sql.Date, the same type as the DTO field.
	 */
	public static final DtoField<Date> expiryDate = field("expiryDate", simpleType(Date.class));
	public static final DtoField<Boolean> okState = field("okState", simpleType(Boolean.class));
	public static final DtoField<String> comment = field("comment", simpleType(String.class));

	public static final DtoField<Date> checkDate = field("checkDate", simpleType(Date.class));
	/**
	 * The user is typed as a nested UserLight, not as an id.
	 */
	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

}
