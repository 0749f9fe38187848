/*
 * Lists allergen spot-check reviews in a table that is searched through a registered remote search
 * algorithm, with synchronous search turned off. createFilterChain builds name, creation-date
 * period and state filters. Each filter event then reaches getModuleSearchParameters, which keeps
 * the latest value of each filter in fields. From those values and the sort and page state held by
 * ScreenTableView it builds a fresh search configuration on every call. Rows cannot be deleted.
 * The row editor factory shows a specification panel alone for a new row, or that panel above an
 * allergen details panel for an existing row.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.allergens;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodDateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.allergens.details.AllergenDetails;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.allergens.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.AllergenSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AllergenSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.search.AllergenSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.AllergenSpotCheckSearchConfiguration.ALLERGEN_SPOT_CHECK_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class AllergenSpotCheckModule
        extends
        ScreenTableView<AllergenSpotCheckReviewLight, ALLERGEN_SPOT_CHECK_COLUMN>
        implements
        ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * Filter names are compared with == in getModuleSearchParameters, so the filter chain must
     * pass these same constant instances back.
     */
    private static final String FILTER_NAME = "name_filter";
    private static final String FILTER_PERIOD = "period_filter";
    private static final String FILTER_STATE = "state_filter";

    /**
     * The three filter values persist between calls, so changing one filter keeps the others;
     * stateFilter null means no state restriction, true means valid and false means in review.
     */
    private String searchFilter;
    private TitledPeriodEditor periodSearchFilter;
    private Boolean stateFilter;

    public AllergenSpotCheckModule() {
        super(AllergenSpotCheckReviewLight.class);
        this.isSynchronSearch = false;
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public boolean isDeletable(RowModel<AllergenSpotCheckReviewLight> model) {
        return false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return AllergenSpotCheckAccess.MODULE_ALLERGEN_SPOT_CHECK;
    }

    /**
     * The cast relies on the table's data handler being the one created by getModuleDataHandler.
     */
    public AllergenSpotCheckModuleDataHandler getDataHandler() {
        return (AllergenSpotCheckModuleDataHandler) this.getTable().getModel().getDataHandler();
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        final FilterChainConfiguration c = new FilterChainConfiguration();
        // By default the table is sorted by the name column.
        c.addProperty("sortedColumn", ALLERGEN_SPOT_CHECK_COLUMN.NAME + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        this.filterChain.addSearchField(AllergenSpotCheckModule.FILTER_NAME, Words.Name, "");

        // The period editor shows the default search period but starts with its checkbox
        // unchecked, and it commits edits when focus leaves it.
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        TitledPeriodEditor periodEditor = this.filterChain.addPeriodSelection(AllergenSpotCheckModule.FILTER_PERIOD,
                p.getStartDate(), p.getEndDate(), Words.CreationDate, true);
        periodEditor.setCheckBoxEnabled();
        periodEditor.setCheckBoxChecked(false);
        periodEditor.setCommitOnFocusLost(true);

        // The three entries are translated in getModuleSearchParameters: All to null, Valid to
        // true and InReview to false.
        ComboBox validationState = new ComboBox();
        validationState.addItem(Words.All);
        validationState.addItem(Words.Valid);
        validationState.addItem(Words.InReview);

        this.filterChain.addSelectionComboBox(validationState, AllergenSpotCheckModule.FILTER_STATE, Words.State,
                Words.All);
        this.filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<AllergenSpotCheckReviewLight, ALLERGEN_SPOT_CHECK_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
        // Reset clears all remembered filters; the name becomes an empty string rather than null.
        if (isReset) {
            this.searchFilter = "";
            this.stateFilter = null;
            this.periodSearchFilter = null;
        } else {
            // Only the filter named by the event is updated; an unknown name changes nothing but
            // still rebuilds the configuration from the stored values.
            if (name == AllergenSpotCheckModule.FILTER_NAME) {
                this.searchFilter = (String) value;
            } else if (name == AllergenSpotCheckModule.FILTER_PERIOD) {
                this.periodSearchFilter = (TitledPeriodEditor) value;
            } else if (name == AllergenSpotCheckModule.FILTER_STATE) {
                // value is dereferenced here, so a state event must carry a non-null value.
                if (value.equals(Words.Valid)) {
                    this.stateFilter = true;
                } else if (value.equals(Words.InReview)) {
                    this.stateFilter = false;
                } else {
                    this.stateFilter = null;
                }
            }
        }
        AllergenSpotCheckSearchConfiguration c = new AllergenSpotCheckSearchConfiguration();
        c.setNumResults(this.numberOfShownResults);
        c.setName(this.searchFilter);

        // The dates are read from the stored editor at the time of the search, not when the editor
        // was stored, so a later edit in the editor is picked up.
        if (this.periodSearchFilter != null) {
            PeriodComplete p = new PeriodComplete(this.periodSearchFilter.getStartDate(),
                    this.periodSearchFilter.getEndDate());
            c.setPeriod(p);
        }
        c.setValid(this.stateFilter);

        if (this.currentColumnAttribute != null) {
            c.setSortColumn(this.currentColumnAttribute);
        }

        if (this.isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // The pagination control counts pages from 1 and the configuration counts from 0, so page
        // 3 becomes 2; any other source restarts at page 0, so a filter change returns to the
        // first page.
        if (source == this.pagination) {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }

        // Keeps the page from going negative, for example when the pagination reports page 0,
        // which would give -1.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }

        // Raw cast to fit the generic return type of the override.
        return (ASearchConfiguration) c;
    }

    @Override
    public SearchAlgorithm<AllergenSpotCheckReviewLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(AllergenSpotCheckSearchAlgorithm.class);
    }

    @Override
    public void redo() {
        /* not needed */

    }

    @Override
    public void undo() {
        /* not needed */
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
            RowModel<AllergenSpotCheckReviewLight> model) {
        // Smart screens are offered only for rows whose node exists and holds a value.
        if (model == null || model.getNode() == null) {
            return false;
        }
        AllergenSpotCheckReviewLight ab = (AllergenSpotCheckReviewLight) model.getNode().getValue();
        return ab != null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<AllergenSpotCheckReviewLight> getRowEditorFactory() {
        // Each editor gets its own provider, created with the row's add-row flag.
        return model -> {

            RowEditor<AllergenSpotCheckReviewLight> rowEditor = new MessageProvidedRowEditor<AllergenSpotCheckReviewLight>(
                    model, "");
            final RDProvider p = AllergenSpotCheckModule.this.createProvider(model.isAddRow());

            if (model.isAddRow()) {
                SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
                // A new row has a single panel that takes all space in both directions.
                rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0d, 1.0d));
                rowEditor.addToFocusQueue(d1);
            } else {
                SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
                AllergenDetails d2 = new AllergenDetails(rowEditor, p);

                // For an existing row the specification panel has zero vertical weight, so the
                // allergen details panel below it receives the extra height.
                rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0d, 0.0d));
                rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0d, 1.0d));
                rowEditor.addToFocusQueue(d1);
                rowEditor.addToFocusQueue(d2);
            }
            // Called only after every panel has been added and queued for focus.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(AllergenSpotCheckModule.this.getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // The handler receives the current loadingId and this module.
        return new AllergenSpotCheckModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {

        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
        info.add(new TableColumnInfo(Words.Valid, "", BooleanConverter.class, ALLERGEN_SPOT_CHECK_COLUMN.VALID,
                AllergenSpotCheckReviewLight_.valid, TableColumnInfo.state2WithExpandWidth,
                TableColumnInfo.state2WithExpandWidth, TableColumnInfo.state2WithExpandWidth));
        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, ALLERGEN_SPOT_CHECK_COLUMN.NAME,
                AllergenSpotCheckReviewLight_.name, 200, Integer.MAX_VALUE, 200));
        info.add(new TableColumnInfo(Words.Period, "", PeriodDateTimeConverter.class,
                ALLERGEN_SPOT_CHECK_COLUMN.PERIOD, AllergenSpotCheckReviewLight_.timestampPeriod,
                TableColumnInfo.dateTimeColumnWidth * 2));
        // Count is the only column given null where the others pass a search column constant.
        info.add(
                new TableColumnInfo(Words.Count, "", IntegerConverter.class, null,
                        AllergenSpotCheckReviewLight_.numberOfEntries, TableColumnInfo.dateColumnWidth));
        info.add(new TableColumnInfo(Words.CreationDate, "", DateConverter.class, ALLERGEN_SPOT_CHECK_COLUMN.CREATION_DATE,
                AllergenSpotCheckReviewLight_.creationDate, TableColumnInfo.dateColumnWidth));
        info.add(new TableColumnInfo(Words.ReviewDate, "", DateConverter.class, ALLERGEN_SPOT_CHECK_COLUMN.REVIEW_DATE,
                AllergenSpotCheckReviewLight_.reviewedDate, TableColumnInfo.dateColumnWidth));

        return info;
    }
}
