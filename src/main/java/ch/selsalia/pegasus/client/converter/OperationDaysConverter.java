/*
 * Lists operating days from the current node's Boolean children. A true child shows its 1-based
 * position and a false child shows "x". For example, true, false, true gives "1 | x | 3".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.Iterator;

public class OperationDaysConverter implements Converter<Object, String> {

    @Override
    public String convert(Object o, Node<Object> currentNode, Object... param) {
        Iterator<Node> it = (Iterator<Node>) (Iterator) currentNode.getChilds();
        String retString = "";
        int count = 1;
        while (it.hasNext()) {
            Node<Boolean> n = it.next();
            // A child with a null value fails on unboxing here.
            if (n.getValue()) {
                retString += count + " | ";
            } else {
                retString += "x | ";
            }
            count++;
        }
        // This strips the trailing " | ", which every entry adds.
        if (retString.length() > 0) {
            retString = retString.substring(0, retString.length() - 3);
        }
        return retString;
    }

    @Override
    public Class<?> getParameterClass() {
        return null;
    }

}
