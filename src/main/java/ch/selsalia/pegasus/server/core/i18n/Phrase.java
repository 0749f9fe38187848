/*
 * Holds the program's English message templates as static strings with 1-based numbered
 * placeholders such as {1} and {2}, and fills them through getPhrase, which swaps each placeholder
 * for the matching argument's text. Callers pass a field plus values, for example
 * getPhrase(closeFlight, "LX12", 3, 5), and get back a finished sentence, HTML fragment or sheet
 * title. Every field except paxFromBookedFlight is non-final, so any code can reassign a template
 * at runtime and all later lookups see the new text. getYesNo turns a Boolean into lower-cased
 * words taken from Words through WordsToolkit.
 */
package ch.selsalia.pegasus.server.core.i18n;

import java.util.regex.Matcher;

/**
 * Has only static members, so no instance is ever needed and the templates act as state shared
 * across the whole program.
 */
public class Phrase {

	/**
	 * The only final template, so it cannot be reassigned; the quotes around {3} stay in the
	 * output, e.g. arguments "A", 2, "X", "B" give (A) Pax 2 'X' B.
	 */
	public final static String paxFromBookedFlight = "({1}) Pax {2} '{3}' {4}";

	public static String matDispoArticleKg = "Mat Dispo Article ({1})";
	public static String totalPaxPerLegMustNotExceed = "Total Pax per Leg ({1}) must no exceed {2}";
	public static String onlyOneCommentForATransitionIsAllowed = "Only one comment for a Inventory Transition is allowed ({1})";
	public static String purchaseWasteGroup = "Purchase Waste (Group: {1})";
	public static String cookingWasteGroup = "Cooking Waste (Group: {1})";
	public static String cookingTenderWasteGroup = "Cooking Tender Waste (Group: {1})";
	public static String areYourSureToCloseAllFlights = "Are you sure to close all Flights at {1}";
	public static String unableToOpenFlight = "Unable to open Flight {1}";
	/**
	 * Worked example: getPhrase(closeFlight, "LX12", 3, 5) replaces {1}, {2} and {3} in turn and
	 * returns Close Flight LX12 (3/5).
	 */
	public static String closeFlight = "Close Flight {1} ({2}/{3})";
	public static String unableToCloseFlight = "Unable to close Flight {1}";
	/**
	 * Has only {1}; extra arguments are harmless because an index with no placeholder in the
	 * template leaves the text unchanged.
	 */
	public static String tooMuchPaxesEntered = "Entered Pax count is bigger than the Max Pax count ({1}) for a Leg defined in Master Data";
	public static String reviewFlight = "Please review current Flight {1} @ {2}";
	public static String ensureLegMappingStw = "Ensure Leg Mapping of Stowing List {1}";
	public static String ensureOneLegMappingStw = "Ensure at least one Leg Mapping of Stowing List {1}";
	public static String currentVariantTypeIsNotSupported = "Current Handling Variant is not supported: {1}";
	/**
	 * HTML markup passes through getPhrase untouched and only {1} to {4} change; {2} and {3} sit
	 * side by side with one space, so the second and third arguments print together under the Date
	 * heading.
	 */
	public static String styledInventoryDescription = "<html><b>Partly</b><br/>{1}<br/><b>Date</b><br/>{2} {3}<br/><b>Description</b><br/>{4}</html>";
	/**
	 * Plain-text twin of styledInventoryDescription with the same four placeholders in the same
	 * order, so one argument list fills both.
	 */
	public static String styledInventoryStoreText = "Partly: {1}, Date: {2} {3}, Description: {4}";
	public static String generateInvoiceFor = "Generate Invoice for {1}";
	public static String unableToCreateInvoice = "Unable to save Invoice for Customer {1}";
	public static String unableToCreateReport = "Unable to create {1} Report";
	public static String unableToFindStyleSheet = "Unable to find Style Sheet {1}";
	public static String invoiceCreated = "Invoice ({1}) Hasuccessfully created";
	public static String creditNoteCreated = "Credit Note {1} created";
	public static String lastEspecsUpdate = "Last send: {1}, Last receive: {2}";
	public static String lastEdwStockLevelExchangeUpdate = "Last send: {1}";
	public static String lastRetailInMotionUpdate = "Last receive: {1}";
	public static String lastPickNPayUpdate = "Last receive: {1}";
	public static String lastRetailInMotionTransactionExchangeUpdate = "Last send: {1}";
	public static String codeIsNotUnique = "Code {1} is not unique.";
	public static String glnIsNotUnique = "GLN {1} is not unique.";
	public static String nameIsNotUnique = "Name {1} is not unique.";
	public static String substitutionForFlight = "Substitution for Flight {1}";
	public static String flightOnRowMustBeSet = "Flight at row {1} must be set";
	public static String articleOnRowMustBeSet = "Article at row {1} must be set";
	/**
	 * Three placeholders: a call with only two arguments leaves the literal {3} in the result,
	 * since getPhrase only touches indexes it has an argument for.
	 */
	public static String originArticleIsNotConvertibleToReplaceArticleOnRow = "Article {1} is not convertible to Article {2} on row {3}";
	public static String ensureProductIsSetOnRow = "Ensure Product on row {1} is set";
	public static String recipeOnRowMustBeSet = "Recipe on row {1} must be set";
	public static String unableToAddArticle = "Unable to add Article {1} - {2} to Movements";
	public static String ensureAtleastOriginOrNewProductIsSetOnRow = "Ensure atleast origin or new Product is set on row {1}";
	public static String ensureCabinclassIsSetOnRow = "Ensure Cabin Class is set on row {1}";
	public static String totalPaxPerClass = "Total {1} Pax";
	public static String productTypeCount = "{1} count";
	public static String productIsInsertedTwice = "Product {1} is added twice";
	public static String handlingIsInsertedTwice = "Handling Cost {1} is added twice";

