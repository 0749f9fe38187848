/*
 * Builds a product flight usage report on the server for a chosen time period. addOptionItems
 * creates the period chooser, which starts as a zero-length period at the current moment.
 * createReport commits that chooser and collects product references in one of two ways. If the
 * base class offers an iterator, the references come from it. Otherwise each product number, taken
 * from the table rows or from the entered numbers, is searched one by one. The references, the
 * period and a search configuration are then sent to the supply report service, which returns the
 * report file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.usage.flight;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateTimePeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.tables.ProductTable;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnalysisProductFlightUsageComponent extends
		DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

	/**
	 * SerialID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Created in addOptionItems, and createReport reads its committed period.
	 */
	private TitledDateTimePeriodChooser chooser;

	public AnalysisProductFlightUsageComponent(AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
		super(defaultAnalysis, false, true, null);
	}

	@Override
	public void addOptionItems() {
		Node<TimestampPeriodComplete> dateNode = new Node<>();
		// Start and end are both the current moment, so the default period has zero length until
		// the user edits it.
		dateNode.setValue(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()), new Timestamp(
				System.currentTimeMillis())), 0);
		this.chooser = new TitledDateTimePeriodChooser(dateNode);
		// The chooser is registered as an option under the key "period".
		addOptionsItem(new DateTimePeriodEditorAnalysisItem(this.chooser, "period"));
	}

	@Override
	public Table2 createTable() {
		ProductTable p = new ProductTable();
		// The table starts with an empty list node. Its rows are what createReport reads when the
		// expand icon is open.
		p.setNode(new ListNode<>());
		return p;
	}

	@Override
	public boolean validateContent() {
		// Content is always accepted. No check is made on the period or the product selection.
		return true;
	}

	@Override
	protected String getProgressText() {
		return WordsToolkit.toCapitalLetter(Words.Print);
	}

	@Override
	public String getTitleString() {
		return Words.FlightProductUsage;
	}

	@Override
	public String getTitleValue() {
		return Words.Product;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The base setup runs first, then the preview button is turned on for this analysis.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No values are returned through the popup; the result comes from createReport instead.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		// Pressing Enter does not close this popup.
		return false;
	}

	@Override
	public ProductReference createReference(ProductComplete item) {
		return new ProductReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		// Committing first stores any pending edits in the chooser's node, so the period read next
		// reflects what the user entered.
		this.chooser.getNode().commitThis();
		TimestampPeriodComplete ts = this.chooser.getTimePeriod();
		List<ProductReference> references = new ArrayList<>();
		// The base search configuration is kept only when an iterator exists; the other branch
		// replaces it.
		ASearchConfiguration<ProductComplete, ?> searchConfig = getSearchConfiguration();
		Iterator<ProductComplete> s = getIterator();
		if (s == null) {
			// no iterator available: search the products by the numbers of the table rows or the entered numbers
			List<Integer> numbers2Search;
			// With the expand icon open, one product number is taken per table row whose value is
			// set. For example, variant rows of products 12, 12 and 40 give [12, 12, 40].
			// Duplicates are not removed, so product 12 is searched twice and its references are
			// added twice.
			if (this.expandIcon != null && this.expandIcon.isExpanded()) {
				numbers2Search = new ArrayList<Integer>();
				Iterator<Node<?>> it = this.table.getModel().getNode().getFailSafeChildIterator();
				while (it.hasNext()) {
					Node<ProductVariantLight> n = (Node<ProductVariantLight>) it.next();
					if (n.getValue() != null) {
						numbers2Search.add(n.getValue().getProduct().getNumber());
					}
				}
			} else {
				// With the icon collapsed or absent, the numbers come from getNumbers.
				numbers2Search = getNumbers();
			}

			for (Integer i : numbers2Search) {
				// One product search runs per number. Every hit adds a reference, and a number
				// that matches nothing adds none.
				ProductSearchConfiguration c = new ProductSearchConfiguration();
				c.setNumber(i);
				SearchResultIterator<ProductComplete> si = new SearchResultIterator<ProductComplete>((ASearchConfiguration) c);
				for (ProductComplete p : si) {
					references.add(new ProductReference(p.getId()));
				}

			}
			// In this branch the server receives a fresh product search configuration with nothing
			// set, instead of the base one.
			searchConfig = (ASearchConfiguration) new ProductSearchConfiguration();
		} else {
			while (s.hasNext()) {
				ProductComplete next = s.next();
				// Null entries from the iterator are skipped and add no reference.
				if (next != null) {
					references.add(new ProductReference(next.getId()));
				} else {
					System.out.println("");
				}
			}
		}

		// The references, the committed period and the chosen search configuration go to the
		// service, and the unwrapped result is cast to the report file.
		return (PegasusFileComplete) (ServiceManagerRegistry.getService(SupplyReportServiceManager.class))
				.getProductFlightUsageReport(new ListWrapper(references), ts, searchConfig).getValue();
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

}
