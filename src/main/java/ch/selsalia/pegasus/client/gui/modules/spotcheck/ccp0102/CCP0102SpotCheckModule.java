/*
 * Provides the table screen for CCP0102 spot-check reviews: filter controls, search parameters,
 * row editors and column definitions. createFilterChain registers name, creation-date period and
 * state filters. When one changes, getModuleSearchParameters stores its value in a field and
 * rebuilds a CCP0102SpotCheckSearchConfiguration from all stored filters, sort state and
 * pagination. That configuration is run through the registered CCP0102SpotCheckSearchAlgorithm.
 * Rows cannot be deleted, and each row editor is assembled from details panels depending on
 * whether it edits a new row.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.ccp0102;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.ccp0102.details.CCP0102Details;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.ccp0102.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.CCP0102SpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.search.CCP0102SpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class CCP0102SpotCheckModule
        extends
        ScreenTableView<CCP0102SpotCheckReviewLight, CCP0102SpotCheckSearchConfiguration.CCP_SPOT_CHECK_COLUMN>
        implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * These keys are compared by reference in getModuleSearchParameters, so the filter chain must
     * pass back these same constants.
     */
    private static final String FILTER_NAME = "name_filter";
    private static final String FILTER_PERIOD = "period_filter";
    private static final String FILTER_STATE = "state_filter";

    /**
     * Remembered filter values; each search call changes at most one of them and builds the
     * configuration from all three, so earlier choices persist until reset.
     */
    private String searchFilter;
    private TitledPeriodEditor periodSearchFilter;
    /**
     * null means no state restriction, true only valid reviews, false only those in review.
     */
    private Boolean stateFilter;

    /**
     * The superclass receives the row DTO class, and the inherited isSynchronSearch flag is turned
     * off for this module.
     */
    public CCP0102SpotCheckModule() {
        super(CCP0102SpotCheckReviewLight.class);
        isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // The guard makes a second kill call return without reaching the superclass again.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public boolean isDeletable(RowModel<CCP0102SpotCheckReviewLight> model) {
        // Always false, so no row in this table can be deleted.
        return false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return CCP0102SpotCheckAccess.MODULE_CCP0102_SPOT_CHECK;
    }

    public CCP0102SpotCheckModuleDataHandler getDataHandler() {
        // The cast holds because getModuleDataHandler creates a CCP0102SpotCheckModuleDataHandler
        // for the table model.
        return (CCP0102SpotCheckModuleDataHandler) this.getTable().getModel().getDataHandler();
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The default configuration stores the NAME column under the sortedColumn property.
        c.addProperty("sortedColumn", CCP0102SpotCheckSearchConfiguration.CCP_SPOT_CHECK_COLUMN.NAME + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        this.filterChain.addSearchField(FILTER_NAME, Words.Name, "");

        // The period filter starts at the default search period but with its checkbox unchecked,
        // and commits its value when it loses focus.
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        TitledPeriodEditor periodEditor = this.filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(),
                p.getEndDate(),
                Words.CreationDate, true);
        periodEditor.setCheckBoxEnabled();
        periodEditor.setCheckBoxChecked(false);
        periodEditor.setCommitOnFocusLost(true);

        // The item strings must match those tested in getModuleSearchParameters: All maps to no
        // state filter, Valid to true, InReview to false.
        ComboBox validationState = new ComboBox();
        validationState.addItem(Words.All);
        validationState.addItem(Words.Valid);
        validationState.addItem(Words.InReview);
        this.filterChain.addSelectionComboBox(validationState, FILTER_STATE,
                Words.State, Words.All);

        this.filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<CCP0102SpotCheckReviewLight, CCP0102SpotCheckSearchConfiguration.CCP_SPOT_CHECK_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {

        // A reset clears all three stored filters; otherwise only the filter named by the caller
        // is updated.
        if (isReset) {
            this.searchFilter = "";
            this.stateFilter = null;
            this.periodSearchFilter = null;
        } else
            if (name == FILTER_NAME) {
                this.searchFilter = (String) value;
            } else
                if (name == FILTER_PERIOD) {
                    this.periodSearchFilter = (TitledPeriodEditor) value;
                } else
                    if (name == FILTER_STATE) {
                        // Any value other than Valid or InReview, including All, clears the state
                        // filter.
                        if (value.equals(Words.Valid)) {
                            this.stateFilter = true;
                        } else
                            if (value.equals(Words.InReview)) {
                                this.stateFilter = false;
                            } else {
                                this.stateFilter = null;
                            }
                    }

        // The configuration is rebuilt from the stored fields on every call, not just from the
        // filter that changed.
        CCP0102SpotCheckSearchConfiguration c = new CCP0102SpotCheckSearchConfiguration();
        c.setNumResults(this.numberOfShownResults);
        c.setName(this.searchFilter);
        // A null period filter leaves the configuration without a period.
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
        // The pagination control counts pages from 1 and the configuration from 0, so page 3
        // becomes 2; any other source restarts at page 0, and a result below 0 is raised to 0.
        if (source == this.pagination) {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }

        return (ASearchConfiguration) c;
    }

    @Override
    public SearchAlgorithm<CCP0102SpotCheckReviewLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(CCP0102SpotCheckSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
            RowModel<CCP0102SpotCheckReviewLight> model) {
        // Without a row model no smart screen is offered; with one, this returns true for every
        // screen.
        if (model == null) {
            return false;
        }
        CCP0102SpotCheckReviewLight ab = (CCP0102SpotCheckReviewLight) model.getNode().getValue();
        return model != null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<CCP0102SpotCheckReviewLight> getRowEditorFactory() {
        // A new row gets only the specification panel, filling the editor; an existing row gets it
        // at the top with no vertical weight, plus two CCP0102Details panels, created with false
        // and true, sharing the remaining height in rows 1 and 2.
        return model -> {
            RowEditor<CCP0102SpotCheckReviewLight> rowEditor = new MessageProvidedRowEditor<>(model,
                    "");

            // Whether the row is an add row is passed to createProvider as well as used to choose
            // the panels.
            RDProvider p = createProvider(model.isAddRow());

            if (model.isAddRow()) {
                SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);

                rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));

                rowEditor.addToFocusQueue(d1);

            } else {
                SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
                CCP0102Details d2 = new CCP0102Details(rowEditor, p, false);
                CCP0102Details d3 = new CCP0102Details(rowEditor, p, true);

                rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
                rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));
                rowEditor.add(d3, new TableLayoutConstraint(0, 2, 1.0, 1.0));

                // Panels enter the focus queue top to bottom, matching their layout rows.
                rowEditor.addToFocusQueue(d1);
                rowEditor.addToFocusQueue(d2);
                rowEditor.addToFocusQueue(d3);

            }
            // allInstalled is called only after every panel has been added and queued.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        return new CCP0102SpotCheckModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> info = new ArrayList<>();

        // Each column ties a title, a converter, a sort key from CCP_SPOT_CHECK_COLUMN and a DTO
        // field, and is followed by width settings.
        info.add(new TableColumnInfo(Words.Valid, "", BooleanConverter.class,
                CCP0102SpotCheckSearchConfiguration.CCP_SPOT_CHECK_COLUMN.VALID, CCP0102SpotCheckReviewLight_.valid,
                TableColumnInfo.state2WithExpandWidth
                ));

        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
                CCP0102SpotCheckSearchConfiguration.CCP_SPOT_CHECK_COLUMN.NAME, CCP0102SpotCheckReviewLight_.name, 200,
                Integer.MAX_VALUE, 200
                ));

        info.add(new TableColumnInfo(Words.ProductionDate, "", DateConverter.class,
                CCP0102SpotCheckSearchConfiguration.CCP_SPOT_CHECK_COLUMN.PERIOD,
                CCP0102SpotCheckReviewLight_.productionDate,
                TableColumnInfo.dateColumnWidth + 25
                ));

        // Measurement and Count pass null instead of a sort column, and Measurement reads the
        // string path "#measurement-name" rather than a metamodel field.
        info.add(new TableColumnInfo(Words.Measurement, "", StringConverter.class,
                null, "#measurement-name", TableColumnInfo.dateTimeColumnWidth * 2));

        info.add(new TableColumnInfo(Words.Count, "", IntegerConverter.class,
                null, CCP0102SpotCheckReviewLight_.numberOfEntries, TableColumnInfo.dateColumnWidth));

        info.add(new TableColumnInfo(Words.CreationDate, "", DateConverter.class,
                CCP0102SpotCheckSearchConfiguration.CCP_SPOT_CHECK_COLUMN.CREATION_DATE,
                CCP0102SpotCheckReviewLight_.creationDate,
                TableColumnInfo.dateColumnWidth
                ));
        // Review date reads the reviewedDate field, the same one the details panel binds for its
        // review date.
        info.add(new TableColumnInfo(Words.ReviewDate, "", DateConverter.class,
                CCP0102SpotCheckSearchConfiguration.CCP_SPOT_CHECK_COLUMN.REVIEW_DATE,
                CCP0102SpotCheckReviewLight_.reviewedDate,
                TableColumnInfo.dateColumnWidth + 25
                ));
        return info;
    }

}
