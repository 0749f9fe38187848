/*
 * Resolves, for the client, which screen class, app module, category and button icon belong to an
 * access definition, and whether a user's module rights cover a given data field. The
 * screen-class, icon, category and app-module tables are static HashMaps that start empty. Each is
 * filled by its own init code the first time a getter finds it empty, so callers need no set-up
 * call and every later call reuses the same entries. The access checks hold no state: they scan
 * the module and submodule rights on the UserComplete passed in. Lookups by definition object use
 * HashMap get, while lookups by name walk the entries and compare identifier strings, returning
 * the first match or a fixed default.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AGroupCheckoutAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.Access;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AircraftAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AllergenSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleGroupAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceCalculationAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceContractAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102ConfigAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102MeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChangeNotificationManagerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChargeAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChargeTrackingAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomsDocumentAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DocumentScanAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DriverAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EdelweissAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EquipmentTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FelFelBoxManagerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightDailyOpsAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInOutTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GuddThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HalalSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HandlingCostAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.IncidentLogAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InternalConsumptionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryTransitionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JimdoOrderImportAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JobAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KitchenOpsAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeTrackingSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeTransactionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MasterDataAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispo2Access;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispoAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispoCalculcationAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MigrosAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05ConfigAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05MeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PickNPayAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupCheckOutPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductGroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProfitAndLossAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseHACCPSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOPRP05SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderPreviewAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderReviewAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseProposalAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RadarAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckOutPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ReorderLevelAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RestaurantAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailInMotionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SafetyStockAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SageImportAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesPersonAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SealAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceItemAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SupplierAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TradeGoodsAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TruckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.UserManagementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WagAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WeeklyPlanAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.YourBarMateAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.ModuleDefinitionToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AccountDistributionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AdministrationAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChangeNotificationAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DashboardAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DashboardPluginAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DataExchangeAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DocumentScanSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FelFelBoxDeliveryAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FelFelBoxReturnAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightToolsAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GuddPickUpAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ImporterAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceCreatorAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionCreatorAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KitchenForecastAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.LabelLayoutAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ManualPurchaseOrderCreatorAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ManualRequisitionOrderCreatorAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ReportingAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ScanningAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CateringServiceAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductionPlannerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderCreatorAccess;
import ch.selsalia.pegasus.client.gui.modules.AppModules;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArchiveAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCPConfigAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCPMeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GateRetailOnBoardAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HACCPSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MerchantReconciliationAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRPMeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRPSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderReceiveAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderDeliverAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderReceiveAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TuiFlyAccess;

/**
 * Lookup helpers that resolve access rights, modules and screen information
 * for invoker names.
 */
public class HUDToolkit {

    /**
     * Logger used only for lookup misses. The name-based screen-class lookup and
     * getIdentifierForClassName log at debug. The definition-based screen-class lookup,
     * getInvokerNameForTopScreenClass and getAccessDefinition log at trace. A miss is therefore
     * visible only when one of those levels is enabled for this class, and nothing is logged on a
     * hit. No other method in this class writes to it, so the rights checks and the icon and
     * category lookups stay silent whatever they return.
     */
    static Logger 																		log 						= LoggerFactory.getLogger(HUDToolkit.class);

    /**
     * App module per access definition, filled once by initScreenType4Invoker. The keys are the
     * module definitions and also the ModuleDefinitionToolkit category definitions, so the
     * category returned by getCategory4Invoker can be fed back in to get an AppModules value. Both
     * getScreenType4Invoker overloads test isEmpty before reading. No code in this class removes
     * entries, so after the first fill the test always fails and the puts never run again. Several
     * keys may share one value, as the admin and importer modules both map to AppModules.Admin.
     */
    private static Map<AccessDefinitionComplete, AppModules> 						 	invoker2ScreenType 		= new HashMap<>();

    /**
     * Forward half of the screen-class table: access definition to a fully qualified class name,
     * kept as a plain string rather than a Class object. Entries are added only through
     * putScreenClass, together with screenClass2Invoker, so the two halves grow in step and either
     * emptiness test triggers the single fill. Because a HashMap key holds one value, a definition
     * put twice answers with its later class name, and lookups that iterate this map see each
     * definition once.
     */
    private static Map<AccessDefinitionComplete, String> 								invoker2ScreenClass 	= new HashMap<AccessDefinitionComplete, String>();

    /**
     * Reverse half: class name to access definition. A definition registered with two class names
     * appears under both names here, while a class name registered under two definitions keeps
     * only the later definition, so the two halves are not exact inverses. Keys are compared as
     * whole strings, so classes sharing a simple name in different packages stay separate keys,
     * and a simple name alone never matches. Only putScreenClass writes to it, always right after
     * the matching forward put.
     */
    private static Map<String, AccessDefinitionComplete> 								screenClass2Invoker 	= new HashMap<String, AccessDefinitionComplete>();

    /**
     * Category definition per module definition, built inside getCategory4Invoker itself on its
     * first call rather than by a separate init method. The values are ModuleDefinitionToolkit
     * category constants, and those constants are keys of invoker2ScreenType, so a module's
     * category can be turned into an AppModules value with a second lookup. Submodule definitions
     * are not listed here, so asking for their category gives null. Several modules share each
     * category, and one module maps to one category.
     */
    private static Map<AccessDefinitionComplete, AccessDefinitionComplete> 				invoker2Category 		= new HashMap<AccessDefinitionComplete, AccessDefinitionComplete>();

    private static Map<AccessDefinitionComplete, Class<? extends SearchAlgorithm<? extends IDTO>>> invoker2SearchClass = new HashMap<AccessDefinitionComplete, Class<? extends SearchAlgorithm<? extends IDTO>>>();

    /**
     * Button icon per definition, filled once by initScreenIcons. A definition without an entry is
     * not an error: both icon getters then return SubModulePrintIcon, so callers always receive an
     * icon. The table is independent of the screen-class table: a definition can carry an icon
     * without having a screen class, and many screen classes have no icon entry. Entries are keyed
     * by definition object, so the name-based getter has to walk all of them to compare
     * identifiers.
     */
    private static Map<AccessDefinitionComplete, DefaultSkins>							invoker2IconClass 		= new HashMap<AccessDefinitionComplete, DefaultSkins>();

    /**
     * Combines two steps. It first finds the user's module right whose invoking name equals the
     * definition's identifier, then asks the two-argument overload whether that right lists the
     * field. A user who lacks the module gets false rather than an exception, because the overload
     * treats a null right as no access. The user must be non-null, since its module list is read
     * straight away. Field-level rights held under submodules are never consulted, because only
     * top-level module rights are searched.
     */
    public static boolean hasAccess(final AccessDefinitionComplete accessDefinition, final DtoField<?> field,
    		final UserComplete user) {
    	// Null when no module right of the user matches the definition. The overload on the next
    	// line answers false for null, so no separate check is needed here, and passing a null
    	// result on cannot throw.
    	final ModuleAccessRightComplete currentAccessRight = getCurrentAccessRight(accessDefinition, user);
    	// The result depends only on the module right found above and the field name. Two
    	// definitions whose identifiers match the same module right therefore give the same answer
    	// for a field.
    	return hasAccess(currentAccessRight, field);
    }

    /**
     * Answers true as soon as one field access right names the same field as the DtoField,
     * comparing the right's field name with getFieldName by equals. A null right or an empty field
     * list gives false, so a field is accessible only through an explicit entry. The list is
     * walked in its own order and the walk stops at the first hit, which makes duplicate entries
     * harmless. Nothing here tells read access from write access: any entry for the name is
     * enough.
     */
    public static boolean hasAccess(final ModuleAccessRightComplete access, final DtoField<?> field) {
    	// Null arrives from getCurrentAccessRight when the user lacks the module. It skips the
    	// loop and falls through to the false at the end, so callers can pass that result on
    	// unchecked.
    	if (access != null) {
    		// getFieldAccessRights must return a collection, not null, because it is iterated
    		// directly. Each entry must also have a non-null field, as getField().getName() is
    		// called on it before any test.
    		for (final DataFieldAccessRightComplete fieldAccess : access.getFieldAccessRights()) {
    			// Entries without a field name are skipped, so equals on the next line is never
    			// called on null. The field argument is dereferenced on the next line for every
    			// named entry, so it must be non-null whenever the list holds at least one named
    			// entry.
    			if (fieldAccess.getField().getName() == null) { continue; }
    			// Example: with entries named null, "price" and "amount", and a field whose
    			// getFieldName is "amount", the first entry is skipped, the second compares
    			// unequal and the third returns true. With only the first two entries the loop
    			// ends and the method returns false.
    			if (fieldAccess.getField().getName().equals(field.getFieldName())) {
    				return true;
    			}
    		}
		}

    	// Reached for a null right, an empty list, or a list without a matching name. All three
    	// look the same to the caller, who only learns that the field is not granted.
    	return false;
	}

    /**
     * Finds the user's module right for a definition by matching each module's invoking name
     * against the definition's identifier, in the order getModules returns them, so the first of
     * several matching rights wins. It returns null when none matches. Every module right must
     * hold a module with a non-null invoking name, because equals is called on that name. The
     * definition must be non-null whenever the list has entries, since getIdentifier is called
     * once per right.
     */
    public static ModuleAccessRightComplete getCurrentAccessRight(final AccessDefinitionComplete accessDefinition,
            final UserComplete user) {
        // Linear scan; the number of module rights a user holds sets the cost, and no index by
        // name is kept between calls.
        for (final ModuleAccessRightComplete r : user.getModules()) {
            // Returning here ends the scan at the first match. Submodule rights are not looked at,
            // so a submodule's identifier finds nothing unless some top-level module carries the
            // same invoking name.
            if (r.getModule().getInvokingName().equals(accessDefinition.getIdentifier())) { return r; }
        }

        // hasAccess treats this null as no access, so a user without the module is refused quietly
        // instead of failing.
        return null;
    }

    /**
     * Searches every module right's submodule list for one whose module has the given invoking
     * name, module by module, returning the first hit. Top-level modules themselves are not
     * compared, so a module identifier returns null unless a submodule shares it. Each submodule
     * right here must hold a module with a non-null invoking name, since equals is called on it
     * directly. A null name never matches, because equals with a null argument returns false.
     */
    public static SubModuleAccessRightComplete getAccessRightForSubModule(final String name, final UserComplete user) {
        // The outer order follows getModules, so when two modules hold submodules with the same
        // invoking name, the one under the earlier module is returned.
        for (final ModuleAccessRightComplete r : user.getModules()) {
            // Nested loop: the cost grows with the total number of submodules across all of the
            // user's modules.
            for (final SubModuleAccessRightComplete sr : r.getSubModules()) {
            	// Returns the submodule right itself, not its module definition;
            	// getModuleDefinitionForInvoker is the variant that returns the definition.
            	if (sr.getModule().getInvokingName().equals(name)) { return sr; }
            }
        }

		// No submodule under any module carried the name; callers get null, not an empty right.
		return null;
    }

    /**
     * Returns the module definition object, not the access right, for a name that may belong
     * either to a top-level module or to a submodule. Each module right is tested itself first and
     * then its submodules, before the next right is reached. If module A's submodule and a later
     * module B share the name, A's submodule wins. The result is typed Object because it can come
     * from a module right or from a submodule right, so callers must cast to the type they expect.
     */
    public static Object getModuleDefinitionForInvoker(final String invokerName, final UserComplete user) {
        // Module order from getModules decides ties, exactly as in getCurrentAccessRight.
        for (final ModuleAccessRightComplete access : user.getModules()) {
            // The top-level module's invoking name is used without a null test, so every module
            // right must carry one. Only the submodules below get the guard.
            if (access.getModule().getInvokingName().equals(invokerName)) {
                // A top-level match is returned before this module's submodules are inspected.
                return access.getModule();
            }

            // Submodules of this module are searched before the next module right is looked at,
            // which is what lets an earlier module's submodule shadow a later module of the same
            // name.
            for (final SubModuleAccessRightComplete m : access.getSubModules()) {
                // Submodule rights whose module or invoking name is missing are skipped instead of
                // ending the search with an exception; the loop moves on to the next submodule.
                if (m.getModule() != null
                        && m.getModule().getInvokingName() != null
                        && m.getModule().getInvokingName().equals(invokerName)) {
                    // The submodule's definition is returned as is, with no wrapping, so its
                    // runtime type is whatever getModule holds.
                    return m.getModule();
                }
            }
        }

        // Neither a module nor any submodule of the user carries the name; there is no fallback
        // definition.
        return null;
    }

    /**
     * Returns the AppModules value registered for the definition by HashMap get, so the match
     * relies on AccessDefinitionComplete's equals and hashCode, not on identifier text. Unlike the
     * name overload, a miss returns null, not AppModules.All. Category definitions are keys too:
     * passing ModuleDefinitionToolkit.CATEGORY_SCM returns AppModules.Purchase. A null access is
     * accepted by HashMap get and simply returns null.
     */
    public static AppModules getScreenType4Invoker(final AccessDefinitionComplete access) {
    	// The table is filled on the first call of either overload. No code removes entries, so
    	// every later call skips the fill.
    	if (invoker2ScreenType.isEmpty()) {
    		// Fills the whole table, module and category entries alike, in one call.
    		initScreenType4Invoker();
    	}

    	// Example: FlightAccess.MODULE_FLIGHT gives AppModules.Flight, and
    	// ImporterAccess.MODULE_IMPORTER gives AppModules.Admin, the same value as
    	// AdministrationAccess.MODULE_ADMIN. A submodule definition is not a key, so it returns
    	// null.
    	return invoker2ScreenType.get(access);
    }

    /**
     * Resolves an identifier string instead of a definition by walking every entry and comparing
     * each key's identifier with equals, so the cost is linear in the table size. HashMap
     * iteration order is unspecified, so if two keys share an identifier the value returned is not
     * fixed. A name matching nothing yields AppModules.All, the same value registered for
     * CATEGORY_ALL, so the result alone does not tell a miss from the all category.
     */
    public static AppModules getScreenType4Invoker(final String name) {
    	// Same lazy fill as the definition overload; whichever overload runs first fills the table
    	// for both.
    	if (invoker2ScreenType.isEmpty()) {
    		initScreenType4Invoker();
    	}

    	// Entries are visited in HashMap order, not in the order of the puts in
    	// initScreenType4Invoker.
    	for (final Entry<AccessDefinitionComplete, AppModules> entry : invoker2ScreenType.entrySet()) {
    		// A null name never matches, because equals with a null argument returns false, and
    		// the method ends with AppModules.All. Each key's identifier must be non-null, since
    		// equals is called on it.
    		if (entry.getKey().getIdentifier().equals(name)) {
    			// The first matching entry ends the walk; keys with the same identifier later in
    			// iteration order are not seen.
    			return entry.getValue();
    		}
    	}
    	// Default for unknown names, so callers of this overload never receive null.
    	return AppModules.All;
    }

    /**
     * Finds the class name for an identifier string by scanning the forward half and comparing
     * each key's identifier. It returns the first match in iteration order, or null after a debug
     * log. A definition put twice yields only its surviving class name, because the forward half
     * holds one value per key. Only definitions that appear in the screen-class table can match;
     * an identifier known only to the icon, category or app-module table gives null.
     */
    public static String getScreenClassForInvoker(final String name) {

    	// Fills both halves of the screen-class table in one go, so any later reverse lookup finds
    	// them ready too.
    	if (invoker2ScreenClass.isEmpty()) {
    		initInvoker2ScreenClass();
    	}

    	// Linear walk over all registered definitions, a few hundred entries, for every call.
    	for (final Entry<AccessDefinitionComplete, String> entry : invoker2ScreenClass.entrySet()) {
    		// Example: the identifier of AllergenSpotCheckAccess.MODULE_ALLERGEN_SPOT_CHECK
    		// returns the spotcheck.allergens class name, its second registration, because the
    		// forward value from the first put was replaced.
    		if (entry.getKey().getIdentifier().equals(name)) {
    			return entry.getValue();
    		}
    	}

    	// Logged at debug, while the definition-based overload logs its miss at trace.
    	log.debug("No Screen Class found for Invoker" + name);
    	// Null tells callers that no screen class is registered for the name.
    	return null;
    }

    /**
     * Maps a fully qualified class name back to the identifier of its definition through the
     * reverse half. The scan compares whole keys with equals, which gives the same answer a direct
     * get would, only by walking every entry. It returns null after a debug log when the name is
     * not registered, which includes a simple class name passed without its package. A class name
     * given under two definitions resolves to the definition of its later put.
     */
    public static String getIdentifierForClassName(final String name) {

    	// Testing the reverse half is enough: putScreenClass fills both halves together, so one
    	// empty means both are empty.
    	if (screenClass2Invoker.isEmpty()) {
    		initInvoker2ScreenClass();
    	}

    	// Iteration order does not matter here, since reverse keys are unique strings and at most
    	// one can be equal.
    	for (final Entry<String, AccessDefinitionComplete> entry : screenClass2Invoker.entrySet()) {
    		// Example: the name ending print.retail.transaction.PrintRetailTransactionsReport is
    		// registered for two definitions, and the reverse half keeps the later one, so the
    		// identifier of RetailAccess.PRINT_RETAIL_TRANSACTIONS is returned, not that of
    		// FlightAccess.PRINT_FLIGHT_TRANSACTIONS.
    		if (entry.getKey().equals(name)) {
    			return entry.getValue().getIdentifier();
    		}
    	}

    	// Debug level, the same as getScreenClassForInvoker(String).
    	log.debug("No Identifier found for Class " + name);
    	// No fallback identifier; null means the class name is unknown to the table.
    	return null;
    }

    /**
     * Looks up the class name for a definition object with a direct HashMap get, so it depends on
     * the key's equals and hashCode rather than on identifier text. A null access is allowed:
     * HashMap get returns null for it, and the log line prints a placeholder instead of calling
     * getIdentifier. It returns null on a miss, with no default class. This is the constant-time
     * variant; the string overload walks every entry.
     */
    public static String getScreenClassForInvoker(final AccessDefinitionComplete access) {
    	// The forward half is the one read here, so it is the one tested; filling it also fills
    	// the reverse half.
    	if (invoker2ScreenClass.isEmpty()) {
    		initInvoker2ScreenClass();
    	}

    	// For a definition registered twice this is the class name of its later put.
    	final String screenClass = invoker2ScreenClass.get(access);
    	// A miss is logged at trace only, so unregistered definitions pass quietly at normal log
    	// levels.
    	if (screenClass == null) {
    		log.trace("No Screen Class found for Invoker "
    				+ (access != null ? access.getIdentifier() : " no access found"));
    	}

    	// Either the registered class name or null; callers must handle null before loading or
    	// naming a class.
    	return screenClass;

    }

    /**
     * Same reverse lookup as getIdentifierForClassName, differing only in logging the miss at
     * trace instead of debug. Given the fully qualified class name of a screen, it returns the
     * identifier of the definition registered for it, or null. Because the reverse half keeps
     * every class name ever put, both names of a definition registered twice resolve here: the
     * allergenspotcheck and the spotcheck.allergens AllergenSpotCheckModule names both give the
     * allergen spot-check module's identifier.
     */
    public static String getInvokerNameForTopScreenClass(final String topScreenClass) {
    	// Triggers the single fill of both halves when they are still empty.
    	if (screenClass2Invoker.isEmpty()) {
    		initInvoker2ScreenClass();
    	}

    	// Walks every reverse entry; keys are unique, so at most one can match.
    	for (final Entry<String, AccessDefinitionComplete> entry : screenClass2Invoker.entrySet()) {
    		// Whole-string comparison: topScreenClass must be exactly the qualified name passed to
    		// putScreenClass, with package and without any suffix.
    		if (entry.getKey().equals(topScreenClass)) {
    			return entry.getValue().getIdentifier();
    		}
    	}

    	// Trace level, the quietest level used in this class.
    	log.trace("No InvokerName found for TopScreenClass " + topScreenClass);

    	// Null when the class name was never registered.
    	return null;
    }

    /**
     * Turns an identifier string back into its definition object by scanning the keys of the
     * forward screen-class half. Only definitions that have a screen class are found; one present
     * only in the icon, category or app-module table yields null after a trace log. HashMap
     * iteration order decides which key is returned if two keys share an identifier. The returned
     * object is the registered key itself, so passing it on to
     * getScreenClassForInvoker(AccessDefinitionComplete) finds its class name.
     */
    public static AccessDefinitionComplete getAccessDefinition(final String name) {
    	// The forward half is the one searched, so its emptiness is the one tested; filling it
    	// also fills the reverse half.
    	if (invoker2ScreenClass.isEmpty()) {
    		initInvoker2ScreenClass();
    	}

    	// Iterates keys only; class names are not needed for this lookup.
    	for (final AccessDefinitionComplete accdef : invoker2ScreenClass.keySet()) {
    		// Each key's identifier must be non-null, as equals is called on it. A null name is
    		// accepted and never matches.
    		if (accdef.getIdentifier().equals(name)) { return accdef; }
    		}

    	// Trace level, like the other definition lookups.
    	log.trace("No Access Definition found for " + name);
    	// Null means no registered definition carries that identifier.
    	return null;
    }

	/**
	 * Returns the button icon registered for a definition by direct get, falling back to
	 * SubModulePrintIcon when there is no entry or the definition is null. Because of the
	 * fallback, callers always receive an icon and never null. Example: Access.ACTION_DELETE_ITEM
	 * gives SubModuleDeleteIcon, while a definition listed nowhere in initScreenIcons gives
	 * SubModulePrintIcon. Matching relies on the key's equals and hashCode, not on identifier
	 * text.
	 */
	public static DefaultSkins getSmartScreenButtonIconClassForInvokerName(final AccessDefinitionComplete screenClass) {
		// Filled on first use by either icon overload; no code clears the table afterwards.
		if (invoker2IconClass.isEmpty()) {
			// One call fills the whole icon table.
			initScreenIcons();
	    }

		// Null here means no entry, as a HashMap get returns for a missing or null key.
		final DefaultSkins icon = invoker2IconClass.get(screenClass);
		// A registered entry always wins over the fallback below.
		if (icon != null) { return icon; }
		// The same fallback as the name overload, so both overloads agree for any definition
		// without an entry.
		return DefaultSkins.SubModulePrintIcon;
	}

	/**
	 * Name-based variant: it walks every entry and compares the given string with each key's
	 * identifier, returning the first icon found. The argument must be non-null, because equals is
	 * called on it and the table is never empty once filled. Unmatched names get
	 * SubModulePrintIcon, just like unmatched definitions in the other overload. If two keys
	 * shared an identifier, HashMap iteration order would decide which icon is returned.
	 */
	public static DefaultSkins getSmartScreenButtonIconClassForInvokerName(final String screenClass) {
		// Same lazy fill as the definition overload.
		if (invoker2IconClass.isEmpty()) {
			initScreenIcons();
	    }

		// Linear in the number of icon entries, which is a few hundred.
		for (final Entry<AccessDefinitionComplete, DefaultSkins> entry : invoker2IconClass.entrySet()) {
			// The comparison runs screenClass.equals(identifier), so a key with a null identifier
			// simply fails to match instead of throwing.
			if (screenClass.equals(entry.getKey().getIdentifier())) {
				// The first matching entry ends the walk.
				return entry.getValue();
			}
		}
		// Fallback for names that have no icon entry.
		return DefaultSkins.SubModulePrintIcon;
	}



