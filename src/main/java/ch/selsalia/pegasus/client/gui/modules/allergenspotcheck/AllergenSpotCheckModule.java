/*
 * Shows allergen spot-check reviews in a searchable table and runs its searches asynchronously.
 * Changes in the filter fields built by createFilterChain reach getModuleSearchParameters. That
 * method keeps the latest name, creation-period and state choices in fields and builds a new
 * search configuration from them on every call, adding the sort and paging state inherited from
 * the base view. Opened rows get an editor from the row editor factory, and loading and saving go
 * through the handler from getModuleDataHandler. No row can be deleted.
 */
package ch.selsalia.pegasus.client.gui.modules.allergenspotcheck;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.allergenspotcheck.details.AllergenDetails;
import ch.selsalia.pegasus.client.gui.modules.allergenspotcheck.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AllergenSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.search.AllergenSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.AllergenSpotCheckSearchConfiguration.ALLERGEN_SPOT_CHECK_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class AllergenSpotCheckModule
		extends
		ScreenTableView<AllergenSpotCheckReviewLight, ALLERGEN_SPOT_CHECK_COLUMN> implements Module {

    private static final long serialVersionUID = 1L;

    public AllergenSpotCheckModule() {
        super(AllergenSpotCheckReviewLight.class);
        isSynchronSearch = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        // Returns early when the module is already killed, so a second call does not run the base
        // teardown again.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDeletable(RowModel<AllergenSpotCheckReviewLight> model) {
        // Returns false for every row, whatever the model holds.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AccessDefinitionComplete getInvoker() {
        return AllergenSpotCheckAccess.MODULE_ALLERGEN_SPOT_CHECK;
    }

    public AllergenSpotCheckModuleDataHandler getDataHandler() {
        // The cast holds only while the table model's handler is the one built by
        // getModuleDataHandler; any other handler type throws ClassCastException.
        return (AllergenSpotCheckModuleDataHandler) getTable().getModel().getDataHandler();
    }

    /**
     * These keys are compared by reference (==) in getModuleSearchParameters, so the filter chain
     * must pass back these same String instances, not equal copies.
     */
    private static final String FILTER_NAME = "name_filter";
    private static final String FILTER_PERIOD = "period_filter";
    private static final String FILTER_STATE = "state_filter";

    /**
     * The last value seen for each filter persists across calls, so changing one filter keeps the
     * others. A null period means no period is set on the search, and a null state means all
     * states.
     */
    private String searchFilter;
    private TitledPeriodEditor periodSearchFilter;
    private Boolean stateFilter;

    /**
     * {@inheritDoc}
     */
    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The sortedColumn value joins the NAME column constant and the flag true with "<>".
        c.addProperty("sortedColumn", AllergenSpotCheckSearchConfiguration.ALLERGEN_SPOT_CHECK_COLUMN.NAME + "<>" + true);
        return c;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createFilterChain(long id) {

        // Name
        filterChain.addSearchField(FILTER_NAME, Words.NAME, "");

        // creation date
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), Words.CREATION_DATE, true);
        // The period checkbox is enabled but starts unchecked, and edits are committed when focus
        // leaves the editor.
        periodEditor.setCheckBoxEnabled();
        periodEditor.setCheckBoxChecked(false);
        periodEditor.setCommitOnFocusLost(true);

        // The order of these items does not matter: getModuleSearchParameters compares the
        // selected value itself. VALID maps to true, IN_REVIEW to false, and ALL (the default) to
        // null.
        ComboBox validationState = new ComboBox();
        validationState.addItem(Words.ALL);
        validationState.addItem(Words.VALID);
        validationState.addItem(Words.IN_REVIEW);
        filterChain.addSelectionComboBox(validationState, FILTER_STATE, Words.STATE, Words.ALL);
        filterChain.addResetButton();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ASearchConfiguration<AllergenSpotCheckReviewLight, ALLERGEN_SPOT_CHECK_COLUMN> getModuleSearchParameters(Object name, Object value,
            boolean isReset, boolean getEmptyConfig, Component source) {
        // A reset clears all three filters. The name becomes an empty string rather than null, and
        // it is still sent to the configuration below.
        if (isReset) {
            searchFilter = "";
            stateFilter = null;
            periodSearchFilter = null;
        } else if (name == FILTER_NAME) {
            searchFilter = (String) value;
        } else if (name == FILTER_PERIOD) {
            // The editor itself is stored, not its dates, so each later call reads the dates the
            // editor holds at that moment.
            this.periodSearchFilter = (TitledPeriodEditor) value;
        } else if (name == FILTER_STATE) {
            // Turns the combo label into the tri-state valid flag. Anything other than VALID or
            // IN_REVIEW leaves the state unfiltered.
            if (value.equals(Words.VALID)) {
                stateFilter = true;
            } else if (value.equals(Words.IN_REVIEW)) {
                stateFilter = false;
            } else {
                stateFilter = null;
            }
        }

        AllergenSpotCheckSearchConfiguration c = new AllergenSpotCheckSearchConfiguration();
        // The result count comes from the base view's numberOfShownResults.
        c.setNumResults(numberOfShownResults);

        c.setName(searchFilter);
        // A period is set only after the period filter has reported an editor. After a reset no
        // period is set.
        if (periodSearchFilter != null) {
            PeriodComplete p = new PeriodComplete(periodSearchFilter.getStartDate(), periodSearchFilter.getEndDate());
            c.setPeriod(p);
        }
        c.setValid(stateFilter);
        // Without a chosen column the configuration keeps its own sort column; the direction is
        // always set from isAsc.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }

        // Pagination counts pages from 1 and the configuration counts from 0, so page 3 becomes 2.
        // Any other source, such as a filter change, restarts at page 0.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Clamps a pagination page of 0, which would give -1, back to 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return c;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SearchAlgorithm<AllergenSpotCheckReviewLight> getSearchAlgorithm() {
        // Looks up the registered search algorithm by its class rather than creating one here.
        return SearchAlgorithmRegistry.getSearchAlgorithm(AllergenSpotCheckSearchAlgorithm.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void redo() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void undo() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<AllergenSpotCheckReviewLight> model) {
        // A smart screen is allowed only when the row has a node that holds a non-null review.
        if (model == null || model.getNode() == null) {
            return false;
        }
        AllergenSpotCheckReviewLight ab = (AllergenSpotCheckReviewLight) model.getNode().getValue();
        return ab != null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected RowEditorFactory<AllergenSpotCheckReviewLight> getRowEditorFactory() {
        // An add row gets only the specification panel, which fills the editor. An existing row
        // puts the specification panel on top with no vertical weight and the allergen details
        // below taking the extra height. Panels join the focus queue in the same order, and
        // allInstalled is called only after all panels have been added.
        return model -> {
            RowEditor<AllergenSpotCheckReviewLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
            // One provider, chosen by whether this is an add row, is shared by every panel in the
            // editor.
            RDProvider p = createProvider(model.isAddRow());
            if (model.isAddRow()) {
                SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
                rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
                rowEditor.addToFocusQueue(d1);
            } else {
                SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
                AllergenDetails d2 = new AllergenDetails(rowEditor, p);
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

    /**
     * {@inheritDoc}
     */
    @Override
    protected IDataHandler getModuleDataHandler() {
        // Builds a new handler on each call, bound to the current loadingId and this view.
        return new AllergenSpotCheckModuleDataHandler(this.loadingId, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Columns appear in list order. Each one links a label, a converter, a search column
        // constant and a metamodel attribute. Only the name column gets explicit widths (200,
        // Integer.MAX_VALUE, 200); the others use shared width constants.
        List<TableColumnInfo> info = new ArrayList<>();
        info.add(new TableColumnInfo(Words.VALID, "", BooleanConverter.class, ALLERGEN_SPOT_CHECK_COLUMN.VALID, AllergenSpotCheckReviewLight_.valid, TableColumnInfo.state2WithExpandWidth, TableColumnInfo.state2WithExpandWidth, TableColumnInfo.state2WithExpandWidth));
        info.add(new TableColumnInfo(Words.NAME, "", StringConverter.class, ALLERGEN_SPOT_CHECK_COLUMN.NAME, AllergenSpotCheckReviewLight_.name, 200, Integer.MAX_VALUE, 200));
        info.add(new TableColumnInfo(Words.PERIOD, "", PeriodConverter.class, ALLERGEN_SPOT_CHECK_COLUMN.PERIOD, AllergenSpotCheckReviewLight_.period, TableColumnInfo.periodColumnWidth));
        info.add(new TableColumnInfo(Words.CREATION_DATE, "", DateConverter.class, ALLERGEN_SPOT_CHECK_COLUMN.CREATION_DATE, AllergenSpotCheckReviewLight_.creationDate, TableColumnInfo.dateColumnWidth));
        info.add(new TableColumnInfo(Words.REVIEW_DATE, "", DateConverter.class, ALLERGEN_SPOT_CHECK_COLUMN.REVIEW_DATE, AllergenSpotCheckReviewLight_.reviewedDate, TableColumnInfo.dateColumnWidth));
        return info;
    }

}
