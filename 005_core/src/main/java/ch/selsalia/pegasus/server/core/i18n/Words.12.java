package ch.selsalia.pegasus.server.core.i18n;

import ch.selsalia.pegasus.server.core.util.ResourcesLoader;
import ch.selsalia.util.Invoker;
import ch.selsalia.util.InvokerException;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;

public class Words {

	public static String					Exception									= "Exception";

	public static String					Field									= "Field";

	public static String					UseOprpStartTemperature					= "Use OPRP Start Temperature";

	public static String					UseOprpWasteOption						= "Use OPRP Waste Option";

	public static String					UseDropDownForGroupNames				= "Use Drop Down for Group Names";

	public static String					UseEanCodeFromArticle					= "Use EAN Code from Article";

	public static String					UseFixLabelCount						= "Use Fix Label Count";

	public static String					UseFloatStore							= "Use Float Store";

	public static String					UseGateGourmetQuality					= "Use Gate Gourmet Quality";

	public static String					UseHalalSpotCheck						= "Use Halal Spot Check";

	public static String					UseInventoryRealDateCheck				= "Use Inventory Real Date Check";

	public static String					UseKanbanProcess						= "Use Kanban Process";

	public static String					UseLsgFcQuality							= "Use LSG FC Quality";

	public static String					UseLabelCountInPurchaseQualityApp		= "Use Label count in Purchase Quality App";

	public static String					UseMultiLegImport						= "Use Multi Leg Import";

	public static String					UseNoproExchange						= "Use NoPro Exchange";

	public static String					UseOverCatering							= "Use Over Catering";

	public static String					UsePrivateKeyAuthentication				= "Use Private Key Authentication";

	public static String					UseProductGroupTypesForProductGroupNameing	= "Use Product Group Types for Product Group Nameing";

	public static String					UseProductTenderScenario				= "Use Product Tender Scenario";

	public static String					UseProductRecipeCharges					= "Use Product/Recipe Charges";

	public static String					UseProductionCharges					= "Use Production Charges";

	public static String					UseProductsInsteadOfFixMeals			= "Use Products instead of fix Meals";

	public static String					UsePurchaseFillDefaultHaccp				= "Use Purchase Fill Default HACCP";

	public static String					UsePurchaseQualityBulkCheck				= "Use Purchase Quality Bulk Check";

	public static String					UsePurchaseReleaseProcess				= "Use Purchase Release Process";

	public static String					UseQualitySettings						= "Use Quality Settings";

	public static String					UseRecipeBatchQuantity					= "Use Recipe Batch Quantity";

	public static String					UseRemoteChargeBarcode					= "Use Remote Charge Barcode";

	public static String					UseRequisitionDeliverThreshold			= "Use Requisition Deliver Threshold";

	public static String					UseRequisitionReceiveThreshold			= "Use Requisition Receive Threshold";

	public static String					UseReserve								= "Use Reserve";

	public static String					UseSpecialBarcode						= "Use Special Barcode";

	public static String					UseStockLevelCheck						= "Use Stock Level Check";

	public static String					UseStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets	= "Use Store Condition Deliver Setting for Auto Print Daily Requisition Deliver Sheets";

	public static String					UseStoreEntryTypeRestrictionForManualTransactions	= "Use Store Entry Type Restriction for Manual Transactions";

	public static String					UseTrackedCommissionExchange			= "Use Tracked Commission Exchange";

	public static String					UseTrolleyScan							= "Use Trolley Scan";

	public static String					UseUserStoreAccessRights				= "Use User Store Access Rights";

	public static String					UseVariantPricing						= "Use Variant Pricing";

	public static String					UseWeeklyPlan							= "Use Weekly Plan";

	public static String					UseAutoIngredients						= "Use auto Ingredients";

	public static String					UseAutoNutrition						= "Use auto Nutrition";

	public static String					AutoCalculateProcessCosts				= "Auto calculate Process Costs";

	public static String					UseCloseOrderWithAllDeliveredForOpenPositions	= "Use close order with all delivered for open positions";

	public static String					UseCreateNewRqForOpenPositions			= "Use create new RQ for open positions";

