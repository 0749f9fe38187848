/*
 * Base for file imports. Creating an instance shows the import animation and opens a file chooser
 * straight away. A chosen file goes to the subclass's processFile through ThreadSafeLoader, and
 * the outcome is shown as an Imported message or as an error dialog. If the chooser returns no
 * file, no import runs; the lower table's loading animation is hidden and the module is enabled
 * again.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.submodules.tool.store.article.movementnew.MovementCBSubModuleNEW;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.List;

public abstract class ImportPopupInsert extends LoadablePopupInsert {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only when the chooser returns a file, and then handed to processFile.
	 */
	protected File currentFile;
	PageableTable2 table;
	MovementCBSubModuleNEW module;

	/**
	 * The file chooser opens from the constructor itself, so it appears as soon as the insert is
	 * created.
	 */
	public ImportPopupInsert(PageableTable2 lowerTable, MovementCBSubModuleNEW movementCBSubModuleNEW) {
		setLayout(new Layout());
		this.table = lowerTable;
		this.module = movementCBSubModuleNEW;
		showAnimation(Words.Import);
		showFileChooser();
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

	@Override
	public boolean isInnerComponent(final Component c) {
		return false;
	}

	/**
	 * A null result from FileChooserUtil counts as cancel and goes to the else branch.
	 */
	private void showFileChooser() {
		File fileName = FileChooserUtil.loadFile();

		if (fileName != null) {
			this.currentFile = fileName;

			if (this.currentFile != null) {
				ThreadSafeExecutable run = new ThreadSafeExecutable() {

					@Override
					public Node<?> loadData() throws Exception {
						// Subclasses do the actual import here. On success the animation is
						// replaced by the Imported message; on error it is hidden and the
						// exception is shown.
						processFile(ImportPopupInsert.this.currentFile);
						return null;
					}

					@Override
					public RemoteLoader getInvoker() {
						return new RemoteLoader() {

							@Override
							public void remoteObjectLoaded(final Node<?> node) {
								hideAnimation();
								showMessage(Words.Imported);

							}

							// Errors hide the animation, are logged and are shown to the user.
							@Override
							public void errorOccurred(final ClientException exception) {
								hideAnimation();
								InnerPopupFactory.showErrorDialog(exception, ImportPopupInsert.this);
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
		} else {
			this.table.hideLoadingAnimation();
			this.module.setEnabled(true);
		}

	}

	/**
	 * Receives the file picked in the chooser; it is never null here.
	 */
	public abstract void processFile(File currentFile2);

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Fixed 400x200 preferred size; layoutContainer only places the animation.
			return new Dimension(400, 200);
		}

		@Override
		public void layoutContainer(final Container parent) {
			layoutAnimation(parent);
		}
	}
}
