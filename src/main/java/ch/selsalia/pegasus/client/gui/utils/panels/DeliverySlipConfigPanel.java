/*
 * Builds a settings panel of check boxes and radio-button choices for delivery slip reports, and
 * moves their state in and out of two carriers. The constructor creates every item with its
 * default state, adds the cash option only when the current user has write access for it, and
 * installs an inner layout that stacks items vertically. fillReportConfiguration copies the
 * checked states into a FlightAnalysisDeliverySlipsConfiguration report object.
 * createFilterChainConfig and updateConfiguration save and restore the same states as string
 * key/value pairs in a FilterChainConfiguration. setEnabled, re-run from button events, keeps the
 * crew-summary box usable only while crew passengers are included, and kill releases every item.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.report.generic.FlightAnalysisDeliverySlipsConfiguration;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.util.SalesOnBoardReportStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ButtonListener, so presses on the quantity, cash and crew-passenger items return
 * to buttonPressed. Its Focusable and UIStateLoadable methods are mostly empty or return null or
 * false here; saved state goes through the filter-chain methods near the end instead.
 */
public class DeliverySlipConfigPanel extends ConfigPanel implements Focusable, ButtonListener, UIStateLoadable {

	private static final long serialVersionUID = 1L;

	/**
	 * Spacing unit for the whole layout, in pixels. It is the left and right margin of every row,
	 * and the gaps between rows are border, border / 4 or border / 2. All of these use integer
	 * division, so with 10 the gaps are 10, 2 and 5.
	 */
	protected int border = 10;

	/**
	 * Decides whether the three sales-on-board radio buttons are built, laid out, enabled and
	 * read. When it is false, fillReportConfiguration reports ALL. It is true here and nothing in
	 * the shown code changes it.
	 */
	private boolean showSobState = true;

	/**
	 * Gates creation of hideFlightFromToNSDS in the constructor. It is false and is not changed in
	 * the shown code, so the constructor leaves that field null, and every later use of the field
	 * checks for null first.
	 */
	private boolean isHideNSDSActive = false;

	/**
	 * The constructor never creates this item, so it stays null unless other code assigns this
	 * protected field. Each use (layout, enabling, focus, report and filter-chain saving) first
	 * checks it for null.
	 */
	protected TitledItem<CheckBox> finalizeFlight;

	/**
	 * First of a two-option choice with useCustomerNo. It starts checked, and the report only
	 * receives its checked state as the product-number flag.
	 */
	protected TitledItem<RadioButton> useCATITNo;

	protected TitledItem<RadioButton> useCustomerNo;

	protected TitledItem<RadioButton> useProductLabelName;

	protected TitledItem<RadioButton> useAISName;

	protected TitledItem<RadioButton> useProductName;

	/**
	 * Always created. Its checked state is the inverse of the saved "cash" key, so it stays
	 * meaningful even when cashBased is absent.
	 */
	protected TitledItem<RadioButton> quantityBased;

	/**
	 * Exists only when the access check in the constructor allows it. Otherwise it is null and the
	 * report's cash flag is forced to false.
	 */
	protected TitledItem<RadioButton> cashBased;

	protected TitledItem<CheckBox> sortProductsByNumber;

	protected TitledItem<CheckBox> includeArticles;

	protected TitledItem<CheckBox> includeHandlings;

	protected TitledItem<CheckBox> includeStandard;

	protected TitledItem<CheckBox> includeNullValues;

	protected TitledItem<CheckBox> includePaxUpdate;

	protected TitledItem<CheckBox> includeDrawersCount;

	protected TitledItem<CheckBox> includeTemperature;

	protected TitledItem<CheckBox> includeSeals;

	protected TitledItem<CheckBox> includeAIS;

	protected TitledItem<CheckBox> groupAdditionals;

	protected TitledItem<CheckBox> showAdditionalsSeparately;

	protected TitledItem<CheckBox> showSpecialMealsSeparately;

	protected TitledItem<CheckBox> includeCrewPaxes;

	/**
	 * Enabled only while includeCrewPaxes is checked (see setEnabled). Its checked state is still
	 * saved and reported while it is disabled.
	 */
	protected TitledItem<CheckBox> summarizeCrew;

	protected TitledItem<CheckBox> excludeZeroPax;

	protected TitledItem<CheckBox> hideFlightFromToNSDS;

	/**
	 * Static explanatory text for the items whose titles end in " *". kill sets it to null, and
	 * the layout skips it once that has happened.
	 */
	protected MultiLineTextLabel infoLabel;

	/**
	 * First of the three sales-on-board options. All three are null unless showSobState is true,
	 * and they map to SalesOnBoardReportStateE ALL, ONLY_SOB_PRODUCTS and NO_SOB_PRODUCTS.
	 */
	protected TitledItem<RadioButton> showAllProducts;

	protected TitledItem<RadioButton> showSobProductsOnly;

	protected TitledItem<RadioButton> showNoSobProductsOnly;

	/**
	 * First of three print-scope options. In fillReportConfiguration they map to title page plus
	 * body, title page only, and body only.
	 */
	protected TitledItem<RadioButton> printAll;

	protected TitledItem<RadioButton> printTitlepageOnly;

	protected TitledItem<RadioButton> printWithoutTitlepage;

	protected TitledItem<CheckBox> printProducesText;
	
	protected TitledItem<CheckBox> printIngredientListInfo;

	/**
	 * The configuration most recently passed to updateConfiguration or built by
	 * createFilterChainConfig. No shown method reads it back.
	 */
	FilterChainConfiguration conf;

	/**
	 * Property keys used in FilterChainConfiguration. Each key is written by
	 * createFilterChainConfig and matched by the switch in updateConfiguration, so renaming one
	 * makes configurations saved with the old key stop loading that item. AIS_CONFIG drives the
	 * includeAIS check box. AIS_NAME drives the useAISName radio button.
	 */
	private static final String AIS_CONFIG = "sign_ais";

	private static final String CASH_CONFIG_NAME = "cash";

	/**
	 * Stores the includeArticles check box despite its text. The key is kept as is so that stored
	 * configurations still match.
	 */
	private static final String ARTICLES_CONFIG_NAME = "overview";

	private static final String HANDLING_CONFIG_NAME = "handlings";

	private static final String STANDARD_CONFIG_NAME = "standard";

	private static final String DRAWER_CONFIG_NAME = "drawer";

	private static final String TEMPERATURE_CONFIG_NAME = "temperature";

	private static final String SEALS_CONFIG_NAME = "seals";

	private static final String CREW_PAX_CONFIG_NAME = "crewpax";

	private static final String NUMBER_CONFIG_NAME = "number";

	private static final String AIS_NAME = "ais";

	private static final String PRODUCT_LABEL_NAME = "productName";

	private static final String PRODUCT_NAME = "useproductname";

	private static final String INCLUDE_NULL_CONFIG_NAME = "include_null";

	private static final String SUMMARIZE_CREW = "summarize_crew";

	private static final String HIDE_NS_DS_FLIGHTS = "hide_ns_ds_flights";

	private static final String SOB_STATE = "sobState";

	private static final String GROUP_ADDITIONALS = "groupAdditional";

	private static final String EXCLUDE_ZERO_PAX_ = "excludeZeroPax";

	private static final String SHOW_ADDITIONALS_SEPARATELY = "showAdditionalSeparately";

	private static final String SHOW_SPMLS_SEPARATELY = "showSPMLsSeparately";

	private static final String SHOW_ALL_PRODUCTS = "showAllProducts";

	private static final String SHOW_SOB_ONLY = "showSobOnly";

	private static final String SHOW_NON_SOB_ONLY = "showNonSobOnly";

	private static final String PRINT_ALL = "printAll";

	private static final String PRINT_TITLEPAGE_ONLY = "printTitlePageOnly";

	private static final String PRINT_WITHOUT_TITLEPAGE = "printWithoutTitlePage";

	private static final String FINALIZE_FLIGHT = "finalizeFlight";

	private static final String PRINT_PRODUCES_TEXT_TYPE = "printProducesText";
	
	private static final String PRINT_INGREDIENT_LIST_INFO_TYPE = "printIngredientListInfo";


	/**
	 * Builds the items in group order, but adding order does not decide screen position. The
	 * Layout class sets every bound explicitly. Fonts and colours come from the look-and-feel
	 * loader, and access rights come from the current user's rights for the flight module.
	 */
	public DeliverySlipConfigPanel() {

		// Reads the current user's access right for the flight module. The RDProvider built from
		// it is consulted only once, for the cash option.
		ModuleAccessRightComplete accessRight = HUDToolkit.getCurrentAccessRight(
			FlightAccess.MODULE_FLIGHT,
			ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
			);

		RDProvider provider = new RDProvider(accessRight, false);
		this.quantityBased = new TitledItem<RadioButton>(new RadioButton(), Words.QuantityDeliverySlip,
			TitledItem.TitledItemOrientation.EAST);

		this.quantityBased.getElement().addButtonListener(this);

		// The cash option is created only when the provider reports "printCostDeliverySlip" as
		// writable. The second argument is passed as false here. Every later use of cashBased
		// checks it for null.
		if (provider.isWritable("printCostDeliverySlip", false)) {
			this.cashBased = new TitledItem<RadioButton>(new RadioButton(), Words.CashDeliverySlip,
				TitledItem.TitledItemOrientation.EAST);
			this.cashBased.getElement().addButtonListener(this);
		}

		// Quantity is the default, so a user without the cash right always produces quantity
		// slips.
		this.quantityBased.getElement().setChecked(true);


		// The default font is built from three look-and-feel attributes. It is applied only to the
		// titles of the quantity/cash, product-number and naming options; the other items receive
		// only the foreground colour.
		Font font = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
			LafLoader.getLafLoader().getAttribute("default_font_size"),
			LafLoader.getLafLoader().getAttribute("default_font_type"));

