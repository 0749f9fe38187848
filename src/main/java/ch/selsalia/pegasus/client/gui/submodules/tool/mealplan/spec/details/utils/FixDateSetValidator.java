/*
 * Runs a local check on the row being edited for a meal plan service. The row passes unless it
 * uses a fixed rotation strategy and has no start date.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils;

import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.validator.ValidatingObject;
import ch.selsalia.pegasus.client.validator.Validator;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class FixDateSetValidator extends Validator<Object> {

    private RowEditor editor;

    public FixDateSetValidator(RowEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean isRemoteValidation() {
        return false;
    }

    @Override
    public ValidatingObject isValid(Object o, Validatable v) {
        ValidatingObject oo = null;
        // rotationStrategy
        if (editor.getModel().getNode().getChildNamed("rotationStrategy").getValue() instanceof FixRotationStrategyComplete) {
            if (editor.getModel().getNode().getChildNamed("rotationStrategy-startDate").getValue() != null) {
                oo = new ValidatingObject(true, "", v);
            } else {
                oo = new ValidatingObject(false, Words.StartDateOfThisServiceIsNotSet, v);
            }
        } else {
            return new ValidatingObject(true, "", v);
        }
        return oo;
    }
}
