/*
 * Recalculates price views in the background so that every product price is worked out before the
 * total cost. A view is queued through updateMe; when that view is a product, the total is queued
 * as well. A single worker then drains a priority queue ordered by InnerComparator. The worker
 * runs each view's live CalculationRunnable and marks the view loaded. The isRunning flag is
 * shared between the calling thread and the worker, and it keeps a second worker from starting
 * while one is still draining.
 */
package ch.selsalia.pegasus.client.gui.modules.tradegoods.details.utils;

import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.LoadingGroup;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class PriceLoader implements LoadingGroup, RemoteLoader {

    private List<ReloadablePriceView> products = new ArrayList<ReloadablePriceView>();
    /**
     * getType compares against this by identity, so any other view counts as a product; if it is
     * null, addToQueue drops total-cost updates.
     */
    private ReloadablePriceView totalCost;

    private volatile boolean isRunning;

    /**
     * Heap ordered by InnerComparator; the initial capacity of 10 grows as needed.
     */
    private PriorityBlockingQueue<ReloadablePriceView> loadingQueue;

    /**
     * The lower value sorts first, so products (2) are polled before the total (3).
     */
    private static final int TYPE_PRODUCT = 2;
    private static final int TYPE_TOTAL = 3;

    public PriceLoader() {
        super();
        loadingQueue = new PriorityBlockingQueue<ReloadablePriceView>(10, new InnerComparator());
    }

    public void addProduct(ReloadablePriceView p) {
        products.add(p);
    }

    public void setTotalCost(ReloadablePriceView total) {
        this.totalCost = total;
    }

    @Override
    public void updateMe(ReloadablePriceView rpv) {
        // A product change also changes the total, so both are queued; after queuing product A and
        // then the total, the heap still yields A first.
        if (getType(rpv) == TYPE_PRODUCT) {
            addToQueue(rpv);
            addToQueue(totalCost);
        } else if (getType(rpv) == TYPE_TOTAL) {
            addToQueue(totalCost);
        }
        // When a worker is already draining, this returns at once, and that worker also processes
        // the entries just added.
        runMe();
    }

    private synchronized void runMe() {
        if (isRunning) {
            return;
        }
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Loops until the queue is empty, so views queued while it runs are handled in the
                // same pass.
                try {
                    while (!loadingQueue.isEmpty()) {
                        ReloadablePriceView r = loadingQueue.poll();
                        if (r == null) {
                            continue;
                        }
                        CalculationRunnable runing = r.getCurrentRunnable();
                        // Only a runnable that is still alive is run; in both branches the view is
                        // marked loaded so it leaves its loading state.
                        if (runing != null && runing.isAlive()) {
                            runing.run();
                            r.loaded();
                        } else {
                            r.loaded();
                        }
                    }
                } finally {
                    // Cleared whether the loop ends normally or with an exception, which lets the
                    // next updateMe start a new worker.
                    isRunning = false;
                }
                // A view queued after the emptiness check but before the flag was cleared gets a
                // new worker here.
                if (!loadingQueue.isEmpty()) {
                    runMe();
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The invoker is this loader, whose remoteObjectLoaded and errorOccurred are
                // empty, so the null result and any error are dropped.
                return PriceLoader.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        // Set before dispatch so that an updateMe arriving before the worker starts does not start
        // a second one.
        isRunning = true;
        ThreadSafeLoader.run(run);
    }

    private int getType(ReloadablePriceView rpv) {
        if (rpv == totalCost) {
            return TYPE_TOTAL;
        } else {
            return TYPE_PRODUCT;
        }
    }

    private void addToQueue(ReloadablePriceView rpv) {
        // Null views are skipped, so updating a product before setTotalCost queues only that
        // product.
        if (rpv != null) {
            loadingQueue.add(rpv);
        }
    }

    // products are calculated before the total cost
    private class InnerComparator implements Comparator<ReloadablePriceView> {

        @Override
        public int compare(ReloadablePriceView o1, ReloadablePriceView o2) {
            // Equal types compare as 0, so the heap gives no fixed order among products.
            Integer i1 = getType(o1);
            Integer i2 = getType(o2);
            return i1.compareTo(i2);
        }

    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
    }

    @Override
    public void errorOccurred(ClientException exception) {
    }

}
