/*
 * Builds the radar's side toolbar: a print button that opens a popup of smart-screen entries for
 * the selected flight node, placed above a list of running batch jobs. setNode stores the node,
 * loads the smart-screen access rights through the inner ScreenLoader and recomputes the enabled
 * state. Pressing the print button then passes those rights, the loader and the batch list into
 * the popup view. The loader shares the popUp field with the toolbar, so the view can read and
 * clear the current popup, and a private layout stacks the button over the list.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.BatchList;
import ch.selsalia.pegasus.client.gui.hud.ConnectionToOutside;
import ch.selsalia.pegasus.client.gui.screentemplates.ScreenLoader;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.smartaccess.popup.TableRowSmartScreenAccessPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class RadarToolBar extends DefaultPanel implements Nodable, ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Adapter handed to the popup view; it reads panel and popUp only when called, so it sees the
	 * panel assigned later in the constructor, and it supplies no row model.
	 */
	private ScreenLoader screenLoader = new ScreenLoader() {
		@Override
		public InnerPopUp2 getPopup() {
			return popUp;
		}

		@Override
		public RowModel getModel() {
			return null;
		}

		@Override
		public MainFrame getMainFrame() {
			return panel.getMainFrame();
		}

		@Override
		public void clearPopup() {
			popUp = null;
		}

		@Override
		public ConnectionToOutside getConnectionToOutside() {
			return panel.getConnection();
		};

	};

	private TitledItem<SkinButton_NEW> sheetPrint;

	/**
	 * Null while no node is selected, and a null value keeps the popup from opening.
	 */
	private List<SubModuleAccessRightComplete> currentSmartScreens;

	private TitledItem<BatchList<?, BatchJob<?>>> batchList;

	private RadarPanel panel;

	private Node<FlightLight> selectedNode;

	private InnerPopUp2 popUp;

	private RDProvider currentProvider;

	public RadarToolBar(RadarPanel panel, RDProvider currentProvider) {
		this.panel = panel;
		this.currentProvider = currentProvider;
		sheetPrint = new TitledItem<SkinButton_NEW>(new SkinButton_NEW(
				DefaultSkins.SubModulePrintIcon), Words.Print,
				TitledItem.TitledItemOrientation.SOUTH);

		sheetPrint.setFocusable(false);

		batchList = new TitledItem<BatchList<?, BatchJob<?>>>(
				new BatchList(), Words.RunningJobs,
				TitledItem.TitledItemOrientation.NORTH);
		batchList.setIgnorePrefHeight(true);

		sheetPrint.getElement().addButtonListener(this);

		this.setLayout(new Layout());
		this.add(sheetPrint);
		this.add(batchList);
	}

	@Override
	public List<Component> getFocusComponents() {
		return new ArrayList<Component>();
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Printing needs a selected node, an enabled toolbar and a flight with a non-null id,
		// while the batch list only follows the toolbar's own state.
		boolean enabled = selectedNode != null && isEnabled;
		boolean result = enabled;
		if (result) {
			result = result && selectedNode.getValue().getId() != null ? true
					: false;
		}
		sheetPrint.setEnabled(result);
		batchList.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// Repeated calls return here, so the children are killed only once; afterwards both fields
		// are null.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (sheetPrint != null) {
			sheetPrint.kill();
		}
		sheetPrint = null;
		if (batchList != null) {
			batchList.kill();
		}
		batchList = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// The button sits at its preferred size 3 pixels from the corner, and the list starts
			// 8 pixels below it and takes the full width and all the remaining height.
			sheetPrint.setLocation(3, 3);
			sheetPrint.setSize(sheetPrint.getPreferredSize());

			batchList
					.setLocation(0, sheetPrint.getY() + sheetPrint.getHeight()
							+ 8);
			batchList.setSize(parent.getWidth(), parent.getHeight()
					- batchList.getY());

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Counts only the button plus 3 pixels above and 15 below, so a 40-pixel button gives
			// a preferred height of 58; the list adds nothing.
			int height = 3;

			height += sheetPrint.getPreferredSize().getHeight();
			height += 15;

			return new Dimension(200, height);
		}

	}

	@Override
	public void setNode(Node<?> node) {
		// Unchecked cast: the node is assumed to carry a FlightLight, whose id setEnabled reads.
		selectedNode = (Node<FlightLight>) node;

		if (node != null) {
			currentSmartScreens = screenLoader.fillUpSmartAccessRights();
		} else {
			currentSmartScreens = null;
		}
		// Reads the parent's enabled state, so the toolbar must already be added to a container
		// when a node is set.
		setEnabled(getParent().isEnabled());
	}

	@Override
	public Node<?> getNode() {
		return selectedNode;
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == sheetPrint.getElement()) {
			showSmartPopup(source, x, y);
		}
	}

	private void showSmartPopup(Button source, int x, int y) {
		if (currentSmartScreens != null) {
			// The batch list goes into the view together with the loader, and the popup opens just
			// below the pressed button with a width of 200.
			popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(source, false, false, "");

			popUp.setView(new TableRowSmartScreenAccessPopupInsert(
					currentSmartScreens, panel.getMainFrame(), screenLoader,
					batchList.getElement()));

			popUp.showPopUp(0, source.getY() + source.getHeight(), 200, -1,
					null, source, PopupType.SMARTACCES);
		}
	}

	public BatchList<?, BatchJob<?>> getBatchList() {
		return batchList.getElement();
	}

}
