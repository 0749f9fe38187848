/*
 * Shows purchase orders in a searchable, pageable table screen and builds the filter bar, the
 * search request, the row editors and the column layout for it. createFilterChain adds the filter
 * widgets. Each filter change calls getModuleSearchParameters, which updates one filter field and
 * rebuilds a PurchaseOrderSearchConfiguration from all the fields kept between calls. The company
 * settings affix chooses between a full layout and a reduced one; remoteObjectLoaded fills the
 * combo boxes that only the full layout creates, so the filter chain must exist before it runs.
 * isSmartScreenAllowed and isAnalysisModuleAllowed decide which actions, reports and analyses a
 * row or the module may use, based on order state and system settings.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.ExternalCostCenterCustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter3Decimals;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.OrderPricingStateConverter;
import ch.selsalia.pegasus.client.converter.OrderReviewStateConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.SupplierPaymentDaysConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.ArticleOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.ConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.RemarkDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.SolarConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.TemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.CustomsDocumentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.InvoiceDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.InvoiceStateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.OrderFooterDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.OrderPositionsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.PurchaseApprovalDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.ReceiveGroupDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.SendHistoryDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.TransportTypesDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.utils.DeliveryDateWindowConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewPurchaseApprovalStateERenderer;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBoxConfiguration;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.ConfigurableSearchTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.PurchaseOrderSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPricingStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalOverrideComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration.PURCHASE_ORDER_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TransgourmetSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.PriceToolkit;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rows are PurchaseOrderLight DTOs, and sorting is keyed by PURCHASE_ORDER_COLUMN. A row reloads
 * into the fuller PurchaseOrderComplete through reloadDTO.
 */
