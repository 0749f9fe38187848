/*
 * Provides the master-data screen for SoB access levels, where each record holds a numeric level
 * and a name. getNewObject seeds each new row with a fresh client id, level 0 and an empty name.
 * In setNode the inner details panel binds two text fields to the selected row's node.
 * validateInsert walks every row in the table model and reports missing or duplicate names and
 * levels. The details panel stays disabled until a node is bound, and kill releases both fields.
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
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SoBAccessLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SoBAccessLevelComplete_;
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

public class SoBAccessLevelConfig extends MasterDataInsert<SoBAccessLevelComplete> {

    private static final long serialVersionUID = 1L;

    public SoBAccessLevelConfig(MasterDataModule masterDataModule) {
        super(masterDataModule);
    }

    @Override
    public DetailsPanel getDetails() {
        // Each call builds a new panel with its own pair of fields.
        return new CreditCardConfigPanel();
    }

    @Override
    public SoBAccessLevelComplete getNewObject() {
        SoBAccessLevelComplete accessLevel = new SoBAccessLevelComplete();
        // Gives the unsaved row a client-side id taken from ADTO.getNextId.
        accessLevel.setClientOId(ADTO.getNextId());
        // The level and name start non-null, so an untouched row passes the null checks in
        // validateInsert. Two untouched new rows both hold level 0, however, so the second is
        // reported as not unique.
        accessLevel.setAccessLevel(0);
        accessLevel.setAccessLevelName("");
        return accessLevel;
    }
    
    @Override
    public Class<SoBAccessLevelComplete> getMasterDataClass() {
        return SoBAccessLevelComplete.class;
    }

    @Override
    public String getInsertName() {
        return "SoB Access Level";
    }

    private class CreditCardConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        /**
         * Bound to the name child of the current row's node in setNode and set to null in kill.
         */
        private TitledItem<TextField> accessLevelName;
        /**
         * Bound to the numeric level child in setNode; validateInsert casts that child's value to
         * Integer.
         */
        private TitledItem<TextField> accessLevel;

        public CreditCardConfigPanel() {
            super();

            // The background colour comes from the look-and-feel attribute rather than a fixed
            // colour.
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "inner_panel_background_color")));

            accessLevelName = new TitledItem<>(new TextField(null), Words.AccessLevelName,
                TitledItem.TitledItemOrientation.NORTH);

            accessLevel = new TitledItem<>(new NumberTextField(null, TextFieldType.INT), Words.AccessLevel,
                TitledItem.TitledItemOrientation.NORTH);
            
            // AALayout places both fields itself, so the order in which they are added does not
            // set their position.
            setLayout(new AALayout());

            add(accessLevel);
            add(accessLevelName);

        }

        /**
         * Stacks the level field above the name field at a fixed width of 200, using the table's
         * cell padding as both margin and gap. With padding 5 and a level height of 40, level sits
         * at (5,5) and name at (5,50).
         */
        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {

                accessLevel.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                accessLevel.setSize(200, (int) accessLevel.getPreferredSize().getHeight());

                accessLevelName.setLocation(masterDataTable.getCellPadding(), accessLevel.getY() + accessLevel.getHeight()
                    + masterDataTable.getCellPadding());
                accessLevelName.setSize(200, (int) accessLevelName.getPreferredSize().getHeight());

            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports a zero preferred size, so the panel's size has to come from its
                // container and not from this layout.
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            // Builds the focus order as the level field's components followed by the name field.
            List<Component> components = accessLevel.getFocusComponents();
            CheckedListAdder.addToList(components, accessLevelName);
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            // Initial focus goes to the name field, even though level comes first in the focus
            // order.
            accessLevelName.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            accessLevelName.setVisibleContainer(pane);
            accessLevel.setVisibleContainer(pane);            
        }

        @Override
        public void kill() {
            // The guard lets kill run more than once; without it a second call would dereference
            // the fields already set to null.
            if (isKilled()) {
                return;
            }
            super.kill();
            accessLevelName.kill();
            accessLevelName = null;
            accessLevel.kill();
            accessLevel = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            boolean enabled = isEnabled;
            // The panel stays disabled whatever the caller asks until a node has been bound.
            if (!isNodeSet()) {
                enabled = false;
            }
            super.setEnabled(enabled);
            accessLevelName.setEnabled(enabled);
            accessLevel.setEnabled(enabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            super.setNode(node);
            // Expects a non-null node that has both metamodel children, because getChildNamed is
            // called on it directly.
            accessLevelName.getElement().setNode(node.getChildNamed(SoBAccessLevelComplete_.accessLevelName));
            accessLevel.getElement().setNode(node.getChildNamed(SoBAccessLevelComplete_.accessLevel));
            // Asks for enabled on both this panel and the outer insert; this panel's override
            // still applies the isNodeSet check.
            setEnabled(true);
            SoBAccessLevelConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return SoBAccessLevelComplete_.accessLevelName;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> results = new ArrayList<>();
        Iterator<Node<?>> iterator = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<>();
        Set<Integer> level = new HashSet<>();
        boolean codeSet = true;
        boolean levelSet = true;
        while (iterator.hasNext()) {
            Node node = iterator.next();
            // A row with a null name only clears the flag and is left out of the uniqueness check.
            if (node.getChildNamed(SoBAccessLevelComplete_.accessLevelName).getValue() == null) {
                codeSet = false;
            } else {
                // Matching uses String equality through the HashSet, so names that differ only in
                // case count as distinct.
                if (codes.contains(node.getChildNamed(SoBAccessLevelComplete_.accessLevelName).getValue())) {
                    results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Access Name "
                        + node.getChildNamed(SoBAccessLevelComplete_.accessLevelName).getValue() + " is not unique."));
                } else {
                    codes.add((String) node.getChildNamed(SoBAccessLevelComplete_.accessLevelName).getValue());
                }
            }
            if (node.getChildNamed(SoBAccessLevelComplete_.accessLevel).getValue() == null) {
                levelSet = false;
            } else {
                // Levels are compared as Integer values, so two rows holding 3 collide no matter
                // how they were entered.
                if (level.contains(node.getChildNamed(SoBAccessLevelComplete_.accessLevel).getValue())) {
                    results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Access Level "
                        + node.getChildNamed(SoBAccessLevelComplete_.accessLevel).getValue() + " is not unique."));
                } else {
                    level.add((Integer) node.getChildNamed(SoBAccessLevelComplete_.accessLevel).getValue());
                }
            }

        }
        // This message appears once, however many rows lack a name.
        if (!codeSet) {
            results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                "Ensure all Access Level Name are set"));
        }
        if (!levelSet) { 
            results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                "Ensure all Access Level are set"));
        }
        // The list is empty when every row has a unique, non-null name and level.
        return results;
    }
}
