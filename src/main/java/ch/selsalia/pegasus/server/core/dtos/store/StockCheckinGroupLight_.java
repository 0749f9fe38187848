/*
 * Field descriptors for the properties of StockCheckinGroupLight and its base classes, each a
 * static DtoField built once through the inherited factory helpers from a property name and its
 * type. It lists the same entries as StockCheckinGroupComplete_, without the checkin and
 * correction lists.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StockCheckinGroupLight_ extends DtoModelFactory {

	/**
	 * clientOId, id and eligibleLocations come from the classes above StockCheckinGroupReference,
	 * which declares no fields of its own.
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
	 * Typed as java.sql.Date to match checkinDate on the DTO.
	 */
	public static final DtoField<java.sql.Date> checkinDate = field("checkinDate",
			simpleType(java.sql.Date.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> user = field("user",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> lastUpdateUser = field("lastUpdateUser",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete> costCenter = field("costCenter",
			simpleType(ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete.class));

	/**
	 * documents is a List of CustomsDocumentComplete, described through collectionType so the
	 * element type is kept.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete>> documents = field("documents",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete.class)));

	/**
	 * Private constructor keeps the holder from being instantiated outside the class.
	 */
	private StockCheckinGroupLight_() {
	}

}
