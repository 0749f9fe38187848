/*
 * Shows service products in a paged, sortable table with filters for number or name, customer,
 * validity period and modification state. createFilterChain builds the filter controls, and each
 * filter change calls getModuleSearchParameters. That method stores the changed value in a field
 * and then builds a new search configuration from every stored filter, plus the current sort and
 * page. The row editor factory lays out a different set of details panels depending on whether the
 * row is new and on the NoPro company setting. kill releases the two filter widgets held in
 * fields, so it assumes createFilterChain has already run.
 */
package ch.selsalia.pegasus.client.gui.modules.serviceproduct;

import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.serviceproduct.details.RecipeDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.serviceproduct.details.ServiceProductSpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.serviceproduct.details.TaxDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.serviceproduct.details.TemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.serviceproduct.details.VariantDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.serviceproduct.details.VariantSpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table.SmartIconConfiguration;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.VariantMessageProvidedRowEditor;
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
import ch.selsalia.pegasus.client.search.impls.remote.ServiceProductSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceProductAccess;
import ch.selsalia.pegasus.server.core.dtos.search.AProductSearchConfiguration.PRODUCT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.AServiceProductSearchConfiguration.SERVICE_PRODUCT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.ServiceProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ServiceProductModule extends ScreenTableView<ServiceProductComplete, SERVICE_PRODUCT_COLUMN> implements Module {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * The filter keys are compared with == in getModuleSearchParameters, so the filter chain must
     * pass back the same String instances registered in createFilterChain.
     */
    private static final String FILTER_PRODUCTNAME = "ProductName";
    private static final String FILTER_CUSTOMER = "Customer";
    private static final String FILTER_STATE = "State";
    private static final String FILTER_PERIOD = "Period";
    
    private ComboBox stateCombo;
    
    /**
     * Last value of each filter, kept between calls because each call changes only one filter
     * while the search configuration needs all of them.
     */
    private String filterName;
    private CustomerLight filterCustomer;
    private ModificationStateE filterState;
    private PeriodComplete filterPeriod;
    
    /**
     * Kept so that a reset can uncheck its checkbox.
     */
    private TitledPeriodEditor periodChooser;
    
    public ServiceProductModule() {
        super(ServiceProductComplete.class);
        isSynchronSearch = false;
    }
    
    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns here before touching the fields that the
        // first call set to null.
        if (super.isKilled()) {
            return;
        }
        super.kill();
        stateCombo.kill();
        periodChooser.kill();
        this.stateCombo = null;
        this.periodChooser = null;
    }
    
    @Override
    public AccessDefinitionComplete getInvoker() {
        return ServiceProductAccess.MODULE_SERVICE_PRODUCT;
    }
    
    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // Default sort uses the product number column, so a fresh module lists products by number.
        c.addProperty("sortedColumn", PRODUCT_COLUMN.NUMBER + "<>true");
        // Sets the same default period that createFilterChain preselects in the period editor.
        c.addProperty(FILTER_PERIOD, FilterChainConfiguration.getDefaultSearchPeriodString());
        return c;
    }
    
    @Override
    protected void createFilterChain(long id) {
        filterChain.addSearchField(FILTER_PRODUCTNAME, Words.NumberOrName, "");
        filterChain.addCustomerSearchField(FILTER_CUSTOMER);
        PeriodComplete defaultPeriod = FilterChainConfiguration.getDefaultSearchPeriod();
        periodChooser = filterChain.addPeriodSelection(FILTER_PERIOD, defaultPeriod.getStartDate(),
                defaultPeriod.getEndDate(), "", true);
        // The period filter can be switched off with its checkbox, and a reset unchecks it again.
        periodChooser.setCheckBoxEnabled();
        stateCombo = ComboBoxFactory.getModificationStateComboBox(true);
        // Any selection that is not a ModificationStateE, such as the All entry, becomes a null
        // state in getModuleSearchParameters and therefore means no state filter.
        filterChain.addSelectionComboBox(stateCombo, 90, FILTER_STATE, Words.State, Words.All);
        filterChain.addResetButton();
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public ASearchConfiguration<ServiceProductComplete, SERVICE_PRODUCT_COLUMN> getModuleSearchParameters(final Object name,
            final Object value, final boolean isReset, final boolean getEmptyConfig, final Component source) {
        
        // A reset clears all four stored filters at once, so the configuration built below carries
        // no filter at all.
        if (isReset) {
            filterName = null;
            filterCustomer = null;
            filterState = null;
            filterPeriod = null;
            
            periodChooser.setCheckBoxChecked(false);
        } else if (name == FILTER_PRODUCTNAME) {
            filterName = (String) value;
        } else if (name == FILTER_CUSTOMER) {
            // A null value, typed text or any other non-CustomerLight value clears the customer
            // filter instead of failing on a cast.
            if (value instanceof CustomerLight) {
                filterCustomer = (CustomerLight) value;
            } else {
                filterCustomer = null;
            }
        } else if (name == FILTER_STATE) {
            if (value instanceof ModificationStateE) {
                filterState = (ModificationStateE) value;
            } else {
                filterState = null;
            }
        } else if (name == FILTER_PERIOD) {
            // For this key the value is the editor itself, not a period. Its dates are copied into
            // a new PeriodComplete, so the configuration does not hold the editor.
            TitledPeriodEditor editor = (TitledPeriodEditor) value;
            PeriodComplete per = new PeriodComplete();
            per.setStartDate(editor.getStartDate());
            per.setEndDate(editor.getEndDate());
            filterPeriod = per;
        }
        // Built anew on every call from the stored fields, which is how filters set by earlier
        // calls stay in effect.
        ServiceProductSearchConfiguration c = new ServiceProductSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setCustomer(filterCustomer);
        c.setState(filterState);
        c.setPeriod(filterPeriod);
        
        // the search text is either a product number or a name
        String v = filterName;
        // The text is trimmed only for number parsing. For example, " 42 " becomes number 42 with
        // no name, while "Soup 4" or an overflowing "99999999999" throws NumberFormatException and
        // is searched as the untrimmed name. "-3" parses as number -3.
        if (v != null) {
            try {
                Integer number = Integer.valueOf(v.trim());
                c.setNumber(number);
                c.setName(null);
            } catch (NumberFormatException e) {
                c.setNumber(null);
                c.setName(v);
            }
        }
        // Turns an empty search text into no name filter. Whitespace-only text such as "  " is not
        // cleared here, because isEmpty checks the untrimmed string.
        if (c.getName() != null && c.getName().isEmpty()) {
            c.setName(null);
        }
        // The sort column is set only after the user has chosen one; otherwise the configuration
        // keeps its own default.
        if (this.currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        
        // Pagination counts pages from 1 and the configuration from 0, so page 3 becomes 2. Any
        // other source, such as a filter change, jumps back to the first page.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        
        // Clamps the page number when the pagination reports page 0, which would otherwise give
        // -1.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        
        // Raw cast to the declared return type, which is why the method suppresses the rawtypes
        // and unchecked warnings.
        return (ASearchConfiguration) c;
    }
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
    }
    
    @Override
    public SearchAlgorithm<ServiceProductComplete> getSearchAlgorithm() {
        // Uses the instance held by the shared registry rather than creating a new algorithm.
        return SearchAlgorithmRegistry.getSearchAlgorithm(ServiceProductSearchAlgorithm.class);
    }
    
    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<ServiceProductComplete> model) {
        // Smart screens are disabled for every row and screen, whatever the model holds.
        return false;
    }
    
    @Override
    protected SmartIconConfiguration getPossibleSmartIcons() {
        return SmartIconConfiguration.TWO;
    }
    
    @Override
    protected RowEditorFactory<ServiceProductComplete> getRowEditorFactory() {
        // Builds a new editor with fresh panels for each row model that is opened.
        return new RowEditorFactory<ServiceProductComplete>() {
            
            @SuppressWarnings("rawtypes")
            @Override
            public RowEditor<ServiceProductComplete> getRowEditor(final RowModel<ServiceProductComplete> model) {
                RowEditor<ServiceProductComplete> rowEditor = new VariantMessageProvidedRowEditor<ServiceProductComplete>(
                        model, "");
                
                // The NoPro setting is read from the system settings each time an editor is
                // created, so a changed setting affects the next editor opened.
                SystemSettingsComplete settings = NodeToolkit
                        .getAffixClass(SystemSettingsComplete.class).getValue();
                boolean isNoPro = CompanyUtil.isNoPro(settings);
                
                // The provider depends on whether the row is new, and it is passed to every panel.
                RDProvider provider = createProvider(model.isAddRow());
                
                ServiceProductSpecificationDetailsPanel spDetailsPanel = new ServiceProductSpecificationDetailsPanel(
                        rowEditor, provider);
                // Stays null for a new row in NoPro mode, because neither a template panel nor a
                // variant panel is shown there.
                DefaultDetailsPanel<ServiceProductComplete> templateOrVariantPanel = null;
                CombinedDetailsParagraph combinedParagraph = new CombinedDetailsParagraph();
                VariantSpecificationDetailsPanel variantSpecPanel = new VariantSpecificationDetailsPanel(rowEditor,
                        provider);
                TaxDetailsPanel taxPanel = new TaxDetailsPanel(rowEditor, provider);
                // Always created, but added to the editor only for existing rows in NoPro mode.
                RecipeDetailsPanel recipePanel = new RecipeDetailsPanel(rowEditor, provider);
                
                // Resulting layout. A new row gets the template panel in row 0 and the
                // specification in row 1, or only the specification in row 0 in NoPro mode. An
                // existing row gets the specification in row 0 and the variants in row 1. The
                // combined paragraph always takes row 2.
                if (model.isAddRow()) {
                    if (!isNoPro) {
                        templateOrVariantPanel = new TemplateDetailsPanel(rowEditor, provider);
                        rowEditor.add(templateOrVariantPanel, new TableLayoutConstraint(0, 0, 1.0, 1.0));
                        rowEditor.add(spDetailsPanel, new TableLayoutConstraint(0, 1, 1.0, 1.0));
                    } else {
                        rowEditor.add(spDetailsPanel, new TableLayoutConstraint(0, 0, 1.0, 1.0));
                    }
                } else {
                    templateOrVariantPanel = new VariantDetailsPanel(rowEditor, provider);
                    ((VariantMessageProvidedRowEditor) rowEditor).setVariantPanel(templateOrVariantPanel);
                    rowEditor.add(spDetailsPanel, new TableLayoutConstraint(0, 0, 1.0, 1.0));
                    rowEditor.add(templateOrVariantPanel, new TableLayoutConstraint(0, 1, 1.0, 1.0));
                }
                
                // The variant specification and tax panels sit side by side, each taking half of
                // the paragraph's width.
                combinedParagraph.add(variantSpecPanel, new TableLayoutConstraint(0, 0, 0.5, 1.0));
                combinedParagraph.add(taxPanel, new TableLayoutConstraint(1, 0, 0.5, 1.0));
                rowEditor.add(combinedParagraph, new TableLayoutConstraint(0, 2, 1.0, 1.0));
                if (!model.isAddRow() && isNoPro) {
                    rowEditor.add(recipePanel, new TableLayoutConstraint(0, 3, 1.0, 1.0));
                }
                
                // Sets the focus order across the panels. The specification and recipe panels are
                // not queued.
                rowEditor.addToFocusQueue(templateOrVariantPanel);
                rowEditor.addToFocusQueue(variantSpecPanel);
                rowEditor.addToFocusQueue(taxPanel);
                
                // Called only after every panel is added and the focus queue is set.
                rowEditor.allInstalled();
                rowEditor.setVisibleContainer(getTable());
                
                return rowEditor;
            }
        };
    }
    
    @Override
    protected IDataHandler getModuleDataHandler() {
        // Each call creates a new handler bound to the current loadingId and this module.
        return new ServiceProductModuleDataHandler(loadingId, this);
    }
    
    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Columns appear in the order they are added. Columns with a "#currentVariant-" path read
        // the product's current variant, while the others read attributes of the product itself.
        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
        info.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, SERVICE_PRODUCT_COLUMN.NUMBER,
                ServiceProductComplete_.number, TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
        info.add(new TableColumnInfo(Words.EmptyString, "", DefaultObject2ObjectConverter.class,
                SERVICE_PRODUCT_COLUMN.STATE, "#currentVariant-state", TableColumnInfo.state2,
                TableColumnInfo.state2, TableColumnInfo.state2));
        // The only column given Integer.MAX_VALUE as a width value, so it can take up the spare
        // width.
        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, SERVICE_PRODUCT_COLUMN.NAME,
                "#currentVariant-name", 100, Integer.MAX_VALUE, 100));
        info.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class, SERVICE_PRODUCT_COLUMN.CUSTOMER,
                ServiceProductComplete_.customer, 80, 80, 80));
        // Unlike the other columns, it is given no SERVICE_PRODUCT_COLUMN, only the path to the
        // current variant's sales price.
        info.add(new TableColumnInfo(Words.Price, "", PriceConverter3.class, null, "#currentVariant-salesPrice",
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
        info.add(new TableColumnInfo(Words.Validity, "", PeriodConverter.class, SERVICE_PRODUCT_COLUMN.PERIOD,
                ServiceProductComplete_.period, TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth,
                TableColumnInfo.periodColumnWidth));
        return info;
    }
}
