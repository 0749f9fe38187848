/*
 * Adds up the stock value of a store node across every charge of every position and formats the
 * total with a price converter.
 */
package ch.selsalia.pegasus.client.gui.table.attributedescriptors;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.gui.table.AttributeConvertingDescriptor;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

import java.util.Iterator;

public class StoreValueDescriptor implements AttributeConvertingDescriptor {

    private Converter priceConverter = new PriceConverter1();

    /**
     * attribute[1] must hold two names separated by a comma, the price child and the quantity
     * child, each prefixed with "charge-" when looked up.
     */
    @Override
    public Object convert(final Node node, final String... attribute) {
        Node nn = node;
        String listAttribute = attribute[0];
        String nodeAttriubte = attribute[1];
        // With no comma, splits has a single entry and reading splits[1] throws.
        String[] splits = nodeAttriubte.split(",");
        PriceComplete d = new PriceComplete();
        double price = 0.0;

        if (nn.getChildNamed("positions") != null) {
            Iterator<Node> it = nn.getChildNamed("positions").getChilds();
            while (it.hasNext()) {
                Node n = it.next();
                Iterator<Node> it2 = n.getChildNamed("charges").getChilds();
                while (it2.hasNext()) {
                    Node n2 = it2.next();
                    Node<PriceComplete> p = n2.getChildNamed("charge-" + splits[0]);
                    Node<StoreQuantityComplete> q = n2.getChildNamed("charge-" + splits[1]);
                    // The amount is cut to a long before multiplying, so a price of 2.5 and an
                    // amount of 3.9 add 2.5 * 3 = 7.5.
                    price += p.getValue().getPrice() * q.getValue().getAmount().longValue();
                    // The currency is overwritten on every charge, so the last charge visited
                    // decides it.
                    d.setCurrency(p.getValue().getCurrency());
                }
            }
        }
        // With no positions or charges the price is 0.0 and no currency is set before converting.
        d.setPrice(price);
        return priceConverter.convert(d, node);
    }
}
