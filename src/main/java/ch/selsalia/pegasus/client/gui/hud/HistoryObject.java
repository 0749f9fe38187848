package ch.selsalia.pegasus.client.gui.hud;

import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.server.dtos.IDTO;

public class HistoryObject<T extends IDTO> {

    private String className;

    private String hudButtonTitle;

    private FakeSmartScreenTableRow<T> row;

    /**
     * Stores only the class name and title; the transfer object parameter is not kept.
     */
    public HistoryObject(final String className, final String hudButtonTitle, final TransferObject op) {
        this.className = className;
        this.hudButtonTitle = hudButtonTitle;
    }

    public HistoryObject(final String className, final String hudButtonTitle) {
        this.className = className;
        this.hudButtonTitle = hudButtonTitle;
    }

    /**
     * Returns the raw row type, and null if no row was set.
     */
    public FakeSmartScreenTableRow getRow() {
        return row;
    }

    public void setRow(FakeSmartScreenTableRow<T> row) {
        this.row = row;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(final String className) {
        this.className = className;
    }

    public String getHudButtonTitle() {
        return hudButtonTitle;
    }

    public void setHudButtonTitle(final String hudButtonTitle) {
        this.hudButtonTitle = hudButtonTitle;
    }

}
