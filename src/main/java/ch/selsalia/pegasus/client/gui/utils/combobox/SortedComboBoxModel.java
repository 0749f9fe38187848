/*
 * Keeps a combo box model ordered as elements are added: addElement scans the list and inserts the
 * new element before the first one that compares greater, or appends it. The order comes from the
 * comparator when one is set. Otherwise Node elements are compared by their number child and
 * everything else by case-insensitive text. Elements given to the constructors keep the order they
 * were given in.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class SortedComboBoxModel extends DefaultComboBoxModel {

    private static final long serialVersionUID = 1L;

    /**
     * Called as compare(existing, new) when set; null selects the built-in ordering.
     */
    private Comparator comparator;

    public SortedComboBoxModel(Object[] objects) {
        super(objects);
    }

    public SortedComboBoxModel(Vector<Object> objects) {
        super(objects);
    }

    public SortedComboBoxModel() {
        super();
    }

    /**
     * Affects only later calls to addElement; elements already in the model are not re-sorted.
     */
    public void setComparator(Comparator comp) {
        this.comparator = comp;
    }

    @Override
    public void addElement(Object o) {
        int max = getSize() - 1;
        int min = 0;

        int insertAt = -1;
        int compare = -2;

        // Linear scan; a new element equal to existing ones goes after them, e.g. adding 3 to [1,
        // 3, 5] inserts at index 2, before 5.
        for (int i = min; i <= max; i++) {
            Object inList = getElementAt(i);
            if (this.comparator == null) {
                if (inList instanceof Node && o instanceof Node) {
                    Node<Integer> n1 = ((Node) inList).getChildNamed(StowingListTemplateComplete_.number);
                    Node<Integer> n2 = ((Node) o).getChildNamed(StowingListTemplateComplete_.number);
                    // Nodes are compared by their integer number value only when both have one;
                    // otherwise by lower-cased toString.
                    if (n1 != null && n2 != null && n1.getValue() != null && n2.getValue() != null) {
                        compare = n1.getValue().compareTo(n2.getValue());
                    } else {
                        compare = inList.toString().toLowerCase().compareTo(o.toString().toLowerCase());
                    }
                } else {
                    if (inList != null) {
                        compare = inList.toString().toLowerCase().compareTo(o.toString().toLowerCase());
                    }
                }
            } else {
                compare = this.comparator.compare(inList, o);
            }
            if (compare > 0) {
                insertAt = i;
                break;
            }
        }

        // An empty model, or no greater element, leaves insertAt at -1, so the element is
        // appended.
        if (insertAt != -1 && insertAt <= getSize() - 1) {
            super.insertElementAt(o, insertAt);
        } else {
            super.addElement(o);
        }
    }

}
