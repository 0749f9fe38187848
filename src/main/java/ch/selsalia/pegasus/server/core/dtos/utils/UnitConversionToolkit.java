/*
 * Converts quantities between units of article-specific unit hierarchies and packaging lists,
 * chooses display and store units, and converts prices between currencies. Units form chains
 * linked by super and sub unit, and the factor read from a unit relates it to its super unit.
 * isUnitContaining classifies a pair as same hierarchy, linked through an article's packaging
 * list, or unconvertible; getConversionFactor turns that class into a multiplier, and convertUnit
 * applies it. Overloads that take an article and a timestamp first resolve the packaging variant
 * valid at that time with getPackingQuantity, and some overloads that take a supplier condition
 * use the supplier's packaging list instead. Several methods sort the packaging lists they receive
 * in place, which reorders the callers' lists.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreArticleContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;

import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;

/**
 * Holds no instance state and every method is static, so each call must be given the article,
 * validity time or packaging list it works on.
 */
public class UnitConversionToolkit {

	/**
	 * Represents a regular Parent-Child Unit relation Unit with a conversion
	 * factor.
	 */
	public static final int TYPE_NORMAL_HIRARCHIE = 3;

	/**
	 * Represents a Unit relation resolved by the packaging conversion table.
	 */
	public static final int TYPE_CONVERSION_TABLE = 5;

	/**
	 * Marks a pair of units with no hierarchy or packaging link. Callers treat any classification
	 * below this value as convertible, so the other two type codes must stay smaller.
	 */
	public static final int TYPE_UNCONVERTABLE = 11;

	/**
	 * Picks the article's packaging variant that applies at the given instant. The variants are
	 * copied and put in their natural order, and the first whose period contains the instant wins;
	 * both bounds are inclusive. When no period covers the instant, the last variant in that order
	 * is returned. An article with no variants makes get(-1) throw IndexOutOfBoundsException.
	 */
	public static PackagingQuantityBaseComplete getPackingQuantity(BasicArticleLight art, Timestamp validity) {
		List<PackagingQuantityBaseComplete> articleConversion = new ArrayList<>(art.getPackingQuantitiesVariants());
		// Sorting the copy decides which variant wins when periods overlap, and it leaves the
		// article's own collection in its original order.
		Collections.sort(articleConversion);
		for (PackagingQuantityBaseComplete pack : articleConversion) {
			if (pack.getPeriod().getStartDate().getTime() <= validity.getTime()
					&& pack.getPeriod().getEndDate().getTime() >= validity.getTime()) {
				return pack;
			}
		}
		return articleConversion.get(articleConversion.size() - 1);
	}

	/**
	 * Produces a whole-number store quantity in the finest unit of a chosen hierarchy. The target
	 * starts as the article's base unit. It falls back to the unit of the last packaging entry
	 * when there is no base unit, and falls back again when the incoming quantity cannot be
	 * converted to it. The converted amount is then truncated toward zero.
	 */
	public static StoreQuantityComplete convertToStoreQuantity(QuantityComplete quantity,
			BasicArticleLight art,
			Timestamp validity) {
		UnitComplete targetUnit = art.getBaseUnit();
		PackagingQuantityBaseComplete packingQuantity = getPackingQuantity(art, validity);
		if (targetUnit != null) {
			int unitContaining = UnitConversionToolkit.isUnitContaining(targetUnit, art,
					packingQuantity.getPackingQuantities());
			if (unitContaining == TYPE_UNCONVERTABLE) {
				targetUnit = null;
			}
		}
		if (targetUnit == null) {
			// Iterating to the end keeps the unit of the last packaging entry. An empty packaging
			// list leaves q null, and the next line then throws.
			PackagingQuantityComplete q = null;
			for (PackagingQuantityComplete packagingQuantityComplete : packingQuantity.getPackingQuantities()) {
				q = packagingQuantityComplete;
			}
			targetUnit = q.getUnit();
		}
		if (targetUnit != null) {
			// Checks that the incoming unit reaches the target through the hierarchy or the
			// packaging list. If it does not, convertUnit would return the amount unchanged under
			// a different unit.
			int unitContaining = UnitConversionToolkit.isUnitContaining(quantity.getUnit(), targetUnit, art,
					packingQuantity.getPackingQuantities());
			if (unitContaining == TYPE_UNCONVERTABLE) {
				targetUnit = null;
			}
		}
		if (targetUnit == null) {
			PackagingQuantityComplete cp = packingQuantity.getPackingQuantities().get(
					packingQuantity.getPackingQuantities().size() - 1);
			targetUnit = cp.getUnit();
		}
		// Descends to the bottom of the hierarchy so that truncation to a long loses as little as
		// possible. For example, 1.5 kg becomes 1500 g rather than 1 kg when g is the sub unit of
		// kg with factor 1000.
		while (targetUnit.getSubUnit() != null) {
			targetUnit = targetUnit.getSubUnit();
		}
		double d = UnitConversionToolkit.convertUnit(quantity.getUnit(), targetUnit,
				quantity.getQuantity().doubleValue(),
				art, packingQuantity.getPackingQuantities());
		// Truncates toward zero rather than rounding, so a converted 999.9 becomes 999.
		Long l = Double.valueOf(d).longValue();
		return new StoreQuantityComplete(l, targetUnit);
	}


	/**
	 * Widens the long store amount to a double and delegates to the overload that uses the
	 * article.
	 */
	public static QuantityComplete normalizeQuantity(StoreQuantityComplete quantity, BasicArticleComplete art,
			Timestamp t) {
		return normalizeQuantity(new QuantityComplete(quantity.getAmount().doubleValue(), quantity.getUnit()),
				art,
				t);
	}

