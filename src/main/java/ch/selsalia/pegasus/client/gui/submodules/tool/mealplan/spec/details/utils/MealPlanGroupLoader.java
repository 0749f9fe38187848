/*
 * Group loader for meal plan views that acts on a single view type. When getType returns 4, the
 * view is appended to the inherited loadingQueue and runMe starts processing it. Every other type
 * is ignored.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils;

import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;

import java.awt.Component;

public class MealPlanGroupLoader extends GroupLoader {

    public MealPlanGroupLoader(Component c) {
        super(c);
    }

    @Override
    public void updateMe(ReloadablePriceView rpv) {
        int type = getType(rpv);
        switch (type) {
            case 4:
                startStrat(rpv);
                break;
        }
    }

    private void startStrat(ReloadablePriceView rpv) {
        loadingQueue.add(rpv);
        runMe();
    }
}
