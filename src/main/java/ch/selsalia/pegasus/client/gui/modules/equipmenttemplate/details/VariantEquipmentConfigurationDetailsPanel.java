/*
 * Shows a variant's drawers and their products in one breadcrumb table that fills the details
 * area, and checks them before save. The constructor builds the table from the data handler,
 * rights provider and the editor model's node. setNode then gives the table the drawers child of
 * the variant node. The table can only be edited while the panel is enabled and the variant is in
 * draft state. Validation commits the node first, then adds fatal messages for products with no
 * product set or with a non-positive amount.
 */
package ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details;

import ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details.utils.EquipmentTemplateBreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateDrawerComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateProductComplete;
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

public class VariantEquipmentConfigurationDetailsPanel extends StateDependantDetailsPanel<EquipmentTemplateComplete> {

    private static final long serialVersionUID = 1L;

    private EquipmentTemplateBreadCrumbPanel table;

    public VariantEquipmentConfigurationDetailsPanel(RowEditor<EquipmentTemplateComplete> editor, RDProvider provider,
            IDataHandler dataHandler) {
        super(editor, provider, true, true, true);

        this.setTitleText(Words.EquipmentConfiguration);

        // The table starts on the editor model's node; setNode later moves it to the drawers child
        // of the variant node.
        this.table = new EquipmentTemplateBreadCrumbPanel(dataHandler, provider, editor.getModel().getNode());
        this.setCustomLayouter(new Layout());

        this.addToView(this.table);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        // Tells the state-dependent base class which field of the variant holds its modification
        // state.
        return EquipmentTemplateVariantComplete_.state;
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public boolean hasExpandableContent() {
        // Always true, even when the variant has no drawers.
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        // Only the table takes part in focus traversal for this panel.
        CheckedListAdder.addToList(focusList, this.table);
        return focusList;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The base panel gets the plain flag, but the table also needs draft state; an enabled
        // panel on a non-draft variant shows a read-only table.
        boolean enableAndDraft = isEnabled && this.isStateDraft();
        this.table.setEnabled(enableAndDraft);
    }

    @Override
    public void kill() {
        // Guards against a second kill, which would otherwise call kill on the table reference
        // nulled below.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.table.kill();
        this.table = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The table works on the drawers list child, not on the variant node itself.
        this.table.setNode(node.getChildNamed(EquipmentTemplateVariantComplete_.drawers));
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Fixed preferred height of 340 pixels; a width of 0 leaves the width to the parent.
            return new Dimension(0, 340);
        }

        @Override
        public void layoutContainer(Container parent) {
            VariantEquipmentConfigurationDetailsPanel.this.table.setLocation(0, 0);
            // One pixel less than the parent height, so a 340-high parent gives a 339-high table.
            VariantEquipmentConfigurationDetailsPanel.this.table.setSize(parent.getWidth(), parent.getHeight() - 1);
        }
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = super.validateParagraph();
        // Commit before reading the value so the checks see what was edited in the table.
        this.node.commitThis();
        Node n = this.node;
        EquipmentTemplateVariantComplete et = (EquipmentTemplateVariantComplete) n.getValue();
        // Each offending product adds its own entries to the base list, so two products with no
        // product and amount 0 yield four fatal messages.
        for (EquipmentTemplateDrawerComplete drawer : et.getDrawers()) {
            for (EquipmentTemplateProductComplete prod : drawer.getProducts()) {
                if (prod.getProduct() == null) {
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.EnsureProductsAreSet));
                }
                if (prod.getAmount() <= 0) {
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.EnsureAmountsAreGreaterThanZero));
                }
            }
        }
        return validationObjects;
    }
}
