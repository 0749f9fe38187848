/*
 * Shows document scans in an overview table with four filters: description, content text,
 * validation state and a date period. Every filter change comes back through
 * getModuleSearchParameters. It stores the changed value in a field and builds a
 * DocumentScanSearchConfiguration from all the stored values, so earlier filters still apply.
 * Paging and sorting come from the base view's pagination, currentColumnAttribute and isAsc. The
 * row editor factory builds the detail panels for a row. DocumentScanModuleDataHandler loads and
 * saves the complete DTOs. Rows cannot be deleted, and add access is reported as false.
 */
package ch.selsalia.pegasus.client.gui.modules.documentscan;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.gui.modules.documentscan.detail.ConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.documentscan.detail.InformationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.documentscan.detail.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.DocumentScanSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DocumentScanAccess;
import ch.selsalia.pegasus.server.core.dtos.search.DocumentScanSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.DocumentScanSearchConfiguration.DOCUMENT_SCAN_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class DocumentScanModule extends ScreenTableView<DocumentScanLight, DOCUMENT_SCAN_COLUMN> {

    private static final long serialVersionUID = 1L;

    /**
     * Names of the filter fields; getModuleSearchParameters compares the incoming name against
     * these same constants to tell which filter changed.
     */
    private static final String FILTER_DESCRIPTION = "description";

    private static final String FILTER_CONTENT_TEXT = "contentText";

    private static final String FILTER_DATE = "date_filter";

    private static final String FILTER_VALIDATION = "validation_filter";

    /**
     * Period editor created in createFilterChain; its start and end dates are read whenever the
     * date filter changes, and kill releases it.
     */
    private TitledPeriodEditor p;

    /**
     * The last chosen value of each filter is kept in these fields, because each call only updates
     * the one filter that changed and reset clears all of them. A null field leaves that criterion
     * null in the search configuration.
     */
    private PeriodComplete filterCriteria2;

    private String descriptionFilter;

    private String contentFilter;

    private Boolean validationFilter;

    public DocumentScanModule() {
        super(DocumentScanLight.class);
        // Turns off the base view's synchronous-search flag for this module.
        this.isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // The guard stops a second kill call, since p is set to null after the first and p.kill()
        // would then fail.
        if (isKilled()) {
            return;
        }
        super.kill();
        p.kill();
        p = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return DocumentScanAccess.MODULE_DOCUMENT_SCAN;
    }

    @Override
    protected boolean showDeletedComboBox() {
        return false;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getDefaultConfiguration()
     */
    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The default sort pairs the DATE column name with a true flag after the "<>" separator.
        c.addProperty("sortedColumn", DOCUMENT_SCAN_COLUMN.DATE.toString() + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        filterChain.addSearchField(FILTER_DESCRIPTION, Words.Description, "");
        filterChain.addSearchField(FILTER_CONTENT_TEXT, Words.Content, "");
        // The yes/no combo takes "All" as its extra label; getModuleSearchParameters maps that
        // choice to a null validation filter.
        ComboBox yesNo = ComboBoxFactory.getYesNoComboBox(true);
        filterChain.addSelectionComboBox(yesNo, FILTER_VALIDATION, Words.State, Words.All);
        // Start and end of the period both default to the current date.
        p = filterChain.addPeriodSelection(FILTER_DATE, new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()), "",
                true);
        p.setCheckBoxEnabled();
        filterChain.addResetButton();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ASearchConfiguration<DocumentScanLight, DOCUMENT_SCAN_COLUMN> getModuleSearchParameters(Object name, Object value,
            boolean isReset, boolean emptyConfig, Component source) {
        // Reset clears every stored filter, so the configuration built below has no period,
        // description, content or validation criteria.
        if (isReset) {
            filterCriteria2 = null;
            contentFilter = null;
            descriptionFilter = null;
            validationFilter = null;
        } else if (name == FILTER_DATE) {
            // Builds the period from the editor's current dates rather than from value.
            PeriodComplete per = new PeriodComplete(p.getStartDate(), p.getEndDate());
            filterCriteria2 = per;
        } else if (name == FILTER_CONTENT_TEXT) {
            contentFilter = (String) value;
        } else if (name == FILTER_DESCRIPTION) {
            descriptionFilter = (String) value;
        } else if (name == FILTER_VALIDATION) {
            // Yes maps to true and NoAnswer to false. Any other selection, such as All, sets null,
            // so validation is not restricted.
            if (value.equals(Words.Yes)) {
                validationFilter = true;
            } else if (value.equals(Words.NoAnswer)) {
                validationFilter = false;
            } else {
                validationFilter = null;
            }
        }
        DocumentScanSearchConfiguration c = new DocumentScanSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setPeriod(filterCriteria2);
        c.setDescription(descriptionFilter);
        c.setContent(contentFilter);
        c.setValidation(validationFilter);
        // Without a clicked column, the configuration keeps whatever sort column it has by
        // default.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // Pagination pages are one-based and the configuration is zero-based: page 3 becomes 2.
        // Any other source, such as a filter change, restarts at page 0.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Clamps a page number below zero to 0; for example, pagination reporting page 0 gives -1,
        // which becomes 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return (ASearchConfiguration) c;
    }

    @Override
    public void remoteObjectLoaded(Node node) {
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<DocumentScanLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(DocumentScanSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<DocumentScanLight> model) {
        // The smart screen opens only for a row that carries a DocumentScanLight DTO.
        return model != null && model.getDTO(DocumentScanLight.class) != null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    @Override
    public boolean isDeletable(RowModel<DocumentScanLight> model) {
        return false;
    }

    @Override
    public boolean hasAddAccess() {
        return false;
    }

    @Override
    protected RowEditorFactory<DocumentScanLight> getRowEditorFactory() {
        return model -> {
            // Each call builds a fresh editor for the given row model, and the rights provider is
            // created according to whether the row is the add row.
            RowEditor<DocumentScanLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
            RDProvider p = createProvider(model.isAddRow());
            // The add row gets only the configuration panel, filling the whole editor. An existing
            // row gets the information panel at (0,0) above the specification panel at (0,1), and
            // only the specification panel gets 1.0 as its last weight.
            if (model.isAddRow()) {
                ConfigurationDetailsPanel d1 = new ConfigurationDetailsPanel(rowEditor, p);
                rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
                rowEditor.addToFocusQueue(d1);
            } else {
                SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
                InformationDetailsPanel d2 = new InformationDetailsPanel(rowEditor, p);
                rowEditor.add(d2, new TableLayoutConstraint(0, 0, 1.0, 0.0));
                rowEditor.add(d1, new TableLayoutConstraint(0, 1, 1.0, 1.0));
                // Focus moves from the information panel to the specification panel, matching
                // their order on screen.
                rowEditor.addToFocusQueue(d2);
                rowEditor.addToFocusQueue(d1);
            }
            // Called only after every panel has been added and queued for focus.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // The handler gets this view's loadingId and the view itself, which DefaultDataHandler
        // receives through its constructor.
        return new DocumentScanModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Description is sortable by DOCUMENT_SCAN_COLUMN.DESCRIPTION and gets extra width
        // arguments, including Integer.MAX_VALUE, that the other columns do not pass.
        columns.add(new TableColumnInfo(Words.Description, "", StringConverter.class, DOCUMENT_SCAN_COLUMN.DESCRIPTION,
                DocumentScanLight_.description, TableColumnInfo.dateTimeColumnWidth, Integer.MAX_VALUE,
                TableColumnInfo.dateTimeColumnWidth));
        // The creation-user column passes null instead of a DOCUMENT_SCAN_COLUMN, so there is no
        // search sort key for it.
        columns.add(new TableColumnInfo(Words.CreationUser, "", UserConverter.class, null, DocumentScanLight_.creationUser,
                TableColumnInfo.userColumnWidth));
        columns.add(new TableColumnInfo(Words.CreationDate, "", DateTimeConverter.class, DOCUMENT_SCAN_COLUMN.DATE,
                DocumentScanLight_.creationDate, TableColumnInfo.dateTimeColumnWidth));
        return columns;
    }

}
