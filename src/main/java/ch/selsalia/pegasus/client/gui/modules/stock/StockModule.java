/*
 * Shows stores as a paged, sortable table with two filters: a name search and a store-type combo
 * box. The filter values are remembered between calls and turned into a StoreSearchConfiguration,
 * which is then run through the store search algorithm. For each row, the module decides which
 * movement, inventory and restore-stock screens are offered, based on the row's inventory state,
 * the user's rights and the system settings. Opening a row builds an editor that stacks a contents
 * panel with optional stock and count panels, chosen from the view and company settings.
 */
package ch.selsalia.pegasus.client.gui.modules.stock;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.InventoryPeriodConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.StoreTypeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.stock.details.ProductCountDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stock.details.ProductStockDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stock.details.RecipeCountDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stock.details.RecipeStockDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stock.details.StockContentDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.StoreSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration.STORE_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class StockModule extends ScreenTableView<StoreLight, STORE_COLUMN> implements Module {

	private static final long serialVersionUID = 1L;

	private static final String FILTER_NAME = "name";

	private static final String FILTER_CONSUMPTION_STORES = "consumptions";

	private ComboBox showBox;

	public StockModule() {
		super(StoreLight.class);
		isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// Returning early makes repeated kill calls harmless; without it a second call would reach
		// showBox after it was set to null and throw.
		if (isKilled()) {
			return;
		}
		super.kill();
		// showBox is only assigned in createFilterChain, so kill expects the filter chain to have
		// been built first.
		this.showBox.kill();
		this.showBox = null;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return StoreAccess.MODULE_STORE;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The default sort is written as the code column's string form followed by "<>true", the
		// value stored under the sortedColumn property.
		c.addProperty("sortedColumn", STORE_COLUMN.CODE + "<>true");
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(
				SystemSettingsComplete.class).getValue();
		// Boolean.TRUE.equals treats a null solar flag as false, so only companies explicitly
		// marked solar get the 120 wide reset button.
		if (Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
			this.filterChain.setResetButtonWidth(120);
		}
		// FILTER_NAME and FILTER_CONSUMPTION_STORES are the keys the filter chain passes back as
		// the name argument of getModuleSearchParameters.
		this.filterChain.addSearchField(FILTER_NAME, Words.Name, "");
		this.showBox = ComboBoxFactory.getStoreTypeComboBox(true);
		this.filterChain.addSelectionComboBox(this.showBox, 100, FILTER_CONSUMPTION_STORES, Words.StoreType, Words.All);
		this.filterChain.addResetButton();
	}

	/**
	 * These fields remember the last name text and store type, because each search call carries
	 * only the one filter that changed; the other filter keeps its earlier value.
	 */
	private String filterCriteria1 = null;
	private StoreTypeE filterCriteria5 = null;

	@Override
	public ASearchConfiguration<StoreLight, STORE_COLUMN> getModuleSearchParameters(Object name, Object value,
			boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset clears both remembered filters, and the search is then rebuilt with no name and
		// no type.
		if (isReset) {
			this.filterCriteria1 = null;
			this.filterCriteria5 = null;
		} else if (name == FILTER_NAME) {
			this.filterCriteria1 = (String) value;
		} else if (name == FILTER_CONSUMPTION_STORES) {
			// Any value that is not a StoreTypeE, such as the All entry, clears the type filter
			// instead of keeping the old one.
			if (value instanceof StoreTypeE) {
				this.filterCriteria5 = (StoreTypeE) value;
			}
			else {
				this.filterCriteria5 = null;
			}
		}
		StoreSearchConfiguration c = new StoreSearchConfiguration();
		c.setCodeAndName(this.filterCriteria1);
		c.setNumResults(this.numberOfShownResults);
		c.setStoreType(this.filterCriteria5);

		// When no column has been chosen, the sort column is left at the configuration's own
		// default.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		}
		else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// The pagination control counts pages from 1, while the configuration counts from 0, so
		// page 3 becomes page number 2; any other source, such as a filter change, restarts at the
		// first page.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		}
		else {
			c.setPageNumber(0);
		}
		// Clamps the page number, so a pagination page of 0 (giving -1) still asks for the first
		// page.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		// The raw cast bridges StoreSearchConfiguration to the generic return type expected by the
		// base class.
		return (ASearchConfiguration) c;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<StoreLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(StoreSearchAlgorithm.class);
	}

	@Override
	public boolean isAnalysisModuleAllowed(SubModuleAccessRightComplete subModule) {
		// The store barcode analysis is always offered, without consulting the inherited right
		// check.
		if (subModule.getModule().getInvokingName().equals(StoreAccess.ANALYSIS_STORE_BARCODE.getIdentifier())) {
			return true;
		}
		return super.isAnalysisModuleAllowed(subModule);
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<StoreLight> model) {
		// Both values come from the row's node children, and blockedByInventory is unboxed to a
		// boolean, so that child must hold a non-null value.
		InventoryReference inProgress = (InventoryReference) model.getNode()
				.getChildNamed(StoreLight_.inventoryInProgress).getValue();
		boolean blocked = (Boolean) model.getNode().getChildNamed(StoreLight_.blockedByInventory).getValue();
		boolean moveAnyway = getCurrentProvider().isWritable(StoreAccess.CAN_MOVE_CHARGE_WHEN_INVENTORY_IS_ACTIVE);
		// For movement tools, the CAN_MOVE_CHARGE_WHEN_INVENTORY_IS_ACTIVE right allows the move
		// outright. Otherwise, a running inventory allows it only while the store is not blocked,
		// and with no inventory the check falls through to the final return.
		if (screen.getInvokingName().equals(StoreAccess.TOOL_STORE_MOVEMENT_CB.getIdentifier())
				|| screen.getInvokingName().equals(StoreAccess.TOOL_STORE_MOVEMENT_PB.getIdentifier())) {
			if (moveAnyway) {
				return true;
			}
			if (inProgress != null) {
				return !blocked;
			}
		}
		else if (screen.getInvokingName().equals(StoreAccess.TOOL_STORE_INVENTORY_CB.getIdentifier())
				|| screen.getInvokingName().equals(StoreAccess.TOOL_STORE_INVENTORY_PB.getIdentifier())
				|| screen.getInvokingName().equals(StoreAccess.ACTION_STORE_INVENTORY_PRODUCTS.getIdentifier())
				|| screen.getInvokingName().equals(StoreAccess.ACTION_STORE_INVENTORY_RECIPES.getIdentifier())
				|| screen.getInvokingName().equals(
						StoreAccess.ACTION_STORE_INVENTORY_PRODUCT_CHARGE_COUNT.getIdentifier())
				|| screen.getInvokingName().equals(
						StoreAccess.ACTION_STORE_INVENTORY_RECIPE_CHARGE_COUNT.getIdentifier())) {
			// Every inventory screen first needs StoreToolkit to allow an INVENTORY transaction on
			// this store for the current user and settings.
			UserComplete currentUser = ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser();
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(
					SystemSettingsComplete.class).getValue();
			StoreLight store = (StoreLight) model.getNode().getValue();
			if (!StoreToolkit.isAllowed(store, TransactionType.INVENTORY, currentUser, settings)) {
				return false;
			}
			// Product count actions need the product count setting switched on and an inventory in
			// progress. They are then shown only when that inventory blocks the store: blocked
			// true gives true, and blocked false gives false.
			if (screen.getInvokingName().equals(StoreAccess.ACTION_STORE_INVENTORY_PRODUCTS.getIdentifier())
					|| screen.getInvokingName().equals(
							StoreAccess.ACTION_STORE_INVENTORY_PRODUCT_CHARGE_COUNT.getIdentifier())) {
				if (!Boolean.TRUE.equals(settings.getInventoryProductCountActive())) {
					return false;
				}
				if (inProgress != null) {
					return blocked;
				}
				return false;
			}
			// Recipe count actions follow the same rule as product counts, but check the recipe
			// count setting instead.
			if (screen.getInvokingName().equals(StoreAccess.ACTION_STORE_INVENTORY_RECIPES.getIdentifier())
					|| screen.getInvokingName().equals(
							StoreAccess.ACTION_STORE_INVENTORY_RECIPE_CHARGE_COUNT.getIdentifier())) {
				if (!Boolean.TRUE.equals(settings.getInventoryRecipeCountActive())) {
					return false;
				}
				if (inProgress != null) {
					return blocked;
				}
				return false;
			}

			// The remaining inventory tools (CB and PB) need a blocking inventory while one is in
			// progress. With no inventory, they are hidden if permanent inventory is disabled, and
			// otherwise fall through to the final return.
			if (inProgress != null) {
				return blocked;
			}
			else {
				boolean disablePermanentInventory = NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getValue().getDisablePermanentInventory();
				if (disablePermanentInventory) {
					return false;
				}
			}
		}
		else if (screen.getInvokingName().equals(StoreAccess.ACTION_STORE_RESTORE_STOCK.getIdentifier())) {
			// Restoring stock is offered only for stores of type CONSUMPTION.
			StoreLight store = (StoreLight) model.getNode().getValue();
			if (store.getStoreType() == StoreTypeE.CONSUMPTION) {
				return true;
			}
			else {
				return false;
			}
		}

		// Screens not matched above, and the cases that fall through, are allowed whenever a row
		// model is present.
		return model != null;
	}

	@Override
	public boolean isDeletable(RowModel<StoreLight> model) {
		// Store rows are never offered for deletion in this module.
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<StoreLight> getRowEditorFactory() {
		// A fresh editor is built for every opened row; its panels depend on the settings read at
		// that moment.
		RowEditorFactory<StoreLight> factory = new RowEditorFactory<StoreLight>() {
			@Override
			public RowEditor<StoreLight> getRowEditor(RowModel<StoreLight> model) {
				RowEditor<StoreLight> rowEditor = new RowEditor<StoreLight>(model);
				// The editor closes without asking for confirmation, and its only visible exit is
				// the cancel button labelled as a close button.
				rowEditor.setIgnoreCancelQuestion(true);
				rowEditor.hideCloseButton();
				rowEditor.setCancelButtonText(TextButton.BUTTON_TYPES.CLOSE);

				// One provider, created with the row's add-row flag, is shared by every panel in
				// this editor.
				RDProvider p = StockModule.this.createProvider(model.isAddRow());
				StockContentDetailsPanel d1 = new StockContentDetailsPanel(rowEditor, p,
						ServiceManagerRegistry.getService(UserServiceManager.class)
								.getCurrentUser());
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
				SystemViewSettingsComplete settings = NodeToolkit.getAffixClass(
						SystemViewSettingsComplete.class).getValue();
				// count is the next free layout row below the contents panel at row 0. With both
				// stock flags on and CompanyUtil.isFPB true, product stock takes row 1, recipe
				// stock row 2, recipe count row 3 and product count row 4.
				int count = 1;
				if (Boolean.TRUE.equals(settings.getShowProductStock())) {
					ProductStockDetailsPanel productStock = new ProductStockDetailsPanel(rowEditor, p);
					rowEditor.add(productStock, new TableLayoutConstraint(0, count++, 1.0, 1.0));
				}
				if (Boolean.TRUE.equals(settings.getShowRecipeStock())) {
					RecipeStockDetailsPanel recipeStock = new RecipeStockDetailsPanel(rowEditor, p);
					rowEditor.add(recipeStock, new TableLayoutConstraint(0, count++, 1.0, 1.0));
				}
				SystemSettingsComplete s = NodeToolkit.getAffixClass(
						SystemSettingsComplete.class).getValue();
				if (CompanyUtil.isFPB(s)) {
					RecipeCountDetailsPanel recipeStock = new RecipeCountDetailsPanel(rowEditor, p);
					ProductCountDetailsPanel productStock = new ProductCountDetailsPanel(rowEditor, p);
					rowEditor.add(recipeStock, new TableLayoutConstraint(0, count++, 1.0, 1.0));
					rowEditor.add(productStock, new TableLayoutConstraint(0, count++, 1.0, 1.0));
				}
				// allInstalled is called only after every panel has been added, so the editor sees
				// the complete set.
				rowEditor.allInstalled();
				rowEditor.setVisibleContainer(StockModule.this.getTable());
				return rowEditor;
			}
		};
		return factory;
	}

	@Override
	protected RowPanel<StoreLight> getNewAddRow() {
		// Returning null means the table has no add row, so stores cannot be created from this
		// screen.
		return null;
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler receives the current loadingId together with this module.
		return new StockModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(
				SystemSettingsComplete.class).getValue();
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
		// The name and code columns pass Integer.MAX_VALUE as their second width, while the type
		// column uses 150 for all three widths.
		info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, STORE_COLUMN.NAME, StoreLight_.name, 80,
				Integer.MAX_VALUE, 80));
		info.add(new TableColumnInfo(Words.Code, "", StringConverter.class, STORE_COLUMN.CODE, StoreLight_.code, 30,
				Integer.MAX_VALUE, 30));
		info.add(new TableColumnInfo(Words.Type, "", StoreTypeConverter.class, STORE_COLUMN.STORE_TYPE,
				StoreLight_.storeType, 150, 150, 150));
		// Solar companies get the next-expiry column 10 wider in all three widths, matching the
		// wider reset button set in createFilterChain.
		if (Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
			info.add(new TableColumnInfo(Words.NextExpiry, "", DateConverter.class, STORE_COLUMN.NEXT_EXPIRY,
					StoreLight_.nextExpiryDate, TableColumnInfo.dateColumnWidth + 10,
					TableColumnInfo.dateColumnWidth + 10, TableColumnInfo.dateColumnWidth + 10));
		}
		else {
			info.add(new TableColumnInfo(Words.NextExpiry, "", DateConverter.class, STORE_COLUMN.NEXT_EXPIRY,
					StoreLight_.nextExpiryDate, TableColumnInfo.dateColumnWidth, TableColumnInfo.dateColumnWidth,
					TableColumnInfo.dateColumnWidth));
		}

		// The value column shows totalCost and adds 20 to the standard price width in all three
		// positions.
		info.add(new TableColumnInfo(Words.Value, "", PriceConverter1.class, STORE_COLUMN.VALUE, StoreLight_.totalCost,
				TableColumnInfo.priceColumnWidth + 20, TableColumnInfo.priceColumnWidth + 20,
				TableColumnInfo.priceColumnWidth + 20));
		// The inventory period column uses the shared period width throughout and is shown for
		// every company type.
		info.add(new TableColumnInfo(Words.InventoryPeriod, "", InventoryPeriodConverter.class,
				STORE_COLUMN.INVENTORY_PERIOD, StoreLight_.inventoryPeriod, TableColumnInfo.periodColumnWidth,
				TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
		return info;
	}

}