	public static String articleContractDisclaimer = "Dieser Vertrag ist nur zusammen mit dem ArticleContract mit der DocumentID {1} g\u00fcltig.";

	public static String currentCycleIs = "Current Cycle is {1}";
	public static String addiitionalCost = "Additional Costs: {1}";
	public static String soldFromFlight = "Sold from Flight {1}";
	public static String soldCorrectionForFlight = "Sold Correction for Flight {1}";
	public static String irregularityCorrectionForFlight = "Irregularity Correction for Flight {1}";
	public static String irregularityForFlight = "Irreglarity for Flight {1}";
	public static String checkoutCorrectionForFlight = "Checkout Correction for Flight {1}";
	public static String checkoutForFlight = "Checkout for Flight {1}";
	public static String returnCorrectionForFlight = "Return Correction for Flight {1}";
	public static String returnForFlight = "Return for Flight {1}";
	public static String wasteCorrectionForFlight = "Waste Correction for Flight {1}";
	public static String wasteForFlight = "Waste for Flight {1}";

	public static String circulationCheckoutFrom = "Circulation Checkout from {1}";
	public static String manualCheckoutFrom = "Manual Checkout from {1}";
	public static String stockConsumptionFrom = "Stock Consumption from {1}";
	public static String circulationCheckinTo = "Circulation Checkin to {1}";
	public static String manualCheckinTo = "Manual Checkin to {1}";
	public static String inventoryCheckinTo = "Inventory Checkin to {1}";
	/**
	 * Starts with a placeholder, so with a null first argument getPhrase removes {1} and the
	 * result begins with a space.
	 */
	public static String correctChargeInStore = "{1} {2} in Store {3}";
	public static String moveChargeFromTo = "Move Charge {1} from {2} to {3}";

	public static String requisitionDelivery = "Requisition Delivery ({1})";
	public static String requisitionDeliveryCharge = "Requisition Delivery Charge ({1}) {2}";
	public static String requisitionReceived = "Requisition Received ({1})";
	public static String requisitionReceivedCharge = "Requisition Received Charge ({1}) {2}";

	public static String purchaseReceived = "Purchase Received ({1})";
	public static String purchaseReceivedCharge = "Purchase Received Charge ({1}) received Charge {2}";

	public static String oldPriceWas = "Old Price was {1} / {2}";

	public static String purchaseOrderFrom = "Purchase Order: {1} from {2} - {3}";
	public static String requisitionOrderRequiredBy = "Requisiton Order: {1} required by {2}";

	public static String ensureSourceAndDestinationPositionIsntEquals = "Ensure source and destination position of Article {1} - {2} is not equals";

	/**
	 * The square brackets are literal text; only the pattern built inside getPhrase is a regex,
	 * and the template itself is never parsed as one.
	 */
	public static String purchaseUnitPriceInCurrency = "Purchase Unit Price [{1}]";
	public static String totalProductManHour = "Total Product Man Hour [h] {1}";
	public static String totalHandlingManHour = "Total Handling Man Hour [h] {1}";
	public static String materialCost = "Material Cost [{1}]";

