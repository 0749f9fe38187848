/*
 * Provides an amount entry field paired with a unit or currency label that can open a selection
 * popup, bound to a price, quantity or store quantity node. setNode splits such a node into an
 * amount node and a unit node, converts them into separate display nodes for the text field, and
 * sets the field's number type and decimals from the unit. Typed text returns through
 * valueChanged, and the handleAs methods write the parsed amount and, where needed, a finer sub
 * unit back to the original nodes. While the box itself has focus, a global key listener opens the
 * popup, moves its selection or selects a unit by typed prefix. Minimum widths are computed once
 * in static fields and shared by every instance.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.comparators.ConfiguratableComparator;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CurrencyConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.CostPerUnitConverter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.DynamicDecimalFormatSelector;
import ch.selsalia.pegasus.client.gui.utils.EnterListener;
import ch.selsalia.pegasus.client.gui.utils.Enterable;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.SelectionManager;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.animators.Movable;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox.InputComboBoxType;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.MouseConsumer;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin5Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.InputComboBoxSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.textfield.AbstractTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.gui.utils.tooltip.ToolTipCreator;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class InputComboBox2 extends JPanelFadable implements Movable, Focusable, Validatable, MouseListener, LafListener,
		FocusListener, InnerPopUpListener2, TextFieldListener, ActionListener, Enterable, Nodable, MouseConsumer {

	private static final long serialVersionUID = 1L;

	public static final int STATE_FOCUS_LEFT = 57;

	public static final int STATE_FOCUS_RIGHT = 13;

	private InnerPopUp2 comboPopUp;

	private ButtonState currentState = ButtonState.UP;

	private ButtonState newState = null;

	private Skin5Field skin;

	/**
	 * Listeners notified by enterPressed, both when the inner text field fires an action and when
	 * Enter is pressed while the popup is closed.
	 */
	private final List<EnterListener> enterListener = new ArrayList<EnterListener>();

	/**
	 * Starts at 75, but setCurrentState replaces it with minUnitWidth_editable for the two
	 * PRICE_AND_UNIT types or with 35 for PRICE_DOUBLE and PRICE_LONG; other types keep 75. It is
	 * the split point for painting, layout and popup placement.
	 */
	private int defaultUnitWidth = 75;

	/**
	 * Model nodes that typed values are written back to; the text field edits separate display
	 * nodes built in setNode.
	 */
	private Node amountNode;

	private Node unitNode;

	private Node secondUnitNode;

	/**
	 * Unit used when parsed text is written back; set by setNode, the unit setters and a popup
	 * selection.
	 */
	private UnitComplete selectedUnit;

	/**
	 * Optional list offered in the popup and used for prefix selection; for units it is used only
	 * when it has children.
	 */
	private Node possibleUnits;

	/**
	 * Static, so loaded once by the first lafAttributeChanged call and shared by all instances.
	 */
	private static Color activTextColor;

	private static Color disabledTextColor;

	private DecimalFormat format;

	private TextField textField;

	private TextLabel textReadOnly;

	private TextLabel unitReadOnly;

	public static final int STATE_EDIT_PRICE_AND_UNIT_LONG = 3;

	public static final int STATE_EDIT_PRICE_AND_UNIT_DOUBLE = 11;

	public static final int STATE_EDIT_PRICE_DOUBLE = 5;

	public static final int STATE_EDIT_PRICE_LONG = 7;

	private ToolTipCreator toolTipCreator;

	private boolean useLongAsInteger;

	private InputComboBoxType inputState;

	private AWTEventListener keyListener;

	private VisibleContainer visibleContainer;

	private boolean isDown;

	/**
	 * Each of these three holds -1 until ensureMinUnitWidth computes it; all instances share the
	 * computed values.
	 */
	private static int minUnitWidth_editable = -1;

	private static int minUnitWidth = -1;

	private static int minAmountWidth = -1;

	/**
	 * Prefix built from keys typed within keyEventTimeWindow of each other, together with the time
	 * of the last such key.
	 */
	private String lastKeyEvents;

	private long lastKeyEventTime;

	private Comparator defaultSorter;

	private Object defaultSorterUserObject;

	private Node node;

	/**
	 * Milliseconds; a key typed more than 500 ms after the previous one starts a new prefix, so
	 * typing two letters 200 ms apart matches on both.
	 */
	private static long keyEventTimeWindow = 500;

	/**
	 * -1 means the decimals come from the unit's sub unit chain; any other value fixes them in
	 * ensureKommaStellen.
	 */
	private int overrideKommaStellen = -1;

	/**
	 * Computes the shared minimum widths from the default font and skin images, each group only
	 * while it is still -1. The non-editable unit width is the sample text width plus 2, the
	 * editable one also adds the skin image width plus 1, and the amount width adds the search
	 * field's left and right images plus 4.
	 */
	private static void ensureMinUnitWidth(Component c) {
		if (minUnitWidth_editable == -1) {
			String t = AttributeLoader.getAttributeLoader().getAttribute("inputcombo_min_unittext");
			Font f = AttributesConverter.getFont4String(
					LafLoader.getLafLoader().getAttribute("default_font"),
					LafLoader.getLafLoader().getAttribute("default_font_size"),
					LafLoader.getLafLoader().getAttribute("default_font_type"));
			Skin5Field skin = (Skin5Field) SkinRegistry.getSkin(InputComboBoxSkin.class);
			int alphanumerics = c.getFontMetrics(f).stringWidth(t);
			int image = skin.getImage51(ButtonState.UP, STATE_EDIT_PRICE_AND_UNIT_DOUBLE).getWidth();
			minUnitWidth = alphanumerics + 2;
			minUnitWidth_editable = alphanumerics + image + 1;
		}
		if (minAmountWidth == -1) {
			String t = AttributeLoader.getAttributeLoader().getAttribute("inputcombo_min_amounttext");
			Font f = AttributesConverter.getFont4String(
					LafLoader.getLafLoader().getAttribute("default_font"),
					LafLoader.getLafLoader().getAttribute("default_font_size"),
					LafLoader.getLafLoader().getAttribute("default_font_type"));
			Skin3Field skin = (Skin3Field) DefaultSkins.SearchFieldTexture.createDynamicSkin();
			int image = skin.getImageLeft(ButtonState.UP).getWidth() + skin.getImageRight(ButtonState.UP).getWidth();
			int alphanuerics = c.getFontMetrics(f).stringWidth(t);
			minAmountWidth = alphanuerics + image + 4;
		}
	}

	public InputComboBox2(Node amount, Node unit, InputComboBoxType inputState) {
		this(amount, unit, null, inputState);
	}

	public InputComboBox2(Node amount, Node unit, DecimalFormat formatter, InputComboBoxType inputState) {
		initInputComboBox(amount, unit, formatter, inputState);
	}

	/**
	 * Stores the fixed value and applies it at once; the unit argument is null because the
	 * override branch does not read it.
	 */
	public void setMaxKommaStellen(int overrideKommaStellen) {
		this.overrideKommaStellen = overrideKommaStellen;
		ensureKommaStellen(null);
	}

	/**
	 * ensureMinUnitWidth must run before setCurrentState, since that method copies
	 * minUnitWidth_editable into defaultUnitWidth. The text field does not exist yet when
	 * setCurrentState runs, so its texture and mouse settings are applied again below.
	 */
	private void initInputComboBox(Node amount, Node unit, DecimalFormat formatter, InputComboBoxType inputState) {
		ensureMinUnitWidth(this);
		this.format = formatter;
		if (formatter == null) {
			this.format = FormatterRegistry.getDecimalFormat(Words.DefaultPricePattern);
		}

		this.skin = (Skin5Field) SkinRegistry.getSkin(InputComboBoxSkin.class);
		this.unitReadOnly = new TextLabel();
		this.unitReadOnly.setProgress(1.0f);
		setCurrentState(inputState);

		setFocusable(true);

		// Chooses the number type of the text field from the input type; only DOUBLE fields
		// receive the decimal format.
		if (this.inputState == InputComboBox.InputComboBoxType.PRICE_LONG
				|| this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) {
			this.textField = new NumberTextField(TextFieldType.LONG);
		} else if (this.inputState == InputComboBox.InputComboBoxType.PRICE_INT
				|| this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_INT) {
			this.textField = new NumberTextField(TextFieldType.INT);
		} else if (this.inputState == InputComboBox.InputComboBoxType.PRICE_DOUBLE
				|| this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE) {
			this.textField = new NumberTextField(TextFieldType.DOUBLE);
			this.textField.setDecimalFormat(this.format);
		}

		this.textField.addActionListener(this);
		this.textField.setProgress(1.0f);

		// For editable units the skin paints the whole box, so the field's own texture is off and
		// clicks on it reach this box's mouse and focus handlers.
		if (this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE
				|| this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) {
			this.textField.setPaintTexture(false);
			this.textField.disableInnerMouseEvents(true);
			this.textField.addMouseListener(this);
			this.textField.getTextField().addMouseListener(this);
			this.textField.getTextField().addFocusListener(this);
		}
		if (amount != null && unit != null) {
			setNode(amount, unit);
		}
		// Loads the static colours before they are used as the text colour on the next line.
		lafAttributeChanged("All attribues changed");
		textField.setForeground(activTextColor);

		addMouseListener(this);

		this.unitReadOnly.addMouseListener(this);
		addFocusListener(this);
		setLayout(new Layout());
		setOpaque(false);
		add(this.textField);
		add(this.unitReadOnly);
	}

	/**
	 * Configures the number field from a decimals count: 0 switches it to LONG without decimals,
	 * anything else to DOUBLE with that limit. Without an override the count is the sum of log10
	 * of each sub unit's conversion factor; for example a factor of 100 followed by 10 gives 2 + 1
	 * = 3 decimals. With no override and a null unit nothing changes.
	 */
	private void ensureKommaStellen(UnitComplete unit) {
		if (overrideKommaStellen != -1) {
			int maxKS = overrideKommaStellen;
			if (this.textField instanceof NumberTextField) {
				try {
					if (maxKS == 0) {
						this.textField.setType(TextFieldType.LONG);
						((NumberTextField) this.textField).setMaxKommaStellen(0);
						((NumberTextField) this.textField).setUseMaxDecimals(false);
					} else {
						this.textField.setType(TextFieldType.DOUBLE);
						((NumberTextField) this.textField).setUseMaxDecimals(true);
						((NumberTextField) this.textField).setMaxKommaStellen(maxKS);
					}
				} catch (ClientRemoteException e) {
					e.printStackTrace();
				}
				this.textField.setDecimalFormat(DynamicDecimalFormatSelector.format(maxKS));
			}
		} else if (unit != null) {
			int maxKS = 0;
			UnitComplete u = unit;
			while (u.getSubUnit() != null) {
				maxKS += (int) Math.log10(u.getSubUnit().getConversionFactor().intValue());
				u = u.getSubUnit();
			}

			if (this.textField instanceof NumberTextField) {
				try {
					if (maxKS == 0) {
						this.textField.setType(TextFieldType.LONG);
						((NumberTextField) this.textField).setMaxKommaStellen(0);
						((NumberTextField) this.textField).setUseMaxDecimals(false);
					} else {
						this.textField.setType(TextFieldType.DOUBLE);
						((NumberTextField) this.textField).setUseMaxDecimals(true);
						((NumberTextField) this.textField).setMaxKommaStellen(maxKS);
					}
				} catch (ClientRemoteException e) {
					e.printStackTrace();
				}
				this.textField.setDecimalFormat(DynamicDecimalFormatSelector.format(maxKS));
			}
		}
	}

	public void setUseLongAsInteger() {
		this.useLongAsInteger = true;
	}

	public void addTextListener(TextFieldListener listener) {
		this.textField.addTextFieldListener(listener);
	}

	public void setToolTipCreator(ToolTipCreator creator) {
		this.toolTipCreator = creator;
		this.toolTipCreator.setToolTippedComponent(this.unitReadOnly);
	}

	public void setPossibleUnits(Node possValues) {
		this.possibleUnits = possValues;
	}

	public Node getPossibleUnits() {
		return this.possibleUnits;
	}

	public void setDefaultSorterUserObject(Object o) {
		this.defaultSorterUserObject = o;
	}

	/**
	 * Binds the box to separate amount and unit nodes and refreshes both parts of the display. The
	 * unit label gets the unit converter for UnitComplete and for any value that is not a
	 * CurrencyComplete; for currencies the existing converter stays.
	 */
	public void setNode(Node value, Node unit) {
		if (unit != null && unit.getValue() != null) {
			if (unit.getValue() instanceof UnitComplete) {
				if (this.unitReadOnly != null) {
					this.unitReadOnly.setViewConverter(ConverterRegistry.getConverter(UnitConverter.class));
				}
			} else if (!(unit.getValue() instanceof CurrencyComplete)) {
				if (this.unitReadOnly != null) {
					this.unitReadOnly.setViewConverter(ConverterRegistry.getConverter(UnitConverter.class));
				}
			}
		}

		this.amountNode = value;
		this.unitNode = unit;
		// Fresh display nodes, so the field never edits amountNode directly; edits come back only
		// through valueChanged. If either source value is null they stay empty.
		Node nAmount = new Node();
		Node nUnit = new DTOProxyNode();
		if (this.amountNode != null && this.amountNode.getValue() != null && this.unitNode != null
				&& this.unitNode.getValue() != null) {
			// convert the values into the corresponding values for the view.
			// if the current unit is a smaller convert the amount to a bigger
			// unit
			createInputValue(nAmount, nUnit);
		}
		if (this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE
				|| this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) {
			ensureKommaStellen(nUnit.getValue() instanceof UnitComplete ? (UnitComplete) nUnit.getValue() : null);
		}

		this.textField.valueChanged(nAmount);
		if (nUnit != null && nUnit.getValue() != null && this.unitReadOnly != null
				&& this.unitReadOnly.getViewConverter() != null) {
			this.unitReadOnly
					.setText((String) (this.unitReadOnly.getViewConverter().convert(nUnit.getValue(), nUnit)));
		}
		// Re-setting the second unit node swaps the label converter for the cost per unit
		// converter, overriding the one chosen above.
		if (this.secondUnitNode != null && unit != null && value != null) {
			// we need to reset the second unit node to get the new Display
			// value for the second Unit Node.
			setSecondUnitNode(this.secondUnitNode);
		}
		if (nUnit != null && nUnit.getValue() instanceof UnitComplete) {
			this.selectedUnit = (UnitComplete) nUnit.getValue();
		}
		this.textField.setNode(nAmount);
		// Removing before adding keeps this box registered exactly once however often setNode
		// runs.
		this.textField.removeTextFieldListener(this);
		this.textField.addTextFieldListener(this);
	}

	@SuppressWarnings("unchecked")
	private void createInputValue(Node nAmount, Node nUnit) {
		double v = 0;
		if (this.amountNode.getValue() instanceof Integer) {
			Integer i = (Integer) this.amountNode.getValue();
			v = i.intValue();
		} else if (this.amountNode.getValue() instanceof Double) {
			v = ((Double) this.amountNode.getValue()).doubleValue();
		} else if (this.amountNode.getValue() instanceof Long) {
			v = ((Long) this.amountNode.getValue()).longValue();
		}
		if (this.unitNode.getValue() instanceof UnitComplete) {
			QuantityComplete q = new QuantityComplete(Double.valueOf(v), (UnitComplete) this.unitNode.getValue());
			q = UnitConversionToolkit.normalizeQuantity(q);
			nAmount.setValue(q.getQuantity(), 0l);
			nUnit.setValue(q.getUnit(), 0l);
		} else if (this.unitNode.getValue() instanceof CurrencyComplete) {
			PriceComplete p = new PriceComplete((CurrencyComplete) this.unitNode.getValue(), Double.valueOf(v));
			nAmount.setValue(p.getPrice(), 0l);
			nUnit.setValue(p.getCurrency(), 0l);
		}
	}

	public UnitComplete getSelectUnit() {
		return this.selectedUnit;
	}

	/**
	 * Writes the unit into the model node, then calls setNode so the display amount and label are
	 * recomputed for it.
	 */
	public void setSelectedUnit(UnitComplete unit) {
		this.selectedUnit = unit;
		if (this.unitNode != null) {
			this.unitNode.setValue(unit, 1l);
			setNode(this.amountNode, this.unitNode);
		}
	}

	/**
	 * Only the unit of qty is used; amountNode keeps its current value.
	 */
	public void setQuantity(QuantityComplete qty) {
		this.selectedUnit = qty.getUnit();
		if (this.unitNode != null) {
			this.unitNode.setValue(qty.getUnit(), 1l);
			setNode(this.amountNode, this.unitNode);
		}
	}

	/**
	 * The unit node receives a new UnitComplete instead of null, so later checks for a non-null
	 * unit value still pass.
	 */
	public void clearSelectedUnit() {
		this.selectedUnit = null;
		if (this.unitNode != null) {
			this.unitNode.setValue(new UnitComplete("", ""), 0l);
			setNode(this.amountNode, this.unitNode);
		}
	}

	public int getTextFieldWidth() {
		return minAmountWidth;
	}

	@Override
	public void setNode(Node node) {
		this.node = node;
		if (node != null && node.getValue() instanceof PriceComplete) {
			@SuppressWarnings("unchecked") Node p = node.getChildNamed(PriceComplete_.price);
			@SuppressWarnings("unchecked") Node u = node.getChildNamed(PriceComplete_.currency);
			setNode(p, u);
		} else if (node != null && node.getValue() instanceof QuantityComplete) {
			@SuppressWarnings("unchecked") Node p = node.getChildNamed(QuantityComplete_.quantity);
			@SuppressWarnings("unchecked") Node u = node.getChildNamed(QuantityComplete_.unit);
			setNode(p, u);
		} else if (node != null && node.getValue() instanceof StoreQuantityComplete) {
			@SuppressWarnings("unchecked") Node p = node.getChildNamed(StoreQuantityComplete_.amount);
			@SuppressWarnings("unchecked") Node u = node.getChildNamed(StoreQuantityComplete_.unit);
			setNode(p, u);
		}
		if (node == null) {
			setNode(null, null);
		}
	}

	@Override
	public Node<?> getNode() {
		return this.node;
	}

	/**
	 * Also sets defaultUnitWidth and whether the text field paints its own texture, since only the
	 * PRICE_AND_UNIT types are painted by the skin.
	 */
	public void setCurrentState(InputComboBoxType newState) {
		this.inputState = newState;
		if (this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE
				|| this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) {
			this.defaultUnitWidth = minUnitWidth_editable;
			if (this.textField != null) {
				this.textField.setPaintTexture(false);
				this.textField.disableInnerMouseEvents(true);
			}
		} else if (this.inputState == InputComboBox.InputComboBoxType.PRICE_DOUBLE
				|| this.inputState == InputComboBox.InputComboBoxType.PRICE_LONG) {
			this.defaultUnitWidth = 35;
			if (this.textField != null) {
				this.textField.setPaintTexture(true);
				this.textField.disableInnerMouseEvents(false);
			}
		}
	}

	/**
	 * Requests a repaint within 32 ms so the skin shows the new state.
	 */
	public void setState(ButtonState state) {
		this.currentState = state;
		repaint(32l);
	}

	/**
	 * The skin is drawn only for the PRICE_AND_UNIT types, split at the width minus
	 * defaultUnitWidth into amount and unit areas; the other types draw only their children. The
	 * fader sets the alpha for everything painted.
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, this.getFader());
		if (this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE
				|| this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) {
			this.skin.paint(g2, getWidth(), getWidth() - this.defaultUnitWidth, this.currentState,
					this.inputState.getNumber());
		}
		paintChildren(g2);
	}

	/**
	 * Picks the label converter: with a second unit node the cost per unit converter, which
	 * receives that node, and otherwise the currency converter. The label text is then rebuilt.
	 */
	public void setSecondUnitNode(Node<UnitComplete> secondUnit) {
		if (this.secondUnitNode != null && this.unitReadOnly != null) {
			this.unitReadOnly.addNodeToTextLabel(secondUnit);
		}
		this.secondUnitNode = secondUnit;
		if (this.unitReadOnly != null) {
			if (this.secondUnitNode != null) {
				this.unitReadOnly.setViewConverter(ConverterRegistry.getConverter(CostPerUnitConverter.class));
				((CostPerUnitConverter) this.unitReadOnly.getViewConverter()).setSecondNode(this.secondUnitNode);
			} else {
				this.unitReadOnly.setViewConverter(ConverterRegistry.getConverter(CurrencyConverter.class));
			}
			this.unitReadOnly.updateString();
		}

	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		deregisterKeyEvents();
		if (this.textField != null && this.textField.getTextField() != null) {
			this.textField.getTextField().removeActionListener(this);
		}
	}

	@Override
	public Mover<InputComboBox2> getMover() {
		return null;
	}

	public Node getValueNode() {
		return this.amountNode;
	}

	public Node getUnitNode() {
		return this.unitNode;
	}

	@Override
	public void setLocationSmooth(int endX, int endY) {
		setLocation(endX, endY);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> components = new ArrayList<Component>();
		CheckedListAdder.addToList(components, this.textField);
		if (this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE
				|| this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) {
			components.add(this);
		}

		return components;
	}

	public TextField getEnterField() {
		return this.textField;
	}

	/**
	 * Also mirrors the skin state, UP or DISABLED, which the mouse and focus handlers check before
	 * doing anything.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (isEnabled) {
			setState(ButtonState.UP);
		} else {
			setState(ButtonState.DISABLED);
		}
		if (this.unitReadOnly != null) {
			this.unitReadOnly.setEnabled(isEnabled);
		}
		this.textField.setEnabled(isEnabled);

	}

	@Override
	public void setInvalid() {
		setState(ButtonState.ERROR);
		if (this.inputState != InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE
				&& this.inputState != InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) {
			this.textField.setInvalid();
		}
	}

	@Override
	public void setValid() {
		// Leaves any state other than ERROR alone. Otherwise it restores the focus state of
		// whichever part owns focus, or UP.
		if (this.currentState == ButtonState.ERROR) {
			if (this.textField.hasFocus()) {
				setState(ButtonState.STATE_FOCUS_LEFT);
			} else if (hasFocus()) {
				setState(ButtonState.STATE_FOCUS_RIGHT);
			} else {
				setState(ButtonState.UP);
			}
		}
	}

	@Override
	public void setWarning() {

	}

	/**
	 * Opens the unit popup if none is open yet and the unit is editable.
	 * 
	 * @return true if the popup was requested by this call
	 */
	private boolean ensurePopup() {
		if ((this.comboPopUp == null && this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
				|| (this.comboPopUp == null && this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG)) {
			showPopup();
			return true;
		}
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		if (this.comboPopUp != null) {
			if (this.comboPopUp.isInnerComponent(c)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The listener is global and sees every key event in the application. It is added only when
	 * the box itself gains focus, and removed in focusLost when the box loses focus, and in
	 * kill. Each keystroke it handles is consumed, so the keys do not reach other
	 * components.
	 */
	private void registerKeyEvents() {
		if (this.keyListener == null) {
			// Created once and reused on later registrations. The first Up or Down press opens the
			// popup, and later presses move its selection. Enter closes an open popup or else
			// notifies enter listeners, and any other key extends the typed prefix.
			this.keyListener = new AWTEventListener() {

				@Override
				public void eventDispatched(AWTEvent event) {
					if (event instanceof KeyEvent) {
						KeyEvent ke = (KeyEvent) event;
						if (ke.getID() == KeyEvent.KEY_PRESSED) {
							if (!ke.isConsumed()) {
								if (ke.getKeyCode() == KeyEvent.VK_DOWN) {
									ke.consume();
									if (!ensurePopup()) {
										if (InputComboBox2.this.comboPopUp != null
												&& InputComboBox2.this.comboPopUp.getView() != null) {
											((DefaultListViewPopupInsert) InputComboBox2.this.comboPopUp.getView())
													.selectLowerItem();
										}
									}
								} else if (ke.getKeyCode() == KeyEvent.VK_UP) {
									ke.consume();
									if (!ensurePopup()) {
										if (InputComboBox2.this.comboPopUp != null
												&& InputComboBox2.this.comboPopUp.getView() != null) {
											((DefaultListViewPopupInsert) InputComboBox2.this.comboPopUp.getView())
													.selectUpperItem();
										}
									}
								} else if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
									ke.consume();
									if (InputComboBox2.this.comboPopUp != null
											&& InputComboBox2.this.comboPopUp.getView() instanceof DefaultListViewPopupInsert) {
										((DefaultListViewPopupInsert) InputComboBox2.this.comboPopUp.getView())
												.closeIt(false);
									} else {
										enterPressed();
									}
								} else {
									String t = "" + ke.getKeyChar();
									long currentTime = System.currentTimeMillis();
									long dif = currentTime - InputComboBox2.this.lastKeyEventTime;
									if (dif > keyEventTimeWindow) {
										InputComboBox2.this.lastKeyEvents = t;
									} else {
										InputComboBox2.this.lastKeyEvents += t;
									}
									InputComboBox2.this.lastKeyEventTime = currentTime;
									if (InputComboBox2.this.comboPopUp != null) {
										if (InputComboBox2.this.comboPopUp.getView() instanceof DefaultListViewPopupInsert) {
											((DefaultListViewPopupInsert) InputComboBox2.this.comboPopUp.getView())
													.tryToSelectItemStartsWith(InputComboBox2.this.lastKeyEvents);
										}
									} else {
										tryToSelectItemStartsWith(InputComboBox2.this.lastKeyEvents);
									}
								}
							}
						}
					}
				}
			};
		}
		Toolkit.getDefaultToolkit().addAWTEventListener(this.keyListener, AWTEvent.KEY_EVENT_MASK);
	}

	/**
	 * Calls every enter listener with this box as the source, in the order they were added.
	 */
	private void enterPressed() {
		for (EnterListener l : this.enterListener) {
			l.enterPressed(this);
		}
	}

	/**
	 * Removes the listener only from the default toolkit; the instance is kept for a later
	 * registration.
	 */
	private void deregisterKeyEvents() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(this.keyListener);
	}

	/**
	 * Used when no popup is open. It writes the first unit or currency whose converted text starts
	 * with t, ignoring case, straight to unitNode. For a unit system entry its maxUnit is
	 * compared. Units come from possibleUnits when it has children and otherwise from the affix
	 * list, while currencies always come from the affix list.
	 */
	private void tryToSelectItemStartsWith(String t) {
		if ((this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE
				|| this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) && this.unitNode != null
				&& this.unitNode.getValue() != null) {
			long id = System.currentTimeMillis();
			if (this.unitNode.getValue() instanceof UnitComplete) {
				Node u = null;
				if (this.possibleUnits != null && this.possibleUnits.getChildCount() > 0) {
					u = this.possibleUnits;
				} else {
					u = NodeToolkit.getAffixList(UnitComplete.class);
				}
				Converter converter = ConverterRegistry.getConverter(UnitConverter.class);
				Iterator<Node> it = u.getChilds();
				while (it.hasNext()) {
					Node dto = it.next();
					Node<UnitComplete> dto2 = null;
					if (dto.getValue() instanceof UnitSystemComplete) {
						dto2 = ((Node<UnitSystemComplete>) dto).getChildNamed(UnitSystemComplete_.maxUnit);
					} else {
						dto2 = dto;
					}
					String itemText = (String) converter.convert(dto2.getValue(), dto2);
					if (itemText.toLowerCase().startsWith(t.toLowerCase())) {
						this.unitNode.setValue(dto2.getValue(), id);
						return;
					}
				}
			} else if (this.unitNode.getValue() instanceof CurrencyComplete) {
				Node<List<CurrencyComplete>> c = NodeToolkit.getAffixList(CurrencyComplete.class);
				CurrencyConverter con = ConverterRegistry.getConverter(CurrencyConverter.class);
				Iterator<Node<?>> it = c.getChilds();
				while (it.hasNext()) {
					Node<CurrencyComplete> dto = (Node<CurrencyComplete>) it.next();
					String a = con.convert(dto.getValue(), dto);
					if (a.toLowerCase().startsWith(t.toLowerCase())) {
						this.unitNode.setValue(dto.getValue(), id);
						return;
					}
				}
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		if (e.isConsumed()) {
			return;
		}
		if (this.currentState != ButtonState.DISABLED && (Button.pressedItem == null || Button.pressedItem == this)) {
			if (this.currentState != ButtonState.STATE_FOCUS_LEFT && this.currentState != ButtonState.STATE_FOCUS_RIGHT) {
				if (this.currentState == ButtonState.ERROR) {
					this.newState = ButtonState.OVER;
				} else {
					this.currentState = ButtonState.OVER;
				}
				repaint(32l);
			}
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (e.isConsumed()) {
			return;
		}
		if (this.currentState != ButtonState.DISABLED) {
			if (this.currentState != ButtonState.STATE_FOCUS_LEFT && this.currentState != ButtonState.STATE_FOCUS_RIGHT) {
				if (this.currentState == ButtonState.ERROR) {
					this.newState = ButtonState.UP;
				} else {
					this.currentState = ButtonState.UP;
				}
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				repaint(23l);
			} else {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (e.isConsumed()) {
			return;
		}
		if (this.currentState != ButtonState.DISABLED) {
			this.isDown = true;
			Button.pressedItem = this;
			if ((e.getX() > this.textField.getWidth() && e.getX() < this.getWidth()) || this.unitReadOnly == e.getSource()) {
				requestFocusInWindow();
				showPopup();
			}
		}
	}

	public void setDefaultSorter(Comparator defaultSorter) {
		this.defaultSorter = defaultSorter;
	}

	public Comparator getDefaultSorter() {
		return this.defaultSorter;
	}

	/**
	 * Does nothing while a popup is open. The sorter is given defaultSorterUserObject before the
	 * view uses it. The current unit is selected, through its referenced node for a proxy node.
	 * The popup opens below the box at the unit area, defaultUnitWidth minus 5 wide and seven
	 * entries high, and the entry whose text starts with the current name is then selected.
	 */
	private void initPopup(Node items, Converter viewConverter) {
		if (this.comboPopUp == null) {
			this.comboPopUp = InnerPopUp2.getInnerPopUp();
			this.comboPopUp.setAttributes(null, false, false, "");
			if (this.defaultSorter != null && this.defaultSorter instanceof ConfiguratableComparator) {
				((ConfiguratableComparator) this.defaultSorter).setAttribute(this.defaultSorterUserObject);
			}
			DefaultListViewPopupInsert v = new DefaultListViewPopupInsert(items, viewConverter, this, this.defaultSorter);
			v.setSorter(this.defaultSorter);
			this.comboPopUp.setView(v);

			if (this.unitNode instanceof ProxyNode) {
				v.selectCurrentSelection(((ProxyNode) this.unitNode).getRefNode());
			} else {
				v.selectCurrentSelection(this.unitNode);
			}
			this.comboPopUp.showPopUp(this.getWidth() - this.defaultUnitWidth, this.getHeight(), this.defaultUnitWidth - 5,
					v.getDefaultEntryHeight() * 7, this, this, PopupType.INPUTCOMBO);
			if ((this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE
					|| this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) && this.unitNode != null
					&& this.unitNode.getValue() != null) {
				String name = "";
				if (this.unitNode.getValue() instanceof UnitComplete) {
					Converter c = ConverterRegistry.getConverter(UnitConverter.class);
					name = (String) c.convert(this.unitNode.getValue(), this.unitNode);
					v.tryToSelectItemStartsWith(name);
				} else if (this.unitNode.getValue() instanceof CurrencyComplete) {
					Converter con = ConverterRegistry.getConverter(CurrencyConverter.class);
					name = (String) con.convert(this.unitNode.getValue(), this.unitNode);
					v.tryToSelectItemStartsWith(name);
				}
			}
		}
	}

	private void closePopup() {
		if (this.comboPopUp != null) {
			this.comboPopUp.hidePopUp();
		}
	}

	/**
	 * Only the editable types with a unit value open a popup. Units come from possibleUnits when
	 * it has children, or else from every unit system expanded from its maxUnit into one ViewNode
	 * list. Currencies use possibleUnits whenever it is not null, even if empty, and the affix
	 * list otherwise.
	 */
	private void showPopup() {
		if ((this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE
				|| this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) && this.unitNode != null
				&& this.unitNode.getValue() != null) {
			if (this.unitNode.getValue() instanceof UnitComplete) {
				Node u = null;
				if (this.possibleUnits != null && this.possibleUnits.getChildCount() > 0) {
					u = this.possibleUnits;
				} else {
					List<Node<UnitComplete>> list = new ArrayList<Node<UnitComplete>>();
					if (NodeToolkit.getAffixList(UnitComplete.class) != null) {
						Iterator<Node<?>> it = NodeToolkit.getAffixList(UnitComplete.class).getChilds();
						while (it.hasNext()) {
							Node<UnitSystemComplete> sys = (Node<UnitSystemComplete>) it.next();
							UnitToolkit.generateUnitView(sys.getChildNamed(UnitSystemComplete_.maxUnit), null, list, true);
						}
					}
					u = new ViewNode("list");
					((ViewNode) u).addChildren(list);
				}
				initPopup(u, ConverterRegistry.getConverter(UnitConverter.class));
			} else if (this.unitNode.getValue() instanceof CurrencyComplete) {
				Node currencies = null;
				if (this.possibleUnits == null) {
					currencies = NodeToolkit.getAffixList(CurrencyComplete.class);
				} else {
					currencies = this.possibleUnits;
				}
				initPopup(currencies, ConverterRegistry.getConverter(CurrencyConverter.class));
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.isConsumed()) {
			return;
		}
		if (this.currentState != ButtonState.DISABLED) {
			Button.pressedItem = null;
			this.isDown = false;
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		if (this.currentState != ButtonState.DISABLED) {
			SelectionManager.getSelectionManager().focusGained(this);
			if (e.getSource() == this) {
				Button.pressedItem = this;
				registerKeyEvents();
				setState(ButtonState.STATE_FOCUS_RIGHT);
				if (this.visibleContainer != null) {
					this.visibleContainer.scrollTo(this);
				}
			} else if (e.getSource() == this.textField.getTextField()) {
				Button.pressedItem = this.textField.getTextField();
				setState(ButtonState.STATE_FOCUS_LEFT);
				// keep scroller stable if we navigate with the mouse
				if (!this.isDown) {
					if (this.visibleContainer != null) {
						this.visibleContainer.scrollTo(this);
					}
				}
			}
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (e.getSource() == this) {
			deregisterKeyEvents();
		}
		if (this.currentState != ButtonState.DISABLED) {
			if (e.getOppositeComponent() != this && e.getOppositeComponent() != this.textField.getTextField()) {
				closePopup();
				setState(ButtonState.UP);
			}
			repaint(32l);
		}
	}

	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		if (this.comboPopUp != null) {
			this.comboPopUp = null;
		}
		if (xargs != null) {
			Node n = (Node) xargs[0];
			if (n != null && n.getValue() instanceof UnitComplete) {
				this.selectedUnit = (UnitComplete) n.getValue();
			}
			valueChanged(this.textField);
			if (!this.textField.isKilled()) {
				this.textField.fireTextFieldEvent();
			}
		}
		ensureKommaStellen(this.unitNode.getValue() instanceof UnitComplete ? (UnitComplete) this.unitNode.getValue() : null);
	}

	@Override
	public void lafAttributeChanged(String att) {
		if (activTextColor == null) {
			activTextColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"default_foreground_color"));
			disabledTextColor = AttributesConverter
					.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_disabled_color"));
		}
	}

	/**
	 * Static, so callers can size a box before it exists. inputState is compared with the
	 * STATE_EDIT constants; the two PRICE_AND_UNIT values get the editable unit width plus the
	 * amount width, and the rest get the plain unit width plus the amount width.
	 */
	public static int getPreferredWidth(Component c, int inputState) {
		ensureMinUnitWidth(c);
		if (inputState == STATE_EDIT_PRICE_AND_UNIT_DOUBLE
				|| inputState == STATE_EDIT_PRICE_AND_UNIT_LONG) {
			int tw = minUnitWidth_editable;
			tw = minUnitWidth_editable + minAmountWidth;
			return tw;
		}
		int tw = minUnitWidth;
		tw += minAmountWidth;
		return tw;

	}

	/**
	 * Returns the non-editable unit width; all other computed widths are filled in as well.
	 */
	public static int getPreferredUnitWidth(Component c) {
		ensureMinUnitWidth(c);
		return minUnitWidth;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			if (InputComboBox2.this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE
					|| InputComboBox2.this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) {
				int aTw = InputComboBox2.this.defaultUnitWidth;
				InputComboBox2.this.textField.setLocation(0, 0);
				InputComboBox2.this.textField.setSize(parent.getWidth() - aTw,
						(int) InputComboBox2.this.textField.getPreferredSize().getHeight());
				if (InputComboBox2.this.unitReadOnly != null) {
					InputComboBox2.this.unitReadOnly.setLocation(InputComboBox2.this.textField.getX()
							+ InputComboBox2.this.textField.getWidth() + 7, InputComboBox2.this.textField.getY() - 1);
					InputComboBox2.this.unitReadOnly.setSize(aTw,
							(int) InputComboBox2.this.unitReadOnly.getPreferredSize().getHeight());
				}
			} else {
				int aTw = (int) InputComboBox2.this.unitReadOnly.getPreferredSize().getWidth();
				InputComboBox2.this.textField.setLocation(0, 0);
				InputComboBox2.this.textField.setSize(minAmountWidth, (int) InputComboBox2.this.textField.getPreferredSize()
						.getHeight());
				if (InputComboBox2.this.unitReadOnly != null) {
					InputComboBox2.this.unitReadOnly.setLocation(InputComboBox2.this.textField.getX()
							+ InputComboBox2.this.textField.getWidth() + 5, InputComboBox2.this.textField.getY() - 1);
					InputComboBox2.this.unitReadOnly.setSize(aTw,
							(int) InputComboBox2.this.unitReadOnly.getPreferredSize().getHeight());
				}
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int tw = InputComboBox2.this.defaultUnitWidth
					+ InputComboBox2.this.skin.getImage11(InputComboBox2.this.currentState).getWidth()
					+ InputComboBox2.this.skin.getImage21(InputComboBox2.this.currentState).getWidth()
					+ InputComboBox2.this.skin.getImage31(InputComboBox2.this.currentState).getWidth();
			if (InputComboBox2.this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE
					|| InputComboBox2.this.inputState == InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) {
				tw = InputComboBox2.this.defaultUnitWidth + minAmountWidth;
			} else {
				if (InputComboBox2.this.unitReadOnly != null) {
					tw = (int) (InputComboBox2.this.unitReadOnly.getPreferredSize().getWidth() + minAmountWidth + 5);
				}
			}
			return new Dimension(tw, InputComboBox2.this.skin.getImage11(InputComboBox2.this.currentState).getHeight());
		}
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
		this.textField.requestFocusInWindowNow();
	}

	@Override
	public void valueChanged(AbstractTextField field) {
		String t = field.getText();
		t = NumberTextField.getUnifiedDecimalString(t);
		if (this.unitReadOnly != null && this.unitReadOnly.getViewConverter() != null) {
			this.unitReadOnly.setText((String) this.unitReadOnly.getViewConverter().convert(this.selectedUnit, null));
		}
		if (t.isEmpty()) {
			return;
		}
		switch (this.inputState) {
			case PRICE_AND_UNIT_INT:
			case PRICE_INT:
				handleAsInt(t);
				break;

			case PRICE_AND_UNIT_LONG:
			case PRICE_LONG:
				handleLongValueChanged(t);
				break;

			case PRICE_AND_UNIT_DOUBLE:
			case PRICE_DOUBLE:
				handleAsDouble(t);
				break;
			default:
				;
		}
	}

	/**
	 * LONG types store Integer values instead of Long after setUseLongAsInteger.
	 */
	private boolean handleLongValueChanged(String t) {
		if (!this.useLongAsInteger) {
			return handleAsLong(t);
		} else {
			return handleAsInt(t);
		}
	}

	@SuppressWarnings("unchecked")
	private boolean handleAsInt(String t) {
		try {
			int i = Integer.valueOf(t);
			this.amountNode.setValue(Integer.valueOf(i), System.currentTimeMillis());
			if (this.selectedUnit != null) {
				this.unitNode.setValue(this.selectedUnit, System.currentTimeMillis());
			}
			return true;
		} catch (NumberFormatException e) {
			UnitComplete u = this.selectedUnit;
			try {
				double value = Double.valueOf(t);
				int k = getDecimalsCount(t);
				int ck = 0;
				double factor = 1;
				while (u.getSubUnit() != null) {
					if (k > ck) {
						ck += (int) Math.log10(u.getSubUnit().getConversionFactor().intValue());
						factor *= u.getSubUnit().getConversionFactor().doubleValue();
						u = u.getSubUnit();
					} else {
						break;
					}
				}
				value = value * factor;
				this.amountNode.setValue(Integer.valueOf((int) value), System.currentTimeMillis());
				this.unitNode.setValue(u, System.currentTimeMillis());
				if (this.unitReadOnly != null) {
					this.unitReadOnly.invalidate();
				}
				return true;
			} catch (NumberFormatException e1) {
				return false;
			}
		}
	}

	/**
	 * Converts decimal input into the finest sub unit that the typed decimals need. It walks down
	 * the sub unit chain and adds log10 of each conversion factor to ck until ck reaches the
	 * decimals count k. The value is then scaled by the product of the conversion factors passed.
	 * If no unit is selected, the value is stored unchanged and the unit node is left alone.
	 */
	@SuppressWarnings("unchecked")
	private boolean handleAsDouble(String t) {
		UnitComplete u = this.selectedUnit;
		try {
			double value = Double.valueOf(t);
			int k = getDecimalsCount(t);
			int ck = 0;
			double factor = 1;
			if (u != null) {
				while (u.getSubUnit() != null) {
					if (k > ck) {
						ck += (int) Math.log10(u.getSubUnit().getConversionFactor().intValue());
						factor *= u.getSubUnit().getConversionFactor().doubleValue();
						u = u.getSubUnit();
					} else {
						break;
					}
				}
			}
			// Example: "1.5" gives k = 2; one step to a sub unit with factor 100 makes ck = 2, so
			// the loop stops and 150 is stored in that sub unit. Without a dot k is 0 and the
			// selected unit is kept.
			value = value * factor;
			this.amountNode.setValue(value, System.currentTimeMillis());
			if (u != null) {
				this.unitNode.setValue(u, System.currentTimeMillis());
			}
			if (this.unitReadOnly != null) {
				this.unitReadOnly.invalidate();
			}
			return true;
		} catch (NumberFormatException e1) {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	private boolean handleAsLong(String t) {
		try {
			long i = Long.valueOf(t);
			this.amountNode.setValue(Long.valueOf(i), System.currentTimeMillis());
			if (this.selectedUnit != null) {
				this.unitNode.setValue(this.selectedUnit, System.currentTimeMillis());
			}
			return true;
		} catch (NumberFormatException e) {
			UnitComplete u = this.selectedUnit;
			try {
				double value = Double.valueOf(t);
				int k = getDecimalsCount(t);
				int ck = 0;
				double factor = 1;
				while (u.getSubUnit() != null) {
					if (k > ck) {
						ck += (int) Math.log10(u.getSubUnit().getConversionFactor().intValue());
						factor *= u.getSubUnit().getConversionFactor().doubleValue();
						u = u.getSubUnit();
					} else {
						break;
					}
				}
				value = value * factor;
				this.amountNode.setValue((long) value, System.currentTimeMillis());
				this.unitNode.setValue(u, System.currentTimeMillis());
				if (this.unitReadOnly != null) {
					this.unitReadOnly.invalidate();
				}
				return true;
			} catch (NumberFormatException e1) {
				return false;
			}
		}
	}

	/**
	 * Counts the characters from the first dot to the end, dot included: "12.50" gives 3 and "12"
	 * gives 0.
	 */
	private int getDecimalsCount(String t) {
		int i = t.indexOf(".");
		if (i != -1) {
			return t.length() - i;
		}
		return 0;
	}

	/**
	 * Registers the listener on the inner text field, so it receives that field's action events
	 * directly.
	 */
	public void addActionListener(ActionListener articlePanel) {
		if (this.textField != null) {
			this.textField.getTextField().addActionListener(articlePanel);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		enterPressed();
	}

	@Override
	public void addEnterListener(EnterListener listener) {
		this.enterListener.add(listener);
	}

	@Override
	public void removeEnterListener(EnterListener listener) {
		this.enterListener.remove(listener);
	}

	public TextField getTextField() {
		return this.textField;
	}

	@Override
	public void setPermanent(boolean isPermantent) {
	}

}
