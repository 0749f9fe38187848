/*
 * Builds and configures SearchTextField2 search fields, one kind of record per pair of static
 * methods. Each get method constructs a field with the argument true, applies the caller's
 * allVisible flag through setWithALL, passes the field to the matching config2 method and then
 * attaches the given Node. A config2 method calls clearValues, usually sets a name, and installs a
 * converter from ConverterRegistry and a search algorithm from SearchFieldSearchAlgorithmRegistry,
 * both looked up by implementation class; some also install an activation adapter from
 * ActivationAdapterRegistry. The config2 methods return the instance they were given, so they can
 * also reconfigure a field created elsewhere. The class holds no state, and data moves only
 * through the field handed along each call.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox;

import ch.selsalia.pegasus.client.converter.AircraftMarticulationConverter;
import ch.selsalia.pegasus.client.converter.Airport2Converter;
import ch.selsalia.pegasus.client.converter.ArticleChargeSearchFieldConverter;
import ch.selsalia.pegasus.client.converter.ArticleGroupConverter;
import ch.selsalia.pegasus.client.converter.CCP0102MeasurementConverter;
import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.CateringServiceTypeConverter;
import ch.selsalia.pegasus.client.converter.CheckinBasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CountryConverter;
import ch.selsalia.pegasus.client.converter.CrewMemberConverter;
import ch.selsalia.pegasus.client.converter.CustomerBasicArticleConverter;
import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.DashboardPluginConverter;
import ch.selsalia.pegasus.client.converter.EquipmentTemplateConverter;
import ch.selsalia.pegasus.client.converter.FlightNoConverter;
import ch.selsalia.pegasus.client.converter.FlightScheduleConverter;
import ch.selsalia.pegasus.client.converter.GroupCheckinoutTemplateConverter;
import ch.selsalia.pegasus.client.converter.HandlingCostsConverter;
import ch.selsalia.pegasus.client.converter.IngredientConverter;
import ch.selsalia.pegasus.client.converter.InventoryConverter;
import ch.selsalia.pegasus.client.converter.InventoryTransitionConverter;
import ch.selsalia.pegasus.client.converter.InvoiceConverter;
import ch.selsalia.pegasus.client.converter.MealPlanConverter;
import ch.selsalia.pegasus.client.converter.ProductCatalogConverter;
import ch.selsalia.pegasus.client.converter.ProductVariantListViewConverter;
import ch.selsalia.pegasus.client.converter.ProductViewConverter;
import ch.selsalia.pegasus.client.converter.PurchaseOrderConverter;
import ch.selsalia.pegasus.client.converter.RecipeConverter;
import ch.selsalia.pegasus.client.converter.RecipeVariantListViewConverter;
import ch.selsalia.pegasus.client.converter.ReorderLevelConverter;
import ch.selsalia.pegasus.client.converter.RestaurantConverter;
import ch.selsalia.pegasus.client.converter.SafetyStockConverter;
import ch.selsalia.pegasus.client.converter.SageImportConverter;
import ch.selsalia.pegasus.client.converter.SalesPersonConverter;
import ch.selsalia.pegasus.client.converter.ServiceProductConverter;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.StowingListNameConverter;
import ch.selsalia.pegasus.client.converter.StowingListTemplateNameConverter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.TradeGoodsConverter;
import ch.selsalia.pegasus.client.converter.TruckConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.ActivationAdapterRegistry;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.BasicArticleActivationAdapter;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.IngredientActivationAdapter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.controller.SearchFieldSearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.ALaCarteProductCatalogSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.AircraftSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.AirportSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.ArticleChargeSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.ArticleGroupSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.BasicArticleKanbanSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.BasicArticleSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.BasicArticleSearchFieldRemoteSearchAlgorithm2;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.CCP0102MeasurementSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.CabinClassSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.CateringServiceTypeSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.CountrySearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.CrewSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.CustomerSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.CustomsDocumentTypeSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.DashboardPluginSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.EquipmentTemplateSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.FlightScheduleSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.FlightSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.GroupCheckinoutTemplateSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.HandlingCostsSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.IngredientSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.InventorySearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.InventoryTransitionSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.InvoiceSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.MasterDataSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.MealPlanSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.ProductCatalogSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.ProductSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.ProductVariantSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.PurchaseOrderSearchFieldRemoteAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.RecipeSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.RecipeVariantSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.ReorderLevelSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.RestaurantSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.SPMLProductCatalogSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.SafetyStockSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.SageImportSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.SalesPersonSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.ServiceProductSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.StorePositionSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.StoreSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.Store_StorePositionSearchFieldRemoteSearcher;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.StowingListSearchFieldRemoteSeachAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.StowingListTemplateSearchFieldRemoteSeachAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.SupplierSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.TradeGoodsSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.TruckSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.UnitSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.UserRoleSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.UserSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CommodityLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;

/**
 * Has no fields and only static methods, so each call affects only the field it creates or
 * receives, and calls may come in any order.
 */
public class SearchTextField2Factory {

