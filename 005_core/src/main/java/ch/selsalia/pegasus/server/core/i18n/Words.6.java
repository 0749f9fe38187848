package ch.selsalia.pegasus.server.core.i18n;

public class Words {

  public static String Gross = "Gross";

  public static String Net = "Net";

  public static String GrossPrice = Gross + " " + Words.Price;

  public static String AdditionalOrderConditions = "Additional Order Conditions";

  public static String DeliversDutyFree = "Delivers Duty Free";

  public static String DeliveryCost = "Delivery Cost";

  public static String ConfigureDeliveryCosts = "Configure Delivery Costs";

  public static String EnsureFixCostAreSet = "Order Fix Costs not set";

  public static String EnsureMinOrderValueIsSet = "Min Order Value not set";

  public static String EnsureOrderCostsSet = "Order Costs not set";

  public static String SupplierLogo = "Supplier Logo";

  public static String EnterStowingListEditor = "Enter Stowing List Editor";

  public static String EditStowingList = "Edit Stowing List";

  public static String Detach = "Detach";

  public static String EditMealPlan = "Edit Meal Plan";

  public static String EnterMealPlanEditor = "Enter Meal Plan Editor";

  public static String SwitchMealPlan = "Switch Meal Plan";

  public static String LegMapping = "Leg Mapping";

  public static String DefineMealPlanMapping = "Define Meal Plan Leg Mapping";

  public static String NoMealPlanDefined = "No Meal Plan defined";

  public static String StowingListFlightScheduleMapping = "Stowing List - Flight Schedule Leg Mapping";

  public static String CustomerNo = "Customer NO";

  public static String CalculateData = "Data to calculate";

  public static String UpdateFinalPax = "Update Final Pax";

  public static String LoadForeCast = "Load Fore Cast";

  public static String UpdateFlight = "Update Flight";

  public static String CancelOrder = "Cancel Order";

  public static String CloseOrder = "Close Order";

  public static String CreateOrderPreview = "Create Order Preview";

  public static String CopyUser = "Copy User";

  public static String Closing = "Closing";

  public static String CloseCurrent = "Close current";

  public static String CloseFiltered = "Close filtered";

  public static String CloseAll = "Close all";

  public static String SetCurrentBackToPlanned = "Set current back to planned";

  public static String SetFilteredBackToPlanned = "Set filtered back to planned";

  public static String SetAllBackToPlanned = "Set all back to planned";

  public static String IncludeStandardAndDeadHead = "Include Standards and Dead Head";

  public static String ProductCatalogArticleByRecipe = "Article by Recipe";

  public static String StowingListName = "Stowing List Name";

  public static String ForeCastPax = "Forecast (Pax)";

  public static String ForeCastMaxPax = "Forecast (Pax/Max Pax)";

  public static String ForeCastOrders = "Forecast (Pax/Orders)";

  public static String SelectData = "Select Data";

  public static String ProcessFile = "Process File";

  public static String UnableToImportData = "Unable to import data";

  public static String Updating = "Updating";

  public static String EnsurePercentageValueIsSet = "Ensure percentage value is set";

  public static String UpdateSummaryTitle = "<b>Update Summary</b><br/>";

  public static String DailyOpsPlanOutbound = "Daily Ops Plan (Outbound)";

  public static String DailyOpsPlanFlights = "Daily Ops Plan (Flights)";

  public static String UnableToCalculateProducts = "Unable to calculate all Products";

  public static String IncludeFactSheets = "Include Product Fact Sheets";

  public static String ResolveRecipesAsArticle = "Resolve Recipes to Article on Fact Sheets";

  public static String FactSheetsDueDate = "Fact Sheets Due Date";

  public static String StowingListChangeLog = "Stowing List Change Log";

  public static String GroupTransactions = "Group Transactions";

  public static String FlightTransactions = "Flight Transactions";

  public static String AllOrders = "All Orders";

  public static String OrdersWithBonded = "Orders including bonded ";

