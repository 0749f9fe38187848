/*
 * A combo box for choosing flight legs: the selected-legs node is the combo's node, and the
 * selectable-legs node supplies the choices. The text shown is the 1-based position of each
 * selected leg within the selectable list, after the word Words.Leg. The three Validatable methods
 * are empty, so validation does not change its look.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.comparators.LegBoxComparator;
import ch.selsalia.pegasus.client.converter.LegInfoConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Iterator;
import java.util.List;

public class StartEndLegComboBox extends MultiSelectionComboBox implements Validatable {

    private static final long serialVersionUID = 1L;

    private Node<List<ALegComplete>> selectedLegs;

    private Node<List<ALegComplete>> selectableLegs;

    public StartEndLegComboBox(Node<List<ALegComplete>> selectedLegs, Node<List<ALegComplete>> selectableLegs) {
        // No node and no affix name are passed here; the selected-legs node is attached just
        // below, and the list comes from createSelectableList.
        super(null, null, ConverterRegistry.getConverter(LegInfoConverter.class), ConverterRegistry.getConverter(LegInfoConverter.class), LegBoxComparator.class);
        this.selectedLegs = selectedLegs;
        this.selectableLegs = selectableLegs;
        setNode(this.selectedLegs);
    }

    @Override
    public Node<?> createSelectableList() {
        return this.selectableLegs;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String createShownString(@SuppressWarnings("rawtypes") Node aNode) {
        Node<?> legs = this.selectableLegs;
        String t = "";
        if (aNode != null) {
            Iterator<Node> it = aNode.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<ALegComplete> n = it.next();
                int c = 0;
                boolean found = false;
                for (Iterator<Node<?>> it2 = legs.getChilds(); it2.hasNext();) {
                    Node<?> nn = it2.next();
                    if (nn.getValue().equals(n.getValue())) {
                        t += c + 1;
                        found = true;
                    }
                    c += 1;
                }
                if (found) {
                    t += ", ";
                }
            }
            if (!t.isEmpty()) {
                // Drops the trailing ", " that was added after the last found leg.
                t = t.substring(0, t.length() - 2);
                t = Words.Leg + " " + t;
            } else {
                // "-" stands for no matching selection, both for an empty result and for a null
                // node.
                t = "-";
            }
        } else {
            t = "-";
        }
        return t;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.Validatable#setValid()
     */
    @Override
    public void setValid() {
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.Validatable#setInvalid()
     */
    @Override
    public void setInvalid() {
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.Validatable#setWarning()
     */
    @Override
    public void setWarning() {
    }

}