	/**
	 * Returns a new quantity in a unit where its amount is at least one, using the article's
	 * packaging variant valid at t. The input object is not modified here. Without an article or
	 * packaging variants, the copy is returned as it is. The amount moves first into the unit of
	 * the first packaging entry, then down that unit's sub units, then through each later entry
	 * and its sub units, and it stops as soon as it reaches one.
	 */
	public static QuantityComplete normalizeQuantity(QuantityComplete quantity,
			BasicArticleComplete art,
			Timestamp t) {
		QuantityComplete qq = new QuantityComplete();
		qq.setQuantity(quantity.getQuantity());
		qq.setUnit(quantity.getUnit());
		if (art == null) {
			return qq;
		}
		if (art.getPackingQuantitiesVariants().isEmpty()) {
			return qq;
		}
		PackagingQuantityBaseComplete packingQuantity = UnitConversionToolkit.getPackingQuantity(art, t);
		// Sorts the list returned by the variant in place. The first entry after sorting gives the
		// starting unit below.
		Collections.sort(packingQuantity.getPackingQuantities());
		if (!packingQuantity.getPackingQuantities().get(0).getUnit().equals(qq.getUnit())) {
			double q = UnitConversionToolkit.convertUnit(qq.getUnit(),
					packingQuantity.getPackingQuantities().get(0).getUnit(), qq.getQuantity().doubleValue(), art,
					packingQuantity.getPackingQuantities());
			qq.setQuantity(q);
			qq.setUnit(packingQuantity.getPackingQuantities().get(0).getUnit());
		}
		// Amounts of at least one, and amounts of exactly zero, need no further steps. A negative
		// amount is below one, so it continues into the sub-unit walk.
		if (qq.getQuantity() >= 1) {
			return qq;
		}
		if (qq.getQuantity().doubleValue() == 0) {
			return qq;
		}
		// Each step multiplies by the sub unit's factor. For example, 0.5 of a unit whose sub unit
		// has factor 12 becomes 6 of the sub unit, and the loop stops.
		while (qq.getUnit().getSubUnit() != null && qq.getQuantity() < 1) {
			double q = UnitConversionToolkit.convertUnit(qq.getUnit(),
					qq.getUnit().getSubUnit(), qq.getQuantity().doubleValue(), art,
					packingQuantity.getPackingQuantities());
			qq.setQuantity(q);
			qq.setUnit(qq.getUnit().getSubUnit());
		}
		if (qq.getQuantity() >= 1) {
			return qq;
		}
		// When the hierarchy runs out while the amount is still below one, each packaging entry is
		// tried in sort order: the amount is converted through the packaging list and then moved
		// down that entry's sub units. If no entry reaches one, the last unit tried and its amount
		// are returned.
		for (PackagingQuantityComplete pack : packingQuantity.getPackingQuantities()) {
			double q = UnitConversionToolkit.convertUnit(qq.getUnit(), pack.getUnit(),
					qq.getQuantity().doubleValue(), art,
					packingQuantity.getPackingQuantities());
			qq.setQuantity(q);
			qq.setUnit(pack.getUnit());
			if (qq.getQuantity() >= 1) {
				return qq;
			}
			while (qq.getUnit().getSubUnit() != null && qq.getQuantity() < 1) {
				q = UnitConversionToolkit.convertUnit(qq.getUnit(), qq.getUnit().getSubUnit(),
						qq.getQuantity()
								.doubleValue(),
						art, packingQuantity.getPackingQuantities());
				qq.setQuantity(q);
				qq.setUnit(qq.getUnit().getSubUnit());
			}
			if (qq.getQuantity() >= 1) {
				return qq;
			}
		}
		return qq;
	}

	/**
	 * Steps through units the same way as the overload without a supplier condition. When the
	 * condition enables its own non-empty packaging list, that list replaces the article's. A zero
	 * amount is returned in the article's float store unit rather than in the converted unit.
	 */
	public static QuantityComplete normalizeQuantity(QuantityComplete quantity,
			BasicArticleComplete art, SupplierConditionComplete scc,
			Timestamp t) {
		QuantityComplete qq = new QuantityComplete();
		qq.setQuantity(quantity.getQuantity());
		qq.setUnit(quantity.getUnit());
		if (art == null) {
			return qq;
		}
		if (art.getPackingQuantitiesVariants().isEmpty()) {
			return qq;
		}
		PackagingQuantityBaseComplete packingQuantity = UnitConversionToolkit.getPackingQuantity(art, t);
		List<PackagingQuantityComplete> packagingQuantityList = packingQuantity.getPackingQuantities();
		if (scc != null) {
			// getUsePackingQuantity returns a Boolean, so the null check prevents a
			// NullPointerException when it is unboxed.
			if (scc.getUsePackingQuantity() != null && scc.getUsePackingQuantity()) {
				if (scc.getPackingQuantities() != null && !scc.getPackingQuantities().isEmpty()) {
					packagingQuantityList = scc.getPackingQuantities();
					// Only the supplier's list is sorted. The article's list is used in the order
					// the variant holds it, and its first entry still sets the starting unit.
					Collections.sort(packagingQuantityList);
				}
			}
		}
		if (!packagingQuantityList.get(0).getUnit().equals(qq.getUnit())) {
			// This first step passes the supplier condition along, while later steps call the
			// overload without it. Both end up converting with packagingQuantityList.
			double q = UnitConversionToolkit.convertUnit(qq.getUnit(),
					packagingQuantityList.get(0).getUnit(),
					qq.getQuantity().doubleValue(),
					art, scc, packagingQuantityList);
			qq.setQuantity(q);
			qq.setUnit(packagingQuantityList.get(0).getUnit());
		}
		if (qq.getQuantity() >= 1) {
			return qq;
		}
		if (qq.getQuantity().doubleValue() == 0) {
			qq.setUnit(art.getFloatStoreUnit());
			return qq;
		}
		while (qq.getUnit().getSubUnit() != null && qq.getQuantity() < 1) {
			double q = UnitConversionToolkit.convertUnit(qq.getUnit(),
					qq.getUnit().getSubUnit(), qq.getQuantity().doubleValue(), art,
					packagingQuantityList);
			qq.setQuantity(q);
			qq.setUnit(qq.getUnit().getSubUnit());
		}
		if (qq.getQuantity() >= 1) {
			return qq;
		}
		for (PackagingQuantityComplete pack : packagingQuantityList) {
			double q = UnitConversionToolkit.convertUnit(qq.getUnit(), pack.getUnit(),
					qq.getQuantity().doubleValue(), art,
					packagingQuantityList);
			qq.setQuantity(q);
			qq.setUnit(pack.getUnit());
			if (qq.getQuantity() >= 1) {
				return qq;
			}
			while (qq.getUnit().getSubUnit() != null && qq.getQuantity() < 1) {
				q = UnitConversionToolkit.convertUnit(qq.getUnit(), qq.getUnit().getSubUnit(),
						qq.getQuantity()
								.doubleValue(),
						art, packagingQuantityList);
				qq.setQuantity(q);
				qq.setUnit(qq.getUnit().getSubUnit());
			}
			if (qq.getQuantity() >= 1) {
				return qq;
			}
		}
		return qq;
	}

	/**
	 * Widens the store amount to a double. The new QuantityComplete is the object that gets
	 * modified and returned.
	 */
	public static QuantityComplete normalizeQuantity(StoreQuantityComplete quantity) {
		return normalizeQuantity(new QuantityComplete(quantity.getAmount().doubleValue(), quantity.getUnit()));
	}

