/*
 * Popup component that resolves imported YourBarMate orders on the server. The opening tool is
 * passed to the base class, and each order becomes a reference built from its id. Creating the
 * report sends all loaded references to the YourBarMate service instead of producing a file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.yourbarmate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.YourBarMateServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class ResolveYourBarMateComponent
        extends
        DefaultServerSideAnalysisComponent<YourBarMateOrderImportLight, YourBarMateOrderImportReference> {

    private static final long serialVersionUID = 1L;

    public ResolveYourBarMateComponent(
            AnalysisSmartExternalOpenTool<YourBarMateOrderImportLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public String getTitleString() {
        return Words.Resolve;
    }

    /**
     * An order with id 7 maps to a reference holding 7; an order whose id is null gets no
     * reference and yields null.
     */
    @Override
    public YourBarMateOrderImportReference createReference(YourBarMateOrderImportLight item) {
        if (item.getId() != null) {
            return new YourBarMateOrderImportReference(item.getId());
        }
        return null;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    /**
     * References come from the base class's loadItemReferences and go to resolveImport in one
     * ListWrapper call. The call's return value is not used, and null is returned in place of a
     * file.
     */
    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        List<YourBarMateOrderImportReference> s = loadItemReferences();
        ServiceManagerRegistry.getService(YourBarMateServiceManager.class)
                .resolveImport(new ListWrapper<YourBarMateOrderImportReference>(s));
        return null;
    }
}
