/*
 * Shows a weekly production plan as a jobs table on the left and a calendar on the right, and
 * links the two so that selecting a table row highlights the matching calendar tasks and starts a
 * stock prediction for the selected recipe or product. The calendar reports every stock marker it
 * creates as a StockUsage, which this view collects. A background thread then adds the signed
 * quantities of those usages, in sorted order, to a start stock fetched from the server and pushes
 * each running total back to its marker on the Swing thread. Customer and department filters are
 * passed to both the table and the calendar. setNode has to run before any stock is predicted,
 * because the start stock is read at the start date of the stored plan's period.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.CalendarView;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.TimeComponent;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.stock.StockUsage;
import ch.selsalia.pegasus.client.gui.utils.calendar.agenda.timecomponents.TaskTimeComponent;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.DeliveryJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.DeliveryPreparationJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.RecipeProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.DeliveryProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.RecipeProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Panel that holds the jobs view and the calendar view and places them with the inner Layout; its
 * focus hooks do nothing.
 */
public class WeeklyPlanView extends DefaultPanel {

    /**
     * Passed on to both child views.
     */
    private final RDProvider provider;

    private final JobsView jobsView;

    private final CalendarView calendarView;

    /**
     * Set by the table selection listener together with treeSelectedRecipe. A product target sets
     * this and clears the recipe, so after one selection at most one of the two is non-null, and
     * the last matching target wins. Clearing the selection leaves both unchanged.
     */
    private ProductComplete treeSelectedProduct;

    private RecipeComplete treeSelectedRecipe;

    /**
     * Null means no department filter; read by updateFiltering.
     */
    private CostCenterComplete filterDepartment;

    /**
     * Null means no customer filter; read by updateFiltering.
     */
    private CustomerLight filterCustomer;

    /**
     * Start-stock cache filled lazily by ensureRecipeStartStockExists when a stock supplier runs,
     * and read by updateStock on the background thread.
     */
    private Map<RecipeReference, QuantityComplete> recipeStartStock = Collections.synchronizedMap(new HashMap<>());

    private Map<ProductReference, QuantityComplete> productStartStock = Collections.synchronizedMap(new HashMap<>());

    /**
     * Plan node stored by setNode; its period start date is the moment at which start stocks are
     * requested.
     */
    private Node<WeeklyPlanLight> node;

    /**
     * Filled by the calendar's stock controller callback and cleared on every table selection. The
     * updater thread reads it only through a copy taken in updateStock.
     */
    private List<StockUsage> stockUsages = Collections.synchronizedList(new ArrayList<>());

    /**
     * Created by ensureStockUpdater when none is running, and cleared by stopStockUpdater.
     */
    private Thread stockControllerThread;

