/*
 * Shows a variant's label entries in an edit table that fills the details area, and checks each
 * entry before save. setNode passes the labelEntries child of the variant node to the table's
 * model, and hasExpandableContent reports whether that child holds any entries. setEnabled always
 * leaves the table disabled, whatever it is passed, so entries are shown but not edited here.
 * Validation commits the node and then adds fatal messages for entries with missing or empty text
 * or a non-positive amount.
 */
package ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.EquipmentTemplateLabelEntryEditTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateLabelEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class VariantLabelConfigurationDetailsPanel extends StateDependantDetailsPanel<EquipmentTemplateComplete> {

    private static final long serialVersionUID = 1L;

    private EquipmentTemplateLabelEntryEditTable labelTable;

    public VariantLabelConfigurationDetailsPanel(RowEditor<EquipmentTemplateComplete> editor, RDProvider provider,
            IDataHandler dataHandler) {
        super(editor, provider, true, true, true);

        this.setTitleText(Words.LabelConfiguration + "(not yet supported)");

        // The table has no node until setNode passes the label entries to its model.
        this.labelTable = new EquipmentTemplateLabelEntryEditTable();
        this.setCustomLayouter(new Layout());

        this.addToView(this.labelTable);

    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return EquipmentTemplateVariantComplete_.state;
    }

    @Override
    public boolean hasExpandableContent() {

        // Each link is checked for null, so the result is false before setNode gives the model a
        // node and after kill has cleared the table.
        if (this.labelTable != null && this.labelTable.getModel() != null && this.labelTable.getModel().getNode() != null) {
            // Expandable only when at least one label entry exists; an empty list gives false.
            return !this.labelTable.getModel().getNode().getChildsAsList().isEmpty();
        }

        return false;
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.labelTable);
        return focusList;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        boolean isDraft = this.isStateDraft();
        isDraft = isDraft && isEnabled;
        // The table is disabled whatever isEnabled and the state are.
        this.labelTable.setEnabled(false);
    }

    @Override
    public void kill() {
        // Guards against a second kill, which would otherwise call kill on the nulled table.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.labelTable.kill();
        this.labelTable = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The node goes to the table's model, not to the table itself, and is the labelEntries
        // child of the variant.
        this.labelTable.getModel().setNode(node.getChildNamed(EquipmentTemplateVariantComplete_.labelEntries));
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, 340);
        }

        @Override
        public void layoutContainer(Container parent) {
            VariantLabelConfigurationDetailsPanel.this.labelTable.setLocation(0, 0);
            // Full parent height here, unlike the one-pixel shortfall in the drawer panel.
            VariantLabelConfigurationDetailsPanel.this.labelTable.setSize(parent.getWidth(), parent.getHeight());
        }
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = super.validateParagraph();
        // Commit before reading the value so the checks see the current entries.
        this.node.commitThis();
        Node n = this.node;
        EquipmentTemplateVariantComplete et = (EquipmentTemplateVariantComplete) n.getValue();
        for (EquipmentTemplateLabelEntryComplete label : et.getLabelEntries()) {
            // Null and empty text both fail; text made only of spaces is not trimmed and passes.
            if (label.getLabelText() == null || label.getLabelText().isEmpty()) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureLabelTextIsSet));
            }
            // Zero or negative amounts fail; each entry adds its own messages, so two entries with
            // no text and amount 0 give four fatal messages.
            if (label.getLabelAmount() <= 0) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureLabelAmountIsGreaterThanZero));
            }
        }
        return validationObjects;
    }

}
