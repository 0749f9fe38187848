/*
 * Manages transport cost types in master data: new TransportCostTypeComplete objects get a fresh
 * client id, a details panel edits the name and description of the bound row, and validateInsert
 * checks all rows before the insert is accepted. setNode binds the two fields to the row's node
 * and enables both the panel and the enclosing insert; without a bound node the panel's setEnabled
 * keeps the fields disabled. Validation requires every row to have a name and every name to be
 * unique; the description is not checked.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.TransportCostTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TransportCostTypeComplete_;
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

public class TransportCostTypeConfig extends MasterDataInsert<TransportCostTypeComplete> {

    private static final long serialVersionUID = 1L;

    public TransportCostTypeConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        return new TransportCostTypePanel();
    }

    @Override
    public TransportCostTypeComplete getNewObject() {
        // Only the client id is set; a name still null at validation time is reported as missing.
        TransportCostTypeComplete costType = new TransportCostTypeComplete();
        costType.setClientOId(ADTO.getNextId());
        return costType;
    }

    @Override
    public Class<TransportCostTypeComplete> getMasterDataClass() {
        return TransportCostTypeComplete.class;
    }

    @Override
    public String getInsertName() {
        return "Transport Cost Types";
    }

    /**
     * Form for one transport cost type; its fields stay unbound until setNode.
     */
    private class TransportCostTypePanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;
        private TitledItem<TextField> Name;
        private TitledItem<TextField> description;

        public TransportCostTypePanel() {

            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));

            this.Name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItemOrientation.NORTH);

            this.setLayout(new AALayout());
            this.add(this.Name);
            this.add(this.description);
        }

        /**
         * Places Name above description at the table's cell padding from the left, both 200 pixels
         * wide and as tall as their preferred heights. Example: padding 6 and a Name height of 32
         * put Name at (6, 6) and description at y 6 + 32 + 6 = 44.
         */
        private class AALayout extends DefaultLayout {
            @Override
            public void layoutContainer(Container parent) {
                TransportCostTypePanel.this.Name.setLocation(TransportCostTypeConfig.this.masterDataTable.getCellPadding(),
                        TransportCostTypeConfig.this.masterDataTable.getCellPadding());
                TransportCostTypePanel.this.Name.setSize(200, (int) TransportCostTypePanel.this.Name.getPreferredSize()
                        .getHeight());

                // Must follow Name's setSize, since description's y is read from Name's position
                // and height.
                TransportCostTypePanel.this.description.setLocation(TransportCostTypeConfig.this.masterDataTable
                        .getCellPadding(), TransportCostTypePanel.this.Name.getY()
                        + TransportCostTypePanel.this.Name.getHeight()
                        + TransportCostTypeConfig.this.masterDataTable.getCellPadding());
                TransportCostTypePanel.this.description.setSize(200, (int) TransportCostTypePanel.this.description
                        .getPreferredSize().getHeight());

            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports a 0 by 0 preferred size; placement is done only in layoutContainer.
                return new Dimension();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // Description's focus components are appended to the list Name returns, Name first.
            List<Component> components = this.Name.getFocusComponents();
            components.addAll(this.description.getFocusComponents());
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            this.Name.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            this.Name.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // A repeated kill returns here rather than calling kill on fields already nulled
            // below.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.Name.kill();
            this.description.kill();
            this.Name = null;
            this.description = null;

        }

        @Override
        public void setEnabled(boolean isEnabled) {
            if (this.isNodeSet()) {
                isEnabled = isEnabled;

            } else {
                // With no bound node the fields are disabled whatever was requested.
                isEnabled = false;
            }
            super.setEnabled(isEnabled);
            this.Name.setEnabled(isEnabled);
            this.description.setEnabled(isEnabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            // The node must not be null, as getChildNamed is called on it directly.
            super.setNode(node);
            this.Name.getElement().setNode(node.getChildNamed(TransportCostTypeComplete_.name));
            this.description.getElement().setNode(node.getChildNamed(TransportCostTypeComplete_.description));
            // Enables this panel's fields, subject to the isNodeSet check in setEnabled, and then
            // the enclosing insert.
            setEnabled(true);
            TransportCostTypeConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return TransportCostTypeComplete_.name;
        }
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        // Walks every child of the table's model node, one per row.
        Iterator<Node<?>> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        while (it.hasNext()) {
            Node child = it.next();
            // Only null counts as missing; the first row with a name records it in the set, later
            // rows with that name are reported.
            if (child.getChildNamed(TransportCostTypeComplete_.name).getValue() == null) {
                codeSet = false;
            } else if (codes.contains(child.getChildNamed(TransportCostTypeComplete_.name).getValue())) {

                result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Name "
                        + child.getChildNamed(TransportCostTypeComplete_.name).getValue() + " is not unique."));
            } else {
                codes.add((String) child.getChildNamed(TransportCostTypeComplete_.name).getValue());
            }
        }
        // codeSet is cleared by any nameless row, so this message is added at most once.
        if (!codeSet) {
            result.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure all Codes are set"));
        }
        return result;
    }

}
