/*
 * Builds the options panel of a delivery-slip print popup, copies the chosen options into a report
 * configuration, and saves and restores them as named properties. insertElements creates the radio
 * groups and checkboxes and adds them to the view container, and the inner Layout places them in a
 * single column. createFilterChainConfig writes the widget states as string properties,
 * updateConfiguration reads them back, and getConfig and getValues pass them to the report.
 * insertElements must run before setEnabled, updateConfiguration, createFilterChainConfig,
 * getValues or getConfig, because those methods read most widgets without null checks. kill
 * disposes of the widgets and sets most fields to null.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.shared.deliveryslip;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.impl.FlightPrintBatch;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserPopup;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.panels.PaxLegTable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.IFlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.DeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;
import ch.selsalia.pegasus.server.core.dtos.util.SalesOnBoardReportStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract popup whose type parameter T is the flight reference handed to the print popup and
 * batch job, and L is the leg type of the DeliverySlipReportConfiguration that getConfig fills. It
 * registers itself as a ButtonListener on the quantity radio, the cash radio and the crew-pax
 * checkbox.
 */
public abstract class PrintDeliverySlipComponent<T extends IFlightReference, L extends ALegComplete> extends
		DefaultScrollablePrintPopup2<T> implements ButtonListener {

	private static final long      serialVersionUID        = 1L;
	/**
	 * No code in this class assigns dateChooser or paxCount, so each use here (focus list, layout,
	 * visibility, validation, kill) checks them for null first.
	 */
	protected TitledItem<DateChooserPopup> dateChooser;
	protected TextLabel            printOptionTitle;
	/**
	 * finalizeFlight is never assigned in this class; every read is guarded, and
	 * createFilterChainConfig writes its key only when it is present.
	 */
	protected TitledItem<CheckBox>  finalizeFlight;
	/**
	 * useCATITNo and useCustomerNo form a two-button radio group; only the CATIT state is
	 * persisted, under NUMBER_CONFIG_NAME, and the customer button is restored as its inverse.
	 */
	protected TitledItem<RadioButton>   useCATITNo;
	protected TitledItem<RadioButton>   useCustomerNo;
	/**
	 * useProductLabelName, useAISName and useProductName form a three-button group; label name is
	 * checked by default, and the choice travels to the report through setUseLabelNames and
	 * setUseName.
	 */
	protected TitledItem<RadioButton>   useProductLabelName;
	protected TitledItem<RadioButton>   useAISName;
	protected TitledItem<RadioButton>   useProductName;
	/**
	 * quantityBased is always created; cashBased exists only when the provider grants write on
	 * PRINT_COST_DELIVERY_SLIP, so code that touches it checks for null.
	 */
	protected TitledItem<RadioButton>   quantityBased;
	protected TitledItem<RadioButton>   cashBased;
	protected TitledItem<CheckBox>  sortProductsByNumber;
	protected TitledItem<CheckBox>  includeArticles;
	protected TitledItem<CheckBox>  includeHandling;
	protected TitledItem<CheckBox>  includeStandard;
	protected TitledItem<CheckBox>  includeNullValues;
	protected TitledItem<CheckBox>  includePaxUpdate;
	protected TitledItem<CheckBox>  includeDrawersCount;
	protected TitledItem<CheckBox>  includeTemperature;
	protected TitledItem<CheckBox>  includeSeals;
	protected TitledItem<CheckBox>  includeAIS;
	protected TitledItem<CheckBox>  groupAdditional;
	/**
	 * No code in this class assigns sendDeliverySlip; getConfig falls back to false when it is
	 * null, and createFilterChainConfig skips its property.
	 */
	protected TitledItem<CheckBox>  sendDeliverySlip;
	protected TitledItem<CheckBox>  showAdditionalSeparately;
	protected TitledItem<CheckBox>  showSpecialMealsSeparately;
	protected TitledItem<CheckBox>  includeCrewPax;
	protected TitledItem<CheckBox>  summarizeCrew;
	protected TitledItem<CheckBox>  excludeZeroPax;
	protected TitledItem<CheckBox>  hideFlightFromToNSDS;
	protected MultiLineTextLabel   infoLabel;
	protected TitledItem<PaxLegTable>           paxCount;
	/**
	 * Rights source used for two checks: whether the cash radio is built in insertElements, and
	 * whether reports whose description contains "Summary" are allowed.
	 */
	private final RDProvider            provider;
	/**
	 * The three SOB filter radios are built only when showSobState is true; with false they stay
	 * null, and getConfig then always reports SalesOnBoardReportStateE.ALL.
	 */
	protected TitledItem<RadioButton>   showAllProducts;
	protected TitledItem<RadioButton>   showSobProductsOnly;
	protected TitledItem<RadioButton>   showNoSobProductsOnly;
	/**
	 * The three print radios choose title page and body, title page only, or body only; getConfig
	 * maps them onto setPrintTitlepage and setPrintBody.
	 */
	protected TitledItem<RadioButton>	printAll;
	protected TitledItem<RadioButton>	printTitlePageOnly;
	protected TitledItem<RadioButton>	printWithoutTitlePage;
	protected TitledItem<CheckBox>  printProducesText;
	protected TitledItem<CheckBox>  printIngredientListInfo;

	/**
	 * Set from the constructor flag; when true, insertElements builds hideFlightFromToNSDS,
	 * otherwise that field stays null.
	 */
	private boolean                isHideNSDSActive;
	/**
	 * The initializer value is always replaced by the constructor, so it only matters for the
	 * three SOB radios as passed in; the two-argument constructor passes true.
	 */
	private boolean						showSobState			= true;

	/**
	 * AIS_CONFIG persists the includeAIS checkbox, which is not the same as AIS_NAME, which
	 * persists the useAISName radio; mixing them would restore the wrong widget.
	 */
	private static final String    AIS_CONFIG              = "sign_ais";

	/**
	 * These strings are the property names written by createFilterChainConfig and matched by
	 * updateConfiguration; renaming one makes previously saved configurations lose that option
	 * silently, since unknown names fall into the switch default.
	 */
	private static final String    CASH_CONFIG_NAME        = "cash";
	private static final String    ARTICLES_CONFIG_NAME    = "overview";
	private static final String    HANDLING_CONFIG_NAME    = "handlings";
	private static final String    STANDARD_CONFIG_NAME    = "standard";
	private static final String    DRAWER_CONFIG_NAME      = "drawer";
	private static final String    TEMPERATURE_CONFIG_NAME = "temperature";
	private static final String    SEALS_CONFIG_NAME       = "seals";
	private static final String    CREW_PAX_CONFIG_NAME    = "crewpax";
	private static final String    NUMBER_CONFIG_NAME      = "number";
	private static final String    AIS_NAME                = "ais";
	private static final String    PRODUCT_LABEL_NAME      = "productName";
	private static final String    PRODUCT_NAME            = "useproductname";
	private static final String    INCLUDE_NULL_CONFIG_NAME= "include_null";
	private static final String	   SUMMARIZE_CREW		   = "summarize_crew";
	private static final String    HIDE_NS_DS_FLIGHTS      = "hide_ns_ds_flights";
	private static final String	   SOB_STATE			   = "sobState";
	private static final String    GROUP_ADDITONALS        = "groupAdditional";
	private static final String    EXCLUDE_ZERO_PAX_       = "excludeZeroPax";
	private static final String	   SHOW_ADDITIONALS_SEPARATELY = "showAdditionalSeparately";
	private static final String	   SHOW_SPMLS_SEPARATELY = "showSPMLsSeparately";
	private static final String	   SHOW_ALL_PRODUCTS 	   = "showAllProducts";
	private static final String    SHOW_SOB_ONLY 		   = "showSobOnly";
	private static final String    SHOW_NON_SOB_ONLY 	   = "showNonSobOnly";
	private static final String    PRINT_ALL              = "printAll";
	private static final String	   PRINT_TITLEPAGE_ONLY	   = "printTitlePageOnly";
	private static final String	   PRINT_WITHOUT_TITLEPAGE = "printWithoutTitlePage";
	private static final String    FINALIZE_FLIGHT         = "finalizeFlight";
	private static final String    PRINT_PRODUCES_TEXT_TYPE         = "printProducesText";
	private static final String    PRINT_INGREDIENT_LIST_INFO_TYPE         = "printIngredientListInfo";

	/**
	 * Convenience form that shows the SOB filter radios by passing showSobState as true.
	 */
	public PrintDeliverySlipComponent(RDProvider provider, boolean showHideNSDS) {
		this(provider, showHideNSDS, true);
	}

	public PrintDeliverySlipComponent(RDProvider provider, boolean showHideNSDS, boolean showSobState) {
		// Fixes the report type of the popup to DELIVERYSLIP; widgets are not created here but
		// later in insertElements.
		super(true, false, false, false, ReportTypeE.DELIVERYSLIP);
		this.provider = provider;
		this.showSobState = showSobState;
		isHideNSDSActive = showHideNSDS;
	}

	@Override
	public boolean isReportAllowed(ReportFileComplete reportFile) {
		// Reports whose description contains "Summary" (case-sensitive match) need write access to
		// PRINT_COST_DELIVERY_SLIP; with no provider they are refused. All other reports defer to
		// the parent rule.
		if (reportFile.getDescription().contains("Summary")) {
			if (this.provider != null) {
				return this.provider.isWritable(AFlightAccess.PRINT_COST_DELIVERY_SLIP);
			} else
				return false;
		} else {
			return super.isReportAllowed(reportFile);
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus order is the inherited components first, then the options in the order below, then
		// the date chooser and pax table when they exist.
		List<Component> focusList = super.getFocusComponents();

		CheckedListAdder.addToList(focusList, quantityBased);
		// cashBased is null when the user lacks the cost-print right, so it is added only when it
		// was built.
		if (this.cashBased != null) {
			CheckedListAdder.addToList(focusList, this.cashBased);
		}
		CheckedListAdder.addToList(focusList, sortProductsByNumber);
		CheckedListAdder.addToList(focusList, sendDeliverySlip);
		CheckedListAdder.addToList(focusList, finalizeFlight);
		CheckedListAdder.addToList(focusList, useCATITNo);
		CheckedListAdder.addToList(focusList, useCustomerNo);
		CheckedListAdder.addToList(focusList, useProductLabelName);
		CheckedListAdder.addToList(focusList, useAISName);
		CheckedListAdder.addToList(focusList, useProductName);
		CheckedListAdder.addToList(focusList, includeStandard);
		CheckedListAdder.addToList(focusList, includeHandling);
		CheckedListAdder.addToList(focusList, includeArticles);
		CheckedListAdder.addToList(focusList, includeNullValues);
		CheckedListAdder.addToList(focusList, includeDrawersCount);
		CheckedListAdder.addToList(focusList, includeTemperature);
		CheckedListAdder.addToList(focusList, includeSeals);
		CheckedListAdder.addToList(focusList, includeAIS);
		CheckedListAdder.addToList(focusList, groupAdditional);
		CheckedListAdder.addToList(focusList, showAdditionalSeparately);
		CheckedListAdder.addToList(focusList, showSpecialMealsSeparately);
		CheckedListAdder.addToList(focusList, excludeZeroPax);
		CheckedListAdder.addToList(focusList, includeCrewPax);
		CheckedListAdder.addToList(focusList, summarizeCrew);
		CheckedListAdder.addToList(focusList, hideFlightFromToNSDS);
		CheckedListAdder.addToList(focusList, showAllProducts);
		CheckedListAdder.addToList(focusList, showSobProductsOnly);
		CheckedListAdder.addToList(focusList, showNoSobProductsOnly);
		CheckedListAdder.addToList(focusList, printAll);
		CheckedListAdder.addToList(focusList, printTitlePageOnly);
		CheckedListAdder.addToList(focusList, printWithoutTitlePage);
		CheckedListAdder.addToList(focusList, printProducesText);
		CheckedListAdder.addToList(focusList, printIngredientListInfo);
		// These two fields are never set in this class, hence the guards.
		if (dateChooser != null) {
			CheckedListAdder.addToList(focusList, dateChooser);
		}
		if (paxCount != null) {
			CheckedListAdder.addToList(focusList, paxCount);
		}

		return focusList;
	}

	@Override
	public String getPreferredSelection() {
		// The delivery-slip sheet entry is the selection this popup asks to have preselected.
		return Words.DeliverySlipSheet;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (quantityBased != null) {
			quantityBased.setEnabled(isEnabled);
		}
		if (cashBased != null) {
			cashBased.setEnabled(isEnabled);
		}
		if (sendDeliverySlip != null) {
			sendDeliverySlip.setEnabled(isEnabled);
		}
		useCATITNo.setEnabled(isEnabled);
		useCustomerNo.setEnabled(isEnabled);
		useProductLabelName.setEnabled(isEnabled);
		useAISName.setEnabled(isEnabled);
		useProductName.setEnabled(isEnabled);
		if (sortProductsByNumber != null) {
			sortProductsByNumber.setEnabled(isEnabled);
		}
		if (finalizeFlight != null) {
			finalizeFlight.setEnabled(isEnabled);
		}
		includeArticles.setEnabled(isEnabled);
		includeHandling.setEnabled(isEnabled);
		includeStandard.setEnabled(isEnabled);
		includePaxUpdate.setEnabled(isEnabled);
		includeDrawersCount.setEnabled(isEnabled);
		includeTemperature.setEnabled(isEnabled);
		includeSeals.setEnabled(isEnabled);
		includeAIS.setEnabled(isEnabled);
		groupAdditional.setEnabled(isEnabled);
		showAdditionalSeparately.setEnabled(isEnabled);
		showSpecialMealsSeparately.setEnabled(isEnabled);
		excludeZeroPax.setEnabled(isEnabled);
		includeCrewPax.setEnabled(isEnabled);
		// summarizeCrew is enabled only while the popup is enabled and includeCrewPax is checked,
		// so unchecking crew pax greys out the summary option even when the popup is enabled.
		summarizeCrew.setEnabled(isEnabled && includeCrewPax.getElement().isChecked());
		includeNullValues.setEnabled(isEnabled);

		if(this.hideFlightFromToNSDS != null) {
			hideFlightFromToNSDS.setEnabled(isEnabled);
		}
		// The SOB radios are null when showSobState is false, so they are skipped then.
		if (showSobState) {
			showAllProducts.setEnabled(isEnabled);
			showSobProductsOnly.setEnabled(isEnabled);
			showNoSobProductsOnly.setEnabled(isEnabled);
		}
		printAll.setEnabled(isEnabled);
		printTitlePageOnly.setEnabled(isEnabled);
		printWithoutTitlePage.setEnabled(isEnabled);
		printProducesText.setEnabled(isEnabled);
		printIngredientListInfo.setEnabled(isEnabled);
	}

	@Override
	public void insertElements() {
		// The custom Layout places every option explicitly, so it is installed before any
		// component is added.
		getViewContainer().setLayout(new Layout());
		createComponents();

		// The section heading uses the titled-item font type and colour, while the option titles
		// below use the default font type and foreground.
		printOptionTitle = new TextLabel(Words.Options);
		printOptionTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader()
				.getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader
				.getLafLoader().getAttribute("default_titled_item_font_type")));
		printOptionTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_titled_item_foreground")));

		getViewContainer().add(printOptionTitle);

		quantityBased = new TitledItem<>(new RadioButton(), Words.QuantityDeliverySlip,
				TitledItemOrientation.EAST);
		quantityBased.getElement().addButtonListener(this);
		// The cash radio is built only for users with write access to cost delivery slips; without
		// it, the quantity radio stands alone and cashBased remains null for the rest of the
		// lifecycle.
		if (provider
				.isWritable(AFlightAccess.PRINT_COST_DELIVERY_SLIP)) {
			cashBased = new TitledItem<>(new RadioButton(), Words.CashDeliverySlip,
				TitledItemOrientation.EAST);
			cashBased.getElement().addButtonListener(this);
		}
		// Quantity-based is the default; a loaded configuration can later switch to cash through
		// updateConfiguration.
		quantityBased.getElement().setChecked(true);

		// f and fb are computed once and reused for the titles of all options below; several
		// checkboxes only receive fb and keep their own font.
		Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader
				.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute(
				"default_font_type"));
		Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));
		// l holds the quantity and cash radios; each of them receives this same list through
		// setEffectedRadioButtons, which is how the pair is tied together as one group.
		List<RadioButton> l = new ArrayList<>();
		l.add(quantityBased.getElement());
		if (cashBased != null) {
			l.add(cashBased.getElement());
		}
		// When cashBased is null, the list holds only the quantity radio.
		quantityBased.getElement().setEffectedRadioButtons(l);
		if (cashBased != null) {
			cashBased.getElement().setEffectedRadioButtons(l);
		}
		quantityBased.getTitle().setForeground(fb);
		quantityBased.getTitle().setFont(f);
		if (cashBased != null) {
			cashBased.getTitle().setForeground(fb);
			cashBased.getTitle().setFont(f);
		}

		getViewContainer().add(quantityBased);
		if (cashBased != null) {
			getViewContainer().add(cashBased);
		}

		// CATIT numbers are the default; both buttons share list l2 as their group.
		useCATITNo = new TitledItem<RadioButton>(new RadioButton(), Words.ShowCatitProductNo,
				TitledItemOrientation.EAST);
		useCustomerNo = new TitledItem<RadioButton>(new RadioButton(), Words.ShowCustomerProductNo,
				TitledItemOrientation.EAST);
		useCATITNo.getElement().setChecked(true);
		useCustomerNo.getElement().setChecked(false);
		List<RadioButton> l2 = new ArrayList<RadioButton>();
		l2.add(useCATITNo.getElement());
		l2.add(useCustomerNo.getElement());
		useCATITNo.getElement().setEffectedRadioButtons(l2);
		useCustomerNo.getElement().setEffectedRadioButtons(l2);
		useCATITNo.getTitle().setForeground(fb);
		useCATITNo.getTitle().setFont(f);
		useCustomerNo.getTitle().setForeground(fb);
		useCustomerNo.getTitle().setFont(f);

		getViewContainer().add(useCATITNo);
		getViewContainer().add(useCustomerNo);

		// Label name is checked by default; the three radios share l3, so exactly one of them is
		// set at start.
		useProductLabelName = new TitledItem<RadioButton>(new RadioButton(), Words.UseLabelName, TitledItemOrientation.EAST);
		useAISName = new TitledItem<RadioButton>(new RadioButton(), Words.UseAllergenSheetName, TitledItemOrientation.EAST);
		useProductName = new TitledItem<RadioButton>(new RadioButton(), Words.UseProductName, TitledItemOrientation.EAST);

		useProductLabelName.getElement().setChecked(true);
		useAISName.getElement().setChecked(false);
		useProductName.getElement().setChecked(false);
		List<RadioButton> l3 = new ArrayList<RadioButton>();
		l3.add(useProductLabelName.getElement());
		l3.add(useAISName.getElement());
		l3.add(useProductName.getElement());
		useProductLabelName.getElement().setEffectedRadioButtons(l3);
		useAISName.getElement().setEffectedRadioButtons(l3);
		useProductName.getElement().setEffectedRadioButtons(l3);
		useProductLabelName.getTitle().setForeground(fb);
		useProductLabelName.getTitle().setFont(f);
		useAISName.getTitle().setForeground(fb);
		useAISName.getTitle().setFont(f);
		useProductName.getTitle().setForeground(fb);
		useProductName.getTitle().setFont(f);
		getViewContainer().add(useProductLabelName);
		getViewContainer().add(useAISName);
		getViewContainer().add(useProductName);

		sortProductsByNumber = new TitledItem<CheckBox>(new CheckBox(), Words.SortByNumber,
				TitledItemOrientation.EAST);
		sortProductsByNumber.getTitle().setForeground(fb);
		// Sorting by product number is on by default.
		sortProductsByNumber.getElement().setChecked(true);

		// The trailing asterisk links this option to the footnote shown in infoLabel.
		includeArticles = new TitledItem<>(new CheckBox(), Words.IncludeArticle + " *",
				TitledItemOrientation.EAST);
		includeArticles.getTitle().setForeground(fb);
		includeArticles.getElement().setChecked(true);

		includeHandling = new TitledItem<>(new CheckBox(), Words.IncludeHandling,
				TitledItemOrientation.EAST);
		includeHandling.getTitle().setForeground(fb);
		includeHandling.getElement().setChecked(true);

		includeStandard = new TitledItem<>(new CheckBox(), Words.IncludeStandard,
				TitledItemOrientation.EAST);
		includeStandard.getTitle().setForeground(fb);
		includeStandard.getElement().setChecked(true);

		// Pax update, drawer count, temperature, seals and AIS sign start unchecked, while
		// articles, handlings, standard and null values start checked.
		includePaxUpdate = new TitledItem<>(new CheckBox(), Words.IncludePaxUpdate,
				TitledItemOrientation.EAST);
		includePaxUpdate.getTitle().setForeground(fb);
		includePaxUpdate.getElement().setChecked(false);

		includeDrawersCount = new TitledItem<>(new CheckBox(), Words.IncludeDrawerCount,
				TitledItemOrientation.EAST);
		includeDrawersCount.getTitle().setForeground(fb);
		includeDrawersCount.getElement().setChecked(false);

		includeTemperature = new TitledItem<>(new CheckBox(), Words.IncludeTemperature,
				TitledItemOrientation.EAST);
		includeTemperature.getTitle().setForeground(fb);
		includeTemperature.getElement().setChecked(false);

		includeSeals = new TitledItem<>(new CheckBox(), Words.IncludeSeals,
				TitledItemOrientation.EAST);
		includeSeals.getTitle().setForeground(fb);
		includeSeals.getElement().setChecked(false);

		includeAIS = new TitledItem<>(new CheckBox(), Words.IncludeAisSign,
				TitledItemOrientation.EAST);
		includeAIS.getTitle().setForeground(fb);
		includeAIS.getElement().setChecked(false);

		excludeZeroPax = new TitledItem<>(new CheckBox(), Words.HideClassWithoutPax,
				TitledItemOrientation.EAST);
		excludeZeroPax.getTitle().setForeground(fb);

		includeCrewPax = new TitledItem<>(new CheckBox(), Words.IncludeCrewPax,
				TitledItemOrientation.EAST);
		includeCrewPax.getTitle().setForeground(fb);
		includeCrewPax.getElement().setChecked(true);
		// This registers the panel as a listener on the crew-pax box, whose state setEnabled uses
		// to enable or disable summarizeCrew.
		includeCrewPax.getElement().addButtonListener(this);

		summarizeCrew = new TitledItem<CheckBox>(new CheckBox(), Words.SummarizeCrew,
				TitledItemOrientation.EAST);
		summarizeCrew.getTitle().setForeground(fb);

		includeNullValues = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeNullValues,
				TitledItemOrientation.EAST);
		includeNullValues.getTitle().setForeground(fb);
		includeNullValues.getElement().setChecked(true);

		groupAdditional = new TitledItem<>(new CheckBox(), Words.GroupAdditonals,
				TitledItemOrientation.EAST);
		groupAdditional.getTitle().setForeground(fb);
		groupAdditional.getElement().setChecked(false);

		showAdditionalSeparately = new TitledItem<CheckBox>(new CheckBox(), Words.ShowAdditionalsSeparately, TitledItemOrientation.EAST);
		showAdditionalSeparately.getTitle().setForeground(fb);
		showAdditionalSeparately.getElement().setChecked(true);

		showSpecialMealsSeparately = new TitledItem<CheckBox>(new CheckBox(), Words.ShowSpmlSeparately, TitledItemOrientation.EAST);
		showSpecialMealsSeparately.getTitle().setForeground(fb);
		showSpecialMealsSeparately.getElement().setChecked(true);

		// The NS/DS hide option exists only when the constructor flag enabled it.
		if(isHideNSDSActive) {
			hideFlightFromToNSDS = new TitledItem<CheckBox>(new CheckBox(), Words.HideFlightsFromtoNsDs, TitledItemOrientation.EAST);
			hideFlightFromToNSDS.getTitle().setForeground(fb);
			hideFlightFromToNSDS.getElement().setChecked(false);
		}

		if (showSobState) {
		// l is replaced by a new list before it is reused, so the quantity/cash group keeps its
		// own list and the SOB radios get a separate group.
		l = new ArrayList<RadioButton>();
		showAllProducts = new TitledItem<RadioButton>(new RadioButton(), Words.ShowAllProducts, TitledItemOrientation.EAST);
		showSobProductsOnly = new TitledItem<RadioButton>(new RadioButton(), Words.ShowSobOnly, TitledItemOrientation.EAST);
		showNoSobProductsOnly = new TitledItem<RadioButton>(new RadioButton(), Words.ShowNonSobOnly, TitledItemOrientation.EAST);

		showAllProducts.getTitle().setForeground(fb);
		showSobProductsOnly.getTitle().setForeground(fb);
		showNoSobProductsOnly.getTitle().setForeground(fb);

		l.add(showAllProducts.getElement());
		l.add(showSobProductsOnly.getElement());
		l.add(showNoSobProductsOnly.getElement());

		// All products is the default SOB filter.
		showAllProducts.getElement().setChecked(true);

		showAllProducts.getElement().setEffectedRadioButtons(l);
		showSobProductsOnly.getElement().setEffectedRadioButtons(l);
		showNoSobProductsOnly.getElement().setEffectedRadioButtons(l);
		}

		// Another fresh list for the page-selection group; printing everything is the default.
		l = new ArrayList<RadioButton>();
		printAll = new TitledItem<RadioButton>(new RadioButton(), Words.PrintAll, TitledItemOrientation.EAST);
		printTitlePageOnly = new TitledItem<RadioButton>(new RadioButton(), Words.PrintTitlepageOnly, TitledItemOrientation.EAST);
		printWithoutTitlePage = new TitledItem<RadioButton>(new RadioButton(), Words.PrintWithoutTitlepage, TitledItemOrientation.EAST);

		printAll.getTitle().setForeground(fb);
		printTitlePageOnly.getTitle().setForeground(fb);
		printWithoutTitlePage.getTitle().setForeground(fb);

		l.add(printAll.getElement());
		l.add(printTitlePageOnly.getElement());
		l.add(printWithoutTitlePage.getElement());

		printAll.getElement().setChecked(true);
		printAll.getElement().setEffectedRadioButtons(l);
		printTitlePageOnly.getElement().setEffectedRadioButtons(l);
		printWithoutTitlePage.getElement().setEffectedRadioButtons(l);

		printProducesText = new TitledItem<CheckBox>(new CheckBox(),
				Words.PrintProducesText, TitledItemOrientation.EAST);
		printProducesText.getTitle().setForeground(fb);

        printIngredientListInfo = new TitledItem<CheckBox>(new CheckBox(),
                Words.PrintIngredientListInfo, TitledItemOrientation.EAST);
        printIngredientListInfo.getTitle().setForeground(fb);

		// Footnote for the asterisk on includeArticles, shown as HTML in a multi-line label.
		infoLabel = new MultiLineTextLabel(
				"<html>* Be aware of"
				+ "<ul>"
				+ "<li>Articles and Products marked as 'always on Delivery Sheet' are shown anyway</li>"
				+ "<li>Articles show their Label Name, if none is defined, Article's Name is shown</li>"
				+ "</ul>" + "</html>");

		// The order of add calls does not decide placement; Layout.layoutContainer positions each
		// widget by field, in its own order.
		getViewContainer().add(includeArticles);
		getViewContainer().add(includeHandling);
		getViewContainer().add(includeStandard);
		getViewContainer().add(includeDrawersCount);
		getViewContainer().add(includeTemperature);
		getViewContainer().add(includePaxUpdate);
		getViewContainer().add(includeSeals);
		getViewContainer().add(includeAIS);
		getViewContainer().add(excludeZeroPax);
		getViewContainer().add(includeCrewPax);
		getViewContainer().add(summarizeCrew);
		getViewContainer().add(infoLabel);
		getViewContainer().add(includeNullValues);
		getViewContainer().add(groupAdditional);
		getViewContainer().add(showAdditionalSeparately);
		getViewContainer().add(showSpecialMealsSeparately);
		getViewContainer().add(sortProductsByNumber);
		getViewContainer().add(printProducesText);
		getViewContainer().add(printIngredientListInfo);
		if (hideFlightFromToNSDS != null) {
			getViewContainer().add(hideFlightFromToNSDS);
		}
		if (showSobState) {
			getViewContainer().add(showAllProducts);
			getViewContainer().add(showSobProductsOnly);
			getViewContainer().add(showNoSobProductsOnly);
		}
		getViewContainer().add(printAll);
		getViewContainer().add(printTitlePageOnly);
		getViewContainer().add(printWithoutTitlePage);

		// finalizeFlight is only added if it was set, since this class never creates it.
		if (finalizeFlight != null) {
			getViewContainer().add(finalizeFlight);
		}
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		// Each property is a pair where s[0] is the name and s[1] the value; names that match no
		// case are ignored.
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			// Boolean.valueOf yields true only for "true" in any letter case, so "1", "yes", an
			// empty string or null all read as false.
			Boolean b = false;
			try {
				b = Boolean.valueOf(v);
			} catch (Exception e) {

			}
			switch (n) {
				// A stored "true" checks CATIT numbers and clears customer numbers; "false" does
				// the reverse, so the pair stays consistent.
				case NUMBER_CONFIG_NAME :
					useCATITNo.getElement().setChecked(b);
					useCustomerNo.getElement().setChecked(!b);
					break;
				case INCLUDE_NULL_CONFIG_NAME :
					includeNullValues.getElement().setChecked(b);
					break;
				case STANDARD_CONFIG_NAME:
					includeStandard.getElement().setChecked(b);
					break;
				case ARTICLES_CONFIG_NAME:
					includeArticles.getElement().setChecked(b);
					break;
				case HANDLING_CONFIG_NAME:
					includeHandling.getElement().setChecked(b);
					break;
				case DRAWER_CONFIG_NAME:
					includeDrawersCount.getElement().setChecked(b);
					break;
				case TEMPERATURE_CONFIG_NAME:
					includeTemperature.getElement().setChecked(b);
					break;
				case SEALS_CONFIG_NAME:
					includeSeals.getElement().setChecked(b);
					break;
				case AIS_CONFIG:
					includeAIS.getElement().setChecked(b);
					break;
				// Stored "true" checks cash and clears quantity; "false" restores quantity-based.
				// The cashBased guard handles users without the cost-print right.
				case CASH_CONFIG_NAME:
					if (cashBased != null) {
						cashBased.getElement().setChecked(b);
					}
					if (quantityBased != null) {
						quantityBased.getElement().setChecked(!b);
					}
					break;
				case CREW_PAX_CONFIG_NAME:
					includeCrewPax.getElement().setChecked(b);
					break;
				// In the three-way name group, a stored true for one key clears the other two. A
				// stored false clears the named button but checks both others. The later key
				// PRODUCT_LABEL_NAME or PRODUCT_NAME then corrects this, because
				// createFilterChainConfig writes the chosen one after AIS_NAME.
				case AIS_NAME:
					useAISName.getElement().setChecked(b);
					useProductLabelName.getElement().setChecked(!b);
					useProductName.getElement().setChecked(!b);
					break;
				case PRODUCT_LABEL_NAME:
					useAISName.getElement().setChecked(!b);
					useProductLabelName.getElement().setChecked(b);
					useProductName.getElement().setChecked(!b);
					break;
				case PRODUCT_NAME:
					useAISName.getElement().setChecked(!b);
					useProductLabelName.getElement().setChecked(!b);
					useProductName.getElement().setChecked(b);
					break;
				case SUMMARIZE_CREW:
					summarizeCrew.getElement().setChecked(b);
					break;
				case HIDE_NS_DS_FLIGHTS:
					if (hideFlightFromToNSDS != null) {
						hideFlightFromToNSDS.getElement().setChecked(b);
					}
					break;
				case GROUP_ADDITONALS:
					if (groupAdditional != null) {
						groupAdditional.getElement().setChecked(b);
					}
					break;
				case EXCLUDE_ZERO_PAX_:
					if (excludeZeroPax != null) {
						excludeZeroPax.getElement().setChecked(b);
					}
					break;
				case SHOW_ADDITIONALS_SEPARATELY:
					if (showAdditionalSeparately != null) {
						showAdditionalSeparately.getElement().setChecked(b);
					}
					break;
				case SHOW_SPMLS_SEPARATELY:
					if (showSpecialMealsSeparately != null) {
						showSpecialMealsSeparately.getElement().setChecked(b);
					}
					break;
				// The SOB and print-page radios are set one key at a time; a configuration written
				// by createFilterChainConfig holds all three keys of a group with exactly one
				// "true", so the final state has one button checked.
				case SHOW_ALL_PRODUCTS:
					if (showAllProducts != null) {
						showAllProducts.getElement().setChecked(b);
					}
					break;
				case SHOW_SOB_ONLY:
					if (showSobProductsOnly != null) {
						showSobProductsOnly.getElement().setChecked(b);
					}
					break;
				case SHOW_NON_SOB_ONLY:
					if (showNoSobProductsOnly != null) {
						showNoSobProductsOnly.getElement().setChecked(b);
					}
					break;
				case PRINT_ALL:
					if (printAll != null) {
						printAll.getElement().setChecked(b);
					}
					break;
				case PRINT_TITLEPAGE_ONLY:
					if (printTitlePageOnly != null) {
						printTitlePageOnly.getElement().setChecked(b);
					}
					break;
				case PRINT_WITHOUT_TITLEPAGE:
					if (printWithoutTitlePage != null) {
						printWithoutTitlePage.getElement().setChecked(b);
					}
					break;
				case FINALIZE_FLIGHT :
					if (finalizeFlight != null) {
						finalizeFlight.getElement().setChecked(b);
					}
					break;
				// These two literal keys must match the literals written in
				// createFilterChainConfig.
				case "sortByNumber" :
					if (sortProductsByNumber != null) {
						sortProductsByNumber.getElement().setChecked(b);
					}
					break;
				case "includePaxUpdate":
					if (includePaxUpdate != null) {
						includePaxUpdate.getElement().setChecked(b);
					}
					break;
				case PRINT_PRODUCES_TEXT_TYPE:
					printProducesText.getElement().setChecked(b);
                break;
				case PRINT_INGREDIENT_LIST_INFO_TYPE:
					printIngredientListInfo.getElement().setChecked(b);
				break;
				default:
					break;
			}
		}
		// Reapplies the enable rules so summarizeCrew follows the crew-pax state that was just
		// loaded.
		setEnabled(isEnabled());
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// Builds the property list that updateConfiguration reads back; values are written as
		// "true" or "false" strings.
		FilterChainConfiguration conf = new FilterChainConfiguration();
		if (quantityBased != null) {
			// The cash key stores the inverse of quantityBased: with quantity checked it is saved
			// as "false", with cash checked as "true".
			conf.addProperty(CASH_CONFIG_NAME, "" + !quantityBased.getElement().isChecked());
		}
		// AIS_NAME is always saved for the name group. PRODUCT_LABEL_NAME or PRODUCT_NAME is
		// written after it only when that option is chosen, so it decides the result on load.
		conf.addProperty(AIS_NAME, "" + useAISName.getElement().isChecked());
		if (useProductLabelName.getElement().isChecked()) {
			conf.addProperty(PRODUCT_LABEL_NAME, "" + true);
		}
		if (useProductName.getElement().isChecked()) {
			conf.addProperty(PRODUCT_NAME, "" + true);
		}
		// Only the CATIT state is stored; on load the customer button is set to its inverse.
		conf.addProperty(NUMBER_CONFIG_NAME, "" + useCATITNo.getElement().isChecked());
		conf.addProperty(STANDARD_CONFIG_NAME, "" + includeStandard.getElement().isChecked());
		conf.addProperty(ARTICLES_CONFIG_NAME, "" + includeArticles.getElement().isChecked());
		conf.addProperty(HANDLING_CONFIG_NAME, "" + includeHandling.getElement().isChecked());
		conf.addProperty(DRAWER_CONFIG_NAME, "" + includeDrawersCount.getElement().isChecked());
		conf.addProperty(TEMPERATURE_CONFIG_NAME, "" + includeTemperature.getElement().isChecked());
		conf.addProperty(SEALS_CONFIG_NAME, "" + includeSeals.getElement().isChecked());
		conf.addProperty(AIS_CONFIG, "" + includeAIS.getElement().isChecked());
		conf.addProperty(CREW_PAX_CONFIG_NAME, "" + includeCrewPax.getElement().isChecked());
		conf.addProperty(INCLUDE_NULL_CONFIG_NAME,
				"" + includeNullValues.getElement().isChecked());
		conf.addProperty(SUMMARIZE_CREW, "" + summarizeCrew.getElement().isChecked());
		conf.addProperty(GROUP_ADDITONALS, "" + groupAdditional.getElement().isChecked());
		conf.addProperty(EXCLUDE_ZERO_PAX_, "" + excludeZeroPax.getElement().isChecked());
		conf.addProperty(SHOW_ADDITIONALS_SEPARATELY, "" + showAdditionalSeparately.getElement().isChecked());
		conf.addProperty(SHOW_SPMLS_SEPARATELY, "" + showSpecialMealsSeparately.getElement().isChecked());
		// The three SOB radios exist only when showSobState is true.
		if (showSobState) {
			conf.addProperty(SHOW_ALL_PRODUCTS, "" + showAllProducts.getElement().isChecked());
			conf.addProperty(SHOW_SOB_ONLY, "" + showSobProductsOnly.getElement().isChecked());
			conf.addProperty(SHOW_NON_SOB_ONLY, "" + showNoSobProductsOnly.getElement().isChecked());
		}
		// All three page keys are written, one "true" and two "false", which lets
		// updateConfiguration set each radio directly.
		conf.addProperty(PRINT_ALL, "" + printAll.getElement().isChecked());
		conf.addProperty(PRINT_TITLEPAGE_ONLY, "" + printTitlePageOnly.getElement().isChecked());
		conf.addProperty(PRINT_WITHOUT_TITLEPAGE, "" + printWithoutTitlePage.getElement().isChecked());
		// Optional widgets are saved only when present, so their keys are absent from
		// configurations made without them.
		if (finalizeFlight != null) {
			conf.addProperty(FINALIZE_FLIGHT, "" + finalizeFlight.getElement().isChecked());
		}
		if (hideFlightFromToNSDS != null) {
			conf.addProperty(HIDE_NS_DS_FLIGHTS, "" + hideFlightFromToNSDS.getElement().isChecked());
		}
		if (sendDeliverySlip != null) {
			conf.addProperty("sendDeliverySlip", "" + sendDeliverySlip.getElement().isChecked());
		}

		conf.addProperty("sortByNumber", "" + sortProductsByNumber.getElement().isChecked());

		conf.addProperty("includePaxUpdate", "" + includePaxUpdate.getElement().isChecked());
		conf.addProperty(PRINT_PRODUCES_TEXT_TYPE,
				"" + printProducesText.getElement().isChecked());
        conf.addProperty(PRINT_INGREDIENT_LIST_INFO_TYPE,
                "" + printIngredientListInfo.getElement().isChecked());
		return conf;
	}

	@Override
	public String getTitleString() {
		// The title is the delivery-slip sheet label in upper case.
		return WordsToolkit.toUpperCase(Words.DeliverySlipSheet);
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The parent wiring runs first, then the popup's preview button is turned on for this
		// print dialog.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Fixed 16-slot array whose positions are the contract with the caller; slots 0 and 1 are
		// not filled here and stay null, and slots 2 to 15 carry the checked states in this order.
		Object[] o = new Object[16];
		o[2] = includeArticles.getElement().isChecked();
		o[3] = includeDrawersCount.getElement().isChecked();
		o[4] = true; // Always on
		o[5] = includeTemperature.getElement().isChecked();
		o[6] = includeSeals.getElement().isChecked();
		o[7] = includeHandling.getElement().isChecked();
		o[8] = includeStandard.getElement().isChecked();
		o[9] = useCATITNo.getElement().isChecked();
		o[10] = includeCrewPax.getElement().isChecked();
		o[11] = includeNullValues.getElement().isChecked();
		o[12] = summarizeCrew.getElement().isChecked();
		o[13] = groupAdditional.getElement().isChecked();
		o[14] = printProducesText.getElement().isChecked();
		o[15] = printIngredientListInfo.getElement().isChecked();

		return o;
	}

	@Override
	public boolean isClosableWithEnter() {
		// The popup reports that Enter must not close it.
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// A second call returns at once, so widgets are never killed twice.
		if (isKilled()) {
			return;
		}
		// The parent is disposed of before the option widgets, then each existing widget is killed
		// and its field set to null.
		super.kill();
		if (sendDeliverySlip != null) {
			sendDeliverySlip.kill();
		}
		if (printOptionTitle != null) {
			printOptionTitle.kill();
		}
		if (finalizeFlight != null) {
			finalizeFlight.kill();
		}
		if (includeStandard != null) {
			includeStandard.kill();
		}
		if (includeArticles != null) {
			includeArticles.kill();
		}
		if (includeTemperature != null) {
			includeTemperature.kill();
		}
		if (includeSeals != null) {
			includeSeals.kill();
		}
		if (sortProductsByNumber != null) {
			sortProductsByNumber.kill();
		}
		if (includeAIS != null) {
			includeAIS.kill();
		}
		if (dateChooser != null) {
			dateChooser.kill();
		}
		if (paxCount != null) {
			paxCount.kill();
		}
		if (infoLabel != null) {
			infoLabel.kill();
		}
		infoLabel = null;
		if (showAllProducts != null) {
			showAllProducts.kill();
		}
		showAllProducts = null;
		if (showSobProductsOnly != null) {
			showSobProductsOnly.kill();
		}
		showSobProductsOnly = null;
		if (showNoSobProductsOnly != null) {
			showNoSobProductsOnly.kill();
		}
		showNoSobProductsOnly = null;

		if (includeHandling != null) {
			includeHandling.kill();
		}
		if (includePaxUpdate != null) {
			includePaxUpdate.kill();
		}
		includePaxUpdate = null;
		includeHandling = null;
		paxCount = null;
		if (cashBased != null) {
			cashBased.kill();
		}
		if (quantityBased != null) {
			quantityBased.kill();
		}
		if (includeDrawersCount != null) {
			includeDrawersCount.kill();
		}
		if (useCATITNo != null) {
			useCATITNo.kill();
		}
		useCATITNo = null;
		if (useCustomerNo != null) {
			useCustomerNo.kill();
		}
		useCustomerNo = null;
		if (useAISName != null) {
			useAISName.kill();
		}
		useAISName = null;
		if (useProductLabelName != null) {
			useProductLabelName.kill();
		}
		useProductLabelName = null;
		if (useProductName != null) {
			useProductName.kill();
		}
		useProductName = null;
		if (excludeZeroPax != null) {
			excludeZeroPax.kill();
		}
		excludeZeroPax = null;
		if(includeCrewPax != null) {
			includeCrewPax.kill();
		}
		includeCrewPax = null;
		if (includeNullValues != null) {
			includeNullValues.kill();
		}
		includeNullValues = null;
		if (summarizeCrew != null) {
			summarizeCrew.kill();
		}
		summarizeCrew = null;
		if (groupAdditional != null) {
			groupAdditional.kill();
		}
		groupAdditional = null;
		if (showAdditionalSeparately != null) {
			showAdditionalSeparately.kill();
		}
		showAdditionalSeparately = null;
		if (showSpecialMealsSeparately != null) {
			showSpecialMealsSeparately.kill();
		}
		showSpecialMealsSeparately = null;
		if (hideFlightFromToNSDS != null) {
			hideFlightFromToNSDS.kill();
		}
		hideFlightFromToNSDS = null;
		if (printProducesText != null) {
			printProducesText.kill();
		}
		printProducesText = null;
		if (printIngredientListInfo != null) {
			printIngredientListInfo.kill();
		}
		printIngredientListInfo = null;

		printOptionTitle = null;
		finalizeFlight = null;
		includeDrawersCount = null;
		includeSeals = null;
		cashBased = null;
		includeStandard = null;
		includeArticles = null;
		quantityBased = null;
		includeAIS = null;
		sortProductsByNumber = null;
		dateChooser = null;
		if (printAll != null) {
			printAll.kill();
		}
		if (printTitlePageOnly != null) {
			printTitlePageOnly.kill();
		}
		if (printWithoutTitlePage != null) {
			printWithoutTitlePage.kill();
		}
		sendDeliverySlip = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Lays out one full-width column starting below the inherited components, using the y
			// that layoutInheritedComponents returns. Each row is set to its preferred height, and
			// y then moves to its bottom edge plus a gap.
			int y = layoutInheritedComponents(parent);
			// Gaps come from integer division of border: with border 10, border/4 is 2 and
			// border/2 is 5, so related rows sit 2 pixels apart and sections are separated by 10.
			y += border;
			if (printOptionTitle != null) {
				printOptionTitle.setLocation(border, y);
				printOptionTitle.setSize(parent.getWidth() - (2 * border), (int) printOptionTitle.getPreferredSize()
						.getHeight());
				// With border 10 and a 20-pixel title at y 50, the next row starts at 50 + 20 + 5
				// = 75.
				y = printOptionTitle.getY() + printOptionTitle.getHeight() + (border / 2);
			}

			// The three page radios are created together in insertElements, so checking printAll
			// alone covers the other two.
			if (printAll != null) {
				printAll.setLocation(border, y);
				// Since the x was just set to border, parent width minus (x + border) leaves the
				// same margin on both sides as 2 * border.
				printAll.setSize(parent.getWidth() - (printAll.getX() + border), (int) printAll.getPreferredSize()
						.getHeight());
				y = printAll.getY() + printAll.getHeight() + (border / 4);

				printTitlePageOnly.setLocation(border, y);
				printTitlePageOnly.setSize(parent.getWidth() - (printTitlePageOnly.getX() + border), (int) printTitlePageOnly.getPreferredSize()
						.getHeight());
				y = printTitlePageOnly.getY() + printTitlePageOnly.getHeight() + (border / 4);

				printWithoutTitlePage.setLocation(border, y);
				printWithoutTitlePage.setSize(parent.getWidth() - (printWithoutTitlePage.getX() + border), (int) printWithoutTitlePage.getPreferredSize()
						.getHeight());
				y = printWithoutTitlePage.getY() + printWithoutTitlePage.getHeight() + (border / 4);
			}

			// A full border separates the page group from the quantity/cash group.
			y += border;
			if (quantityBased != null) {
				quantityBased.setLocation(border, y);
				quantityBased.setSize(parent.getWidth() - (2 * border), (int) quantityBased.getPreferredSize()
						.getHeight());
				y = quantityBased.getY() + quantityBased.getHeight();
			}

			// The cash row is placed only when the user has the cost-print right; otherwise the
			// quantity row is followed directly by the border gap.
			if (cashBased != null) {
				y += border / 4;
				cashBased.setLocation(border, y);
				cashBased.setSize(parent.getWidth() - (2 * border), (int) cashBased.getPreferredSize().getHeight());
				y = cashBased.getY() + cashBased.getHeight();
			}
			y += border;

			if (sortProductsByNumber != null) {
				sortProductsByNumber.setLocation(border, y);
				sortProductsByNumber.setSize(parent.getWidth() - (2 * border), (int) sortProductsByNumber
						.getPreferredSize()
						.getHeight());
				y = sortProductsByNumber.getY() + sortProductsByNumber.getHeight() + border;
			}

			if (finalizeFlight != null) {
				finalizeFlight.setLocation(border, y);
				finalizeFlight.setSize(parent.getWidth() - (2 * border), (int) finalizeFlight.getPreferredSize().getHeight());
				y = finalizeFlight.getY() + finalizeFlight.getHeight() + border;
			}

			if (sendDeliverySlip != null) {
				sendDeliverySlip.setLocation(border, y);
				sendDeliverySlip.setSize(parent.getWidth() - (2 * border), (int) sendDeliverySlip.getPreferredSize().getHeight());
				y = sendDeliverySlip.getY() + sendDeliverySlip.getHeight() + border;
			}

			// Both radios of the numbering group are placed together or not at all.
			if (useCATITNo != null && useCustomerNo != null) {
				useCATITNo.setLocation(border, y);
				useCATITNo.setSize(parent.getWidth() - (2 * border), (int) useCATITNo.getPreferredSize().getHeight());
				y = useCATITNo.getY() + useCATITNo.getHeight() + (border / 4);

				useCustomerNo.setLocation(border, y);
				useCustomerNo.setSize(parent.getWidth() - (2 * border), (int) useCustomerNo.getPreferredSize()
						.getHeight());
				y = useCustomerNo.getY() + useCustomerNo.getHeight() + border;
			}

			// The name group is placed in the order label name, AIS name, product name, with a
			// full border after the last one.
			if (useAISName != null && useProductLabelName != null && useProductName != null) {
				useProductLabelName.setLocation(border, y);
				useProductLabelName.setSize(parent.getWidth() - (2 * border), (int) useProductLabelName
						.getPreferredSize()
						.getHeight());
				y = useProductLabelName.getY() + useProductLabelName.getHeight() + (border / 4);

				useAISName.setLocation(border, y);
				useAISName.setSize(parent.getWidth() - (2 * border), (int) useAISName.getPreferredSize().getHeight());
				y = useAISName.getY() + useAISName.getHeight() + (border / 4);

				useProductName.setLocation(border, y);
				useProductName.setSize(parent.getWidth() - (2 * border), (int) useProductName.getPreferredSize().getHeight());
				y = useProductName.getY() + useProductName.getHeight() + border;
			}

			if (includeStandard != null) {
				includeStandard.setLocation(border, y);
				includeStandard.setSize(parent.getWidth() - (2 * border), (int) includeStandard.getPreferredSize()
						.getHeight());
				y = includeStandard.getY() + includeStandard.getHeight() + (border / 4);
			}

			if (includeHandling != null) {
				includeHandling.setLocation(border, y);
				includeHandling.setSize(parent.getWidth() - (2 * border), (int) includeHandling.getPreferredSize()
						.getHeight());

				//calc new y value
				y = includeHandling.getY() + includeHandling.getHeight() + (border / 4);
			}

			if (includeArticles != null) {
				includeArticles.setLocation(border, y);
				includeArticles.setSize(parent.getWidth() - (2 * border), (int) includeArticles.getPreferredSize()
						.getHeight());

				//calc new y value
				y = includeArticles.getY() + includeArticles.getHeight() + (border / 4);
			}

			if (includeNullValues != null) {
				includeNullValues.setLocation(border, y);
				includeNullValues.setSize(parent.getWidth() - (2 * border), (int) includeNullValues.getPreferredSize().getHeight());

				//calc new y value
				y = includeNullValues.getY() + includeNullValues.getHeight() + border;
			}

			if (includePaxUpdate != null) {
				includePaxUpdate.setLocation(border, y);
				includePaxUpdate.setSize(parent.getWidth() - (2 * border), (int) includePaxUpdate
						.getPreferredSize()
						.getHeight());
				y = includePaxUpdate.getY() + includePaxUpdate.getHeight() + (border / 4);
			}

			if (includeDrawersCount != null) {
				includeDrawersCount.setLocation(border, y);
				includeDrawersCount.setSize(parent.getWidth() - (2 * border), (int) includeDrawersCount
						.getPreferredSize()
						.getHeight());
				y = includeDrawersCount.getY() + includeDrawersCount.getHeight() + (border / 4);
			}

			if (includeTemperature != null) {
				includeTemperature.setLocation(border, y);
				includeTemperature.setSize(parent.getWidth() - (2 * border), (int) includeTemperature
						.getPreferredSize()
						.getHeight());
				y = includeTemperature.getY() + includeTemperature.getHeight() + (border / 4);
			}

			if (includeSeals != null) {
				includeSeals.setLocation(border, y);
				includeSeals.setSize(parent.getWidth() - (2 * border), (int) includeSeals.getPreferredSize().getHeight());
				y = includeSeals.getY() + includeSeals.getHeight() + (border / 4);
			}

			if (includeAIS != null) {
				includeAIS.setLocation(border, y);
				includeAIS.setSize(parent.getWidth() - (2 * border), (int) includeAIS.getPreferredSize().getHeight());

				y = includeAIS.getY() + includeAIS.getHeight() + border;
			}

			// This width formula also reduces to 2 * border, because x was set to border first.
			if (groupAdditional != null) {
				groupAdditional.setLocation(border, y);
				groupAdditional.setSize(parent.getWidth() - (groupAdditional.getX() + border), (int) groupAdditional
						.getPreferredSize()
						.getHeight());
				y = groupAdditional.getY() + groupAdditional.getHeight() + border;
			}

			if (printProducesText != null) {
				printProducesText.setLocation(border, y);
				printProducesText.setSize(parent.getWidth() - (2 * border), (int) printProducesText.getPreferredSize()
						.getHeight());

				y = printProducesText.getY() + printProducesText.getHeight() + (border / 4);
			}

            if (printIngredientListInfo != null) {
                printIngredientListInfo.setLocation(border, y);
                printIngredientListInfo.setSize(parent.getWidth() - (2 * border), (int) printIngredientListInfo.getPreferredSize()
                        .getHeight());

                y = printIngredientListInfo.getY() + printIngredientListInfo.getHeight() + border;
            }
			if (showAdditionalSeparately != null) {
				showAdditionalSeparately.setLocation(border, y);
				showAdditionalSeparately.setSize(parent.getWidth() - (showAdditionalSeparately.getX() + border), (int) showAdditionalSeparately.getPreferredSize()
						.getHeight());
				y = showAdditionalSeparately.getY() + showAdditionalSeparately.getHeight() + (border / 4);
			}

			if (showSpecialMealsSeparately != null) {
				showSpecialMealsSeparately.setLocation(border, y);
				showSpecialMealsSeparately.setSize(parent.getWidth() - (showSpecialMealsSeparately.getX() + border), (int) showSpecialMealsSeparately.getPreferredSize()
						.getHeight());
				y = showSpecialMealsSeparately.getY() + showSpecialMealsSeparately.getHeight() + border;
			}

			if (excludeZeroPax != null) {
				excludeZeroPax.setLocation(border, y);
				excludeZeroPax.setSize(parent.getWidth() - (2 * border), (int) excludeZeroPax
						.getPreferredSize().getHeight());
				y = excludeZeroPax.getY() + excludeZeroPax.getHeight() + (border / 4);
			}

			if (includeCrewPax != null) {
				includeCrewPax.setLocation(border, y);
				includeCrewPax.setSize(parent.getWidth() - (2 * border), (int) includeCrewPax
						.getPreferredSize().getHeight());
				y = includeCrewPax.getY() + includeCrewPax.getHeight() + (border / 4);
			}

			// summarizeCrew is indented to the start of the crew-pax title text: with border 10, a
			// 16-pixel checkbox and a 4-pixel inner gap it starts at x 30 and is parent width
			// minus 40 wide.
			if (includeCrewPax != null) {
				summarizeCrew.setLocation(border
						+ includeCrewPax.getElement().getWidth()
						+ includeCrewPax.getInnerGap(), y);
				summarizeCrew.setSize(parent.getWidth() - (summarizeCrew.getX()
						+ border), (int) summarizeCrew.getPreferredSize()
						.getHeight());
				y = summarizeCrew.getY() + summarizeCrew.getHeight() + border;
			}

			if(hideFlightFromToNSDS != null) {
				hideFlightFromToNSDS.setLocation(border, y);
				hideFlightFromToNSDS.setSize(parent.getWidth() - (hideFlightFromToNSDS.getX()
						+ border), (int) hideFlightFromToNSDS.getPreferredSize()
						.getHeight());
				y = hideFlightFromToNSDS.getY() + hideFlightFromToNSDS.getHeight() + border;
			}

			// The SOB rows are placed only when the popup was built with them.
			if (showSobState) {
			if (showAllProducts != null) {
				showAllProducts.setLocation(border, y);
				showAllProducts.setSize(parent.getWidth() - (showAllProducts.getX() + border), (int) showAllProducts.getPreferredSize()
						.getHeight());
				y = showAllProducts.getY() + showAllProducts.getHeight() + (border / 4);

				showSobProductsOnly.setLocation(border, y);
				showSobProductsOnly.setSize(parent.getWidth() - (showSobProductsOnly.getX() + border), (int) showSobProductsOnly.getPreferredSize()
						.getHeight());
				y = showSobProductsOnly.getY() + showSobProductsOnly.getHeight() + (border / 4);

				showNoSobProductsOnly.setLocation(border, y);
				showNoSobProductsOnly.setSize(parent.getWidth() - (showNoSobProductsOnly.getX() + border), (int) showNoSobProductsOnly.getPreferredSize()
						.getHeight());
				y = showNoSobProductsOnly.getY() + showNoSobProductsOnly.getHeight() + (border / 2);
			}
			}

			// infoLabel x is border, so the width subtracts border on both sides; a half border
			// follows it.
			if (infoLabel != null) {
				infoLabel.setLocation(border, y);
				infoLabel.setSize(parent.getWidth() - (2 * infoLabel.getX()), (int) infoLabel.getPreferredSize()
						.getHeight());
				y = infoLabel.getY() + infoLabel.getHeight() + (border / 2);
			}

			// The date chooser keeps its preferred width instead of stretching across the column.
			if (dateChooser != null) {
				dateChooser.setLocation(border, y);
				dateChooser.setSize(dateChooser.getPreferredSize());
				y = (dateChooser.getY() + dateChooser.getHeight() + border);
			}

			// The pax table, when present, is the last row and spans the full width.
			if (paxCount != null) {
				paxCount.setLocation(border, y);
				paxCount.setSize(parent.getWidth() - (2 * border), (int) paxCount.getPreferredSize().getHeight());
				y = paxCount.getY() + paxCount.getHeight() + border;
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height starts from the inherited components, and the option rows are summed on top
			// of it.
			int h = getInheritedComponentsHeight();

			// While an animation is shown, its preferred size replaces the whole options height.
			if (animation != null) {
				return new Dimension(animation.getPreferredSize());
			}
			h += border;
			if (printOptionTitle != null) {
				// h is an int, so each += with a double preferred height is truncated back to int;
				// a title 18.0 high with border 8 adds 18 + 4 = 22.
				h += printOptionTitle.getPreferredSize().getHeight() + (border / 2);
			}
			if (printAll != null) {
				h += printAll.getPreferredSize().getHeight() + (border / 4);
				h += printTitlePageOnly.getPreferredSize().getHeight() + (border / 4);
				h += printWithoutTitlePage.getPreferredSize().getHeight() + (border / 2);
			}

			if (quantityBased != null) {
				h += quantityBased.getPreferredSize().getHeight();
			}

			if (cashBased != null) {
				h += (border / 4) + cashBased.getPreferredSize().getHeight();
			}

			h += border;

			// Each group is counted only when all of its buttons exist, using the same checks as
			// layoutContainer.
			if (useCATITNo != null && useCustomerNo != null) {
				h += useCATITNo.getPreferredSize().getHeight() + (border / 4);
				h += useCustomerNo.getPreferredSize().getHeight() + border;
			}

			if (useProductLabelName != null && useAISName != null && useProductName != null) {
				h += useProductLabelName.getPreferredSize().getHeight() + (border / 4);
				h += useAISName.getPreferredSize().getHeight() + (border / 4);
				h += useProductName.getPreferredSize().getHeight() + border;
			}

			if (sortProductsByNumber != null) {
				h += sortProductsByNumber.getPreferredSize().getHeight() + border;
			}

			if (finalizeFlight != null) {
				h += finalizeFlight.getPreferredSize().getHeight() + (border / 4);
			}

			if (sendDeliverySlip != null) {
				h += sendDeliverySlip.getPreferredSize().getHeight() + (border / 4);
			}

			if (includeStandard != null) {
				h += includeStandard.getPreferredSize().getHeight() + (border / 4);
			}

			if (includeHandling != null) {
				h += includeHandling.getPreferredSize().getHeight() + (border / 4);
			}

			if (includeArticles != null) {
				h += includeArticles.getPreferredSize().getHeight() + (border / 4);
			}

			if (includeNullValues != null) {
				h += includeNullValues.getPreferredSize().getHeight() + border;
			}

			if (includePaxUpdate != null) {
				h += includePaxUpdate.getPreferredSize().getHeight() + (border / 4);
			}

			if (includeDrawersCount != null) {
				h += includeDrawersCount.getPreferredSize().getHeight() + (border / 4);
			}

			if (includeTemperature != null) {
				h += includeTemperature.getPreferredSize().getHeight() + (border / 4);
			}

			if (includeSeals != null) {
				h += includeSeals.getPreferredSize().getHeight() + (border / 4);
			}

			if (includeAIS != null) {
				h += includeAIS.getPreferredSize().getHeight() +  border;
			}

			if (groupAdditional != null) {
				h += groupAdditional.getPreferredSize().getHeight() +  (border / 4);
			}

			if (showAdditionalSeparately != null) {
				h += showAdditionalSeparately.getPreferredSize().getHeight() +  (border / 4);
			}

			if (showSpecialMealsSeparately != null) {
				h += showSpecialMealsSeparately.getPreferredSize().getHeight() +  border;
			}

			if (excludeZeroPax != null) {
				h += excludeZeroPax.getPreferredSize().getHeight() +  (border / 4);
			}

			if (includeCrewPax != null) {
				h += includeCrewPax.getPreferredSize().getHeight() +  (border / 4);
			}

			if (summarizeCrew != null) {
				h += summarizeCrew.getPreferredSize().getHeight() +  (border / 4);
			}

			if (hideFlightFromToNSDS != null) {
				h += hideFlightFromToNSDS.getPreferredSize().getHeight() +  (border / 4);
			}

			// The SOB radios add their heights only when shown.
			if (showSobState) {
				if (showAllProducts != null) {
					h += showAllProducts.getPreferredSize().getHeight() + (border / 4);
					h += showSobProductsOnly.getPreferredSize().getHeight() + (border / 4);
					h += showNoSobProductsOnly.getPreferredSize().getHeight() + (border / 2);
				}
			}

			if (infoLabel != null) {
				h += infoLabel.getPreferredSize().getHeight() + (border / 2);
			}

			if (dateChooser != null) {
				h += dateChooser.getPreferredSize().getHeight() + border;
			}

			if (paxCount != null) {
				h += paxCount.getPreferredSize().getHeight() + border;
			}

			if (printProducesText != null) {
				h += printProducesText.getPreferredSize().getHeight() + border;
			}

			if (printIngredientListInfo != null) {
				h += printIngredientListInfo.getPreferredSize().getHeight() + border;
			}
			// Width 0 leaves the width to the container; only the height is computed here.
			return new Dimension(0, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		// Makes all existing option widgets visible again after the parent has restored its own
		// components; null fields are skipped.
		super.addInheritedComponents();
		if (sendDeliverySlip != null) {
			sendDeliverySlip.setVisible(true);
		}
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(true);
		}
		if (quantityBased != null) {
			quantityBased.setVisible(true);
		}
		if (cashBased != null) {
			cashBased.setVisible(true);
		}
		if (useCATITNo != null) {
			useCATITNo.setVisible(true);
		}
		if (useCustomerNo != null) {
			useCustomerNo.setVisible(true);
		}
		if (useAISName != null) {
			useAISName.setVisible(true);
		}
		if (sortProductsByNumber != null) {
			sortProductsByNumber.setVisible(true);
		}
		if (useProductLabelName != null) {
			useProductLabelName.setVisible(true);
		}
		if (useProductName != null) {
			useProductName.setVisible(true);
		}
		if (includePaxUpdate != null) {
			includePaxUpdate.setVisible(true);
		}
		if (finalizeFlight != null) {
			finalizeFlight.setVisible(true);
		}
		if (dateChooser != null) {
			dateChooser.setVisible(true);
		}
		if (paxCount != null) {
			paxCount.setVisible(true);
		}
		if (includeArticles != null) {
			includeArticles.setVisible(true);
		}
		if (includeStandard != null) {
			includeStandard.setVisible(true);
		}
		if (includeDrawersCount != null) {
			includeDrawersCount.setVisible(true);
		}
		if (includeTemperature != null) {
			includeTemperature.setVisible(true);
		}
		if (includeSeals != null) {
			includeSeals.setVisible(true);
		}
		if (includeAIS != null) {
			includeAIS.setVisible(true);
		}
		if (groupAdditional != null) {
			groupAdditional.setVisible(true);
		}
		if (showAdditionalSeparately != null) {
			showAdditionalSeparately.setVisible(true);
		}
		if (showSpecialMealsSeparately != null) {
			showSpecialMealsSeparately.setVisible(true);
		}
		if (includeHandling != null) {
			includeHandling.setVisible(true);
		}
		if (excludeZeroPax != null) {
			excludeZeroPax.setVisible(true);
		}
		if (includeCrewPax != null) {
			includeCrewPax.setVisible(true);
		}
		if (summarizeCrew != null) {
			summarizeCrew.setVisible(true);
		}
		if (infoLabel != null) {
			infoLabel.setVisible(true);
		}
		if (includeNullValues != null) {
			includeNullValues.setVisible(true);
		}
		if (hideFlightFromToNSDS != null) {
			hideFlightFromToNSDS.setVisible(true);
		}
		if (showAllProducts != null) {
			showAllProducts.setVisible(true);
		}
		if (showSobProductsOnly != null) {
			showSobProductsOnly.setVisible(true);
		}
		if (showNoSobProductsOnly != null) {
			showNoSobProductsOnly.setVisible(true);
		}
		if (printAll != null) {
			printAll.setVisible(true);
		}
		if (printTitlePageOnly != null) {
			printTitlePageOnly.setVisible(true);
		}
		if (printWithoutTitlePage != null) {
			printWithoutTitlePage.setVisible(true);
		}
		if (printProducesText != null) {
			printProducesText.setVisible(true);
		}
		if (printIngredientListInfo != null) {
			printIngredientListInfo.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		// The mirror of addInheritedComponents: it hides each existing option widget after the
		// parent hides its own.
		super.removeInheritedComponents();
		if (sendDeliverySlip != null) {
			sendDeliverySlip.setVisible(false);
		}
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(false);
		}
		if (quantityBased != null) {
			quantityBased.setVisible(false);
		}
		if (includePaxUpdate != null) {
			includePaxUpdate.setVisible(false);
		}
		if (cashBased != null) {
			cashBased.setVisible(false);
		}
		if (sortProductsByNumber != null) {
			sortProductsByNumber.setVisible(false);
		}
		if (useCATITNo != null) {
			useCATITNo.setVisible(false);
		}
		if (useCustomerNo != null) {
			useCustomerNo.setVisible(false);
		}
		if (useAISName != null) {
			useAISName.setVisible(false);
		}
		if (useProductLabelName != null) {
			useProductLabelName.setVisible(false);
		}
		if (useProductName != null) {
			useProductName.setVisible(false);
		}
		if (finalizeFlight != null) {
			finalizeFlight.setVisible(false);
		}
		if (dateChooser != null) {
			dateChooser.setVisible(false);
		}
		if (paxCount != null) {
			paxCount.setVisible(false);
		}
		if (includeArticles != null) {
			includeArticles.setVisible(false);
		}
		if (includeStandard != null) {
			includeStandard.setVisible(false);
		}
		if (includeDrawersCount != null) {
			includeDrawersCount.setVisible(false);
		}
		if (includeTemperature != null) {
			includeTemperature.setVisible(false);
		}
		if (includeSeals != null) {
			includeSeals.setVisible(false);
		}
		if (includeAIS != null) {
			includeAIS.setVisible(false);
		}
		if (groupAdditional != null) {
			groupAdditional.setVisible(false);
		}
		if (showAdditionalSeparately != null) {
			showAdditionalSeparately.setVisible(false);
		}
		if (showSpecialMealsSeparately != null) {
			showSpecialMealsSeparately.setVisible(false);
		}
		if (includeHandling != null) {
			includeHandling.setVisible(false);
		}
		if (excludeZeroPax != null) {
			excludeZeroPax.setVisible(false);
		}
		if (includeCrewPax != null) {
			includeCrewPax.setVisible(false);
		}
		if (summarizeCrew != null) {
			summarizeCrew.setVisible(false);
		}
		if (infoLabel != null) {
			infoLabel.setVisible(false);
		}
		if (includeNullValues != null) {
			includeNullValues.setVisible(false);
		}
		if (hideFlightFromToNSDS != null) {
			hideFlightFromToNSDS.setVisible(false);
		}
		if (showAllProducts != null) {
			showAllProducts.setVisible(false);
		}
		if (showSobProductsOnly != null) {
			showSobProductsOnly.setVisible(false);
		}
		if (showNoSobProductsOnly != null) {
			showNoSobProductsOnly.setVisible(false);
		}
		if (printAll != null) {
			printAll.setVisible(false);
		}
		if (printTitlePageOnly != null) {
			printTitlePageOnly.setVisible(false);
		}
		if (printWithoutTitlePage != null) {
			printWithoutTitlePage.setVisible(false);
		}
	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		// Pax-table problems are listed before the parent's checks; a null list from either source
		// is skipped, so the result is never null and may be empty.
		List<ScreenValidationObject> l = new ArrayList<ScreenValidationObject>();
		if (this.paxCount != null) {
			List<ScreenValidationObject> paxValidations = paxCount.getElement().validatePaxTable();
			if (paxValidations != null) {
				l.addAll(paxValidations);
			}
		}
		List<ScreenValidationObject> superValidations = super.validateBeforePrint();
		if (superValidations != null) {
			l.addAll(superValidations);
		}
		return l;
	}

	/**
	 * Copies the current option states into the report configuration. Most widgets are read
	 * without checks, so it needs a populated panel; optional widgets are read only when present
	 * or replaced by defaults.
	 */
	public void getConfig(DeliverySlipReportConfiguration<?, L> config) {
		// This initial true is overwritten below by the label-name radio's state.
		config.setUseLabelNames(true);
		// Without the cost-print right there is no cash radio, so the slip is always
		// quantity-based.
		if (cashBased != null) {
			config.setCashDeliverySlip(cashBased.getElement().isChecked());
		} else {
			config.setCashDeliverySlip(false);
		}
		config.setIncludeNullValues(includeNullValues.getElement().isChecked());
		config.setIncludeArticles(includeArticles.getElement().isChecked());
		config.setIncludeDrawers(includeDrawersCount.getElement().isChecked());
		config.setIncludeTemperature(includeTemperature.getElement().isChecked());
		config.setIncludeSeals(includeSeals.getElement().isChecked());
		config.setIncludeAIS(includeAIS.getElement().isChecked());
		config.setIncludeHandlings(includeHandling.getElement().isChecked());
		config.setIncludeStandard(includeStandard.getElement().isChecked());
		config.setUseCATITProductNo(useCATITNo.getElement().isChecked());
		config.setIncludeCrewClasses(includeCrewPax.getElement().isChecked());
		config.setSummarizeCrew(summarizeCrew.getElement().isChecked());
		config.setGroupAdditionals(groupAdditional.getElement().isChecked());
		config.setIncludePaxUpdateField(includePaxUpdate.getElement().isChecked());
		config.setShowAdditionalSeparately(showAdditionalSeparately.getElement().isChecked());
		config.setShowSpecialMealSeparately(showSpecialMealsSeparately.getElement().isChecked());
		config.setExcludeZeroPax(excludeZeroPax.getElement().isChecked());
		config.setUseLabelNames(useProductLabelName.getElement().isChecked());
		config.setSortByNumber(sortProductsByNumber.getElement().isChecked());
		config.setUseName(useProductName.getElement().isChecked());
		config.setPrintProducesText(printProducesText.getElement().isChecked());
		config.setPrintIngredientListInfo(printIngredientListInfo.getElement().isChecked());

		// A missing send option means the slip is not sent.
		config.setSendDeliverySlip(sendDeliverySlip != null ? sendDeliverySlip.getElement().isChecked() : false);
		// When the NS/DS option is absent, the configuration's own value is left unchanged.
		if (hideFlightFromToNSDS != null) {
			config.setHideFlightFromToNSDS(hideFlightFromToNSDS.getElement().isChecked());
		}

		// The first checked SOB radio decides the filter; if none is checked, setSobState is not
		// called and the configuration keeps its value. Without the SOB radios the filter is ALL.
		if (showSobState) {
			if (showAllProducts.getElement().isChecked()) {
				config.setSobState(SalesOnBoardReportStateE.ALL);
			} else if (showSobProductsOnly.getElement().isChecked()) {
				config.setSobState(SalesOnBoardReportStateE.ONLY_SOB_PRODUCTS);
			} else if (showNoSobProductsOnly.getElement().isChecked()) {
				config.setSobState(SalesOnBoardReportStateE.NO_SOB_PRODUCTS);
			}
		} else {
			config.setSobState(SalesOnBoardReportStateE.ALL);
		}
		// Page selection: all prints title page and body, title page only prints no body, and
		// without title page prints only the body.
		if (printAll.getElement().isChecked()) {
			config.setPrintTitlepage(true);
			config.setPrintBody(true);
		} else if (printTitlePageOnly.getElement().isChecked()) {
			config.setPrintTitlepage(true);
			config.setPrintBody(false);
		} else if (printWithoutTitlePage.getElement().isChecked()) {
			config.setPrintTitlepage(false);
			config.setPrintBody(true);
		}
		// finalizeFlight is copied only when the widget exists; otherwise the configuration's
		// value stays as it was.
		if (this.finalizeFlight != null) {
			config.setFinalizeFlight(finalizeFlight.getElement().isChecked());
		}

		config.setPrintProducesText(printProducesText.getElement().isChecked());
        config.setPrintIngredientListInfo(printIngredientListInfo.getElement().isChecked());
	}

	@Override
	public BatchJob<T> createBatchJob(Node<T> value, ThreadSafeExecutable job) {
		// Each print run is wrapped in a flight print batch around the given job, node and this
		// popup's print processor.
		return new FlightPrintBatch<>(job, value, getPrintProcessor(), false);
	}

}
