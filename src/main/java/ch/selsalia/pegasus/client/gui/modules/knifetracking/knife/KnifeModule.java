/*
 * Shows knives in a paged, sortable table with a barcode search field and two combo box filters,
 * for knife state and department, and lets rows be edited in a specification details panel. Each
 * filter event passes through getModuleSearchParameters. It keeps the three filter values in
 * fields between calls and turns them into a KnifeSearchConfiguration for the remote knife search
 * algorithm, together with the inherited page size, sort column and direction. The department box
 * is built empty in createFilterChain and filled only in remoteObjectLoaded. Loading and saving
 * against the server are delegated to KnifeModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.knifetracking.knife;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.KnifeStateEConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.knifetracking.knife.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.KnifeSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeAccess;
import ch.selsalia.pegasus.server.core.dtos.search.KnifeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.KnifeSearchConfiguration.KNIFE_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete_;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeStateE;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * File: KnifeModule.java
 * 
 * <pre>
 * <b>Description:</b>
 * Overview Screen for all Knives.
 * </pre>
 * 
 */
public class KnifeModule extends ScreenTableView<KnifeComplete, KNIFE_COLUMN>
		implements ch.selsalia.pegasus.client.gui.modules.Module {

	/**
	 * long serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Filter key barcode
	 */
	private static final String FILTER_BARCODE = "barcode_filter";

	/**
	 * Filter key state
	 */
	private static final String FILTER_STATE = "state_filter";

	/**
	 * Filter key department
	 */
	private static final String FILTER_DEPARTMENT = "department_filter";

	/**
	 * Current barcode text, kept between calls so that an event for one filter still sends the
	 * other filters. Reset sets it to an empty string, not to null.
	 */
	private String searchFilter;

	/**
	 * Selected knife state, kept between calls; it is null after a reset or when the box shows a
	 * non-state entry such as Words.All.
	 */
	private KnifeStateE stateFilter;

	/**
	 * Selected department, kept between calls; it is null after a reset or when the box shows an
	 * entry that is neither a Node nor a cost center.
	 */
	private InternalCostCenterComplete costCenterFilter;

	private ComboBox stateBox;

	/**
	 * Built without values in createFilterChain; its entries are set in remoteObjectLoaded, so it
	 * stays empty until then.
	 */
	private ComboBox departmentBox;

	/**
	 * Creates a new KnifeModule
	 */
	public KnifeModule() {
		super(KnifeComplete.class);
		isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// The guard makes a second kill do nothing, so super.kill runs at most once.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public boolean isDeletable(final RowModel<KnifeComplete> model) {
		return true;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return KnifeAccess.MODULE_KNIFE;
	}

	/**
	 * Gets the data handler of the table model.
	 * 
	 * @return the {@link KnifeModuleDataHandler}
	 */
	public KnifeModuleDataHandler getDataHandler() {
		// The cast relies on getModuleDataHandler creating a KnifeModuleDataHandler; any other
		// handler would throw ClassCastException here.
		return (KnifeModuleDataHandler) getTable().getModel().getDataHandler();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration config = new FilterChainConfiguration();

		// The default sort is by barcode; the value joins the column constant's string form and a
		// flag with the separator <>.
		config.addProperty("sortedColumn", KNIFE_COLUMN.BARCODE + "<>true");
		return config;
	}

	@Override
	protected void createFilterChain(final long id) {
		filterChain.addSearchField(FILTER_BARCODE, Words.Name, "");

		stateBox = ComboBoxFactory.getKnifeState(true);
		departmentBox = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));

		// Both boxes are 150 wide and are registered under the filter keys that
		// getModuleSearchParameters compares against, with Words.All passed as the entry for no
		// selection.
		filterChain.addSelectionComboBox(stateBox, 150, FILTER_STATE, Words.State, Words.All);
		filterChain.addSelectionComboBox(departmentBox, 150, FILTER_DEPARTMENT, Words.Department, Words.All);
		filterChain.addResetButton();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ASearchConfiguration<KnifeComplete, KNIFE_COLUMN> getModuleSearchParameters(final Object name,
			final Object value, final boolean isReset, final boolean getEmptyConfig, final Component source) {

		// A reset clears all three filters. Otherwise only the filter named by the event changes,
		// and the other two keep their earlier values.
		if (isReset) {
			searchFilter = "";
			stateFilter = null;
			costCenterFilter = null;
		} else {
			// Keys are compared with ==, so name must be the same String instance as the constant
			// registered in createFilterChain. An equal but distinct string matches no branch, and
			// the search runs with unchanged filters.
			if (name == FILTER_BARCODE) {
				searchFilter = (String) value;
			} else if (name == FILTER_STATE) {
				// Any selection that is not a KnifeStateE, such as the Words.All entry, clears the
				// state filter.
				if (value instanceof KnifeStateE) {
					stateFilter = (KnifeStateE) value;
				} else {
					stateFilter = null;
				}
			} else if (name == FILTER_DEPARTMENT) {
				// The department box holds cost centers wrapped in Nodes (see remoteObjectLoaded),
				// so the Node's value is unwrapped. A bare cost center is accepted too, and
				// anything else, such as Words.All, clears the filter.
				if (value instanceof Node) {
					costCenterFilter = ((InternalCostCenterComplete) ((Node) value).getValue());
				} else if (value instanceof InternalCostCenterComplete) {
					costCenterFilter = (InternalCostCenterComplete) value;
				} else {
					costCenterFilter = null;
				}
			}
		}
		KnifeSearchConfiguration searchConfig = new KnifeSearchConfiguration();
		searchConfig.setNumResults(numberOfShownResults);
		searchConfig.setBarcode(searchFilter);
		searchConfig.setKnifeState(stateFilter);
		searchConfig.setDepartment(costCenterFilter);
		// With no clicked column the sort column is left unset on the configuration.
		if (currentColumnAttribute != null) {
			searchConfig.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			searchConfig.setSortDirection(SortDirection.ASCENDING);
		} else {
			searchConfig.setSortDirection(SortDirection.DESCENDING);
		}

		// Only a pagination event keeps the page: its 1-based page becomes 0-based, so page 3
		// gives 2. Any other filter change starts again at page 0.
		if (source == this.pagination) {
			searchConfig.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			searchConfig.setPageNumber(0);
		}
		// Clamps the page when pagination reports page 0 or less; for example, 0 - 1 = -1 becomes
		// 0.
		if (searchConfig.getPageNumber() < 0) {
			searchConfig.setPageNumber(0);
		}
		return searchConfig;
	}

	/**
	 * @see SearchAlgorithmRegistry for more info on the SearchAlogrithm connecting to the Server's Search.
	 * 
	 * @return the {@link SearchAlgorithm}
	 */
	@Override
	public SearchAlgorithm<KnifeComplete> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(KnifeSearchAlgorithm.class);
	}

	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		super.remoteObjectLoaded(node);
		// The affix list for InternalCostCenterComplete supplies the cost centers; the raw List
		// cast lets its value be used as a typed list.
		List<InternalCostCenterComplete> costCenters = (List) NodeToolkit.getAffixList(InternalCostCenterComplete.class)
				.getValue();
		departmentBox.refreshPossibleValues(INodeCreator.getDefaultImpl().createNodes(costCenters, false));
		// Words.All is appended after the cost-center nodes and selected.
		// getModuleSearchParameters maps it to no department filter because it is neither a Node
		// nor a cost center.
		departmentBox.addItem(Words.All);
		departmentBox.setSelectedItem(Words.All);
	}

	@Override
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen, final RowModel<KnifeComplete> model) {
		// Smart screens are refused for a null model and allowed for every other row.
		if (model == null) {
			return false;
		}
		KnifeComplete knife = (KnifeComplete) model.getNode().getValue();
		return model != null;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<KnifeComplete> getRowEditorFactory() {
		return new RowEditorFactory<KnifeComplete>() {

			@Override
			public RowEditor<KnifeComplete> getRowEditor(final RowModel<KnifeComplete> model) {
				// A new editor with an empty message is built for each opened row.
				RowEditor<KnifeComplete> rowEditor = new MessageProvidedRowEditor<>(model, "");

				// The right-dependent provider is created from whether the row is the add row.
				RDProvider provider = createProvider(model.isAddRow());

				SpecificationDetailsPanel details = new SpecificationDetailsPanel(rowEditor, provider);

				rowEditor.add(details, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				// allInstalled is called only after the details panel has been added; then the
				// editor is shown inside the table.
				rowEditor.allInstalled();
				rowEditor.setVisibleContainer(getTable());

				return rowEditor;
			}

		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler receives this module's current loadingId and reports back to this module.
		return new KnifeModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
		// Widths come from shared constants: barcode gets three number-column widths, department
		// two date-column widths and state one. Each column also names its converter, its sort
		// column and its metamodel attribute.
		info.add(new TableColumnInfo(Words.Barcode, "", StringConverter.class, KNIFE_COLUMN.BARCODE,
				KnifeComplete_.barcode, TableColumnInfo.numberColumnWithExpandWidth * 3));
		info.add(new TableColumnInfo(Words.Department, "", CostCenterConverter.class, KNIFE_COLUMN.DEPARTMENT,
				KnifeComplete_.department, TableColumnInfo.dateColumnWidth * 2));
		info.add(new TableColumnInfo(Words.State, "", KnifeStateEConverter.class, KNIFE_COLUMN.KNIFE_STATE,
				KnifeComplete_.knifeState, TableColumnInfo.dateColumnWidth));
		return info;
	}
}
