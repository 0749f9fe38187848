/*
 * Receives rejected requisition orders on top of the shared receiving screen. It builds the column
 * set (state, article, optional image, rejected, receive, receiving store and an action column)
 * and supplies TableRowPanelImplRej rows. doSave stops each row's download and collects the rows'
 * supplier transactions, stamping each with the current user. It then commits the row node, sends
 * the transactions to the server in batches and updates the order. The merged per-transaction
 * results are returned as a node to the shared remoteObjectLoaded, which shows them in the result
 * popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.receive.tableui;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderSupplierTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.ListUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequisitionRejectedReceivingSubModule extends RequisitionReceivingSubModule<RequisitionOrderLight> {

	private static final long serialVersionUID = 1L;

	@Override
	public ArrayList<TableColumnInfo> createColumns() {
		ArrayList<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// w1 fits the state column plus both cell paddings. w2 fits a check box and a small delete
		// button with their paddings.
		int w1 = TableColumnInfo.state3 + 2 * table.getCellPadding();
		int w2 = CheckBox.getPreferredWidth() + 2 * table.getCellPadding() + table.getInnerCellPadding()
				+ DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.State, "", String.class, null, "", w1, w1, w1));
		columns.add(new TableColumnInfo(Words.Article, "", String.class, null, "", 140, 140, 140));
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		if (Boolean.TRUE.equals(settings.getShowImageOnRequisitionWorkTools())) {
			columns.add(new TableColumnInfo(Words.Image, "", String.class, null, "", 70));
		}
		int tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_DOUBLE);
		tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_DOUBLE);
		columns.add(new TableColumnInfo(Words.Rejected, "", String.class, null, "", tw, tw, tw));

		// The receive column holds a price-and-unit combo and a remark button, separated by inner
		// padding and framed by two cell paddings.
		tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG)
				+ table.getInnerCellPadding() + 2 * table.getCellPadding()
				+ StockTransactionRemarkButton.getPreferredWidth();
		columns.add(new TableColumnInfo(Words.Receive, "", String.class, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.ReceivingStore, "", String.class, null, "", 100, 100, 100));

		columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", w2, w2, w2));
		// index follows the optional image column so the expand weights land on the right columns.
		// Without the image column, indices 2 to 5 are rejected, receive, receiving store (0.4)
		// and action; with it, each shifts up by one. Only article (0.6) and receiving store (0.4)
		// share extra width.
		columns.get(0).setxExpand(0.0d);
		columns.get(1).setxExpand(0.6d);
		int index = 2;
		if (Boolean.TRUE.equals(settings.getShowImageOnRequisitionWorkTools())) {
			columns.get(index++).setxExpand(0.0d);
		}
		columns.get(index++).setxExpand(0.0d);
		columns.get(index++).setxExpand(0.0d);
		columns.get(index++).setxExpand(0.4d);
		columns.get(index++).setxExpand(0.0d);
		return columns;

	}

	@Override
	public Table2RowPanel getPanel(Table2RowModel model, RDProvider provider) {
		return new TableRowPanelImplRej(model, this, provider);
	}

	@Override
	public void doSave() {
		// The base save methods have already shown the overlay, so this call reuses it.
		showAnimation();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				boolean wasAction = false;
				List<RequisitionOrderSupplierTransactionComplete> transactions = new ArrayList<RequisitionOrderSupplierTransactionComplete>();
				for (Table2RowPanel p : table.getRows()) {
					TableRowPanelImplRej pp = (TableRowPanelImplRej) p;
					// Every row is stopped before any row's transactions are read.
					pp.stopDownload(true);
				}
				for (Table2RowPanel p : table.getRows()) {
					p.getModel().getNode();
					TableRowPanelImplRej pp = (TableRowPanelImplRej) p;
					List<RequisitionOrderSupplierTransactionComplete> transactionList = pp.getTransactions();
					// A null list means the row contributed nothing. Any non-null list, even an
					// empty one, marks the save as an action.
					if (transactionList != null) {
						for (RequisitionOrderSupplierTransactionComplete trans : transactionList) {
							trans.setUser(ServiceManagerRegistry
									.getService(UserServiceManager.class).getCurrentUser());
						}
						transactions.addAll(transactionList);
						wasAction = true;
					}
				}
				if (wasAction) {
					// The "lastRecived" child gets the current time only after an action; when the
					// child is absent, the instanceof test fails and the step is skipped.
					Node lastReceivedNode = currentRowView.getNode().getChildNamed("lastRecived");
					if (lastReceivedNode instanceof Node) {
						lastReceivedNode.setValue(new Date(System.currentTimeMillis()), System.currentTimeMillis());
					}
				}
				if (currentRowView.getNode() instanceof Node) {
					// The row node is committed before any transaction goes to the server.
					currentRowView.getNode().commit();
				}
				// transactions are sent to the server in batches of 30
				List<List<RequisitionOrderSupplierTransactionComplete>> split = ListUtils.split(transactions, 30);
				// Batch results are merged into one map. For example, 65 transactions give batches
				// of 30, 30 and 5, so there are three server calls.
				Map<RequisitionOrderTransactionComplete, String> resultMap = new HashMap<RequisitionOrderTransactionComplete, String>();
				for (List<RequisitionOrderSupplierTransactionComplete> list : split) {
					Map<RequisitionOrderTransactionComplete, String> tm = ServiceManagerRegistry
							.getService(OrderServiceManager.class).processRequisitionSupplierTransactions(list, true);
					resultMap.putAll(tm);
				}

				// This node reaches the shared remoteObjectLoaded, which hands it to the
				// transaction result popup.
				ViewNode resultNode = new ViewNode("Results");
				resultNode.setValue(resultMap, 0);
				// The order is updated after all batches, and currentOrder takes the server's
				// returned version.
				currentOrder = ServiceManagerRegistry
						.getService(OrderServiceManager.class).updateRequisitionOrder(currentOrder).getValue();
				return resultNode;
			}

			@Override
			public RemoteLoader getInvoker() {
				return RequisitionRejectedReceivingSubModule.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public String getScreenTitle() {
		return Words.ReceiveRejectedOrder;
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Ties this screen to the rejected-receive tool's right definition.
		return RequisitionOrderAccess.getSubModuleDefinition(RequisitionOrderAccess.TOOL_REQUISITION_RECEIVE_REJ_CB);
	}

}
