/*
 * Edits the automatic purchase document scan setting through a single check box bound to a child
 * of one settings node. loadData fetches the scan settings from the system settings service on a
 * background task run by ThreadSafeLoader and wraps them in a node. remoteObjectLoaded binds a
 * node delivered in the LOAD state to the check box through setNode. saveIt commits the edit,
 * sends the value to the service and writes the returned settings back into the same node. The
 * check box exists only after insertElements, so the members that touch it check isInserted first.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.scan.AutoDocumentScanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.scan.AutoDocumentScanSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SettingsAutoDocumentScanConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the loaded scan settings and stays null until setNode runs; saveIt dereferences it, so
	 * saving needs a finished load.
	 */
	private Node<AutoDocumentScanSettingsComplete> node;

	private ScrollableBackground scrollPane;

	private TitledItem<CheckBox> useAutoScan;

	public SettingsAutoDocumentScanConfig(AbstractDataInsertModule parent) {
		super(parent);
		// Layout2 sizes only the scroll pane, while the inner Layout set in insertElements places
		// the check box inside its viewport.
		setLayout(new Layout2());
	}

	@Override
	public void insertElements() {
		this.scrollPane = new ScrollableBackground(false);
		this.useAutoScan = new TitledItem<>(new CheckBox(), Words.UseAutoScanPurchaseDocuments, TitledItem.TitledItemOrientation.EAST);
		// Clicking the check box calls buttonPressed on this panel.
		this.useAutoScan.getElement().addButtonListener(this);

		this.scrollPane.getViewPort().setLayout(new Layout());
		this.scrollPane.getViewPort().add(this.useAutoScan);

		add(this.scrollPane);
		// Set after the check box is created and added, because the layouts and other members rely
		// on this flag to know the field is non-null.
		this.isInserted = true;
	}

	@Override
	public String getInsertName() {
		return "Settings Auto Document Scan";
	}

	@Override
	public Node getNode() {
		return this.node;
	}

	@Override
	public void kill() {
		// A repeated kill returns here, so nothing is killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		// The check box is killed only if it was created; the reference is cleared in either case.
		if (this.isInserted) {
			this.useAutoScan.kill();
		}
		this.useAutoScan = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (this.isInserted) {
			this.useAutoScan.setEnabled(isEnabled);
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		if (this.isInserted) {
			List<Component> focusList = new ArrayList<>();
			CheckedListAdder.addToList(focusList, this.useAutoScan);
			return focusList;
		}
		// Returns null rather than an empty list while the check box does not exist yet.
		return null;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
		if (this.isInserted) {
			this.useAutoScan.requestFocusInWindowNow();
		}
	}

	@Override
	public void saveIt() {
		super.saveIt();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Commits the check box edit into the node before reading its value, so the DTO
				// sent carries the user's choice.
				SettingsAutoDocumentScanConfig.this.node.commitThis(AutoDocumentScanSettingsComplete.class);
				AutoDocumentScanSettingsComplete s = SettingsAutoDocumentScanConfig.this.node.getValue(AutoDocumentScanSettingsComplete.class);
				// The service returns the stored settings, which replace the node's value so the
				// check box reflects what was saved.
				s = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).updateSettings(s).getValue();
				SettingsAutoDocumentScanConfig.this.node.removeExistingValues();
				SettingsAutoDocumentScanConfig.this.node.setValue(s, 0);
				SettingsAutoDocumentScanConfig.this.node.updateNode();
				// Returns null because the existing node was refreshed in place rather than
				// replaced.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsAutoDocumentScanConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		ThreadSafeLoader.run(run);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				changeLoadingState("Load 1/1 Modules");

				AutoDocumentScanSettingsComplete value = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getDocumentScanRequestSettings().getValue();

				// Wraps the DTO in a node tree so the useAutoScan field can be bound as a child
				// node; the value is then set again at index 0 and the node updated.
				Node n = INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
				n.removeExistingValues();
				n.setValue(value, 0);
				n.updateNode();
				return n;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsAutoDocumentScanConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		ThreadSafeLoader.run(run);
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// Only a node delivered during the LOAD state is bound; otherwise the current node and
		// binding stay unchanged.
		if (this.currentState == LoadingState.LOAD) {
			setNode(node);
		}
	}

	@SuppressWarnings("unchecked")
	private void setNode(Node<?> node) {
		// The node is stored even before insertion, but binding is then skipped.
		this.node = (Node<AutoDocumentScanSettingsComplete>) node;
		if (!this.isInserted) {
			return;
		}
		this.useAutoScan.getElement().setNode(node.getChildNamed(AutoDocumentScanSettingsComplete_.useAutoScan));
	}

	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred height is a top border, a second border, the check box and a bottom
			// border. For example, a 20-pixel check box gives 10+10+20+10 = 50.
			int border = 10;
			int h = border;
			if (SettingsAutoDocumentScanConfig.this.isInserted) {
				h += border;
				h += SettingsAutoDocumentScanConfig.this.useAutoScan.getPreferredSize().getHeight();
				h += border;
			}
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			int w = parent.getWidth() - 40;
			int border = 10;
			w /= 2;
			if (SettingsAutoDocumentScanConfig.this.isInserted) {
				// Places the check box one border in from the top left at its preferred size.
				SettingsAutoDocumentScanConfig.this.useAutoScan.setLocation(border, border);
				SettingsAutoDocumentScanConfig.this.useAutoScan.setSize(SettingsAutoDocumentScanConfig.this.useAutoScan.getPreferredSize());
			}
		}
	}

	private class Layout2 extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 0);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Runs the inherited animation layout first, then insets the scroll pane by one pixel
			// per side; a 600x400 parent gives a 598x398 pane at (1,1).
			layoutAnimation(parent);
			if (SettingsAutoDocumentScanConfig.this.isInserted) {
				SettingsAutoDocumentScanConfig.this.scrollPane.setLocation(1, 1);
				SettingsAutoDocumentScanConfig.this.scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
			}
		}
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		// Always empty, so this panel never reports a validation problem.
		return new ArrayList<>();
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Re-applies the panel's current enabled state to the check box whenever it is clicked.
		setEnabled(isEnabled());
	}
}
