/*
 * Builds the HTML help texts that describe the columns of each report, one static method per
 * report. Each method starts a String with a bold title, usually followed by "Column Description:"
 * and an opening <ul>. It then appends one <li> per column with +=, closes the list and returns
 * the result. No state is shared and the methods can be called in any order. Some column labels
 * and formulas take their wording from the Words constants, so the visible text follows whatever
 * those constants hold.
 */
package ch.selsalia.pegasus.client.doc;

import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Holds only static methods and no fields, so callers use the class name directly and never need
 * an instance.
 */
public class ReportingDocumentation {

	/**
	 * Builds no title, header or list and returns an empty string. A caller that renders this
	 * result shows no column description for the flight details report.
	 */
	public static String showFlightDetailsDocumentation() {


		String returnValue =  "";

		return returnValue;
	}

	/**
	 * Builds a single section whose items appear in the order of the += lines below. Reordering
	 * these lines reorders the list the user reads, and each line must stay a complete <li>
	 * element inside the <ul>.
	 */
	public static String showFlightStatisticsDocumentation() {

		// Opens the <ul> that the closing tag before the return ends, so every new column item
		// must be appended between these two statements.
		String returnValue = "<b>Flight Statistics Report</b><br/>Column Description:<ul>";

		returnValue += "<li><b>Number</b> = Customer Number (by Customer) or Date (by Date)</li>";
		returnValue += "<li><b>Name</b> = Customer Name</li>";
		returnValue += "<li><b>Code</b> = Customer Code</li>";
		returnValue += "<li><b>Haul Type</b> = Flight's Haul Type</li>";
		returnValue += "<li><b>Category</b> = Flight's Category</li>";
		returnValue += "<li><b>Flight Count</b> = Number of Flights aggregated in a single row</li>";
		returnValue += "<li><b>Haul Type</b> = Flight's Haul Type</li>";
		// States the rule that a type count multiplies the ordered amount by the product's items
		// per product. For example, 10 ordered products with an items per product of 3 give a Type
		// Count of 30.
		returnValue += "<li><b>Type Count</b> = Show a Column for each Product Type (including Meals, SPML, alaCarte & Additional Orders). Show the aggregated total product amount * Product's 'item per Product'</li>";
		returnValue += "<li><b>Total Item Count</b> = All Products (including Meals, SPML, alaCarte & Additional Orders). Show the aggregated total Product amount * Product's 'item per Product'</li>";
		// The pax total counts regular, SPML, alaCarte and crew pax but leaves out additional SPML
		// such as BBML. The Total SPML Pax item below does include them, so the two columns can
		// differ by exactly those additional orders.
		returnValue += "<li><b>Total Pax</b> = All Pax (include Regular/SPML/alaCarte/Crew). Additional SPML (like BBML) not included.</li>";
		// The per-class columns are limited to classes flagged to show separately and not crew.
		// The next item covers the remaining non-crew classes, so the two groups together span all
		// non-crew classes.
		returnValue += "<li><b>Total Pax by Class</b> = Show a Column for each Pax Class (only for 'show separately on Reports' and 'not Crew' Classes). Show Pax count without SPML or alaCarte Substitution.</li>";
		returnValue += "<li><b>Total Pax 'other classes'</b> = Show a Column for each Pax Class (only for ' not show separately on Reports' and 'not Crew' Classes). Show Pax count without SPML or alaCarte Substitution.</li>";
		returnValue += "<li><b>Total SPML Pax</b> = Total amount of ordered SPMLs. Including additional SPML like BBML.</li>";
		returnValue += "<li><b>Total alaCarte Pax</b> = Total amount of ordered alaCarte Menus.</li>";
		returnValue += "<li><b>Revenue Meals before Discount</b> = Sales Value of all Meal/SPML/alaCarte and Additional Products.</li>";
		returnValue += "<li><b>Revenue Handling before Discount</b> = Sales Value of all Handling and Standard Products.</li>";
		// Describes the handling man hours for one flight as the summed standard and handling man
		// minutes divided by the number of flights aggregated into the row.
		returnValue += "<li><b>Handling Man Hour per Flight</b> = Man Hours used for one Flight (Total Standard & Handling Man Minutes / Flight Count)</li>";
		returnValue += "<li><b>Man Hour per Product</b> = ???.</li>";
		returnValue += "<li><b>Man Hour per Item</b> = ???.</li>";
		// This item is the per-flight average, and the Total Product Man Hour item below is the
		// unaveraged sum over the same product orders. The total therefore equals this value times
		// the row's Flight Count.
		returnValue += "<li><b>Total Product Man Hour per Flight</b> = Total Man Hour / Flights Count (Average), from Meal/SPML/aLaCarte and Additional Order.</li>";
		returnValue += "<li><b>Total Product Man Hour</b> = Total Man Hour aggregated for all Flights in a row, from Meal/SPML/aLaCarte and Additional Order</li>";
		returnValue += "<li><b>Total Handling Man Hour</b> = Total Man Hour aggregated for all Flights in a row, from Handling and Standard Order</li>";
		returnValue += "<li><b>Total Product/Handling Man Hour per Department</b> = Show Man Hour for each 'production department'. Product includes Meal/SPML/alaCarte and Additional Orders. Handling includes Handling and Standard Products.</li>";
		returnValue += "</ul>";
		return returnValue;
	}

