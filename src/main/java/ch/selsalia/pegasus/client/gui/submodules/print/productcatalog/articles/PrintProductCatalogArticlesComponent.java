/*
 * Builds the popup that requests the product catalog article list report for one catalog and hands
 * the returned file to the parent's processFile. insertElements creates the validity date chooser
 * (set to today) and the tender and product group checkboxes, plus a cost checkbox only when the
 * user may export costs. The inner Layout stacks these controls below the parent's own components.
 * getJob reads the controls into a ProductRecipeSheetReportConfiguration and calls
 * ProductReportServiceManager, so insertElements must have run before the job executes.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.articles;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductRecipeSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;

public class PrintProductCatalogArticlesComponent extends DefaultScrollablePrintPopup2<ProductCatalogLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The id of this node's value selects the catalog sent to the server, and its title child
     * supplies the popup title value.
     */
    private final Node<ProductCatalogLight> currentProductCatalog;

    private TitledItem<DateChooser> validityDate;

    private TitledItem<CheckBox> showProductGroupAndRecipes;

    private TitledItem<CheckBox> showCosts;

    private TitledItem<CheckBox> includeTender;

    /**
     * Fixed once in the constructor; when false, showCosts is never created and stays null, which
     * is why every use of showCosts checks for null.
     */
    private boolean canExportCosts;

    /**
     * Its view is revalidated once in kill, after which the field is cleared.
     */
    private RowModel<ProductCatalogLight> model;

    public PrintProductCatalogArticlesComponent(Node<ProductCatalogLight> node, RowModel<ProductCatalogLight> model) {
        // The report type passed here tells the parent which kind of report this popup prints.
        super(false, true, ReportTypeE.PRODUCT_CATALOG_ARTICLE_LIST);
        this.currentProductCatalog = node;
        this.model = model;
        this.canExportCosts = ProductToolkit.canExportProductCosts(true);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration configuration) {
        // not needed
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void insertElements() {
        // The layout is installed before any control is added, so it positions everything that
        // insertElements adds afterwards.
        getViewContainer().setLayout(new Layout());
        createComponents();

        // The validity date defaults to the current day, because java.sql.Date is built from the
        // current millisecond time.
        Node<Date> dateNode = new Node<Date>();
        dateNode.setValue(new Date(System.currentTimeMillis()), 0L);

        validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.Validity,
                TitledItem.TitledItemOrientation.NORTH);
        showProductGroupAndRecipes = new TitledItem<CheckBox>(new CheckBox(),
                Words.ShowProductGroupAndRecipe, TitledItem.TitledItemOrientation.EAST);
        includeTender = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeTender,
                TitledItem.TitledItemOrientation.EAST);

        // The cost checkbox is added to the container first, but Layout places each control by
        // explicit coordinates, so the add order has no effect on where it appears.
        if (canExportCosts) {
            showCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCosts, TitledItem.TitledItemOrientation.EAST);
            getViewContainer().add(showCosts);
        }

        getViewContainer().add(validityDate);
        getViewContainer().add(showProductGroupAndRecipes);
        getViewContainer().add(includeTender);
    }

    @Override
    public String getTitleString() {
        return Words.ProductCatalogArticles;
    }

    @Override
    public String getTitleValue() {
        // The cast requires that the catalog's title child holds a String.
        return currentProductCatalog.getChildNamed(ProductCatalogLight_.title).getValue();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 innerPopUp) {
        super.setInnerPopUp(innerPopUp);
        innerPopUp.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns no values, because getJob reads the chosen options straight from the controls.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component component) {
        return super.isInnerComponent(component);
    }

    @Override
    public void kill() {
        // Makes kill safe to call twice; without the guard, a second call would dereference model
        // after it has been set to null.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        model.getView().revalidate();
        model = null;
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // Own controls start one border below the y returned for the inherited components. For
            // example, with y=100 and border=10, validityDate sits at 110, and the next control
            // sits at 110 + its height + 10.
            int y = layoutInheritedComponents(parent);
            // All three controls are created together in insertElements, so checking validityDate
            // alone covers layout passes that run before that method; showCosts still needs its
            // own check.
            if(validityDate != null) {
                validityDate.setLocation(border, y + border);
                validityDate.setSize(validityDate.getPreferredSize());
    
                showProductGroupAndRecipes.setLocation(border, validityDate.getY() + validityDate.getHeight() + border);
                showProductGroupAndRecipes.setSize(showProductGroupAndRecipes.getPreferredSize());
                
                includeTender.setLocation(border, showProductGroupAndRecipes.getY() + showProductGroupAndRecipes.getHeight() + border);
                includeTender.setSize(includeTender.getPreferredSize());
    
                if (showCosts != null) {
                    showCosts.setLocation(border, includeTender.getY() + includeTender.getHeight() + border);
                    showCosts.setSize(showCosts.getPreferredSize());
                }
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height covers the inherited components and the controls placed below
            // them, and the width is fixed at 250 pixels.
            int h = getInheritedComponentsHeight();
            if (validityDate != null) {
                h += border + validityDate.getPreferredSize().getHeight();
                h += border + showProductGroupAndRecipes.getPreferredSize().getHeight();
                h += border + includeTender.getPreferredSize().getHeight();
                if (showCosts != null) {
                    h += border + showCosts.getPreferredSize().getHeight();
                }
                h += border;
            }
            int w = 250;
            return new Dimension(w, h);

        }
    }
    @Override
    public void addInheritedComponents() {
        // Controls are shown or hidden instead of being removed, and the null checks cover calls
        // made before insertElements or when showCosts was never created.
        super.addInheritedComponents();
        if(validityDate != null) {
            validityDate.setVisible(true);
        }
        if(showProductGroupAndRecipes != null) {
            showProductGroupAndRecipes.setVisible(true);
        }
        if(includeTender != null) {
            includeTender.setVisible(true);
        }
        if(showCosts != null) {
            showCosts.setVisible(true);
        }
    }
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (validityDate != null) {
            validityDate.setVisible(false);
        }
        if (showProductGroupAndRecipes != null) {
            showProductGroupAndRecipes.setVisible(false);
        }
        if(showCosts != null) {
            showCosts.setVisible(false);
        }
        if(includeTender != null) {
            includeTender.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                ProductRecipeSheetReportConfiguration<ProductCatalogReference> config = new ProductRecipeSheetReportConfiguration<ProductCatalogReference>(
                        getSelectedReport());
                
                // The output is XLSX only when the asXLS option exists and is checked. In every
                // other case, including when asXLS is null, the output is PDF.
                if (asXLS != null && asXLS.getElement().isChecked()) {
                    config.setFormat(ReportingOutputFormatE.XLSX);
                } else {
                    config.setFormat(ReportingOutputFormatE.PDF);
                }
                
                // The same millisecond value feeds both the configuration's due date and the
                // TimestampWrapper argument, so the two always match.
                Node<Date> validityDateNode = validityDate.getElement().getNode();
                Date validity = validityDateNode.getValue();
                config.setDueDate(new Timestamp(validity.getTime()));
                
                config.setShowProductGroupAndRecipes(showProductGroupAndRecipes.getElement().isChecked());
                
                config.setIncludeTender(includeTender.getElement().isChecked());
                
                // When the cost checkbox does not exist, setIncludeCost is never called and the
                // configuration keeps its own default.
                if (showCosts != null) {
                    config.setIncludeCost(showCosts.getElement().isChecked());
                }
                
                // Only the catalog id is sent, wrapped in a new ProductCatalogReference.
                OptionalWrapper<PegasusFileComplete> res = ServiceManagerRegistry.getService(ProductReportServiceManager.class).getProductCatalogArticleReport(
                        new ProductCatalogReference(currentProductCatalog.getValue().getId()), config
                        , new TimestampWrapper(validity.getTime()));

                PegasusFileComplete file = res.getValue();
                processFile(file);

                // A node holding true signals that the job finished; the report itself has already
                // been handled by processFile.
                Node<Boolean> result = new Node<Boolean>();
                result.setValue(true, 0L);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintProductCatalogArticlesComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup reports the same id, 0.
                return 0;
            }

        };
    }

    @Override
    public Node<ProductCatalogLight> getCurrentNode() {
        return currentProductCatalog;
    }

    /**
     * Returns null, because this popup offers no batch job.
     */
    @Override
    public BatchJob<ProductCatalogLight> createBatchJob(Node<ProductCatalogLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
