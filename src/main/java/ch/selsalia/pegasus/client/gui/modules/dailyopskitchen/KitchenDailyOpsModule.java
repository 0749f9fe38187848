/*
 * Provides the kitchen's daily-operations screen for flights. It builds a filter bar and turns
 * each filter change into a FlightSearchConfiguration for one day of open flights. It also decides
 * which smart screens a selected flight row may open, and gives each row an editor made of six
 * detail panels. createFilterChain creates the combo boxes that getModuleSearchParameters reads
 * later (periodSearchMode) and that kill releases, so it must run before searches and before kill.
 * Filter values are kept in fields between calls, so each call changes only the named criterion
 * and reuses the others.
 */
package ch.selsalia.pegasus.client.gui.modules.dailyopskitchen;

import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.LegFromAirportConverter;
import ch.selsalia.pegasus.client.converter.LegToAirportConverter;
import ch.selsalia.pegasus.client.converter.PaxConfigConverter;
import ch.selsalia.pegasus.client.converter.StowingListNameConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.dailyops.FlightDailyOpsModule;
import ch.selsalia.pegasus.client.gui.modules.dailyopskitchen.details.FlightArticleByArticleSubstitutionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.dailyopskitchen.details.FlightArticleByRecipeSubstitutionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.dailyopskitchen.details.FlightDataDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.dailyopskitchen.details.FlightRecipeByArticleSubstitutionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.ProductByProductSubstitutionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.RecipeByRecipeSubstitutionDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.InputMessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.renderer.FlightSubstitutionStateRenderer;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiHaulTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KitchenOpsAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.FLIGHT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.FLIGHT_STD_STA;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Flight daily-ops module tied to the kitchen-ops access definition, with kitchen-specific
 * filters, table columns and detail panels.
 */
public class KitchenDailyOpsModule extends FlightDailyOpsModule {

    private static final long serialVersionUID = 1L;

    /**
     * getModuleSearchParameters compares the incoming filter name with these keys using ==, so a
     * name matches only when it is the same String instance, such as these constants or an
     * identical interned literal.
     */
    private static final String FILTER_FLIGHT = "flight_number";

    private static final String FILTER_CUSTOMER = "filter_customer";

    private static final String FILTER_DATE = "flight_date";

    private static final String FILTER_STATE = "filter_state";

    private static final String FILTER_STA_STD = "filter_sta_std";

    private static final String FILTER_HAUL_TYPE = "flightHaulType";

    private static final String FILTER_HAS_SUBSTITUTIONS = "hasSubstitutions";

    private static final String FILTER_AIS_NEEDED = "aisPrintNeeded";

    /**
     * Flight number text from FILTER_FLIGHT, passed to setFlightNumber; null after a reset.
     */
    private String filterCriteria1;

    /**
     * Customer chosen in FILTER_CUSTOMER, or null when the field holds anything that is not a
     * CustomerLight.
     */
    private CustomerLight filterCriteria2;

    /**
     * Approval filter: true for Words.ApprovedSum, false for Words.NotApproved, null otherwise.
     */
    private Boolean filterCriteria3;

    /**
     * Day picked in FILTER_DATE; when null, the search falls back to getDefaultTime().
     */
    private Date filterCriteria4;

    private FLIGHT_STD_STA staStd;

    private List<HaulTypeComplete> haulType;

    /**
     * Sent as setShowNullHaulTypes; set only when the haul-type filter reports a Boolean, and
     * reset to FALSE.
     */
    private Boolean haultypeActivated = Boolean.FALSE;

    private Boolean hasSubstitutions;

    private Boolean aisPrintNeeded;

    public static IStowingListLight currentStowingList;

    private ComboBox stateCombo;

    private ComboBox periodSearchMode;

    private MultiSelectionPanel<MultiHaulTypeSelectionComboBox> haulPanel;

    private ComboBox aisPrintBox;

    public KitchenDailyOpsModule() {
        super();
        this.isSynchronSearch = false;

        new RDProvider(getCurrentAccessRight(getInvoker()), false);
    }

