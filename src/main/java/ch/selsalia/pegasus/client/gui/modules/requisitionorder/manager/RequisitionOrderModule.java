/*
 * Backs the requisition order overview screen: a filter chain of search field, combo boxes and a
 * period editor above a paged, sortable table of RequisitionOrderLight rows that opens detail
 * editors per row. Each time a filter control reports a value, getModuleSearchParameters stores it
 * in one of the filter fields and then builds a fresh RequisitionOrderSearchConfiguration from all
 * stored fields plus the current sort column, direction and page. The filter names that
 * createFilterChain registers are the same constants that getModuleSearchParameters matches on, so
 * both methods must use the same constants. remoteObjectLoaded and kill both use the three
 * department combo boxes that createFilterChain creates, so createFilterChain has to have run
 * before either of them. getRowEditorFactory stacks different detail panels depending on whether
 * the row is a new add row or an existing order.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.CostCenterListConverter;
import ch.selsalia.pegasus.client.converter.DateAndTimeConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.addrow.ConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.addrow.CreateOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.addrow.KanbanDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.addrow.TemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.DeliveryGroupDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.OrderPositionsDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RequisitionOrderSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.search.RequisitionOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.RequisitionOrderSearchConfiguration.REQUISITION_ORDER_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen module for requisition orders, gated by RequisitionOrderAccess.MODULE_REQUISITION and
 * searched through the registered RequisitionOrderSearchAlgorithm.
 */
public class RequisitionOrderModule extends ScreenTableView<RequisitionOrderLight, REQUISITION_ORDER_COLUMN> implements Module {

    private static final long serialVersionUID = 1L;

    /**
     * Chooses which order date the period editor restricts: any date, the place date, the
     * scheduled delivery or the last receipt. toString gives the label shown in the period combo
     * box, so SCHEDULED is shown as "DELIVERY" while the switch in getModuleSearchParameters still
     * matches the constant itself.
     */
    public enum PeriodMode {
        ALL {
            @Override
            public String toString() {
                return "ALL";
            }
        },
        PLACED {
            @Override
            public String toString() {
                return "PLACED";
            }
        },
        SCHEDULED {
            @Override
            public String toString() {
                return "DELIVERY";
            }
        },
        LAST_RECEIVED {
            @Override
            public String toString() {
                return "LAST RECEIVED";
            }
        }
    }

    /**
     * Filter keys, passed to the filter chain when each control is registered and matched against
     * the name argument of getModuleSearchParameters. The match is by reference, so the name
     * handed back must be the very constant that was registered.
     */
    private final static String FILTER_NUMBER = "Number";

    private final static String FILTER_STATE_TYPE = "StateType";

    private final static String FILTER_STATE = "State";

    private final static String FILTER_INVERT = "Invert";

    private final static String FILTER_RECEIVE_DEPARTMENT = "Required for Department";

    private final static String FILTER_DELIVER_DEPARTMENT = "Deliver Department";

    private final static String FILTER_ORDERED_DEPARTMENT = "Ordered for Department";

    private final static String FILTER_REDIRECT = "redirect";

    private final static String FILTER_HALAL = "halal";

    private final static String FILTER_DATE = "Date";

    /**
     * Raw text of the number search field; it is parsed only when the configuration is built, so
     * invalid text is kept here without error.
     */
    private String filterNumber;

    /**
     * First order state to match, or null for no state restriction; paired with filterSecondState
     * and filterInvertState to express combined choices such as "cancelled or closed".
     */
    private OrderStateE filterState;

    private OrderStateE filterSecondState;

    /**
     * When true, the two state fields are sent with the invert flag set; the OpenOrder choice sets
     * it together with CANCELLED and CLOSED.
     */
    private Boolean filterInvertState;

    /**
     * Cost center chosen in the "required by" department combo, or null when All or anything other
     * than a cost center is selected.
     */
    private CostCenterComplete filterRequiredBy;

    /**
     * Which state column the state filter applies to: true for the deliver state, false for the
     * receive state, null for both.
     */
    private Boolean filterStateType;

    private CostCenterComplete filterDeliverBy;

    private CostCenterComplete filterOrderedFor;

