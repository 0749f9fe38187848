/*
 * Popup content that downloads the documentation of a module or submodule in the background and
 * opens it with the desktop's default application. The constructor takes the module or submodule
 * from its argument, shows a loading animation and passes ThreadSafeLoader an executable that
 * names this insert as its invoker. That executable downloads the file and gives it a .pdf name.
 * remoteObjectLoaded swaps the animation for a success label or a not-found label. When there is
 * no documentation, the constructor calls remoteObjectLoaded(null) itself, so the not-found label
 * appears without any animation.
 */
package ch.selsalia.pegasus.client.gui.utils.helpdesk;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class DownloadManualPopupInsert extends PopUpInsert implements RemoteLoader {

	private static final long serialVersionUID = 1L;
	/**
	 * Non-null only while loading; the layout centres it while it exists and places the label only
	 * after it is cleared.
	 */
	private LoadingAnimation animation;
	private MultiLineTextLabel label;
	/**
	 * Written by the background loader and replaced by the renamed file once the rename succeeds.
	 */
	File downloadedFile;
	/**
	 * At most one of module and subModule is set, depending on the type of the constructor
	 * argument.
	 */
	ModuleDefinitionComplete module;
	SubModuleDefinitionComplete subModule;

	public DownloadManualPopupInsert(Object o) {
		if (o instanceof ModuleDefinitionComplete) {
			module = (ModuleDefinitionComplete) o;
		} else if (o instanceof SubModuleDefinitionComplete) {
			subModule = (SubModuleDefinitionComplete) o;
		}
		setLayout(new Layout());
		if (module != null && module.getDocumentation() != null) {
			ensureAnimation();
			ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
				@Override
				public Node<?> loadData() throws Exception {
					// The listener callbacks are empty, so transfer progress and errors are not
					// shown here; an exception thrown by the download leaves loadData through its
					// throws clause.
					downloadedFile = FileTransferUtil.download(module.getDocumentation(),
							new FileTransferListener[] { new FileTransferListener() {
								@Override
								public void statusChanged(File file, FileTransferState state) {
								}

								@Override
								public void exceptionOccurred(Exception exception) {
								}
							} });
					// Appends to the whole path, so a download at /tmp/abc.tmp becomes
					// /tmp/abc.tmp.pdf.
					if (downloadedFile != null) {
						String n = downloadedFile.getPath();
						n = n + ".pdf";
						File f = new File(n);
						// A failed rename returns a null node, and remoteObjectLoaded then shows
						// the not-found text.
						if (!downloadedFile.renameTo(f)) {
							return null;
						}
						downloadedFile = f;
					}
					// The empty ViewNode only signals success; the file itself is held in
					// downloadedFile.
					return new ViewNode("");
				}

				@Override
				public RemoteLoader getInvoker() {
					return DownloadManualPopupInsert.this;
				}

				@Override
				public long getID() {
					return 0;
				}
			};
			ThreadSafeLoader.run(run);
		} else if (subModule != null && subModule.getDocumentation() != null) {
			ensureAnimation();
			ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
				@Override
				public Node<?> loadData() throws Exception {
					downloadedFile = FileTransferUtil.download(subModule.getDocumentation(),
							new FileTransferListener[] { new FileTransferListener() {
								@Override
								public void statusChanged(File file, FileTransferState state) {
								}

								@Override
								public void exceptionOccurred(Exception exception) {
								}
							} });
					if (downloadedFile != null) {
						// For example abc.tmp becomes abc.pdf; a name without ".tmp" stays the
						// same, so the target path equals the source.
						String n = downloadedFile.getName();
						// Unlike the module branch, this replaces ".tmp" with ".pdf" in the file
						// name only, leaving the folder part of the path untouched.
						n = n.replace(".tmp", ".pdf");
						File f = new File(downloadedFile.getParentFile(), n);
						if (!downloadedFile.renameTo(f)) {
							return null;
						}
						downloadedFile = f;
					}
					return new ViewNode("");
				}

				@Override
				public RemoteLoader getInvoker() {
					return DownloadManualPopupInsert.this;
				}

				@Override
				public long getID() {
					return 0;
				}
			};
			ThreadSafeLoader.run(run);
		} else {
			remoteObjectLoaded(null);
		}
	}

	/**
	 * Does nothing while an animation already exists, so the animation is added at most once.
	 */
	private void ensureAnimation() {
		if (animation == null) {
			animation = new LoadingAnimation();
			animation.stateChanged(Words.LoadDocumentation);
			animation.start();
			add(animation);
			animation.fadeIn();
		}
	}

	private void removeAnimation() {
		if (animation != null) {
			animation.stop();
			animation.fadeOut(true);
			// Clearing the field makes the layout switch to positioning the label.
			animation = null;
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
	public Object[] getValues(PopupAction isOK) {
		// Cancel yields null; any other action yields a one-element array whose only slot is null.
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		return new Object[1];
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return false;
	}

	@Override
	public void kill() {
		// Repeated calls return here, so the label is released only once, after the superclass
		// kill.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (label != null) {
			label.kill();
			label = null;
		}
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(200, 150);
		}

		@Override
		public void layoutContainer(Container parent) {
			if (animation != null) {
				// Centres the animation: a 200x150 parent and a 40x40 animation give the location
				// (80, 55).
				animation.setLocation((int) ((parent.getWidth() - animation.getPreferredSize().getWidth()) / 2.0),
						(int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
				animation.setSize(animation.getPreferredSize());
			} else if (label != null) {
				label.setLocation(10, 10);
				// Leaves a 10-pixel margin on each side, so a 200-wide popup gives a label 180
				// pixels wide at its preferred height.
				label.setSize(parent.getWidth() - 20, (int) label.getPreferredSize().getHeight());
			}
		}
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		removeAnimation();
		// Success needs both a node and a file; a null node, or a download that returned no file,
		// shows the not-found text.
		if (node != null && downloadedFile != null) {
			label = new MultiLineTextLabel(Words.DocumentationSuccessfullyLoaded);
			try {
				// If opening fails, the exception is ignored and the success label is still shown.
				Desktop.getDesktop().open(downloadedFile);
			} catch (IOException e) {
			}
		} else {
			label = new MultiLineTextLabel(Words.NoDocumentationFoundForThisModule);
		}
		label.setProgress(1f);
		// Added after the animation has been removed, so the layout now places the label.
		add(label);
	}

}
