/*
 * Builds a PDF EAN details sheet for the chosen products. addOptionItems adds a preparation date
 * defaulting to today and an expiry date defaulting to three months ahead. createReport loads the
 * selected product references, puts both chooser values as java.sql.Date values on a
 * ProductFactSheetReportConfiguration and asks ProductReportServiceManager for the sheet. Both
 * chooser fields are set only in addOptionItems, so that must run before createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.eandetails;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

import org.joda.time.DateTime;

public class AnalysisProductEanDetailsSheetComponent
        extends DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Preparation-date chooser, registered under "preparationDate" with the default
     * DateChooserAnalysisItem behaviour.
     */
    private TitledItem<DateChooser> preparationDate;

    /**
     * Expiry-date chooser, registered under "expiryDate" through an item that overrides
     * updatePersistValue.
     */
    private TitledItem<DateChooser> expiryDate;

    public AnalysisProductEanDetailsSheetComponent(AnalysisProductEanDetailsSheetReport productListAnalysis) {
        super(productListAnalysis);
    }

    @Override
    public void addOptionItems() {
        Node<Date> node = new Node<Date>();
        node.setValue(new Date(System.currentTimeMillis()), 0);
        preparationDate = new TitledItem<DateChooser>(new DateChooser(node), Words.PreparationDate,
            TitledItem.TitledItemOrientation.NORTH);
        Node<Date> node2 = new Node<Date>();
        // The expiry default is the current time plus a three-month duration, computed by
        // DateUtil.addPeriod on a joda DateTime and then turned back into milliseconds for a
        // java.sql.Date.
        node2.setValue(new Date(
            DateUtil
                .addPeriod(new DateTime(System.currentTimeMillis()),
                    new DateDurationComplete(DateUnitE.MONTH, 3d))
                .getMillis()),
            0);
        expiryDate = new TitledItem<DateChooser>(new DateChooser(node2), Words.ExpiryDate,
            TitledItem.TitledItemOrientation.NORTH);

        addOptionsItem(new DateChooserAnalysisItem(preparationDate, "preparationDate"));
        // An anonymous subclass is used so that only this item changes updatePersistValue; the
        // preparation date item keeps the inherited behaviour.
        addOptionsItem(new DateChooserAnalysisItem(expiryDate, "expiryDate") {
            @Override
            public void updatePersistValue(String timestamp) {
                // the expiry date is not persisted
            }
        });
    }

    @Override
    public ProductReference createReference(ProductComplete item) {
        return new ProductReference(item.getId());
    }

    @Override
    public String getFileEnding() {
        return ".pdf";
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<ProductReference> references = loadItemReferences();

        ProductFactSheetReportConfiguration<ProductVariantReference> configuration = new ProductFactSheetReportConfiguration<>();
        // Either chooser node may hold a Timestamp or a java.sql.Date. A Timestamp becomes a Date
        // with the same milliseconds, a Date is passed through, and anything else, null included,
        // sends null to the configuration. This runs the opposite way from the EAN sheet, which
        // converts to Timestamp.
        Date preparationDate = null;
        if (this.preparationDate.getElement().getNode().getValue() instanceof Timestamp) {
            preparationDate = new Date(
                ((Timestamp) this.preparationDate.getElement().getNode().getValue()).getTime());
        } else if (this.preparationDate.getElement().getNode().getValue() instanceof Date) {
            preparationDate = ((Date) this.preparationDate.getElement().getNode().getValue());
        }
        configuration.setPreparationDate(preparationDate);

        // Same conversion for the expiry date, done separately, so a null preparation date does
        // not affect the expiry date and the reverse.
        Date expiryDate = null;
        if (this.expiryDate.getElement().getNode().getValue() instanceof Timestamp) {
            expiryDate = new Date(((Timestamp) this.expiryDate.getElement().getNode().getValue()).getTime());
        } else if (this.expiryDate.getElement().getNode().getValue() instanceof Date) {
            expiryDate = ((Date) this.expiryDate.getElement().getNode().getValue());
        }
        configuration.setExpiryDate(expiryDate);

        // References are wrapped in a ListWrapper, and the file is taken from the call's result
        // with getValue.
        return ServiceManagerRegistry.getService(ProductReportServiceManager.class)
            .getProductEANDetailsSheet(new ListWrapper<>(references), configuration).getValue();
    }
}
