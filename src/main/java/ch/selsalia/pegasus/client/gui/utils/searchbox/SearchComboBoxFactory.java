/*
 * Builds preconfigured SearchComboBox instances, one static builder per kind of lookup, such as
 * customers, articles, stores, suppliers or report layouts. Each builder creates a box with the
 * constructor flag true and passes withAll through to setWithALL. It then requests a converter
 * class from ConverterRegistry for both the entry and view converter, attaches the array from
 * getAdditionals, and binds the given node. As its final step, it sets the search algorithm looked
 * up by class in SearchFieldSearchAlgorithmRegistry. Some builders also install an activation
 * adapter from ActivationAdapterRegistry. The one-argument overloads delegate to the two-argument
 * form with a fresh DTOProxyNode.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.HandlingCostsConverter;
import ch.selsalia.pegasus.client.converter.IngredientConverter;
import ch.selsalia.pegasus.client.converter.ProductViewConverter;
import ch.selsalia.pegasus.client.converter.ReportNameConverter;
import ch.selsalia.pegasus.client.converter.SalesPersonConverter;
import ch.selsalia.pegasus.client.converter.ServiceTypeConverter;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.ActivationAdapterRegistry;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.BasicArticleActivationAdapter;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.IngredientActivationAdapter;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.StoreActivationAdapter;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.searcher.controller.SearchFieldSearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.AISReportSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.BasicArticleSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.CabinClassSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.CateringServiceTypeSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.ChargeLabelSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.CustomerSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.DeliverySlipReportSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.HandlingCostsSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.IngredientSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.InvoiceReportSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.LabelReportSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.ProductSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.PurchaseLabelsReportSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.SalesPersonSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.SpmlLabelReportSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.StorePositionSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.StoreSearchFieldRemoteSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.Store_StorePositionSearchFieldRemoteSearcher;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.SupplierSearchFieldRemoteSearchAlgorithm;

/**
 * Has no fields and holds no state between calls. Every builder allocates a new SearchComboBox, so
 * no two callers ever receive the same box.
 */
public class SearchComboBoxFactory {

    /**
     * Delegates to the two-argument overload with a newly created DTOProxyNode. For example,
     * getCustomerSearchField(false) behaves exactly like getCustomerSearchField(false, new
     * DTOProxyNode()), and each call gets its own node.
     */
    public static SearchComboBox getCustomerSearchField(boolean withAll) {
        return getCustomerSearchField(withAll, new DTOProxyNode());
    }

