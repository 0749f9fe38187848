package ch.selsalia.pegasus.client.gui.utils.textfield;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.DecimalFormatSymbols;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * A number field checks every keystroke and paste before it reaches the text: a selected decimal
 * digit of a full fraction can be typed over, and a negative number pasted inside a number is
 * refused.
 */
class NumberDocumentTest {

    @Test
    void selectedDecimalDigitOfAFullFractionIsTypedOver() {
        String sep = "" + DecimalFormatSymbols.getInstance().getDecimalSeparator();
        JTextField field = field(TextFieldType.DOUBLE, 2);
        field.setText("1" + sep + "25");
        field.select(3, 4);
        field.replaceSelection("7");
        assertEquals("1" + sep + "27", field.getText());
    }

    @Test
    void negativeNumberPastedInsideANumberIsRefused() {
        JTextField field = field(TextFieldType.INT, 0);
        field.setText("12");
        field.setCaretPosition(1);
        field.replaceSelection("-5");
        assertEquals("12", field.getText());
    }

    private static JTextField field(TextFieldType type, int maxKommastellen) {
        JTextField field = new JTextField();
        field.setDocument(new NumberDocument(type, true, field, maxKommastellen));
        return field;
    }
}
