/*
 * Builds a print popup in which the user sets options for a product catalog report of one meal
 * plan, then asks the report service for that PDF. insertElements creates the option rows, builds
 * the due date and cycle fields, and adds a pricing checkbox only when the current user's catalog
 * module right holds a field named showProductSales. The inner Layout class stacks these rows
 * under the inherited components, and preferredLayoutSize must add up the same row heights and
 * gaps. getJob returns an executable whose loadData copies every option into a
 * ProductCatalogReportConfiguration, sends it with the meal plan's id, and passes the returned
 * file to processFile. The option fields are filled in by insertElements, so that method has to
 * run before layout, before the visibility toggles do any work, and before the job loads.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.mealplan.catalog;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductCatalogReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.Calendar;

/**
 * The type argument is MealPlanLight, so getCurrentNode and createBatchJob work with meal plans
 * even though the report type passed up is PRODUCT_CATALOG.
 */
public class PrintMealPlanCatalogComponent extends DefaultScrollablePrintPopup2<MealPlanLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The meal plan being printed, set once in the constructor: getTitleValue shows its name and
     * loadData sends its id to the report service.
     */
    private MealPlanLight currentProductCatalog;

    /**
     * Stays null unless the user holds the showProductSales field right; layout, visibility and
     * loadData all check for null before touching it.
     */
    private TitledItem<CheckBox> showPricing;

    private TitledItem<CheckBox> useEnglishNames;

    private TitledItem<CheckBox> showDescription;

    private TitledItem<CheckBox> showArticlesFromRecipeInstaedOfRecipe;

    private TitledItem<CheckBox> useHDImages;

    private TitledItem<CheckBox> showTraces;

    private TitledItem<CheckBox> showAdditives;

    private TitledItem<CheckBox> showOtherDeclarations;

    /**
     * Built in insertElements and starts at today's midnight; loadData reads its node value
     * without a null check.
     */
    private TitledItem<DateChooser> dueDate;

    private TitledItem<CheckBox> sortByMealPlan;

    /**
     * Free text whose content loadData passes to the report configuration as is, with no parsing
     * or validation on this side.
     */
    private TitledItem<TextField> cycleDefinition;

    /**
     * Keeps only the DTO reference; no field is built here, so all option rows stay null until
     * insertElements runs.
     */
    public PrintMealPlanCatalogComponent(final MealPlanLight currentDTO) {
        super(false, false, ReportTypeE.PRODUCT_CATALOG);
        this.currentProductCatalog = currentDTO;
    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void insertElements() {
        // Runs the inherited component setup before this class sets its own layout and adds its
        // rows to the view container.
        createComponents();
        getViewContainer().setLayout(new PrintMealPlanCatalogComponent.Layout());
        // Cuts the current time down to the start of the day, so 14:37:12.345 becomes 00:00:00.000
        // on the same date before it is wrapped as a java.sql.Date.
        final Calendar cal = TimeUtil.createCalendar();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        final Date today = new Date(cal.getTimeInMillis());

        // The title sits north of the chooser, so the row is taller than the checkbox rows, which
        // put their titles east.
        this.dueDate = new TitledItem<DateChooser>(
                new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(today, false, false)), Words.DueDate,
                TitledItemOrientation.NORTH);

        // Looks up the current user's access right for the product catalog module; the field
        // rights on it decide whether pricing can be chosen.
        final UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
        final ModuleAccessRightComplete r = HUDToolkit.getCurrentAccessRight(ProductCatalogAccess.MODULE_PRODUCT_CATALOG,
                user);
        // pricing is only offered when the user holds the showProductSales field right
        boolean sp = false;
        // Checks every field right by name without stopping at the first match, so a duplicate
        // entry changes nothing, and an empty list leaves sp false and pricing hidden.
        for (final DataFieldAccessRightComplete a : r.getFieldAccessRights()) {
            if (a.getField().getName().equals("showProductSales")) {
                sp = true;
            }
        }
        if (sp) {
            this.showPricing = new TitledItem<CheckBox>(new CheckBox(), Words.IncludePrices,
                    TitledItemOrientation.EAST);
            // Only the pricing row is added inside the right check; every other row is added below
            // in all cases.
            getViewContainer().add(this.showPricing);
        }

        this.useEnglishNames = new TitledItem<CheckBox>(new CheckBox(), Words.UseEnglishName,
                TitledItemOrientation.EAST);
        this.showDescription = new TitledItem<CheckBox>(new CheckBox(), Words.ShowProductDescription,
                TitledItemOrientation.EAST);
        this.useHDImages = new TitledItem<CheckBox>(new CheckBox(), Words.UseHighDefImages, TitledItemOrientation.EAST);
        this.showArticlesFromRecipeInstaedOfRecipe = new TitledItem<CheckBox>(new CheckBox(),
                Words.ShowArticlesInstaedOfRecipe, TitledItemOrientation.EAST);
        this.showTraces = new TitledItem<CheckBox>(new CheckBox(), Words.ShowTraces, TitledItemOrientation.EAST);

        this.sortByMealPlan = new TitledItem<CheckBox>(new CheckBox(), Words.SortByMealplan, TitledItemOrientation.EAST);

        this.cycleDefinition = new TitledItem<TextField>(new TextField(), Words.Cycle, TitledItemOrientation.NORTH);

        // Layout places each row at explicit coordinates, so the order of these add calls does not
        // decide the order on screen.
        getViewContainer().add(this.showTraces);
        getViewContainer().add(this.useEnglishNames);
        getViewContainer().add(this.showDescription);
        getViewContainer().add(this.dueDate);
        getViewContainer().add(this.cycleDefinition);
        getViewContainer().add(this.useHDImages);
        getViewContainer().add(this.showArticlesFromRecipeInstaedOfRecipe);
        if (this.sortByMealPlan != null) {
            getViewContainer().add(this.sortByMealPlan);
        }

    }

    @Override
    public String getTitleString() {
        return Words.ProductCatalog;
    }

    @Override
    public String getTitleValue() {
        // Shows the meal plan's own name beside the ProductCatalog title text.
        return this.currentProductCatalog.getName();
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        // Calls the parent first so the popup is registered, then turns on the preview button on
        // that same popup.
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Hands back no values on any action; the chosen options reach the server through getJob
        // instead.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // With false here, pressing Enter does not close the popup, so the options stay open until
        // a button is used.
        return false;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // Returns early when isKilled already reports true, so a repeated call does not reach
        // super.kill again.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Places the due date first, then the optional checkbox rows in a fixed order, then the cycle
     * field, all at the left border and at their preferred size.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // Starts below whatever the inherited components took up, plus one border of space.
            int y = PrintMealPlanCatalogComponent.this.layoutInheritedComponents(parent)
                    + PrintMealPlanCatalogComponent.this.border;

            // The due date is pushed down one more border, so with a border of 10 and inherited
            // height of 50 it sits at y 70; with a height of 40 the next y becomes 120.
            PrintMealPlanCatalogComponent.this.dueDate.setLocation(PrintMealPlanCatalogComponent.this.border, y
                    + PrintMealPlanCatalogComponent.this.border);
            PrintMealPlanCatalogComponent.this.dueDate
                    .setSize(PrintMealPlanCatalogComponent.this.dueDate.getPreferredSize());
            y = PrintMealPlanCatalogComponent.this.dueDate.getY() + PrintMealPlanCatalogComponent.this.dueDate.getHeight()
                    + PrintMealPlanCatalogComponent.this.border;

            // Pricing also gets an extra border above it; continuing the example it sits at 130,
            // and with height 20 the next y is 130 + 20 + 10 / 2 = 155.
            if (PrintMealPlanCatalogComponent.this.showPricing != null) {
                PrintMealPlanCatalogComponent.this.showPricing.setLocation(PrintMealPlanCatalogComponent.this.border, y
                        + PrintMealPlanCatalogComponent.this.border);
                PrintMealPlanCatalogComponent.this.showPricing.setSize(PrintMealPlanCatalogComponent.this.showPricing
                        .getPreferredSize());
                y = PrintMealPlanCatalogComponent.this.showPricing.getY()
                        + PrintMealPlanCatalogComponent.this.showPricing.getHeight() + PrintMealPlanCatalogComponent.this.border / 2;
            }
            // Rows after pricing start at y directly, and the gap below most of them is border /
            // 2, which uses integer division, so a border of 7 gives a gap of 3.
            if (PrintMealPlanCatalogComponent.this.useEnglishNames != null) {
                PrintMealPlanCatalogComponent.this.useEnglishNames.setLocation(PrintMealPlanCatalogComponent.this.border, y);
                PrintMealPlanCatalogComponent.this.useEnglishNames
                        .setSize(PrintMealPlanCatalogComponent.this.useEnglishNames.getPreferredSize());
                y = PrintMealPlanCatalogComponent.this.useEnglishNames.getY() + PrintMealPlanCatalogComponent.this.useEnglishNames
                        .getHeight() + PrintMealPlanCatalogComponent.this.border / 2;
            }
            if (PrintMealPlanCatalogComponent.this.showDescription != null) {
                PrintMealPlanCatalogComponent.this.showDescription.setLocation(PrintMealPlanCatalogComponent.this.border, y);
                PrintMealPlanCatalogComponent.this.showDescription.setSize(PrintMealPlanCatalogComponent.this.showDescription
                        .getPreferredSize());
                y = PrintMealPlanCatalogComponent.this.showDescription.getY() + PrintMealPlanCatalogComponent.this.showDescription
                        .getHeight() + PrintMealPlanCatalogComponent.this.border / 2;
            }
            if (PrintMealPlanCatalogComponent.this.showArticlesFromRecipeInstaedOfRecipe != null) {
                PrintMealPlanCatalogComponent.this.showArticlesFromRecipeInstaedOfRecipe.setLocation(
                        PrintMealPlanCatalogComponent.this.border, y);
                PrintMealPlanCatalogComponent.this.showArticlesFromRecipeInstaedOfRecipe
                        .setSize(PrintMealPlanCatalogComponent.this.showArticlesFromRecipeInstaedOfRecipe
                                .getPreferredSize());
                // This row and the HD image row are followed by a full border rather than half of
                // one, which preferredLayoutSize copies.
                y = PrintMealPlanCatalogComponent.this.showArticlesFromRecipeInstaedOfRecipe.getY()
                        + PrintMealPlanCatalogComponent.this.showArticlesFromRecipeInstaedOfRecipe.getHeight()
                        + PrintMealPlanCatalogComponent.this.border;
            }
            if (PrintMealPlanCatalogComponent.this.useHDImages != null) {
                PrintMealPlanCatalogComponent.this.useHDImages.setLocation(PrintMealPlanCatalogComponent.this.border, y);
                PrintMealPlanCatalogComponent.this.useHDImages.setSize(PrintMealPlanCatalogComponent.this.useHDImages
                        .getPreferredSize());
                y = PrintMealPlanCatalogComponent.this.useHDImages.getY() + PrintMealPlanCatalogComponent.this.useHDImages
                        .getHeight() + PrintMealPlanCatalogComponent.this.border;
            }
            if (PrintMealPlanCatalogComponent.this.showTraces != null) {
                PrintMealPlanCatalogComponent.this.showTraces.setLocation(PrintMealPlanCatalogComponent.this.border, y);
                PrintMealPlanCatalogComponent.this.showTraces.setSize(PrintMealPlanCatalogComponent.this.showTraces
                        .getPreferredSize());
                y = PrintMealPlanCatalogComponent.this.showTraces.getY() + PrintMealPlanCatalogComponent.this.showTraces
                        .getHeight() + PrintMealPlanCatalogComponent.this.border / 2;
            }
            if (PrintMealPlanCatalogComponent.this.showAdditives != null) {
                PrintMealPlanCatalogComponent.this.showAdditives.setLocation(PrintMealPlanCatalogComponent.this.border, y);
                PrintMealPlanCatalogComponent.this.showAdditives.setSize(PrintMealPlanCatalogComponent.this.showAdditives
                        .getPreferredSize());
                y = PrintMealPlanCatalogComponent.this.showAdditives.getY() + PrintMealPlanCatalogComponent.this.showAdditives
                        .getHeight() + PrintMealPlanCatalogComponent.this.border / 2;
            }
            if (PrintMealPlanCatalogComponent.this.showOtherDeclarations != null) {
                PrintMealPlanCatalogComponent.this.showOtherDeclarations.setLocation(PrintMealPlanCatalogComponent.this.border,
                        y);
                PrintMealPlanCatalogComponent.this.showOtherDeclarations
                        .setSize(PrintMealPlanCatalogComponent.this.showOtherDeclarations.getPreferredSize());
                y = PrintMealPlanCatalogComponent.this.showOtherDeclarations.getY()
                        + PrintMealPlanCatalogComponent.this.showOtherDeclarations.getHeight()
                        + PrintMealPlanCatalogComponent.this.border / 2;
            }
            // Each row is placed only when its field is not null, so a missing option closes up
            // its space and the rows below move up.
            if (PrintMealPlanCatalogComponent.this.sortByMealPlan != null) {
                PrintMealPlanCatalogComponent.this.sortByMealPlan.setLocation(PrintMealPlanCatalogComponent.this.border, y);
                PrintMealPlanCatalogComponent.this.sortByMealPlan
                        .setSize(PrintMealPlanCatalogComponent.this.sortByMealPlan.getPreferredSize());
                y = PrintMealPlanCatalogComponent.this.sortByMealPlan.getY() + PrintMealPlanCatalogComponent.this.sortByMealPlan
                        .getHeight() + PrintMealPlanCatalogComponent.this.border / 2;
            }
            // The cycle field is placed last and gets a full border below it.
            if (PrintMealPlanCatalogComponent.this.cycleDefinition != null) {
                PrintMealPlanCatalogComponent.this.cycleDefinition.setLocation(PrintMealPlanCatalogComponent.this.border, y);
                PrintMealPlanCatalogComponent.this.cycleDefinition.setSize(PrintMealPlanCatalogComponent.this.cycleDefinition
                        .getPreferredSize());
                y = PrintMealPlanCatalogComponent.this.cycleDefinition.getY()
                        + PrintMealPlanCatalogComponent.this.cycleDefinition.getHeight()
                        + PrintMealPlanCatalogComponent.this.border;
            }

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Adds up the same heights and gaps as layoutContainer; the rows are summed in a
            // different order, which does not matter because only the total is used.
            int h = PrintMealPlanCatalogComponent.this.getInheritedComponentsHeight() + PrintMealPlanCatalogComponent.this.border;

            // The due date gets two borders above it and one below, as in layoutContainer. Compare
            // both methods before changing the spacing.
            h += PrintMealPlanCatalogComponent.this.border;
            // The preferred height is a double, and the compound assignment narrows each sum back
            // to int.
            h += PrintMealPlanCatalogComponent.this.dueDate.getPreferredSize().getHeight();
            h += PrintMealPlanCatalogComponent.this.border;

            // Matches the extra border above pricing and the half border below it in
            // layoutContainer.
            if (PrintMealPlanCatalogComponent.this.showPricing != null) {
                h += PrintMealPlanCatalogComponent.this.border;
                h += PrintMealPlanCatalogComponent.this.showPricing.getPreferredSize().getHeight();
                h += PrintMealPlanCatalogComponent.this.border / 2;
            }
            if (PrintMealPlanCatalogComponent.this.useEnglishNames != null) {
                h += PrintMealPlanCatalogComponent.this.useEnglishNames.getPreferredSize().getHeight();
                h += PrintMealPlanCatalogComponent.this.border / 2;
            }
            if (PrintMealPlanCatalogComponent.this.useHDImages != null) {
                h += PrintMealPlanCatalogComponent.this.useHDImages.getPreferredSize().getHeight();
                h += PrintMealPlanCatalogComponent.this.border;
            }
            if (PrintMealPlanCatalogComponent.this.showDescription != null) {
                h += PrintMealPlanCatalogComponent.this.showDescription.getPreferredSize().getHeight();
                h += PrintMealPlanCatalogComponent.this.border / 2;
            }
            // This row is counted with a full border, as in the layout. The HD image row is
            // also counted with a full border, as in layoutContainer.
            if (PrintMealPlanCatalogComponent.this.showArticlesFromRecipeInstaedOfRecipe != null) {
                // HD images and this row both use a full border, so the two methods stay equal
                // only while both keep the same gap for each row.
                h += PrintMealPlanCatalogComponent.this.showArticlesFromRecipeInstaedOfRecipe.getPreferredSize()
                        .getHeight();
                h += PrintMealPlanCatalogComponent.this.border;
            }
            if (PrintMealPlanCatalogComponent.this.showTraces != null) {
                h += PrintMealPlanCatalogComponent.this.showTraces.getPreferredSize().getHeight();
                h += PrintMealPlanCatalogComponent.this.border / 2;
            }
            if (PrintMealPlanCatalogComponent.this.showAdditives != null) {
                h += PrintMealPlanCatalogComponent.this.showAdditives.getPreferredSize().getHeight();
                h += PrintMealPlanCatalogComponent.this.border / 2;
            }
            if (PrintMealPlanCatalogComponent.this.showOtherDeclarations != null) {
                h += PrintMealPlanCatalogComponent.this.showOtherDeclarations.getPreferredSize().getHeight();
                h += PrintMealPlanCatalogComponent.this.border / 2;
            }
            if (PrintMealPlanCatalogComponent.this.sortByMealPlan != null) {
                h += PrintMealPlanCatalogComponent.this.sortByMealPlan.getPreferredSize().getHeight();
                h += PrintMealPlanCatalogComponent.this.border / 2;
            }
            if (PrintMealPlanCatalogComponent.this.cycleDefinition != null) {
                h += PrintMealPlanCatalogComponent.this.cycleDefinition.getPreferredSize().getHeight();
                h += PrintMealPlanCatalogComponent.this.border;
            }

            // One last border below the cycle field, so the preferred height comes out one border
            // taller than the final y in layoutContainer.
            h += PrintMealPlanCatalogComponent.this.border;

            // Width 0 leaves the width to the scrollable parent; only the height is worked out
            // here.
            return new Dimension(0, h);
        }
    }

    @Override
    public void addInheritedComponents() {
        // Lets the parent show its own components first, then makes this popup's rows visible as
        // well.
        super.addInheritedComponents();
        // Each field is checked for null because this can run before insertElements, and pricing
        // may never be created at all.
        if (this.dueDate != null) {
            this.dueDate.setVisible(true);
        }
        if (this.showPricing != null) {
            this.showPricing.setVisible(true);
        }
        if (this.useEnglishNames != null) {
            this.useEnglishNames.setVisible(true);
        }
        if (this.showDescription != null) {
            this.showDescription.setVisible(true);
        }
        if (this.showTraces != null) {
            this.showTraces.setVisible(true);
        }
        if (this.showAdditives != null) {
            this.showAdditives.setVisible(true);
        }
        if (this.showOtherDeclarations != null) {
            this.showOtherDeclarations.setVisible(true);
        }
        if (this.sortByMealPlan != null) {
            this.sortByMealPlan.setVisible(true);
        }
        if (this.cycleDefinition != null) {
            this.cycleDefinition.setVisible(true);
        }
        if (this.useHDImages != null) {
            this.useHDImages.setVisible(true);
        }
        if (this.showArticlesFromRecipeInstaedOfRecipe != null) {
            this.showArticlesFromRecipeInstaedOfRecipe.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        // Mirrors addInheritedComponents: the parent hides its part first, then every row that
        // exists is hidden, with the same null checks.
        super.removeInheritedComponents();
        if (this.dueDate != null) {
            this.dueDate.setVisible(false);
        }
        if (this.showPricing != null) {
            this.showPricing.setVisible(false);
        }
        if (this.useEnglishNames != null) {
            this.useEnglishNames.setVisible(false);
        }
        if (this.showDescription != null) {
            this.showDescription.setVisible(false);
        }
        if (this.showTraces != null) {
            this.showTraces.setVisible(false);
        }
        if (this.showAdditives != null) {
            this.showAdditives.setVisible(false);
        }
        if (this.showOtherDeclarations != null) {
            this.showOtherDeclarations.setVisible(false);
        }
        if (this.sortByMealPlan != null) {
            this.sortByMealPlan.setVisible(false);
        }
        if (this.cycleDefinition != null) {
            this.cycleDefinition.setVisible(false);
        }
        if (this.useHDImages != null) {
            this.useHDImages.setVisible(false);
        }
        if (this.showArticlesFromRecipeInstaedOfRecipe != null) {
            this.showArticlesFromRecipeInstaedOfRecipe.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // The executable is tied to this popup, and loadData builds the request and fetches the
        // report when it runs.
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Builds a raw configuration for a PDF product catalog report using the report
                // chosen in the parent popup.
                final ProductCatalogReportConfiguration<ProductCatalogReference> pcc = new ProductCatalogReportConfiguration(
                        ReportTypeE.PRODUCT_CATALOG, ReportingOutputFormatE.PDF,
                        getSelectedReport());
                // The node value is cast to java.sql.Date, the type insertElements used to build
                // the due date node.
                pcc.setDueDate((Date) PrintMealPlanCatalogComponent.this.dueDate.getElement().getNode().getValue());
                // Each optional checkbox falls back to false when its field is null, so the
                // configuration never depends on a row that was not built.
                if (PrintMealPlanCatalogComponent.this.showPricing != null) {
                    pcc.setIncludePrices(PrintMealPlanCatalogComponent.this.showPricing.getElement().isChecked());
                } else {
                    pcc.setIncludePrices(false);
                }
                if (PrintMealPlanCatalogComponent.this.useEnglishNames != null) {
                    pcc.setUseEnglishName(PrintMealPlanCatalogComponent.this.useEnglishNames.getElement().isChecked());
                } else {
                    pcc.setUseEnglishName(false);
                }
                if (PrintMealPlanCatalogComponent.this.showDescription != null) {
                    pcc.setShowProductDescrption(PrintMealPlanCatalogComponent.this.showDescription.getElement().isChecked());
                } else {
                    pcc.setShowProductDescrption(false);
                }
                if (PrintMealPlanCatalogComponent.this.showTraces != null) {
                    pcc.setShowTraces(PrintMealPlanCatalogComponent.this.showTraces.getElement().isChecked());
                } else {
                    pcc.setShowTraces(false);
                }
                if (PrintMealPlanCatalogComponent.this.showAdditives != null) {
                    pcc.setShowAdditive(PrintMealPlanCatalogComponent.this.showAdditives.getElement().isChecked());
                } else {
                    pcc.setShowAdditive(false);
                }
                if (PrintMealPlanCatalogComponent.this.showOtherDeclarations != null) {
                    pcc.setShowOthers(PrintMealPlanCatalogComponent.this.showOtherDeclarations.getElement().isChecked());
                } else {
                    pcc.setShowOthers(false);
                }
                if (PrintMealPlanCatalogComponent.this.sortByMealPlan != null) {
                    pcc.setSortByMealPlan(PrintMealPlanCatalogComponent.this.sortByMealPlan.getElement().isChecked());
                } else {
                    pcc.setSortByMealPlan(false);
                }
                if (PrintMealPlanCatalogComponent.this.useHDImages != null) {
                    pcc.setUseHighDefImage(PrintMealPlanCatalogComponent.this.useHDImages.getElement().isChecked());
                } else {
                    pcc.setUseHighDefImage(false);
                }
                // The option to show articles instead of the recipe has no false fallback, so if
                // the field is null the configuration keeps whatever default it had.
                if (PrintMealPlanCatalogComponent.this.showArticlesFromRecipeInstaedOfRecipe != null) {
                    pcc.setShowRecipeDetails(PrintMealPlanCatalogComponent.this.showArticlesFromRecipeInstaedOfRecipe
                            .getElement().isChecked());
                }
                // Reads the cycle text directly, so this line needs insertElements to have run.
                pcc.setCycleDefinition(PrintMealPlanCatalogComponent.this.cycleDefinition.getElement().getText());
                // Always asks the server to rebuild the catalog instead of reusing an earlier one.
                pcc.setRebuildCatalog(true);
                // Sends a reference holding only the meal plan's id together with the
                // configuration, then unwraps the returned file from the service result.
                final PegasusFileComplete t = ServiceManagerRegistry
                        .getService(ProductReportServiceManager.class).createMealPlanCatalogReport(
                                new MealPlanReference(PrintMealPlanCatalogComponent.this.currentProductCatalog
                                        .getId()),
                                pcc).getValue();
                // Passes the generated file to the inherited handling before the job reports
                // success.
                processFile(t);
                // The returned node only carries true to signal success; the report itself has
                // already gone through processFile.
                final Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Gives this popup as the invoker, so the job reports back to the popup that
                // created it.
                return PrintMealPlanCatalogComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup reports the same id of 0.
                return 0;
            }
        };
    }

    @Override
    public Node<MealPlanLight> getCurrentNode() {
        // Wraps the meal plan through the default node creator with both flags false, the same
        // flags used for the due date node.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.currentProductCatalog, false, false);
    }

    @Override
    public BatchJob<MealPlanLight> createBatchJob(final Node<MealPlanLight> value, final ThreadSafeExecutable job) {
        return null;
    }

}
