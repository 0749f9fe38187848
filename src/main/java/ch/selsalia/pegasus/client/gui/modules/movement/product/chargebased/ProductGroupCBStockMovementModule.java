/*
 * Table screen that searches product stock movement groups page by page and shows them with
 * number, name and department columns. The filter chain built in createFilterChain (a
 * number-or-name text field, a date period and a department combo box) calls
 * getModuleSearchParameters on each change. That method keeps the latest value of each filter in
 * fields and rebuilds the full search configuration from all of them, adding the sort state and
 * the page number. remoteObjectLoaded fills the department combo box that createFilterChain
 * created, and kill releases it. Rows open a row editor that stacks a specification panel above a
 * component panel.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.product.chargebased;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.movement.product.chargebased.details.ComponentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.movement.product.chargebased.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.ProductStoreMovementSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ProductStockMovementGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockMovementGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ProductGroupCBStockMovementModule extends
		ScreenTableView<ProductStockMovementGroupLight, ProductStockMovementGroupSearchConfiguration.PRODUCT_STOCK_MOVEMENT_GROUP_COLUMN> {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter keys that createFilterChain registers and getModuleSearchParameters compares against
	 * the name it receives.
	 */
	private static final String FILTER_NUMBER_NAME_CUSDOCID = "number_name_custDocId_filters";
	private static final String FILTER_DATE = "date_filter";
	private static final String FILTER_COSTCENTER = "costCenter";

	/**
	 * The last value seen for each filter. They persist between calls, so a change to one filter
	 * keeps the others in force until a reset clears them.
	 */
	private String searchCriteria1 = null;
	private PeriodComplete searchCriteria2 = null;
	private CostCenterComplete searchCriteria4;

	/**
	 * Created in createFilterChain and filled in remoteObjectLoaded, so both must run before the
	 * combo box holds any entries.
	 */
	private ComboBox costCenter;

	public ProductGroupCBStockMovementModule() {
		super(ProductStockMovementGroupLight.class);
		// Clears the inherited isSynchronSearch flag for this screen.
		isSynchronSearch = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#kill()
	 */
	@Override
	public void kill() {
		// The guard makes a second kill a no-op. Without it, the second call would dereference
		// costCenter after it has already been set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		costCenter.kill();
		costCenter = null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getInvoker ()
	 */
	@Override
	public AccessDefinitionComplete getInvoker() {
		return ProductGroupMovementCBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_CB;
	}

	public ProductGroupCBStockMovementModuleDataHandler getDataHandler() {
		// The cast holds only while the table model's data handler is the one that
		// getModuleDataHandler creates.
		return (ProductGroupCBStockMovementModuleDataHandler) getTable().getModel().getDataHandler();
	}

	public boolean isChargeBased() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getDefaultConfiguration ()
	 */
	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The default configuration sorts by the NUMBER column. The value is the column name
		// followed by the "<>true" suffix.
		c.addProperty("sortedColumn",
				String.valueOf(StockMovementGroupSearchConfiguration.STOCKMOVEMENTGROUP_COLUMN.NUMBER) + "<>true");
		return c;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#createFilterChain(long)
	 */
	@Override
	protected void createFilterChain(long filterLoadId) {
		filterChain.addSearchField(FILTER_NUMBER_NAME_CUSDOCID, Words.NumberOrName, "");
		// The period starts out at the default search period, but its checkbox is left unchecked.
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		TitledPeriodEditor pp = filterChain.addPeriodSelection(FILTER_DATE, p.getStartDate(), p.getEndDate(), "", true);
		pp.setCheckBoxEnabled();
		pp.setCheckBoxChecked(false);
		// The combo box starts without values. remoteObjectLoaded fills it once the cost centers
		// are available.
		costCenter = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
		filterChain.addSelectionComboBox(costCenter, FILTER_COSTCENTER, Words.Department, Words.All);
		filterChain.addResetButton();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getModuleSearchParameters
	 * (java.lang.Object, java.lang.Object, boolean, boolean, java.awt.Component)
	 */
	@Override
	public ASearchConfiguration<ProductStockMovementGroupLight, ProductStockMovementGroupSearchConfiguration.PRODUCT_STOCK_MOVEMENT_GROUP_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset clears all three criteria, so the configuration built below carries no text,
		// period or department filter.
		if (isReset) {
			searchCriteria1 = null;
			searchCriteria2 = null;
			searchCriteria4 = null;
		} else if (name == FILTER_DATE) {
			// Copies only the start and end dates from the editor into a new PeriodComplete.
			TitledPeriodEditor ed = (TitledPeriodEditor) value;
			PeriodComplete per = new PeriodComplete();
			per.setStartDate(ed.getStartDate());
			per.setEndDate(ed.getEndDate());
			searchCriteria2 = per;
		} else if (name == FILTER_NUMBER_NAME_CUSDOCID) {
			searchCriteria1 = (String) value;
		} else if (name == FILTER_COSTCENTER) {
			// The combo box may deliver a CostCenterComplete directly or wrapped in a Node. Any
			// other value, or null, clears the department filter.
			if (value instanceof CostCenterComplete) {
				searchCriteria4 = (CostCenterComplete) value;
			} else if (value instanceof Node) {
				searchCriteria4 = (CostCenterComplete) ((Node) value).getValue();
			} else {
				searchCriteria4 = null;
			}
		}

		final ProductStockMovementGroupSearchConfiguration c = new ProductStockMovementGroupSearchConfiguration();
		final String searchText = searchCriteria1;
		// A text that parses as an integer after trimming fills both fields. For example, " 42 "
		// sets number 42 and name " 42 " (untrimmed). The text "Flour" throws
		// NumberFormatException, so number becomes null and name "Flour". A null text leaves both
		// unset.
		if (searchText != null) {
			try {
				final Integer number = Integer.valueOf(searchText.trim());
				c.setNumber(number);
				c.setName(searchText);
			} catch (final NumberFormatException e) {
				c.setNumber(null);
				c.setName(searchText);
			}
		}
		c.setMovementDate(searchCriteria2);
		c.setDepartment(searchCriteria4);
		// The sort column is set only once a column has been chosen. The direction is always set
		// and follows isAsc.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(
					this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Pagination is 1-based while the configuration is 0-based. For example, page 3 becomes
		// page number 2. A search from any other source starts at page 0, and a negative result
		// (page 0 gives -1) is clamped to 0.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return c;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#remoteObjectLoaded(ch
	 * .icit.pegasus.client.node.impls.Node)
	 */
	@Override
	public void remoteObjectLoaded(Node node) {
		// Loads the cost centers from NodeToolkit, adds the Words.All entry and selects it, then
		// lets the superclass finish loading.
		this.costCenter.refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
		this.costCenter.addItem(Words.All);
		this.costCenter.setSelectedItem(Words.All);

		super.remoteObjectLoaded(node);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getSearchAlgorithm()
	 */
	@Override
	public SearchAlgorithm<ProductStockMovementGroupLight> getSearchAlgorithm() {
		// Searches through the registered ProductStoreMovementSearchAlgorithm instance.
		return SearchAlgorithmRegistry.getSearchAlgorithm(ProductStoreMovementSearchAlgorithm.class);
	}

	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
			RowModel<ProductStockMovementGroupLight> model) {
		// A smart screen is allowed for any screen as long as a row model exists. Rows are never
		// deletable from this table.
		return (model != null);
	}

	@Override
	public boolean isDeletable(RowModel<ProductStockMovementGroupLight> model) {
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		// Offers a single smart icon per row.
		return Table.SmartIconConfiguration.ONE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getRowEditorFactory()
	 */
	@Override
	protected RowEditorFactory<ProductStockMovementGroupLight> getRowEditorFactory() {
		// Each row gets a fresh editor whose message is Words.AllPositionWith0AmountWillBeDeleted.
		// The provider depends on whether the row is the add row, and both detail panels share
		// that provider and the editor.
		return model -> {
			RowEditor<ProductStockMovementGroupLight> rowEditor = new MessageProvidedRowEditor<>(
					(model), Words.AllPositionWith0AmountWillBeDeleted);

			RDProvider p = createProvider(model.isAddRow());
			SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
			ComponentDetailsPanel d2 = new ComponentDetailsPanel(rowEditor, p);
			// The specification panel sits in row 0 with vertical weight 0. The component panel
			// sits in row 1 with vertical weight 1, so it takes all extra height.
			rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1d, 0d));
			rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1d, 1d));
			// Focus moves from the specification panel to the component panel. allInstalled is
			// called only after both panels are added and queued.
			rowEditor.addToFocusQueue(d1);
			rowEditor.addToFocusQueue(d2);
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(this.getTable());
			return rowEditor;
		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getModuleDataHandler()
	 */
	@Override
	protected IDataHandler getModuleDataHandler() {
		// Passes the current loadingId and this module to the data handler. getDataHandler relies
		// on this type when it casts.
		return new ProductGroupCBStockMovementModuleDataHandler(this.loadingId, this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#getTableColumnInfo()
	 */
	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> columns = new ArrayList<>();
		// Each column ties a label and a converter to a sortable column constant and an attribute
		// of ProductStockMovementGroupLight_. The name column alone uses literal width values,
		// with Integer.MAX_VALUE between two values of 100.
		columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
				ProductStockMovementGroupSearchConfiguration.PRODUCT_STOCK_MOVEMENT_GROUP_COLUMN.NUMBER,
				ProductStockMovementGroupLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
		columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
				ProductStockMovementGroupSearchConfiguration.PRODUCT_STOCK_MOVEMENT_GROUP_COLUMN.NAME,
				ProductStockMovementGroupLight_.name, 100, Integer.MAX_VALUE, 100));
		columns.add(new TableColumnInfo(Words.Department, "", CostCenterConverter.class,
				ProductStockMovementGroupSearchConfiguration.PRODUCT_STOCK_MOVEMENT_GROUP_COLUMN.DEPARTMENT,
				ProductStockMovementGroupLight_.costCenter, TableColumnInfo.costCenter, TableColumnInfo.costCenter,
				TableColumnInfo.costCenter));

		return columns;
	}

}
