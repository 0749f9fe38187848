/*
 * Turns right-management identifiers into localized labels from Words for sub-modules, modules and
 * HUD categories. Each lookup compares an identifier with known constants and returns the first
 * matching label. When nothing matches, it falls back to a caller-supplied or object-provided
 * name. The class holds no state, so the three lookups can be called in any order.
 */
package ch.selsalia.pegasus.client.gui.modules;

import ch.selsalia.pegasus.client.gui.hud.model.HUDModelCategory;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.ModuleDefinitionToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InternalConsumptionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceProductAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class AppModulesUtils {

    /**
     * Passes the definition's identifier and display name to the string overload, so the
     * definition's own display name is returned for any identifier not handled there.
     */
    public static String getSubModuleName(SubModuleAccessDefinition definition) {
        return getSubModuleName(definition.getIdentifier(), definition.getDisplayName());
    }

    /**
     * Checks eight export and detail identifiers in order and returns the label of the first
     * match. For example, the identifier of ProductAccess.ANALYSIS_PRODUCT_EXPORT gives
     * Words.ProductExport, while an unknown identifier returns defaultValue unchanged. The method
     * calls equals on definition, so definition must not be null.
     */
    public static String getSubModuleName(String definition, String defaultValue) {
        if (definition.equals(InternalConsumptionAccess.ANALYSIS_INTERNAL_CONSUMPTION_EXPORT.getIdentifier())) {
            return Words.InternalConsumptionExport;
        } else if (definition.equals(InternalConsumptionAccess.ANALYSIS_INTERNAL_CONSUMPTION_DETAILS
                .getIdentifier())) {
            return Words.InternalConsumptionDetails;
        } else if (definition.equals(InvoiceAccess.ANALYSIS_INVOICE_EXPORT.getIdentifier())) {
            return Words.InvoiceExport;
        } else if (definition.equals(ServiceProductAccess.ANALYSIS_SERVICE_PRODUCT_EXPORT.getIdentifier())) {
            return Words.ServiceProductExport;
        } else if (definition.equals(BasicArticleAccess.ANALYSIS_ARTICLE_EXPORT.getIdentifier())) {
            return Words.ArticleExport;
        } else if (definition.equals(ProductAccess.ANALYSIS_PRODUCT_EXPORT.getIdentifier())) {
            return Words.ProductExport;
        } else if (definition.equals(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_EXPORT.getIdentifier())) {
            return Words.AnalysisPurchaseOrderExport;
        } else if (definition.equals(RecipeAccess.ANALYSIS_RECIPE_EXPORT.getIdentifier())) {
            return Words.RecipeExport;
        }
        return defaultValue;
    }

    /**
     * Walks every AppModules value and looks for the one whose default path equals the given
     * definition. If that value is one of the listed modules, its Words label is returned. A
     * matching value that is not listed does not return, and the scan goes on. If no value
     * returns, the definition's own display name is used.
     */
    public String getModuleDisplayName(AccessDefinitionComplete definitionComplete) {
        for (AppModules value : AppModules.values()) {
            // Some modules have no default path, and this null check skips them before equals is
            // called.
            if (value.getDefaultPath() != null
                    && value.getDefaultPath().equals(definitionComplete)) {
                if (value == AppModules.Article) {
                    return Words.ArticleModule;
                } else if (value == AppModules.Sales) {
                    return Words.RetailModule;
                } else if (value == AppModules.Purchase) {
                    return Words.PurchaseModule;
                } else if (value == AppModules.ManualPurchaseCreator) {
                    return Words.ManualPurchaseOrder;
                } else if (value == AppModules.Invoice) {
                    return Words.InvoiceModule;
                } else if (value == AppModules.InvoiceCreator) {
                    return Words.InvoiceCreatorModule;
                } else if (value == AppModules.Customer) {
                    return Words.CustomerModule;
                } else if (value == AppModules.Supplier) {
                    return Words.SupplierModule;
                } else if (value == AppModules.Product) {
                    return Words.ProductModule;
                } else if (value == AppModules.Stock) {
                    return Words.StockModule;
                } else if (value == AppModules.InventoryManager) {
                    return Words.InventoryManagerModule;
                } else if (value == AppModules.HandlingCosts) {
                    return Words.HandlingCostModule;
                } else if (value == AppModules.Product) {
                    return Words.ProductModule;
                } else if (value == AppModules.InternalConsumption) {
                    return Words.InternalConsumptionModule;
                }
            }
        }
        return definitionComplete.getDisplayName();
    }

    /**
     * Compares the category id with the identifiers of the ModuleDefinitionToolkit category
     * constants and returns the matching label. Any other id returns category.getName().
     * getCategoryID must not be null, because equals is called on it.
     */
    public String getCategoryDisplayName(HUDModelCategory category) {
        if (category.getCategoryID().equals(ModuleDefinitionToolkit.CATEGORY_ALL.getIdentifier())) {
            return Words.All;
        } else if (category.getCategoryID().equals(ModuleDefinitionToolkit.CATEGORY_ADMIN.getIdentifier())) {
            return Words.Administration;
        } else if (category.getCategoryID().equals(ModuleDefinitionToolkit.CATEGORY_DISPACH.getIdentifier())) {
            return Words.Dispatch;
        } else if (category.getCategoryID().equals(ModuleDefinitionToolkit.CATEGORY_FINANCE.getIdentifier())) {
            return Words.Finance;
        } else if (category.getCategoryID().equals(ModuleDefinitionToolkit.CATEGORY_PRODUCTION
                .getIdentifier())) {
            return Words.Production;
        } else if (category.getCategoryID().equals(ModuleDefinitionToolkit.CATEGORY_CUSTOMER_SERVICE
                .getIdentifier())) {
            return Words.CustomerService;
        } else if (category.getCategoryID().equals(ModuleDefinitionToolkit.CATEGORY_QUALITY.getIdentifier())) {
            return Words.Quality;
        } else if (category.getCategoryID().equals(ModuleDefinitionToolkit.CATEGORY_SCM.getIdentifier())) {
            return Words.SupplyChain;
        }
        return category.getName();
    }
}
