package ch.selsalia.pegasus.server.core.i18n;

public class Words {


    public static String WasteQty = "Waste Qty";
    public static String SourceStore = "Source Store";

    public static String UsedPrice = "Used Price";

    public static String WastePeriod = "Waste Period";
    
    public static String Ours = "Ours";

    public static String ToFloat = "to Float";

    public static String ToFloatTotal = "to Float Total";

    public static String MatDispoTotal = "Mat Dispo Total";

    public static String SoldProducts = "Sold Products";
    public static String OverheadCosts = "Overhead Costs";
    public static String MarginPerProduct = "Margin [%] per Product";

    public static String SampleMaterialCosts = "Sample Material Costs";
    public static String SampleProcessCosts = "Sample Process Costs";
    public static String SampleOverheadCosts = "Sample Overhead Costs";
    public static String TotalOverheadCosts = "Total Overhead Costs";
    public static String FlightRevenue = "Flight Revenue";
    public static String Marge = "Marge [%]";
    public static String InvoiceRevenue = "Invoice Revenue";
    public static String TotalRevenue = "Total Revenue";
    public static String Sage = "Sage";
    public static String N3000 = "3000";
    public static String N4000 = "4000";
    public static String SageMatCosts = "Sage Mat Costs";
    public static String VarianceMatCosts = "Variance Mat Costs";
    public static String VarianceMat = "Variance Mat %";
    public static String SageProcessCosts = "Sage Process Costs";
    public static String N5000 = "5000";
    public static String VarianceProcessCosts = "Variance Process Costs";
    public static String VarianceProcess = "Variance Process %";
    public static String SageOperationCosts = "Sage Operation Costs";
    public static String N6000 = "6000";
    public static String Margin2 = "Margin %";
    public static String Revenue = "Revenue";
    public static String Margin3 = "Margin [%]";

    public static String SupplierState = "Supplier State";
    public static String SupplierSAPNo = "Supplier SAP No";
    public static String InvoicedSAP = "Invoiced (SAP)";
    public static String OrdersCatitEstimatedCosts = "Orders (CATIT, Estimated Costs)";
    public static String OrdersCatitRealCosts = "Orders (CATIT, Real Costs)";

    public static String AcceptedInvoice = "Accepted Invoice";
    public static String ManuallyAcceptedInvoice = "Manually Accepted Invoice";
    public static String NoSupplierInvoice = "No Supplier Invoice";
    public static String NoOrderInvoice = "No Order Invoice";
    public static String NotApprovedInvoice = "Not Approved Invoice";
    public static String DifferenceNotApprovedInvoice = "Difference not Approved Invoice";

    public static String AcceptedOrder = "Accepted Order";
    public static String ManuallyAcceptedOrder = "Manually Accepted Order";
    public static String NotCheckedOrder = "Not Checked Order";
    public static String NotApprovedOrder = "Not Approved Order";
    public static String DifferenceNotApprovedOrder = "Difference (Not) Approved Order";

    public static String OrdersDifferenceSAP = "Orders - Difference SAP";
    public static String OrderSummary = "Order Summary";
    public static String Acceptance = "Acceptance";

    public static String SAPVendorNumber = "SAP Vendor Number";
    public static String CatitVendorNumber = "CATIT Vendor Number";
    public static String CatitName = "CATIT Name";
    public static String CustomerOwned2 = "Customer Owned";
    public static String SAPText = "SAP Text";
    public static String SAPAccount = "SAP Account";

    public static String GoodsReceiptTotal = "Goods receipt total";
    public static String GoodsReceiptMatched = "Goods receipt matched";
    public static String GoodsReceiptUnmatched = "Goods receipt unmatched";
    public static String VendorInvoiceTotal = "Vendor Invoice total";
    public static String VendorInvoiceMatched = "Vendor Invoice matched";
    public static String VendorInvoiceUnmatched = "Vendor Invoice unmatched";
    public static String VendorInvoiceDifference = "Vendor Invoice difference";

