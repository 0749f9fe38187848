/*
 * Edits a variant's name and modification state in two fields side by side, and requires a
 * non-blank name before save. setNode clears stateChangedNow, binds each field to its child of the
 * variant node, and fills the state combo with the ModificationStateE values. The name can only be
 * edited in draft state. Outside draft, the state combo stays editable only with the REDRAFT right
 * or after valueChanged has set stateChangedNow. valueChanged then re-applies the editor's current
 * enabled flag.
 */
package ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details;

import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EquipmentTemplateAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class VariantSpecificationDetailsPanel extends
        StateDependantDetailsPanel<EquipmentTemplateComplete> {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    private TitledItem<RDComboBox> state;

    /**
     * This is set by valueChanged and reset by setNode. While set, the state combo stays enabled
     * outside draft state without the REDRAFT right.
     */
    private boolean stateChangedNow;

    public VariantSpecificationDetailsPanel(RowEditor<EquipmentTemplateComplete> editor, RDProvider provider) {
        super(editor, provider);

        this.setTitleText(Words.VariantSpecification);

        this.name = new TitledItem<RDTextField>(new RDTextField(provider),
                Words.Name, TitledItem.TitledItemOrientation.NORTH);
        // The combo shows ModificationStateE values through the registered converter; its list of
        // choices is filled only in setNode.
        this.state = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(ModificationStateEConverter.class)),
                Words.State, TitledItem.TitledItemOrientation.NORTH);

        this.setCustomLayouter(new Layout());

        this.addToView(this.name);
        this.addToView(this.state);

    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        // Tells the state-dependent base class which field of the variant holds its modification
        // state.
        return EquipmentTemplateVariantComplete_.state;
    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.state);
        return focusList;
    }

    @Override
    public boolean grabsFocus() {
        // This panel asks for focus; requestFocusInWindowNow passes it to the name field.
        return true;
    }

    @Override
    public void kill() {
        // Guards against a second kill, which would otherwise call kill on the nulled fields.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.name.kill();
        this.name = null;
        this.state.kill();
        this.state = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Cases for the state combo: in draft state it follows isEnabled. Outside draft with no
        // change yet, it also needs REDRAFT to be writable. Outside draft after valueChanged, it
        // follows isEnabled alone. So an enabled, non-draft variant without the REDRAFT right and
        // with nothing changed gets both fields disabled.
        boolean isDraft = this.isStateDraft();

        boolean canReDraftIfInvoiced = true;
        if (!isDraft) {
            if (!this.stateChangedNow) {
                canReDraftIfInvoiced = this.provider.isWritable(EquipmentTemplateAccess.REDRAFT);
            } else {
                canReDraftIfInvoiced = true;
            }
        }

        boolean enableAndDraft = isEnabled && isDraft;
        // The base panel and the name field get the combined flag, so outside draft only the state
        // combo can remain editable.
        super.setEnabled(enableAndDraft);

        this.name.setEnabled(enableAndDraft);
        // The combo ignores draft state here, so the state of a non-draft variant can still be
        // changed when the right or a pending change allows it.
        this.state.setEnabled(isEnabled && canReDraftIfInvoiced);

    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        // Cleared before binding so a change made on the previous node does not keep the combo
        // enabled for this one.
        this.stateChangedNow = false;
        super.setNode(node);
        this.name.getElement().setNode(
                node.getChildNamed(EquipmentTemplateVariantComplete_.name));
        // The choices are reloaded from the enum on every setNode, before the combo gets its node.
        this.state.getElement().refreshPossibleValues(
                NodeToolkit.getAffixList(ModificationStateE.class));

        this.state.getElement().setNode(
                node.getChildNamed(EquipmentTemplateVariantComplete_.state));
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Starts from an empty list and does not call the base class's validateParagraph, unlike
        // the other variant panels.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        // A writable name passes only if the field is valid and its value is non-null and
        // non-blank after trimming; for example, "   " trims to "" and fails. A read-only name is
        // never checked.
        if (this.name.getElement().isWritable() && this.name.getElement().isFieldValid() && this.name.getElement().getNode().getValue() != null) {
            String t = (String) this.name.getElement().getNode().getValue();
            t = t.trim();
            if (t.equals("")) {
                this.name.getElement().setInvalid();
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureNameIsSet));
            }
        } else if (this.name.getElement().isWritable()) {
            this.name.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureNameIsSet));
        }
        return validationObjects;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The width left after two outer borders and one inner gap is halved; for example, a
            // parent 600 wide with borders of 10 and a gap of 8 gives (600 - 28) / 2 = 286 for the
            // name.
            int w = parent.getWidth()
                    - (2 * VariantSpecificationDetailsPanel.this.horizontalBorder
                            + VariantSpecificationDetailsPanel.this.inner_horizontalBorder);
            w /= 2;

            VariantSpecificationDetailsPanel.this.name.setLocation(
                    VariantSpecificationDetailsPanel.this.horizontalBorder,
                    VariantSpecificationDetailsPanel.this.verticalBorder);

            VariantSpecificationDetailsPanel.this.name.setSize(w,
                    (int) VariantSpecificationDetailsPanel.this.name.getPreferredSize().getHeight());
            // The state combo starts one gap to the right of the name, at 10 + 286 + 8 = 304 in
            // the example above, and has a fixed width of 150 rather than the other half.
            VariantSpecificationDetailsPanel.this.state.setLocation(
                    VariantSpecificationDetailsPanel.this.name.getX()
                            + VariantSpecificationDetailsPanel.this.name.getWidth()
                            + VariantSpecificationDetailsPanel.this.inner_horizontalBorder,
                    VariantSpecificationDetailsPanel.this.verticalBorder);

            VariantSpecificationDetailsPanel.this.state.setSize(150,
                    (int) VariantSpecificationDetailsPanel.this.state.getPreferredSize().getHeight());

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height covers the name only, between two vertical borders; the state combo's
            // height is not counted.
            int h = VariantSpecificationDetailsPanel.this.verticalBorder;
            h += VariantSpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
            h += VariantSpecificationDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }

    }

    @Override
    public void requestFocusInWindowNow() {
        this.name.requestFocusInWindowNow();

    }

    @Override
    public void valueChanged(Node<?> node) {
        // Any reported value change sets the flag; the node argument is not inspected.
        this.stateChangedNow = true;
        // Re-applies the editor's current enabled flag so that enabling is evaluated again with
        // stateChangedNow set.
        this.editor.setEnabled(this.editor.isEnabled());
    }
}
