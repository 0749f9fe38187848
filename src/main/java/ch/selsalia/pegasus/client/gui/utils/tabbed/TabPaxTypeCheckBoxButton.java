/*
 * A tab whose label is followed by a check box that mirrors which passenger figure type the flight
 * node has selected. The box is set from the flight's selectedPaxType child when built and again
 * on each value change of that child, which the tab listens to. Checking it writes this tab's type
 * into that child, with a null type standing for the invoice passengers flag; kill stops the
 * listening.
 */
package ch.selsalia.pegasus.client.gui.utils.tabbed;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;

import java.awt.Container;
import java.awt.Dimension;

public class TabPaxTypeCheckBoxButton extends TabButton implements ButtonListener, NodeListener {

	private static final long serialVersionUID = 1L;
	private CheckBox selectedPaxType;
	private PaxFigureTypeComplete type;
	private Node<FlightComplete> flight;

	public TabPaxTypeCheckBoxButton(String text, PaxFigureTypeComplete type, Node<FlightComplete> flight) {
		super(text);
		this.type = type;
		this.flight = flight;
		this.selectedPaxType = new CheckBox();
		this.selectedPaxType.addButtonListener(this);
		// Replaces TabButton's centring layout so label and check box sit side by side.
		setLayout(new Layout());
		Node<PaxFigureTypeComplete> selected = flight.getChildNamed(FlightComplete_.selectedPaxType);
		// A null type is checked only when the selected value is null and invoicePaxSelected is
		// TRUE; a typed tab only when its type equals the selected value. Anything else, including
		// a missing selectedPaxType child, leaves it unchecked.
		if (type == null && selected != null && selected.getValue() == null) {
			boolean isSelected = Boolean.TRUE.equals(flight.getChildNamed(FlightLight_.invoicePaxSelected).getValue());
			if (isSelected) {
				// -- a null type is checked when the invoice pax are selected
				this.selectedPaxType.setChecked(true);
			}
		} else if (type != null && selected != null && type.equals(selected.getValue())) {
			this.selectedPaxType.setChecked(true);
		} else {
			this.selectedPaxType.setChecked(false);
		}

		if (selected != null) {
			selected.addNodeListener(this);
		}
		this.add(this.selectedPaxType);
	}

	public void loadImages() {
		if (image_texture_active == null) {
			image_texture_active = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
					"gc_stowing_tab_texture_active2"));
			image_texture_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
					"gc_stowing_tab_texture_up"));
		}
	}

	@Override
	public void kill() {
		super.kill();
		// The listener is removed before flight is dropped, as the node is reached only through
		// it.
		if (flight != null && flight.getChildNamed(FlightComplete_.selectedPaxType) != null) {
			flight.getChildNamed(FlightComplete_.selectedPaxType).removeNodeListener(this);
		}
		flight = null;
	}

	public boolean isSwingOnly() {
		return true;
	}

	private class Layout extends DefaultLayout {
		public void layoutContainer(Container parent) {
			// Label at x 5, box 7 px past the label's right edge: a 40 px label puts the box at 5
			// + 40 + 7 = 52; both are centred vertically.
			TabPaxTypeCheckBoxButton.this.text.setLocation(5, (int) ((parent.getHeight() - TabPaxTypeCheckBoxButton.this.text
					.getPreferredSize().getHeight()) / 2));
			TabPaxTypeCheckBoxButton.this.text.setSize(TabPaxTypeCheckBoxButton.this.text.getPreferredSize());

			TabPaxTypeCheckBoxButton.this.selectedPaxType.setLocation(
					TabPaxTypeCheckBoxButton.this.text.getX() + TabPaxTypeCheckBoxButton.this.text.getWidth() + 7,
					(int) ((parent.getHeight() - TabPaxTypeCheckBoxButton.this.selectedPaxType.getPreferredSize()
							.getHeight()) / 2));
			TabPaxTypeCheckBoxButton.this.selectedPaxType.setSize(TabPaxTypeCheckBoxButton.this.selectedPaxType
					.getPreferredSize());
		}

		public Dimension preferredLayoutSize(Container c) {
			return new Dimension(0, TabPaxTypeCheckBoxButton.this.image_texture_active.getHeight());
		}
	}

	public void buttonPressed(Button source, int x, int y) {
		Node<PaxFigureTypeComplete> selected = flight.getChildNamed(FlightComplete_.selectedPaxType);
		// Acts only when the press leaves the box checked; unchecking writes nothing, so the
		// selection stays until another box is checked.
		if (source == selectedPaxType && selectedPaxType.isChecked() && selected != null) {
			if (type == null) {
				// The flag is written before selectedPaxType so that valueChanged in a null-type
				// tab already reads the new flag.
				flight.getChildNamed(FlightLight_.invoicePaxSelected).setValue(true, 0);
			} else {
				flight.getChildNamed(FlightLight_.invoicePaxSelected).setValue(false, 0);
			}

			// -- set the selectedPaxType if this button is selected
			selected.setValue(type, 0);
		}
	}

	public void childAdded(Node<?> source, Node<?> child) {
	}

	public void childRemoved(Node<?> source, Node<?> child) {
	}

	public void valueChanged(Node<?> node) {
		// Same rule as in the constructor.
		if (type == null) {
			selectedPaxType.setChecked(node.getValue() == null
					&& Boolean.TRUE.equals(flight.getChildNamed(FlightLight_.invoicePaxSelected).getValue()));
		} else {
			// Every tab listening to the same node recomputes its own box, so checking one
			// unchecks the others.
			selectedPaxType.setChecked(type.equals(node.getValue()));
		}
	}

	public void childrenAdded(Node<?> source, Node<?>... child) {
	}

}
