/*
 * Drives the FelFel scan screen. It adds a scanner field and a prompt panel to the owning module,
 * keeps keyboard focus on the scanner while no HUD is shown, and sends each scanned barcode to the
 * FelFel service. The module forwards setEnabled, showHud, kill and layoutContainer to it.
 */
package ch.selsalia.pegasus.client.gui.modules.felfel.daily.utils;

import ch.selsalia.pegasus.client.gui.modules.felfel.daily.FelFelBoxReturnModule;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.FelFelServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.utils.BarcodeType;

import java.awt.Container;

import javax.swing.Timer;

public class DailyPanel {

	/**
	 * The module gives the return/delivery flag and is the parent for error dialogs.
	 */
	final FelFelBoxReturnModule	module;

	private ScannerField		scannerField;

	private DailyStatePanel		currentPanel;
	private Timer				timer;

	public DailyPanel(FelFelBoxReturnModule module) {
		this.module = module;
		scannerField = new ScannerField(this);
		// The prompt says delivery when the module is not a tableware return.
		currentPanel = new ScanmePanel(this, !module.isTablewareReturn());
		showHud(false);
		module.add(scannerField);
		module.add(currentPanel);
	}

	public void showHud(boolean show) {

		// Showing a HUD stops the 200 ms refocus timer so focus is not pulled away from it. Hiding
		// the HUD starts the timer only if none is running, so timers never pile up.
		if (show) {
			if (timer != null) {
				timer.stop();
				timer = null;
			}
		} else {
			if (timer == null) {
				// keep the scanner input focused while no hud is shown
				timer = new Timer(200, (a) -> {
					scannerField.requestFocusInWindowNow();
				});
				timer.setRepeats(true);
				timer.start();
			}
		}
	}

	public void setEnabled(boolean isEnabled) {
		if (currentPanel != null) {
			currentPanel.setEnabled(isEnabled);
		}
		if (scannerField != null) {
			scannerField.setEnabled(isEnabled);
		}
	}

	public void kill() {
		if (currentPanel != null) {
			currentPanel.kill();
			currentPanel = null;
		}
		if (scannerField != null) {
			scannerField.kill();
			scannerField = null;
		}
		if (timer != null) {
			timer.stop();
			timer = null;
		}
	}

	public void barcodeReady(BarcodeType barcodeType, String barcode) {
		// The field is cleared first so the next scan starts from empty text.
		scannerField.resetText();
		ThreadSafeExecutable run = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				FelFelServiceManager service = ServiceManagerRegistry.getService(FelFelServiceManager.class);
				// The scan is sent together with the return flag. A null node is returned, so
				// remoteObjectLoaded has nothing to do, and any ClientException is shown as an
				// error dialog over the module.
				service.scanTableware(barcode, module.isTablewareReturn());
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
					}

					@Override
					public void errorOccurred(ClientException exception) {
						InnerPopupFactory.showErrorDialog(exception, module);
					}

				};
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	public void layoutContainer(Container parent) {
		if (currentPanel != null) {
			// The state panel starts 20 px down and fills the rest. The scanner is centred at the
			// bottom: with an 800x600 parent and a 200x30 field it lands at (300,570).
			currentPanel.setLocation(0, 20);
			currentPanel.setSize(parent.getWidth(), parent.getHeight() - currentPanel.getY());
		}
		scannerField.setLocation((int) ((parent.getWidth() - scannerField.getPreferredSize().getWidth()) / 2),
				(int) (parent.getHeight() - scannerField.getPreferredSize().getHeight()));
		scannerField.setSize(scannerField.getPreferredSize());
	}

}
