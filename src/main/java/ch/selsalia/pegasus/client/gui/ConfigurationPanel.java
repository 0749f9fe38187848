/*
 * A horizontal strip of titled filter controls that reports every change as one valueChanged(id,
 * value) call to its listeners. addItem wraps a control in a TitledItem, gives it an id, registers
 * this panel as its listener and appends it to the components list. That list then drives layout,
 * preferred size, focus and kill. Changes from combo boxes, search fields and check boxes all go
 * through fireConfigurationEvent, which setDisableEvents can mute.
 */
package ch.selsalia.pegasus.client.gui;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.BackgroundedContainer;
import ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased.SearchTextFieldObjectBased;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextFieldListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class ConfigurationPanel extends BackgroundedContainer implements ItemListener, Focusable,
        SearchTextFieldListener, ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Keeps the wrapped controls in insertion order. Layout places them left to right in this
     * order, and focus, kill and size calculation iterate the same list.
     */
    private ArrayList<TitledItem<?>> components = new ArrayList<TitledItem<?>>();

    /**
     * Listeners are notified in the order they were registered. A listener added twice is called
     * twice, and one remove call takes out one registration.
     */
    private ArrayList<ConfigurationPanelListener> listeners = new ArrayList<ConfigurationPanelListener>();

    /**
     * Read once in the constructor from the screen_filter_chain_height attribute; the panel only
     * reports it through getDefaultHeight.
     */
    private int defaultHeight;
    
    /**
     * Fixed width, 120 pixels by default, that layout gives to combo box and multi-selection
     * controls in place of their own preferred width.
     */
    private int minComboWidth = 120;

    /**
     * While true, events are dropped. They are not queued and are not replayed when the flag is
     * cleared.
     */
    private boolean disableEvents;

    public ConfigurationPanel() {
        this.defaultHeight = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                "screen_filter_chain_height"));
        setFont(AttributesConverter.getFont4String(
                LafLoader.getLafLoader().getAttribute("default_font"), 
                LafLoader.getLafLoader().getAttribute("filter_chain_inner_title_font_size"),
                LafLoader.getLafLoader().getAttribute("filter_chain_inner_title_font_type")));
        // The inner Layout reads the components list on every pass, so controls added after
        // construction are placed too.
        this.setLayout(new Layout());
    }

    public void addConfigurationPanelListener(ConfigurationPanelListener l) {
        listeners.add(l);
    }

    public void removeConfigurationPanelListener(ConfigurationPanelListener l) {
        listeners.remove(l);
    }

    public int getDefaultHeight() {
        return defaultHeight;
    }

    /**
     * Sends the control's id and its new value to every listener, unless events are currently
     * disabled.
     */
    private void fireConfigurationEvent(String id, Object newValue) {
        if (disableEvents) {
            return;
        }
        for (ConfigurationPanelListener l : listeners) {
            l.valueChanged(id, newValue);
        }
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        // The isKilled guard makes a second kill call return at once, so the wrapped items are
        // killed only once.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Items are killed after the panel itself and stay in the components list afterwards.
        for (TitledItem<?> i : this.components) {
            i.kill();
        }
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(boolean isEnabled) {
    }

    /**
     * Same as the full overload, with no tooltip.
     */
    public void addItem(Component o, TitledItem.TitledItemOrientation orientation, String id, String title) {
        addItem(o, orientation, id, title, null);
    }

    /**
     * Only ComboBox, SearchTextField and CheckBox controls get an id and this panel as listener.
     * Any other component is laid out and shown but never fires configuration events.
     */
    public void addItem(Component o, TitledItem.TitledItemOrientation orientation, String id, String title,
            String toolTip) {
        TitledItem<?> it = new TitledItem<Component>(o, title, orientation);
        if (o instanceof ComboBox) {
            ((ComboBox) o).setID(id);
            ((ComboBox) o).addItemListener(this);
        } else if (o instanceof SearchTextField) {
            ((SearchTextField) o).setID(id);
            ((SearchTextField) o).addSearchTextFieldListener(this);
        } else if (o instanceof CheckBox) {
            ((CheckBox) o).setID(id);
            ((CheckBox) o).addButtonListener(this);
            // Check boxes get a 5 pixel gap between title and box; layout adds this inner gap to
            // the item's width.
            it.setInnerGap(5);
        }
        // Every item shares the panel font set in the constructor from the look-and-feel
        // attributes.
        it.setTitleFont(this.getFont());
        // The tooltip goes on both the title and the control, so hovering either one shows it. The
        // cast requires the control to be a JComponent.
        if (toolTip != null) {
            it.getTitle().setToolTipText(toolTip);
            ((JComponent) it.getElement()).setToolTipText(toolTip);
        }
        // Each item copies the panel's enabled state at the moment it is added. The panel's own
        // setEnabled has an empty body, so items keep the state they received here.
        it.setEnabled(isEnabled());
        this.add(it);
        this.components.add(it);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED changes are forwarded, so the deselection of the previous item produces no
        // event; the value sent is the newly selected item.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            String id = ((ComboBox) e.getSource()).getID();
            Object o = ((ComboBox) e.getSource()).getSelectedItem();
            fireConfigurationEvent(id, o);
        }
    }

    /**
     * Places all items in one row starting at x = 10, with 10 pixels between neighbours.
     */
    private class Layout extends DefaultLayout {

        public Layout() {
        }

        @Override
        public void layoutContainer(Container parent) {
            int currentX = 10;
            int lastY = 0;
            for (TitledItem<?> e : components) {
                // By default an item's width is its preferred width plus an added width aw; the
                // branches below adjust both parts by control type.
                int cw = (int) e.getPreferredSize().getWidth();
                int aw = getMinComboWidth();
                // Combo boxes are centred vertically and get only the minimum combo width plus the
                // inner gap. Example: in a 40 pixel high parent, an item with preferred height 30
                // gets y = 5.
                if (e.getElement() instanceof ComboBox) {
                    e.setLocation(currentX, (int) ((parent.getHeight() - e.getPreferredSize().getHeight()) / 2.0));
                    aw = getMinComboWidth();
                    cw = 0;
                } else if (e.getElement() instanceof SearchTextFieldObjectBased) {
                    e.setLocation(currentX, (int) ((parent.getHeight() - e.getPreferredSize().getHeight()) / 2.0));
                    aw = 120;
                } else if (e.getElement() instanceof SearchTextField) {
                    e.setLocation(currentX, (int) ((parent.getHeight() - e.getPreferredSize().getHeight()) / 2.0));
                    aw = 120;
                } else if (e.getElement() instanceof CheckBox) {
                    e.setLocation(currentX, (int) (lastY - e.getPreferredSize().getHeight()));
                    aw = (int) e.getElement().getPreferredSize().getWidth();
                } else if (e.getElement() instanceof MultiSelectionComboBox) {
                    e.setLocation(currentX, (int) (lastY - e.getPreferredSize().getHeight()));
                    aw = getMinComboWidth();
                    cw = 0;
                }
                // Example: a check box item with preferred width 80, inner gap 5 and box width 16
                // ends up 101 pixels wide.
                e.setSize(cw + e.getInnerGap() + aw, (int) e.getPreferredSize().getHeight());
                // Moves x past this item plus a 10 pixel gap. lastY keeps this item's bottom edge
                // for the next check box or multi-selection box.
                currentX += (e.getWidth() + 10);
                lastY = e.getY() + e.getHeight();
            }
        }

        /**
         * Preferred size sums a width per control type plus 10 pixels per item; height is the
         * tallest preferred height. Example: two combo boxes with minimum width 120 give a width
         * of 120 + 10 + 120 = 250.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = 0;
            int w = 0;
            for (TitledItem<?> e : components) {
                if (e.getElement() instanceof ComboBox) {
                    w += getMinComboWidth();
                } else if (e.getElement() instanceof SearchTextFieldObjectBased) {
                    w += (int) e.getPreferredSize().getWidth() + 120;
                } else if (e.getElement() instanceof SearchTextField) {
                    w += (int) e.getPreferredSize().getWidth() + 120;
                } else if (e.getElement() instanceof CheckBox) {
                    w += (int) e.getPreferredSize().getWidth() + (int) e.getElement().getPreferredSize().getWidth();
                } else if (e.getElement() instanceof MultiSelectionComboBox) {
                    w += getMinComboWidth();
                }
                w += e.getInnerGap() + 10;
                if (h < e.getPreferredSize().getHeight()) {
                    h = (int) e.getPreferredSize().getHeight();
                }
            }
            // Removes the gap counted after the last item. Skipping this step for an empty panel
            // keeps the width at 0 instead of -10.
            if (components.size() > 0) {
                w -= 10;
            }
            // Adds 20 pixels of vertical padding above the tallest item, so an empty panel reports
            // 0 by 20.
            h += 20;
            return new Dimension(w, h);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // Items are passed through CheckedListAdder in insertion order, which sets the focus
        // traversal order.
        List<Component> a = new ArrayList<Component>();
        for (TitledItem<?> e : components) {
            CheckedListAdder.addToList(a, e);
        }
        return a;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestFocusInWindowNow() {
        // Only the first item whose control is Focusable gets focus; if no control is Focusable,
        // nothing is focused.
        for (TitledItem<?> t : components) {
            if (t.getElement() instanceof Focusable) {
                t.requestFocusInWindowNow();
                break;
            }
        }
    }

    /**
     * The value sent is the field's text read back through getText, not the nText argument.
     */
    @Override
    public void textChanged(String nText, SearchTextField field) {
        String id = field.getID();
        Object nV = field.getText();
        fireConfigurationEvent(id, nV);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Only CheckBox sources fire; the value sent is their checked state as a Boolean.
        if (source instanceof CheckBox) {
            fireConfigurationEvent(((CheckBox) source).getID(), ((CheckBox) source).isChecked());
        }
    }

    public int getMinComboWidth() {
        return minComboWidth;
    }

    /**
     * The new width takes effect at the next layout pass; nothing here triggers revalidation.
     */
    public void setMinComboWidth(int minComboWidth) {
        this.minComboWidth = minComboWidth;
    }

    public boolean getDisableEvents() {
        return this.disableEvents;
    }
    
    /**
     * Muting affects only fireConfigurationEvent; controls keep changing and listeners stay
     * registered.
     */
    public void setDisableEvents(boolean disable) {
        this.disableEvents = disable;
    }
}
