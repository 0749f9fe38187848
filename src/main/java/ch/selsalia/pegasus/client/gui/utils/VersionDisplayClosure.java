/*
 * ActionListener that refreshes the text of one VersionDisplay on each event it receives; the
 * owner must not be null.
 */
package ch.selsalia.pegasus.client.gui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

class VersionDisplayClosure implements ActionListener {
	final VersionDisplay owner;

	VersionDisplayClosure(final VersionDisplay owner) {
		Objects.requireNonNull(owner);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.updateString();
	}
}
