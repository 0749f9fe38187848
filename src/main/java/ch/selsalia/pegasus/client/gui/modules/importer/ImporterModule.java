/*
 * Builds a screen that offers import actions as a scrollable, two-level tree of panels. The
 * constructor makes an inner panel (viewPort), puts it in a scroll pane, fills it through
 * ImporterItemViewBuilder, and places the scroll pane under the screen title. Each item pairs an
 * ImportType with a label and is checked against one rights provider built from the current user's
 * importer access right. Two inner layout managers share the module's fields: Layout puts the
 * scroll pane below the title, and Layout2 stacks the top-level groups held in views inside
 * viewPort. kill releases viewPort, and several callbacks required by the implemented interfaces
 * do nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.importer;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.modules.importer.utils.ImporterItemGroupGroupView;
import ch.selsalia.pegasus.client.gui.modules.importer.utils.ImporterItemGroupView;
import ch.selsalia.pegasus.client.gui.modules.importer.utils.ImporterItemViewBuilder;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ImporterAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.utils.ImportType;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen insert for the importer module; it is also the pop-up listener type the interfaces
 * require, though its popUpClosed callback does nothing.
 */
public class ImporterModule extends TitledScreenInsert implements InnerPopUpListener2, ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;
    /**
     * Panel shown inside the scroll pane that holds the top-level group views; kill sets it to
     * null, and setEnabled reads it, so it must be live whenever setEnabled runs.
     */
    private JPanelKillable viewPort;
    /**
     * Scroll container placed by Layout; Layout2 also reads its parent.
     */
    private ScrollableBackground scrollPane;
    /**
     * Top-level group views in top-to-bottom order; Layout2 walks this list, not viewPort's
     * children, to size and place them, so addView keeps the two in step.
     */
    private List<ImporterItemGroupGroupView> views;

    public ImporterModule() {
        // The list must exist before createDataImportItems runs, because addView appends to it.
        this.views = new ArrayList<ImporterItemGroupGroupView>();
        this.viewPort = new JPanelKillable();
        // The background colour comes from the look-and-feel attribute
        // inner_panel_background_color, converted from its string form to a colour.
        this.viewPort.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
        this.scrollPane = new ScrollableBackground(true);

        // viewPort becomes the scrolled content, so groups taller than the visible area can be
        // scrolled through.
        this.scrollPane.getScrollPane().setViewportView(this.viewPort);
        // Layout2 stacks the group views; it reads views and scrollPane, which are both assigned
        // by this point.
        this.viewPort.setLayout(new Layout2());
        // Fills viewPort with both top-level groups; viewPort and views must already exist, since
        // addView writes to both.
        createDataImportItems();
        // The module's own layout positions the scroll pane below the title, separate from Layout2
        // inside viewPort.
        setLayout(new Layout());
        // Not opaque, so whatever lies behind the module shows wherever the scroll pane does not
        // cover it.
        setOpaque(false);
        add(this.scrollPane);

        // Runs the overridden setEnabled, which also enables viewPort; this is why viewPort has to
        // be created first.
        setEnabled(true);
    }

    /**
     * Adds a finished top-level group in both places it is needed: the list that Layout2 measures
     * and the panel that holds it as a child component.
     */
    private void addView(ImporterItemGroupGroupView view) {
        this.views.add(view);
        this.viewPort.add(view);
    }

    /**
     * Builds the whole menu in one pass: one top-level group per createGroup call, sub-groups
     * attached with createSubGroup, and items added to a sub-group with createItem, each with an
     * ImportType and a display label.
     */
    private void createDataImportItems() {
        // One rights provider, made from the current user's access right for the importer module,
        // is passed to every createItem call, so each item is checked against the same right; the
        // meaning of the false argument is not visible here.
        RDProvider rdProvider = new RDProvider(HUDToolkit.getCurrentAccessRight(ImporterAccess.MODULE_IMPORTER,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()), false);

        // The builder is given this module as its argument.
        ImporterItemViewBuilder builder = new ImporterItemViewBuilder(this);
        // First top-level group; its two sub-groups are never passed to Collections.sort, so their
        // item lists keep the order the builder produces.
        ImporterItemGroupGroupView replacement = builder.createGroup("Replacements");
        // Product replacement sub-group: four replace types plus two add types, six items in all.
        ImporterItemGroupView productReplacement = builder.createSubGroup(replacement, "Product Import");
        builder.createItem(rdProvider, productReplacement, ImportType.PRODUCT_REPLACE_ARTICLE_BY_ARTICLE,
                "Replace Article by Article");
        builder.createItem(rdProvider, productReplacement, ImportType.PRODUCT_REPLACE_ARTICLE_BY_RECIPE,
                "Replace Article by Recipe");
        builder.createItem(rdProvider, productReplacement, ImportType.PRODUCT_REPLACE_RECIPE_BY_ARTICLE,
                "Replace Recipe by Article");
        builder.createItem(rdProvider, productReplacement, ImportType.PRODUCT_REPLACE_RECIPE_BY_RECIPE, "Replace Recipe by Recipe");
        builder.createItem(rdProvider, productReplacement, ImportType.PRODUCT_ADD_ARTICLE, "Add Article");
        builder.createItem(rdProvider, productReplacement, ImportType.PRODUCT_ADD_RECIPE, "Add Recipe");
        // Recipe replacement sub-group: it reuses the same four labels as the product sub-group,
        // so only the ImportType tells the two sets apart.
        ImporterItemGroupView recipeReplacement = builder.createSubGroup(replacement, "Recipe Import");
        builder.createItem(rdProvider, recipeReplacement, ImportType.RECIPE_REPLACE_ARTICLE_BY_ARTICLE, "Replace Article by Article");
        builder.createItem(rdProvider, recipeReplacement, ImportType.RECIPE_REPLACE_ARTICLE_BY_RECIPE, "Replace Article by Recipe");
        builder.createItem(rdProvider, recipeReplacement, ImportType.RECIPE_REPLACE_RECIPE_BY_ARTICLE, "Replace Recipe by Article");
        builder.createItem(rdProvider, recipeReplacement, ImportType.RECIPE_REPLACE_RECIPE_BY_RECIPE, "Replace Recipe by Recipe");

        // Second top-level group, with seven sub-groups (article, recipe, product, handling,
        // diverse, flight/schedule, stowing list); each one is sorted right after its last item is
        // added.
        ImporterItemGroupGroupView dataImport = builder.createGroup("Data Import");
        // Article sub-group; where each createItem call sits below does not fix the final order,
        // because the list is sorted afterwards.
        ImporterItemGroupView articleImport = builder.createSubGroup(dataImport, "Article Import");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_COMMODITY_NUMBER, "Import Commodity Number");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_DELETE_STATE, "Import Delete");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_CHARGE_PRICE, "Import Charge Price");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_CHARGE_CONVERSION, "Import Charge Conversion");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_IN_USE_AND_DELETED_STATE, "Import InUse and Deleted State");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_ORIGIN_COUNTRY, "Import Default Origin Country");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_COMMENTS, "Import Comment");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_CHILLED, "Import Chilled");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_FROZEN, "Import Frozen");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_STORE_CONDITION, "Import Stores");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_HALAL, "Import Halal");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_NO_EXPIRY, "Import No Expiry");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_PURCHASE_CHARGE, "Import Purchase Charge mandatory");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_CONVERSION, "Import Packaging Conversion");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_BONDED_STATE, "Import Bonded State");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_NAMES, "Import Names");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_STD_PRICE, "Import Std Price");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_INVOICE_COMMISSION, "Import Invoice Commission");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_SUPPLIER_CONDITION_DELIVERY_TIME,
                "Import Supplier Delivery Time");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_REQUISITION_ORDER_UNIT, "Import Requisition Order Unit");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_STATE, "Import State");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_CUSTOMS_TARIFF, "Import Customs Tariff");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_SAP_NUMBER, "Import SAP Number");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_NOTIFY_PURCHASE_PRICE_CHANGE,
                "Import Notify Purchase Price Change");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_NOMINATED, "Import Nominated Stated");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_CATEGORY, "Import Category");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_CATERING_POINTS, "Import Catering Points");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_RETAIL_IN_MOTION, "Import Retail inMotion relevant");

        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_DEPARTMENT, "Import Department");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_PRODUCTION_DEPTH, "Import Production Depth");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_GRAMMAGE, "Import Grammage");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_AUTO_CHECKOUT_STATE, "Import Auto Checkout State");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_ALCOHOL_LEVEL, "Import Alcohol Level");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_INVENTORY_TRANSITION_COMMENT,
                "Import Inventory Transition Comments");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_WASTE, "Import Waste");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_GMC_CODE, "Import GMC Codes");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_REQUEST_ALLERGEN_UPDATE, "Import Allergen Update Request");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_SUPPLIER_CONDITION_ARTICLE_NUMBER,
                "Import Supplier Article Number");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_INCLUDE_FOR_INVOICE_COMMISSION,
                "Import Include for Invoice Commission");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_UNIT, "Import Unit");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_TYPE, "Import Type");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_MIN_AND_OPTIMAL_STOCK, "Import Min and Optimal Stock");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_RETURNS_RATE, "Import Returns Rate");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_CREATE, "Import Create new Article");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_HALAL_CERTIFICATION, "Import Halal Certification");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_HAS_EXPIRY, "Import Has Expiry Date");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_CONTRACT_QUANTITY, "Import Contract Quantity");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_REPORT_PURCHASE_PDF, "Import Report Purchase PDF");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_KONTER_PROBE, "Import Konter Probe");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_EXCLUDE_FROM_CALCULATION, "Import Exclude From Calculation");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_PRODUCTIVITY_RELEVANT, "Import Productivity Relevant");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_EAN_CODE, "Import EAN Code");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_CUSTOMS_DEADLINE, "Import Customs Deadline");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_SYNC_NO_PRO, "Import NoPro Sync");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_X_RAY_NEEDED, "Import X Ray needed");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_INGREDIENT, "Import Ingredient");
        builder.createItem(rdProvider, articleImport, ImportType.ARTICLE_NUTRITION, "Import Nutrition");

        // Sorts the article item list in place by the items' natural ordering (their compareTo);
        // any article item created after this line would fall outside that sorted order.
        Collections.sort(articleImport.getItems());
        // Recipe sub-group of the data import; its items are sorted in the same way once the last
        // one is created.
        ImporterItemGroupView recipeImport = builder.createSubGroup(dataImport, "Recipe Import");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_PRODUCT_GROUP, "Import Recipe Product Group");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_PREPARATION_GROUP, "Import Recipe Preparation Group");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_DEPARTMENT, "Import Recipe Department");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_STATE, "Import Recipe State");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_EAN_CODE, "Import Recipe Ean Code");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_NAME, "Import Recipe Name/English Name");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_MAN_MINUTE, "Import Recipe Man Minutes");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_SERVICE_FLAG, "Import Recipe Service Item Flag");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_USE_DEFAULT_DEPARTMENT_FOR_CCP2, "Import Recipe 'use default department for CCP2'");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_USE_RESERVE, "Import Recipe 'use reserve'");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_ALWAYS_ON_OPRP05, "Import Recipe 'always on OPRP05'");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_EXCLUDE_FROM_KONTER_PROBE, "Import Recipe 'exclude from Konter Probe'");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_CLEAR_MAH_HOURS, "Import Recipe Clear Man Hours");
        builder.createItem(rdProvider, recipeImport, ImportType.RECIPE_DELETE, "Import Recipe Delete");

        // Natural-order sort of the recipe items, done after all fourteen are added.
        Collections.sort(recipeImport.getItems());
        // Product sub-group, the largest one; labels such as Import State or Import Category also
        // occur in the article sub-group, so labels are not unique across sub-groups.
        ImporterItemGroupView productImport = builder.createSubGroup(dataImport, "Product Import");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_PACK_SIZE, "Import Pack Size");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_PRICE_FACTORS, "Import Price Factors");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_CREATE_FROM_ARTICLE, "Import Product create from Article");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_DELIVERY_UNIT, "Import Delivery Unit");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_BAR_CODE, "Import Bar Code");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_COMMISSION, "Import Commission");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_LOCATION, "Import Location");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_PRICE_FOR_CUSTOMER, "Import Price for Customer");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_COMPONENT_COMMENT, "Import Component Comment (within Specification)");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_DELETE, "Import Delete State");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_VARIANT_COMMENT, "Import Internal Variant Comment");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_COPY_TENDER_TO_PRODUCTIVE, "Import Copy Tender to Productive");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_COPY_TO_NEW_CUSTOMER, "Import Copy Product To new Customer");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_GROUP_COMPONENT_DEPARTMENT, "Import Group Component Department");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_CREATE_RETAILINMOTION_TRANSACTIONS,
                "Import Create Retail inMotion Transactions");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_SAP_NUMBER, "Import Sap Number");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_GROUP_MANMINUTES, "Import Group Man Hours");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_GROUP_COMPONENT_MAN_MINUTES, "Import Group Component Man Hours");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_MANMINUTES, "Import Man Hours");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_STATE, "Import State");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_SOB_PRICE, "Import Sob Price");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_GROUP_NAME, "Import Product Group Name");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_GROUP_PRODUCTION_NAME, "Import Product Group Production Name");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_TYPE, "Import Type");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_COMPONENT_TYPE, "Import Component Type (Article/Recipe)");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_DISCOUNTS, "Import Discounts by Customer");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_NOMINATED, "Import Nominated");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_SERVICE_TYPE, "Import Service Type");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_EAN_CODE, "Import Ean Codes");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_HINT, "Import Hint");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_HAUL_TYPE, "Import Hault Type");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_CABIN_CLASS, "Import Cabin Class");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_BOUND_DIRECTION, "Import Bound Direction");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_CYCLE, "Import Cycle");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_SPML_TYPE, "Import SPML Type");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_MERGE_GROUPS, "Import Merge Groups");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_MEAL_TYPE, "Import Meal Type");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_MENU_TYPE, "Import Product Menu Type");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_CATEGORY, "Import Category");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_DEPARTMENT, "Import Department");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_CREATE_TENDER, "Import Create Tender");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_NAME, "Import Name");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_LABEL_NAME, "Import Label Name");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_AIS_NAME, "Import AIS Name");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_CUSTOMER_NO, "Import Customer Number");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_COMMENT, "Import Comment shown in Catalog");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_PERIOD_CUT, "Import Period Cut");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_CUSTOMER, "Import Customer");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_RC_STATE, "Import Returns Count Type");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_SOB_STATE, "Import Sales On Board Type");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_BONDED_STATE, "Import Bonded State");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_SHOW_ON_KITCHEN_OPS, "Import Show on Kitchen Sheet");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_AUTO_CHECKOUT, "Import Auto Checkout State");

        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_CHANGE_FROM_SIMPLE_TO_COMPLEX, "Import Change from Simple to Complex");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_COPY_PRODUCTIVE_TO_TENDER, "Import Copy Productive to Tender");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_CLEAN_AND_CREATE_PRODUCT_GROUP_COMPONENT,
                "Import Clean and Create Product Group and Component");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_TAXES, "Import Taxes by Customer");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_DEFAULT_LABEL_COLOR, "Import Default Label Color");

        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_FLIGHT_CHECKER_NAME, "Import Flight Checker Name");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_FOOD_NAME, "Import Name of Food");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_CREATE, "Import Create new Product");

        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_CLEAR_CATERING_POINTS, "Import Product clear Catering Points");
        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_USE_MASTER_DATA_FOR_GROUP_NAME,
                "Import Product Use Master Data For Group Names");

        builder.createItem(rdProvider, productImport, ImportType.PRODUCT_KONTER_PROBE, "Import Product Take Konter Probe");

        // Sorts the product items in place once the last product item is added.
        Collections.sort(productImport.getItems());
        // Handling sub-group, with two items; it is sorted even though it is this small.
        ImporterItemGroupView handlingCostImport = builder.createSubGroup(dataImport, "Handling Import");
        builder.createItem(rdProvider, handlingCostImport, ImportType.HANDLING_COST_DELETE, "Import Delete Handling Cost");
        builder.createItem(rdProvider, handlingCostImport, ImportType.HANDLING_CLEAR_MAN_HOURS, "Import Clear Man Hours");

        // Natural-order sort of the two handling items.
        Collections.sort(handlingCostImport.getItems());
        // Sub-group for miscellaneous master data such as categories, suppliers, customers,
        // stores, airports and countries.
        ImporterItemGroupView divImport = builder.createSubGroup(dataImport, "Diverse Import");
        builder.createItem(rdProvider, divImport, ImportType.CATEGORY_CUSTOMS_TARIFF, "Import Category Customs Tariff");
        builder.createItem(rdProvider, divImport, ImportType.CATEGORY_WASTES, "Import Category Wastes");
        builder.createItem(rdProvider, divImport, ImportType.CATEGORY_TENDER_WASTES, "Import Category Tender Wastes");
        builder.createItem(rdProvider, divImport, ImportType.SUPPLIER_KNOWN_SUPPLIER_FLAG, "Import Supplier's 'known Supplier' Flag");
        builder.createItem(rdProvider, divImport, ImportType.SUPPLIER_CUSTOMS_RELEVANCE_FLAG, "Import Supplier's 'Customs Relevance' Flag");
        builder.createItem(rdProvider, divImport, ImportType.SUPPLIER_DELIVERY_WINDOW, "Import Supplier's Default Delivery Window");
        builder.createItem(rdProvider, divImport, ImportType.CHARGE_DOCUMENTS, "Import Charge Documents");
        builder.createItem(rdProvider, divImport, ImportType.DEPARTMENT_MAIL_ADDRESS, "Import Department Mail Addresses");
        builder.createItem(rdProvider, divImport, ImportType.SAGE_ACCOUNT_TYPE, "Import Sage Account Types");
        builder.createItem(rdProvider, divImport, ImportType.KNIFES, "Import Knifes");
        builder.createItem(rdProvider, divImport, ImportType.AIRPORT, "Import Airport");
        builder.createItem(rdProvider, divImport, ImportType.COUNTRY, "Import Country");
        builder.createItem(rdProvider, divImport, ImportType.MIGROS_STORE, "Import Migros Store");
        builder.createItem(rdProvider, divImport, ImportType.AIRPORT_COUNTRY, "Import Airport Country");
        builder.createItem(rdProvider, divImport, ImportType.CUSTOMER_GLOBAL_LOCATION_NUMBER, "Import Customer Global Location Number");
        builder.createItem(rdProvider, divImport, ImportType.CUSTOMER_PICK_N_PAY_FLAG, "Import Customer Pick n Pay Flag");
        builder.createItem(rdProvider, divImport, ImportType.SUPPLIER_NAME, "Import Supplier Name");
        builder.createItem(rdProvider, divImport, ImportType.SUPPLIER_INVOICE_REFERENCE, "Import Supplier Invoice Reference");
        builder.createItem(rdProvider, divImport, ImportType.SUPPLIER_VENDOR_TYPE, "Import Supplier Vendor Type");
        builder.createItem(rdProvider, divImport, ImportType.STORE_CONFIGURATION, "Import Store Configuration");
        builder.createItem(rdProvider, divImport, ImportType.STORE_BARCODE, "Import Store Barcode");
        builder.createItem(rdProvider, divImport, ImportType.STORE_POSITION_BARCODE, "Import Store Position Barcode");

        // Sorts the miscellaneous items after all twenty-two have been added.
        Collections.sort(divImport.getItems());
        // Flight and flight schedule sub-group, sorted after its seven items are added.
        ImporterItemGroupView flightImport = builder.createSubGroup(dataImport, "Flight/Flight Schedule Import");

        builder.createItem(rdProvider, flightImport, ImportType.FLIGHT_HAUL_TYPE, "Import Flight Hault Type");
        builder.createItem(rdProvider, flightImport, ImportType.FLIGHT_SCHEDULE_HAUL_TYPE, "Import Flight Schedule Hault Type");
        builder.createItem(rdProvider, flightImport, ImportType.FLIGHT_CATEGORY, "Import Flight Category");
        builder.createItem(rdProvider, flightImport, ImportType.FLIGHT_SCHEDULE_CATEGORY, "Import Flight Schedule Category");
        builder.createItem(rdProvider, flightImport, ImportType.FLIGHT_SCHEDULE_SHORT_CODE, "Import Flight Schedule Short Code");
        builder.createItem(rdProvider, flightImport, ImportType.FLIGHT_SCHEDULE_TRANSIT_RELEVANT, "Import Flight Schedule Transit Relevant");
        builder.createItem(rdProvider, flightImport, ImportType.FLIGHT_SCHEDULE_KITCHEN_READY_TIME, "Import Flight Schedule Kitchen Ready Time");

        // Natural-order sort of the flight items.
        Collections.sort(flightImport.getItems());
        // Stowing list sub-group; unlike most other labels, these do not begin with Import, and
        // since sorting uses compareTo, display order does not depend on that prefix unless
        // compareTo compares labels.
        ImporterItemGroupView stwImport = builder.createSubGroup(dataImport, "Stowing List Import");

        builder.createItem(rdProvider, stwImport, ImportType.STOWING_LIST_DEPARTMENT, "Stowing List Department");
        builder.createItem(rdProvider, stwImport, ImportType.STOWING_LIST_INTERNAL_COMMENT, "Stowing List Internal Comment");
        builder.createItem(rdProvider, stwImport, ImportType.STOWING_LIST_NAMES, "Stowing List Names");
        builder.createItem(rdProvider, stwImport, ImportType.STOWING_LIST_HANDLING_COST, "Stowing List Handling Costs");
        builder.createItem(rdProvider, stwImport, ImportType.STOWING_LIST_SCAN_LABEL, "Stowing List Scan Label");
        builder.createItem(rdProvider, stwImport, ImportType.STOWING_LIST_DIRECTION, "Stowing List Direction");
        builder.createItem(rdProvider, stwImport, ImportType.STOWING_LIST_DELETE, "Stowing List Delete");
        builder.createItem(rdProvider, stwImport, ImportType.STOWING_LIST_FLIGHT_LEVEL, "Stowing List Flight Level");
        builder.createItem(rdProvider, stwImport, ImportType.STOWING_LIST_LABEL_LAYOUT, "Stowing List Label Import (no new variant is generated)");
        builder.createItem(rdProvider, stwImport, ImportType.STOWING_LIST_ADD_VARIANT, "Stowing List Add Variant Import");
        builder.createItem(rdProvider, stwImport, ImportType.STOWING_LIST_LABEL_COLOR, "Stowing List Label Color Import");
        builder.createItem(rdProvider, stwImport, ImportType.STOWING_LIST_PRODUCT_REPLACE, "Stowing List Product Replace Import");
        builder.createItem(rdProvider, stwImport, ImportType.STOWING_LIST_GALLEY_NAMES, "Stowing List Galley Names Import");

        // Last sort; every data-import sub-group is now in natural order.
        Collections.sort(stwImport.getItems());
        // Groups are added only once they are fully built; adding replacement before dataImport
        // puts it at the top, because Layout2 stacks them in list order.
        addView(replacement);
        addView(dataImport);
    }

    /**
     * Attaches the main frame and then sets the module and viewPort enabled again.
     */
    @Override
    public void setMainFrame(MainFrame main) {
        super.setMainFrame(main);
        // Runs the override below, so viewPort gets the same enabled state as the module.
        setEnabled(true);
    }

    /**
     * Looks up the current user's module access right for a given definition by linear search.
     */
    @Override
    public ModuleAccessRightComplete getCurrentAccessRight(AccessDefinitionComplete accessDef) {
        // Goes through the current user's module rights in the order the user object returns them.
        for (ModuleAccessRightComplete r : ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
                .getModules()) {
            // A right matches when its module's invoking name equals the definition's identifier;
            // the comparison is exact and case-sensitive, as String.equals is.
            if (r.getModule().getInvokingName().equals(accessDef.getIdentifier())) {
                // The first match wins, so if the user holds more than one right for the same
                // module, later ones are ignored.
                return r;
            }
        }
        // Returns null when the user has no right for this module; callers must handle that.
        return null;
    }

    /**
     * Keeps viewPort's enabled state in step with the module's.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // viewPort has to be non-null here; the constructor enables only after creating it, and
        // kill clears it.
        this.viewPort.setEnabled(isEnabled);
    }

    /**
     * Tears down the module once; further calls return at once.
     */
    @Override
    public void kill() {
        // This guard makes repeated calls harmless: without it, a second call would call kill on
        // the viewPort field that was set to null the first time.
        if (isKilled()) {
            return;
        }
        // The superclass teardown runs first, then the inner panel is killed and released.
        super.kill();
        this.viewPort.kill();
        // Dropping the reference lets the killed panel and its group views be collected while the
        // module object is still referenced.
        this.viewPort = null;
    }

    /**
     * This screen keeps no undo history, so undo and redo do nothing.
     */
    @Override
    public void undo() {
    }

    @Override
    public void redo() {
    }

    /**
     * Closing a pop-up needs no reaction from this module.
     */
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
    }

    /**
     * There are no animations here to stop.
     */
    @Override
    public void stopAnimationsImmediately() {
    }

    /**
     * The escape and save keys have no action on this screen.
     */
    @Override
    public void escapeKeyPressed() {
    }

    @Override
    public void saveKeyPressed() {
    }

    /**
     * Called when the screen becomes active; it turns on the title bar's HUD buttons, passing true
     * together with the numeric value written here.
     */
    @Override
    public void screenSet() {
        this.getMainFrame().getTitleBar().setHUDButtonsEnabled(true, 19635);
    }

    /**
     * Outer layout for the module: the title first, then the scroll pane filling the space below
     * it.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // This layout is installed only on ImporterModule, so the cast holds.
            ImporterModule module = (ImporterModule) parent;
            // layoutTitle lays out the title and returns the y position below it, where the
            // content starts.
            int y = module.layoutTitle(parent);
            // The gap under the title comes from the screen_vertical_border_to_tabletitle
            // attribute; for example, a title ending at 40 with a gap of 10 puts the pane at y 50.
            module.scrollPane.setLocation(0, y + AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("screen_vertical_border_to_tabletitle")).intValue());
            // The pane takes the full width and the height left after its top and a fixed 10-pixel
            // bottom margin; in a 600-pixel-high module with the pane at y 50, that is 600 - (50 +
            // 10) = 540.
            module.scrollPane.setSize(parent.getWidth(), parent.getHeight() - (module.scrollPane.getY() + 10));
        }

        /**
         * Returns null, so this layout gives no preferred size for the module.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }

    }

    /**
     * Inner layout that stacks the top-level group views inside viewPort, 5 pixels from the edges
     * and 5 pixels apart.
     */
    private class Layout2 extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            ImporterModule importerModule = (ImporterModule) ImporterModule.this.scrollPane.getParent();
            // The same 5-pixel border is used in layoutContainer; the two methods must agree, or
            // the reported height will not match the placed content.
            int border = 5;
            // The top margin is two borders, matching the first y that layoutContainer uses.
            int h = 2 * border;
            for (ImporterItemGroupGroupView v : ImporterModule.this.views) {
                // The preferred height is a double, and the compound assignment truncates the sum
                // back to int at each step.
                h += v.getPreferredSize().getHeight();
                // One border after each view gives the gap before the next one.
                h += border;
            }
            // An extra border at the end makes the bottom margin two borders, like the top; two
            // views of 100 and 200 give 10 + 105 + 205 + 5 = 325.
            h += border;
            // Only the height is reported, with a width of 0; the width of the views comes from
            // the parent in layoutContainer.
            return new Dimension(0, h);
        }

        /**
         * Places each view at x 5, full width minus both borders, at its own preferred height, one
         * below another.
         */
        @Override
        public void layoutContainer(Container parent) {
            int border = 5;
            // Starting at two borders matches the top margin counted in preferredLayoutSize.
            int cy = 2 * border;
            for (ImporterItemGroupGroupView v : ImporterModule.this.views) {
                v.setLocation(border, cy);
                // In an 800-pixel-wide panel, each view is 790 pixels wide; the height is cast
                // from the preferred height, which drops any fraction.
                v.setSize(parent.getWidth() - 2 * border, (int) v.getPreferredSize().getHeight());
                // Moves down by the height just set plus one border; with views 100 and 200 high,
                // they sit at y 10 and y 115.
                cy += v.getHeight() + border;
            }

        }

    }

    /**
     * Uses the display name of the same importer access definition that the rights provider is
     * built from, so the title and the rights lookup refer to one module.
     */
    @Override
    public String getScreenTitle() {
        return ImporterAccess.MODULE_IMPORTER.getDisplayName();
    }
}
