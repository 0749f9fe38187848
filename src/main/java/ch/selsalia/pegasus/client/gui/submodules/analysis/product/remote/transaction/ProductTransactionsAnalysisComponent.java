/*
 * Has the server build a product transactions report for a chosen period. addOptionItems creates a
 * period editor whose start and end default to the current time. createReport reads the period
 * from that editor and turns every product from the inherited iterator into an id-only reference.
 * It sends that list with the period to ProductReportServiceManager and returns the resulting
 * file. addOptionItems must run before createReport, because period is only assigned there.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.transaction;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductTransactionsAnalysisComponent extends DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

    /**
     * generated serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    private TitledPeriodEditor period;

    public ProductTransactionsAnalysisComponent(AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
        super(defaultAnalysis, false, true);
    }

    @Override
    public void addOptionItems() {
        // A detached PeriodComplete gives the editor a node tree to bind to; start and end both
        // come from the current time, so the default period is a single day.
        PeriodComplete p = new PeriodComplete();
        p.setStartDate(new Date(System.currentTimeMillis()));
        p.setEndDate(new Date(System.currentTimeMillis()));
        // The editor below is wired to the startDate and endDate child nodes of this node.
        Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);

        period = new TitledPeriodEditor(periodNode.getChildNamed(PeriodComplete_.startDate), periodNode.getChildNamed(PeriodComplete_.endDate),
                true,
                null);
        // Registered as an options item under the key "period".
        addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
    }

    @Override
    public String getTitleString() {
        return Words.Transactions;
    }

    @Override
    public String getTitleValue() {
        return Words.Product;
    }

    @Override
    public ProductReference createReference(ProductComplete item) {
        // Only the id is carried over, so the server receives references rather than full
        // products.
        return new ProductReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        PeriodComplete selectedPeriod = period.getPeriod();
        List<ProductReference> references = new ArrayList<ProductReference>();
        // Every product the inherited iterator yields is included; an empty iterator sends an
        // empty list to the server.
        Iterator<ProductComplete> items = getIterator();
        while (items.hasNext()) {
            references.add(createReference(items.next()));
        }

        // The value held by the service result wrapper is cast to PegasusFileComplete and handed
        // back as the report file.
        return ServiceManagerRegistry
                .getService(ProductReportServiceManager.class).createTransactionReport(
                new ListWrapper<ProductReference>(references), selectedPeriod).getValue();
    }

}