public class PurchaseOrderModule extends
	ScreenTableView<PurchaseOrderLight, PURCHASE_ORDER_COLUMN> implements Module {

    /**
     * Items of the combo box attached to the period editor; getModuleSearchParameters casts the
     * selected item back to this enum to decide which date the chosen period applies to.
     */
    public enum PeriodMode {
	/**
	 * Each constant's toString returns a translated word, so the combo box shows labels rather
	 * than constant names.
	 */
	ALL {
	    @Override
	    public String toString() {
		return Words.All;
	    }
	},
	ORDERDATE {
	    @Override
	    public String toString() {
		return Words.OrderDate;
	    }
	},
	DELIVERYDATE {
	    @Override
	    public String toString() {
		return Words.DeliveryDate;
	    }
	},
	RECEIVINGDATE {
	    @Override
	    public String toString() {
		return Words.ReceivingDate;
	    }
	};
    }

    private static final long serialVersionUID = 1L;

    /**
     * Filter keys passed to filterChain and matched in getModuleSearchParameters with ==, not
     * equals, so the chain must hand back these very constants for a filter event to be
     * recognised.
     */
    private static final String FILTER_STATE = "State";
    private static final String FILTER_APPROVAL_STATE = "ApproveState";
    private static final String FILTER_STATE_PRICING = "StatePricing";
    private static final String FILTER_INVERT = "Invert";
    private static final String FILTER_COST_CENTER = "CostCenter";
    private static final String FILTER_SUPPLIER = "Supplier";
    private static final String FILTER_DATE = "Date";
    private static final String FILTER_OVERDUE = "Overdue";
    /**
     * Keys the whole period editor, whatever date the period mode combo selects.
     */
    private static final String FILTER_PERIOD = "Orderdate";
    private static final String FILTER_REORDER = "Reorder";
    private static final String FILTER_NUMBER_CUSTOMS_DOC_ID = "Number_CustumsDocumentId";
    private static final String FILTER_CUSTOMS_DOC_TYPE = "CustomsDocumentType";
    private static final String FILTER_REDIRECT_ORDER = "redirect_order";
    private static final String FILTER_CUSTOMER_OWNED = "customer_owned";
    private static final String FILTER_CUSTOMER = "customer";
    private static final String FILTER_HAS_DELIVERY_SHEET = "has_delivery_sheet";
    private static final String FILTER_HALAL = "halal";

    /**
     * Filter state kept between calls of getModuleSearchParameters: each event changes only its
     * own field, and every call rebuilds the search configuration from all of them.
     */
    private OrderStateE filterState;
    /**
     * Set together with filterState for the two-state choices (cancelled or closed, and open), and
     * null for every single-state choice.
     */
    private OrderStateE secondOrderState;
    /**
     * When true, the state filter is inverted; the open-order choice uses this with the
     * cancelled/closed pair.
     */
    private Boolean filterInvert;
    private CostCenterComplete filterCostCenter;
    /**
     * costCenterBox, customerBox and customsDocumentTypes are created only in the full filter
     * layout and stay null in the reduced one.
     */
    private ComboBox costCenterBox;
    private ComboBox customerBox;
    private SupplierLight filterSupplier;
    private OrderReviewStateE filterReviewState;
    private Date filterReceivingDate;
    private String filterOverdue;
    private Boolean filterReorder;
    private CustomsDocumentTypeComplete filterCustDocType;
    private Boolean redirect;
    private ExternalCostCenterComplete customer;
    private Boolean customerOwned;
    private Boolean hasDeliverySheet;
    /**
     * Null means no filter on approval state; set only from the approval combo, which exists only
     * when purchase approval is switched on.
     */
    private PurchaseApprovalStateE filterApproval = null;

    /**
     * Raw text from the number/customs document search field; parsed again on every rebuild of the
     * configuration.
     */
    private String filterText = null;
    private PurchaseOrderSearchTypeE filterSearchType;
    private ComboBox customsDocumentTypes;

    /**
     * Holds the period editor itself, not its dates; the dates and the period mode are read from
     * it each time the configuration is built. kill() also kills the editor held here.
     */
    private TitledPeriodEditor filterPeriod;

    private OrderPricingStateE filterPricingState;

    private Boolean halalFilter;

    public PurchaseOrderModule() {
	// Registers PurchaseOrderLight as the row DTO type with the base table view.
	super(PurchaseOrderLight.class);
	isSynchronSearch = false;
    }

    @Override
    public void kill() {
	// The isKilled guard makes repeated calls harmless, so the owned widgets are only killed once.
	if (isKilled()) {
	    return;
	}
	// The base view is torn down first; the period editor and the customs document combo are then
	// killed and cleared.
	super.kill();
	if (filterPeriod != null) {
	    filterPeriod.kill();
	}
	filterPeriod = null;
	if (customsDocumentTypes != null) {
	    customsDocumentTypes.kill();
	}
	customsDocumentTypes = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
	return PurchaseOrderAccess.MODULE_PURCHASE;
    }

    @Override
    public PurchaseOrderComplete reloadDTO(PurchaseOrderLight dto)
	    throws ClientServerCallException {
	// Fetches the full order by the row's id; a failed server call surfaces as
	// ClientServerCallException to the caller.
	return ServiceManagerRegistry
		.getService(OrderServiceManager.class)
		.getPurchaseOrderByReference(
			new PurchaseOrderReference(dto.getId())).getValue();
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
	// The default sort property concatenates the column constant's string form, the marker "<>"
	// and false. This matches the descending sort by number that createFilterChain sets in the
	// full layout.
	FilterChainConfiguration c = new FilterChainConfiguration();
	c.addProperty("sortedColumn",
		PURCHASE_ORDER_COLUMN.NUMBER + "" + "<>" + false);
	return c;
    }

    @Override
    protected void createFilterChain(final long id) {
	// Both settings affixes are read once here; the first picks the layout, the second decides
	// whether the approval filter appears.
	final SystemSettingsComplete settingsComplete = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	final PurchaseApprovalSettingsComplete purchaseReleaseSettings = NodeToolkit
		.getAffixClass(PurchaseApprovalSettingsComplete.class).getValue();
	// Full layout for companies that are neither of the solar type nor NoPro. Every other company
	// gets the reduced layout after the early return below.
	if (!Boolean.TRUE.equals(settingsComplete.getCompany().getSolarCompanyType()) && !CompanyUtil.isNoPro(settingsComplete)) {
	    // The mini combo picks how the search text is read: as any match, as an order number or as
	    // a customs document id. Its choice is read back through the text field's getSearchType.
	    MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(
		    PurchaseOrderSearchTypeE.ALL);
	    MiniComboBox mcomboBox = new MiniComboBox();
	    mcomboBox.setVisible(true);
	    mcomboBox.addItem(PurchaseOrderSearchTypeE.ALL,
		    mcbc.getPicture(PurchaseOrderSearchTypeE.ALL));
	    mcomboBox.addItem(PurchaseOrderSearchTypeE.NUMBER,
		    mcbc.getPicture(PurchaseOrderSearchTypeE.NUMBER));
	    mcomboBox.addItem(PurchaseOrderSearchTypeE.CUSTOMS_DOCUMENT_ID,
		    mcbc.getPicture(PurchaseOrderSearchTypeE.CUSTOMS_DOCUMENT_ID));
	    mcomboBox.setSelectedItem(PurchaseOrderSearchTypeE.ALL);
	    filterChain.addConfigurableSearchField(
		    FILTER_NUMBER_CUSTOMS_DOC_ID, Words.NumberCusdocid, "",
		    mcomboBox);
	    filterChain.setDefaultComboWidth(100);
	    // Outside check mode the state filter lists order states and starts on CLOSED. In check
	    // mode it lists review states, starting on UNCHECKED, and a pricing state filter is added.
	    if (!isCheck()) {
		ComboBox b = ComboBoxFactory.getOrderStateComboBox(true);
		b.setSelectedItem(OrderStateE.CLOSED);
		filterChain.addSelectionComboBox(b, 120, FILTER_STATE,
			Words.State, Words.All);
	    } else {
		ComboBox b = ComboBoxFactory
			.getPurchaseOrderReviewStateComboBox(true);
		b.setSelectedItem(OrderReviewStateE.UNCHECKED);
		filterChain.addSelectionComboBox(b, 120, FILTER_STATE,
			Words.State, Words.All);
		b = ComboBoxFactory.getPurchaseOrderPricingStateComboBox(true);
		filterChain.addSelectionComboBox(b, FILTER_STATE_PRICING,
			Words.PricingState, Words.All);
	    }
	    
	    // The approval filter only makes sense when approval is used, so it is left out otherwise;
	    // getModuleSearchParameters then never sets filterApproval from it.
	    if (Boolean.TRUE.equals(purchaseReleaseSettings.getUsePurchaseApproval())) {
		ComboBox b = ComboBoxFactory.getOrderApprovalState(true);
		b.setSelectedItem(Words.All);
		filterChain.addSelectionComboBox(b, 120, FILTER_APPROVAL_STATE,
			Words.Approved, Words.All);
	    }
	    
	    // Created empty; remoteObjectLoaded fills it with internal cost centers once the remote
	    // data has arrived.
	    costCenterBox = new ComboBox(null, null, ConverterRegistry
		    .getConverter(CostCenterConverter.class));
	    filterChain.addSelectionComboBox(costCenterBox, 150,
		    FILTER_COST_CENTER, Words.Costcenter, Words.All);
	    
	    // Filled later with external cost centers. It uses the same cost center converter for
	    // display as the cost center box.
	    customerBox = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
	    filterChain.addSelectionComboBox(customerBox, 150, FILTER_CUSTOMER, Words.Customer, Words.All);
	    
	    filterChain.addSupplierSearchField(FILTER_SUPPLIER);
	    
	    // Yes/no filters: getModuleSearchParameters turns Words.Yes into true, Words.NoAnswer into
	    // false and anything else into null, meaning no filter.
	    ComboBox redirectCombo = ComboBoxFactory.getYesNoComboBox(true);
	    filterChain.addSelectionComboBox(redirectCombo, 150, FILTER_REDIRECT_ORDER, Words.Redirect, Words.All);
	    
	    ComboBox customerOwned = ComboBoxFactory.getYesNoComboBox(true);
	    filterChain.addSelectionComboBox(customerOwned, 150, FILTER_CUSTOMER_OWNED, Words.CustomerOwned, Words.All);
	    
	    ComboBox hasDS = ComboBoxFactory.getYesNoComboBox(true);
	    filterChain.addSelectionComboBox(hasDS, 150, FILTER_HAS_DELIVERY_SHEET, Words.HasDocument, Words.All);
	    
	    // The overdue filter exists only outside check mode. Choosing Words.Overdue overrides the
	    // state and receiving date filters when the configuration is built.
	    if (!isCheck()) {
		ComboBox c = new ComboBox();
		c.addItem(Words.All);
		c.addItem(Words.Overdue);
		c.setSelectedItem(Words.All);
		filterChain.addSelectionComboBox(c, 80, FILTER_OVERDUE,
			Words.Timing, Words.All);
	    }
	    
	    // Only PeriodMode values may go into this combo, because getModuleSearchParameters casts
	    // its selected item to PeriodMode.
	    ComboBox d = new ComboBox();
	    d.addItem(PeriodMode.ALL);
	    d.addItem(PeriodMode.ORDERDATE);
	    d.addItem(PeriodMode.DELIVERYDATE);
	    d.addItem(PeriodMode.RECEIVINGDATE);
	    d.setSelectedItem(PeriodMode.ALL);
	    // The period editor starts with the default search period, its checkbox enabled but
	    // unchecked. Changes commit when focus is lost.
	    PeriodComplete p = FilterChainConfiguration
		    .getDefaultSearchPeriod();
	    TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(
		    FILTER_PERIOD, p.getStartDate(), p.getEndDate(), "", true);
	    periodEditor.setCheckBoxEnabled();
	    periodEditor.setCheckBoxChecked(false);
	    periodEditor.setCommitOnFocusLost(true);
	    periodEditor.setComboBox(d);
	    periodEditor.setComboBoxWidth(110);
	    
	    // Three choices mapped in getModuleSearchParameters: All to null, Reorder to true and
	    // Regular to false.
	    ComboBox reorder = new ComboBox();
	    reorder.addItem(Words.All);
	    reorder.addItem(Words.Regular);
	    reorder.addItem(Words.Reorder);
	    filterChain.addSelectionComboBox(reorder, FILTER_REORDER,
		    Words.ReorderState, Words.All);

	    // Created empty here; remoteObjectLoaded fills it with customs document types, adds
	    // Words.All and selects it.
	    customsDocumentTypes = new ComboBox(null, null, ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class));
	    filterChain.addSelectionComboBox(customsDocumentTypes, 120, FILTER_CUSTOMS_DOC_TYPE, Words.CustomsDocumentType, Words.All);

	    ComboBox halal = ComboBoxFactory.getHalal(true);
	    filterChain.addSelectionComboBox(halal, FILTER_HALAL, Words.Halal, Words.All);
	    
	    filterChain.addResetButton();

	    // Starts with a descending sort on the order number, matching getDefaultConfiguration.
	    // This is set only in the full layout.
	    isAsc = false;
	    currentColumnAttribute = PURCHASE_ORDER_COLUMN.NUMBER;
	    // Returns so that the reduced layout below is not added on top of the full one.
	    return;
	}
	// Reduced layout: the search field offers only all and number, and the only other filters are
	// order state, supplier and period. The three combo box fields stay null here.
	MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(
		PurchaseOrderSearchTypeE.ALL);
	MiniComboBox mcomboBox = new MiniComboBox();
	mcomboBox.setVisible(true);
	mcomboBox.addItem(PurchaseOrderSearchTypeE.ALL,
		mcbc.getPicture(PurchaseOrderSearchTypeE.ALL));
	mcomboBox.addItem(PurchaseOrderSearchTypeE.NUMBER,
		mcbc.getPicture(PurchaseOrderSearchTypeE.NUMBER));
	mcomboBox.setSelectedItem(PurchaseOrderSearchTypeE.ALL);
	filterChain.addConfigurableSearchField(FILTER_NUMBER_CUSTOMS_DOC_ID,
		Words.Number, "", mcomboBox);

	// The reset button width is set here only; the full layout keeps the default.
	filterChain.setResetButtonWidth(120);
	filterChain.setDefaultComboWidth(100);

	ComboBox b = ComboBoxFactory.getOrderStateComboBox(true);
	b.setSelectedItem(OrderStateE.CLOSED);
	filterChain.addSelectionComboBox(b, 120, FILTER_STATE, Words.State,
		Words.All);
	filterChain.addSupplierSearchField(FILTER_SUPPLIER);
	ComboBox d = new ComboBox();
	d.addItem(PeriodMode.ALL);
	d.addItem(PeriodMode.ORDERDATE);
	d.addItem(PeriodMode.DELIVERYDATE);
	d.addItem(PeriodMode.RECEIVINGDATE);
	d.setSelectedItem(PeriodMode.ALL);
	PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
	TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(
		FILTER_PERIOD, p.getStartDate(), p.getEndDate(), "", true);
	periodEditor.setCheckBoxEnabled();
	periodEditor.setCheckBoxChecked(false);
	periodEditor.setCommitOnFocusLost(true);
	periodEditor.setComboBox(d);
	periodEditor.setComboBoxWidth(110);
	filterChain.addResetButton();
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ASearchConfiguration<PurchaseOrderLight, PURCHASE_ORDER_COLUMN> getModuleSearchParameters(
	    final Object name, final Object value, final boolean isReset,
	    final boolean getEmptyConfig, final Component source) {
	// Reset clears the filter fields listed below. filterInvert goes back to false rather than
	// null, and dropping filterPeriod means no period is sent until the editor reports again.
	if (isReset) {
	    filterText = null;
	    filterApproval = null;
	    filterState = null;
	    secondOrderState = null;
	    filterInvert = false;
	    filterCostCenter = null;
	    filterSupplier = null;
	    filterReviewState = null;
	    filterReceivingDate = null;
	    filterOverdue = null;
	    filterPeriod = null;
	    filterPricingState = null;
	    filterSearchType = null;
	    filterReorder = null;
	    redirect = null;
	    customer = null;
	    customerOwned = null;
	    hasDeliverySheet = null;
	    halalFilter = null;
	} else if (name == FILTER_NUMBER_CUSTOMS_DOC_ID) {
	    // Events for this key must come from a ConfigurableSearchTextField; the cast fails for any
	    // other source. Its search type is stored next to the raw text.
	    ConfigurableSearchTextField textfield = (ConfigurableSearchTextField) source;
	    filterSearchType = (PurchaseOrderSearchTypeE) textfield
		    .getSearchType();
	    filterText = (String) value;
	} else if (name == FILTER_STATE) {
	    // In check mode the state combo holds review states; any other value, such as the
	    // Words.All entry, clears the review filter.
	    if (isCheck()) {
		if (value instanceof OrderReviewStateE) {
		    filterReviewState = (OrderReviewStateE) value;
		} else {
		    filterReviewState = null;
		}
	    } else {
		// The text choices are mapped to one or two order states. A value matching none of them
		// leaves the three fields as they were.
		if (Words.All.equals(value)) {
		    filterState = null;
		    secondOrderState = null;
		    filterInvert = false;
		} else if (Words.Pending.equals(value)) {
		    filterState = OrderStateE.PENDING;
		    secondOrderState = null;
		    filterInvert = false;
		} else if (Words.Placed.equals(value)) {
		    filterState = OrderStateE.PLACED;
		    secondOrderState = null;
		    filterInvert = false;
		} else if (Words.Closed.equals(value)) {
		    filterState = OrderStateE.CLOSED;
		    secondOrderState = null;
		    filterInvert = false;
		} else if (Words.Cancelled.equals(value)) {
		    filterState = OrderStateE.CANCELLED;
		    secondOrderState = null;
		    filterInvert = false;
		} else if (Words.CanceledOrClosed.equals(value)) {
		    // Cancelled-or-closed filters on two states at once through the second state.
		    filterState = OrderStateE.CANCELLED;
		    secondOrderState = OrderStateE.CLOSED;
		    filterInvert = false;
		} else if (Words.OpenOrder.equals(value)) {
		    // Open orders use the same cancelled/closed pair as above, with the state filter
		    // inverted.
		    filterInvert = true;
		    filterState = OrderStateE.CANCELLED;
		    secondOrderState = OrderStateE.CLOSED;
		}
	    }
	} else if (name == FILTER_INVERT) {
	    filterInvert = (Boolean) value;
	} else if (name == FILTER_COST_CENTER) {
	    // The combo may deliver either a Node wrapping the DTO or the DTO itself; both are
	    // unwrapped, and anything else, such as Words.All, removes the filter.
	    if (value instanceof Node) {
		filterCostCenter = (CostCenterComplete) ((Node<?>) value)
			.getValue();
	    } else if (value instanceof CostCenterComplete) {
		filterCostCenter = (CostCenterComplete) value;
	    } else {
		filterCostCenter = null;
	    }
	} else if (name == FILTER_SUPPLIER) {
	    if (value instanceof Node) {
		// A value typed as SupplierReference is cast to SupplierLight. Any other value, including
		// null from a cleared field, removes the supplier filter.
		filterSupplier = (SupplierLight) ((Node) value).getValue();
	    } else if (value instanceof SupplierReference) {
		filterSupplier = (SupplierLight) value;
	    } else {
		filterSupplier = null;
	    }
	} else if (name == FILTER_DATE) {
	    // Only a Date replaces the receiving date; other values leave the previous date in place.
	    if (value instanceof Date) {
		filterReceivingDate = (Date) value;
	    }
	} else if (name == FILTER_OVERDUE) {
	    filterOverdue = (String) value;
	} else if (name == FILTER_PERIOD) {
	    // The editor is kept so that its current dates and mode are read each time the
	    // configuration is built, not only when this event arrives.
	    filterPeriod = (TitledPeriodEditor) value;
	} else if (name == FILTER_STATE_PRICING) {
	    if (value instanceof OrderPricingStateE) {
		filterPricingState = (OrderPricingStateE) value;
	    } else {
		filterPricingState = null;
	    }
	} else if (name == FILTER_REORDER) {
	    // Example: choosing Words.Reorder sets true, so the search is limited to reorders;
	    // Words.All or an unknown value gives null and no reorder filter.
	    if (Words.All.equals(value)) {
		filterReorder = null;
	    } else if (Words.Reorder.equals(value)) {
		filterReorder = true;
	    } else if (Words.Regular.equals(value)) {
		filterReorder = false;
	    } else {
		filterReorder = null;
	    }
	} else if (name == FILTER_CUSTOMS_DOC_TYPE) {
	    // The raw DTO is checked first, then a Node wrapper; Words.All or null clears the filter.
	    if (value instanceof CustomsDocumentTypeComplete) {
		filterCustDocType = (CustomsDocumentTypeComplete) value;
	    } else if (value instanceof Node) {
		filterCustDocType = (CustomsDocumentTypeComplete) ((Node<?>) value).getValue();
	    } else {
		filterCustDocType = null;
	    }
	} else if (name == FILTER_REDIRECT_ORDER) {
	    // Only String values are compared. Words.Yes gives true, Words.NoAnswer gives false, and
	    // anything else, including Words.All, gives null.
	    if (value instanceof String) {
		if (value.equals(Words.Yes)) {
		    redirect = true;
		} else if (value.equals(Words.NoAnswer)) {
		    redirect = false;
		} else {
		    redirect = null;
		}
	    } else {
		redirect = null;
	    }
	} else if (name == FILTER_CUSTOMER_OWNED) {
	    if (value instanceof String) {
		if (value.equals(Words.Yes)) {
		    customerOwned = true;
		} else if (value.equals(Words.NoAnswer)) {
		    customerOwned = false;
		} else {
		    customerOwned = null;
		}
	    } else {
		customerOwned = null;
	    }
	} else if (name == FILTER_HALAL) {
	    if (value instanceof String) {
		// The halal combo uses its own words rather than yes and no: HalalOnly gives true,
		// NotHalalOnly gives false, and anything else means no filter.
		if (value.equals(Words.HalalOnly)) {
		    halalFilter = true;
		} else if (value.equals(Words.NotHalalOnly)) {
		    halalFilter = false;
		} else {
		    halalFilter = null;
		}
	    } else {
		halalFilter = null;
	    }
	} else if (name == FILTER_HAS_DELIVERY_SHEET) {
	    if (value instanceof String) {
		if (value.equals(Words.Yes)) {
		    hasDeliverySheet = true;
		} else if (value.equals(Words.NoAnswer)) {
		    hasDeliverySheet = false;
		} else {
		    hasDeliverySheet = null;
		}
	    } else {
		hasDeliverySheet = null;
	    }
	} else if (name == FILTER_APPROVAL_STATE) {
		// The combo delivers strings, so each one is compared with the toString of an approval
		// state constant; an unmatched string such as Words.All gives null.
		if (value instanceof String) {
		    if (value.equals(PurchaseApprovalStateE.APPROVED.toString())) {
		    	filterApproval = PurchaseApprovalStateE.APPROVED;
		    } else if (value.equals(PurchaseApprovalStateE.REJECTED.toString())) {
		    	filterApproval = PurchaseApprovalStateE.REJECTED;
		    } else if (value.equals(PurchaseApprovalStateE.PENDING.toString())) {
			    	filterApproval = PurchaseApprovalStateE.PENDING;
		    } else {
		    		filterApproval = null;
		    }
		} else {
		    filterApproval = null;
		}
	} else if (name == FILTER_CUSTOMER) {
	    // Same unwrapping as the cost center filter, but for the external cost center used as
	    // customer.
	    if (value instanceof Node) {
		customer = (ExternalCostCenterComplete) ((Node<?>) value).getValue();
	    } else if (value instanceof ExternalCostCenterComplete) {
		customer = (ExternalCostCenterComplete) value;
	    } else {
		customer = null;
	    }
	}

	// A new configuration is built on every call, so a filter not set below is simply absent from
	// the request.
	PurchaseOrderSearchConfiguration c = new PurchaseOrderSearchConfiguration();
	String v = filterText;
	if (v != null) {
	    // Text that parses as an integer after trimming fills both the number and the customs
	    // document id; other text fills only the id. Example: " 42" gives number 42 and id " 42"
	    // (untrimmed), "AB7" gives number null and id "AB7". A value beyond int range also throws
	    // NumberFormatException and is treated as text.
	    try {
		Integer number = Integer.valueOf(v.trim());
		c.setNumber(number);
		c.setCustomsDocumentId(v);
	    } catch (NumberFormatException e) {
		c.setNumber(null);
		c.setCustomsDocumentId(v);
	    }
	}
	// No search type has been chosen until the search field sends an event, so ALL is used in that
	// case.
	if (filterSearchType == null) {
	    c.setSearchType(PurchaseOrderSearchTypeE.ALL);
	} else {
	    c.setSearchType(filterSearchType);
	}

	// Check mode always searches closed, non-inverted orders and writes this back into the fields.
	// The second state is not set here, so only the review state narrows the result.
	if (isCheck()) {
	    filterState = OrderStateE.CLOSED;
	    filterInvert = false;
	    c.setState(OrderStateE.CLOSED);
	    c.setInvertState(false);
	    c.setReviewState(filterReviewState);
	} else {
	    c.setState(filterState);
	    c.setSecondState(secondOrderState);
	    c.setReviewState(null);
	    c.setInvertState(filterInvert);
	}
	c.setOrderPricingState(filterPricingState);
	c.setApprovalState(filterApproval);
	// numberOfShownResults comes from the base view and sets the page size of the request.
	c.setNumResults(numberOfShownResults);
	c.setReceivingDate(filterReceivingDate);
	c.setCostCenter(filterCostCenter);
	c.setSupplier(filterSupplier);
	c.setReorder(filterReorder);
	c.setRedirectOrder(redirect);
	c.setCustomsDocumentType(filterCustDocType);
	c.setHalal(halalFilter);
	c.setCustomer(customer);
	c.setCustomerOwned(customerOwned);
	c.setHasDeliverySheet(hasDeliverySheet);
	// The period is attached whenever an editor has reported, even with a null start or end date.
	// The mode decides orderOnly only when both dates are present: order date gives true, delivery
	// date false, and both all and receiving date null. Receiving date also sets the
	// receiving-date flag.
	if (filterPeriod != null) {
	    PeriodComplete p = new PeriodComplete(filterPeriod.getStartDate(),
		    filterPeriod.getEndDate());
	    c.setPeriod(p);
	    if (filterPeriod.getStartDate() != null
		    && filterPeriod.getEndDate() != null) {
		switch ((PeriodMode) filterPeriod.getComboBox()
			.getSelectedItem()) {
		case ALL:
		    c.setOrderOnly(null);
		    break;
		case ORDERDATE:
		    c.setOrderOnly(true);
		    break;
		case DELIVERYDATE:
		    c.setOrderOnly(false);
		    break;
		case RECEIVINGDATE:
		    c.setOrderOnly(null);
		    c.setReceiveingDate(true);
		    break;
		}
	    } else {
		// With a missing bound the mode is ignored and orderOnly stays null.
		c.setOrderOnly(null);
	    }
	}
	// Overdue runs after the state and date fields have been copied, so it overrides them: any
	// state other than closed, with today as the receiving date and dayOnly false.
	if (filterOverdue != null && filterOverdue.equals(Words.Overdue)) {
	    c.setState(OrderStateE.CLOSED);
	    c.setInvertState(true);
	    c.setReceivingDate(new Date(System.currentTimeMillis()));
	    c.setDayOnly(false);
	}
	// currentColumnAttribute and isAsc are kept by the base view and updated by column sorting;
	// the direction is always sent, descending by default.
	if (this.currentColumnAttribute != null) {
	    c.setSortColumn(this.currentColumnAttribute);
	}
	if (isAsc) {
	    c.setSortDirection(SortDirection.ASCENDING);
	} else {
	    c.setSortDirection(SortDirection.DESCENDING);
	}
	// Pagination pages are 1-based and the request is 0-based, so page 3 becomes 2. Any other
	// event source starts again at the first page.
	if (source == pagination) {
	    c.setPageNumber(pagination.getCurrentPage() - 1);
	} else {
	    c.setPageNumber(0);
	}
	// Clamps the case where the pagination reports page 0, which would otherwise give -1.
	if (c.getPageNumber() < 0) {
	    c.setPageNumber(0);
	}
	// The raw cast bridges the configuration's own generic type to the declared return type; this
	// is why the method suppresses rawtypes and unchecked warnings.
	return (ASearchConfiguration) c;
    }

    /**
     * @return wheter or not this is the module realising PO checks or not
     */
    public boolean isCheck() {
	// Always false in this class, so every isCheck branch in it takes the non-check path. The
	// method is public and not final, so a subclass may return true and get the review-state
	// filters, invoice panels and check columns instead.
	return false;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
	// Repeats the layout test of createFilterChain, because the three combo boxes exist only in
	// the full layout and would be null here otherwise.
	SystemSettingsComplete settingsComplete = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	if (!Boolean.TRUE.equals(settingsComplete.getCompany().getSolarCompanyType()) && !CompanyUtil.isNoPro(settingsComplete)) {
	    this.costCenterBox.refreshPossibleValues(NodeToolkit
		    .getAffixList(InternalCostCenterComplete.class));
	    // Words.All is added after each refresh, presumably because the refresh replaces the
	    // entries, which would otherwise drop the all choice used to mean no filter.
	    this.costCenterBox.addItem(Words.All);
	    this.customerBox.refreshPossibleValues(NodeToolkit.getAffixList(ExternalCostCenterComplete.class));
	    this.customerBox.addItem(Words.All);
	    this.customsDocumentTypes.refreshPossibleValues(NodeToolkit
		    .getAffixList(CustomsDocumentTypeComplete.class));
	    this.customsDocumentTypes.addItem(Words.All);
	    this.customsDocumentTypes.setSelectedItem(Words.All);
	}
	// The base class is notified only after the combos are filled.
	super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<PurchaseOrderLight> getSearchAlgorithm() {
	// Searches go through the registry's shared PurchaseOrderSearchAlgorithm instance.
	return SearchAlgorithmRegistry
		.getSearchAlgorithm(PurchaseOrderSearchAlgorithm.class);
    }

    @Override
    public boolean isAnalysisModuleAllowed(SubModuleAccessRightComplete subModule) {
	// Each analysis or print entry is matched by invoking name and hidden when the setting it
	// needs is off. Entries not named here are always allowed.
	if (subModule.getModule().getInvokingName()
		.equals(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_ALLERGEN_CHECK.getIdentifier())) {
	    SystemSettingsComplete value = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	    if (!Boolean.TRUE.equals(value.getUseAllergenCheckForPurchaseOrders())) {
		return false;
	    }
	}
	if (subModule.getModule().getInvokingName()
		.equals(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_HALAL_CHECK.getIdentifier())) {
	    SystemSettingsComplete value = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	    if (!Boolean.TRUE.equals(value.getUseHalalSpotCheck())) {
		return false;
	    }
	}
	// The HACCP and OPRP analyses both need the HACCP log setting. Each also needs its own quality
	// flag: the OPRP entry is checked against one flag and the HACCP entry against another.
	if (subModule.getModule().getInvokingName()
		.equals(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_HACCP_CHECK.getIdentifier()) || subModule.getModule().getInvokingName()
		.equals(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_OPRP_CHECK.getIdentifier())) {
	    SystemSettingsComplete value = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	    if (!Boolean.TRUE.equals(value.getUseHACCPLogInPurchaseOrder())) {
		return false;
	    }
	    if (!Boolean.TRUE.equals(value.getUseGateGourmetQuality()) && subModule.getModule().getInvokingName()
			.equals(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_OPRP_CHECK.getIdentifier())) {
		    return false;
	    }
	    if (!Boolean.TRUE.equals(value.getUseLsgQuality()) && subModule.getModule().getInvokingName()
			.equals(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_HACCP_CHECK.getIdentifier())) {
		    return false;
	    }
	}
	// Same rule for the daily operations prints: the HACCP log must be on, plus the quality flag
	// belonging to each print.
	if (subModule.getModule().getInvokingName()
		.equals(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_HACCP.getIdentifier()) || subModule.getModule().getInvokingName()
		.equals(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_OPRP.getIdentifier())) {
	    SystemSettingsComplete value = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	    if (!Boolean.TRUE.equals(value.getUseHACCPLogInPurchaseOrder())) {
		return false;
	    }
	    if (!Boolean.TRUE.equals(value.getUseGateGourmetQuality()) && subModule.getModule().getInvokingName()
			.equals(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_OPRP.getIdentifier())) {
		    return false;
	    }
	    if (!Boolean.TRUE.equals(value.getUseLsgQuality()) && subModule.getModule().getInvokingName()
			.equals(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_HACCP.getIdentifier())) {
		    return false;
	    }
	}
	// The order import analysis is offered only when the purchase import flag in its own settings
	// affix is true.
	if (subModule.getModule().getInvokingName()
		.equals(PurchaseOrderAccess.ANALYSIS_TRANSGOURMET_ORDER_IMPORT.getIdentifier())) {
	    TransgourmetSettingsComplete tSettings = NodeToolkit
		    .getAffixClass(TransgourmetSettingsComplete.class).getValue();
	    if (!Boolean.TRUE.equals(tSettings.getPurchaseImportActive())) {
		return false;
	    }
	}

	return true;
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
	    RowModel<PurchaseOrderLight> model) {
	// The proposal report is allowed for any row, and even with no row selected.
	if (screen.getInvokingName().equals(
		PurchaseOrderAccess.ANALYSIS_PURCHASE_PROPOSAL_REPORT
			.getIdentifier())) {
	    return true;
	}
	if (screen.getInvokingName().equals(
		PurchaseOrderAccess.ACTION_CLOSE_PURCHASE.getIdentifier())) {
	    // For closing, a row whose node has no PurchaseOrderLight is refused, and so are cancelled
	    // or closed orders. If none of these apply, control falls through to the final model !=
	    // null check.
	    if (model != null && model.getNode() != null
		    && model.getDTO(PurchaseOrderLight.class) == null) {
		return false;
	    }
	    if (model != null
		    && model.getNode() != null
		    && model.getDTO(PurchaseOrderLight.class).getState() == OrderStateE.CANCELLED) {
		return false;
	    }
	    if (model != null
		    && model.getNode() != null
		    && model.getDTO(PurchaseOrderLight.class).getState() == OrderStateE.CLOSED) {
		return false;
	    }
	}
	// Both settings affixes are read here for every screen not answered above, though only the
	// approval and receive checks use them.
	SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	PurchaseApprovalSettingsComplete approvalSettings = NodeToolkit
		.getAffixClass(PurchaseApprovalSettingsComplete.class).getValue();
	// Approval rights: approval must be switched on, and the order must be neither already
	// approved nor cancelled, nor from a supplier that skips approval. Its estimated cost must
	// also convert to the company currency; any failure in the conversion refuses.
	if (screen.getInvokingName().equals(PurchaseOrderAccess.ACTION_APPROVE_ORDER.getIdentifier())) {
		if (!Boolean.TRUE.equals(approvalSettings.getUsePurchaseApproval())) {
			return false;
		}
		PurchaseOrderLight orderLight = model.getDTO(PurchaseOrderLight.class);
		if (model != null
			    && model.getNode() != null
			    && orderLight == null) {
		    return false;
		}
		if (model != null
			    && model.getNode() != null
			    && orderLight.getApproved() == PurchaseApprovalStateE.APPROVED) {
		    return false;
		}
		if (model != null
			    && model.getNode() != null
			    && orderLight.getState() == OrderStateE.CANCELLED) {
		    return false;
		}
		if (Boolean.TRUE.equals(orderLight.getSupplier().getIgnoreApprovalProcess())) {
			return false;
		}
		
		PriceComplete estimatedCost = orderLight.getEstimatedCost();
		double priceConverted = 0;
		try {
		    priceConverted = PriceToolkit.getPriceIn(
			    settings.getCurrency(), estimatedCost,
			    new CurrencyVariantAccessorImpl(), new Timestamp(
				    System.currentTimeMillis()));
		} catch (Exception e) {
		    return false;
		}
		// Sorts the list returned by getSteps by approval threshold, ascending, so the loop below
		// ends on the highest threshold the price reaches.
		Collections.sort(approvalSettings.getSteps(), new Comparator<PurchaseApprovalEntryComplete>() {

			@Override
			public int compare(PurchaseApprovalEntryComplete o1, PurchaseApprovalEntryComplete o2) {
				return o1.getApprovalPrice().getPrice().compareTo(o2.getApprovalPrice().getPrice());
			}
			
		});
		PurchaseApprovalEntryComplete selected = null;
		// Example: thresholds 1000, 5000 and 20000 with a converted price of 7500 select the 5000
		// step. A price of 500 selects nothing, and the method then returns false.
		for (PurchaseApprovalEntryComplete step : approvalSettings.getSteps()) {
			if (priceConverted >= step.getApprovalPrice().getPrice()) {
				selected = step;
			}
		}

		// Whoever placed the order can never approve it, even when listed as an approver.
		if (orderLight.getPlaceUser().equals(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser())) {
			return false;
		}
		if (selected != null) {
			// A listed approver of the selected step may approve. Otherwise an override valid
			// today for that same step may hand the right to its user.
			if (selected.getApprovalUsers().contains(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser())) {
				return true;
			} else {
				Date today = new Date(System.currentTimeMillis());
				for (PurchaseApprovalOverrideComplete exception : approvalSettings.getExceptions()) {
					if (exception != null && exception.getValidity() != null && exception.getEntry() != null && exception.getUser() != null && exception.getValidity().within(today)) {
						Long selectedEntryId = selected.getId();
						Long overrideEntryId = exception.getEntry().getId();
						boolean idMatch = false;
						// Overrides are matched to the step by id when both ids exist, and by
						// object identity when either id is null. The first matching override
						// decides.
						if (selectedEntryId != null && overrideEntryId != null) {
							idMatch = selectedEntryId.equals(overrideEntryId);
						} else {
							idMatch = exception.getEntry() == selected;
						}
						if (idMatch) {
							return exception.getUser().equals(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
						}
					}
				}
			}
		}
		return false;
	}
	if (screen.getInvokingName().equals(
		PurchaseOrderAccess.ACTION_CANCEL_PURCHASE.getIdentifier())) {
	    // Cancelling is refused for rows without a DTO and for cancelled, closed or pending
	    // orders.
	    if (model != null && model.getNode() != null
		    && model.getDTO(PurchaseOrderLight.class) == null) {
		return false;
	    }
	    if (model != null && model.getNode() != null
		    && model.getDTO(PurchaseOrderLight.class).getState() == OrderStateE.CANCELLED) {
		return false;
	    }
	    if (model != null && model.getNode() != null
		    && model.getDTO(PurchaseOrderLight.class).getState() == OrderStateE.CLOSED) {
		return false;
	    }
	    if (model != null && model.getNode() != null
		    && model.getDTO(PurchaseOrderLight.class).getState() == OrderStateE.PENDING) {
		return false;
	    }
	}
	if (screen.getInvokingName().equals(
		PurchaseOrderAccess.TOOL_PURCHASE_RECEIVE.getIdentifier())
		|| screen.getInvokingName().equals(
			PurchaseOrderAccess.PRINT_PURCHASE_RECEIVE_SHEET
				.getIdentifier())) {
	    // Receiving and the receive sheet need a row with a DTO whose order is neither cancelled
	    // nor closed. With approval in use, the order must also not be pending or rejected.
	    if (model != null && model.getNode() != null
		    && model.getDTO(PurchaseOrderLight.class) == null) {
		return false;
	    }
	    if (model != null && model.getNode() != null
		    && model.getDTO(PurchaseOrderLight.class).getState() == OrderStateE.CANCELLED) {
		return false;
	    }
	    if (model != null && model.getNode() != null
		    && model.getDTO(PurchaseOrderLight.class).getState() == OrderStateE.CLOSED) {
		return false;
	    }
	    if (Boolean.TRUE.equals(approvalSettings.getUsePurchaseApproval())) {
	    	if (model != null && model.getNode() != null && model.getDTO(PurchaseOrderLight.class).getApproved() == PurchaseApprovalStateE.PENDING) {
	    		return false;
	    	}
	    	if (model != null && model.getNode() != null && model.getDTO(PurchaseOrderLight.class).getApproved() == PurchaseApprovalStateE.REJECTED) {
	    		return false;
	    	}
	    }

	}

	if (screen.getInvokingName().equals(
		PurchaseOrderAccess.PRINT_PO_REQUISITION_RECEIVE_SHEET
			.getIdentifier())) {
	    // The requisition receive sheet is offered only when the order has a generated
	    // requisition.
	    if (model != null && model.getNode() != null
		    && model.getDTO(PurchaseOrderLight.class) == null) {
		return false;
	    }
	    PurchaseOrderLight dto = model.getDTO(PurchaseOrderLight.class);
	    if (dto.getGeneratedRequisition() != null) {
		return true;
	    }
	    return false;
	}
	// Any other screen is allowed only when a row model is present.
	return model != null;
    }

    @Override
    public boolean isDeletable(RowModel<PurchaseOrderLight> model) {
	// Purchase orders are never deleted from this table.
	return false;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
	return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<PurchaseOrderLight> getRowEditorFactory() {
	// Builds a new editor for each opened row. The layout depends on the company type (full or
	// solar/NoPro), on whether the row is the add row that places a new order, and, for existing
	// rows, on check mode.
	return new RowEditorFactory<PurchaseOrderLight>() {
	    @Override
	    public RowEditor<PurchaseOrderLight> getRowEditor(
		    RowModel<PurchaseOrderLight> model) {
		RowEditor<PurchaseOrderLight> rowEditor = null;
		// The add row confirms placing the order and existing rows confirm saving it. Both use the
		// same validation message about loaded purchase prices.
		if (model.isAddRow()) {
		    rowEditor = new MessageProvidedRowEditor<PurchaseOrderLight>(
			    model, "Are you sure to place this order?");
		} else {
		    rowEditor = new MessageProvidedRowEditor<PurchaseOrderLight>(
			    model, "Are you sure to save this order?");
		}
		((MessageProvidedRowEditor<PurchaseOrderLight>) rowEditor)
			.setValidationMessageText(Words.SupplierPurchasePriceLoaded);

		// The rights provider depends on whether the row is new; the extra access right name is
		// registered on it as one that allows using the editor anyway.
		final RDProvider p = createProvider(model.isAddRow());
		p.addAccessRightToUseItAnyway("canOrderWithoutTemplate");

		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// Same layout test as the filter chain: the full editors here, the solar/NoPro editors in
		// the else branch.
		if (!Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType()) && !CompanyUtil.isNoPro(settings)) {
		    if (rowEditor.getModel().isAddRow()) {
			// The article panel is given the configuration panel, and the configuration panel is
			// then linked back to it through setArticlePanel, so the two panels refer to each
			// other. This is why the configuration panel is built first.
			ConfigurationDetailsPanel d1 = new ConfigurationDetailsPanel(
				rowEditor, p);
			ArticleOrderDetailsPanel d2 = new ArticleOrderDetailsPanel(
				rowEditor, p, d1);
			TemplateDetailsPanel<PurchaseOrderLight> p1 = new TemplateDetailsPanel<PurchaseOrderLight>(
				rowEditor, p, d2, true);
			RemarkDetailsPanel d11 = new RemarkDetailsPanel(rowEditor, p);

			CombinedDetailsParagraph c = new CombinedDetailsParagraph();
			c.add(d1, new TableLayoutConstraint(0, 0, 0.6, 1.0));
			c.add(d11, new TableLayoutConstraint(1, 0, 0.4, 1.0));
			d1.setArticlePanel(d2);

			OrderFooterDetailsPanel d3 = new OrderFooterDetailsPanel(rowEditor, p);

			// The template panel goes on top, then the configuration and remark pair, the articles
			// and the footer. The focus queue follows the same order.
			rowEditor.add(p1, new TableLayoutConstraint(0, 0, 1, 0));
			rowEditor.add(c, new TableLayoutConstraint(0, 1, 1, 0));
			rowEditor.add(d2, new TableLayoutConstraint(0, 2, 1, 1));
			rowEditor.add(d3, new TableLayoutConstraint(0, 3, 1, 1));
			rowEditor.addToFocusQueue(p1);
			rowEditor.addToFocusQueue(d1);
			rowEditor.addToFocusQueue(d11);
			rowEditor.addToFocusQueue(d2);
			rowEditor.addToFocusQueue(d3);
		    } else {
			if (isCheck()) {
			    // In check mode the positions panel reports itself as a check module, and the
			    // invoice and invoice state panels replace the configuration, customs and
			    // transport panels.
			    OrderPositionsDetailsPanel d1 = new OrderPositionsDetailsPanel(
				    rowEditor, p, isCheck()) {
				@Override
				public boolean isCheckModule() {
				    return true;
				}
			    };
			    InvoiceDetailsPanel d2 = new InvoiceDetailsPanel(
				    rowEditor, p);
			    InvoiceStateDetailsPanel d3 = new InvoiceStateDetailsPanel(
				    rowEditor, p);
			    CombinedDetailsParagraph c = new CombinedDetailsParagraph();
			    c.add(d3, new TableLayoutConstraint(0, 0, 0, 1));
			    c.add(d2, new TableLayoutConstraint(1, 0, 1, 1));
			    rowEditor.add(d1,
				    new TableLayoutConstraint(0, 0, 1, 1));
			    rowEditor.add(c, new TableLayoutConstraint(0, 1, 1, 0));
			    rowEditor.addToFocusQueue(d1);
			    rowEditor.addToFocusQueue(d2);
			    rowEditor.addToFocusQueue(d3);
			} else {
			    OrderPositionsDetailsPanel d1 = new OrderPositionsDetailsPanel(
				    rowEditor, p, isCheck()) {
				@Override
				public boolean isCheckModule() {
				    return false;
				}
			    };
			    // Fully qualified because the details package has its own
			    // ConfigurationDetailsPanel, which would clash with the imported addrow class of
			    // the same simple name.
			    final ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.ConfigurationDetailsPanel dx = new ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.ConfigurationDetailsPanel(
				    rowEditor, p, d1);
			    final RemarkDetailsPanel d11 = new RemarkDetailsPanel(rowEditor, p);
			    CombinedDetailsParagraph c = new CombinedDetailsParagraph();
			    c.add(dx, new TableLayoutConstraint(0, 0, 0.6, 1.0));
			    c.add(d11, new TableLayoutConstraint(1, 0, 0.4, 1.0));
			    OrderFooterDetailsPanel d3 = new OrderFooterDetailsPanel(
				    rowEditor, p);
			    CustomsDocumentDetailsPanel d0 = new CustomsDocumentDetailsPanel(
				    rowEditor, p);
			    TransportTypesDetailsPanel d2 = new TransportTypesDetailsPanel(
				    rowEditor, p);
			    ReceiveGroupDetailsPanel d33 = new ReceiveGroupDetailsPanel(
				    rowEditor, p);
			    // c2 stacks the customs, transport and receive group panels; c3 puts that stack
			    // beside the footer.
			    CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
			    CombinedDetailsParagraph c3 = new CombinedDetailsParagraph();
			    c2.add(d0, new TableLayoutConstraint(0, 0, 1, 0.3));
			    c2.add(d2, new TableLayoutConstraint(0, 1, 1, 0.3));
			    c2.add(d33, new TableLayoutConstraint(0, 2, 1, 0.4));
			    c3.add(c2, new TableLayoutConstraint(0, 0, 0.6, 1));
			    c3.add(d3, new TableLayoutConstraint(1, 0, 0.4, 1));

			    SendHistoryDetailsPanel d4 = new SendHistoryDetailsPanel(
				    rowEditor, p);
			    PurchaseApprovalSettingsComplete approvalSettings = NodeToolkit
				    .getAffixClass(PurchaseApprovalSettingsComplete.class).getValue();
			    PurchaseApprovalDetailsPanel d5 = null;
			    // The approval panel is built only when approval is used; the null checks below
			    // then keep it out of both the layout and the focus queue.
			    if (Boolean.TRUE.equals(approvalSettings.getUsePurchaseApproval())) {
			    	d5 = new PurchaseApprovalDetailsPanel(rowEditor, p);
			    }
			    rowEditor.add(c, new TableLayoutConstraint(0, 0, 1, 1));
			    rowEditor.add(d1, new TableLayoutConstraint(0, 1, 1, 1));
			    rowEditor.add(c3, new TableLayoutConstraint(0, 2, 1, 1));
			    rowEditor.add(d4, new TableLayoutConstraint(0, 3, 1, 1));
			    if (d5 != null) {
			    	rowEditor.add(d5, new TableLayoutConstraint(0, 4, 1, 1));
			    }
			    rowEditor.addToFocusQueue(dx);
			    rowEditor.addToFocusQueue(d1);
			    rowEditor.addToFocusQueue(d0);
			    rowEditor.addToFocusQueue(d3);
			    rowEditor.addToFocusQueue(d4);
			    if (d5 != null) {
			    	rowEditor.addToFocusQueue(d5);
			    }
			}
		    }
		    // allInstalled is called only after every panel has been added, and the editor is then
		    // attached to this module's table.
		    rowEditor.allInstalled();
		    rowEditor.setVisibleContainer(getTable());

		    return rowEditor;

		} else {

		    // The solar/NoPro add row has no template panel and uses the solar configuration
		    // panel, linked back to the article panel in the same way as the full layout.
		    if (model.isAddRow()) {
			SolarConfigurationDetailsPanel d1 = new SolarConfigurationDetailsPanel(
				rowEditor, p);
			ArticleOrderDetailsPanel d2 = new ArticleOrderDetailsPanel(
				rowEditor, p, d1);
			RemarkDetailsPanel d11 = new RemarkDetailsPanel(rowEditor, p);
			OrderFooterDetailsPanel d3 = new OrderFooterDetailsPanel(rowEditor, p);
			d1.setArticlePanel(d2);
			CombinedDetailsParagraph c = new CombinedDetailsParagraph();
			c.add(d1, new TableLayoutConstraint(0, 0, 0.6, 1.0));
			c.add(d11, new TableLayoutConstraint(1, 0, 0.4, 1.0));

			rowEditor.add(c, new TableLayoutConstraint(0, 1, 1, 0));
			rowEditor.add(d2, new TableLayoutConstraint(0, 2, 1, 1));
			rowEditor.add(d3, new TableLayoutConstraint(0, 3, 1, 1));
			rowEditor.addToFocusQueue(d1);
			rowEditor.addToFocusQueue(d11);
			rowEditor.addToFocusQueue(d2);
			rowEditor.addToFocusQueue(d3);
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());

			return rowEditor;

		    } else {

			OrderPositionsDetailsPanel d1 = new OrderPositionsDetailsPanel(
				rowEditor, p, isCheck()) {
			    @Override
			    public boolean isCheckModule() {
				return false;
			    }
			};
			// Fully qualified for the same name clash, here with the addrow
			// SolarConfigurationDetailsPanel.
			final ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.SolarConfigurationDetailsPanel dx = new ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.SolarConfigurationDetailsPanel(
				rowEditor, p, d1);
			RemarkDetailsPanel d11 = new RemarkDetailsPanel(rowEditor, p);
			CombinedDetailsParagraph c = new CombinedDetailsParagraph();
			c.add(dx, new TableLayoutConstraint(0, 0, 0.6, 1.0));
			c.add(d11, new TableLayoutConstraint(1, 0, 0.4, 1.0));
			OrderFooterDetailsPanel d3 = new OrderFooterDetailsPanel(rowEditor, p);
			SendHistoryDetailsPanel d4 = new SendHistoryDetailsPanel(rowEditor, p);
			ReceiveGroupDetailsPanel d33 = new ReceiveGroupDetailsPanel(rowEditor, p);
			CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
			CombinedDetailsParagraph c3 = new CombinedDetailsParagraph();
			// The receive group and send history panels share one stack, beside the footer. This
			// layout has no customs, transport or approval panels.
			c2.add(d33, new TableLayoutConstraint(0, 0, 1, 0.5));
			c2.add(d4, new TableLayoutConstraint(0, 1, 1, 0.5));
			c3.add(c2, new TableLayoutConstraint(0, 0, 0.6, 1));
			c3.add(d3, new TableLayoutConstraint(1, 0, 0.4, 1));

			rowEditor.add(c, new TableLayoutConstraint(0, 0, 1, 1));
			rowEditor.add(d1, new TableLayoutConstraint(0, 1, 1, 1));
			rowEditor.add(c3, new TableLayoutConstraint(0, 2, 1, 1));
			rowEditor.addToFocusQueue(dx);
			rowEditor.addToFocusQueue(d11);
			rowEditor.addToFocusQueue(d1);
			rowEditor.addToFocusQueue(d33);
			rowEditor.addToFocusQueue(d4);
			rowEditor.addToFocusQueue(d3);
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		    }
		}
	    }

	};
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
	// The data handler gets the current loadingId together with this module.
	return new PurchaseOrderModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
	// Columns appear in the order they are added here. A PURCHASE_ORDER_COLUMN in the fourth
	// argument gives the column a sort key for currentColumnAttribute; null leaves it without one.
	List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
	SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	final PurchaseApprovalSettingsComplete purchaseReleaseSettings = NodeToolkit
		.getAffixClass(PurchaseApprovalSettingsComplete.class).getValue();
	// Check mode shows review and pricing state columns; otherwise the order state column, which
	// can be sorted by STATE.
	if (isCheck()) {
	    info.add(new TableColumnInfo(
		    Words.State,
		    "",
		    OrderReviewStateConverter.class,
		    null,
		    PurchaseOrderLight_.reviewState,
		    TableColumnInfo.state3WithExpandWidth)
	    );
	    info.add(new TableColumnInfo(
		    Words.PricingState,
		    "",
		    OrderPricingStateConverter.class,
		    null,
		    PurchaseOrderLight_.orderPricingState,
		    TableColumnInfo.state4
	    ));
	} else {
	    info.add(new TableColumnInfo(
		    Words.State,
		    "",
		    DefaultObject2ObjectConverter.class,
		    PURCHASE_ORDER_COLUMN.STATE,
		    PurchaseOrderLight_.state,
		    TableColumnInfo.state3WithExpandWidth)
	    );
	}
	info.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
		PURCHASE_ORDER_COLUMN.NUMBER, PurchaseOrderLight_.number,
		TableColumnInfo.numberColumnWidth));
	// The supplier column has minimum 100, preferred 100 and no practical maximum, so it takes the
	// spare width.
	info.add(new TableColumnInfo(Words.Supplier, "",
		SupplierConverter.class, PURCHASE_ORDER_COLUMN.SUPPLIER,
		PurchaseOrderLight_.supplier, 100, Integer.MAX_VALUE,
		100));
	// The approval column appears only when approval is used. It draws through a renderer with an
	// empty attribute path, and all three widths are fixed at state3 + 15.
	if (Boolean.TRUE.equals(purchaseReleaseSettings.getUsePurchaseApproval())) {
		info.add(new TableColumnInfo(Words.Approved, "",
				CellViewPurchaseApprovalStateERenderer.class, null,
				"", TableColumnInfo.state3 + 15,
				TableColumnInfo.state3 + 15, TableColumnInfo.state3 + 15));
	}
	// The placed and order date columns share the PLACE_DATE sort key.
	info.add(new TableColumnInfo(Words.Placed, "",
		DateTimeConverter.class, PURCHASE_ORDER_COLUMN.PLACE_DATE,
		PurchaseOrderLight_.placeDate,
		TableColumnInfo.dateTimeColumnWidth));
	info.add(new TableColumnInfo(Words.OrderDate, "", DateConverter.class,
		PURCHASE_ORDER_COLUMN.PLACE_DATE,
		PurchaseOrderLight_.orderDate, TableColumnInfo.dateColumnWidth));
	if (!isCheck()) {
	    // The scheduled delivery column gives DeliveryDateWindowConverter a compound attribute
	    // path instead of a single metamodel attribute. It exists only outside check mode.
	    info.add(new TableColumnInfo(Words.ScheduledDeliveryDate, "",
		    DeliveryDateWindowConverter.class,
		    PURCHASE_ORDER_COLUMN.DELIVERY_DATE,
		    "deliveryDate$orderDeliveryWindow",
		    TableColumnInfo.dateColumnWidth));
	}
	info.add(new TableColumnInfo(Words.FirstReceived, "",
		DateTimeConverter.class,
		PURCHASE_ORDER_COLUMN.FIRST_RECEIVED,
		PurchaseOrderLight_.firstReceived,
		TableColumnInfo.dateTimeColumnWidth));
	info.add(new TableColumnInfo(Words.LastReceived, "",
		DateTimeConverter.class,
		PURCHASE_ORDER_COLUMN.LAST_RECEIVED,
		PurchaseOrderLight_.lastReceived,
		TableColumnInfo.dateTimeColumnWidth));
	// Computed once and reused for the cost center, requisition and invoiced columns below.
	boolean isNotSolarCompany = !Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType());
	boolean isNoPro = CompanyUtil.isNoPro(settings);
	if (isNotSolarCompany && !isNoPro) {
	    info.add(new TableColumnInfo(Words.Costcenter, "",
	            	StringConverter.class,
	            	PURCHASE_ORDER_COLUMN.COST_CENTER,
	            	PurchaseOrderLight_.costCenterString,
	            	80, 120, 80));
	}
	// The customer column always appears, at half the usual customer code width.
	info.add(new TableColumnInfo(Words.Customer, "", ExternalCostCenterCustomerCodeConverter.class, null, PurchaseOrderLight_.customer, TableColumnInfo.customerCodeWidth / 2));
	if (isCheck()) {
	    // Check mode shows the supplier's payment terms where the normal mode shows the remark.
	    info.add(new TableColumnInfo(Words.PaymentTerms, "",
		    SupplierPaymentDaysConverter.class, null, PurchaseOrderLight_.supplier, TableColumnInfo.defaultIntegerWidth));
	} else {
	    info.add(new TableColumnInfo(Words.Remark, "", StringConverter.class, null, PurchaseOrderLight_.remark, 140));
	}
	if (isNotSolarCompany && !isNoPro) {
		// The requisition number is reached through a path string, not a metamodel attribute; the
		// column is shown only in the full layout.
		info.add(new TableColumnInfo(
	        Words.Requisition,
	        "",
	        IntegerConverter.class,
	        null,
	        "#generatedRequisition-number",
	        60, 60, 60));
	}
	// Cost columns are hidden for NoPro companies only; solar companies still see them.
	if (!isNoPro) {
		info.add(new TableColumnInfo(Words.EstimatedCosts, "",
				PriceConverter3.class, PURCHASE_ORDER_COLUMN.ESTIMATED_COST,
				PurchaseOrderLight_.estimatedCost,
				TableColumnInfo.priceColumnWidth));
		info.add(new TableColumnInfo(Words.RealCosts, "", PriceConverter3.class,
					PURCHASE_ORDER_COLUMN.REAL_COST,
					PurchaseOrderLight_.realCost,
					TableColumnInfo.priceColumnWidth));
	}
	// The weight headers append the short name of the default customs penalty unit; with a unit
	// named kg the header reads the translated label followed by " [kg]".
	if (Boolean.TRUE.equals(settings.getShowPurchaseOrderTotalWeight())) {
	    info.add(new TableColumnInfo(Words.EstimatedWeight + " [" + settings.getDefaultCustomsPenaltyUnit().getShortName() + "]", "",
		    FormattedDoubleConverter3Decimals.class, null, PurchaseOrderLight_.totalOrderAmountEstimatedInKg, 80));
	    info.add(new TableColumnInfo(Words.RealWeight + " [" + settings.getDefaultCustomsPenaltyUnit().getShortName() + "]", "",
		    FormattedDoubleConverter3Decimals.class, null, PurchaseOrderLight_.totalOrderAmountReceivedInKg, 80));
	}
	// The invoiced flag column is a fixed 25 wide and appears only outside check mode in the full
	// layout.
	if (!isCheck() && isNotSolarCompany && !isNoPro) {
	    info.add(new TableColumnInfo(Words.Invoiced, "",
		    BooleanConverter.class, null,
		    PurchaseOrderLight_.invoiced, 25, 25, 25));
	}
	return info;
    }

}
