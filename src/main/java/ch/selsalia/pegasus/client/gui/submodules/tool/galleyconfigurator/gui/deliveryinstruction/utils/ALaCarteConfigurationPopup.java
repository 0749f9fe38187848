/*
 * Shows a popup table of the a-la-carte equipment distribution rules of one delivery instruction.
 * The constructor sets up two columns, one for the position and one sized for the arrow sort
 * buttons. It collects every equipment rule flagged isAlaCarteEquipment from all galley
 * distribution rules into one ViewNode and gives that node to the table, which orders the rows by
 * alaCarteSequenceNumber. Each row is an EquipmentDistributionView that shows the equipment
 * position and the arrows used to reorder it. Editing follows both the enabled flag and the
 * submodule lock, so a locked pegasus module makes the table read-only.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.utils;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.tables.comparators.AlaCarteSequenceNumberComparator;
import ch.selsalia.pegasus.client.gui.utils.tables.comparators.SequenceNumberComparator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ALaCarteConfigurationPopup extends ScrollablePopupInsert {

    private static final long serialVersionUID = 1L;

    private Table2 table;

    /**
     * Used by each row to sort the children of its galleyEquipment node. It is not the comparator
     * that orders the table.
     */
    private Comparator<?> comparator;

    private PegasusSubModule pegasus;

    public ALaCarteConfigurationPopup(PegasusSubModule pegasus, Node<DeliveryInstructionComplete> node) {
        this.pegasus = pegasus;
        // Read before any row is created, because row constructors use it.
        comparator = ComparatorRegistry.getComparator(SequenceNumberComparator.class);
        table = new Table2(false, "", false, false);
        table.setComparator(ComparatorRegistry.getComparator(AlaCarteSequenceNumberComparator.class));
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // A weight of 1.0 makes the position column take the spare width, and the second column
        // keeps its fixed width.
        columns.add(new TableColumnInfo(1.0d, 0.0d, Words.Position2, null, null, null, "", 70, 70, 70));
        // Fits two arrow buttons plus padding. For example, with cell padding 4, inner padding 2
        // and an arrow width of 20: 2*4 + 2 + 2*20 = 50 pixels.
        int tw = 2 * table.getCellPadding() + table.getInnerCellPadding() + 2 * ArrowButton.getPreferredWidth();
        columns.add(new TableColumnInfo(0.0d, 0.0d, Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Row factory: only nodes whose value is an EquipmentDistributionRuleComplete get a row
        // view, and any other value yields null.
        table.setModel(new Table2Model(columns, model -> {
            if (model.getNode().getValue() instanceof EquipmentDistributionRuleComplete) {
                EquipmentDistributionView v = new EquipmentDistributionView(model);
                v.setUseControlSkin(Table2RowPanel.TableControlsType.TWO);
                return v;
            }
            return null;
        }));

        setProgress(1.0f);
        table.getModel().allInitiated();
        table.updateOrder();
        createSPMLList(node);
        // Rows come from the collected a-la-carte rules, and updateOrder then sorts them with the
        // AlaCarteSequenceNumberComparator set above.
        table.getModel().setNode(createSPMLList(node));
        table.updateOrder();
        table.writeNumber("alaCarteSequenceNumber", 0); // trigger sequence numbers

        // The layout makes the table fill the whole view container.
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(table);

    }

    /**
     * Walks galleyDistributionRules and then each rule's equipmentDistributionRules. It keeps a
     * rule only when isAlaCarteEquipment is exactly Boolean.TRUE, so null and false are both
     * skipped. An instruction with no matching rules gives an empty ViewNode and therefore an
     * empty table.
     */
    @SuppressWarnings("unchecked")
    private Node createSPMLList(Node<DeliveryInstructionComplete> instruction) {
        ViewNode currentNode = new ViewNode("");
        Iterator<Node<?>> it = instruction.getChildNamed("galleyDistributionRules").getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<GalleyDistributionRuleComplete> gdrc = (Node<GalleyDistributionRuleComplete>) it.next();
            Iterator<Node<?>> it2 = gdrc.getChildNamed("equipmentDistributionRules").getFailSafeChildIterator();
            while (it2.hasNext()) {
                Node<EquipmentDistributionRuleComplete> edrc = (Node<EquipmentDistributionRuleComplete>) it2.next();
                if (Boolean.TRUE.equals(edrc.getChildNamed("isAlaCarteEquipment").getValue())) {
                    currentNode.addChild(edrc, 0);
                }
            }
        }
        return currentNode;
    }

    /**
     * A second call returns at once. After this call, table is null, so setNode, setEnabled and
     * resetTable must not be called again.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        table.kill();
        table = null;
        comparator = null;
    }

    /**
     * A null node clears the table and disables the popup. Otherwise the model takes the node
     * under the child name galleyDistributionRules and the popup is enabled.
     */
    public void setNode(Node<?> node) {
        if (node == null) {
            table.resetTable();
            setEnabled(false);
        } else {
            table.getModel().setNode("galleyDistributionRules", false, node);
            setEnabled(true);
        }
    }

    /**
     * Places the table at the origin, filling the parent. Its zero preferred size leaves the
     * popup's size to the enclosing container.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            table.setLocation(0, 0);
            table.setSize(parent.getWidth(), parent.getHeight() - table.getY());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, 0);
        }
    }

    /**
     * One table row for an equipment distribution rule. It shows the equipment's position code in
     * column 0 and the sort arrows in column 1, and the arrows reorder rows by
     * alaCarteSequenceNumber.
     */
    private class EquipmentDistributionView extends SortableTable2RowPanel {

        private static final long serialVersionUID = 1L;

        private Node node;

        private Node equipmentNode;

        private TextLabel position;

        private Node insertDistributionRule;

        /**
         * True only while the constructor runs.
         */
        private boolean isInit;

        public EquipmentDistributionView(Table2RowModel m) {
            super(m);
            setSortAttributeName("alaCarteSequenceNumber");
            setStartEndOffset(0, 1);
            disableDeleteButton();
            this.isInit = true;
            setLayout(new EquipmentRowLayout());
            this.node = m.getNode();
            // A rule without a sequence number gets 1, so every row has a value to sort on.
            if (node.getChildNamed("alaCarteSequenceNumber").getValue() == null) {
                node.getChildNamed("alaCarteSequenceNumber").setValue(1, 0);
            }
            this.insertDistributionRule = node.getChildNamed("insertDistributionRule");
            this.equipmentNode = node.getChildNamed("galleyEquipment");
            equipmentNode.sortChilds(comparator);
            // The label is the position code, with " (HOLD)" added for HOLD sets; for example,
            // position code A1 becomes "A1 (HOLD)".
            String text = ((GalleyEquipmentComplete) equipmentNode.getValue()).getPositionCode();

            if (((GalleyEquipmentComplete) equipmentNode.getValue())
                    .getEquipmentSetType() == GalleyEquipmentSetTypeE.HOLD) {
                text += " (HOLD)";
            }

            position = new TextLabel(text);
            position.setProgress(1.0f);
            add(position);
            isInit = false;
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        /**
         * The row's controls are disabled while pegasus is locked. The position label follows only
         * isEnabled, so it keeps its normal look while locked.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            boolean enable = isEnabled && !pegasus.isLocked();
            super.setEnabled(enable);
            position.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            // A second kill, or a kill after the model is gone, does nothing.
            if (isKilled()) {
                return;
            }
            if (model == null) {
                return;
            }
            super.kill();
            this.node = null;
            this.equipmentNode = null;
            this.insertDistributionRule = null;
            if (position != null) {
                position.kill();
            }
            position = null;

        }

        private class EquipmentRowLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // The label spans column 0 minus the cell padding on both sides and is centered
                // vertically. For example, a row 30 high with a label 16 high gives y = (30 - 16)
                // / 2 = 7.
                int w = model.getParentModel().getColumnWidth(0);
                int inset = model.getParentModel().getTable().getCellPadding();
                int currentX = 0;
                if (position != null) {
                    position.setLocation(currentX + inset,
                            (int) ((parent.getHeight() - position.getPreferredSize().getHeight()) / 2d));
                    position.setSize(w - 2 * inset, (int) position.getPreferredSize().getHeight());
                }
                // The sort controls start where column 0 ends.
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                setControlsX(currentX);
                layoutSortButtons(currentX, parent.getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The height is the table's default row height. Only the height matters here,
                // since the table sets the width.
                return new Dimension(20, getDefaultRowHeight());
            }
        }
    }

    /**
     * Same as setNode(null): the table is cleared and the popup disabled.
     */
    public void resetTable() {
        setNode(null);
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The popup returns no values for any action.
        return null;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The table is editable only when enabled and not locked. Its enabled state follows
        // isEnabled alone, so a locked popup still looks active but rejects edits.
        boolean enable = isEnabled && !pegasus.isLocked();
        super.setEnabled(enable);
        table.setEditable(enable);
        table.setEnabled(isEnabled);
    }

}
