/*
 * Backs the HACCP spot-check review screen: the table lists light reviews, while opening,
 * creating, resetting and saving work on the complete review held in a Node. Each server round
 * trip runs inside a ThreadSafeExecutable handed to ThreadSafeLoader.run, so the calling method
 * returns before the work ends and the outcome goes to the RemoteLoader named as invoker. After a
 * successful call the node's old values are cleared, the complete review the server returned is
 * stored under key 0, and updateNode is called. New reviews start with a fresh client id, the
 * current user and time, a period starting and ending today, and the HACCP flag set.
 */
package ch.selsalia.pegasus.client.gui.modules.haccpspotcheck;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Rows in the table are HACCPSpotCheckReviewLight; editing, saving and creating work on
 * HACCPSpotCheckReviewComplete.
 */
public class HACCPSpotCheckModuleDataHandler extends DefaultDataHandler<HACCPSpotCheckReviewLight, HACCPSpotCheckReviewComplete> {
	
	public HACCPSpotCheckModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}
	
	@Override
	public String getRemoteValidationText() {
		return null;
	}
	
	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, ProgressListener progressListener) {
		showMessage(progressListener, Words.REFRESH_DATA);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Before reloading, the node still holds the light row, so it is read by the light
				// class.
				HACCPSpotCheckReviewLight group = (HACCPSpotCheckReviewLight) node.getValue(HACCPSpotCheckReviewLight.class);
				HACCPSpotCheckReviewComplete ngroup = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getHACCPSpotCheck(group).getValue();
				// Each entry's position charge carries only an article reference, so the full
				// BasicArticleComplete is fetched by id and set back on the charge; this makes one
				// SupplyServiceManager call per entry, and an empty entry list makes none.
				for (HACCPSpotCheckReviewEntryComplete entry : ngroup.getEntries()) {
					BasicArticleComplete basicArticle = ServiceManagerRegistry.getService(SupplyServiceManager.class).getBasicArticle(new BasicArticleReference(entry.getPosition().getCharge().getBasicArticle().getId())).getValue();
					entry.getPosition().getCharge().setBasicArticle(basicArticle);
				}
				// Clearing first keeps the light value from staying beside the complete one; the
				// complete review then sits under key 0, where the other loaders also put it.
				node.removeExistingValues();
				node.setValue(ngroup, 0L);
				node.updateNode();
				return node;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}
			
			@Override
			public long getID() {
				// Unlike save and create, which take their id from the clock, this reload always
				// reports id 0.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
		// True is returned at once, before the reload ends; the loaded node reaches the caller
		// only through the listener.
		return true;
	}
	
	@Override
	public void updateData(final Node<HACCPSpotCheckReviewLight> node, RemoteLoader model, ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The edited complete review is sent, and the version the server returns replaces
				// the local copy, so changes made on the server side show up in the node.
				HACCPSpotCheckReviewComplete g = node.getValue(HACCPSpotCheckReviewComplete.class);
				HACCPSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).updateHACCPSpotCheck(g).getValue();
				node.removeExistingValues();
				node.setValue(gn, 0L);
				node.updateNode();
				return node;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return model;
			}
			
			@Override
			public long getID() {
				// The id is the clock time in milliseconds when the task is asked for it.
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	@Override
	public Node<HACCPSpotCheckReviewComplete> createEmptyNode() {
		// The start and end dates of the period both come from the clock, so a new review covers
		// just today.
		HACCPSpotCheckReviewComplete r = new HACCPSpotCheckReviewComplete();
		r.setClientOId(ADTO.getNextId());
		r.setCreationDate(new Timestamp(System.currentTimeMillis()));
		r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		r.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		r.setHaccpSystem(true);
		// The first flag is false here and true in resetData. Everything else about the new review
		// is built the same way, including the HACCP flag.
		return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
	}
	
	@Override
	public void createNewData(final Node<HACCPSpotCheckReviewComplete> node, RemoteLoader model, boolean sameNode, ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				HACCPSpotCheckReviewComplete g = node.getValue(HACCPSpotCheckReviewComplete.class);
				// The object the server returns replaces the one that was sent, in the same way as
				// in updateData.
				HACCPSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).createHACCPSpotCheck(g).getValue();
				node.removeExistingValues();
				node.setValue(gn, 0L);
				node.updateNode();
				return node;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return model;
			}
			
			@Override
			public long getID() {
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	@Override
	public void loadMasterData(final long id, RemoteLoader loader, ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Setting the load maximum to 0 and returning an empty Node means this module
				// loads no master data.
				HACCPSpotCheckModuleDataHandler.this.setCurrentLoadMaximum(0);
				return new Node();
			}
			
			@Override
			public RemoteLoader getInvoker() {
				// The invoker is the handler's own model field.
				return HACCPSpotCheckModuleDataHandler.this.model;
			}
			
			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	@Override
	public Node<HACCPSpotCheckReviewComplete> resetData(Node<HACCPSpotCheckReviewComplete> node) {
		// A new review is built from scratch, as in createEmptyNode, rather than clearing the node
		// passed in.
		HACCPSpotCheckReviewComplete n = new HACCPSpotCheckReviewComplete();
		n.setClientOId(ADTO.getNextId());
		n.setCreationDate(new Timestamp(System.currentTimeMillis()));
		n.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		n.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		n.setHaccpSystem(true);
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}
	
	@Override
	public Class<HACCPSpotCheckReviewComplete> getCommittingClass() {
		// This is the type that updateData and createNewData read from the node before sending it
		// to the server.
		return HACCPSpotCheckReviewComplete.class;
	}
	
	@Override
	public void doRemoteValidation(Node<HACCPSpotCheckReviewLight> node, RemoteLoader listener, ProgressListener l, boolean validateAll) {
		
	}
	
}
