/*
 * Shows a titled, scrollable text area bound to the given node as a popup insert for a label
 * remark. The locked flag set at construction overrides every later setEnabled call, so a locked
 * insert stays disabled. The inner Layout places the title above the text area.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.label.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class LabelRemarkPopupInsert extends PopUpInsert {
    private static final long serialVersionUID = 1L;

    private ScrollableTextArea field;

    private TextLabel title;

    private boolean locked;

    public LabelRemarkPopupInsert(Node n, boolean locked) {
        // Must be assigned before the setEnabled call below, because the override reads it.
        this.locked = locked;
        this.field = new ScrollableTextArea(n);
        this.title = new TextLabel("Label Remark");
        setLayout(new Layout());
        add(title);
        add(field);
        this.setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A locked insert stays disabled even when true is requested.
        boolean enable = enabled && !this.locked;
        super.setEnabled(enable);
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.field.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel yields null; any other action yields a one-slot array whose only element is left
        // null.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }

        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(200, 300);
        }

        @Override
        public void layoutContainer(Container parent) {
            title.setLocation(0, 0);
            title.setSize(title.getPreferredSize());

            // The field starts 5 pixels below the title and leaves a 10-pixel bottom margin: a
            // 20-pixel title in a 300-pixel parent puts it at y 25 with height 265.
            field.setLocation(0, title.getY() + title.getHeight() + 5);
            field.setSize(parent.getWidth(), parent.getHeight() - (field.getY() + 10));
        }
    }

}
