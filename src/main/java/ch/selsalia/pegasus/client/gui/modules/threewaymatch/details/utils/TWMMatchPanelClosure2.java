/*
 * Loads the complete purchase order behind one three-way-match order row and gives the refreshed
 * row to the match panel. loadData reads the row's TWMOrderComplete, fetches the full purchase
 * order by the referenced order's id through OrderServiceManager, writes it into the row node's
 * order child and returns that node. Both callbacks from getInvoker re-enable the match panel and
 * stop the order-details loading animation. The success callback then passes the node to
 * setOrderNode, and the error callback shows an error dialog.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch.details.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMOrderComplete_;

import java.util.Objects;

class TWMMatchPanelClosure2 extends ThreadSafeExecutable {

	final Table2RowPanel panel;
	final TWMMatchPanel matchPanel;

	/**
	 * Only matchPanel is checked for null here; panel is first used without a check when loadData
	 * runs.
	 */
	TWMMatchPanelClosure2( final TWMMatchPanel matchPanel, Object caller, final Table2RowPanel panel ) {
		super( caller );
		this.panel = panel;
		Objects.requireNonNull( matchPanel );
		this.matchPanel = matchPanel;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// The row node's value must be a TWMOrderComplete, or this cast throws ClassCastException.
		TWMOrderComplete order = (TWMOrderComplete) this.panel.getModel().getNode().getValue();
		PurchaseOrderComplete poC = ServiceManagerRegistry.getService( OrderServiceManager.class )
				.getPurchaseOrderByReference( new PurchaseOrderReference( order.getOrder().getId() ) ).getValue();
		// The node that was read is updated in place and returned, so the success callback gets
		// this same row with its order child now holding the complete purchase order.
		this.panel.getModel().getNode().getChildNamed( TWMOrderComplete_.order ).setValue( poC, 0 );
		return this.panel.getModel().getNode();
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded( final Node<?> supplier ) {
				// Re-enables the panel and stops the animation on success; the error path does
				// the same before showing the error.
				TWMMatchPanelClosure2.this.matchPanel.setEnabled( true );
				TWMMatchPanelClosure2.this.matchPanel.orderDetails.hideLoadingAnimation();
				TWMMatchPanelClosure2.this.matchPanel.setOrderNode( (Node<TWMOrderComplete>) supplier );
			}

			@Override
			public void errorOccurred( final ClientException e ) {
				TWMMatchPanelClosure2.this.matchPanel.setEnabled( true );
				TWMMatchPanelClosure2.this.matchPanel.orderDetails.hideLoadingAnimation();
				InnerPopupFactory.showErrorDialog( e, TWMMatchPanelClosure2.this.matchPanel );
			}
		};
	}

	@Override
	public long getID() {
		return 0;
	}
}
