/*
 * Lets a user pick one data-exchange job from a drop-down and shows that job's settings panel
 * below it. The drop-down is filled once the main frame is set, with a blank entry followed by
 * only those jobs the current user may write to. A SELECTED item event routes through popUpClosed,
 * which builds the matching panel and swaps it in through setInsert. The inner layout places the
 * drop-down under the title and stretches the current panel over the rest of the screen. kill
 * releases the panel and the drop-down.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.AllServicesInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.AllergenInfoSheetExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.ArticleConsumptionInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.AutoReportingInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.CustomsDeadlineExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.DataMaintenanceExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.DataValidationCheckExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.DutyFreeDailyReportingInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.ESpecsInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.FlightTransactionGeneratorInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.FtpFileReaperExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.HalalCertificateReminderInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.IncidentLogReminderInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.InternalConsumptionCalculationExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.InternalConsumptionExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.JimdoOrderImportInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.KumaUptimeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.MigrosExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.NoProExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.PickNPayExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.ProductivityMeasureSettingsInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.PurchaseApprovalDataExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.QualityExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.RetailInMotionFlightDataExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.RetailInMotionStockImageInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.RetailInMotionTransactionExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.SafetyStockPurchaseProposalSettingsInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.SkypexInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.SpendCubeExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.TemporaryFileRemoveInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.YourBarMateOrderImportInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss.EdelweissDataExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss.EdelweissPurchasePDFExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss.EdelweissSlowMoverExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss.EdelweissStockLevelExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss.EdelweissTransactionExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss.TrackedArticleCommissionExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck.CCP0102MeasurementSpotCheckExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck.KnifeSpotCheckExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck.OPRP05MeasurementSpotCheckExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck.PurchaseAllergenSpotCheckExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck.PurchaseDocumentScanSpotCheckExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck.PurchaseHalalSpotCheckExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck.PurchaseQualitySpotCheckExchangeInsert;
import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DataExchangeAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class DataExchangeModule extends TitledScreenInsert implements ItemListener, InnerPopUpListener2,
		AbstractDataInsertModule, Module {

	/**
	 * Each constant is one selectable job; the constants themselves are the combo items, so
	 * popUpClosed can compare the selection with == against them. Adding a job means adding a
	 * constant, a toString case, a rights check in fillGUI and a branch in popUpClosed.
	 */
	private static enum Reports {
		SKYPEX, ESPECS, RETAIL_IN_MOTION_FLIGHT_DATA_EXCHANGE, RETAIL_IN_MOTION_STOCK_LEVEL_EXCHANGE,
		RETAIL_IN_MOTION_TRANSACTION_EXCHANGE, EDELWEISS_DATA_EXCHANGE, TEMPORARY_FILE_REMOVE, PICK_N_PAY_EXCHANGE,
		AUTO_REPORTING, FLIGHT_TRANSACTION_GENERATOR, STATISTIC_FOR_FLIGHT_TRANSACTION_GENERATOR,
		DUTY_FREE_DAILY_REPORTING, CONSUMPTION_GENERATOR, JIMDO_ORDER_INTERFACE, ALLERGEN_INFO_SHEET_EXCHANGE,
		EDW_STOCK_LEVEL_EXCHANGE, EDW_PURCHASE_PDF_EXCHANGE, EDW_TRANSACTION_EXCHANGE, EDW_SLOW_MOVER_EXCHANGE,
		YOUR_BAR_MATE_EXCHANGE, KONTER_PROBEN, DATA_VALIDATION, DATA_MAINTENANCE, MIGROS_EXCHANGE, SPEND_CUBE_EXCHANGE,
		PURCHASE_QUALITY_SPOT_CHECK, HALAL_SPOT_CHECK, CCP0102_SPOT_CHECK, ALLERGEN_SPOT_CHECK, QUALITY_GENERATORS,
		OPRP5_SPOT_CHECK, DOCUMENT_SCAN_SPOT_CHECK, NO_PRO_EXCHANGE, CUSTOMS_DEADLINE, HALAL_CERTIFICATE_REMINDER,
		INTERNAL_CONSUMPTION_CALCULATION,
		INCIDENT_LOG_REMINDER, ALL_SERVICES, PURCHASE_APPROVAL, PRODUCTIVITY_MEASURE, SAFETY_STOCK_PURCHASE_PROPOSAL,
		TRACKED_COMMISSION_EXCHANGE, KUMA_UPTIME, KNIFE_SPOT_CHECK, FTP_FILE_REAPER;

		/**
		 * Supplies the text the drop-down shows for each constant, partly from Words and partly as
		 * fixed English strings.
		 */
		@Override
		public String toString() {
			// A constant with no case here, such as STATISTIC_FOR_FLIGHT_TRANSACTION_GENERATOR,
			// falls to default and shows its enum name.
			switch (this) {
				case SKYPEX:
					return Words.ScmExport;
				case ESPECS:
					return Words.Especs;
				case RETAIL_IN_MOTION_FLIGHT_DATA_EXCHANGE:
					return Words.RetailInMotionFlightDataExchange;
				case RETAIL_IN_MOTION_STOCK_LEVEL_EXCHANGE:
					return Words.RetailInMotionStockLevelExchange;
				case RETAIL_IN_MOTION_TRANSACTION_EXCHANGE:
					return Words.RetailInMotionTransactionExchange;
				case EDELWEISS_DATA_EXCHANGE:
					return Words.EdelweissDataExchange;
				case TEMPORARY_FILE_REMOVE:
					return Words.TemporaryFileRemove;
				case PICK_N_PAY_EXCHANGE:
					return Words.PickNPayExchange;
				case AUTO_REPORTING:
					return Words.AutoReporting;
				case FLIGHT_TRANSACTION_GENERATOR:
					return Words.FlightTransactionGenerator;
				case DUTY_FREE_DAILY_REPORTING:
					return Words.DutyFreeDailyReporting;
				case CONSUMPTION_GENERATOR:
					return Words.ArticleConsumption;
				case JIMDO_ORDER_INTERFACE:
					return "Jimdo Order Interface";
				case ALLERGEN_INFO_SHEET_EXCHANGE:
					return "Allergen Info Sheet Exchange";
				case EDW_STOCK_LEVEL_EXCHANGE:
					return "EDW Stock Level Exchange";
				case EDW_PURCHASE_PDF_EXCHANGE:
					return "EDW Purchase PDF Exchange";
				case EDW_TRANSACTION_EXCHANGE:
					return "EDW Transaction Exchange";
				case EDW_SLOW_MOVER_EXCHANGE:
					return "EDW Slow Mover Exchange";
				case YOUR_BAR_MATE_EXCHANGE:
					return "Your Bar Mate Exchange";
				case KONTER_PROBEN:
					return "Konter Proben";
				case DATA_VALIDATION:
					return "Data Validation Checker";
				case DATA_MAINTENANCE:
					return "Data Maintenance";
				case MIGROS_EXCHANGE:
					return "Migros Exchange";
				case SPEND_CUBE_EXCHANGE:
					return "Spend Cube Exchange";
				case PURCHASE_QUALITY_SPOT_CHECK:
					return "Spot Check Purchase Quality";
				case HALAL_SPOT_CHECK:
					return "Spot Check Purchase Halal";
				case CCP0102_SPOT_CHECK:
					return "Spot Check CCP0102 Measurement";
				case ALLERGEN_SPOT_CHECK:
					return "Spot Check Purchase Allergen";
				case QUALITY_GENERATORS:
					return "Quality Generators";
				case OPRP5_SPOT_CHECK:
					return "Spot Check OPRP05 Measurement";
				case DOCUMENT_SCAN_SPOT_CHECK:
					return "Spot Check Purchase Doc Scan";
				case NO_PRO_EXCHANGE:
					return "NOPRO Exchange";
				case CUSTOMS_DEADLINE:
					return "Customs Deadline Checker";
				case HALAL_CERTIFICATE_REMINDER:
					return Words.HalalCertificateReminder;
				case INTERNAL_CONSUMPTION_CALCULATION:
					return "Internal Consumption Calculation";
				case INCIDENT_LOG_REMINDER:
					return "Incident Log Reminder";
				case ALL_SERVICES:
					return "All Services";
				case PURCHASE_APPROVAL:
					return "Purchase Approval";
				case PRODUCTIVITY_MEASURE:
					return "Productivity Measure";
				case SAFETY_STOCK_PURCHASE_PROPOSAL:
					return "Safety Stock Purchase Proposal";
				case TRACKED_COMMISSION_EXCHANGE:
					return "Tracked Commission Exchange";
				case KUMA_UPTIME:
					return "Kuma Uptime";
				case KNIFE_SPOT_CHECK:
					return "Spot Check Knife Tracker";
				case FTP_FILE_REAPER:
					return "FTP File Reaper";

				default:
					return super.toString();
			}
		}
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Becomes true on the first SELECTED event and decides which branch popUpClosed takes; no code
	 * in this class sets it back to false.
	 */
	private boolean isChanging;
	/**
	 * The job drop-down; its items are the blank string plus Reports constants, and it is null
	 * after kill.
	 */
	private TitledItem<ComboBox> masterDataSelection;
	/**
	 * The panel for the selected job, or null before the first pick and after kill; setInsert is
	 * the only method in this class that replaces it.
	 */
	private DefaultDataInsert insert;

	/**
	 * Entries are not added here but in fillGUI, called from setMainFrame, so the drop-down stays
	 * empty until a main frame is assigned.
	 */
	public DataExchangeModule() {
		this.isChanging = false;
		this.masterDataSelection = new TitledItem<ComboBox>(new ComboBox(null, null, null), Words.ChooseSection,
				TitledItem.TitledItemOrientation.NORTH);

		this.setLayout(new Layout());

		this.add(this.masterDataSelection);

		// The listener is attached before any main frame exists, which is why itemStateChanged
		// checks getMainFrame for null.
		this.masterDataSelection.getElement().addItemListener(this);
	}

	/**
	 * Fills the drop-down once the frame is in place; each call appends the entries again without
	 * clearing the existing ones.
	 */
	@Override
	public void setMainFrame(final MainFrame frame) {
		super.setMainFrame(frame);
		this.fillGUI();
	}

	/**
	 * Adds an entry for every exchange the current user has write access to.
	 */
	private void fillGUI() {
		// Resolves the current user's rights on the data-exchange module through
		// UserServiceManager; each isWritable check below tests one sub-right of that result.
		RDProvider rights = new RDProvider(HUDToolkit.getCurrentAccessRight(
				DataExchangeAccess.MODULE_DATA_EXCHANGE,
				ServiceManagerRegistry
						.getService(UserServiceManager.class).getCurrentUser()),
				false);
		// The blank first entry matches no branch in popUpClosed, so choosing it leaves the
		// current panel in place.
		this.masterDataSelection.getElement().addItem("");

		// The order of these checks sets the order of entries in the drop-down and differs from
		// the enum order. For example, a user whose only writable right is PRODUCTIVITY_MEASURE
		// sees the blank entry, Productivity Measure and Safety Stock Purchase Proposal.
		if (rights.isWritable(DataExchangeAccess.PRODUCTIVITY_MEASURE)) {
			this.masterDataSelection.getElement().addItem(Reports.PRODUCTIVITY_MEASURE);
		}
		// Safety Stock Purchase Proposal appears when either its own right or PRODUCTIVITY_MEASURE
		// is writable.
		if (rights.isWritable(DataExchangeAccess.SAFETY_STOCK_PURCHASE_PROPOSAL)
				|| rights.isWritable(DataExchangeAccess.PRODUCTIVITY_MEASURE)) {
			this.masterDataSelection.getElement().addItem(Reports.SAFETY_STOCK_PURCHASE_PROPOSAL);
		}
		if (rights.isWritable(DataExchangeAccess.FTP_FILE_REAPER)) {
			this.masterDataSelection.getElement().addItem(Reports.FTP_FILE_REAPER);
		}
		if (rights.isWritable(DataExchangeAccess.KUMA_UPTIME)) {
			this.masterDataSelection.getElement().addItem(Reports.KUMA_UPTIME);
		}
		if (rights.isWritable(DataExchangeAccess.TRACKED_COMMISSION_EXCHANGE)) {
			this.masterDataSelection.getElement().addItem(Reports.TRACKED_COMMISSION_EXCHANGE);
		}
		if (rights.isWritable(DataExchangeAccess.KNIFE_SPOT_CHECK)) {
			this.masterDataSelection.getElement().addItem(Reports.KNIFE_SPOT_CHECK);
		}
		// The right constant is spelled PURCHASE_APPORVAL, and it gates the PURCHASE_APPROVAL
		// entry.
		if (rights.isWritable(DataExchangeAccess.PURCHASE_APPORVAL)) {
			this.masterDataSelection.getElement().addItem(Reports.PURCHASE_APPROVAL);
		}
		if (rights.isWritable(DataExchangeAccess.INCIDENT_LOG_REMINDER)) {
			this.masterDataSelection.getElement().addItem(Reports.INCIDENT_LOG_REMINDER);
		}
		if (rights.isWritable(DataExchangeAccess.ALL_SERVICES)) {
			this.masterDataSelection.getElement().addItem(Reports.ALL_SERVICES);
		}
		if (rights.isWritable(DataExchangeAccess.DOCUMENT_SCAN_SPOT_CHECK)) {
			this.masterDataSelection.getElement().addItem(Reports.DOCUMENT_SCAN_SPOT_CHECK);
		}
		if (rights.isWritable(DataExchangeAccess.INTERNAL_CONSUMPTION_CALCULATION)) {
			this.masterDataSelection.getElement().addItem(Reports.INTERNAL_CONSUMPTION_CALCULATION);
		}
		if (rights.isWritable(DataExchangeAccess.HALAL_CERTIFICATE_REMINDER)) {
			this.masterDataSelection.getElement().addItem(Reports.HALAL_CERTIFICATE_REMINDER);
		}
		if (rights.isWritable(DataExchangeAccess.CUSTOMS_DEADLINE)) {
			this.masterDataSelection.getElement().addItem(Reports.CUSTOMS_DEADLINE);
		}
		if (rights.isWritable(DataExchangeAccess.NOPRO_EXCHANGE)) {
			this.masterDataSelection.getElement().addItem(Reports.NO_PRO_EXCHANGE);
		}
		if (rights.isWritable(DataExchangeAccess.OPRP05_SPOT_CHECK)) {
			this.masterDataSelection.getElement().addItem(Reports.OPRP5_SPOT_CHECK);
		}
		// The HACCP_SPOT_CHECK right gates the purchase quality spot check entry.
		if (rights.isWritable(DataExchangeAccess.HACCP_SPOT_CHECK)) {
			this.masterDataSelection.getElement().addItem(Reports.PURCHASE_QUALITY_SPOT_CHECK);
		}
		if (rights.isWritable(DataExchangeAccess.HALAL_SPOT_CHECK)) {
			this.masterDataSelection.getElement().addItem(Reports.HALAL_SPOT_CHECK);
		}
		if (rights.isWritable(DataExchangeAccess.CCP0102_SPOT_CHECK)) {
			this.masterDataSelection.getElement().addItem(Reports.CCP0102_SPOT_CHECK);
		}
		if (rights.isWritable(DataExchangeAccess.ALLERGEN_SPOT_CHECK)) {
			this.masterDataSelection.getElement().addItem(Reports.ALLERGEN_SPOT_CHECK);
		}
		if (rights.isWritable(DataExchangeAccess.SKYPEX)) {
			this.masterDataSelection.getElement().addItem(Reports.SKYPEX);
		}
		if (rights.isWritable(DataExchangeAccess.ESPECS)) {
			this.masterDataSelection.getElement().addItem(Reports.ESPECS);
		}
		// Each of the three Retail In Motion entries has its own right: RETAIL_IN_MOTION,
		// RETAIL_IN_MOTION_STOCK and RETAIL_IN_MOTION_TRANSACTION.
		if (rights.isWritable(DataExchangeAccess.RETAIL_IN_MOTION)) {
			this.masterDataSelection.getElement().addItem(Reports.RETAIL_IN_MOTION_FLIGHT_DATA_EXCHANGE);
		}
		if (rights.isWritable(DataExchangeAccess.RETAIL_IN_MOTION_STOCK)) {
			this.masterDataSelection.getElement().addItem(Reports.RETAIL_IN_MOTION_STOCK_LEVEL_EXCHANGE);
		}
		if (rights.isWritable(DataExchangeAccess.RETAIL_IN_MOTION_TRANSACTION)) {
			this.masterDataSelection.getElement().addItem(Reports.RETAIL_IN_MOTION_TRANSACTION_EXCHANGE);
		}
		if (rights.isWritable(DataExchangeAccess.EDELWEISS)) {
			this.masterDataSelection.getElement().addItem(Reports.EDELWEISS_DATA_EXCHANGE);
		}
		if (rights.isWritable(DataExchangeAccess.TEMPORARY_FILE_REMOVE)) {
			this.masterDataSelection.getElement().addItem(Reports.TEMPORARY_FILE_REMOVE);
		}
		if (rights.isWritable(DataExchangeAccess.PICK_N_PAY_EXCHANGE)) {
			this.masterDataSelection.getElement().addItem(Reports.PICK_N_PAY_EXCHANGE);
		}
		if (rights.isWritable(DataExchangeAccess.AUTO_REPORTING)) {
			this.masterDataSelection.getElement().addItem(Reports.AUTO_REPORTING);
		}
		if (rights.isWritable(DataExchangeAccess.FLIGHT_TRANSACTION_GENERATOR)) {
			this.masterDataSelection.getElement().addItem(Reports.FLIGHT_TRANSACTION_GENERATOR);
		}
		// The RETAIL_IN_MOTION_DAILY_REPORTING right gates the duty-free daily reporting entry.
		if (rights.isWritable(DataExchangeAccess.RETAIL_IN_MOTION_DAILY_REPORTING)) {
			this.masterDataSelection.getElement().addItem(Reports.DUTY_FREE_DAILY_REPORTING);
		}
		if (rights.isWritable(DataExchangeAccess.CONSUMPTION_GENERATOR)) {
			this.masterDataSelection.getElement().addItem(Reports.CONSUMPTION_GENERATOR);
		}
		if (rights.isWritable(DataExchangeAccess.JIMDO_ORDER_INTERFACE)) {
			this.masterDataSelection.getElement().addItem(Reports.JIMDO_ORDER_INTERFACE);
		}
		if (rights.isWritable(DataExchangeAccess.ALLERGEN_INFO_SHEET_EXCHANGE)) {
			this.masterDataSelection.getElement().addItem(Reports.ALLERGEN_INFO_SHEET_EXCHANGE);
		}
		if (rights.isWritable(DataExchangeAccess.MIGROS_EXCHANGE)) {
			this.masterDataSelection.getElement().addItem(Reports.MIGROS_EXCHANGE);
		}
		// The GATE_SKYPEX right gates the Spend Cube Exchange entry, separately from the SKYPEX
		// right checked above.
		if (rights.isWritable(DataExchangeAccess.GATE_SKYPEX)) {
			this.masterDataSelection.getElement().addItem(Reports.SPEND_CUBE_EXCHANGE);
		}
		if (rights.isWritable(DataExchangeAccess.EDW_STOCK_LEVEL_EXCHANGE)) {
			this.masterDataSelection.getElement().addItem(Reports.EDW_STOCK_LEVEL_EXCHANGE);
		}
		if (rights.isWritable(DataExchangeAccess.EDW_PURCHASE_PDF_EXCHANGE)) {
			this.masterDataSelection.getElement().addItem(Reports.EDW_PURCHASE_PDF_EXCHANGE);
		}
		if (rights.isWritable(DataExchangeAccess.EDW_TRANSACTION_EXCHANGE)) {
			this.masterDataSelection.getElement().addItem(Reports.EDW_TRANSACTION_EXCHANGE);
		}
		if (rights.isWritable(DataExchangeAccess.YOUR_BAR_MATE_EXCHANGE)) {
			this.masterDataSelection.getElement().addItem(Reports.YOUR_BAR_MATE_EXCHANGE);
		}
		if (rights.isWritable(DataExchangeAccess.KONTER_PROBEN)) {
			this.masterDataSelection.getElement().addItem(Reports.KONTER_PROBEN);
		}
		if (rights.isWritable(DataExchangeAccess.DATA_VALIDATION)) {
			this.masterDataSelection.getElement().addItem(Reports.DATA_VALIDATION);
		}
		if (rights.isWritable(DataExchangeAccess.DATA_MAINTENANCE)) {
			this.masterDataSelection.getElement().addItem(Reports.DATA_MAINTENANCE);
		}
		if (rights.isWritable(DataExchangeAccess.QUALITY_GENERATORS)) {
			this.masterDataSelection.getElement().addItem(Reports.QUALITY_GENERATORS);
		}
		if (rights.isWritable(DataExchangeAccess.EDW_SLOW_MOVER_EXCHANGE)) {
			this.masterDataSelection.getElement().addItem(Reports.EDW_SLOW_MOVER_EXCHANGE);
		}
	}

	/**
	 * Does nothing, and the key press is not passed on to the current panel.
	 */
	@Override
	public void escapeKeyPressed() {
	}

	/**
	 * Does nothing, and the save key is not passed on to the current panel.
	 */
	@Override
	public void saveKeyPressed() {
	}

	/**
	 * Disables the title bar's HUD buttons while a job runs. It pairs with ended, which passes the
	 * same argument so the same buttons are enabled again.
	 */
	public void started() {
		this.getMainFrame().getTitleBar().setHUDButtonsEnabled(false, 1155);
	}

	/**
	 * Re-enables the HUD buttons that started disabled, using the same argument.
	 */
	public void ended() {
		this.getMainFrame().getTitleBar().setHUDButtonsEnabled(true, 1155);
	}

	/**
	 * Does nothing, and the call is not passed on to the current panel.
	 */
	@Override
	public void stopAnimationsImmediately() {
	}

	/**
	 * Undo and redo do nothing in this module.
	 */
	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	/**
	 * Positions children by absolute coordinates. The drop-down goes 15 pixels under the title,
	 * and the panel goes 15 pixels under the drop-down and fills the rest.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// layoutTitle lays out the title and returns the y where content may begin.
			int y = DataExchangeModule.this.layoutTitle(parent);

			DataExchangeModule.this.masterDataSelection.setLocation(0, y + 15);
			// The drop-down has a fixed width of 450 and its preferred height.
			DataExchangeModule.this.masterDataSelection.setSize(450, (int) DataExchangeModule.this.masterDataSelection
					.getPreferredSize().getHeight());

			// Worked example: layoutTitle returns 40 and the drop-down's height is 50, so the
			// drop-down sits at y 55. The panel then starts at 55 + 50 + 15 = 120, and in a
			// 700-high parent it gets height 700 - (120 + 10) = 570, the full width, and a
			// 10-pixel bottom margin.
			if (DataExchangeModule.this.insert != null) {
				DataExchangeModule.this.insert.setLocation(
						0,
						DataExchangeModule.this.masterDataSelection.getY()
								+ DataExchangeModule.this.masterDataSelection.getHeight() + 15);
				DataExchangeModule.this.insert.setSize(parent.getWidth(),
						parent.getHeight() - (DataExchangeModule.this.insert.getY() + 10));
			}
		}

		/**
		 * Returns a zero size, so this layout asks its parent for no particular space.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}
	}

	/**
	 * Replaces the shown panel. The old one gets fadeOut(true) and the field is cleared before the
	 * new panel is assigned. Passing null only fades out the old panel.
	 */
	private void setInsert(final DefaultDataInsert insert) {
		if (this.insert != null) {
			this.insert.fadeOut(true);
			this.insert = null;
		}
		this.insert = insert;
		if (this.insert != null) {
			// The panel is added to this container before fadeIn and loadData, so it is already in
			// the hierarchy when it starts fading in and loading its data.
			this.add(this.insert);
			this.insert.fadeIn();
			this.insert.loadData();
		}
	}

	/**
	 * The drop-down reports a change as a DESELECTED event for the old item and a SELECTED event
	 * for the new one. HUD buttons are shown on both, but only SELECTED swaps the panel.
	 */
	@Override
	public void itemStateChanged(final ItemEvent e) {
		// The listener can fire before setMainFrame has run, so the frame may still be null here.
		if (this.getMainFrame() != null) {
			this.getMainFrame().showHUDButtons(105);
		}
		if (e.getStateChange() == ItemEvent.SELECTED) {
			this.isChanging = true;
			// Reuses the pop-up callback with a null source and no extra arguments, so xargs
			// arrives as an empty array, not null, and the guard in popUpClosed lets it through.
			this.popUpClosed(null);
		}
	}

	/**
	 * Passes the enabled state on to the current panel, so that popUpClosed's setEnabled calls
	 * reach a newly created panel too.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (this.insert != null) {
			this.insert.setEnabled(isEnabled);
		}
	}

	/**
	 * Returns at once if the module is already killed, so later calls do nothing. The super call
	 * comes first, then the panel and the drop-down are killed and their fields set to null.
	 * setSelectionEnabled must not be called afterwards, because masterDataSelection is then null.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();

		if (this.insert != null) {
			this.insert.kill();
		}
		this.insert = null;
		if (this.masterDataSelection != null) {
			this.masterDataSelection.kill();
		}
		this.masterDataSelection = null;

	}

	/**
	 * Does the real work behind a selection. While isChanging is false it only disables the module
	 * and its panel. Otherwise it creates the panel that matches the selected Reports constant and
	 * enables it.
	 */
	@Override
	public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
		if (this.isChanging) {
			// Only a null xargs array stops here; the call from itemStateChanged passes an empty
			// array and continues.
			if (xargs == null) {
				return;
			}

			// The selection is compared by identity with each constant. Every entry fillGUI can
			// add has exactly one branch, so at most one branch runs, and the blank string runs
			// none.
			if (this.masterDataSelection.getElement().getSelectedItem() == Reports.PURCHASE_APPROVAL) {
				this.setInsert(new PurchaseApprovalDataExchangeInsert(this));
				this.setEnabled(true);
			}

			if (this.masterDataSelection.getElement().getSelectedItem() == Reports.PRODUCTIVITY_MEASURE) {
				this.setInsert(new ProductivityMeasureSettingsInsert(this));
				this.setEnabled(true);
			}

			if (this.masterDataSelection.getElement().getSelectedItem() == Reports.SAFETY_STOCK_PURCHASE_PROPOSAL) {
				this.setInsert(new SafetyStockPurchaseProposalSettingsInsert(this));
				this.setEnabled(true);
			}

			if (this.masterDataSelection.getElement().getSelectedItem() == Reports.TRACKED_COMMISSION_EXCHANGE) {
				this.setInsert(new TrackedArticleCommissionExchangeInsert(this));
				this.setEnabled(true);
			}

			if (this.masterDataSelection.getElement().getSelectedItem() == Reports.KNIFE_SPOT_CHECK) {
				this.setInsert(new KnifeSpotCheckExchangeInsert(this));
				this.setEnabled(true);
			}

			if (this.masterDataSelection.getElement().getSelectedItem() == Reports.FTP_FILE_REAPER) {
				this.setInsert(new FtpFileReaperExchangeInsert(this));
				this.setEnabled(true);
			}

			if (this.masterDataSelection.getElement().getSelectedItem() == Reports.KUMA_UPTIME) {
				this.setInsert(new KumaUptimeInsert(this));
				this.setEnabled(true);
			}

			if (this.masterDataSelection.getElement().getSelectedItem() == Reports.DOCUMENT_SCAN_SPOT_CHECK) {
				this.setInsert(new PurchaseDocumentScanSpotCheckExchangeInsert(this));
				this.setEnabled(true);
			}

			if (this.masterDataSelection.getElement().getSelectedItem() == Reports.INCIDENT_LOG_REMINDER) {
				this.setInsert(new IncidentLogReminderInsert(this));
				this.setEnabled(true);
			}

			if (this.masterDataSelection.getElement().getSelectedItem() == Reports.ALL_SERVICES) {
				this.setInsert(new AllServicesInsert(this));
				this.setEnabled(true);
			}

			if (this.masterDataSelection.getElement().getSelectedItem() == Reports.CUSTOMS_DEADLINE) {
				this.setInsert(new CustomsDeadlineExchangeInsert(this));
				this.setEnabled(true);
			}

			if (this.masterDataSelection.getElement().getSelectedItem() == Reports.HALAL_CERTIFICATE_REMINDER) {
				this.setInsert(new HalalCertificateReminderInsert(this));
				this.setEnabled(true);
			}

			// From here the branches form an else-if chain, while those above are separate ifs.
			// The selection holds a single value, so the result is the same either way.
			if (this.masterDataSelection.getElement().getSelectedItem() == Reports.NO_PRO_EXCHANGE) {
				this.setInsert(new NoProExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.SKYPEX) {
				this.setInsert(new SkypexInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.HALAL_SPOT_CHECK) {
				this.setInsert(new PurchaseHalalSpotCheckExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.PURCHASE_QUALITY_SPOT_CHECK) {
				this.setInsert(new PurchaseQualitySpotCheckExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.CCP0102_SPOT_CHECK) {
				this.setInsert(new CCP0102MeasurementSpotCheckExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.OPRP5_SPOT_CHECK) {
				this.setInsert(new OPRP05MeasurementSpotCheckExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.ALLERGEN_SPOT_CHECK) {
				this.setInsert(new PurchaseAllergenSpotCheckExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.ESPECS) {
				// Each branch builds a fresh panel on every selection; an earlier panel for the
				// same job is not reused.
				this.setInsert(new ESpecsInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.RETAIL_IN_MOTION_FLIGHT_DATA_EXCHANGE) {
				this.setInsert(new RetailInMotionFlightDataExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.RETAIL_IN_MOTION_STOCK_LEVEL_EXCHANGE) {
				// The RETAIL_IN_MOTION_STOCK_LEVEL_EXCHANGE entry opens
				// RetailInMotionStockImageInsert.
				this.setInsert(new RetailInMotionStockImageInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.RETAIL_IN_MOTION_TRANSACTION_EXCHANGE) {
				this.setInsert(new RetailInMotionTransactionExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.EDELWEISS_DATA_EXCHANGE) {
				this.setInsert(new EdelweissDataExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.TEMPORARY_FILE_REMOVE) {
				this.setInsert(new TemporaryFileRemoveInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.PICK_N_PAY_EXCHANGE) {
				this.setInsert(new PickNPayExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.AUTO_REPORTING) {
				this.setInsert(new AutoReportingInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.FLIGHT_TRANSACTION_GENERATOR) {
				this.setInsert(new FlightTransactionGeneratorInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.DUTY_FREE_DAILY_REPORTING) {
				this.setInsert(new DutyFreeDailyReportingInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.CONSUMPTION_GENERATOR) {
				this.setInsert(new ArticleConsumptionInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.JIMDO_ORDER_INTERFACE) {
				this.setInsert(new JimdoOrderImportInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.ALLERGEN_INFO_SHEET_EXCHANGE) {
				this.setInsert(new AllergenInfoSheetExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.MIGROS_EXCHANGE) {
				this.setInsert(new MigrosExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.EDW_STOCK_LEVEL_EXCHANGE) {
				this.setInsert(new EdelweissStockLevelExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.SPEND_CUBE_EXCHANGE) {
				this.setInsert(new SpendCubeExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.EDW_PURCHASE_PDF_EXCHANGE) {
				this.setInsert(new EdelweissPurchasePDFExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.EDW_TRANSACTION_EXCHANGE) {
				this.setInsert(new EdelweissTransactionExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.YOUR_BAR_MATE_EXCHANGE) {
				this.setInsert(new YourBarMateOrderImportInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.KONTER_PROBEN) {
				// The KONTER_PROBEN entry opens InternalConsumptionExchangeInsert, which is a
				// different panel from the one for INTERNAL_CONSUMPTION_CALCULATION.
				this.setInsert(new InternalConsumptionExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.DATA_VALIDATION) {
				this.setInsert(new DataValidationCheckExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.DATA_MAINTENANCE) {
				this.setInsert(new DataMaintenanceExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.QUALITY_GENERATORS) {
				this.setInsert(new QualityExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement().getSelectedItem() == Reports.EDW_SLOW_MOVER_EXCHANGE) {
				this.setInsert(new EdelweissSlowMoverExchangeInsert(this));
				this.setEnabled(true);
			} else if (this.masterDataSelection.getElement()
					.getSelectedItem() == Reports.INTERNAL_CONSUMPTION_CALCULATION) {
				// The last branch of the chain; any selection not matched above, including the
				// blank entry, leaves the current panel and enabled state as they were.
				this.setInsert(new InternalConsumptionCalculationExchangeInsert(this));
				this.setEnabled(true);
			}

		} else {
			// Reached only before the first SELECTED event, for example when a pop-up closes
			// first; it disables the module and any panel already shown.
			this.setEnabled(false);
		}
	}

	/**
	 * Enables or disables only the drop-down and leaves the panel below it as it is.
	 */
	@Override
	public void setSelectionEnabled(final boolean isEnabled) {
		this.masterDataSelection.setEnabled(isEnabled);
	}

	/**
	 * These interface callbacks do nothing in this module.
	 */
	@Override
	public void dataSaved() {
	}

	@Override
	public void setLoading(final boolean loading) {
	}

	/**
	 * The title is the display name of the module-level access right, the same right fillGUI uses
	 * to look up the user's access.
	 */
	@Override
	public String getScreenTitle() {
		return DataExchangeAccess.MODULE_DATA_EXCHANGE.getDisplayName();
	}

}
