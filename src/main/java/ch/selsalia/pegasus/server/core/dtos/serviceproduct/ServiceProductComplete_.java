/*
 * Static metamodel of ServiceProductComplete, with one typed descriptor per property, inherited
 * ones included. The first six constants, clientOId through eligibleLocations, repeat
 * ServiceProductReference_ exactly, following the class hierarchy. The rest match the fields
 * declared in ServiceProductComplete, so renaming a field there requires renaming the matching
 * literal here.
 */
package ch.selsalia.pegasus.server.core.dtos.serviceproduct;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ServiceProductComplete_ extends DtoModelFactory {

	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	/**
	 * deleteTime, deleteUser and isDeleted describe the deletion state carried by the base DTO
	 * class.
	 */
	public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

	public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));

	/**
	 * eligibleLocations and variants are the two collection-valued properties, each described as a
	 * List of its element type.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field(
			"eligibleLocations", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	public static final DtoField<java.lang.Integer> number = field("number", simpleType(java.lang.Integer.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight> customer = field("customer",
			simpleType(ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight.class));

	/**
	 * creationDate uses java.sql.Timestamp here too, matching the Java field type rather than its
	 * XML form.
	 */
	public static final DtoField<java.sql.Timestamp> creationDate = field("creationDate", simpleType(java.sql.Timestamp.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete> period = field("period",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete.class));

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantReference>> variants = field(
			"variants",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantReference.class)));

	/**
	 * currentVariant and isInvoiced are listed even though the DTO marks both fields with
	 * IgnoreField.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete> currentVariant = field(
			"currentVariant", simpleType(ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete.class));

	public static final DtoField<java.lang.Boolean> isInvoiced = field("isInvoiced", simpleType(java.lang.Boolean.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.invoice.ServiceProductInvoiceConfigurationComplete> invoice = field("invoice",
			simpleType(ch.selsalia.pegasus.server.core.dtos.invoice.ServiceProductInvoiceConfigurationComplete.class));

	/**
	 * hourlyWork and fixWork are Boolean wrappers, so their values may also be null.
	 */
	public static final DtoField<java.lang.Boolean> hourlyWork = field("hourlyWork", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> fixWork = field("fixWork", simpleType(java.lang.Boolean.class));

	/**
	 * The private constructor stops instantiation; access goes through the static constants.
	 */
	private ServiceProductComplete_() {
	}

}