    public static String GR = "GR";
    public static String VI = "VI";
    public static String Referenz = "Referenz";

    public static String LastReceived2 = "Last received";
    public static String Orderno = "OrderNo";
    public static String RealCostOriginValue = "Real Cost Origin Value";
    public static String RealCostOriginCurrency = "Real Cost Origin Currency";
    public static String EstimatedCostOriginValue = "Estimated Cost Origin Value";
    public static String EstimatedCostOriginCurrency = "Estimated Cost Origin Currency";
    public static String DebitValueOrigin = "Debit Value Origin";
    public static String DebitCurrencyOrigin = "Debit Currency Origin";
    public static String RealCostValueOrigin = "Real Cost Value Origin";
    public static String RealCostCurrencyOrigin = "Real Cost Currency Origin";

    public static String ApprovedOrderCount = "Approved Order Count";
    public static String NotApprovedOrderCount = "Not Approved Order Count";
    public static String NotCheckedOrderCount = "Not Checked Order Count";
    public static String TotalOrderCount = "Total Order Count";
    public static String ApprovedOrderValue = "Approved Order Value";
    public static String NotDebitedValue = "Not debited Value";
    public static String NotApprovedOrderValue = "Not Approved Order Value";
    public static String NotCheckedOrderValue = "Not Checked Order Value";
    public static String TotalOrderValue = "Total Order Value";

    public static String CatitRelated = "CATIT related";

    public static String NoSupplierInvoiceCount = "No Supplier Invoice Count";
    public static String NoOrderInvoiceCount = "No Order Invoice Count";
    public static String ValueDifferenceInvoiceCount = "Value Difference Invoice Count";
    public static String AcceptedInvoiceCount = "Accepted Invoice Count";
    public static String ManuallyAcceptedInvoiceCount = "Manually Accepted Invoice Count";
    public static String AcceptedInvoiceCountTotal = "Accepted Invoice Count Total";
    public static String CancelledInvoiceCountTotal = "Cancelled Invoice Count Total";


    public static String CurrentState = "Current State";
    public static String Supervisor2 = "Supervisor";
    public static String OutDateTime = "Out Date Time";
    public static String OutSupervisor = "Out Supervisor";
    public static String OutKnifeUser = "Out Knife User";
    public static String InDateTime = "In Date Time";
    public static String InSupervisor = "In Supervisor";
    public static String InKnifeUser = "In Knife User";

    public static String EntryCount = "Entry Count";

    public static String InvoicedJimdo = "Invoiced Jimdo";
    public static String InvoicedPostFinance = "Invoiced Post Finance";
    public static String InvoicedGuddCatit = "Invoiced Gudd (CATIT)";
    public static String PayoutPostFinance = "Payout Post Finance";
    public static String CommissionPostFinance = "Commission Post Finance";

    public static String TWMNo = "TWM No";
    public static String Statement = "Statement";
    public static String Payout = "Payout";

    public static String GuddNo = "Gudd No";
    public static String StwNumber = "Stw Number";

    public static String ChoiceNoProduct = "Choice No (Product)";
    public static String ChoiceNameProduct = "Choice Name (Product)";

    public static String FillStrategyWithnGalleys = "Fill Strategy withn Galleys";
    public static String GalleyName = "Galley Name";
    public static String GalleySequence = "Galley Sequence";
    public static String EquipmentSequence = "Equipment Sequence";
    public static String SPMLEquipment = "SPML Equipment";
    public static String AlacarteEquipment = "aLaCarte Equipment";
    public static String SPMLSequence = "SPML Sequence";
    public static String AlacarteSequence = "aLaCarte Sequence";


    public static String StowingListNumber = "Stowing List Number";

    public static String StowingListValidityStart = "Stowing List Validity Start";
    public static String StowingListValidityEnd = "Stowing List Validity End";
    public static String StowingListDeleteState = "Stowing List Delete State";

