/*
 * Computes article prices for a given date: the cheapest supplier purchase price in a base
 * currency, the net price from standard or tender price lists, and gross prices that add material
 * cost factor percentages on top of the net price. The quantity overloads all end in one method
 * that converts a quantity into the price unit, raises it by purchase waste, can scale it by the
 * share not returned, and multiplies it by a unit price. Waste and returns rate lookups prefer the
 * article's own flagged value, else the first enabled value up the category parents. Several
 * lookups sort lists of the passed objects in place before choosing.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCookingWasteVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticlePriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReturnsRateComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleTenderPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorTenderVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

/**
 * All methods are static and keep no state of their own, but several of them sort lists held by
 * the article, condition category or recipe category passed in.
 */
public class ArticlePriceCalculationToolkit {

    /**
     * Considers every supplier condition whose validity contains validityDate and takes only its
     * first step's price, multiplied by the exchange rate the accessor loads for that step's
     * currency at the date; the smallest result wins. Example: first steps of 10 at rate 1.1 and
     * 12 at rate 0.9 give 11 and 10.8, so 10.8 is returned with baseCurrency set.
     */
    public static PriceComplete getCheapestPurchasePrice(final BasicArticleComplete article, final CurrencyComplete baseCurrency, final CurrencyVariantAccessor accessor, final Timestamp validityDate) {
        PriceComplete c = new PriceComplete();
        c.setCurrency(baseCurrency);
        double costs = Double.MAX_VALUE;
        for (SupplierConditionBaseComplete base : article.getSuppliers()) {
            for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
                // The sort reorders the condition list on the DTO; the minimum does not depend on
                // the order.
                Collections.sort(category.getConditions());
                for (SupplierConditionComplete condition : category.getConditions()) {
                    // Validity is inclusive at both the start and end date.
                    if (condition.getValidity().getStartDate().getTime() <= validityDate.getTime() && condition.getValidity().getEndDate().getTime() >= validityDate.getTime()) {
                        if (condition.getStepPrice() != null && condition.getStepPrice().getSteps().size() > 0) {
                            Double p = condition.getStepPrice().getSteps().get(0).getPrice().getPrice();
                            CurrencyComplete supCur = condition.getStepPrice().getSteps().get(0).getPrice().getCurrency();
                            // Conditions whose first step has a null price or currency are
                            // skipped.
                            if (p != null && supCur != null) {
                                double preis = p;
                                try {
                                    // Any failure in loading or applying the rate, including a
                                    // null variant, is printed and only this condition is dropped;
                                    // the search goes on.
                                    CurrencyVariantComplete cv = accessor.loadData(supCur, validityDate);
                                    preis *= cv.getExchangeRate();
                                    if (preis < costs) {
                                        costs = preis;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        // With no usable condition the price is 0, so 0 can mean either a free article or nothing
        // found.
        if (costs == Double.MAX_VALUE) {
            costs = 0D;
        }
        c.setPrice(costs);
        return c;
    }

    /**
     * The factor value is a percentage of the entered amount: 200 with a factor of 15 gives 200 *
     * 0.15 = 30. A null enteredAmount fails on unboxing.
     */
    public static PriceComplete getMaterialPrice(final Double enteredAmount, final MaterialCostFactorComplete factor, final CurrencyComplete baseCurrency) {
        PriceComplete p = new PriceComplete();
        p.setCurrency(baseCurrency);
        double a = enteredAmount * (factor.getValue() / 100D);
        p.setPrice(a);
        return p;
    }

    /**
     * Converts the Date to a Timestamp with the same milliseconds and delegates.
     */
    public static PriceComplete getNettoPrice(final BasicArticleLight article, final Date validityDate, final CustomerReference customer, final boolean useTender) {
        return getNettoPrice(article, new Timestamp(validityDate.getTime()), customer, useTender);
    }

    /**
     * Even the tender path ends in the standard net price when no tender price applies.
     */
    public static PriceComplete getNettoPrice(final BasicArticleLight article, final Timestamp validityDate, final CustomerReference customer, final boolean useTender) {
        if (useTender) {
            return getTenderNettoPrice(article, validityDate, customer);
        }
        return getStdNettoPrice(article, validityDate);
    }

    /**
     * Tries in order: a tender price for this customer valid at the date, then a tender price
     * without a customer valid at the date, then the standard net price. Sorting first decides
     * which entry wins when several periods cover the date, and it reorders the article's list.
     */
    private static PriceComplete getTenderNettoPrice(final BasicArticleLight article, final Timestamp validityDate, final CustomerReference customer) {
        Collections.sort(article.getTenderPrices());

        // A null customer goes straight to the tender prices without a customer.
        if (customer != null) {
            for (BasicArticleTenderPriceComplete p : article.getTenderPrices()) {
                if (customer.equals(p.getCustomer())) {
                    if (validityDate.getTime() >= p.getValidity().getStartDate().getTime() && validityDate.getTime() <= p.getValidity().getEndDate().getTime()) {
                        return new PriceComplete(p.getPrice());
                    }
                }
            }
        }

        for (BasicArticleTenderPriceComplete p : article.getTenderPrices()) {
            if (p.getCustomer() == null) {
                if (validityDate.getTime() >= p.getValidity().getStartDate().getTime() && validityDate.getTime() <= p.getValidity().getEndDate().getTime()) {
                    return new PriceComplete(p.getPrice());
                }
            }
        }

        // No tender price covers the date, so the standard list decides, including its
        // latest-price fallback.
        return getStdNettoPrice(article, validityDate);
    }

    /**
     * Returns the first price in list order whose validity contains the date. If none does, it
     * returns the one with the greatest start date, so dates before or after all periods still get
     * a price: periods starting in January and June that both miss the date yield the June price.
     * Null is returned only for an empty price list.
     */
    private static PriceComplete getStdNettoPrice(final BasicArticleLight article, final Timestamp validityDate) {
        BasicArticlePriceComplete latestPrice = null;
        for (BasicArticlePriceComplete p : article.getPrices()) {
            if (validityDate.getTime() >= p.getValidity().getStartDate().getTime() && validityDate.getTime() <= p.getValidity().getEndDate().getTime()) {
                return new PriceComplete(p.getPrice());
            }
            if (latestPrice == null) {
                latestPrice = p;
            } else {
                // The strict comparison keeps the earlier entry when two start dates are equal.
                if (latestPrice.getValidity().getStartDate().getTime() < p.getValidity().getStartDate().getTime()) {
                    latestPrice = p;
                }
            }
        }
        if (latestPrice != null) {
            return new PriceComplete(latestPrice.getPrice());
        }
        return null;
    }

    /**
     * Converts the Date to a Timestamp with the same milliseconds and delegates.
     */
    public static PriceComplete getBruttoPrice(final BasicArticleLight article, final Date validityDate, final CustomerReference customer, final boolean useTender) {
        return getBruttoPrice(article, new Timestamp(validityDate.getTime()), customer, useTender);
    }

    /**
     * The tender path uses tender net prices and tender factors; the standard path uses standard
     * ones.
     */
    public static PriceComplete getBruttoPrice(final BasicArticleLight article, final Timestamp validityDate, final CustomerReference customer, final boolean useTender) {
        if (useTender) {
            return getTenderBruttoPrice(article, validityDate, customer);
        }
        return getStdBruttoPrice(article, validityDate);
    }

    /**
     * Gross is net times one plus the summed factor percentages: net 20 with factors 10 and 5
     * gives 20 + 20 * 0.15 = 23. An article without any standard price raises
     * IllegalArgumentException.
     */
    private static PriceComplete getStdBruttoPrice(final BasicArticleLight article, final Timestamp validityDate) {
        PriceComplete price = getStdNettoPrice(article, validityDate);

        if (price == null) {
            throw new IllegalArgumentException("No price found for article " + article.getNumber() + " - " + article.getName());
        }

        // A customer article number flag of true prices the article at 0; a null flag counts as
        // false.
        if (Boolean.TRUE.equals(article.getCustomerArticleNumber())) {
            price.setPrice(0D);
            return price;
        }
        double factor = 0;
        // Factors add up rather than compound; with no variant the factor stays 0 and the net
        // price is returned.
        MaterialCostFactorVariantComplete mcf = getMaterialCostFactor(article, validityDate);
        if (mcf != null) {
            for (MaterialCostFactorComplete mf : mcf.getMaterialCostFactors()) {
                factor += (mf.getValue() / 100D);
            }
        }
        price.setPrice(price.getPrice() + (price.getPrice() * factor));
        return price;
    }

    /**
     * Returns null for an article without variants, else the first variant in list order whose
     * period contains the date, else the last variant as the list stands.
     */
    public static MaterialCostFactorVariantComplete getMaterialCostFactor(final BasicArticleLight article, final Timestamp validityDate) {
        if (article.getMaterialCostFactorVariants().isEmpty()) {
            return null;
        }
        for (MaterialCostFactorVariantComplete p : article.getMaterialCostFactorVariants()) {
            if (validityDate.getTime() >= p.getValidityPeriod().getStartDate().getTime() && validityDate.getTime() <= p.getValidityPeriod().getEndDate().getTime()) {
                return p;
            }
        }
        // No sorting happens here, unlike the tender lookup, so this fallback depends on the
        // list's existing order.
        return article.getMaterialCostFactorVariants().get(article.getMaterialCostFactorVariants().size() - 1);
    }

    /**
     * A null customer matches only variants without a customer, and a given customer only its own
     * variants; among those, the first in list order whose period contains the date is returned.
     */
    public static MaterialCostFactorTenderVariantComplete getMaterialCostFactorTender(final BasicArticleLight article, final CustomerReference customer, final Timestamp validityDate) {
        if (article.getMaterialCostFactorTenderVariants().isEmpty()) {
            return null;
        }
        for (MaterialCostFactorTenderVariantComplete p : article.getMaterialCostFactorTenderVariants()) {
            if (customer == null && p.getCustomer() == null) {
                if (validityDate.getTime() >= p.getValidityPeriod().getStartDate().getTime() && validityDate.getTime() <= p.getValidityPeriod().getEndDate().getTime()) {
                    return p;
                }
            } else if (customer != null && customer.equals(p.getCustomer())) {
                if (validityDate.getTime() >= p.getValidityPeriod().getStartDate().getTime() && validityDate.getTime() <= p.getValidityPeriod().getEndDate().getTime()) {
                    return p;
                }
            }
        }
        // The fallback keeps to the same customer's variants, or to the general ones for a null
        // customer. The sort changes the article's list, and the last such variant after sorting
        // is returned, or null when there is none.
        Collections.sort(article.getMaterialCostFactorTenderVariants());
        MaterialCostFactorTenderVariantComplete latest = null;
        for (MaterialCostFactorTenderVariantComplete p : article.getMaterialCostFactorTenderVariants()) {
            if (Objects.equals(customer, p.getCustomer())) {
                latest = p;
            }
        }
        return latest;
    }

    /**
     * Starts from the tender net price and adds the customer's tender factors, or the tender
     * factors without a customer; with no tender factors at all the net price is returned
     * unchanged. Example: net 50 with factors 8 and 2 gives 50 + 50 * 0.10 = 55.
     */
    private static PriceComplete getTenderBruttoPrice(final BasicArticleLight article, final Timestamp validityDate, final CustomerReference customer) {
        PriceComplete price = getTenderNettoPrice(article, validityDate, customer);

        if (Boolean.TRUE.equals(article.getCustomerArticleNumber())) {
            price.setPrice(0D);
            return price;
        }

        // Without a net price the standard gross price becomes the base, which throws
        // IllegalArgumentException if the article has no standard price either, and tender factors
        // are then added on top of it.
        if (price == null) {
            price = getStdBruttoPrice(article, validityDate);
        }
        MaterialCostFactorTenderVariantComplete factors = getMaterialCostFactorTender(article, customer, validityDate);
        // Falls back to the factors without a customer when the customer has no variant of its
        // own.
        if (factors == null && customer != null) {
            factors = getMaterialCostFactorTender(article, null, validityDate);
        }
        if (factors != null) {
            double factor = 0;
            // As in the standard path, percentages are summed before being applied once.
            for (MaterialCostFactorComplete mf : factors.getMaterialCostFactors()) {
                factor += (mf.getValue() / 100D);
            }
            price.setPrice(price.getPrice() + (price.getPrice() * factor));
            return price;
        }
        return price;
    }

    /**
     * Passes no calculation price, so the article's gross price at the date is used.
     */
    public static PriceComplete getBruttoForQuantity(final BasicArticleComplete article, final QuantityComplete quantity, final Timestamp validityDate, final CustomerReference customer, final boolean useTender) {
        return getBruttoForQuantity(article, quantity, null, customer, validityDate, useTender);
    }

    public static PriceComplete getBruttoForQuantity(final BasicArticleComplete article, final QuantityComplete quantity, final PriceComplete calculationPrice, final CustomerReference customer, final Timestamp validityDate, final boolean useTender) {
        // Uses the article's own price unit.
        return getBruttoForQuantity(article, quantity, calculationPrice, article.getPriceUnit(), customer, validityDate, useTender);
    }

    public static PriceComplete getBruttoForQuantity(final BasicArticleComplete article, final QuantityComplete quantity, final PriceComplete calculationPrice, final UnitComplete priceUnit, final CustomerReference customer, final Timestamp validityDate, final boolean useTender) {
        // Includes purchase waste.
        return getBruttoForQuantity(article, quantity, calculationPrice, priceUnit, true, customer, validityDate, useTender);
    }

    public static PriceComplete getBruttoForQuantity(final BasicArticleComplete article, final QuantityComplete quantity, final PriceComplete calculationPrice, final UnitComplete priceUnit, final boolean includePurchaseWaste, final CustomerReference customer, final Timestamp validityDate, final boolean useTender) {
        // Leaves the returns rate out.
        return getBruttoForQuantity(article, quantity, calculationPrice, priceUnit, includePurchaseWaste, false, customer, validityDate, useTender);
    }

    /**
     * Result is amount in price units / (1 - waste/100) * (1 - returns/100) * unit price. Example:
     * 2 kg in a kg price unit, 20% purchase waste and a unit price of 12 give 2 / 0.8 = 2.5 and
     * 2.5 * 12 = 30. The currency comes from calculationPrice when it has one, otherwise from the
     * gross price lookup.
     */
    public static PriceComplete getBruttoForQuantity(final BasicArticleComplete article, final QuantityComplete quantity, final PriceComplete calculationPrice, final UnitComplete priceUnit, final boolean includePurchaseWaste, final boolean includeReturnsRate, final CustomerReference customer,
            final Timestamp validityDate, final boolean useTender) {
        PriceComplete pc = new PriceComplete();
        // A calculation price with a currency skips the gross price lookup entirely.
        if (calculationPrice != null && calculationPrice.getCurrency() != null) {
            pc.setCurrency(calculationPrice.getCurrency());
        } else {
            pc = getBruttoPrice(article, validityDate, customer, useTender);
        }
        // A null priceUnit falls back to the article's price unit.
        UnitComplete unit = priceUnit;
        if (unit == null) {
            unit = article.getPriceUnit();
        }
        // The zero here only reaches the result when no calculation price is given, because a
        // non-null calculation price replaces pc's price below.
        if (Boolean.TRUE.equals(article.getCustomerIsOwner()) || Boolean.TRUE.equals(article.getExcludeFromMaterialCostCalculations())) {
            pc.setPrice(0D);
        }
        // The quantity is converted from its own unit into the price unit, with the article and
        // date passed to the conversion.
        double convertedAmount = UnitConversionToolkit.convertUnit(quantity.getUnit(), unit, quantity.getQuantity().doubleValue(), article, validityDate);
        if (includePurchaseWaste) {
            // Dividing by the remaining share raises the amount: 10% waste turns 9 into 9 / 0.9 =
            // 10. A waste of 100 divides by 0.0 and gives Infinity.
            convertedAmount = convertedAmount / ((100 - getArticlePurchaseWaste(article, useTender)) / 100D);
        }
        if (includeReturnsRate) {
            // the share that is not returned
            double rRate = getArticleReturnsRate(article, customer);
            rRate = 100D - rRate;
            // A rate of 100 leaves a share of 0, so the amount becomes 0; otherwise the share
            // becomes a fraction, e.g. a rate of 25 leaves 0.75.
            if (rRate != 0D) {
                rRate /= 100D;
            }
            convertedAmount = convertedAmount * rRate;
        }
        double price = 0;
        // A calculation price, when present, overrides the looked-up gross price, including the
        // zero set for owner or excluded articles.
        if (calculationPrice != null && calculationPrice.getPrice() != null) {
            price = convertedAmount * calculationPrice.getPrice();
        } else {
            price = convertedAmount * pc.getPrice();
        }
        pc.setPrice(price);
        return pc;
    }

    /**
     * Nominated articles have no purchase waste; otherwise the article's own tender or standard
     * waste applies when its matching flag is set, else the category chain decides.
     */
    public static double getArticlePurchaseWaste(final BasicArticleComplete article, final boolean tender) {
        if (Boolean.TRUE.equals(article.getIsNominated())) {
            return 0;
        }
        if (tender) {
            if (article.getUseTenderPurchaseWaste()) {
                return article.getTenderPurchaseWaste();
            }
            return getCategoryPurchaseWaste(article, true);
        }
        if (article.getUseArticlePurchaseWaste()) {
            return article.getPurchaseWaste();
        }
        return getCategoryPurchaseWaste(article, false);
    }

    /**
     * Walks from the article's category up through every parent and returns the default waste of
     * the first with the matching flag set; 0 when none has it or the article has no category.
     */
    public static double getCategoryPurchaseWaste(final BasicArticleComplete article, final boolean tender) {
        if (Boolean.TRUE.equals(article.getIsNominated())) {
            return 0;
        }
        ArticleCategoryLight category = article.getCategory();
        while (category != null) {
            if (tender) {
                if (Boolean.TRUE.equals(category.getUseTenderPurchaseWaste())) {
                    return category.getDefaultTenderPurchaseWaste();
                }
            } else {
                if (Boolean.TRUE.equals(category.getUsePurchaseWaste())) {
                    return category.getDefaultPurchaseWaste();
                }
            }
            category = category.getParent();
        }
        return 0;
    }

    /**
     * Without a customer this is the article's general returns rate.
     */
    public static double getArticleReturnsRate(final BasicArticleComplete article) {
        return getArticleReturnsRate(article, null);
    }

    /**
     * Returns 0 unless the article uses its own returns rate. Then the first customer entry in
     * list order that matches the customer wins, with the article's general rate used when no
     * customer is given or none matches.
     */
    public static double getArticleReturnsRate(final BasicArticleComplete article, final CustomerReference customer) {
        if (article.getUseArticleReturnsRate()) {
            if (customer == null) {
                return article.getReturnsRate();
            }
            for (BasicArticleReturnsRateComplete r : article.getCustomerReturnsRate()) {
                if (r.getCustomer().equals(customer)) {
                    return r.getReturnsRate();

                }
            }
            return article.getReturnsRate();
        }
        return 0;
    }

    /**
     * Same precedence as purchase waste: nominated gives 0, then the article's own tender or
     * standard cooking waste when flagged, then the category chain.
     */
    public static double getCookingWaste(final BasicArticleComplete article, final CustomerReference customer, final boolean tender) {
        if (Boolean.TRUE.equals(article.getIsNominated())) {
            return 0;
        }
        if (tender) {
            if (article.getUseTenderCookingWaste()) {
                return article.getTenderCookingWaste();
            }
            return getGroupCookingWaste(article, true);
        }
        if (article.getUseArticleCookingWaste()) {
            return article.getCookingWaste();
        }
        return getGroupCookingWaste(article, false);
    }

    /**
     * Checks the article's category and at most four ancestors, five levels in all, returning the
     * first enabled tender or standard default cooking waste; higher ancestors are never looked
     * at, and 0 is returned if no level matched. The article needs a category, which is
     * dereferenced before any null check.
     */
    public static double getGroupCookingWaste(final BasicArticleComplete article, final boolean tender) {
        if (Boolean.TRUE.equals(article.getIsNominated())) {
            return 0;
        }
        if (tender) {
            if (Boolean.TRUE.equals(article.getCategory().getUseTenderWaste())) {
                return article.getCategory().getDefaultTenderCookingWaste();
            }
            if (article.getCategory().getParent() != null) {
                if (Boolean.TRUE.equals(article.getCategory().getParent().getUseTenderWaste())) {
                    return article.getCategory().getParent().getDefaultTenderCookingWaste();
                }
                if (article.getCategory().getParent().getParent() != null) {
                    if (Boolean.TRUE.equals(article.getCategory().getParent().getParent().getUseTenderWaste())) {
                        return article.getCategory().getParent().getParent().getDefaultTenderCookingWaste();
                    }
                    if (article.getCategory().getParent().getParent().getParent() != null) {
                        if (Boolean.TRUE.equals(article.getCategory().getParent().getParent().getParent().getUseTenderWaste())) {
                            return article.getCategory().getParent().getParent().getParent().getDefaultTenderCookingWaste();
                        }
                        if (article.getCategory().getParent().getParent().getParent().getParent() != null) {
                            if (Boolean.TRUE.equals(article.getCategory().getParent().getParent().getParent().getParent().getUseTenderWaste())) {
                                return article.getCategory().getParent().getParent().getParent().getParent().getDefaultTenderCookingWaste();
                            }
                        }
                    }
                }
            }
        } else {
            if (Boolean.TRUE.equals(article.getCategory().getUseWaste())) {
                return article.getCategory().getDefaultCookingWaste();
            }
            if (article.getCategory().getParent() != null) {
                if (Boolean.TRUE.equals(article.getCategory().getParent().getUseWaste())) {
                    return article.getCategory().getParent().getDefaultCookingWaste();
                }
                if (article.getCategory().getParent().getParent() != null) {
                    if (Boolean.TRUE.equals(article.getCategory().getParent().getParent().getUseWaste())) {
                        return article.getCategory().getParent().getParent().getDefaultCookingWaste();
                    }
                    if (article.getCategory().getParent().getParent().getParent() != null) {
                        if (Boolean.TRUE.equals(article.getCategory().getParent().getParent().getParent().getUseWaste())) {
                            return article.getCategory().getParent().getParent().getParent().getDefaultCookingWaste();
                        }
                        if (article.getCategory().getParent().getParent().getParent().getParent() != null) {
                            if (Boolean.TRUE.equals(article.getCategory().getParent().getParent().getParent().getParent().getUseWaste())) {
                                return article.getCategory().getParent().getParent().getParent().getParent().getDefaultCookingWaste();
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns the first variant in list order whose validity's within check accepts the date;
     * otherwise sorts the category's list in place and returns its last element. The category
     * needs at least one variant, as an empty list fails on get(-1).
     */
    private static RecipeCookingWasteVariantComplete getCookingWasteVariant(final RecipeCategoryLight category,
            final java.sql.Date validity) {
        for (final RecipeCookingWasteVariantComplete waste : category.getCookingWaste()) {
            if (waste.getValidity().within(validity)) {
                return waste;
            }
        }
        Collections.sort(category.getCookingWaste());
        return category.getCookingWaste().get(category.getCookingWaste().size() - 1);
    }

    /**
     * For the recipe's category and at most four ancestors, loads each level's variant for the
     * date and returns its default cooking waste when its waste flag is set; 0 if none of the five
     * levels enables it. Each lookup can sort that level's list.
     */
    public static double getRecipeGroupProductiveCookingWaste(final RecipeVariantLight recipe,
            final java.sql.Date validity) {
        RecipeCookingWasteVariantComplete catWaste = getCookingWasteVariant(recipe.getCategory(), validity);
        if (Boolean.TRUE.equals(catWaste.getUseWaste())) {
            return catWaste.getDefaultCookingWaste();
        }
        if (recipe.getCategory().getParent() != null) {
            catWaste = getCookingWasteVariant(recipe.getCategory().getParent(), validity);
            if (Boolean.TRUE.equals(catWaste.getUseWaste())) {
                return catWaste.getDefaultCookingWaste();
            }
            if (recipe.getCategory().getParent().getParent() != null) {
                catWaste = getCookingWasteVariant(recipe.getCategory().getParent().getParent(), validity);
                if (Boolean.TRUE.equals(catWaste.getUseWaste())) {
                    return catWaste.getDefaultCookingWaste();
                }
                if (recipe.getCategory().getParent().getParent().getParent() != null) {
                    catWaste = getCookingWasteVariant(recipe.getCategory().getParent().getParent().getParent(),
                            validity);
                    if (Boolean.TRUE.equals(catWaste.getUseWaste())) {
                        return catWaste.getDefaultCookingWaste();
                    }
                    if (recipe.getCategory().getParent().getParent().getParent().getParent() != null) {
                        catWaste = getCookingWasteVariant(recipe.getCategory().getParent().getParent().getParent()
                                .getParent(), validity);
                        if (Boolean.TRUE.equals(catWaste.getUseWaste())) {
                            return catWaste.getDefaultCookingWaste();
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Same five-level walk as the productive version, reading the tender flag and tender default
     * cooking waste instead.
     */
    public static double getRecipeGroupTenderCookingWaste(final RecipeVariantLight recipe,
            final java.sql.Date validity) {
        RecipeCookingWasteVariantComplete catWaste = getCookingWasteVariant(recipe.getCategory(), validity);
        if (Boolean.TRUE.equals(catWaste.getUseTenderWaste())) {
            return catWaste.getDefaultTenderCookingWaste();
        }
        if (recipe.getCategory().getParent() != null) {
            catWaste = getCookingWasteVariant(recipe.getCategory().getParent(), validity);
            if (Boolean.TRUE.equals(catWaste.getUseTenderWaste())) {
                return catWaste.getDefaultTenderCookingWaste();
            }
            if (recipe.getCategory().getParent().getParent() != null) {
                catWaste = getCookingWasteVariant(recipe.getCategory().getParent().getParent(), validity);
                if (Boolean.TRUE.equals(catWaste.getUseTenderWaste())) {
                    return catWaste.getDefaultTenderCookingWaste();
                }
                if (recipe.getCategory().getParent().getParent().getParent() != null) {
                    catWaste = getCookingWasteVariant(recipe.getCategory().getParent().getParent().getParent(),
                            validity);
                    if (Boolean.TRUE.equals(catWaste.getUseTenderWaste())) {
                        return catWaste.getDefaultTenderCookingWaste();
                    }
                    if (recipe.getCategory().getParent().getParent().getParent().getParent() != null) {
                        catWaste = getCookingWasteVariant(recipe.getCategory().getParent().getParent().getParent()
                                .getParent(), validity);
                        if (Boolean.TRUE.equals(catWaste.getUseTenderWaste())) {
                            return catWaste.getDefaultTenderCookingWaste();
                        }
                    }
                }
            }
        }
        return 0;
    }
}