  public static String OrdersWithoutBonded = "Orders including unbounded";

  public static String OpenPositions = "Open Positions";

  public static String IncludeAllStores = "Include all Stores";

  public static String IncludeSummarySheet = "Include Summary Sheet";

  public static String IncludeAcceptedInvoicesSheet = "Include accepted Invoices Sheet";

  public static String IncludeNoSupplierInvoicesSheet = "Include no Supplier Invoices Sheet";

  public static String IncludeNoOrderInvoicesSheet = "Include no Order Invoices Sheet";

  public static String IncludeValueDifferenceInvoicesSheet = "Include value difference Invoices Sheet";

  public static String IncludeAllInvoicesSheet = "Include all Invoices Sheet";

  public static String IncludeManuallyAcceptedInvoicesSheet = "Include manually accepted Invoices Sheet";

  public static String IncludeSupplierSummarySheet = "Include Supplier Summary Sheet";

  public static String IncludeCancelledInvoicesSheet = "Include cancelled Invoices Sheet";

  public static String IncludeAllOrdersSheet = "Include all Orders Sheet";

  public static String IncludeApprovedOrdersSheet = "Include approved Orders Sheet";

  public static String IncludeNotApprovedOrdersSheet = "Include not approved Orders Sheet";

  public static String IncludeNotCheckedOrdersSheet = "Include not checked Orders Sheet";

  public static String Analysis = "Analysis";

  public static String IncludeModules = "Include Modules";

  public static String IncludeSubModules = "Include Sub Modules";

  public static String IncludeAccessRights = "Include Access Rights";

  public static String IncludeFieldRights = "Include Field Rights";

  public static String FieldRights = "Field Rights";

  public static String AccessRights = "Access Rights";

  public static String Delete = "Delete";

  public static String Failed = "Failed";

  public static String ReceiveRejected = "Receive Rejected";

  public static String IncludeClosedStores = "Include Closed Stores";

  public static String IncludeAutoCheckoutStore = "Include Auto Checkout Stores";

  public static String PriceInKg = "Price in kg";

  public static String PriceInYieldUnit = "Price in Yield Unit";

  public static String NetQtyInKg = Net + " Qty in Kg";

  public static String FixSalesPrice = "Fix Sales Price";

  public static String GrossSalesPrice = Gross + " Sales Price";

  public static String CalculatedGrossPrice = "Calculated " + Gross + " Price";

  public static String GrossPriceWithHandlingCosts = GrossPrice + " with Handling Costs";

  public static String NetValue = Net + " Value";

  public static String NetTotalSales = Net + " Total Sales";

  public static String QtyGross = "Qty " + Gross;

  public static String QtyNet = "Qty " + Net;

  public static String Standards = "Standards";

  public static String CustomerDiscount = "Customer Discount";

  public static String ProductDiscount = "Product Discount";

  public static String IgnoreTransactions = "Ignore Transactions";

  public static String Anonymous = "Anonymous";

  public static String InvoicedOnly = "Invoiced only";

  public static String NotInvoicedOnly = "Not Invoiced only";

  public static String IncludeArticles = "Include Articles";

  public static String FlightPeriod = "Flight Period";

  public static String Archive = "Archive";

  public static String BoundDirection = "Direction";

  public static String Labeled = "Labeled";

  public static String CrewPrice = "Crew Price";

  public static String ProductionDepth = "Production Depth";

  public static String NutritionApproved = "Nutrition Approved";

  public static String UseCustomsData = "Use Customs Data";

  public static String FixPrice = "Fix Price";

  public static String ArticleStock = "Article Stock";

  public static String IncludeChargeInOverview = "Include Charge in Overview";

  public static String CustomOffice = "Custom Office";

  public static String ArticleProcessingType = "Processing Type";

  public static String LastAllergenUpdateDate = "last Allergen update Date";

  public static String LoadingArticleData = "Loading Article Data";

