/*
 * Provides a master-data screen with a one-column list of records on the left and a
 * subclass-supplied details panel on the right, separated by a vertical separator. The table
 * model's root node holds the records as children. Loading the root node fills the list. Selecting
 * a row hands that row's node to the details panel. The add button appends a node built from
 * getNewObject(). Each row shows a label bound to the record, or to one of its attributes, and may
 * carry a delete or restore toggle that edits the record's isDeleted child.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RestoreButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ADTO_;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * T is the type of record returned by getNewObject() and named by getMasterDataClass().
 */
public abstract class DataInsert<T> extends DefaultDataInsert implements Table2RowSelectionListener {
    private static final long serialVersionUID = 1L;

    protected Table2 masterDataTable;

    protected DetailsPanel panel;
    protected VerticalSeparator sep1;

    protected ComboBox filter;

    /**
     * The add button is shown only when getNewObject() returns a non-null object during
     * construction. The row factory reads the panel field when each row is built, not when the
     * model is set, so rows can only be built once getDetails() has been stored at the end of this
     * constructor.
     */
    public DataInsert(MasterDataModule module) {
        super(module);
        boolean withAddButton = true;
        if (getNewObject() == null) {
            withAddButton = false;
        }
        masterDataTable = new Table2(withAddButton, Words.Add, false, false);
        sep1 = new VerticalSeparator();
        masterDataTable.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                DataInsert.this.validate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                DataInsert.this.addButtonPressed();
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The single Name column takes all extra width through xExpand 1, and the table is sorted
        // by it.
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 30, 30, 30));
        columns.get(0).setxExpand(1);
        masterDataTable.setModel(new Table2Model(columns,
                (model) -> new TableRowImpl(model, panel.getConverter(), panel.getAttributeName())));
        masterDataTable.getModel().addTableSelectionListener(this);
        masterDataTable.setSortedColumn(0, true);
        setLayout(new Layout());
        add(masterDataTable);
        panel = getDetails();
        panel.setEnabled(false);
        add(panel);
        add(sep1);
    }

    /**
     * Passes every row's node to commitSingleRow, which does nothing here and is a hook for
     * subclasses.
     */
    public void commitRows() {
        List<Table2RowPanel> rows = masterDataTable.getRowsFailSafe();
        for (Table2RowPanel current : rows) {
            TableRowImpl cur = (TableRowImpl) current;
            commitSingleRow(cur.getModel().getNode());
        }
    }

    @SuppressWarnings("rawtypes")
    public void commitSingleRow(Node<?> node) {
        // noop
    }

    /**
     * Returns the table model's root node, whose children are the listed records.
     */
    @Override
    public Node getNode() {
        return masterDataTable.getModel().getNode();
    }

    public void initFilterList() {

    }

    @SuppressWarnings("rawtypes")
    @Override
    protected void updateNode(Node node, ADTO inserted) {
        node.removeExistingValues();
        node.setValue(inserted, 0l);
        node.updateNode();
    }

    /**
     * Paints the skin over the full bounds with antialiasing and the current fader alpha. It then
     * clips to a rounded rectangle inset by one pixel, so the children stay inside the rounded
     * border.
     */
    @Override
    public void paint(Graphics g) {

        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
        g2.clip(new RoundRectangle2D.Double(1, 1, getWidth() - 2, getHeight() - 2, 5, 5));
        paintChildren(g2);
    }

    /**
     * Each part is null-checked because kill() clears these fields and filter may never be set.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (masterDataTable != null) {
            masterDataTable.setEnabled(isEnabled);
        }
        if (panel != null) {
            panel.setEnabled(isEnabled);
        }
        if (sep1 != null) {
            sep1.setEnabled(isEnabled);
        }
        if (filter != null) {
            filter.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();

        if (masterDataTable != null) {
            masterDataTable.kill();
        }
        if (panel != null) {
            panel.kill();
        }
        if (sep1 != null) {
            sep1.kill();
        }

        masterDataTable = null;
        panel = null;


        sep1 = null;
        if (filter != null) {
            filter.kill();
            filter = null;
        }

    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        if (ScreenValidationObject.isErrorList(node)) {
            InnerPopupFactory.showErrorDialog((List<ScreenValidationObject>) node.getValue(), "Unable to load data",
                    this);
        } else if (node != null && currentState == LoadingState.LOAD) {
            if (masterDataTable != null && masterDataTable.getModel() != null) {
                if (masterDataTable.getModel().getNode() != null) {
                    if (!masterDataTable.getModel().getNode().equals(node)) {
                        return;
                    }
                }
                masterDataTable.getModel().setNode(node);
            }
        }
    }

    /**
     * Does nothing until a root node is loaded. The new record's node is added as a child of the
     * root, and the table builds its row through the factory set in the constructor.
     */
    public void addButtonPressed() {
        if (masterDataTable.getModel().getNode() != null) {
            T department = getNewObject();
            Node<?> newNode = INodeCreator.getDefaultImpl().getNode4DTO(department, false, false);
            masterDataTable.getModel().getNode().addChild(newNode, System.currentTimeMillis());
        }
    }

    public abstract T getNewObject();

    public abstract DetailsPanel getDetails();

    public abstract Class<? extends T> getMasterDataClass();

    /**
     * The details panel's components are appended to the list returned by the table.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = masterDataTable.getFocusComponents();
        components.addAll(panel.getFocusComponents());
        return components;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        masterDataTable.setVisibleContainer(pane);
        panel.setVisibleContainer(pane);
    }

    @Override
    public void requestFocusInWindowNow() {
        masterDataTable.requestFocusInWindowNow();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
        setEnabled(false);
        this.panel.setEnabled(false);
        if (panel != null) {
            this.panel.setNode(panel.getModel().getNode());
        } else {
            setEnabled(true);
            this.panel.setEnabled(false);
        }
    }

    public DetailsPanel getPanel() {
        return panel;
    }

    /**
     * Row view that shows the record's text and, for deletable record types, a button that toggles
     * the record's isDeleted flag.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {

        private static final long serialVersionUID = 1L;

        private TextLabel label;
        private Button deleteButton;
        private Node<?> listenedNode;
        /**
         * Mirrors the record's isDeleted value as last read by ensureDeleteState, and chooses
         * which button is shown.
         */
        private boolean isDelete = false;

        /**
         * When attribute is non-null, the label and listener bind to that child node instead of
         * the whole record. Only records that are AMasterDataComplete, ADeletableDTO or
         * ReportFileComplete get a delete or restore button.
         */
        public TableRowImpl(Table2RowModel m, Converter<?, ?> viewConverter, DtoField attribute) {
            super(m);
            setSelectable(true);

            Node n;
            if (attribute != null) {
                n = m.getNode().getChildNamed(attribute);
            } else {
                n = m.getNode();
            }
            label = new TextLabel(n, viewConverter);
            setLayout(new InnerLayout());
            listenedNode = n;
            n.addNodeListener(this);
            if (m.getNode().getValue() instanceof AMasterDataComplete) {
                ensureDeleteState();
            } else if (m.getNode().getValue() instanceof ADeletableDTO) {
                ensureDeleteState();
            } else if (m.getNode().getValue() instanceof ReportFileComplete) {
                ensureDeleteState();
            }
            add(label);
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            Node<?> deletedNode = null;
            deletedNode = model.getNode().getChildNamed(ADeletableDTO_.isDeleted);

            if (deletedNode != null) {
                ((Node) deletedNode).setValue(!isDelete, 0l);
                if (model.getNode().getChildNamed(ADTO_.id).getValue() == null) {
                    DataInsert.this.masterDataTable.getModel().getNode().removeChild(model.getNode(),
                            System.currentTimeMillis());
                } else {
                    ensureDeleteState();
                }
            }
        }

        /**
         * A missing isDeleted child counts as not deleted. A button of the wrong kind is killed
         * and replaced, while one of the right kind is kept, so repeated calls add no duplicates.
         * The row then takes the insert's enabled state.
         */
        private void ensureDeleteState() {
            isDelete = model.getNode().getChildNamed(ADeletableDTO_.isDeleted) != null
                    ? (Boolean) model.getNode().getChildNamed(ADeletableDTO_.isDeleted).getValue()
                    : false;
            if (isDelete) {
                if (deleteButton instanceof DeleteButton) {
                    deleteButton.kill();
                    deleteButton = null;
                }
                if (deleteButton == null) {
                    deleteButton = new RestoreButton();
                    deleteButton.addButtonListener(this);
                    add(deleteButton);
                }
            } else {
                if (deleteButton instanceof RestoreButton) {
                    deleteButton.kill();
                    deleteButton = null;
                }
                if (deleteButton == null) {
                    deleteButton = new DeleteButton();
                    deleteButton.addButtonListener(this);
                    add(deleteButton);
                }
            }
            setEnabled(DataInsert.this.isEnabled());
            revalidate();
        }

        /**
         * Every column shows the label's current text.
         */
        @Override
        public Object getObject4Column(int column) {
            return label.getText();
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            label.setEnabled(isEnabled);
            if (deleteButton != null) {
                deleteButton.setEnabled(isEnabled);
            }
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }

            super.kill();
            if (listenedNode != null) {
                listenedNode.removeNodeListener(this);
                listenedNode = null;
            }
            label.kill();
            label = null;
            if (deleteButton != null) {
                deleteButton.kill();
                deleteButton = null;
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        private class InnerLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {

                int pw = 0;
                if (deleteButton != null) {
                    pw = (int) (deleteButton.getPreferredSize().getWidth() + getInnerCellPadding());
                }

                label.setLocation(getCellPadding(), (int) ((parent.getHeight() - label.getPreferredSize().getHeight()
                        / 1.0) / 2.0));
                label.setSize(parent.getWidth() - (2 * getCellPadding() + pw), (int) label.getPreferredSize()
                        .getHeight());
                if (deleteButton != null) {
                    deleteButton.setLocation((label.getX() + label.getWidth() + getInnerCellPadding()),
                            (int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2.0));
                    deleteButton.setSize(deleteButton.getPreferredSize());
                }
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

        }

        @Override
        public void valueChanged(Node<?> node) {
            if (label != null) {
                label.updateString();
            }
        }

        @Override
        public void childAdded(Node<?> source, Node<?> child) {
            // no operation
        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {
            // no operation
        }

        @Override
        public void childrenAdded(Node<?> source, @SuppressWarnings("rawtypes") Node<?>... children) {
            // no operation
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            layoutAnimation(parent);
            masterDataTable.setLocation(1, 1);
            masterDataTable.setSize(parent.getWidth() / 3, parent.getHeight() - (masterDataTable.getY() + 2));
            sep1.setLocation((masterDataTable.getX() + masterDataTable.getWidth()), masterDataTable.getY());
            sep1.setSize((int) sep1.getPreferredSize().getWidth(), masterDataTable.getHeight());
            if (panel != null) {
                panel.setLocation((masterDataTable.getX() + masterDataTable.getWidth() + 10),
                        masterDataTable.getY());
                panel.setSize(parent.getWidth() - panel.getX(), masterDataTable.getHeight());
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(parent.getSize());
        }

    }

}
