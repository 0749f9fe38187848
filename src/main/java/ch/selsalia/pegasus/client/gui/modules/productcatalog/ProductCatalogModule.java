/*
 * Provides the product catalog overview screen: a table of ProductCatalogLight rows that can be
 * filtered, sorted and paged, with a row editor for creating and editing catalogs. The filter
 * chain built in createFilterChain reports each changed filter back through
 * getModuleSearchParameters. That method stores the value in one of the searchCriteria fields and
 * then rebuilds a full ProductCatalogSearchConfiguration from all of them, which is run by the
 * registered ProductCatalogSearchAlgorithm. remoteObjectLoaded fills the type and state combo
 * boxes, and loading and saving go through ProductCatalogModuleDataHandler. kill releases the
 * filter components, so createFilterChain must have run before kill or remoteObjectLoaded is
 * called.
 */
package ch.selsalia.pegasus.client.gui.modules.productcatalog;

import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.ProductCatalogTypeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.productcatalog.details.ProductsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.productcatalog.details.SettingsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.productcatalog.details.SettingsDetailsPanel2;
import ch.selsalia.pegasus.client.gui.modules.productcatalog.details.TemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.ProductCatalogSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ProductCatalogSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductCatalogSearchConfiguration.PRODUCT_CATALOG_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class ProductCatalogModule.
 */
