/*
 * Master-data insert for language codes, built the same way as the label tag insert. It creates
 * LanguageCodeComplete objects with a client id, supplies a details panel for one row, and checks
 * all rows in validateInsert. The panel edits the language code, sequence number, description and
 * the ShowOnAis flag, each bound to a child of the node passed to setNode. validateInsert scans
 * every row node in masterDataTable's model and reports null or repeated language codes as FATAL
 * results.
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
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete_;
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

public class LanguageCodeConfig extends MasterDataInsert<LanguageCodeComplete> {
    
    private static final long serialVersionUID = 1L;
    
    public LanguageCodeConfig(final MasterDataModule module) {
        super(module);
    }
    
    @Override
    public DetailsPanel getDetails() {
        return new LanguageCodeConfigPanel();
    }
    
    @Override
    public String getInsertName() {
        return "Language Codes";
    }
    
    /**
     * Gives each new row a client id from ADTO.getNextId as soon as it is created.
     */
    @Override
    public LanguageCodeComplete getNewObject() {
        LanguageCodeComplete object = new LanguageCodeComplete();
        object.setClientOId(ADTO.getNextId());
        return object;
    }
    
    @Override
    public Class<? extends LanguageCodeComplete> getMasterDataClass() {
        return LanguageCodeComplete.class;
    }
    
    /**
     * Editor for one language code row. Its items edit values through the child nodes that setNode
     * binds.
     */
    private class LanguageCodeConfigPanel extends DetailsPanel {
        
        private static final long serialVersionUID = 1L;
        private TitledItem<TextField> code;
        private TitledItem<TextField> sequence;
        private TitledItem<TextField> description;
        private TitledItem<CheckBox> showOnAis;
        
        public LanguageCodeConfigPanel() {
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            this.code = new TitledItem<TextField>(new TextField(null), Words.LanguageCode,
                    TitledItem.TitledItemOrientation.NORTH);
            // Sequence uses a plain TextField set to TextFieldType.INT rather than a
            // NumberTextField.
            this.sequence = new TitledItem<TextField>(new TextField(null, TextFieldType.INT), Words.SequenceNumber,
                    TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            // The flag uses EAST orientation, unlike the NORTH orientation of the three text
            // items.
            this.showOnAis = new TitledItem<CheckBox>(new CheckBox(), Words.ShowOnAis,
                    TitledItem.TitledItemOrientation.EAST);
            setLayout(new AALayout());
            add(this.code);
            add(this.sequence);
            add(this.description);
            add(this.showOnAis);
        }
        
        /**
         * Stacks the four items in one column at left margin p (the table's cell padding), with p
         * above the first item and between each pair. Widths differ: code is 200, description is
         * 250, and sequence and showOnAis take their full preferred size. With p = 4 and heights
         * 40, 30 and 40, code sits at y 4, sequence at 48, description at 82 and showOnAis at 126.
         */
        private class AALayout extends DefaultLayout {
            
            @Override
            public void layoutContainer(final Container parent) {
                LanguageCodeConfigPanel.this.code.setLocation(LanguageCodeConfig.this.masterDataTable.getCellPadding(),
                        LanguageCodeConfig.this.masterDataTable.getCellPadding());
                LanguageCodeConfigPanel.this.code.setSize(200,
                        (int) LanguageCodeConfigPanel.this.code.getPreferredSize().getHeight());
                // Every y depends on the item placed before it, so the order of these calls
                // matters.
                LanguageCodeConfigPanel.this.sequence.setLocation(LanguageCodeConfig.this.masterDataTable
                        .getCellPadding(), LanguageCodeConfigPanel.this.code.getY()
                        + LanguageCodeConfigPanel.this.code.getHeight()
                        + LanguageCodeConfig.this.masterDataTable.getCellPadding());
                LanguageCodeConfigPanel.this.sequence.setSize(LanguageCodeConfigPanel.this.sequence
                        .getPreferredSize());
                LanguageCodeConfigPanel.this.description.setLocation(LanguageCodeConfig.this.masterDataTable
                        .getCellPadding(), LanguageCodeConfigPanel.this.sequence.getY()
                        + LanguageCodeConfigPanel.this.sequence.getHeight()
                        + LanguageCodeConfig.this.masterDataTable.getCellPadding());
                LanguageCodeConfigPanel.this.description.setSize(250, (int) LanguageCodeConfigPanel.this.description
                        .getPreferredSize().getHeight());
                LanguageCodeConfigPanel.this.showOnAis.setLocation(LanguageCodeConfig.this.masterDataTable
                        .getCellPadding(), LanguageCodeConfigPanel.this.description.getY()
                        + LanguageCodeConfigPanel.this.description.getHeight()
                        + LanguageCodeConfig.this.masterDataTable.getCellPadding());
                LanguageCodeConfigPanel.this.showOnAis.setSize(LanguageCodeConfigPanel.this.showOnAis
                        .getPreferredSize());
            }
            
            /**
             * Zero size: the parent gets no preferred size from this layout, only the positions
             * set in layoutContainer.
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension();
            }
        }
        
        /**
         * Starts from the code item's list and adds the other three items through
         * CheckedListAdder, top to bottom as laid out.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> components = this.code.getFocusComponents();
            CheckedListAdder.addToList(components, this.sequence);
            CheckedListAdder.addToList(components, this.description);
            CheckedListAdder.addToList(components, this.showOnAis);
            return components;
        }
        
        @Override
        public void requestFocusInWindowNow() {
            this.code.requestFocusInWindowNow();
        }
        
        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            this.code.setVisibleContainer(pane);
        }
        
        /**
         * The guard makes a repeat call do nothing. Each item is killed and its field cleared, so
         * the panel must not be used afterwards.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            this.code.kill();
            this.code = null;
            this.sequence.kill();
            this.sequence = null;
            this.description.kill();
            this.description = null;
            this.showOnAis.kill();
            this.showOnAis = null;
        }
        
        /**
         * Without a bound node everything stays disabled, whatever the argument.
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
            this.sequence.setEnabled(enabled);
            this.description.setEnabled(enabled);
            this.showOnAis.setEnabled(enabled);
        }
        
        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }
        
        /**
         * The node is dereferenced to reach its children, so it must not be null. Each item binds
         * to its LanguageCodeComplete_ child, then the panel and the outer LanguageCodeConfig are
         * enabled.
         */
        @Override
        public void setNode(final Node<?> node) {
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed(LanguageCodeComplete_.languageCode));
            this.sequence.getElement().setNode(node.getChildNamed(LanguageCodeComplete_.sequenceNumber));
            this.description.getElement().setNode(node.getChildNamed(LanguageCodeComplete_.description));
            this.showOnAis.getElement().setNode(node.getChildNamed(LanguageCodeComplete_.showOnAIS));
            setEnabled(true);
            LanguageCodeConfig.this.setEnabled(true);
        }
        
        /**
         * The language code is the attribute this panel stands for.
         */
        @Override
        public DtoField getAttributeName() {
            return LanguageCodeComplete_.languageCode;
        }
    }
    
    /**
     * Same check as for label tags, but on languageCode: one FATAL result per repeated code, plus
     * one shared result if any code is null. Codes de, en, de give one "Code de is not unique."
     * result; adding a null row adds "Ensure all Codes are set". An empty list means every row has
     * a distinct code.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> results = new ArrayList<ScreenValidationObject>();
        // Iterates all children of the table model's node, so every row is checked, not just the
        // edited one.
        Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        while (it.hasNext()) {
            Node n = it.next();
            // Null codes are skipped, so they are neither compared nor stored.
            if (n.getChildNamed(LanguageCodeComplete_.languageCode).getValue() == null) {
                codeSet = false;
                continue;
            }
            if (codes.contains(n.getChildNamed(LanguageCodeComplete_.languageCode).getValue())) {
                results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
                        + n.getChildNamed(LanguageCodeComplete_.languageCode).getValue() + " is not unique."));
            }
            else {
                // The cast assumes String values; any other type throws ClassCastException.
                codes.add((String) n.getChildNamed(LanguageCodeComplete_.languageCode).getValue());
            }
        }
        if (!codeSet) {
            results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Codes are set"));
        }
        return results;
    }
}