	/**
	 * Builds a single section for the invoice report. Its Flight Code item stands for one quantity
	 * and value pair per flight, and the Total item sums those pairs over the flights shown.
	 */
	public static String showFlightInvoiceDocumentation() {

		String returnValue = "<b>Flight Invoice Report</b><br/>Column Description:<ul>";
		returnValue += "<li><b>CATIT No</b> = Internal Product Number</li>";
		returnValue += "<li><b>Name</b> = Product Name</li>";
		returnValue += "<li><b>isMeal</b> = Shows Product Type</li>";
		returnValue += "<li><b>Leg</b> = Shows Leg Number (more than one is possible)</li>";
		returnValue += "<li><b>Nominated</b> = Nominated Flag from Product</li>";
		returnValue += "<li><b>Meal Type</b> = Meal Type from Catering Service</li>";
		returnValue += "<li><b>CIN (Customer Invoice Number)</b> = Customer Number from Product</li>";
		returnValue += "<li><b>U/P</b> = Unit Price of Product</li>";
		returnValue += "<li><b>Flight Code</b> = Show Quantity and Value for each Flight</li>";
		returnValue += "<li><b>Total</b> = Shows total Quantity and Value for each Product over all Flights shown</li>";
		returnValue += "</ul>";
		return returnValue;
	}