	/**
	 * Normalizes a quantity to a displayable unit of its unit hierarchy.
	 * 
	 * @param quantity the quantity to normalize, it is modified in place
	 * @return the normalized quantity
	 */
	public static QuantityComplete normalizeQuantity(QuantityComplete quantity) {

		// A quantity without a unit has no hierarchy to move along, so it is returned untouched.
		UnitComplete currentUnit = quantity.getUnit();
		if (currentUnit == null) {
			return quantity;
		}

		// Unboxes the amount, so a null amount with a non-null unit throws here.
		double currentValue = quantity.getQuantity();

		// The result changes only when a displayable unit is reached. If no step lands on one, the
		// original unit and amount are written back.
		UnitComplete resultUnit = currentUnit;
		double resultValue = currentValue;

		// Using the absolute value lets negative amounts move along the hierarchy the same way as
		// positive ones. An amount of exactly one matches neither branch and stays as it is.
		double absValue = Math.abs(currentValue);

		// Case 1: Zero - nothing to do
		if (absValue == 0) {
			// no op

			// Case 2: Larger than 1 - move to larger units
		} else if (absValue > 1) {

			UnitComplete superUnit = currentUnit.getSuperUnit();

			// A unit is left only while the amount is strictly greater than that unit's factor,
			// truncated by intValue; the amount is then divided by that factor. For example, 2500
			// g with factor 1000 becomes 2.5 kg, but 1000 g stays in g.
			while (superUnit != null && Math.abs(currentValue) > currentUnit.getConversionFactor().intValue()) {
				currentValue = currentValue / currentUnit.getConversionFactor().intValue();
				currentUnit = superUnit;
				superUnit = currentUnit.getSuperUnit();

				// Hidden units are passed through. With factors of 1000, 2500000 g can climb past
				// a non-displayable kg to a displayed t as 2.5, while resultValue keeps only the
				// values of displayable steps.
				if (currentUnit.getDisplay()) {
					resultUnit = currentUnit;
					resultValue = currentValue;
				}
			}

			// Case 3: Smaller than 1 - move to smaller units
		} else if (absValue < 1) {

			boolean displayableSubUnitFound = false;

			// move to smaller units until a displayable one is reached with a value of at least 1
			UnitComplete subUnit = currentUnit.getSubUnit();
			// Keeps descending until the current unit is displayable and the magnitude is at least
			// one, or until the chain ends. For example, 0.25 kg with a displayable g sub unit of
			// factor 1000 becomes 250 g after one step.
			while (subUnit != null && ((!displayableSubUnitFound) || Math.abs(currentValue) < 1)) {

				currentValue *= subUnit.getConversionFactor().intValue();
				currentUnit = subUnit;
				subUnit = currentUnit.getSubUnit();
				displayableSubUnitFound = currentUnit.getDisplay();
			}

			// If the descent ended on a hidden unit, such as the bottom of the chain, the original
			// unit and amount are kept.
			if (currentUnit.getDisplay()) {
				displayableSubUnitFound = true;
				resultUnit = currentUnit;
				resultValue = currentValue;
			}

		}

		quantity.setQuantity(resultValue);
		quantity.setUnit(resultUnit);
		return quantity;
	}

	/**
	 * Resolves the packaging list of the article's variant valid at t. Without an article the list
	 * stays null; isUnitContaining reads the list only when an article is given, so the null is
	 * never read.
	 */
	public static double convertUnit(UnitComplete sourceUnit, UnitComplete destinationUnit, double sourceAmount,
			BasicArticleLight art, Timestamp t) {
		List<PackagingQuantityComplete> packingQuantities = null;
		if (art != null) {
			PackagingQuantityBaseComplete packingQuantity = UnitConversionToolkit.getPackingQuantity(art, t);
			packingQuantities = packingQuantity.getPackingQuantities();
		}
		return UnitConversionToolkit.convertUnit(sourceUnit, destinationUnit, sourceAmount, art, packingQuantities);
	}

	/**
	 * Conversion if Supplier Supports other PackagingQuantities in his/her
	 * conditions.
	 */
	public static double convertUnit(UnitComplete sourceUnit, UnitComplete destinationUnit, double sourceAmount,
			BasicArticleComplete art, SupplierConditionComplete scc,
			Timestamp t) {
		// When the supplier's list is enabled and non-empty, it takes priority and is sorted in
		// place. Otherwise the article's variant valid at t is used. With neither, the list stays
		// null.
		List<PackagingQuantityComplete> packingQuantities = null;
		if (scc != null) {
			if (scc.getUsePackingQuantity() != null && scc.getUsePackingQuantity()) {
				if (scc.getPackingQuantities() != null && !scc.getPackingQuantities().isEmpty()) {
					packingQuantities = scc.getPackingQuantities();
					Collections.sort(packingQuantities);
				}
			}
		}
		if (art != null) {
			if (packingQuantities == null) {
				PackagingQuantityBaseComplete packingQuantity = UnitConversionToolkit.getPackingQuantity(art, t);
				packingQuantities = packingQuantity.getPackingQuantities();
			}
		}
		// Delegates through the overload that accepts a supplier condition. That overload does not
		// read the condition and uses the resolved list.
		return UnitConversionToolkit.convertUnit(sourceUnit, destinationUnit, sourceAmount, art, scc,
				packingQuantities);
	}

	/**
	 * The supplier condition is not read here; the conversion depends only on the given packaging
	 * list.
	 */
	public static double convertUnit(UnitComplete sourceUnit, UnitComplete destinationUnit, double sourceAmount,
			BasicArticleLight art, SupplierConditionComplete scc,
			List<PackagingQuantityComplete> packagingQuantityCompletes) {
		List<PackagingQuantityComplete> packingQuantities = packagingQuantityCompletes;
		return convertUnit(sourceUnit, destinationUnit, sourceAmount, art, packingQuantities);
	}

	/**
	 * Core conversion: classifies the unit pair, then multiplies by the factor for that class. For
	 * example, 3 kg to g with a g factor of 1000 gives 3000. For unconvertible units the amount is
	 * returned unchanged rather than as zero, so the result alone does not show that nothing was
	 * converted.
	 */
	public static double convertUnit(UnitComplete sourceUnit, UnitComplete destinationUnit, double sourceAmount,
			BasicArticleLight art, List<PackagingQuantityComplete> packagingQuantityComplete) {

		int t = isUnitContaining(sourceUnit, destinationUnit, art, packagingQuantityComplete);

		if (t < TYPE_UNCONVERTABLE) {

			double conFactor = 0;
			double nValue = 0;

			conFactor = getConversionFactor(art, sourceUnit, destinationUnit, t, packagingQuantityComplete);
			nValue = sourceAmount * conFactor;

			return nValue;

		} else {
			return sourceAmount;
		}
	}

