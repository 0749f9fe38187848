/*
 * Builds the popup that prints one purchase order sheet and records the print in the order's send
 * history. Unless CompanyUtil.isNoPro is true for the system settings, createComponents adds an
 * options label, an include-costs checkbox and a bonded-state combo, which the inner Layout stacks
 * below the inherited print controls. When the job runs, loadData builds a report configuration
 * from the chosen stylesheet, format and options, fetches the sheet, appends a printer entry to
 * the complete order's history, saves the order and then passes the file to processFile. The
 * include-costs choice round-trips through a filter chain property named "costs"; the bonded
 * filter is not stored there.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.purchase.order;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderOutputTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderSendHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.List;

public class PrintPurchaseOrderComponent extends DefaultScrollablePrintPopup2<PurchaseOrderLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The three option controls are created together and stay null when isNoPro is true; each
     * method that touches them either checks for null or repeats the isNoPro test.
     */
    private TextLabel optionsTitle;

    private TitledItem<ComboBox> filterBonded;

    private TitledItem<CheckBox> includeCosts;

    /**
     * Order node shared by the title, the print job and getCurrentNode.
     */
    private Node<PurchaseOrderLight> currentNode;

    public PrintPurchaseOrderComponent(Node<PurchaseOrderLight> currentFile) {
        // Same base setup as the changes popup except that the fourth flag is true; PURCHASE_ORDER
        // is the report type.
        super(true, true, false, true, ReportTypeE.PURCHASE_ORDER);
        this.currentNode = currentFile;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        // Each property is a name/value pair; only "costs" is read, and Boolean.valueOf gives true
        // only for "true" in any case, so any other value unchecks the box. Without a checkbox the
        // property is ignored.
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            Boolean b = Boolean.valueOf(v);
            if (n.equals("costs")) {
                if (includeCosts != null) {
                    includeCosts.getElement().setChecked(b);
                }
            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // Writes "true" or "false" under "costs", the key updateConfiguration reads back; without
        // options the configuration stays empty.
        if (includeCosts != null) {
            conf.addProperty("costs", "" + includeCosts.getElement().isChecked());

        }
        return conf;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Preview is enabled after the base popup has been attached.
        ip.enablePreviewButton();
    }

    @Override
    public String getTitleString() {
        return Words.OrderNo;
    }

    @Override
    public String getTitleValue() {
        // Every step is null-checked so a missing number gives an empty title value instead of an
        // exception.
        if ((currentNode != null) && (currentNode.getChildNamed(PurchaseOrderLight_.number) != null)
                && (currentNode.getChildNamed(PurchaseOrderLight_.number).getValue() != null)) {
            return "" + currentNode.getChildNamed(PurchaseOrderLight_.number).getValue();
        }
        return "";
    }

    @Override
    public void addInheritedComponents() {
        // Shows the option controls together with the inherited ones; removeInheritedComponents
        // hides the same three, so the two methods must stay in step.
        super.addInheritedComponents();
        if (optionsTitle != null) {
            optionsTitle.setVisible(true);
        }
        if (includeCosts != null) {
            includeCosts.setVisible(true);
        }
        if (filterBonded != null) {
            filterBonded.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (optionsTitle != null) {
            optionsTitle.setVisible(false);
        }
        if (includeCosts != null) {
            includeCosts.setVisible(false);
        }
        if (filterBonded != null) {
            filterBonded.setVisible(false);
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public void createComponents() {
        super.createComponents();

        getViewContainer().setLayout(new PrintPurchaseOrderComponent.Layout());

        // The same isNoPro test is repeated in preferredLayoutSize and loadData; all three must
        // agree, or those methods would dereference option controls that were never created.
        boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
        if (!isNoPro) {
            optionsTitle = new TextLabel(Words.Options);
            // The label borrows the title's font and colours so it matches the inherited heading.
            optionsTitle.setFont(title.getTitle().getDefaultFont());
            optionsTitle.setForeground(title.getTitle().getComponentForeground());

            includeCosts = new TitledItem<>(new CheckBox(), Words.IncludeCosts,
                    TitledItem.TitledItemOrientation.EAST);
            // Costs start unchecked; a stored "costs" property can change this later through
            // updateConfiguration.
            includeCosts.getElement().setChecked(false);
            includeCosts.setFont(title.getElement().getFont());
            includeCosts.setForeground(title.getElement().getForeground());
            filterBonded = new TitledItem<>(new ComboBox(), Words.BondedState,
                    TitledItem.TitledItemOrientation.NORTH);
            filterBonded.getElement().addItem(BondedStateE.ALL);
            filterBonded.getElement().addItem(BondedStateE.NOT_BONDED);
            filterBonded.getElement().addItem(BondedStateE.ONLY_BONDED);
            // ALL is preselected, which loadData turns into no bonded filter (null).
            filterBonded.getElement().selectItem(BondedStateE.ALL);

            // Add order does not affect placement, because Layout sets every bound explicitly.
            getViewContainer().add(filterBonded);
            getViewContainer().add(optionsTitle);
            getViewContainer().add(includeCosts);
        }

        validate();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = super.getFocusComponents();
        if (includeCosts != null) {
            // Only the checkbox joins the focus list; the combo is not added.
            a.addAll(includeCosts.getFocusComponents());
        }

        return a;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // nothing to do here
        return new Object[] {};
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        // After the base cleanup, the own controls are killed and cleared; the guard above keeps a
        // second call from reaching them.
        super.kill();
        if (optionsTitle != null) {
            optionsTitle.kill();
        }
        if (includeCosts != null) {
            includeCosts.kill();
        }
        if (filterBonded != null) {
            filterBonded.kill();
        }
        optionsTitle = null;
        includeCosts = null;
        filterBonded = null;

    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // layoutInheritedComponents returns the y below the inherited controls, and the
            // options start one border further down.
            int y = PrintPurchaseOrderComponent.this.layoutInheritedComponents(parent);
            if (optionsTitle != null) {
                // Stack order is label, half border, checkbox, half border, combo: with a border
                // of 10 and y of 200 the label sits at y 210. Only the label is null-checked
                // because the three controls are created together.
                optionsTitle.setLocation(PrintPurchaseOrderComponent.this.border,
                        y + PrintPurchaseOrderComponent.this.border);
                optionsTitle.setSize(optionsTitle.getPreferredSize());
                includeCosts.setLocation(PrintPurchaseOrderComponent.this.border,
                        optionsTitle.getY() + optionsTitle.getHeight() + PrintPurchaseOrderComponent.this.border / 2);
                includeCosts.setSize(includeCosts.getPreferredSize());
                filterBonded.setLocation(PrintPurchaseOrderComponent.this.border,
                        includeCosts.getY() + includeCosts.getHeight() + PrintPurchaseOrderComponent.this.border / 2);
                // The combo spans the parent width minus one border on each side.
                filterBonded.setSize(parent.getWidth() - 2 * PrintPurchaseOrderComponent.this.border,
                        filterBonded.getPreferredSize().height);
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            if (animation != null) {
                return animation.getPreferredSize();
            }
            // Height mirrors layoutContainer: inherited height plus one border, then, when options
            // exist, label + border/2 + checkbox + border/2 + combo + border. With a border of 10,
            // inherited 200, label 16, checkbox 20 and combo 40 this gives 306.
            int h = getInheritedComponentsHeight();
            h += PrintPurchaseOrderComponent.this.border;
            boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
            if (!isNoPro) {
                h += optionsTitle.getPreferredSize().getHeight();
                h += PrintPurchaseOrderComponent.this.border / 2;
                h += includeCosts.getPreferredSize().getHeight();
                h += PrintPurchaseOrderComponent.this.border / 2;
                h += filterBonded.getPreferredSize().getHeight();
                h += PrintPurchaseOrderComponent.this.border;
            }
            return new Dimension(100, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                PurchaseOrderLight order = currentNode.getValue(PurchaseOrderLight.class);

                PurchaseOrderReportConfiguration config = new PurchaseOrderReportConfiguration();
                config.setDto(new PurchaseOrderReference(order.getId()));
                config.setStylesheet(getSelectedReport());
                // PDF when the asPDF radio button is checked, otherwise XLSX.
                config.setFormat(asPDF.getElement().isChecked() ? ReportingOutputFormatE.PDF
                        : ReportingOutputFormatE.XLSX);
                boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                        .getValue());
                if (!isNoPro) {
                    config.setIncludeDayPrice(includeCosts.getElement().isChecked());
                    // ONLY_BONDED sets true, NOT_BONDED sets false, and ALL or any other value
                    // clears the bonded filter with null.
                    switch ((BondedStateE) filterBonded.getElement().getSelectedItem()) {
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
                } else {
                    // Without the options there is no bonded filter and day prices are excluded.
                    config.setBonded(null);
                    config.setIncludeDayPrice(false);
                }

                PegasusFileComplete t = ServiceManagerRegistry.getService(OrderReportServiceManager.class)
                        .createPurchaseOrderSheet(config).getValue();

                // History entry marking this output as a print, with the current time and user,
                // target "Printer" and output type PRINTER.
                PurchaseOrderSendHistoryComplete h = new PurchaseOrderSendHistoryComplete();
                h.setPrint(true);
                h.setSendDate(new Timestamp(System.currentTimeMillis()));
                h.setSentUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
                h.setTarget("Printer");
                h.setPurchaseOrderOutputType(PurchaseOrderOutputTypeE.PRINTER);

                // The complete order is loaded by id, the entry appended and the order saved
                // before processFile runs, so a failure while saving throws out of loadData before
                // the file is processed.
                PurchaseOrderComplete oc = ServiceManagerRegistry.getService(OrderServiceManager.class)
                        .getPurchaseOrder(new PurchaseOrderReference(order.getId())).getValue();
                oc.getSendHistory().add(h);
                ServiceManagerRegistry.getService(OrderServiceManager.class).updatePurchaseOrder(oc);
                processFile(t);

                // The returned node only signals completion with true.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The popup itself is the invoker of the job.
                return PrintPurchaseOrderComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<PurchaseOrderLight> getCurrentNode() {
        return currentNode;
    }

    @Override
    public BatchJob<PurchaseOrderLight> createBatchJob(Node<PurchaseOrderLight> value, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public void insertElements() {
        // All component setup for this popup goes through createComponents.
        createComponents();
    }

}
