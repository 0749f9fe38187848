/*
 * Turns a FlightLight into one of three substitution states and paints it as a StateIndicatorThree
 * skin image, centred vertically and offset by the first-column inset or the horizontal padding.
 * Approval takes precedence over pending substitutions, and a null flight counts as NONE, so
 * currentState is always set once the constructor ends. The state is fixed at construction.
 * getState exposes it as an ordinal, and getStringValue exposes it as display text.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.StateIndicatorThree;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class FlightSubstitutionStateRenderer extends CellRenderer implements AttributeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The declaration order gives getState's ordinals: NONE 0, HAS_SUBSTITUTIONS 1,
	 * FLIGHT_APPROVED 2. Reordering the constants changes them.
	 */
	private enum FlightSubstitutionStateE {
		NONE, HAS_SUBSTITUTIONS, FLIGHT_APPROVED;

		@Override
		public String toString() {
			switch (this) {
			case NONE:
				return "None";
			case HAS_SUBSTITUTIONS:
				return "Has Substitution";
			case FLIGHT_APPROVED:
				return "Flight approved";

			default:
				return "-";
			}
		}
	}

	private StateIndicatorThree skin;
	private int xInsert;
	private FlightSubstitutionStateE currentState;

	public FlightSubstitutionStateRenderer(FlightLight flight) {
		this.skin = SkinRegistry.getSkin(StateIndicatorThree.class);
		// Loads the insets before the state is set; attributeChanged only reads attributes and
		// schedules a repaint.
		attributeChanged("All attributes changed");

		if (flight != null) {
			// Approval is checked first, so a flight that is approved and also has substitutions
			// shows FLIGHT_APPROVED.
			if (flight.getSubstitutionsApproved()) {
				currentState = FlightSubstitutionStateE.FLIGHT_APPROVED;
			} else if (flight.getHasSubstitutions()) {
				currentState = FlightSubstitutionStateE.HAS_SUBSTITUTIONS;
			} else {
				currentState = FlightSubstitutionStateE.NONE;
			}

		} else {
			currentState = FlightSubstitutionStateE.NONE;
		}

	}

	@Override
	public Dimension getPreferredSize() {
		int imageWidth = skin.getImage(Button.ButtonState.UP, currentState).getWidth();
		int imageHeight = skin.getImage(Button.ButtonState.UP, currentState).getHeight();

		// The preferred width fits three images plus 2 pixels, e.g. 10-pixel images give 32.
		return new Dimension((imageWidth * 3) + 2, imageHeight);
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		int currentX = 0;
		int currentY = 0;
		if (isFirstColumn) {
			currentX = this.firstColumnInset;
		} else {
			currentX = this.xInsert;
		}
		// Centres vertically, e.g. (20 - 10) / 2 = 5; a taller image gives a negative y.
		currentY = (getHeight() - skin.getImage(Button.ButtonState.UP, currentState).getHeight()) / 2;

		skin.paint(g2, currentX, currentY, Button.ButtonState.UP, currentState);

		paintChildren(g2);
	}

	protected int getState() {
		// Returns the state's ordinal, which depends on the enum's declaration order.
		return currentState.ordinal();
	}

	@Override
	public void attributeChanged(String attributeName) {
		if ("All attributes changed".equals(attributeName)) {
			xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_cell_horizontal_padding"));
			firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_first_column_inset"));
			repaint(32);
		}
	}

	public String getValueString(FlightSubstitutionStateE state) {
		// Null gives an empty string; otherwise the enum's display text from its toString.
		if (state == null) {
			return "";
		}
		return state.toString();
	}

	@Override
	public String getStringValue() {
		return getValueString(currentState);
	}

}
