/*
 * Provides the master-data tab for tax rates. It creates new rate objects with a client id and
 * shows the selected row in a details panel. The panel binds each field to a child node of that
 * row in setNode, stacks the fields with fixed widths, and enables them only once a node is set.
 * validateInsert walks every row of the table model, flags missing values and repeated codes or
 * sequence numbers, and returns a FATAL message for each problem found.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.TaxRateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete_;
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

public class TaxRateConfig extends MasterDataInsert<TaxRateComplete> {

    private static final long serialVersionUID = 1L;

    public TaxRateConfig(MasterDataModule p) {
        super(p);
    }

    @Override
    public TaxRateComplete getNewObject() {
        // Each new rate takes the next id from ADTO before it is returned, so every row created
        // here carries its own client id.
        TaxRateComplete z = new TaxRateComplete();
        z.setClientOId(ADTO.getNextId());
        return z;
    }

    @Override
    public Class<? extends TaxRateComplete> getMasterDataClass() {
        return TaxRateComplete.class;
    }

    @Override
    public String getInsertName() {
        return "Taxes";
    }

    @Override
    public DetailsPanel getDetails() {
        return new TaxRateConfigPanel();
    }

    /**
     * Editor for the selected tax rate row. The constructor creates the fields, but they stay
     * unbound and disabled until setNode supplies a row node.
     */
    class TaxRateConfigPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;
        private TitledItem<TextField> description;
        private TitledItem<TextField> name;
        private TitledItem<TextField> rate;
        private TitledItem<TextField> code;
        private TitledItem<TextField> sequenceNumber;
        private TitledItem<CheckBox> isVat;
        private TitledItem<CheckBox> isAirportFee;
        /**
         * The choices for this combo box are loaded in setNode, not in the constructor, so the
         * list is rebuilt each time a row is bound.
         */
        private TitledItem<ComboBox> defaultVatTax;

        public TaxRateConfigPanel() {
            super();
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));

            description = new TitledItem<TextField>(new TextField(), Words.Description, TitledItem.TitledItemOrientation.NORTH);
            name = new TitledItem<TextField>(new TextField(), Words.Name, TitledItem.TitledItemOrientation.NORTH);
            rate = new TitledItem<TextField>(new NumberTextField(TextFieldType.DOUBLE), Words.RatePercent, TitledItem.TitledItemOrientation.NORTH);
            code = new TitledItem<TextField>(new TextField(), Words.Code, TitledItem.TitledItemOrientation.NORTH);
            isVat = new TitledItem<CheckBox>(new CheckBox(), Words.IsVat, TitledItem.TitledItemOrientation.EAST);
            isAirportFee = new TitledItem<CheckBox>(new CheckBox(), Words.IsAirportFee, TitledItem.TitledItemOrientation.EAST);
            name = new TitledItem<TextField>(new TextField(), Words.Name, TitledItem.TitledItemOrientation.NORTH);
            sequenceNumber = new TitledItem<TextField>(new NumberTextField(TextFieldType.INT), Words.SequenceNumber, TitledItem.TitledItemOrientation.NORTH);
            defaultVatTax = new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry
                    .getConverter(TaxRateConverter.class), true), Words.VatRate, TitledItem.TitledItemOrientation.NORTH);
            // The add order below does not decide position, because AALayout places every field
            // itself.
            setLayout(new AALayout());
            add(description);
            add(name);
            add(rate);
            add(code);
            add(isVat);
            add(sequenceNumber);
            add(defaultVatTax);
            add(isAirportFee);
        }

        @Override
        public DtoField getAttributeName() {
            // This panel reports the rate's name as its attribute, while the tax zone panel uses
            // the code.
            return TaxRateComplete_.name;
        }

        @Override
        public void setNode(Node<?> n) {
            // The super call runs before the setEnabled call at the end, which enables the fields
            // only when isNodeSet reports a bound node.
            super.setNode(n);
            description.getElement().setNode(n.getChildNamed(TaxRateComplete_.description));
            name.getElement().setNode(n.getChildNamed(TaxRateComplete_.name));
            rate.getElement().setNode(n.getChildNamed(TaxRateComplete_.rate));
            code.getElement().setNode(n.getChildNamed(TaxRateComplete_.code));
            isVat.getElement().setNode(n.getChildNamed(TaxRateComplete_.isVATTaxRate));
            isAirportFee.getElement().setNode(n.getChildNamed(TaxRateComplete_.isAirportFee));
            sequenceNumber.getElement().setNode(n.getChildNamed(TaxRateComplete_.sequenceNumber));
            
            // The tax rate list is loaded before the node is bound, so the combo box already holds
            // its choices when it receives the defaultTaxVAT value.
            defaultVatTax.getElement().setPossibleValues(NodeToolkit.getAffixList(TaxRateComplete.class));
            defaultVatTax.getElement().setNode(n.getChildNamed(TaxRateComplete_.defaultTaxVAT));
            
            setEnabled(true);
            // Enables this panel and the enclosing insert. Because n is now bound, the panel's
            // setEnabled passes true through to every field.
            TaxRateConfig.this.setEnabled(true);
        }

        private class AALayout extends DefaultLayout {

            /**
             * Stacks the fields in one column, each at the table's cell padding from the left, in
             * the order name, description, sequenceNumber, rate, code, isVat, isAirportFee,
             * defaultVatTax. Each y is the previous field's bottom plus one padding. With a
             * padding of 5 and preferred heights of 40, name sits at y 5, description at 50,
             * sequenceNumber at 95 and rate at 140.
             */
            @Override
            public void layoutContainer(Container parent) {

                // position name with fix width (200px)
                name.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                name.setSize(200, (int) name.getPreferredSize().getHeight());
                // position description with fix width (200px)
                description.setLocation(masterDataTable.getCellPadding(), name.getY() + name.getHeight() + masterDataTable.getCellPadding());
                description.setSize(200, (int) description.getPreferredSize().getHeight());
                // position sequencenumber with fix width (120px)
                sequenceNumber.setLocation(masterDataTable.getCellPadding(),
                        description.getY() + description.getHeight() + masterDataTable.getCellPadding());
                sequenceNumber.setSize(120, (int) sequenceNumber.getPreferredSize().getHeight());
                // place rate with a width of 100px
                rate.setLocation(masterDataTable.getCellPadding(), sequenceNumber.getY() + sequenceNumber.getHeight() + masterDataTable.getCellPadding());
                rate.setSize(100, (int) rate.getPreferredSize().getHeight());

                // code follows rate, with the same 100px width.
                code.setLocation(masterDataTable.getCellPadding(), rate.getY() + rate.getHeight() + masterDataTable.getCellPadding());
                code.setSize(100, (int) code.getPreferredSize().getHeight());

                isVat.setLocation(masterDataTable.getCellPadding(), code.getY() + code.getHeight() + masterDataTable.getCellPadding());
                // The check boxes span the parent width minus padding on both sides, so a 400px
                // panel with a padding of 5 gives 390px.
                isVat.setSize(parent.getWidth() - 2 * masterDataTable.getCellPadding(), (int) isVat.getPreferredSize().getHeight());
                
                isAirportFee.setLocation(masterDataTable.getCellPadding(), isVat.getY() + isVat.getHeight() + masterDataTable.getCellPadding());
                // isAirportFee takes its height from isVat's preferred height, so both check box
                // rows match.
                isAirportFee.setSize(parent.getWidth() - 2 * masterDataTable.getCellPadding(), (int) isVat.getPreferredSize().getHeight());
                
                defaultVatTax.setLocation(masterDataTable.getCellPadding(), isAirportFee.getY() + isAirportFee.getHeight() + masterDataTable.getCellPadding());
                defaultVatTax.setSize(100, (int) defaultVatTax.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Returns a 0 by 0 size, so the panel does not compute a preferred size from its
                // fields.
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            // The focus order is name, description, rate, code, isVat, isAirportFee,
            // sequenceNumber, defaultVatTax, which differs from the layout order: sequenceNumber
            // is drawn third but focused seventh.
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, name);
            CheckedListAdder.addToList(a, description);
            CheckedListAdder.addToList(a, rate);
            CheckedListAdder.addToList(a, code);
            CheckedListAdder.addToList(a, isVat);
            CheckedListAdder.addToList(a, isAirportFee);
            CheckedListAdder.addToList(a, sequenceNumber);
            CheckedListAdder.addToList(a, defaultVatTax);
            return a;
        }

        @Override
        public void requestFocusInWindowNow() {
            // name is first both on screen and in the focus list.
            name.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            description.setVisibleContainer(pane);
            name.setVisibleContainer(pane);
            rate.setVisibleContainer(pane);
            code.setVisibleContainer(pane);
            isVat.setVisibleContainer(pane);
            isAirportFee.setVisibleContainer(pane);
            sequenceNumber.setVisibleContainer(pane);
            defaultVatTax.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // The guard makes kill run only once. A second call returns before it touches the
            // fields, which are null after the first call.
            if (isKilled()) {
                return;
            }
            super.kill();
            description.kill();
            name.kill();
            rate.kill();
            code.kill();
            isVat.kill();
            sequenceNumber.kill();
            defaultVatTax.kill();
            isAirportFee.kill();
            // The fields are nulled only after every kill call, since each kill needs its field
            // still set.
            description = null;
            name = null;
            rate = null;
            code = null;
            isVat = null;
            sequenceNumber = null;
            defaultVatTax = null;
            isAirportFee = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            boolean b = isEnabled;
            // The requested state holds only while a node is bound. Without one every field is
            // forced off, so setEnabled(true) before setNode leaves the panel disabled.
            if (isNodeSet()) {
                b = isEnabled;
            } else {
                b = false;
            }
            super.setEnabled(b);
            description.setEnabled(b);
            name.setEnabled(b);
            rate.setEnabled(b);
            code.setEnabled(b);
            isVat.setEnabled(b);
            sequenceNumber.setEnabled(b);
            defaultVatTax.setEnabled(b);
            isAirportFee.setEnabled(b);
        }

        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

    }

    /**
     * Checks all rows of the table model, not just the edited one. Missing values collapse into
     * one flag per field, so five rows without a code still give a single "Ensure all Codes are
     * set" message. Each repeated code or sequence number, by contrast, adds its own message. An
     * empty table returns an empty list.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
        Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
        // Hold the values seen so far. The first row with a value is accepted, and each later row
        // with the same value is reported. For example, codes A, B, A give one message, for the
        // third row.
        Set<String> codes = new HashSet<String>();
        Set<Integer> sequenceNumbers = new HashSet<Integer>();
        // Each flag starts true and is cleared by the first row that lacks the value; nothing sets
        // it back.
        boolean codeSet = true;
        boolean nameSet = true;
        boolean descriptionSet = true;
        boolean rateSet = true;
        boolean numbersSet = true;
        while (it.hasNext()) {
            Node n = it.next();
            if (n.getChildNamed(TaxRateComplete_.name).getValue() == null) {
                nameSet = false;
            }
            if (n.getChildNamed(TaxRateComplete_.description).getValue() == null) {
                descriptionSet = false;
            }
            if (n.getChildNamed(TaxRateComplete_.rate).getValue() == null) {
                rateSet = false;
            }
            if (n.getChildNamed(TaxRateComplete_.code).getValue() == null) {
                codeSet = false;
            } else {
                if (codes.contains(n.getChildNamed(TaxRateComplete_.code).getValue())) {
                    a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code " + n.getChildNamed(TaxRateComplete_.code).getValue() + " is not unique."));
                } else {
                    // Codes are cast to String and sequence numbers to Integer when stored, so
                    // those children are expected to hold values of these types.
                    codes.add((String) n.getChildNamed(TaxRateComplete_.code).getValue());
                }
            }
            if (n.getChildNamed(TaxRateComplete_.sequenceNumber).getValue() == null) {
                numbersSet = false;
            } else {
                if (sequenceNumbers.contains(n.getChildNamed(TaxRateComplete_.sequenceNumber).getValue())) {
                    a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Sequencenumber " + n.getChildNamed(TaxRateComplete_.sequenceNumber).getValue()
                            + " is not unique."));
                } else {
                    sequenceNumbers.add((Integer) n.getChildNamed(TaxRateComplete_.sequenceNumber).getValue());
                }
            }
            
            // A rate may not name itself as its default VAT rate. The combo value is compared with
            // the row node's own value through equals.
            if (n.getChildNamed(TaxRateComplete_.defaultTaxVAT).getValue() != null) {
                TaxRateComplete vatTax = (TaxRateComplete)n.getChildNamed(TaxRateComplete_.defaultTaxVAT).getValue();
                if (vatTax.equals(n.getValue())) {
                    a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Default Tax is equals to current Tax!"));
                }
            }
        }
        // Missing-value messages come after all per-row messages, in the fixed order code, name,
        // description, rate, sequence number.
        if (!codeSet) {
            a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));
        }
        if (!nameSet) {
            a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Names are set"));
        }
        if (!descriptionSet) {
            a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Descriptions are set"));
        }
        if (!rateSet) {
            a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Rates are set"));
        }
        if (!numbersSet) {
            a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Numbers are set"));
        }
        return a;
    }
}
