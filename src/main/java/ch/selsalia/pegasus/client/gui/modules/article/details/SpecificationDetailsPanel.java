/*
 * Builds a Swing details panel that edits the basic specification of one article, stored as a tree
 * of Node objects. The constructor reads view, system, interface and weekly-plan settings, creates
 * only the widgets those settings allow, and installs the inner Layout. setNode binds each widget
 * to a child node of the article, fills in missing defaults and moves the node listeners to the
 * new article. setEnabled is the single place that decides editability; the button, item, search
 * and node callbacks call it again after each change. The expected order is construction, setNode,
 * then validateParagraph and commitParagraph on save, and kill last.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.gui.modules.article.details.utils.CustomerCookingWasteTable;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.CustomerReturnsRateTable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.TablePopupInsert2;
import ch.selsalia.pegasus.client.gui.utils.tables.ArticleOriginTable;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO_;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleCommissionBilledByE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleCommissionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductionDepthComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import java.util.List;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete_;
import java.util.ArrayList;
import java.util.Iterator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import java.awt.Component;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import java.awt.Container;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import java.awt.Dimension;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import java.awt.event.ItemEvent;
import ch.selsalia.pegasus.client.converter.ArticleCommissionBilledByConverter;
import ch.selsalia.pegasus.client.converter.ArticleCommissionTypeConverter;
import ch.selsalia.pegasus.client.converter.ArticleModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.ArticleTypeConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.ProductionDepthConverter;
import ch.selsalia.pegasus.client.converter.TaxZoneConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.TitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.EditOnAddOnlyIcon;
import ch.selsalia.pegasus.client.gui.utils.panels.ArticlePackagingTable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import java.awt.event.ItemListener;

/**
 * Details panel for the basic specification data of an article. The fields
 * shown depend on the system, retail, weekly plan and view settings.
 */
