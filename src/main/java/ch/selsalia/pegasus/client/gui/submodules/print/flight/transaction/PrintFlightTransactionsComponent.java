/*
 * Builds a print popup for one flight's stock transactions and sends the chosen options to the
 * report service. The constructor prepares a StockTransactionSearchReportConfiguration tied to the
 * flight's id and wraps it in a node. insertElements then creates the option widgets and binds the
 * bonded combo box to a child of that node. setEnabled keeps the options consistent with the
 * inherited XLS choice, and the inner Layout stacks them below the inherited components. getJob
 * returns a background job that copies each widget value into the configuration, asks
 * StoreReportServiceManager for the file and hands it to processFile; kill releases the widgets
 * and nulls their fields, which is why most methods check for null first.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.transaction;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.SearchReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.report.StockTransactionSearchReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

public class PrintFlightTransactionsComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    /**
     * Direction choice for the receipt/outgoing combo box; getJob maps IN to checkinOnly true, OUT
     * to false and BOTH to null, which leaves direction unfiltered.
     */
    public enum IN_OUT {

        IN,
        OUT,
        BOTH;

        @Override
        public String toString() {
            // The localized word returned here is what the combo box displays for each entry.
            switch (this) {
            case IN:
                return Words.Receipt;
            case OUT:
                return Words.Outgoing;
            case BOTH:
                return Words.Both;
            default:
                return "-";
            }
        };

    }

    private static final long serialVersionUID = 1L;
    private TitledItem<ComboBox> inout;
    /**
     * Node wrapping the report configuration; the bonded combo box edits one of its children
     * directly, while the other options are copied in by getJob.
     */
    private Node<StockTransactionSearchReportConfiguration> configNode;
    private TitledItem<ComboBox> bonded;
    private TitledItem<CheckBox> groupTransactions;
    private TitledItem<CheckBox> includeIrregularity;
    private TitledItem<CheckBox> includeHistoryIrregularity;
    private TitledItem<CheckBox> includeCustomerData;

    /**
     * Flight being printed: its id restricts the search and its outbound code is returned as the
     * title value.
     */
    private Node<FlightLight> flightNode;

    public PrintFlightTransactionsComponent(Node<FlightLight> node) {
        super(true, false, false, true, false, ReportTypeE.STOCK_TRANSACTION);
        this.flightNode = node;
        // Starts as PDF with a null third argument; getJob later sets the selected stylesheet and
        // switches the format to XLSX before the request is sent.
        StockTransactionSearchReportConfiguration config = new StockTransactionSearchReportConfiguration(ReportTypeE.STOCK_TRANSACTION,
                ReportingOutputFormatE.PDF, null);
        config.setSearchConfig(new StockTransactionSearchConfiguration());
        // Only the flight id is copied into a new FlightReference, so the search config carries
        // just the identity of this flight.
        config.getSearchConfig().setFlight(new FlightReference(node.getValue().getId()));
        this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // Reads the bonded widget, so this needs insertElements to have run and kill not yet to
        // have cleared the field.
        conf.addProperty("bonded", "" + bonded.getElement().getSelectedItem().toString());
        return conf;
    }

    @Override
    public void insertElements() {
        // The layout is installed before the widgets exist; it skips placement while bonded is
        // still null.
        getViewContainer().setLayout(new Layout());
        createComponents();
        Font f = AttributesConverter.getFont4String(
                LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

        // Bound to the searchConfig.bonded child of configNode and offering the BondedStateE affix
        // list through its converter, so the chosen value is held in the configuration node rather
        // than in a field here.
        bonded = new TitledItem<ComboBox>(
                new ComboBox(
                        configNode.getChildNamed(SearchReportConfiguration_.searchConfig, StockTransactionSearchConfiguration_.bonded),
                        NodeToolkit.getAffixList(BondedStateE.class),
                        ConverterRegistry.getConverter(BondedStateEConverter.class)),
                Words.BondedOnly,
                TitledItemOrientation.NORTH);
        bonded.getTitle().setFont(f);
        bonded.getTitle().setForeground(fb);
        inout = new TitledItem<ComboBox>(
                new ComboBox(),
                Words.ReceiptOutgoing,
                TitledItemOrientation.NORTH);
        inout.getElement().addItem(IN_OUT.BOTH);
        inout.getElement().addItem(IN_OUT.IN);
        inout.getElement().addItem(IN_OUT.OUT);
        inout.getTitle().setFont(f);
        inout.getTitle().setForeground(fb);
        groupTransactions = new TitledItem<CheckBox>(new CheckBox(), Words.GroupTransactions, TitledItemOrientation.EAST);
        includeIrregularity = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeIrregularity, TitledItemOrientation.EAST);
        // This component is registered as listener of the irregularity box; the history box starts
        // disabled and setEnabled only enables it while irregularity is checked.
        includeIrregularity.getElement().addButtonListener(this);
        includeHistoryIrregularity = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeHistoryIrregularity, TitledItemOrientation.EAST);
        includeHistoryIrregularity.getElement().setEnabled(false);
        includeCustomerData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCustomerData, TitledItemOrientation.EAST);
        getViewContainer().add(bonded);
        getViewContainer().add(inout);
        getViewContainer().add(groupTransactions);
        getViewContainer().add(includeIrregularity);
        getViewContainer().add(includeHistoryIrregularity);
        getViewContainer().add(includeCustomerData);

        // Applies the enabling rules once now that every option exists, since earlier calls
        // skipped the null widgets.
        setEnabled(true);

    }

    /**
     * Example: enabled with the inherited asXLS box checked gives b true, so irregularity and
     * customer data are enabled, history follows the irregularity box and grouping is disabled;
     * with asXLS unchecked b is false, so grouping is enabled and the other three are disabled.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (bonded != null) {
            bonded.setEnabled(isEnabled);
            inout.setEnabled(isEnabled);
        }
        // b is the enabled state for options that need XLS output; without an asXLS item it equals
        // isEnabled.
        boolean b = isEnabled;
        if (asXLS != null) {
            b = b && asXLS.getElement().isChecked();
        }

        if (includeIrregularity != null) {
            includeIrregularity.setEnabled(b);
        }
        if (includeHistoryIrregularity != null) {
            if (b && includeIrregularity != null && includeIrregularity.getElement().isChecked()) {
                includeHistoryIrregularity.setEnabled(b);
            } else {
                // The history box is also unchecked when disabled, so getJob cannot send true for
                // it while irregularity is off or XLS is not chosen.
                includeHistoryIrregularity.getElement().setChecked(false);
                includeHistoryIrregularity.setEnabled(false);
            }
        }
        if (groupTransactions != null) {
            // Grouping is enabled exactly when the component is enabled and the XLS-only options
            // are not.
            groupTransactions.setEnabled(isEnabled && !b);
        }
        if (includeCustomerData != null) {
            includeCustomerData.setEnabled(b);
        }
    }

    @Override
    public String getTitleString() {
        return Words.FlightTransactions;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // Parts of the bonded item are reported as inner before falling back to the inherited
        // check.
        if (bonded != null && bonded.isInnerComponent(c)) {
            return true;
        }
        return super.isInnerComponent(c);
    }

    @Override
    public String getTitleValue() {
        return flightNode.getValue().getOutboundCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The popup's preview button is switched on as soon as this component is attached.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Makes repeated kill calls return early instead of killing the widgets twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (bonded != null) {
            bonded.kill();
        }
        if (inout != null) {
            inout.kill();
        }
        if (groupTransactions != null) {
            groupTransactions.kill();
        }

        if (includeIrregularity != null) {
            includeIrregularity.kill();
        }

        if (includeHistoryIrregularity != null) {
            includeHistoryIrregularity.kill();
        }

        if (includeCustomerData != null) {
            includeCustomerData.kill();
        }

        // Cleared fields make setEnabled, the layout, the visibility methods and the job skip the
        // widgets after this point.
        bonded = null;
        inout = null;
        groupTransactions = null;
        includeIrregularity = null;
        includeHistoryIrregularity = null;
        includeCustomerData = null;
    }

    /**
     * Stacks the six options in a single column below the inherited components, each at full width
     * inside the border.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // layoutInheritedComponents returns the y where the inherited part ends; one border is
            // added as gap.
            int y = layoutInheritedComponents(parent) + border;

            if (bonded != null) {
                bonded.setLocation(border, y + (border / 2));
                bonded.setSize(parent.getWidth() - 2 * border, (int) bonded.getPreferredSize().getHeight());
                inout.setLocation(border, bonded.getY() + bonded.getHeight() + (border / 2));
                inout.setSize(parent.getWidth() - 2 * border, (int) inout.getPreferredSize().getHeight());
                groupTransactions.setLocation(border, inout.getY() + inout.getHeight() + (border / 2));
                groupTransactions.setSize(parent.getWidth() - 2 * border, (int) groupTransactions.getPreferredSize().getHeight());
                includeIrregularity.setLocation(border, groupTransactions.getY() + groupTransactions.getHeight() + (border / 2));
                includeIrregularity.setSize(parent.getWidth() - 2 * border, (int) includeIrregularity.getPreferredSize().getHeight());
                // Indented by one extra border, with width reduced by one border, so its right
                // edge still lines up: with border 10 and width 300 it spans 20 to 290 like the
                // others, which span 10 to 290.
                includeHistoryIrregularity.setLocation(border * 2, includeIrregularity.getY() + includeIrregularity.getHeight() + (border / 4));
                includeHistoryIrregularity.setSize(parent.getWidth() - 3 * border, (int) includeHistoryIrregularity.getPreferredSize().getHeight());
                includeCustomerData.setLocation(border, includeHistoryIrregularity.getY() + includeHistoryIrregularity.getHeight() + (border / 2));
                includeCustomerData.setSize(parent.getWidth() - 2 * border, (int) includeCustomerData.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            // Width is fixed at 250; only the height depends on the widgets.
            int w = 250;
            if (bonded != null) {
                h += border / 2;
                h += bonded.getPreferredSize().getHeight();
                h += border / 2;
                h += inout.getPreferredSize().getHeight();
                h += border / 2;
                h += groupTransactions.getPreferredSize().getHeight();
                h += border / 2;
                h += includeIrregularity.getPreferredSize().getHeight();
                // The quarter border matches the smaller gap used above the history box in
                // layoutContainer.
                h += border / 4;
                h += includeHistoryIrregularity.getPreferredSize().getHeight();
                h += border / 2;
                h += includeCustomerData.getPreferredSize().getHeight();
                h += border;
            }
            return new Dimension(w, h);
        }

    }

    /**
     * Showing the inherited components also shows each option that still exists.
     */
    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (bonded != null) {
            bonded.setVisible(true);
        }
        if (inout != null) {
            inout.setVisible(true);
        }
        if (groupTransactions != null) {
            groupTransactions.setVisible(true);
        }
        if (includeIrregularity != null) {
            includeIrregularity.setVisible(true);
        }
        if (includeHistoryIrregularity != null) {
            includeHistoryIrregularity.setVisible(true);
        }
        if (includeCustomerData != null) {
            includeCustomerData.setVisible(true);
        }
    }

    /**
     * Hiding mirrors addInheritedComponents, skipping widgets already released by kill.
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (bonded != null) {
            bonded.setVisible(false);
        }
        if (inout != null) {
            inout.setVisible(false);
        }
        if (groupTransactions != null) {
            groupTransactions.setVisible(false);
        }
        if (includeIrregularity != null) {
            includeIrregularity.setVisible(false);
        }
        if (includeHistoryIrregularity != null) {
            includeHistoryIrregularity.setVisible(false);
        }
        if (includeCustomerData != null) {
            includeCustomerData.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The report chosen in the inherited selection becomes the stylesheet of the
                // request.
                ReportFileComplete file = getSelectedReport();
                // Committing before getValue makes the DTO reflect the node's pending edits,
                // including the bonded combo box bound to its child.
                configNode.commit();
                StockTransactionSearchReportConfiguration config = configNode.getValue();
                config.setStylesheet(file);
                config.setFormat(ReportingOutputFormatE.XLSX);

                if (inout != null) {
                    // Example: selecting OUT sends checkinOnly false; BOTH sends null.
                    if ((IN_OUT) inout.getElement().getSelectedItem() == IN_OUT.IN) {
                        config.getSearchConfig().setCheckinOnly(true);
                    } else if ((IN_OUT) inout.getElement().getSelectedItem() == IN_OUT.OUT) {
                        config.getSearchConfig().setCheckinOnly(false);
                    } else {
                        config.getSearchConfig().setCheckinOnly(null);
                    }
                }

                if (bonded != null) {
                    // The bonded combo box holds nodes, so the enum value is unwrapped from the
                    // selected node.
                    config.getSearchConfig().setBonded(((Node<BondedStateE>) bonded.getElement().getSelectedItem()).getValue());
                }
                if (groupTransactions != null) {
                    config.setGroupByType(groupTransactions.getElement().isChecked());
                }
                if (includeIrregularity != null) {
                    config.setIncludeIrregularity(includeIrregularity.getElement().isChecked());
                }
                if (includeHistoryIrregularity != null) {
                    config.setIncludeHistoryIrregularity(includeHistoryIrregularity.getElement().isChecked());
                }
                if (includeCustomerData != null) {
                    config.setIncludeCustomerData(includeCustomerData.getElement().isChecked());
                }
                StoreReportServiceManager storeService = ServiceManagerRegistry.getService(StoreReportServiceManager.class);
                // The service returns a node whose value is the generated file, which processFile
                // then handles.
                PegasusFileComplete t = storeService.createFlightTransactionReport(config).getValue();
                processFile(t);
                // A node holding true is returned as the job's result once the file has been
                // processed.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0l);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintFlightTransactionsComponent.this;
            }

            @Override
            public long getID() {
                // Every job created here reports the same id, 0.
                return 0;
            }
        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return flightNode;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
