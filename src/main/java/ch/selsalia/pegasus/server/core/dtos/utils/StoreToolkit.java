/*
 * Decides whether a user may perform a store transaction and in which units its quantities may be
 * entered. The private validate method builds an Allowance. When access-right restrictions are
 * off, it allows everything in any unit. Otherwise it starts from "refused, fixed units" and lets
 * Allowance.invoke fill both flags from the user's store-specific access right, or from the
 * default configuration. filter and isAllowed use only the allowed flag. Both getPossibleUnits
 * overloads also use anyUnitAllowed to choose between every unit of the packaging conversions and
 * the narrow store-role units from getAllowedUnits.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationStoreAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StoreToolkit {

    /**
     * 
     * @param map a map
     * @param type a transaction type
     * @param user a user
     * @param settings system settings
     * 
     * @return a filtered map
     */
    public static Map<StorePositionLight, StoreQuantityComplete> filter(
            Map<StorePositionLight, StoreQuantityComplete> map, TransactionType type,
            UserComplete user, SystemSettingsComplete settings) {
        
        // A new map is returned in every case, so a null input yields an empty map and the given
        // map is only read.
        Map<StorePositionLight, StoreQuantityComplete> filteredMap = new HashMap<>();

        if (map == null) {
            return filteredMap;
        }
        
        Iterator<Entry<StorePositionLight, StoreQuantityComplete>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Entry<StorePositionLight, StoreQuantityComplete> next = it.next();
            // An entry is kept only when its position's store passes isAllowed for the type. Types
            // without a case in isAllowed, such as PURCHASE, therefore filter out every entry.
            if (isAllowed(next.getKey().getStore(), type, user, settings)) {
                filteredMap.put(next.getKey(), next.getValue());
            }
        }
        
        return filteredMap;
    }

    /**
     * 
     * gets the current Store Unit of a store and article
     * 
     * @param article - article reference
     * @param store - store reference
     * @return the current store unit
     */

    public static UnitComplete getStoreUnit(BasicArticleLight article, StoreLight store) {
        // The store unit and the inventory unit are the same selection, so this only delegates.
        return getInventoryUnit(article, store);
    }

    /**
     * gets the current inventory unit
     * 
     * @param article - article reference
     * @param store - store reference
     * @return the inventory unit
     */
    public static UnitComplete getInventoryUnit(BasicArticleLight article, StoreLight store) {
        // With no store, the float store unit is the fallback. A null mainStore flag also counts
        // as not main, because only Boolean.TRUE selects the main store unit.
        if (store == null) {
            return article.getFloatStoreUnit();
        }

        return Boolean.TRUE.equals(store.getMainStore()) ? article.getMainStoreUnit() : article.getFloatStoreUnit();
    }

    public static String validate(BasicArticleLight article, Timestamp validity, TransactionType type, StoreLight from,
            StoreLight to, UserComplete currentUser, SystemSettingsComplete settings) {
        
        // Only the two stores, the type, the user and the settings reach validate; the returned
        // text is whatever warning that Allowance holds.
        Allowance allowance = validate(from, to, type, currentUser, settings);
        return allowance.getWarning();
    }

    /**
     * gets all possible values from a charge
     * 
     * @param charge - a charge
     * @param type - a transaction type
     * @param currentUser - current user 
     * @param from - origin store
     * @param to - destination store
     * @param settings - system settings
     * @return a list with a short list of allowed values
     */
    public static List<UnitComplete> getPossibleUnits(ArticleChargeComplete charge, TransactionType type,
            UserComplete currentUser, StoreLight from, StoreLight to, SystemSettingsComplete settings) {
        // Validation answers two questions: whether the transaction is permitted at all, and
        // whether free unit choice is granted.
        Allowance allowance = validate(from, to, type, currentUser, settings);
        boolean allowed = allowance.getAllowed();
        boolean anyUnitAllowed = allowance.getAnyUnitAllowed();

        List<UnitComplete> units = new ArrayList<>();

        // A refused transaction or a null charge yields the empty list.
        if (allowed && charge != null) {
            if (!anyUnitAllowed) {
                // Without any-unit permission, the choice narrows to the store-role units. The
                // charge is passed so that getAllowedUnits reads its basic article.
                return getAllowedUnits(null, null, charge, type, from, to, settings);
            }
            // The conversions are copied before sorting so the charge's own list keeps its order.
            // The result follows the natural order of PackagingQuantityComplete, and nothing here
            // removes a unit that two conversions share.
            List<PackagingQuantityComplete> tempList = new ArrayList<>(
                    charge.getPackingQuantities());
            Collections.sort(tempList);

            for (PackagingQuantityComplete currentConversion : tempList) {
                UnitComplete unit = currentConversion.getUnit();

                // Each conversion unit is expanded by UnitConversionToolkit.getAllUnits into its
                // related units.
                units.addAll(UnitConversionToolkit.getAllUnits(unit));
            }

        }

        return units;
    }


    /**
     * gets all possible values for an article and supplier condition
     * 
     * @param article - article reference
     * @param condition - supplier condition
     * @param validity - validity date
     * @param type - a transaction type
     * @param currentUser - current user
     * @param from - origin store
     * @param to - destination store
     * @param settings - system settings
     * @return a list with allowed units
     */
    public static List<UnitComplete> getPossibleUnits(BasicArticleLight article, SupplierConditionComplete condition,
            Timestamp validity, TransactionType type, UserComplete currentUser, StoreLight from, StoreLight to,
            SystemSettingsComplete settings) {

        // Same two-flag validation as the charge overload. A refused transaction or a null article
        // returns the empty list.
        Allowance allowance = validate(from, to, type, currentUser, settings);
        List<UnitComplete> units = new ArrayList<>();

        boolean allowed = allowance.getAllowed();
        boolean anyUnitAllowed = allowance.getAnyUnitAllowed();

        if (allowed && article != null) {

            // Requisitions limited by the setting to the main store unit, and all purchases,
            // ignore anyUnitAllowed. They list the main store unit system from its largest unit
            // downward through getSubUnit until null. For example, a max unit with one sub unit
            // gives a two-element list. Without a unit system the list stays empty.
            if (type == TransactionType.REQUISITION
                    && Boolean.TRUE.equals(settings.getCreateRequisitionInMainStoreUnitOnly())) {
                if (article.getMainStoreUnit().getUnitSystem() == null) {
                    return units;
                }
                UnitComplete unit = article.getMainStoreUnit().getUnitSystem().getMaxUnit();
                while (unit != null) {
                    units.add(unit);
                    unit = unit.getSubUnit();
                }
                return units;
            } else if (type == TransactionType.PURCHASE || type == TransactionType.PURCHASE_RECEIVE) {
                if (article.getMainStoreUnit().getUnitSystem() == null) {
                    return units;
                }
                UnitComplete unit = article.getMainStoreUnit().getUnitSystem().getMaxUnit();
                while (unit != null) {
                    units.add(unit);
                    unit = unit.getSubUnit();
                }
                return units;

            }

            // Reached by every other type. For example, PURCHASE would arrive here with
            // anyUnitAllowed false, but the branch above returns first.
            if (!anyUnitAllowed) {
                return getAllowedUnits(article, condition, null, type, from, to, settings);
            }

            // The conversion set is looked up by article and validity timestamp, then copied,
            // sorted and expanded as in the charge overload.
            PackagingQuantityBaseComplete base = UnitConversionToolkit.getPackingQuantity(article, validity);
            List<PackagingQuantityComplete> tempList = new ArrayList<>(base.getPackingQuantities());
            Collections.sort(tempList);

            for (PackagingQuantityComplete currentConversion : tempList) {
                UnitComplete unit = currentConversion.getUnit();

                units.addAll(UnitConversionToolkit.getAllUnits(unit));
            }

        }

        return units;
    }

    /**
     * 
     * @param store the store to check
     * @param type the transaction type
     * @param user the user
     * @param settings system settings
     * @return true if the transaction type is allowed on the store
     */
    public static boolean isAllowed(StoreLight store, TransactionType type,
            UserComplete user, SystemSettingsComplete settings) {
        
        // Translates a single-store check into the from/to positions validate expects. Inbound
        // types pass the store as destination, outbound types as origin, and inventory and
        // internal consumption pass it as both. MOVE_IN and MOVE_OUT are checked as MOVEMENT with
        // one side null, so only that side's rights count. Every type without a case is refused.
        switch (type) {
            case CHECK_IN:
                return validate(null, store, type, user, settings).getAllowed();
            case CHECK_OUT:
                return validate(store, null, type, user, settings).getAllowed();
            case MOVE_IN:
                return validate(null, store, TransactionType.MOVEMENT, user, settings).getAllowed();
            case MOVE_OUT:
                return validate(store, null, TransactionType.MOVEMENT, user, settings).getAllowed();
            case INVENTORY:
                // With the store on both sides, invoke's INVENTORY case reads the destination
                // first. validate also matches access rights against the destination.
                return validate(store, store, type, user, settings).getAllowed();
            case REQUISITION_RECEIVE:
                return validate(null, store, type, user, settings).getAllowed();
            case REQUISITION_DELIVER:
                return validate(store, null, type, user, settings).getAllowed();
            case PURCHASE_RECEIVE:
                return validate(null, store, type, user, settings).getAllowed();
            case INTERNAL_CONSUMPTION:
                // INTERNAL_CONSUMPTION reads only the origin in invoke, but the access right is
                // still matched by destination, which here is the same store.
                return validate(store, store, type, user, settings).getAllowed();
            default:
                return false;
        }
    }

    /**
     * Chooses the fixed units offered when free unit choice is not granted. Branch order matters:
     * internal consumption and purchase types are decided before store roles are looked at. Store
     * roles are decided before the store-less types REQUISITION and IN_*. Any type that falls
     * through every branch gets an empty list.
     */
    private static List<UnitComplete> getAllowedUnits(BasicArticleLight article, SupplierConditionComplete condition,
            ArticleChargeComplete charge, TransactionType type, StoreLight origin,
            StoreLight destination, SystemSettingsComplete settings) {

        List<UnitComplete> allowedUnits = new ArrayList<>();
        // A charge takes precedence over the article; its basic article supplies the units. The
        // article may therefore be null only when a charge is given.
        BasicArticleLight basicArticle = charge != null ? charge.getBasicArticle() : article;

        if (TransactionType.INTERNAL_CONSUMPTION.equals(type)) {
            // Internal consumption offers the whole unit family of the base unit, whatever the
            // stores are.
            allowedUnits.addAll(UnitConversionToolkit.getAllUnits(basicArticle.getBaseUnit()));
        } else if (TransactionType.PURCHASE.equals(type) || TransactionType.PURCHASE_RECEIVE.equals(type)) {
            // The supplier's minimum-order unit is offered first, and only when the setting allows
            // different purchase units and a condition exists. The main store unit is always
            // offered for purchases.
            if (Boolean.TRUE.equals(settings.getUseDifferentPurchaseOrderUnits()) && condition != null) {
                allowedUnits.add(condition.getMinOrderAmountUnit());
            }
            allowedUnits.add(basicArticle.getMainStoreUnit());
        } else if (origin != null && destination != null) {

            // Between two stores, the float store unit is used only when neither side is a main
            // store. For example, main to float or float to main both give the main store unit.
            if (!Boolean.TRUE.equals(destination.getMainStore()) && !Boolean.TRUE.equals(origin.getMainStore())) {
                allowedUnits.add(basicArticle.getFloatStoreUnit());
            } else {
                allowedUnits.add(basicArticle.getMainStoreUnit());
            }

        } else if (origin != null) {

            // With only an origin, that store's role picks the unit; a null flag counts as a float
            // store.
            if (Boolean.TRUE.equals(origin.getMainStore())) {
                allowedUnits.add(basicArticle.getMainStoreUnit());
            } else {
                allowedUnits.add(basicArticle.getFloatStoreUnit());
            }

        } else if (destination != null) {

            // With only a destination, the same role rule applies to the destination.
            if (Boolean.TRUE.equals(destination.getMainStore())) {
                allowedUnits.add(basicArticle.getMainStoreUnit());
            } else {
                allowedUnits.add(basicArticle.getFloatStoreUnit());
            }

        } else if (TransactionType.REQUISITION.equals(type)) {
            // A requisition without stores offers both the main and the float store unit, in that
            // order.
            allowedUnits.add(basicArticle.getMainStoreUnit());
            allowedUnits.add(basicArticle.getFloatStoreUnit());
        } else if (TransactionType.INTERNAL_CONSUMPTION.equals(type)
                || TransactionType.IN_RECIPE.equals(type)
                || TransactionType.IN_PRODUCT.equals(type)
                || TransactionType.IN_HANDLING.equals(type)
                || TransactionType.IN_STOWING_LIST.equals(type)) {

            // Recipe, product, handling and stowing-list usage without stores offer the base unit
            // family.
            allowedUnits.addAll(UnitConversionToolkit.getAllUnits(basicArticle.getBaseUnit()));

        }

        return allowedUnits;
    }

    /**
     * Used to make one validation unit for validating the access rights.
     */
    private static class Allowance {

        private LocationStoreAccessRightComplete access;
        private BasicArticleLight article;
        /**
         * Both flags start true. When restrictions are active, validate sets them to false before
         * invoke, so any invoke case that assigns nothing leaves the transaction refused with
         * fixed units.
         */
        private boolean allowed = true;
        private boolean anyUnitAllowed = true;
        private String warning;

        public Allowance(LocationStoreAccessRightComplete access, BasicArticleLight article) {
            this.access = access;
            this.article = article;
        }

        /**
         * Used by validate with (true, true) as the unrestricted starting point.
         */
        public Allowance(boolean allowed, boolean anyUnitAllowed) {
            this.allowed = allowed;
            this.anyUnitAllowed = anyUnitAllowed;
        }

        public boolean getAllowed() {
            return allowed;
        }

        public boolean getAnyUnitAllowed() {
            return anyUnitAllowed;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public void setAllowed(boolean allowed) {
            this.allowed = allowed;
        }

        public void setAnyUnitAllowed(boolean anyUnitAllowed) {
            this.anyUnitAllowed = anyUnitAllowed;
        }

        /**
         * 
         * @param access the user's access rights
         * @param type the transaction type
         * @param from the from store
         * @param to the to store
         * @param settings system settings
         */
        public void invoke(LocationStoreAccessRightComplete access, TransactionType type, StoreLight from, StoreLight to,
                SystemSettingsComplete settings) {
            // Each case assigns the instance flags directly; the locals declared here are used
            // only by REQUISITION and PURCHASE. A null access-right value is always read as false,
            // never as permitted.
            LocationStoreAccessRightComplete defaultStoreConfiguration = access;
            boolean allowed1;
            boolean anyUnitAllowed1;

            switch (type) {
                // With store-level restrictions on, the destination's role picks the main or float
                // check-in right. With them off, check-in is allowed. Without a destination
                // neither flag changes.
                case CHECK_IN:
                    
                    if (to != null) {
                        if (Boolean.TRUE.equals(settings.getStoreAccessRightsForMovementRestrictionsActive())) {
                            // check if store type is main store
                            if (to.getMainStore()) {
                                allowed = defaultStoreConfiguration.getCanCheckinToMainStore() != null
                                        ? defaultStoreConfiguration.getCanCheckinToMainStore() : false;
                            } else {
                                allowed = defaultStoreConfiguration.getCanCheckinToFloatStore() != null
                                        ? defaultStoreConfiguration.getCanCheckinToFloatStore() : false;
                            }
                        } else {
                            allowed = true;
                        }

                        anyUnitAllowed = defaultStoreConfiguration.getCanCheckinInAnyUnit() != null
                                ? defaultStoreConfiguration.getCanCheckinInAnyUnit() : false;
                    }

                    break;
                // Mirrors CHECK_IN on the origin store, using the checkout rights.
                case CHECK_OUT:
                    
                    if (from != null) {
                        if (Boolean.TRUE.equals(settings.getStoreAccessRightsForMovementRestrictionsActive())) {
                            // check if store type is main store
                            if (from.getMainStore()) {
                                allowed = defaultStoreConfiguration.getCanCheckoutFromMainStore() != null
                                        ? defaultStoreConfiguration.getCanCheckoutFromMainStore() : false;
                            } else {
                                allowed = defaultStoreConfiguration.getCanCheckoutFromFloatStore() != null
                                        ? defaultStoreConfiguration.getCanCheckoutFromFloatStore() : false;
                            }
                        } else {
                            allowed = true;
                        }

                        anyUnitAllowed = defaultStoreConfiguration.getCanCheckoutInAnyUnit() != null
                                ? defaultStoreConfiguration.getCanCheckoutInAnyUnit() : false;
                    }

                    break;
                // Only logs and leaves both flags as preset. isAllowed turns these types into
                // MOVEMENT, so this path is reached only when a caller passes them directly to
                // getPossibleUnits or validate.
                case MOVE_IN:
                    Logger log = LoggerFactory.getLogger(StoreToolkit.class);
                    log.warn("Entered illegal switch case in StoreToolkit.invoke()");
                    break;
                case MOVE_OUT:
                    Logger log2 = LoggerFactory.getLogger(StoreToolkit.class);
                    log2.warn("Entered illegal switch case in StoreToolkit.invoke()");
                    break;
                case INVENTORY:
                    
                    // The destination is preferred. The break inside this block skips the origin
                    // check, and both paths use the same inventory-count rights.
                    if (to != null) {
                        if (Boolean.TRUE.equals(settings.getStoreAccessRightsForMovementRestrictionsActive())) {
                            // check if store type is main store
                            if (to.getMainStore()) {
                                allowed = defaultStoreConfiguration.getCanCountInventoryInMainStore() != null
                                        ? defaultStoreConfiguration.getCanCountInventoryInMainStore() : false;
                            } else {
                                allowed = defaultStoreConfiguration.getCanCountInventoryInFloatStore() != null
                                        ? defaultStoreConfiguration.getCanCountInventoryInFloatStore() : false;
                            }
                        } else {
                            allowed = true;
                        }

                        anyUnitAllowed = defaultStoreConfiguration.getCanCountInventoryInAnyUnit() != null
                                ? defaultStoreConfiguration.getCanCountInventoryInAnyUnit() : false;
                        break;
                    }
                    if (from != null) {
                        if (Boolean.TRUE.equals(settings.getStoreAccessRightsForMovementRestrictionsActive())) {
                            // check if store type is main store
                            if (from.getMainStore()) {
                                allowed = defaultStoreConfiguration.getCanCountInventoryInMainStore() != null
                                        ? defaultStoreConfiguration.getCanCountInventoryInMainStore() : false;
                            } else {
                                allowed = defaultStoreConfiguration.getCanCountInventoryInFloatStore() != null
                                        ? defaultStoreConfiguration.getCanCountInventoryInFloatStore() : false;
                            }
                        } else {
                            allowed = true;
                        }

                        anyUnitAllowed = defaultStoreConfiguration.getCanCountInventoryInAnyUnit() != null
                                ? defaultStoreConfiguration.getCanCountInventoryInAnyUnit() : false;
                    }

                    break;
                case REQUISITION_RECEIVE:
                    
                    // Here the restriction test wraps the null check. So with restrictions on and
                    // no destination, allowed keeps its preset false, while the any-unit flag is
                    // assigned in every case.
                    if (Boolean.TRUE.equals(settings.getStoreAccessRightsForMovementRestrictionsActive())) {
                        if (to != null) {
                            // check if store type is main store
                            if (to.getMainStore()) {
                                allowed = defaultStoreConfiguration.getCanReceiveToMainStore() != null
                                        ? defaultStoreConfiguration.getCanReceiveToMainStore() : false;
                            } else {
                                allowed = defaultStoreConfiguration.getCanReceiveToFloatStore() != null
                                        ? defaultStoreConfiguration.getCanReceiveToFloatStore() : false;
                            }
                        }
                    } else {
                        allowed = true;
                    }

                    anyUnitAllowed = defaultStoreConfiguration.getCanReceiveRequisitionInAnyUnit() != null
                            ? defaultStoreConfiguration.getCanReceiveRequisitionInAnyUnit() : false;
                    break;
                case REQUISITION_DELIVER:
                    
                    // Mirrors REQUISITION_RECEIVE on the origin, using the deliver rights.
                    if (Boolean.TRUE.equals(settings.getStoreAccessRightsForMovementRestrictionsActive())) {
                        if (from != null) {
                            // check if store type is main store
                            if (from.getMainStore()) {
                                allowed = defaultStoreConfiguration.getCanDeliverFromMainStore() != null
                                        ? defaultStoreConfiguration.getCanDeliverFromMainStore() : false;
                            } else {
                                allowed = defaultStoreConfiguration.getCanDeliverFromFloatStore() != null
                                        ? defaultStoreConfiguration.getCanDeliverFromFloatStore() : false;
                            }
                        }
                    } else {
                        allowed = true;
                    }

                    anyUnitAllowed = defaultStoreConfiguration.getCanDeliverRequisitionInAnyUnit() != null
                            ? defaultStoreConfiguration.getCanDeliverRequisitionInAnyUnit() : false;
                    break;
                case PURCHASE_RECEIVE:
                    
                    // Without a destination, the main-store receive right decides, as if the goods
                    // went to a main store.
                    if (Boolean.TRUE.equals(settings.getStoreAccessRightsForMovementRestrictionsActive())) {
                        if (to != null) {
                            // check if store type is main store
                            if (to.getMainStore()) {
                                allowed = defaultStoreConfiguration.getCanReceivePurchaseOrderToMainStore() != null
                                        ? defaultStoreConfiguration.getCanReceivePurchaseOrderToMainStore() : false;
                            } else {
                                allowed = defaultStoreConfiguration.getCanReceivePurchaseOrderToFloatStore() != null
                                        ? defaultStoreConfiguration.getCanReceivePurchaseOrderToFloatStore() : false;
                            }
                        } else {
                            allowed = defaultStoreConfiguration.getCanReceivePurchaseOrderToMainStore() != null
                                    ? defaultStoreConfiguration.getCanReceivePurchaseOrderToMainStore() : false;
                        }
                    } else {
                        allowed = true;
                    }

                    anyUnitAllowed = defaultStoreConfiguration.getCanReceivePurchaseInAnyUnit() != null
                            ? defaultStoreConfiguration.getCanReceivePurchaseInAnyUnit() : false;
                    break;
                case INTERNAL_CONSUMPTION:
                    
                    // Consumption without an origin is allowed. Any unit is always granted, so
                    // getPossibleUnits lists every conversion unit for it.
                    if (Boolean.TRUE.equals(settings.getStoreAccessRightsForMovementRestrictionsActive())) {
                        if (from != null) {
                            // check if store type is main store
                            if (from.getMainStore()) {
                                allowed = defaultStoreConfiguration.getCanConsumeFromMainStore() != null
                                        ? defaultStoreConfiguration.getCanConsumeFromMainStore() : false;
                            } else {
                                allowed = defaultStoreConfiguration.getCanConsumeFromFloatStore() != null
                                        ? defaultStoreConfiguration.getCanConsumeFromFloatStore() : false;
                            }
                        } else {
                            allowed = true;
                        }
                    } else {
                        allowed = true;
                    }

                    anyUnitAllowed = true;
                    break;
                // The usage types are always allowed; only the matching any-unit right varies.
                case IN_STOWING_LIST:
                    allowed = true;
                    anyUnitAllowed = defaultStoreConfiguration.getCanStowInAnyUnit() != null
                            ? defaultStoreConfiguration.getCanStowInAnyUnit() : false;
                    break;
                case IN_HANDLING:
                    allowed = true;
                    anyUnitAllowed = defaultStoreConfiguration.getCanUseInHandlingInAnyUnit() != null
                            ? defaultStoreConfiguration.getCanUseInHandlingInAnyUnit() : false;
                    break;
                case IN_PRODUCT:
                    allowed = true;
                    anyUnitAllowed = defaultStoreConfiguration.getCanUseInProductInAnyUnit() != null
                            ? defaultStoreConfiguration.getCanUseInProductInAnyUnit() : false;
                    break;
                case IN_RECIPE:
                    allowed = true;
                    anyUnitAllowed = defaultStoreConfiguration.getCanUseInRecipeInAnyUnit() != null
                            ? defaultStoreConfiguration.getCanUseInRecipeInAnyUnit() : false;
                    break;
                // Always allowed with fixed units. getPossibleUnits then builds the unit list from
                // its own requisition and purchase rules.
                case REQUISITION:
                    anyUnitAllowed1 = false;
                    allowed1 = true;
                    allowed = allowed1;
                    anyUnitAllowed = anyUnitAllowed1;
                    break;
                case PURCHASE:
                    allowed1 = true;
                    anyUnitAllowed1 = false;
                    allowed = allowed1;
                    anyUnitAllowed = anyUnitAllowed1;
                    break;
                // Each side is judged on its own and then combined. A consumption or waste
                // destination also needs the main-store-to-waste right, whatever the origin's role
                // and even with store-level restrictions off. Both sides read the same any-unit
                // right.
                case MOVEMENT:
                    boolean originAllowed = false;
                    boolean originAnyAllowed = false;
                    boolean destinationAllowed = false;
                    boolean destinationAnyAllowed = false;
                    boolean wasteDestinationAllowed = true;

                    if (from != null) {
                        if (Boolean.TRUE.equals(settings.getStoreAccessRightsForMovementRestrictionsActive())) {
                            // check if store type is main store
                            if (from.getMainStore()) {
                                originAllowed = defaultStoreConfiguration.getCanMoveFromMainStore() != null
                                        ? defaultStoreConfiguration.getCanMoveFromMainStore() : false;
                            } else {
                                originAllowed = defaultStoreConfiguration.getCanMoveFromFloatStore() != null
                                        ? defaultStoreConfiguration.getCanMoveFromFloatStore() : false;
                            }
                        } else {
                            originAllowed = true;
                        }

                        originAnyAllowed = defaultStoreConfiguration.getCanMoveInAnyUnit() != null
                                ? defaultStoreConfiguration.getCanMoveInAnyUnit() : false;
                    }

                    if (to != null) {
                        if (Boolean.TRUE.equals(settings.getStoreAccessRightsForMovementRestrictionsActive())) {
                            // check if store type is main store
                            if (to.getMainStore()) {
                                destinationAllowed = defaultStoreConfiguration.getCanMoveToMainStore() != null
                                        ? defaultStoreConfiguration.getCanMoveToMainStore() : false;
                            } else {
                                destinationAllowed = defaultStoreConfiguration.getCanMoveToFloatStore() != null
                                        ? defaultStoreConfiguration.getCanMoveToFloatStore() : false;
                            }
                        } else {
                            destinationAllowed = true;
                        }

                        StoreTypeE storeType = to.getStoreType();
                        if (StoreTypeE.CONSUMPTION.equals(storeType)
                                || StoreTypeE.WASTE_WITH_CONSUMPTION.equals(storeType)
                                || StoreTypeE.WASTE_WITHOUT_CONSUMPTION.equals(storeType)) {
                            // For example, moving main to waste with both move rights true but the
                            // waste right false ends refused.
                            wasteDestinationAllowed = defaultStoreConfiguration.getCanMoveFromMainStoreToWaste() != null
                                    ? defaultStoreConfiguration.getCanMoveFromMainStoreToWaste() : false;
                        }

                        destinationAnyAllowed = defaultStoreConfiguration.getCanMoveInAnyUnit() != null
                                ? defaultStoreConfiguration.getCanMoveInAnyUnit() : false;
                    }

                    // With two stores, all three checks must pass and both any-unit flags must
                    // hold. With one store, only its side counts. With neither, the flags keep
                    // their preset values.
                    if (from != null && to != null) {
                        allowed = originAllowed && destinationAllowed && wasteDestinationAllowed;
                        anyUnitAllowed = originAnyAllowed && destinationAnyAllowed;
                    } else if (from != null) {
                        allowed = originAllowed;
                        anyUnitAllowed = originAnyAllowed;
                    } else if (to != null) {
                        allowed = destinationAllowed && wasteDestinationAllowed;
                        anyUnitAllowed = destinationAnyAllowed;
                    }
                    break;
            }

            setAllowed(allowed);
            setAnyUnitAllowed(anyUnitAllowed);
        }


    }

    /**
     * Two settings gate the check. With the general restriction off, no user rights are consulted
     * and everything is allowed in any unit. With it on, the flags start false and invoke fills
     * them. If store-level restrictions are off, the default configuration is used; most cases
     * then allow the transaction, while any-unit still follows that configuration's rights.
     */
    private static Allowance validate(StoreLight from, StoreLight to, TransactionType type, UserComplete currentUser,
            SystemSettingsComplete settings) {
        
        Allowance allowance = new Allowance(true, true);

        if (Boolean.TRUE.equals(settings.getAccessRightsForMovementRestrictionsActive())) {

            boolean storeAccessRightFound = false;

            allowance.setAllowed(false);
            allowance.setAnyUnitAllowed(false);
            
            // find store access right for current user and to store
            if (settings.getStoreAccessRightsForMovementRestrictionsActive()) {
                // Only the first configuration whose store equals the destination store is used.
                // For transactions with no destination (to is null), the origin store is matched
                // instead; without a matching configuration the default configuration applies.
                for (LocationStoreAccessRightComplete accessRight2 : currentUser.getStoreConfigurations()) {
                    // Only the first configuration whose store equals the matched store is
                    // applied, compared with the store's equals method.
                    if (accessRight2.getStore().equals(to != null ? to : from)) {

                        allowance.invoke(accessRight2, type, from, to, settings);

                        storeAccessRightFound = true;
                        break;
                    }
                }
            }

            // use default configuration
            if (!storeAccessRightFound) {
                LocationStoreAccessRightComplete accessRight = currentUser.getDefaultStoreConfiguration();

                // Runs when the store-level setting is off or no configuration matched the store.
                allowance.invoke(accessRight, type, from, to, settings);
            }

        }

        return allowance;
    }

}
