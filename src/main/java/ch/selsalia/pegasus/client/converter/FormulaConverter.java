/*
 * Builds a packaging chain text such as "1 A = 6 B = 15.0 C" from the children of currentNode. It
 * does so by sorting the children by sequence number and multiplying their amounts cumulatively.
 * Each product is formatted with the 0-, 1- or 2-decimal converter taken from ConverterRegistry,
 * and the decimal count comes from getMaxNumbers. The argument o is not used. Without a node the
 * result is an empty string.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete_;

import java.util.Comparator;
import java.util.Iterator;

public class FormulaConverter implements Converter<Object, String> {

    @Override
    public String convert(Object o, Node<Object> currentNode, Object... param) {
        Node<?> n = currentNode;
        if (n != null) {
            // Every child's value must be a PackagingQuantityComplete, or the cast inside the
            // comparator fails while sorting.
            n.getChildsAsList().sort(new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Node<PackagingQuantityComplete> l1 = (Node<PackagingQuantityComplete>) o1;
                    Node<PackagingQuantityComplete> l2 = (Node<PackagingQuantityComplete>) o2;
                    return Integer.compare(l1.getValue().getSequenceNumber(), l2.getValue().getSequenceNumber());
                }
            });
            Iterator<Node<?>> it = n.getChilds();
            String retString = "";
            // Starts at 1 so each entry shows the running product of all amounts so far. A child
            // without an amount leaves dd at 0, which makes this and every later entry "0".
            double amount = 1;
            // The value -1 means no decimals have been seen yet. The count only ever grows, so
            // once one level has decimals, every later level is shown with at least that many.
            int currentNumber = -1;
            FormattedDoubleConverter0Decimals conv0 = ConverterRegistry.getConverter(FormattedDoubleConverter0Decimals.class);
            FormattedDoubleConverter1Decimals conv1 = ConverterRegistry.getConverter(FormattedDoubleConverter1Decimals.class);
            FormattedDoubleConverter2Decimals conv2 = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
            while (it.hasNext()) {
                Node<PackagingQuantityComplete> u = (Node<PackagingQuantityComplete>) it.next();
                double dd = 0;
                if (u.getChildNamed(PackagingQuantityComplete_.amount) != null) {
                    Object am = u.getChildNamed(PackagingQuantityComplete_.amount).getValue();
                    if (am instanceof Double) {
                        dd = (Double) am;
                    } else if (am instanceof Integer) {
                        dd = ((Integer) am).doubleValue();
                    }
                }
                // Example: the amounts 1.0, 6.0 and 2.5 give counts 0, 0 and 1, so the products 1,
                // 6 and 15.0 are written as "1", "6" and "15.0".
                currentNumber = getMaxNumbers("" + dd, currentNumber);
                Converter<Number, String> con = null;
                if (currentNumber == -1 || currentNumber == 0) {
                    con = conv0;
                } else if (currentNumber == 1) {
                    con = conv1;
                } else if (currentNumber >= 2) {
                    con = conv2;
                } else {
                    con = conv0;
                }
                amount = amount * dd;

                // The double is autoboxed to a Double, so the Double branch of the chosen
                // converter always handles it.
                String fr = con.convert(amount, null);

                retString += fr + " ";
                if (u != null && u.getChildNamed(PackagingQuantityComplete_.unit) != null) {
                    UnitComplete unit = u.getChildNamed(PackagingQuantityComplete_.unit).getValue();
                    if (unit != null) {
                        retString += unit.getShortName() + " = ";
                    }
                }
            }
            // Removes the " = " that follows the last unit's short name.
            if (retString.length() > 3) {
                retString = retString.substring(0, retString.length() - 3);
            }
            return retString;
        }
        return "";
    }

    // Returns the larger of currentNumber and the number of significant decimal places in value
    private int getMaxNumbers(String value, int currentNumber) {
        int i = value.indexOf(".");
        if (i != -1) {
            // The count is the number of characters after the dot; for "2.5" it is 1.
            int ci = value.length() - i - 1;
            String t = value.substring(i + 1, value.length());
            try {
                int a = Integer.valueOf(t);
                // A fraction that parses as 0, as in "3.0", means no significant decimals, so the
                // count drops to 0. A fraction that will not parse, such as "0E7" from "1.0E7",
                // keeps its full length of 3.
                if (a == 0) {
                    ci = ci - t.length();
                }
            } catch (NumberFormatException e) {
            }
            if (currentNumber < ci) {
                return ci;
            }
        }
        return currentNumber;
    }

    @Override
    public Class<?> getParameterClass() {
        return null;
    }

}
