/*
 * Shows a popup panel where the user sets options for printing labels for one article charge and
 * then requests the label file. The constructor keeps the charge node. insertElements calls
 * createComponents, which adds a barcode checkbox and two integer fields, and the inner Layout
 * stacks them below the components the superclass adds. getJob returns an executable whose
 * loadData reads those fields and builds a ChargeLabelConfiguration from the charge id, the
 * selected report, the barcode flag, the start position and the count. It sends that configuration
 * to the order report service and passes the returned file to processFile. isReportAllowed accepts
 * only reports whose description contains "Label".
 */
package ch.selsalia.pegasus.client.gui.submodules.print.charge.labels;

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
import ch.selsalia.pegasus.server.core.dtos.report.ChargeLabelConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintChargeLabelsComponent extends DefaultScrollablePrintPopup2<ArticleChargeLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The charge being printed: it supplies the title number in getTitleValue and the id sent in
     * the label request.
     */
    private Node<ArticleChargeLight> chargeNode;

    private TitledItem<TextField> startPosition;

    private TitledItem<TextField> labelCount;

    private TitledItem<CheckBox> includeBarCode;

    public PrintChargeLabelsComponent(Node<ArticleChargeLight> currentNode) {
        super(true, true, false, false, ReportTypeE.ARTICLE_STORE_INFO_SHEET);
        this.chargeNode = currentNode;
    }

    @Override
    public boolean isReportAllowed(ReportFileComplete reportFile) {
        // Only label reports are allowed here
        if (reportFile.getDescription().contains("Label")) {
            return true;
        }
        return false;
    }

    /**
     * No filter chain is used here: configuration updates are ignored and createFilterChainConfig
     * supplies none.
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        // The superclass receives the popup first, then the popup's preview button is switched on
        // for this panel.
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public String getTitleString() {
        return Words.Order;
    }

    @Override
    public String getTitleValue() {
        // Concatenating with "" turns the charge number child's value into text, so a null number
        // shows as "null".
        return "" + this.chargeNode.getChildNamed(ArticleChargeLight_.number).getValue();
    }

    @Override
    public void createComponents() {
        super.createComponents();
        // The custom Layout reads the three fields below, so they must exist before validate lays
        // out the container.
        getViewContainer().setLayout(new Layout());

        this.includeBarCode = new TitledItem<>(new CheckBox(), Words.IncludeBarCode, TitledItem.TitledItemOrientation.EAST);
        // The barcode is included by default unless the user clears the box.
        this.includeBarCode.getElement().setChecked(true);
        getViewContainer().add(this.includeBarCode);

        // The field is bound to a fresh DTONode cast to an Integer node, but loadData reads its
        // text rather than that node.
        this.startPosition = new TitledItem<>(
                new TextField((Node<Integer>) new DTONode(), TextFieldType.INT), Words.StartPosition,
                TitledItem.TitledItemOrientation.NORTH);
        // Both integer fields start at "1", which is also the value loadData falls back to when
        // the text does not parse.
        this.startPosition.getElement().setText("1");
        getViewContainer().add(this.startPosition);

        this.labelCount = new TitledItem<>(new TextField((Node<Integer>) new DTONode(), TextFieldType.INT),
                Words.LabelCount, TitledItem.TitledItemOrientation.NORTH);
        this.labelCount.getElement().setText("1");
        getViewContainer().add(this.labelCount);

        validate();
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order is the inherited components first, then start position, label count and
        // barcode box, which differs from the on-screen order of barcode, count and start.
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.startPosition);
        CheckedListAdder.addToList(focusList, this.labelCount);
        CheckedListAdder.addToList(focusList, this.includeBarCode);
        return focusList;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns no values for any action, because the print request is built in getJob from the
        // fields.
        return new Object[0];
    }

    @Override
    public void kill() {
        // The guard makes kill run once: a second call returns before touching the already cleared
        // fields.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Each field is null-checked because kill can run before createComponents has built it,
        // and clearing the fields drops the panel's references to them.
        if (this.startPosition != null) {
            this.startPosition.kill();
        }
        this.startPosition = null;
        if (this.labelCount != null) {
            this.labelCount.kill();
        }
        this.labelCount = null;
        if (this.includeBarCode != null) {
            this.includeBarCode.kill();
        }
        this.includeBarCode = null;
    }

    /**
     * Places the barcode box, the label count and the start position one below another under the
     * inherited components, each across the full width minus a border on both sides and at its
     * preferred height. For example, with border 5, an inherited offset of 40 and a barcode height
     * of 20, the barcode box sits at y 45 and the label count at 45 + 20 + 5 = 70.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            PrintChargeLabelsComponent.this.includeBarCode.setLocation(PrintChargeLabelsComponent.this.border, PrintChargeLabelsComponent.this.border + y);
            PrintChargeLabelsComponent.this.includeBarCode.setSize(parent.getWidth() - 2 * PrintChargeLabelsComponent.this.border,
                    (int) PrintChargeLabelsComponent.this.includeBarCode.getPreferredSize().getHeight());
            PrintChargeLabelsComponent.this.labelCount.setLocation(PrintChargeLabelsComponent.this.border,
                    PrintChargeLabelsComponent.this.includeBarCode.getY() + PrintChargeLabelsComponent.this.includeBarCode.getHeight() + PrintChargeLabelsComponent.this.border);
            PrintChargeLabelsComponent.this.labelCount.setSize(parent.getWidth() - 2 * PrintChargeLabelsComponent.this.border,
                    (int) PrintChargeLabelsComponent.this.labelCount.getPreferredSize().getHeight());
            PrintChargeLabelsComponent.this.startPosition.setLocation(PrintChargeLabelsComponent.this.border, PrintChargeLabelsComponent.this.labelCount.getY()
                    + PrintChargeLabelsComponent.this.labelCount.getHeight() + PrintChargeLabelsComponent.this.border);
            PrintChargeLabelsComponent.this.startPosition.setSize(parent.getWidth() - 2 * PrintChargeLabelsComponent.this.border,
                    (int) PrintChargeLabelsComponent.this.startPosition.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // While the loading animation is present, it alone decides the preferred size.
            if (PrintChargeLabelsComponent.this.animation != null) {
                return PrintChargeLabelsComponent.this.animation.getPreferredSize();
            }
            // Example: inherited height 40, border 5 and field heights 20, 30 and 30 give 40 + 25
            // + 35 + 35 + 5 = 140.
            int h = getInheritedComponentsHeight();
            h += PrintChargeLabelsComponent.this.border + (int) PrintChargeLabelsComponent.this.includeBarCode.getPreferredSize().getHeight();
            h += PrintChargeLabelsComponent.this.border + (int) PrintChargeLabelsComponent.this.labelCount.getPreferredSize().getHeight();
            h += PrintChargeLabelsComponent.this.border + (int) PrintChargeLabelsComponent.this.startPosition.getPreferredSize().getHeight();
            h += PrintChargeLabelsComponent.this.border;
            // Width 100 is a minimum hint; the real width comes from the popup, and the height
            // covers the inherited components plus the stacked fields and their borders.
            return new Dimension(100, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                ReportFileComplete selectedReport = getSelectedReport();

                // Text that does not parse, such as an empty field, "abc" or " 3" with a space,
                // falls back to 1; zero or negative numbers pass through unchanged.
                int startPosition;
                try {
                    startPosition = Integer.valueOf(PrintChargeLabelsComponent.this.startPosition.getElement().getText());
                } catch (NumberFormatException e) {
                    startPosition = 1;
                }
                int count;
                try {
                    count = Integer.valueOf(PrintChargeLabelsComponent.this.labelCount.getElement().getText());
                } catch (NumberFormatException e) {
                    count = 1;
                }

                boolean inclBarCode = PrintChargeLabelsComponent.this.includeBarCode.getElement().isChecked();

                ChargeLabelConfiguration conf = new ChargeLabelConfiguration();
                // Only the charge id is sent, wrapped in an ArticleChargeReference, not the whole
                // charge object.
                conf.setChargeReference(new ArticleChargeReference(PrintChargeLabelsComponent.this.chargeNode.getValue().getId()));
                // The report chosen in the popup becomes the stylesheet of the label request.
                conf.setStyleSheet(selectedReport);
                conf.setIncludeBarCode(inclBarCode);
                conf.setStartPosition(startPosition);
                conf.setCount(count);

                // The service result is a node whose value is the generated label file, which is
                // then handed to processFile.
                PegasusFileComplete t = ServiceManagerRegistry.getService(OrderReportServiceManager.class)
                        .createArticleLabelsForCharge(conf).getValue();

                processFile(t);

                // The node holding true is only the job's result; the file itself has already been
                // handled above.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintChargeLabelsComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<ArticleChargeLight> getCurrentNode() {
        return this.chargeNode;
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public BatchJob<ArticleChargeLight> createBatchJob(Node<ArticleChargeLight> value, ThreadSafeExecutable job) {
        // No batch job is offered for label printing.
        return null;
    }

    @Override
    public void insertElements() {
        createComponents();
    }

}
