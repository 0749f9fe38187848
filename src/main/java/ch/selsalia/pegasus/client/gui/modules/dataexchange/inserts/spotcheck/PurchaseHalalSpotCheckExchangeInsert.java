/*
 * Edits and saves the halal spot-check settings: a config panel binds two check boxes, two text
 * fields and a recipient mail table to children of one settings node, and a second panel holds a
 * send button. loadData fetches the stored settings on a background loader, fills in missing parts
 * and builds that node, which insertElements dereferences, so the node must exist before the
 * elements are inserted. Save and send each disable the insert, show a loading animation, tell the
 * module a job started and run a background job. Saving commits the node, rebuilds the recipient
 * list and either schedules or stops the halal spot-check timer service before storing the
 * settings.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.MailTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PurchaseHalalSpotCheckExchangeInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Its checked state gates most other controls in setEnabled; this insert listens to it so that
	 * toggling the box refreshes them.
	 */
	private TitledItem<CheckBox> useSpotCheck;
	
	private TitledItem<CheckBox> autoGenerate;
	
	private TitledItem<TextField> headerTemplate;
	
	private TitledItem<TextField> defaultMailSender;

	private BorderedInletPanel sendPanel;

	private BorderedInletPanel configPanel;

	/**
	 * Package-private, like usersToInform and module, so other classes in this package can reach
	 * it.
	 */
	TablePanelAddSaveButton sendButton;
	
	private TablePanelAddSaveButton saveButton;

	/**
	 * Recipient rows bound to the mail receipts in the settings; saveConfig reads these rows back
	 * into the settings.
	 */
	MailTable usersToInform;

	final DataExchangeModule module;

	/**
	 * Node wrapping rimtesc, built in loadData and rebuilt in saveConfig when spot checks are off;
	 * every bound control created in insertElements reads a child of it.
	 */
	protected Node<HalalSpotCheckSettingsComplete> settings;

	/**
	 * Settings loaded in loadData, which ensures that mail settings exist and a fresh daily timer
	 * is attached.
	 */
	protected HalalSpotCheckSettingsComplete rimtesc;

	public PurchaseHalalSpotCheckExchangeInsert(DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {
		configPanel = new BorderedInletPanel(true);
		configPanel.setTitleText(Words.Config);
		configPanel.setHasBackground(true);
		// Each control is bound to a child of the settings node, so edits stay in that node until
		// saveConfig commits it.
		useSpotCheck = new TitledItem<>(new CheckBox(settings.getChildNamed(HalalSpotCheckSettingsComplete_.useSpotCheck)),
				Words.EnableSpotCheck, TitledItem.TitledItemOrientation.EAST);
		useSpotCheck.getElement().addButtonListener(this);
		autoGenerate = new TitledItem<>(new CheckBox(settings.getChildNamed(HalalSpotCheckSettingsComplete_.autoGenerate)),
				Words.AutoGenerateSpotChecks, TitledItem.TitledItemOrientation.EAST);
		// The path array walks from the settings into their mail exchange settings, so this field
		// edits a nested value.
		headerTemplate = new TitledItem<>(new TextField(settings.getChildNamed(new DtoField[] {
				HalalSpotCheckSettingsComplete_.mailDataExchangeSettings, EMailDataExchangeSettingsComplete_.mailHeaderTemplate })),
				Words.HeaderTemplate, TitledItem.TitledItemOrientation.NORTH);
		defaultMailSender = new TitledItem<>(new TextField(settings.getChildNamed(new DtoField[] {
				HalalSpotCheckSettingsComplete_.mailDataExchangeSettings, EMailDataExchangeSettingsComplete_.defaultMailSender })),
				Words.MailSender, TitledItem.TitledItemOrientation.NORTH);
		// Rows added to the table start as a new receipt with a fresh client id and an empty
		// address.
		usersToInform = new MailTable() {

			@Override
			public Node createNewNode() {
				EMailReceiptComplete receipt = new EMailReceiptComplete();
				receipt.setClientOId(ADTO.getNextId());
				receipt.setMailAddress("");
				return INodeCreator.getDefaultImpl().getNode4DTO(receipt, true, false);
			}
		};
		usersToInform.getModel().setNode(settings.getChildNamed(new DtoField[] { HalalSpotCheckSettingsComplete_.mailDataExchangeSettings,
				EMailDataExchangeSettingsComplete_.mailReceipts }));

		sendPanel = new BorderedInletPanel(true);
		sendPanel.setTitleText(Words.ExchangeHistory);
		sendPanel.setHasBackground(true);
		sendButton = new TablePanelAddSaveButton();
		sendButton.setText(Words.Send);
		sendButton.addButtonListener(this);
		saveButton = new TablePanelAddSaveButton();
		saveButton.setText(Words.Save);
		saveButton.addButtonListener(this);

		setLayout(new Layout());
		sendPanel.setLayout(new SendLayout());
		configPanel.setLayout(new ConfigLayout());

		configPanel.add(useSpotCheck);
		configPanel.add(autoGenerate);
		configPanel.add(headerTemplate);
		configPanel.add(defaultMailSender);
		configPanel.add(saveButton);
		configPanel.add(usersToInform);
		sendPanel.add(sendButton);
		add(configPanel);
		add(sendPanel);
	}

	/**
	 * The animation is created only when none exists, so its text is set only on creation. Adding
	 * it at index 0 puts it first in Swing's z-order, painted above the panels. Start and fade-in
	 * run on every call.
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
		// The parent load runs first; the settings fetch then runs on the background loader, with
		// this insert receiving the result.
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// A failure while fetching the stored halal settings is passed on to the loader;
				// only when none are stored does the block below start from new settings.
				rimtesc = ServiceManagerRegistry
						.getService(SpotCheckServiceManager.class).getHalalSettings().getValue();
				if (rimtesc == null) {
					HalalSpotCheckSettingsComplete s = new HalalSpotCheckSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					rimtesc = s;
				}
				// Every load replaces any stored timer settings with a fresh daily timer, whether
				// the settings were fetched or newly created.
				rimtesc.setTimerServiceSettings((createDailyTimerService()));
				// Mail settings are created when absent because the text fields and the mail table
				// bind to children beneath them.
				if (rimtesc.getMailDataExchangeSettings() == null) {
					EMailDataExchangeSettingsComplete mailSetting = new EMailDataExchangeSettingsComplete();
					mailSetting.setClientOId(ADTO.getNextId());
					rimtesc.setMailDataExchangeSettings(mailSetting);
				}
				settings = INodeCreator.getDefaultImpl().getNode4DTO(rimtesc, false, false);
				// The settings returned here are not used.
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getSettings();
				// The loader receives null; the work lies in the fields set above.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PurchaseHalalSpotCheckExchangeInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Builds a daily timer config from the values 0 and 15 and gives that config a fresh client
	 * id; the outer timer settings object gets no id here.
	 */
	final TimerServiceSettingsComplete createDailyTimerService() {
		TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
		s.setTimerServiceConfig(new DailyTimeComplete(Integer.valueOf(0), Integer.valueOf(15)));
		s.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return s;
	}

	/**
	 * Fades the animation out and drops the reference, so the next ensureAnimation builds a new
	 * one showing its new text.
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
		// Before the elements are inserted the controls are still null, so only the parent's state
		// changes.
		if (!isInserted) {
			return;
		}
		useSpotCheck.setEnabled(isEnabled);
		// Example: with the insert enabled and the box unchecked, the box, the mail sender field
		// and the save button stay usable, while send, auto-generate, header template and the
		// table are disabled.
		boolean b = isEnabled && useSpotCheck.getElement().isChecked();
		sendButton.setEnabled(b);
		autoGenerate.setEnabled(b);
		headerTemplate.setEnabled(b);
		defaultMailSender.setEnabled(isEnabled);
		saveButton.setEnabled(isEnabled);
		usersToInform.setEnabled(b);
	}

	@Override
	public void kill() {
		// Guards against a second kill. Controls are killed only if they were built, but the
		// references are cleared either way.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (isInserted) {
			sendPanel.kill();
			configPanel.kill();
			autoGenerate.kill();
			headerTemplate.kill();
			defaultMailSender.kill();
			saveButton.kill();
			useSpotCheck.kill();
			usersToInform.kill();
			usersToInform = null;
		}
		sendPanel = null;
		configPanel = null;
		sendButton = null;
		autoGenerate = null;
		defaultMailSender = null;
		headerTemplate = null;
		saveButton = null;
		useSpotCheck = null;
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

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// An empty preferred size leaves sizing to the parent; layoutContainer works from the
			// parent's actual size.
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			int border = 10;
			// The animation is centered whenever it is present, even before the panels are
			// inserted.
			if (animation != null) {
				animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
						(int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
				animation.setSize(animation.getPreferredSize());
			}

			if (!isInserted) {
				return;
			}

			// Example for an 800 by 600 parent: the config panel sits at (10, 10) and measures 385
			// by 580; the send panel sits at (405, 10) with the same size, which leaves a 10 pixel
			// right margin.
			configPanel.setLocation(border, border);
			configPanel.setSize((parent.getWidth() - (3 * border)) / 2, parent.getHeight() - (2 * border));
			sendPanel.setLocation(configPanel.getX() + configPanel.getWidth() + border, border);
			sendPanel.setSize(configPanel.getWidth(), parent.getHeight() - (2 * border));
		}
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == sendButton || source == saveButton) {
			// Disabling first blocks a second send or save while the background job runs. The
			// callback re-enables the insert on success and on failure.
			setEnabled(false);
			if (source == sendButton) {
				ensureAnimation("Generate Spot Check");
				processFiles();
			} else if (source == saveButton) {
				ensureAnimation(Words.SaveData);
				saveConfig();
			}
			// The module is told that a job has started; both of saveConfig's callbacks report
			// that it ended.
			module.started();
		} else {
			setEnabled(isEnabled());
		}
	}

	private void saveConfig() {
		ThreadSafeExecutable run = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				// The commit writes the node's edits into its DTO before it is read back.
				settings.commit(HalalSpotCheckSettingsComplete.class);
				// This local variable shadows the field, so the field keeps the value set in
				// loadData.
				HalalSpotCheckSettingsComplete rimtesc = settings.getValue();
				rimtesc.getMailDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.EMAIL);
				List<Table2RowPanel> uTIFList = usersToInform.getRows();
				// The receipt list is replaced and refilled from the table rows. contains relies
				// on the receipt's equals to skip duplicates, so two equal rows become one entry.
				rimtesc.getMailDataExchangeSettings().setMailReceipts(new ArrayList<EMailReceiptComplete>());
				for (Table2RowPanel utif : uTIFList) {
					EMailReceiptComplete l = (EMailReceiptComplete) utif.getModel().getNode().getValue();
					if (!rimtesc.getMailDataExchangeSettings().getMailReceipts().contains(l)) {
						rimtesc.getMailDataExchangeSettings().getMailReceipts().add(l);
					}
				}
				// Boolean.TRUE.equals treats a null flag as off.
				if (Boolean.TRUE.equals(rimtesc.getUseSpotCheck())) {
					// The timer settings are stored first, and the returned copy goes both into
					// the saved settings and into the scheduling call below.
					rimtesc.setTimerServiceSettings((createDailyTimerService()));
					TimerServiceSettingsComplete ts = ServiceManagerRegistry
							.getService(SystemSettingsServiceManager.class)
							.setTimerServiceData(rimtesc.getTimerServiceSettings()).getValue();
					rimtesc.setTimerServiceSettings(ts);
					rimtesc = ServiceManagerRegistry
							.getService(SystemSettingsServiceManager.class).updateSettings(rimtesc).getValue();
					// The timer manager gets the halal spot-check type, the auto-generate flag and
					// the stored timer, with -1 as the last argument.
					ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
							.manageAllTimerServiceWithInterval(ServiceTypesForTimerService.HALAL_SPOT_CHECK,
									rimtesc.getAutoGenerate(), ts, -1);
				} else {
					// With spot checks off, the timer is stopped before the settings are saved,
					// and the node is rebuilt from the returned settings; the result of the
					// uncached settings fetch is not used.
					ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
							.stopTimerService(ServiceTypesForTimerService.HALAL_SPOT_CHECK);
					rimtesc = ServiceManagerRegistry
							.getService(SystemSettingsServiceManager.class).updateSettings(rimtesc).getValue();
					settings = INodeCreator.getDefaultImpl().getNode4DTO(rimtesc, false, false);
					ServiceManagerRegistry
							.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
				}
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Each save gets its own receiver. Both outcomes hide the animation, end the
				// module job and re-enable the insert, and a failure also shows an error dialog
				// over this insert.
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
						InnerPopupFactory.showErrorDialog(exception, PurchaseHalalSpotCheckExchangeInsert.this);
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

	private void processFiles() {
		// Runs the send job on the background loader, passing this insert twice to its
		// constructor.
		ThreadSafeExecutable run = new PurchaseHalalSpotCheckExchangeInsertClosure4(this, this);
		ThreadSafeLoader.run(run);
	}

	private class SendLayout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// The title is laid out first; the send button is centered horizontally, with its
			// bottom 10 pixels above the panel's bottom edge.
			sendPanel.layoutTitle(parent);
			int border = 10;
			sendButton.setLocation((int) (parent.getWidth() - sendButton.getPreferredSize().getWidth()) / 2,
					(int) (parent.getHeight() - (sendButton.getPreferredSize().getHeight() + border)));
			sendButton.setSize(sendButton.getPreferredSize());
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
			int border = 10;
			// Controls stack downward below the title; header template and mail sender share a
			// row, each 220 pixels wide.
			useSpotCheck.setLocation(border, border + configPanel.getTitleHeight());
			useSpotCheck.setSize(useSpotCheck.getPreferredSize());
			autoGenerate.setLocation(border, useSpotCheck.getY() + useSpotCheck.getHeight());
			autoGenerate.setSize(autoGenerate.getPreferredSize());
			headerTemplate.setLocation(border, autoGenerate.getY() + autoGenerate.getHeight() + border);
			headerTemplate.setSize(220, (int) headerTemplate.getPreferredSize().getHeight());
			defaultMailSender.setLocation(headerTemplate.getX() + headerTemplate.getWidth() + border,
					headerTemplate.getY());
			defaultMailSender.setSize(220, (int) defaultMailSender.getPreferredSize().getHeight());
			// The save button is centered at the bottom, 10 pixels above the edge, independently
			// of the stacked controls.
			saveButton.setLocation((int) (parent.getWidth() - saveButton.getPreferredSize().getWidth()) / 2,
					(int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
			saveButton.setSize(saveButton.getPreferredSize());
			usersToInform.setLocation(border, defaultMailSender.getY() + defaultMailSender.getHeight() + border);
			// The table is 150 high and as wide as the panel minus 10 pixels on each side, since
			// its x equals the border. Example: a 385 wide panel gives a 365 wide table.
			usersToInform.setSize(parent.getWidth() - 2 * usersToInform.getX(), 150);
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}
	}
}
