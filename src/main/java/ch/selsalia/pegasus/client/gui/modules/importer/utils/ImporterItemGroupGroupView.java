/*
 * Builds a titled panel that stacks sub-group panels vertically under a text label. Each sub-group
 * passed to addItem becomes both a child component and an entry in an ordered list, and the inner
 * layout and the focus list both walk that list. The layout fixes only heights, stretches every
 * child to the parent's width, and places the label first, then the sub-groups in the order they
 * were added.
 */
package ch.selsalia.pegasus.client.gui.modules.importer.utils;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ImporterItemGroupGroupView extends DefaultPanel {

    /**
     * For serialization.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Title shown above the sub-groups; it is added as a child but never appears in the focus
     * list.
     */
    private TextLabel label;
    /**
     * Insertion order here is the top-to-bottom display order and the focus order.
     */
    private List<ImporterItemGroupView> items;

    public ImporterItemGroupGroupView(String name) {
        this.items = new ArrayList<ImporterItemGroupView>();
        this.label = new TextLabel(name);
        setLayout(new Layout());
        add(label);
    }

    /**
     * Revalidating after each add makes the layout run again, so the new sub-group gets a position
     * and size.
     */
    public void addItem(ImporterItemGroupView item) {
        add(item);
        this.items.add(item);
        revalidate();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        for (ImporterItemGroupView i : this.items) {
            CheckedListAdder.addToList(components, i);
        }
        return components;
    }

    /**
     * Left empty, so this group itself ignores the visible container it is given.
     */
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    /**
     * Left empty, so a focus request on the group moves no focus.
     */
    @Override
    public void requestFocusInWindowNow() {
    }

    private class Layout extends DefaultLayout {

        /**
         * Gap in pixels added after every sub-group, including the last one.
         */
        int itemBorder = 5;
        int titleBorder = 3;

        /**
         * Returns width 0 and lets the parent decide the width. With a label 20 high and
         * sub-groups 30 and 40 high, the height is 20 + 3 + 30 + 5 + 40 + 5 = 103. The compound +=
         * on the int drops the fraction of each double height.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = (int) label.getPreferredSize().getHeight();
            h += titleBorder;
            for (ImporterItemGroupView i : items) {
                h += i.getPreferredSize().getHeight();
                h += itemBorder;
            }
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // cy is the running top edge, which grows by the same amounts preferredLayoutSize
            // adds, so the children fill exactly the preferred height.
            int cy = 0;
            label.setLocation(0, cy);
            label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
            // Reading the height back after setSize gives the label's preferred height, truncated
            // to int.
            cy += label.getHeight();
            cy += titleBorder;
            for (ImporterItemGroupView i : items) {
                i.setLocation(0, cy);
                i.setSize(parent.getWidth(), (int) i.getPreferredSize().getHeight());
                cy += i.getPreferredSize().getHeight();
                cy += itemBorder;
            }
        }

    }
}
