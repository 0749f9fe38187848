/*
 * A print dialog for one recipe checkout group: the user picks a report stylesheet and two
 * options, and the server builds the report. The launcher passes in the group's node and calls
 * loadReportTypes after showing the popup. insertElements adds two option checkboxes, stacked by a
 * private layout below the inherited controls. getJob returns a task that gathers the node's id,
 * the checkbox states and the output format into a RecipeGroupCheckoutReportConfiguration and
 * passes the server's file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkout.recipe;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeGroupCheckoutReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintRecipeGroupCheckoutReportComponent extends DefaultScrollablePrintPopup2<RecipeStockCheckoutGroupLight>
        implements ButtonListener {

    private static final long serialVersionUID = 1L;
    /**
     * The group being printed. Its value supplies both the dialog title and the id sent to the
     * server, so it must hold a non-null value.
     */
    private Node<RecipeStockCheckoutGroupLight> node;
    private TitledItem<CheckBox> includeCharge;
    private TitledItem<CheckBox> includeExpiryDate;

    public PrintRecipeGroupCheckoutReportComponent(Node<RecipeStockCheckoutGroupLight> node) {
        super(false, true, ReportTypeE.RECIPE_CHECKOUT_SHEET);
        this.node = node;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void insertElements() {
        // The layout is installed before the checkboxes exist. Layout reads both fields directly,
        // so they must be set before the container is laid out.
        this.getViewContainer().setLayout(new Layout());
        this.includeCharge = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCharge,
                TitledItem.TitledItemOrientation.EAST);
        this.includeExpiryDate = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeExpiryDate,
                TitledItem.TitledItemOrientation.EAST);
        this.getViewContainer().add(includeCharge);
        this.getViewContainer().add(includeExpiryDate);
        createComponents();
    }

    @Override
    public String getTitleString() {
        return Words.CheckoutGroup;
    }

    @Override
    public String getTitleValue() {
        return this.node.getValue().getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * Places the two checkboxes one under the other, below the height returned by
     * layoutInheritedComponents, each at its preferred size and indented by border.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + border;
            includeCharge.setLocation(border, y);
            includeCharge.setSize(includeCharge.getPreferredSize());
            // The second box starts half a border below the bottom of the first. With border 10
            // and a first box at y 50 of height 20, it lands at y 75.
            y = (includeCharge.getY() + includeCharge.getHeight() + border / 2);
            includeExpiryDate.setLocation(border, y);
            includeExpiryDate.setSize(includeExpiryDate.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The total height is the inherited height, plus a border, both box heights, half a
            // border between them and a closing border. With inherited 40, border 10 and boxes of
            // 20 each, this is 40+10+20+5+20+10 = 105. The compound assignment narrows the double
            // heights back to int, and the width is fixed at 250.
            int h = getInheritedComponentsHeight();
            h += border;
            h += includeCharge.getPreferredSize().getHeight();
            h += border / 2;
            h += includeExpiryDate.getPreferredSize().getHeight();
            h += border;
            int w = 250;
            return new Dimension(w, h);
        }

    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The selected report file becomes the stylesheet, and the group is sent only as a
                // reference built from the node's id.
                ReportFileComplete file = getSelectedReport();
                RecipeGroupCheckoutReportConfiguration config = new RecipeGroupCheckoutReportConfiguration();
                config.setGroup(new RecipeStockCheckoutGroupReference(node.getValue().getId()));
                config.setIncludeCharge(includeCharge.getElement().isChecked());
                config.setIncludeExpiryDate(includeExpiryDate.getElement().isChecked());
                config.setStylesheet(file);
                // asXLS may be null, so XLSX is chosen only when that checkbox exists and is
                // ticked. Every other case falls back to PDF.
                if (asXLS != null && asXLS.getElement().isChecked()) {
                    config.setFormat(ReportingOutputFormatE.XLSX);
                } else {
                    config.setFormat(ReportingOutputFormatE.PDF);
                }
                // The server result is unwrapped with getValue and passed to processFile before
                // the job reports success.
                PegasusFileComplete t = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
                        .createRecipeGroupCheckoutReport(config).getValue();
                processFile(t);
                // The returned node carries only true as a completion marker, because processFile
                // has already handled the report.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0l);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The outer component is the loader this job reports to, and the job's id is fixed
                // at 0.
                return PrintRecipeGroupCheckoutReportComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<RecipeStockCheckoutGroupLight> getCurrentNode() {
        return null;
    }

    @Override
    public BatchJob<RecipeStockCheckoutGroupLight> createBatchJob(Node<RecipeStockCheckoutGroupLight> value,
            ThreadSafeExecutable job) {
        return null;
    }
}
