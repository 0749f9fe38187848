/*
 * Gives users one screen for editing reference and settings data. A combo box lists only the
 * master-data sections the current user may write, and choosing one swaps in the matching editor
 * panel. fillGUI fills the combo once the main frame is set. itemStateChanged reacts to a new
 * choice and asks for confirmation before leaving a section that is already open; popUpClosed then
 * builds the panel for the chosen MasterDataType. Saving runs from the save button or the save key
 * through buttonPressed, which validates the current panel before calling its saveIt, and
 * dataSaved ends the loading state; getExportClass maps the same selection to a DTO class.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.MasterDataSubModuleProvider;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.AircraftTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.AirportConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.AlaCarteMenuConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.AllergenContentCharacteristicConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ArticleCategoryConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ArticleMemberShipTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ArticleOriginConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ArticleProcessingTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ArticleSalesPriceFactorsConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.BLEPrinterConfigurationConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.BankConnectionPanel;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.BeeKeeperSettingsConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.CabinClassConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.CheckoutDestinationConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ColorConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.CountryConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.CreditCardTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.CurrencyConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DiscountTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DocumentTypePanel;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ExternalCostCenterConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.FlightCategoryConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.FlightLevelConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.GalleyEquipmentInsertTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.GalleyEquipmentSystemConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.GalleyEquipmentTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.HalalCertificationTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.HaulTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.HolidayPlanConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.HolidayPlanTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.IncidentLogErrorTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.InternalCostCenterConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.InvoiceHintConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.KitchenForecastRecipeMobileSettingsConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.LabelTagConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.LanguageCodeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.LogSettingsForChangedObjectsConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ManualStockCheckinRemarkConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ManualStockCheckoutRemarkConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ManualStockMovementRemarkConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.MealRemarkConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.MealTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.MigrosStoreConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.MobileDeviceSettingConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.MoneyTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.NutritionCategoryConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.NutritionTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.OrderDeliveryWindowConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.OrderPositionMutationRemarkConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.OrderPositionReceivingRemarkConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.OrderPositionRejectionRemarkConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.OrderTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.PasswordSecurityConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.PaxFigureTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.PaxMealTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.PreparationGroupConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.PrinterConfigurationConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ProductCategoryConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ProductCommissionConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ProductGroupTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ProductSalesPriceFactorsConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ProductTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ProductionScalingTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.RecipeCategoryConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.RecipeProductGroupConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SPMLMenuConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SageAccountTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ServiceTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsAdministrativeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsAutoChargeLabelPrintConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsAutoDocumentScanConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsBarCodeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsChangeNotificationConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsDefaultValuesConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsDutyFreeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsFlightCatalogConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsFlightConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsInvoiceConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsKitchenReadyTimeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsKnifeTrackingConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsQualityConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsRecipeReserveConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsRestaurantConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsRetailConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsSolarCompanyConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsSupplyChainConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsTransgourmetConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsTrolleyScanConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsViewConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SettingsWeeklyPlanConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SoBAccessLevelConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.StockConsumptionRemarkConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.StockCorrectionCheckinRemarkConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.StockCorrectionRemarkConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.StoreConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.StowagePositionConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SupplierCertificationTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SupplierStoreTemplateConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.TaxRateConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.TaxZoneConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.TermsOfDeliveryConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.ThermometerConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.TransportCostTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.TruckTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.UnitSystemConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.VendorTypeConfig;
import ch.selsalia.pegasus.client.gui.screentemplates.ComboBoxScreenInsert;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AdditiveCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleMemberShipTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleProcessingTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.BankConnectionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HalalCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.IncidentErrorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.OtherCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PasswordSecurityLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxMealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductGroupTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductCommissionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.RecipeProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SoBAccessLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SupplierCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TransportCostTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.VendorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LabelTagComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mobile.BLEPrinterConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.mobile.MobileDeviceSettingComplete;
import ch.selsalia.pegasus.server.core.dtos.mobile.ThermometerConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MasterDataAccess;
import ch.selsalia.pegasus.server.core.dtos.sob.MoneyTypComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockMovementRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockConsumptionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.OrderTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TransgourmetSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TrolleyScanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTrackingSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

/**
 * Hosts every master-data editor: each panel it creates gets this module as its constructor
 * argument, and the module answers the callbacks for the combo box, its buttons and its popups.
 * The row-model questions from MasterDataSubModuleProvider get fixed answers near the end of the
 * class.
 */
