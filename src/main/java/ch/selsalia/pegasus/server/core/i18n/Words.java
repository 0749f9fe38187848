package ch.selsalia.pegasus.server.core.i18n;

import java.lang.reflect.Field;
import ch.selsalia.pegasus.server.core.util.ResourcesLoader;
import ch.selsalia.util.Invoker;
import ch.selsalia.util.InvokerException;
import java.io.InputStream;
import java.util.Properties;
public class Words {


	public static String NewOrderAmount = "New Order Amount";


	public static String Separator = "|";
	

	public static String AttStwInsertWithoutclassPopupWaring = "you try to insert a Service for a CabinClass not defined in this stowinglist.<br>Do you want to create the needed CabinClass?";
	

	public static String Preview = "Preview";


	public static String Recall = "Recall";


	public static String Amount = "Amount";


	public static String Quantity = "Quantity";


	public static String QtyPerCard = "Qty per Card";


	public static String DailyAverageUsage = "Daily Average Usage";


	public static String TruckLoadingGroup = "Truck Loading Group";


	public static String Quad = "Quad";


	public static String LoadArticles = "Load Articles";


	public static String FitGrid = "Fit Grid";


	public static String EditDelivery = "Edit Delivery";


	public static String ShowInProductCatalog = "Show in Product Catalog";


	public static String IngredientInfo = "Ingredient Info";


	public static String On = "on";


	public static String NotANumber = "Not a number";


	public static String NumberMustBeGreaterThan0 = "Number must be greater than 0";


	public static String Add = "Add";


	public static String Attach = "Attach";


	public static String ChangeOrder = "Change Order";


	public static String Toggle = "Toggle";


	public static String Config = "Config";


	public static String Edit = "Edit";


	public static String EditOnAddOnly = "Edit on add only";


	public static String EditPaxClass = "Edit Pax Class";


	public static String EnterRecipeManager = "Enter Recipe Manager";


	public static String EnterRequisitionCreator = "Enter Requisition Creator";


	public static String ExpandCollapse = "Expand/Collapse";


	public static String Enter = "Enter";


	public static String ShowInfo = "Show Info";


	public static String ChangeSign = "Change sign";


	public static String LockUnlock = "Lock/Unlock";


	public static String Maximize = "Maximize";


	public static String Minimize = "Minimize";


	public static String ChooseOne = "Choose one";


	public static String ShowRemark = "Show Remark";


	public static String ShowSupplierInfo = "Show Supplier Info";


	public static String CatalogSettings = "Catalog Settings";


	public static String Customer = "Customer";


	public static String CatalogAttribute = "Catalog Attribute";


	public static String TitleImage = "Title Image";


	public static String Products = "Products";


	public static String NoNumber = "No";


	public static String AddGroup = "Add Group";


	public static String AddProduct = "Add Product";


	public static String Template = "Template";


	public static String LoadStowingListAndAircraft = "Load Stowing List and Aircraft";


	public static String UpdateStowingList = "Update Stowing List";


	public static String Printer = "Printer";


	public static String Copies = "Copies";


	public static String Choose = "Choose";


	public static String ImagePreview = "Image Preview";


	public static String ChooseImage = "Choose Image";


	public static String Back = "Back";


	public static String UnableToLoadFile = "Unable to load File";


	public static String RecipeSelection = "Recipe Selection";


	public static String Day1 = "1";
	public static String Day2 = "2";
	public static String Day3 = "3";
	public static String Day4 = "4";
	public static String Day5 = "5";
	public static String Day6 = "6";
	public static String Day7 = "7";


	public static String Reformulate = "Reformulate";


	public static String TheRecipeIsFormulatedFor = "The Recipe is formulated for";


	public static String YieldPoint = "yield.";


	public static String Recalculate = "Recalculate";


	public static String Cost = "Cost";


	public static String OptionsFor = "Options for";


	public static String GroupName = "Group Name";


	public static String AddNewGroup = "Add new Group";


	public static String AddNew = "Add new";


	public static String Copy = "Copy";


	public static String BaseProduct = "Base Product";


	public static String Groups = "Groups";


	public static String Comment = "Comment";


	public static String Configuration = "Configuration";


	public static String Department = "Department";


	public static String DeliveryTimeWindow = "Delivery Time Window";


	public static String PlaceOrder = "Place Order";


	public static String Articles = "Articles";


	public static String Remark = "Remark";


	public static String OrderSuccessfullyPlacedBrBr = "Order successfully placed<br><br>";


	public static String SupplierPoint = "Supplier:";


	public static String DepartmentPoint = "Department:";


	public static String BrPositionsBr = "<br>Positions:<br>";


	public static String Of = "of";


	public static String Positions = "Positions";


	public static String Delivery = "Delivery";


	public static String OrderAmount = "Order Amount";


	public static String ReceivingStore = "Receiving Store";


	public static String MainGroup = "Main Group";


	public static String SubGroup = "Sub Group";


	public static String MainCategory = "Main Category";


	public static String SubCategory = "Sub Category";


	public static String ArticleCharges = "Article Charges";


	public static String AddNewPoint = "Add new:";


	public static String DeliveryBetween = "Delivery between";


	public static String OrderPositions = "Order Positions";


	public static String State = "State";


	public static String Ordered = "Ordered";


	public static String Accept = "Accept";


	public static String OrderPrice = "Order Price";


	public static String ReceiveStore = "Receive Store";


	public static String Reject = "Reject";


	public static String UsernameNotSet = "Username not set";


	public static String PasswordNotSet = "Password not set";


	public static String RetypePassword = "Retype password";


	public static String TheRetypedPasswordIsNotEqualsToTheNewPassword = "The retyped Password is not equals to the new Password";


	public static String EnterYourCurrentPassword = "Enter your current password";


	public static String RetypeNewPassword = "Retype new Password";


	public static String Username = "Username";


	public static String EnterPassword = "Enter Password";


	public static String EnterCurrentPassword = "Enter current Password";


	public static String EnterNewPassword = "Enter new Password";


	public static String Equipments = "Equipments";


	public static String Galley = "Galley";


	public static String Equipment = "Equipment";


	public static String Print = "Print";


	public static String PrintSelection = "Print Selection";


	public static String SupplierSpecifications = "Supplier Specifications";


	public static String Number = "Number";


	public static String CustomerNumber = "Customer Number";


	public static String PaymentSettings = "Payment Settings";


	public static String Terms = "Terms";


	public static String Days = "Days";


	public static String Contact = "Contact";


	public static String Contacts = "Contacts";


	public static String Function = "Function";


	public static String ContactDetails = "Contact Details";


	public static String FirstName = "First Name";


	public static String LastName = "Last Name";


	public static String Title = "Title";


	public static String Telephone = "Telephone";


	public static String Mobile = "Mobile";


	public static String Email = "Email";


	public static String Station = "Station";


	public static String Sita = "Sita";


	public static String Fax = "Fax";


	public static String Address = "Address";


	public static String Street = "Street";


	public static String City = "City";


	public static String ZipCode = "Zip Code";


	public static String Country = "Country";


	public static String Province = "Province";


	public static String District = "District";


	public static String Location = "Location";


	public static String Building = "Building";


	public static String NoContactIsSelected = "No Contact is selected";


	public static String OrderSettings = "Order Settings";


	public static String OrderBy = "Order by";


	public static String Salutation = "Salutation";


	public static String PoBox = "PO Box";


	public static String WebSite = "Web Site";


	public static String InStock = "In Stock";


	public static String Expiry = "Expiry";


	public static String DayPrice = "Day Price";


	public static String Value = "Value";


	public static String LastInventory = "Last Inventory";


	public static String MinimumPax = "Minimum Pax";


	public static String FixPax = "Fix Pax";


	public static String Class = "Class";


	public static String Deliver = "Deliver";


	public static String ShowLabel = "Show Label";


	public static String DeliveredForPassengers = "Delivered for Passengers";


	public static String Total = "Total:";


	public static String LoadinginstructionRowAmountPattern = "0.0";


	public static String LoadinginstructionTotalAmountPattern = "0";


	public static String CreateNewPosition = "Create new Position";


	public static String NoRemark = "No Remark";


	public static String Remarks = "Remarks";


	public static String Ready = "Ready";


	public static String Received = "Received";


	public static String Rejected = "Rejected";


	public static String ReceivePreparedOrder = "Receive Prepared Order";


	public static String QuitCatIt = "Quit CatIT";


	public static String ShowsHud = "Shows HUD";


	public static String DefaultPricePattern = "0.00";


	public static String ExtendedPricePattern = "0.000";


	public static String PurchaseOrderPositions = "Purchase Order Positions";


	public static String ExpiryPoint = "Expiry:";


	public static String AveragePrice = "Average Price:";


	public static String NoReceivings = "no Receivings";


	public static String PositionInfo = "Position Info";


	public static String TransactionInfo = "Transaction Info";


	public static String RecipeNameOrNumber = "Recipe Name or Number";


	public static String Instructions = "Instructions";


	public static String BasicData = "Basic Data";


	public static String Yield = "Yield";


	public static String Image = "Image";


	public static String ComponentsAndAssembly = "Components and Assembly";


	public static String Ingredient = "Ingredient";


	public static String AddInstruction = "Add Instruction";


	public static String Linear = "Linear";


	public static String Step = "Step";


	public static String AddStep = "Add Step";


	public static String From = "From";


	public static String To = "To";


	public static String ServiceSpace = "Service Space";


	public static String Services = "Services";


	public static String ProductsEquipment = "Products & Equipment";


	public static String EquipmentList = "Equipment List";


	public static String Position = "Position";


	public static String Type = "Type";


	public static String PrintLabel = "Print Label";


	public static String OnLabel = "on Label";


	public static String Wash = "Wash";


	public static String LabelText = "Label Text";


	public static String SplittingThisEquipmentWillCleanItSContent = "Splitting this Equipment will clean it's content.";


	public static String EquipmentConfiguration = "Equipment Configuration";


	public static String InsertService = "Insert Service";


	public static String InsertProduct = "Insert Product";


	public static String V = "V";
	public static String H = "H";


	public static String GalleyStowingInstructions = "Galley Stowing Instructions";


	public static String AdditionalTransportation = "Additional Transportation";


	public static String LoadingInstructions = "Loading Instructions";


	public static String StowingListConfiguration = "Stowing List Configuration";


	public static String AreYouSure = "Are you sure";


	public static String YouPressedBCancelBack = "You pressed <b>Cancel & Back</b>. All your changes will be lost.<br>Are you sure to cancel?";


	public static String YouPressedBCancel = "You pressed <b>Cancel</b>. All your changes will be lost.<br>Are you sure to cancel?";


	public static String YouPressedBClear = "You pressed <b>Clear</b>. All data will be removed.<br>Are your sure to clear?";


	public static String YouPressedBCancelBAll = "You pressed <b>Cancel</b>. All inserted data will be lost.<br>Are you sure to cancel?";


	public static String BracketYield = "(Yield";


	public static String ClosingBracket = ")";


	public static String ComponentPrice = "Component Price:";


	public static String DefaultDepartment = "Default Department";


	public static String PositionName = "Position Name";


	public static String UserAlternative = "User Alternative";


	public static String FrontPosition = "Front Position";


	public static String RearPosition = "Rear Position";


	public static String Show = "Show";


	public static String GridV = "Grid V";


	public static String GridH = "Grid H";


	public static String ColorCode = "Color Code";


	public static String AddPaxClass = "Add Pax Class";


	public static String SeatConfiguration = "Seat Configuration";


	public static String Specification = "Specification";


	public static String CabinClass = "Cabin Class";


	public static String CycleConfiguration = "Cycle Configuration";


	public static String Strategy = "Strategy";


	public static String StartDate = "Start Date";


	public static String StartDateOfThisServiceIsNotSet = "Start Date of this Service is not set";


	public static String AddComment = "Add Comment";


	public static String AddChoice = "Add Choice";


	public static String ComponentName = "Component Name";


	public static String Ratio = "Ratio";


	public static String PartsChoices = "Parts & Choices";


	public static String Cycles = "Cycles";


	public static String AddCycle = "Add Cycle";


	public static String Duration = "Duration";


	public static String ConfigureDuration = "Configure Duration";


	public static String ConfigureWeekdays = "Configure Weekdays";


	public static String ConfigureMonthDays = "Configure Month Days";


	public static String ConfigureMonths = "Configure Months";


	public static String DayOfMonthCycle = "Day of Month Cycle";


	public static String FixCycle = "Fix Cycle";


	public static String MonthCycle = "Month Cycle";


	public static String WeekdayCycle = "Weekday Cycle";


	public static String SubstitutionsExceptions = "Substitutions & Exceptions";


	public static String AddException = "Add Exception";


	public static String Reset = "Reset";


	public static String Summer = "Summer";
	public static String Winter = "Winter";


	public static String January = "January";
	public static String February = "February";
	public static String March = "March";
	public static String April = "April";
	public static String Mai = "Mai";
	public static String June = "June";
	public static String July = "July";
	public static String August = "August";
	public static String September = "September";
	public static String October = "October";
	public static String November = "November";
	public static String December = "December";


	public static String Mo = "Mo";
	public static String Tu = "Tu";
	public static String We = "We";
	public static String Th = "Th";
	public static String Fr = "Fr";
	public static String Sa = "Sa";
	public static String So = "So";
	public static String Cw = "Cw";


	public static String Monday = "Monday";
	public static String Tuesday = "Tuesday";
	public static String Wednesday = "Wednesday";
	public static String Thursday = "Thursday";
	public static String Friday = "Friday";
	public static String Saturday = "Saturday";
	public static String Sunday = "Sunday";


	public static String FillOptions = "Fill Options";


	public static String LoadWithInstructions = "Load with Instructions";


	public static String PassengerRelated = "Passenger related";


	public static String StepFunction = "Step Function";


	public static String FillStrategyAmongGalleys = "Fill Strategy among Galleys";


	public static String FillStrategyWithinGalleys = "Fill Strategy within Galleys";


	public static String RoundingStrategy = "Rounding Strategy";


	public static String AddFormula = "Add Formula";


	public static String Passengers = "Passengers";


	public static String Factor = "Factor";


	public static String Reserve = "Reserve";


	public static String FromPax = "From Pax";


	public static String ToPax = "To Pax";
	public static String X = "x";
	public static String PlusSign = "+";
	public static String EqualsSign = "=";
	public static String NoGalleySelected = "No Galley selected";


	public static String ConnectionToken = "->";


	public static String EquipmentViewer = "Equipment Viewer";


	public static String NoBoxSelected = "No Box selected";


	public static String Rear = "Rear";
	public static String Front = "Front";


	public static String EnterACommentToThisLabel = "Enter a Comment to this Label";


	public static String Description = "Description";


	public static String LabelViewer = "Label Viewer";


	public static String LabelPreview = "Label Preview";


	public static String EnterYourSearch = "Enter your search";


	public static String AmountOfProduct = "Amount of Product";


	public static String MaxAmountOfProducts = "Max amount of Products";


	public static String MaxAmountOfServices = "Max amount of Services";


	public static String Tray = "Tray";


	public static String GalleyViewer = "Galley Viewer";


	public static String AssociatedOrderNumbers = "Associated Order Numbers";


	public static String BasicDetails = "Basic Details";


	public static String DoorWay = "Door Way";


	public static String Y = "Y";


	public static String DefaultType = "Default Type";


	public static String FrontType = "Front Type";


	public static String RearType = "Rear Type";


	public static String AddPosition = "Add Position";


	public static String PercentageSign = "%";


	public static String EndDate = "End Date";


	public static String VariantSpecification = "Variant Specification";


	public static String AdditionalData = "Additional Data";


	public static String ServiceType = "Service Type";


	public static String HaulType = "Haul Type";


	public static String AircraftType = "Aircraft Type";


	public static String DeliverableForFlightOrder = "Deliverable for Flight Order";


	public static String InOut = "In/Out";


	public static String ChooseWithPoints = "Choose...";


	public static String TemplateProduct = "Template Product";


	public static String NotSet = "not set";


	public static String NoEquipmentIsSelected = "No Equipment is selected";


	public static String ProductDistribution = "Product Distribution";


	public static String A = "à" ;
	
	public static String NoBaseUnitRestriction = "No base unit restriction" ;
	
	public static String ApplicationName = "CATIT - The Catering Management Suite";

	public static String BaseUnitRestriction =  "Only mass and piece unit allowed for base unit";

	public static String ConfigurationOfBaseUnit = "Configuration of base unit";

	public static String EanCode = "Ean Code";

	public static String DeletedState = "Deleted State";

	public static String UnableToOpenModule = "Unable to open Module";
	
	public static String InsufficientAccessRights = "Insufficient access rights!";
	
	public static String ServerIsDown = "Server is down!";

	public static String UnableToDownloadServerInformation = "Unable to download Server Information";

	public static String OrbConfigNotFound = "Unable to load config";

	public static String UsernameOrPasswordIsWrong = "Username and/or password are incorrect";

	public static String InventoryManagerModule = "Inventory";

	public static String StockModule = "Store";

	public static String ProductModule = "Product";

	public static String SupplierModule = "Supplier";

	public static String CustomerModule = "Customer";

	public static String InvoiceCreatorModule = "Invoice Creator";

	public static String InvoiceModule = "Invoice";

	public static String ManualPurchaseOrder = "Manual Purchase Order Creator";

	public static String PurchaseModule = "Purchase Order";

	public static String ArticleModule = "Article";

	public static String RetailModule = "Retail";

	public static String MandatoryCustomsDoc = "Mandatory Customs Docs";

	public static String VendorType = "Vendor Type";
	
	public static String PurchaseOrderHalalCheck = "Halal Spot Check";
	
	public static String IgnoreCustomerLabelConfig = "Ignore Customer Label Config";

	public static String KitchenReadyTime = "Kitchen Ready Time";

	public static String UnitPriceWithoutAirportFee = "Up without AP";

	public static String SalesWithoutAirportFee = "Sales without AP";

	public static String SalesWithAirportFee = "Sales with AP";

	public static String LoadFactor = "Load Factor";

	public static String Csv = "Csv";

	public static String DispatchCountry = "Dispatch Country";

	public static String Gross = "Gross";

	public static String Net = "Net";

	public static String RecipeCookingWaste = "Cooking Waste (" + Net + "-Yield)";

	public static String AssemblyWaste = "Assembly Waste (" + Gross + "-" + Net + ")";

	public static String GrossTotal = "Total " + Gross;

	public static String NetTotal = "Total " + Net;

	public static String DataImportCancelled = "Data Import cancelled";

	public static String NoDepartment = "No Department";

	public static String CopyAllVariants = "Copy all";

	public static String TryToCheckout = "Try to checkout";

	public static String Complete = "Complete";

	public static String RequisitionOrderReceive = "Requisition Order receive";

	public static String ArticleDefaultProductionDepartmentMandatory = "Article's default Production Department Mandatory";

	public static String ArticleDefaultRequisitionDepartmentMandatory = "Article's default Requisition Department Mandatory";

	public static String RecipeDefaultDepartmentMandatory = "Recipe's default Department Mandatory";

	public static String ProductDefaultDepartmentMandatory = "Product's default Department Mandatory";

	public static String ProductGroupDepartmentMandatory = "Product Group Department Mandatory";

	public static String ProductComponentDepartmentMandatory = "Product Component Department Mandatory";

	public static String PasswordReset = "Password Reset";

	public static String PrintAll = "Print All";

	public static String PrintTitlepageOnly = "Print Titlepage only";

	public static String PrintWithoutTitlepage = "Print Without Titlepage";

	public static String FixStowedChoice = "Fix Meal and Spml, fill Meal";

	public static String Regular = "Regular";

	public static String Label = "Label";

	public static String Portrait = "Portrait";

	public static String LiableToCustoms = "Liable to customs";

	public static String SpmlLabelLayout = "Spml Label Layout";
	
	public static String DefaultSpmlLabel = "Default Spml Label";

	public static String Fix = "Fix";

	public static String TotalDiscount = "Total Discount";

	public static String TaxType = "Tax Type";

	public static String DiscountTypes = "Discount Types";

	public static String Predefined = "Predefined";

	public static String Text = "Text";

	public static String EquipmentTemplate = "Equipment Template";

	public static String TaxeRate = "Taxrate";

	public static String IncludeSpml = "Include Spml";

	public static String Space = "Space";

	public static String PrintSeparateLabels = "Print seperate labels";

	public static String DayPriceContract = "Day Price Contract";
	
	public static String ProductSales = "Product Sales";

	public static String UserRole = "User Role";

	public static String IsVat = "is Vat";

	public static String FlightState = "Flight State";

	public static String FlightDetailsReport = "Flight Details Report" ;

	public static String RcState = "Rc State";
	
	public static String FreeForCrewPrice = "Free for Crew Price";
	
	public static String FreeForCrew = "Free for Crew";

	public static String InternalDescription = "Internal Description";

	public static String OrderName = "Order Name";

	public static String MigrationCode = "Migration Code";

	public static String TransportCosts = "Transport Costs";

	public static String AllExceptPlanned = "All (except Planned)";

	public static String AllExceptPlannedAndCancelled = "All (except Planned & Cancelled)";

	public static String UsageComment = "Usage Comment";
	
	public static String Crewprice = "Crew Price";

	public static String SobState = "Sob State";

	public static String PaymentRemark = "Payment Remark";

	public static String Missing = "Missing";

	public static String UserQty = "User Qty";

	public static String Autocheckout = "Auto Checkout";

	public static String AutocheckoutQty = "Auto Checkout Qty" ;
	
	public static String NotCounted = "Not Counted";

	public static String Gmccode = "GMC Code";

	public static String CustomerOwned = "Customer owned";

	public static String ActualChargesDetails = "Actual Charges Details";

	public static String Source = "Source";

	public static String Returnscount = "Returns Count";

	public static String IncludeNullValues = "Include Meals & Products with 0 price";

	public static String Cpn = "Cust.No";

	public static String IsSubreport = "Is Subreport";

	public static String CheapestSupplier = "Cheapest Supplier";

	public static String ScmExport = "Scm Data Export";

	public static String CategoryCode = "Category Code";

	public static String SecondName = "English Name";

	public static String UnableToExport = "Unable to export";

	public static String SuccessfullyExported = "Successfully exported";

	public static String BoundDirectionInbound = "Inbound";

	public static String BoundDirectionOutbound = "Outbound";

	public static String BoundDirectionNone = "None";

	public static String BoundDirectionInout = "In/Out";
	
	public static String WeekdayShortAll = "All";
	public static String WeekdayShortMonday = "Mo";
	public static String WeekdayShortTuesday = "Tu";
	public static String WeekdayShortWedneday = "We";
	public static String WeekdayShortThursday = "Th";
	public static String WeekdayShortFriday = "Fr";
	public static String WeekdayShortSaturday = "Sa";
	public static String WeekdayShortSunday = "Su";
	
	public static String Destination = "Destination";
	
	public static String UsernameName = "User or Name";
	
	public static String Costcenter = "Department";
	
	public static String IncludeMatDispoDetails = "Include Mat Dispo Details";
	
	public static String IncludeRegularMeals = "Include Regular Meals";
	
	public static String IncludeAdditionalMeals = "Include Additional Meals";


    public static String MealType = "Meal Type";
    public static String MaxLoadPerLeg = "Max Load per Leg";
    public static String MaxLoadPerFlight = "Max Load per Flight";
    public static String FlightData = "Flight Details";
    public static String FlightRoute = "Flight Route";
    public static String OpenFile = "Open File";
    public static String ChooseFile = "Choose File";
    public static String DeleteFile = "Delete File";
    public static String PrintLabels = "Print Labels";
    public static String Labels = "Labels";
    public static String DeliverySlipSheet = "Delivery Slip Sheet";
    public static String Options = "Options";
    public static String QuantityDeliverySlip = "Quantity Delivery Slip";
    public static String CashDeliverySlip = "Cash Delivery Slip";
    public static String ShowCatitProductNo = "Show CATIT Product No";
    public static String ShowCustomerProductNo = "Show Customer Product No";
    public static String PaxCount = "Pax Count";
    public static String IncludeArticle = "Include Articles";
    public static String IncludeHandling = "Include Handlings";
    public static String IncludeDrawerCount = "Include Drawer count";
    public static String IncludeTemperature = "Include Temperature";
    public static String IncludeSeals = "Include Seals";
    public static String IncludeCrewPax = "Include Crew Paxes";
    public static String SpmlLabel = "Spml Label";
    public static String DifferentOnly = "Different only";
    public static String IncludeGalleyMap = "Include Galley Map";
    public static String StowingListReport = "Stowing List Report";
    public static String MealTypeConfiguration = "Meal Type Configuration";
    public static String Fit = "Fit";
    public static String TitlePageOnly = "Title Page only";
    public static String Variant = "Variant";
    public static String IncludeCosts = "Include Costs";
    public static String IncludeGross = "Include " + Gross;
    public static String IncludeImage = "Include Image";
    public static String IncludePurchaseWaste = "Include Purchase Waste";
    public static String ProductRecipeSheet = "Product Recipe Sheet";
    public static String Period = "Period";
    public static String IncludeSpmlMeals = "Include Spml Meals";
    public static String IncludeAlacarteMeals = "Include alaCarte Meals";
    public static String NumberOrName = "Name or Number";
    public static String NumberKommaName = "Name, Number, ...";
    public static String Placed = "Placed";
    public static String Schduleddelivery = "Sch.Delivery";
    public static String LastReceived = "Last Received";
    public static String Checkin = "Checkin";
    public static String ExpiryDate = "Expiry Date";
    public static String Docs = "Docs";
    public static String StorePosition = "Store Position";
    public static String PeriodStart = "From";
    public static String PeriodTo = "To";
    public static String Pending = "Pending";
    public static String CheckoutStore = "Checkout Store";
    public static String Receive = "Receive";
    public static String MatriculationNumber = "Matriculation Number";
    public static String ArticleCategory = "Article Category";
    public static String FlightNumber = "Flight No";
    public static String Departure = "Departure";
    public static String Outbound = "Outbound";
    public static String Inbound = "Inbound";
    public static String Std = "Std";
    public static String Sta = "Sta";
    public static String OperationPeriod = "Operation Period";
    public static String Legs = "Legs";
    public static String Stowing = "Stowing";
    public static String Operation = "Operation";
    public static String FlightTypeTransit = "Transit";
    public static String FlightTypeReturn = "Return";
    public static String Leg = "Leg";
    public static String Validity = "Validity";
    public static String All = "All";
    public static String Overdue = "Overdue";
    public static String Date = "Date";
    public static String Hint = "Hint";
    public static String HintNumber = "Hint or Number";
    public static String Costs = "Costs";
    public static String LastUpdate = "Last Update";
    public static String Dispatch = "Dispatch";
    public static String LabelColor = "Label Color";
    public static String DefaultLabelColor = "Default Label Color";
    public static String Sum = "Sum";
    public static String DiffOnly = "Changed Only";
    public static String EstimatedCosts = "Estimated Cost";
    public static String Price = "Price";
    public static String Group = "Group";
    public static String SupplierArticleNumber = "Supplier Article Number";
    public static String StdPrice = "Std Price";
    public static String Process = "Process";
    public static String Cp = "Time";
    public static String Timing = "Timing";
    public static String StoreType = "Store Type";
    public static String Code = "Code";
    public static String CountryCode = "Code";
    public static String NextExpiry = "Next Expiry";
    public static String InventoryPeriod = "Inventory Period";
    public static String CreationDate = "Creation Date";
    public static String Actions = "Actions";
    public static String ExportSupplierSheet = "Export Supplier Sheet";
    public static String ImportSupplierSheet = "Import Supplier Sheet";
    public static String UnlockContract = "Unlock Contract";
    public static String Export = "Export";
    public static String Import = "Import";
    public static String ArticleContractFor = "Article Price Contract for";
    public static String Scale = "Scale";
    public static String Unit = "Unit";
    public static String StCirculationStockCheckin = "Circulation Store Checkin";
    public static String StCirculationStockCheckout = "Circulation Store Checkout";
    public static String StInventoryCheckin = "Inventory Checkin";
    public static String StInventoryCorrection = "Inventory Correction";
    public static String StInventoryCorrectionCheckin = "Inventory Correction Checkin";
    public static String StManualStockCheckin = "Manual Stock Checkin";
    public static String StManualStockCheckout = "Manual Stock Checkout";
    public static String StStockMovement = "Stock Movement";
    public static String StPurchaseAcceptation = "Purchase Acceptation";
    public static String StRequisitionAcceptation = "Requisition Acceptation";
    public static String StRequisitionPreparation = "Requisition Preparation";
    public static String StRequisitionRejection = "Requisition Rejection";
    public static String StStockConsumption = "Stock Consumption";
    public static String StStockInventory = "Stock Inventory";
    public static String StFlightStockOutMovement = "Flight Stock Out Movement";
    public static String StFlightStockCheckout = "Flight Stock Checkout";
    public static String StFlightStockCorrection = "Flight Stock Correction";
    public static String StFlightStockOutCorrection = "Flight Stock Out Correction";
    public static String StFlightStockIrregularityMovement = "Flight Stock Irregularity Movement";
    public static String StFlightStockReturnMovement = "Flight Stock Return Movement";
    public static String StFlightStockWasteMovement = "Flight Stock Waste Movement";
    public static String StFlightStockWasteCorrection = "Flight Stock Waste Correction";
    public static String StFlightStockReturnCorrection = "Flight Stock Return Correction";
    public static String StFlightStockIrregularityCorrection = "Flight Stock Irregularity Correction";
    public static String StFlightStockCheckoutCorrection = "Flight Stock Checkout Correction";
    public static String ScreenNameArticleContract = "Article Price Contract";
    public static String UnableToReadPrice = ": Unable to read new Price!<br/>";
    public static String NotImported = "isn't imported!<br/>";
    public static String CatitNoChanged = ": CATIT Number is modified!";
    public static String PriceUnitChanged = ": Price unit changed!";
    public static String CurrencyChanged = ": Currency changed!";
    public static String ArticleNotInContract = ": Article isn't in Contract, Price can't be imported nor updated!<br/>";
    public static String ArticleContractNotUpdated = "is not updated by imported Contract!";
    public static String ArticleContractInvalidVersionPrefix = "Invalid/Unsupported export format version (Version is";
    public static String ArticleContractInvalidVersionPostfix = "but should be 1.0)";
    public static String ArticleContractInvalidExportPrefix = "Invalid/Unsupported export format version (Version is";
    public static String ArticleContractInvalidExportPostfix = "but should be";
    public static String ArticleContractInvalid = "Invalid/Unsupported export format (Error while reading data)";
    public static String ArticleContractVersionPrefix = "CATIT export format version: ";
    public static String StartAndBlockStore = "Start and block Stores";
    public static String Start = "Start";
    public static String Stop = "Stop";
    public static String Validate = "Validate";
    public static String FinishInventory = "Finish Inventory";
    public static String Approve = "Approve";
    public static String FinishCount = "Finish Inventory count";
    public static String ApproveInventory = "Approve Inventory";
    public static String AreYouSureToApproveInventory = "Are you sure to approve the current Inventory?";
    public static String StyledFinishInventoryCountPartly = "<b>Finish Inventory count?</b><br/>All uncounted Charges remains in Store.<br/><br/>Continue?";
    public static String StyledFinishInventoryCount = "<b>Finish Inventory count?</b><br/>All uncounted Charges will be deleted.<br/><br/>Continue?";
    public static String CheckAll = "Check All";
    public static String UpdateStock = "Update Stock";
    public static String UnableToSaveNewBatch = "Unable to save new batch:";
    public static String FlightSchedule = "Flight Schedule";
    public static String Mealplan = "Meal Plan";
    public static String CreateCycle = "Create Cycle";
    public static String CopyCycle = "Copy Cycle";
    public static String CycleCreated = "Cycle created";
    public static String CycleCopied = "Cycle copied";
    public static String NewCycle = "New Cycle";
    public static String Cycle = "Cycle";
    public static String FileAlreadyExists = "File already exists. Do you want to override it?";
    public static String SuccessfullyImported = "Successfully imported";
    public static String UseOnly = "Use only";
    public static String NotUseOnly = "Not Use only";
    public static String SupplierPrice = "Supplier Price";
    public static String CatitNo = "CATIT NO";
    public static String OrderNo = "Order No";
    public static String AmountPerYear = "Amount per User per Year";
    public static String PriceUnit = "Price Unit";
    public static String ValueCurrency = "Value Currency";
    public static String SetMissingFields = "Set missing Fields before saveing.";
    public static String Additives = "Additives";
    public static String Others = "Others";
    public static String Charge = "Charge";
    public static String ChargePrice = "Charge Price";
    public static String Save = "Save";
    public static String Cancel = "Cancel";
    public static String Discard = "Discard";
    public static String Part = "Part";
    public static String Choice = "Choice";
    public static String CreateChoice = "Create Choice";
    public static String CreatePart = "Create Part";
    public static String CopyChoice = "Copy Choice";
    public static String CopyPart = "Copy Part";
    public static String ChoiceCreated = "Choice created";
    public static String PartCreated = "Part created";
    public static String ChoiceCopied = "Choice copied";
    public static String PartCopied = "Part copied";
    public static String LoadData = "Load Data";
    public static String Hour = "Hour";
    public static String Time10 = "10'";
    public static String Time20 = "20'";
    public static String Time30 = "30'";
    public static String Time40 = "40'";
    public static String Time50 = "50'";
    public static String Time60 = "60'";
    public static String Na = "N/A";
    public static String NoStwSelected = "no stw selected";
    public static String Regural = "Regular";
    public static String Spml = "Special Meal";
    public static String SpmlShort = "Spml";
    public static String Locations = "Locations";
    public static String File = "File";
    public static String CreationUser = "Creation User";
    public static String ImportedInvoices = "Imported Invoices";
    public static String TwmMatchingPanel = "Matching Panel";
    public static String Flight = "Flight";
    public static String CustomsDocuments = "Customs Documents";
    public static String CustomsDocumentType = "Customs Doc Type";
    public static String Customs = "Customs";
    public static String Yes = "Yes";
    public static String NoAnswer = "No";
    public static String BatchJobInfo = "Batch Job Info";
    public static String ChooseColor = "Choose Color";
    public static String EditPrice = "Edit Price";
    public static String SendBugReport = "Send Bug Report";
    public static String BugReport = "Bug Report";
    public static String Send = "Send";
    public static String ChangePassword = "Change Password";
    public static String ContinueAnyway = "Continue anyway";
    public static String Message = "Message";
    public static String Warning = "Warning";
    public static String Warnings = "Warnings";
    public static String Error = "Error";
    public static String UnableToSave = "Unable to save";
    public static String UnableToLoad = "Unable to load";
    public static String ActionFailed = "Action failed";
    public static String FollowingErrorsOccured = "Following Errors occured";
    public static String IncludeCookingWaste = "Include Cooking Waste";
    public static String CrewRemark = "Crew Remark";
    public static String SealType = "Seal Type";
    public static String Count = "Count";
    public static String Eq = "Eq";
    public static String SealDefinitionPanel = "Seals Definition Panel";
    public static String Color = "Color";
    public static String SealNo = "Seal No";
    public static String Forename = "Forename";
    public static String Surname = "Surname";
    public static String AccessLevel = "Access Level";
    public static String Crewid = "Crew Code";
    public static String Commission = "Commission";
    public static String SobProductList = "SalesOnBoard Touch-PC Product List";
    public static String CreditCardType = "Card Type";
    public static String Allowed = "Allowed";
    public static String Rate = "Rate";
    public static String Minimum = "Min";
    public static String Rounding = "Rounding";
    public static String Emu = "European Monetary Union (Emu Currency)";
    public static String Cheques = "Cheque";
    public static String Ret = "Ret";
    public static String PredefinedSeals = "Predefined Equipment Seals";
    public static String DefaultUplift = "Default Uplift";
    public static String CabinClassShort = "Class";
    public static String UpdateingPrintInfo = "Updating Print Info";
    public static String Unitprice = "U/P";
    public static String SobUnit = "Sob Unit";
    public static String Complementary = "Complementary";
    public static String Crew = "Crew";
    public static String StockCheck = "Stock Check";
    public static String Upliftable = "Upliftable";
    public static String ReceiptRequired = "Receipt required";
    public static String HandlingCostInfo = "Handling Cost Info";
    public static String HandlingCosts = "Handling Costs";
    public static String HandlingCost = "Handling Cost";
    public static String TableAdd = "Add";
    public static String ReviewHandlingCostSetAndUnique = "Review Handling Cost. Ensure each entry has a Handling Cost set. Ensure Handling Cost are unique";
    public static String CurrencySpecification = "Currency Specification";
    public static String ExchangeRate = "Exchange Rate";
    public static String Exchange = "Exchange";
    public static String Airport = "Airport";
    public static String Documentation = "Documentation";
    public static String PositionDoc = "PosDoc";
    public static String OrderDoc = "OrderDoc";
    public static String Documentations = "Documentations";
    public static String ReportType = "Report Type";
    public static String ReplaceStylesheet = "Replace Style Sheet";
    public static String SelectStylesheet = "Select Style Sheet";
    public static String SystemType = "System Type";
    public static String NoStylesheetSelected = "No Style Sheet selected";
    public static String ReportStyleSheets = "Report Style Sheets";
    public static String Modules = "Modules";
    public static String Reports = "Reports";
    public static String ChooseSection = "Choose Section";
    public static String Capacity = "Capacity";
    public static String PaxAndCrewClass = "Pax & Crew Classes";
    public static String EquipmentSystem = "Equipment System";
    public static String Aircraft = "Aircraft";
    public static String CopyAircraft = "Copy Aircraft";
    public static String RefreshData = "Refresh Data";
    public static String PercentPostfix = "%";
    public static String NullReturn = "-";
    public static String CalculatedSupplierPoPrice = "Calculated Supplier Purchase Price";
    public static String CalculationGrossPrice = "Calculation " + Gross + " Price:";
    public static String CheapestPoPrice = "Cheapest Purchase Price:";
    public static String Comments = "Comments";
    public static String Traces = "Traces";
    public static String CostCalculation = "Cost Calculation";
    public static String LabelName = "Label Name";
    public static String RequireContract = "Require Contract";
    public static String AlwaysOnDelvierySlip = "Always on Delivery Slip";
    public static String ProductionLevel = "Production Level";
    public static String Bonded = "Bonded";
    public static String IncludeBonded = "Include Bonded";
    public static String Origin = "Origin";
    public static String Reusable = "Reusable";
    public static String IsOwner = "Is owner";
    public static String ArticleNumber = "Article Number";
    public static String PackagingUnit = "Packaging Unit";
    public static String PurchaseWaste = "Purchase Waste (%)";
    public static String CookingWaste = "Cooking Waste (%)";
    public static String TenderCookingWaste = "Tender Cooking Waste";
    public static String MinimumStock = "Minimum Stock";
    public static String OptimalStock = "Optimal Stock";
    public static String StoresConfiguration = "Store Configuration";
    public static String OrderInterval = "Order Interval";
    public static String DeliveryTime = "Delivery Time (d)";
    public static String PriceScale = "Price Scale";
    public static String ShelfGaranteed = "Shelf guaranteed";
    public static String SupplierConfiguration = "Supplier Condition";
    public static String StepPrice = "Step Price";
    public static String SupplierCurrency = "Sup.Cur";
    public static String ConvertErrorIr = "Convert Error IR";
    public static String Allergen = "Allergen";
    public static String SupplierRef = "SAP Supplier Reference";
    public static String CatitSupplier = "CATIT Supplier";
    public static String Diff = "Diff";
    public static String OrderDate = "Order Date";
    public static String DeliveryDate = "Delivery Date";
    public static String MatchedSupplier = "Matched Supplier";
    public static String MatchedImportedInvoices = "Matched Imported Invoices - Purchase Order Mapping";
    public static String InvoicedSum = "Invoiced Sum (from SAP)";
    public static String Invoiced = "Invoiced";
    public static String Checked = "Checked";
    public static String ApprovedSum = "Approved Sum";
    public static String PurchaseSearch = "Purchase Order Search";
    public static String Ok = "Ok";
    public static String NotOk = "Not Ok";
    public static String DeleteItem = "Delete Item";
    public static String ItemDeleted = "Item deleted";
    public static String RestoreItem = "Restore Item";
    public static String ItemRestored = "Item restored";
    public static String EidtUserdata = "Edit User Data";
    public static String InvoiceReferenceNo = "Invoice Reference";
    public static String CrewSobDiscount = "Crew SoB Discount (%)";
    public static String CardTypeName = "Card Type Name";
    public static String CardId = "Card Id";
    public static String IsCreditCard = "is Credit Card";
    public static String IsDebitCard = "is Debit Card";
    public static String CreditCardMaxFloorLimit = "Credit Card Max Floor Limit";
    public static String CreditCardMinFloorLimit = "Credit Card Min Floor Limit";
    public static String DebitCardMaxFloorLimit = "Debit Card Max Floor Limit";
    public static String DebitCardMinFloorLimit = "Debit Card Min Floor Limit";
    public static String CreditCardIdLimit = "Credit Card Id Limit";
    public static String DebitCardIdLimit = "Debit Card Id Limit";
    public static String MerchantNumber = "Merchant Number";
    public static String PanLength = "Pan Length";
    public static String SwipedPanLength = "Swiped Pan Length";
    public static String ServiceCodes = "Service Codes";
    public static String ExcludedServiceCodes = "Excluded Service Codes";
    public static String StartDateFlag = "Start Date Flag";
    public static String StartDatePositions = "Start Date Positions";
    public static String CreditCardAuthorisationLimit = "Credit Card Authorisation Limit";
    public static String DebitCardAuthorisationLimit = "Debit Card Authorisation Limit";
    public static String AnsiDataLength = "ANSI Data Length";
    public static String Variants = "Variants";
    public static String ExcludeVat = "Exclude VAT";
    public static String SobSpecs = "Specification";
    public static String TargetCustomer = "Target Customer";
    public static String SourceCustomer = "Source Customer";
    public static String CountReturnUplift = "Count return/uplift";
    public static String LessReturnedIr = "Less Returned IR";
    public static String MoreReturnedIr = "More Returned IR";
    public static String PrototypAircraft = "Prototyp Aircraft";
    public static String Update = "Update";
    public static String UpdateFlights = "Update Flights";
    public static String UpdateTargets = "Update Targets";
    public static String UpdateSwitchAircraft = "Update/Switch Aircraft";
    public static String CreateOrders = "Create Orders";
    public static String PaymentTerms = "Payment Terms";
    public static String PrintPurchaseOrderReceivingSheet = "Print Purchase Receiving Sheet";
    public static String PrintPurchaseOrderSheet = "Print Purchase Order Sheet";
    public static String PrintRequisitionOrderSheet = "Print Requisition Sheet";
    public static String SendPurchaseOrderToSupplier = "Send Purchase Order to Supplier";
    public static String StowingListTemplate = "Stowing List Template";
    public static String Switch = "Switch";
    public static String RealCosts = "Real Cost";
    public static String Volume = "Volume";
    public static String Clear = "Clear";
    public static String DocumentNumber = "Doc No";
    public static String DocumentDate = "Doc Date";
    public static String Reference = "Reference";
    public static String Arrival = "Arrival";
    public static String User = "User";
    public static String Realcost = "Real Cost Sum (from CATIT)";
    public static String Charges = "Charges";
    public static String ChargesDetails = "Charges Details";
    public static String Batches = "Batches";
    public static String Transactions = "Transactions";
    public static String TransactionsValidity = "Transactions Validity";
    public static String ProductType = "Type";
    public static String ReportName = "Report Name";
    public static String ShowProductsInsteadOfFixPrice = "Show Products instead of Fix Price";
    public static String Trackingno = "#";
    public static String Recipe = "Recipe";
    public static String RecipePreparationGroup = "Recipe Preparation Group";
    public static String RecipeEnglishName = "Recipe English Name";
    public static String RecipePerProductSummary = "Recipe per Product Summary";
    public static String Load = "Load";
    public static String StwTemplate = "Template";
    public static String Taxes = "Taxes";
    public static String Tax = "Tax";
    public static String Sequence = "Sequence";
    public static String Localized = "Localized";
    public static String InvoiceSequence = "Latest Invoice Sequence";
    public static String Difference = "Difference";
    public static String DeselectAll = "Deselect All";
    public static String CompanyName = "Company Name";
    public static String AddVat = "Add VAT";
    public static String VatNumber = "VAT Number";
    public static String InvoiceHistory = "Invoice History";
    public static String ExcludeAt = "Exclude Airport Tax";
    public static String WastePercent = "Waste (%)";
    public static String CustomerCookingWaste = "Customer Cooking Waste";
    public static String ThreeWayMatch = "Three Way Match";
    public static String Charged = "Charged";
    public static String LatestUpdateUser = "Latest update user";
    public static String LatestUpdateDate = "Latest update date";
    public static String DocNameEtc = "Doc, Name ...";
    public static String AcceptedAnyway = "Accepted Anyway";
    public static String SpmlMode = "Spml Mode";
    public static String CarteMode = "Carte Mode";
    public static String DontReplaceFor = "don't replace for";
    public static String OnlyReplaceFor = "only replace for";
    public static String SpmlType = "Spml Type";
    public static String CarteType = "Carte Type";
    public static String SpecialMealCatalog = "Special Meal Catalog";
    public static String AlaCarteCatalog = "a la Carte Catalog";
    public static String FillUpProduct = "Fill up with Product";
    public static String PaxSelection = "Pax Selection";
    public static String AlaCarte = "a la Carte";
    public static String Replace = "replace";
    public static String MenuType = "Menu Type";



    public static String PrintRemainingCharges = "Print Remaining Charges";
    public static String CreateInvoices = "Create Invoices";
    public static String InvoiceCreated = "Invoice created";
    public static String InvoiceItems = "Invoice Items";
    public static String UninvoicedParts = "Uninvoiced Parts";
    public static String UninvoicedItems = "Uninvoiced items";
    public static String GeneratedInvoices = "Generated Invoices";
    public static String Exports = "Exports";
    public static String InvoiceCreditNote = "Invoice Credit Note";
    public static String UnableToPrint = "Unable to print";
    public static String IncludeAdditionals = "Include Additionals";
    public static String IncludeAlacarte = "Include a la Carte";
    public static String IncludeRegularProducts = "Include regular products";
    public static String Selection = "Selection";
    public static String KitchenForecast = "Kitchen Forecast";
    public static String OldPassword = "Old Password";
    public static String NewPassword = "New Password";
    public static String PaxFigureType = "Pax Figure Type";
    public static String Priority = "Priority";
    public static String InvoicedPax = "Invoiced Pax";
    public static String UseMultiPax = "Use Multi Pax";
    public static String TimeFrame = "Time Frame";
    public static String OrderPeriodStart = "Order Period Start";
    public static String PaxType = "Pax Type";
    public static String Especs = "eSpecs";
    public static String SendData = "Send Data";
    public static String ReceiveData = "Receive Data";
    public static String EspecsCompanyId = "eSpecs Company Id";
    public static String DefaultOrderCcAddress = "Order CC Address";
    public static String Substitutions = "Substitutions";
    public static String PurchaseOrder = "Purchase Order";
    public static String Contracts = "Contracts";
    public static String Acceptations = "Acceptations";
    public static String UnitMapping = "Unit Mapping";
    public static String Role = "Role";
    public static String SendUrl = "Send URL";
    public static String ReceiveUrl = "Receive URL";
    public static String Password = "Password";
    public static String PastViewDays = "Past View Days";
    public static String SendRate = "Send Rate";
    public static String ReceiveRate = "Receive Rate";
    public static String LoadingGroups = "Loading Groups";
    
    public static String SalesPrice = "Sales Price";
    public static String RevalidateState = "Revalidate States";
    public static String IncludeSpmlForecast = "Inculde Spml Forecast";
    public static String ChangeSupplier = "Change Supplier";
    public static String ProductUsage = "Product Usage";
    public static String RecipeUsage = "Recipe Usage";
    public static String AddOrders = "Add Orders";
    public static String Unchecked = "Unchecked";
    public static String ReviewState = "Review State";
    public static String PurchaseBounds = "Purchase Bounds";
    public static String PurchaseBoundsStart = "Purchase Bounds Start";
    public static String ExcludeFromReporting = "Exclude from Reporting";
    public static String FirstReceived = "First received";
    public static String AddToInvoice = "Add to Invoic";
    public static String ShowImage = "Show Image";
    public static String ProductCategories = "Product Categories";
    public static String ArticleCategories = "Article Categories";
    public static String AttachTemplate = "Attach Template";
    public static String AmountOfEquipment = "Amount of Equipment";
    public static String MaxAmountOfEquipment = "Max amount of Equipments";
    public static String ShowOnLabel = "Show on Label";
    public static String AutoSend = "Auto Send";
    public static String AutoReceive = "Auto Receive";
    public static String AllergenDisclaimer = "Allergen Disclaimer";
    public static String ArticleTotal = "Article Summary";
    public static String ArticleDirectInProduct = "Article direct in Product Summary";
    public static String ArticlePerProduct = "Article per Product Summary";
    public static String ArticlePerRecipe = "Article per Recipe Summary";
    public static String PasswordIsWrong = "The given Password is wrong.";
    public static String SendLoginCredentials = "Send Login Credentials";
    public static String TaxRate = "Taxrate";
    public static String AirportFeePercent = "Airport Fee (%)";
    public static String AllergenContentCharacteristics = "Allergen Content Characteristics";
    public static String AdditiveContentCharacteristics = "Additive Content Characteristics";
    public static String OthersContentCharacteristics = "Others Content Characteristics";
    public static String ArticlePriceFactors = "Article Price Factors";
    public static String ProductAisName = "Allergen Info Sheet Name";
    public static String EnableEspecs = "Enable ESpecs";
    public static String DetailedView = "Detailed View";
    public static String MaterialPrice = "Material Price";
    public static String AdditionalCosts = "Additional Costs";
    public static String NotApproved = "Not Approved";
    public static String ApprovedAt = "Approved at";
    public static String NewArticle = "new Article";
    public static String PreferredSubmodule = "Preferred Sub Module";
    public static String LabelConfiguration = "Label Configuration";
    public static String UnknownAllergens = "Unknown Allergens";
    public static String LastApprove = "Latest Update";
    public static String UpdateRequestedAt = "Update requested at";
    public static String UpdateRequested = "Update requested";
    public static String UpdateRequestedBy = "Update requested by";
    public static String RequestUpdate = "Request Update";
    public static String Approved = "Approved";
    public static String LatestApproved = "Latest Update Date";
    public static String YourPassword = "Your Password";
    public static String GalleyEquipmentType = "Galley Equipment Type";
    public static String MealCode = "Meal Code";
    public static String PaxName = "Pax Name";
    public static String SeatNumber = "Seat Number";
    public static String SpecialMeals = "Special Meals";
    public static String OperationDays = "Operation Days";
    public static String AirlineAndSchedule = "Airline & Schedule";
    public static String StowingLists = "Stowing Lists";
    public static String SalesCost = "Sales Cost";
    public static String StoreName = "Store Name";
    public static String FinishInventoryCount = "Finish Inventory count";
    public static String AdditionalInfo = "Additional Info";
    public static String InvoiceDate = "Invoice Date";
    public static String EditFlights = "Edit Flights";
    public static String EditTradeGoods = "Edit Trade Goods";
    public static String Login = "Login";
    public static String Server = "Server";
    
    public static String Width = "Width";
    public static String Height = "Height";
    public static String Depth = "Depth";
    public static String NumberOfLayers = "Number of Layers";
    public static String CalculatedSalesPrice = "Calculated Sales Price";
    public static String NetSalesPrice = Net + " Sales Price";
    public static String NetSales = Net + " Sales";
    public static String AutoGeneratedFromMealplan = "Auto generated from Meal Plan";
    public static String TotalTaxes = "Total Taxes";
    public static String UseAFixedPrice = "Use a fixed Price";
    public static String FlightValidationDetails = "Flight Validation Details";
    public static String AllergenState = "Allergen State";
    public static String AllergenApproved = "Allergen Approved";
    public static String AllergenApprovedDate = "Last Allergen update Date";
    public static String Allergens = "Allergens";
    public static String OpsDate = "Ops Date";
    public static String DailyOps = "Daily Ops";
    public static String AllFlights = "All Flights";
    public static String PrintKitchenOps = "Print Kitchen Ops Plan";
    public static String RecalculateStowingList = "Force recalculate Stowing List";
    public static String StowingNo = "Stowing List No";
    public static String StowingName = "Stowing List Name";
    public static String MealPlanNo = "Meal Plan No";
    public static String MealPlanName = "Meal Plan Name";
    public static String IncludeZeroStockItems = "Include Zero Stock Items";
    public static String ProductByProductSubstitutions = "Product by Product Substitutions";
    public static String ArticleByRecipeSubstitutions = "Article by Recipe Substitutions";
    public static String ArticleByArticleSubstitutions = "Article by Article Substitutions";
    public static String RecipeByArticleSubstitutions = "Recipe by Article Substitutions";
    public static String RecipeByRecipeSubstitutions = "Recipe by Recipe Substitutions";
    public static String ProductBased = "Product based";
    public static String RecipeBased = "Recipe based";
    public static String GroupByCabinclass = "Group by Cabin Class";
    public static String DefaultNoAllegenSymbol = "Default no allergen symbol";
    public static String NotApprovedText = "Not approved Article text";
    public static String HideClassWithoutPax = "Hide class without Pax";
    public static String FtpUrl = "Ftp URL";
    public static String PaxRemark = "Remark";
    public static String ShowAllergens = "Show Allergens";
    public static String PrintRecipes = "Print Recipes";
    public static String UseDefaultLabel = "Use default Label";
    public static String UseDefaultSpmlLabel = "Use default Spml Label";
    public static String IncludeZeroPriceItems = "Include Zero Price Items";
    public static String ShowProductGroupAndRecipe = "Show Product Group and Recipe";
    public static String Direction = "Direction";
    public static String FlightProductUsage = "Flight Product Usage";
    public static String MealPlan = "Meal Plan";
    public static String GroupNo = "Group No";
    public static String Catalog = "Catalog";
    public static String Additional = "Additional";
    public static String RecipeAsExcel = "Recipe as Excel";
    public static String ShowInAis = "Show on Allergen Info Sheet";
    public static String ApproveAllergen = "Approve Allergens";
    public static String SortByMealplan = "Sort by Meal Plan";
    public static String CreateReport = "Create Report";
    public static String ShowTotalPaxOnReports = "Show total Pax on Reports";
    public static String OffLoadOnly = "Offload only";
    public static String LoadAdditionalsOnly = "Load Additionals only";
    public static String AisName = "Allergen Info Sheet Name";
    public static String AllergensTraces = "Allergen Traces";
    public static String PrintAsPdf = "Print as Pdf";
    public static String UseProductName = "Use Product Name";
    public static String UseAllergenSheetName = "Use Allergen Info Sheet Name";
    public static String IncludeAllVariants = "Include all Variants";
    public static String ReguralOrders = "Regular Orders";
    public static String ProductCatalogMatching = "Matrix Matching";
    public static String Sheets = "Sheets";
    public static String OpenSheet = "Open Sheet";
    public static String ShowDraftOnGroupedSheet = "Show Draft on grouped Sheet";
    public static String ShowDraftOnDetailedSheet = "Show Draft on detailed Sheet";
    public static String ShowOnAis = "Show on Ais";
    public static String AllergenCodeDescriptionSheetPrintCount = "Allergen Code Description Sheet Print Count";
    public static String UseLabelName = "Use Label Name";
    public static String IncludeAisSign = "Include Allergen Info Sheet received";
    public static String MaxPax = "Max Pax";
    public static String IncludeInfoSheet = "Include Allergen Info Sheet";
    public static String IncludeErrorLog = "Include Allergen Error Log";
    public static String AllergenHistory = "Allergen History";
    public static String AdditiveHistory = "Additive History";
    public static String OriginArticle = "Origin Article";
    public static String SubstituteArticle = "Substitute Article";
    public static String SubstituteRecipe = "Substitute Recipe";
    public static String OriginProduct = "Origin Product";
    public static String SubstituteProduct = "Substitute Product";
    public static String OriginRecipe = "Origin Recipe";
    public static String IncludeDeliverySlip = "Include Delivery Slip";
    public static String Quit = "Quit";
    public static String IrregularityOnly = "Irregularity only";
    public static String NoIrregularity = "No Irregularity";
    public static String HasSobIrregularity = "Has Sob Irregularity";
    public static String SobIrregularity = "Sob Irregularity";
    public static String SobIrregularityComment = "Sob Irregularity Comment";
    public static String SobTouchpcPidionsn = "Sob Touch-PC Pidion SN";
    public static String SobTouchpcNumber = "Sob Touch-PC Number";
    public static String DiscountUp = "Discount U/P";
    public static String Numbers = "Numbers";
    public static String AisArticles = "Ais Articles";
    public static String ClosedBy = "Closed by";
    public static String SplitProductsByDeliverType = "Split Products by Delivery Type";
    public static String InsertSubstitution = "Insert Substitutions";
    public static String IsMeal = "is Meal";
    public static String FlightCount = "Flight Count";
    public static String TotalPax = "Total Pax";
    public static String TotalCrew = "Total Crew";
    public static String RegularPax = "Regular Pax";
    public static String RegularCrew = "Regular Crew";
    public static String SpmlPax = "Spml Pax";
    public static String AdditionalSpmlPax = "Additional Spml Pax";
    public static String AlacartePax = "a la Carte Pax";
    public static String TotalCrewPax = "Total Crew Pax";
    public static String TotalSpmlPax = "Total Spml Pax";
    public static String SearchFlightWithin = "Search Flight within";
    public static String TotalAlacartePax = "Total a la Carte Pax";
    public static String RevenueMealsBeforeDiscount = "Revenue Meals before Discount";
    public static String RevenueHandlingsBeforeDiscount = "Revenue Handlings before Discount";
    public static String FlightStatistics = "Flight Statistics";
    public static String ProductTypes = "Product Types";
    public static String ItemsPerProduct = "Items per Product";
    public static String OpenPlannedFlights = "Open planned Flights";
    public static String ShowSeparatelyOnReports = "Show separately on Reports";
    public static String OnlyLiableToCustoms = "Only liable to customs";
    public static String ProductionType = "Production Type";
    public static String Meal = "Meal";
    public static String TotalItemCount = "Total Item count";
    public static String HandlingPerFlightMh = "Handling Man Hour per Flight (h)";
    public static String ProductsMhPerProduct = "Man Hours per Product (min)";
    public static String ProductsMhPerItem = "Man Hours per Item (min)";
    public static String NoProductType = "No Product Type Count";
    public static String NoProductTypeCount = "No Product Type Count";
    public static String OtherCabinClass = "Other Cabin Class";
    public static String For = "for";
    public static String DeliveryType = "Delivery Type";
    public static String Folder = "Folder";
    public static String ExchangeHistory = "Exchange History";
    public static String CurrencyDate = "Currency Date";
    public static String ShowLegsSeperatelly = "Show Legs separately";
    public static String Settings = "Settings";
    public static String EnglishName = "English Name";
    public static String UseEnglishName = "Use English Name";
    public static String ArticleEnglishName = "Article English Name";
    public static String MmUp = "Total Man Hours per Handling (min)";
    public static String TotalManHour = "Total Man Hour (h)";
    public static String TotalProcessCostPerProduct = "Total Process Cost per Product";
    public static String TotalProcessCosts = "Total Process Costs";
    public static String CostPerProduct = "Cost per Product";
    public static String CostPerManHour = "Cost per Man Hour";
    public static String TotalManHours = "Total Man Hours (h)";
    public static String TotalProcessMmPerProduct = "Total Process MM per Product (min)";
    public static String TotalProcessMh = "Total Process MH (h)";
    public static String IncludeCancelInfo = "Include Cancel Info";
    public static String FlightCancelTime = "Flight cancelled at";
    public static String FlightCancelUser = "Flight cancelled by";
    public static String FlightCancelRemark = "Flight Cancel Remark";
    public static String IncludeTaxes = "Include Taxes";
    public static String DailyOpsByProduct = "Daily Ops by Product";
    public static String IncludeAllSaleTypes = "Include all Sale Types";
    public static String FlightCategories = "Flight Categories";
    public static String CommentShowInCatalog = "Product Catalog Comment";
    public static String ShowProductDescription = "Show Product Description";
    public static String ShowTraces = "Show Traces";
    public static String ShowAdditives = "Show Additives";
    public static String ShowOtherDeclaration = "Show Other Declaration";
    public static String ShowOnOpsAndCheckerSheet = "Show On OPS and Checker Sheet";
    public static String NoSubstitutions = "No Substitutions";
    public static String HasSubstitutions = "Has Substitutions";
    public static String IncludeSobData = "Include Sob Data";
    public static String PrintFinalVersionAndCloseInvoice = "Close Invoice and print final";
    public static String IncludeSubstitutions = "Include Substitutions";
    public static String ShowAdditionalsSeparately = "Show Additional separately";
    public static String ShowSpmlSeparately = "Show Special Meals separately";
    public static String Roles = "Roles";
    public static String TotalProductManHourPerFlight = "Total Product Man Hour per Flight (h)";
    public static String TotalProductManHour = "Total Product Man Hour (h)";
    public static String TotalHandlingManHour = "Total Handling Man Hour (h)";
    public static String NoChanges = "No Changes";
    public static String HasChanges = "Has Changes";
    public static String AisPrint = "Ais Print State";
    public static String DefaultAdditionalLabelColor = "Default Additional Label Color";

    public static String Scripts = "Scripts";
    public static String DownloadSheet = "Download Sheet";
    public static String IncludeStock = "Include Stock";
    public static String ShowComponentsComments = "Show Component Comments";
    public static String InvoiceCode = "Invoice Code";
    public static String ProductValidityStart = "Product Validity Start";
    public static String ProductValidityEnd = "Product Validity End";
    public static String SupplierNo = "Supplier No";
    public static String SupplierName = "Supplier Name";
    public static String OrderTo = "Order To";
    public static String Standard = "Standard";
    public static String CanBeOrdered = "Can be ordered";
    public static String ProductComponentBased = "Product Component based";
    public static String KitchenOrderSheet = "Kitchen Order Sheet (Article)";
    public static String DirectlyInProduct = "Directly in Product";
    public static String RecipeInRecipe = "Recipe in Recipe";
    public static String Overview = "Overview";
    public static String SpmlCatalogNumber = "Spml Catalog No";
    public static String SpmlCatalogTitle = "Spml Catalog Name";
    public static String AlaCarteCatalogNumber = "a la Carte Catalog No";
    public static String AlaCarteCatalogTitle = "a la Carte Catalog Name";
    public static String RecipeHaccpSheet = "HACCP 03/04 Log";
    public static String ValidateVariants = "Validate Variants";
    public static String ValidateYield = "Validate Yields";
    public static String ImportArticles = "Import Articles";
    public static String ProductSob = "Product Sob";
    public static String IncludeMeals = "Include Meals";
    public static String ProductionResouces = "Production Resources";
    public static String OnlyMainClasses = "Only main Pax Classes";
    public static String GroupNotMainClasses = "Group not main Pax Classes";
    public static String GroupAll = "Group all";
    public static String IncludeSalePrice = "Include Sales Price";
    public static String IncludeLaborCost = "Include Labor Costs";
    public static String ExcludeArticles = "Exclude Articles";
    public static String PriceComment = "Price Comment";
    public static String IncludeZeroPaxClasses = "Include Zero Pax Classes";
    public static String FlightProductionResource = "Flight Production Resources";
    public static String PaxClassGrouping = "Pax Class grouping";
    public static String Discounts = "Discounts";
    public static String CompanyLogo = "Company Logo";
    public static String BurNumber = "Bur Number";
    public static String IncludeInventoryTransactions = "Include Inventory Transactions";
    public static String DownloadFile = "Download File";
    public static String WithContent = "with content";
    public static String SetPaxToFinal = "Set Pax Type to Final";
    public static String PrintInfo = "Print Info";
    public static String ManMinuteForOneProduct = "Calculate Man Hours for 1 Product";
    public static String ExcludeCanceledFlights = "Exclude cancelled Flights";
    public static String Instruction = "Instruction";
    public static String IncludeProducts = "Include Products";
    public static String EquipmentChecker = "Equipment Checker";
    public static String UseMealTypeSpmlSpace = "Fix Spml Space, Fill Meals";
    public static String FillUpSpml = "Fix Meals, fill Spml";
    public static String MatriculationOrDescription = "Matriculation or Description";
	public static String ArticlePriceCalculation = "Article Price Calculation";
	public static String Updated = "Updated";
	public static String IsRole = "is Role";
	public static String Module = "Module";
	public static String SubModule = "Sub Module";

	public static String Truck = "Truck";
	public static String MealPlanWithoutMealtype = "From Meal Plan without Meal Type";
	public static String MealPlanWithMealtype = "From Meal Plan with Meal Type";
	public static String ArticlePriceContract = "Article Price Contract";
	public static String InternalConsumption = "Internal Consumption";
	public static String ChargeTracking = "Charge Tracking";
	public static String GroupedCheckin = "Grouped Checkin";
	public static String IncludeGrossQuantity = "Include " + Gross + " Quantity";
	public static String DailyFlightOps = "Daily Flight Ops";
	public static String Adhoc = "AdHoc";
	public static String True = "true";
	public static String False = "false";
	public static String CountingComplete = "Counting Complete";
	public static String PartiallyCounted = "Partially Counted";
	public static String AutoCheckout = "Auto Checkout";
	public static String IncludeComponentComment = "Include Component Comment";
	public static String MealsOnly = "Meals only";
	public static String MealsWithMealTypeOnly = "Meals with Meal Type only";
	public static String MealsWithoutMealTypeOnly = "Meals without Meal Type only";
	public static String StandardsOnly = "Standards only";
	public static String FlightUpdater = "Flight Updater";
	public static String SplitByClass = "Split by Class";
	public static String SplitByPaxClass = "Split by Pax Class";
	public static String SplitByGalley = "Split by Galley";
	public static String ProductsToEquipmentTable = "Products to Equipment Table";
	public static String GroupCheckinoutTemplate = "Group Checkin Out Template";
	public static String Pax = "Pax";
	public static String Started = "Started";
	public static String ReviewPurchaseOrder = "Review Purchase Order";
	public static String InReview = "in review";
	public static String OkWithMore = "ok with more";
	public static String OkWithSave = "ok with save";
	public static String ValidityFrom = "Validity From";
	public static String ValidityTo = "Validity To";
	public static String CreationTime = "Creation Time";
	public static String PurchaseOrderTemplate = "Purchase Order Template";
	public static String RequisitionOrder = "Requisition Order";
	public static String RequisitionOrderTemplate = "Requisition Order Template";
	public static String ServiceProduct = "Service Product";
	public static String StockCheckout = "Stock Checkout";
	public static String InProgress = "In Progress";
	public static String SignatureFieldText = "Signature Field Text";
	public static String LeaveSpmlSpaceEmtpy = "Leave Spml Space empty";
	public static String ShowArticleInStoreUnit = "Show Article in Store Unit";
	public static String Domestic = "Domestic";
	public static String ShowAdditionalOrderName = "Show Additional Order Pax Name";
	public static String ArticlesInStowing = "Articles in Stowing List";
	public static String ReportConfiguration = "Report Configuration";
	public static String ShowDefaultReport = "Show Default Report";
	public static String AdditionalDelivery = "Additional Delivery";
	public static String AdditionalUplift = "Additional Uplift";
	public static String DeliverySlipConfiguration = "Delivery Slip Configuration";
	public static String SignatureFieldFlightCheckerText = "Signature Field Flight Checker Text";
	public static String SignatureFieldDeliveryslipText = "Signature Field Delivery Slip Text";
	public static String SignatureFieldAisText = "Signature Field Ais Text";

	public static String NetWeight = Net + " Weight (kg)";
	public static String GrossWeight = Gross + " Weight (kg)";





	public static String SplitSpml = "Split Spml";
	public static String SplitAlacarte = "Split alaCarte";
	public static String SplitAdditionals = "Split Additionals";
	public static String LoadingSheet = "Loading Sheet";
	public static String PaxMealType = "Pax Meal Type";
	public static String CheckerGroupId = "Checker Sheet Group Id";
	public static String ArticleFactSheets = "Fact Sheets";
	public static String ArticleStoreInfoSheets = "Store Info Sheets";
	public static String LabelEntryCount = "Label Entry Count";
	public static String ShowReport = "Show Report";
	public static String HideEmptyLabels = "Hide empty Labels";
	public static String Refresh = "Refresh";
	public static String Prices = "Prices";
	public static String IncludeHandlingInProductPrice = "Include Handling Cost in Product Price";
	public static String UseTender = "Use Tender";
	public static String UseTenderData = "Use Tender Data";
	public static String GrossPrice = Gross + " " + Price;
	public static String AllergenInfoSheet = "Allergen Info Sheet";
	public static String ComponentGroup = "Component Group";
	public static String ProductProcessCost = "Product Process Costs";
	public static String GroupProcessCosts = "Group Process Costs";
	public static String ItemNo = "Item No";
	public static String ItemType = "Item Type";
	public static String ItemName = "Item Name";
	public static String PriceQty = "Price Quantity";
	public static String ItemProcessCost = "Item Process Costs";
	public static String IncludeProductGroups = "Include Product Groups";
	public static String IncludeProductGroupItems = "Include Product Group Items";
	public static String Halal = "Halal";
	public static String ShowOnEdi = "Show on EDI";
	public static String IncludeAllergenCodeIndex = "Include Allergen Code Index";
	public static String LoadEmptyEquipments = "Load empty Equipments";
	public static String TouchPc = "Touch PC";
	public static String UseHighDefImages = "Use high definition Images";
	public static String StowingListNo = "Stowing List No";
	public static String IncludeFlightTo = "Include Flight To";
	public static String IncludeFlightSchedule = "Include Flight Schedule";
	public static String IncludeAircraftType = "Include Aircraft Type";
	public static String IncludeStowingList = "Include Stowing List";
	public static String IncludeMealPlan = "Include Meal Plan";
	public static String IncludeProductCatalog = "Include Product Catalog";
	public static String TenderQuantity = "Tender Quantity";
	public static String TenderGrossPrice = "Tender " + Gross + " Price";
	public static String ManHourCost = "Man Hour Cost";
	public static String ArticleLoading = "Article Loading";
	public static String IncludeAdditionalCost = "Include Additional Cost";
	public static String Calculation = "Calculation";
	public static String TenderPrices = "Tender Prices";
	public static String EffectiveFrom = "Effective from";
	public static String CurrencyValidity = "Currency Validity Date";
	public static String UseOrderDate = "Use Order Date";
	public static String ProductProcessCosts = "Product Process Costs";
	public static String ContractNumber = "Contract No";
	public static String ContractDate = "Contract date";
	public static String DocumentId = "Document Id";
	public static String YesNoBrackets = "(yes/no)";
	public static String InvoiceCommission = "Invoice Commission";
	public static String PurchaseOrders = "Purchase Orders";
	public static String ConfigRequsitions = "Config Requisitions";
	public static String ConfigPurchases = "Config Purchase Orders";
	public static String ConfigProducts = "Config Products";
	public static String ReloadPurchaseOrders = "Reload Purchase Orders";
	public static String ReloadRequisitionOrders = "Reload Requisition Orders";
	public static String InvoiceCommissionCost = "Fix Commission Cost";
	public static String PrintArticleLoadingSheet = "Print Article Loading Sheet";
	public static String IncludeMealPlanAndStowingList = "Include Meal Plan and Stowing List Usage";
	public static String IncludeTender = "Include Tender";
	public static String IncludeTenderOnProductDetailsSheet = "Include Tender on Product Details Sheet";
	public static String TotalProcessHhmmssPerProduct = "Total Process Time per Product (hh:mm:ss)";
	public static String TotalProcessHhmmss = "Total Process Time (hh:mm:ss)";
	public static String HhmmssPerProduct = "Man Time per Product (hh:mm:ss)";
	public static String TotalManHoursHhmmss = "Total Man Hours (hh:mm:ss)";
	public static String CheckEveryDay = "Check every day";
	public static String NetPrice = Net + " " + Price;
	public static String PriceList = "Price List";
	public static String RetailInmotion = "Retail inMotion";
	public static String TransactionDate = "Transaction Date";
	public static String TransactionType = "Transaction Type";
	public static String ProductSupplierNumber = "Product Supplier Number";
	public static String Valid = "Valid";
	public static String NotAllMatched = "not all matched";
	public static String RetailInMotionTransactions = "Retail inMotion Transactions";
	public static String EnableRetailInMotion = "Enable Retail inMotion";
	public static String RetailInMotionCompanyId = "Retail inMotion Company Id";
	public static String ImportValidity = "Import validity";
	public static String TransactionValidity = "Transaction validity";
	public static String IgnoreRetailInMotionTransactions = "Ignore Retail inMotion Transactions";
	public static String RetailTransactionState = "Retail Transaction State";
	public static String ColorizeLabels = "Colorize Labels";
	public static String RetailImportState = "Retail Import State";
	public static String HasRetailTransactions = "Has Retail Transactions";
	public static String SapNumber = "Sap Number";
	public static String ProductProcessCostsTotal = "Product Process Time Total";
	public static String UseDefaultStowingListAnyway = "Use default Stowing List anyway";
	public static String MilliSecond = "Milli Second";
	public static String Minute = "Minute";
	public static String NanoSecond = "Nano Second";
	public static String Second = "Second";
	public static String Sec = "sec";
	public static String TenderGroupProcessCosts = "Tender Group Process Costs";
	public static String TenderItemProcessCost = "Tender Item Process Costs";
	public static String TenderSalesValue = "Tender Sales Value";
	public static String TenderPriceQty = "Tender Price Quantity";
	public static String EnableRetailInMotionStock = "Enable Retail inMotion Stock Level Exchange";
	public static String HeaderTemplate = "Mail Header Template";
	public static String RetailInMotionFlightDataExchange = "Retail inMotion Flight Data Exchange";
	public static String RetailInMotionStockLevelExchange = "Retail inMotion Stock Image Exchange";
	public static String RetailInMotionTransactionExchange = "Retail inMotion Transaction Exchange";
	public static String EnableRetailInMotionTransactionExchange = "Enable Retail inMotion Transaction Exchange";
	public static String CustomsNumber = "Customs Number";
	public static String CreateRetailInmotionTransactions = "Create Retail inMotion Transactions";
	public static String UseFlightDayMatching = "Use Flight Matching by Day";
	public static String UseProductSupplierNoMatching = "Use Product Matching by Customer No (second approach)";
	public static String UseProductNameMatching = "Use Product Matching by Name (third approach)";
	public static String AddUnmatchedTransactionToAdhocFlight = "Add unmatched Transactions to AdHoc Flight";
	public static String DefualtAdhocStowing = "Default AdHoc Stowing";
	public static String DefaultAdhocFlightCodePrefix = "Default AdHoc Flight Code Prefix";
	public static String ShowGroups = "Show Groups";
	public static String ShowComponents = "Show Components";
	public static String IncludeProduct = "Include Product";
	public static String IncludeGroup = "Include Group";
	public static String IncludeComponent = "Include Component";
	public static String Split = "Split Data";
	public static String ShowProduct = "Show Product";
	public static String ShowGroup = "Show Group";
	public static String ShowComponent = "Show Component";
	public static String ShowTime = "Show Time";
	public static String ShowCosts = "Show Costs";
	public static String Receipts = "Receipts";
	public static String Mail = "Mail";
	public static String MailSender = "Mail Sender";
	public static String Corrected = "Corrected";
	public static String EnableCorrections = "Enable Corrections";
	public static String IncludeProductionCost = "Include Production Costs";
	public static String RetailInMotionSenderId = "Sender Identification (from lsg)";
	public static String RetailInMotionReceiveId = "Receiver Identification (from lsg)";
	public static String RetailInMotionClientNumber = "Client Number (from lsg)";
	public static String AutoTriggerFlightUpdate = "Auto Trigger Flight Update";
	public static String TenderProcessCosts = "Tender Process Costs";
	public static String AisSheets = "Allergen Info Sheets";
	public static String ForecastType = "Forecast Type";
	public static String Percentage = "Percentage";
	public static String UseLinkedTender = "Use linked Tender";
	public static String BackToPlanned = "Back to planned";
	public static String UseFixCost = "Use fix Cost";
	public static String FixCosts = "Fix Costs";
	public static String AddGroupedFlightsBy = "Add grouped Flights Sheet by";
	public static String IncludeTradegoodsAsCheckout = "Include Trade Goods as Checkouts";
	public static String ShowItemNo = "Show Item Number";
	public static String AllDepartments = "All Departments";
	public static String ItemSubstitution = "Item Substitution";
	public static String MealRatioSheet = "Meals by Type and Ratio Sheet";
	public static String ByDate = "by Date";
	public static String ByPeriod = "by Period";
	public static String FtpPort = "Ftp Port";
	public static String CommissionCode = "Commission Code";
	public static String CommissionType = "Commission Type";
	public static String CommissionValue = "Commission Value";
	public static String ProductDueDate = "Product Due Date";
	public static String ArticleFromProductsOnly = "Article from Products only";
	public static String ArticleFromStowingOnly = "Article from Stowing List only";
	public static String AllArticles = "All Articles";
	public static String ArticleSupplierSpecifications = "Article Supplier Specifications";
	public static String SupplierCertifications = "Supplier Certifications";
	public static String Certification = "Certification";
	public static String UseSealsOfFlight = "Use Seals of Flight";
	public static String GenerateDefaults = "Generate defaults";
	public static String Seals = "Seals";
	public static String EquipmentText = "Equipment Text";
	public static String Entries = "Entries";
	public static String ManualLabel = "Manual Label";
	public static String Reorder = "Reorder";
	public static String ReorderState = "Reorder State";
	public static String PurchaseMatch = "Purchase Match";
	public static String SealLabelLayout = "Seal Label Layout";
	public static String IncludeBeforeDiscount = "Include before Discount";
	public static String ShowByCustomer = "Show by Customer";
	public static String SplitHaultype = "Split by Haul Type";
	public static String SplitByCategory = "Split by Category";
	public static String ShowByDate = "Show by Date";
	public static String ShowByHaulType = "Show by Haul Type";
	public static String ShowCategory = "Show Category";
	public static String PurchaseWasteAndTender = "Purchase Waste | Tender";
	public static String CookingWasteAndTender = "Cooking Waste | Tender";
	public static String SupplierNumber = "Supplier Number";
	public static String ShelfGaranteedUnit = "Shelf Life garanteed unit";
	public static String IncludePaxUpdate = "Include Pax Update";
	public static String ArticleNo = "Article No";
	public static String CalcStock = "Calc Stock";
	public static String InventoryTime = "Inventory Time";
	public static String InventoryState = "Inventory State";
	public static String InventoryPartly = "Inventory Partly";
	public static String InventoryStoreOverview = "Inventory Store Overview";
	public static String AutoImport = "Auto Import";
	public static String UseForOrder = "Use for Order";
	public static String CostInfo = "Cost Info";
	public static String Suppliers = "Suppliers";
	public static String MaterialCostFactors = "Material Price Factors";
	public static String ApplyDefaults = "Apply Defaults";
	public static String AddRecipe = "Add Recipe";
	public static String AddProductComponent = "Add Product Component";
	public static String UseDefaultDepartmentIfNoneIsSet = "Use Default Department if none is set";
	public static String Download = "Download";
	public static String IncludeDepartmentCheck = "Include Department Check";
	public static String Parts = "Parts";
	public static String Exception = "Exception";
	public static String Catalogs = "Catalogs";
	public static String Never = "never";
	public static String Maximum = "Maximum";
	public static String MedianAverage = "Median Average";
	public static String WeightedAverage = "Weighted Average";
	public static String Incoming = "Incoming";
	public static String Outgoing = "Outgoing";
	public static String NotBonded = "Not Bonded";
	public static String CorrectCharge = "Correct Charge";
	public static String CorrectInventory = "Correct Inventory";
	public static String Globally = "Globally";
	public static String PerEquipment = "per Equipment";
	public static String PerGalley = "per Galley";
	public static String Invalid = "Invalid";
	public static String Restore = "Restore";
	public static String Months = "Months";
	public static String Weeks = "Weeks";
	public static String Years = "Years";
	public static String NotDeleted = "Not deleted";
	public static String Sequentially = "Sequentially";
	public static String Equaly = "Equaly";
	public static String ByCapacity = "by Capacity";
	public static String Cabine = "Cabin";
	public static String Hold = "Hold";
	public static String OpsDays = "Opsdays";
	public static String StartInventoryOnly = "Start Inventory only";
	public static String EndInventoyrOnly = "End Inventory only";
	public static String NotInUse = "Not in use";
	public static String Cancelled = "Cancelled";
	public static String FreeSob = "Free Sob";
	public static String ManualCreditNote = "Manual Credit Note";
	public static String SobOnly = "Sob only";
	public static String ScheduledDeliveryDate = "Sched Delivery Date";
	public static String OrderCosts = "Order Costs";
	public static String SendHistory = "Print History";
	public static String Strength = "Strength";
	public static String Produced = "Produced";
	public static String HideDefault = "Hide default";
	public static String LabelEntries = "Label Entries";
	public static String ShowReportPerLocation = "Show Reports per Location";
	public static String DeliverySlip = "Delivery Slip";
	public static String StockTransaction = "Stock Transaction";
	public static String ArticleContract = "Article Contract";
	public static String AbcAnalysis = "ABC Analysis";
	public static String ProductFactSheet = "Product Fact Sheet";
	public static String ProductFlightReportOverview = "Product Flight Report Overview";
	public static String Production = "Production";
	public static String ProductionList = "Production List";
	public static String AcceptationsForSupplier = "Acceptations for Supplier";
	public static String TopArticles = "Top Articles";
	public static String RecipeFactSheet = "Recipe Fact Sheet";
	public static String SkypexArticleExport = "Skypex Article Export";
	public static String SkypexSupplierExport = "Skypex Supplier Export";
	public static String SkypexContractExport = "Skypex Contract Export";
	public static String SkypexPurchaseOrderExport = "Skypex Purchase Order Export";
	public static String SkypexGoodsReceiptExport = "Skypex Goods Receipt Export";
	public static String SkypexInvoiceExport = "Skypex Invoice Export";
	public static String ReturnsUpliftCount = "Returns/Uplift Count";
	public static String PurchaseOrderDailyOps = "Purchase Order Daily Ops";
	public static String CountReport = "Count Report";
	public static String StockExport = "Stock Export";
	public static String ArticleUse = "Article Use";
	public static String SalesOnBoardSummary = "Sales on Board Summary";
	public static String SalesOnBoardDeliverySlip = "Sales on Board Delivery Slip";
	public static String ActualStockSheet = "Actual Stock Sheet";
	public static String AllergenIndex = "Allergen Index";
	public static String ArticleFactSheet = "Article Fact Sheet";
	public static String ArticlePackagingValidation = "Article Packaging Validation";
	public static String ArticleStoreInfoSheet = "Article Store Info Sheet";
	public static String ArticleTransaction = "Article Transaction";
	public static String EmptyStorePositions = "Empty Store Positions";
	public static String FlightInoutValidation = "Flight In/Out Validation";
	public static String ExportReturnCounts = "Export Return Counts";
	public static String FlightUpdateInfoExport = "Flight Update Info Export";
	public static String FlightAllergenDetailsWithImage = "Flight Allergen Details with Image";
	public static String FlightAllergenDetailsWithoutImage = "Flight Allergen Details Sheet without image";
	public static String AllergenErrorLog = "Allergen Error Log";
	public static String FlightChecker = "Flight Checker";
	public static String FlightCheckerDetails = "Flight Checker Details";
	public static String FlightCheckerGalley = "Flight Checker Galley";
	public static String FlightCheckerOverview = "Flight Checker Overview";
	public static String FlightCustomsSheet = "Flight Customs Sheet";
	public static String FlightPaxLog = "Flight Pax Log";
	public static String SobProducts = "Sob Products XXX";
	public static String SubstitutionLog = "Substitution Log";
	public static String FlightUpdaterChanges = "Flight Updater Changes";
	public static String GroupCheckinSheet = "Group Checkin Sheet";
	public static String GroupCheckoutSheet = "Group Checkin Sheet";
	public static String InventoryDifferenceSheet = "Inventory Difference Sheet";
	public static String InventoryStoreDetails = "Inventory Store Details";
	public static String InventoryTransitionSheet = "Inventory Transition Sheet";
	public static String InventoryWorkSheet = "Inventory Work Sheet";
	public static String InvoiceComplementary = "Invoice Complementary";
	public static String InvoiceFreeSob = "Invoice Free Sob";
	public static String InvoiceSobOnly = "Invoice Sob only";
	public static String Inout = "In/Out";
	public static String KitchenDailyOps = "Kitchen Daily Ops";
	public static String KitchenForecastArticleBasedDepartmentBulk = "Kitchen Forecast Article based Department bulk";
	public static String KitchenForecastProductBased = "Kitchen Forecast Product based";
	public static String MatDispo = "Mat Dispo";
	public static String MatDispoArticleStoreUnit = "Mat Dispo Article (Store Unit)";
	public static String MatDispoProduct = "Mat Dispo Product";
	public static String MatDispoQty = "Mat Dispo Qty";
	public static String ProductArticlesReport = "Product Articles Report";
	public static String ProductDailyOps = "Product Daily Ops";
	public static String RequisitionOrderDeliver = "Requisition Sender";
	public static String SobCrewSingleCommission = "Sob Crew single Commission";
	public static String SobDicrepancyOverview = "Sob Discrepancy overview";
	public static String SobManualSales = "Sob Manual Sales";
	public static String SobPredefinedSeals = "Sob predefined Seals";
	public static String SobReconciliationDetails = "Sob reconciliation details";
	public static String SobReconciliationOverview = "Sob reconciliation overview";
	public static String SobSeals = "Sob Seals";
	public static String SupplierPurchaseDetails = "Supplier purchase details";
	public static String ReturnsCount = "Returns Count";
	public static String UpliftCount = "Uplift Count";
	public static String Even = "even";
	public static String Odd = "odd";
	public static String Down = "Down";
	public static String UpRound = "Up";
	public static String FillUp = "Fill Up";
	public static String Broken = "Broken";
	public static String NotSealed = "Not sealed";
	public static String Unknown = "Unknown";
	public static String FlightCheckout = "Flight Checkout";
	public static String FlightCheckoutIr = "Flight Checkout IR";
	public static String FlightCheckoutCorrectionIr = "Flight Checkout Correction IR";
	public static String FlightCheckin = "Flight Checkin";
	public static String FlightCheckinCorrectionIr = "Flight Checkin Correction IR";
	public static String PurchaseChecking = "Purchase Deliver to";
	public static String RequisitionCheckin = "Requisition Checkin";
	public static String ReturnsCountCheckin = "Returns Count Checkin";
	public static String Circulation = "Circulation";
	public static String Consumption = "Consumption";
	public static String DefaultValue = "Default";
	public static String MinOrderAmount = "Min Order Amount";
	public static String Hours = "Hours";
	public static String MilliSeconds = "Milli Seconds";
	public static String Minutes = "Minutes";
	public static String NanoSeconds = "Nano Seconds";
	public static String Seconds = "Seconds";
	public static String AllergenInfoConfiguration = "Allergen Info Configuration";
	public static String ShowIndex = "Show Index";
	public static String IndexCount = "Index Count";
	public static String ShowAllergenErrorLogAtBeginning = "Show Allergen Error Log at beginning";
	public static String SheetCount = "Sheet Count";
	public static String ShowAllergenCodeIndexAtBeginning = "Show Allergen Code Index at beginning";
	public static String AllergenCodeIndexCountAtTheEnd = "Override Allergen Code Index Sheet count at the end";
	public static String NoSupplierSpecificationFound = "No Supplier Specification found";
	public static String UpDateCount = "Update Count";
	public static String UpdateTender = "Update Tender";
	public static String ProductivToTender = "Productiv to Tender";
	public static String TenderToProductiv = "Tender to Productiv";
	public static String SourceProduct = "Source Product";
	public static String TargetProduct = "Target Product";
	public static String DefaultProductionDepartment = "Default Production Department";
	public static String DefaultRequisitionDepartment = "Default Requisition Deliver Department";
	public static String DeliverStore = "Deliver Store";
	public static String IncludeNotAssigned = "Show not assigned Articles";
	public static String DeliverDepartment = "Deliver Department";
	public static String SumType = "Sum Type";
	public static String GroupedByInventory = "Grouped by Inventory";
	public static String Detailed = "Detailed";
	public static String GroupedByStore = "Grouped by Store";
	public static String DefaultInternalConsumptionWasteStorePosition = "Default Internal Consumption Waste Store Position";
	public static String DeliverState = "Deliver State";
	public static String ReceiveState = "Receive State";
	public static String HideReport = "Hide Report";
	public static String ReceiveRejectedOrder = "Receive Rejected Order";
	public static String HaccpLogRelevantGmcCodes = "HACCP 01 Log relevant GMC Codes";
	public static String DeliveryUnit = "Delivery Unit";
	public static String IngredientDescription = "Ingredient Description";
	public static String DeliveryAddress = "Delivery Address";
	public static String IncoTerms = "Inco Terms";
	public static String Footer = "Footer";
	public static String LastLoginVersion = "Last Login Version";
	public static String DeleteDate = "Delete Date";
	public static String CanceledOrClosed = "Cancel or Closed";
	public static String OpenOrder = "Open (not canceled or closed)";
	public static String ArticleMemberShip = "Article Member Ship Types";
	public static String Nothing = "Nothing";
	public static String Performed = "Performed";
	public static String CurrentCustomer = "Current Customer";
	public static String NewCustomer = "New Customer";
	public static String OrderTc = "OrderTC";
	public static String PositionComment = "PosCom";
	public static String PositionTc = "PosTC";
	public static String DailySendAtHour = "Daily Send at Hour";
	public static String ProductionManMinutes = "Production Man Minutes";
	public static String UserLicenseInvoice = "User Invoice";
	public static String ActiveDays = "Active Days";
	public static String AmountPerYearPerUser = "Amount per Year per User";
	public static String PrintAsExcel = "Print as Excel";
	public static String AdminUsername = "admin";



    public static String NewFlight = "New Flight";
    public static String OriginFlight = "Origin Flight";
    public static String Dummy = "Dummy";
    public static String Excel = "Excel";
    public static String Pdf = "Pdf";
    public static String ShortCode = "Short Code";
    public static String NumberNameCusdocid = "Name, Number, CusDocId";
    public static String ArticleCharge = "Article Charge";
    public static String NumberCusdocid = "Number, CusDocId";
    public static String RecipeDefaultDepartment = "Recipe Default Department";
    public static String RecipeUsedDepartment = "Recipe Used Department";
    public static String PaxOverview = "Pax Overview";
    public static String IncludeNotMainClass = "Include not main pax class";
    public static String SplitNotMainClass = "Split not main pax class";
    public static String ShowProductVariantComment = "Show Product Variant Comment";
    public static String PurchasePrice = "Purchase Price";
    public static String CreatedAt = "Created at";
    public static String ClosedAt = "Closed at";
    public static String ChargeNo = "Charge No";
    public static String GroupSpecialProductAlwaysToSpecialGroup = "Group Special Products to Special Group";
    public static String HideUncheckedOnCheckerSheet = "Hide unchecked on Checker Sheet";
    public static String GroupSpml = "Group Spml";
    public static String ShowGroupSpmlInMealplan = "Show Group Spml Option in Meal Plan";
    public static String UsePerItemCosts = "Use per Item costs";
    public static String CommissionQuantity = "Commission Quantity";
    public static String ArticleInProductUnit = "Article in Product Unit";
    public static String RecipeInProductUnit = "Recipe in Product Unit";
    public static String ProductGroupUnit = "Product Group Unit";
    public static String ProductUnit = "Product Unit";
    public static String ArticleInProductMmUnit = "Article in Product Man Minutes Unit";
    public static String RecipeInProductMmUnit = "Recipe in Product Man Minutes Unit";
    public static String ProductGroupMmUnit = "Product Group Man Minutes Unit";
    public static String ProductMmUnit = "Product Man Minutes Unit";
    public static String EquipmentLabelText = "Equipment Label Text";
    public static String SendRequisitionOrder = "Send Requisition Order";
    public static String MovePositions = "Move Positions";
    public static String SetDefaults = "Set Defaults";
    public static String DepartmentFilter = "Department Filter";
    public static String FilterProduct = "Filter Product";
    public static String FilterProductGroup = "Filter Product Group";
    public static String FilterProductComponent = "Filter Product Component";
    public static String FilterStowingListArticle = "Filter Stowing List Articles";
    public static String StowingListEquipmentOwnerUnit = "Stowing List Equipment Owner Unit";
    public static String UseProductAllergenDeclaration = "Use Product Allergen Declaration";
    public static String Resolve = "Resolve";
    public static String Resolved = "Resolved";
    public static String UsedDepartment = "Used Department";
    public static String ShowLegInExport = "Show Leg in Export";
    public static String MergeFillupProductsInInvoiceExport = "Merge FillUp Products in Invoice Export";
    public static String HideOnLabel = "Hide On Label";
    public static String HasRejections = "Has Rejections";
    public static String MatDispoType = "Mat Dispo Type";
    public static String GroupByCustomer = "Group by Customer";
    public static String IncludeArticleStock = "Include Article Stock";
    public static String FilterProductByDepartment = "Filter Product";
    public static String FilterProductGroupByDepartment = "Filter Group";
    public static String FilterProductComponentByDepartment = "Filter Product Component";
    public static String FilterStowingArticlesByDepartment = "Filter Stowed Articles";
    public static String TotalSales = "Total Sales";
    public static String TotalMaterialCosts = "Total Material Costs";
    public static String Profit = "Profit";
    public static String BigProfit = "Profit 1";
    public static String ProfitContribution = "Profit Contribution";
    public static String InvoiceMonthlySummary = "Invoice Monthly Summary";
    public static String ShowByVariant = "Show by Product Variant";
    public static String InvoiceCostAssignment = "Cost assignment";
    public static String GroupNumber = "Group Number";
    public static String GroupDepartment = "Group Department";
    public static String ComponentType = "Component Type";
    public static String ComponentNumber = "Component Number";
    public static String ComponentDepartment = "Component Department";
    public static String ShowCheckbox = "Show CheckBox";
    public static String RecipeName = "Recipe Name";
    public static String RecipeNumber = "Recipe No";
    public static String ContainsRecipeNumber = "Contains Recipe No";
    public static String ContainsRecipeName = "Contains Recipe Name";
    public static String VariantComment = "Variant Comment";
    public static String CreatePreview = "Create Preview";
    public static String MoveTo = "Move To";
    public static String FlightCategory = "Flight Category";
    public static String ProductCategory = "Product Category";
    public static String RecipeCategory = "Recipe Category";
    public static String MergeAllClasses = "Merge all Class";
    public static String ShowTimePerItem = "Show Time per Item";
    public static String MergeLegsOnLabel = "Merge Legs on Label";
    public static String UseStandardProducts = "Use Standard Products";
    public static String AssociatedDocuments = "Associated Documents";
    public static String UnitPrice = "Unit Price";
    public static String AssociatedCharges = "Associated Charges";
    public static String AssociatedFlights = "Associated Flights";
    public static String AssociatedCheckin = "Associated Checkin Group";
    public static String AssociatedCheckout = "Associated Checkout Group";
    public static String AssociatedMovements = "Associated Movement Group";
    public static String AssociatedPurchase = "Associated Purchase Order";
    public static String OnlyClosed = "only closed";
    public static String DateSelection = "Date selection";
    public static String CommissionPriceAdditional = "Commission Price (Additional)";
    public static String IsSealMandatory = "Duty Free Eq";
    public static String Door1 = "Door 1";
    public static String BondedSeals = "Bonded Seals";
    public static String IncludeEquipmentSeals = "Include Equipment Seals";
    public static String InBoundSealCountPerDoor = "Inbound Seal count per Door";
    public static String OutBoundSealCountPerDoor = "Outbound Seal count per Door";
    public static String Seal = "Seal";
    public static String AssociatedData = "Associated Data";
    public static String Receivings = "Receivings";
    public static String ChargeCurrency = "Charge Currency";
    public static String ChargeUnitPrice = "Charge Unit Price";
    public static String ValueGrossPrice = "Value " + Gross + " Price";
    public static String ValueChargePrice = "Value Charge Price";
    public static String Categories = "Categories";
    public static String CategoryName = "Category Name";
    public static String StoreCode = "Store Code";
    public static String ArticleCustomerUsage = "Article Customer Usage";
    public static String ParameterArticleUsageExport = "Parameter Article Usage Export";
    public static String ProductUsageDetails = "Product Usage Details";
    public static String ParameterProductUsageExport = "Parameter Product Usage Export";
    public static String RecipeUsageDetails = "Recipe Usage Details";
    public static String ParameterRecipieUsageExport = "Parameter Recipe Usage Export";
    public static String Configurations = "Configurations";
    public static String TransactionRange = "Transaction Range";
    public static String CalculatedAt = "Calculated at";
    public static String UseOrderDateForCurrency = "Use Order Date for Currency";
    public static String DateForCurrency = "Date for Currency";
    public static String PurchasePriceCurrency = "Purchase Price Currency";
    public static String PurchasePriceCurrencyExchangeRate = "Purchase Price Currency Exchange Rate";
    public static String TotalCost = "Total Cost";
    public static String OrderCount = "Order Count";
    public static String CalculatedPrice = "Calculated Price";
    public static String PriceDifference = "Price Difference";
    public static String SupplierUom = "Supplier UoM";
    public static String ArticlesInProduct = "Articles in Product";
    public static String ArticlesInRecipe = "Articles in Recipe";
    public static String CustomsTariff = "Customs Tariff";
    public static String CustomsAdditionalEntry = "Customs Additional Entry";
    public static String RecipeContent = "Recipe Content";
    public static String SubRecipes = "Sub Recipes";
    public static String IngredientType = "Ingredient Type";
    public static String Content = "Content";
    public static String GroupArticles = "Group Articles";
    public static String CheckinGroup = "Checkin Group";
    public static String GroupMovementSheet = "Group Movement Sheet";
    public static String MovementGroup = "Movement Group";
    public static String FromStore = "from Store";
    public static String FromStorePosition = "from Store Position";
    public static String ToStore = "to Store";
    public static String ToStorePosition = "to Store Position";
    public static String Movements = "Movements";
    public static String Checkouts = "Checkouts";
    public static String OverrideExisting = "Override existing";
    public static String PrintProducesText = "Print Produces Text";
    public static String PrintIngredientListInfo = "Print Ingedient List Info";
    public static String EdelweissDataExchange = "Edelweiss Data Exchange";
    public static String EnableEdelweiss = "Enable Edelweiss";
    public static String Edelweiss = "Edelweiss";
    public static String OldState = "Old State";
    public static String NewState = "New State";
    public static String ActiveNonFood = "Active non Food";
    public static String IncludeAllergenInfoSheet = "Include Allergen Info Sheet";
    public static String ValidityFromStartDateToEndDate = "Validity from Start Date to End Date";
    public static String OldStdPrice = "Old Std Price";
    public static String MinPricePo = "Min PO Price";
    public static String MaxPricePo = "Max PO Price";
    public static String AvgPricePo = "Avg PO Price";
    public static String WeightedAveragePricePo = "W.Avg PO Price";
    public static String NewStdPrice = "New Std Price";
    public static String ShowArticlesInstaedOfRecipe = "Show Articles instead of Recipe";
    public static String ManuallyApproved = "Manually Approved";
    public static String NewNotReleased = "New not released";
    public static String Processing = "Processing";
    public static String QualityGate1Approved = "Quality Gate 1 approved";
    public static String SpecificationApproved = "Specification approved";
    public static String SpecificationBlocked = "Specification blocked";
    public static String ResolveRecipesToArticles = "Resolve Recipes to Articles";
    public static String SpecificationParked = "Specification Parked";
    public static String WaitingForQualityGate1 = "Waiting for Quality Gate 1";
    public static String WaitingForSupplier = "Waiting for Supplier";
    public static String Parameters = "Parameter Configuration";
    public static String FlightSummary = "Flight Summary";
    public static String InoutTransactionsUsed = "In/Out Transactions (included)";
    public static String InoutTransactionsUnused = "In/Out Transactions (excluded)";
    public static String MatDispoOutIncluded = "Mat Dispo Out included";
    public static String MatDispoOutRejected = "Mat Dispo Out excluded ";
    public static String MatDispoInIncluded = "Mat Dispo In included";
    public static String MatDispoInRejected = "Mat Dispo In excluded ";
    public static String Validations = "Validations";
    public static String InValidations = "In Validations (Flight)";
    public static String OutValidations = "Out Validations (Flight)";
    public static String ValidationRim = "Validation (Retail inMotion)";
    public static String Validation = "Validation";
    public static String ShowOnlyOverview = "Overview Sheet";
    public static String NumberOfProducts = "Number of Products";
    public static String ByOutboundCode = "by Outbound Code";
    public static String ReturnDate = "Return Date";
    public static String ShowQuantity = "Show Quantity";
    public static String ShowQuantityOnOPRP05 = "Show Quantity on OPRP05";
    public static String Oprp05AllowMultipleBatchesAtOnce = "Allow multiple OPRP05 batches at once";
    public static String ManMinutesOverflow = "Man Minutes Overflow";
    public static String DiscountInPercent = "Discount (%)";
    public static String FromPercent = "From (%)";
    public static String ToPrecent = "To (%)";
    public static String Skypex = "Skypex";
    public static String RetailInMotionFlightData = "RetailInMotion_FlightData";
    public static String RetailInMotionStockLevel = "RetailInMotion_StockLevel";
    public static String RetailInMotionTransaction = "RetailInMotion_Transaction";
    public static String DefaultTray = "Default Tray";
    public static String ArticleByStowing = "Article by Stowing";
    public static String ForceGmc = "Force GMC";
    public static String ShowProductDeliveryUnit = "Show Product Delivery Unit";
    public static String ShowProductLabeledInCatalog = "Show Product Labeled in Catalog";
    public static String ShowProductAircraft = "Show Product Aircraft";
    public static String SupplierSelection = "Supplier Selection";
    public static String ProductNo = "Product No";
    public static String ProductCustomer = "Product Customer";
    public static String Dmg = "Dmg";
    public static String OutQty = "Out Qty";
    public static String InQty = "In Qty";
    public static String DamagedQty = "Damaged Qty";
    public static String GateRetailOnboard = "Gate Retail onBoard";
    public static String CustomerCode = "Customer Code";
    public static String FlightCode = "Flight Code";
    public static String Overcatering = "Overcatering";
    public static String Uplift = "Uplift";
    public static String IncludeQuantity = "Include Qty";
    public static String IncludeSum = "Include Sum";
    public static String LoadForPlannedFlightsInPercent = "Load for planned Flights (%)";
    public static String MergePaxLegs = "Merge Pax Legs";
    public static String MergeCrewLegs = "Merge Crew Legs";
    public static String MergeCrewToPaxClasses = "Merge Crew to Pax Class";
    public static String SheetConfiguration = "Sheet Configuration";
    public static String OverviewByDate = "Overview by Date";
    public static String ByFlight = "by Flight";
    public static String ShowSum = "Show Sum";
    public static String DepartmentsWithDescription = "Departments (none selected => use all departments)";
    public static String Al = "Al";
    public static String Ac = "Ac";
    public static String Yc = "Y/C";
    public static String Meals = "Meals";
    public static String RecipeYieldThreshold = "Recipe Yield Deviation Threshold (%)";
    public static String MatDispoWarnings = "Mat Dispo Warnings";
    public static String CookingWasteTender = "Cooking Waste Tender";
    public static String GroupHaulTypes = "Group Haul Types";
    public static String Expire = "Expire";
    public static String ReplaceExpired = "Replace Expired";
    public static String UseTodayForDefaultInvoiceDate = "Use today for default Invoice date";
    public static String EnsureProductIsSet = "Ensure Product is set";
    public static String SortFlightAdditionalBySequence = "Sort Flight Additionals by Sequence";
    public static String HasWarnings = "Has Warnings";
    public static String YieldValidation = "Yield Validation";
    public static String PurchaseOrderReceive = "Purchase Order Receive";
    public static String CreatedForDate = "Created for Date";
    public static String OrderCreationUser = "Order Creation User";
    public static String OrderCreationDate = "Order Creation Date";
    public static String Orders = "Orders";
    public static String OrderDetails = "Order Details";
    public static String IngredientSortDirection = "Ingredients sort by";
    public static String SortByName = "Sort by Name";
    public static String SortByQuantity = "Sort by Quantity";
    public static String SortBySequence = "Sort by Sequence";
    public static String ShowPrice = "Show Price";
    public static String SortProductsByMealplan = "Sort Products by Meal Plan";
    public static String TransitDelivery = "Transit Delivery";
    public static String TransitRelevant = "Transit Relevant";
    public static String TransitCheckout = "Transit Checkout";
    public static String TransitReturn = "Transit Return";
    public static String DefaultRcDepartment = "Default Rc Department";
    public static String InvoiceContact = "Invoice Contact";
    public static String QtyValid = "Qty Valid";
    public static String QtyUnit = "Qty Unit";
    public static String CalculatedDeliveryQty = "Calculated Delivery Qty";
    public static String EnsureDocumentNumbersAreUnique = "Ensure Document Id are unique";
    public static String SplitCustomerByHaulType = "Split Customer by Haul Type";
    public static String SplitCustomerByCategory = "Split Customer by Category";
    public static String SplitDateByHaulType = "Split Date by Haul Type";
    public static String SplitDateByCategory = "Split Date by Category";
    public static String SplitHautTypeByCategory = "Split Haul Type by Category";
    public static String SplitCategoryByHautType = "Split Category by Haul Type";
    public static String ShowByCategory = "Show by Category";
    public static String DefaultLoadValue = "Default Load for planned Flights";
    public static String SellName = "Sell Name";
    public static String SellDate = "Sell Date";
    public static String OrderRemark = "Order Remark";
    public static String DeleteUser = "Delete User";
    public static String TwmPeriod = "TWM Period";
    public static String UseOnlyAttachedOrders = "Use only attached Orders";
    public static String DailyValue = "DV (%)";
    public static String Nutrition = "Nutrition";
    public static String UseNutrition = "Use Nutrition";
    public static String UseRecipeNetSumForYieldForNutrition = "Use Recipe Net Sum For Yield For Nutrition";
    public static String NutritionState = "Nutrition State";
    public static String AdditiveState = "Additive State";
    public static String NutritionHistory = "Nutrition History";
    public static String ApproveNutrition = "Approve Nutrition";
    public static String ApproveAdditive = "Approve Additive";
    public static String RecipeIsAutoHalal = "Recipe is Auto Halal";
    public static String HighLightRecipeWhenNotHalal = "Highlight Recipe when not halal";
    public static String HighLightArticleWhenNotHalal = "Highlight Article when not halal";
    public static String GroupProcessCostsTotal = "Group Process Time Total";
    public static String ProductProcessCostShowRecipeCosts = "Product Process Costs show Recipe Costs";
    public static String Document = "Document";
    public static String AccountDistribution = "Account Distribution";
    public static String AccountDistributionFilter = "Account Distribution Filter";
    public static String CustomerContacts = "Customer Contacts";
    public static String Phone = "Phone";
    public static String Zip = "Zip";
    public static String PerItemCount = "Per Item Count";
    public static String PerItemPrice = "Per Item Price";
    public static String BankName = "Bank Name";
    public static String DefaultCookingWaste = "Default Cooking Waste";
    public static String DefaultPurchaseWaste = "Default Purchase Waste";
    public static String DefaultTenderCookingWaste = "Default Tender Cooking Waste";
    public static String DefaultTenderPurchaseWaste = "Default Tender Purchase Waste";
    public static String AllergenSheetRelevant = "Allergen Sheet Relevant";
    public static String PricePerCateringPoint = "Price per Catering Point";
    public static String ProductionUnit = "Production Unit";
    public static String Dishwash = "Dishwash";
    public static String DiswashFactor = "Dishwash Factor";
    public static String Size = "Size";
    public static String NumberOfSeals = "Number of Seals";
    public static String MinChars = "Min Chars";
    public static String PasswordStrength = "Password Strength";
    public static String FinalPax = "Final Pax";
    public static String DefaultTaxVat = "Default Tax Vat";
    public static String SuperUnit = "Super Unit";
    public static String Remove = "Remove";
    public static String Field = "Field";
    public static String AddRemove = "Add/Remove";
    public static String Parent = "Parent";
    public static String PaxGroup = "Pax Group";
    public static String MergePaxClassByGroup = "Merge Class by Group";
    public static String PreparationGroup = "Preparation Group";
    public static String SortByCategory = "Sort by Category";
    public static String BaseAmount = "Base Amount";
    public static String GroupByProductType = "Group by Product Type";
    public static String PreferredTaxZone = "Preferred Tax Zone";
    public static String PreferredSupplier = "Preferred Supplier";
    public static String TaxZone = "Tax Zone";
    public static String PurchaseOrderPreview = "Order Preview";
    public static String IncludeIgnoreOnInvoiceMeals = "Include 'Ignore on Invoice' Meals";
    public static String NoSupplier = "No Supplier";
    public static String Currencies = "Currencies";
    public static String TaxTerms = "Tax Terms";
    public static String AllDelivered = "All Delivered";
    public static String RequiredByDepartment = "Required by Department (internal)";
    public static String Deliveries = "Deliveries";
    public static String ManMinuteOnComponentsAreMandatory = "Man Minutes on Product Components are mandatory";
    public static String ChangeCountedAmount = "Change counted Amount";
    public static String FileDescription = "File Description";
    public static String FilterSpecification = "Filter Specification";
    public static String EnterSpecification = "Enter Specification";
    public static String EditServices = "Edit Services";
    public static String CopyMealPlan = "Copy Meal Plan";
    public static String CrossContamination = "Cross Contamination";
    public static String SalesOnBoardItem = "Sales on Board Item";
    public static String IncludeForAutoCheckout = "Include for auto checkout";
    public static String SalesOnBoardConfiguration = "Sales on Board Configuration";
    public static String ReloadVariant = "Reload Variant";
    public static String SpecialMeal = "Special Meal";
    public static String CreateCatalog = "Create Catalog";
    public static String CatalogGenerated = "Catalog generated";
    public static String CopyProductCatalog = "Copy Product Catalog";
    public static String DeliveryCosts = "Delivery Costs";
    public static String LoadTemplate = "Load Template";
    public static String UseTemplate = "Use Template";
    public static String Enable = "Enable";
    public static String ShowComment = "Show comment";
    public static String EnterComment = "Enter Comment";
    public static String Change = "Change";
    public static String CanUseOtherCustomersProducts = "Can use other Customer's Products";
    public static String EditCharge = "Edit Charge";
    public static String ChangeAmount = "Change Amount";
    public static String ResendOrder = "Resend Order";
    public static String PrintOnly = "Print only";
    public static String TransportType = "Transport Type";
    public static String RecipeYield = "Recipe Yield";
    public static String RecipeCost = "Recipe Cost";
    public static String PrintRequisitionOrder = "Print Requisition Order";
    public static String Available = "Available";
    public static String ItemNameOrNumber = "Item Name or Number";
    public static String CustomerServiceNumber = "Customer Service Number";
    public static String TemporaryFileRemove = "Temporary File Remove";
    public static String AdditionalComment = "Additional Comment";
    public static String CurrentLocation = "Current Location";
    public static String UserSHomeBase = "User's Home Base";
    public static String UserType = "User Type";
    public static String UserRoleName = "User Role Name";
    public static String ContactData = "Contact Data";
    public static String ModuleAccessRights = "Module Access Rights";
    public static String Access = "Access";
    public static String UserRoles = "User Roles";
    public static String DeliveryName = "Delivery Name";
    public static String NameMustBeSet = "Name must be set";
    public static String DateMustBeSet = "Date must be set";
    public static String ImportData = "Import Data";
    public static String ForceRecipeConversionToDefaultUnit = "Force Recipe Yield Conversion to default Recipe Unit";
    public static String ConversionFactor = "Conversion Factor";
    public static String IgnoreOrderStateCheck = "Ignore Order State Check";
    public static String DeliveredByDepartment = "Delivered by Department";
    public static String OrderedForDepartment = "Ordered for Department (Airline)";
    public static String ManMinuteDepartment = "Man Minute Department";
    public static String DepartmentValidation = "Validation";
    public static String NewDeliverByDepartment = "New Deliver by Department";
    public static String SwitchSupplier = "Switch Supplier";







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




	public static String OrderUnitBarcode = "Order unit barcode";
	public static String PackSize = "Pack size";
	public static String Oum = "Oum";
	public static String BaseUom = "Base Uom";
	public static String BaseUomBarcode = "Base Uom barcode";
	public static String OrderUnitL = "Order unit length";
	public static String OrderUnitW = "Order unit width";
	public static String OrderUnitH = "Order unit height";
	public static String OrderDimUnit = "Order dim unit";
	public static String Buyer = "Buyer";
	public static String BuyerEmailAddress = "Buyer email address";
	public static String PurchaseGroup = "Purchase group";
	public static String Deparment = "Department";
	public static String MerchandiseCat = "Merchandise category";
	public static String MerchandiseDesc = "Merchandise description";
	public static String FireSuppress = "Fire suppress";
	public static String VariableWeight = "Variable weight";
	public static String VwManagedInUnits = "VW Managed in units";
	public static String VwPrePriced = "VW Pre-priced";
	public static String InfoRecNr = "Info rec. nr.";
	public static String PFamParent = "P Fam parent";
	public static String PRamChild = "P Fam child";
	public static String DefaultRetailName = "Default Retail Name";
	public static String PickNPay = "Pick n Pay";
	public static String Component = "Component";

	public static String PickNPayArticleCostArticleUpload = "ArticleCostArticleUpload";
	public static String PickNPayArticleCostUpload = "ArticleCostUpload";
	public static String PickNPayArticleDataImport = "ArticleDataImport";
	public static String PickNPayInvoiceExceptionImport = "InvoiceExceptionImport";
	public static String PickNPayInvoicePositionUpload = "InvoicePositionUpload";
	public static String PickNPayOrdersImport = "OrdersImport";
	public static String PickNPayOrdersImportPosition = "OrdersImportPosition";
	public static String Barcode = "Barcode";
	public static String UnitOfMeasure = "Unit of Measure";
	public static String TaxCategory = "Tax Category";
	public static String TaxPercent = "Tax Percent";
	public static String PriceExcl = "Price Excl";
	public static String PriceIncl = "Price Incl";
	public static String Weight = "Weight";
	public static String WeightUom = "Weight UoM";
	public static String DeliveryGln = "Delivery Gln";
	public static String VendorArticleCode = "Vendor Article Code";
	public static String DeliveryCode = "Delivery Code";
	public static String DeliveryStoreDescription = "Delivery Store Description";
	public static String OrderUom = "Order UoM";
	public static String CostPrice = "Cost Price";
	public static String SellerGln = "Seller Gln";
	public static String SellerAccountCode = "Seller Account Code";
	public static String BuyerGln = "Buyer Gln";

	public static String OrderType = "Order Type";
	public static String RetailFlight = "Retail Flight";
	public static String OrderDirectory = "Order Directory";
	public static String InvoiceDirectory = "Invoice Directory";
	public static String ExceptionDirectory = "Exception Directory";
	public static String DirectoryNumber = "Directory Number";
	public static String KitchenForecastHaccp0304 = "Kitchen Forecast HACCP 03/04 Log";
	public static String ResetRevisedAmount = "Reset Revised Amount";
	public static String NoAllergensFound = "No Allergens found";
	public static String CustomsUnitWeight = "Customs Unit Weight";
	public static String DestinationStore = "Destination Store";
	public static String DestinationPosition = "Destination Position";
	public static String OriginStore = "Origin Store";
	public static String UseEquipmentLabelColor = "Use Color from Equipment";
	public static String FlightInterface = "Flight Interface";
	public static String MatriculationInterface = "Matriculation Interface";
	public static String AircraftInterface = "Aircraft Interface";
	public static String ArticleOrigins = "Article Origins";
	public static String BankConnections = "Bank Connections";
	public static String CheckoutData = "Checkout data";

	public static String RetailInmotionCheckoutDone = "RiM Checkout";
	public static String RetailInmotionCheckinDone = "Rim Checkin";
	public static String SobCheckout = "Sob Checkout";
	public static String SobCheckin = "Sob Checkin";
	public static String UseOwnConversion = "use own Conversion";
	public static String UpdateCharge = "Update Charge";
	public static String EditConversion = "Conversion";
	public static String ShowCustoms = "Show Customs";
	public static String ShowEmailOnInvoiceHeader = "Show Email on Invoice Header";
	
	public static String VariantType = "Variant Type";
	public static String InsertNewVariantOfType = "Insert new Variant of Type";
	public static String TemperatureLog = "Temperature Log Entries";
	public static String EditDeliveryAddresses = "Edit Delivery Addresses";
	public static String ReleaseForPrinting = "Release for Printing";
	public static String InternalName = "Internal Name";
	public static String PrintEquipmentList = "Print Equipment List";
	public static String ProductCommissionActive = "Product Commission active";
	
	public static String LastSale = "Last Sale";
	public static String SalesPerson = "Sales Person";
	public static String BasePrice = "Base Price";
	public static String DetailsByProduct = "Details by Product";
	public static String LimeFlightFlightPath = "Flight Path";
	public static String UseOnlyForCurrentCustomer = "Use only for current Customer";
	public static String ExcludeFromKitchenForecast = "Exclude from Kitchen Forecast";
	public static String GlobalLocationNumber = "Global Location Number";
	public static String BarCode = "Bar Code";
	public static String ShowProductPackSize = "Show Product Pack Size";
	public static String ShowProductBarCode = "Show Product Bar Code";
	public static String ShowCustomerGlobalLocationNumber = "Show Customer Global Location Number";
	public static String PickNPayCustomer = "Pick N Pay Customer";

	public static String ShowPickNPayCustomer = "Show Pick N Pay Customer";
	public static String CompanyGln = "Company GLN";
	public static String ValidityDate = "Validity Date";
	public static String PackagingDiffers = "Packaging Differences Found";
	public static String StockPerPosition = "Stock per Position";
	public static String StockPerStore = "Stock per Store";
	public static String IncludeArticleConversion = "Include Article Conversion";
	public static String GroupArticlesConvertWithArticleConversion = "Group Articles (aggregate in base unit, export with article's conversion)";

	public static String CheckedByManager = "Checked by manager";
	public static String AutoChangeNotificationActive = "Auto Change Notification creation active";
	public static String AddressedDepartment = "Addressed Department";
	public static String MaxHoursBeforeFlight = "Max hours before Flight Std for auto Change Notification creation";
	public static String ManualChangeNotification = "Manual Change Notification";
	public static String EnsureGlobalLocationNumberIsSet = "Ensure Global Location Number is set";
	public static String EnsureBarcodeIsSet = "Ensure Bar Code is set";
	public static String ProcessedAt = "Processed at";
	public static String ProcessedBy = "Processed by";
	public static String ChangeNotifications = "Change Notifications";
	public static String MarkedAsProcessedByManager = "Marked as processed by Manager";
	public static String SetAllProcessed = "Mark all as processed";
	public static String SetCurrentProcessed = "Mark current as processed";
	public static String SetFilteredProcessed = "Mark filtered as processed";
	public static String CreatedWithin = "Created within";
	public static String Log = "Log";
	public static String UpdateIntervalInS = "Update Interval in seconds";
	public static String AutoFadeDelay = "Auto fade out delay of processed change notifications in seconds";
	public static String ScrollInterval = "Scroll Speed";
	public static String ScrollDelay = "Scroll Delay in seconds";
	public static String AutoReporting = "Auto Reporting";
	public static String EnableAutoReporting = "Enable Auto Reporting Exchange";
	public static String SpecialExcelReport = "Special Excel Report";
	public static String IncludeManMinutesSheet = "Include Man Minutes Sheets";

	public static String MealplantemplateCharges = "MealPlanTemplate Charges";
	public static String ProductCatalogCharges = "Product Catalog Charges";
	public static String RecipeCharges = "Recipe Charges";
	public static String StowinglisttemplateCharges = "StowingListTemplate Charges";
	public static String OldValue = "Old Value";
	public static String NewValue = "New Value";
	public static String FlightInvoiceOverview = "Flight Invoice Overview";
	public static String FlightInvoiceDetail = "Flight Invoice Details";
	public static String AirportTax = "Airport Tax";
	public static String HandlingStw = "Handling Stw";
	public static String StowedItemNumber = "Stowed Item Number";
	public static String StowedItemCustomerNumber = "Stowed Item Customer Number";
	public static String StowedItemName = "Stowed Item Name";
	
	public static String LogUpdateArticleActive = "Update Article Log";
	public static String LogUpdateMealplantemplateActive = "Update MealPlanTemplate Log";
	public static String LogUpdateProductActive = "Update Product Log";
	public static String LogUpdateProductcatalogActive = "Update ProductCatalog Log";
	public static String LogUpdateStowinglisttemplateActive = "Update StowinglIstTemplate Log";
	public static String LogUpdateRecipeActive = "Update Recipe Log";
	public static String Input = "input per";
	public static String UseMinimalOrderAmount = "Use minimal order amount";
	public static String MinimalOrderAmount = "Minimal order amount";
	public static String CustomsRelevant = "Customs Relevant";
	public static String ExcludeFromAutoTaxing = "Exclude from Auto Taxing";
	public static String UseCustomerInvoiceNo = "Use Customer Invoice No";
	public static String ExcludeFromMaterialCostCalculations = "Exclude from Material Cost calculations";
	public static String UpdateFlightScheduleFromLimeFlight = "Update Flight Schedule from Lime Flight";
	public static String ReportWeekdayTime = "Report Weekday";

	public static String ResetLastSendDate = "Reset last send date";
	public static String ResetLastReceiveDate = "Reset last receive Date";
	public static String WeeklyTime = "Weekly Time";
	public static String UnderscoreTo = "_To_";
	public static String ShowArticleCustomsData = "Show Article Customs Tariff Data";
	public static String ShowArticleProductionType = "Show Article Production Type";
	public static String ShowArticleOriginCountry = "Show Article Origin Country";
	public static String ShowArticleReturnsRate = "Show Article Returns Rate";
	public static String ShowArticleNutritions = "Show Article Nutritions";
	public static String ShowAdditiveState = "Show Additive State";
	public static String DefaultArticleDestinationCountry = "Default Article Destination Country";
	public static String StartWeekday = "Start Weekday";
	public static String EndWeekday = "End Weekday";
	public static String Processed = "Processed";
	public static String DeliverySlipNumber = "Delivery Slip Number";
	public static String SupplierIdentifier = "Supplier Identifier";
	public static String ArticleItem = "Article/Item";
	public static String Accouting = "Accounting";
	public static String Sck = "Sck";
	public static String ULiftLeg = "Uliftleg";
	public static String ULiftLegDepartureAirport = "Uliftleg-Dep";
	public static String ULiftLegArrivalAirport = "Uliftleg-Arr";
	public static String RhgNumber = "Rhg No.";
	public static String RhgDate = "Rhg Date";
	public static String Taxes7Percent = "Taxes 7%";
	public static String Taxes19Percent = "Taxes 19%";
	
	public static String ExcludeFromCanBeUsedByOtherCustomer = "No use by other Customers";
	public static String UseOtherCustomersHandling = "Can use other Customers Handling Costs";
	public static String DateSchedDelivery = "Date (Scheduled Delivery)";
	public static String IncludeBarCode = "Include Bar Code";
	public static String StartPosition = "Start Position";
	public static String EnableProductDefaultLabelColor = "Enable Product Default Label Color";
	public static String EnableServiceLabelColor = "Enable Service Label Color";

	public static String AllCustomer = "All";
	public static String MilkTax = "Milk Tax";
	public static String GrossUnit = "Gross Unit";
	public static String NetUnit = "Net Unit";
	public static String IncludeClosedPositions = "Include Closed Positions";
	public static String OrderQty = "Order Qty";

	public static String MaterialDisposition = "Material Disposition";
	public static String CustomerArticleNo = "Customer Article No";
	public static String IsCustomerOwner = "is Customer Owner";
	public static String DispoUom = "Dispo UoM";
	public static String DispoCalc = "Dispo Calc";
	public static String DispoStock = "Dispo Stock";
	public static String DispoOrder = "Dispo Order";
	public static String ProductTotalQty = "Product Total Qty";

	public static String MaterialDispositionNonBounded = "Material Disposition - Non Bonded";
	public static String MaterialDispositionBoundedOnly = "Material Disposition - Bonded Only";
	public static String FlightParameters = "Flight Parameters";
	public static String ShowMatdispoStoreAndSupplierSelection = "Show MatDispo Store and Supplier Selection";

	public static String OrderUnit = "Order Unit";
	public static String ReceivedQty = "Received Qty";
	public static String ReceivedUnit = "Received Unit";
	public static String IsAirportFee = "is Airport Fee";

	public static String RecipeNo = "Recipe No";
	public static String Rule = "Rule";
	public static String RotationStrategy = "Rotation Strategy";
	public static String Insert = "Insert";
	public static String DeliverRegular = "Deliver Regular";
	public static String DeliverSpml = "Deliver Spml";
	public static String DeliverAlaCarte = "Deliver a la Carte";
	public static String ReplaceSpml = "Replace Spml";
	public static String ReplaceAlaCarte = "Replace a la Carte";
	public static String IncludeDeletedServices = "Include deleted Services";
	public static String IncludeLoadingGroupDetails = "Include Loading Group Details";
	public static String LoadWithInstruction = "Load with Instruction";
	public static String ChoiceCalculationRule = "Choice Calculation Rule";
	public static String FillInStrategy = "Fill In Strategy";
	public static String IncludeStowingListConfig = "Include Stowing List Configuration";

	public static String EquipmentName = "Equipment Name";
	public static String DutyFreeEquipment = "Duty Free Equipment";
	public static String CreateLabelsForInserts = "Create Labels for Insert";
	public static String CabinHold = "Cabin / Hold";
	public static String IsAlaCarteEquipment = "Is A la Carte Equipment";
	public static String AlaCarteSequenceNumber = "A la Carte Sequence Number";
	public static String IsSpmlEquipment = "Is Spml Equipment";
	public static String SpmlSequenceNumber = "Spml Sequence Number";
	public static String Deadhead = "DHD";
	public static String FirstStepPax = "First Step Pax";
	public static String FirstStepValue = "First Step Value";
	public static String PaxBase = "Pax Base";
	public static String StowageTypeOverview = "Stowage Overview";
	public static String IncludeCharge = "Include Charge";
	public static String IncludeExpiryDate = "Include Expiry Date";
	public static String AutoRetailNamePrefix = "Auto Retail name prefix";
	public static String IncludeArticleSupplierNumber = "Include Article Supplier Number";
	public static String ResetLoginLockout = "Reset login lockout";
	public static String ConfigSpmlStrategy = "Config Spml Strategy";
	public static String ShelfMandatory = "Shelf mandatory";
	public static String PrintSuppliersSeparately = "Print Labels for different Suppliers separately";
	public static String ExcelReportColorSettings = "Excel Report Color Settings";  

	public static String LastNutritionUpdateDate = "Last Nutrition update Date";
	public static String RetailInMotionRelevant = "Retail inMotion relevant";
	public static String HasImage = "Has Image";
	public static String DefaultRequisitionDeliverDepartment = "Default Requisition Deliver Department";
	public static String IsAllergenRelevant1 = "isAllergenRelevant";
	public static String MainStoreUnit = "Main Store Unit";
	public static String FloatStoreUnit = "Float Store Unit";
	public static String ScheduledFlightTransactionProcessing = "Scheduled Flight Transaction Processing";
	public static String StoreAccess = "Store Access";
	public static String AllergenCode = "Allergen Code";
	public static String DefaultStoreAccess = "Default Store Access";
	public static String SelectStowingListVariant = "Select Stowing List Variant";
	public static String AccessRightsForMovementRestrictionsActive = "Access Rights for Movement Restrictions active";
	public static String StoreAccessRightsForMovementRestrictionsActive = "Store Access Rights for Movement Restrictions active";
	public static String FlightTransactionGenerator = "Flight Transaction Generator";
	public static String GenerateTransactions = "Generate Transactions";
	public static String SuccessfullyProcessed = "Successfully processed";
	public static String DailyProcessingTime = "Daily Processing Time";
	public static String UseSeparatePurchaseOrderPriceUnits = "Allow different Purchase Order Price Unit per Supplier";
	public static String UseDifferentPurchaseOrderIntervalUnit = "Allow different Purchase Order Interval Unit per Supplier";
	public static String FlightCheckerName = "Flight Checker Name";
	public static String ProductFlightCheckerName = "Product Flight Checker Name";
	public static String ProductCustomerNo = "Product Customer No";
	public static String ManHoursH = "Man Hours (h)";
	public static String GroupProductsWithDifferentPrices = "Group Products with different Prices";
	public static String LayoutProductsVertical = "List Products vertically";
	public static String InvoiceHandlingsFromStowing = "Invoice Handlings from Stowing List";
	public static String UseClassSpecificForecast = "Use Class Specific Forecast";

	public static String StoreRestriction = "Store Restriction";
	public static String UnitRestriction = "Unit Restriction";
	public static String Mapping = "Mapping";
	public static String ClassCbase = "Class CBase";
	public static String Multiple = "multiple";
	public static String HalalOnly = "Halal only";
	public static String NotHalalOnly = "not Halal only";
	public static String LimitFlightMigrationCode = "Limit Flight Migration Code";
	public static String ShowLimitFlightMigration = "Show Limit Flight Migration";
	public static String AllSpml = "All Spml";
	public static String InvoiceState = "Invoice State";
	public static String InsertEmptyRows = "Insert empty rows";
	public static String InsertProducedFlights = "Insert produced flights";
	public static String WritePax = "Write Pax";
	public static String TimeZone = "Time Zone";
	public static String Purchase = "Purchase";
	public static String LoadProductUsage = "Load Product Usage";
	public static String PrintProductUsage = "Print Product Usage";
	public static String ShowMovementStoresSplitted = "Show Movement Stores splitted";
	public static String StockByPositionAndCharge = "Stock per Position";
	public static String ColorChangeRelevant = "Color Change relevant";
	public static String RecipeValidityStart = "Recipe Validity Start";
	public static String RecipeValidityEnd = "Recipe Validity End";
	public static String OnlyForArticleWithStock = "Only for Articles with Stock";
	public static String SupplierArticlePeriod = "Supplier Article Period";
	public static String OriginLocation = "Origin Location";
	public static String DestinationLocation = "Destination Location";
	public static String PrintForStore = "Print for Store";
	public static String RequisitionOrderDeliverSheets = "All Requisition Deliver Sheets";
	public static String PurchaseAutoRedirectStorePosition = "Purchase Auto Redirect Store Position";
	public static String PurchaseAutoRedirectWithRequisition = "Purchase Auto Redirect with Requisition";
	public static String MainStoreUnitImage = "Main Store Unit Image";
	public static String FloatStoreUnitImage = "Float Store Unit Image";
	public static String ProductionUnitImage = "Production Unit Image";
	public static String NotDeliveredArticle = "Not delivered Articles";
	public static String ExcludeFromPurchaseLabelPrint = "Exclude from Purchase Label print";
	public static String Requisition = "Requisition";
	public static String Redirect = "Redirect";
	public static String TwmNumber = "TWM Number";
	public static String TwmName = "TWM Name";
	public static String OrderNumber = "Order Number";
	public static String TwmSum = "TWM Sum";
	public static String SumDiff = "Sum Diff";
	public static String BelegDatum = "Belegdatum";
	public static String BelegWaehrung = "Belegwährung";
	public static String InvoiceSum = "Invoice Sum";
	public static String OrderSum = "Order Sum";
	public static String Erfassungsdatum = "Erfassungsdatum";
	public static String TextZurPrioritaet = "Text zur Priorität";
	public static String ChargeDocument = "Charge Document";
	public static String PurchaseDocument = "Purchase Document";
	public static String IncludeProductMmSheet = "Include Product Man Minutes Sheet";
	public static String IncludeGroupMmSheet = "Include Group Man Minutes Sheet";
	public static String IncludeComponentMmSheet = "Include Component Man Minutes Sheet";
	public static String CustomerDocument = " (Customer Document)";
	public static String CustomsFromCategory = "Customs from Category";
	public static String CheapestSupplierNo = "Cheapest Supplier No";
	public static String CheapestSupplierName = "Cheapest Supplier Name";
	public static String SupplierPriceCurrency = "Supplier Price Currency";
	public static String UseArticlePurchaseWaste = "Use Article Purchase Waste";
	public static String DifferenceQty = "Difference Qty";
	public static String DifferenceUom = "Difference UoM";
	public static String HasOwnConversion = "has own Conversion";
	public static String SelfLife = "Shelf life";
	public static String ConditionValidityStart = "Condition Validity Start";
	public static String ConditionValidityEnd = "Condition Validity End";
	public static String SupplierConditionCurrency = "Supplier Condition Currency";
	public static String SupplierPriceSupplierCurrency = "Supplier Price (Supplier Currency)";
	public static String SupplierPriceHomeCurrency = "Supplier Price (Home Currency)";
	public static String CurrencyValidation = "Currency Validation";
	public static String PriceValidation = "Price Validation";
	public static String ByTaxZone = "by Tax Zone";
	public static String ReceivedInPriceUnit = "Received in Price Unit";
	public static String ChargeValue = "Charge Value";
	public static String CheckoutState = "Checkout State";
	public static String SaveToDisk = "Save to Disk";
	public static String FoundIn = "Found in";
	public static String ShowOnDailyOpsSheet = "Show on Daily Ops Sheet";
	public static String PriceBeforeDiscount = "Price before discount";
	public static String PriceAfterDiscount = "Price after discount";
	public static String SobUP = "Sob U/P";
	public static String ProductPackSize = "Product Pack Size";
	public static String ManHourMinutes = "Man Hour (min)";
	public static String CreateRimTransactions = "Create RiM Transactions";
	public static String OnlyChargesWithStock = "Only Charges with Stock";
	public static String LogUpdateSpecialMealOrderActive = "Update Special Meal Order Log";
	public static String LogUpdateAlaCarteMealOrderActive = "Update Ala Carte Meal Order Log";
	public static String LogUpdateAdditionalOrderActive = "Update Additional Order Log";
	public static String LogUpdateHandlingCostActive = "Update Handling Cost Log";
	public static String FlightLog = "Flight Log";
	public static String OpenCurrent = "Open current";
	public static String OpenFiltered = "Open filtered";
	public static String SelectFlightData = "Select Flight Data"; 
	public static String Resetting = "Resetting";
	public static String ResetCurrent = "Reset current"; 
	public static String ResetFiltered = "Reset filtered";
	public static String RefreshCurrent = "Refresh current";
	public static String RefreshFiltered = "Refresh filtered"; 
	public static String BondedOnly = "Bonded only"; 
	



    public static String IncludeCustomerArticleNumber = "Include Customer Article Number";
    public static String LimeFlightStowingListPath = "Lime Flight Stowing List Path";
    public static String DeliverRequisitionWorksheet = "Deliver Worksheet";
    public static String ReceiveRequisitionWorksheet = "Receive Worksheet";
    public static String ArticleSwap = "Article Swap";
    public static String OldArticle = "old Article";
    public static String ArticleSwapTransactions = "Article Swap Transactions";
    public static String OriginFile = "Origin File";
    public static String HandlingCostsNo = "Handling Costs No";
    public static String Perform = "Perform";
    public static String NotPerformed = "not Perform";
    public static String PerformedDate = "Performed Date";
    public static String PerformedUser = "Performed User";
    public static String EnsureArticleHasADeliverStore = "Ensure Article has a Requisition Deliver Store";
    public static String ArticleSwapEntries = "Article Swap Entries";
    public static String EstimatedWeight = "Estimated Weight";
    public static String RealWeight = "Real Weight";
    public static String Use = "Use";
    public static String ArticleNoUse = "Article No Use";
    public static String EnglishNameUse = "English Name Use";
    public static String NameUse = "Name Use";
    public static String CustomerTariff = "Customs Tariff";
    public static String CustomerAdditionalEntry = "Customs Additional Entry";
    public static String PerItemUnit = "Per Item Unit";
    public static String UseProduction = "Use Production";
    public static String UseRequisition = "Use Requisition";
    public static String DoInclude = "Include for Commission Invoice";
    public static String TransactionNo = "Transaction No";
    public static String IsTender = "is Tender";
    public static String Strict = "Order Name Use";
    public static String UseAutoCheckoutStore = "Customs Tariff";
    public static String AutoCheckoutPosition = "Customs Additional Entry";
    public static String AutoCheckoutDepartment = "Per Item Unit";
    public static String UsePurchaseStore = "Use Purchase";
    public static String PurchaseStore = "Purchase Store";
    public static String PurchasePosition = "Purchase Position";
    public static String PurchaseDepartment = "Purchase Department";
    public static String UseRequisitionInStore = "Use Requisiton In";
    public static String RequisitionInStore = "Requisiton In Store";
    public static String RequisitionInPosition = "Requisiton In Position";
    public static String RequisitionInDepartment = "Requisiton In Department";
    public static String UseRequisitionOutStore = "Use Requisiton Out";
    public static String RequisitionOutStore = "Requisiton Out Store";
    public static String RequisitionOutPosition = "Requisiton Out Position";
    public static String RequisitionOutDepartment = "Requisiton Out Department";
    public static String UseWaste = "Use Waste";
    public static String WasteStore = "Waste Store";
    public static String WastePosition = "Waste Position";
    public static String WasteDepartment = "Waste Department";
    public static String UseRedirect = "Use Redirect";
    public static String RedirectStore = "Redirect Store";
    public static String RedirectPosition = "Redirect Position";
    public static String UseInventory = "Use Inventory";
    public static String InventoryStore = "Inventory Store";
    public static String InventoryPosition = "Inventory Position";
    public static String TenderDate = "Tender Date";
    public static String CreationTransaction = "Creation Transaction";
    public static String LegNumber = "Leg Number Date";
    public static String LastDate = "Last Date";
    public static String IsKnown = "is Known";
    public static String CabinClassUse = "use Cabin Class";
    public static String FlightScheduleNo = "Flight Schedule No";
    public static String PurchaseVolume = "Purchase Value";
    public static String IncludeChargeCreationTransaction = "Include Charge Creation Transaction";
    public static String ChargeCreationTransaction = "Charge Creation Transaction";
    public static String Chilled = "Chilled";
    public static String DeliveryList = "Delivery List";
    public static String CanCreateTransactions = "Can create Transactions";
    public static String IncludePlannedOrdersOnly = "Include planned Orders only";
    public static String FilterPositionByDepartment = "Filter Position by Department";
    public static String ProductAccountNumber = "Product Account Number";
    public static String AirportAccountNumber = "Airport Account Number";
    public static String HandlingcostAccountNumber = "HandlingCost Account Number";
    public static String DefaultTaxrate = "Default Tax Rate";
    public static String AccountingOnInvoice = "Show Accounts on Invoice";
    public static String ShowDefaultAutoTax = "Use Auto Tax";
    public static String ShowDefaultCommissionType = "Show Default Commission Types";
    public static String ArticleStockSwapEntries = "Article Stock Swap Entries";
    public static String TenderCostPerManHour = "Tender Cost per Man Hour ";
    public static String ItemNumber = "Item Number";
    public static String ItemCode = "Item Code";
    public static String ItemEnglishName = "Item English Name";
    public static String ItemState = "Item State";
    public static String ItemCategory = "Item Category";
    public static String ItemMainGroup = "Item Main Group";
    public static String ItemGroup = "Item Group";
    public static String ItemSubgroup = "Item Subgroup";
    public static String ItemCommission = "Item Commission";
    public static String ShowAllergenOnAllergenInfoSheet = "Show Allergen on Allergen Info Sheet";
    public static String QtyUom = "Qty UoM";
    public static String ShowProductive = "Show Productive";
    public static String ShowTender = "Show Tender";
    public static String CatalogNumber = "Catalog Number";
    public static String CatalogName = "Catalog Name";
    public static String ProductTenderMatCosts = "Product Tender Mat Costs";
    public static String ProductMatCosts = "Product Mat Costs";
    public static String TotalTenderProcessMinutes = "Total Tender Process Minutes";
    public static String TotalProcessMinutes = "Total Process Minutes";
    public static String TotalTenderProcessCosts = "Total Tender Process Costs";
    public static String ProductGroupNo = "Product Group No";
    public static String ProductGroupName = "Product Group Name";
    public static String ItemMatCosts = "Item Mat Costs";
    public static String ItemProcessMinutes = "Item Process Minutes";
    public static String ItemProcessCosts = "Item Process Costs";
    public static String ProductCatalogNo = "Product Catalog No";
    public static String ProductCatalogName = "Product Catalog Name";
    public static String ProductTenderName = "Product Tender Name";
    public static String MealPlans = "Meal Plans";
    public static String ProductTenderProcessMinutes = "Total Tender Process Minutes";
    public static String ProductTenderProcessTime = "Total Tender Process Time";
    public static String ProductTenderProcessCosts = "Total Tender Process Costs";
    public static String ProductTenderPriceFactorCosts = "Product Tender Price Factor Costs";
    public static String ProductTenderSalesPrice = "Product Tender Sales Price";
    public static String ProductProcessMinutes = "Product Process Minutes";
    public static String ProductProcessTime = "Product Process Time";
    public static String ProductPriceFactorCosts = "Product Price Factor Costs";
    public static String ProductSalesPrice = "Product Sales Price";
    public static String TotalProcessTime = "Total Process Time";
    public static String ShowGroupOnAllergenInfoSheet = "Show Group on Allergen Info Sheet";
    public static String ProductGroupTenderProcessMinutes = "Product Group Tender Process Minutes";
    public static String ProductGroupTenderProcessTime = "Product Group Tender Process Time";
    public static String ProductGroupTenderProcessCosts = "Product Group Tender Process Cost";
    public static String ProductGroupMatCosts = "Product Group Mat Cost";
    public static String ProductGroupProcessMinutes = "Product Group Process Minutes";
    public static String ProductGroupProcessTime = "Product Group Process Time";
    public static String ProductGroupProcessCosts = "Product Group Process Cost";
    public static String ItemDepartment = "Item Department";
    public static String CustiomerArticleNumber = "Customer Article Number";
    public static String ItemTenderMatCosts = "Item Tender Mat Costs";
    public static String ItemTenderProcessMinutes = "Item Tender Process Minutes";
    public static String ItemTenderProcessTime = "Item Tender Process Time";
    public static String ItemTenderProcessCosts = "Item Tender Process Costs";
    public static String ItemProcessTime = "Item Process Time";
    public static String MmDepartmentProductive = "MM Departments Productive";
    public static String MmDepartmentTender = "MM Departments Tender";
    public static String ShowProductLongIngredientText = "Show Product long ingredient Text";
    public static String LongIngredientDescription = "Long Ingredient Description";
    public static String ShowExpiryDatePerAdditional = "Show Expiry Date for Additional Orders";
    public static String DefaultExpiryDateForAdditional = "Default Expiry Date for Additional Orders";
    public static String ShowCustomerProductNumberForLabelBarcode = "Use Customer Product Number for Barcode";
    public static String Active = "Active";
    public static String Disable = "Disable";
    public static String AllowMixedCustomerOwnedOrders = "Allow mixed Orders with CustomerOwned Articles";
    public static String UseAdditionalOrderAmountForLabelCount = "Use Additional Order amount for Label Count";
    public static String ShowLegEditOnFlight = "Show Leg Edit on Flight";
    public static String ShowHaulTypeOnFlight = "Show Haul Type on Flight";
    public static String ShowCategoryOnFlight = "Show Category on Flight";
    public static String ShowExcludeFromKitchenForecastOnFlight = "Show Exclude from Kitchen Forecast on Flight";
    public static String DefaultDeliveryNumber = "Default Delivery Number";
    public static String ChooseDeliveryContact = "Choose Delivery Contact";
    public static String CanChooseDeliveryContactForDeliverySlip = "canChooseDeliveryContactForDeliverySlip";
    public static String OldStore = "Old Store";
    public static String NewStore = "New Store";
    public static String OldCharge = "Old Charge";
    public static String NewCharge = "New Charge";
    public static String OldPosition = "Old Position";
    public static String NewPosition = "New Position";
    public static String OldConversion = "Old Conversion";
    public static String NewConversion = "New Conversion";
    public static String OldUom = "Old UoM";
    public static String NewUom = "New UoM";
    public static String OldAmount = "Old Amount";
    public static String NewAmount = "New Amount";
    public static String RequisitionAllowed = "Requisition allowed";
    public static String AllowOnlySapNoForTwmMatching = "Allow only SAP Number for TWM Matching";
    public static String StockSwap = "Stock Swap";
    public static String OldBaseUnit = "Old Base Unit";
    public static String NewBaseUnit = "New Base Unit";
    public static String AutoLogoutInactiveUsers = "Auto logout inactive Users";
    public static String LogoutLabel = "Logout Label";
    public static String IncludeAll = "Include All";
    public static String ShowCompleteConversion = "Show complete Conversion";
    public static String CatitLogo = "Catit Logo";
    public static String LogoutLogo = "Logout Logo";
    public static String SlaveServer = "Slave Server";
    public static String EMail = "E-Mail";
    public static String ActiveSessions = "Active Sessions";
    public static String EnableSlaveServer = "Enable Slave Server";
    public static String HasStock = "Has Stock";
    public static String OldPackaging = "Old Packaging";
    public static String NewPackaging = "New Packaging";
    public static String ShowArticleCommodityNumber = "Show Article Commodity Number";
    public static String CommodityNumber = "Commodity Number";
    public static String ConvertBatchQuantity = "Convert Quantity";
    public static String PerformTransactionsImmediately = "Perform flight transactions immediately";
    public static String RequisitionPositionCount = "Requisition Position Count";
    public static String OpenRequisitionPositionCount = "Open Requisition Position Count";
    public static String PurchasePositionCount = "Purchase Position Count";
    public static String PositionCount = "Position Count";
    public static String ClosedRequisition = "Closed Requisition";
    public static String OpenRequisition = "Open Requisition";
    public static String RecipeConsumption = "Recipe Consumption";
    public static String Changed = "Changed";
    public static String OldArticleSumQuantity = "Old Article Sum Quantity";
    public static String NewArticleSumQuantity = "New Article Sum Quantity";
    public static String ArticleDiffQuantity = "Diff Quantity";
    public static String StockLoaded = "Stock Loaded";
    public static String SendDeliverySlipByMail = "Send Delivery Slip by Mail";
    public static String ShowSendDeliverySlipByMail = "Show send Delivery Slip by Mail";
    public static String DeliverySlipSent = "Delivery Slip sent";
    public static String NotStockLoaded = "not Stock Loaded";
    public static String ColoringExcelRowForDeletedArticle = "Coloring Excel Row for deleted Article";
    public static String ShowWarningForDeletedArticle = "Show Warning for deleted Article";
    public static String AllegenInfo = "Allergen Info";
    public static String PurchaseOrderAllergenCheck = "Purchase Order Allergen Check";
    public static String CheckoutUser = "Checkout User";
    public static String CheckoutPerformed = "Checkout Performed";
    public static String CheckoutLastUpdate = "Checkout Last Update";
    public static String IncludeSummary = "Include Summary";
    public static String LotNumber = "Lot Number";
    public static String UseLotNumberForAdditionals = "Use Lot Number for additionals";
    public static String AllergenInfo = "Allergen Info";
    public static String DueDateOnlyExcel = "Due Date (only for Excel)";
    public static String MoveParsedFilesIntoBackupFolder = "Move parsed files into backup folder";
    public static String IncludeFlightData = "Include Flight Data";
    public static String NotificationMail = "Notification Mail Address";
    public static String TaxTypes = "Tax Types";
    public static String DiscountPrice = "Discount Price";
    public static String TaxesPrice = "Taxe Price";
    public static String SoldQtyFromTimePeriod = "Sold Qty from time period";
    public static String CatalogDate = "Catalog date";
    public static String ChangeFlightStateToEnRouteWhenRcCheckout = "Change FlightState To EnRoute when Rc-Checkout";
    public static String PerformTransactionReturnsCountData = "Perform Transaction Returns Count Data";
    public static String IncludeHistoryIrregularity = "Include History Irregularity";
    public static String UnitName = "Unit Name";
    public static String ExcludeFlightTransactions = "Exclude Flight Transactions";
    public static String ShowHalalCertification = "Show Halal Certification";
    public static String ShowHalalCertificationFile = "Show Halal Certification File";
    public static String ShowHalalCertificateConfig = "Show Halal Certificate Config";
    public static String HalalCertificateFile = "Halal Certificate File";
    public static String HalalCertificationType = "Halal Certification Type";
    public static String HalalCertification = "Halal Certification";
    public static String HalalCertificateReminder = "Halal Certificate Reminder";
    public static String ArticleHalalCertification = "Aricle Halal Certification";
    public static String DocumentExists = "Document exists";
    public static String FromPurchase = "from Purchase";
    public static String PrintAsCsv = "Print as Csv";
    public static String ResolveCatalog = "Resolve Catalog";
    public static String ResolveQty = "Resolve Qty";
    public static String HasHalal = "Has Halal Articles";
    public static String IsHalalArticle = "Is Halal Article";
    public static String UseCatalogName = "Use Product Catalog Name";
    public static String UseArticleName = "Use Article Name";
    public static String PurchasePositionWithDeliveryCount = "Purchase Order with Delivery count";
    public static String FromCharges = "from Charges";
    public static String ToCharges = "to Charges";
    public static String OldExpiryDate = "old Expiry Date";
    public static String NewExpiryDate = "new Expiry Date";
    public static String EnableStatisticTransaction = "Enable Statistic Transaction";
    public static String MailSentTime = "Mail Sent Time";
    public static String SentMail = "Sent Mail";
    public static String UseCommentAsName = "Use Comment as Name";
    public static String HaccpLog = "HACCP Log";
    public static String OprpLog = "OPRP Log";
    public static String GrowFactor = "Grow Factor (%)";
    public static String BaseQty = "Base Qty";
    public static String EmptySheet = "Empty Sheet (Paper Process)";
    public static String HalalInfo = "Halal Info";
    public static String TruckCondition = "Truck Condition";
    public static String Frozen = "Frozen";
    public static String Quality = "Quality";
    public static String Temperature = "Temperature";
    public static String QualityComment = "Quality Comment";
    public static String Reviewed = "Reviewed";
    public static String AllergenSpotCheck = "Allergen Spot Check";
    public static String ReviewComment = "Review Comment";
    public static String ReviewDate = "Review Date";
    public static String ReviewUser = "Review User";
    public static String HaccpSpotCheck = "HACCP Spot Check";
    public static String HalalSpotCheck = "Halal Spot Check";
    public static String SpotCheckValid = "Spot Check Valid";
    public static String SpotCheckStart = "Spot Check Start";
    public static String SpotCheckEnd = "Spot Check End";
    public static String SpotCheckComment = "Spot Check Comment";
    public static String SpotCheckUser = "Spot Check User";
    public static String OkState = "Ok State";
    public static String DutyFreeDailyOps = "DF Daily Ops";
    public static String DutyFreeDailyReporting = "Duty Free Daily Reporting";
    public static String CustomsTariffNo = "Customs Tariff No";
    public static String StartInventoryDate = "Start Inventory Date";
    public static String StartInventoryQty = "Start Inventory Qty";
    public static String StartDueDate = "Start Due Date";
    public static String StartQty = "Start Qty";
    public static String GoodsReceipt = "Goods Receipt";
    public static String ManualBooking = "Manual Booking";
    public static String WasteBooking = "Waste Booking";
    public static String FloatBooking = "Float Booking";
    public static String FlightBooking = "Flight Booking";
    public static String CalculatedQty = "Calculated Qty";
    public static String EndInventoryDate = "End Inventory Date";
    public static String EndInventoryQty = "End Inventory Qty";
    public static String EndDueDate = "End Due Date";
    public static String EndQty = "End Qty";
    public static String Food = "Food";
    public static String EnableDutyFreeDailyReporting = "Enable Duty Free Daily Reporting";
    public static String AutoSendMail = "Auto send eMail";
    public static String Kanban = "Kanban";
    public static String EnableArticleConsumption = "Enable Data Generator";
    public static String CurrentStock = "Current Stock";
    public static String UnitOnDeliverySlipForOneProduct = "Unit on Delivery Slip for one Product";
    public static String ItemsPerLabels = "Items per Label";
    public static String PurchaseOrderNo = "Purchase Order No";
    public static String RequisitionOrderNo = "Requisition Order No";
    public static String PurchaseTenderWaste = "Purchase Tender Waste";
    public static String CookingTenderWaste = "Cooking Tender Waste";
    public static String LabelCount = "Label Count";
    public static String IgnoreOrders = "Ignore Orders";
    public static String DocumentScan = "Document Scan";
    public static String IncludeOverduePositions = "Include Overdue Positions";
    public static String IgnoreTransactionsBefore = "Ignore Transactions Before";
    public static String UseDefaultDepartmentForRecipeInRecipe = "Use Default Department for Recipe in Recipe";
    public static String ExpiresAfter = "Expires after";
    public static String IncludeCustomerOwnedOrders = "Include Customer Owned Orders";
    public static String NotDelivered = "Not Delivered";
    public static String HasDocument = "Has Document";
    public static String ReceivingDate = "Receiving Date";
    public static String CalculationUser = "Calculation User";
    public static String CalculationDate = "Calculation Date";
    public static String AcceptedUser = "Accepted User";
    public static String AcceptedDate = "Accepted Date";
    public static String SafetyStock = "Safety Stock";
    public static String ReorderLevel = "Reorder Level";
    public static String PurchaseProposal = "Purchase Proposal";
    public static String ArticleGroup = "Article Group";
    public static String CalculatePurchaseProposal = "Calculate Purchase Proposal";
    public static String CalculateReorderLevel = "Calculate Reorder Level";
    public static String CalculateSafetyStock = "Calculate Safety Stock";
    public static String HolidayPlanTypes = "Holiday Plan Types";
    public static String HolidayPlan = "Holiday Plan";
    public static String Calculate = "Calculate";
    public static String EcoPremiumClass = "Eco Premium Class";
    public static String HasExpiryDate = "Has Expiry Date";
    public static String IncludeStorePosition = "Include Store Position";
    public static String ArticleConsumption = "Article Consumption";
    public static String EnableDaily = "Enable Daily";
    public static String EnableWeekly = "Enable Weekly";
    public static String EnableMonthly = "Enable Monthly";
    public static String InventoryNo = "Inventory No";
    public static String InventoryName = "Inventory Name";
    public static String InventoryDate = "Inventory Date";
    public static String InputField = "Input Field";
    public static String ProductGroupType = "Product Group Type";
    public static String UseCustomerSpecificExpiryDate = "Use Customer specific expiry date";
    public static String CustomerSpecificExpiryDate = "Customer specific expiry date";
    public static String Restaurant = "Restaurant";
    public static String DeliveryLocation = "Delivery Location";
    public static String WeisseArenaGruppe = "Alpine Leisure Group";
    public static String Portion = "Portion";
    public static String Account = "Account";
    public static String SageImport = "Sage Import";
    public static String CheckedOrder = "Checked Order";
    public static String CalculateAdditionalOrderLabelCountFromProductLabelCount = "Calc Add.Order Label Count From Label per Product";
    public static String ShelfCount = "Shelf Count";
    public static String Checkout = "Checkout";
    public static String TruckType = "Truck Type";
    public static String ExternalPackage = "External Package";
    public static String ArticleCondition = "Article Condition";
    public static String SpecificationOk = "Specification Ok";
    public static String Ccp0102 = "CCP01/02";
    public static String Recipes = "Recipes";
    public static String Week = "Week";
    public static String BoxLabel = "Box Label";
    public static String Ean = "Ean";
    public static String AmountPerYearMobileUser = "Amount per User per Year (Mobile)";
    public static String Migros = "Retail Partner";
    public static String Sync = "Sync";
    public static String Ccp0102SpotCheck = "Ccp0102 Spot Check";
    public static String AttachDocumentScan = "Attach Document Scan";
    public static String ScanLabel = "Scan Label";
    public static String OnlyNotInUse = "only not used";
    public static String OnlyUsed = "only used";
    public static String LoggedInAs = "logged in as";
    public static String About = "About";
    public static String ShowChangelog = "Show Changelog";
    public static String ShowHelp = "Show Tec Manual Sheets for current Module";
    public static String ChangeLocation = "Change current Location";
    public static String UserSettings = "Change your User Settings";
    public static String Logout = "Log out";
    public static String ExpandOptions = "Expand Options";
    public static String PriceWeightedByTheSupplierQuota = "Price weighted by the Supplier Quota";
    public static String EmailForSupplierText = "If EMail is selected, the given EMail Address will be used to send the Mail. If no Address is entered, the order Contact's Address is used. It is possible to enter multiple Email Addresses separated by ';'";
    public static String DefaultOrderRemark = "Standart Bestellbemerkung";
    public static String DefaultOrderFooter = "Standart Bestellfusszeile";
    public static String NotifyOrderReceived = "Notify Flight Order Received";
    public static String ShowLabelTextForAdditionals = "Show Label Text for Additionals";
    public static String NotClosed = "Not Closed";
    public static String NotSent = "Not Sent";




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



    // SHEET NAMES (Max 31 Signs)
    public static String ConsumptionTotalSheet = "Consumption (Total)";
    public static String ConsumptionMonthlySheet2 = "Consumption (Monthly)";

    public static String ValidationSheet = "Validation ";
    public static String AllergenRelevantArticleSheet = "Allergen Relevant Article";
    public static String HistorySheet = "History";
    public static String HalalCertificationsSheet = "Halal Certifications";

    public static String ArticlesAllSheet = "Articles (all)";
    public static String AllSupplierSheet = "All Supplier";
    public static String ArticleByDayAllSheet = "Article by day (all)";
    public static String ArticleByDayForecastSheet = "Article by day (forecast)";
    public static String ToursSheet = "Tours";
    public static String ByEquipmentSheet = "by Equipment";
    public static String ByArticleSheet = "by Article";
    public static String CountsSheet = "Counts";
    public static String DeliveryToursSheet = "Delivery Tours";
    public static String PaxDetailedSheet = "Pax Detailed";
    public static String ClusterFileSheet = "Cluster File";
    public static String JimdoOrdersSheet = "Jimdo Orders";
    public static String ArticleStockSwapSheet = "Article Stock Swap";
    public static String ArticleStockSwapDetailSheet = "Article Stock Swap Detail";
    public static String UnitsMappingSheet = "Units Mapping";
    public static String StwChangelogSheet = "Stw ChangeLog";
    public static String HaccpCheckSheet = "HACCP Check";
    public static String AllergenCheckSheet = "Allergen Check";
    public static String OrderedReceivedSheet = "Ordered/Received";
    public static String LabelStockSwapListSheet = "Label Stock Swap List";

    public static String BysupplierSheet = "bySupplier";
    public static String BycustomerSheet = "byCustomer";
    public static String BydepartmentSheet = "byDepartment";
    public static String BysuppliercustomerSheet = "bySupplierCustomer";
    public static String BysupplierdepartmentSheet = "bySupplierDepartment";
    public static String UsageSheet = "Usage";
    public static String ProductToFlightSobReportSheet = "Product to Flight Sob Report";
    public static String UsedProductsSheet = "Used Products";
    public static String ProductSearchConfigurationSheet = "Product Search Configuration";
    public static String DetailsSheet = "Details Sheet";
    public static String ArticleByArticleSheet = "Article by Article";
    public static String ArticleByRecipeSheet = "Article by Recipe";
    public static String RecipeByRecipeSheet = "Recipe by Recipe";
    public static String RecipeByArticleSheet = "Recipe by Article";
    public static String ProductByProductSheet = "Product by Product";
    public static String NotInvoicedSheet = "Not Invoiced";
    public static String ChangeLogSheet = "Change Log";
    public static String IngredientsSheet = "Ingredients";
    public static String TransactionsSheetPrefix = "Transactions Sheet ";
    public static String IncludeOutboundSheet = "Include Outbound";
    public static String ExcludeOutboundSheet = "Exclude Outbound";
    public static String IncludeInboundSheet = "Include Inbound";
    public static String ExcludeInboundSheet = "Exclude Inbound";
    public static String OverviewAllSheet = "Overview (all)";
    public static String OverviewClosedSheet = "Overview (closed)";
    public static String OverviewCheckoutSheet = "Overview (checkout)";
    public static String MatDispoOutInclSheet = "Mat Dispo Out (Incl.)";
    public static String MatDispoOutExclSheet = "Mat Dispo Out (Excl.)";
    public static String MatDispoInInclSheet = "Mat Dispo In (Incl.)";
    public static String MatDispoInExclSheet = "Mat Dispo In (Excl.)";
    public static String OutValidationSheet = "Out Validation";
    public static String InValidationSheet = "In Validation";
    public static String InventoryStoreSummarySheet = "Inventory Store Summary";
    public static String InventoryProductChargesSheet = "Inventory Product Charges";
    public static String InventoryRecipeChargesSheet = "Inventory Recipe Charges";
    public static String InventoryArticleChargesSheet = "Inventory Article Charges";
    public static String OverviewstoreSheet = "OverviewStore";
    public static String BycategorySheet = "byCategory";
    public static String BycategorystoreSheet = "byCategoryStore";
    public static String ByarticleSheet = "byArticle";
    public static String ByarticlestoreSheet = "byArticleStore";
    public static String InventoryTransactionSheet = "Inventory Transaction";
    public static String WasteOverviewSheet = "Waste Overview";
    public static String WasteByStoreSheet = "Waste By Store";
    public static String WasteBookingsSheet = "Waste Bookings";
    public static String TWMPurchaseOrderOverviewSheet = "TWM Purchase Order Overview";
    public static String OrderInvoiceSummarySheet = "Order/Invoice Summary";
    public static String ByknifeSheet = "byKnife";
    public static String PostFinanceDetailsSheet = "Post Finance Details";
    public static String JimdoDetailsSheet = "Jimdo Details";
    public static String GuddDetailsSheet = "Gudd Details";
    public static String FlightSearchConfigurationSheet = "Flight Search Configuration";
    public static String FlightListSheet = "Flight List";
    public static String PricingSheet = "Pricing";
    public static String SalesProductsSheet = "Sales Products";
    public static String PriceChangesSheet = "Price Changes";
    public static String OrdersReceiptSheet = "Orders Receipt";
    public static String VpackSoldSheet = "vPack Sold";
    public static String VpackTransactionsSheet = "vPack Transactions";

    public static String PeriodConfiguration = "Period Configuration";
    public static String GalleyTruckLoading = "Galley/Truck Loading";
    public static String ProductPriceImport = "Product Price Import";
    public static String ImportProductData = "Import Product Data";
    public static String ImportFilialenData = "Import Filialen Data";
    public static String StoresAndSuppliers = "Stores and Suppliers";
    public static String LabelProduction = "Label Production";
    public static String FoodProduction = "Food Production";
    public static String DefaultLoad = "Default Load";
    public static String ProductStock = "Product Stock";
    public static String CateringPoints = "Catering Points";
    public static String RecipeChargeCount = "Recipe Charge Count";
    public static String ProductChargeCount = "Product Charge Count";
    public static String RecipeStock = "Recipe Stock";
    public static String KanbanConfiguration = "Kanban Configuration";

    public static String RevenueInPeriodOpen = "Revenue in period (";

    public static String CsvWithoutColumnHeader = ".csv (without column header)";
    public static String XlsxWithColumnHeader = ".xlsx (with column header)";


    // Values
    public static String Value0800h0d = "08:00h +0d";
    public static String Value1UpdateStwSpaceNamesSimulateStal1301Fcp = "1 - Update Stw Space Names (simulate), xyz, 13.01. FCP";
    public static String Value10Empty = "10 - empty";
    public static String Value11Empty = "11 - empty";
    public static String Value12RecalculatePeriodForStowingtemplatesAfterArchivingVariantsStal1802Fcp = "12 - Recalculate Period for StowingTemplates after archiving Variants, xyz, 18.02 FCP";
    public static String Value1500h1d = "15:00h +1d";
    public static String Value1500h2d = "15:00h +2d";
    public static String Value16Empty = "16 - empty";
    public static String Value17EnsureAllSubmodulesAreAddedToModulesGeneralFunction = "17 - Ensure all Submodules are added to Modules, general function";
    public static String Value18Empty = "18 - empty";
    public static String Value19Empty = "19 - empty";
    public static String Value1stQuadNotificationAddress = "1st Quad Notification Address";
    public static String Value2UpdateStwSpaceNamesProcessStal1301Fcp = "2 - Update Stw Space Names (process), xyz, 13.01. FCP";
    public static String Value20Empty = "20 - empty";
    public static String Value2000h0d = "20:00h +0d";
    public static String Value2000h1d = "20:00h +1d";
    public static String Value2000h2d = "20:00h +2d";
    public static String Value21Empty = "21 - empty";
    public static String Value22Empty = "22 - empty";
    public static String Value23EncryptPasswordLk120818 = "23 - Encrypt Password, qr, 12.08.18 ";
    public static String Value24SwitchEncryptionLk081018 = "24 - Switch Encryption, qr, 08.10.18 ";
    public static String Value25CipherKeyGeneratorLk120818 = "25 - Cipher-Key Generator, qr, 12.08.18 ";
    public static String Value26Empty = "26 - empty";
    public static String Value3Empty = "3 - empty";
    public static String Value4Empty = "4 - empty";
    public static String Value5Empty = "5 - empty";
    public static String Value6Empty = "6 - empty";
    public static String Value7Empty = "7 - empty";
    public static String Value8InvoiceStatusFlagForEachFlightIsRecalculatedInputTxtFileFirstLineMinusActualDaysSecondLinePlusActualDays09082016 = "8 - Invoice Status Flag for each Flight is recalculated, (Input: txt-File- first line: minus actual days; second line: plus actual days) 09.08.2016";
    public static String Value9Empty = "9 - empty";

    //Properties
    public static String A3 = "A:";
    public static String AllMealPlans = "ALL MEAL PLANS";
    public static String ArticleIsUsedIn = "ARTICLE IS USED IN";
    public static String AcceptDate = "Accept Date";
    public static String AcceptUser = "Accept User";
    public static String ActivateRestaurantFeature = "Activate Restaurant Feature";
    public static String ActivateUserLockoutWhenExceedingMaxAllowedFailedLoginAttempts = "Activate user lockout when exceeding max allowed failed login attempts";
    public static String AddDays = "Add Days";
    public static String AdditionalOrderLabel = "Additional Order Label";
    public static String AdditionalOrderLabel2 = "Additional Order Label 2";
    public static String AdditionalOrderSpace = "Additional Order Space";
    public static String AdditionalSpmlOrderSpace = "Additional SPML Order Space";
    public static String AddressLine1 = "Address Line 1";
    public static String AddressLine2 = "Address Line 2";
    public static String AiportfeeTax = "AiportFee Tax";
    public static String AircraftHandling = "Aircraft Handling";
    public static String AirlineCommission2 = "Airline Commission [%]";
    public static String AlertMailAddress = "Alert Mail Address";
    public static String Aliases = "Aliases";
    public static String AllCustomers = "All Customers";
    public static String AllUnits = "All Units";
    public static String AllowLaserProbe = "Allow Laser Probe";
    public static String AllowManuallyProbe = "Allow Manually Probe";
    public static String AllowMobileTrackerWhileInventory = "Allow Mobile Tracker while Inventory";
    public static String AllowPunctureProbe = "Allow Puncture Probe";
    public static String AllowPurchaseOrderBondedRestriction = "Allow Purchase Order Bonded restriction";
    public static String AllowPurchaseOrderSupplierBondedRestriction = "Allow Purchase Order Supplier Bonded restriction";
    public static String AllowStwReload = "Allow Stw reload";
    public static String AllowAnyFastCoolingDuration = "Allow any Fast Cooling Duration";
    public static String AllowOnlyChargeBasedPurchaseLabel = "Allow only Charge based Purchase Label";
    public static String AllowsExpiryDateChangeWhileMoveChargeMovementCbOnly = "Allows Expiry Date change while move Charge (Movement CB only)";
    public static String AlwaysShowOnOprp05 = "Always show on OPRP05";
    public static String AppendData = "Append Data";
    public static String ApprovalPriceSteps = "Approval Price Steps";
    public static String ApprovePurchaseOrder = "Approve Purchase Order?";
    public static String ArticleContractPassword = "Article Contract Password";
    public static String ArticlePriceContractIncoTermText = "Article Price Contract Inco Term Text";
    public static String ArticlePriceContractValidityPeriodText = "Article Price Contract Validity Period Text";
    public static String ArticleStandardPriceMustBeGreaterThan0 = "Article Standard Price must be greater than 0";
    public static String ArticleInProductManMinuteUnit = "Article in Product Man Minute Unit";
    public static String AssociatedCustomer = "Associated Customer";
    public static String AutoCalculateInternalConsumptionTransactions = "Auto Calculate Internal Consumption Transactions";
    public static String AutoCheckArticleHalalState = "Auto Check Article Halal State";
    public static String AutoCheckHalalCertificateReminder = "Auto Check Halal Certificate Reminder";
    public static String AutoCheckCustomsDeadlines = "Auto Check Customs Deadlines";
    public static String AutoCheckoutStoreOptionalWhenAutoCheckIsActive = "Auto Checkout Store optional when auto check is active";
    public static String AutoCloseInvoicedFlights = "Auto Close invoiced Flights";
    public static String AutoExchange = "Auto Exchange";
    public static String AutoGenerate = "Auto Generate";
    public static String AutoGenerateSpotChecks = "Auto Generate Spot Checks";
    public static String AutoInsertZeroCClassIfNeeded = "Auto Insert zero C Class if needed";
    public static String AutoPrintMovementLabelsAfterCreation = "Auto Print Movement Labels after creation";
    public static String AutoPrintPurchaseLabelShowTotalLabelCount = "Auto Print Purchase Label Show Total Label Count";
    public static String AutoPrintPurchaseLabelsForReceivedArticlesOnly = "Auto Print Purchase Labels for received articles only";
    public static String AutoReceiveKanbanRequisitionOrders = "Auto Receive Kanban Requisition Orders";
    public static String AutoReceiveFromPurchaseRedirect = "Auto Receive from Purchase Redirect";
    public static String AutoReceiveWithBarcodeReader = "Auto Receive with Barcode Reader";
    public static String AutoReceivingRequisitionOrders = "Auto Receiving Requisition Orders";
    public static String AutoSendPurchaseOrderToSupplierAfterApproval = "Auto Send Purchase Order to Supplier after Approval";
    public static String AutoTransferActive = "Auto Transfer Active";
    public static String AutoAcceptInvoicedTradeGoods = "Auto accept invoiced Trade Goods";
    public static String AutoCalculatePurchaseLabelCount = "Auto calculate Purchase Label Count";
    public static String AutoCloseOrderWhenRejected = "Auto close order when rejected";
    public static String AutoGenerateLabelIfNeeded = "Auto generate Label if needed";
    public static String AutoGenerateRequisitionByLabelCount = "Auto generate Requisition by Label Count";
    public static String AutoPrintPurchaseLabel = "Auto print Purchase Label";
    public static String AutoPrintPurchaseLabelAsPdf = "Auto print Purchase Label as PDF";
    public static String AutoPrintRqReceiveSheetNameAfterPurchaseReceive = "Auto print RQ receive sheet Name after Purchase receive";
    public static String AutoPrintRqReceiveSheetAfterPurchaseReceive = "Auto print RQ receive sheet after Purchase receive";
    public static String AutoPrintRqReceiveSheetAfterPurchaseReceiveAsPdf = "Auto print RQ receive sheet after Purchase receive as PDF";
    public static String AutoRedirectToFastChillBegin = "Auto redirect to Fast Chill Begin";
    public static String BleAddress = "BLE Address";
    public static String BatchSize = "Batch Size";
    public static String BilledBy = "Billed By";
    public static String Blue01 = "Blue [0-1]";
    public static String CcpDescriptionEnglish = "CCP Description English";
    public static String CcpDescriptionGerman = "CCP Description German";
    public static String CcpTemperatureC = "CCP Temperature [˚C]";
    public static String Customer3 = "CUSTOMER";
    public static String CabinCrew = "Cabin Crew";
    public static String CalculateProductGroupSProductionNameAutomatically = "Calculate Product Group's Production Name automatically";
    public static String CanSkipDeliverySlipScan = "Can Skip Delivery Slip Scan";
    public static String ChangeEndDateTo = "Change End Date to";
    public static String CharacteristicsId = "Characteristics Id";
    public static String ChargeBased = "Charge Based";
    public static String ChargeBased2 = "Charge based";
    public static String ChargeToCorrect = "Charge to correct";
    public static String Chargeno = "ChargeNo";
    public static String CheckAll2 = "Check all";
    public static String ChooseTargetPosition = "Choose Target Position";
    public static String CloseAll2 = "Close All";
    public static String ClosePopupAfterPrinting = "Close Popup after Printing";
    public static String CockpitCrew = "Cockpit Crew";
    public static String ColumnAArticleNumberCChargeNumberFStoreCodeGPositionCode = "Column A = Article Number, C = Charge Number, F = Store Code, G = Position Code";
    public static String CompanyCode = "Company Code";
    public static String CompanyContact = "Company Contact";
    public static String CompleteRc = "Complete RC";
    public static String ConfigurationOfBaseUnits = "Configuration Of Base Units";
    public static String ContractQuantityYearly = "Contract Quantity [yearly]";
    public static String CreateLabelsForInserts2 = "Create Labels for Inserts";
    public static String CreatePurchaseInMainStoreUnitOnly = "Create Purchase in Main Store Unit only";
    public static String CreateRequisitionInMainStoreUnitOnly = "Create Requisition in Main Store Unit only";
    public static String CreditNoteTermsTextMax10000Letters = "Credit Note Terms Text - max 10000 letters";
    public static String CrewCommission2 = "Crew Commission [%]";
    public static String CrewText = "Crew Text";
    public static String CurrentMealPlan = "Current Meal Plan";
    public static String CustomerUnitEanCode = "Customer Unit Ean Code";
    public static String CustomerMaterialOnly = "Customer material only";
    public static String CustomsDeadlineArticle = "Customs Deadline Article";
    public static String DfOutgoingStore = "DF Outgoing Store";
    public static String DfWasteStore = "DF Waste Store";
    public static String Day = "Day";
    public static String DayEnd = "Day End";
    public static String DayPeriod = "Day Period";
    public static String DayStart = "Day Start";
    public static String DayStartTime = "Day Start Time";
    public static String DayStop = "Day Stop";
    public static String DefaultAdditionalOrderCabinClass = "Default Additional Order Cabin Class";
    public static String DefaultArticleCategory = "Default Article Category";
    public static String DefaultBugMailAddress = "Default Bug Mail Address";
    public static String DefaultCcpChillTemperatureTimeH = "Default CCP Chill Temperature Time [h]";
    public static String DefaultCcpChillTemperatureC = "Default CCP Chill Temperature [°C]";
    public static String DefaultOPRP05MaxFoodTemperatureC = "Default OPRP05 Max Food Temperature [°C]";
    public static String DefaultOPRP05RoomTemperatureC = "Default OPRP05 Room Temperature [°C]";
    public static String DefaultOPRP05RoomTemperatureTier1C = "Default OPRP05 Room Temperature Tier 1 [°C]";
    public static String DefaultOPRP05ExposureTimeTier1Min = "Default OPRP05 Exposure Time Tier 1 [min]";
    public static String DefaultOPRP05RoomTemperatureTier2C = "Default OPRP05 Room Temperature Tier 2 [°C]";
    public static String DefaultOPRP05ExposureTimeTier2Min = "Default OPRP05 Exposure Time Tier 2 [min]";
    public static String DefaultOPRP05RoomTemperatureTier3C = "Default OPRP05 Room Temperature Tier 3 [°C]";
    public static String DefaultOPRP05ExposureTimeTier3Min = "Default OPRP05 Exposure Time Tier 3 [min]";
    public static String DefaultCountry = "Default Country";
    public static String DefaultDateFormat = "Default Date Format";
    public static String DefaultDeadlineDays = "Default Deadline Days";
    public static String DefaultDeadlineWarningDays = "Default Deadline Warning Days";
    public static String DefaultDeliveryAddress = "Default Delivery Address";
    public static String DefaultDeliverySlipSender = "Default Delivery Slip Sender";
    public static String DefaultDeliveryWindow = "Default Delivery Window";
    public static String DefaultDispatchDocumentScanPath = "Default Dispatch Document Scan Path";
    public static String DefaultEquipmentInNewStowagePosition = "Default Equipment in new Stowage Position";
    public static String DefaultFsType = "Default FS Type";
    public static String DefaultFastChillDoubleMeasureDuration = "Default Fast Chill Double Measure Duration";
    public static String DefaultFastCoolingTargetTemperatureC = "Default Fast Cooling Target Temperature [˚C]";
    public static String DefaultFlightCheckinStore = "Default Flight Checkin Store";
    public static String DefaultFlightName = "Default Flight Name";
    public static String DefaultHeatingDoubleMeasureDuration = "Default Heating Double Measure Duration";
    public static String DefaultIncoTerm = "Default Inco Term";
    public static String DefaultLocale = "Default Locale";
    public static String DefaultMpocCostcenter = "Default MPOC CostCenter";
    public static String DefaultMovementGroupPrefix = "Default Movement Group Prefix";
    public static String DefaultName = "Default Name";
    public static String DefaultNutritionBaseUnit = "Default Nutrition Base Unit";
    public static String DefaultOrderMailText = "Default Order Mail text";
    public static String DefaultOrderTime = "Default Order Time";
    public static String DefaultOverdueTimeAtOrderDate = "Default Overdue Time (at order date)";
    public static String DefaultPaletteSize = "Default Palette Size";
    public static String DefaultParentCode = "Default Parent Code";
    public static String DefaultPrint = "Default Print";
    public static String DefaultProductCategory = "Default Product Category";
    public static String DefaultProductExpiryDate = "Default Product Expiry Date";
    public static String DefaultPurchaseDocumentScanPath = "Default Purchase Document Scan Path";
    public static String DefaultPurchaseFooterText = "Default Purchase Footer Text";
    public static String DefaultPurchaseLabelPrinter = "Default Purchase Label Printer";
    public static String DefaultPurchaseOrderReceivePrinter = "Default Purchase Order Receive Printer";
    public static String DefaultPurchaseReceiveSheetPrintCount = "Default Purchase Receive Sheet print count";
    public static String DefaultPurchaseRequisitionReceiveSheetPrinter = "Default Purchase Requisition Receive Sheet Printer";
    public static String DefaultRecipe = "Default Recipe";
    public static String DefaultRecipeCategory = "Default Recipe Category";
    public static String DefaultRecipeUnit = "Default Recipe Unit";
    public static String DefaultRequisitionDeliverPrinter = "Default Requisition Deliver Printer";
    public static String DefaultRequisitionOrderPrinter = "Default Requisition Order Printer";
    public static String DefaultRequisitionReceiveSheetPrintCount = "Default Requisition Receive Sheet print count";
    public static String DefaultSequence = "Default Sequence";
    public static String DefaultStore = "Default Store";
    public static String DefaultStowingList = "Default Stowing List";
    public static String DefaultTarget = "Default Target";
    public static String DefaultTimeFormat = "Default Time Format";
    public static String DefaultTimeUnit = "Default Time Unit";
    public static String DefaultTimeZone = "Default Time Zone";
    public static String DefaultValue2 = "Default Value [%]";
    public static String DefaultReminderMinutesFromOrderDateAndOverdueTime = "Default reminder minutes (from order date and overdue time)";
    public static String DeletedBy = "Deleted by";




    public static String OprpData = "OPRP Data";
    public static String OddMonths = "Odd Months";
    public static String OfflineInventory = "Offline Inventory";
    public static String OldExpiryDate2 = "Old Expiry Date";
    public static String OldPriceUnit = "Old Price Unit";
    public static String OldReceivingPosition = "Old Receiving Position";
    public static String OnlyPieceAndMass = "Only Piece And Mass";
    public static String OnlyTransactionUpdate = "Only Transaction Update";
    public static String OpenAll = "Open All";
    public static String OrderDocType = "Order Doc Type";
    public static String OrderMail = "Order Mail";
    public static String OrderMailAddress = "Order Mail Address";
    public static String OrderMailPasswords = "Order Mail Passwords";
    public static String OrderMailServer = "Order Mail Server";
    public static String OrderMailUser = "Order Mail User";
    public static String OrderReceived = "Order Received";
    public static String OrderStyleSheetName = "Order Style Sheet Name";
    public static String OutputFormat = "Output Format";
    public static String OverdueCcAddress = "Overdue CC Address";
    public static String OverflowEcoToBusiness = "Overflow Eco to Business";
    public static String OverflowEcoToEcoPremium = "Overflow Eco to Eco Premium";
    public static String OverflowReceiveThresholdIn = "Overflow Receive Threshold in %";
    public static String OverrideReceiveThreshold = "Override Receive Threshold";
    public static String OverrideSpotCheckNotificationMail = "Override Spot Check Notification Mail";
    public static String Pdf2 = "PDF";
    public static String Plz = "PLZ";
    public static String PrintConfig = "PRINT CONFIG";
    public static String ProductIsUsedInPeriodFromToday = "PRODUCT IS USED IN (Period from TODAY)";
    public static String PackagingTableVariantsActive = "Packaging Table Variants active";
    public static String PartlyStore = "Partly Store";
    public static String PartnerNo = "Partner No";
    public static String PasswordSecurityLevel = "Password Security Level";
    public static String PathArticleExport = "Path Article Export";
    public static String PathCreditNoteExport = "Path Credit Note Export";
    public static String PathInvoiceAvisImport = "Path Invoice Avis Import";
    public static String PathInvoiceExport = "Path Invoice Export";
    public static String PathOrderAvisExport = "Path Order Avis Export";
    public static String PathOrderImport = "Path Order Import";
    public static String PaxClassMasterPath = "Pax Class Master Path";
    public static String PaxGroups = "Pax Groups";
    public static String PositionBased = "Position Based";
    public static String PostfinanceFile = "PostFinance File";
    public static String PreparationDate = "Preparation Date";

    public static String PreparationText = "Preparation Text";
    public static String PrintFloatStoreLabels = "Print Float Store Labels";

    public static String PrintMainStoreLabels = "Print Main Store Labels";
    public static String PrintTsuVersion = "Print TSU Version";
    public static String PrintOnlyChargeLabels = "Print only Charge Labels";
    public static String ProcessIncompleteFlights = "Process incomplete Flights";
    public static String ProcessedState = "Processed State";
    public static String ProductGroupManMinuteUnit = "Product Group Man Minute Unit";
    public static String ProductManMinuteUnit = "Product Man Minute Unit";
    public static String ProductRelated = "Product related";
    public static String ProductionDays = "Production Days";
    public static String ProductionDepartment = "Production Department";
    public static String ProductionMailAddress = "Production Mail Address";
    public static String ProductionStore = "Production Store";
    public static String ProhibitChargeCreationByInventory = "Prohibit Charge Creation by Inventory";

    public static String PunctureProbeForCcp0201Allowed = "Puncture Probe for CCP0201 allowed";
    public static String PunctureProbeForOPRP05Allowed = "Puncture Probe for OPRP05 allowed";
    public static String PurchaseChargeMandatory = "Purchase Charge mandatory";
    public static String PurchaseDocumentScanMandatory = "Purchase Document Scan mandatory";
    public static String PurchaseDocumentScanUseTesseract = "Purchase Document Scan use Tesseract";
    public static String PurchaseOrderDepartment = "Purchase Order Department";
    public static String PurchaseOrderRemark = "Purchase Order Remark";
    public static String PurchasePdf = "Purchase PDF";
    public static String PurchasePriceLowest = "Purchase Price (lowest)";
    public static String PurchasePriceChangeNotificationAddresses = "Purchase Price Change Notification addresses";
    public static String PurchaseQualityReceiveCaptureDeliverySlipAtStart = "Purchase Quality/Receive capture Delivery Slip at start";
    public static String PushUrl1 = "Push URL 1";
    public static String PushUrl2 = "Push URL 2";
    public static String QrCodeBccAddress = "QR Code BCC Address";
    public static String QrCodeMessageSubject = "QR Code Message Subject";
    public static String QrCodeMessageTemplate = "QR Code Message Template";
    public static String QrCodeWithInvoiceMessageSubject = "QR Code with Invoice Message Subject";
    public static String QrCodeWithInvoiceMessageTemplate = "QR Code with Invoice Message Template";
    public static String ReadFlights = "Read Flights";
    public static String LoadOrder = "Load Order";
    public static String ReadLimeFlightUpdateBefore1stQuad23h = "Read Lime Flight Update before 1st Quad 23h";
    public static String ReadLimeFlightUpdateBefore1stQuad2h = "Read Lime Flight Update before 1st Quad 2h";
    public static String ReadLimeFlightUpdateBefore1stQuad45min = "Read Lime Flight Update before 1st Quad 45min";
    public static String ReadLimeFlightUpdateBefore1stQuad4h = "Read Lime Flight Update before 1st Quad 4h";
    public static String ReadLimeFlightUpdateBefore1stQuad6h = "Read Lime Flight Update before 1st Quad 6h";
    public static String ReadLimeFlightUpdateBefore1stQuad8h = "Read Lime Flight Update before 1st Quad 8h";
    public static String ReadMasterData = "Read Master Data";
    public static String ReadMaterialManagement = "Read Material Management";
    public static String ReceiveThresholdOverflow = "Receive Threshold Overflow [%]";
    public static String ReceiveThresholdUnderflow = "Receive Threshold Underflow [%]";
    public static String ReceivingGroup = "Receiving Group";
    public static String RecipeInProductManMinuteUnit = "Recipe in Product Man Minute Unit";
    public static String Recipient = "Recipient";
    public static String Red01 = "Red [0-1]";
    public static String Remind1Day = "Remind 1 Day";
    public static String Remind1Week = "Remind 1 Week";
    public static String Remind2Days = "Remind 2 Days";
    public static String RemindOverdue = "Remind Overdue";
    public static String RepeatPassword = "Repeat Password";
    public static String Repeating = "Repeating";
    public static String Replacement = "Replacement";
    public static String ReportDate = "Report Date";
    public static String ReportPurchaseOrderToCustomer = "Report Purchase Order to Customer";
    public static String RequisitionCreatorDefaultRequiredDays = "Requisition Creator Default Required Days";
    public static String RequisitionCreatorDefaultRequiredTime = "Requisition Creator Default Required Time";
    public static String RequisitionCreatorNotificationAddresses = "Requisition Creator Notification Addresses";
    public static String RequisitionCreatorOrderThresholdMinutes = "Requisition Creator Order Threshold Minutes";
    public static String ReminderTimeThreshold = "Reminder Time Threshold";
    public static String RequisitionCreatorSendNotification = "Requisition Creator send Notification";
    public static String RequisitionDeliverOverflowThreshold = "Requisition Deliver Overflow Threshold [%]";
    public static String RequisitionDeliverSortName = "Requisition Deliver Sort Name";
    public static String RequisitionDeliverUnderflowThreshold = "Requisition Deliver Underflow Threshold [%]";
    public static String RequisitionNotificationAddress = "Requisition Notification Address";
    public static String RequisitionReceiveThreshold = "Requisition Receive Threshold [%]";
    public static String RequisitionSupervisorAddress = "Requisition Supervisor Address";
    public static String RequisitionCloseThresholdIn = "Requisition close Threshold in %";
    public static String ResolveRecipeToArticle = "Resolve Recipe to Article";
    public static String ResponseToCustomer = "Response to Customer";
    public static String RestaurantUser = "Restaurant User";
    public static String ReturnInventoryCountReceipt = "Return Inventory count receipt";
    public static String RevalidateRc = "Revalidate RC";
    public static String RevertAsCounting = "Revert as Counting";
    public static String RunSpotCheckSameDay = "Run Spot Check same day";
    public static String RunningJobs = "Running Jobs";
    public static String S2 = "S:";
    public static String SpmlDistConfig = "SPML Dist. Config";
    public static String SpmlFillStrategy = "SPML Fill Strategy";
    public static String StowingList2 = "STOWING LIST";
    public static String SalesComponentQty = "Sales Component Qty";
    public static String SalesProductPrice = "Sales Product Price";
    public static String ScalePaxBaseByMealRatio = "Scale Pax Base by Meal Ratio";
    public static String ScalePaxWithMealRatio = "Scale Pax with Meal Ratio";
    public static String ScanDriver = "Scan Driver";
    public static String ScanTruck = "Scan Truck";
    public static String ScanTruckSeal = "Scan Truck Seal";
    public static String ScanFixTrolleyBarcode = "Scan fix Trolley Barcode";
    public static String ScannerConfigOverride = "Scanner Config Override";
    public static String ScannerType = "Scanner Type";
    public static String SealCount = "Seal Count";
    public static String Send1stQuadMessageCopy = "Send 1st Quad Message Copy";
    public static String SendChangelogAfter1stQuad23h = "Send Changelog after 1st Quad 23h";
    public static String SendChangelogAfter1stQuad2h = "Send Changelog after 1st Quad 2h";
    public static String SendChangelogAfter1stQuad45min = "Send Changelog after 1st Quad 45min";
    public static String SendChangelogAfter1stQuad4h = "Send Changelog after 1st Quad 4h";
    public static String SendChangelogAfter1stQuad6h = "Send Changelog after 1st Quad 6h";
    public static String SendChangelogAfter1stQuad8h = "Send Changelog after 1st Quad 8h";
    public static String SendErrorNotification = "Send Error Notification";
    public static String SendErrorReport = "Send Error Report";
    public static String SendInvoiceAtEvening = "Send Invoice at evening";
    public static String SendInvoiceDirectly = "Send Invoice directly";
    public static String SendInvoiceManually = "Send Invoice manually";
    public static String SendInvoiceWithQrCode = "Send Invoice with QR Code";
    public static String SendMailPasswords = "Send Mail Passwords";
    public static String SendMailServer = "Send Mail Server";
    public static String SendMailUser = "Send Mail User";
    public static String SendMailAfterOrderCreation = "Send Mail after Order Creation";
    public static String SendNotification = "Send Notification";
    public static String SendNotificationForCompleteFlights = "Send Notification for complete Flights";
    public static String SendNotificationForIncompleteFlights = "Send Notification for incomplete Flights";
    public static String SendNotificationWhenRequisitionIsDelivered = "Send Notification when Requisition is delivered";
    public static String SendOrderAvisAtFlightCheck = "Send Order Avis at Flight Check";
    public static String SendOrderAvisDirectly = "Send Order Avis directly";
    public static String SendOrderAvisManually = "Send Order Avis manually";
    public static String SendPurchaseOrderAfterCreation = "Send Purchase Order after Creation";
    public static String SendReceivingSheetToPrinterAfterPoCreation = "Send Receiving Sheet to Printer after PO Creation";
    public static String SendReminderToAddNewConfigs = "Send Reminder to add new configs";
    public static String SendRequisitionSheetToPrinterAfterCreation = "Send Requisition Sheet to Printer after Creation";
    public static String SendRequisitionSheetToPrinterGloballyAfterCreation = "Send Requisition Sheet to Printer globally after Creation";
    public static String SendRequisitionToGlobalPrintService = "Send Requisition to Global Print Service";
    public static String SendGuddInvoice = "Send gudd. Invoice";
    public static String SeparateReportsByCustomer = "Separate Reports by Customer";
    public static String ServiceId = "Service Id";
    public static String ShortAddress = "Short Address";
    public static String ShowAllHalalForOrders = "Show 'All' Halal for Orders";
    public static String ShowSelectAllInRequisitionSubModules = "Show 'select all' in Requisition Sub Modules";
    public static String ShowShowloadforonlyspmloninbound = "Show 'showLoadForOnlySPMLOnInbound'";
    public static String ShowAllowFlightStowingListReload = "Show Allow Flight Stowing List reload";
    public static String ShowArticleAutoCheckout = "Show Article Auto Checkout";
    public static String ShowArticleCateringPoints = "Show Article Catering Points";
    public static String ShowArticleChilled = "Show Article Chilled";
    public static String ShowArticleContractQuantity = "Show Article Contract Quantity";
    public static String ShowArticleDepartments = "Show Article Departments";
    public static String ShowArticleEanCode = "Show Article EAN Code";
    public static String ShowArticleExcludeFromMasterData = "Show Article Exclude From Master Data";
    public static String ShowArticleImageInRequisitionWorkTools = "Show Article Image in Requisition Work Tools";
    public static String ShowArticleImageOnRequisitionWorkSheets = "Show Article Image on Requisition Work Sheets";
    public static String ShowArticleKonterProben = "Show Article Konter Proben";
    public static String ShowArticleKosher = "Show Article Kosher";
    public static String ShowArticleLocations = "Show Article Locations";
    public static String ShowArticleReportPurchaseToCustomer = "Show Article Report Purchase to Customer";
    public static String ShowArticleRequiresContract = "Show Article Requires Contract";
    public static String ShowArticleTaxzone = "Show Article TaxZone";
    public static String ShowArticleXRayNeeded = "Show Article X Ray needed";

    public static String ShowAttachPurchaseToExistingCharge = "Show Attach Purchase to existing Charge";

    public static String ShowChargeNumbers = "Show Charge Numbers";
    public static String ShowCheckinDocsOnly = "Show Checkin Docs only";
    public static String ShowDepartmentInPurchaseRqreceiveApp = "Show Department in Purchase RqReceive App";

    public static String ShowDetails = "Show Details";
    public static String ShowFlightDiscount = "Show Flight Discount";
    public static String ShowImageInInventoryTools = "Show Image in Inventory Tools";
    public static String ShowImageOnInventoryWorksheets = "Show Image on Inventory Worksheets";
    public static String ShowLmColumnsInFlightModule = "Show LM Columns in Flight Module";
    public static String ShowLinearCostsForCateringPoints = "Show Linear Costs for Catering Points";
    public static String ShowLocation = "Show Location";
    public static String ShowOrderQuantityColumnOnRequisitionPickSheet = "Show Order Quantity Column on Requisition Pick Sheet";
    public static String ShowOverflowEcoToBusiness = "Show Overflow Eco to Business";
    public static String ShowPrintDialog = "Show Print Dialog";
    public static String ShowProductAdditionalLabel = "Show Product Additional Label";
    public static String ShowProductAlwaysOnDeliverySlip = "Show Product Always on Delivery Slip";
    public static String ShowProductComment = "Show Product Comment";
    public static String ShowProductComponentComment = "Show Product Component Comment";
    public static String ShowProductComponentGroupComment = "Show Product Component Group Comment";
    public static String ShowProductComponentGroupManMinutes = "Show Product Component Group Man Minutes";
    public static String ShowProductComponentManMinutes = "Show Product Component Man Minutes";
    public static String ShowProductComponentSalesFeature = "Show Product Component Sales Feature";
    public static String ShowProductCrossContaminations = "Show Product Cross Contaminations";
    public static String ShowProductDefaultTray = "Show Product Default Tray";
    public static String ShowProductDeliverableForFlightOrder = "Show Product Deliverable For Flight Order";
    public static String ShowProductEan = "Show Product Ean";
    public static String ShowProductExcludeFromReporting = "Show Product Exclude from Reporting";
    public static String ShowProductExpiryDate = "Show Product Expiry Date";
    public static String ShowProductIngredientText = "Show Product Ingredient Text";
    public static String ShowProductLabelTags = "Show Product Label Tags";
    public static String ShowProductLabelUnit = "Show Product Label Unit";
    public static String ShowProductNominated = "Show Product Nominated";
    public static String ShowProductOnCheckerSheet = "Show Product On Checker Sheet";
    public static String ShowProductPriceComment = "Show Product Price Comment";
    public static String ShowProductSecondLabel = "Show Product Second Label";
    public static String ShowProductStock = "Show Product Stock";
    public static String ShowProductTypeConfig = "Show Product Type Config";
    public static String ShowProductUseByOtherCustomersAllowed = "Show Product Use by other Customers allowed";
    public static String ShowProductsInsteadOfFixPrices = "Show Products instead of fix Prices";
    public static String ShowRecipeContent = "Show Recipe Content";
    public static String ShowRecipeEan = "Show Recipe Ean";
    public static String ShowRecipePreparationGroup = "Show Recipe Preparation Group";
    public static String ShowPreProcessDepartmentsInRecipe = "Show Pre-Process Departments in Recipe";
    public static String ShowRecipeStock = "Show Recipe Stock";
    public static String ShowRecipeExcludeKonterProbe = "Show Recipe exclude Konter Probe";
    public static String ShowStorePositionOnInventoryWorksheets = "Show Store Position on Inventory Worksheets";
    public static String ShowStowingListFlightLevel = "Show Stowing List Flight Level";
    public static String ShowTotalWeightOfPurchaseOrder = "Show Total Weight of Purchase Order";
    public static String ShowAdditionalDaysInMobile = "Show additional Days in Mobile";
    public static String ShowAllPossiblePositionsOnRequisitionDeliverSheet = "Show all possible Positions on Requisition Deliver Sheet";
    public static String ShowAlwaysOnCcp = "Show always on CCP";

    public static String ShowForChecker = "Show for Checker";
    public static String ShowForDispatch = "Show for Dispatch";
    public static String ShowOnRecipeForecast = "Show on Recipe Forecast";
    public static String ShowOnlyLatest = "Show only latest";
    public static String ShowSpecialFcpItemSubstituionFields = "Show special FCP Item Substituion Fields";
    public static String ShowsAllActiveTimerServices03122015 = "Shows all active Timer Services (03.12.2015)";
    public static String SolarCompany = "Solar Company";
    public static String SplitReportByDay = "Split Report by Day";
    public static String SpotCheckNotificationMail = "Spot Check Notification Mail";
    public static String StartTime = "Start Time";
    public static String StartDayShift = "Start day shift";
    public static String StartNightShift = "Start night shift";
    public static String StopsAllActiveTimerServices01102015 = "Stops all active Timer Services (01.10.2015)";
    public static String StornoErrorOccuredMessage = "Storno Error occured Message";
    public static String StornoMail = "Storno Mail";
    public static String StornoOkMessage = "Storno OK Message";
    public static String StornoAlreadyPickedUpMessage = "Storno already picked up Message";
    public static String StornoToLateMessage = "Storno to late Message";
    public static String StowingListToUpdate = "Stowing List to update";
    public static String StowingListUsedFromGivenDate = "Stowing List used from given date";
    public static String StyleSheet = "Style Sheet";
    public static String SuccessNotificationAddresses = "Success Notification Addresses";
    public static String SupplierConditionSpecificPackagingTableActive = "Supplier Condition Specific Packaging Table active";
    public static String SyncType = "Sync Type";
    public static String SyncWithNopro = "Sync with NoPro";
    public static String TwmThresholdIn = "TWM Threshold in %";
    public static String TwmApproveThreshold = "TWM approve threshold [%]";
    public static String TakeKonterProbe = "Take Konter Probe";

    public static String TargetStyleSheet = "Target Style Sheet";
    public static String TaxZoneSpecificSupplierConditionActive = "Tax Zone specific Supplier Condition active";
    public static String TemperatureCheck = "Temperature Check";
    public static String TemperatureC = "Temperature [°C]";

    public static String TesseractLocalPath = "Tesseract Local Path";
    public static String TestMode = "Test Mode";

    public static String TimeToLife = "Time to life";
    public static String Today = "Today";

    public static String TopCount = "Top Count";
    public static String TopUpMode = "Top Up Mode";
    public static String TotalHandling = "Total Handling";
    public static String TotalPaxGroups = "Total Pax Groups";
    public static String TotalTaxGroups = "Total Tax Groups";
    public static String TradeUnitEanCode = "Trade Unit Ean Code";
    public static String TransactionHandling = "Transaction Handling";
    public static String TypeOfInsert = "Type of insert";

    public static String Uid = "UID";
    public static String UltraFrisch = "Ultra Frisch";
    public static String UnderflowReceiveThresholdIn = "Underflow Receive Threshold in %";

    public static String UpdateOrderPosition = "Update Order Position";
    public static String UploadFile = "Upload File";

    public static String Use1stQuadNotification = "Use 1st Quad Notification";
    public static String UseAllergenCheckForPurchaseOrders = "Use Allergen Check for Purchase Orders";
    public static String UseArchivedAisPdfs = "Use Archived AIS PDFs";
    public static String UseArticleTenderPrice = "Use Article Tender Price";
    public static String UseAutoChargeLabelPrint = "Use Auto Charge Label Print";
    public static String UseAutoIncidentLogReminder = "Use Auto Incident Log Reminder";
    public static String UseAutoScanPurchaseDocuments = "Use Auto Scan Purchase Documents";
    public static String UseCcp02Generator = "Use CCP02 Generator";
    public static String UseCcp02GeneratorAtMidDay = "Use CCP02 Generator at mid day";
    public static String UseCamForPurchaseDeliverySlipInPurchaseQualityReceiveApp = "Use Cam for Purchase Delivery Slip in Purchase Quality/Receive App ";
    public static String UseChargeWithOnlyIrBatchesCheck = "Use Charge with only IR Batches Check";

    public static String UseChargeWithoutBatchesCheck = "Use Charge without Batches Check";
    public static String UseCheckQuadTimer = "Use Check Quad Timer";
    public static String UseCloseFlightForTransactionWhenInvoiceClosed = "Use Close Flight for Transaction when Invoice closed";
    public static String UseCustomsDeadlineFeature = "Use Customs Deadline Feature";
    public static String UseCustomsDocumentsInPurchaseQualityApp = "Use Customs Documents in Purchase Quality App";
    public static String UseDayPriceInPurchaseQualityApp = "Use Day Price in Purchase Quality App";

    public static String UseDefaultDepartmentForCcp02 = "Use Default Department for CCP02";
    public static String UseDiscount = "Use Discount";
    public static String UseDoubleMeasureForFastChill = "Use Double Measure for Fast Chill";

    public static String UseDoubleMeasureForOPRP05 = "Use Double Measure for OPRP05";
    public static String UseDoubleMeasureForHeating = "Use Double Measure for Heating";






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

	public static String ADD = "Add";

	public static String ALL = "All";

	public static String ALLERGEN_SPOT_CHECK = "Allergen Spot Check";

	public static String APRIL = "April";

	public static String ARTICLE = "Article";

	public static String ARTICLE_FORECAST = "Article Forecast";

	public static String AUGUST = "August";

	public static String AUTO_GENERATED = "Auto Generated";

	public static String Absolut = "Absolut";

	public static String AcceptAnywayMessage = "Accept Anyway Message";

	public static String Accepted = "Accepted";

	public static String AccessLevelName = "Access Level Name";

	public static String AccountInformation = "Account Information";

	public static String Action = "Action";

	public static String ActualFlightData = "Actual Flight Data";

	public static String ActualSta = "Actual Sta";

	public static String ActualStd = "Actual Std";

	public static String AddAdditionalSpace = "Add Additional Space";

	public static String AddAll = "Add All";

	public static String AddAllArticles = "Add All Articles";

	public static String AddArticle = "Add Article";

	public static String AddCustomsDocumentsForBondedArticle = "Add Customs Documents For Bonded Article";

	public static String AddNewData = "Add New Data";

	public static String AddNewLoadingGroup = "Add New Loading Group";

	public static String AdditionalDeliveryConditions = "Additional Delivery Conditions";

	public static String AdditionalOrdersAreRemapped = "Additional Orders Are Remapped";

	public static String AdhocFlight = "Adhoc Flight";

	public static String Administration = "Administration";

	public static String AirServeMatch = "Air Serve Match";

	public static String AircraftChange = "Aircraft Change";

	public static String AircraftTypes = "Aircraft Types";

	public static String Airports = "Airports";

	public static String Ais = "Ais";

	public static String AlaCarteTypes = "Ala Carte Types";

	public static String Alacarte = "Alacarte";

	public static String AlacarteOrdersAreRemapped = "Alacarte Orders Are Remapped";

	public static String AlcoholLevel = "Alcohol Level";

	public static String AllArticleWithZeroAmountWillBeRemoved = "All Article With Zero Amount Will Be Removed";

	public static String AllArticlesWithZeroAmountWillBeRemoved = "All Articles With Zero Amount Will Be Removed";

	public static String AllFlightsOpened = "All Flights Opened";

	public static String AllPositionWith0AmountWillBeDeleted = "All Position With0 Amount Will Be Deleted";

	public static String AllPositionsWithoutStoreWillBeRemoved = "All Positions Without Store Will Be Removed";

	public static String AllUnsavedDateWillBeLost = "All Unsaved Date Will Be Lost";

	public static String AllergenCheckNotSaved = "Allergen Check Not Saved";

	public static String AllergenCheckSaved = "Allergen Check Saved";

	public static String AllergenIndexSheet = "Allergen Index Sheet";

	public static String AmountOfArticle = "Amount Of Article";

	public static String AnalysisAction = "Analysis Action";

	public static String AnalysisArticleActualCharge = "Analysis Article Actual Charge";

	public static String AnalysisArticleActualStock = "Analysis Article Actual Stock";

	public static String AnalysisArticleChanges = "Analysis Article Changes";

	public static String AnalysisArticleExport = "Analysis Article Export";

	public static String AnalysisArticlePurchaseAbc = "Analysis Article Purchase Abc";

	public static String AnalysisArticlePurchaseDetail = "Analysis Article Purchase Detail";

	public static String AnalysisArticlePurchaseSummary = "Analysis Article Purchase Summary";

	public static String AnalysisArticleTransactions = "Analysis Article Transactions";

	public static String AnalysisArticleUsageDetailed = "Analysis Article Usage Detailed";

	public static String AnalysisChargeDetails = "Analysis Charge Details";

	public static String AnalysisCustomerExport = "Analysis Customer Export";

	public static String AnalysisExport = "Analysis Export";

	public static String AnalysisExportSimple = "Analysis Export Simple";

	public static String AnalysisHandlingCostsExport = "Analysis Handling Costs Export";

	public static String AnalysisInfo = "Analysis Info";

	public static String AnalysisInventoryExport = "Analysis Inventory Export";

	public static String AnalysisInvoiceExport = "Analysis Invoice Export";

	public static String AnalysisInvoiceMonthlySummary = "Analysis Invoice Monthly Summary";

	public static String AnalysisInvoiceSummary = "Analysis Invoice Summary";

	public static String AnalysisPrint = "Analysis Print";

	public static String AnalysisProductExport = "Analysis Product Export";

	public static String AnalysisProductFactSheets = "Analysis Product Fact Sheets";

	public static String AnalysisProductPriceListDetailed = "Analysis Product Price List Detailed";

	public static String AnalysisProductPriceListExport = "Analysis Product Price List Export";

	public static String AnalysisPurchaseOrderExport = "Analysis Purchase Order Export";

	public static String AnalysisPurchaseOrderOpenPositions = "Analysis Purchase Order Open Positions";

	public static String AnalysisPurchaseOrderOrderedReceived = "Analysis Purchase Order Ordered Received";

	public static String AnalysisPurchaseOrderReceiveList = "Analysis Purchase Order Receive List";

	public static String AnalysisStoreExport = "Analysis Store Export";

	public static String AnalysisStoreTransactions = "Analysis Store Transactions";

	public static String AnalysisSupplierExport = "Analysis Supplier Export";

	public static String AnalysisSupplierPurchaseAnalysis = "Analysis Supplier Purchase Analysis";

	public static String AnalysisSupplierPurchaseDetails = "Analysis Supplier Purchase Details";

	public static String ApproveAllergensOfFlight = "Approve Allergens Of Flight";

	public static String ApprovedBy = "Approved By";

	public static String AreYouSureToCalculateArticlePrices = "Are You Sure To Calculate Article Prices";

	public static String AreYouSureToCancelOrder = "Are You Sure To Cancel Order";

	public static String AreYouSureToCancelTwm = "Are You Sure To Cancel Twm";

	public static String AreYouSureToCloseOrder = "Are You Sure To Close Order";

	public static String AreYouSureToDelocalizeCurrentSequence = "Are You Sure To Delocalize Current Sequence";

	public static String AreYouSureToExit = "Are You Sure To Exit";

	public static String AreYouSureToLocalizeCurrentSequence = "Are You Sure To Localize Current Sequence";

	public static String AreYouSureToLogout = "Are You Sure To Logout";

	public static String AreYouSureToRemoveSapInvoice = "Are You Sure To Remove Sap Invoice";

	public static String AreYouSureToSaveCurrentFlight = "Are You Sure To Save Current Flight";

	public static String AreYouSureToSaveFlight = "Are You Sure To Save Flight";

	public static String AreYouSureToUpdateArticleStdPrices = "Are You Sure To Update Article Std Prices";

	public static String ArrivalDate = "Arrival Date";

	public static String ArrivalTime = "Arrival Time";

	public static String Article = "Article";

	public static String ArticleByArticle = "Article By Article";

	public static String ArticleByRecipe = "Article By Recipe";

	public static String ArticleCalculation = "Article Calculation";

	public static String ArticleChanges = "Article Changes";

	public static String ArticleConsolidatedLoadingSheet = "Article Consolidated Loading Sheet";

	public static String ArticleCostDownload = "Article Cost Download";

	public static String ArticleCostUpload = "Article Cost Upload";

	public static String ArticleData = "Article Data";

	public static String ArticleDataDownload = "Article Data Download";

	public static String ArticleDataUpload = "Article Data Upload";

	public static String ArticleDetailed = "Article Detailed";

	public static String ArticleExport = "Article Export";

	public static String ArticleFloat = "Article Float";

	public static String ArticleIsnTLoadedPleaseReaddArticle = "Article Isn T Loaded Please Readd Article";

	public static String ArticleKanbanCard = "Article Kanban Card";

	public static String ArticleLoadingSheet = "Article Loading Sheet";

	public static String ArticleName = "Article Name";

	public static String ArticlePreparation = "Article Preparation";

	public static String ArticleSummary = "Article Summary";

	public static String ArticleToOrder = "Article To Order";

	public static String ArticleUpdated = "Article Updated";

	public static String ArticleUsage = "Article Usage";

	public static String ArtileName = "Artile Name";

	public static String Asset = "Asset";

	public static String At = "At";

	public static String AtLeastOneLocationMustBeSet = "At Least One Location Must Be Set";

	public static String AtleastOneVariantIsNeeded = "Atleast One Variant Is Needed";

	public static String Attachments = "Attachments";

	public static String AutUploadSobData = "Aut Upload Sob Data";

	public static String AutoBoundary = "Auto Boundary";

	public static String AutoCheckoutFlight = "Auto Checkout Flight";

	public static String AutoCheckoutShort = "Auto Checkout Short";

	public static String AutoCheckoutStore = "Auto Checkout Store";

	public static String AutoGenerateIngredients = "Auto Generate Ingredients";

	public static String AutoGenerateNutrition = "Auto Generate Nutrition";

	public static String AutoUpdate = "Auto Update";

	public static String Average = "Average";

	public static String AverageDailyUsage = "Average Daily Usage";

	public static String AverageDeliveryDays = "Average Delivery Days";

	public static String AzureBusActive = "Azure Bus Active";

	public static String AzureBusPort = "Azure Bus Port";

	public static String BATCHES = "Batches";

	public static String BATCH_SIZE = "Batch Size";

	public static String BOX_LABEL = "Box Label";

	public static String Background = "Background";

	public static String BankConnection = "Bank Connection";

	public static String BarSetNumber = "Bar Set Number";

	public static String BaseTrxCurrency = "Base Trx Currency";

	public static String BasicArticle = "Basic Article";

	public static String Batch = "Batch";

	public static String Bc = "Bc";

	public static String BellyPosition = "Belly Position";

	public static String BondedArticle = "Bonded Article";

	public static String Both = "Both";

	public static String BothPasswordMustBeEquals = "Both Password Must Be Equals";

	public static String BoxLabelOrder = "Box Label Order";

	public static String BoxType = "Box Type";

	public static String Boxed = "Boxed";

	public static String By = "By";

	public static String CANCELED_OR_CLOSED = "Canceled Or Closed";

	public static String CANCELLED = "Cancelled";

	public static String CCP0102UpdateNotificationAddress = "CCP0102 Update Notification Address";

	public static String CHANGE_ACTUAL_STOCK = "Change Actual Stock";

	public static String CHML_CODE = "Chml Code";

	public static String CHML_CODE_AFTER = "Chml Code After";

	public static String CHML_CODE_BEFORE = "Chml Code Before";

	public static String CHML_SWITCH_TIME = "Chml Switch Time";

	public static String CIN = "Cin";

	public static String CLASS = "Class";

	public static String CLOSED = "Closed";

	public static String COLUMN = "Column";

	public static String COMMENT = "Comment";

	public static String COMPLETE = "Complete";

	public static String CONFIG = "Config";

	public static String CONFIGURATION = "Configuration";

	public static String COSTCENTER = "Costcenter";

	public static String CREATION_DATE = "Creation Date";

	public static String CREATION_USER = "Creation User";

	public static String CUSTOMER_CODE = "Customer Code";

	public static String CabinClasses = "Cabin Classes";

	public static String Calc = "Calc";

	public static String CalcQty = "Calc Qty";

	public static String CalcUnit = "Calc Unit";

	public static String CalculateArticleWarnings = "Calculate Article Warnings";

	public static String CalculateNeededLabelsAutomatically = "Calculate Needed Labels Automatically";

	public static String CalculateProductWarnings = "Calculate Product Warnings";

	public static String CalculationParameters = "Calculation Parameters";

	public static String CancelCurrentSapInvoice = "Cancel Current Sap Invoice";

	public static String CancelFlightMessage = "Cancel Flight Message";

	public static String CancelInvoiceAndCreateCreditNodeAndCreateNewInvoice = "Cancel Invoice And Create Credit Node And Create New Invoice";

	public static String Canceled = "Canceled";

	public static String CancelledInvoice = "Cancelled Invoice";

	public static String Cancheckininanyunit = "Cancheckininanyunit";

	public static String Cancheckintofloatstore = "Cancheckintofloatstore";

	public static String Cancheckintomainstore = "Cancheckintomainstore";

	public static String Cancheckoutfromfloatstore = "Cancheckoutfromfloatstore";

	public static String Cancheckoutfrommainstore = "Cancheckoutfrommainstore";

	public static String Cancheckoutinanyunit = "Cancheckoutinanyunit";

	public static String Canconsumefromfloatstore = "Canconsumefromfloatstore";

	public static String Canconsumefrommainstore = "Canconsumefrommainstore";

	public static String Cancountinventoryinanyunit = "Cancountinventoryinanyunit";

	public static String Cancountinventoryinfloatstore = "Cancountinventoryinfloatstore";

	public static String Cancountinventoryinmainstore = "Cancountinventoryinmainstore";

	public static String Candeliverfromfloatstore = "Candeliverfromfloatstore";

	public static String Candeliverfrommainstore = "Candeliverfrommainstore";

	public static String Candeliverrequisitioninanyunit = "Candeliverrequisitioninanyunit";

	public static String Canmovefromfloatstore = "Canmovefromfloatstore";

	public static String Canmovefrommainstore = "Canmovefrommainstore";

	public static String Canmovefrommainstoretowaste = "Canmovefrommainstoretowaste";

	public static String Canmoveinanyunit = "Canmoveinanyunit";

	public static String Canmovetofloatstore = "Canmovetofloatstore";

	public static String Canmovetomainstore = "Canmovetomainstore";

	public static String Canreceivepurchaseinanyunit = "Canreceivepurchaseinanyunit";

	public static String Canreceivepurchaseordertofloatstore = "Canreceivepurchaseordertofloatstore";

	public static String Canreceivepurchaseordertomainstore = "Canreceivepurchaseordertomainstore";

	public static String Canreceiverequisitioninanyunit = "Canreceiverequisitioninanyunit";

	public static String Canreceivetofloatstore = "Canreceivetofloatstore";

	public static String Canreceivetomainstore = "Canreceivetomainstore";

	public static String Canstowinanyunit = "Canstowinanyunit";

	public static String CantineConsumption = "Cantine Consumption";

	public static String Canuseinhandlinginanyunit = "Canuseinhandlinginanyunit";

	public static String Canuseinproductinanyunit = "Canuseinproductinanyunit";

	public static String Canuseinrecipeinanyunit = "Canuseinrecipeinanyunit";

	public static String CapsLockIsCurrentyActive = "Caps Lock Is Currenty Active";

	public static String Category = "Category";

	public static String Category9 = "Category9";

	public static String CateringLeg = "Catering Leg";

	public static String CateringManagementSuite = "Catering Management Suite";

	public static String CatitArchive = "Catit Archive";

	public static String CausingDepartment = "Causing Department";

	public static String CcpShowSpecs = "Ccp Show Specs";

	public static String ChangeActualStock = "Change Actual Stock";

	public static String ChangeAdminData = "Change Admin Data";

	public static String ChangeChargePrice = "Change Charge Price";

	public static String ChangeLog = "Change Log";

	public static String ChangeNotification = "Change Notification";

	public static String ChangeOfStoreUnitEffectsSupplierConditonEtc = "Change Of Store Unit Effects Supplier Conditon Etc";

	public static String ChangeOrderAmount = "Change Order Amount";

	public static String ChangeOrderPrice = "Change Order Price";

	public static String ChangeReceivingStore = "Change Receiving Store";

	public static String Changeorder = "Changeorder";

	public static String ChargeWIRBatches = "Charge WIR Batches";

	public static String ChargeWOBatches = "Charge WO Batches";

	public static String CheckAllUnchecked = "Check All Unchecked";

	public static String CheckCustomerCode = "Check Customer Code";

	public static String CheckFiles = "Check Files";

	public static String CheckForUpdates = "Check For Updates";

	public static String CheckinAmount = "Checkin Amount";

	public static String CheckinCorrection = "Checkin Correction";

	public static String CheckinDate = "Checkin Date";

	public static String CheckoutCorrection = "Checkout Correction";

	public static String CheckoutGroup = "Checkout Group";

	public static String ChinaUnionPay = "China Union Pay";

	public static String ChoiceInvoiceOptions = "Choice Invoice Options";

	public static String ChooseLegForGalleyBellySwitch = "Choose Leg For Galley Belly Switch";

	public static String Circulationstockcheckin = "Circulationstockcheckin";

	public static String Circulationstockcheckout = "Circulationstockcheckout";

	public static String ClearAll = "Clear All";

	public static String ClearArticles = "Clear Articles";

	public static String ClearSeals = "Clear Seals";

	public static String Close = "Close";

	public static String CloseCurrentInventory = "Close Current Inventory";

	public static String CloseFlights = "Close Flights";

	public static String CloseInventoryOrCurrentStore = "Close Inventory Or Current Store";

	public static String CloseInvoice = "Close Invoice";

	public static String Closed = "Closed";

	public static String ComEffBc = "Com Eff Bc";

	public static String ComEffExclVatSc = "Com Eff Excl Vat Sc";

	public static String ComEffSc = "Com Eff Sc";

	public static String CombinationOfPaxLegCycleMustBeUnique = "Combination Of Pax Leg Cycle Must Be Unique";

	public static String CommercialRegister = "Commercial Register";

	public static String CompanyId = "Company Id";

	public static String ComplementarySalesLevel = "Complementary Sales Level";

	public static String Completed = "Completed";

	public static String ComponentForecastHaccp05 = "Component Forecast Haccp05";

	public static String ComponentForecastOprp05 = "Component Forecast Oprp05";

	public static String ComponentSearch = "Component Search";

	public static String ConfigCompartment = "Config Compartment";

	public static String ConfigServiceProducts = "Config Service Products";

	public static String ConfigTray = "Config Tray";

	public static String ConsumedStockLevel = "Consumed Stock Level";

	public static String ConsumptionDate = "Consumption Date";

	public static String ContinueAndExitAnyway = "Continue And Exit Anyway";

	public static String ContractData = "Contract Data";

	public static String ContractIsnTImported = "Contract Isn T Imported";

	public static String Contracted = "Contracted";

	public static String Conversion = "Conversion";

	public static String ConversionError = "Conversion Error";

	public static String CopyTemplate = "Copy Template";

	public static String CopyVariant = "Copy Variant";

	public static String Correction = "Correction";

	public static String CountMustBeGreaterThanOOrRemoved = "Count Must Be Greater Than O Or Removed";

	public static String Counted = "Counted";

	public static String CountedOnly = "Counted Only";

	public static String Court = "Court";

	public static String CoverBroken = "Cover Broken";

	public static String CoverMissing = "Cover Missing";

	public static String CreateCreditNote = "Create Credit Note";

	public static String CreateData = "Create Data";

	public static String CreateKitchenForecast = "Create Kitchen Forecast";

	public static String CreateOrdersFromPreview = "Create Orders From Preview";

	public static String CreatedBy = "Created By";

	public static String CreationDepartment = "Creation Department";

	public static String CreditNote = "Credit Note";

	public static String CrewChange = "Crew Change";

	public static String CrewClass = "Crew Class";

	public static String CrewMembers = "Crew Members";

	public static String CrewSalesLevel = "Crew Sales Level";

	public static String Currency = "Currency";

	public static String CurrentProductVariantTypeIsNotSupported = "Current Product Variant Type Is Not Supported";

	public static String CurrentSalesPrice = "Current Sales Price";

	public static String Cust = "Cust";

	public static String CustomerArticleNumber = "Customer Article Number";

	public static String CustomerCodeIsAlreadyInUse = "Customer Code Is Already In Use";

	public static String CustomerIcon = "Customer Icon";

	public static String CustomerLogo = "Customer Logo";

	public static String CustomerMustBeSet = "Customer Must Be Set";

	public static String CustomerNo2 = "Customer No2";

	public static String CustomerNotSet = "Customer Not Set";

	public static String CustomerOwnedOnly = "Customer Owned Only";

	public static String CustomerProductNumber = "Customer Product Number";

	public static String CustomerReturnsRate = "Customer Returns Rate";

	public static String CustomerService = "Customer Service";

	public static String Customers = "Customers";

	public static String CustomsDeadline = "Customs Deadline";

	public static String CustomsDeadlines = "Customs Deadlines";

	public static String DATE = "Date";

	public static String DECEMBER = "December";

	public static String DELIVERY_DATE = "Delivery Date";

	public static String DEPARTMENT = "Department";

	public static String DESCRIPTION = "Description";

	public static String DETAILED_VIEW = "Detailed View";

	public static String DETAILS = "Details";

	public static String DOWNLOAD_FILE = "Download File";

	public static String DUE_DATE = "Due Date";

	public static String DailyOpsPaxColumn = "Daily Ops Pax Column";

	public static String Dashboard = "Dashboard";

	public static String DashboardPlugin = "Dashboard Plugin";

	public static String DataSaved = "Data Saved";

	public static String DateOutInBound = "Date Out In Bound";

	public static String Deadline = "Deadline";

	public static String Decision = "Decision";

	public static String Declare = "Declare";

	public static String Default = "Default";

	public static String DefaultDepartmentMustBeSet = "Default Department Must Be Set";

	public static String DefaultLabel = "Default Label";

	public static String DefaultOPRP05ExposureTimeMin = "Default OPRP05 Exposure Time Min";

	public static String DefaultOPRP05MaxStartFoodTemperatureC = "Default OPRP05 Max Start Food Temperature C";

	public static String DefaultOPRP05MinutesBeforeAlert = "Default OPRP05 Minutes Before Alert";

	public static String DefineExchangeRates = "Define Exchange Rates";

	public static String DefineMealPlanLegMapping = "Define Meal Plan Leg Mapping";

	public static String DefineStowingLegMapping = "Define Stowing Leg Mapping";

	public static String Degree = "Degree";

	public static String DelTrxOc = "Del Trx Oc";

	public static String DeleteCurrentStw = "Delete Current Stw";

	public static String DeleteExistingData = "Delete Existing Data";

	public static String DeleteRestore = "Delete Restore";

	public static String DeleteSelectedItem = "Delete Selected Item";

	public static String Deleted = "Deleted";

	public static String DeletedOnly = "Deleted Only";

	public static String DeliverOnFriday = "Deliver On Friday";

	public static String DeliverOnMonday = "Deliver On Monday";

	public static String DeliverOnSaturday = "Deliver On Saturday";

	public static String DeliverOnSunday = "Deliver On Sunday";

	public static String DeliverOnThursday = "Deliver On Thursday";

	public static String DeliverOnTuesday = "Deliver On Tuesday";

	public static String DeliverOnWednesday = "Deliver On Wednesday";

	public static String DeliverRequisitionProcessActive = "Deliver Requisition Process Active";

	public static String Delivered = "Delivered";

	public static String DeliveryAddresses = "Delivery Addresses";

	public static String DeliveryAirport = "Delivery Airport";

	public static String DeliveryAirportIsNotInRouting = "Delivery Airport Is Not In Routing";

	public static String DeliveryContact = "Delivery Contact";

	public static String DeliveryCostType = "Delivery Cost Type";

	public static String DeliveryMailStateOk = "Delivery Mail State Ok";

	public static String DeliveryRejected = "Delivery Rejected";

	public static String DeliverySettings = "Delivery Settings";

	public static String DeliverySlipLayout = "Delivery Slip Layout";

	public static String DeliverySlipStyleSheet = "Delivery Slip Style Sheet";

	public static String DeliveryTour = "Delivery Tour";

	public static String Deliveryslip = "Deliveryslip";

	public static String Departments = "Departments";

	public static String DepartureDate = "Departure Date";

	public static String DepartureTime = "Departure Time";

	public static String DeployBaseUrl = "Deploy Base Url";

	public static String DeployBaseUrlPort = "Deploy Base Url Port";

	public static String DeployPassword = "Deploy Password";

	public static String DeployUser = "Deploy User";

	public static String DestinationMustBeAEquipmentSelectEquipment = "Destination Must Be A Equipment Select Equipment";

	public static String DetailedExport = "Detailed Export";

	public static String Details = "Details";

	public static String DeviceName = "Device Name";

	public static String DeviceSalesLevel = "Device Sales Level";

	public static String DifferenceSheet = "Difference Sheet";

	public static String Diners = "Diners";

	public static String DisableAnytimeInventory = "Disable Anytime Inventory";

	public static String DisableRegularTransactionOnlyIrAllowed = "Disable Regular Transaction Only Ir Allowed";

	public static String Discount = "Discount";

	public static String Discount2 = "Discount2";

	public static String DiscountDays = "Discount Days";

	public static String DiscountHasMultipleEntriesWithSameType = "Discount Has Multiple Entries With Same Type";

	public static String DiscountSalesLevel = "Discount Sales Level";

	public static String DiscountValue = "Discount Value";

	public static String Dispatched = "Dispatched";

	public static String DocId = "Doc Id";

	public static String DocType = "Doc Type";

	public static String DocumentationSheetIsReady = "Documentation Sheet Is Ready";

	public static String DocumentationSuccessfullyLoaded = "Documentation Successfully Loaded";

	public static String Done = "Done";

	public static String Door = "Door";

	public static String DownlaodTemplate = "Downlaod Template";

	public static String DownloadPurchasePdf = "Download Purchase Pdf";

	public static String Draft = "Draft";

	public static String Drawer = "Drawer";

	public static String Driver = "Driver";

	public static String DriverUser = "Driver User";

	public static String DsIsOnlyAllowedOncePerRouting = "Ds Is Only Allowed Once Per Routing";

	public static String DueDate = "Due Date";

	public static String DuplicateFlightScheduleFound = "Duplicate Flight Schedule Found";

	public static String DutyFreeStore = "Duty Free Store";

	public static String EAN = "Ean";

	public static String EANCode = "EAN Code";

	public static String ENABLE_EXTERNAL_FILE_STORAGE = "Enable External File Storage";

	public static String ENABLE_TUI_FLY = "Enable Tui Fly";

	public static String ESTIMATED_COSTS = "Estimated Costs";

	public static String EXPORT = "Export";

	public static String EXTERNAL_FILE_STORAGE = "External File Storage";

	public static String EcoPremiumClassNew = "Eco Premium Class New";

	public static String EditLegs = "Edit Legs";

	public static String EditScale = "Edit Scale";

	public static String EditSpmlFixPrices = "Edit Spml Fix Prices";

	public static String EditSteps = "Edit Steps";

	public static String EdwChangeLog = "Edw Change Log";

	public static String EdwChangeLogHcc = "Edw Change Log Hcc";

	public static String EdwFinalChangeLog = "Edw Final Change Log";

	public static String EmailAddress = "Email Address";

	public static String EmailRecipients = "Email Recipients";

	public static String EmailTargetsSeperatedBy = "Email Targets Seperated By";

	public static String EmptyStorePostion = "Empty Store Postion";

	public static String EmptyString = "Empty String";

	public static String EnRoute = "En Route";

	public static String EnableAutoCheckout = "Enable Auto Checkout";

	public static String EnableHaccpLogRecordInPurchaseReceive = "Enable Haccp Log Record In Purchase Receive";

	public static String EnableJimdoOrderInterface = "Enable Jimdo Order Interface";

	public static String EnableKumaUptime = "Enable Kuma Uptime";

	public static String EnableLimeFlight = "Enable Lime Flight";

	public static String EnableMigrosExchange = "Enable Migros Exchange";

	public static String EnableMinMaxPaxForService = "Enable Min Max Pax For Service";

	public static String EnableProductivityMeasure = "Enable Productivity Measure";

	public static String EnableQuantityChange = "Enable Quantity Change";

	public static String EnableSpendCubeExchange = "Enable Spend Cube Exchange";

	public static String EnableSpotCheck = "Enable Spot Check";

	public static String EnableYourBarMateInterface = "Enable Your Bar Mate Interface";

	public static String End = "End";

	public static String EndInventory = "End Inventory";

	public static String EndTime = "End Time";

	public static String EnsureAInventoryTransitionIsSet = "Ensure A Inventory Transition Is Set";

	public static String EnsureAircraft = "Ensure Aircraft";

	public static String EnsureAircraftIsSet = "Ensure Aircraft Is Set";

	public static String EnsureAircraftMapping = "Ensure Aircraft Mapping";

	public static String EnsureAllBcAreSet = "Ensure All Bc Are Set";

	public static String EnsureAllCodesAreSet = "Ensure All Codes Are Set";

	public static String EnsureAllCurrenciesAreSet = "Ensure All Currencies Are Set";

	public static String EnsureAllDefaultValuesAreSet = "Ensure All Default Values Are Set";

	public static String EnsureAllDescriptionsAreSet = "Ensure All Descriptions Are Set";

	public static String EnsureAllIbanAreSet = "Ensure All Iban Are Set";

	public static String EnsureAllNamesAreSet = "Ensure All Names Are Set";

	public static String EnsureAllSpecificationsHaveAPdf = "Ensure All Specifications Have A Pdf";

	public static String EnsureAmountIsSet = "Ensure Amount Is Set";

	public static String EnsureAmountsAreGreaterThanZero = "Ensure Amounts Are Greater Than Zero";

	public static String EnsureArticleIsSet = "Ensure Article Is Set";

	public static String EnsureArticleIsSetForEachEntry = "Ensure Article Is Set For Each Entry";

	public static String EnsureAssociatedNumbersAreSet = "Ensure Associated Numbers Are Set";

	public static String EnsureAtLeastOneEndInventory = "Ensure At Least One End Inventory";

	public static String EnsureAtLeastOneMaterialVariant = "Ensure At Least One Material Variant";

	public static String EnsureAtLeastOnePosition = "Ensure At Least One Position";

	public static String EnsureAtLeastOnePositionHasAQuantityGreaterThanZero = "Ensure At Least One Position Has A Quantity Greater Than Zero";

	public static String EnsureAtLeastOnePriceVariant = "Ensure At Least One Price Variant";

	public static String EnsureAtLeastOneProduct = "Ensure At Least One Product";

	public static String EnsureAtLeastOneStartInventory = "Ensure At Least One Start Inventory";

	public static String EnsureAtLeastOneStore = "Ensure At Least One Store";

	public static String EnsureAtleastOneFlightCheckoutStoreIsDefined = "Ensure Atleast One Flight Checkout Store Is Defined";

	public static String EnsureAtleastOnePriceVariantExists = "Ensure Atleast One Price Variant Exists";

	public static String EnsureAtleastOneSheetIsSelected = "Ensure Atleast One Sheet Is Selected";

	public static String EnsureAtleastOneStore = "Ensure Atleast One Store";

	public static String EnsureAutoCheckoutIsActive = "Ensure Auto Checkout Is Active";

	public static String EnsureCategory = "Ensure Category";

	public static String EnsureCategoryCodeIsSet = "Ensure Category Code Is Set";

	public static String EnsureCodeIsSet = "Ensure Code Is Set";

	public static String EnsureCustomer = "Ensure Customer";

	public static String EnsureCustomerIsSet = "Ensure Customer Is Set";

	public static String EnsureCustomersAreConfigurated = "Ensure Customers Are Configurated";

	public static String EnsureCustomsDocsIdIsSet = "Ensure Customs Docs Id Is Set";

	public static String EnsureDateIsSet = "Ensure Date Is Set";

	public static String EnsureDefaultStw = "Ensure Default Stw";

	public static String EnsureDefaultUpliftQtyIsSet = "Ensure Default Uplift Qty Is Set";

	public static String EnsureDeliveryAirportIsSet = "Ensure Delivery Airport Is Set";

	public static String EnsureDepartmentIsSet = "Ensure Department Is Set";

	public static String EnsureDescriptionIsSet = "Ensure Description Is Set";

	public static String EnsureDuplicatedStore = "Ensure Duplicated Store";

	public static String EnsureDutyfreeIsSet = "Ensure Dutyfree Is Set";

	public static String EnsureEnglishNameIsSet = "Ensure English Name Is Set";

	public static String EnsureExcaltyOneLocationIsSet = "Ensure Excalty One Location Is Set";

	public static String EnsureExcelFileToImportIsSelected = "Ensure Excel File To Import Is Selected";

	public static String EnsureExcelRowsAreSortedByDateAndLeg = "Ensure Excel Rows Are Sorted By Date And Leg";

	public static String EnsureFlightLegMapping = "Ensure Flight Leg Mapping";

	public static String EnsureFlightLegs = "Ensure Flight Legs";

	public static String EnsureGrammageUnitIsInEveryPackingTable = "Ensure Grammage Unit Is In Every Packing Table";

	public static String EnsureHandlingCostJustAddedOnce = "Ensure Handling Cost Just Added Once";

	public static String EnsureHaultype = "Ensure Haultype";

	public static String EnsureImportFileHasNoHeaders = "Ensure Import File Has No Headers";

	public static String EnsureInboundCode = "Ensure Inbound Code";

	public static String EnsureItemPerProductIsEqualsZero = "Ensure Item Per Product Is Equals Zero";

	public static String EnsureItemPerProductIsGreaterOrEqualsToOne = "Ensure Item Per Product Is Greater Or Equals To One";

	public static String EnsureLabelAmountIsGreaterThanZero = "Ensure Label Amount Is Greater Than Zero";

	public static String EnsureLabelTextIsSet = "Ensure Label Text Is Set";

	public static String EnsureLabelType = "Ensure Label Type";

	public static String EnsureLegIsSet = "Ensure Leg Is Set";

	public static String EnsureLegsAirportsNotEquals = "Ensure Legs Airports Not Equals";

	public static String EnsureLocationIsSet = "Ensure Location Is Set";

	public static String EnsureMatriculationIsSet = "Ensure Matriculation Is Set";

	public static String EnsureMealPlanIsDefinedForAutoGeneratedCatalog = "Ensure Meal Plan Is Defined For Auto Generated Catalog";

	public static String EnsureMealPlanMapping = "Ensure Meal Plan Mapping";

	public static String EnsureMealsOrStandardsAreSelected = "Ensure Meals Or Standards Are Selected";

	public static String EnsureNameIsSet = "Ensure Name Is Set";

	public static String EnsureNoCustomsDocumentIsAdded = "Ensure No Customs Document Is Added";

	public static String EnsureNominatedIsSet = "Ensure Nominated Is Set";

	public static String EnsureOutboundCode = "Ensure Outbound Code";

	public static String EnsurePriceIsGreaterThanZero = "Ensure Price Is Greater Than Zero";

	public static String EnsureProductionDepartmentIsSet = "Ensure Production Department Is Set";

	public static String EnsureProductsAreSet = "Ensure Products Are Set";

	public static String EnsureReportNameIsSet = "Ensure Report Name Is Set";

	public static String EnsureRequisitionDepartmentIsSet = "Ensure Requisition Department Is Set";

	public static String EnsureRestaurant = "Ensure Restaurant";

	public static String EnsureReturnCode = "Ensure Return Code";

	public static String EnsureReusableIsSet = "Ensure Reusable Is Set";

	public static String EnsureRoleIsSet = "Ensure Role Is Set";

	public static String EnsureSalesPriceIsSetAllAcceptedProductsNeedsAFixPrice = "Ensure Sales Price Is Set All Accepted Products Needs A Fix Price";

	public static String EnsureSomethingIsInvoiced = "Ensure Something Is Invoiced";

	public static String EnsureSta = "Ensure Sta";

	public static String EnsureStandardPriceIsGreaterThan0 = "Ensure Standard Price Is Greater Than0";

	public static String EnsureStartEndDate = "Ensure Start End Date";

	public static String EnsureStateIsSet = "Ensure State Is Set";

	public static String EnsureStd = "Ensure Std";

	public static String EnsureStoreIsSet = "Ensure Store Is Set";

	public static String EnsureStoreIsSetForEachEntry = "Ensure Store Is Set For Each Entry";

	public static String EnsureStorePositionIsSet = "Ensure Store Position Is Set";

	public static String EnsureStoreUnitIsInPackagingTable = "Ensure Store Unit Is In Packaging Table";

	public static String EnsureStoreUnitIsSet = "Ensure Store Unit Is Set";

	public static String EnsureStowingList = "Ensure Stowing List";

	public static String EnsureStwIsAddedOnlyOnce = "Ensure Stw Is Added Only Once";

	public static String EnsureStwLegMapping = "Ensure Stw Leg Mapping";

	public static String EnsureSupplierCategoryUniquenessOfNameAndTaxZone = "Ensure Supplier Category Uniqueness Of Name And Tax Zone";

	public static String EnsureSupplierConditionSupplierIsSet = "Ensure Supplier Condition Supplier Is Set";

	public static String EnsureSupplierIsSet = "Ensure Supplier Is Set";

	public static String EnsureTaxZoneIsSet = "Ensure Tax Zone Is Set";

	public static String EnsureTheGivenMaterialVariantsArenTOverlappingAvoidGabs = "Ensure The Given Material Variants Aren T Overlapping Avoid Gabs";

	public static String EnsureTheGivenPriceVariantsArenTOverlappingAvoidGabs = "Ensure The Given Price Variants Aren T Overlapping Avoid Gabs";

	public static String EnsureTheGivenVariantsArenTOverlappingAvoidGabs = "Ensure The Given Variants Aren T Overlapping Avoid Gabs";

	public static String EnsureTimeIsSet = "Ensure Time Is Set";

	public static String EnsureUserNameIsSet = "Ensure User Name Is Set";

	public static String EnsureYieldConversionIsSet = "Ensure Yield Conversion Is Set";

	public static String EnsureYieldIsBiggerThanZero = "Ensure Yield Is Bigger Than Zero";

	public static String EnterAllCyclesLike = "Enter All Cycles Like";

	public static String EnterStowingEditor = "Enter Stowing Editor";

	public static String Entity = "Entity";

	public static String EquipmentIsToSmall = "Equipment Is To Small";

	public static String EquipmentSeals = "Equipment Seals";

	public static String EquipmentTrackingNumber = "Equipment Tracking Number";

	public static String Equipments2 = "Equipments2";

	public static String ErrorMessageNotificationAddress = "Error Message Notification Address";

	public static String ErrorNotificationAddress = "Error Notification Address";

	public static String ErrorNotificationAddresses = "Error Notification Addresses";

	public static String ErrorOccured = "Error Occured";

	public static String ErrorType = "Error Type";

	public static String ErrorWhileClosingFlights = "Error While Closing Flights";

	public static String ErrorWhileLoadArticleCharges = "Error While Load Article Charges";

	public static String ErrorWhileOpeningFlights = "Error While Opening Flights";

	public static String Espec = "Espec";

	public static String EvenMonths = "Even Months";

	public static String EveryProductNeedsAtLeastOneVariant = "Every Product Needs At Least One Variant";

	public static String EveryRecipeNeedsAtLeastOneVariant = "Every Recipe Needs At Least One Variant";

	public static String EveryStowingListNeedsAtLeastOneVariant = "Every Stowing List Needs At Least One Variant";

	public static String ExcelExport = "Excel Export";

	public static String ExchangeData = "Exchange Data";

	public static String ExchangeDataWith1stQuad = "Exchange Data With1st Quad";

	public static String ExchangeDataWithEdelweiss = "Exchange Data With Edelweiss";

	public static String ExchangeDataWithEspecs = "Exchange Data With Especs";

	public static String ExchangeDataWithPickNPay = "Exchange Data With Pick N Pay";

	public static String ExchangeDataWithRetailInMotion = "Exchange Data With Retail In Motion";

	public static String Exclude = "Exclude";

	public static String ExcludeCustomerOwned = "Exclude Customer Owned";

	public static String ExcludeFromKonterProbe = "Exclude From Konter Probe";

	public static String ExcludeFromPriceCalculation = "Exclude From Price Calculation";

	public static String ExcludeFromStock = "Exclude From Stock";

	public static String ExcludePurchaseWaste = "Exclude Purchase Waste";

	public static String ExitCatit = "Exit Catit";

	public static String ExpandWithAllArticle = "Expand With All Article";

	public static String ExpiryDays = "Expiry Days";

	public static String ExpiryText = "Expiry Text";

	public static String ExportAll = "Export All";

	public static String ExportByNumber = "Export By Number";

	public static String ExportContract = "Export Contract";

	public static String ExportCurrent = "Export Current";

	public static String ExportFiltered = "Export Filtered";

	public static String ExportFlightInoutValidation = "Export Flight Inout Validation";

	public static String ExportInitialStock = "Export Initial Stock";

	public static String ExportReturnsCount = "Export Returns Count";

	public static String ExportStock = "Export Stock";

	public static String ExportType = "Export Type";

	public static String Exported = "Exported";

	public static String Exporting = "Exporting";

	public static String ExtendRimData = "Extend Rim Data";

	public static String ExtendRimData2 = "Extend Rim Data2";

	public static String ExternalId = "External Id";

	public static String FACReportNumber = "FAC Report Number";

	public static String FAdjNetSc = "F Adj Net Sc";

	public static String FEBRUARY = "February";

	public static String FILES = "Files";

	public static String FIX = "Fix";

	public static String FLIGHT = "Flight";

	public static String FLIGHT_CATEGORY = "Flight Category";

	public static String FLIGHT_CODE = "Flight Code";

	public static String FLIGHT_DAY = "Flight Day";

	public static String FORECAST_TRANSACTIONS = "Forecast Transactions";

	public static String FROM = "From";

	public static String Fac = "Fac";

	public static String FactSheets = "Fact Sheets";

	public static String FakturaNummer = "Faktura Nummer";

	public static String FastChillBegin = "Fast Chill Begin";

	public static String FastChillEnd = "Fast Chill End";

	public static String FastCoolingDurationBeforeWarningH = "Fast Cooling Duration Before Warning H";

	public static String FastCoolingDurationH = "Fast Cooling Duration H";

	public static String FastCoolingFillHeightCm = "Fast Cooling Fill Height Cm";

	public static String FastCoolingMinimumDurationH = "Fast Cooling Minimum Duration H";

	public static String FastFailMeasurement = "Fast Fail Measurement";

	public static String FastFailTemperatureOPRP05Measurement = "Fast Fail Temperature OPRP05 Measurement";

	public static String FatJsonAddress = "Fat Json Address";

	public static String FatalErrorWhileLoadBatch = "Fatal Error While Load Batch";

	public static String FileGatewayDefaultFoder = "File Gateway Default Foder";

	public static String FileGatewayDefaultRetries = "File Gateway Default Retries";

	public static String FileGatewayPassword = "File Gateway Password";

	public static String FileGatewayPort = "File Gateway Port";

	public static String FileGatewayUrl = "File Gateway Url";

	public static String FileGatewayUser = "File Gateway User";

	public static String FillinStrategy = "Fillin Strategy";

	public static String Filter = "Filter";

	public static String FilterByStore = "Filter By Store";

	public static String FilterByStoreType = "Filter By Store Type";

	public static String FilterChain = "Filter Chain";

	public static String FilterConfiguration = "Filter Configuration";

	public static String Final = "Final";

	public static String FinalChangelogNotificationAddresses = "Final Changelog Notification Addresses";

	public static String Finance = "Finance";

	public static String FinanceMail = "Finance Mail";

	public static String FitImagePreviewOnly = "Fit Image Preview Only";

	public static String FixPrices = "Fix Prices";

	public static String FixStowingList = "Fix Stowing List";

	public static String FixWork = "Fix Work";

	public static String FliSched = "Fli Sched";

	public static String FlightAllergenDetailsSheetWithimage = "Flight Allergen Details Sheet Withimage";

	public static String FlightAllergenDetailsSheetWithoutimage = "Flight Allergen Details Sheet Withoutimage";

	public static String FlightAllergenErrorLog = "Flight Allergen Error Log";

	public static String FlightAutostock = "Flight Autostock";

	public static String FlightCategoryIsMandatory = "Flight Category Is Mandatory";

	public static String FlightCountReport = "Flight Count Report";

	public static String FlightDate = "Flight Date";

	public static String FlightDeliverCharge = "Flight Deliver Charge";

	public static String FlightDeliveryList = "Flight Delivery List";

	public static String FlightDetails = "Flight Details";

	public static String FlightEnd = "Flight End";

	public static String FlightInvoiceOverviewExport = "Flight Invoice Overview Export";

	public static String FlightIsInAClosedInvoice = "Flight Is In A Closed Invoice";

	public static String FlightIsInAClosedInvoiceWithTransaction = "Flight Is In A Closed Invoice With Transaction";

	public static String FlightIsNotOpenYet = "Flight Is Not Open Yet";

	public static String FlightLevel = "Flight Level";

	public static String FlightNo = "Flight No";

	public static String FlightNo2 = "Flight No2";

	public static String FlightOutInBound = "Flight Out In Bound";

	public static String FlightPaxlog = "Flight Paxlog";

	public static String FlightPreparationCharge = "Flight Preparation Charge";

	public static String FlightReturnCountReport = "Flight Return Count Report";

	public static String FlightReturnsCountDetails = "Flight Returns Count Details";

	public static String FlightReturnsWorksheet = "Flight Returns Worksheet";

	public static String FlightSaved = "Flight Saved";

	public static String FlightStart = "Flight Start";

	public static String FlightSubstitutionLog = "Flight Substitution Log";

	public static String FlightTrackingNumber = "Flight Tracking Number";

	public static String FlightUndeletableAlreadyInvoiced = "Flight Undeletable Already Invoiced";

	public static String FlightUpliftWorksheet = "Flight Uplift Worksheet";

	public static String FlightWillBeDeleted = "Flight Will Be Deleted";

	public static String Flightnr = "Flightnr";

	public static String Flights = "Flights";

	public static String FlightsForReporting = "Flights For Reporting";

	public static String FlightsFrom = "Flights From";

	public static String FlightsStillHasWarnings = "Flights Still Has Warnings";

	public static String Flightstockcheckin = "Flightstockcheckin";

	public static String Flightstockcheckincorrection = "Flightstockcheckincorrection";

	public static String Flightstockcheckout = "Flightstockcheckout";

	public static String Flightstockcheckoutcorrection = "Flightstockcheckoutcorrection";

	public static String Flightstockirregularitycorrection = "Flightstockirregularitycorrection";

	public static String Flightstockirregularitymovement = "Flightstockirregularitymovement";

	public static String Flightstockoutcorrection = "Flightstockoutcorrection";

	public static String Flightstockoutmovement = "Flightstockoutmovement";

	public static String Flightstockreturncorrection = "Flightstockreturncorrection";

	public static String Flightstockreturnmovement = "Flightstockreturnmovement";

	public static String Flightstockwastecorrection = "Flightstockwastecorrection";

	public static String Flightstockwastemovement = "Flightstockwastemovement";

	public static String FlightupdaterInfoExport = "Flightupdater Info Export";

	public static String FlipX = "Flip X";

	public static String FlipY = "Flip Y";

	public static String FollowingMessageOccurred = "Following Message Occurred";

	public static String FollowingWarningsOccurred = "Following Warnings Occurred";

	public static String FoodItemTypesPartnerAPIPath = "Food Item Types Partner API Path";

	public static String FoodTypeMasterPath = "Food Type Master Path";

	public static String ForPosition = "For Position";

	public static String ForceHaulTypeInFlightAndFlightSchedule = "Force Haul Type In Flight And Flight Schedule";

	public static String FromNo = "From No";

	public static String FrontBox = "Front Box";

	public static String Fs = "Fs";

	public static String Ftp = "Ftp";

	public static String FtpBackup = "Ftp Backup";

	public static String FutureDays = "Future Days";

	public static String FutureViewDays = "Future View Days";

	public static String GATE_RETAIL_ONBOARD = "Gate Retail Onboard";

	public static String GATE_RETAIL_ONBOARD_PAX_CLASS_MAPPING = "Gate Retail Onboard Pax Class Mapping";

	public static String GROUP_TRANSACTIONS = "Group Transactions";

	public static String GalleyList = "Galley List";

	public static String Galleys = "Galleys";

	public static String Galleys2 = "Galleys2";

	public static String Gate = "Gate";

	public static String Generate = "Generate";

	public static String GenerateBarcodesForArticle = "Generate Barcodes For Article";

	public static String GenerateCCP02 = "Generate CCP02";

	public static String GenerateCCP02MidDay = "Generate CCP02 Mid Day";

	public static String GenerateOnly = "Generate Only";

	public static String GeneratedOrders = "Generated Orders";

	public static String Genossenschaft = "Genossenschaft";

	public static String Gln = "Gln";

	public static String GlnNo = "Gln No";

	public static String GoodsGroup = "Goods Group";

	public static String Green01 = "Green01";

	public static String GrosSc = "Gros Sc";

	public static String GroupAdditonals = "Group Additonals";

	public static String GroupByDrawer = "Group By Drawer";

	public static String GroupMeals = "Group Meals";

	public static String GroupNotMain = "Group Not Main";

	public static String GroupRequisitionPositionByStoreGroup = "Group Requisition Position By Store Group";

	public static String GroupSpecialMealsOnTheLabel = "Group Special Meals On The Label";

	public static String GroupTaxes = "Group Taxes";

	public static String Grouped = "Grouped";

	public static String GuddInvoice = "Gudd Invoice";

	public static String GuddThreeWayMatch = "Gudd Three Way Match";

	public static String H2 = "H2";

	public static String HACCP_SPOT_CHECK = "Haccp Spot Check";

	public static String HALAL_ONLY = "Halal Only";

	public static String HALAL_SPOT_CHECK = "Halal Spot Check";

	public static String HAUL_TYPE = "Haul Type";

	public static String HaccpCheckDone = "Haccp Check Done";

	public static String HaccpCheckNotSaved = "Haccp Check Not Saved";

	public static String HaccpCheckSaved = "Haccp Check Saved";

	public static String HaccpLogIsMandatory = "Haccp Log Is Mandatory";

	public static String HalalCheckNotSaved = "Halal Check Not Saved";

	public static String HalalCheckSaved = "Halal Check Saved";

	public static String HalalOrder = "Halal Order";

	public static String Handling = "Handling";

	public static String HandlingCostDetails = "Handling Cost Details";

	public static String HandlingCostIsUsedIn = "Handling Cost Is Used In";

	public static String HandlingCostModule = "Handling Cost Module";

	public static String HandlingCostRemark = "Handling Cost Remark";

	public static String HandlingCostStw = "Handling Cost Stw";

	public static String HasNotEnoughSpacePlannedCapacityIs = "Has Not Enough Space Planned Capacity Is";

	public static String HasStepsDefinedWhichHavenTEnoughSpacePlannedCapacityIs = "Has Steps Defined Which Haven T Enough Space Planned Capacity Is";

	public static String Heating = "Heating";

	public static String HideFlightsFormNsDs = "Hide Flights Form Ns Ds";

	public static String HideFlightsFromtoNsDs = "Hide Flights Fromto Ns Ds";

	public static String HideZeroStocks = "Hide Zero Stocks";

	public static String HideZeroStocksForConsumptionStoresOnly = "Hide Zero Stocks For Consumption Stores Only";

	public static String Holiday = "Holiday";

	public static String HolidayPlanType = "Holiday Plan Type";

	public static String HomeBase = "Home Base";

	public static String HomeBaseIsOnlyAllowedTwicePerRouting = "Home Base Is Only Allowed Twice Per Routing";

	public static String HomeCurrency = "Home Currency";

	public static String Host = "Host";

	public static String HourlyWork = "Hourly Work";

	public static String Hs = "Hs";

	public static String Html = "Html";

	public static String IMPORT = "Import";

	public static String IMPORT_DATE = "Import Date";

	public static String IMPORT_VALIDITY = "Import Validity";

	public static String INCLUDE_BAR_CODE = "Include Bar Code";

	public static String INCLUDE_CUSTOMER_DATA = "Include Customer Data";

	public static String INCLUDE_INVENTORY_DATA = "Include Inventory Data";

	public static String INCLUDE_PAX_COUNT = "Include Pax Count";

	public static String INCLUDE_STOCK_DATA = "Include Stock Data";

	public static String INCLUDE_ZERO_PRICE_ITEMS = "Include Zero Price Items";

	public static String INFORMATION = "Information";

	public static String INTERNAL_CONSUMPTION = "Internal Consumption";

	public static String INVALID = "Invalid";

	public static String INVOICE = "Invoice";

	public static String INVOICE_SUMMARY = "Invoice Summary";

	public static String IN_REVIEW = "In Review";

	public static String Iban = "Iban";

	public static String IgnoreAlreadyInvoicedSapNumbers = "Ignore Already Invoiced Sap Numbers";

	public static String IgnoreBarcodeRestrictions = "Ignore Barcode Restrictions";

	public static String IgnoreDeletedItems = "Ignore Deleted Items";

	public static String IgnoreEmptyFlightsAndCustomers = "Ignore Empty Flights And Customers";

	public static String IgnoreLimeFlightUpdates = "Ignore Lime Flight Updates";

	public static String IgnorePurchaseApprovalProcess = "Ignore Purchase Approval Process";

	public static String IgnorePurchasePriceUpdateNotification = "Ignore Purchase Price Update Notification";

	public static String IgnoreRequisitionReceiveDefaultStore = "Ignore Requisition Receive Default Store";

	public static String IgnoreSob = "Ignore Sob";

	public static String ImageDpi = "Image Dpi";

	public static String ImageHeight = "Image Height";

	public static String ImageWidth = "Image Width";

	public static String ImageWidthOnInventoryExcelWorkSheetsCm = "Image Width On Inventory Excel Work Sheets Cm";

	public static String Images = "Images";

	public static String ImportDate = "Import Date";

	public static String ImportInitialStock = "Import Initial Stock";

	public static String ImportPax0d2000h = "Import Pax0d2000h";

	public static String ImportPax0dAt0800h = "Import Pax0d At0800h";

	public static String ImportPax1dAt1500h = "Import Pax1d At1500h";

	public static String ImportPax1dAt2000h = "Import Pax1d At2000h";

	public static String ImportPax2dAt1500h = "Import Pax2d At1500h";

	public static String ImportPax2dAt2000h = "Import Pax2d At2000h";

	public static String ImportPax3d = "Import Pax3d";

	public static String ImportSpml0d2000h = "Import Spml0d2000h";

	public static String ImportSpml0dAt0800h = "Import Spml0d At0800h";

	public static String ImportSpml1dAt1500h = "Import Spml1d At1500h";

	public static String ImportSpml1dAt2000h = "Import Spml1d At2000h";

	public static String ImportSpml1stQuad23h = "Import Spml1st Quad23h";

	public static String ImportSpml1stQuad2h = "Import Spml1st Quad2h";

	public static String ImportSpml1stQuad45min = "Import Spml1st Quad45min";

	public static String ImportSpml1stQuad4h = "Import Spml1st Quad4h";

	public static String ImportSpml1stQuad6h = "Import Spml1st Quad6h";

	public static String ImportSpml1stQuad8h = "Import Spml1st Quad8h";

	public static String ImportSpml2dAt1500h = "Import Spml2d At1500h";

	public static String ImportSpml2dAt2000h = "Import Spml2d At2000h";

	public static String ImportSpml3d = "Import Spml3d";

	public static String ImportTransgourmetPurchase = "Import Transgourmet Purchase";

	public static String ImportType = "Import Type";

	public static String Imported = "Imported";

	public static String In = "In";

	public static String InUse = "In Use";

	public static String InUse2 = "In Use2";

	public static String InboundCode = "Inbound Code";

	public static String IncidentDate = "Incident Date";

	public static String IncidentDepartmet = "Incident Departmet";

	public static String IncidentLog = "Incident Log";

	public static String IncidentLogErrorType = "Incident Log Error Type";

	public static String IncidentLogReminder = "Incident Log Reminder";

	public static String Include = "Include";

	public static String IncludeAdditional = "Include Additional";

	public static String IncludeAdditive = "Include Additive";

	public static String IncludeAlaCarte = "Include Ala Carte";

	public static String IncludeAll2 = "Include All2";

	public static String IncludeAllComments = "Include All Comments";

	public static String IncludeAllVariants2 = "Include All Variants2";

	public static String IncludeArticleByDaySheet = "Include Article By Day Sheet";

	public static String IncludeArticleByProductByDaySheet = "Include Article By Product By Day Sheet";

	public static String IncludeArticleByProductSheet = "Include Article By Product Sheet";

	public static String IncludeArticleByRecipeByDaySheet = "Include Article By Recipe By Day Sheet";

	public static String IncludeArticleByRecipeSheet = "Include Article By Recipe Sheet";

	public static String IncludeArticleFromInventory = "Include Article From Inventory";

	public static String IncludeArticleSheet = "Include Article Sheet";

	public static String IncludeArticleSheetKg = "Include Article Sheet Kg";

	public static String IncludeArticleSheetPiece = "Include Article Sheet Piece";

	public static String IncludeArticleSheetReportUnit = "Include Article Sheet Report Unit";

	public static String IncludeArticleSheetStoreUnit = "Include Article Sheet Store Unit";

	public static String IncludeCancelledFlights = "Include Cancelled Flights";

	public static String IncludeComment = "Include Comment";

	public static String IncludeCostsForSale = "Include Costs For Sale";

	public static String IncludeCostsOnFactSheets = "Include Costs On Fact Sheets";

	public static String IncludeCustomerData = "Include Customer Data";

	public static String IncludeCustomerOwned = "Include Customer Owned";

	public static String IncludeCustomsDocs = "Include Customs Docs";

	public static String IncludeDailyFixHours = "Include Daily Fix Hours";

	public static String IncludeDeleted = "Include Deleted";

	public static String IncludeFlightState = "Include Flight State";

	public static String IncludeFlights = "Include Flights";

	public static String IncludeForecastSheet = "Include Forecast Sheet";

	public static String IncludeFullLoad = "Include Full Load";

	public static String IncludeGrammage = "Include Grammage";

	public static String IncludeHandlingCostHours = "Include Handling Cost Hours";

	public static String IncludeHistory = "Include History";

	public static String IncludeHl1 = "Include Hl1";

	public static String IncludeHl2 = "Include Hl2";

	public static String IncludeIngredientPercentages = "Include Ingredient Percentages";

	public static String IncludeInuse = "Include Inuse";

	public static String IncludeInventoryDiscrepancy = "Include Inventory Discrepancy";

	public static String IncludeInvoices = "Include Invoices";

	public static String IncludeIrregularities = "Include Irregularities";

	public static String IncludeIrregularity = "Include Irregularity";

	public static String IncludeLabelCount = "Include Label Count";

	public static String IncludeLastInventoryAndTransaction = "Include Last Inventory And Transaction";

	public static String IncludeMatCosts = "Include Mat Costs";

	public static String IncludeMatDispo = "Include Mat Dispo";

	public static String IncludeNominated = "Include Nominated";

	public static String IncludePaxCount = "Include Pax Count";

	public static String IncludePlannedFlights = "Include Planned Flights";

	public static String IncludePrice = "Include Price";

	public static String IncludePrices = "Include Prices";

	public static String IncludeProductByDaySheet = "Include Product By Day Sheet";

	public static String IncludeProductComponentHours = "Include Product Component Hours";

	public static String IncludeProductGroupHours = "Include Product Group Hours";

	public static String IncludeProductHours = "Include Product Hours";

	public static String IncludeProductSheet = "Include Product Sheet";

	public static String IncludeReceive = "Include Receive";

	public static String IncludeRecipeByDaySheet = "Include Recipe By Day Sheet";

	public static String IncludeRecipeByProductByDaySheet = "Include Recipe By Product By Day Sheet";

	public static String IncludeRecipeByProductSheet = "Include Recipe By Product Sheet";

	public static String IncludeRecipeHours = "Include Recipe Hours";

	public static String IncludeRecipeReserve = "Include Recipe Reserve";

	public static String IncludeRecipeSheet = "Include Recipe Sheet";

	public static String IncludeRegularMeals2 = "Include Regular Meals2";

	public static String IncludeRejectedData = "Include Rejected Data";

	public static String IncludeReserve = "Include Reserve";

	public static String IncludeSealList = "Include Seal List";

	public static String IncludeSpecialMeals = "Include Special Meals";

	public static String IncludeSpml2 = "Include Spml2";

	public static String IncludeStandard = "Include Standard";

	public static String IncludeStandards = "Include Standards";

	public static String IncludeStoreBasedInfo = "Include Store Based Info";

	public static String IncludeSupplierInfo = "Include Supplier Info";

	public static String IncludeSupplierSummerySheet = "Include Supplier Summery Sheet";

	public static String IncludeTransactionSheet = "Include Transaction Sheet";

	public static String IncludeTransactionSheets = "Include Transaction Sheets";

	public static String IncludeTransactionsSheets = "Include Transactions Sheets";

	public static String IncludeZeroStockCustomerMaterial = "Include Zero Stock Customer Material";

	public static String IncludedPeriod = "Included Period";

	public static String IncoTermsMaster = "Inco Terms Master";

	public static String Income = "Income";

	public static String IncomingVolume = "Incoming Volume";

	public static String Info = "Info";

	public static String Information = "Information";

	public static String IngredientMustBeSet = "Ingredient Must Be Set";

	public static String Insert0StockValueForCustomerOwnedArticles = "Insert0 Stock Value For Customer Owned Articles";

	public static String InsertArticle = "Insert Article";

	public static String InsertTrackingNumber = "Insert Tracking Number";

	public static String InternalComment = "Internal Comment";

	public static String InternalConsumptionDetails = "Internal Consumption Details";

	public static String InternalConsumptionModule = "Internal Consumption Module";

	public static String InternalRemark = "Internal Remark";

	public static String InvalidCommissionSelectOnlyOne = "Invalid Commission Select Only One";

	public static String Inventory = "Inventory";

	public static String InventoryCustomerSheet = "Inventory Customer Sheet";

	public static String InventoryData = "Inventory Data";

	public static String InventoryFlightActive = "Inventory Flight Active";

	public static String InventoryInProgressOnThisStore = "Inventory In Progress On This Store";

	public static String InventoryProductCountActive = "Inventory Product Count Active";

	public static String InventoryRecipeCountActive = "Inventory Recipe Count Active";

	public static String InventoryThresholdIn = "Inventory Threshold In";

	public static String InventoryTransition = "Inventory Transition";

	public static String InventoryTransitionComments = "Inventory Transition Comments";

	public static String InventoryWorksheets = "Inventory Worksheets";

	public static String Inventorycheckin = "Inventorycheckin";

	public static String Inventorycorrection = "Inventorycorrection";

	public static String Inventorycorrectioncheckin = "Inventorycorrectioncheckin";

	public static String Invoice = "Invoice";

	public static String InvoiceAdditional = "Invoice Additional";

	public static String InvoiceAvis = "Invoice Avis";

	public static String InvoiceComment = "Invoice Comment";

	public static String InvoiceDetails = "Invoice Details";

	public static String InvoiceExceptionDownload = "Invoice Exception Download";

	public static String InvoiceExport = "Invoice Export";

	public static String InvoiceForCanceledFlights = "Invoice For Canceled Flights";

	public static String InvoiceHandlings = "Invoice Handlings";

	public static String InvoiceMeals = "Invoice Meals";

	public static String InvoiceMessageSubject = "Invoice Message Subject";

	public static String InvoiceMessageTemplate = "Invoice Message Template";

	public static String InvoiceNumberFormat = "Invoice Number Format";

	public static String InvoicePaymentTermsTextFooter2Max10000Letters = "Invoice Payment Terms Text Footer2 Max10000 Letters";

	public static String InvoicePreDefinition = "Invoice Pre Definition";

	public static String InvoiceRemark = "Invoice Remark";

	public static String InvoiceStandard = "Invoice Standard";

	public static String InvoiceSummary = "Invoice Summary";

	public static String InvoiceTaxTermsTextFooter1Max10000Letters = "Invoice Tax Terms Text Footer1 Max10000 Letters";

	public static String InvoiceType = "Invoice Type";

	public static String InvoiceUpload = "Invoice Upload";

	public static String InvoicedCommission = "Invoiced Commission";

	public static String InvoicedTradeGoodsCanTBeSetToPlanned = "Invoiced Trade Goods Can T Be Set To Planned";

	public static String Invoices = "Invoices";

	public static String Irregularity = "Irregularity";

	public static String IrregularityCorrection = "Irregularity Correction";

	public static String IrregularityShort = "Irregularity Short";

	public static String IsNotFreeRemoveExistingDrawersFromSelectedEquipmentFirst = "Is Not Free Remove Existing Drawers From Selected Equipment First";

	public static String IsReplaceByLegFromFlight = "Is Replace By Leg From Flight";

	public static String IsReplaceByNewFlightSchedule = "Is Replace By New Flight Schedule";

	public static String IsReplaceByNewMp = "Is Replace By New Mp";

	public static String IsReplaceByNewStw = "Is Replace By New Stw";

	public static String Item = "Item";

	public static String ItemUsage = "Item Usage";

	public static String ItemsPerTray = "Items Per Tray";

	public static String ItemsPerTrayLabelConfigurationOnly = "Items Per Tray Label Configuration Only";

	public static String JANUARY = "January";

	public static String JULY = "July";

	public static String JUNE = "June";

	public static String Jcb = "Jcb";

	public static String JimdoCustomer = "Jimdo Customer";

	public static String JimdoFile = "Jimdo File";

	public static String JimdoLabel = "Jimdo Label";

	public static String JimdoSenderMail = "Jimdo Sender Mail";

	public static String KanbanOrder = "Kanban Order";

	public static String KfcCcpHaccp = "Kfc Ccp Haccp";

	public static String KfcComponentOprp = "Kfc Component Oprp";

	public static String KfcKitchenOrderSheet = "Kfc Kitchen Order Sheet";

	public static String KfcOprpLog = "Kfc Oprp Log";

	public static String KfcProducedByFlight = "Kfc Produced By Flight";

	public static String KfcProduct = "Kfc Product";

	public static String KfcProductComponent = "Kfc Product Component";

	public static String KfcProductionManMinutes = "Kfc Production Man Minutes";

	public static String KfcRecipeAsExcel = "Kfc Recipe As Excel";

	public static String KfcRecipeBased = "Kfc Recipe Based";

	public static String KitchenForecastArticleBasedExcel = "Kitchen Forecast Article Based Excel";

	public static String KitchenForecastCcp0102 = "Kitchen Forecast Ccp0102";

	public static String KitchenForecastItemBasedCustomerBulk = "Kitchen Forecast Item Based Customer Bulk";

	public static String KitchenForecastItemBasedOverview = "Kitchen Forecast Item Based Overview";

	public static String KitchenForecastManMinutes = "Kitchen Forecast Man Minutes";

	public static String KitchenForecastOprp05 = "Kitchen Forecast Oprp05";

	public static String KitchenForecastProductBasedExcel = "Kitchen Forecast Product Based Excel";

	public static String KitchenForecastProductBasedPortrait = "Kitchen Forecast Product Based Portrait";

	public static String KitchenForecastProductComponentBased = "Kitchen Forecast Product Component Based";

	public static String KitchenForecastProductsByFlight = "Kitchen Forecast Products By Flight";

	public static String KitchenForecastRecipeAsExcel = "Kitchen Forecast Recipe As Excel";

	public static String KitchenForecastRecipeBased = "Kitchen Forecast Recipe Based";

	public static String KitchenForecastRecipeBasedReserve = "Kitchen Forecast Recipe Based Reserve";

	public static String Knife = "Knife";

	public static String KnifeSpotcheckNotificationAddress = "Knife Spotcheck Notification Address";

	public static String KnifeUser = "Knife User";

	public static String KonterProbe = "Konter Probe";

	public static String Kosher = "Kosher";

	public static String KreditorenNo = "Kreditoren No";

	public static String LABEL = "Label";

	public static String LAST_RECEIVED = "Last Received";

	public static String LEG = "Leg";

	public static String LEG_TIME_IS_IN_CATERER_LOCAL_TIME = "Leg Time Is In Caterer Local Time";

	public static String LOAD = "Load";

	public static String LOADING_SHEET = "Loading Sheet";

	public static String LOAD_ARTICLE = "Load Article";

	public static String LOAD_DATA = "Load Data";

	public static String LOAD_UNLOAD = "Load Unload";

	public static String LOCAL_FLIGHT = "Local Flight";

	public static String LOCAL_STD = "Local Std";

	public static String LOCATION = "Location";

	public static String LOCATIONS = "Locations";

	public static String LOGOUT_SHEET = "Logout Sheet";

	public static String LabelLayout = "Label Layout";

	public static String LabelTags = "Label Tags";

	public static String LabelTemplate = "Label Template";

	public static String LabelUnit = "Label Unit";

	public static String LabelWarnings = "Label Warnings";

	public static String LabeledInCatalog = "Labeled In Catalog";

	public static String LandscapePaperFeeder = "Landscape Paper Feeder";

	public static String LanguageCode = "Language Code";

	public static String LaserProbeForCcp0201Allowed = "Laser Probe For Ccp0201 Allowed";

	public static String LaserProbeForOPRP05Allowed = "Laser Probe For OPRP05 Allowed";

	public static String LastFlightUpdate = "Last Flight Update";

	public static String LastUpdatedBy = "Last Updated By";

	public static String LatestInventory = "Latest Inventory";

	public static String LegDsToNsNotSupported = "Leg Ds To Ns Not Supported";

	public static String LegFromDsAlwaysToHomeBase = "Leg From Ds Always To Home Base";

	public static String LegFromMp = "Leg From Mp";

	public static String LegFromNewMp = "Leg From New Mp";

	public static String LegFromStowingList = "Leg From Stowing List";

	public static String LegFromStw = "Leg From Stw";

	public static String LegNsAlwaysToHomeBase = "Leg Ns Always To Home Base";

	public static String LegNsToDsNotSupported = "Leg Ns To Ds Not Supported";

	public static String LessReturned = "Less Returned";

	public static String LimeFlightPartnerAPIFlightPath = "Lime Flight Partner API Flight Path";

	public static String LmAutoReceive0dAt0800h = "Lm Auto Receive0d At0800h";

	public static String LmAutoReceive0dAt2000h = "Lm Auto Receive0d At2000h";

	public static String LmAutoReceive1dAt1500h = "Lm Auto Receive1d At1500h";

	public static String LmAutoReceive1dAt2000h = "Lm Auto Receive1d At2000h";

	public static String LmAutoReceive2dAt1500h = "Lm Auto Receive2d At1500h";

	public static String LmAutoReceive2dAt2000h = "Lm Auto Receive2d At2000h";

	public static String LmAutoReceive3d = "Lm Auto Receive3d";

	public static String LoadAircraft = "Load Aircraft";

	public static String LoadArticle = "Load Article";

	public static String LoadArticlesFromPpoducts = "Load Articles From Ppoducts";

	public static String LoadArticlesFromProductCatalog = "Load Articles From Product Catalog";

	public static String LoadArtiles = "Load Artiles";

	public static String LoadCabinClass = "Load Cabin Class";

	public static String LoadDocumentation = "Load Documentation";

	public static String LoadDocumentationTitle = "Load Documentation Title";

	public static String LoadFlightToHandheld = "Load Flight To Handheld";

	public static String LoadFlights = "Load Flights";

	public static String LoadFlightsToClose = "Load Flights To Close";

	public static String LoadForOnlySpmlOnInbound = "Load For Only Spml On Inbound";

	public static String LoadLocationAccessRights = "Load Location Access Rights";

	public static String LoadLocations = "Load Locations";

	public static String LoadMapping = "Load Mapping";

	public static String LoadMatDispo = "Load Mat Dispo";

	public static String LoadModules = "Load Modules";

	public static String LoadOnlySpmlOnInbound = "Load Only Spml On Inbound";

	public static String LoadStockLevel = "Load Stock Level";

	public static String LoadStoreData = "Load Store Data";

	public static String LoadStores = "Load Stores";

	public static String LoadedSob = "Loaded Sob";

	public static String Loading = "Loading";

	public static String LoadingAnimationLoad = "Loading Animation Load";

	public static String LoadingAnimationModules = "Loading Animation Modules";

	public static String LoadingGroupFromOldMp = "Loading Group From Old Mp";

	public static String Loadingsheet = "Loadingsheet";

	public static String Loc = "Loc";

	public static String LocalPrivateKeyPath = "Local Private Key Path";

	public static String LocalizeCustomSequence = "Localize Custom Sequence";

	public static String LocationSwitchSuccessfully = "Location Switch Successfully";

	public static String LoginWithUserPasswordCombinedBarcode = "Login With User Password Combined Barcode";

	public static String LogisticsUnitEanCode = "Logistics Unit Ean Code";

	public static String M = "M";

	public static String MAI = "Mai";

	public static String MAPPING = "Mapping";

	public static String MARCH = "March";

	public static String MAX_DISK_SPACE_LIMIT = "Max Disk Space Limit";

	public static String MEALPLAN = "Mealplan";

	public static String MIN_DISK_SPACE_LIMIT = "Min Disk Space Limit";

	public static String MISSING_ITEMS_SHEET = "Missing Items Sheet";

	public static String Maestro = "Maestro";

	public static String MaestroCh = "Maestro Ch";

	public static String MaintenanceMessage = "Maintenance Message";

	public static String MaintenanceMode = "Maintenance Mode";

	public static String ManageArticleCodeAutomatically = "Manage Article Code Automatically";

	public static String ManageArticleCodeAutomaticly = "Manage Article Code Automaticly";

	public static String Management = "Management";

	public static String Manual = "Manual";

	public static String ManualInvoice = "Manual Invoice";

	public static String ManuallyProbeForCcp0201Allowed = "Manually Probe For Ccp0201 Allowed";

	public static String ManuallyProbeForOPRP05Allowed = "Manually Probe For OPRP05 Allowed";

	public static String Manualstockcheckin = "Manualstockcheckin";

	public static String Manualstockcheckincorrection = "Manualstockcheckincorrection";

	public static String Manualstockcheckout = "Manualstockcheckout";

	public static String Manualstockcheckoutcorrection = "Manualstockcheckoutcorrection";

	public static String Manualstockmovement = "Manualstockmovement";

	public static String Manualstockmovementcorrection = "Manualstockmovementcorrection";

	public static String Margin = "Margin";

	public static String MarkAsProcessedByManager = "Mark As Processed By Manager";

	public static String MasterCard = "Master Card";

	public static String MasterDnsServers = "Master Dns Servers";

	public static String MatdispoBarcodes = "Matdispo Barcodes";

	public static String MaterialCost = "Material Cost";

	public static String MaterialCostUp = "Material Cost Up";

	public static String Matriculation = "Matriculation";

	public static String MatriculationMustBeSet = "Matriculation Must Be Set";

	public static String MatriculationOrNumer = "Matriculation Or Numer";

	public static String Max = "Max";

	public static String MaxAmountOfArticle = "Max Amount Of Article";

	public static String MaxDailyUsage = "Max Daily Usage";

	public static String MaxDaysIncluded = "Max Days Included";

	public static String MaxDeliveryDays = "Max Delivery Days";

	public static String MaxDeliveryDaysDate = "Max Delivery Days Date";

	public static String MaxLabelEntries = "Max Label Entries";

	public static String MaxLabelEntries2 = "Max Label Entries2";

	public static String MaxPaxPerLegOverAllCabinClasses = "Max Pax Per Leg Over All Cabin Classes";

	public static String MaxTemperatureC = "Max Temperature C";

	public static String MaximumAllowedLoginAttemptsBeforeUserLockout = "Maximum Allowed Login Attempts Before User Lockout";

	public static String MealHandling = "Meal Handling";

	public static String MealOrderAmountsPartnerAPIPath = "Meal Order Amounts Partner API Path";

	public static String MealOrderPath = "Meal Order Path";

	public static String MealPlanStowingListLegMapping = "Meal Plan Stowing List Leg Mapping";

	public static String MealPlanToSwitch = "Meal Plan To Switch";

	public static String MealplantemplateChanges = "Mealplantemplate Changes";

	public static String MeasureFastChillStartTemperature = "Measure Fast Chill Start Temperature";

	public static String Measurement = "Measurement";

	public static String MeasurementHoldingTimeS = "Measurement Holding Time S";

	public static String Measures = "Measures";

	public static String MenuInformationPath = "Menu Information Path";

	public static String MerchantReconciliation = "Merchant Reconciliation";

	public static String Merge6hUpdateWith4hForNotification = "Merge6h Update With4h For Notification";

	public static String Merge8hUpdateWith6hForNotification = "Merge8h Update With6h For Notification";

	public static String MergeCrewClass = "Merge Crew Class";

	public static String MergeEWOnCheckerSheet = "Merge EW On Checker Sheet";

	public static String MergeRecipes = "Merge Recipes";

	public static String Min = "Min";

	public static String MinCharacterCount = "Min Character Count";

	public static String MinPax = "Min Pax";

	public static String MissingStockLevel = "Missing Stock Level";

	public static String MobileDeviceSettings = "Mobile Device Settings";

	public static String MobilePurchaseReceiveDefault = "Mobile Purchase Receive Default";

	public static String MobileRecipeForecastSettings = "Mobile Recipe Forecast Settings";

	public static String MobileUser = "Mobile User";

	public static String MoreReturned = "More Returned";

	public static String MoveScannedDocumentToArchive = "Move Scanned Document To Archive";

	public static String MoveScannedDocuments = "Move Scanned Documents";

	public static String MoveScannedDocumentsSubPath = "Move Scanned Documents Sub Path";

	public static String MoveTopUpArticleToFlight = "Move Top Up Article To Flight";

	public static String MovementGroupNamePrefix = "Movement Group Name Prefix";

	public static String MultipleTaxesMarkedAsVatAreSelected = "Multiple Taxes Marked As Vat Are Selected";

	public static String NAME = "Name";

	public static String NAME_OR_NUMBER = "Name Or Number";

	public static String NEVER = "Never";

	public static String NEW_COUNTED_AMOUNT = "New Counted Amount";

	public static String NEW_FLIGHT = "New Flight";

	public static String NO = "No";

	public static String NOT_ALL_MATCHED = "Not All Matched";

	public static String NOT_HALAL_ONLY = "Not Halal Only";

	public static String NOVEMBER = "November";

	public static String NUMBER = "Number";

	public static String Name = "Name";

	public static String NameOfFood = "Name Of Food";

	public static String NameOfTray = "Name Of Tray";

	public static String NameOrNumber = "Name Or Number";

	public static String NetSc = "Net Sc";

	public static String NewCountedAmount = "New Counted Amount";

	public static String NewExpiryDate2 = "New Expiry Date2";

	public static String NewLineInLabelNameIsNotAllowedForSobProducts = "New Line In Label Name Is Not Allowed For Sob Products";

	public static String NewMealPlan = "New Meal Plan";

	public static String NewPageByArticle = "New Page By Article";

	public static String NewPageByStore = "New Page By Store";

	public static String NewPasswordMustDifferFromOldPassword = "New Password Must Differ From Old Password";

	public static String NewPrice = "New Price";

	public static String NewPriceUnit = "New Price Unit";

	public static String NewPrototypAircraft = "New Prototyp Aircraft";

	public static String NewReceivingPosition = "New Receiving Position";

	public static String NewSupplier = "New Supplier";

	public static String NightStop = "Night Stop";

	public static String NightlyWindowEnd = "Nightly Window End";

	public static String NightlyWindowStart = "Nightly Window Start";

	public static String NoArticleSelected = "No Article Selected";

	public static String NoCabinClassForAlacarteSelected = "No Cabin Class For Alacarte Selected";

	public static String NoCabinClassForSpmlSelected = "No Cabin Class For Spml Selected";

	public static String NoCbaseClassMatch = "No Cbase Class Match";

	public static String NoCustomerSelected = "No Customer Selected";

	public static String NoDestinationMpSelected = "No Destination Mp Selected";

	public static String NoDocumentationFound = "No Documentation Found";

	public static String NoDocumentationFoundForThisModule = "No Documentation Found For This Module";

	public static String NoEjbAvailable = "No Ejb Available";

	public static String NoExpiryDate = "No Expiry Date";

	public static String NoFileSelected = "No File Selected";

	public static String NoFlightForPaxUpdateFound = "No Flight For Pax Update Found";

	public static String NoHandlingCostSelected = "No Handling Cost Selected";

	public static String NoHistoricDataFound = "No Historic Data Found";

	public static String NoLegMappingForStowing = "No Leg Mapping For Stowing";

	public static String NoMappingNeeded = "No Mapping Needed";

	public static String NoMealTypeForAlacarteSelected = "No Meal Type For Alacarte Selected";

	public static String NoMealTypeForSpmlSelected = "No Meal Type For Spml Selected";

	public static String NoMenuTypeForAlacarteSelected = "No Menu Type For Alacarte Selected";

	public static String NoMenuTypeForSpmlSelected = "No Menu Type For Spml Selected";

	public static String NoModuleRightForCurrentLocation = "No Module Right For Current Location";

	public static String NoOrderPositionDefined = "No Order Position Defined";

	public static String NoPages = "No Pages";

	public static String NoPositionDefined = "No Position Defined";

	public static String NoReceiveStoreSelected = "No Receive Store Selected";

	public static String NoReceivings2 = "No Receivings2";

	public static String NoServiceTypeForAlacarteSelected = "No Service Type For Alacarte Selected";

	public static String NoServiceTypeForSpmlSelected = "No Service Type For Spml Selected";

	public static String NoSobProducts = "No Sob Products";

	public static String NoStorePositionSelected = "No Store Position Selected";

	public static String NoSupplierSelected = "No Supplier Selected";

	public static String Nominated = "Nominated";

	public static String NominatedOnly = "Nominated Only";

	public static String None = "None";

	public static String NoproAsCustomer = "Nopro As Customer";

	public static String NoproAsDepartment = "Nopro As Department";

	public static String NoproAsSupplier = "Nopro As Supplier";

	public static String NoproExchange = "Nopro Exchange";

	public static String NoproStore = "Nopro Store";

	public static String NoproStowingList = "Nopro Stowing List";

	public static String Normal = "Normal";

	public static String NormalizedQty = "Normalized Qty";

	public static String NormalizedUnit = "Normalized Unit";

	public static String NotCustomerOwned = "Not Customer Owned";

	public static String NotDeletedOnly = "Not Deleted Only";

	public static String NotNominated = "Not Nominated";

	public static String NotPlanned = "Not Planned";

	public static String NotSupportedYet = "Not Supported Yet";

	public static String Notification = "Notification";

	public static String NotificationAddress = "Notification Address";

	public static String NotificationAddresses = "Notification Addresses";

	public static String NotificationEmail = "Notification Email";

	public static String NotificationEmail2 = "Notification Email2";

	public static String NotificationHccAddresses = "Notification Hcc Addresses";

	public static String NotificationSender = "Notification Sender";

	public static String NotificationSenderAddress = "Notification Sender Address";

	public static String Notifications = "Notifications";

	public static String Notify0dAt0800h = "Notify0d At0800h";

	public static String Notify0dAt2000h = "Notify0d At2000h";

	public static String Notify1dAt1500h = "Notify1d At1500h";

	public static String Notify1dAt2000h = "Notify1d At2000h";

	public static String Notify1stQuad23h = "Notify1st Quad23h";

	public static String Notify1stQuad2h = "Notify1st Quad2h";

	public static String Notify1stQuad45min = "Notify1st Quad45min";

	public static String Notify1stQuad4h = "Notify1st Quad4h";

	public static String Notify1stQuad6h = "Notify1st Quad6h";

	public static String Notify1stQuad8h = "Notify1st Quad8h";

	public static String Notify1stquad0d08h = "Notify1stquad0d08h";

	public static String Notify1stquad0d20h = "Notify1stquad0d20h";

	public static String Notify1stquad1d15h = "Notify1stquad1d15h";

	public static String Notify1stquad1d20h = "Notify1stquad1d20h";

	public static String Notify1stquad2d15h = "Notify1stquad2d15h";

	public static String Notify1stquad2d20h = "Notify1stquad2d20h";

	public static String Notify2dAt1500h = "Notify2d At1500h";

	public static String Notify2dAt2000h = "Notify2d At2000h";

	public static String Notify3dAt0500hPreOrder = "Notify3d At0500h Pre Order";

	public static String NotifyFinalChangeLog0dAt0800h = "Notify Final Change Log0d At0800h";

	public static String NotifyFinalChangeLog0dAt2000h = "Notify Final Change Log0d At2000h";

	public static String NotifyHcc0dAt0800hPreOrder = "Notify Hcc0d At0800h Pre Order";

	public static String NotifyHcc0dAt2000hPreOrder = "Notify Hcc0d At2000h Pre Order";

	public static String NotifyHcc1dAt1500hPreOrder = "Notify Hcc1d At1500h Pre Order";

	public static String NotifyHcc1dAt2000hPreOrder = "Notify Hcc1d At2000h Pre Order";

	public static String NotifyHcc2dAt1500hPreOrder = "Notify Hcc2d At1500h Pre Order";

	public static String NotifyHcc2dAt2000hPreOrder = "Notify Hcc2d At2000h Pre Order";

	public static String NotifyHcc3dAt0500hPreOrder = "Notify Hcc3d At0500h Pre Order";

	public static String NotifyNewInvoiceAvis = "Notify New Invoice Avis";

	public static String NotifyNewOrder = "Notify New Order";

	public static String NotifyPurchasePriceChange = "Notify Purchase Price Change";

	public static String NsIsOnlyAllowedOncePerRouting = "Ns Is Only Allowed Once Per Routing";

	public static String NumberOfLabelsPerCharge = "Number Of Labels Per Charge";

	public static String NutritionText = "Nutrition Text";

	public static String OCTOBER = "October";

	public static String OLD_COUNTED_AMOUNT = "Old Counted Amount";

	public static String ON = "On";

	public static String OPEN_ORDER = "Open Order";

	public static String OPEN_PLANNED_FLIGHTS = "Open Planned Flights";

	public static String OPRP05ExposureTimeMin = "OPRP05 Exposure Time Min";

	public static String OPTIONS = "Options";

	public static String ORDER = "Order";

	public static String ORDER_DATE = "Order Date";

	public static String ORIGIN_DATE = "Origin Date";

	public static String ORIGIN_FLIGHT = "Origin Flight";

	public static String Off = "Off";

	public static String OldCountedAmount = "Old Counted Amount";

	public static String OldPrice = "Old Price";

	public static String OnlyMassAndPiece = "Only Mass And Piece";

	public static String OnlyOneLocationMustBeSet = "Only One Location Must Be Set";

	public static String OnlySobProducts = "Only Sob Products";

	public static String Open = "Open";

	public static String OpenFlights = "Open Flights";

	public static String OpenPositionTitle = "Open Position Title";

	public static String Oprp05SpotCheck = "Oprp05 Spot Check";

	public static String OprpCheckDone = "Oprp Check Done";

	public static String OprpCheckNotSaved = "Oprp Check Not Saved";

	public static String OprpCheckSaved = "Oprp Check Saved";

	public static String OprpShowSpecs = "Oprp Show Specs";

	public static String Order = "Order";

	public static String OrderAvis = "Order Avis";

	public static String OrderCanNotBeCanceled = "Order Can Not Be Canceled";

	public static String OrderCanNotBeClosed = "Order Can Not Be Closed";

	public static String OrderData = "Order Data";

	public static String OrderFooterText = "Order Footer Text";

	public static String OrderInfo = "Order Info";

	public static String OrderNumberBlank = "Order Number Blank";

	public static String OrderReceiveData = "Order Receive Data";

	public static String OrderWithReceiptsCanNotBeCancelled = "Order With Receipts Can Not Be Cancelled";

	public static String OrderedAmount = "Ordered Amount";

	public static String OrdersAreSentByMail = "Orders Are Sent By Mail";

	public static String OrdersCreated = "Orders Created";

	public static String OrdersDownload = "Orders Download";

	public static String OrdersWithAmountSmaller = "Orders With Amount Smaller";

	public static String OriginPosition = "Origin Position";

	public static String OriginalTrxCurrency = "Original Trx Currency";

	public static String Out = "Out";

	public static String OutMovement = "Out Movement";

	public static String OutMovementCorrection = "Out Movement Correction";

	public static String OutboundBounds = "Outbound Bounds";

	public static String OutboundCode = "Outbound Code";

	public static String OutgoingVolume = "Outgoing Volume";

	public static String Outinbound = "Outinbound";

	public static String Overhead = "Overhead";

	public static String Override = "Override";

	public static String OverrideOPRP05Parameter = "Override OPRP05 Parameter";

	public static String OverridePurchaseApprovalTime = "Override Purchase Approval Time";

	public static String Owner = "Owner";

	public static String P = "P";

	public static String PAX = "Pax";

	public static String PAX_CLASS = "Pax Class";

	public static String PENDING = "Pending";

	public static String PERIOD = "Period";

	public static String PLACED = "Placed";

	public static String PRE_ORDERS = "Pre Orders";

	public static String PRINT = "Print";

	public static String PRINT_LOGOUT_LABEL_SHEET = "Print Logout Label Sheet";

	public static String PRINT_MISSING_ITEMS_SHEET = "Print Missing Items Sheet";

	public static String PRINT_USER_LOGIN_SHEET = "Print User Login Sheet";

	public static String PRINT_YES_NO_SHEET = "Print Yes No Sheet";

	public static String PURCHASE_ORDER = "Purchase Order";

	public static String PackingTableMustHaveAtLeastOneVariant = "Packing Table Must Have At Least One Variant";

	public static String Paid = "Paid";

	public static String Partly = "Partly";

	public static String Passed = "Passed";

	public static String PasswordSuccessfullyChanged = "Password Successfully Changed";

	public static String PastDays = "Past Days";

	public static String PaxBased = "Pax Based";

	public static String PaxClass = "Pax Class";

	public static String PaxCountShouldBeGreaterThan0 = "Pax Count Should Be Greater Than0";

	public static String PaxDetails = "Pax Details";

	public static String PaymentSc = "Payment Sc";

	public static String Payments = "Payments";

	public static String PerformData = "Perform Data";

	public static String PeriodEnd = "Period End";

	public static String PeriodFrom = "Period From";

	public static String PeriodTo2 = "Period To2";

	public static String Picture = "Picture";

	public static String PieceQty = "Piece Qty";

	public static String PieceUnit = "Piece Unit";

	public static String Planned = "Planned";

	public static String PleaseDefineLegs = "Please Define Legs";

	public static String PleaseEnsurePasswordsAreEquals = "Please Ensure Passwords Are Equals";

	public static String PleaseFinishAllFirst = "Please Finish All First";

	public static String PleaseReviewProcessCosts = "Please Review Process Costs";

	public static String PleaseReviewStoreConditions = "Please Review Store Conditions";

	public static String PleaseReviewSuppliersOrderInterval = "Please Review Suppliers Order Interval";

	public static String PleaseSelectCustomerBeforeAddProducts = "Please Select Customer Before Add Products";

	public static String Prepared = "Prepared";

	public static String PressOkToSavePaxCount = "Press Ok To Save Pax Count";

	public static String PriceCalculation = "Price Calculation";

	public static String PriceRestore = "Price Restore";

	public static String PricingState = "Pricing State";

	public static String PrintAllWorksheets = "Print All Worksheets";

	public static String PrintArticleLabels = "Print Article Labels";

	public static String PrintFiltered = "Print Filtered";

	public static String PrintInventoryWorksheet = "Print Inventory Worksheet";

	public static String PrintInventoryWorksheetForCurrentStore = "Print Inventory Worksheet For Current Store";

	public static String PrintListOfUncountedArticles = "Print List Of Uncounted Articles";

	public static String PrintPurchaseDailyOps = "Print Purchase Daily Ops";

	public static String PrintRemainingArticlesInStore = "Print Remaining Articles In Store";

	public static String PrintSelectedLabels = "Print Selected Labels";

	public static String PrintShown = "Print Shown";

	public static String PrintSingleLabels = "Print Single Labels";

	public static String ProcessCost = "Process Cost";

	public static String ProcessCosts = "Process Costs";

	public static String Product = "Product";

	public static String ProductByProduct = "Product By Product";

	public static String ProductCatalog = "Product Catalog";

	public static String ProductCatalogArticleList = "Product Catalog Article List";

	public static String ProductCatalogArticles = "Product Catalog Articles";

	public static String ProductCatalogChanges = "Product Catalog Changes";

	public static String ProductChanges = "Product Changes";

	public static String ProductCharge = "Product Charge";

	public static String ProductCheckinSheet = "Product Checkin Sheet";

	public static String ProductCheckoutSheet = "Product Checkout Sheet";

	public static String ProductComponent = "Product Component";

	public static String ProductDetails = "Product Details";

	public static String ProductEan = "Product Ean";

	public static String ProductEanDetails = "Product Ean Details";

	public static String ProductExport = "Product Export";

	public static String ProductFloat = "Product Float";

	public static String ProductMovementSheet = "Product Movement Sheet";

	public static String ProductName = "Product Name";

	public static String ProductNumber = "Product Number";

	public static String ProductParameters = "Product Parameters";

	public static String ProductQty = "Product Qty";

	public static String ProductStockCheckinGroup = "Product Stock Checkin Group";

	public static String ProductStockCheckoutGroup = "Product Stock Checkout Group";

	public static String ProductStockMoveGroup = "Product Stock Move Group";

	public static String ProductType2 = "Product Type2";

	public static String ProductUse = "Product Use";

	public static String ProductVariant = "Product Variant";

	public static String ProductionCost = "Production Cost";

	public static String ProductionFlight = "Production Flight";

	public static String ProductionName = "Production Name";

	public static String Productive = "Productive";

	public static String ProductivityAzurePortInvalid = "Productivity Azure Port Invalid";

	public static String ProductivityCode = "Productivity Code";

	public static String ProductivityJsonGroup = "Productivity Json Group";

	public static String ProductivityMailAddressRequired = "Productivity Mail Address Required";

	public static String ProductivityNumericCodeRequired = "Productivity Numeric Code Required";

	public static String ProductivityRelevant = "Productivity Relevant";

	public static String ProductivityXml = "Productivity Xml";

	public static String ProfitAndLoss = "Profit And Loss";

	public static String Prp3 = "Prp3";

	public static String PurchaseApprovalTime = "Purchase Approval Time";

	public static String PurchaseCheckin = "Purchase Checkin";

	public static String PurchaseDelivery = "Purchase Delivery";

	public static String PurchaseOrderChanges = "Purchase Order Changes";

	public static String PurchaseOrderLabels = "Purchase Order Labels";

	public static String PurchaseOrderReceived = "Purchase Order Received";

	public static String PurchaseProposalPreview = "Purchase Proposal Preview";

	public static String PurchaseReceiveList = "Purchase Receive List";

	public static String PurchaseReceivedOnly = "Purchase Received Only";

	public static String PurchaseWaste2 = "Purchase Waste2";

	public static String Purchaseorderacceptation = "Purchaseorderacceptation";

	public static String Purchaseorderpositioncheckincorrection = "Purchaseorderpositioncheckincorrection";

	public static String Push = "Push";

	public static String QRCode = "QR Code";

	public static String QUANTITY = "Quantity";

	public static String Qty = "Qty";

	public static String QtyPortion = "Qty Portion";

	public static String RC = "Rc";

	public static String RECEIPT_OUTGOING = "Receipt Outgoing";

	public static String RECIPE = "Recipe";

	public static String REFRESH_DATA = "Refresh Data";

	public static String REQUIRED_BY_DEPARTMENT = "Required By Department";

	public static String RESOLVE = "Resolve";

	public static String RESOLVED = "Resolved";

	public static String REVIEWED = "Reviewed";

	public static String REVIEW_COMMENT = "Review Comment";

	public static String REVIEW_DATE = "Review Date";

	public static String REVIEW_USER = "Review User";

	public static String RatePercent = "Rate Percent";

	public static String Rc = "Rc";

	public static String Read = "Read";

	public static String ReadingFromEdelweiss = "Reading From Edelweiss";

	public static String ReadyRoom = "Ready Room";

	public static String RealStore = "Real Store";

	public static String RecipeByArticle = "Recipe By Article";

	public static String RecipeByRecipe = "Recipe By Recipe";

	public static String RecipeCards = "Recipe Cards";

	public static String RecipeChanges = "Recipe Changes";

	public static String RecipeCharge = "Recipe Charge";

	public static String RecipeCheckinSheet = "Recipe Checkin Sheet";

	public static String RecipeCheckoutSheet = "Recipe Checkout Sheet";

	public static String RecipeEan = "Recipe Ean";

	public static String RecipeEanDetails = "Recipe Ean Details";

	public static String RecipeExport = "Recipe Export";

	public static String RecipeFloat = "Recipe Float";

	public static String RecipeMovementSheet = "Recipe Movement Sheet";

	public static String RecipeStockCheckinGroup = "Recipe Stock Checkin Group";

	public static String RecipeStockCheckoutGroup = "Recipe Stock Checkout Group";

	public static String RecipeStockMoveGroup = "Recipe Stock Move Group";

	public static String RecipeUse = "Recipe Use";

	public static String RecipeYieldUnitChangeMessage = "Recipe Yield Unit Change Message";

	public static String Recipecard = "Recipecard";

	public static String RecipesOnly = "Recipes Only";

	public static String RefreshRetailInmotion = "Refresh Retail Inmotion";

	public static String RelevantCategoryDefinedInMasterData = "Relevant Category Defined In Master Data";

	public static String ReloadFlights = "Reload Flights";

	public static String ReloadHandlings = "Reload Handlings";

	public static String ReloadServiceProducts = "Reload Service Products";

	public static String ReloadStowingList = "Reload Stowing List";

	public static String ReloadTradeGoods = "Reload Trade Goods";

	public static String RemainingDifference = "Remaining Difference";

	public static String RemoveCurrentSapInvoice = "Remove Current Sap Invoice";

	public static String RemoveEmptyEntriesBeforeSave = "Remove Empty Entries Before Save";

	public static String RemoveLoadingGroup = "Remove Loading Group";

	public static String ReplaceInLocation = "Replace In Location";

	public static String ReplaceType = "Replace Type";

	public static String ReplacedQtyOfSubstituteWithoutOriginMustBeSet = "Replaced Qty Of Substitute Without Origin Must Be Set";

	public static String Report = "Report";

	public static String RequestDate = "Request Date";

	public static String RequisitionDeliver = "Requisition Deliver";

	public static String RequisitionDeliveryOnly = "Requisition Delivery Only";

	public static String RequisitionOrderChanges = "Requisition Order Changes";

	public static String RequisitionReceivedOnly = "Requisition Received Only";

	public static String Requisitionorderpositionacceptation = "Requisitionorderpositionacceptation";

	public static String Requisitionorderpositionacceptationcorr = "Requisitionorderpositionacceptationcorr";

	public static String Requisitionorderpositionpreparation = "Requisitionorderpositionpreparation";

	public static String Requisitionorderpositionpreparationcorr = "Requisitionorderpositionpreparationcorr";

	public static String Requisitionorderpositionrejection = "Requisitionorderpositionrejection";

	public static String Requisitionorderpositionrejectioncorr = "Requisitionorderpositionrejectioncorr";

	public static String ReserveSeals = "Reserve Seals";

	public static String ResolveData = "Resolve Data";

	public static String ResolveMissingFlightsAndProducts = "Resolve Missing Flights And Products";

	public static String ResolveMissingItems = "Resolve Missing Items";

	public static String RestoreSelectedItem = "Restore Selected Item";

	public static String RetailExport = "Retail Export";

	public static String RetailInMotion = "Retail In Motion";

	public static String Return = "Return";

	public static String ReturnBounds = "Return Bounds";

	public static String ReturnCountProductsDoesntSupportReusableArticles = "Return Count Products Doesnt Support Reusable Articles";

	public static String ReturnFlight = "Return Flight";

	public static String ReturnMovement = "Return Movement";

	public static String ReturnMovementCorrection = "Return Movement Correction";

	public static String ReturnsPercent = "Returns Percent";

	public static String ReturnsRate = "Returns Rate";

	public static String RevertInventoryShouldOnlyBeDoneByAdministrator = "Revert Inventory Should Only Be Done By Administrator";

	public static String ReviewALaCarteCabinClass = "Review A La Carte Cabin Class";

	public static String ReviewALaCarteCount = "Review A La Carte Count";

	public static String ReviewALaCarteLegs = "Review A La Carte Legs";

	public static String ReviewCheckinPositions = "Review Checkin Positions";

	public static String ReviewCheckoutPositions = "Review Checkout Positions";

	public static String ReviewFlightPax = "Review Flight Pax";

	public static String ReviewSpmlCabinClass = "Review Spml Cabin Class";

	public static String ReviewSpmlLegs = "Review Spml Legs";

	public static String ReviewSpmlPaxCount = "Review Spml Pax Count";

	public static String ReviewStwSwitchParameter = "Review Stw Switch Parameter";

	public static String ReviseStockLevel = "Revise Stock Level";

	public static String RootCause = "Root Cause";

	public static String Rotation = "Rotation";

	public static String RoundDiffSc = "Round Diff Sc";

	public static String SAPNo = "SAP No";

	public static String SAVE = "Save";

	public static String SAVE_DATA = "Save Data";

	public static String SCHDULEDDELIVERY = "Schduleddelivery";

	public static String SCM = "Scm";

	public static String SEPTEMBER = "September";

	public static String SHOW_COMPLETE_CONVERSION = "Show Complete Conversion";

	public static String SHOW_PRODUCTS_INSTEAD_OF_FIX_PRICE = "Show Products Instead Of Fix Price";

	public static String SHOW_TRANSACTIONS_ARCHIVE = "Show Transactions Archive";

	public static String SPECIFICATION = "Specification";

	public static String SPMLCheckList = "SPML Check List";

	public static String SSR_NAME = "Ssr Name";

	public static String START_POSITION = "Start Position";

	public static String STATE = "State";

	public static String STD = "Std";

	public static String STORE = "Store";

	public static String STORE_POSITION = "Store Position";

	public static String STORE_UNIT_FROM_ARTICLE = "Store Unit From Article";

	public static String SUPPLIER = "Supplier";

	public static String SafetyStore = "Safety Store";

	public static String Sales = "Sales";

	public static String SalesMan = "Sales Man";

	public static String SalesOnBoard = "Sales On Board";

	public static String SalesPriceIsNotSet = "Sales Price Is Not Set";

	public static String SalesProductName = "Sales Product Name";

	public static String SalesUp = "Sales Up";

	public static String SaveAccessRightsForCurrentLocationFirst = "Save Access Rights For Current Location First";

	public static String SaveBeforeChanging = "Save Before Changing";

	public static String SaveComplete = "Save Complete";

	public static String SaveData = "Save Data";

	public static String SaveFailed = "Save Failed";

	public static String SaveLocationAccessRights = "Save Location Access Rights";

	public static String SaveRightsForCurrentLocation = "Save Rights For Current Location";

	public static String SaveStowingList = "Save Stowing List";

	public static String ScaleEnd = "Scale End";

	public static String ScaleNotSet = "Scale Not Set";

	public static String ScaleStart = "Scale Start";

	public static String ScheduledFlightTransactionProcessingInfoText = "Scheduled Flight Transaction Processing Info Text";

	public static String SckAirberlin = "Sck Airberlin";

	public static String Scm = "Scm";

	public static String SealConfigWillBeResetted = "Seal Config Will Be Resetted";

	public static String SealedDoors = "Sealed Doors";

	public static String Search = "Search";

	public static String SearchCustomerNo = "Search Customer No";

	public static String Select = "Select";

	public static String SelectAMealPlanToSwitchFirst = "Select A Meal Plan To Switch First";

	public static String SelectAll = "Select All";

	public static String SelectCreditNoteDate = "Select Credit Note Date";

	public static String SelectDataToExport = "Select Data To Export";

	public static String SelectEquipmentToPaste = "Select Equipment To Paste";

	public static String SelectForeCastTypeAndPressPreview = "Select Fore Cast Type And Press Preview";

	public static String SelectFormatToExport = "Select Format To Export";

	public static String SelectSalesFileFromVector = "Select Sales File From Vector";

	public static String Selected = "Selected";

	public static String SendAutoReportData = "Send Auto Report Data";

	public static String SendByMail = "Send By Mail";

	public static String SendFlightTransactionGeneratorData = "Send Flight Transaction Generator Data";

	public static String SendGuddInvoicePdf = "Send Gudd Invoice Pdf";

	public static String SendInvoice = "Send Invoice";

	public static String SendMail = "Send Mail";

	public static String SendMailTransactionStatistic = "Send Mail Transaction Statistic";

	public static String SendNoMail = "Send No Mail";

	public static String SendNotificationOnCCP0102Update = "Send Notification On CCP0102 Update";

	public static String SendOrderToSupplier = "Send Order To Supplier";

	public static String SendQrCode = "Send Qr Code";

	public static String SendRetailInmotionStockimage = "Send Retail Inmotion Stockimage";

	public static String Sent = "Sent";

	public static String SequenceNumber = "Sequence Number";

	public static String ServerDownWithHelp = "Server Down With Help";

	public static String Service = "Service";

	public static String ServiceProductExport = "Service Product Export";

	public static String SetFlightsBackToPlanned = "Set Flights Back To Planned";

	public static String SettingsTransgourmet = "Settings Transgourmet";

	public static String SettlementTrxCurrency = "Settlement Trx Currency";

	public static String Sftp = "Sftp";

	public static String Sheet = "Sheet";

	public static String ShortName = "Short Name";

	public static String ShowAll = "Show All";

	public static String ShowAllClasses = "Show All Classes";

	public static String ShowAllProducts = "Show All Products";

	public static String ShowCurrentInventoryProgress = "Show Current Inventory Progress";

	public static String ShowCustomerProductNumber = "Show Customer Product Number";

	public static String ShowFlightsChrono = "Show Flights Chrono";

	public static String ShowInventoryUsersForCurrentStore = "Show Inventory Users For Current Store";

	public static String ShowIrregularityAsStore = "Show Irregularity As Store";

	public static String ShowNewestVariant = "Show Newest Variant";

	public static String ShowNonSobOnly = "Show Non Sob Only";

	public static String ShowOnDailyOps = "Show On Daily Ops";

	public static String ShowOnKitchenSheet = "Show On Kitchen Sheet";

	public static String ShowProductNameOfFood = "Show Product Name Of Food";

	public static String ShowSobOnly = "Show Sob Only";

	public static String ShowUncountedItemsInSum = "Show Uncounted Items In Sum";

	public static String ShowUpcomingFlightUpdates = "Show Upcoming Flight Updates";

	public static String ShowUpcomingFlightUpdatesTitle = "Show Upcoming Flight Updates Title";

	public static String Signed = "Signed";

	public static String SkypexArticle = "Skypex Article";

	public static String SkypexCompanyId = "Skypex Company Id";

	public static String SkypexContract = "Skypex Contract";

	public static String SkypexCurrency = "Skypex Currency";

	public static String SkypexEntity = "Skypex Entity";

	public static String SkypexGoodsReceipt = "Skypex Goods Receipt";

	public static String SkypexIncoMaster = "Skypex Inco Master";

	public static String SkypexInvoice = "Skypex Invoice";

	public static String SkypexPo = "Skypex Po";

	public static String SkypexSupplier = "Skypex Supplier";

	public static String SlowMover = "Slow Mover";

	public static String Sob = "Sob";

	public static String Sob2 = "Sob2";

	public static String SobDeliveryslip = "Sob Deliveryslip";

	public static String SobDiscrepancyOverview = "Sob Discrepancy Overview";

	public static String SobPayment = "Sob Payment";

	public static String SobSummary = "Sob Summary";

	public static String SolarCompanyCustomer = "Solar Company Customer";

	public static String SoldSob = "Sold Sob";

	public static String SortBy = "Sort By";

	public static String SortByNumber = "Sort By Number";

	public static String SourceEquipmentAndDestinationEquipmentMustHaveTheSameDimension = "Source Equipment And Destination Equipment Must Have The Same Dimension";

	public static String SourceEquipmentMustDifferFromDestinationEquipment = "Source Equipment Must Differ From Destination Equipment";

	public static String SpaceCostSpace = "Space Cost Space";

	public static String SpaceToInsertDrawer = "Space To Insert Drawer";

	public static String SpecialPrice = "Special Price";

	public static String SpecsApproved = "Specs Approved";

	public static String Spent = "Spent";

	public static String SplitPosition = "Split Position";

	public static String SpmlAndAlacarte = "Spml And Alacarte";

	public static String SpmlOrdersAreRemapped = "Spml Orders Are Remapped";

	public static String SpmlReplace = "Spml Replace";

	public static String StAddserviceArticleAmountReservedChecked = "St Addservice Article Amount Reserved Checked";

	public static String StFlightStockCheckin = "St Flight Stock Checkin";

	public static String StFlightStockCheckinCorrection = "St Flight Stock Checkin Correction";

	public static String StaLeg = "Sta Leg";

	public static String StandardArticlePriceAutoChanged = "Standard Article Price Auto Changed";

	public static String StandardPrice = "Standard Price";

	public static String StartInventory = "Start Inventory";

	public static String StdLeg = "Std Leg";

	public static String Stock = "Stock";

	public static String StockCheckinGroup = "Stock Checkin Group";

	public static String StockCheckoutGroup = "Stock Checkout Group";

	public static String StockCheckoutScanPdfRequired = "Stock Checkout Scan Pdf Required";

	public static String StockLevel = "Stock Level";

	public static String StockSwapBatchPosition = "Stock Swap Batch Position";

	public static String Stockconsumption = "Stockconsumption";

	public static String Stockinventory = "Stockinventory";

	public static String Store = "Store";

	public static String StoreBarcode = "Store Barcode";

	public static String StoreInfoSheet = "Store Info Sheet";

	public static String StoreIsNotAllowedToReceiveRequisitions = "Store Is Not Allowed To Receive Requisitions";

	public static String StoreQty = "Store Qty";

	public static String StoreReqisitionType = "Store Reqisition Type";

	public static String StoreUnit = "Store Unit";

	public static String StoreUnitChanged = "Store Unit Changed";

	public static String Stores = "Stores";

	public static String Storevalue = "Storevalue";

	public static String Storno = "Storno";

	public static String StowageMapping = "Stowage Mapping";

	public static String StowageMappingAircraft = "Stowage Mapping Aircraft";

	public static String StowageMappingEquipment = "Stowage Mapping Equipment";

	public static String StowageType = "Stowage Type";

	public static String StowingList = "Stowing List";

	public static String StowingListSuccessfullySwitched = "Stowing List Successfully Switched";

	public static String StowingListUsage = "Stowing List Usage";

	public static String Stowinglist = "Stowinglist";

	public static String StowinglistReport = "Stowinglist Report";

	public static String Stowinglisttemplate = "Stowinglisttemplate";

	public static String StowinglisttemplateChanges = "Stowinglisttemplate Changes";

	public static String Stw = "Stw";

	public static String StwNoLongerInFlightSchedule = "Stw No Longer In Flight Schedule";

	public static String StyledCloseCurrentInventoryStore = "Styled Close Current Inventory Store";

	public static String StyledCloseCurrentInventoryStorePartly = "Styled Close Current Inventory Store Partly";

	public static String StyledExportContractText = "Styled Export Contract Text";

	public static String StyledImportContractText = "Styled Import Contract Text";

	public static String StyledReloadStwFromFsText = "Styled Reload Stw From Fs Text";

	public static String Stylesheet = "Stylesheet";

	public static String Successful = "Successful";

	public static String SuccessfullySplitted = "Successfully Splitted";

	public static String SumSlip = "Sum Slip";

	public static String SummarizeCrew = "Summarize Crew";

	public static String Supplier = "Supplier";

	public static String SupplierAcceptations = "Supplier Acceptations";

	public static String SupplierChanged = "Supplier Changed";

	public static String SupplierChangedLong = "Supplier Changed Long";

	public static String SupplierChargeNo = "Supplier Charge No";

	public static String SupplierData = "Supplier Data";

	public static String SupplierList = "Supplier List";

	public static String SupplierOrderIntervalAutoChanged = "Supplier Order Interval Auto Changed";

	public static String SupplierPriceAutoChanged = "Supplier Price Auto Changed";

	public static String SupplierPurchasePriceLoaded = "Supplier Purchase Price Loaded";

	public static String SupplyChain = "Supply Chain";

	public static String Svg = "Svg";

	public static String Swift = "Swift";

	public static String SwitchAutoRefreshON = "Switch Auto Refresh ON";

	public static String SwitchAutoRefreshOff = "Switch Auto Refresh Off";

	public static String SwitchCurrentLocation = "Switch Current Location";

	public static String SwitchCurrentStowingList = "Switch Current Stowing List";

	public static String SwitchLocation = "Switch Location";

	public static String SwitchStowingList = "Switch Stowing List";

	public static String TIME = "Time";

	public static String TO = "To";

	public static String TRANSACTIONS = "Transactions";

	public static String TUI_FLY = "Tui Fly";

	public static String TUI_FLY_CLASS_MAPPING = "Tui Fly Class Mapping";

	public static String TUI_FLY_NAME = "Tui Fly Name";

	public static String TUI_FLY_PRE_ORDERS = "Tui Fly Pre Orders";

	public static String TYPE = "Type";

	public static String Target = "Target";

	public static String TargetAmount = "Target Amount";

	public static String TargetPosition = "Target Position";

	public static String TargetUnit = "Target Unit";

	public static String Temp = "Temp";

	public static String Temporary = "Temporary";

	public static String Tender = "Tender";

	public static String TheEndDateAcceptedVariantMustBeAfterToday = "The End Date Accepted Variant Must Be After Today";

	public static String Time = "Time";

	public static String Timestamp = "Timestamp";

	public static String To2 = "To2";

	public static String ToNo = "To No";

	public static String Tool = "Tool";

	public static String TotalCost2 = "Total Cost2";

	public static String TotalCosts = "Total Costs";

	public static String TotalQuantity = "Total Quantity";

	public static String TradeGood = "Trade Good";

	public static String TradeGoodIsAlreadyInvoiced = "Trade Good Is Already Invoiced";

	public static String TradeGoods = "Trade Goods";

	public static String Tradegoods = "Tradegoods";

	public static String TransgourmetCheckPosition = "Transgourmet Check Position";

	public static String TransgourmetChooseConfirmation = "Transgourmet Choose Confirmation";

	public static String TransgourmetChoosePdf = "Transgourmet Choose Pdf";

	public static String TransgourmetCreateOrder = "Transgourmet Create Order";

	public static String TransgourmetCreatingOrder = "Transgourmet Creating Order";

	public static String TransgourmetCreationFailed = "Transgourmet Creation Failed";

	public static String TransgourmetDefaultSupplier = "Transgourmet Default Supplier";

	public static String TransgourmetExternalOrderNumber = "Transgourmet External Order Number";

	public static String TransgourmetIncludePosition = "Transgourmet Include Position";

	public static String TransgourmetMappedUnit = "Transgourmet Mapped Unit";

	public static String TransgourmetOrderCreated = "Transgourmet Order Created";

	public static String TransgourmetOrderCreatedDetails = "Transgourmet Order Created Details";

	public static String TransgourmetOrderDateRequired = "Transgourmet Order Date Required";

	public static String TransgourmetOrderNumberRequired = "Transgourmet Order Number Required";

	public static String TransgourmetPdfNetAmount = "Transgourmet Pdf Net Amount";

	public static String TransgourmetPdfQuantity = "Transgourmet Pdf Quantity";

	public static String TransgourmetPriceFile = "Transgourmet Price File";

	public static String TransgourmetPriceImport = "Transgourmet Price Import";

	public static String TransgourmetPriceImportActive = "Transgourmet Price Import Active";

	public static String TransgourmetPurchaseImportActive = "Transgourmet Purchase Import Active";

	public static String TransgourmetReviewPrompt = "Transgourmet Review Prompt";

	public static String TransgourmetSelectPdf = "Transgourmet Select Pdf";

	public static String TransgourmetSourceUnit = "Transgourmet Source Unit";

	public static String TransgourmetSupplierHint = "Transgourmet Supplier Hint";

	public static String TransgourmetUnitsNotConvertible = "Transgourmet Units Not Convertible";

	public static String TransgourmetUpdatePurchasePriceAtOrderImport = "Transgourmet Update Purchase Price At Order Import";

	public static String TransgourmetUploadFailed = "Transgourmet Upload Failed";

	public static String TransgourmetUploadPrompt = "Transgourmet Upload Prompt";

	public static String TransgourmetUploading = "Transgourmet Uploading";

	public static String Transit = "Transit";

	public static String TransitFlight = "Transit Flight";

	public static String TransportCostTypeMustBeSet = "Transport Cost Type Must Be Set";

	public static String TravelClassesPartnerAPIPath = "Travel Classes Partner API Path";

	public static String TrayTrackingNumber = "Tray Tracking Number";

	public static String TruckOk = "Truck Ok";

	public static String TruckTrackingNumber = "Truck Tracking Number";

	public static String TrxGrossSc = "Trx Gross Sc";

	public static String TrxNetSc = "Trx Net Sc";

	public static String TrxOc = "Trx Oc";

	public static String TwmNumberChooserInfoText = "Twm Number Chooser Info Text";

	public static String TwoOverlappingSealRanges = "Two Overlapping Seal Ranges";

	public static String UNABLE_TO_SAVE = "Unable To Save";

	public static String UNIT = "Unit";

	public static String UNIT_FROM_ORDER_POSITION = "Unit From Order Position";

	public static String UNLOAD = "Unload";

	public static String UPLIFT = "Uplift";

	public static String USER = "User";

	public static String USE_AIRCRAFT_MATCH = "Use Aircraft Match";

	public static String USE_FLIGHT_DAY_MATCHING = "Use Flight Day Matching";

	public static String USE_GATE_RETAIL_ONBOARD_INTERFACE = "Use Gate Retail Onboard Interface";

	public static String USE_SWITCH_STOWING_LIST = "Use Switch Stowing List";

	public static String UnableToConvertTemplate = "Unable To Convert Template";

	public static String UnableToCreateAnyInvoice = "Unable To Create Any Invoice";

	public static String UnableToCreateEdelweissImport = "Unable To Create Edelweiss Import";

	public static String UnableToCreateEspecsExport = "Unable To Create Especs Export";

	public static String UnableToCreateOrderPreview = "Unable To Create Order Preview";

	public static String UnableToCreateOrders = "Unable To Create Orders";

	public static String UnableToCreateRetailInMotionImport = "Unable To Create Retail In Motion Import";

	public static String UnableToCreateRetailInmotionExport = "Unable To Create Retail Inmotion Export";

	public static String UnableToDeleteFlightRemoveFromInvoice = "Unable To Delete Flight Remove From Invoice";

	public static String UnableToImport = "Unable To Import";

	public static String UnableToImportInvoiceData = "Unable To Import Invoice Data";

	public static String UnableToLoadAllLocations = "Unable To Load All Locations";

	public static String UnableToLoadArticle = "Unable To Load Article";

	public static String UnableToLoadForecast = "Unable To Load Forecast";

	public static String UnableToProcess = "Unable To Process";

	public static String UnableToProcessFlightTransactions = "Unable To Process Flight Transactions";

	public static String UnableToResolveAllProducts = "Unable To Resolve All Products";

	public static String UnableToSaveLocation = "Unable To Save Location";

	public static String UnableToSwitchLocation = "Unable To Switch Location";

	public static String UnableToUpdateStowingFromFlightSchedule = "Unable To Update Stowing From Flight Schedule";

	public static String UncountedBatches = "Uncounted Batches";

	public static String UncountedOnly = "Uncounted Only";

	public static String Undefined = "Undefined";

	public static String UnitCode = "Unit Code";

	public static String Unloading = "Unloading";

	public static String UnroundedQty = "Unrounded Qty";

	public static String Uom = "Uom";

	public static String Up = "Up";

	public static String UpdateArticlePrices = "Update Article Prices";

	public static String UpdateArticles = "Update Articles";

	public static String UpdateCCP0102MeasurementOnFlightUpdate = "Update CCP0102 Measurement On Flight Update";

	public static String UpdateDaily = "Update Daily";

	public static String UpdatePaxForecast = "Update Pax Forecast";

	public static String UpdatePaxForecastPreview = "Update Pax Forecast Preview";

	public static String UpdateStowingListFromFlightSchedule = "Update Stowing List From Flight Schedule";

	public static String Upliftcount = "Upliftcount";

	public static String Upload = "Upload";

	public static String UseDefaultInventoryTimeWhenNotBlocked = "Use Default Inventory Time When Not Blocked";

	public static String UseFixPrices = "Use Fix Prices";

	public static String UseFooItemTypesPartnerAPI = "Use Foo Item Types Partner API";

	public static String UseForProductivityJsonGroupReport = "Use For Productivity Json Group Report";

	public static String UseInternalConsumptionDate = "Use Internal Consumption Date";

	public static String UseMealOrderPartnerAPI = "Use Meal Order Partner API";

	public static String UseMenuInformation = "Use Menu Information";

	public static String UseOPRP05GeneratorAtMidDay = "Use OPRP05 Generator At Mid Day";

	public static String UseOtherCustomersProducts = "Use Other Customers Products";

	public static String UseReservedSpace = "Use Reserved Space";

	public static String UseSobPriceForSobProducts = "Use Sob Price For Sob Products";

	public static String UseSpecialPrice = "Use Special Price";

	public static String UseSpmlPax = "Use Spml Pax";

	public static String UseTravelClassPartnerAPI = "Use Travel Class Partner API";

	public static String UsedSpaceIs = "Used Space Is";

	public static String UserDailyUsage = "User Daily Usage";

	public static String UserUnit = "User Unit";

	public static String UserUpload = "User Upload";

	public static String VALID = "Valid";

	public static String VALIDITY = "Validity";

	public static String ValidFrom = "Valid From";

	public static String ValidTrx = "Valid Trx";

	public static String ValidateArticlePackaging = "Validate Article Packaging";

	public static String ValidityEnd = "Validity End";

	public static String ValidityStart = "Validity Start";

	public static String VariantSuccessfullyCopied = "Variant Successfully Copied";

	public static String VectorDataValidation = "Vector Data Validation";

	public static String VersionName = "Version Name";

	public static String Visa = "Visa";

	public static String Vpay = "Vpay";

	public static String WARNINGS = "Warnings";

	public static String WORKING_WINDOW_IN_MINUTE = "Working Window In Minute";

	public static String WRITE_PAX = "Write Pax";

	public static String WagonBroken = "Wagon Broken";

	public static String WagonLabel = "Wagon Label";

	public static String Waiting = "Waiting";

	public static String Waste = "Waste";

	public static String WasteCheckin = "Waste Checkin";

	public static String WasteMovement = "Waste Movement";

	public static String WasteMovementCorrection = "Waste Movement Correction";

	public static String WasteStockLevel = "Waste Stock Level";

	public static String WasteWithConsumption = "Waste With Consumption";

	public static String WasteWithoutConsumption = "Waste Without Consumption";

	public static String WeeklyPlan = "Weekly Plan";

	public static String Write = "Write";

	public static String WriteCurrentSalesPriceIntoArticle = "Write Current Sales Price Into Article";

	public static String Xls = "Xls";

	public static String Xlsx = "Xlsx";

	public static String YES_NO_SHEET = "Yes No Sheet";

	public static String YieldAmount = "Yield Amount";

	public static String YieldUnit = "Yield Unit";

	public static String YouTryToLoadTemplate = "You Try To Load Template";

	public static String YourBarMateImport = "Your Bar Mate Import";

	public static String YourPasswordIsNotStrongEnought = "Your Password Is Not Strong Enought";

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
		try (in) {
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
				try (in) {
					pro.load(in);
				}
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
