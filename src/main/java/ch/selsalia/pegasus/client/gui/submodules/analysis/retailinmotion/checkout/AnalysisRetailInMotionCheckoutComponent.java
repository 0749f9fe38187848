/*
 * Server-side analysis panel whose action checks out the selected imported data records rather
 * than exporting a file. It has no options and maps each item to an id reference. createReport
 * sends the list of references to the service's checkout call and always returns null, so this
 * panel never hands back a file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.retailinmotion.checkout;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisRetailInMotionCheckoutComponent extends
        DefaultServerSideAnalysisComponent<RetailInMotionDataImportLight, RetailInMotionDataImportReference> {

    private static final long serialVersionUID = 1L;

    public AnalysisRetailInMotionCheckoutComponent(
            AnalysisSmartExternalOpenTool<RetailInMotionDataImportLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    /**
     * Empty: the checkout takes no options.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    public String getTitleString() {
        return Words.Checkout;
    }

    @Override
    public RetailInMotionDataImportReference createReference(RetailInMotionDataImportLight item) {
        // A row with a null id maps to null rather than to a reference without an id.
        if (item.getId() != null) {
            return new RetailInMotionDataImportReference(item.getId());
        }
        return null;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        List<RetailInMotionDataImportReference> s = loadItemReferences();
        // The result of checkout, if any, is not read; a ServiceException thrown here propagates,
        // so null is only reached after a checkout that raised no error.
        ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
                .checkout(new ListWrapper<RetailInMotionDataImportReference>(s));
        // null stands for "no file"; the checkout itself is the whole effect of this action.
        return null;

    }

}
