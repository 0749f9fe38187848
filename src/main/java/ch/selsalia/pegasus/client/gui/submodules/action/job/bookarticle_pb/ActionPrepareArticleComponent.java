/*
 * Popup body that lists a job's article charges in a position-based table and saves them when OK
 * is pressed. The constructor fills the table from the row model's node. On the first OK press the
 * table is hidden, a saving animation is shown and getJob's task runs through ThreadSafeLoader.
 * That task processes the entries, fetches the job again and swaps it into the node. Its
 * RemoteLoader then either refreshes the row model and schedules the popup to close, or shows the
 * error and turns OK into Close. The jobDone flag makes any OK press after that only hide the
 * popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.job.bookarticle_pb;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.tables.ArticleChargePart2PositionBasedTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ActionPrepareArticleComponent extends LoadablePopupInsert {

	private static final long serialVersionUID = 1L;

	Node<JobComplete> node;

	RowModel<JobComplete> model;

	ArticleChargePart2PositionBasedTable table;
	
	/**
	 * Set by getJob and never cleared, so the entries are processed at most once for this popup.
	 */
	private boolean jobDone = false;

	
	public ActionPrepareArticleComponent(Node<JobComplete> node, RowModel<JobComplete> model) {
		this.node = node;
		this.model = model;

		this.setLayout(new Layout());
		
		// The data comes from the row model's node, not from the node field that is reloaded
		// later.
		table = new ArticleChargePart2PositionBasedTable(model.getNode());
		table.fadeIn();
		this.add(table);
	}

	@Override
	public void kill() {
		// Guards against a second kill; afterwards table is null, which isInnerComponent and the
		// layout both check for.
		if (isKilled()) {
			return;
		}
		super.kill();

		if (table != null) {
			table.kill();
		}
		table = null;
	}

	@Override
	public void enterPressed(PopupAction isOK) {
		if (isOK == PopupAction.OK_FOREGROUND) {
			if (jobDone) {
				popup.hidePopUp();
			} else {
				// Cancel and OK stay disabled until the RemoteLoader reports success or failure,
				// so the save cannot be started twice or cancelled while it runs.
				table.setVisible(false);
				showAnimation(Words.SaveData);
				ThreadSafeLoader.run(getJob());
				popup.enableCancelButton(false);
				popup.enableOKButton(false);				
			}
		} else {
			super.enterPressed(isOK);
		}
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	public ThreadSafeExecutable getJob() {
		// Flagged before loading starts, so OK closes the popup whether the task succeeds or
		// fails.
		jobDone = true;
		
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// processEntries runs first, then the job is loaded again by the id of the node's
				// current value.
				table.processEntries();
				WeeklyPlanServiceManager service = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class);
				JobComplete job = service.getJob(new JobReference(node.getValue().getId())).getValue();
				// The node's values are replaced by the fresh job, and updateNode passes the
				// change on.
				node.removeExistingValues();
				node.setValue(job, 0);
				node.updateNode();
				return new ViewNode("");
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {
					
					@Override
					public void remoteObjectLoaded(Node<?> node) {
						// The row view is refreshed only after the node already holds the reloaded
						// job; the popup then hides itself after a delay of 300 with a success
						// message.
						model.updateView();
						popup.hideCancelButton();
						popup.setOkButtonText(Words.Close);
						popup.hideScheduled(300, Words.Successful);
					}
					
					@Override
					public void errorOccurred(ClientException exception) {
						// After the error dialog the animation is removed and OK is enabled as
						// Close; since jobDone is true, pressing it only hides the popup.
						InnerPopupFactory.showErrorDialog(exception, ActionPrepareArticleComponent.this);
						hideAnimation();
						showMessage("Error occurred");
						popup.hideCancelButton();
						popup.setOkButtonText(Words.Close);
						popup.enableOKButton(true);
					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		return run;
	}
	
	@Override
	public boolean isInnerComponent(Component c) {
		return table != null ? table.isInnerComponent(c) : false;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// A border above and below the table; a 150 high table with a border of 5 gives a
			// preferred height of 160.
			int currentY = border;
			if (table != null) {
				currentY += table.getPreferredSize().getHeight() + border;
			}
			return new Dimension(0, currentY);
		}

		@Override
		public void layoutContainer(Container parent) {
			layoutAnimation(parent);
			// The table fills the parent from the top edge, so the borders from the preferred size
			// are not applied here.
			int currentY = 0;
			if (table != null) {
				table.setLocation(0, currentY);
				table.setSize(parent.getWidth(), parent.getHeight() - currentY);
			}
		}
	}

}