    public WeeklyPlanView(final RDProvider provider) {
        this.provider = provider;
        this.jobsView = new JobsView(provider);
        this.calendarView = new CalendarView(provider);
        // A click in the calendar clears the table selection by selecting a null row, and removes
        // the stock markers shown in the calendar.
        this.calendarView.injectMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent e) {
                WeeklyPlanView.this.jobsView.getProductionTable().getModel().selectRow(null, false, false, 3);
                WeeklyPlanView.this.calendarView.removeStockPrediction();
            }
        });
        this.calendarView.setStockController(stockUsage -> WeeklyPlanView.this.stockUsages.add(stockUsage));
        // panel is the selected row, or null when the selection is cleared. Usages are cleared
        // first so that markers from an earlier selection do not enter the new calculation once
        // the calendar builds fresh ones through updateStockEvent.
        this.jobsView.getProductionTable().getModel().addTableSelectionListener((sourceTable, panel) -> {
            final List<ProductionTargetComplete> tTarget = new ArrayList<>();
            WeeklyPlanView.this.stockUsages.clear();
            if (panel != null) {
                final Node<?> node = panel.getModel().getNode();
                // The selected row's "items" children hold the production targets that are matched
                // against calendar tasks below.
                final Iterator<Node<?>> it = node.getChildNamed(new String[] { "items" }).getFailSafeChildIterator();
                while (it.hasNext()) {
                    final Node<ProductionTargetComplete> n = (Node<ProductionTargetComplete>) it.next();
                    tTarget.add(n.getValue());
                    if (n.getValue() instanceof RecipeProductionTargetComplete) {
                        WeeklyPlanView.this.treeSelectedRecipe = ((RecipeProductionTargetComplete) n.getValue()).getRecipe();
                        WeeklyPlanView.this.treeSelectedProduct = null;
                    }
                    if (n.getValue() instanceof ProductProductionTargetComplete) {
                        WeeklyPlanView.this.treeSelectedProduct = ((ProductProductionTargetComplete) n.getValue()).getProduct();
                        WeeklyPlanView.this.treeSelectedRecipe = null;
                    }
                }
            }
            if (panel != null) {
                // A task is highlighted when it matches at least one of the collected targets.
                WeeklyPlanView.this.calendarView.highLightTasks(timeComponent -> {
                    for (final ProductionTargetComplete target : tTarget) {
                        if (WeeklyPlanView.this.isMatchingJob(target, timeComponent)) {
                            return true;
                        }
                    }
                    return false;
                });
                // Starts the updater thread if none is running; later selections reuse it.
                WeeklyPlanView.this.ensureStockUpdater();
            } else {
                WeeklyPlanView.this.stopStockUpdater();
                // With no selection, every task counts as highlighted.
                WeeklyPlanView.this.calendarView.highLightTasks(timeComponent -> true);
            }
            WeeklyPlanView.this.calendarView.revalidate();
            if (!tTarget.isEmpty()) {
                // For each calendar item, this callback returns either a supplier of (job
                // schedule, signed quantity) or null. Jobs that produce the selected item add
                // stock and jobs that consume it subtract, because their quantity is multiplied by
                // -1.0. For example, a product job that uses 3 kg of the selected recipe yields -3
                // kg at that job's schedule.
                WeeklyPlanView.this.calendarView.updateStockEvent(item -> {
                    for (final ProductionTargetComplete target : tTarget) {
                        if (item instanceof TaskTimeComponent) {
                            final TaskTimeComponent task = (TaskTimeComponent) item;

                            final JobComplete job = task.getNode().getValue();
                            if (WeeklyPlanView.this.isMatchingJob(target, task) && target instanceof ProductionTargetComplete) {
                                if (target instanceof RecipeProductionTargetComplete) {
                                    if (job instanceof RecipeProductionJobComplete) {
                                        // A recipe job for a recipe target adds its produced
                                        // quantity as a copy.
                                        return () -> new Tuple<Timestamp, QuantityComplete>(
                                                job.getJobSchedule(), new QuantityComplete(
                                                        ((RecipeProductionJobComplete) job).getQuantity()
                                                ));
                                    } else if (job instanceof ProductProductionJobComplete) {
                                        // A product job counts against a recipe target by that
                                        // product's recipe usage, which is loaded from the server
                                        // when the supplier is evaluated, not when it is built.
                                        return () -> {
                                            final QuantityComplete recipeUsage = WeeklyPlanView.this.loadRecipeUsageForProductJob(
                                                    ((RecipeProductionTargetComplete) target)
                                                            .getRecipe(),
                                                    (ProductProductionJobComplete) job
                                            );
                                            final Tuple<Timestamp, QuantityComplete> value = new Tuple<>(job.getJobSchedule(),
                                                    new QuantityComplete(
                                                            (-1.0 * recipeUsage.getQuantity()), recipeUsage.getUnit()
                                                    ));

                                            // Loading the start stock here gives updateStock a
                                            // base value. The call is made only once the calendar
                                            // evaluates a consuming supplier.
                                            WeeklyPlanView.this.ensureRecipeStartStockExists(
                                                    ((RecipeProductionTargetComplete) target).getRecipe()
                                            );
                                            return value;
                                        };
                                    }
                                }
                                if (target instanceof ProductProductionTargetComplete) {
                                    if (job instanceof ProductProductionJobComplete) {
                                        return () -> new Tuple<Timestamp, QuantityComplete>(
                                                job.getJobSchedule(), new QuantityComplete(
                                                        ((ProductProductionJobComplete) job).getQuantity()
                                                ));
                                    } else if (job instanceof DeliveryPreparationJobComplete) {
                                        // A delivery preparation job consumes the flight's piece
                                        // count of the target product.
                                        return () -> {

                                            final QuantityComplete productCount = WeeklyPlanView.this.loadProductUsageFromPreparationJob(
                                                    ((ProductProductionTargetComplete) target).getProduct(),
                                                    (DeliveryPreparationJobComplete) job
                                            );
                                            final Tuple<Timestamp, QuantityComplete> value = new Tuple<>(job.getJobSchedule(),
                                                    new QuantityComplete(
                                                            (-1.0 * productCount.getQuantity()
                                                            ), productCount.getUnit()
                                                    ));

                                            WeeklyPlanView.this.ensureProductStartStockExists(
                                                    ((ProductProductionTargetComplete) target).getProduct()
                                            );
                                            return value;
                                        };
                                    }
                                }

                            }
                        }
                    }
                    // Null tells the calendar that this item does not change the stock.
                    return null;
                });

                // Asks for a repaint within 32 ms so that the new markers appear.
                WeeklyPlanView.this.calendarView.repaint(32L);
            }
        });


        this.setLayout(new Layout());
        this.add(this.jobsView);
        this.add(this.calendarView);
    }

    private void stopStockUpdater() {
        if (this.stockControllerThread != null) {
            this.stockControllerThread.interrupt();
            this.stockControllerThread = null;
        }
    }

    /**
     * Creates and starts the thread only when none exists yet. Each pass calls updateStock and
     * then sleeps for one second; an interrupt ends the loop.
     */
    private void ensureStockUpdater() {
        if (this.stockControllerThread == null) {
            // recalculates the predicted stock once per second
            this.stockControllerThread = new Thread(() -> {
                boolean run = true;
                while (run) {
                    this.updateStock();
                    try {
                        Thread.sleep(1000);
                    } catch (final InterruptedException e) {
                        run = false;
                    }
                }
            });
            this.stockControllerThread.setDaemon(true);
            this.stockControllerThread.start();

        }
    }

    /**
     * Fetches the product's stock at the plan period's start date, converting the node's
     * java.sql.Date to a Timestamp, and caches it. node has to be set first. When the server call
     * fails, the trace is printed and nothing is cached, so the next supplier evaluation asks
     * again.
     */
    private void ensureProductStartStockExists(final ProductComplete product) {
        QuantityComplete quantity = this.productStartStock.get(product);
        if (quantity == null) {
            try {
                final QuantityComplete actualStock = ServiceManagerRegistry
                        .getService(WeeklyPlanServiceManager.class)
                        .getProductStock(
                                new ProductReference(product.getId()),
                                new TimestampWrapper(new Timestamp(((Date) this.node.getChildNamed(new DtoField[] {
                                        WeeklyPlanLight_.period, PeriodComplete_.startDate })
                                        .getValue()).getTime())));
                this.productStartStock.put(product, actualStock);
            } catch (final ClientServerCallException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the product variant, but for recipe stock and the recipe cache.
     */
    private void ensureRecipeStartStockExists(final RecipeComplete recipe) {
        QuantityComplete quantity = this.recipeStartStock.get(recipe);
        if (quantity == null) {
            try {
                final QuantityComplete actualStock = ServiceManagerRegistry
                        .getService(WeeklyPlanServiceManager.class)
                        .getRecipeStock(
                                new RecipeReference(recipe.getId()),
                                new TimestampWrapper(new Timestamp(((Date) this.node.getChildNamed(new DtoField[] {
                                        WeeklyPlanLight_.period, PeriodComplete_.startDate })
                                        .getValue()).getTime())));
                this.recipeStartStock.put(recipe, actualStock);
            } catch (final ClientServerCallException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs on the updater thread. It takes the cached start stock of the selected item; when both
     * selections are set, the product entry overrides the recipe entry. Without a cached start
     * stock, no markers are updated.
     */
    private void updateStock() {
        QuantityComplete startStock = null;
        if (this.treeSelectedRecipe != null) {
            startStock = this.recipeStartStock.get(this.treeSelectedRecipe);
        }
        if (this.treeSelectedProduct != null) {
            startStock = this.productStartStock.get(this.treeSelectedProduct);
        }
        if (startStock != null) {
            startStock = new QuantityComplete(startStock);

            // Works on a copy so that the Swing thread can keep appending usages. Sorting relies
            // on the natural order of StockUsage.
            final List<StockUsage> list = new ArrayList<>(this.stockUsages);
            Collections.sort(list);
            QuantityComplete currentStock = new QuantityComplete(startStock);
            for (final StockUsage stockUsage : list) {
                final QuantityComplete usageQuantity = stockUsage.getQuantity();
                // The calculator's result is added directly to the running stock, which keeps the
                // start stock's unit. For example, if it returns +5 and then -3 for two usages, a
                // start stock of 10 shows 15 and then 12 on the markers.
                final double factor = UnitCalculator.getConversionFactorForRecipe(usageQuantity, currentStock.getUnit());
                currentStock = new QuantityComplete(currentStock.getQuantity() + factor, currentStock.getUnit());
                final QuantityComplete fCurrentStock = new QuantityComplete(currentStock);
                // Each marker gets its own copy, and it is set on the Swing thread because this
                // method runs in the background.
                SwingUtilities.invokeLater(() -> stockUsage.setStock(fCurrentStock));
            }

        }
        // The calendar is revalidated on every pass, even when no start stock is known yet.
        SwingUtilities.invokeLater(() -> {
            this.calendarView.revalidate();
        });
    }

    /**
     * Asks the server for per-product piece counts of the job's flight and returns the count for
     * the product, in the piece unit from the system settings.
     */
    private QuantityComplete loadProductUsageFromPreparationJob(final ProductReference product,
            final DeliveryPreparationJobComplete job) {
        Map<ProductReference, Integer> map = null;
        try {
            map = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
                    .getProductUsageForFlight(job.getFlight()).getMap();
        } catch (final ClientServerCallException e1) {
            e1.printStackTrace();
        }
        final Integer qty = map.get(product);
        final SystemSettingsComplete settings = NodeToolkit
                .getAffixClass(SystemSettingsComplete.class).getValue();
        return new QuantityComplete(qty.doubleValue(),
                settings.getPieceUnit());
    }

    /**
     * Asks the server which recipes it takes to produce the job's quantity of its product,
     * truncated to an int, at the job's schedule, and returns a copy of the entry for the given
     * recipe.
     */
    private QuantityComplete loadRecipeUsageForProductJob(final RecipeComplete recipe,
            final ProductProductionJobComplete job) {
        Map<RecipeReference, QuantityComplete> map = null;
        try {
            map = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
                    .getRecipeUsageForProduct(
                            new ProductReference(job.getProduct().getId()),
                            job.getQuantity().getQuantity().intValue(),
                            new TimestampWrapper(job.getJobSchedule())
                    ).getMap();
        } catch (final ClientServerCallException e1) {
            e1.printStackTrace();
        }
        final QuantityComplete qty = map.get(recipe);
        return new QuantityComplete(qty);
    }

    /**
     * Lets the calendar hide the tasks that the current selection did not highlight.
     */
    public void hideNotHighLightedTasks(final boolean hideNotHighLightedTasks) {
        this.calendarView.setHideNotActiveTasks(hideNotHighLightedTasks);
        this.calendarView.revalidate();
    }

    /**
     * The predicate returns true only when at least one filter is set and the task matches neither
     * of them. A match on either filter returns false, and with no filter set every task returns
     * false. For example, with only a customer filter set, a task whose target's own customer or
     * flight customer equals that customer returns false.
     */
    private void updateFiltering() {
        this.calendarView.updateFiltering(component -> {
            if (this.filterCustomer != null || this.filterDepartment != null) {

                // When a filter is active, every component passed in is treated as a
                // TaskTimeComponent.
                final TaskTimeComponent comp = (TaskTimeComponent) component;
                if (this.filterCustomer != null) {
                    for (final ProductionTargetComplete target : comp.getNode().getValue().getAssociatedTargets()) {
                        if (this.filterCustomer.equals(target.getCustomer()) ||
                                this.filterCustomer.equals(target.getFlight().getCustomer())) {
                            return false;
                        }
                    }
                }
                if (this.filterDepartment != null) {
                    for (final ProductionTargetComplete target : comp.getNode().getValue().getAssociatedTargets()) {
                        if (this.filterDepartment.equals(target.getDepartment())) {
                            return false;
                        }
                    }
                }
                return true;
            }
            return false;
        });
        this.calendarView.revalidate();
    }

    /**
     * A null target matches every component, and components that are not tasks never match. A
     * recipe target matches a recipe job for the same recipe, or a product job for the target's
     * product. A product target matches recipe or product jobs for that product.
     */
    private boolean isMatchingJob(final ProductionTargetComplete target, final TimeComponent component) {
        if (target == null) {
            return true;
        }
        if (component instanceof TaskTimeComponent) {
            final Node<JobComplete> itemNode = ((TaskTimeComponent) component).getNode();
            final JobComplete job = itemNode.getValue();
            if (target instanceof ProductionTargetComplete) {
                if (target instanceof RecipeProductionTargetComplete) {
                    if (job instanceof RecipeProductionJobComplete &&
                            ((RecipeProductionJobComplete) job).getRecipe().equals(((RecipeProductionTargetComplete) target)
                                    .getRecipe())) {
                        return true;
                    } else if (job instanceof ProductProductionJobComplete &&
                            ((ProductProductionJobComplete) job).getProduct().equals(((RecipeProductionTargetComplete) target)
                                    .getProduct())) {
                        return true;
                    }
                }
                if (target instanceof ProductProductionTargetComplete) {
                    if (job instanceof RecipeProductionJobComplete &&
                            ((RecipeProductionJobComplete) job).getProduct().equals(((ProductProductionTargetComplete) target)
                                    .getProduct())) {
                        return true;
                    } else if (job instanceof ProductProductionJobComplete &&
                            ((ProductProductionJobComplete) job).getProduct().equals(((ProductProductionTargetComplete) target)
                                    .getProduct())) {
                        return true;
                    }
                }
                // Any target also matches a delivery job on the same flight.
                if (job instanceof DeliveryJobComplete && ((DeliveryJobComplete) job).getFlight().equals(target.getFlight())) {
                    return true;
                }
            }
            // A delivery target also matches any job that has an associated target on the same
            // flight.
            if (target instanceof DeliveryProductionTargetComplete) {
                if (job instanceof DeliveryJobComplete && ((DeliveryJobComplete) job).getFlight().equals(target.getFlight())) {
                    return true;
                }
                for (final ProductionTargetComplete associatedTarget : job.getAssociatedTargets()) {
                    if (associatedTarget.getFlight().equals(target.getFlight())) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Returns null because the view offers no components of its own to the focus handling.
     */
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
        // ignore
    }

    @Override
    public void requestFocusInWindowNow() {
        // ignore
    }

    /**
     * Stores the node for start-date lookups and gives the calendar the same node cast to
     * WeeklyPlanComplete.
     */
    public void setNode(final Node<WeeklyPlanLight> node) {
        this.jobsView.setNode(node);
        this.node = node;
        this.calendarView.setNode((Node<WeeklyPlanComplete>) (Node<?>) node);
    }


    /**
     * Sizes the two child views directly; the preferred size is empty, so the parent decides the
     * panel's size.
     */
    private class Layout extends DefaultLayout {


        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            final int w = parent.getWidth();
            final int h = parent.getHeight();
            // The jobs view keeps a fixed width of 400 px and the calendar gets the rest. For a
            // panel 1200 px wide, the calendar is 800 px wide and starts at x = 400.
            final int jobsWidth = 400;
            WeeklyPlanView.this.jobsView.setLocation(0, 0);
            WeeklyPlanView.this.jobsView.setSize(jobsWidth, h);
            WeeklyPlanView.this.calendarView.setLocation(jobsWidth, 0);
            WeeklyPlanView.this.calendarView.setSize(w - jobsWidth, h);
        }

    }


    /**
     * Stores the department for updateFiltering and filters the table with it as well; null
     * removes the department filter.
     */
    public void filterByDepartment(final CostCenterComplete department) {
        this.filterDepartment = department;
        this.jobsView.getProductionTable().filterByDepartment(department);
        this.updateFiltering();
    }


    /**
     * Stores the customer for updateFiltering and filters the table with it as well; null removes
     * the customer filter.
     */
    public void filterByCustomer(final CustomerLight customer) {
        this.filterCustomer = customer;
        this.jobsView.getProductionTable().filterByCustomer(customer);
        this.updateFiltering();
    }

}
