/*
 * Edits the customs documents attached to a flight as a table, one row per document, with the
 * document type, document id, customs office, comment and direction, plus an optional delete
 * button. setNode must run before rows can be shown: it binds the flight's customs document list
 * node to the table model, installs a flight rule on the shared provider and reads the delete
 * right. Adding and deleting change that list node directly, and each row's widgets read and write
 * the child nodes of its document. validateParagraph walks the rows to require an id in each row
 * and ids that do not repeat across rows.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CustomsDocumentsDetailsPanel extends TableDetailsPanel<FlightLight> {

    /**
     * One table row bound to a single customs document node; most fields are right-dependent
     * widgets tied to child nodes, but the direction combo box is a plain ComboBox that this class
     * syncs to the node by hand.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, ItemListener {
        private class InnerLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Width is left at zero so the table decides it; only the height is fixed to the
                // default row height.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {

                // Places each widget in its column from left to right, adding each column's width
                // to currentX so the next widget starts where the previous column ended. Each
                // widget is inset by the cell padding on both sides and centered vertically, e.g.
                // a row 30 high with a field 20 high puts the field at y = 5.
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                type.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.type.getPreferredSize().getHeight()) / 2.0));
                type.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.type.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                field.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.field.getPreferredSize().getHeight()) / 2.0));
                field.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.field.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                customOffice.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.customOffice.getPreferredSize().getHeight()) / 2.0));
                customOffice.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.customOffice.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(3);
                comment.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.comment.getPreferredSize().getHeight()) / 2.0));
                comment.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.comment.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(4);
                outbound.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.outbound.getPreferredSize().getHeight()) / 2.0));
                outbound.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.outbound.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(5);
                // The delete button exists only when the row was built while deletion was allowed,
                // so it may be null here.
                if (delete != null) {
                    delete.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2.0));
                    delete.setSize(delete.getPreferredSize());
                }
            }

        }

        private static final long serialVersionUID = 1L;

        private RDTextField field;
        private RDComboBox type;
        private RDTextField comment;
        private ComboBox outbound;
        private RDTextField customOffice;
        private DeleteButton delete;

        /**
         * Widgets are created and bound to their child nodes first; they are added to the
         * container only at the end, after the optional delete button.
         */
        public TableRowImpl(final Table2RowModel m) {
            super(m);
            this.setLayout(new InnerLayout());
            field = new RDTextField(CustomsDocumentsDetailsPanel.this.provider);
            field.setOverrideName(FlightLight_.customsDocuments);
            field.setNode(m.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId));

            type = new RDComboBox(CustomsDocumentsDetailsPanel.this.provider, ConverterRegistry.getConverter(
                    CustomsDocumentTypeConverter.class), false);
            type.setOverrideName(FlightLight_.customsDocuments);
            // The possible document types come from the shared affix list for
            // CustomsDocumentTypeComplete, so every row offers the same set.
            type.refreshPossibleValues(NodeToolkit.getAffixList(CustomsDocumentTypeComplete.class));
            type.setNode(m.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentType));

            comment = new RDTextField(CustomsDocumentsDetailsPanel.this.provider, TextFieldType.NORMAL);
            comment.setOverrideName(FlightLight_.customsDocuments);
            comment.setNode(m.getNode().getChildNamed(CustomsDocumentComplete_.comment));

            outbound = new ComboBox();
            // The three entries stand for the three states of the nullable outbound flag: Out is
            // true, In is false and None is null.
            outbound.addItem(Words.Out);
            outbound.addItem(Words.In);
            outbound.addItem(Words.None);

            // true = outbound, false = inbound, null = none
            if (Boolean.TRUE.equals(model.getNode().getChildNamed(CustomsDocumentComplete_.outbound).getValue())) {
                outbound.setSelectedItem(Words.Out);
            } else if (Boolean.FALSE.equals(model.getNode().getChildNamed(CustomsDocumentComplete_.outbound).getValue())) {
                outbound.setSelectedItem(Words.In);
            } else {
                outbound.setSelectedItem(Words.None);
            }
            // The listener is registered only after the initial selection is made, so showing the
            // stored value does not write it back to the node.
            outbound.addItemListener(this);

            customOffice = new RDTextField(CustomsDocumentsDetailsPanel.this.provider, TextFieldType.NORMAL);
            customOffice.setOverrideName(FlightLight_.customsDocuments);
            customOffice.setNode(model.getNode().getChildNamed(CustomsDocumentComplete_.customOffice));

            // isDeletable is read at construction, so a change in the delete right affects only
            // rows built afterwards.
            if (isDeletable) {
                delete = new DeleteButton();
                delete.addButtonListener(TableRowImpl.this);
                TableRowImpl.this.add(delete);
            }

            this.add(field);
            this.add(type);
            this.add(customOffice);
            this.add(comment);
            this.add(outbound);
        }

        /**
         * Marks the id field invalid and returns false when the document id is null or empty; the
         * outer validateParagraph turns any false into one FATAL message for the whole table.
         */
        public boolean validateRow() {
            if (model.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue() == null
                    || ((String) model.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue())
                    .isEmpty()) {
                field.setInvalid();
                return false;
            }
            return true;
        }

        /**
         * Focus order follows the visible columns; CheckedListAdder is also handed the delete
         * button, which is null when the row cannot be deleted.
         */
        @Override
        public List<Component> getFocusComponents() {
            final List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, field);
            CheckedListAdder.addToList(focusList, type);
            CheckedListAdder.addToList(focusList, customOffice);
            CheckedListAdder.addToList(focusList, comment);
            CheckedListAdder.addToList(focusList, outbound);
            CheckedListAdder.addToList(focusList, delete);
            return focusList;
        }

        @Override
        public Object getObject4Column(final int column) {
            switch (column) {
                case 0:
                    return field.getText();
                case 2:
                    return type.getSelectedItem();
                case 3:
                    return null;
                case 4:
                    return comment.getText();
                case 5:
                    return 0;
                case 6:
                    return 0;
                default:
                    return null;
            }
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            field.setEnabled(isEnabled);
            type.setEnabled(isEnabled);
            if (delete != null) {
                delete.setEnabled(isEnabled);
            }
            comment.setEnabled(isEnabled);
            // The direction combo box is not right-dependent, so the provider's write right for
            // customs documents is checked here and the box stays disabled without it, whatever
            // isEnabled asks.
            if (CustomsDocumentsDetailsPanel.this.provider.isWritable(FlightLight_.customsDocuments)) {
                outbound.setEnabled(isEnabled);
            } else {
                outbound.setEnabled(false);
            }
            customOffice.setEnabled(isEnabled);
        }

        @Override
        public void requestFocusInWindowNow() {
            field.requestFocusInWindowNow();
        }

        /**
         * Returns early on a second call, so the widgets are killed and released only once; delete
         * is checked for null because it may never have been created.
         */
        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            field.kill();
            field = null;
            type.kill();
            type = null;
            comment.kill();
            comment = null;
            outbound.kill();
            outbound = null;
            customOffice.kill();
            customOffice = null;
            if (delete != null) {
                delete.kill();
            }
            delete = null;
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            if (source == delete) {
                // Deleting removes this document's node from its parent list node rather than
                // touching the widgets; the row goes away through that list change.
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            }
        }

        @Override
        public void itemStateChanged(final ItemEvent e) {
            // Only SELECTED events are handled, because a selection change also fires a DESELECTED
            // event for the old item and handling both would write twice.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (outbound.getSelectedItem().equals(Words.Out)) {
                    getModel().getNode().getChildNamed(CustomsDocumentComplete_.outbound).setValue(true, 0l);
                } else if (outbound.getSelectedItem().equals(Words.In)) {
                    getModel().getNode().getChildNamed(CustomsDocumentComplete_.outbound).setValue(false, 0l);
                } else {
                    // Any item other than Out or In, which here can only be None, clears the flag
                    // to null.
                    getModel().getNode().getChildNamed(CustomsDocumentComplete_.outbound).setValue(null, 0l);
                }
            }
        }
    }

    private static final long serialVersionUID = 1L;

    /**
     * Flight node given to setNode; it stays null until then, and setEnabled passes it to the
     * editable checker as it stands.
     */
    private Node<FlightComplete> node;

    /**
     * Delete right for customs documents, refreshed in setNode and read by each row when it is
     * built.
     */
    private boolean isDeletable = true;
    private FlightEditableChecker checker = new FlightEditableChecker();

    public CustomsDocumentsDetailsPanel(final RowEditor<FlightLight> rowEditor, final RDProvider provider) {
        super(rowEditor, provider, true, true, true, true);
        this.setTitleText(Words.CustomsDocuments);
        this.table.setOverrideName(FlightComplete_.customsDocuments);
        // The table checks the write right on the flight's customs documents property, the same
        // property the rows name through setOverrideName.
        this.table.setUseWriteAccessRight(true);
    }

    /**
     * Column order matches the row layout: type, id, office, comment, direction and the delete
     * button. The expand weights of the three growing columns add up to 1.0 (0.2, 0.2 and 0.6),
     * while office, direction and delete get 0.0.
     */
    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.DocType, null, null, null, "", 40, Integer.MAX_VALUE, 40));
        columns.add(new TableColumnInfo(Words.DocId, null, null, null, "", 40, Integer.MAX_VALUE, 40));
        columns.add(new TableColumnInfo(Words.CustomOffice, null, null, null, "", 100, 100, 100));
        columns.add(new TableColumnInfo(Words.Comment, null, null, null, "", 40, Integer.MAX_VALUE, 40));
        columns.add(new TableColumnInfo(Words.Outbound, null, null, null, "", 120, 120, 120));

        // The last column is sized to hold the small delete button with cell padding on each side.
        final int tw = 2 * this.table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(0.2);
        columns.get(1).setxExpand(0.2);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.6);
        columns.get(4).setxExpand(0.0);
        columns.get(5).setxExpand(0.0);
        return columns;
    }

    @Override
    public void configTable(final Table2 table) {
        table.setProvider(this.provider);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        // A new document gets the next client id from ADTO, is wrapped in a node and appended to
        // the list node that setNode bound to the table model, so this works only after setNode.
        final CustomsDocumentComplete o = new CustomsDocumentComplete();
        o.setClientOId(ADTO.getNextId());
        final Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(o, true, false);
        this.table.getModel().getNode().addChild(n, System.currentTimeMillis());
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        final TableRowImpl rowPanel = new TableRowImpl(model);
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return rowPanel;
    }

    /**
     * For the company that CompanyUtil.isFPB recognizes from the system settings the section
     * always counts as having content; otherwise only when the table exists and has at least one
     * row.
     */
    @Override
    public boolean hasExpandableContent() {
        final SystemSettingsComplete settingsComplete = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        if (CompanyUtil.isFPB(settingsComplete)) {
            return true;
        }
        if (this.table != null) {
            return !this.table.getRows().isEmpty();
        }
        return false;
    }

    /**
     * Each row adds one FATAL uniqueness message every time its id was already seen, so three rows
     * with the same id give two messages, and rows with the same unset id count as repeats too.
     * Rows missing an id add just one shared FATAL message at the end.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        boolean isValid = true;
        final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        final Set<String> ids = new HashSet<String>();
        for (final Table2RowPanel p : this.table.getRows()) {
            // The cast holds because every row comes from generateView, which always builds a
            // TableRowImpl.
            final TableRowImpl pp = (TableRowImpl) p;
            final CustomsDocumentComplete doc = (CustomsDocumentComplete) pp.getModel().getNode()
                    .getValue(CustomsDocumentComplete.class);
            if (ids.contains(doc.getCustomsDocumentId())) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureDocumentNumbersAreUnique));
            }
            ids.add(doc.getCustomsDocumentId());
            if (!pp.validateRow()) {
                isValid = false;
            }
        }
        if (!isValid) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureCustomsDocsIdIsSet));
        }
        return validationObjects;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // The requested state is passed through the flight editable checker together with the
        // flight node and provider, so the panel may stay disabled even when asked to enable.
        final boolean enabled = this.checker.canEditFlight(this.node, provider, isEnabled);
        super.setEnabled(enabled);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(final Node<?> node) {
        this.node = (Node<FlightComplete>) node;

        // The flight rule is installed on the provider only if it has none yet, so the first
        // flight given to a shared provider keeps its rule.
        if (provider.getAdditionalRule() == null && node != null) {
            provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
        }
        // The delete right is read before the table is bound below, so rows built from the new
        // list see the current value.
        isDeletable = provider.isDeletable(FlightComplete_.customsDocuments);
        if (node != null) {
            final Node<List<CustomsDocumentComplete>> documentNode = this.node
                    .getChildNamed(FlightComplete_.customsDocuments);
            // A missing list is replaced by an empty one so the table model and addButtonPressed
            // always have a list to work with.
            if (documentNode != null && documentNode.getValue() == null) {
                documentNode.setValue(new ArrayList<CustomsDocumentComplete>(), 0l);
            }
            this.table.getModel().setNode(documentNode);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        this.table.requestFocusInWindowNow();
    }

    @Override
    public void switchState(final Button.ButtonState newState) {
    }

}
