/*
 * Attaches each purchase order found by the purchase panel's current filter to the selected
 * invoice entry, unless the selected supplier already has it, and then commits the whole match.
 * loadData builds a search from the filter's configuration and adds a new order row to the entry
 * for each order not yet attached. It then refreshes each touched supplier through
 * ThreeWayMatchToolkit, commits the match node, recomputes its states and refreshes it. Both
 * callbacks stop the purchase panel's loading animation and re-enable it. On success the
 * statistics footer is updated for the selected supplier, and on error a dialog is shown.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch.details.utils;

import ch.selsalia.pegasus.client.gui.modules.threewaymatch.ThreeWayMatchToolkit;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

class TWMMatchPanelClosure3 extends ThreadSafeExecutable {

	final TWMMatchPanel matchPanel;

	TWMMatchPanelClosure3( final TWMMatchPanel matchPanel ) {
		super();
		Objects.requireNonNull( matchPanel );
		this.matchPanel = matchPanel;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// An invoice entry and a supplier must both be selected: a missing supplier fails on the
		// first order found, and a missing entry fails on the first order that needs attaching.
		Node<TWMEntryComplete> entry = this.matchPanel.invoices.getModel().getSelectedNode();
		// The value returned by filterValueChanged(null, null) must be an ASearchConfiguration for
		// this cast to succeed.
		SearchResultIterator<PurchaseOrderLight> sri = new SearchResultIterator<>((ASearchConfiguration)
				this.matchPanel.purchase.filterValueChanged( null, null ) );
		Set<Node<TWMSupplierComplete>> supMap = new HashSet<Node<TWMSupplierComplete>>();
		for ( PurchaseOrderLight o : sri ) {
			if ( o == null ) {
				continue;
			}
			Node<TWMSupplierComplete> supplier = this.matchPanel.suppliers.getModel().getSelectedNode();
			boolean alreadyAttached = false;
			// The check walks every entry of the supplier, not only the selected one, so an order
			// already attached to any of its invoices is skipped.
			Iterator<Node<?>> it = supplier.getChildNamed( TWMSupplierComplete_.entries ).getFailSafeChildIterator();
			while ( it.hasNext() ) {
				Node<TWMEntryComplete> s = (Node<TWMEntryComplete>) it.next();
				Iterator<Node<?>> it2 = s.getChildNamed( TWMEntryComplete_.orders ).getFailSafeChildIterator();
				while ( it2.hasNext() ) {
					Node<TWMOrderComplete> e = (Node<TWMOrderComplete>) it2.next();
					if ( e.getValue().getOrder().equals( o ) ) {
						alreadyAttached = true;
					}
				}
			}
			if ( !alreadyAttached ) {
				// Each new order row gets a fresh client id and a price built from the order's
				// real cost, and it is inserted at index 0 so it heads the entry's order list.
				TWMOrderComplete oe = new TWMOrderComplete();
				oe.setClientOId( ADTO.getNextId() );
				oe.setOrder( o );
				oe.setPrice( new PriceComplete( o.getRealCost() ) );
				Node<TWMOrderComplete> oen = INodeCreator.getDefaultImpl().getNode4DTO( oe, true, false );
				entry.getChildNamed( TWMEntryComplete_.orders ).addChild( oen, 0 );
			}
			// The supplier is added even when nothing was attached; the set makes
			// updateTWMSupplier run once per distinct supplier node rather than once per order.
			supMap.add( supplier );
		}
		for ( Node<TWMSupplierComplete> s : supMap ) {
			ThreeWayMatchToolkit.updateTWMSupplier( s, true, false, null );
		}
		this.matchPanel.matchNode.commitThis( ThreeWayMatchComplete.class );
		ThreeWayMatchToolkit.updateTWMStates( this.matchPanel.matchNode.getValue() );
		this.matchPanel.matchNode.updateNode();
		// Returning null means the success callback's node argument is null, so that callback
		// works only from the panel's current selection.
		return null;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded( final Node<?> supplier ) {
				TWMMatchPanelClosure3.this.matchPanel.purchase.hideLoadingAnimation();
				TWMMatchPanelClosure3.this.matchPanel.purchase.setEnabled( true );
				TWMMatchPanelClosure3.this.matchPanel
						.updateStatisticsFooter( TWMMatchPanelClosure3.this.matchPanel.suppliers.getModel().getSelectedNode() );
			}

			@Override
			public void errorOccurred( final ClientException e ) {
				InnerPopupFactory.showErrorDialog( e, TWMMatchPanelClosure3.this.matchPanel );
				TWMMatchPanelClosure3.this.matchPanel.purchase.hideLoadingAnimation();
				TWMMatchPanelClosure3.this.matchPanel.purchase.setEnabled( true );
			}
		};
	}

	@Override
	public long getID() {
		return 0;
	}

}
