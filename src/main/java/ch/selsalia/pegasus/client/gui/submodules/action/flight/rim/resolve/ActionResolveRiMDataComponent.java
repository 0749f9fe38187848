/*
 * Popup insert that offers a Reset option and then resolves missing flights and products for one
 * flight on the server. The constructor reads the popup background colour and builds a scroll pane
 * holding an explanatory label and a Reset check box. The inherited print flow calls
 * startPrinting, whose background loadData wraps the flight's id in a list, calls
 * resolveFlightImport with the check box state and shows a warning listing any returned errors.
 * kill tears the view down and revalidates the view of the row model the popup was opened from.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.resolve;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class ActionResolveRiMDataComponent extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;

	private ScrollPane scrollPane;

	private JComponent viewPort;

	private MultiLineTextLabel label;

	protected Node<FlightLight> node;

	private TitledItem<CheckBox> reset;

	/**
	 * Colour parsed from a look-and-feel attribute; the scroll pane and Port both use it, so the
	 * whole area shares one background.
	 */
	private Color defaultBackground;

	protected UserReference currentUser;

	private RowModel currentModel;

	/**
	 * Is there an Empty Space
	 */
	protected boolean emptyPositionShown;

	public ActionResolveRiMDataComponent(Node<FlightLight> node, RowModel model) {
		super(false, false);
		this.currentModel = model;
		this.node = node;
		// This must run before installPort, which hands the colour to the scroll pane.
		defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"innerpopup_extension_background"));
		installPort();
	}

	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}

	protected void installPort() {
		scrollPane = new ScrollPane();
		scrollPane.setScrollPaneBackground(defaultBackground);
		viewPort = new Port();
		label = new MultiLineTextLabel();
		viewPort.setLayout(new InnerLayout());
		viewPort.add(label);

		label.setText(Words.ResolveMissingFlightsAndProducts);
		reset = new TitledItem<CheckBox>(new CheckBox(), Words.Reset, TitledItem.TitledItemOrientation.EAST);
		viewPort.add(reset);

		scrollPane.setViewportView(viewPort);

		getViewContainer().setLayout(new Layout());
		getViewContainer().add(scrollPane);
		emptyPositionShown = true;
	}

	@Override
	public String getTitleString() {
		return Words.RetailInmotion;
	}

	@Override
	public String getTitleValue() {
		return null;
	}

	@Override
	public boolean withSecondSeparator() {
		return false;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		return null;
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (scrollPane != null) {
			scrollPane.setVisible(false);
		}
	}

	@Override
	public void kill() {
		// The guard makes a second kill return early instead of dereferencing fields that the
		// first call set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		label.kill();
		label = null;
		// Detach the view port from whatever container holds it before dropping the reference.
		if (viewPort.getParent() != null) {
			viewPort.getParent().remove(viewPort);
		}
		viewPort = null;
		scrollPane.kill();
		scrollPane = null;
		// currentModel is used only here, to revalidate the view the action was opened from once
		// this insert is gone.
		currentModel.getView().revalidate();
		currentModel = null;
	}

	private class Port extends JComponent {

		private static final long serialVersionUID = 1L;

		@Override
		public void paint(final Graphics g) {
			// Fills the whole area with defaultBackground, with anti-aliasing on, and then paints
			// the label and check box on top.
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(defaultBackground);
			g2.fillRect(0, 0, getWidth(), getHeight());
			paintChildren(g2);
		}

	}

	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Only this node's single flight is sent, as a one-element list holding a
				// FlightReference built from its id.
				FlightLight o = node.getValue(FlightLight.class);
				List<FlightReference> data = new ArrayList<FlightReference>();
				data.add(new FlightReference(o.getId()));
				// The second argument is the Reset check box state at the moment the background
				// call runs. The returned wrapper's list holds the error messages, and null or
				// empty means nothing is reported.
				List<String> errors = ServiceManagerRegistry
						.getService(RetailInMotionServiceManager.class).resolveFlightImport(new ListWrapper(data), reset
						.getElement().isChecked()).getList();
				if (errors != null && !errors.isEmpty()) {
					InnerPopupFactory.showWarningDialog(ScreenValidationObject.convertListFromString(errors),
							Words.UnableToResolveAllProducts, ActionResolveRiMDataComponent.this);
				}
				// The same node is returned as the load result; its flight value is not reloaded
				// here.
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ActionResolveRiMDataComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	protected String getProgressText() {
		return Words.Resolve;
	}

	@Override
	protected String getFinishedText() {
		return Words.Resolved;
	}

	private class InnerLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Width is the scroll pane width minus the vertical scroll bar's preferred width, so
			// the content fits beside the bar; for example, 400 wide with a 15 px bar gives 385.
			int w = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
			// Height is label height plus a 5 px gap plus check box height; a 40 px label and a 20
			// px check box give 65.
			int h = (int) label.getPreferredSize().getHeight();
			h += 5;
			h += reset.getPreferredSize().getHeight();
			return new Dimension(w, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			label.setLocation(0, 0);
			label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
			// The check box sits 5 px below the label, matching the gap counted in
			// preferredLayoutSize.
			reset.setLocation(0, label.getY() + label.getHeight() + 5);
			reset.setSize(parent.getWidth(), (int) reset.getPreferredSize().getHeight());
		}
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The preferred height is fixed at 200 px and the preferred width is 0, leaving the
			// width to the popup.
			return new Dimension(0, 2 * 100);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// Inherited components are laid out first. The scroll pane is then placed at the
			// border offset and shrunk by one border width in each direction.
			layoutInheritedComponents(parent);
			scrollPane.setLocation(border, border);
			scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
		}
	}

}