@SuppressWarnings("rawtypes")
public class ProductCatalogModule extends
ScreenTableView<ProductCatalogLight, PRODUCT_CATALOG_COLUMN> implements Module {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Filter identifiers are given to the filter chain when the filters are registered. They come
     * back as the name argument of getModuleSearchParameters, where they are compared by reference
     * with ==.
     */
    private static final String FILTER_NAME = "name_filter";
    
    private static final String FILTER_CUSTOMER = "customer_filter";
    
    /**
     * createFilterChain passes the literal "period" rather than this constant; Java interns string
     * literals, so the == check in getModuleSearchParameters still matches.
     */
    private static final String FILTER_PERIOD = "period";
    
    private static final String FILTER_TYPE = "typeFilter";
    
    private static final String FILTER_STATE = "state";
    
    /** The search criteria1. */
    private String searchCriteria1 = null;
    
    /** The search criteria2. */
    private CustomerLight searchCriteria2 = null;
    
    /** The search criteria3. */
    private TitledPeriodEditor searchCriteria3 = null;
    
    /**
     * Selected catalog type; a String combo entry resets it to null, and the value is copied into
     * the search configuration as it is.
     */
    private ProductCatalogTypeE searchCriteria4 = null;
    
    /**
     * Selected modification state, set from a Node or a raw ModificationStateE and cleared to null
     * by a String entry.
     */
    private ModificationStateE searchCriteria5 = null;
    
    /**
     * Created in createFilterChain, filled with enum values in remoteObjectLoaded and released in
     * kill; both stay null until createFilterChain has run.
     */
    private ComboBox typeCombo, stateCombo;
    
    /**
     * Period editor returned by the filter chain; a reset unchecks its checkbox and kill releases
     * it.
     */
    private TitledPeriodEditor periodEditor;
    
    /**
     * Instantiates a new product catalog module.
     */
    public ProductCatalogModule() {
        super(ProductCatalogLight.class);
        this.isSynchronSearch = false;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#kill()
     */
    @Override
    public void kill() {
        // The guard makes every kill call after the first return at once, before reaching the
        // components that the first call set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        // periodEditor, typeCombo and stateCombo are used without null checks, so
        // createFilterChain must have run; only the period value received from the filter chain
        // may be absent.
        periodEditor.kill();
        if (searchCriteria3 != null) {
            searchCriteria3.kill();
        }
        typeCombo.kill();
        stateCombo.kill();
        // Clearing the references releases the killed components from this module.
        periodEditor = null;
        searchCriteria3 = null;
        typeCombo = null;
        stateCombo = null;
    }
    
    /**
     * Checks if is smart screen allowed.
     * 
     * @param screen
     *            the screen
     * @param model
     *            the model
     * @return true, if is smart screen allowed
     */
    @Override
    @SuppressWarnings({ "unchecked" })
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<ProductCatalogLight> model) {
        // The print action has its own rule; every other screen is allowed as soon as a row model
        // is given.
        if (screen.getInvokingName().equals(ProductCatalogAccess.PRINT_PRODUCT_CATALOG.getIdentifier())) {
            // Like the fallback branch below, printing needs a selected row.
            if (model == null) {
                return false;
            }
            ProductCatalogLight catalog = (ProductCatalogLight) model.getNode().getValue();
            // Passing false asks for the rights of an existing row, matching the isAddRow argument
            // that the row editor factory passes.
            RDProvider provider = this.createProvider(false);
            boolean printAnyWay = provider.isWritable(ProductCatalogAccess.PRINT_CATALOG_ANYWAY);
            if (printAnyWay) {
                return true;
            } else {
                // A null releasedForPrinting flag counts as not released, because only
                // Boolean.TRUE passes this check.
                return Boolean.TRUE.equals(catalog.getReleasedForPrinting());
            }
        } else {
            return model != null;
        }
    }
    
    @Override
    public AccessDefinitionComplete getInvoker() {
        return ProductCatalogAccess.MODULE_PRODUCT_CATALOG;
    }
    
    @Override
    public Object getValidationAttributes(RowPanel<ProductCatalogLight> p) {
        return null;
    }
    
    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }
    
    @Override
    public void redo() {
        
    }
    
    @Override
    public void undo() {
        
    }
    
    @Override
    protected IDataHandler getModuleDataHandler() {
        // A new handler is created on each call, bound to the current loadingId and to this view.
        return new ProductCatalogModuleDataHandler(this.loadingId, this);
    }
    
    @Override
    protected RowEditorFactory<ProductCatalogLight> getRowEditorFactory() {
        // Each call builds a fresh editor for one row model. Rights come from createProvider with
        // the row's add flag, so a new row and an existing row can get different rights.
        return new RowEditorFactory<ProductCatalogLight>() {
            
            @Override
            public RowEditor<ProductCatalogLight> getRowEditor(RowModel<ProductCatalogLight> model) {
                RowEditor<ProductCatalogLight> rowEditor = new MessageProvidedRowEditor<ProductCatalogLight>(model,
                        Words.RemoveEmptyEntriesBeforeSave);
                RDProvider p = ProductCatalogModule.this.createProvider(model.isAddRow());
                
                TemplateDetailsPanel templatePanel = null;
                
                SettingsDetailsPanel settingsPanel = new SettingsDetailsPanel(rowEditor, p);
                // The second settings panel and the products panel are built with references to
                // the panels created before them, so this order of construction is required.
                SettingsDetailsPanel2 settingsPanel2 = new SettingsDetailsPanel2(rowEditor, p, settingsPanel);
                CombinedDetailsParagraph detailsParagraph = new CombinedDetailsParagraph();
                // Both settings panels share one grid row at a weight of 0.5 each, so together
                // they make up the full weight of 1.0.
                detailsParagraph.add(settingsPanel, new TableLayoutConstraint(0, 0, 0.5, 0.0));
                detailsParagraph.add(settingsPanel2, new TableLayoutConstraint(1, 0, 0.5, 0.0));
                
                ProductsDetailsPanel productsPanel = new ProductsDetailsPanel(rowEditor, p, settingsPanel,
                        settingsPanel2);
                // A new catalog gets a template panel on row 0, which moves the details to row 1
                // and the products to row 2; an existing catalog starts with the details on row 0.
                if (model.isAddRow()) {
                    templatePanel = new TemplateDetailsPanel(rowEditor, p);
                    rowEditor.add(templatePanel, new TableLayoutConstraint(0, 0, 1.0, 0.0));
                    rowEditor.add(detailsParagraph, new TableLayoutConstraint(0, 1, 1.0, 0.0));
                    rowEditor.add(productsPanel, new TableLayoutConstraint(0, 2, 1.0, 0.0));
                    // The template panel is queued first, so for new rows it comes before the
                    // settings panels in the focus order.
                    rowEditor.addToFocusQueue(templatePanel);
                } else {
                    rowEditor.add(detailsParagraph, new TableLayoutConstraint(0, 0, 1.0, 0.0));
                    rowEditor.add(productsPanel, new TableLayoutConstraint(0, 1, 1.0, 0.0));
                }
                
                rowEditor.addToFocusQueue(settingsPanel);
                rowEditor.addToFocusQueue(settingsPanel2);
                rowEditor.addToFocusQueue(productsPanel);
                
                // Called only after every panel has been added and queued, and before the editor
                // is attached to the table.
                rowEditor.allInstalled();
                rowEditor.setVisibleContainer(ProductCatalogModule.this.getTable());
                
                return rowEditor;
            }
            
        };
    }
    
    @Override
    protected void createFilterChain(long id) {
        // The name field also takes catalog numbers, because getModuleSearchParameters tries to
        // parse its text as an integer.
        filterChain.addSearchField(FILTER_NAME, Words.NameOrNumber, "");
        // The combos are kept in fields because remoteObjectLoaded fills their values later and
        // kill releases them.
        stateCombo = new ComboBox(null, null, ConverterRegistry.getConverter(ModificationStateEConverter.class));
        filterChain.addSelectionComboBox(stateCombo, 90, FILTER_STATE, Words.State, Words.All);
        filterChain.addCustomerSearchField(FILTER_CUSTOMER);
        typeCombo = new ComboBox(null, null, ConverterRegistry.getConverter(ProductCatalogTypeConverter.class));
        filterChain.addSelectionComboBox(typeCombo, 100, FILTER_TYPE, Words.Type, Words.All);
        
        // Both period bounds start at the current date, each built as a java.sql.Date from the
        // current millisecond time.
        periodEditor = filterChain.addPeriodSelection("period", new java.sql.Date(System.currentTimeMillis()),
                new java.sql.Date(System.currentTimeMillis()), "", true);
        // The period filter gets a checkbox, which a reset in getModuleSearchParameters unchecks
        // again.
        periodEditor.setCheckBoxEnabled();
        filterChain.addResetButton();
    }
    
    @Override
    @SuppressWarnings({ "unchecked" })
    public ASearchConfiguration<ProductCatalogLight, PRODUCT_CATALOG_COLUMN> getModuleSearchParameters(Object name,
            Object value, boolean isReset,
            boolean getEmptyConfig, Component source) {
        // A reset clears every criterion and unchecks the period checkbox, so the configuration
        // built below carries no filters.
        if (isReset) {
            this.searchCriteria1 = null;
            this.searchCriteria2 = null;
            this.searchCriteria3 = null;
            this.searchCriteria4 = null;
            this.searchCriteria5 = null;
            if (periodEditor != null) {
                periodEditor.setCheckBoxChecked(false);
            }
        } else {
            // Only the criterion matching name changes, but the configuration is still rebuilt
            // from all stored criteria, so earlier filters stay in effect.
            if (name == FILTER_NAME) {
                this.searchCriteria1 = (String) value;
            } else if (name == FILTER_CUSTOMER) {
                // Any value that is not a CustomerLight, such as a cleared field, removes the
                // customer filter.
                if (value instanceof CustomerLight) {
                    this.searchCriteria2 = (CustomerLight) value;
                } else {
                    this.searchCriteria2 = null;
                }
            } else if (name == FILTER_PERIOD) {
                this.searchCriteria3 = (TitledPeriodEditor) value;
            } else if (name == FILTER_TYPE) {
                // Combo entries arrive as Nodes that wrap the enum, and a String entry clears the
                // filter. Any other kind of value leaves the previous type unchanged.
                if (value instanceof Node) {
                    searchCriteria4 = (ProductCatalogTypeE) ((Node) value).getValue();
                } else if (value instanceof String) {
                    searchCriteria4 = null;
                }
            } else if (name == FILTER_STATE) {
                // The state filter accepts a String (which clears it), a raw enum, or a Node that
                // wraps the enum; any other type keeps the previous state.
                if (value instanceof String) {
                    searchCriteria5 = null;
                } else if (value instanceof ModificationStateE) {
                    searchCriteria5 = (ModificationStateE) value;
                    
                } else if (value instanceof Node) {
                    searchCriteria5 = (ModificationStateE) ((Node) value).getValue();
                }
            }
        }
        ProductCatalogSearchConfiguration c = new ProductCatalogSearchConfiguration();
        c.setNumResults(this.numberOfShownResults);
        try {
            // The name text is also tried as a catalog number. "42" sets number 42 and name "42",
            // while "abc" or null text throws NumberFormatException and leaves the number unset;
            // the name is set in every case.
            int number = Integer.valueOf(searchCriteria1);
            c.setNumber(number);
        } catch (NumberFormatException e) {
            // not a number: search by name only
        }
        c.setName(this.searchCriteria1);
        c.setCustomer(this.searchCriteria2);
        c.setType(searchCriteria4);
        c.setState(searchCriteria5);
        // The period is applied only when a period editor value has been received, and a reset
        // drops it.
        if (this.searchCriteria3 != null) {
            PeriodComplete p = new PeriodComplete(this.searchCriteria3.getStartDate(), this.searchCriteria3.getEndDate());
            c.setPeriod(p);
        }
        
        // The sort column is set only when one has been chosen, while the direction is always set
        // from isAsc.
        if (this.currentColumnAttribute != null) {
            c.setSortColumn(this.currentColumnAttribute);
        }
        if (this.isAsc) {
            c.setSortDirection(ch.selsalia.pegasus.server.core.search.SortDirection.ASCENDING);
        } else {
            c.setSortDirection(ch.selsalia.pegasus.server.core.search.SortDirection.DESCENDING);
        }
        // Only a request from the pagination control keeps its page, reduced by one, so current
        // page 3 becomes page number 2. Any other source, such as a filter change, restarts at
        // page 0.
        if (source == this.pagination) {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        
        // Clamps the result, so a current page of 0, which gives -1, still asks for page 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        
        return c;
    }
    
    @Override
    public SearchAlgorithm<ProductCatalogLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(ProductCatalogSearchAlgorithm.class);
    }
    
    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Columns are listed in display order. Each binds a header, a converter, a sort column and
        // a ProductCatalogLight attribute, followed by three width values.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Number, "", IntegerConverter.class, PRODUCT_CATALOG_COLUMN.NUMBER,
                ProductCatalogLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
        columns.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class, PRODUCT_CATALOG_COLUMN.STATE,
                ProductCatalogLight_.state, TableColumnInfo.state2, TableColumnInfo.state2, TableColumnInfo.state2));
        // The name column's middle width is Integer.MAX_VALUE, while the customer and type columns
        // use fixed values of 80 and 120.
        columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, PRODUCT_CATALOG_COLUMN.NAME,
                ProductCatalogLight_.title, 120, Integer.MAX_VALUE, 120));
        columns.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class, PRODUCT_CATALOG_COLUMN.CUSTOMER,
                ProductCatalogLight_.customer, 80, 80, 80));
        columns.add(new TableColumnInfo(Words.Type, "", ProductCatalogTypeConverter.class, PRODUCT_CATALOG_COLUMN.TYPE,
                ProductCatalogLight_.catalogType, 120, 120, 120));
        // The validity column sorts by START_DATE but is bound to the "startDate-endDate" string
        // instead of a metamodel attribute.
        columns.add(new TableColumnInfo(Words.Validity, "", DateConverter.class, PRODUCT_CATALOG_COLUMN.START_DATE,
                "startDate-endDate", TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth,
                TableColumnInfo.periodColumnWidth));
        return columns;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#remoteObjectLoaded(ch.selsalia.pegasus.client.node
     * .impls.Node)
     */
    @Override
    @SuppressWarnings("unchecked")
    public void remoteObjectLoaded(Node<?> searchResult) {
        // Each time results load, both combos are rebuilt from their enum's affix list with an All
        // entry added last. Both combos must already exist, so createFilterChain must have run
        // first.
        typeCombo.refreshPossibleValues(NodeToolkit.getAffixList(ProductCatalogTypeE.class));
        typeCombo.addItem(Words.All);
        stateCombo.refreshPossibleValues(NodeToolkit.getAffixList(ModificationStateE.class));
        stateCombo.addItem(Words.All);
        super.remoteObjectLoaded(searchResult);
    }
    
    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The default sort is written as the NUMBER column's string form and the flag true, joined
        // by "<>".
        c.addProperty("sortedColumn", String.valueOf(PRODUCT_CATALOG_COLUMN.NUMBER) + "<>true");
        return c;
    }
}
