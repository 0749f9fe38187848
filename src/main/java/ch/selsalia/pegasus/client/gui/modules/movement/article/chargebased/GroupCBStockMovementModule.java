/*
 * Table screen for charge-based stock movement groups, searched through
 * StoreMovementSearchAlgorithm with isSynchronSearch turned off. createFilterChain builds a text
 * search field with a search-type selector, an optional period, cost centre and customs document
 * type combos, and a reset button. Each filter change reaches getModuleSearchParameters, which
 * updates the criterion fields kept between calls and turns all of them into a fresh
 * StockMovementGroupSearchConfiguration. remoteObjectLoaded fills the two combos. Each row editor
 * stacks a specification panel above a move positions panel, and rows can never be deleted.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.CustomsDocumentListConverter;
import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.details.MovePositionsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.details.utils.TableRowDefinition;
import ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.details.utils.TableRowImpl;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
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
import ch.selsalia.pegasus.client.search.impls.remote.StoreMovementSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckInOutGroupSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.StockMovementGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockMovementGroupSearchConfiguration.STOCKMOVEMENTGROUP_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class GroupCBStockMovementModule
        extends ScreenTableView<StockMovementGroupLight, STOCKMOVEMENTGROUP_COLUMN> {

    private static final long serialVersionUID = 1L;

    /**
     * getModuleSearchParameters compares the filter name to these constants with ==. This works
     * because the same constant instances are the ones registered in createFilterChain.
     */
    private static final String FILTER_NUMBER_NAME_CUSDOCID = "number_name_custDocId_filters";

    private static final String FILTER_DATE = "date_filter";

    private static final String FILTER_COSTCENTER = "costCenter";

    private static final String FILTER_CUSTOMS_DOC_TYPE = "customs_document_type";

    /**
     * The criteria persist across calls, so changing one filter keeps the values of the others;
     * only a reset clears them all.
     */
    private String searchCriteria1 = null;

    private StockCheckInOutGroupSearchTypeE filterCriteria1;

    private PeriodComplete searchCriteria2 = null;

    private CostCenterComplete searchCriteria4;

    private CustomsDocumentTypeComplete searchCriteria5;

    private ComboBox costCenter;

    private ComboBox customsDocumentTypes;

    public GroupCBStockMovementModule() {
        super(StockMovementGroupLight.class);
        isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // kill uses the combos created in createFilterChain and then clears them; the guard stops
        // a second call from reaching the null fields.
        if (isKilled()) {
            return;
        }
        super.kill();
        costCenter.kill();
        customsDocumentTypes.kill();
        costCenter = null;
        customsDocumentTypes = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return GroupMovementCBAccess.MODULE_MOVEMENT_GROUP_CB;
    }

    public GroupCBStockMovementModuleDataHandler getDataHandler() {
        // The cast assumes the table model holds the handler created by getModuleDataHandler.
        return ((GroupCBStockMovementModuleDataHandler) getTable().getModel().getDataHandler());
    }

    public boolean isChargeBased() {
        return true;
    }

    public TableRowDefinition getRowPanel(Table2RowModel model, RowEditor<?> editor, RDProvider provider,
            boolean isAdd) {
        return new TableRowImpl(model, this, editor, provider, isAdd);
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        // The default filter configuration sorts by the NUMBER column; the property value is the
        // column name followed by the text "<>true".
        FilterChainConfiguration c = new FilterChainConfiguration();
        c.addProperty("sortedColumn",
                STOCKMOVEMENTGROUP_COLUMN.NUMBER.toString() + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        // The selector offers ALL, NAME, NUMBER and CUSTOMS_DOCUMENT_ID with ALL preselected, and
        // it is attached to the text field registered under FILTER_NUMBER_NAME_CUSDOCID.
        MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(StockCheckInOutGroupSearchTypeE.ALL);

        MiniComboBox mcomboBox = new MiniComboBox();
        mcomboBox.setVisible(true);
        mcomboBox.addItem(StockCheckInOutGroupSearchTypeE.ALL, mcbc.getPicture(StockCheckInOutGroupSearchTypeE.ALL));
        mcomboBox.addItem(StockCheckInOutGroupSearchTypeE.NAME, mcbc.getPicture(StockCheckInOutGroupSearchTypeE.NAME));
        mcomboBox.addItem(StockCheckInOutGroupSearchTypeE.NUMBER,
                mcbc.getPicture(StockCheckInOutGroupSearchTypeE.NUMBER));
        mcomboBox.addItem(StockCheckInOutGroupSearchTypeE.CUSTOMS_DOCUMENT_ID,
                mcbc.getPicture(StockCheckInOutGroupSearchTypeE.CUSTOMS_DOCUMENT_ID));
        mcomboBox.setSelectedItem(StockCheckInOutGroupSearchTypeE.ALL);

        filterChain.addConfigurableSearchField(FILTER_NUMBER_NAME_CUSDOCID, Words.NumberOrName, "", mcomboBox);

        // The period editor starts on the default search period, with its checkbox enabled but
        // unchecked.
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        TitledPeriodEditor pp = filterChain.addPeriodSelection(FILTER_DATE, p.getStartDate(), p.getEndDate(), "", true);
        pp.setCheckBoxEnabled();
        pp.setCheckBoxChecked(false);

        // Both combos start with no values; remoteObjectLoaded fills them later.
        costCenter = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
        filterChain.addSelectionComboBox(costCenter, FILTER_COSTCENTER, Words.Department, Words.All);

        customsDocumentTypes = new ComboBox(null, null,
                ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class));
        filterChain.addSelectionComboBox(customsDocumentTypes, FILTER_CUSTOMS_DOC_TYPE, Words.CustomsDocumentType,
                Words.All);

        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<StockMovementGroupLight, STOCKMOVEMENTGROUP_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
        // A reset clears every criterion, so the configuration built below carries no text,
        // period, department or document type, and its search type falls back to ALL.
        if (isReset) {
            searchCriteria1 = null;
            searchCriteria2 = null;
            searchCriteria4 = null;
            searchCriteria5 = null;
            filterCriteria1 = null;
        } else if (name == FILTER_DATE) {
            // Each period change copies the editor's start and end dates into a new PeriodComplete
            // rather than keeping the editor itself.
            TitledPeriodEditor ed = (TitledPeriodEditor) value;
            PeriodComplete per = new PeriodComplete();
            per.setStartDate(ed.getStartDate());
            per.setEndDate(ed.getEndDate());
            searchCriteria2 = per;
        } else if (name == FILTER_NUMBER_NAME_CUSDOCID) {
            // The search type comes from the selector of the text field that fired the event, so
            // source must be that ConfigurableSearchTextField.
            ConfigurableSearchTextField textfield = (ConfigurableSearchTextField) source;
            filterCriteria1 = (StockCheckInOutGroupSearchTypeE) textfield.getSearchType();
            searchCriteria1 = (String) value;
        } else if (name == FILTER_COSTCENTER) {
            // The value can be the DTO itself or a Node wrapping it; any other value clears the
            // criterion, which leaves the department unfiltered.
            if (value instanceof CostCenterComplete) {
                searchCriteria4 = (CostCenterComplete) value;
            } else if (value instanceof Node) {
                searchCriteria4 = (CostCenterComplete) ((Node<?>) value).getValue();
            } else {
                searchCriteria4 = null;
            }
        } else if (name == FILTER_CUSTOMS_DOC_TYPE) {
            // Same three cases as the cost centre: the DTO, a Node wrapping it, or anything else,
            // which clears the criterion.
            if (value instanceof CustomsDocumentTypeComplete) {
                searchCriteria5 = (CustomsDocumentTypeComplete) value;
            } else if (value instanceof Node) {
                searchCriteria5 = (CustomsDocumentTypeComplete) ((Node<?>) value).getValue();
            } else {
                searchCriteria5 = null;
            }
        }

        StockMovementGroupSearchConfiguration c = new StockMovementGroupSearchConfiguration();
        String searchText = searchCriteria1;

        // The text is always sent as both name and customs document id, and it is also sent as a
        // number when it parses. Example: "42 " is trimmed to 42, while the name stays "42 ". Both
        // "ab12" and "99999999999" (beyond the int range) throw NumberFormatException and leave
        // the number null.
        if (searchText != null) {
            try {
                Integer number = Integer.valueOf(searchText.trim());
                c.setNumber(number);
                c.setName(searchText);
                c.setCustomsDocumentId(searchText);
            } catch (NumberFormatException e) {
                // Has characters, do a name search instead.
                c.setNumber(null);
                c.setName(searchText);
                c.setCustomsDocumentId(searchText);
            }
        }
        // The search type is still null before the first text search, and after a reset, so ALL is
        // used in that case.
        if (filterCriteria1 == null) {
            c.setSearchType(StockCheckInOutGroupSearchTypeE.ALL);
        } else {
            c.setSearchType(filterCriteria1);
        }

        c.setCheckoutDate(searchCriteria2);
        c.setDepartment(searchCriteria4);
        c.setCustomsDocumentType(searchCriteria5);

        // The sort column and direction come from the inherited table sort state; with no current
        // column, the configuration keeps its own default.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // Pagination counts pages from 1 and the configuration counts from 0, so page 3 becomes 2.
        // Any other source starts again at the first page, and the clamp turns a page of 0 or less
        // into 0.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return c;
    }

    @Override
    public void remoteObjectLoaded(Node node) {
        // Each combo is refilled from the affix list of its DTO class, then gets an All entry
        // appended and selected, before the inherited loading continues.
        costCenter.refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
        costCenter.addItem(Words.All);
        costCenter.setSelectedItem(Words.All);

        customsDocumentTypes.refreshPossibleValues(NodeToolkit.getAffixList(CustomsDocumentTypeComplete.class));
        customsDocumentTypes.addItem(Words.All);
        customsDocumentTypes.setSelectedItem(Words.All);

        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<StockMovementGroupLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(StoreMovementSearchAlgorithm.class);
    }

    @Override
    public void redo() {

    }

    @Override
    public void undo() {

    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
            RowModel<StockMovementGroupLight> model) {
        // A smart screen is offered for any row that has a model, regardless of the screen.
        return model != null;
    }

    @Override
    public boolean isDeletable(RowModel<StockMovementGroupLight> model) {
        // No row is ever deletable from this screen.
        return false;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<StockMovementGroupLight> getRowEditorFactory() {
        // Each call builds a new editor whose rows announce that positions with amount 0 are
        // deleted. One provider, created for the add or edit state, is shared by both panels.
        // allInstalled is called only after both panels are added and queued.
        return model -> {
            RowEditor<StockMovementGroupLight> rowEditor = new MessageProvidedRowEditor<StockMovementGroupLight>(model,
                    Words.AllPositionWith0AmountWillBeDeleted);

            RDProvider p = createProvider(model.isAddRow());

            SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);

            // The anonymous subclass forwards isChargeBased to this module, so the positions panel
            // reports true.
            MovePositionsDetailsPanel d2 = new MovePositionsDetailsPanel(rowEditor, p, this) {
                @Override
                public boolean isChargeBased() {
                    return GroupCBStockMovementModule.this.isChargeBased();
                }
            };

            // Specification goes in layout row 0 and positions in row 1, and both are queued for
            // focus in that order.
            rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1d, 1d));
            rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1d, 1d));

            rowEditor.addToFocusQueue(d1);
            rowEditor.addToFocusQueue(d2);

            rowEditor.allInstalled();
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        return new GroupCBStockMovementModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {

        List<TableColumnInfo> columns = new ArrayList<>();

        columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
                STOCKMOVEMENTGROUP_COLUMN.NUMBER, StockMovementGroupLight_.number,
                TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth));
        columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, STOCKMOVEMENTGROUP_COLUMN.NAME,
                StockMovementGroupLight_.name, 100, Integer.MAX_VALUE, 100));
        columns.add(new TableColumnInfo(Words.Department, "", CostCenterConverter.class,
                STOCKMOVEMENTGROUP_COLUMN.DEPARTMENT, StockMovementGroupLight_.costCenter,
                TableColumnInfo.costCenter, TableColumnInfo.costCenter, TableColumnInfo.costCenter));
        // The customs documents column passes null where the other columns pass a
        // STOCKMOVEMENTGROUP_COLUMN value, and its header is upper-cased.
        columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.CustomsDocuments), "",
                CustomsDocumentListConverter.class, null, StockMovementGroupLight_.documents, 100, Integer.MAX_VALUE, 100));

        return columns;
    }
}
