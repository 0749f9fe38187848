/*
 * Provides an abstract skinned Swing text field: a fadable panel with a null layout that paints a
 * three-part skin texture and hosts an inner JTextField, which the subclass creates in
 * installLocal. Edits flow from the inner document through insertUpdate, removeUpdate and
 * changedUpdate into textValueChanged. That method checks the converter, lets the TextFieldType
 * write the text into the bound Node, commits the node, updates the validator state and notifies
 * TextFieldListeners. Node changes flow back through valueChanged, which detaches the document
 * listener while the type writes the node value into the field, so that write starts no edit loop.
 * Focus and mouse callbacks drive a ButtonState that selects the skin images painted; an ERROR
 * state is kept while the hover look waits in newState.
 */
package ch.selsalia.pegasus.client.gui.utils.textfield;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.Converter2;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DayTimeConverter;
import ch.selsalia.pegasus.client.converter.HourMinuteSecondConverter;
import ch.selsalia.pegasus.client.converter.InternationalizedConverter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.SelectionManager;
import ch.selsalia.pegasus.client.gui.utils.Stringable;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.animators.Movable;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.validator.ValidationChangedListener;
import ch.selsalia.pegasus.client.validator.Validator;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;
import ch.selsalia.pegasus.server.core.services.exception.ServiceExceptionMessages;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The instance implements its own focus, mouse and document listeners, so install registers this
 * one object on the panel, on the inner field and on the document; kill strips them from the inner
 * field and the document again.
 */
