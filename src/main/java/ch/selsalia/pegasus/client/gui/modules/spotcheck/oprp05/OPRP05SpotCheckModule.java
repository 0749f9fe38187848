/*
 * Overview table screen for OPRP05 spot check reviews. A filter chain of name, creation period and
 * validity state feeds getModuleSearchParameters, which keeps the last value of each filter in
 * fields and builds an OPRP05SpotCheckSearchConfiguration with paging and sorting; searches run
 * with isSynchronSearch false. Rows cannot be deleted, and opening a row builds a row editor whose
 * panels depend on whether it is the add row. Column definitions tie each visible column to a
 * field of the light review and, where sortable, to a search column value.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.oprp05;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodDateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.oprp05.details.OPRP05Details;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.oprp05.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.OPRP05SpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.search.CCP0102SpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.OPRP05SpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class OPRP05SpotCheckModule extends
    ScreenTableView<OPRP05SpotCheckReviewLight, OPRP05SpotCheckSearchConfiguration.OPRP_SPOT_CHECK_COLUMN> implements
    ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * Filter ids are compared by reference in getModuleSearchParameters, so the search must be
     * called with these same constant instances.
     */
    private static final String FILTER_NAME = "name_filter";

    private static final String FILTER_PERIOD = "period_filter";

    private static final String FILTER_STATE = "state_filter";

    /**
     * The last filter values are kept across calls, since each call changes only the filter named
     * by its id.
     */
    private String searchFilter;

    private TitledPeriodEditor periodSearchFilter;

    /**
     * Validity filter: true for Valid, false for InReview, null for no restriction.
     */
    private Boolean stateFilter;

    public OPRP05SpotCheckModule() {
        super(OPRP05SpotCheckReviewLight.class);
        isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // Returning early makes a second kill call do nothing.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public boolean isDeletable(final RowModel<OPRP05SpotCheckReviewLight> model) {
        // No row can be deleted from this screen.
        return false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return OPRP05SpotCheckAccess.MODULE_OPRP05_SPOT_CHECK;
    }

    public OPRP05SpotCheckModuleDataHandler getDataHandler() {
        // The cast holds only while the table model's handler is the one made by
        // getModuleDataHandler.
        return (OPRP05SpotCheckModuleDataHandler) getTable().getModel().getDataHandler();
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        c.addProperty("sortedColumn",
            CCP0102SpotCheckSearchConfiguration.CCP_SPOT_CHECK_COLUMN.NAME + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(final long id) {
        filterChain.addSearchField(FILTER_NAME, Words.Name, "");
        // The period selection starts at the default search period, but its checkbox is left
        // unchecked.
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(),
            Words.CreationDate, true);
        periodEditor.setCheckBoxEnabled();
        periodEditor.setCheckBoxChecked(false);
        periodEditor.setCommitOnFocusLost(true);
        // The item texts must match those tested in getModuleSearchParameters; any other choice,
        // such as All, clears the state filter.
        ComboBox validationState = new ComboBox();
        validationState.addItem(Words.All);
        validationState.addItem(Words.Valid);
        validationState.addItem(Words.InReview);
        filterChain.addSelectionComboBox(validationState, FILTER_STATE, Words.State, Words.All);
        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<OPRP05SpotCheckReviewLight, OPRP05SpotCheckSearchConfiguration.OPRP_SPOT_CHECK_COLUMN> getModuleSearchParameters(
            final Object id2, final Object parameters, final boolean reset, final boolean empty,
            final Component searchDoneBy) {
        // A reset clears all three filters; a null period means no period is put into the
        // configuration.
        if (reset) {
            searchFilter = "";
            stateFilter = null;
            periodSearchFilter = null;
        } else {
            // Only the filter named by id2 changes and the others keep their earlier values, so a
            // name search still applies a period chosen before.
            if (id2 == FILTER_NAME) {
                searchFilter = (String) parameters;
            } else if (id2 == FILTER_PERIOD) {
                // The editor itself is stored, and its start and end dates are read each time the
                // configuration is built.
                periodSearchFilter = (TitledPeriodEditor) parameters;
            } else if (id2 == FILTER_STATE) {
                // Choosing InReview sets stateFilter to false, which is then passed to setValid;
                // choosing All sets it to null.
                if (parameters.equals(Words.Valid)) {
                    stateFilter = true;
                } else if (parameters.equals(Words.InReview)) {
                    stateFilter = false;
                } else {
                    stateFilter = null;
                }
            }
        }
        OPRP05SpotCheckSearchConfiguration c = new OPRP05SpotCheckSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setName(searchFilter);
        if (periodSearchFilter != null) {
            PeriodComplete p = new PeriodComplete(periodSearchFilter.getStartDate(), periodSearchFilter.getEndDate());
            c.setPeriod(p);
        }
        c.setValid(stateFilter);
        // A sort column is set only after one has been chosen; otherwise none is set here.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // Pagination counts pages from 1 while the configuration counts from 0, so page 3 becomes
        // 2; a search from any other component restarts at page 0.
        if (searchDoneBy == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // The clamp covers a current page of 0, which would otherwise give -1.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return c;
    }

    @Override
    public SearchAlgorithm<OPRP05SpotCheckReviewLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(OPRP05SpotCheckSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
            final RowModel<OPRP05SpotCheckReviewLight> model) {
        OPRP05SpotCheckReviewLight ab = model == null ? null
            : (OPRP05SpotCheckReviewLight) model.getNode().getValue(OPRP05SpotCheckReviewLight.class);
        boolean canExec = model != null;
        return canExec;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<OPRP05SpotCheckReviewLight> getRowEditorFactory() {
        // Each opened row gets a new editor. The add row shows only the specification panel,
        // filling the space, while an existing row shows the specification at fixed height above
        // two OPRP05Details panels, built with false and true, that share the remaining height.
        return (model) -> {
            RowEditor<OPRP05SpotCheckReviewLight> rowEditor = new MessageProvidedRowEditor<OPRP05SpotCheckReviewLight>(
                model, "");
            RDProvider p = createProvider(model.isAddRow());
            if (model.isAddRow()) {
                SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
                rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
                rowEditor.addToFocusQueue(d1);
            } else {
                SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
                OPRP05Details d2 = new OPRP05Details(rowEditor, p, false);
                OPRP05Details d3 = new OPRP05Details(rowEditor, p, true);
                rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
                rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));
                rowEditor.add(d3, new TableLayoutConstraint(0, 2, 1.0, 1.0));
                // Focus moves through the panels in the same top-to-bottom order in which they are
                // placed.
                rowEditor.addToFocusQueue(d1);
                rowEditor.addToFocusQueue(d2);
                rowEditor.addToFocusQueue(d3);
            }
            // allInstalled is called only after every panel has been added and queued for focus.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // The handler made here is the one getDataHandler casts back.
        return new OPRP05SpotCheckModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
        // Each column names a display converter, a search sort column and the light review field
        // it shows; Count passes null as its sort column, so it has no search column of its own.
        info.add(new TableColumnInfo(Words.Valid, "", BooleanConverter.class,
            OPRP05SpotCheckSearchConfiguration.OPRP_SPOT_CHECK_COLUMN.VALID, OPRP05SpotCheckReviewLight_.valid,
            TableColumnInfo.state2WithExpandWidth));
        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
            OPRP05SpotCheckSearchConfiguration.OPRP_SPOT_CHECK_COLUMN.NAME, OPRP05SpotCheckReviewLight_.name, 200,
            Integer.MAX_VALUE, 200));
        // The period column is twice the date-time column width because it shows a start and an
        // end.
        info.add(new TableColumnInfo(Words.Period, "", PeriodDateTimeConverter.class,
            OPRP05SpotCheckSearchConfiguration.OPRP_SPOT_CHECK_COLUMN.PERIOD, OPRP05SpotCheckReviewLight_.timestampPeriod,
            TableColumnInfo.dateTimeColumnWidth * 2));
        info.add(new TableColumnInfo(Words.Count, "", IntegerConverter.class, null, OPRP05SpotCheckReviewLight_.numberOfEntries,
            TableColumnInfo.dateColumnWidth));
        info.add(new TableColumnInfo(Words.CreationDate, "", DateConverter.class,
            OPRP05SpotCheckSearchConfiguration.OPRP_SPOT_CHECK_COLUMN.CREATION_DATE, OPRP05SpotCheckReviewLight_.creationDate,
            TableColumnInfo.dateColumnWidth));
        info.add(new TableColumnInfo(Words.ReviewDate, "", DateConverter.class,
            OPRP05SpotCheckSearchConfiguration.OPRP_SPOT_CHECK_COLUMN.REVIEW_DATE, OPRP05SpotCheckReviewLight_.reviewedDate,
            TableColumnInfo.dateColumnWidth));
        return info;
    }
}