  public static String CommissionForAirline = "Commission for Airline";

  public static String CommissionForCrew = "Commission for Crew";

  public static String LogoSales = "Logo Sales";

  public static String LogoSalesWithAirlineCommission = "Logo Sales with Airline Commission";

  public static String LogoSalesWithCrewCommission = "Logo Sales with Crew Commission";

  public static String CrewCommissionBase = "Crew Commission Base";

  public static String AirlineCommissionBase = "Airline Commission Base";

  public static String LogoSalesReduced = "Reduced Logo Sales";

  public static String CrewCommission = "Crew Commission";

  public static String AirlineCommission = "Airline Commission";

  public static String OwnerAddress = "Owner Address";

  public static String DefaultStorePosition = "Default Store Position";

  public static String ShowIngredients = "Show Ingredients";

  public static String QtyInPiece = "Qty in Piece";

  public static String SplitByCharge = "Split by Charge";

  public static String RecipeEnglishNameMandatory = "Recipe English Name Mandatory";

  public static String ArticleEnglishNameMandatory = "Article English Name Mandatory";

  public static String PurchaseCheckinRedirect = "Purchase Order Redirect";

  public static String EnsureAllDocumentsHasAnId = "Ensure all Documents has an Id";

  public static String ReloadProducts = "Reload Products";

  public static String StPurchaseOrderPositionCheckinCorrection = "Purchase Order Position Checkin Correction";

  public static String StManualStockCheckinCorrection = "Manual Stock Checkin Correction";

  public static String StManualStockMovementCorrection = "Manual Stock Movement Correction";

  public static String StManualStockCheckoutCorrection = "Manual Stock Checkout Correction";

  public static String StRequisitionPreparationCorrection = "Requisition Preparation Correction";

  public static String StRequisitionAcceptationCorrection = "Requisition Acceptation Correction";

  public static String StRequisitionRejectionCorrection = "Requisition Rejection Correction";

  public static String BaseUnit = "Base Unit";

  public static String Units = "Units";

  public static String UseSeparatePackagingList = "Use separate Packing List";

  public static String FilterActive = "Filter active";

  public static String IncludeIrregularitiesFlightRelevant = "Include Irregularity (Flight Date is relevant)";

  public static String EnsureAtLeastOneSheetIsSelected = "Ensure at least one Sheet is selected";

  public static String IncludeCateringServiceInfo = "Include Catering Service Info";

  public static String CateringServiceInfo = "Catering Service Info";

  public static String IgnoreOnInvoice = "Ignore on Invoice";

  public static String IgnoreOnDeliverySlip = "Ignore on Delivery Slip";

  public static String ShowAsStandard = "Show as Standard";

  public static String DefaultArticleStorePosition = "Default Article Store Position";

  public static String CalculationType = "Calculation Type";

  public static String UseTaxZone = "Use Tax Zone";

  public static String SendPurchaseOrder = "Send Purchase Order";

  public static String PrintReceiveSheet = "Print Receiving Sheet";

  public static String PrintOrderSheet = "Print Order Sheet";

  public static String SelectSupplierFirst = "No Supplier selected";

  public static String SelectSupplierCategoryFirst = "No Supplier Category selected";

  public static String LoadCharge = "Load Charge";

  public static String ArticleStockCustoms = "Article Stock Customs";

  public static String PurchaseOrigin = "Destination Country";

  public static String IncludeRegularLabels = "Include Regular Labels";

  public static String IncludeSpmlLabels = "Include Spml Labels";

  public static String Steps = "Steps";

  public static String LoadingGroup = "Loading Group";

  public static String IncludeAmountColumn = "Include Amount Column";

  public static String SplitDepartments = "Show Product Component Departments separately";

  public static String SplitType = "Split Type";

  public static String NoSplit = "No Split";

  public static String SplitByLeg = "Split by Out/In bound";

  public static String SplitByLegAndMealType = "Split by Leg and Meal Type";

  public static String LegType = "Leg Type";

