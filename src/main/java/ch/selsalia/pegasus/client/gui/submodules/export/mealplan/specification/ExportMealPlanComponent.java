/*
 * Shows a print popup that exports a meal plan specification as an XLSX file through the product
 * report service. insertElements builds an options block below the inherited components: a title
 * label, a due date preset to the current date, and two check boxes for deleted services and
 * loading group details. Only the two check box states round-trip through the filter chain
 * configuration, as "true" or "false" strings under fixed keys, and the due date is not saved. The
 * job from getJob copies the widget values and the meal plan number into a
 * MealPlanReportConfiguration and passes the returned file to processFile. kill destroys and nulls
 * the option widgets, which is why Layout and the visibility methods check each one for null.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.mealplan.specification;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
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
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.report.MealPlanReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Date;
import java.sql.Timestamp;

public class ExportMealPlanComponent extends DefaultScrollablePrintPopup2<MealPlanLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Node of the meal plan being exported; it supplies the title, the number and the reference
     * sent with the request, and it is returned as is by getCurrentNode.
     */
    private final Node<MealPlanLight> currentMealPlan;

    protected TextLabel printOptionTitle;
    /**
     * Holds the due date as a java.sql.Date node value, which loadData casts back when building
     * the request.
     */
    private TitledItem<DateChooser> dueDate;
    private TitledItem<CheckBox> includeDeletedServices;
    private TitledItem<CheckBox> includeLoadingGroupDetails;

    public ExportMealPlanComponent(Node<MealPlanLight> node) {
        // Passes ReportTypeE.PRODUCT as the report type to the superclass.
        super(false, false, false, false, ReportTypeE.PRODUCT);
        this.currentMealPlan = node;
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        createComponents();
        // Font and colour from the default look-and-feel attributes; they are applied to the two
        // check box titles, while the options title uses the titled-item font type and foreground.
        Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
                .getAttribute("default_font_type"));
        Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));
        this.printOptionTitle = new TextLabel(Words.Options);
        this.printOptionTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader
                .getLafLoader().getAttribute("default_titled_item_font_type")));
        this.printOptionTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_titled_item_foreground")));
        this.dueDate = new TitledItem<DateChooser>(new DateChooser(), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        // Presets the due date to today as a java.sql.Date; any value set later must still be a
        // java.sql.Date, or the cast in loadData fails.
        this.dueDate.getElement().setNode(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false));
        this.includeDeletedServices = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeDeletedServices, TitledItem.TitledItemOrientation.EAST);
        this.includeDeletedServices.setTitleFont(f);
        this.includeDeletedServices.setTitleForeground(fb);
        this.includeLoadingGroupDetails = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeLoadingGroupDetails, TitledItem.TitledItemOrientation.EAST);
        this.includeLoadingGroupDetails.setTitleFont(f);
        this.includeLoadingGroupDetails.setTitleForeground(fb);
        // The order of adding does not decide placement, because Layout sets every location
        // itself.
        getViewContainer().add(this.printOptionTitle);
        getViewContainer().add(this.dueDate);
        getViewContainer().add(this.includeDeletedServices);
        getViewContainer().add(this.includeLoadingGroupDetails);
        // Must come after the widgets are created, since setEnabled uses the three option fields
        // without null checks.
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.dueDate.setEnabled(isEnabled);
        this.includeDeletedServices.setEnabled(isEnabled);
        this.includeLoadingGroupDetails.setEnabled(isEnabled);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String name = s[0];
            String value = s[1];
            // Boolean.valueOf is true only for "true" in any case, so a value such as "yes" or a
            // missing value leaves the box unchecked.
            Boolean b = Boolean.valueOf(value);
            // Names other than the two check box keys are ignored.
            if (name.equals("include_deleted_services")) {
                this.includeDeletedServices.getElement().setChecked(b);
            }
            if (name.equals("include_loading_group_details")) {
                this.includeLoadingGroupDetails.getElement().setChecked(b);
            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {

        FilterChainConfiguration conf = new FilterChainConfiguration();
        // Concatenation with "" turns the boolean into "true" or "false", which
        // updateConfiguration reads back with Boolean.valueOf.
        conf.addProperty("include_deleted_services", "" + this.includeDeletedServices.getElement().isChecked());
        conf.addProperty("include_loading_group_details", "" + this.includeLoadingGroupDetails.getElement().isChecked());

        return conf;
    }

    @Override
    public String getTitleString() {
        return Words.Mealplan;
    }

    @Override
    public String getTitleValue() {
        // The title comes from the name child of the meal plan node, not from the DTO object.
        return this.currentMealPlan.getChildNamed(MealPlanLight_.name).getValue();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Called after the superclass stores the popup, so the preview button is enabled on the
        // attached popup.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are returned for any action; the export result comes from the job.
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
        // Makes kill run once; a repeated call returns before touching the already nulled fields.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.printOptionTitle != null) {
            this.printOptionTitle.kill();
        }
        if (this.dueDate != null) {
            this.dueDate.kill();
        }
        // Unlike the title and the date, the check boxes are killed without a null check, so kill
        // expects insertElements to have run.
        this.includeDeletedServices.kill();
        this.includeLoadingGroupDetails.kill();
        // Nulling the fields makes Layout, addInheritedComponents and removeInheritedComponents
        // skip the destroyed widgets.
        this.printOptionTitle = null;
        this.dueDate = null;
        this.includeDeletedServices = null;
        this.includeLoadingGroupDetails = null;

    }

    /**
     * Stacks the option widgets top to bottom below the inherited components, with y tracking the
     * next free position.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Starts from the bottom edge returned for the inherited components.
            int y = layoutInheritedComponents(parent);

            if (ExportMealPlanComponent.this.printOptionTitle != null) {
                // Example: with border 5, y 100, parent width 300 and a preferred height of 15,
                // the title sits at (5, 105), is 290 wide, and y becomes 105 + 15 + 5 = 125.
                ExportMealPlanComponent.this.printOptionTitle.setLocation(ExportMealPlanComponent.this.border, y + ExportMealPlanComponent.this.border);
                ExportMealPlanComponent.this.printOptionTitle.setSize(parent.getWidth() - 2 * ExportMealPlanComponent.this.border, (int) ExportMealPlanComponent.this.printOptionTitle
                        .getPreferredSize().getHeight());
                y = ExportMealPlanComponent.this.printOptionTitle.getY() + ExportMealPlanComponent.this.printOptionTitle.getHeight() + ExportMealPlanComponent.this.border;
            }
            if (ExportMealPlanComponent.this.dueDate != null) {
                ExportMealPlanComponent.this.dueDate.setLocation(ExportMealPlanComponent.this.border, y + ExportMealPlanComponent.this.border);
                // The date chooser keeps its preferred width and is not stretched across the
                // parent.
                ExportMealPlanComponent.this.dueDate.setSize((int) ExportMealPlanComponent.this.dueDate.getPreferredSize().getWidth(), (int) ExportMealPlanComponent.this.dueDate.getPreferredSize()
                        .getHeight());
                y = ExportMealPlanComponent.this.dueDate.getY() + ExportMealPlanComponent.this.dueDate.getHeight() + ExportMealPlanComponent.this.border;
            }
            if (ExportMealPlanComponent.this.includeDeletedServices != null) {
                // The check boxes use only half a border above and add no border below, so they
                // sit closer together; with border 5 the gap is 2 because of integer division.
                ExportMealPlanComponent.this.includeDeletedServices.setLocation(ExportMealPlanComponent.this.border, y + ExportMealPlanComponent.this.border / 2);
                ExportMealPlanComponent.this.includeDeletedServices.setSize(parent.getWidth() - 2 * ExportMealPlanComponent.this.border, (int) ExportMealPlanComponent.this.includeDeletedServices
                        .getPreferredSize().getHeight());
                y = ExportMealPlanComponent.this.includeDeletedServices.getY() + ExportMealPlanComponent.this.includeDeletedServices.getHeight();
            }
            if (ExportMealPlanComponent.this.includeLoadingGroupDetails != null) {
                ExportMealPlanComponent.this.includeLoadingGroupDetails.setLocation(ExportMealPlanComponent.this.border, y + ExportMealPlanComponent.this.border / 2);
                ExportMealPlanComponent.this.includeLoadingGroupDetails
                        .setSize(parent.getWidth() - 2 * ExportMealPlanComponent.this.border, (int) ExportMealPlanComponent.this.includeLoadingGroupDetails.getPreferredSize().getHeight());
                y = ExportMealPlanComponent.this.includeLoadingGroupDetails.getY() + ExportMealPlanComponent.this.includeLoadingGroupDetails.getHeight();
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Example: inherited height 100, border 5 and preferred heights 15, 40, 20 and 20 give
            // 105, 125, 170, 195 and finally 220, with the width fixed at 250.
            int h = getInheritedComponentsHeight();
            int w = 250;

            h += ExportMealPlanComponent.this.border;

            if (ExportMealPlanComponent.this.printOptionTitle != null) {
                // The preferred height is a double that the compound assignment truncates to int.
                h += ExportMealPlanComponent.this.printOptionTitle.getPreferredSize().getHeight();
                h += ExportMealPlanComponent.this.border;
            }
            if (ExportMealPlanComponent.this.dueDate != null) {
                h += ExportMealPlanComponent.this.dueDate.getPreferredSize().getHeight();
                h += ExportMealPlanComponent.this.border;
            }
            if (ExportMealPlanComponent.this.includeDeletedServices != null) {
                h += ExportMealPlanComponent.this.includeDeletedServices.getPreferredSize().getHeight();
                h += ExportMealPlanComponent.this.border;
            }
            if (ExportMealPlanComponent.this.includeLoadingGroupDetails != null) {
                h += ExportMealPlanComponent.this.includeLoadingGroupDetails.getPreferredSize().getHeight();
                h += ExportMealPlanComponent.this.border;
            }

            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        // After the superclass runs, the option widgets that still exist are made visible again.
        super.addInheritedComponents();
        if (this.printOptionTitle != null) {
            this.printOptionTitle.setVisible(true);
        }
        if (this.dueDate != null) {
            this.dueDate.setVisible(true);
        }
        if (this.includeDeletedServices != null) {
            this.includeDeletedServices.setVisible(true);
        }
        if (this.includeLoadingGroupDetails != null) {
            this.includeLoadingGroupDetails.setVisible(true);
        }

    }

    @Override
    public void removeInheritedComponents() {
        // The option widgets are hidden rather than removed, so they stay in the container for a
        // later addInheritedComponents.
        super.removeInheritedComponents();
        if (this.printOptionTitle != null) {
            this.printOptionTitle.setVisible(false);
        }
        if (this.dueDate != null) {
            this.dueDate.setVisible(false);
        }
        if (this.includeDeletedServices != null) {
            this.includeDeletedServices.setVisible(false);
        }
        if (this.includeLoadingGroupDetails != null) {
            this.includeLoadingGroupDetails.setVisible(false);
        }

    }

    /**
     * in this method we set our job-start-routine. we have to override this method.
     * 
     * @return the Job
     */
    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                MealPlanReportConfiguration conf = new MealPlanReportConfiguration();
                // The java.sql.Date in the due date node is converted to a Timestamp through its
                // milliseconds.
                conf.setDueDate(new Timestamp(((Date) ExportMealPlanComponent.this.dueDate.getElement().getNode().getValue()).getTime()));
                conf.setIncludeDeletedServices(ExportMealPlanComponent.this.includeDeletedServices.getElement().isChecked());
                conf.setIncludeLoadingGroupDetails(ExportMealPlanComponent.this.includeLoadingGroupDetails.getElement().isChecked());
                // The meal plan number is read from the node's current value when the job runs,
                // not at construction.
                conf.setMealPlanNumber(ExportMealPlanComponent.this.currentMealPlan.getValue().getNumber());
                // The output format is always XLSX; no widget here chooses it.
                conf.setReportFormatType(ReportingOutputFormatE.XLSX);
                // The node value is cast to MealPlanReference, so at run time it must be one;
                // getValue unwraps the file passed to processFile.
                PegasusFileComplete t = ServiceManagerRegistry.getService(ProductReportServiceManager.class)
                        .exportMealPlanSpecification((MealPlanReference) ExportMealPlanComponent.this.currentMealPlan.getValue(), conf).getValue();
                processFile(t);
                // The Boolean node set to true is returned as the job's result once the file is
                // handled.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The popup itself is the RemoteLoader the job reports to.
                return ExportMealPlanComponent.this;
            };

            @Override
            public long getID() {
                return 0;
            };
        };
    }

    @Override
    public Node<MealPlanLight> getCurrentNode() {
        // Returns the node given to the constructor, so callers share it with this popup.
        return this.currentMealPlan;
    }

    @Override
    public BatchJob<MealPlanLight> createBatchJob(Node<MealPlanLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
