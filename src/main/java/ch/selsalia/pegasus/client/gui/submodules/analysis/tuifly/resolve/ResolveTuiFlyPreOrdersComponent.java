/*
 * Resolves a chosen set of imported pre-orders on the server, using the same analysis base as the
 * report view. The selected records become id-only references, and createReport sends them to
 * resolveImport instead of asking for a file. The server answers with a list of messages; if any
 * come back, they are shown in a warning dialog over this component. Because the work is done on
 * the server, createReport returns null, and no file is produced even when every record resolves.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.tuifly.resolve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.TuiFlyServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class ResolveTuiFlyPreOrdersComponent extends DefaultServerSideAnalysisComponent<TuiFlyDataImportLight, TuiFlyDataImportReference> {

    private static final long serialVersionUID = 1L;

    public ResolveTuiFlyPreOrdersComponent(final AnalysisSmartExternalOpenTool<TuiFlyDataImportLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public String getTitleString() {
        return Phrase.RESOLVE_PRE_ORDERS;
    }

    @Override
    public TuiFlyDataImportReference createReference(final TuiFlyDataImportLight item) {
        // Records without an id have nothing to resolve on the server, so they give no reference
        // and null is returned.
        if (item.getId() != null) {
            return new TuiFlyDataImportReference(item.getId());
        }
        return null;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        List<TuiFlyDataImportReference> references = loadItemReferences();
        // Each string in the returned list is one message about an order that could not be
        // resolved; an empty or null list means there were no such messages.
        List<String> errors = ServiceManagerRegistry.getService(TuiFlyServiceManager.class)
                .resolveImport(new ListWrapper<TuiFlyDataImportReference>(references)).getList();
        // The null check comes first, so a missing list is treated like an empty one and no dialog
        // appears.
        if (errors != null && !errors.isEmpty()) {
            // The strings are turned into screen validation objects for the dialog, with this
            // component as its parent.
            InnerPopupFactory.showWarningDialog(ScreenValidationObject.convertListFromString(errors),
                    Phrase.UNABLE_RESOLVE_ALL_ORDERS, this);
        }
        // Resolving yields no file, so null is returned.
        return null;
    }

}
