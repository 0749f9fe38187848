/*
 * Provides the searchable table screen for grouped stock check-ins, with a filter bar and a detail
 * editor for each row. createFilterChain builds the filter widgets and keeps three of them in
 * fields; kill, remoteObjectLoaded and the reset branch of getModuleSearchParameters use those
 * fields, so createFilterChain must have run first. Each filter event reaches
 * getModuleSearchParameters, which stores the changed filter value in module state and then builds
 * a new StockCheckinGroupSearchConfiguration from all stored values. remoteObjectLoaded fills the
 * department and customs document type combo boxes. getRowEditorFactory and getTableColumnInfo
 * define how rows are edited and shown.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.article;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.CustomsDocumentListConverter;
import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.checkin.article.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.checkin.article.details.CheckinTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.checkin.article.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.StoreCheckinSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckInOutGroupSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckinGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckinGroupSearchConfiguration.STOCK_CHECK_IN_GROUP_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class GroupStockCheckinModule extends
        ScreenTableView<StockCheckinGroupLight, STOCK_CHECK_IN_GROUP_COLUMN> implements Module {

    private static final long serialVersionUID = 1L;

    /**
     * getModuleSearchParameters matches these keys with ==, so the filter chain has to pass back
     * these exact String instances; an equal but separate string would match no branch and change
     * no state.
     */
    private static final String FILTER_NUMBER_NAME_CUSDOCID = "number_name_customsDocumentId_filters";
    private static final String FILTER_DATE = "date_filter";
    private static final String FILTER_COSTCENTER = "costcenter";
    private static final String FILTER_CUSTOMS_DOC_TYPE = "customs_document_type";
    /**
     * These five fields hold the last value of each filter between calls. A single event updates
     * only one of them, so the configuration built afterwards still carries every other active
     * filter.
     */
    private String searchText = null;
    private StockCheckInOutGroupSearchTypeE searchType;
    private PeriodComplete checkinPeriod = null;
    private CostCenterComplete department;
    private CustomsDocumentTypeComplete customsDocumentType;
    /**
     * Created in createFilterChain, filled in remoteObjectLoaded and released in kill.
     */
    private ComboBox costCenters;
    private ComboBox customsDocumentTypes;
    private TitledPeriodEditor period;

    /**
     * Search module for the group stock checkin
     */
    public GroupStockCheckinModule() {
        super(StockCheckinGroupLight.class);
        // Turns off synchronous searching in the ScreenTableView base for this module.
        super.isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // Guards against a second kill: the widget fields are nulled below, so a repeated call
        // would otherwise throw NullPointerException.
        if (isKilled()) {
            return;
        }
        // The base class is torn down first, and then each widget this module owns is killed and
        // its reference dropped.
        super.kill();
        period.kill();
        period = null;
        costCenters.kill();
        costCenters = null;
        customsDocumentTypes.kill();
        customsDocumentTypes = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return GroupCheckInAccess.MODULE_CHECK_IN_GROUPED;
    }

    /**
     * The cast holds because getModuleDataHandler supplies a GroupStockCheckinModuleDataHandler
     * for this table's model.
     */
    public GroupStockCheckinModuleDataHandler getDataHandler() {
        return (GroupStockCheckinModuleDataHandler) getTable().getModel()
                .getDataHandler();
    }

    public boolean isChargeBased() {
        return true;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        // The property value joins the column name and true with "<>", giving for example
        // "NUMBER<>true", so the default sort is on the number column.
        FilterChainConfiguration c = new FilterChainConfiguration();
        c.addProperty("sortedColumn", (StockCheckinGroupSearchConfiguration
                .STOCK_CHECK_IN_GROUP_COLUMN.NUMBER + "<>" + true));
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        // The mini combo box lists the four search types, with ALL selected. The text field later
        // reports the chosen type through getSearchType.
        MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(StockCheckInOutGroupSearchTypeE.ALL);
        MiniComboBox mcomboBox = new MiniComboBox();
        mcomboBox.setVisible(true);
        mcomboBox.addItem(StockCheckInOutGroupSearchTypeE.ALL, mcbc.getPicture(StockCheckInOutGroupSearchTypeE.ALL));
        mcomboBox.addItem(StockCheckInOutGroupSearchTypeE.NAME, mcbc.getPicture(StockCheckInOutGroupSearchTypeE.NAME));
        mcomboBox.addItem(StockCheckInOutGroupSearchTypeE.NUMBER, mcbc
                .getPicture(StockCheckInOutGroupSearchTypeE.NUMBER));
        mcomboBox.addItem(StockCheckInOutGroupSearchTypeE.CUSTOMS_DOCUMENT_ID,
                mcbc.getPicture(StockCheckInOutGroupSearchTypeE.CUSTOMS_DOCUMENT_ID));
        mcomboBox.setSelectedItem(StockCheckInOutGroupSearchTypeE.ALL);
        // The search field starts with empty text and takes the mini combo box as its type
        // selector.
        filterChain.addConfigurableSearchField(FILTER_NUMBER_NAME_CUSDOCID, Words.NameOrNumber, "", mcomboBox);

        // Both constructor arguments are null here; the possible values only arrive in
        // remoteObjectLoaded.
        costCenters = new ComboBox(null, null, ConverterRegistry
                .getConverter(CostCenterConverter.class));
        filterChain.addSelectionComboBox(costCenters, FILTER_COSTCENTER, Words.Department, Words.All);

        PeriodComplete defaultPeriod = FilterChainConfiguration.getDefaultSearchPeriod();
        // The period picker starts at the default search period's bounds.
        period = filterChain.addPeriodSelection(FILTER_DATE, defaultPeriod.getStartDate(),
                defaultPeriod.getEndDate(), null, true);
        // Enables the picker's checkbox; a reset clears it again in getModuleSearchParameters.
        period.setCheckBoxEnabled();
        customsDocumentTypes = new ComboBox(null, null, ConverterRegistry
                .getConverter(CustomsDocumentTypeConverter.class));
        filterChain.addSelectionComboBox(customsDocumentTypes, FILTER_CUSTOMS_DOC_TYPE, Words.CustomsDocumentType,
                Words.All);
        filterChain.addResetButton();
    }

    /**
     * Set the parameters for the search
     */
    @SuppressWarnings("unchecked")
    @Override
    public ASearchConfiguration<StockCheckinGroupLight, STOCK_CHECK_IN_GROUP_COLUMN> getModuleSearchParameters(
            final Object name, final Object value, final boolean isReset,
            final boolean getEmptyConfig, final Component source) {
        // A reset clears all stored filters and unchecks the period box. With searchType null, the
        // configuration built below falls back to ALL.
        if (isReset) {
            searchText = null;
            checkinPeriod = null;
            department = null;
            customsDocumentType = null;
            searchType = null;
            period.setCheckBoxChecked(false);
        } else if (name == FILTER_DATE) {
            // Copies only the start and end dates from the editor into a new PeriodComplete, which
            // replaces any earlier period.
            TitledPeriodEditor editor = (TitledPeriodEditor) value;
            PeriodComplete newPeriod = new PeriodComplete();
            newPeriod.setStartDate(editor.getStartDate());
            newPeriod.setEndDate(editor.getEndDate());
            checkinPeriod = newPeriod;
        } else if (name == FILTER_NUMBER_NAME_CUSDOCID) {
            // Takes the search type from the source component rather than from value, so this
            // branch expects the ConfigurableSearchTextField itself as source.
            ConfigurableSearchTextField textfield = (ConfigurableSearchTextField) source;
            searchType = (StockCheckInOutGroupSearchTypeE) textfield.getSearchType();
            searchText = (String) value;
        } else if (name == FILTER_COSTCENTER) {
            // The selection can arrive as the DTO itself or as a Node wrapping it. Any other value
            // clears the department filter.
            if (value instanceof CostCenterComplete) {
                department = (CostCenterComplete) value;
            } else if (value instanceof Node) {
                department = (CostCenterComplete) ((Node) value).getValue();
            } else {
                department = null;
            }
        } else if (name == FILTER_CUSTOMS_DOC_TYPE) {
            // Same unwrapping as for the department: a DTO or a Node's value is kept, and anything
            // else clears the filter.
            if (value instanceof CustomsDocumentTypeComplete) {
                customsDocumentType = (CustomsDocumentTypeComplete) value;
            } else if (value instanceof Node) {
                customsDocumentType 
                		= (CustomsDocumentTypeComplete) ((Node) value).getValue();
            } else {
                customsDocumentType = null;
            }
        }
        // A new configuration is built on every call, so nothing is carried over from an earlier
        // search except the stored fields.
        StockCheckinGroupSearchConfiguration config 
        		= new StockCheckinGroupSearchConfiguration();
        config.setNumResults(numberOfShownResults);
        String text = searchText;
        // The same text goes to number, name and customs document id. Only the number depends on
        // parsing. For example, " 42 " trims to 42, while the name and id keep " 42 " untrimmed.
        // "abc", or "9999999999" (which overflows int), throws NumberFormatException and leaves
        // the number null.
        if (text != null) {
            try {
                Integer number = Integer.valueOf(text.trim());
                config.setNumber(number);
                config.setName(text);
                config.setCustomsDocumentId(text);
            } catch (NumberFormatException e) {
                config.setNumber(null);
                config.setName(text);
                config.setCustomsDocumentId(text);
            }
        }
        // No type chosen yet, or one cleared by reset, means a search across ALL fields.
        if (searchType == null) {
            config.setSearchType(StockCheckInOutGroupSearchTypeE.ALL);
        } else {
            config.setSearchType(searchType);
        }
        config.setCheckinDate(checkinPeriod);
        config.setDepartment(department);
        config.setCustomsDocumentType(customsDocumentType);
        // The sort column is set only when the table has one chosen; otherwise the configuration
        // keeps its own default.
        if (this.currentColumnAttribute != null) {
            config.setSortColumn(this.currentColumnAttribute);
        }
        if (this.isAsc) {
            config.setSortDirection(SortDirection.ASCENDING);
        } else {
            config.setSortDirection(SortDirection.DESCENDING);
        }
        // Pagination counts pages from 1 and the configuration counts from 0, so page 3 becomes 2.
        // Any other source, such as a filter change, restarts at page 0.
        if (source == pagination) {
            config.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            config.setPageNumber(0);
        }
        // Clamps a negative page number, for example current page 0 giving -1, to 0.
        if (config.getPageNumber() < 0) {
            config.setPageNumber(0);
        }
        // A raw cast is used to return the concrete configuration as the generic base type.
        return (ASearchConfiguration) config;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void remoteObjectLoaded(Node node) {
        // Replaces each combo box's values with the loaded cost centers, then appends an All entry
        // and selects it, so no department is preselected. The customs document types below are
        // handled the same way. The base class is notified only after both boxes are filled.
        costCenters.refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
        costCenters.addItem(Words.All);
        costCenters.setSelectedItem(Words.All);
        customsDocumentTypes.refreshPossibleValues(NodeToolkit.getAffixList(CustomsDocumentTypeComplete.class));
        customsDocumentTypes.addItem(Words.All);
        customsDocumentTypes.setSelectedItem(Words.All);

        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<StockCheckinGroupLight> getSearchAlgorithm() {
        // Searches run through the registered StoreCheckinSearchAlgorithm instance.
        return SearchAlgorithmRegistry.getSearchAlgorithm(StoreCheckinSearchAlgorithm.class);
    }

    /**
     * Undo and redo do nothing in this module.
     */
    @Override
    public void redo() {}

    @Override
    public void undo() {}

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
            RowModel<StockCheckinGroupLight> model) {
        // Smart screens are allowed for any row that has a model, whatever the screen.
        return model != null;
    }

    @Override
    public boolean isDeletable(RowModel<StockCheckinGroupLight> model) {
        // Rows can never be deleted from this screen.
        return false;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.NONE;
    }

    @SuppressWarnings("unchecked")
	@Override
    protected RowEditorFactory<StockCheckinGroupLight> getRowEditorFactory() {
        // Each call to getRowEditor builds a new editor and new panels for the given row model.
        return new RowEditorFactory<StockCheckinGroupLight>() {

            @Override
            public RowEditor<StockCheckinGroupLight> getRowEditor(RowModel<StockCheckinGroupLight> model) {
                RowEditor<StockCheckinGroupLight> rowEditor = new MessageProvidedRowEditor<StockCheckinGroupLight>(
                        model, "");
                // The panels' right-dependent provider depends on whether the row is the add row.
                RDProvider provider = createProvider(model.isAddRow());

                CheckinTemplateDetailsPanel templateDetails
                		= new CheckinTemplateDetailsPanel(rowEditor, provider);
                SpecificationDetailsPanel specificationDetails 
                		= new SpecificationDetailsPanel(rowEditor, provider);
                ArticleDetailsPanel articleDetails = new ArticleDetailsPanel(rowEditor, provider);

                // The add row shows three panels: template at layout row 0, specification at 1 and
                // article at 2. The template panel is not in the focus queue, so focus goes to
                // specification and then article.
                if (model.isAddRow()) {
                    rowEditor.add(templateDetails, 
                    		new TableLayoutConstraint(0, 0, 1.0, 1.0));
                    rowEditor.add(articleDetails, 
                    		new TableLayoutConstraint(0, 2, 1.0, 1.0));
                    rowEditor.add(specificationDetails, 
                    		new TableLayoutConstraint(0, 1, 1.0, 1.0));
                    rowEditor.addToFocusQueue(specificationDetails);
                    rowEditor.addToFocusQueue(articleDetails);
                    rowEditor.allInstalled();
                    rowEditor.setVisibleContainer(getTable());
                } else {
                    rowEditor.add(specificationDetails, 
                    		new TableLayoutConstraint(0, 0, 1.0, 1.0));
                    rowEditor.add(articleDetails, 
                    		new TableLayoutConstraint(0, 1, 1.0, 1.0));
                    rowEditor.addToFocusQueue(specificationDetails);
                    rowEditor.addToFocusQueue(articleDetails);
                    rowEditor.allInstalled();
                    rowEditor.setVisibleContainer(getTable());
                }
                return rowEditor;
            }
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // The data handler is given the current loadingId and this module.
        return new GroupStockCheckinModuleDataHandler(loadingId, this);
    }

    @SuppressWarnings("unchecked")
	@Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> infos = new ArrayList<TableColumnInfo>();
        // Each column binds a header, a converter, a sort column and a metamodel attribute to
        // three width values. The number column uses numberColumnWithExpandWidth for all three
        // widths.
        infos
                .add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
                        STOCK_CHECK_IN_GROUP_COLUMN.NUMBER, StockCheckinGroupLight_.number,
                        TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth,
                        TableColumnInfo.numberColumnWithExpandWidth));
        // The name column passes 100, Integer.MAX_VALUE and 100 as its widths.
        infos.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
                STOCK_CHECK_IN_GROUP_COLUMN.NAME, StockCheckinGroupLight_.name, 100, Integer.MAX_VALUE, 100));
        infos.add(new TableColumnInfo(Words.Department, "", CostCenterConverter.class,
                STOCK_CHECK_IN_GROUP_COLUMN.DEPARTMENT, StockCheckinGroupLight_.costCenter,
                TableColumnInfo.costCenter, TableColumnInfo.costCenter,
                TableColumnInfo.costCenter));
        // This is the only column with a null sort column. Its header is upper-cased, and its list
        // of documents is rendered by CustomsDocumentListConverter.
        infos.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.CustomsDocuments),
                "", CustomsDocumentListConverter.class, null, 
                StockCheckinGroupLight_.documents, 100, Integer.MAX_VALUE, 100));
        // All three width values for the date column are dateColumnWidth plus smartTwo.
        infos.add(new TableColumnInfo(Words.Date, "", DateConverter.class,
                STOCK_CHECK_IN_GROUP_COLUMN.DATE, StockCheckinGroupLight_.checkinDate,
                TableColumnInfo.dateColumnWidth + TableColumnInfo.smartTwo,
                TableColumnInfo.dateColumnWidth + TableColumnInfo.smartTwo,
                TableColumnInfo.dateColumnWidth + TableColumnInfo.smartTwo));
        return infos;
    }
}
