/*
 * A print popup for one stock check-in group lets the user pick a label report, say whether bar
 * codes are included and give a start position. It then asks the order report service to build the
 * article labels file. The constructor only keeps the group node. The view is built when
 * `insertElements` calls `createComponents`, and the inner `Layout` stacks the check box and the
 * start field below the inherited components. `getJob` returns an executable whose `loadData`
 * reads both fields, calls the service and passes the file to `processFile`. `createComponents`
 * must run before layout or `getJob` is used, since both dereference the two fields.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.labels.article;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintArticleLabelsComponent extends DefaultScrollablePrintPopup2<StockCheckinGroupLight> {

    private static final long serialVersionUID = 1L;
    /**
     * The check-in group being printed: its `number` child gives the title value and its id
     * selects the labels on the server.
     */
    private Node<StockCheckinGroupLight> order;
    private TitledItem<TextField> startPosition;
    private TitledItem<CheckBox> includeBarCode;

    public PrintArticleLabelsComponent(Node<StockCheckinGroupLight> currentNode) {
        super(true, true, false, false, ReportTypeE.ARTICLE_STORE_INFO_SHEET);
        this.order = currentNode;
    }

    @Override
    public boolean isReportAllowed(ReportFileComplete reportFile) {
        // `String.contains` is case-sensitive, so a description such as "Article Label A4" passes
        // while "article label" is rejected.
        if (reportFile.getDescription().contains("Label")) {
            return true;
        }
        return false;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public String getTitleString() {
        return Words.Order;
    }

    @Override
    public String getTitleValue() {
        // The `""` concatenation turns the child value into text, so a null value is shown as
        // "null" rather than throwing.
        return "" + order.getChildNamed(StockCheckinGroupLight_.number).getValue();
    }

    @Override
    public void createComponents() {
        super.createComponents();
        // The layout is installed after the base components exist, so `layoutInheritedComponents`
        // can place them before the two fields added here.
        this.getViewContainer().setLayout(new Layout());

        includeBarCode = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeBarCode,
                TitledItem.TitledItemOrientation.EAST);
        getViewContainer().add(includeBarCode);
        // Bar codes are included unless the user clears the box.
        includeBarCode.getElement().setChecked(true);

        startPosition = new TitledItem<TextField>(new TextField(new DTONode(), TextFieldType.INT),
                Words.StartPosition, TitledItem.TitledItemOrientation.NORTH);
        // The start position defaults to 1, the same value `loadData` falls back to for unreadable
        // input.
        startPosition.getElement().setText("1");
        getViewContainer().add(startPosition);

        // Validating lets the new layout position the freshly added items.
        this.validate();

    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();
        // The two fields are appended after the inherited focus components, so they come last in
        // the focus list.
        CheckedListAdder.addToList(focusList, includeBarCode);
        CheckedListAdder.addToList(focusList, startPosition);
        return focusList;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[] {};
    }

    @Override
    public void kill() {
        // Returning early makes a second call harmless, because the fields below are already null
        // by then.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.startPosition.kill();
        this.startPosition = null;
        this.includeBarCode.kill();
        this.includeBarCode = null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    private class Layout extends DefaultLayout {

        Layout() {
            super();
        }

        @Override
        public void layoutContainer(Container parent) {

            // `y` is the height already used by the inherited components, so the fields start
            // below it.
            int y = layoutInheritedComponents(parent);

            // With `border` 5 and `y` 40, the check box is placed at 45, and the start field lands
            // at 45 plus the box height plus 5.
            includeBarCode.setLocation(border, border + y);
            includeBarCode.setSize(parent.getWidth() - 2 * border,
                    (int) includeBarCode.getPreferredSize().getHeight());

            startPosition.setLocation(border, includeBarCode.getY() + includeBarCode.getHeight()
                    + border);

            startPosition.setSize(parent.getWidth() - 2 * border,
                    (int) startPosition.getPreferredSize().getHeight());

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // While an animation is present, its preferred size replaces the form's size.
            if (animation != null) {
                return animation.getPreferredSize();
            }

            int h = 0;
            h += getInheritedComponentsHeight();

            // The check box and start field are added below the inherited height, each with its
            // border, plus a bottom border.
            h += border + (int) includeBarCode.getPreferredSize().getHeight();
            h += border + (int) startPosition.getPreferredSize().getHeight();
            h += border;
            // The width is a fixed 100. With inherited height 60, `border` 5, box 20 and field 25,
            // the height is 60+25+30+5 = 120.
            return new Dimension(100, h);
        }

    }

    @Override
    public ThreadSafeExecutable getJob() {

        return new ThreadSafeExecutable(this) {
            @Override
            public Node<? extends Object> loadData() throws Exception {
                ReportFileComplete selectedReport = PrintArticleLabelsComponent.this.getSelectedReport();
                // Empty or non-numeric text, or text with spaces such as " 3", makes
                // `Integer.valueOf` throw and leaves the start at 1. Values such as 0 or -2 parse
                // fine and are sent as they are.
                int count = 1;
                try {
                    count = Integer.valueOf(startPosition.getElement().getText());
                } catch (NumberFormatException e) {
                    count = 1;
                }
                boolean inclBarCode = includeBarCode.getElement().isChecked();
                // The request carries only a reference built from the group id, together with the
                // chosen report, the start position and the bar-code flag. `getValue` unwraps the
                // returned file.
                PegasusFileComplete t = ServiceManagerRegistry.getService(OrderReportServiceManager.class)
                        .createArticleLabels(
                                new StockCheckinGroupReference(order.getValue().getId()), selectedReport,
                                count, inclBarCode).getValue();
                // The generated file goes back to the base popup through `processFile`.
                processFile(t);

                // A node holding true is returned as the job's result once the file has been
                // handled.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintArticleLabelsComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<StockCheckinGroupLight> getCurrentNode() {
        return this.order;
    }

    @Override
    public BatchJob<StockCheckinGroupLight> createBatchJob(Node<StockCheckinGroupLight> value,
            ThreadSafeExecutable job) {
        // Returns null, so no batch job is created for this popup.
        return null;
    }

    @Override
    public void insertElements() {
        // Building the view is routed through `createComponents`, which also sets the layout.
        createComponents();
    }
}
