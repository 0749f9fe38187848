/*
 * Button bar for the meal plan specification screen. It holds the owning submodule and hands each
 * back, cancel and save press straight to it, so the submodule decides what those actions do.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec;

import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.FrameIconBar;

public class MealPlanSpecificationIconBar extends FrameIconBar {

	private static final long serialVersionUID = 1L;
	/**
	 * Receives every button press; assigned once in the constructor.
	 */
	private MealPlanSpecificationSubModule mealPlan;

	public MealPlanSpecificationIconBar(final MealPlanSpecificationSubModule mealPlan, final FakeSmartScreenTableRow selectedView) {
		super(selectedView, false, true, null);
		this.setIgnoreCancelFunction(true);
		this.mealPlan = mealPlan;
	}

	@Override
	protected void backButtonPressed(final Button source, final int clicks, final int button) {
		this.mealPlan.backButtonPressed();
	}

	@Override
	protected void cancelButtonPressed(final Button source, final int clicks, final int button) {
		// Cancel goes to cancelMealPlan, not to a method named after the button.
		this.mealPlan.cancelMealPlan();
	}

	@Override
	protected void saveButtonPressed(final Button source, final int clicks, final int button) {
		this.mealPlan.saveButtonPressed();
	}

}
