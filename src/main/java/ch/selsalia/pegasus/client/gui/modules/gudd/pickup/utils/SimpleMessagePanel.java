/*
 * Base panel that shows one TextIconItem, built from a skin icon and a text, centred in its area.
 * It offers no focus targets and ignores the visible container.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.pickup.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SimpleMessagePanel extends PickUpStatePanel {

    private TextIconItem item;

    private class Layout extends DefaultLayout {

        /**
         * A zero preferred size leaves the panel's size to its parent; PickUpPanel.layoutContainer
         * sets it explicitly.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }

        /**
         * Centres the item at its preferred size: in a 400 by 300 panel, a 200 by 100 item goes to
         * (100, 100).
         */
        @Override
        public void layoutContainer(Container parent) {
            item.setLocation(
                    (int) ((parent.getWidth() - item.getPreferredSize()
                            .getWidth()) / 2),
                    (int) (parent.getHeight() - item.getPreferredSize()
                            .getHeight()) / 2);
            item.setSize(item.getPreferredSize());
        }
    }

    public SimpleMessagePanel(PickUpPanel panel, DefaultSkins icon,
            String text) {
        super(panel);
        item = new TextIconItem(icon, text);
        setLayout(new Layout());
        this.add(item);
    }

    @Override
    public List<Component> getFocusComponents() {
        return new ArrayList<Component>();
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    public void requestFocusInWindowNow() {
    }

}
