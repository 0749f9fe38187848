/*
 * Provides the master-data insert for countries, each edited as a code and a description. The
 * outer class gives MasterDataInsert its new-row factory, DTO class and title, and hands out a
 * CountryConfigPanel as the details editor. When a row is selected, setNode binds the two text
 * fields to that row's code and description child nodes and enables the panel and the insert.
 * validateInsert scans all table rows and reports missing or duplicate codes as fatal;
 * descriptions are never validated.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete_;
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

public class CountryConfig extends MasterDataInsert<CountryComplete> {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * c'tor
     *
     * @param module MasterDataModule
     */
    public CountryConfig(final MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        return new CountryConfigPanel();
    }

    @Override
    public String getInsertName() {
        return "Countries";
    }

    @Override
    public CountryComplete getNewObject() {
        final CountryComplete object = new CountryComplete();
        // A new country gets only a client-side id; code and description start unset, so a fresh
        // row fails validation until a code is entered.
        object.setClientOId(ADTO.getNextId());
        return object;
    }

    @Override
    public Class<? extends CountryComplete> getMasterDataClass() {
        return CountryComplete.class;
    }

    /**
     * CountryConfigPanel
     */
    private class CountryConfigPanel extends DetailsPanel {

        /** serialVersionUID */
        private static final long serialVersionUID = 1L;
        /**
         * Titled text field for the country code, the field that validateInsert requires and keeps
         * unique; kill sets it to null.
         */
        private TitledItem<TextField> code;
        /**
         * Titled text field for the free-text description; kill sets it to null.
         */
        private TitledItem<TextField> description;

        /**
         * c'tor
         */
        public CountryConfigPanel() {
            super();
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            this.code = new TitledItem<TextField>(new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            setLayout(new Layout());
            add(code);
            add(description);
        }

        private class Layout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                // Code and description are stacked one cell padding apart, each 200 wide at its
                // preferred height. With padding 5 and a 40-high code field, code is at y 5 and
                // description at y 50.
                code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                code.setSize(200, (int) code.getPreferredSize().getHeight());
                description.setLocation(masterDataTable.getCellPadding(), code.getY() + code.getHeight()
                        + masterDataTable.getCellPadding());
                description.setSize(200, (int) description.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Reports an empty preferred size; the fields are placed only by layoutContainer.
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            // The code field's list is the base to which the description's focus components are
            // appended, giving the focus order code then description.
            final List<Component> components = code.getFocusComponents();
            components.addAll(description.getFocusComponents());
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            code.setVisibleContainer(pane);
            description.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // Makes kill idempotent, so a second call never reaches the nulled fields.
            if (isKilled()) {
                return;
            }
            super.kill();
            // Both child fields are killed before their references are dropped.
            code.kill();
            description.kill();
            code = null;
            description = null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            boolean b = isEnabled;
            // Without a node both fields are forced disabled, so setEnabled(true) before setNode
            // has no visible effect.
            if (isNodeSet()) {
                b = isEnabled;
            } else {
                b = false;
            }
            super.setEnabled(b);
            code.setEnabled(b);
            description.setEnabled(b);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(final Node<?> node) {
            super.setNode(node);
            // The text fields edit the selected row's child nodes directly, so typing changes the
            // table model at once.
            code.getElement().setNode(node.getChildNamed(CountryComplete_.code));
            description.getElement().setNode(node.getChildNamed(CountryComplete_.description));
            // Enabling comes after super.setNode, so the node check lets it through; the enclosing
            // insert is enabled as well.
            setEnabled(true);
            CountryConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            // The code, not the description, is reported as this panel's attribute field.
            return CountryComplete_.code;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        final List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        // Every row of the table model is checked, not just the one open in the details panel.
        final Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        final Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        while (it.hasNext()) {
            final Node n = it.next();
            if (n.getChildNamed(CountryComplete_.code).getValue() == null) {
                codeSet = false;
            } else {
                // Only repeats are reported, once per extra copy: codes CH, DE, CH give one "not
                // unique" message, naming CH.
                if (codes.contains(n.getChildNamed(CountryComplete_.code).getValue())) {
                    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
                            + n.getChildNamed(CountryComplete_.code).getValue() + " is not unique."));
                } else {
                    codes.add((String) n.getChildNamed(CountryComplete_.code).getValue());
                }
            }
        }
        // All rows missing a code produce a single message; an empty table produces an empty list.
        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Codes are set"));
        }
        return result;
    }

}
