/*
 * Copies an existing flight schedule into the editor as a new draft. The user picks a schedule in
 * the search field; the job from getJob loads its full DTO from the flight service, copies it with
 * CopyTemplateToolkit, sets the state to draft and takes auto-checkout from the system settings.
 * remoteObjectLoaded then wraps the copy in a node and installs it in the editor, or shows an
 * error dialog when the load produced a ClientServerCallException.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.AbstractTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TemplateDetailsPanel extends AbstractTemplateDetailsPanel<FlightScheduleLight> {

	private static final long serialVersionUID = 1L;

	public TemplateDetailsPanel(RowEditor<FlightScheduleLight> editor, RDProvider provider) {
		super(editor, provider);
	}

	@Override
	public SearchTextField2 getSearchField() {
		// Each call returns a new flight-schedule search field bound to a new DTOProxyNode.
		return SearchTextField2Factory.getFlightScheduleSearchField(true, new DTOProxyNode());
	}

	@Override
	public String getSearchFieldTitle() {
		return Words.FlightSchedule;
	}

	@Override
	public String getLoadingText() {
		return Words.Copy;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The reference is built from the selected schedule's id, so a selection must
				// exist before the job runs.
				FlightScheduleComplete nfs = ServiceManagerRegistry
						.getService(FlightServiceManager.class).getFlightSchedule(
								new FlightScheduleReference(getSelectedData().getId())).getValue();

				FlightScheduleComplete ofs = CopyTemplateToolkit.copyFlightSchedule(nfs);
				// The copy starts as a draft, which StowingListDetailsPanel.setEnabled treats as
				// editable.
				ofs.setState(ModificationStateE.DRAFT);
				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
						.getValue();
				ofs.setAutoCheckout(settings.getAutoCheckout());
				// The copy is returned as the value of a view node, which remoteObjectLoaded reads
				// back as a FlightScheduleComplete.
				ViewNode<FlightScheduleLight> ret = new ViewNode<FlightScheduleLight>("Return");
				ret.setValue(ofs, 0l);
				return ret;
			}

			@Override
			public RemoteLoader getInvoker() {
				return null;
			}

			@Override
			public long getID() {
				return 0;
			}

		};

		return run;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		if (node != null) {
			if (node.getValue() instanceof ClientServerCallException) {
				InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), this);
			} else {
				Node<FlightScheduleComplete> fsNode = INodeCreator.getDefaultImpl().getNode4DTO(
						node.getValue(FlightScheduleComplete.class), false, false);
				editor.getModel().setNode(fsNode);
				editor.setNode(fsNode);
			}
		}
		// The animation is hidden and the editor enabled again in every case, including a null
		// node and an error.
		editor.hideCommittingAnimation();
		editor.setEnabled(true);
	}

}
