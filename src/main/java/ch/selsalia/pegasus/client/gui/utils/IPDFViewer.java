package ch.selsalia.pegasus.client.gui.utils;

/**
 * Receives notice of page changes.
 */
public interface IPDFViewer {
    
    /**
     * @param number the number of the current page
     */
    void pageChange(int number);

}
