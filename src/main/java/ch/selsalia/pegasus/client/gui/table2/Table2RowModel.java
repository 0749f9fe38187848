/*
 * Pairs one node with the Table2Model that owns it and creates its row panel on demand through
 * that model's view factory. Header rows carry a null node and isHeader=true. kill releases the
 * view, the node and the owner.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.node.impls.Node;

public class Table2RowModel {

    private Table2RowPanel view;

    private Table2Model parentModel;

    private Node<?> node;

    private boolean isHeader;

    private boolean isInnerElement;

    private boolean isKilled = false;

    public Table2RowModel(Node<?> node, Table2Model model, boolean isHeader) {
        this.isHeader = isHeader;
        this.node = node;
        this.parentModel = model;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public boolean isInnerElement() {
        return isInnerElement;
    }

    public void setInnerElement(boolean isInnerElement) {
        this.isInnerElement = isInnerElement;
    }

    public Table2Model getParentModel() {
        return parentModel;
    }

    public Table2RowPanel getView() {
        // Created on first access, so the owner's view factory must be set by then. After kill,
        // parentModel is null and this call throws.
        if (view == null) {
            generateView();
        }
        return view;
    }

    public Node getNode() {
        return node;
    }

    private void generateView() {
        view = parentModel.getViewFactory().generateView(this, isHeader);
    }

    public void kill() {
        // Idempotent, so owner and row cleanup can both call it.
        if (isKilled) {
            return;
        }
        isKilled = true;
        if (view != null) {
            view.kill();
        }
        view = null;
        node = null;
        parentModel = null;
    }

}
