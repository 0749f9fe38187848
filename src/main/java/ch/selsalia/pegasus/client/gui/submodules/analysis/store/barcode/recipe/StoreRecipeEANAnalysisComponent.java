/*
 * Builds the store recipe EAN report as a PDF. createReport maps every store the analysis iterator
 * yields to a StoreReference that holds only its id, then sends that list to the recipe report
 * service. The remaining overrides give the shared server-side analysis component its file ending
 * and its title words.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.barcode.recipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreRecipeEANAnalysisComponent extends DefaultServerSideAnalysisComponent<StoreLight, StoreReference> {

	private static final long serialVersionUID = 1L;

	public StoreRecipeEANAnalysisComponent( AnalysisSmartExternalOpenTool<StoreLight> defaultAnalysis ) {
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
		// References follow iteration order and keep duplicates. Two stores with ids 7 and 12 give
		// the references 7 and 12. With no stores, an empty list is still sent to the server.
		List<StoreReference> references = new ArrayList<StoreReference>();
		Iterator<StoreLight> items = this.getIterator();
		while ( items.hasNext() ) {
			references.add(this.createReference(items.next()));
		}
		return ServiceManagerRegistry
				.getService(RecipeReportServiceManager.class) .createStoreEANReport(new ListWrapper<StoreReference>(references)).getValue();
	}

}
