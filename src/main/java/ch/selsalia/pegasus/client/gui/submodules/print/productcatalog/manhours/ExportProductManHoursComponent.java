/*
 * Popup content that exports a man hour report for one product catalog node. insertElements
 * installs a custom layout, creates the inherited components and adds a
 * ProductManHourExportConfigurationPanel, which the layout stacks below them. When the export
 * runs, the job from getJob reads the panel's configuration, sends the single catalog to
 * ProductReportServiceManager and hands the returned file to processFile. The config field is
 * shared by insertElements, the layout, the visibility toggles, the job and kill; it is null
 * before insertElements and after kill, which is why the layout and visibility methods check it.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.manhours;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.panels.ProductManHourExportConfigurationPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductManHourReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * A component that allows to export product man hour report for a product catalog.
 */
public class ExportProductManHoursComponent extends DefaultScrollablePrintPopup2<ProductCatalogLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private final Node<ProductCatalogLight> currentProduct;
    /**
     * UI component
     */
    private ProductManHourExportConfigurationPanel config;

    /**
     * The node is kept for the title and the export job; unlike the matrix popup, no report type
     * is handed to the superclass here.
     */
    public ExportProductManHoursComponent(Node<ProductCatalogLight> node) {
        super(false, false, false, false, null);
        currentProduct = node;
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        createComponents();

        AttributesConverter.getFont4String(
                LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type")
                );
        
        AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

        
        // The panel is created only here, so config stays null until insertElements has run.
        config = new ProductManHourExportConfigurationPanel();
        getViewContainer().add(config);
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        
        for(String[] s : conf.getProperties()){
            String n= s[0];
            String v = s[1];
            
            Boolean.valueOf(v);
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public String getTitleString() {
        return Words.ManHours;
    }

    @Override
    public String getTitleValue() {
        // The title is read from the node's title child and cast to String, so a title value of
        // another type fails with a ClassCastException.
        return this.currentProduct.getChildNamed(ProductCatalogLight_.title).getValue();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are handed back to the popup on any action; the report reaches the user as a
        // file through the job instead.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // The early return means a second kill does not reach the panel again; config is then
        // cleared so the layout and visibility methods skip it.
        if (isKilled()) {
            return;
        }
        super.kill();
        if(this.config != null){
            this.config.kill();
        }
        config = null;
    }

    /**
     * Layout
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The panel sits half a border below the inherited components, indented by border on
            // each side, so its width is the parent width minus twice the border and its height is
            // its preferred height.
            int y = layoutInheritedComponents(parent);
            if (config != null) {
                config.setLocation(border, y + (border / 2));
                config.setSize(parent.getWidth() - 2 * border, (int) config.getPreferredSize().getHeight());
                y = config.getY() + config.getHeight();
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Example: with 100 pixels of inherited height, a border of 10 and a panel preferred
            // height of 200, the height is 100 + 5 + 200 + 10 = 315 and the width is fixed at 250;
            // a border of 5 adds only 2 for the half gap because of integer division.
            int h = getInheritedComponentsHeight();
            int w = 250;
            h += border / 2;
            if (config != null) {
                h += (int) config.getPreferredSize().getHeight();
                h += border;
            }
            return new Dimension(w, h);
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (config != null) {
            config.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (config != null) {
            config.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // loadData reads config directly, so the job must run only after insertElements
                // has created the panel and before kill sets it to null, otherwise createConfig
                // fails on null.
                ProductManHourReportConfiguration cc = config.createConfig();
                List<ProductCatalogReference> catalogs = new ArrayList<ProductCatalogReference>();
                // The service takes a list, but only the current catalog is put in it; the cast
                // requires the node value to be a ProductCatalogReference.
                catalogs.add((ProductCatalogReference) currentProduct.getValue());
                PegasusFileComplete t = (PegasusFileComplete) ServiceManagerRegistry.getService(ProductReportServiceManager.class).createProductCatalogProductManMinutes(new ListWrapper(catalogs),cc).getValue();
                processFile(t);
                
                // The returned node only signals success with true; the report itself has already
                // been passed to processFile.
                Node<Boolean> b = new Node();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportProductManHoursComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup reports the same ID of 0.
                return 0;
            }
        };
    }

    @Override
    public Node<ProductCatalogLight> getCurrentNode() {
        return this.currentProduct;
    }

    @Override
    public BatchJob<ProductCatalogLight> createBatchJob(Node<ProductCatalogLight> value, ThreadSafeExecutable job) {
        // Returns null, so no batch job is created for this export.
        return null;
    }

}