	public static String					UseForMobilePurchaseReceive				= "Use for Mobile Purchase Receive";

	public static String					UseOptimizedFlightUpdate				= "Use optimized Flight Update";

	public static String					UseSeparatePeriodForProducts			= "Use separate period for products";

	public static String					UsedTray								= "Used Tray";

	public static String					UserToCopyAccessFrom					= "User to copy access from";

	public static String					ValidityState							= "Validity State";

	public static String					VatNo									= "Vat No";

	public static String					VatRate									= "Vat Rate";

	public static String					VendorName								= "Vendor Name";

	public static String					WarehouseName							= "Warehouse Name";

	public static String					WarnIfHomeBaseIsInLegListMoreThanTwice	= "Warn if Home Base is in Leg List more than twice";

	public static String					WithHeader								= "With Header";

	public static String					WriteFlights							= "Write Flights";

	public static String					WriteMasterData							= "Write Master Data";

	public static String					WriteMaterialManagement					= "Write Material Management";

	public static String					XRayNeeded								= "X Ray needed";

	public static String					YourBarMateCustomer						= "Your Bar Mate Customer";

	public static String					ALaCarteDistConfig						= "a la Carte Dist. Config";

	public static String					Articlesforrecipes						= "articlesForRecipes";

	public static String					AsExcel									= "as Excel";

	public static String					AsPdf									= "as PDF";

	public static String					AsRtfPreviewOnly						= "as RTF (Preview only)";

	public static String					ByName									= "by Name";

	public static String					ByNumber								= "by Number";

	public static String					BySequence								= "by Sequence";

	public static String					DeleteAll								= "delete all.";

	public static String					DeleteOlderThan30Days					= "delete older than 30 days.";

	public static String					Duedate									= "dueDate";

	public static String					Factsheets								= "factSheets";

	public static String					IsEmail									= "is Email";

	public static String					IsProductionUnit						= "is Production Unit";

	public static String					IsStowingListEquipmentOwnerUnit			= "is Stowing List Equipment Owner Unit";

	public static String					All2									= "ALL";

	public static String					Amount2									= "AMOUNT";

	public static String					Approval								= "Approval";

	public static String					AttachToExistingCharge					= "Attach to existing Charge";

	public static String					BaseUnit2								= "BASE UNIT";

	public static String					ByClass									= "BY CLASS";

	public static String					Class2									= "CLASS";

	public static String					Code2									= "CODE";

	public static String					CrewInformed							= "Crew informed";

	public static String					CustomerInformed						= "Customer informed";

	public static String					DailyUsage								= "Daily Usage";

	public static String					DeliverySheet							= "Delivery Sheet";

	public static String					Door2									= "DOOR";

	public static String					Doorway									= "DOORWAY";

	public static String					Edit2									= "EDIT";

	public static String					EndBrStock								= "End<br/>Stock";

	public static String					FacNo									= "FAC NO";

	public static String					Factor2									= "FACTOR";

	public static String					Field2									= "FIELD";

	public static String					FlightQuantity							= "Flight Quantity";

	public static String					Inhouse2								= "inHouse";

	public static String					Inhouse3								= "Inhouse";

	public static String					Leg2									= "LEG";

	public static String					LmType									= "LM Type";

	public static String					LmUpdate								= "LM Update";

	public static String					MatCost									= "MAT COST";

	public static String					MaxUsageDate							= "Max Usage Date";

	public static String					Name2									= "NAME";

	public static String					No2										= "NO";

	public static String					NumberOfUpdatedFlights					= "Number of updated Flights";

	public static String					PastOn									= "Past On";

	public static String					PaxCount2								= "PAX COUNT";

	public static String					Position2								= "POSITION";

	public static String					Price2									= "PRICE";

	public static String					ProcessCost2							= "PROCESS COST";

	public static String					Produce									= "Produce";

	public static String					ProduceItems							= "Produce Items";

	public static String					Product2								= "PRODUCT";

	public static String					PurchaseIncomingQuantity				= "Purchase Incoming Quantity";

	public static String					Quantity2								= "QUANTITY";

	public static String					Reason									= "Reason";

	public static String					RecipeYieldUnit							= "RECIPE YIELD UNIT";

