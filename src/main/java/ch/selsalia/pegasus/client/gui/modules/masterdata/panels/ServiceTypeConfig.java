/*
 * Master-data insert for catering service types that creates new rows, shows a details form for
 * the selected row and checks the whole table before it is saved. The inner details panel holds
 * three text fields (code, description and an integer sequence) and binds each one to the matching
 * child of the row node passed to setNode. Until a node is bound, the panel keeps itself and its
 * fields disabled, and kill releases the fields exactly once. validateInsert reads every row node
 * from masterDataTable's model and returns FATAL messages for duplicate codes and for missing
 * codes or descriptions.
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
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete_;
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

public class ServiceTypeConfig extends MasterDataInsert<CateringServiceTypeComplete> {
    
    private static final long serialVersionUID = 1L;
    
    public ServiceTypeConfig(MasterDataModule p) {
        super(p);
    }
    
    @Override
    public CateringServiceTypeComplete getNewObject() {
        // Only the client OId is set, from ADTO.getNextId, so a new row starts with null code and
        // description and will fail validateInsert until both are filled.
        CateringServiceTypeComplete c = new CateringServiceTypeComplete();
        c.setClientOId(ADTO.getNextId());
        return c;
    }
    
    @Override
    public Class<? extends CateringServiceTypeComplete> getMasterDataClass() {
        return CateringServiceTypeComplete.class;
    }
    
    @Override
    public String getInsertName() {
        return "Service Types";
    }
    
    @Override
    public DetailsPanel getDetails() {
        return new ServiceTypeDetailsPanel();
    }
    
    /**
     * Form for one service type row, re-bound by setNode each time the selected node changes; its
     * fields are shared by the layout, focus, enable and kill methods below.
     */
    private class ServiceTypeDetailsPanel extends DetailsPanel {
        
        private static final long serialVersionUID = 1L;
        /**
         * Created in the instance initializer and set to null by kill, so every method below that
         * touches these fields assumes kill has not yet run.
         */
        private TitledItem<TextField> code;
        private TitledItem<TextField> description;
        private TitledItem<TextField> sequence;

        
        {
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
            code = new TitledItem<TextField>(new TextField(), Words.Code, TitledItem.TitledItemOrientation.NORTH);
            description = new TitledItem<TextField>(new TextField(), Words.Description, TitledItem.TitledItemOrientation.NORTH);
            // The sequence field is built with TextFieldType.INT, unlike the two plain text
            // fields.
            sequence = new TitledItem<TextField>(new TextField(null, TextFieldType.INT), Words.Sequence, TitledItem.TitledItemOrientation.NORTH);
            setLayout(new AALayout());
            add(code);
            add(description);
            add(sequence);
        }
        
        public ServiceTypeDetailsPanel() {
            super();
        }
        
        @Override
        public void setNode(Node<?> n) {
            super.setNode(n);
            // Each field is bound to the row node's child chosen by its
            // CateringServiceTypeComplete_ metamodel field, so edits land on that attribute of the
            // row.
            code.getElement().setNode(n.getChildNamed(CateringServiceTypeComplete_.code));
            description.getElement().setNode(n.getChildNamed(CateringServiceTypeComplete_.description));
            sequence.getElement().setNode(n.getChildNamed(CateringServiceTypeComplete_.sequence));
            // Enabling goes through the overridden setEnabled below, which forces false while
            // isNodeSet() is false, so it only takes effect once a node is bound.
            setEnabled(true);
            // Enables the outer insert as well as this inner panel.
            ServiceTypeConfig.this.setEnabled(true);
        }
        
        @Override
        public DtoField getAttributeName() {
            return CateringServiceTypeComplete_.code;
        }
        
        /**
         * Stacks the three items top to bottom at a fixed width of 200, each at its own preferred
         * height. With a cell padding of 5 and a code height of 40, code sits at (5,5) and
         * description at y = 5 + 40 + 5 = 50.
         */
        private class AALayout extends DefaultLayout {
            
            @Override
            public void layoutContainer(Container parent) {
                code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                code.setSize(200, (int) code.getPreferredSize().getHeight());
                description.setLocation(masterDataTable.getCellPadding(), code.getY() + code.getHeight() + masterDataTable
                        .getCellPadding());
                description.setSize(200, (int) description.getPreferredSize().getHeight());
                sequence.setLocation(masterDataTable.getCellPadding(), description.getY() + description.getHeight()
                        + masterDataTable.getCellPadding());
                sequence.setSize(200, (int) sequence.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports a 0x0 preferred size; only layoutContainer positions the children.
                return new Dimension();
            }
        }
        
        @Override
        public List<Component> getFocusComponents() {
            // The list order code, description, sequence is the focus order handed back to the
            // caller.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, code);
            CheckedListAdder.addToList(focusList, description);
            CheckedListAdder.addToList(focusList, sequence);
            return focusList;
        }
        
        @Override
        public void requestFocusInWindowNow() {
            code.requestFocusInWindowNow();
        }
        
        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            code.setVisibleContainer(pane);
            description.setVisibleContainer(pane);
            sequence.setVisibleContainer(pane);
        }
        
        @Override
        public void kill() {
            // Repeated calls return here, so the children are killed and the fields cleared only
            // once.
            if (isKilled()) {
                return;
            }
            super.kill();
            code.kill();
            description.kill();
            sequence.kill();
            code = null;
            description = null;
            sequence = null;
        }
        
        @Override
        public void setEnabled(boolean isEnabled) {
            // The requested state is overridden to false while no node is bound, which keeps the
            // fields from being edited without a target.
            boolean b = isEnabled;
            if (!isNodeSet()) {
                b = false;
            }
            super.setEnabled(b);
            code.setEnabled(b);
            description.setEnabled(b);
            sequence.setEnabled(b);
        }
        
        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }
    }
    
    @SuppressWarnings("rawtypes")
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
        Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        boolean descriptionSet = true;
        
        while (it.hasNext()) {
            Node n = it.next();
            // A missing description only sets the flag, so the code checks below still run for
            // that row.
            if (n.getChildNamed(CateringServiceTypeComplete_.description).getValue() == null) {
                descriptionSet = false;
            }
            if (n.getChildNamed(CateringServiceTypeComplete_.code).getValue() == null) {
                codeSet = false;
                // Rows without a code are left out of the uniqueness check, so several rows with
                // null codes give no duplicate message.
                continue;
            } else {
                // The first row with a given code is recorded and each later row with that code
                // adds its own message. Three rows coded "A" therefore give two "not unique"
                // messages.
                if (codes.contains(n.getChildNamed(CateringServiceTypeComplete_.code).getValue())) {
                    validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
                            + n.getChildNamed(CateringServiceTypeComplete_.code).getValue() + " is not unique."));
                } else {
                    codes.add((String) n.getChildNamed(CateringServiceTypeComplete_.code).getValue());
                }
            }
            
        }
        // Missing codes and descriptions give at most one summary message each, however many rows
        // lack them.
        if (!codeSet) {
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));
        }
        if (!descriptionSet) {
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Descriptions are set"));
        }
        
        return validations;
    }
}
