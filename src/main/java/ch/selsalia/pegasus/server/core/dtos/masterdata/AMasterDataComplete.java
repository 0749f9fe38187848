/*
 * Abstract base for the master-data DTOs, which extends the deletable DTO base and adds no fields
 * or logic of its own. The @DTO annotation names the master-data entity class as its target, tying
 * this DTO hierarchy to that entity hierarchy. The @XmlSeeAlso list registers the concrete
 * subclasses with JAXB. It includes Light and Reference variants, such as the product, recipe and
 * article category ones, as well as Complete ones. When a JAXB context is built from this class or
 * from a type that refers to it, every listed class becomes known to that context. A new subclass
 * left out of the list would be unknown to such a context unless it is registered some other way.
 * Unmarshalling an element typed as this abstract class needs the concrete subclass to be known,
 * because the abstract class itself cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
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
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionStockMovementRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.sob.MoneyTypComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockMovementRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockConsumptionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockMovementRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.OrderTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductionDepthComplete;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTypeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * an DTO with many implementations. it is marked as (@XmlSeeAlso) and needed for JAXB (The Marshaller) to resolve the
 * classes the implementations. Otherwise marshalling and especially unmarshalling would fail on his objects.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.AMasterData")
@XmlSeeAlso({ NutritionCategoryComplete.class, ManualStockCheckinRemarkComplete.class, SeasonComplete.class,
		AMenuTypeComplete.class, ArticleCategoryComplete.class, DeliveryTermComplete.class, VendorTypeComplete.class,
		FillStrategyTypeComplete.class, OrderPositionStockMovementRemarkComplete.class, ExternalCostCenterComplete.class,
		RecipeCategoryComplete.class, ProductCategoryLight.class, HaulTypeComplete.class, CostCenterComplete.class,
		StockCheckoutRemarkComplete.class, CurrencyComplete.class, AllergenCharacteristicComplete.class,
		StockConsumptionRemarkComplete.class, MealRemarkComplete.class, RecipeCategoryReference.class,
		RecipeProductGroupComplete.class, LanguageCodeComplete.class, ProductCategoryComplete.class,
		RecipeCategoryLight.class, CateringServiceTypeComplete.class, ManualStockCheckoutRemarkComplete.class,
		StockTransactionRemarkComplete.class, AdditiveCharacteristicComplete.class, SalesPriceFactorComplete.class,
		InternalCostCenterComplete.class, ArticleProcessingTypeComplete.class, ClassCbaseComplete.class,
		CabinClassComplete.class, TaxZoneComplete.class, QuantityFactorComplete.class, ColorComplete.class,
		OrderTypeComplete.class, AircraftTypeComplete.class, ProductCommissionComplete.class,
		TransportCostTypeComplete.class, MoneyTypComplete.class, AlaCarteMenuTypeComplete.class,
		SpecialMenuTypeComplete.class, PaxFigureTypeComplete.class, DiscountTypeComplete.class,
		InventoryCheckinRemarkComplete.class, CheckoutDestinationComplete.class, UnitComplete.class,
		ArticleMemberShipTypeComplete.class, PrintConfigurationComplete.class, ArticleOriginComplete.class,
		PreparationGroupComplete.class, NutritionTypeComplete.class, CountryComplete.class,
		ReportConfigurationComplete.class, StockCheckinRemarkComplete.class, ManualStockMovementRemarkComplete.class,
		GalleyEquipmentTypeComplete.class, OrderPositionRejectionRemarkComplete.class,
		ContentCharacteristicComplete.class, InvoiceHintComplete.class, StockMovementRemarkComplete.class,
		ArticleCategoryLight.class, TruckTypeComplete.class, SoBAccessLevelComplete.class, FlightCategoryComplete.class,
		BankConnectionComplete.class, ProductCategoryReference.class, CustomsDocumentTypeComplete.class,
		OrderDeliveryWindowComplete.class, MealTypeComplete.class, StowagePositionTypeComplete.class,
		SalutationComplete.class, PurchasePriceFactorComplete.class, AirportComplete.class,
		OtherCharacteristicComplete.class, OrderPositionMutationRemarkComplete.class, ArticleCategoryReference.class,
		GalleyEquipmentSystemComplete.class, ProductionDepthComplete.class, CreditCardTypeComplete.class,
		SupplierCertificationTypeComplete.class, PaxMealTypeComplete.class, UnitSystemComplete.class,
		PasswordSecurityLevelComplete.class, GalleyEquipmentInsertTypeComplete.class, InventoryRemarkComplete.class,
		TaxRateComplete.class, ProductTypeComplete.class, ProductionScalingTypeComplete.class,
		SageAccountTypeComplete.class, LabelTagComplete.class, FlightLevelComplete.class,
		ThermometerConfigComplete.class, BLEPrinterConfigurationComplete.class, MobileDeviceSettingComplete.class,
		LabelLayoutComplete.class, OrderPositionReceivingRemarkComplete.class })
public abstract class AMasterDataComplete extends ADeletableDTO {

	// JAXB creates objects through a no-argument constructor when unmarshalling, so subclasses
	// need one, and theirs can chain to this one. This constructor sets nothing itself, so the id
	// keeps whatever the superclass's no-argument constructor leaves in it. Because the class is
	// abstract, this constructor runs only as part of building a subclass instance.
	public AMasterDataComplete() {
	}

	// Used when a subclass is built for a record whose identifier is already known, such as a
	// reference to an existing master-data row.
	public AMasterDataComplete(final Long id) {
		// The id is handed to the superclass constructor without any check here, so this class
		// gives null or non-positive ids no special treatment.
		super(id);
	}
}
