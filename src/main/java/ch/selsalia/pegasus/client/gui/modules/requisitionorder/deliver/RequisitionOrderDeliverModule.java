/*
 * Lists requisition orders for daily delivery in a table screen. The filters are order state,
 * scheduled delivery date (defaulting to today) and required-by department. Each filter change
 * reaches getModuleSearchParameters, which keeps the current filter values in fields between calls
 * and builds a new RequisitionOrderSearchConfiguration from all of them, together with sort and
 * page. The department combo box is created empty in createFilterChain and filled in
 * remoteObjectLoaded. Rows open an editor showing order positions. Cancel, close, deliver, receive
 * and print actions are offered only for orders that are neither closed nor cancelled. Rows can't
 * be deleted and there is no add row.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.deliver;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DateAndTimeConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.RequisitionOrderModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.OrderPositionsDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RequisitionOrderSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderDeliverAccess;
import ch.selsalia.pegasus.server.core.dtos.search.RequisitionOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.RequisitionOrderSearchConfiguration.REQUISITION_ORDER_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class RequisitionOrderDeliverModule
		extends ScreenTableView<RequisitionOrderLight, REQUISITION_ORDER_COLUMN> implements Module {

	private static final long serialVersionUID = 1L;

	/**
	 * These keys are compared with == in getModuleSearchParameters, so the filter chain must pass
	 * back these same String instances.
	 */
	private static final String FILTER_DATE = "Date";
	private static final String FILTER_DEPARTMENT = "Department";
	private static final String FILTER_STATE = "state";

	/**
	 * The filter values below persist across calls, so changing one filter keeps the others in the
	 * next search.
	 */
	private Date deliverDate;
	private CostCenterComplete requiredBy;
	private ComboBox departmentComboBox;
	/**
	 * Together, filterOrderState, secondOrderState and invertState describe the state filter.
	 * invertState stays null until a state is picked.
	 */
	private OrderStateE filterOrderState;
	private OrderStateE secondOrderState;
	private Boolean invertState;

	public RequisitionOrderDeliverModule() {
		super(RequisitionOrderLight.class);
		isSynchronSearch = false;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		// The combo box comes from createFilterChain, which must have run before kill.
		departmentComboBox.kill();
		departmentComboBox = null;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return RequisitionOrderDeliverAccess.MODULE_REQUISITION_DAILY_DELIVER;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration configuration = new FilterChainConfiguration();
		// The default sort pairs the NUMBER column with false, joined by "<>". This matches the
		// descending number sort set in createFilterChain.
		configuration.addProperty("sortedColumn", REQUISITION_ORDER_COLUMN.NUMBER + "<>" + false);
		return configuration;
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.setDefaultComboWidth(200);
		ComboBox stateComboBox = ComboBoxFactory.getOrderStateComboBox(false);
		stateComboBox.setViewConverter(ConverterRegistry.getConverter(CostCenterConverter.class));
		filterChain.addSelectionComboBox(stateComboBox, FILTER_STATE, Words.STATE, Words.ALL);

		// Today's date becomes both the date filter default and deliverDate, so the first search
		// shows today's deliveries.
		Date today = new Date(System.currentTimeMillis());
		UIStateLoadable dateSelection = filterChain.addDateSelection(FILTER_DATE, Words.SCHDULEDDELIVERY, today);
		// The date choice is not persisted, so the screen starts from today again instead of a
		// stored date.
		dateSelection.setShouldPersist(false);
		// The initial sort is descending by order number.
		isAsc = false;
		currentColumnAttribute = REQUISITION_ORDER_COLUMN.NUMBER;
		deliverDate = today;

		// The department combo box starts with no entries, and remoteObjectLoaded fills it once
		// data arrives.
		departmentComboBox = new ComboBox();
		departmentComboBox.setViewConverter(ConverterRegistry.getConverter(CostCenterConverter.class));
		filterChain.addSelectionComboBox(departmentComboBox, FILTER_DEPARTMENT, Words.REQUIRED_BY_DEPARTMENT,
				Words.ALL);

		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<RequisitionOrderLight, REQUISITION_ORDER_COLUMN> getModuleSearchParameters(Object name,
			Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset clears the date, department and both state fields. Sort column and direction are
		// left unchanged.
		if (isReset) {
			deliverDate = null;
			requiredBy = null;
			filterOrderState = null;
			secondOrderState = null;
		} else {
			if (name == FILTER_DATE) {
				deliverDate = (Date) value;
			} else if (name == FILTER_DEPARTMENT) {
				// The department value may be a cost center or a Node wrapping one. Any other
				// value, such as the "all" entry, clears the department filter.
				if (value instanceof CostCenterComplete) {
					requiredBy = (CostCenterComplete) value;
				} else if (value instanceof Node && ((Node<?>) value).getValue() instanceof CostCenterComplete) {
					requiredBy = ((Node<?>) value).getValue(CostCenterComplete.class);
				} else {
					requiredBy = null;
				}
			} else if (name == FILTER_STATE) {
				// Each single-state label sets only filterOrderState. CANCELED_OR_CLOSED sets both
				// CANCELLED and CLOSED, and OPEN_ORDER sets the same pair with invertState true. A
				// label that matches none of these leaves all three fields as they were.
				if (Words.ALL.equals(value)) {
					filterOrderState = null;
					secondOrderState = null;
					invertState = false;
				} else if (Words.PENDING.equals(value)) {
					filterOrderState = OrderStateE.PENDING;
					secondOrderState = null;
					invertState = false;
				} else if (Words.PLACED.equals(value)) {
					filterOrderState = OrderStateE.PLACED;
					secondOrderState = null;
					invertState = false;
				} else if (Words.CLOSED.equals(value)) {
					filterOrderState = OrderStateE.CLOSED;
					secondOrderState = null;
					invertState = false;
				} else if (Words.CANCELLED.equals(value)) {
					filterOrderState = OrderStateE.CANCELLED;
					secondOrderState = null;
					invertState = false;
				} else if (Words.CANCELED_OR_CLOSED.equals(value)) {
					filterOrderState = OrderStateE.CANCELLED;
					secondOrderState = OrderStateE.CLOSED;
					invertState = false;
				} else if (Words.OPEN_ORDER.equals(value)) {
					invertState = true;
					filterOrderState = OrderStateE.CANCELLED;
					secondOrderState = OrderStateE.CLOSED;
				}
			}
		}
		// A new configuration is built on every call from the stored fields, so it reflects every
		// active filter, not only the one that just changed.
		RequisitionOrderSearchConfiguration config = new RequisitionOrderSearchConfiguration();
		config.setDeliverDate(deliverDate);
		config.setRequiredBy(requiredBy);
		config.setNumResults(numberOfShownResults);
		config.setState(filterOrderState);
		config.setSecondState(secondOrderState);
		config.setInvertState(invertState);
		config.setStateType(true);
		if (currentColumnAttribute != null) {
			config.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			config.setSortDirection(SortDirection.ASCENDING);
		} else {
			config.setSortDirection(SortDirection.DESCENDING);
		}
		// The pagination control counts pages from 1, but the configuration counts from 0, so page
		// 3 becomes 2. Any other source, such as a filter change, restarts at page 0.
		if (source == pagination) {
			config.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			config.setPageNumber(0);
		}
		// This clamps a pagination page of 0 or less, which would give -1 or lower, back to 0.
		if (config.getPageNumber() < 0) {
			config.setPageNumber(0);
		}
		return (ASearchConfiguration) config;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// The combo box is loaded with internal cost centers, then gets an "all" entry that is
		// selected, so the department filter starts unrestricted before the base class handles the
		// node.
		departmentComboBox.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
		departmentComboBox.addItem(Words.ALL);
		departmentComboBox.setSelectedItem(Words.ALL);
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<RequisitionOrderLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(RequisitionOrderSearchAlgorithm.class);
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<RequisitionOrderLight> model) {
		// The six listed actions need a row whose RequisitionOrderLight is neither CLOSED nor
		// CANCELLED. Any other screen only needs a non-null model.
		if (screen.getInvokingName().equals(RequisitionOrderDeliverAccess.ACTION_CANCEL_REQUISITION.getIdentifier())
				|| screen.getInvokingName().equals(RequisitionOrderDeliverAccess.ACTION_CLOSE_REQUISITION.getIdentifier())
				|| screen.getInvokingName()
						.equals(RequisitionOrderDeliverAccess.TOOL_REQUISITION_DELIVER_CB.getIdentifier())
				|| screen.getInvokingName()
						.equals(RequisitionOrderDeliverAccess.TOOL_REQUISITION_DELIVER_PB.getIdentifier())
				|| screen.getInvokingName()
						.equals(RequisitionOrderDeliverAccess.TOOL_REQUISITION_RECEIVE_REJ_CB.getIdentifier())

				|| screen.getInvokingName()
						.equals(RequisitionOrderDeliverAccess.PRINT_REQUISITION_DELIVER_SHEET.getIdentifier())) {
			if (model == null) {
				return false;
			}
			if (model.getNode() == null) {
				return false;
			}
			if (model.getNode().getValue(RequisitionOrderLight.class) == null) {
				return false;
			}
			if (((RequisitionOrderLight) model.getNode().getValue(RequisitionOrderLight.class)).getState() == OrderStateE.CLOSED) {
				return false;
			}
			if (((RequisitionOrderLight) model.getNode().getValue(RequisitionOrderLight.class)).getState() == OrderStateE.CANCELLED) {
				return false;
			}
		}
		// Reaching this line with a null model is possible only for screens outside the listed
		// set, and they return false then.
		return model != null;
	}

	@Override
	public boolean isDeletable(RowModel<RequisitionOrderLight> model) {
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<RequisitionOrderLight> getRowEditorFactory() {
		// Each row gets its own editor with an empty message and one OrderPositionsDetailsPanel
		// filling cell (0,0) with full weight. allInstalled is called only after the panel has
		// been added.
		return model -> {
			RowEditor<RequisitionOrderLight> rowEditor = new MessageProvidedRowEditor<RequisitionOrderLight>(model,
					"");
			// The rights provider depends on whether the model is the add row.
			RDProvider provider = createProvider(model.isAddRow());
			OrderPositionsDetailsPanel orderPositionsPanel = new OrderPositionsDetailsPanel(rowEditor, provider);
			rowEditor.add(orderPositionsPanel, new TableLayoutConstraint(0, 0, 1.0, 1.0));
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(this.getTable());

			return rowEditor;
		};
	}

	@Override
	protected RowPanel<RequisitionOrderLight> getNewAddRow() {
		// Returning null means this screen offers no add row.
		return null;
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new RequisitionOrderModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// Columns appear in this order: state, number, placed, scheduled delivery, last received,
		// department.
		List<TableColumnInfo> info = new ArrayList<>();

		info.add(new TableColumnInfo(Words.STATE, "", DefaultObject2ObjectConverter.class,
				REQUISITION_ORDER_COLUMN.STATE, RequisitionOrderLight_.deliverState,
				TableColumnInfo.state3WithExpandWidth, TableColumnInfo.state3WithExpandWidth,
				TableColumnInfo.state3WithExpandWidth));

		info.add(new TableColumnInfo(Words.NUMBER, "", IntegerConverter.class, REQUISITION_ORDER_COLUMN.NUMBER,
				RequisitionOrderLight_.number, TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth,
				TableColumnInfo.numberColumnWidth));

		info.add(new TableColumnInfo(Words.PLACED, "", DateTimeConverter.class, REQUISITION_ORDER_COLUMN.PLACE_DATE,
				RequisitionOrderLight_.placeDate, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));

		// The delivery column is keyed by a property string instead of a metamodel attribute and
		// is shown through DateAndTimeConverter.
		info.add(new TableColumnInfo(Words.SCHDULEDDELIVERY, "", DateAndTimeConverter.class,
				REQUISITION_ORDER_COLUMN.DELIVERY, "requiredOn-requiredTime",
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth));

		info.add(new TableColumnInfo(Words.LAST_RECEIVED, "", DateTimeConverter.class,
				REQUISITION_ORDER_COLUMN.LAST_RECEIVED, RequisitionOrderLight_.lastReceived,
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth));

		// This column passes Integer.MAX_VALUE as its middle width, where every other column
		// repeats the same value three times.
		info.add(new TableColumnInfo(Words.REQUIRED_BY_DEPARTMENT, "", CostCenterConverter.class,
				REQUISITION_ORDER_COLUMN.REQUIRED_BY, RequisitionOrderLight_.requiredBy, 100, Integer.MAX_VALUE, 100));

		return info;
	}
}
