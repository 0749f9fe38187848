/*
 * Builds the print popup for an inventory store overview report and turns the user's choices into
 * a report request. The constructor wraps a new InventoryReportConfiguration in a node.
 * insertElements adds an options panel unless the system settings mark the company as no-pro: a
 * pair of price radio buttons, a signed checkbox and a bonded-state combo box, which the inner
 * Layout class places below the inherited components. getJob returns a job that fills the
 * configuration, calls the inventory report service and passes the returned file to processFile.
 * In the no-pro case the option fields stay null, so the layout, visibility and kill code test
 * optionTitle before using them.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventory.store.overview;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class PrintInventoryStoreOverviewComponent extends DefaultScrollablePrintPopup2<InventoryLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * The inventory being printed. Its number child supplies the title value, and its value is
     * cast to InventoryReference for the request.
     */
    private Node<InventoryLight> currentInventory;

    /**
     * Wraps the configuration built in the constructor. The job reads the configuration back from
     * this node through getValue.
     */
    private Node<InventoryReportConfiguration> configNode;

    private TextLabel optionTitle;

    /**
     * Holds the charge-price and standard-price buttons. Only standardPrice is read by the job, so
     * choosing charge price sends "use standard price" as false.
     */
    private RadioButtonBox box;

    private TitledItem<RadioButton> chargePrice;

    private TitledItem<RadioButton> standardPrice;

    private TitledItem<CheckBox> signed;

    /**
     * Offers the three BondedStateE filters. The job casts the selected item to BondedStateE and
     * copies it into the configuration.
     */
    private TitledItem<ComboBox> bondedState;

    public PrintInventoryStoreOverviewComponent(Node<InventoryLight> node) {
        // The report type passed to the parent is the same one used for the configuration below.
        super(false, true, ReportTypeE.INVENTORY_STORE_OVERVIEW);
        this.currentInventory = node;
        InventoryReportConfiguration config = new InventoryReportConfiguration(null, ReportTypeE.INVENTORY_STORE_OVERVIEW);
        // Only the "signed" checkbox is bound to a child of this node, so commit() in the job
        // carries that choice into the configuration. The price radio buttons and the bonded combo
        // box are unbound and are read directly.
        this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        createComponents();

        // The same no-pro check is repeated in the job, so the request fields match the panel that
        // was actually built.
        boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
        if (!isNoPro) {
            this.box = new RadioButtonBox();
            this.box.setOrientation(0);
            this.optionTitle = new TextLabel(Words.Options);
            this.signed = new TitledItem<>(new CheckBox(this.configNode.getChildNamed("signed")), Words.Signed,
                    TitledItem.TitledItemOrientation.EAST);
            this.chargePrice = new TitledItem<>(new RadioButton(), Words.ChargePrice, TitledItem.TitledItemOrientation.EAST);
            this.standardPrice = new TitledItem<>(new RadioButton(), Words.StandardPrice, TitledItem.TitledItemOrientation.EAST);

            // The dialog opens with signed checked and standard price selected.
            this.signed.getElement().setChecked(true);
            this.standardPrice.getElement().setChecked(true);

            this.bondedState = new TitledItem<>(new ComboBox(), Words.Bonded, TitledItem.TitledItemOrientation.NORTH);
            this.bondedState.getElement().addItem(BondedStateE.ALL);
            this.bondedState.getElement().addItem(BondedStateE.NOT_BONDED);
            this.bondedState.getElement().addItem(BondedStateE.ONLY_BONDED);
            // Both price buttons go into one box, and that box is added to the view as a single
            // component, so the layout places them together.
            this.box.addBox(this.chargePrice, this.chargePrice.getElement());
            this.box.addBox(this.standardPrice, this.standardPrice.getElement());

            getViewContainer().add(this.optionTitle);
            getViewContainer().add(this.box);
            getViewContainer().add(this.signed);
            getViewContainer().add(this.bondedState);
        }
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
        return Words.Inventory;
    }

    @Override
    public String getTitleValue() {
        // A null inventory number is shown as "-" so that toString is never called on null.
        if (this.currentInventory.getChildNamed(InventoryLight_.number).getValue() == null) {
            return "-";
        }
        return this.currentInventory.getChildNamed(InventoryLight_.number).getValue().toString();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The parent stores the popup first, and then the preview button is enabled on it.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The popup returns no values; the report is produced by the job from getJob instead.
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

    @Override
    public void kill() {
        // Returns early on a repeated call, so the parent and the option components are not killed
        // twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        // optionTitle is non-null exactly when the options panel was built, so it stands in for
        // the other option fields.
        if (this.optionTitle != null) {
            this.optionTitle.kill();
            this.box.kill();
            this.signed.kill();
            this.bondedState.kill();
        }
        this.optionTitle = null;
        this.box = null;
        this.signed = null;
        this.bondedState = null;
    }

    /**
     * Stacks the options panel below the inherited components: title, price box, signed checkbox,
     * then the combo box. Half a border separates the first three, and a full border comes before
     * the combo box.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Gets the y position where the inherited components end, so the options start there.
            int y = layoutInheritedComponents(parent);
            if (optionTitle != null) {
                // Sets the box's column value to half the inner width. For example, width 500 and
                // border 10 give (500 - 20) / 2 = 240.
                box.setColumn((parent.getWidth() - 2 * PrintInventoryStoreOverviewComponent.this.border) / 2);
                optionTitle.setLocation(PrintInventoryStoreOverviewComponent.this.border, y);
                optionTitle.setSize(optionTitle.getPreferredSize());
                box.setLocation(PrintInventoryStoreOverviewComponent.this.border,
                        optionTitle.getY() + optionTitle.getHeight() + PrintInventoryStoreOverviewComponent.this.border / 2);
                box.setSize(parent.getWidth() - 2 * PrintInventoryStoreOverviewComponent.this.border, (int) box.getPreferredSize().getHeight());
                signed.setLocation(PrintInventoryStoreOverviewComponent.this.border,
                        box.getY() + box.getHeight() + PrintInventoryStoreOverviewComponent.this.border / 2);
                signed.setSize(signed.getPreferredSize());
                bondedState.setLocation(PrintInventoryStoreOverviewComponent.this.border,
                        signed.getY() + signed.getHeight() + PrintInventoryStoreOverviewComponent.this.border);
                // The combo box gets a fixed width of 120 and its preferred height.
                bondedState.setSize(120, (int) bondedState.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            h += border;
            // While an animation is present, the size covers only the animation plus borders, and
            // the width follows it. For example, inherited height 100, border 10 and a 50x30
            // animation give height 100+10+30+10 = 150 and width 20+50 = 70. Otherwise the width
            // is 0.
            if (animation != null) {
                h += animation.getPreferredSize().getHeight();
                h += border;
                return new Dimension((int) (border * 2 + animation.getPreferredSize().getWidth()), h);
            } else {
                if (optionTitle != null) {
                    h += optionTitle.getPreferredSize().getHeight();
                    // These offsets mirror layoutContainer. border / 2 is integer division, so
                    // border 9 adds 4, and each double height is truncated by the int compound
                    // assignment.
                    h += border / 2;
                    h += box.getPreferredSize().getHeight();
                    h += border / 2;
                    h += signed.getPreferredSize().getHeight();
                    h += border;
                    h += bondedState.getPreferredSize().getHeight();
                    h += border;
                }
            }

            return new Dimension(0, h);

        }

    }

    /**
     * Shows the option components along with the inherited ones; in the no-pro case there are none
     * to show.
     */
    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (this.optionTitle != null) {
            this.optionTitle.setVisible(true);
            this.signed.setVisible(true);
            this.chargePrice.setVisible(true);
            this.standardPrice.setVisible(true);
            this.bondedState.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        // The option components are only hidden, so the same instances and their selections remain
        // when they are shown again.
        super.removeInheritedComponents();
        if (this.optionTitle != null) {
            this.optionTitle.setVisible(false);
            this.signed.setVisible(false);
            this.chargePrice.setVisible(false);
            this.standardPrice.setVisible(false);
            this.bondedState.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The selected report becomes the configuration's stylesheet.
                ReportFileComplete file = getSelectedReport();
                configNode.commit();
                InventoryReportConfiguration config = configNode.getValue();
                config.setStylesheet(file);
                // If asPDF is null or unchecked, the format falls back to XLSX.
                if (asPDF != null && asPDF.getElement().isChecked()) {
                    config.setFormat(ReportingOutputFormatE.PDF);
                } else {
                    config.setFormat(ReportingOutputFormatE.XLSX);
                }
                // The cast requires the inventory node's value to be an InventoryReference; any
                // other type throws ClassCastException here.
                config.setInventory((InventoryReference) currentInventory.getValue());

                boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
                // With the panel, price and bonded filter come from the controls, while signed
                // comes from the bound node. Without it, price is forced off and signed forced on,
                // and bonded keeps whatever value the configuration already holds.
                if (!isNoPro) {
                    config.setUseStandardPrice(standardPrice.getElement().isChecked());
                    config.setBonded((BondedStateE) bondedState.getElement().getSelectedItem());
                } else {
                    config.setUseStandardPrice(false);
                    config.setSigned(true);
                }

                // The service returns a node whose value is the generated file, which is handed to
                // processFile.
                final PegasusFileComplete report = ServiceManagerRegistry.getService(InventoryReportServiceManager.class).getInventoryStoreOverviewReport(config).getValue();
                processFile(report);
                // The returned node only carries true as a completion marker; the report has
                // already gone to processFile.
                Node<Boolean> result = new Node<>();
                result.setValue(true, 0L);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                // This popup is the RemoteLoader the job reports to.
                return PrintInventoryStoreOverviewComponent.this;
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
    }

    @Override
    public Node<InventoryLight> getCurrentNode() {
        return this.currentInventory;
    }

    @Override
    public BatchJob<InventoryLight> createBatchJob(Node<InventoryLight> value, ThreadSafeExecutable job) {
        // This report has no batch variant, so no batch job is created.
        return null;
    }

}
