/*
 * Builds and drives a data-exchange screen that edits the stored auto-reporting settings and lets
 * the user save them or trigger a send. loadData runs a background task that fetches the settings
 * DTO, creating one when none is stored. That task fills in defaults, wraps the DTO in the
 * settings node and creates the empty history node. insertElements then binds each widget to a
 * child of that node, so it has to run after loadData has finished. Button presses disable the
 * screen, show a loading animation and hand the work to background closures, while setEnabled and
 * three private layouts decide which controls are active and where they sit.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.AutoReportingInterfaceLastUpdateConverter;
import ch.selsalia.pegasus.client.converter.DayTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.FTPDataExchangeSettingsPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.AutoReportingInterfaceExportListTable;
import ch.selsalia.pegasus.client.gui.utils.tables.ClassCbaseMappingEditTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.DateTimeTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.AutoReportingServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.report.autoreporting.AutoReportingExportLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Insert panel that is also the listener for its own buttons, so one buttonPressed handles send,
 * save, reset and the enable checkbox.
 */
public class AutoReportingInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Right-hand panel holding the history table and the send button; it is created in
	 * insertElements and nulled in kill.
	 */
	private BorderedInletPanel sendPanel;
	/**
	 * Left-hand panel holding every settings control plus the save button.
	 */
	private BorderedInletPanel configPanel;

	/**
	 * Its checked state gates most other controls in setEnabled, and pressing it re-runs that
	 * gating through buttonPressed.
	 */
	private TitledItem<CheckBox> useAutoReportingSync;
	private TitledItem<CheckBox> autoSendActive;

	/**
	 * Bound to the sendDataExchangeSettings child, which loadData creates with a password object
	 * when it is missing.
	 */
	private FTPDataExchangeSettingsPanel ftpPanel;

	/**
	 * Empty view node created by loadData and handed to the history table in insertElements.
	 */
	Node<List<AutoReportingExportLight>> autoReportingData;
	/**
	 * Renders the settings node through the last-update converter; it is rebound after a reset so
	 * it shows the new value.
	 */
	TextLabel lastUpdates;
	AutoReportingInterfaceExportListTable history;
	TablePanelAddSaveButton sendButton;
	private TablePanelAddSaveButton saveButton;
	/**
	 * Writes the epoch timestamp into the send settings' last transaction field and commits it at
	 * once.
	 */
	private TextButton resetLastSendDate;

	private TextLabel reportWeekdayText;
	/**
	 * Bound to the reportTime child, which loadData sets to 21:00 when none was stored.
	 */
	TitledItem<DateTimeTextField> reportTime;
	/**
	 * The weekday combo boxes are preselected once from the stored values in insertElements.
	 */
	ComboBox reportWeekday;
	private TextLabel weekdayStartText;
	private TextLabel weekdayEndText;
	ComboBox weekdayStart;
	ComboBox weekdayEnd;
	private TitledItem<CheckBox> scalePaxBase;
	private ClassCbaseMappingEditTable classCbaseMapping;
	private TitledItem<TextField> fakturaNummer;
	private TitledItem<TextField> noClassMatch;
	/**
	 * Kept so buttonPressed can call module.started() after starting a save or send.
	 */
	final DataExchangeModule module;

	public AutoReportingInsert(final DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	/**
	 * Creates every widget, binds it to a child of settings and adds it to its panel. It
	 * dereferences settings directly, so calling it before loadData has set that node throws a
	 * NullPointerException.
	 */
	@Override
	public void insertElements() {
		this.configPanel = new BorderedInletPanel(true);
		this.configPanel.setTitleText(Words.Config);
		this.configPanel.setHasBackground(true);

		this.useAutoReportingSync = new TitledItem<CheckBox>(new CheckBox(this.settings
				.getChildNamed(AutoReportingSettingsComplete_.useAutoReportingInterface)),
				Words.EnableAutoReporting, TitledItem.TitledItemOrientation.EAST);
		this.useAutoReportingSync.getElement().addButtonListener(this);
		this.autoSendActive = new TitledItem<CheckBox>(new CheckBox(this.settings
				.getChildNamed(AutoReportingSettingsComplete_.autoSendData)), Words.AutoSend,
				TitledItem.TitledItemOrientation.EAST);

		this.ftpPanel = new FTPDataExchangeSettingsPanel();
		// Edits made through the FTP panel change a child of the same settings node as the other
		// fields.
		this.ftpPanel.setNode(this.settings.getChildNamed(AutoReportingSettingsComplete_.sendDataExchangeSettings));

		this.reportWeekdayText = new TextLabel(Words.ReportWeekdayTime);
		this.reportWeekday = ComboBoxFactory.getWeeklyDayPopup(false);
		this.reportWeekday.selectItem(this.settings.getChildNamed(AutoReportingSettingsComplete_.reportWeekday)
				.getValue());
		this.reportTime = new TitledItem<DateTimeTextField>(new DateTimeTextField(this.settings
				.getChildNamed(AutoReportingSettingsComplete_.reportTime), TextFieldType.DAYTIME), Words.WeeklyTime,
				TitledItem.TitledItemOrientation.NORTH);
		this.weekdayStartText = new TextLabel(Words.StartWeekday);
		this.weekdayEndText = new TextLabel(Words.EndWeekday);
		this.weekdayStart = ComboBoxFactory.getWeeklyDayPopup(false);
		this.weekdayStart.selectItem(this.settings.getChildNamed(AutoReportingSettingsComplete_.weekdayStart)
				.getValue());
		this.weekdayEnd = ComboBoxFactory.getWeeklyDayPopup(false);
		this.weekdayEnd
				.selectItem(this.settings.getChildNamed(AutoReportingSettingsComplete_.weekdayEnd).getValue());

		this.fakturaNummer = new TitledItem<TextField>(new TextField(this.settings
				.getChildNamed(AutoReportingSettingsComplete_.fakturaCode)), Words.FakturaNummer,
				TitledItem.TitledItemOrientation.NORTH);

		this.noClassMatch = new TitledItem<TextField>(new TextField(this.settings
				.getChildNamed(AutoReportingSettingsComplete_.noClassFound)), Words.NoCbaseClassMatch,
				TitledItem.TitledItemOrientation.NORTH);

		// The label takes the whole settings node, not one child field, and leaves the formatting
		// to the converter.
		this.lastUpdates = new TextLabel(this.settings, ConverterRegistry
				.getConverter(AutoReportingInterfaceLastUpdateConverter.class));
		this.history = new AutoReportingInterfaceExportListTable();
		this.history.setNode(this.autoReportingData);

		this.resetLastSendDate = new TextButton(Words.ResetLastSendDate);
		this.resetLastSendDate.setProgress(1.0f);
		this.resetLastSendDate.addButtonListener(this);

		this.classCbaseMapping = new ClassCbaseMappingEditTable();
		this.classCbaseMapping.getModel().setNode(
				this.settings.getChildNamed(AutoReportingSettingsComplete_.classCbaseMapping));

		this.sendPanel = new BorderedInletPanel(true);
		this.sendPanel.setTitleText(Words.ExchangeHistory);
		this.sendPanel.setHasBackground(true);
		this.sendButton = new TablePanelAddSaveButton();
		this.sendButton.setText(Words.Send);
		this.sendButton.addButtonListener(this);

		this.saveButton = new TablePanelAddSaveButton();
		this.saveButton.setText(Words.Save);
		this.saveButton.addButtonListener(this);

		this.scalePaxBase = new TitledItem<CheckBox>(new CheckBox(), Words.ScalePaxWithMealRatio,
				TitledItem.TitledItemOrientation.EAST);

		// Each panel gets its layout before any child is added; all positioning happens in
		// layoutContainer, since every preferredLayoutSize here returns an empty dimension.
		this.setLayout(new Layout());
		this.sendPanel.setLayout(new SendLayout());
		this.configPanel.setLayout(new ConfigLayout());

		this.configPanel.add(this.useAutoReportingSync);
		this.configPanel.add(this.autoSendActive);
		this.configPanel.add(this.ftpPanel);
		this.configPanel.add(this.reportWeekdayText);
		this.configPanel.add(this.reportWeekday);
		this.configPanel.add(this.reportTime);
		this.configPanel.add(this.lastUpdates);
		this.configPanel.add(this.saveButton);
		this.configPanel.add(this.resetLastSendDate);
		this.configPanel.add(this.weekdayStartText);
		this.configPanel.add(this.weekdayEndText);
		this.configPanel.add(this.weekdayStart);
		this.configPanel.add(this.weekdayEnd);
		this.configPanel.add(this.classCbaseMapping);
		this.configPanel.add(this.fakturaNummer);
		this.configPanel.add(this.noClassMatch);
		this.configPanel.add(this.scalePaxBase);

		this.sendPanel.add(this.history);
		this.sendPanel.add(this.sendButton);

		// configPanel is added first and sendPanel second; the loading animation is later inserted
		// at index 0, which AWT paints above both.
		this.add(this.configPanel);
		this.add(this.sendPanel);
	}

	/**
	 * Lazily creates the loading animation, gives it the text and puts it at index 0 so it is
	 * drawn over the panels. A later call while it still exists reuses it and keeps the first
	 * text. Each call restarts and fades it in, then revalidates so Layout centres it.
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
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// These service calls are made for their effect; the returned time durations and
				// cached cabin classes are not kept here.
				StaticEnumServiceManager.getAllTimeDurations();
				MasterDataServiceManager sd = ServiceManagerRegistry
						.getService(MasterDataServiceManager.class);
				sd.getAllCached(CabinClassComplete.class);

				// Any failure while fetching the stored settings is passed on to the loader, so the
				// screen does not carry on with a new empty DTO below.
				AutoReportingServiceManager ar = ServiceManagerRegistry
						.getService(AutoReportingServiceManager.class);
				// getValue can give null when no settings are stored; the branch below then
				// creates a fresh DTO with a new client id.
				AutoReportingInsert.this.arisc = ar.getAutoReportingSettings().getValue();

				if (AutoReportingInsert.this.arisc == null) {
					AutoReportingSettingsComplete s = new AutoReportingSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					AutoReportingInsert.this.arisc = s;
				}
				// The timer config is overwritten on every load, whether it was stored or new; the
				// weekly trigger is fixed at Monday 21:00. The report time defaults to "21:00" only
				// when none was stored.
				AutoReportingInsert.this.arisc.setTimerServiceSettings(AutoReportingInsert.this
						.createWeeklyTimerService());
				if (AutoReportingInsert.this.arisc.getReportTime() == null) {
					AutoReportingInsert.this.arisc.setReportTime(DayTimeConverter.mapTime("21:00"));
				}
				// Missing send settings and a missing password are filled with empty DTOs so that
				// the nested children exist before the node tree is built.
				if (AutoReportingInsert.this.arisc.getSendDataExchangeSettings() == null) {
					AutoReportingInsert.this.arisc.setSendDataExchangeSettings(new SFTPDataExchangeSettingsComplete());
				}
				if (AutoReportingInsert.this.arisc.getSendDataExchangeSettings().getLoginPwd() == null) {
					AutoReportingInsert.this.arisc.getSendDataExchangeSettings().setLoginPwd(
							new EncryptedStringComplete());
				}
				// The node is built only after all defaults are in place, so the defaulted
				// children are part of the tree that insertElements binds to.
				AutoReportingInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(
						AutoReportingInsert.this.arisc, false, false);

				SystemSettingsServiceManager systemSettings = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class);
				// Called for its effect; the returned system settings are discarded.
				systemSettings.getSettings();

				// Each load creates a new empty ViewNode named data, and the history table is
				// bound to whichever one exists when insertElements runs.
				AutoReportingInsert.this.autoReportingData = new ViewNode("data");
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Reports this insert as the loader that invoked the task.
				return AutoReportingInsert.this;
			}

			@Override
			public long getID() {
				return 0l;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Builds a new timer settings DTO with a weekly trigger of Monday, hour 21, minute 0. The DTO
	 * and its config each get an id from a separate ADTO.getNextId call, so every call yields
	 * fresh ids.
	 */
	final TimerServiceSettingsComplete createWeeklyTimerService() {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());

		DayOfWeekTimeComplete dayOfWeekTime = new DayOfWeekTimeComplete(DayOfWeekE.MONDAY, Integer.valueOf(21),
				Integer.valueOf(0));

		ts.setTimerServiceConfig(dayOfWeekTime);
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	/**
	 * Fades the animation out and drops the reference, so the next ensureAnimation builds a new
	 * one with its new text; it revalidates even when no animation was showing.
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
		if (isInserted) {
			this.useAutoReportingSync.setEnabled(isEnabled);
			boolean b = isEnabled && this.useAutoReportingSync.getElement().isChecked();
			this.sendButton.setEnabled(b);
			this.autoSendActive.setEnabled(b);
			this.ftpPanel.setEnabled(b);
			this.reportWeekdayText.setEnabled(b);
			this.reportWeekday.setEnabled(b);
			this.reportTime.setEnabled(b);
			this.lastUpdates.setEnabled(b);
			this.weekdayStartText.setEnabled(b);
			this.weekdayEndText.setEnabled(b);
			this.weekdayStart.setEnabled(b);
			this.weekdayEnd.setEnabled(b);
			this.scalePaxBase.setEnabled(b);
			this.fakturaNummer.setEnabled(b);
			this.noClassMatch.setEnabled(b);
			this.history.setEnabled(isEnabled);
			this.saveButton.setEnabled(isEnabled);
			this.resetLastSendDate.setEnabled(b);
			this.classCbaseMapping.setEnabled(b);
		}
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (isInserted) {
			this.sendPanel.kill();
			this.configPanel.kill();
			this.autoSendActive.kill();
			this.history.kill();
			this.scalePaxBase.kill();
			this.ftpPanel.kill();
			this.reportWeekdayText.kill();
			this.reportWeekday.kill();
			this.reportTime.kill();
			this.lastUpdates.kill();
			this.fakturaNummer.kill();
			this.noClassMatch.kill();
			this.saveButton.kill();
			this.sendButton.kill();
			this.useAutoReportingSync.kill();
			this.weekdayStartText.kill();
			this.weekdayEndText.kill();
			this.weekdayStart.kill();
			this.weekdayEnd.kill();
			this.resetLastSendDate.kill();
			this.classCbaseMapping.kill();
		}
		this.sendPanel = null;
		this.configPanel = null;
		this.scalePaxBase = null;
		this.sendButton = null;
		this.ftpPanel = null;
		this.history = null;
		this.autoSendActive = null;
		this.reportWeekdayText = null;
		this.reportWeekday = null;
		this.reportTime = null;
		this.lastUpdates = null;
		this.weekdayStartText = null;
		this.weekdayEndText = null;
		this.weekdayStart = null;
		this.weekdayEnd = null;
		this.saveButton = null;
		this.useAutoReportingSync = null;
		this.resetLastSendDate = null;
		this.classCbaseMapping = null;
	}

	/**
	 * Top-level layout that centres the loading animation when present and splits the width
	 * between the two panels. Example: width 1000 gives each panel (1000 - 30) / 2 = 485,
	 * configPanel at x 10 and sendPanel at x 10 + 485 + 10 = 505, leaving a 10-pixel right margin.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			int border = 10;
			// The animation is placed before the isInserted check, so it is centred even while
			// loading runs and no panels exist yet.
			if (AutoReportingInsert.this.animation != null) {
				AutoReportingInsert.this.animation.setLocation(
						(int) (parent.getWidth() - AutoReportingInsert.this.animation.getPreferredSize().getWidth()) / 2,
						(int) (parent.getHeight() - AutoReportingInsert.this.animation.getPreferredSize()
								.getHeight()) / 2);
				AutoReportingInsert.this.animation.setSize(AutoReportingInsert.this.animation.getPreferredSize());
			}
			// The panels exist only after insertElements; before that only the animation is
			// positioned.
			if (isInserted) {
				AutoReportingInsert.this.configPanel.setLocation(border, border);
				AutoReportingInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight()
						- 2 * border);

				AutoReportingInsert.this.sendPanel.setLocation(AutoReportingInsert.this.configPanel.getX()
						+ AutoReportingInsert.this.configPanel.getWidth()
						+ border, border);
				AutoReportingInsert.this.sendPanel.setSize(AutoReportingInsert.this.configPanel.getWidth(),
						parent.getHeight() - 2 * border);
			}
		}

	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		if (source == this.sendButton || source == this.saveButton) {
			setEnabled(false);
			if (source == this.sendButton) {
				ensureAnimation(Words.SendAutoReportData);
				processFiles();
			} else if (source == this.saveButton) {
				List<ScreenValidationObject> a = validateAutoReportingConfig();
				if (!a.isEmpty()) {
					InnerPopupFactory.showErrorDialog(a, Words.UnableToSave, this);
					setEnabled(true);
					return;
				}
				ensureAnimation(Words.SaveData);
				saveConfig();
			}
			this.module.started();
		} else if (source == this.resetLastSendDate) {
			this.settings.getChildNamed(
					new DtoField[] { AutoReportingSettingsComplete_.sendDataExchangeSettings,
							SFTPDataExchangeSettingsComplete_.lastDataTransaction }).setValue(new Timestamp(0l), 0l);
			this.settings.commit();
			this.lastUpdates.setNode(this.settings);
		} else {
			this.setEnabled(isEnabled());
		}
	}

	/**
	 * Commits the cached system settings node and returns the list a; any message in a stops the
	 * save in buttonPressed.
	 */
	private List<ScreenValidationObject> validateAutoReportingConfig() {
		List<ScreenValidationObject> a = new ArrayList<>();
		Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
		settings.commitThis(SystemSettingsComplete.class);
		return a;
	}

	/**
	 * Runs the save in AutoReportingInsertClosure2 on ThreadSafeLoader, after buttonPressed has
	 * already disabled the screen and shown the animation.
	 */
	private void saveConfig() {
		ThreadSafeExecutable run = new AutoReportingInsertClosure2(this);
		ThreadSafeLoader.run(run);
	}

	/**
	 * Runs the send in AutoReportingInsertClosure3 on ThreadSafeLoader, passing this insert for
	 * both constructor arguments.
	 */
	private void processFiles() {
		ThreadSafeExecutable run = new AutoReportingInsertClosure3(this, this);
		ThreadSafeLoader.run(run);
	}

	/**
	 * The history table fills the panel width under the title and stops border plus 100 pixels
	 * above the bottom, leaving room for the centred send button. Example: a panel height of 600
	 * and a title of 30 give a table 600 - (10 + 30 + 100) = 460 high, from y 30 to 490; a 30-high
	 * button sits at y 600 - 40 = 560.
	 */
	private class SendLayout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			AutoReportingInsert.this.sendPanel.layoutTitle(parent);
			int border = 10;
			AutoReportingInsert.this.history.setLocation(0, AutoReportingInsert.this.sendPanel.getTitleHeight());
			AutoReportingInsert.this.history.setSize(parent.getWidth(),
					AutoReportingInsert.this.sendPanel.getHeight()
							- (border + AutoReportingInsert.this.sendPanel.getTitleHeight() + 100));

			AutoReportingInsert.this.sendButton.setLocation(
					(int) (parent.getWidth() - AutoReportingInsert.this.sendButton.getPreferredSize().getWidth()) / 2,
					(int) (parent.getHeight() - (AutoReportingInsert.this.sendButton.getPreferredSize().getHeight() + border)));
			AutoReportingInsert.this.sendButton.setSize(AutoReportingInsert.this.sendButton.getPreferredSize());

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

	}

	/**
	 * Stacks the controls from the top down, placing each from the position and size of the one
	 * above. The statements therefore have to stay in visual order, since a placement moved before
	 * the one it reads gets stale coordinates.
	 */
	private class ConfigLayout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			AutoReportingInsert.this.configPanel.layoutTitle(parent);
			int border = 10;
			AutoReportingInsert.this.useAutoReportingSync.setLocation(border,
					border + AutoReportingInsert.this.configPanel.getTitleHeight());
			AutoReportingInsert.this.useAutoReportingSync
					.setSize(AutoReportingInsert.this.useAutoReportingSync.getPreferredSize());

			AutoReportingInsert.this.autoSendActive.setLocation(border, AutoReportingInsert.this.useAutoReportingSync
					.getY()
					+ AutoReportingInsert.this.useAutoReportingSync.getHeight());
			AutoReportingInsert.this.autoSendActive
					.setSize(AutoReportingInsert.this.autoSendActive.getPreferredSize());

			AutoReportingInsert.this.ftpPanel.setLocation(border, AutoReportingInsert.this.autoSendActive.getY()
					+ AutoReportingInsert.this.autoSendActive.getHeight() + border);

			// The FTP panel has a fixed width of 450 and its preferred height.
			AutoReportingInsert.this.ftpPanel.setSize(450, (int) AutoReportingInsert.this.ftpPanel.getPreferredSize()
					.getHeight());

			AutoReportingInsert.this.scalePaxBase.setLocation(AutoReportingInsert.this.ftpPanel.getX(),
					AutoReportingInsert.this.ftpPanel.getY() + AutoReportingInsert.this.ftpPanel.getHeight() + border);
			AutoReportingInsert.this.scalePaxBase.setSize(AutoReportingInsert.this.scalePaxBase.getPreferredSize());

			AutoReportingInsert.this.reportWeekdayText.setLocation(AutoReportingInsert.this.ftpPanel.getX(),
					AutoReportingInsert.this.scalePaxBase.getY()
							+ AutoReportingInsert.this.scalePaxBase.getHeight() + border);
			AutoReportingInsert.this.reportWeekdayText.setSize(AutoReportingInsert.this.reportWeekdayText
					.getPreferredSize());
			// The combo box sits 3 pixels under its label, and reportTime goes to the right of the
			// label on the label's row.
			AutoReportingInsert.this.reportWeekday.setLocation(AutoReportingInsert.this.reportWeekdayText.getX(),
					AutoReportingInsert.this.reportWeekdayText.getY()
							+ AutoReportingInsert.this.reportWeekdayText.getHeight()
							+ 3);
			AutoReportingInsert.this.reportWeekday.setSize(100,
					(int) AutoReportingInsert.this.reportWeekday.getPreferredSize().getHeight());
			AutoReportingInsert.this.reportTime.setLocation(AutoReportingInsert.this.reportWeekdayText.getX()
					+ AutoReportingInsert.this.reportWeekdayText.getWidth()
					+ border, AutoReportingInsert.this.reportWeekdayText.getY());
			AutoReportingInsert.this.reportTime.setSize(100,
					(int) AutoReportingInsert.this.reportTime.getPreferredSize().getHeight());

			AutoReportingInsert.this.weekdayStartText.setLocation(AutoReportingInsert.this.reportWeekday.getX(),
					AutoReportingInsert.this.reportTime.getY()
							+ AutoReportingInsert.this.reportTime.getHeight() + border);
			AutoReportingInsert.this.weekdayStartText.setSize(AutoReportingInsert.this.weekdayStartText
					.getPreferredSize());
			AutoReportingInsert.this.weekdayEndText.setLocation(AutoReportingInsert.this.weekdayStartText.getX()
					+ AutoReportingInsert.this.weekdayStartText.getWidth()
					+ border, AutoReportingInsert.this.weekdayStartText.getY());
			AutoReportingInsert.this.weekdayEndText.setSize(AutoReportingInsert.this.weekdayEndText
					.getPreferredSize());

			AutoReportingInsert.this.weekdayStart.setLocation(AutoReportingInsert.this.weekdayStartText.getX(),
					AutoReportingInsert.this.weekdayStartText.getY()
							+ AutoReportingInsert.this.weekdayStartText.getHeight() + border);

			AutoReportingInsert.this.weekdayStart.setSize(80,
					(int) AutoReportingInsert.this.weekdayStart.getPreferredSize().getHeight());

			// weekdayEnd sits border + 5 = 15 pixels right of the 80-wide start box, and its
			// height is taken from weekdayStart's preferred height.
			AutoReportingInsert.this.weekdayEnd.setLocation(AutoReportingInsert.this.weekdayStart.getX()
					+ AutoReportingInsert.this.weekdayStart.getWidth()
					+ border + 5, AutoReportingInsert.this.weekdayStart.getY());

			AutoReportingInsert.this.weekdayEnd.setSize(80,
					(int) AutoReportingInsert.this.weekdayStart.getPreferredSize().getHeight());

			AutoReportingInsert.this.lastUpdates.setLocation(AutoReportingInsert.this.weekdayStart.getX(),
					AutoReportingInsert.this.weekdayEnd.getY() + AutoReportingInsert.this.weekdayEnd.getHeight()
							+ border);
			AutoReportingInsert.this.lastUpdates
					.setSize(AutoReportingInsert.this.lastUpdates.getPreferredSize());

			AutoReportingInsert.this.resetLastSendDate.setLocation(AutoReportingInsert.this.lastUpdates.getX()
					+ AutoReportingInsert.this.lastUpdates.getWidth() + border, AutoReportingInsert.this.lastUpdates.getY());

			AutoReportingInsert.this.resetLastSendDate.setSize(AutoReportingInsert.this.resetLastSendDate
					.getPreferredSize());

			// fakturaNummer and noClassMatch share one row below the reset button; both use the
			// reset button's bottom for their y.
			AutoReportingInsert.this.fakturaNummer.setLocation(border, AutoReportingInsert.this.resetLastSendDate
					.getY()
					+ AutoReportingInsert.this.resetLastSendDate.getHeight()
					+ border);

			AutoReportingInsert.this.fakturaNummer.setSize(100,
					(int) AutoReportingInsert.this.fakturaNummer.getPreferredSize().getHeight());

			AutoReportingInsert.this.noClassMatch.setLocation(
					AutoReportingInsert.this.fakturaNummer.getX()
							+ AutoReportingInsert.this.fakturaNummer.getWidth()
							+ border, AutoReportingInsert.this.resetLastSendDate.getY()
							+ AutoReportingInsert.this.resetLastSendDate.getHeight()
							+ border);

			AutoReportingInsert.this.noClassMatch.setSize(100,
					(int) AutoReportingInsert.this.noClassMatch.getPreferredSize().getHeight());

			AutoReportingInsert.this.classCbaseMapping.setLocation(border,
					AutoReportingInsert.this.fakturaNummer.getY()
							+ AutoReportingInsert.this.fakturaNummer.getHeight()
							+ border);
			// The mapping table takes all the height left above the save button. Example: parent
			// height 700, table y 400 and button height 30 give 700 - (400 + 30 + 20) = 250.
			AutoReportingInsert.this.classCbaseMapping.setSize(
					parent.getWidth() - 2 * border,
					(int) (parent.getHeight() - (AutoReportingInsert.this.classCbaseMapping.getY() + (AutoReportingInsert.this.saveButton
							.getPreferredSize().getHeight() + 2 * border))));

			// The save button is centred horizontally, with its bottom one border above the
			// panel's bottom edge.
			AutoReportingInsert.this.saveButton.setLocation(
					(int) (parent.getWidth() - AutoReportingInsert.this.saveButton.getPreferredSize().getWidth()) / 2,
					(int) (parent.getHeight() - (border + AutoReportingInsert.this.saveButton.getPreferredSize()
							.getHeight())));
			AutoReportingInsert.this.saveButton.setSize(AutoReportingInsert.this.saveButton.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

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
		return Words.RetailInmotion;
	}

	/**
	 * Node wrapping arisc, built by loadData; insertElements binds widgets to its children and the
	 * reset button commits it.
	 */
	protected Node<AutoReportingSettingsComplete> settings;
	/**
	 * Settings DTO loaded or created in loadData; the timer, report time and send settings
	 * defaults are applied to it before settings is built from it.
	 */
	protected AutoReportingSettingsComplete arisc;

}
