/*
 * Provides the master-data insert for checkout destinations, whose only edited field is a name.
 * The outer class gives MasterDataInsert its new-row factory, DTO class and title, and hands out a
 * CheckoutDestinationPanel as the details editor. When a row is selected, setNode binds the
 * panel's text field to that row's name child node and enables both the panel and the insert.
 * validateInsert walks every row of the master-data table and reports missing or repeated names as
 * fatal results.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete_;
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

public class CheckoutDestinationConfig extends MasterDataInsert<CheckoutDestinationComplete> {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * c'tor
     * 
     * @param module MasterDataModule
     */
    public CheckoutDestinationConfig(final MasterDataModule module) {
        super(module);
    }

    @Override
    public CheckoutDestinationComplete getNewObject() {
        // Each new row gets its own client-side id from ADTO.getNextId; the name is left unset, so
        // a fresh row fails validateInsert until a name is typed.
        final CheckoutDestinationComplete d = new CheckoutDestinationComplete();
        d.setClientOId(ADTO.getNextId());
        return d;
    }

    @Override
    public Class<? extends CheckoutDestinationComplete> getMasterDataClass() {
        return CheckoutDestinationComplete.class;
    }

    @Override
    public String getInsertName() {
        return "Checkout Destinations";
    }

    @Override
    public DetailsPanel getDetails() {
        return new CheckoutDestinationPanel();
    }

    /**
     * Details panel
     */
    private class CheckoutDestinationPanel extends DetailsPanel {

        /** serialVersionUID */
        private static final long serialVersionUID = 1L;
        /**
         * Titled text field edited through the row's name node; kill sets it to null, so nothing
         * that touches it may run after the panel is killed.
         */
        private TitledItem<TextField> name;

        /**
         * c'tor
         */
        public CheckoutDestinationPanel() {
            super();
            // The background colour comes from the look-and-feel attribute, so the panel matches
            // the other inner panels rather than using a fixed colour.
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            this.name = new TitledItem<TextField>(new TextField(null), Words.Name,
                    TitledItem.TitledItemOrientation.NORTH);
            setLayout(new AALayout());
            add(name);
        }

        @Override
        public DtoField getAttributeName() {
            return CheckoutDestinationComplete_.name;
        }

        @Override
        public void setNode(final Node<?> n) {
            super.setNode(n);
            // The text field reads and writes the selected row's name child node directly, so
            // edits land in the table model with no separate save step here.
            name.getElement().setNode(n.getChildNamed(CheckoutDestinationComplete_.name));
            // Enabling only takes effect now because super.setNode has set the node; the enclosing
            // insert is enabled too.
            setEnabled(true);
            CheckoutDestinationConfig.this.setEnabled(true);
        }

        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                // The field sits one cell padding in from the top-left corner with a fixed width
                // of 200 and its preferred height; with a padding of 5 it lands at (5, 5).
                name.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                name.setSize(200, (int) name.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Reports an empty preferred size; the child is placed only by layoutContainer.
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            return name.getFocusComponents();
        }

        @Override
        public void requestFocusInWindowNow() {
            name.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            name.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // Makes kill idempotent, so a second call cannot reach the already nulled field.
            if (isKilled()) {
                return;
            }
            super.kill();
            name.kill();
            name = null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            boolean b = isEnabled;
            // Without a node the panel is always disabled, so setEnabled(true) before setNode
            // leaves the field greyed out.
            if (isNodeSet()) {
                b = isEnabled;
            } else {
                b = false;
            }
            super.setEnabled(b);
            name.setEnabled(b);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        final List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        // Every row in the table is checked, including ones not currently shown in the details
        // panel.
        final Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        final Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        while (it.hasNext()) {
            final Node n = it.next();
            if (n.getChildNamed(CheckoutDestinationComplete_.name).getValue() == null) {
                codeSet = false;
            } else {
                // Only the second and later copies of a name are reported: rows named A, B, A, A
                // give two "not unique" messages.
                if (codes.contains(n.getChildNamed(CheckoutDestinationComplete_.name).getValue())) {
                    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Name "
                            + n.getChildNamed(CheckoutDestinationComplete_.name).getValue() + " is not unique."));
                } else {
                    codes.add((String) n.getChildNamed(CheckoutDestinationComplete_.name).getValue());
                }
            }
        }
        // Missing names give one message in total, however many rows lack a name; an empty table
        // returns an empty list.
        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Names are set"));
        }
        return result;
    }
}
