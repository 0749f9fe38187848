/*
 * Supplies the master-data screen for currencies: new currencies get a fresh client id, and a
 * details panel binds the code, name, EMU flag, period and variant table to child nodes of the
 * selected currency node. Each variant row edits its own validity period and exchange rate, and
 * has a delete button that removes the row's node. Adding a variant shortens the latest variant's
 * period so the two do not overlap. validateInsert walks every currency node in the master-data
 * table and reports missing codes, missing names and duplicate codes as fatal. A node must be set
 * before the details panel can be enabled.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Config Panel for Currencies.
 */
public class CurrencyConfig extends MasterDataInsert<CurrencyComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * @param module parent Module
     */
    public CurrencyConfig(MasterDataModule module) {
        super(module);
    }

    @Override
    public CurrencyComplete getNewObject() {
        // Each new currency gets its id from ADTO.getNextId, so two unsaved currencies still
        // differ by client id.
        CurrencyComplete currency = new CurrencyComplete();
        currency.setClientOId(ADTO.getNextId());
        return currency;
    }

    @Override
    public Class<? extends CurrencyComplete> getMasterDataClass() {
        return CurrencyComplete.class;
    }

    @Override
    public String getInsertName() {
        return Words.Currencies;
    }

    @Override
    public DetailsPanel getDetails() {
        // A new details panel is built on every call, with its own editors and variant table.
        return new CurrencyDetailsPanel();
    }

    /**
     * Detail Panel for Currencies.
     */
    private class CurrencyDetailsPanel extends DetailsPanel {

        private static final long serialVersionUID = 1L;

        /**
         * The title sits above the text field (NORTH), while the EMU checkbox below has its title
         * to the east.
         */
        private TitledItem<TextField> code = new TitledItem<TextField>(new TextField(),
                WordsToolkit.toCapitalLetter(Words.Code), TitledItem.TitledItemOrientation.NORTH);

        private TitledItem<TextField> name = new TitledItem<TextField>(new TextField(),
                WordsToolkit.toCapitalLetter(Words.Name), TitledItem.TitledItemOrientation.NORTH);

        private TitledItem<CheckBox> isEMU = new TitledItem<CheckBox>(new CheckBox(),
                WordsToolkit.toCapitalLetter(Words.Emu), TitledItem.TitledItemOrientation.EAST);

        /**
         * Starts bound to a placeholder period; setNode later rebinds its start and end to the
         * selected currency's period nodes.
         */
        private TitledPeriodEditor periodEditor;

        private Table2 currencyVariantTable;

        /**
         * Default Constructor.
         */
        public CurrencyDetailsPanel() {
            super();
            // Both dates are the current time, so the editor has real date nodes to show before
            // any currency is selected.
            PeriodComplete period = new PeriodComplete(new Date(System.currentTimeMillis()),
                    new Date(System.currentTimeMillis()));
            this.periodEditor = new TitledPeriodEditor(
                    INodeCreator.getDefaultImpl().getNode4DTO(period, false, false), null);
            // The table is created and added before the layout is set; Layout positions it below
            // the period editor whatever the add order.
            insertTable();
            setLayout(new Layout());
            add(this.periodEditor);
            add(this.code);
            add(this.name);
            add(this.isEMU);
        }

        /**
         * Creates the Variant Table and adds it to this panel.
         */
        private void insertTable() {
            this.currencyVariantTable = new Table2(true, Words.Add, true, true, "Variants");
            this.currencyVariantTable.setButtonHandler(new Table2ButtonHandler() {

                @Override
                public void childRemoved() {
                    revalidate();
                }

                @Override
                public void addButtonPressed(int x, int y, Button source) {
                    // The newest variant is taken from the last table row; with no rows there is
                    // none, and node stays null.
                    CurrencyVariantComplete lastestVariant = null;
                    Node node = null;
                    if (currencyVariantTable.getRowCount() > 0) {
                        node  = currencyVariantTable.getRowAt(currencyVariantTable.getRowCount() - 1).getModel().getNode();
                        lastestVariant = (CurrencyVariantComplete) node.getValue();
                    }
                    CurrencyVariantComplete newVariant = new CurrencyVariantComplete();
                    newVariant.setClientOId(ADTO.getNextId());
                    // The base currency is the value of the panel's current node, so this handler
                    // needs setNode to have run first.
                    newVariant.setBase((CurrencyComplete) getNode().getValue());
                    // New variants start at an exchange rate of 1.
                    newVariant.setExchangeRate(1d);
                    // With no earlier variant, the new one covers only the current instant (start
                    // and end both now).
                    if (lastestVariant == null) {
                        newVariant.setValidityPeriod(new PeriodComplete(new Date(System.currentTimeMillis()),
                                new Date(System.currentTimeMillis())));
                    } else {
                        Date newStartDate = new Date(System.currentTimeMillis());
                        PeriodComplete startPeriod = new PeriodComplete(newStartDate, newStartDate);
                        // startPeriod's end date is newStartDate, so the new variant runs from now
                        // to the end the latest variant had. Example: latest covers S to E, and
                        // now is T; the new one gets T to E.
                        newVariant.setValidityPeriod(new PeriodComplete(new Date(startPeriod.getEndDate().getTime()),
                                new Date(lastestVariant.getValidityPeriod().getEndDate().getTime())));
                        // The latest variant is cut to end at T minus one millisecond, so it now
                        // covers S to T-1 and cannot overlap the new one.
                        lastestVariant.getValidityPeriod().setEndDate(new Date(startPeriod.getStartDate().getTime()
                                - 1));
                        // The end date was changed on the DTO directly, so the validity child node
                        // is refreshed to pick up the change.
                        Node<PeriodComplete> validity = node.getChildNamed(CurrencyVariantComplete_.validityPeriod);
                        validity.updateNode();
                    }
                    Node<CurrencyVariantComplete> variantNode = INodeCreator.getDefaultImpl().getNode4DTO(newVariant,
                            true, false);
                    // The new variant is added at the end of the variants node.
                    currencyVariantTable.getModel().getNode().addChild(variantNode, 0);
                }
            });
            List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
            // The period column is twice the cell padding plus the period editor's preferred
            // width, passed as all three width values, so its size stays the same.
            int totalWidth = 2 * this.currencyVariantTable.getCellPadding()
                    + TitledPeriodEditor.getPreferredWidth(this, false, true);
            columns.add(new TableColumnInfo(Words.From, null, null, null, "", totalWidth, totalWidth, totalWidth));
            totalWidth = 2 * this.currencyVariantTable.getCellPadding()
                    + DateChooser.getPreferredWidth(this, true);
            // The exchange-rate column is set to 40 in all three width values.
            columns.add(new TableColumnInfo(Words.ExchangeRate, null, null, null, "", 40, 40, 40));
            totalWidth = 2 * this.currencyVariantTable.getCellPadding()
                    + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
            // The last column holds the delete button and has no title; its width is the button's
            // width plus padding on both sides.
            columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", totalWidth, totalWidth, totalWidth));
            // Only the exchange-rate column has an xExpand of 1, so any extra table width goes to
            // it.
            columns.get(0).setxExpand(0);
            columns.get(1).setxExpand(1);
            columns.get(2).setxExpand(0);
            // The model builds one TableRowImpl for each row model it creates.
            this.currencyVariantTable.setModel(new Table2Model(columns, m -> new TableRowImpl(m)));
            add(this.currencyVariantTable);
        }

        @Override
        public DtoField getAttributeName() {
            // The currency code is the attribute this panel reports.
            return CurrencyComplete_.code;
        }

        @Override
        public void setNode(Node<?> n) {
            super.setNode(n);
            // Each editor is bound to a named child of the currency node; the two-field calls
            // below walk from period down to its start or end date.
            this.code.getElement().setNode(n.getChildNamed(CurrencyComplete_.code));
            this.name.getElement().setNode(n.getChildNamed(CurrencyComplete_.name));
            this.isEMU.getElement().setNode(n.getChildNamed(CurrencyComplete_.isEMU));
            this.periodEditor.setStartDateNode(n.getChildNamed(CurrencyComplete_.period, PeriodComplete_.startDate));
            this.periodEditor.setEndDateNode(n.getChildNamed(CurrencyComplete_.period, PeriodComplete_.endDate));
            // Setting the variants child on the table model is what fills the table with one row
            // per variant.
            this.currencyVariantTable.getModel().setNode(n.getChildNamed(CurrencyComplete_.variants));
            // Both this panel and the enclosing config are enabled only after every editor has its
            // node; setEnabled here forces false while no node is set.
            setEnabled(true);
            CurrencyConfig.this.setEnabled(true);
        }

        /**
         * Default Layout.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The height is each field's preferred height plus cell padding, with 250 for the
                // variant table. Width is left at 0.
                int height = masterDataTable.getCellPadding();
                height += (int) code.getPreferredSize().getHeight();
                height += masterDataTable.getCellPadding();
                height += (int) name.getPreferredSize().getHeight();
                height += masterDataTable.getCellPadding();
                height += masterDataTable.getCellPadding();
                height += (int) isEMU.getPreferredSize().getHeight();
                height += masterDataTable.getCellPadding();
                height += (int) periodEditor.getPreferredSize().getHeight();
                height += masterDataTable.getCellPadding();
                // The 250 matches the fixed table height set in layoutContainer.
                height += 250;
                height += masterDataTable.getCellPadding();
                return new Dimension(0, height);
            }

            @Override
            public void layoutContainer(Container parent) {
                // Fields stack downward from the top-left padding, each placed one cell padding
                // below the bottom of the one before; code and name are 200 wide.
                code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                code.setSize(200, (int) code.getPreferredSize().getHeight());
                name.setLocation(masterDataTable.getCellPadding(), code.getY() + code.getHeight()
                        + masterDataTable.getCellPadding());
                name.setSize(200, (int) name.getPreferredSize().getHeight());
                isEMU.setLocation(masterDataTable.getCellPadding(), name.getY() + name.getHeight()
                        + masterDataTable.getCellPadding());
                isEMU.setSize(isEMU.getPreferredSize());
                periodEditor.setLocation(isEMU.getX(), isEMU.getY() + isEMU.getHeight()
                        + masterDataTable.getCellPadding());
                periodEditor.setSize(periodEditor.getPreferredSize());
                // The table follows the period editor at a fixed 500 by 250.
                currencyVariantTable.setLocation(isEMU.getX(), periodEditor.getY() + periodEditor.getHeight()
                        + masterDataTable.getCellPadding());
                currencyVariantTable.setSize(500, 250);
            }
        }

        @Override
        public void kill() {
            // After the first kill the fields are null, so this guard keeps a second call from
            // dereferencing them.
            if (isKilled()) {
                return;
            }
            // The superclass is killed first, then each child editor, and only then are the
            // references dropped.
            super.kill();
            this.code.kill();
            this.name.kill();
            this.isEMU.kill();
            this.periodEditor.kill();
            this.currencyVariantTable.kill();
            this.code = null;
            this.name = null;
            this.isEMU = null;
            this.periodEditor = null;
            this.currencyVariantTable = null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // With no node bound, every call disables the panel, so enabling has an effect only
            // after setNode.
            isEnabled = isNodeSet() ? isEnabled : false;
            super.setEnabled(isEnabled);
            this.code.setEnabled(isEnabled);
            this.name.setEnabled(isEnabled);
            this.isEMU.setEnabled(isEnabled);
            this.periodEditor.setEnabled(isEnabled);
            this.currencyVariantTable.setEnabled(isEnabled);
        }

        @Override
        public List<Component> getFocusComponents() {
            // The focus list is built in screen order: code, then name, EMU flag, period editor
            // and variant table.
            List<Component> components = this.code.getFocusComponents();
            CheckedListAdder.addToList(components, this.name);
            CheckedListAdder.addToList(components, this.isEMU);
            CheckedListAdder.addToList(components, this.periodEditor);
            CheckedListAdder.addToList(components, this.currencyVariantTable);
            return components;
        }

        @Override
        public void requestFocusInWindowNow() {
            // Focus goes to the code field, the first in the focus order.
            this.code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(VisibleContainer pane) {
            this.name.setVisibleContainer(pane);
            this.code.setVisibleContainer(pane);
            this.isEMU.setVisibleContainer(pane);
            this.periodEditor.setVisibleContainer(pane);
            this.currencyVariantTable.setVisibleContainer(pane);
        }

        @Override
        public Converter getConverter() {
            // The converter comes from the shared registry by StringConverter class.
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        /**
         * Default row for Variant Table.
         */
        private class TableRowImpl extends Table2RowPanel implements ButtonListener {

            private static final long serialVersionUID = 1L;

            private TitledPeriodEditor period;

            private TextField exchangeRate;

            private DeleteButton deleteButton;

            /**
             * Default Constructor.
             * @param m the model
             */
            public TableRowImpl(Table2RowModel m) {
                super(m);
                // The period editor is built from the start and end date children of this row's
                // validityPeriod node and is given that field's name.
                this.period = new TitledPeriodEditor(m.getNode().getChildNamed(
                        CurrencyVariantComplete_.validityPeriod, PeriodComplete_.startDate), m.getNode()
                        .getChildNamed(CurrencyVariantComplete_.validityPeriod, PeriodComplete_.endDate), false, null,
                        CurrencyVariantComplete_.validityPeriod.getFieldName());
                this.period.enableInfinity(false, true);
                // The same start and end nodes are set again through the setters after
                // construction.
                this.period.setStartDateNode(m.getNode().getChildNamed(CurrencyVariantComplete_.validityPeriod,
                        PeriodComplete_.startDate));
                this.period.setEndDateNode(m.getNode().getChildNamed(CurrencyVariantComplete_.validityPeriod,
                        PeriodComplete_.endDate));
                // The exchange rate is edited as a double bound directly to the variant's
                // exchangeRate node.
                this.exchangeRate = new NumberTextField(m.getNode().getChildNamed(
                        CurrencyVariantComplete_.exchangeRate), TextFieldType.DOUBLE);
                ((NumberTextField) this.exchangeRate).setUseMaxDecimals(false);
                this.deleteButton = new DeleteButton();
                // The row listens to its own delete button; buttonPressed handles the click.
                this.deleteButton.addButtonListener(this);
                setLayout(new InnerLayout());
                add(this.period);
                add(this.exchangeRate);
                add(this.deleteButton);
            }

            @Override
            public List<Component> getFocusComponents() {
                List<Component> components = new ArrayList<Component>();
                CheckedListAdder.addToList(components, this.period);
                CheckedListAdder.addToList(components, this.exchangeRate);
                CheckedListAdder.addToList(components, this.deleteButton);
                return components;
            }

            @Override
            public Object getObject4Column(int column) {
                // The column argument is ignored: every column yields the end date of the
                // variant's validity period.
                return (this.model.getNode().getChildNamed(CurrencyVariantComplete_.validityPeriod,
                        PeriodComplete_.endDate).getValue());
            }

            @Override
            public void buttonPressed(Button source, int x, int y) {
                // The row's own variant node is removed from the variants node behind the table
                // model, which holds every row.
                getModel().getParentModel().getTable().getModel().getNode()
                        .removeChild(getModel().getNode(), 0);
            }

            @Override
            public void setEnabled(boolean isEnabled) {
                // The superclass state changes first, then each of the row's three controls.
                super.setEnabled(isEnabled);
                this.period.setEnabled(isEnabled);
                this.exchangeRate.setEnabled(isEnabled);
                this.deleteButton.setEnabled(isEnabled);
            }
            @Override
            public void kill() {
                // As in the details panel, the guard stops a second kill from reaching the nulled
                // fields.
                if (isKilled()) {
                    return;
                }
                super.kill();
                this.period.kill();
                this.exchangeRate.kill();
                this.deleteButton.kill();
                this.period = null;
                this.exchangeRate = null;
                this.deleteButton = null;
            }

            /**
             * Default Row Layout.
             */
            private class InnerLayout extends DefaultLayout {

                @Override
                public Dimension preferredLayoutSize(Container parent) {
                    // Rows use the default row height; width is left to the table.
                    return new Dimension(0, getDefaultRowHeight());
                }

                @Override
                public void layoutContainer(Container parent) {
                    // Controls are placed left to right using the table's column widths. Each is
                    // inset by the cell padding and centred vertically, so with a row height of 30
                    // and a control height of 20, y is (30-20)/2 = 5.
                    int currentX = 0;
                    int width = getModel().getParentModel().getColumnWidth(0);
                    period.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() 
                            - period.getPreferredSize().getHeight()) / 2d));
                    // The period editor fills its column minus padding on both sides.
                    period.setSize(width - 2 * getCellPadding(), (int) period.getPreferredSize()
                            .getHeight());
                    currentX += width;
                    width = getModel().getParentModel().getColumnWidth(1);
                    exchangeRate.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight()
                            - exchangeRate.getPreferredSize().getHeight()) / 2d));
                    exchangeRate.setSize(width - 2 * getCellPadding(), (int) exchangeRate.getPreferredSize()
                            .getHeight());
                    currentX += width;
                    width = getModel().getParentModel().getColumnWidth(2);
                    // The x where the delete-button column starts is passed to setControlsX.
                    setControlsX(currentX);
                    deleteButton.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight()
                            - deleteButton.getPreferredSize().getHeight()) / 2d));
                    // The delete button keeps its preferred size, so the third column's width only
                    // moves currentX.
                    deleteButton.setSize(deleteButton.getPreferredSize());
                }
            }
        }
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        // Every currency node in the master-data table is checked. Example: codes CHF, EUR, CHF
        // give one duplicate-code entry for the second CHF; a fourth CHF would add another.
        List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
        Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        // Missing names and codes are tracked as flags, so each is reported once no matter how
        // many rows lack it.
        boolean nameSet = true;
        boolean codeSet = true;
        while (it.hasNext()) {
            Node node = it.next();
            if (node.getChildNamed(CurrencyComplete_.name).getValue() == null) {
                nameSet = false;
            }
            // A node with a null code counts only as missing, never as a duplicate.
            if (node.getChildNamed(CurrencyComplete_.code).getValue() == null) {
                codeSet = false;
            } else {
                if (codes.contains(node.getChildNamed(CurrencyComplete_.code).getValue())) {
                    validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Phrase.getPhrase(Phrase.ensureCodeIsUnique,
                                    node.getChildNamed(CurrencyComplete_.code).getValue())));
                } else {
                    // The code is recorded only the first time it is seen; later matches go to the
                    // duplicate branch.
                    codes.add((String) node.getChildNamed(CurrencyComplete_.code).getValue());
                }
            }

        }
        // With no currencies the loop does not run, both flags stay true and the list comes back
        // empty.
        if (!codeSet) {
            validations
                    .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.EnsureAllCodesAreSet));
        }
        if (!nameSet) {
            validations
                    .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.EnsureAllNamesAreSet));
        }
        return validations;
    }

}
