/*
 * Shows a popup table for editing a list of quantity steps. Each row maps a range of counts to an
 * amount: an exclusive lower bound worked out from the other rows, an editable upper limit and an
 * editable quantity. Each row is bound to one StepComplete child of the shared steps node, so
 * table edits change that node directly. The add button appends a step above the current highest
 * limit. A row's delete button removes its node and refreshes the other rows' lower bounds. The
 * two buttons below the table write the steps to an Excel workbook and read steps back from one.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert;

import ch.selsalia.pegasus.client.comparators.CateringPartChoiceStepComparator;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.Converter;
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
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;
import ch.selsalia.utils.StyledWorkbook;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;

/**
 * Popup content that owns the steps table and the import and export buttons, and listens to both
 * buttons itself.
 */
public class EditChoiceStepsInsert extends PopUpInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;
    private Table2 table;
    /**
     * Held as a plain Node, but it is the list node passed to the constructor, whose children are
     * the StepComplete nodes shown as rows.
     */
    private Node<List<StepComplete>> steps;
    private TextButton exportSteps;
    private TextButton importSteps;

    @SuppressWarnings("unchecked")
    public EditChoiceStepsInsert(ListNode<List<StepComplete>, StepComplete> steps) {
        setOpaque(false);
        this.steps = steps;

        this.exportSteps = new TextButton("Export Steps");
        this.importSteps = new TextButton("Import Steps");

        this.exportSteps.addButtonListener(this);
        this.importSteps.addButtonListener(this);

        // The label is passed for the table's add button, whose presses reach addButtonPressed
        // below.
        this.table = new Table2(true, Words.AddStep);
        this.table.setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                // Rows change the set of focusable fields, so the popup's focus cycle is rebuilt
                // before the table lays out again.
                popup.createFocusCycle();
                table.relayoutRequested();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // Finds the step with the highest upper limit. A later step replaces the held one
                // only if both limits are set and the later limit is strictly greater. With limits
                // 5, 12 and 8, the held step ends at 12. If the first step's limit is null, that
                // step is kept to the end.
                Node<StepComplete> lastStep = null;
                Iterator<Node<?>> it = EditChoiceStepsInsert.this.steps.getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<StepComplete> s = (Node<StepComplete>) it.next();
                    if (lastStep != null) {
                        Integer value = lastStep.getChildNamed(StepComplete_.upperLimit).getValue();
                        Integer nValue = s.getChildNamed(StepComplete_.upperLimit).getValue();
                        if (value != null && nValue != null) {
                            if ((value).intValue() < nValue.intValue()) {
                                lastStep = s;
                            }
                        }

                    } else {
                        lastStep = s;
                    }
                }
                // The new DTO gets a client id from ADTO before it is wrapped in a node.
                StepComplete step = new StepComplete();
                step.setClientOId(ADTO.getNextId());
                Integer upQuant = 0;
                Integer resQuant = 0;
                if (lastStep != null) {
                    // The new step starts one above the highest limit and one above that step's
                    // quantity, e.g. limit 10 and quantity 4 give a new step with limit 11 and
                    // quantity 5. A null limit or quantity on the held step counts as 0.
                    Integer lastLimit = lastStep.getChildNamed(StepComplete_.upperLimit).getValue();
                    Integer lastQuant = lastStep.getChildNamed(StepComplete_.quantity).getValue();
                    upQuant = (lastLimit != null ? lastLimit.intValue() : 0) + 1;
                    resQuant = (lastQuant != null ? lastQuant.intValue() : 0) + 1;
                } else {
                    // With no steps yet, the first step has limit 1 and quantity 1.
                    upQuant = 1;
                    resQuant = 1;
                }
                step.setQuantity(resQuant);
                step.setUpperLimit(upQuant);
                Node<StepComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(step, true, false);
                // Adding the node to the shared list is what makes the table show a new row. The
                // focus cycle and layout are then refreshed so the row panel exists before it is
                // looked up.
                EditChoiceStepsInsert.this.steps.addChild(n, System.currentTimeMillis());
                popup.createFocusCycle();
                table.relayoutRequested();
                Table2RowPanel p = table.getRowPanel4Node(n);
                // The row panel may not exist yet; if it does, focus moves into its upper-limit
                // field.
                if (p != null) {
                    p.requestFocusInWindowNow();
                }
            }

        });
        // The comparator decides the order in which rows are shown. The export walks the rows in
        // that order.
        this.table.setComparator(ComparatorRegistry.getComparator(CateringPartChoiceStepComparator.class));

        // The last column is exactly as wide as a small delete button plus the cell padding on
        // both sides.
        int delSpace = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + (2 * this.table.getCellPadding());

        // There are six columns, in this order: lower-bound label, arrow, upper-limit field,
        // equals sign, amount field and delete button. They match the order in which
        // TableRowImplLayout places the row's components.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.From, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.To, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", delSpace, delSpace, delSpace));

        // The expand weights add up to 1.0 (0.24 + 0.40 + 0.36). Extra width therefore goes only
        // to the three text columns, and the three icon columns keep their fixed widths.
        columns.get(0).setxExpand(0.24);
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(0.40);
        columns.get(3).setxExpand(0.0);
        columns.get(4).setxExpand(0.36);
        columns.get(5).setxExpand(0.0);

        // Each row the model creates is a TableRowImpl; isInnerComponent and updateFromFields rely
        // on this when they cast.
        this.table.setModel(new Table2Model(columns, (model) -> new TableRowImpl(model)));

        // The node is bound first and updateOrder is called after it, so the initial rows are
        // sorted by the comparator.
        this.table.getModel().setNode(this.steps);
        this.table.updateOrder();

        setLayout(new Layout());
        add(this.table);
        add(this.importSteps);
        add(this.exportSteps);

    }

    @Override
    public void kill() {
        // Repeated kill calls return early, so the buttons and table are released only once.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.importSteps.kill();
        this.exportSteps.kill();
        this.importSteps = null;
        this.exportSteps = null;
        this.table.kill();
        this.table = null;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel yields null. Any other action yields a one-element array whose element is null,
        // because edits have already been written to the nodes.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // Asks each row in turn and is true as soon as one row claims the component.
        for (Table2RowPanel p : this.table.getRows()) {
            EditChoiceStepsInsert.TableRowImpl pp = (EditChoiceStepsInsert.TableRowImpl) p;
            if (pp.isInnerComponent(c)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean tryToGrabFocus() {
        // Initial focus goes to the table's add button when the table has one. Otherwise false
        // tells the caller that no focus was taken.
        if (this.table.getAddButton() != null) {
            this.table.getAddButton().requestFocusInWindow();
            return true;
        }
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The table fills the full width, and its height leaves room for one button row plus a
            // border above and below it. With a height of 250 and a 20 pixel button, the table is
            // 230 high and both buttons sit at y 235.
            int border = 5;
            EditChoiceStepsInsert.this.table.setLocation(0, 0);
            EditChoiceStepsInsert.this.table.setSize(parent.getWidth(), (int) (parent.getHeight()
                    - ((2 * border) + EditChoiceStepsInsert.this.importSteps.getPreferredSize().getHeight())));
            EditChoiceStepsInsert.this.importSteps.setLocation(border, EditChoiceStepsInsert.this.table.getHeight()
                    + border);
            EditChoiceStepsInsert.this.importSteps.setSize(EditChoiceStepsInsert.this.importSteps.getPreferredSize());
            // The export button sits one border to the right of the import button, and both use
            // their preferred size.
            EditChoiceStepsInsert.this.exportSteps.setLocation(EditChoiceStepsInsert.this.importSteps.getX()
                    + EditChoiceStepsInsert.this.importSteps.getWidth() + border, EditChoiceStepsInsert.this.table
                    .getHeight() + border);
            EditChoiceStepsInsert.this.exportSteps.setSize(EditChoiceStepsInsert.this.exportSteps.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The popup asks for a fixed 500 by 250 pixels, whatever the number of rows.
            return new Dimension(500, 250);
        }

    }

    /**
     * One table row, bound to one StepComplete node through its row model. It also listens to that
     * node's upper limit so the lower-bound labels stay current.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {

        private static final long serialVersionUID = 1L;
        private TextLabel from;
        private ArrowConnectorIcon arrow;
        private TextField toField;
        private TextLabel equals;
        private TextField resultingField;
        private DeleteButton delete;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // The converter builds the lower-bound text. It shows "-" while the row has no upper
            // limit. Otherwise it shows "> n", where n is the highest other limit below this one.
            // With sibling limits 5, 10 and 20, the row with limit 10 shows "> 5", and the row
            // with limit 5 shows "> 0".
            Converter fromConverter = new Converter() {

                @SuppressWarnings("unchecked")
                @Override
                public Object convert(Object o, Node currentNode, Object... param) {
                    Node<Integer> seqNr = TableRowImpl.this.model.getNode().getChildNamed("upperLimit");
                    if (seqNr.getValue() == null) {
                        return "-";
                    }
                    int nIndex = seqNr.getValue();
                    Integer quant = getLowerUpperLimit(nIndex);
                    if (quant == null) {
                        return "0";
                    }
                    String t = "> " + quant;
                    return t;
                }

                @Override
                public Class getParameterClass() {
                    return null;
                }

            };
            this.from = new TextLabel(m.getNode(), fromConverter);
            this.arrow = new ArrowConnectorIcon();
            // Both number fields are bound to child nodes of the step, so typing writes the
            // integer straight into the DTO node.
            this.toField = new NumberTextField(m.getNode().getChildNamed("upperLimit"),
                    TextFieldType.INT);
            // This row listens to its own upper limit so that it can refresh the rows' labels;
            // the listener is removed again in kill.
            m.getNode().getChildNamed("upperLimit").addNodeListener(this);
            this.equals = new TextLabel("=");
            this.resultingField = new NumberTextField(m.getNode().getChildNamed("quantity"),
                    TextFieldType.INT);
            this.delete = new DeleteButton();
            this.delete.addButtonListener(this);

            setLayout(new TableRowImplLayout());

            // The label and both fields are set to full progress.
            this.from.setProgress(1.0f);
            this.toField.setProgress(1.0f);
            this.resultingField.setProgress(1.0f);

            add(this.from);
            add(this.arrow);
            add(this.toField);
            add(this.equals);
            add(this.resultingField);
            add(this.delete);
        }

        @Override
        public Object getObject4Column(int column) {
            // Cells are drawn by the row's own components, so no per-column value object is
            // supplied.
            return null;
        }

        // highest upper limit of the sibling steps that lies below i, 0 if there is none
        @SuppressWarnings("unchecked")
        private int getLowerUpperLimit(int i) {
            // Walks every step under the same parent, including this row's own step. The strict "<
            // i" test excludes its own limit, and starting min at 0 means limits of 0 or below are
            // never picked.
            Iterator<Node> it = this.model.getNode().getParent().getFailSafeChildIterator();
            int min = 0;
            while (it.hasNext()) {
                Node n = it.next();
                Integer ii = (Integer) n.getChildNamed("upperLimit").getValue();
                if (ii != null && ii > min && ii < i) {
                    min = ii;
                }
            }
            return min;
        }

        @Override
        public boolean isInnerComponent(Component c) {
            return false;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            this.from.setEnabled(isEnabled);
            this.arrow.setEnabled(isEnabled);
            this.toField.setEnabled(isEnabled);
            this.equals.setEnabled(isEnabled);
            this.resultingField.setEnabled(isEnabled);
            // The delete button is checked for null because kill clears it.
            if (this.delete != null) {
                this.delete.setEnabled(isEnabled);
            }
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            // The listener is removed before the fields are killed, so a late value change does
            // not reach a half-released row.
            this.model.getNode().getChildNamed("upperLimit").removeNodeListener(this);
            this.from.kill();
            this.arrow.kill();
            this.toField.kill();
            this.equals.kill();
            this.resultingField.kill();
            if (this.delete != null) {
                this.delete.kill();
            }
            this.from = null;
            this.arrow = null;
            this.toField = null;
            this.equals = null;
            this.resultingField = null;
            this.delete = null;
        }

        @Override
        public void requestFocusInWindowNow() {
            // The field is null once the row is killed, so a focus request after kill does
            // nothing.
            if (this.toField != null) {
                this.toField.requestFocusInWindowNow();
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // The focus order is the upper-limit field, then the amount field, then delete.
            // CheckedListAdder is used for each, so a component cleared by kill is not added.
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, this.toField);
            CheckedListAdder.addToList(a, this.resultingField);
            CheckedListAdder.addToList(a, this.delete);
            return a;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // The node is removed from its parent list, which drops this row from the table. The
            // remaining rows' labels are refreshed, skipping this row, because the removed limit
            // may have been another row's lower bound.
            if (source == this.delete) {
                this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
                updateFromFields(this);
            }
        }

        private class TableRowImplLayout extends DefaultLayout {

            @SuppressWarnings("synthetic-access")
            @Override
            public void layoutContainer(Container parent) {
                // Places the components column by column, left to right, moving currentX by each
                // column's width from the parent model. Each component is centred vertically in
                // the row.
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int aW = 0;
                TableRowImpl.this.from.setLocation(currentX + EditChoiceStepsInsert.this.table.getCellPadding(),
                        (int) ((parent.getPreferredSize().getHeight() - TableRowImpl.this.from.getPreferredSize()
                                .getHeight()) / 2.0));
                // The lower-bound label fills its column minus the padding on both sides.
                TableRowImpl.this.from.setSize(w - 2 * EditChoiceStepsInsert.this.table.getCellPadding(),
                        (int) TableRowImpl.this.from.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);

                TableRowImpl.this.arrow
                        .setLocation(
                                currentX
                                        + (int) ((w - TableRowImpl.this.arrow.getPreferredSize().getWidth()) / 2.0),
                                (int) (parent.getHeight() - TableRowImpl.this.arrow.getPreferredSize().getHeight()) / 2);
                TableRowImpl.this.arrow.setSize(TableRowImpl.this.arrow.getPreferredSize());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);

                // The upper-limit field is four paddings narrower than its column. With a 100
                // pixel column and a padding of 3, the field is 88 wide and starts 3 pixels into
                // the column.
                aW = w - 4 * EditChoiceStepsInsert.this.table.getCellPadding();
                TableRowImpl.this.toField.setLocation(
                        currentX + EditChoiceStepsInsert.this.table.getCellPadding(),
                        (int) (parent.getHeight() - TableRowImpl.this.toField.getPreferredSize().getHeight()) / 2);
                TableRowImpl.this.toField.setSize(aW,
                        (int) TableRowImpl.this.toField.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);

                TableRowImpl.this.equals.setLocation(
                        currentX
                                + (int) (w - TableRowImpl.this.equals.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - TableRowImpl.this.equals.getPreferredSize().getHeight()) / 2);
                TableRowImpl.this.equals.setSize(TableRowImpl.this.equals.getPreferredSize());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);

                TableRowImpl.this.resultingField.setLocation(
                        currentX + EditChoiceStepsInsert.this.table.getCellPadding(),
                        (int) (parent.getHeight() - TableRowImpl.this.resultingField.getPreferredSize().getHeight()) / 2);
                // The amount field fills its column minus the padding on both sides.
                TableRowImpl.this.resultingField
                        .setSize(w - 2 * EditChoiceStepsInsert.this.table.getCellPadding(),
                                (int) TableRowImpl.this.resultingField.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);

                // The delete button may already be cleared by kill; if it is present, it is
                // centred in the last column.
                if (TableRowImpl.this.delete != null) {
                    TableRowImpl.this.delete.setLocation(
                            currentX
                                    + (int) (w - TableRowImpl.this.delete.getPreferredSize().getWidth()) / 2,
                            (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2.0));
                    TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
                }
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters here; the table supplies the width from its columns.
                return new Dimension(0, getDefaultRowHeight());
            }
        }

        @Override
        public void valueChanged(Node<?> node) {
            // An edit to this row's upper limit can change the lower bound shown by any row, so
            // every row's "from" label is refreshed.
            updateFromFields(null);
        }

        /**
         * Called by updateFromFields to re-run the lower-bound converter for this row.
         */
        private void updateField() {
            this.from.updateString();
        }

        /**
         * Child changes are ignored because this listener is registered only on the upper-limit
         * value node.
         */
        @Override
        public void childAdded(Node<?> source, Node<?> child) {
        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {
        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>... nodes) {
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

    }

    /**
     * Focus order of the whole insert is taken from the table's own focus list.
     */
    @Override
    public List<Component> getFocusComponents() {
        return this.table.getFocusComponents();
    }

    // Refreshes the "from" label of every row except skip.
    private void updateFromFields(Table2RowPanel skip) {
        // The cast holds because the table model creates only TableRowImpl rows.
        for (Table2RowPanel p : this.table.getRows()) {
            if (p != skip) {
                ((EditChoiceStepsInsert.TableRowImpl) p).updateField();
            }
        }
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The export catches any exception and shows it in an error dialog owned by this insert.
        // The import catches only ExcelToolkitException.
        if (source == EditChoiceStepsInsert.this.exportSteps) {
            try {
                exportSteps();
            } catch (Exception e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        } else if (source == EditChoiceStepsInsert.this.importSteps) {
            try {
                importSteps();
            } catch (ExcelToolkitException e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void importSteps() throws ExcelToolkitException {
        // Nothing is imported when the file chooser returns no file.
        File f = FileChooserUtil.loadFile();
        if (f != null) {
            List<ExcelRow> rows = ExcelToolkit.readRows(f);
            for (ExcelRow r : rows) {
                // Reads the cells at index 1 and 2 as the upper limit and the quantity, which
                // matches the To and Amount columns that exportSteps writes after From. The cell
                // at index 0 is never read.
                Integer upperLimit = ExcelToolkit.readAsInteger(r, 1);
                Integer quantity = ExcelToolkit.readAsInteger(r, 2);
                // Rows where either value is not read as an integer, such as the header row, are
                // skipped.
                if (upperLimit != null && quantity != null) {
                    StepComplete s = new StepComplete();
                    s.setClientOId(ADTO.getNextId());
                    s.setQuantity(quantity);
                    s.setUpperLimit(upperLimit);
                    Node<StepComplete> sn = INodeCreator.getDefaultImpl().getNode4DTO(s, true, false);
                    // Each imported step is appended to the steps already present, not put in
                    // their place.
                    this.table.getModel().getNode().addChild(sn, 0L);
                }
            }
        }
    }

    private void exportSteps() throws Exception {
        StyledWorkbook workbook = ExcelToolkit.createFastWorkbook();
        Sheet sheet = ExcelToolkit.insertSheet(workbook, Words.ExportedStepsSheet);

        int cr = 0;
        // The header row is written first; writeRow returns the next row index, which the data
        // rows continue from.
        ExcelRow header = new ExcelRow();
        header.addCell(Words.From);
        header.addCell(Words.To);
        header.addCell(Words.Amount);
        cr = header.writeRow(workbook, sheet, true, cr);

        // The From column is the previous row's upper limit in table order, starting at 0. Limits
        // 5 and 10 export as rows (0, 5, q1) and (5, 10, q2).
        int last = 0;
        for (Table2RowPanel r : this.table.getRows()) {
            ExcelRow row = new ExcelRow();
            row.addCell(last);
            row.addCell(r.getModel().getNode().getChildNamed(StepComplete_.upperLimit).getValue());
            row.addCell(r.getModel().getNode().getChildNamed(StepComplete_.quantity).getValue());
            last = (Integer) r.getModel().getNode().getChildNamed(StepComplete_.upperLimit).getValue();
            cr = row.writeRow(workbook, sheet, false, cr);
        }

        // A cancelled save dialog returns no file and ends the export quietly.
        File f = FileChooserUtil.saveFile(".xlsx");
        if (f == null) {
            return;
        }
        // The workbook is built in full before the save dialog is shown. After it is written, the
        // saved file is opened for preview.
        ExcelToolkit.writeWorkBook(f, workbook);

        PrintPopupToolkit.previewFile(f);
    }

}
