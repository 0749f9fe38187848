/*
 * Derives product cost figures: a material price from recipe article quantities, process costs and
 * staff time from catering point costs, and surcharges from price factors. Catering point costs
 * are grouped by cost center and cabin class, and one entry per group is chosen by the amount
 * range test in useManMinute. The chosen entry's points are cut by the overflow discount from
 * getOverflowFactor and scaled by its load factor. Complex product variants are walked through
 * their component groups and components, and compound components merge their own catering points
 * with those of the recipe variant loaded through the accessor. Results are summed into a new
 * PriceComplete or into a map supplied by the caller.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ManMinutesOverflowComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.DepartmentManHoursCostComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * All members are static and the class has no fields, so calls share nothing except the maps and
 * price objects passed into them.
 */
@Deprecated
public class ProductPriceCalculationToolkit {

	/**
	 * Sums the gross price of every basic article that the given count of the product needs,
	 * converting each into the settings currency with the exchange rate valid at validityDate. A
	 * failing currency lookup propagates out of this method, whereas getPrice4QuantityMap prints
	 * it and skips the article.
	 */
	public static PriceComplete getProductMaterialPrice(ProductVariantComplete product, int count,
			ModificationStateE state, SystemSettingsComplete settings, Timestamp validityDate,
			RecipeVariantAccessor accessor, CurrencyVariantAccessor currencyAccessor) throws Exception {

		// Keys are basic articles; each value carries the quantity and the price that are handed
		// to the article price lookup for that article.
		Map<BasicArticleComplete, PriceQuantityCombination> map = ProductRecipeAmountCalculationToolkit
				.getAmount4Product(product, count, state, validityDate, accessor, currencyAccessor);
		PriceComplete price = new PriceComplete();
		price.setPrice(0D);
		// The total starts at 0 in the settings currency, and every article amount is converted
		// into it before being added.
		CurrencyComplete defaultCurrency = settings.getCurrency();
		price.setCurrency(defaultCurrency);
		Set<Entry<BasicArticleComplete, PriceQuantityCombination>> set = map.entrySet();

		for (Iterator<Entry<BasicArticleComplete, PriceQuantityCombination>> iterator = set.iterator(); iterator
				.hasNext();) {
			Entry<BasicArticleComplete, PriceQuantityCombination> entry = iterator.next();
			// The product's customer and tender variant are passed on to the article price lookup.
			PriceComplete articlePrice = ArticlePriceCalculationToolkit.getBruttoForQuantity(entry.getKey(),
					entry.getValue().getQuantity(), entry.getValue().getPrice(), null, true, true,
					product.getProduct().getCustomer(), validityDate, product.getTenderVariant());
			CurrencyVariantComplete cv = currencyAccessor.loadData(articlePrice.getCurrency(), validityDate);
			// Example: an article costing 10 in a currency with exchange rate 1.1 adds 11 to the
			// running total.
			price.setPrice(articlePrice.getPrice() * cv.getExchangeRate() + price.getPrice());
		}
		return price;
	}

	/**
	 * Returns the first customer price whose customer equals the given one, and the variant's
	 * sales price when the customer is null or has no entry.
	 */
	public static PriceComplete getProductPrice(ProductVariantLight product, CustomerLight customer) {

		if (customer == null)
			return new PriceComplete(product.getSalesPrice());
		for (ProductCustomerPriceComplete priceComplete : product.getCustomerPrice()) {
			if (customer.equals(priceComplete.getCustomer())) {
				return new PriceComplete(priceComplete.getPrice());
			}
		}
		return new PriceComplete(product.getSalesPrice());
	}

	/**
	 * Only components in ACCEPTED or DRAFT state carry cooking waste; any other state yields 0.
	 */
	public static double getCookingWaste(SimpleComponentComplete comp, ModificationStateE state,
			CustomerReference customer, boolean tender) {
		switch (state) {
			case ACCEPTED:
			case DRAFT:
				return ArticlePriceCalculationToolkit.getCookingWaste(comp.getArticle(), customer, tender);
			default:
				return 0;
		}
	}

