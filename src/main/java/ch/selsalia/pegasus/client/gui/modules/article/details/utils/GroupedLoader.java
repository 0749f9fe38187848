/*
 * Coordinates reloading of a group of price views: one weighted price view, any number of factor
 * views and one total view. updateMe decides which views to queue for a trigger, and runMe drains
 * a priority queue through ThreadSafeLoader. For every queued view with a live
 * CalculationRunnable, it runs that runnable and then calls loaded on the view. The queue is
 * ordered by getViewType, so the weighted view (6) comes before factors (7), which come before the
 * total (8). The isRunning flag keeps one drain loop at a time; views queued while it runs are
 * taken by that loop until it finds the queue empty.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.LoadingGroup;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class GroupedLoader implements LoadingGroup, RemoteLoader {

    private ReloadablePriceView weightedPrice;

    private List<ReloadablePriceView> factors;

    private ReloadablePriceView totalPrice;

    private PriorityBlockingQueue<ReloadablePriceView> loadingQueue;

    private boolean isRunning = false;

    private Component c;

    public GroupedLoader(Component c) {
        this.c = c;
        this.factors = new ArrayList<>();
        // The initial capacity of 10 is only a starting size, since PriorityBlockingQueue grows as
        // needed.
        this.loadingQueue = new PriorityBlockingQueue<>(10, new ReloadablePriceComparator());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateMe(ReloadablePriceView view) {
        // Case 5 (null view) queues all factors and the total without calling load(false). Case 6
        // reloads only the weighted view, case 7 the changed factor plus the total, and case 8
        // only the total. Unregistered views get -1 and are ignored.
        switch (this.getViewType(view)) {
        case 5: {
            this.loadingQueue.addAll(this.factors);
            // setTotalView must have been called first, because PriorityBlockingQueue rejects null
            // elements.
            this.loadingQueue.add(this.totalPrice);
            this.runMe();
            break;
        }
        case 6: {
            this.weightedPrice.load(false);
            this.loadingQueue.add(this.weightedPrice);
            this.runMe();
            break;
        }
        case 7: {
            view.load(false);
            this.loadingQueue.add(view);
            this.totalPrice.load(false);
            this.loadingQueue.add(this.totalPrice);
            this.runMe();
            break;
        }
        case 8: {
            this.totalPrice.load(false);
            this.loadingQueue.add(this.totalPrice);
            this.runMe();
            break;
        }
        }
    }

    /**
     * Classifies a view; the value also orders the loading queue.
     */
    private int getViewType(ReloadablePriceView view) {
        // Because of this check order, a null view yields 5 only when both the weighted and total
        // views are set; if either is unset, null matches that identity check first.
        if (view == this.weightedPrice) {
            return 6;
        }
        if (view == this.totalPrice) {
            return 8;
        }
        // Factors are matched with equals through List.contains; the weighted and total views are
        // matched by identity.
        if (this.factors.contains(view)) {
            return 7;
        }
        if (view == null) {
            return 5;
        }
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
    }

    public void setWeightedPrice(ReloadablePriceView price) {
        this.weightedPrice = price;
    }

    public void addFactor(ReloadablePriceView f) {
        this.factors.add(f);
    }

    public void removeFactor(ReloadablePriceView f) {
        this.factors.remove(f);
    }

    public void setTotalView(ReloadablePriceView total) {
        this.totalPrice = total;
    }

    private synchronized void runMe() {

        // A loop that is already running also drains new entries, so no second loader is started.
        if (this.isRunning) {
            return;
        }

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                boolean drained = false;
                try {
                    while (true) {
                        synchronized (GroupedLoader.this) {
                            if (GroupedLoader.this.loadingQueue.isEmpty()) {
                                GroupedLoader.this.isRunning = false;
                                drained = true;
                                return null;
                            }
                        }

                        ReloadablePriceView r = GroupedLoader.this.loadingQueue.poll();
                        CalculationRunnable runing = r.getCurrentRunnable();
                        // Views without a runnable, or whose runnable is no longer alive, leave the
                        // queue without loaded being called.
                        if ((runing != null) && runing.isAlive()) {
                            runing.run();
                            r.loaded();
                        }
                    }
                } finally {
                    if (!drained) {
                        synchronized (GroupedLoader.this) {
                            GroupedLoader.this.isRunning = false;
                        }
                    }
                }
            }

            @Override
            public RemoteLoader getInvoker() {
                return GroupedLoader.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        // The flag is set before handing off so that calls arriving during start-up already see a
        // running loop.
        this.isRunning = true;
        ThreadSafeLoader.run(run);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void errorOccurred(ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, this.c);
    }

    /**
     * Orders views by their view type.
     */
    private class ReloadablePriceComparator implements Comparator<ReloadablePriceView> {

        /**
         * {@inheritDoc}
         */
        @Override
        public int compare(ReloadablePriceView o1, ReloadablePriceView o2) {
            // Lower view types poll first. Factors share type 7, so PriorityBlockingQueue gives
            // them no fixed order among themselves.
            Integer t1 = GroupedLoader.this.getViewType(o1);
            Integer t2 = GroupedLoader.this.getViewType(o2);
            return t1.compareTo(t2);
        }

    }
}