    /**
     * Cabin class lookup: CabinClassConverter is requested for both converter roles and paired
     * with CabinClassSearchFieldRemoteSearchAlgorithm. The caller's node is stored as given, and
     * this builder has no one-argument overload.
     */
    public static SearchComboBox getCabinClassSearchField(boolean withAll, Node<?> node) {
        SearchComboBox cabinClassSearchField = new SearchComboBox(true);
        cabinClassSearchField.setWithALL(withAll);
        cabinClassSearchField.setName("CabinClass");
        cabinClassSearchField.setDefaultEntryConverter(ConverterRegistry.getConverter(CabinClassConverter.class));
        cabinClassSearchField.setDefaultViewConverter(ConverterRegistry.getConverter(CabinClassConverter.class));
        cabinClassSearchField.setAdditionalSearchField(getAdditionals());
        cabinClassSearchField.setNode(node);

        // The algorithm is fetched by its class rather than constructed here, so whatever instance
        // the registry keeps for that class is what the box searches with.
        cabinClassSearchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(CabinClassSearchFieldRemoteSearchAlgorithm.class));
        return cabinClassSearchField;
    }

    /**
     * Catering service type lookup: ServiceTypeConverter is used for both entry and view, and
     * searching goes through CateringServiceTypeSearchFieldRemoteSearchAlgorithm. The box is named
     * "CateringServiceType".
     */
    public static SearchComboBox getCateringServiceTypeSearchField(boolean withAll, Node<?> node) {
        SearchComboBox searchField = new SearchComboBox(true);
        searchField.setWithALL(withAll);
        searchField.setName("CateringServiceType");
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(ServiceTypeConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(ServiceTypeConverter.class));
        searchField.setAdditionalSearchField(getAdditionals());
        searchField.setNode(node);
        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(CateringServiceTypeSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    /**
     * Full customer builder that the one-argument overload above calls. CustomerConverter fills
     * both converter roles and CustomerSearchFieldRemoteSearchAlgorithm performs the search.
     */
    public static SearchComboBox getCustomerSearchField(boolean withAll, Node<?> node) {
        SearchComboBox customerField = new SearchComboBox(true);
        customerField.setWithALL(withAll);
        customerField.setName("Customer");
        customerField.setDefaultEntryConverter(ConverterRegistry.getConverter(CustomerConverter.class));
        customerField.setDefaultViewConverter(ConverterRegistry.getConverter(CustomerConverter.class));
        customerField.setAdditionalSearchField(getAdditionals());
        customerField.setNode(node);

        customerField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(CustomerSearchFieldRemoteSearchAlgorithm.class));
        return customerField;
    }

    /**
     * Convenience form that supplies a fresh DTOProxyNode to the two-argument basic article
     * builder.
     */
    public static SearchComboBox getBasicArticleSearchField(boolean withAll) {
        return getBasicArticleSearchField(withAll, new DTOProxyNode());
    }

    /**
     * Basic article lookup, one of the builders that installs an activation adapter, here
     * BasicArticleActivationAdapter. Entries and view are converted with IngredientConverter,
     * while the search itself uses BasicArticleSearchFieldRemoteSearchAlgorithm.
     */
    public static SearchComboBox getBasicArticleSearchField(boolean withAll, Node<?> node) {
        SearchComboBox articleSearch = new SearchComboBox(true);
        articleSearch.setDefaultActivationAdapter(ActivationAdapterRegistry
                .getAdapter(BasicArticleActivationAdapter.class));
        articleSearch.setDefaultEntryConverter(ConverterRegistry.getConverter(IngredientConverter.class));
        articleSearch.setDefaultViewConverter(ConverterRegistry.getConverter(IngredientConverter.class));

        articleSearch.setName("BasicArticleSearch");
        articleSearch.setWithALL(withAll);
        articleSearch.setAdditionalSearchField(getAdditionals());
        articleSearch.setNode(node);

        articleSearch.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(BasicArticleSearchFieldRemoteSearchAlgorithm.class));
        return articleSearch;
    }

    /**
     * Convenience form that supplies a fresh DTOProxyNode to the two-argument ingredient builder.
     */
    public static SearchComboBox getIngredientSearchField(boolean withAll) {
        return getIngredientSearchField(withAll, new DTOProxyNode());
    }

    /**
     * Ingredient lookup: combines IngredientActivationAdapter, IngredientConverter for both
     * converter roles and IngredientSearchFieldRemoteSearchAlgorithm. Setter order differs from
     * the other builders, with the node and additionals set before the name, but the same set of
     * properties ends up configured.
     */
    public static SearchComboBox getIngredientSearchField(boolean withAll, Node<?> node) {
        SearchComboBox field = new SearchComboBox(true);
        field.setWithALL(withAll);
        field.setDefaultActivationAdapter(ActivationAdapterRegistry.getAdapter(IngredientActivationAdapter.class));
        field.setDefaultViewConverter(ConverterRegistry.getConverter(IngredientConverter.class));
        field.setDefaultEntryConverter(ConverterRegistry.getConverter(IngredientConverter.class));
        field.setNode(node);
        field.setAdditionalSearchField(getAdditionals());
        field.setName("IngredientSearch");

        field.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(IngredientSearchFieldRemoteSearchAlgorithm.class));
        return field;
    }

    /**
     * Convenience form that supplies a fresh DTOProxyNode to the two-argument product builder.
     */
    public static SearchComboBox getProductSearchField(boolean withAll) {
        return getProductSearchField(withAll, new DTOProxyNode());
    }

    /**
     * Product lookup: reuses IngredientActivationAdapter but converts with ProductViewConverter
     * and searches with ProductSearchFieldRemoteSearchAlgorithm. No setName call is made, so the
     * box keeps whatever name SearchComboBox starts with.
     */
    public static SearchComboBox getProductSearchField(boolean withAll, Node<?> node) {
        SearchComboBox searchField = new SearchComboBox(true);
        searchField.setDefaultActivationAdapter(ActivationAdapterRegistry.getAdapter(IngredientActivationAdapter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(ProductViewConverter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(ProductViewConverter.class));
        searchField.setWithALL(withAll);
        searchField.setAdditionalSearchField(getAdditionals());
        searchField.setNode(node);

        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(ProductSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    /**
     * Convenience form that supplies a fresh DTOProxyNode to the two-argument store position
     * builder.
     */
    public static SearchComboBox getStorePositionSearchField(boolean withAll) {
        return getStorePositionSearchField(withAll, new DTOProxyNode());
    }

    /**
     * Store position lookup using StorePositionConverter for both roles and
     * StorePositionSearchFieldRemoteSearchAlgorithm. No name or activation adapter is set.
     */
    public static SearchComboBox getStorePositionSearchField(boolean withAll, Node<?> node) {
        SearchComboBox recivingStore = new SearchComboBox(true);
        recivingStore.setDefaultEntryConverter(ConverterRegistry.getConverter(StorePositionConverter.class));
        recivingStore.setDefaultViewConverter(ConverterRegistry.getConverter(StorePositionConverter.class));
        recivingStore.setWithALL(withAll);
        recivingStore.setAdditionalSearchField(getAdditionals());
        recivingStore.setNode(node);

        recivingStore.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(StorePositionSearchFieldRemoteSearchAlgorithm.class));
        return recivingStore;

    }

    /**
     * Convenience form that supplies a fresh DTOProxyNode to the two-argument Store_StorePosition
     * builder.
     */
    public static SearchComboBox getStore_StorePositionSearchField(boolean withAll) {
        return getStore_StorePositionSearchField(withAll, new DTOProxyNode());
    }

    /**
     * Differs from getStorePositionSearchField in two ways: it uses
     * StorePositionShortNameConverter for display and entry, and it searches with
     * Store_StorePositionSearchFieldRemoteSearcher. The remaining configuration is identical,
     * including the unset name.
     */
    public static SearchComboBox getStore_StorePositionSearchField(boolean withAll, Node<?> node) {
        SearchComboBox recivingStore = new SearchComboBox(true);
        recivingStore.setDefaultEntryConverter(ConverterRegistry
                .getConverter(StorePositionShortNameConverter.class));
        recivingStore.setDefaultViewConverter(ConverterRegistry
                .getConverter(StorePositionShortNameConverter.class));
        recivingStore.setWithALL(withAll);
        recivingStore.setAdditionalSearchField(getAdditionals());
        recivingStore.setNode(node);

        recivingStore.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(Store_StorePositionSearchFieldRemoteSearcher.class));
        return recivingStore;

    }

    /**
     * Convenience form that supplies a fresh DTOProxyNode to the two-argument store builder.
     */
    public static SearchComboBox getStoreSearchField(boolean withAll) {
        return getStoreSearchField(withAll, new DTOProxyNode());
    }

    /**
     * Store lookup: installs StoreActivationAdapter, uses StoreViewConverter for both roles, and
     * searches with StoreSearchFieldRemoteSearchAlgorithm under the name "Store".
     */
    public static SearchComboBox getStoreSearchField(boolean withAll, Node<?> node) {
        SearchComboBox searchField = new SearchComboBox(true);
        searchField.setName("Store");
        searchField.setDefaultActivationAdapter(ActivationAdapterRegistry.getAdapter(StoreActivationAdapter.class));
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(StoreViewConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(StoreViewConverter.class));
        searchField.setWithALL(withAll);
        searchField.setAdditionalSearchField(getAdditionals());
        searchField.setNode(node);

        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(StoreSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    /**
     * Convenience form that supplies a fresh DTOProxyNode to the two-argument supplier builder.
     */
    public static SearchComboBox getSupplierSearchField(boolean withAll) {
        return getSupplierSearchField(withAll, new DTOProxyNode());
    }

    /**
     * Supplier lookup pairing SupplierConverter with SupplierSearchFieldRemoteSearchAlgorithm,
     * named "Supplier".
     */
    public static SearchComboBox getSupplierSearchField(boolean withAll, Node<?> node) {
        SearchComboBox searchField = new SearchComboBox(true);
        searchField.setWithALL(withAll);
        searchField.setName("Supplier");
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(SupplierConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(SupplierConverter.class));
        searchField.setAdditionalSearchField(getAdditionals());
        searchField.setNode(node);

        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(SupplierSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    /**
     * Shared by every builder in this class as the argument to setAdditionalSearchField. Each call
     * allocates a new one-element array holding the autoboxed Integer 10000, so no two boxes share
     * the same array object. Changing this value changes it for all boxes built here.
     */
    private static Object[] getAdditionals() {
        return new Object[] {
                10000
        };
    }

    /**
     * Convenience form that supplies a fresh DTOProxyNode to the two-argument handling cost
     * builder.
     */
    public static SearchComboBox getHandlingCostSearchField(boolean withall) {
        return getHandlingCostSearchField(withall, new DTOProxyNode());
    }

    /**
     * Handling cost lookup using HandlingCostsConverter for both roles and
     * HandlingCostsSearchFieldRemoteSearchAlgorithm, named "HandlingCost".
     */
    public static SearchComboBox getHandlingCostSearchField(boolean withall, Node<?> node) {
        SearchComboBox searchField = new SearchComboBox(true);
        searchField.setWithALL(withall);
        searchField.setName("HandlingCost");
        searchField.setDefaultViewConverter(ConverterRegistry.getConverter(HandlingCostsConverter.class));
        searchField.setDefaultEntryConverter(ConverterRegistry.getConverter(HandlingCostsConverter.class));
        searchField.setAdditionalSearchField(getAdditionals());
        searchField.setNode(node);

        searchField.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(HandlingCostsSearchFieldRemoteSearchAlgorithm.class));
        return searchField;
    }

    /**
     * First of the report layout builders, which all convert with ReportNameConverter and differ
     * only in name and search algorithm. It takes a raw Node, so any Node is accepted without a
     * generic type check. This one searches with LabelReportSearchFieldRemoteSearchAlgorithm.
     */
    public static SearchComboBox getLabelLayoutSearchBox(boolean withAll,
            Node node) {
        SearchComboBox search = new SearchComboBox(true);
        search.setWithALL(withAll);
        search.setName("Label Layout");
        search.setAdditionalSearchField(getAdditionals());
        search.setDefaultViewConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setDefaultEntryConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setNode(node);

        search.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(LabelReportSearchFieldRemoteSearchAlgorithm.class));
        return search;
    }

    /**
     * Report layout box named "AIS Layout" that searches with
     * AISReportSearchFieldRemoteSearchAlgorithm. Apart from the name and algorithm, it is
     * configured like getLabelLayoutSearchBox.
     */
    public static SearchComboBox getAllergenInfoSheetStyleSheetSearchBox(boolean withAll,
            Node node) {
        SearchComboBox search = new SearchComboBox(true);
        search.setWithALL(withAll);
        search.setName("AIS Layout");
        search.setAdditionalSearchField(getAdditionals());
        search.setDefaultViewConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setDefaultEntryConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setNode(node);

        search.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(AISReportSearchFieldRemoteSearchAlgorithm.class));
        return search;
    }

    /**
     * Report layout box named "Invoice Sheet" that searches with
     * InvoiceReportSearchFieldRemoteSearchAlgorithm.
     */
    public static SearchComboBox getInvoiceSheetSearchBox(boolean withAll,
            Node node) {
        SearchComboBox search = new SearchComboBox(true);
        search.setWithALL(withAll);
        search.setName("Invoice Sheet");
        search.setAdditionalSearchField(getAdditionals());
        search.setDefaultViewConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setDefaultEntryConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setNode(node);

        search.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(InvoiceReportSearchFieldRemoteSearchAlgorithm.class));
        return search;
    }

    /**
     * Report layout box named "SPML Label Layout" that searches with
     * SpmlLabelReportSearchFieldRemoteSearchAlgorithm.
     */
    public static SearchComboBox getSpmlLabelLayoutSearchBox(boolean withAll,
            Node node) {
        SearchComboBox search = new SearchComboBox(true);
        search.setWithALL(withAll);
        search.setName("SPML Label Layout");
        search.setAdditionalSearchField(getAdditionals());
        search.setDefaultViewConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setDefaultEntryConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setNode(node);
        search.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(SpmlLabelReportSearchFieldRemoteSearchAlgorithm.class));
        return search;
    }

    /**
     * Report layout box named "Delivery Slip Layout" that searches with
     * DeliverySlipReportSearchFieldRemoteSearchAlgorithm. getLevelTypeSearchBox requests the same
     * algorithm class.
     */
    public static SearchComboBox getDeliverySlipLayoutSearchBox(boolean withAll,
            Node node) {
        SearchComboBox search = new SearchComboBox(true);
        search.setWithALL(withAll);
        search.setName("Delivery Slip Layout");
        search.setAdditionalSearchField(getAdditionals());
        search.setDefaultViewConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setDefaultEntryConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setNode(node);

        search.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(DeliverySlipReportSearchFieldRemoteSearchAlgorithm.class));
        return search;
    }

    /**
     * Report layout box named "Store Info Sheet Layout" that searches with
     * PurchaseLabelsReportSearchFieldRemoteSearchAlgorithm.
     */
    public static SearchComboBox getPurchaseLabelsSearchBox(boolean withAll,
            Node node) {
        SearchComboBox search = new SearchComboBox(true);
        search.setWithALL(withAll);
        search.setName("Store Info Sheet Layout");
        search.setAdditionalSearchField(getAdditionals());
        search.setDefaultViewConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setDefaultEntryConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setNode(node);

        search.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(PurchaseLabelsReportSearchFieldRemoteSearchAlgorithm.class));
        return search;
    }

    /**
     * Named "Level Type" but otherwise the same as getDeliverySlipLayoutSearchBox:
     * ReportNameConverter plus DeliverySlipReportSearchFieldRemoteSearchAlgorithm. Anything that
     * changes that algorithm's behaviour affects both boxes.
     */
    public static SearchComboBox getLevelTypeSearchBox(boolean withAll,
            Node node) {
        SearchComboBox search = new SearchComboBox(true);
        search.setWithALL(withAll);
        search.setName("Level Type");
        search.setAdditionalSearchField(getAdditionals());
        search.setDefaultViewConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setDefaultEntryConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setNode(node);

        search.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(DeliverySlipReportSearchFieldRemoteSearchAlgorithm.class));
        return search;
    }

    /**
     * Sales person lookup, named "Sales Man", pairing SalesPersonConverter with
     * SalesPersonSearchFieldRemoteSearchAlgorithm. It takes a typed Node<?>, unlike the report
     * layout builders.
     */
    public static SearchComboBox getSalesPersonSearchField(boolean withAll, Node<?> node) {
        SearchComboBox search = new SearchComboBox(true);
        search.setWithALL(withAll);
        search.setName("Sales Man");
        search.setAdditionalSearchField(getAdditionals());
        search.setDefaultViewConverter(ConverterRegistry.getConverter(SalesPersonConverter.class));
        search.setDefaultEntryConverter(ConverterRegistry.getConverter(SalesPersonConverter.class));
        search.setNode(node);
        search.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(SalesPersonSearchFieldRemoteSearchAlgorithm.class));
        return search;
    }

    /**
     * Charge label lookup: it displays and parses entries with ReportNameConverter like the report
     * layout boxes, but searches with ChargeLabelSearchFieldRemoteSearchAlgorithm and takes a
     * typed Node<?>.
     */
    public static SearchComboBox getChargeLabelSearchField(boolean withAll,
            Node<?> node) {
        SearchComboBox search = new SearchComboBox(true);
        search.setWithALL(withAll);
        search.setName("ChargeLabel");
        search.setAdditionalSearchField(getAdditionals());
        search.setDefaultViewConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setDefaultEntryConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
        search.setNode(node);
        search.setSearchAlgorithm(SearchFieldSearchAlgorithmRegistry
                .getSearchAlgorithm(ChargeLabelSearchFieldRemoteSearchAlgorithm.class));
        return search;
    }

}
