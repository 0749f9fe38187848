/*
 * Orders popup elements: if both user objects are Nodes carrying a non-null number child,
 * ascending by that integer, otherwise ascending by label text ignoring case, unlike the
 * descending text order of PopupInsertElement.compareTo.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;

import java.util.Comparator;

public class PopupInsertsSorter implements Comparator<PopupInsertElement> {

    @Override
    public int compare(PopupInsertElement o1, PopupInsertElement o2) {
        if (o1.getUserObject() instanceof Node && o2.getUserObject() instanceof Node) {
            Node n1 = (Node) o1.getUserObject();
            Node n2 = (Node) o2.getUserObject();

            Node<Integer> num1 = n1.getChildNamed(StowingListTemplateComplete_.number);
            Node<Integer> num2 = n2.getChildNamed(StowingListTemplateComplete_.number);
            // If either node lacks the child or its value, the pair falls through to the text
            // comparison, so mixed numbered and unnumbered entries are ordered by text.
            if (num1 != null && num2 != null && num1.getValue() != null && num2.getValue() != null) {
                Integer value1 = num1.getValue();
                Integer value2 = num2.getValue();
                return value1.compareTo(value2);
            }
        }

        String text1 = o1.getText().toLowerCase();
        String text2 = o2.getText().toLowerCase();

        return text1.compareTo(text2);

    }

}
