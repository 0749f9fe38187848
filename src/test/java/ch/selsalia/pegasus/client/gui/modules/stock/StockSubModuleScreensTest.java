/*
 * Checks that each listed stock, requisition, proposal, consumption, transition and inventory
 * option maps to a screen class with the expected simple name, and that this class can be loaded.
 * A single test calls one helper per option, so the first mismatch stops the test and the options
 * after it go unchecked in that run.
 */
package ch.selsalia.pegasus.client.gui.modules.stock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InternalConsumptionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryTransitionAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseProposalAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;

import org.junit.jupiter.api.Test;

/**
 * Each option of the stock, requisition, proposal, consumption and transition rows opens its own
 * screen: no option is left without a screen class, and none opens another option's screen.
 */
class StockSubModuleScreensTest {

    /**
     * Fails when the class name the loader resolves for the option's identifier does not end in
     * the expected simple name, or when that class cannot be loaded. A null name from the toolkit
     * ends the test with a NullPointerException rather than an assertion failure.
     */
    private static void opens(String screen, SubModuleAccessDefinition option) throws Exception {
        // the screen loader finds a row's or title line's option by its identifier
        String name = HUDToolkit.getScreenClassForInvoker(option.getIdentifier());
        // Compares only the part after the last dot, so "a.b.InventoryCBSubModuleNEW" gives
        // "InventoryCBSubModuleNEW". A name without a dot yields -1 + 1 = 0 and is compared whole.
        // The identifier is the failure message, so a failing line names its option.
        assertEquals(screen, name.substring(name.lastIndexOf('.') + 1), option.getIdentifier());
        // Class.forName throws ClassNotFoundException when no such class is on the test classpath,
        // and it runs the class's static initialisers, so a screen whose initialisation throws
        // also fails here.
        Class.forName(name);
    }

    @Test
    void everyOptionOpensItsOwnScreen() throws Exception {
        // The order of these lines only decides which mismatch is reported first; the pairs are
        // independent of each other.
        opens("InventoryCBSubModuleNEW", StoreAccess.TOOL_STORE_INVENTORY_CB);
        opens("InventoryPBSubModuleNEW", StoreAccess.TOOL_STORE_INVENTORY_PB);
        opens("MovementCBSubModuleNEW", StoreAccess.TOOL_STORE_MOVEMENT_CB);
        opens("MovementPBSubModuleNEW", StoreAccess.TOOL_STORE_MOVEMENT_PB);
        opens("StoreRecipeEANAnalysis", StoreAccess.ANALYSIS_RECIPE_EAN);
        opens("StoreRecipeTransactionsAnalysis", StoreAccess.ANALYSIS_RECIPE_TRANSACTION);
        opens("PrintOrderSheetReport", RequisitionOrderAccess.PRINT_REQUISITION);
        opens("PrintDeliverWorksheetReport", RequisitionOrderAccess.PRINT_REQUISITION_DELIVER_SHEET);
        opens("RequisitionDeliveryScreenPBSubModule", RequisitionOrderAccess.TOOL_REQUISITION_DELIVER_PB);
        opens("ActionCreateOrdersPurchaseProposal", PurchaseProposalAccess.ACTION_CREATE_ORDERS_PURCHASE_PROPOSAL);
        opens("ActionCreatePreviewPurchaseProposal", PurchaseProposalAccess.ACTION_CREATE_PREVIEW_PURCHASE_PROPOSAL);
        opens("AnalysisInternalConsumptionArticlesReport", InternalConsumptionAccess.ANALYSIS_INTERNAL_CONSUMPTION_DETAILS);
        opens("ExportInternalConsumptionReport", InternalConsumptionAccess.EXPORT_INTERNAL_CONSUMPTION_DETAILS);
        opens("PrintInventoryTransitionReport", InventoryTransitionAccess.PRINT_INVENTORY_TRANSITION);
        opens("AnalysisInventoryTransitionReport", InventoryAccess.ANALYSIS_INVENTORY_TRANSITION);
        opens("InventoryExportAnalysis", InventoryAccess.ANALYSIS_INVENTORY_EXPORT);
    }
}