	/**
	 * Concatenates one section per sheet of the product details export into one string. Each
	 * section is a bold heading, an optional short description and its own <ul>. Every section
	 * except the last ends with "</ul><br/>" so that the headings are spaced apart. The last
	 * section ends with "</ul>" only.
	 */
	public static String showProductDetailsDocumentation() {

		String returnValue = "<b>Product Details Report - Sheet Product Flight Report Overview</b><br/>Column Description:<ul>";
		// Each of the first four sheet sections starts with the same eight items, from Cabin Class
		// to Sold Amount. Wording changed here should be changed in the other three copies too,
		// because they are separate literals.
		returnValue += "<li><b>Cabin Class</b> = All Products are grouped by Cabin Class and Delivery Type (Meal, Standard, Additional, SPML/alaCarte)</li>";
		returnValue += "<li><b>No</b> = CATIT Product Number</li>";
		returnValue += "<li><b>Customer Product Number</b> = Customer Number from Product</li>";
		returnValue += "<li><b>Allergen Info Sheet Name</b> = AIS Name from Product</li>";
		returnValue += "<li><b>Type</b> = Type from Product</li>";
		// Items per Type falls back to a count of 1 when the product has no type, so the
		// amount-based formulas still work with a multiplier of one.
		returnValue += "<li><b>Items per Type</b> = Items per Type from Product, when no Type is set => count is always 1</li>";
		returnValue += "<li><b>Nominated</b> = Product's Nominated Flag</li>";
		returnValue += "<li><b>Sold Amount</b> = Total Sold Amount</li>";
		returnValue += "<li><b>Sales U/P</b> = Sales Price before Tax === ???</li>";
		returnValue += "<li><b>Sales Value</b> = Sales Price before Tax * Sold Amount</li>";
		returnValue += "<li><b>Material U/P</b> = Material Costs for one Product</li>";
		// Each Value item is its U/P item times Sold Amount. For example, a material U/P of 2.5
		// with 40 sold gives a Material Value of 100.
		returnValue += "<li><b>Material Value</b> = Material U/P * Sold Amount</li>";
		returnValue += "<li><b>Process U/P</b> = Process Costs for one Product</li>";
		returnValue += "<li><b>Process Value</b> = Process U/P * Sold Amount</li>";
		// Production adds material and process. With a Material U/P of 2.5 and a Process U/P of
		// 1.5, the Production U/P is 4.0, and with 40 sold the Production Value is 160.
		returnValue += "<li><b>Production U/P</b> = Material U/P + Process U/P";
		returnValue += "<li><b>Production Value</b> = Material Value + Process Value</li>";
		returnValue += "<li><b>Handling U/P</b> = Handling Costs U/P (defined inside Product === ???)</li>";
		returnValue += "<li><b>Handling Value</b> = Handling Costs Value</li>";
		returnValue += "<li><b>Additional U/P</b> = Additional Cost U/P from Product</li>";
		returnValue += "<li><b>Additional Value</b> = Additional Cost U/P * Sold Amount</li>";
		// Here and below, the Words constants are concatenated into both the column label and the
		// formula text, so a change to a constant renames the column and its uses in the formulas
		// together. For example, a Production U/P of 4.0, a Handling U/P of 0.5 and an Additional
		// U/P of 0.5 give a Net U/P of 5.0.
		returnValue += "<li><b>" + Words.Net + " U/P</b> = Production + Handling + Additional U/P for one Product</li>";
		returnValue += "<li><b>" + Words.Net + " Value</b> = " + Words.Net + " U/P * Sold Amount</li>";
		// The calculated price scales the net price by the sales price factor from the settings. A
		// Net U/P of 5.0 with a factor of 1.2 gives a Calculated U/P of 6.0, and with 40 sold a
		// Calculated Value of 240.
		returnValue += "<li><b>" + Words.Calculated + " U/P</b> = " + Words.Net + " * Product Sales Price Factor (from Settings) U/P for one Product</li>";
		returnValue += "<li><b>" + Words.Calculated + " Value</b> = " + Words.Calculated + " U/P * Sold Amount</li>";
		returnValue += "<li><b>" + Words.Discount + " U/P</b> = " + Words.Calculated + " * Discounts (in %) U/P for one Product</li>";
		returnValue += "<li><b>" + Words.Discount + " Value</b> = " + Words.Discount + " U/P * Sold Amount</li>";
		// Taxes apply to the Calculated U/P as a percentage. With 8 percent, a Calculated U/P of
		// 6.0 gives a Tax U/P of 0.48.
		returnValue += "<li><b>" + Words.Tax + " U/P</b> = " + Words.Calculated + " * Taxes (in %) U/P for one Product</li>";
		returnValue += "<li><b>" + Words.Tax + " Value</b> = " + Words.Tax + " U/P * Sold Amount</li>";
		returnValue += "<li><b>" + Words.Gross + " U/P</b> = " + Words.Calculated + " + Discount U/P + Taxes U/P for one Product</li>";
		returnValue += "<li><b>" + Words.Gross + " Value</b> = " + Words.Gross + " U/P * Sold Amount</li>";
		// Described as a ratio of two Value columns. For example, a Calculated Value of 240
		// against a Gross Value of 300 gives 0.8.
		returnValue += "<li><b>Calculated Value to Sales Value</b> = " + Words.Calculated + " Value / " + Words.Gross + " Value</li>";
		returnValue += "</ul><br/>";

		// This sheet measures process costs in money, and the next two sheets measure the same
		// process effort in man time. All three repeat the shared leading columns and add
		// per-department columns.
		returnValue += "<b>Product Details Report - Sheet Process Cost (Cost based)</b><br/>Column Description:<ul>";
		returnValue += "<li><b>Cabin Class</b> = All Products are grouped by Cabin Class and Delivery Type (Meal, Standard, Additional, SPML/alaCarte)</li>";
		returnValue += "<li><b>No</b> = CATIT Product Number</li>";
		returnValue += "<li><b>Customer Product Number</b> = Customer Number from Product</li>";
		returnValue += "<li><b>Allergen Info Sheet Name</b> = AIS Name from Product</li>";
		returnValue += "<li><b>Type</b> = Type from Product</li>";
		returnValue += "<li><b>Items per Type</b> = Items per Type from Product, when no Type is set => count is always 1</li>";
		returnValue += "<li><b>Nominated</b> = Product's Nominated Flag</li>";
		returnValue += "<li><b>Sold Amount</b> = Total Sold Amount</li>";
		returnValue += "<li><b>Total Process Cost per Product</b> = Process Costs for one Product (all Levels aggregated)</li>";
		returnValue += "<li><b>Total Process Costs</b> = Process Costs U/P * Sold Amount</li>";
		returnValue += "<li><b>Department Process Cost U/P</b> = Process Costs for one Product (a Column for each Department)</li>";
		returnValue += "<li><b>Department Process Costs</b> = Department Process Costs U/P * Sold Amount</li>";
		returnValue += "</ul><br/>";

		// The heading marks the time unit as hours. The following section has the same items with
		// an hh:mm:ss heading, so the two differ mainly in how time is displayed.
		returnValue += "<b>Product Details Report - Sheet Process Cost (Man Minutes based [h])</b><br/>Column Description:<ul>";
		returnValue += "<li><b>Cabin Class</b> = All Products are grouped by Cabin Class and Delivery Type (Meal, Standard, Additional, SPML/alaCarte)</li>";
		returnValue += "<li><b>No</b> = CATIT Product Number</li>";
		returnValue += "<li><b>Customer Product Number</b> = Customer Number from Product</li>";
		returnValue += "<li><b>Allergen Info Sheet Name</b> = AIS Name from Product</li>";
		returnValue += "<li><b>Type</b> = Type from Product</li>";
		returnValue += "<li><b>Items per Type</b> = Items per Type from Product, when no Type is set => count is always 1</li>";
		returnValue += "<li><b>Nominated</b> = Product's Nominated Flag</li>";
		returnValue += "<li><b>Sold Amount</b> = Total Sold Amount</li>";
		returnValue += "<li><b>Total Process Time per Product</b> = Process Time for one Product (all Levels aggregated)</li>";
		returnValue += "<li><b>Total Process Time</b> = Process Time * Sold Amount</li>";
		returnValue += "<li><b>Department Process Time per Product</b> = Process Time for one Product (a Column for each Department)</li>";
		returnValue += "<li><b>Department Process Time</b> = Department Process Time U/P * Sold Amount</li>";
		returnValue += "</ul><br/>";

		returnValue += "<b>Product Details Report - Sheet Process Cost (Man Minutes based [hh:mm:ss])</b><br/>Column Description:<ul>";
		returnValue += "<li><b>Cabin Class</b> = All Products are grouped by Cabin Class and Delivery Type (Meal, Standard, Additional, SPML/alaCarte)</li>";
		returnValue += "<li><b>No</b> = CATIT Product Number</li>";
		returnValue += "<li><b>Customer Product Number</b> = Customer Number from Product</li>";
		returnValue += "<li><b>Allergen Info Sheet Name</b> = AIS Name from Product</li>";
		returnValue += "<li><b>Type</b> = Type from Product</li>";
		returnValue += "<li><b>Items per Type</b> = Items per Type from Product, when no Type is set => count is always 1</li>";
		returnValue += "<li><b>Nominated</b> = Product's Nominated Flag</li>";
		returnValue += "<li><b>Sold Amount</b> = Total Sold Amount</li>";
		returnValue += "<li><b>Total Process Time per Product</b> = Process Time for one Product (all Levels aggregated)</li>";
		returnValue += "<li><b>Total Process Time</b> = Process Time * Sold Amount</li>";
		returnValue += "<li><b>Department Process Time per Product</b> = Process Time for one Product (a Column for each Department)</li>";
		returnValue += "<li><b>Department Process Time</b> = Department Process Time * Sold Amount</li>";
		returnValue += "</ul><br/>";

		// Column letter ranges such as A-BH are literal text tied to the spreadsheet layout. If
		// the export's columns move, these letters need updating by hand. The summary includes
		// articles reached through recipes, while the "directly in Product" section below excludes
		// them.
		returnValue += "<b>Product Details Report - Article Summary</b><br/>Show total amount of Articles from Products. Includes Articles from Recipe.<br/>Column Description:<ul>";
		returnValue += "<li><b>Column A-BH</b> = Default Article Attributes</li>";
		returnValue += "<li><b>Qty</b> = Total Article Amount</li>";
		// Material cost multiplies the article's standard price by the total quantity. For
		// example, a price of 0.75 with a Qty of 200 gives 150.
		returnValue += "<li><b>Material Cost</b> = Total Cost (Article's Standard Price * Qty)</li>";
		returnValue += "<li><b>Column BK-to end</b> = Supplier Information from Article</li>";
		returnValue += "</ul><br/>";

		returnValue += "<b>Product Details Report - Article per Product Summary</b><br/>Show total amount of Articles grouped by Product. Includes Articles from Recipe.<br/>Column Description:<ul>";
		returnValue += "<li><b>Column A-D</b> = Product Number and Name Attributes</li>";
		returnValue += "<li><b>Column E-BM</b> = Default Article Attributes</li>";
		returnValue += "<li><b>Qty</b> = Total Article Amount</li>";
		returnValue += "<li><b>Material Cost</b> = Total Cost (Article's Standard Price * Qty)</li>";
		returnValue += "<li><b>Column BO-to end</b> = Supplier Information from Article</li>";
		returnValue += "</ul><br/>";

		// Uses the same column ranges as the per-product section above. The two differ only in
		// whether articles found inside recipes are counted.
		returnValue += "<b>Product Details Report - Article directly in Product Summary</b><br/>Show total amount of Articles directly in Product by Product. Excludes Articles from Recipe.<br/>Column Description:<ul>";
		returnValue += "<li><b>Column A-D</b> = Product Number and Name Attributes</li>";
		returnValue += "<li><b>Column E-BM</b> = Default Article Attributes</li>";
		returnValue += "<li><b>Qty</b> = Total Article Amount</li>";
		returnValue += "<li><b>Material Cost</b> = Total Cost (Article's Standard Price * Qty)</li>";
		returnValue += "<li><b>Column BO-to end</b> = Supplier Information from Article</li>";
		returnValue += "</ul><br/>";

		returnValue += "<b>Product Details Report - Recipe per Product Summary</b><br/>Show total amount of Recipe by Product. Includes Recipe from Recipe. === ??? <br/>Column Description:<ul>";
		returnValue += "<li><b>Column A-D</b> = Product Number and Name Attributes</li>";
		returnValue += "<li><b>Column E-Z</b> = Default Recipe Attributes</li>";
		returnValue += "<li><b>Qty</b> = Total Recipe Amount</li>";
		returnValue += "<li><b>Material Cost</b> = Total Cost (Recipe's Standard Price * Qty)</li>";
		returnValue += "</ul><br/>";

		returnValue += "<b>Product Details Report - Article per Recipe Summary</b><br/>Show total amount of Article by Recipe. Includes Recipe from Recipe. === ??? <br/>Column Description:<ul>";
		returnValue += "<li><b>Column A-E</b> = Recipe Number and Name Attributes</li>";
		returnValue += "<li><b>Column F-BM</b> = Default Recipe Attributes</li>";
		returnValue += "<li><b>Qty</b> = Total Article Amount</li>";
		returnValue += "<li><b>Material Cost</b> = Total Cost (Article's Standard Price * Qty)</li>";
		returnValue += "</ul><br/>";

		// Lists single spreadsheet columns by letter instead of ranges. Column H tells whether a
		// row is an article (A) or a recipe (R) in the product's structure.
		returnValue += "<b>Product Details Report - Product Details</b><br/>Default Product Details Export, including Product's Recipe/Article Structure<br/>Column Description:<ul>";
		returnValue += "<li><b>Column E</b> = Process Costs from Departments on Product Level</li>";
		returnValue += "<li><b>Column G</b> = Process Costs from Departments on Product Group Level (by Group)</li>";
		returnValue += "<li><b>Column H</b> = A => Article, R => Recipe</li>";
		returnValue += "<li><b>Column M</b> = Item U/P</li>";
		returnValue += "<li><b>Column N</b> = Item Qty</li>";
		returnValue += "<li><b>Column O</b> = Item Process Costs (by Item)</li>";
		returnValue += "<li><b>Column P</b> = Item Sales Value</li>";
		returnValue += "</ul><br/>";

		// Last section of the product details text. It ends with "</ul>" without a trailing <br/>,
		// so nothing follows it in the returned string.
		returnValue += "<b>Product Details Report - Department Summary</b><br/>Shows Department Configuration<br/>Column Description:<ul>";
		returnValue += "<li><b>Column A</b> = Department</li>";
		returnValue += "<li><b>Column B</b> = Used Costs per Hour</li>";
		returnValue += "<li><b>Qty</b> = Total Article Amount</li>";
		returnValue += "<li><b>Material Cost</b> = Total Cost (Article's Standard Price * Qty)</li>";
		returnValue += "</ul>";

		return returnValue;
	}

