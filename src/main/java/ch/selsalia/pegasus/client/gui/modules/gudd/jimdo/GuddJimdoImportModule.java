/*
 * Shows order-import records in a searchable, pageable table and turns filter changes into search
 * configurations for the remote order-import search. createFilterChain builds the number, state
 * and period filters. Each filter change or reset then reaches getModuleSearchParameters, which
 * stores the changed value in a field and builds a fresh configuration from all stored filters,
 * the sorting and the page. Rows open in an editor with two stacked detail panels, and loading and
 * saving go through GuddJimdoImportModuleDataHandler. Rows cannot be deleted, and
 * isSmartScreenAllowed decides per row which order actions are offered.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.jimdo;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.gudd.jimdo.details.FlightDataDetails;
import ch.selsalia.pegasus.client.gui.modules.gudd.jimdo.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.JimdoOrderImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JimdoOrderImportAccess;
import ch.selsalia.pegasus.server.core.dtos.search.JimdoOrderImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.JimdoOrderImportSearchConfiguration.JIMDO_ORDER_IMPORT_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class GuddJimdoImportModule extends
        ScreenTableView<JimdoOrderImportLight, JIMDO_ORDER_IMPORT_COLUMN> implements
        Module {

    private static final long serialVersionUID = 1L;

    /**
     * Keys given to the filter chain when each widget is added; getModuleSearchParameters compares
     * the incoming name against them to know which stored filter to update.
     */
    public final String FILTER_NUMBER = "number";
    public final String FILTER_STATE = "state";
    public final String FILTER_PERIOD = "period";

    /**
     * Current filter values, kept between calls because each filter event carries only one changed
     * widget; null means that filter is not applied, and a reset sets all three back to null.
     */
    private String number;
    private Boolean state;
    private PeriodComplete period;

    public GuddJimdoImportModule() {
        super(JimdoOrderImportLight.class);
        this.isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return JimdoOrderImportAccess.MODULE_JIMDO_ORDER_IMPORT;
    }

    @Override
    public boolean isDeletable(RowModel<JimdoOrderImportLight> model) {
        return false;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        return new FilterChainConfiguration();
    }

    @Override
    protected void createFilterChain(long id) {
        // The number filter starts empty, which getModuleSearchParameters turns into no number
        // filter because parsing fails.
        this.filterChain.addSearchField(FILTER_NUMBER, Words.Number, "");

        // The three entries map to state null, true and false in getModuleSearchParameters; All is
        // preselected, so the first search has no validity filter.
        ComboBox stateCombo = new ComboBox();
        stateCombo.addItem(Words.All);
        stateCombo.addItem(Words.Valid);
        stateCombo.addItem(Words.Invalid);
        stateCombo.setSelectedItem(Words.All);
        this.filterChain.addSelectionComboBox(stateCombo, 90, FILTER_STATE, Words.State, Words.All);

        // Both period ends default to today's date, and the editor's checkbox starts unchecked;
        // committing on focus loss hands typed dates over without an explicit confirm.
        TitledPeriodEditor periodEditor = this.filterChain.addPeriodSelection(FILTER_PERIOD, new Date(
                System.currentTimeMillis()), new Date(System.currentTimeMillis()), Words.Date, false);
        periodEditor.setCheckBoxEnabled();
        periodEditor.setCheckBoxChecked(false);
        periodEditor.setCommitOnFocusLost(true);

        this.filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<JimdoOrderImportLight, JIMDO_ORDER_IMPORT_COLUMN>
            getModuleSearchParameters(Object name, Object value,
                    boolean isReset, boolean getEmptyConfig, Component source) {
        // A reset clears every stored filter, so the configuration built below carries only result
        // count, sorting and page.
        if (isReset) {
            number = null;
            state = null;
            period = null;
        } else {
            if (name != null) {
                if (name.equals(FILTER_NUMBER)) {
                    number = (String) value;
                } else if (name.equals(FILTER_PERIOD)) {
                    // The period widget itself arrives as the value, so its current period is read
                    // from it.
                    period = ((TitledPeriodEditor) value).getPeriod();

                } else if (name.equals(FILTER_STATE) && (value instanceof String)) {
                    // Only String values are handled; an entry matching none of the three leaves
                    // the previous state unchanged.
                    if (value.equals(Words.All)) {
                        this.state = null;
                    } else if (value.equals(Words.Valid)) {
                        this.state = true;
                    } else if (value.equals(Words.Invalid)) {
                        this.state = false;
                    }
                }
            }
        }
        JimdoOrderImportSearchConfiguration c = new JimdoOrderImportSearchConfiguration();
        c.setNumResults(this.numberOfShownResults);
        c.setImportValidity(this.state);
        c.setPeriod(this.period);
        // a missing or non-numeric number means no number filter
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for text like 12a,
            // so an unset field and bad input both end in the catch.
            c.setNumber(Integer.valueOf(Integer.parseInt(number)));
        } catch (NumberFormatException e) {
            c.setNumber(null);
        }
        // Without a chosen column, no sort column is set on the configuration.
        if (this.currentColumnAttribute != null) {
            c.setSortColumn(this.currentColumnAttribute);
        }
        if (this.isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }

        // Only a request from the pagination control keeps the page: its pages count from 1 while
        // the configuration counts from 0, so page 3 becomes 2; any other filter or sort change
        // restarts at page 0.
        if (source == this.pagination) {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }

        // A current page of 0 from the pagination control would give -1, which is clamped back to
        // the first page.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }

        return c;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<JimdoOrderImportLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(JimdoOrderImportSearchAlgorithm.class);
    }

    @Override
    public void redo() {

    }

    @Override
    public void undo() {

    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
            RowModel<JimdoOrderImportLight> model) {
        // A null model, node or value, or an exception while reading them, hides the action for
        // that row.
        try {
            if (model == null || model.getNode() == null || model.getNode().getValue() == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        JimdoOrderImportLight ab = (JimdoOrderImportLight) model.getNode().getValue();

        // Boolean.TRUE.equals treats null like false, so a row with unset delivered or
        // stornoImport flags counts as neither.
        if (screen.getInvokingName().equals(
                JimdoOrderImportAccess.ACTION_CLOSE_ORDER.getIdentifier())) {
            // Closing needs a row that is neither delivered nor stornoImport; invoice and QR code
            // need only stornoImport not true. Example: delivered true, stornoImport null allows
            // invoice and QR code but not close.
            return !Boolean.TRUE.equals(ab.getDelivered()) && !Boolean.TRUE.equals(ab.getStornoImport());
        } else if (screen.getInvokingName().equals(
                JimdoOrderImportAccess.ACTION_SEND_INVOICE.getIdentifier())) {
            return !Boolean.TRUE.equals(ab.getStornoImport());
        } else if (screen.getInvokingName().equals(
                JimdoOrderImportAccess.ACTION_SEND_QR_CODE.getIdentifier())) {
            return !Boolean.TRUE.equals(ab.getStornoImport());
        }
        // Any other screen is offered for every row that passed the null checks above.
        return model != null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }
    @Override
    protected RowEditorFactory<JimdoOrderImportLight> getRowEditorFactory() {
        // Each row gets its own editor; both detail panels share one RDProvider created from
        // whether the row is an add row, sit in layout rows 0 and 1, and take focus in that order,
        // and allInstalled is called only after both are added.
        return model -> {
            RowEditor<JimdoOrderImportLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
            RDProvider p = createProvider(model.isAddRow());
            SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
            FlightDataDetails d2 = new FlightDataDetails(rowEditor, p);
            rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1, 0.0));
            rowEditor.addToFocusQueue(d1);
            rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1, 0.0));
            rowEditor.addToFocusQueue(d2);
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // A new handler is made on each call, bound to the current loadingId and this view.
        return new GuddJimdoImportModuleDataHandler(this.loadingId, this);
    }
    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Each column links a header, a converter, a search column constant and the displayed
        // field; the Storno and Delivered columns pass null as search column.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.NoNumber, "", StringConverter.class,
                JIMDO_ORDER_IMPORT_COLUMN.NUMBER,
                JimdoOrderImportLight_.externalOrderNumber, TableColumnInfo.numberColumnWithExpandWidth));
        columns.add(new TableColumnInfo(Words.State, "", BooleanConverter.class,
                JIMDO_ORDER_IMPORT_COLUMN.STATE, JimdoOrderImportLight_.validity,
                TableColumnInfo.state4));
        columns.add(new TableColumnInfo(Words.Storno, "", BooleanConverter.class,
                null, JimdoOrderImportLight_.stornoImport,
                TableColumnInfo.state4));
        columns.add(new TableColumnInfo(Words.Delivered, "", BooleanConverter.class,
                null, JimdoOrderImportLight_.delivered,
                TableColumnInfo.state4));
        columns.add(new TableColumnInfo(Words.DeliveryDate, "", DateConverter.class,
                JIMDO_ORDER_IMPORT_COLUMN.DELIVERY_DATE,
                JimdoOrderImportLight_.deliveryDate, TableColumnInfo.dateColumnWidth));
        // This column shows date and time, so it gets the standard date-time width plus 15.
        columns.add(new TableColumnInfo(Words.ImportDate, "", DateTimeConverter.class,
                JIMDO_ORDER_IMPORT_COLUMN.DATE, JimdoOrderImportLight_.creationDate,
                TableColumnInfo.dateTimeColumnWidth + 15));
        return columns;
    }
}
