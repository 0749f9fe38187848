/*
 * Abstract base for rows of the requisition receiving table. Subclasses supply the checked state
 * and download stopping, and any button press delivered to the row is passed on to the owning
 * submodule so it can update its button states.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.receive.tableui;

import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;

public abstract class TableRowPanelImpl extends Table2RowPanel implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private RequisitionReceivingSubModule screen;

	/**
	 * The screen is stored without a null check, and buttonPressed dereferences it on every press.
	 */
	public TableRowPanelImpl(final Table2RowModel m, final RequisitionReceivingSubModule screen) {
		super(m);
		this.screen = screen;
	}

	public abstract boolean isChecked();

	public abstract void setChecked(boolean isChecked);

	public abstract void stopDownload(boolean deleteAndStop);

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		this.screen.ensureButtonState();
	}

}
