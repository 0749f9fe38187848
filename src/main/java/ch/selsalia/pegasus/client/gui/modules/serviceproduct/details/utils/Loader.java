/*
 * Recalculates price views one after another on a single background worker. updateMe queues a view
 * and calls runMe. runMe starts a worker only when none is running, and it reads and sets the
 * shared isRunning flag under the Loader's lock. The worker runs each view's live calculation, or
 * keeps the old result, then calls loaded() until the queue is empty. Load errors are shown as a
 * dialog over the given component.
 */
package ch.selsalia.pegasus.client.gui.modules.serviceproduct.details.utils;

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
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Loader implements LoadingGroup, RemoteLoader {

	/**
	 * Views registered through addTaxCosts; updateAll queues each of them again.
	 */
	private List<ReloadablePriceView> taxCosts = new ArrayList<ReloadablePriceView>();

	private BlockingQueue<ReloadablePriceView> queue = new LinkedBlockingQueue<ReloadablePriceView>();

	/**
	 * True while a worker is draining the queue; it is read and written only while holding the
	 * Loader's lock.
	 */
	private boolean isRunning;

	private Component c;

	public Loader(final Component c) {
		super();
		this.c = c;
	}

	public void addTaxCosts(final ReloadablePriceView r) {
		this.taxCosts.add(r);
	}

	public void updateAll() {
		for (ReloadablePriceView r : this.taxCosts) {
			updateMe(r);
		}
	}

	private synchronized void runMe() {
		if (this.isRunning) {
			return;
		}
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				boolean cleared = false;
				try {
					while (true) {
						while (!Loader.this.queue.isEmpty()) {
							// Only one worker drains the queue at a time, so poll finds the
							// element that isEmpty just reported.
							ReloadablePriceView r = Loader.this.queue.poll();
							CalculationRunnable runing = r.getCurrentRunnable();
							if (runing != null && runing.isAlive()) {
								// The calculation runs on the worker thread itself, so views are
								// finished strictly in queue order.
								runing.run();
								r.loaded();
							} else { // no running calculation, keep the last result
								r.loaded();
							}
						}
						// Cleared only after the queue is found empty, under the same lock as
						// runMe, so a view added meanwhile is drained by this loop.
						synchronized (Loader.this) {
							if (Loader.this.queue.isEmpty()) {
								Loader.this.isRunning = false;
								cleared = true;
								return null;
							}
						}
					}
				} finally {
					// Covers exits by exception, so the flag does not stay true and stop later
					// updateMe calls from starting a worker.
					if (!cleared) {
						synchronized (Loader.this) {
							Loader.this.isRunning = false;
						}
					}
				}
			}

			@Override
			public RemoteLoader getInvoker() {
				return Loader.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		// Set while holding the lock, so a concurrent updateMe sees the running worker and does
		// not start a second one.
		this.isRunning = true;
		ThreadSafeLoader.run(run);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateMe(final ReloadablePriceView rpv) {
		this.queue.add(rpv);
		runMe();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void remoteObjectLoaded(final Node<?> node) {

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void errorOccurred(final ClientException exception) {
		// Shows the error over the component passed to the constructor.
		InnerPopupFactory.showErrorDialog(exception, this.c);
	}
}
