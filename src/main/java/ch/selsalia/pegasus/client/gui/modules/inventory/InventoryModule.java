/*
 * Shows inventories in a searchable, paged table with a row editor built from detail panels. Each
 * filter callback stores one value in a field, and the search configuration is then rebuilt from
 * all fields, so earlier filters keep applying until reset. The editor layout depends on whether
 * the row is an add row and on flags in the system and weekly-plan settings. createFilterChain
 * must run before a reset reaches getModuleSearchParameters, because the reset uses periodChooser.
 * kill releases both period editors and clears the fields.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory;

import ch.selsalia.pegasus.client.converter.DateAndTimeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.ActionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.AdditionalInfoDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.FlightsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.InventoryDataDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.ProductChargeCountDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.ProductCountDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.RecipeChargeCountDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.RecipeCountDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.StoreDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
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
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.InventoryManagerSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;
import ch.selsalia.pegasus.server.core.dtos.search.InventorySearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.InventorySearchConfiguration.INVENTORY_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class InventoryModule extends ScreenTableView<InventoryLight, InventorySearchConfiguration.INVENTORY_COLUMN>
		implements
			ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter keys are matched with == in getModuleSearchParameters, so callbacks must pass back
	 * the same String instances, such as these constants or equal interned literals.
	 */
	private static final String FILTER_NAME_NO = "name_no";

	private static final String FILTER_STORE = "store";

	private static final String FILTER_PERIOD = "period";

	private static final String FILTER_STATE = "filter state";

	/**
	 * Raw text of the name/number field; it is parsed again on every search.
	 */
	private String filterName = null;

	private StoreLight filterStore = null;

	/**
	 * Editor passed by the period callback; null means the search carries no period.
	 */
	private TitledPeriodEditor filterPeriod = null;

	private TitledPeriodEditor periodChooser;

	private InventoryStateE filterState;

	public InventoryModule() {
		super(InventoryLight.class);
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// Returns early on a second call, so super.kill and the editor kills run only once.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		if (this.filterPeriod != null) {
			this.filterPeriod.kill();
		}
		if (this.periodChooser != null) {
			this.periodChooser.kill();
		}
		this.filterPeriod = null;
		this.periodChooser = null;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return InventoryAccess.MODULE_INVENTORY_MANAGER;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The property value is the column's string form, the separator "<>" and true, all joined
		// into one string.
		c.addProperty("sortedColumn", String.valueOf(INVENTORY_COLUMN.NO) + "<>" + true);
		c.addProperty("period", FilterChainConfiguration.getDefaultSearchPeriodString());
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

		// Solar companies get a 120-wide reset button; the same flag widens the state column in
		// getTableColumnInfo.
		if (Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
			this.filterChain.setResetButtonWidth(120);
		}
		this.filterChain.addSearchField(FILTER_NAME_NO, Words.NumberOrName, "");
		this.filterChain.addStoreSearchField(FILTER_STORE);

		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		// The period selection starts on the default search period, the same one
		// getDefaultConfiguration stores as a string.
		this.periodChooser = this.filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), Words.Period, false);
		this.periodChooser.setCheckBoxEnabled();
		ComboBox stateCombo = ComboBoxFactory.getInventoryStateComboBox(true);
		this.filterChain.addSelectionComboBox(stateCombo, 100, FILTER_STATE, Words.State, Words.All);
		this.filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<InventoryLight, INVENTORY_COLUMN> getModuleSearchParameters(Object name, Object value, boolean isReset,
			boolean getEmptyConfig, Component source) {
		// Reset clears all four filters and unchecks the period box; it needs periodChooser as
		// created in createFilterChain and not yet cleared by kill.
		if (isReset) {
			this.filterName = null;
			this.filterStore = null;
			this.filterPeriod = null;
			this.filterState = null;
			this.periodChooser.setCheckBoxChecked(false);
		} else if (name == FILTER_NAME_NO) {
			this.filterName = (String) value;
		} else if (name == FILTER_STORE) {
			// Any value that is not a StoreLight, including null, clears the store filter.
			if (value instanceof StoreLight) {
				this.filterStore = (StoreLight) value;
			} else {
				this.filterStore = null;
			}
		} else if (name == FILTER_PERIOD) {
			// A null value clears the period filter; any value that is not a TitledPeriodEditor
			// fails the cast.
			TitledPeriodEditor period = (TitledPeriodEditor) value;
			this.filterPeriod = period;
		} else if (name == FILTER_STATE) {
			if (value instanceof InventoryStateE) {
				this.filterState = (InventoryStateE) value;
			} else {
				this.filterState = null;
			}
		}
		InventorySearchConfiguration c = new InventorySearchConfiguration();
		c.setStore(this.filterStore);
		c.setState(this.filterState);
		// Dates are read from the editor when the configuration is built, not when the callback
		// stored it.
		if (this.filterPeriod != null) {
			c.setPeriod(new PeriodComplete(this.filterPeriod.getStartDate(), this.filterPeriod.getEndDate()));
		}
		// Text that parses as an int is sent both as number and as name: "42" gives number 42 and
		// name "42". "Flour", " 42" (no trimming), a value past the int range, or null all throw
		// NumberFormatException, so only the name is set.
		try {
			int number = Integer.valueOf(this.filterName);
			c.setNumber(number);
			c.setName(this.filterName);
		} catch (NumberFormatException e) {
			c.setName(this.filterName);
			c.setNumber(null);
		}
		c.setNumResults(this.numberOfShownResults);
		// The pagination shows pages from 1 and the configuration counts from 0, so page 3 becomes
		// 2. Any other source restarts at page 0.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// A current page of 0 or less would give a negative page number, so it is clamped to 0.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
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
	public SearchAlgorithm<InventoryLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(InventoryManagerSearchAlgorithm.class);
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<InventoryLight> model) {
		return model != null;
	}

	@Override
	public boolean isDeletable(RowModel<InventoryLight> model) {
		// Approved inventories are never deletable; if the superclass already refuses, the DTO is
		// not read.
		return super.isDeletable(model) && model.getDTO(InventoryLight.class).getState() != InventoryStateE.APPROVED;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<InventoryLight> getRowEditorFactory() {
		// Add rows get specification and store side by side with additional info below. Existing
		// rows get action and store, then specification and additional info, then inventory data,
		// followed by the optional count, charge and flight panels.
		return model -> {
			MessageProvidedRowEditor<InventoryLight> rowEditor = new MessageProvidedRowEditor<>(model, "");

			RDProvider p = InventoryModule.this.createProvider(model.isAddRow());

			if (model.isAddRow()) {

				CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
				SpecificationDetailsPanel s1 = new SpecificationDetailsPanel(rowEditor, p);
				// The third argument is true only in the add-row branch; the existing-row store
				// panel gets false.
				StoreDetailsPanel s2 = new StoreDetailsPanel(rowEditor, p, true);
				c1.add(s1, new TableLayoutConstraint(0, 0, 0.5, 1));
				c1.add(s2, new TableLayoutConstraint(1, 0, 0.5, 1));

				AdditionalInfoDetailsPanel s3 = new AdditionalInfoDetailsPanel(rowEditor, p);
				rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				rowEditor.add(s3, new TableLayoutConstraint(0, 1, 1.0, 0.0));

				rowEditor.addToFocusQueue(s1);
				rowEditor.addToFocusQueue(s2);
				rowEditor.addToFocusQueue(s3);
			} else {

				CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
				StoreDetailsPanel s2 = new StoreDetailsPanel(rowEditor, p, false);
				// The action panel receives the current user and the store panel s2, so s2 has to
				// be built first.
				ActionDetailsPanel s1 = new ActionDetailsPanel(rowEditor, p, ServiceManagerRegistry
						.getService(UserServiceManager.class).getCurrentUser(), s2);
				c1.add(s1, new TableLayoutConstraint(0, 0, 0.5, 1));
				c1.add(s2, new TableLayoutConstraint(1, 0, 0.5, 1));

				InventoryDataDetailsPanel s3 = new InventoryDataDetailsPanel(rowEditor, p);

				CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();

				SpecificationDetailsPanel s4 = new SpecificationDetailsPanel(rowEditor, p);
				AdditionalInfoDetailsPanel s5 = new AdditionalInfoDetailsPanel(rowEditor, p);

				c2.add(s4, new TableLayoutConstraint(0, 0, 0.5, 1));
				c2.add(s5, new TableLayoutConstraint(1, 0, 0.5, 1));

				rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				rowEditor.add(c2, new TableLayoutConstraint(0, 1, 1.0, 0.0));
				rowEditor.add(s3, new TableLayoutConstraint(0, 2, 1.0, 0.0));
				// index is the next free layout row, and each optional panel takes it and advances
				// it. With recipe count off, product count on, charges on and flights on, the
				// product panel lands in row 3, the charge panels in rows 4 and 5, and flights in
				// row 6.
				int index = 3;

				RecipeCountDetailsPanel r1 = null;
				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
				if (Boolean.TRUE.equals(settings.getInventoryRecipeCountActive())) {
					r1 = new RecipeCountDetailsPanel(rowEditor, p);
					rowEditor.add(r1, new TableLayoutConstraint(0, index++, 1.0, 0.0));
				}

				ProductCountDetailsPanel p1 = null;

				if (Boolean.TRUE.equals(settings.getInventoryProductCountActive())) {
					p1 = new ProductCountDetailsPanel(rowEditor, p);
					rowEditor.add(p1, new TableLayoutConstraint(0, index++, 1.0, 0.0));
				}

				WeeklyPlanSettingsComplete productionSettings = NodeToolkit.getAffixClass(WeeklyPlanSettingsComplete.class).getValue();
				FlightsDetailsPanel flights = null;
				// The charge count panels depend on the weekly-plan settings rather than the
				// system settings used by the other optional panels.
				if (Boolean.TRUE.equals(productionSettings.getUseProductionCharges())) {
					ProductChargeCountDetailsPanel pd1 = new ProductChargeCountDetailsPanel(rowEditor, p);
					RecipeChargeCountDetailsPanel pd2 = new RecipeChargeCountDetailsPanel(rowEditor, p);
					rowEditor.add(pd1, new TableLayoutConstraint(0, index++, 1.0, 0.0));
					rowEditor.add(pd2, new TableLayoutConstraint(0, index++, 1.0, 0.0));
				}

				if (Boolean.TRUE.equals(settings.getInventoryFlightActive())) {
					flights = new FlightsDetailsPanel(rowEditor, p);
					rowEditor.add(flights, new TableLayoutConstraint(0, index++, 1.0, 0.0));
				}

				// The focus order puts inventory data s3 before specification and additional info,
				// although it is laid out below them.
				rowEditor.addToFocusQueue(s1);
				rowEditor.addToFocusQueue(s2);
				rowEditor.addToFocusQueue(s3);

				rowEditor.addToFocusQueue(s4);
				rowEditor.addToFocusQueue(s5);
				if (r1 != null) {
					rowEditor.addToFocusQueue(r1);
				}
				if (p1 != null) {
					rowEditor.addToFocusQueue(p1);
				}
				if (flights != null) {
					rowEditor.addToFocusQueue(flights);
				}
			}

			// allInstalled is called only after every panel is added and queued.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(InventoryModule.this.getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler is built with the current loadingId each time it is requested.
		return new InventoryModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, INVENTORY_COLUMN.NO, InventoryLight_.number,
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth));
		// The state column gets width 65 for solar companies and 55 otherwise.
		if (Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
			columns.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class, INVENTORY_COLUMN.STATE, InventoryLight_.state, 65,
					65, 65));
		} else {
			columns.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class, INVENTORY_COLUMN.STATE, InventoryLight_.state, 55,
					55, 55));
		}
		columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, INVENTORY_COLUMN.NAME, InventoryLight_.name, 35, Integer.MAX_VALUE,
				55));
		// The date column is dateTimeColumnWidth plus 35 wide. It is keyed by the combined string
		// "inventoryDate-inventoryTime" rather than a single metamodel attribute.
		int tw = TableColumnInfo.dateTimeColumnWidth + 35;
		columns.add(new TableColumnInfo(Words.Date, "", DateAndTimeConverter.class, INVENTORY_COLUMN.INVENTORY_DATE, "inventoryDate-inventoryTime",
				tw, tw, tw));

		return columns;
	}
}
