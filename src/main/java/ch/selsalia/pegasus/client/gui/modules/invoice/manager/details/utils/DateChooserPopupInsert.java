/*
 * Shows a single date chooser with a caption above it, bound to the given date node, and returns
 * that node as the popup's only value. The popup never takes focus and cannot be closed with
 * Enter.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.manager.details.utils;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.awt.FlowLayout;
import java.sql.Date;
import java.util.List;

public class DateChooserPopupInsert extends PopUpInsert {

	private static final long	serialVersionUID	= 1L;
	private TitledItem<DateChooser> dateChooser;

	public DateChooserPopupInsert(Node<Date> dateNode, String text) {
		// The chooser edits the date node directly, so a picked date ends up in the node that
		// getValues hands back.
		dateChooser = new TitledItem<DateChooser>(new DateChooser(dateNode), text, TitledItem.TitledItemOrientation.NORTH);
		setLayout(new FlowLayout());
		add(dateChooser);
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component comp) {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Returns the bound node whatever the action is, even on cancel, so the caller decides
		// whether to use the edited date.
		return new Object[] { dateChooser.getElement().getNode() };
	}

}
