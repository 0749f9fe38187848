/*
 * Lists halal spot-check reviews in a paged, sortable table with filters for name, creation period
 * and validity. Each filter event from the filter chain reaches getModuleSearchParameters, which
 * updates the filter value stored in a field. It then builds a fresh
 * HalalSpotCheckSearchConfiguration from all stored values plus the current sort and page. The
 * rows are loaded through HalalSpotCheckSearchAlgorithm and a HalalSpotCheckModuleDataHandler. The
 * editor for a new row holds only a specification panel, while an existing row also gets a
 * HalalDetails panel.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.halal;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodDateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.halal.details.HalalDetails;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.halal.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.HalalSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HalalSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.search.HalalSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.HalalSpotCheckSearchConfiguration.HALAL_SPOT_CHECK_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class HalalSpotCheckModule extends ScreenTableView<HalalSpotCheckReviewLight, HALAL_SPOT_CHECK_COLUMN>
        implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    private static final String FILTER_NAME = "name_filter";

    private static final String FILTER_PERIOD = "period_filter";

    private static final String FILTER_STATE = "state_filter";

    /**
     * The last name filter text; it is reset to an empty string and sent as the name criterion on
     * every search.
     */
    private String searchFilter;

    /**
     * The last period editor sent by the filter chain; while it is null, no period is added to the
     * search.
     */
    private TitledPeriodEditor periodSearchFilter;

    /**
     * A tri-state validity filter: true means Valid, false means In Review, and null means no
     * validity criterion.
     */
    private Boolean stateFilter;

    public HalalSpotCheckModule() {
        super(HalalSpotCheckReviewLight.class);
        this.isSynchronSearch = false;
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public boolean isDeletable(RowModel<HalalSpotCheckReviewLight> model) {
        // Rows can never be deleted from this module.
        return false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return HalalSpotCheckAccess.MODULE_HALAL_SPOT_CHECK;
    }

    /**
     * @return the HalalSpotCheckModuleDataHandler that is used for this module
     */
    public HalalSpotCheckModuleDataHandler getDataHandler() {
        // The cast holds because getModuleDataHandler always creates a
        // HalalSpotCheckModuleDataHandler for the table.
        return (HalalSpotCheckModuleDataHandler) getTable().getModel().getDataHandler();
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        // The default setup sorts by the NAME column, written as the column name and the flag true
        // joined by "<>".
        FilterChainConfiguration c = new FilterChainConfiguration();
        c.addProperty("sortedColumn",
                HalalSpotCheckSearchConfiguration.HALAL_SPOT_CHECK_COLUMN.NAME.toString() + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        filterChain.addSearchField(FILTER_NAME, Words.Name, "");
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        // The creation-date period starts from the default search period. Its check box starts
        // unchecked, and edits commit when focus is lost.
        TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), Words.CreationDate,
                true);
        periodEditor.setCheckBoxEnabled();
        periodEditor.setCheckBoxChecked(false);
        periodEditor.setCommitOnFocusLost(true);
        // The three combo items map to the tri-state stateFilter in getModuleSearchParameters,
        // with All as the default.
        ComboBox validationState = new ComboBox();
        validationState.addItem(Words.All);
        validationState.addItem(Words.Valid);
        validationState.addItem(Words.InReview);
        filterChain.addSelectionComboBox(validationState, FILTER_STATE, Words.State, Words.All);
        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<HalalSpotCheckReviewLight, HALAL_SPOT_CHECK_COLUMN> getModuleSearchParameters(Object name,
            Object value, boolean isReset, boolean getEmptyConfig, Component source) {
        // Filter names are matched by reference against the constants registered in
        // createFilterChain. Only the named filter changes, so the other stored filters carry over
        // into the new configuration.
        if (isReset) {
            searchFilter = "";
            stateFilter = null;
            periodSearchFilter = null;
        } else {
            if (name == FILTER_NAME) {
                searchFilter = (String) value;
            } else if (name == FILTER_PERIOD) {
                periodSearchFilter = (TitledPeriodEditor) value;
            } else if (name == FILTER_STATE) {
                // Any value other than Valid or In Review, such as All, clears the validity
                // criterion.
                if (value.equals(Words.Valid)) {
                    stateFilter = true;
                } else if (value.equals(Words.InReview)) {
                    stateFilter = false;
                } else {
                    stateFilter = null;
                }
            }
        }
        HalalSpotCheckSearchConfiguration c = new HalalSpotCheckSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setName(searchFilter);
        if (periodSearchFilter != null) {
            // The dates are read from the editor at search time, not when the filter event
            // arrived.
            PeriodComplete p = new PeriodComplete(this.periodSearchFilter.getStartDate(), this.periodSearchFilter.getEndDate());
            c.setPeriod(p);
        }
        c.setValid(stateFilter);
        // The sort column is left unset until a column has been chosen.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // The pagination control counts pages from one, while the configuration counts from zero.
        // For example, page 3 becomes 2. Any other source restarts at page 0, and a negative
        // result such as 0 - 1 is clamped to 0.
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
    public SearchAlgorithm<HalalSpotCheckReviewLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(HalalSpotCheckSearchAlgorithm.class);
    }

    @Override
    public void redo() {

    }

    @Override
    public void undo() {

    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<HalalSpotCheckReviewLight> model) {
        // A null model never allows the smart screen; any other model does.
        if (model == null) {
            return false;
        }
        HalalSpotCheckReviewLight ab = (HalalSpotCheckReviewLight) model.getNode().getValue();
        return model != null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<HalalSpotCheckReviewLight> getRowEditorFactory() {
        // A new row's editor holds only the specification panel, which takes the full height. An
        // existing row puts the specification panel on row 0 with no vertical weight and
        // HalalDetails on row 1 taking the rest of the height, and focus moves through them in
        // that order. allInstalled is called only after every panel has been added.
        return (model) -> {
            RowEditor<HalalSpotCheckReviewLight> rowEditor = new MessageProvidedRowEditor<HalalSpotCheckReviewLight>(model, "");
            RDProvider p = createProvider(model.isAddRow());
            if (model.isAddRow()) {
                SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
                rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
                rowEditor.addToFocusQueue(d1);
            } else {
                SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
                HalalDetails d2 = new HalalDetails(rowEditor, p);

                rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
                rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));

                rowEditor.addToFocusQueue(d1);
                rowEditor.addToFocusQueue(d2);
            }
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());

            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // Each call creates a new handler tied to the current loadingId and this module.
        return new HalalSpotCheckModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
        // Each column pairs a sort column with the DTO field it displays.
        info.add(new TableColumnInfo(Words.Valid, "", BooleanConverter.class, HALAL_SPOT_CHECK_COLUMN.VALID,
                HalalSpotCheckReviewLight_.valid, TableColumnInfo.state2WithExpandWidth, TableColumnInfo.state2WithExpandWidth,
                TableColumnInfo.state2WithExpandWidth));
        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, HALAL_SPOT_CHECK_COLUMN.NAME, HalalSpotCheckReviewLight_.name,
                200, Integer.MAX_VALUE, 200));
        info.add(new TableColumnInfo(Words.Period, "", PeriodDateTimeConverter.class, HALAL_SPOT_CHECK_COLUMN.PERIOD,
                HalalSpotCheckReviewLight_.timestampPeriod, TableColumnInfo.dateTimeColumnWidth * 2));
        // The count column has no sort column (null), unlike the other columns.
        info.add(new TableColumnInfo(Words.Count, "", IntegerConverter.class, null, HalalSpotCheckReviewLight_.numberOfEntries,
                TableColumnInfo.dateColumnWidth));

        info.add(new TableColumnInfo(Words.CreationDate, "", DateConverter.class, HALAL_SPOT_CHECK_COLUMN.CREATION_DATE,
                HalalSpotCheckReviewLight_.creationDate, TableColumnInfo.dateColumnWidth));

        info.add(new TableColumnInfo(Words.ReviewDate, "", DateConverter.class, HALAL_SPOT_CHECK_COLUMN.REVIEW_DATE,
                HalalSpotCheckReviewLight_.reviewedDate, TableColumnInfo.dateColumnWidth));
        return info;
    }
}
