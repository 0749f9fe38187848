/*
 * Builds a display label for a basic article: its number and name, then a chain of packaging
 * quantities in parentheses. convert builds the label, createConversionString takes the packaging
 * variant valid at the current time and multiplies the amounts together step by step, normalizing
 * each result, and formatDouble rounds each amount to at most two decimals.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;

import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class BasicArticleWithConversionAddedConverter implements Converter<BasicArticleLight, String> {

	@Override
	public String convert(BasicArticleLight o, Node<BasicArticleLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}

		String t = o.getNumber() + " - " + o.getName();
		t += " (" + createConversionString(o) + ")";

		return t;
	}

	private String createConversionString(BasicArticleLight o) {
		// The variant is looked up for the current moment, and the cast requires it to be the
		// complete base type.
		PackagingQuantityBaseComplete conversion = (PackagingQuantityBaseComplete) o.getPackingQuantitiesVariant(new Timestamp(System.currentTimeMillis()));
		List<PackagingQuantityComplete> packagingQuantity = conversion.getPackingQuantities();
		// Sorts by the quantities' natural order, so the running product below multiplies them in
		// that order.
		Collections.sort(packagingQuantity);

		String retString = "";
		// Running product: amounts 10 then 6 give entries 10 and 60, each in the unit of its own
		// quantity, before normalization.
		double amount = 1;
		for (PackagingQuantityComplete q : packagingQuantity) {
			amount *= q.getAmount();
			QuantityComplete currentAmount = new QuantityComplete(amount, q.getUnit());
			currentAmount = (QuantityComplete) UnitCalculator.normalizeQuantity(currentAmount);
			String fr = formatDouble(currentAmount.getAmount(), "#.##");
			retString += fr + " " + currentAmount.getUnit().getShortName() + " = ";
		}

		// Strips the trailing " = " separator; an empty list leaves an empty string, so the label
		// ends in "()".
		if (retString.length() > 3) {
			retString = retString.substring(0, retString.length() - 3);
		}

		return retString;
	}

	/**
	 * The pattern "#.##" drops trailing zeros, so 3.0 prints as "3" and 2.346 as "2.35"; the
	 * decimal separator follows the default locale.
	 */
	private String formatDouble(double d, String pattern) {
		DecimalFormat df = new DecimalFormat(pattern);
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(d);
	}

	@Override
	public Class<? extends BasicArticleLight> getParameterClass() {
		return BasicArticleLight.class;
	}
}
