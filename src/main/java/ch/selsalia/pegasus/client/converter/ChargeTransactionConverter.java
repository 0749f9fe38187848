/*
 * Builds a one-line description of a stock transaction for display by testing its runtime type
 * against a fixed chain of subtypes and filling a localized Phrase template with details taken
 * from it. Flight-related transactions describe their flight through the registered
 * FlightNoConverter. Store check-ins, check-outs, inventories and movements describe store
 * positions through StorePositionShortNameConverter. Order acceptations and preparations use order
 * and charge numbers. A null transaction or a type the chain does not match yields NULL_RETURN.
 * The converter keeps no state of its own; both helper converters are looked up from
 * ConverterRegistry on each call.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.CirculationStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.CirculationStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockCheckoutCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockIrregularityCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockIrregularityMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockOutCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockOutMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockReturnCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockReturnMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockWasteCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockWasteMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockConsumptionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ChargeTransactionConverter implements Converter<StockTransactionComplete, String> {

    /**
     * The method returns from the first branch whose instanceof test holds, so the order of the
     * branches decides the text for any object that is an instance of several tested types, and
     * moving a branch can change the output. The node and the extra arguments passed in are not
     * read here.
     */
    @Override
    public String convert(final StockTransactionComplete o, final Node<StockTransactionComplete> currentNode, final Object... param) {
        // A null transaction returns before any converter lookup.
        if (o == null) {
            return NULL_RETURN;
        }
        // Both helpers are fetched on every call, even when the branch taken needs only one of
        // them or neither. Each is then called with a null node and an empty argument array.
        StorePositionShortNameConverter storeC = ConverterRegistry.getConverter(StorePositionShortNameConverter.class);
        FlightNoConverter flightC = ConverterRegistry.getConverter(FlightNoConverter.class);
        // The ten flight branches share one pattern: cast, read getFlight, render it with flightC
        // and put that text into the single slot of a branch-specific phrase. Correction and
        // movement types get separate phrases.
        if (o instanceof FlightStockCheckoutComplete) {
            FlightStockCheckoutComplete flightCheckout = (FlightStockCheckoutComplete) o;
            // For example, a FlightStockCheckoutComplete yields Phrase.soldFromFlight filled with
            // flightC's text for its flight.
            return Phrase.getPhrase(Phrase.soldFromFlight, flightC.convert(flightCheckout.getFlight(), null, new Object[0]));
        } else if (o instanceof FlightStockCheckoutCorrectionComplete) {
            FlightStockCheckoutCorrectionComplete flightCheckoutCorrection = (FlightStockCheckoutCorrectionComplete) o;
            return Phrase.getPhrase(Phrase.soldCorrectionForFlight, flightC.convert(flightCheckoutCorrection.getFlight(), null, new Object[0]));
        } else if (o instanceof FlightStockIrregularityCorrectionComplete) {
            FlightStockIrregularityCorrectionComplete flightIrregularityCorrection = (FlightStockIrregularityCorrectionComplete) o;
            return Phrase.getPhrase(Phrase.irregularityCorrectionForFlight,
                    flightC.convert(flightIrregularityCorrection.getFlight(), null, new Object[0]));
        } else if (o instanceof FlightStockIrregularityMovementComplete) {
            FlightStockIrregularityMovementComplete flightIrregularityMovement = (FlightStockIrregularityMovementComplete) o;
            return Phrase.getPhrase(Phrase.irregularityForFlight, flightC.convert(flightIrregularityMovement.getFlight(), null, new Object[0]));
        } else if (o instanceof FlightStockOutCorrectionComplete) {
            FlightStockOutCorrectionComplete flightOutCorrection = (FlightStockOutCorrectionComplete) o;
            return Phrase.getPhrase(Phrase.checkoutCorrectionForFlight, flightC.convert(flightOutCorrection.getFlight(), null, new Object[0]));
        } else if (o instanceof FlightStockOutMovementComplete) {
            FlightStockOutMovementComplete flightOutMovement = (FlightStockOutMovementComplete) o;
            return Phrase.getPhrase(Phrase.checkoutForFlight, flightC.convert(flightOutMovement.getFlight(), null, new Object[0]));
        } else if (o instanceof FlightStockReturnCorrectionComplete) {
            FlightStockReturnCorrectionComplete flightReturnCorrection = (FlightStockReturnCorrectionComplete) o;
            return Phrase.getPhrase(Phrase.returnCorrectionForFlight, flightC.convert(flightReturnCorrection.getFlight(), null, new Object[0]));
        } else if (o instanceof FlightStockReturnMovementComplete) {
            FlightStockReturnMovementComplete flightReturnMovement = (FlightStockReturnMovementComplete) o;
            return Phrase.getPhrase(Phrase.returnForFlight, flightC.convert(flightReturnMovement.getFlight(), null, new Object[0]));
        } else if (o instanceof FlightStockWasteCorrectionComplete) {
            FlightStockWasteCorrectionComplete flightWasteCorrection = (FlightStockWasteCorrectionComplete) o;
            return Phrase.getPhrase(Phrase.wasteCorrectionForFlight, flightC.convert(flightWasteCorrection.getFlight(), null, new Object[0]));
        } else if (o instanceof FlightStockWasteMovementComplete) {
            FlightStockWasteMovementComplete flightWasteMovement = (FlightStockWasteMovementComplete) o;
            return Phrase.getPhrase(Phrase.wasteForFlight, flightC.convert(flightWasteMovement.getFlight(), null, new Object[0]));
        } else if (o instanceof StockCheckinComplete) {
            // The cast only serves getStorePosition; the phrase is chosen by a nested subtype
            // test. If the object matches none of the three nested types, nothing is returned here
            // and control falls through to the NULL_RETURN at the end of the method.
            StockCheckinComplete stockCheckin = (StockCheckinComplete) o;
            if (o instanceof CirculationStockCheckinComplete) {
                return Phrase.getPhrase(Phrase.circulationCheckinTo, storeC.convert(stockCheckin.getStorePosition(), null, new Object[0]));
            } else if (o instanceof InventoryCheckinComplete) {
                return Phrase.getPhrase(Phrase.inventoryCheckinTo, storeC.convert(stockCheckin.getStorePosition(), null, new Object[0]));
            } else if (o instanceof ManualStockCheckinComplete) {
                return Phrase.getPhrase(Phrase.manualCheckinTo, storeC.convert(stockCheckin.getStorePosition(), null, new Object[0]));
            }
        } else if (o instanceof StockCheckoutComplete) {
            // Same scheme as the check-in branch: circulation, manual and consumption check-outs
            // each have their own 'from' phrase, and any other StockCheckoutComplete falls through
            // to NULL_RETURN.
            StockCheckoutComplete stockCheckout = (StockCheckoutComplete) o;
            if (o instanceof CirculationStockCheckoutComplete) {
                return Phrase.getPhrase(Phrase.circulationCheckoutFrom, storeC.convert(stockCheckout.getStorePosition(), null, new Object[0]));
            } else if (o instanceof ManualStockCheckoutComplete) {
                return Phrase.getPhrase(Phrase.manualCheckoutFrom, storeC.convert(stockCheckout.getStorePosition(), null, new Object[0]));
            } else if (o instanceof StockConsumptionComplete) {
                return Phrase.getPhrase(Phrase.stockConsumptionFrom, storeC.convert(stockCheckout.getStorePosition(), null, new Object[0]));
            }
        } else if (o instanceof StockInventoryComplete) {
            StockInventoryComplete stockInventory = (StockInventoryComplete) o;
            // Starts true, so any inventory that is not an InventoryCorrectionComplete is
            // described as a charge correction.
            boolean corrected = true;
            if (o instanceof InventoryCorrectionComplete) {
                corrected = ((InventoryCorrectionComplete) o).getCorrectStock();
            }
            // Chooses the first phrase argument: corrected true gives Words.CorrectCharge and
            // false gives Words.CorrectInventory. For example, an InventoryCorrectionComplete
            // whose getCorrectStock is false is described with Words.CorrectInventory.
            String ct = Words.CorrectCharge;
            if (!corrected) {
                ct = Words.CorrectInventory;
            }
            // Both branches use the same phrase. A missing charge only puts an empty string in the
            // charge-number slot, and the store position is converted either way.
            if (stockInventory.getCharge() != null) {
                return Phrase.getPhrase(Phrase.correctChargeInStore, ct, stockInventory.getCharge().getNumber(),
                        storeC.convert(stockInventory.getStorePosition(), null, new Object[0]));
            } else {
                return Phrase.getPhrase(Phrase.correctChargeInStore, ct, "",
                        storeC.convert(stockInventory.getStorePosition(), null, new Object[0]));
            }
        } else if (o instanceof StockMovementComplete) {
            StockMovementComplete stockMovement = (StockMovementComplete) o;
            // The arguments go in the order charge number, origin position, destination position;
            // the last two are rendered by storeC.
            return Phrase.getPhrase(Phrase.moveChargeFromTo, stockMovement.getCharge().getNumber(),
                    storeC.convert(stockMovement.getOriginPosition(), null, new Object[0]),
                    storeC.convert(stockMovement.getDestinationPosition(), null, new Object[0]));
        } else if (o instanceof RequisitionOrderPreparationComplete) {
            RequisitionOrderPreparationComplete requisitionPreparation = (RequisitionOrderPreparationComplete) o;
            // There are four cases. With an order position, the order number is shown, followed by
            // the origin charge number when there is one (requisitionDelivery versus
            // requisitionDeliveryCharge). Without an order position, the result is
            // Words.RequisitionDeliveryOnly whether or not an origin charge exists.
            if (requisitionPreparation.getOriginCharge() == null) {
                if (requisitionPreparation.getOrderPosition() != null) {
                    return Phrase.getPhrase(Phrase.requisitionDelivery, requisitionPreparation.getOrderPosition().getOrder().getNumber());
                } else {
                    return Words.RequisitionDeliveryOnly;
                }
            } else {
                if (requisitionPreparation.getOrderPosition() != null) {
                    return Phrase.getPhrase(Phrase.requisitionDeliveryCharge,
                            requisitionPreparation.getOrderPosition().getOrder().getNumber(),
                            requisitionPreparation.getOriginCharge().getNumber());
                } else {
                    return Words.RequisitionDeliveryOnly;
                }
            }
        } else if (o instanceof RequisitionOrderAcceptationComplete) {
            RequisitionOrderAcceptationComplete requisitionAcceptation = (RequisitionOrderAcceptationComplete) o;
            // This is the same four-way choice as the preparation branch, but the presence of a
            // batch decides it, and the charge number is read through the batch's charge rather
            // than from the transaction itself.
            if (requisitionAcceptation.getBatch() == null) {
                if (requisitionAcceptation.getOrderPosition() != null) {
                    return Phrase.getPhrase(Phrase.requisitionReceived, requisitionAcceptation.getOrderPosition().getOrder().getNumber());
                } else {
                    return Words.RequisitionReceivedOnly;
                }
            } else {
                if (requisitionAcceptation.getOrderPosition() != null) {
                    return Phrase.getPhrase(Phrase.requisitionReceivedCharge, requisitionAcceptation.getOrderPosition().getOrder().getNumber(),
                            requisitionAcceptation.getBatch().getCharge().getNumber());
                } else {
                    return Words.RequisitionReceivedOnly;
                }
            }
        } else if (o instanceof PurchaseOrderAcceptationComplete) {
            PurchaseOrderAcceptationComplete purchaseAcceptation = (PurchaseOrderAcceptationComplete) o;
            // Same scheme again, keyed on the transaction's own charge. Without an order position,
            // only Words.PurchaseReceivedOnly is returned.
            if (purchaseAcceptation.getCharge() == null) {
                if (purchaseAcceptation.getOrderPosition() != null) {
                    return Phrase.getPhrase(Phrase.purchaseReceived, purchaseAcceptation.getOrderPosition().getOrder().getNumber());
                } else {
                    return Words.PurchaseReceivedOnly;
                }
            } else {
                if (purchaseAcceptation.getOrderPosition() != null) {
                    return Phrase.getPhrase(Phrase.purchaseReceivedCharge, purchaseAcceptation.getOrderPosition().getOrder().getNumber(),
                            purchaseAcceptation.getCharge().getNumber());
                } else {
                    return Words.PurchaseReceivedOnly;
                }
            }
        } else if (o instanceof ManualStockMovementCorrectionComplete) {
            // The three manual correction types are tested last, so an object that also matches an
            // earlier branch never reaches them. All three return the same fixed literal rather
            // than a Phrase or Words entry, and no field of the transaction affects it.
            return "Correction to";
        } else if (o instanceof ManualStockCheckoutCorrectionComplete) {
            return "Correction to";
        } else if (o instanceof ManualStockCheckinCorrectionComplete) {
            return "Correction to";
        }
        // Reached for any unmatched type, and for the check-in and check-out branches when none of
        // their nested subtypes match.
        return NULL_RETURN;
    }

    /**
     * @see Converter#getParameterClass().
     *
     * @return {@link StockTransactionComplete}.
     */
    @Override
    public Class<? extends StockTransactionComplete> getParameterClass() {
        // Reports the common base type, while convert itself tells the subtypes apart.
        return StockTransactionComplete.class;
    }
}
