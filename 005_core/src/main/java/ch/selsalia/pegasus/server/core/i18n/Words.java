package ch.selsalia.pegasus.server.core.i18n;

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
}
