/*
 * Recipe detail section for basic data: a read-only number, a validity period editor and, when the
 * system showLocation setting is TRUE, an eligible-locations combo box. Every method checks the
 * same flag, because the locations item exists only when it is TRUE and is null otherwise. setNode
 * binds all items to children of the editor's root recipe node. For a new row it first passes the
 * DTO to LocationUtil.ensureCurrentLocation. validateParagraph requires at least one location
 * while the combo box is writable, and the inner layout stacks the items vertically.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class RecipeBasicDataDetailsPanel extends StateDependantDetailsPanel<RecipeComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Shows the recipe number in a text field set to read-only.
     */
    private TitledItem<TextLabel> number;

    /**
     * Built with null start and end values and the "period" key; its date nodes are set in
     * setNode.
     */
    private TitledPeriodEditor periodEditor;

    /**
     * Null unless showLocation is TRUE at construction; every direct use below is guarded by the
     * same check.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    public RecipeBasicDataDetailsPanel(final RowEditor<RecipeComplete> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.BasicData);

        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
        this.number.getElement().setReadOnlyTextField(true);
        this.periodEditor = new TitledPeriodEditor(null, null, true, provider, "period");
        this.periodEditor.enableInfinity(false, true);

        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider),
                    Words.Locations,
                    TitledItem.TitledItemOrientation.NORTH);
        }

        setCustomLayouter(new Layout());
        addToView(this.number);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            addToView(this.locations);
        }
        addToView(this.periodEditor);
    }

    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return RecipeVariantLight_.state;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // Number and locations follow the draft rule (enabled and draft). The panel and the period
        // editor follow isEnabled alone, so the period stays editable on a non-draft recipe
        // whenever the panel is enabled.
        boolean isDraft = isStateDraft();
        boolean b = isEnabled && isDraft;
        super.setEnabled(isEnabled);
        this.number.setEnabled(b);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.setEnabled(b);
        }
        this.periodEditor.setEnabled(isEnabled);
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        // For a row being added, the DTO goes through LocationUtil.ensureCurrentLocation before
        // any child is bound, so the locations combo box is bound after that call.
        if (this.editor.getModel().isAddRow()) {
            RecipeComplete dto = (RecipeComplete) this.editor.getModel().getNode().getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        // All bindings here use the editor model's root node rather than the node argument.
        this.number.getElement()
                .setNode(this.editor.getModel().getNode().getChildNamed(RecipeComplete_.number));
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.getElement()
                    .setNode(this.editor.getModel().getNode().getChildNamed(RecipeComplete_.eligibleLocations));
        }
        // Start and end dates are two-level paths through period, so each date field is bound on
        // its own.
        this.periodEditor.setStartDateNode(this.editor.getModel().getNode()
                .getChildNamed(RecipeComplete_.period, PeriodComplete_.startDate));
        this.periodEditor.setEndDateNode(this.editor.getModel().getNode()
                .getChildNamed(RecipeComplete_.period, PeriodComplete_.endDate));
    }

    @Override
    public void resetParagraph() {
        // After a reset only the number is rebound; the other items keep the nodes given in
        // setNode.
        super.resetParagraph();
        this.number.getElement()
                .setNode(this.editor.getModel().getNode().getChildNamed(RecipeComplete_.number));
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        CheckedListAdder.addToList(a, this.number);
        CheckedListAdder.addToList(a, this.periodEditor);
        CheckedListAdder.addToList(a, this.locations);
        return a;
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.number.kill();
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.kill();
        }
        this.periodEditor.kill();
        // The fields are cleared once their items are killed; the isKilled guard above keeps a
        // second call from reaching these null fields.
        this.number = null;
        this.locations = null;
        this.periodEditor = null;
    }

    @Override
    public boolean grabsFocus() {
        return true;
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            // Stacks number, period and locations from the top, with verticalBorder between them
            // and horizontalBorder on the left. The number gets a fixed width of 100 and its
            // preferred height; the other items get their preferred sizes.
            int currentY = RecipeBasicDataDetailsPanel.this.verticalBorder;
            RecipeBasicDataDetailsPanel.this.number.setLocation(RecipeBasicDataDetailsPanel.this.horizontalBorder,
                    currentY);
            int numberMinWidth = 100;
            RecipeBasicDataDetailsPanel.this.number.setSize(numberMinWidth,
                    (int) RecipeBasicDataDetailsPanel.this.number.getPreferredSize().getHeight());
            currentY += RecipeBasicDataDetailsPanel.this.number.getHeight()
                    + RecipeBasicDataDetailsPanel.this.verticalBorder;
            RecipeBasicDataDetailsPanel.this.periodEditor.setLocation(
                    RecipeBasicDataDetailsPanel.this.horizontalBorder,
                    currentY);
            RecipeBasicDataDetailsPanel.this.periodEditor.setSize(
                    RecipeBasicDataDetailsPanel.this.periodEditor.getPreferredSize());
            currentY += RecipeBasicDataDetailsPanel.this.periodEditor.getHeight()
                    + RecipeBasicDataDetailsPanel.this.verticalBorder;
            int currentX = RecipeBasicDataDetailsPanel.this.horizontalBorder;

            if (Boolean.TRUE.equals(RecipeBasicDataDetailsPanel.this.viewSettings.getShowLocation())) {
                RecipeBasicDataDetailsPanel.this.locations.setLocation(
                        RecipeBasicDataDetailsPanel.this.horizontalBorder,
                        currentY);
                RecipeBasicDataDetailsPanel.this.locations.setSize(
                        RecipeBasicDataDetailsPanel.this.locations.getPreferredSize());

                currentY = RecipeBasicDataDetailsPanel.this.locations.getY()
                        + RecipeBasicDataDetailsPanel.this.locations.getHeight()
                        - RecipeBasicDataDetailsPanel.this.locations.getElement().getHeight();

                currentX += RecipeBasicDataDetailsPanel.this.locations.getWidth()
                        + RecipeBasicDataDetailsPanel.this.horizontalBorder;
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The height mirrors layoutContainer. For example, border 10, number 40 and period 50
            // give 10+40+10+50+10 = 120. With locations shown, a location height of 60 plus one
            // more border gives 190. A width of 0 sets no horizontal demand.
            int h = RecipeBasicDataDetailsPanel.this.verticalBorder;
            h += (int) RecipeBasicDataDetailsPanel.this.number.getPreferredSize().getHeight();
            h += RecipeBasicDataDetailsPanel.this.verticalBorder;
            // The compound assignment narrows the double height back to int.
            h += RecipeBasicDataDetailsPanel.this.periodEditor.getPreferredSize().getHeight();
            h += RecipeBasicDataDetailsPanel.this.verticalBorder;
            if (Boolean.TRUE.equals(RecipeBasicDataDetailsPanel.this.viewSettings.getShowLocation())) {
                h += RecipeBasicDataDetailsPanel.this.locations.getPreferredSize().getHeight();
                h += RecipeBasicDataDetailsPanel.this.verticalBorder;
            }
            return new Dimension(0, h);
        }
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();
        // A location is required only when locations are shown and the combo box is writable. With
        // zero children the box is marked invalid and one FATAL entry is returned; one or more
        // locations give an empty list.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            if (this.locations.getElement().isWritable()) {
                if (this.locations.getElement().getNode().getChildCount() < 1) {
                    this.locations.getElement().setInvalid();
                    o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            "At least one Location must be set"));
                }
            }
        }
        return o;
    }

    @Override
    public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
        super.addFocusCycleChangeListener(listener);
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes only to the locations box; with locations hidden, this method requests focus
        // for nothing.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.requestFocusInWindowNow();
        }
    }
}
