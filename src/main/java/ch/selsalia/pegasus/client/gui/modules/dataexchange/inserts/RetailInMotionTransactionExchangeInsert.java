/*
 * Builds a screen for exchanging transaction data. It has a configuration panel with checkboxes,
 * mail text fields, a last-update label, reset and save buttons, a mail-recipient table and a
 * unit-mapping table, plus a history panel with a send button. loadData reads or creates the
 * settings DTO off the UI thread and wraps it in the settings node. insertElements binds every
 * control to a child of that node, so settings must already be set when it runs. Send and save
 * disable the screen, show a loading animation and hand the work to ThreadSafeLoader. setEnabled
 * makes most controls follow the sync checkbox.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.RetailInMotionTransactionExchangeLastUpdateConverter;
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
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.MailTable;
import ch.selsalia.pegasus.client.gui.utils.tables.RetailInMotionTransactionExchangeSheetListTable;
import ch.selsalia.pegasus.client.gui.utils.tables.RetailInMotionUnitMappingEditTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionTransactionExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataExportLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfMonthE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfMonthTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the listener for its own sync checkbox and its send, save and reset buttons;
 * buttonPressed tells them apart by reference identity.
 */
public class RetailInMotionTransactionExchangeInsert extends DefaultDataInsert implements ButtonListener {