	/**
	 * Converts the given source quantity into the given target unit if possible.
	 * If the target unit can not be converted into the source quantity unit, the
	 * base unit will be used instead.
	 * 
	 * @param sourceQuantity Source quantity to convert, must not be <code>null</code>
	 * @param targetUnit Target unit
	 * @param art the article to use
	 * @param packagingQuantityComplete the packaging quantities
	 * @return The resulting quantity
	 */
	public static QuantityComplete convertToTargetUnitIfPossibleElseToBaseUnit(StoreQuantityComplete sourceQuantity,
			UnitComplete targetUnit, BasicArticleLight art, List<PackagingQuantityComplete> packagingQuantityComplete) {

		// Classifies the pair first, so that the base unit can replace an unreachable target
		// before conversion.
		UnitComplete sourceUnit = sourceQuantity.getUnit();
		int t = isUnitContaining(sourceUnit, targetUnit, art, packagingQuantityComplete);

		// if impossible to convert to targetUnit use base unit
		if (t >= TYPE_UNCONVERTABLE) {
			targetUnit = art.getBaseUnit();
		}

		// The store amount is truncated to a long before it is widened to a double. If the base
		// unit cannot be reached either, convertUnit returns that amount unchanged.
		double v = convertUnit(sourceQuantity.getUnit(), targetUnit, sourceQuantity.getAmount().longValue(), art,
				packagingQuantityComplete);
		return new QuantityComplete(Double.valueOf(v), targetUnit);
	}

	/**
	 * Converts the given source quantity into the given target unit if possible.
	 * If the target unit can not be converted into the source quantity unit, the
	 * base unit will be used instead.
	 * 
	 * @param sourceQuantity Source quantity to convert, must not be <code>null</code>
	 * @param targetUnit Target unit
	 * @param art the article to use
	 * @param packagingQuantityComplete the packaging quantities
	 * @return The resulting quantity
	 */
	public static QuantityComplete convertToTargetUnitIfPossibleElseToBaseUnit(QuantityComplete sourceQuantity,
			UnitComplete targetUnit, BasicArticleLight art, List<PackagingQuantityComplete> packagingQuantityComplete) {

		// Unlike the store-quantity overload, this one keeps the fractional part of the amount.
		// The article is read only when the target proves unreachable and its base unit is needed.
		UnitComplete sourceUnit = sourceQuantity.getUnit();
		int t = isUnitContaining(sourceUnit, targetUnit, art, packagingQuantityComplete);

		// if impossible to convert to targetUnit use base unit
		if (t >= TYPE_UNCONVERTABLE) {
			targetUnit = art.getBaseUnit();
		}

		double v = convertUnit(sourceQuantity.getUnit(), targetUnit, sourceQuantity.getQuantity().doubleValue(), art,
				packagingQuantityComplete);
		return new QuantityComplete(Double.valueOf(v), targetUnit);
	}

	/**
	 * Returns a conversion Factor for converting from a given unit to another
	 * unit of the same hierarchy
	 * 
	 * @param u1 source unit
	 * @param u2 target unit
	 * @return the resulting conversion Factor from Unit u1 to Unit u2
	 */
	public static Double getConversionFactor(UnitComplete u1, UnitComplete u2) {

		// Objects.equals also returns a factor of 1 when both units are null.
		if (Objects.equals(u1, u2)) {
			return 1d;
		}

		double factor = 1d;
		boolean found = false;

		UnitComplete currentUnit;

		currentUnit = u1;
		// First searches upward from u1, dividing by each unit's own factor before stepping to its
		// super unit. For example, g to kg with a g factor of 1000 gives 1/1000. A unit with a
		// null factor leaves the product unchanged for that step.
		while (currentUnit != null && !found) {

			if (currentUnit.equals(u2)) {
				found = true;
				// continue re-tests the loop condition, which now ends the loop without moving
				// currentUnit.
				continue;
			} else if (currentUnit.getConversionFactor() != null) {
				factor /= currentUnit.getConversionFactor().intValue();
			}
			currentUnit = currentUnit.getSuperUnit();
		}
		if (found) {
			return factor;
		}

		// When u2 is not found above u1, the search restarts downward with a fresh factor and
		// multiplies by each sub unit's factor. For example, kg to g gives 1000.
		factor = 1;

		currentUnit = u1;
		while (currentUnit != null && !found) {

			if (currentUnit.equals(u2)) {
				found = true;
				continue;
			} else if (currentUnit.getSubUnit() != null
					&& currentUnit.getSubUnit().getConversionFactor() != null) {
				factor *= currentUnit.getSubUnit().getConversionFactor().intValue();
			}

			currentUnit = currentUnit.getSubUnit();
		}

		return factor;
	}

	/**
	 * Returns the conversion factor from "localUnit" to "targetUnit" using the
	 * packaging quantities of the article valid at the given time.
	 * 
	 * @param art            the article
	 * @param localUnit      the source unit
	 * @param targetUnit     the target unit
	 * @param conversionType the conversion type
	 * @param t              the validity timestamp
	 * 
	 * @return Conversion factor
	 */
	public static double getConversionFactor(BasicArticleLight art, UnitComplete localUnit,
			UnitComplete targetUnit, int conversionType, Timestamp t) {
		// Resolves the variant valid at t, so the article needs at least one packaging variant.
		PackagingQuantityBaseComplete packingQuantity = UnitConversionToolkit.getPackingQuantity(art, t);
		return getConversionFactor(art, localUnit, targetUnit, conversionType,
				packingQuantity.getPackingQuantities());
	}

