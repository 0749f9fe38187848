/*
 * Declares typed, named handles for the properties of the store content search configuration.
 * There is one public static constant per property, built once when the class loads through the
 * field, simpleType and collectionType helpers inherited from DtoModelFactory. Code that must
 * refer to one of these properties can use a constant here instead of a raw name string, and the
 * constant's generic parameter carries the property's value type.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StoreContentSearchConfiguration_ extends DtoModelFactory
{

	/**
	 * The only collection-valued handle here: collectionType wraps List around the
	 * LocationComplete element descriptor, so the declared value is a List of LocationComplete
	 * rather than a single object.
	 */
	public static final DtoField<java.util.List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<StoreReference> store = field("store", simpleType(StoreReference.class));

	public static final DtoField<String> articleName = field("articleName", simpleType(String.class));

	public static final DtoField<String> storePositionName = field("storePositionName", simpleType(String.class));

	public static final DtoField<Integer> articleNumber = field("articleNumber", simpleType(Integer.class));

	public static final DtoField<String> customerArticleNumber = field("customerArticleNumber", simpleType(String.class));

	public static final DtoField<InventoryReference> inventory = field("inventory", simpleType(InventoryReference.class));

	public static final DtoField<Boolean> bonded = field("bonded", simpleType(Boolean.class));

	public static final DtoField<Boolean> inUse = field("inUse", simpleType(Boolean.class));

	/**
	 * mainCategory, mainGroup and subGroup all use ArticleCategoryReference as their type, so only
	 * the name string passed to field tells the three apart.
	 */
	public static final DtoField<ArticleCategoryReference> mainCategory = field("mainCategory", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> mainGroup = field("mainGroup", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> subGroup = field("subGroup", simpleType(ArticleCategoryReference.class));

	public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

	public static final DtoField<Boolean> hideCountedArticles = field("hideCountedArticles", simpleType(Boolean.class));

	public static final DtoField<Boolean> canCreateTransation = field("canCreateTransation", simpleType(Boolean.class));

	/**
	 * The constructor is private and nothing here calls it, so the class is never instantiated and
	 * serves only as a holder for the static constants.
	 */
	private StoreContentSearchConfiguration_()
	{
	}

}
