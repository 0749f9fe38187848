/*
 * Produces the detailed item substitution report for the chosen substitutions. It adds no options
 * and uses each ItemSubstitutionLight as its own reference, so the inherited loadItemReferences
 * yields a list of that same light type. That list is wrapped in a ListWrapper and sent to the
 * supply report service.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.itemsubstitution;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisItemSubstitutionArticlesComponent extends
        DefaultServerSideAnalysisComponent<ItemSubstitutionLight, ItemSubstitutionLight> {

    private static final long serialVersionUID = 1L;

    public AnalysisItemSubstitutionArticlesComponent(
            AnalysisSmartExternalOpenTool<ItemSubstitutionLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    /**
     * Left empty, so no option items are added and createReport needs no option state.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public String getTitleString() {
        return Words.Article;
    }

    @Override
    public String getTitleValue() {
        return Words.ItemSubstitution;
    }

    @Override
    public ItemSubstitutionLight createReference(ItemSubstitutionLight item) {
        // The item itself serves as the reference, since both type parameters are
        // ItemSubstitutionLight; no id-only reference is built.
        return item;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        List<ItemSubstitutionLight> references = loadItemReferences();
        return ServiceManagerRegistry.getService(SupplyReportServiceManager.class)
                .createItemSubstitutionDetailedReport(new ListWrapper<ItemSubstitutionLight>(references)).getValue();
    }

}
