/*
 * Edits the safety stock purchase proposal settings and offers two actions: save, and on-demand
 * generation of proposal reports. loadData fetches the record, or creates one, into the settings
 * node that insertElements binds two checkboxes and a day field to, so the load must finish before
 * insertion. The use checkbox also reports to buttonPressed, which re-applies setEnabled so the
 * dependent controls follow it. Save and generate each disable the controls, show the animation
 * and call module.started, then run a loader job whose callback undoes those steps on either
 * outcome. ConfigLayout stacks the fields downward from the title and puts the two buttons side by
 * side at the bottom.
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
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.purchaseproposal.PurchaseProposalServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SafetyStockPurchaseProposalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SafetyStockPurchaseProposalSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Safety stock purchase proposal settings: whether proposals are made, whether they are generated
 * by the daily SAFETY_STOCK_PURCHASE_PROPOSAL timer and how many days ahead they look. Generate
 * asks the server for the proposal reports now and downloads them.
 */
public class SafetyStockPurchaseProposalSettingsInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private BorderedInletPanel configPanel;
	/**
	 * Its checkbox has this insert as listener; toggling it runs buttonPressed's fallback branch,
	 * which re-applies the enabled state to the dependent controls.
	 */
	private TitledItem<CheckBox> useProposal;
	/**
	 * Its value is passed as the on/off flag when the timer is managed on save.
	 */
	private TitledItem<CheckBox> autoGenerate;
	/**
	 * INT_NULLABLE field, so the days-ahead value may be empty.
	 */
	private TitledItem<TextField> daysAhead;
	private TablePanelAddSaveButton saveButton;
	private TablePanelAddSaveButton generateButton;

	/**
	 * Paired started()/ended() calls around each save and each generate.
	 */
	final DataExchangeModule module;
	/**
	 * Node view of sspsc, set by the load job and refreshed by the save callback; null until the
	 * load runs.
	 */
	protected Node<SafetyStockPurchaseProposalSettingsComplete> settings;
	protected SafetyStockPurchaseProposalSettingsComplete sspsc;

	public SafetyStockPurchaseProposalSettingsInsert(final DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {
		configPanel = new BorderedInletPanel(true);
		configPanel.setTitleText(Words.Config);
		configPanel.setHasBackground(true);
		// Needs settings from loadData, or getChildNamed is called on null.
		useProposal = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(SafetyStockPurchaseProposalSettingsComplete_.useSafetyStockPurchaseProposal)),
				"Use Safety Stock Purchase Proposal", TitledItem.TitledItemOrientation.EAST);
		useProposal.getElement().addButtonListener(this);
		autoGenerate = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(SafetyStockPurchaseProposalSettingsComplete_.autoGeneratePurchaseProposal)),
				Words.AutoGenerate, TitledItem.TitledItemOrientation.EAST);
		daysAhead = new TitledItem<TextField>(new TextField(settings
				.getChildNamed(SafetyStockPurchaseProposalSettingsComplete_.daysAhead), TextFieldType.INT_NULLABLE),
				Words.Days, TitledItem.TitledItemOrientation.NORTH);
		generateButton = new TablePanelAddSaveButton();
		generateButton.setText(Words.Generate);
		generateButton.addButtonListener(this);
		saveButton = new TablePanelAddSaveButton();
		saveButton.setText(Words.Save);
		saveButton.addButtonListener(this);
		setLayout(new Layout());
		configPanel.setLayout(new ConfigLayout());
		configPanel.add(useProposal);
		configPanel.add(autoGenerate);
		configPanel.add(daysAhead);
		configPanel.add(saveButton);
		configPanel.add(generateButton);
		add(configPanel);
	}

	/**
	 * Only a newly created animation gets its text, so an existing one keeps the text of its first
	 * use; index 0 puts it on top of the config panel in Swing's paint order.
	 */
	private void ensureAnimation(final String text) {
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
	 * Clearing the field makes the next ensureAnimation build a new animation.
	 */
	final void hideAnimation() {
		if (animation != null) {
			animation.fadeOut(true);
			animation = null;
		}
		revalidate();
	}

	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeLoader.run(new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				sspsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSafetyStockPurchaseProposalSettings()
						.getValue();
				// With no record on the server, a new DTO with the next client id is edited
				// instead and the first save stores it.
				if (sspsc == null) {
					sspsc = new SafetyStockPurchaseProposalSettingsComplete();
					sspsc.setClientOId(ADTO.getNextId());
				}
				settings = INodeCreator.getDefaultImpl().getNode4DTO(sspsc, false, false);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The insert receives the load result itself.
				return SafetyStockPurchaseProposalSettingsInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		});
	}

	/**
	 * The daily run at 02:00, with new client ids for the settings and their time config.
	 */
	final TimerServiceSettingsComplete createDailyTimerService() {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DailyTimeComplete(2, 0));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		if (source == saveButton) {
			// The save button stays disabled until a callback re-enables it.
			setEnabled(false);
			ensureAnimation(Words.SaveData);
			module.started();
			ThreadSafeLoader.run(new ThreadSafeExecutable() {

				@Override
				public Node<?> loadData() throws Exception {
					// Copies the screen edits from the node into the DTO before it is read.
					settings.commit(SafetyStockPurchaseProposalSettingsComplete.class);
					SafetyStockPurchaseProposalSettingsComplete value = settings.getValue();
					SystemSettingsServiceManager sm = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
					// A null use flag counts as false and stops the timer.
					if (Boolean.TRUE.equals(value.getUseSafetyStockPurchaseProposal())) {
						// The timer record is stored first, then the settings that point to it,
						// then the timer is managed. Every save stores a new timer record. An
						// exception skips the remaining steps and leads to errorOccurred.
						TimerServiceSettingsComplete ts = sm.setTimerServiceData(createDailyTimerService()).getValue();
						value.setTimerServiceSettings(ts);
						value = sm.updateSettings(value).getValue();
						// The second argument is the auto-generate flag, with null read as false.
						// With use checked and auto-generate unchecked, the timer is managed with
						// false rather than stopped.
						ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
								ServiceTypesForTimerService.SAFETY_STOCK_PURCHASE_PROPOSAL,
								Boolean.TRUE.equals(value.getAutoGeneratePurchaseProposal()), ts, -1);
					} else {
						ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
								.stopTimerService(ServiceTypesForTimerService.SAFETY_STOCK_PURCHASE_PROPOSAL);
						value = sm.updateSettings(value).getValue();
					}
					// Runs after both branches; its result is ignored.
					sm.getSettingsUnCached();
					// Keeps the record returned by updateSettings so the callback can put it back
					// into the node.
					sspsc = value;
					return null;
				}

				@Override
				public RemoteLoader getInvoker() {
					return new RemoteLoader() {

						@Override
						public void remoteObjectLoaded(final Node<?> node) {
							// The node takes the server's returned record before the controls are
							// enabled again; the error path leaves the node unchanged.
							settings.setValue(sspsc, 0);
							hideAnimation();
							module.ended();
							setEnabled(true);
						}

						@Override
						public void errorOccurred(final ClientException exception) {
							// The error dialog is shown before the cleanup.
							InnerPopupFactory.showErrorDialog(exception, SafetyStockPurchaseProposalSettingsInsert.this);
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
			});
		} else if (source == generateButton) {
			// Generate uses the same disable, animation and module.started sequence as save.
			setEnabled(false);
			ensureAnimation(Words.Generate);
			module.started();
			ThreadSafeLoader.run(new ThreadSafeExecutable(this) {

				@Override
				public Node<?> loadData() throws Exception {
					List<String> files = new ArrayList<>();
					// Each report the server returns is downloaded, and its local absolute path is
					// kept. If one download throws, the job fails and errorOccurred runs instead.
					for (PegasusFileComplete f : ServiceManagerRegistry.getService(PurchaseProposalServiceManager.class)
							.generateSafetyStockPurchaseProposalReports().getList()) {
						files.add(FileTransferUtil.download(f).getAbsolutePath());
					}
					// The paths are handed back in a Node so the callback can read them as the
					// loaded value.
					Node<List<String>> n = new Node<>();
					n.setValue(files, 0);
					return n;
				}

				@Override
				public RemoteLoader getInvoker() {
					return new RemoteLoader() {

						@Override
						public void remoteObjectLoaded(final Node<?> node) {
							hideAnimation();
							module.ended();
							setEnabled(true);
							// The value is the List<String> built in loadData. Two paths a and b
							// become "a<br/>b" in the dialog; an empty report list gives an empty
							// message.
							InnerPopupFactory.showMessageDialog(String.join("<br/>", (List<String>) node.getValue()),
									generateButton);
						}

						@Override
						public void errorOccurred(final ClientException exception) {
							InnerPopupFactory.showErrorDialog(exception, SafetyStockPurchaseProposalSettingsInsert.this);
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
			});
		} else {
			// Reached by the use checkbox; re-running setEnabled with the current state
			// recalculates which dependent controls are enabled.
			setEnabled(isEnabled());
		}
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The children exist only after insertElements, hence the isInserted guard.
		if (isInserted) {
			useProposal.setEnabled(isEnabled);
			// Auto-generate, days and generate follow the use checkbox: with the panel enabled and
			// use unchecked, all three are disabled, while save stays enabled.
			boolean proposalEnabled = isEnabled && useProposal.getElement().isChecked();
			autoGenerate.setEnabled(proposalEnabled);
			daysAhead.setEnabled(proposalEnabled);
			generateButton.setEnabled(proposalEnabled);
			saveButton.setEnabled(isEnabled);
		}
	}

	@Override
	public void kill() {
		// A second kill returns here.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (isInserted) {
			configPanel.kill();
			useProposal.kill();
			autoGenerate.kill();
			daysAhead.kill();
			saveButton.kill();
			generateButton.kill();
		}
		configPanel = null;
		useProposal = null;
		autoGenerate = null;
		daysAhead = null;
		saveButton = null;
		generateButton = null;
	}

	@Override
	public Node getNode() {
		return settings;
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}

	@Override
	public String getInsertName() {
		return "Safety Stock Purchase Proposal";
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			int border = 10;
			layoutAnimation(parent);
			// Example: an 830 by 600 parent gives a panel at (10, 10) sized (830 - 30) / 2 = 400
			// by 580.
			if (isInserted) {
				configPanel.setLocation(border, border);
				configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);
			}
		}
	}

	private class ConfigLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The title is laid out first because the first row starts below getTitleHeight.
			configPanel.layoutTitle(parent);
			int border = 10;
			useProposal.setLocation(border, border + configPanel.getTitleHeight());
			useProposal.setSize(useProposal.getPreferredSize());
			// Each row starts one border below the row above, so statement order matters. With a
			// 20-high title and 20-high rows: use at y = 30, auto-generate at 60, days at 90.
			autoGenerate.setLocation(border, useProposal.getY() + useProposal.getHeight() + border);
			autoGenerate.setSize(autoGenerate.getPreferredSize());
			daysAhead.setLocation(border, autoGenerate.getY() + autoGenerate.getHeight() + border);
			// Fixed width of 150 with the preferred height.
			daysAhead.setSize(150, (int) daysAhead.getPreferredSize().getHeight());
			// Bottom-pinned: in a 580-high panel with a 25-high button, y = 580 - (10 + 25) = 545.
			saveButton.setLocation(border, (int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
			saveButton.setSize(saveButton.getPreferredSize());
			// Placed one border to the right of save on the same row; an 80-wide save button at x
			// = 10 puts generate at x = 100.
			generateButton.setLocation(saveButton.getX() + saveButton.getWidth() + border, saveButton.getY());
			generateButton.setSize(generateButton.getPreferredSize());
		}
	}
}
