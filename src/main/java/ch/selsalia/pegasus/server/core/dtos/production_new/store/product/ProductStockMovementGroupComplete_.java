/*
 * Static metamodel for ProductStockMovementGroupComplete: one public constant per property, each
 * built through the inherited field, simpleType and collectionType helpers of DtoModelFactory and
 * typed with the property's Java type. Code can refer to a property through a typed constant
 * instead of a raw name string. The entries begin with clientOId, id and eligibleLocations, none
 * of which the Light or Reference classes here declare themselves. The Light properties follow,
 * then the two transaction lists.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductMoveTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections.ProductMoveTransactionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class ProductStockMovementGroupComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * A list-valued property is described by wrapping the element's simpleType in collectionType
	 * with List as the container. The stockMovements and stockMovementsCorrections entries below
	 * use the same pattern.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * Typed as java.sql.Date, matching the movementDate field of ProductStockMovementGroupLight
	 * rather than java.util.Date.
	 */
	public static final DtoField<Date> movementDate = field("movementDate", simpleType(Date.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<UserLight> lastUpdateUser = field("lastUpdateUser", simpleType(UserLight.class));

	public static final DtoField<CostCenterComplete> costCenter = field("costCenter", simpleType(CostCenterComplete.class));

	public static final DtoField<CheckoutDestinationComplete> destination = field("destination", simpleType(CheckoutDestinationComplete.class));

	public static final DtoField<List<ProductMoveTransactionComplete>> stockMovements = field("stockMovements", collectionType(List.class, simpleType(ProductMoveTransactionComplete.class)));

	public static final DtoField<List<ProductMoveTransactionCorrectionComplete>> stockMovementsCorrections = field("stockMovementsCorrections", collectionType(List.class, simpleType(ProductMoveTransactionCorrectionComplete.class)));

	/**
	 * Private and empty, so this final class, which has only static members, is never
	 * instantiated.
	 */
	private ProductStockMovementGroupComplete_() {
	}

}