	public static String priceUpdatedByContract = "Price updated by Contract {1}, ID {2}";

	public static String ensureSupplierConditionVarianceStartNotAfterEnd = "Ensure Start Date of variant of Supplier Condition {1} is not after End Date ({2})";
	public static String ensureSupplierConditionVariance = "Ensure variants of Supplier Condition {1} have no gaps {2}";
	public static String ensureSupplierConditionAllFieldsAreSet = "Ensure all fields of Supplier Condition {1} are set";
	public static String foundAnEmptyProductInGroup = "Found an empty product entry in Group No {1}";
	/**
	 * Begins with a space, so a count concatenated in front of it stays separated, e.g. "5" +
	 * getPhrase(this, 12) gives 5 Groups created with 12 Products.
	 */
	public static String groupsCreateWithCountOfProducts = " Groups created with {1} Products";
	public static String articleNoLongerOrderable = "Article {1} no longer orderable by {2}";
	public static String orderCostWithoutDeliveryCosts = "Order Cost exclusive Delivery Costs: {1}";
	public static String orderDeliveryCosts = "Order Delivery Costs: {1}";
	public static String totalOrderCosts = "Total Order Costs: {1}";
	public static String deliveryTimeMustBeGreater = "Delivery time for Article {1} is bigger than selected delivery date.";
	public static String quantityOfArticleNotInInterval = "Quantity of Article {1} is not in the Order Interval given by Supplier.";

	public static String articleNotConvertibleIntoKg = "Not convertible into kg for Article: {1} - {2}";
	public static String articleIsNotDeliveredBy = "Given Supplier ({1}) doesn't deliver {2} - {3}. Please review Article and re add it.";

	public static String reviewIngredientAmountNotConvertible = "Review ingredient {1}, the given amount is not convertible with article's packaging table";
	public static String reviewIngredientStepQuantityNotConvertible = "Review ingredient {1}, a given step quantity is not convertible with article's packaging table";
	public static String reviewIngredientStepBoundsNotConvertible = "Review ingredient {1}, a given step bound is not convertible into recipe's yield unit";

	public static String ensureOrderAmountIsSet = "Ensure ordered amount of {1} is set";
	public static String selectedUnitIsNotConvertible = "Selected Unit ({1}) is not convertible within Article's Packaging Table ({2} - {3}).";
	public static String ensureOrderAmountIsGreaterThanZero = "Ensure ordered amount of {1} is greater than 0";
	public static String usernameIsAlreadyInUse = "Username {1} is already in use";
	public static String amountInUnit = "Amount in {1}";

	public static String stowChoicesWithMaxCap = "Stow all choices of the same Meal Type ({1}) with max capacity in Equipment ({2})";
	public static String ensureSpmlSpacePresence = "Ensure SPML Space for Meal Type ({1}) is stowed";
	public static String onlyOneFixMealPerEquipment = "Only one FIX choice of Meal Type ({1}) allowed for Equipment ({2})";
	public static String onlyOneNotFixMealPerEquipment = "Only one NOT FIX choice of Meal Type ({1}) allowed for Equipment ({2})";
	public static String fixSpmlLoadingGroupRequiresMealtype = "Loading Group ({1}) is configured as Fix SPML Space but has no Meal Type set";
	public static String allOrNoneChoicesMustBeFix = "For Service ({1}) and Meal Type ({2}): If one choice uses the 'Fix SPML Space' rule, all other choices of the same Meal Type must use that rule too";
	public static String atLeastOneChoiceMustBeNotFix = "For Service ({1}) and Meal Type ({2}): When using 'Fix Meal and SPML, fill Meal' rule at least one choice must be NOT FIX";

	public static String mailHasNotCorrectFormat = "The Email Address {1} has no valid Format";

	/**
	 * HTML fragment that opens a bold heading and a ul element; legCount, cabinClassItem and
	 * articleList are similar fragments with their own br and li markup.
	 */
	public static String foundLegsFor = "<b>Found Legs for {1} at {2}</b><br/><ul>";
	public static String legCount = "Leg {1}<br/><ul>";
	public static String cabinClassItem = "<li>{1} ({2}): {3}</li>";
	public static String articleList = "- {1}<br/>";

	public static String receiveSobData = "Receive Sales On Board Data from Flight {1}";
	public static String sendSobData = "Send Sales On Board Data to Flight {1}";
	public static String checkoutSobData = "Checkout Sales On Board Data to Flight {1}";

