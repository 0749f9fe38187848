/*
 * Edits the ESpecs exchange settings and lets the user start a send, a receive or a save through
 * ESpecsServiceManager. loadData fetches the settings on a background loader, creates any missing
 * sub-objects and wraps the result in the settings node. insertElements then binds every widget to
 * a path below that node, so it needs loadData's result first. Three inner layouts put the config
 * panel on the left half and the history panel on the right half, then place the widgets inside
 * each. Button presses commit the config node, disable the screen, show a loading animation and
 * run the service call through ThreadSafeLoader.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.ESpecsLastUpdateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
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
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.ESpecsImportSheetListTable;
import ch.selsalia.pegasus.client.gui.utils.tables.UserSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.PasswordTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ESpecsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.especs.ESpecsDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.report.especs.ESpecsConfig;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ButtonListener: buttonPressed tells presses apart by comparing the source with
 * the stored button fields, so those fields must point at the live buttons.
 */
public class ESpecsInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private BorderedInletPanel sendPanel;

	private BorderedInletPanel configPanel;

	/**
	 * Bound to useEspecs. Its checked state decides in setEnabled whether the rest of the config
	 * can be edited, and pressing it reaches buttonPressed's last branch, which re-runs
	 * setEnabled.
	 */
	private TitledItem<CheckBox> useEspecsSynch;

	private TitledItem<CheckBox> autoSendActive;

	private TitledItem<CheckBox> autoReceiveActive;

	private TitledItem<TextField> companyID;

	private TitledItem<TextField> ftpURL;

	private TitledItem<NumberTextField> port;

	private TitledItem<TextField> sendURL;

	private TitledItem<TextField> receiveURL;

	private TitledItem<TextField> userName;

	private TitledItem<PasswordTextField> password;

	TitledItem<NumberTextField> sendRate;

	ComboBox sendRateUnit;

	TitledItem<NumberTextField> receiveRate;

	ComboBox receiveRateUnit;

	private TextLabel articleCategories;

	private HorizontalSeparator sep1;

	private TitledItem<TextField> errorNotification;

	/**
	 * Holds the exchange tickets that history shows. loadData replaces it with a new empty
	 * ViewNode on every load, so history starts empty, and processFiles adds one child per
	 * finished exchange.
	 */
	Node<List<ESpecsDataImportComplete>> eSpecsData;

	/**
	 * Renders the whole settings node through ESpecsLastUpdateConverter rather than a single
	 * child. After a reset, resetLastReceiveDate's branch rebinds it so it shows the cleared
	 * timestamps.
	 */
	TextLabel lastUpdates;

	ESpecsImportSheetListTable history;

	TablePanelAddSaveButton sendButton;

	TablePanelAddSaveButton receiveButton;

	private TablePanelAddSaveButton saveButton;

	private TextButton resetLastReceiveDate;

	private UserSearchTable usersToInform;

	/**
	 * Built once in the constructor from a new ESpecsConfig and never replaced. buttonPressed
	 * commits it before every send, receive or save, and saveConfig passes its value to update
	 * together with the settings.
	 */
	final Node<ESpecsConfig> node;

	final DataExchangeModule module;

	/**
	 * Assigned by loadData and replaced by saveConfig after the server round trip. Every config
	 * widget reads and writes a path below this node, and it stays null until loadData has run.
	 */
	Node<ESpecsSettingsComplete> settings;

	private TitledItem<CheckBox> moveFilesIntoBackup;

	/**
	 * Builds only the config node. The widgets are created later in insertElements, after loadData
	 * has supplied the settings.
	 */
	public ESpecsInsert(final DataExchangeModule module) {
		super(module);
		this.module = module;
		final ESpecsConfig config = new ESpecsConfig();
		this.node = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void insertElements() {
		// Every widget below dereferences settings or eSpecsData, so this must run after loadData
		// has set them. Three-level paths such as the password path resolve only because loadData
		// creates each missing sub-object first.
		this.configPanel = new BorderedInletPanel(true);
		this.configPanel.setTitleText(Words.Config);
		this.configPanel.setHasBackground(true);

		this.useEspecsSynch = new TitledItem<CheckBox>(new CheckBox(this.settings
				.getChildNamed(ESpecsSettingsComplete_.useEspecs)), Words.EnableEspecs,
				TitledItem.TitledItemOrientation.EAST);
		this.useEspecsSynch.getElement().addButtonListener(this);

		this.autoSendActive = new TitledItem<CheckBox>(new CheckBox(this.settings
				.getChildNamed(ESpecsSettingsComplete_.autoSendData)), Words.AutoSend,
				TitledItem.TitledItemOrientation.EAST);
		this.autoReceiveActive = new TitledItem<CheckBox>(new CheckBox(this.settings
				.getChildNamed(ESpecsSettingsComplete_.autoReceiveData)), Words.AutoReceive,
				TitledItem.TitledItemOrientation.EAST);

		// Host, port, user and password bind only to sendDataExchangeSettings. Of the receive
		// settings, only the folder (receiveURL) and the backup flag are edited on this screen.
		this.ftpURL = new TitledItem<TextField>(new TextField(this.settings.getChildNamed(
				ESpecsSettingsComplete_.sendDataExchangeSettings,
				SFTPDataExchangeSettingsComplete_.dataExchangeURL)), Words.FtpUrl,
				TitledItem.TitledItemOrientation.NORTH);
		this.port = new TitledItem<NumberTextField>(new NumberTextField(this.settings
				.getChildNamed(ESpecsSettingsComplete_.sendDataExchangeSettings,
						SFTPDataExchangeSettingsComplete_.dataExchangePort), TextFieldType.INT_NULLABLE),
				Words.FtpPort,
				TitledItem.TitledItemOrientation.NORTH);
		this.sendURL = new TitledItem<TextField>(new TextField(this.settings.getChildNamed(
				ESpecsSettingsComplete_.sendDataExchangeSettings,
				SFTPDataExchangeSettingsComplete_.dataExchangeFolder)), Words.SendUrl,
				TitledItem.TitledItemOrientation.NORTH);
		this.receiveURL = new TitledItem<TextField>(new TextField(this.settings.getChildNamed(
				ESpecsSettingsComplete_.receiveDataExchangeSettings,
				SFTPDataExchangeSettingsComplete_.dataExchangeFolder)), Words.ReceiveUrl,
				TitledItem.TitledItemOrientation.NORTH);

		this.companyID = new TitledItem<TextField>(new TextField(this.settings
				.getChildNamed(ESpecsSettingsComplete_.companyID)), Words.EspecsCompanyId,
				TitledItem.TitledItemOrientation.NORTH);

		this.userName = new TitledItem<TextField>(new TextField(this.settings.getChildNamed(
				ESpecsSettingsComplete_.sendDataExchangeSettings,
				SFTPDataExchangeSettingsComplete_.loginUser)), Words.User,
				TitledItem.TitledItemOrientation.NORTH);
		// Path runs settings → sendDataExchangeSettings → loginPwd → password. loadData puts in an
		// empty EncryptedStringComplete when loginPwd is null, so the last step has an object to
		// resolve against.
		this.password = new TitledItem<PasswordTextField>(new PasswordTextField(this.settings.getChildNamed(
				ESpecsSettingsComplete_.sendDataExchangeSettings,
				SFTPDataExchangeSettingsComplete_.loginPwd,
				EncryptedStringComplete_.password)), Words.Password, TitledItem.TitledItemOrientation.NORTH);

		// Rate values use DOUBLE fields, while the unit combos exclude seconds. A fresh send timer
		// therefore shows 720 with MINUTE, and a fresh receive timer shows 20 with MINUTE.
		this.sendRate = new TitledItem<NumberTextField>(new NumberTextField(this.settings.getChildNamed(
				ESpecsSettingsComplete_.sendTimerServiceSettings,
				TimerServiceSettingsComplete_.intervallRateValue),
				TextFieldType.DOUBLE), Words.SendRate, TitledItem.TitledItemOrientation.NORTH);
		this.sendRateUnit = ComboBoxFactory.getTimeDurationComboBoxWithoutSeconds(this.settings.getChildNamed(
				ESpecsSettingsComplete_.sendTimerServiceSettings,
				TimerServiceSettingsComplete_.intervallRateUnit), false);
		this.receiveRate = new TitledItem<NumberTextField>(new NumberTextField(this.settings.getChildNamed(
				ESpecsSettingsComplete_.receiveTimerServiceSettings,
				TimerServiceSettingsComplete_.intervallRateValue),
				TextFieldType.DOUBLE), Words.ReceiveRate, TitledItem.TitledItemOrientation.NORTH);
		this.receiveRateUnit = ComboBoxFactory.getTimeDurationComboBoxWithoutSeconds(this.settings.getChildNamed(
				ESpecsSettingsComplete_.receiveTimerServiceSettings,
				TimerServiceSettingsComplete_.intervallRateUnit), false);

		// Takes the whole settings node, so the converter can read both lastDataTransaction values
		// at once.
		this.lastUpdates = new TextLabel(this.settings,
				ConverterRegistry.getConverter(ESpecsLastUpdateConverter.class));
		this.articleCategories = new TextLabel(Words.RelevantCategoryDefinedInMasterData);
		
		this.moveFilesIntoBackup = new TitledItem<CheckBox>(new CheckBox(
				this.settings.getChildNamed(
						ESpecsSettingsComplete_.receiveDataExchangeSettings,
						SFTPDataExchangeSettingsComplete_.moveParsedFilesIntoBackupFolder)),
				Words.MoveParsedFilesIntoBackupFolder, TitledItem.TitledItemOrientation.EAST);
		
		this.errorNotification = new TitledItem<TextField>(new TextField(this.settings.getChildNamed(
				ESpecsSettingsComplete_.errorNotification)), Words.ErrorNotificationAddresses,
				TitledItem.TitledItemOrientation.NORTH);

		this.sep1 = new HorizontalSeparator();

		// Binds the user table's model straight to the user child, so rows added or removed there
		// edit the settings DTO itself.
		this.usersToInform = new UserSearchTable();
		this.usersToInform.getModel().setNode(this.settings.getChildNamed(ESpecsSettingsComplete_.user));

		// The history table is bound to the node loadData created; processFiles later adds tickets
		// to that same node.
		this.history = new ESpecsImportSheetListTable();
		this.history.setNode(this.eSpecsData);
		this.resetLastReceiveDate = new TextButton(Words.ResetLastReceiveDate);
		this.resetLastReceiveDate.setProgress(1.0f);
		this.resetLastReceiveDate.addButtonListener(this);

		this.sendPanel = new BorderedInletPanel(true);
		this.sendPanel.setTitleText(Words.ExchangeHistory);
		this.sendPanel.setHasBackground(true);
		this.sendButton = new TablePanelAddSaveButton();
		this.sendButton.setText(Words.Send);
		this.sendButton.addButtonListener(this);
		this.receiveButton = new TablePanelAddSaveButton();
		this.receiveButton.setText(Words.Receive);
		this.receiveButton.addButtonListener(this);

		this.saveButton = new TablePanelAddSaveButton();
		this.saveButton.setText(Words.Save);
		this.saveButton.addButtonListener(this);

		// The outer Layout sizes only configPanel, sendPanel and the animation; each panel's own
		// layout places its children. The order of the add calls below does not decide placement.
		setLayout(new Layout());

		this.sendPanel.setLayout(new SendLayout());
		this.configPanel.setLayout(new ConfigLayout());

		this.configPanel.add(this.port);
		this.configPanel.add(this.useEspecsSynch);
		this.configPanel.add(this.autoSendActive);
		this.configPanel.add(this.autoReceiveActive);
		this.configPanel.add(this.companyID);
		this.configPanel.add(this.ftpURL);
		this.configPanel.add(this.sendURL);
		this.configPanel.add(this.receiveURL);
		this.configPanel.add(this.userName);
		this.configPanel.add(this.password);
		this.configPanel.add(this.sendRate);
		this.configPanel.add(this.sendRateUnit);
		this.configPanel.add(this.receiveRate);
		this.configPanel.add(this.receiveRateUnit);
		this.configPanel.add(this.lastUpdates);

		this.configPanel.add(this.articleCategories);
		this.configPanel.add(this.saveButton);
		this.configPanel.add(this.sep1);
		this.configPanel.add(this.resetLastReceiveDate);
		this.configPanel.add(this.usersToInform);
		this.configPanel.add(this.moveFilesIntoBackup);
		this.configPanel.add(this.errorNotification);

		this.sendPanel.add(this.history);
		this.sendPanel.add(this.sendButton);
		this.sendPanel.add(this.receiveButton);

		add(this.configPanel);
		add(this.sendPanel);
	}

	/**
	 * The animation is created only once and gets its text only at creation. A reused animation
	 * keeps its earlier text until hideAnimation drops it and the next call builds a new one.
	 */
	private void ensureAnimation(final String text) {
		if (this.animation == null) {
			this.animation = new LoadingAnimation();
			this.animation.stateChanged(text);
			// In Swing, index 0 is painted last, so the animation sits above both panels.
			add(this.animation, 0);
		}
		this.animation.start();
		this.animation.fadeIn();
		// revalidate makes Layout run again, which centres the animation.
		revalidate();

	}

	@Override
	public void loadData() {
		// super.loadData runs first. Its effect is not shown here, but it happens before the
		// background work is queued.
		super.loadData();
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// These two results are not kept here; only the ESpecs settings below are stored.
				StaticEnumServiceManager.getAllTimeDurations();
				ServiceManagerRegistry.getService(
						SystemSettingsServiceManager.class).getSettings();
				// A failed fetch is passed on to the loader; only missing settings leave esc null,
				// and a new settings object is built below.
				ESpecsSettingsComplete esc = ServiceManagerRegistry.getService(ESpecsServiceManager.class)
						.getEspecsSettings().getValue();
				// A new object gets a client-side id from ADTO.getNextId, and so does each new
				// sub-object below. Only the EncryptedStringComplete instances are created without
				// one.
				if (esc == null) {
					final ESpecsSettingsComplete s = new ESpecsSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					esc = s;
				}
				// Each missing sub-object is created so that every getChildNamed path used in
				// insertElements, setEnabled and buttonPressed finds an object to bind to.
				if (esc.getSendDataExchangeSettings() == null) {
					final SFTPDataExchangeSettingsComplete c = new SFTPDataExchangeSettingsComplete();
					c.setClientOId(ADTO.getNextId());
					esc.setSendDataExchangeSettings(c);
				}

				if (esc.getSendDataExchangeSettings().getLoginPwd() == null) {
					esc.getSendDataExchangeSettings().setLoginPwd(new EncryptedStringComplete());
				}

				if (esc.getReceiveDataExchangeSettings() == null) {
					final SFTPDataExchangeSettingsComplete c = new SFTPDataExchangeSettingsComplete();
					c.setClientOId(ADTO.getNextId());
					esc.setReceiveDataExchangeSettings(c);
				}
				if (esc.getReceiveDataExchangeSettings().getLoginPwd() == null) {
					esc.getReceiveDataExchangeSettings().setLoginPwd(new EncryptedStringComplete());
				}

				// Default send interval: 12d * 60 = 720 minutes, that is twelve hours. The same
				// value goes into the timer config and into the rate value and unit, so the screen
				// shows what the timer holds.
				if (esc.getSendTimerServiceSettings() == null) {
					final TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					s.setTimerServiceConfig(new TimeDurationComplete(TimeUnitE.MINUTE, 12d * 60));
					s.setIntervallRateUnit(TimeUnitE.MINUTE);
					s.setIntervallRateValue(12d * 60);
					esc.setSendTimerServiceSettings(s);
				}

				if (esc.getReceiveTimerServiceSettings() == null) {
					final TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					
					// Default receive interval: 20 minutes, set the same way in the timer config
					// and in the rate fields.
					s.setTimerServiceConfig(new TimeDurationComplete(TimeUnitE.MINUTE, Double.valueOf(20)));
					s.setIntervallRateUnit(TimeUnitE.MINUTE);
					s.setIntervallRateValue(20d);
					esc.setReceiveTimerServiceSettings(s);
				}

				// Both fields are written from the loader thread. insertElements reads them
				// afterwards, so it sees the completed settings and an empty history node.
				ESpecsInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(esc, false, false);
				ESpecsInsert.this.eSpecsData = new ViewNode<>("data");
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ESpecsInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * preferredLayoutSize returns an empty Dimension, so this insert takes whatever size its
	 * parent gives it.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			// With a 1000 × 600 parent: configPanel is placed at (10,10) and is (1000-30)/2 = 485
			// wide and 580 high. sendPanel starts at 10+485+10 = 505 with the same size, leaving
			// 10 px on every side.
			final int border = 10;
			// Centres the animation at its preferred size. This runs even before insertion, when
			// the panels do not exist yet.
			if (ESpecsInsert.this.animation != null) {
				ESpecsInsert.this.animation.setLocation((int) (parent.getWidth() - ESpecsInsert.this.animation
						.getPreferredSize()
						.getWidth()) / 2, (int) (parent.getHeight() - ESpecsInsert.this.animation
						.getPreferredSize().getHeight())
						/ 2);
				ESpecsInsert.this.animation.setSize(ESpecsInsert.this.animation.getPreferredSize());
			}

			// Before insertElements both panels are null, so they are laid out only after
			// insertion.
			if (ESpecsInsert.this.isInserted) {

				ESpecsInsert.this.configPanel.setLocation(border, border);
				ESpecsInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent
						.getHeight() - 2 * border);
				ESpecsInsert.this.sendPanel.setLocation(ESpecsInsert.this.configPanel.getX()
						+ ESpecsInsert.this.configPanel.getWidth() + border, border);
				ESpecsInsert.this.sendPanel.setSize(ESpecsInsert.this.configPanel.getWidth(), parent
						.getHeight() - 2 * border);
			}
		}
	}

	/**
	 * With a panel height H and buttons 30 high: history ends at H-110, receiveButton sits at H-80
	 * and sendButton at H-40. This leaves 10 px gaps between the buttons and below sendButton.
	 */
	private class SendLayout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			ESpecsInsert.this.sendPanel.layoutTitle(parent);
			final int border = 10;
			// The history table starts right under the title and uses the full panel width.
			ESpecsInsert.this.history.setLocation(0, ESpecsInsert.this.sendPanel.getTitleHeight());
			ESpecsInsert.this.history.setSize(parent.getWidth(), ESpecsInsert.this.sendPanel
					.getHeight()
					- (border + ESpecsInsert.this.sendPanel.getTitleHeight() + 100));

			ESpecsInsert.this.receiveButton.setLocation((int) (parent.getWidth() - ESpecsInsert.this.receiveButton
					.getPreferredSize()
					.getWidth()) / 2, (int) (parent.getHeight() - (2 * ESpecsInsert.this.receiveButton
					.getPreferredSize().getHeight() + 2 * border)));
			ESpecsInsert.this.receiveButton.setSize(ESpecsInsert.this.receiveButton.getPreferredSize());

			ESpecsInsert.this.sendButton.setLocation((int) (parent.getWidth() - ESpecsInsert.this.sendButton
					.getPreferredSize()
					.getWidth()) / 2, (int) (parent.getHeight() - (ESpecsInsert.this.sendButton
					.getPreferredSize()
					.getHeight() + border)));
			ESpecsInsert.this.sendButton.setSize(ESpecsInsert.this.sendButton.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}
	}

	/**
	 * Stacks rows from the top in two columns. The left column starts at x=10. The right column
	 * starts at password's x, which is 10+220+10 = 240, and receiveURL and receiveRate line up
	 * with it.
	 */
	private class ConfigLayout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			ESpecsInsert.this.configPanel.layoutTitle(parent);
			final int border = 10;

			ESpecsInsert.this.useEspecsSynch.setLocation(border,
					border + ESpecsInsert.this.configPanel.getTitleHeight());
			ESpecsInsert.this.useEspecsSynch.setSize(ESpecsInsert.this.useEspecsSynch.getPreferredSize());

			ESpecsInsert.this.autoSendActive.setLocation(border, ESpecsInsert.this.useEspecsSynch.getY()
					+ ESpecsInsert.this.useEspecsSynch.getHeight());
			ESpecsInsert.this.autoSendActive.setSize(ESpecsInsert.this.autoSendActive.getPreferredSize());

			// Starts at about the horizontal middle. With a 485-wide panel it starts at (485+10)/2
			// = 247, on the same row as autoSendActive.
			ESpecsInsert.this.autoReceiveActive.setLocation((parent.getWidth() + border) / 2,
					ESpecsInsert.this.autoSendActive.getY());
			ESpecsInsert.this.autoReceiveActive.setSize(ESpecsInsert.this.autoReceiveActive.getPreferredSize());

			// Rows are placed from the previous widget's current y and height, so the order of
			// these statements matters. Moving one changes every row after it.
			ESpecsInsert.this.companyID.setLocation(border, ESpecsInsert.this.autoReceiveActive.getY()
					+ ESpecsInsert.this.autoReceiveActive.getHeight() + border);
			ESpecsInsert.this.companyID.setSize(220, (int) ESpecsInsert.this.companyID.getPreferredSize()
					.getHeight());

			ESpecsInsert.this.userName.setLocation(border, ESpecsInsert.this.companyID.getY()
					+ ESpecsInsert.this.companyID.getHeight() + border);
			ESpecsInsert.this.userName.setSize(220, (int) ESpecsInsert.this.userName.getPreferredSize()
					.getHeight());

			ESpecsInsert.this.password.setLocation(
					ESpecsInsert.this.userName.getX() + ESpecsInsert.this.userName.getWidth() + border,
					ESpecsInsert.this.userName.getY());
			ESpecsInsert.this.password.setSize(220, (int) ESpecsInsert.this.password.getPreferredSize()
					.getHeight());

			// ftpURL follows userName with no border gap, unlike the rows above it.
			ESpecsInsert.this.ftpURL.setLocation(border,
					ESpecsInsert.this.userName.getY() + ESpecsInsert.this.userName.getHeight());
			ESpecsInsert.this.ftpURL.setSize(220, (int) ESpecsInsert.this.ftpURL.getPreferredSize().getHeight());

			ESpecsInsert.this.port.setLocation(
					ESpecsInsert.this.ftpURL.getX() + ESpecsInsert.this.ftpURL.getWidth() + border,
					ESpecsInsert.this.ftpURL.getY());
			ESpecsInsert.this.port
					.setSize(80, (int) ESpecsInsert.this.port.getPreferredSize().getHeight());

			ESpecsInsert.this.sendURL.setLocation(border,
					ESpecsInsert.this.ftpURL.getY() + ESpecsInsert.this.ftpURL.getHeight());
			ESpecsInsert.this.sendURL.setSize(220, (int) ESpecsInsert.this.sendURL.getPreferredSize()
					.getHeight());

			ESpecsInsert.this.receiveURL.setLocation(ESpecsInsert.this.password.getX(),
					ESpecsInsert.this.sendURL.getY());
			ESpecsInsert.this.receiveURL.setSize(220, (int) ESpecsInsert.this.receiveURL.getPreferredSize()
					.getHeight());

			ESpecsInsert.this.moveFilesIntoBackup.setLocation(border,
					ESpecsInsert.this.receiveURL.getY() + ESpecsInsert.this.receiveURL.getHeight() + border);
			ESpecsInsert.this.moveFilesIntoBackup.setSize(260, (int) ESpecsInsert.this.moveFilesIntoBackup
					.getPreferredSize().getHeight());
			
			
			ESpecsInsert.this.errorNotification.setLocation(border,
					ESpecsInsert.this.moveFilesIntoBackup.getY() + ESpecsInsert.this.moveFilesIntoBackup.getHeight() + border);
			// Capped at 450 px. A 400-wide panel gives min(450, 380) = 380, so the field never
			// passes the right border.
			ESpecsInsert.this.errorNotification.setSize(Math.min(450, parent.getWidth() - 2 * border),
					(int) ESpecsInsert.this.errorNotification.getPreferredSize().getHeight());			
			

			ESpecsInsert.this.sendRate.setLocation(border, ESpecsInsert.this.errorNotification.getY()
					+ ESpecsInsert.this.errorNotification.getHeight() + border);
			ESpecsInsert.this.sendRate.setSize(100, (int) ESpecsInsert.this.sendRate.getPreferredSize()
					.getHeight());

			// Sits 5 px to the right of the 100-wide rate field (x = 115) and is bottom-aligned
			// with it: y = rate.y + rate.height - combo height. Any title above the number field
			// is therefore not matched by the combo.
			ESpecsInsert.this.sendRateUnit.setLocation(
					ESpecsInsert.this.sendRate.getX() + ESpecsInsert.this.sendRate.getWidth() + 5,
					(int) (ESpecsInsert.this.sendRate.getY() + ESpecsInsert.this.sendRate.getHeight() - ESpecsInsert.this.sendRateUnit
							.getPreferredSize().getHeight()));
			ESpecsInsert.this.sendRateUnit
					.setSize(75, (int) ESpecsInsert.this.sendRateUnit.getPreferredSize()
							.getHeight());

			ESpecsInsert.this.receiveRate.setLocation(ESpecsInsert.this.password.getX(),
					ESpecsInsert.this.sendRate.getY());
			ESpecsInsert.this.receiveRate.setSize(100,
					(int) ESpecsInsert.this.receiveRate.getPreferredSize().getHeight());

			ESpecsInsert.this.receiveRateUnit.setLocation(ESpecsInsert.this.receiveRate.getX()
					+ ESpecsInsert.this.receiveRate.getWidth() + 5,
					(int) (ESpecsInsert.this.receiveRate.getY() + ESpecsInsert.this.receiveRate.getHeight() - ESpecsInsert.this.receiveRateUnit
							.getPreferredSize().getHeight()));
			ESpecsInsert.this.receiveRateUnit.setSize(75,
					(int) ESpecsInsert.this.receiveRateUnit.getPreferredSize().getHeight());

			// Full width less both borders, under the rate row; it is placed from
			// receiveRateUnit's bottom.
			ESpecsInsert.this.lastUpdates.setLocation(border,
					ESpecsInsert.this.receiveRateUnit.getY() + ESpecsInsert.this.receiveRateUnit.getHeight());
			ESpecsInsert.this.lastUpdates.setSize(parent.getWidth() - 2 * border,
					(int) ESpecsInsert.this.lastUpdates.getPreferredSize().getHeight());
			
			ESpecsInsert.this.resetLastReceiveDate.setLocation(border,
					ESpecsInsert.this.lastUpdates.getY() + ESpecsInsert.this.lastUpdates.getHeight() + 5);
			ESpecsInsert.this.resetLastReceiveDate.setSize(ESpecsInsert.this.resetLastReceiveDate
					.getPreferredSize());

			// The note and the separator start at x=1 and are W-2 wide, so they reach almost edge
			// to edge, unlike the bordered rows.
			ESpecsInsert.this.articleCategories.setLocation(1, ESpecsInsert.this.resetLastReceiveDate.getY()
					+ ESpecsInsert.this.resetLastReceiveDate.getHeight() + border);
			ESpecsInsert.this.articleCategories.setSize(parent.getWidth() - 2,
					(int) ESpecsInsert.this.articleCategories.getPreferredSize().getHeight());

			ESpecsInsert.this.sep1.setLocation(1, ESpecsInsert.this.articleCategories.getY()
					+ ESpecsInsert.this.articleCategories.getHeight() + 1);
			ESpecsInsert.this.sep1.setSize(parent.getWidth() - 2,
					(int) ESpecsInsert.this.sep1.getPreferredSize().getHeight());

			// Centred horizontally, 10 px above the bottom edge, at its preferred size.
			ESpecsInsert.this.saveButton.setLocation((int) (parent.getWidth() - ESpecsInsert.this.saveButton
					.getPreferredSize()
					.getWidth()) / 2, (int) (parent.getHeight() - (border + ESpecsInsert.this.saveButton
					.getPreferredSize().getHeight())));

			ESpecsInsert.this.saveButton.setSize(ESpecsInsert.this.saveButton.getPreferredSize());

			// Fills the rest of the panel. The width is W minus twice its x (W-20), and the height
			// runs from its y down to the panel's bottom edge.
			ESpecsInsert.this.usersToInform.setLocation(border, ESpecsInsert.this.sep1.getY()
					+ ESpecsInsert.this.sep1.getHeight() + border);
			ESpecsInsert.this.usersToInform.setSize(parent.getWidth() - 2
					* ESpecsInsert.this.usersToInform.getX(), parent.getHeight()
					- ESpecsInsert.this.usersToInform.getY());

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}
	}

	/**
	 * fadeOut(true) is called and then the reference is dropped, so the next ensureAnimation
	 * builds a new animation with new text.
	 */
	final void hideAnimation() {
		if (this.animation != null) {
			this.animation.fadeOut(true);
			this.animation = null;
		}
		revalidate();
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Before insertElements the widgets are null, so only super's state changes.
		if (this.isInserted) {

			this.useEspecsSynch.setEnabled(isEnabled);
			// Example: screen enabled but the checkbox unchecked gives editable = false. Only the
			// checkbox, history and saveButton stay active, so the user can still switch ESpecs
			// off and save.
			final boolean editable = isEnabled && this.useEspecsSynch.getElement().isChecked();
			this.sendButton.setEnabled(editable);
			this.receiveButton.setEnabled(editable);
			this.autoReceiveActive.setEnabled(editable);
			this.autoSendActive.setEnabled(editable);
			this.companyID.setEnabled(editable);
			this.sendURL.setEnabled(editable);
			this.ftpURL.setEnabled(editable);
			this.receiveURL.setEnabled(editable);
			this.userName.setEnabled(editable);
			this.password.setEnabled(editable);
			this.port.setEnabled(editable);
			this.sendRate.setEnabled(editable);
			this.sendRateUnit.setEnabled(editable);
			this.receiveRate.setEnabled(editable);
			this.receiveRateUnit.setEnabled(editable);
			this.lastUpdates.setEnabled(editable);
			this.articleCategories.setEnabled(editable);
			this.sep1.setEnabled(editable);
			// history and saveButton follow isEnabled alone, not the checkbox.
			this.history.setEnabled(isEnabled);
			this.saveButton.setEnabled(isEnabled);
			this.resetLastReceiveDate.setEnabled(editable);
			this.moveFilesIntoBackup.setEnabled(editable);
			this.errorNotification.setEnabled(editable);
			this.usersToInform.setEnabled(editable);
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

	/**
	 * A second call returns at once. Child widgets are killed only if insertElements ran, because
	 * before that they are null; the fields are cleared either way.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		if (this.isInserted) {
			this.sendPanel.kill();
			this.configPanel.kill();
			this.autoReceiveActive.kill();
			this.autoSendActive.kill();
			this.sendButton.kill();
			this.receiveButton.kill();
			this.port.kill();
			this.history.kill();
			this.ftpURL.kill();
			this.sendURL.kill();
			this.receiveURL.kill();
			this.userName.kill();
			this.password.kill();
			this.sendRate.kill();
			this.sendRateUnit.kill();
			this.receiveRate.kill();
			this.receiveRateUnit.kill();
			this.companyID.kill();
			this.lastUpdates.kill();
			this.saveButton.kill();
			this.articleCategories.kill();
			this.sep1.kill();
			this.useEspecsSynch.kill();
			this.resetLastReceiveDate.kill();
			this.resetLastReceiveDate = null;
			this.usersToInform.kill();
			this.usersToInform = null;
			this.moveFilesIntoBackup.kill();
			this.errorNotification.kill();

		}
		this.sendPanel = null;
		this.configPanel = null;
		this.port = null;
		this.sendButton = null;
		this.receiveButton = null;
		this.ftpURL = null;
		this.sendURL = null;
		this.receiveURL = null;
		this.history = null;
		this.userName = null;
		this.password = null;
		this.autoReceiveActive = null;
		this.autoSendActive = null;
		this.sendRate = null;
		this.sendRateUnit = null;
		this.receiveRate = null;
		this.receiveRateUnit = null;
		this.lastUpdates = null;
		this.companyID = null;
		this.saveButton = null;
		this.articleCategories = null;
		this.sep1 = null;
		this.useEspecsSynch = null;
		this.moveFilesIntoBackup = null;
		this.errorNotification = null;
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {

		// All three long-running actions share the same start: commit the config node, then
		// disable the screen. Nothing in this method enables it again except a failed validation.
		if (source == this.sendButton || source == this.receiveButton || source == this.saveButton) {
			this.node.commit();
			setEnabled(false);
			if (source == this.sendButton) {
				ensureAnimation(Words.ExchangeDataWithEspecs);
				processFiles(false);
			} else if (source == this.receiveButton) {
				ensureAnimation(Words.ExchangeDataWithEspecs);
				processFiles(true);
			} else if (source == this.saveButton) {
				// The save path validates before any animation appears. Errors open a dialog, the
				// screen is enabled again, and the early return skips module.started.
				final List<ScreenValidationObject> errors = validateESpecsConfig();
				if (!errors.isEmpty()) {
					InnerPopupFactory.showErrorDialog(errors, Words.UnableToSave, this);
					setEnabled(true);
					return;
				}
				ensureAnimation(Words.SaveData);
				saveConfig();
			}
			// Reached only when a send, receive or save was started. The work itself runs later on
			// the loader.
			this.module.started();
		} else if (source == this.resetLastReceiveDate) {
			// Resets both send and receive lastDataTransaction to epoch 0. The settings node is
			// then committed and lastUpdates is rebound, all on the calling thread without a
			// server call.
			this.settings.getChildNamed(ESpecsSettingsComplete_.sendDataExchangeSettings,
					SFTPDataExchangeSettingsComplete_.lastDataTransaction).setValue(new Timestamp(0l), 0l);
			this.settings.getChildNamed(ESpecsSettingsComplete_.receiveDataExchangeSettings,
					SFTPDataExchangeSettingsComplete_.lastDataTransaction).setValue(new Timestamp(0l), 0l);
			this.settings.commit();
			this.lastUpdates.setNode(this.settings);
		} else {
			// Reached by the enable checkbox among others. Re-applying the current enabled state
			// recomputes editable from the new checked state.
			this.setEnabled(this.isEnabled());
		}

	}

	private List<ScreenValidationObject> validateESpecsConfig() {
		final List<ScreenValidationObject> errors = new ArrayList<>();
		// This local variable shadows the field: it is the node NodeToolkit keeps for
		// SystemSettingsComplete, not the ESpecs settings. It is committed before the list is
		// returned.
		final Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);

		settings.commitThis(SystemSettingsComplete.class);

		return errors;
	}

	/**
	 * Sends the settings DTO and the config DTO in one update call, then fetches the settings
	 * again. The node is rebuilt from the server's copy and initData is called.
	 */
	private void saveConfig() {
		ThreadSafeLoader.run(new ESpecsInsertClosure2(this));
	}

	/**
	 * read = true comes from receiveButton and false from sendButton; the flag is passed straight
	 * to exchangeData.
	 */
	private void processFiles(final boolean read) {
		ThreadSafeLoader.run(new ESpecsInsertClosure3(this, this, read));
	}

	@Override
	public String getInsertName() {
		return Words.Especs;
	}

}