	public static String					RemoteId								= "Remote ID";

	public static String					RemoteName								= "Remote Name";

	public static String					RemoteOrderId							= "Remote Order ID";

	public static String					Request									= "Request";

	public static String					ResolvedProduct							= "Resolved Product";

	public static String					Right									= "RIGHT";

	public static String					SealNo2									= "SEAL NO";

	public static String					SealState								= "SEAL STATE";

	public static String					Show2									= "SHOW";

	public static String					ShowUnit								= "SHOW UNIT";

	public static String					StartBrStock							= "Start<br/>Stock";

	public static String					StdLocalTime							= "Std Local Time";

	public static String					StdUtc									= "Std UTC";

	public static String					StockQuantity							= "Stock Quantity";

	public static String					StockoutAcc								= "Stockout acc.";

	public static String					Subject									= "Subject";

	public static String					SupNo									= "SUP.NO";

	public static String					System									= "SYSTEM";

	public static String					SearchFlights							= "Search Flights";

	public static String					History									= "History";

	public static String					LatestProductCount						= "Latest Product Count";

	public static String					LatestRecipeCount						= "Latest Recipe Count";

	public static String					ClassNameMapping						= "Class Name Mapping";

	public static String					PaxMapping								= "Pax Mapping";

	public static String					Substitution							= "Substitution";

	public static String					OverCatering							= "Over Catering";

	public static String					ApprovalHistory							= "Approval History";

	public static String					Restaurants								= "Restaurants";

	public static String					Rules									= "Rules";

	public static String					CountedCharges							= "Counted Charges";

	public static String					GalleyLoading							= "Galley Loading";

	public static String					Periods									= "Periods";

	public static String					CardRanges								= "Card Ranges";

	public static String					Preparation								= "Preparation";

	public static String					SageImports								= "Sage Imports";

	public static String					ProductCount							= "Product Count";

	public static String					RecipeCount								= "Recipe Count";

	public static String					TransportDeliveryNumber					= "Transport Delivery Number";

	public static String					Lm3d									= "LM 3d";

	public static String					Lm2d1500h								= "LM 2d 15:00h";

	public static String					Lm2d2000h								= "LM 2d 20:00h";

	public static String					Lm1d1500h								= "LM 1d 15:00h";

	public static String					Lm1d2000h								= "LM 1d 20:00h";

	public static String					Lm0d0800h								= "LM 0d 08:00h";

	public static String					Lm0d2000h								= "LM 0d 20:00h";

	public static String					TotalBrForecast							= "Total<br/>Forecast";

	public static String					TotalBrProduce							= "Total<br/>Produce";

	public static String					Transport								= "Transport";

	public static String					TransportType2							= "TRANSPORT TYPE";

	public static String					Wagon									= "WAGON";

	public static String					EnergyKJ								= "Energy KJ";

	public static String					EnergyKCal								= "Energy Kcal";

	public static String					Fat										= "Fat";

	public static String					SaturatedFat							= "Saturated Fat";

	public static String					Carbohydrate							= "Carbohydrate";

	public static String					Sugar									= "Sugar";

	public static String					DietaryFibre							= "Dietary Fibre";

	public static String					Protein									= "Protein";

	public static String					Salt									= "Salt";

	public static String					ImportComment							= "Import Comment";

	public static String					SubRecipeName							= "Sub Recipe Name";

	public static String					SubRecipeNo								= "Sub Recipe No";

	public static String					SubRecipeParentName						= "Sub Recipe Parent Name";

	public static String					SubRecipeParentNo						= "Sub Recipe Parent No";

	public static String					MoveIn									= "Move In";

	public static String					MoveOut									= "Move Out";

	public static String					UseOPRP05Generator						= "Use OPRP05 Generator";

	public static String					GenerateOPRP05							= "Generate OPRP05";

	public static String					OPRP05_MergeProductByIngredients		= "OPRP05 Merge Product by Ingredients";

	public static String					usePreProcessDepartment					= "Use Pre Process Department";

	public static String					AutoClose								= "Auto Close";

	public static String					Oprp05Sheet								= "OPRP05 Sheet";

