package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Base for skins that draw one image chosen by a green, orange or none state.
 */
public abstract class StateSkin extends ISkin {

	/**
	 * StateType.
	 */
	public enum StateType {

		/** Green. */
		Green,
		/** Orange. */
		Orange,
		/** None. */
		None;

		/**
		 * convert.
		 * @param state ModificationStateE
		 * @return StateType
		 */
		public StateType convert(ModificationStateE state) {
			// Every state except ACCEPTED maps to Orange; None is never returned, and a null state
			// throws from the switch.
			switch (state) {
				case ACCEPTED:
					return Green;
				case DRAFT:
					return Orange;

				default:
					return Orange;
			}
		}

		/**
		 * convert.
		 * @param checked Boolean
		 * @return StateType
		 */
		public StateType convert(Boolean checked) {
			// Null or false maps to Orange; only Boolean.TRUE gives Green.
			if (Boolean.TRUE.equals(checked)) {
				return Green;
			} else {
				return Orange;
			}
		}

	}

	/**
	 * returns the image for the given state type.
	 *
	 * @param currentState ButtonState
	 * @param stateType    StateType
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage(ButtonState currentState, StateType stateType);

	/**
	 * paint.
	 *
	 * @param g            Graphics2D
	 * @param x            int
	 * @param y            int
	 * @param currentState ButtonState
	 * @param stateType    StateType
	 */
	public abstract void paint(Graphics2D g, int x, int y, ButtonState currentState, StateType stateType);

}
