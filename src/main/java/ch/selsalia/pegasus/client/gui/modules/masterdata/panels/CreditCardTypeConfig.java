/*
 * Provides the master-data screen for credit card types: a factory for blank records, a details
 * panel that edits one record, and a check run over every row before insert. The panel binds one
 * titled input to each child node of the chosen record. It places them in a fixed two-column grid
 * with credit settings on the left and debit settings on the right. Its four credit and four debit
 * limit fields are enabled, and reachable by focus, only while the matching checkbox is ticked;
 * pressing either checkbox reapplies the enabled state. setEnabled keeps every input off until
 * setNode has bound a node. kill releases every input and nulls its field, so no other panel
 * method may run afterwards.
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
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardTypeComplete_;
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
 * Typed on CreditCardTypeComplete, so the base class works with records of that DTO and with the
 * matching metamodel fields in CreditCardTypeComplete_.
 */
public class CreditCardTypeConfig extends MasterDataInsert<CreditCardTypeComplete> {

    private static final long serialVersionUID = 1L;

    public CreditCardTypeConfig(final MasterDataModule module) {
        // The module is only handed to MasterDataInsert; this class keeps no reference of its own.
        super(module);
    }

    @Override
    public DetailsPanel getDetails() {
        // Builds a new panel on each call, with fresh inputs and no node bound, so every returned
        // panel starts fully disabled.
        return new CreditCardConfigPanel();
    }

    @Override
    public CreditCardTypeComplete getNewObject() {
        // Gives every field a non-null start value (zero, false or an empty string) before any
        // panel binds to it; the double-typed limits use 0D to match the DOUBLE inputs of the
        // panel.
        CreditCardTypeComplete creditCardType = new CreditCardTypeComplete();
        // ansiDataLength and startDateFlag are integers, matching the INT number fields that edit
        // them.
        creditCardType.setAnsiDataLength(0);
        creditCardType.setCardId("");
        creditCardType.setCardTypeName("");
        creditCardType.setCreditCardAuthorisationLimit(0D);
        creditCardType.setCreditCardIdLimit(0D);
        creditCardType.setCreditCardMaximumFloorLimit(0D);
        creditCardType.setCreditCardMinimumFloorLimit(0D);
        creditCardType.setDebitCardAuthorisationLimit(0D);
        creditCardType.setDebitCardIdLimit(0D);
        creditCardType.setDebitCardMaximumFloorLimit(0D);
        creditCardType.setDebitCardMinimumFloorLimit(0D);
        creditCardType.setExcludedServiceCodes("");
        creditCardType.setIsCreditCardFlag(false);
        creditCardType.setIsDebitCardFlag(false);
        creditCardType.setMerchantNumber("");
        creditCardType.setPanLength("");
        creditCardType.setServiceCodes("");
        creditCardType.setStartDateFlag(0);
        creditCardType.setStartDatePositions("");
        creditCardType.setSwipedPanLength("");
        // The client-side id comes from ADTO.getNextId, so each new record is given a fresh value
        // at creation.
        creditCardType.setClientOId(ADTO.getNextId());
        return creditCardType;
    }

    @Override
    public Class<CreditCardTypeComplete> getMasterDataClass() {
        // Class token the base class uses to know which DTO type this insert handles.
        return CreditCardTypeComplete.class;
    }

    @Override
    public String getInsertName() {
        // A fixed English title; the field labels in the panel, by contrast, come from Words.
        return "Credit Card Types";
    }

    @SuppressWarnings("unchecked")
    private class CreditCardConfigPanel extends DetailsPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        /**
         * Identity fields, shown in the top row and always enabled together with the panel.
         */
        private TitledItem<TextField> cardTypeName;
        private TitledItem<TextField> cardID;

        /**
         * These two checkboxes decide whether the credit group and the debit group below are
         * editable and part of the focus order.
         */
        private TitledItem<CheckBox> isCreditCard;
        private TitledItem<CheckBox> isDebitCard;

        /**
         * Credit limits: enabled and focusable only while isCreditCard is ticked.
         */
        private TitledItem<NumberTextField> creditCardMaxFloorLimit;
        private TitledItem<NumberTextField> creditCardMinFloorLimit;
        private TitledItem<NumberTextField> creditCardIdLimit;

