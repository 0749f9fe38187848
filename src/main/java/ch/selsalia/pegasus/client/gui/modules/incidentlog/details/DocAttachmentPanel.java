/*
 * Shows the document attachments of an incident log as an editable table in its details screen.
 * Each row pairs a comment field with a file chooser, a button that opens the stored file and a
 * delete button. setNode binds the table to the record's docAttachments child, so adding or
 * deleting rows edits that list directly. setEnabled decides whether the panel can be edited from
 * the record's state and the supervisor right. On save, commitParagraph gathers the file upload
 * committers of every row so the chosen files go along with the record.
 */
package ch.selsalia.pegasus.client.gui.modules.incidentlog.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete_;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogDocAttachmentComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogDocAttachmentComplete_;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.IncidentLogAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DocAttachmentPanel extends
		TableDetailsPanel<IncidentLogLight> {

	public DocAttachmentPanel(RowEditor<IncidentLogLight> editor, RDProvider provider) {
		super(editor, provider, true);
		setTitleText(Words.Docs);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// dw is the small delete button's width plus cell padding on both sides, which is the room
		// one button needs in a cell.
		int dw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + table.getCellPadding() * 2;
		columns.add(new TableColumnInfo(Words.Comment, null, null, null, "", 40, Integer.MAX_VALUE, 40));
		columns.add(new TableColumnInfo(Words.File, null, null, null, "", dw,  Integer.MAX_VALUE, dw));
		// The unlabeled last column holds the delete button and gets dw in every size slot, so it
		// stays at that width.
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));
		
		// Spare width is split evenly between the comment and file columns; the delete column
		// takes none because its expand factor is 0.
		columns.get(0).setxExpand(0.5d);
		columns.get(1).setxExpand(0.5d);
		columns.get(2).setxExpand(0.0d);
		return columns;
	}

	@Override
	public void configTable(Table2 table) {
		table.setDontUseScrollBar(15);
		table.setSortedColumn(2);
		table.setSortDirection(false);
		table.setUseWriteAccessRight(true);
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		// Worked case: on a CLOSED record, a user without supervisor write access gets editable
		// false, so the panel is disabled even when isEnabled is true. In any other state, only
		// isEnabled decides.
		boolean isSupervisor = provider.isWritable(IncidentLogAccess.INCIDENT_LOG_SUPERVISOR);
		boolean editable = false;
		// The state is read from the editor's model node each time setEnabled runs.
		IncidentStateE currentState = (IncidentStateE) getEditor().getModel().getNode().getChildNamed(IncidentLogComplete_.state).getValue();
		if(currentState == IncidentStateE.CLOSED) {
			if(isSupervisor) {
				editable = true;
			}
		} else {
			editable = true;
		}
		boolean e = isEnabled && editable;
		super.setEnabled(e);
	}
	

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		IncidentLogDocAttachmentComplete file = new IncidentLogDocAttachmentComplete();
		file.setClientOId(ADTO.getNextId());
		Node<IncidentLogDocAttachmentComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(file, false, false);
		// Inserting at index 0 puts the new attachment at the head of the docAttachments list that
		// setNode bound the table to.
		table.getModel().getNode().addChild(node, 0);
	}

	@Override
	public void childRemoved() {
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		TableRowImpl p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return p;
	}
	
	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// The table model must point at docAttachments after the parent binding, so that rows add
		// and remove children of that list.
		table.getModel().setNode(node.getChildNamed(IncidentLogComplete_.docAttachments));
	}
	
	@Override
	public List<RemoteCommitter> commitParagraph() {
		List<RemoteCommitter> committers = new ArrayList<RemoteCommitter>();
		// Rows whose chooser returns null contribute nothing, so the result can be empty but is
		// never null.
		for(Table2RowPanel row : table.getRows()) {
			TableRowImpl r = (TableRowImpl) row;
			List<RemoteCommitter> remoteCommitters = r.commitParagraph();
			if(remoteCommitters != null) {
				committers.addAll(remoteCommitters);
			}
		}
		return committers;
	}

	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private TextField comment;
		private FileChooserPanel fileChooser;
		private ViewButton viewFile;
		private DeleteButton delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			// Each field is bound to its own child node of the row's attachment, so edits go
			// straight into that DTO.
			comment = new TextField(m.getNode().getChildNamed(IncidentLogDocAttachmentComplete_.comment));
			fileChooser = new FileChooserPanel(m.getNode().getChildNamed(IncidentLogDocAttachmentComplete_.attachment), false);
			viewFile = new ViewButton();
			
			viewFile.addButtonListener(this);
			delete = new DeleteButton();
			
			delete.addButtonListener(this);
			setLayout(new Layout3());

			add(comment);
			add(fileChooser);
			add(viewFile);
			add(delete);
		}

		public List<RemoteCommitter> commitParagraph() {
			return fileChooser.commitFile();
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if(source == delete) {
				// Delete detaches this attachment's node from its parent, the docAttachments list.
				model.getNode().getParent().removeChild(model.getNode(), 0);
			} else if(source == viewFile && model.getNode().getChildNamed(IncidentLogDocAttachmentComplete_.attachment).getValue() != null) {
				try {
					// View does nothing when no file is attached. Otherwise the file is downloaded
					// and, once the transfer reports FINISHED, opened with the desktop's default
					// application; other states are ignored. Failures from starting the download,
					// from the transfer and from opening the file are each shown as an error
					// dialog over this panel.
					FileTransferUtil.download((PegasusFileComplete)model.getNode().getChildNamed(IncidentLogDocAttachmentComplete_.attachment).getValue(), new FileTransferListener() {
						@Override
						public void statusChanged(File file, FileTransferState state) {
							if(state.getState() == FileTransferState.State.FINISHED) {
								try {
									Desktop.getDesktop().open(file);
								} catch (IOException e) {
									InnerPopupFactory.showErrorDialog(e, DocAttachmentPanel.this);
								}
							}
						}
						@Override
						public void exceptionOccurred(Exception exception) {
							InnerPopupFactory.showErrorDialog(exception, DocAttachmentPanel.this);
						}
					});
				} catch(Exception e) {
					InnerPopupFactory.showErrorDialog(e, DocAttachmentPanel.this);
				}
			}
		}

		@Override
		public void kill() {
			// The isKilled guard makes a second kill a no-op; without it, the already nulled
			// fields would throw NullPointerException.
			if (isKilled()) {
				return;
			}
			super.kill();
			delete.kill();
			comment.kill();
			fileChooser.kill();
			viewFile.kill();
			delete = null;
			comment = null;
			fileChooser = null;
			viewFile = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<Component>();
			// The order is comment, file chooser, view, delete, matching their left-to-right
			// placement in the row.
			CheckedListAdder.addToList(a, comment);
			CheckedListAdder.addToList(a, fileChooser);
			CheckedListAdder.addToList(a, viewFile);
			CheckedListAdder.addToList(a, delete);
			return a;
		}

		@Override
		public Object getObject4Column(int column) {
			return null;
		}

		private class Layout3 extends DefaultLayout {
			
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// The width is 0 because the parent model's column widths, not this layout, decide
				// where each part sits.
				return new Dimension(0, getDefaultRowHeight());
			}
			
			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				// Each component is centered vertically: with a parent height of 30 and a
				// preferred height of 20, y is (30 - 20) / 2 = 5.
				int w = model.getParentModel().getColumnWidth(0);
				comment.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - comment.getPreferredSize().getHeight()) / 2d));
				comment.setSize(w - 2 * getCellPadding(), (int) comment.getPreferredSize().getHeight());
				
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				fileChooser.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - fileChooser.getPreferredSize().getHeight()) / 2d));
				// The file chooser gives up the view button's width plus one inner padding so both
				// fit in the file column. For example, width 200, padding 4, inner padding 2 and
				// button 24 give 200 - (8 + 2 + 24) = 166.
				fileChooser.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + viewFile.getPreferredSize().getWidth())), (int) fileChooser.getPreferredSize().getHeight());
				viewFile.setLocation(fileChooser.getX() + fileChooser.getWidth() + getInnerCellPadding(), (int) ((parent.getHeight() - viewFile.getPreferredSize().getHeight()) / 2d));
				viewFile.setSize(viewFile.getPreferredSize());
				
				// currentX now points at the start of the delete column, which is the sum of the
				// first two column widths.
				currentX += w;
				w = model.getParentModel().getColumnWidth(2);
				setColorIndex(currentX);
				delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
				delete.setSize(delete.getPreferredSize());
			}
		}
	}

	
}
