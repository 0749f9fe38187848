/*
 * Lists typed field descriptors for StockValueDashboardPluginComplete as static constants, each
 * created once when the class loads by pairing a property name with a type descriptor from the
 * DtoModelFactory helpers. The first ten describe properties shared with the other dashboard
 * plugin DTOs, and the last three describe the stock-value fields. The class is final and cannot
 * be instantiated, so the constants are its only use.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * DtoModelFactory companion class describing the fields of StockValueDashboardPluginComplete
 */
public final class StockValueDashboardPluginComplete_ extends DtoModelFactory {

	/**
	 * Private constructor to prevent instantiation
	 */
	private StockValueDashboardPluginComplete_() {
	}

	/**
	 * Name strings are literals and must stay identical to the DTO's property names.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<DashboardPluginTypeE> pluginType = field("pluginType", simpleType(DashboardPluginTypeE.class));
	public static final DtoField<DashboardPluginValueTypeE> pluginValueType = field("pluginValueType", simpleType(DashboardPluginValueTypeE.class));
	/**
	 * These last three constants match the fields declared in StockValueDashboardPluginComplete;
	 * the earlier ten are declared again here instead of being inherited from another companion
	 * class.
	 */
	public static final DtoField<Boolean> allMainStores = field("allMainStores", simpleType(Boolean.class));
	public static final DtoField<Boolean> allFloatStores = field("allFloatStores", simpleType(Boolean.class));
	/**
	 * The element type StoreLight is wrapped by collectionType with List, which matches the
	 * declared List of StoreLight field.
	 */
	public static final DtoField<List<StoreLight>> stockValueStores = field("stockValueStores", collectionType(List.class, simpleType(StoreLight.class)));

}
