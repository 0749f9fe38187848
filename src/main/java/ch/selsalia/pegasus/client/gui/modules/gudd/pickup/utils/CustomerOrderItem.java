/*
 * Wraps one order position as a TextIconItem labelled with its quantity and current variant name,
 * so quantity 2 of a variant named "Soup" reads "2x Soup". It keeps the position so callers can
 * read it back.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.pickup.utils;

import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderPositionComplete;

public class CustomerOrderItem extends TextIconItem {

    private final JimdoOrderPositionComplete orderPosition;

    public CustomerOrderItem(JimdoOrderPositionComplete orderPosition, DefaultSkins skin) {
        super(skin, (orderPosition.getQuantity() + "x " + orderPosition.getResolvedProduct().getCurrentVariant().getName()), 36f);
        this.orderPosition = orderPosition;
    }

    public JimdoOrderPositionComplete getOrderPosition() {
        return orderPosition;
    }

}
