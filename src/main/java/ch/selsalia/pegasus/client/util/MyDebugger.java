/*
 * Debug helpers that write through an SLF4J logger registered under LegToolkit's name.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;

import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyDebugger {
	
	static Logger log = LoggerFactory.getLogger(LegToolkit.class);
	
	/**
	 * The level argument is ignored; every message goes out at debug level.
	 */
	public static void printMessage(String string, int level) {
		
		log.debug(string);
	}

	/**
	 * Walks the node tree depth-first, passing depth plus one to each child and skipping ProxyNode
	 * children together with their subtrees.
	 */
	public static void printAllChilds(Node aChild, int inset) {
		int depth = inset;
		String indent = "";
		for (int j = 0; j < depth; j++)
			indent += "\t";
		Node node = aChild;
		Iterator<Node> it = node.getChilds();
		while (it.hasNext()) {
			Node child = it.next();
			if (child instanceof ProxyNode) {
				continue;
			}
			printAllChilds(child, depth + 1);
		}
	}
}