    /**
     * Yes gives true, NoAnswer gives false, anything else gives null, meaning orders are not
     * filtered on this flag.
     */
    private Boolean redirect;

    /**
     * Holds the period editor itself rather than its dates, so the start, end and period mode are
     * read afresh each time a configuration is built.
     */
    private TitledPeriodEditor filterPeriod;

    /**
     * True for halal orders only, false for non-halal only, null for all.
     */
    private Boolean halalFilter;

    /**
     * Department combo boxes created in createFilterChain, filled in remoteObjectLoaded and
     * released in kill.
     */
    private ComboBox receiveDepartment;

    private ComboBox deliverDepartment;

    private ComboBox orderedDepartment;

    public RequisitionOrderModule() {
        super(RequisitionOrderLight.class);
        // Turns off the inherited isSynchronSearch flag for this module.
        this.isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // Makes repeated calls a no-op, which also keeps the combo boxes, already nulled by the
        // first call, from being killed a second time.
        if (this.isKilled()) {
            return;
        }
        // The superclass is shut down first; the three combo boxes are then killed and dropped,
        // which assumes createFilterChain created them.
        super.kill();
        this.receiveDepartment.kill();
        this.receiveDepartment = null;
        this.deliverDepartment.kill();
        this.deliverDepartment = null;
        this.orderedDepartment.kill();
        this.orderedDepartment = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return RequisitionOrderAccess.MODULE_REQUISITION;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        // Default view settings: the "sortedColumn" property holds the column's string form and a
        // flag joined by "<>", here the NUMBER column with false.
        FilterChainConfiguration configuration = new FilterChainConfiguration();
        configuration.addProperty("sortedColumn", String.valueOf(REQUISITION_ORDER_COLUMN.NUMBER) + "<>" + false);
        return configuration;
    }

    @Override
    protected void createFilterChain(long id) {
        // Controls are added to the filter chain in display order; each is registered with its
        // FILTER_ key so its changes come back to getModuleSearchParameters under that name.
        this.filterChain.addSearchField(FILTER_NUMBER, Words.Number, "");
        ComboBox types = new ComboBox();
        // Type choices map in getModuleSearchParameters to filterStateType: All to null,
        // DeliverState to true, ReceiveState to false.
        types.addItem(Words.All);
        types.addItem(Words.DeliverState);
        types.addItem(Words.ReceiveState);
        this.filterChain.addSelectionComboBox(types, 100, FILTER_STATE_TYPE, Words.Type, Words.All);
        ComboBox orderStateCombo = ComboBoxFactory.getOrderStateComboBox(true);
        orderStateCombo.setSelectedItem(OrderStateE.CLOSED);
        this.filterChain.addSelectionComboBox(orderStateCombo, FILTER_STATE, Words.State, Words.All);
        // The three department combos start without items and use CostCenterConverter for display;
        // remoteObjectLoaded fills them once cost centers are loaded.
        this.receiveDepartment = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
        this.filterChain.addSelectionComboBox(this.receiveDepartment, 180, FILTER_RECEIVE_DEPARTMENT,
                Words.RequiredByDepartment, Words.All);
        this.deliverDepartment = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
        this.filterChain.addSelectionComboBox(this.deliverDepartment, 180, FILTER_DELIVER_DEPARTMENT,
                Words.DeliverDepartment, Words.All);
        this.orderedDepartment = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
        this.filterChain.addSelectionComboBox(this.orderedDepartment, 180, FILTER_ORDERED_DEPARTMENT,
                Words.OrderedForDepartment, Words.All);
        ComboBox redirectCombo = ComboBoxFactory.getYesNoComboBox(true);
        this.filterChain.addSelectionComboBox(redirectCombo, 150, FILTER_REDIRECT, Words.FromPurchase, Words.All);
        // Period modes offered beside the date range; getModuleSearchParameters casts the selected
        // item to PeriodMode, so only PeriodMode items may be added here.
        ComboBox periodModeCombo = new ComboBox();
        periodModeCombo.addItem(PeriodMode.ALL);
        periodModeCombo.addItem(PeriodMode.LAST_RECEIVED);
        periodModeCombo.addItem(PeriodMode.PLACED);
        periodModeCombo.addItem(PeriodMode.SCHEDULED);
        // The date range starts at the default search period, but the editor's check box is left
        // unchecked.
        PeriodComplete defaultPeriod = FilterChainConfiguration.getDefaultSearchPeriod();
        TitledPeriodEditor periodEditor = this.filterChain.addPeriodSelection(FILTER_DATE,
                defaultPeriod.getStartDate(), defaultPeriod.getEndDate(), "", true);
        periodEditor.setCheckBoxEnabled();
        periodEditor.setCheckBoxChecked(false);
        // Commits typed dates when the editor loses focus, so a date typed and left takes effect
        // without pressing enter.
        periodEditor.setCommitOnFocusLost(true);
        periodEditor.setComboBox(periodModeCombo);
        periodEditor.setComboBoxWidth(125);
        ComboBox halalCombo = ComboBoxFactory.getHalal(true);
        this.filterChain.addSelectionComboBox(halalCombo, FILTER_HALAL, "Halal", Words.All);
        this.filterChain.addResetButton();

        // Initial sort is descending and no state, state type or halal filter is active, matching
        // a search with every filter on All.
        this.isAsc = false;
        this.filterState = null;
        this.filterSecondState = null;
        this.filterInvertState = false;
        this.filterStateType = null;
        this.halalFilter = null;
    }