  public static String ProductiveCookingWaste = "Productive Cooking Waste";

  public static String NoMealType = "No Meal Type";

  public static String ShowAllCabinClasses = "Show all Cabin Classes from Master Data";

  public static String OptionsArticleMat = "Article Mat Cost Options";

  public static String OptionsColumns = "Column Options";

  public static String IncludeEmptyRows = "Include Flights/Legs without Sales or Costs";

  public static String CabinClassOptions = "Cabin Class Options";

  public static String MergeMinorCabinClasses = "Group minor Cabin Classes";

  public static String MergedClass = "Grouped Cabin Classes";

  public static String ArticlePrices = "Article Prices";

  public static String PrintEachFlightSeparately = "Print each Flight separately";

  public static String IncludeDeliveryCosts = "Include Delivery Costs";

  public static String SplitByLegAndServiceType = "Split by Leg and Service Type";

  public static String MealRemark = "Meal Remark";

  public static String IsCrew = "isCrew";

  public static String TotalTime = "Total Time";

  public static String TotalSecond = "Total Second";

  public static String TotalQty = "Total Qty";

  public static String LabelCompanyIcon = "Label Company Icon";

  public static String CustomerRestriction = "Customer restriction";

  public static String AllowedCustomers = "Allowed Customers";

  public static String CustomerPrice = "Customer Price";

  public static String PriceForCustomer = "Price for Customer";

  public static String PriceStart = "Price Start";

  public static String ProductPriceHistory = "Product Price History";

  public static String EnsureEveryCustomerPriceHasACustomer = "Ensure every Customer Price has a Customer set";

  public static String Calculated = "Calculated";

  public static String Matched = "Matched";

  public static String CalculationWarnings = "Calculation Warnings";

  public static String ArticleDefaultProductionDepartment = "Article Default Production Unit";

  public static String ArticleDefaultRequisitionDepartment = "Article Default Requisition Unit";

  public static String RecipeDefaultProductionDepartment = "Recipe Default Production Unit";

  public static String IncludeActualStock = "Include Actual Stock";

  public static String IncludeMaterialCosts = "Include Material Costs";

  public static String Filters = "Filters";

  public static String AddFlight = "Add Flight";

  public static String ChargeCreationDate = "Charge Creation Date";

  public static String CustomsDocDate = "Customs Date";

  public static String CustomerTaxRate = "Customer Tax Rate";

  public static String CreationDuration = "Creation Duration";

  public static String UpdateInvoiced = "Update Invoiced";

  public static String PrintSobProducts = "Print Sob Products";

  public static String ReceiptOutgoing = "Receipt / Outgoing";

  public static String Transaction = "Transaction";

  public static String ManHours = "Man Hours";

  public static String ProductAllergenInfoSheet = "Product Allergen Info Sheet";

  public static String LoadProductsAndRecipes = "Load Products & Recipes";

  public static String ProductFactSheets = "Product Fact Sheets";

  public static String FlightMatDispo = "Flight Mat Dispo";

  public static String Receipt = "Receipt";

  public static String ArticleTransactions = "Article Transactions";

  public static String IncludeCostsSalesPrice = "Include Costs (Sales Price)";

  public static String ProductStoreSheet = "Product Store Sheet";

  public static String FromZero = "From zero";

  public static String ToZero = "To zero";

  public static String Data = "Data";

  public static String ExcelReport = "Excel Report";

  public static String DetailedExcelReport = "Detailed Excel Report";

  public static String InvoiceSheet = "Invoice Sheet";

  public static String BondedState = "Bonded State";

  public static String FlightKitchenForecast = "Flight Kitchen Forecast";

  public static String IncludeAllergens = "Include Allergens";

  public static String IncludeAdditives = "Include Additives";

  public static String IncludeTraces = "Include Traces";

  public static String IncludeOthers = "Include Others";

  public static String FlightUpdaterChangeList = "Flight Updater Change List";

