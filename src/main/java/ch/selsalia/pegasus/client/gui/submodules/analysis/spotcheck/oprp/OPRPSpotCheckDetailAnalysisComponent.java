/*
 * Supplies the OPRP spot check detail view over HACCP spot check review items and builds its
 * report. Items become id-only references. createReport iterates every item from the inherited
 * iterator and maps each through createReference. It sends the list to the spot check service's
 * HACCP detail report call, then unwraps and casts the result to the report file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.oprp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OPRPSpotCheckDetailAnalysisComponent
		extends
		DefaultServerSideAnalysisComponent<HACCPSpotCheckReviewLight, HACCPSpotCheckReviewReference> {

	private static final long serialVersionUID = 1L;

	public OPRPSpotCheckDetailAnalysisComponent(AnalysisSmartExternalOpenTool<HACCPSpotCheckReviewLight> defaultAnalysis) {
		super(defaultAnalysis, false, false);
	}

	@Override
	public void addOptionItems() {
		// intentionally blank
	}

	@Override
	public String getTitleString() {
		// The title caption and value are fixed English text rather than entries from Words.
		return "OPRP Spot Check";
	}

	@Override
	public String getTitleValue() {
		return "OPRP Spot Check";
	}

	@Override
	public HACCPSpotCheckReviewReference createReference(HACCPSpotCheckReviewLight item) {
		return new HACCPSpotCheckReviewReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		List<HACCPSpotCheckReviewReference> references = new ArrayList<HACCPSpotCheckReviewReference>();
		Iterator<HACCPSpotCheckReviewLight> iterator = this.getIterator();
		while (iterator.hasNext()) {
			references.add(this.createReference(iterator.next()));
		}
		// The report request is the same service call that the HACCP detail component makes; only
		// the items collected from this analysis differ.
		return (PegasusFileComplete) (ServiceManagerRegistry.getService(SpotCheckServiceManager.class))
				.createHACCPSpotCheckDetailReport(new ListWrapper(references)).getValue();
	}

}
