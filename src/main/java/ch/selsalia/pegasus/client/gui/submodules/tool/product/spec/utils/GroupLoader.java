/*
 * Queues price views for recalculation and runs them in order on a background loader. updateMe
 * reacts to a first-group member or to the first total by queueing that view, every subtotal and
 * the first total. The queue's comparator ranks views by getType, so group members run before
 * subtotals and subtotals run before the total. runMe starts at most one loader at a time, guarded
 * by isRunning, and that loader drains the queue.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils;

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
import java.util.concurrent.PriorityBlockingQueue;

public class GroupLoader implements RemoteLoader, LoadingGroup {

	protected ArrayList<ReloadablePriceView> firstGroup;

	private ArrayList<ReloadablePriceView> supTotals;

	protected ReloadablePriceView firstTotal;

	protected PriorityBlockingQueue<ReloadablePriceView> loadingQueue;

	/**
	 * The type codes double as queue priorities: lower values are polled first, and getType
	 * returns -1 for unregistered views, which would rank ahead of all three.
	 */
	protected static final int TYPE_GROUP_ONE = 3;

	protected static final int TYPE_SUBTOTAL = 4;

	protected static final int TYPE_TOTAL_ONE = 5;

	/**
	 * Set before the loader is started and cleared when it finishes draining, so runMe never
	 * starts a second loader while one is active.
	 */
	private volatile boolean isRunning = false;

	private Component c;

	public GroupLoader(Component c) {
		this.c = c;
		firstGroup = new ArrayList<ReloadablePriceView>();
		supTotals = new ArrayList<ReloadablePriceView>();
		loadingQueue = new PriorityBlockingQueue<ReloadablePriceView>(10, new ReloadablePriceComparator());
	}

	public void setFirstTotal(ReloadablePriceView ft) {
		this.firstTotal = ft;
	}

	public void addFirstGroupMember(ReloadablePriceView rpv) {
		this.firstGroup.add(rpv);
	}

	public void remoteFirstGroupMember(ReloadablePriceView rpv) {
		this.firstGroup.remove(rpv);
	}

	public void addSubTotal(ReloadablePriceView rpv) {
		this.supTotals.add(rpv);
	}

	public void removeSubTotal(ReloadablePriceView rpv) {
		this.supTotals.remove(rpv);
	}

	/**
	 * Subtotals and unregistered views are ignored. setFirstTotal must have been called first,
	 * since queueing dereferences firstTotal.
	 */
	@Override
	public void updateMe(ReloadablePriceView rpv) {
		int type = this.getType(rpv);
		switch (type) {
			case TYPE_GROUP_ONE:
				this.startStartONE(true, rpv);
				break;
			case TYPE_TOTAL_ONE:
				this.startStartONE(true, rpv);
				break;
			default:
				break;
		}
	}

	private void startStartONE(boolean withall, ReloadablePriceView rpv) {
		if (withall) {
			this.loadingQueue.add(rpv);
			// Iterates over a copy, so adds or removes on supTotals during the loop can't disturb
			// the iteration.
			ArrayList<ReloadablePriceView> cs = (ArrayList<ReloadablePriceView>) this.supTotals.clone();
			for (ReloadablePriceView r : cs) {
				this.loadingQueue.add(r);
			}
			this.firstTotal.load(false);
			this.loadingQueue.add(this.firstTotal);
		} else {
			this.loadingQueue.add(rpv);
		}
		this.runMe();
	}

	protected int getType(ReloadablePriceView rpv) {
		if (rpv == this.firstTotal) {
			return TYPE_TOTAL_ONE;
		}
		if (this.firstGroup.contains(rpv)) {
			return TYPE_GROUP_ONE;
		}
		if (this.supTotals.contains(rpv)) {
			return TYPE_SUBTOTAL;
		}
		return -1;
	}

	private class ReloadablePriceComparator implements Comparator<ReloadablePriceView> {

		@Override
		public int compare(ReloadablePriceView o1, ReloadablePriceView o2) {
			Integer t1 = GroupLoader.this.getType(o1);
			Integer t2 = GroupLoader.this.getType(o2);
			return t1.compareTo(t2);
		}

	}

	protected synchronized void runMe() {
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
						// A view whose current runnable is no longer alive is dropped without
						// running it and without calling loaded.
						if (runing.isAlive()) {
							runing.run();
							r.loaded();
						}
					}
				} finally {
					// Cleared even if a runnable throws, so later runMe calls can start a loader.
					GroupLoader.this.isRunning = false;
				}
				// A view queued after the drain loop ended but before the flag was cleared would
				// otherwise wait, so the loader is restarted for it.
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
				return 0L;
			}

		};
		this.isRunning = true;
		ThreadSafeLoader.run(run);
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
	}

	/**
	 * Shows any ClientException passed in as an error dialog over the component c.
	 */
	@Override
	public void errorOccurred(ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, this.c);
	}

	public void removeFirstGroupMember(ReloadablePriceView costView) {
		this.firstGroup.remove(costView);
	}

}
