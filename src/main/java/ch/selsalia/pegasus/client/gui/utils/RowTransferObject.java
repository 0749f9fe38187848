/*
 * Carries a table row's data object through a transfer, together with the row's context: its fake
 * row, a data handler, a row model, a flag and an optional customer. The data object and the
 * component go to TransferObject; everything else is held here and exposed through plain getters
 * and setters.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.awt.Component;

public class RowTransferObject<T extends IUniversal> extends TransferObject<T> {

    /**
     * Set through the constructor or setMysticBoolean and only read back through getMysticBoolean;
     * nothing in this class acts on it.
     */
    private boolean mysticBoolean;

    private FakeSmartScreenTableRow<T> fakeRow;

    private IDataHandler datahandler;

    private RowModel<T> rowModel;

    /**
     * The constructor does not set this, so it stays null until setCustomer is called.
     */
    private CustomerLight customer;

    public RowTransferObject(T dto, FakeSmartScreenTableRow<T> fakeRow, IDataHandler datahandler,
	    boolean mysticBoolean, RowModel<T> model, Component c) {
	// The dto and the component are handed to TransferObject; the constructor sets the remaining
	// fields except the customer.
	super(dto, c);
	this.fakeRow = fakeRow;
	this.datahandler = datahandler;
	this.mysticBoolean = mysticBoolean;
	this.rowModel = model;
    }

    public FakeSmartScreenTableRow<T> getFakeRow() {
	return this.fakeRow;
    }

    public void setFakeRow(FakeSmartScreenTableRow<T> fakeRow) {
	this.fakeRow = fakeRow;
    }

    public IDataHandler getDatahandler() {
	return this.datahandler;
    }

    public void setDatahandler(IDataHandler datahandler) {
	this.datahandler = datahandler;
    }

    public boolean getMysticBoolean() {
	return this.mysticBoolean;
    }

    public void setMysticBoolean(boolean mysticBoolean) {
	this.mysticBoolean = mysticBoolean;
    }

    public RowModel<T> getRowModel() {
	return this.rowModel;
    }

    public void setRowModel(RowModel<T> rowModel) {
	this.rowModel = rowModel;
    }

    public CustomerLight getCustomer() {
	return this.customer;
    }

    public void setCustomer(CustomerLight customer) {
	this.customer = customer;
    }

}
