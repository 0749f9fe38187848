/*
 * Builds the articles-in-stowing report for a set of flights through a server call. The inherited
 * machinery calls createReference for each flight. createReport then loads those references,
 * removes the ones without an id, and sends the rest with the current search configuration to
 * FlightReportServiceManager. The returned file is unwrapped with getValue. No extra options are
 * added, so the report depends only on the flights and the search configuration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.Iterator;
import java.util.List;

public class PrintFlightArticleUsageComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

	private static final long serialVersionUID = 1L;

	public PrintFlightArticleUsageComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
	}

	@Override
	public String getTitleString() {
		return Words.ArticlesInStowing;
	}

	@Override
	public String getTitleValue() {
		return Words.Flights;
	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	@Override
	public FlightReference createReference(FlightLight item) {
		// A saved flight becomes a fresh FlightReference that carries only its id. An unsaved
		// flight has no id, so the item itself, which is a FlightReference, is returned and later
		// removed in createReport.
		if (item.getId() != null) {
			return new FlightReference(item.getId());
		}
		return item;
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<FlightReference> references = loadItemReferences();
		// unsaved flights cannot be referenced on the server
		Iterator<FlightReference> it = references.iterator();
		while (it.hasNext()) {
			if (it.next().getId() == null) {
				it.remove();
			}
		}
		// The double cast through Object gets past the generic type mismatch. If the configuration
		// is not a FlightSearchConfiguration at runtime, a ClassCastException is thrown before any
		// request is sent.
		ASearchConfiguration<FlightLight, ?> fc = getSearchConfiguration();
		return ServiceManagerRegistry.getService(FlightReportServiceManager.class)
				.getArticlesInStowingList(new ListWrapper<FlightReference>(references), (FlightSearchConfiguration) (Object) fc)
				.getValue();
	}

}
