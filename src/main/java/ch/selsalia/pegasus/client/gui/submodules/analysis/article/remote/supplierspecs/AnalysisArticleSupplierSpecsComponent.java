/*
 * Lets the user pick a validity start date and fetches the supplier specification files for the
 * selected articles, previewing them on the client instead of returning a file. createReport
 * converts the chosen date to java.sql.Date and sends it with the article references in a
 * SupplierSpecificationReportConfiguration. It then downloads each returned file and previews only
 * those whose name ends in "pdf". Problems are recorded in the inherited isError and errorMSG
 * fields, and every normal exit returns null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.supplierspecs;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.SupplierSpecificationReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.io.File;
import java.sql.Date;
import java.util.List;

public class AnalysisArticleSupplierSpecsComponent extends DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

    private static final long serialVersionUID = 1L;

    private TitledItem<DateChooser> validFrom;

    public AnalysisArticleSupplierSpecsComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {

        // The chooser starts at the current instant, so without user input the start date is
        // today.
        validFrom = new TitledItem<DateChooser>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(
                new Date(System.currentTimeMillis()), false, false)), Words.ValidityFrom,
                TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(validFrom, "dueDate"));
    }

    @Override
    public String getTitleString() {

        return Words.ArticleSupplierSpecifications;
    }

    @Override
    public String getTitleValue() {

        return Words.Article;
    }

    @Override
    public BasicArticleReference createReference(BasicArticleLight item) {

        return new BasicArticleReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {

        List<BasicArticleReference> s = loadItemReferences();
        // A date must be selected, because getTime is called on the result without a null check.
        java.util.Date d = validFrom.getElement().getSelectedDate();
        Date date = new Date(d.getTime());

        SupplierSpecificationReportConfiguration config = new SupplierSpecificationReportConfiguration();
        config.setArticles(s);
        config.setFromDate(date);

        List<PegasusFileComplete> file = ServiceManagerRegistry
                .getService(SupplyReportServiceManager.class).getArticleSupplierSpecifications(config).getList();

        // An empty result only sets the error state; the loop below then does nothing and null is
        // still returned.
        if (file.isEmpty()) {
            isError = true;
            errorMSG = "No Supplier Specifications found";
        }
        // each PDF specification is downloaded and previewed directly
        for (PegasusFileComplete f : file) {
            try {
                // The empty listener array means the download reports progress to no one.
                File df = FileTransferUtil.download(f, new FileTransferListener[] {});
                // The name is lower-cased first, so "Spec.PDF" also matches; files with any other
                // ending are downloaded but never previewed.
                if (df.getName().toLowerCase().endsWith("pdf")) {
                    PrintPopupToolkit.previewFile(df);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                isError = true;
                errorMSG = "Supplier Specification could not be downloaded or previewed";
            }
        }

        return null;
    }
}
