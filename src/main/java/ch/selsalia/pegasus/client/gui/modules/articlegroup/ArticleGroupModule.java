/*
 * Drives the article-group overview screen: a filter bar, a paged and sortable result table, and a
 * row editor that opens for an existing or new group. Each filter change comes into
 * getModuleSearchParameters, which updates the remembered filter fields and builds a fresh
 * ArticleGroupSearchConfiguration from all of them together with the inherited paging and sort
 * state. The search itself runs through the registered ArticleGroupSearchAlgorithm. Loading and
 * saving the rows is handed to ArticleGroupModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.articlegroup;

import ch.selsalia.pegasus.client.converter.BasicArticleUsageConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.articlegroup.details.ArticlesDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.articlegroup.details.ImportDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.articlegroup.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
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
import ch.selsalia.pegasus.client.search.impls.remote.ArticleGroupSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleGroupAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleGroupSearchConfiguration.ARTICLE_GROUP_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ArticleGroupModule extends ScreenTableView<ArticleGroupLight, ARTICLE_GROUP_COLUMN> {

	private static final long serialVersionUID = 1L;

	/**
	 * Key strings under which the three filter widgets are registered in createFilterChain and
	 * then recognised again when a change is reported.
	 */
	private static final String FILTER_NAME = "name_or_number";

	private static final String FILTER_PERIOD = "period";

	private static final String FILTER_IN_USE = "inuse";

	private static final String IN_USE_ONLY = Words.UseOnly;

	private static final String NOT_IN_USE_ONLY = Words.NotUseOnly;

	/**
	 * The last value of each filter is kept here, so that a change to one filter still sends the
	 * others along; a reset clears all three to null, which means no restriction.
	 */
	private String filterNameOrNumber = null;

	private PeriodComplete selectedPeriod = null;

	private String filterInUse = null;

	public ArticleGroupModule() {
		super(ArticleGroupLight.class);
		// Clears the inherited isSynchronSearch flag before any filter or search is used.
		isSynchronSearch = false;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}

		super.kill();
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return ArticleGroupAccess.MODULE_ARTICLE_GROUP;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The default configuration sorts by the NAME column and seeds the period filter with the
		// shared default search period.
		c.addProperty("sortedColumn", ARTICLE_GROUP_COLUMN.NAME + "<>true");
		c.addProperty(FILTER_PERIOD, FilterChainConfiguration.getDefaultSearchPeriodString());
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.setSearchTextField2Width(200);
		filterChain.addSearchField(FILTER_NAME, Words.NameOrNumber, "");
		TitledPeriodEditor period = filterChain.addPeriodSelection(FILTER_PERIOD, new Date(System.currentTimeMillis()),
				new Date(System.currentTimeMillis()), "PERIOD", false);
		// The period selector gets a check box; when the editor reports no start date, the search
		// goes out with an empty period, as handled in getModuleSearchParameters.
		period.setCheckBoxEnabled();
		ComboBox inUseOnly = ComboBoxFactory.getInUseComboBox(true); 
		// Words.All is the "no restriction" entry, which getModuleSearchParameters maps back to a
		// null in-use filter.
		filterChain.addSelectionComboBox(inUseOnly, FILTER_IN_USE, Words.Show, Words.All);
		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<ArticleGroupLight, ARTICLE_GROUP_COLUMN> getModuleSearchParameters(Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {

		if (isReset) {
			filterNameOrNumber = null;
			selectedPeriod = null;
			filterInUse = null;
		} else {
			// The name argument is compared by reference against the filter key constants, not
			// with equals.
			if (name == FILTER_NAME) {
				filterNameOrNumber = (String) value;
			} else if (name == FILTER_PERIOD) {
				TitledPeriodEditor ed = (TitledPeriodEditor) value;
				PeriodComplete per = new PeriodComplete();
				// Both dates are copied only when a start date exists; otherwise an empty
				// PeriodComplete with no dates is stored.
				if (ed.getStartDate() != null) {
					per.setStartDate(new Date(ed.getStartDate().getTime()));
					per.setEndDate(new Date(ed.getEndDate().getTime()));
				}
				selectedPeriod = per;
			} else if (name == FILTER_IN_USE) {
				if (Words.All.equals(value)) {
					filterInUse = null;
				} else {
					filterInUse = (String) value;
				}
			}

		}

		ArticleGroupSearchConfiguration c = new ArticleGroupSearchConfiguration();
		// The same text is tried as a group number and also sent as a name: "42" sets number 42
		// and name "42", while "Soup", or a null filter (Integer.valueOf throws on null), only
		// sets the name.
		try {
			Integer numbervalue = Integer.valueOf(filterNameOrNumber);
			c.setNumber(numbervalue);
		} catch (Exception e) {
			// not a number, search by name only
		}
		c.setName(filterNameOrNumber);
		c.setPeriod(selectedPeriod);

		// The in-use filter has three states: null leaves it unrestricted, IN_USE_ONLY sends true
		// and NOT_IN_USE_ONLY sends false.
		if (filterInUse == null) {
			c.setInUse(null);
		} else if (filterInUse.equals(IN_USE_ONLY)) {
			c.setInUse(true);
		} else if (filterInUse.equals(NOT_IN_USE_ONLY)) {
			c.setInUse(false);
		}

		c.setNumResults(numberOfShownResults);
		// Only a change that comes from the pagination control keeps its page, converted from
		// 1-based to 0-based (page 3 becomes index 2); any other filter change starts again at
		// page 0, and a negative result is clamped to 0.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		return c;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<ArticleGroupLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(ArticleGroupSearchAlgorithm.class);
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<ArticleGroupLight> model) {
		// Smart screens need a selected row model; any non-null model passes.
		return model != null;
	}

	@Override
	public boolean isDeletable(RowModel<ArticleGroupLight> model) {
		return true;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<ArticleGroupLight> getRowEditorFactory() {
		// Builds the editor as vertical rows that share one RDProvider, created from whether this
		// is the add row. The specification panel always comes first, the import panel appears
		// only while a new group is being added, and the articles panel takes the last row. The
		// focus queue follows the same order.
		return (model) -> {
			MessageProvidedRowEditor<ArticleGroupLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
			RDProvider p = createProvider(model.isAddRow());

			SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
			int row = 0;
			rowEditor.add(d1, new TableLayoutConstraint(0, row++, 1, 0));
			rowEditor.addToFocusQueue(d1);

			if (model.isAddRow()) {
				ImportDetailsPanel importDetailsPanel = new ImportDetailsPanel(rowEditor, p);
				rowEditor.add(importDetailsPanel, new TableLayoutConstraint(0, row++, 1, 0));
				rowEditor.addToFocusQueue(importDetailsPanel);				
			}
			
			ArticlesDetailsPanel d2 = new ArticlesDetailsPanel(rowEditor, p);
			rowEditor.add(d2, new TableLayoutConstraint(0, row, 1, 1));
			rowEditor.addToFocusQueue(d2);

			// allInstalled is called only after every panel has been added and queued.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The data handler gets the current loadingId and this view, which ties its background
		// loads to this screen.
		return new ArticleGroupModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> info = new ArrayList<>();
		// Each column pairs a converter with the DTO attribute it shows. The column constant is
		// the sort key sent back as currentColumnAttribute, and the in-use column passes none.
		info.add(new TableColumnInfo(Words.Number, "", IntegerConverter.class, ArticleGroupSearchConfiguration.ARTICLE_GROUP_COLUMN.NUMBER, ArticleGroupLight_.number,TableColumnInfo.numberColumnWithExpandWidth));
		info.add(new TableColumnInfo(Words.InUse, "", BasicArticleUsageConverter.class, null, ArticleGroupLight_.inUse, TableColumnInfo.state2, TableColumnInfo.state2, TableColumnInfo.state2));
		info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, ArticleGroupSearchConfiguration.ARTICLE_GROUP_COLUMN.NAME, ArticleGroupLight_.name, 120, Integer.MAX_VALUE, 120));
		info.add(new TableColumnInfo(Words.Period, "", PeriodConverter.class, ArticleGroupSearchConfiguration.ARTICLE_GROUP_COLUMN.PERIOD, ArticleGroupLight_.validity, TableColumnInfo.periodColumnWidth));
		return info;
	}

}