    public static String ScheduleNumber = "Schedule Number";

    public static String ScheduleCustomer = "Schedule Customer";
    public static String ScheduleStd = "Schedule Std";
    public static String ScheduleSta = "Schedule Sta";

    public static String ScheduleValidityFrom = "Schedule Validity From";
    public static String ScheduleValidityTo = "Schedule Validity To";
    public static String ScheduleDeleteState = "Schedule Delete State";

    public static String ArtNoDot = "Art.No";

    public static String MainStoreStockUom = "Main Store Stock UoM";
    public static String MainStoreStock = "Main Store Stock";
    public static String QuantityUom = "Quantity UoM";

    public static String IN = "IN";
    public static String OUT = "OUT";
    public static String Stock2 = "STOCK";

    public static String AllLowercase = "all";
    public static String CancelRemark = "Cancel Remark";
    public static String CancelUser = "Cancel User";
    public static String CancelTime = "Cancel Time";

    public static String InvoicePredefinedMeals = "Invoice predefined Meals";
    public static String InvoicePredefinedStandards = "Invoice predefined Standards";
    public static String InvoicePredefinedHandlings = "Invoice predefined Handlings";
    public static String InvoicePredefinedHandlingFromStowingList = "Invoice predefined Handling from Stowing List";
    public static String InvoicePredefinedAdditionals = "Invoice predefined Additionals";
    public static String TotalPrice = "total-price";
    public static String FlightHash = "Flight #";
    public static String LegHash = "Leg #";
    public static String PaxTotal = "Pax Total";
    public static String Assignment = "Assignment";
    public static String MealHandlingGroup = "Meal Handling Group";
    public static String TransactionHandlingGroup = "Transaction Handling Group";
    public static String TotalHandlingGroup = "Total Handling Group";
    public static String AircraftHandlingGroup = "Aircraft Handling Group";
    public static String TotalPaxGroup = "Total Pax Group";
    public static String QTY = "QTY";
    public static String NETSUM = "NET SUM";
    public static String DiscountSUM = "DISCOUNT SUM";
    public static String SUMWOTaxes = "SUM WO TAXES";
    public static String TaxesUpper = "TAXES";
    public static String TotalUpper = "TOTAL";
    public static String CostAssignment = "Cost Assignment";
    public static String PurchaseOrderTotal = "Purchase Order Total";
    public static String RequisitionOrderTotal = "Requisition Order Total";
    public static String ProductSalesTotal = "Product Sales Total";

    public static String BOTH = "BOTH";

    public static String DeadlineStart = "Deadline Start";
    public static String DeadlineEnd = "Deadline End";

    public static String CertificationType = "Certification Type";
    public static String CertificationState = "Certification State";
    public static String OwnerCountry = "Owner Country";

    public static String UomPrice = "UoM (price)";
    public static String QtyUoM = "Qty (UoM)";
    public static String ValueCHF = "Value (CHF)";
    public static String QtyST = "Qty (ST)";
    public static String ContractQtyST = "Contract Qty (ST)";
    public static String YearToDateQtyUsedST = "Year to date Qty used (ST)";
    public static String ContractQtyRemainingST = "Contract Qty remaining (ST)";

    public static String DownloadDATE = "DOWNLOAD DATE";
    public static String Monthly = "Monthly";
    public static String Weekly = "Weekly";
    public static String StorageDays = "Storage Days";
    public static String Usage10d = "Usage [10d]";
    public static String WEWADatum = "WE/WA Datum";
    public static String Monat = "Monat";
    public static String Jahr = "Jahr";
    public static String WEWA = "WE/WA";
    public static String INTEXT = "INT/EXT";
    public static String WKArtikelNr = "WK Artikel-Nr.";
    public static String CatitArtikelNr = "CATIT Artikel-Nr.";
    public static String WKArtikelbezeichnung = "WK Artikelbezeichnung";
    public static String WEWAMengeInST = "WE/WA Menge in ST";
    public static String WERTCHF = "WERT CHF";