	/**
	 * Builds two sections for handling costs: a cost-based one and a man-hour-based one. They
	 * share the first six items and differ only in their closing columns.
	 */
	public static String showHandlingCostDetails() {

		// The sections are joined directly after "</ul>" without an added <br/>. The list end
		// already breaks the line when the HTML is rendered.
		String returnValue = "<b>Handling Cost Details - Handling Cost (Cost based)</b><br/>Column Description:<ul>";
		returnValue += "<li><b>A-C</b> = Handling Cost Number and Name</li>";
		returnValue += "<li><b>Delivered</b> = Total delivered Amount</li>";
		returnValue += "<li><b>" + Words.Net + " U/P</b> = Handling Price without Discount/Taxes</li>";
		returnValue += "<li><b>" + Words.Net + " Value</b> = Handling Cost U/P * Delivered Amount</li>";
		returnValue += "<li><b>Discount Value</b> = Total Discount Value</li>";
		// Gross subtracts the discount and adds tax to the net value. For example, a Net Value of
		// 100, a Discount of 10 and a Tax of 7.2 give a Gross Value of 97.2.
		returnValue += "<li><b>" + Words.Gross + " Value</b> = " + Words.Net + " - Discount + Tax Value</li>";
		returnValue += "<li><b>Cost U/P</b> = Process Costs for one Handling</li>";
		returnValue += "<li><b>Cost Value</b> = Process Costs U/P * Delivered Amount</li>";
		// The ratio divides the process cost value by the gross value. A Cost Value of 48.6
		// against a Gross Value of 97.2 gives 0.5.
		returnValue += "<li><b>Cost Value to Sales Value</b> = Cost Value / Gross Value</li>";
		returnValue += "</ul>";

		returnValue += "<b>Handling Cost Details - Handling Cost (MH based)</b><br>Column Description:<ul>";
		returnValue += "<li><b>A-C</b> = Handling Cost Number and Name</li>";
		returnValue += "<li><b>Delivered</b> = Total delivered Amount</li>";
		returnValue += "<li><b>" + Words.Net + " U/P</b> = Handling Price without Discount/Taxes</li>";
		returnValue += "<li><b>" + Words.Net + " Value</b> = Handling Cost U/P * Delivered Amount</li>";
		returnValue += "<li><b>Discount Value</b> = Total Discount Value</li>";
		returnValue += "<li><b>" + Words.Gross + " Value</b> = " + Words.Net + " - Discount + Tax Value</li>";
		returnValue += "<li><b>Total Man Hour per Handling [min]</b> = Total Time per Handling in Minutes</li>";
		// The per-handling time is given in minutes and the total in hours, so the total is the
		// minutes times the delivered amount, divided by 60. For example, 15 minutes with 8
		// delivered gives 2 hours.
		returnValue += "<li><b>Total Man Hour [h]</b> = Time * Delivered Amount</li>";
		returnValue += "</ul>";

		return returnValue;
	}

