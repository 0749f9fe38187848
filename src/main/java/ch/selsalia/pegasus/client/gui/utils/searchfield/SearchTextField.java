/*
 * A skinned panel wrapping one JTextField. It draws a three-part skin behind the text and tracks a
 * visual state (up, over, focus, disabled) from mouse and focus events, and while a search runs it
 * shows a loader animation at the right edge. Every document change is passed to the
 * SearchTextFieldListeners with the full current text, and that text is also what gets persisted
 * and restored as UI state. The constructor calls createTextField before attaching its listeners,
 * and kill nulls the text field, so most methods cannot be used after kill.
 */
package ch.selsalia.pegasus.client.gui.utils.searchfield;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.SelectionManager;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.AsynchronLoaderAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.textfield.JTextField2;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class SearchTextField extends JPanelFadable implements LafListener, FocusListener, MouseListener, Focusable,
		DocumentListener, UIStateLoadable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until the first startAnimation; after that it stays a child of the panel and is reused.
	 */
	public AsynchronLoaderAnimation loaderAnimation;

	/**
	 * Extra horizontal shift of the text field, added after the left skin image and its 2-pixel
	 * gap.
	 */
	protected int xOffset = 0;

	private boolean isPersistable = true;

	/**
	 * Width reported as preferred size; the preferred height always comes from the skin.
	 */
	public int minWidth = 50;

	protected List<SearchTextFieldListener> listeners = new ArrayList<SearchTextFieldListener>();

	protected JTextField textField;

	protected Skin3Field skin;

	private String id;

	private String name;

	protected String defaultText;

	/**
	 * True between startAnimation and stopAnimation; layout reserves room for the loader only
	 * while it is set.
	 */
	protected boolean isSearchActive = false;

	/**
	 * Passed to the skin on every paint; change it only through changeState so that a repaint
	 * happens just when the value really changes.
	 */
	protected ButtonState state = ButtonState.UP;

	private VisibleContainer visibleContainer;

	/**
	 * True from mouse press to release; focusGained checks it so that a click does not scroll the
	 * field into view.
	 */
	private boolean isDown;

	/**
	 * Lets focusLost decide between OVER and UP when focus leaves while the pointer is still over
	 * the field.
	 */
	private boolean isOver;

	public SearchTextField() {
		this(DefaultSkins.SearchFieldTexture);
	}

	public SearchTextField(DefaultSkins skin) {
		this.skin = (Skin3Field) skin.createDynamicSkin();
		textField = createTextField();
		textField.setBorder(BorderFactory.createEmptyBorder());
		textField.setOpaque(false);
		getFader().setDisableWhenHidden(true);
		setProgress(1f);
		// The panel itself never takes focus; focus goes to the inner text field, which
		// getFocusComponents also reports.
		setFocusable(false);
		setOpaque(false);

		// Applies colours and font once. This must come after createTextField because
		// setCaretColor and the other setters dereference textField; the argument string is not
		// read.
		lafAttributeChanged("All attribues changed");

		// Both the panel and the text field send mouse events here, so hover and press work over
		// the whole skin, including the padding around the text.
		addMouseListener(this);
		textField.addMouseListener(this);
		textField.addFocusListener(this);
		textField.getDocument().addDocumentListener(this);

		this.setLayout(new SearchTextFieldLayout());
		this.add(textField);
	}

	/**
	 * Callback to provide a textfield to the user after creating this
	 * searchfield. Default implementation is a JTextField2. Called once
	 * from the constructor.
	 * 
	 * @return textfield to be used in this search field. make sure to set the
	 *         document as well.
	 */
	public JTextField createTextField() {
		return new JTextField2();
	}

	public void addSearchTextFieldListener(SearchTextFieldListener listener) {
		this.listeners.add(listener);
	}

	public void removeSearchTextFieldListener(SearchTextFieldListener listener) {
		this.listeners.remove(listener);
	}

	/**
	 * Runs for every document callback. A setText that replaces existing text usually fires a
	 * removal and then an insertion, so listeners can see an empty intermediate text.
	 */
	protected void fireEvent() {
		for (SearchTextFieldListener l : listeners) {
			l.textChanged(this.getText(), this);
		}
	}

	/**
	 * The current text is the persisted state; loadState writes it back through setText, which
	 * notifies listeners as a user edit would, and ignores the id.
	 */
	@Override
	public String getPersistString() {
		return this.getText();
	}

	@Override
	public void loadState(String state, String id) {
		this.setText(state);
	}

	/**
	 * repaint(32) asks for a repaint within 32 ms rather than painting at once.
	 */
	private void changeState(ButtonState newState) {
		if (state != newState) {
			this.state = newState;
			repaint(32);
		}
	}

	/**
	 * Calls made while a search is already active are ignored. The first call creates the loader
	 * and adds it at index 0 so it paints above the text field; each start validates so the layout
	 * places it.
	 */
	public void startAnimation() {
		if (!isSearchActive) {
			isSearchActive = true;
			if (loaderAnimation == null) {
				loaderAnimation = new AsynchronLoaderAnimation();
				loaderAnimation.getFader().setPermanent(true);
				isSearchActive = true;
				loaderAnimation.setProgress(0f);
				this.add(loaderAnimation, 0);
			}
			this.invalidate();
			this.validate();
			loaderAnimation.startAnimation();
		}
	}

	/**
	 * The loader is stopped but left attached, so the next start only restarts it.
	 */
	public void stopAnimation() {
		if (isSearchActive) {
			if (loaderAnimation != null) {
				loaderAnimation.stopAnimation();
			}
			isSearchActive = false;
			this.invalidate();
			this.validate();
		}
	}

	/**
	 * A second call returns at once. Afterwards textField and skin are null, so painting, layout
	 * and the text methods must not be called on a killed field.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		remove(textField);
		textField.removeMouseListener(this);
		textField.removeFocusListener(this);
		textField = null;
		skin = null;
		this.removeMouseListener(this);
	}

	/**
	 * The new state is DISABLED, FOCUS if the text field holds focus, or UP otherwise; hover is
	 * not restored until the pointer enters again.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		textField.setEnabled(isEnabled);
		if (!isEnabled) {
			changeState(ButtonState.DISABLED);
		} else if (textField.hasFocus()) {
			changeState(ButtonState.FOCUS);
		} else {
			changeState(ButtonState.UP);
		}
	}

	public String getDefaultText() {
		return defaultText;
	}

	public void setDefaultText(String defaultText) {
		this.defaultText = defaultText;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public void setID(String id) {
		this.id = id;
	}

	@Override
	public String getID() {
		return this.id;
	}

	/**
	 * Replaces the normal painting: only the skin, stretched to the full width in the current
	 * state, and the children are drawn, both with the fader's alpha.
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, this.getFader());
		skin.paint(g2, 0, 0, getWidth(), state);
		paintChildren(g2);
	}

	/**
	 * Height is fixed to the skin: setSize(200, 80) with a 24-pixel-high left image gives a 200 by
	 * 24 field.
	 */
	@Override
	public void setSize(int w, int h) {
		// forbid changing of height
		super.setSize(w, skin.getImageLeft(ButtonState.DISABLED).getHeight());
	}

	/**
	 * Reads the attributes again on each call, and the setters below forward them to the inner
	 * text field; the panel keeps none of them itself.
	 */
	@Override
	public void lafAttributeChanged(String att) {
		this.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_searchTextField_foreground")));
		textField.setDisabledTextColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_foreground_disabled_color")));
		this.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_searchTextField_font_size"), LafLoader.getLafLoader()
						.getAttribute("default_searchTextField_font_type")));
		this.setCaretColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_searchTextField_caret_color")));
		this.setSelectedTextColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_searchTextField_selected_text_color")));
		this.setSelectionColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_searchTextField_selection_color")));

	}

	/**
	 * The null checks cover calls made before textField is assigned, such as those during
	 * superclass construction, and calls after kill.
	 */
	@Override
	public void setForeground(Color fg) {
		if (textField != null) {
			this.textField.setForeground(fg);
		}
	}

	@Override
	public void setBackground(Color bg) {
		if (textField != null) {
			this.textField.setBackground(bg);
		}
	}

	public void setText(String text) {
		textField.setText(text);
	}

	public String getText() {
		return textField.getText();
	}

	@Override
	public void setFont(Font font) {
		if (textField != null) {
			this.textField.setFont(font);
		}
	}

	public void setCaretColor(Color cc) {
		this.textField.setCaretColor(cc);
	}

	public void setSelectedTextColor(Color c) {
		this.textField.setSelectedTextColor(c);
	}

	public void setSelectionColor(Color c) {
		this.textField.setSelectionColor(c);
	}

	public void setSelectionStart(int selectionStart) {
		this.textField.setSelectionStart(selectionStart);
	}

	public void setSelectionEnd(int selectionEnd) {
		this.textField.setSelectionEnd(selectionEnd);
	}

	public void addDocumentListener(DocumentListener listener) {
		this.textField.getDocument().addDocumentListener(listener);
	}

	public void removeDocumentListener(DocumentListener listener) {
		this.textField.getDocument().removeDocumentListener(listener);
	}

	public Document getDocument() {
		return textField.getDocument();
	}

	public JTextField getTextField() {
		return textField;
	}

	/**
	 * Nothing happens while disabled. Otherwise the field registers with the SelectionManager and
	 * selects all text, so typing replaces the previous search; it scrolls into view only when
	 * focus did not come from a mouse press.
	 */
	@Override
	public void focusGained(FocusEvent e) {
		if (state != ButtonState.DISABLED) {
			SelectionManager.getSelectionManager().focusGained(this);
			textField.setSelectionStart(0);
			textField.setSelectionEnd(textField.getText().length());
			changeState(ButtonState.FOCUS);
			if (!isDown && visibleContainer != null) {
				visibleContainer.scrollTo(this);
			}
		}
	}

	/**
	 * Focus loss returns to OVER if the pointer is still inside and to UP otherwise.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		if (state != ButtonState.DISABLED) {
			if (isOver) {
				changeState(ButtonState.OVER);
			} else {
				changeState(ButtonState.UP);
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * Button.pressedItem is shared across components, so hover is ignored while a press that began
	 * on another component is held. A focused field keeps its FOCUS look and only the cursor
	 * changes.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
		if (state != ButtonState.DISABLED && (Button.pressedItem == null || Button.pressedItem == this)) {
			isOver = true;
			if (state != ButtonState.FOCUS) {
				changeState(ButtonState.OVER);
			}
			this.setCursor(new Cursor(Cursor.TEXT_CURSOR));
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (state != ButtonState.DISABLED) {
			isOver = false;
			if (state != ButtonState.FOCUS) {
				changeState(ButtonState.UP);
			}
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * A press on the panel's padding moves focus to the text field; a press on the text field
	 * focuses it through Swing as usual.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		if (state != ButtonState.DISABLED) {
			isDown = true;
			Button.pressedItem = this;
			if (e.getSource() == this) {
				textField.requestFocusInWindow();
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (state != ButtonState.DISABLED) {
			isDown = false;
			Button.pressedItem = null;
		}
	}

	private class SearchTextFieldLayout extends DefaultLayout {

		/**
		 * Example: width 200, left and right images 10 wide and a loader 16 wide gives tailing 21,
		 * a text field at x 12 + xOffset, width 200 - (10 + 10 + 2 + 21) = 157, and y 3 with the
		 * middle image height minus 6.
		 */
		@Override
		public void layoutContainer(Container parent) {
			int tailing = 0;
			if (isSearchActive) {
				// Reserves the loader's width plus a 5-pixel gap at the right edge, with the
				// loader centred vertically.
				tailing = (int) loaderAnimation.getPreferredSize().getWidth() + 5;
				loaderAnimation.setLocation(parent.getWidth() - tailing,
						(int) (parent.getHeight() - loaderAnimation.getPreferredSize().getHeight()) / 2);
				loaderAnimation.setSize(loaderAnimation.getPreferredSize());
			}
			textField.setLocation(getSkin().getImageLeft(ButtonState.DISABLED).getWidth() + 2 + xOffset, 3);
			textField.setSize(
					parent.getWidth()
							- (getSkin().getImageLeft(ButtonState.DISABLED).getWidth()
									+ getSkin().getImageRight(ButtonState.DISABLED).getWidth() + 2 + tailing),
					getSkin().getImageMiddle(ButtonState.DISABLED).getHeight() - 6);
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(minWidth, getSkin().getImageLeft(ButtonState.DISABLED).getHeight());
		}

	}

	/**
	 * Only the inner text field is offered for focus traversal.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		a.add(textField);
		return a;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		this.visibleContainer = pane;
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {

	}

	/**
	 * All three document callbacks, including the attribute-only changedUpdate, notify listeners
	 * with the full text.
	 */
	@Override
	public void insertUpdate(DocumentEvent e) {
		fireEvent();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		fireEvent();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		fireEvent();
	}

	@Override
	public boolean shouldPersist() {
		return isPersistable;
	}

	@Override
	public void setShouldPersist(boolean isPersisting) {
		this.isPersistable = isPersisting;
	}

	public Skin3Field getSkin() {
		return skin;
	}

	/**
	 * Neither repaints nor relayouts; a skin with other image sizes takes effect at the next
	 * layout and paint.
	 */
	public void setSkin(Skin3Field skin) {
		this.skin = skin;
	};
}
