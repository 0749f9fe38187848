/*
 * Backs the weekly plan overview screen: it creates, updates, reloads and seeds weekly plan
 * records through the weekly plan service. Each remote operation is wrapped in an anonymous
 * ThreadSafeExecutable and handed to ThreadSafeLoader.run, so the method returns once the work is
 * handed off. The loader gets the result through the executable's getInvoker. Create, update and
 * reload share one pattern: the edited DTO in the node is sent to the service. The node's values
 * are then replaced with the DTO the server returns, and the node is refreshed so bound views see
 * the server state.
 */
package ch.selsalia.pegasus.client.gui.modules.weeklyplan;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class WeeklyPlanModuleDataHandler extends DefaultDataHandler<WeeklyPlanLight, WeeklyPlanComplete> {

	public WeeklyPlanModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return Words.CheckCustomerCode;
	}

	@Override
	public void updateData(final Node<WeeklyPlanLight> node, final RemoteLoader model, ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public Node<?> loadData() throws Exception {
				node.commit();
				WeeklyPlanComplete oldDTO = (WeeklyPlanComplete) node.getValue();
				WeeklyPlanComplete dto =
						ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
								.updateWeeklyPlan(oldDTO).getValue();
				node.removeExistingValues();
				node.setValue(dto, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);

	}

	@Override
	public void createNewData(final Node<WeeklyPlanComplete> node, final RemoteLoader model, boolean sameNode,
			ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public Node<?> loadData() throws Exception {
				node.commit();
				WeeklyPlanComplete oldDTO = node.getValue();
				if (oldDTO.getEligibleLocations().isEmpty()) {
					LocationComplete currentLoc =
							ServiceManagerRegistry.getService(UserServiceManager.class)
									.getCurrentLocation().getValue();
					oldDTO.getEligibleLocations().add(
							currentLoc);
				}
				WeeklyPlanComplete dto =
						ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
								.createWeeklyPlan(oldDTO).getValue();
				node.removeExistingValues();
				node.setValue(dto, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				setCurrentLoadMaximum(4);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCustomersCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
						InternalCostCenterComplete.class);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getWeeklyPlanSettingsCached();
				return new Node<>();
			}

			@Override
			public RemoteLoader getInvoker() {
				return WeeklyPlanModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<WeeklyPlanComplete> resetData(Node<WeeklyPlanComplete> node) {
		return createEmptyNode();
	}

	@Override
	public Node<WeeklyPlanComplete> createEmptyNode() {
		WeeklyPlanComplete newOne = new WeeklyPlanComplete();
		newOne.setClientOId(ADTO.getNextId());
		newOne.setName("");
		newOne.setDescription("");
		// The scan starts from tomorrow, so the start is never today. If today already has
		// day-of-week index 1, the start becomes seven days later. The second loop then moves on
		// to index 7; with indices 1 to 7 as consecutive days, the end falls six days after the
		// start, which is the span validateParagraph requires.
		Date date = new Date(System.currentTimeMillis());
		date = (Date) DateUtil.addDays(date, 1);
		while (DateUtil.getDayOfWeek(date) != 1) {
			date = (Date) DateUtil.addDays(date, 1);
		}
		// Copies are taken because date keeps being moved forward by the second loop.
		Date startDate = new Date(date.getTime());
		while (DateUtil.getDayOfWeek(date) != 7) {
			date = (Date) DateUtil.addDays(date, 1);
		}
		Date endDate = new Date(date.getTime());
		newOne.setPeriod(new PeriodComplete(startDate, endDate));
		LocationComplete loc =
				ServiceManagerRegistry.getService(UserServiceManager.class)
						.getCurrentLocation().getValue();
		newOne.getEligibleLocations().add(loc);
		Node<WeeklyPlanComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(newOne, false, false);
		INodeCreator.getDefaultImpl().initUpdate(n);
		return n;
	}

	@Override
	public Class<WeeklyPlanComplete> getCommittingClass() {
		return WeeklyPlanComplete.class;
	}

	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
			ProgressListener progressListener) {
		showMessage(progressListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public Node<?> loadData() throws Exception {
				WeeklyPlanLight fil = (WeeklyPlanLight) node.getValue(WeeklyPlanLight.class);
				WeeklyPlanComplete c =
						ServiceManagerRegistry
								.getService(WeeklyPlanServiceManager.class).getComplete(
										fil)
								.getValue();
				node.removeExistingValues();
				node.setValue(c, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
		return true;
	}

	@Override
	public void doRemoteValidation(final Node<WeeklyPlanLight> node, final RemoteLoader listener,
			ProgressListener l, boolean validateAll) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

}
