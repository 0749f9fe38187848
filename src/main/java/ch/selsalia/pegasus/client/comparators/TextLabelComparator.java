/*
 * Orders text labels by their shown text with case-sensitive String ordering, so capitals sort
 * before lowercase letters.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.gui.utils.TextLabel;

import java.util.Comparator;

public class TextLabelComparator implements Comparator<TextLabel> {

    public TextLabelComparator() {
        super();
    }

    @Override
    public int compare(TextLabel o1, TextLabel o2) {
        return o1.getText().compareTo(o2.getText());
    }

}
