/*
 * Server-side analysis panel that asks the service to resolve missing flights and products for the
 * selected imported data records, and warns about entries it could not resolve. addOptionItems
 * creates the reset check box that createReport reads, so addOptionItems must run first.
 * createReport sends the id references and the reset flag to resolveImport, shows any returned
 * strings in a warning dialog, and returns null because no file is produced.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.retailinmotion.resolve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class ResolveRetailInMotionProductsComponent extends
        DefaultServerSideAnalysisComponent<RetailInMotionDataImportLight, RetailInMotionDataImportReference> {

    private static final long serialVersionUID = 1L;
    /**
     * Created in addOptionItems and read by createReport as the reset flag; null until
     * addOptionItems has run.
     */
    private TitledItem<CheckBox> reset;

    public ResolveRetailInMotionProductsComponent(
            AnalysisSmartExternalOpenTool<RetailInMotionDataImportLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        reset = new TitledItem<CheckBox>(new CheckBox(), Words.Reset, TitledItem.TitledItemOrientation.EAST);
        // The option is registered under the key "reset_data".
        addOptionsItem(new CheckBoxAnalysisItem(reset, "reset_data"));
    }

    @Override
    public String getTitleString() {
        return Words.ResolveMissingFlightsAndProducts;
    }

    @Override
    public RetailInMotionDataImportReference createReference(RetailInMotionDataImportLight item) {
        // A row with a null id yields null rather than a reference without an id.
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
        // resolveImport returns a wrapper of strings, which are the warning lines shown below; the
        // state of the reset check box is passed as the second argument.
        ListWrapper<String> errors = ServiceManagerRegistry.getService(
                RetailInMotionServiceManager.class).resolveImport(new ListWrapper<RetailInMotionDataImportReference>(s),
                                                                   reset.getElement().isChecked());
        // A null wrapper and an empty list both mean nothing to report. Only a non-empty list
        // opens the warning, which turns each string into a screen validation entry and passes
        // this panel to the dialog call.
        if (errors != null && !errors.getList().isEmpty()) {
            InnerPopupFactory.showWarningDialog(ScreenValidationObject.convertListFromString(errors.getList()),
                                                Words.UnableToResolveAllProducts, this);
        }
        // null is returned even when warnings were shown, because this action has no file result.
        return null;
    }
}
