/*
 * Builds the popup for printing a purchase order receiving sheet and sends the print request to
 * the server. The inherited print popup supplies the report choice, the copy count and the preview
 * flag. This class adds a Signed check box, an Include day price check box and a bonded-state
 * combo box, and lays them out below the inherited rows. It stores and restores the two check
 * boxes through a filter chain configuration. When the job runs, loadData reads every control into
 * a PurchaseOrderReceivingReportConfiguration for the held order, asks the order report service
 * for the worksheet and passes any returned file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.purchase.receive;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderReceivingReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class PrintReceiveOrderComponent2 extends DefaultScrollablePrintPopup2<PurchaseOrderLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Stacks the three own rows under the inherited ones; each row gets the parent width less one
     * border on each side, and its own preferred height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height is the inherited height plus border, signed row, half a border, day
            // price row, border, bonded row and border. With border 10 and row heights 20, 20 and
            // 40 this adds 10+20+5+20+10+40+10 = 115 to the inherited height; width 0 leaves the
            // width to the parent.
            int y = PrintReceiveOrderComponent2.this.getInheritedComponentsHeight();
            y += PrintReceiveOrderComponent2.this.border;
            y += PrintReceiveOrderComponent2.this.signed.getPreferredSize().getHeight();
            y += PrintReceiveOrderComponent2.this.border / 2;
            y += PrintReceiveOrderComponent2.this.includeDayPrice.getPreferredSize().getHeight();
            y += PrintReceiveOrderComponent2.this.border;
            y += PrintReceiveOrderComponent2.this.filterBonded.getPreferredSize().getHeight();
            y += PrintReceiveOrderComponent2.this.border;
            return new Dimension(0, y);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // Starts from the y that the inherited layout returns, so the own rows begin below the
            // inherited ones.
            int y = PrintReceiveOrderComponent2.this.layoutInheritedComponents(parent);
            y += PrintReceiveOrderComponent2.this.border;
            PrintReceiveOrderComponent2.this.signed.setLocation(PrintReceiveOrderComponent2.this.border, y);
            PrintReceiveOrderComponent2.this.signed.setSize(parent.getWidth() - 2 * PrintReceiveOrderComponent2.this.border, (int) PrintReceiveOrderComponent2.this.signed.getPreferredSize().getHeight());
            // The day price row sits half a border below the signed row, the same gap
            // preferredLayoutSize reserves.
            PrintReceiveOrderComponent2.this.includeDayPrice.setLocation(PrintReceiveOrderComponent2.this.border, PrintReceiveOrderComponent2.this.signed.getY() + PrintReceiveOrderComponent2.this.signed.getHeight() + PrintReceiveOrderComponent2.this.border / 2);
            PrintReceiveOrderComponent2.this.includeDayPrice.setSize(parent.getWidth() - 2 * PrintReceiveOrderComponent2.this.border, (int) PrintReceiveOrderComponent2.this.includeDayPrice.getPreferredSize().getHeight());
            // The gap here is a full border, matching what preferredLayoutSize reserves above
            // this row.
            PrintReceiveOrderComponent2.this.filterBonded.setLocation(PrintReceiveOrderComponent2.this.border, PrintReceiveOrderComponent2.this.includeDayPrice.getY() + PrintReceiveOrderComponent2.this.includeDayPrice.getHeight() + PrintReceiveOrderComponent2.this.border);
            PrintReceiveOrderComponent2.this.filterBonded.setSize(parent.getWidth() - 2 * PrintReceiveOrderComponent2.this.border, PrintReceiveOrderComponent2.this.filterBonded.getPreferredSize().height);
        }

    }

    /**
     * The three own controls are created in insertElements and stay null until it runs, so the
     * layout and the job depend on it having run first.
     */
    private TitledItem<CheckBox> signed;
    private TitledItem<CheckBox> includeDayPrice;
    private TitledItem<ComboBox> filterBonded;

    /**
     * Order node whose id is sent to the server and whose number is shown as the title value.
     */
    private Node<PurchaseOrderLight> currentOrder;

    public PrintReceiveOrderComponent2(final Node<PurchaseOrderLight> template) {
        super(false, false, ReportTypeE.PURCHASE_ORDER_RECEIVED);
        this.currentOrder = template;
    }

    @Override
    public String getTitleString() {
        return Words.PurchaseOrder;
    }

    @Override
    public String getTitleValue() {
        return "" + this.currentOrder.getValue().getNumber();
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void insertElements() {
        // Inherited components are created first, then the own rows and the layout that places
        // them.
        createComponents();
        this.signed = new TitledItem<>(new CheckBox(), Words.Signed, TitledItem.TitledItemOrientation.EAST);
        // Both check boxes start checked and the bonded filter starts at ALL, unless
        // updateConfiguration later applies saved values.
        this.signed.getElement().setChecked(true);
        this.includeDayPrice = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeDayPrice, TitledItem.TitledItemOrientation.EAST);
        this.includeDayPrice.getElement().setChecked(true);

        this.filterBonded = new TitledItem<>(new ComboBox(), Words.BondedState, TitledItem.TitledItemOrientation.NORTH);
        this.filterBonded.getElement().addItem(BondedStateE.ALL);
        this.filterBonded.getElement().addItem(BondedStateE.NOT_BONDED);
        this.filterBonded.getElement().addItem(BondedStateE.ONLY_BONDED);
        this.filterBonded.getElement().selectItem(BondedStateE.ALL);

        this.getViewContainer().setLayout(new Layout());
        this.getViewContainer().add(this.signed);
        this.getViewContainer().add(this.includeDayPrice);
        this.getViewContainer().add(this.filterBonded);
        try {
            // Settings are read uncached, so the default copy count reflects the server value at
            // the time the popup opens.
            SystemSettingsServiceManager man = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
            SystemSettingsComplete settings = man.getSettingsUnCached().getValue();
            Integer defaultPurchaseOrderReceiveSheetPrintCount = settings.getDefaultPurchaseOrderReceiveSheetPrintCount();
            this.setNumberOfCopies(defaultPurchaseOrderReceiveSheetPrintCount);
        } catch (ClientServerCallException e) {

        }
    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration baseConfig) {
        // Each property is a name and value pair at indexes 0 and 1, and names other than sign and
        // price are ignored. Boolean.valueOf yields true only for the text true in any letter
        // case, so any other value unchecks the box.
        for (String[] s : baseConfig.getProperties()) {
            String n = s[0];
            String v = s[1];

            Boolean b = Boolean.valueOf(v);
            if (n.equals("sign")) {
                this.signed.getElement().setChecked(b);
            } else if (n.equals("price")) {
                this.includeDayPrice.getElement().setChecked(b);
            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // The keys sign and price must match the ones read in updateConfiguration; the values are
        // the text true or false.
        FilterChainConfiguration conf = new FilterChainConfiguration();
        conf.addProperty("sign", "" + this.signed.getElement().isChecked());
        conf.addProperty("price", "" + this.includeDayPrice.getElement().isChecked());
        return conf;
    }

    @Override
    public Object[] getValues(final PopupAction main) {
        return null;
    }

    @Override
    public void addInheritedComponents() {
        // The own rows are shown and hidden together with the inherited components, so both change
        // visibility at the same time.
        super.addInheritedComponents();
        this.signed.setVisible(true);
        this.includeDayPrice.setVisible(true);
        this.filterBonded.setVisible(true);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        this.signed.setVisible(false);
        this.includeDayPrice.setVisible(false);
        this.filterBonded.setVisible(false);
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public BatchJob<PurchaseOrderLight> createBatchJob(Node<PurchaseOrderLight> node, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public Node<PurchaseOrderLight> getCurrentNode() {
        return this.currentOrder;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // The job's loadData makes the server call, and the component itself serves as the
        // invoker.
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                PurchaseOrderReceivingReportConfiguration config = new PurchaseOrderReceivingReportConfiguration();
                // Stylesheet, preview flag and copy count come from the inherited print controls,
                // while the output format is fixed to PDF.
                config.setStylesheet(getSelectedReport());
                config.setDto(new PurchaseOrderReference(PrintReceiveOrderComponent2.this.currentOrder.getValue().getId()));
                config.setFormat(ReportingOutputFormatE.PDF);
                config.setIncludeDayPrice(PrintReceiveOrderComponent2.this.includeDayPrice.getElement().isChecked());
                config.setSigned(PrintReceiveOrderComponent2.this.signed.getElement().isChecked());
                config.setPreview(popup.isPreview());
                config.setCopies(getCopies());
                // Maps the combo choice to a nullable flag. ALL gives null, leaving the bonded
                // filter unset; ONLY_BONDED gives true and NOT_BONDED gives false. The default
                // branch also yields null.
                switch ((BondedStateE) PrintReceiveOrderComponent2.this.filterBonded.getElement().getSelectedItem()) {
                case ALL:
                    config.setBonded(null);
                    break;
                case ONLY_BONDED:
                    config.setBonded(true);
                    break;
                case NOT_BONDED:
                    config.setBonded(false);
                    break;
                default:
                    config.setBonded(null);
                    break;
                }
                OrderReportServiceManager man = ServiceManagerRegistry.getService(OrderReportServiceManager.class);
                // The wrapper may hold no file, so only a present file is handed to processFile.
                OptionalWrapper<PegasusFileComplete> t = man.createPurchaseOrderReceivingWorksheet(config);
                if (t.getValue() != null) {
                    processFile(t.getValue());
                }
                // The returned node carries only true as a completion marker, whether or not a
                // file came back.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintReceiveOrderComponent2.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }
}
