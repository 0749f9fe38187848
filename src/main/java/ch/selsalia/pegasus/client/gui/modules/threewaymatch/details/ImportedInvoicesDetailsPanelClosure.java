/*
 * Filters the record's imported invoices into the panel's table node using the panel's current
 * search string, period, state, review state and supplier. loadData walks every invoice node,
 * combines the criteria with AND, and adds matching invoices to the table node or removes those
 * that no longer match, returning null. The invoker runs once loading finishes or fails: it lowers
 * panel.searchRequestCount and starts another search when more requests are still counted.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch.details;

import ch.selsalia.pegasus.client.gui.modules.threewaymatch.ThreeWayMatchToolkit;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Iterator;
import java.util.Objects;

class ImportedInvoicesDetailsPanelClosure extends ThreadSafeExecutable {

	final ImportedInvoicesDetailsPanel panel;

	/**
	 * requireNonNull makes a null panel fail at construction instead of inside loadData.
	 */
	ImportedInvoicesDetailsPanelClosure(final ImportedInvoicesDetailsPanel panel, final Object caller) {
		super(caller);
		Objects.requireNonNull(panel);
		this.panel = panel;

	}

	@Override
	public Node<?> loadData() throws Exception {
		Iterator<Node<?>> it = this.panel.getEditor().getModel().getNode().getChildNamed(ThreeWayMatchComplete_.invoices)
				.getFailSafeChildIterator();
		while (it.hasNext()) {
			@SuppressWarnings("unchecked")
			Node<TWMInvoiceImportComplete> in = (Node<TWMInvoiceImportComplete>) it.next();
			// Each flag starts true, so an unset filter never excludes an invoice.
			boolean match = true;
			boolean stringMatch = true;
			boolean periodMatch = true;
			boolean stateMatch = true;
			boolean supplierMatch = true;
			// The text filter is a case-sensitive substring test over five fields and stops at the
			// first hit. Example: search "AB" matches document number "XAB1".
			if (this.panel.currentSearchString != null && !this.panel.currentSearchString.isEmpty()) {
				boolean foundS = false;
				if (in.getValue().getDocumentNumber() != null
						&& in.getValue().getDocumentNumber().contains(this.panel.currentSearchString)) {
					foundS = true;
				}
				if (!foundS && in.getValue().getName() != null
						&& in.getValue().getName().contains(this.panel.currentSearchString)) {
					foundS = true;
				}
				if (!foundS && in.getValue().getDescription() != null
						&& in.getValue().getDescription().contains(this.panel.currentSearchString)) {
					foundS = true;
				}
				if (!foundS && in.getValue().getReference() != null
						&& in.getValue().getReference().contains(this.panel.currentSearchString)) {
					foundS = true;
				}
				if (!foundS && in.getValue().getSapSupplier() != null
						&& in.getValue().getSapSupplier().contains(this.panel.currentSearchString)) {
					foundS = true;
				}
				stringMatch = foundS;
			}
			// The period filter applies only when both start and end dates are set; an invoice
			// passes if any one of its creation, document or netto dates is null or lies in the
			// period. Example: document date outside the period but netto date null still passes.
			if (this.panel.currentSearchPeriod != null && this.panel.currentSearchPeriod.getStartDate() != null
					&& this.panel.currentSearchPeriod.getEndDate() != null) {
				boolean foundP = false;
				if (in.getValue().getCreationDate() == null
						|| this.panel.currentSearchPeriod == null
						|| CalendarUtil.isBetween(in.getValue().getCreationDate(), this.panel.currentSearchPeriod)) {
					foundP = true;
				}
				if (in.getValue().getDocumentDate() == null
						|| this.panel.currentSearchPeriod == null
						|| CalendarUtil.isBetween(in.getValue().getDocumentDate(), this.panel.currentSearchPeriod)) {
					foundP = true;
				}
				if (in.getValue().getNettoDate() == null
						|| this.panel.currentSearchPeriod == null
						|| CalendarUtil.isBetween(in.getValue().getNettoDate(), this.panel.currentSearchPeriod)) {
					foundP = true;
				}
				periodMatch = foundP;
			}
			// The state filter is either a TWMInvoiceStateE compared to the invoice state, or the
			// String Words.AcceptedAnyway, which requires acceptAnyway to be true; any other
			// String excludes nothing.
			if (this.panel.currentStateFilter != null) {
				if (this.panel.currentStateFilter instanceof TWMInvoiceStateE) {
					if (!in.getChildNamed(TWMInvoiceImportComplete_.state).getValue()
							.equals(this.panel.currentStateFilter)) {
						stateMatch = false;
					}
				} else if (this.panel.currentStateFilter instanceof String) {
					if (((String) this.panel.currentStateFilter).equals(Words.AcceptedAnyway)
							&& !in.getChildNamed(TWMInvoiceImportComplete_.acceptAnyway).getValue()) {
						stateMatch = false;
					}
				}
			}
			// A review state mismatch also clears stateMatch, so both state filters must pass.
			if (this.panel.currentReviewStateFilter != null
					&& this.panel.currentReviewStateFilter instanceof TWMInvoiceReviewStateE) {
				if (!in.getChildNamed(TWMInvoiceImportComplete_.reviewState).getValue()
						.equals(this.panel.currentReviewStateFilter)) {
					stateMatch = false;
				}
			}
			// With a supplier filter set, an invoice for which the toolkit finds no supplier node
			// is excluded.
			if (this.panel.currentSupplier != null) {
				Node<TWMSupplierComplete> s = ThreeWayMatchToolkit.getSupplier4Invoice(
						this.panel.getEditor().getModel().getNode(), in);
				if (s == null) {
					supplierMatch = false;
				} else if (!s.getValue().getSupplier().equals(this.panel.currentSupplier)) {
					supplierMatch = false;
				}
			}
			match = stateMatch && stringMatch && periodMatch && supplierMatch;
			if (match) {
				// The contains checks keep the table node from getting duplicates and avoid
				// removing absent children.
				if (!this.panel.table.getModel().getNode().contains(in)) {
					this.panel.table.getModel().getNode().addChild(in, 0);
				}
			} else {
				if (this.panel.table.getModel().getNode().contains(in)) {
					this.panel.table.getModel().getNode().removeChild(in, 0);
				}
			}
		}
		return null;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(final Node<?> node) {
				// The decrement accounts for the search that just finished.
				int i = ImportedInvoicesDetailsPanelClosure.this.panel.searchRequestCount.decrementAndGet();
				// further searches were requested meanwhile: run once more
				if (i > 0) {
					ImportedInvoicesDetailsPanelClosure.this.panel.searchRequestCount.decrementAndGet();
					ImportedInvoicesDetailsPanelClosure.this.panel.search();
				}
			}

			@Override
			public void errorOccurred(final ClientException exception) {
				// An error is printed and then handled as a normal completion, so the request
				// counter is still lowered.
				exception.printStackTrace();
				remoteObjectLoaded(null);
			}
		};
	}

	@Override
	public long getID() {
		return 0;
	}

}
