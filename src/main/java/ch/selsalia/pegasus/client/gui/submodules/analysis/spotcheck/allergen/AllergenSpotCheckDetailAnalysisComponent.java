/*
 * Produces the allergen spot-check detail report for the reviews the analysis iterates over. The
 * panel adds no options and uses the same word for both title strings. createReport turns every
 * iterated review into a reference through createReference, so the id mapping is defined in one
 * place. It then wraps the list and asks
 * SpotCheckServiceManager.createAllergenSpotCheckDetailReport for the file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.spotcheck.allergen;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AllergenSpotCheckDetailAnalysisComponent extends DefaultServerSideAnalysisComponent<AllergenSpotCheckReviewLight, AllergenSpotCheckReviewReference> {
    
    private static final long serialVersionUID = 1L;
    
    public AllergenSpotCheckDetailAnalysisComponent(final AnalysisSmartExternalOpenTool<AllergenSpotCheckReviewLight> defaultAnalysis) {
        // Passes two false flags to the base constructor in addition to the owning tool.
        super(defaultAnalysis, false, false);
    }
    
    /**
     * Adds no option items, so the report depends only on the iterated reviews.
     */
    @Override
    public void addOptionItems() {
    
    }
    
    @Override
    public String getTitleString() {
        return Words.AllergenSpotCheck;
    }
    
    @Override
    public String getTitleValue() {
        // Returns the same word as getTitleString.
        return Words.AllergenSpotCheck;
    }
    
    @Override
    public AllergenSpotCheckReviewReference createReference(AllergenSpotCheckReviewLight item) {
        // The reference keeps only the review id.
        return new AllergenSpotCheckReviewReference(item.getId());
    }
    
    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<AllergenSpotCheckReviewReference> references = new ArrayList<AllergenSpotCheckReviewReference>();
        Iterator<AllergenSpotCheckReviewLight> s = this.getIterator();
        while (s.hasNext()) {
            // Goes through createReference, so a change there changes the report input too; no
            // reviews yields an empty list that is still sent.
            references.add(createReference(s.next()));
        }
        // The raw ListWrapper is accepted without a type argument, and getValue's result is cast
        // to PegasusFileComplete; a different type would throw ClassCastException.
        return (PegasusFileComplete) (ServiceManagerRegistry.getService(SpotCheckServiceManager.class))
                .createAllergenSpotCheckDetailReport(new ListWrapper(references))
                .getValue();
    }
    
    
}
