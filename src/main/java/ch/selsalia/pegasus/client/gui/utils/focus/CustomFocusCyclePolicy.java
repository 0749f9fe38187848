/*
 * Focus traversal policy that moves focus through an explicit list of components and wraps around
 * at both ends. The static helper installs the policy on a component if it is not already there,
 * then hands it the new order. Each traversal method remembers the component it returns, and
 * revalidateFocusCycle uses that to move focus to a nearby survivor when the remembered component
 * is left out of a new order. revalidateFocusCycle must run before getComponentAfter,
 * getComponentBefore and getDefaultComponent, because these read the order list without checking
 * it for null.
 */
package ch.selsalia.pegasus.client.gui.utils.focus;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class CustomFocusCyclePolicy extends FocusTraversalPolicy {
	/**
	 * Private copy of the list last passed to revalidateFocusCycle; it is null before the first
	 * call and after kill.
	 */
	private ArrayList<Component> order;

	/**
	 * Component last returned by a traversal method or chosen during revalidation.
	 */
	private Component currentFocusComp;

	/**
	 * Reusing an existing policy on comp keeps its remembered focus component across
	 * revalidations.
	 */
	public static FocusTraversalPolicy revalidateFocusCyclePolicy(List<Component> focusComponents, JComponent comp) {
		FocusTraversalPolicy policy = comp.getFocusTraversalPolicy();
		if (!(policy instanceof CustomFocusCyclePolicy)) {
			policy = new CustomFocusCyclePolicy();
			comp.setFocusTraversalPolicyProvider(true);
			comp.setFocusTraversalPolicy(policy);
		}
		((CustomFocusCyclePolicy) policy).revalidateFocusCycle(focusComponents);
		return policy;
	}

	public void revalidateFocusCycle(List<Component> orderA) {
		if (currentFocusComp != null) {
			if (!orderA.contains(currentFocusComp)) {
				int count = order.indexOf(currentFocusComp);
				count++;
				Component aForewardBound = currentFocusComp;

				// Searches forward through the old order for the first component that is also in
				// the new list. With old [A,B,C,D], new [A,D] and B remembered, it passes C and
				// stops at D.
				while (!orderA.contains(aForewardBound) && count < order.size()) {
					aForewardBound = order.get(count);
					count++;
				}
				if (!orderA.contains(aForewardBound)) {
					aForewardBound = null;
				}
				count = order.indexOf(currentFocusComp);
				count--;
				Component aBackwardBound = currentFocusComp;

				// The same search runs backward; in the example it stops at A.
				while (!orderA.contains(aBackwardBound) && count >= 0) {
					aBackwardBound = order.get(count);
					count--;
				}

				if (!orderA.contains(aBackwardBound)) {
					aBackwardBound = null;
				}
				// In the example A and D have new indices 0 and 1, so D gets focus. With new
				// [A,X,D] they are 0 and 2, so X, at index 1, gets focus.
				if (aForewardBound != null && aBackwardBound != null) {
					int start = orderA.indexOf(aBackwardBound);
					int end = orderA.indexOf(aForewardBound);
					if (end - start > 1) {
						// prefer the element before
						Component c = orderA.get(end - 1);
						c.requestFocusInWindow();
						currentFocusComp = c;
					} else {
						Component c = orderA.get(end);
						c.requestFocusInWindow();
						currentFocusComp = c;
					}
				} else if (aForewardBound != null) {
					aForewardBound.requestFocusInWindow();
					currentFocusComp = aForewardBound;
				} else if (aBackwardBound != null) {
					aBackwardBound.requestFocusInWindow();
					currentFocusComp = aBackwardBound;
				} else {
					currentFocusComp = null;
				}

			}
		}

		// The copy is made only after the search, because the search reads the old order.
		order = new ArrayList<>();
		order.addAll(orderA);
	}

	@Override
	public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
		if (order.size() == 0) {
			currentFocusComp = null;
			return null;
		}
		// Wraps from last to first; an unknown component gives indexOf -1, so idx is 0 and the
		// first component is returned.
		int idx = (order.indexOf(aComponent) + 1) % order.size();
		currentFocusComp = order.get(idx);
		return currentFocusComp;
	}

	@Override
	public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
		if (order.size() == 0) {
			currentFocusComp = null;
			return null;
		}
		// Wraps from first to last; an unknown component gives -2, which also selects the last
		// one.
		int idx = order.indexOf(aComponent) - 1;
		if (idx < 0) {
			idx = order.size() - 1;
		}
		currentFocusComp = order.get(idx);
		return currentFocusComp;
	}

	public void kill() {
		if (order != null) {
			order.clear();
			order = null;
		}
	}

	@Override
	public Component getDefaultComponent(Container focusCycleRoot) {
		if (order.size() > 0) {
			currentFocusComp = order.get(0);
			return currentFocusComp;
		}
		currentFocusComp = null;
		return null;
	}

	@Override
	public Component getLastComponent(Container focusCycleRoot) {
		if (order != null && order.size() > 0) {
			currentFocusComp = order.get(order.size() - 1);
			return currentFocusComp;
		}
		currentFocusComp = null;
		return null;
	}

	@Override
	public Component getFirstComponent(Container focusCycleRoot) {
		// Unlike getDefaultComponent, returns null rather than failing when order is null.
		if (order != null && order.size() > 0) {
			currentFocusComp = order.get(0);
			return currentFocusComp;
		}
		currentFocusComp = null;
		return null;
	}
}
