/*
 * Provides a data-exchange screen for the incident log reminder: a configuration panel of
 * checkboxes and an address field bound to an incident log settings node, plus buttons to save
 * that configuration and to run a reminder check at once. loadData fetches the settings in the
 * background and wraps them in a node, and insertElements then binds each input to a child of that
 * node, so loading must finish before the elements are inserted. Saving commits the node, stores
 * the timer service and settings through the service managers, and starts or stops the reminder
 * timer service according to the master checkbox. One loading animation is shown while a
 * background job runs and is removed by that job's callbacks.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.incidentlog.IncidentLogServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * Insert that listens to its own save and check buttons and to the master checkbox; the inner
 * layouts read its fields directly, so those fields must be set before any layout pass with
 * isInserted true.
 */
public class IncidentLogReminderInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private BorderedInletPanel sendPanel;

	private BorderedInletPanel configPanel;

	private TitledItem<CheckBox> useIncidentLogReminder;

	private TitledItem<CheckBox> remind1Weeks;

	private TitledItem<CheckBox> remind2Days;

	private TitledItem<CheckBox> remind1Day;

	private TitledItem<CheckBox> remindOverdue;

	private TitledItem<TextField> notificationAddress;

	private TablePanelAddSaveButton saveButton;

	private TablePanelAddSaveButton sendButton;

	/**
	 * Told when a save starts and ends, through started() and ended().
	 */
	final DataExchangeModule module;

	/**
	 * Node view of arisc that the input widgets are bound to; it is null until the background
	 * loadData has run.
	 */
	protected Node<IncidentLogSettingsComplete> settings;

	/**
	 * Settings object behind the node; filled by loadData and replaced by the server copy after
	 * each save.
	 */
	protected IncidentLogSettingsComplete arisc;

	public IncidentLogReminderInsert(final DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {
		// Every access to settings below needs loadData to have set it first; with a null node
		// getChildNamed throws a NullPointerException.
		this.configPanel = new BorderedInletPanel(true);
		this.configPanel.setTitleText(Words.Config);
		this.configPanel.setHasBackground(true);
		this.useIncidentLogReminder = new TitledItem<CheckBox>(new CheckBox(
			this.settings.getChildNamed(IncidentLogSettingsComplete_.autoCheckIncidentReminder)),
			Words.UseAutoIncidentLogReminder, TitledItem.TitledItemOrientation.EAST);
		// Only the master checkbox gets this listener, so the else branch of buttonPressed handles
		// its clicks.
		this.useIncidentLogReminder.getElement().addButtonListener(this);
		this.remind1Weeks = new TitledItem<CheckBox>(new CheckBox(
			this.settings.getChildNamed(IncidentLogSettingsComplete_.remind1Week)), Words.Remind1Week,
			TitledItem.TitledItemOrientation.EAST);
		this.remind2Days = new TitledItem<CheckBox>(new CheckBox(
			this.settings.getChildNamed(IncidentLogSettingsComplete_.remind2Days)), Words.Remind2Days,
			TitledItem.TitledItemOrientation.EAST);
		this.remind1Day = new TitledItem<CheckBox>(new CheckBox(
			this.settings.getChildNamed(IncidentLogSettingsComplete_.remind1Day)), Words.Remind1Day,
			TitledItem.TitledItemOrientation.EAST);
		this.remindOverdue = new TitledItem<CheckBox>(new CheckBox(
			this.settings.getChildNamed(IncidentLogSettingsComplete_.remindOverdue)), Words.RemindOverdue,
			TitledItem.TitledItemOrientation.EAST);
		this.notificationAddress = new TitledItem<TextField>(new TextField(
			this.settings.getChildNamed(IncidentLogSettingsComplete_.overdueNotificationAddress)),
			Words.OverdueCcAddress, TitledItem.TitledItemOrientation.EAST);
		this.sendPanel = new BorderedInletPanel(true);
		this.sendPanel.setTitleText(Words.ExchangeHistory);
		this.sendPanel.setHasBackground(true);
		// Both buttons are added to configPanel, not sendPanel, so ConfigLayout places them;
		// sendPanel shows only its title.
		this.saveButton = new TablePanelAddSaveButton();
		this.saveButton.setText(Words.Save);
		this.saveButton.addButtonListener(this);
		this.sendButton = new TablePanelAddSaveButton();
		this.sendButton.setText(Words.CheckAll);
		this.sendButton.addButtonListener(this);
		this.setLayout(new Layout());
		this.sendPanel.setLayout(new SendLayout());
		this.configPanel.setLayout(new ConfigLayout());

		this.configPanel.add(this.useIncidentLogReminder);
		this.configPanel.add(this.remind1Weeks);
		this.configPanel.add(this.remind2Days);
		this.configPanel.add(this.remind1Day);
		this.configPanel.add(this.remindOverdue);
		this.configPanel.add(this.notificationAddress);

		this.configPanel.add(this.saveButton);
		this.configPanel.add(this.sendButton);

		this.add(this.configPanel);
		this.add(this.sendPanel);

	}

	/**
	 * Creates the animation only when none exists, so the text is set only on creation; a second
	 * call before hideAnimation keeps the old text. Adding at index 0 puts it above the other
	 * children in Swing's paint order.
	 */
	private void ensureAnimation(final String text) {
		if (this.animation == null) {
			this.animation = new LoadingAnimation();
			this.animation.stateChanged(text);
			this.add(this.animation, 0);
		}
		this.animation.start();
		this.animation.fadeIn();
		this.revalidate();
	}

	@Override
	public void loadData() {
		super.loadData();
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// A failed fetch is passed on to the invoker, and a null value is replaced by
				// a new settings object just below.
				IncidentLogReminderInsert.this.arisc = ServiceManagerRegistry
					.getService(IncidentLogServiceManager.class).getSettings().getValue();
				if (IncidentLogReminderInsert.this.arisc == null) {
					final IncidentLogSettingsComplete s = new IncidentLogSettingsComplete();
					// A new client id marks the object as not yet stored, so the first save sends
					// it as a new record.
					s.setClientOId(ADTO.getNextId());
					IncidentLogReminderInsert.this.arisc = s;
				}
				IncidentLogReminderInsert.this.arisc
					.setTimerServiceIncidentReminder(createDailyTimerService());
				IncidentLogReminderInsert.this.settings = INodeCreator.getDefaultImpl()
					.getNode4DTO(IncidentLogReminderInsert.this.arisc, false, false);
				ServiceManagerRegistry
					.getService(SystemSettingsServiceManager.class).getSettings();
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The insert itself receives the result, so its own RemoteLoader callbacks run
				// when loading ends.
				return IncidentLogReminderInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Each call builds a new timer settings object and a new DailyTimeComplete from the values 7,
	 * 0 and 0, and gives both fresh client ids from ADTO.getNextId, so no two calls share an id.
	 */
	final TimerServiceSettingsComplete createDailyTimerService() {
		final TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DailyTimeComplete(Integer.valueOf(7), Integer.valueOf(0),
			Integer.valueOf(0)));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	/**
	 * Setting the field to null after fadeOut lets the next ensureAnimation build a new animation
	 * with new text, and stops Layout from positioning the old one.
	 */
	final void hideAnimation() {
		if (this.animation != null) {
			this.animation.fadeOut(true);
			this.animation = null;
		}
		this.revalidate();

	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The widgets exist only after insertElements, so before that only the superclass state
		// changes.
		if (this.isInserted) {
			this.useIncidentLogReminder.setEnabled(isEnabled);
			// The detail inputs and the check button follow the master checkbox as well as the
			// insert's state; save ignores the checkbox so the reminder can still be switched off
			// and saved.
			final boolean b = isEnabled && this.useIncidentLogReminder.getElement().isChecked();
			this.remind1Weeks.setEnabled(b);
			this.remind2Days.setEnabled(b);
			this.remind1Day.setEnabled(b);
			this.remindOverdue.setEnabled(b);
			this.notificationAddress.setEnabled(b);
			this.saveButton.setEnabled(isEnabled);
			this.sendButton.setEnabled(b);
		}
	}

	@Override
	public void kill() {
		// Guard makes a second kill a no-op, so the children are never killed twice.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		if (this.isInserted) {
			this.sendPanel.kill();
			this.configPanel.kill();
			this.saveButton.kill();
			this.sendButton.kill();
			this.useIncidentLogReminder.kill();
			this.remind1Weeks.kill();
			this.remind2Days.kill();
			this.remind1Day.kill();
			this.remindOverdue.kill();
			this.notificationAddress.kill();
		}
		// Fields are cleared even when the widgets were never inserted, releasing the references
		// in both cases.
		this.remind1Weeks = null;
		this.remind2Days = null;
		this.remind1Day = null;
		this.remindOverdue = null;
		this.notificationAddress = null;
		this.sendPanel = null;
		this.configPanel = null;
		this.saveButton = null;
		this.sendButton = null;
		this.useIncidentLogReminder = null;
	}

	@Override
	public Node getNode() {
		return null;
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}

	@Override
	public String getInsertName() {
		return Words.IncidentLogReminder;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {

			final int border = 10;

			// The cast binds before the division, so the result is integer division: a
			// 200-pixel-wide animation in an 800-pixel parent gets x = (800 - 200) / 2 = 300,
			// centring it.
			if (IncidentLogReminderInsert.this.animation != null) {
				IncidentLogReminderInsert.this.animation.setLocation(
					(int) (parent.getWidth() - IncidentLogReminderInsert.this.animation
						.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - IncidentLogReminderInsert.this.animation
						.getPreferredSize().getHeight()) / 2);
				IncidentLogReminderInsert.this.animation.setSize(IncidentLogReminderInsert.this.animation
					.getPreferredSize());
			}
			if (IncidentLogReminderInsert.this.isInserted) {

				// The two panels split the width with one border on each side and one between: for
				// an 800 by 600 parent, configPanel is at (10, 10) with size 385 by 580, and
				// sendPanel at x = 10 + 385 + 10 = 405 with the same size, leaving 10 pixels on
				// the right.
				IncidentLogReminderInsert.this.configPanel.setLocation(border, border);
				IncidentLogReminderInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2,
					parent.getHeight() - 2 * border);

				IncidentLogReminderInsert.this.sendPanel.setLocation(
					IncidentLogReminderInsert.this.configPanel.getX()
					+ IncidentLogReminderInsert.this.configPanel.getWidth() + border, border);
				IncidentLogReminderInsert.this.sendPanel.setSize(
					IncidentLogReminderInsert.this.configPanel.getWidth(), parent.getHeight() - 2 * border);
			}
		}

	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		if (source == this.saveButton) {
			// The whole insert is disabled while saving. It is enabled again, the animation hidden
			// and module.ended() called in the callbacks of saveConfig.
			this.setEnabled(false);
			this.ensureAnimation(Words.SaveData);
			this.saveConfig();
			// started() is called after saveConfig has handed the job to ThreadSafeLoader, while
			// ended() is called from the job's callbacks.
			this.module.started();
		} else if (source == this.sendButton) {
			this.performCheck();
		} else {
			// Only the master checkbox reaches this branch; re-applying the current state enables
			// or disables the detail inputs to match its new value.
			this.setEnabled(this.isEnabled());
		}
	}

	private void performCheck() {
		// Unlike saving, the check leaves the insert enabled, so the buttons stay usable while it
		// runs.
		this.ensureAnimation("Check for reminders");
		final ThreadSafeExecutable run = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				ServiceManagerRegistry
					.getService(IncidentLogServiceManager.class).checkForReminders();
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// A separate RemoteLoader is used so the result goes to these dialogs rather than
				// to the insert's own load callbacks; both paths hide the animation.
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(final Node<?> node) {
						InnerPopupFactory.showMessageDialog("Reminder Check successful",
							IncidentLogReminderInsert.this);
						IncidentLogReminderInsert.this.hideAnimation();

					}

					@Override
					public void errorOccurred(final ClientException exception) {
						InnerPopupFactory.showErrorDialog("Reminder Check failed",
							IncidentLogReminderInsert.this);
						IncidentLogReminderInsert.this.hideAnimation();

					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	private void saveConfig() {
		final ThreadSafeExecutable run = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				// Commit copies the widget values from the node into the settings object before it
				// is read below.
				IncidentLogReminderInsert.this.settings.commit(IncidentLogSettingsComplete.class);
				IncidentLogSettingsComplete arisc = IncidentLogReminderInsert.this.settings
					.getValue();

				// Boolean.TRUE.equals treats a null flag like false, so missing data stops the
				// timer service instead of throwing on unboxing.
				if (Boolean.TRUE.equals(arisc.getAutoCheckIncidentReminder())) {
					arisc
						.setTimerServiceIncidentReminder(createDailyTimerService());
					final TimerServiceSettingsComplete ts = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).setTimerServiceData(
						arisc.getTimerServiceIncidentReminder()).getValue();
					arisc.setTimerServiceIncidentReminder(ts);
					arisc = ServiceManagerRegistry
						.getService(IncidentLogServiceManager.class).updateSettings(arisc)
						.getValue();
					ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
						.manageAllTimerServiceWithInterval(
							ServiceTypesForTimerService.INCIDENT_LOG_REMINDER, true, ts, -1);
					// Putting the server copy back into the node keeps the widgets and later saves
					// on the stored object instead of the client-built one.
					IncidentLogReminderInsert.this.settings.setValue(arisc, 0);
				} else {
					// With the reminder off, the timer service is stopped and the settings are
					// still saved, so the unchecked flag is stored.
					ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
						.stopTimerService(ServiceTypesForTimerService.INCIDENT_LOG_REMINDER);
					arisc = ServiceManagerRegistry
						.getService(IncidentLogServiceManager.class).updateSettings(arisc)
						.getValue();
					IncidentLogReminderInsert.this.settings.setValue(arisc, 0);
				}
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(final Node<?> node) {
						// Both callbacks hide the animation, end the module's save and re-enable
						// the insert, so a failed save does not leave the screen disabled.
						IncidentLogReminderInsert.this.hideAnimation();
						IncidentLogReminderInsert.this.module.ended();
						IncidentLogReminderInsert.this.setEnabled(true);
					}

					@Override
					public void errorOccurred(final ClientException exception) {
						InnerPopupFactory.showErrorDialog(exception, IncidentLogReminderInsert.this);
						IncidentLogReminderInsert.this.hideAnimation();
						IncidentLogReminderInsert.this.module.ended();
						IncidentLogReminderInsert.this.setEnabled(true);
					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	private class SendLayout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// sendPanel has no child components here, so only its title needs placing.
			IncidentLogReminderInsert.this.sendPanel.layoutTitle(parent);

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

	}

	private class ConfigLayout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			IncidentLogReminderInsert.this.configPanel.layoutTitle(parent);

			final int border = 10;

			// Items form one column at the left border under the panel title; after the master
			// checkbox the gap is twice the border, and between the other items it is one border.
			IncidentLogReminderInsert.this.useIncidentLogReminder.setLocation(border, border
				+ IncidentLogReminderInsert.this.configPanel.getTitleHeight());
			IncidentLogReminderInsert.this.useIncidentLogReminder.setSize(
				IncidentLogReminderInsert.this.useIncidentLogReminder.getPreferredSize());

			IncidentLogReminderInsert.this.remind1Weeks.setLocation(
				IncidentLogReminderInsert.this.useIncidentLogReminder.getX(),
				IncidentLogReminderInsert.this.useIncidentLogReminder.getY()
				+ IncidentLogReminderInsert.this.useIncidentLogReminder.getHeight() + border * 2);
			IncidentLogReminderInsert.this.remind1Weeks
				.setSize(IncidentLogReminderInsert.this.remind1Weeks.getPreferredSize());

			IncidentLogReminderInsert.this.remind2Days.setLocation(
				IncidentLogReminderInsert.this.useIncidentLogReminder.getX(),
				IncidentLogReminderInsert.this.remind1Weeks.getY()
				+ IncidentLogReminderInsert.this.remind1Weeks.getHeight() + border);
			IncidentLogReminderInsert.this.remind2Days
				.setSize(IncidentLogReminderInsert.this.remind2Days.getPreferredSize());

			IncidentLogReminderInsert.this.remind1Day.setLocation(
				IncidentLogReminderInsert.this.useIncidentLogReminder.getX(),
				IncidentLogReminderInsert.this.remind2Days.getY()
				+ IncidentLogReminderInsert.this.remind2Days.getHeight() + border);
			IncidentLogReminderInsert.this.remind1Day
				.setSize(IncidentLogReminderInsert.this.remind1Day.getPreferredSize());

			IncidentLogReminderInsert.this.remindOverdue.setLocation(
				IncidentLogReminderInsert.this.useIncidentLogReminder.getX(),
				IncidentLogReminderInsert.this.remind1Day.getY()
				+ IncidentLogReminderInsert.this.remind1Day.getHeight() + border);
			IncidentLogReminderInsert.this.remindOverdue
				.setSize(IncidentLogReminderInsert.this.remindOverdue.getPreferredSize());

			IncidentLogReminderInsert.this.notificationAddress.setLocation(
				IncidentLogReminderInsert.this.useIncidentLogReminder.getX(),
				IncidentLogReminderInsert.this.remindOverdue.getY()
				+ IncidentLogReminderInsert.this.remindOverdue.getHeight() + border);
			// The address field gets a fixed width of 300 and takes its height from
			// remindOverdue's preferred height rather than its own.
			IncidentLogReminderInsert.this.notificationAddress.setSize(300,
				(int) IncidentLogReminderInsert.this.remindOverdue.getPreferredSize().getHeight());

			// The save button is centred and sits one border above the bottom edge: in a
			// 400-pixel-high panel with a 30-pixel button, y = 400 - (10 + 30) = 360.
			IncidentLogReminderInsert.this.saveButton.setLocation(
				(int) (parent.getWidth() - IncidentLogReminderInsert.this.saveButton.getPreferredSize()
					.getWidth()) / 2, (int) (parent.getHeight() - (border + IncidentLogReminderInsert.this.saveButton
					.getPreferredSize().getHeight())));
			IncidentLogReminderInsert.this.saveButton
				.setSize(IncidentLogReminderInsert.this.saveButton.getPreferredSize());

			// The check button sits one border above the save button: with a 30-pixel height, y =
			// 360 - (30 + 10) = 320 in the example above, so saveButton must be placed first.
			IncidentLogReminderInsert.this.sendButton.setLocation(
				(int) (parent.getWidth() - IncidentLogReminderInsert.this.sendButton.getPreferredSize()
					.getWidth()) / 2, (int) (IncidentLogReminderInsert.this.saveButton.getY() - (IncidentLogReminderInsert.this.sendButton
					.getPreferredSize().getHeight() + border)));
			IncidentLogReminderInsert.this.sendButton
				.setSize(IncidentLogReminderInsert.this.sendButton.getPreferredSize());

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

	}

}
