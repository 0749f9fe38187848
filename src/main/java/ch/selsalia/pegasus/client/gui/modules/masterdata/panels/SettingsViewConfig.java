/*
 * Edits one view-settings record through a scrollable column of titled checkboxes. loadData runs a
 * background task that warms several master-data caches in six reported steps and then fetches the
 * settings uncached. remoteObjectLoaded passes that node to setNode, which points the checkboxes
 * at named children of it. saveIt sends the edited value to the settings service in a second task
 * and puts the service's answer back into the node. The isInserted flag is set only at the end of
 * insertElements, so kill, setEnabled, focus listing, binding and both layouts skip widget work
 * until the rows exist.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Panel for the view-settings switches of the master-data module. The isInserted flag and the
 * loading state come from the base class, and this class extends its save, load and teardown
 * hooks. The widgets are built in insertElements, not in the constructor. Any method here that
 * reads a checkbox field therefore has to check isInserted first, or it meets a null field.
 */
public class SettingsViewConfig extends DefaultDataInsert {

	private static final long serialVersionUID = 1L;

	/**
	 * Node from the last load, typed to the view-settings DTO. setNode stores it even when the
	 * rows are not built, and saveIt commits it, reads it and rewrites it. getNode returns null
	 * until the first load has been delivered.
	 */
	private Node<SystemViewSettingsComplete> node;

	/**
	 * Scroll container whose viewport holds the checkbox rows. Layout2 sizes this pane inside the
	 * panel, while Layout, installed on the viewport, positions the rows inside it.
	 */
	private ScrollableBackground scrollPane;

	/**
	 * setNode binds this row to the DTO attribute showGroupSPML, whose name differs from this
	 * field's.
	 */
	private TitledItem<CheckBox> showGroupSPMLInMealPlan;

	private TitledItem<CheckBox> showProductVariantComment;

	private TitledItem<CheckBox> showProductDeliveryUnit;

	/**
	 * Bound to the DTO attribute productShowLabelUnit, which puts the word product first.
	 */
	private TitledItem<CheckBox> showProductLabelUnit;

	private TitledItem<CheckBox> showProductNameOfFood;

	private TitledItem<CheckBox> showProductPackSize;

	private TitledItem<CheckBox> showProductBarCode;

	private TitledItem<CheckBox> showProductLabeledInCatalog;

	private TitledItem<CheckBox> showProductAircraft;

	private TitledItem<CheckBox> showCustomerGlobalLocationNumber;

	private TitledItem<CheckBox> showProductLabelTags;

	private TitledItem<CheckBox> showProductExpiryDate;

	private TitledItem<CheckBox> showProductSecondLabel;

	/**
	 * Bound to the DTO attribute showLongIngredientText, which lacks the Product part of this
	 * field's name.
	 */
	private TitledItem<CheckBox> showProductLongIngredientText;

	private TitledItem<CheckBox> showProductAdditionalLabel;

	private TitledItem<CheckBox> showProductIngredient;

	private TitledItem<CheckBox> showProductType;

	private TitledItem<CheckBox> showProductCrossContaminations;

	private TitledItem<CheckBox> showProductDefaultTray;

	private TitledItem<CheckBox> showProductComment;

	private TitledItem<CheckBox> showProductPriceComment;

	private TitledItem<CheckBox> showProductComponentGroupManMinutes;

	private TitledItem<CheckBox> showProductComponentManMinutes;

	/**
	 * Titled with the ShowProductComponentSalesFeature key and bound to the DTO attribute
	 * showProductSalesComponent, so a search by one of the three names misses the other two.
	 */
	private TitledItem<CheckBox> showProductComponentSales;

	private TitledItem<CheckBox> showProductDeliverableForFlightOrder;

	private TitledItem<CheckBox> showProductAlwaysOnDeliverySlip;

	private TitledItem<CheckBox> showProductExcludeFromReporting;

	private TitledItem<CheckBox> showProductNominated;

	private TitledItem<CheckBox> showProductCheckerSheet;

	private TitledItem<CheckBox> showProductUseByOtherCustomers;

	private TitledItem<CheckBox> showProductComponentComment;

	private TitledItem<CheckBox> showProductComponentGroupComment;

	private TitledItem<CheckBox> showCustomsNumbers;

	private TitledItem<CheckBox> showProductionLevel;

	private TitledItem<CheckBox> showOriginCountry;

	private TitledItem<CheckBox> showReturnRate;

	private TitledItem<CheckBox> showNutritions;

	private TitledItem<CheckBox> showAdditiveState;

	private TitledItem<CheckBox> showArticleCommodityNumber;

	private TitledItem<CheckBox> showArticleContractQuantity;

	/**
	 * Bound in setNode to the attribute showArticleReportPurchasePDF, so the stored flag has a
	 * different name from this field and from its title key.
	 */
	private TitledItem<CheckBox> showArticleReportPurchaseToCustomer;

	private TitledItem<CheckBox> showArticleKonterProben;

	private TitledItem<CheckBox> showArticleKosher;

	/**
	 * Bound to the attribute productShowEanCode, while its recipe counterpart below is bound to
	 * recipeShowEanCode.
	 */
	private TitledItem<CheckBox> showProductEan;

	private TitledItem<CheckBox> showRecipeEan;

	private TitledItem<CheckBox> showArticleCateringPoints;

	/**
	 * Bound to the attribute showArticleXRay and titled with the ShowArticleXRayNeeded key.
	 */
	private TitledItem<CheckBox> showXRayNeeded;

	private TitledItem<CheckBox> showArticleEANCode;

	private TitledItem<CheckBox> showArticleChilled;

	private TitledItem<CheckBox> showLocation;

	private TitledItem<CheckBox> showArticleLocation;

	private TitledItem<CheckBox> showArticleDepartments;

	/**
	 * Titled with the ShowArticleExcludeFromMasterData key while bound to the attribute
	 * showArticleExcludeFromMatDispo.
	 */
	private TitledItem<CheckBox> showArticleExcludeFromMatDispo;

	private TitledItem<CheckBox> showArticleAutoCheckout;

	private TitledItem<CheckBox> showArticleTaxZone;

	private TitledItem<CheckBox> showArticleContractRequired;

	private TitledItem<CheckBox> showOverflowEcoToBusiness;

	private TitledItem<CheckBox> showLoadForOnlySPMLOnInbound;

	private TitledItem<CheckBox> useNutrition;

	private TitledItem<CheckBox> showDefaultCommissionType;

	private TitledItem<CheckBox> showLegEditOnFlight;

	private TitledItem<CheckBox> showHaulTypeOnFlight;

	private TitledItem<CheckBox> showCategoryOnFlight;

	private TitledItem<CheckBox> showExcludeFromKitchenForecastOnFlight;

	private TitledItem<CheckBox> showHalalCertification;

	private TitledItem<CheckBox> showHalalCertificationFile;

	private TitledItem<CheckBox> showStowingListFlightLevel;

	/**
	 * Titled ShowAllowFlightStowingListReload and bound to the attribute of that same long name;
	 * only this field name is shortened.
	 */
	private TitledItem<CheckBox> showAllowStwReload;

	private TitledItem<CheckBox> showRecipePreparationGroup;

	private TitledItem<CheckBox> showPreProcessDepartmentsInRecipe;

	private TitledItem<CheckBox> showRecipeExcludeKonterProbe;

	/**
	 * Bound to the attribute showFirstCateringColumnsInItemSubstitution and titled with the
	 * ShowSpecialFcpItemSubstituionFields key, spelled exactly as in Words.
	 */
	private TitledItem<CheckBox> showSpecialFirstCateringColumn;

	private TitledItem<CheckBox> showFlightDiscount;

	/**
	 * Bound to the attribute useHalalOnlyOrders and titled ShowAllHalalForOrders, so despite its
	 * show prefix this box edits a use flag.
	 */
	private TitledItem<CheckBox> showAllHalal;

	/**
	 * Titled with the ShowAttachPurchaseToExistingCharge key and bound to the attribute
	 * enablePurchaseChargeAttach.
	 */
	private TitledItem<CheckBox> enablePurchaseChargeAttach;

	/**
	 * Bound to the attribute showCustomsDeadline and titled with the UseCustomsDeadlineFeature
	 * key.
	 */
	private TitledItem<CheckBox> showArticleChargeCustomsDeadline;

	private TitledItem<CheckBox> showProductStock;

	private TitledItem<CheckBox> showRecipeStock;

	private TitledItem<CheckBox> showLinearTypeForCateringPoints;

	/**
	 * This row and the rows declared after it, down to the label-specification filter, get literal
	 * English titles in insertElements rather than Words keys.
	 */
	private TitledItem<CheckBox> useCateringPointScalingInRecipe;

	private TitledItem<CheckBox> showAutoCalculateProcessCost;
	
	private TitledItem<CheckBox> allowProductCateringPointSteps;
	
	private TitledItem<CheckBox> allowProductGroupCateringPointSteps;
	
	private TitledItem<CheckBox> allowProductComponentCateringPointSteps;
	
	private TitledItem<CheckBox> showSpmlCheckList;
	
	private TitledItem<CheckBox> showArticleProductivityRelevant;

	private TitledItem<CheckBox> showProductLabelSpecificationValidFilter;
	

	/**
	 * Only registers the outer layout. The checkboxes and the scroll pane are created later by
	 * insertElements, so right after construction every checkbox field is still null.
	 */
	public SettingsViewConfig(AbstractDataInsertModule parent) {
		super(parent);
		// Layout2 makes the scroll pane fill the panel; the row layout is installed on the
		// viewport in insertElements instead.
		setLayout(new Layout2());
	}

