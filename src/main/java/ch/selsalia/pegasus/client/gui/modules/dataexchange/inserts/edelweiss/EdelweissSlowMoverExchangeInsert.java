/*
 * A Swing screen for one data-exchange setup, with a settings panel on the left and an
 * exchange-history panel with a send button on the right. loadData fetches the settings on a
 * ThreadSafeLoader task and fills in missing parts. It also replaces the timer settings with a
 * fixed one and wraps the result into the settings node. insertElements binds every widget to
 * children of that node, so it needs settings and slowMoverData to be set first. A press on Send
 * or Save commits the node, disables the screen and shows a loading animation. It then starts a
 * background task whose callback hides the animation, reports the end to the module and re-enables
 * the screen.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.converter.EdelweissSlowMovingArticleExchangeLastUpdateConverter;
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
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.DateDurationPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.FTPDataExchangeSettingsPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tables.EdelweissSlowMoverExportSheetListTable;
import ch.selsalia.pegasus.client.gui.utils.tables.StoreSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissSlowMovingArticleExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSlowMovingArticleExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSlowMovingArticleExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel.EdelweissSlowMoverExportComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfMonthE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfMonthTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as button listener on the active checkbox and on both buttons, so every press arrives
 * in buttonPressed.
 */
public class EdelweissSlowMoverExchangeInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private BorderedInletPanel sendPanel;

	private BorderedInletPanel configPanel;

	private TitledItem<CheckBox> active;

	private FTPDataExchangeSettingsPanel ftpPanel;

	/**
	 * Bound to the whole settings node rather than to one child; its text is derived by the
	 * last-update converter.
	 */
	TextLabel lastUpdates;
	private TitledItem<SearchTextField2<CustomerLight>> customer;
	private TitledItem<DateDurationPanel> includedPeriod;
	private StoreSearchTable includedStores;

	/**
	 * Fresh, empty view node made on every loadData; the history table is bound to it.
	 */
	Node<List<EdelweissSlowMoverExportComplete>> slowMoverData;
	private TitledItem<TextField> notificationAddress;

	EdelweissSlowMoverExportSheetListTable history;
	TablePanelAddSaveButton sendButton;
	private TablePanelAddSaveButton saveButton;
	/**
	 * Told started() when a send or save task is launched and ended() when the save callback
	 * finishes.
	 */
	final DataExchangeModule module;

	/**
	 * Node tree built from the settings DTO in loadData; each config widget edits one of its
	 * children, and buttonPressed commits it before any task runs.
	 */
	Node<EdelweissSlowMovingArticleExchangeSettingsComplete> settings;

	public EdelweissSlowMoverExchangeInsert(final DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	/**
	 * Reads children of settings and slowMoverData without null checks, so it must run after
	 * loadData has filled both.
	 */
	@Override
	public void insertElements() {

		this.configPanel = new BorderedInletPanel(true);
		this.configPanel.setTitleText(Words.Config);
		this.configPanel.setHasBackground(true);

		// The checkbox's listener makes every toggle reach buttonPressed, whose else branch
		// reapplies setEnabled so the dependent fields follow the box.
		this.active = new TitledItem<>(new CheckBox(this.settings
				.getChildNamed(EdelweissSlowMovingArticleExchangeSettingsComplete_.active)), Words.Active,
				TitledItem.TitledItemOrientation.EAST);
		this.active.getElement().addButtonListener(this);

		this.ftpPanel = new FTPDataExchangeSettingsPanel();
		this.ftpPanel.setNode(this.settings
				.getChildNamed(EdelweissSlowMovingArticleExchangeSettingsComplete_.sendDataExchangeSettings));

		this.lastUpdates = new TextLabel(this.settings,
				ConverterRegistry.getConverter(EdelweissSlowMovingArticleExchangeLastUpdateConverter.class));

		this.customer = new TitledItem<>(SearchTextField2Factory.getCustomerSearchField(
				true, this.settings.getChildNamed(EdelweissSlowMovingArticleExchangeSettingsComplete_.customer)),
				Words.Customer, TitledItem.TitledItemOrientation.NORTH);
		this.includedPeriod = new TitledItem<>(new DateDurationPanel(), Words.IncludedPeriod,
				TitledItem.TitledItemOrientation.NORTH);
		// The period panel edits two children at once: the numeric value and its unit.
		this.includedPeriod
				.getElement()
				.setNode(
						this.settings
								.getChildNamed(EdelweissSlowMovingArticleExchangeSettingsComplete_.includePeriodValue),
						this.settings
								.getChildNamed(EdelweissSlowMovingArticleExchangeSettingsComplete_.includePeriodUnit));

		this.includedStores = new StoreSearchTable();
		this.includedStores.setNode(this.settings
				.getChildNamed(EdelweissSlowMovingArticleExchangeSettingsComplete_.includedStores));

		this.notificationAddress = new TitledItem<>(new TextField(), Words.NotificationAddresses,
				TitledItem.TitledItemOrientation.NORTH);
		this.notificationAddress.getElement().setNode(
				this.settings
						.getChildNamed(EdelweissSlowMovingArticleExchangeSettingsComplete_.notificationMailAddress));

		this.history = new EdelweissSlowMoverExportSheetListTable();
		this.history.setNode(this.slowMoverData);

		this.sendPanel = new BorderedInletPanel(true);
		this.sendPanel.setTitleText(Words.ExchangeHistory);
		this.sendPanel.setHasBackground(true);

		this.sendButton = new TablePanelAddSaveButton();
		this.sendButton.setText(Words.Send);
		this.sendButton.addButtonListener(this);

		this.saveButton = new TablePanelAddSaveButton();
		this.saveButton.setText(Words.Save);
		this.saveButton.addButtonListener(this);

		// The order of add calls below does not set positions; ConfigLayout and SendLayout place
		// every child by absolute coordinates.
		setLayout(new Layout());
		this.sendPanel.setLayout(new SendLayout());
		this.configPanel.setLayout(new ConfigLayout());
		this.configPanel.add(this.ftpPanel);
		this.configPanel.add(this.active);
		this.configPanel.add(this.lastUpdates);

		this.configPanel.add(this.saveButton);
		this.configPanel.add(this.customer);
		this.configPanel.add(this.includedPeriod);
		this.configPanel.add(this.includedStores);
		this.configPanel.add(this.notificationAddress);
		this.sendPanel.add(this.history);
		this.sendPanel.add(this.sendButton);
		add(this.configPanel);
		add(this.sendPanel);

	}

	/**
	 * The animation is created only when none exists, and its text is set only then, so a second
	 * call before hideAnimation keeps the earlier text. Adding at index 0 puts it in front of the
	 * other children in Swing's z-order.
	 */
	private void ensureAnimation(final String text) {
		if (this.animation == null) {
			this.animation = new LoadingAnimation();
			this.animation.stateChanged(text);
			add(this.animation, 0);
		}
		this.animation.start();
		this.animation.fadeIn();
		revalidate();
	}

	/**
	 * The anonymous task reports its outcome to this insert as its RemoteLoader; its own loadData
	 * fills the fields and returns null instead of a node.
	 */
	@Override
	public void loadData() {
		super.loadData();

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				StaticEnumServiceManager.getAllTimeDurations();
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getSettings();

				// An empty settings lookup leaves esc null, which falls through to a fresh
				// settings object below; a failed lookup is passed on to the loader.
				@SuppressWarnings("unchecked")
				OptionalWrapper<EdelweissSlowMovingArticleExchangeSettingsComplete> optionalSettings = ServiceManagerRegistry
						.getService(EdelweissSlowMovingArticleExchangeServiceManager.class).getSettings();
				EdelweissSlowMovingArticleExchangeSettingsComplete esc = optionalSettings.getValue();
				if (esc == null) {
					EdelweissSlowMovingArticleExchangeSettingsComplete s = new EdelweissSlowMovingArticleExchangeSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					esc = s;
				}

				// A missing SFTP block is created here so that ftpPanel always has a child node to
				// bind to.
				if (esc.getSendDataExchangeSettings() == null) {
					SFTPDataExchangeSettingsComplete c = new SFTPDataExchangeSettingsComplete();
					c.setClientOId(ADTO.getNextId());
					esc.setSendDataExchangeSettings(c);
				}
				// The password holder is likewise created when absent, so the FTP panel finds a
				// value object under the login password.
				if (esc.getSendDataExchangeSettings().getLoginPwd() == null) {
					esc.getSendDataExchangeSettings().setLoginPwd(new EncryptedStringComplete());
				}

				// Any timer settings the server returned are replaced by a new fixed one on every
				// load.
				esc.setSendTimerServiceSettings(createTimerServiceConfig());

				EdelweissSlowMoverExchangeInsert.this.settings = INodeCreator
						.getDefaultImpl().getNode4DTO(esc, false, false);

				EdelweissSlowMoverExchangeInsert.this.slowMoverData = new ViewNode("data");

				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return EdelweissSlowMoverExchangeInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);

	}

	/**
	 * Builds the timer settings with the fixed DAY_26 day-of-month time; both the outer object and
	 * its inner config get their own new client id from ADTO.getNextId.
	 */
	final TimerServiceSettingsComplete createTimerServiceConfig() {
		TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
		s.setClientOId(ADTO.getNextId());
		s.setTimerServiceConfig(new DayOfMonthTimeComplete(DayOfMonthE.DAY_26, 1, 50, 0));
		s.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return s;
	}

	/**
	 * Fades out and drops the animation so the next ensureAnimation creates a new one with new
	 * text; with no animation only revalidate runs.
	 */
	final void hideAnimation() {
		if (this.animation != null) {
			this.animation.fadeOut(true);
			this.animation = null;
		}
		revalidate();
	}

	/**
	 * Children are touched only once inserted, as they do not exist earlier. Fields that drive the
	 * exchange need both the screen enabled and the active box checked, whereas history and save
	 * follow the screen alone. Example: screen enabled and box unchecked gives b false, so send,
	 * FTP, customer, stores, period, address and last-update label are off, while the active box,
	 * history and save stay usable so the inactive state can be saved.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (this.isInserted) {
			this.active.setEnabled(isEnabled);
			boolean b = isEnabled && this.active.getElement().isChecked();
			this.sendButton.setEnabled(b);
			this.ftpPanel.setEnabled(b);
			this.customer.setEnabled(b);
			this.includedStores.setEnabled(b);
			this.includedPeriod.setEnabled(b);
			this.notificationAddress.setEnabled(b);

			this.lastUpdates.setEnabled(b);
			this.history.setEnabled(isEnabled);
			this.saveButton.setEnabled(isEnabled);
		}
	}

	/**
	 * A second call returns at once; child widgets are killed only if they were inserted, but the
	 * references are cleared either way.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.isInserted) {
			this.sendPanel.kill();
			this.configPanel.kill();
			this.sendButton.kill();
			this.ftpPanel.kill();
			this.history.kill();
			this.lastUpdates.kill();
			this.saveButton.kill();
			this.active.kill();
			this.customer.kill();
			this.includedPeriod.kill();
			this.includedStores.kill();
			this.notificationAddress.kill();
		}
		this.sendPanel = null;
		this.configPanel = null;
		this.ftpPanel = null;
		this.sendButton = null;
		this.history = null;
		this.lastUpdates = null;
		this.saveButton = null;
		this.active = null;
		this.customer = null;
		this.includedStores = null;
		this.includedPeriod = null;
		this.notificationAddress = null;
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
		return "EDW Slow Mover Exchange";
	}

	/**
	 * Reports a zero preferred size, so the parent's size decides all placement.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		/**
		 * The animation is centred. The two panels split the width equally with a 10 pixel border
		 * around and between them. Example: a 1030×700 parent gives each panel (1030−30)/2 = 500
		 * wide and 680 high, the config panel at x 10 and the send panel at x 10+500+10 = 520.
		 */
		@Override
		public void layoutContainer(final Container parent) {
			int border = 10;
			if (EdelweissSlowMoverExchangeInsert.this.animation != null) {

				EdelweissSlowMoverExchangeInsert.this.animation.setLocation(
						(int) ((parent.getWidth() - EdelweissSlowMoverExchangeInsert.this.animation.getPreferredSize()
								.getWidth()) / 2),
						(int) ((parent.getHeight() - EdelweissSlowMoverExchangeInsert.this.animation.getPreferredSize()
								.getHeight()) / 2));

				EdelweissSlowMoverExchangeInsert.this.animation
						.setSize(EdelweissSlowMoverExchangeInsert.this.animation.getPreferredSize());

			}
			if (EdelweissSlowMoverExchangeInsert.this.isInserted) {
				EdelweissSlowMoverExchangeInsert.this.configPanel.setLocation(border, border);
				EdelweissSlowMoverExchangeInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2,
						parent.getHeight() - 2 * border);

				EdelweissSlowMoverExchangeInsert.this.sendPanel.setLocation(
						EdelweissSlowMoverExchangeInsert.this.configPanel.getX()
								+ EdelweissSlowMoverExchangeInsert.this.configPanel.getWidth() + border, border);
				EdelweissSlowMoverExchangeInsert.this.sendPanel
						.setSize(EdelweissSlowMoverExchangeInsert.this.configPanel.getWidth(),
								parent.getHeight() - 2 * border);
			}
		}

	}

	/**
	 * The commit comes first so edits in the widgets are in the settings node before the
	 * background task reads it. The screen stays disabled until a callback re-enables it. A failed
	 * validation re-enables it and returns before the animation and module.started.
	 */
	@Override
	public void buttonPressed(final Button source, final int x, final int y) {

		if ((source == this.sendButton) || (source == this.saveButton)) {
			this.settings.commit();
			setEnabled(false);

			if (source == this.sendButton) {
				ensureAnimation(Words.ExchangeDataWithEdelweiss);
				processFiles(false);
			} else if (source == this.saveButton) {
				List<ScreenValidationObject> validationErrors = validateESpecsConfig();
				if (!validationErrors.isEmpty()) {
					InnerPopupFactory.showErrorDialog(validationErrors, Words.UnableToSave, this);
					setEnabled(true);
					return;
				}
				ensureAnimation(Words.SaveData);
				saveConfig();
			}

			this.module.started();
		} else {
			setEnabled(isEnabled());
		}
	}

	private List<ScreenValidationObject> validateESpecsConfig() {
		return new ArrayList<>();
	}

	/**
	 * Starts the save task with this insert; EdelweissSlowMoverExchangeInsertClosure2x1 restores
	 * the screen through such a task's insert field.
	 */
	private void saveConfig() {
		ThreadSafeExecutable run = new EdelweissSlowMoverExchangeInsertClosure2(this);
		ThreadSafeLoader.run(run);
	}

	private void processFiles(final boolean read) {
		ThreadSafeExecutable run = new EdelweissSlowMoverExchangeInsertClosure3(this, this);
		ThreadSafeLoader.run(run);
	}

	/**
	 * The history table runs from below the title down to 100 pixels plus the border and title
	 * height short of the panel height, leaving room for the send button centred at the bottom, 10
	 * pixels up. Example: panel height 680 and title 30 give a history height of 680−(10+30+100) =
	 * 540, from y 30 to 570; a 30-pixel button sits at y 640.
	 */
	private class SendLayout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			EdelweissSlowMoverExchangeInsert.this.sendPanel.layoutTitle(parent);
			int border = 10;
			EdelweissSlowMoverExchangeInsert.this.history.setLocation(0,
					EdelweissSlowMoverExchangeInsert.this.sendPanel.getTitleHeight());
			EdelweissSlowMoverExchangeInsert.this.history.setSize(parent.getWidth(),
					EdelweissSlowMoverExchangeInsert.this.sendPanel.getHeight()
							- (border + EdelweissSlowMoverExchangeInsert.this.sendPanel.getTitleHeight() + 100));

			EdelweissSlowMoverExchangeInsert.this.sendButton
					.setLocation(
							(int) ((parent.getWidth() - EdelweissSlowMoverExchangeInsert.this.sendButton
									.getPreferredSize().getWidth()) / 2),
							(int) (parent.getHeight() - (EdelweissSlowMoverExchangeInsert.this.sendButton
									.getPreferredSize().getHeight() + border)));
			EdelweissSlowMoverExchangeInsert.this.sendButton
					.setSize(EdelweissSlowMoverExchangeInsert.this.sendButton.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}
	}

	/**
	 * Stacks the fields top-down, each below the previous one. The gap is 10 pixels, except none
	 * before the last-update label and 5 before the customer field. The FTP panel, period, address
	 * and store table have a fixed width of 450, the store table a fixed height of 300. The save
	 * button is centred 10 pixels above the bottom edge whatever the panel width.
	 */
	private class ConfigLayout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			EdelweissSlowMoverExchangeInsert.this.configPanel.layoutTitle(parent);
			int border = 10;
			EdelweissSlowMoverExchangeInsert.this.active.setLocation(border,
					border + EdelweissSlowMoverExchangeInsert.this.configPanel.getTitleHeight());
			EdelweissSlowMoverExchangeInsert.this.active
					.setSize(EdelweissSlowMoverExchangeInsert.this.active.getPreferredSize());
			EdelweissSlowMoverExchangeInsert.this.ftpPanel.setLocation(border,
					EdelweissSlowMoverExchangeInsert.this.active.getY()
							+ EdelweissSlowMoverExchangeInsert.this.active.getHeight() + border);
			EdelweissSlowMoverExchangeInsert.this.ftpPanel.setSize(450,
					(int) EdelweissSlowMoverExchangeInsert.this.ftpPanel.getPreferredSize().getHeight());

			EdelweissSlowMoverExchangeInsert.this.lastUpdates.setLocation(border,
					EdelweissSlowMoverExchangeInsert.this.ftpPanel.getY()
							+ EdelweissSlowMoverExchangeInsert.this.ftpPanel.getHeight());
			EdelweissSlowMoverExchangeInsert.this.lastUpdates
					.setSize(parent.getWidth() - 2 * border,
							(int) EdelweissSlowMoverExchangeInsert.this.lastUpdates.getPreferredSize().getHeight());
			EdelweissSlowMoverExchangeInsert.this.customer.setLocation(border,
					EdelweissSlowMoverExchangeInsert.this.lastUpdates.getY()
							+ EdelweissSlowMoverExchangeInsert.this.lastUpdates.getHeight() + 5);
			EdelweissSlowMoverExchangeInsert.this.customer.setSize(parent.getWidth() - 2 * border,
					(int) EdelweissSlowMoverExchangeInsert.this.customer.getPreferredSize().getHeight());
			EdelweissSlowMoverExchangeInsert.this.includedPeriod.setLocation(border,
					EdelweissSlowMoverExchangeInsert.this.customer.getY()
							+ EdelweissSlowMoverExchangeInsert.this.customer.getHeight() + border);
			EdelweissSlowMoverExchangeInsert.this.includedPeriod.setSize(450,
					(int) EdelweissSlowMoverExchangeInsert.this.includedPeriod.getPreferredSize().getHeight());
			EdelweissSlowMoverExchangeInsert.this.notificationAddress.setLocation(border,
					EdelweissSlowMoverExchangeInsert.this.includedPeriod.getY()
							+ EdelweissSlowMoverExchangeInsert.this.includedPeriod.getHeight() + border);
			EdelweissSlowMoverExchangeInsert.this.notificationAddress.setSize(450,
					(int) EdelweissSlowMoverExchangeInsert.this.notificationAddress.getPreferredSize().getHeight());
			EdelweissSlowMoverExchangeInsert.this.includedStores.setLocation(border,
					EdelweissSlowMoverExchangeInsert.this.notificationAddress.getY()
							+ EdelweissSlowMoverExchangeInsert.this.notificationAddress.getHeight() + border);
			EdelweissSlowMoverExchangeInsert.this.includedStores.setSize(450, 300);
			EdelweissSlowMoverExchangeInsert.this.saveButton
					.setLocation(
							(int) ((parent.getWidth() - EdelweissSlowMoverExchangeInsert.this.saveButton
									.getPreferredSize().getWidth()) / 2),
							(int) (parent.getHeight() - (border + EdelweissSlowMoverExchangeInsert.this.saveButton
									.getPreferredSize().getHeight())));
			EdelweissSlowMoverExchangeInsert.this.saveButton
					.setSize(EdelweissSlowMoverExchangeInsert.this.saveButton.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}
	}

}
