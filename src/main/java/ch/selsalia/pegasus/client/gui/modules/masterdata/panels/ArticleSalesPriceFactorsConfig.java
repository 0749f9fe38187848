/*
 * Provides the master-data screen for article price factors, stored as PurchasePriceFactorComplete
 * rows that each carry a name, a description and a numeric default value. New records start with a
 * default value of 0. The details panel binds a text field to each of these three children when
 * setNode runs, and keeps them disabled until a node is bound. validateInsert checks every row for
 * missing name, description or default value and for repeated names, and returns FATAL entries for
 * each kind of problem.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete_;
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

/**
 * Master-data insert for PurchasePriceFactorComplete rows, combining a record factory, a
 * three-field details editor and table-wide validation.
 */
public class ArticleSalesPriceFactorsConfig extends MasterDataInsert<PurchasePriceFactorComplete> {

    private static final long serialVersionUID = 1L;

    public ArticleSalesPriceFactorsConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        return new ArticlePurchaseFactorConfigPanel();
    }

    @Override
    public PurchasePriceFactorComplete getNewObject() {
        PurchasePriceFactorComplete purchasePriceFactor = new PurchasePriceFactorComplete();
        purchasePriceFactor.setClientOId(ADTO.getNextId());
        // Starting at 0 gives a new row a non-null default value, so it passes the default-value
        // check in validateInsert even if the user never edits that field.
        purchasePriceFactor.setDefaultValue(0d);
        return purchasePriceFactor;
    }

    @Override
    public Class< ? extends PurchasePriceFactorComplete> getMasterDataClass() {
        return PurchasePriceFactorComplete.class;
    }

    @Override
    public String getInsertName() {
        return Words.ArticlePriceFactors;
    }

    /**
     * Editor for the selected row, with free-text name and description fields and a field for the
     * default value.
     */
    private class ArticlePurchaseFactorConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> name;
        private TitledItem<TextField> description;
        private TitledItem<TextField> defaultValue;

        public ArticlePurchaseFactorConfigPanel() {
            super();
            this.setBackground(AttributesConverter.getColor4String(
                    LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));

            this.name = new TitledItem<TextField>(new TextField(null), Words.Name,
                    TitledItem.TitledItemOrientation.NORTH);

            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            // The default value uses a NumberTextField of type DOUBLE, while the name and
            // description use plain TextFields.
            this.defaultValue = new TitledItem<TextField>(new NumberTextField(TextFieldType.DOUBLE),
                    Words.DefaultValue,
                    TitledItem.TitledItemOrientation.NORTH);
            this.setLayout(new AALayout());

            // The add order differs from the screen order: the layout below places the name first,
            // then the description, then the default value.
            this.add(this.description);
            this.add(this.name);
            this.add(this.defaultValue);
        }

        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Stacks name, description and default value in one 200-pixel column, each
                // separated by the table's cell padding. With padding 4 and every height 40, their
                // y positions are 4, 48 and 92.
                ArticlePurchaseFactorConfigPanel.this.name.setLocation(
                        ArticleSalesPriceFactorsConfig.this.masterDataTable.getCellPadding(),
                        ArticleSalesPriceFactorsConfig.this.masterDataTable.getCellPadding());
                ArticlePurchaseFactorConfigPanel.this.name.setSize(200,
                        (int) ArticlePurchaseFactorConfigPanel.this.name.getPreferredSize().getHeight());

                ArticlePurchaseFactorConfigPanel.this.description.setLocation(
                        ArticleSalesPriceFactorsConfig.this.masterDataTable.getCellPadding(),
                        ArticlePurchaseFactorConfigPanel.this.name.getY()
                        + ArticlePurchaseFactorConfigPanel.this.name.getHeight()
                        + ArticleSalesPriceFactorsConfig.this.masterDataTable.getCellPadding());
                ArticlePurchaseFactorConfigPanel.this.description.setSize(200,
                        (int) ArticlePurchaseFactorConfigPanel.this.description.getPreferredSize().getHeight());

                // The default value's position depends on the description's position just
                // computed, so these steps must stay in this order.
                ArticlePurchaseFactorConfigPanel.this.defaultValue.setLocation(
                        ArticleSalesPriceFactorsConfig.this.masterDataTable.getCellPadding(),
                        ArticlePurchaseFactorConfigPanel.this.description.getY()
                        + ArticlePurchaseFactorConfigPanel.this.description.getHeight()
                        + ArticleSalesPriceFactorsConfig.this.masterDataTable.getCellPadding());
                ArticlePurchaseFactorConfigPanel.this.defaultValue.setSize(200,
                        (int) ArticlePurchaseFactorConfigPanel.this.defaultValue.getPreferredSize().getHeight());

            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Reports a 0x0 preferred size regardless of how the children are placed.
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            // Builds the focus order name, description, default value by appending to the list
            // returned by the name item.
            List<Component> focusList = this.name.getFocusComponents();
            focusList.addAll(this.description.getFocusComponents());
            focusList.addAll(this.defaultValue.getFocusComponents());
            return focusList;
        }

        @Override
        public void requestFocusInWindowNow() {
            this.name.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            this.name.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
            this.defaultValue.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // A repeated kill returns early, before it reaches the fields nulled below.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.description.kill();
            this.name.kill();
            this.defaultValue.kill();

            // After nulling, later setEnabled, setNode or focus calls would dereference null, so
            // kill has to be the final call.
            this.description = null;
            this.name = null;
            this.defaultValue = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // With no bound node, all three fields end up disabled whatever the argument is.
            if (this.isNodeSet()) {
                isEnabled = isEnabled;
            } else {
                isEnabled = false;
            }
            super.setEnabled(isEnabled);
            this.name.setEnabled(isEnabled);
            this.description.setEnabled(isEnabled);
            this.defaultValue.setEnabled(isEnabled);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(Node< ? > node) {
            // The node is stored through super.setNode before setEnabled(true), since setEnabled
            // relies on isNodeSet.
            super.setNode(node);
            this.name.getElement().setNode(node.getChildNamed(PurchasePriceFactorComplete_.name));
            this.description.getElement().setNode(node.getChildNamed(PurchasePriceFactorComplete_.description));
            this.defaultValue.getElement().setNode(node.getChildNamed(PurchasePriceFactorComplete_.defaultValue));
            this.setEnabled(true);
            // Binding a row enables the outer insert as well.
            ArticleSalesPriceFactorsConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            // Returns the name field as this panel's attribute.
            return PurchasePriceFactorComplete_.name;
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();

        Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        // Despite its name, the set collects factor names, not codes.
        Set<String> codes = new HashSet<String>();
        boolean nameSet = true;
        boolean descriptionSet = true;
        // Each of the three flags gathers its result across all rows, so each missing-value
        // message is reported at most once.
        boolean defaultValue = true;

        while (it.hasNext()) {
            Node n = it.next();
            if (n.getChildNamed(PurchasePriceFactorComplete_.name).getValue() == null) {
                nameSet = false;
            }
            if (n.getChildNamed(PurchasePriceFactorComplete_.description).getValue() == null) {
                descriptionSet = false;
            }
            if (n.getChildNamed(PurchasePriceFactorComplete_.defaultValue).getValue() == null) {
                defaultValue = false;
            }
            // Unlike the other checks, the name uniqueness test runs for every row, including rows
            // that have just failed the name null check.
            if (codes.contains(n.getChildNamed(PurchasePriceFactorComplete_.name).getValue())) {
                // Every repeated name after its first occurrence adds its own entry. For example,
                // names P, Q, P, P give two entries for P.
                result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Phrase.getPhrase(Phrase.ensureNameIsUnique,
                                new Object[] {
                                        n.getChildNamed(PurchasePriceFactorComplete_.name).getValue() })));
            } else {
                codes.add((String) n.getChildNamed(PurchasePriceFactorComplete_.name).getValue());
            }
        }
        // The three missing-value messages are added independently of each other, in the order
        // name, description, default value, after any duplicate entries. An empty table returns an
        // empty list.
        if (!nameSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureAllNamesAreSet));
        }
        if (!descriptionSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureAllDescriptionsAreSet));
        }
        if (!defaultValue) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureAllDefaultValuesAreSet));
        }
        return result;
    }

}
