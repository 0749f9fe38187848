/*
 * Connects a Node's value to the text of an AbstractTextField in both directions, with one
 * constant for each kind of value: dates and times, whole numbers, decimals, plain text and
 * passwords. textChanged parses the field's text and writes it to the node with setValueSilent,
 * and nodeChanged renders the node's value back into the field. createTextField builds the
 * component that goes with each constant, handing the constant back in so the component can call
 * these methods later. Every write gets an id from getNewId and passes the text field in its
 * listener array.
 */
package ch.selsalia.pegasus.client.gui.utils.textfield;

import ch.selsalia.pegasus.client.converter.InternationalizedConverter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

import java.text.ParseException;
import java.util.Date;

import javax.swing.JFormattedTextField;

public enum TextFieldType {

	DATE {

		@Override
		public void textChanged(final Node node, final AbstractTextField textField, final boolean silentForAll) {
			// The converter parses the text, given the current value as context. A null result
			// counts as invalid input: the node is left alone and the field is switched to its
			// invalid state.
			Object d = textField.converter.inverseConvert(textField.getText(), node.getValue());
			if (d != null) {

				// Writes only when there is no value yet or the millisecond times differ, so
				// re-entering the same date does not set the node again.
				if ((node.getValue() == null) || (Long.valueOf(((Date) d).getTime()).compareTo(Long.valueOf((((Date) (node.getValue())).getTime()))) != 0)) {
					if (node instanceof Node) {
						node.setValueSilent(d, silentForAll, getNewId(), new NodeListener[] { textField });
					}
				}
				textField.switchState(true);
			} else {
				textField.switchState(false);
			}
		}

		@Override
		public void nodeChanged(final Node node, final AbstractTextField textField) {
			if (node.getValue() == null) {
				// A null value shows the converter's placeholder pattern, so the converter must be
				// an InternationalizedConverter or this cast throws.
				textField.setText(((InternationalizedConverter) (textField.converter)).getplaceHolderPattern());
			} else {
				String value = (String) textField.converter.convert(node.getValue(), node);
				textField.setText(value);
			}
			// commitEdit pushes the text just set into the formatted field's value; when the text
			// cannot be parsed, the ParseException is swallowed and the text stays as set.
			if (textField.getTextField() instanceof JFormattedTextField) {
				try {
					((JFormattedTextField) textField.getTextField()).commitEdit();
				} catch (ParseException e) {}
			}
		}

		@Override
		public TextField createTextField(final Node node) {
			return new DateTimeTextField(node, DATE);
		}

	},
	DAYTIME {

		@Override
		public void textChanged(final Node node, final AbstractTextField textField, final boolean silentForAll) {
			Object d = textField.converter.inverseConvert(textField.getText(), node.getValue());
			if (d != null) {
				Date dd = (Date) d;
				// Same rule as DATE: the value is written only when the parsed time differs from
				// the stored one in milliseconds.
				if ((node.getValue() == null) || (dd.getTime() != ((Date) node.getValue()).getTime())) {
					if (node instanceof Node) {
						node.setValueSilent(d, silentForAll, getNewId(), new NodeListener[] { textField });
					}
				}
				textField.switchState(true);
			} else {
				textField.switchState(false);
			}
		}

		@Override
		public void nodeChanged(final Node node, final AbstractTextField textField) {
			if (node.getValue() == null) {
				textField.setText(((InternationalizedConverter) (textField.converter)).getplaceHolderPattern());
			} else {
				String value = (String) textField.converter.convert(node.getValue(), node);
				textField.setText(value);
			}
			if (textField.getTextField() instanceof JFormattedTextField) {
				try {
					((JFormattedTextField) textField.getTextField()).commitEdit();
				} catch (ParseException e) {}
			}
		}

		@Override
		public TextField createTextField(final Node node) {
			return new DateTimeTextField(node, DAYTIME);
		}
	},
	HOUR_MINUTE_SECOND_TIME {
		@Override
		public void textChanged(final Node node, final AbstractTextField textField, final boolean silentForAll) {
			Object d = textField.converter.inverseConvert(textField.getText(), node.getValue());
			if (d != null) {
				// The converter can return either a Date or a Double here. Any other non-null type
				// is not written, but it still marks the field valid.
				if (d instanceof Date) {
					Date dd = (Date) d;

					if ((node.getValue() == null) || (!(dd.getTime() == ((Date) node.getValue()).getTime()))) {
						if (node instanceof Node) {
							node.setValueSilent(dd, silentForAll, getNewId(), new NodeListener[] { textField });
						}
					}
				} else if (d instanceof Double) {
					Double dd = (Double) d;
					// Double values are compared with equals, so 1.0 and 1.00 typed differently
					// still count as the same value and are not written again.
					if ((node.getValue() == null) || (!(dd.equals(node.getValue())))) {
						if (node instanceof Node) {
							node.setValueSilent(dd, silentForAll, getNewId(), new NodeListener[] { textField });
						}
					}
				}
				textField.switchState(true);
			} else {
				textField.switchState(false);
			}
		}

		@Override
		public void nodeChanged(final Node node, final AbstractTextField textField) {
			if (node.getValue() == null) {
				textField.setText(((InternationalizedConverter) (textField.converter)).getplaceHolderPattern());
			} else {
				String value = (String) textField.converter.convert(node.getValue(), node);
				textField.setText(value);
			}
			// Unlike DATE and DAYTIME, the cast is not guarded by an instanceof check.
			try {
				((JFormattedTextField) textField.getTextField()).commitEdit();
			} catch (ParseException e) {}
		}

		@Override
		public TextField createTextField(final Node node) {
			return new DateTimeTextField(node, HOUR_MINUTE_SECOND_TIME);
		}
	},
	INT {

		@Override
		public void textChanged(final Node node, final AbstractTextField textField, final boolean silentForAll) {
			try {
				int intValue = 0;
				double dV = 0;
				// A lone minus sign, which Double.valueOf cannot parse, returns early and leaves
				// the node as it was.
				if (textField.getText().equals("-")) {
					return;
				} else {
					if (!(textField.getText().equals(""))) {
						// The text is parsed as a double and then truncated: "12.7" gives 12 and
						// "-3.9" gives -3, while empty text gives 0.
						dV = Double.valueOf(textField.getText());
					}
				}
				intValue = (int) dV;
				if (node instanceof Node) {
					node.setValueSilent(intValue, silentForAll, getNewId(), new NodeListener[] { textField });

					node.commit();
				}
			} catch (NumberFormatException e) {
				// Other unparsable text, such as "1a", is caught here and the node keeps its old
				// value.
				e.printStackTrace();
			}

		}

		@Override
		public void nodeChanged(final Node node, final AbstractTextField textField) {
			// Rendering rounds instead of truncating: a stored 12.5 shows as "13", while typing
			// "12.5" stores 12.
			if (node.getValue() instanceof Double) {
				double v = (Double) node.getValue();
				int v1 = (int) Math.round(v);
				textField.setText("" + v1);
			} else if (node.getValue() instanceof Integer) {
				int v = (Integer) node.getValue();
				textField.setText("" + v);
			} else if (node.getValue() instanceof Long) {
				long v = (Long) node.getValue();
				textField.setText("" + v);
			} else {
				// Null and any other value type show an empty field.
				textField.setText("");
			}
		}

		@Override
		public TextField createTextField(final Node node) {
			return new NumberTextField(node, INT);
		}

	},
	INT_NULLABLE {

		@Override
		public void textChanged(final Node node, final AbstractTextField textField, final boolean silentForAll) {
			try {
				Integer intValue = 0;
				Double dV = null;
				if (textField.getText().equals("-")) {
					return;
				} else {
					if (!(textField.getText().equals(""))) {
						dV = Double.valueOf(textField.getText());
					} else {
						// Unlike INT, empty text stores null instead of 0.
						intValue = null;
					}
				}
				if (dV != null) {
					// Non-empty text is truncated the same way as in INT, for example "7.9" gives
					// 7.
					intValue = (int) (dV.doubleValue());
				}
				node.setValueSilent(intValue, silentForAll, getNewId(), new NodeListener[] { textField });
				node.commit();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void nodeChanged(final Node node, final AbstractTextField textField) {
			if (node.getValue() instanceof Double) {
				double v = (Double) node.getValue();
				int v1 = (int) Math.round(v);
				textField.setText("" + v1);
			} else if (node.getValue() instanceof Integer) {
				int v = (Integer) node.getValue();
				textField.setText("" + v);
			} else if (node.getValue() instanceof Long) {
				long v = (Long) node.getValue();
				textField.setText("" + v);
			} else {
				textField.setText("");
			}
		}

		@Override
		public TextField createTextField(final Node node) {
			return new NumberTextField(node, INT_NULLABLE);
		}

	},
	LONG {

		@Override
		public void textChanged(final Node node, final AbstractTextField textField, final boolean silentForAll) {
			// Same flow as INT but the result is a long; unparsable text leaves the node as it
			// was.
			long longValue = 0;
			double dV = 0;
			if (textField.getText().equals("-")) {
				return;
			} else {
				if (!(textField.getText().equals(""))) {
					try {
						dV = Double.valueOf(textField.getText());
					} catch (NumberFormatException e) {
						e.printStackTrace();
						return;
					}
				}
			}
			longValue = (long) dV;
			if (node instanceof Node) {
				node.setValueSilent(longValue, silentForAll, getNewId(), new NodeListener[] { textField });
				node.commit();
			}
		}

		@Override
		public void nodeChanged(final Node node, final AbstractTextField textField) {
			// Rendering is shared with INT, which already handles Long values.
			INT.nodeChanged(node, textField);

		}

		@Override
		public TextField createTextField(final Node node) {
			return new NumberTextField(node, LONG);
		}

	},
	DOUBLE {

		@Override
		public void textChanged(final Node node, final AbstractTextField textField, final boolean silentForAll) {
			double doubleValue = 0;
			// The text is normalized by NumberTextField before parsing. Then a lone "." or "-" is
			// skipped so the user can go on typing.
			String t = NumberTextField.getUnifiedDecimalString(textField.getText());
			if (!(t.equals(".")) && !(t.equals("-"))) {
				if (!(t.equals(""))) {
					try {
						// Text that fails to parse leaves the node as it was; empty text writes
						// and commits 0.0 below.
						doubleValue = Double.valueOf(t);
					} catch (NumberFormatException e) {
						return;
					}
				}
				node.setValueSilent(doubleValue, silentForAll, getNewId(), new NodeListener[] { textField });
				node.commit();
			}
		}

		@Override
		public void nodeChanged(final Node node, final AbstractTextField textField) {
			String t;
			if (node.getValue() instanceof Integer) {
				int v = (Integer) node.getValue();
				t = "" + v;
				// The field's format is used when set; otherwise plain concatenation is used, for
				// example 3 gives "3" and 2.5 gives "2.5".
				if (textField.format != null) {
					t = textField.format.format(v);
				}
				textField.setText(t);
			} else {
				if (node.getValue() != null) {
					// Any non-null value that is not an Integer is cast to Double.
					double v = (Double) node.getValue();
					t = "" + v;
					if (textField.format != null) {
						t = textField.format.format(v);
					}
					textField.setText(t);
				} else {
					textField.setText("");
				}
			}
		}

		@Override
		public TextField createTextField(final Node node) {
			return new NumberTextField(node, DOUBLE);

		}

	},
	NORMAL {

		@Override
		public void textChanged(final Node node, final AbstractTextField textField, final boolean silentForAll) {
			// The raw text is stored only when it differs from the current value, and it is
			// committed at once.
			if ((node.getValue() == null) || !(node.getValue().equals(textField.getText()))) {
				if (node instanceof Node) {
					node.setValueSilent(textField.getText(), silentForAll, getNewId(), new NodeListener[] { textField });
					node.commit();
				}
			}
		}

		@Override
		public void nodeChanged(final Node node, final AbstractTextField textField) {
			if (node.getValue() == null) {
				textField.setText("");
			} else {
				// The node's formatted value, not the raw value, is shown. The text is replaced
				// only when it differs from what the field already holds.
				String nt = (String) node.getFormattedValue();
				if (!nt.equals(textField.getText())) {
					textField.setText(nt);
				}
			}

		}

		@Override
		public TextField createTextField(final Node node) {
			return new TextField(node);
		}

	},
	PASSWORD {

		@Override
		public void textChanged(final Node node, final AbstractTextField textField, final boolean silentForAll) {
			// Passwords use exactly the NORMAL text handling; only the component built differs.
			NORMAL.textChanged(node, textField, silentForAll);
		}

		@Override
		public void nodeChanged(final Node node, final AbstractTextField textField) {
			NORMAL.nodeChanged(node, textField);
		}

		@Override
		public TextField createTextField(final Node node) {
			return new PasswordTextField(node);
		}

	};

	/**
	 * Called when the field's text has changed. silentForAll is passed unchanged to
	 * setValueSilent.
	 */
	public abstract void textChanged(Node node, AbstractTextField textField, final boolean silentForAll);

	/**
	 * Called when the node's value has changed, to refresh the field's text.
	 */
	public abstract void nodeChanged(Node node, AbstractTextField textField);

	public abstract TextField createTextField(Node node);

	/**
	 * The id is the current time in milliseconds, so writes made within the same millisecond share
	 * an id.
	 */
	private static long getNewId() {
		return System.currentTimeMillis();
	}
}