    /**
     * The guard matters because the fields below are nulled after the first call, so a second call
     * would otherwise fail on stateCombo.kill(). These combos exist only after createFilterChain
     * has run.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        stateCombo.kill();
        periodSearchMode.kill();
        haulPanel.kill();
        aisPrintBox.kill();
        stateCombo = null;
        periodSearchMode = null;
        haulPanel = null;
        aisPrintBox = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        // Also used by the constructor, which passes it to getCurrentAccessRight to build the
        // rights provider.
        return KitchenOpsAccess.MODULE_KITCHEN_OPS;
    }

    @Override
    protected void createFilterChain(final long id) {
        stateCombo = ComboBoxFactory.getApprovedComboBox(true);
        aisPrintBox = ComboBoxFactory.getAISPrintNeededComboBox(true);

        filterChain.addSearchField(FILTER_FLIGHT, Words.FlightNumber, "");
        filterChain.addCustomerSearchField(FILTER_CUSTOMER);
        filterChain.addSelectionComboBox(stateCombo, 110, FILTER_STATE, Words.State, Words.All);

        // Offers three STA/STD modes with staStd as the default. getModuleSearchParameters reads
        // its current selection directly when building every search.
        periodSearchMode = new ComboBox();
        periodSearchMode.addItem(FLIGHT_STD_STA.staOnly);
        periodSearchMode.addItem(FLIGHT_STD_STA.stdOnly);
        periodSearchMode.addItem(FLIGHT_STD_STA.staStd);
        periodSearchMode.setDefaultIndex(FLIGHT_STD_STA.staStd);
        filterChain.addSelectionComboBox(periodSearchMode, 100, FILTER_STA_STD, " ", FLIGHT_STD_STA.staStd);

        // The date starts at getDefaultTime() and is marked not to persist, unlike the haul-type
        // panel below, so the saved UI state does not restore a previously picked day.
        UIStateLoadable p = filterChain.addDateSelection(FILTER_DATE, Words.Date, new Date(getDefaultTime()));
        p.setShouldPersist(false);

        // The haul-type choices start from nodes built on an empty list.
        MultiHaulTypeSelectionComboBox haulCombo = new MultiHaulTypeSelectionComboBox(
                INodeCreator.getDefaultImpl().createNodes(new ArrayList<HaulTypeComplete>(), false));
        haulPanel = new MultiSelectionPanel<>(haulCombo);
        haulPanel.setShouldPersist(true);
        filterChain.addMultiSelection(haulPanel, FILTER_HAUL_TYPE, Words.HaulType);

        filterChain.addSelectionComboBox(aisPrintBox, 100, FILTER_AIS_NEEDED, Words.AisPrint, Words.All);
        // This combo is not held in a field, so kill does not release it directly.
        filterChain.addSelectionComboBox(ComboBoxFactory.getHasSubstitutions(true), 120, FILTER_HAS_SUBSTITUTIONS,
                Words.HasSubstitutions, Words.All);

        filterChain.addResetButton();
    }

    @Override
    protected boolean showDeletedComboBox() {
        return false;
    }

    /**
     * Each filter event updates one cached criterion. A reset clears them instead. A complete
     * configuration is then rebuilt from all cached values, so earlier filters stay in effect
     * after later ones change.
     */
    @Override
    public ASearchConfiguration<FlightLight, FLIGHT_COLUMN> getModuleSearchParameters(final Object name,
            final Object value, final boolean isReset, final boolean getEmptyConfig, final Component source) {
        // A reset puts the period mode back to staStd and clears the haul-type flag. The haul-type
        // list itself is not assigned in this branch.
        if (isReset) {
            this.filterCriteria1 = null;
            this.filterCriteria2 = null;
            this.filterCriteria3 = null;
            this.filterCriteria4 = null;
            this.hasSubstitutions = null;
            this.aisPrintNeeded = null;
            this.staStd = FLIGHT_STD_STA.staStd;
            this.haultypeActivated = Boolean.FALSE;
        } else {
            if (name == FILTER_FLIGHT) {
                this.filterCriteria1 = (String) value;
            } else if (name == FILTER_STA_STD) {
                this.staStd = (FLIGHT_STD_STA) value;
            } else if (name == FILTER_CUSTOMER) {
                if (value instanceof CustomerLight) {
                    this.filterCriteria2 = (CustomerLight) value;
                } else {
                    this.filterCriteria2 = null;
                }
            } else if (name == FILTER_STATE) {
                // Values other than a String, and Strings other than the two approval words (for
                // example Words.All), leave the approval criterion null.
                if (value instanceof String) {
                    if (Words.ApprovedSum.equals(value)) {
                        this.filterCriteria3 = true;
                    } else if (Words.NotApproved.equals(value)) {
                        this.filterCriteria3 = false;
                    } else {
                        this.filterCriteria3 = null;
                    }
                } else {
                    this.filterCriteria3 = null;
                }
            } else if (name == FILTER_HAUL_TYPE) {
                // An Object[] replaces the whole list, and every element is cast to
                // HaulTypeComplete. A Boolean only toggles the null-haul-type flag and keeps the
                // list. Any other value, including null, clears the list.
                if (value instanceof Object[]) {
                    this.haulType = new ArrayList<>();
                    for (Object a : (Object[]) value) {
                        this.haulType.add((HaulTypeComplete) a);
                    }
                } else if (value instanceof Boolean) {
                    this.haultypeActivated = (Boolean) value;
                } else {
                    this.haulType = null;
                }

            } else if (name == FILTER_DATE) {
                // A null date is accepted here and handled by the default-time fallback below.
                this.filterCriteria4 = (Date) value;
            } else if (name == FILTER_HAS_SUBSTITUTIONS) {
                // Words.NoSubstitutions maps to false and Words.HasSubstitutions to true. Any
                // other value, or a non-String, maps to null.
                if (value instanceof String) {
                    if (Words.NoSubstitutions.equals(value)) {
                        hasSubstitutions = false;
                    } else if (Words.HasSubstitutions.equals(value)) {
                        hasSubstitutions = true;
                    } else {
                        hasSubstitutions = null;
                    }
                } else {
                    hasSubstitutions = null;
                }
            } else if (name == FILTER_AIS_NEEDED) {
                // Words.HasChanges maps to true and Words.NoChanges to false. Words.All, unknown
                // values and null map to null.
                if (value != null) {
                    if (value.equals(Words.All)) {
                        this.aisPrintNeeded = null;
                    } else if (value.equals(Words.HasChanges)) {
                        this.aisPrintNeeded = true;
                    } else if (value.equals(Words.NoChanges)) {
                        this.aisPrintNeeded = false;
                    } else {
                        this.aisPrintNeeded = null;
                    }
                } else {
                    this.aisPrintNeeded = null;
                }
            }
        }
        // The search always covers a single day. Start and end of the period are built from the
        // same instant: the picked date if one is set, otherwise getDefaultTime().
        long t = getDefaultTime();
        if (this.filterCriteria4 != null) {
            t = this.filterCriteria4.getTime();
        }
        PeriodComplete p = new PeriodComplete(new Date(t), new Date(t));
        FlightSearchConfiguration c = new FlightSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setCustomer(filterCriteria2);
        c.setFlightNumber(filterCriteria1);
        c.setApprovedState(filterCriteria3);
        c.setDayPeriod(p);
        c.setLastUpdate(null);
        // Every search from this module is limited to open flights, with no last-update
        // constraint.
        c.setOnlyOpenFlights(true);
        c.setHaulTypeList(haulType);
        c.setShowNullHaulTypes(haultypeActivated);
        c.setHasSubstitions(hasSubstitutions);
        c.setAisPrintNeeded(aisPrintNeeded);
        // Read from the combo, not from the staStd field, so periodSearchMode must already exist;
        // it is created in createFilterChain.
        c.setFlightStdSta((FLIGHT_STD_STA) this.periodSearchMode.getSelectedItem());
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // Pagination pages are 1-based while the configuration is 0-based: page 3 becomes 2. Any
        // other source of change starts again at the first page.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Clamps an empty pagination, where the current page is 0 and would give -1, back to page
        // 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }

        return c;
    }