    /**
     * @param allVisible
     * @param node
     * @return search field for {@link CabinClassComplete}
     */
    public static SearchTextField2<CabinClassComplete> getCabinClassSearchField(boolean allVisible, Node<?> node) {
        // Every public get method in this class passes true to the constructor and follows the
        // same four steps: construct, apply allVisible, run the config2 method, attach the node.
        SearchTextField2<CabinClassComplete> searchField = new SearchTextField2<CabinClassComplete>(true);
        searchField.setWithALL(allVisible);
        // config2CabinClassSearchField returns the same instance it is given, so its return value
        // is not needed here; it names the field "CabinClass" and installs CabinClassConverter and
        // CabinClassSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2CabinClassSearchField(searchField);
        // The node is attached only after configuration; because the parameter is Node<?>, nothing
        // here checks that the node matches CabinClassComplete.
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<CateringServiceTypeComplete> getCateringServiceTypeSearchField(boolean allVisible,
            Node<?> node) {
        // The type argument must match the one config2CateringServiceTypeSearchField takes,
        // otherwise the configuration call two steps later does not compile.
        SearchTextField2<CateringServiceTypeComplete> searchField = new SearchTextField2<CateringServiceTypeComplete>(
                true);
        searchField.setWithALL(allVisible);
        // Names the field "CateringServiceType" and pairs CateringServiceTypeConverter with
        // CateringServiceTypeSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2CateringServiceTypeSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<TradeGoodsLight> getTradeGoodsSearchField(boolean allVisible, Node<?> node) {
        // Trade goods fields are built in the same order as every other get method, with
        // allVisible applied before configuration.
        SearchTextField2<TradeGoodsLight> searchField = new SearchTextField2<TradeGoodsLight>(true);
        searchField.setWithALL(allVisible);
        // Installs TradeGoodsConverter for entry and view and
        // TradeGoodsSearchFieldRemoteSearchAlgorithm, and names the field "TradeGoods".
        SearchTextField2Factory.config2TradeGoodsSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<GroupCheckinoutTemplateLight> getGroupCheckinoutSearchField(boolean allVisible,
            Node<GroupCheckinoutTemplateLight> node) {
        // Unlike most get methods, this one takes its node as Node<GroupCheckinoutTemplateLight>,
        // so a caller holding only a Node<?> cannot pass it without a cast.
        SearchTextField2<GroupCheckinoutTemplateLight> searchField = new SearchTextField2<GroupCheckinoutTemplateLight>(
                true);
        searchField.setWithALL(allVisible);
        // Names the field "GroupCheckinoutTemplate" and installs GroupCheckinoutTemplateConverter
        // with GroupCheckinoutTemplateSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2GroupCheckinoutTemplateSearchField(searchField);
        // Six get methods take a node with a fixed type argument: this one and the inventory,
        // safety stock, reorder level, article group and restaurant factories; all the others
        // accept Node<?>.
        searchField.setNode(node);
        return searchField;
    }

    /**
     * get a country search field
     * 
     * @param allVisible
     *            if all is visible or not
     * 
     * @param node
     *            node which this belongs to
     * 
     * @return search field
     */
    public static SearchTextField2<CountryComplete> getCountrySearchField(boolean allVisible, Node<?> node) {
        // Country fields are created and configured in the same order as the other get methods,
        // with the node attached last.
        SearchTextField2<CountryComplete> searchField = new SearchTextField2<CountryComplete>(true);
        searchField.setWithALL(allVisible);
        // config2CountrySearchField clears values before it names the field "Country", then
        // installs CountryConverter and CountrySearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2CountrySearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * get masterdata search field
     * 
     * @param allVisible
     *            all visible
     * @param node
     *            node to associate
     * @param type
     *            type of field
     * @param converter
     *            converter to apply
     * @return search field
     */
    public static <T extends AMasterDataComplete> SearchTextField2<T> getMasterDataSearchField(boolean allVisible,
            Node<?> node, Class<T> type, Converter<T, String> converter) {
        // T is bound by the type argument, so the field, the type class and the converter must all
        // refer to the same subtype of AMasterDataComplete.
        SearchTextField2<T> searchField = new SearchTextField2<T>(true);
        searchField.setWithALL(allVisible);
        // Either type or converter may be null; the three-argument config2MasterDataSearchField
        // then skips that part. With a non-null converter it is used for entry and view; with a
        // non-null type the field is renamed to the class's simple name, for example a nested
        // class Outer.Inner yields the name "Inner". With both null the field looks the same as
        // one built by the two-argument factory below.
        SearchTextField2Factory.config2MasterDataSearchField(searchField, type, converter);
        // The node is attached after the master data configuration, including after any renaming
        // by type.
        searchField.setNode(node);
        return searchField;
    }

    /**
     * get masterdata search field
     * 
     * @param allVisible
     *            all visible
     * @param node
     *            node to associate
     * @return search field
     */
    public static <T extends AMasterDataComplete> SearchTextField2<T> getMasterDataSearchField(boolean allVisible,
            Node<?> node) {
        // No argument carries T here, so the compiler infers it from the caller's assignment
        // target; nothing at run time restricts which master data type the field returns.
        SearchTextField2<T> searchField = new SearchTextField2<T>(true);
        searchField.setWithALL(allVisible);
        // The one-argument configuration sets the name "MasterData" and the shared algorithm but
        // installs no converter and no additional search type.
        SearchTextField2Factory.config2MasterDataSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<ServiceProductComplete> getServiceProductSearchField(boolean allVisible, Node<?> node) {
        // Service product fields follow the standard sequence: construct, apply allVisible,
        // configure, attach node.
        SearchTextField2<ServiceProductComplete> searchField = new SearchTextField2<ServiceProductComplete>(true);
        searchField.setWithALL(allVisible);
        // Names the field "ServiceProducts" and installs ServiceProductConverter with
        // ServiceProductSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2ServiceProductSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<RecipeComplete> getRecipeSearchField(boolean allVisible, Node<?> node) {
        // Recipe fields hold RecipeComplete values; recipe variants have their own factory further
        // down with a different converter and algorithm.
        SearchTextField2<RecipeComplete> searchField = new SearchTextField2<RecipeComplete>(true);
        searchField.setWithALL(allVisible);
        // Installs RecipeConverter for entry and view and RecipeSearchFieldRemoteSearchAlgorithm
        // under the name "Recipe".
        SearchTextField2Factory.config2RecipeSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * get aircraft search field
     * 
     * @param allVisible
     *            all visible
     * @param node
     *            node to associate
     */
    public static SearchTextField2<AircraftLight> getAircraftSearchField(boolean allVisible, Node<?> node) {
        // Aircraft fields are built in the same order as the others, so allVisible is set before
        // configuration.
        SearchTextField2<AircraftLight> searchField = new SearchTextField2<AircraftLight>(true);
        searchField.setWithALL(allVisible);
        // Aircraft fields use AircraftMarticulationConverter for both entry and view, together
        // with AircraftSearchFieldRemoteSearchAlgorithm, under the name "Aircraft".
        SearchTextField2Factory.config2AircraftSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<CrewMemberLight> getCrewSearchField(boolean allVisible, Node<?> node) {
        // Crew fields hold CrewMemberLight values and take any node type.
        SearchTextField2<CrewMemberLight> searchField = new SearchTextField2<CrewMemberLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "CrewMember" and pairs CrewMemberConverter with
        // CrewSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2CrewSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * get airport search field
     * 
     * @param allVisible
     *            all visible
     * @param node
     *            node to associate
     * @return search field
     */
    public static SearchTextField2<AirportComplete> getAirportSearchField(boolean allVisible, Node<?> node) {
        // Airport fields hold AirportComplete values and follow the standard four-step sequence.
        SearchTextField2<AirportComplete> searchField = new SearchTextField2<AirportComplete>(true);
        searchField.setWithALL(allVisible);
        // Airport fields use Airport2Converter for entry and view together with
        // AirportSearchFieldRemoteSearchAlgorithm, under the name "Airport".
        SearchTextField2Factory.config2AirportSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * get invoice search field
     * 
     * @param allVisible
     * @param node
     * @return search field
     */
    public static SearchTextField2<InvoiceLight> getInvoiceSearchField(boolean allVisible, Node<?> node) {
        // Invoice fields hold InvoiceLight values; allVisible is applied before configuration.
        SearchTextField2<InvoiceLight> searchField = new SearchTextField2<InvoiceLight>(true);
        searchField.setWithALL(allVisible);
        // Installs InvoiceConverter and InvoiceSearchFieldRemoteSearchAlgorithm under the name
        // "Invoice".
        SearchTextField2Factory.config2InvoiceSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * get sage import search field
     * 
     * @param allVisible
     * @param node
     * @return search field
     */
    public static SearchTextField2<SageImportLight> getSageImportSearchField(boolean allVisible, Node<?> node) {
        // Sage import fields follow the standard sequence and accept any node type.
        SearchTextField2<SageImportLight> searchField = new SearchTextField2<SageImportLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "SageImport" and pairs SageImportConverter with
        // SageImportSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2SageImportSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * get mealplan search
     * 
     * @param allVisible
     * @param node
     * @return search component
     */
    public static SearchTextField2<MealPlanLight> getMealplanSearchField(boolean allVisible, Node<?> node) {
        // Meal plan fields hold MealPlanLight values and are configured before the node is set.
        SearchTextField2<MealPlanLight> searchField = new SearchTextField2<MealPlanLight>(true);
        searchField.setWithALL(allVisible);
        // Installs MealPlanConverter and MealPlanSearchFieldRemoteSearchAlgorithm under the name
        // "MealPlan".
        SearchTextField2Factory.config2MealplanSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * get stowing list search field
     * 
     * @param allVisible
     * @param node
     * @return
     */
    public static SearchTextField2<StowingListLight> getStowingSearchField(boolean allVisible, Node<?> node) {
        // Stowing list fields hold StowingListLight values; the template variant below uses a
        // separate type and configuration.
        SearchTextField2<StowingListLight> searchField = new SearchTextField2<StowingListLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "Stowing" and installs StowingListNameConverter with
        // StowingListSearchFieldRemoteSeachAlgorithm.
        SearchTextField2Factory.config2StowingSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<StowingListTemplateLight> getStowingTemplateSearchField(boolean allVisible,
            Node<?> node) {
        // Stowing list templates get their own field type, StowingListTemplateLight, and so their
        // own configuration method.
        SearchTextField2<StowingListTemplateLight> searchField = new SearchTextField2<StowingListTemplateLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "StowingTemplate" and installs StowingListTemplateNameConverter with
        // StowingListTemplateSearchFieldRemoteSeachAlgorithm.
        SearchTextField2Factory.config2StowingTemplateSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<CustomerLight> getCustomerSearchField(boolean allVisible, Node<?> node) {
        // Customer fields hold CustomerLight values; for basic articles tied to customers see
        // getBasicArticleCustomerSearchField.
        SearchTextField2<CustomerLight> searchField = new SearchTextField2<CustomerLight>(true);
        searchField.setWithALL(allVisible);
        // Installs CustomerConverter and CustomerSearchFieldRemoteSearchAlgorithm under the name
        // "Customer".
        SearchTextField2Factory.config2CustomerSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<CCP0102MeasurementLight> getMeasurementSearchField(boolean allVisible, Node<?> node) {
        // Measurement fields are typed CCP0102MeasurementLight even though the factory name
        // mentions only measurements.
        SearchTextField2<CCP0102MeasurementLight> searchField = new SearchTextField2<CCP0102MeasurementLight>(true);
        searchField.setWithALL(allVisible);
        // config2CCPMeasurementSearchField names the field "ccp_measurement", a lower-case name
        // with an underscore unlike the other names set in this class.
        SearchTextField2Factory.config2CCPMeasurementSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<SalesPersonComplete> getSalesPersonSearchField(boolean allVisible, Node<?> node) {
        // Sales person fields hold SalesPersonComplete values and follow the standard sequence.
        SearchTextField2<SalesPersonComplete> searchField = new SearchTextField2<SalesPersonComplete>(true);
        searchField.setWithALL(allVisible);
        // Names the field "Sales Person", with a space, and pairs SalesPersonConverter with
        // SalesPersonSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2SalesPersonSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * @param allVisible
     * @param node
     * @return search field for {@link InventoryTransitionLight}
     */
    public static SearchTextField2<InventoryTransitionLight> getInventoryTransitionSearchField(boolean allVisible,
            Node<?> node) {
        // Inventory transition fields are separate from inventory fields and use their own
        // converter and algorithm.
        SearchTextField2<InventoryTransitionLight> searchField = new SearchTextField2<InventoryTransitionLight>(true);
        searchField.setWithALL(allVisible);
        // Installs InventoryTransitionConverter and
        // InventoryTransitionSearchFieldRemoteSearchAlgorithm under the name
        // "InventoryTransition".
        SearchTextField2Factory.config2InventoryTransitionSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<InventoryLight> getInventorySearchField(boolean allVisible,
            Node<InventoryLight> node) {
        // The node parameter is typed Node<InventoryLight>, so only nodes with that type argument
        // can be attached.
        SearchTextField2<InventoryLight> searchField = new SearchTextField2<InventoryLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "Inventory" and installs InventoryConverter with
        // InventorySearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2InventorySearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<ProductCatalogLight> getALaCarteProductCatalogSearchField(boolean allVisible,
            Node<?> node) {
        // The private helper only constructs the field and applies allVisible; it takes node but
        // does not use it, so configuration and setNode must both follow here.
        SearchTextField2<ProductCatalogLight> l = SearchTextField2Factory.getProductCatalogSearchField(allVisible, node);
        // The flags (true, false) select ALaCarteProductCatalogSearchFieldRemoteSearchAlgorithm;
        // this is the same call config2aLaCarteProductCatalogSearchField makes.
        SearchTextField2Factory.config2ProductCatalogSearchField(l, true, false);
        // Needed because the helper above does not attach the node; without this line the field
        // gets no node from this factory.
        l.setNode(node);
        return l;
    }

    public static SearchTextField2<ProductCatalogLight> getSPMLProductCatalogSearchField(boolean allVisible,
            Node<?> node) {
        // Starts from the same unconfigured field as the other two product catalog factories.
        SearchTextField2<ProductCatalogLight> l = SearchTextField2Factory.getProductCatalogSearchField(allVisible, node);
        // The flags (false, true) reach the spml branch because alaCarte is false, giving
        // SPMLProductCatalogSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2ProductCatalogSearchField(l, false, true);
        // Attaches the node after configuration, for the same reason as in the à la carte factory.
        l.setNode(node);
        return l;
    }

    public static SearchTextField2<ProductCatalogLight> getStandardProductCatalogSearchField(boolean allVisible,
            Node<?> node) {
        // Starts from the same unconfigured field; only the flags passed next differ from the two
        // factories above.
        SearchTextField2<ProductCatalogLight> l = SearchTextField2Factory.getProductCatalogSearchField(allVisible, node);
        // The flags (false, false) fail both tests in config2ProductCatalogSearchField and fall
        // through to ProductCatalogSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2ProductCatalogSearchField(l, false, false);
        l.setNode(node);
        return l;
    }

    /**
     * Shared by the three product catalog factories; it sets none of the name, converters,
     * algorithm or node, so every caller must finish the setup itself.
     */
    private static SearchTextField2<ProductCatalogLight> getProductCatalogSearchField(boolean allVisible, Node<?> node) {
        SearchTextField2<ProductCatalogLight> searchField = new SearchTextField2<ProductCatalogLight>(true);
        searchField.setWithALL(allVisible);
        return searchField;
    }

    /**
     * @param allVisible
     * @param node
     * @return search field for {@link HandlingCostComplete}
     */
    public static SearchTextField2<HandlingCostComplete> getHandlingCostSearchField(boolean allVisible, Node<?> node) {
        // Handling cost fields hold HandlingCostComplete values and follow the standard sequence.
        SearchTextField2<HandlingCostComplete> searchField = new SearchTextField2<HandlingCostComplete>(true);
        searchField.setWithALL(allVisible);
        // Names the field "HandlingCosts" and installs HandlingCostsConverter with
        // HandlingCostsSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2HandlingCostSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * @param allVisible
     * @param node
     * @return search field for {@link EquipmentTemplateComplete}
     */
    public static SearchTextField2<EquipmentTemplateComplete> getEquipmentTemplateSearchField(boolean allVisible,
            Node<?> node) {
        // Equipment template fields hold EquipmentTemplateComplete values; allVisible is applied
        // before configuration.
        SearchTextField2<EquipmentTemplateComplete> searchField = new SearchTextField2<EquipmentTemplateComplete>(true);
        searchField.setWithALL(allVisible);
        // Installs EquipmentTemplateConverter and
        // EquipmentTemplateSearchFieldRemoteSearchAlgorithm under the name "EquipmentTemplate".
        SearchTextField2Factory.config2EquipmentTemplateSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * get flight schedule search field
     * 
     * @param allVisible
     * @param node
     * @return search field
     */
    public static SearchTextField2<FlightScheduleLight> getFlightScheduleSearchField(boolean allVisible, Node<?> node) {
        // Flight schedule fields hold FlightScheduleLight values; single flights have their own
        // factory below.
        SearchTextField2<FlightScheduleLight> searchField = new SearchTextField2<FlightScheduleLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "FlightSchedule" and installs FlightScheduleConverter with
        // FlightScheduleSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2FlightScheduleSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * get flight search field
     * 
     * @param allVisible
     * @param node
     * @return search field
     */
    public static SearchTextField2<FlightLight> getFlightSearchField(boolean allVisible, Node<?> node) {
        // Flight fields hold FlightLight values and take any node type.
        SearchTextField2<FlightLight> searchField = new SearchTextField2<FlightLight>(true);
        searchField.setWithALL(allVisible);
        // config2FlightSearchField installs FlightNoConverter and
        // FlightSearchFieldRemoteSearchAlgorithm, and sets the same name string, "FlightSchedule",
        // that the flight schedule field gets.
        SearchTextField2Factory.config2FlightSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<BasicArticleLight> getBasicArticleKanbanSearchField(boolean allVisible, Node<?> node) {
        // The kanban field is built directly here rather than through the
        // getBasicArticleSearchField overloads, so neither withSupplierNumber nor numberOnly
        // applies to it.
        SearchTextField2<BasicArticleLight> articleSearch = new SearchTextField2<BasicArticleLight>(true);
        articleSearch.setWithALL(allVisible);
        // The kanban configuration shares BasicArticleActivationAdapter and IngredientConverter
        // with the standard article field and differs only in its name and in using
        // BasicArticleKanbanSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2BasicArticleKanbanSearchField(articleSearch);
        articleSearch.setNode(node);
        return articleSearch;
    }

    public static SearchTextField2<BasicArticleLight> getBasicArticleSearchField(boolean allVisible, Node<?> node) {
        // Two-argument form: withSupplierNumber defaults to false and the next overload sets
        // numberOnly to false, so the result is the standard article field using
        // BasicArticleSearchFieldRemoteSearchAlgorithm.
        return SearchTextField2Factory.getBasicArticleSearchField(allVisible, node, false);
    }

    /**
     * @param allVisible
     * @param node
     * @param withSupplierNumber
     *            if the search field should try to find the supplier number for the article according to the selected
     *            supplier.
     * @return search field for {@link BasicArticleLight}
     */
    public static SearchTextField2<BasicArticleLight> getBasicArticleSearchField(boolean allVisible, Node<?> node,
            boolean withSupplierNumber) {
        // Only withSupplierNumber is forwarded; numberOnly is fixed to false.
        return SearchTextField2Factory.getBasicArticleSearchField(allVisible, node, withSupplierNumber, false);
    }

    /**
     * @param allVisible
     *            if all can be selected
     * @param node
     *            referencing node
     * @param withSupplierNumber
     *            if the search field should try to find the supplier number for the article according to the selected
     *            supplier.
     * @param numberOnly
     *            if the search field should only search for numbers
     * @return search field for {@link BasicArticleLight}
     */
    public static SearchTextField2<BasicArticleLight> getBasicArticleSearchField(boolean allVisible, Node<?> node,
            boolean withSupplierNumber, boolean numberOnly) {
        // withSupplierNumber takes priority over numberOnly: when it is true the supplier variant
        // is returned at once and numberOnly is ignored. For example, arguments (true, node, true,
        // true) yield a field with CheckinBasicArticleConverter and
        // BasicArticleSearchFieldRemoteSearchAlgorithm, not the number-only algorithm.
        if (withSupplierNumber) {
            return SearchTextField2Factory.getBasicArticleSupplierSearchField(allVisible, node);
        }
        // SearchTextField2 for the standard BasicArticles
        SearchTextField2<BasicArticleLight> articleSearch = new SearchTextField2<BasicArticleLight>(true);
        // This path is reached only when withSupplierNumber is false.
        articleSearch.setWithALL(allVisible);
        // numberOnly is passed on and only decides which search algorithm is installed; the
        // converters and activation adapter are the same either way.
        SearchTextField2Factory.config2BasicArticleSearchField(articleSearch, numberOnly);
        articleSearch.setNode(node);
        return articleSearch;
    }

    public static SearchTextField2<BasicArticleLight> getBasicArticleSupplierSearchField(boolean allVisible, Node<?> node) {
        // The supplier variant uses the same BasicArticleLight type as the standard field, so both
        // can be used wherever that type is expected.
        SearchTextField2<BasicArticleLight> articleSearch = new SearchTextField2<BasicArticleLight>(true);
        articleSearch.setWithALL(allVisible);
        // config2CheckBasicArticleSearchField installs CheckinBasicArticleConverter; its
        // activation adapter and search algorithm are the same as those of the standard
        // non-number-only article field.
        SearchTextField2Factory.config2CheckBasicArticleSearchField(articleSearch);
        articleSearch.setNode(node);
        return articleSearch;
    }

    public static SearchTextField2<BasicArticleLight> getBasicArticleCustomerSearchField(boolean allVisible, Node<?> node) {
        // The customer variant is built directly and is not reachable through the
        // getBasicArticleSearchField overloads.
        SearchTextField2<BasicArticleLight> articleSearch = new SearchTextField2<BasicArticleLight>(true);
        articleSearch.setWithALL(allVisible);
        // config2CustomerBasicArticleSearchField swaps in CustomerBasicArticleConverter and keeps
        // the standard article adapter and algorithm.
        SearchTextField2Factory.config2CustomerBasicArticleSearchField(articleSearch);
        articleSearch.setNode(node);
        return articleSearch;
    }

    /**
     * @param allVisible
     * @param node
     * @return search field for {@link CommodityLight}
     */
    public static SearchTextField2<CommodityLight> getIngredientSearchField(boolean allVisible, Node<?> node) {
        // The ingredient field is typed CommodityLight, so its values are commodities rather than
        // BasicArticleLight objects.
        SearchTextField2<CommodityLight> field = new SearchTextField2<CommodityLight>(true);
        field.setWithALL(allVisible);
        // Installs IngredientActivationAdapter, IngredientConverter and
        // IngredientSearchFieldRemoteSearchAlgorithm, and names the field "IngredientSearch".
        SearchTextField2Factory.config2IngredientSearchField(field);
        field.setNode(node);
        return field;
    }

    public static SearchTextField2<ProductComplete> getProductSearchField(boolean allVisible, Node<?> node) {
        // Product fields hold ProductComplete values and take any node type.
        SearchTextField2<ProductComplete> searchField = new SearchTextField2<ProductComplete>(true);
        searchField.setWithALL(allVisible);
        // config2ProductSearchField sets no name, unlike most configurations; it installs
        // IngredientActivationAdapter, ProductViewConverter and
        // ProductSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2ProductSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<ProductVariantLight> getProductVariantSearchField(boolean allVisible, Node<?> node) {
        // Product variant fields hold ProductVariantLight values, a separate type from
        // ProductComplete.
        SearchTextField2<ProductVariantLight> searchField = new SearchTextField2<ProductVariantLight>(true);
        searchField.setWithALL(allVisible);
        // Also sets no name; installs IngredientActivationAdapter, ProductVariantListViewConverter
        // and ProductVariantSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2ProductVariantSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<RecipeVariantLight> getRecipeVariantSearchField(boolean allVisible, Node<?> node) {
        // Recipe variant fields hold RecipeVariantLight values and follow the standard sequence.
        SearchTextField2<RecipeVariantLight> searchField = new SearchTextField2<RecipeVariantLight>(true);
        searchField.setWithALL(allVisible);
        // config2RecipeVariantSearchField sets neither a name nor an activation adapter, only
        // RecipeVariantListViewConverter and RecipeVariantSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2RecipeVariantSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<StorePositionLight> getStore_StorePositionSearchField(boolean allVisible, Node<?> node) {
        // Both store position factories produce StorePositionLight fields; they differ only in the
        // converter and algorithm that configuration installs.
        SearchTextField2<StorePositionLight> recivingStore = new SearchTextField2<StorePositionLight>(true);
        recivingStore.setWithALL(allVisible);
        // Installs StorePositionShortNameConverter with
        // Store_StorePositionSearchFieldRemoteSearcher and sets no name.
        SearchTextField2Factory.config2Store_StorePositionSearchField(recivingStore);
        recivingStore.setNode(node);
        return recivingStore;
    }

    public static SearchTextField2<StorePositionLight> getStorePositionSearchField(boolean allVisible, Node<?> node) {
        // Same construction as the Store_StorePosition factory above; only the configuration call
        // differs.
        SearchTextField2<StorePositionLight> recivingStore = new SearchTextField2<StorePositionLight>(true);
        recivingStore.setWithALL(allVisible);
        // Installs StorePositionConverter with StorePositionSearchFieldRemoteSearchAlgorithm and
        // sets no name.
        SearchTextField2Factory.config2StorePositionSearchField(recivingStore);
        recivingStore.setNode(node);
        return recivingStore;
    }

    /**
     * @param allVisible
     * @param node
     * @return search field for {@link StoreLight}
     */
    public static SearchTextField2<StoreLight> getStoreSearchField(boolean allVisible, Node<?> node) {
        // Store fields hold StoreLight values, while store positions use the factories above.
        SearchTextField2<StoreLight> searchField = new SearchTextField2<StoreLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "Store" and installs StoreViewConverter with
        // StoreSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2StoreSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * @param allVisible
     * @param node
     * @return search field for {@link SupplierLight}
     */
    public static SearchTextField2<SupplierLight> getSupplierSearchField(boolean allVisible, Node<?> node) {
        // Supplier fields hold SupplierLight values and follow the standard sequence.
        SearchTextField2<SupplierLight> searchField = new SearchTextField2<SupplierLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "Supplier" and pairs SupplierConverter with
        // SupplierSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2SupplierSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * @param allVisible
     * @param node
     * @return search field for {@link ArticleChargeLight}
     */
    public static SearchTextField2<ArticleChargeLight> getArticleChargeSearchField(boolean allVisible, Node<?> node) {
        // Article charge fields hold ArticleChargeLight values and take any node type.
        SearchTextField2<ArticleChargeLight> searchField = new SearchTextField2<ArticleChargeLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "Charge" and installs ArticleChargeSearchFieldConverter with
        // ArticleChargeSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2ArticleChargeSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * Search field for customsdoctype
     * 
     * @param allVisible
     * @param node
     * @return
     */
    public static SearchTextField2<CustomsDocumentTypeComplete> getCustomsDocumentTypeSearchField(boolean allVisible,
            Node<?> node) {
        // Customs document type fields hold CustomsDocumentTypeComplete values; allVisible is
        // applied before configuration.
        SearchTextField2<CustomsDocumentTypeComplete> searchField = new SearchTextField2<CustomsDocumentTypeComplete>(
                true);
        searchField.setWithALL(allVisible);
        // Names the field "CustomsDocumentType" and installs CustomsDocumentTypeConverter with its
        // matching remote algorithm.
        SearchTextField2Factory.config2CustomsDocumentTypeSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * Search field for truck
     * 
     * @param allVisible
     * @param node
     * @return
     */
    public static SearchTextField2<TruckComplete> getTruckSearchField(boolean allVisible, Node<?> node) {
        // Truck fields hold TruckComplete values and follow the standard sequence.
        SearchTextField2<TruckComplete> searchField = new SearchTextField2<TruckComplete>(true);
        searchField.setWithALL(allVisible);
        // Names the field "Truck" and installs TruckConverter with
        // TruckSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2TruckSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * Search field for Users
     * 
     * @param allVisible
     * @param node
     * @return
     */
    public static SearchTextField2<UserLight> getUserSearchField(boolean allVisible, Node<?> node) {
        // User fields hold UserLight values; the user role field below holds the same type.
        SearchTextField2<UserLight> searchField = new SearchTextField2<UserLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "User" and installs UserConverter with
        // UserSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2UserSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<UserLight> getUserRoleSearchField(boolean allVisible, Node<?> node) {
        // Built like the user field and holding the same UserLight type, so callers cannot tell
        // the two apart by field type.
        SearchTextField2<UserLight> searchField = new SearchTextField2<UserLight>(true);
        searchField.setWithALL(allVisible);
        // config2UserRoleSearchField uses the same name and converter as the user configuration;
        // only the algorithm, UserRoleSearchFieldRemoteSearchAlgorithm, differs.
        SearchTextField2Factory.config2UserRoleSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * get purchase order
     * 
     * @param allVisible
     * @param node
     * @return
     */
    public static SearchTextField2<PurchaseOrderLight> getPurchaseOrderSearchField(boolean allVisible, Node<?> node) {
        // Purchase order fields hold PurchaseOrderLight values and take any node type.
        SearchTextField2<PurchaseOrderLight> searchField = new SearchTextField2<PurchaseOrderLight>(true);
        searchField.setWithALL(allVisible);
        // Installs PurchaseOrderConverter and PurchaseOrderSearchFieldRemoteAlgorithm under the
        // name "PurchaseOrder".
        SearchTextField2Factory.config2PurchaseOrderSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<DashboardPluginLight> getDashboardPluginSearchField(boolean allVisible, Node<?> node) {
        // Dashboard plugin fields hold DashboardPluginLight values and follow the standard
        // sequence.
        SearchTextField2<DashboardPluginLight> searchField = new SearchTextField2<DashboardPluginLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "DashboardPlugin" and pairs DashboardPluginConverter with
        // DashboardPluginSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2DashboardPluginSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    /**
     * config purchase order search field
     * 
     * @param searchField
     * @return
     */
    public static SearchTextField2<PurchaseOrderLight> config2PurchaseOrderSearchField(
            SearchTextField2<PurchaseOrderLight> searchField) {
        // Here the name is set before clearValues, as in the other configurations near the top and
        // the end of this class, while those in the middle clear first; keep each method's order
        // when editing, because what clearValues resets is decided inside SearchTextField2.
        searchField.setName("PurchaseOrder");
        searchField.clearValues();
        // The registry is queried twice with the same converter class, once for the entry setter
        // and once for the view setter.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(PurchaseOrderConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(PurchaseOrderConverter.class));
        // The algorithm is looked up by its implementation class, the same lookup pattern used by
        // every config2 method.
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(PurchaseOrderSearchFieldRemoteAlgorithm.class));
        // Returns the argument itself, not a new field, so callers may ignore the result or chain
        // further calls on it.
        return searchField;
    }

    /**
     * config dbplugin search field
     * 
     * @param searchField
     * @return
     */
    public static SearchTextField2<DashboardPluginLight> config2DashboardPluginSearchField(
            SearchTextField2<DashboardPluginLight> searchField) {
        // Name first, then clearValues, matching the purchase order configuration above.
        searchField.setName("DashboardPlugin");
        searchField.clearValues();
        // Entry and view setters both receive the converter registered for
        // DashboardPluginConverter.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(DashboardPluginConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(DashboardPluginConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(DashboardPluginSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<UserLight> config2UserSearchField(SearchTextField2<UserLight> searchField) {
        // This configuration and config2UserRoleSearchField set identical name and converters.
        searchField.setName("User");
        searchField.clearValues();
        // UserConverter is used for both entry and view, the same as in the role configuration.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(UserConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(UserConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(UserSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<UserLight> config2UserRoleSearchField(SearchTextField2<UserLight> searchField) {
        // Same name as config2UserSearchField, so the name alone does not distinguish a user field
        // from a user role field.
        searchField.setName("User");
        searchField.clearValues();
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(UserConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(UserConverter.class));
        // The only line that differs from config2UserSearchField.
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(UserRoleSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    /**
     * Config search field for trucks
     * 
     * @param searchField
     * @return
     */
    public static SearchTextField2<TruckComplete> config2TruckSearchField(SearchTextField2<TruckComplete> searchField) {
        // Truck configuration sets the name before clearing, like the methods near it.
        searchField.setName("Truck");
        searchField.clearValues();
        // TruckConverter is fetched separately for the entry and the view setter.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(TruckConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(TruckConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(TruckSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    /**
     * Config search field for customer
     * 
     * @param searchField
     * @return
     */
    public static SearchTextField2<CustomerLight> config2CustomerSearchField(SearchTextField2<CustomerLight> searchField) {
        // Customer configuration follows the name, clear, converters, algorithm order.
        searchField.setName("Customer");
        searchField.clearValues();
        // CustomerConverter serves both entry and view here.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(CustomerConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(CustomerConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(CustomerSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<CCP0102MeasurementLight> config2CCPMeasurementSearchField(
            SearchTextField2<CCP0102MeasurementLight> searchField) {
        // The lower-case name "ccp_measurement" is the only name in this class written this way;
        // code matching on field names must use it as it stands.
        searchField.setName("ccp_measurement");
        searchField.clearValues();
        // CCP0102MeasurementConverter is installed for both entry and view.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(CCP0102MeasurementConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(CCP0102MeasurementConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(CCP0102MeasurementSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<SalesPersonComplete> config2SalesPersonSearchField(
            SearchTextField2<SalesPersonComplete> searchField) {
        // The name "Sales Person" contains a space, unlike the other names set here.
        searchField.setName("Sales Person");
        searchField.clearValues();
        // SalesPersonConverter is used for both entry and view.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(SalesPersonConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(SalesPersonConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(SalesPersonSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<InventoryLight> config2InventorySearchField(SearchTextField2<InventoryLight> searchField) {
        // Inventory configuration sets the name before clearValues.
        searchField.setName("Inventory");
        searchField.clearValues();
        // InventoryConverter covers entry and view; inventory transitions use a different
        // converter.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(InventoryConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(InventoryConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(InventorySearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<HandlingCostComplete> config2HandlingCostSearchField(
            SearchTextField2<HandlingCostComplete> searchField) {
        // The name is plural, "HandlingCosts", while the value type is HandlingCostComplete.
        searchField.setName("HandlingCosts");
        searchField.clearValues();
        // HandlingCostsConverter is installed for both entry and view.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(HandlingCostsConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(HandlingCostsConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(HandlingCostsSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<FlightScheduleLight> config2FlightScheduleSearchField(
            SearchTextField2<FlightScheduleLight> searchField) {
        // Flight schedule configuration sets "FlightSchedule" before clearValues.
        searchField.setName("FlightSchedule");
        searchField.clearValues();
        // FlightScheduleConverter covers entry and view; config2FlightSearchField uses
        // FlightNoConverter instead.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(FlightScheduleConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(FlightScheduleConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(FlightScheduleSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    /**
     * config flight search field
     * 
     * @param searchField
     * @return
     */
    public static SearchTextField2<FlightLight> config2FlightSearchField(SearchTextField2<FlightLight> searchField) {
        // This name string is the same one config2FlightScheduleSearchField sets.
        searchField.setName("FlightSchedule");
        searchField.clearValues();
        // Flights are converted with FlightNoConverter for both entry and view.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(FlightNoConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(FlightNoConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(FlightSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<BasicArticleLight> config2BasicArticleSearchField(
            SearchTextField2<BasicArticleLight> searchField, boolean numberOnly) {
        // The name "BasicArticleSearch" is also set by the check-in and customer article
        // configurations.
        searchField.setName("BasicArticleSearch");
        searchField.clearValues();
        // SearchTextField2 for the standard BasicArticles
        SearchTextField2<BasicArticleLight> articleSearch = searchField;
        // BasicArticleActivationAdapter comes from ActivationAdapterRegistry by class; the kanban,
        // check-in and customer article configurations install the same adapter.
        articleSearch.setDefaultActivationAdapter(ActivationAdapterRegistry
                .getAdapter(BasicArticleActivationAdapter.class));
        // Standard basic articles use IngredientConverter for entry and view, the same converter
        // the kanban and ingredient configurations use.
        articleSearch.setDefaultEntryConverter(ConverterRegistry.getConverter(IngredientConverter.class));
        articleSearch.setDefaultViewConverter(ConverterRegistry.getConverter(IngredientConverter.class));
        // numberOnly true selects BasicArticleSearchFieldRemoteSearchAlgorithm2 and false the
        // plain algorithm; for example getBasicArticleSearchField(all, node) reaches this point
        // with false.
        if (numberOnly) {
            articleSearch.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                    .getSearchAlgorithm(BasicArticleSearchFieldRemoteSearchAlgorithm2.class));
        } else {
            articleSearch.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                    .getSearchAlgorithm(BasicArticleSearchFieldRemoteSearchAlgorithm.class));
        }
        // Returns searchField, which is the same object as articleSearch, so every setting made
        // above is on the returned field.
        return searchField;
    }

    public static SearchTextField2<BasicArticleLight> config2BasicArticleKanbanSearchField(
            SearchTextField2<BasicArticleLight> searchField) {
        // The kanban name "BasicArticleKanbanSearch" is the only thing besides the algorithm that
        // sets this field apart from the standard article field.
        searchField.setName("BasicArticleKanbanSearch");
        searchField.clearValues();
        // articleSearch is a second reference to the same field, not a new instance.
        SearchTextField2<BasicArticleLight> articleSearch = searchField;
        articleSearch.setDefaultActivationAdapter(ActivationAdapterRegistry
                .getAdapter(BasicArticleActivationAdapter.class));
        // Same converter choice as the standard article field: IngredientConverter for entry and
        // view.
        articleSearch.setDefaultEntryConverter(ConverterRegistry.getConverter(IngredientConverter.class));
        articleSearch.setDefaultViewConverter(ConverterRegistry.getConverter(IngredientConverter.class));
        // The kanban algorithm is chosen unconditionally; there is no numberOnly switch in this
        // path.
        articleSearch.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(BasicArticleKanbanSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<BasicArticleLight> config2CheckBasicArticleSearchField(
            SearchTextField2<BasicArticleLight> searchField) {
        // Here clearValues runs before the name is set, the reverse of
        // config2BasicArticleSearchField, though both end with the name "BasicArticleSearch".
        searchField.clearValues();
        SearchTextField2<BasicArticleLight> articleSearch = searchField;
        articleSearch.setName("BasicArticleSearch");
        // The activation adapter is the same BasicArticleActivationAdapter as in the standard
        // article configuration.
        articleSearch.setDefaultActivationAdapter(ActivationAdapterRegistry
                .getAdapter(BasicArticleActivationAdapter.class));
        // CheckinBasicArticleConverter is the only converter difference from the standard article
        // field.
        articleSearch.setDefaultEntryConverter(ConverterRegistry.getConverter(CheckinBasicArticleConverter.class));
        articleSearch.setDefaultViewConverter(ConverterRegistry.getConverter(CheckinBasicArticleConverter.class));
        // Uses the plain BasicArticleSearchFieldRemoteSearchAlgorithm, so this path has no
        // number-only alternative.
        articleSearch.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(BasicArticleSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<BasicArticleLight> config2CustomerBasicArticleSearchField(
            SearchTextField2<BasicArticleLight> searchField) {
        // Clears first and names afterwards, the same order as the check-in article configuration.
        searchField.clearValues();
        SearchTextField2<BasicArticleLight> articleSearch = searchField;
        articleSearch.setName("BasicArticleSearch");
        // Shares BasicArticleActivationAdapter with the other basic article configurations.
        articleSearch.setDefaultActivationAdapter(ActivationAdapterRegistry
                .getAdapter(BasicArticleActivationAdapter.class));
        // CustomerBasicArticleConverter is the only difference from the check-in article
        // configuration.
        articleSearch.setDefaultEntryConverter(ConverterRegistry.getConverter(CustomerBasicArticleConverter.class));
        articleSearch.setDefaultViewConverter(ConverterRegistry.getConverter(CustomerBasicArticleConverter.class));
        // Same plain article algorithm as the standard and check-in configurations.
        articleSearch.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(BasicArticleSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<CommodityLight> config2IngredientSearchField(
            SearchTextField2<CommodityLight> searchField) {
        // clearValues runs before any setting, and the name is set only after the converters.
        searchField.clearValues();
        SearchTextField2<CommodityLight> field = searchField;
        // IngredientActivationAdapter is installed here and is reused by the product and product
        // variant configurations.
        field.setDefaultActivationAdapter(ActivationAdapterRegistry
                .getAdapter(IngredientActivationAdapter.class));
        // View converter is set before entry converter here; both receive IngredientConverter.
        field.setDefaultViewConverter(ConverterRegistry.getConverter(IngredientConverter.class));
        field.setDefaultEntryConverter(ConverterRegistry.getConverter(IngredientConverter.class));
        // Named "IngredientSearch" after the converters are in place.
        field.setName("IngredientSearch");
        // IngredientSearchFieldRemoteSearchAlgorithm supplies the CommodityLight results for this
        // field.
        field.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(IngredientSearchFieldRemoteSearchAlgorithm.class));
        return field;
    }

    /**
     * Configure the search field for {@link ProductComplete}
     * 
     * @param searchField
     *            field to configure
     * @return configured search field
     */
    public static SearchTextField2<ProductComplete> config2ProductSearchField(
            SearchTextField2<ProductComplete> searchField) {
        // No setName call in this method, so the product field receives no name from this class.
        searchField.clearValues();
        // Products reuse the ingredient activation adapter rather than a product-specific one.
        searchField.setDefaultActivationAdapter(ActivationAdapterRegistry
                .getAdapter(IngredientActivationAdapter.class));
        // ProductViewConverter serves both entry and view.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(ProductViewConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(ProductViewConverter.class));
        // ProductSearchFieldRemoteSearchAlgorithm is installed last, after the adapter and
        // converters.
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(ProductSearchFieldRemoteSearchAlgorithm.class));

        return searchField;
    }

    /**
     * Configure the search field for {@link ProductVariantLight}
     * 
     * @param searchField
     *            field to configure
     * @return configured search field
     */
    public static SearchTextField2<ProductVariantLight> config2ProductVariantSearchField(
            SearchTextField2<ProductVariantLight> searchField) {
        // Also sets no name, like the product configuration.
        searchField.clearValues();
        // Same IngredientActivationAdapter as products and ingredients.
        searchField.setDefaultActivationAdapter(ActivationAdapterRegistry
                .getAdapter(IngredientActivationAdapter.class));
        // ProductVariantListViewConverter is used for both entry and view.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(ProductVariantListViewConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(ProductVariantListViewConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(ProductVariantSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    /**
     * Configure the search field for {@link RecipeVariantLight}
     * 
     * @param searchField
     *            field to configure
     * @return configured search field
     */
    public static SearchTextField2<RecipeVariantLight> config2RecipeVariantSearchField(
            SearchTextField2<RecipeVariantLight> searchField) {
        // Sets neither a name nor an activation adapter; only converters and algorithm follow.
        searchField.clearValues();
        // RecipeVariantListViewConverter covers entry and view, separate from RecipeConverter used
        // for whole recipes.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(RecipeVariantListViewConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(RecipeVariantListViewConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(RecipeVariantSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<StorePositionLight> config2Store_StorePositionSearchField(
            SearchTextField2<StorePositionLight> searchField) {
        // Clears values and sets no name before installing the short-name converter.
        searchField.clearValues();
        // recivingStore is a second reference to searchField, so returning either gives the same
        // object.
        SearchTextField2<StorePositionLight> recivingStore = searchField;
        // StorePositionShortNameConverter is used for both entry and view in this variant.
        recivingStore.setDefaultEntryConverter(ConverterRegistry
                .getConverter(StorePositionShortNameConverter.class));
        recivingStore.setDefaultViewConverter(ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
        // Store_StorePositionSearchFieldRemoteSearcher is the algorithm that separates this
        // variant from config2StorePositionSearchField.
        recivingStore.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(Store_StorePositionSearchFieldRemoteSearcher.class));
        return recivingStore;
    }

    public static SearchTextField2<StorePositionLight> config2StorePositionSearchField(
            SearchTextField2<StorePositionLight> searchField) {
        // Same structure as the Store_StorePosition configuration, also without a name.
        searchField.clearValues();
        SearchTextField2<StorePositionLight> recivingStore = searchField;
        // StorePositionConverter, not the short-name converter, is used here for entry and view.
        recivingStore.setDefaultEntryConverter(ConverterRegistry.getConverter(StorePositionConverter.class));
        recivingStore.setDefaultViewConverter(ConverterRegistry.getConverter(StorePositionConverter.class));
        recivingStore.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(StorePositionSearchFieldRemoteSearchAlgorithm.class));
        return recivingStore;
    }

    public static SearchTextField2<StoreLight> config2StoreSearchField(SearchTextField2<StoreLight> searchField) {
        // From here on most configurations clear first and then set the name.
        searchField.clearValues();
        searchField.setName("Store");

        // View converter is set before entry converter; both receive StoreViewConverter.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(StoreViewConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(StoreViewConverter.class));
        // StoreSearchFieldRemoteSearchAlgorithm supplies StoreLight results.
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(StoreSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<SupplierLight> config2SupplierSearchField(SearchTextField2<SupplierLight> searchField) {
        // Clears, then names the field "Supplier".
        searchField.clearValues();
        searchField.setName("Supplier");

        // SupplierConverter is installed for view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(SupplierConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(SupplierConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(SupplierSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<ArticleChargeLight> config2ArticleChargeSearchField(
            SearchTextField2<ArticleChargeLight> searchField) {
        // The name "Charge" is shorter than the type name ArticleChargeLight.
        searchField.clearValues();
        searchField.setName("Charge");

        // ArticleChargeSearchFieldConverter is used for both view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(ArticleChargeSearchFieldConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(ArticleChargeSearchFieldConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(ArticleChargeSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    /**
     * Config search field for customs doc type
     * 
     * @param searchField
     * @return
     */
    public static SearchTextField2<CustomsDocumentTypeComplete> config2CustomsDocumentTypeSearchField(
            SearchTextField2<CustomsDocumentTypeComplete> searchField) {
        // Clears, then names the field "CustomsDocumentType".
        searchField.clearValues();
        searchField.setName("CustomsDocumentType");

        // CustomsDocumentTypeConverter covers view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(CustomsDocumentTypeSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<ProductCatalogLight> config2SPMLProductCatalogSearchField(
            SearchTextField2<ProductCatalogLight> chargeSearch) {
        // Equivalent to the flags (false, true): alaCarte is false, so the spml branch is taken.
        return config2ProductCatalogSearchField(chargeSearch, false, true);
    }

    public static SearchTextField2<ProductCatalogLight> config2aLaCarteProductCatalogSearchField(
            SearchTextField2<ProductCatalogLight> chargeSearch) {
        // Equivalent to the flags (true, false), which pick the à la carte algorithm.
        return config2ProductCatalogSearchField(chargeSearch, true, false);
    }

    public static SearchTextField2<ProductCatalogLight> config2StandardProductCatalogSearchField(
            SearchTextField2<ProductCatalogLight> chargeSearch) {
        // Equivalent to the flags (false, false), which fall through to the standard product
        // catalog algorithm.
        return config2ProductCatalogSearchField(chargeSearch, false, false);
    }

    private static SearchTextField2<ProductCatalogLight> config2ProductCatalogSearchField(
            SearchTextField2<ProductCatalogLight> chargeSearch, boolean alaCarte, boolean spml) {
        // Every product catalog variant clears values and gets the name "ProductCatalog", so the
        // name does not reveal which algorithm was chosen.
        chargeSearch.clearValues();
        chargeSearch.setName("ProductCatalog");

        // The converter is the same ProductCatalogConverter for all three variants; only the
        // algorithm differs.
        chargeSearch.setDefaultViewConverter(ConverterRegistry.getConverter(ProductCatalogConverter.class));
        chargeSearch.setDefaultEntryConverter(ConverterRegistry.getConverter(ProductCatalogConverter.class));
        // alaCarte is tested first, so (true, true) behaves like (true, false) and selects the à
        // la carte algorithm; spml is consulted only when alaCarte is false. Mapping: (true, any)
        // gives ALaCarte, (false, true) gives SPML, (false, false) gives
        // ProductCatalogSearchFieldRemoteSearchAlgorithm.
        if (alaCarte) {
            chargeSearch.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                    .getSearchAlgorithm(ALaCarteProductCatalogSearchFieldRemoteSearchAlgorithm.class));
        } else if (spml) {
            chargeSearch.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                    .getSearchAlgorithm(SPMLProductCatalogSearchFieldRemoteSearchAlgorithm.class));
        } else {
            chargeSearch.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                    .getSearchAlgorithm(ProductCatalogSearchFieldRemoteSearchAlgorithm.class));
        }
        // Returns the field it received, so the public wrappers pass it straight back.
        return chargeSearch;
    }

    public static SearchTextField2<TradeGoodsLight> config2TradeGoodsSearchField(
            SearchTextField2<TradeGoodsLight> searchField) {
        // Clears, then names the field "TradeGoods".
        searchField.clearValues();
        searchField.setName("TradeGoods");
        // TradeGoodsConverter is installed for view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(TradeGoodsConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(TradeGoodsConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(TradeGoodsSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<CabinClassComplete> config2CabinClassSearchField(
            SearchTextField2<CabinClassComplete> searchField) {
        // Clears, then names the field "CabinClass".
        searchField.clearValues();
        searchField.setName("CabinClass");

        // CabinClassConverter covers view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(CabinClassConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(CabinClassConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(CabinClassSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<CateringServiceTypeComplete> config2CateringServiceTypeSearchField(
            SearchTextField2<CateringServiceTypeComplete> searchField) {
        // Clears, then names the field "CateringServiceType".
        searchField.clearValues();
        searchField.setName("CateringServiceType");

        // CateringServiceTypeConverter covers view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(CateringServiceTypeConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(CateringServiceTypeConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(CateringServiceTypeSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<CountryComplete> config2CountrySearchField(SearchTextField2<CountryComplete> searchField) {
        // Clears, then names the field "Country".
        searchField.clearValues();
        searchField.setName("Country");

        // CountryConverter covers view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(CountryConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(CountryConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(CountrySearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    /**
     * The suppression covers the cast to the raw SearchFieldSearchAlgorithm type below, which lets
     * the registry's result be passed for a field of any T extending AMasterDataComplete without a
     * compile error.
     */
    @SuppressWarnings("unchecked")
    public static <T extends AMasterDataComplete> SearchTextField2<T> config2MasterDataSearchField(
            SearchTextField2<T> searchField) {
        // This base configuration is also the first step of the typed overload, which relies on it
        // running before its own settings.
        searchField.clearValues();
        // "MasterData" is only the default; the typed overload replaces it when a type is given.
        searchField.setName("MasterData");
        // No converters are installed here; callers that need one use the three-argument overload,
        // and that overload installs one only when the converter is non-null.
        searchField.setSearchAlgorithm((SearchFieldSearchAlgorithm) SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(MasterDataSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    /**
     * config master data search field, optionally restricted to the given type and using the given converter
     * 
     * @param searchField
     * @param type
     * @param converter
     * @return
     */
    public static <T extends AMasterDataComplete> SearchTextField2<T> config2MasterDataSearchField(
            SearchTextField2<T> searchField, Class<T> type, Converter<T, String> converter) {
        // Runs the base configuration first so the optional settings below add to it; with both
        // type and converter null the result is the same as the one-argument form.
        SearchTextField2Factory.config2MasterDataSearchField(searchField);
        // A null converter leaves the field without a converter from this class, because the base
        // configuration sets none.
        if (converter != null) {
            searchField.setDefaultViewConverter(converter);
            searchField.setDefaultEntryConverter(converter);
        }
        // A null type skips both setAdditionalSearchField and the rename, keeping the name
        // "MasterData".
        if (type != null) {
            searchField.setAdditionalSearchField(type);
            // getSimpleName gives the class name without its package, for example "Inner" for a
            // nested class Outer.Inner, and overwrites the name set by the base configuration.
            searchField.setName(type.getSimpleName());
        }
        return searchField;
    }

    public static SearchTextField2<GroupCheckinoutTemplateLight> config2GroupCheckinoutTemplateSearchField(
            SearchTextField2<GroupCheckinoutTemplateLight> searchField) {
        // Clears, then names the field "GroupCheckinoutTemplate".
        searchField.clearValues();
        searchField.setName("GroupCheckinoutTemplate");

        // GroupCheckinoutTemplateConverter is installed for view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(GroupCheckinoutTemplateConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(GroupCheckinoutTemplateConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(GroupCheckinoutTemplateSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<ServiceProductComplete> config2ServiceProductSearchField(
            SearchTextField2<ServiceProductComplete> searchField) {
        // Clears, then names the field "ServiceProducts".
        searchField.clearValues();
        searchField.setName("ServiceProducts");

        // ServiceProductConverter covers view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(ServiceProductConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(ServiceProductConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(ServiceProductSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<RecipeComplete> config2RecipeSearchField(SearchTextField2<RecipeComplete> searchField) {
        // Clears, then names the field "Recipe".
        searchField.clearValues();
        searchField.setName("Recipe");

        // RecipeConverter covers view and entry; recipe variants use
        // RecipeVariantListViewConverter instead.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(RecipeConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(RecipeConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(RecipeSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<AircraftLight> config2AircraftSearchField(SearchTextField2<AircraftLight> searchField) {
        // Clears, then names the field "Aircraft".
        searchField.clearValues();
        searchField.setName("Aircraft");

        // AircraftMarticulationConverter is used for both view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(AircraftMarticulationConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(AircraftMarticulationConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(AircraftSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<CrewMemberLight> config2CrewSearchField(SearchTextField2<CrewMemberLight> searchField) {
        // Clears, then names the field "CrewMember".
        searchField.clearValues();
        searchField.setName("CrewMember");

        // CrewMemberConverter covers view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(CrewMemberConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(CrewMemberConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(CrewSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<AirportComplete> config2AirportSearchField(SearchTextField2<AirportComplete> searchField) {
        // Clears, then names the field "Airport".
        searchField.clearValues();
        searchField.setName("Airport");

        // Airport2Converter is the converter installed for airports, for both view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(Airport2Converter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(Airport2Converter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(AirportSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<InvoiceLight> config2InvoiceSearchField(SearchTextField2<InvoiceLight> searchField) {
        // Clears, then names the field "Invoice".
        searchField.clearValues();
        searchField.setName("Invoice");

        // InvoiceConverter covers view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(InvoiceConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(InvoiceConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(InvoiceSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<SageImportLight> config2SageImportSearchField(
            SearchTextField2<SageImportLight> searchField) {
        // Clears, then names the field "SageImport".
        searchField.clearValues();
        searchField.setName("SageImport");

        // SageImportConverter covers view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(SageImportConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(SageImportConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(SageImportSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<MealPlanLight> config2MealplanSearchField(SearchTextField2<MealPlanLight> searchField) {
        // Clears, then names the field "MealPlan".
        searchField.clearValues();
        searchField.setName("MealPlan");

        // MealPlanConverter covers view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(MealPlanConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(MealPlanConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(MealPlanSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<StowingListLight> config2StowingSearchField(
            SearchTextField2<StowingListLight> searchField) {
        // Clears, then names the field "Stowing".
        searchField.clearValues();
        searchField.setName("Stowing");

        // StowingListNameConverter covers view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(StowingListNameConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(StowingListNameConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(StowingListSearchFieldRemoteSeachAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<StowingListTemplateLight> config2StowingTemplateSearchField(
            SearchTextField2<StowingListTemplateLight> searchField) {
        // Clears, then names the field "StowingTemplate".
        searchField.clearValues();
        searchField.setName("StowingTemplate");

        // StowingListTemplateNameConverter covers view and entry.
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(StowingListTemplateNameConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(StowingListTemplateNameConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(StowingListTemplateSearchFieldRemoteSeachAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<InventoryTransitionLight> config2InventoryTransitionSearchField(
            SearchTextField2<InventoryTransitionLight> textField) {
        // Clears, then names the field "InventoryTransition".
        textField.clearValues();
        textField.setName("InventoryTransition");

        // InventoryTransitionConverter covers view and entry, separate from the inventory
        // converter.
        textField.setDefaultViewConverter(ConverterRegistry.getConverter(InventoryTransitionConverter.class));
        textField.setDefaultEntryConverter(ConverterRegistry.getConverter(InventoryTransitionConverter.class));
        textField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(InventoryTransitionSearchFieldRemoteSearchAlgorithm.class));
        return textField;
    }

    public static SearchTextField2<EquipmentTemplateComplete> config2EquipmentTemplateSearchField(
            SearchTextField2<EquipmentTemplateComplete> textField) {
        // Clears, then names the field "EquipmentTemplate".
        textField.clearValues();
        textField.setName("EquipmentTemplate");

        // EquipmentTemplateConverter covers view and entry.
        textField.setDefaultViewConverter(ConverterRegistry.getConverter(EquipmentTemplateConverter.class));
        textField.setDefaultEntryConverter(ConverterRegistry.getConverter(EquipmentTemplateConverter.class));
        textField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(EquipmentTemplateSearchFieldRemoteSearchAlgorithm.class));
        return textField;
    }

    public static SearchTextField2<UnitComplete> getUnitSearchField(boolean allVisible, Node<?> node) {
        // Unit fields hold UnitComplete values and follow the standard four-step sequence.
        SearchTextField2<UnitComplete> searchField = new SearchTextField2<UnitComplete>(true);
        searchField.setWithALL(allVisible);
        // Names the field "Unit" and installs UnitConverter with
        // UnitSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2UnitSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<UnitComplete> config2UnitSearchField(SearchTextField2<UnitComplete> searchField) {
        // Like the early configurations, the unit configuration sets its name before clearValues.
        searchField.setName("Unit");
        searchField.clearValues();
        // UnitConverter is installed for entry and view.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(UnitConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(UnitConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(UnitSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<SafetyStockLight> getSafetyStockSearch(boolean allVisible,
            Node<SafetyStockLight> node) {
        // Safety stock fields take a Node<SafetyStockLight>, not Node<?>.
        SearchTextField2<SafetyStockLight> searchField = new SearchTextField2<SafetyStockLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "SafetyStock" and installs SafetyStockConverter with
        // SafetyStockSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2SafetyStockSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<SafetyStockLight> config2SafetyStockSearchField(
            SearchTextField2<SafetyStockLight> searchField) {
        // Name first, then clearValues, the same order as the unit configuration.
        searchField.setName("SafetyStock");
        searchField.clearValues();
        // SafetyStockConverter covers entry and view.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(SafetyStockConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(SafetyStockConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(SafetyStockSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<ReorderLevelLight> getReorderLevelSearch(boolean allVisible,
            Node<ReorderLevelLight> node) {
        // Reorder level fields take a Node<ReorderLevelLight>, not Node<?>.
        SearchTextField2<ReorderLevelLight> searchField = new SearchTextField2<ReorderLevelLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "ReorderLevel" and installs ReorderLevelConverter with
        // ReorderLevelSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2ReorderLevelSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<RestaurantComplete> config2RestaurantSearchField(
            SearchTextField2<RestaurantComplete> searchField) {
        // Restaurant configuration sets the name before clearValues.
        searchField.setName("Restaurant");
        searchField.clearValues();
        // RestaurantConverter covers entry and view.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(RestaurantConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(RestaurantConverter.class));
        // RestaurantSearchFieldRemoteSearchAlgorithm supplies RestaurantComplete results.
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(RestaurantSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<ReorderLevelLight> config2ReorderLevelSearchField(
            SearchTextField2<ReorderLevelLight> searchField) {
        // Name first, then clearValues.
        searchField.setName("ReorderLevel");
        searchField.clearValues();
        // ReorderLevelConverter covers entry and view.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(ReorderLevelConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(ReorderLevelConverter.class));
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(ReorderLevelSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    public static SearchTextField2<ArticleGroupLight> getArticleGroupSearch(boolean allVisible,
            Node<ArticleGroupLight> node) {
        // Article group fields take a Node<ArticleGroupLight>, not Node<?>.
        SearchTextField2<ArticleGroupLight> searchField = new SearchTextField2<ArticleGroupLight>(true);
        searchField.setWithALL(allVisible);
        // Names the field "ArticleGroup" and installs ArticleGroupConverter with
        // ArticleGroupSearchFieldRemoteSearchAlgorithm.
        SearchTextField2Factory.config2ArticleGroupSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<RestaurantComplete> getRestaurantSearch(boolean allVisible,
            Node<RestaurantComplete> node) {
        // Restaurant fields take a Node<RestaurantComplete>, not Node<?>.
        SearchTextField2<RestaurantComplete> searchField = new SearchTextField2<RestaurantComplete>(true);
        searchField.setWithALL(allVisible);
        // Delegates to config2RestaurantSearchField, declared above this factory.
        SearchTextField2Factory.config2RestaurantSearchField(searchField);
        searchField.setNode(node);
        return searchField;
    }

    public static SearchTextField2<ArticleGroupLight> config2ArticleGroupSearchField(
            SearchTextField2<ArticleGroupLight> searchField) {
        // Name first, then clearValues, as in the other configurations at the end of this class.
        searchField.setName("ArticleGroup");
        searchField.clearValues();
        // ArticleGroupConverter covers entry and view.
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(ArticleGroupConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(ArticleGroupConverter.class));
        // ArticleGroupSearchFieldRemoteSearchAlgorithm supplies ArticleGroupLight results.
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(ArticleGroupSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

}
