/*
 * Builds a settings panel of five check boxes for the trolley scan options. loadData fetches the
 * settings DTO from the system settings service on a background loader and wraps it in a node.
 * remoteObjectLoaded then binds each check box to a child of that node. saveIt commits the edited
 * node, sends it back to the service and replaces the node's value with the reply. insertElements
 * must run first to create the widgets; kill, getFocusComponents, requestFocusInWindowNow, setNode
 * and both layouts check isInserted before touching them.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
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
import ch.selsalia.pegasus.server.core.dtos.system.TrolleyScanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TrolleyScanSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SettingsTrolleyScanConfig extends DefaultDataInsert implements ButtonListener,
		InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;

	private ScrollableBackground scrollPane;

	/**
	 * Settings tree shared by the loaders and the check boxes; it stays null until the first LOAD
	 * result reaches setNode, and saveIt dereferences it.
	 */
	private Node<TrolleyScanSettingsComplete> node;

	private TitledItem<CheckBox> useTrolleyScan;
	private TitledItem<CheckBox> scanTruck;
	private TitledItem<CheckBox> scanTruckSeal;
	private TitledItem<CheckBox> scanDriver;
	private TitledItem<CheckBox> autoGenerateLabels;

	/**
	 * Create the panel.
	 */
	public SettingsTrolleyScanConfig(AbstractDataInsertModule parent) {
		super(parent);
		// The outer layout positions the scroll pane only once isInserted is set, so it can be
		// installed before any child exists.
		setLayout(new ScrollPaneLayout());
	}

	@Override
	public void insertElements() {

		scrollPane = new ScrollableBackground(false);

		useTrolleyScan = new TitledItem<CheckBox>(new CheckBox(), Words.UseTrolleyScan,
				TitledItemOrientation.EAST);

		scanTruck = new TitledItem<CheckBox>(new CheckBox(), Words.ScanTruck,
				TitledItemOrientation.EAST);
		scanTruckSeal = new TitledItem<CheckBox>(new CheckBox(), Words.ScanTruckSeal,
				TitledItemOrientation.EAST);
		scanDriver = new TitledItem<CheckBox>(new CheckBox(), Words.ScanDriver,
				TitledItemOrientation.EAST);
		autoGenerateLabels = new TitledItem<CheckBox>(new CheckBox(),
				Words.AutoGenerateLabelIfNeeded, TitledItemOrientation.EAST);

		// The viewport uses the inner Layout, which stacks the five boxes vertically in the order
		// they are added here.
		scrollPane.getViewPort().setLayout(new Layout());
		scrollPane.getViewPort().add(useTrolleyScan);
		scrollPane.getViewPort().add(scanTruck);
		scrollPane.getViewPort().add(scanTruckSeal);
		scrollPane.getViewPort().add(scanDriver);
		scrollPane.getViewPort().add(autoGenerateLabels);

		add(scrollPane);

		// Marks the widgets as created; the other methods test this flag before using them.
		isInserted = true;
	}

	@Override
	public String getInsertName() {
		return "Settings Trolley Scan";
	}

	@Override
	public Node getNode() {
		return node;
	}

	@Override
	public void kill() {
		// Makes kill idempotent; a second call returns before super.kill runs again.
		if (isKilled()) {
			return;
		}

		super.kill();

		// The widgets exist only after insertElements, so they are killed only then, while the
		// fields are cleared in either case.
		if (isInserted) {
			scanTruck.kill();
			scanTruckSeal.kill();
			useTrolleyScan.kill();
			scanDriver.kill();
			autoGenerateLabels.kill();
		}

		scanTruck = null;
		scanTruckSeal = null;
		useTrolleyScan = null;
		scanDriver = null;
		autoGenerateLabels = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Unlike the other methods, this touches the widgets without checking isInserted, so it
		// expects insertElements to have run.
		super.setEnabled(isEnabled);
		useTrolleyScan.setEnabled(isEnabled);
		scanTruck.setEnabled(isEnabled);
		scanTruckSeal.setEnabled(isEnabled);
		scanDriver.setEnabled(isEnabled);
		autoGenerateLabels.setEnabled(isEnabled);
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		// No field rules apply, so the empty list lets every save go through.
		return new ArrayList<ScreenValidationObject>();
	}

	@Override
	public List<Component> getFocusComponents() {
		if (isInserted) {
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, useTrolleyScan);
			CheckedListAdder.addToList(focusList, scanTruck);
			CheckedListAdder.addToList(focusList, scanTruckSeal);
			CheckedListAdder.addToList(focusList, scanDriver);
			CheckedListAdder.addToList(focusList, autoGenerateLabels);
			return focusList;
		} else {
			// Before insertion this yields null rather than an empty list.
			return null;
		}
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
		if (isInserted) {
			// Initial focus goes to scanTruck, the second box, not to useTrolleyScan.
			scanTruck.requestFocusInWindowNow();
		}
	}

	@Override
	public void saveIt() {
		super.saveIt();
		// The save steps run inside ThreadSafeLoader: commit pending edits into the DTO, send it
		// to the service, then store the returned DTO in the node.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				node.commitThis(TrolleyScanSettingsComplete.class);
				TrolleyScanSettingsComplete s = node
						.getValue(TrolleyScanSettingsComplete.class);
				s = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).updateTrolleyScanSettings(
						s).getValue();
				// Old values are cleared first so the node holds only the server's reply, stored
				// under id 0, before updateNode refreshes the bound boxes.
				node.removeExistingValues();
				node.setValue(s, 0l);
				node.updateNode();
				// Returning null means the save passes no new node back to the invoker.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsTrolleyScanConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Progress text shown while the single settings request runs.
				changeLoadingState("Load 1/1 Modules");
				TrolleyScanSettingsComplete value = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getTrolleyScanSettings()
						.getValue();
				return INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsTrolleyScanConfig.this;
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

		// Only a result delivered in the LOAD state replaces the node; results from other states
		// stop after the superclass handling.
		if (currentState == LoadingState.LOAD) {
			setNode((Node<TrolleyScanSettingsComplete>) node);
		}
	}

	private void setNode(Node<TrolleyScanSettingsComplete> node) {
		this.node = node;
		// If the result arrives before insertElements, the node is only stored; nothing here binds
		// it to the boxes later.
		if (!isInserted) {
			return;
		}
		useTrolleyScan.getElement().setNode(
				node.getChildNamed(TrolleyScanSettingsComplete_.useTrolleyScan));
		scanTruck.getElement().setNode(
				node.getChildNamed(TrolleyScanSettingsComplete_.scanTruck));
		scanTruckSeal.getElement().setNode(
				node.getChildNamed(TrolleyScanSettingsComplete_.scanTruckSeal));
		// The driver box is bound to the scanTruckDriver child, not to a field named scanDriver.
		scanDriver.getElement().setNode(
				node.getChildNamed(TrolleyScanSettingsComplete_.scanTruckDriver));
		autoGenerateLabels.getElement().setNode(
				node.getChildNamed(TrolleyScanSettingsComplete_.autoGenerateLabels));
		// The boxes are enabled only after each has its child node.
		setEnabled(true);
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {

	}

	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {

	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int border = 10;
			// Example: five boxes 20 px high give 10 + 5 × (20 + 10) = 160; the width of 0 leaves
			// the width to the viewport.
			int h = border;
			if (isInserted) {
				// The compound assignment narrows the double sum back to int, dropping any
				// fraction.
				h += (useTrolleyScan.getPreferredSize().getHeight() + border);
				h += (scanTruck.getPreferredSize().getHeight() + border);
				h += (scanTruckSeal.getPreferredSize().getHeight() + border);
				h += (scanDriver.getPreferredSize().getHeight() + border);
				h += (autoGenerateLabels.getPreferredSize().getHeight() + border);

			}
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			int w = parent.getWidth() - 40;
			int border = 10;

			if (isInserted) {
				// With 20 px boxes this places them at y = 20, 50, 80, 110 and 140, each 10 px
				// below the one before.
				useTrolleyScan.setLocation(border, 2 * border);
				useTrolleyScan.setSize(useTrolleyScan.getPreferredSize());

				scanTruck.setLocation(border, useTrolleyScan.getY() + useTrolleyScan.getHeight()
						+ border);
				scanTruck.setSize(scanTruck.getPreferredSize());

				scanTruckSeal.setLocation(scanTruck.getX(), scanTruck.getY() + scanTruck.getHeight()
						+ border);
				scanTruckSeal.setSize(scanTruckSeal.getPreferredSize());

				scanDriver.setLocation(scanTruckSeal.getX(), scanTruckSeal.getY()
						+ scanTruckSeal.getHeight() + border);
				scanDriver.setSize(scanDriver.getPreferredSize());

				// The x position comes from scanTruckSeal, which keeps every box in the same
				// column at x = 10.
				autoGenerateLabels.setLocation(scanTruckSeal.getX(), scanDriver.getY()
						+ scanDriver.getHeight() + border);
				autoGenerateLabels.setSize(autoGenerateLabels.getPreferredSize());
			}
		}

	}

	private class ScrollPaneLayout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 0);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The animation layout runs on every pass, even before the scroll pane exists.
			layoutAnimation(parent);
			if (isInserted) {
				scrollPane.setLocation(1, 1);
				// The scroll pane fills the panel minus a 1 px margin on each side, so a 300 × 200
				// panel gives 298 × 198.
				scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
			}
		}
	}
}
