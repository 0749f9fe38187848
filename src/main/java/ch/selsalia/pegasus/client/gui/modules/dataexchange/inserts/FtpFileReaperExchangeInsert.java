/*
 * Builds a data-exchange panel for editing the FTP file reaper settings: an active checkbox and a
 * table of SFTP connection rows, plus Save and Start buttons. loadData fetches the settings on a
 * background loader, fills in any missing parts with defaults and wraps the result in a node tree.
 * bindSettings then attaches the checkbox and table to child nodes of that tree. Save validates
 * the rows, commits the node, stores the timer service and then the settings, and re-registers the
 * timer before rebuilding and rebinding the node. Start asks the reaper service to run. Both
 * actions disable the panel and show a loading animation until their callback restores it.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.table2.NodablePanelTable2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.SFTPDataExchangeSettingsPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.FtpFileReaperServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPFileReaperExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPFileReaperExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FtpFileReaperExchangeInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept so the background actions can call started before they run and ended once their
	 * callback fires.
	 */
	final DataExchangeModule module;

	private BorderedInletPanel configPanel;

	private BorderedInletPanel sendPanel;

	private TitledItem<CheckBox> active;

	private NodablePanelTable2<SFTPDataExchangeSettingsPanel> reaperConfigurations;

	private TablePanelAddSaveButton runButton;

	private TablePanelAddSaveButton saveButton;

	/**
	 * Node tree that the widgets edit. It stays null until loadData's background work finishes,
	 * and saveConfig replaces it with a node built from the stored result.
	 */
	Node<FTPFileReaperExchangeSettingsComplete> settings;

	/**
	 * Last settings DTO fetched by loadData, after its null parts have been replaced by defaults.
	 */
	private FTPFileReaperExchangeSettingsComplete value;

	public FtpFileReaperExchangeInsert(DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {
		configPanel = new BorderedInletPanel(true);
		configPanel.setTitleText(Words.Config);
		configPanel.setHasBackground(true);

		sendPanel = new BorderedInletPanel(true);
		sendPanel.setTitleText(Words.Save);
		sendPanel.setHasBackground(true);

		active = new TitledItem<CheckBox>(new CheckBox(), Words.Active, TitledItem.TitledItemOrientation.EAST);
		// Each table row is an SFTPDataExchangeSettingsPanel built through the constructor
		// reference; createNewRowNode supplies the DTO behind a row the user adds.
		reaperConfigurations = new NodablePanelTable2<SFTPDataExchangeSettingsPanel>(
				SFTPDataExchangeSettingsPanel::new) {

			private static final long serialVersionUID = 1L;

			@Override
			protected Node<?> createNewRowNode() {
				// A new row gets its own client id, a 30-day delete limit so it already meets
				// validation's greater-than-zero rule, and an empty encrypted password object
				// rather than null.
				SFTPDataExchangeSettingsComplete reaper = new SFTPDataExchangeSettingsComplete();
				reaper.setClientOId(ADTO.getNextId());
				reaper.setDeleteTimeLimitInDays(30);
				reaper.setLoginPwd(new EncryptedStringComplete());
				return INodeCreator.getDefaultImpl().getNode4DTO(reaper, false, false);
			}
		};
		saveButton = new TablePanelAddSaveButton();
		saveButton.setText(Words.Save);
		saveButton.addButtonListener(this);

		runButton = new TablePanelAddSaveButton();
		runButton.setText(Words.Start);
		runButton.addButtonListener(this);

		// This has an effect only if settings were loaded before the widgets were built; otherwise
		// bindSettings returns at once.
		bindSettings();

		// The outer layout places configPanel and sendPanel side by side, and each panel lays out
		// its own children.
		setLayout(new Layout());
		configPanel.setLayout(new ConfigLayout());
		sendPanel.setLayout(new SendLayout());

		configPanel.add(active);
		configPanel.add(reaperConfigurations);

		sendPanel.add(runButton);
		sendPanel.add(saveButton);

		add(configPanel);
		add(sendPanel);
	}

	@Override
	public void loadData() {
		super.loadData();

		ThreadSafeLoader.run(new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				StaticEnumServiceManager.getAllDateDurations();
				value = ServiceManagerRegistry.getService(FtpFileReaperServiceManager.class)
						.getFTPFileReaperSettings()
						.getValue();

				// The service may return no settings, or settings without a timer or reaper list,
				// so each gap is filled here and later code can rely on all three being present.
				if (value == null) {
					value = createDefaultSettings();
				}
				if (value.getTimerService() == null) {
					value.setTimerService(createDefaultTimerService());
				}
				if (value.getReapers() == null) {
					value.setReapers(new ArrayList<>());
				}

				settings = INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
				// The result reaches the panel through the settings field, not through this return
				// value.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return FtpFileReaperExchangeInsert.this;
			}

			@Override
			public long getID() {
				return 0L;
			}
		});
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The child widgets are only created in insertElements, so before that they are null and
		// must not be touched.
		if (isInserted) {
			active.setEnabled(isEnabled);
			reaperConfigurations.setEnabled(isEnabled);
			runButton.setEnabled(isEnabled);
			saveButton.setEnabled(isEnabled);
		}
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Save sends nothing while any validation entry exists; every collected problem is shown
		// in a single error dialog.
		if (source == saveButton) {
			List<ScreenValidationObject> validation = validateSettings();
			if (validation.isEmpty()) {
				saveConfig();
			} else {
				InnerPopupFactory.showErrorDialog(validation, Words.UnableToSave, this);
			}
		} else if (source == runButton) {
			runReaper();
		}
	}

	/**
	 * Defaults are inactive, use the default timer service and start with an empty reaper list,
	 * and each object gets a fresh client id.
	 */
	private FTPFileReaperExchangeSettingsComplete createDefaultSettings() {
		FTPFileReaperExchangeSettingsComplete defaults = new FTPFileReaperExchangeSettingsComplete();
		defaults.setClientOId(ADTO.getNextId());
		defaults.setActive(false);
		defaults.setTimerService(createDefaultTimerService());
		defaults.setReapers(new ArrayList<>());
		return defaults;
	}

	final TimerServiceSettingsComplete createDefaultTimerService() {
		TimerServiceSettingsComplete timerService = new TimerServiceSettingsComplete();
		timerService.setClientOId(ADTO.getNextId());
		// The timer config is a daily time built from (4, 0, 0), and it receives its own client id
		// on the next line.
		timerService.setTimerServiceConfig(new DailyTimeComplete(4, 0, 0));
		timerService.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return timerService;
	}

	/**
	 * Safe to call at any time: it returns when no settings are loaded yet, and it skips any
	 * widget that insertElements has not created. saveConfig calls it again to point the widgets
	 * at the rebuilt node.
	 */
	final void bindSettings() {
		if (settings == null) {
			return;
		}
		if (active != null) {
			active.getElement().setNode(settings.getChildNamed(FTPFileReaperExchangeSettingsComplete_.active));
		}
		if (reaperConfigurations != null) {
			reaperConfigurations.setNode(settings.getChildNamed(FTPFileReaperExchangeSettingsComplete_.reapers));
		}
	}

	private List<ScreenValidationObject> validateSettings() {
		List<ScreenValidationObject> ret = new ArrayList<>();
		// An active reaper must have at least one row. Inactive settings may have an empty table.
		if (Boolean.TRUE.equals(active.getElement().isChecked())
				&& !settings.getChildNamed(FTPFileReaperExchangeSettingsComplete_.reapers).getFailSafeChildIterator()
				.hasNext()) {
			ret.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"At least one reaper must be configured"));
		}
		Iterator<Node<?>> iterator = settings.getChildNamed(FTPFileReaperExchangeSettingsComplete_.reapers)
				.getFailSafeChildIterator();
		// Rows are counted from 1 in the messages, so a bad second row reports "Reaper 2 is
		// incomplete". A row passes only with a non-blank URL, user and folder and a delete limit
		// above zero.
		int index = 1;
		while (iterator.hasNext()) {
			SFTPDataExchangeSettingsComplete reaper = (SFTPDataExchangeSettingsComplete) iterator.next().getValue();
			if (reaper == null || isBlank(reaper.getDataExchangeURL()) || isBlank(reaper.getLoginUser())
					|| isBlank(reaper.getDataExchangeFolder()) || reaper.getDeleteTimeLimitInDays() <= 0) {
				ret.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						"Reaper " + index + " is incomplete"));
			}
			index++;
		}
		return ret;
	}

	/**
	 * Treats null and whitespace-only text alike, so a URL of "   " trims to "" and counts as
	 * blank.
	 */
	private boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}

	private void saveConfig() {
		// The panel is locked before the background work starts, and both callbacks below undo
		// these three steps.
		ensureAnimation(Words.SaveData);
		module.started();
		setEnabled(false);
		ThreadSafeLoader.run(new ThreadSafeExecutable() {
			@Override
			public Node<?> loadData() throws Exception {
				// The node is committed first, and the value read right after it is what gets
				// sent.
				settings.commit(FTPFileReaperExchangeSettingsComplete.class);
				FTPFileReaperExchangeSettingsComplete current = settings.getValue();
				TimerServiceSettingsComplete timerService = current.getTimerService() != null
						? current.getTimerService()
						: createDefaultTimerService();
				// The timer service is stored before the settings, and the returned copy replaces
				// the local one so the saved settings carry the stored timer.
				timerService = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.setTimerServiceData(timerService)
						.getValue();
				current.setTimerService(timerService);
				current = ServiceManagerRegistry.getService(FtpFileReaperServiceManager.class)
						.updateFTPFileReaperSettings(current)
						.getValue();
				// Re-registers the FTP_FILE_REAPER timer using the active flag and timer from the
				// stored result rather than from the local edits.
				ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
						ServiceTypesForTimerService.FTP_FILE_REAPER,
						Boolean.TRUE.equals(current.getActive()), current.getTimerService(), -1);
				// Runs on the background thread. The widgets are only rebound in
				// remoteObjectLoaded.
				settings = INodeCreator.getDefaultImpl().getNode4DTO(current, false, false);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {
					@Override
					public void remoteObjectLoaded(Node<?> node) {
						// Points the checkbox and table at the node just built from the saved
						// settings.
						bindSettings();
						hideAnimation();
						module.ended();
						setEnabled(true);
					}

					@Override
					public void errorOccurred(ClientException exception) {
						// Restores the panel as on success but does not rebind, so the widgets
						// stay on the node they were already bound to.
						hideAnimation();
						module.ended();
						setEnabled(true);
						InnerPopupFactory.showErrorDialog(exception, FtpFileReaperExchangeInsert.this);
					}
				};
			}

			@Override
			public long getID() {
				return 0L;
			}
		});
	}

	/**
	 * Neither validates nor saves pending edits before asking the service to run.
	 */
	private void runReaper() {
		ensureAnimation(Words.Start);
		module.started();
		setEnabled(false);
		ThreadSafeLoader.run(new ThreadSafeExecutable() {
			@Override
			public Node<?> loadData() throws Exception {
				ServiceManagerRegistry.getService(FtpFileReaperServiceManager.class).runFTPFileReaper();
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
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
						InnerPopupFactory.showErrorDialog(exception, FtpFileReaperExchangeInsert.this);
					}
				};
			}

			@Override
			public long getID() {
				return 0L;
			}
		});
	}

	/**
	 * Creates and labels an animation only when none exists. Adding it at index 0 puts it first in
	 * the component order, which Swing paints on top.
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

	/**
	 * Fades out and drops the reference, so the next ensureAnimation builds a new animation with
	 * its own text.
	 */
	final void hideAnimation() {
		if (animation != null) {
			animation.fadeOut(true);
			animation = null;
		}
		revalidate();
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
		return "FTP File Reaper";
	}

	private final class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			// Centres the animation. For example, with a width of 800 and a preferred width of
			// 200, x is 300.
			int border = 10;
			if (animation != null) {
				animation.setLocation((parent.getWidth() - animation.getPreferredSize().width) / 2,
						(parent.getHeight() - animation.getPreferredSize().height) / 2);
				animation.setSize(animation.getPreferredSize());
			}
			if (isInserted) {
				configPanel.setLocation(border, border);
				// Splits the width into two equal panels with three 10-pixel gaps. For example, a
				// width of 810 gives 390 each, and sendPanel starts at x 410.
				configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);
				sendPanel.setLocation(configPanel.getX() + configPanel.getWidth() + border, border);
				sendPanel.setSize(configPanel.getWidth(), parent.getHeight() - 2 * border);
			}
		}

	}

	private final class ConfigLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			configPanel.layoutTitle(parent);
			int border = 10;
			int y = configPanel.getTitleHeight();
			y += border;
			active.setLocation(border, y);
			active.setSize(active.getPreferredSize());
			// Stacks the checkbox under the title and gives the table the remaining height, but
			// never less than 180 pixels, even if it then overflows the panel.
			y = active.getY() + active.getHeight() + border;
			reaperConfigurations.setLocation(border, y);
			reaperConfigurations.setSize(parent.getWidth() - 2 * border,
					Math.max(180, parent.getHeight() - y - border));
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

	}

	private final class SendLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			sendPanel.layoutTitle(parent);
			int border = 10;
			// Anchors Save at the bottom-left corner and places Start 10 pixels to its right on
			// the same row.
			saveButton.setLocation(border, parent.getHeight() - border - saveButton.getPreferredSize().height);
			saveButton.setSize(saveButton.getPreferredSize());
			runButton.setLocation(saveButton.getX() + saveButton.getWidth() + border, saveButton.getY());
			runButton.setSize(runButton.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

	}
}