	public static double getConversionFactor(BasicArticleLight art, UnitComplete localUnit,
			UnitComplete targetUnit, int conversionType, List<PackagingQuantityComplete> packing) {
		// Units in the same hierarchy need no packaging data, so the list is ignored for them.
		if (conversionType == TYPE_NORMAL_HIRARCHIE) {
			double convertFactor = getConversionFactor(localUnit, targetUnit);
			return convertFactor;
		} else if (conversionType == TYPE_CONVERSION_TABLE) {
			// searching for common packing quantity
			double targetFactor = 1;
			double sourceFactor = 1;

			boolean foundTargetFactor = false;
			boolean foundSourceFactor = false;

			boolean found = false;
			// Walks a sorted copy of the packaging list. Each side's factor is multiplied by every
			// entry's amount, truncated by intValue, until an entry whose unit shares a hierarchy
			// with that side's unit is reached. That entry's amount is included, and the factor is
			// then divided by the hierarchy factor from the side's unit to the entry's unit. For
			// example, with sorted entries box at amount 1 and bottle at amount 6 in separate
			// hierarchies, box gives sourceFactor 1 and bottle gives targetFactor 6, so 2 boxes
			// become 12 bottles.
			List<PackagingQuantityComplete> packingList = new ArrayList<>(packing);
			Collections.sort(packingList);
			Iterator<PackagingQuantityComplete> it = packingList.iterator();
			while (it.hasNext() && !found) {
				PackagingQuantityComplete currentPackQuant = it.next();
				if (!foundSourceFactor) {
					if (isUnitContaining(localUnit, currentPackQuant.getUnit(), art, packing) == TYPE_NORMAL_HIRARCHIE) {
						foundSourceFactor = true;
						double d = getConversionFactor(art, localUnit, currentPackQuant.getUnit(),
								TYPE_NORMAL_HIRARCHIE, packing);
						// For example, with localUnit ml and an entry in l where the ml factor is
						// 1000, d is 1/1000. Dividing by d therefore multiplies by 1000, which
						// counts the local units in each entry unit.
						sourceFactor /= d;
						sourceFactor *= currentPackQuant.getAmount().intValue();
					} else {
						sourceFactor *= currentPackQuant.getAmount().intValue();
					}
				}
				if (!foundTargetFactor) {
					if (isUnitContaining(targetUnit, currentPackQuant.getUnit(), art,
							packing) == TYPE_NORMAL_HIRARCHIE) {
						foundTargetFactor = true;
						double d = getConversionFactor(art, targetUnit, currentPackQuant.getUnit(),
								TYPE_NORMAL_HIRARCHIE, packing);
						targetFactor /= d;
						targetFactor *= currentPackQuant.getAmount().intValue();
					} else {
						targetFactor *= currentPackQuant.getAmount().intValue();
					}
				}
				// Stops at the first entry by which both sides have matched, so later entries do
				// not affect the factor. If a side never matches, its factor is the product of all
				// amounts.
				if (foundSourceFactor && foundTargetFactor) {
					found = true;
				}
			}
			return targetFactor / sourceFactor;
		}
		// Any other type, including TYPE_UNCONVERTABLE, yields a neutral factor of 1.
		return 1;
	}

	/**
	 * Determines how the source unit can be converted into the destination unit
	 * 
	 * @param sourceUnit Unit to convert
	 * @param destUnit   new Unit
	 * @param art        the article whose packaging quantities are used
	 * @param t          the validity timestamp
	 * @return TYPE_NORMAL_HIRARCHIE, TYPE_CONVERSION_TABLE or TYPE_UNCONVERTABLE
	 */
	public static int isUnitContaining(UnitComplete sourceUnit,
			UnitComplete destUnit, BasicArticleLight art, Timestamp t) {
		// Without an article the list stays null, and the core check does not read it in that
		// case.
		List<PackagingQuantityComplete> packingQuantities = null;
		if (art != null) {
			PackagingQuantityBaseComplete packingQuantity = UnitConversionToolkit.getPackingQuantity(art, t);
			packingQuantities = packingQuantity.getPackingQuantities();
		}
		return isUnitContaining(sourceUnit, destUnit, art, packingQuantities);
	}

	/**
	 * The supplier condition is not read; the list comes from the article's variant valid at t.
	 */
	public static int isUnitContaining(UnitComplete sourceUnit,
			UnitComplete destUnit, BasicArticleLight art, SupplierConditionComplete scc, Timestamp t) {
		List<PackagingQuantityComplete> packingQuantities = null;
		if (art != null) {
			if (packingQuantities == null) {
				PackagingQuantityBaseComplete packingQuantity = UnitConversionToolkit.getPackingQuantity(art, t);
				packingQuantities = packingQuantity.getPackingQuantities();
			}
		}
		return isUnitContaining(sourceUnit, destUnit, art, packingQuantities);
	}

	/**
	 * Classifies conversion from the article's base unit to the given unit, so the article must
	 * not be null.
	 */
	public static int isUnitContaining(UnitComplete unit, BasicArticleLight art, Timestamp t) {
		return isUnitContaining(art.getBaseUnit(), unit, art, t);
	}

	public static int isUnitContaining(UnitComplete unit, BasicArticleLight art,
			List<PackagingQuantityComplete> packingList) {
		return isUnitContaining(art.getBaseUnit(), unit, art, packingList);
	}

	/**
	 * Returns true when the unit appears in the unit system of any packaging entry. Each system is
	 * searched by walking from its max unit down the sub-unit chain. An empty list gives false.
	 */
	public static boolean isUnitContaining(UnitComplete unit, List<PackagingQuantityComplete> packing) {
		for (PackagingQuantityComplete quantityComplete : packing) {
			UnitComplete maxUnit = quantityComplete.getUnit().getUnitSystem().getMaxUnit();
			while (maxUnit != null) {
				if (maxUnit.equals(unit)) {
					return true;
				}
				maxUnit = maxUnit.getSubUnit();
			}
		}
		return false;
	}

	/**
	 * Core classifier. Units that are equal, or where one is reached from the other through super
	 * units, count as normal hierarchy. Otherwise, when an article is given, each unit must share
	 * a hierarchy with some packaging entry for the pair to count as convertible through the
	 * packaging list.
	 */
	public static int isUnitContaining(UnitComplete sourceUnit,
			UnitComplete destUnit, BasicArticleLight art, List<PackagingQuantityComplete> packingList) {

		if (sourceUnit != null && sourceUnit.equals(destUnit)) {
			return TYPE_NORMAL_HIRARCHIE;
		}

		UnitComplete currentUnit;

		currentUnit = sourceUnit;
		while (currentUnit != null) {
			if (currentUnit.equals(destUnit)) {
				return TYPE_NORMAL_HIRARCHIE;
			}
			currentUnit = currentUnit.getSuperUnit();
		}

		currentUnit = destUnit;
		while (currentUnit != null) {
			if (currentUnit.equals(sourceUnit)) {
				return TYPE_NORMAL_HIRARCHIE;
			}
			currentUnit = currentUnit.getSuperUnit();
		}

		/* check if substances Conversion Table contains these units -> Conversion Type 5 */
		if (art != null) {
			// The recursive calls below pass a null article, so they test only hierarchy links and
			// cannot recurse again. The packing list must not be null here because it is copied.
			boolean containsTargetUnit = false;
			// Every entry is checked, so the sort order does not change the result.
			List<PackagingQuantityComplete> qts = new ArrayList<>(packingList);
			Collections.sort(qts);

			for (PackagingQuantityComplete currentPackQuant : qts) {
				UnitComplete u = currentPackQuant.getUnit();
				if (isUnitContaining(destUnit, u, null, packingList) < TYPE_UNCONVERTABLE) {
					containsTargetUnit = true;
				}
			}

			boolean containsSourceUnit = false;
			for (PackagingQuantityComplete currentPackQuant : qts) {
				UnitComplete u = currentPackQuant.getUnit();
				if (isUnitContaining(sourceUnit, u, null, packingList) < TYPE_UNCONVERTABLE) {
					containsSourceUnit = true;
				}
			}
			if (containsSourceUnit && containsTargetUnit) {
				return TYPE_CONVERSION_TABLE;
			}
		}

		return TYPE_UNCONVERTABLE;
	}

