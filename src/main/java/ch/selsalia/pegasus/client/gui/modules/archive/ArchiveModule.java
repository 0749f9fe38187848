/*
 * Shows archives in a searchable, sortable, paged table and builds the editor opened on a row. The
 * filter chain set up in createFilterChain feeds getModuleSearchParameters. That method keeps the
 * last name-or-number text and period across calls and turns them, with the current sort and page,
 * into an ArchiveSearchConfiguration for ArchiveSearchAlgorithm. Rows open a four-panel editor,
 * and loading and saving go through ArchiveModuleDataHandler. The period editor is created by
 * createFilterChain and used by the date filter and kill, so that method has to run before either.
 */
package ch.selsalia.pegasus.client.gui.modules.archive;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.gui.modules.archive.details.ConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.archive.details.DataDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.archive.details.InformationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.archive.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ArchiveSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArchiveAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ArchiveSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ArchiveSearchConfiguration.ARCHIVE_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ArchiveModule extends ScreenTableView<ArchiveLight, ArchiveSearchConfiguration.ARCHIVE_COLUMN> {

    private static final long serialVersionUID = 1L;

    /**
     * Key of the name-or-number text field; getModuleSearchParameters compares the incoming filter
     * name against this same constant object.
     */
    private static final String FILTER_NAME_OR_NUMBER = "name_number_filter";

    /**
     * Key of the period filter, compared the same way as FILTER_NAME_OR_NUMBER.
     */
    private static final String FILTER_DATE = "date_filter";

    /**
     * Last text entered in the name-or-number field, kept between calls so a date change still
     * searches with it; null at start and after a reset.
     */
    private String searchCriteria = null;

    /**
     * Last period chosen, or null before any date change and after a reset, in which case the
     * configuration gets a null period.
     */
    private PeriodComplete periodCriteria;

    private TitledPeriodEditor periodEditor;

    public ArchiveModule() {
        super(ArchiveLight.class);
        // Clears the flag inherited from ScreenTableView so this module's searches are not run
        // synchronously.
        this.isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return ArchiveAccess.MODULE_ARCHIVE;
    }

    @Override
    public void kill() {
        // Returns early when already killed, so a second call does not reach periodEditor after it
        // was set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        periodEditor.kill();
        periodEditor = null;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration configuration = new FilterChainConfiguration();
        // Default sort stored as the NUMBER column name and the value true joined by "<>".
        configuration.addProperty("sortedColumn", ARCHIVE_COLUMN.NUMBER.toString() + "<>" + true);
        return configuration;
    }

    @Override
    protected void createFilterChain(long id) {
        filterChain.setSearchTextField2Width(200);
        filterChain.addSearchField(FILTER_NAME_OR_NUMBER, Words.NAME_OR_NUMBER, "");
        // Start and end both default to the current date; the returned editor is kept so the date
        // filter and kill can reach it.
        periodEditor = filterChain.addPeriodSelection(FILTER_DATE, new Date(System.currentTimeMillis()), new Date(
                System.currentTimeMillis()), "", true);
        periodEditor.setCheckBoxEnabled();
        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<ArchiveLight, ARCHIVE_COLUMN> getModuleSearchParameters(Object name, Object value,
            boolean isReset, boolean emptyConfig, Component source) {
        // A reset clears both criteria, so the configuration below carries no name, number or
        // period.
        if (isReset) {
            searchCriteria = null;
            periodCriteria = null;
        } else {
            // Only the filter that fired updates its criterion; the other keeps its previous
            // value.
            if (name == FILTER_NAME_OR_NUMBER) {
                searchCriteria = (String) value;
            } else if (name == FILTER_DATE) {
                // Both dates are read straight from the period editor rather than from value.
                PeriodComplete period = new PeriodComplete(periodEditor.getStartDate(), periodEditor.getEndDate());
                periodCriteria = period;
            }
        }
        ArchiveSearchConfiguration searchConfiguration = new ArchiveSearchConfiguration();
        searchConfiguration.setNumResults(numberOfShownResults);
        searchConfiguration.setPeriod(periodCriteria);
        // a numeric criterion searches by number, anything else by name
        try {
            // For example "42" sets number 42 and no name, while "Box 42" throws and sets the
            // name; a null criterion also throws NumberFormatException, so the name is set to
            // null.
            int number = Integer.valueOf(searchCriteria);
            searchConfiguration.setNumber(number);
        } catch (NumberFormatException e) {
            searchConfiguration.setName(searchCriteria);
        }
        if (currentColumnAttribute != null) {
            searchConfiguration.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            searchConfiguration.setSortDirection(SortDirection.ASCENDING);
        } else {
            searchConfiguration.setSortDirection(SortDirection.DESCENDING);
        }
        // Only paging through the pagination control keeps the page; any other filter change
        // restarts at the first page. The control counts from 1 and the configuration from 0, so
        // page 3 becomes 2.
        if (source == pagination) {
            searchConfiguration.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            searchConfiguration.setPageNumber(0);
        }
        // Clamps a result below zero, such as a current page of 0 giving -1, back to 0.
        if (searchConfiguration.getPageNumber() < 0) {
            searchConfiguration.setPageNumber(0);
        }
        return searchConfiguration;
    }

    @Override
    protected RowEditorFactory<ArchiveLight> getRowEditorFactory() {
        // Builds a fresh editor for each row model; all four detail panels share this editor and
        // one RDProvider created from whether the row is the add row.
        return model -> {
            RowEditor<ArchiveLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
            RDProvider provider = createProvider(model.isAddRow());
            SpecificationDetailsPanel specificationDetails = new SpecificationDetailsPanel(rowEditor, provider);
            InformationDetailsPanel informationDetails = new InformationDetailsPanel(rowEditor, provider);
            ConfigurationDetailsPanel configurationDetails = new ConfigurationDetailsPanel(rowEditor, provider);
            DataDetailsPanel dataDetails = new DataDetailsPanel(rowEditor, provider);

            // Two stacked paragraphs, each split into two halves of weight 0.5: specification and
            // information on top, configuration and data below.
            CombinedDetailsParagraph topParagraph = new CombinedDetailsParagraph();
            topParagraph.add(specificationDetails, new TableLayoutConstraint(0, 0, 0.5, 1.0));
            topParagraph.add(informationDetails, new TableLayoutConstraint(1, 0, 0.5, 1.0));

            CombinedDetailsParagraph bottomParagraph = new CombinedDetailsParagraph();
            bottomParagraph.add(configurationDetails, new TableLayoutConstraint(0, 0, 0.5, 1.0));
            bottomParagraph.add(dataDetails, new TableLayoutConstraint(1, 0, 0.5, 1.0));

            rowEditor.add(topParagraph, new TableLayoutConstraint(0, 0, 1f, 1f));
            rowEditor.add(bottomParagraph, new TableLayoutConstraint(0, 1, 1f, 1f));

            // Focus moves through the panels in the same order as the layout, left to right, top
            // to bottom.
            rowEditor.addToFocusQueue(specificationDetails);
            rowEditor.addToFocusQueue(informationDetails);
            rowEditor.addToFocusQueue(configurationDetails);
            rowEditor.addToFocusQueue(dataDetails);

            // Called only after every panel and paragraph has been added; the editor is then tied
            // to this module's table.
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
        return new ArchiveModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> columns = new ArrayList<>();
        // Number, name and creation date are tied to an ARCHIVE_COLUMN, while the creation user
        // column passes null instead.
        columns.add(new TableColumnInfo(Words.NO, "", IntegerConverter.class, ARCHIVE_COLUMN.NUMBER,
                ArchiveLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
        columns.add(new TableColumnInfo(Words.NAME, "", StringConverter.class, ARCHIVE_COLUMN.NAME,
                ArchiveLight_.name, 120, Integer.MAX_VALUE, 120));
        columns.add(new TableColumnInfo(Words.CREATION_USER, "", UserConverter.class, null,
                ArchiveLight_.creationUser, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth
                        * 2, TableColumnInfo.dateTimeColumnWidth));
        columns.add(new TableColumnInfo(Words.CREATION_DATE, "", DateTimeConverter.class, ARCHIVE_COLUMN.CREATION_DATE,
                ArchiveLight_.creationDate, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        return columns;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
    }

    /**
     * Undo and redo do nothing in this module.
     */
    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public SearchAlgorithm<ArchiveLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(ArchiveSearchAlgorithm.class);
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<ArchiveLight> model) {
        // Allows a smart screen only for a row whose model holds an ArchiveLight DTO; a null model
        // is refused.
        return (model != null && model.getDTO(ArchiveLight.class) != null);
    }
}
