/*
 * Shows and saves the settings for moving files to external storage: a switch for the file service
 * interface, a choice between an ftp server and a slave server, one tab per SFTP configuration,
 * disk space limits, batch size and working window. loadData fetches the settings DTO on a
 * background loader, fills gaps with defaults and wraps it in the node tree `settings`.
 * insertElements binds most widgets to child nodes of that tree, so it needs the tree that
 * loadData builds. The save button commits the tree, and saveConfig sends it to the file, system
 * settings and timer services in the background; its callbacks then restore the screen.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.SFTPDataExchangeSettingsPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.TabbedItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.file.FileServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FileStorageSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FileStorageSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExternalFileStorageInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private BorderedInletPanel configPanel;

	private TitledItem<CheckBox> useExternalStorageInterface;

	private RadioButtonBox priceChooser;

	private TitledItem<RadioButton> useExternalServer;

	private TitledItem<RadioButton> useSlaveServer;

	private TabbedItem<SFTPDataExchangeSettingsPanel> ftpConfigurations;

	private TitledItem<TextField> maxDiscLimit;

	private TitledItem<TextField> minDiscLimit;

	private TitledItem<TextField> workingMinute;

	private TitledItem<TextField> batchSize;

	private TablePanelAddSaveButton saveButton;

	private final DataExchangeModule module;

	/**
	 * Node tree built from `rimsc` by loadData. Widgets edit its children directly, and saveConfig
	 * commits it back into a DTO.
	 */
	protected Node<FileStorageSettingsComplete> settings;

	/**
	 * Settings DTO as fetched (or defaulted) by loadData, before it is wrapped in `settings`.
	 */
	protected FileStorageSettingsComplete rimsc;

	public ExternalFileStorageInsert(DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {
		configPanel = new BorderedInletPanel(true);
		configPanel.setTitleText(Words.CONFIG);
		configPanel.setHasBackground(true);

		useExternalStorageInterface = new TitledItem<CheckBox>(new CheckBox(settings.getChildNamed(FileStorageSettingsComplete_.useFileServiceInterface)), Words.ENABLE_EXTERNAL_FILE_STORAGE, TitledItem.TitledItemOrientation.EAST);
		useExternalStorageInterface.getElement().addButtonListener(this);

		priceChooser = new RadioButtonBox();
		useExternalServer = new TitledItem<RadioButton>(new RadioButton(), "Use ftp-Server", TitledItem.TitledItemOrientation.EAST);
		useExternalServer.getElement().addButtonListener(this);
		useSlaveServer = new TitledItem<RadioButton>(new RadioButton(), "Use Slave-Server", TitledItem.TitledItemOrientation.EAST);
		useSlaveServer.getElement().addButtonListener(this);

		// The radio buttons have no node of their own, so the stored flag is read once here. A
		// slave server is preselected only when the flag is present and true; null or false
		// selects the ftp server.
		Node<Boolean> useSlaveServerValue = settings.getChildNamed(FileStorageSettingsComplete_.useSlaveServer);
		if (useSlaveServerValue != null && useSlaveServerValue.getValue() != null && useSlaveServerValue.getValue() == true) {
			useSlaveServer.getElement().setChecked(true);
		} else {
			useExternalServer.getElement().setChecked(true);
		}

		priceChooser.setBorder(0);
		priceChooser.addBox(useExternalServer, useExternalServer.getElement());
		priceChooser.addBox(useSlaveServer, useSlaveServer.getElement());

		maxDiscLimit = new TitledItem<TextField>(new TextField(settings.getChildNamed(FileStorageSettingsComplete_.maxPercentDiskSpaceLimit),
				TextFieldType.INT_NULLABLE), Words.MAX_DISK_SPACE_LIMIT, TitledItem.TitledItemOrientation.NORTH);
		minDiscLimit = new TitledItem<TextField>(new TextField(settings.getChildNamed(FileStorageSettingsComplete_.minPercentDiskSpaceLimit),
				TextFieldType.INT_NULLABLE), Words.MIN_DISK_SPACE_LIMIT, TitledItem.TitledItemOrientation.NORTH);

		workingMinute = new TitledItem<TextField>(new TextField(settings.getChildNamed(FileStorageSettingsComplete_.workingTimeInMinutes),
				TextFieldType.LONG), Words.WORKING_WINDOW_IN_MINUTE, TitledItem.TitledItemOrientation.NORTH);

		batchSize = new TitledItem<TextField>(new TextField(settings.getChildNamed(FileStorageSettingsComplete_.transferBatchSize),
				TextFieldType.INT_NULLABLE), Words.BATCH_SIZE, TitledItem.TitledItemOrientation.NORTH);

		// The focus-cycle update is overridden with an empty body, so this tabbed item does none
		// of its own.
		ftpConfigurations = new TabbedItem<SFTPDataExchangeSettingsPanel>() {

			private static final long serialVersionUID = 1L;

			@Override
			public void updateFocusCycle() {

			}
		};

		// One tab per SFTP entry, labelled by post-increment, so the first tab is "Config 1" and
		// the second "Config 2". loadData adds an entry when the list is empty, so at least one
		// tab appears.
		int count = 1;
		for (Iterator<Node<?>> it = settings.getChildNamed(FileStorageSettingsComplete_.externalStorageSettings).getFailSafeChildIterator(); it.hasNext();) {
			Node<SFTPDataExchangeSettingsComplete> setting = (Node<SFTPDataExchangeSettingsComplete>) it.next();
			SFTPDataExchangeSettingsPanel panel = new SFTPDataExchangeSettingsPanel();
			panel.setNode(setting);
			ftpConfigurations.addView(panel, new TabButton("Config " + count++));
		}

		saveButton = new TablePanelAddSaveButton();
		saveButton.setText(Words.SAVE);
		saveButton.addButtonListener(this);

		setLayout(new Layout());
		configPanel.setLayout(new ConfigLayout());

		configPanel.add(useExternalStorageInterface);
		configPanel.add(priceChooser);
		configPanel.add(ftpConfigurations);
		configPanel.add(saveButton);
		configPanel.add(maxDiscLimit);
		configPanel.add(minDiscLimit);

		configPanel.add(workingMinute);
		configPanel.add(batchSize);

		add(configPanel);
	}

	/**
	 * Creates the animation only when none exists, so the text is only set on creation. Index 0
	 * puts it in front of the config panel in the Swing z-order. hideAnimation clears the field,
	 * so the next save builds a fresh one.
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
			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				StaticEnumServiceManager.getAllTimeDurations();
				rimsc = ServiceManagerRegistry.getService(FileServiceManager.class).getFileStorageSettings();

				// A failed fetch is passed on to the caller; only a missing record ends here and
				// falls back to defaults: 80 % max and 70 % min disk space, batch
				// size 30, a 180-minute working window, and the interface off.
				if (rimsc == null) {
					FileStorageSettingsComplete s = new FileStorageSettingsComplete();
					s.setMaxPercentDiskSpaceLimit(80);
					s.setMinPercentDiskSpaceLimit(70);
					s.setTransferBatchSize(30);
					s.setUseFileServiceInterface(false);
					s.setWorkingTimeInMinutes(180l);
					s.setClientOId(ADTO.getNextId());
					rimsc = s;
				}
				// Adds one blank SFTP entry with zero retries and zero wait, so the screen always
				// has a configuration tab to edit.
				if (rimsc.getExternalStorageSettings().isEmpty()) {
					SFTPDataExchangeSettingsComplete s = new SFTPDataExchangeSettingsComplete();
					s.setClientOId(SFTPDataExchangeSettingsComplete.getNextId());
					s.setLastDataTransaction(new Timestamp(0));
					s.setMaxRetry(0);
					s.setTimeWait(0L);
					rimsc.getExternalStorageSettings().add(s);
				}
				// Every entry gets a password object even if none was stored, so each SFTP panel
				// has a value to bind to.
				for (SFTPDataExchangeSettingsComplete ftpList : rimsc.getExternalStorageSettings()) {
					if (ftpList.getLoginPwd() == null) {
						ftpList.setLoginPwd(new EncryptedStringComplete());
					}
				}
				
				// The timer settings are always replaced on load by a new daily timer, and
				// saveConfig rebuilds them again before storing.
				rimsc.setTimerServiceSettings(createDailyTimerService());
				settings = INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
				
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();
				
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ExternalFileStorageInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}
	
	/**
	 * Builds a timer with a fresh client id and fixed DailyTimeComplete arguments. Both loadData
	 * and saveConfig use it, so each call yields a new, unsaved timer object.
	 */
	private TimerServiceSettingsComplete createDailyTimerService() {
		TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
		s.setClientOId(ADTO.getNextId());
		s.setTimerServiceConfig(new DailyTimeComplete(Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(0)));
		return s;
	}

	/**
	 * Fades out and drops the current animation. It is a no-op apart from revalidate when none is
	 * shown.
	 */
	private void hideAnimation() {
		if (animation != null) {
			animation.fadeOut(true);
			animation = null;
		}
		revalidate();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Widgets exist only after insertion. The dependent fields need both the screen enabled
		// and the checkbox ticked. For example, with the screen enabled and the box unticked, only
		// the checkbox and the save button stay usable.
		if (isInserted) {
			useExternalStorageInterface.setEnabled(isEnabled);
			boolean b = isEnabled && useExternalStorageInterface.getElement().isChecked();
			priceChooser.setEnabled(b);
			maxDiscLimit.setEnabled(b);
			minDiscLimit.setEnabled(b);
			workingMinute.setEnabled(b);
			ftpConfigurations.setEnabled(b);
			batchSize.setEnabled(b);
			saveButton.setEnabled(isEnabled);
		}
	}

	@Override
	public void kill() {
		// Repeated kills return early. Children are killed only if they were inserted, but every
		// field is cleared either way.
		if (isKilled()) {
			return;
		}
		super.kill();

		if (isInserted) {
			configPanel.kill();
			workingMinute.kill();
			ftpConfigurations.kill();
			maxDiscLimit.kill();
			minDiscLimit.kill();
			batchSize.kill();
			saveButton.kill();

			useExternalStorageInterface.kill();

			priceChooser.kill();
		}
		configPanel = null;
		ftpConfigurations = null;
		saveButton = null;

		maxDiscLimit = null;
		minDiscLimit = null;
		batchSize = null;

		workingMinute = null;
		useExternalStorageInterface = null;
		priceChooser = null;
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
		return Words.EXTERNAL_FILE_STORAGE;
	}

	/**
	 * Places the loading animation at the centre. The config panel fills the left half: with a
	 * 1000 px wide parent, it sits at (10,10) and is (1000 - 30) / 2 = 485 px wide, leaving three
	 * 10 px borders.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Reports a zero preferred size, so the parent alone decides the size.
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			int border = 10;

			if (animation != null) {
				animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
						(int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
				animation.setSize(animation.getPreferredSize());
			}
			if (isInserted) {
				configPanel.setLocation(border, border);
				configPanel.setSize(((parent.getWidth() - (3 * border)) / 2), parent.getHeight() - (2 * border));
			}
		}
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == saveButton) {
			// The screen is disabled before validation and saving, so the button can't fire again
			// while a save is running. The error path and both saveConfig callbacks enable it
			// again.
			setEnabled(false);
			List<ScreenValidationObject> a = validateFileStorageSettings();
			if (!a.isEmpty()) {
				InnerPopupFactory.showErrorDialog(a, Words.UNABLE_TO_SAVE, this);
				setEnabled(true);
				return;
			}
			ensureAnimation(Words.SAVE_DATA);
			saveConfig();
			// Pairs with module.ended() in both saveConfig callbacks.
			module.started();
		} else {
			// The checkbox and the radio buttons land here. Re-applying the current enabled state
			// lets ticking or unticking the checkbox switch the dependent fields on or off.
			setEnabled(isEnabled());
		}
	}

	// commits the system settings; no checks are made, so the list stays empty
	private List<ScreenValidationObject> validateFileStorageSettings() {
		List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
		Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
		settings.commitThis(SystemSettingsComplete.class);
		return a;
	}

	@SuppressWarnings("unchecked")
	private void saveConfig() {
		ThreadSafeExecutable run = new ThreadSafeExecutable() {
			@Override
			public Node<?> loadData() throws Exception {
				// The commit must come first: getValue then returns the DTO holding the widget
				// edits.
				settings.commit(FileStorageSettingsComplete.class);
				FileStorageSettingsComplete fileStorageSetting = (FileStorageSettingsComplete) settings.getValue();
				// Every stored SFTP entry is forced to the SFTP protocol, whatever it held before.
				for(SFTPDataExchangeSettingsComplete sftpDataExchangeSettingsComplete: fileStorageSetting.getExternalStorageSettings()) {
					sftpDataExchangeSettingsComplete.setDataExchangeProtocol(DataTransferProtocolE.SFTP);
				}
				// The radio buttons are not bound to nodes, so their choice reaches the DTO only
				// through this explicit set.
				if(useSlaveServer.getElement().isChecked()) {
					fileStorageSetting.setUseSlaveServer(true);
				} else {
					fileStorageSetting.setUseSlaveServer(false);
				}
				// With the interface on, the settings are saved twice. The first save stores them
				// with a new timer. The timer is then stored through the system settings service,
				// and the returned value replaces it. The second save then links the settings to
				// that stored timer before the timer service schedules
				// MOVE_FILE_TO_EXTERNAL_STORAGE.
				if (fileStorageSetting != null && Boolean.TRUE.equals(fileStorageSetting.getUseFileServiceInterface())) {
					fileStorageSetting.setTimerServiceSettings(createDailyTimerService());
					fileStorageSetting.setUseFileServiceInterface(true);
					fileStorageSetting = ServiceManagerRegistry.getService(FileServiceManager.class).updateFileStorageSettings(fileStorageSetting);
					
					TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).setTimerServiceData(
							fileStorageSetting.getTimerServiceSettings()).getValue();
					fileStorageSetting.setTimerServiceSettings(ts);
					fileStorageSetting = ServiceManagerRegistry.getService(FileServiceManager.class).updateFileStorageSettings(fileStorageSetting);
					ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
							ServiceTypesForTimerService.MOVE_FILE_TO_EXTERNAL_STORAGE, fileStorageSetting.getUseFileServiceInterface(), ts, -1l);
					ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
				} else {
					// With the interface off or unset, the flag is stored as false and the
					// move-file timer is stopped before the settings are saved.
					fileStorageSetting.setUseFileServiceInterface(false);
					ServiceManagerRegistry.getService(TimerServiceServiceManager.class).stopTimerService(
							ServiceTypesForTimerService.MOVE_FILE_TO_EXTERNAL_STORAGE);
					fileStorageSetting = ServiceManagerRegistry.getService(FileServiceManager.class).updateFileStorageSettings(fileStorageSetting);
					// Both branches end with an uncached reload of the system settings.
					ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
				}
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Both outcomes hide the animation, end the module's busy state and enable the
				// screen again. An error also shows a dialog.
				return new RemoteLoader() {
					@Override
					public void remoteObjectLoaded(Node<?> node) {
						hideAnimation();
						module.ended();
						setEnabled(true);
					}

					@Override
					public void errorOccurred(ClientException exception) {
						hideAnimation();
						module.ended();
						setEnabled(true);
						InnerPopupFactory.showErrorDialog(exception, ExternalFileStorageInsert.this);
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
	 * Stacks the widgets down the left edge. Each sits 10 px below the bottom of the one before,
	 * in the order checkbox, radio buttons, tabs, max limit, min limit, batch size, working
	 * window. The tabs span the panel width minus both borders, and every other widget keeps its
	 * preferred size.
	 */
	private class ConfigLayout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			configPanel.layoutTitle(parent);
			int border = 10;

			/*
			 * useExternalStorageInterface posRelTo configPanel
			 */
			useExternalStorageInterface.setLocation(border, border + configPanel.getTitleHeight());
			useExternalStorageInterface.setSize(useExternalStorageInterface.getPreferredSize());

			/*
			 * priceChooser posRelTo useExternalStorageInterface
			 */
			priceChooser.setLocation(border, useExternalStorageInterface.getY() + useExternalStorageInterface.getHeight() + border);
			priceChooser.setSize(priceChooser.getPreferredSize());

			/*
			 * ftpConfigurations posRelTo priceChooser
			 */
			ftpConfigurations.setLocation(border, priceChooser.getY() + priceChooser.getHeight() + border);
			ftpConfigurations.setSize(parent.getWidth() - 2 * border, (int) ftpConfigurations.getPreferredSize().getHeight());

			/*
			 * maxDiscLimit posRelTo ftpConfigurations
			 */
			maxDiscLimit.setLocation(border, ftpConfigurations.getY() + ftpConfigurations.getHeight() + border);
			maxDiscLimit.setSize(maxDiscLimit.getPreferredSize());

			/*
			 * minDiscLimit posRelTo maxDiscLimit
			 */
			minDiscLimit.setLocation(border, maxDiscLimit.getY() + maxDiscLimit.getHeight() + border);
			minDiscLimit.setSize(minDiscLimit.getPreferredSize());

			/*
			 * batchSize posRelTo minDiscLimit
			 */
			batchSize.setLocation(border, minDiscLimit.getY() + minDiscLimit.getHeight() + border);
			batchSize.setSize(batchSize.getPreferredSize());

			/*
			 * workingMinute posRelTo batchSize
			 */
			workingMinute.setLocation(border, batchSize.getY() + batchSize.getHeight() + border);
			workingMinute.setSize(workingMinute.getPreferredSize());

			/*
			 * saveButton horizontally centered at the bottom of parent
			 */
			saveButton.setLocation((int) (parent.getWidth() - saveButton.getPreferredSize().getWidth()) / 2,
					(int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
			saveButton.setSize(saveButton.getPreferredSize());

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// A zero preferred size leaves the panel size to the outer Layout.
			return new Dimension();
		}
	}
}
