/*
 * Restaurant overview screen: a searchable table of restaurants with a single name column and a
 * name filter. Each filter, reset or pagination event goes through getModuleSearchParameters. That
 * method keeps the last name text in searchCriteria1 and builds a new search configuration with
 * the current page size, sort column, direction and page. Loading and saving go to
 * RestaurantModuleDataHandler, and searching goes to the registered RestaurantSearchAlgorithm.
 * Editing a row opens a BasicDetailsPanel inside a row editor. The constructor turns
 * isSynchronSearch off.
 */
package ch.selsalia.pegasus.client.gui.modules.restaurant;

import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.restaurant.details.BasicDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RestaurantSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RestaurantAccess;
import ch.selsalia.pegasus.server.core.dtos.search.RestaurantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.RestaurantSearchConfiguration.RESTAURANT_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class RestaurantModule extends
		ScreenTableView<RestaurantComplete, RestaurantSearchConfiguration.RESTAURANT_COLUMN> implements Module {

	/**
	 * Key given to addSearchField and compared against the name argument in
	 * getModuleSearchParameters.
	 */
	private static final String FILTER_NAME = "name_filter";

	private static final long serialVersionUID = 1L;

	/**
	 * Last name filter text. It is kept across calls, so a sort or pagination request still
	 * filters by it, and it is cleared on reset.
	 */
	private String searchCriteria1 = null;

	public RestaurantModule() {
		super(RestaurantComplete.class);
		isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return RestaurantAccess.MODULE_RESTAURANT;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// Default sort: the NAME column's string form, the separator "<>" and true, joined into
		// one property value.
		c.addProperty("sortedColumn",
				RestaurantSearchConfiguration.RESTAURANT_COLUMN.NAME.toString() + "<>" + true);
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.addSearchField(FILTER_NAME, Words.Name, "");
		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<RestaurantComplete, RESTAURANT_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// Reset takes precedence over the name check. A call from any other source leaves the
		// saved criterion as it is.
		if (isReset) {
			searchCriteria1 = null;
		} else if (name == FILTER_NAME) {
			searchCriteria1 = (String) value;
		}
		RestaurantSearchConfiguration c = new RestaurantSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		c.setName(searchCriteria1);
		// sort by the currently selected column
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Pagination pages start at 1 while the configuration's page numbers start at 0, so
		// current page 3 becomes page number 2. Any other source starts again at the first page.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Clamps the -1 that results when the pagination reports page 0.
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
	public SearchAlgorithm<RestaurantComplete> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(RestaurantSearchAlgorithm.class);
	}

	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<RestaurantComplete> model) {
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<RestaurantComplete> getRowEditorFactory() {
		// Each edited row gets its own editor. The rights provider depends on whether the row is
		// the add row. The details panel fills cell 0,0 with full weight, and allInstalled is
		// called only after the panel has been added and queued for focus.
		return model1 -> {
			RowEditor<RestaurantComplete> rowEditor = new MessageProvidedRowEditor<>(model1, "");
			RDProvider p = createProvider(model1.isAddRow());
			BasicDetailsPanel d1 = new BasicDetailsPanel(rowEditor, p);
			rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
			rowEditor.addToFocusQueue(d1);
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;

		};

	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new RestaurantModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> columns = new ArrayList<>();
		// The only column: the restaurant name, rendered by StringConverter, sorted by
		// RESTAURANT_COLUMN.NAME and tied to the name attribute of RestaurantComplete_.
		columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, RESTAURANT_COLUMN.NAME,
				RestaurantComplete_.name, 120, Integer.MAX_VALUE, 120));
		return columns;
	}
}
