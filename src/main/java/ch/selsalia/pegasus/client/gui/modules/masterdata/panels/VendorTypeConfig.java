/*
 * Provides the vendor-type master-data insert: it creates new VendorTypeComplete objects, supplies
 * a details panel that edits one row's code and description, and checks the whole table before it
 * is accepted. The panel binds its two text fields to the code and description child nodes when
 * setNode is called, and keeps them disabled until a node is bound. validateInsert walks every row
 * node of the table model and reports missing codes, missing descriptions and repeated codes as
 * fatal results.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.VendorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.VendorTypeComplete_;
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

public class VendorTypeConfig extends MasterDataInsert<VendorTypeComplete> {

    private static final long serialVersionUID = 1L;

    public VendorTypeConfig(final MasterDataModule masterDataModule) {
        super(masterDataModule);
    }

    @Override
    public DetailsPanel getDetails() {
        return new VendorTypeConfigPanel();
    }

    @Override
    public VendorTypeComplete getNewObject() {
        VendorTypeComplete vendorType = new VendorTypeComplete();
        // Each new object gets its own client-side id from ADTO.getNextId before it is handed to
        // the table.
        vendorType.setClientOId(ADTO.getNextId());
        return vendorType;
    }

    @Override
    public Class<? extends VendorTypeComplete> getMasterDataClass() {
        return VendorTypeComplete.class;
    }

    @Override
    public String getInsertName() {
        return "Vendor Type";
    }

    /**
     * Editor for a single vendor type, holding one titled text field for the code and one for the
     * description; both are set to null by kill.
     */
    private class VendorTypeConfigPanel extends DetailsPanel {
        private static final long serialVersionUID = 1L;
        private TitledItem<TextField> code;
        private TitledItem<TextField> description;

        public VendorTypeConfigPanel() {
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("inner_panel_background_color")));

            code = new TitledItem<TextField>(new TextField(null), Words.Code,
                TitledItem.TitledItemOrientation.NORTH);
            description = new TitledItem<TextField>(new TextField(null),
                Words.Description,
                TitledItem.TitledItemOrientation.NORTH);

            setLayout(new AALayout());

            add(code);
            add(description);
        }

        /**
         * Stacks the two fields at a fixed width of 200, using the table's cell padding as margin
         * and gap; with padding 5 and a code height of 20, description is placed at y = 5 + 20 + 5
         * = 30.
         */
        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                code.setSize(200, (int) code.getPreferredSize().getHeight());

                description.setLocation(masterDataTable.getCellPadding(), code.getY()
                    + code.getHeight() + masterDataTable.getCellPadding());
                description.setSize(200, (int) description.getPreferredSize().getHeight());

            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports a zero preferred size, so this layout never asks for space of its own.
                return new Dimension();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // The code field's list is extended in place, so focus order is code first, then
            // description.
            List<Component> components = code.getFocusComponents();
            components.addAll(description.getFocusComponents());
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            code.setVisibleContainer(pane);
            description.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // Makes kill safe to call twice; without it a second call would reach the fields after
            // they were set to null.
            if (isKilled()) {
                return;
            }
            super.kill();
            code.kill();
            description.kill();
            code = null;
            description = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // fields stay disabled as long as no node is bound
            boolean enabled = isEnabled;
            // Without a bound node the requested state is ignored and everything is disabled, so
            // empty fields cannot be edited.
            if (isNodeSet()) {
                enabled = isEnabled;
            } else {
                enabled = false;
            }
            super.setEnabled(enabled);
            code.setEnabled(enabled);
            description.setEnabled(enabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            super.setNode(node);
            // Expects a non-null node; each field is bound to the child found through the
            // VendorTypeComplete_ metamodel fields.
            code.getElement().setNode(node.getChildNamed(VendorTypeComplete_.code));
            description.getElement().setNode(
                node.getChildNamed(VendorTypeComplete_.description));
            // Asks the enclosing insert to enable itself now that a node is bound; isNodeSet now
            // holds, so the panel's setEnabled lets the fields follow the requested state.
            VendorTypeConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            // The code field serves as this panel's attribute name.
            return VendorTypeComplete_.code;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();

        // Every child of the table model's root node is one vendor-type row.
        Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        // The flags start true and drop to false at the first row missing a value, so each kind of
        // gap is reported once however many rows lack it.
        boolean codeSet = true;
        boolean descriptionSet = true;
        while (it.hasNext()) {
            Node n = it.next();
            if (n.getChildNamed(VendorTypeComplete_.description).getValue() == null) {
                descriptionSet = false;
            }

            if (n.getChildNamed(VendorTypeComplete_.code).getValue() == null) {
                codeSet = false;
            } else if (codes.contains(n.getChildNamed(VendorTypeComplete_.code).getValue())) {
                validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
                    + n.getChildNamed(VendorTypeComplete_.code).getValue() + " is not unique."));
            } else {
                // The cast assumes the code child holds a String.
                codes.add((String) n.getChildNamed(VendorTypeComplete_.code).getValue());
            }
        }
        if (!codeSet) {
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                "Ensure all Codes are set"));
        }

        if (!descriptionSet) {
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                "Ensure all Descriptions are set"));
        }

        // An empty list means the table passed, which is also the result for a table with no rows.
        return validations;
    }
}