  public static String RahmenVertrag = "Rahmenvertrag/Zeitkontrakt";

  public static String ArticleCalculationExport = "Article Calculation Export";

  public static String IncludeProcessCosts = "Include Process Costs";

  public static String ServiceItemFactSheet = "Service Item Fact Sheet";

  public static String ChooseStores = "Choose Stores";

  public static String ChooseArticles = "Choose Articles";

  public static String UseAllStores = "Use all Stores";

  public static String IncludeZeroValue = "Include Zero Value";

  public static String IncludeAllArticles = "Include all Articles";

  public static String IncludeOverflow = "Include Overflow";

  public static String ActiveArticlesOnly = "Active Articles only";

  public static String Reporting = "Reporting";

  public static String IncludeEmptyEquipments = "Include Empty Equipments";

  public static String IncludeDayPrice = "Include Day Price";

  public static String FavouriteInventoryStore = "Favourite Inventory Store";

  public static String Mandatory = "Mandatory";

  public static String OrderIntervalUnit = "Order Interval Unit";

  public static String KnownSupplier = "Known Supplier";

  public static String PurchaseOrderDetails = "Purchase Order Details";

  public static String EnsureAllBoundsHasAnInventorySet = "Ensure all bounds has an Inventory set";

  public static String Consume = "Consume";

  public static String TestSystem = "Test System";

  public static String FlatPax = "Flat Pax";

  public static String FlatProducts = "Flat Products";

  public static String PrintAdditionalOnSeparateLabel = "Print Additional on separate Label";

  public static String IncludeArticlesFromStowingList = "Include Articles from Stowing List";

  public static String UseFullLoad = "Use Full Load";

  public static String InternalConsumptionExport = "Internal Consumption Export";

  public static String CheckoutGroupNamePrefix = "Checkout Group Name Prefix";

  public static String CustomerUsesThisProducts = "Customers which can use Products of Customer";

  public static String DeliveryNo = "Delivery No";

  public static String OrderNumbers = "Order Numbers";

  public static String Retail = "Retail";

  public static String UseSameStowingListForAllCustomers = "Use same Stowing List Template for all Customers";

  public static String DeliveryNoOrName = "Delivery No OR Name";

  public static String ManMinutes = "Man Minutes";

  public static String UserRightDetails = "User Right Details";

  public static String Resources = "Resources";

  public static String InventoryTransitionOutput = "Inventory Transition Output Sheet";

  public static String StartInventories = "Start Inventories";

  public static String EndInventories = "End Inventories";

  public static String TypeType = "Type Type";

  public static String PaxState = "Pax State";

  public static String InvoiceClosed = "Invoice Closed";

  public static String EnsureCustomsDocumentHasTimestamp = "Ensure all Customs Documents has a Timestamp";

  public static String AutoNameManually = "Auto Name for manually created Retails";

  public static String AutoCloseInvoice = "Auto close Invoice";

  public static String AutoSendInvoice = "Auto send Invoice";

  public static String AutoTax = "Auto Tax";

  public static String InvoiceReceiver = "Invoice receive Address";

  public static String DefaultRetailTax = "Default Retail Tax";

  public static String Trackingnumber = "TrackingNumber";

  public static String InvoiceSent = "Invoice Sent";

  public static String Cases = "Cases";

  public static String CustomerOrderNumber = "Customer Order Number";

  public static String UserSentInvoice = "User sent Invoice";

  public static String InvoiceSentDate = "Invoice sent Date";

  public static String AutoSendCreditNote = "Auto send Credit Note";

  public static String SalesValidation = "Sales Validation";

  public static String WayBillToRemove = "Waybill to remove";

  public static String EnsureWayBillIsSet = "Ensure Waybill is set";

  public static String DestinationCountry = "Destination Country";

  public static String TransactionsCustoms = "Transactions Customs";

  public static String OriginCountry = "Origin Country";

  public static String ProductGroup = "Product Group";

