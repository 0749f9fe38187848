/*
 * Static typed descriptors for every property of StockMovementGroupComplete across its class
 * chain, built once with the inherited field, simpleType and collectionType helpers. The constants
 * follow that chain: first the reference-level properties, then those of StockMovementGroupLight,
 * then the two added by the complete view. Each string has to match the DTO property name exactly,
 * and a property added anywhere in the chain needs a matching constant here and in the other
 * metamodel classes of that chain.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class StockMovementGroupComplete_ extends DtoModelFactory {

	/**
	 * Private so the class serves only as a holder of constants.
	 */
	private StockMovementGroupComplete_() {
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
	 * Uses java.sql.Date, matching the type of the movementDate field.
	 */
	public static final DtoField<Date> movementDate = field("movementDate", simpleType(Date.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

	public static final DtoField<CostCenterComplete> costCenter =
		field("costCenter", simpleType(CostCenterComplete.class));

	public static final DtoField<List<CustomsDocumentComplete>> documents =
		field("documents", collectionType(List.class, simpleType(CustomsDocumentComplete.class)));

	/**
	 * Lists are described as a List collection wrapping the element's simple type.
	 */
	public static final DtoField<List<ManualStockMovementComplete>> stockMovements =
		field("stockMovements", collectionType(List.class, simpleType(ManualStockMovementComplete.class)));

	public static final DtoField<DocumentScanComplete> documentScan =
		field("documentScan", simpleType(DocumentScanComplete.class));

}
