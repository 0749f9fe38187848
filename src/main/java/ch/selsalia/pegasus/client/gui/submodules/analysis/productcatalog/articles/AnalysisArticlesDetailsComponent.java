/*
 * Builds the product-catalog articles report from user-chosen options. addOptionItems adds a
 * due-date chooser and checkboxes for showing product groups and recipes and for including
 * tenders. It adds a costs checkbox only when ProductToolkit allows cost export. createReport
 * reads these widgets, packs the flags into a ProductRecipeSheetReportConfiguration, turns the
 * date into a Timestamp and calls getProductCatalogsArticleReport with the references of the
 * selected catalogs. The widget fields are shared between the two methods, so addOptionItems must
 * run first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.articles;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductRecipeSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class AnalysisArticlesDetailsComponent extends
        DefaultServerSideAnalysisComponent<ProductCatalogLight, ProductCatalogReference> {

    private static final long serialVersionUID = 1L;
    private TitledItem<DateChooser> validityDate;
    private TitledItem<CheckBox> showGroupNames;
    /**
     * This stays null when the user may not export costs, and createReport checks for that case.
     */
    private TitledItem<CheckBox> showCosts;
    private TitledItem<CheckBox> includeTender;

    public AnalysisArticlesDetailsComponent(AnalysisSmartExternalOpenTool<ProductCatalogLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        Node<Date> date = new Node<Date>();
        date.setValue(new Date(System.currentTimeMillis()), 0);
        validityDate = new TitledItem<DateChooser>(new DateChooser(date), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        showGroupNames = new TitledItem<CheckBox>(new CheckBox(), Words.ShowProductGroupAndRecipe,
                TitledItem.TitledItemOrientation.EAST);
        includeTender = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeTender, TitledItem.TitledItemOrientation.EAST);
        // The permission is checked once, while the options are built. The panel reflects the
        // permission at that moment, not at report time.
        boolean canExportCosts = ProductToolkit.canExportProductCosts(true);

        addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate"));
        addOptionsItem(new CheckBoxAnalysisItem(showGroupNames, "showGroup"));
        addOptionsItem(new CheckBoxAnalysisItem(includeTender, "tender"));
        // the cost option is only offered to users allowed to export product costs
        if (canExportCosts) {
            showCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCosts, TitledItem.TitledItemOrientation.EAST);
            addOptionsItem(new CheckBoxAnalysisItem(showCosts, "costs"));
        }
    }

    @Override
    public String getTitleString() {
        return Words.ProductCatalogArticles;
    }

    @Override
    public String getTitleValue() {
        return Words.ProductCatalog;
    }

    @Override
    public ProductCatalogReference createReference(ProductCatalogLight item) {
        return new ProductCatalogReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        Date dueDate = (Date) validityDate.getElement().getNode().getValue();
        // The server call takes a TimestampWrapper, so the chosen date is carried over with the
        // same millisecond value. For example, a Date of 1000 ms becomes a Timestamp of 1000 ms.
        Timestamp ts = new Timestamp(dueDate.getTime());
        boolean group = showGroupNames.getElement().isChecked();
        List<ProductCatalogReference> references = loadItemReferences();
        // The configuration is constructed with null, and only the group, tender and cost flags
        // below are set on it.
        ProductRecipeSheetReportConfiguration<ProductCatalogReference> config = new ProductRecipeSheetReportConfiguration<ProductCatalogReference>(
                null);
        config.setShowProductGroupAndRecipes(group);
        config.setIncludeTender(includeTender.getElement().isChecked());
        // Without cost permission no checkbox exists, so the configuration's cost flag is left
        // untouched.
        if (showCosts != null) {
            config.setIncludeCost(showCosts.getElement().isChecked());
        }
        // The service is looked up in the registry by its interface class, and the getValue result
        // is cast to the returned file.
        return (PegasusFileComplete) (ServiceManagerRegistry
                .getService(ProductReportServiceManager.class)).getProductCatalogsArticleReport(
                new ListWrapper(references), config, new TimestampWrapper(ts)).getValue();
    }
}
