/*
 * Builds the overview screen for charge-based product stock checkout groups: a table of groups, a
 * filter chain above it, and row editors with a specification panel over a component panel. Each
 * filter change arrives in getModuleSearchParameters. That method updates at most one of three
 * stored criteria, then builds a fresh search configuration from all of them plus the sort column,
 * the sort direction and the pagination state. The department combo box is created along with the
 * filter chain but is filled only when remoteObjectLoaded runs. Data access comes from
 * getModuleDataHandler, and getDataHandler casts it back from the table model.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.product.chargebased;

import ch.selsalia.pegasus.client.converter.CheckoutDestinationConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.checkout.product.chargebased.details.ComponentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.checkout.product.chargebased.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.ProductStoreCheckoutSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ProductStockCheckoutGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckoutGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Overview of product stock checkout groups for the charge-based flow, searched by number or name,
 * checkout date and department.
 */
public class ProductGroupCBStockCheckoutModule extends ScreenTableView<ProductStockCheckoutGroupLight, ProductStockCheckoutGroupSearchConfiguration.PRODUCT_STOCK_CHECK_OUT_GROUP_COLUMN> {

	private static final long serialVersionUID = 1L;

	/**
	 * The filter keys are compared by reference in getModuleSearchParameters, so the filter chain
	 * must hand back these same String instances as the name.
	 */
	private static final String FILTER_NUMBER_NAME = "number_name_filter";

	private static final String FILTER_DATE = "date_filter";

	private static final String FILTER_DEPARTMENT = "department_filter";

	/**
	 * The criteria persist between calls, because each call changes at most one of them. A reset
	 * clears all three.
	 */
	private String searchCriteria1 = null;

	private PeriodComplete searchCriteria2 = null;

	/**
	 * This is null after a reset, or when the combo box delivers something that is neither a cost
	 * center nor a node holding one.
	 */
	private CostCenterComplete searchCriteria4;

	/**
	 * The combo box is created in createFilterChain, filled in remoteObjectLoaded and released in
	 * kill. It must therefore exist before master data arrives.
	 */
	private ComboBox departments;

	protected boolean editable;

	public ProductGroupCBStockCheckoutModule() {
		super(ProductStockCheckoutGroupLight.class);
		isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// kill may be called more than once. The guard keeps a second call from reaching
		// departments, which is null after the first call.
		if (isKilled()) {
			return;
		}
		super.kill();

		departments.kill();
		departments = null;
	}

	public AccessDefinitionComplete getInvoker() {
		return ProductGroupCheckOutCBAccess.MODULE_PRODUCT_CHECKOUT_GROUP_CB;
	}

	public ProductGroupCBStockCheckoutModuleDataHandler getDataHandler() {
		return (ProductGroupCBStockCheckoutModuleDataHandler) getTable().getModel().getDataHandler();
	}

	/**
	 * This always returns true here. The data handler's createNewData passes the negation, false,
	 * to the service.
	 */
	public boolean isChargeBased() {
		return true;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		c.addProperty("sortedColumn",
				String.valueOf(StockCheckoutGroupSearchConfiguration.STOCK_CHECK_OUT_GROUP_COLUMN.NUMBER) + "<>true");
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.addSearchField(FILTER_NUMBER_NAME, Words.NumberOrName, "");

		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		TitledPeriodEditor dateFilter = filterChain.addPeriodSelection(FILTER_DATE, p.getStartDate(), p.getEndDate(), "", true);
		dateFilter.setCheckBoxEnabled();
		// The date filter is prefilled with the default search period, but its check box starts
		// unchecked.
		dateFilter.setCheckBoxChecked(false);

		// The combo box starts with no values. Its cost centers and All entry are added in
		// remoteObjectLoaded.
		departments = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
		filterChain.addSelectionComboBox(departments, FILTER_DEPARTMENT, Words.Department, Words.All);
		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<ProductStockCheckoutGroupLight, ProductStockCheckoutGroupSearchConfiguration.PRODUCT_STOCK_CHECK_OUT_GROUP_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset clears every criterion regardless of the name passed, so the configuration built
		// below has no number, name, date or department.
		if (isReset) {
			searchCriteria1 = null;
			searchCriteria2 = null;
			searchCriteria4 = null;
		} else if (name == FILTER_DATE) {
			TitledPeriodEditor ed = (TitledPeriodEditor) value;
			// The editor's dates are copied into a new PeriodComplete, so the stored criterion is
			// not a reference to the editor.
			PeriodComplete per = new PeriodComplete();
			per.setStartDate(ed.getStartDate());
			per.setEndDate(ed.getEndDate());
			searchCriteria2 = per;
		} else if (name == FILTER_NUMBER_NAME) {
			searchCriteria1 = (String) value;
		} else if (name == FILTER_DEPARTMENT) {
			// The combo box may deliver the cost center itself or a node wrapping it. Anything
			// else clears the department criterion.
			if (value instanceof CostCenterComplete) {
				searchCriteria4 = (CostCenterComplete) value;
			} else if (value instanceof Node) {
				searchCriteria4 = (CostCenterComplete) ((Node) value).getValue();
			} else {
				searchCriteria4 = null;
			}
		}

		ProductStockCheckoutGroupSearchConfiguration c = new ProductStockCheckoutGroupSearchConfiguration();

		// One text field serves both number and name. If the trimmed text parses as an integer,
		// both the number and the name are set; otherwise only the name is set and the number
		// stays null. For example, " 42 " gives number 42 and name " 42 ", while "A12" gives name
		// "A12" only. The name always keeps the untrimmed text.
		String v = searchCriteria1;
		if (v != null) {
			try {
				c.setNumber(Integer.valueOf(v.trim()));
				c.setName(v);
			} catch (NumberFormatException e) {
				c.setNumber(null);
				c.setName(v);
			}
		}

		c.setCheckoutDate(searchCriteria2);
		c.setDepartment(searchCriteria4);

		// Until a column has been chosen, the sort column stays whatever the new configuration
		// starts with.
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}

		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// Only a search started by the pagination control keeps its page; any other change returns
		// to the first page. The control counts from 1 and the configuration from 0, so page 3
		// becomes 2.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}

