/*
 * Checks that a DateTimeChooser bound to a Node that has no value answers null from getTimestamp.
 */
package ch.selsalia.pegasus.client.gui.utils.datechooser;

import static org.junit.jupiter.api.Assertions.assertNull;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

class DateTimeChooserTest {

    @Test
    void emptyValueGivesNoTimestamp() {
        DateTimeChooser chooser = new DateTimeChooser(new Node<Timestamp>());
        assertNull(chooser.getTimestamp());
    }
}
