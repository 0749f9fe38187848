/*
 * Builds the detailed internal consumption report on the server. The component has no option items
 * and uses each item as its own reference. createReport loads those references, wraps them in a
 * ListWrapper and asks SupplyReportServiceManager for the detailed report. It returns the
 * resulting file to the inherited server-side analysis flow. The titles pair the Details word with
 * the InternalConsumption word.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.internalconsumption.articles;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisInternalConsumptionArticlesComponent
        extends DefaultServerSideAnalysisComponent<InternalConsumptionLight, InternalConsumptionLight> {

    private static final long serialVersionUID = 1L;

    public AnalysisInternalConsumptionArticlesComponent(
            AnalysisSmartExternalOpenTool<InternalConsumptionLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public String getTitleString() {
        return Words.Details;
    }

    @Override
    public String getTitleValue() {
        return Words.InternalConsumption;
    }

    @Override
    public InternalConsumptionLight createReference(InternalConsumptionLight item) {
        // Identity mapping: the reference type equals the item type, so each item is passed
        // through as is.
        return item;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // References come from the inherited loader, which calls createReference for the items.
        List<InternalConsumptionLight> references = loadItemReferences();
        SupplyReportServiceManager service = ServiceManagerRegistry
                .getService(SupplyReportServiceManager.class);
        // The service result is unwrapped and cast to PegasusFileComplete; a value of another type
        // throws ClassCastException to the caller.
        return (PegasusFileComplete) service
                .createInternalConsumptionDetailedReport(new ListWrapper(references)).getValue();
    }
}
