/*
 * Shows a quantity in one of two views and switches between them each time the lock button is
 * pressed. The read view is a renderer. The edit view is an integer amount field plus a unit
 * label. Both views share the same left area. switchState fades one view in and the other out, and
 * isEdit records which view is current so the focus methods can follow it. The inner layout places
 * the lock after the unit label, and kill tears down all four children and drops their references.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.LockButton;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class LockableQuantityEditor extends JPanelFadable implements ButtonListener, Focusable {

    private static final long serialVersionUID = 1L;

    private QuantityRenderer read;

    private TextField edit;

    private TextLabel unit;

    private LockButton lock;

    /**
     * Pixel width of six "8" digits in the edit field's font, set in the constructor; the edit
     * field always gets exactly this width, whatever width the parent offers.
     */
    private int minTextFieldWith = 0;

    private int innerGap = 5;

    /**
     * True while the amount field and unit label form the visible view; it changes only in
     * switchState and is read by the focus methods.
     */
    private boolean isEdit = false;

    public LockableQuantityEditor(Node n) {
        this.read = new QuantityRenderer(n);
        // The amount field takes integer input bound to the node's amount child, while the label
        // shows the unit child through the unit converter from the registry.
        this.edit = new NumberTextField(n.getChildNamed(StoreQuantityComplete_.amount), TextFieldType.INT);
        this.unit = new TextLabel(n.getChildNamed(StoreQuantityComplete_.unit),
                ConverterRegistry.getConverter(UnitConverter.class));
        this.lock = new LockButton();
        this.minTextFieldWith = getFontMetrics(this.edit.getTextField().getFont()).stringWidth("888888");
        // Permanent faders keep the children at their faded state between fades. The edit controls
        // start at progress 0 (hidden) and the renderer at 1 (shown), and isEdit starts false, so
        // the first lock press fades the edit controls in.
        this.read.getFader().setPermanent(true);
        this.edit.getFader().setPermanent(true);
        this.unit.getFader().setPermanent(true);
        this.edit.setProgress(0);
        this.unit.setProgress(0);
        this.read.setProgress(1);
        this.lock.setChecked(false);

        this.lock.addButtonListener(this);

        setLayout(new Layout());
        add(this.edit);
        add(this.read);
        add(this.unit);
        add(this.lock);
    }

    /**
     * Does nothing when asked for the view already shown, so a repeated request never restarts a
     * fade; otherwise it fades the edit controls and the renderer in opposite directions and then
     * records the new state.
     */
    private void switchState(boolean edit) {
        if (this.isEdit != edit) {
            if (edit) {
                this.edit.fadeIn();
                this.unit.fadeIn();
                this.read.fadeOut(false);
            } else {
                this.edit.fadeOut(false);
                this.unit.fadeOut(false);
                this.read.fadeIn();
            }
            this.isEdit = edit;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The enabled flag is forwarded to the three value children; the lock button receives no
        // call here.
        this.edit.setEnabled(enabled);
        this.unit.setEnabled(enabled);
        this.read.setEnabled(enabled);
    }

    @Override
    public void kill() {
        // A second call returns at once, so the children are killed at most once through this
        // method; afterwards the child fields are null.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.read.kill();
        this.edit.kill();
        this.unit.kill();
        this.lock.kill();
        this.read = null;
        this.edit = null;
        this.unit = null;
        this.lock = null;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Only the lock button registers this listener, so every press flips between read and edit
        // view.
        switchState(!this.isEdit);
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The renderer gets the full width minus the lock's preferred width and the gap; with
            // width 200, lock 20 and gap 5 it is 175 wide, centred vertically.
            int w = parent.getWidth();
            w -= (LockableQuantityEditor.this.lock.getPreferredSize().getWidth() + LockableQuantityEditor.this.innerGap);
            LockableQuantityEditor.this.read.setLocation(0, (int) ((parent.getHeight()
                    - LockableQuantityEditor.this.read.getPreferredSize().getHeight()) / 2.0));
            LockableQuantityEditor.this.read.setSize(w, (int) LockableQuantityEditor.this.read.getPreferredSize()
                    .getHeight());

            // The edit field is pinned to the top-left at the fixed digit width, over the
            // renderer's area, since only one of the two views is shown after fading.
            LockableQuantityEditor.this.edit.setLocation(0, 0);
            LockableQuantityEditor.this.edit.setSize(LockableQuantityEditor.this.minTextFieldWith,
                    (int) LockableQuantityEditor.this.edit.getPreferredSize().getHeight());

            LockableQuantityEditor.this.unit.setLocation(LockableQuantityEditor.this.edit.getX()
                    + LockableQuantityEditor.this.edit.getWidth() + LockableQuantityEditor.this.innerGap,
                    (int) ((parent.getHeight() - LockableQuantityEditor.this.unit.getPreferredSize().getHeight()) / 2.0));
            LockableQuantityEditor.this.unit.setSize(LockableQuantityEditor.this.unit.getPreferredSize());

            // The lock follows the unit label after a literal 5-pixel gap, so its position depends
            // on the label's width rather than on the parent's width.
            LockableQuantityEditor.this.lock.setLocation(
                    LockableQuantityEditor.this.unit.getX() + LockableQuantityEditor.this.unit.getWidth() + 5,
                    (int) (parent.getHeight() - LockableQuantityEditor.this.lock.getPreferredSize().getHeight()) / 2);
            LockableQuantityEditor.this.lock.setSize(LockableQuantityEditor.this.lock.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width sums field, gap, unit, gap and lock: field 48, unit 30, lock 20 and gap 5 give
            // 108; height is the edit field's preferred height.
            int w = (int) (LockableQuantityEditor.this.minTextFieldWith + LockableQuantityEditor.this.innerGap
                    + LockableQuantityEditor.this.unit.getPreferredSize().getWidth() + LockableQuantityEditor.this.innerGap + LockableQuantityEditor.this.lock
                        .getPreferredSize().getWidth());
            int h = (int) LockableQuantityEditor.this.edit.getPreferredSize().getHeight();
            return new Dimension(w, h);
        }

    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getFocusComponents()
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        // The amount field joins the focus order only in edit view; the lock is offered in both
        // views.
        if (this.isEdit) {
            CheckedListAdder.addToList(components, this.edit);
        }
        CheckedListAdder.addToList(components, this.lock);
        return components;
    }

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.client.gui.utils.focus.Focusable#setVisibleContainer(ch.selsalia.pegasus.client.gui.utils.focus
     * .VisibleContainer)
     */
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    /*
     * n/a
     */
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getSelectDelegationComponent()
     */
    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#requestFocusInWindowNow()
     */
    @Override
    public void requestFocusInWindowNow() {
        // In read view focus goes to the lock; in edit view this call does nothing.
        if (!this.isEdit) {
            this.lock.requestFocusInWindowNow();
        }
    }

}
