/*
 * Supplies the master-data insert for flight levels. New FlightLevelComplete rows get a client id,
 * a details panel edits the code and description of the selected row, and validateInsert checks
 * all rows. The panel's column layout uses the outer insert's masterDataTable cell padding.
 * setNode binds both fields to the row node's children before enabling the panel and the insert.
 * Validation requires every row to have a description and a present, unique code.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FlightLevelConfig extends MasterDataInsert<FlightLevelComplete> {

    private static final long serialVersionUID = 1L;

    public FlightLevelConfig(final MasterDataModule module) {
        super(module);
    }

    @Override
    public FlightLevelComplete getNewObject() {
        // Gives the new object a client-side id from ADTO.getNextId() before returning it.
        final FlightLevelComplete newObject = new FlightLevelComplete();
        newObject.setClientOId(ADTO.getNextId());
        return newObject;
    }

    @Override
    public Class<FlightLevelComplete> getMasterDataClass() {
        return FlightLevelComplete.class;
    }

    @Override
    public String getInsertName() {
        // The name shown for this insert is a fixed English string.
        return "Flight Level";
    }

    @Override
    public DetailsPanel getDetails() {
        return new FlightLevelDetailsPanel();
    }

    private class FlightLevelDetailsPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;
        /**
         * These fields are created in the constructor and set to null by kill; the other methods
         * dereference them, so they must not run after kill.
         */
        private TitledItem<TextField> code;
        private TitledItem<TextField> description;

        public FlightLevelDetailsPanel() {
            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            // The titles are the Words texts passed through WordsToolkit.toCapitalLetter.
            this.code = new TitledItem<TextField>(new TextField(), WordsToolkit.toCapitalLetter(Words.Code),
                    TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(), WordsToolkit.toCapitalLetter(Words.Description),
                    TitledItem.TitledItemOrientation.NORTH);

            this.setLayout(new AALayout());
            this.add(this.code);
            this.add(this.description);
        }

        /**
         * Binds code and description to the matching children of the row node, which must not be
         * null. The enabling calls come after super.setNode because setEnabled enables only once
         * isNodeSet() is true.
         */
        @Override
        public void setNode(final Node<?> node) {
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed(FlightLevelComplete_.code));
            this.description.getElement().setNode(node.getChildNamed(FlightLevelComplete_.description));
            this.setEnabled(true);
            FlightLevelConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return FlightLevelComplete_.code;
        }

        private class AALayout extends DefaultLayout {

            /**
             * Code sits at (padding, padding), and description goes one padding below the code
             * item's bottom edge; both are 200 wide at their preferred height. For example, a
             * padding of 6 and a code item 30 high give description y = 6 + 30 + 6 = 42. Code must
             * be placed first because description reads its bounds.
             */
            @Override
            public void layoutContainer(final Container parent) {
                FlightLevelDetailsPanel.this.code.setLocation(FlightLevelConfig.this.masterDataTable.getCellPadding(),
                        FlightLevelConfig.this.masterDataTable.getCellPadding());
                FlightLevelDetailsPanel.this.code.setSize(200, (int) FlightLevelDetailsPanel.this.code.getPreferredSize().getHeight());

                FlightLevelDetailsPanel.this.description
                        .setLocation(FlightLevelConfig.this.masterDataTable.getCellPadding(), FlightLevelDetailsPanel.this.code.getY()
                                + FlightLevelDetailsPanel.this.code.getHeight() + FlightLevelConfig.this.masterDataTable.getCellPadding());
                FlightLevelDetailsPanel.this.description.setSize(200, (int) FlightLevelDetailsPanel.this.description.getPreferredSize().getHeight());
            }

            /**
             * Always reports 0 by 0 as the preferred size.
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension();
            }
        }

        /**
         * Focus order is code then description, appended onto the list from the code item.
         */
        @Override
        public List<Component> getFocusComponents() {
            final List<Component> focusComponents = this.code.getFocusComponents();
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
            // Repeat calls return here, so the children are killed only once and the nulled fields
            // are never touched.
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
         * A panel with no node set is always disabled, whatever isEnabled says.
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
            return ConverterRegistry.getConverter(StringConverter.class);
        }
    }

    /**
     * Scans all table rows and returns FATAL entries; the list is empty when every row passes or
     * the table has no rows. Each extra occurrence of a code adds one "Code X is not unique."
     * message, so codes 1, 1, 2, 1 give two. After that comes one message if any code is missing
     * and one if any description is missing.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        final List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        final Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        final Set<String> codes = new HashSet<String>();
        // Both flags only move from true to false, so each missing-field message appears at most
        // once.
        boolean codeSet = true;
        boolean descriptionSet = true;
        while (it.hasNext()) {
            final Node n = it.next();
            if (n.getChildNamed(FlightLevelComplete_.description).getValue() == null) {
                descriptionSet = false;
            }
            if (n.getChildNamed(FlightLevelComplete_.code).getValue() == null) {
                codeSet = false;
            } else {
                if (codes.contains(n.getChildNamed(FlightLevelComplete_.code).getValue())) {
                    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
                            + n.getChildNamed(FlightLevelComplete_.code).getValue() + " is not unique."));
                } else {
                    // Codes must be Strings for this cast; null codes skip the duplicate check
                    // entirely.
                    codes.add((String) n.getChildNamed(FlightLevelComplete_.code).getValue());
                }
            }
        }
        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));
        }
        if (!descriptionSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Desciptions are set"));
        }

        return result;
    }

}
