/*
 * Builds the analysis of material disposition calculation details. Its methods override hooks of
 * DefaultServerSideAnalysisComponent. It adds no option controls and turns each selected
 * calculation into a reference by id. createReport sends the references loaded by the base class
 * to the disposition service and returns the file that the service produced.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.matdispo;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.DispositionServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisMatDispoDetailsComponent extends DefaultServerSideAnalysisComponent<MaterialDispositionCalculationLight, MaterialDispositionCalculationReference> {

    private static final long serialVersionUID = 1L;

    public AnalysisMatDispoDetailsComponent(AnalysisSmartExternalOpenTool<MaterialDispositionCalculationLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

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
    public MaterialDispositionCalculationReference createReference(MaterialDispositionCalculationLight item) {
        // The reference carries nothing but the id of the light calculation.
        return new MaterialDispositionCalculationReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // The references are wrapped in a ListWrapper, because the disposition service takes the
        // list in that form.
        List<MaterialDispositionCalculationReference> references = loadItemReferences();
        OptionalWrapper<PegasusFileComplete> file = ServiceManagerRegistry.getService(DispositionServiceManager.class).createMatDispoCalculationDetailsReport(new ListWrapper<MaterialDispositionCalculationReference>(references));
        // Unwraps the node; its value is the generated report file.
        return file.getValue();
    }

}
