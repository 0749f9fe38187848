/*
 * Coordinates recalculation of the price views in a product cost breakdown. Views are registered
 * either as single totals or as members of the process, additional, tax and discount groups. When
 * one view calls updateMe, the loader queues that view together with every view that depends on
 * it. The queue is ordered by the numeric type that getType assigns, so lower types are polled
 * first whatever order they were queued in. runMe drains the queue in one ThreadSafeExecutable,
 * running each view's live CalculationRunnable before signalling that the view has loaded, and
 * isRunning stops a second run from starting while one is active.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.LoadingGroup;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class GroupedLoader implements RemoteLoader, LoadingGroup {

    private ReloadablePriceView materialCost;

    private List<ReloadablePriceView> processGroup;

    private ReloadablePriceView processCost;

    private ReloadablePriceView productinCost;

    private ReloadablePriceView handlingCost;

    private List<ReloadablePriceView> additionalGroup;

    private ReloadablePriceView nettoCost;

    private List<ReloadablePriceView> taxGroup;

    private ReloadablePriceView taxCost;

    private List<ReloadablePriceView> discountGroup;

    private ReloadablePriceView totalDiscount;

    private ReloadablePriceView calculatedSaleCost;

    /**
     * Shared between updateMe, which adds to it, and the loader loop, which polls from it; a
     * PriorityBlockingQueue lets both sides touch it concurrently, and a view queued several times
     * is polled and loaded once per copy.
     */
    private PriorityBlockingQueue<ReloadablePriceView> loadingQueue;

    /**
     * The type numbers act as priorities in ReloadablePriceComparator: material loads first,
     * handling (39) last, and discount total (21) and discount elements (30) come after the
     * calculated product cost (19) even though updateMe queues them earlier.
     */
    private static final int TYPE_MATERIAL_COST = 1;

    private static final int TYPE_PROCESS_ELEMENT = 3;

    private static final int TYPE_PROCESS_TOTAL = 5;

    private static final int TYPE_PRODUCTION_TOTAL = 7;
    
    private static final int TYPE_HANDLING_TOTAL = 39;

    private static final int TYPE_ADDITIONAL_ELEMENT = 9;

    private static final int TYPE_ADDITIONAL_TOTAL = 11;

    private static final int TYPE_NETTO_TOTAL = 13;

    private static final int TYPE_TAX_ELEMENT = 15;

    private static final int TYPE_TAX_TOTAL = 17;

    private static final int TYPE_CALCULATED_PRODUCT_COST = 19;

    private static final int TYPE_DISCOUNT_TOTAL = 21;
    
    private static final int TYPE_DISCOUNT_ELEMENT = 30;

    private ReloadablePriceView additionalCost;

    private Component component;
    
    /**
     * True from the moment a run is submitted until its loop finds the queue empty; runMe writes
     * it and the loader loop clears it.
     */
    private boolean isRunning = false;
    
    

    public GroupedLoader(Component component) {
        this.component = component;
        processGroup = new ArrayList<ReloadablePriceView>();
        additionalGroup = new ArrayList<ReloadablePriceView>();
        taxGroup = new ArrayList<ReloadablePriceView>();
        discountGroup = new ArrayList<ReloadablePriceView>();
        // The initial capacity of 10 only sizes the backing array; the queue grows as views are
        // added.
        loadingQueue = new PriorityBlockingQueue<ReloadablePriceView>(10,new ReloadablePriceComparator());
    }

    public void setMaterialPriceView(ReloadablePriceView total) {
        this.materialCost = total;
    }

    public void setProductionPriceView(ReloadablePriceView subTotal) {
        this.productinCost = subTotal;
    }
    
    public void setHandlingCostPriceView(ReloadablePriceView handling) {
        this.handlingCost = handling;
    }

    public void setProcessPriceView(ReloadablePriceView st) {
        this.processCost = st;
    }

    public void setNettosSalesPriceView(ReloadablePriceView tt) {
        this.nettoCost = tt;
    }

    public void setTotalDiscountPriceView(ReloadablePriceView td) {
        this.totalDiscount = td;
    }

    /**
     * Group membership is what getType uses to classify a view, so a view must be added here
     * before its updates are routed as a process element; once removed, its updates are no longer
     * classified.
     */
    public void addProcessCost(ReloadablePriceView rpv) {
        processGroup.add(rpv);
    }

    public void removeProcessCost(ReloadablePriceView rpv) {
        processGroup.remove(rpv);
    }

    public void addAdditionalCost(ReloadablePriceView rpv) {
        additionalGroup.add(rpv);
    }

    public void removeAdditionalCost(ReloadablePriceView rpv) {
        additionalGroup.remove(rpv);
    }

    public void addDiscountCost(ReloadablePriceView rpv) {
        discountGroup.add(rpv);
    }

    public void removeDiscountCost(ReloadablePriceView rpv) {
        discountGroup.remove(rpv);
    }

    public void addTaxCost(ReloadablePriceView rpv) {
        taxGroup.add(rpv);
    }

    public void removeTaxCost(ReloadablePriceView rpv) {
        taxGroup.remove(rpv);
    }

    public void setTaxesPriceView(ReloadablePriceView rpv) {
        this.taxCost = rpv;
    }

    public void setTotalSalesPriceView(ReloadablePriceView rpv) {
        calculatedSaleCost = rpv;
    }

    public void setAddtionalPriceView(ReloadablePriceView rpv) {
        additionalCost = rpv;
    }
    
    /**
     * Null views are skipped, so updates still run when some totals were never set.
     */
    private void addToQueue(ReloadablePriceView rpv) {
        if(rpv != null) {
            this.loadingQueue.add(rpv);
        }
    }

    @Override
    public void updateMe(ReloadablePriceView rpv) {
        // Worked example: a process element enters at TYPE_PROCESS_ELEMENT and falls through,
        // queueing itself, processCost, productinCost, handlingCost, every discount element,
        // totalDiscount, every additional element, additionalCost, nettoCost, calculatedSaleCost,
        // every tax element and taxCost before the break. An unregistered view (-1) matches no
        // case and only triggers runMe.
        int type = this.getType(rpv);
        // These flags record whether the update entered above the group cases; if it did, the
        // whole discount, additional or tax group is queued, otherwise only rpv is.
        boolean wasProcess = false;
        boolean wasTax = false;
        // cases fall through on purpose: every dependent view further down the chain is queued as well
        switch(type) {
            case TYPE_MATERIAL_COST: addToQueue(materialCost);
            case TYPE_PROCESS_ELEMENT: addToQueue(rpv);
            case TYPE_PROCESS_TOTAL: addToQueue(processCost);
            case TYPE_PRODUCTION_TOTAL: addToQueue(productinCost);wasProcess=true;
            case TYPE_HANDLING_TOTAL : addToQueue(handlingCost);
            case TYPE_DISCOUNT_ELEMENT : if(!wasProcess) {addToQueue(rpv);}else {for(ReloadablePriceView rp:discountGroup){addToQueue(rp);}}
            case TYPE_DISCOUNT_TOTAL: addToQueue(totalDiscount);
            case TYPE_ADDITIONAL_ELEMENT : if(!wasProcess) {addToQueue(rpv);}else {for(ReloadablePriceView rp:additionalGroup){addToQueue(rp);}}
            case TYPE_ADDITIONAL_TOTAL: addToQueue(additionalCost);
            case TYPE_NETTO_TOTAL: addToQueue(nettoCost);wasTax = true;
            case TYPE_CALCULATED_PRODUCT_COST : addToQueue(calculatedSaleCost);
            case TYPE_TAX_ELEMENT : if(!wasTax) {addToQueue(rpv);}else {for(ReloadablePriceView rp:taxGroup){addToQueue(rp);}}addToQueue(taxCost);break;
            // A tax total update only recalculates the tax elements and taxCost; nothing above
            // them in the chain is queued.
            case TYPE_TAX_TOTAL : for(ReloadablePriceView rp:taxGroup){addToQueue(rp);}addToQueue(taxCost);break;
        }
        // Started even when nothing new was queued; an empty queue just ends the run at once.
        runMe();
    }

    /**
     * Checks run in a fixed order and the first match wins: single views are compared by identity,
     * groups by List.contains. Unregistered views return -1 and therefore sort ahead of every
     * known type.
     */
    private int getType(ReloadablePriceView rpv) {
        
        if(rpv == processCost) {
            return TYPE_PROCESS_TOTAL;
        } else if(processGroup.contains(rpv)) {
            return TYPE_PROCESS_ELEMENT;
        } else if(rpv == nettoCost) {
            return TYPE_NETTO_TOTAL;
        } else if(additionalGroup.contains(rpv)) {
            return TYPE_ADDITIONAL_ELEMENT;
        } else if(rpv == productinCost) {
            return TYPE_PRODUCTION_TOTAL;
        } else if(rpv == taxCost) {
            return TYPE_TAX_TOTAL;
        } else if(rpv == calculatedSaleCost) {
            return TYPE_CALCULATED_PRODUCT_COST;
        } else if(taxGroup.contains(rpv)) {
            return TYPE_TAX_ELEMENT;
        } else if(materialCost == rpv) {
            return TYPE_MATERIAL_COST;
        } else if(additionalCost == rpv) {
            return TYPE_ADDITIONAL_TOTAL;
        } else if(handlingCost == rpv) {
        	return TYPE_HANDLING_TOTAL;
        } else if(rpv == totalDiscount) {
            return TYPE_DISCOUNT_TOTAL;
        } else if(discountGroup.contains(rpv)) {
            return TYPE_DISCOUNT_ELEMENT;
        }
        return -1;
        
    }
    
    /**
     * Both types are recomputed on every comparison, so a view's priority follows its current
     * registration rather than the one it had when it was queued.
     */
    private class ReloadablePriceComparator implements Comparator<ReloadablePriceView> {

        @Override
        public int compare(ReloadablePriceView o1, ReloadablePriceView o2) {
            Integer t1 = getType(o1);
            Integer t2 = getType(o2);
            return t1.compareTo(t2);
        }
        
    }
    
    private void runMe() {
        // A run already in progress keeps polling until the queue is empty, so views queued in the
        // meantime are picked up by that same loop.
        synchronized(this) {
            if(isRunning) {
                return;
            }
            // Set before submitting, so an updateMe that arrives while the executable is being
            // handed over does not start a second run.
            isRunning = true;
        }
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                try {
                    while(true) {
                        while(!loadingQueue.isEmpty()) {
                            ReloadablePriceView r = loadingQueue.poll();
                            // A live runnable is executed synchronously inside this loop before loaded()
                            // is called; a missing or finished runnable only gets loaded().
                            CalculationRunnable runing = r.getCurrentRunnable();
                            if(runing != null && runing.isAlive()) {
                                runing.run();
                                r.loaded();
                            } else {
                                r.loaded();
                            }
                        }
                        synchronized(GroupedLoader.this) {
                            if(loadingQueue.isEmpty()) {
                                isRunning = false;
                                return null;
                            }
                        }
                    }
                } catch(Exception e) {
                    synchronized(GroupedLoader.this) {
                        isRunning = false;
                    }
                    throw e;
                }
            }

            @Override
            public RemoteLoader getInvoker() {
                // The loader itself is the invoker: its errorOccurred shows exceptions as an error
                // dialog over component, and remoteObjectLoaded ignores results.
                return GroupedLoader.this;
            }

            @Override
            public long getID() {
                return 0;
            }
            
        };
        ThreadSafeLoader.run(run);
    }
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
    }

    @Override
    public void errorOccurred(ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, component);
    }

}
