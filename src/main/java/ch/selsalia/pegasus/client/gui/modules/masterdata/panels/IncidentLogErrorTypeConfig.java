/*
 * Provides the master-data screen for incident-log error types, each with a code, a name and a
 * description. The outer insert creates new objects with empty strings and supplies the class and
 * the title. The inner panel is bound to a row through setNode, which wires the three text fields
 * to the row's child nodes and then enables them. Before saving, validateInsert checks every row
 * of the inherited masterDataTable for a missing or repeated code.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.IncidentErrorTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.IncidentErrorTypeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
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

public class IncidentLogErrorTypeConfig extends MasterDataInsert<IncidentErrorTypeComplete> {
    
    private static final long serialVersionUID = 1L;
    
    public IncidentLogErrorTypeConfig(MasterDataModule module) {
        super(module);
    }
    
    @Override
    public DetailsPanel getDetails() {
        return new PreparationGroupConfigPanel();
    }
    
    @Override
    public IncidentErrorTypeComplete getNewObject() {
        IncidentErrorTypeComplete newObject = new IncidentErrorTypeComplete();
        // Code, description and name start as empty strings, not null. An untouched new row has
        // code "", which validateInsert reports as EnsureCodeIsSet.
        newObject.setCode("");
        newObject.setDescription("");
        newObject.setName("");
        newObject.setClientOId(ADTO.getNextId());
        return newObject;
    }
    
    @Override
    public Class<IncidentErrorTypeComplete> getMasterDataClass() {
        return IncidentErrorTypeComplete.class;
    }
    
    @Override
    public String getInsertName() {
        return Words.IncidentLogErrorType;
    }
    
    /**
     * Edits the selected error type. All three text fields get their values from the child nodes
     * bound in setNode.
     */
    private class PreparationGroupConfigPanel extends DetailsPanel {
        
        private static final long serialVersionUID = 1L;
        private TitledItem<TextField> code;
        private TitledItem<TextField> name;
        private TitledItem<TextField> description;
        
        public PreparationGroupConfigPanel() {
            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            this.code = new TitledItem<TextField>(new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            this.name = new TitledItem<TextField>(new TextField(null), Words.Name,
                    TitledItem.TitledItemOrientation.NORTH);
            this.setLayout(new AALayout());
            // The add order is code, description, name, but the layout and the focus order both
            // put name above description.
            this.add(this.code);
            this.add(this.description);
            this.add(this.name);
        }
        
        private class AALayout extends DefaultLayout {
            
            @Override
            public void layoutContainer(Container parent) {
                // Places the fields in one column at width 200, each at its preferred height, with
                // the table's cell padding as margin and gap. With padding 5 and every height 40,
                // code sits at y 5, name at y 50 and description at y 95.
                PreparationGroupConfigPanel.this.code.setLocation(
                        IncidentLogErrorTypeConfig.this.masterDataTable.getCellPadding(),
                        IncidentLogErrorTypeConfig.this.masterDataTable.getCellPadding());
                PreparationGroupConfigPanel.this.code.setSize(200,
                        (int) PreparationGroupConfigPanel.this.code.getPreferredSize().getHeight());
                // Name's position depends on code's current bounds, so code must be placed first;
                // description then depends on name in the same way.
                PreparationGroupConfigPanel.this.name.setLocation(
                        IncidentLogErrorTypeConfig.this.masterDataTable.getCellPadding(),
                        PreparationGroupConfigPanel.this.code.getY() + PreparationGroupConfigPanel.this.code.getHeight()
                                + IncidentLogErrorTypeConfig.this.masterDataTable.getCellPadding());
                PreparationGroupConfigPanel.this.name.setSize(200,
                        (int) PreparationGroupConfigPanel.this.name.getPreferredSize().getHeight());
                PreparationGroupConfigPanel.this.description.setLocation(
                        IncidentLogErrorTypeConfig.this.masterDataTable.getCellPadding(),
                        PreparationGroupConfigPanel.this.name.getY() + PreparationGroupConfigPanel.this.name.getHeight()
                                + IncidentLogErrorTypeConfig.this.masterDataTable.getCellPadding());
                PreparationGroupConfigPanel.this.description.setSize(200,
                        (int) PreparationGroupConfigPanel.this.description.getPreferredSize().getHeight());
            }
            
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports a preferred size of 0 by 0, so the panel's size comes from its
                // container.
                return new Dimension();
            }
        }
        
        @Override
        public List<Component> getFocusComponents() {
            // Builds a fresh list and gathers each item's focus components through
            // CheckedListAdder, in the order code, name, description.
            List<Component> components = new ArrayList<Component>();
            CheckedListAdder.addToList(components, this.code);
            CheckedListAdder.addToList(components, this.name);
            CheckedListAdder.addToList(components, this.description);
            return components;
        }
        
        @Override
        public void requestFocusInWindowNow() {
            // Keyboard focus starts at the code field, the first field in the column.
            this.code.requestFocusInWindowNow();
        }
        
        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            this.code.setVisibleContainer(pane);
            this.name.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
        }
        
        @Override
        public void kill() {
            // A repeated call returns at once. After the first call all three fields are null, so
            // the panel must not be used once killed.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.code.kill();
            this.description.kill();
            this.name.kill();
            this.code = null;
            this.description = null;
            this.name = null;
        }
        
        @Override
        public void setEnabled(boolean isEnabled) {
            boolean enabled = isEnabled;
            // Without a bound node the fields stay disabled whatever the caller asks, so no input
            // is possible before setNode.
            if (this.isNodeSet()) {
                enabled = isEnabled;
            } else {
                enabled = false;
            }
            super.setEnabled(enabled);
            this.code.setEnabled(enabled);
            this.description.setEnabled(enabled);
            this.name.setEnabled(enabled);
        }
        
        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }
        
        @Override
        public void setNode(Node<?> node) {
            // Binds all three fields before setEnabled(true), because setEnabled checks isNodeSet.
            // It then enables the outer insert too.
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed(IncidentErrorTypeComplete_.code));
            this.name.getElement().setNode(node.getChildNamed(IncidentErrorTypeComplete_.name));
            this.description.getElement().setNode(node.getChildNamed(IncidentErrorTypeComplete_.description));
            this.setEnabled(true);
            IncidentLogErrorTypeConfig.this.setEnabled(true);
        }
        
        @Override
        public DtoField getAttributeName() {
            // The code is the attribute this panel reports through getAttributeName.
            return IncidentErrorTypeComplete_.code;
        }
    }
    
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        // Walks every row of the table model, including rows not shown in this panel.
        Iterator<Node<?>> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        while (it.hasNext()) {
            Node n = it.next();
            // Rows with a null or empty code only clear the flag and are skipped, so they are never
            // compared for duplicates.
            if (n.getChildNamed(IncidentErrorTypeComplete_.code).getValue() == null
                    || "".equals(n.getChildNamed(IncidentErrorTypeComplete_.code).getValue())) {
                codeSet = false;
                continue;
            }
            // Codes are compared by exact string equality. Each repeat after the first occurrence
            // adds its own FATAL codeIsNotUnique message naming that code.
            if (codes.contains(n.getChildNamed(IncidentErrorTypeComplete_.code).getValue())) {
                result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
                        Phrase.codeIsNotUnique,
                        new Object[] { n.getChildNamed(IncidentErrorTypeComplete_.code).getValue() })));
            } else {
                codes.add((String) n.getChildNamed(IncidentErrorTypeComplete_.code).getValue());
            }
        }
        // One EnsureCodeIsSet message covers all rows without a code. An empty list means every
        // row passed.
        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureCodeIsSet));
        }
        return result;
    }
    
}
