/*
 * Builds and caches list nodes that offer every constant, or a chosen subset, of one enum type.
 * Each method first asks NodeToolkit.getAffixList for a node cached under the enum's class. Only
 * when that is null or fails the method's child-count test does it build a new node. It adds one
 * child per constant, made by INodeCreator's default implementation, names the node through
 * DefaultServiceManager.getAffixNameForClass and registers it with NodeToolkit.addAffix, so later
 * calls get that same registered node. The NodeToolkit cache is the only state the methods share;
 * some builders also attach a ConverterRegistry converter to each child or store the constants as
 * the parent's list value.
 */
package ch.selsalia.pegasus.client.services;

import ch.selsalia.pegasus.client.converter.CCP0102MeasurementStateEConverter;
import ch.selsalia.pegasus.client.converter.DashboardPluginTypeConverter;
import ch.selsalia.pegasus.client.converter.DashboardPluginValueTypeConverter;
import ch.selsalia.pegasus.client.converter.IncidentDecisionEConverter;
import ch.selsalia.pegasus.client.converter.IncidentStateEConverter;
import ch.selsalia.pegasus.client.converter.IncidentTypeEConverter;
import ch.selsalia.pegasus.client.converter.KnifeStateEConverter;
import ch.selsalia.pegasus.client.converter.OPRP05MeasurementStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.enums.MealplanRotationStrategyE;
import ch.selsalia.pegasus.client.enums.QuantityTypeE;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.impl.ServiceManagerImpl;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationTypeE;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginTypeE;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginValueTypeE;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationTypeE;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.LegTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ChoiceCalculationStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentFillStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.GalleyFillStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSPMLStowingRule;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.SealCheckE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.ReturnWagonStateE;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentDecisionE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentStateE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardValidityE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorTypeE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceCalculationTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPricingStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockStateE;
import ch.selsalia.pegasus.server.core.dtos.product.BoundDirectionE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ReturnsCountTypeE;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionTypeE;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanStoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleCommissionBilledByE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleCommissionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleHalalStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationStrategyE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierDeliveryCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealTypeE;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTourTypeE;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeStateE;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.CustomerOwnedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.dtos.util.DeletedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.dtos.util.IncludeArticleFromStartInventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.util.ListInterpretationModeE;
import ch.selsalia.pegasus.server.core.dtos.util.NominatedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static builder methods and no fields, so implementing ServiceManagerImpl adds no
 * per-instance state; every method reads and writes the NodeToolkit cache instead of anything kept
 * on this class.
 */
public class StaticEnumServiceManager implements ServiceManagerImpl {

