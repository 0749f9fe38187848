/*
 * A details panel that shows a server-rendered PDF preview of the label selected in a table.
 * Selecting a row calls setNode, which switches the panel to selected, shows a loading animation
 * and starts an asynchronous load. loadData wraps the node's label and asks the label report
 * service for PDF bytes. remoteObjectLoaded then removes the animation and shows the bytes as a
 * PDFFile in the viewer. kill and remoteObjectLoaded both take the panel's lock around the viewer,
 * so a late result is not shown in a released viewer.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.labelprint.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.PDFViewer;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.LabelReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.AlaCarteMealLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.ILabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.ItemLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.SpecialMealLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.LabelWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import com.sun.pdfview.PDFFile;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

public class LabelPreviewDetailsPanel extends DefaultDetailsPanel<FlightLight> implements Table2RowSelectionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the selected label node, or null when nothing is selected. The background load reads
	 * it.
	 */
	private Node<?> currentNode;
	private PDFViewer pdfContent;

	/**
	 * Supplies the flight id for each preview request and the values returned by the flight
	 * getters.
	 */
	private Node<FlightLight> flightNode;
	private final ContentDetailsPanel contentPanel;
	/**
	 * Non-null only while a preview is loading. ensureAnimation creates it and removeAnimation
	 * clears it, and the layout positions it only while it exists.
	 */
	private LoadingAnimation animation;

	public LabelPreviewDetailsPanel(Node<FlightLight> fightNode) {
		super(null, null);
		setTitleText(Words.Preview);

		pdfContent = new PDFViewer();
		pdfContent.setInnerBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_background_color")));
		pdfContent.setOpaque(false);

		contentPanel = new ContentDetailsPanel();
		contentPanel.setFlightNode(fightNode);
		this.flightNode = fightNode;

		// Set directly rather than through switchState, so nothing is faded or hidden during
		// construction.
		currentState = Button.ButtonState.STATE_NOTSELECTED;

		setCustomLayouter(new Layout());
		addToView(pdfContent);
		addToView(contentPanel);
	}

	/**
	 * Creates, adds and starts an animation only if none exists, so a load that starts while
	 * another is running reuses the running animation and keeps its first text.
	 */
	private void ensureAnimation(String maxText) {
		if (animation == null) {
			animation = new LoadingAnimation();
			animation.stateChanged(maxText);
			addToView(animation);
			animation.start();
			animation.fadeIn();
		}
		revalidate();
	}

	private synchronized void hidePreview() {
		if (pdfContent != null) {
			pdfContent.setVisible(false);
		}
	}

	/**
	 * Fades out and stops the animation, then drops the reference so the next load builds a new
	 * one.
	 */
	private void removeAnimation() {
		if (animation != null) {
			animation.fadeOut(true);
			animation.stop();
			animation = null;
		}
		revalidate();
	}

	@Override
	public void switchState(final Button.ButtonState newState) {
		// Repeating the current state is ignored, so fades are not restarted.
		if (newState == currentState) {
			return;
		}
		currentState = newState;
		if (currentState == Button.ButtonState.STATE_SELECTED) {
			contentPanel.fadeIn();
			pdfContent.setVisible(true);
		} else {
			contentPanel.fadeOut(false);
			pdfContent.setVisible(false);
		}
	}

	@Override
	public void tableRowSelected(final Table2 sourceTable, final Table2RowPanel panel) {
		if (panel != null) {
			setNode(panel.getModel().getNode());
		} else {
			setNode(null);
		}

	}

	/**
	 * No preview is requested without a selected label node.
	 */
	private void createLabelPreview() {
		if (currentNode == null) {
			return;
		}
		
		ensureAnimation(Words.LoadLabelPreview);
		
		// the preview pdf is rendered by the server and delivered to remoteObjectLoaded
		final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				FlightReference fr = new FlightReference();
				fr.setId(flightNode.getValue().getId());
				ILabelComplete label = null;
				// Only item, special meal and a la carte labels are recognized. Any other
				// value leaves label null, and it is still sent to the service.
				if (currentNode.getValue() instanceof ItemLabelComplete) {
					label =  (ILabelComplete) currentNode.getValue(ItemLabelComplete.class);
				} else if (currentNode.getValue() instanceof SpecialMealLabelComplete) {
					label =  (ILabelComplete) currentNode.getValue(SpecialMealLabelComplete.class);
				} else if (currentNode.getValue() instanceof AlaCarteMealLabelComplete) {
					label =  (ILabelComplete) currentNode.getValue(AlaCarteMealLabelComplete.class);
				}
				byte[] o = ServiceManagerRegistry.getService(LabelReportServiceManager.class).createLabelPreview(new LabelWrapper(label));
				// No bytes means no result node.
				if (o == null) {
					return null;
				}
				ViewNode n = new ViewNode("");
				ByteBuffer buffer = null;
				if (o != null) {
					buffer = ByteBuffer.wrap(o);
				}
				// The PDF bytes travel to remoteObjectLoaded as the ByteBuffer value of an
				// unnamed view node.
				n.setValue(buffer, 0);
				return n;
			}

			@Override
			public RemoteLoader getInvoker() {
				return LabelPreviewDetailsPanel.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		// Hands the executable to ThreadSafeLoader, with this panel as the invoker that receives
		// the result.
		ThreadSafeLoader.run(run);

	}

	@Override
	public void setNode(final Node<?> node) {
		// A non-null node selects the panel and requests a new preview every time, even for the
		// same node. Null clears the content panel's node and deselects, which hides the viewer.
		currentNode = node;
		if (currentNode != null) {
			CursorController.showCursor(this, true);
			switchState(Button.ButtonState.STATE_SELECTED);
			createLabelPreview();
			CursorController.showCursor(this, false);
		} else {
			contentPanel.setNode(null);
			switchState(Button.ButtonState.STATE_NOTSELECTED);

		}
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// The animation is centered at its preferred size. The viewer fills the parent minus a
			// 10 pixel margin, so a 400x300 parent gives a 380x280 viewer at (10,10). The content
			// panel covers the whole parent from the top, because currentH stays 0.
			int currentH = 0;

			if (animation != null) {
				animation.setLocation(
						(int) ((parent.getWidth() - animation.getPreferredSize().getWidth()) / 2d),
						(int) ((parent.getHeight() - animation.getPreferredSize().getHeight()) / 2d));
				animation.setSize(animation.getPreferredSize());
			}

			if (pdfContent != null) {
				pdfContent.setLocation(10, 10);
				pdfContent.setSize(parent.getWidth() - 20, parent.getHeight() - 20);
			}

			if (contentPanel != null) {
				contentPanel.setLocation(0, currentH);
				contentPanel.setSize(parent.getWidth(), parent.getHeight() - contentPanel.getY());
			}

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// A zero preferred size means the layout never asks for space of its own; the parent
			// decides the size.
			return new Dimension(0, 0);
		}

	}

	/**
	 * The inbound code and the inbound arrival time are always empty or null, while the return
	 * code reads the flight's inbound code.
	 */
	public String getInboundCode() {
		return "";
	}

	public String getOutboundCode() {
		// The flight getters below read the flight node's value through
		// getValue(FlightComplete.class).
		return flightNode.getValue(FlightComplete.class).getOutboundCode();
	}

	public String getReturnCode() {
		return flightNode.getValue(FlightComplete.class).getInboundCode();
	}

	public Date getStaInbound() {
		return null;
	}

	public Date getStaReturn() {
		return flightNode.getValue(FlightComplete.class).getSta();
	}

	public Date getStd() {
		return flightNode.getValue(FlightComplete.class).getStd();
	}

	public List<FlightLegComplete> getLegs() {
		return flightNode.getValue(FlightComplete.class).getLegs();
	}

	public Integer getTrackingNr() {
		// Returns a fixed number that is not taken from the flight.
		int id = 123456789;
		return id;
	}

	public void setFlightNode(Node<FlightLight> flightIReadableNode) {
		// Keeps this panel and the content panel on the same flight.
		this.flightNode = flightIReadableNode;
		contentPanel.setFlightNode(flightIReadableNode);
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public void kill() {
		// Repeated kill calls return early.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (animation != null) {
			animation.kill();
		}
		animation = null;
		// Releasing the viewer under the panel's lock pairs with the locked check in
		// remoteObjectLoaded, so a preview that arrives after kill never reaches a released
		// viewer.
		synchronized (this) {
			if (pdfContent != null) {
				pdfContent.kill();
			}
			pdfContent = null;
		}
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Results with no value hide the viewer, and results that arrive after the viewer was
		// released are dropped. The animation is removed for every result.
		removeAnimation();
		if (node == null || node.getValue() == null || pdfContent == null) {
			hidePreview();
			return;
		}
		
		ByteBuffer o = (ByteBuffer) node.getValue();
		try {
			synchronized (this) {
				if (pdfContent != null) {
					// PDFFile parses the buffer. A parse IOException is printed and hides the
					// viewer, and the view port is still revalidated afterwards.
					pdfContent.showPDF(null, new PDFFile(o));
					pdfContent.setVisible(currentState == Button.ButtonState.STATE_SELECTED);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			hidePreview();
		}
		getViewPort().invalidate();
		getViewPort().validate();
	}

	@Override
	public void errorOccurred(ClientException exception) {
		// A failed preview load ends the animation and hides the previous label's preview.
		removeAnimation();
		hidePreview();
		super.errorOccurred(exception);
	}

}
