/*
 * Forwards every selection to the sub-module's newNodeSelected and tracks the single main-selected
 * item, demoting the previous one. ListView and SubGalley sources pass the SelectableItem on, and
 * all other sources pass themselves.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.Galley;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyBox;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.SubGalley;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.GlobalSelectionController;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.SelectableItem;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.node.impls.Node;

public class PegasusSelectionController implements GlobalSelectionController {

	private PegasusSubModule pegasus;

	private SelectableItem mainSelectedItem;

	public PegasusSelectionController(PegasusSubModule peg) {
		pegasus = peg;
	}

	@Override
	public void newNodeSelected(Object userObject, Object source, int level, SelectableItem item) {
		if (source instanceof RowModel) {
			// A row selection without a user object is not forwarded, but the highlight below is
			// still updated.
			if (userObject != null) {
				pegasus.newNodeSelected((Node) userObject, level, source);
			}
		} else if (source instanceof GalleyBox) {
			pegasus.newNodeSelected((Node) userObject, level, source);
		} else if (source instanceof Galley) {
			pegasus.newNodeSelected((Node) userObject, level, source);
		} else if (source instanceof ListView) {
			if (userObject instanceof Node) {
				pegasus.newNodeSelected((Node) userObject, level, item);
			} else {
				pegasus.newNodeSelected(null, level, item);
			}
		} else if (source instanceof SubGalley) {
			pegasus.newNodeSelected((Node) userObject, level, item);
		} else {
			pegasus.newNodeSelected((Node) userObject, level, source);
		}
		// selection states: 2 = main selection, 3 = selected, 7 = selected in the same view
		if (mainSelectedItem != null && mainSelectedItem.stillAlive()) {
			if (item != null && mainSelectedItem.getTopParent() == item.getTopParent()) {
				mainSelectedItem.setSelected(7);
			} else {
				mainSelectedItem.setSelected(3);
				if (mainSelectedItem.getTopParent() != null) {
					mainSelectedItem.getTopParent().repaint(32L);
				}
			}
		}
		// Replaced even when item is null, which leaves no main selection.
		mainSelectedItem = item;
		if (mainSelectedItem != null) {
			mainSelectedItem.setSelected(2);
			if (mainSelectedItem.getTopParent() != null) {
				mainSelectedItem.getTopParent().repaint(32L);
			}
		}
	}

	@Override
	public SelectableItem getMainSelection() {
		return mainSelectedItem;
	}

}
