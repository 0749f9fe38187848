/*
 * Shows requisition orders in a table for receiving, filtered by order state, scheduled delivery
 * date and requiring department. createFilterChain registers the three filters under fixed keys
 * and sets the starting date and sort. Each time getModuleSearchParameters gets a filter name and
 * value, it updates the matching stored criterion and then builds a new
 * RequisitionOrderSearchConfiguration from every stored criterion plus the current sort and page.
 * remoteObjectLoaded fills the department list. The row editor shows an order-positions detail
 * panel, and four receive actions are blocked for closed or cancelled orders.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.receiver;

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
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderReceiveAccess;
import ch.selsalia.pegasus.server.core.dtos.search.RequisitionOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class RequisitionOrderReceiverModule
		extends
		ScreenTableView<RequisitionOrderLight, RequisitionOrderSearchConfiguration.REQUISITION_ORDER_COLUMN>
		implements Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter keys are compared with == in getModuleSearchParameters, so a filter matches only when
	 * the chain hands back the same String instance that was registered in createFilterChain.
	 */
	private static final String FILTER_DATE = "Date";

	private static final String FILTER_DEPARTMENT = "Department";

	private static final String FILTER_STATE = "state";

	/**
	 * Scheduled delivery date criterion: createFilterChain sets it to today, a date filter change
	 * replaces it, and a reset sets it to null.
	 */
	private Date filterCriteria1;

	/**
	 * Department criterion: it is null after a reset and after any value that is neither a cost
	 * center nor a Node wrapping one, such as the "All" entry.
	 */
	private CostCenterComplete filterCriteria2;

	private ComboBox departmentComboBox;

	/**
	 * First order state of the state criterion; null when "All" is chosen or after a reset.
	 */
	private OrderStateE filterOrderState;

	/**
	 * Second order state: it is set only by the "Canceled or closed" and "Open order" choices,
	 * which both pair CANCELLED with CLOSED.
	 */
	private OrderStateE secondOrderState;

	/**
	 * Invert flag passed to setInvertState: true only for "Open order", so the same
	 * CANCELLED/CLOSED pair then selects orders outside those states.
	 */
	private Boolean filterCriteria3;

	public RequisitionOrderReceiverModule() {
		super(RequisitionOrderLight.class);
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// Makes kill idempotent: departmentComboBox is nulled below, so a second pass would
		// otherwise throw on the combo's kill call.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.departmentComboBox.kill();
		this.departmentComboBox = null;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return RequisitionOrderReceiveAccess.MODULE_REQUISITION_DAILY_RECEIVE;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration configuration = new FilterChainConfiguration();
		// The value joins the column and false with "<>" (NUMBER<>false), matching the descending
		// number sort that createFilterChain sets up.
		configuration.addProperty("sortedColumn",
				RequisitionOrderSearchConfiguration.REQUISITION_ORDER_COLUMN.NUMBER + "<>" + false);
		return configuration;
	}

	@Override
	protected void createFilterChain(long id) {
		this.filterChain.setDefaultComboWidth(200);
		ComboBox stateComboBox = ComboBoxFactory.getOrderStateComboBox(false);
		stateComboBox.setViewConverter(ConverterRegistry.getConverter(CostCenterConverter.class));
		this.filterChain.addSelectionComboBox(stateComboBox, FILTER_STATE, Words.STATE, Words.ALL);

		// The same date object is both shown in the date filter and stored in filterCriteria1, so
		// the first search matches what the filter shows.
		Date today = new Date(System.currentTimeMillis());
		UIStateLoadable dateSelection = this.filterChain.addDateSelection(FILTER_DATE, Words.SCHDULEDDELIVERY,
				today);

		// The date filter is not saved with the persisted UI state, so the screen starts from
		// today's date and not from a stored one.
		dateSelection.setShouldPersist(false);

		// Held in a field because remoteObjectLoaded fills its values later and kill must dispose
		// of it.
		this.departmentComboBox = new ComboBox();
		this.departmentComboBox.setViewConverter(ConverterRegistry.getConverter(CostCenterConverter.class));
		this.filterChain.addSelectionComboBox(this.departmentComboBox, FILTER_DEPARTMENT, Words.REQUIRED_BY_DEPARTMENT,
				Words.ALL);

		this.filterChain.addResetButton();

		// Initial sort state, matching the default configuration: descending by order number.
		this.isAsc = false;
		this.currentColumnAttribute = RequisitionOrderSearchConfiguration.REQUISITION_ORDER_COLUMN.NUMBER;
		this.filterCriteria1 = today;
	}

	@Override
	public ASearchConfiguration<RequisitionOrderLight, RequisitionOrderSearchConfiguration.REQUISITION_ORDER_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {

		// A reset clears date, department and both states. Criteria not touched by the current
		// call keep their earlier values and still go into the new configuration.
		if (isReset) {
			this.filterCriteria1 = null;
			this.filterCriteria2 = null;
			this.filterOrderState = null;
			this.secondOrderState = null;
		}
		else if (name == FILTER_DATE) {
			this.filterCriteria1 = (Date) value;
		}
		else if (name == FILTER_DEPARTMENT) {
			// A department value can arrive as a cost center directly or wrapped in a Node; the
			// Node case unwraps it only when the wrapped value is a cost center.
			if (value instanceof CostCenterComplete) {
				this.filterCriteria2 = (CostCenterComplete) value;
			}
			else if (value instanceof Node) {
				if (((Node<?>) value).getValue() instanceof CostCenterComplete) {
					this.filterCriteria2 = (CostCenterComplete) ((Node<?>) value).getValue();
				}
				else {
					this.filterCriteria2 = null;
				}
			}
			else {
				this.filterCriteria2 = null;
			}
		}
		else if (name == FILTER_STATE) {
			// Example: "Canceled or closed" gives CANCELLED, CLOSED and invert false; "Open order"
			// gives the same two states with invert true. Any state value not listed here leaves
			// all state fields unchanged.
			if (Words.ALL.equals(value)) {
				this.filterOrderState = null;
				this.secondOrderState = null;
				this.filterCriteria3 = false;
			}
			else if (Words.PENDING.equals(value)) {
				this.filterOrderState = OrderStateE.PENDING;
				this.secondOrderState = null;
				this.filterCriteria3 = false;
			}
			else if (Words.PLACED.equals(value)) {
				this.filterOrderState = OrderStateE.PLACED;
				this.secondOrderState = null;
				this.filterCriteria3 = false;
			}
			else if (Words.CLOSED.equals(value)) {
				this.filterOrderState = OrderStateE.CLOSED;
				this.secondOrderState = null;
				this.filterCriteria3 = false;
			}
			else if (Words.CANCELLED.equals(value)) {
				this.filterOrderState = OrderStateE.CANCELLED;
				this.secondOrderState = null;
				this.filterCriteria3 = false;
			}
			else if (Words.CANCELED_OR_CLOSED.equals(value)) {
				this.filterOrderState = OrderStateE.CANCELLED;
				this.secondOrderState = OrderStateE.CLOSED;
				this.filterCriteria3 = false;
			}
			else if (Words.OPEN_ORDER.equals(value)) {
				// open orders: inverted filter on cancelled and closed
				this.filterCriteria3 = true;
				this.filterOrderState = OrderStateE.CANCELLED;
				this.secondOrderState = OrderStateE.CLOSED;
			}
		}

		// A fresh configuration is built on every call, so changing one filter keeps the other
		// stored criteria in the search.
		RequisitionOrderSearchConfiguration config = new RequisitionOrderSearchConfiguration();
		config.setReceiverDate(this.filterCriteria1);
		config.setRequiredBy(this.filterCriteria2);
		config.setNumResults(this.numberOfShownResults);
		config.setState(this.filterOrderState);
		config.setSecondState(this.secondOrderState);
		config.setInvertState(this.filterCriteria3);
		config.setStateType(false);
		// The sort column is set only when one is known; otherwise the configuration's own default
		// applies.
		if (this.currentColumnAttribute != null) {
			config.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			config.setSortDirection(SortDirection.ASCENDING);
		}
		else {
			config.setSortDirection(SortDirection.DESCENDING);
		}
		// The pagination control counts pages from 1 and the configuration from 0, so current page
		// 3 becomes page number 2. A change from any other source restarts at the first page.
		if (source == this.pagination) {
			config.setPageNumber(this.pagination.getCurrentPage() - 1);
		}
		else {
			config.setPageNumber(0);
		}
		// Clamps to 0, e.g. a current page of 0 would otherwise give -1.
		if (config.getPageNumber() < 0) {
			config.setPageNumber(0);
		}

		// Raw cast to return the subclass as the generic configuration type declared by the
		// override.
		return (ASearchConfiguration) config;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {

		// Reloads the department choices from the internal cost centers, then appends "All" and
		// selects it, before the superclass handles the loaded node.
		this.departmentComboBox.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
		this.departmentComboBox.addItem(Words.ALL);
		this.departmentComboBox.setSelectedItem(Words.ALL);
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<RequisitionOrderLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(RequisitionOrderSearchAlgorithm.class);
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<RequisitionOrderLight> model) {
		// Cancel, close, receive-prep and print-sheet actions need a row holding a
		// RequisitionOrderLight whose state is neither CLOSED nor CANCELLED.
		if (screen.getInvokingName().equals(RequisitionOrderReceiveAccess.ACTION_CANCEL_REQUISITION.getIdentifier())
				|| screen.getInvokingName().equals(RequisitionOrderReceiveAccess.ACTION_CLOSE_REQUISITION.getIdentifier())
				|| screen.getInvokingName()
						.equals(RequisitionOrderReceiveAccess.TOOL_REQUISITION_RECEIVE_PREP_CB.getIdentifier())
				|| screen.getInvokingName()
						.equals(RequisitionOrderReceiveAccess.PRINT_REQUISITION_RECEIVE_SHEET.getIdentifier())) {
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
		// Reached for the other actions, and for the four above once their checks pass; in both
		// cases any non-null row model allows the action.
		return model != null;
	}

	@Override
	public boolean isDeletable(RowModel model) {
		// Rows can never be deleted from this screen.
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<RequisitionOrderLight> getRowEditorFactory() {
		// Each row editor holds one OrderPositionsDetailsPanel filling the single layout cell
		// (column 0, row 0, full weight in both directions). allInstalled is called only after the
		// panel has been added.
		return (model) -> {
			RowEditor<RequisitionOrderLight> rowEditor = new MessageProvidedRowEditor<RequisitionOrderLight>(model, "");
			// The right-dependent provider is built from whether the row is the add row.
			RDProvider provider = createProvider(model.isAddRow());
			OrderPositionsDetailsPanel detailsPanel = new OrderPositionsDetailsPanel(rowEditor, provider);
			rowEditor.add(detailsPanel, new TableLayoutConstraint(0, 0, 1.0, 1.0));
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};

	}

	@Override
	protected RowPanel<RequisitionOrderLight> getNewAddRow() {
		// Returning null gives the table no add row.
		return null;
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// A new handler is created for each request, bound to this module's loadingId.
		return new RequisitionOrderModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {

		// Columns appear in the order they are added: state, number, placed, scheduled delivery,
		// last received and department.
		List<TableColumnInfo> info = new ArrayList<>();

		info.add(new TableColumnInfo(Words.STATE, "", DefaultObject2ObjectConverter.class,
				RequisitionOrderSearchConfiguration.REQUISITION_ORDER_COLUMN.STATE,
				RequisitionOrderLight_.receiveState, TableColumnInfo.state3WithExpandWidth,
				TableColumnInfo.state3WithExpandWidth, TableColumnInfo.state3WithExpandWidth));
		info.add(new TableColumnInfo(Words.NUMBER, "", IntegerConverter.class,
				RequisitionOrderSearchConfiguration.REQUISITION_ORDER_COLUMN.NUMBER, RequisitionOrderLight_.number,
				TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth,
				TableColumnInfo.numberColumnWidth));
		info.add(new TableColumnInfo(Words.PLACED, "", DateTimeConverter.class,
				RequisitionOrderSearchConfiguration.REQUISITION_ORDER_COLUMN.PLACE_DATE,
				RequisitionOrderLight_.placeDate, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
		// The scheduled delivery column reads two attributes, requiredOn and requiredTime, named
		// in one dash-joined string and shown through DateAndTimeConverter.
		info.add(new TableColumnInfo(Words.SCHDULEDDELIVERY, "", DateAndTimeConverter.class,
				RequisitionOrderSearchConfiguration.REQUISITION_ORDER_COLUMN.DELIVERY, "requiredOn-requiredTime",
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth));
		info.add(new TableColumnInfo(Words.LAST_RECEIVED, "", DateTimeConverter.class,
				RequisitionOrderSearchConfiguration.REQUISITION_ORDER_COLUMN.LAST_RECEIVED,
				RequisitionOrderLight_.lastReceived, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
		// Unlike the other columns, the department column gets explicit widths (100,
		// Integer.MAX_VALUE, 100) rather than shared width constants.
		info.add(new TableColumnInfo(Words.REQUIRED_BY_DEPARTMENT, "", CostCenterConverter.class,
				RequisitionOrderSearchConfiguration.REQUISITION_ORDER_COLUMN.REQUIRED_BY,
				RequisitionOrderLight_.requiredBy, 100, Integer.MAX_VALUE, 100));
		return info;
	}
}
