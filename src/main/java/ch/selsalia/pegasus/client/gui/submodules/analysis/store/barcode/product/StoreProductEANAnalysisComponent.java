/*
 * Builds the store product EAN report as a PDF. createReport turns each store from the analysis
 * iterator into a StoreReference that holds only the store's id, then asks the product report
 * service on the server for the file. The other overrides give the shared server-side analysis
 * component its file ending and its title words.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.barcode.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreProductEANAnalysisComponent extends DefaultServerSideAnalysisComponent<StoreLight, StoreReference> {

	private static final long serialVersionUID = 1L;

	public StoreProductEANAnalysisComponent( AnalysisSmartExternalOpenTool<StoreLight> defaultAnalysis ) {
		super(defaultAnalysis, false, true);
	}

	@Override
	public void addOptionItems() {
	}

	@Override
	public String getFileEnding() {
		return ".pdf";
	}

	@Override
	public String getTitleString() {
		return Words.Ean;
	}

	@Override
	public String getTitleValue() {
		return Words.Product;
	}

	@Override
	public StoreReference createReference( StoreLight item ) {
		return new StoreReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		// There is one reference per iterated store, in iteration order, and duplicates are kept.
		// Stores with ids 4, 9 and 4 give three references, 4, 9 and 4. An empty iterator still
		// sends an empty list to the server.
		List<StoreReference> references = new ArrayList<StoreReference>();
		Iterator<StoreLight> items = this.getIterator();
		while ( items.hasNext() ) {
			references.add(this.createReference(items.next()));
		}
		return ServiceManagerRegistry
				.getService(ProductReportServiceManager.class) .createStoreEANReport(new ListWrapper<StoreReference>(references)).getValue();
	}

}
