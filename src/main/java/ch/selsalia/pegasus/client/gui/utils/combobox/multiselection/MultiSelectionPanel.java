/*
 * Puts a check box to the left of a multi-selection combo box and uses it as an on/off switch for
 * that selection. While the box is unchecked, the combo is disabled and getSelectedObjects reports
 * an empty array. Check box presses and combo item changes are both passed on to the panel's own
 * item listeners, with the panel as the event source. A check box press also re-applies the
 * enabled state, pushes the current selection into the combo's stateChanged and notifies the
 * focus-cycle listeners. The state is saved as the combo's persist string followed by ";isset" or
 * ";isnotset". kill nulls both listener lists, so no listener method may run afterwards.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

public class MultiSelectionPanel<T extends MultiSelectionComboBox> extends JPanelKillable implements ButtonListener,
ItemListener, ItemSelectable, UIStateLoadable, Focusable, MutableFocusContainer {

    private static final long serialVersionUID = 1L;

    /**
     * The marker for a checked box; getPersistString writes it after the last ';' and loadState
     * compares split[1] against it.
     */
    private static String ISSET = "isset";

    /**
     * The marker for an unchecked box; an unknown marker in loadState leaves the check box
     * unchanged.
     */
    private static String ISNOTSET = "isnotset";

    private CheckBox checkbox;

    private T combobox;

    /**
     * Gets events whose source is this panel and not the inner combo; kill sets the list to null.
     */
    private List<ItemListener> itemListeners = new ArrayList<ItemListener>();

    private String id;

    /**
     * Starts false; setShouldPersist also forwards the value to the combo when the combo can
     * persist.
     */
    private boolean shouldPersist;

    private VisibleContainer pane;

    /**
     * Each listener is told after every check box press, because the combo may have become
     * focusable or unfocusable.
     */
    private List<MutableFocusContainerListener> listeners = new ArrayList<MutableFocusContainerListener>();

    public MultiSelectionPanel(T combo) {
        setOpaque(false);
        this.combobox = combo;
        // The panel listens to its own combo so that combo changes can be sent on through
        // itemStateChanged.
        this.combobox.addItemListener(this);
        this.checkbox = new CheckBox();
        this.checkbox.addButtonListener(this);
        // The inner Layout places both children itself at their preferred sizes, so it ignores the
        // stretching a BorderLayout would normally do.
        setLayout(new MultiSelectionPanel.Layout());
        add(this.combobox, BorderLayout.CENTER);
        add(this.checkbox, BorderLayout.WEST);
    }

    public void setID(String id) {
        this.id = id;
    }

    @Override
    public void kill() {
        // Without this guard a second kill would call clear on the lists that were already nulled
        // and throw a NullPointerException.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.itemListeners.clear();
        this.itemListeners = null;
        this.listeners.clear();
        this.listeners = null;

    }

    @Override
    public String getID() {
        return this.id;
    }

    /**
     * Passes the same progress value to both children so they animate together.
     */
    public void setProgress(float f) {
        this.combobox.setProgress(f);
        this.checkbox.setProgress(f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.checkbox.setEnabled(enabled);
        // The combo follows the check box state and the enabled flag passed in. So a disabled
        // panel always has a disabled combo.
        if (this.checkbox.isChecked()) {
            this.combobox.setEnabled(enabled);
        } else {
            this.combobox.setEnabled(false);
        }
        revalidate();
    }

    @Override
    public List<Component> getFocusComponents() {
        // The focus order is the check box first and then the combo; CheckedListAdder decides
        // whether each one is added.
        List<Component> items = new ArrayList<>();
        CheckedListAdder.addToList(items, this.checkbox);
        CheckedListAdder.addToList(items, this.combobox);
        return items;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        this.pane = pane;
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {
        this.checkbox.requestFocusInWindow();
    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void removeFocusCycleChangeListener(MutableFocusContainerListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Passes this panel to each listener; buttonPressed is the only caller.
     */
    private void filreFocusCycleEvent() {
        this.listeners.forEach(mutableFocusContainerListener -> {
            mutableFocusContainerListener.focusCycleChanged(this);
        });
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The width is the check box width plus the 5-pixel gap plus the combo width, e.g. 20
            // + 5 + 150 = 175; the height follows the combo alone.
            return new Dimension((int) (CheckBox.getPreferredWidth() + MultiSelectionPanel.this.combobox.getPreferredSize()
                    .getWidth() + 5), (int) MultiSelectionPanel.this.combobox.getPreferredSize().getHeight());
        }

        @Override
        public void layoutContainer(Container parent) {
            // Centers the box vertically, e.g. a parent 30 high and a box 16 high give y = (30 -
            // 16) / 2 = 7.
            MultiSelectionPanel.this.checkbox.setLocation(0, (parent.getHeight() - MultiSelectionPanel.this.checkbox.getPreferredSize().height) / 2);
            MultiSelectionPanel.this.checkbox.setSize(MultiSelectionPanel.this.checkbox.getPreferredSize());

            // The combo starts 5 pixels right of the check box's right edge and is centered
            // vertically in the same way.
            MultiSelectionPanel.this.combobox.setLocation(MultiSelectionPanel.this.checkbox.getX() + MultiSelectionPanel.this.checkbox.getWidth() + 5,
                    (parent.getHeight() - MultiSelectionPanel.this.combobox.getPreferredSize().height) / 2);
            MultiSelectionPanel.this.combobox.setSize(MultiSelectionPanel.this.combobox.getPreferredSize());

        }

    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.selsalia.pegasus.client.gui.utils.buttons.Button,
     *      int, int)
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Only the panel's own check box is handled; presses from any other Button are ignored.
        if (source == this.checkbox) {
            for (ItemListener itemListener : this.itemListeners) {
                // The event item is the Boolean check state, its id is 0, and stateChange is
                // SELECTED even when the box was just unchecked.
                itemListener.itemStateChanged(new ItemEvent(this, 0, this.checkbox.isChecked(), ItemEvent.SELECTED));
            }
            // Calling setEnabled with the current value re-runs its check box test, which enables
            // or disables the combo.
            setEnabled(isEnabled());
            // This passes an empty array when the box is unchecked, so the combo sees no
            // selection.
            this.combobox.stateChanged(getSelectedObjects());
            filreFocusCycleEvent();
        }
    }

    /**
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only the wrapped combo's events are sent on, rebuilt with this panel as the source.
        if (e.getSource() == this.combobox) {
            for (ItemListener itemListener : this.itemListeners) {
                // The item is the filtered selection array, which is empty while the check box is
                // unchecked.
                itemListener.itemStateChanged(new ItemEvent(this, 0, getSelectedObjects(), ItemEvent.SELECTED));
            }
        }
    }

    /**
     * @see java.awt.ItemSelectable#getSelectedObjects()
     */
    @Override
    public Object[] getSelectedObjects() {
        // The check box gates the result; the combo's own selection is kept but hidden while the
        // box is unchecked.
        if (this.checkbox.isChecked()) {
            return this.combobox.getSelectedObjects();
        } else {
            return new Object[0];
        }
    }

    /**
     * @see java.awt.ItemSelectable#removeItemListener(java.awt.event.ItemListener)
     */
    @Override
    public void removeItemListener(ItemListener l) {
        this.itemListeners.remove(l);
    }

    /**
     * @see java.awt.ItemSelectable#addItemListener(java.awt.event.ItemListener)
     */
    @Override
    public void addItemListener(ItemListener l) {
        this.itemListeners.add(l);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#getPersistString()
     */
    @Override
    public String getPersistString() {
        // Example: a combo string "A,B" with a checked box gives "A,B;isset"; a combo that cannot
        // persist gives ";isnotset".
        String persString = "";
        String combo = "";
        if (this.combobox instanceof UIStateLoadable) {
            combo = ((UIStateLoadable) this.combobox).getPersistString();
        }
        if (this.checkbox.isChecked()) {
            persString = combo + ";" + MultiSelectionPanel.ISSET;
        } else {
            persString = combo + ";" + MultiSelectionPanel.ISNOTSET;
        }
        return persString;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#loadState(java.lang.String, java.lang.String)
     */
    @Override
    public void loadState(String state, String id) {
        if ((state != null) && (!state.isEmpty())) {
            // For ";isset" the split gives ["", "isset"], so split[0] is the combo's part and
            // split[1] is the marker.
            final String[] split = state.split(";");
            if (this.combobox instanceof UIStateLoadable) {
                ((UIStateLoadable) this.combobox).loadState(split[0], null);
            }
            if (split[1].equals(MultiSelectionPanel.ISSET)) {
                this.checkbox.setChecked(true);
                // The check box was set directly, so the click handler is run by hand to send the
                // same events and enable the combo.
                buttonPressed(this.checkbox, 0, 0);
            } else if (split[1].equals(MultiSelectionPanel.ISNOTSET)) {
                this.checkbox.setChecked(false);
                buttonPressed(this.checkbox, 0, 0);
            }
        }
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#shouldPersist()
     */
    @Override
    public boolean shouldPersist() {
        return this.shouldPersist;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable#setShouldPersist(boolean)
     */
    @Override
    public void setShouldPersist(boolean isPersisting) {
        // The combo receives the same flag so that the panel and its combo agree on persisting.
        this.shouldPersist = isPersisting;
        if (this.combobox instanceof UIStateLoadable) {
            ((UIStateLoadable) this.combobox).setShouldPersist(isPersisting);
        }
    }

    /**
     * Reports only the check box state, whatever the combo has selected.
     */
    public boolean isActivated() {
        return this.checkbox.isChecked();
    }

}
