/*
 * Builds the table for receiving a prepared requisition order and books what the user entered.
 * createColumns lays out the columns, adding an image column only when the system settings ask for
 * one. getPanel makes each row a TableRowPanelImplPrep, and doSave relies on that when it casts
 * every row. doSave runs off the UI thread: it stops each row's download, gathers each row's
 * transactions stamped with the current user, and marks and commits the row node. It then sends
 * the transactions to the order service in batches, merges the per-transaction results into the
 * returned node and reloads currentOrder from the server.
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
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRecipientTransactionComplete;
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

public class RequisitionPreparedReceivingSubModule extends RequisitionReceivingSubModule<RequisitionOrderLight> {

	private static final long serialVersionUID = 1L;

	@Override
    public List<TableColumnInfo> createColumns() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

        // w1 is the state icon width plus cell padding on both sides. w2 must fit a checkbox and a
        // small delete button side by side, with inner padding between them.
        int w1 = TableColumnInfo.state3 + 2 * table.getCellPadding();
        int w2 = CheckBox.getPreferredWidth() + 2 * table.getCellPadding() + table.getInnerCellPadding()
                + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);

        columns.add(new TableColumnInfo(Words.State, "", String.class, null, "", w1, w1, w1));
        columns.add(new TableColumnInfo(Words.Article, "", String.class, null, "", 140, 140, 140));

        SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        // Boolean.TRUE.equals treats a null setting like false, so the image column is left out
        // unless the setting is explicitly true.
        if (Boolean.TRUE.equals(settings.getShowImageOnRequisitionWorkTools())) {
            columns.add(new TableColumnInfo(Words.Image, "", String.class, null, "", 70));
        }

        int tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_DOUBLE);
        columns.add(new TableColumnInfo(Words.Ordered, "", String.class, null, "", tw, tw, tw));
        tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_DOUBLE);
        columns.add(new TableColumnInfo(Words.Ready, "", String.class, null, "", tw, tw, tw));
        // This wider width covers a price-and-unit combo box, a remark button and the paddings
        // around them. It is reused for the Reject column below.
        tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) + table.getInnerCellPadding()
                + 2 * table.getCellPadding() + StockTransactionRemarkButton.getPreferredWidth();
        columns.add(new TableColumnInfo(Words.Receive, "", String.class, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.ReceivingStore, "", String.class, null, "", 100, 100, 100));
        columns.add(new TableColumnInfo(Words.Reject, "", String.class, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", w2, w2, w2));

        // Only the article (0.6) and receiving store (0.4) columns grow. The index must skip the
        // image column when it is present: without it the store is at index 5, with it at 6. Both
        // checks use the same settings object, so the weights line up with the columns added
        // above.
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(0.6);
        int index = 2;
        if (Boolean.TRUE.equals(settings.getShowImageOnRequisitionWorkTools())) {
            columns.get(index++).setxExpand(0.0);
        }
        columns.get(index++).setxExpand(0.0);
        columns.get(index++).setxExpand(0.0);
        columns.get(index++).setxExpand(0.0);
        columns.get(index++).setxExpand(0.4);
        columns.get(index++).setxExpand(0.0);
        columns.get(index++).setxExpand(0.0);

        return columns;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Table2RowPanel getPanel(final Table2RowModel m, RDProvider provider) {
        // doSave casts every row to this panel type, so any other panel class here would fail
        // during saving.
        return new TableRowPanelImplPrep(m, this, provider);
    }

    @Override
    public void doSave() {
        showAnimation();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                boolean wasAction = false;
                SystemSettingsComplete settingsComplete = NodeToolkit.getAffixClass(
                        SystemSettingsComplete.class).getValue();
                List<RequisitionOrderRecipientTransactionComplete> transactions = new ArrayList<RequisitionOrderRecipientTransactionComplete>();
                // Every row is stopped first, so that the second pass reads transactions only once
                // no row is still downloading.
                for (Table2RowPanel p : table.getRows()) {
                    TableRowPanelImplPrep pp = (TableRowPanelImplPrep) p;
                    pp.stopDownload(true);
                }
                for (Table2RowPanel p : table.getRows()) {
                    p.getModel().getNode();
                    @SuppressWarnings("rawtypes")
                    TableRowPanelImplPrep pp = (TableRowPanelImplPrep) p;
                    // A null list means the row has nothing to book. Any non-null list, even an
                    // empty one, counts as an action and sets wasAction.
                    List<RequisitionOrderRecipientTransactionComplete> t = pp.getTransactions();
                    if (t != null) {
                        for (RequisitionOrderRecipientTransactionComplete trans : t) {
                            trans.setUser(ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
                        }
                        transactions.addAll(t);
                        wasAction = true;
                    }
                }

                // lastRecived is only stamped with the current time when at least one row returned
                // a transaction list.
                if (wasAction) {
                    Node nn = currentRowView.getNode().getChildNamed("lastRecived");
                    if (nn instanceof Node) {
                        ((Node<java.util.Date>) nn).setValue(new Date(System.currentTimeMillis()),
                                System.currentTimeMillis());
                    }

                }
                // The row node is committed whether or not any transactions were found, and before
                // any transaction reaches the server.
                if (currentRowView.getNode() instanceof Node) {
                    currentRowView.getNode().commit();
                }

                // Transactions go to the server in chunks of at most 30; for example, 65
                // transactions become three calls of 30, 30 and 5. putAll merges the
                // per-transaction results into one map.
                List<List<RequisitionOrderRecipientTransactionComplete>> split = ListUtils.split(transactions, 30);
                Map<RequisitionOrderRecipientTransactionComplete, String> t = new HashMap<RequisitionOrderRecipientTransactionComplete, String>();
                for (List<RequisitionOrderRecipientTransactionComplete> list : split) {
                    Map<RequisitionOrderRecipientTransactionComplete, String> mt = ServiceManagerRegistry
                            .getService(OrderServiceManager.class).processRequisitionRecipientTransactions(list);
                    t.putAll(mt);
                }
                // The merged result map is wrapped in a fresh ViewNode with timestamp 0 and handed
                // back through the loader.
                ViewNode ret = new ViewNode("");
                ret.setValue(t, 0l);
                // currentOrder is replaced with the server's updated copy only after all batches
                // have been processed, so it reflects the booked transactions.
                currentOrder = ServiceManagerRegistry.getService(OrderServiceManager.class)
                        .updateRequisitionOrder(currentOrder).getValue();

                return ret;
            }

            @Override
            public RemoteLoader getInvoker() {
                return RequisitionPreparedReceivingSubModule.this;
            }

            @Override
            public long getID() {
                // Every save uses the same fixed ID 0.
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public String getScreenTitle() {
        return Words.ReceivePreparedOrder;
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The screen's rights definition comes from the prepared-receive entry of
        // RequisitionOrderAccess.
        return RequisitionOrderAccess.getSubModuleDefinition(RequisitionOrderAccess.TOOL_REQUISITION_RECEIVE_PREP_CB);
	}

}
