/*
 * Builds the report for the OPRP spot-check detail analysis on the server. createReport reads
 * every light HACCP review from getIterator and turns each one into a reference that carries only
 * its id. It sends these references, wrapped in a ListWrapper, to SpotCheckServiceManager and
 * returns the file taken from the result. The dialog adds no option items, and the title string
 * and title value are the same fixed text.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.oprp_po;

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

/**
 * The type parameters are the light review shown in the analysis and the reference sent to the
 * server.
 */
public class OPRPSpotCheckDetailAnalysisComponent extends
	DefaultServerSideAnalysisComponent<HACCPSpotCheckReviewLight, HACCPSpotCheckReviewReference> {

    private static final long serialVersionUID = 1L;

    /**
     * @param defaultAnalysis
     */
    public OPRPSpotCheckDetailAnalysisComponent(AnalysisSmartExternalOpenTool<HACCPSpotCheckReviewLight> defaultAnalysis) {
        // Both flags are false; DefaultServerSideAnalysisComponent defines what they mean.
        super(defaultAnalysis, false, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#
     * addOptionItems()
     */
    @Override
    public void addOptionItems() {
        // nothing to add in this dialog
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#
     * getTitleString()
     */
    @Override
    public String getTitleString() {
        return "OPRP Spot Check";
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#getTitleValue
     * ()
     */
    @Override
    public String getTitleValue() {
        return "OPRP Spot Check";
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#createReference
     * (ch.selsalia.pegasus.server.core.dtos.PegasusDTO)
     */
    @Override
    public HACCPSpotCheckReviewReference createReference(HACCPSpotCheckReviewLight item) {
        // Only the id is copied, so no other field of the light item reaches the server through
        // the reference.
        return new HACCPSpotCheckReviewReference(item.getId());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#createReport
     * ()
     */
    @Override
    public PegasusFileComplete createReport() throws Exception {
        // References are added in iterator order. If the iterator has no items, an empty list is
        // still sent to the service.
        List<HACCPSpotCheckReviewReference> references = new ArrayList<HACCPSpotCheckReviewReference>();
        Iterator<HACCPSpotCheckReviewLight> items = getIterator();
        while (items.hasNext()) {
            // Uses createReference, so each item is converted the same way as everywhere else in
            // this component.
            references.add(createReference(items.next()));
        }
        // getValue unwraps the service result. Any exception from the lookup or the call
        // propagates, since the method declares throws Exception.
        return ServiceManagerRegistry.getService(SpotCheckServiceManager.class)
                .createHACCPSpotCheckDetailReport(new ListWrapper<HACCPSpotCheckReviewReference>(references))
                .getValue();
    }

}
