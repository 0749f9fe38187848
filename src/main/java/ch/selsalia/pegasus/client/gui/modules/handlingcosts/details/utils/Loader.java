/*
 * Reloads a price view synchronously on the calling thread: runs its current runnable, marks it
 * loaded, then refreshes its displayed string.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.utils;

import ch.selsalia.pegasus.client.gui.utils.priceanimation.LoadingGroup;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;

public class Loader implements LoadingGroup {

    public Loader() {
    }

    @Override
    public void updateMe( ReloadablePriceView rpv ) {
        // Runs before the string refresh, so the text update happens after the runnable finishes.
        rpv.getCurrentRunnable().run();
        rpv.loaded();
        rpv.updateString();
    }

}
