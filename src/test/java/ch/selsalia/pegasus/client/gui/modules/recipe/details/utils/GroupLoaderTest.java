/*
 * Checks that GroupLoader keeps calculating prices after one calculation has thrown. A helper
 * wraps a plain Runnable in a CalculationRunnable that always reports itself alive and attaches it
 * to a ReloadablePriceView over the loader. The test passes a failing view to updateMe and waits
 * for ThreadSafeLoader to report the operation finished. It then passes a second view and expects
 * that view's calculation to run. Each latch wait is bounded at five seconds.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details.utils;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class GroupLoaderTest {

    private static ReloadablePriceView view(GroupLoader loader, Runnable calculation) {
        ReloadablePriceView v = new ReloadablePriceView(loader, (Converter<?, ?>) null);
        v.setRunnable(new CalculationRunnable() {
            @Override
            public void run() {
                calculation.run();
            }

            @Override
            public boolean isAlive() {
                return true;
            }
        });
        return v;
    }

    /** A row whose price calculation fails does not stop the prices of later changes from being calculated. */
    @Test
    void aFailedCalculationDoesNotStopLaterOnes() throws Exception {
        GroupLoader loader = new GroupLoader(null);
        CountDownLatch failed = new CountDownLatch(1);
        loader.updateMe(view(loader, () -> {
            // Counts down before throwing, so the await below learns that the calculation started
            // even though it then fails.
            failed.countDown();
            throw new IllegalStateException("no price for this row");
        }));
        assertTrue(failed.await(5, TimeUnit.SECONDS));
        // lets the failed run end before the next change comes in
        while (!ThreadSafeLoader.isOperationFinished()) {
            // Polls every 10 ms with no upper limit, so if the operation never finishes the test
            // hangs here rather than failing.
            Thread.sleep(10);
        }

        // A fresh latch for the second view; it reaches zero only if the loader still runs
        // calculations after the failure.
        CountDownLatch calculated = new CountDownLatch(1);
        loader.updateMe(view(loader, calculated::countDown));
        assertTrue(calculated.await(5, TimeUnit.SECONDS), "the next row's price was calculated");
    }
}