	/**
	 * Returns all units of a unit system
	 * 
	 * @param unitSystem the unit system
	 * @return all Units
	 */
	public static List<UnitComplete> getAllUnits(UnitSystemComplete unitSystem) {
		// The set removes duplicates, so the returned list follows HashSet order rather than
		// top-down order.
		Set<UnitComplete> units = new HashSet<>();

		UnitComplete currentUnit = unitSystem.getMaxUnit();
		while (currentUnit != null) {
			units.add(currentUnit);
			currentUnit = currentUnit.getSubUnit();
		}

		return new ArrayList<>(units);
	}

	/**
	 * Returns all sub and parent units, including the one passed
	 * 
	 * @param unit the unit
	 * @return all Units
	 */
	public static List<UnitComplete> getAllUnits(UnitComplete unit) {
		// Collects the unit together with every super unit and sub unit on its chain. The order
		// follows the HashSet, not the hierarchy.
		Set<UnitComplete> units = new HashSet<>();

		units.add(unit);

		UnitComplete currentUnit;
		currentUnit = unit.getSuperUnit();
		while (currentUnit != null) {
			units.add(currentUnit);
			currentUnit = currentUnit.getSuperUnit();
		}

		currentUnit = unit.getSubUnit();
		while (currentUnit != null) {
			units.add(currentUnit);
			currentUnit = currentUnit.getSubUnit();
		}

		return new ArrayList<>(units);
	}

	/**
	 * Gets the possible units that may be used to describe a quantity of the
	 * article.
	 * 
	 * @param art            the article
	 * @param ts             the timestamp
	 * @param allUnitsAllowd true, if all Units may be allowed
	 * @param settings       the system settings
	 * @return the possible units
	 */
	public static List<UnitComplete> getPossibleUnits(BasicArticleLight art, Timestamp ts,
			boolean allUnitsAllowd, SystemSettingsComplete settings) {
		List<UnitComplete> units = new ArrayList<>();

		if (art == null) {
			return units;
		}

		// An article with no packaging variants makes getPackingQuantity throw.
		PackagingQuantityBaseComplete base = getPackingQuantity(art, ts);

		// get all possible units This only works, if we sort the Packagings.
		List<PackagingQuantityComplete> copy = new ArrayList<>(base.getPackingQuantities());
		Collections.sort(copy);

		// Each entry adds its whole hierarchy. Entries in the same hierarchy add it again, so the
		// list can contain duplicates.
		for (PackagingQuantityComplete currentConversion : copy) {
			UnitComplete unit = currentConversion.getUnit();
			units.addAll(getAllUnits(unit));
			// settings is only tested for null here. In the restricted case, entries sorted after
			// the base unit's entry add nothing.
			if (!allUnitsAllowd && settings != null && currentConversion.getUnit().equals(art.getBaseUnit())) {
				break;
			}
		}

		return units;
	}

	/**
	 * Gets the possible units that may be used to describe a StoreQuantity of the
	 * given charge.
	 * 
	 * @param charge         the article charge
	 * @param allUnitsAllowd true, if all Units may be allowed
	 * @param settings       the system settings
	 * @return the possible units
	 */
	public static List<UnitComplete> getPossibleUnits(ArticleChargeComplete charge, boolean allUnitsAllowd,
			SystemSettingsComplete settings) {
		List<UnitComplete> units = new ArrayList<>();

		if (charge == null) {
			return units;
		}

		// get all possible units
		Collections.sort(charge.getPackingQuantities());

		// The charge's list was sorted in place just above, so this order is also left on the list
		// the charge returns.
		for (PackagingQuantityComplete currentConversion : charge.getPackingQuantities()) {
			UnitComplete unit = currentConversion.getUnit();
			units.addAll(getAllUnits(unit));
			if (!allUnitsAllowd && settings != null
					&& currentConversion.getUnit().equals(charge.getBasicArticle().getBaseUnit())) {
				break;
			}
		}

		return units;
	}

	/**
	 * Gets the possible units of the given packaging quantities.
	 * 
	 * @param pt the packaging quantities
	 * @return the possible units
	 */
	public static List<UnitComplete> getPossibleUnits(List<PackagingQuantityComplete> pt) {
		List<UnitComplete> units = new ArrayList<>();
		if (pt == null) {
			return units;
		}
		// get all possible units
		Collections.sort(pt);
		for (PackagingQuantityComplete currentConversion : pt) {
			UnitComplete unit = currentConversion.getUnit();
			units.addAll(getAllUnits(unit));
		}
		return units;
	}

	/**
	 * Gets the possible units that may be used by the recipe variant's yield
	 * 
	 * @param recipe the recipe variant
	 * @return the possible units
	 */
	public static List<UnitComplete> getPossibleUnits(RecipeVariantLight recipe) {
		// Requires a yield with a unit. The order of the result follows getAllUnits.
		return getAllUnits(recipe.getYield().getUnit());
	}

