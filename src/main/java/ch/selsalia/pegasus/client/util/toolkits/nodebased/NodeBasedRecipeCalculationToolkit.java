/*
 * Computes the scaled ingredient quantities and material costs of recipes held as client node
 * trees. calculateRecipeIngredients walks a recipe's ingredient children. It scales each quantity
 * with getIngredientQuantity, prices it with getIngredientPrice, and recurses into compound
 * ingredients to build a nested CalculatedRecipe. getPrice returns only the summed price, which
 * comes from getRecipePrice. Compound ingredients are priced through getRecipePrice, and a set of
 * visited ingredients is passed through these calls so that an ingredient met again on a branch is
 * skipped. Stepwise quantities go through resolveStep, which sorts the steps with a shared, lazily
 * created comparator.
 */
package ch.selsalia.pegasus.client.util.toolkits.nodebased;

import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.ICompoundIngredient;
import ch.selsalia.pegasus.server.core.dtos.recipe.IIngredient;
import ch.selsalia.pegasus.server.core.dtos.recipe.IRecipe;
import ch.selsalia.pegasus.server.core.dtos.recipe.ISimpleIngredient;
import ch.selsalia.pegasus.server.core.dtos.recipe.InterpolationStepComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.StepQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.DTOUtilException;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.recipe.CalculatedBasicArticleIngredient;
import ch.selsalia.pegasus.server.core.dtos.utils.recipe.CalculatedIngredient;
import ch.selsalia.pegasus.server.core.dtos.utils.recipe.CalculatedRecipe;
import ch.selsalia.pegasus.server.core.dtos.utils.recipe.CalculatedRecipeIngredient;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NodeBasedRecipeCalculationToolkit {

	/**
	 * Shared by every resolveStep call and created on first use by ensureComparator, so
	 * resolveStep must call that before sorting.
	 */
	private static Comparator<Node<?>> interPolationStepComparator;

	/**
	 * Copies the quantity and unit child values of a quantity node into a new QuantityComplete, so
	 * setting fields on the result does not alter the node.
	 */
	private static QuantityComplete createTempQuantity(final Node<QuantityComplete> q) {
		QuantityComplete qq = new QuantityComplete();
		qq.setQuantity((Double) q.getChildNamed(new String[]{"quantity"}).getValue());
		qq.setUnit((UnitComplete) q.getChildNamed(new String[]{"unit"}).getValue());
		return qq;
	}

	/**
	 * Builds a result tree that mirrors the recipe: each ingredient gets its scaled quantity and
	 * its price in the target currency, and compound ingredients carry their own calculated
	 * sub-recipe. The recipe price is the sum of the ingredient prices.
	 */
	public static CalculatedRecipe calculateRecipeIngredients(final Node<IRecipe> recipe, final Node<QuantityComplete> targetQuantity,
			final Node<CurrencyComplete> targetCurrency, final CustomerReference customer, final RecipeVariantAccessor variantAccessor,
			final CurrencyVariantAccessor currencyAccessor, final Set<IIngredient> processed) throws Exception {
		CalculatedRecipe calcRecipe = new CalculatedRecipe();
		calcRecipe.setRecipeVariant(recipe.getValue());
		QuantityComplete qq = createTempQuantity(targetQuantity);
		calcRecipe.setQuantity(qq);
		double recipePrice = 0;
		List<CalculatedIngredient> calcIngredients = new ArrayList<>();
		Iterator<Node<?>> it = recipe.getChildNamed(new String[]{"ingredients"}).getChilds();
		while (it.hasNext()) {
			@SuppressWarnings("unchecked")
			Node<IIngredient> ingredient = (Node<IIngredient>) it.next();

			// The quantity is scaled against this recipe's yield and then normalized, and this
			// same normalized value is both stored on the result and used for pricing.
			QuantityComplete ingredientQuantity = UnitConversionToolkit.normalizeQuantity(getIngredientQuantity(ingredient,
					recipe.getChildNamed(new String[]{"yield"}), targetQuantity));
			// getIngredientPrice takes the quantity as a node, so the plain DTO is wrapped in a
			// new embedded node.
			Node nn = new EmbeddedDTONode();
			nn.setValue(ingredientQuantity, 0);
			// Passing true skips the cooking-waste and returns-rate adjustment in
			// getIngredientPrice.
			PriceComplete price = new PriceComplete(targetCurrency.getValue(),
					getIngredientPrice(ingredient, nn, targetCurrency.getValue(), customer,
							true, variantAccessor, currencyAccessor, processed));

			CalculatedIngredient o = null;
			if (ingredient.getValue() instanceof ISimpleIngredient) {
				BasicArticleComplete article = (BasicArticleComplete) ingredient.getChildNamed(new String[]{"article"}).getValue();
				CalculatedBasicArticleIngredient cbai = new CalculatedBasicArticleIngredient();
				cbai.setArticle(article);
				o = cbai;
			} else if (ingredient.getValue() instanceof ICompoundIngredient) {
				CalculatedRecipeIngredient cri = new CalculatedRecipeIngredient();
				IRecipe r = (IRecipe) ingredient.getChildNamed(new String[]{"recipe"}).getValue();
				// The sub-recipe is calculated for the amount this ingredient needs, for example 3
				// kg of a sauce, so its own ingredients are scaled against the sauce's yield.
				Node nn2 = new EmbeddedDTONode();
				nn2.setValue(ingredientQuantity, 0);
				cri.setRecipe(calculateRecipeIngredients(ingredient.getChildNamed(new String[]{"recipe"}), nn2, targetCurrency,
						customer, variantAccessor, currencyAccessor, processed));
				o = cri;
			} else {
				// Any other ingredient subtype aborts the whole calculation, including the
				// enclosing recipes.
				throw new DTOUtilException("Invalid Ingredient type: " + ingredient.getClass().getSimpleName());
			}
			o.setQuantity(ingredientQuantity);
			o.setPrice(price);
			o.setIngredient(ingredient.getValue());
			calcIngredients.add(o);
			// A compound ingredient is counted only through the price getIngredientPrice gave it,
			// and never again through its sub-recipe's total.
			recipePrice += price.getPrice();
		}
		calcRecipe.setIngredients(calcIngredients);
		calcRecipe.setPrice(new PriceComplete(targetCurrency.getValue(), Double.valueOf(recipePrice)));
		return calcRecipe;
	}

	public static PriceComplete getPrice(final Node<RecipeVariantComplete> recipe, final Node<QuantityComplete> targetQuantity,
			final CurrencyComplete targetCurrency, final CustomerReference customer, final RecipeVariantAccessor variantAccessor,
			final CurrencyVariantAccessor currencyAccessor, final Set<IIngredient> processed) throws Exception {
		return new PriceComplete(targetCurrency, Double.valueOf(getRecipePrice(recipe, targetQuantity, targetCurrency, customer,
				variantAccessor, currencyAccessor, processed)));
	}

	/**
	 * Sums the ingredient prices of one recipe variant for the target quantity. It recurses
	 * through getIngredientPrice for compound ingredients.
	 */
	private static double getRecipePrice(final Node<RecipeVariantComplete> recipeVariant, final Node<QuantityComplete> targetQuantity,
			final CurrencyComplete targetCurrency, final CustomerReference customer, final RecipeVariantAccessor variantAccessor,
			final CurrencyVariantAccessor currencyAccessor, final Set<IIngredient> processed) throws Exception {
		double value = 0;
		// A node may hold only the light variant. In that case the complete variant is fetched by
		// id through the accessor and replaces the node's value, so that its ingredients child can
		// be read.
		if (recipeVariant.getValue(RecipeVariantComplete.class) == null) {
			RecipeVariantComplete comp = variantAccessor
					.getComplete(new RecipeVariantReference(recipeVariant.getValue(RecipeVariantLight.class)
							.getId()));
			recipeVariant.removeExistingValues();
			recipeVariant.setValue(comp, 0);
		}

		// A variant without an ingredients child is priced at 0.
		if (recipeVariant.getChildNamed(RecipeVariantComplete_.ingredients) != null) {
			Iterator<Node<?>> it = recipeVariant.getChildNamed(RecipeVariantComplete_.ingredients).getFailSafeChildIterator();
			while (it.hasNext()) {
				@SuppressWarnings("unchecked")
				Node<IIngredient> ingredient = (Node<IIngredient>) it.next();

				// An ingredient already in the set is neither priced nor counted, which stops a
				// recipe that contains itself from recursing forever.
				if (processed.contains(ingredient.getValue())) {
					continue;
				}
				processed.add(ingredient.getValue());

				// Sub-recipes get a copy of the set. Ingredients they record stay out of this
				// level's set, while this level's earlier siblings and all its ancestors remain
				// visible to them.
				Set<IIngredient> innerProcessed = new HashSet<>(processed);
				QuantityComplete ingredientQuantity = getIngredientQuantity(ingredient, recipeVariant
						.getChildNamed(RecipeVariantLight_.yield), targetQuantity);
				// An ingredient whose quantity resolves to null adds nothing to the price.
				if (ingredientQuantity != null) {
					Node nn = new EmbeddedDTONode();
					nn.setValue(ingredientQuantity, 0);
					double ingredientPrice = getIngredientPrice(ingredient, nn, targetCurrency, customer, true,
							variantAccessor, currencyAccessor, innerProcessed);
					value += ingredientPrice;
				}
			}
		}
		return value;
	}

	/**
	 * Resolves how much of an ingredient a target recipe quantity needs, using the ingredient's
	 * quantity child. A linear interpolation is scaled proportionally, and a step interpolation is
	 * looked up with resolveStep.
	 */
	@SuppressWarnings("unchecked")
	public static QuantityComplete getIngredientQuantity(final Node<IIngredient> ingredient, final Node<QuantityComplete> yieldQuantity,
			final Node<QuantityComplete> targetRecipeQuantity) throws DTOUtilException {
		Node<QuantityInterpolationComplete> quantityInterpolation = ingredient.getChildNamed(new String[]{"quantity"});
		if (quantityInterpolation.getValue() instanceof LinearQuantityInterpolationComplete) {
			QuantityComplete q = createTempQuantity(quantityInterpolation
					.getChildNamed(new String[]{"resultingQuantity"}));
			// Without a target, the stored quantity is returned unscaled.
			if (targetRecipeQuantity == null) {
				return q;
			} else if (yieldQuantity == null) {
				return new QuantityComplete(Double.valueOf(q.getQuantity()
						* ((Double) targetRecipeQuantity.getChildNamed(new String[]{"quantity"}).getValue())), q.getUnit());
			} else {
				double targetValue = (Double) targetRecipeQuantity.getChildNamed(new String[]{"quantity"}).getValue();
				// The yield unit and value are passed with the target unit, so that the yield and
				// the target are compared in the target's unit.
				double recipeValue = UnitConversionToolkit.convertUnit((UnitComplete) yieldQuantity
						.getChildNamed(new String[]{"unit"}).getValue(), (UnitComplete) targetRecipeQuantity
						.getChildNamed(new String[]{"unit"}).getValue(),
						((Double) yieldQuantity.getChildNamed(new String[]{"quantity"}).getValue()), null, new Timestamp(System
								.currentTimeMillis()));
				// A zero yield is treated as 1 to avoid dividing by zero, so the factor becomes
				// the target value itself.
				if (recipeValue == 0) {
					recipeValue = 1;
				}
				if (q.getQuantity() == null) {
					q.setQuantity(Double.valueOf(1));
				}
				// For example, 200 g for a yield of 10 portions and a target of 25 portions gives
				// a factor of 2.5 and a result of 500 g, in the stored quantity's unit.
				double factor = targetValue / recipeValue;
				return new QuantityComplete(Double.valueOf(q.getQuantity() * factor), q.getUnit());
			}
		} else if (quantityInterpolation.getValue() instanceof StepQuantityInterpolationComplete) {
			Node<List<InterpolationStepComplete>> steps = quantityInterpolation
					.getChildNamed(new String[]{"steps"});
			return resolveStep(steps, targetRecipeQuantity);
		} else {
			// Any other interpolation type throws.
			throw new DTOUtilException("Invalid QuantityInterpolation type: " + quantityInterpolation.getClass().getSimpleName());
		}
	}

	/**
	 * Prices an ingredient at the given quantity in the target currency. A simple ingredient is
	 * priced through its article, and a compound ingredient is priced through its recipe's current
	 * variant via getRecipePrice.
	 */
	public static double getIngredientPrice(final Node<IIngredient> ingredient, final Node<QuantityComplete> ingredientQuantity,
			final CurrencyComplete targetCurrency, final CustomerReference customer, final boolean isRecipe,
			final RecipeVariantAccessor variantAccessor, final CurrencyVariantAccessor currencyAccessor, final Set<IIngredient> processed)
			throws Exception {
		if (ingredient.getValue() instanceof ISimpleIngredient) {
			BasicArticleComplete article = (BasicArticleComplete) ingredient.getChildNamed(new String[]{"article"})
					.getValue(BasicArticleComplete.class);
			// A simple ingredient without a complete article costs nothing.
			if (article == null) {
				return 0;
			}
			PriceComplete articlePrice = null;
			// Articles that the customer owns, or that are excluded from material costs, are
			// priced at 0 but still pass through currency conversion.
			if (Boolean.TRUE.equals(article.getCustomerIsOwner()) || Boolean.TRUE.equals(article.getExcludeFromMaterialCostCalculations())) {
				articlePrice = new PriceComplete(targetCurrency, Double.valueOf(0.0d));
			} else {
				// Takes the gross article price for this quantity as of now.
				articlePrice = ArticlePriceCalculationToolkit.getBruttoForQuantity(article, createTempQuantity(ingredientQuantity),
						new Timestamp(System.currentTimeMillis()), null, false);
			}

			// With isRecipe false, the price is divided by the share left after cooking waste and
			// then multiplied by the share left after returns. Every call in this class passes
			// true.
			if (!isRecipe) {
				double returnsRate = (100 - ArticlePriceCalculationToolkit.getArticleReturnsRate(article, customer)) / 100;
				articlePrice.setPrice(articlePrice.getPrice()
						/ ((100 - ArticlePriceCalculationToolkit.getCookingWaste(article, customer, false)) / 100));
				articlePrice.setPrice(articlePrice.getPrice() * returnsRate);
			}
			return UnitConversionToolkit.getPriceIn(targetCurrency, articlePrice, currencyAccessor, new Timestamp(System
					.currentTimeMillis()));
		} else if (ingredient.getValue() instanceof ICompoundIngredient) {
			// The child path leads from the ingredient's recipe to its current variant. The
			// visited set is passed on unchanged, so getRecipePrice decides which nested
			// ingredients to skip.
			return getRecipePrice(ingredient.getChildNamed(new String[]{"recipe", "currentVariant"}),
					ingredientQuantity, targetCurrency, customer, variantAccessor, currencyAccessor, processed);
		} else {
			throw new DTOUtilException("Invalid Ingredient type: " + ingredient.getClass().getSimpleName());
		}
	}

	/**
	 * Creates the shared comparator on first use only.
	 */
	private static void ensureComparator() {
		if (interPolationStepComparator == null) {
			interPolationStepComparator = new NodeInterpolationStepCompleteComparator();
		}
	}

	/**
	 * calculates the resulting quantity of a recipe for specific yield value
	 *
	 * @param steps
	 *            the interpolation steps
	 * @param targetYield
	 *            the target yield
	 * @return the resulting Quantity
	 */
	public static QuantityComplete resolveStep(final Node<List<InterpolationStepComplete>> steps, final Node<QuantityComplete> targetYield)
			throws DTOUtilException {
		// Step lookup needs a target, so a null target throws instead of returning a quantity.
		if (targetYield == null) {
			throw new DTOUtilException("Failed to resolve interpolation step (target quantity is null)!");
		}
		ensureComparator();
		// Sorts the step children in place by upper bound, which also reorders them in the
		// caller's tree.
		steps.sortChilds(interPolationStepComparator);
		QuantityComplete q = new QuantityComplete();
		double lastBound = 0;
		Double tyq = (Double) targetYield.getChildNamed(new String[]{"quantity"}).getValue();
		// if the yield quantity is zero, always return the resulting quantity
		// from the first step
		if (tyq.doubleValue() == lastBound && steps.getChildCount() >= 1) {
			Node<InterpolationStepComplete> step = steps.getChildAt(0);
			q.setClientOId(q.getNextId());
			q = createTempQuantity(step.getChildNamed(new String[]{"resultingQuantity"}));
			return q;
		}
		// c counts the steps seen, so that the last step can be returned when no bound matches.
		int c = 0;
		for (Iterator<Node<?>> it = steps.getChilds(); it.hasNext();) {
			@SuppressWarnings("unchecked")
			Node<InterpolationStepComplete> step = (Node<InterpolationStepComplete>) it.next();
			// check if value is between this step's bounds
			double upBound = UnitConversionToolkit.convertUnit(
					(UnitComplete) step.getChildNamed(new String[]{"upperBound-unit"}).getValue(), (UnitComplete) targetYield
							.getChildNamed(new String[]{"unit"}).getValue(),
					(Double) step.getChildNamed(new String[]{"upperBound-quantity"}).getValue(), null,
					new Timestamp(System.currentTimeMillis()));
			// lastBound is never raised, so the test is really 0 < target <= bound, and the
			// sorting makes the first step that covers the target win. For example, with bounds
			// 10, 20 and 50, a target of 15 picks the second step.
			if (tyq > lastBound && tyq <= upBound) {
				q.setClientOId(q.getNextId());
				q = createTempQuantity(step.getChildNamed(new String[]{"resultingQuantity"}));
				return q;
			}
			c++;
			// A target above every bound, such as 60 in the example above, or a negative target
			// falls through to the last step's quantity.
			if (c == steps.getChildCount()) {
				q.setClientOId(q.getNextId());
				q = createTempQuantity(step.getChildNamed(new String[]{"resultingQuantity"}));
				return q;
			}

		}
		// Reached only when there are no steps and the target is non-zero.
		return null;
	}
}
