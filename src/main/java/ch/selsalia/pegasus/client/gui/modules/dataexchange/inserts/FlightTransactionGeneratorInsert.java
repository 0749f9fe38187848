/*
 * Builds the configuration form for scheduled flight transaction processing and for the statistic
 * mail that can follow it, and runs the matching background tasks. loadData fetches the stored
 * generator settings on the background loader, fills in defaults and wraps them in the settings
 * node. insertElements binds the time fields, the checkbox and the recipient table to children of
 * that node, so it relies on loadData having assigned settings first. Each action button disables
 * the insert, shows the loading animation, notifies the module and starts a background task; the
 * save task's callback hides the animation, reports the end to the module and enables the insert
 * again.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.DayTimeConverter;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.MailTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.DateTimeTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.FlightTransactionGeneratorServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FlightTransactionGeneratorSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FlightTransactionGeneratorSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class FlightTransactionGeneratorInsert extends DefaultDataInsert implements ButtonListener {


	private static final long serialVersionUID = 1L;

	private BorderedInletPanel configPanel;

	private TextLabel infoText;

	TablePanelAddSaveButton processingButton;

	private TablePanelAddSaveButton saveButton;

	TitledItem<DateTimeTextField> processingTime;

	/**
	 * Told when a task starts and, from the save callback, when it ends.
	 */
	final DataExchangeModule module;

	/**
	 * Node view of processingSettings, built at the end of loadData; the form fields edit its
	 * children and saveConfig commits it.
	 */
	protected Node<FlightTransactionGeneratorSettingsComplete> settings;

	/**
	 * Settings loaded from the server, or a new object with a fresh client id when none is stored
	 * yet.
	 */
	protected FlightTransactionGeneratorSettingsComplete processingSettings;

	/**
	 * Its checked state decides in saveConfig whether the statistic mail timer is scheduled or
	 * stopped.
	 */
	TitledItem<CheckBox> autoSentMail;

	TablePanelAddSaveButton processingButtonMail;

	TitledItem<DateTimeTextField> processingTimeMail;

	/**
	 * Recipient table bound to the mailReceipts of eMailDataExchangeSettings; on save its rows
	 * become the recipient list.
	 */
	MailTable usersToInform;


	public FlightTransactionGeneratorInsert(DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {
		configPanel = new BorderedInletPanel(true);
		configPanel.setTitleText(Words.Config);
		configPanel.setHasBackground(true);
		infoText = new TextLabel(Words.ScheduledFlightTransactionProcessingInfoText);
		// The DAYTIME field type edits the processingTime child of settings, which loadData
		// defaults to 03:00 when none is stored.
		processingTime = new TitledItem<DateTimeTextField>(new DateTimeTextField(
				settings.getChildNamed(FlightTransactionGeneratorSettingsComplete_.processingTime),
				TextFieldType.DAYTIME), Words.DailyProcessingTime, TitledItem.TitledItemOrientation.NORTH);
		processingButton = new TablePanelAddSaveButton();
		processingButton.setText(Words.GenerateTransactions);
		processingButton.addButtonListener(this);
		saveButton = new TablePanelAddSaveButton();
		saveButton.setText(Words.Save);
		saveButton.addButtonListener(this);
		autoSentMail = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(FlightTransactionGeneratorSettingsComplete_.autoSentMail)),
				Words.EnableStatisticTransaction, TitledItem.TitledItemOrientation.EAST);
		// The checkbox is registered too, but in buttonPressed it only reapplies the current
		// enabled state.
		autoSentMail.getElement().addButtonListener(this);
		processingTimeMail = new TitledItem<DateTimeTextField>(new DateTimeTextField(
				settings.getChildNamed(FlightTransactionGeneratorSettingsComplete_.processingTimeMail),
				TextFieldType.DAYTIME), Words.MailSentTime, TitledItem.TitledItemOrientation.NORTH);
		// Each added row gets a fresh client id and an empty address, wrapped as a node by the
		// default node creator.
		usersToInform = new MailTable() {
			@Override
			public Node createNewNode() {
				EMailReceiptComplete value = new EMailReceiptComplete();
				value.setClientOId(ADTO.getNextId());
				value.setMailAddress("");
				return INodeCreator.getDefaultImpl().getNode4DTO(value, true, false);
			}
		};
		usersToInform.getModel().setNode(settings.getChildNamed(
				FlightTransactionGeneratorSettingsComplete_.eMailDataExchangeSettings,
				EMailDataExchangeSettingsComplete_.mailReceipts));
		processingButtonMail = new TablePanelAddSaveButton();
		processingButtonMail.setText(Words.SentMail);
		processingButtonMail.addButtonListener(this);

		setLayout(new Layout());
		configPanel.setLayout(new ConfigLayout());
		configPanel.add(infoText);
		configPanel.add(processingTime);
		configPanel.add(saveButton);
		configPanel.add(processingButton);
		configPanel.add(autoSentMail);
		configPanel.add(processingTimeMail);
		configPanel.add(processingButtonMail);
		configPanel.add(usersToInform);

		add(configPanel);

	}

	/**
	 * The animation is created once and added at index 0, which puts it in front of configPanel in
	 * Swing's z-order. Its text is set only on creation, so a call made while an animation is
	 * still present keeps the earlier text; hideAnimation clears the field, so the next call
	 * builds a new animation with the new text.
	 */
	private void ensureAnimation(String text) {
		if (animation == null) {
			animation = new LoadingAnimation();
			animation.stateChanged(text);
			add(animation, 0);
		}
		animation.start();
		animation.fadeIn();
		revalidate();
	}

	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Both calls load shared lookup data before the settings are fetched; their
				// results are not kept here.
				StaticEnumServiceManager.getAllTimeDurations();
				UnitToolkit.loadUnits();
				// A failure while fetching the stored settings is passed on; the null check below
				// supplies a fresh settings object only when none is stored yet.
				processingSettings = ServiceManagerRegistry
						.getService(FlightTransactionGeneratorServiceManager.class).getSettings().getValue();

				if (processingSettings == null) {
					FlightTransactionGeneratorSettingsComplete s = new FlightTransactionGeneratorSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					processingSettings = s;
				}

				// The stored timer settings are always replaced by a new daily schedule at hour 3,
				// minute 0.
				processingSettings.setTimerServiceSettings(createDailyTimerService(3, 0));

				// The processing time shown in the form defaults to 03:00 when none was stored.
				if (processingSettings.getProcessingTime() == null) {
					processingSettings.setProcessingTime(DayTimeConverter.mapTime("03:00"));
				}

				// The mail timer is likewise replaced by a daily 06:00 schedule; unlike
				// processingTime, processingTimeMail gets no default here.
				processingSettings.setTimerServiceSettingsMail(createDailyTimerService(6, 0));
				settings = INodeCreator.getDefaultImpl().getNode4DTO(processingSettings, false, false);

				// The result of this call is not used here.
				ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class)
						.getSettings();
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return FlightTransactionGeneratorInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		ThreadSafeLoader.run(run);
	}

	/**
	 * Builds a timer setting that fires daily at the given hour and minute, with the third
	 * component 0; for example (3, 0) gives DailyTimeComplete(3, 0, 0). The setting and its config
	 * each get a new client id, so every call yields new objects.
	 */
	final TimerServiceSettingsComplete createDailyTimerService(int hourOfDay, int minuteOfHour) {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(
				new DailyTimeComplete(Integer.valueOf(hourOfDay), Integer.valueOf(minuteOfHour), Integer.valueOf(0)));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	/**
	 * The field is cleared so the layout stops positioning the animation and ensureAnimation
	 * builds a new one next time.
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
		if (isInserted) {
			infoText.setEnabled(isEnabled);
			processingButton.setEnabled(isEnabled);
			processingTime.setEnabled(isEnabled);
			saveButton.setEnabled(isEnabled);
			autoSentMail.setEnabled(isEnabled);
			processingButtonMail.setEnabled(isEnabled);
			processingTimeMail.setEnabled(isEnabled);
			usersToInform.setEnabled(isEnabled);
		}
	}

	@Override
	public void kill() {
		// The early return keeps a second kill from killing the children again after their fields
		// were nulled.
		if (isKilled()) {
			return;
		}
		super.kill();

		if (isInserted) {
			configPanel.kill();
			processingTime.kill();
			saveButton.kill();
			processingButton.kill();
			infoText.kill();
		}
		infoText = null;
		configPanel = null;
		processingButton = null;
		processingTime = null;
		saveButton = null;
		if (isInserted) {

			autoSentMail.kill();
			processingTimeMail.kill();
			processingButtonMail.kill();
			usersToInform.kill();
		}
		autoSentMail = null;
		processingButtonMail = null;
		processingTimeMail = null;
		usersToInform = null;
	}

	/**
	 * Centers the animation at its preferred size and fills the insert with configPanel, inset by
	 * 10 pixels on each side. For an 800 by 600 parent, configPanel sits at (10, 10) with size 780
	 * by 580. The preferred size is empty, so the size comes from the parent.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			int border = 10;
			if (animation != null) {
				// Centering example: a parent 800 wide and an animation 200 wide give x = (800 -
				// 200) / 2 = 300.
				animation.setLocation(
						(int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
						(int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
				animation.setSize(animation.getPreferredSize());
			}
			if (isInserted) {
				configPanel.setLocation(border, border);
				configPanel.setSize(parent.getWidth() - 2 * border, parent.getHeight() - 2 * border);
			}
		}

	}

	/**
	 * Stacks the info text, the processing time, the mail checkbox, the mail time and the
	 * recipient table from the top below the panel title, and puts the three action buttons in a
	 * row along the bottom edge. The title is laid out first because the info text is placed below
	 * its height.
	 */
	private class ConfigLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			configPanel.layoutTitle(parent);
			int border = 10;
			infoText.setLocation(border, border + configPanel.getTitleHeight());
			infoText.setSize(parent.getWidth() - 2 * border, (int) infoText.getPreferredSize().getHeight());

			processingTime.setLocation(border, infoText.getY() + infoText.getHeight());
			// Fixed width of 250 pixels; the mail time field below takes the full inner width
			// instead.
			processingTime.setSize(250, (int) processingTime.getPreferredSize().getHeight());

			// Bottom-aligned: the button's bottom edge sits 10 pixels above the panel's bottom
			// edge.
			saveButton.setLocation(border, (int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
			saveButton.setSize(saveButton.getPreferredSize());
			// Placed right of the save button with a 10 pixel gap, using the save button's size
			// just set.
			processingButton.setLocation(border + saveButton.getWidth() + border,
					(int) (parent.getHeight() - (border + processingButton.getPreferredSize().getHeight())));
			processingButton.setSize(processingButton.getPreferredSize());

			// The top is three field heights below the processing time's top, which leaves a gap
			// of two field heights.
			autoSentMail.setLocation(border, processingTime.getY() + 3 * processingTime.getHeight());
			autoSentMail.setSize(autoSentMail.getPreferredSize());
			processingTimeMail.setLocation(border, autoSentMail.getY() + autoSentMail.getHeight());
			processingTimeMail.setSize(parent.getWidth() - 2 * border,
					(int) processingTimeMail.getPreferredSize().getHeight());
			usersToInform.setLocation(border, processingTimeMail.getY() + processingTimeMail.getHeight() + border);
			// The width subtracts the 10 pixel left offset twice, giving equal margins; the height
			// is fixed at 150.
			usersToInform.setSize(parent.getWidth() - 2 * usersToInform.getX(), 150);

			// With a save button 100 wide, x = 10 + 100 + 180 + 10 = 300. The y uses the save
			// button's preferred height, so the two share a bottom edge only when their heights
			// match.
			processingButtonMail.setLocation(border + saveButton.getWidth() + 180 + border,
					(int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
			processingButtonMail.setSize(processingButtonMail.getPreferredSize());

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == processingButton || source == saveButton || source == processingButtonMail) {
			// The insert stays disabled until setEnabled(true) is called again, which the save
			// callback and the failed validation do.
			setEnabled(false);
			if (source == processingButton) {
				ensureAnimation(Words.SendFlightTransactionGeneratorData);
				processFiles();
			} else if (source == processingButtonMail) {

				ensureAnimation(Words.SendMailTransactionStatistic);
				processFilesMail();
			} else if (source == saveButton) {
				List<ScreenValidationObject> a = validateFlightTransationGeneratorConfig();
				// On validation errors the dialog is shown and the insert enabled again without an
				// animation or a module start.
				if (!a.isEmpty()) {
					InnerPopupFactory.showErrorDialog(a, Words.UnableToSave, this);
					setEnabled(true);
					return;
				}
				ensureAnimation(Words.SaveData);
				saveConfig();
			}
			// Called once for each started task, after the task was handed to the loader.
			module.started();
		} else {
			setEnabled(isEnabled());
		}

	}

	/**
	 * Commits the system settings node found through NodeToolkit.getAffixClass and returns the
	 * list with no entries added, so the save check in buttonPressed passes.
	 */
	private List<ScreenValidationObject> validateFlightTransationGeneratorConfig() {
		List<ScreenValidationObject> a = new ArrayList<>();
		Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
		settings.commitThis(SystemSettingsComplete.class);
		return a;
	}

	private void saveConfig() {
		// Read before the task starts, so the task works on these copies rather than on the
		// widgets.
		final boolean autoSentMailChecked = autoSentMail.getElement().isChecked();
		final List<Node<?>> rowsToSave = new ArrayList<>();
		for (Table2RowPanel row : usersToInform.getRows()) {
			rowsToSave.add(row.getModel().getNode());
		}
		ThreadSafeExecutable run = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				// Commits the edits from the form into the node before its value is read and
				// changed.
				settings.commit(FlightTransactionGeneratorSettingsComplete.class);
				FlightTransactionGeneratorSettingsComplete arisc = settings
						.getValue();
				// kill nulls this field, so the checks cover a kill that ran before the task got
				// here; the time then stays as committed from the node.
				if (processingTime != null && processingTime.getElement() != null
						&& processingTime.getElement().getText() != null) {
					arisc.setProcessingTime(DayTimeConverter.mapTime(processingTime.getElement().getText()));
				}
				if (processingTimeMail != null && processingTimeMail.getElement() != null
						&& processingTimeMail.getElement().getText() != null) {
					arisc.setProcessingTimeMail(DayTimeConverter.mapTime(processingTimeMail.getElement().getText()));
				}
				// Both timers are rebuilt at fixed times, 03:00 and 06:00, independent of the
				// times entered in the form.
				arisc.setTimerServiceSettings(createDailyTimerService(3, 0));
				arisc.setTimerServiceSettingsMail(createDailyTimerService(6, 0));
				// Registers the generator timer with the 03:00 settings just built before the
				// settings are stored.
				ServiceManagerRegistry
						.getService(TimerServiceServiceManager.class)
						.manageAllTimerServiceWithInterval(
								ServiceTypesForTimerService.FLIGHT_TRANSACTION_GENERATOR,
								true,
								arisc.getTimerServiceSettings(),
								-1);
				// First update; the returned value replaces arisc.
				arisc = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class)
						.updateSettings(arisc).getValue();
				// The node is committed again and its value read; that value, not the one returned
				// by updateSettings, is edited and sent in the second update.
				settings.commit(FlightTransactionGeneratorSettingsComplete.class);
				FlightTransactionGeneratorSettingsComplete sfftsc = settings
						.getValue();
				// The checkbox state and the nodes of the table rows were read before the task
				// started, so the save does not depend on the insert being still alive.
				sfftsc.setAutoSentMail(autoSentMailChecked);
				if (processingTimeMail != null && processingTimeMail.getElement() != null
						&& processingTimeMail.getElement().getText() != null) {
					sfftsc.setProcessingTimeMail(DayTimeConverter.mapTime(processingTimeMail.getElement().getText()));
				}

				// save the notifications for the mails.
				if (sfftsc.getEMailDataExchangeSettings() == null) {
					sfftsc.setEMailDataExchangeSettings(new EMailDataExchangeSettingsComplete());
				}
				sfftsc.getEMailDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.EMAIL);
				// The stored recipients are replaced by a new list built from the table rows.
				sfftsc.getEMailDataExchangeSettings().setMailReceipts(new ArrayList<>());
				for (Node<?> utif : rowsToSave) {
					EMailReceiptComplete l = (EMailReceiptComplete) utif.getValue();

					// Rows whose value is already in the list by equals are skipped, so a value
					// that appears twice is stored once.
					if (!sfftsc.getEMailDataExchangeSettings().getMailReceipts().contains(l)) {
						sfftsc.getEMailDataExchangeSettings().getMailReceipts().add(l);
					}

				}

				// only add this timer service if autoSentMail is enabled
				if (sfftsc != null && Boolean.TRUE.equals(sfftsc.getAutoSentMail())) {

					ServiceManagerRegistry
							.getService(
									TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
											ServiceTypesForTimerService.STATISTIC_FOR_FLIGHT_TRANSACTION,
											true,
											sfftsc.getTimerServiceSettingsMail(),
											-1);

				} else {
					// With the checkbox unchecked, or the value null, any running statistic timer
					// is stopped instead.
					ServiceManagerRegistry
							.getService(TimerServiceServiceManager.class)
									.stopTimerService(ServiceTypesForTimerService.STATISTIC_FOR_FLIGHT_TRANSACTION);
				}

				// Second update, which stores the mail settings and the checkbox state.
				sfftsc = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class)
								.updateSettings(sfftsc).getValue();
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// A separate callback object is used, so completion goes to these handlers rather
				// than to the insert's own RemoteLoader methods.
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						// On success the insert is restored the same way as on error, without a
						// dialog.
						hideAnimation();
						module.ended();
						setEnabled(true);
					}

					@Override
					public void errorOccurred(ClientException exception) {
						// On error the animation is hidden, the module is told the task ended,
						// and the insert is enabled again.
						hideAnimation();
						module.ended();
						setEnabled(true);
						InnerPopupFactory.showErrorDialog(exception, FlightTransactionGeneratorInsert.this);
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

	/**
	 * The generation task is built by FlightTransactionGeneratorInsertClosure4, with this insert
	 * passed for both constructor arguments.
	 */
	private void processFiles() {
		ThreadSafeExecutable run = new FlightTransactionGeneratorInsertClosure4(this, this);
		ThreadSafeLoader.run(run);
	}

	private void processFilesMail() {
		// The statistic mail task is built by FlightTransactionGeneratorInsertClosure5, with this
		// insert passed for both constructor arguments.
		ThreadSafeExecutable run = new FlightTransactionGeneratorInsertClosure5(this, this);
		ThreadSafeLoader.run(run);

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
		// Title under which the module lists this insert.
		return Words.ScheduledFlightTransactionProcessing;
	}

}
