/*
 * Defines the factory that builds, looks up, updates and clears Node objects for DTOs, lists and
 * fields, and keeps one process-wide instance in a static slot. Code installs a concrete subclass
 * with setDefaultImpl and then reaches it with getDefaultImpl, so installation has to happen
 * before any caller asks for it. Only updateProxys has a body, and it does nothing unless a
 * subclass overrides it; every other operation is left to the subclass.
 */
package ch.selsalia.pegasus.client.node;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Factory for {@link Node}
 */
public abstract class INodeCreator {

	/**
	 * Shared by all callers; stays null until setDefaultImpl is first called, and each later call
	 * replaces it.
	 */
	private static INodeCreator defaultImpl;

	/**
	 * set the current creator
	 * 
	 * @param c the creator to use
	 */
	public static void setDefaultImpl(INodeCreator c) {
		// Replaces the instance for every later caller; passing null clears it, and getDefaultImpl
		// then returns null.
		defaultImpl = c;
	}
	
	/**
	 * @return the current factory
	 */
	public static INodeCreator getDefaultImpl() {
		// Returns whatever was last installed, or null if nothing has been, without creating a
		// default.
		return defaultImpl;
	}
	
	/** removes Changes to this Node from all upper Nodes */
	public abstract <VALUE_TYPE> void removeFromAllNodes(Node<VALUE_TYPE> node);
	/** Adds changes from this Node to All upper nodes */
	public abstract <VALUE_TYPE> void addToAllNodes(Node<VALUE_TYPE> node);
	
	/** creates Nodes for a List */
	public abstract <VALUE_TYPE> Node<List<VALUE_TYPE>> createNodes(List<VALUE_TYPE> nodes, boolean isEditable);

	/** creates Nodes for a List */
	public abstract <VALUE_TYPE> Node<List<VALUE_TYPE>> createNodes(List<VALUE_TYPE> nodes, 
			boolean isEditable, boolean initNodes);
	
	/** return the Node for a DTO */
	public abstract <VALUE_TYPE> Node<VALUE_TYPE> getNodeDirectly(VALUE_TYPE value);
	
	/**pushing Nodes to an existing List */
	public abstract void pushNodeList(Node<?> node, Object data);
	
	/** Removing a node from List */
	public abstract <VALUE_TYPE> void removeNodeFromList(Node<VALUE_TYPE> node, VALUE_TYPE removed);
	
	/** creates Nodes or returns existent Nodes for a single DTO */
	public abstract <VALUE_TYPE> Node<VALUE_TYPE> getNode4DTO(VALUE_TYPE value, 
			boolean isEditable, boolean initNodes);
	
	/** creates Nodes or returns existent Nodes for a single DTO */
	public abstract <VALUE_TYPE> Node<VALUE_TYPE> getNode4DTO(VALUE_TYPE value, 
			boolean isEditable, boolean initNodes, boolean readOnly);
	
	/** applies new DTO values to Nodes */
	public abstract <VALUE_TYPE> void initUpdate(Node<VALUE_TYPE> update);

	/** applies a new DTO value to a Node */
	public abstract <VALUE_TYPE> void updateCache(Node<VALUE_TYPE> dtoNode, VALUE_TYPE newValue);

    /** sets the value of a Node */
	public abstract boolean setNodeValue(Node<Object> node, Object value);

    /** returns the value of a node based on a Expression */
	public abstract Object getNodeValue(String expression, Object node);
	
	/** Synchronizes a Node's Value with its DTO */
	public abstract <VALUE_TYPE> void commitValue(Node<VALUE_TYPE> node, VALUE_TYPE value);

	/** Creates/returns a Node for a field
	 * 
	 * @param field a field within the Node
	 * @param parent the parent of the field
	 * @param value the value of the field
	 * @param isEditable flag 
	 * @param initNodes flag
	 * @return the Node for the field
	 */
	public abstract Node<?> getNode4Field(Field field, Node<?> parent, Object value, boolean isEditable, boolean initNodes);
	
	/** Updates Proxies for a Node; does nothing by default */
	public <VALUE_TYPE> void updateProxys(Node<VALUE_TYPE> instruction) {}

	/** removes all Nodes which are not permanent */
	public abstract void clearAllNonPermanentNodes();

	/** Delete all Nodes in the pool */
	public abstract void clearAllNodes();
	
}