	/**
	 * Fills the screen class tables from the screens themselves: the access definition that each
	 * module returns from getInvoker and each submodule from getSubModuleDefinition, mapped to the
	 * name of that class, and back; a screen without either is mapped to the definition its title
	 * and rights come from. Where several classes return one definition, the last put decides
	 * which class opens for it.
	 */
	private static void initInvoker2ScreenClass() {
		// Top-level module entries come first in this method: each pairs a module definition
		// constant with a class name under the gui.modules package. The submodule entries start at
		// the first AFlightAccess line and use names under gui.submodules. The lookups treat both
		// groups alike, since they share the same two maps.
		putScreenClass(AccountDistributionAccess.MODULE_ACCOUNT_DISTRIBUTION, "ch.selsalia.pegasus.client.gui.modules.accountdistribution.AccountDistributionModule");
		// This table and the app-module table are kept separately. The admin definition maps to
		// the AdminModule class name here and to AppModules.Admin in initScreenType4Invoker, so
		// adding a module means adding an entry in each table the module should appear in.
		putScreenClass(AdministrationAccess.MODULE_ADMIN, "ch.selsalia.pegasus.client.gui.modules.admin.AdminModule");
		putScreenClass(DataExchangeAccess.MODULE_DATA_EXCHANGE, "ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule");
		putScreenClass(FlightToolsAccess.MODULE_FLIGHT_TOOLS, "ch.selsalia.pegasus.client.gui.modules.flighttools.FlightToolsModule");
		// ImporterAccess.MODULE_IMPORTER gets its own class here, while in the app-module table it
		// shares AppModules.Admin with the administration module. Screen class and app module are
		// resolved independently, so two modules can share an app module yet open different
		// classes.
		putScreenClass(ImporterAccess.MODULE_IMPORTER, "ch.selsalia.pegasus.client.gui.modules.importer.ImporterModule");
		putScreenClass(ItemSubstitutionCreatorAccess.MODULE_ITEM_SUBSTITUTION_CREATOR, "ch.selsalia.pegasus.client.gui.modules.itemsubstitution.creator.ItemSubstitutionCreator");
		putScreenClass(KitchenForecastAccess.MODULE_KITCHEN_FORE_CAST, "ch.selsalia.pegasus.client.gui.modules.kitchenforecast.KitchenForecastModule");
		putScreenClass(MasterDataAccess.MODULE_MASTER_DATA, "ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule");
		// Two separate material-disposition definitions, MatDispoAccess and MatDispo2Access, each
		// with its own class. As they are different keys, neither put replaces the other, and each
		// also has its own AppModules value, MatDispo and MatDispo2.
		putScreenClass(MatDispoAccess.MODULE_MATERIAL_DISPOSITION, "ch.selsalia.pegasus.client.gui.modules.matdispo.MatDispoOldModule");
		putScreenClass(MatDispo2Access.MODULE_MATERIAL_DISPOSITION2, "ch.selsalia.pegasus.client.gui.modules.matdispo2.MatDispoModule");
		putScreenClass(ReportingAccess.MODULE_REPORTING, "ch.selsalia.pegasus.client.gui.modules.reporting.ReportingModule");
		putScreenClass(ScanningAccess.MODULE_SCANNING, "ch.selsalia.pegasus.client.gui.modules.tracking.ScanningModule");
		putScreenClass(AircraftAccess.MODULE_AIRCRAFT, "ch.selsalia.pegasus.client.gui.modules.aircraft.AircraftModule");
		// This definition is put twice, here and on the next line. After both, the forward half
		// returns the spotcheck.allergens name for it, while the reverse half keeps both names
		// mapped to it. getInvokerNameForTopScreenClass therefore resolves either class to the
		// same identifier.
		putScreenClass(AllergenSpotCheckAccess.MODULE_ALLERGEN_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.modules.allergenspotcheck.AllergenSpotCheckModule");
		// Second registration of the allergen spot-check module. Elsewhere the definition appears
		// once per table: CATEGORY_QUALITY in the category table and AppModules.AllergenSpotCheck
		// in the app-module table.
		putScreenClass(AllergenSpotCheckAccess.MODULE_ALLERGEN_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.modules.spotcheck.allergens.AllergenSpotCheckModule");
		putScreenClass(ArchiveAccess.MODULE_ARCHIVE, "ch.selsalia.pegasus.client.gui.modules.archive.ArchiveModule");
		putScreenClass(ArticleGroupAccess.MODULE_ARTICLE_GROUP, "ch.selsalia.pegasus.client.gui.modules.articlegroup.ArticleGroupModule");
		putScreenClass(ArticlePriceCalculationAccess.MODULE_ARTICLE_PRICE_CALCULATION, "ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.ArticlePriceCalculatorModule");
		putScreenClass(ArticlePriceContractAccess.MODULE_ARTICLE_CONTRACT, "ch.selsalia.pegasus.client.gui.modules.articlepricecontract.ArticlePriceContractModule");
		putScreenClass(ArticleStockSwapAccess.MODULE_ARTICLE_STOCK_SWAP_DATA_IMPORT, "ch.selsalia.pegasus.client.gui.modules.articlestockswap.ArticleStockSwapModule");
		putScreenClass(ArticleSwapAccess.MODULE_ARTICLE_SWAP_DATA_IMPORT, "ch.selsalia.pegasus.client.gui.modules.articleswap.ArticleSwapModule");
		putScreenClass(BasicArticleAccess.MODULE_ARTICLE, "ch.selsalia.pegasus.client.gui.modules.article.ArticleModule");
		// CCP0102 config, measurement and spot check are three definitions with three classes. The
		// plain CCP config and measurement entries a few lines down use other access classes, so
		// they are separate keys unless those constants are equal objects.
		putScreenClass(CCP0102ConfigAccess.CCP0102_CONFIG_MODULE, "ch.selsalia.pegasus.client.gui.modules.quality.config.ccp0102.CCP0102ConfigModule");
		// CCP0102MeasurementAccess and CCPMeasurementAccess both name their constant
		// CCP_MEASUREMENT_MODULE. The lookups go by the object, not the field name, so each maps
		// to its own class, one under measurement.ccp0102 and one under measurement.ccp.
		putScreenClass(CCP0102MeasurementAccess.CCP_MEASUREMENT_MODULE, "ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp0102.CCP0102MeasurementModule");
		putScreenClass(CCP0102SpotCheckAccess.MODULE_CCP0102_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.modules.spotcheck.ccp0102.CCP0102SpotCheckModule");
		// The plain CCP config and measurement definitions map to the quality.config.ccp and
		// quality.measurement.ccp classes. In the category table both sit under
		// CATEGORY_PRODUCTION, and in the app-module table they map to CCPConfig and
		// CCPMeasurement.
		putScreenClass(CCPConfigAccess.CCP_CONFIG_MODULE, "ch.selsalia.pegasus.client.gui.modules.quality.config.ccp.CCPConfigModule");
		putScreenClass(CCPMeasurementAccess.CCP_MEASUREMENT_MODULE, "ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp.CCPMeasurementModule");
		putScreenClass(ChangeNotificationManagerAccess.MODULE_CHANGE_NOTIFICATION_MANAGER, "ch.selsalia.pegasus.client.gui.modules.changenotificationmanager.ChangeNotificationManagerModule");
		// There are two change-notification definitions, the manager on the line above and the
		// live view here. The category table puts the manager under CATEGORY_ADMIN and this one
		// under CATEGORY_PRODUCTION, so the two fall into different categories although their
		// classes sit in neighbouring packages.
		putScreenClass(ChangeNotificationAccess.MODULE_CHANGE_NOTIFICATION, "ch.selsalia.pegasus.client.gui.modules.changenotification.ChangeNotificationLiveModule");
		// ChargeAccess.MODULE_CHARGE points at a class in chargetracking2, and
		// ChargeTrackingAccess on the next line at one in chargetracking. Both definitions fall
		// under CATEGORY_ADMIN, with app modules Charge and ChargeTracking.
		putScreenClass(ChargeAccess.MODULE_CHARGE, "ch.selsalia.pegasus.client.gui.modules.chargetracking2.ChargeModule");
		putScreenClass(ChargeTrackingAccess.MODULE_CHARGE_TRACKING, "ch.selsalia.pegasus.client.gui.modules.chargetracking.ChargeTrackingModule");
		putScreenClass(CustomerAccess.MODULE_CUSTOMER, "ch.selsalia.pegasus.client.gui.modules.customer.CustomerModule");
		putScreenClass(CustomsDocumentAccess.MODULE_CUSTOMS, "ch.selsalia.pegasus.client.gui.modules.customsdocument.CustomsDocumentModule");
		// Dashboard and its plugin both sit under CATEGORY_FINANCE in the category table, which
		// maps to AppModules.Finance. Their own app modules are Dashboard and DashboardPlugin, so
		// a definition's app module and its category's app module can differ.
		putScreenClass(DashboardAccess.MODULE_DASHBOARD, "ch.selsalia.pegasus.client.gui.modules.dashboard.DashboardModule");
		putScreenClass(DashboardPluginAccess.MODULE_DASHBOARD_PLUGIN, "ch.selsalia.pegasus.client.gui.modules.dashboardplugin.DashboardPluginModule");
		putScreenClass(DocumentScanAccess.MODULE_DOCUMENT_SCAN, "ch.selsalia.pegasus.client.gui.modules.documentscan.DocumentScanModule");
		putScreenClass(DocumentScanSpotCheckAccess.MODULE_DOCUMENT_SCAN_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.modules.spotcheck.documentscan.DocumentScanSpotCheckModule");
		putScreenClass(DriverAccess.MODULE_DRIVER, "ch.selsalia.pegasus.client.gui.modules.driver.DriverModule");
		putScreenClass(EdelweissAccess.MODULE_EDELWEISS_DATA_IMPORT, "ch.selsalia.pegasus.client.gui.modules.edelweiss.EdelweissModule");
		putScreenClass(EquipmentTemplateAccess.MODULE_EQUIPMENT_TEMPLATE, "ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.EquipmentTemplateModule");
		// Three FelFel definitions: the manager under felfel.manage, and return and delivery under
		// felfel.daily. Their categories differ: the manager is CATEGORY_CUSTOMER_SERVICE, while
		// return and delivery are CATEGORY_DISPACH.
		putScreenClass(FelFelBoxManagerAccess.MODULE_FELFEL_BOX_MANAGER, "ch.selsalia.pegasus.client.gui.modules.felfel.manage.FelFelBoxManagerModule");
		putScreenClass(FelFelBoxReturnAccess.MODULE_FELFEL_BOX_RETURN, "ch.selsalia.pegasus.client.gui.modules.felfel.daily.FelFelBoxReturnModule");
		putScreenClass(FelFelBoxDeliveryAccess.MODULE_FELFEL_BOX_DELIVERY, "ch.selsalia.pegasus.client.gui.modules.felfel.daily.FelFelBoxDeliveryModule");
		putScreenClass(FlightAccess.MODULE_FLIGHT, "ch.selsalia.pegasus.client.gui.modules.flight.FlightModule");
		putScreenClass(FlightDailyOpsAccess.MODULE_FLIGHT_DAILY_OPS, "ch.selsalia.pegasus.client.gui.modules.dailyops.FlightDailyOpsModule");
		putScreenClass(FlightScheduleAccess.MODULE_FLIGHT_SCHEDULE, "ch.selsalia.pegasus.client.gui.modules.flightschedule.FlightScheduleModule");
		// This definition has a screen class and a category, CATEGORY_DISPACH, but no app-module
		// entry. getScreenType4Invoker on it returns null, and the name overload with its
		// identifier returns AppModules.All.
		putScreenClass(GateRetailOnBoardAccess.MODULE_GATE_RETAIL_ON_BOARD, "ch.selsalia.pegasus.client.gui.modules.gateretailonboard.GateRetailOnboardModule");
		// The article grouped stock screens come in pairs whose packages say chargebased and
		// positionbased (CB and PB). Each pair member is its own definition, so looking up one
		// never returns the other's class. The same pattern repeats for products and recipes
		// further down.
		putScreenClass(GroupCheckInAccess.MODULE_CHECK_IN_GROUPED, "ch.selsalia.pegasus.client.gui.modules.checkin.article.GroupStockCheckinModule");
		putScreenClass(GroupCheckInOutTemplateAccess.MODULE_GROUP_CHECK_IN_OUT_TEMPLATE, "ch.selsalia.pegasus.client.gui.modules.template.groupcheckinout.GroupCheckInOutTemplateModule");
		putScreenClass(GroupCheckOutCBAccess.MODULE_CHECKOUTGROUPCB, "ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.GroupCBStockCheckoutModule");
		putScreenClass(GroupCheckOutPBAccess.MODULE_CHECK_OUT_GROUP_PB, "ch.selsalia.pegasus.client.gui.modules.checkout.article.positionbased.GroupPBStockCheckoutModule");
		putScreenClass(GroupMovementCBAccess.MODULE_MOVEMENT_GROUP_CB, "ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.GroupCBStockMovementModule");
		putScreenClass(GroupMovementPBAccess.MODULE_MOVEMENT_GROUP_PB, "ch.selsalia.pegasus.client.gui.modules.movement.article.positionbased.GroupPBStockMovementModule");
		// The two Gudd definitions map to classes under gudd.pickup and gudd.threewaymatch. The
		// pick-up module is CATEGORY_DISPACH and the three-way match also CATEGORY_DISPACH, with
		// app modules GuddPickUp and GuddThreeWayMatch.
		putScreenClass(GuddPickUpAccess.MODULE_GUDD_PICK_UP, "ch.selsalia.pegasus.client.gui.modules.gudd.pickup.GuddPickUpModule");
		putScreenClass(GuddThreeWayMatchAccess.MODULE_GUDD_THREE_WAY_MATCH, "ch.selsalia.pegasus.client.gui.modules.gudd.threewaymatch.GuddThreeWayMatchModule");
		putScreenClass(HACCPSpotCheckAccess.MODULE_HACCP_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.modules.haccpspotcheck.HACCPSpotCheckModule");
		// The halal spot check is registered twice, like the allergen one above. The forward half
		// keeps the spotcheck.halal class from the next line, and the reverse half maps both names
		// to this definition.
		putScreenClass(HalalSpotCheckAccess.MODULE_HALAL_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.modules.halalspotcheck.HalalSpotCheckModule");
		putScreenClass(HalalSpotCheckAccess.MODULE_HALAL_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.modules.spotcheck.halal.HalalSpotCheckModule");
		putScreenClass(HandlingCostAccess.MODULE_HANDLING_COSTS, "ch.selsalia.pegasus.client.gui.modules.handlingcosts.HandlingCostModule");
		putScreenClass(IncidentLogAccess.MODULE_INCIDENT_LOG, "ch.selsalia.pegasus.client.gui.modules.incidentlog.IncidentLogModule");
		putScreenClass(InternalConsumptionAccess.MODULE_INTERNAL_CONSUMPTION, "ch.selsalia.pegasus.client.gui.modules.internalconsumption.InternalConsumptionModule");
		// The inventory definition's constant is named MODULE_INVENTORY_MANAGER, but its class is
		// InventoryModule. Only the string given here is used, so renaming either side does not
		// affect the other as long as this line is kept in step with the class.
		putScreenClass(InventoryAccess.MODULE_INVENTORY_MANAGER, "ch.selsalia.pegasus.client.gui.modules.inventory.InventoryModule");
		putScreenClass(InventoryTransitionAccess.MODULE_INVENTORY_TRANSITION, "ch.selsalia.pegasus.client.gui.modules.inventorytransition.InventoryTransitionModule");
		// Invoice manager and invoice creator are distinct definitions under invoice.manager and
		// invoice.creator. Both are CATEGORY_FINANCE and have their own app modules, Invoice and
		// InvoiceCreator.
		putScreenClass(InvoiceAccess.MODULE_INVOICE, "ch.selsalia.pegasus.client.gui.modules.invoice.manager.InvoiceModule");
		putScreenClass(InvoiceCreatorAccess.MODULE_INVOICE_CREATOR, "ch.selsalia.pegasus.client.gui.modules.invoice.creator.InvoiceCreatorModule");
		putScreenClass(ItemSubstitutionAccess.MODULE_ITEM_SUBSTITUTION, "ch.selsalia.pegasus.client.gui.modules.itemsubstitution.ItemSubstitutionModule");
		// The Jimdo order import opens a class under the gudd.jimdo package. Its category is
		// CATEGORY_DISPACH and its app module JimdoOrderImport.
		putScreenClass(JimdoOrderImportAccess.MODULE_JIMDO_ORDER_IMPORT, "ch.selsalia.pegasus.client.gui.modules.gudd.jimdo.GuddJimdoImportModule");
		putScreenClass(JobAccess.MODULE_JOB, "ch.selsalia.pegasus.client.gui.modules.jobs.JobsModule");
		putScreenClass(KitchenOpsAccess.MODULE_KITCHEN_OPS, "ch.selsalia.pegasus.client.gui.modules.dailyopskitchen.KitchenDailyOpsModule");
		putScreenClass(KnifeAccess.MODULE_KNIFE, "ch.selsalia.pegasus.client.gui.modules.knifetracking.knife.KnifeModule");
		putScreenClass(KnifeTrackingSpotCheckAccess.MODULE_KNIFE_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.modules.spotcheck.knifetacking.KnifeTrackingSpotCheckModule");
		putScreenClass(KnifeTransactionAccess.MODULE_KNIFE_TRANSACTION, "ch.selsalia.pegasus.client.gui.modules.knifetracking.transaction.KnifeTransactionModule");
		putScreenClass(LabelLayoutAccess.MODULE_LABEL_LAYOUT, "ch.selsalia.pegasus.client.gui.modules.labellayout.LabelLayoutModule");
		// The manual purchase and requisition creators are separate definitions. The purchase
		// creator is CATEGORY_SCM and the requisition creator CATEGORY_PRODUCTION, with app
		// modules ManualPurchaseCreator and ManualRequisitionCreator.
		putScreenClass(ManualPurchaseOrderCreatorAccess.MODULE_MANUAL_PURCHASE, "ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.ManualPurchaseOrderCreatorModule");
		putScreenClass(ManualRequisitionOrderCreatorAccess.MODULE_MANUAL_REQUISITION, "ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.ManualRequisitionOrderCreatorModule");
		// The class string spells MatDispoCalculcationModule exactly as it appears here. The
		// lookup compares the text verbatim, so this string must keep matching the class's real
		// qualified name.
		putScreenClass(MatDispoCalculcationAccess.MODULE_MAT_DISPO, "ch.selsalia.pegasus.client.gui.modules.matdispocalculation.MatDispoCalculcationModule");
		putScreenClass(MealPlanAccess.MODULE_MEAL_PLAN, "ch.selsalia.pegasus.client.gui.modules.mealplan.MealPlanModule");
		putScreenClass(MerchantReconciliationAccess.MODULE_MERCHANT_RECONCILIATION, "ch.selsalia.pegasus.client.gui.modules.merchantreconciliation.MerchantReconciliationModule");
		putScreenClass(MigrosAccess.MODULE_MIGROS_TRANSFER, "ch.selsalia.pegasus.client.gui.modules.migros.MigrosTransferModule");
		// The OPRP05 config, measurement and spot check mirror the CCP0102 trio. The measurement
		// constant OPRPMEASUREMENT_MODULE exists on OPRP05MeasurementAccess and on
		// OPRPMeasurementAccess; the two entries map to the oprp05 and oprp measurement classes.
		putScreenClass(OPRP05ConfigAccess.OPRP05_CONFIG_MODULE, "ch.selsalia.pegasus.client.gui.modules.quality.config.oprp05.OPRP05ConfigModule");
		putScreenClass(OPRP05MeasurementAccess.OPRPMEASUREMENT_MODULE, "ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp05.OPRP05MeasurementModule");
		putScreenClass(OPRP05SpotCheckAccess.MODULE_OPRP05_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.modules.spotcheck.oprp05.OPRP05SpotCheckModule");
		// The plain OPRP measurement definition maps to the quality.measurement.oprp class. It is
		// a key of its own unless equal to the OPRP05 constant of the same field name.
		putScreenClass(OPRPMeasurementAccess.OPRPMEASUREMENT_MODULE, "ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp.OPRPMeasurementModule");
		putScreenClass(OPRPSpotCheckAccess.MODULE_OPRP_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.modules.oprpspotcheck.OPRPSpotCheckModule");
		putScreenClass(PickNPayAccess.MODULE_PICK_N_PAY_DATA_IMPORT, "ch.selsalia.pegasus.client.gui.modules.picknpay.PickNPayModule");
		putScreenClass(ProductAccess.MODULE_PRODUCT, "ch.selsalia.pegasus.client.gui.modules.product.ProductModule");
		putScreenClass(ProductCatalogAccess.MODULE_PRODUCT_CATALOG, "ch.selsalia.pegasus.client.gui.modules.productcatalog.ProductCatalogModule");
		// The product grouped check-in, check-out and movement definitions use classes under the
		// checkin.product, checkout.product and movement.product packages. All are
		// CATEGORY_PRODUCTION in the category table, unlike the article ones, which are
		// CATEGORY_SCM.
		putScreenClass(ProductGroupCheckInAccess.MODULE_PRODUCT_CHECK_IN_GROUPED, "ch.selsalia.pegasus.client.gui.modules.checkin.product.ProductGroupStockCheckinModule");
		putScreenClass(ProductGroupCheckOutPBAccess.MODULE_PRODUCT_CHECK_OUT_GROUP_PB, "ch.selsalia.pegasus.client.gui.modules.checkout.product.positionbased.ProductGroupPBStockCheckoutModule");
		putScreenClass(ProductGroupCheckOutCBAccess.MODULE_PRODUCT_CHECKOUT_GROUP_CB, "ch.selsalia.pegasus.client.gui.modules.checkout.product.chargebased.ProductGroupCBStockCheckoutModule");
		putScreenClass(ProductGroupMovementCBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_CB, "ch.selsalia.pegasus.client.gui.modules.movement.product.chargebased.ProductGroupCBStockMovementModule");
		putScreenClass(ProductGroupMovementPBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_PB, "ch.selsalia.pegasus.client.gui.modules.movement.product.positionbased.ProductGroupPBStockMovementModule");
		putScreenClass(ProfitAndLossAccess.MODULE_PROFIT_AND_LOSS, "ch.selsalia.pegasus.client.gui.modules.profitandloss.ProfitAndLossModule");
		// PurchaseHACCPSpotCheckAccess.MODULE_HACCP_SPOT_CHECK shares its field name with
		// HACCPSpotCheckAccess.MODULE_HACCP_SPOT_CHECK above. It maps to the spotcheck.haccp_po
		// class, while the other maps to haccpspotcheck.
		putScreenClass(PurchaseHACCPSpotCheckAccess.MODULE_HACCP_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.modules.spotcheck.haccp_po.HACCPSpotCheckModule");
		putScreenClass(PurchaseOrderAccess.MODULE_PURCHASE, "ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.PurchaseOrderModule");
		putScreenClass(PurchaseOrderPreviewAccess.MODULE_PURCHASE_ORDER_PREVIEW, "ch.selsalia.pegasus.client.gui.modules.purchaseorder.preview.PurchaseOrderPreviewModule");
		// Purchase daily receive has a screen class but no category or app-module entry, so
		// getCategory4Invoker returns null for it and getScreenType4Invoker returns null.
		putScreenClass(PurchaseOrderReceiveAccess.MODULE_PURCHASE_DAILY_RECEIVE, "ch.selsalia.pegasus.client.gui.modules.purchaseorder.receiver.PurchaseOrderReceiverModule");
		putScreenClass(PurchaseOrderReviewAccess.MODULE_PURCHASE_REVIEW, "ch.selsalia.pegasus.client.gui.modules.purchaseorder.review.PurchaseOrderReviewModule");
		putScreenClass(PurchaseOrderTemplateAccess.MODULE_PURCHASE_TEMPLATE, "ch.selsalia.pegasus.client.gui.modules.template.purchaseorder.PurchaseTemplateModule");
		putScreenClass(PurchaseProposalAccess.MODULE_PURCHASE_PROPOSAL, "ch.selsalia.pegasus.client.gui.modules.purchaseproposal.PurchaseProposalModule");
		putScreenClass(RadarAccess.MODULE_RADAR, "ch.selsalia.pegasus.client.gui.modules.radar.RadarModule");
		putScreenClass(RecipeAccess.MODULE_RECIPE, "ch.selsalia.pegasus.client.gui.modules.recipe.RecipeModule");
		putScreenClass(RecipeGroupCheckInAccess.MODULE_RECIPE_CHECK_IN_GROUPED, "ch.selsalia.pegasus.client.gui.modules.checkin.recipe.RecipeGroupStockCheckinModule");
		putScreenClass(RecipeGroupCheckOutCBAccess.MODULE_RECIPE_CHECKOUT_GROUP_CB, "ch.selsalia.pegasus.client.gui.modules.checkout.recipe.chargebased.RecipeGroupCBStockCheckoutModule");
		putScreenClass(RecipeGroupCheckOutPBAccess.MODULE_RECIPE_CHECK_OUT_GROUP_PB, "ch.selsalia.pegasus.client.gui.modules.checkout.recipe.positionbased.RecipeGroupPBStockCheckoutModule");
		putScreenClass(RecipeGroupMovementCBAccess.MODULE_RECIPE_MOVEMENT_GROUP_CB, "ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased.RecipeGroupCBStockMovementModule");
		putScreenClass(RecipeGroupMovementPBAccess.MODULE_RECIPE_MOVEMENT_GROUP_PB, "ch.selsalia.pegasus.client.gui.modules.movement.recipe.positionbased.RecipeGroupPBStockMovementModule");
		putScreenClass(ReorderLevelAccess.MODULE_REORDER_LEVEL, "ch.selsalia.pegasus.client.gui.modules.reorderlevel.ReorderLevelModule");
		putScreenClass(RequisitionOrderAccess.MODULE_REQUISITION, "ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.RequisitionOrderModule");
		// Requisition deliver and receive are separate definitions under requisitionorder.deliver
		// and requisitionorder.receiver. Neither has a category or app-module entry.
		putScreenClass(RequisitionOrderDeliverAccess.MODULE_REQUISITION_DAILY_DELIVER, "ch.selsalia.pegasus.client.gui.modules.requisitionorder.deliver.RequisitionOrderDeliverModule");
		putScreenClass(RequisitionOrderReceiveAccess.MODULE_REQUISITION_DAILY_RECEIVE, "ch.selsalia.pegasus.client.gui.modules.requisitionorder.receiver.RequisitionOrderReceiverModule");
		putScreenClass(RequisitionOrderTemplateAccess.MODULE_REQUISITION_TEMPLATE, "ch.selsalia.pegasus.client.gui.modules.template.requisitionorder.RequisitionTemplateModule");
		putScreenClass(RestaurantAccess.MODULE_RESTAURANT, "ch.selsalia.pegasus.client.gui.modules.restaurant.RestaurantModule");
		putScreenClass(RetailAccess.MODULE_RETAIL, "ch.selsalia.pegasus.client.gui.modules.retail.RetailModule");
		putScreenClass(RetailInMotionAccess.MODULE_RETAIL_IN_MOTION_DATA_IMPORT, "ch.selsalia.pegasus.client.gui.modules.retailinmotion.RetailInMotionModule");
		putScreenClass(SafetyStockAccess.MODULE_SAFETY_STOCK, "ch.selsalia.pegasus.client.gui.modules.safetystock.SafetyStockModule");
		putScreenClass(SageImportAccess.MODULE_SAGE_IMPORT, "ch.selsalia.pegasus.client.gui.modules.sageimport.SageImportModule");
		putScreenClass(SalesOnBoardAccess.MODULE_SALES_ON_BOARD, "ch.selsalia.pegasus.client.gui.modules.sob.SalesOnBoardModule");
		putScreenClass(SalesPersonAccess.MODULE_SALES_PERSON, "ch.selsalia.pegasus.client.gui.modules.salesperson.SalesPersonModule");
		putScreenClass(SealAccess.MODULE_SEAL_TRACKER, "ch.selsalia.pegasus.client.gui.modules.sealtracker.SealTrackerModule");
		putScreenClass(ServiceItemAccess.MODULE_SERVICE_ITEM, "ch.selsalia.pegasus.client.gui.modules.serviceitem.ServiceItemModule");
		putScreenClass(ServiceProductAccess.MODULE_SERVICE_PRODUCT, "ch.selsalia.pegasus.client.gui.modules.serviceproduct.ServiceProductModule");
		// StoreAccess.MODULE_STORE opens a class under the stock package. In the other tables it
		// is CATEGORY_SCM and AppModules.Stock.
		putScreenClass(StoreAccess.MODULE_STORE, "ch.selsalia.pegasus.client.gui.modules.stock.StockModule");
		putScreenClass(StowingListAccess.MODULE_STOWING_LIST, "ch.selsalia.pegasus.client.gui.modules.stowinglist.StowingListModule");
		putScreenClass(SupplierAccess.MODULE_SUPPLIER, "ch.selsalia.pegasus.client.gui.modules.supplier.SupplierModule");
		putScreenClass(ThreeWayMatchAccess.MODULE_THREE_WAY_MATCH, "ch.selsalia.pegasus.client.gui.modules.threewaymatch.ThreeWayMatchModule");
		putScreenClass(TradeGoodsAccess.MODULE_TRADE_GOODS, "ch.selsalia.pegasus.client.gui.modules.tradegoods.TradeGoodsModule");
		putScreenClass(TruckAccess.MODULE_TRUCK, "ch.selsalia.pegasus.client.gui.modules.truck.TruckModule");
		putScreenClass(TuiFlyAccess.MODULE_TUI_FLY_DATA_IMPORT, "ch.selsalia.pegasus.client.gui.modules.tuifly.TuiFlyModule");
		// The user-management definition opens UserAdminModule. Its app module is User, and its
		// category is CATEGORY_ADMIN.
		putScreenClass(UserManagementAccess.MODULE_USER_MANAGEMENT, "ch.selsalia.pegasus.client.gui.modules.useradmin.UserAdminModule");
		putScreenClass(WagAccess.MODULE_WAG, "ch.selsalia.pegasus.client.gui.modules.wag.WagModule");
		putScreenClass(WeeklyPlanAccess.MODULE_WEEKLY_PLAN, "ch.selsalia.pegasus.client.gui.modules.weeklyplan.WeeklyPlanModule");
		// Last module entry. From the next line on, the entries pair submodule definitions with
		// class names under gui.submodules.
		putScreenClass(YourBarMateAccess.MODULE_YOUR_BAR_MATE_ORDER_IMPORT, "ch.selsalia.pegasus.client.gui.modules.yourbarmate.YourBarMateModule");
		// First submodule entry. Submodule definitions share the same two maps with modules, and
		// nothing in the lookups marks an entry as module or submodule; the distinction lies only
		// in which definition constant a caller passes.
		putScreenClass(AFlightAccess.ANALYSIS_ALLERGEN_ERROR_LOG_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.allergenerrorlog.AllergenErrorLogExportAnalysis");
		putScreenClass(AFlightAccess.ANALYSIS_FLIGHT_CONTACT, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.deliverycontact.FlightDeliveryContactAnalysis");
		putScreenClass(AFlightAccess.ANALYSIS_FLIGHT_COUNT, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.flightcount.FlightCountAnalysis");
		putScreenClass(AFlightAccess.ANALYSIS_FLIGHT_DUTY_FREE_RIM_DAILY_OPS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.dutyfreedailyops.retailinmotion.DF_Rim_DailyOpsExportAnalysis");
		putScreenClass(AFlightAccess.ANALYSIS_FLIGHT_MATERIAL_DISPOSITION, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.matdispo.FlightMaterialDispositionExportAnalysis");
		putScreenClass(AFlightAccess.ANALYSIS_FLIGHT_ORDER_MATCH, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.ordermatch.FlightOrderMatchExportAnalysis");
		putScreenClass(AFlightAccess.ANALYSIS_FLIGHT_RESTAURANT, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.restaurant.FlightRestaurantAnalysis");
		putScreenClass(AFlightAccess.ANALYSIS_FLIGHT_SALES_FORECAST, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.salesforecast.FlightSalesForecastAnalysis");
		putScreenClass(AFlightAccess.ANALYSIS_PAX_CHANGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.paxchange.PaxChangeAnalysis");
		putScreenClass(AFlightAccess.EXPORT_ARTICLE_HALAL_CERTIFICATIONS, "ch.selsalia.pegasus.client.gui.submodules.export.flight.articlehalalcertification.ExportFlightArticleHalalCertificationReport");
		putScreenClass(AFlightAccess.EXPORT_GATE_RETAIL_ON_BOARD, "ch.selsalia.pegasus.client.gui.submodules.export.flight.gateretailonboard.ExportFlightGateRetailOnboardReport");
		putScreenClass(AFlightAccess.EXPORT_RETAIL_IN_MOTION, "ch.selsalia.pegasus.client.gui.submodules.export.flight.retailinmotion.ExportFlightRetailInMotionReport");
		putScreenClass(AFlightAccess.EXPORT_TUI_FLY, "ch.selsalia.pegasus.client.gui.submodules.export.flight.tuifly.ExportFlightTuiFlyReport");
		// AFlightAccess.TOOL_EDIT_RIM_TRANSACTIONS is the only definition given
		// SubModuleRetailInMotionDataIcon in initScreenIcons.
		putScreenClass(AFlightAccess.TOOL_EDIT_RIM_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.tool.flight.rim.RiMSubModule");
		// The generic delete and restore actions use definitions on the Access class rather than
		// on a module's access class. initScreenIcons gives them SubModuleDeleteIcon and
		// SubModuleRestoreIcon, the only entries that use those icons.
		putScreenClass(Access.ACTION_DELETE_ITEM, "ch.selsalia.pegasus.client.gui.submodules.action.delete.ActionDeleteItem");
		putScreenClass(Access.ACTION_RESTORE_ITEM, "ch.selsalia.pegasus.client.gui.submodules.action.restore.ActionRestoreItem");
		putScreenClass(AccountDistributionAccess.ANALYSIS_ACCOUNT_DISTRIBUTION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.accountdistribution.AccountDistributionExport");
		putScreenClass(AircraftAccess.ANALYSIS_AIRCRAFT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.aircraft.AircraftExportAnalysis");
		// The aircraft configurator maps to a class under tool.galleyconfigurator.gui. Its icon,
		// SubModuleAircraftConfigurationIcon, is used by no other entry.
		putScreenClass(AircraftAccess.TOOL_AIRCRAFT_CONFIGURATOR, "ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.AircraftConfigurator");
		putScreenClass(AllergenSpotCheckAccess.ANALYSIS_ALLERGEN_SPOT_CHECK_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.allergen.AllergenSpotCheckDetailAnalysis");
		putScreenClass(AllergenSpotCheckAccess.ANALYSIS_ALLERGEN_SPOT_CHECK_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.allergenspotcheck.AllergenSpotCheckExportAnalysis");
		// ANALYSIS_ALLERGEN_SPOT_CHECK_EXPORT is registered twice. The spotcheck.allergens export
		// class from this line is the surviving forward value, and both class names resolve back
		// to this definition.
		putScreenClass(AllergenSpotCheckAccess.ANALYSIS_ALLERGEN_SPOT_CHECK_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.spotcheck.allergens.AllergenSpotCheckExportAnalysis");
		putScreenClass(ArchiveAccess.ANALYSIS_ARCHIVE_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.archive.ArchiveExportAnalysis");
		putScreenClass(ArticleGroupAccess.ANALYSIS_ARTICLE_GROUP_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.articlegroup.ArticleGroupExportAnalysis");
		putScreenClass(ArticleGroupAccess.EXPORT_ARTICLE_GROUP_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.export.articlegroup.ExportArticleGroupReport");
		// Calculating and writing standard prices are two actions with their own classes, under
		// action.article.calculate and action.article.update. Both get SubModuleActionIcon.
		putScreenClass(ArticlePriceCalculationAccess.ACTION_CALCULATE_STANDARD_ARTICLE_PRICES, "ch.selsalia.pegasus.client.gui.submodules.action.article.calculate.ActionCalculateArticlePrice");
		putScreenClass(ArticlePriceCalculationAccess.ACTION_WRITE_STANDARD_ARTICLE_PRICES, "ch.selsalia.pegasus.client.gui.submodules.action.article.update.ActionUpdateArticlePrice");
		putScreenClass(ArticlePriceCalculationAccess.ANALYSIS_ARTICLE_PRICE_CALCULATION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.articlepricecalculation.ArticlePriceCalculationExportAnalysis");
		putScreenClass(ArticlePriceCalculationAccess.EXPORT_ARTICLE_PRICE_CALCULATION, "ch.selsalia.pegasus.client.gui.submodules.export.article.articlepricecalculation.ExportArticlePriceCalculation");
		putScreenClass(ArticlePriceContractAccess.ANALYSIS_ARTICLE_PRICE_CONTRACT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.articlepricecontract.ArticlePriceContractExportAnalysis");
		putScreenClass(ArticlePriceContractAccess.PRINT_ARTICLE_PRICE_CONTRACT, "ch.selsalia.pegasus.client.gui.submodules.print.dayprice.PrintArticleContractReport");
		// The four article stock-swap actions map to separate classes, each under its own
		// sub-package (perform, change, resolve, uploadfilestock). All four get the action icon.
		putScreenClass(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_PERFORM, "ch.selsalia.pegasus.client.gui.submodules.action.articlestockswap.perform.ActionPerformArticleStockSwapData");
		putScreenClass(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_PERFORM_CONVERTED_QUANTITY, "ch.selsalia.pegasus.client.gui.submodules.action.articlestockswap.change.ActionPerformConvertedQuantityArticleStockSwapData");
		putScreenClass(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_RESOLVE, "ch.selsalia.pegasus.client.gui.submodules.action.articlestockswap.resolve.ActionResolveArticleStockSwapData");
		putScreenClass(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_STOCK_FILE_UPLOAD, "ch.selsalia.pegasus.client.gui.submodules.action.articlestockswap.uploadfilestock.ActionUploadFileStockArticleStockSwapData");
		putScreenClass(ArticleStockSwapAccess.ANALYSIS_ARTICLE_STOCK_SWAP, "ch.selsalia.pegasus.client.gui.submodules.analysis.articlestockswap.details.AnalysisArticleStockSwapReport");
		putScreenClass(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.articlestockswap.ArticleStockSwapExportAnalysis");
		putScreenClass(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_PRINT_BATCH_POSITION, "ch.selsalia.pegasus.client.gui.submodules.print.articlestockswap.batchposition.PrintArticleSwapBatchPositionReport");
		putScreenClass(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_PRINT_LABELS, "ch.selsalia.pegasus.client.gui.submodules.print.articlestockswap.articlelabels.PrintArticleSwapLabelsReport");
		putScreenClass(ArticleStockSwapAccess.EXPORT_ARTICLE_STOCK_SWAP_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.export.articlestockswap.details.DetailsArticleStockSwapReport");
		putScreenClass(ArticleStockSwapAccess.EXPORT_ARTICLE_STOCK_SWAP_DOWNLOAD_STOCK, "ch.selsalia.pegasus.client.gui.submodules.export.articlestockswap.download.DownloadArticleStockSwapReport");
		putScreenClass(ArticleSwapAccess.ACTION_ARTICLE_SWAP_PERFORM, "ch.selsalia.pegasus.client.gui.submodules.action.articleswap.perform.ActionPerformArticleSwapData");
		putScreenClass(ArticleSwapAccess.ACTION_ARTICLE_SWAP_RESOLVE, "ch.selsalia.pegasus.client.gui.submodules.action.articleswap.resolve.ActionResolveArticleSwapData");
		putScreenClass(ArticleSwapAccess.ANALYSIS_ARTICLE_SWAP, "ch.selsalia.pegasus.client.gui.submodules.analysis.articleswap.AnalysisArticleSwapReport");
		putScreenClass(ArticleSwapAccess.ARTICLE_SWAP_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.articleswap.ArticleSwapExportAnalysis");
		putScreenClass(ArticleSwapAccess.EXPORT_ARTICLE_SWAP, "ch.selsalia.pegasus.client.gui.submodules.export.articleswap.ExportArticleSwapReport");
		// The article additive, allergen and nutrition actions come in approve and update-request
		// pairs. Each of the six definitions opens its own class and gets SubModuleActionIcon.
		putScreenClass(BasicArticleAccess.ACTION_ARTICLE_ADDITIVE_APPROVE, "ch.selsalia.pegasus.client.gui.submodules.action.article.additive.approve.ActionAdditiveApprove");
		putScreenClass(BasicArticleAccess.ACTION_ARTICLE_ADDITIVE_UPDATE, "ch.selsalia.pegasus.client.gui.submodules.action.article.additive.updaterequest.ActionRequestAdditivesUpdate");
		putScreenClass(BasicArticleAccess.ACTION_ARTICLE_ALLERGENS_APPROVE, "ch.selsalia.pegasus.client.gui.submodules.action.article.allergens.approve.ActionAllergensApprove");
		putScreenClass(BasicArticleAccess.ACTION_ARTICLE_ALLERGENS_UPDATE, "ch.selsalia.pegasus.client.gui.submodules.action.article.allergens.updaterequest.ActionRequestAllergensUpdate");
		putScreenClass(BasicArticleAccess.ACTION_ARTICLE_NUTRITION_APPROVE, "ch.selsalia.pegasus.client.gui.submodules.action.article.nutrition.approve.ActionNutritionApprove");
		putScreenClass(BasicArticleAccess.ACTION_ARTICLE_NUTRITION_UPDATE, "ch.selsalia.pegasus.client.gui.submodules.action.article.nutrition.updaterequest.ActionRequestNutritionsUpdate");
		putScreenClass(BasicArticleAccess.ACTION_ARTICLE_UNIT_FIX, "ch.selsalia.pegasus.client.gui.submodules.action.article.unitfix.ActionArticleUnitFix");
		putScreenClass(BasicArticleAccess.ADDITIVE_STATE_HISTORY, "ch.selsalia.pegasus.client.gui.submodules.print.article.additivestatehistory.PrintArticleAdditiveStateHistoryReport");
		putScreenClass(BasicArticleAccess.ALLERGEN_STATE_HISTORY, "ch.selsalia.pegasus.client.gui.submodules.print.article.allergenstatehistory.PrintArticleAllergenStateHistoryReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ADDITIVE_UPDATE_STATE, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.additiveupdatestate.AdditiveUpdateStateAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_ACTUAL_CHARGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.actualcharge.ActualChargeDetailsAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_ACTUAL_STOCK, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.actualstock.ActualStockAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_ALLERGEN_STATE, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.allergeneupdatestate.AllergenUpdateStateAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_CHANGES, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.changes.ArticleChangesAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_CONSUMPTION, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.consumption.ConsumptionAnalysis");
		// This definition is registered twice with class names that differ only in the remote
		// versus remote_new segment. Lookups compare the full string, so both stay distinct
		// reverse keys, and the forward value becomes the remote_new name from the next line.
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_CURRENCY_USAGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.currency.AnalysisArticleByCurrencyReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_CURRENCY_USAGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.currency.AnalysisArticleByCurrencyReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_DEADLINE, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.deadline.CustomsDeadlineAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_DOCUMENTS, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.documents.CustomsDocumentsAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_INVENTORY, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.inventory.CustomsInventoryAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_MONTHLY_INVENTORY, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.monthly.CustomsMonthlyInventoryAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_STOCK, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.stock.CustomsStockAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.transaction.CustomsTransactionsAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS_SCK, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.customs.transaction.sck.AnalysisArticleCustomsTransactionsSCKReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.detailedarticledata.DetailedArticleDataAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_DIRECTLY_IN_STOWING, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.usage.stowing.AnalysisArticleDirectlyInStowingReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_EXPIRY_DATE, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.expiry.ExpiryDateAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.article.ArticleExportAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_FACT_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.factsheets.AnalysisArticleFactSheetsReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_HALAL_CERTIFICATION, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.halalcertification.AnalysisArticleHalalCertificationReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_INGREDIENT, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.ingredient.ArticleIngredientAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_KANBAN, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.kanban.ArticleKanbanAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_MAN_HOURS, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.manhours.AnalysisArticleManHourReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_NUTRITION, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.nutrition.ArticleNutritionAnalysis");
		// ANALYSIS_ARTICLE_PACKAGING and ANALYSIS_ARTICLE_PACKAGING2 are separate definitions, so
		// both registrations survive: one maps to validation.conversion and the other to
		// validation.conversion_new.
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_PACKAGING, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.validation.conversion.AnalysisValidatePackagingReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_PACKAGING2, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.validation.conversion_new.AnalysisValidatePackagingReport_new");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_PRICES, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.prices.ArticlePriceAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_ABC, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.purchase.abc.ArticlePurchaseABClAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.purchase.details.ArticlePurchaseDetailAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_PRICE_CHANGES, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.purchasechangelog.ArticlePurchasePriceChangesAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_SUMMARY, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.purchase.summary.ArticlePurchaseSummaryAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_TRADE_GOODS, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.purchase.tradegoods.ArticlePurchaseTradeGoodsAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_RECALL, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.recall.AnalysisArticleRecallReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_REQUISITION_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.requisition.ArticleRequisitionAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_SLOW_MOVER, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.slowmover.AnalysisArticleSlowMoverReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_STOCK_SNAPSHOT, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.stockexportsnapshot.StockExportSnapshotAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_STOCK_SWAP, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.stockswap.ArticleStockSwapReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_STORE_INFO_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.storeinfo.AnalysisArticleStoreInfoSheetsReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_STORE_POSITION_CARD, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.storepositioncards.AnalysisArticleStorePositionCardsReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_CHARGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.suppliercharge.ArticleSupplierChargeAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_CONDITION_VALIDATION, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.suppliercondition.SupplierConditionAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_COST, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.suppliercost.BasicArticleSupplierCostAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_OVERVIEW, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.articlesupplieroverview.ArticleSupplierOverviewAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_REVENUE, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.revenue.SupplierRevenueAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_SPECIFICATIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.supplierspecs.AnalysisArticleSupplierSpecsReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_SWAP, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.swap.ArticleSwapReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.transactions.TransactionsAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_TRANSITION_COMMENT, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.transition.TransitionCommentArticleAnalysis");
		putScreenClass(BasicArticleAccess.ANALYSIS_ARTICLE_USAGE_DETAILED, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.articleusage.ArticleUsageReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_CHARGE_PACKAGING, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.validation.charges.AnalysisValidateChargesReport");
		putScreenClass(BasicArticleAccess.ANALYSIS_NUTRITION_ALLERGEN_STATE, "ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.nutritionupdatestate.NutritionUpdateStateAnalysis");
		putScreenClass(BasicArticleAccess.EXPORT_ARTICLE_INGREDIENT, "ch.selsalia.pegasus.client.gui.submodules.export.article.ingredient.ExportArticleIngredient");
		putScreenClass(BasicArticleAccess.EXPORT_ARTICLE_MAN_HOURS, "ch.selsalia.pegasus.client.gui.submodules.export.article.manhours.ExportArticleManHours");
		putScreenClass(BasicArticleAccess.EXPORT_ARTICLE_NUTRITION, "ch.selsalia.pegasus.client.gui.submodules.export.article.nutrition.ExportArticleNutrition");
		// The mapping is purely by key. EXPORT_ARTICLE_RECALL opens a class named
		// PrintArticleRecallReport and gets the export icon, and nothing in the lookups
		// cross-checks a class name against its definition.
		putScreenClass(BasicArticleAccess.EXPORT_ARTICLE_RECALL, "ch.selsalia.pegasus.client.gui.submodules.export.article.recall.PrintArticleRecallReport");
		putScreenClass(BasicArticleAccess.INFO_ARTICLE_CHANGELOG, "ch.selsalia.pegasus.client.gui.submodules.info.article.BasicArticleChangelog");
		putScreenClass(BasicArticleAccess.INFO_ARTICLE_USAGE, "ch.selsalia.pegasus.client.gui.submodules.print.article.usage.PrintArticleUsageReport");
		putScreenClass(BasicArticleAccess.NUTRITION_STATE_HISTORY, "ch.selsalia.pegasus.client.gui.submodules.print.article.nutritionstatehistory.PrintArticleNutritionStateHistoryReport");
		putScreenClass(BasicArticleAccess.PRINT_ARTICLE_FACT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.article.factsheet.PrintArticleFactSheetReport");
		putScreenClass(BasicArticleAccess.PRINT_ARTICLE_LATEST, "ch.selsalia.pegasus.client.gui.submodules.print.article.latest.PrintArticleLatestTransactionsReport");
		putScreenClass(BasicArticleAccess.PRINT_ARTICLE_PRICES_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.article.prices.PrintArticlePricesReport");
		putScreenClass(BasicArticleAccess.PRINT_ARTICLE_STOCK, "ch.selsalia.pegasus.client.gui.submodules.print.article.stock.PrintArticleStockReport");
		putScreenClass(BasicArticleAccess.PRINT_ARTICLE_STORE_INFO_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.article.storeinfosheet.PrintArticleInfoSheetReport");
		putScreenClass(BasicArticleAccess.PRINT_ARTICLE_STORE_POSITION_CARD, "ch.selsalia.pegasus.client.gui.submodules.print.article.kanban.PrintKanbanCardReport");
		putScreenClass(BasicArticleAccess.PRINT_ARTICLE_SUPPLIER_SPECS, "ch.selsalia.pegasus.client.gui.submodules.print.article.spec.PrintArticleSupplierSpecificationReport");
		putScreenClass(BasicArticleAccess.PRINT_ARTICLE_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.print.article.transactions.PrintArticleTransactionsReport");
		putScreenClass(BasicArticleAccess.PRINT_IRREGULARITY_ARTICLE_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.article.irregularity.PrintIrregularityReport");
		// ANALYSIS_CCP0102_GENERATE opens a class under analysis.ccp and gets the action icon, as
		// does the matching OPRP05 generate definition.
		putScreenClass(CCP0102ConfigAccess.ANALYSIS_CCP0102_GENERATE, "ch.selsalia.pegasus.client.gui.submodules.analysis.ccp.AnalysisCCPGenerate");
		// The same definition is put here and on the next line with classes of different simple
		// names, MeasureDetails then MovementDetails. getScreenClassForInvoker returns the
		// MovementDetails name for it, and getIdentifierForClassName maps either name back to its
		// identifier.
		putScreenClass(CCP0102MeasurementAccess.ANALYSIS_CCP_MEASUREMENT_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.quality.ccp.AnalysisCCPMeasureDetailsReport");
		putScreenClass(CCP0102MeasurementAccess.ANALYSIS_CCP_MEASUREMENT_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.quality.ccp.AnalysisCCPMovementDetailsReport");
		putScreenClass(CCP0102MeasurementAccess.EXPORT_CCP_MEASUREMENT_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.export.quality.ccp.ExportCCP0102MeasurementReport");
		// CCP0102 measurement and spot-check exports are separate definitions under
		// export.quality.ccp and export.spotcheck.ccp0102. Both get the export icon.
		putScreenClass(CCP0102SpotCheckAccess.EXPORT_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.submodules.export.spotcheck.ccp0102.ExportCCP0102SpotCheckReport");
		putScreenClass(CCP0102MeasurementAccess.PRINT_CCP_MEASUREMENT_RECIPE_CARDS_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.quality.recipe.PrintCCP0102RecipesReport");
		putScreenClass(CCP0102MeasurementAccess.PRINT_CCP_MEASUREMENT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.quality.ccp.PrintCCP0102SheetReport");
		putScreenClass(CCP0102SpotCheckAccess.ACTION_RESOLVE_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.submodules.action.spotcheck.ActionResolveCCPSpotCheck");
		putScreenClass(CCP0102SpotCheckAccess.ANALYSIS_CCP0102_SPOT_CHECK_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.ccp0102.CCP0102SpotCheckDetailAnalysis");
		putScreenClass(CCP0102SpotCheckAccess.ANALYSIS_CCP0102_SPOT_CHECK_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.spotcheck.ccp0102.CCP0102SpotCheckExportAnalysis");
		// CCP0102SpotCheckAccess.PRINT_CCP_MEASUREMENT_SHEET shares a field name with
		// CCP0102MeasurementAccess.PRINT_CCP_MEASUREMENT_SHEET above, but the two map to different
		// classes. Both are given the print icon explicitly in initScreenIcons.
		putScreenClass(CCP0102SpotCheckAccess.PRINT_CCP_MEASUREMENT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.spotcheck.ccp0102.PrintSpotCheckCCP0102SheetReport");
		putScreenClass(ChangeNotificationManagerAccess.ACTION_CHANGE_NOTIFICATION_MANAGER_CHECK, "ch.selsalia.pegasus.client.gui.submodules.action.changenotification.ActionCheckChangeNotification");
		putScreenClass(ChangeNotificationManagerAccess.ANALYSIS_CHANGE_NOTIFICATION_MANAGER_CHECK_ALL, "ch.selsalia.pegasus.client.gui.submodules.analysis.changenotification.AnalysisCheckAllChangeNotification");
		putScreenClass(ChangeNotificationManagerAccess.ANALYSIS_CHANGE_NOTIFICATION_MANAGER_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.changenotification.ChangeNotificationManagerExportAnalysis");
		putScreenClass(ChargeAccess.CHARGE_LABEL_PRINT, "ch.selsalia.pegasus.client.gui.submodules.print.charge.labels.PrintChargeLabelsReport");
		putScreenClass(ChargeAccess.CHARGE_TRANSACTION_PRINT, "ch.selsalia.pegasus.client.gui.submodules.print.charge.transactions.PrintChargeTransactionsReport");
		putScreenClass(ChargeTrackingAccess.ANALYSIS_CHARGE_TRACKING_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.chargetracking.ChargeTrackingExportAnalysis");
		putScreenClass(CustomerAccess.ANALYSIS_CUSTOMER_CONTACT_LIST, "ch.selsalia.pegasus.client.gui.submodules.analysis.customer.contactlist.ContactListAnalysis");
		putScreenClass(CustomerAccess.ANALYSIS_CUSTOMER_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.customer.CustomerExportAnalysis");
		putScreenClass(CustomerAccess.EDW_INVOICE_CONFIGURATION, "ch.selsalia.pegasus.client.gui.submodules.tool.customer.edwconfig.EDWInvoiceConfigurationTool");
		putScreenClass(CustomerAccess.PRINT_CREW_MEMBERS, "ch.selsalia.pegasus.client.gui.submodules.print.customer.PrintCrewMembersReport");
		putScreenClass(CustomerAccess.TOOL_CUSTOMER_CREW, "ch.selsalia.pegasus.client.gui.submodules.tool.customer.crew.CrewSubModule");
		putScreenClass(CustomerAccess.TOOL_CUSTOMER_SOB_CONFIGURATION, "ch.selsalia.pegasus.client.gui.submodules.tool.customer.sobconfiguration.SobCustomerConfigurationSubModule");
		putScreenClass(CustomerAccess.TOOL_DELIVERY_SLIP_CONFIGURATION, "ch.selsalia.pegasus.client.gui.submodules.tool.customer.deliveryslip.DeliverySlipConfigurationTool");
		putScreenClass(CustomerAccess.TOOL_QUALITY_CONFIGURATION, "ch.selsalia.pegasus.client.gui.submodules.tool.customer.quality.QualityConfigTool");
		putScreenClass(CustomsDocumentAccess.ANALYSIS_CUSTOMS_DOCUMENTS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.doctracker.DocumentTrackerExportAnalysis");
		putScreenClass(DocumentScanAccess.ANALYSIS_DOCUMENT_SCAN_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.documentscan.DocumentScanExportAnalysis");
		putScreenClass(DocumentScanAccess.DOCUMENT_SCAN_RESOLVE_ANALYSIS, "ch.selsalia.pegasus.client.gui.submodules.analysis.documentscan.DocumentScanPDFStripperAnalysisReport");
		putScreenClass(DriverAccess.ANALYSIS_DRIVER_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.driver.DriverExportAnalysis");
		// EdelweissAccess.ACTION_RESOLVE_EDELWEISS_DATA opens a class under
		// analysis.edelweiss.resolve, while RESOLVE_EDELWEISS_DATA further down opens one under
		// action.edelweiss. The two definitions are separate keys and both get
		// SubModuleActionIcon.
		putScreenClass(EdelweissAccess.ACTION_RESOLVE_EDELWEISS_DATA, "ch.selsalia.pegasus.client.gui.submodules.analysis.edelweiss.resolve.EdelweissResolveAnalysisReport");
		putScreenClass(EdelweissAccess.ANALYSIS_EDELWEISS_DATA_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.edelweiss.EdelweissExportAnalysis");
		// ANALYSIS_EDELWEISS_DETAIL opens a class under export.edelweiss.details, and
		// PRINT_EDELWEISS_DETAIL two lines down opens one under analysis.edelweiss.details. Both
		// get the export icon; the constant names play no part in either lookup.
		putScreenClass(EdelweissAccess.ANALYSIS_EDELWEISS_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.export.edelweiss.details.EdelweissDetailsExport");
		putScreenClass(EdelweissAccess.EXPORT_EDELWEISS_CHANGELOG, "ch.selsalia.pegasus.client.gui.submodules.export.edelweiss.changelog.EdelweissChangeLogExport");
		putScreenClass(EdelweissAccess.PRINT_EDELWEISS_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.analysis.edelweiss.details.EdelweissDetailAnalysis");
		putScreenClass(DocumentScanAccess.DOCUMENT_SCAN_RESOLVE_ACTION, "ch.selsalia.pegasus.client.gui.submodules.action.documentscan.DocumentScanPDFStripperAction");
		putScreenClass(EdelweissAccess.RESOLVE_EDELWEISS_DATA, "ch.selsalia.pegasus.client.gui.submodules.action.edelweiss.EdelweissResolveAction");
		putScreenClass(EquipmentTemplateAccess.ANALYSIS_EQUIPMENT_TEMPLATE, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.equipmenttemplate.EquipmentTemplateExportAnalysis");
		putScreenClass(EquipmentTemplateAccess.ANALYSIS_EQUIPMENT_TEMPLATE_PRODUCTS, "ch.selsalia.pegasus.client.gui.submodules.analysis.equipmenttemplate.AnalysisEquipmentTemplateProductsReport");
		putScreenClass(EquipmentTemplateAccess.PRINT_EQUIPMENT_TEMPLATE, "ch.selsalia.pegasus.client.gui.submodules.print.equipmenttemplate.PrintEquipmentTemplateReport");
		putScreenClass(FelFelBoxManagerAccess.ANALYSIS_FELFEL_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.felfel.FelFelExportAnalysis");
		putScreenClass(FelFelBoxManagerAccess.ANALYSIS_FELFEL_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.felfel.FelFelDetailsExportAnalysis");
		// Flight actions: each definition opens its own class under action.flight. initScreenIcons
		// gives most of them SubModuleActionIcon, but ACTION_WAGON_CONFIG has
		// WagonLabelConfigIcon.
		putScreenClass(FlightAccess.ACTION_ADD_DELIVERY_SLIP, "ch.selsalia.pegasus.client.gui.submodules.action.flight.documentscan.ActionAddDeliverySlipReport");
		putScreenClass(FlightAccess.ACTION_CLOSE_FLIGHT, "ch.selsalia.pegasus.client.gui.submodules.action.flight.close.ActionCloseFlightReport");
		putScreenClass(FlightAccess.ACTION_MOVE_RIM_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.movetransactions.MoveRiMTransactionsReport");
		putScreenClass(FlightAccess.ACTION_MOVE_TUI_FLY_PRE_ORDERS, "ch.selsalia.pegasus.client.gui.submodules.action.flight.tuifly.movepreorders.MovePreOrdersReport");
		putScreenClass(FlightAccess.ACTION_REMOVE_WAYBILL_FROM_FLIGHT, "ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.waybills.ActionRemoveWayBillReport");
		putScreenClass(FlightAccess.ACTION_RESET_REVISED_AMOUNT, "ch.selsalia.pegasus.client.gui.submodules.action.flight.resetrevisedamount.ResetRevisedAmount");
		putScreenClass(FlightAccess.ACTION_SWITCH_RIM_PRODUCT_CUSTOMER, "ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.changecustomer.SwitchRiMProductCustomer");
		putScreenClass(FlightAccess.ACTION_UPDATE_FORECAST_PAX, "ch.selsalia.pegasus.client.gui.submodules.action.flight.forecast.UpdateForeCastPax");
		putScreenClass(FlightAccess.ACTION_WAGON_CONFIG, "ch.selsalia.pegasus.client.gui.submodules.action.flight.wagon.ActionWagonConfigReport");
		putScreenClass(FlightAccess.ANALYSIS_ADD_RETURN_WAGON, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.wagon.add.UploadReturnWagonReport");
		putScreenClass(FlightAccess.ANALYSIS_AIS_ARTICLES, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.aisarticles.AnalysisAISArticles");
		putScreenClass(FlightAccess.ANALYSIS_AIS_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.aissheet.AnalysisAISSheets");
		putScreenClass(FlightAccess.ANALYSIS_ARTICLE_LOADING, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.articleloading.AnalysisArticleSummary");
		putScreenClass(FlightAccess.ANALYSIS_DELIVERY_SLIP_HISTORY, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.deliverysliphistory.FlightDeliverySlipHistoryAnalysis");
		putScreenClass(FlightAccess.ANALYSIS_EDELWEISS_PAX_VALIDATION, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.edelweiss.FlightEdelweissPaxValidationAnalysis");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_2L_VALIDATION, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.retailinmotion.validate2.Validate2LTransactionsAnalysis");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_ALLERGEN_HISTORY, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.aishistory.AnalysisAISHistory");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_ARTICLE_LOADING_SHEET, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.articleloadingsheet.AnalysisFlightArticleLoadingSheetReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_ARTICLE_USAGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.article.PrintFlightArticleUsageReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_CHECK_VARIANTS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.checkvariants.AnalysisFlightCheckVariantsReport");
		// Closing, opening, planning and resetting all flights use classes under
		// analysis.flight.local. Their icons are action icons, although the constants start with
		// ANALYSIS_.
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_CLOSE_ALL, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.close.CloseAllFlights");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_CUSTOMS_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.customs.AnalysisFlightCustomsTransactionsReport");
		// The daily ops plan with time and the plain plan use two classes in the same dailyops
		// package. Both get the print icon.
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_DAILY_OPS_PLAN_WITH_TIME, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.dailyops.PrintDailyOpsDayTimeReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_DAILY_OPS_PLAN, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.dailyops.PrintDailyOpsReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_DELIVERY_TOUR, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.deliverytour.DeliveryTourAnalysis");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_DOWNLOAD_RETAIL_INMOTION, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.downloadrim.DownloadRetailInMotionData");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_EDW_CLUSTER_FILE, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.clusterfile.ClusterFileAnalysis");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_EQUIPMENT_LOADING_SHEET, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.equipmentlist.FlightEquipmentListExportAnalysis");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.flight.FlightExportAnalysis");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_EXPORT_SOB_DATA, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.returnscount.AnalysisSobDataReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_FIX_INOUT_BOUND, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.fixinoutbound.AnalysisFlightFixInoutBoundReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_MANUAL_LABELS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.manuallabel.AnalysisManualLabelReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_MANUAL_SEAL_LABELS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.manualseallabel.AnalysisFlightSealLabelReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_MEAL_PLAN, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.mealplan.AnalysisFlightMealPlanReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_OPEN_ALL, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.open.OpenAllFlights");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_PAX, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.pax.detailed.PrintFlightPaxReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_PAX_CHANGE_LOG, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallflightpaxlog.PrintAllFlightPaxLogReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_PLAN_ALL, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.planned.PlanAllFlights");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_PRINT_AIS_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallais.AnalysisPrintAllFlightAISReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_PRINT_CHECKER_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallcheckers.AnalysisPrintFlightCheckerSheetsReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_PRINT_CUSTOMS_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallcustoms.AnalysisPrintFlightCustomsSheetReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_PRINT_DELIVERY_SLIPS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printalldeliveryslips.AnalysisPrintFlightDeliverySlipReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_PRINT_LABELS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printalllabels.AnalysisPrintFlightLabels");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_PRINT_STOWING_LISTS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallstowing.AnalysisPrintFlightStowingListReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_PRODUCTION, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.production.AnalysisFlightProductionReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_PRODUCT_DAILY_OPS_PLAN, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.productsdailyops.PrintProductDailyOpsReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_PRODUCT_FACT_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.factsheets.AnalysisFlightProductFactSheetReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_PURCHASE_MATCH, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.purchase.AnalysisPurchaseMatchReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_REFRESH_RETAIL_INMOTION, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.refreshrim.RefreshRetailInMotionData");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_RESET_REVISED_AMOUNT_ALL, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.resetrevisedamount.ResetRevisedAmountAllFlights");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_RETAIL_IN_MOTION, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.retailinmotion.AnalysisFlightRetailInMotionReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_RETURNS_COUNT, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.returnscount.ExportReturnsCountReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_RIM_VALIDATION, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.retailinmotion.validation.ValidateTransactionsAnalysis");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_STOWAGE_WEIGHT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.stowageweight.AnalysisFlightStowageWeightSheetReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_STOWING_CHANGE_LOG, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.stowinglog.ExportStowingChangeLogReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_SUBSTITUTIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.substitution.AnalysisFlightSubstitutionReport");
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.transactions.AnalysisFlightTransactionsReport");
		// ANALYSIS_FLIGHT_VECTOR_SALES_VALIDATION opens a class under action.flight.vector and
		// gets the action icon.
		putScreenClass(FlightAccess.ANALYSIS_FLIGHT_VECTOR_SALES_VALIDATION, "ch.selsalia.pegasus.client.gui.submodules.action.flight.vector.ActionValidateVectorSalesReport");
		putScreenClass(FlightAccess.ANALYSIS_FORECAST_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.forecasttransactions.AnalysisFlightForecastTransactionsReport");
		putScreenClass(FlightAccess.ANALYSIS_GUDD_PICKUP_LIST, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.gudd.AnalysisGuddPickupList");
		putScreenClass(FlightAccess.ANALYSIS_KITCHEN_DAILY_OPS_PLAN, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.kitchenops.PrintKitchenDailyOpsReport");
		putScreenClass(FlightAccess.ANALYSIS_KITCHEN_FORECAST, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.kitchenforecast.AnalysisKitchenForecastReport");
		putScreenClass(FlightAccess.ANALYSIS_LIME_FLIGHT_SYNC, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.limeflight.AnalysisLimeFlightSyncReport");
		putScreenClass(FlightAccess.ANALYSIS_PRODUCTIVITY, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.productivity.AnalysisProductivityReport");
		// The productivity analyses come in three definitions. The JSON group one has an export
		// icon, and the XML one has no icon entry, so its icon lookups return SubModulePrintIcon.
		putScreenClass(FlightAccess.ANALYSIS_PRODUCTIVITY_JSON_GROUP, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.productivity.AnalysisProductivityJsonGroupReport");
		putScreenClass(FlightAccess.ANALYSIS_PRODUCTIVITY_XML, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.productivity.AnalysisProductivityXMLReport");
		putScreenClass(FlightAccess.ANALYSIS_SHOW_WAGON_STOCK, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.wagon.show.ShowWagonReport");
		putScreenClass(FlightAccess.ANALYSIS_UPDATE_FORECAST_FILE_BASED, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.update.UpdateFlightForecastFileBasedReport");
		putScreenClass(FlightAccess.ANALYSIS_UPDATE_PAX_FORECAST_HISTORIC_DATA, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.update.UpdatePaxForecastReport");
		putScreenClass(FlightAccess.ANALYSIS_ARTICLE_HALAL_CERTIFICATIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.halalcertification.FlightHalalCertificationAnalysis");
		putScreenClass(FlightAccess.FLIGHT_PAX_OVERVIEW_REPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.pax.overview.AnalysisFlightPaxOverviewReport");
		putScreenClass(FlightAccess.FLIGHT_STATISTICS_REPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.statistics.FlightStatisticsReport");
		putScreenClass(FlightAccess.IMPORT_FLIGHT_ADDITIONAL, "ch.selsalia.pegasus.client.gui.submodules.print.flight.additional.ImportAdditionalsAndHandlings");
		putScreenClass(FlightAccess.INFO_ALLERGEN_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.print.flight.allergeninfosheetlist.PrintAllergenInfoSheetListReport");
		putScreenClass(FlightAccess.INFO_FLIGHT_CHECKER_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.print.flight.flightcheckerlist.PrintFlightCheckerSheetListReport");
		putScreenClass(FlightAccess.INFO_FLIGHT_DELIVERY_SLIP_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.print.flight.deliverysliplist.PrintFlightDeliverySlipListReport");
		putScreenClass(FlightAccess.INFO_FLIGHT_LABEL_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.print.flight.labellist.PrintFlightLabelListReport");
		putScreenClass(FlightAccess.PRINT_ALLERGEN_INDEX, "ch.selsalia.pegasus.client.gui.submodules.print.flight.allergenindex.PrintAllergenIndexReport");
		putScreenClass(FlightAccess.PRINT_ALLERGEN_INFO_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.flight.allergeninfosheet.PrintAllergenInfoSheetReport");
		putScreenClass(FlightAccess.PRINT_ARTICLE_LOADING_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.flight.articlepacklist.PrintArticleLoadingSheetReport");
		// The count work-sheet definitions split by format: PRINT_COUNT_WORK_SHEET uses a class
		// under worksheet.xslx, and PRINT_RETURNS_COUNT_WORK_SHEET one under worksheet.pdf.
		// UPLOAD_COUNT_WORK_SHEET is an action under action.flight.count.
		putScreenClass(FlightAccess.PRINT_COUNT_WORK_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.flight.returnscount.worksheet.xslx.PrintCountReport");
		putScreenClass(FlightAccess.PRINT_FLIGHT_ALLERGEN_ERROR_LOG, "ch.selsalia.pegasus.client.gui.submodules.print.flight.allergenerrorlog.PrintFlightAllergenErrorLogReport");
		putScreenClass(FlightAccess.PRINT_FLIGHT_BOX_LABELS, "ch.selsalia.pegasus.client.gui.submodules.print.flight.boxlabel.PrintBoxLabelReport");
		putScreenClass(FlightAccess.PRINT_FLIGHT_CHANGE_LOG, "ch.selsalia.pegasus.client.gui.submodules.print.flight.changelog.PrintFlightLogReport");
		putScreenClass(FlightAccess.PRINT_FLIGHT_CHECKER_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.flight.flightchecker.PrintFlightCheckerSheetReport");
		putScreenClass(FlightAccess.PRINT_FLIGHT_CUSTOMS_SUPPLY_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.flight.customs.supply.PrintCustomsSupplySheet");
		putScreenClass(FlightAccess.PRINT_FLIGHT_DELIVERY_SLIP, "ch.selsalia.pegasus.client.gui.submodules.print.flight.deliveryslip.PrintFlightDeliverySlipReport");
		putScreenClass(FlightAccess.PRINT_FLIGHT_KITCHEN_FORECAST, "ch.selsalia.pegasus.client.gui.submodules.print.flight.kitchenforecast.PrintFlightKitchenForecastReport");
		putScreenClass(FlightAccess.PRINT_FLIGHT_MATERIAL_DISPOSITION, "ch.selsalia.pegasus.client.gui.submodules.print.flight.matdispo.PrintFlightMatDispoReport");
		putScreenClass(FlightAccess.PRINT_FLIGHT_PAX_CHANGE_LOG, "ch.selsalia.pegasus.client.gui.submodules.print.flight.changelog.PrintFlightPaxLogReport");
		putScreenClass(FlightAccess.PRINT_FLIGHT_PREDEFINED_SEALS_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.flight.predefinedsealsreport.PrintPredefinedSealsReport");
		putScreenClass(FlightAccess.PRINT_FLIGHT_SEALS_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.flight.sealsreport.PrintSealsReport");
		putScreenClass(FlightAccess.PRINT_FLIGHT_STOWING_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.flight.stowingreport.PrintFlightStowingListReport");
		putScreenClass(FlightAccess.PRINT_FLIGHT_TOUR, "ch.selsalia.pegasus.client.gui.submodules.print.flight.tour.PrintFlightTourReport");
		// PRINT_FLIGHT_TRANSACTIONS is put here and again on the next line.
		putScreenClass(FlightAccess.PRINT_FLIGHT_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.print.flight.transaction.PrintFlightTransactionsReport");
		// This name, under print.retail.transaction, is also registered later for
		// RetailAccess.PRINT_RETAIL_TRANSACTIONS. The forward half gives this retail class for the
		// flight definition, the reverse half maps the name to RetailAccess's definition from the
		// later put, and the flight class name above still maps back to the flight definition.
		putScreenClass(FlightAccess.PRINT_FLIGHT_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.print.retail.transaction.PrintRetailTransactionsReport");
		putScreenClass(FlightAccess.PRINT_IRREGULARITY_FLIGHT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.flight.irregularity.PrintIrregularityReport");
		putScreenClass(FlightAccess.PRINT_LABEL, "ch.selsalia.pegasus.client.gui.submodules.print.flight.label.PrintFlightLabelReport");
		putScreenClass(FlightAccess.PRINT_LOADING_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.flight.loading.PrintLoadingSheetReport");
		putScreenClass(FlightAccess.PRINT_MANUAL_LABEL, "ch.selsalia.pegasus.client.gui.submodules.print.flight.manuallabel.PrintManualLabelReport");
		putScreenClass(FlightAccess.PRINT_MANUAL_SEAL_LABEL, "ch.selsalia.pegasus.client.gui.submodules.print.flight.manualseallabel.PrintSealLabelReport");
		putScreenClass(FlightAccess.PRINT_RETURNS_COUNT_SLIP, "ch.selsalia.pegasus.client.gui.submodules.print.flight.returnscount.slip.PrintReturnsCountSlipReport");
		putScreenClass(FlightAccess.PRINT_UPLIFT_COUNT_SLIP, "ch.selsalia.pegasus.client.gui.submodules.print.flight.uplift.slip.PrintUpliftCountSlipReport");
		putScreenClass(FlightAccess.PRINT_UPLIFT_COUNT_WORK_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.flight.uplift.worksheet.PrintUpliftCountReport");
		putScreenClass(FlightAccess.TOOL_UPLIFT_COUNT, "ch.selsalia.pegasus.client.gui.submodules.tool.flight.upliftcount.UpliftCountSubModule");
		putScreenClass(FlightAccess.PRINT_RETURNS_COUNT_WORK_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.flight.returnscount.worksheet.pdf.PrintReturnsCountReport");
		putScreenClass(FlightAccess.PRINT_SCANNING_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.flight.scanning.PrintScanningReport");
		putScreenClass(FlightAccess.PRINT_SUBSTITUTION_LOG, "ch.selsalia.pegasus.client.gui.submodules.print.flight.substitutionlog.PrintSubstitutionLogReport");
		putScreenClass(FlightAccess.PRINT_WAGON_LABEL, "ch.selsalia.pegasus.client.gui.submodules.print.flight.wagon.PrintWagonLabelReport");
		// The flight tool definitions open classes under tool.flight and tool.galleyconfigurator.
		// In initScreenIcons, TOOL_EQUIPMENT_SEALS has SubModuleSealsTrackerIcon and
		// TOOL_FLIGHT_STOWING_EDITOR has SubModuleStowingSpecificationIcon.
		putScreenClass(FlightAccess.TOOL_EQUIPMENT_SEALS, "ch.selsalia.pegasus.client.gui.submodules.tool.flight.seals.SealTool");
		putScreenClass(FlightAccess.TOOL_FLIGHT_STOWING_EDITOR, "ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.FlightStowingEditor");
		putScreenClass(FlightAccess.TOOL_LABEL_PUBLISHER, "ch.selsalia.pegasus.client.gui.submodules.tool.labelprint.LabelPrintModule");
		putScreenClass(FlightAccess.TOOL_MANUAL_SALES, "ch.selsalia.pegasus.client.gui.submodules.tool.flight.manualsales.ManualSalesSubModule");
		putScreenClass(FlightAccess.TOOL_RC_AND_MANUAL_SALES, "ch.selsalia.pegasus.client.gui.submodules.tool.flight.combinded.ReturnsCountAndManualSalesSubModule");
		putScreenClass(FlightAccess.TOOL_RETURNS_COUNT_DRAWER_BASED, "ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.ReturnsCountDrawerBasedSubModule");
		putScreenClass(FlightAccess.TOOL_RETURNS_COUNT_EQUIPMENT_BASED, "ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcequipmentbased.ReturnsCountEquipmentBasedSubModule");
		putScreenClass(FlightAccess.UPLOAD_COUNT_WORK_SHEET, "ch.selsalia.pegasus.client.gui.submodules.action.flight.count.ImportCountAction");
		putScreenClass(FlightDailyOpsAccess.ANALYSIS_DAILY_OPS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.dailyops.DailyOpsExportAnalysis");
		putScreenClass(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.flightschedule.FlightscheduleExportAnalysis");
		putScreenClass(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_SPECIFICATION, "ch.selsalia.pegasus.client.gui.submodules.analysis.flightschedule.AnalysisFlightScheduleSpecificationReport");
		// The flight-schedule specification definition is put twice. The flightschedule.specs
		// class from this line becomes the forward value, and both class names map back to it.
		putScreenClass(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_SPECIFICATION, "ch.selsalia.pegasus.client.gui.submodules.analysis.flightschedule.specs.AnalysisFlightScheduleSpecificationReport");
		putScreenClass(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_STW_CHANGE_LOG, "ch.selsalia.pegasus.client.gui.submodules.analysis.flightschedule.stwchangelog.AnalysisFlightScheduleStwChangeLogReport");
		putScreenClass(FlightScheduleAccess.EXPORT_FLIGHT_SCHEDULE_SPECIFICATION, "ch.selsalia.pegasus.client.gui.submodules.export.flightschedule.ExportFlightScheduleReport");
		putScreenClass(FlightScheduleAccess.INFO_FLIGHT_SCHEDULE_CHANGELOG, "ch.selsalia.pegasus.client.gui.submodules.info.flightschedule.FlightScheduleChangelog");
		putScreenClass(FlightScheduleAccess.PRINT_FLIGHT_SCHEDULE_DELIVERY_SLIP, "ch.selsalia.pegasus.client.gui.submodules.print.flightschedule.deliveryslip.PrintFlightScheduleDeliverySlipReport");
		putScreenClass(FlightScheduleAccess.PRINT_FLIGHT_SCHEDULE_STOWING_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.flightschedule.stowingreport.PrintFlightScheduleStowingListReport");
		putScreenClass(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_MEAL_PLAN_SPECIFICATION, "ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.flightschedule.FlightScheduleMealPlanSpecificationSubModule");
		// There are two definitions for the flight-schedule stowing editor. The plain one maps to
		// an action class under action.flightschedule.openstw, and the _REAL one on the next line
		// to the editor class itself. Only the plain one gets the stowing-specification icon; the
		// _REAL one falls back to the print icon.
		putScreenClass(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_STOWING_EDITOR, "ch.selsalia.pegasus.client.gui.submodules.action.flightschedule.openstw.ActionOpenStowingFSListItem");
		putScreenClass(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_STOWING_EDITOR_REAL, "ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.FlightScheduleStowingEditor");
		putScreenClass(GateRetailOnBoardAccess.ANALYSIS_GATE_RETAIL_ON_BOARD_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.gateretailonboard.AnalysisGateRetailOnboardReport");
		putScreenClass(GateRetailOnBoardAccess.ANALYSIS_GATE_RETAIL_ON_BOARD_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.gro.GroExportAnalysis");
		putScreenClass(GateRetailOnBoardAccess.EXPORT_GATE_RETAIL_ON_BOARD_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.export.gateretailonboard.ExportGateRetailOnboardReport");
		putScreenClass(GroupCheckInAccess.ANALYSIS_CHECK_IN_GROUP_DETAILS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckin.article.ArticleGroupedCheckinDetailsExportAnalysis");
		putScreenClass(GroupCheckInAccess.ANALYSIS_CHECK_IN_GROUP_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.groupedcheckin.article.ArticleGroupedCheckInExportAnalysis");
		// GroupCheckInAccess.PRINT_LABELS is registered twice. The second name adds an article
		// segment to the package and becomes the forward value, and both names map back to the
		// definition.
		putScreenClass(GroupCheckInAccess.PRINT_LABELS, "ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.labels.PrintArticleLabelsReport");
		putScreenClass(GroupCheckInAccess.PRINT_LABELS, "ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.labels.article.PrintArticleLabelsReport");
		putScreenClass(GroupCheckInAccess.PRINT_STORE_CHECK_IN_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.sheet.article.PrintArticleGroupCheckinReport");
		putScreenClass(GroupCheckInOutTemplateAccess.ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_ARTICLE_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.checkinouttemplate.AnalysisCheckinOutTemplateReport");
		putScreenClass(GroupCheckInOutTemplateAccess.ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.groupcheckinouttemplate.CheckInOutGroupTemplateExportAnalysis");
		putScreenClass(GroupCheckOutCBAccess.ANALYSIS_CHECKOUTGROUP_DETAILS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.article.ArticleGroupedCheckoutCBDetailsExportAnalysis");
		putScreenClass(GroupCheckOutCBAccess.ANALYSIS_STOCKCHECKOUT_CHARGE_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.article.ArticleStockCheckoutCBExportAnalysis");
		putScreenClass(GroupCheckOutPBAccess.ANALYSIS_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.article.ArticleGroupedCheckoutPBDetailsExportAnalysis");
		putScreenClass(GroupCheckOutPBAccess.ANALYSIS_STOCK_CHECK_OUT_POSITION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.article.ArticleStockCheckoutPBExportAnalysis");
		putScreenClass(GroupCheckOutPBAccess.PRINT_STORE_CHECK_OUT_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.checkout.article.PrintArticleGroupCheckoutReport");
		putScreenClass(GroupMovementCBAccess.ANALYSIS_MOVEMENT_DETAILS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedmovement.article.ArticleGroupedMovementCBDetailsExportAnalysis");
		putScreenClass(GroupMovementCBAccess.ANALYSIS_STOCK_MOVEMENT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.article.ArticleGroupedMovementCBExportAnalysis");
		putScreenClass(GroupMovementCBAccess.PRINT_STORE_MOVEMENT_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.movement.article.PrintArticleGroupMovementCBReport");
		putScreenClass(GroupMovementPBAccess.ANALYSIS_MOVEMENT_DETAILS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedmovement.article.ArticleGroupedMovementPBDetailsExportAnalysis");
		putScreenClass(GroupMovementPBAccess.ANALYSIS_STOCK_MOVEMENT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.article.ArticleGroupedMovementPBExportAnalysis");
		// GroupMovementPBAccess.PRINT_ARTICLE_LABELS has a class here. initScreenIcons also gives
		// an icon to GroupMovementCBAccess.PRINT_ARTICLE_LABELS, which has no entry in this table,
		// so getScreenClassForInvoker returns null for it unless the two constants are equal.
		putScreenClass(GroupMovementPBAccess.PRINT_ARTICLE_LABELS, "ch.selsalia.pegasus.client.gui.submodules.print.movement.articlelabels.PrintArticleLabelsReport");
		putScreenClass(GroupMovementPBAccess.PRINT_STORE_MOVEMENT_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.movement.article.PrintArticleGroupMovementPBReport");
		putScreenClass(GuddThreeWayMatchAccess.ACTION_RESOLVE_DATA, "ch.selsalia.pegasus.client.gui.submodules.action.gudd.ActionResolveGuddTWM");
		putScreenClass(GuddThreeWayMatchAccess.ANALYSIS_GUDD_THREE_WAY_MATCH_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.gudd.GuddTWMAnalysis");
		putScreenClass(HACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.haccp.HACCPSpotCheckDetailAnalysis");
		putScreenClass(HACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.haccpspotcheck.HACCPSpotCheckExportAnalysis");
		putScreenClass(HalalSpotCheckAccess.ANALYSIS_HALAL_SPOT_CHECK_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.halal.HalalSpotCheckDetailAnalysis");
		putScreenClass(HalalSpotCheckAccess.ANALYSIS_HALAL_SPOT_CHECK_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.halalspotcheck.HalalSpotCheckExportAnalysis");
		putScreenClass(HalalSpotCheckAccess.ANALYSIS_HALAL_SPOT_CHECK_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.spotcheck.halal.HalalSpotCheckExportAnalysis");
		putScreenClass(HandlingCostAccess.ANALYSIS_HANDLING_COSTS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.handlingcost.HandlingCostExportAnalysis");
		putScreenClass(HandlingCostAccess.ANALYSIS_HANDLING_FLIGHT_USAGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.handlings.remote.usage.flight.AnalysisHandlingFlightUsageReport");
		putScreenClass(HandlingCostAccess.ANALYSIS_HANDLING_MAN_MINUTES, "ch.selsalia.pegasus.client.gui.submodules.analysis.handlings.remote.manminutes.HandlingManMinutesAnalysis");
		putScreenClass(HandlingCostAccess.INFO_HANDLING_COST_CHANGELOG, "ch.selsalia.pegasus.client.gui.submodules.info.handlingcost.HandlingCostChangelog");
		putScreenClass(HandlingCostAccess.PRINT_HANDLING_COST_USAGE, "ch.selsalia.pegasus.client.gui.submodules.print.handlingcost.usage.PrintHandlingCostUsageReport");
		putScreenClass(IncidentLogAccess.ANALYSIS_INCIDENT_LOG_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.analysis.quality.incident.AnalysisIncidentLogDetailsReport");
		putScreenClass(IncidentLogAccess.EXPORT_INCIDENT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.export.quality.incident.ExportIncidentLogReport");
		putScreenClass(IncidentLogAccess.PRINT_INCIDENT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.quality.incident.PrintIncidentSheetReport");
		putScreenClass(InternalConsumptionAccess.ANALYSIS_INTERNAL_CONSUMPTION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.internalconsumption.InternalConsumptionExportAnalysis");
		putScreenClass(InternalConsumptionAccess.ANALYSIS_UN_INVOICED_ITEMS, "ch.selsalia.pegasus.client.gui.submodules.analysis.internalconsumption.invoice.AnalysisUninvoicedItemsReport");
		// EXPORT_INTERNAL_CONSUMPTION_DETAILS is put here and again two lines down, with
		// ANALYSIS_INTERNAL_CONSUMPTION_DETAILS between them. The forward value ends as the
		// export.internalconsumption class, while the analysis class name from this line still
		// maps back to the export definition.
		putScreenClass(InternalConsumptionAccess.EXPORT_INTERNAL_CONSUMPTION_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.internalconsumption.AnalysisInternalConsumptionArticlesReport");
		// The analysis definition's own class sits in the articles sub-package, so its full name
		// differs from the one on the line above and the two do not collide in the reverse half.
		putScreenClass(InternalConsumptionAccess.ANALYSIS_INTERNAL_CONSUMPTION_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.internalconsumption.articles.AnalysisInternalConsumptionArticlesReport");
		putScreenClass(InternalConsumptionAccess.EXPORT_INTERNAL_CONSUMPTION_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.export.internalconsumption.ExportInternalConsumptionReport");
		putScreenClass(InternalConsumptionAccess.PRINT_DELIVERY_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.internalconsumption.PrintInternalConsumptionReport");
		putScreenClass(InventoryAccess.ACTION_REVERT_INVENTORY, "ch.selsalia.pegasus.client.gui.submodules.action.inventory.ActionRevertInventory");
		putScreenClass(InventoryAccess.ANALYSIS_INVENTORY_CHARGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.charges.InventoryChargeAnalysis");
		putScreenClass(InventoryAccess.ANALYSIS_INVENTORY_DIFFERENCES, "ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.differences.InventoryDifferencesAnalysis");
		putScreenClass(InventoryAccess.ANALYSIS_INVENTORY_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.inventory.InventoryExportAnalysis");
		putScreenClass(InventoryAccess.ANALYSIS_INVENTORY_HISTORY, "ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.history.AnalysisInventoryHistoryReport");
		putScreenClass(InventoryAccess.ANALYSIS_INVENTORY_OVERVIEW, "ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.overview.InventoryOverviewAnalysis");
		putScreenClass(InventoryAccess.ANALYSIS_INVENTORY_TRANSITION, "ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.transition.AnalysisInventoryTransitionReport");
		putScreenClass(InventoryAccess.EXPORT_INVENTORY_CUSTOMER_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.inventory.customer.PrintInventoryCustomerReport");
		putScreenClass(InventoryAccess.INFO_INVENTORY_COUNT_RECEIPTS, "ch.selsalia.pegasus.client.gui.submodules.print.inventory.countreceipts.PrintInventoryCountReceiptsReport");
		putScreenClass(InventoryAccess.PRINT_INVENTORY_DIFFERENCE_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.inventory.difference.PrintInventoryDifferenceReport");
		putScreenClass(InventoryAccess.PRINT_INVENTORY_STORE_DETAILS_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.inventory.store.details.PrintInventoryStoreDetailsReport");
		putScreenClass(InventoryAccess.PRINT_INVENTORY_STORE_OVERVIEW_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.inventory.store.overview.PrintInventoryStoreOverviewReport");
		putScreenClass(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.inventorytransition.InventoryTransitionExportAnalysis");
		putScreenClass(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_OUTPUT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.inventorytransition.InventoryTransitionOutputAnalysis");
		putScreenClass(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_RANGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.transition.details.InventoryTransitionDetailsAnalysis");
		putScreenClass(InventoryTransitionAccess.PRINT_INVENTORY_TRANSITION, "ch.selsalia.pegasus.client.gui.submodules.print.inventorytransition.detailed.PrintInventoryTransitionReport");
		putScreenClass(InventoryTransitionAccess.PRINT_INVENTORY_TRANSITION_INCLUDE_EXCLUDE, "ch.selsalia.pegasus.client.gui.submodules.print.inventorytransition.includeexclude.PrintInventoryTransitionIncludeExcludeReport");
		putScreenClass(InvoiceAccess.ANALYSIS_INVOICE_ASSIGNMENT, "ch.selsalia.pegasus.client.gui.submodules.analysis.invoice.assignment.AnalysisInvoiceAssignmentReport");
		putScreenClass(InvoiceAccess.ANALYSIS_INVOICE_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.invoice.InvoiceExportAnalysis");
		putScreenClass(InvoiceAccess.ANALYSIS_INVOICE_MONTHLY_SUMMARY, "ch.selsalia.pegasus.client.gui.submodules.analysis.invoice.remote.monthly.AnalysisInvoiceMonthlyReport");
		putScreenClass(InvoiceAccess.ANALYSIS_INVOICE_SUMMARY, "ch.selsalia.pegasus.client.gui.submodules.analysis.invoice.remote.summary.AnalysisInvoiceSummaryReport");
		// InvoiceAccess.EXPORT_INVOICE is registered twice. The second name, with an extra invoice
		// segment, becomes the forward value, and both names resolve to the definition.
		putScreenClass(InvoiceAccess.EXPORT_INVOICE, "ch.selsalia.pegasus.client.gui.submodules.export.invoice.ExportInvoice");
		putScreenClass(InvoiceAccess.EXPORT_INVOICE, "ch.selsalia.pegasus.client.gui.submodules.export.invoice.invoice.ExportInvoice");
		putScreenClass(InvoiceAccess.INFO_HISTORIC_INVOICE_DOWNLOAD, "ch.selsalia.pegasus.client.gui.submodules.info.invoice.HistoricInvoiceDownload");
		putScreenClass(InvoiceAccess.PRINT_INVOICE, "ch.selsalia.pegasus.client.gui.submodules.print.invoice.PrintInvoiceReport");
		putScreenClass(ItemSubstitutionAccess.ANALYSIS_ITEM_SUBSTITUTION_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.itemsubstitution.AnalysisItemSubstitutionArticlesReport");
		putScreenClass(ItemSubstitutionAccess.ANALYSIS_ITEM_SUBSTITUTION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.itemsubstitution.ItemSubstitutionExportAnalysis");
		putScreenClass(ItemSubstitutionAccess.EXPORT_ITEM_SUBSTITUTION_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.export.itemsubstitution.ExportItemSubstitutionReport");
		putScreenClass(JimdoOrderImportAccess.ACTION_CLOSE_ORDER, "ch.selsalia.pegasus.client.gui.submodules.action.jimdo.close.ActionCloseJimdoOrder");
		putScreenClass(JimdoOrderImportAccess.ACTION_RESOLVE_DATA, "ch.selsalia.pegasus.client.gui.submodules.action.jimdo.resolve.ActionResolveJimdoOrder");
		putScreenClass(JimdoOrderImportAccess.ACTION_SEND_INVOICE, "ch.selsalia.pegasus.client.gui.submodules.action.jimdo.invoice.ActionSendInvoiceJimdoOrder");
		putScreenClass(JimdoOrderImportAccess.ACTION_SEND_QR_CODE, "ch.selsalia.pegasus.client.gui.submodules.action.jimdo.qrcode.ActionSendQrCodeJimdoOrder");
		putScreenClass(JimdoOrderImportAccess.ANALYSIS_JIMDO_ORDER_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.jimdo.JimdoOrderImportAnalysis");
		putScreenClass(JobAccess.ACTION_PREPARE_ARTICLE_CB, "ch.selsalia.pegasus.client.gui.submodules.action.job.bookarticle_cb.ActionPrepareArticleCB");
		putScreenClass(JobAccess.ACTION_PREPARE_ARTICLE_PB, "ch.selsalia.pegasus.client.gui.submodules.action.job.bookarticle_pb.ActionPrepareArticlePB");
		putScreenClass(JobAccess.ACTION_PROCESS_DONE, "ch.selsalia.pegasus.client.gui.submodules.action.job.produced.ActionJobProduced");
		putScreenClass(JobAccess.ACTION_PROCESS_START, "ch.selsalia.pegasus.client.gui.submodules.action.job.start.ActionJobStart");
		putScreenClass(JobAccess.PRINT_PRODUCTION_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.print.jobs.recipe.PrintProductionSheetReport");
		putScreenClass(KitchenOpsAccess.ACTION_APPROVE_FLIGHT_SUBSTITUTIONS, "ch.selsalia.pegasus.client.gui.submodules.action.kitchenops.ActionApproveFlightSubstitutions");
		putScreenClass(KnifeAccess.ANALYSIS_KNIFE_USAGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.knife.KnifeExportAnalysis");
		putScreenClass(KnifeAccess.EXPORT_KNIFE_USAGE, "ch.selsalia.pegasus.client.gui.submodules.export.knife.ExportKnifeUsageReport");
		putScreenClass(KnifeTrackingSpotCheckAccess.ANALYSIS_KNIFE_SPOT_CHECK_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.knifespotcheck.KnifeSpotCheckExportAnalysis");
		putScreenClass(KnifeTransactionAccess.ANALYSIS_KNIFE_TRANSACTION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.knifetransaction.KnifeTransactionExportAnalysis");
		putScreenClass(LabelLayoutAccess.ANALYSIS_LABEL_LAYOUT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.labellayout.LabelLayoutExportAnalysis");
		putScreenClass(LabelLayoutAccess.ANALYSIS_LABEL_LAYOUT_USAGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.labellayout.LabelLayoutUsageAnalysis");
		putScreenClass(MasterDataAccess.ANALYSIS_MASTER_DATA_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.masterdata.MasterDataAnalysis");
		putScreenClass(MatDispoAccess.INFO_MATERIAL_DISPOSITION_HISTORY, "ch.selsalia.pegasus.client.gui.submodules.info.matdispo.MatDispoHistoryReport");
		putScreenClass(MatDispoCalculcationAccess.ANALYSIS_MATDISPO_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.matdispo.MatDispoExportAnalysis");
		putScreenClass(MatDispoCalculcationAccess.ANALYSIS_MAT_DISPO_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.matdispo.AnalysisMatDispoDetailsReport");
		putScreenClass(MatDispoCalculcationAccess.CALCULATE_AND_EXPORT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.action.matdispo.CalculateAndExportMatDispoDataReport");
		putScreenClass(MatDispoCalculcationAccess.EXPORT_MAT_DISPO_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.export.matdispo.details.ExportMatDispoDetailsReport");
		putScreenClass(MatDispoCalculcationAccess.EXPORT_MAT_DISPO_DIFFERENCE, "ch.selsalia.pegasus.client.gui.submodules.export.matdispo.difference.ExportMatDispoDifferenceReport");
		putScreenClass(MealPlanAccess.ANALYSIS_MEAL_PLAN_ARTICLES, "ch.selsalia.pegasus.client.gui.submodules.analysis.mealplan.articles.AnalysisMealPlanArticlesReport");
		putScreenClass(MealPlanAccess.ANALYSIS_MEAL_PLAN_CHANGES, "ch.selsalia.pegasus.client.gui.submodules.analysis.mealplan.changes.MealPlanTemplateChangesAnalysis");
		putScreenClass(MealPlanAccess.ANALYSIS_MEAL_PLAN_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.mealplan.MealPlanExportAnalysis");
		putScreenClass(MealPlanAccess.EXPORT_MEAL_PLAN, "ch.selsalia.pegasus.client.gui.submodules.export.mealplan.specification.ExportMealPlanReport");
		putScreenClass(MealPlanAccess.EXPORT_MEAL_PLAN_PRODUCT_FACT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.export.mealplan.factsheets.ExportMealPlanProductFactSheetReport");
		putScreenClass(MealPlanAccess.INFO_MEAL_PLAN_CHANGELOG, "ch.selsalia.pegasus.client.gui.submodules.info.mealplan.MealPlanChangelog");
		putScreenClass(MealPlanAccess.PRINT_MEAL_PLAN_CATALOG, "ch.selsalia.pegasus.client.gui.submodules.print.mealplan.catalog.PrintMealPlanCatalogReport");
		putScreenClass(MealPlanAccess.ANALYSIS_PRODUCT_MAN_HOURS, "ch.selsalia.pegasus.client.gui.submodules.analysis.mealplan.manhours.AnalysisProductManMinutesReport");
		putScreenClass(MealPlanAccess.PRINT_PRODUCT_MAN_HOURS, "ch.selsalia.pegasus.client.gui.submodules.print.mealplan.manhours.ExportProductManHoursReport");
		putScreenClass(MealPlanAccess.TOOL_MEAL_PLAN_MEAL_PLAN_SPECIFICATION, "ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.mealplan.MealPlanMealPlanSpecificationSubModule");
		putScreenClass(MigrosAccess.ACTION_CANCEL_INVOICE, "ch.selsalia.pegasus.client.gui.submodules.action.migros.invoice.ActionCancelInvoiceMigros");
		putScreenClass(MigrosAccess.ACTION_CLOSE_INVOICE, "ch.selsalia.pegasus.client.gui.submodules.action.migros.invoice.ActionCloseInvoiceMigros");
		putScreenClass(MigrosAccess.ACTION_RESOLVE, "ch.selsalia.pegasus.client.gui.submodules.action.migros.ActionResolveMigrosTransfer");
		putScreenClass(MigrosAccess.ACTION_SEND_ORDER_AVIS, "ch.selsalia.pegasus.client.gui.submodules.action.migros.order.ActionCreateOrderAvisMigros");
		putScreenClass(MigrosAccess.ANALYSIS_MIGROS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.migros.MigrosTransferAnalysis");
		putScreenClass(MigrosAccess.ANALYSIS_MIGROS_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.migros.details.MigrosTransferDetailsAnalysis");
		putScreenClass(MigrosAccess.ANALYSIS_MIGROS_SYNC, "ch.selsalia.pegasus.client.gui.submodules.analysis.migros.MigrosSyncAnalysisReport");
		putScreenClass(OPRP05ConfigAccess.ANALYSIS_OPRP05_GENERATE, "ch.selsalia.pegasus.client.gui.submodules.analysis.oprp.AnalysisOPRP05Generate");
		putScreenClass(OPRP05MeasurementAccess.ANALYSIS_OPRP_MEASUREMENT_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.quality.oprp.AnalysisOPRPMeasureDetailsReport");
		putScreenClass(OPRP05MeasurementAccess.EXPORT_OPRP_MEASUREMENT_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.export.quality.oprp.ExportOPRPMeasurementReport");
		putScreenClass(OPRP05MeasurementAccess.PRINT_OPRP_MEASUREMENT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.quality.oprp.PrintOPRP05SheetReport");
		putScreenClass(OPRP05SpotCheckAccess.EXPORT_SPOT_CHECK, "ch.selsalia.pegasus.client.gui.submodules.export.spotcheck.oprp05.ExportOPRP05SpotCheckReport");
		putScreenClass(OPRP05SpotCheckAccess.PRINT_OPRP05_MEASUREMENT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.spotcheck.oprp05.PrintSpotCheckOPRP05SheetReport");
		putScreenClass(OPRPSpotCheckAccess.ANALYSIS_OPRP_SPOT_CHECK_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.oprp.OPRPSpotCheckDetailAnalysis");
		putScreenClass(PickNPayAccess.ACTION_PICK_N_PAY_RESOLVE_DATA, "ch.selsalia.pegasus.client.gui.submodules.action.picknpay.ActionResolvePickNPayData");
		putScreenClass(PickNPayAccess.ANALYSIS_PICK_N_PAY, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.picknpay.PickNPayExportAnalysis");
		putScreenClass(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_COST, "ch.selsalia.pegasus.client.gui.submodules.analysis.picknpay.articlecost.CheckArticleCostPickNPayDataReport");
		putScreenClass(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_DATA, "ch.selsalia.pegasus.client.gui.submodules.analysis.picknpay.articledata.CheckArticlePickNPayDataReport");
		putScreenClass(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_FOR_UPDATES, "ch.selsalia.pegasus.client.gui.submodules.analysis.picknpay.checkforupdates.Check4UpdatesPickNPayDataReport");
		putScreenClass(PickNPayAccess.ANALYSIS_PICK_N_PAY_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.picknpay.details.AnalysisPickNPayDetailsReport");
		putScreenClass(PickNPayAccess.ANALYSIS_PICK_N_PAY_RESOLVE_DATA, "ch.selsalia.pegasus.client.gui.submodules.analysis.picknpay.resolve.ResolvePickNPayDataReport");
		putScreenClass(PickNPayAccess.EXPORT_PICK_N_PAY_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.export.picknpay.ExportPickNPayDetailsReport");
		// ACTION_PRODUCT_COPY maps to a class under print.product.productcopy. Its icon is the
		// action icon, set separately in initScreenIcons.
		putScreenClass(ProductAccess.ACTION_PRODUCT_COPY, "ch.selsalia.pegasus.client.gui.submodules.print.product.productcopy.CopyProductReport");
		putScreenClass(ProductAccess.ANALYSIS_DETAILS_PRODUCT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.details.ProductDetailsAnalysis");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_ALLERGEN_INFO_SHEET, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.ais.AnalysisProductAllergenInfoSheetReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_ARTICLES, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.articleexport.ExportProductArticlesReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_ARTICLE_USAGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.articleusage.ProductArticleUsageAnalysis");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_CHANGES, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.changes.ProductChangesAnalysis");
		// ActualStockAnalysis is the simple name of three registered classes:
		// article.remote_new.actualstock, product.remote.stock and recipe.stock. Each full name is
		// its own reverse key, mapping to its own definition.
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_CHARGE_STOCK, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.stock.ActualStockAnalysis");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_CHARGE_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.transaction.ProductTransactionsAnalysis");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_DETAILS_PERIOD, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.detailsperiod.ProductDetailsPeriodAnalysis");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_EAN_DETAILS_SHEET, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.eandetails.AnalysisProductEanDetailsSheetReport");
		// The product and recipe check-in EAN exports sit among the product entries. Order is free
		// wherever keys differ, so their placement has no effect.
		putScreenClass(ProductGroupCheckInAccess.ANALYSIS_PRODUCT_CHECKIN_EAN_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckin.product.ean.AnalysisProductCheckinEanSheetReport");
		putScreenClass(RecipeGroupCheckInAccess.ANALYSIS_RECIPE_CHECKIN_EAN_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckin.recipe.ean.AnalysisRecipeCheckinEanSheetReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_EAN_SHEET, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.ean.AnalysisProductEanSheetReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.product.ProductExportAnalysis");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_FACT_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.factsheets.AnalysisProductFactSheetReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_FACT_SHEETS_MPL, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.mplfactsheets.AnalysisMPLProductFactSheetReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_FLIGHT_USAGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.usage.flight.AnalysisProductFlightUsageReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_IMAGE_BULK_IMPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.local.imageimport.ProductImageBulkImportAnalysis");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_INGREDIENT, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.ingredient.ProductIngredientAnalysis");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_LABEL, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.label.ProductLabelAnalysis");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_MAN_MINUTES_LOG, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.manminuteslog.ProductManMinutesLogAnalysis");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_NUTRITION, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.nutrition.ProductNutritionAnalysis");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_PICK_N_PAY_MASTER, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.picknpay.articlemaster.AnalysisProductExportArticleMasterReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_PICK_N_PAY_PRICE, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.picknpay.articlecost.AnalysisProductExportArticleCostReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_PRICE_LIST_DETAILED, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.pricelistdetailed.AnalysisProductPriceListDetailedReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_PRICE_LIST_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.pricelist.ProductPriceListExportAnalysis");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_PRICE_RESTORE, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.restore.AnalysisProductPriceRestoreReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_RECIPE, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.recipe.AnalysisProductRecipeReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_SALES_FORECAST, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.salesforecast.ProductSalesForecastAnalysis");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_SOB_DETAILED, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.sob.AnalysisProductSobReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_TRADE_GOODS_USAGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.usage.tradegoods.AnalysisProductTradeGoodsUsageReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_USAGE_DETAILED, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.usage.AnalysisProductUsageReport");
		putScreenClass(ProductAccess.ANALYSIS_UPDATE_PRODUCT_TENDER, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.updatetender.AnalysisProductUpdateTenderReport");
		putScreenClass(ProductAccess.ANALYSIS_YOUR_BAR_MATE_PRODUCT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.ybm.YourBarMateProductAnalysis");
		// EXPORT_PRODUCT_FACT_SHEETS opens a class under print.product.factsheet.excel, while
		// PRINT_PRODUCT_FACT_SHEET opens one under factsheet.pdf. The export gets the export icon
		// and the print entry the print icon.
		putScreenClass(ProductAccess.EXPORT_PRODUCT_FACT_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.print.product.factsheet.excel.ExportProductFactSheetReport");
		putScreenClass(ProductAccess.EXPORT_PRODUCT_INGREDIENT, "ch.selsalia.pegasus.client.gui.submodules.export.product.ingredient.ExportProductIngredient");
		putScreenClass(ProductAccess.EXPORT_PRODUCT_LABEL, "ch.selsalia.pegasus.client.gui.submodules.export.product.label.ExportProductLabel");
		putScreenClass(ProductAccess.EXPORT_PRODUCT_NUTRITION, "ch.selsalia.pegasus.client.gui.submodules.export.product.nutrition.ExportProductNutrition");
		putScreenClass(ProductAccess.EXPORT_PRODUCT_SPECS, "ch.selsalia.pegasus.client.gui.submodules.export.product.specs.ExportProductSpecs");
		putScreenClass(ProductAccess.INFO_PRODUCT_CHANGELOG, "ch.selsalia.pegasus.client.gui.submodules.info.product.ProductChangelog");
		putScreenClass(ProductAccess.LABEL_SPECIFICATION_APPROVAL_REPORT, "ch.selsalia.pegasus.client.gui.submodules.action.product.labelspecificationapproval.LabelSpecificationApprovalReport");
		putScreenClass(ProductAccess.LABEL_SPECIFICATION_HISTORY_REPORT, "ch.selsalia.pegasus.client.gui.submodules.info.product.labelspecificationhistory.LabelSpecificationHistoryReport");
		putScreenClass(ProductAccess.PRINT_PRODUCT_AIS, "ch.selsalia.pegasus.client.gui.submodules.print.product.ais.PrintProductAISReport");
		putScreenClass(ProductAccess.PRINT_PRODUCT_CALCULATION_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.product.recipecard.PrintProductRecipeCardReport");
		putScreenClass(ProductAccess.PRINT_PRODUCT_CHARGE_STOCK, "ch.selsalia.pegasus.client.gui.submodules.print.product.stock.PrintProductStockReport");
		putScreenClass(ProductAccess.PRINT_PRODUCT_CHARGE_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.print.product.transaction.PrintProductTransactionsReport");
		putScreenClass(ProductAccess.PRINT_PRODUCT_EAN_DETAILS_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.product.eandetails.PrintProductEanDetailsSheetReport");
		putScreenClass(ProductAccess.PRINT_PRODUCT_EAN_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.product.ean.PrintProductEanSheetReport");
		putScreenClass(ProductGroupCheckInAccess.PRINT_PRODUCT_CHECKIN_EAN_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.labels.product.PrintProductCheckinEanSheetReport");
		putScreenClass(ProductAccess.PRINT_PRODUCT_FACT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.product.factsheet.pdf.PrintProductFactSheetReport");
		putScreenClass(ProductAccess.ANALYSIS_PRODUCT_MAN_HOURS, "ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.manhours.AnalysisProductManMinutesReport");
		// ExportProductManHoursReport is registered under three packages: print.mealplan.manhours,
		// print.product.manhours and print.productcatalog.manhours. The full strings differ, so
		// each maps back to its own definition, and all three definitions get the export icon.
		putScreenClass(ProductAccess.PRINT_PRODUCT_MAN_HOURS, "ch.selsalia.pegasus.client.gui.submodules.print.product.manhours.ExportProductManHoursReport");
		putScreenClass(ProductAccess.PRINT_PRODUCT_PRICE_FACTORS, "ch.selsalia.pegasus.client.gui.submodules.print.product.factorusage.PrintProductSalesPriceFactorsReport");
		putScreenClass(ProductAccess.PRINT_PRODUCT_STORE_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.product.storesheet.PrintProductStoreSheetReport");
		putScreenClass(ProductAccess.PRINT_PRODUCT_USAGE, "ch.selsalia.pegasus.client.gui.submodules.print.product.usage.PrintProductUsageReport");
		putScreenClass(ProductAccess.TOOL_PRODUCT_SPECIFICATION, "ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.ProductSpecificationSubModule");
		putScreenClass(ProductAccess.UPDATE_PRODUCT_TENDER, "ch.selsalia.pegasus.client.gui.submodules.print.product.updatetender.UpdateProductTenderReport");
		putScreenClass(ProductCatalogAccess.ANALYSIS_ARTICLE_BY_RECIPE, "ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.articlebyrecipe.AnalysisArticlesReport");
		putScreenClass(ProductCatalogAccess.ANALYSIS_CATALOG_YOUR_BAR_MATE, "ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.ybm.YourBarMateProductCatalogAnalysis");
		putScreenClass(ProductCatalogAccess.ANALYSIS_MATERIAL_DISPOSITION, "ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.matdispo.CatalogMaterialDispositionExportAnalysis");
		putScreenClass(ProductCatalogAccess.ANALYSIS_MPL_PRODUCT_CATALOG_PRODUCT_FACT_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.mplfactsheets.AnalysisMPLProductFactSheetReport");
		putScreenClass(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_ARTICLES, "ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.articles.AnalysisArticlesReport");
		putScreenClass(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_CHANGES, "ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.changes.ProductCatalogChangesAnalysis");
		putScreenClass(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.productcatalog.ProductCatalogExportAnalysis");
		putScreenClass(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_PRODUCT_FACT_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.productfactsheet.AnalysisProductFactSheetReport");
		putScreenClass(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_PRODUCT_LIST, "ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.productlist.AnalysisProductListReport");
		putScreenClass(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_PRODUCT_MAN_MINUTES, "ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.manminutes.AnalysisProductManMinutesReport");
		putScreenClass(ProductCatalogAccess.EXPORT_ARTICLE_BY_RECIPE, "ch.selsalia.pegasus.client.gui.submodules.export.productcatalog.ExportArticleByRecipeReport");
		putScreenClass(ProductCatalogAccess.EXPORT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.factsheet.excel.ExportProductCatalogProductFactSheetReport");
		putScreenClass(ProductCatalogAccess.EXPORT_PRODUCT_CUSTOMER_MATRIX, "ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.matrix2.PrintProductMatrixReport2");
		putScreenClass(ProductCatalogAccess.PRINT_CATALOG_ALLERGEN_ERROR_LOG, "ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.errorlog.PrintCatalogAllergenErrorLogReport");
		putScreenClass(ProductCatalogAccess.PRINT_PRODUCT_CATALOG, "ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.catalog.PrintProductCatalogReport");
		putScreenClass(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_ALLERGEN_INFO_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.ais.PrintProductCatalogAISReport");
		putScreenClass(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_ARTICLES, "ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.articles.PrintProductCatalogArticlesReport");
		putScreenClass(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.factsheet.pdf.PrintProductCatalogProductFactSheetReport");
		putScreenClass(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_USAGE, "ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.usage.PrintProductCatalogUsageReport");
		putScreenClass(ProductCatalogAccess.PRINT_PRODUCT_MAN_HOURS, "ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.manhours.ExportProductManHoursReport");
		putScreenClass(ProductCatalogAccess.PRINT_PRODUCT_RECIPE_CARDS, "ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.recipecards.PrintProductCatalogRecipeCardsReport");
		putScreenClass(ProductCatalogAccess.PRINT_PRODUCT_STORE_SHEET_CATALOG, "ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.storesheet.PrintProductCatalogProductStoreSheetReport");
		putScreenClass(ProductGroupCheckInAccess.ANALYSIS_PRODUCT_CHECK_IN_GROUP_DETAILS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckin.product.details.ProductGroupedCheckinDetailsExportAnalysis");
		putScreenClass(ProductGroupCheckInAccess.ANALYSIS_PRODUCT_CHECK_IN_GROUP_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.groupedcheckin.product.ProductGroupedCheckInExportAnalysis");
		putScreenClass(ProductGroupCheckInAccess.PRINT_PRODUCT_STORE_CHECK_IN_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.sheet.product.PrintProductGroupCheckinReport");
		putScreenClass(ProductGroupCheckOutCBAccess.ANALYSIS_PRODUCT_CHECKOUT_GROUP_DETAILS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.product.ProductGroupedCheckoutCBDetailsExportAnalysis");
		putScreenClass(ProductGroupCheckOutCBAccess.ANALYSIS_PRODUCT_STOCK_CHECKOUT_CHARGE_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.product.ProductStockCheckoutCBExportAnalysis");
		putScreenClass(ProductGroupCheckOutCBAccess.PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.checkout.product.PrintProductGroupCheckoutCBReport");
		putScreenClass(ProductGroupCheckOutPBAccess.ANALYSIS_PRODUCT_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.product.ProductGroupedCheckoutPBDetailsExportAnalysis");
		putScreenClass(ProductGroupCheckOutPBAccess.ANALYSIS_PRODUCT_STOCK_CHECK_OUT_POSITION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.product.ProductStockCheckoutPBExportAnalysis");
		putScreenClass(ProductGroupCheckOutPBAccess.PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.checkout.product.PrintProductGroupCheckoutPBReport");
		putScreenClass(ProductGroupMovementCBAccess.ANALYSIS_PRODUCT_MOVEMENT_DETAILS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedmovement.product.ProductGroupedMovementCBDetailsExportAnalysis");
		putScreenClass(ProductGroupMovementCBAccess.ANALYSIS_PRODUCT_STOCK_MOVEMENT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.product.ProductGroupedMovementCBExportAnalysis");
		putScreenClass(ProductGroupMovementCBAccess.PRINT_PRODUCT_STORE_MOVEMENT_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.movement.product.PrintProductGroupMovementCBReport");
		putScreenClass(ProductGroupMovementPBAccess.ANALYSIS_PRODUCT_MOVEMENT_DETAILS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedmovement.product.ProductGroupedMovementPBDetailsExportAnalysis");
		putScreenClass(ProductGroupMovementPBAccess.ANALYSIS_PRODUCT_STOCK_MOVEMENT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.product.ProductGroupedMovementPBExportAnalysis");
		putScreenClass(ProductGroupMovementPBAccess.PRINT_PRODUCT_STORE_MOVEMENT_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.movement.product.PrintProductGroupMovementPBReport");
		putScreenClass(ProfitAndLossAccess.ANALYSIS_PROFIT_AND_LOSS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.profitandloss.ProfitAndLossExportAnalysis");
		putScreenClass(ProfitAndLossAccess.EXPORT_PROFIT_AND_LOSS, "ch.selsalia.pegasus.client.gui.submodules.export.profitandloss.ExportProfitAndLossReport");
		putScreenClass(PurchaseHACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.haccp_po.HACCPSpotCheckDetailAnalysis");
		putScreenClass(PurchaseHACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.spotcheck.haccp.HACCPSpotCheckExportAnalysis");
		putScreenClass(PurchaseOPRP05SpotCheckAccess.ANALYSIS_OPRP_SPOT_CHECK_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.oprp_po.OPRPSpotCheckDetailAnalysis");
		putScreenClass(PurchaseOrderAccess.ACTION_APPROVE_ORDER, "ch.selsalia.pegasus.client.gui.submodules.action.purchase.approval.ActionApprovePOOrder");
		putScreenClass(PurchaseOrderAccess.ACTION_CANCEL_PURCHASE, "ch.selsalia.pegasus.client.gui.submodules.action.purchase.cancel.ActionCancelPOOrder");
		putScreenClass(PurchaseOrderAccess.ACTION_CLOSE_PURCHASE, "ch.selsalia.pegasus.client.gui.submodules.action.purchase.close.ActionClosePOOrder");
		// ACTION_CORRECT_ORDER opens a class under analysis.purchaseorder.correction, and
		// ANALYSIS_PURCHASE_APPROVAL_OVERRIDES on the next line opens a tool class. Both get the
		// action icon.
		putScreenClass(PurchaseOrderAccess.ACTION_CORRECT_ORDER, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.correction.AnalysisOrderCorrectionsReport");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_APPROVAL_OVERRIDES, "ch.selsalia.pegasus.client.gui.submodules.tool.purchase.approval.PurchaseApprovalOverrideTool");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_DELIVERY_COST, "ch.selsalia.pegasus.client.gui.submodules.analysis.supplier.deliverycosts.PurchaseDeliveryCostExportAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_ALLERGEN_CHECK, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.allergen.AllergenCheckAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_DOCUMENT_DOWNLOAD, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.documentscan.DocumentDownloadAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchaseorder.PurchaseOrderExportAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_HACCP_CHECK, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.haccp.HACCPCheckAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_HALAL_CHECK, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.halal.HalalCheckAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_KPI, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.kpi.KPIAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_OPEN_POSITIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.openpositions.PurchaseOpenPositionsAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_OPRP_CHECK, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.oprp.OPRPCheckAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_ORDERED_RECEIVED, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.orderedreceived.OrderedReceivedAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_POSITIONS_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.positionsdetails.PositionsDetailsAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_POSITION_CHECK, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.checklist.PositionCheckAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_RECEIVE_LIST, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.receivelist.PurchaseReceiveListAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_PURCHASE_PROPOSAL_REPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.purchaseproposal.PurchaseProposalReportAnalysis");
		putScreenClass(PurchaseOrderAccess.ANALYSIS_TRANSGOURMET_ORDER_IMPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.transgourmet.AnalysisTransgourmetOrderImportReport");
		putScreenClass(PurchaseOrderAccess.ATTACH_DOCUMENT_SCAN, "ch.selsalia.pegasus.client.gui.submodules.print.purchase.attachdoc.AttachDocumentScanReport");
		putScreenClass(PurchaseOrderAccess.INFO_PURCHASE_CHANGELOG, "ch.selsalia.pegasus.client.gui.submodules.info.purchase.PurchaseChangelog");
		putScreenClass(PurchaseOrderAccess.PRINT_ARTICLE_LABELS, "ch.selsalia.pegasus.client.gui.submodules.print.purchase.articlelabels.PrintArticleLabelsReport");
		putScreenClass(PurchaseOrderAccess.PRINT_PO_REQUISITION_RECEIVE_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.purchase.rqreceice.PrintRqReceiveWorksheetReport");
		putScreenClass(PurchaseOrderAccess.PRINT_PURCHASE_CHANGES, "ch.selsalia.pegasus.client.gui.submodules.print.purchase.changes.PrintPurchaseChangesReport");
		putScreenClass(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_CACP, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.dailyops.cacp.PrintOrderDailyOpsCACPReport");
		putScreenClass(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_HACCP, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.dailyops.haccp.PrintOrderDailyOpsHACCPReport");
		putScreenClass(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_OPRP, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.dailyops.oprp.PrintOrderDailyOpsOPRPReport");
		putScreenClass(PurchaseOrderAccess.PRINT_PURCHASE_LABELS, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.label.PrintOrderArticleLabelReport");
		putScreenClass(PurchaseOrderAccess.PRINT_PURCHASE_ORDER, "ch.selsalia.pegasus.client.gui.submodules.print.purchase.order.PrintPurchaseOrderReport");
		putScreenClass(PurchaseOrderAccess.PRINT_PURCHASE_POSITIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.dailyops.PrintOrderDailyOpsReport");
		putScreenClass(PurchaseOrderAccess.PRINT_PURCHASE_RECEIVE_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.purchase.receive.PrintReceiveOrderReport");
		// TOOL_PURCHASE_RECEIVE opens a table-based receiving submodule and has its own
		// SubModulePurchaseReceiveIcon.
		putScreenClass(PurchaseOrderAccess.TOOL_PURCHASE_RECEIVE, "ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive.PurchaseReceivingScreenTableBasedSubModule");
		putScreenClass(PurchaseOrderPreviewAccess.ANALYSIS_PURCHASE_ORDER_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchasepreview.PurchasePreviewExportAnalysis");
		// Preview OPEN_ORDER is an action class and SHOW_PREVIEW_ORDER a print-preview class.
		// Their icons are the action and print icons respectively.
		putScreenClass(PurchaseOrderPreviewAccess.OPEN_ORDER, "ch.selsalia.pegasus.client.gui.submodules.action.purchasepreview.open.ActionOpenPreviewOrdersReport");
		putScreenClass(PurchaseOrderPreviewAccess.SHOW_PREVIEW_ORDER, "ch.selsalia.pegasus.client.gui.submodules.action.purchasepreview.preview.PrintOrderPreview");
		putScreenClass(PurchaseOrderReviewAccess.ANALYSIS_PURCHASE_ORDER_REVIEW_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchaseorderreview.PurchaseOrderReviewExportAnalysis");
		putScreenClass(PurchaseOrderTemplateAccess.ANALYSIS_PURCHASE_ORDER_TEMPLATE_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchaseordertemplate.PurchaseordertemplateExportAnalysis");
		putScreenClass(PurchaseOrderTemplateAccess.EXPORT_PURCHASE_ORDER_TEMPLATE, "ch.selsalia.pegasus.client.gui.submodules.export.purchasetemplate.ExportPurchaseOrderTemplateReport");
		putScreenClass(PurchaseProposalAccess.ACTION_CALCULATE_PURCHASE_PROPOSAL, "ch.selsalia.pegasus.client.gui.submodules.action.purchaseproposal.calculate.ActionCalculatePurchaseProposal");
		putScreenClass(PurchaseProposalAccess.ACTION_CREATE_ORDERS_PURCHASE_PROPOSAL, "ch.selsalia.pegasus.client.gui.submodules.action.purchaseproposal.createorders.ActionCreateOrdersPurchaseProposal");
		putScreenClass(PurchaseProposalAccess.ACTION_CREATE_PREVIEW_PURCHASE_PROPOSAL, "ch.selsalia.pegasus.client.gui.submodules.action.purchaseproposal.createpreview.ActionCreatePreviewPurchaseProposal");
		putScreenClass(PurchaseProposalAccess.ANALYSIS_PURCHASE_PROPOSAL_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchaseproposal.PurchaseProposalExportAnalysis");
		putScreenClass(PurchaseProposalAccess.EXPORT_PURCHASE_PROPOSAL_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.export.purchaseproposal.ExportPurchaseProposalReport");
		// RadarAccess.ACTION_FLIGHT_DETAILS opens a tool class under tool.flight.details and gets
		// the action icon.
		putScreenClass(RadarAccess.ACTION_FLIGHT_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.tool.flight.details.FlightDetailsTool");
		putScreenClass(RecipeAccess.ANALYSIS_ARTICLE_BY_RECIPE, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.articlebyrecipe.AnalysisArticlesReport");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_CHANGES, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.recipechanges.RecipeChangesAnalysis");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_CHARGE_STOCK, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.stock.ActualStockAnalysis");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_CHARGE_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.transaction.RecipeTransactionsAnalysis");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_CHECK_YIELD, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.checkyield.AnalysisCheckYieldReport");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_CONSUMPTION, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.consumption.AnalysisRecipeConsumptionReport");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_CONTENT, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.content.AnalysisRecipeInRecipeReport");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_EAN_DETAILS_SHEET, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.eandetails.AnalysisRecipeEanDetailsSheetReport");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_EAN_SHEET, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.ean.AnalysisRecipeEanSheetReport");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.recipe.RecipeExportAnalysis");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_HALAL_VALIDATION_ACTION, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.halalvalidation.RecipeHalalValidationActionAnalysis");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_INGREDIENT, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.ingredient.RecipeIngredientAnalysis");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_MAN_MINUTES_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.manminutes.RecipeManMinutesExportAnalysis");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_NUTRITION, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.nutrition.RecipeNutritionAnalysis");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_SUB_RECIPE, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.subrecipe.RecipeSubRecipeAnalysis");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_USAGE_DETAILED, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.usage.AnalysisRecipeUsageReport");
		putScreenClass(RecipeAccess.ANALYSIS_RECIPE_YIELD_VALIDATION_ACTION, "ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.yieldvalidation.RecipeYieldValidationActionAnalysis");
		putScreenClass(RecipeAccess.EXPORT_ARTICLE_BY_RECIPE, "ch.selsalia.pegasus.client.gui.submodules.export.recipe.byarticle.ExportArticleByRecipeReport");
		putScreenClass(RecipeAccess.EXPORT_RECIPE_INGREDIENT, "ch.selsalia.pegasus.client.gui.submodules.export.recipe.ingredient.ExportRecipeIngredient");
		putScreenClass(RecipeAccess.EXPORT_RECIPE_NUTRITION, "ch.selsalia.pegasus.client.gui.submodules.export.recipe.nutrition.ExportRecipeNutrition");
		putScreenClass(RecipeAccess.EXPORT_RECIPE_SUB_RECIPE, "ch.selsalia.pegasus.client.gui.submodules.export.recipe.subrecipe.ExportRecipeSubRecipe");
		putScreenClass(RecipeAccess.INFO_RECIPE_CHANGELOG, "ch.selsalia.pegasus.client.gui.submodules.info.recipe.RecipeChangelog");
		putScreenClass(RecipeAccess.PRINT_RECIPE_CHARGE_STOCK, "ch.selsalia.pegasus.client.gui.submodules.print.recipe.stock.PrintRecipeStockReport");
		putScreenClass(RecipeAccess.PRINT_RECIPE_CHARGE_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.print.recipe.transaction.PrintRecipeTransactionsReport");
		putScreenClass(RecipeAccess.PRINT_RECIPE_EAN_DETAILS_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.recipe.eandetails.PrintRecipeEanDetailsSheetReport");
		putScreenClass(RecipeAccess.PRINT_RECIPE_EAN_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.recipe.ean.PrintRecipeEanSheetReport");
		putScreenClass(RecipeGroupCheckInAccess.PRINT_RECIPE_CHECKIN_EAN_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.labels.recipe.PrintRecipeCheckinEanSheetReport");
		putScreenClass(RecipeAccess.PRINT_RECIPE_FACT_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.recipe.factsheet.PrintRecipeFactSheetReport");
		putScreenClass(RecipeAccess.PRINT_RECIPE_USAGE, "ch.selsalia.pegasus.client.gui.submodules.print.recipe.usage.PrintRecipeUsageReport");
		putScreenClass(RecipeGroupCheckInAccess.ANALYSIS_RECIPE_CHECK_IN_GROUP_DETAILS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckin.recipe.details.RecipeGroupedCheckinDetailsExportAnalysis");
		putScreenClass(RecipeGroupCheckInAccess.ANALYSIS_RECIPE_CHECK_IN_GROUP_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.groupedcheckin.recipe.RecipeGroupedCheckInExportAnalysis");
		putScreenClass(RecipeGroupCheckInAccess.PRINT_RECIPE_STORE_CHECK_IN_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.sheet.recipe.PrintRecipeGroupCheckinReport");
		putScreenClass(RecipeGroupCheckOutCBAccess.ANALYSIS_RECIPE_CHECKOUT_GROUP_DETAILS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.recipe.RecipeGroupedCheckoutCBDetailsExportAnalysis");
		putScreenClass(RecipeGroupCheckOutCBAccess.ANALYSIS_RECIPE_STOCK_CHECKOUT_CHARGE_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.recipe.RecipeStockCheckoutCBExportAnalysis");
		putScreenClass(RecipeGroupCheckOutCBAccess.PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.checkout.recipe.PrintRecipeGroupCheckoutCBReport");
		putScreenClass(RecipeGroupCheckOutPBAccess.ANALYSIS_RECIPE_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.recipe.RecipeGroupedCheckoutPBDetailsExportAnalysis");
		putScreenClass(RecipeGroupCheckOutPBAccess.ANALYSIS_RECIPE_STOCK_CHECK_OUT_POSITION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.recipe.RecipeStockCheckoutPBExportAnalysis");
		putScreenClass(RecipeGroupCheckOutPBAccess.PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.checkout.recipe.PrintRecipeGroupCheckoutPBReport");
		putScreenClass(RecipeGroupMovementCBAccess.ANALYSIS_RECIPE_MOVEMENT_DETAILS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedmovement.recipe.RecipeGroupedMovementCBDetailsExportAnalysis");
		putScreenClass(RecipeGroupMovementCBAccess.ANALYSIS_RECIPE_STOCK_MOVEMENT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.recipe.RecipeGroupedMovementCBExportAnalysis");
		putScreenClass(RecipeGroupMovementCBAccess.PRINT_RECIPE_STORE_MOVEMENT_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.movement.recipe.PrintRecipeGroupMovementCBReport");
		putScreenClass(RecipeGroupMovementPBAccess.ANALYSIS_RECIPE_MOVEMENT_DETAILS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.groupedmovement.recipe.RecipeGroupedMovementPBDetailsExportAnalysis");
		putScreenClass(RecipeGroupMovementPBAccess.ANALYSIS_RECIPE_STOCK_MOVEMENT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.recipe.RecipeGroupedMovementPBExportAnalysis");
		putScreenClass(RecipeGroupMovementPBAccess.PRINT_RECIPE_STORE_MOVEMENT_GROUP_REPORT, "ch.selsalia.pegasus.client.gui.submodules.print.store.movement.recipe.PrintRecipeGroupMovementPBReport");
		putScreenClass(ReorderLevelAccess.ACTION_CALCULATE_REORDER_LEVEL, "ch.selsalia.pegasus.client.gui.submodules.action.reorderlevel.ActionCalculateReorderLevel");
		putScreenClass(ReorderLevelAccess.ANALYSIS_REORDER_LEVEL_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.reorderlevel.ReorderLevelExportAnalysis");
		putScreenClass(ReorderLevelAccess.EXPORT_REORDER_LEVEL_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.export.reorderlevel.ExportReorderLevelReport");
		putScreenClass(RequisitionOrderAccess.ACTION_CANCEL_REQUISITION, "ch.selsalia.pegasus.client.gui.submodules.action.requisition.cancel.ActionCancelROOrder");
		putScreenClass(RequisitionOrderAccess.ACTION_CLOSE_REQUISITION, "ch.selsalia.pegasus.client.gui.submodules.action.requisition.close.ActionCloseROOrder");
		putScreenClass(RequisitionOrderAccess.ANALYSIS_REQUISITION_DELIVER_DAILY_OPS, "ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.ops.PrintDeliverDailyOpsReport");
		putScreenClass(RequisitionOrderAccess.ANALYSIS_REQUISITION_KPI, "ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.kpi.KPIAnalysis");
		putScreenClass(RequisitionOrderAccess.ANALYSIS_REQUISITION_NOT_DELIVERED, "ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.notdelivered.NotDeliveredArticleAnalysis");
		putScreenClass(RequisitionOrderAccess.ANALYSIS_REQUISITION_ORDER_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.requisitionorder.RequisitionOrderExportAnalysis");
		putScreenClass(RequisitionOrderAccess.ANALYSIS_REQUISITION_ORDER_OPEN_POSITIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.openpositions.RequisitionOpenPositionsAnalysis");
		putScreenClass(RequisitionOrderAccess.ANALYSIS_REQUISITION_ORDER_POSITIONS_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.details.RequisitionPositionsDetailsAnalysis");
		putScreenClass(RequisitionOrderAccess.PRINT_REQUISITION_CHANGES, "ch.selsalia.pegasus.client.gui.submodules.print.requisition.changes.PrintRequisitionChangesReport");
		putScreenClass(RequisitionOrderAccess.PRINT_REQUISITION_DELIVER_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.requisition.deliverworksheet.PrintDeliverWorksheetReport");
		putScreenClass(RequisitionOrderAccess.PRINT_REQUISITION, "ch.selsalia.pegasus.client.gui.submodules.print.requisition.order.PrintOrderSheetReport");
		putScreenClass(RequisitionOrderAccess.PRINT_REQUISITION_RECEIVE_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.requisition.receiveworksheet.PrintReceiveWorksheetReport");
		putScreenClass(RequisitionOrderAccess.TOOL_REQUISITION_DELIVER_CB, "ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased.RequisitionDeliveryScreenCBSubModule");
		putScreenClass(RequisitionOrderAccess.TOOL_REQUISITION_DELIVER_PB, "ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.positionbased.RequisitionDeliveryScreenPBSubModule");
		putScreenClass(RequisitionOrderAccess.TOOL_REQUISITION_RECEIVE_PREP_CB, "ch.selsalia.pegasus.client.gui.submodules.tool.requisition.receive.tableui.RequisitionPreparedReceivingSubModule");
		putScreenClass(RequisitionOrderAccess.TOOL_REQUISITION_RECEIVE_REJ_CB, "ch.selsalia.pegasus.client.gui.submodules.tool.requisition.receive.tableui.RequisitionRejectedReceivingSubModule");
		putScreenClass(RequisitionOrderTemplateAccess.ANALYSIS_REQUISITION_ORDER_TEMPLATE_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.requisitionordertemplate.RequisitionOrderTemplateExportAnalysis");
		putScreenClass(RestaurantAccess.ANALYSIS_RESTAURANT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.restaurant.RestaurantExportAnalysis");
		putScreenClass(RetailAccess.ACTION_CANCEL_RETAIL_INVOICE, "ch.selsalia.pegasus.client.gui.submodules.action.retail.invoice.cancel.ActionCancelInvoice");
		putScreenClass(RetailAccess.ACTION_CLOSE_RETAIL_INVOICE, "ch.selsalia.pegasus.client.gui.submodules.action.retail.invoice.close.ActionCloseInvoice");
		putScreenClass(RetailAccess.ACTION_SEND_RETAIL_INVOICE, "ch.selsalia.pegasus.client.gui.submodules.action.retail.invoice.send.ActionSendInvoice");
		putScreenClass(RetailAccess.ANALYSIS_SALES_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.retail.RetailExportAnalysis");
		putScreenClass(RetailAccess.ANALYSIS_SALES_MAN_COMMISSION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.retail.commission.RetailCommissionAnalysis");
		putScreenClass(RetailAccess.ANALYSIS_SALES_REPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.retail.RetailSalesAnalysis");
		// CHECK_FOR_NEW_ORDERS opens Check4UpdatesPickNPayDataReport under
		// analysis.flight.remote.checkforupdates. The pick-n-pay class of the same simple name
		// above lives under analysis.picknpay.checkforupdates, so the two stay separate reverse
		// keys.
		putScreenClass(RetailAccess.CHECK_FOR_NEW_ORDERS, "ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.checkforupdates.Check4UpdatesPickNPayDataReport");
		putScreenClass(RetailAccess.PRINT_RETAIL_DELIVERY_SLIP, "ch.selsalia.pegasus.client.gui.submodules.print.retail.deliveryslip.PrintRetailDeliverySlipReport");
		putScreenClass(RetailAccess.PRINT_RETAIL_INVOICE, "ch.selsalia.pegasus.client.gui.submodules.print.retail.invoice.PrintRetailInvoiceReport");
		putScreenClass(RetailAccess.PRINT_RETAIL_INVOICE_LIST, "ch.selsalia.pegasus.client.gui.submodules.print.retail.invoice.history.PrintRetailInvoiceListReport");
		// This class name was given earlier for FlightAccess.PRINT_FLIGHT_TRANSACTIONS. Since this
		// put comes later, the reverse half now maps the name to
		// RetailAccess.PRINT_RETAIL_TRANSACTIONS.
		putScreenClass(RetailAccess.PRINT_RETAIL_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.print.retail.transaction.PrintRetailTransactionsReport");
		putScreenClass(RetailAccess.PRINT_RETAIL_MATERIAL_DISPOSITION, "ch.selsalia.pegasus.client.gui.submodules.print.retail.matdispo.PrintRetailMatDispoReport");
		putScreenClass(RetailInMotionAccess.ACTION_MOVE_RIM_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.movelocation.MoveRiMLocationReport");
		putScreenClass(RetailInMotionAccess.ACTION_RETAIL_IN_MOTION_CHECKOUT, "ch.selsalia.pegasus.client.gui.submodules.action.rim.checkout.ActionCheckoutRiMData");
		// FlightAccess.ACTION_FLIGHT_RETAIL_IN_MOTION_RESOLVE_DATA and the RetailInMotionAccess
		// definition on the next line both open classes named ActionResolveRiMData, in
		// action.flight.rim.resolve and action.rim.products; the full names keep them apart.
		putScreenClass(FlightAccess.ACTION_FLIGHT_RETAIL_IN_MOTION_RESOLVE_DATA, "ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.resolve.ActionResolveRiMData");
		putScreenClass(RetailInMotionAccess.ACTION_RETAIL_IN_MOTION_RESOLVE_DATA, "ch.selsalia.pegasus.client.gui.submodules.action.rim.products.ActionResolveRiMData");
		putScreenClass(RetailInMotionAccess.ANALYSIS_RETAIL_IN_MOTION, "ch.selsalia.pegasus.client.gui.submodules.analysis.retailinmotion.AnalysisRetailInMotionReport");
		putScreenClass(RetailInMotionAccess.ANALYSIS_RETAIL_IN_MOTION_CHECKOUT, "ch.selsalia.pegasus.client.gui.submodules.analysis.retailinmotion.checkout.AnalysisRetailInMotionCheckoutReport");
		putScreenClass(RetailInMotionAccess.EXPORT_RETAIL_IN_MOTION, "ch.selsalia.pegasus.client.gui.submodules.export.retailinmotion.ExportRetailInMotionReport");
		// RESOLVE_RETAIL_IN_MOTION_DATA opens an analysis class,
		// ResolveRetailInMotionProductsReport, and its icon is the action icon.
		putScreenClass(RetailInMotionAccess.RESOLVE_RETAIL_IN_MOTION_DATA, "ch.selsalia.pegasus.client.gui.submodules.analysis.retailinmotion.resolve.ResolveRetailInMotionProductsReport");
		putScreenClass(RetailInMotionAccess.RETAIL_IN_MOTION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.retailinmotion.RetailInMotionExportAnalysis");
		putScreenClass(SafetyStockAccess.ACTION_CALCULATE_SAFET_STOCK, "ch.selsalia.pegasus.client.gui.submodules.action.safetystock.ActionCalculateSafetyStock");
		putScreenClass(SafetyStockAccess.ACTION_IMPORT_USER_DAILY_USAGE, "ch.selsalia.pegasus.client.gui.submodules.action.safetystock.ActionImportSafetyStockUserDailyUsage");
		putScreenClass(SafetyStockAccess.ANALYSIS_SAFETY_STOCK_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.safetystock.SafetyStockExportAnalysis");
		putScreenClass(SafetyStockAccess.EXPORT_SAFETY_STOCK_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.export.safetystock.ExportSafetyStockReport");
		putScreenClass(SageImportAccess.ACTION_SAGE_IMPORT_RESOLVE, "ch.selsalia.pegasus.client.gui.submodules.action.sageimport.ActionResolveSageImport");
		putScreenClass(SageImportAccess.ANALYSIS_SAGE_IMPORT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.sageimport.SageImportExportAnalysis");
		putScreenClass(SageImportAccess.ANALYSIS_SAGE_IMPORT_RESOLVE, "ch.selsalia.pegasus.client.gui.submodules.analysis.sageimport.resolve.ResolveSageImportsReport");
		putScreenClass(SalesOnBoardAccess.ACTION_CHECKOUT_SOB_DATA, "ch.selsalia.pegasus.client.gui.submodules.action.sob.checkout.send.ActionCheckoutSOBTransactionData");
		putScreenClass(SalesOnBoardAccess.ACTION_RECEIVE_SOB_DATA, "ch.selsalia.pegasus.client.gui.submodules.action.sob.receive.ActionReceiveSOBData");
		putScreenClass(SalesOnBoardAccess.ACTION_SEND_SOB_DATA, "ch.selsalia.pegasus.client.gui.submodules.action.sob.send.ActionSendSOBData");
		putScreenClass(SalesOnBoardAccess.ACTION_SOB_IRREGULARITY, "ch.selsalia.pegasus.client.gui.submodules.action.sob.irregularity.ActionSOBIrregularityReport");
		putScreenClass(SalesOnBoardAccess.ANALYSIS_SALES_ON_BOARD_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.salesonboard.SalesOnBoardExportAnalysis");
		// The SOB commission analyses are four definitions. The single-crew slides one has the
		// print icon, and the summaries have the export icon.
		putScreenClass(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SLIDES, "ch.selsalia.pegasus.client.gui.submodules.analysis.sob.commissionpercrewmember.AnalysisCommissionSingleCrewSlides");
		putScreenClass(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SUMMARY, "ch.selsalia.pegasus.client.gui.submodules.analysis.sob.commissionpercrewsummary.AnalysisCommissionSingleCrewSummary");
		putScreenClass(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SUMMARY, "ch.selsalia.pegasus.client.gui.submodules.analysis.sob.commissionsummary.AnalysisCommissionSummary");
		putScreenClass(SalesOnBoardAccess.ANALYSIS_SOB_CREW_COMMISSION_SUMMARY, "ch.selsalia.pegasus.client.gui.submodules.analysis.sob.crewcommissionsummary.AnalysisCrewCommissionSummary");
		putScreenClass(SalesOnBoardAccess.ANALYSIS_SOB_EXPORT_SALES, "ch.selsalia.pegasus.client.gui.submodules.analysis.sob.sales.ExportSalesReport");
		putScreenClass(SalesOnBoardAccess.ANALYSIS_SOB_PRODUCT_SALES, "ch.selsalia.pegasus.client.gui.submodules.analysis.sob.productsales.AnalysisProductSales");
		putScreenClass(SalesOnBoardAccess.ANALYSIS_SOB_RETAIL_IN_MOTION, "ch.selsalia.pegasus.client.gui.submodules.analysis.sob.retailinmotion.AnalysisFlightRetailInMotionReport");
		putScreenClass(SalesOnBoardAccess.ANALYSIS_SOB_SUMMARY, "ch.selsalia.pegasus.client.gui.submodules.analysis.sob.sobsummary.AnalysisSobSummary");
		putScreenClass(SalesOnBoardAccess.EXPORT_SOB_DISCREPANCY_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.export.sob.discrepancy.ExportSobDiscrepancyDetails");
		putScreenClass(SalesOnBoardAccess.EXPORT_SOB_RECONCILIATION_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.export.sob.reconciliationdetails.ExportSobReconciliationDetails");
		putScreenClass(SalesOnBoardAccess.PRINT_FLIGHT_SOB_PRODUCTS, "ch.selsalia.pegasus.client.gui.submodules.print.sob.products.PrintSobProductsReport");
		putScreenClass(SalesOnBoardAccess.PRINT_SOB_MANUAL_SALES_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.sob.manualsale.PrintSobManualSaleReport");
		putScreenClass(SalesOnBoardAccess.PRINT_FLIGHT_SOB_SLIP, "ch.selsalia.pegasus.client.gui.submodules.print.sob.slip.PrintSobSlipReport");
		putScreenClass(SalesOnBoardAccess.PRINT_SOB_DISCREPANCY_OVERVIEW, "ch.selsalia.pegasus.client.gui.submodules.print.sob.dicrepancyoverview.PrintSobDiscrepancyOverviewReport");
		putScreenClass(SalesOnBoardAccess.PRINT_SOB_PAYMENT, "ch.selsalia.pegasus.client.gui.submodules.print.sob.payment.PrintSobPaymentReport");
		putScreenClass(SalesOnBoardAccess.PRINT_SOB_RECONCILIATION_OVERVIEW, "ch.selsalia.pegasus.client.gui.submodules.print.sob.reconciliationoverview.PrintSobReconciliationOverviewReport");
		putScreenClass(SalesOnBoardAccess.TOOL_SOB_CREW, "ch.selsalia.pegasus.client.gui.submodules.tool.sob.crewmember.SOBCrewMemberTool");
		putScreenClass(SalesOnBoardAccess.TOOL_SOB_RETURN, "ch.selsalia.pegasus.client.gui.submodules.tool.sob.sobreturn.SOBReturnTool");
		putScreenClass(SalesPersonAccess.ANALYSIS_SALES_PERSON_COMMISSION_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.salesperson.SalesPersonCommissionAnalysis");
		putScreenClass(SalesPersonAccess.ANALYSIS_SALES_PERSON_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.salesperson.SalesPersonExportAnalysis");
		putScreenClass(SealAccess.ANALYSIS_SEAL_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.seal.SealExportAnalysis");
		putScreenClass(ServiceItemAccess.ANALYSIS_SERVICE_ITEM_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.serviceitem.ServiceItemExportAnalysis");
		putScreenClass(ServiceItemAccess.PRINT_SERVICE_ITEM_USAGE, "ch.selsalia.pegasus.client.gui.submodules.print.serviceitem.usage.PrintServiceItemUsageReport");
		putScreenClass(ServiceProductAccess.ANALYSIS_SERVICE_PRODUCT_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.serviceproduct.ServiceProductExportAnalysis");
		// The store actions each open a class under action.store and all get SubModuleActionIcon.
		putScreenClass(StoreAccess.ACTION_STORE_CONSUME_ALL_ARTICLES, "ch.selsalia.pegasus.client.gui.submodules.action.store.consume.ConsumeAllArticlesAction");
		putScreenClass(StoreAccess.ACTION_STORE_INVENTORY_PRODUCTS, "ch.selsalia.pegasus.client.gui.submodules.action.store.productcount.ProductCountAction");
		putScreenClass(StoreAccess.ACTION_STORE_INVENTORY_PRODUCT_CHARGE_COUNT, "ch.selsalia.pegasus.client.gui.submodules.action.store.productchargecount.ProductChargeCountAction");
		putScreenClass(StoreAccess.ACTION_STORE_INVENTORY_RECIPES, "ch.selsalia.pegasus.client.gui.submodules.action.store.recipecount.RecipeCountAction");
		putScreenClass(StoreAccess.ACTION_STORE_INVENTORY_RECIPE_CHARGE_COUNT, "ch.selsalia.pegasus.client.gui.submodules.action.store.recipechargecount.RecipeChargeCountAction");
		putScreenClass(StoreAccess.ACTION_STORE_MOVE_ALL_ARTICLES, "ch.selsalia.pegasus.client.gui.submodules.action.store.move.MoveAllArticlesAction");
		putScreenClass(StoreAccess.ACTION_STORE_RESTORE_STOCK, "ch.selsalia.pegasus.client.gui.submodules.action.store.restore.RestoreConsumedStockAction");
		putScreenClass(StoreAccess.ACTION_STORE_VALIDATE_INVENTORY_COUNT, "ch.selsalia.pegasus.client.gui.submodules.action.store.validate.ValidateInventoryCountAction");
		putScreenClass(StoreAccess.ANALYSIS_ARTICLES_STOCK_BY_DATE, "ch.selsalia.pegasus.client.gui.submodules.analysis.store.actualstock.ExportStoreStockByDateReport");
		// StoreAccess.ANALYSIS_FLIGHT_DELIVERY_LIST is put here and on the next line. The forward
		// value ends as the transition PrintStockHistoryReport class, and its icon is the print
		// icon.
		putScreenClass(StoreAccess.ANALYSIS_FLIGHT_DELIVERY_LIST, "ch.selsalia.pegasus.client.gui.submodules.analysis.store.deliverylist.PrintDeliveryListReport");
		putScreenClass(StoreAccess.ANALYSIS_FLIGHT_DELIVERY_LIST, "ch.selsalia.pegasus.client.gui.submodules.analysis.store.transition.PrintStockHistoryReport");
		putScreenClass(StoreAccess.ANALYSIS_PRODUCT_EAN, "ch.selsalia.pegasus.client.gui.submodules.analysis.store.barcode.product.StoreProductEANAnalysis");
		putScreenClass(StoreAccess.ANALYSIS_PRODUCT_TRANSACTION, "ch.selsalia.pegasus.client.gui.submodules.analysis.store.transactions.product.StoreProductTransactionsAnalysis");
		putScreenClass(StoreAccess.ANALYSIS_RECIPE_EAN, "ch.selsalia.pegasus.client.gui.submodules.analysis.store.barcode.recipe.StoreRecipeEANAnalysis");
		putScreenClass(StoreAccess.ANALYSIS_RECIPE_TRANSACTION, "ch.selsalia.pegasus.client.gui.submodules.analysis.store.transactions.recipe.StoreRecipeTransactionsAnalysis");
		putScreenClass(StoreAccess.ANALYSIS_STORE_BARCODE, "ch.selsalia.pegasus.client.gui.submodules.analysis.store.barcode.article.ExportStoreBarcodeReport");
		putScreenClass(StoreAccess.ANALYSIS_STORE_CONTENT, "ch.selsalia.pegasus.client.gui.submodules.analysis.store.actualstock.ExportStoreStockReport");
		putScreenClass(StoreAccess.ANALYSIS_STORE_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.store.StoreExportAnalysis");
		// StoreAccess.ANALYSIS_STORE_TRANSACTIONS is registered twice with TransactionsAnalysis
		// names. The transactions.article one from the next line survives in the forward half.
		putScreenClass(StoreAccess.ANALYSIS_STORE_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.store.transactions.TransactionsAnalysis");
		putScreenClass(StoreAccess.ANALYSIS_STORE_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.analysis.store.transactions.article.TransactionsAnalysis");
		putScreenClass(StoreAccess.EXPORT_STORE_ABC_ANALYSIS, "ch.selsalia.pegasus.client.gui.submodules.print.store.abc.PrintABCStoreReport");
		putScreenClass(StoreAccess.PRINT_ACTUAL_STOCK_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.store.actualstock.PrintActualSheet");
		putScreenClass(StoreAccess.PRINT_INVENTORY_WORKSHEET_NEW, "ch.selsalia.pegasus.client.gui.submodules.print.store.inventory.PrintInventoryWorkSheet");
		putScreenClass(StoreAccess.PRINT_PRODUCT_TRANSACTION, "ch.selsalia.pegasus.client.gui.submodules.print.store.transaction.product.PrintStoreProductTransactionsReport");
		putScreenClass(StoreAccess.PRINT_RECIPE_TRANSACTION, "ch.selsalia.pegasus.client.gui.submodules.print.store.transaction.recipe.PrintStoreRecipeTransactionsReport");
		putScreenClass(StoreAccess.PRINT_STORE_BARCODE, "ch.selsalia.pegasus.client.gui.submodules.print.store.storelabel.PrintStoreBarcodeSheet");
		putScreenClass(StoreAccess.PRINT_STORE_EMPTY_POSITION, "ch.selsalia.pegasus.client.gui.submodules.print.store.position.PrintEmptyStorePositionReport");
		// StoreAccess.PRINT_STORE_TRANSACTIONS is registered twice. The transaction.article name
		// becomes the forward value, and its icon is the export icon.
		putScreenClass(StoreAccess.PRINT_STORE_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.print.store.transaction.PrintStoreTransactionsReport");
		putScreenClass(StoreAccess.PRINT_STORE_TRANSACTIONS, "ch.selsalia.pegasus.client.gui.submodules.print.store.transaction.article.PrintStoreTransactionsReport");
		// The four store tools, inventory and movement in CB and PB forms, map to classes in the
		// inventorynew and movementnew packages. Each has its own icon in initScreenIcons.
		putScreenClass(StoreAccess.TOOL_STORE_INVENTORY_CB, "ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.InventoryCBSubModuleNEW");
		putScreenClass(StoreAccess.TOOL_STORE_MOVEMENT_CB, "ch.selsalia.pegasus.client.gui.submodules.tool.store.article.movementnew.MovementCBSubModuleNEW");
		putScreenClass(StoreAccess.TOOL_STORE_MOVEMENT_PB, "ch.selsalia.pegasus.client.gui.submodules.tool.store.article.movementnew.MovementPBSubModuleNEW");
		putScreenClass(StoreAccess.TOOL_STORE_INVENTORY_PB, "ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.InventoryPBSubModuleNEW");
		putScreenClass(StowingListAccess.ACTION_FIX_STW, "ch.selsalia.pegasus.client.gui.submodules.action.stowinglist.legfix.ActionFixStwData");
		putScreenClass(StowingListAccess.ACTION_FIX_STW_DELIVERIES, "ch.selsalia.pegasus.client.gui.submodules.action.stowinglist.deliveries.ActionFixStwDeliveries");
		putScreenClass(StowingListAccess.ACTION_FIX_STW_POSITION_NAMES, "ch.selsalia.pegasus.client.gui.submodules.action.stowinglist.positionnames.ActionFixStwPositionNamesData");
		putScreenClass(StowingListAccess.ANALYSIS_STOWING_LIST_ARTICLE_USAGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglist.articleusage.ArticleByStowingListAnalysis");
		putScreenClass(StowingListAccess.ANALYSIS_STOWING_LIST_CHANGES, "ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.changes.StowingListTemplateChangesAnalysis");
		putScreenClass(StowingListAccess.ANALYSIS_STOWING_LIST_DETAILS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.details.StowingListDetailsExportAnalysis");
		putScreenClass(StowingListAccess.ANALYSIS_STOWING_LIST_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stowinglist.StowingListExportAnalysis");
		putScreenClass(StowingListAccess.ANALYSIS_STOWING_LIST_LABELS, "ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.labels.StowingListLabelAnalysis");
		putScreenClass(StowingListAccess.ANALYSIS_STOWING_LIST_SEQUENCE, "ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.sequence.StowingListTemplateSequenceAnalysis");
		putScreenClass(StowingListAccess.ANALYSIS_STOWING_LIST_SPECS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.spec.StowingListSpecExportAnalysis");
		putScreenClass(StowingListAccess.ANALYSIS_STOWING_USAGE, "ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.usage.AnalysisStowingUsageReport");
		putScreenClass(StowingListAccess.EXPORT_STOWING_LIST, "ch.selsalia.pegasus.client.gui.submodules.export.stowinglist.ExportStowingListReport");
		putScreenClass(StowingListAccess.INFO_STOWING_TEMPLATE_CHANGELOG, "ch.selsalia.pegasus.client.gui.submodules.info.stowingtemplate.StowingListTemplateChangelog");
		// StowingListAccess.PRINT_ARTICLE_LOADING_SHEET is registered twice. The
		// stowinglist.loading class becomes the forward value.
		putScreenClass(StowingListAccess.PRINT_ARTICLE_LOADING_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.stowinglist.PrintStwArticleLoadingSheetReport");
		putScreenClass(StowingListAccess.PRINT_ARTICLE_LOADING_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.stowinglist.loading.PrintStwArticleLoadingSheetReport");
		putScreenClass(StowingListAccess.PRINT_STOWING_USAGE, "ch.selsalia.pegasus.client.gui.submodules.print.stowinglist.usage.PrintStowingUsageReport");
		putScreenClass(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_MEAL_PLAN_SPECIFICATION, "ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.stowinglisttemplate.StowinglistMealPlanSpecificationSubModule");
		// As for flight schedules, the plain stowing-editor definition opens an openstw action
		// class and the _REAL one on the next line opens the editor class. Only the plain one has
		// the stowing-specification icon.
		putScreenClass(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_STOWING_EDITOR, "ch.selsalia.pegasus.client.gui.submodules.action.stowinglist.openstw.ActionOpenStowingListSTWItem");
		putScreenClass(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_STOWING_EDITOR_REAL, "ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.StowingListTemplateStowingEditor");
		putScreenClass(SupplierAccess.ANALYSIS_SUPPLIER_CONTACT_LIST, "ch.selsalia.pegasus.client.gui.submodules.analysis.supplier.contactlist.ContactListAnalysis");
		putScreenClass(SupplierAccess.ANALYSIS_SUPPLIER_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.supplier.SupplierExportAnalysis");
		putScreenClass(SupplierAccess.ANALYSIS_SUPPLIER_LIST_ANALYSIS, "ch.selsalia.pegasus.client.gui.submodules.analysis.supplier.list.SupplierListAnalysis");
		putScreenClass(SupplierAccess.ANALYSIS_SUPPLIER_PURCHASE_ANALYSIS, "ch.selsalia.pegasus.client.gui.submodules.analysis.supplier.purchaseanalysis.PurchaseAnalysis");
		putScreenClass(SupplierAccess.ANALYSIS_SUPPLIER_PURCHASE_DETAILS, "ch.selsalia.pegasus.client.gui.submodules.analysis.supplier.purchasedetails.PurchaseAnalysisDetailedReport");
		putScreenClass(SupplierAccess.TOOL_SUPPLIER_DELIVERY_SLIP_OCR_TEMPLATE, "ch.selsalia.pegasus.client.gui.submodules.tool.supplier.ocrtemplate.SupplierDeliverySlipOCRTemplateTool");
		putScreenClass(ThreeWayMatchAccess.ANALYSIS_THREE_WAY_MATCH_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.threewaymatch.ThreeWayMatchExportAnalysis");
		putScreenClass(ThreeWayMatchAccess.ANALYSIS_TWM_INVOICE_ARTICLE_VOLUME, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.threewaymatch.TWMInvoiceArticleVolumeExportAnalysis");
		putScreenClass(ThreeWayMatchAccess.ANALYSIS_TWM_INVOICE_PERIOD, "ch.selsalia.pegasus.client.gui.submodules.analysis.twm.remote.invoice.ThreeWayMatchPeriodInvoiceAnalysis");
		putScreenClass(ThreeWayMatchAccess.ANALYSIS_TWM_ORDER_INVOICE_PERIOD, "ch.selsalia.pegasus.client.gui.submodules.analysis.twm.remote.combined.ThreeWayMatchPeriodOrderInvoiceAnalysis");
		putScreenClass(ThreeWayMatchAccess.ANALYSIS_TWM_ORDER_PERIOD, "ch.selsalia.pegasus.client.gui.submodules.analysis.twm.remote.orders.ThreeWayMatchPeriodOrderAnalysis");
		putScreenClass(ThreeWayMatchAccess.EXPORT_TWM_INVOICES, "ch.selsalia.pegasus.client.gui.submodules.export.twm.invoice.ExportTWMInvoice");
		putScreenClass(ThreeWayMatchAccess.EXPORT_TWM_ORDERS, "ch.selsalia.pegasus.client.gui.submodules.export.twm.order.ExportTWMOrder");
		putScreenClass(ThreeWayMatchAccess.EXPORT_TWM_ORDER_INVOICE, "ch.selsalia.pegasus.client.gui.submodules.export.twm.combined.ExportTWMOrderInvoice");
		putScreenClass(ThreeWayMatchAccess.INFO_THREE_WAY_MATCH_CHANGELOG, "ch.selsalia.pegasus.client.gui.submodules.info.twm.ThreeWayMatchChangelog");
		putScreenClass(TradeGoodsAccess.ANALYSIS_TRADE_GOODS_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.tradegood.TradeGoodsExportAnalysis");
		putScreenClass(TruckAccess.ANALYSIS_TRUCK_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.truck.TruckExportAnalysis");
		putScreenClass(TruckAccess.PRINT_TRUCK_BARCODE, "ch.selsalia.pegasus.client.gui.submodules.print.truck.PrintTruckBarcodeReport");
		putScreenClass(TuiFlyAccess.ACTION_TUI_FLY_RESOLVE_DATA, "ch.selsalia.pegasus.client.gui.submodules.action.tuifly.ActionResolveTuiFlyData");
		putScreenClass(TuiFlyAccess.ANALYSIS_TUI_FLY, "ch.selsalia.pegasus.client.gui.submodules.analysis.tuifly.AnalysisTuiFlyPreOrdersReport");
		putScreenClass(TuiFlyAccess.EXPORT_TUI_FLY, "ch.selsalia.pegasus.client.gui.submodules.export.tuifly.ExportTuiFlyReport");
		putScreenClass(TuiFlyAccess.RESOLVE_TUI_FLY_DATA, "ch.selsalia.pegasus.client.gui.submodules.analysis.tuifly.resolve.ResolveTuiFlyPreOrdersReport");
		putScreenClass(UserManagementAccess.ACTION_APPLY_USER, "ch.selsalia.pegasus.client.gui.submodules.action.user.apply.ActionApplyUser");
		putScreenClass(UserManagementAccess.ACTION_COPY_USER, "ch.selsalia.pegasus.client.gui.submodules.action.user.copy.ActionCopyUser");
		putScreenClass(UserManagementAccess.ACTION_RESET_LOGIN_LOCKOUT, "ch.selsalia.pegasus.client.gui.submodules.action.user.resetloginlockout.ActionResetLoginLockout");
		// ANALYSIS_USER_DATA_ACCESS_RIGHTS is put here with AccessRightAnalysis and on the next
		// line with DataAccessAnalysis. The second name is what getScreenClassForInvoker returns
		// for it.
		putScreenClass(UserManagementAccess.ANALYSIS_USER_DATA_ACCESS_RIGHTS, "ch.selsalia.pegasus.client.gui.submodules.analysis.userrights.access.AccessRightAnalysis");
		putScreenClass(UserManagementAccess.ANALYSIS_USER_DATA_ACCESS_RIGHTS, "ch.selsalia.pegasus.client.gui.submodules.analysis.userrights.dataaccess.DataAccessAnalysis");
		putScreenClass(UserManagementAccess.ANALYSIS_USER_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.users.UserExportAnalysis");
		putScreenClass(UserManagementAccess.PRINT_USER_LICENSE_INVOICE, "ch.selsalia.pegasus.client.gui.submodules.analysis.userrights.invoice.PrintUserLicenseInvoiceReport");
		putScreenClass(WagAccess.ANALYSIS_ORDER_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.wag.WAGExportAnalysis");
		putScreenClass(WagAccess.PRINT_WAGON_LABEL, "ch.selsalia.pegasus.client.gui.submodules.print.wag.wagon.PrintWagonLabelReport");
		putScreenClass(WagAccess.PRINT_WAG_DELIVERY_SLIP, "ch.selsalia.pegasus.client.gui.submodules.print.wag.deliveryslip.PrintWAGDeliverySlipReport");
		putScreenClass(WeeklyPlanAccess.PRINT_LABEL_PRODUCTION_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.print.weeklyplan.label.PrintWeeklyPlanLabelProductionReport");
		putScreenClass(WeeklyPlanAccess.PRINT_PRODUCTION_SHEETS, "ch.selsalia.pegasus.client.gui.submodules.print.weeklyplan.recipe.PrintProductionSheetReport");
		putScreenClass(WeeklyPlanAccess.PRINT_WEEKLY_PLAN_SHEET, "ch.selsalia.pegasus.client.gui.submodules.print.weeklyplan.plan.PrintWeeklyPlanReport");
		putScreenClass(YourBarMateAccess.ANALYSIS_YOUR_BAR_MATE_DATA_EXPORT, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.yourbarmate.export.YourBarMateExportAnalysis");
		putScreenClass(YourBarMateAccess.ANALYSIS_YOUR_BAR_MATE_DETAIL, "ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.yourbarmate.details.YourBarMateDetailsAnalysis");
		// Last put of this method. After it both halves are non-empty, so no getter calls this
		// method again.
		putScreenClass(YourBarMateAccess.RESOLVE_YOUR_BAR_MATE_DATA, "ch.selsalia.pegasus.client.gui.submodules.analysis.yourbarmate.ResolveYourBarMateReport");
	}

	/**
	 * Writes one pair into both halves of the screen-class table, forward first and then reverse,
	 * so the two maps can only grow together and a lookup in either direction sees every
	 * registration. It does no duplicate check. A repeated definition replaces its class name in
	 * the forward half while the earlier class name stays in the reverse half. A repeated class
	 * name replaces its definition in the reverse half.
	 */
	private static void putScreenClass(final AccessDefinitionComplete access, final String screenClass) {
		// Forward put; the definition's equals and hashCode decide whether this replaces an
		// earlier entry.
		invoker2ScreenClass.put(access, screenClass);
		// Reverse entry keyed by the raw string with no normalisation, so later lookups must pass
		// exactly this text.
		screenClass2Invoker.put(screenClass, access);
	}

	/**
	 * Fills the icon table in one pass of puts. Each icon is chosen per entry and never derived
	 * from a constant's prefix such as ANALYSIS_ or PRINT_. A definition put twice keeps its later
	 * icon. Entries given SubModulePrintIcon return the same icon the getters use as a fallback,
	 * so for lookups they behave as if absent. The keys need not appear in the screen-class table.
	 */
	private static void initScreenIcons() {
		// Tool
		HUDToolkit.invoker2IconClass.put(AircraftAccess.TOOL_AIRCRAFT_CONFIGURATOR, DefaultSkins.SubModuleAircraftConfigurationIcon);
		// The three meal-plan specification tools for meal plan, flight schedule and stowing list
		// template share MealPlanIcon. Their classes are three different submodules under
		// tool.mealplan.spec.
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.TOOL_MEAL_PLAN_MEAL_PLAN_SPECIFICATION, DefaultSkins.MealPlanIcon);
		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_MEAL_PLAN_SPECIFICATION, DefaultSkins.MealPlanIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_MEAL_PLAN_SPECIFICATION, DefaultSkins.MealPlanIcon);
		// The FlightScheduleAccess and StowingListAccess definitions here are the plain
		// STOWING_EDITOR ones, which map to openstw action classes. Their _REAL counterparts have
		// no entry and get the print fallback. FlightAccess.TOOL_FLIGHT_STOWING_EDITOR maps
		// directly to the editor class.
		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_STOWING_EDITOR, DefaultSkins.SubModuleStowingSpecificationIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_FLIGHT_STOWING_EDITOR, DefaultSkins.SubModuleStowingSpecificationIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_STOWING_EDITOR, DefaultSkins.SubModuleStowingSpecificationIcon);
		// The three stowing-list fix actions share SubModuleActionIcon. Their classes sit under
		// action.stowinglist.
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ACTION_FIX_STW, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ACTION_FIX_STW_POSITION_NAMES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ACTION_FIX_STW_DELIVERIES, DefaultSkins.SubModuleActionIcon);

		// Specification and receiving tools get dedicated icons; each such icon is used by one
		// definition or by one small group.
		HUDToolkit.invoker2IconClass.put(ProductAccess.TOOL_PRODUCT_SPECIFICATION, DefaultSkins.SubModuleProductSpecificationIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.TOOL_PURCHASE_RECEIVE, DefaultSkins.SubModulePurchaseReceiveIcon);
		// Both requisition deliver tools, CB and PB, share SubModuleRequisitionDeliverIcon. The
		// two receive tools below use separate icons for the rejected and prepared screens.
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.TOOL_REQUISITION_DELIVER_CB, DefaultSkins.SubModuleRequisitionDeliverIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.TOOL_REQUISITION_DELIVER_PB, DefaultSkins.SubModuleRequisitionDeliverIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.TOOL_REQUISITION_RECEIVE_REJ_CB, DefaultSkins.SubModuleRequisitionReceiveRejecedIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.TOOL_REQUISITION_RECEIVE_PREP_CB, DefaultSkins.SubModuleRequisitionReceivePreparedIcon);
		// Each store tool has its own icon, CB and PB kept apart, matching the four separate
		// submodule classes registered for them.
		HUDToolkit.invoker2IconClass.put(StoreAccess.TOOL_STORE_MOVEMENT_CB, DefaultSkins.SubModuleStockMovementCBIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.TOOL_STORE_MOVEMENT_PB, DefaultSkins.SubModuleStockMovmementPBIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.TOOL_STORE_INVENTORY_CB, DefaultSkins.SubModuleStoreInventoryCBIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.TOOL_STORE_INVENTORY_PB, DefaultSkins.SubModuleStoreInventoryPBIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_LABEL_PUBLISHER, DefaultSkins.SubModuleLabelPublisherIcon);
		// These analysis definitions get the export icon. The icon says nothing about the class
		// package, which here is analysis.stowinglist or analysis.stowinglisttemplate.
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_ARTICLE_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_CHANGES, DefaultSkins.SubModuleExportIcon);
		// The drawer-based and equipment-based returns-count tools share
		// SubModuleReturnsManagerIcon, and the manual-sales tools below share
		// SubModuleManualSalesIcon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_RETURNS_COUNT_DRAWER_BASED, DefaultSkins.SubModuleReturnsManagerIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_RETURNS_COUNT_EQUIPMENT_BASED, DefaultSkins.SubModuleReturnsManagerIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_MANUAL_SALES, DefaultSkins.SubModuleManualSalesIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_RC_AND_MANUAL_SALES, DefaultSkins.SubModuleManualSalesIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_UPLIFT_COUNT, DefaultSkins.SubModuleUpliftManagerIcon);
		// The SOB configuration and crew tools of the customer module get their own icons.
		HUDToolkit.invoker2IconClass.put(CustomerAccess.TOOL_CUSTOMER_SOB_CONFIGURATION, DefaultSkins.SubModuleSobConfigIcon);
		// SalesOnBoardAccess.TOOL_SOB_CREW further down reuses SubModuleCustomerCrewIcon, so two
		// definitions from different access classes show the same icon.
		HUDToolkit.invoker2IconClass.put(CustomerAccess.TOOL_CUSTOMER_CREW, DefaultSkins.SubModuleCustomerCrewIcon);

		// The ABC analysis gets the export icon although its class sits under print.store.abc.
		HUDToolkit.invoker2IconClass.put(StoreAccess.EXPORT_STORE_ABC_ANALYSIS, DefaultSkins.SubModuleExportIcon);

		// Lookups return SubModulePrintIcon for these entries whether or not they exist, since
		// that is also the fallback. Changing the fallback in the getters would leave entries like
		// these unaffected.
		HUDToolkit.invoker2IconClass.put(WagAccess.PRINT_WAG_DELIVERY_SLIP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(TruckAccess.PRINT_TRUCK_BARCODE, DefaultSkins.SubModulePrintIcon);

		// Quality print entries, given the print icon explicitly. The matching measurement exports
		// further down get the export icon.
		HUDToolkit.invoker2IconClass.put(CCP0102MeasurementAccess.PRINT_CCP_MEASUREMENT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(CCP0102MeasurementAccess.PRINT_CCP_MEASUREMENT_RECIPE_CARDS_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(CCP0102SpotCheckAccess.PRINT_CCP_MEASUREMENT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(IncidentLogAccess.PRINT_INCIDENT_SHEET, DefaultSkins.SubModulePrintIcon);

		// Production-sheet prints of the weekly plan and the job module share the print icon;
		// WeeklyPlanAccess and JobAccess each have their own PRINT_PRODUCTION_SHEETS constant.
		HUDToolkit.invoker2IconClass.put(WagAccess.PRINT_WAGON_LABEL, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(WeeklyPlanAccess.PRINT_PRODUCTION_SHEETS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(JobAccess.PRINT_PRODUCTION_SHEETS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(WeeklyPlanAccess.PRINT_LABEL_PRODUCTION_SHEETS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(WeeklyPlanAccess.PRINT_WEEKLY_PLAN_SHEET, DefaultSkins.SubModulePrintIcon);

		// The only entry with SubModuleRetailInMotionDataIcon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_EDIT_RIM_TRANSACTIONS, DefaultSkins.SubModuleRetailInMotionDataIcon);

		// The OPRP05 measurement export and analysis get the export icon, and the print sheet gets
		// the print icon.
		HUDToolkit.invoker2IconClass.put(OPRP05MeasurementAccess.EXPORT_OPRP_MEASUREMENT_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(OPRP05MeasurementAccess.ANALYSIS_OPRP_MEASUREMENT_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(OPRP05MeasurementAccess.PRINT_OPRP_MEASUREMENT_SHEET, DefaultSkins.SubModulePrintIcon);

		// SupplierAccess.EXPORT_SUPPLIERS gets an icon but has no screen-class entry above, so
		// getAccessDefinition cannot resolve its identifier unless it equals another registered
		// definition.
		HUDToolkit.invoker2IconClass.put(SupplierAccess.EXPORT_SUPPLIERS, DefaultSkins.SubModuleExportIcon);
		// InvoiceAccess.EXPORT_INVOICE has two screen classes but one icon entry, so both classes
		// share the export icon through their common definition.
		HUDToolkit.invoker2IconClass.put(InvoiceAccess.EXPORT_INVOICE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticlePriceCalculationAccess.EXPORT_ARTICLE_PRICE_CALCULATION, DefaultSkins.SubModuleExportIcon);

		// The AFlightAccess exports all get the export icon.
		HUDToolkit.invoker2IconClass.put(AFlightAccess.EXPORT_RETAIL_IN_MOTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(AFlightAccess.EXPORT_TUI_FLY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(AFlightAccess.EXPORT_ARTICLE_HALAL_CERTIFICATIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderTemplateAccess.EXPORT_PURCHASE_ORDER_TEMPLATE, DefaultSkins.SubModuleExportIcon);

		// Both sage-import resolve definitions, the action and the analysis, get
		// SubModuleActionIcon.
		HUDToolkit.invoker2IconClass.put(SageImportAccess.ACTION_SAGE_IMPORT_RESOLVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(SageImportAccess.ANALYSIS_SAGE_IMPORT_RESOLVE, DefaultSkins.SubModuleActionIcon);

		// Data Analysis --------------------------------------------------------
		HUDToolkit.invoker2IconClass.put(CCP0102MeasurementAccess.ANALYSIS_CCP_MEASUREMENT_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(IncidentLogAccess.ANALYSIS_INCIDENT_LOG_DETAIL, DefaultSkins.SubModuleExportIcon);
		// Named ANALYSIS_ but given the action icon: icons follow this table, not the constant's
		// prefix.
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.ANALYSIS_RETAIL_IN_MOTION_CHECKOUT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.ANALYSIS_RETAIL_IN_MOTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.RESOLVE_RETAIL_IN_MOTION_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleSwapAccess.ANALYSIS_ARTICLE_SWAP, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ANALYSIS_ARTICLE_STOCK_SWAP, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(YourBarMateAccess.ANALYSIS_YOUR_BAR_MATE_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(YourBarMateAccess.ANALYSIS_YOUR_BAR_MATE_DATA_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(YourBarMateAccess.RESOLVE_YOUR_BAR_MATE_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.ACTION_RETAIL_IN_MOTION_RESOLVE_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.ACTION_RETAIL_IN_MOTION_CHECKOUT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleSwapAccess.ACTION_ARTICLE_SWAP_PERFORM, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleSwapAccess.ACTION_ARTICLE_SWAP_RESOLVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_STOCK_FILE_UPLOAD, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_PERFORM, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_PERFORM_CONVERTED_QUANTITY, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_RESOLVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_FLIGHT_RETAIL_IN_MOTION_RESOLVE_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.ACTION_MOVE_RIM_TRANSACTIONS, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.EXPORT_RETAIL_IN_MOTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleSwapAccess.EXPORT_ARTICLE_SWAP, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.EXPORT_ARTICLE_STOCK_SWAP_DOWNLOAD_STOCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.EXPORT_ARTICLE_STOCK_SWAP_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RetailInMotionAccess.RETAIL_IN_MOTION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleSwapAccess.ARTICLE_SWAP_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_EXPORT, DefaultSkins.SubModuleExportIcon);
		// EXPORT_EDELWEISS_CHANGELOG gets the print icon, and PRINT_EDELWEISS_DETAIL a few lines
		// down gets the export icon. The getters return exactly these, whatever the names suggest.
		HUDToolkit.invoker2IconClass.put(EdelweissAccess.EXPORT_EDELWEISS_CHANGELOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(EdelweissAccess.ANALYSIS_EDELWEISS_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(EdelweissAccess.RESOLVE_EDELWEISS_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(DocumentScanAccess.DOCUMENT_SCAN_RESOLVE_ANALYSIS, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(DocumentScanAccess.DOCUMENT_SCAN_RESOLVE_ACTION, DefaultSkins.SubModuleActionIcon);
		// Example of an icon set against the constant's prefix: PRINT_EDELWEISS_DETAIL returns
		// SubModuleExportIcon from either getter.
		HUDToolkit.invoker2IconClass.put(EdelweissAccess.PRINT_EDELWEISS_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(EdelweissAccess.ACTION_RESOLVE_EDELWEISS_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(EdelweissAccess.ANALYSIS_EDELWEISS_DATA_EXPORT, DefaultSkins.SubModuleExportIcon);

		// The Migros sync analysis gets the action icon.
		HUDToolkit.invoker2IconClass.put(MigrosAccess.ANALYSIS_MIGROS_SYNC, DefaultSkins.SubModuleActionIcon);

		// The three internal-consumption definitions here get the export icon.
		// EXPORT_INTERNAL_CONSUMPTION_DETAILS has two screen classes but this single icon.
		HUDToolkit.invoker2IconClass.put(InternalConsumptionAccess.EXPORT_INTERNAL_CONSUMPTION_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InternalConsumptionAccess.ANALYSIS_UN_INVOICED_ITEMS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InternalConsumptionAccess.ANALYSIS_INTERNAL_CONSUMPTION_DETAILS, DefaultSkins.SubModuleExportIcon);

		// Invoice
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.EXPORT_TWM_INVOICES, DefaultSkins.SubModuleExportIcon);
		// The three-way-match exports get the export icon.
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.EXPORT_TWM_ORDER_INVOICE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.EXPORT_TWM_ORDERS, DefaultSkins.SubModuleExportIcon);

		// Sob
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.EXPORT_SOB_RECONCILIATION_DETAIL, DefaultSkins.SubModuleExportIcon);
		// The SOB reconciliation and discrepancy exports get the export icon, while their overview
		// prints further down get the print icon.
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.EXPORT_SOB_DISCREPANCY_DETAIL, DefaultSkins.SubModuleExportIcon);

		// analysis
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.ANALYSIS_TWM_INVOICE_ARTICLE_VOLUME, DefaultSkins.SubModuleExportIcon);


		// Product and recipe group check-in prints get the print icon, as does the article one set
		// later.
		HUDToolkit.invoker2IconClass.put(ProductGroupCheckInAccess.PRINT_PRODUCT_STORE_CHECK_IN_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeGroupCheckInAccess.PRINT_RECIPE_STORE_CHECK_IN_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(InternalConsumptionAccess.PRINT_DELIVERY_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ProductGroupCheckOutCBAccess.PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductGroupCheckOutPBAccess.PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductGroupMovementCBAccess.PRINT_PRODUCT_STORE_MOVEMENT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductGroupMovementPBAccess.PRINT_PRODUCT_STORE_MOVEMENT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(RecipeGroupCheckOutCBAccess.PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeGroupCheckOutPBAccess.PRINT_RECIPE_STORE_CHECK_OUT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(RecipeGroupMovementCBAccess.PRINT_RECIPE_STORE_MOVEMENT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeGroupMovementPBAccess.PRINT_RECIPE_STORE_MOVEMENT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);

		// Change logs and histories get SubModuleInfoIcon, set one by one; nothing derives it from
		// the INFO_ prefix.
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.INFO_ARTICLE_CHANGELOG, DefaultSkins.SubModuleInfoIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.INFO_PURCHASE_CHANGELOG, DefaultSkins.SubModuleInfoIcon);

		HUDToolkit.invoker2IconClass.put(InvoiceAccess.INFO_HISTORIC_INVOICE_DOWNLOAD, DefaultSkins.SubModuleInfoIcon);

		HUDToolkit.invoker2IconClass.put(MatDispoAccess.INFO_MATERIAL_DISPOSITION_HISTORY, DefaultSkins.SubModuleInfoIcon);
		// MatDispo2Access.INFO_MATERIAL_DISPOSITION_HISTORY gets an icon, but only the
		// MatDispoAccess history definition has a screen class above.
		HUDToolkit.invoker2IconClass.put(MatDispo2Access.INFO_MATERIAL_DISPOSITION_HISTORY, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.INFO_STOWING_TEMPLATE_CHANGELOG, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.INFO_THREE_WAY_MATCH_CHANGELOG, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.INFO_ARTICLE_USAGE, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ALLERGEN_STATE_HISTORY, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.NUTRITION_STATE_HISTORY, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ADDITIVE_STATE_HISTORY, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.INFO_ALLERGEN_SHEETS, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.INFO_FLIGHT_CHECKER_SHEETS, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.INFO_FLIGHT_DELIVERY_SLIP_SHEETS, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.INFO_FLIGHT_LABEL_SHEETS, DefaultSkins.SubModuleInfoIcon);
		// The label-specification history gets the info icon and the approval report the action
		// icon, although both are reports of the same product module.
		HUDToolkit.invoker2IconClass.put(ProductAccess.LABEL_SPECIFICATION_HISTORY_REPORT, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.LABEL_SPECIFICATION_APPROVAL_REPORT, DefaultSkins.SubModuleActionIcon);

		// The retail invoice list is an info entry, while checking for new orders is an action.
		HUDToolkit.invoker2IconClass.put(RetailAccess.PRINT_RETAIL_INVOICE_LIST, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.CHECK_FOR_NEW_ORDERS, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.INFO_INVENTORY_COUNT_RECEIPTS, DefaultSkins.SubModuleInfoIcon);

		HUDToolkit.invoker2IconClass.put(InventoryAccess.ACTION_REVERT_INVENTORY, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(HandlingCostAccess.INFO_HANDLING_COST_CHANGELOG, DefaultSkins.SubModuleInfoIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.INFO_PRODUCT_CHANGELOG, DefaultSkins.SubModuleInfoIcon);

		HUDToolkit.invoker2IconClass.put(MealPlanAccess.INFO_MEAL_PLAN_CHANGELOG, DefaultSkins.SubModuleInfoIcon);
		// exports
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_EXPORT, DefaultSkins.SubModuleExportIcon);
		// Each module's export analysis gets the export icon. An entry missing from this run would
		// show the print fallback instead.
		HUDToolkit.invoker2IconClass.put(AircraftAccess.ANALYSIS_AIRCRAFT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SealAccess.ANALYSIS_SEAL_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ReorderLevelAccess.ANALYSIS_REORDER_LEVEL_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ArticleGroupAccess.ANALYSIS_ARTICLE_GROUP_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SafetyStockAccess.ANALYSIS_SAFETY_STOCK_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseProposalAccess.ANALYSIS_PURCHASE_PROPOSAL_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SageImportAccess.ANALYSIS_SAGE_IMPORT_EXPORT, DefaultSkins.SubModuleExportIcon);

		// actions
		HUDToolkit.invoker2IconClass.put(PurchaseProposalAccess.ACTION_CREATE_PREVIEW_PURCHASE_PROPOSAL, DefaultSkins.SubModuleActionIcon);
		// The purchase-proposal actions share the action icon.
		HUDToolkit.invoker2IconClass.put(PurchaseProposalAccess.ACTION_CREATE_ORDERS_PURCHASE_PROPOSAL, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseProposalAccess.ACTION_CALCULATE_PURCHASE_PROPOSAL, DefaultSkins.SubModuleActionIcon);

		// The reorder-level and safety-stock calculations and the daily-usage import are actions.
		HUDToolkit.invoker2IconClass.put(ReorderLevelAccess.ACTION_CALCULATE_REORDER_LEVEL, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(SafetyStockAccess.ACTION_CALCULATE_SAFET_STOCK, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(SafetyStockAccess.ACTION_IMPORT_USER_DAILY_USAGE, DefaultSkins.SubModuleActionIcon);

		// export
		HUDToolkit.invoker2IconClass.put(ReorderLevelAccess.EXPORT_REORDER_LEVEL_DETAILS, DefaultSkins.SubModuleExportIcon);
		// Detail exports get the export icon.
		HUDToolkit.invoker2IconClass.put(ArticleGroupAccess.EXPORT_ARTICLE_GROUP_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseProposalAccess.EXPORT_PURCHASE_PROPOSAL_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SafetyStockAccess.EXPORT_SAFETY_STOCK_DETAILS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ArticlePriceCalculationAccess.ANALYSIS_ARTICLE_PRICE_CALCULATION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ChargeTrackingAccess.ANALYSIS_CHARGE_TRACKING_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(CustomerAccess.ANALYSIS_CUSTOMER_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesPersonAccess.ANALYSIS_SALES_PERSON_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesPersonAccess.ANALYSIS_SALES_PERSON_COMMISSION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.ANALYSIS_SALES_MAN_COMMISSION_EXPORT, DefaultSkins.SubModuleExportIcon);
		// The AFlightAccess allergen error-log export gets the export icon, while the flight and
		// catalog allergen error-log prints get the print icon.
		HUDToolkit.invoker2IconClass.put(AFlightAccess.ANALYSIS_ALLERGEN_ERROR_LOG_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightDailyOpsAccess.ANALYSIS_DAILY_OPS_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.ANALYSIS_SALES_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.ANALYSIS_SALES_REPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(HandlingCostAccess.ANALYSIS_HANDLING_COSTS_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.ANALYSIS_INVENTORY_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(JimdoOrderImportAccess.ANALYSIS_JIMDO_ORDER_EXPORT, DefaultSkins.SubModuleExportIcon);
		// Both Migros analyses here are exports. The Migros sync and actions use the action icon
		// instead.
		HUDToolkit.invoker2IconClass.put(MigrosAccess.ANALYSIS_MIGROS_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MigrosAccess.ANALYSIS_MIGROS_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GuddThreeWayMatchAccess.ANALYSIS_GUDD_THREE_WAY_MATCH_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(AFlightAccess.ANALYSIS_FLIGHT_COUNT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(KnifeAccess.ANALYSIS_KNIFE_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(KnifeTransactionAccess.ANALYSIS_KNIFE_TRANSACTION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(KnifeTrackingSpotCheckAccess.ANALYSIS_KNIFE_SPOT_CHECK_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(InvoiceAccess.ANALYSIS_INVOICE_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.ANALYSIS_MEAL_PLAN_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_PROPOSAL_REPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_SUMMARY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SUMMARY, DefaultSkins.SubModuleExportIcon);
		// The single-crew slides analysis is the SOB commission entry with the print icon; the
		// other SOB commission analyses get the export icon.
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SLIDES, DefaultSkins.SubModulePrintIcon);

		// The flight allergen history analysis gets the print icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_ALLERGEN_HISTORY, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_AIS_ARTICLES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_GUDD_PICKUP_LIST, DefaultSkins.SubModuleExportIcon);

		// The CCP0102 and OPRP05 generate analyses get the action icon.
		HUDToolkit.invoker2IconClass.put(CCP0102ConfigAccess.ANALYSIS_CCP0102_GENERATE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(OPRP05ConfigAccess.ANALYSIS_OPRP05_GENERATE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_AIS_SHEETS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(MatDispoCalculcationAccess.ANALYSIS_MATDISPO_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.FLIGHT_STATISTICS_REPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_SALES_FORECAST, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(HalalSpotCheckAccess.ANALYSIS_HALAL_SPOT_CHECK_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(AllergenSpotCheckAccess.ANALYSIS_ALLERGEN_SPOT_CHECK_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseHACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(HalalSpotCheckAccess.ANALYSIS_HALAL_SPOT_CHECK_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(AllergenSpotCheckAccess.ANALYSIS_ALLERGEN_SPOT_CHECK_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseHACCPSpotCheckAccess.ANALYSIS_HACCP_SPOT_CHECK_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOPRP05SpotCheckAccess.ANALYSIS_OPRP_SPOT_CHECK_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(CCP0102SpotCheckAccess.ANALYSIS_CCP0102_SPOT_CHECK_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(CCP0102SpotCheckAccess.ANALYSIS_CCP0102_SPOT_CHECK_DETAIL, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_ARTICLE_LOADING, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ItemSubstitutionAccess.EXPORT_ITEM_SUBSTITUTION_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ItemSubstitutionAccess.ANALYSIS_ITEM_SUBSTITUTION_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_MAN_MINUTES_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_DELIVERY_COST, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ANALYSIS_REQUISITION_ORDER_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderTemplateAccess.ANALYSIS_REQUISITION_ORDER_TEMPLATE_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RestaurantAccess.ANALYSIS_RESTAURANT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SALES_ON_BOARD_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ServiceItemAccess.ANALYSIS_SERVICE_ITEM_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ServiceProductAccess.ANALYSIS_SERVICE_PRODUCT_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_STORE_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_DETAILS_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_SPECS_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_LABELS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_LIST_SEQUENCE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SupplierAccess.ANALYSIS_SUPPLIER_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FelFelBoxManagerAccess.ANALYSIS_FELFEL_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FelFelBoxManagerAccess.ANALYSIS_FELFEL_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.ANALYSIS_THREE_WAY_MATCH_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(TradeGoodsAccess.ANALYSIS_TRADE_GOODS_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(TruckAccess.ANALYSIS_TRUCK_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(WagAccess.ANALYSIS_ORDER_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(UserManagementAccess.ANALYSIS_USER_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(DriverAccess.ANALYSIS_DRIVER_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(UserManagementAccess.ACTION_COPY_USER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(UserManagementAccess.ACTION_APPLY_USER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(UserManagementAccess.ACTION_RESET_LOGIN_LOCKOUT, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(GroupCheckInOutTemplateAccess.ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(GroupCheckInOutTemplateAccess.ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_ARTICLE_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(InventoryAccess.ANALYSIS_INVENTORY_TRANSITION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InvoiceAccess.ANALYSIS_INVOICE_SUMMARY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InvoiceAccess.ANALYSIS_INVOICE_MONTHLY_SUMMARY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InvoiceAccess.ANALYSIS_INVOICE_ASSIGNMENT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ChangeNotificationManagerAccess.ANALYSIS_CHANGE_NOTIFICATION_MANAGER_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ChangeNotificationManagerAccess.ANALYSIS_CHANGE_NOTIFICATION_MANAGER_CHECK_ALL, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(SupplierAccess.ANALYSIS_SUPPLIER_PURCHASE_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.ANALYSIS_INVENTORY_HISTORY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_RETURNS_COUNT, DefaultSkins.SubModuleExportIcon);
		// The kitchen-forecast analysis gets the print icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_KITCHEN_FORECAST, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_EXPORT_SALES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_STOWING_CHANGE_LOG, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_ARTICLE_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_DETAILS_PRODUCT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_DETAILS_PERIOD, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_SALES_FORECAST, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_EDW_CLUSTER_FILE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_DELIVERY_TOUR, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_YOUR_BAR_MATE_PRODUCT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_CATALOG_YOUR_BAR_MATE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_PRICE_LIST_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_STORE_CONTENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_ARTICLES_STOCK_BY_DATE, DefaultSkins.SubModuleExportIcon);
		// The store barcode and delivery-list analyses get the print icon. The delivery-list
		// definition resolves to PrintStockHistoryReport, the later of its two screen classes.
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_STORE_BARCODE, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_FLIGHT_DELIVERY_LIST, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_ARTICLES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_STORE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_ACTUAL_STOCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_STOCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_DOCUMENTS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_ALLERGEN_STATE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_NUTRITION_ALLERGEN_STATE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ADDITIVE_UPDATE_STATE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_ACTUAL_CHARGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_CHARGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_CONDITION_VALIDATION, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CHANGES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_PRICE_CHANGES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_KANBAN, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.EXPORT_ARTICLE_NUTRITION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.EXPORT_ARTICLE_INGREDIENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.EXPORT_ARTICLE_MAN_HOURS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_INGREDIENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_NUTRITION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_MAN_HOURS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_RECALL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_REQUISITION_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ANALYSIS_REQUISITION_NOT_DELIVERED, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_TRANSITION_COMMENT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_DETAIL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_ABC, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_TRADE_GOODS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_SUMMARY, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_STOCK_SNAPSHOT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_USAGE_DETAILED, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SWAP, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_STOCK_SWAP, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_DIRECTLY_IN_STOWING, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CURRENCY_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_HALAL_CERTIFICATION, DefaultSkins.SubModuleExportIcon);
		// Fact sheets, slow movers, store info sheets, supplier specifications and store position
		// cards are article analyses given the print icon; the surrounding article analyses get
		// the export icon.
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_FACT_SHEETS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SLOW_MOVER, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_STORE_INFO_SHEETS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_PRICES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_SPECIFICATIONS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_OVERVIEW, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_STORE_POSITION_CARD, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_USAGE_DETAILED, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_USAGE_DETAILED, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.ANALYSIS_STOWING_USAGE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_PRICE_LIST_DETAILED, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_SOB_DETAILED, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_PRICE_RESTORE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_FLIGHT_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_CHANGES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_TRADE_GOODS_USAGE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(HandlingCostAccess.ANALYSIS_HANDLING_FLIGHT_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(HandlingCostAccess.ANALYSIS_HANDLING_MAN_MINUTES, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_ALLERGEN_INFO_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_ALLERGEN_INFO_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_MAN_HOURS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_RECIPE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_COST, DefaultSkins.SubModuleActionIcon);
		// PRINT_PRODUCT_MAN_HOURS gets the export icon; the PRINT_ prefix does not decide it.
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_MAN_HOURS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_PICK_N_PAY_PRICE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_PICK_N_PAY_MASTER, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_MEAL_PLAN, DefaultSkins.SubModuleExportIcon);
		// Manual seal-label and manual-label analyses get the print icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_MANUAL_SEAL_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_MANUAL_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PURCHASE_MATCH, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_ORDER_MATCH, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_RESTAURANT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_CONTACT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_PRODUCTIVITY, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_PRODUCTIVITY_JSON_GROUP, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRODUCTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_CHECK_VARIANTS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_CHECK_YIELD, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_CONTENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_SUB_RECIPE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_CONSUMPTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_EXPORT_SOB_DATA, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_SUBSTITUTIONS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(MealPlanAccess.ANALYSIS_MEAL_PLAN_ARTICLES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.ANALYSIS_MEAL_PLAN_CHANGES, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_ARTICLES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(EquipmentTemplateAccess.ANALYSIS_EQUIPMENT_TEMPLATE_PRODUCTS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(EquipmentTemplateAccess.ANALYSIS_EQUIPMENT_TEMPLATE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.ANALYSIS_PRODUCT_MAN_HOURS, DefaultSkins.SubModuleExportIcon);

		// MealPlanAccess.PRINT_PRODUCT_MAN_HOURS also gets the export icon, like the product and
		// catalog definitions of the same field name.
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.PRINT_PRODUCT_MAN_HOURS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.EXPORT_MEAL_PLAN, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MealPlanAccess.EXPORT_MEAL_PLAN_PRODUCT_FACT_SHEET, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProfitAndLossAccess.EXPORT_PROFIT_AND_LOSS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProfitAndLossAccess.ANALYSIS_PROFIT_AND_LOSS_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_COST, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_SUPPLIER_REVENUE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_EXPIRY_DATE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CONSUMPTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_INVENTORY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_MONTHLY_INVENTORY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_DEADLINE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(AFlightAccess.ANALYSIS_PAX_CHANGE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_RIM_VALIDATION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_2L_VALIDATION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_PRODUCT_LIST, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_PRODUCT_MAN_MINUTES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_PRODUCT_FACT_SHEETS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_MPL_PRODUCT_CATALOG_PRODUCT_FACT_SHEETS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRODUCT_FACT_SHEETS, DefaultSkins.SubModuleExportIcon);


		// ProductCatalogAccess.PRINT_PRODUCT_MAN_HOURS completes the trio of man-hours prints with
		// the export icon.
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_MAN_HOURS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.EXPORT_ARTICLE_BY_RECIPE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_ARTICLE_BY_RECIPE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_PRODUCT_CATALOG_CHANGES, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.EXPORT_ARTICLE_BY_RECIPE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_ARTICLE_BY_RECIPE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(CCP0102MeasurementAccess.EXPORT_CCP_MEASUREMENT_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(IncidentLogAccess.EXPORT_INCIDENT_SHEET, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(CCP0102SpotCheckAccess.EXPORT_SPOT_CHECK, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(OPRP05SpotCheckAccess.EXPORT_SPOT_CHECK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(OPRP05SpotCheckAccess.PRINT_OPRP05_MEASUREMENT_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_OPEN_POSITIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_ORDERED_RECEIVED, DefaultSkins.SubModuleExportIcon);
		// The receive list is the one purchase-order analysis here with the print icon.
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_RECEIVE_LIST, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_DOCUMENT_DOWNLOAD, DefaultSkins.SubModuleExportIcon);
		// The Transgourmet order import analysis gets the action icon.
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_TRANSGOURMET_ORDER_IMPORT, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_POSITIONS_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_ALLERGEN_CHECK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_KPI, DefaultSkins.SubModuleExportIcon);
		// The approval-override analysis opens a tool class and gets the action icon.
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_APPROVAL_OVERRIDES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_POSITION_CHECK, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_HACCP_CHECK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_OPRP_CHECK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_HALAL_CHECK, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_CACP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_HACCP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_DAILY_OPS_OPRP, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ANALYSIS_REQUISITION_KPI, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ANALYSIS_REQUISITION_ORDER_OPEN_POSITIONS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(SupplierAccess.ANALYSIS_SUPPLIER_CONTACT_LIST, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(CustomerAccess.ANALYSIS_CUSTOMER_CONTACT_LIST, DefaultSkins.SubModuleExportIcon);
		// The supplier list analysis gets the print icon, while the supplier contact list above
		// gets the export icon.
		HUDToolkit.invoker2IconClass.put(SupplierAccess.ANALYSIS_SUPPLIER_LIST_ANALYSIS, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(SupplierAccess.ANALYSIS_SUPPLIER_PURCHASE_ANALYSIS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(UserManagementAccess.ANALYSIS_USER_DATA_ACCESS_RIGHTS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(MasterDataAccess.ANALYSIS_MASTER_DATA_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ArticlePriceContractAccess.ANALYSIS_ARTICLE_PRICE_CONTRACT_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderReviewAccess.ANALYSIS_PURCHASE_ORDER_REVIEW_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderTemplateAccess.ANALYSIS_PURCHASE_ORDER_TEMPLATE_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GroupCheckOutPBAccess.ANALYSIS_STOCK_CHECK_OUT_POSITION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(GroupCheckOutCBAccess.ANALYSIS_STOCKCHECKOUT_CHARGE_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GroupCheckOutCBAccess.ANALYSIS_CHECKOUTGROUP_DETAILS_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GroupCheckInAccess.ANALYSIS_CHECK_IN_GROUP_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(GroupCheckInAccess.ANALYSIS_CHECK_IN_GROUP_DETAILS_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(AFlightAccess.ANALYSIS_FLIGHT_MATERIAL_DISPOSITION, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(AFlightAccess.ANALYSIS_FLIGHT_DUTY_FREE_RIM_DAILY_OPS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_HALAL_VALIDATION_ACTION, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_YIELD_VALIDATION_ACTION, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_INGREDIENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_NUTRITION, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_INGREDIENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_LABEL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_NUTRITION, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.EXPORT_RECIPE_INGREDIENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.EXPORT_RECIPE_NUTRITION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.EXPORT_RECIPE_SUB_RECIPE, DefaultSkins.SubModuleExportIcon);


		HUDToolkit.invoker2IconClass.put(ProductAccess.EXPORT_PRODUCT_INGREDIENT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.EXPORT_PRODUCT_LABEL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.EXPORT_PRODUCT_NUTRITION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.EXPORT_PRODUCT_SPECS, DefaultSkins.SubModuleExportIcon);


		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.ANALYSIS_MATERIAL_DISPOSITION, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(CustomsDocumentAccess.ANALYSIS_CUSTOMS_DOCUMENTS_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GroupMovementCBAccess.ANALYSIS_STOCK_MOVEMENT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(GroupMovementCBAccess.ANALYSIS_MOVEMENT_DETAILS_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GroupMovementPBAccess.ANALYSIS_STOCK_MOVEMENT_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(GroupMovementPBAccess.ANALYSIS_MOVEMENT_DETAILS_EXPORT, DefaultSkins.SubModuleExportIcon);

		// The article movement group reports get the export icon here, while the product and
		// recipe movement group reports above get the print icon, so these PRINT_ constants do not
		// share one icon across modules.
		HUDToolkit.invoker2IconClass.put(GroupMovementPBAccess.PRINT_STORE_MOVEMENT_GROUP_REPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(GroupMovementCBAccess.PRINT_STORE_MOVEMENT_GROUP_REPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(GroupCheckOutPBAccess.ANALYSIS_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRINT_DELIVERY_SLIPS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRINT_CHECKER_SHEETS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRINT_AIS_SHEETS, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_EDELWEISS_PAX_VALIDATION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_DELIVERY_SLIP_HISTORY, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRINT_LABELS, DefaultSkins.SubModulePrintIcon);

		// Opening, resetting revised amounts, refreshing and downloading retail-in-motion data for
		// all flights are action entries.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_OPEN_ALL, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_RESET_REVISED_AMOUNT_ALL, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_REFRESH_RETAIL_INMOTION, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_DOWNLOAD_RETAIL_INMOTION, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_CLOSE_ALL, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PLAN_ALL, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRINT_CUSTOMS_SHEETS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ItemSubstitutionAccess.ANALYSIS_ITEM_SUBSTITUTION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_OUTPUT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_CREW_COMMISSION_SUMMARY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_COMMISSION_SUMMARY, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_PRODUCT_SALES, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(CustomerAccess.PRINT_CREW_MEMBERS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.PRINT_SOB_MANUAL_SALES_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.PRINT_SOB_RECONCILIATION_OVERVIEW, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.PRINT_SOB_DISCREPANCY_OVERVIEW, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_RECIPE_CARDS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_SEALS_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.PRINT_FLIGHT_SOB_SLIP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_CUSTOMS_SUPPLY_SHEET, DefaultSkins.SubModulePrintIcon);
		// The vector sales validation gets the action icon, matching its action.flight.vector
		// class.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_VECTOR_SALES_VALIDATION, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PAX_CHANGE_LOG, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_REMOVE_WAYBILL_FROM_FLIGHT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_CLOSE_FLIGHT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_ADD_DELIVERY_SLIP, DefaultSkins.SubModuleActionIcon);
		// ACTION_WAGON_CONFIG is the only entry with WagonLabelConfigIcon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_WAGON_CONFIG, DefaultSkins.WagonLabelConfigIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.IMPORT_FLIGHT_ADDITIONAL, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_WAGON_LABEL, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.PRINT_SOB_PAYMENT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.EXPORT_PRODUCT_CUSTOMER_MATRIX, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_ARTICLES, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_RETURNS_COUNT_WORK_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_COUNT_WORK_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.UPLOAD_COUNT_WORK_SHEET, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_UPLIFT_COUNT_WORK_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_RETURNS_COUNT_SLIP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_UPLIFT_COUNT_SLIP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_ALLERGEN_INDEX, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_MANUAL_SEAL_LABEL, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_MANUAL_LABEL, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_SUBSTITUTION_LOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_ALLERGEN_INFO_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_ALLERGEN_ERROR_LOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_CATALOG_ALLERGEN_ERROR_LOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_PAX_CHANGE_LOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_CHANGE_LOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.PRINT_RETAIL_DELIVERY_SLIP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_SOB_PRODUCTS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_CHECKER_SHEET, DefaultSkins.SubModulePrintIcon);
		// PRINT_FLIGHT_TRANSACTIONS gets the export icon. This definition's surviving screen class
		// is the retail transactions report.
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(EquipmentTemplateAccess.PRINT_EQUIPMENT_TEMPLATE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_STORE_INFO_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ServiceItemAccess.PRINT_SERVICE_ITEM_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.PRINT_RECIPE_USAGE, DefaultSkins.SubModulePrintIcon);
		// Usage prints of products, stowing lists and catalogs get the info icon, while the recipe
		// usage print on the line above gets the print icon.
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_USAGE, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.PRINT_STOWING_USAGE, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_USAGE, DefaultSkins.SubModuleInfoIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_STOCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_PRICE_FACTORS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_LATEST, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_RESTORE_STOCK, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.PRINT_INVENTORY_STORE_DETAILS_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.PRINT_INVENTORY_STORE_OVERVIEW_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.EXPORT_INVENTORY_CUSTOMER_REPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_FACT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_SUPPLIER_SPECS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_STORE_POSITION_CARD, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.PRINT_INVENTORY_DIFFERENCE_REPORT, DefaultSkins.SubModulePrintIcon);
		// PRINT_SCANNING_REPORT gets the action icon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_SCANNING_REPORT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_POSITIONS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ACTION_CORRECT_ORDER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ATTACH_DOCUMENT_SCAN, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ServiceItemAccess.PRINT_SERVICE_ITEM_USAGE, DefaultSkins.SubModuleInfoIcon);
		// PRINT_STORE_EMPTY_POSITION gets the export icon, and the store barcode print on the next
		// line gets the print icon.
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_STORE_EMPTY_POSITION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_STORE_BARCODE, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_LABEL, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_LOADING_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_DAILY_OPS_PLAN, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PRODUCT_DAILY_OPS_PLAN, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(InternalConsumptionAccess.ANALYSIS_INTERNAL_CONSUMPTION_EXPORT, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_ARTICLE_LOADING_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.PRINT_ARTICLE_LOADING_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(StowingListAccess.EXPORT_STOWING_LIST, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_DAILY_OPS_PLAN_WITH_TIME, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_CUSTOMS_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_LIME_FLIGHT_SYNC, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS_SCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_PAX, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_ARTICLE_USAGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_KITCHEN_DAILY_OPS_PLAN, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_RETAIL_IN_MOTION, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_ADD_RETURN_WAGON, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_SHOW_WAGON_STOCK, DefaultSkins.SubModuleInfoIcon);

		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ANALYSIS_SOB_RETAIL_IN_MOTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_FIX_INOUT_BOUND, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_ARTICLE_LOADING_SHEET, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_EQUIPMENT_LOADING_SHEET, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_FLIGHT_STOWAGE_WEIGHT_SHEET, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_ARTICLE_HALAL_CERTIFICATIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.FLIGHT_PAX_OVERVIEW_REPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.ANALYSIS_TWM_ORDER_PERIOD, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.ANALYSIS_TWM_INVOICE_PERIOD, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ThreeWayMatchAccess.ANALYSIS_TWM_ORDER_INVOICE_PERIOD, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.PRINT_REQUISITION_RECEIVE_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PO_REQUISITION_RECEIVE_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.PRINT_REQUISITION, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.PRINT_REQUISITION_DELIVER_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.PRINT_REQUISITION_CHANGES, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_CHANGES, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_RECEIVE_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_PURCHASE_ORDER, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.PRINT_ARTICLE_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(GroupMovementPBAccess.PRINT_ARTICLE_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(GroupMovementCBAccess.PRINT_ARTICLE_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_PRINT_LABELS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_PRINT_BATCH_POSITION, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ChargeAccess.CHARGE_LABEL_PRINT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ChargeAccess.CHARGE_TRANSACTION_PRINT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_CALCULATION_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_FACT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_AIS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_STORE_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_EAN_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_EAN_DETAILS_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.PRINT_RECIPE_EAN_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.PRINT_RECIPE_EAN_DETAILS_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_BOX_LABELS, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_STORE_SHEET_CATALOG, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(UserManagementAccess.PRINT_USER_LICENSE_INVOICE, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(MatDispoCalculcationAccess.CALCULATE_AND_EXPORT_EXPORT, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_CONSUME_ALL_ARTICLES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_MOVE_ALL_ARTICLES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_INVENTORY_PRODUCTS, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_INVENTORY_RECIPES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_VALIDATE_INVENTORY_COUNT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_INVENTORY_PRODUCT_CHARGE_COUNT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ACTION_STORE_INVENTORY_RECIPE_CHARGE_COUNT, DefaultSkins.SubModuleActionIcon);
		// The store product and recipe transaction prints get the export icon, like their analysis
		// counterparts.
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_RECIPE_TRANSACTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_PRODUCT_TRANSACTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_RECIPE_TRANSACTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_PRODUCT_TRANSACTION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_RECIPE_EAN, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.ANALYSIS_PRODUCT_EAN, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(MatDispoCalculcationAccess.EXPORT_MAT_DISPO_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MatDispoCalculcationAccess.ANALYSIS_MAT_DISPO_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(MatDispoCalculcationAccess.EXPORT_MAT_DISPO_DIFFERENCE, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.PRINT_RECIPE_FACT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_INVENTORY_WORKSHEET_NEW, DefaultSkins.SubModulePrintIcon);
		// PRINT_ACTUAL_STOCK_SHEET gets the export icon.
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_ACTUAL_STOCK_SHEET, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.EXPORT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductCatalogAccess.PRINT_PRODUCT_CATALOG, DefaultSkins.SubModulePrintIcon);


		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ACTION_PICK_N_PAY_RESOLVE_DATA, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(MigrosAccess.ACTION_RESOLVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(MigrosAccess.ACTION_CANCEL_INVOICE, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(MigrosAccess.ACTION_CLOSE_INVOICE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(MigrosAccess.ACTION_SEND_ORDER_AVIS, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(CCP0102SpotCheckAccess.ACTION_RESOLVE_SPOT_CHECK, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(JimdoOrderImportAccess.ACTION_RESOLVE_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JimdoOrderImportAccess.ACTION_SEND_QR_CODE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JimdoOrderImportAccess.ACTION_SEND_INVOICE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JimdoOrderImportAccess.ACTION_CLOSE_ORDER, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(GuddThreeWayMatchAccess.ACTION_RESOLVE_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ANALYSIS_PICK_N_PAY_RESOLVE_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_FOR_UPDATES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.EXPORT_PICK_N_PAY_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ANALYSIS_PICK_N_PAY_DETAILS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(PickNPayAccess.ANALYSIS_PICK_N_PAY, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(MealPlanAccess.PRINT_MEAL_PLAN_CATALOG, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_FLIGHT_STOWING_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.PRINT_FLIGHT_SCHEDULE_STOWING_REPORT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.EXPORT_FLIGHT_SCHEDULE_SPECIFICATION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_SPECIFICATION, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_STW_CHANGE_LOG, DefaultSkins.SubModuleExportIcon);

		// AGroupCheckoutAccess.PRINT_STORE_CHECK_OUT_GROUP_REPORT gets the print icon under a
		// definition from the AGroupCheckoutAccess class, which no screen-class entry above uses.
		HUDToolkit.invoker2IconClass.put(AGroupCheckoutAccess.PRINT_STORE_CHECK_OUT_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(GroupCheckInAccess.PRINT_STORE_CHECK_IN_GROUP_REPORT, DefaultSkins.SubModulePrintIcon);

		// The check-in label print shares the print icon with its definition's two screen classes.
		HUDToolkit.invoker2IconClass.put(GroupCheckInAccess.PRINT_LABELS, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(FlightScheduleAccess.PRINT_FLIGHT_SCHEDULE_DELIVERY_SLIP, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ArticlePriceContractAccess.PRINT_ARTICLE_PRICE_CONTRACT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(HandlingCostAccess.PRINT_HANDLING_COST_USAGE, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(StoreAccess.PRINT_STORE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_IRREGULARITY_ARTICLE_SHEET, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.EXPORT_ARTICLE_RECALL, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_PRICES_SHEET, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.PRINT_IRREGULARITY_FLIGHT_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.PRINT_ARTICLE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryTransitionAccess.PRINT_INVENTORY_TRANSITION, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(InventoryTransitionAccess.PRINT_INVENTORY_TRANSITION_INCLUDE_EXCLUDE, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.ACTION_PRODUCT_COPY, DefaultSkins.SubModuleActionIcon);
		// The tender update and its analysis are both action entries, like the product copy above.
		HUDToolkit.invoker2IconClass.put(ProductAccess.UPDATE_PRODUCT_TENDER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_UPDATE_PRODUCT_TENDER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_IMAGE_BULK_IMPORT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.EXPORT_PRODUCT_FACT_SHEETS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_FACT_SHEETS, DefaultSkins.SubModuleExportIcon);
		// The product and recipe EAN sheet analyses get the print icon, as do the EAN prints.
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_EAN_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_EAN_DETAILS_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_EAN_DETAILS_SHEET, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ProductGroupCheckInAccess.ANALYSIS_PRODUCT_CHECKIN_EAN_EXPORT, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(ProductGroupCheckInAccess.PRINT_PRODUCT_CHECKIN_EAN_EXPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeGroupCheckInAccess.ANALYSIS_RECIPE_CHECKIN_EAN_EXPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeGroupCheckInAccess.PRINT_RECIPE_CHECKIN_EAN_EXPORT, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_CHARGE_STOCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.PRINT_RECIPE_CHARGE_STOCK, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_CHARGE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_CHARGE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.PRINT_RECIPE_CHARGE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_CHARGE_TRANSACTIONS, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_CHARGE_STOCK, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.PRINT_PRODUCT_CHARGE_STOCK, DefaultSkins.SubModulePrintIcon);

		HUDToolkit.invoker2IconClass.put(RecipeAccess.ANALYSIS_RECIPE_EAN_SHEET, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_FACT_SHEETS_MPL, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(ProductAccess.ANALYSIS_PRODUCT_MAN_MINUTES_LOG, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_RANGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.ANALYSIS_INVENTORY_CHARGE, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.ANALYSIS_INVENTORY_DIFFERENCES, DefaultSkins.SubModuleExportIcon);
		HUDToolkit.invoker2IconClass.put(InventoryAccess.ANALYSIS_INVENTORY_OVERVIEW, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_UPDATE_FORECAST_PAX, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_SWITCH_RIM_PRODUCT_CUSTOMER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_MOVE_RIM_TRANSACTIONS, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ACTION_RESET_REVISED_AMOUNT, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ACTION_CLOSE_PURCHASE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ACTION_APPROVE_ORDER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.PRINT_RETAIL_INVOICE, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.ACTION_CLOSE_RETAIL_INVOICE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.ACTION_CANCEL_RETAIL_INVOICE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RetailAccess.ACTION_SEND_RETAIL_INVOICE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderAccess.ACTION_CANCEL_PURCHASE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RadarAccess.ACTION_FLIGHT_DETAILS, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ACTION_RECEIVE_SOB_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ACTION_SOB_IRREGULARITY, DefaultSkins.SubModuleActionIcon);
		// Restore uses SubModuleRestoreIcon; delete, a few lines below, uses SubModuleDeleteIcon.
		// No other entries use them.
		HUDToolkit.invoker2IconClass.put(Access.ACTION_RESTORE_ITEM, DefaultSkins.SubModuleRestoreIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ACTION_SEND_SOB_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.ACTION_CHECKOUT_SOB_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ACTION_CLOSE_REQUISITION, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ACTION_CANCEL_REQUISITION, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(RequisitionOrderAccess.ANALYSIS_REQUISITION_DELIVER_DAILY_OPS, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(ArticlePriceCalculationAccess.ACTION_WRITE_STANDARD_ARTICLE_PRICES, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(ArticlePriceCalculationAccess.ACTION_CALCULATE_STANDARD_ARTICLE_PRICES, DefaultSkins.SubModuleActionIcon);
		// ACTION_DELETE_ITEM is the worked example for the definition overload:
		// getSmartScreenButtonIconClassForInvokerName(Access.ACTION_DELETE_ITEM) returns
		// SubModuleDeleteIcon.
		HUDToolkit.invoker2IconClass.put(Access.ACTION_DELETE_ITEM, DefaultSkins.SubModuleDeleteIcon);
		HUDToolkit.invoker2IconClass.put(KitchenOpsAccess.ACTION_APPROVE_FLIGHT_SUBSTITUTIONS, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_ALLERGENS_UPDATE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_NUTRITION_UPDATE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_ADDITIVE_UPDATE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_UNIT_FIX, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_ALLERGENS_APPROVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_NUTRITION_APPROVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(BasicArticleAccess.ACTION_ARTICLE_ADDITIVE_APPROVE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JobAccess.ACTION_PROCESS_START, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JobAccess.ACTION_PROCESS_DONE, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JobAccess.ACTION_PREPARE_ARTICLE_PB, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(JobAccess.ACTION_PREPARE_ARTICLE_CB, DefaultSkins.SubModuleActionIcon);

		HUDToolkit.invoker2IconClass.put(ChangeNotificationManagerAccess.ACTION_CHANGE_NOTIFICATION_MANAGER_CHECK, DefaultSkins.SubModuleActionIcon);

		// Preview entries: show gets the print icon, open the action icon and the export the
		// export icon.
		HUDToolkit.invoker2IconClass.put(PurchaseOrderPreviewAccess.SHOW_PREVIEW_ORDER, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderPreviewAccess.OPEN_ORDER, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(PurchaseOrderPreviewAccess.ANALYSIS_PURCHASE_ORDER_EXPORT, DefaultSkins.SubModuleExportIcon);

		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.TOOL_SOB_RETURN, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_UPDATE_PAX_FORECAST_HISTORIC_DATA, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_UPDATE_PAX_FORECAST_FILE_BASED, DefaultSkins.SubModuleActionIcon);
		// These two definitions get action icons but are not put in the screen-class table above,
		// so getScreenClassForInvoker returns null for them unless they equal registered
		// definitions.
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_UPDATE_MAX_PAX, DefaultSkins.SubModuleActionIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_UPDATE_PRE_ORDERS, DefaultSkins.SubModuleActionIcon);
		// The only entry with SubModuleSealsTrackerIcon.
		HUDToolkit.invoker2IconClass.put(FlightAccess.TOOL_EQUIPMENT_SEALS, DefaultSkins.SubModuleSealsTrackerIcon);
		HUDToolkit.invoker2IconClass.put(FlightAccess.ANALYSIS_UPDATE_FORECAST_FILE_BASED, DefaultSkins.SubModuleActionIcon);
		// The same crew icon as CustomerAccess.TOOL_CUSTOMER_CREW.
		HUDToolkit.invoker2IconClass.put(SalesOnBoardAccess.TOOL_SOB_CREW, DefaultSkins.SubModuleCustomerCrewIcon);
		// The delivery-slip, quality, OCR-template and invoice configuration tools are given the
		// print icon explicitly, which is also what lookups would return without these entries.
		HUDToolkit.invoker2IconClass.put(CustomerAccess.TOOL_DELIVERY_SLIP_CONFIGURATION, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(CustomerAccess.TOOL_QUALITY_CONFIGURATION, DefaultSkins.SubModulePrintIcon);
		HUDToolkit.invoker2IconClass.put(SupplierAccess.TOOL_SUPPLIER_DELIVERY_SLIP_OCR_TEMPLATE, DefaultSkins.SubModulePrintIcon);
		// Last put; from here on the icon table is non-empty and neither getter calls this method
		// again.
		HUDToolkit.invoker2IconClass.put(CustomerAccess.EDW_INVOICE_CONFIGURATION, DefaultSkins.SubModulePrintIcon);
	}




    /**
     * Returns the category definition of a module definition from a table that this method builds
     * itself, so category lookups need no separate init call. The lookup is a direct get, so a
     * submodule or an unlisted module gives null. The result is a ModuleDefinitionToolkit category
     * constant that getScreenType4Invoker accepts: FlightAccess.MODULE_FLIGHT gives
     * CATEGORY_DISPACH, which maps to AppModules.Flight, the module's own app module as well.
     */
    public static AccessDefinitionComplete getCategory4Invoker(AccessDefinitionComplete access) {
        // An emptiness test rather than a flag decides the fill. Once the puts below run, the
        // table is never empty again, since no code removes entries.
        if (invoker2Category.isEmpty()) {
            // filled on the first call only
            invoker2Category.put(ThreeWayMatchAccess.MODULE_THREE_WAY_MATCH, ModuleDefinitionToolkit.CATEGORY_FINANCE);
            // The flight tools module goes under CATEGORY_DISPACH, which getScreenType4Invoker
            // turns into AppModules.Flight, although the module's own app module is FlightTools.
            invoker2Category.put(FlightToolsAccess.MODULE_FLIGHT_TOOLS, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            // The purchase order preview goes under CATEGORY_SCM; that category maps to
            // AppModules.Purchase.
            invoker2Category.put(PurchaseOrderPreviewAccess.MODULE_PURCHASE_ORDER_PREVIEW,
                                 ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(GroupMovementCBAccess.MODULE_MOVEMENT_GROUP_CB, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(GroupMovementPBAccess.MODULE_MOVEMENT_GROUP_PB, ModuleDefinitionToolkit.CATEGORY_SCM);
            // CATEGORY_QUALITY maps to AppModules.Quality in the app-module table, a value no
            // module definition uses, so quality modules resolve to their own app modules and
            // their category to a separate one.
            invoker2Category.put(HalalSpotCheckAccess.MODULE_HALAL_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
            invoker2Category.put(IncidentLogAccess.MODULE_INCIDENT_LOG, ModuleDefinitionToolkit.CATEGORY_QUALITY);
            invoker2Category.put(OPRP05SpotCheckAccess.MODULE_OPRP05_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
            invoker2Category.put(AllergenSpotCheckAccess.MODULE_ALLERGEN_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
            invoker2Category.put(DocumentScanSpotCheckAccess.MODULE_DOCUMENT_SCAN_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
            invoker2Category.put(PurchaseHACCPSpotCheckAccess.MODULE_HACCP_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
            invoker2Category.put(PurchaseOPRP05SpotCheckAccess.MODULE_OPRP_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
            // CATEGORY_FINANCE maps to AppModules.Finance, which, like Quality, no module
            // definition uses.
            invoker2Category.put(ArticlePriceCalculationAccess.MODULE_ARTICLE_PRICE_CALCULATION,
                                 ModuleDefinitionToolkit.CATEGORY_FINANCE);
            // Invoice, invoice creator, purchase review and trade goods sit under CATEGORY_FINANCE
            // with the three-way match and price calculation.
            invoker2Category.put(InvoiceAccess.MODULE_INVOICE, ModuleDefinitionToolkit.CATEGORY_FINANCE);
            invoker2Category.put(InvoiceCreatorAccess.MODULE_INVOICE_CREATOR, ModuleDefinitionToolkit.CATEGORY_FINANCE);
            invoker2Category.put(PurchaseOrderReviewAccess.MODULE_PURCHASE_REVIEW,
                                 ModuleDefinitionToolkit.CATEGORY_FINANCE);
            invoker2Category.put(TradeGoodsAccess.MODULE_TRADE_GOODS, ModuleDefinitionToolkit.CATEGORY_FINANCE);

            // CATEGORY_CUSTOMER_SERVICE maps to AppModules.Customer, the same value the customer
            // module itself has.
            invoker2Category.put(CustomerAccess.MODULE_CUSTOMER, ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);

            // Finance
            invoker2Category.put(DashboardAccess.MODULE_DASHBOARD, ModuleDefinitionToolkit.CATEGORY_FINANCE);
            // Dashboard and plugin are CATEGORY_FINANCE; their category and their own app modules
            // differ.
            invoker2Category.put(DashboardPluginAccess.MODULE_DASHBOARD_PLUGIN,
                                 ModuleDefinitionToolkit.CATEGORY_FINANCE);

            // SCM
            invoker2Category.put(CustomsDocumentAccess.MODULE_CUSTOMS, ModuleDefinitionToolkit.CATEGORY_SCM);

            // The aircraft module is customer service; its own app module is Aircraft.
            invoker2Category.put(AircraftAccess.MODULE_AIRCRAFT, ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            // The Gudd pick-up and FelFel return and delivery modules are dispatch, and the FelFel
            // manager is customer service.
            invoker2Category.put(GuddPickUpAccess.MODULE_GUDD_PICK_UP, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(FelFelBoxReturnAccess.MODULE_FELFEL_BOX_RETURN,
                                 ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(FelFelBoxDeliveryAccess.MODULE_FELFEL_BOX_DELIVERY,
                                 ModuleDefinitionToolkit.CATEGORY_DISPACH);

            // Customer Services
            invoker2Category.put(LabelLayoutAccess.MODULE_LABEL_LAYOUT,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            // Flight schedule, handling costs, meal plan and product are customer-service modules
            // here.
            invoker2Category.put(FlightScheduleAccess.MODULE_FLIGHT_SCHEDULE,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(HandlingCostAccess.MODULE_HANDLING_COSTS,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(MealPlanAccess.MODULE_MEAL_PLAN, ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(ProductAccess.MODULE_PRODUCT, ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(FelFelBoxManagerAccess.MODULE_FELFEL_BOX_MANAGER,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(AccountDistributionAccess.MODULE_ACCOUNT_DISTRIBUTION,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(ServiceProductAccess.MODULE_SERVICE_PRODUCT,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(ServiceItemAccess.MODULE_SERVICE_ITEM,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            invoker2Category.put(StowingListAccess.MODULE_STOWING_LIST,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);

            // Swap Object
            invoker2Category.put(ArticleSwapAccess.MODULE_ARTICLE_SWAP_DATA_IMPORT,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);
            // Both swap imports are customer service.
            invoker2Category.put(ArticleStockSwapAccess.MODULE_ARTICLE_STOCK_SWAP_DATA_IMPORT,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);

            // SCM
            invoker2Category.put(ReorderLevelAccess.MODULE_REORDER_LEVEL, ModuleDefinitionToolkit.CATEGORY_SCM);
            // Article group, safety stock and purchase proposal join reorder level under
            // CATEGORY_SCM.
            invoker2Category.put(ArticleGroupAccess.MODULE_ARTICLE_GROUP, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(SafetyStockAccess.MODULE_SAFETY_STOCK, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(PurchaseProposalAccess.MODULE_PURCHASE_PROPOSAL, ModuleDefinitionToolkit.CATEGORY_SCM);

            // Dispatch
            invoker2Category.put(FlightDailyOpsAccess.MODULE_FLIGHT_DAILY_OPS, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            // The flight module is CATEGORY_DISPACH, and both map to AppModules.Flight.
            invoker2Category.put(FlightAccess.MODULE_FLIGHT, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(SealAccess.MODULE_SEAL_TRACKER, ModuleDefinitionToolkit.CATEGORY_DISPACH);

            invoker2Category.put(JimdoOrderImportAccess.MODULE_JIMDO_ORDER_IMPORT,
                                 ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(GuddThreeWayMatchAccess.MODULE_GUDD_THREE_WAY_MATCH,
                                 ModuleDefinitionToolkit.CATEGORY_DISPACH);
            // The retail module is dispatch. Its own app module is Sales, while its category maps
            // to Flight.
            invoker2Category.put(RetailAccess.MODULE_RETAIL, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(WagAccess.MODULE_WAG, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            // The value on each line decides, whatever heading stands above it: YourBarMate
            // appears among dispatch entries but gets CATEGORY_SCM.
            invoker2Category.put(YourBarMateAccess.MODULE_YOUR_BAR_MATE_ORDER_IMPORT,
                                 ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(SalesPersonAccess.MODULE_SALES_PERSON,
                                 ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);

            // Radar and scanning are dispatch; scanning's own app module is TrackingAdmin.
            invoker2Category.put(RadarAccess.MODULE_RADAR, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(ScanningAccess.MODULE_SCANNING, ModuleDefinitionToolkit.CATEGORY_DISPACH);

            invoker2Category.put(TruckAccess.MODULE_TRUCK, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            // The restaurant is customer service and the truck, above, is dispatch.
            invoker2Category.put(RestaurantAccess.MODULE_RESTAURANT, ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE);

            invoker2Category.put(RetailInMotionAccess.MODULE_RETAIL_IN_MOTION_DATA_IMPORT,
                                 ModuleDefinitionToolkit.CATEGORY_DISPACH);
            // dispatch
            invoker2Category.put(EdelweissAccess.MODULE_EDELWEISS_DATA_IMPORT, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            // TuiFly has a category and a screen class but no app-module entry, as do the
            // edelweiss import, which has all three, and gate retail on board, which lacks an app
            // module.
            invoker2Category.put(TuiFlyAccess.MODULE_TUI_FLY_DATA_IMPORT, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            // Gate retail on board: getCategory4Invoker gives CATEGORY_DISPACH, while
            // getScreenType4Invoker on the module itself gives null.
            invoker2Category.put(GateRetailOnBoardAccess.MODULE_GATE_RETAIL_ON_BOARD, ModuleDefinitionToolkit.CATEGORY_DISPACH);

            // SCM
            invoker2Category.put(BasicArticleAccess.MODULE_ARTICLE, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(GroupCheckInOutTemplateAccess.MODULE_GROUP_CHECK_IN_OUT_TEMPLATE,
                                 ModuleDefinitionToolkit.CATEGORY_SCM);
            // The article grouped check-in and check-out modules are CATEGORY_SCM, while the
            // product and recipe ones further down are CATEGORY_PRODUCTION.
            invoker2Category.put(GroupCheckInAccess.MODULE_CHECK_IN_GROUPED, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(GroupCheckOutCBAccess.MODULE_CHECKOUTGROUPCB, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(GroupCheckOutPBAccess.MODULE_CHECK_OUT_GROUP_PB, ModuleDefinitionToolkit.CATEGORY_SCM);
            // Data exchange, equipment template, article contract and inventory are SCM.
            invoker2Category.put(DataExchangeAccess.MODULE_DATA_EXCHANGE, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(EquipmentTemplateAccess.MODULE_EQUIPMENT_TEMPLATE, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(ArticlePriceContractAccess.MODULE_ARTICLE_CONTRACT, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(InventoryAccess.MODULE_INVENTORY_MANAGER, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(InventoryTransitionAccess.MODULE_INVENTORY_TRANSITION,
                                 ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(ManualPurchaseOrderCreatorAccess.MODULE_MANUAL_PURCHASE,
                                 ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(MatDispoAccess.MODULE_MATERIAL_DISPOSITION, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(MatDispo2Access.MODULE_MATERIAL_DISPOSITION2, ModuleDefinitionToolkit.CATEGORY_SCM);
            // The purchase module is SCM; CATEGORY_SCM also maps to AppModules.Purchase.
            invoker2Category.put(PurchaseOrderAccess.MODULE_PURCHASE, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(PurchaseOrderTemplateAccess.MODULE_PURCHASE_TEMPLATE, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(StoreAccess.MODULE_STORE, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(JobAccess.MODULE_JOB, ModuleDefinitionToolkit.CATEGORY_SCM);
            invoker2Category.put(SupplierAccess.MODULE_SUPPLIER, ModuleDefinitionToolkit.CATEGORY_SCM);
            // Sales on board is SCM; its own app module is Sob.
            invoker2Category.put(SalesOnBoardAccess.MODULE_SALES_ON_BOARD, ModuleDefinitionToolkit.CATEGORY_SCM);

            // Production
            invoker2Category.put(KnifeAccess.MODULE_KNIFE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            // Knife and knife transaction are production, and the knife spot check below is
            // quality.
            invoker2Category.put(KnifeTransactionAccess.MODULE_KNIFE_TRANSACTION, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);

            // Quality
            invoker2Category.put(KnifeTrackingSpotCheckAccess.MODULE_KNIFE_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);

            // Production
            invoker2Category.put(ProductGroupCheckInAccess.MODULE_PRODUCT_CHECK_IN_GROUPED,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RecipeGroupCheckInAccess.MODULE_RECIPE_CHECK_IN_GROUPED,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ProductGroupCheckOutPBAccess.MODULE_PRODUCT_CHECK_OUT_GROUP_PB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ProductGroupCheckOutCBAccess.MODULE_PRODUCT_CHECKOUT_GROUP_CB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RecipeGroupCheckOutPBAccess.MODULE_RECIPE_CHECK_OUT_GROUP_PB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RecipeGroupCheckOutCBAccess.MODULE_RECIPE_CHECKOUT_GROUP_CB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ProductGroupMovementPBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_PB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ProductGroupMovementCBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_CB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RecipeGroupMovementPBAccess.MODULE_RECIPE_MOVEMENT_GROUP_PB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RecipeGroupMovementCBAccess.MODULE_RECIPE_MOVEMENT_GROUP_CB,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            // The product catalog is production, while the product module itself is customer
            // service.
            invoker2Category.put(ProductCatalogAccess.MODULE_PRODUCT_CATALOG,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            // The recipe module is production, and CATEGORY_PRODUCTION maps to AppModules.Recipe,
            // the recipe module's own value.
            invoker2Category.put(RecipeAccess.MODULE_RECIPE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            // Requisition and its template are production, while purchase and its template are
            // SCM.
            invoker2Category.put(RequisitionOrderAccess.MODULE_REQUISITION, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(RequisitionOrderTemplateAccess.MODULE_REQUISITION_TEMPLATE,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            // Kitchen forecast and kitchen ops are production.
            invoker2Category.put(KitchenForecastAccess.MODULE_KITCHEN_FORE_CAST, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(KitchenOpsAccess.MODULE_KITCHEN_OPS, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(InternalConsumptionAccess.MODULE_INTERNAL_CONSUMPTION,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ItemSubstitutionAccess.MODULE_ITEM_SUBSTITUTION,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ItemSubstitutionCreatorAccess.MODULE_ITEM_SUBSTITUTION_CREATOR,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(ManualRequisitionOrderCreatorAccess.MODULE_MANUAL_REQUISITION,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);

            // Administration
            invoker2Category.put(AdministrationAccess.MODULE_ADMIN, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            // The importer is admin, matching its app module Admin.
            invoker2Category.put(ImporterAccess.MODULE_IMPORTER, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            invoker2Category.put(ReportingAccess.MODULE_REPORTING, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            invoker2Category.put(MasterDataAccess.MODULE_MASTER_DATA, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            invoker2Category.put(ChargeTrackingAccess.MODULE_CHARGE_TRACKING, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            // Charge and charge tracking are admin.
            invoker2Category.put(ChargeAccess.MODULE_CHARGE, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            invoker2Category.put(UserManagementAccess.MODULE_USER_MANAGEMENT, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            invoker2Category.put(DriverAccess.MODULE_DRIVER, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            invoker2Category.put(ArchiveAccess.MODULE_ARCHIVE, ModuleDefinitionToolkit.CATEGORY_ADMIN);
            // Merchant reconciliation sits among the admin entries but is CATEGORY_FINANCE.
            invoker2Category.put(MerchantReconciliationAccess.MODULE_MERCHANT_RECONCILIATION, ModuleDefinitionToolkit.CATEGORY_FINANCE);
            // The plain CCP config and measurement modules are production.
            invoker2Category.put(CCPConfigAccess.CCP_CONFIG_MODULE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(CCPMeasurementAccess.CCP_MEASUREMENT_MODULE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);


            // Document scan is SCM, while the document scan spot check is quality.
            invoker2Category.put(DocumentScanAccess.MODULE_DOCUMENT_SCAN, ModuleDefinitionToolkit.CATEGORY_SCM);

            invoker2Category.put(MatDispoCalculcationAccess.MODULE_MAT_DISPO, ModuleDefinitionToolkit.CATEGORY_SCM);
            // Migros and Pick n Pay are dispatch.
            invoker2Category.put(MigrosAccess.MODULE_MIGROS_TRANSFER, ModuleDefinitionToolkit.CATEGORY_DISPACH);
            invoker2Category.put(PickNPayAccess.MODULE_PICK_N_PAY_DATA_IMPORT, ModuleDefinitionToolkit.CATEGORY_DISPACH);

            // Administration
            invoker2Category.put(ChangeNotificationManagerAccess.MODULE_CHANGE_NOTIFICATION_MANAGER,
                                 ModuleDefinitionToolkit.CATEGORY_ADMIN);

            // Production
            invoker2Category.put(ChangeNotificationAccess.MODULE_CHANGE_NOTIFICATION,
                                 ModuleDefinitionToolkit.CATEGORY_PRODUCTION);

            // Finance
            invoker2Category.put(SageImportAccess.MODULE_SAGE_IMPORT, ModuleDefinitionToolkit.CATEGORY_FINANCE);
            // Sage import and profit and loss are finance.
            invoker2Category.put(ProfitAndLossAccess.MODULE_PROFIT_AND_LOSS, ModuleDefinitionToolkit.CATEGORY_FINANCE);

            // Production
            invoker2Category.put(WeeklyPlanAccess.MODULE_WEEKLY_PLAN, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            // The OPRP05 and CCP0102 measurement and config modules are production, while the
            // CCP0102 spot check is quality.
            invoker2Category.put(OPRP05MeasurementAccess.OPRPMEASUREMENT_MODULE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(CCP0102MeasurementAccess.CCP_MEASUREMENT_MODULE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(CCP0102ConfigAccess.CCP0102_CONFIG_MODULE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);
            invoker2Category.put(OPRP05ConfigAccess.OPRP05_CONFIG_MODULE, ModuleDefinitionToolkit.CATEGORY_PRODUCTION);

            // Quality
            invoker2Category.put(CCP0102SpotCheckAccess.MODULE_CCP0102_SPOT_CHECK,
                                 ModuleDefinitionToolkit.CATEGORY_QUALITY);
        }

        // Null for any definition not listed above. There is no default category here, unlike the
        // name-based app-module lookup, which falls back to AppModules.All.
        return invoker2Category.get(access);
    }





	// Fills the lookup table that maps each access definition to its app module.
	private static void initScreenType4Invoker() {
		// Keys here are module definitions and, at the end, category definitions. Values are
		// AppModules constants, and several definitions may share one.
		invoker2ScreenType.put(GroupCheckInOutTemplateAccess.MODULE_GROUP_CHECK_IN_OUT_TEMPLATE, AppModules.StoreCheckinoutGroupedTemplate);
		invoker2ScreenType.put(FlightToolsAccess.MODULE_FLIGHT_TOOLS, AppModules.FlightTools);
		invoker2ScreenType.put(PurchaseOrderPreviewAccess.MODULE_PURCHASE_ORDER_PREVIEW, AppModules.PurchaseOrderPreview);
		invoker2ScreenType.put(CustomsDocumentAccess.MODULE_CUSTOMS, AppModules.CustomsDocument);
		// The grouped article movement definitions are put here and again two lines down with the
		// same values, so the repeat leaves the table as it was.
		invoker2ScreenType.put(GroupMovementCBAccess.MODULE_MOVEMENT_GROUP_CB, AppModules.StoreMovementGroupedCB);
		invoker2ScreenType.put(GroupMovementPBAccess.MODULE_MOVEMENT_GROUP_PB, AppModules.StoreMovementGroupedPB);
		// Identical to the put two lines up; the HashMap replaces the value with an equal one.
		invoker2ScreenType.put(GroupMovementCBAccess.MODULE_MOVEMENT_GROUP_CB, AppModules.StoreMovementGroupedCB);
		invoker2ScreenType.put(GroupMovementPBAccess.MODULE_MOVEMENT_GROUP_PB, AppModules.StoreMovementGroupedPB);
		invoker2ScreenType.put(ThreeWayMatchAccess.MODULE_THREE_WAY_MATCH, AppModules.ThreeWayMatch);
		invoker2ScreenType.put(ChargeTrackingAccess.MODULE_CHARGE_TRACKING, AppModules.ChargeTracking);
		invoker2ScreenType.put(ChargeAccess.MODULE_CHARGE, AppModules.Charge);
		invoker2ScreenType.put(RadarAccess.MODULE_RADAR, AppModules.Radar);
		// Sales on board maps to AppModules.Sob.
		invoker2ScreenType.put(SalesOnBoardAccess.MODULE_SALES_ON_BOARD, AppModules.Sob);
		invoker2ScreenType.put(FlightScheduleAccess.MODULE_FLIGHT_SCHEDULE, AppModules.FlightSchedule);
		invoker2ScreenType.put(MealPlanAccess.MODULE_MEAL_PLAN, AppModules.MealPlan);
		invoker2ScreenType.put(StowingListAccess.MODULE_STOWING_LIST, AppModules.StowingList);
		invoker2ScreenType.put(InvoiceCreatorAccess.MODULE_INVOICE_CREATOR, AppModules.InvoiceCreator);
		invoker2ScreenType.put(ArticlePriceCalculationAccess.MODULE_ARTICLE_PRICE_CALCULATION, AppModules.ArticlePriceCalculation);
		invoker2ScreenType.put(GroupCheckInAccess.MODULE_CHECK_IN_GROUPED, AppModules.StoreCheckinGrouped);
		invoker2ScreenType.put(ServiceProductAccess.MODULE_SERVICE_PRODUCT, AppModules.ServiceProduct);
		// The purchase order creator has an app module but no screen-class or category entry, so
		// getScreenClassForInvoker and getCategory4Invoker return null for it unless it equals
		// another registered definition.
		invoker2ScreenType.put(PurchaseOrderCreatorAccess.MODULE_PURCHASE_ORDER_CREATOR, AppModules.PurchaseGenerator);
		// The production planner is in the same position: only the app-module table knows it.
		invoker2ScreenType.put(ProductionPlannerAccess.MODULE_PRODUCTION_PLANNER, AppModules.ProductionPlanner);
		invoker2ScreenType.put(MatDispoAccess.MODULE_MATERIAL_DISPOSITION, AppModules.MatDispo);
		invoker2ScreenType.put(MatDispo2Access.MODULE_MATERIAL_DISPOSITION2, AppModules.MatDispo2);
		invoker2ScreenType.put(ServiceItemAccess.MODULE_SERVICE_ITEM, AppModules.ServiceItem);
		invoker2ScreenType.put(AdministrationAccess.MODULE_ADMIN, AppModules.Admin);
		invoker2ScreenType.put(ReportingAccess.MODULE_REPORTING, AppModules.Reporting);
		// The importer shares AppModules.Admin with the administration module.
		invoker2ScreenType.put(ImporterAccess.MODULE_IMPORTER, AppModules.Admin);
		invoker2ScreenType.put(AircraftAccess.MODULE_AIRCRAFT, AppModules.Aircraft);
		invoker2ScreenType.put(GuddPickUpAccess.MODULE_GUDD_PICK_UP, AppModules.GuddPickUp);
		invoker2ScreenType.put(FelFelBoxDeliveryAccess.MODULE_FELFEL_BOX_DELIVERY, AppModules.FelFelBoxDelivery);
		invoker2ScreenType.put(FelFelBoxReturnAccess.MODULE_FELFEL_BOX_RETURN, AppModules.FelFelBoxReturn);
		invoker2ScreenType.put(LabelLayoutAccess.MODULE_LABEL_LAYOUT, AppModules.LabelLayout);
		// The CCP0102 and OPRP05 measurement and config modules each get their own AppModules
		// value.
		invoker2ScreenType.put(CCP0102MeasurementAccess.CCP_MEASUREMENT_MODULE, AppModules.CCP0102Measurement);
		invoker2ScreenType.put(OPRP05MeasurementAccess.OPRPMEASUREMENT_MODULE, AppModules.OPRP05Measurement);
		invoker2ScreenType.put(CCP0102ConfigAccess.CCP0102_CONFIG_MODULE, AppModules.CCP0102Config);
		invoker2ScreenType.put(OPRP05ConfigAccess.OPRP05_CONFIG_MODULE, AppModules.OPRP05Config);
		invoker2ScreenType.put(CCP0102SpotCheckAccess.MODULE_CCP0102_SPOT_CHECK, AppModules.CCP0102SpotCheck);
		invoker2ScreenType.put(FelFelBoxManagerAccess.MODULE_FELFEL_BOX_MANAGER, AppModules.FelFelBoxManager);
		invoker2ScreenType.put(ProductAccess.MODULE_PRODUCT, AppModules.Product);
		invoker2ScreenType.put(BasicArticleAccess.MODULE_ARTICLE, AppModules.Article);
		invoker2ScreenType.put(FlightAccess.MODULE_FLIGHT, AppModules.Flight);
		// The seal tracker is put here and again near the end with the same value, so the second
		// put changes nothing.
		invoker2ScreenType.put(SealAccess.MODULE_SEAL_TRACKER, AppModules.SealTracker);
		invoker2ScreenType.put(ReorderLevelAccess.MODULE_REORDER_LEVEL, AppModules.ReorderLevel);
		invoker2ScreenType.put(ArticleGroupAccess.MODULE_ARTICLE_GROUP, AppModules.ArticleGroup);
		invoker2ScreenType.put(SafetyStockAccess.MODULE_SAFETY_STOCK, AppModules.SafetyStock);
		invoker2ScreenType.put(PurchaseProposalAccess.MODULE_PURCHASE_PROPOSAL, AppModules.PurchaseProposal);
		invoker2ScreenType.put(HalalSpotCheckAccess.MODULE_HALAL_SPOT_CHECK, AppModules.HalalSpotCheck);
		invoker2ScreenType.put(IncidentLogAccess.MODULE_INCIDENT_LOG, AppModules.IncidentLog);
		invoker2ScreenType.put(OPRP05SpotCheckAccess.MODULE_OPRP05_SPOT_CHECK, AppModules.OPRP05SpotCheck);
		invoker2ScreenType.put(AllergenSpotCheckAccess.MODULE_ALLERGEN_SPOT_CHECK, AppModules.AllergenSpotCheck);
		invoker2ScreenType.put(DocumentScanSpotCheckAccess.MODULE_DOCUMENT_SCAN_SPOT_CHECK, AppModules.DocumentScanSpotCheck);
		invoker2ScreenType.put(PurchaseHACCPSpotCheckAccess.MODULE_HACCP_SPOT_CHECK, AppModules.PurchaseHACCPSpotCheck);
		invoker2ScreenType.put(PurchaseOPRP05SpotCheckAccess.MODULE_OPRP_SPOT_CHECK, AppModules.PurchaseOPRPSpotCheck);
		invoker2ScreenType.put(JimdoOrderImportAccess.MODULE_JIMDO_ORDER_IMPORT, AppModules.JimdoOrderImport);
		invoker2ScreenType.put(GuddThreeWayMatchAccess.MODULE_GUDD_THREE_WAY_MATCH, AppModules.GuddThreeWayMatch);
		invoker2ScreenType.put(KitchenOpsAccess.MODULE_KITCHEN_OPS, AppModules.KitchenOps);
		invoker2ScreenType.put(DocumentScanAccess.MODULE_DOCUMENT_SCAN, AppModules.DocumentScan);
		invoker2ScreenType.put(SageImportAccess.MODULE_SAGE_IMPORT, AppModules.SageImport);
		invoker2ScreenType.put(ProfitAndLossAccess.MODULE_PROFIT_AND_LOSS, AppModules.ProfitAndLoss);
		invoker2ScreenType.put(WeeklyPlanAccess.MODULE_WEEKLY_PLAN, AppModules.WeeklyPlan);
		invoker2ScreenType.put(MigrosAccess.MODULE_MIGROS_TRANSFER, AppModules.MigrosTransfer);
		invoker2ScreenType.put(PickNPayAccess.MODULE_PICK_N_PAY_DATA_IMPORT, AppModules.PickNPayTransfer);
		// The retail module maps to AppModules.Sales.
		invoker2ScreenType.put(RetailAccess.MODULE_RETAIL, AppModules.Sales);
		// The WAG module maps to AppModules.WeisseArenaGruppe.
		invoker2ScreenType.put(WagAccess.MODULE_WAG, AppModules.WeisseArenaGruppe);
		invoker2ScreenType.put(YourBarMateAccess.MODULE_YOUR_BAR_MATE_ORDER_IMPORT, AppModules.YourBarMate);
		invoker2ScreenType.put(ChangeNotificationManagerAccess.MODULE_CHANGE_NOTIFICATION_MANAGER, AppModules.ChangeNotificationManager);
		invoker2ScreenType.put(ChangeNotificationAccess.MODULE_CHANGE_NOTIFICATION, AppModules.ChangeNotification);
		invoker2ScreenType.put(MatDispoCalculcationAccess.MODULE_MAT_DISPO, AppModules.MatDispoCalculcation);
		invoker2ScreenType.put(EdelweissAccess.MODULE_EDELWEISS_DATA_IMPORT, AppModules.Edelweiss);
		invoker2ScreenType.put(DataExchangeAccess.MODULE_DATA_EXCHANGE, AppModules.DataExchange);
		invoker2ScreenType.put(EquipmentTemplateAccess.MODULE_EQUIPMENT_TEMPLATE, AppModules.EquipmentTemplate);
		invoker2ScreenType.put(GroupCheckOutCBAccess.MODULE_CHECKOUTGROUPCB, AppModules.StoreCheckoutGroupedCB);
		invoker2ScreenType.put(GroupCheckOutPBAccess.MODULE_CHECK_OUT_GROUP_PB, AppModules.StoreCheckoutGroupedPB);
		// Scanning maps to AppModules.TrackingAdmin.
		invoker2ScreenType.put(ScanningAccess.MODULE_SCANNING, AppModules.TrackingAdmin);
		invoker2ScreenType.put(PurchaseOrderAccess.MODULE_PURCHASE, AppModules.Purchase);
		invoker2ScreenType.put(ManualPurchaseOrderCreatorAccess.MODULE_MANUAL_PURCHASE, AppModules.ManualPurchaseCreator);
		invoker2ScreenType.put(ManualRequisitionOrderCreatorAccess.MODULE_MANUAL_REQUISITION, AppModules.ManualRequisitionCreator);
		invoker2ScreenType.put(FlightDailyOpsAccess.MODULE_FLIGHT_DAILY_OPS, AppModules.FlightDailyOps);
		invoker2ScreenType.put(RecipeAccess.MODULE_RECIPE, AppModules.Recipe);
		invoker2ScreenType.put(RequisitionOrderAccess.MODULE_REQUISITION, AppModules.Requisition);
		// The store module maps to AppModules.Stock.
		invoker2ScreenType.put(StoreAccess.MODULE_STORE, AppModules.Stock);
		invoker2ScreenType.put(JobAccess.MODULE_JOB, AppModules.Jobs);
		invoker2ScreenType.put(KnifeAccess.MODULE_KNIFE, AppModules.Knife);
		invoker2ScreenType.put(KnifeTransactionAccess.MODULE_KNIFE_TRANSACTION, AppModules.KnifeTransaction);
		invoker2ScreenType.put(KnifeTrackingSpotCheckAccess.MODULE_KNIFE_SPOT_CHECK, AppModules.KnifeSpotCheck);
		invoker2ScreenType.put(ProductGroupCheckInAccess.MODULE_PRODUCT_CHECK_IN_GROUPED, AppModules.ProductStockCheckinGroup);
		invoker2ScreenType.put(RecipeGroupCheckInAccess.MODULE_RECIPE_CHECK_IN_GROUPED, AppModules.RecipeStockCheckinGroup);
		invoker2ScreenType.put(ProductGroupCheckOutPBAccess.MODULE_PRODUCT_CHECK_OUT_GROUP_PB, AppModules.ProductStockCheckoutGroupPB);
		invoker2ScreenType.put(ProductGroupCheckOutCBAccess.MODULE_PRODUCT_CHECKOUT_GROUP_CB, AppModules.ProductStockCheckoutGroupCB);
		invoker2ScreenType.put(RecipeGroupCheckOutPBAccess.MODULE_RECIPE_CHECK_OUT_GROUP_PB, AppModules.RecipeStockCheckoutGroupPB);
		invoker2ScreenType.put(RecipeGroupCheckOutCBAccess.MODULE_RECIPE_CHECKOUT_GROUP_CB, AppModules.RecipeStockCheckoutGroupCB);
		invoker2ScreenType.put(ProductGroupMovementPBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_PB, AppModules.ProductStockMovementGroupPB);
		invoker2ScreenType.put(ProductGroupMovementCBAccess.MODULE_PRODUCT_MOVEMENT_GROUP_CB, AppModules.ProductStockMovementGroupCB);
		invoker2ScreenType.put(RecipeGroupMovementPBAccess.MODULE_RECIPE_MOVEMENT_GROUP_PB, AppModules.RecipeStockMovementGroupPB);
		invoker2ScreenType.put(RecipeGroupMovementCBAccess.MODULE_RECIPE_MOVEMENT_GROUP_CB, AppModules.RecipeStockMovementGroupCB);
		invoker2ScreenType.put(SupplierAccess.MODULE_SUPPLIER, AppModules.Supplier);
		// The customer module maps to AppModules.Customer, the same value
		// CATEGORY_CUSTOMER_SERVICE gets below.
		invoker2ScreenType.put(CustomerAccess.MODULE_CUSTOMER, AppModules.Customer);
		invoker2ScreenType.put(DashboardAccess.MODULE_DASHBOARD, AppModules.Dashboard);
		invoker2ScreenType.put(DashboardPluginAccess.MODULE_DASHBOARD_PLUGIN, AppModules.DashboardPlugin);
		invoker2ScreenType.put(SalesPersonAccess.MODULE_SALES_PERSON, AppModules.SalesPerson);
		invoker2ScreenType.put(UserManagementAccess.MODULE_USER_MANAGEMENT, AppModules.User);
		invoker2ScreenType.put(DriverAccess.MODULE_DRIVER, AppModules.Driver);
		invoker2ScreenType.put(InvoiceAccess.MODULE_INVOICE, AppModules.Invoice);
		invoker2ScreenType.put(ProductCatalogAccess.MODULE_PRODUCT_CATALOG, AppModules.ProductCatalog);
		invoker2ScreenType.put(HandlingCostAccess.MODULE_HANDLING_COSTS, AppModules.HandlingCosts);
		invoker2ScreenType.put(MasterDataAccess.MODULE_MASTER_DATA, AppModules.MasterData);
		invoker2ScreenType.put(InventoryAccess.MODULE_INVENTORY_MANAGER, AppModules.InventoryManager);
		invoker2ScreenType.put(PurchaseOrderTemplateAccess.MODULE_PURCHASE_TEMPLATE, AppModules.PurchaseTemplate);
		invoker2ScreenType.put(RequisitionOrderTemplateAccess.MODULE_REQUISITION_TEMPLATE, AppModules.RequisitionTemplate);
		invoker2ScreenType.put(PurchaseOrderReviewAccess.MODULE_PURCHASE_REVIEW, AppModules.PurchaseReview);
		invoker2ScreenType.put(TradeGoodsAccess.MODULE_TRADE_GOODS, AppModules.TradeGoods);
		// The article contract module maps to AppModules.DayPriceManger.
		invoker2ScreenType.put(ArticlePriceContractAccess.MODULE_ARTICLE_CONTRACT, AppModules.DayPriceManger);
		invoker2ScreenType.put(TruckAccess.MODULE_TRUCK, AppModules.Truck);
		invoker2ScreenType.put(RestaurantAccess.MODULE_RESTAURANT, AppModules.Restaurant);
		invoker2ScreenType.put(ArchiveAccess.MODULE_ARCHIVE, AppModules.Archive);
		invoker2ScreenType.put(MerchantReconciliationAccess.MODULE_MERCHANT_RECONCILIATION, AppModules.MerchantReconciliation);
		invoker2ScreenType.put(CCPConfigAccess.CCP_CONFIG_MODULE, AppModules.CCPConfig);
		invoker2ScreenType.put(CCPMeasurementAccess.CCP_MEASUREMENT_MODULE, AppModules.CCPMeasurement);
		invoker2ScreenType.put(KitchenForecastAccess.MODULE_KITCHEN_FORE_CAST, AppModules.KitchenForeCast);
		invoker2ScreenType.put(InventoryTransitionAccess.MODULE_INVENTORY_TRANSITION, AppModules.InventoryTransition);
		invoker2ScreenType.put(InternalConsumptionAccess.MODULE_INTERNAL_CONSUMPTION, AppModules.InternalConsumption);
		invoker2ScreenType.put(ItemSubstitutionAccess.MODULE_ITEM_SUBSTITUTION, AppModules.ItemSustitution);
		invoker2ScreenType.put(ItemSubstitutionCreatorAccess.MODULE_ITEM_SUBSTITUTION_CREATOR, AppModules.ItemSubstitutionCreator);
		invoker2ScreenType.put(AccountDistributionAccess.MODULE_ACCOUNT_DISTRIBUTION, AppModules.AccountDistribution);
		invoker2ScreenType.put(RetailInMotionAccess.MODULE_RETAIL_IN_MOTION_DATA_IMPORT, AppModules.RetailInMotion);
		invoker2ScreenType.put(ArticleSwapAccess.MODULE_ARTICLE_SWAP_DATA_IMPORT, AppModules.ArticleSwap);
		invoker2ScreenType.put(ArticleStockSwapAccess.MODULE_ARTICLE_STOCK_SWAP_DATA_IMPORT, AppModules.ArticleStockSwap);
		// Repeats the seal tracker entry with its earlier value.
		invoker2ScreenType.put(SealAccess.MODULE_SEAL_TRACKER, AppModules.SealTracker);
		// The catering service is known only to this table, so it has an app module but no screen
		// class, icon or category.
		invoker2ScreenType.put(CateringServiceAccess.MODULE_CATERING_SERVICE, AppModules.CateringService);		

		// The category definitions follow. CATEGORY_ALL maps to AppModules.All, the same value the
		// name overload returns when nothing matches.
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_ALL, AppModules.All);
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_FINANCE, AppModules.Finance);
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_QUALITY, AppModules.Quality);
		// The customer-service, SCM, production and dispatch categories reuse the AppModules of
		// modules in them: Customer, Purchase, Recipe and Flight. A caller holding only the
		// AppModules value cannot tell the category from that module.
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE, AppModules.Customer);
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_SCM, AppModules.Purchase);
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_PRODUCTION, AppModules.Recipe);
		// Three definitions now share AppModules.Admin: the admin module, the importer module and
		// the admin category.
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_ADMIN, AppModules.Admin);
		// Last put; afterwards the table is non-empty, so neither getScreenType4Invoker overload
		// fills it again.
		invoker2ScreenType.put(ModuleDefinitionToolkit.CATEGORY_DISPACH, AppModules.Flight);
	}
}