	public static String					DefaultOPRP05DoubleMeasureDuration		= "Default OPRP05 Double Measure Duration";

	public static String					OPRP05RoomTemperatureC					= "OPRP05 Room Temperature [°C]";

	public static String					OverrideOPRP05RoomTemperature			= "Override OPRP05 Room Temperature";

	public static String					OverrideOPRP05Tier1						= "Override OPRP05 Tier 1";

	public static String					OPRP05RoomTemperatureTier1C				= "OPRP05 Room Temperature Tier 1 [°C]";

	public static String					OPRP05ExposureTimeTier1Min				= "OPRP05 Exposure Time Tier 1 [min]";

	public static String					OverrideOPRP05Tier2						= "Override OPRP05 Tier 2";

	public static String					OPRP05RoomTemperatureTier2C				= "OPRP05 Room Temperature Tier 2 [°C]";

	public static String					OPRP05ExposureTimeTier2Min				= "OPRP05 Exposure Time Tier 2 [min]";

	public static String					OverrideOPRP05Tier3						= "Override OPRP05 Tier 3";

	public static String					OPRP05RoomTemperatureTier3C				= "OPRP05 Room Temperature Tier 3 [°C]";

	public static String					OPRP05ExposureTimeTier3Min				= "OPRP05 Exposure Time Tier 3 [min]";

	public static String					OtherFlights							= "Other Flights";

	public static String					StartTemperature						= "Start Temperature";

	public static String					EndTemperature							= "End Temperature";

	public static String					WorkSpaceCleaned						= "Work Space Cleaned";

	public static String					FixPeriod								= "Fix Period";

	public static String					Continue								= "Continue";

	public static String					NoChangesFound							= "No changes found";

	public static String					FoundChangesSeePickNPayList				= "Found Changes, see Pick n Pay List";

	public static String					Wagons									= "Wagons";

	public static String					UploadReturnWagons						= "Upload Return Wagons";

	public static String					DataUploaded							= "Data uploaded";

	public static String					Requisitions							= "Requisitions";

	public static String					IncidentLogDetails						= "Incident Log Details";

	public static String					CCP0102MeasurementDetails				= "CCP0102 Measurement Details";

	public static String					Downloading								= "Downloading";

	public static String					LabelValidation							= "Label Validation";

	public static String					NoLabelInformationFound					= "No Label Information found";

	public static String					UnableToPrintSheet						= "Unable to print Sheet";

	public static String					ForecastPeriod							= "Forecast Period";

	public static String					UploadData								= "Upload data";

	public static String					CouldNotReadExcelFileEnsureFileIsClosed	= "Could not read Excel file. Ensure file is closed.";

	public static String					InventoryDataImported					= "Inventory data imported";

	public static String					ErrorWhileSaving						= "Error while saving";

	public static String					MessageSent								= "Message sent";

	public static String					UnableToSendMessage						= "Unable to send Message";

	public static String					DataLoaded								= "Data loaded";

	public static String					MappingOk								= "Mapping ok";

	public static String					MappingNotOk							= "Mapping not ok";

	public static String					NoTemplateReadyPleaseContactSupport		= "No template ready. Please contact support.";

	public static String					LoadLabelPreview						= "Load Label Preview";

	public static String					GenerateReport							= "Generate Report";

	public static String					OpenFlight								= "Open Flight";

	public static String					LoadFlightData							= "Load Flight Data";

	public static String					LoadMealPlan							= "Load Meal Plan";

	public static String					InitComponents							= "Init Components";

	public static String					LoadChargeData							= "Load Charge data";

	public static String					Nightshift								= "Nightshift";

	public static String					Dayshift								= "Dayshift";

	public static String					FreeStorePositions						= "Free Store Positions";

	public static String					StowingListSpecification				= "Stowing List Specification";

	public static String					PositionPriceCheck						= "Position Price Check";

	public static String					Crewmember								= "Crewmember";

	public static String					ReconciliationSummary					= "Reconciliation Summary";

	public static String					InventoryDiscrepancySummary				= "Inventory Discrepancy Summary";

	public static String					ProfitAndLossSheet						= "Profit and Loss";

	public static String					ShowProductMh							= "Show Product MH";

