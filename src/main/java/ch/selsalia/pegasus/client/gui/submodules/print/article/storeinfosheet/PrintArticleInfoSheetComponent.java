/*
 * Print popup for an article's store info sheet, where the user picks a due date (today by
 * default) and a store. insertElements must run first, because it creates both fields that the
 * layout, removeInheritedComponents and the job read. The job from getJob builds a
 * BasicArticleReportConfiguration from the article id, the chosen store, the selected report
 * stylesheet, the due date and the output format. It requests the file from the store report
 * service and passes it to processFile. The component itself is the job's remote loader. The
 * filter-chain, value, current-node and batch-job hooks are left empty or return null.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.storeinfosheet;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.BasicArticleReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;

public class PrintArticleInfoSheetComponent extends DefaultScrollablePrintPopup2<BasicArticleLight>
        implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * The article being printed: its name is shown as the title value and its id goes into the
     * report configuration.
     */
    private BasicArticleLight dto;
    private TitledItem<SearchTextField2<StoreLight>> storeSearchField;
    private TitledItem<DateChooser> dueDate;

    public PrintArticleInfoSheetComponent(BasicArticleLight dto) {
        // The report type is fixed to the store info sheet; both boolean flags go to the
        // superclass as false.
        super(false, false, ReportTypeE.ARTICLE_STORE_INFO_SHEET);
        this.dto = dto;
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
        getViewContainer().setLayout(new Layout());
        // The store field is backed by a fresh proxy node; the job later reads the chosen store
        // from that node's value.
        SearchTextField2<StoreLight> searchField = SearchTextField2Factory.getStoreSearchField(true, new DTOProxyNode());
        searchField.setName("Store");
        // The due date starts as today, as a java.sql.Date; the chooser is switched off timestamp
        // mode just below, so only the date is kept.
        Node<Date> dateNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);
        storeSearchField = new TitledItem<SearchTextField2<StoreLight>>(searchField, Words.Store,
                TitledItem.TitledItemOrientation.NORTH);
        dueDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        dueDate.getElement().setIsTimestamp(false);
        // add components:
        getViewContainer().add(storeSearchField);
        getViewContainer().add(dueDate);

        // Called after both fields are added, so the inherited components are created once this
        // component's own fields already exist.
        createComponents();
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // Only the store field is hidden along with the inherited components; the due date stays
        // visible.
        storeSearchField.setVisible(false);
    }

    @Override
    public String getTitleString() {
        return Words.Article;
    }

    @Override
    public String getTitleValue() {
        return dto.getName();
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
     * Stacks the inherited components, then the due date, then the store field, each separated by
     * the border gap.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The first own field starts one border below the inherited components.
            int y = layoutInheritedComponents(parent) + border;

            dueDate.setLocation(border, y);
            dueDate.setSize(dueDate.getPreferredSize());
            // For example, with the date at y=40, height 30 and border 5, the store field is
            // placed at y=75.
            y = dueDate.getY() + dueDate.getHeight() + border;
            storeSearchField.setLocation(border, y);
            // The store field spans the parent's width minus a border on each side; the date keeps
            // its preferred width.
            storeSearchField.setSize(parent.getWidth() - 2 * border,
                    storeSearchField.getPreferredSize().height);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {

            // Height is inherited height + border + store height + border + date height, e.g.
            // 100+5+25+5+30 = 165. The compound assignment truncates each double sum back to int.
            int h = getInheritedComponentsHeight();
            h += border;

            h += storeSearchField.getPreferredSize().getHeight();
            h += border;
            h += dueDate.getPreferredSize().getHeight();

            // Width is fixed at 250 whatever the contents need.
            int w = 250;

            return new Dimension(w, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ReportFileComplete file = getSelectedReport();
                BasicArticleReportConfiguration config = new BasicArticleReportConfiguration();
                config.setArticle(new BasicArticleReference(dto.getId()));
                // The node value is cast to StoreReference; a value of another type would throw
                // ClassCastException here.
                config.setStore((StoreReference) storeSearchField.getElement().getNode().getValue());
                config.setStylesheet(file);
                config.setDueDate((Date) dueDate.getElement().getNode().getValue());
                // XLSX is chosen only when the asXLS checkbox exists and is checked; in every
                // other case the format is PDF.
                if (asXLS != null && asXLS.getElement().isChecked()) {
                    config.setFormat(ReportingOutputFormatE.XLSX);
                } else {
                    config.setFormat(ReportingOutputFormatE.PDF);
                }

                PegasusFileComplete t = ServiceManagerRegistry.getService(StoreReportServiceManager.class)
                        .createArticleInfoSheet(config).getValue();
                processFile(t);
                // A node holding true at index 0 is returned as the success result to the invoker.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Load results and errors of this job are delivered to the component itself.
                return PrintArticleInfoSheetComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<BasicArticleLight> getCurrentNode() {
        return null;
    }

    @Override
    public BatchJob<BasicArticleLight> createBatchJob(Node<BasicArticleLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
