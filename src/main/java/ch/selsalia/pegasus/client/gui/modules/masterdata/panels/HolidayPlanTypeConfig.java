/*
 * Provides the master-data screen for holiday plan types: a details panel that edits the name and
 * description of the selected row, and a check over all rows before saving. The outer insert
 * supplies new objects, the DTO class and the screen title. The inner panel is bound to a row
 * through setNode, which points each text field at the matching child node and only then enables
 * the fields. The layout reads the cell padding of the inherited masterDataTable, and
 * validateInsert walks that table's model to report missing or repeated names.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanTypeComplete_;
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

public class HolidayPlanTypeConfig extends MasterDataInsert<HolidayPlanTypeComplete> {
    
    private static final long serialVersionUID = 1L;
    
    public HolidayPlanTypeConfig(MasterDataModule module) {
        super(module);
    }
    
    @Override
    public DetailsPanel getDetails() {
        return new HolidayTypeConfigPanel();
    }
    
    @Override
    public HolidayPlanTypeComplete getNewObject() {
        // The new object gets a client OId from ADTO.getNextId. No other field is filled here, so
        // name and description keep whatever the DTO starts with.
        HolidayPlanTypeComplete newObject = new HolidayPlanTypeComplete();
        newObject.setClientOId(ADTO.getNextId());
        return newObject;
    }
    
    @Override
    public Class<HolidayPlanTypeComplete> getMasterDataClass() {
        return HolidayPlanTypeComplete.class;
    }
    
    @Override
    public String getInsertName() {
        return Words.HolidayPlanTypes;
    }
    
    /**
     * Edits one row at a time. Its two titled text fields hold no data of their own; their values
     * come through the child nodes handed over in setNode.
     */
    private class HolidayTypeConfigPanel extends DetailsPanel {
        
        private static final long serialVersionUID = 1L;
        private TitledItem<TextField> name;
        private TitledItem<TextField> description;
        
        public HolidayTypeConfigPanel() {
            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            this.name = new TitledItem<TextField>(new TextField(null), Words.Name,
                    TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            this.setLayout(new AALayout());
            this.add(this.name);
            this.add(this.description);
        }
        
        private class AALayout extends DefaultLayout {
            
            @Override
            public void layoutContainer(Container parent) {
                // Stacks the fields in one column at a fixed width of 200, each at its preferred
                // height, with the table's cell padding as margin and gap. With padding 5 and a
                // name height of 40, name sits at (5, 5) and description at (5, 50).
                HolidayTypeConfigPanel.this.name.setLocation(HolidayPlanTypeConfig.this.masterDataTable
                        .getCellPadding(), HolidayPlanTypeConfig.this.masterDataTable.getCellPadding());
                HolidayTypeConfigPanel.this.name.setSize(200,
                        (int) HolidayTypeConfigPanel.this.name.getPreferredSize().getHeight());
                HolidayTypeConfigPanel.this.description.setLocation(HolidayPlanTypeConfig.this.masterDataTable
                        .getCellPadding(), HolidayTypeConfigPanel.this.name.getY()
                        + HolidayTypeConfigPanel.this.name.getHeight()
                        + HolidayPlanTypeConfig.this.masterDataTable.getCellPadding());
                HolidayTypeConfigPanel.this.description.setSize(200,
                        (int) HolidayTypeConfigPanel.this.description.getPreferredSize().getHeight());
            }
            
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports a preferred size of 0 by 0, so the panel's extent comes from its
                // container and not from this layout.
                return new Dimension();
            }
        }
        
        @Override
        public List<Component> getFocusComponents() {
            // Focus order is name, then description. The description's components are appended to
            // the list that the name item returns.
            List<Component> components = this.name.getFocusComponents();
            components.addAll(this.description.getFocusComponents());
            return components;
        }
        
        @Override
        public void requestFocusInWindowNow() {
            this.name.requestFocusInWindowNow();
        }
        
        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            this.name.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
        }
        
        @Override
        public void kill() {
            // A repeated call returns at once. After the first call both fields are null, so no
            // other method of this panel may run after kill.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.name.kill();
            this.description.kill();
            this.name = null;
            this.description = null;
        }
        
        @Override
        public void setEnabled(boolean isEnabled) {
            boolean enabled;
            // Without a bound node the fields stay disabled whatever the caller asks, so nothing
            // can be typed before setNode has run.
            if (this.isNodeSet()) {
                enabled = isEnabled;
            } else {
                enabled = false;
            }
            super.setEnabled(enabled);
            this.name.setEnabled(enabled);
            this.description.setEnabled(enabled);
        }
        
        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }
        
        @Override
        public void setNode(Node<?> node) {
            // The node must be bound before setEnabled(true), because setEnabled checks isNodeSet.
            // The outer insert is enabled as well.
            super.setNode(node);
            this.name.getElement().setNode(node.getChildNamed(HolidayPlanTypeComplete_.name));
            this.description.getElement().setNode(node.getChildNamed(HolidayPlanTypeComplete_.description));
            this.setEnabled(true);
            HolidayPlanTypeConfig.this.setEnabled(true);
        }
        
        @Override
        public DtoField getAttributeName() {
            return HolidayPlanComplete_.name;
        }
    }
    
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        // Walks every row of the table model, not only the one being edited.
        Iterator<Node<?>> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        while (it.hasNext()) {
            Node n = it.next();
            // A row without a name only clears the flag and is skipped, so it never counts towards
            // duplicates.
            if (n.getChildNamed(HolidayPlanTypeComplete_.name).getValue() == null) {
                codeSet = false;
                continue;
            }
            // Names are compared by exact string equality. For rows A, B, A, the third row yields
            // one FATAL nameIsNotUnique message for A; a fourth A would add another.
            if (codes.contains(n.getChildNamed(HolidayPlanTypeComplete_.name).getValue())) {
                result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
                        Phrase.nameIsNotUnique, new Object[] { n.getChildNamed(HolidayPlanTypeComplete_.name)
                                .getValue() })));
            } else {
                codes.add((String) n.getChildNamed(HolidayPlanTypeComplete_.name).getValue());
            }
        }
        // However many rows lack a name, only one EnsureNameIsSet message is added. An empty list
        // means every row passed.
        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureNameIsSet));
        }
        return result;
    }
}
