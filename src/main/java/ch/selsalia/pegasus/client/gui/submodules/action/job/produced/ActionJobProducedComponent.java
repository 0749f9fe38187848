/*
 * Lets the user confirm that a job is produced and then refreshes its table row. enterPressed
 * drives a two-step flow guarded by jobDone. getJob builds a background task whose loadData may
 * call jobProduced, always reloads the job by id and writes it into the shared node. The
 * RemoteLoader callbacks then refresh the row model and turn OK into a Close button. The inner
 * Layout places the single combo box inside a border margin.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.job.produced;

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

/**
 * Popup body for marking a job produced: the first OK sends the request in the background (the
 * job is marked produced only when Yes is chosen), the second OK (after success or error) closes
 * the popup.
 */
public class ActionJobProducedComponent extends LoadablePopupInsert {

	private static final long serialVersionUID = 1L;
	/**
	 * Both come from the row that opened the popup: loadData replaces node's value in place and
	 * remoteObjectLoaded refreshes model's view, so the table shows the reloaded job.
	 */
	Node<JobComplete> node;
	RowModel<JobComplete> model;
	private TitledItem<ComboBox> jobProduced;
	/**
	 * Set by getJob before the task runs, so any later OK closes the popup instead of sending the
	 * request again, including after an error.
	 */
	private boolean jobDone = false;

	public ActionJobProducedComponent(Node<JobComplete> node, RowModel<JobComplete> model) {
		this.node = node;
		this.model = model;
		setLayout(new Layout());
		this.jobProduced = new TitledItem<ComboBox>(ComboBoxFactory.getYesNoComboBox(false), Words.Produced,
				TitledItem.TitledItemOrientation.NORTH);
		// The extra "-" entry is selected initially so neither yes nor no is preselected; getJob
		// reads the chosen value, and only Yes marks the job produced.
		this.jobProduced.getElement().addItem("-");
		this.jobProduced.getElement().setSelectedItem("-");
		this.jobProduced.fadeIn();
		add(this.jobProduced);
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.jobProduced != null) {
			this.jobProduced.kill();
		}
		// Nulled after kill, which is why the layout and isInnerComponent test jobProduced for
		// null.
		this.jobProduced = null;
	}

	@Override
	public void enterPressed(final PopupAction isOK) {
		if (isOK == PopupAction.OK_FOREGROUND) {
			if (this.jobDone) {
				this.popup.hidePopUp();
			} else {
				// The combo is hidden so only the loading animation shows, and both buttons are
				// disabled so the request cannot be cancelled or started twice while it runs.
				this.jobProduced.setVisible(false);
				showAnimation(Words.SaveData);
				ThreadSafeLoader.run(getJob());
				this.popup.enableCancelButton(false);
				this.popup.enableOKButton(false);
			}

		} else {
			// Every action other than OK_FOREGROUND is left to LoadablePopupInsert.
			super.enterPressed(isOK);
		}
	}

	public ThreadSafeExecutable getJob() {
		this.jobDone = true;
		// The selection is read here, on the calling thread, before the task starts; both "-" and
		// No give false.
		final boolean produced = Words.Yes.equals(this.jobProduced.getElement().getSelectedItem());
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// With false only the reload below runs, so the row is still refreshed but nothing
				// is marked.
				if (produced) {
					ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
							.jobProduced(new JobReference(ActionJobProducedComponent.this.node.getValue().getId()));
				}
				JobComplete job = ServiceManagerRegistry
						.getService(WeeklyPlanServiceManager.class)
								.getJob(new JobReference(ActionJobProducedComponent.this.node.getValue().getId()))
								.getValue();
				// Old values are cleared before the reloaded job is set, so the node holds only
				// the fresh copy, and updateNode is called after the new value is in place.
				ActionJobProducedComponent.this.node.removeExistingValues();
				ActionJobProducedComponent.this.node.setValue(job, 0l);
				ActionJobProducedComponent.this.node.updateNode();
				// The returned ViewNode carries no data; the result has already been written into
				// node.
				return new ViewNode("");
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						// On success the row is redrawn, Cancel disappears, OK becomes Close and
						// the popup is scheduled to hide with the success text.
						ActionJobProducedComponent.this.model.updateView();
						ActionJobProducedComponent.this.popup.hideCancelButton();
						ActionJobProducedComponent.this.popup.setOkButtonText(Words.Close);
						ActionJobProducedComponent.this.popup.hideScheduled(300, Words.Successful);
					}

					@Override
					public void errorOccurred(ClientException exception) {
						// On error the animation stops and OK is re-enabled as Close; since
						// jobDone is already true, pressing it only hides the popup.
						InnerPopupFactory.showErrorDialog(exception, ActionJobProducedComponent.this);
						ActionJobProducedComponent.this.hideAnimation();
						ActionJobProducedComponent.this.showMessage("Error occurred");
						ActionJobProducedComponent.this.popup.hideCancelButton();
						ActionJobProducedComponent.this.popup.setOkButtonText(Words.Close);
						ActionJobProducedComponent.this.popup.enableOKButton(true);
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
		return this.jobProduced != null ? this.jobProduced.getElement().isInnerComponent(c) : false;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Height is border + combo height + border, width 0; with border 5 and a 40.0 high
			// combo, 5 + 45.0 is narrowed back to int by the compound assignment, giving 50.
			int currentY = ActionJobProducedComponent.this.border;
			if (ActionJobProducedComponent.this.jobProduced != null) {
				currentY += ActionJobProducedComponent.this.jobProduced.getPreferredSize().getHeight()
						+ ActionJobProducedComponent.this.border;
			}
			return new Dimension(0, currentY);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The animation is laid out first, then the combo sits at (border, border) and spans
			// the parent width minus a border on each side.
			layoutAnimation(parent);
			int currentY = ActionJobProducedComponent.this.border;
			if (ActionJobProducedComponent.this.jobProduced != null) {
				ActionJobProducedComponent.this.jobProduced.setLocation(ActionJobProducedComponent.this.border,
						currentY);
				ActionJobProducedComponent.this.jobProduced.setSize(
						parent.getWidth() - 2 * ActionJobProducedComponent.this.border,
						(int) ActionJobProducedComponent.this.jobProduced.getPreferredSize().getHeight());
			}
		}

	}

}
