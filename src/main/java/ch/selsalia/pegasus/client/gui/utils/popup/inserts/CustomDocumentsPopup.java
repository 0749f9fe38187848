/*
 * Shows the customs documents held under a node as rows of a Table2, built either as editable
 * controls or as read-only labels according to a flag fixed at construction. The constructor
 * configures the table, wires add and remove handling that changes the children of the table
 * model's node, defines the columns and installs a row factory that creates one TableRowImpl per
 * row. Each row binds its widgets to named child nodes of its row node and lays them out along the
 * table's column widths. Each row also reports its focus order and which outside components, such
 * as open popups, belong to it.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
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
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class CustomDocumentsPopup extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    private Table2 table;

    /**
     * Set once by the constructor and read by every row: the row constructor, setEnabled, kill,
     * the focus list and the layout all branch on it. A row therefore relies on it keeping the
     * value it had when the row was built, because it touches only the widgets of the matching
     * branch.
     */
    private boolean isEditable = true;

    /**
     * Delegates with "documents" as the table's override name.
     */
    public CustomDocumentsPopup(Node docs, RDProvider provider, boolean isEditable) {
        this(docs, provider, isEditable, "documents");
    }

    public CustomDocumentsPopup(Node docs, RDProvider provider, boolean isEditable, String overrideName) {
        this.isEditable = isEditable;

        // The same flag is passed to the table and read by the rows, so the table and its rows
        // agree on whether editing is possible.
        table = new Table2(isEditable, Words.Add, false, false);
        table.setOverrideName(overrideName);
        table.setProvider(provider);
        table.setUseWriteAccessRight(true);
        table.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                // Revalidates the table after a row node has been removed so the remaining rows
                // are laid out again.
                table.validate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // A new document gets the first entry of the customs document type affix list as
                // its type when that list is non-empty; with an empty list the type stays unset.
                // It also gets an empty id, the current time as receive time and a fresh client id
                // before it is wrapped in a node.
                CustomsDocumentComplete d = new CustomsDocumentComplete();
                if (!((List) NodeToolkit.getAffixList(CustomsDocumentTypeComplete.class).getValue()).isEmpty()) {
                    CustomsDocumentTypeComplete t = (CustomsDocumentTypeComplete) ((List) NodeToolkit
                            .getAffixList(CustomsDocumentTypeComplete.class).getValue()).get(0);
                    d.setCustomsDocumentType(t);
                }
                d.setCustomsDocumentId("");
                d.setReceiveTime(new Timestamp(System.currentTimeMillis()));
                d.setClientOId(ADTO.getNextId());
                Node n = INodeCreator.getDefaultImpl().getNode4DTO(d, true, false);
                // Adding the node under the same node the table model was given is what makes the
                // document part of this table; the delete button removes it from that same node.
                table.getModel().getNode().addChild(n, System.currentTimeMillis());
            }
        });
        List<TableColumnInfo> columns = new ArrayList<>();
        // The column order here is type, id, customs office, date and comment, which is the order
        // the row layout walks through column indices 0 to 4.
        columns.add(new TableColumnInfo(Words.DocType, null, null, null, "", 200, 200, 200));
        columns.add(new TableColumnInfo(Words.DocId, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.CustomOffice, null, null, null, "", 80, 80, 80));
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", 190));
        columns.add(new TableColumnInfo(Words.Comment, null, null, null, "", 30, 30, 30));
        if (isEditable) {
            // The delete column is exactly wide enough for the medium delete button plus padding
            // on both sides; for example, a padding of 4 and a button width of 24 give 2 * 4 + 24
            // = 32.
            int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
            columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        }
        // The expand weights give the type, id and comment columns 0.3, 0.3 and 0.4, which sum to
        // 1.0, while the office, date and delete columns get 0.
        columns.get(0).setxExpand(0.3);
        columns.get(1).setxExpand(0.3);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.0);
        columns.get(4).setxExpand(0.4);
        if (isEditable) {
            // Index 5 exists only when the delete column was added above, so this must stay under
            // the same condition.
            columns.get(5).setxExpand(0.0);
        }

        // The row factory creates only TableRowImpl instances, and isInnerComponent below relies
        // on this when it casts every row.
        table.setModel(new Table2Model(columns, (model) -> {
            return new TableRowImpl(model);
        }));
        // The documents node supplies the rows. The add and remove handlers reach this same node
        // later through table.getModel().getNode().
        table.getModel().setNode(docs);

        setLayout(new Layout());

        add(table);

    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus handling is delegated to the table, which gathers it from the rows.
        return table.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel yields null. Any other action yields a one-element array whose only slot is null,
        // because the row widgets are bound to the nodes themselves and the result carries no
        // data.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // Returns true as soon as any row claims the component, for example a click inside a row's
        // open type dropdown or date chooser popup; otherwise it returns false.
        for (Table2RowPanel p : table.getRows()) {
            TableRowImpl pp = (TableRowImpl) p;
            if (pp.isInnerComponent(c)) {
                return true;
            }
        }
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred size is fixed at 350 by 450 whatever the number of rows, and the table
            // is stretched to fill the whole popup.
            return new Dimension(350, 450);
        }

        @Override
        public void layoutContainer(Container parent) {
            table.setLocation(0, 0);
            table.setSize(parent.getSize());
        }

    }

    /**
     * One table row. Exactly one of its two widget sets is created, depending on isEditable: the
     * editable controls or the read-only "Ro" labels. The other set stays null, and kill sets both
     * sets to null.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextLabel typeRo;

        private TextLabel idRo;

        private TextLabel commentRo;

        private TextLabel customOfficeRo;

        private TextLabel timeRo;

        private ComboBox type;

        private TextField id;

        private TextField comment;

        private TextField customOffice;

        private DateTimeChooser timeChooser;

        private DeleteButton deleteButton;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
            setLayout(new InnerLayout());
            if (isEditable) {
                // The combo box edits the type child node and offers the affix list of document
                // types as its choices, showing them through the type converter.
                type = new ComboBox(m.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentType),
                        NodeToolkit.getAffixList(CustomsDocumentTypeComplete.class),
                        ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class), false, true);
                id = new TextField(m.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId));
                type.setProgress(1.0f);

                deleteButton = new DeleteButton();
                // The row listens to its own delete button; buttonPressed below removes the row's
                // node.
                deleteButton.addButtonListener(this);
                comment = new TextField(m.getNode().getChildNamed(CustomsDocumentComplete_.comment),
                        TextFieldType.NORMAL);

                customOffice = new TextField(m.getNode().getChildNamed(CustomsDocumentComplete_.customOffice),
                        TextFieldType.NORMAL);
                timeChooser = new DateTimeChooser(m.getNode().getChildNamed(CustomsDocumentComplete_.receiveTime));

                add(type);
                add(id);
                add(comment);
                add(customOffice);
                add(timeChooser);
                add(deleteButton);

            } else {
                // The read-only labels show the same child nodes. The type and receive time need
                // converters to produce display text, while id, comment and office are shown as
                // they are.
                typeRo = new TextLabel(m.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentType),
                        ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class));
                idRo = new TextLabel(m.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId));
                commentRo = new TextLabel(m.getNode().getChildNamed(CustomsDocumentComplete_.comment));
                customOfficeRo = new TextLabel(m.getNode().getChildNamed(CustomsDocumentComplete_.customOffice));
                timeRo = new TextLabel(m.getNode().getChildNamed(CustomsDocumentComplete_.receiveTime),
                        ConverterRegistry.getConverter(DateTimeConverter.class));

                add(typeRo);
                add(idRo);
                add(commentRo);
                add(customOfficeRo);
                add(timeRo);
            }
        }

        @Override
        public boolean isInnerComponent(Component c) {
            // Walks up from c through getParent until null, looking for the type combo's open
            // popup; for example, a list cell inside that popup matches through its ancestor
            // chain. The null checks cover read-only rows and killed rows, where these widgets are
            // null.
            if (type != null && type.getCurrentPopUp() != null) {
                Component currentC = c;
                while (currentC != null) {
                    if (currentC.equals(type.getCurrentPopUp())) {
                        return true;
                    }
                    currentC = currentC.getParent();
                }
            }
            if (timeChooser != null) {
                // The date chooser decides for itself whether c belongs to its popup.
                boolean innerComponent = timeChooser.getDateChooser().isInnerComponent(c);
                if (innerComponent) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public List<Component> getFocusComponents() {
            // The focus order follows the visible column order (type, id, office, time, comment,
            // delete), not the order in which the widgets were added. A read-only row returns an
            // empty list.
            List<Component> focusList = new ArrayList<Component>();
            if (isEditable) {
                CheckedListAdder.addToList(focusList, type);
                CheckedListAdder.addToList(focusList, id);
                CheckedListAdder.addToList(focusList, customOffice);
                CheckedListAdder.addToList(focusList, timeChooser);
                CheckedListAdder.addToList(focusList, comment);
                CheckedListAdder.addToList(focusList, deleteButton);
            }
            return focusList;
        }

        @Override
        public Object getObject4Column(int column) {
            // Returns null for every column.
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Passes the enabled state to each widget of the branch that was built; the other
            // branch's fields are null and are not touched.
            super.setEnabled(isEnabled);
            if (isEditable) {
                type.setEnabled(isEnabled);
                id.setEnabled(isEnabled);
                comment.setEnabled(isEnabled);
                deleteButton.setEnabled(isEnabled);
                timeChooser.setEnabled(isEnabled);
                customOffice.setEnabled(isEnabled);
            } else {
                typeRo.setEnabled(isEnabled);
                idRo.setEnabled(isEnabled);
                customOfficeRo.setEnabled(isEnabled);
                commentRo.setEnabled(isEnabled);
                timeRo.setEnabled(isEnabled);
            }
        }

        @Override
        public void kill() {
            // Makes kill idempotent: a second call returns here before touching widget fields that
            // the first call already set to null.
            if (isKilled()) {
                return;
            }
            super.kill();
            if (isEditable) {
                type.kill();
                id.kill();
                deleteButton.kill();
                comment.kill();
                customOffice.kill();
                timeChooser.kill();
            } else {
                typeRo.kill();
                idRo.kill();
                commentRo.kill();
                customOfficeRo.kill();
                timeRo.kill();
            }
            // After killing, every widget field is cleared, including those of the branch that was
            // never built. This is why isInnerComponent checks type and timeChooser for null.
            typeRo = null;
            idRo = null;
            timeChooser = null;
            timeRo = null;
            customOffice = null;
            customOfficeRo = null;
            type = null;
            id = null;
            deleteButton = null;
            comment = null;
            commentRo = null;
        }

        private class InnerLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height is preferred; the width of each widget comes from the table's
                // column widths during layout.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Moves left to right through the columns: each widget is inset by the cell
                // padding, takes the column width minus twice the padding and is centred
                // vertically. For example, with a column width of 200, padding 4, row height 30
                // and widget height 20, the widget gets width 192 and sits at x = currentX + 4, y
                // = 5.
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                if (isEditable) {
                    type.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2.));
                    type.setSize(w - 2 * getCellPadding(), (int) type.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(1);

                    id.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - id.getPreferredSize().getHeight()) / 2.));
                    id.setSize(w - 2 * getCellPadding(), (int) id.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(2);

                    customOffice.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - customOffice.getPreferredSize().getHeight()) / 2.));
                    customOffice.setSize(w - 2 * getCellPadding(),
                            (int) customOffice.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(3);

                    timeChooser.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - timeChooser.getPreferredSize().getHeight()) / 2.));
                    timeChooser.setSize(w - 2 * getCellPadding(), (int) timeChooser.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(4);

                    comment.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - comment.getPreferredSize().getHeight()) / 2.));
                    comment.setSize(w - 2 * getCellPadding(), (int) comment.getPreferredSize().getHeight());
                    currentX += w;

                    w = model.getParentModel().getColumnWidth(5);
                    // Records where the controls column starts. The delete button keeps its
                    // preferred size, which fits because the column width was computed as that
                    // width plus twice the padding.
                    setControlsX(currentX);

                    deleteButton.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2));
                    deleteButton.setSize(deleteButton.getPreferredSize());
                } else {
                    // The read-only branch uses the width of column 0 read above and stops after
                    // the comment, because the delete column exists only in editable mode.
                    typeRo.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - typeRo.getPreferredSize().getHeight()) / 2.));
                    typeRo.setSize(w - 2 * getCellPadding(), (int) typeRo.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(1);

                    idRo.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - idRo.getPreferredSize().getHeight()) / 2.));
                    idRo.setSize(w - 2 * getCellPadding(), (int) idRo.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(2);

                    customOfficeRo.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - customOfficeRo.getPreferredSize().getHeight()) / 2.));
                    customOfficeRo.setSize(w - 2 * getCellPadding(),
                            (int) customOfficeRo.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(3);

                    timeRo.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - timeRo.getPreferredSize().getHeight()) / 2.));
                    timeRo.setSize(w - 2 * getCellPadding(), (int) timeRo.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(4);

                    commentRo.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - commentRo.getPreferredSize().getHeight()) / 2.));
                    commentRo.setSize(w - 2 * getCellPadding(), (int) commentRo.getPreferredSize().getHeight());
                }
            }
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // The guards skip removal when the row has no model or node, or when its node has no
            // parent. The node is removed from the table model's node, the same node the add
            // handler adds children to.
            if (source == deleteButton && model != null && model.getNode() != null && model.getNode().getParent() != null) {
                table.getModel().getNode().removeChild(model.getNode(), System.currentTimeMillis());
            }
        }

    }

}
