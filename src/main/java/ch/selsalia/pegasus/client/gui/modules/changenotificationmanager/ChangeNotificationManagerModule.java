/*
 * Shows change notifications in a paged, sortable table screen with a filter chain for state,
 * type, flight, period and creation time. Each filter change calls getModuleSearchParameters,
 * which stores that filter's value in a field and builds a fresh search configuration from all
 * stored filters plus the current sort and page. Rows are edited in a row editor: the add row gets
 * a manual add panel, and any other row gets specification, details and log panels side by side.
 * Rows can be deleted only while their notification is OPEN, and smart screens are allowed only
 * then. Loading is done by the registered ChangeNotificationSearchAlgorithm and a
 * ChangeNotificationManagerModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.changenotificationmanager;

import ch.selsalia.pegasus.client.converter.ChangeNotificationTypeEConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerSignedConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.changenotificationmanager.details.ChangeNotificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.changenotificationmanager.details.ChangeNotificationLogPanel;
import ch.selsalia.pegasus.client.gui.modules.changenotificationmanager.details.ChangeNotificationManualAddPanel;
import ch.selsalia.pegasus.client.gui.modules.changenotificationmanager.details.ChangeNotificationSpecificationPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.ChangeNotificationSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete_;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight_;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChangeNotificationManagerAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ChangeNotificationSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ChangeNotificationSearchConfiguration.CHANGE_NOTIFICATION_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ChangeNotificationManagerModule extends
        ScreenTableView<ChangeNotificationLight, ChangeNotificationSearchConfiguration.CHANGE_NOTIFICATION_COLUMN> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Filter names are matched with == in getModuleSearchParameters, so the name passed back must
     * be the same constant given to the filter chain here.
     */
    private static final String FILTER_STATE = "state_filter";
    
    private static final String FILTER_TYPE = "type_filter";
    
    private static final String FILTER_FLIGHT = "flight_filter";
    
    private static final String FILTER_PERIOD = "period_filter";
    
    private static final String FILTER_CREATED = "created_filter";
    
    /**
     * Last chosen value of each filter, kept between calls so that changing one filter keeps the
     * others; null means that filter was cleared or reset.
     */
    private ChangeNotificationStateE stateSearch;
    
    private ChangeNotificationTypeE typeSearch;
    
    private String flightSearchString;
    
    private PeriodComplete periodSearch;
    
    private TimestampPeriodComplete createdSearch;
    
    // Created Filter Constants
    private static String WITHIN_HOUR = "WITHIN 1 HOUR";
    
    private static String WITHIN_4_HOURS = "WITHIN 4 HOURS";
    
    private static String WITHIN_8_HOURS = "WITHIN 8 HOURS";
    
    /**
     * Combo built in createFilterChain and released in kill.
     */
    private ComboBox createdCombo;
    
    /**
     * Creates a new instance.
     */
    public ChangeNotificationManagerModule() {
        super(ChangeNotificationLight.class);
        isSynchronSearch = false;
    }
    
    @Override
    public boolean isExpanded() {
        return false;
    }
    
    /**
     * Not needed in this case.
     */
    @Override
    public void undo() {
    }
    
    /**
     * Not needed in this case.
     */
    @Override
    public void redo() {
    }
    
    @Override
    public AccessDefinitionComplete getInvoker() {
        return ChangeNotificationManagerAccess.MODULE_CHANGE_NOTIFICATION_MANAGER;
    }
    
    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        return new FilterChainConfiguration();
    }
    
    @Override
    protected void createFilterChain(long loadingId) {
        // The created combo starts on Words.All, which matches none of the WITHIN constants and so
        // leaves the created filter unset.
        this.createdCombo = new ComboBox();
        this.createdCombo.addItem(Words.All);
        this.createdCombo.addItem(ChangeNotificationManagerModule.WITHIN_HOUR);
        this.createdCombo.addItem(ChangeNotificationManagerModule.WITHIN_4_HOURS);
        this.createdCombo.addItem(ChangeNotificationManagerModule.WITHIN_8_HOURS);
        this.createdCombo.setSelectedItem(Words.All);
        
        this.filterChain.setSearchTextField2Width(200);
        this.filterChain.addSelectionComboBox(ComboBoxFactory.getChangeNotificationStateComboBox(true), FILTER_STATE,
                Words.State, Words.All);
        this.filterChain.addSelectionComboBox(ComboBoxFactory.getChangeNotificationTypeComboBox(true), FILTER_TYPE,
                Words.Type, Words.All);
        this.filterChain.addSearchField(FILTER_FLIGHT, Words.Flight, "");
        // The period editor starts with today as both start and end.
        TitledPeriodEditor periodEditor = this.filterChain.addPeriodSelection(FILTER_PERIOD, new Date(System
                .currentTimeMillis()), new Date(System.currentTimeMillis()), "", true);
        periodEditor.setCheckBoxEnabled();
        // Registered with a width of 200, the same width set for the second search text field
        // above.
        this.filterChain.addSelectionComboBox(this.createdCombo, 200, FILTER_CREATED, Words.CreatedWithin, Words.All);
        this.filterChain.addResetButton();
    }
    
    @Override
    public ASearchConfiguration<ChangeNotificationLight, CHANGE_NOTIFICATION_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean emptyConfig, Component source) {
        // Reset clears every stored filter; otherwise only the filter named by name is updated,
        // and a value of an unexpected type (such as the All entry) clears that filter.
        if (isReset) {
            this.stateSearch = null;
            this.typeSearch = null;
            this.flightSearchString = null;
            this.periodSearch = null;
            this.createdSearch = null;
        } else if (name == FILTER_STATE) {
            if (value instanceof ChangeNotificationStateE) {
                this.stateSearch = (ChangeNotificationStateE) value;
            } else {
                this.stateSearch = null;
            }
        } else if (name == FILTER_TYPE) {
            if (value instanceof ChangeNotificationTypeE) {
                this.typeSearch = (ChangeNotificationTypeE) value;
            } else {
                this.typeSearch = null;
            }
        } else if (name == FILTER_FLIGHT) {
            this.flightSearchString = (String) value;
        } else if (name == FILTER_PERIOD) {
            // The period can arrive as a node wrapping a PeriodComplete, as a PeriodComplete
            // itself, or as the editor, whose current period is read.
            if (value instanceof Node) {
                this.periodSearch = (PeriodComplete) ((Node) value).getValue();
            } else if (value instanceof PeriodComplete) {
                this.periodSearch = (PeriodComplete) value;
            } else if (value instanceof TitledPeriodEditor) {
                this.periodSearch = ((TitledPeriodEditor) value).getPeriod();
            } else {
                this.periodSearch = null;
            }
        } else if (name == FILTER_CREATED) {
            // The window ends now and starts the chosen number of hours earlier. Example:
            // WITHIN_4_HOURS picked at 14:30 gives 10:30 to 14:30. The stored window is reused by
            // later searches, such as paging, until the filter is changed or reset.
            DateTime end = new DateTime();
            if (value == ChangeNotificationManagerModule.WITHIN_HOUR) {
                DateTime start = new DateTime().minusHours(1);
                this.createdSearch = new TimestampPeriodComplete(new Timestamp(start.getMillis()), new Timestamp(end
                        .getMillis()));
            } else if (value == ChangeNotificationManagerModule.WITHIN_4_HOURS) {
                DateTime start = new DateTime().minusHours(4);
                this.createdSearch = new TimestampPeriodComplete(new Timestamp(start.getMillis()), new Timestamp(end
                        .getMillis()));
            } else if (value == ChangeNotificationManagerModule.WITHIN_8_HOURS) {
                DateTime start = new DateTime().minusHours(8);
                this.createdSearch = new TimestampPeriodComplete(new Timestamp(start.getMillis()), new Timestamp(end
                        .getMillis()));
            } else {
                this.createdSearch = null;
            }
        }
        
        ChangeNotificationSearchConfiguration c = new ChangeNotificationSearchConfiguration();
        c.setNumResults(this.numberOfShownResults);
        // State, type and created are always copied, even when null. Flight and period are set
        // only when a value exists.
        c.setState(this.stateSearch);
        c.setType(this.typeSearch);
        if (this.flightSearchString != null) {
            c.setFlightNumber(this.flightSearchString);
        }
        if (this.periodSearch != null) {
            c.setPeriod(this.periodSearch);
        }
        c.setCreated(this.createdSearch);
        
        if (this.currentColumnAttribute != null) {
            c.setSortColumn(this.currentColumnAttribute);
        }
        // The sort direction is always set, while a sort column is set only once one has been
        // chosen.
        if (this.isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // The pagination counts from 1 and the configuration from 0, so page 3 becomes 2; any
        // other source starts again at the first page.
        if (source == this.pagination) {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Clamps a page below zero, such as pagination page 0 giving -1, back to 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return c;
    }
    
    @Override
    public void kill() {
        // The guard also keeps a second kill from calling kill on the createdCombo field after it
        // has been set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.createdCombo.kill();
        this.createdCombo = null;
    }
    
    @Override
    public boolean isDeletable(RowModel<ChangeNotificationLight> model) {
        // Only rows holding a node with an OPEN notification are deletable; rows without a node or
        // value are not.
        if (model.getNode() != null && model.getNode().getValue() != null) {
            ChangeNotificationLight changeNotification = (ChangeNotificationLight) model.getNode().getValue();
            return changeNotification.getState() == ChangeNotificationStateE.OPEN;
        }
        return false;
    }
    
    @Override
    protected RowEditorFactory<ChangeNotificationLight> getRowEditorFactory() {
        // Builds one editor for each row model: the add row gets only the manual add panel, and
        // any other row gets three panels of about a third of the width each, in columns 0 to 2.
        return model -> {
            RowEditor<ChangeNotificationLight> rowEditor = new MessageProvidedRowEditor<ChangeNotificationLight>(
                    model, "");
            boolean addRow = model.isAddRow();
            RDProvider p = createProvider(addRow);
            if (addRow) {
                ChangeNotificationManualAddPanel detailsPanel2 = new ChangeNotificationManualAddPanel(rowEditor, p);
                CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
                c1.add(detailsPanel2, new TableLayoutConstraint(1, 1, 1.0, 1.0));
                rowEditor.add(c1, new TableLayoutConstraint(0, 1, 1.0, 1.0));
                // Focus goes to the container first, then to the panels from left to right.
                rowEditor.addToFocusQueue(c1);
                rowEditor.addToFocusQueue(detailsPanel2);
            } else {
                ChangeNotificationSpecificationPanel detailsPanel1 = new ChangeNotificationSpecificationPanel(
                        rowEditor, p);
                ChangeNotificationDetailsPanel detailsPanel2 = new ChangeNotificationDetailsPanel(rowEditor, p);
                ChangeNotificationLogPanel detailsPanel3 = new ChangeNotificationLogPanel(rowEditor, p);
                CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
                c1.add(detailsPanel1, new TableLayoutConstraint(0, 1, 0.333, 1.0));
                c1.add(detailsPanel2, new TableLayoutConstraint(1, 1, 0.333, 1.0));
                c1.add(detailsPanel3, new TableLayoutConstraint(2, 1, 0.333, 1.0));
                rowEditor.add(c1, new TableLayoutConstraint(0, 1, 1.0, 1.0));
                rowEditor.addToFocusQueue(c1);
                rowEditor.addToFocusQueue(detailsPanel1);
                rowEditor.addToFocusQueue(detailsPanel2);
                rowEditor.addToFocusQueue(detailsPanel3);
            }
            // Called only after every panel is added and queued, then the editor is bound to the
            // table.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }
    
    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }
    
    @Override
    protected IDataHandler getModuleDataHandler() {
        // A new handler is created on every call and takes the current loadingId.
        return new ChangeNotificationManagerModuleDataHandler(this.loadingId, this);
    }
    
    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Only State, Type and CreatedAt pass a search column, so sort requests can carry only
        // those columns; the other columns pass null.
        columns.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class,
                CHANGE_NOTIFICATION_COLUMN.STATE, ChangeNotificationComplete_.state,
                TableColumnInfo.state2WithExpandWidth, TableColumnInfo.state2WithExpandWidth,
                TableColumnInfo.state2WithExpandWidth));
        columns.add(new TableColumnInfo(Words.Type, "", ChangeNotificationTypeEConverter.class,
                CHANGE_NOTIFICATION_COLUMN.TYPE, ChangeNotificationComplete_.type, 80, 80, 80));
        columns.add(new TableColumnInfo(Words.Outbound, "", StringConverter.class, null,
                ChangeNotificationLight_.outboundCode, 80, 80, 80));
        columns.add(new TableColumnInfo(Words.Std, "", DateTimeConverter.class, null, ChangeNotificationLight_.std,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth));
        columns.add(new TableColumnInfo(Words.Content, "", StringConverter.class, null,
                ChangeNotificationComplete_.remark, 100, Integer.MAX_VALUE, 100));
        columns.add(new TableColumnInfo(Words.Update, "", IntegerSignedConverter.class, null,
                ChangeNotificationComplete_.difference, 65, 65, 65));
        columns.add(new TableColumnInfo(Words.CreatedAt, "", DateTimeConverter.class, CHANGE_NOTIFICATION_COLUMN.CREATED,
                ChangeNotificationComplete_.creationTimestamp, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        columns.add(new TableColumnInfo(Words.ProcessedAt, "", DateTimeConverter.class, null,
                ChangeNotificationComplete_.processedAtTimestamp, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        return columns;
    }
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
    }
    
    @Override
    public SearchAlgorithm<ChangeNotificationLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(ChangeNotificationSearchAlgorithm.class);
    }
    
    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<ChangeNotificationLight> model) {
        // Allowed only for a non-null model whose ChangeNotificationLight DTO exists and is OPEN;
        // the null checks come before the state is read.
        return model != null && model.getDTO(ChangeNotificationLight.class) != null
                && model.getDTO(ChangeNotificationLight.class).getState().equals(ChangeNotificationStateE.OPEN);
    }
    
}
