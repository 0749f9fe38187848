/*
 * Orders table rows by the number on each row's price factor node value, smallest first, for use
 * when sorting a table of Table2RowPanel rows.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductPriceFactorComplete;

import java.util.Comparator;

public class SalePriceFactorsComparator implements Comparator<Table2RowPanel> {

    @Override
    public int compare(final Table2RowPanel o1, final Table2RowPanel o2) {
        Node<ProductPriceFactorComplete> n1 = o1.getModel().getNode();
        Node<ProductPriceFactorComplete> n2 = o2.getModel().getNode();
        Integer f1 = n1.getValue().getNumber();
        Integer f2 = n2.getValue().getNumber();
        // If either number is null, the pair compares as equal (0); with two numbers, 3 against 5
        // gives a negative result.
        if (f1 != null && f2 != null) {
            return f1.compareTo(f2);
        }
        return 0;
    }

}
