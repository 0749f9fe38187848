/*
 * Builds a one-line remark for a stock or order transaction. It gathers customs documents from
 * wherever the transaction's concrete type keeps them, then adds the transaction's comment and
 * remark description. convert picks the document sources through a chain of instanceof checks and
 * collects them into one list. It then joins every document, the comment and the remark with ", "
 * separators and trims the final separator. getParameterClass tells the converter framework which
 * input type this converter accepts.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.OrderPositionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.AFlightStockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless Converter from StockTransactionComplete to display text, so one instance can serve any
 * number of calls.
 */
public class StockTransactionRemarkConverter implements Converter<StockTransactionComplete, String> {

	@Override
	public String convert(StockTransactionComplete o, Node<StockTransactionComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// Documents from all matching sources land here in the order they are added, and the
		// output lists them in that order; a document reached through two sources appears twice.
		List<CustomsDocumentComplete> docs = new ArrayList<>();
		// Order-position transactions contribute documents only for purchase acceptations and
		// requisition recipient transactions; every other order-position subtype adds none,
		// leaving only the comment and remark.
		if (o instanceof OrderPositionTransactionComplete) {
			if (o instanceof PurchaseOrderTransactionComplete) {
				if (o instanceof PurchaseOrderAcceptationComplete) {
					PurchaseOrderAcceptationComplete acceptation = (PurchaseOrderAcceptationComplete) o;
					docs.addAll(acceptation.getCustomsDocs());
				}
			} else if (o instanceof RequisitionOrderTransactionComplete) {
				if (o instanceof RequisitionOrderRecipientTransactionComplete) {
					RequisitionOrderRecipientTransactionComplete recipient = (RequisitionOrderRecipientTransactionComplete) o;
					// A recipient transaction without a batch adds no documents; with a batch, the
					// documents of the batch's charge are used.
					if (recipient.getBatch() != null) {
						docs.addAll(recipient.getBatch().getCharge().getDocuments());
					}
				}
			}
		} else if (o instanceof StockCheckinComplete) {
			// Check-ins add their own customs documents first, then, for manual check-ins inside a
			// StockCheckinGroupComplete, the group's documents.
			StockCheckinComplete checkin = (StockCheckinComplete) o;
			docs.addAll(checkin.getCustomsDocs());
			if (o instanceof ManualStockCheckinComplete) {
				ManualStockCheckinComplete manualCheckin = (ManualStockCheckinComplete) o;
				if (manualCheckin.getContainingGroup() != null && manualCheckin.getContainingGroup() instanceof StockCheckinGroupComplete) {
					docs.addAll((((StockCheckinGroupComplete) manualCheckin.getContainingGroup()).getDocuments()));
				}
			}
		} else if (o instanceof StockCheckoutComplete) {
			// Check-outs start with the charge's documents. Flight check-outs then add the
			// flight's customs documents, and manual check-outs in a StockCheckoutGroupComplete
			// add the group's. The two checks are independent, so a type matching both gets both.
			StockCheckoutComplete checkout = (StockCheckoutComplete) o;
			docs.addAll(checkout.getCharge().getDocuments());
			if (o instanceof FlightStockCheckoutComplete) {
				FlightStockCheckoutComplete flightCheckout = (FlightStockCheckoutComplete) o;
				docs.addAll(flightCheckout.getFlight().getCustomsDocuments());
			}
			if (o instanceof ManualStockCheckoutComplete) {
				ManualStockCheckoutComplete manualCheckout = (ManualStockCheckoutComplete) o;
				if (manualCheckout.getContainingGroup() != null && manualCheckout.getContainingGroup() instanceof StockCheckoutGroupComplete) {
					docs.addAll(((StockCheckoutGroupComplete) manualCheckout.getContainingGroup()).getDocuments());
				}
			}
		} else if (o instanceof StockInventoryComplete) {
			StockInventoryComplete inventory = (StockInventoryComplete) o;
			docs.addAll(inventory.getCharge().getDocuments());
		} else if (o instanceof StockMovementComplete) {
			// Movements follow the same pattern: charge documents first, then the flight's
			// documents for AFlightStockTransactionComplete, then those of a containing
			// StockMovementGroupLight for manual movements.
			StockMovementComplete movement = (StockMovementComplete) o;
			docs.addAll(movement.getCharge().getDocuments());
			if (o instanceof AFlightStockTransactionComplete) {
				AFlightStockTransactionComplete flightMovement = (AFlightStockTransactionComplete) o;
				docs.addAll(flightMovement.getFlight().getCustomsDocuments());
			}
			if (o instanceof ManualStockMovementComplete) {
				ManualStockMovementComplete manualMovement = (ManualStockMovementComplete) o;
				if (manualMovement.getContainingMovement() != null && manualMovement.getContainingMovement() instanceof StockMovementGroupLight) {
					docs.addAll(((StockMovementGroupLight) manualMovement.getContainingMovement()).getDocuments());
				}
			}
		} else if (o instanceof FlightStockCheckinComplete) {
			// Reached only when o matches none of the earlier branches, because the chain stops at
			// the first instanceof that matches.
			FlightStockCheckinComplete flightCheckin = (FlightStockCheckinComplete) o;
			docs.addAll(flightCheckin.getCharge().getDocuments());
		}

		String text = "";
		// Each document becomes "type name: id, "; for example, a type named T with id 7 gives "T:
		// 7, ".
		for (CustomsDocumentComplete d : docs) {
			text = text + d.getCustomsDocumentType().getName() + ": " + d.getCustomsDocumentId() + ", ";
		}

		// A blank comment is skipped entirely, so no empty segment with a dangling separator
		// appears.
		if (!StringUtil.isBlank(o.getComment())) {
			text = text + o.getComment() + ", ";
		}

		// Without a remark nothing is added; with one, only its description is appended.
		if (o.getRemark() != null) {
			text = text + o.getRemark().getDescription() + ", ";
		}

		// strip the trailing ", " separator
		if (!StringUtil.isBlank(text)) {
			// Every appended piece ends with ", ", so any non-blank text carries that suffix; for
			// example, "T: 7, R, " becomes "T: 7, R". Empty text skips this step, which keeps
			// substring from getting a negative end index.
			text = text.substring(0, text.length() - 2);
		}
		// With no documents, no comment and no remark, the result is the empty string, not
		// NULL_RETURN.
		return text;
	}

	@Override
	public Class<? extends StockTransactionComplete> getParameterClass() {
		return StockTransactionComplete.class;
	}

}
