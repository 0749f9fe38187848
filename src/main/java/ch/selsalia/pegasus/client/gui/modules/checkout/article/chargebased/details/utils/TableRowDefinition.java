/*
 * Base class for table rows that adds hooks for customer changes and a shared helper that renders
 * a checkout as display text. Subclasses must implement the two customer callbacks;
 * createCheckoutText reads the checkout node and its group node to build the label.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

public abstract class TableRowDefinition extends Table2RowPanel {

	private static final long serialVersionUID = 1L;

	public TableRowDefinition(Table2RowModel m) {
		super(m);
	}

	public abstract void customerChanged(CustomerReference customerNode);

	public abstract void searchCustomerNoChanged(boolean searchCustomerNo);

	/**
	 * Both nodes must be non-null with loaded values; the group's correction list is scanned in
	 * full, and any correction whose referenced transaction equals this checkout marks it as
	 * corrected.
	 */
	protected String createCheckoutText(Node<ManualStockCheckoutComplete> checkoutNode, Node<StockCheckoutGroupComplete> group) {
		StockCheckoutGroupComplete checkoutGroup = group.getValue();
		ManualStockCheckoutComplete checkout = checkoutNode.getValue();
		boolean wasCorrected = false;
		for (ManualStockCheckoutCorrectionComplete correction : checkoutGroup.getStockCheckoutCorrections()) {
			if (correction.getReferencedTransaction().equals(checkout)) {
				wasCorrected = true;
			}
		}
		String t = "";
		// Example: article number A12 named Gauze gives "A12 - Gauze", or "(corrected) A12 -
		// Gauze" when flagged; without a charge or article the corrected flag is ignored.
		if (checkout.getCharge() != null && checkout.getCharge().getBasicArticle() != null) {
			BasicArticleLight artL = checkout.getCharge().getBasicArticle();
			t = artL.getNumber() + " - " + artL.getName();
			if (wasCorrected) {
				t = "(corrected) " + t;
			}
		} else {
			t = Words.NullReturn;
		}
		return t;
	}
}
