/*
 * Supplies the halal parts of a server-side analysis view: its title, how a review maps to a
 * reference, and how the report is requested. createReport takes each item from the inherited
 * getIterator, keeps only its id in a reference, and sends the whole list to the spot check
 * service, which returns the finished report file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.halal;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HalalSpotCheckDetailAnalysisComponent
        extends DefaultServerSideAnalysisComponent<HalalSpotCheckReviewLight, HalalSpotCheckReviewReference> {

    /**
     * Explicit Serial Version UID
     */
    private static final long serialVersionUID = 1L;

    public HalalSpotCheckDetailAnalysisComponent(AnalysisSmartExternalOpenTool<HalalSpotCheckReviewLight> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public String getTitleString() {
        // Returns the same word as getTitleValue, so both title parts show the halal spot check
        // name.
        return Words.HalalSpotCheck;
    }

    @Override
    public String getTitleValue() {
        return Words.HalalSpotCheck;
    }

    @Override
    public HalalSpotCheckReviewReference createReference(HalalSpotCheckReviewLight item) {
        // Only the review id goes into the reference; the other data of the light item is not
        // carried over.
        return new HalalSpotCheckReviewReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<HalalSpotCheckReviewReference> references = new ArrayList<HalalSpotCheckReviewReference>();
        Iterator<HalalSpotCheckReviewLight> iterator = getIterator();
        // With no items the loop adds nothing, and an empty list is still sent to the service.
        while (iterator.hasNext()) {
            // The reference is built here directly from the id, which gives the same result as
            // createReference in this class.
            references.add(new HalalSpotCheckReviewReference(iterator.next().getId()));
        }
        // The value of the service result is cast to the report file type; any failure of the
        // service call leaves through the declared Exception.
        return (PegasusFileComplete) ServiceManagerRegistry.getService(SpotCheckServiceManager.class)
                .createHalalSpotCheckDetailReport(new ListWrapper(references)).getValue();
    }
}
