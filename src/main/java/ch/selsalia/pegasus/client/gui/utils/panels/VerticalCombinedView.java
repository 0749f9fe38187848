/*
 * Lays out a fixed set of child components in a single column, with a configurable gap between
 * neighbours, and forwards enable, focus, visible-container and kill calls to every child. The
 * components passed to the constructor are both added to the panel and kept in an ordered list.
 * The inner Layout and all forwarding methods walk that list, so its order is the stacking order.
 * The class also sits in a focus-cycle chain: it holds one listener and passes cycle changes up
 * with itself as the source.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Stacks the given components one below the other, separated by a border.
 *
 */
public class VerticalCombinedView extends JPanelKillable implements Focusable, MutableFocusContainer,
        MutableFocusContainerListener {

    private static final long serialVersionUID = 1L;
    /**
     * Children in stacking order; the layout, the focus methods and kill use only this list, not
     * the container's own child list.
     */
    private List<Component> comps = new ArrayList<Component>();
    /**
     * Gap in pixels between neighbouring children, read from the
     * "table_details_inner_horizontal_border" attribute at construction and replaceable through
     * setHorizontalBorder.
     */
    private int vertical_border;
    /**
     * Index into comps of the component kept at its preferred size, or -1 when all components
     * share the space; any other value must be a valid index.
     */
    private int fixComp = -1;
    /**
     * Only one listener is held; a second add replaces the first.
     */
    private MutableFocusContainerListener listener;

    /**
     * Create a new {@link VerticalCombinedView} holding any amount of {@link Component}s.
     *
     * @param components
     */
    public VerticalCombinedView(Component... components) {
        this.vertical_border = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                "table_details_inner_horizontal_border"));
        setOpaque(false);
        setLayout(new Layout());
        // Each component is both added as a real child and recorded in comps, so comps reflects
        // exactly the constructor arguments in order.
        for (int i = 0; i < components.length; i++) {
            add(components[i]);
            comps.add(components[i]);
        }
    }

    /**
     * Sets the same gap field used by the layout; it takes effect on the next layout pass.
     */
    public void setHorizontalBorder(int h) {
        this.vertical_border = h;
    }

    public int getFixComp() {
        return fixComp;
    }

    /**
     * Use this method to set a component's index which should be fix or the preferred size should be used.
     * If no index is provided -1 should be set as in that
     * case all the components will share the same space.
     *
     * @param fixComp
     */
    public void setFixComp(int fixComp) {
        this.fixComp = fixComp;
    }

    public Component getInnerComponent(int index) {
        return comps.get(index);
    }

    public int getInnerComponentCount() {
        return comps.size();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Enables or disables the panel first, then every tracked child, so a disabled view also
        // drops its children from getFocusComponents.
        super.setEnabled(isEnabled);
        for (Component c : comps) {
            c.setEnabled(isEnabled);
        }
    }


    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int currentY = 0;
            int h = parent.getHeight() - (comps.size() - 1) * vertical_border;
            // With -1 the extent left after the gaps is divided evenly among all components.
            // Otherwise the fixed component's preferred height is subtracted first and the
            // remainder is divided among the other comps.size() - 1 components.
            if (fixComp == -1) {
                h = h / comps.size();
                for (Component c : comps) {
                    c.setLocation(0, currentY);
                    c.setSize((int) c.getPreferredSize().getWidth(), h);
                    currentY += c.getHeight() + vertical_border;
                }
            } else {
                int tw = (int) comps.get(fixComp).getPreferredSize().getHeight();

                h -= tw;
                h = h / Math.max(1, comps.size() - 1);
                int coutn = 0;
                for (Component c : comps) {
                    c.setLocation(0, currentY);
                    if (coutn == fixComp) {
                        c.setSize((int) c.getPreferredSize().getWidth(), (int) c.getPreferredSize().getHeight());
                    } else {
                        c.setSize((int) c.getPreferredSize().getWidth(), h);
                    }
                    currentY += c.getHeight() + vertical_border;
                    coutn++;
                }
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width is the widest preferred width; height sums each preferred height plus one gap
            // per component, e.g. heights 20 and 30 with a gap of 5 give 60.
            int h = 0;
            int w = 0;
            for (Component c : comps) {
                if (w < c.getPreferredSize().getWidth()) {
                    w = (int) c.getPreferredSize().getWidth();
                }
                h += c.getPreferredSize().getHeight() + vertical_border;
            }
            return new Dimension(w, h);
        }
    }

    /**
     * Returns a List<Component> containing all the enabled child components which implement the Focusable interface
     * as defined in the Focusable interface.
     *
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getFocusComponents()
     *
     * @return list of focusable components or an empty list
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        for (Component c : comps) {
            // Only enabled children that are themselves Focusable contribute; others are skipped,
            // and with none the list is empty.
            if (c instanceof Focusable && c.isEnabled()) {
                CheckedListAdder.addToList(a, (Focusable) c);
            }
        }
        return a;
    }

    /**
     * @param pane
     *
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#setVisibleContainer(ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer)
     */
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        for (Component c : comps) {
            if (c instanceof Focusable) {
                ((Focusable) c).setVisibleContainer(pane);
            }
        }

    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.Killable#kill()
     */
    @Override
    public void kill() {
        // Guards against a second kill, so children are killed at most once through this view.
        if (isKilled()) {
            return;
        }
        super.kill();
        for (Component c : comps) {
            if (c instanceof Killable) {
                ((Killable) c).kill();
            }
        }
    }

    /**
     * Returns the internal list itself, not a copy, so changes to it change what the layout and
     * forwarding methods see.
     */
    public List<Component> getHorizontalComponents() {
        return comps;
    }


    @Override
    public Selectable getSelectDelegationComponent() {
        // This view offers no selection delegate; callers get null.
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {
        for (Component c : comps) {
            if (c instanceof Focusable) {
                ((Focusable) c).requestFocusInWindowNow();
            }
        }

    }

    @Override
    public void removeFocusCycleChangeListener(MutableFocusContainerListener listener) {
        // Clears the single listener whatever argument is passed.
        this.listener = null;
    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        this.listener = listener;

    }

    @Override
    public void focusCycleChanged(MutableFocusContainer container) {
        // Reports the change upward with this view as the container, so the outer listener sees
        // this view rather than the inner child as the source.
        this.listener.focusCycleChanged(this);

    }
}
