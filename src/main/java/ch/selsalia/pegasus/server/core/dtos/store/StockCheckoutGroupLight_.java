/*
 * Field descriptors for StockCheckoutGroupLight and its base classes, each a static DtoField built
 * once from the property name and type through the inherited DtoModelFactory helpers. It holds the
 * same entries as StockCheckoutGroupComplete_ minus the checkout, correction and scan document
 * lists.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StockCheckoutGroupLight_ extends DtoModelFactory {

	/**
	 * The first three entries are the same as in StockCheckinGroupReference_.
	 */
	public static final DtoField<java.lang.Long> clientOId = field("clientOId",
			simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id",
			simpleType(java.lang.Long.class));

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	public static final DtoField<java.lang.String> description = field("description",
			simpleType(java.lang.String.class));

	public static final DtoField<java.lang.Integer> number = field("number",
			simpleType(java.lang.Integer.class));

	public static final DtoField<java.lang.String> name = field("name",
			simpleType(java.lang.String.class));

	/**
	 * Typed as java.sql.Date, the type of checkoutDate on the DTO.
	 */
	public static final DtoField<java.sql.Date> checkoutDate = field("checkoutDate",
			simpleType(java.sql.Date.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> user = field("user",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> lastUpdateUser = field("lastUpdateUser",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete> costCenter = field("costCenter",
			simpleType(ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete.class));

	/**
	 * The destination entry is what sets this list apart from StockCheckinGroupLight_.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete> destination = field("destination",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete.class));

	/**
	 * A List of CustomsDocumentComplete, so collectionType records both the container and the
	 * element type.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete>> documents = field("documents",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete.class)));

	/**
	 * Private constructor; the class offers only its static constants.
	 */
	private StockCheckoutGroupLight_() {
	}

}
