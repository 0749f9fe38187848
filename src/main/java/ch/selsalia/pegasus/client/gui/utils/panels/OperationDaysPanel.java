/*
 * Shows seven titled check boxes, labelled Words.Day1 to Words.Day7, in one row and binds each to
 * one child of a given node. The inner Layout gives every box a fixed width and spreads the
 * remaining width into six equal gaps. Enabling, visibility, focus and kill are forwarded to each
 * of the seven items. kill releases the items, so the other methods rely on running before it.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class OperationDaysPanel extends JPanelFadable implements Focusable, LafListener {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDCheckBox> isMo;

    private TitledItem<RDCheckBox> isDi;

    private TitledItem<RDCheckBox> isMi;

    private TitledItem<RDCheckBox> isDo;

    private TitledItem<RDCheckBox> isFr;

    private TitledItem<RDCheckBox> isSa;

    private TitledItem<RDCheckBox> isSo;

    /**
     * Not read or written by any method shown here.
     */
    private boolean isEdit = false;

    public OperationDaysPanel(RDProvider provider) {
        this.setOpaque(false);
        this.isMo = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Day1, TitledItem.TitledItemOrientation.SOUTH);
        this.isDi = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Day2, TitledItem.TitledItemOrientation.SOUTH);
        this.isMi = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Day3, TitledItem.TitledItemOrientation.SOUTH);
        this.isDo = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Day4, TitledItem.TitledItemOrientation.SOUTH);
        this.isFr = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Day5, TitledItem.TitledItemOrientation.SOUTH);
        this.isSa = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Day6, TitledItem.TitledItemOrientation.SOUTH);
        this.isSo = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Day7, TitledItem.TitledItemOrientation.SOUTH);
        // All seven boxes share the single override name operationDays rather than one name per
        // day.
        this.isMo.getElement().setOverrideName(CCP0102ConfigComplete_.operationDays);
        this.isDi.getElement().setOverrideName(CCP0102ConfigComplete_.operationDays);
        this.isMi.getElement().setOverrideName(CCP0102ConfigComplete_.operationDays);
        this.isDo.getElement().setOverrideName(CCP0102ConfigComplete_.operationDays);
        this.isFr.getElement().setOverrideName(CCP0102ConfigComplete_.operationDays);
        this.isSa.getElement().setOverrideName(CCP0102ConfigComplete_.operationDays);
        this.isSo.getElement().setOverrideName(CCP0102ConfigComplete_.operationDays);
        // Sets the space between each box and its title, which sits below it (SOUTH).
        this.isMo.setInnerGap(5);
        this.isDi.setInnerGap(5);
        this.isMi.setInnerGap(5);
        this.isDo.setInnerGap(5);
        this.isFr.setInnerGap(5);
        this.isSa.setInnerGap(5);
        this.isSo.setInnerGap(5);

        lafAttributeChanged("All attribues changed");

        isMo.getFader().setPermanent(true);
        isDi.getFader().setPermanent(true);
        isMi.getFader().setPermanent(true);
        isDo.getFader().setPermanent(true);
        isFr.getFader().setPermanent(true);
        isSa.getFader().setPermanent(true);
        isSo.getFader().setPermanent(true);

        // Layout is an inner class, so it must be created on this instance; it reads the seven
        // fields directly.
        this.setLayout(this.new Layout());
        this.add(this.isMo);
        this.add(this.isDi);
        this.add(this.isMi);
        this.add(this.isDo);
        this.add(this.isFr);
        this.add(this.isSa);
        this.add(this.isSo);
    }

    /**
     * Binds the seven day check boxes to the first seven children of the node.
     */
    public void setNode(Node<?> node) {
        // The node needs at least seven children; child 0 goes to the first box (isMo) and so on
        // in row order, matching the layout and focus order.
        this.isMo.getElement().setNode(node.getChildAt(0));
        this.isDi.getElement().setNode(node.getChildAt(1));
        this.isMi.getElement().setNode(node.getChildAt(2));
        this.isDo.getElement().setNode(node.getChildAt(3));
        this.isFr.getElement().setNode(node.getChildAt(4));
        this.isSa.getElement().setNode(node.getChildAt(5));
        this.isSo.getElement().setNode(node.getChildAt(6));
    }

    @Override
    public void kill() {
        // A second call returns here, so the items are killed only once.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.isMo.kill();
        this.isDi.kill();
        this.isMi.kill();
        this.isDo.kill();
        this.isFr.kill();
        this.isSa.kill();
        this.isSo.kill();

        // After this, setNode, setEnabled, the layout and the focus methods would dereference null
        // fields, so none may run after kill.
        this.isMi = null;
        this.isMo = null;
        this.isDi = null;
        this.isDo = null;
        this.isFr = null;
        this.isSa = null;
        this.isSo = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Only the seven items change; super.setEnabled is not called, so the panel's own enabled
        // flag stays as it was.
        this.isMo.setEnabled(isEnabled);
        this.isDi.setEnabled(isEnabled);
        this.isMi.setEnabled(isEnabled);
        this.isDo.setEnabled(isEnabled);
        this.isFr.setEnabled(isEnabled);
        this.isSa.setEnabled(isEnabled);
        this.isSo.setEnabled(isEnabled);
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int aWidth = (int) (parent.getWidth() - 7 * OperationDaysPanel.this.isMo.getPreferredSize().getWidth());

            if (aWidth > 100) {
                aWidth = 100;
            }
            // The width computed above is overwritten here; only the parent's full width is used.
            aWidth = parent.getWidth();
            // 133 is seven boxes of 19 pixels each; the rest is split into six gaps. Example: a
            // width of 253 leaves 120, so each gap is 20 and the boxes start at 0, 39, 78, 117,
            // 156, 195 and 234, with the last ending at 253. Below 133 the gap is negative and the
            // boxes overlap.
            aWidth = aWidth - 133;
            int aGap = aWidth / 6;
            int aItemWidth = 19;
            int aOffsetY = -7;

            OperationDaysPanel.this.isMo.setLocation(0, 0);
            OperationDaysPanel.this.isMo.setSize(aItemWidth,
                    (int) OperationDaysPanel.this.isMo.getPreferredSize().getHeight());
            // Each box is placed after the right edge of the previous one plus the gap, so the
            // boxes must be set in row order.
            OperationDaysPanel.this.isDi.setLocation(OperationDaysPanel.this.isMo.getX()
                    + OperationDaysPanel.this.isMo.getWidth() + aGap, 0);
            OperationDaysPanel.this.isDi.setSize(aItemWidth,
                    (int) OperationDaysPanel.this.isDi.getPreferredSize().getHeight());
            OperationDaysPanel.this.isMi.setLocation(OperationDaysPanel.this.isDi.getX()
                    + OperationDaysPanel.this.isDi.getWidth() + aGap, 0);
            OperationDaysPanel.this.isMi.setSize(aItemWidth,
                    (int) OperationDaysPanel.this.isMi.getPreferredSize().getHeight());
            OperationDaysPanel.this.isDo.setLocation(OperationDaysPanel.this.isMi.getX()
                    + OperationDaysPanel.this.isMi.getWidth() + aGap, 0);
            OperationDaysPanel.this.isDo.setSize(aItemWidth,
                    (int) OperationDaysPanel.this.isDo.getPreferredSize().getHeight());
            OperationDaysPanel.this.isFr.setLocation(OperationDaysPanel.this.isDo.getX()
                    + OperationDaysPanel.this.isDo.getWidth() + aGap, 0);
            OperationDaysPanel.this.isFr.setSize(aItemWidth,
                    (int) OperationDaysPanel.this.isFr.getPreferredSize().getHeight());
            OperationDaysPanel.this.isSa.setLocation(OperationDaysPanel.this.isFr.getX()
                    + OperationDaysPanel.this.isFr.getWidth() + aGap, 0);
            OperationDaysPanel.this.isSa.setSize(aItemWidth,
                    (int) OperationDaysPanel.this.isSa.getPreferredSize().getHeight());
            OperationDaysPanel.this.isSo.setLocation(OperationDaysPanel.this.isSa.getX()
                    + OperationDaysPanel.this.isSa.getWidth() + aGap, 0);
            OperationDaysPanel.this.isSo.setSize(aItemWidth,
                    (int) OperationDaysPanel.this.isSo.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Asks for no width of its own, so the container decides the width; the height is the
            // first item's preferred height.
            return new Dimension(0, (int) OperationDaysPanel.this.isMo.getPreferredSize().getHeight());
        }
    }

    @Override
    public void lafAttributeChanged(String att) {
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        this.isMo.setVisibleContainer(pane);
        this.isDi.setVisibleContainer(pane);
        this.isMi.setVisibleContainer(pane);
        this.isDo.setVisibleContainer(pane);
        this.isFr.setVisibleContainer(pane);
        this.isSa.setVisibleContainer(pane);
        this.isSo.setVisibleContainer(pane);
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The list follows row order, so the focus cycle runs through the boxes in the order they
        // are shown.
        List<Component> list = new ArrayList<Component>();
        CheckedListAdder.addToList(list, this.isMo);
        CheckedListAdder.addToList(list, this.isDi);
        CheckedListAdder.addToList(list, this.isMi);
        CheckedListAdder.addToList(list, this.isDo);
        CheckedListAdder.addToList(list, this.isFr);
        CheckedListAdder.addToList(list, this.isSa);
        CheckedListAdder.addToList(list, this.isSo);
        return list;
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus always goes to the first box.
        this.isMo.requestFocusInWindowNow();
    }

}
