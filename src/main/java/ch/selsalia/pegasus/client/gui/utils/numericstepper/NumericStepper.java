/*
 * Provides a skinned numeric input made of a filtering text field and two stacked buttons that
 * step the value by inkrement, clamped to minValue and maxValue. Edits to the field's document go
 * through fireEvent into the bound Node and to registered NumericStepperListeners. Changes coming
 * from the Node go back through valueChanged into the field with the document listener detached,
 * so neither direction echoes into the other. A shared ButtonState, updated by focus, mouse and
 * child-button events, selects the skin image used for painting, sizing and layout. kill detaches
 * everything and nulls the parts; after it, valueChanged only unregisters itself.
 */
package ch.selsalia.pegasus.client.gui.utils.numericstepper;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.SelectionManager;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonStateListener;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin2Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.NumericStepperSkin;
import ch.selsalia.pegasus.client.gui.utils.textfield.JTextField2;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Acts as its own listener for its buttons, document, node, focus and mouse, so every event path
 * is handled inside this class.
 */
public class NumericStepper extends JPanelFadable implements LafListener, ButtonListener, DocumentListener, NodeListener,
		FocusListener, MouseListener, ButtonStateListener, Focusable, Nodable {

	private static final long serialVersionUID = 1L;

	/**
	 * Current visual state: paint, getPreferredSize, setSize and the layout all pick the skin
	 * image by it, and DISABLED makes the focus and mouse handlers return early.
	 */
	private ButtonState state = ButtonState.UP;

	/**
	 * -Double.MAX_VALUE is the most negative double. So by default the lower bound accepts zero
	 * and negative values unless setMinValue is called.
	 */
	private double minValue = -Double.MAX_VALUE;

	/**
	 * Upper clamp for the buttons, and the upper bound IntTextDocument checks on every insert.
	 */
	private double maxValue = Double.MAX_VALUE;

	/**
	 * Either TYPE_INT or TYPE_DOUBLE. It picks the display format, how the field text is parsed,
	 * and which branch the buttons and valueChanged take.
	 */
	private int type;

	public static final int TYPE_INT = 3;

	public static final int TYPE_DOUBLE = 5;

	/**
	 * Undo id passed to the node on each write. 0 means none; fireEvent then uses a time-based id
	 * for that one write and resets the field to 0 afterwards.
	 */
	private long editorUnDoId;

	/**
	 * Notified after a successful node write, or on every non-empty edit when no node is bound.
	 */
	private List<NumericStepperListener> listeners = new ArrayList<NumericStepperListener>();

	private String cId;

	private Integer defaultV;

	private Button upButton;

	private Button downButton;

	private int defaultWidth;

	/**
	 * Step added or subtracted per button event. It may be fractional even for TYPE_INT, where the
	 * up branch truncates the sum with an int cast.
	 */
	private double inkrement = 1;

	private DecimalFormat format;

	private Skin2Field skin;

	private IntTextField inputField;

	private Node node;

	private VisibleContainer visibleContainer;

	/**
	 * True between mousePressed and mouseReleased; focusGained reads it to skip scrolling when
	 * focus came from a mouse press.
	 */
	private boolean isDown;

	/**
	 * Builds the component first, then binds the node so that its current value is copied into the
	 * field.
	 */
	public NumericStepper(Node node, long id, int type) {
		this(id, type);
		setNode(node);
	}

	public NumericStepper(Node node, long id) {
		this(node, id, TYPE_INT);
	}

	/**
	 * Without an explicit id, the creation time in milliseconds becomes the undo id.
	 */
	public NumericStepper(Node node, int type) {
		this(node, System.currentTimeMillis(), type);
	}

	public NumericStepper(Node node) {
		this(node, TYPE_INT);
	}

	public NumericStepper(long id) {
		this(id, TYPE_INT);
	}

	/**
	 * Every other constructor ends here. The order of steps matters because later steps read
	 * fields set by earlier ones.
	 */
	public NumericStepper(long id, int type) {
		defaultWidth = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"numeric_stepper_default_width"));

		// TYPE_DOUBLE shows up to three fraction digits with "0.###"; every other type uses "#",
		// which shows none.
		if (type == TYPE_DOUBLE) {
			this.format = FormatterRegistry.getDecimalFormat("0.###");
		} else {
			this.format = FormatterRegistry.getDecimalFormat("#");
		}

		editorUnDoId = id;
		getFader().setDisableWhenHidden(true);
		// type must be set before the text field is created below, because IntTextField's
		// constructor inserts its initial "0" through IntTextDocument, which reads type.
		this.type = type;
		upButton = new TopButton();
		downButton = new BottomButton();
		// Both buttons report presses to buttonPressed and their state changes to
		// buttonStateChanged on this panel.
		downButton.addButtonListener(this);
		upButton.addButtonListener(this);
		downButton.addButtonStateListener(this);
		upButton.addButtonStateListener(this);

		upButton.setCreateContinuesEvents(true);
		downButton.setCreateContinuesEvents(true);

		inputField = new IntTextField(0);
		inputField.setOpaque(false);
		inputField.setBorder(BorderFactory.createEmptyBorder());
		// The document listener is attached only after the field already holds its initial "0", so
		// that first insert does not reach fireEvent.
		inputField.getDocument().addDocumentListener(this);
		skin = SkinRegistry.getSkin(NumericStepperSkin.class);
		// Applies the look-and-feel attributes once now, which requires inputField to exist
		// already.
		lafAttributeChanged("All attribues changed");
		setOpaque(false);
		setLayout(new NumericStepperLayout());
		addMouseListener(this);
		// Both the panel and the field report mouse and focus events here, so hovering over or
		// focusing either one changes state.
		inputField.addMouseListener(this);
		addFocusListener(this);
		inputField.addFocusListener(this);
		add(upButton);
		add(downButton);
		add(inputField);
	}

	public NumericStepper(int type) {
		this(System.currentTimeMillis(), type);
	}

	public NumericStepper() {
		this(TYPE_INT);
	}

	public DecimalFormat getFormat() {
		return format;
	}

	public void setFormat(DecimalFormat format) {
		this.format = format;
	}

	public double getInkrement() {
		return inkrement;
	}

	public void setInkrement(double inkrement) {
		this.inkrement = inkrement;
	}

	/**
	 * Unregisters from the previous node, registers with the new one, and copies its value into
	 * the field when it has one. Passing null just unbinds.
	 */
	@Override
	public void setNode(Node newNode) {
		if (node != null) {
			node.removeNodeListener(this);
		}
		this.node = newNode;
		if (node != null) {
			node.addNodeListener(this);
			if (node.getValue() != null) {
				valueChanged(node);
			}
		}
	}

	public double getMinValue() {
		return minValue;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public long getEditorUnDoId() {
		return editorUnDoId;
	}

	public String getcId() {
		return cId;
	}

	public void setcId(String cId) {
		this.cId = cId;
	}

	public Integer getDefaultV() {
		return defaultV;
	}

	public void setDefaultV(Integer defaultV) {
		this.defaultV = defaultV;
	}

	public void setEditorUnDoId(long editorUnDoId) {
		this.editorUnDoId = editorUnDoId;
	}

	/**
	 * Passes the flag to the two buttons and the field without calling the superclass method.
	 */
	public void setEnabled(boolean isEnabled) {
		upButton.setEnabled(isEnabled);
		downButton.setEnabled(isEnabled);
		inputField.setEnabled(isEnabled);
	}

	/**
	 * Runs only once; a repeated call stops at the isKilled check. It detaches from the document
	 * and the node and nulls the parts, so methods that use those parts must not run afterwards.
	 */
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		listeners.clear();
		listeners = null;
		upButton.kill();
		upButton = null;
		downButton.kill();
		downButton = null;
		format = null;
		inputField.getDocument().removeDocumentListener(this);
		remove(inputField);
		inputField = null;
		format = null;
		skin = null;
		if (node != null) {
			node.removeNodeListener(this);
		}
		node = null;
	}

	public JTextField getTextField() {
		return inputField;
	}

	/**
	 * Returns an Integer or a Double according to type, or Integer 0 when the text does not parse.
	 */
	public Object getInputNr() {
		return inputField.getValue();
	}

	/**
	 * Writes the value with the document listener detached, so neither the node nor the
	 * NumericStepperListeners hear of it. The new text still goes through IntTextDocument's
	 * filter.
	 */
	public void setInputNr(int v) {
		inputField.getDocument().removeDocumentListener(this);
		inputField.setText(format.format(v));
		inputField.getDocument().addDocumentListener(this);
	}

	/**
	 * Width comes from the numeric_stepper_default_width attribute read at construction; height is
	 * the skin image height for the current state.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(defaultWidth, skin.getImage1(state).getHeight());
	}

	/**
	 * @return the node
	 */
	public Node getNode() {
		return node;
	}

	/**
	 * The requested height is ignored; the panel is always as tall as the skin image for the
	 * current state.
	 */
	public void setSize(int w, int h) {
		super.setSize(w, skin.getImage1(state).getHeight());
		validate();
	}

	public void addNumericStepperListener(NumericStepperListener listener) {
		listeners.add(listener);
	}

	public void removeNumericStepperListener(NumericStepperListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Runs on every document change. Empty text is skipped, which also covers the moment between
	 * the removal and the insertion inside setText, so a transient empty field never reaches the
	 * node.
	 */
	private void fireEvent() {
		if (inputField.getText().equals("")) {
			return;
		}
		if (node != null) {
			boolean isUnDoIdSet = true;
			// Without a preset undo id, a time-based one is used for this write only and is
			// cleared again on both exit paths below.
			if (editorUnDoId == 0) {
				isUnDoIdSet = false;
				editorUnDoId = System.currentTimeMillis();
			}
			Object i = null;
			// TYPE_INT takes the field's parsed Integer. TYPE_DOUBLE parses the trimmed text
			// itself, so a partial entry such as "-" aborts the write instead of sending 0.
			if (type == TYPE_INT) {
				i = inputField.getValue();
			} else if (type == TYPE_DOUBLE) {
				try {
					i = (Object) Double.valueOf(inputField.getText().trim());
				} catch (NumberFormatException numberFormatException) {
					if (!isUnDoIdSet) {
						editorUnDoId = 0;
					}
					return;
				}
			}
			if (node instanceof Node) {
				// If setValueSilent returns true, the NumericStepperListeners are told. If it
				// returns false, the field is reloaded from the node so the shown text matches the
				// node's value again.
				if (node.setValueSilent(i, false, editorUnDoId, new NodeListener[] { this })) {
					for (NumericStepperListener listener : listeners) {
						listener.valueChanged(this);
					}
				} else {
					valueChanged(node);
				}
			}
			if (!isUnDoIdSet) {
				editorUnDoId = 0;
			}
		} else {
			for (NumericStepperListener listener : listeners) {
				listener.valueChanged(this);
			}
		}
	}

	/**
	 * Restyles only the text field from the current look-and-feel attributes. att is not read, so
	 * every call reapplies all six settings.
	 */
	@Override
	public void lafAttributeChanged(String att) {
		inputField.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_textfield_font_size"), LafLoader.getLafLoader()
						.getAttribute("default_textfield_font_type")));
		inputField.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_textfield_foreground")));
		inputField.setDisabledTextColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_foreground_disabled_color")));
		inputField.setCaretColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_textfield_caret_color")));
		inputField.setSelectedTextColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_textfield_selected_text_color")));
		inputField.setSelectionColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_textfield_selection_color")));
	}

	/**
	 * Paints the skin across the width left of the buttons with the fader's alpha, then the
	 * children on the same Graphics2D, so they share the antialiasing hint and the composite.
	 */
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, getFader());
		skin.paint(g2, 0, 0, getWidth() - upButton.getWidth(), state);
		paintChildren(g2);
	}

	/**
	 * Any source other than upButton counts as the down button. The result is written with
	 * setText, so it passes IntTextDocument and then fireEvent, just like a typed edit.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == upButton) {
			if (type == TYPE_DOUBLE) {
				Double val = null;
				// For TYPE_DOUBLE, getValue returns Integer 0 when the text does not parse, hence
				// the Integer check before the Double cast.
				if (inputField.getValue() == null) {
					val = Double.valueOf(0);
				} else {
					if (inputField.getValue() instanceof Integer) {
						Integer i = (Integer) inputField.getValue();
						val = Double.valueOf(i);
					} else {
						val = (Double) inputField.getValue();
					}
				}
				// Example: value 1.5, inkrement 0.25 and maxValue 1.6 give 1.75, which is clamped
				// to 1.6 and shown as "1.6".
				double d = val + inkrement;
				if (d > maxValue) {
					d = maxValue;
				}
				inputField.setText(format.format(d));
			} else {
				Integer val = (Integer) inputField.getValue();
				// The int cast truncates, so 7 + 1.5 gives 8. With maxValue 8 and value 8, the
				// result 9 is clamped back to 8.
				int d = (int) (val.intValue() + inkrement);
				if (d > maxValue) {
					d = (int) maxValue;
				}
				inputField.setText(format.format(d));
			}
		} else {
			if (type == TYPE_INT) {
				Integer val = (Integer) inputField.getValue();
				// Example: value 3, inkrement 1 and minValue 3 give 2, which is below the minimum
				// and becomes 3.
				double d = val.intValue() - inkrement;
				if (d < minValue) {
					d = minValue;
				}
				inputField.setText(format.format(d));
			} else {
				Double val = null;
				if (inputField.getValue() == null) {
					val = Double.valueOf(0);
				} else {
					if (inputField.getValue() instanceof Integer) {
						Integer i = (Integer) inputField.getValue();
						val = Double.valueOf(i);
					} else {
						val = (Double) inputField.getValue();
					}
				}
				double d = val - inkrement;
				if (d < minValue) {
					d = minValue;
				}
				inputField.setText(format.format(d));
			}
		}
	}

	/**
	 * Every kind of document change, removals included, is routed to fireEvent.
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
		fireEvent();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		fireEvent();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		fireEvent();
	}

	public void childAdded(Node<?> source, Node<?> child) {
	}

	public void childRemoved(Node<?> source, Node<?> child) {
	}

	/**
	 * After kill, both this.node and inputField are null, and the notifying node is just
	 * unregistered. Otherwise the node's value must be a Double for TYPE_DOUBLE and an Integer for
	 * other types, or the casts throw.
	 */
	public void valueChanged(Node<?> node) {
		if (this.node == null && inputField == null) {
			node.removeNodeListener(this);
			return;
		}
		if (type == TYPE_DOUBLE) {
			if (this.node != null && this.node.getValue() != null) {
				double i = ((Double) this.node.getValue()).doubleValue();
				if (!inputField.getText().equals("" + i)) {
					// Detaching the listener keeps the node's value, once written into the field,
					// from going through fireEvent and back to the node.
					inputField.getDocument().removeDocumentListener(this);
					inputField.setText(format.format(i));
					inputField.getDocument().addDocumentListener(this);
				}
			}
		} else {
			if (this.node != null && this.node.getValue() != null) {
				int i = ((Integer) this.node.getValue()).intValue();
				if (!inputField.getText().equals("" + i)) {
					inputField.getDocument().removeDocumentListener(this);
					inputField.setText(format.format(i));
					inputField.getDocument().addDocumentListener(this);
				}
			}
		}
	}

	/**
	 * Places the field after the width of the skin image for the current state, with a 3-pixel
	 * inset at top and bottom, and stacks the buttons at their preferred sizes against the right
	 * edge.
	 */
	private class NumericStepperLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int w = parent.getWidth();
			inputField.setLocation(skin.getImage1(state).getWidth(), 3);
			inputField.setSize(w - (int) (upButton.getPreferredSize().getWidth() + skin.getImage1(state).getWidth()),
					skin.getImage1(state).getHeight() - 6);
			upButton.setLocation((int) (w - upButton.getPreferredSize().getWidth()), 0);
			// The up button must be sized before the down button is placed, because the down
			// button's y is taken from the up button's height.
			upButton.setSize(upButton.getPreferredSize());
			downButton.setLocation((int) (w - downButton.getPreferredSize().getWidth()), upButton.getHeight());
			downButton.setSize(downButton.getPreferredSize());
		}

		/**
		 * Returns null; the panel overrides getPreferredSize, so it does not ask the layout.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return null;
		}

	}

	/**
	 * Rejects any insert that would leave text that is not a number or is out of [minValue,
	 * maxValue]. A "0" is appended before parsing so partial entries still parse: "-" becomes
	 * "-0", and "1." becomes "1.0". Example: integer "12" is parsed as "120"/10 = 12; a decimal is
	 * checked as typed where the text parses on its own, so "12.5" is checked as 12.5.
	 */
	private class IntTextDocument extends PlainDocument {

		@Override
		public void insertString(int offs, String str, AttributeSet attributes) throws BadLocationException {
			if (str == null) {
				return;
			}
			String oldString = getText(0, getLength());
			String newString = oldString.substring(0, offs) + str + oldString.substring(offs);
			try {
				if (type == TYPE_INT) {
					// Because "0" is appended, text whose value times ten overflows int is
					// dropped. For example, "300000000" fails because "3000000000" is out of
					// range.
					int i = Integer.parseInt(newString + "0");
					i = i / 10;
					if (i > maxValue) {
						return;
					}
					if (i < minValue) {
						return;
					}
				} else if (type == TYPE_DOUBLE) {
					// This parse decides whether the insert is allowed at all; for example, "a0"
					// throws and the insert is dropped.
					double d = Double.parseDouble(newString + "0");
					try {
						d = Double.parseDouble(newString);
					} catch (NumberFormatException partialEntry) {
						// a partial entry such as "-" keeps the value parsed with the "0"
					}
					if (d > maxValue) {
						return;
					}
					if (d < minValue) {
						return;
					}
				}
				super.insertString(offs, str, attributes);
			} catch (NumberFormatException numberFormatException) {
			}
		}
	}

	/**
	 * Text field whose model is an IntTextDocument, so every insert, including its initial text,
	 * is filtered by type and range.
	 */
	class IntTextField extends JTextField2 {

		public IntTextField(int defValue) {
			super("" + defValue);
		}

		protected Document createDefaultModel() {
			return new IntTextDocument();
		}

		/**
		 * Reports whether the text parses as a double, for both types; null text counts as not
		 * parsing.
		 */
		public boolean isValid() {
			try {
				Double.parseDouble(getText());
				return true;
			} catch (NumberFormatException e) {
				return false;
			} catch (NullPointerException nullPoninterException) {
				return false;
			}
		}

		/**
		 * Returns a boxed Integer 0 whenever the text does not parse, for TYPE_DOUBLE too, so
		 * callers must accept either box type. Empty text or "-" gives 0.
		 */
		public Object getValue() {
			if (type == TYPE_DOUBLE) {
				try {
					return Double.valueOf(getText());
				} catch (NumberFormatException numberFormatException) {
					return 0;
				} catch (NullPointerException nullPoninterException) {
					return 0;
				}
			}
			if (type == TYPE_INT) {
				try {
					return Integer.valueOf(getText());
				} catch (NumberFormatException numberFormatException) {
					return 0;
				} catch (NullPointerException nullPoninterException) {
					return 0;
				}
			}
			return 0;
		}
	}

	/**
	 * changeState stores the state and asks for a repaint within 32 ms.
	 */
	public void setState(ButtonState newState) {
		changeState(newState);
	}

	private void changeState(ButtonState newState) {
		this.state = newState;
		repaint(32);
	}

	/**
	 * Ignored while DISABLED. Registers with the SelectionManager, shows FOCUS and selects all
	 * text, and scrolls into view only when focus did not come from a mouse press on this stepper.
	 */
	@Override
	public void focusGained(FocusEvent e) {
		if (state == ButtonState.DISABLED) {
			return;
		}
		SelectionManager.getSelectionManager().focusGained(this);
		changeState(ButtonState.FOCUS);
		inputField.setSelectionStart(0);
		inputField.setSelectionEnd(inputField.getText().length());
		if (!isDown && visibleContainer != null) {
			visibleContainer.scrollTo(this);
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (state == ButtonState.DISABLED) {
			return;
		}
		changeState(ButtonState.UP);
	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	/**
	 * Ignored while DISABLED or while another item holds the shared Button.pressedItem. A focused
	 * stepper keeps FOCUS and its cursor.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
		if (state == ButtonState.DISABLED) {
			return;
		}
		if (Button.pressedItem != null && Button.pressedItem != this) {
			return;
		}
		if (state != ButtonState.FOCUS) {
			changeState(ButtonState.OVER);
			setCursor(new Cursor(Cursor.TEXT_CURSOR));
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (state == ButtonState.DISABLED) {
			return;
		}
		if (state != ButtonState.FOCUS) {
			changeState(ButtonState.UP);
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Claims the shared Button.pressedItem until release. A press on the panel itself, outside the
	 * field, moves focus into the field.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		if (state == ButtonState.DISABLED) {
			return;
		}
		isDown = true;
		Button.pressedItem = this;
		if (e.getSource() == this) {
			inputField.requestFocusInWindow();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (state == ButtonState.DISABLED) {
			return;
		}
		isDown = false;
		Button.pressedItem = null;
	}

	/**
	 * Mirrors a child button's state onto the panel. FOCUS and DISABLED always apply, UP and OVER
	 * only while the panel is not focused, and the remaining states are reported to DebugToolkit.
	 */
	@Override
	public void buttonStateChanged(Button source) {
		switch (source.getState()) {
		case UP:
			if (state != ButtonState.FOCUS) {
				changeState(ButtonState.UP);
			}
			break;
		case OVER:
			if (state != ButtonState.FOCUS) {
				changeState(ButtonState.OVER);
			}
			break;
		case FOCUS:
			changeState(ButtonState.FOCUS);
			break;
		case DISABLED:
			changeState(ButtonState.DISABLED);
			break;
		case STATE_SELECTED:
		case STATE_NOTSELECTED:
		case ERROR:
		case STATE_WARRNING:
		case DOWN:
		case HORIZONTAL:
		case VERTICAL:
		case STATE_EXPANDED:
		case STATE_COLAPSED_OVER:
		case STATE_COLAPSED_UP:
		case LEFT:
		case RIGHT:
		case STATE_FOCUS_LEFT:
		case STATE_FOCUS_RIGHT:
			DebugToolkit.unsupportedStateException(getClass(), getName(), state, "buttonStateChanged");
			break;
		}
	}

	/**
	 * Only the text field is listed as focusable; the buttons are not.
	 */
	public List<Component> getFocusComponents() {
		List<Component> components = new ArrayList<Component>();
		components.add(inputField);
		return components;
	}

	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	public void setVisibleContainer(VisibleContainer pane) {
		visibleContainer = pane;
	}

	public Selectable getSelectDelegationComponent() {
		return null;
	}

	public void requestFocusInWindowNow() {
		inputField.requestFocusInWindow();
	}

	public boolean isSwingOnly() {
		return true;
	}

}
