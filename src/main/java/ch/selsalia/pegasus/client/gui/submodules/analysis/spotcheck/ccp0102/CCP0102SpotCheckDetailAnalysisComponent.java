/*
 * Supplies the CCP0102 parts of a server-side analysis view: its title, how a review maps to a
 * reference, and how the report is requested. createReport takes each item from the inherited
 * getIterator, keeps only its id in a reference, and sends the whole list to the spot check
 * service, which returns the finished report file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.ccp0102;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CCP0102SpotCheckDetailAnalysisComponent
        extends DefaultServerSideAnalysisComponent<CCP0102SpotCheckReviewLight, CCP0102SpotCheckReviewReference> {

    /**
     * Explicit Serial Version UID
     */
    private static final long serialVersionUID = 1L;

    public CCP0102SpotCheckDetailAnalysisComponent(AnalysisSmartExternalOpenTool<CCP0102SpotCheckReviewLight> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public String getTitleString() {
        return Words.Ccp0102SpotCheck;
    }

    @Override
    public String getTitleValue() {
        return Words.Ccp0102SpotCheck;
    }

    @Override
    public CCP0102SpotCheckReviewReference createReference(CCP0102SpotCheckReviewLight item) {
        // Only the review id goes into the reference; the other data of the light item is not
        // carried over.
        return new CCP0102SpotCheckReviewReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<CCP0102SpotCheckReviewReference> references = new ArrayList<CCP0102SpotCheckReviewReference>();
        Iterator<CCP0102SpotCheckReviewLight> iterator = getIterator();
        // With no items the loop adds nothing, and an empty list is still sent to the service.
        while (iterator.hasNext()) {
            references.add(createReference(iterator.next()));
        }
        // The value of the service result is cast to the report file type; any failure of the
        // service call leaves through the declared Exception.
        return (PegasusFileComplete) ServiceManagerRegistry.getService(SpotCheckServiceManager.class).createCCP0102SpotCheckDetailReport(
                new ListWrapper(references)).getValue();
    }
}
