/*
 * Lists handling costs in a searchable, paged table and builds the editor shown for an existing
 * row or a new one. createFilterChain registers the filter widgets. getModuleSearchParameters
 * takes one filter name and value, updates the matching remembered criterion, and turns all
 * criteria plus the inherited sort and paging state into a HandlingCostSearchConfiguration for the
 * registered HandlingCostSearchAlgorithm. The solar-company flag from the system settings is read
 * separately in the filter chain, the row editor factory and the column list. For solar companies
 * it drops the customer filter and the customer columns and uses a shorter editor.
 * createFilterChain must run before a reset, because the reset unchecks the period chooser that it
 * stores.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts;

import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.HandlingCostPriceConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.DiscountDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.ProcessCostDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.SalesCostDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.SolarSpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.TaxesDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.TemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.VariantDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.VariantSpecification2DetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.VariantSpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.VariantMessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.HandlingCostSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HandlingCostAccess;
import ch.selsalia.pegasus.server.core.dtos.search.AHandlingCostSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.AHandlingCostSearchConfiguration.HANDLING_COST_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.HandlingCostSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Table screen whose rows hold HandlingCostComplete DTOs and whose sortable columns are identified
 * by HANDLING_COST_COLUMN values; it also serves as a Module whose access right is the
 * handling-cost module definition.
 */
