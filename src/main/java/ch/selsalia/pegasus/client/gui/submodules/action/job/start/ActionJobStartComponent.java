/*
 * Asks the user to start a job and then refreshes its table row. The first OK in enterPressed
 * hides the combo, shows a saving animation and runs the task from getJob on ThreadSafeLoader.
 * That task sends startJob for the node's job id, reloads the job and writes it into the shared
 * node. The RemoteLoader callbacks then refresh the row model or report the error. Either way, OK
 * becomes Close and the next OK hides the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.job.start;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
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

public class ActionJobStartComponent extends LoadablePopupInsert {

	private static final long serialVersionUID = 1L;
	/**
	 * Taken from the opening row: loadData replaces node's value in place and remoteObjectLoaded
	 * redraws model's view.
	 */
	Node<JobComplete> node;
	RowModel<JobComplete> model;
	private TitledItem<ComboBox> startJob;
	/**
	 * Set by getJob before the task runs, so a second OK closes the popup rather than sending the
	 * start request again.
	 */
	private boolean jobDone = false;

	public ActionJobStartComponent(Node<JobComplete> node, RowModel<JobComplete> model) {
		this.node = node;
		this.model = model;
		setLayout(new Layout());
		this.startJob = new TitledItem<ComboBox>(ComboBoxFactory.getYesNoComboBox(false), Words.Start,
				TitledItem.TitledItemOrientation.NORTH);
		// The "-" entry is selected so neither Yes nor No is preselected; getJob does not read
		// this selection, and the first OK sends the start request whatever is chosen.
		this.startJob.getElement().addItem("-");
		this.startJob.getElement().setSelectedItem("-");
		this.startJob.fadeIn();
		add(this.startJob);
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.startJob != null) {
			this.startJob.kill();
		}
		// Nulled after kill, which is why the layout and isInnerComponent test startJob for null.
		this.startJob = null;
	}

	@Override
	public void enterPressed(final PopupAction isOK) {
		if (isOK == PopupAction.OK_FOREGROUND) {
			if (this.jobDone) {
				this.popup.hidePopUp();
			} else {
				this.startJob.setVisible(false);
				showAnimation(Words.SaveData);
				ThreadSafeLoader.run(getJob());
				// Both buttons stay disabled until a callback re-enables or replaces them, so the
				// request cannot be cancelled or repeated while it runs.
				this.popup.enableCancelButton(false);
				this.popup.enableOKButton(false);
			}

		} else {
			super.enterPressed(isOK);
		}
	}

	public ThreadSafeExecutable getJob() {
		this.jobDone = true;
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// startJob must finish before getJob, so the reload returns the job in its started
				// state.
				ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
						.startJob(new JobReference(ActionJobStartComponent.this.node.getValue().getId()));
				JobComplete job = ServiceManagerRegistry
						.getService(WeeklyPlanServiceManager.class)
								.getJob(new JobReference(ActionJobStartComponent.this.node.getValue().getId()))
								.getValue();
				// Old values are cleared before the reloaded job is set, then updateNode publishes
				// the change.
				ActionJobStartComponent.this.node.removeExistingValues();
				ActionJobStartComponent.this.node.setValue(job, 0l);
				ActionJobStartComponent.this.node.updateNode();
				// The empty ViewNode is only a return value; the data already lives in node.
				return new ViewNode("");
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						ActionJobStartComponent.this.model.updateView();
						ActionJobStartComponent.this.popup.hideCancelButton();
						ActionJobStartComponent.this.popup.setOkButtonText(Words.Close);
						// The popup hides itself after the scheduled delay of 300 with the success
						// text, while Close still lets the user dismiss it sooner.
						ActionJobStartComponent.this.popup.hideScheduled(300, Words.Successful);
					}

					@Override
					public void errorOccurred(ClientException exception) {
						// jobDone stays true after an error, so the re-enabled Close button only
						// hides the popup and never retries.
						InnerPopupFactory.showErrorDialog(exception, ActionJobStartComponent.this);
						ActionJobStartComponent.this.hideAnimation();
						ActionJobStartComponent.this.showMessage("Error occurred");
						ActionJobStartComponent.this.popup.hideCancelButton();
						ActionJobStartComponent.this.popup.setOkButtonText(Words.Close);
						ActionJobStartComponent.this.popup.enableOKButton(true);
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
	public Object[] getValues(final PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return this.startJob != null ? this.startJob.getElement().isInnerComponent(c) : false;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Height is border + combo height + border, width 0; with border 5 and a 40.0 high
			// combo this gives 50 after the compound assignment narrows the double to int.
			int currentY = ActionJobStartComponent.this.border;
			if (ActionJobStartComponent.this.startJob != null) {
				currentY += ActionJobStartComponent.this.startJob.getPreferredSize().getHeight()
						+ ActionJobStartComponent.this.border;
			}
			return new Dimension(0, currentY);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The animation is laid out first; the combo then fills the parent width minus two
			// borders at its preferred height.
			layoutAnimation(parent);
			int currentY = ActionJobStartComponent.this.border;
			if (ActionJobStartComponent.this.startJob != null) {
				ActionJobStartComponent.this.startJob.setLocation(ActionJobStartComponent.this.border, currentY);
				ActionJobStartComponent.this.startJob.setSize(
						parent.getWidth() - 2 * ActionJobStartComponent.this.border,
						(int) ActionJobStartComponent.this.startJob.getPreferredSize().getHeight());
			}
		}

	}

}