		// A control page of 0 or less would give a negative page number, so it is clamped back to
		// 0.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}

		return c;
	}

	@Override
	public void remoteObjectLoaded(Node node) {
		// The department list is refilled from the cost centers, then the All entry is appended
		// and selected, all before the base class handles the loaded node.
		departments.refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
		departments.addItem(Words.All);
		departments.setSelectedItem(Words.All);

		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<ProductStockCheckoutGroupLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(ProductStoreCheckoutSearchAlgorithm.class);
	}

	/**
	 * Undo and redo do nothing on this screen.
	 */
	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<ProductStockCheckoutGroupLight> model) {
		// A smart screen is offered for any row that has a model, while groups are never deletable
		// from this table.
		return model != null;
	}

	@Override
	public boolean isDeletable(RowModel<ProductStockCheckoutGroupLight> model) {
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<ProductStockCheckoutGroupLight> getRowEditorFactory() {
		// Each editor gets a rights provider built from whether its row is the add row, and both
		// panels share that provider. The specification panel sits in row 0 and the component
		// panel in row 1 with vertical weight 1.0. Focus moves from the specification panel to the
		// component panel. allInstalled is called only after both panels are added.
		return (model) -> {
			RowEditor<ProductStockCheckoutGroupLight> rowEditor = new MessageProvidedRowEditor<>(model,
					Words.AllPositionWith0AmountWillBeDeleted);

			RDProvider p = createProvider(model.isAddRow());

			SpecificationDetailsPanel specificationPanel = new SpecificationDetailsPanel(rowEditor, p);
			ComponentDetailsPanel componentPanel = new ComponentDetailsPanel(rowEditor, p);
			rowEditor.add(specificationPanel, new TableLayoutConstraint(0, 0, 1.0, 0.0));
			rowEditor.add(componentPanel, new TableLayoutConstraint(0, 1, 1.0, 1.0));
			rowEditor.addToFocusQueue(specificationPanel);
			rowEditor.addToFocusQueue(componentPanel);

			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());

			return rowEditor;
		};

	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new ProductGroupCBStockCheckoutModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// There are four columns: number, name, department and destination. Destination passes
		// null as its sort column, unlike the other three.
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
		info.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
				ProductStockCheckoutGroupSearchConfiguration.PRODUCT_STOCK_CHECK_OUT_GROUP_COLUMN.NUMBER, ProductStockCheckoutGroupLight_.number,
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth));
		info.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
				ProductStockCheckoutGroupSearchConfiguration.PRODUCT_STOCK_CHECK_OUT_GROUP_COLUMN.NAME, ProductStockCheckoutGroupLight_.name, 100, Integer.MAX_VALUE, 100));
		info.add(new TableColumnInfo(Words.Department, "",
				CostCenterConverter.class,
				ProductStockCheckoutGroupSearchConfiguration.PRODUCT_STOCK_CHECK_OUT_GROUP_COLUMN.DEPARTMENT, ProductStockCheckoutGroupLight_.costCenter,
				TableColumnInfo.costCenter, TableColumnInfo.costCenter, TableColumnInfo.costCenter));
		info.add(new TableColumnInfo(Words.Destination, "",
				CheckoutDestinationConverter.class, null, ProductStockCheckoutGroupLight_.destination,
				TableColumnInfo.costCenter, TableColumnInfo.costCenter, TableColumnInfo.costCenter));
		return info;
	}
}
