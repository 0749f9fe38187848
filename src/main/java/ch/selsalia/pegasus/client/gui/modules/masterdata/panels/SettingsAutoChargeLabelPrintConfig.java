/*
 * Edits the charge label print settings through a check box for automatic printing and a text
 * field for the style sheet name, each bound to a child of one settings node. loadData fetches the
 * settings from the system settings service on a background task run by ThreadSafeLoader and wraps
 * them in a node. remoteObjectLoaded binds a delivered node to the widgets through setNode. saveIt
 * commits the widget edits, sends the value to the service and writes the returned settings back
 * into the same node. The widgets exist only after insertElements, so every member that touches
 * them checks isInserted first.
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
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.print.ChargeLabelPrintSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.print.ChargeLabelPrintSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SettingsAutoChargeLabelPrintConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the loaded settings and stays null until setNode runs; saveIt dereferences it, so a
	 * save needs a finished load.
	 */
	private Node<ChargeLabelPrintSettingsComplete> node;

	private ScrollableBackground scrollPane;
	
	private TitledItem<CheckBox> useAutoChargeLabelPrint;
	private TitledItem<TextField> targetStyleSheet;

	public SettingsAutoChargeLabelPrintConfig(AbstractDataInsertModule parent) {
		super(parent);
		// Layout2 only sizes the scroll pane, while the inner Layout set in insertElements
		// arranges the widgets inside its viewport.
		setLayout(new Layout2());
	}

	@Override
	public void insertElements() {
		this.scrollPane = new ScrollableBackground(false);
		this.useAutoChargeLabelPrint = new TitledItem<>(new CheckBox(), Words.UseAutoChargeLabelPrint, TitledItem.TitledItemOrientation.EAST);
		// Clicking the check box calls buttonPressed on this panel.
		this.useAutoChargeLabelPrint.getElement().addButtonListener(this);
		this.targetStyleSheet = new TitledItem<>(new TextField(null, TextFieldType.NORMAL), Words.TargetStyleSheet, TitledItem.TitledItemOrientation.NORTH);

		this.scrollPane.getViewPort().setLayout(new Layout());
		this.scrollPane.getViewPort().add(this.useAutoChargeLabelPrint);
		this.scrollPane.getViewPort().add(this.targetStyleSheet);

		add(this.scrollPane);
		// Set only after every widget exists and is added, because the layouts and the other
		// members read this flag to know the widget fields are non-null.
		this.isInserted = true;
	}

	@Override
	public String getInsertName() {
		return "Settings Auto Charge Label Print";
	}

	@Override
	public Node getNode() {
		return this.node;
	}

	@Override
	public void kill() {
		// A repeated kill returns here, so the superclass and the children are not killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Before insertElements the widgets were never created, so only inserted ones are killed;
		// the references are cleared in either case.
		if (this.isInserted) {
			this.useAutoChargeLabelPrint.kill();
			this.targetStyleSheet.kill();
		}
		this.useAutoChargeLabelPrint = null;
		this.targetStyleSheet = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (this.isInserted) {
			this.useAutoChargeLabelPrint.setEnabled(isEnabled);
			this.targetStyleSheet.setEnabled(isEnabled);
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		// Returns null rather than an empty list while the widgets do not exist yet.
		if (this.isInserted) {
			List<Component> focusList = new ArrayList<>();
			CheckedListAdder.addToList(focusList, this.useAutoChargeLabelPrint);
			CheckedListAdder.addToList(focusList, this.targetStyleSheet);
			return focusList;
		}
		return null;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
		if (this.isInserted) {
			this.useAutoChargeLabelPrint.requestFocusInWindowNow();
		}
	}

	@Override
	public void saveIt() {
		super.saveIt();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Commits the widget edits into the node before its value is read, so the DTO sent
				// to the service carries the user's input.
				SettingsAutoChargeLabelPrintConfig.this.node.commitThis(ChargeLabelPrintSettingsComplete.class);
				ChargeLabelPrintSettingsComplete s = SettingsAutoChargeLabelPrintConfig.this.node.getValue(ChargeLabelPrintSettingsComplete.class);
				// The service returns the stored settings, which replace the node's value so the
				// bound widgets show what was saved.
				s = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).updateSettings(s).getValue();
				SettingsAutoChargeLabelPrintConfig.this.node.removeExistingValues();
				SettingsAutoChargeLabelPrintConfig.this.node.setValue(s, 0);
				SettingsAutoChargeLabelPrintConfig.this.node.updateNode();
				// Returns null because the existing node was refreshed in place instead of being
				// replaced.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsAutoChargeLabelPrintConfig.this;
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

				ChargeLabelPrintSettingsComplete value = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getChargeLabelPrintSettings().getValue();

				// Wraps the DTO in a node tree so each settings field can be bound as a child
				// node; the value is then set again at index 0 and the node updated.
				Node n = INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
				n.removeExistingValues();
				n.setValue(value, 0);
				n.updateNode();
				return n;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsAutoChargeLabelPrintConfig.this;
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
		// Only a node delivered during the LOAD state is bound; in other states the current node
		// and its bindings stay as they are.
		if (this.currentState == LoadingState.LOAD) {
			setNode(node);
		}
	}

	@SuppressWarnings("unchecked")
	private void setNode(Node<?> node) {
		// The node is stored even before insertion, but in that case binding to the widgets is
		// skipped.
		this.node = (Node<ChargeLabelPrintSettingsComplete>) node;
		if (!this.isInserted) {
			return;
		}
		// Each widget is bound to the child node of its own settings field, the flag and the style
		// sheet name.
		this.useAutoChargeLabelPrint.getElement().setNode(node.getChildNamed(ChargeLabelPrintSettingsComplete_.useAutoPrinting));
		this.targetStyleSheet.getElement().setNode(node.getChildNamed(ChargeLabelPrintSettingsComplete_.usedStyleSheetName));
	}

	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred height stacks borders and widgets. For example, widget heights of 20
			// and 40 give 10+10+20+10+40+10 = 100.
			int border = 10;
			int h = border;
			if (SettingsAutoChargeLabelPrintConfig.this.isInserted) {
				h += border;
				h += SettingsAutoChargeLabelPrintConfig.this.useAutoChargeLabelPrint.getPreferredSize().getHeight();
				h += border;
				h += SettingsAutoChargeLabelPrintConfig.this.targetStyleSheet.getPreferredSize().getHeight();
				h += border;
			}
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			int w = parent.getWidth() - 40;
			int border = 10;
			w /= 2;
			if (SettingsAutoChargeLabelPrintConfig.this.isInserted) {
				// The check box sits at its preferred size at the top left, and the text field
				// goes one border below it at a fixed width of 350.
				SettingsAutoChargeLabelPrintConfig.this.useAutoChargeLabelPrint.setLocation(border, border);
				SettingsAutoChargeLabelPrintConfig.this.useAutoChargeLabelPrint.setSize(SettingsAutoChargeLabelPrintConfig.this.useAutoChargeLabelPrint.getPreferredSize());
				SettingsAutoChargeLabelPrintConfig.this.targetStyleSheet.setLocation(border, SettingsAutoChargeLabelPrintConfig.this.useAutoChargeLabelPrint.getY()
						+ SettingsAutoChargeLabelPrintConfig.this.useAutoChargeLabelPrint.getHeight() + border);
				SettingsAutoChargeLabelPrintConfig.this.targetStyleSheet.setSize(350, (int) SettingsAutoChargeLabelPrintConfig.this.targetStyleSheet.getPreferredSize().getHeight());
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
			// on each side; a 600x400 parent gives a 598x398 pane at (1,1).
			layoutAnimation(parent);
			if (SettingsAutoChargeLabelPrintConfig.this.isInserted) {
				SettingsAutoChargeLabelPrintConfig.this.scrollPane.setLocation(1, 1);
				SettingsAutoChargeLabelPrintConfig.this.scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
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
		// Re-applies the panel's current enabled state to both widgets whenever the check box is
		// clicked.
		setEnabled(isEnabled());
	}
}
