/*
 * Builds a data-exchange screen with two side-by-side panels: a scrollable config panel of four
 * check boxes bound to stored validation settings, and a button panel with a save button and four
 * report buttons. loadData fetches the settings on the loader thread, attaches freshly built
 * default timer settings and wraps them in the settings node, which insertElements then binds to
 * the check boxes, so the load must complete before the elements are inserted. Report and save
 * presses disable the screen, show a shared loading animation and queue background runs. The
 * animation field is shared with the outer layout, which centres it, and hideAnimation clears it
 * when a run reports back.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataValidationCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataValidationCheckSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class DataValidationCheckExchangeInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private BorderedInletPanel sendPanel;

	private BorderedInletPanel configPanel;

	private ScrollPane scrollPane;

	private JPanelKillable contentPane;

	private TitledItem<CheckBox> useStockLevelCheck;

	private TitledItem<CheckBox> useInventoryRealDateCheck;

	private TitledItem<CheckBox> useChargesWithoutBatchesCheck;

	private TitledItem<CheckBox> useChargesWithOnlyIRBatchesCheck;

	TablePanelAddSaveButton generateReportStockLevel;

	private TablePanelAddSaveButton generateReportInventoryDate;

	private TablePanelAddSaveButton generateReportChargeWithoutBatches;

	private TablePanelAddSaveButton generateReportChargeWithOnlyIRBatches;

	private TablePanelAddSaveButton saveButton;

	/**
	 * Read by the save callback through task.insert.module to end a run; buttonPressed calls
	 * started on it after queuing a report run.
	 */
	final DataExchangeModule module;

	/**
	 * Node view of edsc built in loadData; each check box is created on one of its named children,
	 * so this must be set before insertElements runs.
	 */
	protected Node<DataValidationCheckSettingsComplete> settings;

	/**
	 * Settings DTO fetched from the store service, with its four timer settings replaced by the
	 * defaults built by the create methods.
	 */
	protected DataValidationCheckSettingsComplete edsc;

	public DataValidationCheckExchangeInsert(DataExchangeModule module) {
		super(module);
		this.module = module;
	}

	@Override
	public void insertElements() {
		// The config panel holds only the scroll pane; the check boxes sit in contentPane inside
		// it, so the list scrolls rather than being cut off.
		configPanel = new BorderedInletPanel(true);
		configPanel.setTitleText(Words.Config);
		configPanel.setHasBackground(true);
		contentPane = new JPanelKillable();
		contentPane.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"inner_panel_background_color")));
		scrollPane = new ScrollPane();
		scrollPane.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"inner_panel_background_color")));
		// The scroll bars take the pane's colour so they match the inner panel background.
		scrollPane.getHorizontalScrollBar().setBackground(scrollPane.getBackground());
		scrollPane.getVerticalScrollBar().setBackground(scrollPane.getBackground());
		scrollPane.setViewportView(contentPane);
		// Each check box is bound to a named child of the settings node and reports presses to
		// buttonPressed, where they reach the final branch.
		useStockLevelCheck = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(DataValidationCheckSettingsComplete_.useStockLevelCheck)), Words.UseStockLevelCheck,
				TitledItem.TitledItemOrientation.EAST);
		useStockLevelCheck.getElement().addButtonListener(this);
		useInventoryRealDateCheck = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(DataValidationCheckSettingsComplete_.useInventoryRealDateCheck)),
				Words.UseInventoryRealDateCheck, TitledItem.TitledItemOrientation.EAST);
		useInventoryRealDateCheck.getElement().addButtonListener(this);
		useChargesWithoutBatchesCheck = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(DataValidationCheckSettingsComplete_.useUnconsumedChargeWithoutBatches)),
				Words.UseChargeWithoutBatchesCheck, TitledItem.TitledItemOrientation.EAST);
		useChargesWithoutBatchesCheck.getElement().addButtonListener(this);
		useChargesWithOnlyIRBatchesCheck = new TitledItem<CheckBox>(new CheckBox(settings
				.getChildNamed(DataValidationCheckSettingsComplete_.useUnconsumedChargeWithOnlyIRBatches)),
				Words.UseChargeWithOnlyIrBatchesCheck, TitledItem.TitledItemOrientation.EAST);
		useChargesWithOnlyIRBatchesCheck.getElement().addButtonListener(this);
		sendPanel = new BorderedInletPanel(true);
		sendPanel.setTitleText(Words.Save);
		sendPanel.setHasBackground(true);
		generateReportStockLevel = new TablePanelAddSaveButton();
		generateReportStockLevel.setText(Words.StockLevel);
		generateReportStockLevel.addButtonListener(this);
		generateReportChargeWithoutBatches = new TablePanelAddSaveButton();
		generateReportChargeWithoutBatches.setText(Words.ChargeWOBatches);
		generateReportChargeWithoutBatches.addButtonListener(this);
		generateReportChargeWithOnlyIRBatches = new TablePanelAddSaveButton();
		generateReportChargeWithOnlyIRBatches.setText(Words.ChargeWIRBatches);
		generateReportChargeWithOnlyIRBatches.addButtonListener(this);
		generateReportInventoryDate = new TablePanelAddSaveButton();
		generateReportInventoryDate.setText(Words.InventoryDate);
		generateReportInventoryDate.addButtonListener(this);
		saveButton = new TablePanelAddSaveButton();
		saveButton.setText(Words.Save);
		saveButton.addButtonListener(this);
		// The outer Layout places only configPanel and sendPanel, plus the animation when one
		// exists; the other three layouts handle the nested panels.
		setLayout(new Layout());
		sendPanel.setLayout(new SendLayout());
		contentPane.setLayout(new ConfigLayout());
		configPanel.setLayout(new ScrollPaneLayout());
		contentPane.add(useStockLevelCheck);
		contentPane.add(useInventoryRealDateCheck);
		contentPane.add(useChargesWithoutBatchesCheck);
		contentPane.add(useChargesWithOnlyIRBatchesCheck);
		configPanel.add(scrollPane);
		sendPanel.add(saveButton);
		sendPanel.add(generateReportStockLevel);
		sendPanel.add(generateReportInventoryDate);
		sendPanel.add(generateReportChargeWithoutBatches);
		sendPanel.add(generateReportChargeWithOnlyIRBatches);
		add(configPanel);
		add(sendPanel);
	}

	/**
	 * Creates the animation only when none exists and adds it at index 0 so it is painted above
	 * the panels. The text is applied only on creation, so an animation already present keeps its
	 * first text. Every call restarts and fades it in, and revalidate reruns Layout, which centres
	 * it.
	 */
	private void ensureAnimation(String text) {
		if (animation == null) {
			animation = new LoadingAnimation();
			animation.stateChanged(text);
			add(animation, 0);
		}
		animation.start();
		animation.fadeIn();
		this.revalidate();
	}

	@Override
	public void loadData() {
		// The base load runs first, then the settings fetch is queued on the loader thread.
		super.loadData();
		// Runs on the loader thread. If fetching the stored settings throws, the exception is
		// passed on to the loader and this load ends there.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				edsc = ServiceManagerRegistry.getService(StoreServiceManager.class)
						.getStockLevelCheckSettings().getValue();
				// The four timer settings from the store are replaced by new default objects, each
				// with fresh client ids, before the node is built.
				edsc.setTimerServiceSettingsStockLevel(createTimerServiceStockLevel());
				edsc.setTimerServiceSettingsInventoryRealDate(createTimerServiceInventoryRealDate());
				edsc.setTimerServiceSettingsChargeWithoutBatches(createTimerServiceChargeWithoutBatches());
				edsc.setTimerServiceSettingsChargeWithOnlyIRBatches(createTimerServiceChargeWithOnlyIRBatches());
				// The node is built from the modified DTO and stored in settings, which
				// insertElements reads when creating the check boxes.
				settings = INodeCreator.getDefaultImpl().getNode4DTO(edsc, false, false);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
						.getSettings();
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The insert itself is the RemoteLoader handed to the loader for this run.
				return DataValidationCheckExchangeInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Fades the animation out and drops the reference, so the next ensureAnimation creates a new
	 * one with new text; with no animation it only revalidates. The save callback calls it on both
	 * success and error.
	 */
	final void hideAnimation() {
		if (animation != null) {
			animation.fadeOut(true);
			animation = null;
		}
		this.revalidate();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Child components exist only after insertElements, so this guard keeps earlier calls from
		// touching null fields; once inserted, the state is applied to all four check boxes and
		// all five buttons.
		if (isInserted) {

			useStockLevelCheck.setEnabled(isEnabled);
			useInventoryRealDateCheck.setEnabled(isEnabled);
			useChargesWithoutBatchesCheck.setEnabled(isEnabled);
			useChargesWithOnlyIRBatchesCheck.setEnabled(isEnabled);
			generateReportStockLevel.setEnabled(isEnabled);
			generateReportChargeWithoutBatches.setEnabled(isEnabled);
			generateReportChargeWithOnlyIRBatches.setEnabled(isEnabled);
			generateReportInventoryDate.setEnabled(isEnabled);
			saveButton.setEnabled(isEnabled);

		}
	}

	@Override
	public void kill() {
		// A second kill returns at once, so children are not killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Children are killed only once inserted, because before insertElements they are null; the
		// panel and check-box references are cleared in either case.
		if (isInserted) {
			sendPanel.kill();
			configPanel.kill();
			scrollPane.kill();
			saveButton.kill();
			generateReportStockLevel.kill();
			generateReportInventoryDate.kill();
			generateReportChargeWithoutBatches.kill();
			generateReportChargeWithOnlyIRBatches.kill();
			useStockLevelCheck.kill();
			useInventoryRealDateCheck.kill();
			useChargesWithoutBatchesCheck.kill();
			useChargesWithOnlyIRBatchesCheck.kill();
			scrollPane = null;
			saveButton = null;
		}
		sendPanel = null;
		configPanel = null;
		useStockLevelCheck = null;
		useInventoryRealDateCheck = null;
		useChargesWithoutBatchesCheck = null;
		useChargesWithOnlyIRBatchesCheck = null;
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
		return "Data Validation Checker";
	}

	private class Layout extends DefaultLayout {

		@Override
		/**
		 * {@inheritDoc}
		 */
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		/**
		 * {@inheritDoc}
		 */
		public void layoutContainer(final Container parent) {
			// Splits the width into two equal columns with 10-pixel gaps: for an 830x600 parent,
			// configPanel is 400x580 at (10,10) and sendPanel 400x580 at (420,10). An animation of
			// preferred size 200x100 would be centred at (315,250).
			int border = 10;
			if (animation != null) {
				animation.setLocation(
						(int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
						(int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
				animation.setSize(animation.getPreferredSize());
			}
			// The panels are null until insertElements, so they are placed only once inserted.
			if (isInserted) {
				configPanel.setLocation(border, border);
				configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);
				sendPanel.setLocation(configPanel.getX() + configPanel.getWidth() + border, border);
				sendPanel.setSize(configPanel.getWidth(), parent.getHeight() - 2 * border);
			}
		}

	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		
		// Each report button disables the screen, shows the animation with its own text and calls
		// processFiles with a type code: 0 stock level, 1 inventory date, 2 charges without
		// batches, 3 charges with only IR batches. module.started is called after the run is
		// queued.
		if(source == generateReportStockLevel) {
			setEnabled(false);
			ensureAnimation("Check Stock Level Validation");
			processFiles(0);
			module.started();
		} else if (source == generateReportInventoryDate) {
			setEnabled(false);
			ensureAnimation("Check Inventory without Real Date");
			processFiles(1);
			module.started();
		} else if (source == generateReportChargeWithoutBatches) {
			setEnabled(false);
			ensureAnimation("Check Charges without Batches");
			processFiles(2);
			module.started();
		} else if (source == generateReportChargeWithOnlyIRBatches) {			
			setEnabled(false);
			ensureAnimation("Check Charges with only IR Batches");
			processFiles(3);
			module.started();
		} else if(source == saveButton) {
			// On validation errors a dialog is shown, the screen is re-enabled and nothing is
			// saved. validateLevelCheck returns an empty list, so the flow goes on to show the
			// animation and queue the save.
			List<ScreenValidationObject> errors = validateLevelCheck();
			if (!errors.isEmpty()) {
				InnerPopupFactory.showErrorDialog(errors, Words.UnableToSave, this);
				setEnabled(true);
				return;
			}
			ensureAnimation(Words.SaveData);
			saveConfig();
		} else {
			// Check-box presses land here; the current enabled state is re-applied to all
			// children.
			setEnabled(isEnabled());
		}

	}

	private List<ScreenValidationObject> validateLevelCheck() {
		return new ArrayList<ScreenValidationObject>();
	}

	private void saveConfig() {
		// The save runs on the loader thread through DataValidationCheckExchangeInsertClosure2,
		// which is given this insert.
		ThreadSafeExecutable run = new DataValidationCheckExchangeInsertClosure2(this);
		ThreadSafeLoader.run(run);
	}

	/**
	 * Builds a default daily timer setting. The setting and its config each take a new id from
	 * ADTO.getNextId, so every call consumes two ids.
	 */
	final TimerServiceSettingsComplete createTimerServiceStockLevel() {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DailyTimeComplete(2, 50));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	/**
	 * Same pattern as the daily one, but with a fixed Sunday day-of-week config.
	 */
	final TimerServiceSettingsComplete createTimerServiceInventoryRealDate() {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DayOfWeekTimeComplete(DayOfWeekE.SUNDAY, 2, 40, 0));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	/**
	 * Another Sunday config, differing from the inventory one only in its fixed values.
	 */
	final TimerServiceSettingsComplete createTimerServiceChargeWithoutBatches() {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DayOfWeekTimeComplete(DayOfWeekE.SUNDAY, 2, 30, 0));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}
	
	/**
	 * Same pattern with a Saturday day-of-week config.
	 */
	private TimerServiceSettingsComplete createTimerServiceChargeWithOnlyIRBatches() {
		TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
		ts.setClientOId(ADTO.getNextId());
		ts.setTimerServiceConfig(new DayOfWeekTimeComplete(DayOfWeekE.SATURDAY, 2, 10, 0));
		ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
		return ts;
	}

	private void processFiles(int type) {
		// Passes this insert in two constructor positions along with the type code from
		// buttonPressed, 0 to 3.
		ThreadSafeExecutable run = new DataValidationCheckExchangeInsertClosure3(this, this, type);
		ThreadSafeLoader.run(run);
	}

	private class SendLayout extends DefaultLayout {

	
		@Override
		public void layoutContainer(Container parent) {
			// The title is laid out first. The buttons then stack upward from the bottom in a
			// column 10 pixels from the left edge. For a 580-high panel and 30-high buttons: stock
			// level at y 540, inventory date 500, charges without batches 460, IR batches 420.
			// Save sits to the right of stock level on the same row.
			sendPanel.layoutTitle(parent);
			int border = 10;
			generateReportStockLevel.setLocation(border, (int) (parent.getHeight()
					- (generateReportStockLevel.getPreferredSize().getHeight() + border)));
			generateReportStockLevel.setSize(generateReportStockLevel.getPreferredSize());
			generateReportInventoryDate
					.setLocation(border, (int) (generateReportStockLevel.getY() - (border + generateReportInventoryDate
							.getPreferredSize().getHeight())));
			generateReportInventoryDate.setSize(generateReportInventoryDate.getPreferredSize());
			generateReportChargeWithoutBatches
					.setLocation(border, (int) (generateReportInventoryDate.getY() - (border + generateReportChargeWithoutBatches
							.getPreferredSize().getHeight())));
			generateReportChargeWithoutBatches.setSize(generateReportChargeWithoutBatches.getPreferredSize());
			generateReportChargeWithOnlyIRBatches
					.setLocation(border, (int) (generateReportChargeWithoutBatches.getY() - (border + generateReportChargeWithOnlyIRBatches
							.getPreferredSize().getHeight())));
			generateReportChargeWithOnlyIRBatches.setSize(generateReportChargeWithOnlyIRBatches.getPreferredSize());
			saveButton.setLocation(generateReportStockLevel.getX() + generateReportStockLevel.getWidth() + border,
					generateReportStockLevel.getY());
			saveButton.setSize(saveButton.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}
	}

	private class ConfigLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Check boxes stack downward from (10,10), each 10 pixels below the previous one's
			// actual height, at preferred size.
			int border = 10;
			useStockLevelCheck.setLocation(border, border);
			useStockLevelCheck.setSize(useStockLevelCheck.getPreferredSize());
			useInventoryRealDateCheck.setLocation(border, useStockLevelCheck.getY() + useStockLevelCheck.getHeight()
					+ border);
			useInventoryRealDateCheck.setSize(useInventoryRealDateCheck.getPreferredSize());
			useChargesWithoutBatchesCheck.setLocation(border, useInventoryRealDateCheck.getY()
					+ useInventoryRealDateCheck.getHeight() + border);
			useChargesWithoutBatchesCheck.setSize(useChargesWithoutBatchesCheck.getPreferredSize());
			
			useChargesWithOnlyIRBatchesCheck.setLocation(border, useChargesWithoutBatchesCheck.getY() + useChargesWithoutBatchesCheck.getHeight() + border);
			useChargesWithOnlyIRBatchesCheck.setSize(useChargesWithOnlyIRBatchesCheck.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Preferred height is the four preferred heights plus five 10-pixel gaps; for example,
			// four 20-pixel rows give 130. The width is reported as 0.
			int border = 10;
			int h = border;
			h += useStockLevelCheck.getPreferredSize().getHeight();
			h += border;
			h += useInventoryRealDateCheck.getPreferredSize().getHeight();
			h += border;
			h += useChargesWithoutBatchesCheck.getPreferredSize().getHeight();
			h += border;
			h += useChargesWithOnlyIRBatchesCheck.getPreferredSize().getHeight();
			h += border;
			
			return new Dimension(0, h);
		}
	}

	private class ScrollPaneLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			// The scroll pane fills the area under the title with a 1-pixel inset on the left,
			// right and bottom: in a 400x580 panel with a 25-pixel title it is 398x554 at (1,25).
			configPanel.layoutTitle(parent);
			scrollPane.setLocation(1, configPanel.getTitleHeight());
			scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - (configPanel.getTitleHeight() + 1));
		}
	}

}
