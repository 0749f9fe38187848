/*
 * Row editor that, after validation, removes all node listeners and commits the node locally, then
 * asks for a message when any direct child paragraph offers an input insert. Closing the popup
 * with null arguments cancels: the committing animation is hidden, the model is unblocked, the row
 * is expanded again and the editor is re-enabled. Otherwise, or when no insert exists,
 * doRemoteCommit collects the file committers that hold a file from every child paragraph. If
 * there are none, fileUploaded is called with nulls; otherwise they are queued and invokeCommitter
 * runs.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class InputMessageProvidedRowEditor<T extends IDTO> extends MessageProvidedRowEditor<T> {
	
	private static final long serialVersionUID = 1L;
	
	public InputMessageProvidedRowEditor(RowModel<T> model, String messageSuffix) {
		super(model, messageSuffix);
	}
	
	@Override
	protected void doContinueAfterValidation() {
		// Listeners are removed before the commit, so the commit does not trigger them.
		model.getNode().removeAllListenersRecursivley();
		model.getNode().commit(model.getParentModel().getDataHandler().getCommittingClass(), mapping);
		checkForInput();
	}
	
	/**
	 * Only direct children are checked, and when several offer an insert, the last non-null one
	 * wins.
	 */
	private void checkForInput() {
		PopupInsert1 insert = null;
		for (Component com : this.getComponents()) {
			if (com instanceof DetailsEditorInputParagraph) {
				PopupInsert1 found = ((DetailsEditorInputParagraph) com).getInputInsert();
				if (found != null) {
					insert = found;
				}
			}
		}
		if (insert != null) {
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(this, true, true, "Enter Message");
			popUp.setView(insert);
			// Shows a 350x250 popup centered on the screen.
			popUp.showPopUpWithinScreenMiddle(350, 250, new InnerPopUpListener2() {
				
				@Override
				public void popUpClosed(InnerPopUp2 source, Object... xargs) {
					if (xargs == null) {
						hideCommittingAnimation();
						getModel().setBlocked(false);
						getModel().expandRow(true);
						InputMessageProvidedRowEditor.this.setEnabled(true);
					} else {
						doRemoteCommit();
					}
				}
			}, this);
		} else {
			doRemoteCommit();
		}
	}
	
	private void doRemoteCommit() {
		// Only FileCommitter instances with a non-null file are collected; all other committers
		// from the paragraphs are ignored here.
		ArrayList<RemoteCommitter> files = new ArrayList<>();
		for (Component com : this.getComponents()) {
			if (com instanceof DetailsEditorParagraph) {
				List<RemoteCommitter> paragraphCommitters = ((DetailsEditorParagraph) com).commitParagraph();
				if (paragraphCommitters != null) {
					for (RemoteCommitter committer : paragraphCommitters) {
						if (committer instanceof FileCommitter) {
							if (((FileCommitter) committer).getFile() != null) {
								files.add(committer);
							}
						}
					}
				}
			}
		}
		if (files == null || files.size() <= 0) {
			fileUploaded(null, null);
		} else {
			for (RemoteCommitter c : files) {
				remoteCommitter.add(c);
			}
			invokeCommitter();
		}
	}
	
}
