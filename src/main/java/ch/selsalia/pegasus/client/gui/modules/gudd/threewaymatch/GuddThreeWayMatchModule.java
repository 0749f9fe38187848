/*
 * Shows a paged, sortable overview table of three-way-match imports that can be filtered by
 * number, validity state and an optional date period. The filter chain built in createFilterChain
 * reports each change through getModuleSearchParameters. That method keeps the last value of each
 * filter in fields and rebuilds a full search configuration on every call, so filters combine
 * across calls until a reset clears them. The registered remote search algorithm runs that
 * configuration. A row opens in an editor whose panels depend on whether it is a new import or an
 * existing one, and loading and saving go through the module's data handler.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.threewaymatch;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.gudd.threewaymatch.details.FlightDataDetails;
import ch.selsalia.pegasus.client.gui.modules.gudd.threewaymatch.details.ImportDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.gudd.threewaymatch.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table.SmartIconConfiguration;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.GuddThreeWayMatchSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GuddThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.search.GuddThreeWayMatchSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.GuddThreeWayMatchSearchConfiguration.GUDD_THREE_WAY_MATCH_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class GuddThreeWayMatchModule extends
        ScreenTableView<GuddThreeWayMatchLight, GUDD_THREE_WAY_MATCH_COLUMN> implements Module {

    private static final long serialVersionUID = 1L;

    /**
     * Filter keys: getModuleSearchParameters compares the incoming filter name against these, so
     * they must match the keys given to the filter chain.
     */
    public final String FILTER_NUMBER = "number";

    public final String FILTER_STATE = "state";

    public final String FILTER_PERIOD = "period";

    /**
     * The last text entered in the number filter, kept as text and parsed only when a
     * configuration is built.
     */
    private String number;

    /**
     * Validity filter: null means all, true means valid, false means invalid.
     */
    private Boolean state;

    /**
     * The selected period, or null when none has been reported or after a reset.
     */
    private PeriodComplete period;

    public GuddThreeWayMatchModule() {
        super(GuddThreeWayMatchLight.class);
        isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return GuddThreeWayMatchAccess.MODULE_GUDD_THREE_WAY_MATCH;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        // An empty configuration, so no filter preset is applied by default.
        return new FilterChainConfiguration();
    }

    @Override
    protected void createFilterChain(final long id) {
        filterChain.addSearchField(FILTER_NUMBER, Words.Number, "");
        // The combo's items are the same Words constants that getModuleSearchParameters compares
        // against to set the state, and it starts on All.
        ComboBox w = new ComboBox();
        w.addItem(Words.All);
        w.addItem(Words.Valid);
        w.addItem(Words.Invalid);
        w.setSelectedItem(Words.All);
        filterChain.addSelectionComboBox(w, 90, FILTER_STATE, Words.State, Words.All);
        // Both ends of the period default to today, and the editor's checkbox starts unchecked;
        // commit on focus lost takes over typed dates when the field loses focus.
        TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(FILTER_PERIOD, new Date(System
                .currentTimeMillis()), new Date(System.currentTimeMillis()), Words.Date, false);
        periodEditor.setCheckBoxEnabled();
        periodEditor.setCheckBoxChecked(false);
        periodEditor.setCommitOnFocusLost(true);
        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<GuddThreeWayMatchLight, GUDD_THREE_WAY_MATCH_COLUMN> getModuleSearchParameters(
            final Object name, final Object value, final boolean isReset, final boolean getEmptyConfig,
            final Component source) {
        // A reset clears all three filters, so the configuration below carries no number, state or
        // period.
        if (isReset) {
            number = null;
            state = null;
            period = null;
        } else {
            // Only the filter named in this call changes; the others keep their stored values,
            // which is how several filters combine.
            if (name != null) {
                if (name.equals(FILTER_NUMBER)) {
                    number = (String) value;
                } else if (name.equals(FILTER_PERIOD)) {
                    // The period filter passes its editor as the value, not the period itself.
                    period = ((TitledPeriodEditor) value).getPeriod();
                } else if (name.equals(FILTER_STATE)) {
                    // A value that is not a String, or a String matching none of the three words,
                    // leaves the state as it was.
                    if (value instanceof String) {
                        if (value.equals(Words.All)) {
                            state = null;
                        } else if (value.equals(Words.Valid)) {
                            state = true;
                        } else if (value.equals(Words.Invalid)) {
                            state = false;
                        }
                    }
                }
            }
        }
        GuddThreeWayMatchSearchConfiguration c = new GuddThreeWayMatchSearchConfiguration();
        c.setNumResults(this.numberOfShownResults);
        c.setImportValidity(state);
        c.setPeriod(period);
        // "12" gives 12, while null, empty text or "1.5" throw NumberFormatException and send no
        // number, so after a reset the number filter is simply absent.
        try {
            c.setNumber(Integer.valueOf(number));
        } catch (NumberFormatException e) {
            c.setNumber(null);
        }
        // The sort column is set only once one has been chosen; otherwise the configuration keeps
        // its own default.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // Pagination counts pages from 1 and the configuration from 0, so page 3 becomes 2; any
        // other source, such as a filter change, restarts at the first page.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Keeps the page number from going below 0 when pagination reports page 0 or less.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return c;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<GuddThreeWayMatchLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(GuddThreeWayMatchSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
            final RowModel<GuddThreeWayMatchLight> model) {
        return true;
    }

    @Override
    protected SmartIconConfiguration getPossibleSmartIcons() {
        return SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<GuddThreeWayMatchLight> getRowEditorFactory() {
        // A new import row gets only the import panel, while an existing row gets the
        // specification and flight data panels stacked in layout rows 0 and 1. Panels join the
        // focus queue in the same order as the layout, so focus moves from top to bottom.
        return model -> {
            RowEditor<GuddThreeWayMatchLight> rowEditor = new MessageProvidedRowEditor<GuddThreeWayMatchLight>(model,
                    "");
            RDProvider p = createProvider(model.isAddRow());
            if (model.isAddRow()) {
                ImportDetailsPanel d1 = new ImportDetailsPanel(rowEditor, p);
                rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
                rowEditor.addToFocusQueue(d1);
            } else {
                SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
                FlightDataDetails d2 = new FlightDataDetails(rowEditor, p);
                rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
                rowEditor.addToFocusQueue(d1);
                rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 0.0));
                rowEditor.addToFocusQueue(d2);
            }
            // allInstalled is called only after every panel has been added, and the table then
            // becomes the editor's visible container.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // A new handler is built per call, tied to the current loadingId and to this view.
        return new GuddThreeWayMatchModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // The order of this list is the column order; each entry binds a caption, a converter, a
        // sort column and a DTO attribute.
        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, GUDD_THREE_WAY_MATCH_COLUMN.NUMBER,
                GuddThreeWayMatchLight_.number, TableColumnInfo.numberColumnWithExpandWidth));
        columns.add(new TableColumnInfo(Words.State, "", BooleanConverter.class, GUDD_THREE_WAY_MATCH_COLUMN.STATE,
                GuddThreeWayMatchLight_.validity, TableColumnInfo.state4));
        columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, GUDD_THREE_WAY_MATCH_COLUMN.TITLE,
                GuddThreeWayMatchLight_.name, TableColumnInfo.dateColumnWidth, 0, Integer.MAX_VALUE));
        columns.add(new TableColumnInfo(Words.ImportDate, "", DateTimeConverter.class,
                GUDD_THREE_WAY_MATCH_COLUMN.DATE, GuddThreeWayMatchLight_.creationTime,
                TableColumnInfo.dateColumnWidth));
        // The user column is made 15 wider than the standard date-time width.
        columns.add(new TableColumnInfo(Words.User, "", UserConverter.class, GUDD_THREE_WAY_MATCH_COLUMN.USER,
                GuddThreeWayMatchLight_.creationUser, TableColumnInfo.dateTimeColumnWidth + 15));
        return columns;
    }

}
