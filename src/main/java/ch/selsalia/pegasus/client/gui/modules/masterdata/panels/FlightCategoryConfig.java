/*
 * Provides the master-data insert for flight categories. It creates new FlightCategoryComplete
 * objects with a client id, offers a two-field details panel for the code and description of the
 * selected row, and validates the whole table. The inner panel takes its spacing from the outer
 * insert's masterDataTable. It is bound to a row through setNode, which hooks each text field to
 * the matching child node and then enables both the panel and the insert. Validation reads the
 * table's row nodes directly and checks only the code, which must be present and unique.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete_;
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

public class FlightCategoryConfig extends MasterDataInsert<FlightCategoryComplete> {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor of this class.
     * 
     * @param module
     *            the master {@link MasterDataModule}.
     */
    public FlightCategoryConfig(final MasterDataModule module) {
        super(module);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DetailsPanel getDetails() {
        return new FlightCategoryConfigPanel();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FlightCategoryComplete getNewObject() {
        FlightCategoryComplete newObject = new FlightCategoryComplete();
        // The new object gets a client-side id from ADTO.getNextId() before it is returned.
        newObject.setClientOId(ADTO.getNextId());
        return newObject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<FlightCategoryComplete> getMasterDataClass() {
        return FlightCategoryComplete.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getInsertName() {
        // The insert name comes from the i18n Words class.
        return Words.FlightCategories;
    }

    /**
     * The config panel for the {@link FlightCategoryConfig}
     * panel.
     */
    private class FlightCategoryConfigPanel extends DetailsPanel {

        /**
         * serialVersionUID.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Both fields are built in the constructor and set to null by kill; the panel's other
         * methods use them, so they must not be called after kill.
         */
        private TitledItem<TextField> code = null;
        private TitledItem<TextField> description = null;

        /**
         * Constructor of this class.
         */
        public FlightCategoryConfigPanel() {
            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            this.code = new TitledItem<TextField>(new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);

            this.setLayout(new AALayout());
            this.add(this.code);
            this.add(this.description);
        }

        private class AALayout extends DefaultLayout {

            /**
             * Places code at (padding, padding) and description one padding below it, both 200
             * wide and as tall as their preferred height. With a padding of 4 and a code item 36
             * high, description lands at y = 4 + 36 + 4 = 44. Description reads the code item's
             * bounds, so code must be placed first.
             */
            @Override
            public void layoutContainer(final Container parent) {
                FlightCategoryConfig.FlightCategoryConfigPanel.this.code.setLocation(
                        FlightCategoryConfig.this.masterDataTable.getCellPadding(),
                        FlightCategoryConfig.this.masterDataTable.getCellPadding());
                FlightCategoryConfig.FlightCategoryConfigPanel.this.code.setSize(200,
                        (int) FlightCategoryConfig.FlightCategoryConfigPanel.this.code.getPreferredSize().getHeight());

                FlightCategoryConfig.FlightCategoryConfigPanel.this.description.setLocation(
                        FlightCategoryConfig.this.masterDataTable.getCellPadding(),
                        FlightCategoryConfig.FlightCategoryConfigPanel.this.code.getY()
                                + FlightCategoryConfig.FlightCategoryConfigPanel.this.code.getHeight()
                                + FlightCategoryConfig.this.masterDataTable.getCellPadding());
                FlightCategoryConfig.FlightCategoryConfigPanel.this.description.setSize(200,
                        (int) FlightCategoryConfig.FlightCategoryConfigPanel.this.description.getPreferredSize()
                                .getHeight());
            }

            /**
             * The preferred size is always 0 by 0; the children are positioned without reference
             * to the parent's size.
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension();
            }
        }

        /**
         * Focus order is code then description, appended onto the list the code item returns.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusComponents = this.code.getFocusComponents();
            focusComponents.addAll(this.description.getFocusComponents());
            return focusComponents;
        }

        @Override
        public void requestFocusInWindowNow() {
            // Initial focus always goes to the code field.
            this.code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            this.code.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void kill() {
            // Returning early on a second call keeps the children from being killed again and the
            // nulled fields from being dereferenced.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.code.kill();
            this.description.kill();
            this.code = null;
            this.description = null;
        }

        /**
         * Enables only while a node is set; without one, everything is disabled regardless of
         * isEnabled.
         */
        @Override
        public void setEnabled(final boolean isEnabled) {
            boolean enable = isEnabled;
            if (this.isNodeSet()) {
                enable = isEnabled;
            } else {
                enable = false;
            }
            super.setEnabled(enable);
            this.code.setEnabled(enable);
            this.description.setEnabled(enable);
        }

        @Override
        public Converter getConverter() {
            // Values are converted with the registry's StringConverter.
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        /**
         * Binds the two text fields to the code and description children of the row node, which
         * must not be null. It then enables the panel, which now passes the isNodeSet check, and
         * the outer insert.
         */
        @Override
        public void setNode(final Node<?> node) {
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed(FlightCategoryComplete_.code));
            this.description.getElement().setNode(node.getChildNamed(FlightCategoryComplete_.description));
            this.setEnabled(true);
            FlightCategoryConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return FlightCategoryComplete_.code;
        }
    }

    /**
     * Returns FATAL messages for the whole table; an empty list, which is also the result for an
     * empty table, means it passed. Each repeat of a code after its first occurrence yields one
     * message built from Phrase.codeIsNotUnique with that code, so codes X, X give one message. A
     * single EnsureCodeIsSet message follows if any row has a null code.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();

        Iterator<Node<?>> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        // The flag starts true and is only cleared, so many rows without a code still give just
        // one message.
        boolean codeSet = true;
        while (it.hasNext()) {
            Node n = it.next();
            if (n.getChildNamed(FlightCategoryComplete_.code).getValue() == null) {
                codeSet = false;
            } else {
                if (codes.contains(n.getChildNamed(FlightCategoryComplete_.code).getValue())) {
                    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Phrase.getPhrase(Phrase.codeIsNotUnique,
                                    new Object[] { n.getChildNamed(FlightCategoryComplete_.code).getValue() })));
                } else {
                    // Code values are cast to String, so they must be Strings; null codes never
                    // reach here and are never treated as duplicates.
                    codes.add((String) n.getChildNamed(FlightCategoryComplete_.code).getValue());
                }
            }
        }
        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureCodeIsSet));
        }

        return result;
    }

}
