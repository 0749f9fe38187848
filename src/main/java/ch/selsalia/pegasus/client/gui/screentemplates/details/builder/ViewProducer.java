/*
 * Factory contract for item components, in which produce builds a component and updateComponent
 * binds it to data.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.details.builder;

import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;

/**
 * Produces components and updates them on demand:
 * 
 * C O M P O N E N T   M U S T   R E T U R N   N E W   V A L U E   W H E N   " P R O D U C E "   I S   C A L L E D ! ! !
 */
public interface ViewProducer< T extends Component  > {

	T produce();
	
	/**
	 * Default binding: a Nodable component gets the node's child for the field, and any other
	 * component is left untouched, so producers of non-Nodable components must override this.
	 */
	default public void updateComponent(Node< ? > node, DtoField< ? > fieldName, T component) {
		if (component instanceof Nodable) {
			Nodable comp = (Nodable) component;
			Node< ? > childNamed = node.getChildNamed( fieldName );
			comp.setNode( childNamed );
		}
	}
	
	
}