	/**
	 * Creates the rows, installs the row layout on the viewport, adds the rows and then the scroll
	 * pane, and marks the panel as built. Nothing here checks isInserted first, so each call
	 * creates a fresh set of widgets.
	 */
	@Override
	public void insertElements() {
		// The pane is created before the rows so that its viewport exists when they are added
		// further down.
		scrollPane = new ScrollableBackground(false);

		// Each row pairs a new CheckBox with a title on the EAST side. The order of creation has
		// no effect on where a row appears, because Layout places rows by absolute coordinates.
		this.showAllowStwReload = new TitledItem<CheckBox>(new CheckBox(), Words.ShowAllowFlightStowingListReload,
				TitledItemOrientation.EAST);
		this.showDefaultCommissionType = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowDefaultCommissionType, TitledItemOrientation.EAST);
		this.showProductVariantComment = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductVariantComment, TitledItemOrientation.EAST);
		this.showGroupSPMLInMealPlan = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowGroupSpmlInMealplan, TitledItemOrientation.EAST);
		this.showProductDeliveryUnit = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductDeliveryUnit, TitledItemOrientation.EAST);
		this.showProductLabelUnit = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductLabelUnit, TitledItemOrientation.EAST);
		this.showProductNameOfFood = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductNameOfFood, TitledItemOrientation.EAST);
		this.showProductLabeledInCatalog = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductLabeledInCatalog, TitledItemOrientation.EAST);
		this.showProductLongIngredientText = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductLongIngredientText, TitledItemOrientation.EAST);
		this.showProductPackSize = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductPackSize, TitledItemOrientation.EAST);
		this.showProductBarCode = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductBarCode, TitledItemOrientation.EAST);
		this.showProductAircraft = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductAircraft, TitledItemOrientation.EAST);
		this.showCustomerGlobalLocationNumber = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowCustomerGlobalLocationNumber, TitledItemOrientation.EAST);
		this.showProductLabelTags = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductLabelTags, TitledItemOrientation.EAST);
		this.showProductExpiryDate = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductExpiryDate, TitledItemOrientation.EAST);
		this.showProductSecondLabel = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductSecondLabel, TitledItemOrientation.EAST);
		this.useNutrition = new TitledItem<CheckBox>(new CheckBox(), Words.UseNutrition,
				TitledItemOrientation.EAST);

		// This group takes the article title keys even where the field name omits Article. For
		// example, showCustomsNumbers is titled ShowArticleCustomsData and showProductionLevel is
		// titled ShowArticleProductionType.
		this.showCustomsNumbers = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleCustomsData, TitledItemOrientation.EAST);
		this.showProductionLevel = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleProductionType, TitledItemOrientation.EAST);
		this.showOriginCountry = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleOriginCountry, TitledItemOrientation.EAST);
		this.showReturnRate = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleReturnsRate, TitledItemOrientation.EAST);
		this.showNutritions = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleNutritions, TitledItemOrientation.EAST);
		this.showAdditiveState = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowAdditiveState, TitledItemOrientation.EAST);
		this.showArticleCommodityNumber = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleCommodityNumber, TitledItemOrientation.EAST);
		this.showArticleContractQuantity = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleContractQuantity, TitledItemOrientation.EAST);
		this.showArticleReportPurchaseToCustomer = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleReportPurchaseToCustomer, TitledItemOrientation.EAST);
		this.showArticleKonterProben = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleKonterProben, TitledItemOrientation.EAST);
		this.showArticleKosher = new TitledItem<CheckBox>(new CheckBox(), Words.ShowArticleKosher,
				TitledItemOrientation.EAST);
		this.showLegEditOnFlight = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowLegEditOnFlight, TitledItemOrientation.EAST);
		this.showHaulTypeOnFlight = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowHaulTypeOnFlight, TitledItemOrientation.EAST);
		this.showCategoryOnFlight = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowCategoryOnFlight, TitledItemOrientation.EAST);
		this.showExcludeFromKitchenForecastOnFlight = new TitledItem<CheckBox>(
				new CheckBox(), Words.ShowExcludeFromKitchenForecastOnFlight,
				TitledItemOrientation.EAST);
		this.showOverflowEcoToBusiness = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowOverflowEcoToBusiness, TitledItemOrientation.EAST);

		this.showArticleEANCode = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleEanCode, TitledItemOrientation.EAST);
		this.showXRayNeeded = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleXRayNeeded, TitledItemOrientation.EAST);
		this.showArticleCateringPoints = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleCateringPoints, TitledItemOrientation.EAST);
		this.showArticleChilled = new TitledItem<CheckBox>(new CheckBox(), Words.ShowArticleChilled,
				TitledItemOrientation.EAST);
		this.showFlightDiscount = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowFlightDiscount, TitledItemOrientation.EAST);
		// Titled with the Words key ShowShowloadforonlyspmloninbound as it is spelled there, and
		// bound later to the attribute showLoadForOnlySPMLOnInbound.
		this.showLoadForOnlySPMLOnInbound = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowShowloadforonlyspmloninbound, TitledItemOrientation.EAST);

		this.showArticleLocation = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleLocations, TitledItemOrientation.EAST);
		this.showLocation = new TitledItem<CheckBox>(new CheckBox(), Words.ShowLocation,
				TitledItemOrientation.EAST);
		this.showArticleDepartments = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleDepartments, TitledItemOrientation.EAST);
		this.showArticleExcludeFromMatDispo = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleExcludeFromMasterData, TitledItemOrientation.EAST);
		this.showArticleAutoCheckout = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleAutoCheckout, TitledItemOrientation.EAST);
		this.showArticleTaxZone = new TitledItem<CheckBox>(new CheckBox(), Words.ShowArticleTaxzone,
				TitledItemOrientation.EAST);
		this.showArticleContractRequired = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowArticleRequiresContract, TitledItemOrientation.EAST);
		this.showHalalCertification = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowHalalCertification, TitledItemOrientation.EAST);
		this.showHalalCertificationFile = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowHalalCertificationFile, TitledItemOrientation.EAST);
		this.showStowingListFlightLevel = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowStowingListFlightLevel, TitledItemOrientation.EAST);
		this.showProductAdditionalLabel = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductAdditionalLabel, TitledItemOrientation.EAST);
		this.showProductIngredient = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductIngredientText, TitledItemOrientation.EAST);
		this.showProductType = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductTypeConfig, TitledItemOrientation.EAST);
		this.showProductCrossContaminations = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductCrossContaminations, TitledItemOrientation.EAST);
		this.showProductDefaultTray = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductDefaultTray, TitledItemOrientation.EAST);
		this.showProductComment = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductComment, TitledItemOrientation.EAST);
		this.showProductPriceComment = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductPriceComment, TitledItemOrientation.EAST);
		this.showProductComponentGroupManMinutes = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductComponentGroupManMinutes, TitledItemOrientation.EAST);
		this.showProductComponentManMinutes = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductComponentManMinutes, TitledItemOrientation.EAST);
		this.showProductComponentSales = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductComponentSalesFeature, TitledItemOrientation.EAST);
		this.showProductDeliverableForFlightOrder = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductDeliverableForFlightOrder, TitledItemOrientation.EAST);
		this.showProductAlwaysOnDeliverySlip = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductAlwaysOnDeliverySlip, TitledItemOrientation.EAST);
		this.showProductExcludeFromReporting = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductExcludeFromReporting, TitledItemOrientation.EAST);
		this.showProductNominated = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductNominated, TitledItemOrientation.EAST);
		this.showProductCheckerSheet = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductOnCheckerSheet, TitledItemOrientation.EAST);
		this.showProductUseByOtherCustomers = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductUseByOtherCustomersAllowed, TitledItemOrientation.EAST);
		this.showProductComponentComment = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductComponentComment, TitledItemOrientation.EAST);
		this.showProductComponentGroupComment = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowProductComponentGroupComment, TitledItemOrientation.EAST);
		this.showSpecialFirstCateringColumn = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowSpecialFcpItemSubstituionFields, TitledItemOrientation.EAST);
		this.showRecipePreparationGroup = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowRecipePreparationGroup, TitledItemOrientation.EAST);
		this.showPreProcessDepartmentsInRecipe = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowPreProcessDepartmentsInRecipe, TitledItemOrientation.EAST);
		this.showRecipeExcludeKonterProbe = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowRecipeExcludeKonterProbe, TitledItemOrientation.EAST);
		this.showAllHalal = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowAllHalalForOrders, TitledItemOrientation.EAST);
		this.enablePurchaseChargeAttach = new TitledItem<CheckBox>(new CheckBox(),
				Words.ShowAttachPurchaseToExistingCharge, TitledItemOrientation.EAST);
		this.showArticleChargeCustomsDeadline = new TitledItem<CheckBox>(new CheckBox(),
				Words.UseCustomsDeadlineFeature, TitledItemOrientation.EAST);
		this.showProductEan = new TitledItem<CheckBox>(new CheckBox(), Words.ShowProductEan,
				TitledItemOrientation.EAST);
		this.showRecipeEan = new TitledItem<CheckBox>(new CheckBox(), Words.ShowRecipeEan,
				TitledItemOrientation.EAST);
		this.showProductStock = new TitledItem<CheckBox>(new CheckBox(), Words.ShowProductStock,
				TitledItemOrientation.EAST);
		this.showRecipeStock = new TitledItem<CheckBox>(new CheckBox(), Words.ShowRecipeStock,
				TitledItemOrientation.EAST);
		
		this.showLinearTypeForCateringPoints = new TitledItem<CheckBox>(new CheckBox(), Words.ShowLinearCostsForCateringPoints,
				TitledItemOrientation.EAST);
		// From this row on, the titles are literal English strings instead of Words entries.
		this.useCateringPointScalingInRecipe = new TitledItem<CheckBox>(new CheckBox(), "Use Catering Point Scaling In Recipe",
				TitledItemOrientation.EAST);
		this.showAutoCalculateProcessCost = new TitledItem<CheckBox>(new CheckBox(), "Show Auto Calculate Process Cost",
				TitledItemOrientation.EAST);
		
		this.allowProductCateringPointSteps = new TitledItem<CheckBox>(new CheckBox(), "Allow Product Catering Point Steps",
				TitledItemOrientation.EAST);
		this.allowProductGroupCateringPointSteps = new TitledItem<CheckBox>(new CheckBox(), "Allow Product Group Catering Point Steps",
				TitledItemOrientation.EAST);
		this.allowProductComponentCateringPointSteps = new TitledItem<CheckBox>(new CheckBox(), "Allow Product Component Catering Point Steps",
				TitledItemOrientation.EAST);
		
		this.showSpmlCheckList = new TitledItem<CheckBox>(new CheckBox(), "Show SPML Check List",
				TitledItemOrientation.EAST);
		
		this.showArticleProductivityRelevant = new TitledItem<CheckBox>(new CheckBox(), "Show Article Productivity Relevant",
				TitledItemOrientation.EAST);
		
		this.showProductLabelSpecificationValidFilter = new TitledItem<CheckBox>(new CheckBox(), "Show Product Label Specification Valid Filter",
				TitledItemOrientation.EAST);
		

		// The row layout goes on the viewport, not on this panel. It computes the scrollable
		// height and places each row, while Layout2 on the panel only sizes the scroll pane.
		scrollPane.getViewPort().setLayout(new Layout());
		// Adding a row only makes it a viewport child; its position comes from
		// Layout.layoutContainer, so the order of these add calls does not decide where it shows.
		// A new row also needs entries in Layout, kill, setEnabled, getFocusComponents and
		// setNode. Otherwise it keeps a zero size, stays unbound, or is left out of the focus
		// list.
		scrollPane.getViewPort().add(showLegEditOnFlight);
		scrollPane.getViewPort().add(showHaulTypeOnFlight);
		scrollPane.getViewPort().add(showCategoryOnFlight);
		scrollPane.getViewPort().add(showExcludeFromKitchenForecastOnFlight);
		scrollPane.getViewPort().add(showArticleEANCode);
		scrollPane.getViewPort().add(showXRayNeeded);
		scrollPane.getViewPort().add(showArticleCateringPoints);
		scrollPane.getViewPort().add(showArticleChilled);
		scrollPane.getViewPort().add(showFlightDiscount);
		scrollPane.getViewPort().add(showProductStock);
		scrollPane.getViewPort().add(showRecipeStock);
		scrollPane.getViewPort().add(showCustomsNumbers);
		scrollPane.getViewPort().add(showProductionLevel);
		scrollPane.getViewPort().add(showOriginCountry);
		scrollPane.getViewPort().add(showReturnRate);
		scrollPane.getViewPort().add(showNutritions);
		scrollPane.getViewPort().add(showAdditiveState);
		scrollPane.getViewPort().add(showArticleCommodityNumber);
		scrollPane.getViewPort().add(showArticleContractQuantity);
		scrollPane.getViewPort().add(showArticleReportPurchaseToCustomer);
		scrollPane.getViewPort().add(showArticleKonterProben);
		scrollPane.getViewPort().add(showArticleKosher);
		scrollPane.getViewPort().add(showDefaultCommissionType);
		scrollPane.getViewPort().add(showAllowStwReload);
		scrollPane.getViewPort().add(showProductLongIngredientText);
		scrollPane.getViewPort().add(showOverflowEcoToBusiness);
		scrollPane.getViewPort().add(showProductVariantComment);
		scrollPane.getViewPort().add(showGroupSPMLInMealPlan);
		scrollPane.getViewPort().add(showProductDeliveryUnit);
		scrollPane.getViewPort().add(showProductLabelUnit);
		scrollPane.getViewPort().add(showProductNameOfFood);
		scrollPane.getViewPort().add(showProductLabeledInCatalog);
		scrollPane.getViewPort().add(showProductAircraft);
		scrollPane.getViewPort().add(useNutrition);
		scrollPane.getViewPort().add(showProductBarCode);
		scrollPane.getViewPort().add(showProductPackSize);
		scrollPane.getViewPort().add(showCustomerGlobalLocationNumber);
		scrollPane.getViewPort().add(showLoadForOnlySPMLOnInbound);
		scrollPane.getViewPort().add(showProductLabelTags);
		scrollPane.getViewPort().add(showProductExpiryDate);
		scrollPane.getViewPort().add(showProductSecondLabel);
		scrollPane.getViewPort().add(showHalalCertification);
		scrollPane.getViewPort().add(showHalalCertificationFile);
		scrollPane.getViewPort().add(showStowingListFlightLevel);
		scrollPane.getViewPort().add(showArticleLocation);
		scrollPane.getViewPort().add(showLocation);
		scrollPane.getViewPort().add(showArticleDepartments);
		scrollPane.getViewPort().add(showArticleExcludeFromMatDispo);
		scrollPane.getViewPort().add(showArticleAutoCheckout);
		scrollPane.getViewPort().add(showArticleTaxZone);
		scrollPane.getViewPort().add(showArticleContractRequired);
		scrollPane.getViewPort().add(showRecipePreparationGroup);
		scrollPane.getViewPort().add(showPreProcessDepartmentsInRecipe);
		scrollPane.getViewPort().add(showRecipeExcludeKonterProbe);
		scrollPane.getViewPort().add(showProductEan);
		scrollPane.getViewPort().add(showRecipeEan);
		scrollPane.getViewPort().add(showProductAdditionalLabel);
		scrollPane.getViewPort().add(showProductIngredient);
		scrollPane.getViewPort().add(showProductType);
		scrollPane.getViewPort().add(showProductCrossContaminations);
		scrollPane.getViewPort().add(showProductDefaultTray);
		scrollPane.getViewPort().add(showProductComment);
		scrollPane.getViewPort().add(showProductPriceComment);
		scrollPane.getViewPort().add(showProductComponentGroupManMinutes);
		scrollPane.getViewPort().add(showProductComponentManMinutes);
		scrollPane.getViewPort().add(showProductComponentSales);
		scrollPane.getViewPort().add(showProductDeliverableForFlightOrder);
		scrollPane.getViewPort().add(showProductAlwaysOnDeliverySlip);
		scrollPane.getViewPort().add(showProductExcludeFromReporting);
		scrollPane.getViewPort().add(showProductNominated);
		scrollPane.getViewPort().add(showProductCheckerSheet);
		scrollPane.getViewPort().add(showProductUseByOtherCustomers);
		scrollPane.getViewPort().add(showProductComponentComment);
		scrollPane.getViewPort().add(showProductComponentGroupComment);
		scrollPane.getViewPort().add(showSpecialFirstCateringColumn);
		scrollPane.getViewPort().add(showAllHalal);
		scrollPane.getViewPort().add(enablePurchaseChargeAttach);
		scrollPane.getViewPort().add(showArticleChargeCustomsDeadline);
		scrollPane.getViewPort().add(showLinearTypeForCateringPoints);
		scrollPane.getViewPort().add(useCateringPointScalingInRecipe);
		scrollPane.getViewPort().add(showAutoCalculateProcessCost);
		scrollPane.getViewPort().add(allowProductCateringPointSteps);
		scrollPane.getViewPort().add(allowProductGroupCateringPointSteps);
		scrollPane.getViewPort().add(allowProductComponentCateringPointSteps);
		scrollPane.getViewPort().add(showSpmlCheckList);
		scrollPane.getViewPort().add(showArticleProductivityRelevant);
		scrollPane.getViewPort().add(showProductLabelSpecificationValidFilter);

		// The scroll pane is the one child this class adds to the panel; Layout2 gives it the
		// panel's size less a one-pixel margin.
		add(scrollPane);

		// Set last, after every row field is assigned and added. The isInserted checks in the
		// other methods therefore pass only once all rows exist.
		isInserted = true;
	}

	/**
	 * Fixed title of this insert, given as a literal rather than a Words key.
	 */
	@Override
	public String getInsertName() {
		return "Settings";
	}

	/**
	 * Declared with the raw Node type by the override. Returns whatever setNode last stored, or
	 * null before the first load arrives.
	 */
	@Override
	public Node getNode() {
		return node;
	}

	/**
	 * Tears the panel down once: a second call returns at once through the isKilled check. The
	 * base class is killed first, then each row if the rows were built. The row fields are cleared
	 * in every case so the widgets are no longer referenced from here.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		// The base teardown runs while the row fields are still set, before any row is killed.
		super.kill();
		// Without this check, a panel killed before insertElements ran would call kill on null
		// fields.
		if (isInserted) {
			showCustomsNumbers.kill();
			showProductionLevel.kill();
			showOriginCountry.kill();
			showReturnRate.kill();
			showNutritions.kill();
			showAdditiveState.kill();
			showArticleCommodityNumber.kill();
			showArticleContractQuantity.kill();
			showArticleReportPurchaseToCustomer.kill();
			showArticleKonterProben.kill();
			showArticleKosher.kill();
			showProductLongIngredientText.kill();
			showArticleEANCode.kill();
			showXRayNeeded.kill();
			showArticleCateringPoints.kill();
			showArticleChilled.kill();
			showFlightDiscount.kill();
			showAllHalal.kill();
			enablePurchaseChargeAttach.kill();
			showProductStock.kill();
			showRecipeStock.kill();
			showLegEditOnFlight.kill();
			showHaulTypeOnFlight.kill();
			showCategoryOnFlight.kill();
			showExcludeFromKitchenForecastOnFlight.kill();
			showProductVariantComment.kill();
			showGroupSPMLInMealPlan.kill();
			showProductBarCode.kill();
			showProductPackSize.kill();
			showCustomerGlobalLocationNumber.kill();
			showProductLabelTags.kill();
			showProductExpiryDate.kill();
			showProductSecondLabel.kill();
			showRecipeEan.kill();
			showProductEan.kill();
			showProductDeliveryUnit.kill();
			showProductLabelUnit.kill();
			showProductNameOfFood.kill();
			showProductLabeledInCatalog.kill();
			showProductAircraft.kill();
			useNutrition.kill();
			showDefaultCommissionType.kill();
			showAllowStwReload.kill();
			showOverflowEcoToBusiness.kill();
			showArticleLocation.kill();
			showLocation.kill();
			showArticleDepartments.kill();
			showArticleExcludeFromMatDispo.kill();
			showArticleAutoCheckout.kill();
			showArticleTaxZone.kill();
			showArticleContractRequired.kill();
			showHalalCertification.kill();
			showHalalCertificationFile.kill();
			showStowingListFlightLevel.kill();
			showProductAdditionalLabel.kill();
			showProductIngredient.kill();
			showProductType.kill();
			showProductCrossContaminations.kill();
			showProductDefaultTray.kill();
			showProductComment.kill();
			showProductPriceComment.kill();
			showProductComponentGroupManMinutes.kill();
			showProductComponentManMinutes.kill();
			showProductComponentSales.kill();
			showProductDeliverableForFlightOrder.kill();
			showProductAlwaysOnDeliverySlip.kill();
			showProductExcludeFromReporting.kill();
			showProductNominated.kill();
			showProductCheckerSheet.kill();
			showProductUseByOtherCustomers.kill();
			showProductComponentComment.kill();
			showProductComponentGroupComment.kill();
			showSpecialFirstCateringColumn.kill();
			showRecipePreparationGroup.kill();
			showPreProcessDepartmentsInRecipe.kill();
			showRecipeExcludeKonterProbe.kill();
			showLoadForOnlySPMLOnInbound.kill();
			showArticleChargeCustomsDeadline.kill();
			showLinearTypeForCateringPoints.kill();
			useCateringPointScalingInRecipe.kill();
			showAutoCalculateProcessCost.kill();
			allowProductCateringPointSteps.kill();
			allowProductGroupCateringPointSteps.kill();
			allowProductComponentCateringPointSteps.kill();
			showSpmlCheckList.kill();
			showArticleProductivityRelevant.kill();
			showProductLabelSpecificationValidFilter.kill();
		}
		// Clearing runs outside the isInserted check, which does no harm when the fields are
		// already null. node and scrollPane keep their references; only the rows are cleared.
		showProductComponentSales = null;
		showProductStock = null;
		showRecipeStock = null;
		showCustomsNumbers = null;
		showProductionLevel = null;
		showOriginCountry = null;
		showReturnRate = null;
		showNutritions = null;
		showAdditiveState = null;
		showArticleCommodityNumber = null;
		showArticleContractQuantity = null;
		showArticleReportPurchaseToCustomer = null;
		showArticleKonterProben = null;
		showArticleKosher = null;
		showDefaultCommissionType = null;
		showAllowStwReload = null;
		showProductLongIngredientText = null;
		showArticleEANCode = null;
		showXRayNeeded = null;
		showArticleCateringPoints = null;
		showArticleChilled = null;
		showFlightDiscount = null;
		showOverflowEcoToBusiness = null;
		showAllHalal = null;
		showProductEan = null;
		showRecipeEan = null;
		showArticleLocation = null;
		showLocation = null;
		showArticleDepartments = null;
		showArticleExcludeFromMatDispo = null;
		showArticleAutoCheckout = null;
		showArticleTaxZone = null;
		showArticleContractRequired = null;
		showLegEditOnFlight = null;
		showHaulTypeOnFlight = null;
		showCategoryOnFlight = null;
		showExcludeFromKitchenForecastOnFlight = null;
		showProductVariantComment = null;
		showGroupSPMLInMealPlan = null;
		showProductPackSize = null;
		showProductBarCode = null;
		showCustomerGlobalLocationNumber = null;
		showProductLabelTags = null;
		showProductExpiryDate = null;
		showProductSecondLabel = null;
		enablePurchaseChargeAttach = null;
		showProductDeliveryUnit = null;
		showProductLabelUnit = null;
		showProductNameOfFood = null;
		showProductLabeledInCatalog = null;
		showProductAircraft = null;
		useNutrition = null;
		showHalalCertification = null;
		showHalalCertificationFile = null;
		showStowingListFlightLevel = null;
		showProductAdditionalLabel = null;
		showProductIngredient = null;
		showProductType = null;
		showProductCrossContaminations = null;
		showProductDefaultTray = null;
		showProductComment = null;
		showProductPriceComment = null;
		showProductComponentGroupManMinutes = null;
		showProductComponentManMinutes = null;
		showProductDeliverableForFlightOrder = null;
		showProductAlwaysOnDeliverySlip = null;
		showProductExcludeFromReporting = null;
		showProductNominated = null;
		showProductCheckerSheet = null;
		showProductUseByOtherCustomers = null;
		showProductComponentComment = null;
		showProductComponentGroupComment = null;
		showSpecialFirstCateringColumn = null;
		showRecipePreparationGroup = null;
		showPreProcessDepartmentsInRecipe = null;
		showRecipeExcludeKonterProbe = null;
		showLoadForOnlySPMLOnInbound = null;
		showArticleChargeCustomsDeadline = null;
		showLinearTypeForCateringPoints = null;
		useCateringPointScalingInRecipe = null;
		showAutoCalculateProcessCost = null;
		allowProductCateringPointSteps = null;
		allowProductGroupCateringPointSteps = null;
		allowProductComponentCateringPointSteps = null;
		showSpmlCheckList = null;
		showArticleProductivityRelevant = null;
		showProductLabelSpecificationValidFilter = null;
	}

	/**
	 * Applies the enabled state to the panel through the base class and then to each row, so one
	 * call locks or unlocks the whole form. Before insertElements only the base call runs.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		// The base call comes first and runs even when the rows are not built, so the panel's own
		// state is set in every case.
		super.setEnabled(isEnabled);
		if (isInserted) {
			showProductVariantComment.setEnabled(isEnabled);
			showGroupSPMLInMealPlan.setEnabled(isEnabled);
			showDefaultCommissionType.setEnabled(isEnabled);
			showAllowStwReload.setEnabled(isEnabled);
			showProductLongIngredientText.setEnabled(isEnabled);
			showLegEditOnFlight.setEnabled(isEnabled);
			showHaulTypeOnFlight.setEnabled(isEnabled);
			showCategoryOnFlight.setEnabled(isEnabled);
			showExcludeFromKitchenForecastOnFlight.setEnabled(isEnabled);
			showProductStock.setEnabled(isEnabled);
			showRecipeStock.setEnabled(isEnabled);
			showCustomsNumbers.setEnabled(isEnabled);
			showProductionLevel.setEnabled(isEnabled);
			showOriginCountry.setEnabled(isEnabled);
			showReturnRate.setEnabled(isEnabled);
			showNutritions.setEnabled(isEnabled);
			showAdditiveState.setEnabled(isEnabled);
			showArticleCommodityNumber.setEnabled(isEnabled);
			showArticleContractQuantity.setEnabled(isEnabled);
			showArticleReportPurchaseToCustomer.setEnabled(isEnabled);
			showArticleKonterProben.setEnabled(isEnabled);
			showArticleKosher.setEnabled(isEnabled);
			showArticleEANCode.setEnabled(isEnabled);
			showXRayNeeded.setEnabled(isEnabled);
			showArticleCateringPoints.setEnabled(isEnabled);
			showArticleChilled.setEnabled(isEnabled);
			showFlightDiscount.setEnabled(isEnabled);
			showOverflowEcoToBusiness.setEnabled(isEnabled);
			showAllHalal.setEnabled(isEnabled);
			enablePurchaseChargeAttach.setEnabled(isEnabled);
			showProductEan.setEnabled(isEnabled);
			showRecipeEan.setEnabled(isEnabled);
			showArticleLocation.setEnabled(isEnabled);
			showLocation.setEnabled(isEnabled);
			showArticleDepartments.setEnabled(isEnabled);
			showArticleExcludeFromMatDispo.setEnabled(isEnabled);
			showArticleAutoCheckout.setEnabled(isEnabled);
			showArticleTaxZone.setEnabled(isEnabled);
			showArticleContractRequired.setEnabled(isEnabled);
			showProductDeliveryUnit.setEnabled(isEnabled);
			showProductLabelUnit.setEnabled(isEnabled);
			showProductNameOfFood.setEnabled(isEnabled);
			showProductLabeledInCatalog.setEnabled(isEnabled);
			showProductAircraft.setEnabled(isEnabled);
			useNutrition.setEnabled(isEnabled);
			showProductBarCode.setEnabled(isEnabled);
			showProductPackSize.setEnabled(isEnabled);
			showCustomerGlobalLocationNumber.setEnabled(isEnabled);
			showProductLabelTags.setEnabled(isEnabled);
			showProductExpiryDate.setEnabled(isEnabled);
			showProductSecondLabel.setEnabled(isEnabled);
			showHalalCertification.setEnabled(isEnabled);
			showHalalCertificationFile.setEnabled(isEnabled);
			showStowingListFlightLevel.setEnabled(isEnabled);
			showProductAdditionalLabel.setEnabled(isEnabled);
			showProductIngredient.setEnabled(isEnabled);
			showProductType.setEnabled(isEnabled);
			showProductCrossContaminations.setEnabled(isEnabled);
			showProductDefaultTray.setEnabled(isEnabled);
			showProductComment.setEnabled(isEnabled);
			showProductPriceComment.setEnabled(isEnabled);
			showProductComponentGroupManMinutes.setEnabled(isEnabled);
			showProductComponentManMinutes.setEnabled(isEnabled);
			showProductComponentSales.setEnabled(isEnabled);
			showProductDeliverableForFlightOrder.setEnabled(isEnabled);
			showProductAlwaysOnDeliverySlip.setEnabled(isEnabled);
			showProductExcludeFromReporting.setEnabled(isEnabled);
			showProductNominated.setEnabled(isEnabled);
			showProductCheckerSheet.setEnabled(isEnabled);
			showProductUseByOtherCustomers.setEnabled(isEnabled);
			showProductComponentComment.setEnabled(isEnabled);
			showProductComponentGroupComment.setEnabled(isEnabled);
			showSpecialFirstCateringColumn.setEnabled(isEnabled);
			showRecipePreparationGroup.setEnabled(isEnabled);
			showPreProcessDepartmentsInRecipe.setEnabled(isEnabled);
			showRecipeExcludeKonterProbe.setEnabled(isEnabled);
			showLoadForOnlySPMLOnInbound.setEnabled(isEnabled);
			showArticleChargeCustomsDeadline.setEnabled(isEnabled);
			showLinearTypeForCateringPoints.setEnabled(isEnabled);
			useCateringPointScalingInRecipe.setEnabled(isEnabled);
			showAutoCalculateProcessCost.setEnabled(isEnabled);
			allowProductCateringPointSteps.setEnabled(isEnabled);
			allowProductGroupCateringPointSteps.setEnabled(isEnabled);
			allowProductComponentCateringPointSteps.setEnabled(isEnabled);
			showSpmlCheckList.setEnabled(isEnabled);
			showArticleProductivityRelevant.setEnabled(isEnabled);
			showProductLabelSpecificationValidFilter.setEnabled(isEnabled);
		}
	}

	/**
	 * Returns the rows that can take focus, in the order of the calls below. A new list is built
	 * on each call, so a caller may change it without touching the panel.
	 */
	@Override
	public List<Component> getFocusComponents() {
		if (isInserted) {
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, showProductVariantComment);
			CheckedListAdder.addToList(focusList, showGroupSPMLInMealPlan);
			CheckedListAdder.addToList(focusList, showProductDeliveryUnit);
			CheckedListAdder.addToList(focusList, showProductLabelUnit);
			CheckedListAdder.addToList(focusList, showProductNameOfFood);
			CheckedListAdder.addToList(focusList, showProductBarCode);
			CheckedListAdder.addToList(focusList, showProductPackSize);
			CheckedListAdder.addToList(focusList, showProductLabeledInCatalog);
			CheckedListAdder.addToList(focusList, showProductAircraft);
			CheckedListAdder.addToList(focusList, showCustomerGlobalLocationNumber);
			CheckedListAdder.addToList(focusList, showProductLabelTags);
			CheckedListAdder.addToList(focusList, showProductExpiryDate);
			CheckedListAdder.addToList(focusList, showProductSecondLabel);
			CheckedListAdder.addToList(focusList, showProductAdditionalLabel);
			CheckedListAdder.addToList(focusList, showProductIngredient);
			CheckedListAdder.addToList(focusList, showProductType);
			CheckedListAdder.addToList(focusList, showProductCrossContaminations);
			CheckedListAdder.addToList(focusList, showProductDefaultTray);
			CheckedListAdder.addToList(focusList, showProductComment);
			CheckedListAdder.addToList(focusList, showProductPriceComment);
			CheckedListAdder.addToList(focusList, showProductComponentGroupManMinutes);
			CheckedListAdder.addToList(focusList, showProductComponentManMinutes);
			CheckedListAdder.addToList(focusList, showProductComponentSales);
			CheckedListAdder.addToList(focusList, showProductLongIngredientText);
			CheckedListAdder.addToList(focusList, showProductDeliverableForFlightOrder);
			CheckedListAdder.addToList(focusList, showProductAlwaysOnDeliverySlip);
			CheckedListAdder.addToList(focusList, showProductExcludeFromReporting);
			CheckedListAdder.addToList(focusList, showProductNominated);
			CheckedListAdder.addToList(focusList, showProductCheckerSheet);
			CheckedListAdder.addToList(focusList, showProductUseByOtherCustomers);
			CheckedListAdder.addToList(focusList, showProductComponentComment);
			CheckedListAdder.addToList(focusList, showProductComponentGroupComment);
			CheckedListAdder.addToList(focusList, showProductEan);
			CheckedListAdder.addToList(focusList, showProductStock);
			CheckedListAdder.addToList(focusList, useNutrition);
			CheckedListAdder.addToList(focusList, showDefaultCommissionType);
			CheckedListAdder.addToList(focusList, showLocation);
			CheckedListAdder.addToList(focusList, showArticleLocation);
			CheckedListAdder.addToList(focusList, showArticleDepartments);
			CheckedListAdder.addToList(focusList, showArticleExcludeFromMatDispo);
			CheckedListAdder.addToList(focusList, showArticleAutoCheckout);
			CheckedListAdder.addToList(focusList, showArticleTaxZone);
			CheckedListAdder.addToList(focusList, showArticleContractRequired);
			CheckedListAdder.addToList(focusList, showCustomsNumbers);
			CheckedListAdder.addToList(focusList, showProductionLevel);
			CheckedListAdder.addToList(focusList, showOriginCountry);
			CheckedListAdder.addToList(focusList, showReturnRate);
			CheckedListAdder.addToList(focusList, showNutritions);
			CheckedListAdder.addToList(focusList, showAdditiveState);
			CheckedListAdder.addToList(focusList, showArticleCommodityNumber);
			CheckedListAdder.addToList(focusList, showArticleContractQuantity);
			CheckedListAdder.addToList(focusList, showArticleReportPurchaseToCustomer);
			CheckedListAdder.addToList(focusList, showArticleKonterProben);
			CheckedListAdder.addToList(focusList, showArticleKosher);
			CheckedListAdder.addToList(focusList, showArticleEANCode);
			CheckedListAdder.addToList(focusList, showXRayNeeded);
			CheckedListAdder.addToList(focusList, showArticleCateringPoints);
			CheckedListAdder.addToList(focusList, showArticleChilled);
			CheckedListAdder.addToList(focusList, showLegEditOnFlight);
			CheckedListAdder.addToList(focusList, showHaulTypeOnFlight);
			CheckedListAdder.addToList(focusList, showCategoryOnFlight);
			CheckedListAdder.addToList(focusList, showExcludeFromKitchenForecastOnFlight);
			CheckedListAdder.addToList(focusList, showLoadForOnlySPMLOnInbound);
			CheckedListAdder.addToList(focusList, showHalalCertification);
			CheckedListAdder.addToList(focusList, showHalalCertificationFile);
			CheckedListAdder.addToList(focusList, showRecipePreparationGroup);
			CheckedListAdder.addToList(focusList, showPreProcessDepartmentsInRecipe);
			CheckedListAdder.addToList(focusList, showRecipeExcludeKonterProbe);
			CheckedListAdder.addToList(focusList, showRecipeEan);
			CheckedListAdder.addToList(focusList, showRecipeStock);
			CheckedListAdder.addToList(focusList, showStowingListFlightLevel);
			CheckedListAdder.addToList(focusList, showAllowStwReload);
			CheckedListAdder.addToList(focusList, showSpecialFirstCateringColumn);
			CheckedListAdder.addToList(focusList, showFlightDiscount);
			CheckedListAdder.addToList(focusList, showOverflowEcoToBusiness);
			CheckedListAdder.addToList(focusList, showAllHalal);
			CheckedListAdder.addToList(focusList, enablePurchaseChargeAttach);
			CheckedListAdder.addToList(focusList, showArticleChargeCustomsDeadline);
			CheckedListAdder.addToList(focusList, showLinearTypeForCateringPoints);
			CheckedListAdder.addToList(focusList, useCateringPointScalingInRecipe);
			CheckedListAdder.addToList(focusList, showAutoCalculateProcessCost);
			CheckedListAdder.addToList(focusList, allowProductCateringPointSteps);
			CheckedListAdder.addToList(focusList, allowProductGroupCateringPointSteps);
			CheckedListAdder.addToList(focusList, allowProductComponentCateringPointSteps);
			CheckedListAdder.addToList(focusList, showSpmlCheckList);
			CheckedListAdder.addToList(focusList, showArticleProductivityRelevant);
			CheckedListAdder.addToList(focusList, showProductLabelSpecificationValidFilter);
			return focusList;
		}
		// Before insertElements there is no list at all, so callers get null rather than an empty
		// list and must check for it.
		return null;
	}

	/**
	 * Left empty: this panel does nothing with the container it is handed.
	 */
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
		if (isInserted) {

		}
	}

	/**
	 * Saves in two parts. The base save runs first in this call. Then a task commits the node,
	 * sends the DTO to the settings service and replaces the node's value with the DTO the service
	 * returns.
	 */
	@Override
	public void saveIt() {
		super.saveIt();
		// The task is created with this panel as its owner, and getInvoker below names the panel
		// as well.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The node is committed as the view-settings type before its value is read on the
				// next line. The rows are bound to children of this node, so reading before the
				// commit would skip that step.
				node.commitThis(SystemViewSettingsComplete.class);
				SystemViewSettingsComplete s = node.getValue(SystemViewSettingsComplete.class);
				// The service answer is itself a node wrapper; getValue unwraps the DTO, which
				// then replaces the local one.
				s = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).updateViewSettings(s).getValue();
				// Old values are dropped before the server's DTO is set at index 0, so afterwards
				// the node holds just that one value; updateNode is called only once the new value
				// is in place.
				node.removeExistingValues();
				node.setValue(s, 0);
				node.updateNode();
				// Returns null, so unlike the load task this save task hands back no node to bind.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsViewConfig.this;
			}

			@Override
			public long getID() {
				// The load task reports the same ID 0, so the ID does not tell a save apart from a
				// load.
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Loads in two parts. The base load runs first. Then the task below warms six master-data
	 * caches and returns the uncached view-settings node, which remoteObjectLoaded later binds.
	 */
	@Override
	public void loadData() {
		// The base load is started before the task is built and handed to the loader.
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// preload cached master data before fetching the view settings
				changeLoadingState("Load 1/6 Modules");
				// The return values of these cached calls are discarded, so they matter here only
				// for their effect on the service's caches.
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
					.getAllSuperArticleCategoriesCached();
				changeLoadingState("Load 2/6 Modules");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
					.getAllSuperRecipeCategoriesCached();
				changeLoadingState("Load 3/6 Modules");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
					.getAllSuperProductCategoriesCached();
				changeLoadingState("Load 4/6 Modules");
				// Step 4 loads units through UnitToolkit rather than through the master-data
				// service.
				UnitToolkit.loadUnits();

				changeLoadingState("Load 5/6 Modules");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(CabinClassComplete.class);
				changeLoadingState("Load 6/6 Modules");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(ArticleOriginComplete.class);
				// Uses the uncached call, so the checkboxes show the record as the service
				// currently returns it rather than a cached copy.
				return ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getViewSettingsUnCached();
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsViewConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * The base class handles the delivered node first. The node is then bound only while the
	 * inherited state is LOAD; a node that arrives in any other state leaves the checkboxes on
	 * their current children.
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// The LOAD check keeps binding to the load path. The save task returns null, and binding
		// in another state would switch the rows to a node this panel did not ask to load.
		if (currentState == LoadingState.LOAD) {
			setNode(node);
		}
	}

	/**
	 * Stores the node and, if the rows exist, points each row's element at the child named by the
	 * matching SystemViewSettingsComplete_ attribute. The cast to the DTO node type is unchecked
	 * because of erasure, hence the suppression.
	 */
	@SuppressWarnings("unchecked")
	private void setNode(Node<?> node) {
		// Assigned before the isInserted check, so getNode and saveIt see the latest node even
		// when no row has been built.
		this.node = (Node<SystemViewSettingsComplete>) node;
		// When the rows are not built yet, only the reference is kept; nothing in this method
		// binds them afterwards.
		if (!isInserted) {
			return;
		}
		// Rows are paired with attributes by hand, and several names differ, as noted at the
		// fields. A wrong pair binds a checkbox to another flag, so check each pair when rows are
		// added.
		this.showProductVariantComment.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductVariantComment));
		this.showGroupSPMLInMealPlan.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showGroupSPML));
		this.showProductDeliveryUnit.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductDeliveryUnit));
		this.showProductLabelUnit.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.productShowLabelUnit));
		this.showProductNameOfFood.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.productShowNameOfFood));
		this.showProductLabeledInCatalog.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductLabeledInCatalog));
		this.showProductAircraft.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductAircraft));
		this.useNutrition.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.useNutrition));
		this.showCustomsNumbers.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showCustomsNumbers));
		this.showProductionLevel.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductionLevel));
		this.showOriginCountry.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showOriginCountry));
		this.showReturnRate.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showReturnRate));
		this.showNutritions.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showNutritions));
		this.showAdditiveState.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showAdditiveState));
		this.showArticleCommodityNumber.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleCommodityNumber));
		this.showArticleContractQuantity.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleContractQuantity));
		this.showArticleReportPurchaseToCustomer.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleReportPurchasePDF));
		this.showArticleKonterProben.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleKonterProben));
		this.showArticleKosher.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleKosher));
		this.showProductPackSize.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductPackSize));
		this.showProductBarCode.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductBarCode));
		this.showCustomerGlobalLocationNumber.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showCustomerGlobalLocationNumber));
		this.showProductLabelTags.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductLabelTags));
		this.showProductExpiryDate.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductExpiryDate));
		this.showProductSecondLabel.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductSecondLabel));
		this.showArticleLocation.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleLocation));
		this.showLocation.getElement().setNode(node.getChildNamed(SystemViewSettingsComplete_.showLocation));
		this.showArticleDepartments.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleDepartments));
		this.showArticleExcludeFromMatDispo.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleExcludeFromMatDispo));
		this.showArticleAutoCheckout.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleAutoCheckout));
		this.showArticleTaxZone.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleTaxZone));
		this.showArticleContractRequired.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleContractRequired));
		this.showProductEan.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.productShowEanCode));
		this.showRecipeEan.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.recipeShowEanCode));
		this.showDefaultCommissionType.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showDefaultCommissionType));
		this.showProductLongIngredientText.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showLongIngredientText));
		this.showAllowStwReload.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showAllowFlightStowingListReload));
		this.showLegEditOnFlight.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showLegEditOnFlight));
		this.showHaulTypeOnFlight.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showHaulTypeOnFlight));
		this.showCategoryOnFlight.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showCategoryOnFlight));
		this.showExcludeFromKitchenForecastOnFlight.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showExcludeFromKitchenForecastOnFlight));

		this.showProductAdditionalLabel.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductAdditionalLabel));
		this.showProductIngredient.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductIngredient));
		this.showProductType.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductType));
		this.showProductCrossContaminations.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductCrossContaminations));
		this.showProductDefaultTray.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductDefaultTray));
		this.showProductComment.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductComment));
		this.showProductPriceComment.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductPriceComment));
		this.showProductComponentGroupManMinutes.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductComponentGroupManMinutes));
		this.showProductComponentManMinutes.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductComponentManMinutes));
		this.showProductComponentSales.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductSalesComponent));
		this.showHalalCertification.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showHalalCertification));
		this.showHalalCertificationFile.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showHalalCertificationFile));
		this.showStowingListFlightLevel.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showStowingListFlightLevel));
		this.showOverflowEcoToBusiness.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showOverflowEcoToBusiness));
		this.showArticleEANCode.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleEANCode));
		this.showXRayNeeded.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleXRay));
		this.showArticleCateringPoints.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleCateringPoints));
		this.showArticleChilled.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleChilled));
		this.showProductDeliverableForFlightOrder.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductDeliverableForFlightOrder));
		this.showProductAlwaysOnDeliverySlip.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductAlwaysOnDeliverySlip));
		this.showProductExcludeFromReporting.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductExcludeFromReporting));
		this.showProductNominated.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductNominated));
		this.showProductCheckerSheet.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductCheckerSheet));
		this.showProductUseByOtherCustomers.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductUseByOtherCustomers));
		this.showProductComponentComment.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductComponentComment));
		this.showProductComponentGroupComment.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductComponentGroupComment));
		this.showSpecialFirstCateringColumn.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showFirstCateringColumnsInItemSubstitution));
		this.showRecipePreparationGroup.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showRecipePreparationGroup));
		this.showPreProcessDepartmentsInRecipe.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showPreProcessDepartmentsInRecipe));
		this.showRecipeExcludeKonterProbe.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showRecipeExcludeKonterProbe));
		this.showLoadForOnlySPMLOnInbound.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showLoadForOnlySPMLOnInbound));
		this.showFlightDiscount.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showFlightDiscount));
		this.showAllHalal.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.useHalalOnlyOrders));
		this.enablePurchaseChargeAttach.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.enablePurchaseChargeAttach));
		this.showProductStock.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductStock));
		this.showRecipeStock.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showRecipeStock));
		this.showArticleChargeCustomsDeadline.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showCustomsDeadline));
		this.showLinearTypeForCateringPoints.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showLinearTypeForCateringPoints));
		this.useCateringPointScalingInRecipe.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.useCateringPointScalingInRecipe));
		this.showAutoCalculateProcessCost.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showAutoCalculateProcessCost));
		this.allowProductCateringPointSteps.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.allowProductCateringPointSteps));
		this.allowProductGroupCateringPointSteps.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.allowProductGroupCateringPointSteps));
		this.allowProductComponentCateringPointSteps.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.allowProductComponentCateringPointSteps));
		this.showSpmlCheckList.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showSpmlCheckList));
		this.showArticleProductivityRelevant.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showArticleProductivityRelevant));
		this.showProductLabelSpecificationValidFilter.getElement().setNode(
				node.getChildNamed(SystemViewSettingsComplete_.showProductLabelSpecificationValidFilter));
	}

	/**
	 * Row layout of the viewport. preferredLayoutSize reports the scroll height, and
	 * layoutContainer places the rows top to bottom in one column at x = 10. Both read isInserted
	 * and the row fields of the enclosing panel.
	 */
	private class Layout extends DefaultLayout {

		/**
		 * Width is reported as 0, so only the height drives scrolling. The height is a running sum
		 * of row heights and gaps, kept in its own order and with its own gaps. Any change of
		 * spacing in layoutContainer needs a matching change here to keep the scroll height in
		 * step.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int border = 10;
			// The sum starts at one border. h is an int, so each compound addition of a double
			// height is truncated back to an int: h = 10 plus a height of 21.6 gives 31, not 31.6.
			int h = border;
			if (isInserted) {
				// Worked example with rows 20 high: 10 to start, + 20, + 10, + 20, + 10 gives 70
				// after the second row and its gap. The following product rows add 5 between them.
				h += showProductVariantComment.getPreferredSize().getHeight();
				h += border;
				h += showGroupSPMLInMealPlan.getPreferredSize().getHeight();
				h += border;
				h += showProductDeliveryUnit.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductLabelUnit.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductNameOfFood.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductBarCode.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductPackSize.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductLabeledInCatalog.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductAircraft.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductLongIngredientText.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductDeliverableForFlightOrder.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductAlwaysOnDeliverySlip.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductExcludeFromReporting.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductNominated.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductCheckerSheet.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductUseByOtherCustomers.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductComponentComment.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductComponentGroupComment.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductEan.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductStock.getPreferredSize().getHeight();
				h += border;
				h += showCustomerGlobalLocationNumber.getPreferredSize().getHeight();
				h += border;
				h += showLocation.getPreferredSize().getHeight();
				h += border / 2;
				h += showArticleLocation.getPreferredSize().getHeight();
				// border / 4 is integer division, so these gaps count 2 pixels, not 2.5.
				h += border / 4;
				h += showArticleDepartments.getPreferredSize().getHeight();
				h += border / 4;
				h += showArticleExcludeFromMatDispo.getPreferredSize().getHeight();
				h += border / 4;
				h += showArticleAutoCheckout.getPreferredSize().getHeight();
				h += border / 4;
				h += showArticleTaxZone.getPreferredSize().getHeight();
				h += border / 4;
				h += showArticleContractRequired.getPreferredSize().getHeight();
				h += border;
				h += showProductLabelTags.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductExpiryDate.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductSecondLabel.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductAdditionalLabel.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductIngredient.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductType.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductCrossContaminations.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductDefaultTray.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductComment.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductPriceComment.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductComponentGroupManMinutes.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductComponentManMinutes.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductComponentSales.getPreferredSize().getHeight();
				h += border;
				h += useNutrition.getPreferredSize().getHeight();
				h += border;
				h += showDefaultCommissionType.getPreferredSize().getHeight();
				h += border;
				h += showCustomsNumbers.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductionLevel.getPreferredSize().getHeight();
				h += border / 2;
				h += showOriginCountry.getPreferredSize().getHeight();
				h += border / 2;
				h += showReturnRate.getPreferredSize().getHeight();
				h += border / 2;
				h += showNutritions.getPreferredSize().getHeight();
				h += border / 2;
				h += showAdditiveState.getPreferredSize().getHeight();
				h += border / 2;
				h += showArticleCommodityNumber.getPreferredSize().getHeight();
				h += border / 2;
				h += showArticleContractQuantity.getPreferredSize().getHeight();
				h += border / 2;
				h += showArticleReportPurchaseToCustomer.getPreferredSize().getHeight();
				h += border / 2;
				h += showArticleKonterProben.getPreferredSize().getHeight();
				h += border / 2;
				h += showArticleKosher.getPreferredSize().getHeight();
				h += border / 2;
				h += showArticleEANCode.getPreferredSize().getHeight();
				h += border / 2;
				h += showXRayNeeded.getPreferredSize().getHeight();
				h += border / 2;
				h += showArticleCateringPoints.getPreferredSize().getHeight();
				h += border / 2;
				h += showArticleChilled.getPreferredSize().getHeight();
				h += border;
				h += showLegEditOnFlight.getPreferredSize().getHeight();
				h += border / 2;
				h += showHaulTypeOnFlight.getPreferredSize().getHeight();
				h += border / 2;
				h += showCategoryOnFlight.getPreferredSize().getHeight();
				h += border / 2;
				h += showExcludeFromKitchenForecastOnFlight.getPreferredSize().getHeight();
				h += border;
				h += showHalalCertification.getPreferredSize().getHeight();
				h += border / 2;
				h += showHalalCertificationFile.getPreferredSize().getHeight();
				h += border;
				h += showRecipePreparationGroup.getPreferredSize().getHeight();
				h += border / 2;
				h += showPreProcessDepartmentsInRecipe.getPreferredSize().getHeight();
				h += border / 2;
				h += showRecipeExcludeKonterProbe.getPreferredSize().getHeight();
				h += border / 2;
				h += showRecipeEan.getPreferredSize().getHeight();
				h += border;
				h += showStowingListFlightLevel.getPreferredSize().getHeight();
				h += border / 2;
				h += showOverflowEcoToBusiness.getPreferredSize().getHeight();
				h += border / 2;
				h += showAllowStwReload.getPreferredSize().getHeight();
				h += border / 2;
				h += showSpecialFirstCateringColumn.getPreferredSize().getHeight();
				h += border / 2;
				h += showLoadForOnlySPMLOnInbound.getPreferredSize().getHeight();
				h += border / 2;
				h += showFlightDiscount.getPreferredSize().getHeight();
				h += border / 2;
				h += showAllHalal.getPreferredSize().getHeight();
				h += border / 2;
				h += showArticleChargeCustomsDeadline.getPreferredSize().getHeight();
				h += border / 2;
				h += showRecipeStock.getPreferredSize().getHeight();
				h += border / 2;
				h += showLinearTypeForCateringPoints.getPreferredSize().getHeight();
				h += border / 2;
				h += useCateringPointScalingInRecipe.getPreferredSize().getHeight();
				h += border / 2;
				h += showAutoCalculateProcessCost.getPreferredSize().getHeight();
				h += border / 2;
				h += allowProductCateringPointSteps.getPreferredSize().getHeight();
				h += border / 2;
				h += allowProductGroupCateringPointSteps.getPreferredSize().getHeight();
				h += border / 2;
				h += allowProductComponentCateringPointSteps.getPreferredSize().getHeight();
				h += border / 2;
				h += showSpmlCheckList.getPreferredSize().getHeight();
				h += border / 2;
				h += showArticleProductivityRelevant.getPreferredSize().getHeight();
				h += border / 2;
				h += showProductLabelSpecificationValidFilter.getPreferredSize().getHeight();
				// The final border plus two blocks of 300, each followed by a border, add 10 + 300
				// + 10 + 300 + 10 = 630 pixels below the last summed row. This leaves empty scroll
				// space under the list.
				h += border;
				h += 300;
				h += border;
				h += 300;
				h += border;
			}
			// A panel that is not built yet reports 0 by 10: just the starting border.
			return new Dimension(0, h);
		}

		/**
		 * Places the rows one after another. Each row gets x = 10 and y = previous row's y + its
		 * height + a gap, so every location reads the previous row's final bounds. Moving a row
		 * therefore means changing the reference in the row placed after it as well.
		 */
		@Override
		public void layoutContainer(Container parent) {
			// The parent here is the viewport. Rows sized with w get half of its width less 40:
			// for a viewport 840 wide, w = (840 - 40) / 2 = 400. Integer division drops an odd
			// pixel.
			int w = parent.getWidth() - 40;
			int border = 10;
			w /= 2;
			if (isInserted) {
				// The first row sits one border from the top-left corner, with width w and its
				// preferred height.
				showProductVariantComment.setLocation(border, border);
				showProductVariantComment.setSize(w, (int) showProductVariantComment.getPreferredSize().getHeight());
				// The second row follows with a full 10-pixel gap: with a first row 24 high it
				// sits at y = 10 + 24 + 10 = 44.
				showGroupSPMLInMealPlan.setLocation(border,
						showProductVariantComment.getY() + showProductVariantComment.getHeight()
								+ border);
				showGroupSPMLInMealPlan.setSize(w, (int) showGroupSPMLInMealPlan.getPreferredSize()
						.getHeight());
				// From here the gap drops to border / 2 = 5 pixels for the product rows below.
				showProductDeliveryUnit.setLocation(border,
						showGroupSPMLInMealPlan.getY() + showGroupSPMLInMealPlan.getHeight()
								+ border / 2);
				showProductDeliveryUnit.setSize(w,
						(int) showProductDeliveryUnit.getPreferredSize().getHeight());
				showProductLabelUnit.setLocation(border,
						showProductDeliveryUnit.getY() + showProductDeliveryUnit.getHeight()
								+ border / 2);
				showProductLabelUnit.setSize(w,
						(int) showProductLabelUnit.getPreferredSize().getHeight());
				showProductNameOfFood.setLocation(border,
						showProductLabelUnit.getY() + showProductLabelUnit.getHeight() + border / 2);
				showProductNameOfFood.setSize(w,
						(int) showProductNameOfFood.getPreferredSize().getHeight());
				showProductBarCode.setLocation(border,
						showProductNameOfFood.getY() + showProductNameOfFood.getHeight() + border
								/ 2);
				showProductBarCode.setSize(w,
						(int) showProductBarCode.getPreferredSize().getHeight());
				showProductPackSize.setLocation(border,
						showProductBarCode.getY() + showProductBarCode.getHeight() + border / 2);
				showProductPackSize.setSize(w,
						(int) showProductPackSize.getPreferredSize().getHeight());
				showProductLabeledInCatalog.setLocation(border,
						showProductPackSize.getY() + showProductPackSize.getHeight() + border / 2);
				showProductLabeledInCatalog.setSize(w,
						(int) showProductLabeledInCatalog.getPreferredSize().getHeight());
				showProductAircraft.setLocation(border,
						showProductLabeledInCatalog.getY() + showProductLabeledInCatalog.getHeight()
								+ border / 2);
				showProductAircraft.setSize(w,
						(int) showProductAircraft.getPreferredSize().getHeight());
				// The long-ingredient row follows with a full 10-pixel gap, and the rows after it
				// return to 5.
				showProductLongIngredientText.setLocation(border,
						showProductAircraft.getY() + showProductAircraft.getHeight() + border);
				showProductLongIngredientText.setSize(w,
						(int) showProductLongIngredientText.getPreferredSize().getHeight());
				showProductDeliverableForFlightOrder.setLocation(border,
						showProductLongIngredientText.getY() + showProductLongIngredientText.getHeight()
								+ border / 2);
				showProductDeliverableForFlightOrder.setSize(w,
						(int) showProductDeliverableForFlightOrder.getPreferredSize().getHeight());
				showProductAlwaysOnDeliverySlip.setLocation(border,
						showProductDeliverableForFlightOrder.getY() + showProductDeliverableForFlightOrder.getHeight()
								+ border / 2);
				showProductAlwaysOnDeliverySlip.setSize(w,
						(int) showProductAlwaysOnDeliverySlip.getPreferredSize().getHeight());
				showProductExcludeFromReporting.setLocation(border,
						showProductAlwaysOnDeliverySlip.getY() + showProductAlwaysOnDeliverySlip.getHeight()
								+ border / 2);
				showProductExcludeFromReporting.setSize(w,
						(int) showProductExcludeFromReporting.getPreferredSize().getHeight());
				showProductNominated.setLocation(border,
						showProductExcludeFromReporting.getY() + showProductExcludeFromReporting.getHeight()
								+ border / 2);
				showProductNominated.setSize(w,
						(int) showProductNominated.getPreferredSize().getHeight());
				showProductCheckerSheet.setLocation(border,
						showProductNominated.getY() + showProductNominated.getHeight()
								+ border / 2);
				showProductCheckerSheet.setSize(w,
						(int) showProductCheckerSheet.getPreferredSize().getHeight());
				showProductUseByOtherCustomers.setLocation(border,
						showProductCheckerSheet.getY() + showProductCheckerSheet.getHeight()
								+ border / 2);
				showProductUseByOtherCustomers.setSize(w,
						(int) showProductUseByOtherCustomers.getPreferredSize().getHeight());
				showProductComponentComment.setLocation(border,
						showProductUseByOtherCustomers.getY() + showProductUseByOtherCustomers.getHeight()
								+ border / 2);
				showProductComponentComment.setSize(w,
						(int) showProductComponentComment.getPreferredSize().getHeight());
				showProductComponentGroupComment.setLocation(border,
						showProductComponentComment.getY() + showProductComponentComment.getHeight()
								+ border / 2);
				showProductComponentGroupComment.setSize(w,
						(int) showProductComponentGroupComment.getPreferredSize().getHeight());
				// showProductEan, showProductStock and the GLN row each start 10 pixels below the
				// row above them.
				showProductEan.setLocation(border,
						showProductComponentGroupComment.getY() + showProductComponentGroupComment.getHeight() + border);
				showProductEan.setSize(w,
						(int) showProductEan.getPreferredSize().getHeight());
				showProductStock.setLocation(border,
						showProductEan.getY() + showProductEan.getHeight() + border);
				showProductStock.setSize(w,
						(int) showProductStock.getPreferredSize().getHeight());
				showCustomerGlobalLocationNumber.setLocation(border,
						showProductStock.getY() + showProductStock.getHeight() + border);
				showCustomerGlobalLocationNumber.setSize(w,
						(int) showCustomerGlobalLocationNumber.getPreferredSize().getHeight());
				// After the GLN row the gaps drop back to 5 pixels for the label and
				// product-detail rows.
				showProductLabelTags.setLocation(border,
						showCustomerGlobalLocationNumber.getY() + showCustomerGlobalLocationNumber.getHeight() + border / 2);
				showProductLabelTags.setSize(w,
						(int) showProductLabelTags.getPreferredSize().getHeight());
				showProductExpiryDate.setLocation(border,
						showProductLabelTags.getY() + showProductLabelTags.getHeight() + border / 2);
				showProductExpiryDate.setSize(w,
						(int) showProductExpiryDate.getPreferredSize().getHeight());
				showProductSecondLabel.setLocation(border,
						showProductExpiryDate.getY() + showProductExpiryDate.getHeight() + border / 2);
				showProductSecondLabel.setSize(w,
						(int) showProductSecondLabel.getPreferredSize().getHeight());
				showProductAdditionalLabel.setLocation(border,
						showProductSecondLabel.getY() + showProductSecondLabel.getHeight() + border / 2);
				showProductAdditionalLabel.setSize(w,
						(int) showProductAdditionalLabel.getPreferredSize().getHeight());
				showProductIngredient.setLocation(border,
						showProductAdditionalLabel.getY() + showProductAdditionalLabel.getHeight() + border / 2);
				showProductIngredient.setSize(w,
						(int) showProductIngredient.getPreferredSize().getHeight());
				showProductType.setLocation(border,
						showProductIngredient.getY() + showProductIngredient.getHeight() + border / 2);
				showProductType.setSize(w,
						(int) showProductType.getPreferredSize().getHeight());
				showProductCrossContaminations.setLocation(border,
						showProductType.getY() + showProductType.getHeight() + border / 2);
				showProductCrossContaminations.setSize(w,
						(int) showProductCrossContaminations.getPreferredSize().getHeight());
				showProductDefaultTray.setLocation(border,
						showProductCrossContaminations.getY() + showProductCrossContaminations.getHeight() + border / 2);
				showProductDefaultTray.setSize(w,
						(int) showProductDefaultTray.getPreferredSize().getHeight());
				showProductComment.setLocation(border,
						showProductDefaultTray.getY() + showProductDefaultTray.getHeight() + border / 2);
				showProductComment.setSize(w,
						(int) showProductComment.getPreferredSize().getHeight());
				showProductPriceComment.setLocation(border,
						showProductComment.getY() + showProductComment.getHeight() + border / 2);
				showProductPriceComment.setSize(w,
						(int) showProductPriceComment.getPreferredSize().getHeight());
				showProductComponentGroupManMinutes.setLocation(border,
						showProductPriceComment.getY() + showProductPriceComment.getHeight() + border / 2);
				showProductComponentGroupManMinutes.setSize(w,
						(int) showProductComponentGroupManMinutes.getPreferredSize().getHeight());
				showProductComponentManMinutes.setLocation(border,
						showProductComponentGroupManMinutes.getY() + showProductComponentGroupManMinutes.getHeight() + border / 2);
				showProductComponentManMinutes.setSize(w,
						(int) showProductComponentManMinutes.getPreferredSize().getHeight());
				showProductComponentSales.setLocation(border,
						showProductComponentManMinutes.getY() + showProductComponentManMinutes.getHeight() + border / 2);
				showProductComponentSales.setSize(w,
						(int) showProductComponentSales.getPreferredSize().getHeight());
				// useNutrition, showDefaultCommissionType and the article rows from customs
				// numbers to KonterProben are spaced 10 pixels apart.
				useNutrition.setLocation(border,
						showProductComponentSales.getY() + showProductComponentSales.getHeight() + border);
				useNutrition.setSize(w,
						(int) useNutrition.getPreferredSize().getHeight());
				showDefaultCommissionType.setLocation(border,
						useNutrition.getY() + useNutrition.getHeight() + border);
				showDefaultCommissionType.setSize(w,
						(int) showDefaultCommissionType.getPreferredSize().getHeight());
				showCustomsNumbers.setLocation(border,
						showDefaultCommissionType.getY() + showDefaultCommissionType.getHeight() + border);
				showCustomsNumbers.setSize(w, (int) showCustomsNumbers.getPreferredSize().getHeight());
				showProductionLevel.setLocation(border,
						showCustomsNumbers.getY() + showCustomsNumbers.getHeight() + border);
				showProductionLevel.setSize(w,
						(int) showProductionLevel.getPreferredSize().getHeight());
				showOriginCountry.setLocation(border,
						showProductionLevel.getY() + showProductionLevel.getHeight() + border);
				showOriginCountry.setSize(w,
						(int) showOriginCountry.getPreferredSize().getHeight());
				showReturnRate.setLocation(border,
						showOriginCountry.getY() + showOriginCountry.getHeight() + border);
				showReturnRate.setSize(w, (int) showReturnRate.getPreferredSize().getHeight());
				showNutritions.setLocation(border,
						showReturnRate.getY() + showReturnRate.getHeight() + border);
				showNutritions.setSize(w, (int) showNutritions.getPreferredSize().getHeight());
				showAdditiveState
						.setLocation(border, showNutritions.getY() + showNutritions.getHeight() + border);
				showAdditiveState.setSize(w, (int) showAdditiveState.getPreferredSize().getHeight());
				showArticleCommodityNumber.setLocation(border,
						showAdditiveState.getY() + showAdditiveState.getHeight() + border);
				showArticleCommodityNumber.setSize(w,
						(int) showArticleCommodityNumber.getPreferredSize().getHeight());
				showArticleContractQuantity.setLocation(border,
						showArticleCommodityNumber.getY() + showArticleCommodityNumber.getHeight() + border);
				showArticleContractQuantity.setSize(w,
						(int) showArticleContractQuantity.getPreferredSize().getHeight());
				showArticleReportPurchaseToCustomer.setLocation(border,
						showArticleContractQuantity.getY() + showArticleContractQuantity.getHeight() + border);
				showArticleReportPurchaseToCustomer.setSize(w,
						(int) showArticleReportPurchaseToCustomer.getPreferredSize().getHeight());
				showArticleKonterProben.setLocation(border,
						showArticleReportPurchaseToCustomer.getY() + showArticleReportPurchaseToCustomer.getHeight() + border);
				showArticleKonterProben.setSize(w,
						(int) showArticleKonterProben.getPreferredSize().getHeight());
				// From showArticleKosher on, rows take their full preferred size instead of width
				// w. Their width therefore follows their own content rather than half of the
				// viewport.
				showArticleKosher
						.setLocation(border,
								showArticleKonterProben.getY() + showArticleKonterProben.getHeight() + border / 2);
				showArticleKosher.setSize(showArticleKosher.getPreferredSize());
				showArticleEANCode
						.setLocation(border,
								showArticleKosher.getY() + showArticleKosher.getHeight() + border / 2);
				showArticleEANCode.setSize(showArticleEANCode.getPreferredSize());
				showXRayNeeded
						.setLocation(border,
								showArticleEANCode.getY() + showArticleEANCode.getHeight() + border / 2);
				showXRayNeeded.setSize(showXRayNeeded.getPreferredSize());
				showArticleCateringPoints.setLocation(border,
						showXRayNeeded.getY() + showXRayNeeded.getHeight() + border / 2);
				showArticleCateringPoints.setSize(showArticleCateringPoints.getPreferredSize());
				showArticleChilled.setLocation(border,
						showArticleCateringPoints.getY() + showArticleCateringPoints.getHeight() + border / 2);
				showArticleChilled.setSize(showArticleChilled.getPreferredSize());
				// The flight rows and the two halal rows continue with 5-pixel gaps.
				showLegEditOnFlight.setLocation(border, showArticleChilled.getY() + showArticleChilled.getHeight() + border / 2);
				showLegEditOnFlight.setSize(showLegEditOnFlight.getPreferredSize());
				showHaulTypeOnFlight.setLocation(border, showLegEditOnFlight.getY() + showLegEditOnFlight.getHeight() + border / 2);
				showHaulTypeOnFlight.setSize(showHaulTypeOnFlight.getPreferredSize());
				showCategoryOnFlight.setLocation(border, showHaulTypeOnFlight.getY() + showHaulTypeOnFlight.getHeight() + border / 2);
				showCategoryOnFlight.setSize(showCategoryOnFlight.getPreferredSize());
				showExcludeFromKitchenForecastOnFlight.setLocation(border, showCategoryOnFlight.getY() + showCategoryOnFlight.getHeight() + border / 2);
				showExcludeFromKitchenForecastOnFlight.setSize(showExcludeFromKitchenForecastOnFlight.getPreferredSize());
				showHalalCertification.setLocation(border, showExcludeFromKitchenForecastOnFlight.getY() + showExcludeFromKitchenForecastOnFlight.getHeight() + border / 2);
				showHalalCertification.setSize(showHalalCertification.getPreferredSize());
				showHalalCertificationFile.setLocation(border, showHalalCertification.getY() + showHalalCertification.getHeight() + border / 2);
				showHalalCertificationFile.setSize(showHalalCertificationFile.getPreferredSize());
				// Gaps vary in this stretch: 10 before the stowing-list row, 5 before the overflow
				// row, and 10 before the SPML-inbound, reload and location rows.
				showStowingListFlightLevel.setLocation(border, showHalalCertificationFile.getY() + showHalalCertificationFile.getHeight() + border);
				showStowingListFlightLevel.setSize(showStowingListFlightLevel.getPreferredSize());
				showOverflowEcoToBusiness.setLocation(border, showStowingListFlightLevel.getY() + showStowingListFlightLevel.getHeight() + border / 2);
				showOverflowEcoToBusiness.setSize(showOverflowEcoToBusiness.getPreferredSize());
				showLoadForOnlySPMLOnInbound.setLocation(border, showOverflowEcoToBusiness.getY() + showOverflowEcoToBusiness.getHeight() + border);
				showLoadForOnlySPMLOnInbound.setSize(showLoadForOnlySPMLOnInbound.getPreferredSize());
				showAllowStwReload.setLocation(border, showLoadForOnlySPMLOnInbound.getY() + showLoadForOnlySPMLOnInbound.getHeight() + border);
				showAllowStwReload.setSize(showAllowStwReload.getPreferredSize());
				showLocation.setLocation(border,
						showAllowStwReload.getY() + showAllowStwReload.getHeight() + border);
				showLocation.setSize(showLocation.getPreferredSize());
				showArticleLocation.setLocation(border, showLocation.getY() + showLocation.getHeight() + border / 2);
				showArticleLocation.setSize(showArticleLocation.getPreferredSize());
				// border / 4 gives 2 pixels under integer division. It spaces the article rows
				// from departments on, the recipe rows and the first-catering-column row.
				showArticleDepartments.setLocation(border, showArticleLocation.getY() + showArticleLocation.getHeight() + border / 4);
				showArticleDepartments.setSize(showArticleDepartments.getPreferredSize());
				showArticleExcludeFromMatDispo.setLocation(border, showArticleDepartments.getY() + showArticleDepartments.getHeight() + border / 4);
				showArticleExcludeFromMatDispo.setSize(showArticleExcludeFromMatDispo.getPreferredSize());
				showArticleAutoCheckout.setLocation(border, showArticleExcludeFromMatDispo.getY() + showArticleExcludeFromMatDispo.getHeight() + border / 4);
				showArticleAutoCheckout.setSize(showArticleAutoCheckout.getPreferredSize());
				showArticleTaxZone.setLocation(border, showArticleAutoCheckout.getY() + showArticleAutoCheckout.getHeight() + border / 4);
				showArticleTaxZone.setSize(showArticleTaxZone.getPreferredSize());
				showArticleContractRequired.setLocation(border, showArticleTaxZone.getY() + showArticleTaxZone.getHeight() + border / 4);
				showArticleContractRequired.setSize(showArticleContractRequired.getPreferredSize());
				showRecipePreparationGroup.setLocation(border, showArticleContractRequired.getY() + showArticleContractRequired.getHeight() + border / 4);
				showRecipePreparationGroup.setSize(showRecipePreparationGroup.getPreferredSize());
				showPreProcessDepartmentsInRecipe.setLocation(border, showRecipePreparationGroup.getY() + showRecipePreparationGroup.getHeight() + border / 4);
				showPreProcessDepartmentsInRecipe.setSize(showPreProcessDepartmentsInRecipe.getPreferredSize());
				showRecipeExcludeKonterProbe.setLocation(border,
						showPreProcessDepartmentsInRecipe.getY() + showPreProcessDepartmentsInRecipe.getHeight() + border / 4);
				showRecipeExcludeKonterProbe.setSize(showRecipeExcludeKonterProbe.getPreferredSize());
				showRecipeEan.setLocation(border,
						showRecipeExcludeKonterProbe.getY() + showRecipeExcludeKonterProbe.getHeight() + border / 4);
				showRecipeEan.setSize(showRecipeEan.getPreferredSize());
				showRecipeStock.setLocation(border,
						showRecipeEan.getY() + showRecipeEan.getHeight() + border / 4);
				showRecipeStock.setSize(showRecipeStock.getPreferredSize());
				showSpecialFirstCateringColumn.setLocation(border, showRecipeStock.getY() + showRecipeStock.getHeight() + border / 4);
				showSpecialFirstCateringColumn.setSize(showSpecialFirstCateringColumn.getPreferredSize());
				// From showFlightDiscount down to the last row the gaps are 5 pixels.
				showFlightDiscount.setLocation(border, showSpecialFirstCateringColumn.getY() + showSpecialFirstCateringColumn.getHeight() + border / 2);
				showFlightDiscount.setSize(showFlightDiscount.getPreferredSize());
				showAllHalal.setLocation(border, showFlightDiscount.getY() + showFlightDiscount.getHeight() + border / 2);
				showAllHalal.setSize(showAllHalal.getPreferredSize());
				enablePurchaseChargeAttach.setLocation(border,
						showAllHalal.getY() + showAllHalal.getHeight() + border / 2);
				enablePurchaseChargeAttach.setSize(enablePurchaseChargeAttach.getPreferredSize());
				showArticleChargeCustomsDeadline.setLocation(border,
						enablePurchaseChargeAttach.getY() + enablePurchaseChargeAttach.getHeight() + border / 2);
				showArticleChargeCustomsDeadline.setSize(showArticleChargeCustomsDeadline.getPreferredSize());
				showLinearTypeForCateringPoints.setLocation(border,
						showArticleChargeCustomsDeadline.getY() + showArticleChargeCustomsDeadline.getHeight() + border / 2);
				showLinearTypeForCateringPoints.setSize(showLinearTypeForCateringPoints.getPreferredSize());
				useCateringPointScalingInRecipe.setLocation(border,
						showLinearTypeForCateringPoints.getY() + showLinearTypeForCateringPoints.getHeight() + border / 2);
				useCateringPointScalingInRecipe.setSize(useCateringPointScalingInRecipe.getPreferredSize());
				showAutoCalculateProcessCost.setLocation(border,
						useCateringPointScalingInRecipe.getY() + useCateringPointScalingInRecipe.getHeight() + border / 2);
				showAutoCalculateProcessCost.setSize(showAutoCalculateProcessCost.getPreferredSize());
				allowProductCateringPointSteps.setLocation(border,
						showAutoCalculateProcessCost.getY() + showAutoCalculateProcessCost.getHeight() + border / 2);
				allowProductCateringPointSteps.setSize(allowProductCateringPointSteps.getPreferredSize());
				allowProductGroupCateringPointSteps.setLocation(border,
						allowProductCateringPointSteps.getY() + allowProductCateringPointSteps.getHeight() + border / 2);
				allowProductGroupCateringPointSteps.setSize(allowProductGroupCateringPointSteps.getPreferredSize());
				allowProductComponentCateringPointSteps.setLocation(border,
						allowProductGroupCateringPointSteps.getY() + allowProductGroupCateringPointSteps.getHeight() + border / 2);
				allowProductComponentCateringPointSteps.setSize(allowProductComponentCateringPointSteps.getPreferredSize());
				showSpmlCheckList.setLocation(border,
						allowProductComponentCateringPointSteps.getY() + allowProductComponentCateringPointSteps.getHeight() + border / 2);
				showSpmlCheckList.setSize(showSpmlCheckList.getPreferredSize());
				showArticleProductivityRelevant.setLocation(border,
						showSpmlCheckList.getY() + showSpmlCheckList.getHeight() + border / 2);
				showArticleProductivityRelevant.setSize(showArticleProductivityRelevant.getPreferredSize());
				// The bottom edge of this last row is not used anywhere in this method; the scroll
				// height comes only from preferredLayoutSize.
				showProductLabelSpecificationValidFilter.setLocation(border,
						showArticleProductivityRelevant.getY() + showArticleProductivityRelevant.getHeight() + border / 2);
				showProductLabelSpecificationValidFilter.setSize(showProductLabelSpecificationValidFilter.getPreferredSize());
			}
		}
	}

	/**
	 * Outer layout of the panel itself. It reports no preferred size and stretches the scroll pane
	 * over the panel once the rows are built.
	 */
	private class Layout2 extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
				// A 0 by 0 preference leaves the panel's size to its parent; scrolling is handled
				// inside the viewport by Layout.
				return new Dimension(0,0);
		}

		@Override
		public void layoutContainer(Container parent) {
			// layoutAnimation runs on every layout pass, including passes before insertElements
			// has built anything.
			layoutAnimation(parent);

			if (isInserted) {
				scrollPane.setLocation(1, 1);
				// One-pixel inset on each side: a 600 by 400 panel gives a 598 by 398 scroll pane
				// at (1, 1).
				scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
			}
		}

	}
	
	/**
	 * Imposes no rules on the checkboxes. A new empty list is returned on each call, so this
	 * method never reports a validation entry.
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> list = new ArrayList<ScreenValidationObject>();

		return list;
	}
}
