/*
 * Translates between the localized display strings in Words and StockTransactionTypeE constants,
 * in both directions, so a selection list can show readable names and hand back the enum for the
 * chosen entry. Lookup from text compares the selection against each string in a fixed order,
 * while lookup from the enum is a switch. The two directions are not symmetric: getNameFor names
 * 33 constants, and getClassForSelect recognizes 26 of those names.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.latest;

import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TransactionClassResolver {

    /**
     * Returns the constant whose display string equals the selection, testing branches top to
     * bottom, so the first equal string wins. Input that matches nothing returns null, and a null
     * selection throws NullPointerException because equals is called on it. The seven correction
     * names that getNameFor also produces, such as Words.StManualStockCheckinCorrection, have no
     * branch here, so passing them back in yields null.
     */
    public static StockTransactionTypeE getClassForSelect(String selection) {
        if (selection.equals(Words.StCirculationStockCheckin)) {
            return StockTransactionTypeE.CIRCULATIONSTOCKCHECKIN;
        }
        if (selection.equals(Words.StCirculationStockCheckout)) {
            return StockTransactionTypeE.CIRCULATIONSTOCKCHECKOUT;
        }
        if (selection.equals(Words.StInventoryCheckin)) {
            return StockTransactionTypeE.INVENTORYCHECKIN;
        }
        if (selection.equals(Words.StInventoryCorrection)) {
            return StockTransactionTypeE.INVENTORYCORRECTION;
        }
        if (selection.equals(Words.StInventoryCorrectionCheckin)) {
            return StockTransactionTypeE.INVENTORYCORRECTIONCHECKIN;
        }
        if (selection.equals(Words.StManualStockCheckin)) {
            return StockTransactionTypeE.MANUALSTOCKCHECKIN;
        }
        if (selection.equals(Words.StManualStockCheckout)) {
            return StockTransactionTypeE.MANUALSTOCKCHECKOUT;
        }
        // Display names do not always spell out the constant: the stock-movement text maps to
        // MANUALSTOCKMOVEMENT, and getNameFor(MANUALSTOCKMOVEMENT) returns that same text, so the
        // pair round-trips.
        if (selection.equals(Words.StStockMovement)) {
            return StockTransactionTypeE.MANUALSTOCKMOVEMENT;
        }
        if (selection.equals(Words.StPurchaseAcceptation)) {
            return StockTransactionTypeE.PURCHASEORDERACCEPTATION;
        }
        if (selection.equals(Words.StRequisitionAcceptation)) {
            return StockTransactionTypeE.REQUISITIONORDERPOSITIONACCEPTATION;
        }
        if (selection.equals(Words.StRequisitionPreparation)) {
            return StockTransactionTypeE.REQUISITIONORDERPOSITIONPREPARATION;
        }
        if (selection.equals(Words.StRequisitionRejection)) {
            return StockTransactionTypeE.REQUISITIONORDERPOSITIONREJECTION;
        }
        if (selection.equals(Words.StStockConsumption)) {
            return StockTransactionTypeE.STOCKCONSUMPTION;
        }
        if (selection.equals(Words.StStockInventory)) {
            return StockTransactionTypeE.STOCKINVENTORY;
        }
        // Flight stock entries come last in both methods. Adding a constant means adding a branch
        // here and a case in getNameFor, or the round trip fails for it.
        if (selection.equals(Words.StFlightStockCheckout)) {
            return StockTransactionTypeE.FLIGHTSTOCKCHECKOUT;
        }
        if (selection.equals(Words.StFlightStockOutMovement)) {
            return StockTransactionTypeE.FLIGHTSTOCKOUTMOVEMENT;
        }
        // The generic flight stock correction text resolves to FLIGHTSTOCKOUTCORRECTION, which is
        // separate from the checkout, return, waste, irregularity and checkin correction texts
        // handled below.
        if (selection.equals(Words.StFlightStockCorrection)) {
            return StockTransactionTypeE.FLIGHTSTOCKOUTCORRECTION;
        }
        if (selection.equals(Words.StFlightStockReturnMovement)) {
            return StockTransactionTypeE.FLIGHTSTOCKRETURNMOVEMENT;
        }
        if (selection.equals(Words.StFlightStockIrregularityMovement)) {
            return StockTransactionTypeE.FLIGHTSTOCKIRREGULARITYMOVEMENT;
        }
        if (selection.equals(Words.StFlightStockWasteMovement)) {
            return StockTransactionTypeE.FLIGHTSTOCKWASTEMOVEMENT;
        }
        if (selection.equals(Words.StFlightStockCheckoutCorrection)) {
            return StockTransactionTypeE.FLIGHTSTOCKCHECKOUTCORRECTION;
        }
        if (selection.equals(Words.StFlightStockReturnCorrection)) {
            return StockTransactionTypeE.FLIGHTSTOCKRETURNCORRECTION;
        }
        if (selection.equals(Words.StFlightStockWasteCorrection)) {
            return StockTransactionTypeE.FLIGHTSTOCKWASTECORRECTION;
        }
        if (selection.equals(Words.StFlightStockIrregularityCorrection)) {
            return StockTransactionTypeE.FLIGHTSTOCKIRREGULARITYCORRECTION;
        }
        if (selection.equals(Words.StFlightStockCheckin)) {
            return StockTransactionTypeE.FLIGHTSTOCKCHECKIN;
        }
        if (selection.equals(Words.StFlightStockCheckinCorrection)) {
            return StockTransactionTypeE.FLIGHTSTOCKCHECKINCORRECTION;
        }
        // An unknown selection is signalled by null rather than an exception, so callers must
        // check the result before using it.
        return null;
    }

    /**
     * Returns the display string for a constant through a switch. A null type throws
     * NullPointerException when the switch evaluates it, and any constant without a case reaches
     * the default and throws IllegalArgumentException.
     */
    public static String getNameFor(StockTransactionTypeE type) {
        switch (type) {
        case CIRCULATIONSTOCKCHECKIN:
            return Words.StCirculationStockCheckin;
        case CIRCULATIONSTOCKCHECKOUT:
            return Words.StCirculationStockCheckout;
        case INVENTORYCHECKIN:
            return Words.StInventoryCheckin;
        case INVENTORYCORRECTION:
            return Words.StInventoryCorrection;
        case INVENTORYCORRECTIONCHECKIN:
            return Words.StInventoryCorrectionCheckin;
        case MANUALSTOCKCHECKIN:
            return Words.StManualStockCheckin;
        case MANUALSTOCKCHECKOUT:
            return Words.StManualStockCheckout;
        case MANUALSTOCKMOVEMENT:
            return Words.StStockMovement;
        case PURCHASEORDERACCEPTATION:
            return Words.StPurchaseAcceptation;
        case REQUISITIONORDERPOSITIONACCEPTATION:
            return Words.StRequisitionAcceptation;
        case REQUISITIONORDERPOSITIONPREPARATION:
            return Words.StRequisitionPreparation;
        case REQUISITIONORDERPOSITIONREJECTION:
            return Words.StRequisitionRejection;
        case STOCKCONSUMPTION:
            return Words.StStockConsumption;
        case STOCKINVENTORY:
            return Words.StStockInventory;
        case FLIGHTSTOCKCHECKOUT:
            return Words.StFlightStockCheckout;
        case FLIGHTSTOCKOUTMOVEMENT:
            return Words.StFlightStockOutMovement;
        case FLIGHTSTOCKOUTCORRECTION:
            return Words.StFlightStockCorrection;
        case FLIGHTSTOCKRETURNMOVEMENT:
            return Words.StFlightStockReturnMovement;
        case FLIGHTSTOCKIRREGULARITYMOVEMENT:
            return Words.StFlightStockIrregularityMovement;
        case FLIGHTSTOCKWASTEMOVEMENT:
            return Words.StFlightStockWasteMovement;
        case FLIGHTSTOCKRETURNCORRECTION:
            return Words.StFlightStockReturnCorrection;
        case FLIGHTSTOCKWASTECORRECTION:
            return Words.StFlightStockWasteCorrection;
        case FLIGHTSTOCKCHECKOUTCORRECTION:
            return Words.StFlightStockCheckoutCorrection;
        case FLIGHTSTOCKIRREGULARITYCORRECTION:
            return Words.StFlightStockIrregularityCorrection;
        case FLIGHTSTOCKCHECKIN:
            return Words.StFlightStockCheckin;
        case FLIGHTSTOCKCHECKINCORRECTION:
            return Words.StFlightStockCheckinCorrection;
        // The cases from here on cover three manual corrections, one purchase order position
        // correction and three requisition corrections. They produce names that getClassForSelect
        // cannot translate back, so a list built from these names and resolved through it gets
        // null for them.
        case MANUALSTOCKCHECKINCORRECTION:
            return Words.StManualStockCheckinCorrection;
        case MANUALSTOCKCHECKOUTCORRECTION:
            return Words.StManualStockCheckoutCorrection;
        case MANUALSTOCKMOVEMENTCORRECTION:
            return Words.StManualStockMovementCorrection;
        case PURCHASEORDERPOSITIONCHECKINCORRECTION:
            return Words.StPurchaseOrderPositionCheckinCorrection;
        case REQUISITIONORDERPOSITIONREJECTIONCORR:
            return Words.StRequisitionRejectionCorrection;
        case REQUISITIONORDERPOSITIONACCEPTATIONCORR:
            return Words.StRequisitionAcceptationCorrection;
        case REQUISITIONORDERPOSITIONPREPARATIONCORR:
            return Words.StRequisitionPreparationCorrection;
        default:
            throw new IllegalArgumentException(
                    "Try to find name of a StockTransactionTypeE which is not mapped to any human readable string.");
        }
    }
}
