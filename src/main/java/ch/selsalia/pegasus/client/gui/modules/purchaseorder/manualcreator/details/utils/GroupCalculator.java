/*
 * Keeps an order's prices consistent by tracking one order-total view in firstTotal and a set of
 * component views in firstGroup. When a component changes, it is queued and then the total is
 * queued, so runMe reloads the total after the component. getType sorts views into the total, a
 * component or unknown.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;

import java.awt.Component;

public class GroupCalculator extends GroupLoader {

    protected static final int TYPE_COMPONENT = 3;
    protected static final int TYPE_ORDERPRICE = 4;

    public GroupCalculator(final Component c) {
        super(c);
    }

    @Override
    public void addSubTotal(final ReloadablePriceView rpv) {
        // Replaces the total instead of collecting subtotals, so only the latest view passed here
        // is tracked.
        this.setOrderPrice(rpv);
    }

    public void setOrderPrice(final ReloadablePriceView ft) {
        this.firstTotal = ft;
    }

    public void addComponent(final ReloadablePriceView rpv) {
        this.firstGroup.add(rpv);
    }

    public void removeComponent(final ReloadablePriceView rpv) {
        this.firstGroup.remove(rpv);
    }

    @Override
    public void updateMe(final ReloadablePriceView rpv) {
        // The total reloads alone, since nothing depends on it here.
        if (rpv == this.firstTotal) {
            this.loadingQueue.add(rpv);
        } else {
            this.loadingQueue.add(rpv);
            // Before any total is set, only the component itself reloads.
            if (this.firstTotal != null) {
                this.loadingQueue.add(this.firstTotal);
            }
        }
        this.runMe();
    }

    @Override
    protected int getType(final ReloadablePriceView rpv) {
        // The total is checked first, so a view that is both the total and in the group is typed
        // as the order price.
        if (rpv == this.firstTotal) {
            return GroupCalculator.TYPE_ORDERPRICE;
        } else if (this.firstGroup.contains(rpv)) {
            return GroupCalculator.TYPE_COMPONENT;
        } else {
            return -1;
        }
    }

}
