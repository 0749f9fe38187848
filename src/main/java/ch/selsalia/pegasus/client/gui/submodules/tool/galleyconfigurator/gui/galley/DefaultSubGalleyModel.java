/*
 * Models the equipment viewer sub-galley, whose node is a single galley equipment and whose boxes
 * come from the children of its "deliverySpaces" node. setNode loads the view's background, sets
 * the grid's row count from the equipment type's "numLayers" child and titles the view with the
 * position code. Only the inserts node gets a listener, and kill removes it after the base
 * cleanup. The view must be a SubGalley, because setNode casts it.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Point;

import javax.swing.SwingUtilities;

public class DefaultSubGalleyModel extends DefaultGalleyModel {

    private PegasusSubModule pegasus;
    private Node inserts;

    public DefaultSubGalleyModel(PegasusSubModule peg) {
        this.pegasus = peg;
    }

    @Override
    public int getPegasusState() {
        return pegasus.getCurrentState();
    }

    @Override
    public boolean isDefinition() {
        return true;
    }

    @Override
    public void kill() {
        if (isKilled) {
            return;
        }
        super.kill();
        this.pegasus = null;
        if (inserts != null) {
            this.inserts.removeNodeListener(this);
        }
        this.inserts = null;
    }

    @Override
    public GalleyEquipmentSetTypeE getCurrentSetType() {
        return null;
    }

    @Override
    public boolean setNode(Node node) {
        if (node == theNode && node != null) {
            return false;
        }
        theView.getGrid().removeAll();
        if (theNode != null) {
            theNode.removeNodeListener(this);
        }
        if (inserts != null) {
            inserts.removeNodeListener(this);
        }

        this.theNode = node;

        ((SubGalley) theView).loadBackground(theNode);
        // A null node clears the selection and stops here, so inserts stays null until a real node
        // arrives.
        if (theNode == null) {
            theView.setSelectedBox(null, 0);
            theView.setNullSelection(true);
            return true;
        }
        theView.setNullSelection(false);
        theView.setTitleString(Words.EquipmentViewer);

        inserts = theNode.getChildNamed("deliverySpaces");
        Node<?> n = theNode.getChildNamed("equipmentType").getChildNamed("numLayers");
        // A missing layer count or one with no value gives the grid zero rows.
        int number = 0;
        if (n != null && n.getValue() != null) {
            number = (Integer) n.getValue();
        }
        theView.getGrid().setGridYCount(number);
        // For example, position code A1 gives the title "Equipment Viewer - A1".
        String t = "Equipment Viewer";
        if (theNode != null) {
            t = t + " - " + ((GalleyEquipmentComplete) theNode.getValue(GalleyEquipmentComplete.class)).getPositionCode();
        }
        theView.setTitleString(t);
        // Unlike the base model, no listener is added to theNode here, only to inserts, whose
        // existing children are requested as add events.
        inserts.addNodeListener(this);
        inserts.getAllChildAddEventsFor(this);
        return true;
    }

    @SuppressWarnings("unchecked")
    public Node getInsertsNode() {
        return inserts;
    }

    @Override
    public void childRemoved(Node parent, Node child) {
        // Unlike the base, the box is found by the removed child itself and is only faded when one
        // exists.
        GalleyBox box = theView.getBox4Node(child);
        child.removeNodeListener(this);
        theView.getGrid().removeBox(box);
        if (box != null) {
            box.fadeOut(true);
        }
        theView.deactivateEditorIfDeleted(box);
    }

    /**
     * Only children added to the inserts node get a box in the view.
     */
    @Override
    public void childAdded(Node parent, Node child) {
        if (parent == inserts) {
            theView.insertBox(child);
        }
    }

    @Override
    public Point getTranslatedPoint() {
        // Converts the grid's origin into pegasus coordinates.
        return SwingUtilities.convertPoint(theView.getGrid(), 0, 0, pegasus);
    }

	public void childrenAdded(Node source, Node... nodes) {
	}

    public boolean isSwingOnly() {
        return true;
    }

}
