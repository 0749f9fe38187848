/*
 * Manages delivery-term master data: new DeliveryTermComplete objects get a fresh client id, a
 * details panel edits the code and description of the row bound to it, and validateInsert checks
 * every row before the insert is accepted. The panel gets its data only through setNode, which
 * points each text field at the matching child of the row's node and enables the enclosing insert.
 * Until a node is set, the panel's setEnabled keeps both fields disabled. Validation covers all
 * rows of the master data table and reports missing codes, missing descriptions and duplicate
 * codes as fatal.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TermsOfDeliveryConfig extends MasterDataInsert<DeliveryTermComplete> {

    private static final long serialVersionUID = 1L;

    public TermsOfDeliveryConfig(MasterDataModule button) {
        super(button);

    }

    @Override
    public DetailsPanel getDetails() {
        return new DeliveryTermConfigPanel();
    }

    @Override
    public DeliveryTermComplete getNewObject() {
        // Only the client id is set here; if code or description is still null when validateInsert
        // runs, the insert is reported with a fatal message.
        DeliveryTermComplete term = new DeliveryTermComplete();
        term.setClientOId(ADTO.getNextId());
        return term;
    }

    @Override
    public Class<? extends DeliveryTermComplete> getMasterDataClass() {
        return DeliveryTermComplete.class;
    }

    @Override
    public String getInsertName() {
        return "Terms of delivery";
    }

    /**
     * Form for a single delivery term; its two fields are created unbound and show data only after
     * setNode.
     */
    private class DeliveryTermConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;
        private TitledItem<TextField> code;
        private TitledItem<TextField> description;

        public DeliveryTermConfigPanel() {

            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));

            this.code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItemOrientation.NORTH);

            this.setLayout(new AALayout());
            this.add(this.code);
            this.add(this.description);
        }

        /**
         * Stacks code above description, both at the table's cell padding from the left and 200
         * pixels wide, each as tall as its preferred height. Example: padding 5 and a code height
         * of 40 put code at (5, 5) sized 200 by 40 and description at y 5 + 40 + 5 = 50.
         */
        private class AALayout extends DefaultLayout {
            @Override
            public void layoutContainer(Container parent) {
                DeliveryTermConfigPanel.this.code.setLocation(TermsOfDeliveryConfig.this.masterDataTable
                        .getCellPadding(), TermsOfDeliveryConfig.this.masterDataTable.getCellPadding());
                DeliveryTermConfigPanel.this.code.setSize(200, (int) DeliveryTermConfigPanel.this.code
                        .getPreferredSize().getHeight());

                // Must run after code is sized, since description's y is read from code's current
                // position and height.
                DeliveryTermConfigPanel.this.description.setLocation(TermsOfDeliveryConfig.this.masterDataTable
                        .getCellPadding(), DeliveryTermConfigPanel.this.code.getY()
                        + DeliveryTermConfigPanel.this.code.getHeight()
                        + TermsOfDeliveryConfig.this.masterDataTable.getCellPadding());
                DeliveryTermConfigPanel.this.description.setSize(200, (int) DeliveryTermConfigPanel.this.description
                        .getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports a 0 by 0 preferred size; the children are placed only by
                // layoutContainer.
                return new Dimension();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // Description's focus components are appended to the list code returns, so the list
            // runs code first, then description.
            List<Component> components = this.code.getFocusComponents();
            components.addAll(this.description.getFocusComponents());
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            this.code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            this.code.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // A second kill returns here; without the check it would call kill on the fields
            // already set to null below.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.code.kill();
            this.description.kill();
            this.code = null;
            this.description = null;

        }

        @Override
        public void setEnabled(boolean isEnabled) {
            if (this.isNodeSet()) {
                isEnabled = isEnabled;

            } else {
                // With no node bound the fields are disabled whatever state was asked for, so
                // nothing can be typed before setNode.
                isEnabled = false;
            }
            super.setEnabled(isEnabled);
            this.code.setEnabled(isEnabled);
            this.description.setEnabled(isEnabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            // The node must not be null, as getChildNamed is called on it directly; each field is
            // bound to the child node of the same attribute.
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed(DeliveryTermComplete_.code));
            this.description.getElement().setNode(node.getChildNamed(DeliveryTermComplete_.description));
            TermsOfDeliveryConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return DeliveryTermComplete_.code;
        }
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        // Iterates every child of the table's model node, one per row, not only the row shown in
        // the panel.
        Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        boolean descriptionSet = true;
        while (it.hasNext()) {
            Node child = it.next();

            if (child.getChildNamed(DeliveryTermComplete_.description).getValue() == null) {
                descriptionSet = false;
            }

            // Only null counts as missing; the first row with a given code records it in the set,
            // and later rows with the same code are reported.
            if (child.getChildNamed(DeliveryTermComplete_.code).getValue() == null) {
                codeSet = false;
            } else if (codes.contains(child.getChildNamed(DeliveryTermComplete_.code).getValue())) {
                result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Code "
                        + child.getChildNamed(DeliveryTermComplete_.code).getValue() + " is not unique."));
            } else {
                codes.add((String) child.getChildNamed(DeliveryTermComplete_.code).getValue());
            }
        }
        // The flags were gathered across all rows, so each missing-value message is added once at
        // the end.
        if (!codeSet) {
            result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure all Codes are set"));
        }
        if (!descriptionSet) {
            result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure all Descriptions are set"));
        }

        return result;
    }

}
