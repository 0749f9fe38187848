/*
 * Provides the body of a popup for editing a fixed duration: a numeric amount field bound to the
 * node's "duration-duration" child and a unit combo box bound to its "duration-unit" child, placed
 * side by side by the inner Layout. The popup framework queries it through getFocusComponents,
 * isInnerComponent and tryToGrabFocus, and kill releases both widgets and clears the fields.
 * getValues carries no data, returning null on cancel and a one-slot array otherwise.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert;

import ch.selsalia.pegasus.client.converter.DateUnitEConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixDurationRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class FixPopupInsert extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Amount entry parsed as a double; null once kill has run.
     */
    private TextField fixAmount;

    /**
     * Unit choice; while its list is open, that list counts as part of this insert in
     * isInnerComponent. Null once kill has run.
     */
    private ComboBox unit;

    public FixPopupInsert(Node<FixDurationRotationComplete> node) {
        this.fixAmount = new NumberTextField(node.getChildNamed("duration-duration"), TextFieldType.DOUBLE);
        // The choices are the entries NodeToolkit.getAffixList yields for DateUnitE; the first two
        // converters are the default object converter and the third is the DateUnitE one.
        this.unit = new ComboBox(node.getChildNamed("duration-unit"), NodeToolkit.getAffixList(DateUnitE.class),
                ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class),
                ConverterRegistry.getConverter(DefaultObject2ObjectConverter.class),
                ConverterRegistry.getConverter(DateUnitEConverter.class));
        this.unit.setProgress(1f);
        this.fixAmount.setProgress(1f);

        setLayout(new Layout());
        add(fixAmount);
        add(unit);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusComponents = new ArrayList<Component>();
        // Amount first, then unit, which sets the focus order handed to the popup.
        CheckedListAdder.addToList(focusComponents, this.fixAmount);
        focusComponents.add(this.unit);
        return focusComponents;
    }

    @Override
    public void kill() {
        // The guard makes a repeated kill a no-op; without it the second call would dereference
        // fields already set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.fixAmount.kill();
        this.unit.kill();
        this.fixAmount = null;
        this.unit = null;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        // Any action other than CANCEL gets a one-element array whose slot is null.
        return new Object[1];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // While the unit list is open, a component counts as inner if it or any ancestor up the
        // getParent chain equals that list. Otherwise only the amount field itself matches; the
        // combo box is not tested directly.
        if (this.unit.getCurrentPopUp() != null) {
            Component currentC = c;
            while (currentC != null) {
                if (currentC.equals(this.unit.getCurrentPopUp())) {
                    return true;
                }
                currentC = currentC.getParent();
            }
        }
        if (this.fixAmount.equals(c)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean tryToGrabFocus() {
        this.fixAmount.requestFocusInWindowNow();
        return true;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The amount field sits at (5,5) with the width QuantityRenderer gives for this
            // insert; the unit box starts 5 px to its right and is fixed at 100 px, so an amount
            // width of 80 puts the unit at x = 90.
            FixPopupInsert.this.fixAmount.setLocation(5, 5);
            FixPopupInsert.this.fixAmount.setSize(QuantityRenderer.getPreferredSize(FixPopupInsert.this), (int) FixPopupInsert.this.fixAmount
                    .getPreferredSize().getHeight());

            FixPopupInsert.this.unit.setLocation((FixPopupInsert.this.fixAmount.getX() + FixPopupInsert.this.fixAmount.getWidth()) + 5, 5);
            FixPopupInsert.this.unit.setSize(100, (int) FixPopupInsert.this.unit.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the unit box height plus a 5 px margin above and below. Width is the
            // amount width plus 100 for the unit and 15 for three 5 px gaps, so an amount width of
            // 80 gives 195.
            int h = (int) (10 + FixPopupInsert.this.unit.getPreferredSize().getHeight());
            int w = QuantityRenderer.getPreferredSize(FixPopupInsert.this) + 10 + 100 + 5;
            return new Dimension(w, h);
        }

    }

}
