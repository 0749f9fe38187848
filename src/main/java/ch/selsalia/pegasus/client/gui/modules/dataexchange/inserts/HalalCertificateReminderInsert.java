/*
 * Builds a data-exchange screen for halal certificate reminders, with a left panel bound to a
 * settings node (auto-check flag, email recipients, reminder threshold, save button) and a right
 * panel whose button asks the server to run the reminder check now. loadData fetches the settings
 * on a background loader, fills in defaults and wraps them in the node whose children
 * insertElements binds to the widgets, so the settings must be loaded before the elements are
 * inserted. Save and check both commit the node, disable the form, show a loading animation and
 * mark the module as started. Their background callbacks hide the animation, mark the module as
 * ended and re-enable the form. Saving stores the timer service first, then the settings, and then
 * starts or stops the reminder timer according to the auto-check flag.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.DateDurationPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.HalalCertificationStateExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.halal.HalalCertificateReminderSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.halal.HalalCertificateReminderSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;
import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class HalalCertificateReminderInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;
	private BorderedInletPanel configPanel;
	private BorderedInletPanel sendPanel;
	private TitledItem<CheckBox> autoCheck;
	private TitledItem<TextField> recipients;
	private TitledItem<DateDurationPanel> reminderTimeThreshold;
	private HorizontalSeparator sep1;
	TablePanelAddSaveButton checkButton;
	private TablePanelAddSaveButton saveButton;

	final DataExchangeModule module;

	/**
	 * Set on the background loader in loadData and replaced at the end of each successful save;
	 * insertElements reads its children, so it must not be null when elements are inserted.
	 */
	Node<HalalCertificateReminderSettingsComplete> settings;

	public HalalCertificateReminderInsert(DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {
		configPanel = new BorderedInletPanel(true);
		configPanel.setTitleText(Words.Config);
		configPanel.setHasBackground(true);
		autoCheck = new TitledItem<>(new CheckBox(
						this.settings.getChildNamed(HalalCertificateReminderSettingsComplete_.autoCheck)),
				Words.AutoCheckHalalCertificateReminder, TitledItemOrientation.EAST);
		// The insert listens to the checkbox so that toggling it reaches the else branch of
		// buttonPressed, which reapplies setEnabled and so enables or disables the fields that
		// depend on the flag.
		autoCheck.getElement().addButtonListener(this);

		recipients = new TitledItem<>(new TextField(
						this.settings.getChildNamed(HalalCertificateReminderSettingsComplete_.recipients)),
				Words.EmailRecipients, TitledItemOrientation.NORTH);

		reminderTimeThreshold = new TitledItem<>(new DateDurationPanel(
				this.settings.getChildNamed(HalalCertificateReminderSettingsComplete_.reminderTimeThreshold)),
				Words.ReminderTimeThreshold, TitledItemOrientation.NORTH);

		sep1 = new HorizontalSeparator();

		sendPanel = new BorderedInletPanel(true);
		sendPanel.setTitleText(Words.ExchangeHistory);
		sendPanel.setHasBackground(true);

		checkButton = new TablePanelAddSaveButton();
		checkButton.setText(Words.CheckAll);
		checkButton.addButtonListener(this);

		saveButton = new TablePanelAddSaveButton();
		saveButton.setText(Words.Save);
		saveButton.addButtonListener(this);

		// The outer layout places the two panels side by side, and each panel's own layout places
		// its children.
		setLayout(new Layout());
		configPanel.setLayout(new ConfigLayout());
		sendPanel.setLayout(new SendLayout());

		configPanel.add(autoCheck);
		configPanel.add(sep1);
		configPanel.add(recipients);
		configPanel.add(reminderTimeThreshold);
		configPanel.add(saveButton);

		sendPanel.add(checkButton);

		add(configPanel);
		add(sendPanel);
	}

	@Override
	public void loadData() {
		super.loadData();
		
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				HalalCertificateReminderSettingsComplete value = ServiceManagerRegistry.getService(HalalCertificationStateExchangeServiceManager.class).getHalalCertificateReminderSettings().getValue();
				if (value == null) {
					// in case the reminder didn't load. create a new one and set into the settings
					value = new HalalCertificateReminderSettingsComplete();
					// A settings object created here has no id from the server, so it gets a fresh
					// client-side id like every other new DTO in this class.
					value.setClientOId(ADTO.getNextId());
				}
				// Defaults are filled in before the node is built so that the timer service and
				// threshold children exist when the widgets bind to them.
				ensureDefaults(value);
				settings = INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return HalalCertificateReminderInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Fills in a missing timer service or threshold and forces the fixed-time type; it runs both
	 * after loading and before saving, so a value missing either part is completed on both paths.
	 * Setting the type relies on the timer service having a config, which createTimerServiceTime
	 * supplies for new ones.
	 */
	final void ensureDefaults(HalalCertificateReminderSettingsComplete value) {
		if (value.getTimerService() == null) {
			value.setTimerService(createTimerServiceTime());
		}
		if (value.getReminderTimeThreshold() == null) {
			value.setReminderTimeThreshold(createDefaultThreshold());
		}
		// just in case we have a old settings set
		value.getTimerService().getTimerServiceConfig().setType(TimerServiceType.FIX_TIME);
	}

	/**
	 * Builds a new timer service whose daily time config is created with the arguments 1 and 30,
	 * and gives both objects their own client ids.
	 */
	private TimerServiceSettingsComplete createTimerServiceTime() {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		// A new settings object holds no config yet; ensureDefaults sets the type on this one.
		ts.setTimerServiceConfig(new DailyTimeComplete(1, 30));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	private DateDurationComplete createDefaultThreshold() {
		// Default threshold is three months.
		DateDurationComplete threshold = new DateDurationComplete(DateUnitE.MONTH, 3d);
		threshold.setClientOId(ADTO.getNextId());
		return threshold;
	}

	/**
	 * The animation is created lazily, and its text is set only at creation, so a call made while
	 * one is still showing keeps the earlier text. Adding it at index 0 puts it first in the child
	 * order, which Swing paints on top of the panels. Each call restarts and fades it in, then
	 * revalidates so Layout centres it.
	 */
	private void ensureAnimation(String text) {
		if (this.animation == null) {
			animation = new LoadingAnimation();
			animation.stateChanged(text);
			add(animation, 0);
		}
		animation.start();
		animation.fadeIn();
		revalidate();
	}

	/**
	 * Dropping the reference means the next ensureAnimation builds a fresh animation, and Layout
	 * stops positioning it while the field is null.
	 */
	final void hideAnimation() {
		if (animation != null) {
			animation.fadeOut(true);
			animation = null;
		}
		revalidate();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Widgets exist only between insertElements and kill, hence the isInserted guard.
		if (this.isInserted) {
			autoCheck.setEnabled(isEnabled);
			// Dependent controls need both the insert enabled and the box ticked, while the save
			// button follows isEnabled alone, so an unticked state can still be saved. Example:
			// enabled and unticked leaves autoCheck and save enabled, and disables check,
			// separator, recipients and threshold.
			boolean enabled = isEnabled && autoCheck.getElement().isChecked();
			checkButton.setEnabled(enabled);
			sep1.setEnabled(enabled);
			recipients.setEnabled(enabled);
			reminderTimeThreshold.setEnabled(enabled);
			saveButton.setEnabled(isEnabled);
		}
	}

	@Override
	public void kill() {
		// Returning early makes a second kill a no-op.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Children are killed only if they were created, but the references are cleared in either
		// case.
		if (this.isInserted) {
			this.configPanel.kill();
			this.sendPanel.kill();
			this.autoCheck.kill();
			this.recipients.kill();
			this.reminderTimeThreshold.kill();
			this.sep1.kill();
			this.checkButton.kill();
			this.saveButton.kill();
		}
		this.configPanel = null;
		this.sendPanel = null;
		this.autoCheck = null;
		this.recipients = null;
		this.reminderTimeThreshold = null;
		this.sep1 = null;
		this.checkButton = null;
		this.saveButton = null;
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
		return Words.HalalCertificateReminder;
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Committing before anything else lets the background task see the values just edited in
		// the widgets.
		if (source == checkButton || source == saveButton) {
			this.settings.commit();
			// Disabling blocks repeated presses until a callback or the validation failure
			// re-enables the form.
			setEnabled(false);
			if (source == checkButton) {
				ensureAnimation(Words.Exchange);
				processReminderCheck();
			} else {
				List<ScreenValidationObject> validationObjects = validateHalalCertificateReminderConfig();
				// On a validation failure the method returns before showing the animation and
				// before module.started, so each started call stays paired with the ended call
				// made in a callback.
				if (!validationObjects.isEmpty()) {
					InnerPopupFactory.showErrorDialog(validationObjects, Words.UnableToSave, this);
					setEnabled(true);
					return;
				}
				ensureAnimation(Words.SaveData);
				saveConfig();
			}
			module.started();
		} else {
			// Any other source, here the auto-check box, reapplies the current enabled state so
			// the dependent fields follow the box.
			setEnabled(isEnabled());
		}
	}

	private List<ScreenValidationObject> validateHalalCertificateReminderConfig() {
		// at the moment everything is "properly" set with the default insets
		return new ArrayList<>();
	}

	private void saveConfig() {
		final ThreadSafeExecutable run = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {

				HalalCertificateReminderInsert.this.settings.commit(HalalCertificateReminderSettingsComplete.class);
				HalalCertificateReminderSettingsComplete value = HalalCertificateReminderInsert.this.settings.getValue();
	
				// Defaults are applied again after the commit so the timer service is present
				// before it is stored.
				ensureDefaults(value);
				// The timer service is stored first and the returned copy is put back into the
				// value, so updateSettings saves settings that refer to the stored timer.
				TimerServiceSettingsComplete timerService = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).setTimerServiceData(value.getTimerService()).getValue();
				value.setTimerService(timerService);
				value = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(value).getValue();

				// Boolean.TRUE.equals treats a null flag as unticked, which stops the timer.
				if (Boolean.TRUE.equals(value.getAutoCheck())) {
					ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.HALAL_CERTIFICATE_REMINDER,
							Boolean.TRUE, timerService, -1L);
				} else {
					ServiceManagerRegistry.getService(TimerServiceServiceManager.class).stopTimerService(ServiceTypesForTimerService.HALAL_CERTIFICATE_REMINDER);
				}

				// Rebuilding the node from the server's answer keeps later commits based on the
				// saved state.
				HalalCertificateReminderInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);


				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Both paths end the same way (hide the animation, end the module, re-enable); the
				// error path shows the exception dialog first.
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						hideAnimation();
						module.ended();
						setEnabled(true);
					}

					@Override
					public void errorOccurred(ClientException exception) {
						InnerPopupFactory.showErrorDialog(exception, HalalCertificateReminderInsert.this);
						hideAnimation();
						module.ended();
						setEnabled(true);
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

	private void processReminderCheck() {
		// Asks the server to run the reminder check immediately rather than waiting for the timer.
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				ServiceManagerRegistry.getService(HalalCertificationStateExchangeServiceManager.class).checkHalalCertificateReminder();
				// A non-null node is returned as the result, and the success callback shows its
				// message without reading it.
				Node node = new ViewNode("");
				node.setValue(true, 0);
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						hideAnimation();
						module.ended();
						setEnabled(true);
						InnerPopupFactory.showMessageDialog(Words.SuccessfullyProcessed, checkButton);
					}

					@Override
					public void errorOccurred(ClientException exception) {
						InnerPopupFactory.showErrorDialog(exception, Words.UnableToProcess, checkButton);
						hideAnimation();
						module.ended();
						setEnabled(true);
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

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// An empty preferred size leaves the insert's size to its parent; positions are
			// computed from the parent's actual size.
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			final int border = 10;
			if (animation != null) {
				// Centres the animation using its preferred size.
				animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
				animation.setSize(animation.getPreferredSize());
			}
			if (isInserted) {
				configPanel.setLocation(border, border);
				// Two equal columns with 10-pixel gaps, e.g. a 1000x600 parent gives configPanel
				// (10,10) sized 485x580 and sendPanel at (505,10) with the same size.
				configPanel.setSize((parent.getWidth() - (3 * border)) / 2, parent.getHeight() - (2 * border));
				sendPanel.setLocation(configPanel.getX() + configPanel.getWidth() + border, border);
				sendPanel.setSize(configPanel.getWidth(), parent.getHeight() - (2 * border));
			}
		}

	}

	private class SendLayout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			sendPanel.layoutTitle(parent);
			final int border = 10;
			// Bottom-centred, with a gap below the button of one button height plus 20. Example:
			// height 580 and preferred height 30 give y = 580 - (60 + 20) = 500.
			checkButton.setLocation((int) (parent.getWidth() - checkButton.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - (2 * checkButton.getPreferredSize().getHeight() + (2 * border))));
			checkButton.setSize(checkButton.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

	}

	private class ConfigLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			configPanel.layoutTitle(parent);
			final int border = 10;
			// Stacks the fields downward below the panel title, each one 10 pixels under the
			// previous one.
			autoCheck.setLocation(border, border + configPanel.getTitleHeight());
			autoCheck.setSize(autoCheck.getPreferredSize());
			// The separator sits 1 pixel below the checkbox and spans the width minus 1 pixel on
			// each side.
			sep1.setLocation(1, autoCheck.getY() + autoCheck.getHeight() + 1);
			sep1.setSize(parent.getWidth() - 2, (int) sep1.getPreferredSize().getHeight());
			recipients.setLocation(border, sep1.getY() + sep1.getHeight() + border);
			recipients.setSize(parent.getWidth() - (2 * border), (int) recipients.getPreferredSize().getHeight());
			reminderTimeThreshold.setLocation(border, recipients.getY() + recipients.getHeight() + border);
			// The threshold field has a fixed width of 250, unlike recipients, which stretches to
			// the panel width.
			reminderTimeThreshold.setSize(250, (int) reminderTimeThreshold.getPreferredSize().getHeight());
			// Bottom-centred, 10 pixels above the lower edge, e.g. height 580 and preferred height
			// 30 give y = 540.
			saveButton.setLocation((int) (parent.getWidth() - saveButton.getPreferredSize().getWidth()) / 2,
					(int) (parent.getHeight() - ((border + saveButton.getPreferredSize().getHeight()))));
			saveButton.setSize(saveButton.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

	}

}
