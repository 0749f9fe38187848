/*
 * Holds the state of one table row: its node, its cell models and its RowPanel view, and keeps
 * them in step. It listens to the node, so value changes refresh the cells. As the RemoteLoader
 * for a save, it inserts an add row's result into the parent's node or collapses an edited row,
 * then unblocks the table. Expanding and collapsing go through the parent TableModel first, then
 * the view and cells. kill releases the view, the listener and all references, and later node
 * callbacks detach themselves.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.actions.ClientAction;
import ch.selsalia.pegasus.client.gui.table.enablestate.EnableStateValidator;
import ch.selsalia.pegasus.client.gui.table.events.TableRowObservable;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.validator.Validator;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class RowModel<T extends IUniversal> extends TableRowObservable implements NodeListener, RemoteLoader {

    protected RowPanel<T> view;

    private TableModel<T, ?> parentModel;
    /**
     * Cell models in column order: addCell inserts at the column index and getColumnIndex relies
     * on indexOf, so list position equals column. kill sets this list to null.
     */
    private ArrayList<CellModel> models = new ArrayList<>();

    private CellFactory cellFactory;
    private RowEditorFactory<T> rowEditorFactory;

    private boolean isHeader;
    private boolean isAddRow;
    /**
     * Actions in the order they were added; getActions iterates the live list, not a copy.
     */
    protected List<ClientAction> actions = new ArrayList<ClientAction>();

    /**
     * When true, a successful save removes all children of the row's node after the view has been
     * updated.
     */
    private boolean isResetingOnCommit = true;

    /**
     * Decides what remoteObjectLoaded does after an add row is saved. STATE_ADD collapses the row,
     * and STATE_ADD_CONTINUE swaps in reset data without collapsing. STATE_NONE, or any other
     * value, resets the data and refreshes the view. Every successful save returns the state to
     * STATE_NONE.
     */
    public static final int STATE_ADD = 3;
    public static final int STATE_ADD_CONTINUE = 5;
    public static final int STATE_NONE = 7;

    private int currentState = STATE_NONE;

    /**
     * Set by expandRow(true). While it is set and the parent table is modal, collapse requests are
     * ignored. It is cleared by setBlocked(false) after a save or when the error popup closes.
     */
    private boolean isBlocked;

    private Node<T> node;

    private boolean hasDeleteButton;

    private boolean isExpandable = true;

    /**
     * Height returned by getColapsedRowHeight for hidden panels; it stays 0 until set.
     */
    private int preferredBlockHeight = 0;

    private Validator<T> deleteButtonValidator;

    private boolean isLoaded;
    private boolean isKilled;
    /**
     * True only while the reload started by doLoadCompleteData is pending.
     */
    private boolean isLoading;

    /**
     * setNode registers the listener here. isAddRow is still false at this point;
     * RowFactory.getRowPanel sets it later.
     */
    public RowModel(TableModel<T, ?> parentModel, boolean isHeader, Node<T> node) {

        this.isHeader = isHeader;
        setNode(node);
        this.parentModel = parentModel;

    }

    public int getIndex(CellModel m) {
        return this.models.indexOf(m);
    }

    public void addClientAction(ClientAction action) {
        this.actions.add(action);
    }

    public Iterator<ClientAction> getActions() {
        return this.actions.iterator();
    }

    /**
     * Simulates a press of the row editor's cancel button at (0,0). It does nothing when the view,
     * content panel or editor is missing.
     */
    public void cancelRow() {
        if (getView() != null && getView().getRowContentPanel() != null &&
                getView().getRowContentPanel().getRowEditor() != null) {
            getView()
                    .getRowContentPanel()
                    .getRowEditor()
                    .buttonPressed(getView().getRowContentPanel().getRowEditor().getCancelButton(), 0, 0);
        }
    }

    /**
     * Presses the editor's add button in the same way as cancelRow, with the same null guards.
     */
    public void saveRow() {
        if (getView() != null && getView().getRowContentPanel() != null &&
                getView().getRowContentPanel().getRowEditor() != null) {
            getView().getRowContentPanel().getRowEditor()
                    .buttonPressed(getView().getRowContentPanel().getRowEditor().getAddButton(), 0, 0);
        }
    }

    public boolean isExpandable() {
        return this.isExpandable;
    }

    public void setExpandable(boolean isExpandable) {
        this.isExpandable = isExpandable;
    }

    public void setResetingOnCommit(boolean b) {
        this.isResetingOnCommit = b;
    }

    /**
     * Repeat calls return at once because of isKilled. The first call needs a view, because the
     * view is killed without a check. Afterwards models and parentModel are null, which
     * expandRow's collapse branch tolerates.
     */
    public void kill() {
        if (this.isKilled) {
            return;
        }
        this.isKilled = true;
        this.view.kill();
        this.view = null;
        if (this.node != null) {
            this.node.removeNodeListener(this);
            this.node = null;
        }
        this.parentModel = null;
        this.models.clear();
        this.models = null;
        this.cellFactory = null;
        this.rowEditorFactory = null;
    }

    /**
     * Registering as a node listener is what makes valueChanged refresh the cells when the node
     * changes.
     */
    public void setNode(Node node) {
        this.node = node;
        if (this.node != null) {
            this.node.addNodeListener(this);
        }
    }

    public void setCurrentState(int state) {
        this.currentState = state;
    }

    public void mergeNode(Node newNode) {
        mergeNode(newNode, false);
    }

    /**
     * Replaces the node directly, without adding a listener as setNode does. It refreshes the
     * cells with the given reset flag and marks the view as not removed. An ongoing fade-out is
     * turned into a fade-in before the fader's listeners are cleared.
     */
    public void mergeNode(Node newNode, boolean withReset) {
        this.node = newNode;
        if (this.models != null) {
            updateCells(withReset);
        }
        this.view.setRemoved(false);
        if (this.view.getFader().isAnimating(AlphaFader.FadeType.FadeOut)) {
            this.view.getFader().fadeIn();
        }
        this.view.getFader().clearListeners();
    }

    /**
     * Acts only for a non-header row that has no node and whose parent holds a node. The node
     * comes from the parent's data handler, and for an add row the view receives it through
     * delegateNodeReset.
     */
    private void createEmptyNode() {
        if (node == null && !isHeader) {
            if (this.parentModel != null && this.parentModel.getNode() != null) {
                node = this.parentModel.getDataHandler().createEmptyNode();
                if (isAddRow) {
                    getView().delegateNodeReset(node);
                }
            }
        }
    }

    /**
     * Only add rows reset. The old node is dropped and a new empty one created, which needs the
     * parent model to hold a node.
     */
    public void resetNode() {
        if (isAddRow) {
            node = null;
            createEmptyNode();
        }
    }

    public Node getNode() {
        return node;
    }

    public Node<T> getTypeSafeNode() {
        return this.node;
    }

    public void updateView() {
        // Component.repaint(long) asks Swing to repaint within 32 milliseconds.
        this.view.repaint(32);
    }

    public void setAddRow(boolean isAddRow) {
        this.isAddRow = isAddRow;
    }

    public boolean isAddRow() {
        return this.isAddRow;
    }

    public boolean isHeader() {
        return isHeader;
    }

    protected void callBackRelayout() {
        parentModel.callBackRelayout();
    }

    /**
     * Cells get state 3 here; expandRow's collapse branch and addCell use state 4.
     */
    private void doFinalExpand() {
        view.expand();
        if (parentModel.hasCellEditors()) {
            for (CellModel m : this.models) {
                m.getView().setState(3, false);
            }
        }
    }

    /**
     * Add rows return false at once without loading. Otherwise the row is marked loading, and the
     * caller's loader is wrapped so that success and error both clear isLoaded and isLoading
     * before the caller is notified. The result comes from the data handler's
     * reloadDataBeforeOpening.
     */
    protected boolean doLoadCompleteData(RemoteLoader loader) {
        if (this.isAddRow) {
            return false;
        }
        this.isLoading = true;
        RemoteLoader lo = new RemoteLoader() {
            @Override
            public void remoteObjectLoaded(Node<?> node) {
                RowModel.this.isLoaded = false;
                RowModel.this.isLoading = false;
                loader.remoteObjectLoaded(node);
            }

            @Override
            public void errorOccurred(ClientException exception) {
                RowModel.this.isLoaded = false;
                RowModel.this.isLoading = false;
                loader.errorOccurred(exception);
            }
        };
        return this.parentModel.getDataHandler().reloadDataBeforeOpening(getNode(), lo,
                getParentModel().getTable().getLoadingAnimation());
    }

    /**
     * Expanding always sets isBlocked. The view, cells and listeners are expanded only if the
     * parent's expandRow accepts the view. Collapsing is skipped while the row is blocked in a
     * modal table. Otherwise it tolerates a null parent or view.
     */
    public void expandRow(boolean exp) {
        if (exp) { // do expand now
            this.isBlocked = true;

            if (parentModel.expandRow(view)) {
                // alles in ordnung, wir können jetzt komplett aufklappen
                doFinalExpand();
                notifyAboutExpand();
            }

        } else { // do collapse right now.
            if (!this.isBlocked || this.parentModel == null || !this.parentModel.isModal()) {
                if (parentModel != null) {
                    parentModel.colapseRow(view);
                }

                if (view != null) {
                    view.colapse();
                }
                if (parentModel != null && parentModel.hasCellEditors()) {
                    for (CellModel m : this.models) {
                        m.getView().setState(4, false);
                    }
                }

                notifyAboutCollapse();
            }
        }
    }

    public void setBlocked(boolean b) {
        isBlocked = b;
    }

    public int getExpandedRowHeight() {
        return (int) getView().getPreferredSize().getHeight();
    }

    /**
     * Hidden panels get preferredBlockHeight for both headers and normal rows. Visible headers use
     * the parent's collapsed title height, and other rows use its collapsed row height.
     */
    public int getColapsedRowHeight(RowPanel callingClass) {
        if (isHeader()) {
            if (callingClass.isHidden()) {
                return preferredBlockHeight;
            } else {
                return parentModel.getCollapsedTitleHeight();
            }
        }
        if (callingClass.isHidden()) {
            return preferredBlockHeight;
        } else {
            return parentModel.getCollapsedRowHeight();
        }
    }

    public void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public void setPreferredBlockHeight(int preferredBlockHeight) {
        this.preferredBlockHeight = preferredBlockHeight;
    }

    /**
     * Builds one cell panel and one model per column from the cell factory and inserts them in
     * column order. The cell factory, parent model and view must be set first, because addCell
     * also adds to the view.
     */
    public void fetchData() {
        for (int i = 0; i < parentModel.getColumnCount(); i++) {
            CellPanel cell = cellFactory.getCellPanel(this, parentModel.getColumnInfo(i));
            CellModel cellModel = cellFactory.getCellModel(this, parentModel.getColumnInfo(i));
            addCell(cell, cellModel, i);
        }
    }

    /**
     * Column 0's state validator decides for the whole row, based on the node's value and the
     * table's attributes for this view. A false result disables the view permanently and true
     * re-enables it. With no validator or no node, the view is left unchanged.
     */
    private void ensureRowEnableState() {
        if (this.parentModel != null) {
            EnableStateValidator ev = this.parentModel.getColumnInfo(0).getStateValidator();
            if (ev != null && this.node != null) {
                if (!ev.isEnabled(getNode().getValue(), this.getParentModel().getTable().getAttributes(this.getView()))) {
                    view.setDisabledPermanent(true);
                } else {
                    view.setDisabledPermanent(false);
                }
            }
        }
    }

    /**
     * An attribute name may join several names with "&" or "$". Each part is then looked up in the
     * node and an Object[] is returned, with null for parts that have no value. For example, "a&b"
     * gives {value of a, value of b}. "&" is checked first, so "a&b$c" splits only on "&". A
     * single name returns its value, or "n/a" when it has none. The node must be non-null.
     */
    public Object getOrginalData(TableColumnInfo info) {
        String attName = info.getAttributeName();
        int s = attName.indexOf("&");
        if (s != -1) {
            String[] splits = attName.split("&");
            Object[] values = new Object[splits.length];
            Node<?> n = node;
            for (int i = 0; i < values.length; i++) {
                Object m = n.getValueForNamed(splits[i]);
                if (m != null) {
                    values[i] = m;
                }
            }
            return values;
        } else {
            s = attName.indexOf("$");
            if (s != -1) {
                // "$" is a regex metacharacter, so it is escaped for String.split; "&" needs no
                // escaping.
                String[] splits = attName.split("\\$");
                Object[] values = new Object[splits.length];
                Node<?> n = node;
                for (int i = 0; i < values.length; i++) {
                    Object m = n.getValueForNamed(splits[i]);
                    if (m != null) {
                        values[i] = m;
                    }
                }
                return values;
            } else {
                Node<?> n = node;
                Object m = n.getValueForNamed(attName);
                if (m == null) {
                    return "n/a";
                }
                return m;
            }
        }
    }

    protected int getColumnIndex(CellModel model) {
        return models.indexOf(model);
    }

    public int getRowHeight() {
        return this.view.getCalculatedHeight();
    }

    /**
     * Sets each existing cell's height to the collapsed row height minus 2, so a collapsed height
     * of 30 gives 28. Columns without a cell model are skipped. With updateView, the view is laid
     * out again.
     */
    protected void propagateColumnWidth(boolean updateView) {
        for (int i = 0; i < this.parentModel.getColumnCount(); i++) {
            if (this.models.size() > i) {
                this.models.get(i).setCellHeight(getColapsedRowHeight(getView()) - 2);
            }
        }
        if (updateView) {
            this.view.invalidate();
            this.view.validate();
        }
    }

    /**
     * Links panel and model in both directions and inserts at dx in both the model list and the
     * view, so their indices stay aligned. dx must lie in 0..models.size(), or ArrayList.add
     * throws IndexOutOfBoundsException. New cells start in state 4, the state used on collapse.
     */
    public void addCell(CellPanel cellPanel, CellModel cellModel, int dx) {
        cellPanel.setModel(cellModel);
        cellModel.setView(cellPanel);
        cellModel.setCellFactory(CellViewFactory.getViewFactory());
        this.models.add(dx, cellModel);
        this.view.addCell(dx, cellPanel);
        cellPanel.setState(4, false);
    }

    protected void updateCells(boolean withReset) {
        for (CellModel cm : this.models) {
            cm.getView().setState(4, withReset);
        }
    }

    /**
     * The delete-button flag reaches the view only here, so setHasDeleteButton must be called
     * before setView to take effect.
     */
    public void setView(RowPanel<T> view) {
        this.view = view;
        this.view.setHasDeleteButton(hasDeleteButton);
    }

    public RowPanel<T> getView() {
        return view;
    }

    /**
     * Also re-evaluates the row's enable state, which needs a view whenever a validator and a node
     * are present.
     */
    public void setParentModel(TableModel<T, ?> parentModel) {
        this.parentModel = parentModel;
        ensureRowEnableState();
    }

    public TableModel<T, ?> getParentModel() {
        return parentModel;
    }

    public void setCellFactory(CellFactory cellFactory) {
        this.cellFactory = cellFactory;
    }

    public CellFactory getCellFactory() {
        return cellFactory;
    }

    public int getMinWidth(int columnIndex) {
        return parentModel.getColumnInfo(columnIndex).getMinWidth();
    }

    public int getMaxWidth(int columnIndex) {
        return parentModel.getColumnInfo(columnIndex).getMaxWidth();
    }

    public int getPreferredWidth(int columnIndex) {
        return parentModel.getColumnInfo(columnIndex).getPreferredWidth();
    }

    public void revalidateHeaderNames() {
        for (CellModel model : this.models) {
            model.revalidateHeaderValue();
        }
    }

    public RowEditorFactory<T> getRowEditorFactory() {
        return rowEditorFactory;
    }

    protected long getUnDoId() {
        return view.getUnDoId();
    }

    public void setRowEditorFactory(RowEditorFactory<T> editorFactory) {
        rowEditorFactory = editorFactory;
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
    }

    /**
     * A killed model detaches from the node that fired and ignores the change. Otherwise the cells
     * refresh without reset and the smart buttons are reconfigured.
     */
    @Override
    public void valueChanged(Node<?> node) {
        if (this.isKilled) {
            node.removeNodeListener(this);
            return;
        }
        updateCells(false);
        view.configureSmartButtons();
    }

    public void select(boolean b) {
        view.select(b);
    }

    /**
     * Receives the result of saving this row.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        if (getView() == null) {
            return;
        }
        if (getView().getRowContentPanel() != null) {
            // The committing animation is hidden before the null check. An empty result therefore
            // still stops the animation, but leaves the row blocked and the table's save block in
            // place.
            getView().getRowContentPanel().getRowEditor().hideCommittingAnimation();
        }
        if (node == null || node.getValue() == null) {
            return;
        }
        boolean errorFound = false;
        if (!errorFound) {
            // The saved node of an add row is inserted at index 0 of the parent's node, then
            // handled according to currentState.
            if (isAddRow && node != null) {
                getParentModel().getNode().addChild(node, 0);

                if (currentState == STATE_ADD) {
                    setBlocked(false);
                    expandRow(false);
                } else if (currentState == STATE_ADD_CONTINUE) {
                    // The data handler builds a fresh node from the saved one. The row stays
                    // expanded, and its model now listens to the new node.
                    Node<T> n = parentModel.getDataHandler().resetData(node);
                    setNode(n);
                } else {
                    Node<T> n = parentModel.getDataHandler().resetData(node);
                    setNode(n);
                    if (node instanceof Node) {
                        node.updateNode();
                    }
                    getNode().updateView();
                    view.resetHolePanel();
                }

            } else {
                // For an edited row, a recentyCommited child first triggers commit listeners and
                // is then removed. After that the cells refresh with reset, and the row is
                // unblocked and collapsed.
                if (node != null && node.hasChildNamed(DtoFieldConstants.recentyCommited.getFieldName())) {
                    notifyAboutCommit();
                    node.removeChild(node.getChildNamed(DtoFieldConstants.recentyCommited), 0);
                }
                if (node.getValue() != null) {
                    updateCells(true);
                }
                setBlocked(false);
                expandRow(false);
            }

            view.configureSmartButtons();

            if (getView().getRowContentPanel() != null) {
                view.getRowContentPanel().getRowEditor().setComponentsEnabled(true);
            }

            // Runs after the view update, so the cleared children are not shown in the refreshed
            // cells.
            if (this.isResetingOnCommit) {
                getNode().removeAllChilds();
            }
            // Lifts the parent table's save block and returns the state to STATE_NONE for the next
            // save.
            getParentModel().block4Saving(false);

            this.currentState = STATE_NONE;
            if (node.getValue() == null) {
                node.getParent().removeChild(node, 0);
            }
        }
    }

    /**
     * Shows an error popup anchored on the view, and hides the table's loading animation at once.
     * Unblocking the row, re-enabling the editor and lifting the save block wait until the user
     * closes the popup.
     */
    @Override
    public void errorOccurred(ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, "", new InnerPopUpListener2() {
            @Override
            public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                RowModel.this.setBlocked(false);
                if (RowModel.this.view != null && RowModel.this.getView().getRowContentPanel() != null) {
                    RowModel.this.view.getRowContentPanel().getRowEditor().setComponentsEnabled(true);
                }
                RowModel.this.getParentModel().block4Saving(false);
            }

        }, getView());
        getParentModel().getTable().hideAnimation();
    }

    public void setHasDeleteButton(boolean b) {
        this.hasDeleteButton = b;
    }

    /**
     * Returns the node's value for the given class, cast unchecked to T, or null when there is no
     * node.
     */
    public T getDTO(Class<?> dtoClass) {
        if (getNode() != null) {
            return (T) getNode().getValue(dtoClass);
        }
        return null;
    }

    public T getDTO() {
        if (getNode() != null) {
            return (T) getNode().getValue();
        }
        return null;
    }

    public Object getInnerSelectedDTO() {
        return this.view.getInnerSelectedDTO();
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    public void toggleExpandButton(boolean b) {
        this.view.toggleExpandButton(b);
    }

    public void setDeleteButtonValidator(Validator validator) {
        this.deleteButtonValidator = validator;
    }

    public Validator getDeleteButtonValidator() {
        return this.deleteButtonValidator;
    }

    /**
     * Uses isInstance, so actions of a subclass of actionType also count.
     */
    public boolean hasActionType(Class<?> actionType) {
        for (ClientAction a : this.actions) {
            if (actionType.isInstance(a)) {
                return true;
            }
        }
        return false;
    }

    public void setLoaded(boolean b) {
        this.isLoaded = b;
    }

    public boolean isLoaded() {
        return this.isLoaded;
    }

    public boolean isSwingOnly() {
        return true;
    }

    public boolean isLoading() {
        return this.isLoading;
    }

}
