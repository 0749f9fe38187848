/*
 * Orders table rows of trade-good products by ascending sequence number, read from each row's node
 * value; every row must hold a TradeGoodProductComplete with a non-null sequence number.
 */
package ch.selsalia.pegasus.client.gui.modules.tradegoods.details.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodProductComplete;

import java.util.Comparator;

public class ProductComparator implements Comparator<Table2RowPanel> {

    @Override
    public int compare(Table2RowPanel o1, Table2RowPanel o2) {
        TradeGoodProductComplete p1 = (TradeGoodProductComplete) o1.getModel().getNode().getValue();
        TradeGoodProductComplete p2 = (TradeGoodProductComplete) o2.getModel().getNode().getValue();
        return p1.getSequenceNumber().compareTo(p2.getSequenceNumber());
    }

}
