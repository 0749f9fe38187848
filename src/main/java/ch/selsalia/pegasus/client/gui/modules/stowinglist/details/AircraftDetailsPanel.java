/*
 * Shows the prototype aircraft of a stowing-list template and, for existing rows, lets the user
 * start an aircraft switch. Whether the row is new is checked once, in the constructor. A new row
 * gets an editable aircraft search field. An existing row gets a read-only label, rendered through
 * the aircraft converter, plus an update button that opens a switch popup. setNode stores the row
 * node that the popup and the validation read later, so it must run before either of them. The
 * inner layout pins everything to the bottom edge: the button sits at the right and the field
 * fills the width to its left.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details;

import ch.selsalia.pegasus.client.converter.AircraftConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils.SwitchAircraftPopup;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Details section typed on the light template DTO, whose state, aircraft and enabling are read
 * through the variant metamodel fields.
 */
public class AircraftDetailsPanel extends StateDependantDetailsPanel<StowingListTemplateLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Holds either an RDSearchTextField2 (new row) or a TextLabel (existing row), so code that
     * needs the concrete type must check or cast.
     */
    private TitledItem<JComponent> protoTypAircraft;
    /**
     * Stays null for new rows, which is why every use below checks it first.
     */
    private TitledItem<TextButton> updateAircraft;

    private TemplateDetailsPanel templatePanel;

    /**
     * Set only by setNode; the popup and validateParagraph read it and expect it to be non-null.
     */
    private Node<StowingListTemplateVariantLight> currentNode;

    public AircraftDetailsPanel(RowEditor<StowingListTemplateLight> editor, RDProvider provider,
            TemplateDetailsPanel tp) {
        super(editor, provider);
        this.templatePanel = tp;
        this.setCustomLayouter(new Layout());
        this.setTitleText(WordsToolkit.toCapitalLetter(Words.Aircraft));

        // The add-row flag decides the widget set for the panel's whole lifetime.
        if (this.editor.getModel().isAddRow()) {
            this.protoTypAircraft = new TitledItem<JComponent>(new RDSearchTextField2<>(provider,
                    RDSearchTextField2.SearchTypes.AIRCRAFT), Words.PrototypAircraft,
                    TitledItem.TitledItemOrientation.NORTH);
        } else {
            this.protoTypAircraft = new TitledItem<JComponent>(new TextLabel(null,
                    ConverterRegistry.getConverter(AircraftConverter.class)), Words.PrototypAircraft,
                    TitledItem.TitledItemOrientation.NORTH);
            ((TextLabel) this.protoTypAircraft.getElement()).setReadOnlyTextField(true);
            this.updateAircraft = new TitledItem<TextButton>(new TextButton(
                    WordsToolkit.toCapitalLetter(Words.Update)), Words.UpdateSwitchAircraft,
                    TitledItem.TitledItemOrientation.NORTH);
            // Registering the panel itself routes the button's clicks into buttonPressed below.
            this.updateAircraft.getElement().addButtonListener(this);
            this.addToView(this.updateAircraft);
        }

        this.addToView(this.protoTypAircraft);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return StowingListTemplateVariantLight_.state;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Matched by identity against the update button; any other button goes to the parent
        // handler.
        if (this.updateAircraft != null && this.updateAircraft.getElement() == source) {
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.UpdateSwitchAircraft);
            popUp.setView(new SwitchAircraftPopup(this.currentNode));
            // The popup view is built from the current node, so setNode must have run before the
            // button can be clicked.
            popUp.showPopUp(x, y, 480, 350, null, source);
        } else {
            super.buttonPressed(source, x, y);
        }
        return;
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // Only new rows require an aircraft; existing rows always yield an empty list, which means
        // valid.
        if (this.editor.getModel().isAddRow()) {
            if (this.currentNode.getChildNamed(StowingListTemplateVariantLight_.aircraft).getValue() == null) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureAircraftIsSet));
            }
        }
        return validationObjects;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Controls are enabled only when enabling is requested and the state is draft; the update
        // button additionally needs write rights on the aircraft field. Example: isEnabled true,
        // draft true, aircraft not writable gives an enabled field and a disabled button.
        boolean isDraft = this.isStateDraft();
        boolean b = isEnabled && isDraft;
        boolean d = true;
        b = b && d;
        super.setEnabled(b);
        this.protoTypAircraft.setEnabled(b);
        boolean c = this.provider.isWritable(StowingListTemplateVariantLight_.aircraft);
        if (this.updateAircraft != null) {
            this.updateAircraft.setEnabled(b && c);
        }
    }

    @Override
    public void kill() {
        // Guarded so that a second kill returns early instead of touching the nulled fields.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.protoTypAircraft.kill();
        this.protoTypAircraft = null;
        if (this.updateAircraft != null) {
            this.updateAircraft.kill();
        }
        this.updateAircraft = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // The field is listed before the button, which sets the focus order; updateAircraft may be
        // null here for new rows.
        CheckedListAdder.addToList(focusList, this.protoTypAircraft);
        CheckedListAdder.addToList(focusList, this.updateAircraft);
        return focusList;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // Unchecked cast: callers must pass a node whose value is a
        // StowingListTemplateVariantLight.
        this.currentNode = (Node<StowingListTemplateVariantLight>) node;
        // The element is bound to the aircraft child only when it implements Nodable.
        if (this.protoTypAircraft.getElement() instanceof Nodable) {
            ((Nodable) this.protoTypAircraft.getElement())
                    .setNode(node.getChildNamed(StowingListTemplateVariantLight_.aircraft));
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 leaves the width to the parent; height is four vertical borders plus the
            // element's preferred height, e.g. border 5 and height 40 give 60.
            return new Dimension(0, (int) (AircraftDetailsPanel.this.verticalBorder * 4 + AircraftDetailsPanel.this.protoTypAircraft
                    .getElement().getPreferredSize().getHeight()));
        }

        @Override
        public void layoutContainer(Container parent) {
            // x starts as the right edge and is moved to the button's left edge when a button
            // exists, so the field never overlaps it.
            int x = parent.getWidth();
            if (AircraftDetailsPanel.this.updateAircraft != null) {
                // Right-aligned with one horizontal border of margin and bottom-aligned two pixels
                // above the vertical border, e.g. width 600, border 10, button width 100 puts it
                // at x 490.
                AircraftDetailsPanel.this.updateAircraft.setLocation((int) (x
                        - (AircraftDetailsPanel.this.horizontalBorder + AircraftDetailsPanel.this.updateAircraft
                                .getPreferredSize().getWidth())), (int) (parent.getHeight()
                        - (AircraftDetailsPanel.this.updateAircraft.getPreferredSize().getHeight() + AircraftDetailsPanel.this.verticalBorder))
                        - 2);

                AircraftDetailsPanel.this.updateAircraft.setSize(AircraftDetailsPanel.this.updateAircraft
                        .getPreferredSize());
                x = AircraftDetailsPanel.this.updateAircraft.getX();
            }

            AircraftDetailsPanel.this.protoTypAircraft.setLocation(AircraftDetailsPanel.this.horizontalBorder,
                    (int) (parent.getHeight() - (AircraftDetailsPanel.this.protoTypAircraft.getPreferredSize()
                            .getHeight() + AircraftDetailsPanel.this.verticalBorder)));
            // Width runs from the left border to x minus one more border, e.g. a button at 490
            // with border 10 gives 470; without a button a 600-wide panel gives 580.
            AircraftDetailsPanel.this.protoTypAircraft.setSize(
                    x - 2 * AircraftDetailsPanel.this.horizontalBorder,
                    AircraftDetailsPanel.this.protoTypAircraft.getPreferredSize().height);
        }
    }
}
