/*
 * Runs the reorder-level calculation for one row once the action popup is confirmed. startPrinting
 * first lets the parent do its start handling and then hands a ThreadSafeExecutable to
 * ThreadSafeLoader. Its loadData sends the row's light DTO to the ReorderLevelServiceManager and
 * writes the returned complete DTO back into the shared node. Results and errors are reported
 * through this component, which serves as the RemoteLoader.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.reorderlevel;

import ch.selsalia.pegasus.client.gui.submodules.action.DefaultActionComponentComponent;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.reorderlevel.ReorderLevelServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ActionCalculateReorderLevelComponent extends DefaultActionComponentComponent<ReorderLevelLight> {

	private static final long	serialVersionUID	= 1L;

	public ActionCalculateReorderLevelComponent(Node<ReorderLevelLight> compositeDto, RowModel model) {
		super(compositeDto, model);
	}

	@Override
	public String getTitleString() {
		return Words.CalculateReorderLevel;
	}

	@Override
	protected String getProgressText() {
		return Words.Calculate;
	}

	@Override
	public String getTitleValue() {
		// The popup header shows the value of the node's name child, so the node must carry that
		// child.
		return this.node.getChildNamed(ReorderLevelLight_.name).getValue();
	}

	@Override
	@SuppressWarnings("unlikely-arg-type")
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				ReorderLevelLight o = ActionCalculateReorderLevelComponent.this.node.getValue(ReorderLevelLight.class);
				ReorderLevelComplete no = ServiceManagerRegistry.getService(ReorderLevelServiceManager.class).calculate(o).getValue();
				// The old values are removed first so that index 0 holds only the calculated
				// record. updateNode runs only after the new value is in place.
				ActionCalculateReorderLevelComponent.this.node.removeExistingValues();
				ActionCalculateReorderLevelComponent.this.node.setValue(no, 0);
				ActionCalculateReorderLevelComponent.this.node.updateNode();
				return ActionCalculateReorderLevelComponent.this.node;
			}

			@Override
			public RemoteLoader getInvoker() {
				// This component receives both the loaded node and any ClientException from the
				// background call.
				return ActionCalculateReorderLevelComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}
}
