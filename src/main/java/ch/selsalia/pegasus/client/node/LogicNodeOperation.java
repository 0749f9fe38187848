/*
 * Records one immutable change to a node tree: a value set, a child add or a child remove, stamped
 * with its creation time and a group id that ties several records together. Instances come only
 * from the three static factories, each of which fills the fields its command needs and leaves the
 * rest null.
 */
package ch.selsalia.pegasus.client.node;

import ch.selsalia.pegasus.client.node.impls.Node;

public class LogicNodeOperation {

	/**
	 * Set once in the constructor from System.currentTimeMillis, so it reflects when the record
	 * was built.
	 */
	private final Long timeStamp;
	
	public static final int CMD_SET_VALUE = 3;
	public static final int CMD_ADD_CHILD = 5;
	public static final int CMD_REMOVE_CHILD = 7;
	
	/**
	 * Holds one of the CMD_ constants; the factories are the only way to choose it.
	 */
	private final int selectedOperation;
	
	/**
	 * Groups operations together
	 */
	private final long groupId;
	
	private final Node currentNode;
	
	// the following may be existing
	private final Node oldParent;
	private final Node newParent;
	
	private final Object newValue;
	private final Object oldValue;
	
	/**
	 * Private so each command is built only through its factory with a matching set of fields.
	 */
	private LogicNodeOperation(int cmd, long groupId, Node currentNode, Node oldParent, Node newParent, 
			Object newValue, Object oldValue) {
		
		this.selectedOperation = cmd;
		this.groupId = groupId;
		
		this.currentNode = currentNode;
		
		this.oldParent = oldParent;
		this.newParent = newParent;
		
		this.newValue = newValue;
		this.oldValue = oldValue;
		
		this.timeStamp = System.currentTimeMillis();
		
	}
	
	/**
	 * @return the timeStamp
	 */
	public Long getTimeStamp() {
		
		return this.timeStamp;
	}
	
	/**
	 * @return the selectedOperation
	 */
	public int getSelectedOperation() {
		
		return this.selectedOperation;
	}
	
	/**
	 * @return the groupId
	 */
	public long getGroupId() {
	
		return this.groupId;
	}
	
	/**
	 * @return the currentNode
	 */
	public Node<?> getCurrentNode() {
	
		return this.currentNode;
	}
	
	/**
	 * @return the oldParent
	 */
	public Node getOldParent() {
	
		return this.oldParent;
	}
	
	/**
	 * @return the newParent
	 */
	public Node getNewParent() {
	
		return this.newParent;
	}
	
	/**
	 * @return the newValue
	 */
	public Object getNewValue() {
	
		return this.newValue;
	}
	
	/**
	 * @return the oldValue
	 */
	public Object getOldValue() {
	
		return this.oldValue;
	}

	public static LogicNodeOperation getSetValueOperation(long groupId, Node currentNode, 
			Object newValue, Object oldValue) {
		
		LogicNodeOperation op = new LogicNodeOperation(CMD_SET_VALUE, groupId, currentNode, 
				null, null, newValue, oldValue);
		
		return op;
	}

	public static LogicNodeOperation getAddChildOperation(long groupId, Node currentNode, 
			Node newParent, Node oldParent) {
		
		// The factory takes newParent before oldParent but the constructor takes oldParent first,
		// so the arguments are passed in swapped order here to land in the right fields.
		LogicNodeOperation op = new LogicNodeOperation(CMD_ADD_CHILD, groupId, currentNode, 
				oldParent, newParent, null, null);
		
		return op;
	}

	public static LogicNodeOperation getRemoveChildOperation(long groupId, Node currentNode, 
			Node newParent, Node oldParent) {
		
		// Same reordering as the add factory; a remove record also carries both parents and no
		// values.
		LogicNodeOperation op = new LogicNodeOperation(CMD_REMOVE_CHILD, groupId, currentNode, 
				oldParent, newParent, null, null);
		
		return op;
	}
	
}