public class SpecificationDetailsPanel extends
		DefaultDetailsPanel<BasicArticleLight> implements
		SearchTextField2Listener, ItemListener, NodeListener,
		ArticlePackagingTable.ArticlePackagingTableListener, ISpecificationDetailsPanel {


	/**
	 * Read-only label for the article number. The constructor switches its text field to read-only
	 * and setNode binds it, so the number is shown but cannot be typed over. In the layout it
	 * takes the left third of the first row. It is the only first-row height that
	 * preferredLayoutSize adds, because name shares that row.
	 */
	private TitledItem<TextLabel> number;

	/**
	 * Multi-line label name. Its TitledItem ignores preferred width and height because Layout
	 * always gives it a fixed 250 by 100 box, and preferredLayoutSize adds the same fixed 100
	 * instead of asking the component.
	 */
	private TitledItem<RDTextArea> labelName;

	private TitledItem<RDTextField> name;

	private TitledItem<RDTextField> productCatalogName;

	private TitledItem<RDTextField> commodityNumber;

	private TitledItem<RDTextField> englishName;

	private TitledItem<RDTextField> orderName;

	private TitledItem<RDTextField> sapNumber;

	private TitledItem<RDTextField> eanCode;

	/**
	 * Plain checkbox without a TitledItem, created only when the view settings show customs
	 * numbers. Whether it is null acts as the switch for the whole customs block. The three
	 * customs fields, ensureCustomsTariffMapping, setEnabled, kill and Layout all check this field
	 * instead of reading the setting again.
	 */
	private RDCheckBox useCustomsData;

	/**
	 * Customs number, tariff and additional entry exist exactly when useCustomsData exists.
	 * Depending on that checkbox they are bound either to the article's own child nodes or to
	 * detached nodes filled with values derived from the article and its category. setEnabled
	 * makes them editable only while the checkbox is checked.
	 */
	private TitledItem<RDTextField> customsNumber;
	private TitledItem<RDTextField> customsTariff;
	private TitledItem<RDTextField> customsAdditionalEntry;

	/**
	 * Location multi-select, created only when showArticleLocation is true. validateParagraph
	 * requires at least one child in its node whenever the field is writable.
	 */
	private TitledItem<RDMultiLocationComboBox> locations;

	private TitledItem<RDCheckBox> inUse;

	private TitledItem<RDComboBox> state;

	private TitledItem<RDCheckBox> markedAsContracted;

	private TitledItem<RDCheckBox> noExpiryDate;

	private TitledItem<RDCheckBox> purchaseCharge;

	private TitledItem<RDCheckBox> showOnCCPAnyway;

	/**
	 * Sync checkbox, built only when CompanyUtil matches either of the two company kinds tested in
	 * the constructor. Every later use is guarded by a null check, not by a stored flag.
	 */
	private TitledItem<RDCheckBox> syncWithNoPro;

	private TitledItem<RDCheckBox> customsDeadline;

	private TitledItem<RDCheckBox> reportPurchaseToCustomer;

	private TitledItem<RDCheckBox> konterProbe;

	/**
	 * Category chooser bound to the article's category child. Besides its own full-width row,
	 * Layout also uses its preferred height as the height of the default production department
	 * combo.
	 */
	private RDTitledCategoryChooser catChooser;

	private TitledItem<RDTextField> catCode;

	private TitledItem<RDComboBox> productionLevel;

	/**
	 * Tri-state combo whose items are plain strings: an empty entry, Words.Yes and a capitalized
	 * Words.NoAnswer. itemStateChanged turns the chosen string into null, true or false on the
	 * bonded node. validateParagraph reads the selected item directly and treats the empty entry
	 * as missing.
	 */
	private TitledItem<RDComboBox> bonded;

	private TitledItem<RDComboBox> invoiceCommissionType;

	private TitledItem<RDCheckBox> includeForInvoiceCommission;

	/**
	 * Standalone checkbox for fixed commission costs. A toggle reaches buttonPressed, which runs
	 * setEnabled again so fixInvoiceCommissionCost follows it. validateParagraph rejects the
	 * article when both this node and the per-item node are TRUE.
	 */
	private RDCheckBox useFixInvoiceCommission;

	private TitledItem<RDInputComboBox> fixInvoiceCommissionCost;

	/**
	 * Per-item commission switch. While it is checked, setEnabled opens the quantity and
	 * additional-price inputs, provided a commission type is chosen whenever that combo exists.
	 */
	private RDCheckBox usePerItemInvoiceCommission;

	private TitledItem<RDInputComboBox> usePerItemInvoiceQuantity;

	private TitledItem<RDInputComboBox> usePerItemInvoicePrice;

	private TitledItem<RDComboBox> billed;

	/**
	 * Yearly contract quantity with an integer amount and a unit, created only when
	 * showContractQuantity is true. setNode fills a missing amount with 0 and a missing unit with
	 * the article's price unit before binding both nodes to this one input.
	 */
	private TitledItem<RDInputComboBox> contractQuantity;

	private EditOnAddOnlyIcon p1;

	private TitledItem<TextLabel> originCountries;

	private EditButton editOriginCountries;

	/**
	 * Tax zone combo, created only when showArticleTaxZone is true. validateParagraph requires a
	 * value while it is writable and marks it valid otherwise.
	 */
	private TitledItem<RDComboBox> taxZone;

	private EditOnAddOnlyIcon p2;

	private TitledItem<RDComboBox> reUsable;

	private TitledItem<RDComboBox> nominated;

	private TitledItem<RDComboBox> defaultProductionDepartment;

	private TitledItem<RDComboBox> defaultRequisitionDeliverDepartment;

	/**
	 * Checkbox created only when showArticleAutoCheckout is true. Even when the checkbox is
	 * absent, setNode writes true to the autoCheckout node of every added article.
	 */
	@Deprecated
	private TitledItem<RDCheckBox> autoCheckout;

	private TitledItem<RDCheckBox> halal;
	private TitledItem<RDCheckBox> kosher;

	private TitledItem<RDCheckBox> chilled;
	private TitledItem<RDCheckBox> frozen;
	
	private TitledItem<RDCheckBox> retailInMotionArticle;
	
	private TitledItem<RDCheckBox> canCreateTransactions;

	/**
	 * Customer search field. Whether its node holds a value decides whether customerArticleNumber
	 * and isOwner are editable and whether they enter the focus list. newValueSelected sets
	 * isOwner to false when no customer is set.
	 */
	private TitledItem<RDSearchTextField2<CustomerLight>> customer;

	private TitledItem<RDTextField> customerArticleNumber;

	private TitledItem<RDCheckBox> isOwner;

	private TitledItem<RDCheckBox> excludeFromMaterialCostCalculation;
	private TitledItem<RDCheckBox> excludeFromPriceCalculation;
	private TitledItem<RDCheckBox> ignorePurchasePriceUpdateNotification;
	private TitledItem<RDCheckBox> productivityRelevant;

	private TitledItem<RDCheckBox> xRayNeeded;

	/**
	 * Unit-selection node created once with an empty name and kept for the panel's whole life. The
	 * per-item commission quantity and the contract quantity both take it as their source of
	 * possible units, and getUnitSelectionNode returns this same instance. No code in this class
	 * adds children to it.
	 */
	private final Node storeUnitSelectionNode;
	private TitledItem<RDImageChooser> mainStoreUnitImageChooser;
	private TitledItem<RDImageChooser> floatStoreUnitImageChooser;
	private TitledItem<RDImageChooser> productionUnitImageChooser;

	/**
	 * Each waste setting is a group of three members: a TitledItem text field for the percentage,
	 * a TextLabel with the percent postfix, and a checkbox that chooses whether the article's own
	 * value applies. setEnabled enables the field and label only while the group's checkbox is
	 * checked. setNode replaces the field's title with text that includes the group or nominated
	 * default.
	 */
	private TitledItem<RDTextField> purchaseWaste;
	private TextLabel purchaseWasteText;
	private RDCheckBox usePurchaseWaste;
	private TitledItem<RDTextField> cookingWaste;
	private TextLabel cookingWasteText;
	private RDCheckBox useCookingWaste;
	private TextButton cookingWasteDetails;
	private TitledItem<RDTextField> purchaseTenderWaste;
	private TextLabel purchaseTenderWasteText;
	private RDCheckBox usePurchaseTenderWaste;
	private TitledItem<RDTextField> cookingTenderWaste;
	private TextLabel cookingTenderWasteText;
	private RDCheckBox useCookingTenderWaste;
	/**
	 * Returns rate group, created only when the view settings show the return rate. All four
	 * returns-rate members are null otherwise, and later code uses useReturnsRate or returnsRate
	 * being non-null as the flag.
	 */
	private TitledItem<RDTextField> returnsRate;
	private TextLabel returnsRateText;
	private RDCheckBox useReturnsRate;
	private TextButton returnsRateDetails;

	private TitledItem<RDTextField> alcoholLevel;

	private TitledItem<RDCheckBox> excludeFromPurchaseLabelPrint;

	private TitledItem<RDComboBox> articleType;

	/**
	 * Visibility flag copied once from the view settings in the constructor. Like the other show
	 * flags, it must agree with whether its widget was created, because later methods dereference
	 * the widget whenever the flag is true.
	 */
	private boolean showArticleLocation;

	private final boolean showKosher;

	/**
	 * Builds every widget the settings allow and registers it with the view in three passes. First
	 * it reads the show flags, then it creates the widgets, some only when a flag or settings
	 * value is TRUE, then it adds the created ones and installs Layout. The weekly-plan settings
	 * value must be present, because its flag is read without a null check. No article is bound
	 * yet; setNode does that.
	 */
	public SpecificationDetailsPanel(final RowEditor<BasicArticleLight> editor, final RDProvider provider) {
		super(editor, provider);

		// System settings are read once here only to decide on the sync checkbox. Later methods
		// fetch them again through NodeToolkit instead of keeping this reference.
		SystemSettingsComplete settingsComplete = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// viewSettings comes from the superclass. Boolean.TRUE.equals turns a null setting into
		// false, so an unset flag hides its widget exactly like an explicit false.
		this.showArticleCommodityNumber = Boolean.TRUE.equals(this.viewSettings.getShowArticleCommodityNumber());
		this.showArticleLocation = Boolean.TRUE.equals(this.viewSettings.getShowArticleLocation());
		this.showArticleDepartments = Boolean.TRUE.equals(this.viewSettings.getShowArticleDepartments());
		this.showArticleExcludeFromMatDispo = Boolean.TRUE.equals(this.viewSettings.getShowArticleExcludeFromMatDispo());
		this.showArticleAutoCheckout = Boolean.TRUE.equals(this.viewSettings.getShowArticleAutoCheckout());
		this.showArticleTaxZone = Boolean.TRUE.equals(this.viewSettings.getShowArticleTaxZone());
		this.showArticleContractRequired = Boolean.TRUE.equals(this.viewSettings.getShowArticleContractRequired());
		this.showContractQuantity = Boolean.TRUE.equals(this.viewSettings.getShowArticleContractQuantity());
		this.showArticleReportPurchaseToCustomer = Boolean.TRUE
				.equals(this.viewSettings.getShowArticleReportPurchasePDF());
		this.showKonterProbe = Boolean.TRUE.equals(this.viewSettings.getShowArticleKonterProben());
		this.showKosher = Boolean.TRUE.equals(this.viewSettings.getShowArticleKosher());
		this.showProductivityRelevant = Boolean.TRUE.equals(this.viewSettings.getShowArticleProductivityRelevant());

		// Created before any widget so that, in setNode, both quantity inputs can share this one
		// instance as their source of units.
		this.storeUnitSelectionNode = new ViewNode("");

		this.setTitleText(Words.BasicData);
		if (this.showArticleLocation) {
			this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider), Words.Locations,
					TitledItemOrientation.NORTH);
		}
		this.number = new TitledItem<TextLabel>(new TextLabel(), WordsToolkit.toCapitalLetter(Words.Number),
				TitledItemOrientation.NORTH);
		// The number label's text field is made read-only, so the bound number can be displayed
		// but not edited in this panel.
		this.number.getElement().setReadOnlyTextField(true);
		this.name = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL),
				WordsToolkit.toCapitalLetter(Words.Name), TitledItemOrientation.NORTH);
		this.labelName = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.LabelName, TitledItemOrientation.NORTH);
		this.labelName.setIgnorePrefHeight(true);
		this.labelName.setIgnorePrefWidth(true);

		this.englishName = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL),
				Words.SecondName, TitledItemOrientation.NORTH);
		this.orderName = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.OrderName,
				TitledItemOrientation.NORTH);
		this.productCatalogName = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL),
				Words.ProductCatalogName, TitledItemOrientation.NORTH);

			// These three checkboxes are created for every configuration. setNode, setEnabled,
			// kill, Layout and preferredLayoutSize therefore use them without null checks.
			this.noExpiryDate = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.NoExpiryDate, TitledItemOrientation.EAST);
			this.purchaseCharge = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.PurchaseChargeMandatory, TitledItemOrientation.EAST);
			this.showOnCCPAnyway = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.ShowAlwaysOnCcp, TitledItemOrientation.EAST);

		// The sync checkbox exists only when CompanyUtil matches either company kind in the
		// settings read above. Otherwise it stays null, and every later method checks for that.
		if (CompanyUtil.isFCP(settingsComplete) || CompanyUtil.isNoPro(settingsComplete)) {
			this.syncWithNoPro = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.SyncWithNopro,
					TitledItemOrientation.EAST);
		}

		// The customs deadline checkbox depends on its own view setting. It is not tracked by a
		// stored flag, so later code tests customsDeadline for null.
		if (Boolean.TRUE.equals(this.viewSettings.getShowCustomsDeadline())) {
			this.customsDeadline = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.CustomsDeadline,
					TitledItemOrientation.EAST);
		}

		if (this.showArticleReportPurchaseToCustomer) {
			this.reportPurchaseToCustomer = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.ReportPurchaseOrderToCustomer, TitledItemOrientation.EAST);
		}

		if (this.showKonterProbe) {
			this.konterProbe = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.KonterProbe,
					TitledItemOrientation.EAST);
		}

		// The interface settings may be absent. A null value, or a flag that is not TRUE, leaves
		// both fields created in this block null, and every later use of them checks for null.
		RetailInMotionSettingsComplete rimSettings = NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class)
				.getValue();
		if (rimSettings != null && Boolean.TRUE.equals(rimSettings.getUseRetailInMotionInterface())) {
			this.sapNumber = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL),
					Words.SapNumber, TitledItemOrientation.NORTH);
			
			this.retailInMotionArticle = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.RetailInmotion,
					TitledItemOrientation.EAST);
		}

		// EAN code field, created only when its view setting is TRUE. Later code tests eanCode for
		// null.
		if (Boolean.TRUE.equals(this.viewSettings.getShowArticleEANCode())) {
			this.eanCode = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.EANCode,
					TitledItemOrientation.NORTH);
		}
		this.excludeFromPurchaseLabelPrint = new TitledItem<>(new RDCheckBox(provider),
				Words.ExcludeFromPurchaseLabelPrint, TitledItemOrientation.EAST);

		// The customs checkbox and its three fields are created together, so a non-null
		// useCustomsData guarantees that the other three exist.
		if (Boolean.TRUE.equals(this.viewSettings.getShowCustomsNumbers())) {
			this.useCustomsData = new RDCheckBox(provider);
			// Registering the panel as button listener sends each toggle to buttonPressed. That
			// method calls setEnabled, which decides whether the three customs fields are editable
			// from the checkbox state.
			this.useCustomsData.addButtonListener(this);
			this.customsNumber = new TitledItem<>(new RDTextField(provider), Words.CustomsNumber, TitledItemOrientation.NORTH);
			this.customsTariff = new TitledItem<>(new RDTextField(provider), Words.CustomsTariff, TitledItemOrientation.NORTH);
			this.customsAdditionalEntry = new TitledItem<>(new RDTextField(provider), Words.CustomsAdditionalEntry,
					TitledItemOrientation.NORTH);
		}

		this.inUse = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.InUse, TitledItemOrientation.EAST);
		// The state combo converts ArticleModificationStateE values. setNode refills its choices
		// from the affix list each time an article is bound, and only then binds the node.
		this.state = new TitledItem<RDComboBox>(
				new RDComboBox(provider, ConverterRegistry.getConverter(ArticleModificationStateEConverter.class)),
				Words.State, TitledItemOrientation.NORTH);

		if (this.showArticleContractRequired) {
			this.markedAsContracted = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.RequireContract,
					TitledItemOrientation.EAST);
		}

		// The chooser type is taken from the TitledCategoryChooser settings for article
		// categories. The list of possible categories is supplied later, in setNode.
		this.catChooser = new RDTitledCategoryChooser(provider, null,
				TitledCategoryChooser.getTypeForSettings(TitledCategoryChooser.CATEGORY_TYPE.ARTICLE));
		this.catCode = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.CategoryCode,
				TitledItemOrientation.NORTH);

		if (Boolean.TRUE.equals(this.viewSettings.getShowProductionLevel())) {
			this.productionLevel = new TitledItem<RDComboBox>(new RDComboBox(provider,
					ConverterRegistry.getConverter(ProductionDepthConverter.class)), Words.ProductionLevel,
					TitledItemOrientation.NORTH);
		}

		if (this.showArticleDepartments) {
			this.defaultProductionDepartment = new TitledItem<RDComboBox>(new RDComboBox(provider,
					ConverterRegistry.getConverter(CostCenterConverter.class), true), Words.DefaultProductionDepartment,
					TitledItemOrientation.NORTH);
			this.defaultRequisitionDeliverDepartment = new TitledItem<RDComboBox>(
					new RDComboBox(provider, ConverterRegistry.getConverter(CostCenterConverter.class), true),
					Words.DefaultRequisitionDepartment, TitledItemOrientation.NORTH);

		}
		// Created with no converter because its items are plain strings added in setNode, not
		// DTOs. The same holds for reUsable and nominated.
		this.bonded = new TitledItem<RDComboBox>(new RDComboBox(provider, null), Words.Bonded, TitledItemOrientation.NORTH);

		if (editor.getModel().isAddRow()) {
			this.p1 = new EditOnAddOnlyIcon();
		}

		// The commission type combo is optional. Its item listener sends changes to
		// itemStateChanged, which calls setEnabled again, because every commission input depends
		// on a type being chosen while this combo exists.
		if (Boolean.TRUE.equals(this.viewSettings.getShowDefaultCommissionType())) {
			this.invoiceCommissionType = new TitledItem<RDComboBox>(new RDComboBox(provider,
					ConverterRegistry.getConverter(ArticleCommissionTypeConverter.class), true),
					Words.InvoiceCommission, TitledItemOrientation.NORTH);
			this.invoiceCommissionType.getElement().addItemListener(this);
		}

		this.includeForInvoiceCommission = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.InvoicedCommission,
				TitledItemOrientation.EAST);

		// The fixed-cost checkbox and its price input are created even without a commission type
		// combo. In that case setEnabled treats a commission as always selected.
		this.useFixInvoiceCommission = new RDCheckBox(provider);
		this.fixInvoiceCommissionCost = new TitledItem<RDInputComboBox>(
				new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE),
				Words.InvoiceCommissionCost, TitledItemOrientation.NORTH);
		this.useFixInvoiceCommission.addButtonListener(this);

		this.usePerItemInvoiceCommission = new RDCheckBox(provider);
		// Per-item commission uses two double price-and-unit inputs. The quantity takes its units
		// from storeUnitSelectionNode, and the additional price takes all currencies as its units;
		// setNode binds the price to two nodes, amount and currency.
		this.usePerItemInvoiceQuantity = new TitledItem<RDInputComboBox>(
				new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE),
				Words.CommissionQuantity, TitledItemOrientation.NORTH);
		this.usePerItemInvoicePrice = new TitledItem<RDInputComboBox>(
				new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE),
				Words.CommissionPriceAdditional, TitledItemOrientation.NORTH);
		this.usePerItemInvoiceCommission.addButtonListener(this);

		// Billed-by combo with a converter for ArticleCommissionBilledByE. It always exists, but
		// its row position and width depend on whether the commission type combo exists.
		this.billed = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(ArticleCommissionBilledByConverter.class), true),
				Words.BilledBy, TitledItemOrientation.NORTH);

		if (this.showArticleAutoCheckout) {
			this.autoCheckout = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Autocheckout,
					TitledItemOrientation.EAST);
		}

		if (this.showContractQuantity) {
			// Contract quantity uses the LONG input type because its amount node holds a Long.
			// setNode defaults that amount to 0L.
			this.contractQuantity = new TitledItem<RDInputComboBox>(new RDInputComboBox(provider,
					InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG), Words.ContractQuantityYearly, TitledItemOrientation.NORTH);
		}

		this.halal = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Halal, TitledItemOrientation.EAST);
		// Toggling halal re-applies the row editor's own enabled state through editor.setEnabled,
		// not this panel's setEnabled.
		this.halal.getElement().addButtonListener((source, x, y) -> editor.setEnabled(editor.isEnabled()));

		// Chilled and frozen are always created as a pair. setNode, setEnabled and the add phase
		// test chilled for both, while kill, Layout and preferredLayoutSize test each one
		// separately.
		if (Boolean.TRUE.equals(this.viewSettings.getShowArticleChilled())) {
			this.chilled = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Chilled, TitledItemOrientation.EAST);
			this.frozen = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Frozen, TitledItemOrientation.EAST);
		}
		
		
		this.canCreateTransactions = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.CanCreateTransactions, TitledItemOrientation.EAST);

		if (this.showKosher) {
			this.kosher = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Kosher, TitledItemOrientation.EAST);
		}

		// Tax zone combo, shown only with its flag. Layout gives it half the content width on the
		// row after bonded and places the origin countries label to its right.
		if (this.showArticleTaxZone) {
			this.taxZone = new TitledItem<RDComboBox>(
					new RDComboBox(provider, ConverterRegistry.getConverter(TaxZoneConverter.class), true), Words.TaxZone,
					TitledItemOrientation.NORTH);
			this.taxZone.setProgress(1f);
			this.taxZone.setIgnorePrefWidth(true);

		}

		// Origin countries appear as a read-only text label joined from the list node, with an
		// edit button that opens a table popup in buttonPressed. The node listener methods refresh
		// the label whenever the list or one of its items changes.
		if (Boolean.TRUE.equals(this.viewSettings.getShowOriginCountry())) {
			this.originCountries = new TitledItem<TextLabel>(new TextLabel(), Words.OriginCountry, TitledItemOrientation.NORTH);
			this.originCountries.setProgress(1f);
			this.originCountries.setIgnorePrefWidth(true);
			this.editOriginCountries = new EditButton();
			this.editOriginCountries.addButtonListener(this);
		}

		if (editor.getModel().isAddRow() && Boolean.TRUE.equals(this.viewSettings.getShowArticleTaxZone())) {
			this.p2 = new EditOnAddOnlyIcon();
		}

		// The three yes/no combos share itemStateChanged as their listener. setNode detaches it
		// while it rebuilds their items, so only selections made after binding write back to the
		// article.
		this.reUsable = new TitledItem<RDComboBox>(new RDComboBox(provider, null), Words.Reusable, TitledItemOrientation.NORTH);
		this.reUsable.getElement().addItemListener(this);
		this.nominated = new TitledItem<RDComboBox>(new RDComboBox(provider, null), Words.Nominated, TitledItemOrientation.NORTH);
		this.nominated.getElement().addItemListener(this);
		this.bonded.getElement().addItemListener(this);

		this.isOwner = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IsOwner, TitledItemOrientation.EAST);

		// Exclude-from-material-cost checkbox, created only when showArticleExcludeFromMatDispo is
		// true. Every later method uses that same flag to guard it.
		if (this.showArticleExcludeFromMatDispo) {
			this.excludeFromMaterialCostCalculation = new TitledItem<>(new RDCheckBox(provider),
					Words.ExcludeFromMaterialCostCalculations, TitledItemOrientation.EAST);
		}
		
		this.excludeFromPriceCalculation = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ExcludeFromPriceCalculation,
				TitledItemOrientation.EAST);
		
		this.ignorePurchasePriceUpdateNotification = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IgnorePurchasePriceUpdateNotification,
				TitledItemOrientation.EAST);

		if (this.showProductivityRelevant) {
			this.productivityRelevant = new TitledItem<>(new RDCheckBox(provider), Words.ProductivityRelevant,
					TitledItemOrientation.EAST);
		}

		// X-ray checkbox, tracked only by null checks in later methods.
		if (Boolean.TRUE.equals(this.viewSettings.getShowArticleXRay())) {
			this.xRayNeeded = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.XRayNeeded, TitledItemOrientation.EAST);
		}

		// Customer search field. The listener registered below routes selections to
		// newValueSelected, which recomputes the owner-dependent fields.
		this.customer = new TitledItem<>(
				new RDSearchTextField2<>(provider, RDSearchTextField2.SearchTypes.CUSTOMER, true),
				WordsToolkit.toCapitalLetter(Words.Customer),
				TitledItemOrientation.NORTH);
		this.customerArticleNumber = new TitledItem<>(
				new RDTextField(provider, TextFieldType.NORMAL),
				Words.ArticleNumber, TitledItemOrientation.NORTH);
		
		this.customer.getElement().addSearchTextFieldListener(this);

		// Waste fields use the DOUBLE text field type. Their nodes hold the article's own
		// percentages, and setNode rewrites their titles with text that includes the default
		// value.
		this.purchaseWaste = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE),
				Words.PurchaseWaste, TitledItemOrientation.NORTH);
		this.purchaseWasteText = new TextLabel(Words.PercentPostfix);
		this.usePurchaseWaste = new RDCheckBox(provider);
		this.usePurchaseWaste.addButtonListener(this);
		this.cookingWaste = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE),
				Words.CookingWaste, TitledItemOrientation.NORTH);
		this.cookingWasteText = new TextLabel(Words.PercentPostfix);
		this.useCookingWaste = new RDCheckBox(provider);
		this.useCookingWaste.addButtonListener(this);
		this.cookingWasteDetails = new TextButton(Words.Details);
		this.cookingWasteDetails.addButtonListener(this);
		this.purchaseTenderWaste = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE),
				Words.PurchaseTenderWaste, TitledItemOrientation.NORTH);
		this.purchaseTenderWasteText = new TextLabel(Words.PercentPostfix);
		this.usePurchaseTenderWaste = new RDCheckBox(provider);
		this.usePurchaseTenderWaste.addButtonListener(this);
		this.cookingTenderWaste = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE),
				Words.CookingTenderWaste, TitledItemOrientation.NORTH);
		this.cookingTenderWasteText = new TextLabel(Words.PercentPostfix);
		this.useCookingTenderWaste = new RDCheckBox(provider);
		this.useCookingTenderWaste.addButtonListener(this);
		if (Boolean.TRUE.equals(this.viewSettings.getShowReturnRate())) {
			this.returnsRate = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE),
					Words.ReturnsRate, TitledItemOrientation.NORTH);
			this.returnsRateText = new TextLabel(Words.PercentPostfix);
			this.useReturnsRate = new RDCheckBox(provider);
			// Both the returns rate checkbox and its details button report to buttonPressed. The
			// checkbox triggers setEnabled, and the button opens the customer returns rate table.
			this.useReturnsRate.addButtonListener(this);
			this.returnsRateDetails = new TextButton(Words.Details);
			this.returnsRateDetails.addButtonListener(this);
		}

		// Commodity number field, created only when showArticleCommodityNumber is true. Layout
		// gives it a fixed width of 250.
		if (this.showArticleCommodityNumber) {
			this.commodityNumber = new TitledItem<>(new RDTextField(provider, TextFieldType.NORMAL),
					Words.CommodityNumber, TitledItemOrientation.NORTH);
		}

		this.alcoholLevel = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE),
				Words.AlcoholLevel, TitledItemOrientation.NORTH);

		// The three image choosers are bound to image children of the article in setNode.
		// commitParagraph collects their pending image committers on save, and
		// addFocusCycleChangeListener forwards listeners to them.
		this.mainStoreUnitImageChooser = new TitledItem<>(new RDImageChooser(provider), Words.MainStoreUnitImage,
				TitledItemOrientation.NORTH);
		this.mainStoreUnitImageChooser.getFader().setProgress(1f);

		this.floatStoreUnitImageChooser = new TitledItem<>(new RDImageChooser(provider), Words.FloatStoreUnitImage,
				TitledItemOrientation.NORTH);
		this.floatStoreUnitImageChooser.getFader().setProgress(1f);

		this.productionUnitImageChooser = new TitledItem<>(new RDImageChooser(provider), Words.ProductionUnitImage,
				TitledItemOrientation.NORTH);
		this.productionUnitImageChooser.getFader().setProgress(1f);

		// inUse presses reach buttonPressed, which passes every press to the superclass first.
		// None of the branches in this class match the inUse checkbox.
		this.inUse.getElement().addButtonListener(this);
		
		// The weekly-plan settings value is read without a null check. The production type combo
		// is created only when these settings enable the weekly plan.
		WeeklyPlanSettingsComplete weeklyPlanSettings = NodeToolkit.getAffixClass(WeeklyPlanSettingsComplete.class)
				.getValue();
		
		if (Boolean.TRUE.equals(weeklyPlanSettings.getUseWeeklyPlan())) {
			
			this.articleType = new TitledItem<RDComboBox>(new RDComboBox(provider,
					ConverterRegistry.getConverter(ArticleTypeConverter.class), true), Words.ProductionType,
					TitledItemOrientation.NORTH);
			
		}
		
		// Layout places every widget by explicit bounds, so a widget added below is positioned
		// only if Layout handles it.
		this.setCustomLayouter(new Layout());
		
		// Widgets are added only when they were created. Each guard repeats the matching creation
		// condition: a flag for a flag, and a null check for a null check.
		this.addToView(this.excludeFromPurchaseLabelPrint);
		this.addToView(this.noExpiryDate);
		this.addToView(this.purchaseCharge);
		this.addToView(this.showOnCCPAnyway);
		if (this.syncWithNoPro != null) {
			this.addToView(this.syncWithNoPro);
		}
		if (this.customsDeadline != null) {
			this.addToView(this.customsDeadline);
		}

		if (this.showArticleReportPurchaseToCustomer) {
			this.addToView(this.reportPurchaseToCustomer);
		}
		if (this.showKonterProbe) {
			this.addToView(this.konterProbe);
		}
		if (this.showArticleLocation) {
			this.addToView(this.locations);
		}
		if (this.showArticleCommodityNumber) {
			this.addToView(this.commodityNumber);
		}
		if (this.articleType != null) {
			this.addToView(this.articleType);
		}
		this.addToView(this.number);
		this.addToView(this.name);
		this.addToView(this.labelName);
		this.addToView(this.englishName);
		this.addToView(this.orderName);
		if (this.sapNumber != null) {
			this.addToView(this.sapNumber);
		}
		if (this.eanCode != null) {
			this.addToView(this.eanCode);
		}
		this.addToView(this.productCatalogName);
		if (this.useCustomsData != null) {
			this.addToView(this.useCustomsData);
			this.addToView(this.customsNumber);
			this.addToView(this.customsTariff);
			this.addToView(this.customsAdditionalEntry);
		}
		if (this.retailInMotionArticle != null) {
			this.addToView(this.retailInMotionArticle);
		}
		this.addToView(this.inUse);
		this.addToView(this.state);
		if (this.showArticleContractRequired) {
			this.addToView(this.markedAsContracted);
		}
		this.addToView(this.catChooser);
		this.addToView(this.catCode);
		if (this.productionLevel != null) {
			this.addToView(this.productionLevel);
		}
		this.addToView(this.reUsable);
		this.addToView(this.nominated);
		this.addToView(this.bonded);
		if (this.invoiceCommissionType != null) {
			this.addToView(this.invoiceCommissionType);
		}
		this.addToView(this.includeForInvoiceCommission);
		this.addToView(this.usePerItemInvoiceCommission);
		this.addToView(this.usePerItemInvoiceQuantity);
		this.addToView(this.usePerItemInvoicePrice);
		this.addToView(this.billed);
		if (this.showArticleDepartments) {
			this.addToView(this.defaultProductionDepartment);
			this.addToView(this.defaultRequisitionDeliverDepartment);
		}
		if (this.showArticleAutoCheckout) {
			this.addToView(this.autoCheckout);
		}
		if (this.showContractQuantity) {
			this.addToView(this.contractQuantity);
		}
		this.addToView(this.halal);
		if (this.showKosher) {
			this.addToView(this.kosher);
		}
		if (this.chilled != null) {
			this.addToView(this.chilled);
			this.addToView(this.frozen);
		}
		this.addToView(this.canCreateTransactions);
		if (editor.getModel().isAddRow()) {
			this.addToView(this.p1);
		}
		if (this.showArticleTaxZone) {
			this.addToView(this.taxZone);
		}
		if (this.originCountries != null) {
			this.addToView(this.originCountries);
			this.addToView(this.editOriginCountries);
		}
		if (this.editor.getModel().isAddRow() && Boolean.TRUE.equals(this.viewSettings.getShowArticleTaxZone())) {
			this.addToView(this.p2);
		}
		this.addToView(this.customer);
		this.addToView(this.customerArticleNumber);
		this.addToView(this.isOwner);
		if (this.showArticleExcludeFromMatDispo) {
			this.addToView(this.excludeFromMaterialCostCalculation);
		}
		this.addToView(this.excludeFromPriceCalculation);
		this.addToView(this.ignorePurchasePriceUpdateNotification);
		if (this.showProductivityRelevant) {
			this.addToView(this.productivityRelevant);
		}
		if (this.xRayNeeded != null) {
			this.addToView(this.xRayNeeded);
		}
		this.addToView(this.purchaseWaste);
		this.addToView(this.purchaseWasteText);
		this.addToView(this.usePurchaseWaste);
		this.addToView(this.cookingWaste);
		this.addToView(this.cookingWasteText);
		this.addToView(this.useCookingWaste);
		this.addToView(this.cookingWasteDetails);
		this.addToView(this.purchaseTenderWaste);
		this.addToView(this.purchaseTenderWasteText);
		this.addToView(this.usePurchaseTenderWaste);
		this.addToView(this.cookingTenderWaste);
		this.addToView(this.cookingTenderWasteText);
		this.addToView(this.useCookingTenderWaste);
		if (this.returnsRate != null) {
			this.addToView(this.returnsRate);
			this.addToView(this.returnsRateText);
			this.addToView(this.useReturnsRate);
			this.addToView(this.returnsRateDetails);
		}
		this.addToView(this.alcoholLevel);

		this.addToView(this.mainStoreUnitImageChooser);
		this.addToView(this.floatStoreUnitImageChooser);
		this.addToView(this.productionUnitImageChooser);

		// The fixed commission cost and its checkbox are added last. Their position comes from
		// Layout, not from this order.
		this.addToView(this.fixInvoiceCommissionCost);
		this.addToView(this.useFixInvoiceCommission);

	}
	/**
	 * Article node last bound by setNode, typed as the full article DTO. removeListenersFromNode,
	 * isOriginCountriesNode and refreshOriginCountriesLabel read it. It is null until the first
	 * setNode.
	 */
	private Node<BasicArticleComplete> node;

	// binds the customs fields to the article's own values, or to detached nodes holding the values derived from article and category
	private void ensureCustomsTariffMapping(Node<BasicArticleComplete> node) {
		// There is nothing to map when the customs block was not created.
		if (useCustomsData == null) {
			return;
		}
		// The checkbox value is read from the editor model node, not from the argument. Both
		// callers, setNode and valueChanged, pass that same model node.
		if (Boolean.TRUE.equals(editor.getModel().getNode().getChildNamed(BasicArticleComplete_.useCustomsData).getValue())) {
			// Own data: the three fields edit the article's customs children directly, so any
			// typing changes the article.
			customsNumber.getElement().setNode(node.getChildNamed(BasicArticleComplete_.customsNumber));
			customsTariff.getElement().setNode(node.getChildNamed(BasicArticleComplete_.customsTariff));
			customsAdditionalEntry.getElement().setNode(node.getChildNamed(BasicArticleComplete_.customsAdditionalEntry));
		} else {
			// Derived data: each field gets a fresh detached node whose value ArticleToolkit
			// computes from the article and its category, written with timestamp 0. Typing into
			// these fields would change only the detached node, never the article, and setEnabled
			// keeps them disabled while the checkbox is unchecked.
			ArticleCategoryComplete cat = node.getChildNamed(BasicArticleLight_.category).getValue(ArticleCategoryComplete.class);
			BasicArticleComplete artC = node.getValue(BasicArticleComplete.class);
			customsNumber.getElement().setNode(new Node());
			customsNumber.getElement().getNode().setValue(ArticleToolkit.getCustomsNumber(artC, cat), 0L);
			customsTariff.getElement().setNode(new Node());
			customsTariff.getElement().getNode().setValue(ArticleToolkit.getCustomsTariff(artC, cat), 0L);
			customsAdditionalEntry.getElement().setNode(new Node());
			customsAdditionalEntry.getElement().getNode().setValue(ArticleToolkit.getCustomsAdditionalEntry(artC, cat), 0L);
		}
	}



	/**
	 * Handles every button this panel listens to. The superclass sees each press first; then the
	 * source is matched in turn. Checkbox toggles run setEnabled again, and the waste and returns
	 * toggles also announce a changed focus cycle. The details and edit buttons open a table in
	 * the shared inner popup at the press position.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		super.buttonPressed(source, x, y);
		// Each check compares against the checkbox's editor component, because the press is
		// reported by that inner button and not by the RDCheckBox wrapper.
		if (this.usePurchaseTenderWaste.getEditor() == source) {
			this.setEnabled(isEnabled());
			fireFocusCycleChanged(this);
		} else if (this.useCookingTenderWaste.getEditor() == source) {
			this.setEnabled(isEnabled());
			fireFocusCycleChanged(this);
		} else if (this.useCookingWaste.getEditor() == source) {
			this.setEnabled(isEnabled());
			fireFocusCycleChanged(this);
		} else if (this.usePurchaseWaste.getEditor() == source) {
			this.setEnabled(isEnabled());
			fireFocusCycleChanged(this);
		} else if (this.useReturnsRate != null && this.useReturnsRate.getEditor() == source) {
			this.setEnabled(isEnabled());
			fireFocusCycleChanged(this);
		} else if (source == this.cookingWasteDetails) {

			// The popup is one shared instance. setAttributes ties it to the pressed button and a
			// title before the cooking waste table is installed. The table works directly on the
			// article's customerCookingWaste list node, so rows edited there belong to the
			// article.
			InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
			pop.setAttributes(source, true, true, Words.CustomerCookingWaste);

			TablePopupInsert2 r = new TablePopupInsert2(
							new CustomerCookingWasteTable(
											getProvider(), 
											(
											(ListNode) editor.getModel().getNode().getChildNamed(BasicArticleComplete_.customerCookingWaste))));
			pop.setView(r);
			pop.showPopUp(x, y, 300, -1, null, source);

		} else if (source == this.returnsRateDetails) {
			// Same popup pattern for returns rates. This table also receives the whole article
			// node in addition to the customerReturnsRate list.
			InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
			pop.setAttributes(source, true, true, Words.CustomerReturnsRate);

			TablePopupInsert2 r = new TablePopupInsert2(
							new CustomerReturnsRateTable(getProvider(),
											(ListNode) 
											(
											editor.getModel().getNode().getChildNamed(BasicArticleComplete_.customerReturnsRate)), editor.getModel().getNode()));
			pop.setView(r);
			pop.showPopUp(x, y, 300, -1, null, source);
		} else if (source == editOriginCountries) {
			InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
			pop.setAttributes(source, true, true, Words.OriginCountry);
			// Origin countries are edited in a table bound to the article's originCountries list.
			// The node listeners registered in setNode refresh the label as rows change, so
			// nothing needs to be copied back here.
			ArticleOriginTable table = new ArticleOriginTable(provider);
			table.setNode(editor.getModel().getNode().getChildNamed(BasicArticleLight_.originCountries));
			TablePopupInsert2 r = new TablePopupInsert2(table);
			pop.setView(r);
			pop.showPopUp(x, y, 500, 300, null, source);
		} else if (source == useFixInvoiceCommission.getEditor()) {
			this.setEnabled(isEnabled());
		} else if (source == usePerItemInvoiceCommission.getEditor()) {
			this.setEnabled(isEnabled());
		} else if (useCustomsData != null && source == useCustomsData.getEditor()) {
			this.setEnabled(isEnabled());
		}
	}
    // left one
    private Node<UnitComplete> storeUnitNode;
    /**
     * Show flags set once in the constructor from the view settings. Each one guards both the
     * creation of its widget and every later use, so it must not change after construction.
     */
    private boolean showArticleDepartments;
    private boolean showArticleExcludeFromMatDispo;
    private boolean showArticleAutoCheckout;
    private boolean showArticleTaxZone;
    private boolean showArticleContractRequired;
    private boolean showArticleCommodityNumber;
    private boolean showContractQuantity;
    private boolean showArticleReportPurchaseToCustomer;
    private boolean showKonterProbe;
    private boolean showProductivityRelevant;

    /**
     * Unregisters this panel from the category, customs flag and origin countries nodes of the
     * article it shows, so neither a later article nor a killed panel gets their changes.
     */
    private void removeListenersFromNode() {
	// Listeners are removed from the same children setNode added them to. The origin countries
	// list and its items are handled only when that label exists.
	if (this.node != null) {
	    this.node.getChildNamed(BasicArticleLight_.category).removeNodeListener(this);
	    this.node.getChildNamed(BasicArticleComplete_.useCustomsData).removeNodeListener(this);
	    if (originCountries != null) {
		removeOriginCountriesListeners(this.node.getChildNamed(BasicArticleLight_.originCountries));
	    }
	}
    }

    /**
     * Binds every widget to the matching child of the given article node and fills in defaults.
     * Listeners move from the previously bound article to this one, and add-mode articles get a
     * current location and autoCheckout true. Missing commission and contract values become zero,
     * the price unit or the system currency, written with timestamp 0. It ends by recomputing
     * enabled states through newValueSelected and laying the panel out again.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setNode(final Node<?> node) {
	// Detach from the old article before this.node is replaced. Otherwise that article's category
	// and customs changes would keep reaching this panel.
	removeListenersFromNode();
	// In add mode the new DTO gets the current location before any widget reads it.
	if (editor.getModel().isAddRow()) {
	    BasicArticleLight dto = (BasicArticleLight) node.getValue();
	    LocationUtil.ensureCurrentLocation(dto);
	}
	this.node = (Node<BasicArticleComplete>) node;
	noExpiryDate.getElement().setNode(node.getChildNamed(BasicArticleLight_.noExpiryDate));
	purchaseCharge.getElement().setNode(node.getChildNamed(BasicArticleComplete_.purchaseCharge));
	showOnCCPAnyway.getElement().setNode(node.getChildNamed(BasicArticleComplete_.showOnCCPAnyway));
	if (syncWithNoPro != null) {
	    syncWithNoPro.getElement().setNode(node.getChildNamed(BasicArticleComplete_.syncWithNoPro));
	}
	if (customsDeadline != null) {
	    customsDeadline.getElement().setNode(node.getChildNamed(BasicArticleLight_.hasCustomsDeadline));
	}
	if (showArticleReportPurchaseToCustomer) {
	    reportPurchaseToCustomer.getElement().setNode(
		node.getChildNamed(BasicArticleComplete_.reportPurchaseOrderToCustomer));
	}
	if (showKonterProbe) {
	    konterProbe.getElement().setNode(node.getChildNamed(BasicArticleComplete_.takeKonterProben));
	}
	// first block
	number.getElement().setNode(node.getChildNamed(BasicArticleLight_.number));
	name.getElement().setNode(node.getChildNamed(BasicArticleLight_.name));
	englishName.getElement().setNode(node.getChildNamed(BasicArticleComplete_.englishName));
	orderName.getElement().setNode(node.getChildNamed(BasicArticleComplete_.orderName));
	excludeFromPurchaseLabelPrint.getElement().setNode(
	    node.getChildNamed(BasicArticleComplete_.excludeFromPurchaseLabelPrint));
	productCatalogName.getElement().setNode(node.getChildNamed(BasicArticleComplete_.productCatalogName));
	if (sapNumber != null) {
	    sapNumber.getElement().setNode(node.getChildNamed(BasicArticleComplete_.sapNumber));
	}
	if (eanCode != null) {
	    eanCode.getElement().setNode(node.getChildNamed(BasicArticleComplete_.eanCode));
	}

	if (useCustomsData != null) {
	    useCustomsData.setNode(node.getChildNamed(BasicArticleComplete_.useCustomsData));
	    // the customsdata checkbox should set article customs data with
	    // the customsdata of ArticleCategoryLight
	    ensureCustomsTariffMapping((Node<BasicArticleComplete>) editor.getModel().getNode());

	}

	// The listeners are removed again just before being added, so binding the same node twice does
	// not register this panel twice.
	this.node.getChildNamed(BasicArticleLight_.category).removeNodeListener(this);
	this.node.getChildNamed(BasicArticleComplete_.useCustomsData).removeNodeListener(this);

	// The category listener is added whether or not the customs block exists, because valueChanged
	// also uses it for the automatic article code.
	this.node.getChildNamed(BasicArticleLight_.category).addNodeListener(this);
	if (useCustomsData != null) {
	    this.node.getChildNamed(BasicArticleComplete_.useCustomsData).addNodeListener(this);
	}
	if (originCountries != null) {
	    addOriginCountriesListeners(this.node.getChildNamed(BasicArticleLight_.originCountries));
	}

	// A category without a parent is treated as a root and replaced by a leaf: the loop follows
	// the first subcategory until it reaches one whose list is empty. Example: root R has
	// subcategories [A, B], A has [A1], and A1 has none. The result stores A1 as the article's
	// category with timestamp 0.
	Node<ArticleCategoryLight> category = this.node.getChildNamed(BasicArticleLight_.category);
	if (category.getChildNamed(ArticleCategoryComplete_.parent).getValue() == null) {
	    while (category.getChildNamed(ArticleCategoryComplete_.subCategories) != null
		&& !((List) category.getChildNamed(ArticleCategoryComplete_.subCategories).getValue()).isEmpty()) {
		category = category.getChildNamed(ArticleCategoryComplete_.subCategories).getChildAt(0);
	    }

	    this.node.getChildNamed(BasicArticleLight_.category).removeExistingValues();
	    this.node.getChildNamed(BasicArticleLight_.category).setValue(category.getValue(),
		0);
	}
	if (retailInMotionArticle != null) {
	    retailInMotionArticle.getElement().setNode(node.getChildNamed(BasicArticleComplete_.retailInMotionArticle));
	}
	labelName.getElement().setNode(node.getChildNamed(BasicArticleLight_.labelName));
	// right block
	inUse.getElement().setNode(node.getChildNamed(BasicArticleComplete_.isInUse));
	// The choice list is rebuilt from NodeToolkit's affix list on every bind, before the node is
	// set.
	state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ArticleModificationStateE.class));
	state.getElement().setNode(node.getChildNamed(BasicArticleLight_.state));

	if (showArticleContractRequired) {
	    markedAsContracted.getElement().setNode(node.getChildNamed(BasicArticleComplete_.markedAsContracted));
	}

	if (showArticleLocation) {
	    locations.getElement().setNode(node.getChildNamed(ALocalizedDeletableDTO_.eligibleLocations));
	}

	// different block
	if (showArticleCommodityNumber) {
	    commodityNumber.getElement().setNode(node.getChildNamed(BasicArticleComplete_.commodityNumber));
	}
	alcoholLevel.getElement().setNode(node.getChildNamed(BasicArticleComplete_.alcoholLevel));

	if (showArticleDepartments) {
	    // Department choices are filtered by ComboBoxFactory for the production-unit department
	    // type, given the current department node, and refreshed before binding. The requisition
	    // combo does the same with its own department type.
	    defaultProductionDepartment.getElement().refreshPossibleValues(
		ComboBoxFactory.filterDepartmentsAll(NodeToolkit.getAffixList(InternalCostCenterComplete.class),
		    node.getChildNamed(BasicArticleLight_.defaultProductionDepartment),
		    ComboBoxFactory.DepartmentType.ARTICLE_PRODUCTION_UNIT));
	    defaultProductionDepartment.getElement().setNode(
		node.getChildNamed(BasicArticleLight_.defaultProductionDepartment));
	    defaultRequisitionDeliverDepartment.getElement().refreshPossibleValues(
		ComboBoxFactory.filterDepartmentsAll(NodeToolkit.getAffixList(InternalCostCenterComplete.class),
		    node.getChildNamed(BasicArticleLight_.defaultRequisitionDeliverDepartment),
		    ComboBoxFactory.DepartmentType.ARTICLE_REQUISITION_UNIT));
	    defaultRequisitionDeliverDepartment.getElement().setNode(
		node.getChildNamed(BasicArticleLight_.defaultRequisitionDeliverDepartment));
	}
	if (invoiceCommissionType != null) {
	    invoiceCommissionType.getElement().refreshPossibleValues(
		NodeToolkit.getAffixList(ArticleCommissionTypeE.class));
	    invoiceCommissionType.getElement().setNode(node.getChildNamed(BasicArticleComplete_.commissionType));
	}
	// useFixCosts + Price
	// usePerItemCosts + Price + Quantity + Unit
	billed.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ArticleCommissionBilledByE.class));
	billed.getElement().setNode(node.getChildNamed(BasicArticleComplete_.billedBy));

	includeForInvoiceCommission.getElement().setNode(
	    node.getChildNamed(BasicArticleComplete_.includeForInvoiceCommission));
	useFixInvoiceCommission.setNode(node.getChildNamed(BasicArticleComplete_.invoiceCommissionUseFixCosts));
	// The fixed commission cost must be a PriceComplete with a price and a currency. A missing
	// object is created and stored with timestamp 0. A missing price or currency is set directly
	// on the object, to 0 and to the system currency.
	PriceComplete commissionFixPrice = node.getChildNamed(
	    BasicArticleComplete_.invoiceCommissionFixCost).getValue();
	if (commissionFixPrice == null) {
	    commissionFixPrice = new PriceComplete();
	    node.getChildNamed(BasicArticleComplete_.invoiceCommissionFixCost).setValue(commissionFixPrice, 0);
	}
	if (commissionFixPrice.getPrice() == null) {
	    commissionFixPrice.setPrice(0d);
	}
	if (commissionFixPrice.getCurrency() == null) {
	    SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
		.getValue();
	    commissionFixPrice.setCurrency(s.getCurrency());
	}
	fixInvoiceCommissionCost.getElement().setNode(node.getChildNamed(BasicArticleComplete_.invoiceCommissionFixCost));

	// + Quant + unit being freetype inputcombobox with units

	@SuppressWarnings("unchecked")
	Node<QuantityComplete> commissionPerItem = node
	    .getChildNamed(BasicArticleComplete_.invoiceCommissionUsePerItemQuantity);
	// The per-item quantity gets the same treatment. A missing QuantityComplete is created with
	// quantity 0 in the article's price unit, and an existing one missing its quantity or unit is
	// completed the same way.
	if (commissionPerItem.getValue() == null) {
	    // create new instance
	    QuantityComplete np = new QuantityComplete();
	    np.setQuantity(0d);
	    np.setUnit(node.getChildNamed(BasicArticleLight_.priceUnit).getValue());
	    commissionPerItem.setValue(np, 0);
	}
	if (commissionPerItem.getValue().getQuantity() == null) {
	    commissionPerItem.getValue().setQuantity(0d);
	}
	if (commissionPerItem.getValue().getUnit() == null) {
	    commissionPerItem.getValue().setUnit(
		node.getChildNamed(BasicArticleLight_.priceUnit).getValue());
	}
	// A missing per-item currency falls back to the system currency, and a missing per-item price
	// falls back to 0. Both nodes read by the price input therefore hold a value.
	Node<CurrencyComplete> commissionPerItemCurrency = node
	    .getChildNamed(BasicArticleComplete_.invoiceCommissionUserPerItemCurrency);
	if (commissionPerItemCurrency.getValue() == null) {
	    SystemSettingsComplete settings = NodeToolkit
		.getAffixClass(SystemSettingsComplete.class).getValue();
	    commissionPerItemCurrency.setValue(settings.getCurrency(), 0);
	}

	Node<Double> commissionPerItemPrice = node.getChildNamed(BasicArticleComplete_.invoiceCommissionUsePerItemPrice);
	if (commissionPerItemPrice.getValue() == null) {
	    commissionPerItemPrice.setValue(0d, 0);
	}
	usePerItemInvoiceCommission.setNode(node
	    .getChildNamed(BasicArticleComplete_.invoiceCommissionUsePerItemCosts));
	// The quantity offers units from storeUnitSelectionNode, and the price offers all currencies.
	// The price input is bound to two nodes, amount and currency.
	usePerItemInvoiceQuantity.getElement().setPossibleUnits(storeUnitSelectionNode);
	usePerItemInvoiceQuantity.getElement().setNode(
	    node.getChildNamed(BasicArticleComplete_.invoiceCommissionUsePerItemQuantity));
	usePerItemInvoicePrice.getElement().setPossibleUnits(NodeToolkit.getAffixList(CurrencyComplete.class));
	usePerItemInvoicePrice.getElement().setNode(
	    node.getChildNamed(BasicArticleComplete_.invoiceCommissionUsePerItemPrice),
	    node.getChildNamed(BasicArticleComplete_.invoiceCommissionUserPerItemCurrency));

	// Every added article starts with autoCheckout true, whether or not the checkbox is shown.
	if (editor.getModel().isAddRow()) {
	    node.getChildNamed(BasicArticleComplete_.autoCheckout).setValue(true, 0);
	}
	if (showArticleAutoCheckout) {
	    autoCheckout.getElement().setNode(node.getChildNamed(BasicArticleComplete_.autoCheckout));
	}
	if (showContractQuantity) {
	    // Contract defaults: amount 0 and, when no unit is set, the article's price unit. Both
	    // nodes are then bound to the one input.
	    Long contractAmount = node.getChildNamed(BasicArticleComplete_.contractQuantityAmount).getValue();
	    if (contractAmount == null) {
		node.getChildNamed(BasicArticleComplete_.contractQuantityAmount).setValue(0l, 0);
	    }
	    UnitComplete contractQuantityUnit = node.getChildNamed(
		BasicArticleComplete_.contractQuantityUnit).getValue();
	    if (contractQuantityUnit == null) {
		node.getChildNamed(BasicArticleComplete_.contractQuantityUnit).setValue(
		    node.getChildNamed(BasicArticleComplete_.priceUnit).getValue(), 0);
	    }
	    contractQuantity.getElement().setPossibleUnits(storeUnitSelectionNode);
	    contractQuantity.getElement().setNode(
		node.getChildNamed(BasicArticleComplete_.contractQuantityAmount),
		node.getChildNamed(BasicArticleComplete_.contractQuantityUnit));
	}
	halal.getElement().setNode(node.getChildNamed(BasicArticleComplete_.halal));
	if (chilled != null) {
	    chilled.getElement().setNode(node.getChildNamed(BasicArticleComplete_.chilled));
	    frozen.getElement().setNode(node.getChildNamed(BasicArticleComplete_.frozen));
	}
	canCreateTransactions.getElement().setNode(node.getChildNamed(BasicArticleComplete_.canCreateTransactions));
	if (showKosher) {
	    kosher.getElement().setNode(node.getChildNamed(BasicArticleLight_.kosher));
	}
	// The listener follows the price unit node: it is removed from the previous article's node and
	// added to the new one. valueChanged then refreshes the quantity units whenever the price unit
	// changes.
	if (storeUnitNode != null) {
	    storeUnitNode.removeNodeListener(this);
	}
	storeUnitNode = node.getChildNamed(BasicArticleLight_.priceUnit);
	if (storeUnitNode != null) {
	    storeUnitNode.addNodeListener(this);
	}

	// cat tree
	Node<?> categoryNode = node.getChildNamed(BasicArticleLight_.category);
	catChooser.setPossibles(NodeToolkit.getAffixList(ArticleCategoryComplete.class));
	catChooser.setNode(categoryNode);

	// With automatic article codes, the category node is listened to here as well, and
	// valueChanged writes the generated code into gmcCode. getAutoManageArticleCode is unboxed, so
	// the setting must not be null.
	if (NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
	    .getAutoManageArticleCode()) {
	    categoryNode.addNodeListener(this);
	}
	catCode.getElement().setNode(node.getChildNamed(BasicArticleComplete_.gmcCode));
	if (productionLevel != null) {
	    Node<?> productionDepthNode = node.getChildNamed(BasicArticleComplete_.productionDepth);
	    productionLevel.getElement().setNode(productionDepthNode);
	    productionLevel.getElement().refreshPossibleValues(
		NodeToolkit.getAffixList(ProductionDepthComplete.class));
	}
	// Tri-state binding: set the node, detach the item listener, rebuild the items as empty,
	// Words.Yes and capitalized Words.NoAnswer, select from the value, then attach the listener
	// again. The value maps null to the empty entry, true to Yes, false to the third entry.
	// Detaching keeps these programmatic changes from reaching itemStateChanged, which would write
	// a selection back with the current time.
	reUsable.getElement().setNode(node.getChildNamed(BasicArticleLight_.reUsable));
	reUsable.getElement().removeItemListener(this);
	reUsable.getElement().removeAllItems();
	reUsable.getElement().addItem("");
	reUsable.getElement().addItem(Words.Yes);
	reUsable.getElement().addItem(WordsToolkit.toCapitalLetter(Words.NoAnswer));
	if (node.getChildNamed(BasicArticleLight_.reUsable).getValue() == null) {
	    reUsable.getElement().setSelectedItem("");
	} else {
	    if (node.getChildNamed(BasicArticleLight_.reUsable).getValue()) {
		reUsable.getElement().setSelectedItem(Words.Yes);
	    } else {
		reUsable.getElement().setSelectedItem(WordsToolkit.toCapitalLetter(Words.NoAnswer));
	    }
	}
	reUsable.getElement().addItemListener(this);

	// Same tri-state binding for the nominated flag, on its own node.
	nominated.getElement().setNode(node.getChildNamed(BasicArticleComplete_.isNominated));
	nominated.getElement().removeItemListener(this);
	nominated.getElement().removeAllItems();
	nominated.getElement().addItem("");
	nominated.getElement().addItem(Words.Yes);
	nominated.getElement().addItem(WordsToolkit.toCapitalLetter(Words.NoAnswer));
	if (node.getChildNamed(BasicArticleComplete_.isNominated).getValue() == null) {
	    nominated.getElement().setSelectedItem("");
	} else {
	    if (node.getChildNamed(BasicArticleComplete_.isNominated).getValue()) {
		nominated.getElement().setSelectedItem(Words.Yes);
	    } else {
		nominated.getElement().setSelectedItem(WordsToolkit.toCapitalLetter(Words.NoAnswer));
	    }
	}
	nominated.getElement().addItemListener(this);

	// Same binding again for bonded. validateParagraph reads this combo's selected item, so the
	// empty entry chosen here for a null value counts as missing.
	bonded.getElement().setNode(node.getChildNamed(BasicArticleComplete_.bonded));
	bonded.getElement().removeItemListener(this);
	bonded.getElement().removeAllItems();
	bonded.getElement().addItem("");
	bonded.getElement().addItem(Words.Yes);
	bonded.getElement().addItem(WordsToolkit.toCapitalLetter(Words.NoAnswer));
	if (node.getChildNamed(BasicArticleComplete_.bonded).getValue() == null) {
	    bonded.getElement().setSelectedItem("");
	} else {
	    if (node.getChildNamed(BasicArticleComplete_.bonded).getValue()) {
		bonded.getElement().setSelectedItem(Words.Yes);
	    } else {
		bonded.getElement().setSelectedItem(WordsToolkit.toCapitalLetter(Words.NoAnswer));
	    }
	}
	bonded.getElement().addItemListener(this);
	if (showArticleTaxZone) {
	    taxZone.getElement().refreshPossibleValues(NodeToolkit.getAffixList(TaxZoneComplete.class));
	    taxZone.getElement().setNode(node.getChildNamed(BasicArticleComplete_.taxZone));
	}

	// The origin label is filled from the list now that the listeners are attached to the new
	// article.
	if (originCountries != null) {
	    refreshOriginCountriesLabel();
	}
	isOwner.getElement().setNode(node.getChildNamed(BasicArticleComplete_.customerIsOwner));
	if (showArticleExcludeFromMatDispo) {
	    excludeFromMaterialCostCalculation.getElement().setNode(
		node.getChildNamed(BasicArticleComplete_.excludeFromMaterialCostCalculations));
	}
	excludeFromPriceCalculation.getElement().setNode(
	    node.getChildNamed(BasicArticleComplete_.excludeFromArticlePriceCalculation));
	ignorePurchasePriceUpdateNotification.getElement().setNode(
	    node.getChildNamed(BasicArticleComplete_.ignorePurchasePriceUpdateNotification));
	if (showProductivityRelevant) {
	    productivityRelevant.getElement().setNode(
		node.getChildNamed(BasicArticleComplete_.productivityRelevant));
	}
	if (xRayNeeded != null) {
	    xRayNeeded.getElement().setNode(node.getChildNamed(BasicArticleComplete_.needsXRay));
	}
	customer.getElement().setNode(node.getChildNamed(BasicArticleComplete_.customer));
	customerArticleNumber.getElement().setNode(node.getChildNamed(BasicArticleComplete_.customerArticleNumber));

	// These states are only provisional. newValueSelected, near the end of this method, calls
	// setEnabled, which recomputes both from the customer value and the panel's enabled state.
	if (customer.getElement().getNode().getValue() == null) {
	    customerArticleNumber.setEnabled(true);
	    isOwner.setEnabled(true);
	} else {
	    customerArticleNumber.setEnabled(false);
	    isOwner.setEnabled(false);
	}

	// The full DTO is read to compute the default values shown in the waste titles.
	BasicArticleComplete artC = node.getValue(BasicArticleComplete.class);

	// The category purchase waste becomes title text; the tender block below calls the same method
	// with true. A blank text is replaced by Words.Na.
	String purchaseWasteText = "" + ArticlePriceCalculationToolkit.getCategoryPurchaseWaste(artC, false);

	if (purchaseWasteText.trim().isEmpty()) {
	    purchaseWasteText = Words.Na;
	}

	// Nominated articles get the nominated phrase and others the group phrase. Both embed the
	// default value text computed above.
	if (Boolean.TRUE.equals(artC.getIsNominated())) {
	    purchaseWaste.setTitleText(Phrase.getPhrase(Phrase.nominatedPurchaseWaste, purchaseWasteText));
	} else {
	    purchaseWaste.setTitleText(Phrase.getPhrase(Phrase.purchaseWasteGroup, purchaseWasteText));
	}

	purchaseWaste.getElement().setNode(node.getChildNamed(BasicArticleComplete_.purchaseWaste));
	usePurchaseWaste.setNode(node.getChildNamed(BasicArticleComplete_.useArticlePurchaseWaste));

	String cookingWasteText = "" + ArticlePriceCalculationToolkit.getGroupCookingWaste(artC, false);

	if (cookingWasteText.trim().isEmpty()) {
	    cookingWasteText = Words.Na;
	}

	if (Boolean.TRUE.equals(artC.getIsNominated())) {
	    cookingWaste.setTitleText(Phrase.getPhrase(Phrase.nominatedCookingWaste, cookingWasteText));
	} else {
	    cookingWaste.setTitleText(Phrase.getPhrase(Phrase.cookingWasteGroup, cookingWasteText));
	}
	cookingWaste.getElement().setNode(node.getChildNamed(BasicArticleComplete_.cookingWaste));
	useCookingWaste.setNode(node.getChildNamed(BasicArticleComplete_.useArticleCookingWaste));

	String purchaseTenderWasteText = "" + ArticlePriceCalculationToolkit.getCategoryPurchaseWaste(artC, true);

	if (purchaseTenderWasteText.trim().isEmpty()) {
	    purchaseTenderWasteText = Words.Na;
	}

	if (Boolean.TRUE.equals(artC.getIsNominated())) {
	    purchaseTenderWaste.setTitleText(Phrase.getPhrase(Phrase.nominatedPurchaseWasteTender,
		purchaseTenderWasteText));
	} else {
	    purchaseTenderWaste.setTitleText(Phrase.getPhrase(Phrase.purchaseTenderWasteGroup, purchaseTenderWasteText));
	}
	purchaseTenderWaste.getElement().setNode(node.getChildNamed(BasicArticleComplete_.tenderPurchaseWaste));
	usePurchaseTenderWaste.setNode(node.getChildNamed(BasicArticleComplete_.useTenderPurchaseWaste));

	String cookingTenderWasteText = "" + ArticlePriceCalculationToolkit.getGroupCookingWaste(artC, true);

	if (cookingTenderWasteText.trim().isEmpty()) {
	    cookingTenderWasteText = Words.Na;
	}

	if (Boolean.TRUE.equals(artC.getIsNominated())) {
	    cookingTenderWaste.setTitleText(Phrase.getPhrase(Phrase.nominatedCookingWasteTender,
		cookingTenderWasteText));
	} else {
	    cookingTenderWaste.setTitleText(Phrase.getPhrase(Phrase.cookingTenderWasteGroup, cookingTenderWasteText));
	}
	cookingTenderWaste.getElement().setNode(node.getChildNamed(BasicArticleComplete_.tenderCookingWaste));
	useCookingTenderWaste.setNode(node.getChildNamed(BasicArticleComplete_.useTenderCookingWaste));

	// The returns rate keeps its plain title. No default is computed for it.
	if (useReturnsRate != null) {
	    returnsRate.setTitleText(Words.ReturnsRate);
	    returnsRate.getElement().setNode(node.getChildNamed(BasicArticleComplete_.returnsRate));
	    useReturnsRate.setNode(node.getChildNamed(BasicArticleComplete_.useArticleReturnsRate));
	}

	// Calling the customer handler with the field's own editor runs setEnabled and the focus cycle
	// update for the new article. It also resets isOwner to false when no customer is set.
	newValueSelected(customer.getElement().getEditor(), customer.getElement().getNode());

	mainStoreUnitImageChooser.getElement().setNode(node.getChildNamed(BasicArticleLight_.mainStoreUnitImage));
	floatStoreUnitImageChooser.getElement().setNode(node.getChildNamed(BasicArticleLight_.floatStoreUnitImage));
	productionUnitImageChooser.getElement().setNode(node.getChildNamed(BasicArticleLight_.productionUnitImage));

	// Production type values come from StaticEnumServiceManager and are loaded before binding.
	if (articleType != null) {
	    articleType.getElement().refreshPossibleValues(StaticEnumServiceManager.getAllArticleTypes());
	    articleType.getElement().setNode(node.getChildNamed(BasicArticleLight_.articleType));

	}
	// New titles and bound values can change preferred sizes, so the panel is invalidated and
	// validated to run Layout again.
	invalidate();
	validate();
    }




	/**
	 * Used only to log the parse failure of the category code check in validateParagraph.
	 */
	private static final Logger log = LoggerFactory.getLogger(SpecificationDetailsPanel.class);

	/**
	 * Other detail panels of the same article, injected through the setters below.
	 * propagateRelayout validates again each one that has been set.
	 */
	private SupplierConditionDetailsPanel supplierConditionPanel;

	private StoresDetailsPanel storeDetailsPanel;

	private CostCalculationDetailsPanel costPanel;

	/**
	 * Returns null when the store unit (the article's price unit) is set and at least one
	 * packaging conversion uses a unit from the same unit system; otherwise it returns a FATAL
	 * result naming the missing part. Example: if UnitToolkit puts grams in the kilogram's system,
	 * a kilogram price unit with packaging rows in pieces and grams stops at grams and returns
	 * null.
	 */
	private ScreenValidationObject isStoreUnitSetAndInPackingTable() {
		UnitComplete storeUnit = (UnitComplete) editor.getModel().getNode().getChildNamed(BasicArticleLight_.priceUnit)
				.getValue();
		if (storeUnit == null) {
			return new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureStoreUnitIsSet);
		}
		UnitSystemComplete storeUnitSystem = UnitToolkit.getUnitSystem4Unit(storeUnit);
		// Both levels use fail-safe child iterators: the outer loop walks the packaging variants,
		// the inner loop the conversions of each variant. The first matching unit system ends the
		// search.
		Iterator<Node> it = editor.getModel().getNode().getChildNamed(BasicArticleComplete_.packingQuantitiesVariants)
				.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<PackagingQuantityBaseComplete> pack = it.next();
			Iterator<Node<?>> it2 = pack.getChildNamed(PackagingQuantityBaseComplete_.packingQuantities)
					.getFailSafeChildIterator();
			while (it2.hasNext()) {
				Node<PackagingQuantityComplete> conversion = (Node<PackagingQuantityComplete>) it2.next();
				UnitComplete currentUnit = conversion.getChildNamed(PackagingQuantityComplete_.unit)
						.getValue();
				UnitSystemComplete currentSystem = UnitToolkit.getUnitSystem4Unit(currentUnit);
				if (currentSystem.equals(storeUnitSystem)) {
					return null;
				}
			}
		}
		return new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				Words.EnsureStoreUnitIsInPackagingTable);
	}

	/**
	 * Collects every FATAL problem of this panel instead of stopping at the first, and marks each
	 * checked widget invalid or valid along the way. Most checks apply only while the widget is
	 * writable. A read-only panel can still report the store unit, an empty model name, a missing
	 * mandatory English name and the commission conflict.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		ScreenValidationObject storeUnitValidation = isStoreUnitSetAndInPackingTable();
		if (storeUnitValidation != null) {
			validationObjects.add(storeUnitValidation);
		}
		if (showArticleTaxZone) {
			if (this.taxZone.getElement().isWritable() && this.taxZone.getElement().getNode().getValue() == null) {
				this.taxZone.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureTaxZoneIsSet));
			} else {
				this.taxZone.getElement().setValid();
			}
		}
		// Bonded is read from the combo's selected item, not the node: null or the empty entry
		// counts as missing.
		if (this.bonded.getElement().isWritable()
				&& (this.bonded.getElement().getSelectedItem() == null
						|| this.bonded.getElement().getSelectedItem().equals(""))) {
			this.bonded.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureDutyfreeIsSet));
		} else {
			this.bonded.getElement().setValid();
		}
		// Operator precedence groups this as (writable and empty field text) or (empty name in the
		// model). An empty model name is therefore flagged even on a read-only field, while a null
		// model name passes.
		if (this.name.getElement().isWritable() && this.name.getElement().getText().equals("")
				|| "".equals(editor.getModel().getNode().getChildNamed(BasicArticleLight_.name).getValue())) {
			this.name.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureNameIsSet));
		} else {
			this.name.getElement().setValid();
		}
		SystemSettingsComplete settings = NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue();
		// The English name check runs only when the system makes it mandatory and both the name
		// and alcohol level fields return non-null text. Inside, a null or empty model value fails
		// whether or not the field is writable.
		if (Boolean.TRUE.equals(settings.getArticleEnglishNameMandatory()) && englishName != null
				&& englishName.getElement() != null && englishName.getElement().getText() != null
				&& alcoholLevel.getElement().getText() != null) {
			if (this.englishName.getElement().isWritable() && this.englishName.getElement().getText().equals("")
					|| editor.getModel().getNode().getChildNamed(BasicArticleLight_.englishName).getValue() == null
					|| editor.getModel().getNode().getChildNamed(BasicArticleLight_.englishName).getValue()
							.equals("")) {
				this.englishName.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureEnglishNameIsSet));
			} else {
				this.englishName.getElement().setValid();
			}
		}
		// Locations need at least one child node while writable. When the field is read-only or
		// filled, it is marked valid.
		if (showArticleLocation && this.locations.getElement().isWritable()
				&& this.locations.getElement().getNode().getChildCount() < 1) {
			this.locations.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureLocationIsSet));
		} else if (showArticleLocation) {
			this.locations.getElement().setValid();
		}
		SystemSettingsComplete s = NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue();
		// Department checks add a problem only when the system setting makes that department
		// mandatory. The requisition department also needs the deliver-requisition process to be
		// active.
		if (showArticleDepartments) {
			if (Boolean.TRUE.equals(s.getArticleDefaultProductionDepartmentMandatory())
					&& this.defaultProductionDepartment.getElement().isWritable()
					&& this.defaultProductionDepartment.getElement().getNode().getValue() == null) {
				this.defaultProductionDepartment.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureProductionDepartmentIsSet));
			}
			if (Boolean.TRUE.equals(s.getArticleDefaultRequisitionDepartmentMandatory())
					&& Boolean.TRUE.equals(s.getDeliverRequisitionProcessActive())
					&& this.defaultRequisitionDeliverDepartment.getElement().isWritable()
					&& this.defaultRequisitionDeliverDepartment.getElement().getNode().getValue() == null) {
				this.defaultRequisitionDeliverDepartment.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureRequisitionDepartmentIsSet));
			}
		}
		// reUsable and nominated are checked on their nodes, where itemStateChanged stored the
		// empty combo entry as null.
		if (this.reUsable.getElement().isWritable() && this.reUsable.getElement().getNode().getValue() == null) {
			this.reUsable.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureReusableIsSet));
		} else {
			this.reUsable.getElement().setValid();
		}
		if (this.nominated.getElement().isWritable() && this.nominated.getElement().getNode().getValue() == null) {
			this.nominated.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureNominatedIsSet));
		} else {
			this.nominated.getElement().setValid();
		}
		// When the code is forced, it must be present, at most 8 characters long and parse as an
		// Integer. Examples: "12345678" passes; "123456789" fails on length; "12A" and an empty
		// text fail the parse, which is also logged as an error.
		if (Boolean.TRUE.equals(s.getForceGMC()) && this.catCode.getElement().isWritable()) {
			String categoryText = this.catCode.getElement().getText();
			boolean valid = true;
			if (categoryText == null) {
				valid = false;
				categoryText = "";
			}
			if (categoryText.length() > 8) {
				valid = false;
			}
			try {
				Integer.valueOf(categoryText);
			} catch (Exception e) {
				valid = false;
				log.error("", e);
			}
			if (!valid) {
				this.catCode.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureCategoryCodeIsSet));
			}
		}
		// The two commission modes exclude each other: both flags TRUE adds a FATAL error, and
		// null counts as false.
		Boolean usesFixCost = (Boolean) editor.getModel().getNode()
				.getChildNamed(BasicArticleComplete_.invoiceCommissionUseFixCosts).getValue();
		Boolean useLinearCost = (Boolean) editor.getModel().getNode()
				.getChildNamed(BasicArticleComplete_.invoiceCommissionUsePerItemCosts).getValue();
		if (Boolean.TRUE.equals(usesFixCost) && Boolean.TRUE.equals(useLinearCost)) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.InvalidCommissionSelectOnlyOne));
		}
		return validationObjects;
	}

	/**
	 * Keeps only the supplier panel's condition panel, which is the part propagateRelayout
	 * validates again.
	 */
	public void setSupplierPanel(SupplierDetailsPanel panel) {
		this.supplierConditionPanel = panel.getConditionPanel();
	}

	public void setStorePanel(StoresDetailsPanel panel) {
		this.storeDetailsPanel = panel;
	}

	public void setCostPanel(CostCalculationDetailsPanel panel) {
		this.costPanel = panel;
	}

	/**
	 * Returns the committers of the three image choosers in main, float, production order. It
	 * returns null, not an empty list, when none of them has anything to commit.
	 */
	@Override
	public List<RemoteCommitter> commitParagraph() {
		List<RemoteCommitter> committers = new ArrayList<>();
		List<RemoteCommitter> c = this.mainStoreUnitImageChooser.getElement().commitImage();
		if (c != null) {
			committers.addAll(c);
		}
		List<RemoteCommitter> c1 = this.floatStoreUnitImageChooser.getElement().commitImage();
		if (c1 != null) {
			committers.addAll(c1);
		}
		List<RemoteCommitter> c2 = this.productionUnitImageChooser.getElement().commitImage();
		if (c2 != null) {
			committers.addAll(c2);
		}
		if (committers.isEmpty()) {
			return null;
		}
		return committers;
	}

	/**
	 * Lays out the linked supplier condition, store and cost panels again, skipping any that were
	 * not injected. itemStateChanged calls it for item events it does not handle itself.
	 */
	private void propagateRelayout() {
		if (this.supplierConditionPanel != null) {
			this.supplierConditionPanel.invalidate();
			this.supplierConditionPanel.validate();
		}
		if (this.storeDetailsPanel != null) {
			this.storeDetailsPanel.invalidate();
			this.storeDetailsPanel.validate();
		}
		if (this.costPanel != null) {
			this.costPanel.invalidate();
			this.costPanel.validate();
		}
	}

	/**
	 * Add rows do not grab focus; existing articles do.
	 */
	@Override
	public boolean grabsFocus() {
		if (this.editor.getModel().isAddRow()) {
			return false;
		}
		return true;
	}

	/**
	 * Central place for editability. Each widget follows isEnabled, and dependent widgets also
	 * need their switch: the customs fields their checkbox, each waste group its checkbox, catCode
	 * a manually managed code, the customer fields a customer, and the commission inputs a chosen
	 * type. The toggle handlers in this class run it again after each change.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		number.setEnabled(isEnabled);
		name.setEnabled(isEnabled);
		labelName.setEnabled(isEnabled);
		englishName.setEnabled(isEnabled);
		orderName.setEnabled(isEnabled);
		noExpiryDate.setEnabled(isEnabled);
		purchaseCharge.setEnabled(isEnabled);
		showOnCCPAnyway.setEnabled(isEnabled);

		if (syncWithNoPro != null) {
			syncWithNoPro.setEnabled(isEnabled);
		}

		if (customsDeadline != null) {
			customsDeadline.setEnabled(isEnabled);
		}

		if (showArticleReportPurchaseToCustomer) {
			reportPurchaseToCustomer.setEnabled(isEnabled);
		}

		if (showKonterProbe) {
			konterProbe.setEnabled(isEnabled);
		}

		if (sapNumber != null) {
			sapNumber.setEnabled(isEnabled);
		}

		if (eanCode != null) {
			eanCode.setEnabled(isEnabled);
		}

		excludeFromPurchaseLabelPrint.setEnabled(isEnabled);

		productCatalogName.setEnabled(isEnabled);

		// Example: with the panel enabled and the customs checkbox unchecked, the checkbox itself
		// stays editable while number, tariff and additional entry are disabled.
		if(useCustomsData != null) {
			useCustomsData.setEnabled(isEnabled);
			customsNumber.setEnabled(isEnabled && useCustomsData.isChecked());
			customsTariff.setEnabled(isEnabled && useCustomsData.isChecked());
			customsAdditionalEntry.setEnabled(isEnabled && useCustomsData.isChecked());
		}

		if (retailInMotionArticle != null) {
			retailInMotionArticle.setEnabled(isEnabled);
		}

		inUse.setEnabled(isEnabled);
		state.setEnabled(isEnabled);

		if (showArticleContractRequired) {
			markedAsContracted.setEnabled(isEnabled);
		}

		catChooser.setEnabled(isEnabled);

		if (showArticleDepartments) {
			defaultProductionDepartment.setEnabled(isEnabled);
			defaultRequisitionDeliverDepartment.setEnabled(isEnabled);
		}

		if (showArticleAutoCheckout) {
			autoCheckout.setEnabled(isEnabled);
		}

		if (showContractQuantity) {
			contractQuantity.setEnabled(isEnabled);
		}

		halal.setEnabled(isEnabled);

		if (showKosher) {
			kosher.setEnabled(isEnabled);
		}

		if (chilled != null) {
			chilled.setEnabled(isEnabled);
			frozen.setEnabled(isEnabled);
		}

		canCreateTransactions.setEnabled(isEnabled);

		if (invoiceCommissionType != null) {
			invoiceCommissionType.setEnabled(isEnabled);
		}
		billed.setEnabled(isEnabled);
		includeForInvoiceCommission.setEnabled(isEnabled);

		// the article code is only editable when it is not managed automatically
		catCode.setEnabled(isEnabled && !NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getAutoManageArticleCode());
		if (productionLevel != null) {
			productionLevel.setEnabled(isEnabled);
		}

		customer.setEnabled(isEnabled);

		// owner dependent fields are only editable when a customer is set
		boolean hasOwner = this.editor.getModel().getNode().getChildNamed(BasicArticleComplete_.customer) != null && this.editor.getModel().getNode().getChildNamed(BasicArticleComplete_.customer).getValue() != null && isEnabled;
		customerArticleNumber.setEnabled(hasOwner);
		isOwner.setEnabled(hasOwner);
		
		if (showArticleExcludeFromMatDispo) {
			excludeFromMaterialCostCalculation.setEnabled(isEnabled);
		}
		excludeFromPriceCalculation.setEnabled(isEnabled);
		ignorePurchasePriceUpdateNotification.setEnabled(isEnabled);
		if(showProductivityRelevant) {
			productivityRelevant.setEnabled(isEnabled);
		}
		if (xRayNeeded != null) {
			xRayNeeded.setEnabled(isEnabled);
		}

		mainStoreUnitImageChooser.setEnabled(isEnabled);
		floatStoreUnitImageChooser.setEnabled(isEnabled);
		productionUnitImageChooser.setEnabled(isEnabled);

		reUsable.setEnabled(isEnabled);
		nominated.setEnabled(isEnabled);

		if (showArticleLocation) {
			locations.setEnabled(isEnabled);
		}
		if (showArticleCommodityNumber) {
			commodityNumber.setEnabled(isEnabled);
		}

		if (showArticleTaxZone) {
			taxZone.setEnabled(isEnabled);
		}
		if (originCountries != null) {
			originCountries.setEnabled(isEnabled);
			editOriginCountries.setEnabled(isEnabled);
		}

		bonded.setEnabled(isEnabled);

		useCookingWaste.setEnabled(isEnabled);
		// For each waste group, the checkbox follows isEnabled, while its field, its percent label
		// and, for cooking waste and returns rate, its details button also need the checkbox
		// checked. Example: panel enabled, useCookingWaste unchecked: the cooking waste field,
		// label and details button are disabled.
		boolean b = useCookingWaste.isChecked();
		cookingWaste.setEnabled(b && isEnabled);
		cookingWasteText.setEnabled(b && isEnabled);
		cookingWasteDetails.setEnabled(b && isEnabled);

		usePurchaseWaste.setEnabled(isEnabled);
		b = usePurchaseWaste.isChecked();
		purchaseWaste.setEnabled(b && isEnabled);
		purchaseWasteText.setEnabled(b && isEnabled);

		usePurchaseTenderWaste.setEnabled(isEnabled);
		b = usePurchaseTenderWaste.isChecked();
		purchaseTenderWaste.setEnabled(b && isEnabled);
		purchaseTenderWasteText.setEnabled(b && isEnabled);

		useCookingTenderWaste.setEnabled(isEnabled);
		b = useCookingTenderWaste.isChecked();
		cookingTenderWaste.setEnabled(b && isEnabled);
		cookingTenderWasteText.setEnabled(b && isEnabled);

		if (useReturnsRate != null) {
			useReturnsRate.setEnabled(isEnabled);
			b = useReturnsRate.isChecked();
			returnsRate.setEnabled(b && isEnabled);
			returnsRateText.setEnabled(b && isEnabled);
			returnsRateDetails.setEnabled(b && isEnabled);
		}

		alcoholLevel.setEnabled(isEnabled);

		// commission fields are only editable once a commission type is chosen
		boolean commissionSelected=false;

		// With a commission type combo, a commission counts as selected only when the type node
		// holds a value; any exception while reading leaves it unselected. Without the combo, it
		// always counts as selected.
		if (invoiceCommissionType != null) {
			try {
				commissionSelected =
						this.editor
								.getModel()
								.getNode()
								.getChildNamed(BasicArticleComplete_.commissionType)
								.getValue()
								!=
								null;
			}
			catch (Exception e) {
				// ignored: commission stays unselected
			}
		}
		else {
			commissionSelected = true;
		}

		// Example: panel enabled, type chosen, fixed cost checked, per-item unchecked: the fixed
		// cost input is enabled, both per-item inputs are disabled, and both checkboxes stay
		// enabled. With no type chosen, all five commission widgets are disabled.
		boolean fixCost = useFixInvoiceCommission.isChecked()&&commissionSelected;
		useFixInvoiceCommission.setEnabled(isEnabled && commissionSelected);
		fixInvoiceCommissionCost.setEnabled(fixCost && isEnabled);
		usePerItemInvoiceCommission.setEnabled(isEnabled && commissionSelected);
		usePerItemInvoiceQuantity.setEnabled(isEnabled && usePerItemInvoiceCommission.isChecked() && commissionSelected);
		usePerItemInvoicePrice.setEnabled(isEnabled && usePerItemInvoiceCommission.isChecked() && commissionSelected);

		if (articleType != null) {
			articleType.setEnabled(isEnabled);
		}

	}

    /**
     * Tears the panel down once; a second call returns at once. The superclass goes first. Then
     * every node listener this class added is removed, each created widget is killed behind the
     * guard used to create it, and the widget fields are set to null. After it returns, setNode,
     * setEnabled, Layout and the listener callbacks must not run on this panel, because they
     * dereference those fields.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        removeListenersFromNode();
        if (storeUnitNode != null) {
            storeUnitNode.removeNodeListener(this);
        }
        // This second removal matches the extra category registration that setNode makes when
        // article codes are managed automatically. Here the category is looked up on the editor
        // model node.
        if (NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getAutoManageArticleCode()) {
            editor.getModel().getNode().getChildNamed(BasicArticleLight_.category)
                    .removeNodeListener(this);
        }
        number.kill();
        name.kill();
        labelName.kill();
        englishName.kill();
        orderName.kill();
        noExpiryDate.kill();
        purchaseCharge.kill();

        if (syncWithNoPro != null) {
            syncWithNoPro.kill();
        }

        if (customsDeadline != null) {
            customsDeadline.kill();
        }
        customsDeadline = null;

        showOnCCPAnyway.kill();
        if (showArticleReportPurchaseToCustomer) {
            reportPurchaseToCustomer.kill();
        }
        if (showKonterProbe) {
            konterProbe.kill();
        }
        productCatalogName.kill();
        excludeFromPurchaseLabelPrint.kill();

        if (sapNumber != null) {
            sapNumber.kill();
        }

        if (eanCode != null) {
            eanCode.kill();
        }

        if (useCustomsData != null) {
            useCustomsData.kill();
            customsNumber.kill();
            customsTariff.kill();
            customsAdditionalEntry.kill();
        }

        if (retailInMotionArticle != null) {
            retailInMotionArticle.kill();
        }
        inUse.kill();
        state.kill();
        if (showArticleAutoCheckout) {
            autoCheckout.kill();
        }
        if (showContractQuantity) {
            contractQuantity.kill();
        }

        halal.kill();
        if (showKosher) {
            kosher.kill();
            kosher = null;
        }
        if (chilled != null) {
            chilled.kill();
        }
        if (frozen != null) {
            frozen.kill();
        }
        frozen = null;
        canCreateTransactions.kill();
        if (showArticleContractRequired) {
            markedAsContracted.kill();
        }
        catChooser.kill();
        catCode.kill();
        if (productionLevel != null) {
            productionLevel.kill();
        }
        bonded.kill();
        if (p1 != null) {
            p1.kill();
        }

        useFixInvoiceCommission.kill();
        fixInvoiceCommissionCost.kill();

        if (invoiceCommissionType != null) {
            invoiceCommissionType.kill();
        }

        billed.kill();
        billed = null;
        includeForInvoiceCommission.kill();

        customer.kill();
        customerArticleNumber.kill();
        isOwner.kill();
        if (showArticleExcludeFromMatDispo) {
            excludeFromMaterialCostCalculation.kill();
        }
        excludeFromPriceCalculation.kill();
        ignorePurchasePriceUpdateNotification.kill();
        ignorePurchasePriceUpdateNotification = null;
        if (productivityRelevant != null) {
            productivityRelevant.kill();
            productivityRelevant = null;
        }
        if (xRayNeeded != null) {
            xRayNeeded.kill();
        }
        xRayNeeded = null;
        mainStoreUnitImageChooser.kill();
        floatStoreUnitImageChooser.kill();
        productionUnitImageChooser.kill();
        reUsable.kill();
        nominated.kill();
        if (showArticleTaxZone) {
            taxZone.kill();
        }
        if (originCountries != null) {
            originCountries.kill();
            editOriginCountries.kill();
        }
        alcoholLevel.kill();

        if (showArticleDepartments) {
            defaultProductionDepartment.kill();
            defaultRequisitionDeliverDepartment.kill();
        }

        if (p2 != null
                && Boolean.TRUE.equals(viewSettings.getShowArticleTaxZone())) {
            p2.kill();
        }

        purchaseWaste.kill();
        purchaseWasteText.kill();
        usePurchaseWaste.kill();

        cookingWaste.kill();
        cookingWasteText.kill();
        cookingWasteDetails.kill();
        useCookingWaste.kill();

        purchaseTenderWaste.kill();
        purchaseTenderWasteText.kill();
        usePurchaseTenderWaste.kill();

        cookingTenderWaste.kill();
        cookingTenderWasteText.kill();
        useCookingTenderWaste.kill();

        if (returnsRate != null) {
            returnsRate.kill();
            returnsRateDetails.kill();
            returnsRateText.kill();
        }

        if (showArticleLocation) {
            locations.kill();
        }

        if (showArticleCommodityNumber) {
            commodityNumber.kill();
            commodityNumber = null;
        }

        if (articleType != null) {
            articleType.kill();
        }

        usePerItemInvoiceCommission.kill();
        usePerItemInvoicePrice.kill();
        usePerItemInvoiceQuantity.kill();

        // nulling all unused items
        noExpiryDate = null;
        purchaseCharge = null;
        showOnCCPAnyway = null;
        syncWithNoPro = null;
        reportPurchaseToCustomer = null;
        konterProbe = null;
        usePerItemInvoiceCommission = null;
        usePerItemInvoicePrice = null;
        usePerItemInvoiceQuantity = null;
        excludeFromPurchaseLabelPrint = null;
        returnsRate = null;
        returnsRateDetails = null;
        returnsRateText = null;
        productCatalogName = null;

        invoiceCommissionType = null;
        includeForInvoiceCommission = null;

        defaultProductionDepartment = null;
        defaultRequisitionDeliverDepartment = null;
        alcoholLevel = null;
        number = null;
        autoCheckout = null;
        halal = null;
        chilled = null;
        canCreateTransactions = null;
        name = null;
        labelName = null;
        inUse = null;
        state = null;
        englishName = null;
        orderName = null;
        sapNumber = null;
        eanCode = null;
        useCustomsData = null;
        customsNumber = null;
        customsTariff = null;
        customsAdditionalEntry = null;
        retailInMotionArticle = null;
        markedAsContracted = null;
        catChooser = null;
        useFixInvoiceCommission = null;
        fixInvoiceCommissionCost = null;
        catCode = null;
        productionLevel = null;
        bonded = null;
        customer = null;
        customerArticleNumber = null;
        isOwner = null;
        excludeFromMaterialCostCalculation = null;
        excludeFromPriceCalculation = null;
        mainStoreUnitImageChooser = null;
        floatStoreUnitImageChooser = null;
        productionUnitImageChooser = null;
        reUsable = null;
        nominated = null;
        taxZone = null;
        originCountries = null;
        editOriginCountries = null;
        p1 = null;
        p2 = null;
        purchaseWaste = null;
        purchaseWasteText = null;
        usePurchaseWaste = null;
        purchaseTenderWaste = null;
        purchaseTenderWasteText = null;
        usePurchaseTenderWaste = null;
        cookingTenderWaste = null;
        cookingTenderWasteText = null;
        useCookingTenderWaste = null;
        cookingWaste = null;
        cookingWasteText = null;
        cookingWasteDetails = null;
        useCookingWaste = null;
        locations = null;
        articleType = null;
    }

    /**
     * Button state changes need no handling in this panel.
     */
    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    /**
     * Returns the panel's focus components in the order written here, handing every field to
     * CheckedListAdder, including fields that are null because their setting is off.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();

        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, labelName);
        CheckedListAdder.addToList(focusList, productCatalogName);
        CheckedListAdder.addToList(focusList, englishName);
        CheckedListAdder.addToList(focusList, orderName);
        CheckedListAdder.addToList(focusList, sapNumber);
        CheckedListAdder.addToList(focusList, eanCode);
        CheckedListAdder.addToList(focusList, useCustomsData);
        CheckedListAdder.addToList(focusList, customsNumber);
        CheckedListAdder.addToList(focusList, customsTariff);
        CheckedListAdder.addToList(focusList, customsAdditionalEntry);
        CheckedListAdder.addToList(focusList, locations);

        CheckedListAdder.addToList(focusList, inUse);
        CheckedListAdder.addToList(focusList, autoCheckout);
        CheckedListAdder.addToList(focusList, state);
        CheckedListAdder.addToList(focusList, halal);
        CheckedListAdder.addToList(focusList, kosher);
        CheckedListAdder.addToList(focusList, chilled);
        CheckedListAdder.addToList(focusList, frozen);
        CheckedListAdder.addToList(focusList, canCreateTransactions);
        CheckedListAdder.addToList(focusList, retailInMotionArticle);
        CheckedListAdder.addToList(focusList, markedAsContracted);
        CheckedListAdder.addToList(focusList, excludeFromPurchaseLabelPrint);

        CheckedListAdder.addToList(focusList, noExpiryDate);
        CheckedListAdder.addToList(focusList, purchaseCharge);
        CheckedListAdder.addToList(focusList, showOnCCPAnyway);
        CheckedListAdder.addToList(focusList, syncWithNoPro);
        CheckedListAdder.addToList(focusList, customsDeadline);
        CheckedListAdder.addToList(focusList, reportPurchaseToCustomer);
        CheckedListAdder.addToList(focusList, konterProbe);
        CheckedListAdder.addToList(focusList, articleType);

        CheckedListAdder.addToList(focusList, defaultProductionDepartment);
        CheckedListAdder.addToList(focusList, defaultRequisitionDeliverDepartment);

        CheckedListAdder.addToList(focusList, catChooser);
        CheckedListAdder.addToList(focusList, catCode);
        CheckedListAdder.addToList(focusList, productionLevel);
        CheckedListAdder.addToList(focusList, reUsable);
        CheckedListAdder.addToList(focusList, nominated);
        CheckedListAdder.addToList(focusList, taxZone);
        CheckedListAdder.addToList(focusList, originCountries);
        CheckedListAdder.addToList(focusList, editOriginCountries);

        CheckedListAdder.addToList(focusList, bonded);

        CheckedListAdder.addToList(focusList, invoiceCommissionType);
        CheckedListAdder.addToList(focusList, includeForInvoiceCommission);
        CheckedListAdder.addToList(focusList, billed);
        CheckedListAdder.addToList(focusList, useFixInvoiceCommission);
        CheckedListAdder.addToList(focusList, fixInvoiceCommissionCost);
        CheckedListAdder.addToList(focusList, usePerItemInvoiceCommission);
        CheckedListAdder.addToList(focusList, usePerItemInvoiceQuantity);
        CheckedListAdder.addToList(focusList, usePerItemInvoicePrice);


        CheckedListAdder.addToList(focusList, excludeFromMaterialCostCalculation);
        CheckedListAdder.addToList(focusList, excludeFromPriceCalculation);
        CheckedListAdder.addToList(focusList, ignorePurchasePriceUpdateNotification);
        CheckedListAdder.addToList(focusList, productivityRelevant);
        CheckedListAdder.addToList(focusList, xRayNeeded);

        CheckedListAdder.addToList(focusList, customer);
        // Customer article number and owner are added only while the customer field reports a
        // selected item, in line with their enabled rule in setEnabled.
        if (customer != null && customer.getElement() != null
                && customer.getElement().isItemSelected()) {
            CheckedListAdder.addToList(focusList, customerArticleNumber);
            CheckedListAdder.addToList(focusList, isOwner);
        }

        CheckedListAdder.addToList(focusList, usePurchaseWaste);
        CheckedListAdder.addToList(focusList, purchaseWaste);
        CheckedListAdder.addToList(focusList, useCookingWaste);
        CheckedListAdder.addToList(focusList, cookingWaste);
        CheckedListAdder.addToList(focusList, cookingWasteDetails);
        CheckedListAdder.addToList(focusList, usePurchaseTenderWaste);
        CheckedListAdder.addToList(focusList, purchaseTenderWaste);
        CheckedListAdder.addToList(focusList, useCookingTenderWaste);
        CheckedListAdder.addToList(focusList, cookingTenderWaste);
        CheckedListAdder.addToList(focusList, useReturnsRate);
        CheckedListAdder.addToList(focusList, returnsRate);
        CheckedListAdder.addToList(focusList, returnsRateDetails);
        CheckedListAdder.addToList(focusList, alcoholLevel);

        CheckedListAdder.addToList(focusList, mainStoreUnitImageChooser);
        CheckedListAdder.addToList(focusList, floatStoreUnitImageChooser);
        CheckedListAdder.addToList(focusList, productionUnitImageChooser);

        return focusList;
    }

    /**
     * Returns the same node instance created in the constructor on every call.
     */
    @Override
    public Node getUnitSelectionNode() {
        return storeUnitSelectionNode;
    }

    /**
     * Places all widgets with absolute bounds in one top-down pass. cy holds the bottom of the
     * last placed row, and each optional widget moves cy only when it exists. preferredLayoutSize
     * sums the same rows into a height, so a new row must be added to both methods.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer( Container parent ) {
            int cy = 0;
            int cx = 0;
            int w = 0;

            // general items
            SpecificationDetailsPanel.this.number.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder );
            // Content width w is the parent width minus one inner border and two outer borders.
            // Example: parent 640, horizontalBorder 10, inner_horizontalBorder 5 gives w = 615.
            // number is 205 wide at x 10, and name starts at 10 + 205 + 10 = 225 with width 205 *
            // 2 = 410, since the division happens first.
            w = parent.getWidth() - ( SpecificationDetailsPanel.this.inner_horizontalBorder + 2
                    * SpecificationDetailsPanel.this.horizontalBorder );
            SpecificationDetailsPanel.this.number.setSize( w / 3, ( int ) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.name.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder + w / 3
                            + SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder );
            SpecificationDetailsPanel.this.name.setSize( w / 3 * 2, ( int ) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.labelName.setLocation( SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.name.getY()
                    + SpecificationDetailsPanel.this.name.getHeight() + SpecificationDetailsPanel.this.inner_verticalBorder );
            // labelName always gets a fixed 250 by 100 box, whatever the width.
            SpecificationDetailsPanel.this.labelName.setSize( 250, 100 );

            SpecificationDetailsPanel.this.productCatalogName.setLocation( SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.labelName.getY()
                    + SpecificationDetailsPanel.this.labelName.getHeight() + SpecificationDetailsPanel.this.inner_verticalBorder );
            // The name fields below share name's width, two thirds of w.
            SpecificationDetailsPanel.this.productCatalogName.setSize( SpecificationDetailsPanel.this.name.getWidth(),
                    ( int ) SpecificationDetailsPanel.this.productCatalogName.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.englishName.setLocation( SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.productCatalogName.getY()
                    + SpecificationDetailsPanel.this.productCatalogName.getHeight() + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.englishName.setSize( SpecificationDetailsPanel.this.name.getWidth(), ( int ) SpecificationDetailsPanel.this.englishName.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.orderName.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.englishName.getY() + SpecificationDetailsPanel.this.englishName.getHeight()
                            + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.orderName.setSize( SpecificationDetailsPanel.this.name.getWidth(), ( int ) SpecificationDetailsPanel.this.orderName.getPreferredSize().getHeight() );

            // cy records the bottom of the last field in this column, so the optional fields below
            // stack without gaps when some are missing.
            if ( SpecificationDetailsPanel.this.sapNumber != null ) {
                SpecificationDetailsPanel.this.sapNumber.setLocation( SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.orderName.getY()
                        + SpecificationDetailsPanel.this.orderName.getHeight() + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.sapNumber.setSize( SpecificationDetailsPanel.this.name.getWidth(),
                        ( int ) SpecificationDetailsPanel.this.sapNumber.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.sapNumber.getY() + SpecificationDetailsPanel.this.sapNumber.getHeight();
            } else {
                cy = SpecificationDetailsPanel.this.orderName.getY() + SpecificationDetailsPanel.this.orderName.getHeight();
            }
            if ( SpecificationDetailsPanel.this.eanCode != null ) {
                SpecificationDetailsPanel.this.eanCode.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.eanCode.setSize( SpecificationDetailsPanel.this.name.getWidth(),
                        ( int ) SpecificationDetailsPanel.this.eanCode.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.eanCode.getY()
                        + SpecificationDetailsPanel.this.eanCode.getHeight();
            }

            if ( SpecificationDetailsPanel.this.showArticleCommodityNumber ) {
                SpecificationDetailsPanel.this.commodityNumber.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.commodityNumber.setSize( 250,
                        ( int ) SpecificationDetailsPanel.this.commodityNumber.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.commodityNumber.getY()
                        + SpecificationDetailsPanel.this.commodityNumber.getHeight();
            }

            if ( SpecificationDetailsPanel.this.useCustomsData != null ) {
                // The three customs fields share what is left after the checkbox and borders: w3tl
                // = (w - (2 * horizontalBorder + 3 * inner_horizontalBorder + checkbox width)) /
                // 3. Example: w 615, borders 10 and 5, checkbox 20 wide: (615 - 55) / 3 = 186.67,
                // truncated to 186.
                int w3tl = ( int ) ( ( w - ( 2 * SpecificationDetailsPanel.this.horizontalBorder + 3
                        * SpecificationDetailsPanel.this.inner_horizontalBorder + SpecificationDetailsPanel.this.useCustomsData
                        .getPreferredSize()
                        .getWidth() ) ) / 3.0 );
                // The checkbox y is the row top plus the customs field height minus the checkbox
                // height, then 3 pixels higher, which places it near the bottom edge of the
                // fields.
                SpecificationDetailsPanel.this.useCustomsData.setLocation(
                        SpecificationDetailsPanel.this.horizontalBorder,
                        ( int ) ( cy + SpecificationDetailsPanel.this.inner_verticalBorder + SpecificationDetailsPanel.this.customsNumber
                                .getPreferredSize()
                                .getHeight() - SpecificationDetailsPanel.this.useCustomsData.getPreferredSize().getHeight() ) - 3 );

                SpecificationDetailsPanel.this.useCustomsData.setSize( SpecificationDetailsPanel.this.useCustomsData
                        .getPreferredSize() );
                SpecificationDetailsPanel.this.customsNumber.setLocation(
                        SpecificationDetailsPanel.this.useCustomsData.getX()
                                + SpecificationDetailsPanel.this.useCustomsData.getWidth() + 3,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.customsNumber.setSize( w3tl,
                        ( int ) SpecificationDetailsPanel.this.customsNumber.getPreferredSize().getHeight() );
                SpecificationDetailsPanel.this.customsTariff.setLocation(
                        SpecificationDetailsPanel.this.customsNumber.getX()
                                + SpecificationDetailsPanel.this.customsNumber.getWidth()
                                + SpecificationDetailsPanel.this.inner_horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.customsTariff.setSize( w3tl,
                        ( int ) SpecificationDetailsPanel.this.customsNumber.getPreferredSize().getHeight() );
                SpecificationDetailsPanel.this.customsAdditionalEntry.setLocation(
                        SpecificationDetailsPanel.this.customsTariff.getX()
                                + SpecificationDetailsPanel.this.customsTariff.getWidth()
                                + SpecificationDetailsPanel.this.inner_horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.customsAdditionalEntry.setSize( w3tl,
                        ( int ) SpecificationDetailsPanel.this.customsAdditionalEntry.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.customsAdditionalEntry.getY() + SpecificationDetailsPanel.this.customsAdditionalEntry.getHeight();
            }
            // Locations get a fixed width of 250 below whatever optional row came last.
            if ( SpecificationDetailsPanel.this.showArticleLocation ) {
                SpecificationDetailsPanel.this.locations.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.locations.setSize( 250, ( int ) SpecificationDetailsPanel.this.locations.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.locations.getY() + SpecificationDetailsPanel.this.locations.getHeight();
            }

            // From here the flags stack at the left border. state and inUse use the outer vertical
            // border, and the checkboxes from autoCheckout to canCreateTransactions follow each
            // other with no gap.
            SpecificationDetailsPanel.this.state.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy
                    + SpecificationDetailsPanel.this.verticalBorder );
            SpecificationDetailsPanel.this.state.setSize( 200,
                    ( int ) SpecificationDetailsPanel.this.state.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.inUse.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.state.getY() + SpecificationDetailsPanel.this.state.getHeight() + SpecificationDetailsPanel.this.verticalBorder );
            SpecificationDetailsPanel.this.inUse.setSize( SpecificationDetailsPanel.this.inUse.getPreferredSize() );

            cy = SpecificationDetailsPanel.this.inUse.getY() + SpecificationDetailsPanel.this.inUse.getHeight();

            if ( SpecificationDetailsPanel.this.showArticleAutoCheckout ) {
                SpecificationDetailsPanel.this.autoCheckout.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy );
                SpecificationDetailsPanel.this.autoCheckout.setSize( SpecificationDetailsPanel.this.autoCheckout.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.autoCheckout.getY() + SpecificationDetailsPanel.this.autoCheckout.getHeight();
            }

            SpecificationDetailsPanel.this.halal.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy );
            SpecificationDetailsPanel.this.halal.setSize( SpecificationDetailsPanel.this.halal.getPreferredSize() );
            cy = SpecificationDetailsPanel.this.halal.getY() + SpecificationDetailsPanel.this.halal.getHeight();

            if ( SpecificationDetailsPanel.this.showKosher ) {
                SpecificationDetailsPanel.this.kosher.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy );
                SpecificationDetailsPanel.this.kosher.setSize( SpecificationDetailsPanel.this.kosher.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.kosher.getY() + SpecificationDetailsPanel.this.kosher.getHeight();
            }
            if ( SpecificationDetailsPanel.this.chilled != null ) {
                SpecificationDetailsPanel.this.chilled.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy );
                SpecificationDetailsPanel.this.chilled.setSize( SpecificationDetailsPanel.this.chilled.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.chilled.getY() + SpecificationDetailsPanel.this.chilled.getHeight();
            }
            if ( SpecificationDetailsPanel.this.frozen != null ) {
                SpecificationDetailsPanel.this.frozen.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy );
                SpecificationDetailsPanel.this.frozen.setSize( SpecificationDetailsPanel.this.frozen.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.frozen.getY() + SpecificationDetailsPanel.this.frozen.getHeight();
            }
            SpecificationDetailsPanel.this.canCreateTransactions.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder, cy );
            SpecificationDetailsPanel.this.canCreateTransactions.setSize( SpecificationDetailsPanel.this.canCreateTransactions
                    .getPreferredSize() );

            // cy is reset and then recomputed from canCreateTransactions, or from the interface
            // checkbox when that one exists.
            cy = 0;
            if ( SpecificationDetailsPanel.this.retailInMotionArticle != null ) {
                SpecificationDetailsPanel.this.retailInMotionArticle.setLocation(
                        SpecificationDetailsPanel.this.horizontalBorder,
                        SpecificationDetailsPanel.this.canCreateTransactions.getY() + SpecificationDetailsPanel.this.canCreateTransactions.getHeight()
                                + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.retailInMotionArticle.setSize( SpecificationDetailsPanel.this.name.getWidth(),
                        ( int ) SpecificationDetailsPanel.this.retailInMotionArticle.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.retailInMotionArticle.getY()
                        + SpecificationDetailsPanel.this.retailInMotionArticle.getHeight();
            } else {
                cy = SpecificationDetailsPanel.this.canCreateTransactions.getY() + SpecificationDetailsPanel.this.canCreateTransactions.getHeight();
            }

            if ( SpecificationDetailsPanel.this.showArticleContractRequired ) {
                SpecificationDetailsPanel.this.markedAsContracted.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.markedAsContracted.setSize( SpecificationDetailsPanel.this.markedAsContracted.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.markedAsContracted.getY()
                        + SpecificationDetailsPanel.this.markedAsContracted.getHeight();
            }
            // The remaining checkboxes each start one inner border below the previous one.
            SpecificationDetailsPanel.this.excludeFromPurchaseLabelPrint.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.excludeFromPurchaseLabelPrint.setSize( SpecificationDetailsPanel.this.excludeFromPurchaseLabelPrint
                    .getPreferredSize() );
            cy = SpecificationDetailsPanel.this.excludeFromPurchaseLabelPrint.getY()
                    + SpecificationDetailsPanel.this.excludeFromPurchaseLabelPrint.getHeight();
            SpecificationDetailsPanel.this.noExpiryDate.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.noExpiryDate.setSize( SpecificationDetailsPanel.this.noExpiryDate.getPreferredSize() );
            cy = SpecificationDetailsPanel.this.noExpiryDate.getY() + SpecificationDetailsPanel.this.noExpiryDate.getHeight();

            SpecificationDetailsPanel.this.purchaseCharge.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.purchaseCharge.setSize( SpecificationDetailsPanel.this.purchaseCharge.getPreferredSize() );
            cy = SpecificationDetailsPanel.this.purchaseCharge.getY() + SpecificationDetailsPanel.this.purchaseCharge.getHeight();

            SpecificationDetailsPanel.this.showOnCCPAnyway.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.showOnCCPAnyway.setSize( SpecificationDetailsPanel.this.showOnCCPAnyway.getPreferredSize() );
            cy = SpecificationDetailsPanel.this.showOnCCPAnyway.getY() + SpecificationDetailsPanel.this.showOnCCPAnyway.getHeight();

            if ( SpecificationDetailsPanel.this.syncWithNoPro != null ) {
                SpecificationDetailsPanel.this.syncWithNoPro.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.syncWithNoPro.setSize( SpecificationDetailsPanel.this.syncWithNoPro.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.syncWithNoPro.getY() + SpecificationDetailsPanel.this.syncWithNoPro.getHeight();
            }
            if ( SpecificationDetailsPanel.this.customsDeadline != null ) {
                SpecificationDetailsPanel.this.customsDeadline.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.customsDeadline.setSize( SpecificationDetailsPanel.this.customsDeadline.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.customsDeadline.getY() + SpecificationDetailsPanel.this.customsDeadline.getHeight();
            }

            if ( SpecificationDetailsPanel.this.showArticleReportPurchaseToCustomer ) {
                // These checkboxes take noExpiryDate's x, which is the same left border as the
                // rows above.
                SpecificationDetailsPanel.this.reportPurchaseToCustomer.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.reportPurchaseToCustomer.setSize( SpecificationDetailsPanel.this.reportPurchaseToCustomer.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.reportPurchaseToCustomer.getY() + SpecificationDetailsPanel.this.reportPurchaseToCustomer.getHeight();
            }
            if ( SpecificationDetailsPanel.this.showKonterProbe ) {
                SpecificationDetailsPanel.this.konterProbe.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.konterProbe.setSize( SpecificationDetailsPanel.this.konterProbe.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.konterProbe.getY() + SpecificationDetailsPanel.this.konterProbe.getHeight();
            }

            if ( SpecificationDetailsPanel.this.showArticleExcludeFromMatDispo ) {
                SpecificationDetailsPanel.this.excludeFromMaterialCostCalculation.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.excludeFromMaterialCostCalculation.setSize( SpecificationDetailsPanel.this.excludeFromMaterialCostCalculation
                        .getPreferredSize() );
                cy = SpecificationDetailsPanel.this.excludeFromMaterialCostCalculation.getY()
                        + SpecificationDetailsPanel.this.excludeFromMaterialCostCalculation.getHeight();

            }

            SpecificationDetailsPanel.this.excludeFromPriceCalculation.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.excludeFromPriceCalculation.setSize( SpecificationDetailsPanel.this.excludeFromPriceCalculation.getPreferredSize() );
            cy = SpecificationDetailsPanel.this.excludeFromPriceCalculation.getY() + SpecificationDetailsPanel.this.excludeFromPriceCalculation.getHeight();

            SpecificationDetailsPanel.this.ignorePurchasePriceUpdateNotification.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.ignorePurchasePriceUpdateNotification.setSize( SpecificationDetailsPanel.this.ignorePurchasePriceUpdateNotification
                    .getPreferredSize() );
            cy = SpecificationDetailsPanel.this.ignorePurchasePriceUpdateNotification.getY()
                    + SpecificationDetailsPanel.this.ignorePurchasePriceUpdateNotification.getHeight();

            if ( SpecificationDetailsPanel.this.showProductivityRelevant ) {
                SpecificationDetailsPanel.this.productivityRelevant.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.productivityRelevant.setSize( SpecificationDetailsPanel.this.productivityRelevant.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.productivityRelevant.getY() + SpecificationDetailsPanel.this.productivityRelevant.getHeight();
            }
            if ( SpecificationDetailsPanel.this.xRayNeeded != null ) {
                SpecificationDetailsPanel.this.xRayNeeded.setLocation( SpecificationDetailsPanel.this.noExpiryDate.getX(),
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.xRayNeeded.setSize( SpecificationDetailsPanel.this.xRayNeeded.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.xRayNeeded.getY() + SpecificationDetailsPanel.this.xRayNeeded.getHeight();
            }

            if ( SpecificationDetailsPanel.this.articleType != null ) {
                SpecificationDetailsPanel.this.articleType.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.articleType.setSize( w / 2, ( int ) SpecificationDetailsPanel.this.articleType.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.articleType.getY() + SpecificationDetailsPanel.this.articleType.getHeight();
            }

            if ( SpecificationDetailsPanel.this.showArticleDepartments ) {
                SpecificationDetailsPanel.this.defaultProductionDepartment.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                // The production department combo uses catChooser's preferred height; the
                // requisition combo uses its own.
                SpecificationDetailsPanel.this.defaultProductionDepartment.setSize( w / 2,
                        ( int ) SpecificationDetailsPanel.this.catChooser.getPreferredSize().getHeight() );
                SpecificationDetailsPanel.this.defaultRequisitionDeliverDepartment.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        SpecificationDetailsPanel.this.defaultProductionDepartment.getY() + SpecificationDetailsPanel.this.defaultProductionDepartment.getHeight()
                                + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.defaultRequisitionDeliverDepartment.setSize( w / 2,
                        ( int ) SpecificationDetailsPanel.this.defaultRequisitionDeliverDepartment.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.defaultRequisitionDeliverDepartment.getY()
                        + SpecificationDetailsPanel.this.defaultRequisitionDeliverDepartment.getHeight();
            }
            // The category chooser and code both span the full width w.
            SpecificationDetailsPanel.this.catChooser.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.catChooser.setSize( w, ( int ) SpecificationDetailsPanel.this.catChooser.getPreferredSize().getHeight() );
            SpecificationDetailsPanel.this.catCode.setLocation( SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.catChooser.getY()
                    + SpecificationDetailsPanel.this.catChooser.getHeight() + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.catCode.setSize( w, ( int ) SpecificationDetailsPanel.this.catCode.getPreferredSize().getHeight() );
            cy = SpecificationDetailsPanel.this.catCode.getY() + SpecificationDetailsPanel.this.catCode.getHeight();

            if ( SpecificationDetailsPanel.this.productionLevel != null ) {
                SpecificationDetailsPanel.this.productionLevel.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.productionLevel.setSize( w / 2,
                        ( int ) SpecificationDetailsPanel.this.productionLevel.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.productionLevel.getY() + SpecificationDetailsPanel.this.productionLevel.getHeight();
            }

            // reUsable and nominated share a row, each w/2 wide, with nominated placed after
            // reUsable plus one outer border. bonded starts the next row at half width.
            SpecificationDetailsPanel.this.reUsable.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.reUsable.setSize( w / 2, ( int ) SpecificationDetailsPanel.this.reUsable.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.nominated.setLocation( SpecificationDetailsPanel.this.reUsable.getX() + SpecificationDetailsPanel.this.reUsable.getWidth()
                    + SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.reUsable.getY() );
            SpecificationDetailsPanel.this.nominated.setSize( w / 2, ( int ) SpecificationDetailsPanel.this.nominated.getPreferredSize().getHeight() );

            SpecificationDetailsPanel.this.bonded.setLocation( SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.reUsable.getY()
                    + SpecificationDetailsPanel.this.reUsable.getHeight() + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.bonded.setSize( w / 2, ( int ) SpecificationDetailsPanel.this.bonded.getPreferredSize().getHeight() );

            // c starts just right of bonded plus one outer border.
            int c = SpecificationDetailsPanel.this.bonded.getX() + SpecificationDetailsPanel.this.bonded.getWidth() + SpecificationDetailsPanel.this.horizontalBorder;
            if ( SpecificationDetailsPanel.this.editor.getModel().isAddRow() ) {
                SpecificationDetailsPanel.this.p1.setLocation( c, ( int ) ( SpecificationDetailsPanel.this.bonded.getY() + SpecificationDetailsPanel.this.bonded.getHeight()
                        - SpecificationDetailsPanel.this.p1.getPreferredSize().getHeight() ) );
                SpecificationDetailsPanel.this.p1.setSize( SpecificationDetailsPanel.this.p1.getPreferredSize() );
                c += SpecificationDetailsPanel.this.p1.getWidth() + SpecificationDetailsPanel.this.inner_horizontalBorder;
            }
            cy = SpecificationDetailsPanel.this.bonded.getY() + SpecificationDetailsPanel.this.bonded.getHeight();

            // ncy is the shared row top for tax zone and origin countries. With a tax zone, c
            // moves to its right edge plus a border; without one, origin countries start at the
            // left border.
            int ncy = SpecificationDetailsPanel.this.bonded.getY() + SpecificationDetailsPanel.this.bonded.getHeight()
                    + SpecificationDetailsPanel.this.inner_verticalBorder;
            if ( SpecificationDetailsPanel.this.showArticleTaxZone ) {
                SpecificationDetailsPanel.this.taxZone.setLocation( SpecificationDetailsPanel.this.horizontalBorder, ncy );
                SpecificationDetailsPanel.this.taxZone.setSize( w / 2, ( int ) SpecificationDetailsPanel.this.taxZone.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.taxZone.getY() + SpecificationDetailsPanel.this.taxZone.getHeight();
                c = SpecificationDetailsPanel.this.taxZone.getX() + SpecificationDetailsPanel.this.taxZone.getWidth() + SpecificationDetailsPanel.this.horizontalBorder;
                if ( SpecificationDetailsPanel.this.editor.getModel().isAddRow() ) {
                    SpecificationDetailsPanel.this.p2.setLocation( c, ( int ) ( cy - SpecificationDetailsPanel.this.p2.getPreferredSize()
                            .getHeight() ) );
                    SpecificationDetailsPanel.this.p2.setSize( SpecificationDetailsPanel.this.p2.getPreferredSize() );
                    c += SpecificationDetailsPanel.this.p2.getWidth() + SpecificationDetailsPanel.this.inner_horizontalBorder;
                }
            } else {
                c = SpecificationDetailsPanel.this.horizontalBorder;
            }

            if ( SpecificationDetailsPanel.this.originCountries != null ) {
                SpecificationDetailsPanel.this.originCountries.setLocation( c, ncy );
                // The origin label width is half of w minus the border pair and the edit button
                // width, so label and button fit in half the row. The button is aligned to the
                // label's bottom.
                SpecificationDetailsPanel.this.originCountries.setSize( ( int ) ( w / 2 - ( SpecificationDetailsPanel.this.inner_horizontalBorder
                        + SpecificationDetailsPanel.this.horizontalBorder + SpecificationDetailsPanel.this.editOriginCountries
                            .getPreferredSize()
                            .getWidth() ) ), ( int ) SpecificationDetailsPanel.this.originCountries.getPreferredSize().getHeight() );
                SpecificationDetailsPanel.this.editOriginCountries.setLocation( SpecificationDetailsPanel.this.originCountries.getX() + SpecificationDetailsPanel.this.originCountries.getWidth()
                        + SpecificationDetailsPanel.this.inner_horizontalBorder, ( int ) ( SpecificationDetailsPanel.this.originCountries.getY()
                        + SpecificationDetailsPanel.this.originCountries.getHeight() - SpecificationDetailsPanel.this.editOriginCountries.getPreferredSize().getHeight() ) );
                SpecificationDetailsPanel.this.editOriginCountries.setSize( SpecificationDetailsPanel.this.editOriginCountries.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.originCountries.getY() + SpecificationDetailsPanel.this.originCountries.getHeight();
            }
            cx = SpecificationDetailsPanel.this.horizontalBorder;

            // With a commission type combo, type and billed (200 wide each) share a row, and
            // includeForInvoiceCommission sits below billed. Without it,
            // includeForInvoiceCommission and billed share a row two outer borders below cy.
            if ( SpecificationDetailsPanel.this.invoiceCommissionType != null ) {
                SpecificationDetailsPanel.this.invoiceCommissionType.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        cy + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.invoiceCommissionType.setSize( 200,
                        ( int ) SpecificationDetailsPanel.this.invoiceCommissionType.getPreferredSize().getHeight() );
                cy = SpecificationDetailsPanel.this.invoiceCommissionType.getY() + SpecificationDetailsPanel.this.invoiceCommissionType.getHeight();
                cx = SpecificationDetailsPanel.this.invoiceCommissionType.getX() + SpecificationDetailsPanel.this.invoiceCommissionType.getWidth();
                SpecificationDetailsPanel.this.billed.setLocation( cx + SpecificationDetailsPanel.this.inner_horizontalBorder,
                        SpecificationDetailsPanel.this.invoiceCommissionType.getY() );
                SpecificationDetailsPanel.this.billed.setSize( 200, ( int ) SpecificationDetailsPanel.this.billed.getPreferredSize().getHeight() );

                SpecificationDetailsPanel.this.includeForInvoiceCommission.setLocation(
                        cx + SpecificationDetailsPanel.this.inner_horizontalBorder,
                        ( int ) ( cy + SpecificationDetailsPanel.this.inner_verticalBorder + SpecificationDetailsPanel.this.useFixInvoiceCommission
                                .getPreferredSize()
                                .getHeight() + 10 ) );
                SpecificationDetailsPanel.this.includeForInvoiceCommission.setSize( SpecificationDetailsPanel.this.includeForInvoiceCommission.getPreferredSize() );
            } else {
                SpecificationDetailsPanel.this.includeForInvoiceCommission.setLocation( cx, cy + SpecificationDetailsPanel.this.verticalBorder
                        * 2 );
                SpecificationDetailsPanel.this.includeForInvoiceCommission.setSize( SpecificationDetailsPanel.this.includeForInvoiceCommission.getPreferredSize() );
                SpecificationDetailsPanel.this.billed.setLocation( SpecificationDetailsPanel.this.includeForInvoiceCommission.getX()
                        + SpecificationDetailsPanel.this.includeForInvoiceCommission.getWidth() + SpecificationDetailsPanel.this.inner_horizontalBorder,
                        SpecificationDetailsPanel.this.includeForInvoiceCommission.getY() );
                SpecificationDetailsPanel.this.billed.setSize( SpecificationDetailsPanel.this.billed.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.billed.getY() + SpecificationDetailsPanel.this.billed.getHeight();
            }

            // Each commission checkbox is pushed down by its own preferred height plus 10 below
            // the row top, while its input starts at the row top, so the checkbox sits lower than
            // the top of its input.
            SpecificationDetailsPanel.this.useFixInvoiceCommission.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    ( int ) ( cy + SpecificationDetailsPanel.this.inner_verticalBorder
                            + SpecificationDetailsPanel.this.useFixInvoiceCommission.getPreferredSize().getHeight() + 10 ) );
            SpecificationDetailsPanel.this.useFixInvoiceCommission.setSize( SpecificationDetailsPanel.this.useFixInvoiceCommission.getPreferredSize() );
            SpecificationDetailsPanel.this.fixInvoiceCommissionCost.setLocation( SpecificationDetailsPanel.this.useFixInvoiceCommission.getX()
                    + SpecificationDetailsPanel.this.useFixInvoiceCommission.getWidth() + 5, cy
                    + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.fixInvoiceCommissionCost.setSize( SpecificationDetailsPanel.this.fixInvoiceCommissionCost.getPreferredSize() );

            SpecificationDetailsPanel.this.usePerItemInvoiceCommission.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    ( int ) ( SpecificationDetailsPanel.this.fixInvoiceCommissionCost.getY() + SpecificationDetailsPanel.this.fixInvoiceCommissionCost.getHeight()
                            + SpecificationDetailsPanel.this.usePerItemInvoiceCommission.getPreferredSize().getHeight() + 10 + SpecificationDetailsPanel.this.inner_verticalBorder ) );
            SpecificationDetailsPanel.this.usePerItemInvoiceCommission.setSize( SpecificationDetailsPanel.this.usePerItemInvoiceCommission.getPreferredSize() );
            SpecificationDetailsPanel.this.usePerItemInvoiceQuantity.setLocation( SpecificationDetailsPanel.this.usePerItemInvoiceCommission.getX()
                    + SpecificationDetailsPanel.this.usePerItemInvoiceCommission.getWidth() + 5,
                    SpecificationDetailsPanel.this.fixInvoiceCommissionCost.getY() + SpecificationDetailsPanel.this.fixInvoiceCommissionCost.getHeight()
                            + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.usePerItemInvoiceQuantity.setSize( SpecificationDetailsPanel.this.usePerItemInvoiceQuantity.getPreferredSize() );

            SpecificationDetailsPanel.this.usePerItemInvoicePrice.setLocation( SpecificationDetailsPanel.this.usePerItemInvoiceQuantity.getX()
                    + SpecificationDetailsPanel.this.usePerItemInvoiceQuantity.getWidth() + 5, SpecificationDetailsPanel.this.usePerItemInvoiceQuantity.getY() );
            SpecificationDetailsPanel.this.usePerItemInvoicePrice.setSize( SpecificationDetailsPanel.this.usePerItemInvoicePrice.getPreferredSize() );
            cy = SpecificationDetailsPanel.this.usePerItemInvoicePrice.getY() + SpecificationDetailsPanel.this.usePerItemInvoicePrice.getHeight()
                    + SpecificationDetailsPanel.this.inner_verticalBorder;
            // The contract quantity, when shown, gets its own row at the left border below the
            // per-item commission row.
            if ( SpecificationDetailsPanel.this.showContractQuantity ) {
                SpecificationDetailsPanel.this.contractQuantity.setLocation( SpecificationDetailsPanel.this.horizontalBorder, cy );
                SpecificationDetailsPanel.this.contractQuantity.setSize( SpecificationDetailsPanel.this.contractQuantity.getPreferredSize() );
                cy = SpecificationDetailsPanel.this.contractQuantity.getY() + SpecificationDetailsPanel.this.contractQuantity.getHeight();
            }
            // For the customer row, w is recomputed with two inner borders and split in thirds for
            // the customer, the article number and the owner checkbox.
            w = parent.getWidth() - ( 2 * SpecificationDetailsPanel.this.inner_horizontalBorder + 2
                    * SpecificationDetailsPanel.this.horizontalBorder );
            SpecificationDetailsPanel.this.customer.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    cy
                            + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.customer.setSize( w / 3,
                    ( int ) SpecificationDetailsPanel.this.customer.getPreferredSize().getHeight() );
            SpecificationDetailsPanel.this.customerArticleNumber.setLocation(
                    SpecificationDetailsPanel.this.customer.getX() + SpecificationDetailsPanel.this.customer.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.customer
                            .getY() );
            SpecificationDetailsPanel.this.customerArticleNumber.setSize( w / 3,
                    ( int ) SpecificationDetailsPanel.this.customerArticleNumber.getPreferredSize().getHeight() );
            // isOwner's y is the customer row bottom minus the field height minus the difference
            // between field and checkbox heights. Example: row bottom 500, field 24, checkbox 20:
            // 500 - 24 - 4 = 472.
            SpecificationDetailsPanel.this.isOwner.setLocation(
                    SpecificationDetailsPanel.this.customerArticleNumber.getX()
                            + SpecificationDetailsPanel.this.customerArticleNumber.getWidth()
                            + SpecificationDetailsPanel.this.inner_horizontalBorder,
                    ( int ) ( SpecificationDetailsPanel.this.customer.getY()
                            + SpecificationDetailsPanel.this.customer.getHeight()
                            - SpecificationDetailsPanel.this.customer.getElement().getHeight() - ( SpecificationDetailsPanel.this.customer
                            .getElement().getHeight() - SpecificationDetailsPanel.this.isOwner.getPreferredSize()
                            .getHeight() ) ) );
            SpecificationDetailsPanel.this.isOwner.setSize( w / 3,
                    ( int ) SpecificationDetailsPanel.this.isOwner.getPreferredSize().getHeight() );

            // waste layout
            w = parent.getWidth() - ( 2 * SpecificationDetailsPanel.this.horizontalBorder );
            // Waste rows: each checkbox sits 27 pixels below the row's reference line, its text
            // field one inner border below that line, and the percent label is aligned to the
            // field's bottom. The cooking group continues on the same row after an inner border.
            SpecificationDetailsPanel.this.usePurchaseWaste.setLocation(
                    SpecificationDetailsPanel.this.getHorizontalBorder(),
                    SpecificationDetailsPanel.this.customerArticleNumber.getY()
                            + SpecificationDetailsPanel.this.customerArticleNumber.getHeight() + 27 );
            SpecificationDetailsPanel.this.usePurchaseWaste.setSize( SpecificationDetailsPanel.this.usePurchaseWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.purchaseWaste.setLocation(
                    SpecificationDetailsPanel.this.usePurchaseWaste.getX()
                            + SpecificationDetailsPanel.this.usePurchaseWaste.getWidth() + 5,
                    SpecificationDetailsPanel.this.customerArticleNumber.getY()
                            + SpecificationDetailsPanel.this.customerArticleNumber.getHeight()
                            + SpecificationDetailsPanel.this.inner_verticalBorder );
            SpecificationDetailsPanel.this.purchaseWaste.setSize( SpecificationDetailsPanel.this.purchaseWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.purchaseWasteText.setLocation( SpecificationDetailsPanel.this.purchaseWaste
                    .getX()
                    + SpecificationDetailsPanel.this.purchaseWaste.getWidth() + 5,
                    ( int ) ( SpecificationDetailsPanel.this.purchaseWaste.getY()
                            + SpecificationDetailsPanel.this.purchaseWaste
                                    .getHeight() - SpecificationDetailsPanel.this.purchaseWasteText.getPreferredSize()
                            .getHeight() ) );
            SpecificationDetailsPanel.this.purchaseWasteText.setSize( SpecificationDetailsPanel.this.purchaseWasteText
                    .getPreferredSize() );

            SpecificationDetailsPanel.this.useCookingWaste.setLocation(
                    SpecificationDetailsPanel.this.purchaseWasteText.getX()
                            + SpecificationDetailsPanel.this.purchaseWasteText.getWidth()
                            + SpecificationDetailsPanel.this.inner_horizontalBorder,
                    SpecificationDetailsPanel.this.usePurchaseWaste.getY() );
            SpecificationDetailsPanel.this.useCookingWaste.setSize( SpecificationDetailsPanel.this.useCookingWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.cookingWaste.setLocation(
                    SpecificationDetailsPanel.this.useCookingWaste.getX()
                            + SpecificationDetailsPanel.this.useCookingWaste.getWidth() + 3,
                    SpecificationDetailsPanel.this.purchaseWaste.getY() );
            SpecificationDetailsPanel.this.cookingWaste.setSize( SpecificationDetailsPanel.this.cookingWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.cookingWasteText.setLocation( SpecificationDetailsPanel.this.cookingWaste
                    .getX()
                    + SpecificationDetailsPanel.this.cookingWaste.getWidth() + 5,
                    SpecificationDetailsPanel.this.purchaseWasteText.getY() );
            SpecificationDetailsPanel.this.cookingWasteText.setSize( SpecificationDetailsPanel.this.cookingWasteText
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.cookingWasteDetails.setLocation(
                    SpecificationDetailsPanel.this.cookingWasteText.getX()
                            + SpecificationDetailsPanel.this.cookingWasteText.getWidth() + 5,
                    SpecificationDetailsPanel.this.useCookingWaste.getY() );
            SpecificationDetailsPanel.this.cookingWasteDetails.setSize( SpecificationDetailsPanel.this.cookingWasteDetails
                    .getPreferredSize() );

            // The tender row starts one inner border below the cooking waste field. cx is reset so
            // alcohol level falls back to the left border when there is no returns rate.
            cy = SpecificationDetailsPanel.this.cookingWaste.getY() + SpecificationDetailsPanel.this.cookingWaste.getHeight()
                    + SpecificationDetailsPanel.this.inner_verticalBorder;
            cx = SpecificationDetailsPanel.this.horizontalBorder;

            SpecificationDetailsPanel.this.usePurchaseTenderWaste.setLocation(
                    SpecificationDetailsPanel.this.getHorizontalBorder(), cy + 27 );
            SpecificationDetailsPanel.this.usePurchaseTenderWaste.setSize( SpecificationDetailsPanel.this.usePurchaseTenderWaste
                    .getPreferredSize() );
            // The tender purchase field's x is built from usePurchaseWaste's x and
            // usePurchaseTenderWaste's width; both checkboxes start at the same left border.
            SpecificationDetailsPanel.this.purchaseTenderWaste.setLocation(
                    SpecificationDetailsPanel.this.usePurchaseWaste.getX()
                            + SpecificationDetailsPanel.this.usePurchaseTenderWaste.getWidth() + 5, cy );
            SpecificationDetailsPanel.this.purchaseTenderWaste.setSize( SpecificationDetailsPanel.this.purchaseTenderWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.purchaseTenderWasteText.setLocation(
                    SpecificationDetailsPanel.this.purchaseTenderWaste.getX()
                            + SpecificationDetailsPanel.this.purchaseTenderWaste.getWidth() + 5,
                    ( int ) ( SpecificationDetailsPanel.this.purchaseTenderWaste.getY()
                            + SpecificationDetailsPanel.this.purchaseTenderWaste
                                    .getHeight() - SpecificationDetailsPanel.this.purchaseTenderWasteText.getPreferredSize()
                            .getHeight() ) );
            SpecificationDetailsPanel.this.purchaseTenderWasteText
                    .setSize( SpecificationDetailsPanel.this.purchaseTenderWasteText.getPreferredSize() );
            SpecificationDetailsPanel.this.useCookingTenderWaste.setLocation(
                    SpecificationDetailsPanel.this.purchaseTenderWasteText.getX()
                            + SpecificationDetailsPanel.this.purchaseTenderWasteText.getWidth()
                            + SpecificationDetailsPanel.this.inner_horizontalBorder, cy + 27 );
            SpecificationDetailsPanel.this.useCookingTenderWaste.setSize( SpecificationDetailsPanel.this.useCookingTenderWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.cookingTenderWaste.setLocation(
                    SpecificationDetailsPanel.this.useCookingTenderWaste.getX()
                            + SpecificationDetailsPanel.this.useCookingTenderWaste.getWidth() + 5, cy );
            SpecificationDetailsPanel.this.cookingTenderWaste.setSize( SpecificationDetailsPanel.this.cookingTenderWaste
                    .getPreferredSize() );
            SpecificationDetailsPanel.this.cookingTenderWasteText.setLocation(
                    SpecificationDetailsPanel.this.cookingTenderWaste.getX()
                            + SpecificationDetailsPanel.this.cookingTenderWaste.getWidth() + 5,
                    ( int ) ( SpecificationDetailsPanel.this.cookingTenderWaste.getY()
                            + SpecificationDetailsPanel.this.cookingTenderWaste
                                    .getHeight() - SpecificationDetailsPanel.this.cookingTenderWasteText.getPreferredSize()
                            .getHeight() ) );
            SpecificationDetailsPanel.this.cookingTenderWasteText
                    .setSize( SpecificationDetailsPanel.this.cookingTenderWasteText.getPreferredSize() );

            cy = SpecificationDetailsPanel.this.cookingTenderWaste.getY()
                    + SpecificationDetailsPanel.this.cookingTenderWaste.getHeight()
                    + SpecificationDetailsPanel.this.inner_verticalBorder;

            if ( SpecificationDetailsPanel.this.useReturnsRate != null ) {
                // The returns checkbox is centered vertically against the rate field's preferred
                // height and then moved down by 10. Example: field 40, checkbox 20, cy 600: 600 +
                // (40 - 20) / 2 = 610, plus 10 gives 620.
                SpecificationDetailsPanel.this.useReturnsRate.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                        ( int ) ( cy + ( SpecificationDetailsPanel.this.returnsRate.getPreferredSize().getHeight() - SpecificationDetailsPanel.this.useReturnsRate
                                .getPreferredSize()
                                .getHeight() ) / 2.0 ) + 10 );

                SpecificationDetailsPanel.this.useReturnsRate.setSize( SpecificationDetailsPanel.this.useReturnsRate.getPreferredSize() );
                SpecificationDetailsPanel.this.returnsRate.setLocation( SpecificationDetailsPanel.this.useReturnsRate.getX() + SpecificationDetailsPanel.this.useReturnsRate.getWidth() + 3,
                        SpecificationDetailsPanel.this.cookingTenderWaste.getY()
                                + SpecificationDetailsPanel.this.cookingTenderWaste.getHeight()
                                + SpecificationDetailsPanel.this.inner_verticalBorder );
                SpecificationDetailsPanel.this.returnsRate.setSize( SpecificationDetailsPanel.this.returnsRate.getPreferredSize() );
                SpecificationDetailsPanel.this.returnsRateText.setLocation( SpecificationDetailsPanel.this.returnsRate.getX() + SpecificationDetailsPanel.this.returnsRate.getWidth() + 5,
                        ( int ) ( SpecificationDetailsPanel.this.returnsRate.getY() + SpecificationDetailsPanel.this.returnsRate.getHeight() - SpecificationDetailsPanel.this.returnsRateText
                                .getPreferredSize()
                                .getHeight() ) );
                SpecificationDetailsPanel.this.returnsRateText.setSize( SpecificationDetailsPanel.this.returnsRateText.getPreferredSize() );

                SpecificationDetailsPanel.this.returnsRateDetails.setLocation( SpecificationDetailsPanel.this.returnsRateText.getX() + SpecificationDetailsPanel.this.returnsRateText.getWidth() + 5,
                        SpecificationDetailsPanel.this.useReturnsRate.getY() );
                SpecificationDetailsPanel.this.returnsRateDetails.setSize( SpecificationDetailsPanel.this.returnsRateDetails.getPreferredSize() );
                // Alcohol level shares the returns rate row, one pixel lower, starting after the
                // details button. Without a returns rate, it starts at the left border on the next
                // row.
                cy = SpecificationDetailsPanel.this.returnsRate.getY() + 1;
                cx = SpecificationDetailsPanel.this.returnsRateDetails.getX() + SpecificationDetailsPanel.this.returnsRateDetails.getWidth();
            }

            SpecificationDetailsPanel.this.alcoholLevel.setLocation( cx + SpecificationDetailsPanel.this.inner_horizontalBorder, cy );
            SpecificationDetailsPanel.this.alcoholLevel.setSize( SpecificationDetailsPanel.this.alcoholLevel.getPreferredSize() );

            // The three image choosers fill the width w computed for the waste block and stack
            // with outer borders. The float chooser is sized with the main chooser's preferred
            // height.
            SpecificationDetailsPanel.this.mainStoreUnitImageChooser.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.alcoholLevel.getY() + SpecificationDetailsPanel.this.alcoholLevel.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder );
            SpecificationDetailsPanel.this.mainStoreUnitImageChooser.setSize( w,
                    ( int ) SpecificationDetailsPanel.this.mainStoreUnitImageChooser.getPreferredSize().getHeight() );
            SpecificationDetailsPanel.this.floatStoreUnitImageChooser.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.mainStoreUnitImageChooser.getY() + SpecificationDetailsPanel.this.mainStoreUnitImageChooser.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder );
            SpecificationDetailsPanel.this.floatStoreUnitImageChooser.setSize( w,
                    ( int ) SpecificationDetailsPanel.this.mainStoreUnitImageChooser.getPreferredSize().getHeight() );
            SpecificationDetailsPanel.this.productionUnitImageChooser.setLocation( SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.floatStoreUnitImageChooser.getY() + SpecificationDetailsPanel.this.floatStoreUnitImageChooser.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder );
            SpecificationDetailsPanel.this.productionUnitImageChooser.setSize( w,
                    ( int ) SpecificationDetailsPanel.this.productionUnitImageChooser.getPreferredSize().getHeight() );
        }
    

        /**
         * Returns width 0 and a height summed from the rows Layout places: each row's preferred
         * height plus its spacing, and the fixed 100 for labelName. Rows that share a line, such
         * as number with name or tax zone with origin countries, count once. The fixed-cost input
         * height counts three times for the commission rows, plus nine outer borders at the end.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = verticalBorder;
            h += number.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += 100;

            h += inner_verticalBorder;

            h += productCatalogName.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += englishName.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += orderName.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            if (sapNumber != null) {
                h += sapNumber.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (eanCode != null) {
                h += eanCode.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (customsNumber != null) {
                h += customsNumber.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (showArticleCommodityNumber) {
                h += commodityNumber.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (retailInMotionArticle != null) {
                h += retailInMotionArticle.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }

            if (showArticleLocation) {
                h += locations.getPreferredSize().getHeight();
            }
            h += verticalBorder;

            h += state.getPreferredSize().getHeight();
            h += verticalBorder;

            h += inUse.getPreferredSize().getHeight();
            if (showArticleContractRequired) {
                h += inner_verticalBorder;

                h += markedAsContracted.getPreferredSize().getHeight();
            }
            h += inner_verticalBorder;

            h += excludeFromPurchaseLabelPrint.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += noExpiryDate.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += purchaseCharge.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += showOnCCPAnyway.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            if (syncWithNoPro != null) {
                h += syncWithNoPro.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (customsDeadline != null) {
                h += customsDeadline.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (chilled != null) {
                h += chilled.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (frozen != null) {
                h += frozen.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (xRayNeeded != null) {
                h += xRayNeeded.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }

            if (showArticleReportPurchaseToCustomer) {
                h += reportPurchaseToCustomer.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }

            if (showKonterProbe) {
                h += konterProbe.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }

            if (articleType != null) {
                h += articleType.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }
            if (showArticleExcludeFromMatDispo) {
                h += inner_verticalBorder;

                h += excludeFromMaterialCostCalculation.getPreferredSize().getHeight();
            }
            h += inner_verticalBorder;

            h += excludeFromPriceCalculation.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += ignorePurchasePriceUpdateNotification.getPreferredSize().getHeight();

            if (showProductivityRelevant) {
                h += inner_verticalBorder;

                h += productivityRelevant.getPreferredSize().getHeight();
            }

            h += getVerticalBorder();

            if (showArticleDepartments) {
                h += defaultProductionDepartment.getPreferredSize().getHeight();
                h += inner_verticalBorder;
                h += defaultRequisitionDeliverDepartment.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }

            h += catChooser.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += catCode.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            if (productionLevel != null) {
                h += productionLevel.getPreferredSize().getHeight();
                h += inner_verticalBorder;
            }

            h += reUsable.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += bonded.getPreferredSize().getHeight();

            if (showArticleTaxZone || originCountries != null) {
                h += inner_verticalBorder;
                if (showArticleTaxZone) {
                    h += taxZone.getPreferredSize().getHeight();
                } else {
                    h += originCountries.getPreferredSize().getHeight();
                }
            }

            h += inner_verticalBorder;

            h += fixInvoiceCommissionCost.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += fixInvoiceCommissionCost.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += fixInvoiceCommissionCost.getPreferredSize().getHeight();
            h += inner_verticalBorder;

            h += customer.getPreferredSize().getHeight();
            h += verticalBorder;

            h += inner_verticalBorder;

            h += purchaseWaste.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += purchaseTenderWaste.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += cookingTenderWaste.getPreferredSize().getHeight();
            if (returnsRate != null) {
                h += returnsRate.getPreferredSize().getHeight();
                h += verticalBorder;
            } else {
                h += verticalBorder;
                h += verticalBorder;
            }
            h += mainStoreUnitImageChooser.getPreferredSize().getHeight();
            h += verticalBorder;
            h += floatStoreUnitImageChooser.getPreferredSize().getHeight();
            h += verticalBorder;
            h += productionUnitImageChooser.getPreferredSize().getHeight();

            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;
            h += verticalBorder;

            return new Dimension(0, h);
        }
}

    /**
     * Besides the panel itself, the listener is forwarded to the three image choosers, so their
     * focus cycle changes reach the same listener.
     */
    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        super.addFocusCycleChangeListener(listener);
        mainStoreUnitImageChooser.getElement().addFocusCycleChangeListener(listener);
        floatStoreUnitImageChooser.getElement().addFocusCycleChangeListener(listener);
        productionUnitImageChooser.getElement().addFocusCycleChangeListener(listener);
    }

    /**
     * Reacts to customer selection. The first branch covers a customer field without an editor
     * component; otherwise only events from the customer editor are handled. A cleared customer
     * sets isOwner to false with the current time as timestamp. Both branches then run setEnabled
     * and announce a focus cycle change.
     */
    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> node) {
        if (customer.getElement().getEditor() == null) {
            if (customer.getElement().getNode().getValue() == null) {
                isOwner.getElement().getNode().setValue(false, System.currentTimeMillis());
            }
            setEnabled(isEnabled());
            fireFocusCycleChanged(this);
        } else if (source == customer.getElement().getEditor()) {
            if (source.getNode().getValue() == null) {
                customerArticleNumber.setEnabled(false);
                isOwner.getElement().getNode().setValue(false, System.currentTimeMillis());
            }
            setEnabled(isEnabled());
            fireFocusCycleChanged(this);
        }
    }

	/**
	 * Turns tri-state combo selections into node values: the empty entry stores null, Words.Yes
	 * stores true, and any other entry stores false, each with the current time as timestamp. Only
	 * SELECTED events are handled, so the DESELECTED event a change also produces is ignored. A
	 * commission type change runs setEnabled, and events from any other source trigger
	 * propagateRelayout.
	 */
	@Override
	public void itemStateChanged( ItemEvent e ) {
		if ( e.getSource() == reUsable.getElement().getEditor() ) {
			if ( e.getStateChange() == ItemEvent.SELECTED ) {
				// Comparing against Words.Yes and the empty string works because setNode added
				// exactly these strings; the third entry counts as false.
				if ( reUsable.getElement().getSelectedItem().equals( "" ) ) {
					( ( Node<BasicArticleLight> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleLight_.reUsable )
							.setValue( null, System.currentTimeMillis() );
				}
				else if ( reUsable.getElement().getSelectedItem().equals( Words.Yes ) ) {
					( ( Node<BasicArticleLight> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleLight_.reUsable )
							.setValue( true, System.currentTimeMillis() );
				}
				else {
					( ( Node<BasicArticleLight> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleLight_.reUsable )
							.setValue( false, System.currentTimeMillis() );
				}
			}
		}
		else if ( e.getSource() == nominated.getElement().getEditor() ) {
			if ( e.getStateChange() == ItemEvent.SELECTED ) {
				if ( nominated.getElement().getSelectedItem().equals( "" ) ) {
					( ( Node<BasicArticleComplete> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleComplete_.isNominated )
							.setValue( null, System.currentTimeMillis() );
				}
				else if ( nominated.getElement().getSelectedItem().equals( Words.Yes ) ) {
					( ( Node<BasicArticleComplete> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleComplete_.isNominated )
							.setValue( true, System.currentTimeMillis() );
				}
				else {
					( ( Node<BasicArticleComplete> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleComplete_.isNominated )
							.setValue( false, System.currentTimeMillis() );
				}
			}
		}
		else if ( e.getSource() == bonded.getElement().getEditor() ) {
			if ( e.getStateChange() == ItemEvent.SELECTED ) {
				if ( bonded.getElement().getSelectedItem().equals( "" ) ) {
					( ( Node<BasicArticleComplete> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleComplete_.bonded )
							.setValue( null, System.currentTimeMillis() );
				}
				else if ( bonded.getElement().getSelectedItem().equals( Words.Yes ) ) {
					( ( Node<BasicArticleComplete> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleComplete_.bonded )
							.setValue( true, System.currentTimeMillis() );
				}
				else {
					( ( Node<BasicArticleComplete> ) editor.getModel().getNode() ).getChildNamed(
							BasicArticleComplete_.bonded )
							.setValue( false, System.currentTimeMillis() );
				}
			}
		}
		else if ( invoiceCommissionType != null && e.getSource() == invoiceCommissionType.getElement().getEditor() ) {
			setEnabled( isEnabled() );
		}
		else {
			propagateRelayout();
		}
	}

	/**
	 * Initial focus goes to the name field.
	 */
	@Override
	public void requestFocusInWindowNow() {
		name.requestFocusInWindowNow();
	}

	/**
	 * Node callback, matched by node name or by membership in the origin list. A price unit change
	 * re-applies the unit source of the per-item quantity. A category change regenerates the
	 * article code when codes are managed automatically, stored with timestamp 0, and re-maps the
	 * customs fields, whose derived values depend on the category. A customs flag change re-maps
	 * them as well.
	 */
	public void valueChanged( Node<?> node ) {
		if ( node.getName().equals( BasicArticleLight_.priceUnit.getFieldName() ) ) {
			usePerItemInvoiceQuantity.getElement().setPossibleUnits( storeUnitSelectionNode );
		}
		else if ( node.getName().equals( BasicArticleLight_.category.getFieldName() ) ) {
			SystemSettingsComplete systemSettings = NodeToolkit.getAffixClass( SystemSettingsComplete.class ).getValue();
			if ( systemSettings.getAutoManageArticleCode() ) {
				String gmcCodeText = ArticleToolkit.getArticleCode( ( Node<ArticleCategoryLight> ) node );
				editor.getModel().getNode().getChildNamed( BasicArticleComplete_.gmcCode ).setValue( gmcCodeText, 0l );
			}
			ensureCustomsTariffMapping( editor.getModel().getNode() );
		}
		else if ( node.getName().equals( BasicArticleComplete_.useCustomsData.getFieldName() ) ) {
			ensureCustomsTariffMapping( editor.getModel().getNode() );
		}
		else if ( isOriginCountriesNode( node ) ) {
			refreshOriginCountriesLabel();
		}
	}

	/**
	 * A newly added origin item gets this panel as listener, so later edits to it refresh the
	 * label; childRemoved undoes that.
	 */
	public void childAdded( Node<?> node, Node<?> value ) {
		if ( isOriginCountriesNode( node ) ) {
			value.addNodeListener( this );
			refreshOriginCountriesLabel();
		}
	}

	public void childRemoved( Node<?> node, Node<?> value ) {
		if ( isOriginCountriesNode( node ) ) {
			value.removeNodeListener( this );
			refreshOriginCountriesLabel();
		}
	}

	/**
	 * Bulk form of childAdded: every added origin item is listened to, and then the label is
	 * refreshed once.
	 */
	@SuppressWarnings( "rawtypes" )
	public void childrenAdded( Node<?> node, Node<?>... value ) {
		if ( isOriginCountriesNode( node ) ) {
			for ( Node childNode : value ) {
				childNode.addNodeListener( this );
			}
			refreshOriginCountriesLabel();
		}
	}

	/**
	 * Listens to the list node and each of its current items. setNode calls this after binding,
	 * and removeListenersFromNode calls the remove counterpart on the same node, so registrations
	 * stay paired.
	 */
	private void addOriginCountriesListeners( Node<?> originCountriesNode ) {
		originCountriesNode.addNodeListener( this );
		Iterator<Node<?>> it = originCountriesNode.getChilds();
		while ( it.hasNext() ) {
			it.next().addNodeListener( this );
		}
	}

	private void removeOriginCountriesListeners( Node<?> originCountriesNode ) {
		originCountriesNode.removeNodeListener( this );
		Iterator<Node<?>> it = originCountriesNode.getChilds();
		while ( it.hasNext() ) {
			it.next().removeNodeListener( this );
		}
	}

	/**
	 * True for the bound article's originCountries list node or any direct child of it. False when
	 * no article is bound, the origin label does not exist, or the node is null. Identity
	 * comparison is used, so a node of another article never matches.
	 */
	private boolean isOriginCountriesNode( Node<?> changedNode ) {
		if ( node == null || changedNode == null || originCountries == null ) {
			return false;
		}
		Node<?> originCountriesNode = node.getChildNamed( BasicArticleLight_.originCountries );
		return changedNode == originCountriesNode || changedNode.getParent() == originCountriesNode;
	}

	/**
	 * Rebuilds the label and its tooltip from the list: the toString of each non-null origin,
	 * joined by a comma and a space. Example: items A, null, B give "A, B"; an empty list gives an
	 * empty label.
	 */
	private void refreshOriginCountriesLabel() {
		if ( originCountries == null || node == null ) {
			return;
		}
		Node<?> originCountriesNode = node.getChildNamed( BasicArticleLight_.originCountries );
		List<String> values = new ArrayList<String>();
		Iterator<Node<?>> it = originCountriesNode.getChilds();
		while ( it.hasNext() ) {
			Node<?> child = it.next();
			ArticleOriginComplete origin = ( ArticleOriginComplete ) child.getValue();
			if ( origin != null ) {
				values.add( origin.toString() );
			}
		}
		String text = String.join( ", ", values );
		originCountries.getElement().setText( text );
		originCountries.getElement().setOverriddenToolTipText( text );
	}

	public boolean isSwingOnly() {
		return true;
	}

	/**
	 * Table change notifications are ignored by this panel.
	 */
	@Override
	public void tableChanged() {}
}
