/*
 * Hosts a DailyPanel scan screen that counts as a tableware return by default; subclasses switch
 * it to delivery by overriding isTablewareReturn. That flag picks the title, the prompt text and
 * the flag sent with each scan. The layout draws the title and then lets the panel place its own
 * children directly inside this screen.
 */
package ch.selsalia.pegasus.client.gui.modules.felfel.daily;

import ch.selsalia.pegasus.client.gui.modules.felfel.daily.utils.DailyPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Container;
import java.awt.Dimension;

public class FelFelBoxReturnModule extends TitledScreenInsert {

	private DailyPanel panel;

	public FelFelBoxReturnModule() {
		setLayout(new Layout());
		// DailyPanel adds its scanner field and prompt panel straight to this module and reads
		// isTablewareReturn while it is being built.
		panel = new DailyPanel(this);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		panel.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		super.kill();
		// The null check lets kill run twice without failing.
		if (panel != null) {
			panel.kill();
		}
		panel = null;
	}

	@Override
	public void remoteObjectLoaded(Node node) {
		super.remoteObjectLoaded(node);
	}

	@Override
	public void loadingAnimationDone() {
		super.loadingAnimationDone();
		// Once the loading animation ends, the loaded callback is fired with a null node.
		remoteObjectLoaded(null);
	}

	@Override
	public void undo() {
	}

	@Override
	public void redo() {
	}

	@Override
	public void stopAnimationsImmediately() {
	}

	@Override
	public void escapeKeyPressed() {
	}

	@Override
	public void saveKeyPressed() {
	}

	public boolean isTablewareReturn() {
		return true;
	}

	@Override
	public void showHud(boolean show) {
		panel.showHud(show);
		super.showHud(show);
	}

	@Override
	public String getScreenTitle() {
		// Gives "FELFEL Return" or "FELFEL Delivery".
		return "FELFEL " + (isTablewareReturn() ? "Return" : "Delivery");
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			layoutTitle(parent);
			panel.layoutContainer(parent);
		}
	}
}
