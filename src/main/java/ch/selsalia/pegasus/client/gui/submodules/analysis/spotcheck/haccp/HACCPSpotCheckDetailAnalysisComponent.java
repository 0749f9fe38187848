/*
 * Supplies the HACCP spot check detail view and builds its detail report. Each review item is
 * reduced to a reference that carries only its id. createReport walks every item from the
 * inherited iterator and maps it through createReference. It sends the resulting list to the spot
 * check service, whose wrapped result is unwrapped and cast to the report file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.haccp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HACCPSpotCheckDetailAnalysisComponent
		extends
		DefaultServerSideAnalysisComponent<HACCPSpotCheckReviewLight, HACCPSpotCheckReviewReference> {

	private static final long serialVersionUID = 1L;

	public HACCPSpotCheckDetailAnalysisComponent(
			AnalysisSmartExternalOpenTool<HACCPSpotCheckReviewLight> defaultAnalysis) {
		// The two extra flags are passed to the server-side analysis base as false, and their
		// effect is defined there.
		super(defaultAnalysis, false, false);
	}

	@Override
	public void addOptionItems() {
		// intentionally blank
	}

	@Override
	public String getTitleString() {
		return Words.HACCP_SPOT_CHECK;
	}

	@Override
	public String getTitleValue() {
		return Words.HACCP_SPOT_CHECK;
	}

	@Override
	public HACCPSpotCheckReviewReference createReference(HACCPSpotCheckReviewLight item) {
		return new HACCPSpotCheckReviewReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		// References are built here from the iterator instead of through loadItemReferences. The
		// list order therefore follows the iterator, and an empty iterator sends an empty list.
		List<HACCPSpotCheckReviewReference> references = new ArrayList<HACCPSpotCheckReviewReference>();
		Iterator<HACCPSpotCheckReviewLight> iterator = this.getIterator();
		while (iterator.hasNext()) {
			references.add(this.createReference(iterator.next()));
		}
		return (PegasusFileComplete) (ServiceManagerRegistry.getService(SpotCheckServiceManager.class))
				.createHACCPSpotCheckDetailReport(new ListWrapper(references)).getValue();
	}

}
