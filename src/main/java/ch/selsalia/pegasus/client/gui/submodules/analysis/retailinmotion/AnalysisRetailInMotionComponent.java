/*
 * Server-side analysis panel that turns the selected imported data records into id references and
 * asks the service manager for a transaction report file. addOptionItems creates the extend-data
 * check box and registers it as an option. createReport later reads that check box, so
 * addOptionItems must have run before createReport, or extendData is still null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.retailinmotion;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisRetailInMotionComponent extends
        DefaultServerSideAnalysisComponent<RetailInMotionDataImportLight, RetailInMotionDataImportReference> {

    private static final long serialVersionUID = 1L;
    /**
     * Created in addOptionItems and read by createReport; null until addOptionItems has run.
     */
    private TitledItem<CheckBox> extendData;

    public AnalysisRetailInMotionComponent(
            AnalysisSmartExternalOpenTool<RetailInMotionDataImportLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        extendData = new TitledItem<CheckBox>(new CheckBox(), Words.ExtendRimData2, TitledItem.TitledItemOrientation.EAST);
        // The option is registered under the key "extend" as a check-box analysis item.
        addOptionsItem(new CheckBoxAnalysisItem(extendData, "extend"));
    }

    @Override
    public String getTitleString() {
        return Words.RetailInMotionTransactions;
    }

    /**
     * Maps a selected import row to a reference that holds only its id; a row with a null id
     * yields null instead of a reference without an id.
     */
    @Override
    public RetailInMotionDataImportReference createReference(RetailInMotionDataImportLight item) {
        if (item.getId() != null) {
            return new RetailInMotionDataImportReference(item.getId());
        }
        return null;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    /**
     * Loads the references for the chosen items and wraps the list in a ListWrapper for the
     * service call. It passes the check box state as the extend flag and unwraps the returned file
     * with getValue. A ServiceException from the call propagates to the caller.
     */
    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        List<RetailInMotionDataImportReference> s = loadItemReferences();
        return ServiceManagerRegistry.getService(
                RetailInMotionServiceManager.class).getRetailInMotionReport2(new ListWrapper<RetailInMotionDataImportReference>(s),
                                                                              extendData.getElement().isChecked()).getValue();
    }

}
