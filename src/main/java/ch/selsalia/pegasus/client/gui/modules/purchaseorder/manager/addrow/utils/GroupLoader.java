/*
 * Recalculates price views on a background run, one run at a time. Views wait in a priority queue
 * where component views sort before the total view. The total therefore recalculates after the
 * components it depends on. updateMe queues the changed view and always the total, then starts a
 * run unless one is active. A run drains the queue, executes each view's live calculation and
 * notifies the view. Errors are shown as a dialog over the given component.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.utils;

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
import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

public class GroupLoader implements LoadingGroup, RemoteLoader {

	private volatile boolean isRunning = false;
	private PriorityBlockingQueue<ReloadablePriceView> loadingQueue;

	/**
	 * Only the relative order of these values matters. Comparing a component with the total gives
	 * 3 versus 5, which is negative, so the component is polled first.
	 */
	private static final int TYPE_COMPONENT = 3;
	private static final int TYPE_TOTAL = 5;

	private ReloadablePriceView totalView;
	private Component c;

	public GroupLoader(final Component c) {
		this.c = c;
		this.loadingQueue = new PriorityBlockingQueue<ReloadablePriceView>(10, new ReloadablePriceComparator());

	}

	/**
	 * The total is recognised by reference identity in getType, so this must be the same instance
	 * that is later passed to updateMe.
	 */
	public void setTotalView(final ReloadablePriceView view) {
		this.totalView = view;
	}

	public void addComponent(final ReloadablePriceView rpv) {
		this.loadingQueue.add(rpv);
	}

	public void removeComponent(final ReloadablePriceView rpv) {
		this.loadingQueue.remove(rpv);
	}

	@Override
	public void updateMe(final ReloadablePriceView rpv) {
		int t = getType(rpv);
		// Updating the total view queues only the total; updating any other view queues that view
		// plus the total.
		if (t == TYPE_COMPONENT) {
			initStratOne(rpv);
		} else {
			initStratTwo();
		}
		runMe();
	}

	private void initStratOne(final ReloadablePriceView rpv) {
		this.loadingQueue.add(rpv);
		initStratTwo();
	}

	private void initStratTwo() {
		this.loadingQueue.add(this.totalView);
	}

	/**
	 * The method is synchronized and the flag is set before the run starts, so repeated calls
	 * while a run is active only add to the queue.
	 */
	private synchronized void runMe() {
		if (this.isRunning) {
			return;
		}
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				try {
					while (!GroupLoader.this.loadingQueue.isEmpty()) {
						ReloadablePriceView r = GroupLoader.this.loadingQueue.poll();
						CalculationRunnable runing = r.getCurrentRunnable();
						// Views whose runnable is missing or no longer alive are dropped from the
						// queue without a loaded call.
						if (runing != null && runing.isAlive()) {
							runing.run();
							r.loaded();
						}
					}
				} finally {
					// The flag is cleared whether the loop finishes normally or with an exception.
					GroupLoader.this.isRunning = false;
				}
				// Views queued after the loop emptied the queue but before the flag was cleared
				// would otherwise wait for the next updateMe, so a new run is started for them.
				if (!GroupLoader.this.loadingQueue.isEmpty()) {
					GroupLoader.this.runMe();
				}
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return GroupLoader.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		this.isRunning = true;
		ThreadSafeLoader.run(run);
	}

	private int getType(final ReloadablePriceView rpv) {
		if (rpv == this.totalView) {
			return TYPE_TOTAL;
		}
		return TYPE_COMPONENT;
	}

	private class ReloadablePriceComparator implements Comparator<ReloadablePriceView> {

		@Override
		public int compare(final ReloadablePriceView o1, final ReloadablePriceView o2) {
			Integer t1 = getType(o1);
			Integer t2 = getType(o2);
			return t1.compareTo(t2);
		}

	}

	/**
	 * Results are applied to each view inside the run loop, so nothing is done with the loaded
	 * node here.
	 */
	@Override
	public void remoteObjectLoaded(final Node<?> node) {

	}

	@Override
	public void errorOccurred(final ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, this.c);
	}

}
