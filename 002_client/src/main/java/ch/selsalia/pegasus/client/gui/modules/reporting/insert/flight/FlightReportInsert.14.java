package ch.selsalia.pegasus.client.gui.modules.reporting.insert.flight;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.modules.reporting.ReportingModule;
import ch.selsalia.pegasus.client.gui.modules.reporting.insert.util.ReportConfigurationMatrix;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsReference;
import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class FlightReportInsert extends DefaultDataInsert implements ButtonListener {

	
	TitledItem<Table2> flightTable;	
	
	TitledItem<RadioButton> sortByMealPlan;
	TitledItem<RadioButton> sortByNumber;
	
	TitledItem<RadioButton> sortByName;
	
	private TitledItem<CheckBox> includeFlightTo;
	
	private TitledItem<CheckBox> includeFlightSchedule;
	
	private TitledItem<CheckBox> includeAircraftType;
	
	private TitledItem<CheckBox> includeStowingList;
	
	private TitledItem<CheckBox> includeMealPlan;
	
	private TitledItem<CheckBox> includeCatalogs;
	
	TitledItem<RadioButton> showProductDetailsReport;
	TitledItem<RadioButton> showFlightDetailsReport;
	TitledItem<RadioButton> showFlightStatisticsReport;
	TitledItem<RadioButton> showHandlingDetailed;
	TitledItem<RadioButton> showReturnsCountReport;
	TitledItem<RadioButton> showProductValidationReport;
	TitledItem<RadioButton> showFlightInvoiceReport; //src:Flight Invoice Report
	TitledItem<RadioButton> showFlightProductResourceReport;
	TitledItem<RadioButton> showFlightPaxDetailed;
	TitledItem<RadioButton> showInvoiceReport; 
	TitledItem<RadioButton> showSobLoaded; 
	TitledItem<RadioButton> showSobSold; 
	
	private TitledItem<RadioButton> ignoreSoB;

	

	//Config Flight Details Report
	TitledItem<CheckBox> includeIgnoreOnInvoiceMeals;
	
	private TitledItem<CheckBox> includeEmptyRows;

	private TitledItem<CheckBox> includeQuantity;

	private TitledItem<CheckBox> includeSum;	
	
	private TitledItem<RadioButton> purchasePrice;
	
	TitledItem<RadioButton> standardPrice;
	
	TitledItem<RadioButton> today;
	
	private TitledItem<RadioButton> flightDate;
	
	private ReportConfigurationMatrix flightDetailsConfigurationMatrix;
	
	private TitledItem<RadioButton> noSplit;
	
	private TitledItem<RadioButton> splitByLeg;
	
	private TitledItem<RadioButton> splitByMealTypeAndLeg;
	
	private TitledItem<RadioButton> splitByServiceTypeAndLeg;
	
	private TitledItem<CheckBox> showAllCabinClasses;
	
	private TitledItem<CheckBox> mergeMinorCabinClasses;
	
	private TablePanelAddSaveButton printButton;
	
	final ReportingModule module;

	boolean hasFlightRights;

	boolean hasProductRights;

	boolean hasHandlingRights;

	boolean hasReturnRights;

	boolean hasValidationRights;

	boolean hasFlightOverviewRights;

	boolean hasFlightInvoiceReportRights;

	boolean hasProductionResourceRights;

	boolean hasFlightPaxDetailedRights;

	boolean hasInvoiceRights;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		if (source == printButton) {
			

			if (showFlightDetailsReport.getElement().isChecked()) {
				if (!hasFlightRights) {
					return;
				}
			}else if(showFlightInvoiceReport.getElement().isChecked()) {
				if (!hasFlightInvoiceReportRights) {
					return;
				}
				if (!includeSum.getElement().isChecked() && !includeQuantity.getElement().isChecked()) {
					InnerPopupFactory.showErrorDialog("Ensure atleast Quantity or Sum is included", this);
					includeQuantity.getElement().setInvalid();
					includeSum.getElement().setInvalid();
					return;
				} 
			} else if (showFlightStatisticsReport.getElement().isChecked()) {
				if (!hasFlightOverviewRights) {
					return;
				}
			} else if (showProductDetailsReport.getElement().isChecked()) {
				if (!hasProductRights) {
					return;
				}
			} else if (showHandlingDetailed.getElement().isChecked()) {
				if (!hasHandlingRights) {
					return;
				}
			} else if (showReturnsCountReport.getElement().isChecked()) {
				if (!hasReturnRights) {
					return;
				}
			} else if (showProductValidationReport.getElement().isChecked()) {
				if (!hasValidationRights) {
					return;
				}
			}else if (showFlightProductResourceReport.getElement().isChecked()) {
				if (!hasProductionResourceRights) {
					return;
				}
			}else if (showFlightPaxDetailed.getElement().isChecked()) {
				if (!hasFlightPaxDetailedRights) {
					return;
				}
			}else if (showInvoiceReport.getElement().isChecked()) {
				if (!hasInvoiceRights) {
					return;
				}
			}
			
			setEnabled(false);
			module.started();
			final File file = showSaveDialog();
			if (file == null) {
				setEnabled(true);
				return;
			}
			
			if (file.exists()) {
				InnerPopupFactory.showDesicionPopup("Replace selected File?", "The selected "
						+ "File already exists, do you want to replace it?", this.printButton,
						new InnerPopUpListener2() {
							@Override
							public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
								if (xargs == null) {
									setEnabled(true);
									module.ended();
								} else {
									file.delete();
									doRest(file);
								}
							}

						}, 250, 200
				);
			} else {
				doRest(file);
			}
			
		} else if (source == showFlightDetailsReport.getElement()) {
			showFlightDetailsConfig();
			setEnabled(isEnabled());
		}else if (source == showFlightInvoiceReport.getElement()) {
			showFlightInvoiceReportConfig();
			setEnabled(isEnabled());
		} else if (source == showFlightStatisticsReport.getElement()) {
			showFlightStatisticsConfig();		
			setEnabled(isEnabled());
		} else if (source == showProductDetailsReport.getElement()) {
			showProductDetailsConfig();
			setEnabled(isEnabled());
		} else if (source == showHandlingDetailed.getElement()) {
			showHandlingCostDetailsConfig();
			setEnabled(isEnabled());
		} else if (source == showReturnsCountReport.getElement()) {
			showRCDetailsConfig();
			setEnabled(isEnabled());
		} else if (source == purchasePrice.getElement()) {
			setEnabled(isEnabled());
		} else if (source == standardPrice.getElement()) {
			setEnabled(isEnabled());
		} else if (source == showProductValidationReport.getElement()) {
			showFlightValidationConfig();
			setEnabled(isEnabled());
		} else if (source == showFlightProductResourceReport.getElement()) {
			showFlightResourceConfig();
			setEnabled(isEnabled());
		} else if (source == showFlightPaxDetailed.getElement()) {
			showFlightPaxDetailed();
			setEnabled(isEnabled());
		} else if (source == showInvoiceReport.getElement()) {
			showInvoiceReportConfig();
			setEnabled(isEnabled());
		}else {
			setEnabled(isEnabled());
		}
		revalidate();
	}

	private void doRest(final File file) {
		ensureAnimation("Export Items 1/" + flightTable.getElement().getRowCount());
				
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public void execute() {
				FlightReportInsert.this.setEnabled(true);
				FlightReportInsert.this.module.ended();
			}
		};
		ThreadSafeLoader.run(run);
	}

	final String appendUniqueStringToCallerId() {
		long time = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss:SSS");
		Date date = new Date(time);
		int randomInt = ThreadLocalRandom.current().nextInt(1, 100_000 + 1);
		return " - "+randomInt+" - " + sdf.format(date);
	}

	/**
	 * Shows a SaveDialog to the users.
	 * 
	 * @return the file that the user has selected. Or null if the dialog has not been closed by
	 *         pressing 'Save' of 'Submitt'
	 */
	private File showSaveDialog() {
		MainFrame.isTempRelease = true;
	    File fileName = FileChooserUtil.saveFile(".xlsx");
		File selectedFile = null;
		if (fileName != null) {
			selectedFile = fileName;
		} else {
			selectedFile = null;
			module.ended();
			this.setEnabled(true);
		}
		MainFrame.isTempRelease = false;
		return selectedFile;
	}

	public boolean sortByMealPlan() {
		return this.sortByMealPlan.getElement().isChecked();
	}

	public boolean sortByNumber() {
		return this.sortByNumber.getElement().isChecked();
	}

	public boolean sortByName() {
		return this.sortByName.getElement().isChecked();
	}

	/**
	 * Generates a FlightDetailsReportConfiguration containing the settings that the user selected.
	 * 
	 * @param flightReferences
	 *            references to the flights to be shown in the report
	 * @param tradeGoodsReferences
	 *            references to the trade goods to be shown in the report
	 * @return the generated configuration according to the settings
	 */
	final FlightDetailsReportConfiguration getConfigurationFlightDetails(final List<FlightReference> flightReferences,
			final List<TradeGoodsReference> tradeGoodsReferences) {
		FlightDetailsReportConfiguration configuration = new FlightDetailsReportConfiguration();
		configuration.setFlights(flightReferences);
		configuration.setTradeGoods(tradeGoodsReferences);
		configuration.setUseStandardPrice(this.standardPrice.getElement().isChecked());
		configuration.setUsePurchasePrice(this.purchasePrice.getElement().isChecked());
		configuration.setUseDateOfToday(this.today.getElement().isChecked());
		configuration.setUseDateOfFlight(this.flightDate.getElement().isChecked());
		configuration.setIncludeIgnoreOnInvoiceMeals(this.includeIgnoreOnInvoiceMeals.getElement().isChecked());
		configuration.setSplitByLeg(this.splitByLeg.getElement().isChecked());
		configuration.setNotSplited(this.noSplit.getElement().isChecked());
		configuration.setSplitByLegAndMealType(this.splitByMealTypeAndLeg.getElement().isChecked());
		configuration.setSplitByLegAndServiceType(this.splitByServiceTypeAndLeg.getElement().isChecked());
		configuration.setShowAllCabinClasses(this.showAllCabinClasses.getElement().isChecked());
		configuration.setUseSobLoaded(showSobLoaded.getElement().isChecked());
		configuration.setUseSobSold(showSobSold.getElement().isChecked());
		configuration.setIgnoreSoB(ignoreSoB.getElement().isChecked());

		configuration.setShowFlightTo(this.includeFlightTo.getElement().isChecked());
		configuration.setShowFlightSchedule(this.includeFlightSchedule.getElement().isChecked());
		configuration.setShowAircraftType(this.includeAircraftType.getElement().isChecked());
		configuration.setShowStowingList(this.includeStowingList.getElement().isChecked());
		configuration.setShowMealPlan(this.includeMealPlan.getElement().isChecked());
		configuration.setShowProductCatalog(this.includeCatalogs.getElement().isChecked());

		configuration.setShowTotalPax(this.flightDetailsConfigurationMatrix.showTotalPax());
		configuration.setShowTotalPaxMax(this.flightDetailsConfigurationMatrix.showTotalMaxPax());
		configuration.setShowTotalPaxLoaded(this.flightDetailsConfigurationMatrix.showTotalPaxLoadFactor());
		configuration
				.setShowTotalPaxSeparatedByClass(this.flightDetailsConfigurationMatrix.showTotalPaxPaxRelated());
		configuration.setShowTotalCrew(this.flightDetailsConfigurationMatrix.showTotalCrew());
		configuration.setShowTotalCrewMax(this.flightDetailsConfigurationMatrix.showTotalMaxCrew());
		configuration.setShowTotalCrewLoaded(this.flightDetailsConfigurationMatrix.showTotalCrewLoadFactor());
		configuration
				.setShowTotalCrewSeparatedByClass(this.flightDetailsConfigurationMatrix
						.showTotalCrewCabinClassRelated());
		configuration.setShowRegularPax(this.flightDetailsConfigurationMatrix.showRegularPax());
		configuration.setShowRegularPaxMax(this.flightDetailsConfigurationMatrix.showRegularMaxPax());
		configuration.setShowRegularPaxLoaded(this.flightDetailsConfigurationMatrix
				.showRegularPaxLoadFactor());
		configuration.setShowRegularPaxSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showRegularPaxPaxRelated());
		configuration.setShowRegularCrew(this.flightDetailsConfigurationMatrix.showRegularCrew());
		configuration.setShowRegularCrewMax(this.flightDetailsConfigurationMatrix.showRegularMaxCrew());
		configuration.setShowRegularCrewLoaded(this.flightDetailsConfigurationMatrix
				.showRegularCrewLoadFactor());
		configuration.setShowRegularCrewSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showRegularCrewCabinClassRelated());
		configuration.setShowSPMLPax(this.flightDetailsConfigurationMatrix.showSPMLPax());
		configuration.setShowSPMLPaxSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showSPMLPaxCabinClassRelated());
		configuration.setShowAdditionalSPMLPax(this.flightDetailsConfigurationMatrix.showAdditionalSPMLPax());
		configuration.setShowAdditionalSPMLPaxSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showAdditionalSPMLPaxCabinClassRelated());
		configuration.setShowALaCartePax(this.flightDetailsConfigurationMatrix.showAlaCartePax());
		configuration.setShowALaCartePaxSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showAlaCartePaxCabinClassRelated());

		configuration.setShowMeal(this.flightDetailsConfigurationMatrix.showMeal());
		configuration.setShowMealMatCosts(this.flightDetailsConfigurationMatrix.showMealMatCost());
		configuration.setShowMealProcessCosts(this.flightDetailsConfigurationMatrix.showMealProcessCosts());
		configuration
				.setShowMealSeparatedByClass(this.flightDetailsConfigurationMatrix.showMealCabinClassRelated());
		configuration.setShowSPML(this.flightDetailsConfigurationMatrix.showSPML());
		configuration.setShowSPMLMatCosts(this.flightDetailsConfigurationMatrix.showSPMLMatCost());
		configuration.setShowSPMLProcessCosts(this.flightDetailsConfigurationMatrix.showSPMLProcessCosts());
		configuration
				.setShowSPMLSeparatedByClass(this.flightDetailsConfigurationMatrix.showSPMLCabinClassRelated());
		configuration.setShowALaCarte(this.flightDetailsConfigurationMatrix.showAlaCarte());
		configuration.setShowALaCarteMatCosts(this.flightDetailsConfigurationMatrix.showAlaCarteMatCost());
		configuration
				.setShowALaCarteProcessCosts(this.flightDetailsConfigurationMatrix.showAlaCarteProcessCosts());
		configuration.setShowALaCarteSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showAlaCarteCabinClassRelated());
		configuration.setShowStandard(this.flightDetailsConfigurationMatrix.showStandard());
		configuration.setShowStandardMatCosts(this.flightDetailsConfigurationMatrix.showStandardMatCost());
		configuration.setShowStandardProcessCosts(this.flightDetailsConfigurationMatrix
				.showStandardProcessCosts());

		configuration.setShowAdditional(this.flightDetailsConfigurationMatrix.showAdditional());
		configuration.setShowAdditionalMatCosts(this.flightDetailsConfigurationMatrix.showAdditionalMatCost());
		configuration.setShowAdditionalProcessCosts(this.flightDetailsConfigurationMatrix
				.showAdditionalProcessCosts());
		configuration.setShowAdditionalSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showAdditionalCabinClassRelated());
		configuration.setShowHandling(this.flightDetailsConfigurationMatrix.showHandling());
		configuration.setShowHandlingProcessCosts(this.flightDetailsConfigurationMatrix
				.showHandlingProcessCosts());
		configuration.setShowNetto(this.flightDetailsConfigurationMatrix.showNetto());
		configuration.setShowNettoSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showNettoCabinClassRelated());
		configuration.setShowDiscount(this.flightDetailsConfigurationMatrix.showDiscount());
		configuration.setShowTax(this.flightDetailsConfigurationMatrix.showTax());
		configuration.setShowTaxSeparatedByClass(this.flightDetailsConfigurationMatrix
				.showTaxCabinClassRelated());
		configuration.setShowTotal(this.flightDetailsConfigurationMatrix.showTotal());
		configuration
				.setShowTotalSeparatedByClass(this.flightDetailsConfigurationMatrix.showTotalCabinClassRelated());
		configuration.setShowProfit(this.flightDetailsConfigurationMatrix.showProfit());
		configuration.setShowProfitSeparatedByClass(this.flightDetailsConfigurationMatrix.showProfitCabinClassRelated());
		
		configuration.setShowAllCabinClasses(showAllCabinClasses.getElement().isChecked());
		configuration.setMergeMinorCabinClasses(mergeMinorCabinClasses.getElement().isChecked());
		configuration.setIncludeEmptyRows(this.includeEmptyRows.getElement().isChecked());
		return configuration;
	}
}
