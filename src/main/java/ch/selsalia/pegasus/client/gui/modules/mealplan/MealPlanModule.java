/*
 * Shows meal plans in a searchable, paged table with a filter chain on top and an editor that
 * opens for each row. Each filter change calls getModuleSearchParameters with the filter's key and
 * new value. The method stores that value in a field, then builds a complete
 * MealPlanSearchConfiguration from all stored fields, so criteria add up across calls until a
 * reset clears them. The base view gets its search algorithm from the registry through
 * getSearchAlgorithm, its data handler through getModuleDataHandler, and its column layout from
 * getTableColumnInfo. The row editor has a different set of detail panels for a new row than for
 * an existing one.
 */
package ch.selsalia.pegasus.client.gui.modules.mealplan;

import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.InverseBooleanConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.mealplan.details.CatalogDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.mealplan.details.FixPriceDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.mealplan.details.LegsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.mealplan.details.MealPlanConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.mealplan.details.ServiceEditDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.mealplan.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.mealplan.details.TemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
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
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.MealPlanSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;
import ch.selsalia.pegasus.server.core.dtos.search.MealPlanSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.MealPlanSearchConfiguration.MEAL_PLAN_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class MealPlanModule extends ScreenTableView<MealPlanLight, MEAL_PLAN_COLUMN>
        implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * Keys of the filter chain fields. getModuleSearchParameters compares the incoming name with
     * these constants by reference, so the chain must pass back the same String instances it was
     * registered with.
     */
    private static final String FILTER_NAME = "name_filter";

    private static final String FILTER_CUSTOMER = "customer_filter";

    private static final String FILTER_PERIOD = "period";

    private static final String FILTER_STATE = "state";

    private static final String FILTER_HAS_WARNINGS = "hasWarnings";

    /**
     * Last value received from each filter. These fields persist between calls, so every
     * configuration built includes all criteria set so far. A null is passed to the configuration
     * unchanged.
     */
    private String searchName = null;

    private CustomerLight searchCustomer = null;

    /**
     * Editor that last reported a period change. Its start and end dates are read each time a
     * configuration is built, not copied when the event arrives.
     */
    private TitledPeriodEditor searchPeriod = null;

    /**
     * Period editor created by createFilterChain, kept so a reset can uncheck its checkbox and
     * kill can release it.
     */
    private TitledPeriodEditor periodEditor;

    private ModificationStateE searchState = null;

    /**
     * Warning filter with three states: true for Words.Yes, false for Words.NoAnswer, and null for
     * any other selection.
     */
    private Boolean hasWarningCriteria = null;

    public MealPlanModule() {
        super(MealPlanLight.class);
        this.isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // Makes kill idempotent. Without this guard, a second call would reach periodEditor after
        // it was set to null below and throw.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (this.searchPeriod != null) {
            this.searchPeriod.kill();
        }
        this.searchPeriod = null;
        // Relies on createFilterChain having set periodEditor before kill runs.
        this.periodEditor.kill();
        this.periodEditor = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return MealPlanAccess.MODULE_MEAL_PLAN;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // Default sort is the NUMBER column, stored as the column's name followed by <>true.
        c.addProperty("sortedColumn", String.valueOf(MEAL_PLAN_COLUMN.NUMBER) + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        this.filterChain.addSearchField(FILTER_NAME, Words.NumberOrName, "");

        this.filterChain.addCustomerSearchField(FILTER_CUSTOMER);

        // Both dates start at the current time. The checkbox enabled on the next line is the one
        // that a reset unchecks.
        this.periodEditor = this.filterChain.addPeriodSelection(FILTER_PERIOD, new Date(System.currentTimeMillis()),
                new Date(System.currentTimeMillis()), "", true);
        this.periodEditor.setCheckBoxEnabled();

        this.filterChain.addModificationStateComboBox(FILTER_STATE);

        // The values this box reports are compared with Words.Yes and Words.NoAnswer in
        // getModuleSearchParameters; any other value clears the warning criterion.
        ComboBox yesNoBox = ComboBoxFactory.getYesNoComboBox(true);

        this.filterChain.addSelectionComboBox(yesNoBox, FILTER_HAS_WARNINGS, Words.HasWarnings, Words.All);

        this.filterChain.addResetButton();
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);

    }

    @Override
    public SearchAlgorithm<MealPlanLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(MealPlanSearchAlgorithm.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ASearchConfiguration<MealPlanLight, MEAL_PLAN_COLUMN> getModuleSearchParameters(Object name, Object value,
            boolean isReset, boolean getEmptyConfig, Component source) {
        // A reset clears every stored criterion and unchecks the period checkbox; name and value
        // are ignored in that case.
        if (isReset) {
            this.searchName = null;
            this.searchCustomer = null;
            this.searchPeriod = null;
            this.searchState = null;
            if (this.periodEditor != null) {
                this.periodEditor.setCheckBoxChecked(false);
            }
            this.hasWarningCriteria = null;
        } else if (name == FILTER_NAME) {
            this.searchName = (String) value;
        } else if (name == FILTER_CUSTOMER) {
            // Any value that is not a CustomerLight, such as an empty selection, clears the
            // customer criterion.
            if (value instanceof CustomerLight) {
                this.searchCustomer = (CustomerLight) value;
            } else {
                this.searchCustomer = null;
            }
        } else if (name == FILTER_PERIOD) {
            // The value must be the period editor itself or null; any other type throws
            // ClassCastException here.
            this.searchPeriod = (TitledPeriodEditor) value;
        } else if (name == FILTER_STATE) {
            if (value instanceof ModificationStateE) {
                this.searchState = (ModificationStateE) value;
            } else {
                this.searchState = null;
            }
        } else if (name == FILTER_HAS_WARNINGS) {
            if (Words.Yes.equals(value)) {
                this.hasWarningCriteria = true;
            } else if (Words.NoAnswer.equals(value)) {
                this.hasWarningCriteria = false;
            } else {
                this.hasWarningCriteria = null;
            }
        }

        MealPlanSearchConfiguration c = new MealPlanSearchConfiguration();
        String aName = null;
        Integer aNumber = null;

        // Text that parses as an integer is searched as a number instead of a name. For example,
        // 42 gives number 42 and name null, while ab12 keeps name ab12 and number null. Text too
        // large for an int, such as 99999999999, also fails to parse and stays a name. Empty text
        // stays an empty name with no number.
        aName = this.searchName;
        if (aName != null && !aName.isEmpty()) {
            try {
                aNumber = Integer.valueOf(aName);
                aName = null;
            } catch (NumberFormatException e) {
                aNumber = null;
                aName = this.searchName;
            }
        }

        c.setNumResults(this.numberOfShownResults);
        c.setName(aName);
        c.setNumber(aNumber);
        c.setCustomer(this.searchCustomer);
        c.setState(this.searchState);
        c.setHasWarnings(this.hasWarningCriteria);

        // The period is read from the editor now, so later edits to the dates take effect in the
        // next search without a new period event.
        if (this.searchPeriod != null) {
            PeriodComplete periodComplete = new PeriodComplete(this.searchPeriod.getStartDate(),
                    this.searchPeriod.getEndDate());
            c.setPeriod(periodComplete);
        }

        // If no column has been clicked, no sort column is set on the configuration.
        if (this.currentColumnAttribute != null) {
            c.setSortColumn(this.currentColumnAttribute);
        }

        if (this.isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }

        // Pagination counts pages from 1 and the configuration counts from 0, so page 3 becomes 2.
        // Any other source resets the search to the first page.
        if (source == this.pagination) {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Covers a pagination that reports page 0 or less, which would otherwise give a negative
        // page number.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        // The raw cast bridges MealPlanSearchConfiguration to the generic return type, which is
        // why the method suppresses unchecked warnings.
        return (ASearchConfiguration) c;
    }

    /**
     * Undo and redo do nothing on this screen.
     */
    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<MealPlanLight> model) {
        // Smart screens are offered for any row that has a model, whatever its state.
        return model != null;
    }

    @Override
    public boolean isDeletable(RowModel<MealPlanLight> model) {
        // The base check runs first and short-circuits, so the DTO is read only when the base view
        // allows deletion. After that, only DRAFT plans pass.
        return super.isDeletable(model) && model.getDTO(MealPlanLight.class).getState() == ModificationStateE.DRAFT;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<MealPlanLight> getRowEditorFactory() {
        // Builds the editor for one row. A new row gets a template panel on top but no
        // configuration, service or catalog panels. An existing row gets those three panels but no
        // template panel.
        return (RowModel<MealPlanLight> model) -> {
            RowEditor<MealPlanLight> rowEditor = new MessageProvidedRowEditor<>(model, "Unable to save");
            // One rights provider, chosen by whether the row is new, is shared by every panel of
            // this editor.
            RDProvider provider = createProvider(model.isAddRow());
            TemplateDetailsPanel templateDetails = null;
            if (rowEditor.getModel().isAddRow()) {
                templateDetails = new TemplateDetailsPanel(rowEditor, provider);
            }
            SpecificationDetailsPanel specificationDetails = new SpecificationDetailsPanel(rowEditor, provider);
            ServiceEditDetailsPanel serviceEditDetails = null;
            CatalogDetailsPanel catalogDetails = null;
            FixPriceDetailsPanel fixPriceDetails = new FixPriceDetailsPanel(rowEditor, provider);
            // The legs panel takes the fix price panel as an argument, so the fix price panel must
            // be created first.
            LegsDetailsPanel legsDetails = new LegsDetailsPanel(rowEditor, provider, fixPriceDetails);
            MealPlanConfigurationDetailsPanel configurationDetails = null;
            if (!model.isAddRow()) {
                configurationDetails = new MealPlanConfigurationDetailsPanel(rowEditor, provider);
                serviceEditDetails = new ServiceEditDetailsPanel(rowEditor, provider);
                catalogDetails = new CatalogDetailsPanel(rowEditor, provider);
            }

            CombinedDetailsParagraph detailsParagraph = new CombinedDetailsParagraph();
            detailsParagraph.add(specificationDetails, new TableLayoutConstraint(0, 0, 0.5, 1.0));
            detailsParagraph.add(legsDetails, new TableLayoutConstraint(1, 0, 0.5, 1.0));

            // i is the next free layout row. For an existing row: details at 0, service and
            // catalog at 1, configuration at 2, fix price at 3. For a new row: template at 0,
            // details at 1, fix price at 2.
            int i = 0;
            if (templateDetails != null) {
                rowEditor.add(templateDetails, new TableLayoutConstraint(0, 0, 1.0, 0.0));
                i = 1;
            }
            rowEditor.add(detailsParagraph, new TableLayoutConstraint(0, i, 1.0, 0.0));

            i++;

            // Both panels exist only for existing rows, so this block is skipped for every new
            // row.
            if (serviceEditDetails != null && catalogDetails != null) {
                CombinedDetailsParagraph serviceParagraph = new CombinedDetailsParagraph();
                serviceParagraph.add(serviceEditDetails, new TableLayoutConstraint(0, 0, 0.5, 0.0));
                serviceParagraph.add(catalogDetails, new TableLayoutConstraint(1, 0, 0.5, 0.0));
                rowEditor.add(serviceParagraph, new TableLayoutConstraint(0, i, 1.0, 0.0));
                i++;
            }

            if (configurationDetails != null) {
                rowEditor.add(configurationDetails, new TableLayoutConstraint(0, i, 1.0, 0.0));
                i++;
            }

            rowEditor.add(fixPriceDetails, new TableLayoutConstraint(0, i, 1.0, 0.0));
            // Focus order differs from layout order: fix price comes before configuration even
            // though it is laid out below it.
            rowEditor.addToFocusQueue(specificationDetails);
            rowEditor.addToFocusQueue(legsDetails);
            if (serviceEditDetails != null) {
                rowEditor.addToFocusQueue(serviceEditDetails);
            }
            if (catalogDetails != null) {
                rowEditor.addToFocusQueue(catalogDetails);
            }
            rowEditor.addToFocusQueue(fixPriceDetails);
            if (configurationDetails != null) {
                rowEditor.addToFocusQueue(configurationDetails);
            }
            // allInstalled is called after every panel is added and before the editor is attached
            // to the table.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(this.getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // A new handler is created on each call with the current loadingId.
        return new MealPlanModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> columns = new ArrayList<>();
        // Columns are listed in display order. The fourth argument is the sort key; the validation
        // column passes null for it.
        columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, MEAL_PLAN_COLUMN.NUMBER,
                MealPlanLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
        columns.add(new TableColumnInfo(Words.Validation, "", InverseBooleanConverter.class, null,
                MealPlanLight_.hasWarnings, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith,
                TableColumnInfo.checkColumnWith));
        columns.add(new TableColumnInfo(Words.EmptyString, "", DefaultObject2ObjectConverter.class,
                MEAL_PLAN_COLUMN.STATE, MealPlanLight_.state, TableColumnInfo.state2, TableColumnInfo.state2,
                TableColumnInfo.state2));
        // The name column uses 120 and Integer.MAX_VALUE as its widths, while the other columns
        // repeat a single width three times.
        columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, MEAL_PLAN_COLUMN.NAME,
                MealPlanLight_.name, 120, Integer.MAX_VALUE, 120));
        columns.add(new TableColumnInfo(Words.Period, "", PeriodConverter.class, MEAL_PLAN_COLUMN.PERIOD,
                MealPlanLight_.period, TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth,
                TableColumnInfo.periodColumnWidth));
        columns.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class, MEAL_PLAN_COLUMN.CUSTOMER,
                MealPlanLight_.customer, TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth,
                TableColumnInfo.customerCodeWidth));
        return columns;
    }
}