	/**
	 * Converts by multiplying by the source currency's rate and dividing by the target currency's
	 * rate, both loaded for priceDate. For example, 10 at source rate 1.1 and target rate 0.5
	 * gives 22. Any exception, such as a NullPointerException from a null variant, is printed and
	 * gives 0, which looks the same as a real zero price.
	 */
	public static double getPriceIn(CurrencyComplete currency, PriceComplete originalPrice,
			CurrencyVariantAccessor accessor, Timestamp priceDate) {

		try {

			CurrencyVariantComplete targetVariant = accessor.loadData(currency, priceDate);
			CurrencyVariantComplete sourceVariant = accessor.loadData(originalPrice.getCurrency(), priceDate);

			double f1 = targetVariant.getExchangeRate();
			double f2 = sourceVariant.getExchangeRate();
			double p1 = originalPrice.getPrice();
			double a1 = (p1 * f2) / f1;

			return a1;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	public static PriceComplete convertPrice(CurrencyComplete currency, PriceComplete originalPrice,
			CurrencyVariantAccessor accessor, Timestamp priceDate) {
		// Returns 0 as the price when getPriceIn fails, the same as getPriceIn itself.
		return new PriceComplete(currency, getPriceIn(currency, originalPrice, accessor, priceDate));
	}

	/**
	 * Sums all batches of a store article into one quantity. The unit comes from the first batch's
	 * store only: the main store unit or the float store unit. It falls back to the base unit
	 * when, for some batch, the unit lies in none of its charge's packaging unit systems. With no
	 * batches the result is 0 in the base unit.
	 */
	public static QuantityComplete getTotalQuantityInStoreUnit(StoreArticleContentComplete articleContent) {

		double totalAmount = 0d;
		UnitComplete targetUnit = articleContent.getArticle().getBaseUnit();

		if (articleContent.getBatches().size() > 0) {
			StorePositionLight position = articleContent.getBatches().get(0).getPosition();
			StoreLight store = position.getStore();
			if (store != null) {
				if (store.getMainStore()) {
					targetUnit = articleContent.getArticle().getMainStoreUnit();
				}
				else {
					targetUnit = articleContent.getArticle().getFloatStoreUnit();
				}
			}
		}

		// The lambda may only capture effectively final locals, and targetUnit is reassigned, so a
		// final copy is needed.
		UnitComplete finalTargetUnit = targetUnit;
		boolean allChargesAreConvertibleToStoreUnit =
				articleContent.getBatches().stream().allMatch(
						b -> UnitConversionToolkit.isUnitContaining(finalTargetUnit,
								b.getCharge().getPackingQuantities()));
		if (!allChargesAreConvertibleToStoreUnit) {
			targetUnit = articleContent.getArticle().getBaseUnit();
		}

		// Each batch is converted on its own through convertToStoreQuantity, which truncates the
		// stored amount to a whole number first.
		for (ArticleChargeBatchComplete batch : articleContent.getBatches()) {
			QuantityComplete quantity = convertToStoreQuantity(batch, targetUnit);
			totalAmount += quantity.getQuantity();
		}

		return new QuantityComplete(totalAmount, targetUnit);
	}

	/**
	 * Truncates the batch's stored amount to a long before conversion. The charge supplies both
	 * the article and the packaging list.
	 */
	private static QuantityComplete convertToStoreQuantity(ArticleChargeBatchComplete batch, UnitComplete targetUnit) {
		StoreQuantityComplete storeQuantity = batch.getQuantity();
		QuantityComplete quantity = new QuantityComplete(Double.valueOf(storeQuantity.getAmount().longValue()),
				storeQuantity.getUnit());
		return convertToStoreQuantity(quantity, batch.getCharge(), targetUnit);
	}

	/**
	 * Converts twice: first to the target unit or the base unit, then again from that result
	 * toward the target, with the same fallback.
	 */
	public static QuantityComplete getQuantityInTargetUnit(ArticleChargeBatchComplete batch, UnitComplete targetUnit) {
		List<PackagingQuantityComplete> packingQuantities = batch.getCharge().getPackingQuantities();
		return convertToTargetUnitIfPossibleElseToBaseUnit(
				convertToStoreQuantity(batch, targetUnit), targetUnit,
				batch.getCharge().getBasicArticle(), packingQuantities);
	}

	/**
	 * Uses the charge's packaging list and its basic article rather than a variant chosen by time.
	 */
	private static QuantityComplete convertToStoreQuantity(QuantityComplete quantity, ArticleChargeComplete charge,
			UnitComplete targetUnit) {
		List<PackagingQuantityComplete> packingQuantities = charge.getPackingQuantities();
		QuantityComplete quantityComplete =
				convertToTargetUnitIfPossibleElseToBaseUnit(quantity, targetUnit, charge.getBasicArticle(),
						packingQuantities);
		return quantityComplete;
	}

	/**
	 * Uses the packaging list of the batch's charge.
	 */
	public static QuantityComplete getOptimalStoreQuantity(ArticleChargeBatchComplete batch,
			SystemSettingsComplete settings, BasicArticleComplete art) {
		return getOptimalStoreQuantity(batch, settings, art, batch.getCharge().getPackingQuantities());
	}

	/**
	 * Chooses a unit for showing a batch. The target starts as the price unit, or as the main or
	 * float store unit when the position has a store. A target with no sub or super unit is
	 * returned when its whole part is at least one. Otherwise the packaging entries are searched
	 * in reverse sort order, first for the piece unit from the settings and then for a unit with
	 * no sub or super unit. If neither is found, the stored amount and unit are returned
	 * unchanged.
	 */
	public static QuantityComplete getOptimalStoreQuantity(ArticleChargeBatchComplete batch,
			SystemSettingsComplete settings, BasicArticleComplete art, List<PackagingQuantityComplete> packing) {

		// position must not be null, but the store may be absent.
		StorePositionLight position = batch.getPosition();
		StoreLight store = position.getStore() != null ? position.getStore() : null;
		UnitComplete targetUnit = art.getPriceUnit();

		if (store != null) {
			if (store.getMainStore()) {
				targetUnit = art.getMainStoreUnit();
			}
			else {
				targetUnit = art.getFloatStoreUnit();
			}
		}

		StoreQuantityComplete quantity = batch.getQuantity();

		// A unit with no sub or super unit cannot be normalized along a hierarchy, so packaging
		// entries are tried instead.
		if (targetUnit.getSubUnit() == null && targetUnit.getSuperUnit() == null) {
			QuantityComplete quantityComplete =
					convertToTargetUnitIfPossibleElseToBaseUnit(
							quantity, targetUnit,
							art, packing);
			// Only the whole part counts, so 0.8 is treated as zero and starts the search below.
			double d = quantityComplete.getQuantity().intValue();
			int di = (int) d;
			if (di > 0) {
				return quantityComplete;
			}
			// Sorts the given list in place. Entries are pushed up to and including the first
			// whose unit shares a hierarchy with the stored unit, so popping visits them from that
			// entry back to the first.
			Collections.sort(packing);
			Stack<PackagingQuantityComplete> spq = new Stack<>();
			boolean found = false;
			for (PackagingQuantityComplete pg : packing) {
				if (found) {
					continue;
				}
				spq.push(pg);
				if (isUnitEquals(pg.getUnit(), quantity.getUnit())) {
					found = true;
				}
			}
			int latest = 0;
			double latestD = 0;
			UnitComplete latestUnit = null;
			// Among units with no sub or super unit, keeps the latest one with a non-zero whole
			// part and returns it once the next one drops to zero. For example, whole parts of 24,
			// then 2, then 0 return the unit that gave 2.
			while (!spq.isEmpty()) {
				PackagingQuantityComplete pg = spq.pop();
				if (pg.getUnit().getSubUnit() == null && pg.getUnit().getSuperUnit() == null) {
					d = convertUnit(quantity.getUnit(), pg.getUnit(), quantity.getAmount().longValue(), art,
							packing);
					di = (int) d;
					if (di == 0 && latest > 0) {
						return new QuantityComplete(latestD, latestUnit);
					}
					latestD = d;
					latest = di;
					latestUnit = pg.getUnit();
				}
			}
			if (latest > 0) {
				return new QuantityComplete(latestD, latestUnit);
			}
		}
		// Converts directly to the piece unit from the settings, so settings must not be null
		// here.
		if (targetUnit.equals(settings.getPieceUnit())) {
			double d = convertUnit(quantity.getUnit(), targetUnit, quantity.getAmount().longValue(), art, packing);
			return new QuantityComplete(d, targetUnit);
		}
		Collections.sort(packing);
		// Every entry is pushed, so popping scans from the last sorted entry back to the first,
		// looking for one in the piece unit.
		Stack<PackagingQuantityComplete> spq = new Stack<>();
		boolean found = false;
		for (PackagingQuantityComplete pg : packing) {
			if (found) {
				continue;
			}
			spq.push(pg);
		}
		while (!spq.isEmpty()) {
			PackagingQuantityComplete pg = spq.pop();
			if (pg.getUnit().equals(settings.getPieceUnit())) {
				double d = convertUnit(quantity.getUnit(), pg.getUnit(), quantity.getAmount().longValue(), art, packing);
				return new QuantityComplete(d, pg.getUnit());
			}
		}
		// When no entry uses the piece unit, a target with no sub or super unit is used as it is,
		// even if its whole part was zero above.
		if (targetUnit.getSubUnit() == null && targetUnit.getSuperUnit() == null) {
			double d = convertUnit(quantity.getUnit(), targetUnit, quantity.getAmount().longValue(), art,
					packing);
			return new QuantityComplete(d, targetUnit);
		}

		Collections.sort(packing);
		Stack<PackagingQuantityComplete> spq1 = new Stack<>();
		boolean found1 = false;
		for (PackagingQuantityComplete pg : packing) {
			if (found1) {
				continue;
			}
			spq1.push(pg);
			if (isUnitEquals(pg.getUnit(), quantity.getUnit())) {
				found1 = true;
			}
		}
		// Returns the first unit popped that has no sub or super unit, which is the one nearest to
		// the stored unit's entry in sort order.
		while (!spq1.isEmpty()) {
			PackagingQuantityComplete pg = spq1.pop();
			if (pg.getUnit().getSubUnit() == null && pg.getUnit().getSuperUnit() == null) {
				double d = convertUnit(quantity.getUnit(), pg.getUnit(), quantity.getAmount().longValue(), art,
						packing);
				return new QuantityComplete(d, pg.getUnit());
			}
		}
		// Falls back to the stored amount and unit without any conversion.
		return new QuantityComplete(quantity.getAmount().doubleValue(), quantity.getUnit());
	}

	/**
	 * Returns true when unit equals unit2 or lies on its sub-unit or super-unit chain, so any two
	 * units of one chain match.
	 */
	private static boolean isUnitEquals(UnitComplete unit, UnitComplete unit2) {
		UnitComplete u = unit2;
		while (u != null) {
			if (u.equals(unit)) {
				return true;
			}
			u = u.getSubUnit();
		}

		u = unit2;
		while (u != null) {
			if (u.equals(unit)) {
				return true;
			}
			u = u.getSuperUnit();
		}

		return false;
	}

	/**
	 * Checks whether the source's price unit converts to the destination's price unit or to any
	 * packaging unit of the destination's variant valid at ts. Both checks classify with the
	 * source's packaging. A null article on either side gives false.
	 */
	public static boolean isConvertible(BasicArticleComplete source, BasicArticleComplete destination, Timestamp ts) {
		if (source == null || destination == null) {
			return false;
		}
		// Equal price units are accepted without reading any packaging data.
		if (source.getPriceUnit().equals(destination.getPriceUnit())) {
			return true;
		}
		if (isUnitContaining(source.getPriceUnit(), destination.getPriceUnit(), source, ts) != TYPE_UNCONVERTABLE) {
			return true;
		}

		// The destination needs a packaging variant, otherwise getPackingQuantity throws.
		PackagingQuantityBaseComplete base = getPackingQuantity(destination, ts);
		for (PackagingQuantityComplete q : base.getPackingQuantities()) {
			if (isUnitContaining(source.getPriceUnit(), q.getUnit(), source, ts) != TYPE_UNCONVERTABLE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the hierarchies of the units that appear in every packaging list. The count is per
	 * occurrence, not per list, so a unit listed twice in one inner list adds two to its count.
	 * Each common unit is expanded with getAllUnits, so results can repeat when common units share
	 * a hierarchy.
	 */
	public static List<UnitComplete> getCommonUnits(List<List<PackagingQuantityComplete>> packingList) {
		Map<UnitComplete, Integer> countMap = new HashMap<>();
		Set<UnitComplete> commonUnits = new HashSet<>();
		List<UnitComplete> allCommonUnits = new ArrayList<>();

		for (List<PackagingQuantityComplete> packagingQuantity : packingList) {
			for (PackagingQuantityComplete quantityComplete : packagingQuantity) {
				UnitComplete unit = quantityComplete.getUnit();
				if (countMap.containsKey(unit)) {
					Integer integer = countMap.get(unit);
					// Integer++ unboxes, increments and boxes again, so the new object must be put
					// back into the map.
					integer++;
					countMap.put(unit, integer);
				}
				else {
					countMap.put(unit, 1);
				}
			}
		}

		for (Map.Entry<UnitComplete, Integer> entry : countMap.entrySet()) {
			// An empty outer list produces no counts, so the result is empty.
			if (entry.getValue().intValue() == packingList.size()) {
				commonUnits.add(entry.getKey());
			}
		}

		for (UnitComplete commonUnit : commonUnits) {
			allCommonUnits.addAll(getAllUnits(commonUnit));
		}

		return allCommonUnits;
	}

	/**
	 * Builds a one-line chain of packaging levels joined by " = ", after sorting the list in
	 * place. Each entry shows the running product of amounts, truncated by intValue, in that
	 * entry's unit. For example, amounts 1, 6 and 4 give 1, 6 and 24 before UnitCalculator
	 * normalizes each value.
	 */
	public static String formatConversion(List<PackagingQuantityComplete> quantities) {
		String retString = "";
		Collections.sort(quantities);

		double amount = 1;

		for (PackagingQuantityComplete q : quantities) {

			amount *= q.getAmount().intValue();
			QuantityComplete currentAmount =
					new QuantityComplete(amount, q.getUnit());
			currentAmount = (QuantityComplete) UnitCalculator.normalizeQuantity(currentAmount);
			String fr = formatDouble(currentAmount.getAmount(), "#.##");
			retString += fr + " " + currentAmount.getUnit().getShortName() + " = ";
		}
		// Removes the trailing " = " and ends the line with a space and a newline. An empty list
		// leaves the empty string.
		if (retString.length() > 3) {
			retString = retString.substring(0, retString.length() - 3);
			retString += " \n";
		}
		return retString;
	}

	/**
	 * wrapper method to format double values
	 * 
	 * @param d       the double
	 * @param pattern the DecimalFormat pattern
	 * 
	 * @return the String
	 */
	public static String formatDouble(double d, String pattern) {
		// DecimalFormat uses the default locale's symbols, so the decimal separator varies. With
		// "#.##", HALF_UP turns 2.125 into 2.13, and 3.0 prints as 3.
		DecimalFormat df = new DecimalFormat(pattern);
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(d);
	}

}