	private static Logger log = LoggerFactory.getLogger(RetailInMotionTransactionExchangeInsert.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Its checked state gates most other controls in setEnabled, and toggling it re-runs that
	 * logic through buttonPressed.
	 */
	private TitledItem<CheckBox> useRetailInMotionTransactionSync;

	private TitledItem<CheckBox> autoSendActive;

	private TitledItem<TextField> headerTemplate;

	private TitledItem<TextField> defaultMailSender;

	private BorderedInletPanel sendPanel;

	private BorderedInletPanel configPanel;

	/**
	 * Shows the whole settings node through a converter rather than a single field, so it is
	 * rebound after a reset to show the new value.
	 */
	TextLabel lastUpdates;

	RetailInMotionUnitMappingEditTable unitMapping;

	RetailInMotionTransactionExchangeSheetListTable history;

	TablePanelAddSaveButton sendButton;

	private TablePanelAddSaveButton saveButton;

	private TextButton resetLastSendDate;

	MailTable usersToInform;

	/**
	 * Gets started() when a save or send begins; the completion callbacks call ended() on it.
	 */
	final DataExchangeModule module;

	/**
	 * Starts as an empty ViewNode created in loadData; the history table shows it.
	 */
	protected Node<List<RetailInMotionTransactionDataExportLight>> retailInMotionData;

	/**
	 * Node wrapper around rimtesc; every config control reads and writes through children of this
	 * node.
	 */
	protected Node<RetailInMotionTransactionExchangeSettingsComplete> settings;

	protected RetailInMotionTransactionExchangeSettingsComplete rimtesc;

	public RetailInMotionTransactionExchangeInsert(final DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {

		this.configPanel = new BorderedInletPanel(true);
		this.configPanel.setTitleText(Words.Config);
		this.configPanel.setHasBackground(true);
		// Binding by child node means an edit to the checkbox lands directly in the settings DTO;
		// a null settings here would throw.
		this.useRetailInMotionTransactionSync = new TitledItem<CheckBox>(new CheckBox(
				this.settings.getChildNamed(RetailInMotionTransactionExchangeSettingsComplete_.useRetailInMotionInterface)),
				Words.EnableRetailInMotionTransactionExchange, TitledItem.TitledItemOrientation.EAST);
		// Listening to the checkbox sends its toggles to the final else branch of buttonPressed,
		// which re-applies setEnabled so dependent controls follow the new state.
		this.useRetailInMotionTransactionSync.getElement().addButtonListener(this);

		this.autoSendActive = new TitledItem<CheckBox>(new CheckBox(this.settings
				.getChildNamed(RetailInMotionTransactionExchangeSettingsComplete_.autoSendMail)), Words.AutoSend, TitledItem.TitledItemOrientation.EAST);
		// Two-step field path: first the nested e-mail exchange settings, then the header template
		// inside them.
		this.headerTemplate = new TitledItem<TextField>(new TextField(this.settings
				.getChildNamed(new DtoField[] { RetailInMotionTransactionExchangeSettingsComplete_.eMailDataExchangeSettings,
						EMailDataExchangeSettingsComplete_.mailHeaderTemplate })), Words.HeaderTemplate, TitledItem.TitledItemOrientation.NORTH);
		this.defaultMailSender = new TitledItem<TextField>(new TextField(this.settings
				.getChildNamed(new DtoField[] { RetailInMotionTransactionExchangeSettingsComplete_.eMailDataExchangeSettings,
						EMailDataExchangeSettingsComplete_.defaultMailSender })), Words.MailSender, TitledItem.TitledItemOrientation.NORTH);
		this.lastUpdates = new TextLabel(this.settings,
				ConverterRegistry.getConverter(RetailInMotionTransactionExchangeLastUpdateConverter.class));

		// A new row holds a fresh receipt with its own client id and an empty address, wrapped as
		// a node, for the user to fill in.
		this.usersToInform = new MailTable() {

			@Override
			public Node createNewNode() {
				final EMailReceiptComplete receipt = new EMailReceiptComplete();
				receipt.setClientOId(ADTO.getNextId());
				receipt.setMailAddress("");
				return INodeCreator.getDefaultImpl().getNode4DTO(receipt, true, false);
			}

		};
		// The table edits the mailReceipts list inside the nested e-mail settings, so added or
		// removed rows change the settings DTO.
		this.usersToInform.getModel().setNode(this.settings.getChildNamed(new DtoField[] {
				RetailInMotionTransactionExchangeSettingsComplete_.eMailDataExchangeSettings, EMailDataExchangeSettingsComplete_.mailReceipts }));

		this.unitMapping = new RetailInMotionUnitMappingEditTable();
		this.unitMapping.getModel().setNode(this.settings.getChildNamed(RetailInMotionTransactionExchangeSettingsComplete_.unitMapping));

		this.history = new RetailInMotionTransactionExchangeSheetListTable();
		this.history.setNode(this.retailInMotionData);

		this.resetLastSendDate = new TextButton(Words.ResetLastSendDate);
		this.resetLastSendDate.setProgress(1.0f);
		this.resetLastSendDate.addButtonListener(this);

		this.sendPanel = new BorderedInletPanel(true);
		this.sendPanel.setTitleText(Words.ExchangeHistory);
		this.sendPanel.setHasBackground(true);

		this.sendButton = new TablePanelAddSaveButton();
		this.sendButton.setText(Words.Send);
		this.sendButton.addButtonListener(this);

		this.saveButton = new TablePanelAddSaveButton();
		this.saveButton.setText(Words.Save);
		this.saveButton.addButtonListener(this);

		// Layout places the two panels side by side, and SendLayout and ConfigLayout place the
		// children inside each panel.
		this.setLayout(new Layout());
		this.sendPanel.setLayout(new SendLayout());
		this.configPanel.setLayout(new ConfigLayout());

		this.configPanel.add(this.useRetailInMotionTransactionSync);
		this.configPanel.add(this.autoSendActive);
		this.configPanel.add(this.headerTemplate);
		this.configPanel.add(this.defaultMailSender);
		this.configPanel.add(this.lastUpdates);
		this.configPanel.add(this.saveButton);
		this.configPanel.add(this.resetLastSendDate);
		this.configPanel.add(this.usersToInform);
		this.configPanel.add(this.unitMapping);

		this.sendPanel.add(this.history);
		this.sendPanel.add(this.sendButton);

		this.add(this.configPanel);
		this.add(this.sendPanel);
	}

	/**
	 * Creates the animation only when none exists, so the text is applied only at creation; a
	 * second call while one is still showing keeps the old text. Index 0 puts it first in Swing's
	 * z-order, above the panels.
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

	/**
	 * Runs off the UI thread. If reading stored settings throws, the error is passed on to the
	 * loader; if none are stored, a blank settings object with a new client id is used.
	 */
	@Override
	public void loadData() {
		// The superclass runs first; the actual reads then happen on the loader thread, and
		// results reach this insert through getInvoker.
		super.loadData();
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Their results are discarded here; the calls run on the loader thread before the
				// settings are read.
				StaticEnumServiceManager.getAllTimeDurations();
				UnitToolkit.loadUnits();
				RetailInMotionTransactionExchangeInsert.this.rimtesc = ServiceManagerRegistry
						.getService(RetailInMotionServiceManager.class).getRetailInMotionTransactionExchangeSettings().getValue();
				// No stored settings: a blank DTO with a new client id is used, so the screen
				// still binds to a full object.
				if (RetailInMotionTransactionExchangeInsert.this.rimtesc == null) {
					final RetailInMotionTransactionExchangeSettingsComplete s = new RetailInMotionTransactionExchangeSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					RetailInMotionTransactionExchangeInsert.this.rimtesc = s;
				}
				// Replaces any stored timer settings on every load with a fresh monthly config
				// from createMonthlyTimerService.
				RetailInMotionTransactionExchangeInsert.this.rimtesc
						.setTimerServiceSettings(RetailInMotionTransactionExchangeInsert.this.createMonthlyTimerService());
				RetailInMotionTransactionExchangeInsert.this.settings = INodeCreator.getDefaultImpl()
						.getNode4DTO(RetailInMotionTransactionExchangeInsert.this.rimtesc, false, false);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();
				RetailInMotionTransactionExchangeInsert.this.retailInMotionData = new ViewNode("data");
				// No node is returned; the results are carried in the fields settings, rimtesc and
				// retailInMotionData instead.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return RetailInMotionTransactionExchangeInsert.this;
			}

			@Override
			public long getID() {
				return 0L;
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Each call builds new objects with new client ids for both the timer settings and their
	 * nested day-of-month config.
	 */
	final TimerServiceSettingsComplete createMonthlyTimerService() {
		final TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
		s.setClientOId(ADTO.getNextId());
		s.setTimerServiceConfig(new DayOfMonthTimeComplete(DayOfMonthE.FIFTH, 1, 0, 0));
		s.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return s;
	}

	/**
	 * Nulling the field after fading out makes the next ensureAnimation build a fresh animation
	 * with its own text, and stops Layout from positioning the old one.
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
		if (this.isInserted) {
			this.useRetailInMotionTransactionSync.setEnabled(isEnabled);
			final boolean b = isEnabled && this.useRetailInMotionTransactionSync.getElement().isChecked();
			this.sendButton.setEnabled(b);
			this.autoSendActive.setEnabled(b);
			this.headerTemplate.setEnabled(b);
			this.defaultMailSender.setEnabled(isEnabled);
			this.lastUpdates.setEnabled(b);
			this.history.setEnabled(isEnabled);
			this.saveButton.setEnabled(isEnabled);
			this.resetLastSendDate.setEnabled(b);
			this.usersToInform.setEnabled(b);
			this.unitMapping.setEnabled(b);
		}
	}

	@Override
	public void kill() {
		// Guard makes a repeated kill a no-op instead of killing already nulled children.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		// Children are killed only if they were created, but the references below are cleared in
		// every case.
		if (this.isInserted) {
			this.sendPanel.kill();
			this.configPanel.kill();
			this.autoSendActive.kill();
			this.history.kill();
			this.headerTemplate.kill();
			this.defaultMailSender.kill();
			this.lastUpdates.kill();
			this.saveButton.kill();
			this.sendButton.kill();
			this.useRetailInMotionTransactionSync.kill();
			this.resetLastSendDate.kill();
			this.resetLastSendDate = null;
			this.usersToInform.kill();
			this.usersToInform = null;
			this.unitMapping.kill();
			this.unitMapping = null;
		}
		this.sendPanel = null;
		this.configPanel = null;
		this.sendButton = null;
		this.history = null;
		this.autoSendActive = null;
		this.lastUpdates = null;
		this.defaultMailSender = null;
		this.headerTemplate = null;
		this.saveButton = null;
		this.useRetailInMotionTransactionSync = null;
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
	 * A zero preferred size leaves sizing to the parent; layoutContainer then fills whatever area
	 * it is given.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			final int border = 10;
			// Centers the animation. Example: parent 1000x600 and animation 200x100 gives location
			// (400, 250).
			if (RetailInMotionTransactionExchangeInsert.this.animation != null) {
				RetailInMotionTransactionExchangeInsert.this.animation.setLocation(
						(int) (parent.getWidth() - RetailInMotionTransactionExchangeInsert.this.animation.getPreferredSize().getWidth()) / 2,
						(int) ((parent.getHeight()
								- RetailInMotionTransactionExchangeInsert.this.animation.getPreferredSize()
										.getHeight())) / 2);
				RetailInMotionTransactionExchangeInsert.this.animation
						.setSize(RetailInMotionTransactionExchangeInsert.this.animation.getPreferredSize());
			}
			if (RetailInMotionTransactionExchangeInsert.this.isInserted) {
				RetailInMotionTransactionExchangeInsert.this.configPanel.setLocation(border, border);
				// Each panel gets half the width left after three borders. Example: width 1000
				// gives (1000-30)/2 = 485, the config panel at x=10, the send panel at 10+485+10 =
				// 505, and a 10px margin at the right.
				RetailInMotionTransactionExchangeInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2,
						parent.getHeight() - 2 * border);

				RetailInMotionTransactionExchangeInsert.this.sendPanel
						.setLocation(RetailInMotionTransactionExchangeInsert.this.configPanel.getX()
								+ RetailInMotionTransactionExchangeInsert.this.configPanel.getWidth() + border, border);
				RetailInMotionTransactionExchangeInsert.this.sendPanel
						.setSize(RetailInMotionTransactionExchangeInsert.this.configPanel.getWidth(), parent.getHeight() - 2 * border);
			}
		}
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		// Both actions disable the whole insert first. module.started runs only if the action went
		// ahead; a failed save validation returns early after re-enabling.
		if (source == this.sendButton || source == this.saveButton) {
			this.setEnabled(false);
			if (source == this.sendButton) {
				this.ensureAnimation(Words.ExchangeDataWithRetailInMotion);
				this.processFiles();
			} else if (source == this.saveButton) {
				final List<ScreenValidationObject> a = this.validateRetailinMotionConfig();
				if (!a.isEmpty()) {
					InnerPopupFactory.showErrorDialog(a, Words.UnableToSave, this);
					this.setEnabled(true);
					return;
				}
				this.ensureAnimation(Words.SaveData);
				this.saveConfig();
			}
			this.module.started();
		} else if (source == this.resetLastSendDate) {
			// Resets the last transaction time to the epoch timestamp, commits, and rebinds the
			// label so its converter text is recomputed.
			this.settings.getChildNamed(new DtoField[] { RetailInMotionTransactionExchangeSettingsComplete_.eMailDataExchangeSettings,
					EMailDataExchangeSettingsComplete_.lastDataTransaction }).setValue(new Timestamp(0L), 0L);
			this.settings.commit();
			this.lastUpdates.setNode(this.settings);
		} else {
			// Reached by the sync checkbox: re-applying the current enabled state updates the
			// controls that depend on it.
			this.setEnabled(this.isEnabled());
		}
	}

	/**
	 * Collects validation problems for buttonPressed, where any entry blocks the save. Before
	 * returning it also commits the SystemSettingsComplete node taken from NodeToolkit.
	 */
	private List<ScreenValidationObject> validateRetailinMotionConfig() {
		final List<ScreenValidationObject> a = new ArrayList<>();
		final Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
		settings.commitThis(SystemSettingsComplete.class);
		return a;
	}

	private void saveConfig() {
		// Runs the save on the loader; RetailInMotionTransactionExchangeInsertClosure3x1 wraps
		// that task and resets the screen when it ends.
		final ThreadSafeExecutable run = new RetailInMotionTransactionExchangeInsertClosure3(this);
		ThreadSafeLoader.run(run);
	}

	private void processFiles() {
		// The send runs on the loader the same way as the save, after buttonPressed has started
		// the animation.
		final ThreadSafeExecutable run = new RetailInMotionTransactionExchangeInsertClosure4(this, this);
		ThreadSafeLoader.run(run);
	}

	/**
	 * History fills from the title down, leaving 100 px plus a border at the bottom for the send
	 * button. Example: panel height 600 and title 30 give history height 600-(10+30+100) = 460.
	 */
	private class SendLayout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			RetailInMotionTransactionExchangeInsert.this.sendPanel.layoutTitle(parent);
			final int border = 10;
			RetailInMotionTransactionExchangeInsert.this.history.setLocation(0,
					RetailInMotionTransactionExchangeInsert.this.sendPanel.getTitleHeight());
			RetailInMotionTransactionExchangeInsert.this.history.setSize(parent.getWidth(),
					RetailInMotionTransactionExchangeInsert.this.sendPanel.getHeight()
							- (border + RetailInMotionTransactionExchangeInsert.this.sendPanel.getTitleHeight() + 100));

			// Centers the send button horizontally with its bottom edge one border above the
			// panel's bottom.
			RetailInMotionTransactionExchangeInsert.this.sendButton
					.setLocation(
							(int) (parent.getWidth()
									- RetailInMotionTransactionExchangeInsert.this.sendButton.getPreferredSize().getWidth()) / 2,
							(int) ((parent.getHeight() - (RetailInMotionTransactionExchangeInsert.this.sendButton.getPreferredSize()
									.getHeight() + border))));
			RetailInMotionTransactionExchangeInsert.this.sendButton
					.setSize(RetailInMotionTransactionExchangeInsert.this.sendButton.getPreferredSize());

		}

		@Override
		public Dimension preferredLayoutSize(final Container arg0) {
			return new Dimension();
		}

	}

	/**
	 * Stacks the controls in one column with a 10 px border. The header template and mail sender
	 * sit side by side at 220 px each, as do the last-update label and the reset button. Below
	 * them come the recipient table and then the unit mapping.
	 */
	private class ConfigLayout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			RetailInMotionTransactionExchangeInsert.this.configPanel.layoutTitle(parent);
			final int border = 10;
			RetailInMotionTransactionExchangeInsert.this.useRetailInMotionTransactionSync.setLocation(border,
					border + RetailInMotionTransactionExchangeInsert.this.configPanel.getTitleHeight());
			RetailInMotionTransactionExchangeInsert.this.useRetailInMotionTransactionSync
					.setSize(RetailInMotionTransactionExchangeInsert.this.useRetailInMotionTransactionSync.getPreferredSize());

			RetailInMotionTransactionExchangeInsert.this.autoSendActive.setLocation(border,
					RetailInMotionTransactionExchangeInsert.this.useRetailInMotionTransactionSync.getY()
							+ RetailInMotionTransactionExchangeInsert.this.useRetailInMotionTransactionSync.getHeight());
			RetailInMotionTransactionExchangeInsert.this.autoSendActive
					.setSize(RetailInMotionTransactionExchangeInsert.this.autoSendActive.getPreferredSize());

			RetailInMotionTransactionExchangeInsert.this.headerTemplate.setLocation(border,
					RetailInMotionTransactionExchangeInsert.this.autoSendActive.getY()
							+ RetailInMotionTransactionExchangeInsert.this.autoSendActive.getHeight() + border);

			RetailInMotionTransactionExchangeInsert.this.headerTemplate.setSize(220,
					(int) RetailInMotionTransactionExchangeInsert.this.headerTemplate.getPreferredSize().getHeight());

			RetailInMotionTransactionExchangeInsert.this.defaultMailSender
					.setLocation(
							RetailInMotionTransactionExchangeInsert.this.headerTemplate.getX()
									+ RetailInMotionTransactionExchangeInsert.this.headerTemplate.getWidth() + border,
							RetailInMotionTransactionExchangeInsert.this.headerTemplate.getY());

			RetailInMotionTransactionExchangeInsert.this.defaultMailSender.setSize(220,
					(int) RetailInMotionTransactionExchangeInsert.this.defaultMailSender.getPreferredSize().getHeight());

			RetailInMotionTransactionExchangeInsert.this.lastUpdates.setLocation(border,
					RetailInMotionTransactionExchangeInsert.this.defaultMailSender.getY()
							+ RetailInMotionTransactionExchangeInsert.this.defaultMailSender.getHeight());

			RetailInMotionTransactionExchangeInsert.this.lastUpdates
					.setSize(RetailInMotionTransactionExchangeInsert.this.lastUpdates.getPreferredSize());

			RetailInMotionTransactionExchangeInsert.this.resetLastSendDate
					.setLocation(
							RetailInMotionTransactionExchangeInsert.this.lastUpdates.getX()
									+ RetailInMotionTransactionExchangeInsert.this.lastUpdates.getWidth() + border,
							RetailInMotionTransactionExchangeInsert.this.lastUpdates.getY());

			RetailInMotionTransactionExchangeInsert.this.resetLastSendDate
					.setSize(RetailInMotionTransactionExchangeInsert.this.resetLastSendDate.getPreferredSize());

			// The save button must be sized before unitMapping, whose height subtracts the save
			// button's height.
			RetailInMotionTransactionExchangeInsert.this.saveButton
					.setLocation(
							(int) (parent.getWidth()
									- RetailInMotionTransactionExchangeInsert.this.saveButton.getPreferredSize().getWidth()) / 2,
							(int) ((parent.getHeight()
									- (border + RetailInMotionTransactionExchangeInsert.this.saveButton.getPreferredSize().getHeight()))));
			RetailInMotionTransactionExchangeInsert.this.saveButton
					.setSize(RetailInMotionTransactionExchangeInsert.this.saveButton.getPreferredSize());

			RetailInMotionTransactionExchangeInsert.this.usersToInform.setLocation(border,
					RetailInMotionTransactionExchangeInsert.this.resetLastSendDate.getY()
							+ RetailInMotionTransactionExchangeInsert.this.resetLastSendDate.getHeight() + border);
			// Width minus twice the x offset gives equal left and right margins; the height is
			// fixed at 150.
			RetailInMotionTransactionExchangeInsert.this.usersToInform
					.setSize(parent.getWidth() - 2 * RetailInMotionTransactionExchangeInsert.this.usersToInform.getX(), 150);

			RetailInMotionTransactionExchangeInsert.this.unitMapping.setLocation(border,
					RetailInMotionTransactionExchangeInsert.this.usersToInform.getY()
							+ RetailInMotionTransactionExchangeInsert.this.usersToInform.getHeight() + border);
			// Fills down to just above the save button. Example: height 600, y 300 and save height
			// 30 give 600-(300+30+20) = 250.
			RetailInMotionTransactionExchangeInsert.this.unitMapping
					.setSize(parent.getWidth() - 2 * RetailInMotionTransactionExchangeInsert.this.unitMapping.getX(),
							parent.getHeight() - (RetailInMotionTransactionExchangeInsert.this.unitMapping.getY()
									+ RetailInMotionTransactionExchangeInsert.this.saveButton.getHeight() + 2 * border));
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

	}

}
