/*
 * Field descriptors for StockCheckinGroupComplete, one per property along its class chain, built
 * once through the inherited DtoModelFactory helpers and named by the exact property string. The
 * order follows the hierarchy: clientOId, id and eligibleLocations from above the reference class,
 * then the properties declared on StockCheckinGroupLight, then the two lists added by
 * StockCheckinGroupComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StockCheckinGroupComplete_ extends DtoModelFactory {

	/**
	 * Each name string must stay equal to the DTO property it describes, since the descriptor is
	 * built from only the string and the declared type.
	 */
	public static final DtoField<java.lang.Long> clientOId = field("clientOId",
			simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id",
			simpleType(java.lang.Long.class));

	/**
	 * List-valued properties use collectionType with List and the element type; here
	 * eligibleLocations holds LocationComplete elements.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	public static final DtoField<java.lang.String> description = field("description",
			simpleType(java.lang.String.class));

	public static final DtoField<java.lang.Integer> number = field("number",
			simpleType(java.lang.Integer.class));

	public static final DtoField<java.lang.String> name = field("name",
			simpleType(java.lang.String.class));

	/**
	 * checkinDate is typed as java.sql.Date, matching the field type on StockCheckinGroupLight.
	 */
	public static final DtoField<java.sql.Date> checkinDate = field("checkinDate",
			simpleType(java.sql.Date.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> user = field("user",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> lastUpdateUser = field("lastUpdateUser",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete> costCenter = field("costCenter",
			simpleType(ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete.class));

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete>> documents = field("documents",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete.class)));

	/**
	 * The two lists declared on StockCheckinGroupComplete come last; they appear in this
	 * descriptor and not in StockCheckinGroupLight_.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete>> stockCheckins = field("stockCheckins",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete.class)));

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinCorrectionComplete>> stockCheckinCorrections = field("stockCheckinCorrections",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinCorrectionComplete.class)));

	/**
	 * Private constructor: the class holds only static constants and cannot be instantiated from
	 * outside.
	 */
	private StockCheckinGroupComplete_() {
	}

}
