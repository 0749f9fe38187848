/*
 * Labels a leg with the Leg word and a 1-based number, preferring the leg's position among its
 * sibling nodes in the tree and otherwise falling back to its stored number.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Iterator;
import java.util.List;

public class LegNumberConverter implements Converter<ALegComplete, String> {

	@Override
	public String convert(final ALegComplete o, final Node<ALegComplete> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		if (currentNode != null) {
			Node<List<ALegComplete>> p = (Node<List<ALegComplete>>) currentNode.getParent();
			// A proxy node without its own parent borrows the parent of the node it refers to, so
			// proxied legs are still numbered by position.
			if (p == null && (currentNode instanceof ProxyNode)) {
				p = (Node<List<ALegComplete>>) ((ProxyNode) currentNode).getRefNode().getParent();
			}
			if (p != null) {
				// number the leg by its position among the sibling nodes
				final Node<List<ALegComplete>> legs = p;
				int c = 1;
				for (final Iterator<Node<?>> it = legs.getChilds(); it.hasNext();) {
					final Node<ALegComplete> n = (Node<ALegComplete>) it.next();
					// Matching uses equals on the node values, so the first equal sibling decides
					// the number.
					if (o.equals(n.getValue())) {
						return Words.Leg + " " + c;
					}
					c++;
				}
			}
		}
		// Reached with no node, no parent or no matching sibling; a stored number of 0 gives 1.
		return Words.Leg + " " + (o.getNumber() + 1);
	}

	@Override
	public Class<? extends ALegComplete> getParameterClass() {
		return ALegComplete.class;
	}

}
