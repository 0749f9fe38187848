/*
 * A popup body for editing a list of special-meal fixed prices held as child nodes of the given
 * node, shown as a three-column table: meal type, cost, and an optional delete button. The
 * constructor sizes the columns and gives the table a row factory, so each child node gets a
 * TableRowImpl whose widgets are bound to that node's children. In the cost column, a node
 * listener on the override flag makes each row switch between an editable price and a read-only
 * default price label. The add button builds a new entry with a zero price and appends its node;
 * the delete button removes the row's node from its parent.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.converter.AMenuTypeConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.SPMLFixPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.SPMLFixPriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SPMLFixPricePopupInsert extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Shared by the table and every row's right-dependent widgets; rows read it through the
     * enclosing instance.
     */
    private RDProvider provider;

    private Table2 table;

    /**
     * Set from provider.isWritable("spmls") before the table model exists, so every row sees the
     * final value when it decides whether to create a delete button.
     */
    private boolean isDeletable;

    /**
     * ANDed into each row's setEnabled, so a read-only popup keeps its rows disabled whatever the
     * table requests.
     */
    private boolean isEditable;

    /**
     * One row per child node of the table's node; it listens to its own delete button and to the
     * overridePrice child node of its row node.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {

        private static final long serialVersionUID = 1L;

        private RDComboBox spml;

        private RDInputComboBox price;

        private RDCheckBox checkBox;

        private TextLabel defaultPrice;

        private DeleteButton delete;

        /**
         * The widgets are bound to children of the row node. The price widget or the default label
         * is not created here but by ensureCheckState at the end, once the layout is installed.
         */
        public TableRowImpl(final Table2RowModel m) {
            super(m);
            this.setUseControlSkin(TableControlsType.ONE);
            if (SPMLFixPricePopupInsert.this.isDeletable) {
                this.delete = new DeleteButton();
                this.delete.addButtonListener(this);
            }
            this.spml = new RDComboBox(SPMLFixPricePopupInsert.this.provider, ConverterRegistry
                    .getConverter(AMenuTypeConverter.class));
            this.spml.setOverrideName("spmls");
            this.spml.refreshPossibleValues(NodeToolkit.getAffixList(SpecialMenuTypeComplete.class));
            // The combo box edits the row's code child, choosing from the list of special menu
            // types taken from NodeToolkit.
            this.spml.setNode(m.getNode().getChildNamed(SPMLFixPriceComplete_.code));

            this.checkBox = new RDCheckBox(SPMLFixPricePopupInsert.this.provider);
            this.checkBox.setOverrideName("spmls");
            this.checkBox.setNode(this.model.getNode().getChildNamed(SPMLFixPriceComplete_.overridePrice));
            // Registered so that toggling the flag rebuilds the cost cell through valueChanged;
            // kill removes it again so the node stops calling a dead row.
            this.model.getNode().getChildNamed(SPMLFixPriceComplete_.overridePrice).addNodeListener(this);

            this.setLayout(new Layout());

            this.add(this.spml);
            this.add(this.checkBox);
            if (this.delete != null) {
                this.add(this.delete);
            }

            // Runs last so that the cost cell holds exactly one of price or defaultPrice before
            // the first layout pass.
            this.ensureCheckState();
        }

        /**
         * Expects the overridePrice node to hold a non-null Boolean, because the value is unboxed
         * in the test below.
         */
        private void ensureCheckState() {
            final Boolean checked = (Boolean) this.model.getNode()
                    .getChildNamed(SPMLFixPriceComplete_.overridePrice).getValue();
            // Override on: fade out and drop any default label, create the price editor once at
            // progress 0, then fade it in. Repeated calls with an unchanged flag only fade the
            // existing editor in again.
            if (checked) {
                if (this.defaultPrice != null) {
                    this.defaultPrice.fadeOut(true);
                    this.defaultPrice = null;
                }
                if (this.price == null) {
                    this.price = new RDInputComboBox(SPMLFixPricePopupInsert.this.provider,
                            InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
                    this.price.setOverrideName("spmls");
                    this.price.setNode(this.model.getNode().getChildNamed(SPMLFixPriceComplete_.price));
                    this.price.setProgress(0F);
                    this.add(this.price);
                }
                this.price.fadeIn();
            } else {
                if (this.price != null) {
                    this.price.fadeOut(true);
                    this.price = null;
                }
                if (this.defaultPrice == null) {
                    // Override off: the label shows the price child of the row node's grandparent,
                    // the node one level above the list, through PriceConverter1, so the row
                    // displays the inherited price instead of its own.
                    this.defaultPrice = new TextLabel(this.model.getNode().getParent().getParent().getChildNamed(
                            SPMLFixPriceComplete_.price), ConverterRegistry
                            .getConverter(PriceConverter1.class));
                    this.defaultPrice.setProgress(0F);
                    this.add(this.defaultPrice);
                }
                this.defaultPrice.fadeIn();
            }
        }

        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.model.getNode().getChildNamed(SPMLFixPriceComplete_.overridePrice).removeNodeListener(this);
            this.spml.kill();
            this.spml = null;
            if (this.price != null) {
                this.price.kill();
            }
            this.price = null;
            if (this.defaultPrice != null) {
                this.defaultPrice.kill();
            }
            this.defaultPrice = null;
            this.checkBox.kill();
            this.checkBox = null;
            if (this.delete != null) {
                this.delete.kill();
            }
            this.delete = null;
        }

        @Override
        public boolean isInnerComponent(final Component c) {
            if (this.spml.getEditor() != null) {
                if (this.spml.getEditor().getCurrentPopUp() != null) {
                    Component currentC = c;
                    while (currentC != null) {
                        if (currentC.equals(this.spml.getEditor().getCurrentPopUp())) {
                            return true;
                        }
                        currentC = currentC.getParent();
                    }
                }
            } else {
                if (c == this.spml) {
                    return true;
                }
                if (c == this.price) {
                    return true;
                }
                if (c == this.defaultPrice) {
                    return true;
                }
                if (c == this.checkBox) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public List<Component> getFocusComponents() {
            final List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, this.spml);
            CheckedListAdder.addToList(a, this.checkBox);
            CheckedListAdder.addToList(a, this.price);
            CheckedListAdder.addToList(a, this.delete);
            return a;
        }

        @Override
        public Object getObject4Column(final int column) {
            switch (column) {
                case 0:
                    return this.model.getNode()
                            .getChildNamed(new DtoField[]{SPMLFixPriceComplete_.code, SpecialMenuTypeComplete_.code})
                            .getValue();
                case 1:
                    return this.model.getNode()
                            .getChildNamed(new DtoField[]{SPMLFixPriceComplete_.price, PriceComplete_.price})
                            .getValue();
                default:
                    return null;
            }
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            final boolean b = isEnabled && SPMLFixPricePopupInsert.this.isEditable;
            super.setEnabled(b);
            this.spml.setEnabled(b);
            if (this.price != null) {
                this.price.setEnabled(b);
            }
            if (this.defaultPrice != null) {
                this.defaultPrice.setEnabled(b);
            }
            this.checkBox.setEnabled(b);
            if (this.delete != null) {
                this.delete.setEnabled(b);
            }
        }

        /**
         * Gives each row the default row height and places widgets by the parent model's column
         * widths, so the cells line up with the header.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // Example with column widths 200 and 150, cell padding 4, inner padding 2 and a
                // checkbox 16 wide: type at x 4 with width 192; checkbox at x 204; price or label
                // at 204+16+2=222 with width 150-(8+2+16)=124; delete at x 354. Each widget is
                // centred vertically.
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.spml.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                        .getHeight() - TableRowImpl.this.spml.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.spml.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.spml
                        .getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.checkBox.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                        .getHeight() - TableRowImpl.this.checkBox.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.checkBox.setSize(TableRowImpl.this.checkBox.getPreferredSize());
                if (TableRowImpl.this.price != null) {
                    TableRowImpl.this.price.setLocation(TableRowImpl.this.checkBox.getX()
                            + TableRowImpl.this.checkBox.getWidth() + TableRowImpl.this.getInnerCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.price.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.price.setSize(
                            w
                                    - (2 * TableRowImpl.this.getCellPadding()
                                            + TableRowImpl.this.getInnerCellPadding() + TableRowImpl.this.checkBox
                                            .getWidth()),
                            (int) TableRowImpl.this.price.getPreferredSize().getHeight());
                }
                if (TableRowImpl.this.defaultPrice != null) {
                    TableRowImpl.this.defaultPrice.setLocation(
                            TableRowImpl.this.checkBox.getX() + TableRowImpl.this.checkBox.getWidth()
                                    + TableRowImpl.this.getInnerCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.defaultPrice.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.defaultPrice.setSize(
                            w
                                    - (2 * TableRowImpl.this.getCellPadding()
                                            + TableRowImpl.this.getInnerCellPadding() + TableRowImpl.this.checkBox
                                            .getWidth()),
                            (int) TableRowImpl.this.defaultPrice.getPreferredSize().getHeight());
                }
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                // Marks where the row's control area begins, at the start of the third column.
                TableRowImpl.this.setControlsX(currentX);
                if (TableRowImpl.this.delete != null) {
                    TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                            .getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
                }
            }
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // Removes this row's node from its parent list with the current time as timestamp; the
            // row itself does not remove its own panel here.
            if (source == this.delete) {
                this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
            }
        }

        /**
         * Structural changes are ignored; only value changes of the override flag matter to this
         * row.
         */
        @Override
        public void childAdded(final Node<?> source, final Node<?> child) {
            // do nothing

        }

        @Override
        public void childRemoved(final Node<?> source, final Node<?> child) {
            // do nothing

        }

        @Override
        public void childrenAdded(final Node<?> source, final Node<?>... children) {
            // do nothing

        }

        @Override
        public void valueChanged(final Node<?> node) {
            this.ensureCheckState();
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

    }

    /**
     * Lets the table fill the whole popup and asks for the table's preferred height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension(0, (int) SPMLFixPricePopupInsert.this.table.getPreferredSize().getHeight());
        }

        @Override
        public void layoutContainer(final Container parent) {
            SPMLFixPricePopupInsert.this.table.setLocation(0, 0);
            SPMLFixPricePopupInsert.this.table.setSize(parent.getWidth(), parent.getHeight());
        }
    }

    /**
     * spmls is the node whose children become the rows. isEditable controls both the table's
     * editability and each row's enabled state.
     */
    public SPMLFixPricePopupInsert(final Node spmls, final RDProvider provider, final boolean isEditable) {
        this.provider = provider;
        this.isDeletable = provider.isWritable("spmls");
        this.isEditable = isEditable;
        this.table = new Table2(true, Words.Add, false, false);
        this.table.setProvider(provider);
        this.table.setUseWriteAccessRight(true);
        this.table.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                SPMLFixPricePopupInsert.this.validate();
            }

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {
                // Builds a new entry with a fresh client id, a zero price and the currency from
                // the system settings. It wraps the entry in a node, appends it to the table's
                // node and re-validates. The entry's code stays unset until the user picks one.
                final SPMLFixPriceComplete p = new SPMLFixPriceComplete();
                p.setClientOId(ADTO.getNextId());

                final PriceComplete pc = new PriceComplete();
                pc.setClientOId(pc.getNextId());
                pc.setPrice(0D);
                pc.setCurrency(NodeToolkit.getAffixClass(
                        SystemSettingsComplete.class).getValue().getCurrency());
                p.setPrice(pc);

                final Node n = INodeCreator.getDefaultImpl().getNode4DTO(p, true, false);
                SPMLFixPricePopupInsert.this.table.getModel().getNode().addChild(n, System.currentTimeMillis());
                SPMLFixPricePopupInsert.this.validate();
            }
        });

        final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Column 0 starts at 40 and, with xExpand 1, takes all spare width.
        columns.add(new TableColumnInfo(Words.Spml, null, null, null, "", 40, 40, 40));
        // The cost column is fixed to exactly the sum the row layout subtracts: two cell paddings,
        // the price-and-unit input width, the inner padding and the checkbox width. Changing one
        // side without the other will misalign the price widget.
        int tw = 2 * this.table.getCellPadding()
                + InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                + this.table.getInnerCellPadding() + CheckBox.getPreferredWidth();
        columns.add(new TableColumnInfo(Words.Cost, null, null, null, "", tw, tw, tw));
        // The last column is fixed to one medium delete button plus its padding.
        tw = 2 * this.table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1D);
        columns.get(1).setxExpand(0D);
        columns.get(2).setxExpand(0D);

        // Every row the table creates comes from this factory, which is what makes the
        // TableRowImpl casts in isInnerComponent hold.
        this.table.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
        this.table.getModel().setNode(spmls);
        this.table.setEditable(isEditable);
        this.setLayout(new Layout());
        this.add(this.table);
    }

    @Override
    public boolean tryToGrabFocus() {
        // Always reports that it can take focus.
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.table.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        for (final Table2RowPanel p : this.table.getRows()) {
            final TableRowImpl pp = (TableRowImpl) p;
            if (pp.isInnerComponent(c)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.table.kill();
        this.table = null;
    }
}
