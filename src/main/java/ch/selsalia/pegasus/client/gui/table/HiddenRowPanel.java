/*
 * Row panel that, once it receives a model, builds a second hidden row panel from the parent
 * model's row factory and forwards mouse events to it. Node resets are passed to the hidden
 * editor's model.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.general.IUniversal;

public class HiddenRowPanel<T extends IUniversal> extends RowPanel<T> {
	
	protected RowPanel<T> hiddenEditor;
	
	private boolean shouldDelegateMouseEvents = true;
	
	/**
	 * With false, no hidden editor is built and the panel handles its own mouse events.
	 */
	public HiddenRowPanel(boolean shouldDelegateMouseEvents) {
		super(false);
		this.shouldDelegateMouseEvents = shouldDelegateMouseEvents;
	}
	
	public HiddenRowPanel() {
		this(true);
	}
	
	/**
	 * Each call installs the editor panel again, so its listeners are added again as well.
	 */
	@Override
	public void setModel(RowModel<T> m) {
		super.setModel(m);
		installEditorPanel();
	}
	
	/**
	 * The hidden model is flagged as an add row and wired to the view, parent model and cell
	 * factory before it is used.
	 */
	protected void installEditorPanel() {
		if (shouldDelegateMouseEvents) {
			RowModel<T> aModel = (RowModel<T>) model.getParentModel().getRowFactory()
					.getRowModel(model.getParentModel(), false, model.getNode());
			hiddenEditor = model.getParentModel().getRowFactory().getRowPanel(aModel, false, false);
			hiddenEditor.setIsHidden(true);
			aModel.setAddRow(true);
			hiddenEditor.setModel(aModel);
			mouseDispatcher = hiddenEditor;
			aModel.setView(hiddenEditor);
			aModel.setParentModel(model.getParentModel());
			aModel.setCellFactory(new CellFactory());
			hiddenEditor.setProgress(1f);
			addMouseListener(mouseDispatcher);
			// Also listens itself, unless the dispatcher already is this panel.
			if (mouseDispatcher != this) {
				addMouseListener(this);
			}
		} else {
			addMouseListener(this);
		}
	}
	
	/**
	 * Does nothing until installEditorPanel has created the hidden editor.
	 */
	@Override
	protected void delegateNodeReset(Node node) {
		if (hiddenEditor != null) {
			hiddenEditor.getModel().setNode(node);
		}
	}
	
	public RowPanel<T> getHiddenEditor() {
		return hiddenEditor;
	}
}