    /**
     * Applies one filter change and returns a complete configuration. Because every filter is kept
     * in fields, earlier choices stay in effect: after choosing a state and then typing a number,
     * the configuration carries both. isReset clears every field instead of applying a change.
     */
    @Override
    public ASearchConfiguration<RequisitionOrderLight, REQUISITION_ORDER_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {

        if (isReset) {
            this.filterNumber = null;
            this.filterState = null;
            this.filterSecondState = null;
            this.filterInvertState = false;
            this.filterRequiredBy = null;
            this.filterDeliverBy = null;
            // Dropping the period editor means no date restriction until the editor reports a
            // value again.
            this.filterPeriod = null;
            this.filterStateType = null;
            this.filterOrderedFor = null;
            this.redirect = null;
            this.halalFilter = null;
        } else if (name == FILTER_NUMBER) {
            this.filterNumber = (String) value;
        } else if (name == FILTER_STATE) {
            // State labels map to state fields. Single states set only filterState; an unknown
            // label leaves all three fields as they were, since no branch matches.
            if (Words.All.equals(value)) {
                this.filterState = null;
                this.filterSecondState = null;
                this.filterInvertState = false;
            } else if (Words.Pending.equals(value)) {
                this.filterState = OrderStateE.PENDING;
                this.filterSecondState = null;
                this.filterInvertState = false;
            } else if (Words.Placed.equals(value)) {
                this.filterState = OrderStateE.PLACED;
                this.filterSecondState = null;
                this.filterInvertState = false;
            } else if (Words.Closed.equals(value)) {
                this.filterState = OrderStateE.CLOSED;
                this.filterSecondState = null;
                this.filterInvertState = false;
            } else if (Words.Cancelled.equals(value)) {
                this.filterState = OrderStateE.CANCELLED;
                this.filterSecondState = null;
                this.filterInvertState = false;
            } else if (Words.CanceledOrClosed.equals(value)) {
                this.filterState = OrderStateE.CANCELLED;
                this.filterSecondState = OrderStateE.CLOSED;
                this.filterInvertState = false;
            } else if (Words.OpenOrder.equals(value)) {
                this.filterInvertState = true;
                this.filterState = OrderStateE.CANCELLED;
                this.filterSecondState = OrderStateE.CLOSED;
            }

        } else if (name == FILTER_INVERT) {
            this.filterInvertState = (Boolean) value;
        } else if (name == FILTER_RECEIVE_DEPARTMENT) {
            // The selected item can arrive as a plain cost center or wrapped in a Node; any other
            // value, such as the Words.All label added in remoteObjectLoaded, clears the filter.
            if (value instanceof CostCenterComplete) {
                this.filterRequiredBy = (CostCenterComplete) value;
            } else if (value instanceof Node) {
                this.filterRequiredBy = ((Node<CostCenterComplete>) value).getValue();
            } else {
                this.filterRequiredBy = null;
            }
        } else if (name == FILTER_DELIVER_DEPARTMENT) {
            if (value instanceof CostCenterComplete) {
                this.filterDeliverBy = (CostCenterComplete) value;
            } else if (value instanceof Node) {
                this.filterDeliverBy = ((Node<CostCenterComplete>) value).getValue();
            } else {
                this.filterDeliverBy = null;
            }
        } else if (name == FILTER_ORDERED_DEPARTMENT) {
            if (value instanceof CostCenterComplete) {
                this.filterOrderedFor = (CostCenterComplete) value;
            } else if (value instanceof Node) {
                this.filterOrderedFor = ((Node<CostCenterComplete>) value).getValue();
            } else {
                this.filterOrderedFor = null;
            }
        } else if (name == FILTER_DATE) {
            this.filterPeriod = (TitledPeriodEditor) value;
        } else if (name == FILTER_STATE_TYPE) {
            // Non-string values reset the type to both states, while an unrecognised string leaves
            // the previous type unchanged.
            if (value instanceof String) {
                if (Words.All.equals(value)) {
                    this.filterStateType = null;
                } else if (Words.DeliverState.equals(value)) {
                    this.filterStateType = true;
                } else if (Words.ReceiveState.equals(value)) {
                    this.filterStateType = false;
                }
            } else {
                this.filterStateType = null;
            }
        } else if (name == FILTER_HALAL) {
            // Only the exact HalalOnly or NotHalalOnly labels set a restriction; any other label
            // or non-string value clears it.
            if (value instanceof String) {
                if (Words.NotHalalOnly.equals(value)) {
                    this.halalFilter = false;
                } else if (Words.HalalOnly.equals(value)) {
                    this.halalFilter = true;
                } else {
                    this.halalFilter = null;
                }
            } else {
                this.halalFilter = null;
            }
        } else if (name == FILTER_REDIRECT) {
            if (value instanceof String) {
                if (value.equals(Words.Yes)) {
                    this.redirect = true;
                } else if (value.equals(Words.NoAnswer)) {
                    this.redirect = false;
                } else {
                    this.redirect = null;
                }
            } else {
                this.redirect = null;
            }
        }
        // A new configuration is built on every call from all current filter fields, so no state
        // carries over in the configuration object itself.
        RequisitionOrderSearchConfiguration config = new RequisitionOrderSearchConfiguration();
        config.setState(this.filterState);
        config.setSecondState(this.filterSecondState);
        config.setInvertState(this.filterInvertState);
        config.setRequiredBy(this.filterRequiredBy);
        // Page size comes from the inherited numberOfShownResults.
        config.setNumResults(this.numberOfShownResults);
        config.setStateType(this.filterStateType);
        config.setDeliverBy(this.filterDeliverBy);
        config.setOrderedFor(this.filterOrderedFor);
        config.setRedirectOrder(this.redirect);
        config.setHalal(this.halalFilter);
        // The period only takes effect when both dates are set: a range with a start of the first
        // of a month and no end date sends no date restriction at all.
        if (this.filterPeriod != null) {
            // The selected PeriodMode decides which configuration field receives the same period:
            // ALL fills the general period, the others fill the place, scheduled or last-received
            // period.
            PeriodComplete period = new PeriodComplete(this.filterPeriod.getStartDate(), this.filterPeriod.getEndDate());
            if (this.filterPeriod.getStartDate() != null && this.filterPeriod.getEndDate() != null) {
                switch ((PeriodMode) this.filterPeriod.getComboBox().getSelectedItem()) {
                case ALL:
                    config.setPeriod(period);
                    break;
                case PLACED:
                    config.setPlaced(period);
                    break;
                case SCHEDULED:
                    config.setScheduled(period);
                    break;
                case LAST_RECEIVED:
                    config.setLastRecieved(period);
                    break;
                default:
                    break;
                }
            }
        }
        // Invalid number text is ignored: "42" sets number 42, while "", "4a" or " 42" make
        // Integer.valueOf throw, the exception is caught, and the search runs as if no number had
        // been entered.
        if (this.filterNumber != null) {
            try {
                int number = Integer.valueOf(this.filterNumber);
                config.setNumber(number);
            } catch (NumberFormatException e) {
            }
        }
        // The sort column is only set once a column has been chosen; otherwise the configuration
        // keeps its own default.
        if (this.currentColumnAttribute != null) {
            config.setSortColumn(this.currentColumnAttribute);
        }
        // isAsc starts false in createFilterChain, so searches sort descending until the user
        // sorts ascending.
        if (this.isAsc) {
            config.setSortDirection(SortDirection.ASCENDING);
        } else {
            config.setSortDirection(SortDirection.DESCENDING);
        }
        // Only a request coming from the pagination control keeps the current page; any other
        // filter change jumps back to the first page. The control's page is 1-based and the
        // configuration's is 0-based, so page 3 becomes index 2.
        if (source == this.pagination) {
            config.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            config.setPageNumber(0);
        }
        // Clamps the page so that a current page of 0 (index -1) still requests the first page.
        if (config.getPageNumber() < 0) {
            config.setPageNumber(0);
        }
        // The raw cast returns the concrete configuration under the generic type the overriding
        // signature requires.
        return (ASearchConfiguration) config;
    }