    public static String ConsumptionLower = "consumption";
    public static String OrderLower = "order";
    public static String Confirmation = "confirmation";

    public static String Cabinclass = "CabinClass";
    public static String Haultype = "HaulType";
    public static String Flightcategory = "FlightCategory";
    public static String Articlecategory = "ArticleCategory";
    public static String Recipecategory = "RecipeCategory";
    public static String Productcategory = "ProductCategory";
    public static String Pieceunit = "PieceUnit";
    public static String Recipeunit = "RecipeUnit";
    public static String Customsunit = "CustomsUnit";
    public static String Nutritionunit = "NutritionUnit";


    public static String GoodsReceiptDocumentNumber = "Goods Receipt Document Number";
    public static String GoodsReceiptDocumentDateLocal = "Goods Receipt Document Date (local)";
    public static String GoodsReceiptDocumentDateUTC = "Goods Receipt Document Date (UTC)";
    public static String DeliveryDateRequestedLocal = "Delivery Date Requested (local)";
    public static String DeliveryDateActualLocal = "Delivery Date Actual (local)";
    public static String PurchaseOrderDocumentNumber = "Purchase Order Document Number";
    public static String PurchaseOrderDocumentPosition = "Purchase Order Document Position";
    public static String LocalSupplier = "Local Supplier";
    public static String LocalArticle = "Local Article";
    public static String ValueGoodsReceipt = "Value Goods Receipt";
    public static String LocalPlant = "Local Plant";
    public static String CompanyID = "Company ID";
    public static String PlantID = "Plant ID";
    public static String HFMCode = "HFM Code";
    public static String CurrencyCode = "Currency Code";
    public static String CurrencyName = "Currency Name";
    public static String PlantAddress = "Plant Address";

    public static String PurchaseOrderDocumentItem = "Purchase Order Document Item";
    public static String PurchaseOrderDocumentDate = "Purchase Order Document Date";
    public static String LocalSupplierNumber = "Local Supplier Number";
    public static String Warehouse = "Warehouse";
    public static String LocalArticleNumber = "Local Article Number";
    public static String PositionAmount = "Position Amount";
    public static String PositionUnitPrice = "Position Unit Price";
    public static String PurchasePositionValue = "Purchase Position Value";
    public static String ItemDescriptionEnglish = "Item Description English";
    public static String StandardCosts = "Standard Costs";
    public static String LocalCurrency = "Local Currency";
    public static String Subgroup = "Subgroup";
    public static String Inuse = "inUse";
    public static String DeletionTime = "Deletion Time";

    public static String Belegnummer = "Belegnummer";
    public static String BetragInBelegwHrung = "Betrag in Belegwährung";
    public static String KontoGegenbuchung = "Konto Gegenbuchung";
    public static String NetfLligkeit = "Netfälligkeit";

    public static String StatementState = "Statement State";
    public static String AssociatedOrders = "Associated Orders";
    public static String AcceptRemark = "Accept Remark";

    public static String SupplierInvoiceReference = "Supplier Invoice Reference";
    public static String SupplierInvoiceReferenceSecond = "Supplier Invoice Reference 2";
    public static String PaymentCurrency = "Payment Currency";
    public static String PaymentDays = "Payment Days";
    public static String DiscountPercent = "Discount %";

    public static String CountryCodeLabel = "Country Code";
    public static String PostalCode = "Postal Code";
    public static String PhoneNumber = "Phone Number";
    public static String EmailAddressLower = "Email address";
    public static String PriceValidFrom = "Price Valid From";
    public static String NewPriceCurrency = "New Price Currency";



    public static String MeasurementState = "Measurement State";

