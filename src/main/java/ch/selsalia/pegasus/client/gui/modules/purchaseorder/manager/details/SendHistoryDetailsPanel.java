/*
 * Shows a purchase order's send history as a four-column table (type, target, user, date) bound to
 * the order node's sendHistory child, with an optional resend button below it. The constructor
 * decides whether the button exists from the purchase approval settings and the order's approved
 * flag. Pressing it disables the editor and starts a background load that sends the order,
 * refetches it by id and stores it back into the node; remoteObjectLoaded then hides the animation
 * and re-enables the editor. setEnabled keeps the panel disabled while the order's review state is
 * APPROVED.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details;

import ch.selsalia.pegasus.client.actions.impl.SendPurchaseOrderAction;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextButton;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderSendHistoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SendHistoryDetailsPanel extends TableDetailsPanel<PurchaseOrderLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null when approval is on and the order is not approved, so layout, focus, clicks and
     * kill all check for null before using it.
     */
    private RDTextButton resend;

    public SendHistoryDetailsPanel(RowEditor<PurchaseOrderLight> editor, RDProvider rdProvider) {
        super(editor, rdProvider, false);
        this.setTitleText(Words.SendHistory);

        // with purchase approval enabled, resending is only offered for approved orders
        final PurchaseApprovalSettingsComplete settings = NodeToolkit.getAffixClass(
                PurchaseApprovalSettingsComplete.class).getValue();

        // Boolean.TRUE.equals treats a null setting as false, so a null flag falls into the else
        // branch and the button is created.
        if (Boolean.TRUE.equals(settings.getUsePurchaseApproval())) {
            final PurchaseOrderLight order = (PurchaseOrderLight) editor.getModel().getNode().getValue();
            // A null approved flag counts as not approved here, so no button is added.
            if (Boolean.TRUE.equals(order.getApproved())) {
                resend = new RDTextButton(rdProvider);
                resend.setOverrideName(PurchaseOrderAccess.SEND);
                resend.setText(Words.SendOrderToSupplier);
                resend.setNode(null);
                // Registering this panel routes clicks to buttonPressed, which matches them
                // against resend.getEditor().
                resend.addButtonListener(this);
                this.addToView(resend);
            }
        } else {
            // Without purchase approval the button is offered regardless of the order's approved
            // flag.
            resend = new RDTextButton(rdProvider);
            resend.setOverrideName(PurchaseOrderAccess.SEND);
            resend.setText(Words.SendOrderToSupplier);
            resend.setNode(null);
            resend.addButtonListener(this);
            this.addToView(resend);
        }
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 70, 70, 70));
        columns.add(new TableColumnInfo(Words.Target, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.User, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", 30, 30, 30));
        // The type column gets no extra width, while target, user and date share it with weights
        // 0.33, 0.33 and 0.34, which add up to 1.0.
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(0.33);
        columns.get(2).setxExpand(0.33);
        columns.get(3).setxExpand(0.34);
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        table.setRequestFocusOnAdd(true);
    }

    /**
     * Left empty: pressing add creates no history row from this panel.
     */
    @Override
    public void addButtonPressed(int mouseX, int mouseY, Button source) {
    }


    @Override
    public void childRemoved() {
    }



    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean header) {
        // The header flag is ignored, so every row, header or not, is built as a TableRowImpl.
        return new TableRowImpl(model);
    }


    @Override
    public void buttonPressed(Button source, int mouseX, int mouseY) {
        // The base class handles its own buttons first; only the resend button is handled below.
        super.buttonPressed(source, mouseX, mouseY);
        if (resend != null && source == resend.getEditor()) {
            // The editor stays disabled and animated until remoteObjectLoaded reverses both steps.
            editor.showCommittingAnimation(Words.ResendOrder);
            editor.setEnabled(false);
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    SendPurchaseOrderAction action = new SendPurchaseOrderAction();
                    action.performAction(SendHistoryDetailsPanel.this, null, editor.getModel().getNode()
                            .getValue(PurchaseOrderComplete.class), ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
                    PurchaseOrderComplete order = (PurchaseOrderComplete) editor.getModel().getNode().getValue(PurchaseOrderComplete.class);
                    // The id comes from the order value held before the send, and the fetched
                    // result replaces that value.
                    order = ServiceManagerRegistry.getService(OrderServiceManager.class)
                            .getPurchaseOrderByReference(new PurchaseOrderReference(order.getId())).getValue();
                    editor.getModel().getNode().setValue(order, 0L);
                    editor.getModel().getNode().updateNode();
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return SendHistoryDetailsPanel.this;
                }

                @Override
                public long getID() {
                    // A fixed id of 0 is reported for every resend load.
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        OrderReviewStateE reviewState = (OrderReviewStateE) editor.getModel().getNode()
                .getChildNamed(PurchaseOrderComplete_.reviewState).getValue();
        // A missing review state is written back into the node as UNCHECKED, so calling setEnabled
        // also fills that value in.
        if (reviewState == null) {
            reviewState = OrderReviewStateE.UNCHECKED;
            editor.getModel().getNode().getChildNamed(new String[]{"reviewState"}).setValue(reviewState, 0L);
        }
        boolean approved = false;
        if (reviewState.equals(OrderReviewStateE.APPROVED)) {
            approved = true;
        }
        // For example, setEnabled(true) on an APPROVED order passes false, while on an UNCHECKED
        // order it passes true.
        super.setEnabled(enabled && !approved);
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns before touching resend.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (resend != null) {
            resend.kill();
        }
        resend = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> result = new ArrayList<Component>();
        // Focus order is the table first, then the resend button.
        CheckedListAdder.addToList(result, table);
        CheckedListAdder.addToList(result, resend);
        return result;
    }

    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel type;
        private TextLabel target;
        private TextLabel user;
        private TextLabel date;

        public TableRowImpl(Table2RowModel model) {
            super(model);

            // The print child must hold a non-null Boolean because it is unboxed; true shows
            // PrintOnly, false shows Email.
            type = new TextLabel(((Boolean) model.getNode().getChildNamed(PurchaseOrderSendHistoryComplete_.print)
                    .getValue()).booleanValue() ? Words.PrintOnly : Words.Email);
            target = new TextLabel(model.getNode().getChildNamed(PurchaseOrderSendHistoryComplete_.target));
            // When the user child holds a UserLight, its values are cleared and that UserLight is
            // set again, so the node keeps just that one value before the label binds to it with
            // UserConverter.
            UserLight user = (UserLight) model.getNode().getChildNamed(PurchaseOrderSendHistoryComplete_.sentUser)
                    .getValue(UserLight.class);
            if (user != null) {
                model.getNode().getChildNamed(PurchaseOrderSendHistoryComplete_.sentUser).removeExistingValues();
                model.getNode().getChildNamed(PurchaseOrderSendHistoryComplete_.sentUser).setValue(user, 0L);
            }
            this.user = new TextLabel(model.getNode().getChildNamed(PurchaseOrderSendHistoryComplete_.sentUser),
                    ConverterRegistry.getConverter(UserConverter.class));
            this.date = new TextLabel(model.getNode().getChildNamed(PurchaseOrderSendHistoryComplete_.sendDate),
                    ConverterRegistry.getConverter(DateTimeConverter.class));
            // InnerLayout lines the four labels up with the table's column widths.
            setLayout(new InnerLayout());
            add(type);
            add(target);
            add(this.user);
            add(date);
        }

        @Override
        public Object getObject4Column(int col) {
            switch (col) {
            case 0:
                return model.getNode().getChildNamed(PurchaseOrderSendHistoryComplete_.print).getValue();
            case 1:
                return model.getNode().getChildNamed(PurchaseOrderSendHistoryComplete_.target).getValue();
            case 2:
                return model.getNode().getChildNamed(PurchaseOrderSendHistoryComplete_.sentUser).getValue();
            case 3:
                return model.getNode().getChildNamed(PurchaseOrderSendHistoryComplete_.sendDate).getValue();
            default:
                return null;
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            type.setEnabled(enabled);
            target.setEnabled(enabled);
            user.setEnabled(enabled);
            date.setEnabled(enabled);
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            // The base class is killed first, then each label, and the references are dropped
            // last.
            super.kill();
            type.kill();
            target.kill();
            user.kill();
            date.kill();
            type = null;
            target = null;
            user = null;
            date = null;
        }

        private class InnerLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters here; width is taken from the table's columns in
                // layoutContainer.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Each label starts at its column's left edge plus padding, is as wide as the
                // column minus padding on both sides, and is centred vertically. With padding 2
                // and column widths 70 and 30, type sits at x 2 with width 66 and target at x 72
                // with width 26; in a 20-pixel row a 14-pixel label gets y 3.
                int currentX = 0;
                int width = model.getParentModel().getColumnWidth(0);
                type.setLocation(getCellPadding(), (int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2));
                type.setSize(width - 2 * getCellPadding(), (int) type.getPreferredSize().getHeight());
                // currentX accumulates the widths of the columns already placed, giving the next
                // column's left edge.
                currentX += width;
                width = model.getParentModel().getColumnWidth(1);
                target.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - target.getPreferredSize().getHeight()) / 2));
                target.setSize(width - 2 * getCellPadding(), (int) target.getPreferredSize().getHeight());
                currentX += width;
                width = model.getParentModel().getColumnWidth(2);
                user.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - user.getPreferredSize().getHeight()) / 2));
                user.setSize(width - 2 * getCellPadding(), (int) user.getPreferredSize().getHeight());
                currentX += width;
                width = model.getParentModel().getColumnWidth(3);
                date.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - date.getPreferredSize().getHeight()) / 2));
                date.setSize(width - 2 * getCellPadding(), (int) date.getPreferredSize().getHeight());
            }
        }
    }

    @Override
    public Dimension calculateContainerPreferredSize() {
        // Asks for a fixed height of 200 and leaves the width to the parent.
        return new Dimension(0, 200);
    }

    @Override
    public void setNode(Node<?> node) {
        // The table is rebound to the sendHistory child on every setNode, so the node passed in
        // must be non-null.
        super.setNode(node);
        table.getModel().setNode(node.getChildNamed(PurchaseOrderComplete_.sendHistory));
    }

    @Override
    public void layoutContainer(Container parent) {
        table.setLocation(0, 0);
        // The table takes the parent height minus the inner border, the button height (0 without a
        // button) and the bottom border. With a height of 200, borders of 5 and a 25-pixel button,
        // the table gets 165.
        table.setSize(parent.getWidth(), (int) (parent.getHeight()
                - (inner_verticalBorder + ((resend != null) ? resend.getPreferredSize().getHeight() : 0) + verticalBorder)));
        if (resend != null) {
            // The button sits just below the table, separated by the inner border and inset by the
            // horizontal border, at its preferred size.
            resend.setLocation(horizontalBorder, table.getY() + table.getHeight() + inner_verticalBorder);
            resend.setSize(resend.getPreferredSize());
        }
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Reverses the committing animation and the disabling done in buttonPressed.
        editor.hideCommittingAnimation();
        editor.setEnabled(true);
    }
}
