/*
 * Shows and edits the spend cube exchange settings, and starts a transfer or a save for them.
 * loadData fetches the settings DTO in a background load, fills in defaults and turns it into the
 * node tree held in settings; insertElements then binds each widget to a child of that tree, so it
 * depends on settings already being built. The left half is a scrolling config panel and the right
 * half holds a history table with the send button. Button presses either run a save or transfer
 * task in the background behind a loading animation, or clear the stored transfer timestamps in
 * place. setEnabled and kill only touch the widgets once isInserted is set.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.SpendCubeLastUpdateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.SFTPDataExchangeSettingsPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.TabbedItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.gui.utils.tables.SkypexMappingTable;
import ch.selsalia.pegasus.client.gui.utils.tables.SpendCubeExchangeListTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.spendcube.SpendCubeExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube.SpendCubeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Besides building the screen, the insert is the listener for its own buttons and for the enable
 * checkbox, so every press comes back through buttonPressed.
 */
public class SpendCubeExchangeInsert extends DefaultDataInsert implements
        ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Right-hand panel holding the history table and the send button, placed by SendLayout.
	 */
	private BorderedInletPanel sendPanel;

	/**
	 * Left-hand panel with all settings widgets, placed by ConfigLayout and shown inside
	 * scrollPane.
	 */
	private BorderedInletPanel configPanel;

	private ScrollPane scrollPane;

	/**
	 * Table bound to the mapping child of settings.
	 */
	private SkypexMappingTable mappings;

	private SpendCubeExchangeListTable historyTable;

	/**
	 * Master switch: in setEnabled its checked state decides whether most other widgets are
	 * enabled, and toggling it reaches buttonPressed's last branch.
	 */
	private TitledItem<CheckBox> useSpendCubeExchange;

	private TitledItem<CheckBox> autoTransferActive;

	private TitledItem<CheckBox> withHeader;

	private TitledItem<CheckBox> includeInvoice;

	private TitledItem<CheckBox> ignoreDeletedItems;

	private TitledItem<TextField> notificationAddresses;

	private TitledItem<TextField> warehouseName;

	private TitledItem<TextField> hfmCode;

	private TitledItem<TextField> companyCode;

	/**
	 * One tab per SFTP exchange settings node, labelled by position.
	 */
	private TabbedItem<SFTPDataExchangeSettingsPanel> ftpConfigurations;

	/**
	 * Text label bound to the whole settings node and rendered through the last-update converter.
	 */
	TextLabel lastUpdates;

	TablePanelAddSaveButton transferButton;

	private TablePanelAddSaveButton saveButton;

	/**
	 * Clears every stored last transfer time without a server round trip in this class.
	 */
	private TextButton resetLastReceiveDate;

	/**
	 * Told through started() once a save or transfer has been launched.
	 */
	final DataExchangeModule module;

	/**
	 * Node ({@link Node}<{@link SpendCubeSettingsComplete}>) built from the loaded settings
	 */
	protected Node<SpendCubeSettingsComplete> settings;

	/**
	 * The spend cube settings DTO loaded from the server
	 */
	protected SpendCubeSettingsComplete rimsc;

	/**
	 * The module is passed to the superclass and also kept here for the started() call in
	 * buttonPressed.
	 */
	public SpendCubeExchangeInsert(DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@SuppressWarnings("unchecked")
    @Override
	public void insertElements() {
		this.configPanel = new BorderedInletPanel(true);
		this.configPanel.setTitleText(Words.Config);
		this.configPanel.setHasBackground(true);
		this.scrollPane = new ScrollPane();
		this.scrollPane.setBackground(AttributesConverter
		        .getColor4String(LafLoader.getLafLoader().getAttribute(
		                "inner_panel_background_color")));
		this.scrollPane.getHorizontalScrollBar().setBackground(
		        this.scrollPane.getBackground());
		this.scrollPane.getVerticalScrollBar().setBackground(
		        this.scrollPane.getBackground());
		// Each checkbox and text field receives the matching child node of settings; with settings
		// still null this line would fail, so loadData's background work must have finished first.
		this.useSpendCubeExchange = new TitledItem<CheckBox>(new CheckBox(
		        this.settings
		                .getChildNamed(SpendCubeSettingsComplete_.useSpendCube)),
		        Words.EnableSpendCubeExchange,
		        TitledItem.TitledItemOrientation.EAST);
		// Only this checkbox gets a listener, so its toggles arrive in buttonPressed and re-run
		// setEnabled for the widgets it controls.
		this.useSpendCubeExchange.getElement().addButtonListener(this);
		this.autoTransferActive = new TitledItem<CheckBox>(new CheckBox(
		        this.settings
		                .getChildNamed(SpendCubeSettingsComplete_.autoTransfer)),
		        Words.AutoTransferActive,
		        TitledItem.TitledItemOrientation.EAST);
		this.withHeader = new TitledItem<CheckBox>(new CheckBox(
		        this.settings
		                .getChildNamed(SpendCubeSettingsComplete_.withHeader)),
		        Words.WithHeader,
		        TitledItem.TitledItemOrientation.EAST);
		this.includeInvoice = new TitledItem<CheckBox>(new CheckBox(
		        this.settings
		                .getChildNamed(SpendCubeSettingsComplete_.includeInvoices)),
		        Words.IncludeInvoices,
		        TitledItem.TitledItemOrientation.EAST);
		this.ignoreDeletedItems = new TitledItem<CheckBox>(new CheckBox(
		        this.settings
		                .getChildNamed(SpendCubeSettingsComplete_.ignoreDeletedItems)),
		        Words.IgnoreDeletedItems,
		        TitledItem.TitledItemOrientation.EAST);
		this.notificationAddresses = new TitledItem<TextField>(new TextField(
		        this.settings
		                .getChildNamed(SpendCubeSettingsComplete_.notificationAddresses)),
		        Words.NotificationAddresses,
		        TitledItem.TitledItemOrientation.NORTH);
		this.warehouseName = new TitledItem<TextField>(new TextField(
		        this.settings
		                .getChildNamed(SpendCubeSettingsComplete_.warehouseName)),
		        Words.WarehouseName,
		        TitledItem.TitledItemOrientation.NORTH);
		this.hfmCode = new TitledItem<TextField>(new TextField(
		        this.settings
		                .getChildNamed(SpendCubeSettingsComplete_.hfmCode)),
		        Words.HFMCode,
		        TitledItem.TitledItemOrientation.NORTH);
		this.companyCode = new TitledItem<TextField>(new TextField(
		        this.settings
		                .getChildNamed(SpendCubeSettingsComplete_.companyCode)),
		        Words.CompanyCode,
		        TitledItem.TitledItemOrientation.NORTH);
		this.mappings = new SkypexMappingTable();
		this.mappings.setTitleText(Words.UnitMapping);
		this.mappings.getModel().setNode(
		        this.settings
		                .getChildNamed(SpendCubeSettingsComplete_.mapping));
		// The tab container overrides updateFocusCycle with an empty body, so it does nothing on
		// that call.
		this.ftpConfigurations = new TabbedItem<SFTPDataExchangeSettingsPanel>() {
			private static final long serialVersionUID = 1L;

			@Override
			public void updateFocusCycle() {

			}

		};
		// Counter for tab labels: with the two default settings created in loadData the tabs read
		// "Config 1" and "Config 2".
		int count = 1;
		Iterator<Node<?>> it = this.settings.getChildNamed(
		        SpendCubeSettingsComplete_.dataExchangeSettings)
		        .getFailSafeChildIterator();
		while (it.hasNext()) {
			// Children of dataExchangeSettings are taken as SFTP settings nodes; this unchecked
			// cast is why the method suppresses the warning.
			Node<SFTPDataExchangeSettingsComplete> setting = (Node<SFTPDataExchangeSettingsComplete>) it
			        .next();
			SFTPDataExchangeSettingsPanel panel = new SFTPDataExchangeSettingsPanel();
			panel.setNode(setting);
			this.ftpConfigurations.addView(panel, new TabButton("Config "
			        + count++));
		}
		// The label gets the whole settings node rather than one child, so the converter can build
		// its text from several values.
		this.lastUpdates = new TextLabel(this.settings,
		        ConverterRegistry.getConverter(SpendCubeLastUpdateConverter.class));
		this.historyTable = new SpendCubeExchangeListTable();
		// The history table is given a new view node named "TransferHistory" rather than a child
		// of settings.
		this.historyTable.setNode(new ViewNode("TransferHistory"));

		this.resetLastReceiveDate = new TextButton(
		        Words.ResetLastReceiveDate);
		this.resetLastReceiveDate.setProgress(1.0f);
		this.resetLastReceiveDate.addButtonListener(this);

		this.sendPanel = new BorderedInletPanel(true);
		this.sendPanel.setTitleText(Words.Actions);
		this.sendPanel.setHasBackground(true);
		this.transferButton = new TablePanelAddSaveButton();
		this.transferButton.setText(Words.Send);
		this.transferButton.addButtonListener(this);

		this.saveButton = new TablePanelAddSaveButton();
		this.saveButton.setText(Words.Save);
		this.saveButton.addButtonListener(this);
		// Positions come from the three layouts by field, not from the order of the add calls
		// below, which only sets the component order in each panel.
		setLayout(new Layout());
		this.sendPanel.setLayout(new SendLayout());
		this.configPanel.setLayout(new ConfigLayout());
		this.configPanel.add(this.useSpendCubeExchange);
		this.configPanel.add(this.autoTransferActive);
		this.configPanel.add(this.ftpConfigurations);
		this.configPanel.add(this.lastUpdates);
		this.configPanel.add(this.saveButton);
		this.configPanel.add(this.resetLastReceiveDate);

		this.configPanel.add(this.withHeader);
		this.configPanel.add(this.includeInvoice);
		this.configPanel.add(this.ignoreDeletedItems);
		this.configPanel.add(this.notificationAddresses);
		this.configPanel.add(this.warehouseName);
		this.configPanel.add(this.hfmCode);
		this.configPanel.add(this.companyCode);

		this.configPanel.add(this.mappings);
		this.sendPanel.add(this.historyTable);
		this.sendPanel.add(this.transferButton);
		// ConfigLayout.preferredLayoutSize reports the height the config panel needs, which the
		// scroll pane shows through its viewport.
		this.scrollPane.setViewportView(this.configPanel);
		add(this.scrollPane);
		add(this.sendPanel);
	}

	/**
	 * Creates the animation only when none exists, so the text is set just once; a second call
	 * while one is showing keeps the first text. Index 0 puts it in front of the other children,
	 * and revalidate lets Layout centre it.
	 */
	private void ensureAnimation(String text) {
		if (this.animation == null) {
			this.animation = new LoadingAnimation();
			this.animation.stateChanged(text);
			add(this.animation, 0);
		}
		this.animation.start();
		this.animation.fadeIn();
		revalidate();
	}

	@Override
	public void loadData() {
		super.loadData();
		// All server calls run inside this executable through ThreadSafeLoader; results are stored
		// in rimsc and settings, and loadData itself returns null.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Called only for its effect; its result is not kept here.
				StaticEnumServiceManager.getAllTimeDurations();
				// A failure in getSettings is passed on to the loader and this load ends there.
				SpendCubeExchangeInsert.this.rimsc = ServiceManagerRegistry
				        .getService(SpendCubeExchangeServiceManager.class).getSettings().getValue();

				// without any configured exchange settings, two empty ones are created
				if (SpendCubeExchangeInsert.this.rimsc.getDataExchangeSettings().isEmpty()) {
					// Each default entry gets its own client id and a last transaction time of
					// timestamp zero, so the screen always has at least two SFTP tabs.
					SFTPDataExchangeSettingsComplete s = new SFTPDataExchangeSettingsComplete();
					s.setClientOId(SFTPDataExchangeSettingsComplete.getNextId());
					s.setLastDataTransaction(new Timestamp(0));
					SpendCubeExchangeInsert.this.rimsc.getDataExchangeSettings().add(s);
					s = new SFTPDataExchangeSettingsComplete();
					s.setClientOId(SFTPDataExchangeSettingsComplete.getNextId());
					s.setLastDataTransaction(new Timestamp(0));
					SpendCubeExchangeInsert.this.rimsc.getDataExchangeSettings().add(s);
				}
				for (SFTPDataExchangeSettingsComplete ftpList : SpendCubeExchangeInsert.this.rimsc
				        .getDataExchangeSettings()) {
					// Gives every SFTP setting a password object before the node tree is built,
					// even if the server sent none.
					if (ftpList.getLoginPwd() == null) {
						ftpList.setLoginPwd(new EncryptedStringComplete());
					}
				}

				// Replaces whatever timer settings the server sent with the fixed default from
				// createTimerService on every load.
				SpendCubeExchangeInsert.this.rimsc.setTimerServiceSettings(createTimerService());
				// The node tree is built only after the defaults above are applied, so the new
				// SFTP entries, passwords and timer settings appear in it.
				SpendCubeExchangeInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(
				        SpendCubeExchangeInsert.this.rimsc,
				        false, false);
				// The returned system settings are not used here.
				ServiceManagerRegistry
				        .getService(SystemSettingsServiceManager.class).getSettings();

				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SpendCubeExchangeInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);

	}

	/**
	 * Builds timer settings with a fresh client id and a Monday schedule value built from the
	 * arguments 2, 30 and 0; loadData applies it on every load.
	 */
	final TimerServiceSettingsComplete createTimerService() {
		TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
		s.setClientOId(ADTO.getNextId());
		s.setTimerServiceConfig(new DayOfWeekTimeComplete(DayOfWeekE.MONDAY, Integer.valueOf(2),
		        Integer.valueOf(30),
		        Integer.valueOf(0)));
		return s;

	}

	/**
	 * Drops the reference after starting the fade-out, so the next ensureAnimation creates a new
	 * animation with its own text.
	 */
	final void hideAnimation() {
		if (this.animation != null) {
			this.animation.fadeOut(true);
			this.animation = null;
		}
		revalidate();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Before insertion the widgets are still null, so only the superclass state changes.
		if (this.isInserted) {
			this.useSpendCubeExchange.setEnabled(isEnabled);
			// Widgets other than the master checkbox and save button need both the requested state
			// and a checked master checkbox. Example: isEnabled true and box unchecked gives b
			// false, so only the checkbox and the save button stay usable.
			boolean b = isEnabled && this.useSpendCubeExchange.getElement().isChecked();
			this.transferButton.setEnabled(b);
			this.autoTransferActive.setEnabled(b);
			this.ftpConfigurations.setEnabled(b);
			this.lastUpdates.setEnabled(b);
			// Save follows isEnabled alone, so a disabled exchange can still be saved.
			this.saveButton.setEnabled(isEnabled);
			this.resetLastReceiveDate.setEnabled(b);
			this.mappings.setEnabled(b);
			this.historyTable.setEnabled(b);
			this.withHeader.setEnabled(b);
			this.includeInvoice.setEnabled(b);
			this.ignoreDeletedItems.setEnabled(b);
			this.notificationAddresses.setEnabled(b);
			this.warehouseName.setEnabled(b);
			this.hfmCode.setEnabled(b);
			this.companyCode.setEnabled(b);
		}
	}

	@Override
	public void kill() {
		// Guards against a second kill, since the references below are nulled.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Child widgets exist only after insertion, so they are killed only then; the references
		// are nulled either way.
		if (this.isInserted) {
			this.sendPanel.kill();
			this.configPanel.kill();
			this.ftpConfigurations.kill();
			this.autoTransferActive.kill();
			this.lastUpdates.kill();
			this.saveButton.kill();
			this.transferButton.kill();
			this.useSpendCubeExchange.kill();
			this.resetLastReceiveDate.kill();
			this.resetLastReceiveDate = null;
			this.mappings.kill();
			this.mappings = null;
			this.historyTable.kill();
			this.withHeader.kill();
			this.includeInvoice.kill();
			this.ignoreDeletedItems.kill();
			this.notificationAddresses.kill();
			this.warehouseName.kill();
			this.hfmCode.kill();
			this.companyCode.kill();
		}
		this.historyTable = null;
		this.sendPanel = null;
		this.configPanel = null;
		this.transferButton = null;
		this.ftpConfigurations = null;
		this.autoTransferActive = null;
		this.lastUpdates = null;
		this.saveButton = null;
		this.useSpendCubeExchange = null;
		this.withHeader = null;
		this.includeInvoice = null;
		this.ignoreDeletedItems = null;
		this.notificationAddresses = null;
		this.warehouseName = null;
		this.hfmCode = null;
		this.companyCode = null;
	}

	/**
	 * No node is handed to the caller; the edited state lives in settings.
	 */
	@Override
	public Node getNode() {
		return null;
	}

	/**
	 * Returns null rather than an empty list, so callers must cope with null.
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}

	@Override
	public String getInsertName() {
		return "Spend Cube Exchange";
	}

	/**
	 * Main layout: centres the animation when present and splits the rest into two equal columns.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Reports an empty size, leaving the size to the parent.
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			int border = 10;
			if (SpendCubeExchangeInsert.this.animation != null) {
				// Centres the animation: a parent width of 800 and a preferred width of 200 give x
				// = 300.
				SpendCubeExchangeInsert.this.animation.setLocation((int) ((parent.getWidth() - SpendCubeExchangeInsert.this.animation
				        .getPreferredSize()
				        .getWidth()) / 2), (int) ((parent.getHeight() - SpendCubeExchangeInsert.this.animation
				        .getPreferredSize()
				        .getHeight()) / 2));
				SpendCubeExchangeInsert.this.animation.setSize(SpendCubeExchangeInsert.this.animation.getPreferredSize());
			}
			if (SpendCubeExchangeInsert.this.isInserted) {
				SpendCubeExchangeInsert.this.scrollPane.setLocation(border, border);
				// Each column gets half of the width left after three borders: width 800 gives
				// (800 - 30) / 2 = 385, with the scroll pane at x 10 and the send panel at x 10 +
				// 385 + 10 = 405. Integer division drops an odd pixel.
				SpendCubeExchangeInsert.this.scrollPane.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight()
				        - 2 * border);
				SpendCubeExchangeInsert.this.sendPanel.setLocation(SpendCubeExchangeInsert.this.scrollPane.getX()
				        + SpendCubeExchangeInsert.this.scrollPane.getWidth()
				        + border,
				        border);
				SpendCubeExchangeInsert.this.sendPanel.setSize(SpendCubeExchangeInsert.this.scrollPane.getWidth(), parent.getHeight()
				        - 2
				        * border);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Widgets are disabled before the background task starts so a second press cannot launch
		// it again.
		if (source == this.transferButton || source == this.saveButton) {
			setEnabled(false);
			if (source == this.transferButton) {
				ensureAnimation("Send data to Spend Cube");
				processFiles();
			} else if (source == this.saveButton) {
				// This check never reports errors (see validateRetailinMotionConfig), so the save
				// path always reaches saveConfig.
				List<ScreenValidationObject> a = validateRetailinMotionConfig();
				if (!a.isEmpty()) {
					InnerPopupFactory.showErrorDialog(a, Words.UnableToSave, this);
					setEnabled(true);
					return;
				}
				ensureAnimation(Words.SaveData);
				saveConfig();
			}
			// Reached only after a transfer or save was launched; an early return on validation
			// errors skips it.
			this.module.started();
		} else if (source == this.resetLastReceiveDate) {
			// Clears the last data transaction on every SFTP settings node and the overall last
			// transfer, all on this thread.
			Iterator<Node<?>> it = this.settings.getChildNamed(
			        SpendCubeSettingsComplete_.dataExchangeSettings)
			        .getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<SFTPDataExchangeSettingsComplete> n = (Node<SFTPDataExchangeSettingsComplete>) it.next();
				n.getChildNamed(
				        SFTPDataExchangeSettingsComplete_.lastDataTransaction).setValue(null, 0);
			}
			this.settings.getChildNamed(SpendCubeSettingsComplete_.lastTransfer).setValue(null, 0);
			// The values are committed on the node tree, not written into rimsc by this code.
			this.settings.commit();
			// Rebinding the same node makes the label build its text again from the cleared
			// values.
			this.lastUpdates.setNode(this.settings);
		} else {
			// Any other source, in practice the master checkbox, re-applies the current enabled
			// state so dependent widgets follow the checkbox.
			setEnabled(isEnabled());
		}
	}

	/**
	 * Commits the system settings node; no validation errors are collected.
	 */
	private List<ScreenValidationObject> validateRetailinMotionConfig() {
		List<ScreenValidationObject> errors = new ArrayList<ScreenValidationObject>();
		Node<SystemSettingsComplete> settings = NodeToolkit
		        .getAffixClass(SystemSettingsComplete.class);
		// The list below stays empty, so the caller's error branch is never taken.
		settings.commitThis(SystemSettingsComplete.class);

		return errors;
	}

	private void saveConfig() {
		// The save runs in the background through ThreadSafeLoader; this method returns at once.
		ThreadSafeExecutable run = new SpendCubeExchangeInsertClosure3(this);
		ThreadSafeLoader.run(run);
	}

	private void processFiles() {
		// The transfer runs in the background through ThreadSafeLoader; the insert is passed twice
		// to its closure.
		ThreadSafeExecutable run = new SpendCubeExchangeInsertClosure4(this, this);
		ThreadSafeLoader.run(run);

	}

	/**
	 * Places the send button at the bottom left and stretches the history table over the space
	 * between the title and the button.
	 */
	private class SendLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Drawn first, so the title height is known for the table position.
			SpendCubeExchangeInsert.this.sendPanel.layoutTitle(parent);
			int border = 10;
			// The button is sized before the table because the table height reads
			// transferButton.getHeight().
			SpendCubeExchangeInsert.this.transferButton.setLocation(border, (int) (parent.getHeight() - (SpendCubeExchangeInsert.this.transferButton
			        .getPreferredSize().getHeight() + border)));
			SpendCubeExchangeInsert.this.transferButton.setSize(SpendCubeExchangeInsert.this.transferButton.getPreferredSize());
			// Example: a height of 500, title height 30 and button height 40 give the button y =
			// 450, the table y = 40 and a table height of 500 - (40 + 40 + 20) = 400, ending at
			// 440, one border above the button.
			SpendCubeExchangeInsert.this.historyTable.setLocation(0, SpendCubeExchangeInsert.this.sendPanel.getTitleHeight()
			        + border);
			SpendCubeExchangeInsert.this.historyTable.setSize(parent.getWidth(), parent.getHeight()
			        - (SpendCubeExchangeInsert.this.historyTable
			                .getY() + SpendCubeExchangeInsert.this.transferButton.getHeight() + 2 * border));
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

	}

	/**
	 * Stacks the config widgets top to bottom, each placed from the Y and height of the one above
	 * it, so every setSize must come before the next setLocation.
	 */
	private class ConfigLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			SpendCubeExchangeInsert.this.configPanel.layoutTitle(parent);
			int border = 10;
			SpendCubeExchangeInsert.this.useSpendCubeExchange.setLocation(border, border
			        + SpendCubeExchangeInsert.this.configPanel.getTitleHeight());
			SpendCubeExchangeInsert.this.useSpendCubeExchange.setSize(SpendCubeExchangeInsert.this.useSpendCubeExchange
			        .getPreferredSize());
			// This row follows the master checkbox directly, with no border gap, unlike the rows
			// below it.
			SpendCubeExchangeInsert.this.autoTransferActive.setLocation(border, SpendCubeExchangeInsert.this.useSpendCubeExchange
			        .getY()
			        + SpendCubeExchangeInsert.this.useSpendCubeExchange.getHeight());
			SpendCubeExchangeInsert.this.autoTransferActive.setSize(SpendCubeExchangeInsert.this.autoTransferActive
			        .getPreferredSize());
			SpendCubeExchangeInsert.this.ftpConfigurations.setLocation(border, SpendCubeExchangeInsert.this.autoTransferActive
			        .getY()
			        + SpendCubeExchangeInsert.this.autoTransferActive.getHeight() + border);
			SpendCubeExchangeInsert.this.ftpConfigurations.setSize(parent.getWidth() - 2 * border, (int) SpendCubeExchangeInsert.this.ftpConfigurations
			        .getPreferredSize().getHeight());

			SpendCubeExchangeInsert.this.withHeader.setLocation(border, SpendCubeExchangeInsert.this.ftpConfigurations.getY()
			        + SpendCubeExchangeInsert.this.ftpConfigurations.getHeight() + border);
			SpendCubeExchangeInsert.this.withHeader.setSize(SpendCubeExchangeInsert.this.withHeader.getPreferredSize());
			SpendCubeExchangeInsert.this.includeInvoice.setLocation(border, SpendCubeExchangeInsert.this.withHeader.getY()
			        + SpendCubeExchangeInsert.this.withHeader.getHeight() + border);
			SpendCubeExchangeInsert.this.includeInvoice.setSize(SpendCubeExchangeInsert.this.includeInvoice.getPreferredSize());
			SpendCubeExchangeInsert.this.ignoreDeletedItems.setLocation(border, SpendCubeExchangeInsert.this.includeInvoice.getY()
			        + SpendCubeExchangeInsert.this.includeInvoice.getHeight() + border);
			SpendCubeExchangeInsert.this.ignoreDeletedItems
			        .setSize(SpendCubeExchangeInsert.this.ignoreDeletedItems.getPreferredSize());
			SpendCubeExchangeInsert.this.notificationAddresses.setLocation(border, SpendCubeExchangeInsert.this.ignoreDeletedItems
			        .getY()
			        + SpendCubeExchangeInsert.this.ignoreDeletedItems.getHeight() + border);
			// The text fields get a fixed width of 400 and their preferred height; they are
			// stacked as company code, warehouse name, HFM code, which is not the order of the add
			// calls.
			SpendCubeExchangeInsert.this.notificationAddresses
			        .setSize(400, (int) SpendCubeExchangeInsert.this.notificationAddresses
			                .getPreferredSize().getHeight());
			SpendCubeExchangeInsert.this.companyCode.setLocation(border, SpendCubeExchangeInsert.this.notificationAddresses.getY()
			        + SpendCubeExchangeInsert.this.notificationAddresses.getHeight() + border);
			SpendCubeExchangeInsert.this.companyCode.setSize(400, (int) SpendCubeExchangeInsert.this.companyCode.getPreferredSize()
			        .getHeight());
			SpendCubeExchangeInsert.this.warehouseName.setLocation(border, SpendCubeExchangeInsert.this.companyCode.getY()
			        + SpendCubeExchangeInsert.this.companyCode.getHeight() + border);
			SpendCubeExchangeInsert.this.warehouseName.setSize(400, (int) SpendCubeExchangeInsert.this.warehouseName.getPreferredSize()
			        .getHeight());
			SpendCubeExchangeInsert.this.hfmCode.setLocation(border, SpendCubeExchangeInsert.this.warehouseName.getY()
			        + SpendCubeExchangeInsert.this.warehouseName.getHeight() + border);
			SpendCubeExchangeInsert.this.hfmCode.setSize(400, (int) SpendCubeExchangeInsert.this.hfmCode.getPreferredSize().getHeight());

			SpendCubeExchangeInsert.this.mappings.setLocation(SpendCubeExchangeInsert.this.ftpConfigurations.getX(),
			        SpendCubeExchangeInsert.this.hfmCode.getY()
			                + SpendCubeExchangeInsert.this.hfmCode.getHeight() + border);
			// Fixed table size; preferredLayoutSize counts the same 300 and must change with it.
			SpendCubeExchangeInsert.this.mappings.setSize(400, 300);

			SpendCubeExchangeInsert.this.lastUpdates.setLocation(border, SpendCubeExchangeInsert.this.mappings.getY()
			        + SpendCubeExchangeInsert.this.mappings.getHeight() + border);
			SpendCubeExchangeInsert.this.lastUpdates.setSize(SpendCubeExchangeInsert.this.lastUpdates.getPreferredSize());
			// The reset button shares the row of the last-update label, one border to its right.
			SpendCubeExchangeInsert.this.resetLastReceiveDate
			        .setLocation(SpendCubeExchangeInsert.this.lastUpdates.getX()
			                + SpendCubeExchangeInsert.this.lastUpdates.getWidth() + border, SpendCubeExchangeInsert.this.lastUpdates.getY());
			SpendCubeExchangeInsert.this.resetLastReceiveDate
			        .setSize(SpendCubeExchangeInsert.this.resetLastReceiveDate
			                .getPreferredSize());
			// The save button is centred horizontally below that row.
			SpendCubeExchangeInsert.this.saveButton.setLocation((int) ((parent.getWidth() - SpendCubeExchangeInsert.this.saveButton
			        .getPreferredSize()
			        .getWidth()) / 2), SpendCubeExchangeInsert.this.resetLastReceiveDate.getY()
			        + SpendCubeExchangeInsert.this.resetLastReceiveDate.getHeight()
			        + border);
			SpendCubeExchangeInsert.this.saveButton.setSize(SpendCubeExchangeInsert.this.saveButton.getPreferredSize());
		}

		/**
		 * Adds up the same rows and gaps as layoutContainer, so the two must change together; the
		 * reset button is not counted because it shares the label's row.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = SpendCubeExchangeInsert.this.configPanel.getTitleHeight();
			int border = 10;
			h += border;
			// getHeight returns a double, and each compound += casts the sum back to int, dropping
			// any fraction at every step.
			h += SpendCubeExchangeInsert.this.useSpendCubeExchange.getPreferredSize().getHeight();
			h += SpendCubeExchangeInsert.this.autoTransferActive.getPreferredSize().getHeight();
			h += border;
			h += SpendCubeExchangeInsert.this.ftpConfigurations.getPreferredSize().getHeight();
			h += border;
			h += SpendCubeExchangeInsert.this.withHeader.getPreferredSize().getHeight();
			h += border;
			h += SpendCubeExchangeInsert.this.includeInvoice.getPreferredSize().getHeight();
			h += border;
			h += SpendCubeExchangeInsert.this.ignoreDeletedItems.getPreferredSize().getHeight();
			h += border;
			h += SpendCubeExchangeInsert.this.notificationAddresses.getPreferredSize().getHeight();
			h += border;
			h += SpendCubeExchangeInsert.this.companyCode.getPreferredSize().getHeight();
			h += border;
			h += SpendCubeExchangeInsert.this.warehouseName.getPreferredSize().getHeight();
			h += border;
			h += SpendCubeExchangeInsert.this.hfmCode.getPreferredSize().getHeight();
			h += border;
			h += 300;
			h += border;
			h += SpendCubeExchangeInsert.this.lastUpdates.getPreferredSize().getHeight();
			h += border;
			h += SpendCubeExchangeInsert.this.saveButton.getPreferredSize().getHeight();
			h += border;
			// The width is fixed at 450, the 400-wide fields plus room for the borders; the height
			// follows from the sum, for example a title height of 20 gives h = 30 before the first
			// row.
			return new Dimension(450, h);
		}
	}
}
