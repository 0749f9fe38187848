/*
 * Defines the master-data insert for SageAccountTypeComplete records, built on the inherited
 * MasterDataInsert flow. Loading of records is left to that inherited flow. The inner panel binds
 * code and name text fields and an income check box to children of the selected node, looked up
 * through SageAccountTypeComplete_ fields. It lays them out in one column spaced by the table's
 * cell padding. validateInsert rejects rows without a code and codes that repeat.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SageAccountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SageAccountTypeComplete_;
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

/**
 * The inherited masterDataTable supplies both the spacing used by the layout and the rows walked
 * by validateInsert.
 */
public class SageAccountTypeConfig extends MasterDataInsert<SageAccountTypeComplete> {

    /** serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Ctor.
     * @param masterDataModule the master data module
     */
    public SageAccountTypeConfig(MasterDataModule masterDataModule) {
        super(masterDataModule);
    }

    @Override
    public Class<? extends SageAccountTypeComplete> getMasterDataClass() {
        return SageAccountTypeComplete.class;
    }

    @Override
    public String getInsertName() {
        return "Sage Account Types";
    }

    @Override
    public DetailsPanel getDetails() {
        // A new panel on each call; its items stay unbound and disabled until setNode supplies a
        // node.
        return new ColorConfigPanel();
    }

    @Override
    public SageAccountTypeComplete getNewObject() {
        SageAccountTypeComplete newObject = new SageAccountTypeComplete();
        // Only the client id is set here, taken from ADTO.getNextId; the code, name and income
        // values are left as the new DTO holds them.
        newObject.setClientOId(ADTO.getNextId());
        return newObject;
    }

    /**
     * Details Panel.
     */
    private class ColorConfigPanel extends DetailsPanel {

        /** serialVersionUID. */
        private static final long serialVersionUID = 1L;

        /**
         * Bound to the node's code child; validateInsert reads the same child to find missing and
         * repeated codes.
         */
        private TitledItem<TextField> code;

        private TitledItem<TextField> name;

        private TitledItem<CheckBox> income;

        private Node node;

        /**
         * Ctor.
         */
        public ColorConfigPanel() {
            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            this.code = new TitledItem<TextField>(new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);
            this.name = new TitledItem<TextField>(new TextField(null), Words.Name,
                    TitledItem.TitledItemOrientation.NORTH);
            // Unlike the text fields, the check box carries its title to the right (EAST).
            this.income = new TitledItem<CheckBox>(new CheckBox(null), Words.Income,
                    TitledItem.TitledItemOrientation.EAST);
            // The layout reads the three items directly, so they are created before it is
            // installed.
            this.setLayout(new AALayout());
            this.add(this.code);
            this.add(this.name);
            this.add(this.income);
        }

        /**
         * Layout.
         */
        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {

                // The three items stack in the left column, each one cell padding below the one
                // above, and all three are 200 wide at their preferred height. With padding 4 and
                // preferred heights of 30, code spans y 4 to 34, name starts at 38 and income at
                // 72.
                ColorConfigPanel.this.code
                        .setLocation(SageAccountTypeConfig.this.masterDataTable.getCellPadding(),
                                SageAccountTypeConfig.this.masterDataTable.getCellPadding());
                ColorConfigPanel.this.code
                        .setSize(200, (int) ColorConfigPanel.this.code.getPreferredSize().getHeight());

                ColorConfigPanel.this.name
                        .setLocation(SageAccountTypeConfig.this.masterDataTable.getCellPadding(),
                                ColorConfigPanel.this.code.getY() + ColorConfigPanel.this.code.getHeight()
                                        + SageAccountTypeConfig.this.masterDataTable.getCellPadding());
                ColorConfigPanel.this.name.setSize(200, (int) ColorConfigPanel.this.name.getPreferredSize()
                        .getHeight());
                ColorConfigPanel.this.income.setLocation(SageAccountTypeConfig.this.masterDataTable.getCellPadding(),
                        ColorConfigPanel.this.name.getY()
                                + ColorConfigPanel.this.name.getHeight()
                                + SageAccountTypeConfig.this.masterDataTable.getCellPadding());
                ColorConfigPanel.this.income.setSize(200, (int) ColorConfigPanel.this.income.getPreferredSize()
                        .getHeight());

            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The preferred size is always 0 by 0; the positions set above do not read it.
                return new Dimension();
            }
        }