	public static String					ShowGroupMh								= "Show Group MH";

	public static String					ShowComponentMh							= "Show Component MH";

	public static String					ShowMhPerDepartment						= "Show MH per Department";

	public static String					ShowProductMhPerDepartment				= "Show Product MH per Department";

	public static String					ShowGroupMhPerDepartment				= "Show Group MH per Department";

	public static String					ShowComponentMhPerDepartment			= "Show Component MH per Department";

	public static String					PaxPrefix								= "Pax: ";

	public static String					ALaCartePrefix							= "a la Carte ";

	public static String					FlightNoPrefix							= "Flight No: ";

	public static String					FlightDatePrefix						= "Flight Date: ";

	public static String					CreationDatePrefix						= "Creation Date ";

	public static String					UserPrefix								= "User ";

	public static String					CapacityPrefix							= "Capacity ";

	public static String					PaxTotalPrefix							= "Pax Total ";

	public static String					PaxRegularPrefix						= "Pax Regular ";

	public static String					PaxSpmlPrefix							= "Pax SPML ";

	public static String					PaxALaCartePrefix						= "Pax a la Carte ";

	public static String					LegPrefix								= "Leg ";

	public static String					FlightCheckinCorrection					= "Flight Checkin Correction";

	public static String					FlightSoldCorrection					= "Flight Sold Correction";

	public static String					FlightIrregularity						= "Flight Irregularity";

	public static String					FlightIrregularityCorrection			= "Flight Irregularity Correction";

	public static String					FlightCheckoutCorrection				= "Flight Checkout Correction";

	public static String					FlightReturnCorrection					= "Flight Return Correction";

	public static String					FlightWasteCorrection					= "Flight Waste Correction";

	public static String					ManualCheckin							= "Manual Checkin";

	public static String					PurchaseReceiving						= "Purchase Receiving";

	public static String					ManualCheckout							= "Manual Checkout";

	public static String					ManualStockMovement						= "Manual Stock Movement";

	public static String					CorrectStockSuffix						= " (correct Stock)";

	public static String					UnableToCreateStockTransactionsExcelExport	= "Unable to create Stock Transactions Excel Export";

	public static String					AircraftTransactionHandling				= "Aircraft Transaction Handling";

	public static String					SupplierOverviewOriginCurrency			= "Supplier Overview (Origin Currency)";

	public static String					SupplierOverviewPrefix					= "Supplier Overview (";

	public static String					ApprovedOrders							= "Approved Orders";

	public static String					NotApprovedOrders						= "Not Approved Orders";

	public static String					NotCheckedOrders						= "Not Checked Orders";

	public static String					AllInvoices								= "All Invoices";

	public static String					ValueDifferenceInvoices					= "Value Difference Invoices";

	public static String					NoSupplierInvoices						= "No Supplier Invoices";

	public static String					NoOrderInvoices							= "No Order Invoices";

	public static String					CancelledInvoices						= "Cancelled Invoices";

	public static String					ManuallyAcceptedInvoices				= "Manually accepted Invoices";

	public static String					ThreeWayMatchOrderSummary				= "Three Way Match Order Summary";

	public static String					ThreeWayMatchInvoiceSummary				= "Three Way Match Invoice Summary";

	public static String					FxRatePrefix							= "FX Rate ";

	public static String					RealCostCurrencyValueSuffix				= " Value";

	public static String					RealCostCurrencyCurrencySuffix			= " Currency";

	public static String					EstimatedCostCurrencyValueSuffix		= " Value";

	public static String					EstimatedCostCurrencyCurrencySuffix		= " Currency";

	public static String					TotalInvoiceCount						= "Total Invoice Count";

	public static String					NoSupplierInvoiceValue					= "No Supplier Invoice Value";

	public static String					NoOrderInvoiceValue						= "No Order Invoice Value";

	public static String					ValueDifferenceInvoiceValue				= "Value Difference Invoice Value";

	public static String					AcceptedInvoiceValue					= "Accepted Invoice Value";

	public static String					ManuallyAcceptedInvoiceValue			= "Manually Accepted Invoice Value";

	public static String					AcceptedValueInvoiceTotal				= "Accepted Value Invoice Total";

