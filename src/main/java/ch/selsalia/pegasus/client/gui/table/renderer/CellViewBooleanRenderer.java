/*
 * Renders a Boolean cell value as an icon, using either a two-state skin that shows green or
 * orange or a check/cross toggle skin. The constructor chooses the mode, leaving exactly one of
 * skin and skin2 non-null, and every sizing and painting branch tests skin for null to tell which
 * mode is active. attributeChanged loads the horizontal padding and first-column inset used as the
 * icon's x position. A null state paints no icon and converts to an empty string.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.StateSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultToggleSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultTwoStateSkin1Field;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewBooleanRenderer extends CellRenderer implements AttributeListener {

	private static final long serialVersionUID = 1L;

	private DefaultTwoStateSkin1Field skin;
	
	/**
	 * Set only in check/cross mode; null whenever skin is set.
	 */
	private DefaultToggleSkin1Field skin2;
	
	private int xInsert;
	private Boolean currentState;


	public CellViewBooleanRenderer(Boolean state) {
		this(state, false);
	}
	
	public CellViewBooleanRenderer(Boolean state, boolean useCheckSkin) {
		this.currentState = state;
		// The two modes exclude each other, so the unused skin is explicitly nulled.
		if (useCheckSkin) {
			skin2 = (DefaultToggleSkin1Field) DefaultSkins.CheckCrossBoxIcon.createDynamicSkin();
			skin = null;
		} else {
			skin = (DefaultTwoStateSkin1Field) DefaultSkins.TwoStateIcon.createDynamicSkin();
			skin2 = null;
		}
		
		attributeChanged("All attributes changed");
	}

	@Override
	public Dimension getPreferredSize() {
		// A null state is sized as true so the toggle skin still has an image to measure.
		boolean s = true;
		if (this.currentState != null) {
			s = this.currentState;
		}
		if (skin != null) {
			// The two-state skin is always measured with its Green image, whatever the current
			// value.
			int a = skin.getImage(Button.ButtonState.UP,  StateSkin.StateType.Green).getWidth();
			int b = skin.getImage(Button.ButtonState.UP,  StateSkin.StateType.Green).getHeight();
			// Both branches reserve four image widths plus 3 pixels, e.g. 14 * 4 + 3 = 59 for a
			// 14-pixel icon.
			return new Dimension(a * 4 + 3, b);
		} else {
			int a = skin2.getImage(Button.ButtonState.UP, s).getWidth();
			int b = skin2.getImage(Button.ButtonState.UP, s).getHeight();
			return new Dimension(a * 4 + 3, b);
		}
	}

	@Override
	public String getStringValue() {
		return getValueString(this.currentState);
	}
	
	/**
	 * Only stores the value; no repaint is requested, so the caller must trigger one for the
	 * change to show.
	 */
	public void setCurrentState(Boolean currentState) {
		this.currentState = currentState;
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Skipping the icon on null keeps the unboxing in skin2.getImage and skin2.paint from
		// throwing; children are still painted below.
		if (this.currentState != null) {
			int currentX = 0;
			int currentY = 0;
			if (this.isFirstColumn) {
				currentX = this.firstColumnInset;
			} else {
				currentX = this.xInsert;
			}
			if (skin != null) {
				currentY = (getHeight() - skin.getImage(Button.ButtonState.UP, StateSkin.StateType.Green).getHeight()) / 2;
				// true maps to Green and false to Orange.
				this.skin.paint(g2, currentX, currentY, Button.ButtonState.UP, Boolean.TRUE.equals(this.currentState) ? StateSkin.StateType.Green : StateSkin.StateType.Orange);
			} else {
				currentY = (getHeight() - skin2.getImage(Button.ButtonState.UP, this.currentState).getHeight()) / 2;
				this.skin2.paint(g2, currentX, currentY, Button.ButtonState.UP, this.currentState);
			}
		}
		paintChildren(g2);
	}

	@Override
	public void attributeChanged(String attributeName) {
		if ("All attributes changed".equals(attributeName)) {
			xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_cell_horizontal_padding"));
			this.firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_first_column_inset"));
			repaint(32);
		}
	}

	public static String getValueString(Boolean state) {
		// Null becomes an empty string instead of "null".
		if (state == null) {
			return "";
		}
		return state.toString();
	}
}
