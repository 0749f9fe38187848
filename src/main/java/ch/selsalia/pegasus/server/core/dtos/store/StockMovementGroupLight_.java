/*
 * Static typed descriptors for the properties of StockMovementGroupLight, including the three it
 * inherits from the reference level, created once through the inherited field and type helpers.
 * Names must match the DTO properties exactly, and the same constants are repeated in
 * StockMovementGroupComplete_, so changing a property of the light view means updating both.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class StockMovementGroupLight_ extends DtoModelFactory {

	/**
	 * Private so the class is only a holder of constants.
	 */
	private StockMovementGroupLight_() {
		super();
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations =
		field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * Typed with java.sql.Date like the movementDate field.
	 */
	public static final DtoField<Date> movementDate = field("movementDate", simpleType(Date.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

	public static final DtoField<CostCenterComplete> costCenter =
		field("costCenter", simpleType(CostCenterComplete.class));

	/**
	 * Documents are described as a List collection of CustomsDocumentComplete.
	 */
	public static final DtoField<List<CustomsDocumentComplete>> documents =
		field("documents", collectionType(List.class, simpleType(CustomsDocumentComplete.class)));

}
