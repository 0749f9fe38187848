/*
 * A popup with four labelled check boxes that edits which per-field rights (write, add, remove,
 * change order) a module access right grants for one data field. When it is built, it reads the
 * module right's fieldAccessRights child nodes and ticks each box whose right is recorded for the
 * field, but only when the field is a list; otherwise the boxes keep their constructed state. Each
 * toggle at once adds or removes a DataFieldAccessRightComplete node under fieldAccessRights, so
 * edits are applied on click, not when the popup is confirmed. An inner layout stacks the labels
 * on the left and centres each box at the right end of its row.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldRightsE;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;

public class RightsEditPopup extends PopUpInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private final TextLabel write = new TextLabel("WRITE");

    private final TextLabel add = new TextLabel("ADD");

    private final TextLabel remove = new TextLabel("REMOVE");

    private final TextLabel changeOrder = new TextLabel("CHANGE ORDER");

    private final CheckBox wc;

    private final CheckBox ac;

    private final CheckBox rc;

    private final CheckBox cc;

    /**
     * Its fieldAccessRights child holds one node per granted field right, and each of those has a
     * field child and an accessRight child; both popup methods that touch rights read and change
     * this subtree.
     */
    private final Node<ModuleAccessRightComplete> currentRight;

    private final Node<DataFieldDefinitionComplete> currentField;

    /**
     * Both nodes are raw types and are assigned to generic fields unchecked. ensureSelection reads
     * the field value and the rights subtree here, so both nodes must already be populated. Add
     * order does not set positions, because Layout places each component explicitly.
     */
    public RightsEditPopup(final Node currentModuleRight, final Node field) {
        currentRight = currentModuleRight;
        currentField = field;
        wc = new CheckBox();
        ac = new CheckBox();
        rc = new CheckBox();
        cc = new CheckBox();
        wc.addButtonListener(this);
        ac.addButtonListener(this);
        rc.addButtonListener(this);
        cc.addButtonListener(this);
        setLayout(new Layout());
        ensureSelection();
        add(write);
        add(wc);
        add(add);
        add(ac);
        add(remove);
        add(rc);
        add(changeOrder);
        add(cc);
    }

    @SuppressWarnings("unchecked")
    private void ensureSelection() {
        DataFieldDefinitionComplete d = currentField.getValue();
        if (d.getIsList()) {
            ac.setChecked(false);
            cc.setChecked(false);
            rc.setChecked(false);
            wc.setChecked(false);
            Iterator<Node<?>> it = currentRight.getChildNamed(ModuleAccessRightComplete_.fieldAccessRights)
                    .getChilds();
            while (it.hasNext()) {
                Node n = it.next();
                if (n.getChildNamed(DataFieldAccessRightComplete_.field).getValue().equals(d)) {
                    DataFieldRightsE r = (DataFieldRightsE) n
                            .getChildNamed(DataFieldAccessRightComplete_.accessRight).getValue();
                    switch (r) {
                        case ADD:
                            ac.setChecked(true);
                            break;
                        case CHANGEORDER:
                            cc.setChecked(true);
                            break;
                        case REMOVE:
                            rc.setChecked(true);
                            break;
                        case WRITE:
                            wc.setChecked(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Collects focus components in row order: write, add, remove, change order. The list
        // returned by wc is extended in place with addAll, so it must be modifiable.
        List<Component> components = wc.getFocusComponents();
        components.addAll(ac.getFocusComponents());
        components.addAll(rc.getFocusComponents());
        components.addAll(cc.getFocusComponents());
        return components;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        DataFieldDefinitionComplete d = currentField.getValue();
        DataFieldRightsE currentRightE = null;
        boolean isCheck = false;
        if (source == wc) {
            currentRightE = DataFieldRightsE.WRITE;
            isCheck = wc.isChecked();
        } else if (source == ac) {
            currentRightE = DataFieldRightsE.ADD;
            isCheck = ac.isChecked();
        } else if (source == rc) {
            currentRightE = DataFieldRightsE.REMOVE;
            isCheck = rc.isChecked();
        } else if (source == cc) {
            currentRightE = DataFieldRightsE.CHANGEORDER;
            isCheck = cc.isChecked();
        }

        if (isCheck) {
            // The new right gets a fresh client id from ADTO.getNextId, is wrapped in a node by
            // the default INodeCreator, and is appended with the current time as its timestamp.
            DataFieldAccessRightComplete r = new DataFieldAccessRightComplete();
            r.setClientOId(ADTO.getNextId());
            r.setAccessRight(currentRightE);
            r.setField(d);
            currentRight.getChildNamed(ModuleAccessRightComplete_.fieldAccessRights).addChild(
                    INodeCreator.getDefaultImpl().getNode4DTO(r, true, false), System.currentTimeMillis());
        } else {
            // A fail-safe iterator is used because removeChild is called while iterating. Every
            // entry matching both field and right is removed, so duplicates all disappear on one
            // untick.
            Iterator<Node<?>> it = currentRight.getChildNamed(ModuleAccessRightComplete_.fieldAccessRights)
                    .getFailSafeChildIterator();
            while (it.hasNext()) {
                Node n = it.next();
                if (n.getChildNamed(DataFieldAccessRightComplete_.field).getValue().equals(d)
                        && n.getChildNamed(DataFieldAccessRightComplete_.accessRight).getValue().equals(currentRightE)) {
                    currentRight.getChildNamed(ModuleAccessRightComplete_.fieldAccessRights).removeChild(n,
                            System.currentTimeMillis());
                }
            }
        }
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        write.kill();
        add.kill();
        remove.kill();
        changeOrder.kill();
        wc.kill();
        ac.kill();
        rc.kill();
        cc.kill();
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = 0;
            int border = 3;
            h += write.getPreferredSize().getHeight();
            h += border;
            h += add.getPreferredSize().getHeight();
            h += border;
            h += remove.getPreferredSize().getHeight();
            h += border;
            h += changeOrder.getPreferredSize().getHeight();
            return new Dimension(250, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            int border = 3;
            // Reserves a right-hand column as wide as a check box plus a border on each side;
            // labels get the rest. For example, a 250 px parent with 16 px boxes gives tw = 22 and
            // label width 228.
            int tw = (int) (wc.getPreferredSize().getWidth() + 2 * border);
            write.setLocation(0, 0);
            write.setSize(parent.getWidth() - tw, (int) write.getPreferredSize().getHeight());
            // Each row starts border pixels below the bottom of the previous label, using the
            // sizes just set, so the labels must be placed top to bottom in this order.
            add.setLocation(0, write.getY() + write.getHeight() + border);
            add.setSize(parent.getWidth() - tw, (int) add.getPreferredSize().getHeight());
            remove.setLocation(0, add.getY() + add.getHeight() + border);
            remove.setSize(parent.getWidth() - tw, (int) remove.getPreferredSize().getHeight());
            changeOrder.setLocation(0, remove.getY() + remove.getHeight() + border);
            changeOrder.setSize(parent.getWidth() - tw, (int) changeOrder.getPreferredSize().getHeight());
            // Each box sits border pixels from the right edge and is centred vertically on its
            // label row. For example, a row at y 23 with height 20 and a 16 px box gives y = 23 +
            // 2 = 25.
            wc.setLocation((int) (parent.getWidth() - (wc.getPreferredSize().getWidth() + border)),
                    (int) (write.getY() + (write.getHeight() - wc.getPreferredSize().getHeight()) / 2D));
            wc.setSize(wc.getPreferredSize());
            ac.setLocation((int) (parent.getWidth() - (ac.getPreferredSize().getWidth() + border)),
                    (int) (add.getY() + (add.getHeight() - ac.getPreferredSize().getHeight()) / 2D));
            ac.setSize(ac.getPreferredSize());
            rc.setLocation((int) (parent.getWidth() - (rc.getPreferredSize().getWidth() + border)),
                    (int) (remove.getY() + (remove.getHeight() - rc.getPreferredSize().getHeight()) / 2D));
            rc.setSize(rc.getPreferredSize());
            cc.setLocation((int) (parent.getWidth() - (cc.getPreferredSize().getWidth() + border)),
                    (int) (changeOrder.getY() + (changeOrder.getHeight() - cc.getPreferredSize().getHeight()) / 2D));
            cc.setSize(cc.getPreferredSize());
        }

    }

}
