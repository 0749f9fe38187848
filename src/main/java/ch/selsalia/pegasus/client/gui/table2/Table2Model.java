/*
 * Keeps the rows of a Table2 in step with a node tree. It listens to a root node and turns child
 * add and remove events into Table2RowModel entries, whose views it hands to the table. It also
 * tracks column widths, the selected row and focus-cycle listeners. The usual order is: construct
 * with columns (and optionally a view factory, which builds the header), then setTable, then one
 * setNode variant. setNode(Node), ensureRights and addRow all dereference the table, so it must be
 * set first. The models list is shared by the add, remove and reset paths, and isNodeInit mutes
 * focus events during bulk loading. kill nulls the collections, so a killed instance cannot be
 * reused.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Table2Model implements NodeListener, MutableFocusContainer {

    /**
     * Row models in display order; getRowNumber and isLastEntry work from positions in this list.
     * kill sets it to null, after which addRow returns null.
     */
    ArrayList<Table2RowModel> models = new ArrayList<Table2RowModel>();

    private Table2 table;

    private Node rootNode;

    /**
     * One width per column. updateColumnWiths seeds it from the preferred widths, and
     * ensureColumnWidths grows it; its length matches columns.size() as of the last update.
     */
    private int[] currentColumnWidth;

    private List<TableColumnInfo> columns;

    private Table2RowModel headerModel;

    private Table2ViewFactory viewFactory;

    private boolean showHeader;

    private boolean hasDefaultHorizontalLine = true;

    /**
     * When firstChildName is set, childAdded routes events by the name of their source node, using
     * this name and the first child name.
     */
    private String secondChildName;

    private String firstChildName;

    private boolean isTransposed;

    private boolean ignoreFirstChild;

    private List<MutableFocusContainerListener> focusCycleCreatorListener = new ArrayList<MutableFocusContainerListener>();

    private List<Table2Model> otherModels = new ArrayList<Table2Model>();

    private List<Table2RowSelectionListener> selectionListener = new ArrayList<Table2RowSelectionListener>();

    private Table2RowPanel selectedRow;

    private boolean isInit = true;

    private String name2Search;

    /**
     * Indexed column first, then row (see getNodeAt).
     */
    private List<ArrayList<Node>> matrix;

    /**
     * True only inside resetModel and kill (or when set by a subclass); row code can read it
     * through isReseting().
     */
    private boolean isReseting;

    /**
     * True only while setNode(Node) runs; it stops addRow and recreateFocusCycle from firing one
     * focus event per loaded row.
     */
    private boolean isNodeInit;

    private boolean isAddable;

    private boolean isDeletable;

    private boolean isOrderChangable;

    private boolean isKilled;

    public Table2Model(List<TableColumnInfo> columns) {
        this(columns, true);
    }

    public Table2Model(List<TableColumnInfo> columns, boolean showHeader) {
        this(columns, showHeader, null);
    }

    public Table2Model(List<TableColumnInfo> columns, Table2ViewFactory viewFactory) {
        this(columns, true, viewFactory);
    }

    public Table2Model(List<TableColumnInfo> columns, boolean showHeader, Table2ViewFactory viewFactory) {
        this.columns = columns;
        this.showHeader = showHeader;
        if (viewFactory != null) {
            setViewFactory(viewFactory);
        }
        updateColumnWiths();
    }

    public void refreshColumns(List<TableColumnInfo> columns) {
        this.columns = columns;
        updateColumnWiths();
    }

    public void updateColumnWiths() {
        if (columns == null) {
            return;
        }
        // The array is rebuilt rather than resized, so any growth from ensureColumnWidths is lost.
        // Example: preferred widths 100, 50 and 80 give [100, 50, 80].
        currentColumnWidth = new int[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            currentColumnWidth[i] = columns.get(i).getPreferredWidth();
        }
        if (headerModel != null && headerModel.getView() instanceof Table2HeaderPanel) {
            ((Table2HeaderPanel)headerModel.getView()).updateHeaderValues(2);
        }
    }

    public boolean isSelected(Table2RowPanel p) {
        // Identity check only; null never counts as selected.
        if (p != null && p == selectedRow) {
            return true;
        }
        return false;
    }

    public void addModel(Table2Model m) {
        // Dedupes, so a linked model that is added twice is not cleared twice in selectRow.
        if (!otherModels.contains(m)) {
            otherModels.add(m);
        }
    }

    public boolean isIgnoreFirstChild() {
        return ignoreFirstChild;
    }

    public void setIgnoreFirstChild(boolean ignoreFirstChild) {
        this.ignoreFirstChild = ignoreFirstChild;
    }

    private void fireSelectionEvent(Table2RowPanel row) {
        // Notifies a snapshot, so a listener may add or remove listeners during the callback
        // without a ConcurrentModificationException.
        List<Table2RowSelectionListener> ll = new ArrayList<Table2RowSelectionListener>();
        ll.addAll(selectionListener);
        for (Table2RowSelectionListener l : ll) {
            l.tableRowSelected(table, row);
        }
    }

    /**
     * Each non-null listener receives only this model; the row and the add flag are not passed on.
     */
    protected void fireFocusCycleCreatorEvent(Table2RowPanel p, boolean add) {
        if (focusCycleCreatorListener != null) {
            for (MutableFocusContainerListener l : focusCycleCreatorListener) {
                if (l != null) {
                    l.focusCycleChanged(this);
                }
            }
        }
    }

    public void recreateFocusCycle() {
        if (isNodeInit) {
            return;
        }
        fireFocusCycleCreatorEvent(null, true);
    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        focusCycleCreatorListener.add(listener);
    }

    @Override
    public void removeFocusCycleChangeListener(MutableFocusContainerListener listener) {
        focusCycleCreatorListener.remove(listener);
    }

    public void allInitiated() {
        isInit = false;
    }

    public void rowAddedFromOutside(Table2RowPanel p) {
        fireFocusCycleCreatorEvent(p, true);
    }

    public void rowRemovedFromOutside(Table2RowPanel p) {
        fireFocusCycleCreatorEvent(p, false);
    }

    public void selectRow(Table2RowPanel panel, boolean recursive, boolean wasClick, int type) {
        if (recursive && otherModels != null) {
            for (Table2Model m : otherModels) {
                // Passing recursive=false stops two models that list each other from recursing
                // forever. Each linked model clears its selectedRow and fires a null selection to
                // its own listeners.
                m.selectRow(null, false, wasClick, 3);
            }
        }
        // Only type 3 replaces selectedRow: the previous row, if still in state 3, is moved to
        // state 7. Other types only change the panel's state. Example: a click on row B, with A
        // selected, sets A to 7, stores B, sets B to 3 and fires B.
        if (type == 3) {
            if (selectedRow != null && selectedRow.isSelected() == 3) {
                selectedRow.setSelected(7, wasClick);
            }
            selectedRow = panel;
        }
        if (panel != null) {
            panel.setSelected(type, wasClick);
            if (type == 3) {
                fireSelectionEvent(panel);
            }
        } else {
            // A null panel fires a null selection whatever the type.
            fireSelectionEvent(null);
        }
    }

    public Node getSelectedNode() {
        if (selectedRow != null) {
            return selectedRow.getModel().getNode();
        }
        return null;
    }

    public void addTableSelectionListener(Table2RowSelectionListener l) {
        selectionListener.add(l);
    }

    public void removeTableSelectionListener(Table2RowSelectionListener l) {
        selectionListener.remove(l);
    }

    public boolean isInit() {
        return isInit;
    }

    public boolean isTransposed() {
        return isTransposed;
    }

    public void setTransposed(boolean isTransposed) {
        this.isTransposed = isTransposed;
    }

    public void setMatrix(ArrayList<ArrayList<Node>> matrix) {
        this.matrix = matrix;
    }

    public boolean isHasDefaultHorizontalLine() {
        return hasDefaultHorizontalLine;
    }

    public void setHasDefaultHorizontalLine(boolean hasDefaultHorizontalLine) {
        this.hasDefaultHorizontalLine = hasDefaultHorizontalLine;
    }

    public Node getNodeAt(int row, int column) {
        // Column-major: getNodeAt(2, 0) reads matrix.get(0).get(2). setMatrix must have been
        // called first.
        return matrix.get(column).get(row);
    }

    protected boolean isLastEntry(Table2RowModel m) {
        // indexOf uses equals. When the list is empty, an absent model gives -1 == size()-1, so
        // the result is true.
        if (models.indexOf(m) == models.size() - 1) {
            return true;
        }
        return false;
    }

    public Table2RowModel getModelAt(int i) {
        return models.get(i);
    }

    private void propagteColumnWidth(boolean immediateUpdate) {
        if (headerModel != null) {
            headerModel.getView().updateWidth();
        }
        // Header first, then the rows. A clone is iterated in case a view update changes models.
        for (Table2RowModel m : (ArrayList<Table2RowModel>) models.clone()) {
            m.getView().updateWidth();
        }
    }

    public int getRowNumber(Table2RowModel model) {
        return models.indexOf(model);
    }

    public Table2 getTable() {
        return table;
    }

    /**
     * @return the node
     */
    public Node getNode() {
        return rootNode;
    }

    /**
     * A column index of -1 spreads the free space over all columns according
     * to their x expand factors.
     */
    public int ensureColumnWidths(int columnIndex, int newWidth, boolean dontUseViewPort,
            boolean imediateUpdate) {
        // Only -1 changes anything, and every call returns 0. Example: viewable width 500, widths
        // [100, 50, 80] summing to 230, so diff is 270. With xExpand [0.5, 0, 0.5], each end
        // column gets 135, giving [235, 50, 215]. The int cast can leave a remainder, and a
        // negative diff shrinks columns.
        if (columnIndex == -1) {
            // The table is queried even when dontUseViewPort then replaces the value with newWidth
            // as the target total.
            int viewPortSpace = table.getViewableWidth();
            if (dontUseViewPort) {
                viewPortSpace = newWidth;
            }
            int currentWidth = 0;
            for (int i = 0; i < currentColumnWidth.length; i++) {
                currentWidth += currentColumnWidth[i];
            }
            int diff = viewPortSpace - currentWidth;
            for (int i = 0; i < currentColumnWidth.length; i++) {
                double xExpand = columns.get(i).getxExpand();
                int add = (int) (diff * xExpand);
                currentColumnWidth[i] += add;
            }
            propagteColumnWidth(imediateUpdate);
        }
        return 0;
    }

    public String getColumnName(int index) {
        return columns.get(index).getColumnName();
    }

    public int getColumnCount() {
        // Returns 0 after kill or when constructed with null columns.
        return columns != null ? columns.size() : 0;
    }

    public int getColumnWidth(int index) {
        // -1 returns the total of all widths. Indices past the end return 0, and other negative
        // indices throw.
        if (index == -1) {
            int all = 0;
            for (int i = 0; i < currentColumnWidth.length; i++) {
                all += currentColumnWidth[i];
            }
            return all;
        }
        if (index > currentColumnWidth.length - 1) {
            return 0;
        }
        return currentColumnWidth[index];
    }

    public TableColumnInfo getColumn(int index) {
        return columns.get(index);
    }

    public void generateNewHeader() {
        if (headerModel != null) {
            // The old header is killed so its view is released before a new header with a null
            // node and isHeader=true replaces it.
            headerModel.kill();
        }
        headerModel = new Table2RowModel(null, this, true);
        if (table != null) {
            // Without a table, setTable attaches the header later.
            table.setHeaderRow(headerModel.getView());
        }
    }

    public void setViewFactory(Table2ViewFactory f) {
        this.viewFactory = f;
        // The header's view comes from the factory, which is why the factory is assigned just
        // before this.
        if (showHeader) {
            generateNewHeader();
        }
    }

    public Table2ViewFactory getViewFactory() {
        return viewFactory;
    }

    public void setTable(Table2 t) {
        this.table = t;
        if (headerModel != null) {
            table.setHeaderRow(headerModel.getView());
        }
    }

    /**
     * 
     * Method to set the node list for this table. The rows are taken from the
     * children named nameToSearch of each child of nodeList.
     * 
     * @param nameToSearch
     * @param nodeList
     */
    public void setNode(String nameToSearch, Node nodeList) {
        if (rootNode != null) {
            rootNode.removeNodeListener(this);
            resetModel();
        }
        rootNode = nodeList;
        name2Search = nameToSearch;
        // This variant adds no listener to the new root. The replayed events have rootNode as
        // their source, so childAdded sends them to its name2Search branch.
        rootNode.getAllChildAddEventsFor(this);
    }

    /**
     * Delegates with no second child name.
     */
    public void setNode(String childName, boolean useFirst, Node... r) {
        setNode(childName, null, useFirst, r);
    }

    /**
     * Linear scan by equals over all current rows.
     */
    public boolean shouldAddRow(Node node) {
        if (models != null) {
            for (Table2RowModel m : models) {
                if (m.getNode().equals(node)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Treats r as a chain. With useFirst, r[0] gets a row with a line, and each later element gets
     * a row without one. rootNode ends as the childName child of the last element. Example: [a, b,
     * c] gives rows a, b, c and a root of c.getChildNamed(childName). Without useFirst, a single
     * r[0] becomes the root (or its named child) and no row is added.
     */
    public void setNode(String childName, String secondChildName, boolean useFirst, Node... r) {
        if (rootNode != null) {
            rootNode.removeNodeListener(this);
            resetModel();
            rootNode = null;
        }
        this.firstChildName = childName;
        this.secondChildName = secondChildName;
        // With a null or empty array, the names are still stored but nothing is loaded.
        if (r == null || (r != null && r.length == 0)) {
            return;
        }
        if (useFirst) {
            addRow(r[0]).getView().setHasHorizontalLine(true);
            if (r.length == 1) {
                rootNode = r[0].getChildNamed(childName);
            }
        } else {
            if (r.length != 1 || r[0] == null) {
                if (r[0] == null) {
                    return;
                }
            } else {
                if (childName == null) {
                    rootNode = r[0];
                } else {
                    rootNode = r[0].getChildNamed(childName);
                }
            }
        }
        for (int i = 1; i < r.length; i++) {
            if (i == r.length - 1) {
                addRow(r[i]).getView().setHasHorizontalLine(false);
                rootNode = r[i].getChildNamed(childName);
            } else {
                addRow(r[i]).getView().setHasHorizontalLine(false);
            }
        }
        // getChildNamed may yield null, so listening and replay happen only when a root was
        // resolved.
        if (rootNode != null) {
            rootNode.addNodeListener(this);
            rootNode.getAllChildAddEventsFor(this);
        }
    }

    public void setNode(Node r) {
        isNodeInit = true;
        if (rootNode != null) {
            rootNode.removeNodeListener(this);
        }
        // Resets even when there was no root, so rows from the chain variant are cleared too.
        resetModel();
        rootNode = r;
        if (rootNode != null) {
            ensureRights();
            rootNode.addNodeListener(this);
            rootNode.getAllChildAddEvents(this);
            // Runs once after the bulk load, while isNodeInit is still true.
            table.ensureRowCount(table.isEnabled());
        }
        isNodeInit = false;
    }

    /**
     * Precedence: useWrite, then isUseAccessRight, then the provider's per-action checks. The
     * override name wins over the root's name. Without a provider, the three flags keep their
     * previous values. rootNode must be non-null.
     */
    public void ensureRights() {
        if (table.getProvider() != null) {
        	String sName = rootNode.getName();
        	if(table.getOverrideName() != null){
        		sName = table.getOverrideName();
        	}
        	if(table.useWrite()){
        		isAddable = table.getProvider().isWritable(sName);
        		isDeletable = table.getProvider().isWritable(sName);
        		isOrderChangable = table.getProvider().isWritable(sName);
        	} else if(table.isUseAccessRight()){
        		isOrderChangable = table.getProvider().hasSubRight(sName);
        		isDeletable = table.getProvider().hasSubRight(sName);
        		isAddable = table.getProvider().hasSubRight(sName);
        	} else {
	            isAddable = table.getProvider().isAddable(sName);
	            isDeletable = table.getProvider().isDeletable(sName);
	            isOrderChangable = table.getProvider().isOrderChangable(sName);
        	}
            table.ensureAddButton(table.getButtonText(), isAddable);
        }
    }

    public boolean isAddable() {
        return isAddable;
    }

    public boolean isDeletable() {
        return isDeletable;
    }

    public boolean isOrderChangable() {
        return isOrderChangable;
    }

    public void resetModel() {
        isReseting = true;
        // Listeners are removed recursively because childAdded also registers on child and
        // second-level nodes.
        if (rootNode != null) {
            rootNode.removeNodeListenerRecursively(this);
        }
        // Iterates a clone because removeRow edits models. The final clear empties the list even
        // when removeRow matched nothing, for example for duplicate or already-removed entries.
        for (Table2RowModel m : (ArrayList<Table2RowModel>) models.clone()) {
            removeRow(m.getNode());
        }
        models.clear();
        isReseting = false;
    }

    protected boolean isReseting() {
        return isReseting;
    }

    /**
     * Every child is accepted here; subclasses can override this to filter rows.
     */
    public boolean checkIfIsToAdd(Node node) {
        return true;
    }

    /**
     * A child named "deleted" marks its parent as removed, so the row for that parent is removed
     * and no row is added.
     */
    public void childAdded(Node<?> source, Node<?> child) {
        if (child != null && child.getName() != null && child.getName().equals("deleted")) {
            removeRow(source);
            return;
        }
        // Events from a node named firstChildName add a row for the child, nested under the row
        // panel of the source's parent when one exists. Events from a node named secondChildName
        // add rows nested under the child's own panel, if any. Each added child is also listened
        // to, so its removals reach childRemoved.
        if (firstChildName != null) {
            if (source.getName().equals(firstChildName)) {
                Table2RowPanel p = table.getRowPanel4Node(source.getParent());
                if (!checkIfIsToAdd(child)) {
                    return;
                }
                if (shouldAddRow(child) && checkIfIsToAdd(child)) {
                    // ignoreFirstChild skips the row and the listener for the first-level child
                    // but still wires its second-level child.
                    if (!ignoreFirstChild) {
                        if (p == null) {
                            addRow(child);
                        } else {
                            p.addRow(child).getView().setHasHorizontalLine(hasDefaultHorizontalLine);
                        }
                        if (child instanceof Node) {
                            ((Node) child).addNodeListener(this);
                        }
                    }
                    if (secondChildName != null && child instanceof Node) {
                        // The child must have a child named secondChildName for this to proceed.
                        Node n = child.getChildNamed(secondChildName);
                        n.addNodeListener(this);
                        n.getAllChildAddEventsFor(this);
                    }
                }
            } else if (source.getName().equals(secondChildName)) {
                if (shouldAddRow(child) && checkIfIsToAdd(child)) {
                    Table2RowPanel p = table.getRowPanel4Node(child);
                    if (p == null) {
                        addRow(child).getView().setHasHorizontalLine(hasDefaultHorizontalLine);
                    } else {
                        p.addRow(child).getView().setHasHorizontalLine(hasDefaultHorizontalLine);
                    }
                    if (child instanceof Node) {
                        ((Node) child).addNodeListener(this);
                    }
                }
            }
        } else if (name2Search != null && source == rootNode) {
            if (child instanceof Node) {
                Node n = child.getChildNamed(name2Search);
                n.getAllChildAddEventsFor(this);
            }
            return;
        } else {
            // needsNewRow (true here) chooses between adding a row and updating the row from
            // getEffectedRow (null here); subclasses supply both.
            if (isTransposed) {
                if (needsNewRow(child)) {
                    addRow(child);
                } else {
                    Table2RowPanel p = getEffectedRow(child);
                    if (p != null) {
                        p.updateRow(child);
                    }
                }
            } else if (shouldAddRow(child) && checkIfIsToAdd(child)) {
                addRow(child);
            }
        }
    }

    public boolean needsNewRow(Node node) {
        return true;
    }

    public Table2RowPanel getEffectedRow(Node node) {
        return null;
    }

    protected void addTableRowModel(Table2RowModel m) {
        models.add(m);
    }

    protected void removeTableRowModel(Table2RowModel m) {
        models.remove(m);
    }

    public Table2RowModel addRow(Node child) {
        if (models != null) {
            // The view is built lazily by the factory on getView, after the model is registered.
            Table2RowModel m = new Table2RowModel(child, this, false);
            models.add(m);
            table.addRow(m.getView());
            if (!isNodeInit) {
                fireFocusCycleCreatorEvent(m.getView(), true);
            }
            return m;
        }
        return null;
    }

    private void removeRow(Node child) {
        // The return straight after removal keeps this for-each from hitting a
        // ConcurrentModificationException. Matching is by identity, and only the first match is
        // removed.
        for (Table2RowModel m : models) {
            if (m.getNode() == child) {
                if (m.getView().isSelected == 3) {
                    selectedRow = null;
                    fireSelectionEvent(null);
                }
                if (m.getView().getChildren() != null) {
                    // Nested child panels are removed from the table and from models before their
                    // parent.
                    for (Table2RowPanel m2 : m.getView().getChildren()) {
                        table.removeRow(m2, true);
                        models.remove(m2.getModel());
                    }
                }
                table.removeRow(m.getView(), true);
                models.remove(m);
                return;
            }
        }
        fireFocusCycleCreatorEvent(null, false);
    }

    public void childRemoved(Node<?> source, Node<?> child) {
        // Children of the root: stop listening to the child and drop its row.
        if (rootNode == source) {
            if (child instanceof Node) {
                ((Node)child).removeNodeListener(this);
            }
            removeRow(child);
        } else {
            // Removing a "deleted" marker restores the row for its parent, matching childAdded.
            if (child.getName().equals("deleted")) {
                addRow(source);
            } else {
                if (models == null) {
                    return;
                }
                // A clone is iterated because removeRow edits models. The nested panel is removed
                // from its parent row, then from the table and models.
                for (Table2RowModel m : (ArrayList<Table2RowModel>) models.clone()) {
                    Table2RowPanel p = m.getView().getChild4Node(child);
                    if (p != null) {
                        m.getView().removeRow(p);
                        removeRow(child);
                    }
                }
            }
        }
    }

    /**
     * Value changes do not alter rows in this model.
     */
    public void valueChanged(Node<?> node) {
        
    }

    public void kill() {
        // Idempotent. Row models are killed before the lists are nulled, so later calls on this
        // model throw NullPointerException.
        if (isKilled) {
            return;
        }
        isKilled = true;
        isReseting = true;
        Iterator<Table2RowModel> it = ((ArrayList<Table2RowModel>) models.clone()).iterator();
        while (it.hasNext()) {
            Table2RowModel m = it.next();
            m.kill();
        }
        models.clear();
        models = null;
        isReseting = false;
        if (rootNode != null) {
            rootNode.removeNodeListenerRecursively(this);
        }
        rootNode = null;
        currentColumnWidth = null;
        // Empties the same list object given to the constructor, refreshColumns or returned by
        // getColumns.
        columns.clear();
        columns = null;
        if (headerModel != null) {
            headerModel.kill();
        }
        headerModel = null;
        viewFactory = null;
        focusCycleCreatorListener.clear();
        focusCycleCreatorListener = null;
        otherModels.clear();
        otherModels = null;
        selectionListener.clear();
        selectionListener = null;
        selectedRow = null;
        if (matrix != null) {
            matrix.clear();
            matrix = null;
        }
    }

    /**
     * Bulk add events are ignored; only the per-child childAdded acts.
     */
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    public List<TableColumnInfo> getColumns() {
        return columns;
    }
    
    public boolean isSwingOnly() {
		return true;
	}

	/**
	 * Lets subclasses mark their own reset phases.
	 */
	protected void setReseting(boolean b) {
		isReseting = b;
	}
}
