/*
 * Turns a stock or order transaction into a signed amount string for display. The runtime class
 * picks a prefix of "+ ", "- " or "= ", and the amount is formatted by the registry's
 * QuantityConverter2DecimalUnnormalized. Inventories and flight-stock irregularity movements take
 * the sign from the value itself instead. A transaction that matches none of the checked classes
 * yields an empty string, and null yields NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.OrderPositionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.AFlightStockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.FlightStockCheckinCorrectionComplete;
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
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

public class StockTransactionAmountConverter implements Converter<StockTransactionComplete, String> {

	@Override
	public String convert(StockTransactionComplete o, Node<StockTransactionComplete> currentNode, Object... params) {
		if (o == null) {
			return NULL_RETURN;
		}

		// This stays empty unless a branch below matches, so an unlisted transaction subclass, or
		// an unlisted subtype inside the flight-stock or order groups, is shown as an empty
		// string.
		String retString = "";
		QuantityConverter2DecimalUnnormalized con = ConverterRegistry
				.getConverter(QuantityConverter2DecimalUnnormalized.class);

		// Branches are tested from top to bottom and the first matching class wins, so moving a
		// branch can change the output for a class that is an instance of two listed types. At
		// this top level, stock check-ins show "+", check-outs "-" and manual movements "=".
		if (o instanceof StockCheckinComplete) {
			StockCheckinComplete checkin = (StockCheckinComplete) o;
			retString = "+ " + con.convert(checkin.getAmount(), null);
		} else if (o instanceof StockCheckoutComplete) {
			StockCheckoutComplete checkout = (StockCheckoutComplete) o;
			retString = "- " + con.convert(checkout.getAmount(), null);
		} else if (o instanceof StockInventoryComplete) {
			StockInventoryComplete inventory = (StockInventoryComplete) o;
			String sign = "";
			// Without a delta amount no sign can be chosen, so the lowercase Na word replaces the
			// whole text, including the resulting amount.
			if (inventory.getDelta() == null || inventory.getDelta().getAmount() == null) {
				retString = WordsToolkit.toLowerCase(Words.Na);
			} else {
				// Zero counts as non-negative and gets "+".
				if (inventory.getDelta().getAmount() >= 0) {
					sign = "+";
				} else {
					sign = "-";
				}
				// The delta and the resulting stock amount share one string; for example, delta 5
				// and amount 12 render as "+ 5 (to 12)", with the numbers in the converter's own
				// format.
				retString = con.convert(inventory.getDelta(), null) + " (to " + con.convert(inventory.getAmount(), null) + ")";
				// the converted negative delta already carries its own minus sign
				if(inventory.getDelta().getAmount()<0)
				{
					// Only the first character is cut, so a text of "-3 (to 7)" becomes "3 (to 7)"
					// and then "- 3 (to 7)"; the "to" amount is left as converted.
					retString=retString.substring(1);
				}
				retString = sign + " " + retString;
			}
		} else if (o instanceof ManualStockMovementComplete) {
			ManualStockMovementComplete manual = (ManualStockMovementComplete) o;
			retString = "= " + con.convert(manual.getAmount(), null);
		} else if (o instanceof AFlightStockTransactionComplete) {
			// Within the flight-stock group, check-outs and check-out corrections show "=". Out
			// corrections, return movements, waste movements and check-ins show "+". Out movements
			// and the irregularity, return, waste and check-in corrections show "-".
			if (o instanceof FlightStockCheckoutComplete) {
				FlightStockCheckoutComplete checkout = (FlightStockCheckoutComplete) o;
				retString = "= " + con.convert(checkout.getAmount(), null);
			} else if (o instanceof FlightStockOutCorrectionComplete) {
				FlightStockOutCorrectionComplete checkout = (FlightStockOutCorrectionComplete) o;
				retString = "+ " + con.convert(checkout.getAmount(), null);
			} else if (o instanceof FlightStockIrregularityMovementComplete) {
				FlightStockIrregularityMovementComplete fsms = (FlightStockIrregularityMovementComplete) o;
				// Zero and positive amounts keep "+"; for a negative amount, a converted "-4"
				// loses its first character and becomes "- 4".
				String sign = "+";
				retString = con.convert(fsms.getAmount(), null);
				if (fsms.getAmount().getAmount() < 0) {
					sign = "-";
					// the converted negative amount already carries its own minus sign
					retString = retString.substring(1);
				}
				retString = sign + " " + retString;
			} else if (o instanceof FlightStockOutMovementComplete) {
				FlightStockOutMovementComplete checkout = (FlightStockOutMovementComplete) o;
				retString = "- " + con.convert(checkout.getAmount(), null);
			} else if (o instanceof FlightStockReturnMovementComplete) {
				FlightStockReturnMovementComplete checkout = (FlightStockReturnMovementComplete) o;
				retString = "+ " + con.convert(checkout.getAmount(), null);
			} else if (o instanceof FlightStockWasteMovementComplete) {
				FlightStockWasteMovementComplete checkout = (FlightStockWasteMovementComplete) o;
				retString = "+ " + con.convert(checkout.getAmount(), null);
			} else if (o instanceof FlightStockCheckoutCorrectionComplete) {
				FlightStockCheckoutCorrectionComplete checkout = (FlightStockCheckoutCorrectionComplete) o;
				retString = "= " + con.convert(checkout.getAmount(), null);
			} else if (o instanceof FlightStockIrregularityCorrectionComplete) {
				FlightStockIrregularityCorrectionComplete checkout = (FlightStockIrregularityCorrectionComplete) o;
				retString = "- " + con.convert(checkout.getAmount(), null);
			} else if (o instanceof FlightStockReturnCorrectionComplete) {
				FlightStockReturnCorrectionComplete checkout = (FlightStockReturnCorrectionComplete) o;
				retString = "- " + con.convert(checkout.getAmount(), null);
			} else if (o instanceof FlightStockWasteCorrectionComplete) {
				FlightStockWasteCorrectionComplete checkout = (FlightStockWasteCorrectionComplete) o;
				retString = "- " + con.convert(checkout.getAmount(), null);
			} else if (o instanceof FlightStockCheckinComplete) {
				FlightStockCheckinComplete stockCheckin = (FlightStockCheckinComplete) o;
				retString = "+ " + con.convert(stockCheckin.getAmount(), null);
			}else if (o instanceof FlightStockCheckinCorrectionComplete) {
				FlightStockCheckinCorrectionComplete stockCheckin = (FlightStockCheckinCorrectionComplete) o;
				retString = "- " + con.convert(stockCheckin.getAmount(), null);
			}
		} else if (o instanceof OrderPositionTransactionComplete) {
			// Order transactions are split by nested type checks. Purchase-order position
			// mutations, rejections and requisition-order transactions show "=", and only
			// acceptations show "+". Any other purchase-order transaction leaves the result empty.
			if (o instanceof PurchaseOrderTransactionComplete) {
				if (o instanceof PurchaseOrderPositionMutationComplete) {
					PurchaseOrderPositionMutationComplete purPos = (PurchaseOrderPositionMutationComplete) o;
					retString = "= " + con.convert(purPos.getAmount(), null);
				} else if (o instanceof PurchaseOrderRecipientTransactionComplete) {
					if (o instanceof PurchaseOrderAcceptationComplete) {
						PurchaseOrderAcceptationComplete purOrder = (PurchaseOrderAcceptationComplete) o;
						retString = "+ " + con.convert(purOrder.getAmount(), null);
					} else if (o instanceof PurchaseOrderRejectionComplete) {
						PurchaseOrderRejectionComplete purOrder = (PurchaseOrderRejectionComplete) o;
						retString = "= " + con.convert(purOrder.getAmount(), null);
					}
				}
			} else if (o instanceof RequisitionOrderTransactionComplete) {
				RequisitionOrderTransactionComplete reqOrder = (RequisitionOrderTransactionComplete) o;
				retString = "= " + con.convert(reqOrder.getAmount(), null);
			}
		}
		return retString;
	}

	@Override
	public Class<? extends StockTransactionComplete> getParameterClass() {
		return StockTransactionComplete.class;
	}

}
