/*
 * Formats a purchase order position correction as one line of display text: who made it and when,
 * the old and new amount, whether stock was updated, and an optional bracketed stock-correction
 * type and message. The user, date and quantity parts are delegated to converters looked up in the
 * shared ConverterRegistry.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionCorrectionComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class UserAndDateTimeAndCorrectionsConverter implements
		Converter<PurchaseOrderPositionCorrectionComplete, String> {

	@Override
	public String convert(PurchaseOrderPositionCorrectionComplete correction,
			Node<PurchaseOrderPositionCorrectionComplete> currentNode,
			Object... param) {
		// A null correction yields the interface's NULL_RETURN rather than building any text.
		if (correction == null) {
			return NULL_RETURN;
		}

		// The three converters are fetched from the registry on every call rather than kept in
		// fields.
		UserConverter userConverter =
				ConverterRegistry.getConverter(UserConverter.class);
		DateTimeConverter dateTimeConverter =
				ConverterRegistry.getConverter(DateTimeConverter.class);
		QuantityConverter2Decimal qconverter =
				ConverterRegistry.getConverter(
						QuantityConverter2Decimal.class);
		String text = userConverter.convert(correction.getUser(), null);
		text += " @ " + dateTimeConverter.convert(correction.getDate(), null);
		// The old amount is concatenated as its raw value followed by the old unit's short name,
		// while the new amount goes through the two-decimal quantity converter and carries no
		// unit.
		text += " changed from " + correction.getAmountOld() + " " +
				correction.getUnitOld().getShortName() + " to " +
				qconverter.convert(correction.getAmount(), null);

		// Boolean.TRUE.equals treats a null stock-updated flag the same as false, giving
		// Words.NoAnswer.
		text +=
				", Stock Updated: " + (Boolean.TRUE.equals(correction.getStockUpdated()) ? Words.Yes
						: Words.NoAnswer);

		// The bracket is added only when there is a stock correction type or a non-empty message:
		// with type T and message m the suffix is " (Type: T, m)", with only the message it is "
		// (m)", and with neither nothing is appended.
		if ((correction.getStockCorrection() != null) || ((correction
				.getStockCorrectionMessage() != null) && !correction
				.getStockCorrectionMessage().isEmpty())) {
			text += " (";
			if (correction.getStockCorrection() != null) {
				text += "Type: " + correction.getStockCorrection().toString();
			}

			if ((correction.getStockCorrectionMessage() != null) && !correction
					.getStockCorrectionMessage().isEmpty()) {
				// The separator is written only when a type precedes the message.
				text += (correction.getStockCorrection() != null ? ", " : "")
						+ correction.getStockCorrectionMessage();
			}

			text += ")";
		}
		return text;
	}

	@Override
	public Class<? extends PurchaseOrderPositionCorrectionComplete> getParameterClass() {
		// Returns null, unlike UserAndDateTimeConverter, which reports its DTO class.
		return null;
	}

}
