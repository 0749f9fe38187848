/*
 * Popup content that asks the user to confirm a checkout of one imported data record and then
 * carries it out. The constructor reads the popup background colour from the look-and-feel, and
 * installPort builds a scroll pane whose view paints that colour behind a wrapped text label. When
 * startPrinting runs, it hands a ThreadSafeExecutable to ThreadSafeLoader; that executable sends
 * the record's id to the service's checkout, reloads the complete record and writes it back into
 * the node taken from the row. kill tears down the label, view and scroll pane and then
 * revalidates the row model's view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.rim.checkout;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportReference;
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

public class ActionCheckoutRiMDataComponent extends DefaultScrollablePrintPopupInsert {
	
	private static final long serialVersionUID = 1L;
	
	private ScrollPane scrollPane;
	
	private JComponent viewPort;
	
	private MultiLineTextLabel label;
	
	protected Node<RetailInMotionDataImportLight> node;
	
	private Color defaultBackground;
	
	protected UserReference currentUser;
	
	private RowModel currentModel;
	
	protected boolean emptyPositionShown;
	
	public ActionCheckoutRiMDataComponent(Node<RetailInMotionDataImportLight> node, RowModel model) {
		super(false, false);
		currentModel = model;
		this.node = node;
		// The colour must be set before installPort, since both the scroll pane background and
		// Port.paint read it.
		this.defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"innerpopup_extension_background"));
		installPort();
	}
	
	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}
	
	/**
	 * InnerLayout reads scrollPane and label, so both fields have to be assigned before the view
	 * is first laid out.
	 */
	protected void installPort() {
		scrollPane = new ScrollPane();
		scrollPane.setScrollPaneBackground(defaultBackground);
		viewPort = new Port();
		label = new MultiLineTextLabel();
		viewPort.setLayout(new InnerLayout());
		viewPort.add(label);
		label.setText(Words.MoveTopUpArticleToFlight);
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
	
	/**
	 * Fills its whole area with defaultBackground before painting the children, so the label sits
	 * on the popup colour rather than on whatever lies underneath.
	 */
	private class Port extends JComponent {
		
		private static final long serialVersionUID = 1L;
		
		@Override
		public void paint(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(defaultBackground);
			g2.fillRect(0, 0, this.getWidth(), this.getHeight());
			paintChildren(g2);
		}
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width 0 leaves the width to the popup; only the 200 pixel height is requested.
			return new Dimension(0, 200);
		}
		
		@Override
		public void layoutContainer(Container parent) {
			// The base components are placed first, then the scroll pane takes the rest of the
			// space.
			layoutInheritedComponents(parent);
			scrollPane.setLocation(border, border);
			// Only one border is taken off each dimension: for a 400x300 parent with border 10,
			// the scroll pane sits at (10,10) with size 390x290.
			scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
		}
		
	}
	
	private class InnerLayout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Scroll pane width less the vertical scrollbar's width, so the label wraps inside the
			// visible area; for example 390 minus 15 gives 375.
			int w = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
			int h = (int) label.getPreferredSize().getHeight();
			return new Dimension(w, h);
		}
		
		@Override
		public void layoutContainer(Container parent) {
			label.setLocation(0, 0);
			// The label spans the full view width, and its height is whatever it prefers at that
			// width.
			label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
		}
		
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
	public Object[] getValues(PopupAction isOK) {
		return null;
	}
	
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		// kill sets scrollPane to null, so this check keeps a later call from failing.
		if (scrollPane != null) {
			scrollPane.setVisible(false);
		}
	}
	
	@Override
	public void kill() {
		// A second kill returns here; without the guard, label and viewPort would already be null
		// and the calls below would throw.
		if (isKilled()) {
			return;
		}
		super.kill();
		label.kill();
		label = null;
		if (viewPort.getParent() != null) {
			viewPort.getParent().remove(viewPort);
		}
		viewPort = null;
		scrollPane.kill();
		scrollPane = null;
		// The row model's view is revalidated while currentModel is still set; it is cleared only
		// afterwards.
		currentModel.getView().revalidate();
		currentModel = null;
	}
	
	@Override
	@SuppressWarnings({ "serial", "unchecked", "rawtypes" })
	protected void startPrinting() {
		// The base class runs its own start steps before the checkout work is queued.
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				RetailInMotionDataImportLight o = node
						.getValue(RetailInMotionDataImportLight.class);
				List<RetailInMotionDataImportReference> data = new ArrayList<>();
				// The service takes a list, so the single record's id is wrapped in a one-element
				// reference list.
				data.add(new RetailInMotionDataImportReference(o.getId()));
				
				ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
						.checkout(new ListWrapper(data));
				// get the data again...
				RetailInMotionDataImportComplete no = ServiceManagerRegistry
						.getService(RetailInMotionServiceManager.class).getRetailInMotionData(o).getValue();
				// Old values are cleared so that the refreshed complete record is the only value,
				// held at index 0.
				node.removeExistingValues();
				node.setValue(no, 0);
				node.updateNode();
				return node;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				// Ties the executable back to this component as its RemoteLoader.
				return ActionCheckoutRiMDataComponent.this;
			}
			
			@Override
			public long getID() {
				return 0L;
			}
		};
		
		ThreadSafeLoader.run(run);
	}
	
	@Override
	protected String getProgressText() {
		return Words.CheckoutData;
	}
	
	@Override
	protected String getFinishedText() {
		return Words.CheckoutPerformed;
	}
	
}
