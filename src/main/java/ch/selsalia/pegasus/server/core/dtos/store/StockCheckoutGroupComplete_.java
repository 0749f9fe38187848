/*
 * Field descriptors for StockCheckoutGroupComplete covering every property along its class chain,
 * each a static DtoField built once from a property name and type through the inherited
 * DtoModelFactory helpers. Entries run from the inherited clientOId, id and eligibleLocations,
 * through those declared on StockCheckoutGroupLight, to the three lists added by
 * StockCheckoutGroupComplete. Code that needs to name a property of this DTO can use these typed
 * constants instead of bare strings.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StockCheckoutGroupComplete_ extends DtoModelFactory {

	/**
	 * Each string must equal the DTO property name it describes, since the descriptor is built
	 * from the string and the declared type alone.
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
	 * checkoutDate takes the place of checkinDate in the checkin group descriptors and is typed as
	 * java.sql.Date.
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
	 * destination has no counterpart in the checkin group descriptors.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete> destination = field("destination",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete.class));

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete>> documents = field("documents",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete.class)));

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete>> stockCheckouts = field("stockCheckouts",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete.class)));

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutCorrectionComplete>> stockCheckoutCorrections = field("stockCheckoutCorrections",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutCorrectionComplete.class)));

	/**
	 * scanDocuments is listed like the other lists although its DTO field has no read-only marker;
	 * the descriptor records only name and type.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete>> scanDocuments = field("scanDocuments",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete.class)));

	/**
	 * Private constructor; the class is a holder of constants only.
	 */
	private StockCheckoutGroupComplete_() {
	}

}