		Color foreground = AttributesConverter.getColor4String(LafLoader.getLafLoader()
			.getAttribute("default_foreground_color"));

		// One list per choice, handed to every member through setEffectedRadioButtons. When the
		// cash item is missing, the quantity button's list holds only itself.
		List<RadioButton> group = new ArrayList<RadioButton>();

		group.add(this.quantityBased.getElement());
		if (this.cashBased != null) {
			group.add(this.cashBased.getElement());
		}
		this.quantityBased.getElement().setEffectedRadioButtons(group);
		if (this.cashBased != null) {
			this.cashBased.getElement().setEffectedRadioButtons(group);
		}

		this.quantityBased.getTitle().setForeground(foreground);
		this.quantityBased.getTitle().setFont(font);

		if (this.cashBased != null) {
			this.cashBased.getTitle().setForeground(foreground);
			this.cashBased.getTitle().setFont(font);
		}
		// Both buttons are added to this container before the layout runs. The layout positions
		// only items that are non-null fields.
		this.add(this.quantityBased);
		if (this.cashBased != null) {
			this.add(this.cashBased);
		}

		this.useCATITNo = new TitledItem<RadioButton>(new RadioButton(), Words.ShowCatitProductNo,
			TitledItem.TitledItemOrientation.EAST);
		this.useCustomerNo = new TitledItem<RadioButton>(new RadioButton(), Words.ShowCustomerProductNo,
			TitledItem.TitledItemOrientation.EAST);

		// Defaults to the number CATIT shows. useCustomerNo is explicitly unchecked so that
		// exactly one member of the pair starts checked.
		this.useCATITNo.getElement().setChecked(true);
		this.useCustomerNo.getElement().setChecked(false);
		group = new ArrayList<RadioButton>();
		group.add(this.useCATITNo.getElement());
		group.add(this.useCustomerNo.getElement());

		this.useCATITNo.getElement().setEffectedRadioButtons(group);
		this.useCustomerNo.getElement().setEffectedRadioButtons(group);

		this.useCATITNo.getTitle().setForeground(foreground);
		this.useCATITNo.getTitle().setFont(font);
		this.useCustomerNo.getTitle().setForeground(foreground);
		this.useCustomerNo.getTitle().setFont(font);

		this.add(this.useCATITNo);
		this.add(this.useCustomerNo);

		// Three-way naming choice, defaulting to the label name. A new list object is assigned to
		// group here, so the earlier pair keeps its own list.
		this.useProductLabelName = new TitledItem<RadioButton>(new RadioButton(), Words.UseLabelName,
			TitledItem.TitledItemOrientation.EAST);
		this.useAISName = new TitledItem<RadioButton>(new RadioButton(), Words.UseAllergenSheetName,
			TitledItem.TitledItemOrientation.EAST);
		this.useProductName = new TitledItem<RadioButton>(new RadioButton(), Words.UseProductName,
			TitledItem.TitledItemOrientation.EAST);
		this.useProductLabelName.getElement().setChecked(true);
		this.useAISName.getElement().setChecked(false);
		this.useProductName.getElement().setChecked(false);
		group = new ArrayList<RadioButton>();
		group.add(this.useProductLabelName.getElement());
		group.add(this.useAISName.getElement());
		group.add(this.useProductName.getElement());
		this.useProductLabelName.getElement().setEffectedRadioButtons(group);
		this.useAISName.getElement().setEffectedRadioButtons(group);
		this.useProductName.getElement().setEffectedRadioButtons(group);

		this.useProductLabelName.getTitle().setForeground(foreground);
		this.useProductLabelName.getTitle().setFont(font);
		this.useAISName.getTitle().setForeground(foreground);
		this.useAISName.getTitle().setFont(font);
		this.useProductName.getTitle().setForeground(foreground);
		this.useProductName.getTitle().setFont(font);
		this.add(this.useProductLabelName);
		this.add(this.useAISName);
		this.add(this.useProductName);

		// From here on the check boxes get the foreground colour only, and each default state is
		// set explicitly, except where noted.
		this.sortProductsByNumber = new TitledItem<CheckBox>(new CheckBox(), Words.SortByNumber,
			TitledItem.TitledItemOrientation.EAST);
		this.sortProductsByNumber.getTitle().setForeground(foreground);
		this.sortProductsByNumber.getElement().setChecked(true);

