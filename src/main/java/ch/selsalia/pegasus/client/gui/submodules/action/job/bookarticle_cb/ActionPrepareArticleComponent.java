/*
 * Popup body that lists a job's article charges in a charge-based table and saves them in the
 * background when OK is pressed. The first OK press hides the table, shows a saving animation and
 * hands getJob's task to ThreadSafeLoader with both buttons disabled. The task processes the
 * table's entries, reloads the job from WeeklyPlanServiceManager into the node, and its
 * RemoteLoader then refreshes the row model or reports the error. jobDone is shared by
 * enterPressed and getJob and makes every later OK press only close the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.job.bookarticle_cb;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.tables.ArticleChargePart2ChargeBasedTable;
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

	ArticleChargePart2ChargeBasedTable table;
	
	/**
	 * Becomes true as soon as the save task is created and is never reset, so the save runs at
	 * most once per popup.
	 */
	private boolean jobDone = false;
	
	public ActionPrepareArticleComponent(Node<JobComplete> node, RowModel<JobComplete> model) {
		this.node = node;
		this.model = model;
		
		this.setLayout(new Layout());
		
		// The table is built from the row model's node, while the node field holds the job that is
		// reloaded after saving.
		table = new ArticleChargePart2ChargeBasedTable(model.getNode());
	
		table.fadeIn();
		this.add(table);
	}

	@Override
	public void kill() {
		// Repeated kill calls return here, so the table is killed only once and no null table is
		// touched.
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
				// Disabling cancel and OK until the loader answers stops a second save or a cancel
				// while the save is still running.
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
		// The flag is set before the task runs, so even after an error the OK button acts as
		// Close.
		jobDone = true;
		
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Entries are processed before the job is fetched again, so the reloaded value
				// reflects what was just saved.
				table.processEntries();
				WeeklyPlanServiceManager service = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class);
				JobComplete job = service.getJob(new JobReference(node.getValue().getId())).getValue();
				// Old values are cleared before the fresh job is set, and updateNode then passes
				// the change on to the node's listeners.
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
						// Runs only after loadData has replaced the node value, so the row view
						// shows the reloaded job.
						model.updateView();
						popup.hideCancelButton();
						popup.setOkButtonText(Words.Close);
						popup.hideScheduled(300, Words.Successful);
					}
					
					@Override
					public void errorOccurred(ClientException exception) {
						// The OK button is enabled again with the text Close; because jobDone is
						// already true, pressing it just hides the popup.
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
			// Preferred height is the border, plus the table height and a second border; with a
			// border of 10 and a 200 high table that gives 220. Width is reported as 0.
			int currentY = border;
			if (table != null) {
				currentY += table.getPreferredSize().getHeight() + border;
			}
			return new Dimension(0, currentY);
		}

		@Override
		public void layoutContainer(Container parent) {
			layoutAnimation(parent);
			// The table starts at the top edge and fills the whole parent, without the border
			// counted in the preferred size.
			int currentY = 0;
			if (table != null) {
				table.setLocation(0, currentY);
				table.setSize(parent.getWidth(), parent.getHeight() - currentY);
			}
		}
	}

}
