/*
 * Draws a table row that adds new entries: a three-part skin background, an optional icon and a
 * text label on top, plus a content panel below when one is set. The inner layout puts the label
 * after the icon inset, icon width and gap, centred in the skin height, and places the content
 * panel under the collapsed row height. The inset and gap are static, so every row shares them,
 * and they are reloaded whenever an instance gets the "All attributes changed" message, which each
 * constructor sends.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.overview;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.HiddenRowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

/**
 * JPanel to create and add a row to a table in a screen
 * 
 * @param <T>
 */
public class ScreenTableAddRow<T extends IUniversal> extends HiddenRowPanel<T> implements AttributeListener,
ImageConsumer {
	private static final long serialVersionUID = 1L;

	protected TextLabel label;

	private boolean isEnabled = true;

	/**
	 * Shared by all rows and rewritten by each constructor call through attributeChanged, so the
	 * last loaded attribute value wins.
	 */
	protected static int horizontal_icon_inset;

	protected static int horizontal_icon_text_gap;

	protected Skin3Field skin;

	protected Skin1Field iconSkin;

	/**
	 * Constructor.
	 * 
	 * @param title
	 *            the title for the Panel
	 */
	public ScreenTableAddRow(String title) {
		this(title, true);
	}

	/**
	 * Constructor.
	 * 
	 * @param title
	 *            the title for the Panel
	 * @param isDelegatingMouseEvent
	 *            passed to the hidden row panel to control delegation of mouse events
	 */
	public ScreenTableAddRow(String title, boolean isDelegatingMouseEvent) {
		super(isDelegatingMouseEvent);
		this.setLayout(new AddRowLayout());
		this.label = new TextLabel(title);
		// The skin must exist before the row is laid out, measured or painted, because the
		// preferred height, paint and layout all read its images.
		this.skin = (Skin3Field) DefaultSkins.TableAddRowTexture.createDynamicSkin();
		// This literal is the only message attributeChanged acts on, so passing it loads the icon
		// inset and text gap.
		this.attributeChanged("All attributes changed");
		// The label was created just above, so the font can be set on it here.
		this.lafAttributeChanged("All attribues changed");
		this.add(this.label);
	}

	/**
	 * Constructor.
	 * 
	 * @param title
	 *            the title for the Panel
	 * @param skin
	 *            the skin used to draw the icon
	 */
	public ScreenTableAddRow(String title, Skin1Field skin) {
		// iconSkin stays null for rows built with the other constructors; paint then skips the icon
		// and layout leaves no room for it.
		this(title);
		this.iconSkin = skin;
	}

	/** {@inheritDoc} */
	@Override
	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	/** {@inheritDoc} */
	@Override
	public void setDisabled(boolean disabled) {
		super.setDisabled(disabled);
		if (disabled) {
			this.label.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"default_foreground_disabled_color")));
		}
		else {
			this.label.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"default_foreground_color")));
		}
	}

	private int getAddRowImageHeight() {
		// Uses the left skin image for the current state, so the collapsed row is exactly as tall
		// as that image.
		return this.skin.getImageLeft(this.state).getHeight();
	}

	/** {@inheritDoc} */
	@Override
	public int getPreferredHeight() {
		return getAddRowImageHeight();
	}

	/** {@inheritDoc} */
	@Override
	public void paint(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// A disabled row forces the DISABLED state only for the background skin; the icon below
		// still uses the live state.
		Button.ButtonState s = this.state;
		if (this.isDisabled) {
			s = Button.ButtonState.DISABLED;
		}
		this.skin.paint(g2d, 0, 0, this.getWidth(), s);
		if (this.iconSkin != null) {
			// Centres the icon vertically in the left skin image, for example a 30-pixel image and
			// a 16-pixel icon give y = (30 - 16) / 2 = 7.
			this.iconSkin.paint(g2d, horizontal_icon_inset, (this.skin.getImageLeft(this.state).getHeight() - this.iconSkin
					.getImage(this.state).getHeight()) / 2, this.state);
		}

		// Children are painted after the background so the label stays visible, and the frame is
		// drawn last, only while expanded or animating.
		paintChildren(g2d);
		if (isExpanded() || isAnimating()) {
			paintFrame(g2d);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void mouseClicked(MouseEvent e) {
		// clicks are intentionally ignored
	}

	/** {@inheritDoc} */
	@Override
	public void lafAttributeChanged(String att) {
		super.lafAttributeChanged(att);
		this.label
				.setFont(AttributesConverter.getFont4String(
						LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("table_add_row_font_size"),
						LafLoader.getLafLoader().getAttribute("table_add_row_font_type")));
	}

	/** {@inheritDoc} */
	@Override
	public Dimension getPreferredSize() {
		return ((AddRowLayout) getLayout()).preferredLayoutSize(this);
	}

	private class AddRowLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Centring uses the middle skin image height, while painting and preferred height use
			// the left image.
			int h = (ScreenTableAddRow.this.skin.getImageMiddle(ScreenTableAddRow.this.state).getHeight());

			if (ScreenTableAddRow.this.label != null) {
				// For example, inset 4, a 16-pixel icon and gap 6 give x = 26; with h = 30 and a
				// 14-pixel label, y = 8. Without an icon, x is just inset plus gap.
				ScreenTableAddRow.this.label.setLocation(
						horizontal_icon_inset
								+ (ScreenTableAddRow.this.iconSkin != null
										? ScreenTableAddRow.this.iconSkin.getImage(ScreenTableAddRow.this.state).getWidth()
										: 0)
								+ horizontal_icon_text_gap,
						(int) (h - ScreenTableAddRow.this.label.getPreferredSize().getHeight()) / 2);
				ScreenTableAddRow.this.label.setSize(ScreenTableAddRow.this.label.getPreferredSize());
			}

			if (ScreenTableAddRow.this.rowContentPanel != null) {
				// The content panel starts right under the collapsed row, with a 2-pixel margin on
				// each side, hence width minus 4.
				ScreenTableAddRow.this.rowContentPanel.setLocation(2,
						ScreenTableAddRow.this.model.getColapsedRowHeight(ScreenTableAddRow.this));
				ScreenTableAddRow.this.rowContentPanel.setSize(parent.getWidth() - 4,
						ScreenTableAddRow.this.rowContentPanel.getPreferredHeight());
			}
		}

		/** {@inheritDoc} */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The height is the collapsed row plus the content panel's preferred height, if there
			// is one. The width follows the parent minus the same 4-pixel margins.
			int height = ScreenTableAddRow.this.model.getColapsedRowHeight(ScreenTableAddRow.this);
			if (ScreenTableAddRow.this.rowContentPanel != null) {
				height += ScreenTableAddRow.this.rowContentPanel.getPreferredHeight();
			}
			return new Dimension(parent.getWidth() - 4, height);
		}

	}

	/** {@inheritDoc} */
	@Override
	public void attributeChanged(String att) {
		// Any other attribute name leaves the inset and gap unchanged.
		if ("All attributes changed".equals(att)) {
			horizontal_icon_inset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_add_row_horizontal_icon_inset"));
			horizontal_icon_text_gap = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_add_row_horizontal_icon_text_gap"));
		}
	}

}