	public static String					CancelledValueInvoiceTotal				= "Cancelled Value Invoice Total";

	public static String					TotalInvoiceValue						= "Total Invoice Value";

	public static String					Catit									= "CATIT";

	public static String					NotMatched								= "Not matched";

	public static String					NoSapSupplier							= "No SAP Supplier";

	public static String					ThreeWayMatchArticleInvoiceVolumeSummary	= "Three Way Match Article Invoice Volume Summary";

	public static String					ThreeWayMatchOrderInvoiceSummary		= "Three Way Match Order & Invoice Summary";

	public static String					AircraftSuccessfullySwitched			= "Aircraft successfully switched";

	public static String					ImportComplete							= "Import Complete";

	public static String					ImportFailed							= "Import failed";

	public static String					MappingIsOk								= "Mapping is ok";

	public static String					UnableToUpdateAircraft					= "Unable to update Aircraft";

	public static String					ByRecipe								= "byRecipe";

	public static String					SpecificationNotFound					= "No Specification found";

	public static String					NoSpecificationAttached					= "No Specification attached";

	public static String					ComponentHaccp05						= "Component HACCP05";

	public static String					ProductsByFlight						= "Products by Flight";

	public static String					ComponentOPRP05							= "Component OPRP05";

	public static String					Oprp05PreProcess						= "OPRP05 Log Pre-Process";

	public static String					KitchenForecastOprp05ByRecipe			= "Kitchen Forecast OPRP05 by Recipe";

	public static String					RestEndpoint							= "REST Endpoint";

	public static String					BearerToken								= "Bearer Token";

	public static String					BeeKeeperSettings						= "BeeKeeper Settings";

	public static String					PreProcess								= "Pre Process";

	public static String					BatchFinished							= "Batch Finished";

	public static String					MergeProducts							= "Merge Products";

	public static String					CertificateMustBeSelected				= "Certificate must be set";

	public static String					BleName									= "BLE Name";

	public static String					PrePair									= "Pre Pair";

	public static String					PrePairDescription						= "Pre Pair Description";

	public static String					EnsureAllBleAddressesAreSet				= "Ensure all BLE addresses are set";

	public static String					BlePrinterConfiguration					= "BLE Printer Configs";

	public static String					DefaultChargeLabel						= "Default Charge Label";

	private Properties						properties;

	public Words(String customerCode) {
		this.initWords(customerCode);
	}

	private void initWords(String customerCode) {
		InputStream in = ResourcesLoader.getResourceAsStream("language/en/language.properties");
		this.load(in);
		this.loadAdditional(customerCode);
	}

	public void load(InputStream in) {
		this.properties = new Properties();
		try {
			this.properties.load(in);
			this.updateStaticMembers(this.properties);
		} catch (Exception e) {

		}
	}

	private void loadAdditional(String customerCode) {
		try {
			if (customerCode != null && !customerCode.trim().isEmpty()) {
				InputStream in = ResourcesLoader.getResourceAsStream("language/customers/" + customerCode + "/language.properties");
				Properties pro = new Properties();
				pro.load(in);
				this.updateStaticMembers(pro);
			}
		} catch (Exception e) {

		}
	}

	private void updateStaticMembers(Properties pro) throws InvokerException {
		for (Field f : Words.class.getFields()) {
			String value = pro.getProperty(f.getName());
			if (value != null) {
				Invoker.setFieldValue(f, value, this, false);
			}
		}
	}

	public static String getFirstCapitalLetter(String t) {
		String tt = t.toLowerCase();
		tt = tt.substring(1, tt.length());
		tt = t.substring(0, 1).toUpperCase() + tt;
		return tt;
	}

	public static String getFirstCapitalLetterUpperCase(String t) {
		String tt = t;
		tt = tt.substring(1, tt.length());
		tt = t.substring(0, 1).toUpperCase() + tt;
		return tt;
	}

	public static String getAllFirstCapitalLetters(String t) {
		String ret = "";
		String[] words = t.split(" ");
		for (String string : words) {
			if (ret != "") {
				ret = ret + " ";
			}
			ret = ret + Words.getFirstCapitalLetter(string);
		}
		return ret;
	}
}
