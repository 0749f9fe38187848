/*
 * Shows reorder levels as a searchable, paged and sortable table, and edits one row at a time in
 * an editor with a specification panel and an articles panel. Filter events from the
 * name-or-number field, the period selection and the reset button all reach
 * getModuleSearchParameters. That method keeps the last value of each filter in two fields and
 * builds a ReorderLevelSearchConfiguration from both, adding page and sort settings. The
 * registered ReorderLevelSearchAlgorithm runs the search. Loading, saving and refreshing rows go
 * through a new ReorderLevelModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.reorderlevel;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.reorderlevel.details.ArticlesDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.reorderlevel.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ReorderLevelSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ReorderLevelAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ReorderLevelSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ReorderLevelSearchConfiguration.REORDER_LEVEL_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ReorderLevelModule
        extends ScreenTableView<ReorderLevelLight, REORDER_LEVEL_COLUMN> {

    private static final long serialVersionUID = 1L;

    private static final String FILTER_NAME = "name_or_number";
    private static final String FILTER_PERIOD = "period";

    private String filterNameOrNumber = null;
    private PeriodComplete selectedPeriod = null;

    public ReorderLevelModule() {
        super(ReorderLevelLight.class);
        // Clears the inherited flag, so this screen does not use synchronous search.
        isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // Guard makes a repeated kill a no-op, so super.kill and the clearing of both filter
        // fields run only once.
        if (isKilled()) {
            return;
        }
        super.kill();
        filterNameOrNumber = null;
        selectedPeriod = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return ReorderLevelAccess.MODULE_REORDER_LEVEL;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The sort setting is the column name and a boolean joined by "<>", which gives
        // "NAME<>true" here.
        c.addProperty("sortedColumn", String.valueOf(REORDER_LEVEL_COLUMN.NAME) + "<>true");
        c.addProperty(FILTER_PERIOD, FilterChainConfiguration.getDefaultSearchPeriodString());
        return c;
    }

    @Override
    protected void createFilterChain(final long id) {
        filterChain.setSearchTextField2Width(200);

        filterChain.addSearchField(FILTER_NAME, Words.NameOrNumber, "");

        // Both ends of the period selection start at the current day.
        TitledPeriodEditor period = filterChain.addPeriodSelection(FILTER_PERIOD, new Date(System.currentTimeMillis()),
                new Date(System.currentTimeMillis()), "PERIOD", false);
        period.setCheckBoxEnabled();

        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<ReorderLevelLight, REORDER_LEVEL_COLUMN> getModuleSearchParameters(final Object name,
            final Object value, final boolean isReset, final boolean getEmptyConfig, final Component source) {

        // A reset clears both filters. Any other event updates only the filter that fired, and the
        // other keeps its last value, so one configuration combines both.
        if (isReset) {
            filterNameOrNumber = null;
            selectedPeriod = null;
        }
        else {
            // Names are compared by identity, so a filter matches only when the filter chain
            // passes back the same constant given to it in createFilterChain.
            if (name == FILTER_NAME) {
                filterNameOrNumber = (String) value;
            }
            else if (name == FILTER_PERIOD) {
                TitledPeriodEditor ed = (TitledPeriodEditor) value;
                PeriodComplete per = new PeriodComplete();
                // With no start date the period stays an empty PeriodComplete. When a start date
                // is set, the end date must also be non-null.
                if (ed.getStartDate() != null) {
                    per.setStartDate(new Date(ed.getStartDate().getTime()));
                    per.setEndDate(new Date(ed.getEndDate().getTime()));
                }
                selectedPeriod = per;
            }
        }

        ReorderLevelSearchConfiguration c = new ReorderLevelSearchConfiguration();

        // The text is tried as a number as well as a name. For example, "42" sets number 42 and
        // name "42", while "abc" or null makes Integer.valueOf throw NumberFormatException, which
        // is ignored, so only the name is set.
        try {
            Integer numbervalue = Integer.valueOf(filterNameOrNumber);
            c.setNumber(numbervalue);
        }
        catch (Exception e) {
        }
        c.setName(filterNameOrNumber);
        c.setPeriod(selectedPeriod);

        c.setNumResults(numberOfShownResults);
        // Pagination counts pages from 1 and the configuration from 0, so current page 3 becomes
        // 2. Any other event source starts again at page 0.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        }
        else {
            c.setPageNumber(0);
        }
        // Clamps a negative page, such as current page 0 giving -1, back to 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }

        // A sort column is set only once one has been chosen, but a sort direction is always set
        // from isAsc.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        }
        else {
            c.setSortDirection(SortDirection.DESCENDING);
        }

        return c;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<ReorderLevelLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(ReorderLevelSearchAlgorithm.class);
    }

    @Override
    public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
            final RowModel<ReorderLevelLight> model) {
        // A row without a model, node or node value allows no smart screen. Past this check, the
        // method returns true for every screen.
        if ((model == null) || (model.getNode() == null) || (model.getNode().getValue() == null)) {
            return false;
        }
        if (screen.getInvokingName().equals(ReorderLevelAccess.ACTION_CALCULATE_REORDER_LEVEL.getIdentifier())) {
            ReorderLevelLight value = (ReorderLevelLight) model.getNode().getValue();
        }
        return model != null;
    }

    @Override
    public boolean isDeletable(final RowModel<ReorderLevelLight> model) {
        // Every row can be deleted, whatever its content.
        return true;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<ReorderLevelLight> getRowEditorFactory() {
        // Builds a fresh editor for each row. Both panels share one editor and one RDProvider,
        // created with the row's add-row flag. The specification panel sits in layout row 0 with
        // no vertical weight, and the articles panel in row 1 takes the remaining height. Focus
        // moves through them in the order they are queued.
        return model -> {
            MessageProvidedRowEditor<ReorderLevelLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
            RDProvider provider = createProvider(model.isAddRow());

            SpecificationDetailsPanel specificationPanel = new SpecificationDetailsPanel(rowEditor, provider);
            ArticlesDetailsPanel articlesPanel = new ArticlesDetailsPanel(rowEditor, provider);

            rowEditor.add(specificationPanel, new TableLayoutConstraint(0, 0, 1.0, 0.0));
            rowEditor.add(articlesPanel, new TableLayoutConstraint(0, 1, 1.0, 1.0));
            rowEditor.addToFocusQueue(specificationPanel);
            rowEditor.addToFocusQueue(articlesPanel);

            // allInstalled is called only after both panels are added and queued.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };

    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // A new handler is made on each call, bound to the current loadingId.
        return new ReorderLevelModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> info = new ArrayList<>();

        // Each column links a caption, a converter, a sort column and a ReorderLevelComplete_
        // attribute. The period column reads the validity attribute.
        info.add(new TableColumnInfo(Words.Number, "", IntegerConverter.class, REORDER_LEVEL_COLUMN.NUMBER,
                ReorderLevelComplete_.number, TableColumnInfo.numberColumnWithExpandWidth));
        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, REORDER_LEVEL_COLUMN.NAME,
                ReorderLevelComplete_.name, 120, Integer.MAX_VALUE, 120));
        info.add(new TableColumnInfo(Words.Period, "", PeriodConverter.class, REORDER_LEVEL_COLUMN.PERIOD,
                ReorderLevelComplete_.validity, TableColumnInfo.periodColumnWidth));

        return info;
    }

}