    /**
     * Refills the department combos from the loaded cost centers before the superclass handles the
     * loaded node. "Required by" and "deliver" list internal cost centers and "ordered for" lists
     * external ones.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        this.receiveDepartment.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
        // The All entry is added after the refresh and then selected, so each reload puts the
        // combo back on All; getModuleSearchParameters treats that string as no department filter.
        this.receiveDepartment.addItem(Words.All);
        this.receiveDepartment.setSelectedItem(Words.All);
        this.deliverDepartment.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
        this.deliverDepartment.addItem(Words.All);
        this.deliverDepartment.setSelectedItem(Words.All);
        this.orderedDepartment.refreshPossibleValues(NodeToolkit.getAffixList(ExternalCostCenterComplete.class));
        this.orderedDepartment.addItem(Words.All);
        this.orderedDepartment.setSelectedItem(Words.All);
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<RequisitionOrderLight> getSearchAlgorithm() {
        // The registry lookup by class supplies the search algorithm that runs this module's
        // configurations.
        return SearchAlgorithmRegistry.getSearchAlgorithm(RequisitionOrderSearchAlgorithm.class);
    }

    /**
     * Decides whether a row action or tool may be opened. Cancel, close, deliver, receive and the
     * two sheet prints need a row holding a RequisitionOrderLight that is neither CLOSED nor
     * CANCELLED; PRINT_REQUISITION is always allowed, even without a row; every other screen just
     * needs a row. Example: closing a PLACED order passes, closing a CLOSED order returns false.
     */
    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<RequisitionOrderLight> model) {
        // these actions are only allowed on orders which are neither closed nor cancelled
        if (screen.getInvokingName().equals(RequisitionOrderAccess.ACTION_CANCEL_REQUISITION.getIdentifier())
                || screen.getInvokingName().equals(RequisitionOrderAccess.ACTION_CLOSE_REQUISITION.getIdentifier())
                || screen.getInvokingName().equals(
                        RequisitionOrderAccess.TOOL_REQUISITION_DELIVER_CB.getIdentifier())
                || screen.getInvokingName().equals(
                        RequisitionOrderAccess.TOOL_REQUISITION_DELIVER_PB.getIdentifier())
                || screen.getInvokingName().equals(
                        RequisitionOrderAccess.TOOL_REQUISITION_RECEIVE_PREP_CB.getIdentifier())
                || screen.getInvokingName().equals(
                        RequisitionOrderAccess.TOOL_REQUISITION_RECEIVE_REJ_CB.getIdentifier())
                || screen.getInvokingName().equals(
                        RequisitionOrderAccess.PRINT_REQUISITION_DELIVER_SHEET.getIdentifier())
                || screen.getInvokingName().equals(
                        RequisitionOrderAccess.PRINT_REQUISITION_RECEIVE_SHEET.getIdentifier())) {
            if (model == null) {
                return false;
            }
            if (model.getNode() == null) {
                return false;
            }
            if (model.getNode().getValue(RequisitionOrderLight.class) == null) {
                return false;
            }
            if (((RequisitionOrderLight) model.getNode().getValue(RequisitionOrderLight.class)).getState() == OrderStateE.CLOSED) {
                return false;
            }
            if (((RequisitionOrderLight) model.getNode().getValue(RequisitionOrderLight.class)).getState() == OrderStateE.CANCELLED) {
                return false;
            }
        }
        // Checked after the state gate, which does not list PRINT_REQUISITION, so this print is
        // offered even when model is null.
        if (screen.getInvokingName().equals(RequisitionOrderAccess.PRINT_REQUISITION.getIdentifier())) {
            return true;
        }
        return model != null;
    }

    @Override
    public boolean isDeletable(RowModel<RequisitionOrderLight> model) {
        // Rows of this module can never be deleted from the table.
        return false;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<RequisitionOrderLight> getRowEditorFactory() {
        // The factory builds a new editor for each opened row. All panels share the same editor
        // and the same provider, which createProvider builds according to whether the row is a new
        // add row.
        return (model) -> {
            SystemSettingsComplete settings = NodeToolkit
                    .getAffixClass(SystemSettingsComplete.class).getValue();
            RowEditor<RequisitionOrderLight> rowEditor = new MessageProvidedRowEditor<RequisitionOrderLight>(model,
                    "Continue anyway?");
            RDProvider provider = createProvider(model.isAddRow());

            // Add rows stack template, configuration and create-order panels top to bottom. The
            // template panel gets the create-order panel, so that panel must be created first. The
            // focus queue follows the same order as the layout rows.
            if (model.isAddRow()) {
                ConfigurationDetailsPanel configurationPanel = new ConfigurationDetailsPanel(rowEditor, provider);
                CreateOrderDetailsPanel createOrderPanel = new CreateOrderDetailsPanel(rowEditor, provider);
                TemplateDetailsPanel templatePanel = new TemplateDetailsPanel(rowEditor, provider, createOrderPanel);
                KanbanDetailsPanel kanbanPanel = null;
                // index numbers the layout rows, so panels get consecutive rows in the order they
                // are added.
                int index = 0;
                rowEditor.add(templatePanel, new TableLayoutConstraint(0, index++, 1.0, 1.0));
                rowEditor.add(configurationPanel, new TableLayoutConstraint(0, index++, 1.0, 1.0));
                if (kanbanPanel != null) {
                    rowEditor.add(kanbanPanel, new TableLayoutConstraint(0, index++, 1.0, 1.0));
                }
                rowEditor.add(createOrderPanel, new TableLayoutConstraint(0, index++, 1.0, 1.0));

                rowEditor.addToFocusQueue(templatePanel);
                rowEditor.addToFocusQueue(configurationPanel);
                if (kanbanPanel != null) {
                    rowEditor.addToFocusQueue(kanbanPanel);
                }
                rowEditor.addToFocusQueue(createOrderPanel);
            } else {
                // Existing orders show configuration, positions and delivery groups in rows 0 to
                // 2.
                ConfigurationDetailsPanel configurationPanel = new ConfigurationDetailsPanel(rowEditor, provider);
                OrderPositionsDetailsPanel positionsPanel = new OrderPositionsDetailsPanel(rowEditor, provider);
                DeliveryGroupDetailsPanel deliveryGroupPanel = new DeliveryGroupDetailsPanel(rowEditor, provider);
                rowEditor.add(configurationPanel, new TableLayoutConstraint(0, 0, 1.0, 1.0));
                rowEditor.add(positionsPanel, new TableLayoutConstraint(0, 1, 1.0, 1.0));
                rowEditor.add(deliveryGroupPanel, new TableLayoutConstraint(0, 2, 1.0, 1.0));
            }
            // Called only after every panel has been added; the editor is then tied to this
            // module's table.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // The data handler gets the current loadingId together with this module.
        return new RequisitionOrderModuleDataHandler(this.loadingId, this);
    }

    /**
     * Defines the table columns in display order. Each entry gives the header, a converter for
     * display, the REQUISITION_ORDER_COLUMN used as sort key (null where none is given), the path
     * of the value in RequisitionOrderLight, and widths.
     */
    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Deliver and receive state both use STATE as their column key but read different fields,
        // deliverState and receiveState.
        columns.add(new TableColumnInfo(Words.DeliverState, "", DefaultObject2ObjectConverter.class,
                REQUISITION_ORDER_COLUMN.STATE, RequisitionOrderLight_.deliverState.getFieldName(),
                TableColumnInfo.state3WithExpandWidth, TableColumnInfo.state3WithExpandWidth,
                TableColumnInfo.state3WithExpandWidth));
        columns.add(new TableColumnInfo(Words.HasRejections, "", BooleanConverter.class, null,
                RequisitionOrderLight_.hasRejections, 25, 25, 25));
        columns.add(new TableColumnInfo(Words.ReceiveState, "", DefaultObject2ObjectConverter.class,
                REQUISITION_ORDER_COLUMN.STATE, RequisitionOrderLight_.receiveState.getFieldName(),
                TableColumnInfo.state3, TableColumnInfo.state3, TableColumnInfo.state3));
        columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
                REQUISITION_ORDER_COLUMN.NUMBER, RequisitionOrderLight_.number, TableColumnInfo.numberColumnWidth,
                TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth));
        columns.add(new TableColumnInfo(Words.Placed, "", DateTimeConverter.class,
                REQUISITION_ORDER_COLUMN.PLACE_DATE, RequisitionOrderLight_.placeDate,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth));
        // The value path joins two fields, requiredOn and requiredTime, which DateAndTimeConverter
        // renders as one date-time.
        columns.add(new TableColumnInfo(Words.Schduleddelivery, "", DateAndTimeConverter.class,
                REQUISITION_ORDER_COLUMN.DELIVERY, "requiredOn-requiredTime", TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        columns.add(new TableColumnInfo(Words.LastReceived, "", DateTimeConverter.class,
                REQUISITION_ORDER_COLUMN.LAST_RECEIVED, RequisitionOrderLight_.lastReceived,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth));
        // Department columns pass Integer.MAX_VALUE as the middle width, where most other columns
        // repeat the same width three times.
        columns.add(new TableColumnInfo(Words.RequiredByDepartment, "", CostCenterConverter.class,
                REQUISITION_ORDER_COLUMN.REQUIRED_BY, RequisitionOrderLight_.requiredBy,
                TableColumnInfo.departmentWidth, Integer.MAX_VALUE, TableColumnInfo.departmentWidth));
        // Lists every deliver department of the order through CostCenterListConverter and has no
        // column key.
        columns.add(new TableColumnInfo(Words.DeliverDepartment, "", CostCenterListConverter.class, null,
                RequisitionOrderLight_.allDeliverDepartments, TableColumnInfo.departmentWidth, Integer.MAX_VALUE,
                TableColumnInfo.departmentWidth));
        columns.add(new TableColumnInfo(Words.OrderedForDepartment, "", CostCenterConverter.class,
                REQUISITION_ORDER_COLUMN.ORDERED_FOR, RequisitionOrderLight_.orderedFor,
                TableColumnInfo.departmentWidth, Integer.MAX_VALUE, TableColumnInfo.departmentWidth));
        // The comment column shows the remark field and passes a single width.
        columns.add(new TableColumnInfo(Words.Comment, "", StringConverter.class,
                REQUISITION_ORDER_COLUMN.COMMENT, RequisitionOrderLight_.remark, TableColumnInfo.numberColumnWidth));
        // The purchase column shows the number reached through the "#generatedFromOrder-number"
        // path and has no column key.
        columns.add(new TableColumnInfo(Words.Purchase, "", IntegerConverter.class, null,
                "#generatedFromOrder-number", 100, Integer.MAX_VALUE, 100));
        columns.add(new TableColumnInfo(Words.Halal, "", BooleanConverter.class, null,
                RequisitionOrderLight_.halalOrder, 25, 25, 25));
        columns.add(new TableColumnInfo(Words.Invoiced, "", BooleanConverter.class, null,
                RequisitionOrderLight_.invoiced, 25, 25, 25));
        return columns;
    }

}