	/**
	 * Builds the returns count section, which covers only products flagged for returns counting,
	 * with their delivery, count and pricing columns.
	 */
	public static String showReturnsCountDetails() {

		String returnValue = "<b>Flight Returns Count Details - Returns Count</b><br/>Shows only Products marked as 'Returns Count'<br/>Column Description:<ul>";
		returnValue += "<li><b>A-C</b> = Product Number and Name</li>";
		returnValue += "<li><b>Delivered</b> = Total Amount delivered</li>";
		// The two stated identities make Invoiced equal to Sold. With 20 delivered, 5 counted, 1
		// missing and 2 waste, Sold is 20-8=12, and Invoiced is 20-(5+1+2)=12.
		returnValue += "<li><b>Counted</b> = Amount of counted Items (Counted+Sold+Missing+Waste=Delivered)</li>";
		returnValue += "<li><b>Sold</b> = Amount of sold Items</li>";
		returnValue += "<li><b>Waste</b> = Amount of Items for Waste</li>";
		returnValue += "<li><b>Missing</b> = Amount of Missing Items</li>";
		returnValue += "<li><b>Invoiced</b> = Amount of invoiced Items (Delivered-(Counted+Missing+Waste)=Invoiced)</li>";
		returnValue += "<li><b>K-AD</b> = Product Cost/Pricing Information</li>";
		returnValue += "</ul>";

		return returnValue;
	}

