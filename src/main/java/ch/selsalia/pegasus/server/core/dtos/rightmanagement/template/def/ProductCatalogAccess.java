/*
 * Declares the rights template for the product catalog module, with ProductCatalogLight as its
 * type parameter. Static constants define the module, its print, export, analysis and info
 * sub-modules, and ten Boolean flag fields that come from no DTO metamodel. getAccessDefinition
 * builds a new ModuleDefinitionComplete from these constants. It registers sub-modules, grants the
 * ADD, DELETE and RESTORE data rights, and lists field rights drawn from the complete and light
 * catalog metamodels and from the flags. The field-right list depends on position, because the
 * groups entry is fetched by index so that nested fields can be attached to it.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.product.CatalogEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogProductGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class ProductCatalogAccess extends Access<ProductCatalogLight> {

    /**
     * Module key and title; getAccessDefinition passes this constant to the
     * ModuleDefinitionComplete it returns.
     */
    public static final AccessDefinitionComplete MODULE_PRODUCT_CATALOG = new AccessDefinitionComplete("productCatalog",
            "Product Catalog");

    /**
     * Titles repeat across types. Product Fact Sheets, for example, appears as ANALYSIS_EXPORT,
     * PRINT and EXPORT. Only the key string and the SubModuleTypeE separate these entries.
     */
    public static final SubModuleAccessDefinition PRINT_PRODUCT_CATALOG = new SubModuleAccessDefinition(
            "print_productcatalog_2", SubModuleTypeE.PRINT, "Product Catalog");

    public static final SubModuleAccessDefinition PRINT_PRODUCT_RECIPE_CARDS = new SubModuleAccessDefinition(
            "print_productrecipecards", SubModuleTypeE.PRINT, "Recipe Cards");

    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_CATALOG_EXPORT = new SubModuleAccessDefinition(
            "analysis_productcatalog_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Product Catalog Export");

    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_CATALOG_PRODUCT_LIST = new SubModuleAccessDefinition(
            "analysis_productcatalog_productlist", SubModuleTypeE.ANALYSIS_EXPORT, "Product List");
    
    
    /**
     * It shares the title Man Hours with PRINT_PRODUCT_MAN_HOURS, which has type EXPORT rather
     * than ANALYSIS_EXPORT.
     */
    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_CATALOG_PRODUCT_MAN_MINUTES = new SubModuleAccessDefinition(
            "analysis_productcatalog_manminutes", SubModuleTypeE.ANALYSIS_EXPORT, "Man Hours");

    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_CATALOG_PRODUCT_FACT_SHEETS = new SubModuleAccessDefinition(
            "analysis_productcatalog_productfactsheets", SubModuleTypeE.ANALYSIS_EXPORT, "Product Fact Sheets");

    public static final SubModuleAccessDefinition ANALYSIS_MPL_PRODUCT_CATALOG_PRODUCT_FACT_SHEETS = new SubModuleAccessDefinition(
            "analysis_productcatalog_mpl_productfactsheets", SubModuleTypeE.ANALYSIS_EXPORT, "MPL Fact Sheets");

    public static final SubModuleAccessDefinition PRINT_PRODUCT_CATALOG_ARTICLES = new SubModuleAccessDefinition(
            "print_product_catalog_articles", SubModuleTypeE.PRINT, "Catalog Articles");

    public static final SubModuleAccessDefinition EXPORT_PRODUCT_CUSTOMER_MATRIX = new SubModuleAccessDefinition(
    		"print_product_customer_matrix2", SubModuleTypeE.EXPORT, "Product Matrix (new)");

    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_CATALOG_ARTICLES = new SubModuleAccessDefinition(
            "analysis_catalog_articles", SubModuleTypeE.ANALYSIS_EXPORT, "Articles");

    public static final SubModuleAccessDefinition PRINT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET = new SubModuleAccessDefinition(
            "print_product_catalog_product_factsheet", SubModuleTypeE.PRINT, "Product Fact Sheets");

    public static final SubModuleAccessDefinition EXPORT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET = new SubModuleAccessDefinition(
    		"export_product_catalog_product_factsheet", SubModuleTypeE.EXPORT, "Product Fact Sheets");

    public static final SubModuleAccessDefinition PRINT_PRODUCT_CATALOG_ALLERGEN_INFO_SHEET = new SubModuleAccessDefinition(
            "print_product_catalog_ais", SubModuleTypeE.PRINT, "Allergen Info Sheet");

    public static final SubModuleAccessDefinition PRINT_PRODUCT_STORE_SHEET_CATALOG = new SubModuleAccessDefinition(
            "print_product_storesheet_catalog", SubModuleTypeE.PRINT, "Store Sheets");

    /**
     * The type is INFO, not PRINT, whatever the constant's prefix suggests.
     */
    public static final SubModuleAccessDefinition PRINT_PRODUCT_CATALOG_USAGE = new SubModuleAccessDefinition(
            "print_product_catalog_usage", SubModuleTypeE.INFO, "Catalog Usage");

    /**
     * Despite the PRINT prefix, this entry is registered with type EXPORT.
     */
    public static final SubModuleAccessDefinition PRINT_PRODUCT_MAN_HOURS = new SubModuleAccessDefinition(
            "print_product_catalog_manhours", SubModuleTypeE.EXPORT, "Man Hours");

    /**
     * Article by Recipe exists twice, as this EXPORT entry and as ANALYSIS_ARTICLE_BY_RECIPE with
     * type ANALYSIS_EXPORT, under different keys. Both are registered.
     */
    public static final SubModuleAccessDefinition EXPORT_ARTICLE_BY_RECIPE = new SubModuleAccessDefinition(
            "export_catalog_article_by_recipe", SubModuleTypeE.EXPORT, "Article by Recipe");

    public static final SubModuleAccessDefinition ANALYSIS_MATERIAL_DISPOSITION = new SubModuleAccessDefinition(
            "analysis_catalog_matdispo", SubModuleTypeE.ANALYSIS_EXPORT, "Mat Dispo");

    public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_BY_RECIPE = new SubModuleAccessDefinition(
            "analysis_catalog_article_by_recipe", SubModuleTypeE.ANALYSIS_EXPORT, "Article by Recipe");

    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_CATALOG_CHANGES = new SubModuleAccessDefinition(
            "analysis_product_catalog_changes", SubModuleTypeE.ANALYSIS_EXPORT, "Product Catalog Changes");

    public static final SubModuleAccessDefinition PRINT_CATALOG_ALLERGEN_ERROR_LOG = new SubModuleAccessDefinition(
            "print_catalog_allergen_error_log", SubModuleTypeE.PRINT, "Allergen Error Log");

    public static final SubModuleAccessDefinition ANALYSIS_CATALOG_YOUR_BAR_MATE = new SubModuleAccessDefinition(
            "analysis_catalog_your_bar_mate", SubModuleTypeE.ANALYSIS_EXPORT, "Your Bar Mate");

    /**
     * Flag fields are built with the inherited field and simpleType helpers. getAccessDefinition
     * adds each of the ten as a field right, interleaved with the metamodel fields.
     */
    public static final DtoField<Boolean> REDRAFT_ACCEPTED = field("redraftAccepted", simpleType(Boolean.class));
    public static final DtoField<Boolean> SHOW_PRODUCT_SALES = field("showProductSales", simpleType(Boolean.class));
    public static final DtoField<Boolean> SHOW_PRODUCT_MAT_COST = field("showProductMatCost", simpleType(Boolean.class));
    public static final DtoField<Boolean> SHOW_PRODUCT_LABOR_COST = field("showProductLaborCost",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> SHOW_PRODUCT_PRODUCTION_COST = field("showProductProductionCost",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> SHOW_TAXES_COSTS = field("showTaxesCosts", simpleType(Boolean.class));
    public static final DtoField<Boolean> EXPORT_PRODUCTION_COSTS = field("exportProductionCosts",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> PRINT_EXTERNAL_COST_FACT_SHEET = field("printExternalCostFactSheet",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> SHOW_PRODUCTION_COSTS = field("showProductionCosts",
    		simpleType(Boolean.class));
    
    public static final DtoField<Boolean> PRINT_CATALOG_ANYWAY = field("printCatalogAnyway",
    		simpleType(Boolean.class));
    
    /**
     * Returns a new definition on each call. Sub-modules are registered in groups (prints,
     * analyses, fact sheets, man hours, recipes and changes) rather than in declaration order.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
    	ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PRODUCT_CATALOG);

        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_CATALOG));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_RECIPE_CARDS));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_CATALOG_ARTICLES));

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_CATALOG_PRODUCT_LIST));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_CATALOG_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_CATALOG_ARTICLES));

        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_STORE_SHEET_CATALOG));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_CATALOG_ALLERGEN_INFO_SHEET));

        d.getSubModules().add(getSubModuleDefinition(EXPORT_PRODUCT_CATALOG_PRODUCT_FACT_SHEET));

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_CATALOG_PRODUCT_MAN_MINUTES));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_CATALOG_PRODUCT_FACT_SHEETS));

        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_MAN_HOURS));

        d.getSubModules().add(getSubModuleDefinition(EXPORT_ARTICLE_BY_RECIPE));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_BY_RECIPE));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_MATERIAL_DISPOSITION));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_CATALOG_CHANGES));
        
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_MPL_PRODUCT_CATALOG_PRODUCT_FACT_SHEETS));

        d.getSubModules().add(getSubModuleDefinition(PRINT_CATALOG_ALLERGEN_ERROR_LOG));

        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_CATALOG_USAGE));
        
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CATALOG_YOUR_BAR_MATE));

        // Three data rights are granted, each as its own DataRightDefinitionComplete: ADD, DELETE
        // and RESTORE.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        // From here on the order of field rights matters: startDate, endDate, titleImage, customer
        // and title take indexes 0 to 4, which puts groups at index 5.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogComplete_.startDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogComplete_.endDate));

        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogComplete_.titleImage));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogComplete_.customer));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogComplete_.title));

        // Groups is added with a second argument of true, and the next three lines attach nested
        // field definitions to this entry.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogComplete_.groups, true));
        // get(5) reaches the groups entry only because exactly five field rights come before it.
        // Inserting or removing one above would hang these sub-elements on the wrong entry; with
        // one extra line, for instance, index 5 would point to title.
        d.getFieldRights().get(5).getSubElements().add(new DataFieldDefinitionComplete(ProductCatalogProductGroupComplete_.name));
        d.getFieldRights().get(5).getSubElements().add(new DataFieldDefinitionComplete(ProductCatalogProductGroupComplete_.entries));
        // The sub-elements form a flat list: the catalog entry's product field sits beside the
        // group's name and entries fields, not beneath entries.
        d.getFieldRights().get(5).getSubElements().add(new DataFieldDefinitionComplete(CatalogEntryComplete_.product));


        // Entries appended from here on leave the groups index unchanged, so new field rights can
        // be added below this point without affecting get(5).
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogComplete_.eligibleLocations));

        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogComplete_.catalogType));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogComplete_.state));

        d.getFieldRights().add(new DataFieldDefinitionComplete(REDRAFT_ACCEPTED));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_PRODUCT_SALES));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogComplete_.mealPlan));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogComplete_.autoGenerated));

        // Cost-visibility flags follow, one field right each: material, labor, external cost fact
        // sheet, product production cost, taxes, production-cost export and production costs.
        d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_PRODUCT_MAT_COST));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_PRODUCT_LABOR_COST));

        d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT_EXTERNAL_COST_FACT_SHEET));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_PRODUCT_PRODUCTION_COST));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_TAXES_COSTS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EXPORT_PRODUCTION_COSTS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_PRODUCTION_COSTS));
        
        // releasedForPrinting and internalName come from the light catalog metamodel, while
        // comment, like the earlier fields, comes from the complete one. The print-anyway flag
        // closes the list.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogLight_.releasedForPrinting));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogLight_.internalName));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductCatalogComplete_.comment));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT_CATALOG_ANYWAY));

        return d;
    }


}