	public static String newPhrase = "New {1}";
	public static String noValidRecipeVariantFound = "No valid Variant for Recipe {1} - {2} @{3}";
	public static String noValidProductVariantFound = "No valid Variant for Product {1} - {2} @{3}";
	public static String flightUpdated = "- Flight {1} at {2} updated<br/>";
	/**
	 * Wraps the reason {3} in red font markup and ends with br, so several results can be joined
	 * one per line like flightUpdated.
	 */
	public static String flightNotUpdated = "<font color=RED>- Flight {1} at {2} not updated: {3}</font><br/>";
	public static String maxFromTo = "Max: {1}, from {2} -> ";
	public static String export = "Export {1} ?";
	public static String loadStockForDate = "Loading Article Stock for {1}";
	public static String calculatedNetPrice = "Calculated {1} Price";
	public static String groupSummaryByClass = "Show {1}/Tax Pax Class related";

	public static String ensureBaseUnitIsInEveryPackingTable = "Ensure Base Unit ({1}) is in every Packaging Table";
	public static String ensureStoreUnitIsInEveryPackingTable = "Ensure Store Unit ({1}) is in every Packaging Table";
	public static String ensurePriceForCustomerIsOnlyDefinedOnce = "Ensure Price for {1} is only defined once";

	public static String ensureBaseUnitSupplierConditionIsInEveryPackingTable = "Ensure Base Unit and Store Unit ({1}) is in every Supplier Condition - Packaging Table";
	public static String ensureStoreUnitSupplierConditionIsInEveryPackingTable = "Ensure Store Unit ({1}) is in every Supplier Condition - Packaging Table";

	public static String ensureCodeIsUnique = "Ensure Code {1} is unique";
	public static String ensureNameIsUnique = "Ensure Name {1} is unique";
	public static String ensureSequenceNumberIsSet = "Ensure Sequence Number {1} is set";
	/**
	 * Has no placeholder, so getPhrase returns it unchanged whatever arguments are passed; despite
	 * the constant-style name it is non-final like the rest.
	 */
	public static String ENSURE_NAME_IS_SET = "Ensure Name is set";
	public static String ENSURE_LOCATION_IS_SET = "Ensure Location is set";

	public static String loadModules = "Load {1}/{2} Modules";
	public static String stowingListCanOnlyBeUseForSameCustomer = "Stowing List {1} - {2} can only be used for Customer {3}";
	public static String lastExchangeUpdate = "Last send: {1}";
	public static String originArticleIsNotConvertibleToReplaceRecipeOnRow = "Article {1} is not convertible to Recipe {2} on row {3}";
	public static String originRecipeIsNotConvertibleToReplaceArticleOnRow = "Recipe {1} is not convertible to Article {2} on row {3}";
	public static String originRecipeIsNotConvertibleToReplaceRecipeOnRow = "Recipe {1} is not convertible to Recipe {2} on row {3}";
	public static String ensureArticleNeedsExpiryDateEntry = "Article {1} needs 'expiry date'!";

	public static String nominatedPurchaseWaste = "Purchase Waste {1}% (nominated)";
	public static String nominatedCookingWaste = "Cooking Waste {1}% (nominated)";
	public static String nominatedPurchaseWasteTender = "Purchase Tender Waste {1}% (nominated)";
	public static String nominatedCookingWasteTender = "Cooking Tender Waste {1}% (nominated)";
	public static String articleIsDeleted = "Article {1} - {2} is deleted!";

	/**
	 * Single-line form; messageStatisticForFlightTransactions below uses the same first three
	 * placeholders plus {4}, spread over several lines with \n line breaks.
	 */
	public static String subjectStatisticForFlightTransactions = "Company: {1} --- Due Date: {2} --- Expired transactions: {3}";
	public static String messageStatisticForFlightTransactions = "Company: {1}\nDue Date: {2}\nTransaction Statistic:\nExpired transactions: {3}\nAll Transactions: {4}\n";
	public static String purchaseTenderWasteGroup = "Purchase Tender Waste (Group: {1})";
	/**
	 * The text around {1} is literal; the method-call style parentheses mean nothing to getPhrase.
	 */
	public static String invalidDestinationBatchQuantity = "Invalid destinationBatch.getQuantity()  quantity: {1}";

	public static String requisitionOrderDeliveryNotification = "{1} for Requisition Order {2}";
	public static String requisitionOrderManuallyClosed = "Requisition Order {1} manually closed";
	public static String requisitionOrderManuallyCanceled = "Requisition Order {1} manually canceled";

