/*
 * Checks how an ingredient's quantity follows the recipe's target yield. A linear quantity is
 * scaled by the target over the base yield. A step quantity takes the resulting amount of the step
 * whose upper bound holds the target. The helpers build units, and steps whose bound and result
 * share one unit.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.InterpolationStepComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.SimpleIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.StepQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DTOUtilException;

class RecipeCalculationToolkitTest {

	final UnitComplete kg = unit(1, "kg", null);
	final UnitComplete g = unit(2, "g", 1000);
	final UnitComplete portion = unit(3, "portion", null);

	{
		kg.setSubUnit(g);
		g.setSuperUnit(kg);
	}

	static UnitComplete unit(long id, String name, Integer factor) {
		UnitComplete unit = new UnitComplete(name, name);
		unit.setId(id);
		unit.setConversionFactor(factor);
		return unit;
	}

	static InterpolationStepComplete step(int sequence, double upTo, double result, UnitComplete unit) {
		InterpolationStepComplete step = new InterpolationStepComplete();
		step.setSequenceNumber(sequence);
		step.setUpperBound(new QuantityComplete(upTo, unit));
		step.setResultingQuantity(new QuantityComplete(result, unit));
		return step;
	}

	@Test
	void scalesLinearIngredientsToTheTargetYield() throws Exception {
		LinearQuantityInterpolationComplete linear = new LinearQuantityInterpolationComplete();
		linear.setResultingQuantity(new QuantityComplete(200.0, g));
		SimpleIngredientComplete ingredient = new SimpleIngredientComplete();
		ingredient.setQuantity(linear);

		// With a base yield of 4000 g and a target of 10 kg = 10000 g: 200 g × 10000 / 4000 = 500
		// g, kept in the ingredient's own unit.
		QuantityComplete q = RecipeCalculationToolkit.getIngredientQuantity(ingredient,
				new QuantityComplete(4000.0, g), new QuantityComplete(10.0, kg));
		assertEquals(500.0, q.getQuantity(), 1e-9);
		assertSame(g, q.getUnit());
		// Without a base yield the amount is multiplied by the target: 200 × 3 = 600.
		assertEquals(600.0, RecipeCalculationToolkit.getIngredientQuantity(ingredient, null,
				new QuantityComplete(3.0, portion)).getQuantity(), 1e-9);
	}

	@Test
	void stepIngredientsTakeTheStepWhoseBoundHoldsTheTarget() throws Exception {
		StepQuantityInterpolationComplete steps = new StepQuantityInterpolationComplete();
		// The steps are given out of sequence order (3, 1, 2); the expectations below hold once
		// they are ordered by sequence number, which gives bounds 10, 20, 30.
		steps.setSteps(new ArrayList<>(Arrays.asList(step(3, 30, 3, portion), step(1, 10, 1, portion),
				step(2, 20, 2, portion))));
		SimpleIngredientComplete ingredient = new SimpleIngredientComplete();
		ingredient.setQuantity(steps);

		// 15 lies above bound 10 and within bound 20, so step 2 answers.
		assertEquals(2.0, RecipeCalculationToolkit.getIngredientQuantity(ingredient, null,
				new QuantityComplete(15.0, portion)).getQuantity());
		// A target equal to a bound takes that step, so the bound counts as inclusive.
		assertEquals(1.0, RecipeCalculationToolkit.getIngredientQuantity(ingredient, null,
				new QuantityComplete(10.0, portion)).getQuantity());
		// Past the last bound the last step answers; the next case shows that a target below the
		// first bound takes the first step.
		assertEquals(3.0, RecipeCalculationToolkit.getIngredientQuantity(ingredient, null,
				new QuantityComplete(99.0, portion)).getQuantity());
		assertEquals(1.0, RecipeCalculationToolkit.getIngredientQuantity(ingredient, null,
				new QuantityComplete(0.0, portion)).getQuantity());
	}

	@Test
	void missingTargetForStepsIsAnError() {
		List<InterpolationStepComplete> steps = new ArrayList<>(Arrays.asList(step(1, 10, 1, portion)));
		// A step quantity cannot be resolved without a target, and the toolkit signals this with
		// DTOUtilException instead of picking a step.
		assertThrows(DTOUtilException.class, () -> RecipeCalculationToolkit.resolveStep(steps, null));
	}
}