	/**
	 * Builds a three-column description for the list of flight warnings, with each warning
	 * identified by the flight's outbound code and its std date.
	 */
	public static String showValidationDetails() {

		String returnValue = "<b>Flight Validation Details</b><br/>Shows all Warnings from Flights<br/>Column Description:<ul>";
		// Flight No and Flight Date are described with the same wording in the invoice report text
		// below, so both reports identify flights the same way.
		returnValue += "<li><b>Flight No</b> = Flight's outbound Code</li>";
		returnValue += "<li><b>Flight Date</b> = Flight's std Date</li>";
		returnValue += "<li><b>Error</b> = Warning Message</li>";
		returnValue += "</ul>";

		return returnValue;
	}

	/**
	 * Builds a single section for the production resources report, which combines flight and pax
	 * configuration columns with per-item delivery and man-minute columns.
	 */
	public static String showFlightProductionResources() {

		String returnValue = "<b>Flight Production Resources</b><br/>Column Description:<ul>";
		returnValue += "<li><b>A-M</b> = Flight Information</li>";
		returnValue += "<li><b>Capacity</b> = Max Pax Configuration for each Class</li>";
		// The total pax per class sums the three pax kinds listed in the next three items. For
		// example, 100 regular, 3 SPML and 2 alaCarte give a Pax Total of 105.
		returnValue += "<li><b>Pax Total</b> = Total Pax Configuration for each Class (Regular + SPML + alaCarte)</li>";
		returnValue += "<li><b>Regular Pax Total</b> = Total Regular Pax Configuration for each Class</li>";
		returnValue += "<li><b>SPML Pax Total</b> = Total SPML Pax Configuration for each Class</li>";
		returnValue += "<li><b>alaCarte Pax Total</b> = Total alaCarte Pax Configuration for each Class</li>";
		returnValue += "<li><b>Category</b> = Product => Product, Handling => Handling</li>";
		returnValue += "<li><b>Airline Menu Code</b> = Customer Invoice/Product Number</li>";
		returnValue += "<li><b>CATIT Code/Description</b> = Handling/Product Number and Name</li>";
		returnValue += "<li><b>Meal Type</b> = Additional/Regular/SPML/alaCarte/Flight => Type of Delivery</li>";
		returnValue += "<li><b>Quantity</b> = Delivered Item Quantity</li>";
		// The multiplier is the same items per product value that the flight statistics text
		// applies to product amounts.
		returnValue += "<li><b>Multiplier</b> = Product's 'item per product'</li>";
		returnValue += "<li><b>Class</b> = Delivery Class</li>";
		returnValue += "<li><b>Cycle</b> = Cycle Information from Product</li>";
		// Man minutes are split into one column per department, so the number of columns depends
		// on how many departments exist.
		returnValue += "<li><b>Man Min by Department</b> = Show Man Minutes for each Department in a separate Column</li>";
		returnValue += "</ul>";

		return returnValue;
	}

