/*
 * Defines the master-data insert for SpecialMenuTypeComplete records. It supplies the record
 * class, a details panel and new objects to the inherited MasterDataInsert machinery, and it
 * checks every row of the table before saving. loadData runs the inherited load and then queues an
 * uncached fetch of all records on ThreadSafeLoader, with this insert as the receiver. The inner
 * panel binds two text fields and two check boxes to children of the node passed to setNode, and
 * stacks them in one column spaced by the table's cell padding.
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
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete_;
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
 * Plugs SpecialMenuTypeComplete into MasterDataInsert; the inherited masterDataTable supplies both
 * the cell padding used by the layout and the rows that validateInsert walks.
 */
public class SPMLMenuConfig extends MasterDataInsert<SpecialMenuTypeComplete> {

    /** serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Ctor.
     * @param masterDataModule the master data module
     */
    public SPMLMenuConfig(MasterDataModule masterDataModule) {
        super(masterDataModule);
    }

    @Override
    public Class<? extends SpecialMenuTypeComplete> getMasterDataClass() {
        // loadData passes this same class to getAllUnCached, so the table and the remote fetch
        // always refer to one record type.
        return SpecialMenuTypeComplete.class;
    }

    @Override
    public String getInsertName() {
        return "SPML Menus";
    }

    @Override
    public DetailsPanel getDetails() {
        // Each call builds a fresh panel whose fields stay unbound until setNode supplies a node;
        // until then setEnabled keeps every field off.
        return new SPMLConfigPanel();
    }

    @Override
    public SpecialMenuTypeComplete getNewObject() {
        SpecialMenuTypeComplete newObject = new SpecialMenuTypeComplete();
        // Only the client id is filled in here, drawn from ADTO.getNextId; code, description and
        // the flags are left as the new DTO holds them.
        newObject.setClientOId(ADTO.getNextId());
        return newObject;
    }

    @Override
    public void loadData() {
        // The inherited load runs first and the remote fetch is queued after it; the node loaded
        // later is handed back to this insert through getInvoker.
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Runs through ThreadSafeLoader and asks the master-data service for all records
                // of getMasterDataClass without its cache, with the boolean argument set to true.
                return ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllUnCached(SPMLMenuConfig.this.getMasterDataClass(), true);
            }

            @Override
            public RemoteLoader getInvoker() {
                // Names this insert as the RemoteLoader that receives the loaded node.
                return SPMLMenuConfig.this;
            }

