/*
 * Keeps per-product totals of production job quantities for a weekly plan and writes them into
 * integer nodes registered for each product. Callers register a target node per product with
 * registerProduct and pass the plan to setNode, which moves one shared listener from the old
 * plan's job quantity nodes to the new plan's. A change on any watched quantity node, or a call to
 * updateSum, reruns the full recalculation over the plan's jobs.
 */
package ch.selsalia.pegasus.client.gui.utils.productionweeklyplan.label;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListenerAdaptor;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductionJobComplete_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BoxLabelCalculator {
	
	/**
	 * Target node per product, filled by registerProduct; only products present here receive a
	 * total, and a second registration of a product replaces its earlier node.
	 */
	private Map<ProductComplete, Node<Integer>> sum = new HashMap<ProductComplete, Node<Integer>>();
	
	/**
	 * A single shared listener instance, so the same object can later be removed from exactly the
	 * nodes it was added to.
	 */
	private final NodeListenerAdaptor adaptor = new NodeListenerAdaptor() {
		
		@Override
		public void valueChanged(Node<?> node) {
			calculateBoxLabelSum();
		}
	};
	
	@SuppressWarnings("unchecked")
	private void calculateBoxLabelSum() {
		Map<ProductComplete, QuantityComplete> sumIndex = new HashMap<ProductComplete, QuantityComplete>();
		Iterator<Node<?>> it = node.getChildNamed(WeeklyPlanComplete_.jobs).getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<JobComplete> job = (Node<JobComplete>) it.next();
			if (job.getValue() instanceof ProductionJobComplete) {
				Double qty = (Double) job.getChildNamed(new DtoField[] { ProductionJobComplete_.quantity,
						QuantityComplete_.quantity }).getValue();
				ProductComplete product = ((ProductionJobComplete) job.getValue()).getProduct();
				QuantityComplete quantityComplete = sumIndex.get(product);
				if (quantityComplete == null) {
					// The running total starts at zero in the unit of the first job found for that
					// product.
					quantityComplete = new QuantityComplete(0.0, ((ProductionJobComplete) job.getValue())
							.getQuantity().getUnit());
					sumIndex.put(product, quantityComplete);
				}
				quantityComplete.setQuantity(quantityComplete.getQuantity() + qty);
			}
		}
		// Totals are truncated to int: jobs of 2.7 and 1.5 for one product sum to 4.2 and set 4.
		// Registered products that have no production job in the plan are skipped, so their node
		// keeps its previous value.
		for (Map.Entry<ProductComplete, QuantityComplete> entry : sumIndex.entrySet()) {
			Node<Integer> quantityCompleteNode = sum.get(entry.getKey());
			if (quantityCompleteNode != null) {
				quantityCompleteNode.setValue(entry.getValue().getQuantity().intValue(), 0L);
			}
		}
	}
	
	public void updateSum() {
		calculateBoxLabelSum();
	}
	
	public void registerProduct(ProductComplete product, Node<Integer> qty) {
		sum.put(product, qty);
	}
	
	private Node<WeeklyPlanComplete> node;
	
	/**
	 * Listeners are detached from the previous plan before they are attached to the new one, so a
	 * replaced plan no longer triggers recalculation; passing null only detaches. Only the jobs
	 * present at this moment are watched.
	 */
	public void setNode(Node<WeeklyPlanComplete> node) {
		if (this.node != null) {
			removeListeners(this.node);
		}
		this.node = node;
		if (this.node != null) {
			addListeners(this.node);
		}
	}
	
	@SuppressWarnings("unchecked")
	private void addListeners(Node<WeeklyPlanComplete> node) {
		Iterator<Node<?>> it = node.getChildNamed(WeeklyPlanComplete_.jobs).getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<JobComplete> job = (Node<JobComplete>) it.next();
			if (job.getValue() instanceof ProductionJobComplete) {
				// Both the quantity object node and its inner numeric node are watched, so a
				// change at either level triggers a recalculation.
				job.getChildNamed(ProductionJobComplete_.quantity).addNodeListener(adaptor);
				job.getChildNamed(new DtoField[] { ProductionJobComplete_.quantity, QuantityComplete_.quantity })
						.addNodeListener(adaptor);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private void removeListeners(Node<WeeklyPlanComplete> node) {
		Iterator<Node<?>> it = node.getChildNamed(WeeklyPlanComplete_.jobs).getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<JobComplete> job = (Node<JobComplete>) it.next();
			if (job.getValue() instanceof ProductionJobComplete) {
				job.getChildNamed(ProductionJobComplete_.quantity)
						.removeNodeListener(adaptor);
				job.getChildNamed(new DtoField[] { ProductionJobComplete_.quantity, QuantityComplete_.quantity })
						.removeNodeListener(adaptor);
			}
		}
	}
}