    @Override
    public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen, final RowModel<FlightLight> model) {
        // Rows without a node, value or persisted id never allow a smart screen, so an unsaved
        // add-row opens nothing.
        if ((model == null) || (model.getNode() == null) || (model.getNode().getValue() == null)
                || (((ADTO) model.getNode().getValue()).getId() == null)) {
            return false;
        } else {
            boolean invoiceClosed = false;
            // A missing isInvoiceClosed child or a null value counts as an open invoice.
            if (model.getNode().getChildNamed(FlightLight_.isInvoiceClosed) != null) {
                Object o = model.getNode().getChildNamed(FlightLight_.isInvoiceClosed).getValue();
                if (o != null) {
                    invoiceClosed = (Boolean) o;
                }
            }
            // A closed invoice blocks only ACTION and TOOL screens. Screens of any other type
            // remain allowed and skip the checks below.
            if (((screen.getType() == SubModuleTypeE.ACTION) || (screen.getType() == SubModuleTypeE.TOOL))
                    && invoiceClosed) {
                return false;
            }
            // The stowing editor is offered only when the row's node has a non-null
            // activeStowingList value.
            if (screen.getInvokingName().equals(KitchenOpsAccess.TOOL_FLIGHT_STOWING_EDITOR.getIdentifier())) {
                Object n = model.getNode().getValueForNamed("activeStowingList");
                if (n == null) {
                    return false;
                }
                return true;
            } else if (screen.getInvokingName()
                    .equals(KitchenOpsAccess.ACTION_APPROVE_FLIGHT_SUBSTITUTIONS.getIdentifier())) {
                // The approve-substitutions action is hidden once the flight's substitutions are
                // already approved.
                if (((FlightLight) model.getNode().getValue(FlightLight.class)).getSubstitutionsApproved()) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    protected RowEditorFactory<FlightLight> getRowEditorFactory() {
        // A new editor is built for each row model. The confirmation message wraps saving, and all
        // six panels share one rights provider created from whether the row is an add-row.
        return model -> {
            RowEditor<FlightLight> rowEditor = new InputMessageProvidedRowEditor<>(model,
                    Words.AreYouSureToSaveFlight);
            RDProvider p = createProvider(model.isAddRow());

            FlightDataDetailsPanel d0 = new FlightDataDetailsPanel(rowEditor, p);
            FlightArticleByArticleSubstitutionDetailsPanel d1 = new FlightArticleByArticleSubstitutionDetailsPanel(
                    rowEditor, p);
            FlightArticleByRecipeSubstitutionDetailsPanel d2 = new FlightArticleByRecipeSubstitutionDetailsPanel(
                    rowEditor, p);
            // Both item-substitution panels are subclassed inline to return false from
            // getShowFlightColumn, because each editor here belongs to a single flight row.
            ProductByProductSubstitutionDetailsPanel<FlightLight> d3 = new ProductByProductSubstitutionDetailsPanel<FlightLight>(
                    rowEditor, p) {
                @Override
                public boolean getShowFlightColumn() {
                    return false;
                }
            };
            FlightRecipeByArticleSubstitutionDetailsPanel d4 = new FlightRecipeByArticleSubstitutionDetailsPanel(
                    rowEditor, p);
            RecipeByRecipeSubstitutionDetailsPanel<FlightLight> d5 = new RecipeByRecipeSubstitutionDetailsPanel<FlightLight>(
                    rowEditor, p) {

                @Override
                public boolean getShowFlightColumn() {
                    return false;
                }
            };

            // The flight data panel sits in row 0 with vertical weight 0.0. The five substitution
            // panels follow in rows 1 to 5, each with weight 1.0.
            rowEditor.add(d0, new TableLayoutConstraint(0, 0, 1.0, 0.0));
            rowEditor.add(d1, new TableLayoutConstraint(0, 1, 1.0, 1.0));
            rowEditor.add(d2, new TableLayoutConstraint(0, 2, 1.0, 1.0));
            rowEditor.add(d3, new TableLayoutConstraint(0, 3, 1.0, 1.0));
            rowEditor.add(d4, new TableLayoutConstraint(0, 4, 1.0, 1.0));
            rowEditor.add(d5, new TableLayoutConstraint(0, 5, 1.0, 1.0));

            // Focus order follows the same top-to-bottom order as the layout.
            rowEditor.addToFocusQueue(d0);
            rowEditor.addToFocusQueue(d1);
            rowEditor.addToFocusQueue(d2);
            rowEditor.addToFocusQueue(d3);
            rowEditor.addToFocusQueue(d4);
            rowEditor.addToFocusQueue(d5);

            // allInstalled runs only after every panel has been added and queued. The enable state
            // is then pushed to the panels before the editor is bound to the table.
            rowEditor.allInstalled();
            rowEditor.updateEnableStateToDetailsPanel();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;

        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // The handler receives the current loadingId together with this module.
        return new KitchenDailyOpsModuleDataHandler(loadingId, this);
    }

    /**
     * Builds the result table's columns in display order. Columns with a FLIGHT_COLUMN value carry
     * a server-side sort key, while State, To, From and PaxCount pass null for it.
     */
    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> info = new ArrayList<>();
        // The State column has no attribute path. FlightSubstitutionStateRenderer draws it from
        // the row itself, and all three widths are fixed at 83.
        info.add(new TableColumnInfo(Words.State, "", FlightSubstitutionStateRenderer.class, null, "", 83, 83, 83));
        info.add(new TableColumnInfo(Words.Outbound, "", StringConverter.class, FLIGHT_COLUMN.OUTBOUND_CODE,
                FlightLight_.outboundCode, 60, 80, 60));
        info.add(new TableColumnInfo(Words.Std, "", DateTimeConverter.class, FLIGHT_COLUMN.PLANNED_DEPARTURE,
                FlightLight_.realstd, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth));
        // To and From both bind to FlightLight_.legs. Their converters pick the destination or
        // origin airport from that same value.
        info.add(new TableColumnInfo(Words.To, "", LegToAirportConverter.class, null, FlightLight_.legs,
                TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth,
                TableColumnInfo.airportColumnWidth));
        info.add(new TableColumnInfo(Words.Inbound, "", StringConverter.class, FLIGHT_COLUMN.INBOUND_CODE,
                FlightLight_.inboundCode, 60, 80, 60));
        info.add(new TableColumnInfo(Words.Sta, "", DateTimeConverter.class, FLIGHT_COLUMN.PLANNED_ARRIVAL,
                FlightLight_.realsta, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth));
        info.add(new TableColumnInfo(Words.From, "", LegFromAirportConverter.class, null, FlightLight_.legs,
                TableColumnInfo.airportColumnWidth, TableColumnInfo.airportColumnWidth,
                TableColumnInfo.airportColumnWidth));
        info.add(new TableColumnInfo(Words.Cust, "", CustomerCodeConverter.class, FLIGHT_COLUMN.CARRIER,
                FlightLight_.customer, 40, 40, 40));
        // PaxCount also has no attribute path. Its second width argument is Integer.MAX_VALUE, the
        // only unbounded width among these columns.
        info.add(new TableColumnInfo(Words.PaxCount, "", PaxConfigConverter.class, null, "", 80, Integer.MAX_VALUE, 80));
        info.add(new TableColumnInfo(Words.Stowing, "", StowingListNameConverter.class,
                FLIGHT_COLUMN.STOWINGLIST, FlightLight_.activeStowingList, 85, 180, 85));

        return info;
    }

}