public class HandlingCostModule extends
        ScreenTableView<HandlingCostComplete, AHandlingCostSearchConfiguration.HANDLING_COST_COLUMN> implements Module {

    private static final long serialVersionUID = 1L;

    /**
     * Filter names are passed to the filter chain when the widgets are created and compared again
     * in getModuleSearchParameters, so both sides must use these same constants.
     */
    private static final String FILTER_NAME_NUMBER = "name_number";

    private static final String FILTER_CUSTOMER = "customer";

    private static final String FILTER_STATE = "state";

    private static final String FILTER_PERIOD = "period";

    /**
     * Text from the number-or-name field; together with the three fields below it, it keeps its
     * value between calls so that each call can change one criterion while the others stay in
     * effect, until a reset clears them all.
     */
    private String filterCriteria1 = null;

    /**
     * Customer chosen in the customer field, or null when the field holds anything other than a
     * CustomerLight.
     */
    private CustomerLight filterCriteria2 = null;

    /**
     * Modification state chosen in the state combo box; null means no state restriction, which
     * covers the "All" entry.
     */
    private ModificationStateE filterCriteria3;

    /**
     * Copy of the dates last reported by the period editor; a reset sets it back to null.
     */
    private PeriodComplete periodFilter;

    /**
     * Kept from createFilterChain so that a reset can uncheck its check box; it is null until that
     * method has run.
     */
    private TitledPeriodEditor periodChooser;

    public HandlingCostModule() {
        super(HandlingCostComplete.class);
        // Clears the inherited isSynchronSearch flag for this module.
        isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return HandlingCostAccess.MODULE_HANDLING_COSTS;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The default sort is stored under "sortedColumn" as the NUMBER column name followed by
        // "<>true".
        c.addProperty("sortedColumn",
                String.valueOf(AHandlingCostSearchConfiguration.HANDLING_COST_COLUMN.NUMBER) + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(final long id) {
        // Reads the current system settings; Boolean.TRUE.equals treats a null solar-company type
        // as a non-solar company.
        SystemSettingsComplete systemSettings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        boolean isSolarCompany = Boolean.TRUE.equals(systemSettings.getCompany().getSolarCompanyType());

        filterChain.addSearchField(HandlingCostModule.FILTER_NAME_NUMBER, Words.NumberOrName, "");

        // Only non-solar companies get a customer filter; solar companies instead get a reset
        // button width of 120.
        if (!isSolarCompany) {
            filterChain.addCustomerSearchField(HandlingCostModule.FILTER_CUSTOMER);
        }
        else {
            filterChain.setResetButtonWidth(120);
        }

        // The state combo box is 100 wide and its neutral entry is labelled "All"; when that entry
        // is picked, the value is not a ModificationStateE and the state criterion becomes null.
        ComboBox b = ComboBoxFactory.getModificationStateComboBox(true);
        filterChain.addSelectionComboBox(b, 100, HandlingCostModule.FILTER_STATE, Words.State, Words.All);
        // The period selection starts with the default search period's dates, and its check box is
        // enabled; periodChooser is stored for later resets.
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        periodChooser = filterChain.addPeriodSelection(HandlingCostModule.FILTER_PERIOD, p.getStartDate(),
                p.getEndDate(), "", true);
        periodChooser.setCheckBoxEnabled();
        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<HandlingCostComplete, HANDLING_COST_COLUMN> getModuleSearchParameters(
            final Object name, final Object value, final boolean isReset, final boolean getEmptyConfig,
            final Component source) {
        // A reset wipes all four criteria and unchecks the period check box, which throws a
        // NullPointerException if createFilterChain has not assigned periodChooser yet.
        if (isReset) {
            filterCriteria1 = null;
            filterCriteria2 = null;
            filterCriteria3 = null;
            periodFilter = null;
            periodChooser.setCheckBoxChecked(false);
        }
        else {
            // Names are compared with ==, so only the very constant objects registered in
            // createFilterChain match; any other name changes no criterion but still rebuilds the
            // configuration from the stored ones.
            if (name == HandlingCostModule.FILTER_NAME_NUMBER) {
                // The cast assumes the search field delivers a String or null.
                filterCriteria1 = (String) value;
            }
            else if (name == HandlingCostModule.FILTER_CUSTOMER) {
                if (value instanceof CustomerLight) {
                    filterCriteria2 = (CustomerLight) value;
                }
                else {
                    filterCriteria2 = null;
                }
            }
            else if (name == HandlingCostModule.FILTER_STATE) {
                if (value instanceof ModificationStateE) {
                    filterCriteria3 = (ModificationStateE) value;
                }
                else {
                    filterCriteria3 = null;
                }
            }
            else if (name == HandlingCostModule.FILTER_PERIOD) {
                // The period value must be the TitledPeriodEditor itself; its current start and
                // end dates are copied into a fresh PeriodComplete.
                TitledPeriodEditor ed = (TitledPeriodEditor) value;
                PeriodComplete per = new PeriodComplete();
                per.setStartDate(ed.getStartDate());
                per.setEndDate(ed.getEndDate());
                periodFilter = per;
            }
        }
        // The configuration is always rebuilt from every stored criterion, so a change to one
        // filter keeps the others; numberOfShownResults sets the page size.
        HandlingCostSearchConfiguration c = new HandlingCostSearchConfiguration();
        c.setCustomer(filterCriteria2);
        c.setNumResults(numberOfShownResults);

        // Text that parses as an integer searches by both number and name: "42" sets number 42 and
        // name "42". Other text such as "abc" or "" throws NumberFormatException and searches by
        // name only, with the number set to null. Null text leaves both unset.
        if (filterCriteria1 != null) {
            try {
                int a = Integer.valueOf(filterCriteria1);
                c.setNumber(a);
                c.setName(filterCriteria1);
            }
            catch (NumberFormatException e) {
                c.setName(filterCriteria1);
                c.setNumber(null);
            }
        }
        c.setState(filterCriteria3);
        c.setPeriod(periodFilter);
        // Sort column and direction come from the inherited table state; the column stays unset
        // until the user has chosen one.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        }
        else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // Only a request triggered by the pagination control keeps its page: its one-based current
        // page 3 becomes zero-based page 2. Any other source, such as a filter change, goes back
        // to page 0.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        }
        else {
            c.setPageNumber(0);
        }

        // Clamps the result, so a current page of 0 (which yields -1) still asks for page 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }

        return (ASearchConfiguration) c;
    }

    @Override
    public SearchAlgorithm<HandlingCostComplete> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(HandlingCostSearchAlgorithm.class);
    }

    @Override
    public boolean isDeletable(final RowModel<HandlingCostComplete> model) {
        // Short-circuits, so the DTO is read only when the inherited check allows deletion; beyond
        // that, only rows whose current variant is in DRAFT state can be deleted.
        return super.isDeletable(model)
                && model.getDTO(HandlingCostComplete.class).getCurrentVariant().getState() == ModificationStateE.DRAFT;
    }

    @Override
    public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
            final RowModel<HandlingCostComplete> model) {
        // Every smart screen is allowed for every row.
        return true;
    }

    @Override
    public Object getValidationAttributes(final RowPanel<HandlingCostComplete> p) {
        // No extra validation attributes are supplied for row panels.
        return null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<HandlingCostComplete> getRowEditorFactory() {
        // Builds a new editor for each row. Existing rows and new rows (isAddRow) each get either
        // a solar or a default layout, so there are four layouts in all. Every panel in one editor
        // shares the single RDProvider created for the add or edit mode.
        return model -> {
            // Declared as RowEditor but constructed as VariantMessageProvidedRowEditor, so the
            // casts to that type below always succeed.
            final RowEditor<HandlingCostComplete> rowEditor = new VariantMessageProvidedRowEditor<HandlingCostComplete>(
                    model, "");
            RDProvider p = createProvider(model.isAddRow());

            SystemSettingsComplete systemSettings = NodeToolkit.getAffixClass(
                    SystemSettingsComplete.class).getValue();
            // The solar flag is read again from the system settings each time an editor is built,
            // with null again counting as non-solar.
            boolean isSolarCompany = Boolean.TRUE.equals(systemSettings.getCompany().getSolarCompanyType());
            if (!model.isAddRow()) {

                // Existing row, solar company: the variant panel sits on top and is registered as
                // the editor's variant panel. Below it come two combined paragraphs: solar
                // specification with the second variant specification, then taxes with discount.
                if (isSolarCompany) {
                    // solar company specific layout
                    VariantDetailsPanel d0 = new VariantDetailsPanel(rowEditor, p);
                    ((VariantMessageProvidedRowEditor<HandlingCostComplete>) rowEditor).setVariantPanel(d0);

                    SolarSpecificationDetailsPanel d1 = new SolarSpecificationDetailsPanel(rowEditor, p);
                    VariantSpecification2DetailsPanel d2 = new VariantSpecification2DetailsPanel(rowEditor, p);

                    TaxesDetailsPanel d3 = new TaxesDetailsPanel(rowEditor, p);
                    DiscountDetailsPanel d4 = new DiscountDetailsPanel(rowEditor, p);

                    CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
                    CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();

                    c1.add(d1, new TableLayoutConstraint(0, 0, 0.5, 1.0));
                    c1.add(d2, new TableLayoutConstraint(1, 0, 0.5, 1.0));

                    c2.add(d3, new TableLayoutConstraint(0, 0, 0.5, 1.0));
                    c2.add(d4, new TableLayoutConstraint(1, 0, 0.5, 1.0));

                    rowEditor.add(d0, new TableLayoutConstraint(0, 0, 1, 1));
                    rowEditor.add(c1, new TableLayoutConstraint(0, 1, 1, 1));
                    rowEditor.add(c2, new TableLayoutConstraint(0, 2, 1, 1));

                    // Panels join the focus queue in the order listed here, which is the order the
                    // user moves through them.
                    rowEditor.addToFocusQueue(d0);
                    rowEditor.addToFocusQueue(d1);
                    rowEditor.addToFocusQueue(d2);
                    rowEditor.addToFocusQueue(d3);
                    rowEditor.addToFocusQueue(d4);
                }
                else {
                    // default layout
                    CombinedDetailsParagraph d = new CombinedDetailsParagraph();
                    // Existing row, default layout: the variant panel is registered as the
                    // editor's variant panel and paired with the specification panel. Note that
                    // the discount panel is placed in paragraph c2 beside taxes, but in the focus
                    // queue it comes right after sales cost.
                    VariantDetailsPanel d1 = new VariantDetailsPanel(rowEditor, p);
                    ((VariantMessageProvidedRowEditor<HandlingCostComplete>) rowEditor).setVariantPanel(d1);
                    SpecificationDetailsPanel d2 = new SpecificationDetailsPanel(rowEditor, p);
                    d.add(d1, new TableLayoutConstraint(0, 0, 0.7, 1.0));
                    d.add(d2, new TableLayoutConstraint(1, 0, 0.3, 1.0));

                    CombinedDetailsParagraph c3 = new CombinedDetailsParagraph();
                    VariantSpecificationDetailsPanel dp3 = new VariantSpecificationDetailsPanel(rowEditor, p);
                    VariantSpecification2DetailsPanel dp31 = new VariantSpecification2DetailsPanel(rowEditor, p);
                    c3.add(dp3, new TableLayoutConstraint(0, 0, 0.5, 1.0));
                    c3.add(dp31, new TableLayoutConstraint(1, 0, 0.5, 1.0));

                    SalesCostDetailsPanel dp4 = new SalesCostDetailsPanel(rowEditor, p);
                    DiscountDetailsPanel dp4a = new DiscountDetailsPanel(rowEditor, p);

                    CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
                    ProcessCostDetailsPanel dp5 = new ProcessCostDetailsPanel(rowEditor, p);
                    TaxesDetailsPanel dp6 = new TaxesDetailsPanel(rowEditor, p);
                    c2.add(dp4a, new TableLayoutConstraint(0, 0, 0.5, 1.0));
                    c2.add(dp6, new TableLayoutConstraint(1, 0, 0.5, 1.0));

                    rowEditor.add(d, new TableLayoutConstraint(0, 1, 1, 1));
                    rowEditor.add(c3, new TableLayoutConstraint(0, 2, 1, 1));
                    rowEditor.add(dp4, new TableLayoutConstraint(0, 3, 1, 1));
                    rowEditor.add(dp5, new TableLayoutConstraint(0, 4, 1, 1));
                    rowEditor.add(c2, new TableLayoutConstraint(0, 5, 1, 1));
                    rowEditor.addToFocusQueue(d1);
                    rowEditor.addToFocusQueue(d2);
                    rowEditor.addToFocusQueue(dp3);
                    rowEditor.addToFocusQueue(dp31);
                    rowEditor.addToFocusQueue(dp4);
                    rowEditor.addToFocusQueue(dp4a);
                    rowEditor.addToFocusQueue(dp5);
                    rowEditor.addToFocusQueue(dp6);
                }
            }
            else {

                // New row, solar company: the same specification, taxes and discount paragraphs as
                // for an existing row, but with no variant panel and therefore no setVariantPanel
                // call.
                if (isSolarCompany) {
                    // solar company specific layout
                    SolarSpecificationDetailsPanel d1 = new SolarSpecificationDetailsPanel(rowEditor, p);
                    VariantSpecification2DetailsPanel d2 = new VariantSpecification2DetailsPanel(rowEditor, p);

                    TaxesDetailsPanel d3 = new TaxesDetailsPanel(rowEditor, p);
                    DiscountDetailsPanel d4 = new DiscountDetailsPanel(rowEditor, p);

                    CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
                    CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();

                    c1.add(d1, new TableLayoutConstraint(0, 0, 0.5, 1.0));
                    c1.add(d2, new TableLayoutConstraint(1, 0, 0.5, 1.0));

                    c2.add(d3, new TableLayoutConstraint(0, 0, 0.5, 1.0));
                    c2.add(d4, new TableLayoutConstraint(1, 0, 0.5, 1.0));

                    rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1, 1));
                    rowEditor.add(c2, new TableLayoutConstraint(0, 1, 1, 1));

                    rowEditor.addToFocusQueue(d1);
                    rowEditor.addToFocusQueue(d2);
                    rowEditor.addToFocusQueue(d3);
                    rowEditor.addToFocusQueue(d4);
                }
                else {
                    // default layout
                    CombinedDetailsParagraph d = new CombinedDetailsParagraph();
                    // New row, default layout: the template panel takes the variant panel's place
                    // and no variant panel is registered; the rest matches the default layout for
                    // an existing row.
                    TemplateDetailsPanel d1 = new TemplateDetailsPanel(rowEditor, p);
                    SpecificationDetailsPanel d2 = new SpecificationDetailsPanel(rowEditor, p);
                    d.add(d1, new TableLayoutConstraint(0, 0, 0.7, 1.0));
                    d.add(d2, new TableLayoutConstraint(1, 0, 0.3, 1.0));

                    CombinedDetailsParagraph c3 = new CombinedDetailsParagraph();
                    VariantSpecificationDetailsPanel dp3 = new VariantSpecificationDetailsPanel(rowEditor, p);
                    VariantSpecification2DetailsPanel dp31 = new VariantSpecification2DetailsPanel(rowEditor, p);
                    c3.add(dp3, new TableLayoutConstraint(0, 0, 0.5, 1.0));
                    c3.add(dp31, new TableLayoutConstraint(1, 0, 0.5, 1.0));

                    SalesCostDetailsPanel dp4 = new SalesCostDetailsPanel(rowEditor, p);
                    DiscountDetailsPanel dp4a = new DiscountDetailsPanel(rowEditor, p);

                    CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
                    ProcessCostDetailsPanel dp5 = new ProcessCostDetailsPanel(rowEditor, p);
                    TaxesDetailsPanel dp6 = new TaxesDetailsPanel(rowEditor, p);
                    c2.add(dp4a, new TableLayoutConstraint(0, 0, 0.5, 1.0));
                    c2.add(dp6, new TableLayoutConstraint(1, 0, 0.5, 1.0));

                    rowEditor.add(d, new TableLayoutConstraint(0, 1, 1, 1));
                    rowEditor.add(c3, new TableLayoutConstraint(0, 2, 1, 1));
                    rowEditor.add(dp4, new TableLayoutConstraint(0, 3, 1, 1));
                    rowEditor.add(dp5, new TableLayoutConstraint(0, 4, 1, 1));
                    rowEditor.add(c2, new TableLayoutConstraint(0, 5, 1, 1));
                    rowEditor.addToFocusQueue(d1);
                    rowEditor.addToFocusQueue(d2);
                    rowEditor.addToFocusQueue(dp3);
                    rowEditor.addToFocusQueue(dp31);
                    rowEditor.addToFocusQueue(dp4);
                    rowEditor.addToFocusQueue(dp4a);
                    rowEditor.addToFocusQueue(dp5);
                    rowEditor.addToFocusQueue(dp6);
                }
            }

            // Called only after every panel has been added and queued; the editor is then tied to
            // this module's table.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // A new handler is created on each call, bound to the inherited loadingId and to this
        // module.
        return new HandlingCostModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

        SystemSettingsComplete systemSettings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        boolean isSolarCompany = Boolean.TRUE.equals(systemSettings.getCompany().getSolarCompanyType());

        // Columns are listed in this order: number, state, name, price, then type, customer and
        // customer number for non-solar companies only, and validity last. This gives 5 columns
        // for solar companies and 8 for the others.
        columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, HANDLING_COST_COLUMN.NUMBER,
                HandlingCostComplete_.number, TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));

        // The solar state column uses the single-width constructor with twice state2, while the
        // non-solar one passes state2 three times.
        if (isSolarCompany) {
            columns.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class,
                    HANDLING_COST_COLUMN.STATE, "#currentVariant-state", TableColumnInfo.state2 * 2));
        }
        else {
            columns.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class,
                    HANDLING_COST_COLUMN.STATE, "#currentVariant-state", TableColumnInfo.state2,
                    TableColumnInfo.state2, TableColumnInfo.state2));
        }

        // The name column passes Integer.MAX_VALUE as its second width, unlike the fixed 120
        // passed for the other two.
        columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, HANDLING_COST_COLUMN.NAME,
                "#currentVariant-name", 120, Integer.MAX_VALUE, 120));

        // The price column has an empty attribute path, so its value comes from
        // HandlingCostPriceConverter rather than from a single DTO property.
        columns.add(new TableColumnInfo(Words.Price, "", HandlingCostPriceConverter.class, HANDLING_COST_COLUMN.PRICE,
                "", 100, 100, 100));

        if (!isSolarCompany) {
            // The type column passes null instead of a HANDLING_COST_COLUMN value, so it has no
            // sort column.
            columns.add(new TableColumnInfo(Words.Type, "", DefaultObject2ObjectConverter.class, null,
                    "#currentVariant-type", 45, 45, 45));
            columns.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class,
                    HANDLING_COST_COLUMN.CUSTOMER, HandlingCostComplete_.customer, 80, 80, 80));
            columns.add(new TableColumnInfo(Words.CustomerNumber, "", StringConverter.class,
                    HANDLING_COST_COLUMN.CUSTOMER_INVOICE_NUMBER, "#currentVariant-customerInvoiceNumber", 120, 120,
                    120));
        }

        columns.add(new TableColumnInfo(Words.Validity, "", PeriodConverter.class, HANDLING_COST_COLUMN.PERIOD,
                HandlingCostComplete_.period, TableColumnInfo.periodColumnWidth,
                TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));

        return columns;
    }
}
