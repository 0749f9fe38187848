/*
 * Keeps the running stock of one item (a product or a recipe) in step with the production jobs of
 * a weekly plan. The constructor attaches a single listener to the stock node's start quantity and
 * to the quantity fields of each production job. Any change to one of those fields starts
 * forwardCalculateStock on the ThreadSafeLoader. That run walks the matching jobs in schedule
 * order and writes each day's stock and the weekly totals back into children of the stock node.
 * calculateStock triggers the same run on demand, for example to fill in values before anything
 * changes.
 */
package ch.selsalia.pegasus.client.gui.utils.productionweeklyplan;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeListenerAdaptor;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductionJobComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.RecipeProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class StockForwardCalculator {

    /**
     * Weekly plan whose jobs are scanned on every recalculation.
     */
    final Node<WeeklyPlanComplete> node;
    /**
     * Untyped holder for the results: it must have the children "item", "startStock", "endStock",
     * "totDeliver", "totProduce" and one child per day short name.
     */
    final Node stockNode;

    public StockForwardCalculator(final Node<WeeklyPlanComplete> node, final Node stockNode) {
        this.node = node;
        this.stockNode = stockNode;

        // One listener instance is shared by every registered field, so any edit leads to a full
        // recalculation rather than an incremental one.
        NodeListenerAdaptor listener = new NodeListenerAdaptor() {
            @Override
            public void valueChanged(final Node<?> current) {
                forwardCalculateStock();
            }

            @Override
            public boolean isSwingOnly() {
                return false;
            }
        };
        register(listener, stockNode, "startStock");

        // Jobs are enumerated once here, so listeners are attached only to jobs present at
        // construction. Forecast, waste and correction values and their units are plain children,
        // each watched directly.
        Iterator<Node<?>> it = node.getChildNamed(WeeklyPlanComplete_.jobs).getFailSafeChildIterator();

        while (it.hasNext()) {
            Node<JobComplete> n = (Node<JobComplete>) it.next();
            if (n.getValue() instanceof ProductionJobComplete) {
                register(listener, n.getChildNamed(ProductionJobComplete_.quantity));
                n.getChildNamed(ProductionJobComplete_.forecastQuantity).addNodeListener(listener);
                n.getChildNamed(ProductionJobComplete_.forecastQuantityUnit).addNodeListener(listener);
                n.getChildNamed(ProductionJobComplete_.wasteQuantity).addNodeListener(listener);
                n.getChildNamed(ProductionJobComplete_.wasteQuantityUnit).addNodeListener(listener);
                n.getChildNamed(ProductionJobComplete_.correctionQuantity).addNodeListener(listener);
                n.getChildNamed(ProductionJobComplete_.correctionQuantityUnit).addNodeListener(listener);
            }
        }
    }

    /**
     * Listens on the named quantity child and, when it exposes quantity and unit children, on
     * those too. Edits to the amount or unit alone therefore also trigger a recalculation.
     */
    private void register(final NodeListener listener, final Node stockNode, final String name) {
        Node<QuantityComplete> qty = stockNode.getChildNamed(name);
        qty.addNodeListener(listener);
        if (qty.getChildNamed(QuantityComplete_.quantity) != null) {
            qty.getChildNamed(QuantityComplete_.quantity).addNodeListener(listener);
            qty.getChildNamed(QuantityComplete_.unit).addNodeListener(listener);
        }
    }

    /**
     * Same as the name-based variant, but for a quantity node already in hand.
     */
    private void register(final NodeListener listener, final Node<QuantityComplete> node) {
        node.addNodeListener(listener);
        if (node.getChildNamed(QuantityComplete_.quantity) != null) {
            node.getChildNamed(QuantityComplete_.quantity).addNodeListener(listener);
            node.getChildNamed(QuantityComplete_.unit).addNodeListener(listener);
        }
    }

    /**
     * Each call schedules a separate asynchronous run. Its invoker ignores both the result and any
     * error, so failures here are silent.
     */
    private void forwardCalculateStock() {

        ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable run = new ThreadSafeExecutable() {
            @Override
            public Node<?> loadData() throws Exception {
                SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit
                        .getAffixClass(SystemSettingsComplete.class).getValue();
                Object item = stockNode.getChildNamed("item").getValue();
                // A missing start stock counts as zero. The unit is the piece unit from the system
                // settings for a product, or the yield unit of the recipe's current variant for a
                // recipe. For any other item the unit stays null.
                QuantityComplete startQty = (QuantityComplete) stockNode.getChildNamed("startStock").getValue();
                if (startQty == null) {
                    startQty = new QuantityComplete(0d, null);
                    if (item instanceof ProductComplete) {
                        startQty.setUnit(settings.getPieceUnit());
                    } else if (item instanceof RecipeComplete) {
                        startQty.setUnit(((RecipeComplete) item).getCurrentVariant().getYield().getUnit());
                    }
                }

                List<Node<JobComplete>> sortedJobs = new ArrayList<Node<JobComplete>>();
                Iterator<Node<?>> it = node.getChildNamed(WeeklyPlanComplete_.jobs).getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<JobComplete> job = (Node<JobComplete>) it.next();
                    // Only production jobs for this exact item are kept: product jobs whose
                    // product equals the item, or recipe jobs whose recipe equals the item.
                    if (item instanceof ProductComplete && job.getValue() instanceof ProductProductionJobComplete) {
                        if (item.equals(((ProductProductionJobComplete) job.getValue()).getProduct())) {
                            sortedJobs.add(job);
                        }
                    }
                    if (item instanceof RecipeComplete && job.getValue() instanceof RecipeProductionJobComplete) {
                        if (item.equals(((RecipeProductionJobComplete) job.getValue()).getRecipe())) {
                            sortedJobs.add(job);
                        }
                    }
                }

                // Sorted ascending by jobSchedule so stock carries forward in time. Every matching
                // job must have a schedule, because compareTo is called on the value directly.
                Collections.sort(sortedJobs, new Comparator<Node<JobComplete>>() {

                    @Override
                    public int compare(final Node<JobComplete> o1, final Node<JobComplete> o2) {
                        Timestamp v1 = (Timestamp) o1.getChildNamed(JobComplete_.jobSchedule).getValue();
                        Timestamp v2 = (Timestamp) o2.getChildNamed(JobComplete_.jobSchedule).getValue();
                        return v1.compareTo(v2);
                    }

                });

                // Totals start at zero in the start stock's unit. The loop below only changes
                // their quantities.
                QuantityComplete totalDeliver = new QuantityComplete(0d, startQty.getUnit());
                QuantityComplete totalProduce = new QuantityComplete(0d, startQty.getUnit());

                // Worked example: start 10. A Monday job has forecast 4, correction 0, produce 6
                // and waste 1: 10−4+6 = 12 is shown for Monday, and 11 is carried on. A Tuesday
                // job has forecast 3, correction 5 and produce 0: 11−5 = 6 is shown for Tuesday.
                // The results are endStock 6, totDeliver 9, totProduce 6.
                QuantityComplete currentQuantity = new QuantityComplete(startQty);
                for (Node<JobComplete> job : sortedJobs) {
                    QuantityComplete deliverQuantity = new QuantityComplete(
                            (Double) job.getChildNamed(ProductionJobComplete_.forecastQuantity).getValue(),
                            (UnitComplete) job.getChildNamed(ProductionJobComplete_.forecastQuantityUnit).getValue());
                    QuantityComplete produceQuantity = new QuantityComplete(
                            (Double) job.getChildNamed(ProductionJobComplete_.quantity, QuantityComplete_.quantity)
                                    .getValue(),
                            (UnitComplete) job.getChildNamed(ProductionJobComplete_.quantity, QuantityComplete_.unit)
                                    .getValue());

                    QuantityComplete correctionQuantity = new QuantityComplete(
                            (Double) job.getChildNamed(ProductionJobComplete_.correctionQuantity).getValue(),
                            (UnitComplete) job.getChildNamed(ProductionJobComplete_.correctionQuantityUnit).getValue());

                    QuantityComplete wasteQuantity = new QuantityComplete(
                            (Double) job.getChildNamed(ProductionJobComplete_.wasteQuantity).getValue(),
                            (UnitComplete) job.getChildNamed(ProductionJobComplete_.wasteQuantityUnit).getValue());

                    // if correction quantity is set use that, otherwise forecast Quantity
                    if (correctionQuantity.getAmount() == 0d) {
                        // A non-zero correction replaces the forecast as the amount delivered,
                        // both for the stock and for the delivery total.
                        currentQuantity.setQuantity(currentQuantity.getQuantity() - deliverQuantity.getQuantity());
                        totalDeliver.setQuantity(totalDeliver.getQuantity() + deliverQuantity.getQuantity());
                    } else {
                        currentQuantity.setQuantity(currentQuantity.getQuantity() - correctionQuantity.getQuantity());
                        totalDeliver.setQuantity(totalDeliver.getQuantity() + correctionQuantity.getQuantity());
                    }
                    // add produce quantity
                    currentQuantity.setQuantity(currentQuantity.getQuantity() + produceQuantity.getQuantity());
                    totalProduce.setQuantity(totalProduce.getQuantity() + produceQuantity.getQuantity());

                    // The day's figure is written after delivery and production but before waste,
                    // so waste only lowers the following days. If two jobs fall on the same day,
                    // the later one overwrites the earlier one's value.
                    String dayShortName = DateUtil
                            .getDayShortName((Timestamp) job.getChildNamed(JobComplete_.jobSchedule).getValue());
                    Node<QuantityComplete> endStock = stockNode.getChildNamed(dayShortName);
                    // A new QuantityComplete is stored rather than currentQuantity itself, because
                    // the loop keeps changing currentQuantity.
                    endStock.setValue(new QuantityComplete(currentQuantity), 0l);

                    // remove waste from currentQuantity for subsequent days
                    currentQuantity.setQuantity(currentQuantity.getQuantity() - wasteQuantity.getQuantity());

                }
                // With no matching jobs, end stock equals the start stock and both totals are
                // zero.
                Node<QuantityComplete> endStock = stockNode.getChildNamed("endStock");
                Node<QuantityComplete> totDeliver = stockNode.getChildNamed("totDeliver");
                Node<QuantityComplete> totProduce = stockNode.getChildNamed("totProduce");

                endStock.setValue(new QuantityComplete(currentQuantity), 0l);
                totDeliver.setValue(new QuantityComplete(totalDeliver), 0l);
                totProduce.setValue(new QuantityComplete(totalProduce), 0l);

                // The results live only in the stock node, so nothing is returned to the invoker.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {
                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                    }

                    @Override
                    public void errorOccurred(final ClientException exception) {
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        };

        ThreadSafeLoader.run(run);
    }

    /**
     * Public entry point that runs the same asynchronous recalculation the listeners start.
     */
    public void calculateStock() {
        forwardCalculateStock();
    }

}