            @Override
            public long getID() {
                // Every load started here uses the same id, 0.
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Details Panel.
     */
    private class SPMLConfigPanel extends DetailsPanel {

        /** serialVersionUID. */
        private static final long serialVersionUID = 1L;

        /**
         * Bound to the node's "code" child; the same child is what validateInsert checks for
         * presence and uniqueness.
         */
        private TitledItem<TextField> code;

        private TitledItem<TextField> description;

        private TitledItem<CheckBox> additional;

        /**
         * Bound through the SpecialMenuTypeComplete_ metamodel field rather than a literal child
         * name like the other three.
         */
        private TitledItem<CheckBox> loadForOnlySPMLOnInbound;

        /**
         * Ctor.
         */
        public SPMLConfigPanel() {
            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            // Text fields carry their title above them (NORTH); the two check boxes carry it to
            // the right (EAST).
            this.code = new TitledItem<TextField>(new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            this.additional = new TitledItem<CheckBox>(new CheckBox(), Words.Additional,
                    TitledItem.TitledItemOrientation.EAST);
            this.loadForOnlySPMLOnInbound = new TitledItem<CheckBox>(new CheckBox(), Words.LoadForOnlySpmlOnInbound,
                    TitledItem.TitledItemOrientation.EAST);
            // The layout reads the four fields directly, so they must all be created before it
            // first runs.
            this.setLayout(new AALayout());
            this.add(this.code);
            this.add(this.description);
            this.add(this.additional);
            this.add(this.loadForOnlySPMLOnInbound);
        }

        /**
         * Layout.
         */
        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Each item sits one cell padding below the bottom of the one above. With padding
                // 5 and a code preferred height of 40, code spans y 5 to 45 and description starts
                // at 5 + 40 + 5 = 50. Text fields get a fixed width of 200; check boxes use their
                // full preferred size.
                SPMLConfigPanel.this.code.setLocation(SPMLMenuConfig.this.masterDataTable.getCellPadding(),
                        SPMLMenuConfig.this.masterDataTable.getCellPadding());
                SPMLConfigPanel.this.code.setSize(200, (int) SPMLConfigPanel.this.code.getPreferredSize().getHeight());
                SPMLConfigPanel.this.description.setLocation(SPMLMenuConfig.this.masterDataTable.getCellPadding(),
                        SPMLConfigPanel.this.code.getY() + SPMLConfigPanel.this.code.getHeight()
                                + SPMLMenuConfig.this.masterDataTable.getCellPadding());
                SPMLConfigPanel.this.description.setSize(200, (int) SPMLConfigPanel.this.description
                        .getPreferredSize().getHeight());
                SPMLConfigPanel.this.additional.setLocation(SPMLConfigPanel.this.description.getX(),
                        SPMLConfigPanel.this.description.getY() + SPMLConfigPanel.this.description.getHeight()
                                + SPMLMenuConfig.this.masterDataTable.getCellPadding());
                SPMLConfigPanel.this.additional
                        .setSize(SPMLConfigPanel.this.additional.getPreferredSize());

                SPMLConfigPanel.this.loadForOnlySPMLOnInbound.setLocation(
                        SPMLConfigPanel.this.description.getX(),
                        SPMLConfigPanel.this.additional.getY()
                                + SPMLConfigPanel.this.additional.getHeight()
                                + SPMLMenuConfig.this.masterDataTable.getCellPadding());
                SPMLConfigPanel.this.loadForOnlySPMLOnInbound
                        .setSize(SPMLConfigPanel.this.loadForOnlySPMLOnInbound.getPreferredSize());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The preferred size echoes the parent's current size, so the layout requests no
                // room beyond what it already has.
                return new Dimension(parent.getSize());
            }
        }

        @Override
        public void kill() {
            // A second kill returns here; without this guard it would reach fields that the first
            // kill has already set to null.
            if (this.isKilled()) {
                return;
            }
            // The base panel is killed first, then each child, and only then are the references
            // dropped; none of the other methods may run after this.
            super.kill();
            this.code.kill();
            this.description.kill();
            this.additional.kill();
            this.loadForOnlySPMLOnInbound.kill();
            this.code = null;
            this.description = null;
            this.loadForOnlySPMLOnInbound = null;
            this.additional = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // With no node bound, the panel and all four fields are disabled whatever the caller
            // asks; once a node is set, the argument is passed through.
            if (this.isNodeSet()) {
                isEnabled = isEnabled;
            } else {
                isEnabled = false;
            }
            super.setEnabled(isEnabled);
            this.code.setEnabled(isEnabled);
            this.description.setEnabled(isEnabled);
            this.additional.setEnabled(isEnabled);
            this.loadForOnlySPMLOnInbound.setEnabled(isEnabled);
        }

        @Override
        public Converter getConverter() {
            // Field values are converted with the registry's StringConverter.
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node<?> node) {
            // The base setNode runs first, and setEnabled(true) below enables the fields only when
            // isNodeSet reports a node; a null node fails at the first getChildNamed call.
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed("code"));
            this.description.getElement().setNode(node.getChildNamed("description"));
            this.additional.getElement().setNode(node.getChildNamed("additional"));
            this.loadForOnlySPMLOnInbound.getElement().setNode(
                    node.getChildNamed(SpecialMenuTypeComplete_.loadForOnlySPMLOnInbound));
            // Enables the panel's fields, then the surrounding insert.
            this.setEnabled(true);
            SPMLMenuConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            // The code field identifies the record.
            return SpecialMenuTypeComplete_.code;
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            // The same pane is passed to all four items.
            this.code.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
            this.additional.setVisibleContainer(pane);
            this.loadForOnlySPMLOnInbound.setVisibleContainer(pane);
        }

        @Override
        public void requestFocusInWindowNow() {
            // Focus starts on the code field, the top item.
            this.code.requestFocusInWindowNow();
        }

        @Override
        public List<Component> getFocusComponents() {
            // The list returned by the code item is extended in place in top-down order; the last
            // check box is appended through CheckedListAdder instead of addAll.
            List<Component> focusComponents = this.code.getFocusComponents();
            focusComponents.addAll(this.description.getFocusComponents());
            focusComponents.addAll(this.additional.getFocusComponents());
            CheckedListAdder.addToList(focusComponents, this.loadForOnlySPMLOnInbound);
            return focusComponents;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // Walks every child row of the table model's root node. Each repeated code adds a FATAL
        // message on its own, while each missing field adds at most one FATAL message however many
        // rows lack it. Example: codes "A", "A", "A" and one null give two "Code A is not unique."
        // messages, then one "Ensure all Codes are set". An empty table returns an empty list.
        Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        boolean additionalSet = true;
        boolean descriptionSet = true;
        while (it.hasNext()) {
            Node child = it.next();
            if (child.getChildNamed("description").getValue() == null) {
                descriptionSet = false;
            }

            if (child.getChildNamed("additional").getValue() == null) {
                additionalSet = false;
            }

            if (child.getChildNamed("code").getValue() == null) {
                codeSet = false;
            } else {
                if (codes.contains(child.getChildNamed("code").getValue())) {
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            "Code " + child.getChildNamed("code").getValue() + " is not unique."));
                } else {
                    // The cast requires the code child to hold a String; the set keeps the first
                    // occurrence of each code.
                    codes.add((String) child.getChildNamed("code").getValue());
                }
            }

        }
        // The summary messages follow all duplicate messages, in the order codes, additionals,
        // descriptions.
        if (!codeSet) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Codes are set"));
        }
        if (!additionalSet) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Additionals are set"));
        }
        if (!descriptionSet) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Descriptions are set"));
        }
        return validationObjects;
    }

}