public abstract class AbstractTextField
	extends
		JPanelFadable
	implements
		LafListener,
		FocusListener,
		MouseListener,
		NodeListener,
		DocumentListener,
		Movable,
		Focusable,
		Validatable,
		Stringable,
		UIStateLoadable,
		Nodable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by installLocal in the subclass and set to null by kill; getText, setText, setFont
	 * and setForeground check for null, while most other methods dereference it directly.
	 */
	protected JTextField textField;

	/**
	 * Recreated lazily by ensureSkin, so size, preferred-size and paint calls still find a skin
	 * after kill sets this to null.
	 */
	private Skin3Field skin;

	/**
	 * When set, pressing Enter in the inner field moves focus here; the action listener doing this
	 * is added in focusGained and removed in focusLost.
	 */
	private Focusable nextFocusComponent;

	/**
	 * Enter-to-next-focus listener, stored so focusLost can remove exactly the instance that
	 * focusGained added.
	 */
	private ActionListener listener;

	private boolean isPersistable = true;

	private boolean isPaintTexture = true;

	/**
	 * When true, any non-empty edit leaves an ERROR state through setValid at the start of
	 * textValueChanged.
	 */
	private boolean validateAfterTypeing;

	private Color defaultForeground;

	private Validator validator;

	private List<ValidationChangedListener> validationListener = new ArrayList<ValidationChangedListener>();

	/**
	 * Current look of the field; paint, setSize and getPreferredSize pick skin images by it, and
	 * DISABLED or ERROR make focusGained do nothing.
	 */
	private Button.ButtonState state = Button.ButtonState.UP;

	boolean useMaxDecimals;

	int maxKommastellen = 2;

	protected DecimalFormat format;

	/**
	 * Shared by all instances; -1 means not yet measured, and ensureMinWidth fills it once from
	 * the font metrics of the first component it is given.
	 */
	private static int dayTimeMinWidth = -1;

	/**
	 * Preferred width for every type other than DAYTIME.
	 */
	private static int minWidth = 75;

	private List<String> selectionList = new ArrayList<String>();

	private List<TextFieldListener> listeners = new ArrayList<TextFieldListener>();

	/**
	 * Animates smooth moves for setLocationSmooth; deregistered and dropped in kill.
	 */
	private Mover<AbstractTextField> mover;

	/**
	 * Set by the constructor for DATE, DAYTIME and HOUR_MINUTE_SECOND_TIME and left null
	 * otherwise; when set, its validateInput gates node writes and the focus-lost check.
	 */
	protected Converter2 converter;

	private Selectable selectionDelegate;

	private String defaultText = "";

	TextFieldType type;

	/**
	 * True only while setNode runs.
	 */
	private boolean isInit = false;

	private Node node;

	private Object userObject;

	/**
	 * State to show once an ERROR is cleared; mouseEntered and mouseExited record OVER or UP here
	 * instead of overwriting ERROR, and ensureValidatorState and switchState consume it and reset
	 * it to null.
	 */
	private ButtonState newState = null;

	private VisibleContainer visibleContainer;

	private boolean isDown;

	/**
	 * Text snapshot taken on focus gained; focusLost compares it with the current text to decide
	 * whether fireInjected runs.
	 */
	private String hasChanges;

	/**
	 * When true, edits made while the inner field has focus are not written to the node, and
	 * focusLost runs textValueChanged once to commit them.
	 */
	private boolean commitOnFocusLost;

	/**
	 * Set by fireTextFieldEvent when an event is held back because the field still has focus.
	 */
	private boolean hasRejectedChanges = false;

	/**
	 * Limit checked by MaxCharDocument on each replace; it only applies when a subclass installs
	 * that document.
	 */
	private int maxChar = 255;

	/**
	 * Types that setType accepts; created empty in the constructor right before getValidTypes is
	 * called.
	 */
	protected List<TextFieldType> validTypes;

	protected AbstractTextField(final Node node) {
		this(node, TextFieldType.NORMAL);
	}

	protected AbstractTextField(final TextFieldType type) {
		this(null, type);
	}

	/**
	 * Chooses a converter from the type, then runs install in each branch. install calls
	 * installLocal and lafAttributeChanged before validTypes exists, so subclass code reached from
	 * those calls sees validTypes as null.
	 */
	protected AbstractTextField(final Node node, final TextFieldType type) {
		this.type = type;
		if (TextFieldType.DATE.equals(type)) {
			this.converter = (Converter2) new DateConverter();
			this.install();
		} else if (TextFieldType.DAYTIME.equals(type)) {
			this.converter = (Converter2) new DayTimeConverter();
			this.install();
		} else if (TextFieldType.HOUR_MINUTE_SECOND_TIME.equals(type)) {
			this.converter = (Converter2) new HourMinuteSecondConverter();
			this.install();
		} else {
			this.install();
		}
		this.validTypes = new ArrayList<TextFieldType>();
		this.getValidTypes();
		// Binding comes last, so the node value is written into a fully installed field; a null
		// node leaves the field unbound.
		this.setNode(node);
	}

	/**
	 * Defaults to the NORMAL type with no node and no converter.
	 */
	protected AbstractTextField() {
		this(TextFieldType.NORMAL);
	}

	public void setNextFocusComponent(final Focusable com) {
		this.nextFocusComponent = com;
	}

	public void setDecimalFormat(final DecimalFormat f) {
		this.format = f;
	}

	public void setValidateAfterTypeing() {
		this.validateAfterTypeing = true;
	}

	public void setTextSelected() {
		this.textField.setSelectionStart(0);
		this.textField.setSelectionEnd(this.textField.getText().length());
	}

	/**
	 * installLocal must assign textField, because every later step, including lafAttributeChanged,
	 * uses the inner field.
	 */
	public void install() {
		this.mover = new Mover<AbstractTextField>(this);
		this.getFader().setDisableWhenHidden(true);
		this.installLocal();
		this.skin = (Skin3Field) DefaultSkins.TextFieldTexture.createDynamicSkin();
		this.setOpaque(false);
		this.addMouseListener(this);
		this.textField.addMouseListener(this);
		this.addFocusListener(this);
		this.textField.addFocusListener(this);
		// Removing first keeps this listener from being registered twice when install runs again
		// on the same document.
		this.textField.getDocument().removeDocumentListener(this);
		this.textField.getDocument().addDocumentListener(this);
		this.textField.setOpaque(false);
		this.textField.setBorder(BorderFactory.createEmptyBorder());
		// With a null layout, setSize places the inner field by hand inside the skin borders.
		this.setLayout(null);
		this.add(this.textField);
		// Applies the current look-and-feel fonts and colors now, just as a later change would.
		this.lafAttributeChanged("All attribues changed");
	}

	protected abstract void installLocal();

	public void setSelectionDelegate(final Selectable select) {
		this.selectionDelegate = select;
	}

	public JTextField getTextField() {
		return this.textField;
	}

	/**
	 * Removes this instance as mouse listener from both the panel and the inner field, so hover
	 * and press no longer change the state.
	 */
	public void disableInnerMouseEvents(final boolean isActiv) {
		this.removeMouseListener(this);
		this.textField.removeMouseListener(this);
	}

	/**
	 * Left skin image width plus the 2-pixel inset, counted for both sides; for example, a 5-pixel
	 * left image gives (5 + 2) * 2 = 14.
	 */
	public int getSkinBorders() {
		this.ensureSkin();
		return (this.skin.getImageLeft(this.state).getWidth() + 2) * 2;
	}

	public TextFieldType getType() {
		return this.type;
	}

	/**
	 * Only types in validTypes are accepted, and a NumberDocument in the field gets the new type
	 * so its input filtering follows. Any other type throws and leaves the current type unchanged.
	 */
	public void setType(final TextFieldType type) throws ClientRemoteException {
		if (this.validTypes.contains(type)) {
			this.type = type;
			if ((this.textField != null) && (this.textField.getDocument() instanceof NumberDocument)) {
				final NumberDocument d = (NumberDocument) this.textField.getDocument();
				d.setType(type);
			}
		} else {
			throw new ClientRemoteException("Cannot change type of field from " + this.type.toString() + " to " + type.toString()
					+ " because the AbstractTextField implementation " + this.getClass().getName() + " does not support this type",
					ServiceExceptionMessages.TODO_0000, new String[] {});
		}

	}

	/**
	 * Enabling always resets the state to UP, which also drops FOCUS or ERROR; disabling sets
	 * DISABLED, and the focus and mouse handlers then do nothing.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (this.textField != null) {
			this.textField.setEnabled(isEnabled);
		}
		if (isEnabled) {
			this.setState(ButtonState.UP);
		} else {
			this.setState(ButtonState.DISABLED);
		}
	}

	/**
	 * Measures once for all instances: the width of the attribute text daytimechooser_min_text in
	 * the default text-field font, plus both skin end images, plus 3 pixels. The -1 guard means
	 * later font or skin changes are not measured again.
	 */
	private static void ensureMinWidth(final Component c) {
		if (AbstractTextField.dayTimeMinWidth == -1) {
			final String t = AttributeLoader.getAttributeLoader().getAttribute("daytimechooser_min_text");
			final Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
					LafLoader.getLafLoader().getAttribute("default_textfield_font_size"),
					LafLoader.getLafLoader().getAttribute("default_textfield_font_type"));
			final Skin3Field skin = (Skin3Field) DefaultSkins.TextFieldTexture.createDynamicSkin();
			final int image = skin.getImageLeft(ButtonState.UP).getWidth() + skin.getImageRight(ButtonState.UP).getWidth();
			final int alphanuerics = c.getFontMetrics(f).stringWidth(t);
			AbstractTextField.dayTimeMinWidth = alphanuerics + image + 3;
		}

	}

	/**
	 * For DAYTIME this returns only the text part, the cached width minus the end images and 3
	 * pixels; for example, text 60 and images 10 give a cached 73 and a result of 60. Every other
	 * type gets minWidth.
	 */
	public static int getPreferredWidth(final Component c, final TextFieldType type) {
		AbstractTextField.ensureMinWidth(c);
		if (TextFieldType.DAYTIME.equals(type)) {
			final Skin3Field skin = (Skin3Field) DefaultSkins.TextFieldTexture.createDynamicSkin();
			final int image = skin.getImageLeft(ButtonState.UP).getWidth() + skin.getImageRight(ButtonState.UP).getWidth();

			return AbstractTextField.dayTimeMinWidth - (image + 3);
		} else {
			return AbstractTextField.minWidth;
		}
	}

	public void setPaintTexture(final boolean isPaintTexture) {
		this.isPaintTexture = isPaintTexture;
	}

	public void setUserObject(final Object node) {
		this.userObject = node;
	}

	@Override
	public Node getNode() {
		return this.node;
	}

	public Object getUserObject() {
		return this.userObject;
	}

	public Validator getValidator() {
		return this.validator;
	}

	public void setValidator(final Validator validator) {
		this.validator = validator;
	}

	/**
	 * isKilled makes a repeated call do nothing. Every action, mouse, motion and focus listener on
	 * the inner field is removed, including ones callers added, not only this instance. The loops
	 * run before textField is set to null.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		this.textField.getDocument().removeDocumentListener(this);
		for (final ActionListener a : this.textField.getActionListeners()) {
			this.textField.removeActionListener(a);
		}
		for (final MouseListener l : this.textField.getMouseListeners()) {
			this.textField.removeMouseListener(l);
		}
		for (final MouseMotionListener l : this.textField.getMouseMotionListeners()) {
			this.textField.removeMouseMotionListener(l);
		}
		for (final FocusListener l : this.textField.getFocusListeners()) {
			this.textField.removeFocusListener(l);
		}
		super.kill();
		this.remove(this.textField);
		this.textField = null;
		// Detaching here means the node's later changes no longer reach valueChanged.
		if (this.node != null) {
			this.node.removeNodeListener(this);
			this.node = null;
		}
		this.validator = null;
		this.validationListener.clear();
		this.validationListener = null;
		this.skin = null;
		this.selectionList.clear();
		this.selectionList = null;
		this.listeners.clear();
		this.listeners = null;
		this.converter = null;
		this.userObject = null;
		this.mover.deregister();
		this.mover = null;
	}

	public void setDefaultText(final String t) {
		this.defaultText = t;

	}

	public String getDefaultText() {
		return this.defaultText;
	}

	/**
	 * The composite is set from the fader before anything is drawn, so the skin and the children
	 * painted after it share it; with isPaintTexture off, only the children are drawn.
	 */
	@Override
	public void paint(final Graphics g) {
		final Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, this.getFader());
		if (this.isPaintTexture) {
			this.ensureSkin();
			this.skin.paint(g2, 0, 0, this.getWidth(), this.state);
		}
		this.paintChildren(g2);
	}

	public void setEditable(final boolean isEditable) {
		this.textField.setEditable(isEditable);
	}

	public boolean isEditable() {
		return this.textField.isEditable();
	}

	public void setFontColorToDisabled() {
		this.textField.setForeground(this.textField.getDisabledTextColor());
	}

	/**
	 * The height always comes from the left skin image for the current state. The width is the
	 * shared day-time width for DAYTIME and minWidth otherwise; this width includes the skin ends,
	 * unlike the result of getPreferredWidth.
	 */
	@Override
	public Dimension getPreferredSize() {
		AbstractTextField.ensureMinWidth(this);
		this.ensureSkin();
		if (TextFieldType.DAYTIME.equals(this.type)) {
			return new Dimension(AbstractTextField.dayTimeMinWidth, this.skin.getImageLeft(this.state).getHeight());
		} else {
			return new Dimension(AbstractTextField.minWidth, this.skin.getImageLeft(this.state).getHeight());
		}
	}

	private void ensureSkin() {
		if (this.skin == null) {
			this.skin = (Skin3Field) DefaultSkins.TextFieldTexture.createDynamicSkin();
		}
	}

	/**
	 * The height argument is replaced by the skin height. The inner field sits 2 pixels right of
	 * the left image and 3 pixels down. For example, w 100 with left and right images of 5 gives a
	 * text width of 100 - (5 + 5 + 2) = 88, and a text height of the middle image height minus 6.
	 */
	@Override
	public void setSize(final int w, final int h) {
		this.ensureSkin();
		if (this.textField != null) {
			this.textField.setLocation(this.skin.getImageLeft(this.state).getWidth() + 2, 3);
			this.textField.setSize(
					w - (this.skin.getImageLeft(this.state).getWidth() + this.skin.getImageRight(this.state).getWidth() + 2),
					this.skin.getImageMiddle(this.state).getHeight() - 6);
		}
		super.setSize(w, this.skin.getImageLeft(this.state).getHeight());
	}

	@Override
	public void setForeground(final Color fg) {
		if (this.textField != null) {
			this.textField.setForeground(fg);
		}
	}

	/**
	 * Document events fire, so unlike setTextSilent this runs textValueChanged and can write to a
	 * bound node. A JFormattedTextField then commits its value; on a ParseException the text stays
	 * but the value is not updated. The caret returns to 0 so a long text shows its start.
	 */
	public void setText(final String text) {
		if (this.textField != null) {
			this.textField.setText(text);
			if (this.textField instanceof JFormattedTextField) {
				try {
					((JFormattedTextField) this.textField).commitEdit();
				} catch (final ParseException e) {
				}
			}
			this.textField.setCaretPosition(0);
		}
	}

	/**
	 * Returns an empty string after kill instead of failing.
	 */
	public String getText() {
		if (this.textField != null) {
			return this.textField.getText();
		} else {
			return "";
		}
	}

	@Override
	public String toString() {
		return this.getText();
	}

	/**
	 * Moves the listener registration from the old node to the new one, then pulls the new node's
	 * value into the field through valueChanged; a null node only unbinds.
	 */
	@Override
	public void setNode(final Node n) {
		this.isInit = true;
		if (this.node != null) {
			this.node.removeNodeListener(this);
		}
		this.node = n;
		if (this.node != null) {
			this.node.addNodeListener(this);
			this.valueChanged(n);
		}
		this.isInit = false;
	}

	@Override
	public void setFont(final Font font) {
		if (this.textField != null) {
			this.textField.setFont(font);
		}
	}

	public void setCaretColor(final Color cc) {
		this.textField.setCaretColor(cc);
	}

	public void setSelectedTextColor(final Color c) {
		this.textField.setSelectedTextColor(c);
	}

	public void setSelectionColor(final Color c) {
		this.textField.setSelectionColor(c);
	}

	public void setSelectionStart(final int selectionStart) {
		this.textField.setSelectionStart(selectionStart);
	}

	public void setSelectionEnd(final int selectionEnd) {
		this.textField.setSelectionEnd(selectionEnd);
	}

	public void addTextFieldListener(final TextFieldListener l) {
		this.listeners.add(l);
	}

	public void removeTextFieldListener(final TextFieldListener l) {
		this.listeners.remove(l);
	}

	public void addValidationStateChangedListener(final ValidationChangedListener l) {
		this.validationListener.add(l);
	}

	public void removeValidationStateChangedListener(final ValidationChangedListener l) {
		this.validationListener.remove(l);
	}

	public void addActionListener(final ActionListener l) {
		this.textField.addActionListener(l);
	}

	public void removeActionListener(final ActionListener l) {
		this.textField.removeActionListener(l);
	}

	public void addDocumentListener(final DocumentListener listener) {
		this.textField.getDocument().addDocumentListener(listener);
	}

	public void removeDocumentListener(final DocumentListener listener) {
		this.textField.getDocument().removeDocumentListener(listener);
	}

	/**
	 * With commitOnFocusLost set, listeners hear only calls made while the inner field lacks
	 * focus, such as the one after focusLost; a call made during focus only sets
	 * hasRejectedChanges. Without it, every call notifies every listener.
	 */
	public void fireTextFieldEvent() {
		if (this.commitOnFocusLost && (this.textField.hasFocus() == false)) {
			for (final TextFieldListener l : this.listeners) {
				l.valueChanged(this);
			}
		} else if (this.commitOnFocusLost == false) {
			for (final TextFieldListener l : this.listeners) {
				l.valueChanged(this);
			}
		} else {
			this.hasRejectedChanges = true;
		}
	}

	/**
	 * Does nothing in DISABLED or ERROR, so a field in error keeps its error look while being
	 * edited.
	 */
	@Override
	public void focusGained(final FocusEvent e) {
		if ((this.state != ButtonState.DISABLED) && (this.state != ButtonState.ERROR)) {
			// Snapshot for the change check in focusLost.
			this.hasChanges = this.textField.getText();
			SelectionManager.getSelectionManager().focusGained(this);
			this.setState(ButtonState.FOCUS);
			this.afterFocusGained();
			if (this.nextFocusComponent != null) {
				if (this.listener == null) {
					// Created on first need and kept in the field, so focusLost can remove the
					// same instance.
					this.listener = new ActionListener() {
						@Override
						public void actionPerformed(final ActionEvent e) {
							AbstractTextField.this.nextFocusComponent.requestFocusInWindowNow();
						}
					};
				}
				this.textField.addActionListener(this.listener);
			}
		}
	}

	protected abstract void afterFocusGained();

	public void setAutoCompletionSelectionList(final ArrayList list) {
		this.selectionList = list;
	}

	public void fireInjected() {
	}

	/**
	 * The subclass check isFieldValid runs first, then the converter on the raw text; if either
	 * fails, the state becomes ERROR. Only when both pass is the state reset to UP, and
	 * fireInjected runs only if the text differs from the focus-gained snapshot and a node is
	 * bound.
	 */
	@Override
	public void focusLost(final FocusEvent e) {
		if (this.state != ButtonState.DISABLED) {
			if (this.isFieldValid() == false) {
				this.setInvalid();
			} else if ((this.converter != null) && (this.converter.validateInput(this.textField.getText()) == false)) {
				this.setInvalid();
			} else {
				this.setState(ButtonState.UP);
				if ((this.hasChanges != null) && (this.textField != null) && (this.hasChanges.equals(this.textField.getText()) == false)
						&& (this.node != null)) {
					this.fireInjected();
				}
			}
			// The Enter listener is removed whatever the validation result was.
			if (this.listener != null) {
				if (this.textField != null) {
					this.textField.removeActionListener(this.listener);
				}
				this.listener = null;
			}
			// Runs the commit path once on leaving the field; textValueChanged checks the
			// converter again and stops with ERROR if the text is rejected.
			if (this.commitOnFocusLost) {
				this.textValueChanged(null);
			}
		}
	}

	public void setCommitOnFocusLost(final boolean commitOnFocusLost) {
		this.commitOnFocusLost = commitOnFocusLost;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {
	}

	public ButtonState getState() {
		return this.state;
	}

	/**
	 * Every state change schedules a repaint within 32 ms, so the skin follows the state.
	 */
	public void setState(final ButtonState state) {
		this.state = state;
		this.repaint(32);
	}

	/**
	 * Does nothing while Button.pressedItem holds another component, so no hover look appears
	 * while a press that started elsewhere is held. In FOCUS only the cursor changes; in ERROR the
	 * OVER look is stored in newState and the error stays visible.
	 */
	@Override
	public void mouseEntered(final MouseEvent e) {
		if (e.isConsumed()) {
			return;
		}
		if ((this.state != ButtonState.DISABLED) && ((Button.pressedItem == null) || (Button.pressedItem == this))) {
			if (this.state == ButtonState.FOCUS) {
				this.setCursor(new Cursor(Cursor.TEXT_CURSOR));
			} else {
				if (this.state == ButtonState.ERROR) {
					this.newState = ButtonState.OVER;
				} else {
					this.state = ButtonState.OVER;
				}
				this.setCursor(new Cursor(Cursor.TEXT_CURSOR));
				this.repaint(32);
			}
		}

	}

	/**
	 * Mirrors mouseEntered without the pressedItem check: FOCUS keeps its look, and ERROR stores
	 * UP in newState.
	 */
	@Override
	public void mouseExited(final MouseEvent e) {
		if (e.isConsumed()) {
			return;
		}
		if (this.state != ButtonState.DISABLED) {
			if (this.state != ButtonState.FOCUS) {
				if (this.state == ButtonState.ERROR) {
					this.newState = ButtonState.UP;
				} else {
					this.state = ButtonState.UP;
				}
				this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				this.repaint(23);
			} else {
				this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}

	}

	/**
	 * Claims Button.pressedItem for this press; a press on the panel around the inner field moves
	 * focus into the inner field.
	 */
	@Override
	public void mousePressed(final MouseEvent e) {
		if (e.isConsumed()) {
			return;
		}
		if (this.state != ButtonState.DISABLED) {
			Button.pressedItem = this;
			this.isDown = true;
			if (e.getSource() == this) {
				this.textField.requestFocusInWindow();
			}
		}
	}

	/**
	 * Clears the shared press marker and isDown.
	 */
	@Override
	public void mouseReleased(final MouseEvent e) {
		if (e.isConsumed()) {
			return;
		}
		if (this.state != ButtonState.DISABLED) {
			this.isDown = false;
			Button.pressedItem = null;
		}
	}

	/**
	 * The att argument is not inspected; every text-field font and color is reloaded from
	 * LafLoader. setFont and setForeground pass to the inner field, so the panel's own font and
	 * color stay unchanged.
	 */
	@Override
	public void lafAttributeChanged(final String att) {
		this.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_textfield_font_size"),
				LafLoader.getLafLoader().getAttribute("default_textfield_font_type")));
		this.defaultForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_textfield_foreground"));
		final Color disabledForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_foreground_disabled_color"));
		this.setForeground(this.defaultForeground);
		this.textField.setDisabledTextColor(disabledForeground);
		this.setCaretColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_textfield_caret_color")));
		this.setSelectedTextColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_textfield_selected_text_color")));
		this.setSelectionColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_textfield_selection_color")));
	}

	public void childAdded(final Node<?> source, final Node<?> child) {
	}

	public void childRemoved(final Node<?> source, final Node<?> child) {
	}

	/**
	 * Central edit path, run by every document event and by focusLost. While commitOnFocusLost
	 * holds and the inner field has focus, the node write is skipped. Otherwise a converter that
	 * rejects the text sets ERROR and returns early, which also skips the validator and the
	 * listeners. Accepted text is written by the TextFieldType into the node, which is then
	 * committed.
	 */
	public void textValueChanged(final DocumentEvent e2) {
		if (this.validateAfterTypeing && (this.getText().equals("") == false)) {
			this.setValid();
		}
		// The textChanged call below only happens when this is false, so it always receives false.
		final boolean silentForAll = this.commitOnFocusLost && this.textField.hasFocus();
		if ((this.node != null) && (silentForAll == false)) {
			if ((this.converter != null) && (this.converter.validateInput(this.getText()) == false)) {
				this.setState(ButtonState.ERROR);
				return;
			}
			this.type.textChanged(this.node, this, silentForAll);
			this.node.commit();
		}
		// Validator state and listener events follow whether or not a node is bound.
		this.ensureValidatorState();
		// After kill the listener list is null, so events fire only while the field is alive.
		if (this.isKilled() == false) {
			this.fireTextFieldEvent();
		}
	}

	/**
	 * With no validator, nothing changes. Validation listeners receive 3 for a valid result and 5
	 * for an invalid one. A valid result restores the stored newState, or UP, even when the field
	 * has focus, unlike switchState.
	 */
	public void ensureValidatorState() {
		if (this.validator != null) {
			if (this.validator.isValid(this.textField.getText(), this).isValid()) {
				this.fireValidationStateChanged(3);
				if (this.newState != null) {
					this.setState(this.newState);
				} else {
					this.setState(ButtonState.UP);
				}
				this.newState = null;
			} else {
				this.fireValidationStateChanged(5);
				this.newState = null;
				this.setState(ButtonState.ERROR);
			}
		}
	}

	/**
	 * Gives the same result as ensureValidatorState but from a flag the caller passes; on success
	 * without a stored newState, it picks FOCUS when the inner field has focus.
	 */
	protected void switchState(final boolean ready) {
		if (ready) {
			this.fireValidationStateChanged(3);
			if (this.newState != null) {
				this.setState(this.newState);
			} else {
				if (this.textField.hasFocus()) {
					this.setState(ButtonState.FOCUS);
				} else {
					this.setState(ButtonState.UP);
				}
			}
			this.newState = null;
		} else {
			this.fireValidationStateChanged(5);
			this.newState = null;
			this.setState(ButtonState.ERROR);
		}
	}

	private void fireValidationStateChanged(final int state) {
		for (final ValidationChangedListener l : this.validationListener) {
			l.validationChanged(state);
		}
	}

	/**
	 * All three document events go to textValueChanged; setTextSilent and valueChanged detach this
	 * listener so their writes do not trigger it.
	 */
	@Override
	public void changedUpdate(final DocumentEvent e) {
		this.textValueChanged(e);
	}

	@Override
	public void insertUpdate(final DocumentEvent e) {
		this.textValueChanged(e);
	}

	@Override
	public void removeUpdate(final DocumentEvent e) {
		this.textValueChanged(e);
	}

	@Override
	public void setLocationSmooth(final int endX, final int endY) {
		this.mover.setLocationSmooth(endX, endY);
	}

	@Override
	public Mover<AbstractTextField> getMover() {
		return this.mover;
	}

	private void valueOfNodeChanged(final Node node) {
		this.type.nodeChanged(node, this);
	}

	/**
	 * Detaches this document listener while the type copies the node value into the field, so that
	 * write does not loop back through textValueChanged into node.commit. textField is checked
	 * again because a kill during the update sets it to null.
	 */
	public void valueChanged(final Node<?> node) {
		if ((this.textField != null) && (this.textField.getDocument() != null)) {
			this.textField.getDocument().removeDocumentListener(this);
			this.valueOfNodeChanged(node);
			if (this.textField != null) {
				this.textField.getDocument().addDocumentListener(this);
			}
		}
	}

	/**
	 * Limits the length to maxChar. The check adds the inserted text to the current text less the
	 * replaced length. Example: maxChar 255, current length 250, inserting 6 gives 256, so the edit
	 * is dropped silently. Null text counts as 0 and always passes.
	 */
	protected class MaxCharDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;

		@Override
		public void replace(final int offset, final int length, final String text, final AttributeSet attrs) throws BadLocationException {
			int t = 0;
			if ((text != null) && (AbstractTextField.this.getText() != null)) {
				t = text.length() + AbstractTextField.this.getText().length() - length;
			}
			if (t <= AbstractTextField.this.maxChar) {
				super.replace(offset, length, text, attrs);
			} else {
				return;
			}
		}
	}

	/**
	 * With an InternationalizedConverter, single characters are accepted only if they are in
	 * getValidInputs(). Strings longer than one character, as from paste or setText, always pass,
	 * and so do null or empty text, which only remove the replaced part. If getValidInputs() is
	 * null, nothing else is inserted. Other converters accept all input.
	 */
	protected class FormattedDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;

		@Override
		public void replace(final int offset, final int length, final String text, final AttributeSet attrs) throws BadLocationException {

			if ((AbstractTextField.this.converter instanceof InternationalizedConverter) && (text != null) && (text.length() > 0)) {
				if (((InternationalizedConverter) AbstractTextField.this.converter).getValidInputs() != null) {
					if (((InternationalizedConverter) AbstractTextField.this.converter).getValidInputs().contains(text) || (text.length() > 1)) {
						super.replace(offset, length, text, attrs);
					}
				}
			} else {
				super.replace(offset, length, text, attrs);
			}

		}
	}

	/**
	 * Only the inner field is offered as a focus target.
	 */
	@Override
	public List<Component> getFocusComponents() {
		final List<Component> a = new ArrayList<Component>();
		a.add(this.textField);
		return a;
	}

	@Override
	public void setInvalid() {
		this.setState(ButtonState.ERROR);
	}

	/**
	 * Always true here; focusLost asks it first, so an override can force ERROR when focus is
	 * lost.
	 */
	public boolean isFieldValid() {
		return true;
	}

	/**
	 * Only leaves ERROR: it goes to FOCUS or UP depending on where focus is, and any other state
	 * is kept.
	 */
	@Override
	public void setValid() {
		if (this.state == ButtonState.ERROR) {
			if (this.textField.hasFocus()) {
				this.setState(ButtonState.FOCUS);
			} else {
				this.setState(ButtonState.UP);
			}
		}
	}

	@Override
	public void setWarning() {

	}

	public void childrenAdded(final Node<?> source, final Node<?>... nodes) {

	}

	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
		this.visibleContainer = pane;
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return this.selectionDelegate;
	}

	@Override
	public void requestFocusInWindowNow() {
		this.textField.requestFocusInWindow();
	}

	@Override
	public String getStringValue() {
		return this.textField.getText();
	}

	/**
	 * Sets the text without any document event, so the node, the validator and the listeners are
	 * not told; unlike setText, no JFormattedTextField commit happens.
	 */
	public void setTextSilent(final String string) {
		this.textField.getDocument().removeDocumentListener(this);
		this.textField.setText(string);
		this.textField.setCaretPosition(0);
		this.textField.getDocument().addDocumentListener(this);
	}

	@Override
	public String getPersistString() {
		return this.getStringValue();
	}

	/**
	 * Restores through setText, so a loaded state reaches a bound node like a typed edit.
	 */
	@Override
	public void loadState(final String state, final String id) {
		this.setText(state);
	}

	/**
	 * Every instance reports the same id.
	 */
	@Override
	public String getID() {
		return "0";
	}

	@Override
	public boolean shouldPersist() {
		return this.isPersistable;
	}

	@Override
	public void setShouldPersist(final boolean isPersisting) {
		this.isPersistable = isPersisting;
	}

	public boolean isSwingOnly() {
		return true;
	}

	protected abstract List<TextFieldType> getValidTypes();

	@Override
	public void setPermanent(final boolean isPermantent) {
	}

	public int getMaxChar() {
		return this.maxChar;
	}

	/**
	 * Read on each MaxCharDocument replace, so a lower limit blocks further growth but does not
	 * trim text already present.
	 */
	public void setMaxChar(final int maxChar) {
		this.maxChar = maxChar;
	}

}
