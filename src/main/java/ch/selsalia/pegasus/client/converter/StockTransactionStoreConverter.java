/*
 * Describes where a stock or order transaction puts or takes its stock, as "store code - position
 * name" text. convert walks an instanceof chain, and the first matching type decides which store
 * position is read. That can be the transaction's own position, the real store position of flight
 * transactions, the origin and destination of manual movements, or the destination of order
 * acceptations. Several types produce an empty string, and a null input gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.OrderPositionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPositionMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderSupplierTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.AFlightStockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockCheckinComplete;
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
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;

/**
 * Stateless Converter from StockTransactionComplete to a store position label; getParameterClass
 * reports the accepted input type.
 */
public class StockTransactionStoreConverter implements Converter<StockTransactionComplete, String> {

	@Override
	public String convert(StockTransactionComplete o, Node<StockTransactionComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// Starts empty, so a transaction matched by no branch, or by a branch that assigns
		// nothing, returns the empty string.
		String retString = "";
		// Check-ins show their own store position; for example, store code S1 and position A3 give
		// "S1 - A3". A check-in with no position returns NULL_RETURN instead.
		if (o instanceof StockCheckinComplete) {
			StockCheckinComplete checkin = (StockCheckinComplete) o;
			if (checkin.getStorePosition() != null) {
				retString = checkin.getStorePosition().getStore().getCode() + " - " + checkin.getStorePosition().getName();
			} else {
				retString = NULL_RETURN;
			}
		} else if (o instanceof StockCheckoutComplete) {
			StockCheckoutComplete checkout = (StockCheckoutComplete) o;
			if (checkout.getStorePosition() != null) {
				retString = checkout.getStorePosition().getStore().getCode() + " - " + checkout.getStorePosition().getName();
			} else {
				retString = NULL_RETURN;
			}
		} else if (o instanceof StockInventoryComplete) {
			StockInventoryComplete inventory = (StockInventoryComplete) o;
			retString = inventory.getStorePosition().getStore().getCode() + " - " + inventory.getStorePosition().getName();
		} else if (o instanceof ManualStockMovementComplete) {
			// Joins origin and destination with " to ", for example "S1 - A3 to S2 - B1".
			ManualStockMovementComplete manualMovement = (ManualStockMovementComplete) o;
			retString = manualMovement.getOriginPosition().getStore().getCode() + " - " + manualMovement.getOriginPosition().getName() + " to "
					+ manualMovement.getDestinationPosition().getStore().getCode() + " - " + manualMovement.getDestinationPosition().getName();
		} else if (o instanceof AFlightStockTransactionComplete) {
			if (o instanceof FlightStockCheckoutComplete) {
				FlightStockCheckoutComplete flightCheckoutComplete = (FlightStockCheckoutComplete) o;
				retString = "";
			} else if (o instanceof FlightStockOutCorrectionComplete) {
				FlightStockOutCorrectionComplete flightOutCorrection = (FlightStockOutCorrectionComplete) o;
				// Out, return and waste movements and corrections, and flight check-ins, all label
				// the real store position in the same "code - name" form.
				retString = flightOutCorrection.getRealStorePosition().getStore().getCode() + " - " + flightOutCorrection.getRealStorePosition().getName();
			} else if (o instanceof FlightStockIrregularityMovementComplete) {
				FlightStockIrregularityMovementComplete flightIrregularityMovement = (FlightStockIrregularityMovementComplete) o;
				retString = "";
			} else if (o instanceof FlightStockOutMovementComplete) {
				FlightStockOutMovementComplete flightOutMovement = (FlightStockOutMovementComplete) o;
				retString = flightOutMovement.getRealStorePosition().getStore().getCode() + " - " + flightOutMovement.getRealStorePosition().getName();
			} else if (o instanceof FlightStockReturnMovementComplete) {
				FlightStockReturnMovementComplete flightReturnMovement = (FlightStockReturnMovementComplete) o;
				retString = flightReturnMovement.getRealStorePosition().getStore().getCode() + " - " + flightReturnMovement.getRealStorePosition().getName();
			} else if (o instanceof FlightStockWasteMovementComplete) {
				FlightStockWasteMovementComplete flightWasteMovement = (FlightStockWasteMovementComplete) o;
				retString = flightWasteMovement.getRealStorePosition().getStore().getCode() + " - " + flightWasteMovement.getRealStorePosition().getName();
			} else if (o instanceof FlightStockCheckoutCorrectionComplete) {
				retString = "";
			} else if (o instanceof FlightStockIrregularityCorrectionComplete) {
				retString = "";
			} else if (o instanceof FlightStockReturnCorrectionComplete) {
				FlightStockReturnCorrectionComplete flightReturnCorrection = (FlightStockReturnCorrectionComplete) o;
				retString = flightReturnCorrection.getRealStorePosition().getStore().getCode() + " - " + flightReturnCorrection.getRealStorePosition().getName();
			} else if (o instanceof FlightStockWasteCorrectionComplete) {
				FlightStockWasteCorrectionComplete flightWasteCorrection = (FlightStockWasteCorrectionComplete) o;
				retString = flightWasteCorrection.getRealStorePosition().getStore().getCode() + " - " + flightWasteCorrection.getRealStorePosition().getName();
			} else if (o instanceof FlightStockCheckinComplete) {
				FlightStockCheckinComplete flightCheckin = (FlightStockCheckinComplete) o;
				retString = flightCheckin.getRealStorePosition().getStore().getCode() + " - " + flightCheckin.getRealStorePosition().getName();
			}
		} else if (o instanceof OrderPositionTransactionComplete) {
			if (o instanceof PurchaseOrderTransactionComplete) {
				// Mutations are tested before recipient transactions, so a mutation never reaches
				// the acceptation checks.
				if (o instanceof PurchaseOrderPositionMutationComplete) {
					retString = "";
				} else if (o instanceof PurchaseOrderRecipientTransactionComplete) {
					if (o instanceof PurchaseOrderAcceptationComplete) {
						PurchaseOrderAcceptationComplete acceptation = (PurchaseOrderAcceptationComplete) o;
						retString = acceptation.getDestinationPosition().getStore().getCode() + " - " + acceptation.getDestinationPosition().getName();
					} else if (o instanceof PurchaseOrderRejectionComplete) {
						retString = "";
					}
				}
			} else if (o instanceof RequisitionOrderTransactionComplete) {
				if (o instanceof RequisitionOrderPositionMutationComplete) {
					retString = "";
				} else if (o instanceof RequisitionOrderRecipientTransactionComplete) {
					if (o instanceof RequisitionOrderAcceptationComplete) {
						RequisitionOrderAcceptationComplete acceptation = (RequisitionOrderAcceptationComplete) o;
						retString = acceptation.getDestinationPosition().getStore().getCode() + " - " + acceptation.getDestinationPosition().getName();
					} else if (o instanceof RequisitionOrderRejectionComplete) {
						// A requisition rejection yields null rather than the empty string or
						// NULL_RETURN, so callers receive null for this type.
						retString = null;
					}
				} else if (o instanceof RequisitionOrderSupplierTransactionComplete) {
					retString = "";

				}
			}
		}
		// Any order-position subtype not listed, such as a purchase recipient that is neither
		// acceptation nor rejection, returns the empty string.
		return retString;
	}

	@Override
	public Class<? extends StockTransactionComplete> getParameterClass() {
		return StockTransactionComplete.class;
	}
}
