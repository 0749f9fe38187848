/*
 * Builds a print popup that fetches supplier specification files for one article. Before the popup
 * is shown, the constructor's loader fetches the complete article, and insertElements then creates
 * one checkbox per supplier condition, an "All" box, a valid-from date and a label. When the job
 * runs, loadData collects the chosen suppliers, or every supplier if "All" is checked, and
 * requests the specifications for the chosen date. It passes only the PDF files to processFile,
 * and returns a FATAL validation object instead when nothing is found.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.spec;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class PrintArticleSupplierSpecificationComponent extends DefaultScrollablePrintPopup2<BasicArticleLight>
        implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private Node<BasicArticleLight> currentArticle;

    /**
     * Filled by the pre-show loader. It stays null if that load fails, and then insertElements
     * shows only the "All" box.
     */
    private BasicArticleComplete articleComplete;

    private TitledItem<DateChooser> validFrom;

    private TextLabel supplierSelection;

    /**
     * Holds one box per supplier, in the article's supplier order, with the "All" box appended
     * last. Each box's user object is its supplier, or null for "All".
     */
    private List<TitledItem<CheckBox>> suppliers = new ArrayList<>();

    public PrintArticleSupplierSpecificationComponent(Node<BasicArticleLight> node) {
        super(false, false, false, false, null);
        currentArticle = node;
        // The loader swallows any exception after printing it, so a failed fetch leads to an empty
        // supplier list rather than an error.
        loadBeforeShowing(() -> {
            BasicArticleLight artL = currentArticle.getValue();
            BasicArticleComplete artC;
            try {
                artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getBasicArticle(new BasicArticleReference(artL.getId())).getValue();
                PrintArticleSupplierSpecificationComponent.this.articleComplete = artC;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        List<SupplierConditionBaseComplete> conditions = articleComplete == null ? new ArrayList<>()
                : articleComplete.getSuppliers();
        for (SupplierConditionBaseComplete supplier : conditions) {
            TitledItem<CheckBox> box = new TitledItem<>(new CheckBox(), supplier.getSupplier().getName(),
                    TitledItem.TitledItemOrientation.EAST);
            // loadData reads this user object back with a cast to SupplierLight to get the
            // supplier id.
            box.setUserObject(supplier.getSupplier());
            suppliers.add(box);
            getViewContainer().add(box);
        }
        TitledItem<CheckBox> all = new TitledItem<>(new CheckBox(), Words.All, TitledItem.TitledItemOrientation.EAST);
        // A null user object is what marks this box as "All" in loadData.
        all.setUserObject(null);
        suppliers.add(all);
        getViewContainer().add(all);
        // The same node, set to the current time, is given both to the chooser's constructor and
        // to setNode.
        Node<Date> node = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false,
                false);
        validFrom = new TitledItem<>(new DateChooser(node), Words.ValidityFrom, TitledItem.TitledItemOrientation.NORTH);
        validFrom.getElement().setNode(node);
        getViewContainer().add(validFrom);
        supplierSelection = new TextLabel(Words.SupplierSelection);
        getViewContainer().add(supplierSelection);
        createComponents();
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public String getTitleString() {
        return Words.Article;
    }

    @Override
    public String getTitleValue() {
        // The title shows the article number, or "-" when it is null. Concatenating with "" turns
        // any number type into text.
        if (currentArticle.getChildNamed(BasicArticleLight_.number).getValue() == null) {
            return "-";
        }
        return "" + currentArticle.getChildNamed(BasicArticleLight_.number).getValue();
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

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    /**
     * Lays out, from the top: the date one border below the inherited components, then the label,
     * then the supplier boxes indented by two borders. With a border of 10, the first box sits 5+5
     * below the label and each later box 5 below the one before.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            validFrom.setLocation(border, y + border);
            validFrom.setSize(validFrom.getPreferredSize());
            y = validFrom.getY() + validFrom.getHeight() + border;
            supplierSelection.setLocation(border, y);
            supplierSelection.setSize(supplierSelection.getPreferredSize());
            y = supplierSelection.getY() + supplierSelection.getHeight() + border / 2;
            for (TitledItem<CheckBox> box : suppliers) {
                box.setLocation(border * 2, y + border / 2);
                box.setSize(box.getPreferredSize());
                y = box.getY() + box.getHeight();
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            h += border;
            // While the inherited animation is present, the preferred size covers only the
            // animation plus borders, and the supplier boxes are ignored.
            if (animation != null) {
                h += animation.getPreferredSize().getHeight();
                h += border;
                return new Dimension((int) (border * 2 + animation.getPreferredSize().getWidth()), h);
            }

            // The height adds the date and the label each followed by a border, each box followed
            // by half a border, and a final half border. With a border of 10, inherited 50, date
            // 40, label 15 and two boxes of 20, that is 50+10+40+10+15+10+20+5+20+5+5 = 190. The
            // width returned is 0.
            h += validFrom.getPreferredSize().getHeight();
            h += border;
            h += supplierSelection.getPreferredSize().getHeight();
            h += border;
            for (TitledItem<CheckBox> s : suppliers) {
                h += s.getPreferredSize().getHeight();
                h += border / 2;
            }
            h += border / 2;
            return new Dimension(0, h);
        }

    }

    @Override
    public boolean validateContent() {
        return true;
    }

    @Override
    public ThreadSafeExecutable getJob() {

        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                List<SupplierReference> supplierList = new ArrayList<>();
                boolean useAll = false;
                // the entry without a supplier is the "all" box
                for (TitledItem<CheckBox> t : suppliers) {
                    // The first pass only detects whether the "All" box is checked.
                    if (t.getUserObject() == null && t.getElement().isChecked()) {
                        useAll = true;
                    }
                }
                // In the second pass, when "All" is checked every box passes whatever its own
                // state, and the "All" box itself is skipped because its user object is null. For
                // example, with boxes A, B and All: checking only A gives [A], and checking All
                // gives [A, B].
                for (TitledItem<CheckBox> t : suppliers) {
                    if (!useAll) {
                        if (!t.getElement().isChecked()) {
                            continue;
                        }
                    }
                    SupplierLight supplierLight = (SupplierLight) t.getUserObject();
                    if (supplierLight != null) {
                        supplierList.add(new SupplierReference(supplierLight.getId()));
                    }
                }
                java.util.Date d = PrintArticleSupplierSpecificationComponent.this.validFrom.getElement()
                        .getSelectedDate();
                // The chosen java.util.Date is converted to java.sql.Date, which DateWrapper
                // takes.
                Date date = new Date(d.getTime());
                List<PegasusFileComplete> t = ServiceManagerRegistry.getService(SupplyReportServiceManager.class)
                        .getArticleSupplierSpecificationsForArticle(
                                new BasicArticleReference(PrintArticleSupplierSpecificationComponent.this.currentArticle.getValue().getId()),
                                new ListWrapper(supplierList), new DateWrapper(date))
                        .getList();
                // An empty result returns a node holding a FATAL validation message instead of the
                // Boolean success node.
                if (t.isEmpty()) {
                    List<ScreenValidationObject> a = new ArrayList<>();
                    a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.NoSupplierSpecificationFound));
                    Node<List<ScreenValidationObject>> b = new Node<>();
                    b.setValue(a, 0L);
                    return b;
                }
                for (PegasusFileComplete f : t) {
                    // Only files whose URI ends in "pdf", in any letter case, are printed. If no
                    // file matches, the job still returns true.
                    if (f.getUri().toString().toLowerCase().endsWith("pdf")) {
                        PrintArticleSupplierSpecificationComponent.this.processFile(f);
                    }
                }
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintArticleSupplierSpecificationComponent.this;
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
    }

    @Override
    public Node<BasicArticleLight> getCurrentNode() {
        // Returns the article node the popup was opened with.
        return this.currentArticle;
    }

    @Override
    public BatchJob<BasicArticleLight> createBatchJob(Node<BasicArticleLight> value, ThreadSafeExecutable job) {
        return null;
    }
}
