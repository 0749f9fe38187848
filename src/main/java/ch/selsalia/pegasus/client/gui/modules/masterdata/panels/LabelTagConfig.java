/*
 * Master-data insert for label tags. It supplies the tag-specific parts that MasterDataInsert asks
 * for: a new LabelTagComplete with a client id, a details panel that edits the selected row's
 * code, description and priority, and a check over all rows. The inner panel binds its three
 * titled fields to children of whatever node setNode hands it and stacks them in one column.
 * validateInsert walks every row node in masterDataTable's model and reports missing and repeated
 * codes as FATAL results.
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
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LabelTagComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LabelTagComplete_;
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

public class LabelTagConfig extends MasterDataInsert<LabelTagComplete> {
    
    private static final long serialVersionUID = 1L;
    
    public LabelTagConfig(final MasterDataModule module) {
        super(module);
    }
    
    @Override
    public DetailsPanel getDetails() {
        return new LabelTagConfigPanel();
    }
    
    @Override
    public String getInsertName() {
        return "Label Tags";
    }
    
    /**
     * Each new tag gets its own client id from ADTO.getNextId at creation, before any field has a
     * value.
     */
    @Override
    public LabelTagComplete getNewObject() {
        LabelTagComplete object = new LabelTagComplete();
        object.setClientOId(ADTO.getNextId());
        return object;
    }
    
    @Override
    public Class<? extends LabelTagComplete> getMasterDataClass() {
        return LabelTagComplete.class;
    }
    
    /**
     * Editor for one label tag row. Its items start with null nodes and edit values only after
     * setNode binds them.
     */
    private class LabelTagConfigPanel extends DetailsPanel {
        
        private static final long serialVersionUID = 1L;
        private TitledItem<TextField> code;
        private TitledItem<TextField> description;
        private TitledItem<TextField> priority;
        
        public LabelTagConfigPanel() {
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            this.code = new TitledItem<TextField>(new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            // Priority uses a NumberTextField of type INT, unlike the two plain text fields above.
            this.priority = new TitledItem<TextField>(new NumberTextField(null, TextFieldType.INT), Words.Priority,
                    TitledItem.TitledItemOrientation.NORTH);
            setLayout(new Layout());
            add(this.code);
            add(this.description);
            add(this.priority);
        }
        
        /**
         * Stacks the three items in one column, each 200 wide at its preferred height, using the
         * table's cell padding p as left margin, top margin and gap. With p = 5 and each item 40
         * high, code sits at y 5, description at 5 + 40 + 5 = 50, and priority at 50 + 40 + 5 =
         * 95.
         */
        private class Layout extends DefaultLayout {
            
            @Override
            public void layoutContainer(final Container parent) {
                LabelTagConfigPanel.this.code.setLocation(LabelTagConfig.this.masterDataTable.getCellPadding(),
                        LabelTagConfig.this.masterDataTable.getCellPadding());
                LabelTagConfigPanel.this.code.setSize(200,
                        (int) LabelTagConfigPanel.this.code.getPreferredSize().getHeight());
                // Each y is read from the item placed just before it, so these calls must keep
                // this order.
                LabelTagConfigPanel.this.description.setLocation(LabelTagConfig.this.masterDataTable.getCellPadding(),
                        LabelTagConfigPanel.this.code.getY() + LabelTagConfigPanel.this.code.getHeight()
                                + LabelTagConfig.this.masterDataTable.getCellPadding());
                LabelTagConfigPanel.this.description.setSize(200,
                        (int) LabelTagConfigPanel.this.description.getPreferredSize().getHeight());
                LabelTagConfigPanel.this.priority.setLocation(LabelTagConfig.this.masterDataTable.getCellPadding(),
                        LabelTagConfigPanel.this.description.getY() + LabelTagConfigPanel.this.description.getHeight()
                                + LabelTagConfig.this.masterDataTable.getCellPadding());
                LabelTagConfigPanel.this.priority.setSize(200,
                        (int) LabelTagConfigPanel.this.priority.getPreferredSize().getHeight());
            }
            
            /**
             * Returns a zero size, so positions come only from layoutContainer and not from any
             * preferred size.
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension();
            }
        }
        
        /**
         * Appends to the list returned by the code item, giving the order code, description,
         * priority.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> components = this.code.getFocusComponents();
            components.addAll(this.description.getFocusComponents());
            components.addAll(this.priority.getFocusComponents());
            return components;
        }
        
        @Override
        public void requestFocusInWindowNow() {
            this.code.requestFocusInWindowNow();
        }
        
        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            this.code.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
            this.priority.setVisibleContainer(pane);
        }
        
        /**
         * The isKilled guard makes a second call do nothing. After the first call the three item
         * fields are null, so no other method of this panel may be used.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            this.code.kill();
            this.description.kill();
            this.priority.kill();
            this.code = null;
            this.description = null;
            this.priority = null;
        }
        
        /**
         * Without a bound node, the panel and all three items are forced off whatever the
         * argument, so an empty editor cannot be typed into.
         */
        @Override
        public void setEnabled(final boolean isEnabled) {
            boolean enabled;
            if (isNodeSet()) {
                enabled = isEnabled;
            }
            else {
                enabled = false;
            }
            super.setEnabled(enabled);
            this.code.setEnabled(enabled);
            this.description.setEnabled(enabled);
            this.priority.setEnabled(enabled);
        }
        
        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }
        
        /**
         * The node must not be null, since its children are looked up directly. Each item is bound
         * to the matching child by its LabelTagComplete_ field, then both this panel and the
         * enclosing LabelTagConfig are switched on.
         */
        @Override
        public void setNode(final Node<?> node) {
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed(LabelTagComplete_.code));
            this.description.getElement().setNode(node.getChildNamed(LabelTagComplete_.description));
            this.priority.getElement().setNode(node.getChildNamed(LabelTagComplete_.priority));
            setEnabled(true);
            LabelTagConfig.this.setEnabled(true);
        }
        
        @Override
        public DtoField getAttributeName() {
            return LabelTagComplete_.code;
        }
    }
    
    /**
     * Checks every row, not only the edited one. Rows with a null code raise one shared message at
     * the end, and each repeat of a code already seen adds its own message. Codes A, B, A, A plus
     * one null row give two "Code A is not unique." results and one "Ensure all Codes are set". An
     * empty list means all rows passed.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> results = new ArrayList<ScreenValidationObject>();
        Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        while (it.hasNext()) {
            Node n = it.next();
            // A null code is skipped, so it neither counts as a duplicate nor enters the set.
            if (n.getChildNamed(LabelTagComplete_.code).getValue() == null) {
                codeSet = false;
                continue;
            }
            if (codes.contains(n.getChildNamed(LabelTagComplete_.code).getValue())) {
                results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
                        + n.getChildNamed(LabelTagComplete_.code).getValue() + " is not unique."));
            }
            else {
                // The cast expects code values to be Strings; any other type throws
                // ClassCastException here.
                codes.add((String) n.getChildNamed(LabelTagComplete_.code).getValue());
            }
        }
        if (!codeSet) {
            results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Codes are set"));
        }
        return results;
    }
}
