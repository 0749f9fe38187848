/*
 * Global key binding that opens a submodule screen when its registered key is pressed with the
 * matching Control state. The anonymous screen loader reads the main frame and outside connection
 * from this object's fields, so the setters should be called before process runs. Its popup and
 * model are always null.
 */
package ch.selsalia.pegasus.client.gui.submodules;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.batch.BatchList;
import ch.selsalia.pegasus.client.gui.hud.ConnectionToOutside;
import ch.selsalia.pegasus.client.gui.screentemplates.ScreenLoader;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.GlobalKeyListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.event.KeyEvent;

public class SubModuleShortCut<T extends IDTO> implements GlobalKeyListener {

	private ScreenLoader<T> l = new ScreenLoader<T>() {

		@Override
		public ConnectionToOutside<T, ?> getConnectionToOutside() {
			return connectionToOutside;
		}

		@Override
		public InnerPopUp2 getPopup() {
			return null;
		}

		@Override
		public RowModel<T> getModel() {
			return null;
		}

		@Override
		public MainFrame getMainFrame() {
			return mainFrame;
		}

		@Override
		public void clearPopup() {
		}
	};

	private int registeredKey;
	private boolean isControlDown;

	private SubModuleDefinitionComplete moduleDefinition;
	private MainFrame mainFrame;
	private ConnectionToOutside<T, ?> connectionToOutside;
	private BatchList<?, ?> batchList;

	public SubModuleShortCut(int registeredKey, boolean isControlDown, SubModuleDefinitionComplete moduleDefinition) {
		this.registeredKey = registeredKey;
		this.isControlDown = isControlDown;
		this.moduleDefinition = moduleDefinition;
	}

	public void setMainFrame(MainFrame main) {
		this.mainFrame = main;
	}

	public void setBatchList(BatchList<?, ?> batchList) {
		this.batchList = batchList;
	}

	public void setConnectionToOutside(ConnectionToOutside<T, ?> con) {
		this.connectionToOutside = con;
	}

	@Override
	public boolean matchRegister(KeyEvent e) {
		// Control must match exactly: a binding registered without Control does not fire for Ctrl
		// plus the same key.
		return e.getKeyCode() == registeredKey && e.isControlDown() == isControlDown;
	}

	@Override
	public void process() {
		// The two -1 values are passed to loadScreen unchanged, and the batch list is still null
		// if setBatchList was never called.
		l.loadScreen(moduleDefinition, -1, -1, mainFrame, batchList);
	}

}
