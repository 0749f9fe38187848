/*
 * Details panel showing the galley loading of a flight in a GalleyLoadingTable bound to the flight
 * load configurations of the flight's active stowing list. setNode passes the flight node to the
 * superclass, then hands the table the nested child reached through the two-field path. Editing is
 * allowed only while the panel's state is draft, and validation always returns an empty list.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.GalleyLoadingTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class GalleyLoadingDetailsPanel extends StateDependantDetailsPanel<FlightLight> {

	private static final long serialVersionUID = 1L;
	private GalleyLoadingTable table;

	public GalleyLoadingDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
		super(editor, provider, true, true, true);
		setTitleText(Words.GalleyLoading);
		table = new GalleyLoadingTable(provider, StowingListLight_.flightLoadConfigurations);
		setCustomLayouter(new Layout());
		addToView(table);
	}

	@Override
	public boolean hasExpandableContent() {
		return true;
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		table.requestFocusInWindowNow();
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return new ArrayList<ScreenValidationObject>();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		boolean isDraft = isStateDraft();
		// Draft state is required for editing: enabled true on a non-draft flight disables both
		// the panel and the table.
		boolean b = isEnabled && isDraft;
		super.setEnabled(b);
		table.setEnabled(b);
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		// Killed after the superclass; a repeated kill returns early above, so the table is never
		// killed twice.
		table.kill();
		table = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, table);
		return focusList;
	}
	
	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// The path goes activeStowingList then flightLoadConfigurations; node must not be null.
		table.setNode(node.getChildNamed(new DtoField[] { FlightLight_.activeStowingList, StowingListLight_.flightLoadConfigurations }));
	}
	
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Fixed preferred height of 250 with zero width, leaving the width to the parent.
			return new Dimension(0, 250);
		}

		@Override
		public void layoutContainer(Container parent) {
			table.setLocation(0, 0);
			// The table fills the whole panel.
			table.setSize(parent.getSize());
		}
		
	}

}
