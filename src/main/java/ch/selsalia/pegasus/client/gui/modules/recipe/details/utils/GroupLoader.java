/*
 * Recalculates a recipe's price views on a background loader, in dependency order. Each view is
 * classed as a component, a total, a weight or a waste. updateMe enqueues the changed component,
 * or every component when none is given, then always enqueues every registered total, weight and
 * waste view. A PriorityBlockingQueue ordered by class makes components run before totals, totals
 * before weights, and weights before waste. Only one drain runs at a time, and views queued while
 * it runs are picked up by the same loop.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details.utils;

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

public class GroupLoader implements LoadingGroup, RemoteLoader {

	/**
	 * Set before the loader starts and cleared by the loader once the queue is empty, so runMe
	 * starts at most one drain at a time.
	 */
	private boolean isRunning = false;

	private PriorityBlockingQueue<ReloadablePriceView> loadingQueue;

	/**
	 * The smaller the number, the earlier the view runs: 3 < 5 < 7 < 11.
	 */
	private final static int TYPE_COMPONENT = 3;
	private final static int TYPE_TOTAL = 5;
	private final static int TYPE_WEIGHT = 7;
	private final static int TYPE_WASTE = 11;

	private ReloadablePriceView totalView;
	private ReloadablePriceView secondTotalView;
	private List<ReloadablePriceView> components;

	private ReloadablePriceView bruttoWeight;

	private ReloadablePriceView nettoWeight;

	private ReloadablePriceView assembleWaste;

	private ReloadablePriceView cookWaste;

	private Component c;

	public GroupLoader(Component c) {
		this.c = c;
		this.loadingQueue = new PriorityBlockingQueue<ReloadablePriceView>(10, new ReloadablePriceComparator());
		this.components = new ArrayList<ReloadablePriceView>();
	}

	public void setTotalView(final ReloadablePriceView view) {
		this.totalView = view;
	}

	public void setSecondTotalView(final ReloadablePriceView view) {
		this.secondTotalView = view;
	}

	public void addComponent(final ReloadablePriceView rpv) {
		this.components.add(rpv);
	}

	public void removeComponent(final ReloadablePriceView rpv) {
		this.components.remove(rpv);
	}

	@Override
	public void updateMe(final ReloadablePriceView rpv) {
		// A change to a total, weight or waste view re-queues only the dependent views, not the
		// components.
		int t = rpv == null ? TYPE_COMPONENT : getType(rpv);
		if (t == TYPE_COMPONENT) {
			initStratOne(rpv);
		} else {
			initStratTwo();
		}
		runMe();
	}

	private void initStratOne(final ReloadablePriceView rpv) {
		if (rpv != null) {
			this.loadingQueue.add(rpv);
		} else {// no single view given, so all components are queued
			for (ReloadablePriceView p : this.components) {
				this.loadingQueue.add(p);
			}
		}
		initStratTwo();
	}

	private void initStratTwo() {
		if (this.totalView != null) {
			this.loadingQueue.add(this.totalView);
		}
		if (this.secondTotalView != null) {
			this.loadingQueue.add(this.secondTotalView);
		}
		if (this.bruttoWeight != null) {
			this.loadingQueue.add(this.bruttoWeight);
		}
		if (this.nettoWeight != null) {
			this.loadingQueue.add(this.nettoWeight);
		}

		if (this.assembleWaste != null) {
			this.loadingQueue.add(this.assembleWaste);
		}
		if (this.cookWaste != null) {
			this.loadingQueue.add(this.cookWaste);
		}

	}

	private synchronized void runMe() {
		if (this.isRunning) {
			return;
		}
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Loops until empty, so views added by updateMe while a drain is running still get
				// processed without a second drain.
				boolean done = false;
				try {
				while (true) {
					ReloadablePriceView r;
					synchronized (GroupLoader.this) {
						r = GroupLoader.this.loadingQueue.poll();
						if (r == null) {
							GroupLoader.this.isRunning = false;
							done = true;
							return null;
						}
					}
					CalculationRunnable runing = r.getCurrentRunnable();
					if (runing != null) {
						// A view runs only if it has a current runnable that is still alive, and
						// only then is it marked as loaded.
						if (runing.isAlive()) {
							runing.run();
							r.loaded();
						}
					}

				}
				} finally {
					if (!done) {
						synchronized (GroupLoader.this) {
							GroupLoader.this.isRunning = false;
						}
					}
				}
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
		// The flag is set before handing the job to the loader.
		this.isRunning = true;
		ThreadSafeLoader.run(run);
	}

	private int getType(final ReloadablePriceView rpv) {
		// Matching is by identity. A null view equals any setter left unset, so null counts as a
		// total while totalView or secondTotalView is unset.
		if (rpv == this.totalView || rpv == this.secondTotalView) {
			return TYPE_TOTAL;
		}
		if (rpv == this.bruttoWeight || rpv == this.nettoWeight) {
			return TYPE_WEIGHT;
		}
		if (rpv == this.assembleWaste || rpv == this.cookWaste) {
			return TYPE_WASTE;
		}
		return TYPE_COMPONENT;
	}

	private class ReloadablePriceComparator implements Comparator<ReloadablePriceView> {

		@Override
		public int compare(final ReloadablePriceView o1, final ReloadablePriceView o2) {
			// Views of the same class compare equal, so their relative order in the queue is not
			// fixed.
			Integer t1 = getType(o1);
			Integer t2 = getType(o2);
			return t1.compareTo(t2);
		}

	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
	}

	@Override
	public void errorOccurred(final ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, this.c);
	}

	public void setNettoWeight(final ReloadablePriceView nettoWeight) {
		this.nettoWeight = nettoWeight;
	}

	public void setBruttoWeight(final ReloadablePriceView bruttoWeight) {
		this.bruttoWeight = bruttoWeight;
	}

	public void setAssembleWaste(final ReloadablePriceView assembleWaste) {
		this.assembleWaste = assembleWaste;
	}

	public void setCookWaste(final ReloadablePriceView cookingWaste) {
		this.cookWaste = cookingWaste;
	}

}
