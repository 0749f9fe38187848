/*
 * Shows a paged, sortable table of recipe stock movement groups, with filters for number or name,
 * a movement period and a cost center. The filter chain built in createFilterChain sends each
 * change to getModuleSearchParameters, which keeps the latest value per filter in fields and
 * rebuilds a full search configuration from all of them on every call. remoteObjectLoaded fills
 * the cost-center combo once master data is loaded. The combo is created in createFilterChain, so
 * that call has to come before remoteObjectLoaded and kill. Rows open an editor with a
 * specification panel above a component panel and cannot be deleted.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased.details.ComponentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RecipeStoreMovementSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeStockMovementGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeStockMovementGroupSearchConfiguration.RECIPE_STOCK_MOVEMENT_GROUP_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.StockMovementGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class RecipeGroupCBStockMovementModule extends
		ScreenTableView<RecipeStockMovementGroupLight, RECIPE_STOCK_MOVEMENT_GROUP_COLUMN> {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter names are matched by reference (==) in getModuleSearchParameters, so callers must
	 * pass these exact constants.
	 */
	private static final String FILTER_NUMBER_NAME_CUSDOCID = "number_name_custDocId_filters";

	private static final String FILTER_DATE = "date_filter";

	private static final String FILTER_COSTCENTER = "costCenter";

	/**
	 * Search criteria
	 */
	private String searchCriteria1 = null;

	/**
	 * Last chosen movement period; null until a date event arrives or after a reset.
	 */
	private PeriodComplete searchCriteria2 = null;

	/**
	 * Last chosen cost center; null after a reset or when the combo holds no CostCenterComplete.
	 */
	private CostCenterComplete searchCriteria4;

	private ComboBox costCenter;

	public RecipeGroupCBStockMovementModule() {
		super(RecipeStockMovementGroupLight.class);
		isSynchronSearch = false;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		this.costCenter.kill();
		this.costCenter = null;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return RecipeGroupMovementCBAccess.MODULE_RECIPE_MOVEMENT_GROUP_CB;
	}

	public RecipeGroupCBStockMovementModuleDataHandler getDataHandler() {
		// The cast holds because getModuleDataHandler supplies this handler type.
		return (RecipeGroupCBStockMovementModuleDataHandler) getTable().getModel().getDataHandler();
	}

	public boolean isChargeBased() {
		return true;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The default sort is the number column's string form followed by "<>true".
		c.addProperty("sortedColumn",
				String.valueOf(StockMovementGroupSearchConfiguration.STOCKMOVEMENTGROUP_COLUMN.NUMBER) + "<>true");
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		this.filterChain.addSearchField(FILTER_NUMBER_NAME_CUSDOCID, Words.NumberOrName, "");
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		TitledPeriodEditor pp = this.filterChain.addPeriodSelection(FILTER_DATE, p.getStartDate(), p.getEndDate(), "",
				true);
		// The period checkbox starts unchecked, so the date filter is off until the user ticks it.
		pp.setCheckBoxEnabled();
		pp.setCheckBoxChecked(false);

		this.costCenter = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
		this.filterChain.addSelectionComboBox(this.costCenter, FILTER_COSTCENTER, Words.Department, Words.All);

		this.filterChain.addResetButton();

	}

	@Override
	public ASearchConfiguration<RecipeStockMovementGroupLight, RECIPE_STOCK_MOVEMENT_GROUP_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset clears every stored criterion, and the code below then builds a configuration
		// with only sort and paging set.
		if (isReset) {
			this.searchCriteria1 = null;
			this.searchCriteria2 = null;
			this.searchCriteria4 = null;
		} else if (name == FILTER_DATE) {
			TitledPeriodEditor ed = (TitledPeriodEditor) value;
			PeriodComplete per = new PeriodComplete();
			per.setStartDate(ed.getStartDate());
			per.setEndDate(ed.getEndDate());
			this.searchCriteria2 = per;
		} else if (name == FILTER_NUMBER_NAME_CUSDOCID) {
			this.searchCriteria1 = (String) value;
		} else if (name == FILTER_COSTCENTER) {
			// The combo may report the cost center itself or a Node wrapping it; any other value
			// clears the criterion.
			if (value instanceof CostCenterComplete) {
				this.searchCriteria4 = (CostCenterComplete) value;
			} else if (value instanceof Node) {
				this.searchCriteria4 = (CostCenterComplete) ((Node) value).getValue();
			} else {
				this.searchCriteria4 = null;
			}
		}
		RecipeStockMovementGroupSearchConfiguration c = new RecipeStockMovementGroupSearchConfiguration();
		// The text is tried as a number, but the name is always set to the untrimmed text.
		// Example: " 42 " gives number 42 and name " 42 ", while "abc" gives number null and name
		// "abc".
		String v = this.searchCriteria1;
		if (v != null) {
			try {
				Integer number = Integer.valueOf(v.trim());
				c.setNumber(Integer.valueOf(number));
				c.setName(v);
			} catch (NumberFormatException e) {
				c.setNumber(null);
				c.setName(v);
			}
		}
		c.setMovementDate(this.searchCriteria2);
		c.setDepartment(this.searchCriteria4);
		// With no column chosen, setSortColumn is not called and the configuration's default sort
		// column stands.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Pagination counts pages from 1 and the configuration from 0. Any filter change jumps
		// back to the first page.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// A current page of 0 would give -1, so it is clamped back to 0.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return (ASearchConfiguration) c;
	}

	@Override
	public void remoteObjectLoaded(Node node) {
		// The possible values are reloaded from the cost-center affix list, and then "All" is
		// added and selected, before the base class handles the loaded node.
		this.costCenter.refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
		this.costCenter.addItem(Words.All);
		this.costCenter.setSelectedItem(Words.All);
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<RecipeStockMovementGroupLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(RecipeStoreMovementSearchAlgorithm.class);
	}

	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
			RowModel<RecipeStockMovementGroupLight> model) {
		// Smart screens are offered only when a row model exists, whatever the screen.
		return model != null;
	}

	@Override
	public boolean isDeletable(RowModel<RecipeStockMovementGroupLight> model) {
		// Groups can never be deleted from this table.
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<RecipeStockMovementGroupLight> getRowEditorFactory() {
		// Each edited row gets its own editor carrying a note that positions with zero amount are
		// deleted. Its rights provider depends on whether the row is a new add row.
		return model -> {
			RowEditor<RecipeStockMovementGroupLight> rowEditor = new MessageProvidedRowEditor<RecipeStockMovementGroupLight>(
					model, Words.AllPositionWith0AmountWillBeDeleted);
			RDProvider p = createProvider(model.isAddRow());
			SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
			ComponentDetailsPanel d2 = new ComponentDetailsPanel(rowEditor, p);
			// The specification panel sits in row 0 with no vertical weight, and the component
			// panel in row 1 takes all extra height. Focus moves from the specification panel to
			// the component panel.
			rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
			rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));
			rowEditor.addToFocusQueue(d1);
			rowEditor.addToFocusQueue(d2);
			// allInstalled is called only after both panels are added and queued for focus.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new RecipeGroupCBStockMovementModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Each column ties a header word and converter to a search-configuration sort column and
		// the matching DTO field.
		columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
				RECIPE_STOCK_MOVEMENT_GROUP_COLUMN.NUMBER,
				RecipeStockMovementGroupLight_.number,
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth));
		columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
				RECIPE_STOCK_MOVEMENT_GROUP_COLUMN.NAME,
				RecipeStockMovementGroupLight_.name,
				100, Integer.MAX_VALUE, 100));
		columns.add(new TableColumnInfo(Words.Department, "", CostCenterConverter.class,
				RECIPE_STOCK_MOVEMENT_GROUP_COLUMN.DEPARTMENT,
				RecipeStockMovementGroupLight_.costCenter,
				TableColumnInfo.costCenter,
				TableColumnInfo.costCenter, TableColumnInfo.costCenter));
		return columns;
	}

}
