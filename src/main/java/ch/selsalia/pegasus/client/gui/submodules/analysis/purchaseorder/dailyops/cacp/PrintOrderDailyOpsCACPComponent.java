/*
 * Provides the input popup for printing the CACP daily operations sheet for purchase orders. The
 * sheet takes a period that defaults to today, a delivery address, a bonded filter and an
 * empty-sheet checkbox. insertElements builds these four editors and installs the inner Layout,
 * which stacks them under the inherited components; add/removeInheritedComponents show and hide
 * them together with the parent's. When a report runs, getJob's loadData copies the editors into a
 * PurchaseOrderOpenPositionReportConfiguration, asks OrderReportServiceManager for the sheet and
 * passes the returned file to processFile. Only report files whose name contains CACP are offered,
 * and kill releases the editors.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.dailyops.cacp;

import ch.selsalia.pegasus.client.converter.StandaloneContactConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderOpenPositionReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.List;

/**
 * getCurrentNode and createBatchJob both return null, so the job takes its input only from the
 * four editors and not from a selected order.
 */
public class PrintOrderDailyOpsCACPComponent extends DefaultScrollablePrintPopup2<PurchaseOrderLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the print period; it is built on a fresh node in insertElements and read through
     * getPeriod when the job runs.
     */
    private TitledPeriodEditor periodEditor;

    /**
     * Combo over the system settings' delivery addresses; when its node value is not null, that
     * value becomes the report's delivery address.
     */
    private TitledItem<ComboBox> deliveryAddresses;

    /**
     * Combo with the three BondedStateE values, which loadData maps to null, true or false.
     */
    private TitledItem<ComboBox> filterBonded;

    /**
     * Empty-sheet checkbox that drives both the paper-process flag and the only-open-positions
     * flag of the report configuration.
     */
    private TitledItem<CheckBox> paperProcess;

    public PrintOrderDailyOpsCACPComponent() {
        // Fixes the report type to PURCHASE_ORDER_DAILY_OPS; the editors are created later in
        // insertElements, so the fields stay null until then.
        super(false, false, ReportTypeE.PURCHASE_ORDER_DAILY_OPS);
    }

    @Override
    public void insertElements() {
        // The parent's components are created first, because the layout positions the editors
        // below them.
        createComponents();
        // ******************************************************
        // THE PRINT DATE
        // ******************************************************
        PeriodComplete periodComplete = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
                .currentTimeMillis()));
        // Start and end are both the current time, so the default period covers today; the editor
        // below is built on the startDate and endDate children of this node.
        Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(periodComplete, false, false);
        this.periodEditor = new TitledPeriodEditor(
                periodNode.getChildNamed(PeriodComplete_.startDate),
                periodNode.getChildNamed(PeriodComplete_.endDate), true, null);
        // ******************************************************
        // Delivery Addresses
        // ******************************************************
        this.deliveryAddresses = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(),
                NodeToolkit.getAffixClass(SystemSettingsComplete.class).getChildNamed(
                        SystemSettingsComplete_.deliveryAddresses),
                ConverterRegistry.getConverter(StandaloneContactConverter.class)), Words.DeliveryAddress,
                TitledItem.TitledItemOrientation.NORTH);
        // Selects the first address only when the combo holds more than one entry; with zero or
        // one entries the selection is left as the combo set it.
        if (this.deliveryAddresses.getElement().getItemCount() > 1) {
            this.deliveryAddresses.getElement().setSelectedIndex(0);
        }
        // need paper sheet or not
        this.paperProcess = new TitledItem<>(new CheckBox(), Words.EmptySheet, TitledItem.TitledItemOrientation.EAST);
        // filter bonded items
        this.filterBonded = new TitledItem<>(new ComboBox(), Words.Bonded, TitledItem.TitledItemOrientation.NORTH);
        // The adding order sets the dropdown order, and ALL is preselected, so an untouched popup
        // sends bonded as null.
        this.filterBonded.getElement().addItem(BondedStateE.ALL);
        this.filterBonded.getElement().addItem(BondedStateE.NOT_BONDED);
        this.filterBonded.getElement().addItem(BondedStateE.ONLY_BONDED);
        this.filterBonded.getElement().selectItem(BondedStateE.ALL);

        // Shown explicitly, the same way addInheritedComponents does, because
        // removeInheritedComponents hides them.
        this.periodEditor.setVisible(true);
        this.deliveryAddresses.setVisible(true);
        this.filterBonded.setVisible(true);
        this.paperProcess.setVisible(true);

        // The custom Layout reads all four fields, so they must be assigned before it runs.
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(this.periodEditor);
        getViewContainer().add(this.deliveryAddresses);
        getViewContainer().add(this.filterBonded);
        getViewContainer().add(this.paperProcess);
    }

    @Override
    public boolean isReportAllowed(ReportFileComplete reportFile) {
        // A file without CACP in its name is rejected outright; otherwise the parent's checks
        // decide.
        if (!reportFile.getFileName().contains("CACP")) {
            return false;
        }
        return super.isReportAllowed(reportFile);
    }

    /**
     * This popup uses no filter chain, so there is nothing to update.
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // Returns null because the job reads the editors directly and needs no filter chain.
        return null;
    }

    @Override
    public void addInheritedComponents() {
        // Parent components first, then the four editors; removeInheritedComponents mirrors this,
        // so both sets appear and disappear together.
        super.addInheritedComponents();
        this.periodEditor.setVisible(true);
        this.deliveryAddresses.setVisible(true);
        this.filterBonded.setVisible(true);
        this.paperProcess.setVisible(true);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        this.periodEditor.setVisible(false);
        this.deliveryAddresses.setVisible(false);
        this.filterBonded.setVisible(false);
        this.paperProcess.setVisible(false);
    }

    @Override
    public boolean isInnerComponent(Component c) {
        if (super.isInnerComponent(c)) {
            return true;
        }
        // Besides the parent's components, c counts as inner when it or any of its ancestors is
        // the delivery combo's current popup; the walk follows getParent until it reaches null.
        // With no open popup, or after kill, only the parent's answer counts.
        if (this.deliveryAddresses != null && this.deliveryAddresses.getElement().getCurrentPopUp() != null) {
            Component currentC = c;
            while (currentC != null) {
                if (currentC.equals(this.deliveryAddresses.getElement().getCurrentPopUp())) {
                    return true;
                }
                currentC = currentC.getParent();
            }
        }
        return false;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // loadData builds the request from the editors and sends it; the returned Boolean node
        // only marks completion, because the generated file is handed on through processFile.
        return new ThreadSafeExecutable(this) {
            @Override
            @SuppressWarnings("synthetic-access")
            public Node<?> loadData() throws Exception {
                PurchaseOrderOpenPositionReportConfiguration p = new PurchaseOrderOpenPositionReportConfiguration();
                // The report chosen in the popup becomes the configuration's stylesheet.
                p.setStylesheet(getSelectedReport());
                // With no address selected, setDeliveryAddress is never called, so the
                // configuration keeps its own default.
                if (PrintOrderDailyOpsCACPComponent.this.deliveryAddresses.getElement().getNode().getValue() != null) {
                    p.setDeliveryAddress((ContactComplete) PrintOrderDailyOpsCACPComponent.this.deliveryAddresses
                            .getElement().getNode().getValue());
                }
                p.setPeriod(PrintOrderDailyOpsCACPComponent.this.periodEditor.getPeriod());
                // The empty-sheet checkbox sets onlyOpenPositions here and paperProcess just below
                // to the same value: checked gives true for both, unchecked gives false for both.
                if (PrintOrderDailyOpsCACPComponent.this.paperProcess.getElement().isChecked()) {
                    p.setOnlyOpenPositions(true);
                }
                else {
                    p.setOnlyOpenPositions(false);
                }
                p.setPaperProcess(PrintOrderDailyOpsCACPComponent.this.paperProcess.getElement().isChecked());
                // ALL and any other value send null, ONLY_BONDED sends true and NOT_BONDED sends
                // false; for example, choosing ONLY_BONDED yields setBonded(true).
                switch ((BondedStateE) PrintOrderDailyOpsCACPComponent.this.filterBonded.getElement()
                        .getSelectedItem()) {
                    case ALL:
                        p.setBonded(null);
                        break;
                    case ONLY_BONDED:
                        p.setBonded(true);
                        break;
                    case NOT_BONDED:
                        p.setBonded(false);
                        break;
                    default:
                        p.setBonded(null);
                        break;
                }
                // The service call returns a wrapper whose value is the generated file, and
                // processFile, inherited from the parent, takes it from there.
                PegasusFileComplete t = ServiceManagerRegistry
                        .getService(OrderReportServiceManager.class).createDailyOpsSheetCACP(p).getValue();
                processFile(t);
                // The job result is a Boolean node set to true with 0L as its second argument.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Names this popup as the RemoteLoader behind the job.
                return PrintOrderDailyOpsCACPComponent.this;
            }

            @Override
            public long getID() {
                // Every job built by this popup reports the same ID, 0.
                return 0;
            }
        };
    }

    @Override
    public Node<PurchaseOrderLight> getCurrentNode() {
        // This popup selects no order, so there is no current node.
        return null;
    }

    @Override
    public BatchJob<PurchaseOrderLight> createBatchJob(Node<PurchaseOrderLight> value, ThreadSafeExecutable job) {
        // This popup builds no batch job and returns null.
        return null;
    }

    /**
     * Stacks the four editors at a left inset of border, below the inherited components, and
     * leaves the width to the parent.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height sums the inherited part, each editor's preferred height and the gaps; for
            // example, inherited 100, border 10 and heights 30, 40, 40, 20 give
            // 100+10+30+5+40+10+40+10+20+10 = 275. Each compound += truncates the double height
            // back to int.
            int h = getInheritedComponentsHeight();
            h += PrintOrderDailyOpsCACPComponent.this.border;
            h += PrintOrderDailyOpsCACPComponent.this.periodEditor.getPreferredSize().getHeight();
            h += PrintOrderDailyOpsCACPComponent.this.border / 2;
            h += PrintOrderDailyOpsCACPComponent.this.deliveryAddresses.getPreferredSize().getHeight();
            h += PrintOrderDailyOpsCACPComponent.this.border;
            h += PrintOrderDailyOpsCACPComponent.this.filterBonded.getPreferredSize().getHeight();
            h += PrintOrderDailyOpsCACPComponent.this.border;
            h += PrintOrderDailyOpsCACPComponent.this.paperProcess.getPreferredSize().getHeight();
            h += PrintOrderDailyOpsCACPComponent.this.border;
            return new Dimension(0, h);
        }

        @Override
        @SuppressWarnings("synthetic-access")
        public void layoutContainer(Container parent) {
            // layoutInheritedComponents returns the y below the parent's components; each later
            // editor is placed from the previous editor's actual y and height, not from a running
            // total.
            int y = layoutInheritedComponents(parent);
            y += PrintOrderDailyOpsCACPComponent.this.border;
            // The period editor keeps its preferred size, while the other three stretch to the
            // parent width less one border on each side, for example 400 - 2*10 = 380.
            PrintOrderDailyOpsCACPComponent.this.periodEditor.setLocation(PrintOrderDailyOpsCACPComponent.this.border,
                    y);
            PrintOrderDailyOpsCACPComponent.this.periodEditor.setSize(PrintOrderDailyOpsCACPComponent.this.periodEditor
                    .getPreferredSize());
            PrintOrderDailyOpsCACPComponent.this.deliveryAddresses.setLocation(
                    PrintOrderDailyOpsCACPComponent.this.border, PrintOrderDailyOpsCACPComponent.this.periodEditor
                            .getY()
                            + PrintOrderDailyOpsCACPComponent.this.periodEditor.getHeight()
                            + PrintOrderDailyOpsCACPComponent.this.border / 2);
            PrintOrderDailyOpsCACPComponent.this.deliveryAddresses.setSize(parent.getWidth() - 2
                    * PrintOrderDailyOpsCACPComponent.this.border,
                    (int) PrintOrderDailyOpsCACPComponent.this.deliveryAddresses.getPreferredSize().getHeight());
            // The gap before the bonded filter is border/2, while the gap before the checkbox is a
            // full border.
            PrintOrderDailyOpsCACPComponent.this.filterBonded.setLocation(
                    PrintOrderDailyOpsCACPComponent.this.border, PrintOrderDailyOpsCACPComponent.this.deliveryAddresses
                            .getY()
                            + PrintOrderDailyOpsCACPComponent.this.deliveryAddresses.getHeight()
                            + PrintOrderDailyOpsCACPComponent.this.border / 2);
            PrintOrderDailyOpsCACPComponent.this.filterBonded.setSize(parent.getWidth() - 2
                    * PrintOrderDailyOpsCACPComponent.this.border,
                    PrintOrderDailyOpsCACPComponent.this.filterBonded.getPreferredSize().height);
            PrintOrderDailyOpsCACPComponent.this.paperProcess.setLocation(
                    PrintOrderDailyOpsCACPComponent.this.border, PrintOrderDailyOpsCACPComponent.this.filterBonded
                            .getY()
                            + PrintOrderDailyOpsCACPComponent.this.filterBonded.getHeight()
                            + PrintOrderDailyOpsCACPComponent.this.border);
            PrintOrderDailyOpsCACPComponent.this.paperProcess.setSize(parent.getWidth() - 2
                    * PrintOrderDailyOpsCACPComponent.this.border,
                    PrintOrderDailyOpsCACPComponent.this.paperProcess.getPreferredSize().height);
        }
    }

    @Override
    public String getTitleString() {
        // Together with getTitleValue, this labels the popup as order positions and open
        // positions.
        return Words.OrderPositions;
    }

    @Override
    public String getTitleValue() {
        return Words.OpenPositions;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Appends the period, the delivery address and the checkbox to the parent's focus list
        // through CheckedListAdder.
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.periodEditor);
        CheckedListAdder.addToList(focusList, this.deliveryAddresses);
        CheckedListAdder.addToList(focusList, this.paperProcess);
        return focusList;
    }

    @Override
    public void kill() {
        // The isKilled guard makes a second kill return at once, so the editors are never killed
        // twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Each editor is null-checked because the fields are set only in insertElements;
        // afterwards all four fields are nulled to drop the references.
        if (this.periodEditor != null) {
            this.periodEditor.kill();
        }
        if (this.deliveryAddresses != null) {
            this.deliveryAddresses.kill();
        }
        if (this.filterBonded != null) {
            this.filterBonded.kill();
        }
        if (this.paperProcess != null) {
            this.paperProcess.kill();
        }
        this.periodEditor = null;
        this.deliveryAddresses = null;
        this.filterBonded = null;
        this.paperProcess = null;
    }

    @Override
    public boolean isClosableWithEnter() {
        // Pressing Enter does not close this popup.
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns null; this popup passes no values on close, and its output is the printed file.
        return null;
    }

}