	/**
	 * Reads the waste of the recipe's current variant, choosing the tender or the productive group
	 * figure by the flag.
	 */
	public static double getCookingWaste(CompoundComponentComplete comp, boolean tender, Date validity) {
		if (tender) {
			return ArticlePriceCalculationToolkit.getRecipeGroupTenderCookingWaste(comp.getRecipe().getCurrentVariant(),
					validity);
		} else {
			return ArticlePriceCalculationToolkit.getRecipeGroupProductiveCookingWaste(comp.getRecipe()
					.getCurrentVariant(), validity);
		}
	}

	/**
	 * Does the same summation as getProductMaterialPrice but with quantities already known; an
	 * article whose currency variant cannot be loaded is left out of the total and its exception
	 * is only printed.
	 */
	public static PriceComplete getPrice4QuantityMap(Map<BasicArticleComplete, QuantityComplete> map,
			SystemSettingsComplete settings, CustomerReference customer, CurrencyVariantAccessor accessor,
			Timestamp validityDate, boolean useTender) {

		PriceComplete price = new PriceComplete();
		price.setPrice(0D);
		CurrencyComplete defaultCurrency = settings.getCurrency();
		price.setCurrency(defaultCurrency);

		Set<Entry<BasicArticleComplete, QuantityComplete>> set = map.entrySet();
		for (Iterator<Entry<BasicArticleComplete, QuantityComplete>> iterator = set.iterator(); iterator.hasNext();) {
			Entry<BasicArticleComplete, QuantityComplete> entry = iterator.next();
			PriceComplete articlePrice = ArticlePriceCalculationToolkit.getBruttoForQuantity(entry.getKey(),
					entry.getValue(), null, customer, validityDate, useTender);
			try {
				CurrencyVariantComplete cv = accessor.loadData(articlePrice.getCurrency(), validityDate);
				price.setPrice(articlePrice.getPrice() * cv.getExchangeRate() + price.getPrice());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return price;
	}

	/**
	 * Returns the fractional time discount for producing more than the upper bound of the catering
	 * point cost, or 0 when cpc is null, has no upper bound (0) or count does not exceed it. The
	 * cost center's overflow table is used when it has entries, otherwise the one from the
	 * settings.
	 */
	public static double getOverflowFactor(CateringPointCostComplete cpc, double count, SystemSettingsComplete settings) {

		List<ManMinutesOverflowComplete> overflow = null;
		if (cpc != null && cpc.getCostCenter() != null && cpc.getCostCenter().getManMinutesOverFlow() != null
				&& !cpc.getCostCenter().getManMinutesOverFlow().isEmpty()) {
			overflow = cpc.getCostCenter().getManMinutesOverFlow();
		} else {
			overflow = settings.getManMinutesOverFlow();
		}

		if (cpc != null && !(cpc.getToAmount() >= count) && cpc.getToAmount() != 0) {
			// Example: upper bound 100 and count 150 give diff 50 and difPercent 0.5; a table row
			// with lower bound at most 0.5, upper bound above 0.5 and time discount 20 yields 0.2.
			// The cast truncates a fractional excess.
			int diff = (int) (count - cpc.getToAmount());
			double difPercent = (double) diff / (double) cpc.getToAmount();
			for (ManMinutesOverflowComplete ov : overflow) {
				// Rows are half-open intervals; when none contains the ratio the method falls
				// through to 0.
				if (ov.getDifferenceLowerBound() <= difPercent && ov.getDifferenceUpperBound() > difPercent) {
					return ov.getTimeDiscount() / 100.0;
				}
			}
		} else {
			return 0;
		}
		return 0;
	}

	/**
	 * Adds the seconds of each cost center into processCosts, which may already hold values, so
	 * several variants can be accumulated in one map. Variant-level points are added first, then
	 * for complex variants each group's points and each component's merged points.
	 */
	public static void aggregateProcessCosts(Map<CostCenterComplete, Double> processCosts, ProductVariantComplete variant,
			int amount, Timestamp validity, RecipeVariantAccessor accessor, SystemSettingsComplete settings) throws Exception {
		ProductPriceCalculationToolkit.calcManSeconds(variant.getCateringPointCosts(), processCosts, (double)amount, settings, validity);

		if (variant instanceof ComplexProductVariantComplete) {
			ComplexProductVariantComplete cp = (ComplexProductVariantComplete) variant;
			for (SimpleProductComponentGroupComplete g : cp.getProductComponentGroups()) {
				ProductPriceCalculationToolkit.calcManSeconds(g.getCateringPointCosts(), processCosts, (double)amount, settings, validity);

				for (ProductComponentComplete pcc : g.getComponents()) {
					List<CateringPointCostComplete> points = ProductPriceCalculationToolkit
							.readCateringPoints(pcc, amount, validity, accessor);
					ProductPriceCalculationToolkit.calcManSeconds(points, processCosts, (double)amount, settings, validity);
				}
			}
		}
	}

	/**
	 * Simple components return their list unfiltered. Every other component is treated as compound
	 * and gets one entry per cost center and cabin class pair, chosen from the entries whose range
	 * fits amount.
	 */
	public static List<CateringPointCostComplete> readCateringPoints(ProductComponentComplete pcc, int amount,
			Timestamp validity, RecipeVariantAccessor accessor) throws Exception {
		if (pcc instanceof SimpleComponentComplete) {
			return pcc.getCateringPointCosts();
		}

		Map<Tuple<CostCenterComplete, CabinClassComplete>, CateringPointCostComplete> map = new HashMap<>();
		CompoundComponentComplete ccc = (CompoundComponentComplete) pcc;
		RecipeVariantComplete rv = accessor.loadData(ccc.getRecipe(), validity);
		// The component's own entries are read before the recipe variant's, so for the same key
		// the component entry takes precedence; within one list the first fitting entry wins.
		for (CateringPointCostComplete cc : pcc.getCateringPointCosts()) {
			Tuple<CostCenterComplete, CabinClassComplete> key = new Tuple<>(cc.getCostCenter(), cc.getCabinClass());
			CateringPointCostComplete cateringPointCostComplete = map.get(key);
			if (cateringPointCostComplete == null && ProductPriceCalculationToolkit.useManMinute(amount, cc)) {
				map.put(key, cc);
			}
		}

		for (CateringPointCostComplete cc : rv.getCateringPointCosts()) {
			Tuple<CostCenterComplete, CabinClassComplete> key = new Tuple<>(cc.getCostCenter(), cc.getCabinClass());
			CateringPointCostComplete cateringPointCostComplete = map.get(key);
			if (cateringPointCostComplete == null && ProductPriceCalculationToolkit.useManMinute(amount, cc)) {
				map.put(key, cc);
			}
		}

		// Order follows the hash map, so it does not match either source list.
		List<CateringPointCostComplete> costs = new ArrayList<>();
		costs.addAll(map.values());
		return costs;
	}

	/**
	 * A range of 0 to 0 means unrestricted, and an upper bound of 0 means open-ended. Example:
	 * from 10 to 0 accepts 50, while from 10 to 20 rejects 25.
	 */
	public static boolean useManMinute(double amount, CateringPointCostComplete cpc) {

		if (cpc.getFromAmount() == 0 && cpc.getToAmount() == 0) {
			return true;
		}

		if (amount >= cpc.getFromAmount() && (amount <= cpc.getToAmount() || cpc.getToAmount() == 0)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * calculateCateringPoints returns a cost per unit, without customer or tender rates, and that
	 * cost is multiplied by amount here.
	 */
	public static PriceComplete getHandlingProcessCosts(HandlingCostComplete product, int amount, SystemSettingsComplete settings) {
		CurrencyComplete currency = settings.getCurrency();
		PriceComplete p = new PriceComplete(currency, 0D);
		PriceComplete pp = calculateCateringPoints(product.getCurrentVariant().getCateringPointCosts(),
				settings.getCurrency(), amount, settings);
		p.setPrice(pp.getPrice() * amount);
		return p;
	}

	/**
	 * The amount is truncated to int only for range selection and overflow; the multiplication
	 * uses the full value, so 2.7 selects as 2 but multiplies by 2.7.
	 */
	public static double getManMinutes(HandlingCostVariantComplete product, double amount, SystemSettingsComplete settings, Timestamp validity) {
		double p = calculateManMinutes(product.getCateringPointCosts(), (int) amount, settings, validity);
		p = p * amount;
		return p;
	}

	public static double getManHours(HandlingCostVariantComplete product, double amount, SystemSettingsComplete settings, Timestamp validity) {
		double p = getManMinutes(product, amount, settings, validity);
		p = p / 60d;
		return p;
	}

	/**
	 * The returned map holds hours per cost center for one unit; amount only selects ranges and
	 * overflow and is not multiplied in.
	 */
	public static Map<CostCenterComplete, Double> getManHoursByDepartment(HandlingCostVariantComplete product, double amount, SystemSettingsComplete settings, Timestamp validity) {
		Map<CostCenterComplete, Double> manMinutes = new HashMap<>();
		calcManHours(product.getCateringPointCosts(), manMinutes, amount, settings, validity);
		return manMinutes;
	}

	/**
	 * Per-unit minutes of every group, every component and the variant itself are summed first,
	 * and the total is multiplied by amount once at the end.
	 */
	public static double getManMinutes(ProductVariantComplete product, int amount, Timestamp validity,
			RecipeVariantAccessor accessor, SystemSettingsComplete settings) throws Exception {
		double p = 0;
		if (product instanceof ComplexProductVariantComplete) {
			ComplexProductVariantComplete cp = (ComplexProductVariantComplete) product;
			for (SimpleProductComponentGroupComplete g : cp.getProductComponentGroups()) {
				double pp = ProductPriceCalculationToolkit.calculateManMinutes(g.getCateringPointCosts(), amount, settings, validity);
				p = p + pp;

				for (ProductComponentComplete pcc : g.getComponents()) {
					pp = ProductPriceCalculationToolkit.calculateManMinutes(pcc, amount, validity, accessor, settings);
					p = p + pp;
				}
			}
		}
		double pp = ProductPriceCalculationToolkit.calculateManMinutes(product.getCateringPointCosts(), amount, settings, validity);
		p = p + pp;
		p = p * amount;
		return p;
	}

	public static double getManHours(ProductVariantComplete product, int amount, Timestamp validity,
			RecipeVariantAccessor accessor, SystemSettingsComplete settings) throws Exception {
		double p = getManMinutes(product, amount, validity, accessor, settings);
		p = p / 60d;
		return p;
	}

	/**
	 * Component points go through readCateringPoints first, so compound components include their
	 * recipe variant's points.
	 */
	private static double calculateManMinutes(ProductComponentComplete comp, int amount,
			Timestamp validity, RecipeVariantAccessor accessor, SystemSettingsComplete settings) throws Exception {
		List<CateringPointCostComplete> newPoints = ProductPriceCalculationToolkit.readCateringPoints(
				comp, amount, validity, accessor);
		double pp = ProductPriceCalculationToolkit.calculateManMinutes(newPoints, amount, settings, validity);
		return pp;
	}

	private static double calculateManHour(List<CateringPointCostComplete> points, int amount,
			SystemSettingsComplete settings, Timestamp validityDate) {
		double d = calculateManMinutes(points, amount, settings, validityDate);
		d = d / 60d;
		return d;
	}

	/**
	 * calculateManSeconds treats points as seconds, so dividing by 60 yields minutes.
	 */
	private static double calculateManMinutes(List<CateringPointCostComplete> points, int amount, SystemSettingsComplete settings, Timestamp validityDate) {
		double d = calculateManSeconds(points, amount, settings, validityDate);
		d = d / 60d;
		return d;
	}

	/**
	 * Per cost center and cabin class, the entry used is the last one in sort order whose range
	 * fits amount, or the last of the sorted list when none fits. An entry contributes only if it
	 * has points and its cost center resolves a price for validityDate; the price itself is not
	 * used here.
	 */
	private static double calculateManSeconds(List<CateringPointCostComplete> points, int amount, SystemSettingsComplete settings, Timestamp validityDate) {
		double d = 0;

		Map<Tuple<CostCenterComplete, CabinClassComplete>, List<CateringPointCostComplete>> indexMap = new HashMap<>();
		for (CateringPointCostComplete cateringPointCostComplete : points) {
			Tuple<CostCenterComplete, CabinClassComplete> key = new Tuple<>(
					cateringPointCostComplete.getCostCenter(), cateringPointCostComplete.getCabinClass());
			List<CateringPointCostComplete> list = indexMap.get(key);
			if (list == null) {
				list = new ArrayList<>();
				indexMap.put(key, list);
			}
			list.add(cateringPointCostComplete);
		}

		for (Entry<Tuple<CostCenterComplete, CabinClassComplete>, List<CateringPointCostComplete>> entry : indexMap
				.entrySet()) {
			// Sorting uses the natural ordering of CateringPointCostComplete and decides which
			// fitting entry comes last.
			Collections.sort(entry.getValue());
			CateringPointCostComplete found = null;
			for (CateringPointCostComplete t : entry.getValue()) {
				if (ProductPriceCalculationToolkit.useManMinute(amount, t)) {
					found = t;
				}
			}
			if (found == null) {
				found = entry.getValue().get(entry.getValue().size() - 1);
			}

			InternalCostCenterComplete costCenterComplete = found.getCostCenter();
			PriceComplete pricePerManHour = costCenterComplete.resolveBestPrice(validityDate);
			if (found.getPoints() != null && pricePerManHour != null) {
				double seconds = found.getPoints();
				double overflow = ProductPriceCalculationToolkit.getOverflowFactor(found, amount, settings);
				// Example: 600 seconds with overflow 0.2 leave 480, and a load factor of 1.5 then
				// gives 720. The variable below holds seconds despite its name.
				double dif = seconds * overflow;
				seconds = seconds - dif;

				double minutes = seconds;
				if (found.getLoadFactor() != null) {
					minutes = minutes * found.getLoadFactor();
				}
				d = d + minutes;
			}
		}
		return d;
	}

	/**
	 * Same as the full overload with no customer and tender off.
	 */
	public static PriceComplete getProductProcessCosts(ProductVariantComplete product, int amount,
			SystemSettingsComplete settings, Date valididy, RecipeVariantAccessor accessor) throws Exception {

		return getProductProcessCosts(product, amount, settings, null, valididy, false, accessor);
	}

	/**
	 * Group and variant catering points yield per-unit costs that are multiplied by amount here.
	 * Component costs come back already multiplied by amount from
	 * calculateProductComponentProcessCosts and are added as they are.
	 */
	public static PriceComplete getProductProcessCosts(ProductVariantComplete product, int amount,
			SystemSettingsComplete settings, CustomerComplete customer, Date validity, boolean tender,
			RecipeVariantAccessor accessor) throws Exception {

		CurrencyComplete currency = settings.getCurrency();
		PriceComplete p = new PriceComplete(currency, 0D);
		if (product instanceof ComplexProductVariantComplete) {
			ComplexProductVariantComplete cp = (ComplexProductVariantComplete) product;
			for (SimpleProductComponentGroupComplete g : cp.getProductComponentGroups()) {
				PriceComplete pp = ProductPriceCalculationToolkit.calculateCateringPoints(g.getCateringPointCosts(),
						currency, customer, validity, tender, amount, settings);
				p.setPrice(p.getPrice() + (pp.getPrice() * amount));

				for (ProductComponentComplete pcc : g.getComponents()) {
					// Validity is converted to a Timestamp for the recipe lookup and back to a
					// Date inside the callee.
					pp = ProductPriceCalculationToolkit.calculateProductComponentProcessCosts(pcc, currency, amount,
							customer, new Timestamp(validity.getTime()), tender, accessor, settings);
					p.setPrice(p.getPrice() + (pp.getPrice()));
				}
			}

		}
		PriceComplete pp = ProductPriceCalculationToolkit.calculateCateringPoints(product.getCateringPointCosts(),
				currency, customer, validity, tender, amount, settings);
		p.setPrice(p.getPrice() + (pp.getPrice() * amount));
		return p;
	}

	public static PriceComplete calculateProductComponentProcessCosts(
			ProductComponentComplete productComponent, CurrencyComplete currency, int count, Timestamp validity,
			RecipeVariantAccessor accessor, SystemSettingsComplete settings) throws Exception {

		return calculateProductComponentProcessCosts(productComponent, currency, count, null, validity, false, accessor, settings);
	}

	/**
	 * Merges component and recipe points, prices them per unit and returns the cost for count
	 * units.
	 */
	public static PriceComplete calculateProductComponentProcessCosts(
			ProductComponentComplete productComponent, CurrencyComplete currency, int count,
			CustomerComplete customer, Timestamp validity, boolean tender, RecipeVariantAccessor accessor, SystemSettingsComplete settings)
			throws Exception {
		List<CateringPointCostComplete> newPoints = ProductPriceCalculationToolkit.readCateringPoints(
				productComponent, count, validity, accessor);
		PriceComplete pp = ProductPriceCalculationToolkit.calculateCateringPoints(newPoints, currency, customer,
				new Date(validity.getTime()), tender, count, settings);
		pp.setPrice(pp.getPrice() * count);
		return pp;
	}

	public static PriceComplete calculateProductComponentGroupProcessCosts(
			SimpleProductComponentGroupComplete productComponent, CurrencyComplete currency, int count, SystemSettingsComplete settings) {
		return calculateProductComponentGroupProcessCosts(productComponent, currency, count, null, null, false, settings);
	}

	/**
	 * Prices only the group's own catering points, for count units.
	 */
	public static PriceComplete calculateProductComponentGroupProcessCosts(
			SimpleProductComponentGroupComplete productComponent, CurrencyComplete currency, int count,
			CustomerComplete customer, Date validity, boolean tender, SystemSettingsComplete settings) {
		PriceComplete pp = ProductPriceCalculationToolkit.calculateCateringPoints(
				productComponent.getCateringPointCosts(), currency, customer, validity, tender, count, settings);
		pp.setPrice(pp.getPrice() * count);
		return pp;
	}

	/**
	 * Returns the cost of one unit in the given currency, summed over cost center and cabin class
	 * groups. Unlike the seconds aggregation, the entry kept is the last one in sort order that
	 * fits and also has points and a resolvable cost center price. When none qualifies, the last
	 * sorted entry is passed on, and it adds nothing if it has no points.
	 */
	public static PriceComplete calculateCateringPoints(List<CateringPointCostComplete> cateringPoints,
			CurrencyComplete currency, CustomerComplete customer, Date validity, boolean tender, int count, SystemSettingsComplete settings) {

		PriceComplete p = new PriceComplete(currency, 0D);
		Map<Tuple<CostCenterComplete, CabinClassComplete>, List<CateringPointCostComplete>> indexMap = new HashMap<>();
		for (CateringPointCostComplete c : cateringPoints) {
			Tuple<CostCenterComplete, CabinClassComplete> key = new Tuple<>(c.getCostCenter(), c.getCabinClass());
			List<CateringPointCostComplete> list = indexMap.get(key);
			if (list == null) {
				list = new ArrayList<>();
				indexMap.put(key, list);
			}
			list.add(c);
		}

		for (Entry<Tuple<CostCenterComplete, CabinClassComplete>, List<CateringPointCostComplete>> e : indexMap
				.entrySet()) {
			Collections.sort(e.getValue());
			CateringPointCostComplete found = null;
			for (CateringPointCostComplete cppcc : e.getValue()) {
				if (ProductPriceCalculationToolkit.useManMinute(count, cppcc)) {
					// The price only qualifies the entry; doCalculateCateringPoints resolves the
					// rate itself, from the customer when tender is set.
					PriceComplete price = cppcc.getCostCenter().resolveBestPrice(validity);
					if (cppcc.getPoints() != null
							&& price != null) {
						found = cppcc;
					}
				}
			}
			if (found == null) {
				found = e.getValue().get(e.getValue().size() - 1);
			}
			doCalculateCateringPoints(customer, validity, tender, p, found, count, settings);
		}

		return p;
	}

	/**
	 * Adds the hourly cost of one catering point to p. Points are seconds: after the overflow
	 * discount they are divided by 3600 and multiplied by the hourly rate. Example: 1800 points,
	 * no overflow and rate 60 give 0.5 hours and 30.
	 */
	private static void doCalculateCateringPoints(CustomerComplete customer, Date validity, boolean tender,
			PriceComplete p, CateringPointCostComplete cppcc, int count, SystemSettingsComplete settings) {

		if (cppcc.getPoints() == null) {
			return;
		}
		double points = cppcc.getPoints();
		double overflow = getOverflowFactor(cppcc, count, settings);
		double dif = points * overflow;
		points = points - dif;

		points = points / 3600d;
		double pricePerPoint = 0;
		// With tender, the rate comes from the customer's man-hour costs for the same department
		// whose validity range includes the date, with inclusive bounds. Customer and validity
		// must be non-null, the last matching entry wins, and no match leaves the rate 0.
		if (tender) {
			for (DepartmentManHoursCostComplete c : customer.getManHourCosts()) {
				if (c.getDepartment().equals(cppcc.getCostCenter())
						&& c.getValidity().getStartDate().getTime() <= validity.getTime()
						&& c.getValidity().getEndDate().getTime() >= validity.getTime()) {
					pricePerPoint = c.getManHourCost().getPrice();
				}
			}
		}
		else {
			// Otherwise the cost center's best price for the date is the rate, or 0 when it
			// resolves none.
			PriceComplete costCenterPrice = cppcc.getCostCenter().resolveBestPrice(validity);
			if (costCenterPrice != null) {
				pricePerPoint = (double) costCenterPrice.getPrice();
			}
		}
		// As in the seconds aggregation, a missing load factor leaves the value unscaled.
		double d = points * pricePerPoint;
		if (cppcc.getLoadFactor() != null) {
			d = d * cppcc.getLoadFactor();
		}
		p.setPrice(p.getPrice() + d);
	}

	public static PriceComplete calculateCateringPoints(List<CateringPointCostComplete> cateringPoints,
			CurrencyComplete currency, int amount, SystemSettingsComplete settings) {
		return calculateCateringPoints(cateringPoints, currency, null, null, false, amount, settings);
	}

	/**
	 * Returns only the surcharge, not base plus surcharge. The base is production plus material
	 * price in the production currency; a factor with fixPrice true adds its value as an amount,
	 * and any other factor adds that percentage of the base. Example: base 200 with a 10 percent
	 * factor and a fixed 5 gives 25.
	 */
	public static PriceComplete getAdditionalCosts(ProductVariantComplete pv,
			PriceComplete matPrice, PriceComplete proPrice, SystemSettingsComplete settings,
			Date validity, RecipeVariantAccessor accessor) throws Exception {

		PriceComplete material = matPrice;
		PriceComplete production = proPrice;

		PriceComplete production2 = new PriceComplete(production.getCurrency(),
				production.getPrice() + material.getPrice());

		double additional = 0;
		for (ProductPriceFactorComplete a : pv.getProductPriceFactors()) {
			if (Boolean.TRUE.equals(a.getFixPrice())) {
				additional += a.getFactor();
			} else {
				additional += production2.getPrice() * (a.getFactor() / 100.0);
			}
		}

		return new PriceComplete(production2.getCurrency(), additional);
	}

	/**
	 * Accumulates hours per cost center for one unit: variant points first, then for complex
	 * variants each group's and each component's merged points. count only drives range selection
	 * and overflow.
	 */
	public static Map<CostCenterComplete, Double> getManHoursByDepartment(ProductVariantComplete product,
			Integer count, Date validity, RecipeVariantAccessor accessor, SystemSettingsComplete setttings)
			throws Exception {
		Map<CostCenterComplete, Double> manMinutes = new HashMap<CostCenterComplete, Double>();
		// A Timestamp is built from validity for each call because calcManHours and
		// readCateringPoints take Timestamps.
		calcManHours(product.getCateringPointCosts(), manMinutes, count.doubleValue(), setttings, new Timestamp(validity.getTime()));
		if (product instanceof ComplexProductVariantComplete) {
			ComplexProductVariantComplete cp = (ComplexProductVariantComplete) product;
			for (SimpleProductComponentGroupComplete g : cp.getProductComponentGroups()) {
				calcManHours(g.getCateringPointCosts(), manMinutes, count.doubleValue(), setttings, new Timestamp(validity.getTime()));

				for (ProductComponentComplete c : g.getComponents()) {
					List<CateringPointCostComplete> newPoints = ProductPriceCalculationToolkit.readCateringPoints(c, count, new Timestamp(validity.getTime()), accessor);
					calcManHours(newPoints, manMinutes, count.doubleValue(), setttings, new Timestamp(validity.getTime()));
				}
			}
		}
		return manMinutes;
	}

	/**
	 * Seconds are collected in a fresh map so that only the new values are divided by 3600 before
	 * being added to the hours already in the target map; converting the target map directly would
	 * rescale earlier totals.
	 */
	private static void calcManHours(List<CateringPointCostComplete> points, Map<CostCenterComplete, Double> manMinutes, Double count, SystemSettingsComplete settings, Timestamp validity) {
		Map<CostCenterComplete, Double> newMap = new HashMap<>();
		calcManSeconds(points, newMap, count, settings, validity);
		for (CostCenterComplete key : newMap.keySet()) {
			Double double1 = manMinutes.get(key);
			Double double2 = newMap.get(key);

			if (double1 == null) {
				double1 = 0D;
			}
			if (double2 == null) {
				double2 = 0D;
			}
			double2 = double2 / 3600D;// convert to Hour

			manMinutes.put(key, double1 + double2);
		}
	}

	/**
	 * Performs the same merge as calcManHours but converts the new seconds to minutes.
	 */
	private static void calcManMinutes(List<CateringPointCostComplete> points,
			Map<CostCenterComplete, Double> manMinutes, Double count, SystemSettingsComplete settings, Timestamp validity) {
		Map<CostCenterComplete, Double> newMap = new HashMap<>();
		calcManSeconds(points, newMap, count, settings, validity);
		for (CostCenterComplete key : newMap.keySet()) {
			Double double1 = manMinutes.get(key);
			Double double2 = newMap.get(key);

			if (double1 == null) {
				double1 = 0D;
			}
			if (double2 == null) {
				double2 = 0D;
			}
			double2 = double2 / 60D;// convert to Minutes

			manMinutes.put(key, double1 + double2);
		}
	}

	/**
	 * Uses the same selection as calculateManSeconds but adds the seconds to a map keyed by cost
	 * center alone, so the cabin classes of one cost center are summed together. count must not be
	 * null, because it is unboxed for the range and overflow checks.
	 */
	private static void calcManSeconds(List<CateringPointCostComplete> points,
			Map<CostCenterComplete, Double> manMinutes, Double count, SystemSettingsComplete settings, Timestamp validity) {
		Map<Tuple<CostCenterComplete, CabinClassComplete>, List<CateringPointCostComplete>> indexMap = new HashMap<>();
		for (CateringPointCostComplete cateringPointCostComplete : points) {
			Tuple<CostCenterComplete, CabinClassComplete> key = new Tuple<>(cateringPointCostComplete.getCostCenter(),
					cateringPointCostComplete.getCabinClass());
			List<CateringPointCostComplete> list = indexMap.get(key);
			if (list == null) {
				list = new ArrayList<>();
				indexMap.put(key, list);
			}
			list.add(cateringPointCostComplete);
		}

		for (Entry<Tuple<CostCenterComplete, CabinClassComplete>, List<CateringPointCostComplete>> entry : indexMap
				.entrySet()) {
			Collections.sort(entry.getValue());
			CateringPointCostComplete found = null;
			for (CateringPointCostComplete t : entry.getValue()) {
				if (ProductPriceCalculationToolkit.useManMinute(count, t)) {
					found = t;
				}
			}
			if (found == null) {
				found = entry.getValue().get(entry.getValue().size() - 1);
			}

			PriceComplete price = found.getCostCenter().resolveBestPrice(validity);
			if (found.getPoints() != null && price != null) {
				double seconds = found.getPoints();
				double overflow = ProductPriceCalculationToolkit.getOverflowFactor(found, count, settings);
				double dif = seconds * overflow;
				seconds = seconds - dif;

				double hours = seconds;
				if (found.getLoadFactor() != null) {
					hours = hours * found.getLoadFactor();
				}

				// The existing value is read and added to, since several cabin class groups can
				// share a cost center.
				Double double1 = manMinutes.get(found.getCostCenter());

				if (double1 == null) {
					double1 = 0D;
				}
				double1 = double1 + hours;
				manMinutes.put(found.getCostCenter(), double1);
			}
		}
	}

}