        /**
         * Debit limits: enabled and focusable only while isDebitCard is ticked; each sits beside
         * its credit counterpart.
         */
        private TitledItem<NumberTextField> debitCardMaxFloorLimit;
        private TitledItem<NumberTextField> debitCardMinFloorLimit;
        private TitledItem<NumberTextField> debitCardIdLimit;

        private TitledItem<TextField> merchantNumber;
        /**
         * The field name panLenght is used as it stands throughout the panel.
         */
        private TitledItem<TextField> panLenght;
        private TitledItem<TextField> swipedPanLength;
        private TitledItem<TextField> serviceCodes;
        private TitledItem<TextField> excludedServiceCodes;
        private TitledItem<NumberTextField> startDateFlag;
        private TitledItem<TextField> startDatePositions;

        /**
         * The authorisation limits follow the credit and debit gating even though they are
         * declared apart from the other limits.
         */
        private TitledItem<NumberTextField> creditCardAuthorisationLimit;
        private TitledItem<NumberTextField> debitCardAuthorisationLimit;
        private TitledItem<NumberTextField> ansiDataLength;

        public CreditCardConfigPanel() {
            // The background colour is read from the look-and-feel attribute
            // inner_panel_background_color, not fixed in code.
            setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                    .getAttribute("inner_panel_background_color")));
            // Labels sit NORTH of their inputs; the two checkboxes below put their labels EAST
            // instead.
            cardTypeName = new TitledItem<TextField>(new TextField(null), Words.CardTypeName,
                    TitledItemOrientation.NORTH);
            cardID = new TitledItem<TextField>(new TextField(), Words.CardId, TitledItemOrientation.NORTH);

            isCreditCard = new TitledItem<CheckBox>(new CheckBox(), Words.IsCreditCard, TitledItemOrientation.EAST);
            isDebitCard = new TitledItem<CheckBox>(new CheckBox(), Words.IsDebitCard, TitledItemOrientation.EAST);

            // DOUBLE number fields for money-like limits; startDateFlag and ansiDataLength use INT
            // further down.
            creditCardMaxFloorLimit = new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.DOUBLE),
                    Words.CreditCardMaxFloorLimit, TitledItemOrientation.NORTH);
            creditCardMinFloorLimit = new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.DOUBLE),
                    Words.CreditCardMinFloorLimit, TitledItemOrientation.NORTH);
            creditCardIdLimit = new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.DOUBLE),
                    Words.CreditCardIdLimit, TitledItemOrientation.NORTH);

            debitCardMaxFloorLimit = new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.DOUBLE),
                    Words.DebitCardMaxFloorLimit, TitledItemOrientation.NORTH);
            debitCardMinFloorLimit = new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.DOUBLE),
                    Words.DebitCardMinFloorLimit, TitledItemOrientation.NORTH);
            debitCardIdLimit = new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.DOUBLE),
                    Words.DebitCardIdLimit, TitledItemOrientation.NORTH);

            merchantNumber = new TitledItem<TextField>(new TextField(), Words.MerchantNumber,
                    TitledItemOrientation.NORTH);
            panLenght = new TitledItem<TextField>(new TextField(), Words.PanLength, TitledItemOrientation.NORTH);
            swipedPanLength = new TitledItem<TextField>(new TextField(), Words.SwipedPanLength,
                    TitledItemOrientation.NORTH);
            serviceCodes = new TitledItem<TextField>(new TextField(), Words.ServiceCodes, TitledItemOrientation.NORTH);
            excludedServiceCodes = new TitledItem<TextField>(new TextField(), Words.ExcludedServiceCodes,
                    TitledItemOrientation.NORTH);
            startDateFlag = new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.INT), Words.StartDateFlag,
                    TitledItemOrientation.NORTH);
            startDatePositions = new TitledItem<TextField>(new TextField(), Words.StartDatePositions,
                    TitledItemOrientation.NORTH);

            creditCardAuthorisationLimit = new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.DOUBLE),
                    Words.CreditCardAuthorisationLimit, TitledItemOrientation.NORTH);
            debitCardAuthorisationLimit = new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.DOUBLE),
                    Words.DebitCardAuthorisationLimit, TitledItemOrientation.NORTH);
            ansiDataLength = new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.INT),
                    Words.AnsiDataLength, TitledItemOrientation.NORTH);

            // The listener is registered before any node is bound, so even the first tick after
            // setNode updates the limit fields.
            isCreditCard.getElement().addButtonListener(this);
            isDebitCard.getElement().addButtonListener(this);

            // AALayout sets every position and size itself, so the add calls below only make the
            // items children and do not decide where they appear.
            setLayout(new AALayout());

            add(cardTypeName);
            add(cardID);

            add(isCreditCard);
            add(isDebitCard);

            add(creditCardMaxFloorLimit);
            add(creditCardMinFloorLimit);
            add(creditCardIdLimit);

            add(debitCardMaxFloorLimit);
            add(debitCardMinFloorLimit);
            add(debitCardIdLimit);

            add(merchantNumber);
            add(panLenght);
            add(swipedPanLength);
            add(serviceCodes);
            add(excludedServiceCodes);
            add(startDateFlag);
            add(startDatePositions);

            add(creditCardAuthorisationLimit);
            add(debitCardAuthorisationLimit);
            add(ansiDataLength);
        }

        /**
         * Absolute two-column layout in which each item gets a width of 200 and its preferred
         * height (the checkboxes get their full preferred size), separated by the table's cell
         * padding p. With p = 5, cardID's x is 5 + 200 + 5 = 210, and every right-column item
         * takes 210 through the x of the item above it.
         */
        private class AALayout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                // Statements must stay in this order, because each setLocation reads getY and
                // getHeight of an item placed earlier in the same pass; moving one up would use
                // stale bounds.
                CreditCardConfigPanel.this.cardTypeName.setLocation(masterDataTable.getCellPadding(),
                        masterDataTable.getCellPadding());
                CreditCardConfigPanel.this.cardTypeName.setSize(200,
                        (int) CreditCardConfigPanel.this.cardTypeName.getPreferredSize().getHeight());
                CreditCardConfigPanel.this.cardID.setLocation(CreditCardConfigPanel.this.cardTypeName.getX()
                        + CreditCardConfigPanel.this.cardTypeName.getWidth() + masterDataTable.getCellPadding(),
                        masterDataTable.getCellPadding());
                CreditCardConfigPanel.this.cardID.setSize(200,
                        (int) CreditCardConfigPanel.this.cardID.getPreferredSize().getHeight());

                // A double padding gap separates the identity row from the card-type section; with
                // cardTypeName at y 5 and height 40, and p 5, isCreditCard lands at 5 + 40 + 10 =
                // 55.
                CreditCardConfigPanel.this.isCreditCard.setLocation(masterDataTable.getCellPadding(),
                        CreditCardConfigPanel.this.cardTypeName.getY() + CreditCardConfigPanel.this.cardTypeName.getHeight()
                                + masterDataTable.getCellPadding() * 2);
                CreditCardConfigPanel.this.isCreditCard.setSize(CreditCardConfigPanel.this.isCreditCard.getPreferredSize());

                // The left column steps down with one padding between rows: max floor, min floor,
                // id limit, then authorisation limit.
                CreditCardConfigPanel.this.creditCardMaxFloorLimit.setLocation(masterDataTable.getCellPadding(),
                        CreditCardConfigPanel.this.isCreditCard.getY() + CreditCardConfigPanel.this.isCreditCard.getHeight()
                                + masterDataTable.getCellPadding());
                CreditCardConfigPanel.this.creditCardMaxFloorLimit.setSize(200, (int) CreditCardConfigPanel.this.creditCardMaxFloorLimit
                        .getPreferredSize().getHeight());

                CreditCardConfigPanel.this.creditCardMinFloorLimit.setLocation(masterDataTable.getCellPadding(),
                        CreditCardConfigPanel.this.creditCardMaxFloorLimit.getY()
                                + CreditCardConfigPanel.this.creditCardMaxFloorLimit.getHeight() + masterDataTable.getCellPadding());
                CreditCardConfigPanel.this.creditCardMinFloorLimit.setSize(200, (int) CreditCardConfigPanel.this.creditCardMinFloorLimit
                        .getPreferredSize().getHeight());

                CreditCardConfigPanel.this.creditCardIdLimit.setLocation(masterDataTable.getCellPadding(),
                        CreditCardConfigPanel.this.creditCardMinFloorLimit.getY()
                                + CreditCardConfigPanel.this.creditCardMinFloorLimit.getHeight() + masterDataTable.getCellPadding());
                CreditCardConfigPanel.this.creditCardIdLimit.setSize(200, (int) CreditCardConfigPanel.this.creditCardIdLimit
                        .getPreferredSize().getHeight());

                CreditCardConfigPanel.this.creditCardAuthorisationLimit.setLocation(masterDataTable.getCellPadding(),
                        CreditCardConfigPanel.this.creditCardIdLimit.getY()
                                + CreditCardConfigPanel.this.creditCardIdLimit.getHeight() + masterDataTable.getCellPadding());
                CreditCardConfigPanel.this.creditCardAuthorisationLimit.setSize(200, (int) CreditCardConfigPanel.this.creditCardAuthorisationLimit
                        .getPreferredSize().getHeight());

                // Right column: each debit item takes cardID's x and copies the y of its credit
                // counterpart, so the credit items must be placed first.
                CreditCardConfigPanel.this.isDebitCard.setLocation(CreditCardConfigPanel.this.cardID.getX(),
                        CreditCardConfigPanel.this.isCreditCard.getY());
                CreditCardConfigPanel.this.isDebitCard.setSize(CreditCardConfigPanel.this.isDebitCard.getPreferredSize());

                CreditCardConfigPanel.this.debitCardMaxFloorLimit.setLocation(CreditCardConfigPanel.this.cardID.getX(),
                        CreditCardConfigPanel.this.creditCardMaxFloorLimit.getY());
                CreditCardConfigPanel.this.debitCardMaxFloorLimit.setSize(200, (int) CreditCardConfigPanel.this.debitCardMaxFloorLimit
                        .getPreferredSize().getHeight());

                CreditCardConfigPanel.this.debitCardMinFloorLimit.setLocation(CreditCardConfigPanel.this.cardID.getX(),
                        CreditCardConfigPanel.this.creditCardMinFloorLimit.getY());
                CreditCardConfigPanel.this.debitCardMinFloorLimit.setSize(200, (int) CreditCardConfigPanel.this.debitCardMinFloorLimit
                        .getPreferredSize().getHeight());

                CreditCardConfigPanel.this.debitCardIdLimit.setLocation(CreditCardConfigPanel.this.cardID.getX(),
                        CreditCardConfigPanel.this.creditCardIdLimit.getY());
                CreditCardConfigPanel.this.debitCardIdLimit.setSize(200, (int) CreditCardConfigPanel.this.debitCardIdLimit
                        .getPreferredSize().getHeight());

                CreditCardConfigPanel.this.debitCardAuthorisationLimit.setLocation(CreditCardConfigPanel.this.cardID.getX(),
                        CreditCardConfigPanel.this.creditCardAuthorisationLimit.getY());
                CreditCardConfigPanel.this.debitCardAuthorisationLimit.setSize(200, (int) CreditCardConfigPanel.this.debitCardAuthorisationLimit
                        .getPreferredSize().getHeight());

                // A second double-padding gap separates the limits block from the general fields
                // that follow.
                CreditCardConfigPanel.this.merchantNumber.setLocation(masterDataTable.getCellPadding(),
                        CreditCardConfigPanel.this.creditCardAuthorisationLimit.getY()
                                + CreditCardConfigPanel.this.creditCardAuthorisationLimit.getHeight() + 2 * masterDataTable.getCellPadding());
                CreditCardConfigPanel.this.merchantNumber.setSize(200,
                        (int) CreditCardConfigPanel.this.merchantNumber.getPreferredSize().getHeight());

                // debitCardMinFloorLimit already carries cardID's x, so ansiDataLength sits in the
                // right column beside merchantNumber.
                CreditCardConfigPanel.this.ansiDataLength.setLocation(CreditCardConfigPanel.this.debitCardMinFloorLimit.getX(),
                        CreditCardConfigPanel.this.merchantNumber.getY());
                CreditCardConfigPanel.this.ansiDataLength.setSize(200,
                        (int) CreditCardConfigPanel.this.ansiDataLength.getPreferredSize().getHeight());

                // The remaining rows pair a left item at x p with a right item that inherits its x
                // from the right item above, all of which resolve to cardID's x.
                CreditCardConfigPanel.this.panLenght.setLocation(masterDataTable.getCellPadding(),
                        CreditCardConfigPanel.this.merchantNumber.getY() + CreditCardConfigPanel.this.merchantNumber.getHeight()
                                + masterDataTable.getCellPadding());
                CreditCardConfigPanel.this.panLenght.setSize(200, (int) CreditCardConfigPanel.this.panLenght.getPreferredSize().getHeight());

                CreditCardConfigPanel.this.swipedPanLength.setLocation(CreditCardConfigPanel.this.debitCardMaxFloorLimit.getX(),
                        CreditCardConfigPanel.this.panLenght.getY());
                CreditCardConfigPanel.this.swipedPanLength.setSize(200, (int) CreditCardConfigPanel.this.swipedPanLength.getPreferredSize()
                        .getHeight());

                CreditCardConfigPanel.this.serviceCodes.setLocation(masterDataTable.getCellPadding(),
                        CreditCardConfigPanel.this.panLenght.getY() + CreditCardConfigPanel.this.panLenght.getHeight()
                                + masterDataTable.getCellPadding());
                CreditCardConfigPanel.this.serviceCodes.setSize(200, (int) CreditCardConfigPanel.this.serviceCodes.getPreferredSize().getHeight());

                CreditCardConfigPanel.this.excludedServiceCodes.setLocation(CreditCardConfigPanel.this.swipedPanLength.getX(),
                        CreditCardConfigPanel.this.serviceCodes.getY());
                CreditCardConfigPanel.this.excludedServiceCodes.setSize(200, (int) CreditCardConfigPanel.this.excludedServiceCodes
                        .getPreferredSize().getHeight());

                CreditCardConfigPanel.this.startDateFlag.setLocation(masterDataTable.getCellPadding(),
                        CreditCardConfigPanel.this.serviceCodes.getY() + CreditCardConfigPanel.this.serviceCodes.getHeight()
                                + masterDataTable.getCellPadding());
                CreditCardConfigPanel.this.startDateFlag.setSize(200,
                        (int) CreditCardConfigPanel.this.startDateFlag.getPreferredSize().getHeight());

                CreditCardConfigPanel.this.startDatePositions.setLocation(CreditCardConfigPanel.this.excludedServiceCodes.getX(),
                        CreditCardConfigPanel.this.startDateFlag.getY());
                CreditCardConfigPanel.this.startDatePositions.setSize(200, (int) CreditCardConfigPanel.this.startDatePositions
                        .getPreferredSize().getHeight());

            }

            /**
             * Returns a zero-by-zero size whatever layoutContainer has placed.
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusComponents = this.cardTypeName.getFocusComponents();
            CheckedListAdder.addToList(focusComponents, cardID);
            CheckedListAdder.addToList(focusComponents, isCreditCard);
            // The limit groups are skipped while their checkbox is unticked, which matches
            // setEnabled disabling them in that case.
            if (isCreditCard.getElement().isChecked()) {
                CheckedListAdder.addToList(focusComponents, creditCardMaxFloorLimit);
                CheckedListAdder.addToList(focusComponents, creditCardMinFloorLimit);
                CheckedListAdder.addToList(focusComponents, creditCardIdLimit);
                CheckedListAdder.addToList(focusComponents, creditCardAuthorisationLimit);
            }
            CheckedListAdder.addToList(focusComponents, isDebitCard);
            if (isDebitCard.getElement().isChecked()) {
                CheckedListAdder.addToList(focusComponents, debitCardMaxFloorLimit);
                CheckedListAdder.addToList(focusComponents, debitCardMinFloorLimit);
                CheckedListAdder.addToList(focusComponents, debitCardIdLimit);
                CheckedListAdder.addToList(focusComponents, debitCardAuthorisationLimit);
            }
            CheckedListAdder.addToList(focusComponents, merchantNumber);
            CheckedListAdder.addToList(focusComponents, panLenght);
            CheckedListAdder.addToList(focusComponents, swipedPanLength);
            CheckedListAdder.addToList(focusComponents, serviceCodes);
            CheckedListAdder.addToList(focusComponents, excludedServiceCodes);
            CheckedListAdder.addToList(focusComponents, startDateFlag);
            CheckedListAdder.addToList(focusComponents, startDatePositions);
            CheckedListAdder.addToList(focusComponents, ansiDataLength);
            return focusComponents;
        }

        @Override
        public void requestFocusInWindowNow() {
            // Initial focus goes to the card type name, the top-left input.
            this.cardTypeName.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            // Hands the same container to each of the twenty inputs; any new input needs a line
            // here as well as in setNode, setEnabled, kill and the layout.
            this.cardTypeName.setVisibleContainer(pane);
            this.cardID.setVisibleContainer(pane);
            this.isCreditCard.setVisibleContainer(pane);
            this.isDebitCard.setVisibleContainer(pane);
            this.creditCardAuthorisationLimit.setVisibleContainer(pane);
            this.creditCardIdLimit.setVisibleContainer(pane);
            this.creditCardMaxFloorLimit.setVisibleContainer(pane);
            this.creditCardMinFloorLimit.setVisibleContainer(pane);
            this.debitCardAuthorisationLimit.setVisibleContainer(pane);
            this.debitCardIdLimit.setVisibleContainer(pane);
            this.debitCardMaxFloorLimit.setVisibleContainer(pane);
            this.debitCardMinFloorLimit.setVisibleContainer(pane);
            this.merchantNumber.setVisibleContainer(pane);
            this.panLenght.setVisibleContainer(pane);
            this.swipedPanLength.setVisibleContainer(pane);
            this.serviceCodes.setVisibleContainer(pane);
            this.excludedServiceCodes.setVisibleContainer(pane);
            this.startDateFlag.setVisibleContainer(pane);
            this.startDatePositions.setVisibleContainer(pane);
            this.ansiDataLength.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // Guards a second call, which would otherwise dereference the fields nulled below and
            // throw a NullPointerException.
            if (isKilled()) {
                return;
            }
            // After this point every input field is null, so setEnabled, setNode,
            // getFocusComponents or the layout would fail if called on a killed panel.
            super.kill();

            cardTypeName.kill();
            cardTypeName = null;
            cardID.kill();
            cardID = null;

            isDebitCard.kill();
            isDebitCard = null;
            isCreditCard.kill();
            isCreditCard = null;

            creditCardAuthorisationLimit.kill();
            creditCardAuthorisationLimit = null;
            creditCardMaxFloorLimit.kill();
            creditCardMaxFloorLimit = null;
            creditCardMinFloorLimit.kill();
            creditCardMinFloorLimit = null;
            creditCardIdLimit.kill();
            creditCardIdLimit = null;

            debitCardAuthorisationLimit.kill();
            debitCardAuthorisationLimit = null;
            debitCardMaxFloorLimit.kill();
            debitCardMaxFloorLimit = null;
            debitCardMinFloorLimit.kill();
            debitCardMinFloorLimit = null;
            debitCardIdLimit.kill();
            debitCardIdLimit = null;

            merchantNumber.kill();
            merchantNumber = null;
            panLenght.kill();
            panLenght = null;
            swipedPanLength.kill();
            swipedPanLength = null;
            serviceCodes.kill();
            serviceCodes = null;
            excludedServiceCodes.kill();
            excludedServiceCodes = null;
            startDateFlag.kill();
            startDateFlag = null;
            startDatePositions.kill();
            startDatePositions = null;
            ansiDataLength.kill();
            ansiDataLength = null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            // The effective value is the requested one only while a node is bound; with no node,
            // setEnabled(true) still turns every input off.
            boolean enable = isEnabled;
            if (isNodeSet()) {
                enable = isEnabled;
            } else {
                enable = false;
            }
            // The base panel receives the effective value as well, and buttonPressed later passes
            // isEnabled() back in to reapply it.
            super.setEnabled(enable);
            cardTypeName.setEnabled(enable);
            cardID.setEnabled(enable);

            isCreditCard.setEnabled(enable);
            isDebitCard.setEnabled(enable);

            // For example, with enable true, credit ticked and debit unticked, the four credit
            // limits turn on and the four debit limits turn off.
            boolean childEnabled = enable && isCreditCard.getElement().isChecked();
            creditCardAuthorisationLimit.setEnabled(childEnabled);
            creditCardIdLimit.setEnabled(childEnabled);
            creditCardMaxFloorLimit.setEnabled(childEnabled);
            creditCardMinFloorLimit.setEnabled(childEnabled);

            childEnabled = enable && isDebitCard.getElement().isChecked();
            debitCardAuthorisationLimit.setEnabled(childEnabled);
            debitCardIdLimit.setEnabled(childEnabled);
            debitCardMaxFloorLimit.setEnabled(childEnabled);
            debitCardMinFloorLimit.setEnabled(childEnabled);

            // The general fields depend only on the effective enable value, never on the
            // checkboxes.
            merchantNumber.setEnabled(enable);
            panLenght.setEnabled(enable);
            swipedPanLength.setEnabled(enable);
            serviceCodes.setEnabled(enable);
            excludedServiceCodes.setEnabled(enable);
            startDateFlag.setEnabled(enable);
            startDatePositions.setEnabled(enable);
            ansiDataLength.setEnabled(enable);
        }

        @Override
        public Converter getConverter() {
            // Always returns the registered StringConverter for this panel.
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(final Node<?> node) {
            super.setNode(node);
            cardTypeName.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.cardTypeName));
            cardID.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.cardId));

            isCreditCard.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.isCreditCardFlag));
            isDebitCard.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.isDebitCardFlag));

            creditCardAuthorisationLimit.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.creditCardAuthorisationLimit));
            creditCardIdLimit.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.creditCardIdLimit));
            creditCardMaxFloorLimit.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.creditCardMaximumFloorLimit));
            creditCardMinFloorLimit.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.creditCardMinimumFloorLimit));

            debitCardAuthorisationLimit.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.debitCardAuthorisationLimit));
            debitCardIdLimit.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.debitCardIdLimit));
            debitCardMaxFloorLimit.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.debitCardMaximumFloorLimit));
            debitCardMinFloorLimit.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.debitCardMinimumFloorLimit));

            merchantNumber.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.merchantNumber));
            panLenght.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.panLength));
            swipedPanLength.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.swipedPanLength));
            serviceCodes.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.serviceCodes));
            excludedServiceCodes.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.excludedServiceCodes));
            startDateFlag.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.startDateFlag));
            startDatePositions.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.startDatePositions));
            ansiDataLength.getElement().setNode(node.getChildNamed(CreditCardTypeComplete_.ansiDataLength));

            // Called only after every input is bound, so isNodeSet() can now let the inputs
            // enable; the enclosing insert is then enabled too.
            setEnabled(true);
            CreditCardTypeConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            // The card type name is also the field that validateInsert requires to be set and
            // unique.
            return CreditCardTypeComplete_.cardTypeName;
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // The source and click position are ignored; the current enabled state is simply
            // reapplied so the limit groups follow the new checkbox values.
            setEnabled(isEnabled());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        Iterator<Node<?>> iterator = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        // Records that a name is missing so only one such message is added, however many rows lack
        // a name.
        boolean codeSet = true;
        while (iterator.hasNext()) {
            Node child = iterator.next();
            // Only a null value counts as unset here.
            if (child.getChildNamed(CreditCardTypeComplete_.cardTypeName).getValue() == null) {
                codeSet = false;
            } else if (codes.contains(child.getChildNamed(CreditCardTypeComplete_.cardTypeName).getValue())) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Card Type " + child.getChildNamed(CreditCardTypeComplete_.cardTypeName).getValue() + " is not unique."));
            } else {
                // The value is cast to String when stored, so a card type name of any other type
                // would raise a ClassCastException here.
                codes.add((String) child.getChildNamed(CreditCardTypeComplete_.cardTypeName).getValue());
            }
        }
        if (!codeSet) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Card Types are set"));
        }
        return validationObjects;
    }
}
