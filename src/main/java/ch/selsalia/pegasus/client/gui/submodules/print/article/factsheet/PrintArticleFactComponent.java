/*
 * Offers a dialog that prints an article's fact sheet as a PDF for a chosen due date.
 * insertElements adds a date chooser preset to the current day. createFilterChainConfig and
 * updateConfiguration store the chosen date as a property and restore it. getJob returns a loader
 * that asks the supply report service for the sheet, using the selected report and the chosen
 * date, and passes the returned file to processFile. The private Layout places the chooser below
 * the inherited components, or sizes the view for the loading animation while one is shown.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.factsheet;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;

@SuppressWarnings("boxing")
public class PrintArticleFactComponent extends DefaultScrollablePrintPopup2<BasicArticleLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Node of the article to print; its id selects the sheet and its number forms the title value.
     */
    private Node<BasicArticleLight> currentArticle;

    /**
     * Created in insertElements and set to null by kill. updateConfiguration,
     * createFilterChainConfig, the job and the show/hide overrides use it without a null check, so
     * they rely on insertElements having run and kill not having run yet.
     */
    private TitledItem<DateChooser> dateChooser;

    public PrintArticleFactComponent(final Node<BasicArticleLight> node) {
        super(false, false, ReportTypeE.ARTICLE_FACT_SHEET);
        this.currentArticle = node;
    }

    @Override
    public void insertElements() {
        this.getViewContainer().setLayout(new Layout());
        // The chooser starts on the current day, taken from the system clock.
        Node<Date> dateNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);
        this.dateChooser = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        // The chooser is switched out of timestamp mode. Its value is still a java.sql.Date, which
        // createFilterChainConfig and the job cast to.
        this.dateChooser.getElement().setIsTimestamp(false);
        this.getViewContainer().add(this.dateChooser);
        this.createComponents();
    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
        // Each property is a name and value pair held in s[0] and s[1]. Only dueDate is read, as
        // milliseconds in the same form createFilterChainConfig writes. Other names are skipped,
        // and a value that does not parse leaves the chooser's date unchanged.
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            if (n.equals("dueDate")) {
                try {
                    long l = Long.valueOf(v);
                    this.dateChooser.getElement().getNode().setValue(new Date(l), 0);

                } catch (Exception e) {
                    // ignored
                }
            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // Stores the chosen date as its millisecond value in decimal text, so updateConfiguration
        // can read it back with Long.valueOf.
        conf.addProperty("dueDate", ((Date) this.dateChooser.getElement().getNode().getValue()).getTime() + "");
        return conf;
    }

    @Override
    public String getTitleString() {
        return Words.Article;
    }

    @Override
    public String getTitleValue() {
        // A missing article number gives "-"; otherwise the number is turned into text by string
        // concatenation.
        if (this.currentArticle.getChildNamed(BasicArticleLight_.number).getValue() == null) {
            return "-";
        }
        return "" + this.currentArticle.getChildNamed(BasicArticleLight_.number).getValue();
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        this.dateChooser.setVisible(false);
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        this.dateChooser.setVisible(true);
    }

    @Override
    public void kill() {
        // The isKilled check makes a second call do nothing. The chooser is killed before its
        // field is cleared, and the layout allows for the null that follows.
        if (!this.isKilled()) {
            super.kill();
            if (this.dateChooser != null) {
                this.dateChooser.kill();
            }
            this.dateChooser = null;
        }
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // After the base setup, the popup also shows a preview button.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            int y = PrintArticleFactComponent.this.layoutInheritedComponents(parent);
            if (PrintArticleFactComponent.this.dateChooser != null) {
                // The chooser sits one border in from the left and one border below the inherited
                // components, at its preferred size.
                PrintArticleFactComponent.this.dateChooser.setLocation(PrintArticleFactComponent.this.border, y
                        + PrintArticleFactComponent.this.border);
                PrintArticleFactComponent.this.dateChooser.setSize(PrintArticleFactComponent.this.dateChooser.getPreferredSize());
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = PrintArticleFactComponent.this.getInheritedComponentsHeight();
            h += PrintArticleFactComponent.this.border;
            // While an animation is shown, it alone decides the size. Example: inherited height
            // 40, border 8 and a 100 by 30 animation give height 40 + 8 + 30 + 8 = 86 and width 8
            // * 2 + 100 = 116. The date chooser is not counted in that case.
            if (PrintArticleFactComponent.this.animation != null) {
                h += PrintArticleFactComponent.this.animation.getPreferredSize().getHeight();
                h += PrintArticleFactComponent.this.border;
                return new Dimension(PrintArticleFactComponent.this.border * 2
                        + (int) PrintArticleFactComponent.this.animation.getPreferredSize().getWidth(), h);
            }
            // Without an animation, the chooser's preferred height plus one border is added, and
            // the width stays 0.
            if (PrintArticleFactComponent.this.dateChooser != null) {
                h += PrintArticleFactComponent.this.dateChooser.getPreferredSize().getHeight();
                h += PrintArticleFactComponent.this.border;
            }
            return new Dimension(0, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The selected report and the chooser's date are read when the job runs, so the
                // job uses the choice made at that moment, not when getJob was called.
                final ReportFileComplete file = PrintArticleFactComponent.this.getSelectedReport();
                final Date dueDate = (Date) PrintArticleFactComponent.this.dateChooser.getElement().getNode().getValue();
                // Requests the sheet in PDF for this article's id and the due date, and takes the
                // file out of the returned wrapper with getValue.
                final PegasusFileComplete t = ServiceManagerRegistry.getService(SupplyReportServiceManager.class)
                        .getArticleFactSheet(
                                new BasicArticleReference(PrintArticleFactComponent.this.currentArticle.getValue().getId()), file,
                                ReportingOutputFormatE.PDF, new DateWrapper(dueDate)).getValue();

                PrintArticleFactComponent.this.processFile(t);
                // The returned node only holds true to mark completion; the sheet itself has
                // already gone to processFile.
                final Node<Boolean> b = new Node();
                b.setValue(Boolean.valueOf(true), 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintArticleFactComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<BasicArticleLight> getCurrentNode() {
        return this.currentArticle;
    }

    @Override
    public BatchJob<BasicArticleLight> createBatchJob(final Node<BasicArticleLight> value, final ThreadSafeExecutable job) {
        return null;
    }

}
