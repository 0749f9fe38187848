/*
 * Filters delivery-instruction nodes locally and synchronously by a typed pattern, and keeps the
 * matches as children of filterNode, which callers read through getFilteredNode. Each child of
 * deliveryRoot is a deliverable. From its type, doSearch takes a display text and an optional
 * number and tests them against the pattern. As a listener on deliveryRoot, it re-runs the filter
 * with the stored pattern whenever a child is added or removed, so filterNode tracks changes to
 * the root.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.SPMLMealTypeDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.util.ArrayList;
import java.util.Iterator;

public class DeliveryInstructionSearchAlgorithm implements SearchAlgorithmus, NodeListener {

	private Node deliveryRoot;
	private String nextPattern;
	private boolean isSearching;
	/**
	 * This is the last pattern applied, reused by the child-change callbacks so a re-filter keeps
	 * the user's current search.
	 */
	private String pattern = "";
	/**
	 * Matches are inserted at index 0, so later matches come before earlier ones.
	 */
	private Node filterNode = new ViewNode("");
	
	public DeliveryInstructionSearchAlgorithm(Node deliveryRoot) {
		setNode(deliveryRoot);
	}

	/**
	 * The listener moves from the old root to the new one, so only one root drives the filter. The
	 * filter then re-runs with an empty pattern.
	 */
	public void setNode(Node deliveryRoot) {
		if (this.deliveryRoot != null) {
			this.deliveryRoot.removeNodeListener(this);
			Iterator<Node<?>> stale = filterNode.getFailSafeChildIterator();
			while (stale.hasNext()) {
				filterNode.removeChild(stale.next(), 0);
			}
		}
		
		this.deliveryRoot = deliveryRoot;
		
		if (this.deliveryRoot != null) {
			this.deliveryRoot.addNodeListener(this);
			doSearch("");
		} 
	}

	public Node getFilteredNode() {
		return filterNode;
	}
	
	@Override
	public ArrayList search(ArrayList theList, String pattern) {
		if (!isSearching) {
			doSearch(pattern);
		} else {
			nextPattern = pattern;
		}
		return theList;
	}

	/**
	 * The pattern is stored before the null-root check, so later child events reuse it even when
	 * no root is set. A pattern that parses as an integer, such as "12", switches to number
	 * matching. Anything else is matched case-insensitively against the text.
	 */
	private void doSearch(String pattern) {
		Object patternValue = pattern;
		this.pattern = pattern;
		try {
			int i = Integer.valueOf(pattern);
			patternValue = i;
		} catch (NumberFormatException e) {
			patternValue = pattern;
		}
		
		if (deliveryRoot == null) {
			return;
		}
		
		Iterator<Node<DeliveryInstructionComplete>> it = deliveryRoot.getFailSafeChildIterator();
		while (it.hasNext()) {
			// Each child of the root yields its "deliveryInstruction" node, which is what goes
			// into filterNode. Its parent, the deliverable, supplies the text and the number.
			Node<DeliveryInstructionComplete> diNode = it.next().getChildNamed("deliveryInstruction");
			Node<?> deliverableNode = diNode.getParent();
			
			String value = "";
			int number = -1;
			
			try {
				// Products give the variant name and the number, articles the name and the number,
				// and services the loading-group name. SPML meal-type deliverables get a built
				// label. Services and SPML entries keep number -1.
				if (deliverableNode.getValue() instanceof ProductDeliverableComplete) {
					ProductComplete prod = (ProductComplete) deliverableNode.getChildNamed("product").getValue();
					value = prod.getCurrentVariant().getName();
					number = prod.getNumber();
				} else if (deliverableNode.getValue() instanceof ArticleDeliverableLight || deliverableNode.getValue() instanceof ArticleDeliverableComplete) {
					BasicArticleLight art = (BasicArticleLight) deliverableNode.getChildNamed("article").getValue();
					value = art.getName();
					number = art.getNumber();
				} else if (deliverableNode.getValue() instanceof ServiceDeliverableComplete) {
					ALoadingGroupComplete alg = (ALoadingGroupComplete) deliverableNode.getChildNamed("loadingGroup").getValue();
					value = alg.getName();
				} else if (deliverableNode.getValue() instanceof SPMLMealTypeDeliverableComplete) {
					if (deliverableNode.getChildNamed("serviceSchedule").getValue() instanceof CateringServiceScheduleComplete) {
						CateringServiceScheduleComplete css = (CateringServiceScheduleComplete) deliverableNode.getChildNamed("serviceSchedule").getValue();
						MealTypeComplete mt= (MealTypeComplete) deliverableNode.getChildNamed("mealType").getValue();
						Boolean spml = (Boolean) deliverableNode.getChildNamed("spml").getValue();
						// The label is "SPML Space " or "a la Carte ", then the meal type code and
						// a space when a meal type exists, then the schedule type code and the
						// cabin class code.
						value = (Boolean.TRUE.equals(spml) ? "SPML Space " : "a la Carte ") + (mt != null ? mt.getCode() + " " : "") + css.getType().getCode() + " " + css.getCabinClass().getCode(); 
					}
				}
				
				
				// Each pass adds a node only when it matches and is absent, and removes it only
				// when it fails and is present. Repeated passes therefore apply changes instead of
				// duplicating children.
				if (patternValue instanceof String) {
					if (value.toLowerCase().contains(((String)patternValue).toLowerCase())) {
						if (!filterNode.contains(diNode)) {
							filterNode.addChild(diNode, 0);
						}
					} else {
						if (filterNode.contains(diNode)) {
							filterNode.removeChild(diNode, 0);
						}
					}
				} else if (patternValue instanceof Integer) {
					// Number matching is a substring test on decimal text. Pattern 12 matches
					// number 3125, since "3125" contains "12". Entries with number -1 are always
					// removed in number mode.
					if (number != -1) {
						String pattVal = "" + ((Integer)patternValue);
						String valueCheck = "" + number;
						if (valueCheck.contains(pattVal)) {
							if (!filterNode.contains(diNode)) {
								filterNode.addChild(diNode, 0);
							}
						} else {
							if (filterNode.contains(diNode)) {
								filterNode.removeChild(diNode, 0);
							}
						}
					} else {
						if (filterNode.contains(diNode)) {
							filterNode.removeChild(diNode, 0);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void valueChanged(Node<?> source) {
		
	}

	@Override
	public void childAdded(Node<?> node, Node<?> child) {
		// After the direct add, the whole filter re-runs with the stored pattern.
		filterNode.addChild(child.getChildNamed("deliveryInstruction"), 0);
		doSearch(pattern);
	}

	@Override
	public void childRemoved(Node<?> node, Node<?> child) {
		filterNode.removeChild(child.getChildNamed("deliveryInstruction"), 0);
		doSearch(pattern);		
	}

	@Override
	public void childrenAdded(Node<?> node, Node<?>... childs) {
		
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}
	

}
