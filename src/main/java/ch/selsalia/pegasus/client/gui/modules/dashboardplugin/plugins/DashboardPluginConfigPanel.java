/*
 * Base for per-plugin configuration panels. It holds the right-dependent provider, the bound node
 * and the margins used by subclass layouts. Focus behaves as empty by default, while the visible
 * container is passed on to direct Focusable children.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins;

import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.util.Collections;
import java.util.List;

public abstract class DashboardPluginConfigPanel extends DefaultPanel implements Nodable {

    private static final long serialVersionUID = 1L;

    /**
     * Left and right margin used by subclass layouts.
     */
    protected final int horizontalBorder = 10;

    protected final int verticalBorder = 10;

    /**
     * Gap between stacked rows, such as the checkbox and the table.
     */
    protected final int inner_verticalBorder = 4;

    protected final RDProvider provider;

    /**
     * Last node passed to setNode; subclasses call super.setNode first so this stays current.
     */
    private Node<?> node;

    protected DashboardPluginConfigPanel(RDProvider provider) {
        this.provider = provider;
    }

    @Override
    public void setNode(Node<?> node) {
        this.node = node;
    }

    @Override
    public Node<?> getNode() {
        return node;
    }

    @Override
    public void requestFocusInWindowNow() {
        // Nothing to focus by default; subclasses with inputs expose them through
        // getFocusComponents.
        return;
    }

    @Override
    public List<Component> getFocusComponents() {
        return Collections.emptyList();
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        // Only direct children are visited; a Focusable nested deeper gets the container only if
        // its parent forwards it.
        for (Component component : getComponents()) {
            if (component instanceof Focusable) {
                ((Focusable) component).setVisibleContainer(pane);
            }
        }
    }

}
