/*
 * Variant of HiddenRowPanel whose hidden editor comes from a row model requested with true instead
 * of false and fetches its data at once. It neither marks that model as an add row nor registers
 * itself as a mouse listener.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.server.core.general.IUniversal;

public class HiddenHeaderRowPanel<T extends IUniversal> extends HiddenRowPanel<T> {
	
	private static final long serialVersionUID = 1L;
	
	@Override
	protected void installEditorPanel() {
		RowModel<T> aModel = (RowModel<T>) model.getParentModel().getRowFactory()
				.getRowModel(model.getParentModel(), true, model.getNode());
		hiddenEditor = model.getParentModel().getRowFactory().getRowPanel(aModel, false, false);
		hiddenEditor.setIsHidden(true);
		hiddenEditor.setModel(aModel);
		mouseDispatcher = hiddenEditor;
		aModel.setView(hiddenEditor);
		aModel.setParentModel(model.getParentModel());
		aModel.setCellFactory(new CellFactory());
		// Data is fetched after the model is wired to its view, parent model and cell factory.
		aModel.fetchData();
		hiddenEditor.setProgress(1f);
		addMouseListener(mouseDispatcher);
	}
	
}
