/*
 * Orders inventory table rows by the kind of value their node holds. Check-in rows come first.
 * Charge batches are ordered by position name and then article number, and store position contents
 * by position name and then article name. Rows of any other kind compare as equal.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;

import java.util.Comparator;

public class InventoryComparatorNEW implements Comparator<Table2RowPanel> {

    @Override
    public int compare(final Table2RowPanel o1, final Table2RowPanel o2) {
        // A check-in row sorts before every other row, and two check-in rows count as equal.
        if (o1.getModel().getNode().getValue() instanceof InventoryCheckinComplete) {
            if (o2.getModel().getNode().getValue() instanceof InventoryCheckinComplete) {
                return 0;
            }
            return -1;
        } else if (o2.getModel().getNode().getValue() instanceof InventoryCheckinComplete) {
            return 1;
        } else if (o1.getModel().getNode().getValue() instanceof ArticleChargeBatchComplete) {
            ArticleChargeBatchComplete b1 = (ArticleChargeBatchComplete) o1.getModel().getNode().getValue();
            ArticleChargeBatchComplete b2 = (ArticleChargeBatchComplete) o2.getModel().getNode().getValue();
            // Rows at an equal position are ordered by basic article number; otherwise the
            // position names decide.
            if (b1.getPosition().equals(b2.getPosition())) {
                return b1.getCharge().getBasicArticle().getNumber()
                    .compareTo(b2.getCharge().getBasicArticle().getNumber());
            }

            return b1.getPosition().getName().compareTo(b2.getPosition().getName());

        } else if (o1.getModel().getNode().getValue() instanceof StorePositionContentComplete) {
            StorePositionContentComplete s1 = (StorePositionContentComplete) o1.getModel().getNode().getValue();
            StorePositionContentComplete s2 = (StorePositionContentComplete) o2.getModel().getNode().getValue();
            // Contents of one store position are ordered by article name; contents of different
            // positions are ordered by position name.
            if (s1.getStorePosition().equals(s2.getStorePosition())) {
                return s1.getArticle().getName().compareTo(s2.getArticle().getName());
            }
            return s1.getStorePosition().getName().compareTo(s2.getStorePosition().getName());
        }

        // Values of any other type give 0, so this comparator does not order them.
        return 0;
    }

}