	/**
	 * Returns the node listing all ReportTypeE constants as children in values() order, with no
	 * converter and no list value. A cached node with at least one child is returned unchanged, so
	 * repeated calls hand back the object registered in NodeToolkit, not a newly built one.
	 */
	public static Node<List<ReportTypeE>> getAllReportTypes() {
		Node<List<ReportTypeE>> n = NodeToolkit.getAffixList(ReportTypeE.class);
		// A cached but childless node is treated like a missing one and replaced by a full
		// rebuild. An enum with no constants would give a childless node, so the test would
		// rebuild it on every call.
		if (n == null || n.getChildCount() == 0) {
			// The fresh node is built in a local variable and reaches the cache only through
			// addAffix below, so other readers of the key never see it half filled.
			n = new ListNode<List<ReportTypeE>, ReportTypeE>();
			for (ReportTypeE en : ReportTypeE.values()) {
				// Each constant becomes its own child node, added with 0 as the second argument,
				// as in every builder of this class. Both flags passed to getNode4DTO are false
				// here.
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(en, false, false), 0);
			}
			// The name is looked up by the enum's class on the DefaultServiceManager held in
			// ServiceManagerRegistry, so every rebuild needs that service to be registered
			// already.
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ReportTypeE.class)));
			// Registering the finished node is what lets the next getAffixList(ReportTypeE.class)
			// call find it and skip the build.
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Returns the node for all IncidentDecisionE constants. Unlike the plain builders it gives
	 * each child the converter registered under IncidentDecisionEConverter.class. It also stores
	 * the constants as one list value on the parent node.
	 */
	public static Node<List<IncidentDecisionE>> getAllIncidentDecisions() {
		Node<List<IncidentDecisionE>> n = NodeToolkit.getAffixList(IncidentDecisionE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<IncidentDecisionE>, IncidentDecisionE>();
			// Collects the same constants, in the same values() order, as the children get, so the
			// list value and the child nodes describe one set. With three constants, both would
			// hold three entries in matching positions.
			List<IncidentDecisionE> types = new ArrayList<IncidentDecisionE>();
			for (IncidentDecisionE en : IncidentDecisionE.values()) {
				Node<IncidentDecisionE> node4DTO = INodeCreator.getDefaultImpl()
						.getNode4DTO(en, false, false);
				// The converter is fetched from ConverterRegistry by class once per constant, and
				// every child of this node receives the result of the same lookup.
				node4DTO.setConverter(ConverterRegistry.getConverter(IncidentDecisionEConverter.class));
				n.addChild(node4DTO, 0);
				types.add(en);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(IncidentDecisionE.class)));
			// The list value is stored only after the loop has added every constant, with 0 as the
			// second argument, matching how the children were added.
			n.setValue(types, 0);
			// Registration comes last, after the name and value are set, so a cached
			// IncidentDecisionE node already carries children, converters, name and list value.
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Same build as getAllIncidentDecisions but for IncidentStateE: every child gets the converter
	 * registered under IncidentStateEConverter.class, and the full constant list becomes the
	 * parent's value.
	 */
	public static Node<List<IncidentStateE>> getAllIncidentStates() {
		Node<List<IncidentStateE>> n = NodeToolkit.getAffixList(IncidentStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<IncidentStateE>, IncidentStateE>();
			List<IncidentStateE> types = new ArrayList<IncidentStateE>();
			for (IncidentStateE en : IncidentStateE.values()) {
				Node<IncidentStateE> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(en, false, false);
				node4DTO.setConverter(ConverterRegistry.getConverter(IncidentStateEConverter.class));
				n.addChild(node4DTO, 0);
				// Kept in step with the children, so the value list and the child nodes share the
				// order of IncidentStateE.values().
				types.add(en);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(IncidentStateE.class)));
			// The value is set after naming and before registration, so the cached node is
			// complete by the time addAffix sees it.
			n.setValue(types, 0);
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the IncidentTypeE node in the incident pattern: one child with the
	 * IncidentTypeEConverter per constant, plus the list of constants as the parent's value, then
	 * caches it under IncidentTypeE.class.
	 */
	public static Node<List<IncidentTypeE>> getAllIncidentTypes() {
		Node<List<IncidentTypeE>> n = NodeToolkit.getAffixList(IncidentTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<IncidentTypeE>, IncidentTypeE>();
			List<IncidentTypeE> types = new ArrayList<IncidentTypeE>();
			for (IncidentTypeE en : IncidentTypeE.values()) {
				Node<IncidentTypeE> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(en, false, false);
				// Without this converter the child would hold only the raw constant; this builder,
				// like the other incident ones, sets it before the child is added.
				node4DTO.setConverter(ConverterRegistry.getConverter(IncidentTypeEConverter.class));
				n.addChild(node4DTO, 0);
				types.add(en);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(IncidentTypeE.class)));
			n.setValue(types, 0);
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the KnifeStateE node in the same incident pattern: each child carries the converter
	 * registered under KnifeStateEConverter.class, and the parent's value holds all constants in
	 * values() order.
	 */
	public static Node<List<KnifeStateE>> getAllKnifeStates() {
		Node<List<KnifeStateE>> n = NodeToolkit.getAffixList(KnifeStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<KnifeStateE>, KnifeStateE>();
			List<KnifeStateE> types = new ArrayList<KnifeStateE>();
			for (KnifeStateE en : KnifeStateE.values()) {
				Node<KnifeStateE> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(en, false, false);
				node4DTO.setConverter(ConverterRegistry.getConverter(KnifeStateEConverter.class));
				n.addChild(node4DTO, 0);
				types.add(en);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(KnifeStateE.class)));
			// As in the incident builders, the list stored here and the children built above come
			// from the same loop, so their lengths always match.
			n.setValue(types, 0);
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Returns the CCP0102MeasurementStateE node. Each child gets the converter registered under
	 * CCP0102MeasurementStateEConverter.class. Unlike the incident and knife builders, no list
	 * value is set on the parent, so the constants are reachable only through the children.
	 */
	public static Node<List<CCP0102MeasurementStateE>> getAllCCPMeasurementStates() {
		Node<List<CCP0102MeasurementStateE>> n = NodeToolkit.getAffixList(CCP0102MeasurementStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<CCP0102MeasurementStateE>, CCP0102MeasurementStateE>();
			for (CCP0102MeasurementStateE en : CCP0102MeasurementStateE.values()) {
				// The call is wrapped over two lines but takes the same three arguments as the
				// other builders: the constant and two false flags.
				Node<CCP0102MeasurementStateE> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(en, false,
						false);
				node4DTO.setConverter(ConverterRegistry.getConverter(CCP0102MeasurementStateEConverter.class));
				n.addChild(node4DTO, 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(CCP0102MeasurementStateE.class)));
			// No setValue call precedes registration here, so the cached node differs from the
			// incident nodes in carrying no list value.
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Mirrors getAllCCPMeasurementStates for OPRP05MeasurementStateE: every child gets the
	 * converter registered under OPRP05MeasurementStateEConverter.class, and the parent gets no
	 * list value.
	 */
	public static Node<List<OPRP05MeasurementStateE>> getAllOPRPMeasurementStates() {
		Node<List<OPRP05MeasurementStateE>> n = NodeToolkit.getAffixList(OPRP05MeasurementStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<OPRP05MeasurementStateE>, OPRP05MeasurementStateE>();
			for (OPRP05MeasurementStateE en : OPRP05MeasurementStateE.values()) {
				Node<OPRP05MeasurementStateE> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(en, false,
						false);
				// The converter is set on the child before it is attached, so every child of the
				// cached node already has it.
				node4DTO.setConverter(ConverterRegistry.getConverter(OPRP05MeasurementStateEConverter.class));
				n.addChild(node4DTO, 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(OPRP05MeasurementStateE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the DashboardPluginTypeE node; each child gets the converter registered under
	 * DashboardPluginTypeConverter.class, and no list value is set on the parent.
	 */
	public static Node<List<DashboardPluginTypeE>> getAllDashboardPluginTypes() {
		Node<List<DashboardPluginTypeE>> n = NodeToolkit.getAffixList(DashboardPluginTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<DashboardPluginTypeE>, DashboardPluginTypeE>();
			for (DashboardPluginTypeE en : DashboardPluginTypeE.values()) {
				Node<DashboardPluginTypeE> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(en, false, false);
				// The lookup key is the converter's class, so it must match the type registered in
				// ConverterRegistry exactly.
				node4DTO.setConverter(ConverterRegistry.getConverter(DashboardPluginTypeConverter.class));
				n.addChild(node4DTO, 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(DashboardPluginTypeE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the DashboardPluginValueTypeE node; each child gets the converter registered under
	 * DashboardPluginValueTypeConverter.class, and no list value is set.
	 */
	public static Node<List<DashboardPluginValueTypeE>> getAllDashboardValueTypes() {
		Node<List<DashboardPluginValueTypeE>> n = NodeToolkit.getAffixList(DashboardPluginValueTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<DashboardPluginValueTypeE>, DashboardPluginValueTypeE>();
			for (DashboardPluginValueTypeE en : DashboardPluginValueTypeE.values()) {
				Node<DashboardPluginValueTypeE> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(en, false,
						false);
				node4DTO.setConverter(ConverterRegistry.getConverter(DashboardPluginValueTypeConverter.class));
				n.addChild(node4DTO, 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(DashboardPluginValueTypeE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Plain builder for ArticleNutritionStateE: children only, with no converter and no list
	 * value, named after the loop and then cached under ArticleNutritionStateE.class.
	 */
	public static Node<List<ArticleNutritionStateE>> getAllNutritionStates() {
		Node<List<ArticleNutritionStateE>> n = NodeToolkit.getAffixList(ArticleNutritionStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ArticleNutritionStateE>, ArticleNutritionStateE>();
			for (ArticleNutritionStateE en : ArticleNutritionStateE.values()) {
				// Children are created without a converter here; callers that need a converter for
				// these constants get none from this node.
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(en, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ArticleNutritionStateE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Plain builder for WeeklyPlanStoreTypeE with the same steps as getAllNutritionStates: fill
	 * from values(), name, register.
	 */
	public static Node<List<WeeklyPlanStoreTypeE>> getAllWeeklyPlanStoreTypes() {
		Node<List<WeeklyPlanStoreTypeE>> n = NodeToolkit.getAffixList(WeeklyPlanStoreTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<WeeklyPlanStoreTypeE>, WeeklyPlanStoreTypeE>();
			for (WeeklyPlanStoreTypeE en : WeeklyPlanStoreTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(en, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(WeeklyPlanStoreTypeE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * The node holds ArticleModificationStateE constants and is cached under that class, whatever
	 * the method name says; steps are fill, name, register.
	 */
	public static Node<List<ArticleModificationStateE>> getAllArticleStates() {
		Node<List<ArticleModificationStateE>> n = NodeToolkit.getAffixList(ArticleModificationStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ArticleModificationStateE>, ArticleModificationStateE>();
			for (ArticleModificationStateE en : ArticleModificationStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(en, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ArticleModificationStateE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Plain builder for BasicArticleTypeE. Because it is cached under BasicArticleTypeE.class, any
	 * other code reading that key gets this same node.
	 */
	public static Node<List<BasicArticleTypeE>> getAllArticleTypes() {
		Node<List<BasicArticleTypeE>> n = NodeToolkit.getAffixList(BasicArticleTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<BasicArticleTypeE>, BasicArticleTypeE>();
			for (BasicArticleTypeE en : BasicArticleTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(en, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(BasicArticleTypeE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Plain builder for ReportConfigurationTypeE. Its cache key differs from the one
	 * getAllReportTypes uses, so the two report lists are kept apart.
	 */
	public static Node<List<ReportConfigurationTypeE>> getAllReportConfigurationTypes() {
		Node<List<ReportConfigurationTypeE>> n = NodeToolkit.getAffixList(ReportConfigurationTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ReportConfigurationTypeE>, ReportConfigurationTypeE>();
			for (ReportConfigurationTypeE en : ReportConfigurationTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(en, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ReportConfigurationTypeE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Plain builder for ItemSubstitutionTypeE, children in values() order, cached under
	 * ItemSubstitutionTypeE.class.
	 */
	public static Node<List<ItemSubstitutionTypeE>> getAllItemSubstitutionTypes() {
		Node<List<ItemSubstitutionTypeE>> n = NodeToolkit.getAffixList(ItemSubstitutionTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ItemSubstitutionTypeE>, ItemSubstitutionTypeE>();
			for (ItemSubstitutionTypeE en : ItemSubstitutionTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(en, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ItemSubstitutionTypeE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Plain builder for BoundDirectionE; the loop variable is e instead of en, which has no effect
	 * on the result.
	 */
	public static Node<List<BoundDirectionE>> getAllBoundDirections() {
		Node<List<BoundDirectionE>> n = NodeToolkit.getAffixList(BoundDirectionE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<BoundDirectionE>, BoundDirectionE>();
			for (BoundDirectionE e : BoundDirectionE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(BoundDirectionE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Plain builder for InvoiceTypeE; the extra parentheses around the name lookup do not change
	 * the value passed to setName.
	 */
	public static Node<List<InvoiceTypeE>> getAllInvoiceTypes() {
		Node<List<InvoiceTypeE>> n = NodeToolkit.getAffixList(InvoiceTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<InvoiceTypeE>, InvoiceTypeE>();
			for (InvoiceTypeE e : InvoiceTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName(
					((ServiceManagerRegistry.getService(DefaultServiceManager.class)
							.getAffixNameForClass(InvoiceTypeE.class))));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Plain builder for BondedStateE: one child per constant, named and then registered under
	 * BondedStateE.class.
	 */
	public static Node<List<BondedStateE>> getAllBondedStates() {
		Node<List<BondedStateE>> n = NodeToolkit.getAffixList(BondedStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<BondedStateE>, BondedStateE>();
			for (BondedStateE e : BondedStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName(
					((ServiceManagerRegistry.getService(DefaultServiceManager.class)
							.getAffixNameForClass(BondedStateE.class))));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Plain builder for InUseStateE, same steps and the same rebuild-when-empty test as the other
	 * plain builders.
	 */
	public static Node<List<InUseStateE>> getAllInUseStates() {
		Node<List<InUseStateE>> n = NodeToolkit.getAffixList(InUseStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<InUseStateE>, InUseStateE>();
			for (InUseStateE e : InUseStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName(
					((ServiceManagerRegistry.getService(DefaultServiceManager.class)
							.getAffixNameForClass(InUseStateE.class))));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Plain builder for DeletedStateE, same fill, name and register steps.
	 */
	public static Node<List<DeletedStateE>> getAllDeletedStates() {
		Node<List<DeletedStateE>> n = NodeToolkit.getAffixList(DeletedStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<DeletedStateE>, DeletedStateE>();
			for (DeletedStateE e : DeletedStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName(
					((ServiceManagerRegistry.getService(DefaultServiceManager.class)
							.getAffixNameForClass(DeletedStateE.class))));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Plain builder for IncludeArticleFromStartInventoryStateE. Only the line wrapping of the long
	 * type names differs from the other plain builders.
	 */
	public static Node<List<IncludeArticleFromStartInventoryStateE>> getAllIncludeArticleFromStartInventoryStates() {
		Node<List<IncludeArticleFromStartInventoryStateE>> n = NodeToolkit.getAffixList(
				IncludeArticleFromStartInventoryStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<IncludeArticleFromStartInventoryStateE>, IncludeArticleFromStartInventoryStateE>();
			for (IncludeArticleFromStartInventoryStateE e : IncludeArticleFromStartInventoryStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName(
					((ServiceManagerRegistry.getService(DefaultServiceManager.class)
							.getAffixNameForClass(IncludeArticleFromStartInventoryStateE.class))));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Plain builder for NominatedStateE, cached under NominatedStateE.class.
	 */
	public static Node<List<NominatedStateE>> getAllNominatedStates() {
		Node<List<NominatedStateE>> n = NodeToolkit.getAffixList(NominatedStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<NominatedStateE>, NominatedStateE>();
			for (NominatedStateE e : NominatedStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName(
					((ServiceManagerRegistry.getService(DefaultServiceManager.class)
							.getAffixNameForClass(NominatedStateE.class))));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Plain builder for CustomerOwnedStateE, cached under CustomerOwnedStateE.class.
	 */
	public static Node<List<CustomerOwnedStateE>> getAllCustomerOwnedStates() {
		Node<List<CustomerOwnedStateE>> n = NodeToolkit.getAffixList(CustomerOwnedStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<CustomerOwnedStateE>, CustomerOwnedStateE>();
			for (CustomerOwnedStateE e : CustomerOwnedStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName(
					((ServiceManagerRegistry.getService(DefaultServiceManager.class)
							.getAffixNameForClass(CustomerOwnedStateE.class))));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the OrderReviewStateE node, naming it before the children are added. The name is
	 * looked up by class alone, so it does not depend on the children, and this order gives the
	 * same name as the fill-first builders.
	 */
	public static Node<List<OrderReviewStateE>> getAllReviewStates() {
		Node<List<OrderReviewStateE>> n = NodeToolkit.getAffixList(OrderReviewStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<OrderReviewStateE>, OrderReviewStateE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(OrderReviewStateE.class)));
			for (OrderReviewStateE e : OrderReviewStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			// Registration still comes after the loop, so the cache receives this node only once
			// it holds every constant.
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the ReturnsCountTypeE node in the order name, fill, register, with the same
	 * rebuild-when-empty test.
	 */
	public static Node<List<ReturnsCountTypeE>> getAllReturnCountTypes() {
		Node<List<ReturnsCountTypeE>> n = NodeToolkit.getAffixList(ReturnsCountTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ReturnsCountTypeE>, ReturnsCountTypeE>();
			n.setName(((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ReturnsCountTypeE.class))));
			for (ReturnsCountTypeE e : ReturnsCountTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * The node lists StoreEntryTypeE constants and is cached under StoreEntryTypeE.class, whatever
	 * the method name says; it is named first, then filled and registered.
	 */
	public static Node<List<StoreEntryTypeE>> getAllStoreRequisitionTypes() {
		Node<List<StoreEntryTypeE>> n = NodeToolkit.getAffixList(StoreEntryTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<StoreEntryTypeE>, StoreEntryTypeE>();
			n.setName(((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(StoreEntryTypeE.class))));
			for (StoreEntryTypeE e : StoreEntryTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the StoreTypeE node: named first, filled with every constant, then registered.
	 */
	public static Node<List<StoreTypeE>> getAllStoreTypes() {
		Node<List<StoreTypeE>> n = NodeToolkit.getAffixList(StoreTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<StoreTypeE>, StoreTypeE>();
			n.setName(((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(StoreTypeE.class))));
			for (StoreTypeE e : StoreTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the CreditCardValidityE node in the name, fill, register order.
	 */
	public static Node<List<CreditCardValidityE>> getAllCreditCardValidity() {
		Node<List<CreditCardValidityE>> n = NodeToolkit.getAffixList(CreditCardValidityE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<CreditCardValidityE>, CreditCardValidityE>();
			n.setName(((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(CreditCardValidityE.class))));
			for (CreditCardValidityE e : CreditCardValidityE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Returns the TruckTourTypeE node. Unlike the other builders, it rebuilds only when nothing is
	 * cached, so a cached node with no children is returned as it is.
	 */
	public static Node<List<TruckTourTypeE>> getAllTruckTourTypes() {
		Node<List<TruckTourTypeE>> n = NodeToolkit.getAffixList(TruckTourTypeE.class);
		if (n == null) {
			n = new ListNode<List<TruckTourTypeE>, TruckTourTypeE>();
			n.setName(((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(TruckTourTypeE.class))));
			// Registration happens before the loop, so the cache holds the same object the loop
			// then fills. By the time the method returns, that cached node has one child per
			// constant.
			NodeToolkit.addAffix(n);
			for (TruckTourTypeE e : TruckTourTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
		}
		return n;
	}

	/**
	 * Builds the ProductCatalogTypeE node. Like getAllTruckTourTypes, it registers the node before
	 * filling it, but here a cached node with no children does trigger a rebuild.
	 */
	public static Node<List<ProductCatalogTypeE>> getAllProductCatalogTypes() {
		Node<List<ProductCatalogTypeE>> n = NodeToolkit.getAffixList(ProductCatalogTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ProductCatalogTypeE>, ProductCatalogTypeE>();
			n.setName(((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ProductCatalogTypeE.class))));
			// The node goes into the cache while still empty; the loop right after fills that same
			// registered object before it is returned.
			NodeToolkit.addAffix(n);
			for (ProductCatalogTypeE e : ProductCatalogTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
		}
		return n;
	}

	/**
	 * Builds the node for every TWMModificationStateE constant, named before filling and
	 * registered after.
	 */
	public static Node<List<TWMModificationStateE>> getThreeWayStates() {
		Node<List<TWMModificationStateE>> n = NodeToolkit.getAffixList(TWMModificationStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<TWMModificationStateE>, TWMModificationStateE>();
			n.setName(((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(TWMModificationStateE.class))));
			for (TWMModificationStateE e : TWMModificationStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the SupplierDeliveryCostTypeE node: named, filled, then registered.
	 */
	public static Node<List<SupplierDeliveryCostTypeE>> getAllSupplierDeliveryCostTypes() {
		Node<List<SupplierDeliveryCostTypeE>> n = NodeToolkit.getAffixList(SupplierDeliveryCostTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<SupplierDeliveryCostTypeE>, SupplierDeliveryCostTypeE>();
			n.setName(((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(SupplierDeliveryCostTypeE.class))));
			for (SupplierDeliveryCostTypeE e : SupplierDeliveryCostTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Lists ArticlePriceModificationStateE constants, cached under that class. It shares no cache
	 * entry with getAllArticlePriceCalculationStrategies, which uses
	 * ArticlePriceCalculationStrategyE.class, even though the method names are alike.
	 */
	public static Node<List<ArticlePriceModificationStateE>> getAllArticlePriceCalculationStates() {
		Node<List<ArticlePriceModificationStateE>> n = NodeToolkit.getAffixList(
				ArticlePriceModificationStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ArticlePriceModificationStateE>, ArticlePriceModificationStateE>();
			for (ArticlePriceModificationStateE e : ArticlePriceModificationStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ArticlePriceModificationStateE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the OrderPricingStateE node in the order fill, name, register.
	 */
	public static Node<List<OrderPricingStateE>> getAllOrderPricingStates() {
		Node<List<OrderPricingStateE>> n = NodeToolkit.getAffixList(OrderPricingStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<OrderPricingStateE>, OrderPricingStateE>();
			for (OrderPricingStateE e : OrderPricingStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(OrderPricingStateE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the ArticlePriceCalculationStrategyE node. Its own cache key keeps it apart from the
	 * modification-state list above.
	 */
	public static Node<List<ArticlePriceCalculationStrategyE>> getAllArticlePriceCalculationStrategies() {
		Node<List<ArticlePriceCalculationStrategyE>> n = NodeToolkit.getAffixList(
				ArticlePriceCalculationStrategyE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ArticlePriceCalculationStrategyE>, ArticlePriceCalculationStrategyE>();
			for (ArticlePriceCalculationStrategyE e : ArticlePriceCalculationStrategyE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ArticlePriceCalculationStrategyE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Lists all DateUnitE constants under DateUnitE.class. It shares no cache entry with the two
	 * TimeUnitE builders below.
	 */
	public static Node<List<DateUnitE>> getAllDateDurations() {
		Node<List<DateUnitE>> n = NodeToolkit.getAffixList(DateUnitE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<DateUnitE>, DateUnitE>();
			for (DateUnitE e : DateUnitE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(DateUnitE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Returns a node with every TimeUnitE constant, using the TimeUnitE.class cache entry that
	 * getPartOfTimeDurations also uses.
	 */
	public static Node<List<TimeUnitE>> getAllTimeDurations() {
		Node<List<TimeUnitE>> n = NodeToolkit.getAffixList(TimeUnitE.class);
		// The child count is compared with the number of constants rather than with zero, so a
		// cached subset is replaced. With five constants, for example, a cached HOUR and MINUTE
		// node has 2 children; 2 differs from 5, so a full node of five children is built and
		// registered.
		if (n == null || n.getChildCount() != TimeUnitE.values().length) {
			n = new ListNode<List<TimeUnitE>, TimeUnitE>();
			for (TimeUnitE e : TimeUnitE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(TimeUnitE.class)));
			// This registration is what the count test in getPartOfTimeDurations sees on its next
			// call.
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Caches under TimeUnitE.class, the same key as getAllTimeDurations. A cached node holding a
	 * different set of units is rebuilt, so each of the two methods returns its own set.
	 */
	public static Node<List<TimeUnitE>> getPartOfTimeDurations() {
		// Reads the same cache entry as getAllTimeDurations, so the node found here may be the
		// full list built there.
		Node<List<TimeUnitE>> n = NodeToolkit.getAffixList(TimeUnitE.class);
		// Exactly two children is taken to mean the cached node is the HOUR and MINUTE subset; a
		// cached node with any other count is rebuilt.
		if (n == null || n.getChildCount() != 2) {
			n = new ListNode<List<TimeUnitE>, TimeUnitE>();
			for (TimeUnitE e : TimeUnitE.values()) {
				// Only HOUR and MINUTE pass the filter, in the order they appear in values(),
				// which gives the two children the count test above expects.
				if (e.equals(TimeUnitE.HOUR) || e.equals(TimeUnitE.MINUTE)) {
					n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
				}
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(TimeUnitE.class)));
			// Registering under TimeUnitE.class means the next getAllTimeDurations call finds two
			// children and, unless TimeUnitE has only these two constants, rebuilds the full list.
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the ArticleReportTypeE node. It is the only builder here that passes true as the
	 * first flag of getNode4DTO, so its children are created with a different option from every
	 * other list in this class.
	 */
	public static Node<List<ArticleReportTypeE>> getAllArticleReportTypes() {
		Node<List<ArticleReportTypeE>> n = NodeToolkit.getAffixList(ArticleReportTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ArticleReportTypeE>, ArticleReportTypeE>();
			for (ArticleReportTypeE e : ArticleReportTypeE.values()) {
				// The true flag applies to every constant alike; the second flag stays false as
				// elsewhere.
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, true, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ArticleReportTypeE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the ModificationStateE node: named, filled, then registered.
	 */
	public static Node<List<ModificationStateE>> getAllModificationStates() {
		Node<List<ModificationStateE>> n = NodeToolkit.getAffixList(ModificationStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ModificationStateE>, ModificationStateE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ModificationStateE.class)));
			for (ModificationStateE e : ModificationStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the FlightTypeE node, held in a variable named f; the steps match the plain builders.
	 */
	public static Node<List<FlightTypeE>> getAllFlightTypes() {
		Node<List<FlightTypeE>> f = NodeToolkit.getAffixList(FlightTypeE.class);
		if (f == null || f.getChildCount() == 0) {
			f = new ListNode<List<FlightTypeE>, FlightTypeE>();
			for (FlightTypeE e : FlightTypeE.values()) {
				f.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			f.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(FlightTypeE.class)));
			NodeToolkit.addAffix(f);
		}
		return f;
	}

	/**
	 * Builds the SealCheckE node: named first, then filled and registered.
	 */
	public static Node<List<SealCheckE>> getAllSealChecks() {
		Node<List<SealCheckE>> n = NodeToolkit.getAffixList(SealCheckE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<SealCheckE>, SealCheckE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(SealCheckE.class)));
			for (SealCheckE e : SealCheckE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the SealTypeE node: named first, then filled and registered under a key separate from
	 * SealCheckE.
	 */
	public static Node<List<SealTypeE>> getAllSealTypes() {
		Node<List<SealTypeE>> n = NodeToolkit.getAffixList(SealTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<SealTypeE>, SealTypeE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(SealTypeE.class)));
			for (SealTypeE e : SealTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the FlightStateE node in the order fill, name, register.
	 */
	public static Node<List<FlightStateE>> getAllFlightStateE() {
		Node<List<FlightStateE>> n = NodeToolkit.getAffixList(FlightStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<FlightStateE>, FlightStateE>();
			for (FlightStateE e : FlightStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(FlightStateE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the LegTypeE node in the order name, fill, register.
	 */
	public static Node<List<LegTypeE>> getAllLegTypes() {
		Node<List<LegTypeE>> n = NodeToolkit.getAffixList(LegTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<LegTypeE>, LegTypeE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(LegTypeE.class)));
			for (LegTypeE e : LegTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the ArticlePriceContractStateE node, cached under ArticlePriceContractStateE.class.
	 */
	public static Node<List<ArticlePriceContractStateE>> getArticleContractStates() {
		Node<List<ArticlePriceContractStateE>> n = NodeToolkit.getAffixList(
				ArticlePriceContractStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ArticlePriceContractStateE>, ArticlePriceContractStateE>();
			for (ArticlePriceContractStateE e : ArticlePriceContractStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ArticlePriceContractStateE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds a HandlingCostTypeE node but declares Node<?> as its return type, so callers get it
	 * without the element type and must cast to use it as a list of HandlingCostTypeE.
	 */
	public static Node<?> getAllHandlingCostTypes() {
		Node<List<HandlingCostTypeE>> n = NodeToolkit.getAffixList(HandlingCostTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<HandlingCostTypeE>, HandlingCostTypeE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(HandlingCostTypeE.class)));
			for (HandlingCostTypeE e : HandlingCostTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the MealplanRotationStrategyE node with INodeCreator.createNodes on a plain list,
	 * rather than by adding children to a ListNode; naming and caching follow as in the other
	 * builders.
	 */
	public static Node<List<MealplanRotationStrategyE>> getAllRotationStrategies() {
		Node<List<MealplanRotationStrategyE>> n = NodeToolkit.getAffixList(MealplanRotationStrategyE.class);
		if (n == null || n.getChildCount() == 0) {
			// The constants are copied into an ArrayList first because createNodes takes a List,
			// not the array that values() returns.
			List<MealplanRotationStrategyE> list = new ArrayList<MealplanRotationStrategyE>();
			for (MealplanRotationStrategyE e : MealplanRotationStrategyE.values()) {
				list.add(e);
			}
			// This node comes from createNodes with false as its flag, so its structure is
			// whatever that method builds; no converter or list value is added afterwards.
			n = INodeCreator.getDefaultImpl().createNodes(list, false);
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(MealplanRotationStrategyE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Lists CateringServicePartChoiceCalculationTypeE constants; the cache key follows the enum
	 * class, not the method name.
	 */
	public static Node<List<CateringServicePartChoiceCalculationTypeE>> getAllRotationQuantityTypes() {
		Node<List<CateringServicePartChoiceCalculationTypeE>> n = NodeToolkit.getAffixList(
				CateringServicePartChoiceCalculationTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<CateringServicePartChoiceCalculationTypeE>, CateringServicePartChoiceCalculationTypeE>();
			for (CateringServicePartChoiceCalculationTypeE e : CateringServicePartChoiceCalculationTypeE
					.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(CateringServicePartChoiceCalculationTypeE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the InvoiceStateE node: named, filled, registered.
	 */
	public static Node<List<InvoiceStateE>> getAllInvoiceStates() {
		Node<List<InvoiceStateE>> n = NodeToolkit.getAffixList(InvoiceStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<InvoiceStateE>, InvoiceStateE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(InvoiceStateE.class)));
			for (InvoiceStateE e : InvoiceStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the node for QuantityTypeE, an enum from the client enums package rather than the
	 * server DTO packages, in the same way as the others.
	 */
	public static Node<List<QuantityTypeE>> getAllQuantityTypes() {
		Node<List<QuantityTypeE>> n = NodeToolkit.getAffixList(QuantityTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<QuantityTypeE>, QuantityTypeE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(QuantityTypeE.class)));
			for (QuantityTypeE e : QuantityTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the OrderStateE node: named, filled, registered.
	 */
	public static Node<List<OrderStateE>> getOrderStates() {
		Node<List<OrderStateE>> n = NodeToolkit.getAffixList(OrderStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<OrderStateE>, OrderStateE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(OrderStateE.class)));
			for (OrderStateE e : OrderStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Returns the GalleyEquipmentSPMLStowingRule node with DOWN and UP stored as the node's list
	 * value; this builder adds no child nodes, unlike the others.
	 */
	public static Node<List<GalleyEquipmentSPMLStowingRule>> getAllSPMLFillStrategies() {
		Node<List<GalleyEquipmentSPMLStowingRule>> n = NodeToolkit.getAffixList(
				GalleyEquipmentSPMLStowingRule.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<GalleyEquipmentSPMLStowingRule>, GalleyEquipmentSPMLStowingRule>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(GalleyEquipmentSPMLStowingRule.class)));
			// Only DOWN and UP are listed, in that order; any other constant of the type is left
			// out.
			List<GalleyEquipmentSPMLStowingRule> list = new ArrayList<GalleyEquipmentSPMLStowingRule>();
			list.add(GalleyEquipmentSPMLStowingRule.DOWN);
			list.add(GalleyEquipmentSPMLStowingRule.UP);
			// The list goes in through setValue with 0 as the second argument, the same call the
			// incident builders use for their value list.
			n.setValue(list, 0);
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Lists three GalleyFillStrategyE constants one by one: CAPACITY, EQUALLY, then SEQUENTIALLY,
	 * in that child order, without looping over values(); any other constant of the enum is left
	 * out.
	 */
	public static Node<List<GalleyFillStrategyE>> getGalleyFillStrategies() {
		Node<List<GalleyFillStrategyE>> n = NodeToolkit.getAffixList(GalleyFillStrategyE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<GalleyFillStrategyE>, GalleyFillStrategyE>();
			n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(GalleyFillStrategyE.CAPACITY, false, false),
					0);
			n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(GalleyFillStrategyE.EQUALLY, false, false),
					0);
			n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(GalleyFillStrategyE.SEQUENTIALLY, false,
					false), 0);
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(GalleyFillStrategyE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Lists ChoiceCalculationStrategyE as GLOBALLY, PER_EQUIPMENT and PER_GALLEY in that order;
	 * constants not named here do not appear.
	 */
	public static Node<List<ChoiceCalculationStrategyE>> getChoiceCalculationStrategy() {
		Node<List<ChoiceCalculationStrategyE>> n = NodeToolkit.getAffixList(ChoiceCalculationStrategyE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ChoiceCalculationStrategyE>, ChoiceCalculationStrategyE>();
			n.addChild(
					INodeCreator.getDefaultImpl().getNode4DTO(ChoiceCalculationStrategyE.GLOBALLY, false,
							false), 0);
			n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(ChoiceCalculationStrategyE.PER_EQUIPMENT,
					false, false), 0);
			n.addChild(
					INodeCreator.getDefaultImpl().getNode4DTO(ChoiceCalculationStrategyE.PER_GALLEY, false,
							false), 0);
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ChoiceCalculationStrategyE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Lists the same three named constants as getGalleyFillStrategies, but for
	 * EquipmentFillStrategyE and under its own cache key.
	 */
	public static Node<List<EquipmentFillStrategyE>> getEquipmentFillStrategies() {
		Node<List<EquipmentFillStrategyE>> n = NodeToolkit.getAffixList(EquipmentFillStrategyE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<EquipmentFillStrategyE>, EquipmentFillStrategyE>();
			n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(EquipmentFillStrategyE.CAPACITY, false,
					false), 0);
			n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(EquipmentFillStrategyE.EQUALLY, false,
					false), 0);
			n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(EquipmentFillStrategyE.SEQUENTIALLY, false,
					false), 0);
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(EquipmentFillStrategyE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * The cache key is RoundingStrategyE.class alone, so a cached node built for the other withFill
	 * value is rebuilt, with or without FILL as requested.
	 */
	public static Node<List<RoundingStrategyE>> getRoundingStrategies(boolean withFill) {
		Node<List<RoundingStrategyE>> n = NodeToolkit.getAffixList(RoundingStrategyE.class);
		// The expected size follows the flag: 4 children for true, 3 for false. For example, after
		// a call with true has stored DOWN, STANDARD, UP and FILL, a call with false sees 4
		// instead of 3 and rebuilds.
		if (n == null || n.getChildCount() != (withFill ? 4 : 3)) {
			n = new ListNode<List<RoundingStrategyE>, RoundingStrategyE>();
			// The first three children are always DOWN, STANDARD and UP, in that order; FILL, when
			// requested, comes last as the fourth.
			n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(RoundingStrategyE.DOWN, false, false), 0);
			n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(RoundingStrategyE.STANDARD, false, false),
					0);
			n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(RoundingStrategyE.UP, false, false), 0);
			if (withFill) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(RoundingStrategyE.FILL, false, false),
						0);
			}
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(RoundingStrategyE.class)));
			// The new node takes over the shared RoundingStrategyE.class entry, so the next call
			// with the opposite flag sees the other count and rebuilds again.
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the ListInterpretationModeE node with INCLUDE then EXCLUDE as its two children, named
	 * and registered afterwards.
	 */
	public static Node<List<ListInterpretationModeE>> getListInterpretationModes() {
		Node<List<ListInterpretationModeE>> n = NodeToolkit.getAffixList(ListInterpretationModeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ListInterpretationModeE>, ListInterpretationModeE>();
			n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(ListInterpretationModeE.INCLUDE, false,
					false), 0);
			n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(ListInterpretationModeE.EXCLUDE, false,
					false), 0);
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ListInterpretationModeE.class)));
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the StoreConditionTypeE node, held in a variable named f, with the plain fill, name
	 * and register steps.
	 */
	public static Node<List<StoreConditionTypeE>> getStoreConditionTypesNode() {
		Node<List<StoreConditionTypeE>> f = NodeToolkit.getAffixList(StoreConditionTypeE.class);
		if (f == null || f.getChildCount() == 0) {
			f = new ListNode<List<StoreConditionTypeE>, StoreConditionTypeE>();
			for (StoreConditionTypeE e : StoreConditionTypeE.values()) {
				f.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			f.setName(
					((ServiceManagerRegistry.getService(DefaultServiceManager.class)
							.getAffixNameForClass(StoreConditionTypeE.class))));
			NodeToolkit.addAffix(f);
		}
		return f;
	}

	/**
	 * Builds the TWMInvoiceStateE node with the plain steps, cached under TWMInvoiceStateE.class.
	 */
	public static Node<List<TWMInvoiceStateE>> getAllTWMInvoiceStates() {
		Node<List<TWMInvoiceStateE>> f = NodeToolkit.getAffixList(TWMInvoiceStateE.class);
		if (f == null || f.getChildCount() == 0) {
			f = new ListNode<List<TWMInvoiceStateE>, TWMInvoiceStateE>();
			for (TWMInvoiceStateE e : TWMInvoiceStateE.values()) {
				f.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			f.setName(
					((ServiceManagerRegistry.getService(DefaultServiceManager.class)
							.getAffixNameForClass(TWMInvoiceStateE.class))));
			NodeToolkit.addAffix(f);
		}
		return f;
	}

	/**
	 * Builds the TWMInvoiceReviewStateE node, under a cache key separate from TWMInvoiceStateE.
	 */
	public static Node<List<TWMInvoiceReviewStateE>> getAllTWMInvoiceReviewStates() {
		Node<List<TWMInvoiceReviewStateE>> f = NodeToolkit.getAffixList(TWMInvoiceReviewStateE.class);
		if (f == null || f.getChildCount() == 0) {
			f = new ListNode<List<TWMInvoiceReviewStateE>, TWMInvoiceReviewStateE>();
			for (TWMInvoiceReviewStateE e : TWMInvoiceReviewStateE.values()) {
				f.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			f.setName(
					((ServiceManagerRegistry.getService(DefaultServiceManager.class)
							.getAffixNameForClass(TWMInvoiceReviewStateE.class))));
			NodeToolkit.addAffix(f);
		}
		return f;
	}

	/**
	 * Builds the ChangeNotificationStateE node: named, filled, registered.
	 */
	public static Node<List<ChangeNotificationStateE>> getAllChangeNotificationStates() {
		Node<List<ChangeNotificationStateE>> n = NodeToolkit.getAffixList(ChangeNotificationStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ChangeNotificationStateE>, ChangeNotificationStateE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ChangeNotificationStateE.class)));
			for (ChangeNotificationStateE e : ChangeNotificationStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the ChangeNotificationTypeE node in the same name, fill, register order, under its
	 * own key.
	 */
	public static Node<List<ChangeNotificationTypeE>> getAllChangeNotificationTypes() {
		Node<List<ChangeNotificationTypeE>> n = NodeToolkit.getAffixList(ChangeNotificationTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ChangeNotificationTypeE>, ChangeNotificationTypeE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ChangeNotificationTypeE.class)));
			for (ChangeNotificationTypeE e : ChangeNotificationTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the SafetyStockStateE node: named, filled, registered.
	 */
	public static Node<List<SafetyStockStateE>> getAllSafetyStockStates() {
		Node<List<SafetyStockStateE>> n = NodeToolkit.getAffixList(SafetyStockStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<SafetyStockStateE>, SafetyStockStateE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(SafetyStockStateE.class)));
			for (SafetyStockStateE e : SafetyStockStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the ReturnWagonStateE node: named, filled, registered.
	 */
	public static Node<List<ReturnWagonStateE>> getReturnWagonStates() {
		Node<List<ReturnWagonStateE>> n = NodeToolkit.getAffixList(ReturnWagonStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ReturnWagonStateE>, ReturnWagonStateE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ReturnWagonStateE.class)));
			for (ReturnWagonStateE e : ReturnWagonStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the SalesPriceFactorTypeE node, cached under SalesPriceFactorTypeE.class.
	 */
	public static Node<List<SalesPriceFactorTypeE>> getAllSalesFactorTypes() {
		Node<List<SalesPriceFactorTypeE>> n = NodeToolkit.getAffixList(SalesPriceFactorTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<SalesPriceFactorTypeE>, SalesPriceFactorTypeE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(SalesPriceFactorTypeE.class)));
			for (SalesPriceFactorTypeE e : SalesPriceFactorTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the ArticleCommissionTypeE node: named, filled, registered.
	 */
	public static Node<List<ArticleCommissionTypeE>> getAllArticleCommissionTypes() {
		Node<List<ArticleCommissionTypeE>> n = NodeToolkit.getAffixList(ArticleCommissionTypeE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ArticleCommissionTypeE>, ArticleCommissionTypeE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ArticleCommissionTypeE.class)));
			for (ArticleCommissionTypeE e : ArticleCommissionTypeE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the ArticleCommissionBilledByE node, under a key separate from
	 * ArticleCommissionTypeE.
	 */
	public static Node<List<ArticleCommissionBilledByE>> getAllArticleCommissionBilledBy() {
		Node<List<ArticleCommissionBilledByE>> n = NodeToolkit.getAffixList(ArticleCommissionBilledByE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ArticleCommissionBilledByE>, ArticleCommissionBilledByE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ArticleCommissionBilledByE.class)));
			for (ArticleCommissionBilledByE e : ArticleCommissionBilledByE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}

	/**
	 * Builds the ArticleHalalStateE node in the name, fill, register order, rebuilt only when
	 * missing or childless.
	 */
	public static Node<List<ArticleHalalStateE>> getArticleHalalStates() {
		Node<List<ArticleHalalStateE>> n = NodeToolkit.getAffixList(ArticleHalalStateE.class);
		if (n == null || n.getChildCount() == 0) {
			n = new ListNode<List<ArticleHalalStateE>, ArticleHalalStateE>();
			n.setName((ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getAffixNameForClass(ArticleHalalStateE.class)));
			for (ArticleHalalStateE e : ArticleHalalStateE.values()) {
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, false, false), 0);
			}
			NodeToolkit.addAffix(n);
		}
		return n;
	}
}