    public static String HeatingTemperatureC = "Heating Temperature [°C]";
    public static String HeatingTime = "Heating Time";
    public static String HeatingDurationS = "Heating Duration [s]";
    public static String HeatingMeasureDevice = "Heating Measure Device";
    public static String HeatingDoubleControl = "Heating Double Control";
    public static String HeatingUser = "Heating User";
    public static String HeatingComment = "Heating Comment";

    public static String FastChillStartTemperatureC = "Fast Chill Start Temperature [°C]";
    public static String FastChillStartTime = "Fast Chill Start Time";
    public static String FastChillStartDurationS = "Fast Chill Start Duration [s]";
    public static String FastChillStartMeasureDevice = "Fast Chill Start Measure Device";
    public static String FastChillStartDoubleControl = "Fast Chill Start Double Control";
    public static String FastChillStartUser = "Fast Chill Start User";
    public static String FastChillStartComment = "Fast Chill Start Comment";

    public static String FastChillEndTemperatureC = "Fast Chill End Temperature [°C]";
    public static String FastChillEndTime = "Fast Chill End Time";
    public static String FastChillEndDurationS = "Fast Chill End Duration [s]";
    public static String FastChillEndMeasureDevice = "Fast Chill End Measure Device";
    public static String FastChillEndDoubleControl = "Fast Chill End Double Control";
    public static String FastChillDurationH = "Fast Chill Duration [h]";
    public static String FastChillEndUser = "Fast Chill End User";
    public static String FastChillEndComment = "Fast Chill End Comment";

    public static String HeatingState = "Heating State";
    public static String FastChillState = "Fast Chill State";
    public static String MeasurementDate = "Measurement Date";

    public static String FlightsPeriodStart = "Flights Period Start";
    public static String FlightsPeriodEnd = "Flights Period End";

    public static String FlightCodeVector = "Flight Code Vector";
    public static String FlightDateVector = "Flight Date Vector";
    public static String ProductSapNoVector = "Product Sap No Vector";
    public static String SalesVector = "Sales Vector";
    public static String FlightCodeCatit = "Flight Code CATIT";
    public static String FlightDateCatit = "Flight Date CATIT";
    public static String ProductCatit = "Product CATIT";
    public static String RimOutbound = "Rim Outbound";
    public static String RimInbound = "Rim Inbound";
    public static String RimSales = "Rim Sales";
    public static String SalesDifferenceRimVector = "Sales Difference Rim - Vector";
    public static String AssociatedRimCsv = "Associated Rim csv";
    public static String CheapestPurchasePrice = "Cheapest Purchase Price";
    public static String TenderPrice = "Tender Price";
    public static String Eng = "eng";

    public static String OldMenuType = "Old Menu Type";
    public static String NewMenuType = "New Menu Type";
    public static String PaxChange = "Pax Change";
    public static String SPMLChange = "SPML Change";
    public static String SAPName = "SAP Name";


    public static String ArticleNoCatit = "Article No (CATIT)";

    public static String SumOUTRim = "Sum OUT (Rim)";
    public static String SumINRim = "Sum IN (Rim)";
    public static String SumWasteRim = "Sum WASTE (Rim)";
    public static String SumINCatit = "Sum IN (CATIT)";
    public static String SumOUTCatit = "Sum OUT (CATIT)";
    public static String SumWasteCatit = "Sum WASTE (CATIT)";
    public static String SumINIRCatit = "Sum IN IR (CATIT)";
    public static String SumOUTIRCatit = "Sum OUT IR (CATIT)";
    public static String SumWasteIRCatit = "Sum WASTE IR (CATIT)";
    public static String StockLevelMAIN = "Stock Level [MAIN]";
    public static String T = "T";
    public static String ArticleSapNo = "Article Sap No";
    public static String RecieveDate = "Recieve Date";
    public static String CountDate = "Count Date";
    public static String PCE = "PCE";
    public static String EquipmentID = "Equipment ID";
    public static String TypeDescription = "Type Description";
    public static String FlightTransaction = "Flight Transaction";


