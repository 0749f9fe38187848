/*
 * Provides the purchase-order receiving screen: a table of purchase orders filtered by receiving
 * date and cost center, with a details editor per row. The filter chain built in createFilterChain
 * feeds getModuleSearchParameters, which keeps the latest filter values in fields and turns them
 * into a search configuration for the daily-ops search algorithm. The cost-center choices are
 * filled only once remote data is loaded. Row actions such as closing, cancelling, receiving and
 * printing are refused for rows whose order is closed or cancelled, and rows can never be deleted
 * here.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.receiver;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.PurchaseOrderModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.CustomsDocumentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details.OrderPositionsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.utils.DeliveryDateWindowConverter;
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
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.PurchaseOrderDailyOpsSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderReceiveAccess;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration.PURCHASE_ORDER_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderReceiverModule extends ScreenTableView<PurchaseOrderLight, PURCHASE_ORDER_COLUMN> implements Module {

	private static final long serialVersionUID = 1L;

	private static final String FILTER_DATE = "Date";

	private static final String FILTER_COST_CENTER = "CostCenter";

	/**
	 * Receiving-date filter; starts as the current date in createFilterChain and becomes null
	 * after a reset.
	 */
	private Date filterCriteria1;

	/**
	 * Selected cost center, or null after a reset or when the chosen item is neither a node nor a
	 * cost center, such as the "all" entry.
	 */
	private CostCenterComplete filterCriteria4;

	private ComboBox costCenterBox;

	public PurchaseOrderReceiverModule() {
		super(PurchaseOrderLight.class);
		// Clears the inherited synchronous-search flag.
		this.isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return PurchaseOrderReceiveAccess.MODULE_PURCHASE_DAILY_RECEIVE;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration configuration = new FilterChainConfiguration();
		configuration.addProperty("sortedColumn",
				PURCHASE_ORDER_COLUMN.NUMBER + "<>" + false);
		return configuration;
	}

	@Override
	protected void createFilterChain(long id) {
		// The date filter starts at today and is not persisted, so each opening of the screen
		// shows the current day rather than a saved date.
		java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
		UIStateLoadable dateSelection = this.filterChain.addDateSelection(FILTER_DATE, Words.DATE, date);
		dateSelection.setShouldPersist(false);
		// Keeps the field in step with the widget's initial value, so the first search uses the
		// date the user sees.
		this.filterCriteria1 = date;
		// The combo box starts without values; remoteObjectLoaded fills it after the cost centers
		// are loaded.
		costCenterBox = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
		this.filterChain.addSelectionComboBox(costCenterBox, 150, FILTER_COST_CENTER, Words.COSTCENTER, Words.ALL);
		this.isAsc = false;
		this.currentColumnAttribute = PURCHASE_ORDER_COLUMN.NUMBER;
	}

	@Override
	public void setMainFrame(final MainFrame frame) {
		super.setMainFrame(frame);
	}

	@Override
	public ASearchConfiguration<PurchaseOrderLight, PURCHASE_ORDER_COLUMN> getModuleSearchParameters(Object name,
			Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		if (isReset) {
			this.filterCriteria1 = null;
			this.filterCriteria4 = null;
		} else {
			// Compared with == rather than equals, so name must be the very String instance of the
			// constant for a match; any other name leaves both filters unchanged.
			if (name == FILTER_DATE) {
				this.filterCriteria1 = (java.sql.Date) value;
			} else if (name == FILTER_COST_CENTER) {
				// A value can arrive as a node wrapping a cost center or as the cost center
				// itself; both are unwrapped to the same field.
				if (value instanceof Node<?>) {
					this.filterCriteria4 = (CostCenterComplete) ((Node<?>) value).getValue();
				} else if (value instanceof CostCenterComplete) {
					this.filterCriteria4 = (CostCenterComplete) value;
				} else {
					this.filterCriteria4 = null;
				}
			}
		}

		PurchaseOrderSearchConfiguration config = new PurchaseOrderSearchConfiguration();
		config.setReceivingDate(this.filterCriteria1);
		// CLOSED and CANCELLED are passed as the two states with the invert flag set.
		config.setState(OrderStateE.CLOSED);
		config.setSecondState(OrderStateE.CANCELLED);
		config.setCostCenter(filterCriteria4);
		config.setInvertState(true);
		config.setDayOnly(false);
		config.setNumResults(numberOfShownResults);
		if (this.currentColumnAttribute != null) {
			config.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			config.setSortDirection(SortDirection.ASCENDING);
		} else {
			config.setSortDirection(SortDirection.DESCENDING);
		}

		// Only a request from the pagination control keeps its page; the pagination page counts
		// from 1 and is shifted to a 0-based index, and any other source restarts at page 0.
		if (source == this.pagination) {
			config.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			config.setPageNumber(0);
		}
		// Clamps the result: a current page of 0 would give -1, which becomes 0.
		if (config.getPageNumber() < 0) {
			config.setPageNumber(0);
		}
		return config;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {

		// Reloads the cost centers from the affix list and then adds the "all" entry, before the
		// base class handles the loaded node.
		this.costCenterBox.refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
		this.costCenterBox.addItem(Words.ALL);
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<PurchaseOrderLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(PurchaseOrderDailyOpsSearchAlgorithm.class);
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<PurchaseOrderLight> model) {
		if (screen.getInvokingName().equals(PurchaseOrderAccess.ACTION_CLOSE_PURCHASE.getIdentifier())) {
			if (model != null && model.getNode() != null && model.getDTO(PurchaseOrderLight.class) == null) {
				return false;
			}
			if (model != null && model.getNode() != null
					&& model.getDTO(PurchaseOrderLight.class).getState() == OrderStateE.CANCELLED) {
				return false;
			}
			if (model != null && model.getNode() != null
					&& model.getDTO(PurchaseOrderLight.class).getState() == OrderStateE.CLOSED) {
				return false;
			}
		}
		if (screen.getInvokingName().equals(PurchaseOrderAccess.ACTION_CANCEL_PURCHASE.getIdentifier())) {
			if (model != null && model.getNode() != null && model.getDTO(PurchaseOrderLight.class) == null) {
				return false;
			}
			if (model != null && model.getNode() != null
					&& model.getDTO(PurchaseOrderLight.class).getState() == OrderStateE.CANCELLED) {
				return false;
			}
			if (model != null && model.getNode() != null
					&& model.getDTO(PurchaseOrderLight.class).getState() == OrderStateE.CLOSED) {
				return false;
			}
		}
		if (screen.getInvokingName().equals(PurchaseOrderAccess.TOOL_PURCHASE_RECEIVE.getIdentifier())
				|| screen.getInvokingName().equals(PurchaseOrderAccess.PRINT_PURCHASE_RECEIVE_SHEET.getIdentifier())) {
			if (model != null && model.getNode() != null && model.getDTO(PurchaseOrderLight.class) == null) {
				return false;
			}
			if (model != null && model.getNode() != null
					&& model.getDTO(PurchaseOrderLight.class).getState() == OrderStateE.CANCELLED) {
				return false;
			}
			if (model != null && model.getNode() != null
					&& model.getDTO(PurchaseOrderLight.class).getState() == OrderStateE.CLOSED) {
				return false;
			}
		}
		return model != null;
	}

	@Override
	public boolean isDeletable(RowModel model) {
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<PurchaseOrderLight> getRowEditorFactory() {
		// Builds a fresh editor per row: the customs-document panel goes in table row 0 and the
		// order-positions panel in row 1. Both panels share one provider created from the add-row
		// flag.
		return (model) -> {
			RowEditor<PurchaseOrderLight> rowEditor = new MessageProvidedRowEditor<PurchaseOrderLight>(model, "");
			RDProvider provider = createProvider(model.isAddRow());

			CustomsDocumentDetailsPanel customsDocumentPanel = new CustomsDocumentDetailsPanel(rowEditor, provider);
			// Overridden so the positions panel reports that it does not belong to a check module.
			OrderPositionsDetailsPanel orderPositionsPanel = new OrderPositionsDetailsPanel(rowEditor, provider, false) {
				@Override
				public boolean isCheckModule() {
					return false;
				}
			};
			rowEditor.add(customsDocumentPanel, new TableLayoutConstraint(0, 0, 1.0, 1.0));
			rowEditor.add(orderPositionsPanel, new TableLayoutConstraint(0, 1, 1.0, 1.0));

			// Focus moves from the customs panel to the positions panel; allInstalled is called
			// only after both are added and queued.
			rowEditor.addToFocusQueue(customsDocumentPanel);
			rowEditor.addToFocusQueue(orderPositionsPanel);
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected RowPanel<PurchaseOrderLight> getNewAddRow() {
		return null;
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new PurchaseOrderModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {

		// Builds seven columns; most pass one width three times, giving them a fixed width, while
		// the supplier column takes 100 and Integer.MAX_VALUE and is the only one whose values
		// differ.
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
		info.add(new TableColumnInfo(Words.STATE, "", DefaultObject2ObjectConverter.class,
				PURCHASE_ORDER_COLUMN.STATE, PurchaseOrderLight_.state, TableColumnInfo.state3WithExpandWidth,
				TableColumnInfo.state3WithExpandWidth, TableColumnInfo.state3WithExpandWidth));
		info.add(new TableColumnInfo(Words.NUMBER, "", IntegerConverter.class, PURCHASE_ORDER_COLUMN.NUMBER,
				PurchaseOrderLight_.number, TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth,
				TableColumnInfo.numberColumnWidth));
		info.add(new TableColumnInfo(Words.SUPPLIER, "", SupplierConverter.class, PURCHASE_ORDER_COLUMN.SUPPLIER,
				PurchaseOrderLight_.supplier, 100, Integer.MAX_VALUE, 100));
		info.add(new TableColumnInfo(Words.PLACED, "", DateTimeConverter.class, PURCHASE_ORDER_COLUMN.PLACE_DATE,
				PurchaseOrderLight_.placeDate, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
		// This column is bound by the string path "deliveryDate$orderDeliveryWindow" rather than a
		// metamodel field, and is shown through the delivery-window converter.
		info.add(new TableColumnInfo(Words.SCHDULEDDELIVERY, "", DeliveryDateWindowConverter.class,
				PURCHASE_ORDER_COLUMN.DELIVERY_DATE, "deliveryDate$orderDeliveryWindow",
				TableColumnInfo.dateColumnWidth, TableColumnInfo.dateColumnWidth, TableColumnInfo.dateColumnWidth));
		info.add(new TableColumnInfo(Words.LAST_RECEIVED, "", DateTimeConverter.class,
				PURCHASE_ORDER_COLUMN.LAST_RECEIVED, PurchaseOrderLight_.lastReceived,
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth));
		info.add(new TableColumnInfo(Words.ESTIMATED_COSTS, "", PriceConverter1.class,
				PURCHASE_ORDER_COLUMN.ESTIMATED_COST, PurchaseOrderLight_.estimatedCost,
				TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth,
				TableColumnInfo.priceColumnWidth));
		return info;
	}

}