	public static String noNotificationAddressDefinedFor = "No notification address defined for {1}";
	public static String requisitionWithNumber = "Requisition {1}";
	public static String requisitionColonWithNumber = "Requisition: {1}";
	public static String requisitionOrderWithNumber = "Requisition Order {1}";

	/**
	 * Sheet-name templates, each with one placeholder after a fixed prefix; validationSheet joins
	 * them with an underscore rather than a space.
	 */
	public static String validationSheet = "Validation_{1}";
	public static String detailedSheet = "Detailed {1}";
	public static String transactionsSheet = "Transactions {1}";
	public static String betweenSheet = "Between {1}";
	public static String eInv3eRepSheet = "eInv3eRep {1}";
	public static String sInv3sRepSheet = "sInv3sRep {1}";
	public static String endInventorySheet = "End Inventory {1}";
	public static String startInventorySheet = "Start Inventory {1}";
	public static String transactionsSheetWithCount = "Transactions Sheet {1}";
	public static String flightMealPlanByKeySheet = "Flight - Meal Plan ({1})";
	public static String pickUpSheet = "PickUp {1}";
	public static String twmSheet = "TWM {1}";

	public static String bleAddressIsNotUnique = "BLE address {1} is not unique.";
	/**
	 * Fixed texts without placeholders; they can be used directly or passed to getPhrase, which
	 * then returns them unchanged.
	 */
	public static String CHECK_CUSTOMER_CODE = "Check the Customer Code";
	public static String ENSURE_EXCEL_FILE_TO_IMPORT_IS_SELECTED = "Ensure an Excel file to import is selected";
	public static String RESOLVE_PRE_ORDERS = "Resolve Pre Orders";
	public static String UNABLE_TO_RESOLVE_PRE_ORDERS = "Unable to resolve Pre Orders";
	public static String UNABLE_RESOLVE_ALL_ORDERS = "Unable to resolve all Orders";
	public static String PRINT_SCANNING_APP_SHEET = "Print Scanning Application Sheet";

	/**
	 * Walks args in order and, for index i, replaces every occurrence of {i+1} in the working
	 * text; placeholders with no matching argument stay as literal text and surplus arguments are
	 * ignored. A null args array, as opposed to an empty varargs call, throws on args.length, and
	 * a null template throws only when at least one argument is given. Because text inserted for
	 * an earlier argument is scanned by later iterations, an argument whose text contains {2} is
	 * itself filled by the second argument.
	 */
	public static String getPhrase(String template, Object... args) {
		// Strings are immutable, so each replaceAll returns a new string that is reassigned here
		// and the template field itself is never changed.
		String usedText = template;
		for (int i = 0; i < args.length; i++) {
			// Null is checked first because args[i].toString() would throw; a null argument
			// instead deletes its placeholder.
			if (args[i] != null) {
				// The braces are escaped because { and } are regex metacharacters;
				// quoteReplacement escapes $ and \ in the value, without which an argument such as
				// "$5" would be read as a group reference and make replaceAll throw.
				usedText = usedText.replaceAll("\\{" + (i + 1) + "\\}", Matcher.quoteReplacement(args[i].toString()));

			} else {
				// Replaces with an empty string, so getPhrase(closeFlight, null, 3, 5) yields
				// Close Flight  (3/5) with two spaces where {1} was.
				usedText = usedText.replaceAll("\\{" + (i + 1) + "\\}", "");
			}
		}
		// With zero arguments the loop never runs and the template comes back exactly as passed.
		return usedText;
	}

	/**
	 * Maps TRUE and FALSE to lower-cased Words.Yes and Words.NoAnswer, and null to an empty
	 * string; WordsToolkit.resolveBoolean differs by mapping null to the NoAnswer word.
	 */
	public static String getYesNo(Boolean value) {
		// Boolean.TRUE.equals lets a null value fall through without unboxing, which would throw.
		if (Boolean.TRUE.equals(value)) {
			// WordsToolkit.toLowerCase uses String.toLowerCase in the default locale, so the
			// output can vary with the locale setting of the running process.
			return WordsToolkit.toLowerCase(Words.Yes);
		} else if (Boolean.FALSE.equals(value)) {
			// FALSE is tested explicitly rather than left to an else, so null reaches the last
			// branch instead of being treated as no.
			return WordsToolkit.toLowerCase(Words.NoAnswer);
		} else {
			return "";
		}
	}

}