public class MasterDataModule extends ComboBoxScreenInsert implements AbstractDataInsertModule, ItemListener,
		ButtonListener, InnerPopUpListener2, MasterDataSubModuleProvider<AMasterDataComplete>,
		ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Set to true by the first SELECTED event in itemStateChanged. Being private, it is never
	 * cleared by any code in this class. popUpClosed uses it to tell a section change apart from a
	 * popup that closes before any section was chosen, which only disables the module.
	 */
	private boolean isChanging = false;

	/**
	 * Holds the item selected before the current one and decides whether a change needs
	 * confirmation. Null, or an empty String, counts as nothing open, so the very first choice
	 * builds its panel without asking; kill resets it to null.
	 */
	private Object lastSelection;

	/**
	 * Passes the section prompt text to the combo-box screen. The combo stays empty until
	 * setMainFrame runs fillGUI.
	 */
	public MasterDataModule() {
		super(Words.ChooseSection);
	}

	@Override
	public void setMainFrame(MainFrame frame) {
		// The superclass gets the frame first, so anything that fillGUI or later callbacks read
		// through getMainFrame is already in place.
		super.setMainFrame(frame);
		// Rights are read from the current user at this point, so the offered sections match the
		// user who is logged in when the frame is attached. fillGUI only appends items, so this
		// relies on the frame being set once per instance; a second call would list each permitted
		// section again.
		this.fillGUI();
	}

	@Override
	public void kill() {
		// Makes kill idempotent: a second call returns before super.kill runs again.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		// Releases the reference to the last selected item as part of the teardown, after the
		// superclass has done its part.
		this.lastSelection = null;
	}

	/**
	 * Appends one MasterDataType for each section the user may write, in the order of the checks
	 * below, and that order is the order shown in the combo box. Sections the user may only read,
	 * or may not see, are never offered, so popUpClosed and getExportClass only receive permitted
	 * types through this combo.
	 */
	@SuppressWarnings("unchecked")
	private void fillGUI() {
		// Looks up the user's access right for the master-data module as a whole; each isWritable
		// check below then asks about one section key within that right.
		RDProvider rights = new RDProvider(HUDToolkit.getCurrentAccessRight(MasterDataAccess.MODULE_MASTER_DATA,
				ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()),
				false);
		// Each check pairs a MasterDataAccess key with the MasterDataType it unlocks. The pair
		// decides whether the entry appears and, through popUpClosed, which panel opens. Where the
		// two names differ, a comment below notes the pairing.
		if (rights.isWritable(MasterDataAccess.RECIPE_PRODUCT_GROUP)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.RECIPE_PRODUCT_GROUP);
		}
		// The order of these checks is display order only: popUpClosed picks the panel by the
		// selected constant, not by its position in the combo.
		if (rights.isWritable(MasterDataAccess.PRODUCT_GROUP_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.PRODUCT_GROUP_TYPE);
		}
		if (rights.isWritable(MasterDataAccess.PRODUCT_COMMISSION)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.PRODUCT_COMMISSION);
		}

		// The CATERING_SERVICE_TYPES right governs the SERVICE_TYPE entry, which opens
		// ServiceTypeConfig and exports CateringServiceTypeComplete.
		if (rights.isWritable(MasterDataAccess.CATERING_SERVICE_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SERVICE_TYPE);
		}
		// EQUIPMENT_INSERT_TYPES unlocks EQUIPMENTINSERTTYPE, edited in
		// GalleyEquipmentInsertTypeConfig. EQUIPMENT_SYSTEM and EQUIPMENT_TYPE further down unlock
		// the other two galley-equipment panels.
		if (rights.isWritable(MasterDataAccess.EQUIPMENT_INSERT_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.EQUIPMENTINSERTTYPE);
		}
		if (rights.isWritable(MasterDataAccess.CURRENCY)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.CURRENCYS);
		}
		if (rights.isWritable(MasterDataAccess.AIRPORTS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.AIRPORTS);
		}
		if (rights.isWritable(MasterDataAccess.CHECKOUT_DESTINATIONS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.CHECKOUTDESTINATIONS);
		}
		if (rights.isWritable(MasterDataAccess.TAX_ZONES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.TAXZONES);
		}
		// The thermometer, BLE printer and mobile device entries open panels whose export classes
		// come from the mobile DTO package.
		if (rights.isWritable(MasterDataAccess.THERMOMETER_CONFIG)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.THERMOMETER_CONFIG);
		}
		if (rights.isWritable(MasterDataAccess.BLE_PRINTER_CONFIG)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.BLE_PRINTER_CONFIG);
		}
		if (rights.isWritable(MasterDataAccess.MOBILE_DEVICE_SETTINGS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.MOBILE_DEVICE_SETTINGS);
		}
		// The settings entries from here on open settings panels. Several of them, SETTINGS_ADMIN
		// among them, have no case in getExportClass, so that method returns null while they are
		// selected.
		if (rights.isWritable(MasterDataAccess.SETTINGS_ADMIN)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SETTINGS_ADMIN);
		}
		if (rights.isWritable(MasterDataAccess.SETTINGS_DEFAULT_VALUES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SETTINGS_DEFAULTVALUES);
		}
		if (rights.isWritable(MasterDataAccess.SETTINGS_VIEW)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SETTINGS_VIEW);
		}
		if (rights.isWritable(MasterDataAccess.SETTINGS_FLIGHT)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SETTINGS_FLIGHT);
		}
		if (rights.isWritable(MasterDataAccess.SETTINGS_INVOICE)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SETTINGS_INVOICE);
		}
		// SETTINGS_SCM unlocks the type of the same name, which is edited in
		// SettingsSupplyChainConfig.
		if (rights.isWritable(MasterDataAccess.SETTINGS_SCM)) {
			this.getMasterDataSelection().getElement().addItem(MasterDataType.SETTINGS_SCM);
		}
		if (rights.isWritable(MasterDataAccess.WEEKLY_PLAN_SETTINGS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.WEEKLY_PLAN_SETTINGS);
		}
		// SPECIAL_MEAL_TYPES unlocks SPML, whose panel is SPMLMenuConfig and whose export class is
		// SpecialMenuTypeComplete.
		if (rights.isWritable(MasterDataAccess.SPECIAL_MEAL_TYPES)) {
			this.getMasterDataSelection().getElement().addItem(MasterDataType.SPML);
		}
		// DELIVERY_WINDOW unlocks ORDER_WINDOW, edited in OrderDeliveryWindowConfig.
		if (rights.isWritable(MasterDataAccess.DELIVERY_WINDOW)) {
			this.getMasterDataSelection().getElement().addItem(MasterDataType.ORDER_WINDOW);
		}
		if (rights.isWritable(MasterDataAccess.STORES)) {
			this.getMasterDataSelection().getElement().addItem(MasterDataType.STORE);
		}
		if (rights.isWritable(MasterDataAccess.CUSTOMS_DOCUMENT_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.CUSTOMSDOCTYPE);
		}
		// INCOMING_TERMS unlocks DERLIVERYTERMS, edited in TermsOfDeliveryConfig and exported as
		// DeliveryTermComplete.
		if (rights.isWritable(MasterDataAccess.INCOMING_TERMS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.DERLIVERYTERMS);
		}
		// Internal and external cost centers have separate rights and separate types, and each has
		// its own panel and export class.
		if (rights.isWritable(MasterDataAccess.INTERNAL_COST_CENTERS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.INTERNALCOSTCENTER);
		}
		if (rights.isWritable(MasterDataAccess.EXTERNAL_COST_CENTERS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.EXTERNALCOSTCENTER);
		}
		if (rights.isWritable(MasterDataAccess.BANK_CONNECTIONS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.BANK_CONNECTION);
		}
		if (rights.isWritable(MasterDataAccess.CABIN_CLASSES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.CABINCLASS);
		}
		// The three content-characteristic rights each add their own type. All three open
		// AllergenContentCharacteristicConfig, and only the content type returned by the anonymous
		// subclass in popUpClosed tells them apart.
		if (rights.isWritable(MasterDataAccess.ADDITIVE_CONTENT_CHARACTERISTICS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.ADDITIVECONTENTCHARACTERISTICS);
		}
		if (rights.isWritable(MasterDataAccess.ALLERGEN_CONTENT_CHARACTERISTICS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.ALLERGENSCONTENTCHARACTERISTICS);
		}
		if (rights.isWritable(MasterDataAccess.OTHERS_CONTENT_CHARACTERISTICS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.OTHERCONTENTCHARACTERISTICS);
		}
		// LABEL_COLORS unlocks LABELCOLOR, edited in ColorConfig and exported as ColorComplete.
		if (rights.isWritable(MasterDataAccess.LABEL_COLORS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.LABELCOLOR);
		}
		// Each manual stock remark right unlocks one remark type. Check-in, check-out and movement
		// remarks have separate panels and DTOs.
		if (rights.isWritable(MasterDataAccess.MANUAL_STOCK_CHECK_IN_REMARKS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.MANUALSTOCKCHECKINREMARK);
		}
		if (rights.isWritable(MasterDataAccess.MANUAL_STOCK_CHECK_OUT_REMARKS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.MANUALSTOCKCHECKOUTREMARK);
		}
		if (rights.isWritable(MasterDataAccess.MANUAL_STOCK_MOVEMENT_REMARKS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.MANUALSTOCKMOVEMENTREMARK);
		}
		// The three order-position remark types follow the same pattern of one right, one type and
		// one panel.
		if (rights.isWritable(MasterDataAccess.ORDER_POSITION_MUTATION_REMARKS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.ORDERMUTATIONREMARK);
		}
		if (rights.isWritable(MasterDataAccess.ORDER_POSITION_RECEIVING_REMARKS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.ORDERRECEIVINGREMARK);
		}
		if (rights.isWritable(MasterDataAccess.ORDER_POSITION_REJECTION_REMARKS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.ORDERREJECTIONREMARK);
		}
		if (rights.isWritable(MasterDataAccess.RECIPE_CATEGORIES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.RECIPECATEGORY);
		}
		if (rights.isWritable(MasterDataAccess.ARTICLE_CATEGORIES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.ARTICLECATEGORY);
		}
		if (rights.isWritable(MasterDataAccess.TROLLEY_SCAN_SETTINGS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.TROLLEY_SCAN_SETTINGS);
		}

		if (rights.isWritable(MasterDataAccess.QUALITY_SETTINGS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.QUALITY_SETTINGS);
		}
		if (rights.isWritable(MasterDataAccess.DUTY_FREE_SETTINGS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.DUTY_FREE_SETTINGS);
		}
		if (rights.isWritable(MasterDataAccess.KNIFE_TRACKING_SETTINGS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.KNIFE_TRACKING_SETTINGS);
		}
		if (rights.isWritable(MasterDataAccess.TRANSGOURMET_SETTINGS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.TRANSGOURMET_SETTINGS);
		}
		if (rights.isWritable(MasterDataAccess.MIGROS_STORE)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.MIGROS_STORE);
		}
		if (rights.isWritable(MasterDataAccess.PRODUCT_CATEGORIES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.PRODUCTCATEGORY);
		}
		// PRODUCT_SALES_PRICE_FACTORS unlocks SALESPRICE, which opens
		// ProductSalesPriceFactorsConfig. It is a separate entry from the one that
		// ARTICLE_PRICE_FACTOR unlocks further down.
		if (rights.isWritable(MasterDataAccess.PRODUCT_SALES_PRICE_FACTORS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SALESPRICE);
		}
		if (rights.isWritable(MasterDataAccess.PRODUCTION_SCALING_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.PRODUCTION_SCALING_TYPES);
		}
		// CONSUMPTION_REMARKS unlocks CONSUMPTIONREMARK, edited in StockConsumptionRemarkConfig.
		if (rights.isWritable(MasterDataAccess.CONSUMPTION_REMARKS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.CONSUMPTIONREMARK);
		}
		// CORRECTION_CHECKING_REMARK unlocks CORRECTIONCHECKINREMARK. Its panel is
		// StockCorrectionCheckinRemarkConfig and its export class is
		// InventoryCheckinRemarkComplete.
		if (rights.isWritable(MasterDataAccess.CORRECTION_CHECKING_REMARK)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.CORRECTIONCHECKINREMARK);
		}
		// STOCK_CORRECTION_REMARKS unlocks CORRECTIONREMARK, edited in StockCorrectionRemarkConfig
		// and exported as InventoryRemarkComplete.
		if (rights.isWritable(MasterDataAccess.STOCK_CORRECTION_REMARKS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.CORRECTIONREMARK);
		}
		if (rights.isWritable(MasterDataAccess.AIRCRAFT_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.AIRCRAFTTYPE);
		}
		if (rights.isWritable(MasterDataAccess.TRUCK_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.TRUCK_TYPE);
		}
		// ARTICLE_PRICE_FACTOR unlocks ARTICLEPURCHASEFACTOR, which opens
		// ArticleSalesPriceFactorsConfig and exports QuantityFactorComplete.
		if (rights.isWritable(MasterDataAccess.ARTICLE_PRICE_FACTOR)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.ARTICLEPURCHASEFACTOR);
		}
		if (rights.isWritable(MasterDataAccess.EQUIPMENT_SYSTEM)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.EQUIPMENTSYSTEM);
		}
		if (rights.isWritable(MasterDataAccess.UNIT_SYSTEM)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.UNIT_SYSTEM);
		}
		if (rights.isWritable(MasterDataAccess.TAX_RATES)) {
			this.getMasterDataSelection().getElement().addItem(MasterDataType.TAX_RATES);
		}
		// STOWAGE_TYPE unlocks STOWAGE_POSITION_TYPES, edited in StowagePositionConfig and
		// exported as StowagePositionTypeComplete.
		if (rights.isWritable(MasterDataAccess.STOWAGE_TYPE)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.STOWAGE_POSITION_TYPES);
		}
		if (rights.isWritable(MasterDataAccess.EQUIPMENT_TYPE)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.EQUIPMENT_TYPES);
		}
		if (rights.isWritable(MasterDataAccess.PRINTER_CONFIG)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.PRINTCONFIGURATION);
		}
		if (rights.isWritable(MasterDataAccess.MEAL_TYPE)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.MEAL_TYPES);
		}
		if (rights.isWritable(MasterDataAccess.LABEL_TAGS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.LABEL_TAGS);
		}
		if (rights.isWritable(MasterDataAccess.FLIGHT_LEVEL)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.FLIGHT_LEVEL);
		}
		if (rights.isWritable(MasterDataAccess.CREDIT_CARD_TYPE)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.CREDIT_CARD_TYPES);
		}
		if (rights.isWritable(MasterDataAccess.SOB_ACCESS_LEVEL)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SOB_ACCESS_LEVEL);
		}
		if (rights.isWritable(MasterDataAccess.INVOICE_HINT)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.INVOICE_HINT);
		}
		// A_LA_CARTE_TYPES unlocks ALA_CARTE, edited in AlaCarteMenuConfig.
		if (rights.isWritable(MasterDataAccess.A_LA_CARTE_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.ALA_CARTE);
		}
		if (rights.isWritable(MasterDataAccess.HAUL_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.HAUL_TYPES);
		}
		if (rights.isWritable(MasterDataAccess.MONEY_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.MONEY_TYPES);
		}
		if (rights.isWritable(MasterDataAccess.TRANSPORT_COST_TYPE)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.TRANSPORT_COST_TYPES);
		}
		if (rights.isWritable(MasterDataAccess.PAX_FIGURE_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.PAX_FIGURE_TYPE);
		}
		if (rights.isWritable(MasterDataAccess.LANGUAGE_CODES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.LANGUAGECODE);
		}
		if (rights.isWritable(MasterDataAccess.ORDER_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.ORDER_TYPE);
		}
		// SETTINGS_FLIGHT_CATALOG unlocks FLIGHT_CATALOG_SETTINGS. It is separate from
		// SETTINGS_FLIGHT, which guards the SETTINGS_FLIGHT entry above.
		if (rights.isWritable(MasterDataAccess.SETTINGS_FLIGHT_CATALOG)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.FLIGHT_CATALOG_SETTINGS);
		}
		if (rights.isWritable(MasterDataAccess.DISCOUNT_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.DISCOUNT_TYPE);
		}
		if (rights.isWritable(MasterDataAccess.PRODUCT_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.PRODUCT_TYPES);
		}
		if (rights.isWritable(MasterDataAccess.FLIGHT_CATEGORIES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.FLIGHT_CATEGORY);
		}
		if (rights.isWritable(MasterDataAccess.PAX_MEAL_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.PAX_MEAL_TYPE);
		}
		if (rights.isWritable(MasterDataAccess.SUPPLIER_CERTIFICATIONS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SUPPLIER_CERTIFICATIONS);
		}
		if (rights.isWritable(MasterDataAccess.ARTICLE_MEMBER_SHIP_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.ARTICLE_MEMBER_SHIP_TYPES);
		}

		if (rights.isWritable(MasterDataAccess.NUTRITION_CATEGORIES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.NUTRITION_CATEGORIES);
		}
		if (rights.isWritable(MasterDataAccess.NUTRITION_TYPES)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.NUTRITION_TYPES);
		}
		if (rights.isWritable(MasterDataAccess.PASSWORD_SECURITY_LEVELS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.PASSWORD_SECURITY_LEVEL);
		}
		// RECIPE_PREPARATION_GROUP unlocks PREPARATION_GROUP, edited in PreparationGroupConfig.
		if (rights.isWritable(MasterDataAccess.RECIPE_PREPARATION_GROUP)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.PREPARATION_GROUP);
		}
		if (rights.isWritable(MasterDataAccess.INCIDENT_LOG_ERROR_TYPE)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.INCIDENT_LOG_ERROR_TYPE);
		}
		// SETTINGS_PO_DOCUMENT_SCAN opens SettingsAutoDocumentScanConfig, and
		// SETTINGS_CHARGE_LABEL_PRINT below opens SettingsAutoChargeLabelPrintConfig.
		if (rights.isWritable(MasterDataAccess.SETTINGS_PO_DOCUMENT_SCAN)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SETTINGS_PO_DOCUMENT_SCAN);
		}
		if (rights.isWritable(MasterDataAccess.SETTINGS_CHARGE_LABEL_PRINT)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SETTINGS_CHARGE_LABEL_PRINT);
		}
		if (rights.isWritable(MasterDataAccess.ARTICLE_PROCESSING_TYPE)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.ARTICLE_PROCESSING_TYPE);
		}
		if (rights.isWritable(MasterDataAccess.COUNTRY)) {
			this.getMasterDataSelection().getElement().addItem(MasterDataType.COUNTRY);
		}
		if (rights.isWritable(MasterDataAccess.ARTICLE_ORIGIN)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.ARTICLE_ORIGIN);
		}
		if (rights.isWritable(MasterDataAccess.MEAL_REMARK)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.MEAL_REMARK);
		}
		// The RETAIL right and type open SettingsRetailConfig, which is a settings panel even
		// though the name does not say so.
		if (rights.isWritable(MasterDataAccess.RETAIL)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.RETAIL);
		}
		if (rights.isWritable(MasterDataAccess.SOLAR_COMPANY_SETTINGS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SOLAR_COMPANY_SETTINGS);
		}
		if (rights.isWritable(MasterDataAccess.SETTINGS_RECIPE_RESERVE)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SETTINGS_RECIPE_RESERVE);
		}
		if (rights.isWritable(MasterDataAccess.BEEKEEPER_SETTINGS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.BEEKEEPER_SETTINGS);
		}
		if (rights.isWritable(MasterDataAccess.KITCHEN_FORECAST_RECIPE_MOBILE_SETTINGS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.KITCHEN_FORECAST_RECIPE_MOBILE_SETTINGS);
		}
		if (rights.isWritable(MasterDataAccess.CHANGE_NOTIFICATION)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.CHANGE_NOTIFICATION);
		}
		// LOG_LEVEL_FOR_CHANGED_OBJECTS unlocks LOG_SETTINGS_FOR_CHANGED_OBJECTS, edited in
		// LogSettingsForChangedObjectsConfig.
		if (rights.isWritable(MasterDataAccess.LOG_LEVEL_FOR_CHANGED_OBJECTS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.LOG_SETTINGS_FOR_CHANGED_OBJECTS);
		}
		// KITCHEN_READY_TIME opens SettingsKitchenReadyTimeConfig.
		if (rights.isWritable(MasterDataAccess.KITCHEN_READY_TIME)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.KITCHEN_READY_TIME);
		}
		if (rights.isWritable(MasterDataAccess.SUPPLIER_STORE_TEMPLATE)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SUPPLIER_STORE_TEMPLATE);
		}
		// BARCODE_SETTING unlocks BAR_CODE_SETTINGS, edited in SettingsBarCodeConfig.
		if (rights.isWritable(MasterDataAccess.BARCODE_SETTING)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.BAR_CODE_SETTINGS);
		}
		// HALAL_CERTIFICATION unlocks HALAL_CERTIFICATION_TYPE, which has both a panel and an
		// export class.
		if (rights.isWritable(MasterDataAccess.HALAL_CERTIFICATION)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.HALAL_CERTIFICATION_TYPE);
		}
		// VENDOR_TYPE has both a panel and an export class, unlike most of the entries added near
		// the end of this list.
		if (rights.isWritable(MasterDataAccess.VENDOR_TYPE)) {
            this.getMasterDataSelection().getElement()
                    .addItem(MasterDataType.VENDOR_TYPE);
        }
		// HOLIDAY_PLAN and HOLIDAY_PLAN_TYPE have separate rights. Neither has an export class, so
		// getExportClass returns null for both.
		if (rights.isWritable(MasterDataAccess.HOLIDAY_PLAN)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.HOLIDAY_PLAN);
		}
		if (rights.isWritable(MasterDataAccess.HOLIDAY_PLAN_TYPE)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.HOLIDAY_PLAN_TYPE);
		}
		if (rights.isWritable(MasterDataAccess.RESTAURANT_SETTINGS)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.RESTAURANT_SETTINGS);
		}
		// A new section needs matching additions in three places: a check here, a case in
		// popUpClosed that builds its panel and, if it should be exportable, a case in
		// getExportClass. Without the popUpClosed case, choosing the section never calls
		// setInsert.
		if (rights.isWritable(MasterDataAccess.SAGE_ACCOUNT_TYPE)) {
			this.getMasterDataSelection().getElement()
					.addItem(MasterDataType.SAGE_ACCOUNT_TYPE);
		}
	}

	@Override
	public void escapeKeyPressed() {

	}

	@Override
	public void setLoading(boolean isLoading) {
		// True while a save is running. It disables the title bar's HUD buttons and the save
		// button so that no other action or second save can start. False enables both again.
		if (isLoading) {

			this.getMainFrame().getTitleBar().setHUDButtonsEnabled(false, 85085);
			this.getSaveButton().setEnabled(false);
		} else {

			this.getMainFrame().getTitleBar().setHUDButtonsEnabled(true, 6545);
			this.getSaveButton().setEnabled(true);
		}
	}

	@Override
	public void saveKeyPressed() {
		// The save key goes through the same method as a click, so validation and the loading
		// state apply in the same way. The save branch does not read the coordinates.
		this.buttonPressed(this.getSaveButton(), 0, 0);
	}

	@Override
	public void stopAnimationsImmediately() {

	}

	@Override
	public void redo() {

	}

	@Override
	public void undo() {

	}

	/**
	 * Handles a choice in the section combo. The order matters: isChanging is set first, then the
	 * confirmation popup opens or popUpClosed is called directly, and only then is lastSelection
	 * updated.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// The HUD call is guarded because an item event can arrive while no main frame is set. The
		// call runs on every item event, whether the item was selected or deselected.
		if (this.getMainFrame() != null) {
			this.getMainFrame().showHUDButtons(105);
		}
		// Only SELECTED events go further. A DESELECTED event for the outgoing item is ignored, so
		// each change is handled once.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// Set before the popup opens or the direct call is made, so that popUpClosed takes its
			// panel-building path.
			this.isChanging = true;
			// Confirmation is needed only when a section was already chosen: lastSelection must be
			// non-null and, if it is a String, non-empty. Example: picking CURRENCYS while
			// lastSelection is null goes straight to the else branch; picking AIRPORTS afterwards
			// finds CURRENCYS stored and shows the popup.
			if (this.lastSelection != null && (!(this.lastSelection instanceof String) || !((String) this.lastSelection)
					.isEmpty())) {
				// The text uses HTML tags for the popup. The warning holds because nothing here
				// saves the open panel before the new one is set.
				String message = "<b>Switch without saving</b>.<br/>All changed data will be lost.<br>Are you sure to continue?";
				// The combo selection is passed as the popup's anchor and this module as its
				// listener, so the user's answer comes back through popUpClosed.
				InnerPopupFactory.showDesicionPopup("Change Master Data", message,
						this.getMasterDataSelection(), this, -1, -1);
			} else {
				// When no section was open, the panel is built at once by calling the popup
				// callback directly. The one-element array makes xargs non-null, so popUpClosed
				// does not return early.
				this.popUpClosed(null, new Object[1]);
			}
			// Stored only after the popup is shown or the panel built, so the check above still
			// saw the previous item. The new item becomes the reference for the next change.
			this.lastSelection = e.getItem();
		}
	}

	/**
	 * Handles button clicks and, through saveKeyPressed, the save key.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void buttonPressed(Button source, int x, int y) {
		// The superclass handles the press first. The save branch below runs in addition to it,
		// not instead of it.
		super.buttonPressed(source, x, y);
		// Saving needs an insert and a node on that insert. If either is null, the press does
		// nothing beyond what the superclass does.
		if (source == this.getSaveButton() && this.getInsert() != null && this.getInsert().getNode() != null) {
			List<ScreenValidationObject> errors = this.getInsert().validateInsert();
			// A null list and an empty list both count as valid. Any entry blocks the save, and
			// all errors are shown together in one dialog.
			if (errors == null || errors.isEmpty()) {

				// The module and its buttons are disabled before saveIt, so edits and a second
				// save cannot start while the save runs.
				this.setEnabled(false);
				this.setLoading(true);
				// Loading stays on after saveIt returns. In this class only dataSaved switches it
				// off again.
				this.getInsert().saveIt();
			} else {
				// The panel stays open with the values entered. Nothing is saved, and the loading
				// state is never switched on.
				InnerPopupFactory.showErrorDialog(errors, "Unable to save Master Data", this);
			}
		}
	}

	/**
	 * Receives both the confirmation answer started by itemStateChanged and the direct call made
	 * there when no section was open. It reads the panel type from the combo's current selected
	 * item, not from an event, so the result follows whatever is selected when the popup closes.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		if (this.isChanging) {
			// A null argument list returns without building a panel. The direct call from
			// itemStateChanged always passes a one-element array, so it never stops here.
			if (xargs == null) {
				return;
			}
			// A selected item that is not a MasterDataType, such as a placeholder, goes to the
			// else branch, and setInsert(null) leaves the screen without a panel.
			if (this.getMasterDataSelection().getElement()
					.getSelectedItem() instanceof MasterDataType) {
				MasterDataType type = (MasterDataType) (this.getMasterDataSelection()
						.getElement()).getSelectedItem();
				// Every type that fillGUI adds has a case here. Each case creates its panel with
				// this module as host and passes it to setInsert.
				switch (type) {
					// ADDITIVECONTENTCHARACTERISTICS, ALLERGENSCONTENTCHARACTERISTICS and
					// OTHERCONTENTCHARACTERISTICS share one panel class. Each case builds an
					// anonymous subclass whose getContentType returns the matching constant:
					// ADDITVE here, ALLERGEN and OTHERS further down.
					case ADDITIVECONTENTCHARACTERISTICS: {
						this.setInsert(new AllergenContentCharacteristicConfig(this) {

							@Override
							public AllergenContentCharacteristicConfig.ContentCharacteristicsType getContentType() {
								return AllergenContentCharacteristicConfig.ContentCharacteristicsType.ADDITVE;
							}
						});
						break;
					}
					// Case order does not affect the result: the switch picks by the selected
					// constant, and every case ends with break, so no case falls through into the
					// next.
					case PRODUCT_COMMISSION: {
						this.setInsert(new ProductCommissionConfig(this));
						break;
					}
					case PRODUCT_TYPES: {
						this.setInsert(new ProductTypeConfig(this));
						break;
					}
					case PAX_MEAL_TYPE: {
						this.setInsert(new PaxMealTypeConfig(this));
						break;
					}
					case AIRCRAFTTYPE: {
						this.setInsert(new AircraftTypeConfig(this));
						break;
					}
					case PRODUCT_GROUP_TYPE: {
						this.setInsert(new ProductGroupTypeConfig(this));
						break;
					}
					case AIRPORTS: {
						this.setInsert(new AirportConfig(this));
						break;
					}
					case ALA_CARTE: {
						this.setInsert(new AlaCarteMenuConfig(this));
						break;
					}
					// Same panel class as the additive case; the override switches it to ALLERGEN.
					case ALLERGENSCONTENTCHARACTERISTICS: {
						this.setInsert(new AllergenContentCharacteristicConfig(this) {

							@Override
							public AllergenContentCharacteristicConfig.ContentCharacteristicsType getContentType() {
								return AllergenContentCharacteristicConfig.ContentCharacteristicsType.ALLERGEN;
							}
						});
						break;
					}
					case ARTICLECATEGORY: {
						this.setInsert(new ArticleCategoryConfig(this));
						break;
					}
					case TROLLEY_SCAN_SETTINGS: {
						this.setInsert(new SettingsTrolleyScanConfig(this));
						break;
					}
					// ARTICLEPURCHASEFACTOR opens the article sales-price factor panel. The
					// product sales-price factor panel belongs to SALESPRICE further down.
					case ARTICLEPURCHASEFACTOR: {
						this.setInsert(new ArticleSalesPriceFactorsConfig(this));
						break;
					}
					// The bank connection entry uses BankConnectionPanel, constructed the same way
					// as the Config panels around it.
					case BANK_CONNECTION: {
						this.setInsert(new BankConnectionPanel(this));
						break;
					}
					case CABINCLASS: {
						this.setInsert(new CabinClassConfig(this));
						break;
					}
					case CHECKOUTDESTINATIONS: {
						this.setInsert(new CheckoutDestinationConfig(this));
						break;
					}
					case CONSUMPTIONREMARK: {
						this.setInsert(new StockConsumptionRemarkConfig(this));
						break;
					}
					// CORRECTIONCHECKINREMARK and CORRECTIONREMARK open the stock-correction
					// remark panels. In getExportClass both map to inventory remark DTOs.
					case CORRECTIONCHECKINREMARK: {
						this.setInsert(new StockCorrectionCheckinRemarkConfig(this));
						break;
					}
					case CORRECTIONREMARK: {
						this.setInsert(new StockCorrectionRemarkConfig(this));
						break;
					}
					case CREDIT_CARD_TYPES: {
						this.setInsert(new CreditCardTypeConfig(this));
						break;
					}
					case CURRENCYS: {
						this.setInsert(new CurrencyConfig(this));
						break;
					}
					// CUSTOMSDOCTYPE opens DocumentTypePanel and exports
					// CustomsDocumentTypeComplete.
					case CUSTOMSDOCTYPE: {
						this.setInsert(new DocumentTypePanel(this));
						break;
					}
					case DERLIVERYTERMS: {
						this.setInsert(new TermsOfDeliveryConfig(this));
						break;
					}
                    case VENDOR_TYPE: {
                        this.setInsert(new VendorTypeConfig(this));
                        break;
                    }
					case EQUIPMENTINSERTTYPE: {
						this.setInsert(new GalleyEquipmentInsertTypeConfig(this));
						break;
					}
					case EQUIPMENTSYSTEM: {
						this.setInsert(new GalleyEquipmentSystemConfig(this));
						break;
					}
					case EQUIPMENT_TYPES: {
						this.setInsert(new GalleyEquipmentTypeConfig(this));
						break;
					}
					case EXTERNALCOSTCENTER: {
						this.setInsert(new ExternalCostCenterConfig(this));
						break;
					}
					case INTERNALCOSTCENTER: {
						this.setInsert(new InternalCostCenterConfig(this));
						break;
					}
					case INVOICE_HINT: {
						this.setInsert(new InvoiceHintConfig(this));
						break;
					}
					case LABELCOLOR: {
						this.setInsert(new ColorConfig(this));
						break;
					}
					case SAGE_ACCOUNT_TYPE: {
						this.setInsert(new SageAccountTypeConfig(this));
						break;
					}
					case LANGUAGECODE: {
						this.setInsert(new LanguageCodeConfig(this));
						break;
					}
					case MANUALSTOCKCHECKINREMARK: {
						this.setInsert(new ManualStockCheckinRemarkConfig(this));
						break;
					}
					case MANUALSTOCKCHECKOUTREMARK: {
						this.setInsert(new ManualStockCheckoutRemarkConfig(this));
						break;
					}
					case MANUALSTOCKMOVEMENTREMARK: {
						this.setInsert(new ManualStockMovementRemarkConfig(this));
						break;
					}
					case MEAL_TYPES: {
						this.setInsert(new MealTypeConfig(this));
						break;
					}
					case LABEL_TAGS: {
						this.setInsert(new LabelTagConfig(this));
						break;
					}
					case FLIGHT_LEVEL: {
						this.setInsert(new FlightLevelConfig(this));
						break;
					}
					case ORDERMUTATIONREMARK: {
						this.setInsert(new OrderPositionMutationRemarkConfig(this));
						break;
					}
					case ORDERRECEIVINGREMARK: {
						this.setInsert(new OrderPositionReceivingRemarkConfig(this));
						break;
					}
					case ORDERREJECTIONREMARK: {
						this.setInsert(new OrderPositionRejectionRemarkConfig(this));
						break;
					}
					case ORDER_WINDOW: {
						this.setInsert(new OrderDeliveryWindowConfig(this));
						break;
					}
					// OTHERCONTENTCHARACTERISTICS reuses the shared characteristic panel, with
					// OTHERS as its content type.
					case OTHERCONTENTCHARACTERISTICS: {
						this.setInsert(new AllergenContentCharacteristicConfig(this) {

							@Override
							public AllergenContentCharacteristicConfig.ContentCharacteristicsType getContentType() {
								return AllergenContentCharacteristicConfig.ContentCharacteristicsType.OTHERS;
							}
						});
						break;
					}
					case PRINTCONFIGURATION: {
						this.setInsert(new PrinterConfigurationConfig(this));
						break;
					}
					case PRODUCTCATEGORY: {
						this.setInsert(new ProductCategoryConfig(this));
						break;
					}
					case RECIPECATEGORY: {
						this.setInsert(new RecipeCategoryConfig(this));
						break;
					}
					case SALESPRICE: {
						this.setInsert(new ProductSalesPriceFactorsConfig(this));
						break;
					}
					case PRODUCTION_SCALING_TYPES: {
						this.setInsert(new ProductionScalingTypeConfig(this));
						break;
					}
					case SERVICE_TYPE: {
						this.setInsert(new ServiceTypeConfig(this));
						break;
					}
					case SOB_ACCESS_LEVEL: {
						this.setInsert(new SoBAccessLevelConfig(this));
						break;
					}
					case SPML: {
						this.setInsert(new SPMLMenuConfig(this));
						break;
					}
					case STORE: {
						this.setInsert(new StoreConfig(this));
						break;
					}
					case STOWAGE_POSITION_TYPES: {
						this.setInsert(new StowagePositionConfig(this));
						break;
					}
					// The settings cases from here build settings panels. Most of them have no
					// counterpart in getExportClass.
					case SETTINGS_ADMIN: {
						this.setInsert(new SettingsAdministrativeConfig(this));
						break;
					}
					case SETTINGS_FLIGHT: {
						this.setInsert(new SettingsFlightConfig(this));
						break;
					}
					case SETTINGS_DEFAULTVALUES: {
						this.setInsert(new SettingsDefaultValuesConfig(this));
						break;
					}
					case SETTINGS_VIEW: {
						this.setInsert(new SettingsViewConfig(this));
						break;
					}
					case SETTINGS_INVOICE: {
						this.setInsert(new SettingsInvoiceConfig(this));
						break;
					}
					case SETTINGS_SCM: {
						this.setInsert(new SettingsSupplyChainConfig(this));
						break;
					}
					case WEEKLY_PLAN_SETTINGS: {
						this.setInsert(new SettingsWeeklyPlanConfig(this));
						break;
					}
					case TAXZONES: {
						this.setInsert(new TaxZoneConfig(this));
						break;
					}
					case THERMOMETER_CONFIG: {
						this.setInsert(new ThermometerConfig(this));
						break;
					}
					case BLE_PRINTER_CONFIG: {
						this.setInsert(new BLEPrinterConfigurationConfig(this));
						break;
					}
					case MOBILE_DEVICE_SETTINGS: {
						this.setInsert(new MobileDeviceSettingConfig(this));
						break;
					}
					case TAX_RATES: {
						this.setInsert(new TaxRateConfig(this));
						break;
					}
					case TRUCK_TYPE: {
						this.setInsert(new TruckTypeConfig(this));
						break;
					}
					case UNIT_SYSTEM: {
						this.setInsert(new UnitSystemConfig(this));
						break;
					}
					case HAUL_TYPES: {
						this.setInsert(new HaulTypeConfig(this));
						break;
					}
					case HOLIDAY_PLAN: {
						this.setInsert(new HolidayPlanConfig(this));
						break;
					}
					case HOLIDAY_PLAN_TYPE: {
						this.setInsert(new HolidayPlanTypeConfig(this));
						break;
					}
					case MONEY_TYPES: {
						this.setInsert(new MoneyTypeConfig(this));
						break;
					}
					case TRANSPORT_COST_TYPES: {
						this.setInsert(new TransportCostTypeConfig(this));
						break;
					}
					case PAX_FIGURE_TYPE: {
						this.setInsert(new PaxFigureTypeConfig(this));
						break;
					}
					case ORDER_TYPE: {
						this.setInsert(new OrderTypeConfig(this));
						break;
					}
					case FLIGHT_CATALOG_SETTINGS: {
						this.setInsert(new SettingsFlightCatalogConfig(this));
						break;
					}
					case DISCOUNT_TYPE: {
						this.setInsert(new DiscountTypeConfig(this));
						break;
					}
					case FLIGHT_CATEGORY: {
						this.setInsert(new FlightCategoryConfig(this));
						break;
					}
					case SUPPLIER_CERTIFICATIONS: {
						this.setInsert(new SupplierCertificationTypeConfig(this));
						break;
					}
					case ARTICLE_MEMBER_SHIP_TYPES: {
						this.setInsert(new ArticleMemberShipTypeConfig(this));
						break;
					}
					case NUTRITION_CATEGORIES: {
						this.setInsert(new NutritionCategoryConfig(this));
						break;
					}
					case NUTRITION_TYPES: {
						this.setInsert(new NutritionTypeConfig(this));
						break;
					}
					case PASSWORD_SECURITY_LEVEL: {
						this.setInsert(new PasswordSecurityConfig(this));
						break;
					}
					case PREPARATION_GROUP: {
						this.setInsert(new PreparationGroupConfig(this));
						break;
					}

					case INCIDENT_LOG_ERROR_TYPE : {
						this.setInsert(new IncidentLogErrorTypeConfig(this));
						break;
					}
					// SETTINGS_CHARGE_LABEL_PRINT and SETTINGS_PO_DOCUMENT_SCAN open the automatic
					// charge-label print panel and the automatic document scan panel.
					case SETTINGS_CHARGE_LABEL_PRINT : {
						this.setInsert(new SettingsAutoChargeLabelPrintConfig(this));
						break;
					}
					case SETTINGS_PO_DOCUMENT_SCAN : {
						this.setInsert(new SettingsAutoDocumentScanConfig(this));
						break;
					}
					case ARTICLE_PROCESSING_TYPE :{
						this.setInsert(new ArticleProcessingTypeConfig(this));
						break;
					}
					case COUNTRY :{
						this.setInsert(new CountryConfig(this));
						break;
					}
					case ARTICLE_ORIGIN :{
						this.setInsert(new ArticleOriginConfig(this));
						break;
					}
					case MEAL_REMARK :{
						this.setInsert(new MealRemarkConfig(this));
						break;
					}
					case RETAIL :{
						this.setInsert(new SettingsRetailConfig(this));
						break;
					}
					case SOLAR_COMPANY_SETTINGS :{
						this.setInsert(new SettingsSolarCompanyConfig(this));
						break;
					}
					case RECIPE_PRODUCT_GROUP :{
						this.setInsert(new RecipeProductGroupConfig(this));
						break;
					}
					case BEEKEEPER_SETTINGS :{
						this.setInsert(new BeeKeeperSettingsConfig(this));
						break;
					}
					case KITCHEN_FORECAST_RECIPE_MOBILE_SETTINGS :{
						this.setInsert(new KitchenForecastRecipeMobileSettingsConfig(this));
						break;
					}
					case CHANGE_NOTIFICATION :{
						this.setInsert(new SettingsChangeNotificationConfig(this));
						break;
					}
					case LOG_SETTINGS_FOR_CHANGED_OBJECTS :{
						this.setInsert(new LogSettingsForChangedObjectsConfig(this));
						break;
					}
					case KITCHEN_READY_TIME :{
						this.setInsert(new SettingsKitchenReadyTimeConfig(this));
						break;
					}
					case SETTINGS_RECIPE_RESERVE :{
						this.setInsert(new SettingsRecipeReserveConfig(this));
						break;
					}
					case RESTAURANT_SETTINGS :{
						this.setInsert(new SettingsRestaurantConfig(this));
						break;
					}
					case SUPPLIER_STORE_TEMPLATE :{
						this.setInsert(new SupplierStoreTemplateConfig(this));
						break;
					}
					case BAR_CODE_SETTINGS :{
						this.setInsert(new SettingsBarCodeConfig(this));
						break;
					}
					case HALAL_CERTIFICATION_TYPE: {
						this.setInsert(new HalalCertificationTypeConfig(this));
						break;
					}
					case QUALITY_SETTINGS: {
						this.setInsert(new SettingsQualityConfig(this));
						break;
					}
					case DUTY_FREE_SETTINGS: {
						this.setInsert(new SettingsDutyFreeConfig(this));
						break;
					}
					case KNIFE_TRACKING_SETTINGS: {
						this.setInsert(new SettingsKnifeTrackingConfig(this));
						break;
					}
					case TRANSGOURMET_SETTINGS: {
						this.setInsert(new SettingsTransgourmetConfig(this));
						break;
					}
					case MIGROS_STORE: {
						this.setInsert(new MigrosStoreConfig(this));
						break;
					}
					// Reached only by a MasterDataType constant that has no case above. setInsert
					// is not called, so this branch leaves the previously set insert as it was.
					default: {

					}
				}
			} else {

				// With no panel set, getInsertName has no insert to ask, and the save branch in
				// buttonPressed does nothing.
				this.setInsert(null);
			}
		} else {

			// Reached only before the first SELECTED event has set isChanging. A popup that closes
			// in that state disables the whole module instead of building a panel.
			this.setEnabled(false);
		}
	}

	@Override
	public void setSelectionEnabled(boolean isEnabled) {
		// The selection may not exist yet; when it is null the call is skipped instead of failing.
		if (this.getMasterDataSelection() != null) {
			this.getMasterDataSelection().setEnabled(isEnabled);
		}
	}

	@Override
	public void dataSaved() {
		// Counterpart of the setLoading(true) in buttonPressed: it enables the HUD buttons and the
		// save button again once the save is reported as finished.
		this.setLoading(false);
		// Puts keyboard focus back on the save button, so focus returns to a known control after
		// the save.
		this.getSaveButton().requestFocusInWindowNow();
	}

	@Override
	public String getScreenTitle() {
		// Uses the same MODULE_MASTER_DATA key whose access right fillGUI reads, so the title and
		// the rights refer to one module.
		return MasterDataAccess.MODULE_MASTER_DATA.getDisplayName();
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<AMasterDataComplete> model) {
		// Returns false for every screen and row model, so this module offers no smart screen.
		return false;
	}

	@Override
	public boolean isDeletable(RowModel<AMasterDataComplete> model) {
		// Rows are never deletable from this module, whatever the model holds.
		return false;
	}

	@Override
	public boolean isRestorable(RowModel<AMasterDataComplete> model) {
		// Rows are never restorable from this module, whatever the model holds.
		return false;
	}

	/**
	 * Maps the selected type to the DTO class of its rows. Returns null when the selection is not
	 * a MasterDataType or when the type has no case, as for HOLIDAY_PLAN or BAR_CODE_SETTINGS.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Class getExportClass() {
		// Reads the combo's current item, not the panel on screen. While a switch confirmation is
		// still open, the two can differ.
		if (this.getMasterDataSelection().getElement().getSelectedItem() instanceof MasterDataType) {
			MasterDataType type = (MasterDataType) (this.getMasterDataSelection().getElement())
					.getSelectedItem();
			switch (type) {
				// The three characteristic types share one panel but map to different DTOs:
				// additive, allergen and other characteristic classes.
				case ADDITIVECONTENTCHARACTERISTICS: {
					return AdditiveCharacteristicComplete.class;
				}
				case PRODUCT_COMMISSION: {
					return ProductCommissionComplete.class;
				}
				case PRODUCT_TYPES: {
					return ProductTypeComplete.class;
				}
				case PAX_MEAL_TYPE: {
					return PaxMealTypeComplete.class;
				}
				case AIRCRAFTTYPE: {
					return AircraftTypeComplete.class;
				}
				case PRODUCT_GROUP_TYPE: {
					return ProductGroupTypeComplete.class;
				}
				case AIRPORTS: {
					return AirportComplete.class;
				}
				case ALA_CARTE: {
					return AlaCarteMenuTypeComplete.class;
				}
				case ALLERGENSCONTENTCHARACTERISTICS: {
					return AllergenCharacteristicComplete.class;
				}
				case ARTICLECATEGORY: {
					return ArticleCategoryComplete.class;
				}
				// TROLLEY_SCAN_SETTINGS is one of the few settings entries with an export class;
				// KNIFE_TRACKING_SETTINGS further down is another.
				case TROLLEY_SCAN_SETTINGS: {
					return TrolleyScanSettingsComplete.class;
				}
				// ARTICLEPURCHASEFACTOR exports QuantityFactorComplete, while SALESPRICE further
				// down exports SalesPriceFactorComplete.
				case ARTICLEPURCHASEFACTOR: {
					return QuantityFactorComplete.class;
				}
				case BANK_CONNECTION: {
					return BankConnectionComplete.class;
				}
				case CABINCLASS: {
					return CabinClassComplete.class;
				}
				case CHECKOUTDESTINATIONS: {
					return CheckoutDestinationComplete.class;
				}
				case CONSUMPTIONREMARK: {
					return StockConsumptionRemarkComplete.class;
				}
				// Both stock-correction remark types export inventory remark DTOs: the check-in
				// type maps to InventoryCheckinRemarkComplete and the other to
				// InventoryRemarkComplete.
				case CORRECTIONCHECKINREMARK: {
					return InventoryCheckinRemarkComplete.class;
				}
				case CORRECTIONREMARK: {
					return InventoryRemarkComplete.class;
				}
				case CREDIT_CARD_TYPES: {
					return CreditCardTypeComplete.class;
				}
				case CURRENCYS: {
					return CurrencyComplete.class;
				}
				case CUSTOMSDOCTYPE: {
					return CustomsDocumentTypeComplete.class;
				}
				case DERLIVERYTERMS: {
					return DeliveryTermComplete.class;
				}
                case VENDOR_TYPE: {
                    return VendorTypeComplete.class;
                }
				case EQUIPMENTINSERTTYPE: {
					return GalleyEquipmentInsertTypeComplete.class;
				}
				case EQUIPMENTSYSTEM: {
					return GalleyEquipmentSystemComplete.class;
				}
				case EQUIPMENT_TYPES: {
					return GalleyEquipmentTypeComplete.class;
				}
				case EXTERNALCOSTCENTER: {
					return ExternalCostCenterComplete.class;
				}
				case INTERNALCOSTCENTER: {
					return InternalCostCenterComplete.class;
				}
				case INVOICE_HINT: {
					return InvoiceHintComplete.class;
				}
				case LABELCOLOR: {
					return ColorComplete.class;
				}
				case LANGUAGECODE: {
					return LanguageCodeComplete.class;
				}
				case MANUALSTOCKCHECKINREMARK: {
					return ManualStockCheckinRemarkComplete.class;
				}
				case MANUALSTOCKCHECKOUTREMARK: {
					return ManualStockCheckoutRemarkComplete.class;
				}
				case MANUALSTOCKMOVEMENTREMARK: {
					return ManualStockMovementRemarkComplete.class;
				}
				case MEAL_TYPES: {
					return MealTypeComplete.class;
				}
				case LABEL_TAGS: {
					return LabelTagComplete.class;
				}
				case FLIGHT_LEVEL: {
					return FlightLevelComplete.class;
				}
				case ORDERMUTATIONREMARK: {
					return OrderPositionMutationRemarkComplete.class;
				}
				case ORDERRECEIVINGREMARK: {
					return OrderPositionReceivingRemarkComplete.class;
				}
				case ORDERREJECTIONREMARK: {
					return OrderPositionRejectionRemarkComplete.class;
				}
				case ORDER_WINDOW: {
					return OrderDeliveryWindowComplete.class;
				}
				case OTHERCONTENTCHARACTERISTICS: {
					return OtherCharacteristicComplete.class;
				}
				case PRINTCONFIGURATION: {
					return PrintConfigurationComplete.class;
				}
				case PRODUCTCATEGORY: {
					return ProductCategoryComplete.class;
				}
				case RECIPECATEGORY: {
					return RecipeCategoryComplete.class;
				}
				case SALESPRICE: {
					return SalesPriceFactorComplete.class;
				}
				case PRODUCTION_SCALING_TYPES: {
					return ProductionScalingTypeComplete.class;
				}
				// SERVICE_TYPE exports the catering service type DTO, matching the
				// CATERING_SERVICE_TYPES right that unlocks it.
				case SERVICE_TYPE: {
					return CateringServiceTypeComplete.class;
				}
				case SOB_ACCESS_LEVEL: {
					return SoBAccessLevelComplete.class;
				}
				case SPML: {
					return SpecialMenuTypeComplete.class;
				}
				case STORE: {
					return StoreComplete.class;
				}
				case STOWAGE_POSITION_TYPES: {
					return StowagePositionTypeComplete.class;
				}
				case TAXZONES: {
					return TaxZoneComplete.class;
				}
				case THERMOMETER_CONFIG: {
					return ThermometerConfigComplete.class;
				}
				case BLE_PRINTER_CONFIG: {
					return BLEPrinterConfigurationComplete.class;
				}
				case MOBILE_DEVICE_SETTINGS: {
					return MobileDeviceSettingComplete.class;
				}
				case TAX_RATES: {
					return TaxRateComplete.class;
				}
				case TRUCK_TYPE: {
					return TruckTypeComplete.class;
				}
				// UNIT_SYSTEM exports UnitComplete, the DTO that UnitSystemConfig edits.
				case UNIT_SYSTEM: {
					return UnitComplete.class;
				}
				case HAUL_TYPES: {
					return HaulTypeComplete.class;
				}
				case MONEY_TYPES: {
					return MoneyTypComplete.class;
				}
				case TRANSPORT_COST_TYPES: {
					return TransportCostTypeComplete.class;
				}
				case PAX_FIGURE_TYPE: {
					return PaxFigureTypeComplete.class;
				}
				case ORDER_TYPE: {
					return OrderTypeComplete.class;
				}
				case DISCOUNT_TYPE: {
					return DiscountTypeComplete.class;
				}
				case FLIGHT_CATEGORY: {
					return FlightCategoryComplete.class;
				}
				case SUPPLIER_CERTIFICATIONS: {
					return SupplierCertificationTypeComplete.class;
				}
				case ARTICLE_MEMBER_SHIP_TYPES: {
					return ArticleMemberShipTypeComplete.class;
				}
				case NUTRITION_CATEGORIES: {
					return NutritionCategoryComplete.class;
				}
				case NUTRITION_TYPES: {
					return NutritionTypeComplete.class;
				}
				case PASSWORD_SECURITY_LEVEL: {
					return PasswordSecurityLevelComplete.class;
				}
				case PREPARATION_GROUP: {
					return PreparationGroupComplete.class;
				}
				case INCIDENT_LOG_ERROR_TYPE : {
					return IncidentErrorTypeComplete.class;
				}
				case ARTICLE_PROCESSING_TYPE :{
					return ArticleProcessingTypeComplete.class;
				}
				case COUNTRY :{
					return CountryComplete.class;
				}
				case ARTICLE_ORIGIN :{
					return ArticleOriginComplete.class;
				}
				case MEAL_REMARK :{
					return MealRemarkComplete.class;
				}
				case RECIPE_PRODUCT_GROUP :{
					return RecipeProductGroupComplete.class;
				}
				case HALAL_CERTIFICATION_TYPE:{
					return HalalCertificationTypeComplete.class;
				}
				case KNIFE_TRACKING_SETTINGS: {
					return KnifeTrackingSettingsComplete.class;
				}
				case TRANSGOURMET_SETTINGS: {
					return TransgourmetSettingsComplete.class;
				}
				// Types without a case, which include most settings entries as well as
				// HOLIDAY_PLAN and HOLIDAY_PLAN_TYPE, continue to the null return below.
				default: {

				}
			}
		}
		// The result is null both for a selection that is not a MasterDataType and for an unmapped
		// type, and callers cannot tell the two cases apart from it.
		return null;
	}

	@Override
	public String getInsertName() {
		// Delegates to the current insert. If no insert is set, for example after setInsert(null),
		// the call throws a NullPointerException.
		return this.getInsert().getInsertName();
	}

	@Override
	public String getOverriddenModuleRights() {
		// Returns null whichever section is selected, so no override string is supplied.
		return null;
	}

}
