/*
 * Confirmation popup for switching a custom sequence to localized or delocalized, chosen by the
 * constructor flag. The first OK press in the foreground hides the message, shows an animation and
 * calls the matching service method on a background task. That task's own loader puts a success or
 * error text in the message and shows it again. Later presses, and other actions, go to the
 * superclass.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.util;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.system.SequenceIdentifierE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class SequenceLocalizerPopup extends LoadablePopupInsert {

	private static final long serialVersionUID = 1L;

	MultiLineTextLabel msg = new MultiLineTextLabel();

	/**
	 * Set on the first OK press, so the service call runs at most once per popup.
	 */
	private boolean switched = false;

	SequenceIdentifierE id;

	boolean isLocalize;

	public SequenceLocalizerPopup(final boolean localize, final SequenceIdentifierE id) {
		this.id = id;
		isLocalize = localize;
		if(localize) {
			msg.setText(Words.AreYouSureToLocalizeCurrentSequence);
		} else {
			msg.setText(Words.AreYouSureToDelocalizeCurrentSequence);
		}
		this.setLayout(new Layout());
		this.add(msg);
	}

	@Override
	public void kill() {
		// Guarded so a second kill does not call kill on the message after it has been set to
		// null.
		if(isKilled()) {
			return;
		}
		super.kill();
		this.msg.kill();
		this.msg = null;
	}

	@Override
	public void enterPressed(final PopupAction isOK) {
		// Only the first OK press in the foreground starts the service call; afterwards OK is
		// handled as a normal popup action.
		if(!switched && (isOK == PopupAction.OK_FOREGROUND)) {
			this.showAnimation(Words.Switch);
			msg.setVisible(false);
			switched = true;
			ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
				@Override
				public Node<?> loadData() throws Exception {

					if(isLocalize) {
						ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
								.localizeCustomSequence(id);
					}
					else {
						ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
								.delocalizeCustomSequence(id);
					}
					return null;
				}

				@Override
				public RemoteLoader getInvoker() {
					// A dedicated loader is returned instead of the popup itself, so the outcome
					// is written into the message label.
					return new RemoteLoader() {
						@Override
						public void remoteObjectLoaded(final Node<?> node) {
							msg.setText(Words.Successful);
							hideAnimation();
							msg.setVisible(true);
						}

						@Override
						public void errorOccurred(final ClientException exception) {
							// The error text is the translated error word, a colon and the
							// exception's message.
							msg.setText(Words.ErrorOccured + ": " + exception.getMessage());
							hideAnimation();
							msg.setVisible(true);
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
		else {
			super.enterPressed(isOK);
		}
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		return null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The message fills the whole popup, and the loading animation is laid out over the
			// same area.
			msg.setLocation(0, 0);
			msg.setSize(parent.getSize());
			layoutAnimation(parent);
		}

	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return false;
	}
}
