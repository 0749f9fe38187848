/*
 * Builds the server-side article report for a set of group check-in/out templates. The base
 * component gathers the selected items, turns each one into a reference through createReference,
 * and then calls createReport. Here the reference type is the item type itself, so the items pass
 * to the server unchanged. The report is asked for with the current moment as its validity date.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.checkinouttemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.List;

public class AnalysisCheckInOutTemplateComponent extends DefaultServerSideAnalysisComponent<GroupCheckinoutTemplateLight, GroupCheckinoutTemplateLight> {

	private static final long serialVersionUID = 1L;

	public AnalysisCheckInOutTemplateComponent(AnalysisSmartExternalOpenTool<GroupCheckinoutTemplateLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		
	}

	@Override
	public String getTitleString() {
		return Words.GroupCheckinoutTemplate;
	}

	@Override
	public String getTitleValue() {
		return Words.Articles;
	}

	/**
	 * Each item is its own reference, so the whole light object is sent instead of just an id.
	 */
	@Override
	public GroupCheckinoutTemplateLight createReference(GroupCheckinoutTemplateLight item) {
		return item;
	}

	@SuppressWarnings("unchecked")
	@Override
	public PegasusFileComplete createReport() throws Exception {
		List<GroupCheckinoutTemplateLight> references = loadItemReferences();
		// The validity date is fixed to the client clock when createReport runs, and no option
		// item lets the user change it.
		Timestamp validityDate = new Timestamp(System.currentTimeMillis());
		// The service call takes a raw ListWrapper, which is why the unchecked warning is
		// suppressed; the wrapped result value is then cast to the report file.
		return (PegasusFileComplete) (ServiceManagerRegistry.getService(SupplyReportServiceManager.class)).createCheckinOutTemplateArticleReport(new ListWrapper(references), new TimestampWrapper(validityDate)).getValue();
	}
	
	

}