  public static String Haccp05 = "HACCP 05 Log";

  public static String Oprp05 = "OPRP 05 Log";

  public static String KitchenForecastHaccp05 = "Kitchen Forecast HACCP 05 Log";

  public static String ProductionDate = "Production Date";

  public static String NumberOfData = "Number of Data";

  public static String NumberOfFlights = "Number of Flights found";

  public static String FlightUpdates = "Flight Updates";

  public static String FileDatas = "File Data";

  public static String FlightsFound = "Flights Found";

  public static String LimeFlight = "Lime Flight";

  public static String UpdatePaxFromLimeFlight = "Update Pax from Lime Flight";

  public static String UpdateStowingListFromLimeFlight = "Update Stowing List from Lime Flight";

  public static String LimeFlightToken = "Lime Flight Token";

  public static String InterfaceType = "Interface Type";

  public static String LimeFlightCredentials = "Lime Flight Credentials";

  public static String LimeFlightKey = "Lime Flight Key";

  public static String BusinessClass = "Business Class";

  public static String EcoClass = "Eco Class";

  public static String UsePickNPayInterface = "Use Pick n Pay Interface";

  public static String UseArticleImport = "Use Article Import";

  public static String UseOrdersImport = "Use Orders Import";

  public static String UseInvoiceExport = "Use Invoice Export";

  public static String UseInvoiceExceptionImport = "Use Invoice Exception Import";

  public static String CreatePriceUpload = "Create Price Upload";

  public static String ReceiveArticleData = "Receive Article Data";

  public static String ReceiveOrderData = "Receive Order Data";

  public static String SendInvoiceData = "Send Invoice Data";

  public static String ReceiveInvoiceExceptionData = "Receive Invoice Exception Data";

  public static String PickNPayExchange = "Pick n Pay Exchange";

  public static String ImportSource = "Import Source";

  public static String Level = "Level";

  public static String FtlCarrierType = "FTL_Carrier Type";

  public static String FtlNo = "FTL_No";

  public static String DepAptScd = "Dep_Apt_Scd";

  public static String DepDayScd = "Dep_Day_Scd";

  public static String DepDayTime = "Dep_Day_Time";

  public static String ArrAptScd = "Arr_APT_Scd";

  public static String PaxConfigC = "Pax_Config_C";

  public static String PaxConfigY = "Pax_Config_Y";

  public static String SumBookedC = "Sum_Booked_C";

  public static String SumBookedY = "Sum_Booked_Y";

  public static String PaxFlowC = "Pax_Flown C";

  public static String PaxFlownY = "Pax_Flown Y";

  public static String MealC = "Meal_C";

  public static String MealY = "Meal_Y";

  public static String MealCrew = "Meal_Crew";

  public static String CreationDateTime = "CreatedDatetime";

  public static String FlightUpdateMinutesOffset = "Flight Update Offset [min]";

  public static String DeactivateRequisitionPreparation = "Hide Rq Preparation Transactions";

  public static String DeactivateRequisitionAcceptation = "Hide Rq Acceptation Transactions";

  public static String MainStore = "Main Store";

  public static String OnlyMainStores = "Include only Main Store";

  public static String OnlyNormalStores = "Include only Normal Stores";

  public static String DueDateStore = "Due Date Store";

  public static String FlownPaxType = "Flown Pax Type";

  public static String BookedPaxType = "Booked Pax Type";

  public static String Booked = "booked";

  public static String Flown = "flown";

  public static String TransferDate = "Transfer Date";

  public static String TransferUser = "Transfer User";

  public static String TransferType = "Transfer Type";

  public static String TransferFile = "Transfer File";

  public static String PickNPayPriceList = "Pick N'Pay Price List";

  public static String NoPoint = "No.";

  public static String VendorAccount = "Vendor account";

  public static String PnpArticleNo = "PnP article no.";

  public static String SupplierProductCode = "Supplier product code";

  public static String ArticleDescription = "Article description";

}
