/*
 * Provides a popup panel that exports a profit-and-loss report for one entry and shows an Options
 * title below the inherited print components. insertElements installs the custom layout, runs
 * createComponents, then builds the title label styled from look-and-feel attributes and adds it.
 * addInheritedComponents and removeInheritedComponents switch the title's visibility together with
 * the inherited components. kill releases the label and nulls the field, so Layout and the
 * visibility methods check it for null first. getJob builds an asynchronous job that casts the
 * node value to a reference, asks the profit-and-loss service for the report file and hands that
 * file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.profitandloss;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.profitandloss.ProfitAndLossServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight_;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class ExportProfitAndLossReportComponent extends DefaultScrollablePrintPopup2<ProfitAndLossLight> implements
        ButtonListener {

    /**
     * Options title label; null until insertElements runs and again after kill, so each user
     * checks for null.
     */
    protected TextLabel printOptionTitle;

    private static final long serialVersionUID = 1L;
    /**
     * Profit-and-loss node that is shown and exported; set once in the constructor.
     */
    private final Node<ProfitAndLossLight> node;

    public ExportProfitAndLossReportComponent(final Node<ProfitAndLossLight> node) {
        // Passes PRODUCT as the report type to the print popup base.
        super(false, false, false, false, ReportTypeE.PRODUCT);
        this.node = node;
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        createComponents();
        AttributesConverter
                .getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader()
                        .getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type"));
        AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

        printOptionTitle = new TextLabel(Words.Options);
        // Uses the default font name and size but the titled-item font type, so the label matches
        // titled-item headings.
        printOptionTitle
                .setFont(AttributesConverter.getFont4String(
                        LafLoader.getLafLoader().getAttribute("default_font"),
                        LafLoader.getLafLoader().getAttribute("default_font_size"),
                        LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));

        printOptionTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_titled_item_foreground")));
        getViewContainer().add(printOptionTitle);
        // Re-enables the panel once the title has been added; the override only delegates to the
        // base class.
        setEnabled(true);
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String s1 = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public String getTitleString() {
        return "Profit + Loss";
    }

    @Override
    public String getTitleValue() {
        // The title value comes from the node's name child, not from the DTO.
        return node.getChildNamed(ProfitAndLossLight_.name).getValue();
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns before touching the base class or the
        // label.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (printOptionTitle != null) {
            printOptionTitle.kill();
        }
        // Cleared so Layout and the visibility toggles skip the released label.
        printOptionTitle = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            int y = layoutInheritedComponents(parent);
            if (printOptionTitle != null) {
                // The title starts one border below the inherited components and spans the parent
                // width less both borders; a parent 300 wide with a border of 5 gives a 290-wide
                // label at x 5.
                printOptionTitle.setLocation(border, y + border);
                printOptionTitle.setSize(parent.getWidth() - 2 * border,
                        ((int) printOptionTitle.getPreferredSize().getHeight()));
                y = printOptionTitle.getY() + printOptionTitle.getHeight() + border;
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height is inherited height plus border plus title height plus border, at a
            // fixed width of 250; with 100, 5 and 20 that gives 130. The += on the double title
            // height narrows back to int.
            int h = getInheritedComponentsHeight();
            int w = 250;
            h += border;
            if (printOptionTitle != null) {
                h += printOptionTitle.getPreferredSize().getHeight();
                h += border;
            }
            return new Dimension(w, h);
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (printOptionTitle != null) {
            // The title reappears together with the inherited components.
            printOptionTitle.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (printOptionTitle != null) {
            // The title hides together with the inherited components.
            printOptionTitle.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node's value must be a ProfitAndLossReference, or the cast throws
                // ClassCastException and the job fails before any remote call.
                PegasusFileComplete t = ServiceManagerRegistry.getService(ProfitAndLossServiceManager.class)
                        .createProfitAndLossReport((ProfitAndLossReference) node.getValue()).getValue();
                processFile(t);
                // The job's result is a node holding true.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportProfitAndLossReportComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<ProfitAndLossLight> getCurrentNode() {
        return node;
    }

    @Override
    public BatchJob<ProfitAndLossLight> createBatchJob(final Node<ProfitAndLossLight> value,
            final ThreadSafeExecutable job) {
        return null;
    }

}
