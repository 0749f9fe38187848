/*
 * Shows product-by-product substitution entries as an editable table and lets the user add, edit,
 * validate and delete them. Subclasses choose one of two variants through getShowFlightColumn: one
 * with a leading flight column, and one without it whose editing also depends on the approval
 * state of the flight behind the editor. The table model keeps only entries of type
 * PRODUCT_BY_PRODUCT, and addButtonPressed creates entries of that type so they pass the filter.
 * Each data row is a TableRowImpl that binds its widgets to child nodes of one entry. Its
 * InnerLayout places those widgets using the column widths built in getColumns, so the column
 * order there and the layout's column index must stay in step.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for both table variants; the only decision left to subclasses is whether the flight column
 * is shown.
 */
public abstract class ProductByProductSubstitutionDetailsPanel<T extends IDTO> extends TableDetailsPanel<T> {

    private static final long serialVersionUID = -4552350129677539999L;

    public ProductByProductSubstitutionDetailsPanel(RowEditor<T> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.ProductByProductSubstitutions);
    }

    /**
     * The returned model is built from the column list produced by getColumns.
     */
    @Override
    public Table2Model createNewTableModel(List<TableColumnInfo> columnInfo) {
        Table2Model model = new Table2Model(columnInfo, true) {

            @Override
            public boolean shouldAddRow(Node n) {
                // The base model's decision is checked first; a row is kept only if that check
                // passes and its substitution type is exactly PRODUCT_BY_PRODUCT, which the enum
                // identity check tests. Entries of any other substitution type under the same node
                // are never shown in this table.
                boolean parent = super.shouldAddRow(n);
                if (parent) {
                    if (n.getChildNamed(ItemSubstitutionEntryComplete_.substitutionType).getValue() == ItemSubstitutionTypeE.PRODUCT_BY_PRODUCT) {
                        return true;
                    }
                }
                return false;
            }
        };
        return model;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        boolean enabled = isEnabled;
        // Only in the variant without a flight column, once the flight's substitutions are
        // approved, does editing depend on the EDIT_APPROVED_FLIGHT right rather than the
        // requested state. A request to disable is still honoured.
        if (!getShowFlightColumn()) {
            // Boolean.TRUE.equals treats a null or false approval flag as not approved, so the
            // requested state passes through unchanged in that case.
            if (Boolean.TRUE.equals(editor.getModel().getNode().getChildNamed(FlightLight_.substitutionsApproved)
                    .getValue())) {
                enabled = isEnabled && provider.isWritable(ItemSubstitutionAccess.EDIT_APPROVED_FLIGHT);
            }
        }
        super.setEnabled(enabled);
    }

    /**
     * This is queried separately by setEnabled, setNode, getColumns, the row constructor,
     * validateRow, kill, setEnabled of a row and the row layout. Column indices only line up if it
     * returns the same value for the whole life of the panel.
     */
    public abstract boolean getShowFlightColumn();

    @Override
    public void validateRemote(List<ScreenValidationObject> callBack) throws ClientServerCallException {}

    /**
     * The flight variant binds the table directly to the substitutions child of the given node.
     * The other variant follows the substitutions field twice, two levels down, before binding.
     */
    @Override
    public void setNode(Node<?> node) {
        if (getShowFlightColumn()) {
            this.table.getModel().setNode(node.getChildNamed(ItemSubstitutionComplete_.substitutions));
        } else {
            this.table.getModel().setNode(
                    node.getChildNamed(new DtoField[] { ItemSubstitutionComplete_.substitutions,
                            ItemSubstitutionComplete_.substitutions }));
        }
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean h) {
        // Columns are appended in display order. With the flight column the indices are 0 Flight,
        // 1 cabin class, 2 origin product, 3 amount, 4 substitute product, 5 amount, 6 unknown
        // allergens, 7 remark and 8 delete. Without it, every index shifts down by one.
        ArrayList<TableColumnInfo> columnInfoList = new ArrayList<TableColumnInfo>();
        if (getShowFlightColumn()) {
            columnInfoList.add(new TableColumnInfo(Words.Flight, null, null, null, "", 100, 100, 100));
        }
        columnInfoList.add(new TableColumnInfo(Words.CabinClass, null, null, null, "", 100, 100, 100));
        columnInfoList.add(new TableColumnInfo(Words.OriginProduct, null, null, null, "", 100, 100, 100));
        // checkbox + amount combobox
        int amountWidth = 2 * table.getCellPadding() + CheckBox.getPreferredWidth() + 5
                + InputComboBox.getPreferredWidth(table, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
        // Both amount columns get the same fixed width, with min, preferred and max all equal, so
        // the checkbox and the combo box always fit side by side.
        columnInfoList.add(new TableColumnInfo(Words.Amount, null, null, null, "", amountWidth, amountWidth,
                amountWidth));
        columnInfoList.add(new TableColumnInfo(Words.SubstituteProduct, null, null, null, "", 100, 100, 100));
        columnInfoList.add(new TableColumnInfo(Words.Amount, null, null, null, "", amountWidth, amountWidth,
                amountWidth));
        // checkbox
        int buttonWidth = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        // The unknown-allergens column reuses the delete button width as its fixed width.
        columnInfoList
                .add(new TableColumnInfo(Words.UnknownAllergens, null, null, null, "", buttonWidth, buttonWidth, buttonWidth));
        columnInfoList.add(new TableColumnInfo(Words.Remark, null, null, null, "", 100, 100, 100));
        // delete button
        columnInfoList.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", buttonWidth, buttonWidth,
                buttonWidth));
        // Only the text and search columns take part in horizontal stretching, and each branch's
        // shares add up to 1.0. With the flight column that is 0.15 + 0.15 + 0.3 + 0.3 + 0.1.
        // Without it, 0.15 + 0.35 + 0.35 + 0.15. The fixed-width amount, checkbox and delete
        // columns get 0.
        if (getShowFlightColumn()) {
            columnInfoList.get(0).setxExpand(0.15);
            columnInfoList.get(1).setxExpand(0.15);
            columnInfoList.get(2).setxExpand(0.3);
            columnInfoList.get(3).setxExpand(0);
            columnInfoList.get(4).setxExpand(0.3);
            columnInfoList.get(5).setxExpand(0);
            columnInfoList.get(6).setxExpand(0);
            columnInfoList.get(7).setxExpand(0.1);
            columnInfoList.get(8).setxExpand(0);
        } else {
            columnInfoList.get(0).setxExpand(0.15);
            columnInfoList.get(1).setxExpand(0.35);
            columnInfoList.get(2).setxExpand(0);
            columnInfoList.get(3).setxExpand(0.35);
            columnInfoList.get(4).setxExpand(0);
            columnInfoList.get(5).setxExpand(0);
            columnInfoList.get(6).setxExpand(0.15);
            columnInfoList.get(7).setxExpand(0);
        }
        return columnInfoList;
    }

    @Override
    public void configTable(Table2 table) {
        table.setRequestFocusOnAdd(true);
        table.setUseWriteAccessRight(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // The piece unit from the system settings becomes the initial unit of both quantities.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        ItemSubstitutionEntryComplete substitutionEntryComplete = new ItemSubstitutionEntryComplete();
        // The type must be PRODUCT_BY_PRODUCT, or shouldAddRow in the table model would hide the
        // new row.
        substitutionEntryComplete.setSubstitutionType(ItemSubstitutionTypeE.PRODUCT_BY_PRODUCT);
        // A client-side id is assigned because the entry has not been stored yet.
        substitutionEntryComplete.setClientOId(ADTO.getNextId());
        substitutionEntryComplete.setReplacedQuantity(new QuantityComplete(0d, settings.getPieceUnit()));
        substitutionEntryComplete.setOriginQuantity(new QuantityComplete(0d, settings.getPieceUnit()));
        // Both use-complete flags start out true, so the new row's amount combo boxes open
        // disabled; TableRowImpl.setEnabled only enables an amount while its checkbox is
        // unchecked.
        substitutionEntryComplete.setUseCompleteOriginQuantity(true);
        substitutionEntryComplete.setUseCompleteReplacedQuantity(true);
        (this.table.getModel().getNode()).addChild(
                INodeCreator.getDefaultImpl().getNode4DTO(substitutionEntryComplete, true, false), System.currentTimeMillis());
        // The editor is revalidated so the enlarged table is laid out again.
        this.editor.revalidate();
    }

    @Override
    public void childRemoved() {

    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Starts from the checks of the base class and appends each row's own checks in row order.
        List<ScreenValidationObject> validationObjects = super.validateParagraph();
        for (Table2RowPanel rowPanel : table.getRows()) {
            // The cast relies on generateView, which builds every non-header row as a
            // TableRowImpl.
            TableRowImpl row = (TableRowImpl) rowPanel;
            List<ScreenValidationObject> rowValidationObjects = row.validateRow();
            validationObjects.addAll(rowValidationObjects);
        }
        return validationObjects;
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        if (isHeader) {
            return new Table2HeaderPanel(model, 7);
        } else {
            Table2RowPanel rowPanel = new TableRowImpl(model);
            return rowPanel;
        }
    }

    /**
     * Each row panel owns the widgets for one substitution entry and writes through to that
     * entry's child nodes. It is its own listener for its buttons and search fields, which lets it
     * recompute enabled states and move focus after each change.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, SearchTextField2Listener {

        private static final long serialVersionUID = 1L;
        /**
         * Set only in the flight variant and null otherwise; every use of it is guarded by
         * getShowFlightColumn.
         */
        private SearchTextField2<FlightLight> flight;
        private SearchComboBox cabinClass;
        private SearchTextField2<ProductComplete> originProduct;
        private SearchTextField2<ProductComplete> newProduct;
        private CheckBox useCompleteOrigin;
        private CheckBox useCompleteReplaced;
        private InputComboBox originAmount;
        private InputComboBox replacedAmount;
        private CheckBox unknownAllergens;
        private TextField remark;
        private DeleteButton delete;

        public TableRowImpl(Table2RowModel rowModel) {
            super(rowModel);
            if (getShowFlightColumn()) {
                this.flight = SearchTextField2Factory.getFlightSearchField(true,
                        rowModel.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight));
                // Besides the flight, the flight search receives the date of the enclosing
                // substitution object, reached two parents up from the entry node (entry,
                // substitutions list, substitution object), together with the flag true.
                this.flight.setAdditionalSearchField(new Object[] { rowModel.getNode().getParent().getParent()
                        .getChildNamed(ItemSubstitutionComplete_.date), true });
                this.flight.addSearchTextFieldListener(this);
            }
            this.originProduct = SearchTextField2Factory.getProductSearchField(true,
                    rowModel.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originProd));
            this.originProduct.addSearchTextFieldListener(this);
            Node customerNode = editor.getModel().getNode().getChildNamed(ItemSubstitutionComplete_.customer);
            // the customer node is expected at the third position of the additional search fields
            Object[] productSearchFields = new Object[3];
            productSearchFields[2] = customerNode;
            this.originProduct.setAdditionalSearchField(productSearchFields);
            this.newProduct = SearchTextField2Factory.getProductSearchField(true,
                    rowModel.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newProd));
            this.newProduct.addSearchTextFieldListener(this);
            this.newProduct.setAdditionalSearchField(productSearchFields);
            this.cabinClass = SearchComboBoxFactory.getCabinClassSearchField(true,
                    rowModel.getNode().getChildNamed(ItemSubstitutionEntryComplete_.cabinClass));
            this.cabinClass.addSearchTextFieldListener(this);
            this.useCompleteOrigin = new CheckBox(rowModel.getNode().getChildNamed(
                    ItemSubstitutionEntryComplete_.useCompleteOriginQuantity));
            this.useCompleteReplaced = new CheckBox(rowModel.getNode().getChildNamed(
                    ItemSubstitutionEntryComplete_.useCompleteReplacedQuantity));
            this.useCompleteOrigin.addButtonListener(this);
            this.useCompleteReplaced.addButtonListener(this);
            this.originAmount = new InputComboBox(rowModel.getNode().getChildNamed(
                    new DtoField[] { ItemSubstitutionEntryComplete_.originQuantity, QuantityComplete_.quantity }), rowModel.getNode()
                    .getChildNamed(new DtoField[] { ItemSubstitutionEntryComplete_.originQuantity, QuantityComplete_.unit }),
                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
            this.replacedAmount = new InputComboBox(rowModel.getNode().getChildNamed(
                    new DtoField[] { ItemSubstitutionEntryComplete_.replacedQuantity, QuantityComplete_.quantity }), rowModel.getNode()
                    .getChildNamed(new DtoField[] { ItemSubstitutionEntryComplete_.replacedQuantity, QuantityComplete_.unit }),
                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
            this.unknownAllergens = new CheckBox(rowModel.getNode().getChildNamed(
                    ItemSubstitutionEntryComplete_.unknownAllergens));
            this.remark = new TextField(rowModel.getNode().getChildNamed(ItemSubstitutionEntryComplete_.remark),
                    TextFieldType.NORMAL);
            this.delete = new DeleteButton();
            this.delete.addButtonListener(this);
            // The order of these add calls does not decide where a widget appears; InnerLayout
            // sets every position explicitly.
            setLayout(new InnerLayout());
            if (getShowFlightColumn()) {
                add(this.flight);
            }
            add(this.originProduct);
            add(this.newProduct);
            add(this.cabinClass);
            add(this.originAmount);
            add(this.replacedAmount);
            add(this.remark);
            add(this.delete);
            add(this.unknownAllergens);
            add(this.useCompleteOrigin);
            add(this.useCompleteReplaced);
        }

        public List<ScreenValidationObject> validateRow() {
            List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
            // When the user may not write substitutions, no row check runs and the list comes back
            // empty, even if the data is incomplete.
            boolean substitutionsWritable = provider.isWritable(ItemSubstitutionComplete_.substitutions);
            if (substitutionsWritable) {
                // The row number in messages is one-based; for example, the first row (index 0) is
                // reported as row 1.
                int index = table.getRowIndex(this) + 1;
                if (getShowFlightColumn()) {
                    if (this.model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.flight).getValue() == null) {
                        this.flight.setInvalid();
                        validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
                                Phrase.flightOnRowMustBeSet, new Object[] { index })));
                    } else {
                        this.flight.setValid();
                    }
                }
                // A row is valid if at least one of the two products is set. Only a product field
                // that holds a value gets marked valid here; an empty one keeps its previous mark
                // unless both are empty, in which case both are marked invalid.
                boolean itemSet = false;
                if (this.model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originProd).getValue() != null) {
                    itemSet = true;
                    this.originProduct.setValid();
                }
                if (this.model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newProd).getValue() != null) {
                    itemSet = true;
                    this.newProduct.setValid();
                }
                if (!itemSet) {
                    this.originProduct.setInvalid();
                    this.newProduct.setInvalid();
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(
                            Phrase.ensureAtleastOriginOrNewProductIsSetOnRow, new Object[] { index })));
                }
            }
            return validationObjects;
        }

        @Override
        public void kill() {
            // The killed check makes a second call a no-op, so the already-nulled fields below are
            // never touched again.
            if (isKilled()) {
                return;
            }
            super.kill();
            if (getShowFlightColumn()) {
                this.flight.kill();
            }
            this.cabinClass.kill();
            this.originProduct.kill();
            this.newProduct.kill();
            this.originAmount.kill();
            this.replacedAmount.kill();
            this.remark.kill();
            this.delete.kill();
            this.useCompleteOrigin.kill();
            this.useCompleteReplaced.kill();
            this.unknownAllergens.kill();
            // The references are dropped after each widget has been killed, so the row no longer
            // holds on to its widgets.
            this.newProduct = null;
            this.flight = null;
            this.cabinClass = null;
            this.originProduct = null;
            this.originAmount = null;
            this.replacedAmount = null;
            this.remark = null;
            this.delete = null;
            this.useCompleteOrigin = null;
            this.useCompleteReplaced = null;
            this.unknownAllergens = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus order: flight, cabin class, both products, then each use-complete checkbox
            // right before its amount, then allergens and remark. The delete button is left out,
            // and this order differs from the column order.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, this.flight);
            CheckedListAdder.addToList(focusList, this.cabinClass);
            CheckedListAdder.addToList(focusList, this.originProduct);
            CheckedListAdder.addToList(focusList, this.newProduct);
            CheckedListAdder.addToList(focusList, this.useCompleteOrigin);
            CheckedListAdder.addToList(focusList, this.originAmount);
            CheckedListAdder.addToList(focusList, this.useCompleteReplaced);
            CheckedListAdder.addToList(focusList, this.replacedAmount);
            CheckedListAdder.addToList(focusList, this.unknownAllergens);
            CheckedListAdder.addToList(focusList, this.remark);
            return focusList;
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        @Override
        public void setEnabled(boolean b) {
            if (getShowFlightColumn()) {
                this.flight.setEnabled(b);
            }
            this.cabinClass.setEnabled(b);
            this.originProduct.setEnabled(b);
            this.newProduct.setEnabled(b);
            // Each amount pair follows its own product. The checkbox is enabled only when the
            // product is set, and the amount only when, in addition, the checkbox is unchecked.
            // For example, with an origin product set and its box checked, the box is enabled and
            // the origin amount is disabled.
            boolean hasOrigin = this.model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.originProd).getValue() != null;
            this.useCompleteOrigin.setEnabled(b && hasOrigin);
            this.originAmount.setEnabled(b && hasOrigin && !this.useCompleteOrigin.isChecked());
            // The replaced quantity is tied to the substitute product held in newProd.
            boolean hasReplaced = this.model.getNode().getChildNamed(ItemSubstitutionEntryComplete_.newProd).getValue() != null;
            this.useCompleteReplaced.setEnabled(b && hasReplaced);
            this.replacedAmount.setEnabled(b && hasReplaced && !this.useCompleteReplaced.isChecked());
            this.unknownAllergens.setEnabled(b);
            this.remark.setEnabled(b);
            this.delete.setEnabled(b);
        }

        private class InnerLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters here, because the widths come from the table's column
                // widths.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Cells are placed left to right, with currentX as the left edge of the current
                // cell and w as its width. index is the next column to read. It starts at 1, or at
                // 2 when the flight occupies column 0, so the remaining widgets land in the same
                // columns that getColumns defined.
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                int index = 1;
                if (getShowFlightColumn()) {
                    // Each widget is centred vertically; for example, a row 30 high and a widget
                    // with a preferred height of 20 gives y = 5.
                    TableRowImpl.this.flight.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - flight
                            .getPreferredSize().getHeight()) / 2d));
                    TableRowImpl.this.flight.setSize(w - 2 * getCellPadding(), (int) flight.getPreferredSize()
                            .getHeight());
                    currentX += w;
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                    index = 2;
                }
                TableRowImpl.this.cabinClass.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - cabinClass
                        .getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.cabinClass.setSize(w - 2 * getCellPadding(), (int) cabinClass.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.originProduct.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - originProduct.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.originProduct.setSize(w - 2 * getCellPadding(),
                        (int) originProduct.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                // The amount cell holds two widgets. The checkbox sits at the cell's left padding,
                // and the combo box starts after it plus the inner padding.
                TableRowImpl.this.useCompleteOrigin.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - useCompleteOrigin.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.useCompleteOrigin.setSize(useCompleteOrigin.getPreferredSize());
                TableRowImpl.this.originAmount.setLocation(
                        (useCompleteOrigin.getX() + useCompleteOrigin.getWidth() + getInnerCellPadding()),
                        (int) ((parent.getHeight() - originAmount.getPreferredSize().getHeight()) / 2d));
                // The combo box takes the rest of the cell. For example, with w = 200, a cell
                // padding of 4, an inner padding of 3 and a checkbox 16 wide, its width is 200 -
                // (8 + 3 + 16) = 173.
                TableRowImpl.this.originAmount.setSize(
                        (w - (2 * getCellPadding() + getInnerCellPadding() + useCompleteOrigin.getWidth())),
                        (int) originAmount.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.newProduct.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - newProduct.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.newProduct.setSize(w - 2 * getCellPadding(),
                        (int) newProduct.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.useCompleteReplaced
                        .setLocation(currentX + getCellPadding(),
                                (int) ((parent.getHeight() - useCompleteReplaced.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.useCompleteReplaced.setSize(useCompleteReplaced.getPreferredSize());
                TableRowImpl.this.replacedAmount
                        .setLocation(
                                (useCompleteReplaced.getX() + useCompleteReplaced.getWidth() + getInnerCellPadding()),
                                (int) ((parent.getHeight() - replacedAmount.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.replacedAmount
                        .setSize(
                                (w - (2 * getCellPadding() + getInnerCellPadding() + useCompleteReplaced.getWidth())),
                                (int) replacedAmount.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.unknownAllergens.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - unknownAllergens.getPreferredSize().getHeight()) / 2d));
                // The allergen checkbox keeps its preferred size instead of filling the cell.
                TableRowImpl.this.unknownAllergens.setSize(unknownAllergens.getPreferredSize());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                TableRowImpl.this.remark.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - remark.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.remark.setSize(w - 2 * getCellPadding(), (int) (remark.getPreferredSize().getHeight()));
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                // The left edge of the last, delete column is passed to the base row panel as the
                // controls position.
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.delete.setSize(delete.getPreferredSize());
            }
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Deleting removes the entry's node from its parent list. Which nodes the table then
            // shows is left to the table model.
            if (source == delete) {
                this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
            } else {
                // The other buttons wired to this listener are the two use-complete checkboxes;
                // re-applying the current enabled state switches the matching amount combo box on
                // or off after a toggle.
                setEnabled(isEnabled());
            }
        }

        @Override
        public void newValueSelected(SearchTextField2 source, Node<?> currentSelected) throws ClientServerCallException {
            // Choosing either product changes whether its checkbox and amount may be edited, so
            // the enabled state is recomputed before focus moves on.
            if (source == originProduct) {
                setEnabled(isEnabled());
                newProduct.requestFocusInWindowNow();
            } else if (source == newProduct) {
                setEnabled(isEnabled());
                // Focus moves along flight, cabin class, origin product, substitute product and
                // finally the add button, when the table has one.
                if(table.getAddButton() != null){
                    table.getAddButton().requestFocusInWindowNow();
                }
            } else if (source == flight) {
                this.cabinClass.requestFocusInWindowNow();
            } else if (source == cabinClass) {
                originProduct.requestFocusInWindowNow();
            }
        }
    }
}
