/*
 * Provides the master-data screen for pax meal types: a table of rows plus a detail panel that
 * edits the selected row's code, description and crew flag. The base insert asks for a detail
 * panel through getDetails, creates rows through getNewObject and checks the table through
 * validateInsert. When a row node is handed to the panel through setNode, each field is bound to
 * the matching child node and the panel is enabled. Before that call the panel's setEnabled keeps
 * every field disabled. validateInsert walks all rows in the table model and reports missing and
 * repeated codes as FATAL results.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxMealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxMealTypeComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete_;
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

public class PaxMealTypeConfig extends MasterDataInsert<PaxMealTypeComplete> {

    private static final long serialVersionUID = 1L;

    public PaxMealTypeConfig(final MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        return new ProductTypeConfigPanel();
    }

    @Override
    public PaxMealTypeComplete getNewObject() {
        final PaxMealTypeComplete paxMealType = new PaxMealTypeComplete();
        // Each new row gets a client-side id from ADTO.getNextId; no field values are set here.
        paxMealType.setClientOId(ADTO.getNextId());
        return paxMealType;
    }

    @Override
    public Class<PaxMealTypeComplete> getMasterDataClass() {
        return PaxMealTypeComplete.class;
    }

    @Override
    public String getInsertName() {
        return Words.PaxMealType;
    }

    /**
     * Detail form for one row. Its three fields are created once in the constructor and are only
     * usable after setNode binds them and before kill clears them.
     */
    private class ProductTypeConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> code;
        private TitledItem<TextField> description;
        private TitledItem<CheckBox> isCrew;

        public ProductTypeConfigPanel() {
            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));

            this.code = new TitledItem<TextField>(new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            this.isCrew = new TitledItem<CheckBox>(new CheckBox(null), Words.IsCrew,
                    TitledItem.TitledItemOrientation.NORTH);

            // The custom layout places the children by absolute position, so the order of the add
            // calls below has no effect on where they appear.
            setLayout(new AALayout());

            this.add(this.code);
            this.add(this.description);
            this.add(this.isCrew);
        }

        private class AALayout extends DefaultLayout {
            @Override
            public void layoutContainer(final Container parent) {
                // Stacks the three items in one column at x = cell padding, each 200 px wide with
                // its preferred height. Each y is the previous item's y plus its height plus the
                // padding. With padding 5 and item heights of 40, code sits at y 5, description at
                // y 50 and isCrew at y 95.
                ProductTypeConfigPanel.this.code.setLocation(masterDataTable.getCellPadding(),
                        masterDataTable.getCellPadding());
                ProductTypeConfigPanel.this.code.setSize(200,
                        (int) ProductTypeConfigPanel.this.code.getPreferredSize().getHeight());
                ProductTypeConfigPanel.this.description.setLocation(masterDataTable.getCellPadding(),
                        ProductTypeConfigPanel.this.code.getY() + ProductTypeConfigPanel.this.code.getHeight()
                                + masterDataTable.getCellPadding());
                ProductTypeConfigPanel.this.description.setSize(200,
                        (int) ProductTypeConfigPanel.this.description.getPreferredSize().getHeight());
                ProductTypeConfigPanel.this.isCrew.setLocation(masterDataTable.getCellPadding(),
                        ProductTypeConfigPanel.this.description.getY() + ProductTypeConfigPanel.this.description.getHeight()
                                + masterDataTable.getCellPadding());
                ProductTypeConfigPanel.this.isCrew.setSize(200,
                        (int) ProductTypeConfigPanel.this.isCrew.getPreferredSize().getHeight());
            }

            /**
             * Returns a 0×0 size, so this layout never contributes a preferred size to the parent.
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // The list from the code item is extended in place with the description and crew-flag
            // components, in that order, which gives the focus order code, description, isCrew.
            final List<Component> components = this.code.getFocusComponents();
            components.addAll(this.description.getFocusComponents());
            components.addAll(this.isCrew.getFocusComponents());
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
            this.isCrew.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // The guard makes repeated kill calls harmless. After the first call the fields are
            // null, so setEnabled, setNode or getFocusComponents would throw a
            // NullPointerException.
            if (isKilled()) {
                return;
            }
            super.kill();
            this.code.kill();
            this.description.kill();
            this.isCrew.kill();
            this.code = null;
            this.description = null;
            this.isCrew = null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            boolean enabled = isEnabled;
            // Without a bound node the fields stay disabled even when true is passed.
            if (!isNodeSet()) {
                enabled = false;
            }
            super.setEnabled(enabled);
            this.code.setEnabled(enabled);
            this.description.setEnabled(enabled);
            this.isCrew.setEnabled(enabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(final Node<?> node) {
            // The node must not be null, because its children are looked up directly. The base
            // class receives the node before setEnabled(true) runs, so the isNodeSet check there
            // sees it.
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed(PaxMealTypeComplete_.code));
            this.description.getElement().setNode(node.getChildNamed(PaxMealTypeComplete_.description));
            this.isCrew.getElement().setNode(node.getChildNamed(PaxMealTypeComplete_.isCrew));
            this.setEnabled(true);
            // Enables the enclosing insert as well as the panel once a row is bound.
            PaxMealTypeConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return ProductTypeComplete_.code;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        final List<ScreenValidationObject> screenValidations = new ArrayList<ScreenValidationObject>();
        // Each child node of the table model's root node is one row.
        Iterator<Node<?>> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        boolean codeSet = true;
        while (it.hasNext()) {
            Node atc = it.next();

            // Only a null code counts as unset. All such rows together add one EnsureCodeIsSet
            // error after the loop.
            if (atc.getChildNamed(PaxMealTypeComplete_.code).getValue() == null) {
                codeSet = false;
                continue;
            }

            // Each repeat of a code already seen adds its own FATAL codeIsNotUnique. For example,
            // the codes A, B, A give one error. An empty string is treated like any other code, so
            // two rows with "" also clash.
            if (codes.contains(atc.getChildNamed(PaxMealTypeComplete_.code).getValue())) {
                screenValidations
                        .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase
                                .getPhrase(Phrase.codeIsNotUnique,
                                        new Object[] { atc.getChildNamed(PaxMealTypeComplete_.code).getValue() })));
            } else {
                // The cast assumes code values are strings. A value of another type would throw
                // ClassCastException.
                codes.add((String) atc.getChildNamed(PaxMealTypeComplete_.code).getValue());
            }
        }
        if (!codeSet) {
            screenValidations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureCodeIsSet));
        }
        return screenValidations;
    }
}
