/*
 * Builds the article changes report on the client. The user picks a period. createReport then
 * collects the selected articles from the inherited iterator, asks the StoreReportServiceManager
 * to print their changes for that period and returns the resulting file. addOptionItems has to run
 * first, because createReport reads the period editor it creates.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.changes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArticleChangesAnalysisComponent
		extends DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created in addOptionItems and null before that.
	 */
	private TitledPeriodEditor period;

	public ArticleChangesAnalysisComponent(final AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
		super(defaultAnalysis, false, false);
	}

	@Override
	public void addOptionItems() {
		final PeriodComplete p = new PeriodComplete();
		// Start and end both default to today, so the initial period covers a single day.
		p.setStartDate(new Date(System.currentTimeMillis()));
		p.setEndDate(new Date(System.currentTimeMillis()));
		this.period = new TitledPeriodEditor(
				INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);
		this.addOptionsItem(new PeriodEditorAnalysisItem(this.period, "period"));
	}

	@Override
	public String getTitleString() {
		return Words.ArticleCharges;
	}

	@Override
	public String getTitleValue() {
		return Words.Article;
	}

	@Override
	public BasicArticleReference createReference(final BasicArticleLight item) {
		// Only the article id is carried into the reference.
		return new BasicArticleReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		// Every item the iterator yields is added as it is. An empty selection therefore sends an
		// empty list to the server.
		final List<BasicArticleReference> references = new ArrayList<>();
		final Iterator<BasicArticleLight> s = ArticleChangesAnalysisComponent.this.getIterator();
		while (s.hasNext()) {
			references.add(s.next());
		}
		// Read at report time, so the period is whatever the editor shows when the report starts.
		final PeriodComplete p = this.period.getPeriod();
		// The service result is unwrapped with getValue and cast to PegasusFileComplete. Any
		// exception from the service propagates to the caller, as the throws clause allows.
		return ServiceManagerRegistry.getService(StoreReportServiceManager.class)
				.printArticleChanges(new ListWrapper<>(references),
						p)
				.getValue();
	}

}