        @Override
        public void kill() {
            // A repeated kill returns here and never reaches the fields that were nulled the first
            // time.
            if (this.isKilled()) {
                return;
            }
            // The base panel is killed first, then each item, and only then are the references
            // cleared; no other method may be called after this.
            super.kill();
            this.code.kill();
            this.name.kill();
            this.income.kill();
            this.code = null;
            this.name = null;
            this.income = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Without a bound node, the panel and its three items stay disabled whatever the
            // argument; with a node, the argument is passed through.
            if (this.isNodeSet()) {
                isEnabled = isEnabled;
            } else {
                isEnabled = false;
            }
            super.setEnabled(isEnabled);
            this.code.setEnabled(isEnabled);
            this.name.setEnabled(isEnabled);
            this.income.setEnabled(isEnabled);
        }

        @Override
        public Converter getConverter() {
            // Values are converted with the registry's StringConverter.
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            this.node = node;
            // The base setNode runs before the items are bound, and setEnabled(true) below enables
            // them only when isNodeSet reports a node; a null node fails on the first
            // getChildNamed call.
            super.setNode(node);

            // Children are looked up through the metamodel fields, so the names stay tied to
            // SageAccountTypeComplete_.
            this.code.getElement().setNode(node.getChildNamed(SageAccountTypeComplete_.code));
            this.name.getElement().setNode(node.getChildNamed(SageAccountTypeComplete_.name));
            this.income.getElement().setNode(node.getChildNamed(SageAccountTypeComplete_.income));

            this.setEnabled(true);
            // Enables the panel's items first, then the enclosing insert.
            SageAccountTypeConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            // The code field identifies the record.
            return SageAccountTypeComplete_.code;
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            // All three items share the same visible container.
            this.code.setVisibleContainer(pane);
            this.name.setVisibleContainer(pane);
            this.income.setVisibleContainer(pane);
        }

        @Override
        public void requestFocusInWindowNow() {
            // Initial focus goes to the code field at the top.
            this.code.requestFocusInWindowNow();
        }

        @Override
        public List<Component> getFocusComponents() {
            // The code item's list is extended in place, so the focus order runs code, name,
            // income.
            List<Component> focusComponents = this.code.getFocusComponents();
            focusComponents.addAll(this.name.getFocusComponents());
            focusComponents.addAll(this.income.getFocusComponents());
            return focusComponents;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // Walks every child row of the table model's root node and returns only FATAL messages.
        // Example: codes "X", null, "X" give one "Code X is not unique." message and then one
        // "Ensure all Codes are set". An empty table returns an empty list.
        Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        while (it.hasNext()) {
            Node child = it.next();
            // Rows are checked by the code child looked up through SageAccountTypeComplete_.code; a
            // null value clears the flag, which then yields one message for all such rows.
            if (child.getChildNamed(SageAccountTypeComplete_.code).getValue() == null) {
                codeSet = false;
            } else {
                // Codes are compared exactly; each repeat after the first adds its own FATAL "not
                // unique" message.
                if (codes.contains(child.getChildNamed(SageAccountTypeComplete_.code).getValue())) {
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            "Code " + child.getChildNamed(SageAccountTypeComplete_.code).getValue() + " is not unique."));
                } else {
                    // The cast requires the code child to hold a String; the first occurrence of
                    // each code is recorded.
                    codes.add((String) child.getChildNamed(SageAccountTypeComplete_.code).getValue());
                }
            }

        }
        // This summary message always follows any duplicate messages.
        if (!codeSet) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Codes are set"));
        }
        return validationObjects;
    }

}
