/*
 * Node whose value is a collection and whose children hold one node per element. updateNode
 * reconciles the children against the current collection: it creates nodes for new elements,
 * refreshes matching ones and removes those with no counterpart. propagateCommit commits each
 * child subtree and then rebuilds the collection from the children's values.
 */
package ch.selsalia.pegasus.client.node.impls;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.ObjectWrapper;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListNode<T extends Collection<V>, V> extends CommitNode<T> {
	
	private static final Logger log = LoggerFactory.getLogger(ListNode.class);

	public ListNode() {
		super();
	}

	public ListNode(Field f) {
		super(f);
	}

	@Override
	public void addChild(Node<?> child, long id) {
		// The list-child flag is already set when super.addChild runs.
		child.setListChild(true);
		super.addChild(child, id);
	}

	public void initList() {
		for (T child : data) {
			for (V c : child) {
				// These nodes go straight into children rather than through addChild, so
				// setListChild is not called for them.
				Node<V> n = INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
				children.add(n);
			}
		}

	}

	@Override
	public void getAllChildAddEventsFor(NodeListener listener, String...childs) {
		// Null elements and elements that already have a child are skipped. New nodes are added
		// silently, then the listener receives add events for all children.
		Collection<V> l = getValue(Collection.class);
		if (l != null) {
			for (V o : l) {
				if (o != null && !hasChild4Value(o)) {
					Node<V> n = INodeCreator.getDefaultImpl().getNode4DTO(o, true, isProxyList());
					addChildSilent(n, null, true, 0);
				}
			}
		
		}
		if (listener != null) {
			getAllChildAddEvents(listener);
		}

	}

	@Override
	public void propagateCommit(Object d, List<Node<?>> list, boolean ignorProx, Map<Class<?>, Class<?>> classMapping) {
		if (!list.contains(this)) {
			list.add(this);

			List<V> nl = new ArrayList<V>();
			Iterator<Node<?>> it = getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<V> n = (Node<V>) it.next();
				if (n != null) {
					Object dto = d;
					dto = n.getValue();
					if (classMapping != null && dto != null) {
						// Only a single mapping step is taken. If reading the mapped class yields
						// null, the value is re-read as its own class.
						Class<?> nc = classMapping.get(dto.getClass());
						if (nc != null) {
							Object ndto = n.getValue(nc);
							if (ndto != null) {
								dto = ndto;
							} else {
								ndto = n.getValue(dto.getClass());
								if (ndto != null) {
									dto = ndto;
								}
							}
						}
					}
					if (n instanceof CommitNode<?>) {
						((CommitNode<Object>) n).propagateCommit(dto, list, ignorProx, classMapping);
					}
				}
				// Each child's value is read after its commit, so the rebuilt collection holds the
				// committed objects in child order.
				if (n != null) {
					V a = n.getValue();
					nl.add(a);
				}

			}

			// The value becomes a new ArrayList set silently; with no children it is an empty
			// list.
			setValueSilent((T) nl, true, 0, null);
		}
	}

	@Override
	public void updateNode(List<Node<?>> registry) {
		// The registry is the visited set for one update pass and stops repeated or cyclic visits.
		if (registry == null) {
			registry = new ArrayList<Node<?>>();
		}

		if (!registry.contains(this)) {
			registry.add(this);
			Collection<?> l = null;
			try {
				T value = getValue();
				if (value instanceof Collection) {
					l = value;
				}
				// A null value is treated as an empty collection, so every child is removed below.
				if (l == null) {
					l = new ArrayList<V>();
				}
			} catch (ClassCastException e) {
				log.error("Unable to update Node",e);
			}

			if (l != null) {
				for (Object o : l) {
					if (!hasChild4Value(o)) {
						Node<Object> nc = INodeCreator.getDefaultImpl().getNode4DTO(o, true, isProxyList());
						addChild(nc, 0);
					}
				}
			}

			Iterator<Node<?>> it = getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<Object> n = (Node<Object>) it.next();
				Object o = n.getValue();
				boolean found = false;
				// DTO values match an element by equals or by ObjectWrapper equality; other values
				// match only by equals. A matched child takes the element as its value and, unless
				// it is a ProxyNode, is updated recursively with the same registry.
				if (o instanceof ADTO || o instanceof AEmbeddedDTO) {
					ObjectWrapper<?> ow = new ObjectWrapper<Object>(o);
					List<?> listParts = new ArrayList<Object>(l);
					for (Object oo : listParts) {
						if (!o.equals(oo)) {
							ObjectWrapper<?> oow = new ObjectWrapper<Object>(oo);
							if (ow.equals(oow)) {
								found = true;
								n.setValue(oo, 0);
								if (!(n instanceof ProxyNode)) {
									n.updateNode(registry);
								}
							}
						} else {
							found = true;
							n.removeExistingValues();
							n.setValue(oo, 0);
							if (!(n instanceof ProxyNode)) {
								n.updateNode(registry);
							}
						}
					}
				} else {
					for (Object oo : l) {
						if (oo != null && oo.equals(o)) {
							found = true;
							n.setValue(oo, 0);
							if (!(n instanceof ProxyNode)) {
								n.updateNode(registry);
							}
						}
					}
				} 

				if (!found) {
					removeChild(n, 0);
				}
			}
		}
	}

}
