/*
 * Builds the product changes report for a chosen period. addOptionItems seeds a period editor
 * whose start and end both come from the current clock and registers it under "period".
 * createReport walks the analysed products through getIterator, wraps them in a ListWrapper and
 * passes that list, together with the edited period, to
 * StoreReportServiceManager.printProductChanges, returning the produced file. Unlike the article
 * usage component, it passes two extra false flags to its superclass and supplies its own title
 * texts.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.changes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductChangesAnalysisComponent
		extends
		DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

	private static final long serialVersionUID = 1L;
	private TitledPeriodEditor period;

	public ProductChangesAnalysisComponent(AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
		super(defaultAnalysis, false, false);
	}

	@Override
	public void addOptionItems() {
		// Start and end each get their own Date read from the clock, so by default the period
		// starts and ends at the moment the options are built.
		PeriodComplete p = new PeriodComplete();
		p.setStartDate(new Date(System.currentTimeMillis()));
		p.setEndDate(new Date(System.currentTimeMillis()));
		period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);
		addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
	}

	@Override
	public String getTitleString() {
		return Words.ArticleCharges;
	}

	@Override
	public String getTitleValue() {
		return Words.Product;
	}

	@Override
	public ProductReference createReference(ProductComplete item) {
		return new ProductReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		List<ProductReference> references = new ArrayList<ProductReference>();
		// Every item from getIterator is added as it is, without passing through createReference.
		Iterator<ProductComplete> s = this.getIterator();
		while (s.hasNext()) {
			references.add(s.next());
		}
		// The period is read from the editor only at report time, so edits made in the popup
		// before running are included.
		PeriodComplete p = period.getPeriod();
		return ServiceManagerRegistry.getService(StoreReportServiceManager.class)
				.printProductChanges(new ListWrapper<>(references), p).getValue();
	}

}
