/*
 * Shows a two-state icon whose colour follows a node's value: the inherited paint asks getType,
 * which this class overrides to read the current node. A Boolean true gives Green, while false, a
 * non-Boolean value or no node gives Orange, and the type passed in is ignored.
 */
package ch.selsalia.pegasus.client.gui.utils.icons;

import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.skins.StateSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

public class BooleanSkinableItem1Field extends DefaultStateComponent_NEW implements Nodable {

    private static final long serialVersionUID = 1L;

    private Node<?> currentNode;
    
    public BooleanSkinableItem1Field() {
        super(DefaultSkins.TwoStateIcon);
        setOpaque(false);
    }

    @Override
    public StateSkin.StateType getType(StateSkin.StateType type) {
        boolean selected = false;
        if (currentNode != null && currentNode.getValue() instanceof Boolean) {
            selected = (Boolean) currentNode.getValue();
        }
        if (selected) {
            return StateSkin.StateType.Green;
        }
        return StateSkin.StateType.Orange;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // Drops the inherited skin after the superclass kill; a second kill returns early.
        skin = null;
    }

    @Override
    public void setNode(Node<?> node) {
        // Only stores the node, so the new value shows at the next paint.
        this.currentNode = node;
    }

    @Override
    public Node<?> getNode() {
        return this.currentNode;
    }

}
