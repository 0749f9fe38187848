/*
 * Scales the ingredients of a recipe to a requested recipe quantity and prices them in a target
 * currency. calculateRecipeIngredients builds a full CalculatedRecipe tree, while getPrice and
 * getRecipePrice return only the total. Both paths rely on getIngredientQuantity for linear
 * scaling or for step lookup through resolveStep. Both also rely on getIngredientPrice for an
 * article price converted to the target currency, or for a recursive sub-recipe price. The step
 * comparator is the only shared state; it is a static field created on first use.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.CompoundIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.ICompoundIngredient;
import ch.selsalia.pegasus.server.core.dtos.recipe.IIngredient;
import ch.selsalia.pegasus.server.core.dtos.recipe.IRecipe;
import ch.selsalia.pegasus.server.core.dtos.recipe.ISimpleIngredient;
import ch.selsalia.pegasus.server.core.dtos.recipe.InterpolationStepComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.StepQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.DTOUtilException;
import ch.selsalia.pegasus.server.core.dtos.utils.InterpolationStepComparator;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecipeCalculationToolkit {

	/**
	 * Created lazily by ensureComparator and then reused by every later resolveStep call.
	 */
	private static Comparator<InterpolationStepComplete> interPolationStepComparator;

	/**
	 * Walks the recipe's ingredients in order and creates one entry per ingredient, each holding a
	 * scaled quantity and a price. For a compound ingredient it loads the underlying recipe and
	 * recurses. The recipe total is the sum of the ingredient prices.
	 */
	public static CalculatedRecipe calculateRecipeIngredients(final IRecipe recipeVariant,
			final QuantityComplete targetQuantity, final CurrencyComplete targetCurrency,
			final CurrencyVariantAccessor accessor, final RecipeVariantAccessor recipeAccessor,
			final Timestamp validityDate,
			final CustomerReference customer, final boolean useTender) throws Exception {

		CalculatedRecipe calcRecipe = new CalculatedRecipe();
		calcRecipe.setRecipeVariant(recipeVariant);
		calcRecipe.setQuantity(targetQuantity);
		// Running total; every added price is already in targetCurrency, so the sum stays in one
		// currency.
		double recipePrice = 0;

		List<CalculatedIngredient> calcIngredients = new ArrayList<>();
		for (IIngredient ingredient : recipeVariant.getIngredients()) {
			// The normalized quantity is used both for pricing and for the stored entry, so an
			// entry's price matches its quantity.
			QuantityComplete ingredientQuantity =
					UnitConversionToolkit
							.normalizeQuantity(getIngredientQuantity(ingredient, recipeVariant.getYield(),
									targetQuantity));

			// getIngredientPrice returns 0 when targetCurrency is null, so every entry still gets
			// a price object.
			PriceComplete price = new PriceComplete(targetCurrency,
					getIngredientPrice(ingredient, ingredientQuantity, targetCurrency, accessor, recipeAccessor,
							validityDate, customer, useTender));

			CalculatedIngredient calcIngredient;
			// Any ingredient that is neither simple nor compound aborts the whole calculation with
			// DTOUtilException, including nested levels.
			if (ingredient instanceof ISimpleIngredient) {
				BasicArticleComplete article = ((ISimpleIngredient) ingredient).getArticle();
				CalculatedBasicArticleIngredient cbai = new CalculatedBasicArticleIngredient();
				cbai.setArticle(article);
				calcIngredient = cbai;
			} else if (ingredient instanceof ICompoundIngredient) {
				CalculatedRecipeIngredient cri = new CalculatedRecipeIngredient();
				// The sub-recipe is loaded at validityDate and calculated for this ingredient's
				// scaled quantity. For example, if 3 portions of a sauce are needed, the sauce is
				// calculated for 3 portions.
				IRecipe r = recipeAccessor.loadData(((ICompoundIngredient) ingredient).getUnderlyingRecipe(),
						validityDate);
				cri.setRecipe(calculateRecipeIngredients(r, ingredientQuantity, targetCurrency, accessor, recipeAccessor,
						validityDate, customer, useTender));
				calcIngredient = cri;
			} else {
				throw new DTOUtilException("Invalid Ingredient type: " + ingredient.getClass().getSimpleName());
			}
			calcIngredient.setQuantity(ingredientQuantity);
			calcIngredient.setPrice(price);
			calcIngredient.setIngredient(ingredient);
			calcIngredients.add(calcIngredient);
			recipePrice += price.getPrice();
		}

		calcRecipe.setIngredients(calcIngredients);
		calcRecipe.setPrice(new PriceComplete(targetCurrency, recipePrice));
		return calcRecipe;
	}

	/**
	 * Wraps the total from getRecipePrice with targetCurrency. Because a RecipeVariantComplete is
	 * passed, no accessor lookup is needed for the top level.
	 */
	public static PriceComplete getPrice(final RecipeVariantComplete rv, final QuantityComplete targetQuantity,
			final CurrencyComplete targetCurrency, final CurrencyVariantAccessor accessor,
			final RecipeVariantAccessor recipeAccessor, final Timestamp validityDate,
			final CustomerReference customer,
			final boolean useTender) throws Exception {
		return new PriceComplete(targetCurrency, getRecipePrice(rv, targetQuantity, targetCurrency, accessor,
				recipeAccessor, validityDate, customer, useTender));
	}

	/**
	 * Resolves the input into a variant: a variant is used as it is, and a compound ingredient has
	 * its recipe loaded. Anything else is cast to RecipeComplete and loaded, so any other IRecipe
	 * type throws ClassCastException.
	 */
	private static double getRecipePrice(final IRecipe recipe, final QuantityComplete targetQuantity,
			final CurrencyComplete targetCurrency, final CurrencyVariantAccessor accessor,
			final RecipeVariantAccessor recipeAccessor, final Timestamp validityDate,
			final CustomerReference customer,
			final boolean useTender) throws Exception {

		RecipeVariantComplete rv =
				(recipe instanceof RecipeVariantComplete) ? (RecipeVariantComplete) recipe
						: (recipe instanceof CompoundIngredientComplete)
								? recipeAccessor.loadData(((CompoundIngredientComplete) recipe).getRecipe(),
										validityDate)
								: recipeAccessor.loadData(((RecipeComplete) recipe), validityDate);
		// Uses the variant's own yield as the reference amount against which every ingredient is
		// scaled.
		QuantityComplete yieldQuantity = rv.getYield();
		double value = 0;

		for (IIngredient ingredient : rv.getIngredients()) {
			QuantityComplete ingredientQuantity = getIngredientQuantity(ingredient, yieldQuantity, targetQuantity);
			// An ingredient whose step lookup finds nothing adds 0 instead of failing. Unlike
			// calculateRecipeIngredients, the quantity is not normalized here.
			if (ingredientQuantity != null) {
				value += getIngredientPrice(ingredient, ingredientQuantity, targetCurrency, accessor,
						recipeAccessor, validityDate, customer, useTender);
			}
		}
		return value;
	}

	/**
	 * Linear case: the interpolation's resulting quantity is the amount needed for the recipe's
	 * yield. With no target, that amount is returned unscaled. With no yield, it is multiplied by
	 * the target number directly. Otherwise the yield is expressed in the target's unit and the
	 * amount is scaled by target divided by yield. For example, 200 g for a 10-portion yield with
	 * a 25-portion target gives factor 2.5 and 500 g. The result keeps the ingredient's own unit.
	 * A null interpolation reaches getClass() and throws NullPointerException.
	 */
	public static QuantityComplete getIngredientQuantity(final IIngredient ingredient,
			final QuantityComplete yieldQuantity,
			final QuantityComplete targetRecipeQuantity) throws DTOUtilException {
		QuantityInterpolationComplete quantityInterpolation = ingredient.getQuantityInterpolation();
		if (quantityInterpolation instanceof LinearQuantityInterpolationComplete) {
			QuantityComplete q = ((LinearQuantityInterpolationComplete) quantityInterpolation).getResultingQuantity();
			if (targetRecipeQuantity == null) {
				return q;
			}
			if (yieldQuantity == null) {
				return new QuantityComplete(q.getQuantity() * targetRecipeQuantity.getQuantity(), q.getUnit());
			}
			double targetValue = targetRecipeQuantity.getQuantity();
			double recipeValue =
					UnitConversionToolkit.convertUnit(yieldQuantity.getUnit(), targetRecipeQuantity.getUnit(),
							yieldQuantity.getQuantity(),
							null,
							(Timestamp) null);
			// Dividing doubles does not throw, so a converted yield of 0 gives an infinite or NaN
			// factor.
			double factor = targetValue / recipeValue;
			return new QuantityComplete(q.getQuantity() * factor, q.getUnit());
		} else if (quantityInterpolation instanceof StepQuantityInterpolationComplete) {
			List<InterpolationStepComplete> steps =
					((StepQuantityInterpolationComplete) quantityInterpolation).getSteps();
			// Step interpolation ignores the yield; it picks a fixed quantity by target size, and
			// it requires a non-null target.
			return resolveStep(steps, targetRecipeQuantity);
		} else {
			throw new DTOUtilException(
					"Invalid QuantityInterpolation type: " + quantityInterpolation.getClass().getSimpleName());
		}
	}

	/**
	 * Returns the ingredient's price as a plain number in targetCurrency, or 0 when no currency is
	 * given. A simple ingredient costs 0 when it has no article, when the customer owns the
	 * article, or when the article is excluded from material costs. Otherwise it gets the
	 * article's gross price for the quantity, which is converted into targetCurrency through the
	 * accessor at validityDate. A compound ingredient recurses, using its quantity as the
	 * sub-recipe's target.
	 */
	public static double getIngredientPrice(final IIngredient ingredient, final QuantityComplete ingredientQuantity,
			final CurrencyComplete targetCurrency, final CurrencyVariantAccessor accessor,
			final RecipeVariantAccessor recipeAccessor, final Timestamp validityDate, final CustomerReference customer,
			final boolean useTender) throws Exception {

		if (targetCurrency == null) {
			return 0;
		}

		if (ingredient instanceof ISimpleIngredient) {
			BasicArticleComplete article = ((ISimpleIngredient) ingredient).getArticle();
			if (article == null) {
				return 0;
			}
			PriceComplete articlePrice = null;
			if (Boolean.TRUE.equals(article.getCustomerIsOwner())
					|| Boolean.TRUE.equals(article.getExcludeFromMaterialCostCalculations())) {
				articlePrice = new PriceComplete(targetCurrency, 0.0);
			} else {
				articlePrice = ArticlePriceCalculationToolkit
						.getBruttoForQuantity(article, ingredientQuantity, validityDate, customer, useTender);
			}

			return UnitConversionToolkit.getPriceIn(targetCurrency, articlePrice, accessor, validityDate);
		} else if (ingredient instanceof ICompoundIngredient recipe) {
			return getRecipePrice(recipe, ingredientQuantity, targetCurrency, accessor, recipeAccessor, validityDate,
					customer, useTender);
		} else {
			throw new DTOUtilException(
					"Invalid Ingredient type: " + ingredient.getClass().getSimpleName());
		}
	}

	/**
	 * Creates the comparator on the first call and keeps it for all later calls.
	 */
	private static void ensureComparator() {
		if (interPolationStepComparator == null) {
			interPolationStepComparator = new InterpolationStepComparator();
		}
	}

	/**
	 * Picks the resulting quantity of one step for the target yield. The steps are first sorted in
	 * place with the comparator, which reorders the caller's list. A zero target takes the first
	 * sorted step. Otherwise the first step whose upper bound, converted into the target's unit,
	 * is at least the target is chosen. If none matches, the last step is used. For example, with
	 * sorted bounds 10, 50 and 100 portions, a target of 30 takes the second step and a target of
	 * 150 takes the third.
	 */
	public static QuantityComplete resolveStep(final List<InterpolationStepComplete> steps,
			final QuantityComplete targetYield) throws DTOUtilException {

		if (targetYield == null) {
			throw new DTOUtilException("Failed to resolve interpolation step (target quantity is null)!");
		}

		ensureComparator();

		Collections.sort(steps, interPolationStepComparator);
		QuantityComplete q = new QuantityComplete();
		// Stays 0 for the whole loop, so each test reduces to 0 < target <= bound.
		double lastBound = 0;
		// A zero target with an empty list skips this branch; the loop then never runs and the
		// method returns null.
		if (targetYield.getQuantity() == lastBound && steps.size() >= 1) {
			InterpolationStepComplete step = steps.get(0);
			q.setClientOId(q.getNextId());
			q.setQuantity(step.getResultingQuantity().getQuantity());
			q.setUnit(step.getResultingQuantity().getUnit());
			return q;
		}

		// Counts the steps that did not match; when it equals the list size, the current step is
		// the last one. A negative target never matches, so it also ends up with the last step.
		int c = 0;
		for (InterpolationStepComplete step : steps) {
			double upBound = UnitConversionToolkit.convertUnit(step.getUpperBound().getUnit(), targetYield.getUnit(),
					step.getUpperBound().getQuantity(), null, (Timestamp) null);
			if (targetYield.getQuantity() > lastBound && targetYield.getQuantity() <= upBound) {
				q.setClientOId(q.getNextId());
				q.setQuantity(step.getResultingQuantity().getQuantity());
				q.setUnit(step.getResultingQuantity().getUnit());
				return q;
			} else {
				c++;
				// no bound matched: fall back to the last step
				if (c == steps.size()) {
					q.setClientOId(q.getNextId());
					q.setQuantity(step.getResultingQuantity().getQuantity());
					q.setUnit(step.getResultingQuantity().getUnit());
					return q;
				}
			}
		}
		// Reached only for an empty step list with a non-zero target.
		return null;
	}

}
