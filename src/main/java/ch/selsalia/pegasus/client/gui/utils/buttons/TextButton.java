package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.Skin3FieldButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * A button displaying a text with button skins.
 *
 */
public class TextButton extends Skin3FieldButton_NEW implements LafListener,
		AttributeListener, ButtonListener {

	/**
	 * serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Button Types that are commonly used.
	 *
	 */
	public enum BUTTON_TYPES {
		/**
		 * These numbers are returned by getType; changeType sets the text only from the enum
		 * constant.
		 */
		OK(3), CANCEL(5), SAVE(7), QUIT(9), ADD(11), CLOSE(13), CLEAR(17);
		int i = 0;
		private BUTTON_TYPES(int t) {
			this.i = t;
		}

		public int getType() {
			return i;
		}
	};

	/** the text to display. */
	protected String text;

	/** x position of string. */
	protected int textPosX;

	/** width of string. */
	protected int textWidth;

	/** the font to use. */
	protected Font font;

	/** the foreground color. */
	protected Color foregroundColor;

	/** the disabled color. */
	protected Color disabledForegroundColor;

	/** minimal width. */
	protected int minimalWidth = 10;

	/** default inner horizontal border. */
	protected int default_horizontal_border;

	/** Current Button type. */
	protected BUTTON_TYPES currentType = BUTTON_TYPES.OK;

	/**
	 * Create a new TextButton with the default texture and empty.
	 *
	 */
	public TextButton() {
		this("");
	}

	/**
	 * Create a new TextButton with a given skin and an empty text.
	 *
	 * @param skin skin to use.
	 */
	public TextButton(DefaultSkins skin) {
		this(skin, "");
	}

	/**
	 * Create a new TextButton with the default texture and capable of capturing key
	 * events.
	 *
	 * @param text the initial text
	 */
	public TextButton(String text) {
		this(text, true);
	}

	/**
	 * Create a new TextButton with a custom skin.
	 *
	 * @param skin the skin of the button.
	 * @param text the button text.
	 */
	public TextButton(DefaultSkins skin, String text) {
		this(skin, text, true);
	}

	/**
	 *
	 * Create a new TextButton.
	 *
	 * @param text the text to display.
	 * @param focusable if set to true, the button can receive key events.
	 */
	public TextButton(String text, boolean focusable) {
		this(DefaultSkins.TextButtonTexture, text, focusable);
	}

	/**
	 * Creates a new TextButton.
	 *
	 * @param skin the skin of the button.
	 * @param text the button text.
	 * @param focusable if set to true, the button can receive key events.
	 */
	public TextButton(DefaultSkins skin, String text, boolean focusable) {
		super(skin, focusable);
		// setText runs before init, so the font is still null here and the text position is
		// computed later when loadFont sets the font.
		setText(text);
		init();
	}

	/**
	 * Creates a new TextButton.
	 *
	 * @param i BUTTON_TYPE to set.
	 */
	public TextButton(BUTTON_TYPES i) {
		this();
		// changeType replaces the empty text set by the chained constructor.
		changeType(i);
	}

	/**
	 * Creates a new TextButton.
	 *
	 * @param skin the skin of the button.
	 * @param i BUTTON_TYPE to set.
	 */
	public TextButton(DefaultSkins skin, BUTTON_TYPES i) {
		this(skin);
		changeType(i);
	}

	/**
	 * Change to new Button Type.
	 *
	 * @param i Type to set.
	 */
	public void changeType(BUTTON_TYPES i) {
		switch (i) {
			case OK:
				setText(Words.Ok);
				break;
			case CANCEL:
				setText(Words.Cancel);
				break;
			case SAVE:
				setText(Words.Save);
				break;
			case QUIT:
				setText(Words.Quit);
				break;
			case ADD:
				setText(Words.Add);
				break;
			case CLOSE:
				setText(Words.Close);
				break;
			case CLEAR:
				setText(Words.Clear);
				break;
			default:
				break;
		}
		// currentType is stored even when the switch matched no case.
		currentType = i;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}

		super.kill();
		text = null;
		font = null;
		foregroundColor = null;
	}

	/**
	 * Sets a minimal width for the button to be taken into consideration when computing
	 * the preferred size of the button.
	 *
	 * @param width the minimal width of the button
	 */
	public void setMinimalWidth(int width) {
		// Zero or negative widths are ignored, keeping the previous minimum.
		if (width > 0) {
			minimalWidth = width;
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	/**
	 * Init.
	 */
	protected void init() {
		// Colours and font load first, then borders and minimal width, before this button listens
		// to its own presses.
		lafAttributeChanged("All attribues changed");
		attributeChanged("All attributes changed");
		this.addButtonListener(this);
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
		calculateTextPosX();
		repaint(32);
	}

	/**
	 * Recalculates the text position.
	 */
	protected void calculateTextPosX() {
		if (text != null && font != null) {
			FontMetrics fm = getFontMetrics(font);
			textWidth = fm.stringWidth(text);
			// Centres the text in the current width; text wider than the button gives a negative
			// position.
			textPosX = (getWidth() - textWidth) / 2;
		}
	}

	@Override
	public void setSize(Dimension size) {
		setSize((int) size.getWidth(), (int) size.getHeight());
	}

	/**
	 * Sets the size using the superclass implementation.
	 *
	 * @param w Width
	 * @param h Height
	 */
	public void superSetSizeDelegate(int w, int h) {
		super.setSize(w, h);
	}

	@Override
	public void setSize(int w, int h) {
		int nw = w;
		if (nw < minimalWidth) {
			nw = minimalWidth;
		}
		int nh = h;
		// Height is never smaller than the skin's left image for the current state.
		if (nh < getSkin().getImageLeft(state).getHeight()) {
			nh = getSkin().getImageLeft(state).getHeight();
		}
		super.setSize(nw, nh);

		calculateTextPosX();
	}

	@Override
	public Dimension getPreferredSize() {
		int nw = (default_horizontal_border * 2) + textWidth;
		if (nw < minimalWidth) {
			nw = minimalWidth;
		}
		if (getSkin() != null) {
			return new Dimension(nw, getSkin().getImageLeft(state).getHeight());
		} else {
			// Without a skin the height falls back to 15.
			return new Dimension(nw, 15);
		}
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		DrawToolkit.setAlphaComposite(g2, getFader());

		getSkin().paint(g2, 0, 0, getWidth(), state);
		g2.setFont(font);
		if (state == ButtonState.DISABLED) {
			g2.setColor(disabledForegroundColor);
		} else {
			g2.setColor(foregroundColor);
		}
		// Same baseline rule as the subclass: centre plus half the font size, less 1.
		g2.drawString(text, textPosX, ((getHeight() + font.getSize()) / 2) - 1);
	}

	@Override
	public void setForeground(Color forecolor1) {
		foregroundColor = forecolor1;
	}

	/**
	 * Set bold.
	 */
	public void setBold() {
		// setBold and the other style setters replace the previous derived font, so styles are not
		// combined with earlier calls unless deriveFont keeps them.
		setFont(font.deriveFont(Font.BOLD));
	}

	/**
	 * Set italic.
	 */
	public void setItalic() {
		setFont(font.deriveFont(Font.ITALIC));
	}

	/**
	 * Set underlined.
	 */
	public void setUnderlined() {
		Map<TextAttribute, Integer> fontAttributes = new HashMap<TextAttribute, Integer>();
		fontAttributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		setFont(font.deriveFont(fontAttributes));
	}

	@Override
	public void setFont(Font font1) {
		this.font = font1;
		// A new font changes the text width, so the position is recalculated.
		calculateTextPosX();
	}

	@Override
	public void lafAttributeChanged(String att) {

		foregroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader()
				.getAttribute("button_default_foreground_color"));
		disabledForegroundColor = AttributesConverter.getColor4String(LafLoader
				.getLafLoader().getAttribute("default_foreground_disabled_color"));
		loadFont();
	}

	/**
	 * Load the font.
	 */
	protected void loadFont() {
		setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
				"default_font"), LafLoader.getLafLoader().getAttribute(
				"button_default_font_size"), LafLoader.getLafLoader().getAttribute(
				"button_default_font_type")));
	}

	@Override
	public void attributeChanged(String attributeName) {
		// Only the full reload message updates the border and minimal width; other attribute names
		// are ignored.
		if ("All attributes changed".equals(attributeName)) {
			default_horizontal_border = AttributesConverter
					.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
							"button_default_inner_horizontal_border"));
			// This overwrites any value given earlier through setMinimalWidth.
			minimalWidth = AttributesConverter.getInteger4String(AttributeLoader
					.getAttributeLoader().getAttribute("button_minimal_width"));
		}
	}

	/**
	 * Set button to normal state.
	 */
	public void setValid() {
		// A disabled button keeps its state.
		if (state != ButtonState.DISABLED) {
			changeState(ButtonState.UP);
		}
	}

	/**
	 * Set button to error state.
	 */
	public void setInvalid() {
		if (state != ButtonState.DISABLED) {
			changeState(ButtonState.ERROR);
		}
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// A press on an error button moves it to DOWN, leaving the error display.
		if (state == ButtonState.ERROR) {
			changeState(ButtonState.DOWN);
		}
	}

	@Override
	public String toString() {
		return "TextButton[" + getSize() + "] Name is " + getText();
	}

}
