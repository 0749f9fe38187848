/*
 * Edits the allergen info sheet exchange settings and lets the user save them or run the Monday or
 * Thursday report by hand. loadData fetches the stored settings on a ThreadSafeLoader, falls back
 * to a new settings object, attaches fresh Monday and Thursday timer settings and wraps the result
 * in the Node kept in settings. insertElements binds every widget to a named child of that node,
 * so it needs loadData to have set settings first. Each button press disables the insert, shows a
 * LoadingAnimation and hands the work to a closure run on ThreadSafeLoader; the Monday run's
 * callback hides the animation and re-enables the insert. Layout puts the config and history
 * panels side by side, and ConfigLayout stacks the controls with the action buttons on the bottom
 * row.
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
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.AllergenInfoSheetExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AllergenInfoSheetExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AllergenInfoSheetExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class AllergenInfoSheetExchangeInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private BorderedInletPanel sendPanel;
	private BorderedInletPanel configPanel;

	private TitledItem<CheckBox> useAllergenInfoSheetExchange;
	private CustomerSearchTable reportedCustomers;
	private TitledItem<CheckBox> separateReportByCustomer;
	private TitledItem<CheckBox> usedArchivedAllergenInfoSheet;
	private TitledItem<CheckBox> reportByDay;
	private TitledItem<TextField> mailTargets;
	private TitledItem<SearchComboBox> styleSheet;
	private TitledItem<CheckBox> sendErrorReport;
	private TitledItem<TextField> errorReportTargets;

	private TablePanelAddSaveButton saveButton;
	private TablePanelAddSaveButton runMonday;
	private TablePanelAddSaveButton runThursday;
	/**
	 * Told that work has started through started() right after a save is queued.
	 */
	final DataExchangeModule module;
	/**
	 * Node tree built by loadData around arisc; each widget edits a child of this node, so changes
	 * land in the wrapped settings object.
	 */
	protected Node<AllergenInfoSheetExchangeSettingsComplete> settings;
	/**
	 * Stored settings from the server, or a new object with a new client id when none are stored.
	 */
	protected AllergenInfoSheetExchangeSettingsComplete arisc;

	public AllergenInfoSheetExchangeInsert(DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {
		// Creates every widget, binds it to its settings child and places it, so setEnabled and
		// kill only touch widgets once this has run.
		this.configPanel = new BorderedInletPanel(true);
		this.configPanel.setTitleText(Words.Config);
		this.configPanel.setHasBackground(true);
		this.useAllergenInfoSheetExchange = new TitledItem<>(new CheckBox(), Words.EnableArticleConsumption,
				TitledItem.TitledItemOrientation.EAST);
		// Toggling this box reaches the final else branch of buttonPressed, which reapplies the
		// current enabled state.
		this.useAllergenInfoSheetExchange.getElement().addButtonListener(this);
		this.reportedCustomers = new CustomerSearchTable("Reported Customers");
		this.separateReportByCustomer = new TitledItem<>(new CheckBox(), Words.SeparateReportsByCustomer,
				TitledItem.TitledItemOrientation.EAST);
		this.usedArchivedAllergenInfoSheet = new TitledItem<>(new CheckBox(), Words.UseArchivedAisPdfs,
				TitledItem.TitledItemOrientation.EAST);
		this.reportByDay = new TitledItem<>(new CheckBox(), Words.SplitReportByDay, TitledItem.TitledItemOrientation.EAST);
		this.mailTargets = new TitledItem<>(new TextField(), Words.EmailTargetsSeperatedBy, TitledItem.TitledItemOrientation.NORTH);
		this.styleSheet = new TitledItem<>(SearchComboBoxFactory.getAllergenInfoSheetStyleSheetSearchBox(true, null),
				Words.StyleSheet, TitledItem.TitledItemOrientation.NORTH);
		this.sendErrorReport = new TitledItem<>(new CheckBox(), Words.SendErrorReport, TitledItem.TitledItemOrientation.EAST);
		// Toggling this box makes buttonPressed call setEnabled again, which enables
		// errorReportTargets only while the box is checked.
		this.sendErrorReport.getElement().addButtonListener(this);

		this.errorReportTargets = new TitledItem<>(new TextField(), Words.ErrorMessageNotificationAddress,
				TitledItem.TitledItemOrientation.NORTH);

		this.sendPanel = new BorderedInletPanel(true);
		this.sendPanel.setTitleText(Words.ExchangeHistory);
		this.sendPanel.setHasBackground(true);

		this.saveButton = new TablePanelAddSaveButton();
		this.saveButton.setText(Words.Save);
		this.saveButton.addButtonListener(this);
		this.runMonday = new TablePanelAddSaveButton();
		this.runMonday.setText(Words.Monday);
		this.runMonday.addButtonListener(this);
		this.runThursday = new TablePanelAddSaveButton();
		this.runThursday.setText(Words.Thursday);
		this.runThursday.addButtonListener(this);

		// Each getChildNamed call reads settings, which stays null until the background part of
		// loadData has finished.
		this.useAllergenInfoSheetExchange.getElement().setNode(
				settings.getChildNamed(AllergenInfoSheetExchangeSettingsComplete_.useAllergenInfoSheetExchange));
		this.reportedCustomers.setNode(settings
				.getChildNamed(AllergenInfoSheetExchangeSettingsComplete_.reportedCustomers));
		this.separateReportByCustomer.getElement().setNode(
				settings.getChildNamed(AllergenInfoSheetExchangeSettingsComplete_.separateReportByCustomer));
		this.usedArchivedAllergenInfoSheet.getElement().setNode(
				settings.getChildNamed(AllergenInfoSheetExchangeSettingsComplete_.usedArchivedAllergenInfoSheet));
		this.reportByDay.getElement().setNode(
				settings.getChildNamed(AllergenInfoSheetExchangeSettingsComplete_.reportByDay));
		this.mailTargets.getElement().setNode(
				settings.getChildNamed(AllergenInfoSheetExchangeSettingsComplete_.mailTargets));
		this.styleSheet.getElement().setNode(
				settings.getChildNamed(AllergenInfoSheetExchangeSettingsComplete_.styleSheet));
		this.sendErrorReport.getElement().setNode(
				settings.getChildNamed(AllergenInfoSheetExchangeSettingsComplete_.sendErrorReport));
		this.errorReportTargets.getElement().setNode(
				settings.getChildNamed(AllergenInfoSheetExchangeSettingsComplete_.errorReportTargets));

		// ConfigLayout places children by field reference, not by add order, so the order of the
		// add calls below does not change where they appear.
		setLayout(new Layout());
		this.sendPanel.setLayout(new SendLayout());
		this.configPanel.setLayout(new ConfigLayout());
		this.configPanel.add(this.useAllergenInfoSheetExchange);
		this.configPanel.add(this.reportedCustomers);
		this.configPanel.add(this.separateReportByCustomer);
		this.configPanel.add(this.usedArchivedAllergenInfoSheet);
		this.configPanel.add(this.reportByDay);
		this.configPanel.add(this.mailTargets);
		this.configPanel.add(this.styleSheet);
		this.configPanel.add(this.saveButton);
		this.configPanel.add(this.runMonday);
		this.configPanel.add(this.runThursday);
		this.configPanel.add(this.sendErrorReport);
		this.configPanel.add(this.errorReportTargets);

		add(this.configPanel);
		// sendPanel gets no children here, and SendLayout only lays out its title.
		add(this.sendPanel);

	}

	/**
	 * The animation is created and given its text only when none exists; if one is still showing,
	 * it is restarted and keeps its first text.
	 */
	private void ensureAnimation(String text) {
		if (this.animation == null) {
			this.animation = new LoadingAnimation();
			this.animation.stateChanged(text);
			// Index 0 makes Swing paint the animation above the two panels, and Layout centres it.
			add(this.animation, 0);
		}
		this.animation.start();
		this.animation.fadeIn();
		revalidate();
	}

	@Override
	public void loadData() {
		// The base class runs first, then the settings fetch is queued on a background loader and
		// this method returns at once.
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				StaticEnumServiceManager.getAllTimeDurations();
				// A failure to fetch the stored settings is passed on to the loader, and the
				// default below is not used for it.
				AllergenInfoSheetExchangeSettingsComplete tmp = ServiceManagerRegistry
						.getService(AllergenInfoSheetExchangeServiceManager.class)
						.getAllergenInfoSheetExchangeSettings().getValue();
				AllergenInfoSheetExchangeInsert.this.arisc = tmp;
				// Without stored settings, a fresh object is made with a new client id. If this
				// fetch failed, the load stops before this point.
				if (AllergenInfoSheetExchangeInsert.this.arisc == null) {
					AllergenInfoSheetExchangeSettingsComplete s = new AllergenInfoSheetExchangeSettingsComplete();
					s.setClientOId(ADTO.getNextId());
					AllergenInfoSheetExchangeInsert.this.arisc = s;
				}
				// Both timer settings are replaced by new objects from createTimerService,
				// whatever the loaded settings held.
				AllergenInfoSheetExchangeInsert.this.arisc.setMondayTimerSettings(createTimerService(DayOfWeekE.MONDAY));
				AllergenInfoSheetExchangeInsert.this.arisc.setThursdayTimerSettings(createTimerService(DayOfWeekE.THURSDAY));
				AllergenInfoSheetExchangeInsert.this.settings = INodeCreator
						.getDefaultImpl().getNode4DTO(AllergenInfoSheetExchangeInsert.this.arisc, false, false);

				ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getSettings();

				// The loader receives a null node, and getInvoker names this insert as the one
				// called back.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return AllergenInfoSheetExchangeInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Drops the reference after fading out, so the next ensureAnimation builds a new animation
	 * with new text; with no animation it only revalidates.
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
		// Before insertElements the widget fields are still null, and kill sets them to null
		// again, so they are touched only while inserted.
		if (this.isInserted) {
			this.useAllergenInfoSheetExchange.setEnabled(isEnabled);
			boolean useEnabled = isEnabled && this.useAllergenInfoSheetExchange.getElement().isChecked();
			this.reportedCustomers.setEnabled(isEnabled);
			this.separateReportByCustomer.setEnabled(isEnabled);
			this.usedArchivedAllergenInfoSheet.setEnabled(isEnabled);
			this.reportByDay.setEnabled(isEnabled);
			this.mailTargets.setEnabled(isEnabled);
			this.styleSheet.setEnabled(isEnabled);
			this.saveButton.setEnabled(isEnabled);
			this.runMonday.setEnabled(isEnabled);
			this.runThursday.setEnabled(isEnabled);
			this.sendErrorReport.setEnabled(isEnabled);
			// The error address field needs both conditions: with isEnabled true and
			// sendErrorReport unchecked it is disabled, and with isEnabled false it is disabled
			// whatever the box shows.
			this.errorReportTargets.setEnabled(isEnabled && this.sendErrorReport.getElement().isChecked());
		}
	}

	@Override
	public void kill() {
		// A second kill returns here, so the widgets are not killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Child widgets are killed only if they were built; the references below are cleared in
		// every case.
		if (this.isInserted) {
			this.sendPanel.kill();
			this.configPanel.kill();
			this.saveButton.kill();
			this.runThursday.kill();
			this.runMonday.kill();
			this.useAllergenInfoSheetExchange.kill();
			this.reportedCustomers.kill();
			this.separateReportByCustomer.kill();
			this.usedArchivedAllergenInfoSheet.kill();
			this.reportByDay.kill();
			this.mailTargets.kill();
			this.styleSheet.kill();
			this.sendErrorReport.kill();
			this.errorReportTargets.kill();
		}
		this.reportedCustomers = null;
		this.separateReportByCustomer = null;
		this.usedArchivedAllergenInfoSheet = null;
		this.reportByDay = null;
		this.mailTargets = null;
		this.styleSheet = null;
		this.sendPanel = null;
		this.configPanel = null;
		this.saveButton = null;
		this.runMonday = null;
		this.runThursday = null;
		this.useAllergenInfoSheetExchange = null;
		this.sendErrorReport = null;
		this.errorReportTargets = null;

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
		return Words.ArticleConsumption;
	}

	/**
	 * Splits the insert into two equal columns with a 10 pixel border around and between them.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			// For a parent 1000 wide, each panel is (1000 - 30) / 2 = 485 wide; config sits at x =
			// 10 and send at x = 10 + 485 + 10 = 505, leaving 10 pixels on the right.
			int border = 10;
			// The animation is centred at its preferred size, e.g. 200 wide in a 1000 wide parent
			// gives x = (1000 - 200) / 2 = 400.
			if (AllergenInfoSheetExchangeInsert.this.animation != null) {
				AllergenInfoSheetExchangeInsert.this.animation.setLocation((int) (parent.getWidth() - AllergenInfoSheetExchangeInsert.this.animation
						.getPreferredSize().getWidth()) / 2,
						(int) (parent.getHeight() - AllergenInfoSheetExchangeInsert.this.animation.getPreferredSize()
								.getHeight()) / 2);
				AllergenInfoSheetExchangeInsert.this.animation
						.setSize(AllergenInfoSheetExchangeInsert.this.animation.getPreferredSize());
			}
			// The panels exist only after insertElements, so they are placed only once inserted.
			if (AllergenInfoSheetExchangeInsert.this.isInserted) {
				AllergenInfoSheetExchangeInsert.this.configPanel.setLocation(border, border);
				AllergenInfoSheetExchangeInsert.this.configPanel
						.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);
				AllergenInfoSheetExchangeInsert.this.sendPanel
						.setLocation(AllergenInfoSheetExchangeInsert.this.configPanel.getX()
								+ AllergenInfoSheetExchangeInsert.this.configPanel.getWidth() + border, border);
				AllergenInfoSheetExchangeInsert.this.sendPanel.setSize(
						AllergenInfoSheetExchangeInsert.this.configPanel.getWidth(), parent.getHeight() - 2
								* border);
			}
		}

	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Save disables the insert, shows the animation and queues the save; started() is then
		// called at once, since saveConfig only queues the work and does not wait for it.
		if (source == this.saveButton) {
			setEnabled(false);
			ensureAnimation(Words.SaveData);
			saveConfig();
			this.module.started();
		} else if (source == this.sendErrorReport.getElement()) {
			setEnabled(isEnabled());
		} else if (source == this.runMonday) {
			setEnabled(false);
			ensureAnimation("Generate Monday Report");
			ThreadSafeExecutable run = new AllergenInfoSheetExchangeInsertClosure2(this);
			ThreadSafeLoader.run(run);
		} else if (source == this.runThursday) {
			setEnabled(false);
			ensureAnimation("Generate Thursday Report");
			ThreadSafeExecutable run = new AllergenInfoSheetExchangeInsertClosure3(this);
			ThreadSafeLoader.run(run);
		} else {
			setEnabled(isEnabled());
		}
	}

	/**
	 * Returns an empty list every time; its only other effect is the commitThis call on the system
	 * settings node fetched from NodeToolkit.
	 */
	private List<ScreenValidationObject> validateArticleConsumptionConfig() {
		List<ScreenValidationObject> result = new ArrayList<>();

		Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
		settings.commitThis(SystemSettingsComplete.class);

		return result;
	}

	/**
	 * Queues the save closure on ThreadSafeLoader and returns before the save is done.
	 */
	private void saveConfig() {
		ThreadSafeExecutable run = new AllergenInfoSheetExchangeInsertClosure4(this);
		ThreadSafeLoader.run(run);
	}

	private class SendLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			AllergenInfoSheetExchangeInsert.this.sendPanel.layoutTitle(parent);
			int border = 10;
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

	}

	/**
	 * Stacks each control at x = border, each one border below the previous, starting below the
	 * panel title, and pins the three action buttons to the bottom row.
	 */
	private class ConfigLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			AllergenInfoSheetExchangeInsert.this.configPanel.layoutTitle(parent);
			int border = 10;
			AllergenInfoSheetExchangeInsert.this.useAllergenInfoSheetExchange.setLocation(border, border
					+ AllergenInfoSheetExchangeInsert.this.configPanel.getTitleHeight());
			AllergenInfoSheetExchangeInsert.this.useAllergenInfoSheetExchange
					.setSize(AllergenInfoSheetExchangeInsert.this.useAllergenInfoSheetExchange.getPreferredSize());
			AllergenInfoSheetExchangeInsert.this.reportedCustomers.setLocation(border,
					AllergenInfoSheetExchangeInsert.this.useAllergenInfoSheetExchange.getY()
							+ AllergenInfoSheetExchangeInsert.this.useAllergenInfoSheetExchange.getHeight() + border);
			// The customer table has a fixed 250 by 250 size, not its preferred size.
			AllergenInfoSheetExchangeInsert.this.reportedCustomers.setSize(250, 250);
			AllergenInfoSheetExchangeInsert.this.separateReportByCustomer.setLocation(border,
					AllergenInfoSheetExchangeInsert.this.reportedCustomers.getY()
							+ AllergenInfoSheetExchangeInsert.this.reportedCustomers.getHeight() + border);
			AllergenInfoSheetExchangeInsert.this.separateReportByCustomer
					.setSize(AllergenInfoSheetExchangeInsert.this.separateReportByCustomer.getPreferredSize());
			AllergenInfoSheetExchangeInsert.this.usedArchivedAllergenInfoSheet.setLocation(border,
					AllergenInfoSheetExchangeInsert.this.separateReportByCustomer.getY()
							+ AllergenInfoSheetExchangeInsert.this.separateReportByCustomer.getHeight() + border);
			AllergenInfoSheetExchangeInsert.this.usedArchivedAllergenInfoSheet
					.setSize(AllergenInfoSheetExchangeInsert.this.usedArchivedAllergenInfoSheet.getPreferredSize());
			AllergenInfoSheetExchangeInsert.this.reportByDay.setLocation(border,
					AllergenInfoSheetExchangeInsert.this.usedArchivedAllergenInfoSheet.getY()
							+ AllergenInfoSheetExchangeInsert.this.usedArchivedAllergenInfoSheet.getHeight() + border);
			AllergenInfoSheetExchangeInsert.this.reportByDay.setSize(AllergenInfoSheetExchangeInsert.this.reportByDay
					.getPreferredSize());
			AllergenInfoSheetExchangeInsert.this.mailTargets.setLocation(border,
					AllergenInfoSheetExchangeInsert.this.reportByDay.getY()
							+ AllergenInfoSheetExchangeInsert.this.reportByDay.getHeight() + border);
			// The text fields span the panel width minus both borders, e.g. 465 in a panel 485
			// wide, at their preferred height.
			AllergenInfoSheetExchangeInsert.this.mailTargets.setSize(parent.getWidth() - 2 * border,
					(int) AllergenInfoSheetExchangeInsert.this.mailTargets.getPreferredSize().getHeight());
			AllergenInfoSheetExchangeInsert.this.styleSheet.setLocation(border,
					AllergenInfoSheetExchangeInsert.this.mailTargets.getY()
							+ AllergenInfoSheetExchangeInsert.this.mailTargets.getHeight() + border);
			AllergenInfoSheetExchangeInsert.this.styleSheet.setSize(250,
					(int) AllergenInfoSheetExchangeInsert.this.styleSheet.getPreferredSize().getHeight());
			AllergenInfoSheetExchangeInsert.this.sendErrorReport.setLocation(border,
					AllergenInfoSheetExchangeInsert.this.styleSheet.getY()
							+ AllergenInfoSheetExchangeInsert.this.styleSheet.getHeight() + border);
			AllergenInfoSheetExchangeInsert.this.sendErrorReport
					.setSize(AllergenInfoSheetExchangeInsert.this.sendErrorReport.getPreferredSize());
			AllergenInfoSheetExchangeInsert.this.errorReportTargets.setLocation(border,
					AllergenInfoSheetExchangeInsert.this.sendErrorReport.getY()
							+ AllergenInfoSheetExchangeInsert.this.sendErrorReport.getHeight() + border);
			AllergenInfoSheetExchangeInsert.this.errorReportTargets.setSize(parent.getWidth() - 2 * border,
					(int) AllergenInfoSheetExchangeInsert.this.errorReportTargets.getPreferredSize().getHeight());

			// The buttons are anchored to the bottom: with a panel 600 high and a button 30 high,
			// y = 600 - (10 + 30) = 560.
			AllergenInfoSheetExchangeInsert.this.saveButton.setLocation(border,
					(int) (parent.getHeight() - (border + AllergenInfoSheetExchangeInsert.this.saveButton
							.getPreferredSize().getHeight())));
			AllergenInfoSheetExchangeInsert.this.saveButton
					.setSize(AllergenInfoSheetExchangeInsert.this.saveButton.getPreferredSize());
			// Monday and Thursday follow Save to the right on the same row, each one border after
			// the end of the previous button.
			AllergenInfoSheetExchangeInsert.this.runMonday.setLocation(AllergenInfoSheetExchangeInsert.this.saveButton.getX()
					+ AllergenInfoSheetExchangeInsert.this.saveButton.getWidth() + border, AllergenInfoSheetExchangeInsert.this.saveButton.getY());
			AllergenInfoSheetExchangeInsert.this.runMonday.setSize(AllergenInfoSheetExchangeInsert.this.runMonday.getPreferredSize());
			AllergenInfoSheetExchangeInsert.this.runThursday.setLocation(AllergenInfoSheetExchangeInsert.this.runMonday.getX()
					+ AllergenInfoSheetExchangeInsert.this.runMonday.getWidth() + border, AllergenInfoSheetExchangeInsert.this.saveButton.getY());
			AllergenInfoSheetExchangeInsert.this.runThursday.setSize(AllergenInfoSheetExchangeInsert.this.runThursday.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

	}

	/**
	 * Builds timer settings for the given day with the fixed arguments 0 and 15, giving both the
	 * settings and their day-time config new client ids.
	 */
	final TimerServiceSettingsComplete createTimerService(DayOfWeekE monday) {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DayOfWeekTimeComplete(monday, 0, 15));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	/**
	 * Same as createTimerService except that the second DayOfWeekTimeComplete argument is 1.
	 */
	final TimerServiceSettingsComplete createTimerServiceCheck(DayOfWeekE monday) {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DayOfWeekTimeComplete(monday, 1, 15));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

}
