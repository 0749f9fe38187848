/*
 * Receives page changes from a PaginationPanel's combo box or arrow buttons.
 */
package ch.selsalia.pegasus.client.gui.utils.pagination;

public interface PaginationPanelListener {

    public void pageChanged(PaginationPanel paginationPanel, int newPage);

}
