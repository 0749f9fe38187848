/*
 * Builds the grouped product check-in overview screen: a filterable, sortable, paged table of
 * check-in groups whose rows open an editor with a specification panel above a component panel.
 * The filters created in createFilterChain report changes to getModuleSearchParameters, which
 * stores the latest value of each filter in fields and combines all of them with the sort column,
 * direction and page into a fresh search configuration. Searches go through the registered remote
 * check-in search algorithm with isSynchronSearch turned off. Loading, reloading, creating and
 * saving groups are handled by ProductGroupStockCheckinModuleDataHandler, and the department combo
 * box is refilled once remote data arrive.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.product;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.checkin.product.details.ComponentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.checkin.product.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ProductStoreCheckinSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ProductStockCheckinGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductStockCheckinGroupSearchConfiguration.PRODUCT_STOCK_CHECK_IN_GROUP_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckinGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ProductGroupStockCheckinModule extends
    ScreenTableView<ProductStockCheckinGroupLight, PRODUCT_STOCK_CHECK_IN_GROUP_COLUMN> implements Module {

    private static final long serialVersionUID = 1L;

    /**
     * Filter names are compared by reference in getModuleSearchParameters, so filter callbacks
     * must pass these same constants back as the name.
     */
    private static final String FILTER_NUMBER_NAME = "number_name_filter";

    private static final String FILTER_DATE = "date_filter";

    private static final String FILTER_DEPARTMENT = "department_filter";

    /**
     * Last text typed into the name-or-number field; null initially and after a reset.
     */
    private String searchCriteria1 = null;

    /**
     * Last check-in period chosen in the date filter; null until that filter fires and again after
     * a reset.
     */
    private PeriodComplete searchCriteria2 = null;

    /**
     * Last selected department; null means no department restriction, which is also the result
     * when the All entry is selected.
     */
    private CostCenterComplete searchCriteria4;

    /**
     * Created in createFilterChain, filled in remoteObjectLoaded and released and nulled in kill.
     */
    private ComboBox departments;

    private TitledPeriodEditor period;

    public ProductGroupStockCheckinModule() {
        super(ProductStockCheckinGroupLight.class);
        isSynchronSearch = false;
    }

    /**
     *
     * {@inheritDoc}
     *
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#kill()
     */
    @Override
    public void kill() {
        // Without this guard a second kill would dereference the period and departments fields
        // that the first call set to null.
        if (isKilled()) {
            return;
        }
        // The base view is torn down first, and only then are the two filter widgets this class
        // created released.
        super.kill();
        this.period.kill();
        this.period = null;
        this.departments.kill();
        this.departments = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return ProductGroupCheckInAccess.MODULE_PRODUCT_CHECK_IN_GROUPED;
    }

    public ProductGroupStockCheckinModuleDataHandler getDataHandler() {
        // The cast holds because getModuleDataHandler is what installs the handler in the table
        // model, and it always creates this type.
        return (ProductGroupStockCheckinModuleDataHandler) this.getTable().getModel().getDataHandler();
    }

    public boolean isChargeBased() {
        return true;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // Default sort is on the NUMBER column with the flag true, written as the column name and
        // flag joined by "<>"; the column constant is taken from the general stock check-in search
        // configuration.
        c.addProperty(
            "sortedColumn",
            StockCheckinGroupSearchConfiguration.STOCK_CHECK_IN_GROUP_COLUMN.NUMBER
                .toString()
                + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        this.filterChain.addSearchField(FILTER_NUMBER_NAME, Words.NameOrNumber, "");
        // The combo box starts without values; remoteObjectLoaded fills it with cost centers plus
        // the All entry.
        this.departments = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
        this.filterChain.addSelectionComboBox(this.departments, FILTER_DEPARTMENT, Words.Department, Words.All);
        // The period filter opens on the default search period; its checkbox is enabled here and
        // is unchecked again by a reset.
        PeriodComplete defaultPeriod = FilterChainConfiguration.getDefaultSearchPeriod();
        this.period =
                this.filterChain.addPeriodSelection(FILTER_DATE, defaultPeriod.getStartDate(),
                    defaultPeriod.getEndDate(),
                    null, true);
        this.period.setCheckBoxEnabled();

        this.filterChain.addResetButton();
    }



    /**
     * Called for each filter change or reset; it updates at most one stored criterion and then
     * builds the configuration from all stored criteria, so earlier filter choices stay in effect.
     */
    @Override
    public ASearchConfiguration<ProductStockCheckinGroupLight, PRODUCT_STOCK_CHECK_IN_GROUP_COLUMN> getModuleSearchParameters(
        final Object name, final Object value, final boolean isReset,
        final boolean getEmptyConfig, final Component source) {
        if (isReset) {
            this.searchCriteria1 = null;
            this.searchCriteria2 = null;
            this.searchCriteria4 = null;
            this.period.setCheckBoxChecked(false);
        } else {
            // Identity comparison against the constants, not equals; this only matches when the
            // same constant is passed back.
            if (name == FILTER_DATE) {
                // For the date filter the value is the period editor itself, so its current start
                // and end are copied into a new PeriodComplete.
                TitledPeriodEditor ed = (TitledPeriodEditor) value;
                PeriodComplete per = new PeriodComplete();
                per.setStartDate(ed.getStartDate());
                per.setEndDate(ed.getEndDate());
                this.searchCriteria2 = per;
            } else if (name == FILTER_NUMBER_NAME) {
                this.searchCriteria1 = (String) value;
            } else if (name == FILTER_DEPARTMENT) {
                // A department can arrive either as the DTO or as a Node wrapping it; any other
                // value, such as the All entry, clears the restriction.
                if (value instanceof CostCenterComplete) {
                    this.searchCriteria4 = (CostCenterComplete) value;
                } else if (value instanceof Node) {
                    this.searchCriteria4 = (CostCenterComplete) ((Node<? extends ADTO>) value).getValue();
                } else {
                    this.searchCriteria4 = null;
                }
            }
        }

        ProductStockCheckinGroupSearchConfiguration searchConfig = new ProductStockCheckinGroupSearchConfiguration();

        searchConfig.setNumResults(this.numberOfShownResults);
        String v = this.searchCriteria1;

        // The text is always sent as the name, and also as a number when its trimmed form parses:
        // " 42 " gives number 42 and name " 42 ", while "Milk" gives number null and name "Milk".
        if (v != null) {
            try {
                Integer number = Integer.valueOf(v.trim());
                searchConfig.setNumber(number);
                searchConfig.setName(v);
            } catch (NumberFormatException e) {
                searchConfig.setNumber(null);
                searchConfig.setName(v);
            }
        }
        searchConfig.setCheckinDate(this.searchCriteria2);
        searchConfig.setDepartment(this.searchCriteria4);

        // Without a clicked column, the sort column the configuration starts with is left
        // unchanged.
        if (this.currentColumnAttribute != null) {
            searchConfig.setSortColumn(this.currentColumnAttribute);
        }
        if (this.isAsc) {
            searchConfig.setSortDirection(SortDirection.ASCENDING);
        } else {
            searchConfig.setSortDirection(SortDirection.DESCENDING);
        }
        // The pagination control is one-based and the search is zero-based, so page 3 becomes page
        // number 2; a change from any other source restarts at the first page.
        if (source == this.pagination) {
            searchConfig.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            searchConfig.setPageNumber(0);
        }
        // Clamps the one-based conversion, so a current page of 0 would give -1 and ends up as 0.
        if (searchConfig.getPageNumber() < 0) {
            searchConfig.setPageNumber(0);
        }

        return (ASearchConfiguration) searchConfig;
    }

    @Override
    public void remoteObjectLoaded(Node node) {
        // The list is rebuilt from the cost centers, then All is appended and selected so the
        // filter starts with no department restriction; the base class runs only after that.
        this.departments.refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));

        this.departments.addItem(Words.All);
        this.departments.setSelectedItem(Words.All);
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<ProductStockCheckinGroupLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry
            .getSearchAlgorithm(ProductStoreCheckinSearchAlgorithm.class);
    }

    @Override
    public void redo() {

    }

    @Override
    public void undo() {

    }

    @Override
    public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
        final RowModel<ProductStockCheckinGroupLight> model) {
        // Smart screens are offered for any existing row model, whatever the screen definition is.
        return model != null;
    }

    @Override
    public boolean isDeletable(final RowModel<ProductStockCheckinGroupLight> model) {
        // Rows of this table can never be deleted.
        return false;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.NONE;
    }

    @Override
    protected RowEditorFactory<ProductStockCheckinGroupLight> getRowEditorFactory() {
        // Each row editor stacks the specification panel in row 0, with no vertical weight, over
        // the component panel in row 1, which takes all extra height. Both panels share one rights
        // provider created for the add-row or edit case, focus moves from specification to
        // components, and allInstalled is called only after both panels are added.
        return model -> {
            RowEditor<ProductStockCheckinGroupLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
            RDProvider provider = createProvider(model.isAddRow());
            SpecificationDetailsPanel specificationPanel = new SpecificationDetailsPanel(rowEditor, provider);
            ComponentDetailsPanel componentPanel = new ComponentDetailsPanel(rowEditor, provider);
            rowEditor.add(specificationPanel, new TableLayoutConstraint(0, 0, 1.0D, 0d));
            rowEditor.add(componentPanel, new TableLayoutConstraint(0, 1, 1.0D, 1d));
            rowEditor.addToFocusQueue(specificationPanel);
            rowEditor.addToFocusQueue(componentPanel);
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(this.getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // The handler is bound to this view's loadingId and to the view itself; getDataHandler
        // relies on this type.
        return new ProductGroupStockCheckinModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Four columns are built: number, name, department and check-in date. Each column pairs a
        // converter with its sort-column constant and its DTO attribute, and only the name column
        // has an unbounded upper width value.
        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
                ProductStockCheckinGroupSearchConfiguration.PRODUCT_STOCK_CHECK_IN_GROUP_COLUMN.NUMBER,
                ProductStockCheckinGroupLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
        columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
                ProductStockCheckinGroupSearchConfiguration.PRODUCT_STOCK_CHECK_IN_GROUP_COLUMN.NAME,
                ProductStockCheckinGroupLight_.name, 100, Integer.MAX_VALUE, 100));
        columns.add(new TableColumnInfo(Words.Department, "", CostCenterConverter.class,
                ProductStockCheckinGroupSearchConfiguration.PRODUCT_STOCK_CHECK_IN_GROUP_COLUMN.DEPARTMENT,
                ProductStockCheckinGroupLight_.costCenter, TableColumnInfo.costCenter, TableColumnInfo.costCenter,
                TableColumnInfo.costCenter));
        columns.add(new TableColumnInfo(Words.Date, "", DateConverter.class,
                ProductStockCheckinGroupSearchConfiguration.PRODUCT_STOCK_CHECK_IN_GROUP_COLUMN.DATE,
                ProductStockCheckinGroupLight_.checkinDate,
                TableColumnInfo.dateColumnWidth + TableColumnInfo.smartTwo,
                TableColumnInfo.dateColumnWidth + TableColumnInfo.smartTwo,
                TableColumnInfo.dateColumnWidth + TableColumnInfo.smartTwo));
        return columns;
    }
}