    // sheets names
    public static String ExportedStepsSheet = "Exported Steps";
    public static String SavedSheet = "Saved";
    public static String NotSavedSheet = "Not Saved";
    public static String ErrorsSheet = "Errors";
    public static String HandlingCostCostBasedSheet = "Handling Cost (Cost based)";
    public static String HandlingCostMHBasedSheet = "Handling Cost (MH based)";
    public static String ChargePackagingValidationSheet = "Charge Packaging Validation";
    public static String MPLProductFactSheetsSheet = "MPL Product Fact Sheets";
    public static String DepartmentCheckSheet = "Department Check";
    public static String UninvoicedSpecialMEALTypesSheet = "Uninvoiced SPECIAL_MEAL_TYPES";
    public static String SCMKPISheet = "SCM KPI";
    public static String FlightSchedulesSheet = "Flight Schedules";
    public static String DetailedPurchaseAnalysisSheet = "Detailed Purchase Analysis";
    public static String ManHourConfigurationSheet = "Man Hour Configuration";
    public static String InventoryHistorySheet = "Inventory History";
    public static String ArticleStoreUnitSheet = "Article (Store Unit)";
    public static String ArticleKgSheet = "Article (kg)";
    public static String ArticlePieceSheet = "Article (Piece)";
    public static String ArticleReportUnitSheet = "Article (Report Unit)";
    public static String ArticleByDaySheet = "Article by Day";
    public static String RecipeByDaySheet = "Recipe by Day";
    public static String ProductsByDaySheet = "Products by Day";
    public static String ArticleByProductSheet = "Article by Product";
    public static String RecipeByProductSheet = "Recipe by Product";
    public static String ArticleByProductByDaySheet = "Article by Product by Day";
    public static String ArticleByRecipeByDaySheet = "Article by Recipe by Day";
    public static String RecipeByProductByDaySheet = "Recipe by Product by Day";
    public static String ArticleSumSheet = "Article Sum";
    public static String MUCProductionSheet = "MUC Production";
    public static String SummaryPerCrewSheet = "Summary per Crew";
    public static String MatDispoCalculationSheet = "Mat Dispo Calculation";
    public static String StoreconfigSheet = "StoreConfig";
    public static String FlightMealPlanAllSheet = "Flight - Meal Plan (all)";
    public static String InventoryDifferencesSheet = "Inventory Differences";
    public static String FlightWithoutTransactionsSheet = "Flight without Transactions";
    public static String MatchSheet = "Match";
    public static String PicknpaySheet = "PickNPay";
    public static String MappedProductsSheet = "Mapped Products";
    public static String SearchConfigurationSheet = "Search Configuration";
    public static String ManHoursSheet = "Man Hours";
    public static String TopTenArticlesSheet = "Top Ten Articles";
    public static String Ccp02Sheet = "CCP02";
    public static String MealPlanSpecificationSheet = "Meal Plan Specification";
    public static String ConsumptionMonthlySheet = "Consumption Monthly";
    public static String ConsumptionWeeklySheet = "Consumption Weekly";
    public static String ForecastSheet = "Forecast";
    public static String PaxChangesSheet = "Pax Changes";
    public static String ByRestaurantSheet = "by Restaurant";
    public static String ByContactSheet = "by Contact";
    public static String DataSheet = "data";
    public static String ImportsSheet = "Imports";
    public static String ByrestaurantSheet = "byRestaurant";
    public static String SalesForecastSheet = "Sales Forecast";
    public static String UnmatchedArticlesSheet = "Unmatched Articles";
    public static String FlightArticlesSheet = "Flight Articles";
    public static String PurchaseArticlesSheet = "Purchase Articles";
    public static String RequisitionArticlesSheet = "Requisition Articles";
    public static String DepartmentCheckManMinutesSheet = "Department Check Man Minutes";
    public static String SalesReportSheet = "Sales Report";
    public static String IncidentLogSheet = "Incident Log";
}
