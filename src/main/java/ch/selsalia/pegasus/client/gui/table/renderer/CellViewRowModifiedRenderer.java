/*
 * Draws a centred edit icon in a table cell that is tied to a Boolean node. The renderer registers
 * as a listener on the node, so that a change of value schedules a repaint, and kill removes that
 * registration. getStringValue reduces the node to "true" or "false" for code that needs the cell
 * as text.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewRowModifiedRenderer extends CellRenderer implements NodeListener {
    
    private static final long serialVersionUID = 1L;
    
    private Skin1Field skin;
    
    /**
     * May be null; every use of the node checks for that first.
     */
    private Node<Boolean> modifiedNode;
    
    public CellViewRowModifiedRenderer(Node<Boolean> node) {
        skin = (Skin1Field) DefaultSkins.EditOrderIcon.createDynamicSkin();
        this.modifiedNode = node;
        if (modifiedNode != null) {
            this.modifiedNode.addNodeListener(this);
        }
    }
    
    @Override
    public Dimension getPreferredSize() {
        // The preferred size is exactly one icon, so the cell adds no padding of its own.
        return new Dimension(skin.getImage(Button.ButtonState.UP).getWidth(), skin.getImage(Button.ButtonState.UP).getHeight());
    }
    
    @Override
    public String getStringValue() {
        return getValueString(modifiedNode);
    }
    
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        int w = skin.getImage(Button.ButtonState.UP).getWidth();
        int h = skin.getImage(Button.ButtonState.UP).getHeight();
        
        boolean isSelected = false;
        if (modifiedNode != null && modifiedNode.getValue() != null) {
            isSelected = modifiedNode.getValue().booleanValue();
        }
        
        // Centres the icon; a 20x20 cell with a 16x16 icon draws it at (2, 2).
        if (isSelected) {
            skin.paint(g2, (getWidth() - w) / 2, (getHeight() - h) / 2, Button.ButtonState.UP);
        }
    }
    
    /**
     * Builds a throwaway skin so the column width can be measured before any renderer exists.
     */
    public static int getPreferredWidth() {
        Skin1Field skin = (Skin1Field) DefaultSkins.EditOrderIcon.createDynamicSkin();
        int w = skin.getImage(Button.ButtonState.UP).getWidth();
        return w;
    }
    
    @Override
    public void kill() {
        // The guard makes kill idempotent, so the listener is removed at most once.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (modifiedNode != null) {
            // Detaching the listener stops the node from calling valueChanged on a killed cell.
            modifiedNode.removeNodeListener(this);
        }
    }
    
    /**
     * Changes to the node's structure don't affect the icon, so the child callbacks do nothing.
     */
    public void childAdded(Node<?> source, Node<?> child) {
    }
    
    public void childRemoved(Node<?> source, Node<?> child) {
    }
    
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }
    
    public void valueChanged(Node<?> node) {
        this.repaint(32L);
    }
    
    public static String getValueString(Node<Boolean> n) {
        // Gives "true" only for a non-null node holding TRUE; a null node or a null value both
        // give "false".
        return (n != null && n.getValue() != null && n.getValue().booleanValue() ? "true" : "false");
    }
    
    @Override
    public boolean isSwingOnly() {
        return true;
    }
}