	/**
	 * Builds a single section for the pax details report. Its data is shown by leg, followed by
	 * per-class pax, SPML and alaCarte counts and one column per ordered item.
	 */
	public static String showPaxDetails() {

		String returnValue = "<b>Pax Details</b><br/>Column Description:<ul>";
		returnValue += "<li><b>Flight State</b> = Flight State Information</li>";
		returnValue += "<li><b>Pax State</b> = Current selected Pax State by Flight</li>";
		returnValue += "<li><b>Leg</b> = Shows following data by Leg</li>";
		returnValue += "<li><b>D-L</b> = Flight/Leg Configuration</li>";
		returnValue += "<li><b>Pax Validation</b> = Checks ???</li>";
		returnValue += "<li><b>Pax by Class</b> = Pax Count by Class</li>";
		// The totals by type split pax into crew and regular. The SPML and alaCarte orders are
		// counted separately in the items that follow.
		returnValue += "<li><b>Total Pax by Type</b> = Total Crew/Regular</li>";
		returnValue += "<li><b>SPML Order by Class</b> = SPML Orders</li>";
		returnValue += "<li><b>Total SPML</b> = Total SPML Orders</li>";
		returnValue += "<li><b>alaCarte Order by Class</b> = alaCarte Orders</li>";
		returnValue += "<li><b>Total alaCarte</b> = Total alaCarte Orders</li>";
		returnValue += "<li><b>Order: Class Type</b> = Show all ordered Items (SPML, alaCarte, Additional) in a separate Column</li>";
		returnValue += "</ul>";

		return returnValue;
	}

	/**
	 * Builds a single section for the invoice report. Each row can describe either a product or a
	 * handling cost, which is why most items name both.
	 */
	public static String showInvoiceDetails() {

		String returnValue = "<b>Invoice Report</b><br/>Column Description:<ul>";
		returnValue += "<li><b>Flight No</b> = Flight's outbound Code</li>";
		returnValue += "<li><b>Flight Date</b> = Flight's std Date</li>";
		returnValue += "<li><b>Type</b> = Product/HandlingCost Type</li>";
		returnValue += "<li><b>CATIT No</b> = Internal Product Number</li>";
		returnValue += "<li><b>CIN (Customer Invoice Number)</b> = Customer Number from Product/HandlingCost</li>";
		returnValue += "<li><b>Name</b> = Product/HandlingCost Name</li>";
		returnValue += "<li><b>U/P</b> = Unit Price of Product/HandlingCost</li>";
		// Qty is the total amount of the product or handling cost. Together with the U/P item
		// above, it gives the row value as U/P times Qty.
		returnValue += "<li><b>Qty</b> = Total Product/HandlingCost Amount</li>";
		returnValue += "</ul>";

		return returnValue;
	}
}
