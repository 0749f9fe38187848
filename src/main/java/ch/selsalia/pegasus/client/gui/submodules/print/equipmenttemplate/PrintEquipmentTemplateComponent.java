/*
 * Builds the body of the print popup for one equipment template, which is a due-date chooser that
 * starts on today's date and sits below the inherited print controls. When the popup's job runs,
 * it puts the template into a one-element list and sends it with the chosen date to the supply
 * report service. It passes the returned file to processFile and answers with a Boolean node set
 * to true. The dueDate field exists only between insertElements and kill, so layout, enabling,
 * visibility and hit-testing all check it for null first.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.equipmenttemplate;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class PrintEquipmentTemplateComponent extends DefaultScrollablePrintPopup2<EquipmentTemplateComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Null before insertElements runs and again after kill, which is why every member that touches
     * it checks for null first.
     */
    private TitledItem<DateChooser> dueDate;

    /**
     * The template being exported; it supplies the title value and the single element sent to the
     * server.
     */
    Node<EquipmentTemplateComplete> node;

    public PrintEquipmentTemplateComponent(Node<EquipmentTemplateComplete> node) {
        super(false, false, false, false, ReportTypeE.STOCK_TRANSACTION);
        this.node = node;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String s1 = s[1];
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void insertElements() {
        // The layout is installed before the chooser is added, so the chooser is always placed
        // below whatever the base popup lays out.
        getViewContainer().setLayout(new Layout());

        createComponents();

        AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("default_foreground_color"));

        // The title sits above the chooser because of the NORTH orientation.
        dueDate = new TitledItem<DateChooser>(new DateChooser(), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);

        // The default due date is the current moment, wrapped in a java.sql.Date node that the
        // chooser edits.
        Node<Date> n = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false,
                false);

        dueDate.getElement().setNode(n);

        getViewContainer().add(dueDate);

        // Called after dueDate exists, so the overridden setEnabled also enables the chooser.
        setEnabled(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (dueDate != null) {
            dueDate.setEnabled(isEnabled);
            dueDate.setEnabled(isEnabled);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleString() {
        return Words.FlightTransactions;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isInnerComponent(Component c) {
        // Clicks inside the date chooser count as part of this popup; anything else is left to the
        // base class.
        if ((dueDate != null) && dueDate.isInnerComponent(c)) {
            return true;
        }
        return super.isInnerComponent(c);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleValue() {
        return node.getValue().getCurrentVariant().getName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The base setup runs first, then the preview button is switched on for this report.
        ip.enablePreviewButton();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        // The popup result carries no values; the export happens in the job from getJob.
        return new Object[0];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        // This guard makes kill safe to repeat, because a second call returns before touching the
        // base class or the chooser.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (dueDate != null) {
            dueDate.kill();
        }
        // Clearing the field makes later layout and enable calls skip the disposed chooser.
        dueDate = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Starts below the inherited components, adds one border gap and then half a border
            // more, so with inherited content ending at 100 and border 10 the chooser goes to (10,
            // 115) with width parent width minus 20.
            int y = layoutInheritedComponents(parent);
            y += border;
            if (dueDate != null) {
                dueDate.setLocation(border, y + border / 2);
                dueDate.setSize(parent.getWidth() - 2 * border,
                        (int) dueDate.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            // The preferred width is fixed at 250; the height is the inherited height plus the
            // chooser's preferred height plus one border.
            int w = 250;

            if (dueDate != null) {
                h += dueDate.getPreferredSize().getHeight();
                h += border;

            }
            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (dueDate != null) {
            // Shows the chooser together with the inherited components.
            dueDate.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (dueDate != null) {
            // Hides the chooser together with the inherited components.
            dueDate.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The service takes a list, so the single template is wrapped in a one-element
                // list.
                List<EquipmentTemplateComplete> temps = new ArrayList<>();
                temps.add(PrintEquipmentTemplateComponent.this.node.getValue());
                // The due date is sent as milliseconds taken from the chooser's selected date, and
                // getValue unwraps the file from the returned node.
                PegasusFileComplete t = (PegasusFileComplete) (ServiceManagerRegistry
                        .getService(SupplyReportServiceManager.class))
                        .createEquipmentExport(new ListWrapper(temps), new DateWrapper(dueDate.getElement().getSelectedDate().getTime())).getValue();

                processFile(t);
                // A Boolean node holding true is the result handed back once the file has been
                // processed.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // This popup is the invoker, so the loaded result comes back to this component.
                return PrintEquipmentTemplateComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<EquipmentTemplateComplete> getCurrentNode() {
        return node;
    }

    @Override
    public BatchJob<EquipmentTemplateComplete> createBatchJob(Node<EquipmentTemplateComplete> value,
            ThreadSafeExecutable job) {
        return null;
    }
}
