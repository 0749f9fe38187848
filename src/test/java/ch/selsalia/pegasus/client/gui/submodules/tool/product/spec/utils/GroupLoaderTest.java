/*
 * Checks that GroupLoader keeps recalculating a total price view after a calculation has thrown.
 * The test's CalculationRunnable throws on its first run and counts down a second latch on any
 * later run. The test calls updateMe, waits for the failure and for ThreadSafeLoader to report its
 * operation finished, then calls updateMe again. It expects the recalculation within ten seconds.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class GroupLoaderTest {

    @Test
    void aFailedPriceCalculationDoesNotStopTheNextOne() throws Exception {
        // The loader and the price view are built with null arguments; only the runnable below
        // does any work.
        GroupLoader loader = new GroupLoader(null);
        ReloadablePriceView total = new ReloadablePriceView(loader, (Converter<?, ?>) null);
        // The view is set as the loader's first total before any update is asked for.
        loader.setFirstTotal(total);
        AtomicInteger calls = new AtomicInteger();
        CountDownLatch failed = new CountDownLatch(1);
        CountDownLatch recalculated = new CountDownLatch(1);
        total.setRunnable(new CalculationRunnable() {
            @Override
            public void run() {
                // the first calculation fails, e.g. while a price is still missing
                if (calls.incrementAndGet() == 1) {
                    failed.countDown();
                    throw new IllegalStateException("no price yet");
                }
                recalculated.countDown();
            }

            @Override
            public boolean isAlive() {
                return true;
            }
        });

        loader.updateMe(total);
        assertTrue(failed.await(10, TimeUnit.SECONDS));
        // Polls every 10 ms, with no time limit, until the failed operation has finished, so the
        // second update is not issued while the first is still running.
        while (!ThreadSafeLoader.isOperationFinished()) {
            Thread.sleep(10);
        }
        // the product's price is asked for again, and is worked out this time
        loader.updateMe(total);
        // Passing requires the second updateMe to run the calculation again after the first one
        // threw.
        assertTrue(recalculated.await(10, TimeUnit.SECONDS), "recalculated after a failed calculation");
    }
}
