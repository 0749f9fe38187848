/*
 * Provides the client's default service manager: it keeps the server session alive with a periodic
 * heartbeat, maps DTO and enum classes to affix names, and reads server details through EJB
 * services. A single static Timer, shared by every instance, drives the heartbeat. startHeartBeat
 * creates it once and schedules a task that calls tickHeardBeat only while a current user exists.
 * When a keep-alive call fails, tickHeardBeat shuts the timer down through stopHeardBeat. Remote
 * calls go through the EjbContextFactory singleton; failures are reported through ErrorSupport,
 * and the report and version lookups then rethrow them as ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.impl;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.enums.QuantityTypeE;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FlightTransactionGeneratorSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.PickNPaySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionStockImageSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationTypeE;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.LegTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ChoiceCalculationStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentFillStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.GalleyFillStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSPMLStowingRule;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.SealCheckE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.ReturnWagonStateE;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AdditiveCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleMemberShipTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleProcessingTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.BankConnectionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardValidityE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FillStrategyTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HalalCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.MatDispoSupplierAndStoreTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.OtherCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PasswordSecurityLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxMealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductCommissionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.RecipeProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalutationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SeasonComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SoBAccessLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SupplierCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TransportCostTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.VendorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceCalculationTypeE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPricingStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.product.BoundDirectionE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ReturnsCountTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionTypeE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.sob.MoneyTypComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockMovementRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockConsumptionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationStrategyE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.OrderTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductionDepthComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierDeliveryCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealTypeE;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTourTypeE;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.CustomerOwnedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.dtos.util.DeletedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.dtos.util.IncludeArticleFromStartInventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.util.ListInterpretationModeE;
import ch.selsalia.pegasus.server.core.dtos.util.NominatedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.services.masterdata.MasterDataService;
import ch.selsalia.pegasus.server.core.services.system.SystemSettingsService;
import ch.selsalia.pegasus.server.core.services.system.UserService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultServiceManagerImpl implements DefaultServiceManager {

	/**
	 * Static, so every instance shares one heartbeat. A null value means no timer exists.
	 * startHeartBeat and stopHeardBeat both decide what to do from this null check alone, and
	 * stopHeardBeat resets it to null so a later start can build a fresh timer.
	 */
	private static Timer heardBeatTimer;

	/**
	 * Only getServerName writes to this logger; the other failure paths report through
	 * ErrorSupport instead.
	 */
	private static Logger log = LoggerFactory.getLogger(DefaultServiceManagerImpl.class);

	/**
	 * Holds no per-instance state; the timer and logger are static, so any instance controls the
	 * same heartbeat.
	 */
	public DefaultServiceManagerImpl() {
	}

	/**
	 * Runs on the timer's background thread when called from the scheduled task. It asks the
	 * server-side UserService to keep the session alive.
	 */
	@Override
	public void tickHeardBeat() {
		try {
			// The service is fetched from the factory on every tick instead of being kept in a
			// field.
			UserService service = EjbContextFactory.getInstance().getService(UserService.class);
			service.keepSessionAlive();
		} catch (Exception e) {
			// Stops the timer before reporting the error, so a broken connection produces one
			// report instead of one per period. Because this call is made from inside a timer
			// task, Timer.cancel lets the task that is currently running finish, and that task is
			// the last one to execute.
			stopHeardBeat();
			// The message includes the exception text. The false flag is passed through to
			// ErrorSupport unchanged.
			ErrorSupport.fireException(Thread.currentThread(), e, "Unable to keep Session alive: " + e.getMessage(), false);
		}
	}

	@Override
	public void stopHeardBeat() {
		// Does nothing when no timer exists, so calling stop twice, or before start, has no
		// effect.
		if (heardBeatTimer != null) {
			try {
				// cancel discards every scheduled execution and ends the timer thread once any
				// running task returns. purge then removes the cancelled tasks from the timer's
				// queue.
				heardBeatTimer.cancel();
				heardBeatTimer.purge();
				// Clearing the field is required for a restart. A cancelled Timer rejects new
				// schedule calls with IllegalStateException, so startHeartBeat must be able to see
				// null and create a new one.
				heardBeatTimer = null;
			} catch (Exception e) {
				// If cancel or purge throws, the line that clears the field is skipped. The old
				// reference then stays in place, and later startHeartBeat calls will not create a
				// new timer.
				ErrorSupport.fireException(Thread.currentThread(), e, "Unable to stop heard beat timer: " + e.getMessage());
			}
		}
	}

	/**
	 * The period is in milliseconds and serves as both the initial delay and the repeat interval.
	 */
	@Override
	public void startHeartBeat(final long period) {
		// A second call while a timer already exists is ignored, even if it passes a different
		// period. To change the interval, call stopHeardBeat first.
		if (heardBeatTimer == null) {
			// The true argument makes the timer thread a daemon, so the heartbeat on its own does
			// not keep the JVM running after the application's other threads end.
			heardBeatTimer = new Timer(true);
			// This is a fixed-delay schedule. With a period of 60000, the first tick runs about 60
			// s after start, and each later tick runs about 60 s after the previous one actually
			// ran. A period of zero or less makes schedule throw IllegalArgumentException. In that
			// case the field has already been set, so the timer stays without a task until
			// stopHeardBeat clears it.
			heardBeatTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// While getCurrentUser returns null, a tick is skipped but the timer keeps
					// running. Ticks therefore resume on their own once a current user is present
					// again.
					if (ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser() != null) {
						tickHeardBeat();
					}
				}
			}, period, period);
		}
	}

	/**
	 * @return Returns the name of the Class as you wish to set it in the Affix
	 */
	@Override
	public <T> String getAffixNameForClass(Class<T> clazz) {
		// Branches are checked top to bottom with Class.equals, so only an exact class matches. A
		// subclass of a listed type falls through to the simple-name fallback. A null clazz throws
		// NullPointerException here. For example, LegTypeE.class returns "LegTypes".
		if (clazz.equals(LegTypeE.class)) {
			return "LegTypes";
		} else if (clazz.equals(ReturnWagonStateE.class)) {
			return "ReturnWagonStates";
		} else if (clazz.equals(InUseStateE.class)) {
			return "InUseStates";
		} else if (clazz.equals(DeletedStateE.class)) {
			return "DeletedStates";
		} else if (clazz.equals(IncludeArticleFromStartInventoryStateE.class)) {
			return "IncludeArticleFromStartInventoryStates";
		} else if (clazz.equals(NominatedStateE.class)) {
			return "NominatedStates";
		} else if (clazz.equals(CustomerOwnedStateE.class)) {
			return "CustomerOwnedStates";
		} else if (clazz.equals(TWMModificationStateE.class)) {
			// Some names do not follow the class name. Here TWMModificationStateE maps to
			// "ThreeWayMatchStates". Each string is returned exactly as written, so editing one
			// changes the affix produced for that class.
			return "ThreeWayMatchStates";
		} else if (clazz.equals(AdditiveCharacteristicComplete.class)) {
			return "AdditiveContentCharacteristic";
		} else if (clazz.equals(ArticlePriceCalculationStrategyE.class)) {
			return "ArticlePriceCalculationStrategies";
		} else if (clazz.equals(AircraftTypeComplete.class)) {
			return "AircraftTypes";
		} else if (clazz.equals(ProductTypeComplete.class)) {
			return "ProductTypes";
		} else if (clazz.equals(AirportComplete.class)) {
			return "Airports";
		} else if (clazz.equals(AllergenCharacteristicComplete.class)) {
			return "AllergenContentCharacteristic";
		} else if (clazz.equals(BankConnectionComplete.class)) {
			return "BankConnections";
		} else if (clazz.equals(CabinClassComplete.class)) {
			return "CabinClasses";
		} else if (clazz.equals(CheckoutDestinationComplete.class)) {
			return "CheckoutDestinations";
		} else if (clazz.equals(CostCenterComplete.class)) {
			return "CostCenters";
		} else if (clazz.equals(CurrencyComplete.class)) {
			return "Currencies";
		} else if (clazz.equals(CustomsDocumentTypeComplete.class)) {
			return "CustomsDocumentTypes";
		} else if (clazz.equals(DeliveryTermComplete.class)) {
			// DeliveryTermComplete maps to "TermsOfDelivery", not to a plural of its own name.
			return "TermsOfDelivery";
		} else if (clazz.equals(VendorTypeComplete.class)) {
			return "VendorType";
		} else if (clazz.equals(TimeUnitE.class)) {
			return "TimeDurations";
		} else if (clazz.equals(DateUnitE.class)) {
			return "DateDurations";
		} else if (clazz.equals(GalleyEquipmentSystemComplete.class)) {
			return "EquipmentSystems";
		} else if (clazz.equals(ExternalCostCenterComplete.class)) {
			return "ExternalCostCenters";
		} else if (clazz.equals(GalleyEquipmentInsertTypeComplete.class)) {
			// GalleyEquipmentInsertTypeComplete maps to "Trays". The name is chosen freely and is
			// not derived from the type.
			return "Trays";
		} else if (clazz.equals(HaulTypeComplete.class)) {
			return "HaultTypes";
		} else if (clazz.equals(PurchasePriceFactorComplete.class)) {
			return "PurchasePriceFactors";
		} else if (clazz.equals(InternalCostCenterComplete.class)) {
			return "InternalCostCenters";
		} else if (clazz.equals(ColorComplete.class)) {
			// ColorComplete maps to "LabelColors".
			return "LabelColors";
		} else if (clazz.equals(OrderPositionMutationRemarkComplete.class)) {
			return "OrderPositionMutationRemarks";
		} else if (clazz.equals(OrderPositionReceivingRemarkComplete.class)) {
			return "OrderPositionReceivingRemarks";
		} else if (clazz.equals(OrderPositionRejectionRemarkComplete.class)) {
			return "OrderPositionRejectingRemarks";
		} else if (clazz.equals(OrderTypeComplete.class)) {
			return "OrderTypes";
		} else if (clazz.equals(OtherCharacteristicComplete.class)) {
			return "OthersContentCharacteristic";
		} else if (clazz.equals(ProductionDepthComplete.class)) {
			return "ProductionDepths";
		} else if (clazz.equals(QuantityFactorComplete.class)) {
			return "QuantityFactors";
		} else if (clazz.equals(SalesPriceFactorComplete.class)) {
			return "SalesPriceFactors";
		} else if (clazz.equals(SalutationComplete.class)) {
			return "Salutations";
		} else if (clazz.equals(SeasonComplete.class)) {
			return "Seasons";
		} else if (clazz.equals(PasswordSecurityLevelComplete.class)) {
			return "SecurityLevels";
		} else if (clazz.equals(CateringServiceTypeComplete.class)) {
			return "ServiceTypes";
		} else if (clazz.equals(SpecialMenuTypeComplete.class)) {
			return "SpecialMealTypes";
		} else if (clazz.equals(AlaCarteMenuTypeComplete.class)) {
			return "ALaCarteTypes";
		} else if (clazz.equals(ManualStockCheckinRemarkComplete.class)) {
			return "StockCheckinRemarks";
		} else if (clazz.equals(ManualStockCheckoutRemarkComplete.class)) {
			return "StockCheckoutRemarks";
		} else if (clazz.equals(InventoryCheckinRemarkComplete.class)) {
			return "StockCorrectionCheckinRemarks";
		} else if (clazz.equals(InventoryRemarkComplete.class)) {
			return "StockCorrectionRemarks";
		} else if (clazz.equals(ManualStockMovementRemarkComplete.class)) {
			return "StockMovementRemarks";
		} else if (clazz.equals(StockConsumptionRemarkComplete.class)) {
			return "StockConsumptionRemarks";
		} else if (clazz.equals(TaxRateComplete.class)) {
			return "TaxRates";
		} else if (clazz.equals(TaxZoneComplete.class)) {
			return "TaxZones";
		} else if (clazz.equals(TruckTypeComplete.class)) {
			return "TruckTypes";
		} else if (clazz.equals(UnitSystemComplete.class)) {
			return "UnitSystems";
		} else if (clazz.equals(UnitComplete.class)) {
			return "Units";
		} else if (clazz.equals(OrderDeliveryWindowComplete.class)) {
			return "DeliveryWindows";
		} else if (clazz.equals(FillStrategyTypeComplete.class)) {
			return "FillInStrategyTypes";
		} else if (clazz.equals(PrintConfigurationComplete.class)) {
			return "PrintConfigurations";
		} else if (clazz.equals(MealTypeComplete.class)) {
			return "MealTypes";
		} else if (clazz.equals(SystemSettingsComplete.class)) {
			// SystemSettingsComplete maps to the short name "Settings". The data-exchange settings
			// classes that follow each get their own name.
			return "Settings";
		} else if (clazz.equals(ESpecsSettingsComplete.class)) {
			return "EspecsSettings";
		} else if (clazz.equals(RetailInMotionSettingsComplete.class)) {
			return "RiMSettings";
		} else if (clazz.equals(RetailInMotionTransactionExchangeSettingsComplete.class)) {
			return "RiMTransactionSettings";
		} else if (clazz.equals(RetailInMotionStockImageSettingsComplete.class)) {
			return "RimStockSettings";
		} else if (clazz.equals(ReportTypeE.class)) {
			return "ReportTypes";
		} else if (clazz.equals(ArticleCategoryComplete.class)) {
			return "ArticleCategories";
		} else if (clazz.equals(ArticlePriceModificationStateE.class)) {
			return "ArticlePriceStates";
		} else if (clazz.equals(ArticlePriceContractStateE.class)) {
			return "ArticleContractStates";
		} else if (clazz.equals(TruckTourTypeE.class)) {
			return "TourTypes";
		} else if (clazz.equals(FlightTypeE.class)) {
			return "FlightTypes";
		} else if (clazz.equals(ModificationStateE.class)) {
			return "ModificationStates";
		} else if (clazz.equals(InvoiceStateE.class)) {
			return "InvoiceStates";
		} else if (clazz.equals(StoreTypeE.class)) {
			return "StoreTypes";
		} else if (clazz.equals(StoreEntryTypeE.class)) {
			return "StoreEntryTypes";
		} else if (clazz.equals(RecipeCategoryComplete.class)) {
			return "RecipeCategories";
		} else if (clazz.equals(ProductCategoryComplete.class)) {
			return "ProductCategories";
		} else if (clazz.equals(BoundDirectionE.class)) {
			return "BoundDirections";
		} else if (clazz.equals(OrderReviewStateE.class)) {
			return "ReviewStates";
		} else if (clazz.equals(SupplierDeliveryCostTypeE.class)) {
			return "DeliveryCostTypes";
		} else if (clazz.equals(ModuleDefinitionComplete.class)) {
			return "Modules";
		} else if (clazz.equals(GalleyEquipmentSPMLStowingRule.class)) {
			return "SPMLFillStrategies";
		} else if (clazz.equals(GalleyFillStrategyE.class)) {
			return "GalleyFillStrategies";
		} else if (clazz.equals(EquipmentFillStrategyE.class)) {
			return "EquipementFillStrategies";
		} else if (clazz.equals(RoundingStrategyE.class)) {
			return "RoundingStrategies";
		} else if (clazz.equals(ChoiceCalculationStrategyE.class)) {
			// Some entries are singular, such as "ChoiceCalculationStrategy", while most are
			// plural. Callers receive each value as written.
			return "ChoiceCalculationStrategy";
		} else if (clazz.equals(CateringServicePartChoiceCalculationTypeE.class)) {
			return "RotationQuantityType";
		} else if (clazz.equals(GalleyEquipmentTypeComplete.class)) {
			return "EquipmentTypes";
		} else if (clazz.equals(HandlingCostTypeE.class)) {
			return "HandlingCostTypes";
		} else if (clazz.equals(FlightStateE.class)) {
			return "FlightStates";
		} else if (clazz.equals(SealCheckE.class)) {
			return "SealChecks";
		} else if (clazz.equals(SealTypeE.class)) {
			return "SealTypes";
		} else if (clazz.equals(ArticleReportTypeE.class)) {
			return "ArticleReportTypes";
		} else if (clazz.equals(SpecialMealOrderComplete.class)) {
			// The two order classes map to names ending in "Space", not to plural type names.
			return "AdditionalSPMLOrderSpace";
		} else if (clazz.equals(AdditionalOrderComplete.class)) {
			return "AdditionalOrderSpace";
		} else if (clazz.equals(LocationComplete.class)) {
			return "Locations";
		} else if (clazz.equals(CreditCardTypeComplete.class)) {
			return "CreditCardTypes";
		} else if (clazz.equals(SoBAccessLevelComplete.class)) {
			return "SOBAccessLevel";
		} else if (clazz.equals(CreditCardValidityE.class)) {
			return "CreditCardValidity";
		} else if (clazz.equals(OrderStateE.class)) {
			return "OrderState";
		} else if (clazz.equals(QuantityTypeE.class)) {
			return "QuantityTypes";
		} else if (clazz.equals(ProductCatalogTypeE.class)) {
			return "ProductCatalogTypes";
		} else if (clazz.equals(ListInterpretationModeE.class)) {
			return "ListInterpretationModes";
		} else if (clazz.equals(BondedStateE.class)) {
			return "BondedStates";
		} else if (clazz.equals(StoreConditionTypeE.class)) {
			return "StoreConditionTypes";
		} else if (clazz.equals(ReturnsCountTypeE.class)) {
			return "ReturnsCountTypes";
		} else if (clazz.equals(InvoiceTypeE.class)) {
			return "InvoiceType";
		} else if (clazz.equals(MoneyTypComplete.class)) {
			return "MoneyType";
		} else if (clazz.equals(TransportCostTypeComplete.class)) {
			return "TransportCostType";
		} else if (clazz.equals(OrderPricingStateE.class)) {
			return "OrderPricing";
		} else if (clazz.equals(TWMInvoiceStateE.class)) {
			return "TWMInoivceState";
		} else if (clazz.equals(PaxFigureTypeComplete.class)) {
			return "PaxFigureTypes";
		} else if (clazz.equals(LanguageCodeComplete.class)) {
			return "LanguageCodes";
		} else if (clazz.equals(TWMInvoiceReviewStateE.class)) {
			return "TWMInvoiceReviewState";
		} else if (clazz.equals(DiscountTypeComplete.class)) {
			return "DiscountType";
		} else if (clazz.equals(InvoiceHintComplete.class)) {
			return "InvoiceHint";
		} else if (clazz.equals(ItemSubstitutionTypeE.class)) {
			return "ItemSubstitutionType";
		} else if (clazz.equals(StowagePositionTypeComplete.class)) {
			return "StowagePositionType";
		} else if (clazz.equals(FlightCategoryComplete.class)) {
			return "FlightCategories";
		} else if (clazz.equals(PaxMealTypeComplete.class)) {
			return "PaxMealType";
		} else if (clazz.equals(ReportConfigurationTypeE.class)) {
			return "ReportConfigType";
		} else if (clazz.equals(SupplierCertificationTypeComplete.class)) {
			return "SupplierCertification";
		} else if (clazz.equals(ArticleMemberShipTypeComplete.class)) {
			return "ArticleMemberShipTypes";
		} else if (clazz.equals(ArticleModificationStateE.class)) {
			return "ArticleModificationState";
		} else if (clazz.equals(NutritionCategoryComplete.class)) {
			return "NutritionCategories";
		} else if (clazz.equals(NutritionTypeComplete.class)) {
			return "NutritionTypes";
		} else if (clazz.equals(ArticleNutritionStateE.class)) {
			return "ArticleNutritionStates";
		} else if (clazz.equals(PreparationGroupComplete.class)) {
			return "PreparationGroup";
		} else if (clazz.equals(ArticleProcessingTypeComplete.class)) {
			return "ArticleProcessingType";
		} else if (clazz.equals(ArticleOriginComplete.class)) {
			return "ArticleOrigins";
		} else if (clazz.equals(EdelweissSettingsComplete.class)) {
			return "EdelweissSettings";
		} else if (clazz.equals(PickNPaySettingsComplete.class)) {
			return "PayNPaySettings";
		} else if (clazz.equals(ProductCommissionComplete.class)) {
			return "ProductCommission";
		} else if (clazz.equals(FlightTransactionGeneratorSettingsComplete.class)) {
			return "FlightTransactionGeneratorSettings";
		} else if (clazz.equals(RecipeProductGroupComplete.class)) {
			return "RecipeProductGroup";
		} else if (clazz.equals(HalalCertificationTypeComplete.class)) {
			// This entry and the three after it return exactly the class's simple name, so they
			// give the same result the fallback below would give.
			return "HalalCertificationTypeComplete";
		} else if (clazz.equals(MatDispoSupplierAndStoreTemplateComplete.class)) {
			return "MatDispoSupplierAndStoreTemplateComplete";
		} else if (clazz.equals(ChangeNotificationStateE.class)) {
			return "ChangeNotificationStateE";
		} else if (clazz.equals(CustomerLight.class)) {
			return "CustomerLight";
		}
		// Any class not listed above returns Class.getSimpleName(). An unlisted top-level class
		// named Foo yields "Foo". A nested class yields only its inner name, and an array class
		// yields a name ending in "[]".
		return clazz.getSimpleName();
	}

	/**
	 * Reads the host from the ORB configuration held by EjbContextFactory.
	 */
	@Override
	public String getServerName() {
		try {
			// Only IOException is caught here. Any runtime exception raised while reading the
			// configuration reaches the caller.
			return EjbContextFactory.getInstance().getOrbConfig().getHost();
		} catch (IOException e) {
			// On IOException the method logs the failure and returns the fixed placeholder
			// "unresolved_server" instead of throwing. Callers can compare against that text to
			// detect the failure.
			log.error("Can not retrieve Server Host");
			return "unresolved_server";
		}
	}

	@Override
	public String getCustomerCode() {
		// Reads a JVM system property, for example one set with -Dpegasus.client.customercode=...
		// at launch. If the property was never set, the result is null.
		return System.getProperty("pegasus.client.customercode");
	}

	@Override
	public boolean isServerOn() {
		// Always returns true. No call is made to the server.
		return true;
	}

	/**
	 * Wraps the server's report stylesheets for the given type in a SearchResult, after adjusting
	 * the entries whose id is -1.
	 */
	@Override
	public SearchResult<ReportFileComplete> getReportStyleSheet(ReportTypeE type) throws ClientGetFromServerException {
		try {
			// Any failure in this chain is caught below and wrapped, including a null result from
			// getReportStylesheets, which causes a NullPointerException at getList.
			List<ReportFileComplete> refs = EjbContextFactory.getInstance().getService(MasterDataService.class).getReportStylesheets(type).getList();
			if (refs != null) {
				for (ReportFileComplete ret : refs) {
					// An id of -1 is replaced in place. The entry gets a fresh client object id
					// from ADTO.getNextId() and its id is set to null, so no returned entry keeps
					// -1. For example, ids [5, -1] become [5, null], and the second entry gets a
					// new client id. Entries with a null id are left unchanged.
					if (ret.getId() != null && ret.getId().longValue() == -1) {
						ret.setClientOId(ADTO.getNextId());
						ret.setId(null);
					}
				}
			} else {
				// A null list becomes an empty list, so the returned SearchResult never holds null
				// results.
				refs = new ArrayList<ReportFileComplete>();
			}
			// Only the results are set on the SearchResult; no other field of it is filled here.
			SearchResult<ReportFileComplete> r = new SearchResult<ReportFileComplete>();
			r.setResults(refs);
			return r;
		} catch (Exception e) {
			// The error is reported together with the current user before being rethrown. Callers
			// therefore get a checked exception for an error that has already been reported, and
			// should not report it again.
			ErrorSupport.fireException(Thread.currentThread(), e, "Unable to get Reports for Type " + type + ": " + e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());

			// The original exception is kept as the cause of the ClientGetFromServerException.
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public String getServerVersion() throws ClientGetFromServerException {
		try {
			// Looks up SystemSettingsService and reads the version wrapper it returns.
			SystemSettingsService service = EjbContextFactory.getInstance().getService(SystemSettingsService.class);
			// The string is taken from the wrapper's getValue. If the service returns a null
			// wrapper, the resulting NullPointerException is caught below and rethrown wrapped
			// like any other failure.
			return service.getServerVersion().getValue();
		} catch (Exception e) {
			// Uses the same reporting pattern as getReportStyleSheet: the error is reported with
			// the current user attached, then wrapped.
			ErrorSupport.fireException(Thread.currentThread(), e, "Unable to read Server Version on Server: " + e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public String getInterfaceVersion() throws ClientGetFromServerException {
		try {
			SystemSettingsService service = EjbContextFactory.getInstance().getService(SystemSettingsService.class);
			// Unlike getServerVersion, the service returns the interface version directly as a
			// String, with no wrapper to unpack.
			return service.getInterfaceVersion();
		} catch (Exception e) {
			// The error is reported with the current user and then wrapped in a
			// ClientGetFromServerException, so every failure reaches the caller as that checked
			// exception.
			ErrorSupport.fireException(Thread.currentThread(), e, "Unable to read Interface Version on Server: " + e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}
}
