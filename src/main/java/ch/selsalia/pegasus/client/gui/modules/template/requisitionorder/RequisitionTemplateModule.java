/*
 * Lists requisition order templates in a searchable, sortable, paged table. Users filter by name
 * and by cost center, and edit one row at a time. The filter chain built in createFilterChain
 * sends each change to getModuleSearchParameters. That method keeps the latest value of each
 * filter in fields and builds a fresh search configuration from them, plus the current sort and
 * page state. The cost center box is created empty and filled only in remoteObjectLoaded. Loading
 * and saving go through RequisitionTemplateModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.template.requisitionorder;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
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
import ch.selsalia.pegasus.client.search.impls.remote.RequisitionOrderTemplateSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.search.RequisitionOrderTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class RequisitionTemplateModule
		extends
		ScreenTableView<RequisitionOrderTemplateLight, RequisitionOrderTemplateSearchConfiguration.REQUISITION_ORDER_TEMPLATE_COLUMN> {

	private static final long serialVersionUID = 1L;

	private static final String FILTER_NAME = "Name";

	private static final String FILTER_DEPARTMENT = "CostCenter";

	/**
	 * Last value typed into the name filter; it is kept between calls so that changing the cost
	 * center does not drop it.
	 */
	private String nameFilter;

	/**
	 * Cost center selected in the box, or null when no cost center restriction applies.
	 */
	private CostCenterComplete costCenterFilter;

	/**
	 * Created in createFilterChain and released in kill, so it is only usable between those two
	 * calls.
	 */
	private ComboBox costCenterBox;

	public RequisitionTemplateModule() {
		super(RequisitionOrderTemplateLight.class);
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// The guard makes repeated kill calls harmless; without it, a second call would reach the
		// already nulled box.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.costCenterBox.kill();
		this.costCenterBox = null;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return RequisitionOrderTemplateAccess.MODULE_REQUISITION_TEMPLATE;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// Pairs the NAME column with false; the false matches isAsc being set to false in
		// createFilterChain, so the stored default and the live sort state agree.
		c.addProperty("sortedColumn",
				RequisitionOrderTemplateSearchConfiguration.REQUISITION_ORDER_TEMPLATE_COLUMN.NAME
						+ "<>false");
		return c;
	}

	@Override
	protected void createFilterChain(final long id) {
		this.filterChain.addSearchField(RequisitionTemplateModule.FILTER_NAME, Words.Name, "");
		this.costCenterBox = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
		this.filterChain.addSelectionComboBox(this.costCenterBox, 180, RequisitionTemplateModule.FILTER_DEPARTMENT,
				Words.Costcenter, Words.All);
		this.filterChain.addResetButton();
		// Starts with a descending sort on the name column; getModuleSearchParameters turns isAsc
		// false into SortDirection.DESCENDING.
		this.isAsc = false;
		this.currentColumnAttribute = RequisitionOrderTemplateSearchConfiguration.REQUISITION_ORDER_TEMPLATE_COLUMN.NAME;
	}

	@Override
	public ASearchConfiguration<RequisitionOrderTemplateLight, RequisitionOrderTemplateSearchConfiguration.REQUISITION_ORDER_TEMPLATE_COLUMN> getModuleSearchParameters(
			final Object name, final Object value, final boolean isReset, final boolean getEmptyConfig,
			final Component source) {
		// A reset clears both filters, while any other call updates only the filter named in the
		// event and keeps the other one.
		if (isReset) {
			this.nameFilter = null;
			this.costCenterFilter = null;
		} else {
			// Filter names are compared by reference, so only the same constant objects that were
			// registered in createFilterChain match here.
			if (name == RequisitionTemplateModule.FILTER_NAME) {
				this.nameFilter = (String) value;
			} else if (name == RequisitionTemplateModule.FILTER_DEPARTMENT) {
				// The selected cost center can arrive as a Node that wraps the DTO or as the DTO
				// itself. Any other value clears the filter.
				if (value instanceof Node) {
					this.costCenterFilter = (CostCenterComplete) ((Node) value).getValue();
				} else if (value instanceof CostCenterComplete) {
					this.costCenterFilter = (CostCenterComplete) value;
				} else {
					this.costCenterFilter = null;
				}
			}
		}
		RequisitionOrderTemplateSearchConfiguration c = new RequisitionOrderTemplateSearchConfiguration();
		c.setCostCenter(this.costCenterFilter);
		c.setName(this.nameFilter);

		c.setNumResults(this.numberOfShownResults);
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(
					this.currentColumnAttribute);
		}
		// With isAsc false the sort is DESCENDING; there is no unsorted case.
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// Only pagination events keep the page. Any other source, such as a filter change, goes
		// back to the first page. The pagination count starts at 1 and the search page starts at
		// 0, so current page 3 becomes page number 2.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Keeps the page number at 0 or above: a pagination current page of 0 would otherwise
		// produce -1.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return (ASearchConfiguration) c;
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		// Fills the box with the cost center list from NodeToolkit, then adds the All entry and
		// selects it, so the box starts with no restriction before the superclass handles the
		// loaded node.
		this.costCenterBox.refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
		this.costCenterBox.addItem(Words.All);
		this.costCenterBox.setSelectedItem(Words.All);
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<RequisitionOrderTemplateLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(RequisitionOrderTemplateSearchAlgorithm.class);
	}

	@Override
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
			final RowModel<RequisitionOrderTemplateLight> model) {
		// Smart screens are never offered for these rows, whatever screen or row is passed.
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<RequisitionOrderTemplateLight> getRowEditorFactory() {
		// Builds one editor per row: a configuration panel on top and a position panel below, both
		// driven by an RDProvider created for either an add row or an existing row.
		return (model) -> {
			RowEditor<RequisitionOrderTemplateLight> rowEditor = new MessageProvidedRowEditor<>(model,
					"");
			RDProvider provider = createProvider(model.isAddRow());
			OrderPositionDetailsPanel<RequisitionOrderTemplateLight> positionPanel = new OrderPositionDetailsPanel<RequisitionOrderTemplateLight>(
					rowEditor, provider) {
				@Override
				public boolean isWithoutAmount() {
					return false;
				}

				@Override
				public boolean isWithPosition() {
					return false;
				}

				@Override
				public boolean isDeletable() {
					// Whether positions can be deleted or reordered depends on the provider's
					// rights on the positions attribute, not on fixed values.
					return provider.isDeletable(RequisitionOrderTemplateComplete_.positions);
				}

				@Override
				public boolean canBeOrdered() {
					return provider.isOrderChangable(RequisitionOrderTemplateComplete_.positions);
				}

			};
			// The configuration panel is given the position panel, and the department section is
			// titled as the requiring department.
			ConfigurationDetailsPanel<RequisitionOrderTemplateLight> configurationPanel = new ConfigurationDetailsPanel<RequisitionOrderTemplateLight>(
					rowEditor, provider, false, false, positionPanel) {
				@Override
				public String getDepartmentTitleName() {
					return Words.RequiredByDepartment;
				}
			};
			// The configuration row takes no extra height and the position row takes all remaining
			// vertical space; both stretch across the full width.
			rowEditor.add(configurationPanel, new TableLayoutConstraint(0, 0, 1.0, 0.0));
			rowEditor.add(positionPanel, new TableLayoutConstraint(0, 1, 1.0, 1.0));
			// Focus moves from the configuration panel to the positions, in the order the panels
			// are added.
			rowEditor.addToFocusQueue(configurationPanel);
			rowEditor.addToFocusQueue(positionPanel);
			// Called only after both panels are added and queued, and before the editor is
			// attached to the table.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new RequisitionTemplateModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> info = new ArrayList<>();

		// Each column ties a display converter to a search column enum, used as the sort key, and
		// to the DTO attribute it shows.
		info.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
				RequisitionOrderTemplateSearchConfiguration.REQUISITION_ORDER_TEMPLATE_COLUMN.NAME,
				RequisitionOrderTemplateLight_.name, 100, Integer.MAX_VALUE, 100));
		info.add(new TableColumnInfo(Words.RequiredByDepartment, "", CostCenterConverter.class,
				RequisitionOrderTemplateSearchConfiguration.REQUISITION_ORDER_TEMPLATE_COLUMN.COST_CENTER,
				RequisitionOrderTemplateLight_.costCenter, 100, 200, 100));
		return info;
	}

}