		// The trailing " *" ties this title to the footnote in infoLabel.
		this.includeArticles = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeArticle + " *",
			TitledItem.TitledItemOrientation.EAST);
		this.includeArticles.getTitle().setForeground(foreground);
		this.includeArticles.getElement().setChecked(true);

		this.includeHandlings = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeHandling,
			TitledItem.TitledItemOrientation.EAST);
		this.includeHandlings.getTitle().setForeground(foreground);
		this.includeHandlings.getElement().setChecked(true);

		this.includeStandard = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeStandard,
			TitledItem.TitledItemOrientation.EAST);
		this.includeStandard.getTitle().setForeground(foreground);
		this.includeStandard.getElement().setChecked(true);

		this.includePaxUpdate = new TitledItem<CheckBox>(new CheckBox(), Words.IncludePaxUpdate,
			TitledItem.TitledItemOrientation.EAST);
		this.includePaxUpdate.getTitle().setForeground(foreground);
		this.includePaxUpdate.getElement().setChecked(false);

		this.includeDrawersCount = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeDrawerCount,
			TitledItem.TitledItemOrientation.EAST);
		this.includeDrawersCount.getTitle().setForeground(foreground);
		this.includeDrawersCount.getElement().setChecked(false);

		this.includeTemperature = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeTemperature,
			TitledItem.TitledItemOrientation.EAST);
		this.includeTemperature.getTitle().setForeground(foreground);
		this.includeTemperature.getElement().setChecked(false);

		this.includeSeals = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSeals,
			TitledItem.TitledItemOrientation.EAST);
		this.includeSeals.getTitle().setForeground(foreground);
		this.includeSeals.getElement().setChecked(false);

		this.includeAIS = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAisSign,
			TitledItem.TitledItemOrientation.EAST);
		this.includeAIS.getTitle().setForeground(foreground);
		this.includeAIS.getElement().setChecked(false);

		// No setChecked call here, so this box starts in whatever state CheckBox has by default.
		this.excludeZeroPax = new TitledItem<CheckBox>(new CheckBox(), Words.HideClassWithoutPax,
			TitledItem.TitledItemOrientation.EAST);
		this.excludeZeroPax.getTitle().setForeground(foreground);

		this.includeCrewPaxes = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCrewPax,
			TitledItem.TitledItemOrientation.EAST);
		this.includeCrewPaxes.getTitle().setForeground(foreground);
		this.includeCrewPaxes.getElement().setChecked(true);
		// The panel listens to this box so that toggling it re-runs setEnabled, which turns
		// summarizeCrew on or off to match.
		this.includeCrewPaxes.getElement().addButtonListener(this);

		this.summarizeCrew = new TitledItem<CheckBox>(new CheckBox(), Words.SummarizeCrew,
			TitledItem.TitledItemOrientation.EAST);
		// No explicit default. Its enabled state is first settled when setEnabled runs, for
		// example after updateConfiguration.
		this.summarizeCrew.getTitle().setForeground(foreground);

		this.includeNullValues = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeNullValues,
			TitledItem.TitledItemOrientation.EAST);
		this.includeNullValues.getTitle().setForeground(foreground);
		this.includeNullValues.getElement().setChecked(true);

		this.groupAdditionals = new TitledItem<CheckBox>(new CheckBox(), Words.GroupAdditonals,
			TitledItem.TitledItemOrientation.EAST);
		this.groupAdditionals.getTitle().setForeground(foreground);
		this.groupAdditionals.getElement().setChecked(false);

		this.showAdditionalsSeparately = new TitledItem<CheckBox>(new CheckBox(), Words.ShowAdditionalsSeparately,
			TitledItem.TitledItemOrientation.EAST);
		this.showAdditionalsSeparately.getTitle().setForeground(foreground);
		this.showAdditionalsSeparately.getElement().setChecked(true);

		this.showSpecialMealsSeparately = new TitledItem<CheckBox>(new CheckBox(), Words.ShowSpmlSeparately,
			TitledItem.TitledItemOrientation.EAST);
		this.showSpecialMealsSeparately.getTitle().setForeground(foreground);
		this.showSpecialMealsSeparately.getElement().setChecked(true);

		// Skipped while isHideNSDSActive is false, which leaves hideFlightFromToNSDS null.
		if (isHideNSDSActive) {
			this.hideFlightFromToNSDS = new TitledItem<CheckBox>(new CheckBox(), Words.HideFlightsFromtoNsDs,
				TitledItem.TitledItemOrientation.EAST);
			this.hideFlightFromToNSDS.getTitle().setForeground(foreground);
			this.hideFlightFromToNSDS.getElement().setChecked(false);
		}

		// Builds the sales-on-board choice only when showSobState is set. The same flag guards
		// every later use, so these three fields can be null when it is false.
		if (this.showSobState) {
			group = new ArrayList<RadioButton>();
			this.showAllProducts = new TitledItem<RadioButton>(new RadioButton(), Words.ShowAllProducts,
				TitledItem.TitledItemOrientation.EAST);
			this.showSobProductsOnly = new TitledItem<RadioButton>(new RadioButton(), Words.ShowSobOnly,
				TitledItem.TitledItemOrientation.EAST);
			this.showNoSobProductsOnly = new TitledItem<RadioButton>(new RadioButton(), Words.ShowNonSobOnly,
				TitledItem.TitledItemOrientation.EAST);

			this.showAllProducts.getTitle().setForeground(foreground);
			this.showSobProductsOnly.getTitle().setForeground(foreground);
			this.showNoSobProductsOnly.getTitle().setForeground(foreground);

			group.add(this.showAllProducts.getElement());
			group.add(this.showSobProductsOnly.getElement());
			group.add(this.showNoSobProductsOnly.getElement());

			// "All products" is the default sales-on-board option.
			this.showAllProducts.getElement().setChecked(true);
			this.showAllProducts.getElement().setEffectedRadioButtons(group);
			this.showSobProductsOnly.getElement().setEffectedRadioButtons(group);
			this.showNoSobProductsOnly.getElement().setEffectedRadioButtons(group);
		}

		// The print-scope choice is always built, with "print all" checked by default.
		group = new ArrayList<RadioButton>();
		this.printAll = new TitledItem<RadioButton>(new RadioButton(), Words.PrintAll,
			TitledItem.TitledItemOrientation.EAST);
		this.printTitlepageOnly = new TitledItem<RadioButton>(new RadioButton(), Words.PrintTitlepageOnly,
			TitledItem.TitledItemOrientation.EAST);
		this.printWithoutTitlepage = new TitledItem<RadioButton>(new RadioButton(), Words.PrintWithoutTitlepage,
			TitledItem.TitledItemOrientation.EAST);

		this.printAll.getTitle().setForeground(foreground);
		this.printTitlepageOnly.getTitle().setForeground(foreground);
		this.printWithoutTitlepage.getTitle().setForeground(foreground);

		group.add(this.printAll.getElement());
		group.add(this.printTitlepageOnly.getElement());
		group.add(this.printWithoutTitlepage.getElement());

		this.printAll.getElement().setChecked(true);
		this.printAll.getElement().setEffectedRadioButtons(group);
		this.printTitlepageOnly.getElement().setEffectedRadioButtons(group);
		this.printWithoutTitlepage.getElement().setEffectedRadioButtons(group);

		this.printProducesText = new TitledItem<CheckBox>(new CheckBox(), Words.PrintProducesText,
			TitledItem.TitledItemOrientation.EAST);
		this.printProducesText.getTitle().setForeground(foreground);
		this.printProducesText.getElement().setChecked(true);

		this.printIngredientListInfo = new TitledItem<CheckBox>(new CheckBox(), Words.PrintIngredientListInfo,
				TitledItem.TitledItemOrientation.EAST);
			this.printIngredientListInfo.getTitle().setForeground(foreground);
			this.printIngredientListInfo.getElement().setChecked(true);

		// Fixed HTML text. It is shown in a multi-line label and placed last by the layout,
		// whatever its position in the add sequence.
		this.infoLabel = new MultiLineTextLabel(
			"<html>* Be aware of<ul><li>Articles and Products marked as 'always on Delivery Sheet' are shown anyway</li><li>Articles show their Label Name, if none is defined, Article's Name is shown</li></ul></html>");

		// Adding order only affects the container's child list. The Layout below places each item
		// at coordinates it computes itself.
		this.add(this.includeArticles);
		this.add(this.includeHandlings);
		this.add(this.includeStandard);
		this.add(this.includePaxUpdate);
		this.add(this.includeDrawersCount);
		this.add(this.includeTemperature);
		this.add(this.includePaxUpdate);
		this.add(this.includeSeals);
		this.add(this.includeAIS);
		this.add(this.excludeZeroPax);
		this.add(this.includeCrewPaxes);
		this.add(this.summarizeCrew);
		this.add(this.infoLabel);
		this.add(this.includeNullValues);
		this.add(this.groupAdditionals);
		this.add(this.showAdditionalsSeparately);
		this.add(this.showSpecialMealsSeparately);
		this.add(this.sortProductsByNumber);
		this.add(this.printProducesText);
		this.add(this.printIngredientListInfo);

		// Optional items are added only when they exist, matching the null checks in the layout.
		if (this.hideFlightFromToNSDS != null) {
			this.add(this.hideFlightFromToNSDS);
		}

		if (this.showSobState) {
			this.add(this.showAllProducts);
			this.add(this.showSobProductsOnly);
			this.add(this.showNoSobProductsOnly);
		}

		this.add(this.printAll);
		this.add(this.printTitlepageOnly);
		this.add(this.printWithoutTitlepage);

		if (this.finalizeFlight != null) {
			this.add(this.finalizeFlight);
		}
		// Installed last, after all children are added, so the first layout pass sees every item.
		this.setLayout(new Layout());
	}

	/**
	 * Overridden so that enabling or disabling the panel reaches every item, not only the panel
	 * itself. Items that may be absent (cashBased, finalizeFlight, hideFlightFromToNSDS, the
	 * sales-on-board group) are guarded, and the rest are assumed non-null.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {

		super.setEnabled(isEnabled);
		if (this.quantityBased != null) {
			this.quantityBased.setEnabled(isEnabled);
		}
		if (this.cashBased != null) {
			this.cashBased.setEnabled(isEnabled);
		}

		this.useCATITNo.setEnabled(isEnabled);
		this.useCustomerNo.setEnabled(isEnabled);

		this.useProductLabelName.setEnabled(isEnabled);
		this.useAISName.setEnabled(isEnabled);
		this.useProductName.setEnabled(isEnabled);

		if (this.sortProductsByNumber != null) {
			this.sortProductsByNumber.setEnabled(isEnabled);
		}
		if (this.finalizeFlight != null) {
			this.finalizeFlight.setEnabled(isEnabled);
		}

		this.includeArticles.setEnabled(isEnabled);
		this.includeHandlings.setEnabled(isEnabled);
		this.includeStandard.setEnabled(isEnabled);
		this.includePaxUpdate.setEnabled(isEnabled);

		this.includeDrawersCount.setEnabled(isEnabled);
		this.includeTemperature.setEnabled(isEnabled);
		this.includeSeals.setEnabled(isEnabled);
		this.includeAIS.setEnabled(isEnabled);
		this.groupAdditionals.setEnabled(isEnabled);
		this.showAdditionalsSeparately.setEnabled(isEnabled);
		this.showSpecialMealsSeparately.setEnabled(isEnabled);
		this.excludeZeroPax.setEnabled(isEnabled);

		this.includeCrewPaxes.setEnabled(isEnabled);

		// Dependent enablement: enabled only when the panel is enabled and crew passengers are
		// included. For example, panel enabled and includeCrewPaxes unchecked gives true && false
		// = false, so the box is greyed out.
		this.summarizeCrew.setEnabled(isEnabled && this.includeCrewPaxes.getElement().isChecked());

		this.includeNullValues.setEnabled(isEnabled);

		if (this.hideFlightFromToNSDS != null) {
			this.hideFlightFromToNSDS.setEnabled(isEnabled);
		}

		// Same flag that controlled creation, so these three are non-null here.
		if (this.showSobState) {
			this.showAllProducts.setEnabled(isEnabled);
			this.showSobProductsOnly.setEnabled(isEnabled);
			this.showNoSobProductsOnly.setEnabled(isEnabled);
		}

		this.printAll.setEnabled(isEnabled);
		this.printTitlepageOnly.setEnabled(isEnabled);
		this.printWithoutTitlepage.setEnabled(isEnabled);

		this.printProducesText.setEnabled(isEnabled);
		
		this.printIngredientListInfo.setEnabled(isEnabled);
	}

	/**
	 * Re-applies the panel's current enabled state so that the summarizeCrew dependency follows
	 * the box just toggled. The source and coordinates are not used.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {

		setEnabled(isEnabled());
	}

	/**
	 * Gathers the items for the focus framework in a fixed order that differs from the on-screen
	 * order. Possibly-null fields such as finalizeFlight and hideFlightFromToNSDS are passed
	 * straight to CheckedListAdder; only cashBased is guarded here.
	 */
	@Override
	public List<Component> getFocusComponents() {

		List<Component> components = new ArrayList<Component>();
		CheckedListAdder.addToList(components, this.printAll);
		CheckedListAdder.addToList(components, this.printTitlepageOnly);
		CheckedListAdder.addToList(components, this.printWithoutTitlepage);
		CheckedListAdder.addToList(components, this.quantityBased);
		if (this.cashBased != null) {
			CheckedListAdder.addToList(components, this.cashBased);
		}
		CheckedListAdder.addToList(components, this.useCATITNo);
		CheckedListAdder.addToList(components, this.useCustomerNo);
		CheckedListAdder.addToList(components, this.sortProductsByNumber);
		CheckedListAdder.addToList(components, this.finalizeFlight);
		CheckedListAdder.addToList(components, this.useProductLabelName);
		CheckedListAdder.addToList(components, this.useAISName);
		CheckedListAdder.addToList(components, this.useProductName);
		CheckedListAdder.addToList(components, this.includeStandard);
		CheckedListAdder.addToList(components, this.includeHandlings);
		CheckedListAdder.addToList(components, this.includeArticles);
		CheckedListAdder.addToList(components, this.includeNullValues);
		CheckedListAdder.addToList(components, this.includePaxUpdate);
		CheckedListAdder.addToList(components, this.includeDrawersCount);
		CheckedListAdder.addToList(components, this.includeTemperature);
		CheckedListAdder.addToList(components, this.includeSeals);
		CheckedListAdder.addToList(components, this.includeAIS);
		CheckedListAdder.addToList(components, this.groupAdditionals);
		CheckedListAdder.addToList(components, this.printProducesText);
		CheckedListAdder.addToList(components, this.printIngredientListInfo);
		CheckedListAdder.addToList(components, this.showAdditionalsSeparately);
		CheckedListAdder.addToList(components, this.showSpecialMealsSeparately);
		CheckedListAdder.addToList(components, this.excludeZeroPax);
		CheckedListAdder.addToList(components, this.includeCrewPaxes);
		CheckedListAdder.addToList(components, this.summarizeCrew);
		CheckedListAdder.addToList(components, this.hideFlightFromToNSDS);
		CheckedListAdder.addToList(components, this.showAllProducts);
		CheckedListAdder.addToList(components, this.showSobProductsOnly);
		CheckedListAdder.addToList(components, this.showNoSobProductsOnly);
		return components;
	}

	/**
	 * No-op: the panel does not keep a reference to the container that shows it.
	 */
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	/**
	 * Returns null, so no component is named to receive selection on this panel's behalf.
	 */
	@Override
	public Selectable getSelectDelegationComponent() {

		return null;
	}

	/**
	 * Intentionally empty implementation of the Focusable request.
	 */
	@Override
	public void requestFocusInWindowNow() {
	}

	/**
	 * Tears down the panel once. super.kill() runs first, then each item is killed and its field
	 * set to null. Afterwards the layout skips the nulled items, while methods that use items
	 * without a null check would fail if called.
	 */
	@Override
	public void kill() {

		// Makes repeated kill calls a no-op.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.finalizeFlight != null) {
			this.finalizeFlight.kill();
		}
		if (this.includeStandard != null) {
			this.includeStandard.kill();
		}
		if (this.includeArticles != null) {
			this.includeArticles.kill();
		}
		if (this.includeTemperature != null) {
			this.includeTemperature.kill();
		}
		if (this.includeSeals != null) {
			this.includeSeals.kill();
		}
		if (this.sortProductsByNumber != null) {
			this.sortProductsByNumber.kill();
		}
		if (this.includeAIS != null) {
			this.includeAIS.kill();
		}
		if (this.infoLabel != null) {
			this.infoLabel.kill();
		}
		// Fields are nulled right after their item is killed so that the panel drops its
		// references. Some are nulled in the block near the end instead, after all their kill
		// calls.
		this.infoLabel = null;
		if (this.showAllProducts != null) {
			this.showAllProducts.kill();
		}
		this.showAllProducts = null;
		if (this.showSobProductsOnly != null) {
			this.showSobProductsOnly.kill();
		}
		this.showSobProductsOnly = null;
		if (this.showNoSobProductsOnly != null) {
			this.showNoSobProductsOnly.kill();
		}
		this.showNoSobProductsOnly = null;
		if (this.includeHandlings != null) {
			this.includeHandlings.kill();
		}
		if (this.includePaxUpdate != null) {
			this.includePaxUpdate.kill();
		}
		this.includePaxUpdate = null;
		this.includeHandlings = null;
		if (this.cashBased != null) {
			this.cashBased.kill();
		}
		if (this.quantityBased != null) {
			this.quantityBased.kill();
		}
		if (this.includePaxUpdate != null) {
			this.includePaxUpdate.kill();
		}
		if (this.includeDrawersCount != null) {
			this.includeDrawersCount.kill();
		}
		if (this.useCATITNo != null) {
			this.useCATITNo.kill();
		}
		this.useCATITNo = null;
		if (this.useCustomerNo != null) {
			this.useCustomerNo.kill();
		}
		this.useCustomerNo = null;
		if (this.useAISName != null) {
			this.useAISName.kill();
		}
		this.useAISName = null;
		if (this.useProductLabelName != null) {
			this.useProductLabelName.kill();
		}
		this.useProductLabelName = null;
		if (this.useProductName != null) {
			this.useProductName.kill();
		}
		this.useProductName = null;
		if (this.excludeZeroPax != null) {
			this.excludeZeroPax.kill();
		}
		this.excludeZeroPax = null;
		if (this.includeCrewPaxes != null) {
			this.includeCrewPaxes.kill();
		}
		this.includeCrewPaxes = null;
		if (this.includeNullValues != null) {
			this.includeNullValues.kill();
		}
		this.includeNullValues = null;
		if (this.summarizeCrew != null) {
			this.summarizeCrew.kill();
		}
		this.summarizeCrew = null;
		if (this.groupAdditionals != null) {
			this.groupAdditionals.kill();
		}
		this.groupAdditionals = null;
		if (this.showAdditionalsSeparately != null) {
			this.showAdditionalsSeparately.kill();
		}
		this.showAdditionalsSeparately = null;
		if (this.showSpecialMealsSeparately != null) {
			this.showSpecialMealsSeparately.kill();
		}
		this.showSpecialMealsSeparately = null;

		if (this.hideFlightFromToNSDS != null) {
			this.hideFlightFromToNSDS.kill();
		}
		this.hideFlightFromToNSDS = null;

		if (this.printProducesText != null) {
			this.printProducesText.kill();
		}
		this.printProducesText = null;
		
		if (this.printIngredientListInfo != null) {
			this.printIngredientListInfo.kill();
		}
		this.printIngredientListInfo = null;
		

		this.finalizeFlight = null;
		this.includePaxUpdate = null;
		this.includeDrawersCount = null;
		this.includeSeals = null;
		this.cashBased = null;
		this.includeStandard = null;
		this.includeArticles = null;
		this.quantityBased = null;
		this.includeAIS = null;
		this.sortProductsByNumber = null;
		if (this.printAll != null) {
			this.printAll.kill();
		}
		if (this.printTitlepageOnly != null) {
			this.printTitlepageOnly.kill();
		}
		if (this.printWithoutTitlepage != null) {
			this.printWithoutTitlepage.kill();
		}
	}

	/**
	 * Vertical stacking layout that reads the outer panel's fields directly. Each row starts at x
	 * = border and is as tall as its preferred height, and y advances by that height plus a gap
	 * chosen per row.
	 */
	private class Layout extends DefaultLayout {

		/**
		 * Places items top to bottom in a fixed order: print scope, quantity/cash, sort, finalize,
		 * number choice, naming choice, include options, additionals, text options, crew, hide
		 * flights, sales-on-board, info label. The null checks let it run for optional items and
		 * after kill.
		 */
		@Override
		public void layoutContainer(Container parent) {

			// Starts at 0, while preferredLayoutSize starts its sum at border. The two also add
			// the rows in different orders with some different gaps, so the computed height is an
			// estimate of the space used.
			int y = 0;
			if (DeliverySlipConfigPanel.this.printAll != null) {
				DeliverySlipConfigPanel.this.printAll.setLocation(DeliverySlipConfigPanel.this.border, y);
				// Width = parent width - (x + border), which for x = border equals parent width -
				// 2 * border. For example, a 300 px parent gives 280 px.
				DeliverySlipConfigPanel.this.printAll.setSize(parent.getWidth()
					- (DeliverySlipConfigPanel.this.printAll.getX() + DeliverySlipConfigPanel.this.border), (int) DeliverySlipConfigPanel.this.printAll.getPreferredSize()
					.getHeight());
				// Next row starts below this one plus border / 4. With border 10 and a 20 px row
				// at y 0, that is 0 + 20 + 2 = 22.
				y = DeliverySlipConfigPanel.this.printAll.getY() + DeliverySlipConfigPanel.this.printAll.getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;

				DeliverySlipConfigPanel.this.printTitlepageOnly.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.printTitlepageOnly.setSize(parent.getWidth()
					- (DeliverySlipConfigPanel.this.printTitlepageOnly.getX() + DeliverySlipConfigPanel.this.border),
					(int) DeliverySlipConfigPanel.this.printTitlepageOnly.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.printTitlepageOnly.getY()
					+ DeliverySlipConfigPanel.this.printTitlepageOnly.getHeight() + DeliverySlipConfigPanel.this.border / 4;

				DeliverySlipConfigPanel.this.printWithoutTitlepage.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.printWithoutTitlepage.setSize(
					parent.getWidth()
						- (DeliverySlipConfigPanel.this.printWithoutTitlepage.getX() + DeliverySlipConfigPanel.this.border),
					(int) DeliverySlipConfigPanel.this.printWithoutTitlepage.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.printWithoutTitlepage.getY()
					+ DeliverySlipConfigPanel.this.printWithoutTitlepage.getHeight() + DeliverySlipConfigPanel.this.border / 4;
			}

			// Full border gap separates the print-scope group from the slip-type group.
			y += DeliverySlipConfigPanel.this.border;
			if (DeliverySlipConfigPanel.this.quantityBased != null) {
				DeliverySlipConfigPanel.this.quantityBased.setLocation(DeliverySlipConfigPanel.this.border, y);
				// Only printAll is checked for null above. The other two print buttons are assumed
				// present whenever it is, as the constructor creates all three together.
				DeliverySlipConfigPanel.this.quantityBased.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.quantityBased.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.quantityBased.getY() + DeliverySlipConfigPanel.this.quantityBased.getHeight();
			}
			// The small gap is added only when cash exists, so a lone quantity button is not
			// followed by an empty spacing row.
			if (DeliverySlipConfigPanel.this.cashBased != null) {
				y += DeliverySlipConfigPanel.this.border / 4;
				DeliverySlipConfigPanel.this.cashBased.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.cashBased.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.cashBased.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.cashBased.getY() + DeliverySlipConfigPanel.this.cashBased.getHeight();
			}
			// Separates the slip-type group from the sort option.
			y += DeliverySlipConfigPanel.this.border;

			// Each single-row option ends with a full border, which visually detaches it from the
			// next group.
			if (DeliverySlipConfigPanel.this.sortProductsByNumber != null) {
				DeliverySlipConfigPanel.this.sortProductsByNumber.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.sortProductsByNumber.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.sortProductsByNumber.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.sortProductsByNumber.getY() + DeliverySlipConfigPanel.this.sortProductsByNumber.getHeight()
					+ DeliverySlipConfigPanel.this.border;
			}

			if (DeliverySlipConfigPanel.this.finalizeFlight != null) {
				DeliverySlipConfigPanel.this.finalizeFlight.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.finalizeFlight.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.finalizeFlight.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.finalizeFlight.getY() + DeliverySlipConfigPanel.this.finalizeFlight.getHeight()
					+ DeliverySlipConfigPanel.this.border;
			}

			// Both number options are placed only when both exist. The pair is spaced by border /
			// 4 internally and followed by a full border.
			if (DeliverySlipConfigPanel.this.useCATITNo != null && DeliverySlipConfigPanel.this.useCustomerNo != null) {
				DeliverySlipConfigPanel.this.useCATITNo.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.useCATITNo.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.useCATITNo.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.useCATITNo.getY() + DeliverySlipConfigPanel.this.useCATITNo.getHeight() +
					DeliverySlipConfigPanel.this.border / 4;
				DeliverySlipConfigPanel.this.useCustomerNo.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.useCustomerNo.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.useCustomerNo.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.useCustomerNo.getY() + DeliverySlipConfigPanel.this.useCustomerNo.getHeight()
					+ DeliverySlipConfigPanel.this.border;
			}

			// All three naming options must exist, otherwise the whole group is skipped.
			if (DeliverySlipConfigPanel.this.useAISName != null && DeliverySlipConfigPanel.this.useProductLabelName != null
				&& DeliverySlipConfigPanel.this.useProductName != null) {
				DeliverySlipConfigPanel.this.useProductLabelName.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.useProductLabelName.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.useProductLabelName.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.useProductLabelName.getY() + DeliverySlipConfigPanel.this.useProductLabelName.getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
				DeliverySlipConfigPanel.this.useAISName.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.useAISName.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.useAISName.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.useAISName.getY() + DeliverySlipConfigPanel.this.useAISName.getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
				DeliverySlipConfigPanel.this.useProductName.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.useProductName.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.useProductName.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.useProductName.getY() + DeliverySlipConfigPanel.this.useProductName.getHeight()
					+ DeliverySlipConfigPanel.this.border;
			}

			// Include options sit at border / 4 spacing. includeNullValues and includeAIS close
			// their runs with a full border as group breaks.
			if (DeliverySlipConfigPanel.this.includeStandard != null) {
				DeliverySlipConfigPanel.this.includeStandard.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.includeStandard.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.includeStandard.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.includeStandard.getY() + DeliverySlipConfigPanel.this.includeStandard.getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeHandlings != null) {
				DeliverySlipConfigPanel.this.includeHandlings.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.includeHandlings.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.includeHandlings.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.includeHandlings.getY() + DeliverySlipConfigPanel.this.includeHandlings.getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeArticles != null) {
				DeliverySlipConfigPanel.this.includeArticles.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.includeArticles.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.includeArticles.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.includeArticles.getY() + DeliverySlipConfigPanel.this.includeArticles.getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
			}

			// Closes the first include run with a full border before the pax-update row.
			if (DeliverySlipConfigPanel.this.includeNullValues != null) {
				DeliverySlipConfigPanel.this.includeNullValues.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.includeNullValues.setSize(parent.getWidth()
					- 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.includeNullValues.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.includeNullValues.getY() + DeliverySlipConfigPanel.this.includeNullValues.getHeight()
					+ DeliverySlipConfigPanel.this.border;
			}

			// Second include run: pax update, drawers, temperature, seals, AIS, each separated by
			// border / 4.
			if (DeliverySlipConfigPanel.this.includePaxUpdate != null) {
				DeliverySlipConfigPanel.this.includePaxUpdate.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.includePaxUpdate.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.includePaxUpdate.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.includePaxUpdate.getY() + DeliverySlipConfigPanel.this.includePaxUpdate.getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeDrawersCount != null) {
				DeliverySlipConfigPanel.this.includeDrawersCount.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.includeDrawersCount
					.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border, (int) DeliverySlipConfigPanel.this.includeDrawersCount
						.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.includeDrawersCount.getY() + DeliverySlipConfigPanel.this.includeDrawersCount.getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeTemperature != null) {
				DeliverySlipConfigPanel.this.includeTemperature.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.includeTemperature
					.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border, (int) DeliverySlipConfigPanel.this.includeTemperature
						.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.includeTemperature.getY() + DeliverySlipConfigPanel.this.includeTemperature.getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeSeals != null) {
				DeliverySlipConfigPanel.this.includeSeals.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.includeSeals.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.includeSeals.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.includeSeals.getY() + DeliverySlipConfigPanel.this.includeSeals.getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeAIS != null) {
				DeliverySlipConfigPanel.this.includeAIS.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.includeAIS.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.includeAIS.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.includeAIS.getY() + DeliverySlipConfigPanel.this.includeAIS.getHeight()
					+ DeliverySlipConfigPanel.this.border;
			}
			// Sized from its own x rather than 2 * border. Since x is border, the width is the
			// same.
			if (DeliverySlipConfigPanel.this.groupAdditionals != null) {
				DeliverySlipConfigPanel.this.groupAdditionals.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.groupAdditionals.setSize(
					parent.getWidth()
						- (DeliverySlipConfigPanel.this.groupAdditionals.getX() + DeliverySlipConfigPanel.this.border),
					(int) DeliverySlipConfigPanel.this.groupAdditionals.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.groupAdditionals.getY() + DeliverySlipConfigPanel.this.groupAdditionals.getHeight()
					+ DeliverySlipConfigPanel.this.border;
			}
			// Text-option pair: border / 4 between the two rows and a full border after the
			// second.
			if (DeliverySlipConfigPanel.this.printProducesText != null) {
				DeliverySlipConfigPanel.this.printProducesText.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.printProducesText.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
						(int) DeliverySlipConfigPanel.this.printProducesText.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.printProducesText.getY() + DeliverySlipConfigPanel.this.printProducesText.getHeight()
						+ DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.printIngredientListInfo != null) {
				DeliverySlipConfigPanel.this.printIngredientListInfo.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.printIngredientListInfo.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
						(int) DeliverySlipConfigPanel.this.printIngredientListInfo.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.printIngredientListInfo.getY() + DeliverySlipConfigPanel.this.printIngredientListInfo.getHeight()
						+ DeliverySlipConfigPanel.this.border;
			}
			// Separately-shown additionals and special meals form a pair with the same spacing
			// pattern.
			if (DeliverySlipConfigPanel.this.showAdditionalsSeparately != null) {
				DeliverySlipConfigPanel.this.showAdditionalsSeparately.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.showAdditionalsSeparately.setSize(
					parent.getWidth()
						- (DeliverySlipConfigPanel.this.showAdditionalsSeparately.getX() + DeliverySlipConfigPanel.this.border),
					(int) DeliverySlipConfigPanel.this.showAdditionalsSeparately.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.showAdditionalsSeparately.getY()
					+ DeliverySlipConfigPanel.this.showAdditionalsSeparately.getHeight() + DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.showSpecialMealsSeparately != null) {
				DeliverySlipConfigPanel.this.showSpecialMealsSeparately.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.showSpecialMealsSeparately.setSize(
					parent.getWidth()
						- (DeliverySlipConfigPanel.this.showSpecialMealsSeparately.getX() + DeliverySlipConfigPanel.this.border),
					(int) DeliverySlipConfigPanel.this.showSpecialMealsSeparately.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.showSpecialMealsSeparately.getY()
					+ DeliverySlipConfigPanel.this.showSpecialMealsSeparately.getHeight() + DeliverySlipConfigPanel.this.border;
			}
			// Zero-pax and crew rows are followed by the indented summarize-crew row.
			if (DeliverySlipConfigPanel.this.excludeZeroPax != null) {
				DeliverySlipConfigPanel.this.excludeZeroPax.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.excludeZeroPax.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.excludeZeroPax.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.excludeZeroPax.getY() + DeliverySlipConfigPanel.this.excludeZeroPax.getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeCrewPaxes != null) {
				DeliverySlipConfigPanel.this.includeCrewPaxes.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.includeCrewPaxes.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.border,
					(int) DeliverySlipConfigPanel.this.includeCrewPaxes.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.includeCrewPaxes.getY() + DeliverySlipConfigPanel.this.includeCrewPaxes.getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
			}
			// Indents summarizeCrew under the crew box's title: x = border + crew element width +
			// inner gap, for example 10 + 16 + 4 = 30. The width then becomes parent width - (30 +
			// 10). Without includeCrewPaxes (after kill) it falls back to the left margin.
			if (DeliverySlipConfigPanel.this.summarizeCrew != null) {
				if (DeliverySlipConfigPanel.this.includeCrewPaxes != null) {
					DeliverySlipConfigPanel.this.summarizeCrew.setLocation(DeliverySlipConfigPanel.this.border
						+ DeliverySlipConfigPanel.this.includeCrewPaxes.getElement().getWidth()
						+ DeliverySlipConfigPanel.this.includeCrewPaxes.getInnerGap(), y);
				}
				else {
					DeliverySlipConfigPanel.this.summarizeCrew.setLocation(DeliverySlipConfigPanel.this.border, y);
				}
				DeliverySlipConfigPanel.this.summarizeCrew
					.setSize(parent.getWidth() - (DeliverySlipConfigPanel.this.summarizeCrew.getX() + DeliverySlipConfigPanel.this.border),
						(int) DeliverySlipConfigPanel.this.summarizeCrew.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.summarizeCrew.getY() + DeliverySlipConfigPanel.this.summarizeCrew.getHeight()
					+ DeliverySlipConfigPanel.this.border;
			}

			// Placed only when the hide-flights box was created.
			if (DeliverySlipConfigPanel.this.hideFlightFromToNSDS != null) {
				DeliverySlipConfigPanel.this.hideFlightFromToNSDS.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.hideFlightFromToNSDS.setSize(
					parent.getWidth()
						- (DeliverySlipConfigPanel.this.hideFlightFromToNSDS.getX() + DeliverySlipConfigPanel.this.border),
					(int) DeliverySlipConfigPanel.this.hideFlightFromToNSDS.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.hideFlightFromToNSDS.getY() + DeliverySlipConfigPanel.this.hideFlightFromToNSDS.getHeight()
					+ DeliverySlipConfigPanel.this.border;
			}

			// Relies on all three sales-on-board items being present whenever showAllProducts is,
			// as the constructor builds them together.
			if (DeliverySlipConfigPanel.this.showSobState) {
				if (DeliverySlipConfigPanel.this.showAllProducts != null) {
					DeliverySlipConfigPanel.this.showAllProducts.setLocation(DeliverySlipConfigPanel.this.border, y);
					DeliverySlipConfigPanel.this.showAllProducts
						.setSize(parent.getWidth()
							- (DeliverySlipConfigPanel.this.showAllProducts.getX() + DeliverySlipConfigPanel.this.border),
							(int) DeliverySlipConfigPanel.this.showAllProducts.getPreferredSize().getHeight());
					y = DeliverySlipConfigPanel.this.showAllProducts.getY() + DeliverySlipConfigPanel.this.showAllProducts.getHeight()
						+ DeliverySlipConfigPanel.this.border / 4;

					DeliverySlipConfigPanel.this.showSobProductsOnly.setLocation(DeliverySlipConfigPanel.this.border, y);
					DeliverySlipConfigPanel.this.showSobProductsOnly.setSize(
						parent.getWidth()
							- (DeliverySlipConfigPanel.this.showSobProductsOnly.getX() + DeliverySlipConfigPanel.this.border),
						(int) DeliverySlipConfigPanel.this.showSobProductsOnly.getPreferredSize().getHeight());
					y = DeliverySlipConfigPanel.this.showSobProductsOnly.getY()
						+ DeliverySlipConfigPanel.this.showSobProductsOnly.getHeight() + DeliverySlipConfigPanel.this.border / 4;

					DeliverySlipConfigPanel.this.showNoSobProductsOnly.setLocation(DeliverySlipConfigPanel.this.border, y);
					DeliverySlipConfigPanel.this.showNoSobProductsOnly.setSize(
						parent.getWidth()
							- (DeliverySlipConfigPanel.this.showNoSobProductsOnly.getX() + DeliverySlipConfigPanel.this.border),
						(int) DeliverySlipConfigPanel.this.showNoSobProductsOnly.getPreferredSize().getHeight());
					// Half-border gap before the info label.
					y = DeliverySlipConfigPanel.this.showNoSobProductsOnly.getY()
						+ DeliverySlipConfigPanel.this.showNoSobProductsOnly.getHeight() + DeliverySlipConfigPanel.this.border / 2;
				}
			}

			// Footnote comes last. Its width subtracts twice its own x, so with x = border it
			// matches the other rows.
			if (DeliverySlipConfigPanel.this.infoLabel != null) {
				DeliverySlipConfigPanel.this.infoLabel.setLocation(DeliverySlipConfigPanel.this.border, y);
				DeliverySlipConfigPanel.this.infoLabel.setSize(parent.getWidth() - 2 * DeliverySlipConfigPanel.this.infoLabel.getX(),
					(int) DeliverySlipConfigPanel.this.infoLabel.getPreferredSize().getHeight());
				y = DeliverySlipConfigPanel.this.infoLabel.getY() + DeliverySlipConfigPanel.this.infoLabel.getHeight()
					+ DeliverySlipConfigPanel.this.border / 2;
			}

		}

		/**
		 * Sums preferred heights and gaps to report the panel's desired height. The width is
		 * returned as 0, leaving the horizontal size to the parent.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {

			// Accumulated as an int. Each double preferred height is added through compound
			// assignment, which truncates back to int at every step.
			int h = 0;
			h += DeliverySlipConfigPanel.this.border;

			// Print-scope block: two border / 4 gaps and a closing border / 2. With rows of 20 and
			// border 10, that adds 20+2+20+2+20+5 = 69.
			if (DeliverySlipConfigPanel.this.printAll != null) {
				h += DeliverySlipConfigPanel.this.printAll.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 4;
				h += DeliverySlipConfigPanel.this.printTitlepageOnly.getPreferredSize().getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
				h += DeliverySlipConfigPanel.this.printWithoutTitlepage.getPreferredSize().getHeight()
					+ DeliverySlipConfigPanel.this.border / 2;
			}

			// Quantity and cash heights are added without gaps between them, except border / 4
			// when cash exists. The full border after the group follows.
			if (DeliverySlipConfigPanel.this.quantityBased != null) {
				h += DeliverySlipConfigPanel.this.quantityBased.getPreferredSize().getHeight();
			}
			if (DeliverySlipConfigPanel.this.cashBased != null) {
				h += DeliverySlipConfigPanel.this.border / 4 + DeliverySlipConfigPanel.this.cashBased.getPreferredSize().getHeight();
			}
			h += DeliverySlipConfigPanel.this.border;

			// Number pair adds border / 4 and then border, mirroring the gaps used in
			// layoutContainer.
			if (DeliverySlipConfigPanel.this.useCATITNo != null && DeliverySlipConfigPanel.this.useCustomerNo != null) {
				h += DeliverySlipConfigPanel.this.useCATITNo.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 4;
				h += DeliverySlipConfigPanel.this.useCustomerNo.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border;
			}

			if (DeliverySlipConfigPanel.this.useProductLabelName != null && DeliverySlipConfigPanel.this.useAISName != null
				&& DeliverySlipConfigPanel.this.useProductName != null) {
				h += DeliverySlipConfigPanel.this.useProductLabelName.getPreferredSize().getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
				h += DeliverySlipConfigPanel.this.useAISName.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 4;
				h += DeliverySlipConfigPanel.this.useProductName.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border;
			}

			if (DeliverySlipConfigPanel.this.sortProductsByNumber != null) {
				h += DeliverySlipConfigPanel.this.sortProductsByNumber.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border;
			}

			// finalizeFlight adds only border / 4 here, while layoutContainer follows it with a
			// full border.
			if (DeliverySlipConfigPanel.this.finalizeFlight != null) {
				h += DeliverySlipConfigPanel.this.finalizeFlight.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeStandard != null) {
				h += DeliverySlipConfigPanel.this.includeStandard.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeHandlings != null) {
				h += DeliverySlipConfigPanel.this.includeHandlings.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeArticles != null) {
				h += DeliverySlipConfigPanel.this.includeArticles.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeNullValues != null) {
				h += DeliverySlipConfigPanel.this.includeNullValues.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border;
			}
			if (DeliverySlipConfigPanel.this.includePaxUpdate != null) {
				h += DeliverySlipConfigPanel.this.includePaxUpdate.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeDrawersCount != null) {
				h += DeliverySlipConfigPanel.this.includeDrawersCount.getPreferredSize().getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeTemperature != null) {
				h += DeliverySlipConfigPanel.this.includeTemperature.getPreferredSize().getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeSeals != null) {
				h += DeliverySlipConfigPanel.this.includeSeals.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeAIS != null) {
				h += DeliverySlipConfigPanel.this.includeAIS.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border;
			}
			if (DeliverySlipConfigPanel.this.groupAdditionals != null) {
				h += DeliverySlipConfigPanel.this.groupAdditionals.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.showAdditionalsSeparately != null) {
				h += DeliverySlipConfigPanel.this.showAdditionalsSeparately.getPreferredSize().getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.showSpecialMealsSeparately != null) {
				h += DeliverySlipConfigPanel.this.showSpecialMealsSeparately.getPreferredSize().getHeight()
					+ DeliverySlipConfigPanel.this.border;
			}
			if (DeliverySlipConfigPanel.this.excludeZeroPax != null) {
				h += DeliverySlipConfigPanel.this.excludeZeroPax.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.includeCrewPaxes != null) {
				h += DeliverySlipConfigPanel.this.includeCrewPaxes.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.summarizeCrew != null) {
				h += DeliverySlipConfigPanel.this.summarizeCrew.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 4;
			}
			if (DeliverySlipConfigPanel.this.hideFlightFromToNSDS != null) {
				h += DeliverySlipConfigPanel.this.hideFlightFromToNSDS.getPreferredSize().getHeight()
					+ DeliverySlipConfigPanel.this.border / 4;
			}
			// Counted only when the sales-on-board items exist, under the same flag that controls
			// their creation.
			if (DeliverySlipConfigPanel.this.showSobState) {
				if (DeliverySlipConfigPanel.this.showAllProducts != null) {
					h += DeliverySlipConfigPanel.this.showAllProducts.getPreferredSize().getHeight()
						+ DeliverySlipConfigPanel.this.border / 4;
					h += DeliverySlipConfigPanel.this.showSobProductsOnly.getPreferredSize().getHeight()
						+ DeliverySlipConfigPanel.this.border / 4;
					h += DeliverySlipConfigPanel.this.showNoSobProductsOnly.getPreferredSize().getHeight()
						+ DeliverySlipConfigPanel.this.border / 2;
				}
			}
			// Info label and the two text options are summed last, in a different order from their
			// placement.
			if (DeliverySlipConfigPanel.this.infoLabel != null) {
				h += DeliverySlipConfigPanel.this.infoLabel.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border / 2;
			}
			if (DeliverySlipConfigPanel.this.printProducesText != null) {
				h += DeliverySlipConfigPanel.this.printProducesText.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border;
			}
			if (DeliverySlipConfigPanel.this.printIngredientListInfo != null) {
				h += DeliverySlipConfigPanel.this.printIngredientListInfo.getPreferredSize().getHeight() + DeliverySlipConfigPanel.this.border;
			}
			// Width 0: only the height is computed.
			return new Dimension(0, h);
		}

	}

	/**
	 * Returns null: this panel does not use the string-persistence path of UIStateLoadable.
	 */
	@Override
	public String getPersistString() {

		return null;
	}

	/**
	 * Ignores the given state. Restoring goes through updateConfiguration instead.
	 */
	@Override
	public void loadState(String state, String id) {
	}

	/**
	 * Returns null, as the panel has no persistence id.
	 */
	@Override
	public String getID() {

		return null;
	}

	/**
	 * Always false, and setShouldPersist below ignores its argument, so this stays false.
	 */
	@Override
	public boolean shouldPersist() {

		return false;
	}

	@Override
	public void setShouldPersist(boolean isPersisting) {
	}

	/**
	 * Always a new empty list, so the panel never blocks printing with validation messages.
	 */
	public List<ScreenValidationObject> validateBeforePrint() {

		return new ArrayList<ScreenValidationObject>();
	}

	/**
	 * Copies each item's checked state into the report configuration. Most items are read without
	 * a null check, so this must run before kill; cashBased, hideFlightFromToNSDS, finalizeFlight
	 * and the sales-on-board group are guarded.
	 */
	public void fillReportConfiguration(FlightAnalysisDeliverySlipsConfiguration config) {

		// Set to true first, but overwritten below by the label-name radio state, which is the
		// value that reaches the report.
		config.setUseLabelNames(true);
		// A missing cash option means the report is always quantity-based.
		if (this.cashBased != null) {
			config.setCashDeliverySlip(this.cashBased.getElement().isChecked());
		}
		else {
			config.setCashDeliverySlip(false);
		}
		config.setIncludeNullValues(this.includeNullValues.getElement().isChecked());

		config.setIncludeArticles(this.includeArticles.getElement().isChecked());
		config.setIncludeDrawers(this.includeDrawersCount.getElement().isChecked());
		config.setIncludeTemperature(this.includeTemperature.getElement().isChecked());
		config.setIncludeSeals(this.includeSeals.getElement().isChecked());
		config.setIncludeAIS(this.includeAIS.getElement().isChecked());
		config.setIncludeHandlings(this.includeHandlings.getElement().isChecked());
		config.setIncludeStandard(this.includeStandard.getElement().isChecked());
		config.setUseCATITProductNo(this.useCATITNo.getElement().isChecked());
		config.setIncludeCrewClasses(this.includeCrewPaxes.getElement().isChecked());
		config.setSummarizeCrew(this.summarizeCrew.getElement().isChecked());

		config.setGroupAdditionals(this.groupAdditionals.getElement().isChecked());
		config.setIncludePaxUpdateField(this.includePaxUpdate.getElement().isChecked());
		config.setShowAdditionalSeparately(this.showAdditionalsSeparately.getElement().isChecked());
		config.setShowSpecialMealSeparately(this.showSpecialMealsSeparately.getElement().isChecked());
		config.setExcludeZeroPax(this.excludeZeroPax.getElement().isChecked());

		// The naming choice reaches the report as two flags. AIS naming is the case where both
		// setUseLabelNames and setUseName receive false.
		config.setUseLabelNames(this.useProductLabelName.getElement().isChecked());
		config.setSortByNumber(this.sortProductsByNumber.getElement().isChecked());
		config.setUseName(this.useProductName.getElement().isChecked());

		config.setPrintProducesText(this.printProducesText.getElement().isChecked());
		config.setPrintIngredientListInfo(this.printIngredientListInfo.getElement().isChecked());
		// Left untouched when the box does not exist, so the report keeps whatever value it
		// already held.
		if (this.hideFlightFromToNSDS != null) {
			config.setHideFlightFromToNSDS(this.hideFlightFromToNSDS.getElement().isChecked());
		}

		// Takes the first checked option in order ALL, ONLY_SOB, NO_SOB. If none is checked,
		// setSobState is not called. If the group is disabled by showSobState, ALL is reported.
		if (this.showSobState) {
			if (this.showAllProducts.getElement().isChecked()) {
				config.setSobState(SalesOnBoardReportStateE.ALL);
			}
			else if (this.showSobProductsOnly.getElement().isChecked()) {
				config.setSobState(SalesOnBoardReportStateE.ONLY_SOB_PRODUCTS);
			}
			else if (this.showNoSobProductsOnly.getElement().isChecked()) {
				config.setSobState(SalesOnBoardReportStateE.NO_SOB_PRODUCTS);
			}
		}
		else {
			config.setSobState(SalesOnBoardReportStateE.ALL);
		}

		// Maps the print choice to two flags, for example "title page only" gives title page true
		// and body false. If no option is checked, neither flag is set.
		if (this.printAll.getElement().isChecked()) {
			config.setPrintTitlepage(true);
			config.setPrintBody(true);
		}
		else if (this.printTitlepageOnly.getElement().isChecked()) {
			config.setPrintTitlepage(true);
			config.setPrintBody(false);
		}
		else if (this.printWithoutTitlepage.getElement().isChecked()) {
			config.setPrintTitlepage(false);
			config.setPrintBody(true);
		}

		if (this.finalizeFlight != null) {
			config.setFinalizeFlight(this.finalizeFlight.getElement().isChecked());
		}
		
		// Writes the two text flags once more at the end, with the same values as above.
		config.setPrintProducesText(this.printProducesText.getElement().isChecked());

		config.setPrintIngredientListInfo(this.printIngredientListInfo.getElement().isChecked());
	}

	/**
	 * Applies saved key/value pairs to the items in list order. Each value is parsed as a boolean,
	 * and the matching item is checked or unchecked. Unknown keys are ignored, and the enabled
	 * states are refreshed at the end.
	 */
	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {

		this.conf = conf;
		// Each property is an array whose element 0 is the key and element 1 the value; shorter
		// arrays would fail here.
		for (String[] property : conf.getProperties()) {
			String name = property[0];
			String text = property[1];

			// Boolean.valueOf yields true only for "true" ignoring case, so "TRUE" gives true,
			// while "yes", "1" or null give false.
			Boolean v = false;
			try {
				v = Boolean.valueOf(text);
			}
			catch (Exception e) {
			}

			// Switching on a String requires a non-null key; a null name throws
			// NullPointerException.
			switch (name) {
			case TEMPERATURE_CONFIG_NAME:
				this.includeTemperature.getElement().setChecked(v);
				break;
			case SEALS_CONFIG_NAME:
				this.includeSeals.getElement().setChecked(v);
				break;
			// One key drives both slip-type buttons. "true" checks cash and unchecks quantity.
			// Without the cash option, only quantity is changed.
			case CASH_CONFIG_NAME:
				if (this.cashBased != null) {
					this.cashBased.getElement().setChecked(v);
				}
				if (this.quantityBased != null) {
					this.quantityBased.getElement().setChecked(!v);
				}
				break;
			case HANDLING_CONFIG_NAME:
				this.includeHandlings.getElement().setChecked(v);
				break;
			case ARTICLES_CONFIG_NAME:
				this.includeArticles.getElement().setChecked(v);
				break;
			case STANDARD_CONFIG_NAME:
				this.includeStandard.getElement().setChecked(v);
				break;
			case DRAWER_CONFIG_NAME:
				this.includeDrawersCount.getElement().setChecked(v);
				break;
			case AIS_CONFIG:
				this.includeAIS.getElement().setChecked(v);
				break;
			case CREW_PAX_CONFIG_NAME:
				this.includeCrewPaxes.getElement().setChecked(v);
				break;
			// Sets both members of the pair from one key, so "false" selects the customer number.
			case NUMBER_CONFIG_NAME:
				this.useCATITNo.getElement().setChecked(v);
				this.useCustomerNo.getElement().setChecked(!v);
				break;
			// The three naming keys each set all three buttons. Since createFilterChainConfig
			// writes "ais" before any label or product key, a saved "productName=true" processed
			// after "ais=false" leaves the label name checked.
			case AIS_NAME:
				this.useAISName.getElement().setChecked(v);
				this.useProductLabelName.getElement().setChecked(!v);
				this.useProductName.getElement().setChecked(!v);
				break;
			case PRODUCT_LABEL_NAME:
				this.useAISName.getElement().setChecked(!v);
				this.useProductLabelName.getElement().setChecked(v);
				this.useProductName.getElement().setChecked(!v);
				break;
			case PRODUCT_NAME:
				this.useAISName.getElement().setChecked(!v);
				this.useProductLabelName.getElement().setChecked(!v);
				this.useProductName.getElement().setChecked(v);
				break;
			case INCLUDE_NULL_CONFIG_NAME:
				this.includeNullValues.getElement().setChecked(v);
				break;
			case SUMMARIZE_CREW:
				this.summarizeCrew.getElement().setChecked(v);
				break;
			case HIDE_NS_DS_FLIGHTS:
				if (this.hideFlightFromToNSDS != null) {
					this.hideFlightFromToNSDS.getElement().setChecked(v);
				}
				break;
			case GROUP_ADDITIONALS:
				if (this.groupAdditionals != null) {
					this.groupAdditionals.getElement().setChecked(v);
				}
				break;
			case EXCLUDE_ZERO_PAX_:
				if (this.excludeZeroPax != null) {
					this.excludeZeroPax.getElement().setChecked(v);
				}
				break;
			case SHOW_ADDITIONALS_SEPARATELY:
				if (this.showAdditionalsSeparately != null) {
					this.showAdditionalsSeparately.getElement().setChecked(v);
				}
				break;
			case SHOW_SPMLS_SEPARATELY:
				if (this.showSpecialMealsSeparately != null) {
					this.showSpecialMealsSeparately.getElement().setChecked(v);
				}
				break;
			// Each sales-on-board and print-scope key sets only its own button. A full saved
			// config contains all three keys of each group, so together they restore one checked
			// option.
			case SHOW_ALL_PRODUCTS:
				if (this.showAllProducts != null) {
					this.showAllProducts.getElement().setChecked(v);
				}
				break;
			case SHOW_SOB_ONLY:
				if (this.showSobProductsOnly != null) {
					this.showSobProductsOnly.getElement().setChecked(v);
				}
				break;
			case SHOW_NON_SOB_ONLY:
				if (this.showNoSobProductsOnly != null) {
					this.showNoSobProductsOnly.getElement().setChecked(v);
				}
				break;
			case PRINT_ALL:
				if (this.printAll != null) {
					this.printAll.getElement().setChecked(v);
				}
				break;
			case PRINT_TITLEPAGE_ONLY:
				if (this.printTitlepageOnly != null) {
					this.printTitlepageOnly.getElement().setChecked(v);
				}
				break;
			case PRINT_WITHOUT_TITLEPAGE:
				if (this.printWithoutTitlepage != null) {
					this.printWithoutTitlepage.getElement().setChecked(v);
				}
				break;
			case FINALIZE_FLIGHT:
				if (this.finalizeFlight != null) {
					this.finalizeFlight.getElement().setChecked(v);
				}
				break;
			// Literal keys, matched with the same literals in createFilterChainConfig.
			case "sortByNumber":
				if (this.sortProductsByNumber != null) {
					this.sortProductsByNumber.getElement().setChecked(v);
				}
				break;
			case "includePaxUpdate":
				if (this.includePaxUpdate != null) {
					this.includePaxUpdate.getElement().setChecked(v);
				}
				break;
			// Read without a null check, unlike the keys above.
			case PRINT_PRODUCES_TEXT_TYPE:
				this.printProducesText.getElement().setChecked(v);
				break;
			case PRINT_INGREDIENT_LIST_INFO_TYPE:
				this.printIngredientListInfo.getElement().setChecked(v);
				break;
			default:
				break;
			}
		}
		// Re-applies enabling so that summarizeCrew follows the freshly loaded crew-passenger
		// state.
		setEnabled(isEnabled());
	}

	/**
	 * Serialises the items into string pairs, using "" + boolean to produce "true" or "false". The
	 * result is also stored in the conf field. Optional items are written only when present, but
	 * the sales-on-board items are read without a guard.
	 */
	@Override
	public FilterChainConfiguration createFilterChainConfig() {

		FilterChainConfiguration conf = new FilterChainConfiguration();
		// Stores "cash" as the inverse of quantity. A user without the cash option therefore saves
		// "false" when quantity is checked.
		if (this.quantityBased != null) {
			conf.addProperty(CASH_CONFIG_NAME, "" + !this.quantityBased.getElement().isChecked());
		}
		// The AIS-name flag is always saved for the naming group. The label-name or product-name
		// key is written after it only when that option is chosen, so that key decides on load.
		conf.addProperty(AIS_NAME, "" + this.useAISName.getElement().isChecked());
		if (this.useProductLabelName.getElement().isChecked()) {
			conf.addProperty(PRODUCT_LABEL_NAME, "" + true);
		}
		if (this.useProductName.getElement().isChecked()) {
			conf.addProperty(PRODUCT_NAME, "" + true);
		}
		// Saved as the CATIT flag only. On load, the customer-number button gets the inverse.
		conf.addProperty(NUMBER_CONFIG_NAME, "" + this.useCATITNo.getElement().isChecked());
		conf.addProperty(STANDARD_CONFIG_NAME, "" + this.includeStandard.getElement().isChecked());
		conf.addProperty(ARTICLES_CONFIG_NAME, "" + this.includeArticles.getElement().isChecked());
		conf.addProperty(HANDLING_CONFIG_NAME, "" + this.includeHandlings.getElement().isChecked());
		conf.addProperty(DRAWER_CONFIG_NAME, "" + this.includeDrawersCount.getElement().isChecked());
		conf.addProperty(TEMPERATURE_CONFIG_NAME, "" + this.includeTemperature.getElement().isChecked());
		conf.addProperty(SEALS_CONFIG_NAME, "" + this.includeSeals.getElement().isChecked());
		conf.addProperty(AIS_CONFIG, "" + this.includeAIS.getElement().isChecked());
		conf.addProperty(CREW_PAX_CONFIG_NAME, "" + this.includeCrewPaxes.getElement().isChecked());
		conf.addProperty(INCLUDE_NULL_CONFIG_NAME, "" + this.includeNullValues.getElement().isChecked());
		conf.addProperty(SUMMARIZE_CREW, "" + this.summarizeCrew.getElement().isChecked());

		conf.addProperty(GROUP_ADDITIONALS, "" + this.groupAdditionals.getElement().isChecked());
		conf.addProperty(EXCLUDE_ZERO_PAX_, "" + this.excludeZeroPax.getElement().isChecked());
		conf.addProperty(SHOW_ADDITIONALS_SEPARATELY, "" + this.showAdditionalsSeparately.getElement().isChecked());
		conf.addProperty(SHOW_SPMLS_SEPARATELY, "" + this.showSpecialMealsSeparately.getElement().isChecked());

		// All three sales-on-board flags are written so that a reload can set every button of the
		// group explicitly.
		conf.addProperty(SHOW_ALL_PRODUCTS, "" + this.showAllProducts.getElement().isChecked());
		conf.addProperty(SHOW_SOB_ONLY, "" + this.showSobProductsOnly.getElement().isChecked());
		conf.addProperty(SHOW_NON_SOB_ONLY, "" + this.showNoSobProductsOnly.getElement().isChecked());

		// The print-scope choice is saved the same way, one flag per button.
		conf.addProperty(PRINT_ALL, "" + this.printAll.getElement().isChecked());
		conf.addProperty(PRINT_TITLEPAGE_ONLY, "" + this.printTitlepageOnly.getElement().isChecked());
		conf.addProperty(PRINT_WITHOUT_TITLEPAGE, "" + this.printWithoutTitlepage.getElement().isChecked());

		if (this.finalizeFlight != null) {
			conf.addProperty(FINALIZE_FLIGHT, "" + this.finalizeFlight.getElement().isChecked());
		}
		if (this.hideFlightFromToNSDS != null) {
			conf.addProperty(HIDE_NS_DS_FLIGHTS, "" + this.hideFlightFromToNSDS.getElement().isChecked());
		}

		// Literal keys shared with updateConfiguration's cases. Changing one side alone breaks
		// restoring these boxes.
		conf.addProperty("sortByNumber", "" + this.sortProductsByNumber.getElement().isChecked());
		conf.addProperty("includePaxUpdate", "" + this.includePaxUpdate.getElement().isChecked());

		conf.addProperty(PRINT_PRODUCES_TEXT_TYPE, "" + this.printProducesText.getElement().isChecked());

		conf.addProperty(PRINT_INGREDIENT_LIST_INFO_TYPE, "" + this.printIngredientListInfo.getElement().isChecked());
		
		// Also kept in the conf field, replacing any configuration stored by updateConfiguration.
		this.conf = conf;
		return conf;
	}
}
