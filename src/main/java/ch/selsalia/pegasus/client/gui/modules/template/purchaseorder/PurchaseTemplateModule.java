/*
 * Shows purchase order templates in a searchable, sortable, paged table with a row editor for one
 * template. The filter chain from createFilterChain offers a name field, a cost-center combo box
 * and a supplier search. Each filter event reaches getModuleSearchParameters, which updates one
 * remembered criterion and builds a full search configuration from all three plus the current sort
 * and page. The department combo box is filled from cached cost centers once remote data has
 * loaded and is released in kill. Data handling goes to the handler returned by
 * getModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.template.purchaseorder;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.template.purchaseorder.details.ConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.template.purchaseorder.details.OrderPositionDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.PurchaseOrderTemplateSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderTemplateSearchConfiguration.PURCHASE_ORDER_TEMPLATE_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class PurchaseTemplateModule extends
								ScreenTableView<PurchaseOrderTemplateLight, PURCHASE_ORDER_TEMPLATE_COLUMN> {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter keys; getModuleSearchParameters compares them with ==, so the filter chain must pass
	 * back these same String instances as the name argument.
	 */
	private static final String FILTER_NAME = "Name";
	private static final String FILTER_DEPARTMENT = "CostCenter";
	private static final String FILTER_SUPPLIER = "Supplier";

	/**
	 * Created in createFilterChain, filled in remoteObjectLoaded and set to null by kill.
	 */
	private ComboBox departmentComboBox;

	/**
	 * Remembered filter values: 1 holds the name text, 2 the supplier and 3 the cost center. They
	 * persist between calls so changing one filter keeps the others; a reset clears all three.
	 */
	private String filterCriteria1;
	private SupplierLight filterCriteria2;
	private CostCenterComplete filterCriteria3;

	public PurchaseTemplateModule() {
		super(PurchaseOrderTemplateLight.class);
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// The guard lets kill be called twice; a second pass would otherwise call kill on the
		// combo box already set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.departmentComboBox.kill();
		this.departmentComboBox = null;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return PurchaseOrderTemplateAccess.MODULE_PURCHASE_TEMPLATE;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// Default sort is the name column with the ascending flag false, joined by "<>"; this
		// agrees with isAsc = false set in createFilterChain.
		c.addProperty("sortedColumn", PURCHASE_ORDER_TEMPLATE_COLUMN.NAME + "<>" + false);
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
	    this.filterChain.addSearchField(FILTER_NAME, Words.Name, "");
	    this.departmentComboBox = new ComboBox(null, null,
			    ConverterRegistry.getConverter(CostCenterConverter.class));
	    this.filterChain.addSelectionComboBox(this.departmentComboBox, 180, FILTER_DEPARTMENT, Words.Department, Words.All);
	    this.filterChain.addSupplierSearchField(FILTER_SUPPLIER);

	    this.filterChain.addResetButton();
	    // The list starts sorted by name, descending, the same order getDefaultConfiguration
	    // stores.
	    this.isAsc = false;
	    this.currentColumnAttribute = PURCHASE_ORDER_TEMPLATE_COLUMN.NAME;
	}

	@Override
	public ASearchConfiguration<PurchaseOrderTemplateLight, PURCHASE_ORDER_TEMPLATE_COLUMN> getModuleSearchParameters(
					Object name, Object value, boolean isReset, boolean getEmptyConfig,
					Component source) {
		if (isReset) {
			this.filterCriteria1 = null;
			this.filterCriteria2 = null;
			this.filterCriteria3 = null;
		} else {
			// Each call changes only the criterion named by name and keeps the others; an unknown
			// name changes nothing but still yields a fresh configuration.
			if (name == FILTER_NAME) {
				this.filterCriteria1 = (String) value;
			} else if (name == FILTER_DEPARTMENT) {
				// A cost center may arrive wrapped in a Node or as the DTO itself; any other
				// value, null included, clears the department criterion.
				if (value instanceof Node) {
					this.filterCriteria3 = (CostCenterComplete) ((Node<?>) value).getValue();
				} else if (value instanceof CostCenterComplete) {
					this.filterCriteria3 = (CostCenterComplete) value;
				} else {
					this.filterCriteria3 = null;
				}
			} else if (name == FILTER_SUPPLIER) {
				// Same unwrapping for the supplier: a Node or a SupplierLight sets it, anything
				// else clears it.
				if (value instanceof Node) {
					this.filterCriteria2 = (SupplierLight) ((Node<?>) value).getValue();
				} else if (value instanceof SupplierLight) {
					this.filterCriteria2 = (SupplierLight) value;
				} else {
					this.filterCriteria2 = null;
				}
			}
		}
		PurchaseOrderTemplateSearchConfiguration c = new PurchaseOrderTemplateSearchConfiguration();
		c.setCostCenter(this.filterCriteria3);
		c.setName(this.filterCriteria1);
		c.setSupplier(this.filterCriteria2);
		c.setNumResults(this.numberOfShownResults);

		// Without a chosen column the sort column is left unset in the configuration.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// The pagination's current page is one-based while the configuration's page number is
		// zero-based, so page 3 becomes 2. Any other source, such as a filter change, goes back to
		// the first page.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Covers pagination reporting page 0, which would give -1 above.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return c;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Combo box values come from the cost centers cached on the client; the All entry is
		// appended after them, and only then does the inherited handling run.
		this.departmentComboBox.refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
		this.departmentComboBox.addItem(Words.All);
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<PurchaseOrderTemplateLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry
						.getSearchAlgorithm(PurchaseOrderTemplateSearchAlgorithm.class);
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
					RowModel<PurchaseOrderTemplateLight> model) {
		return true;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<PurchaseOrderTemplateLight> getRowEditorFactory() {
		// Called per row model and builds a fresh editor each time.
		return (model) -> {
			RowEditor<PurchaseOrderTemplateLight> rowEditor = new MessageProvidedRowEditor<PurchaseOrderTemplateLight>(
							model, "");
			// The provider p1, chosen by whether the row is the add row, is shared by both panels.
			RDProvider p1 = createProvider(model.isAddRow());
			OrderPositionDetailsPanel<PurchaseOrderTemplateLight> p2 = new OrderPositionDetailsPanel<PurchaseOrderTemplateLight>(
							rowEditor, p1) {
				@Override
				public boolean isWithoutAmount() {
					return false;
				}

				@Override
				public boolean isWithPosition() {
					return false;
				}
			};

			ConfigurationDetailsPanel<PurchaseOrderTemplateLight> p = new ConfigurationDetailsPanel<PurchaseOrderTemplateLight>(
							rowEditor, p1, true, true, p2);
			// The two panels reference each other: p2 goes into p's constructor and p is set back
			// on p2 here, so both must exist before this call.
			p2.setConfigurationPanel(p);
			// Panels stack in column 0, configuration in row 0 and positions in row 1; only row 1
			// has a vertical weight of 1.0.
			rowEditor.add(p, new TableLayoutConstraint(0, 0, 1.0, 0.0));
			rowEditor.add(p2, new TableLayoutConstraint(0, 1, 1.0, 1.0));
			// Focus moves from the configuration panel to the position panel, in the order queued;
			// allInstalled follows all add and focus calls.
			rowEditor.addToFocusQueue(p);
			rowEditor.addToFocusQueue(p2);
			rowEditor.allInstalled();

			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// A new handler on each call, tied to the current loadingId and this screen.
		return new PurchaseTemplateModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// Columns in display order: name, department, supplier. Each pairs a header word with a
		// converter, a sort-column constant and an attribute of PurchaseOrderTemplateLight_.
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
		info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, PURCHASE_ORDER_TEMPLATE_COLUMN.NAME,
						PurchaseOrderTemplateLight_.name, 100, Integer.MAX_VALUE, 100));
		info.add(new TableColumnInfo(Words.Department, "", CostCenterConverter.class,
						PURCHASE_ORDER_TEMPLATE_COLUMN.COST_CENTER, PurchaseOrderTemplateLight_.costCenter, 100, 200,
						100));
		info.add(new TableColumnInfo(Words.Supplier, "", SupplierConverter.class, PURCHASE_ORDER_TEMPLATE_COLUMN.SUPPLIER,
						PurchaseOrderTemplateLight_.supplier, 100, 200, 100));
		return info;
	}

}
