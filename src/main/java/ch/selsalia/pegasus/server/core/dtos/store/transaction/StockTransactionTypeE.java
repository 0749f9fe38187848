/*
 * Enumerates the 33 kinds of stock transaction, mapped to the StockTransactionType entity, and
 * gives each one a display text. toString looks up the constant in a switch and returns the
 * matching Words constant, so printing or string concatenation yields that text. name() and
 * valueOf still use the upper-case constant identifiers, so any parsing must go through name()
 * rather than toString.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.StockTransactionType")
public enum StockTransactionTypeE {
    /**
     * Declaration order sets ordinal(), so inserting or reordering constants changes any value
     * derived from ordinals. A new constant also needs its own case in toString.
     */
    CIRCULATIONSTOCKCHECKIN,
    INVENTORYCHECKIN,
    INVENTORYCORRECTION,
    INVENTORYCORRECTIONCHECKIN,
    MANUALSTOCKCHECKIN,
    MANUALSTOCKCHECKOUT,
    MANUALSTOCKMOVEMENT,
    REQUISITIONORDERPOSITIONACCEPTATION,
    STOCKCONSUMPTION,
    STOCKINVENTORY,
    PURCHASEORDERACCEPTATION,
    CIRCULATIONSTOCKCHECKOUT,
    REQUISITIONORDERPOSITIONPREPARATION,
    REQUISITIONORDERPOSITIONREJECTION,
    FLIGHTSTOCKCHECKOUT,
    FLIGHTSTOCKOUTCORRECTION,
    FLIGHTSTOCKIRREGULARITYMOVEMENT,
    FLIGHTSTOCKOUTMOVEMENT,
    FLIGHTSTOCKRETURNMOVEMENT,
    FLIGHTSTOCKWASTEMOVEMENT,
    FLIGHTSTOCKCHECKOUTCORRECTION,
    FLIGHTSTOCKRETURNCORRECTION,
    FLIGHTSTOCKWASTECORRECTION,
    FLIGHTSTOCKIRREGULARITYCORRECTION,
    FLIGHTSTOCKCHECKIN,
    FLIGHTSTOCKCHECKINCORRECTION,
    PURCHASEORDERPOSITIONCHECKINCORRECTION,
    MANUALSTOCKCHECKINCORRECTION,
    MANUALSTOCKMOVEMENTCORRECTION,
    MANUALSTOCKCHECKOUTCORRECTION,
    REQUISITIONORDERPOSITIONPREPARATIONCORR,
    REQUISITIONORDERPOSITIONACCEPTATIONCORR,
    REQUISITIONORDERPOSITIONREJECTIONCORR;

    @Override
    public String toString() {
        // Each constant maps to the Words field spelled like its name with only the first letter
        // capitalized; for example, MANUALSTOCKCHECKIN returns Words.Manualstockcheckin and
        // FLIGHTSTOCKWASTECORRECTION returns Words.Flightstockwastecorrection.
        switch (this) {
            case CIRCULATIONSTOCKCHECKIN:
                return Words.Circulationstockcheckin;
            case INVENTORYCHECKIN:
                return Words.Inventorycheckin;
            case INVENTORYCORRECTION:
                return Words.Inventorycorrection;
            case INVENTORYCORRECTIONCHECKIN:
                return Words.Inventorycorrectioncheckin;
            case MANUALSTOCKCHECKIN:
                return Words.Manualstockcheckin;
            case MANUALSTOCKCHECKOUT:
                return Words.Manualstockcheckout;
            case MANUALSTOCKMOVEMENT:
                return Words.Manualstockmovement;
            case REQUISITIONORDERPOSITIONACCEPTATION:
                return Words.Requisitionorderpositionacceptation;
            case STOCKCONSUMPTION:
                return Words.Stockconsumption;
            case STOCKINVENTORY:
                return Words.Stockinventory;
            case PURCHASEORDERACCEPTATION:
                return Words.Purchaseorderacceptation;
            case CIRCULATIONSTOCKCHECKOUT:
                return Words.Circulationstockcheckout;
            case REQUISITIONORDERPOSITIONPREPARATION:
                return Words.Requisitionorderpositionpreparation;
            case REQUISITIONORDERPOSITIONREJECTION:
                return Words.Requisitionorderpositionrejection;
            case FLIGHTSTOCKCHECKOUT:
                return Words.Flightstockcheckout;
            case FLIGHTSTOCKOUTCORRECTION:
                return Words.Flightstockoutcorrection;
            case FLIGHTSTOCKIRREGULARITYMOVEMENT:
                return Words.Flightstockirregularitymovement;
            case FLIGHTSTOCKOUTMOVEMENT:
                return Words.Flightstockoutmovement;
            case FLIGHTSTOCKRETURNMOVEMENT:
                return Words.Flightstockreturnmovement;
            case FLIGHTSTOCKWASTEMOVEMENT:
                return Words.Flightstockwastemovement;
            case FLIGHTSTOCKCHECKOUTCORRECTION:
                return Words.Flightstockcheckoutcorrection;
            case FLIGHTSTOCKRETURNCORRECTION:
                return Words.Flightstockreturncorrection;
            case FLIGHTSTOCKWASTECORRECTION:
                return Words.Flightstockwastecorrection;
            case FLIGHTSTOCKIRREGULARITYCORRECTION:
                return Words.Flightstockirregularitycorrection;
            case FLIGHTSTOCKCHECKIN:
                return Words.Flightstockcheckin;
            case FLIGHTSTOCKCHECKINCORRECTION:
                return Words.Flightstockcheckincorrection;
            case PURCHASEORDERPOSITIONCHECKINCORRECTION:
                return Words.Purchaseorderpositioncheckincorrection;
            case MANUALSTOCKCHECKINCORRECTION:
                return Words.Manualstockcheckincorrection;
            case MANUALSTOCKMOVEMENTCORRECTION:
                return Words.Manualstockmovementcorrection;
            case MANUALSTOCKCHECKOUTCORRECTION:
                return Words.Manualstockcheckoutcorrection;
            case REQUISITIONORDERPOSITIONPREPARATIONCORR:
                return Words.Requisitionorderpositionpreparationcorr;
            case REQUISITIONORDERPOSITIONACCEPTATIONCORR:
                return Words.Requisitionorderpositionacceptationcorr;
            case REQUISITIONORDERPOSITIONREJECTIONCORR:
                return Words.Requisitionorderpositionrejectioncorr;
            default:
                // Every current constant has its own case, so no present value reaches this
                // branch. It is required because the switch statement must return on all paths,
                // and a constant added without a case falls through here and shows blank text.
                return "";
        }
    }

}
