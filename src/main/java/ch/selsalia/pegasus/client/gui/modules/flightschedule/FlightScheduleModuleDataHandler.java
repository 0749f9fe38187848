/*
 * Saves, creates and loads flight schedules for the flight schedule screen. Each remote operation
 * is wrapped in a ThreadSafeExecutable: its loadData does the work, and the object is handed to
 * ThreadSafeLoader.run with a RemoteLoader as invoker. Before saving or creating, the
 * FlightScheduleComplete held by the node is normalised, with times defaulted and STA/STD legs
 * cleared when they are not among the schedule's legs. It is then sent to FlightServiceManager,
 * and the returned DTO replaces the node's values through removeExistingValues, setValue and
 * updateNode. Opening a schedule swaps a light DTO for the complete one with full stowing list
 * templates attached, while loadMasterData runs the master data and settings calls the screen
 * relies on.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends DefaultDataHandler; the id and ScreenTableView go straight to the superclass, and this
 * class declares no fields of its own.
 */
public class FlightScheduleModuleDataHandler extends DefaultDataHandler {

    public FlightScheduleModuleDataHandler(final long id, final ScreenTableView screenTableView) {
        super(id, screenTableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public void updateData(final Node node, final RemoteLoader model, final ProgressListener l) {
        // The whole update runs inside loadData, so normalisation, the server call and the node
        // refresh form one unit of work passed to ThreadSafeLoader.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                Node writeNode = node;
                // Runs before getValue, so the DTO read on the next line is taken after the node's
                // commit step for FlightScheduleComplete, the same class getCommittingClass
                // reports.
                node.commit(FlightScheduleComplete.class);
                final FlightScheduleComplete oldDTO = (FlightScheduleComplete) node.getValue(FlightScheduleComplete.class);
                // Drops trailing entries until at most seven remain; for example a list of 9 loses
                // the entries at indexes 8 and then 7, keeping the first seven.
                while (oldDTO.getDaysOfWeek().size() > 7) {
                    oldDTO.getDaysOfWeek().remove(oldDTO.getDaysOfWeek().size() - 1);
                }

                // Removes leg mapping entries whose mapped leg is no longer among the schedule's
                // legs; keys are collected first and removed in a second loop, because removing
                // from the map while iterating its keySet would break the iteration.
                for (final StowingListConfigurationComplete conf: oldDTO.getStowingLists()) {
                    List<ALegComplete> legs2Remove = new ArrayList<>();
                    for (final ALegComplete l : conf.getLegMapping().keySet()) {
                        final ILegComplete vl = (ILegComplete) conf.getLegMapping().get(l);
                        if (!oldDTO.getLegs().contains(vl)) {
                            legs2Remove.add(l);
                        }
                    }
                    for ( final ILegComplete l : (List<ILegComplete>) (List) legs2Remove) {
                        conf.getLegMapping().remove(l);
                    }
                }


                // When the system-wide auto checkout setting is off, the schedule's own flag is
                // forced to false; when it is on, the schedule keeps whatever value it had.
                final SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                if (!s.getAutoCheckout()) {
                    oldDTO.setAutoCheckout(false);
                }
                // A missing kitchen ready time is replaced by 00:00:00, so the DTO sent to the
                // server always carries one.
                if (oldDTO.getKitchenReadyTime() == null) {
                    oldDTO.setKitchenReadyTime(new Time(0, 0, 0));
                }
                // STA and STD legs must be among the schedule's legs; one that was taken out of
                // the leg list is set to null before the DTO is sent.
                if (oldDTO.getStaLeg() != null && !oldDTO.getLegs().contains(oldDTO.getStaLeg())) {
                    oldDTO.setStaLeg(null);
                }
                if (oldDTO.getStdLeg() != null && !oldDTO.getLegs().contains(oldDTO.getStdLeg())) {
                    oldDTO.setStdLeg(null);
                }
                // The DTO returned by the server, not oldDTO, becomes the node's value, so values
                // the server sets or changes reach the screen.
                FlightScheduleComplete dto = ServiceManagerRegistry
                        .getService(FlightServiceManager.class).updateFlightSchedule(oldDTO).getValue();
                // Old values are removed before the new DTO is set at index 0, and updateNode then
                // refreshes the node from it.
                node.removeExistingValues();
                node.setValue(dto, 0);
                node.updateNode();
                // The defaultStowingList child is set explicitly from the returned DTO after
                // updateNode has run.
                node.getChildNamed(FlightScheduleComplete_.defaultStowingList).setValue(dto.getDefaultStowingList(), 0);

                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // Returns 0 as the task id, as createNewData and reloadDataBeforeOpening also do;
                // loadMasterData instead passes its id argument through.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void createNewData(final Node node, final RemoteLoader model,
            final boolean sameNode, final ProgressListener pl) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Unlike updateData, there is no commit, days-of-week trimming, auto checkout
                // check or leg-mapping cleanup here; the value is read straight from the node.
                final FlightScheduleComplete oldDTO = (FlightScheduleComplete) node.getValue();
                if (oldDTO.getKitchenReadyTime( ) == null) {
                    oldDTO.setKitchenReadyTime(new Time(0, 0, 0));
                }
                if (oldDTO.getStaLeg() != null && !oldDTO.getLegs().contains(oldDTO.getStaLeg())) {
                    oldDTO.setStaLeg(null);
                }
                if (oldDTO.getStdLeg() != null && !oldDTO.getLegs().contains(oldDTO.getStdLeg())) {
                    oldDTO.setStdLeg(null);
                }

                // A new schedule with no eligible locations gets the current user's location, the
                // same default createEmptyNode applies.
                if (oldDTO.getEligibleLocations().isEmpty()) {
                    oldDTO.getEligibleLocations().add(ServiceManagerRegistry
                            .getService(UserServiceManager.class).getCurrentLocation().getValue());
                }

                // createFlightSchedule is called instead of updateFlightSchedule; its returned DTO
                // replaces the node's values in the same three steps as in updateData.
                final FlightScheduleComplete dto = ServiceManagerRegistry
                        .getService(FlightServiceManager.class).createFlightSchedule(oldDTO).getValue();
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
                // Thirteen steps are announced, matching the thirteen showNextMessage calls below,
                // each of which comes just before one load.
                setCurrentLoadMaximum(13);
                showNextMessage(progressListener);
                // Return values are discarded throughout; the calls are made only for their effect
                // of loading the data, most of them through the cached service methods.
                StaticEnumServiceManager.getAllFlightTypes();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(AirportComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getSettingsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CurrencyComplete.class);
                showNextMessage(progressListener);

                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CabinClassComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(SpecialMenuTypeComplete.class);
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllModificationStates();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getAllLocationsCached();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllLegTypes();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CostCenterComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(ColorComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(HaulTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(FlightCategoryComplete.class);

                // Returns a fresh empty Node; none of the loaded lists is put into it.
                return new Node();

            }

            @Override
            public RemoteLoader getInvoker() {
                // Uses the handler's own model field as invoker rather than the loader argument.
                return FlightScheduleModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                // Passes the caller's id through as the task id.
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node resetData(final Node t) {
        return createEmptyNode();
    }

    @Override
    public Node createEmptyNode() {
        // Builds a DRAFT schedule with return day 0, a new period whose start and end are both the
        // current moment, STD, STA and kitchen ready time at 00:00:00, and the current user's
        // location as the only eligible location.
        final FlightScheduleComplete dto = new FlightScheduleComplete();
        dto.setReturnDay(0);
        dto.setState(ModificationStateE.DRAFT);
        final PeriodComplete p = new PeriodComplete();
        // The period gets a client-side id from getNextId before it is attached to the schedule.
        p.setClientOId(p.getNextId());
        dto.setPeriod(p);
        dto.getPeriod().setStartDate(new Date(System.currentTimeMillis()));
        dto.getPeriod().setEndDate(new Date(System.currentTimeMillis()));
        dto.setStd(new Time(0, 0, 0));
        dto.setSta(new Time(0, 0, 0));
        dto.setKitchenReadyTime(new Time(0, 0, 0));
        LocationComplete location = ServiceManagerRegistry
                .getService(UserServiceManager.class).getCurrentLocation().getValue();
        // Clearing first makes the current location the only entry, even if the new DTO starts out
        // with locations.
        dto.getEligibleLocations().clear();
        dto.getEligibleLocations().add(location);
        Node<FlightScheduleComplete> n = INodeCreator.getDefaultImpl()
                .getNode4DTO(dto, false, false);
        return n;
    }

    /**
     * Empty body: no remote validation is run for flight schedules, whatever validateAll says.
     */
    @Override
    public void doRemoteValidation(final Node node, final RemoteLoader listener, final ProgressListener l,
            final boolean validateAll) {
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener pListener) {
        // The refresh message is shown on the calling thread before the load is handed to
        // ThreadSafeLoader.
        showMessage(pListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The node holds a light schedule here; only its id is used, to fetch the complete
                // schedule.
                FlightScheduleLight fsl = (FlightScheduleLight) node.getValue(FlightScheduleLight.class);
                FlightScheduleComplete c = ServiceManagerRegistry
                        .getService(FlightServiceManager.class).getFlightSchedule(new FlightScheduleReference(fsl.getId()))
                        .getValue();

                // References go into a set so each template is requested once even when several
                // configurations share it; a configuration adds its stowingListId when no template
                // object is attached, otherwise the attached template's id, and adds nothing when
                // both are null.
                Set<StowingListTemplateReference> templateIds = new HashSet<>();
                for (StowingListConfigurationComplete stowingList : c.getStowingLists()) {
                    if (stowingList.getStowingList() == null && stowingList.getStowingListId() != null) {
                        templateIds.add(new StowingListTemplateReference(stowingList.getStowingListId()));
                    } else if (stowingList.getStowingList() != null && stowingList.getStowingList().getId() != null) {
                        templateIds.add(new StowingListTemplateReference(stowingList.getStowingList().getId()));
                    }
                }
                // With no references to resolve, the server call for templates is skipped and the
                // schedule is stored as fetched.
                if (!templateIds.isEmpty()) {
                    // Passing false asks for inactive templates as well, so configurations that
                    // point at deactivated templates still get them back.
                    boolean onlyActive = false;
                    ListWrapper<StowingListTemplateComplete> templates = ServiceManagerRegistry
                            .getService(StowingListServiceManager.class)
                            .getStowingListTemplatesComplete(new ListWrapper<StowingListTemplateReference>(new ArrayList<StowingListTemplateReference>(templateIds)), onlyActive);
                    // Indexes the fetched templates by id for the lookup below; if an id appears
                    // twice, the later template replaces the earlier one.
                    Map<Long, StowingListTemplateComplete> templateIndex = new HashMap<>();
                    for (StowingListTemplateComplete complete : templates.getList()) {
                        templateIndex.put(complete.getId(), complete);
                    }

                    // Each configuration that added an id receives the fetched full template; an
                    // id the server did not return gives null from the map, leaving that
                    // configuration with no template.
                    for (StowingListConfigurationComplete stowingList : c.getStowingLists()) {
                        if (stowingList.getStowingList() == null && stowingList.getStowingListId() != null) {
                            stowingList.setStowingList(templateIndex.get(stowingList.getStowingListId()));
                        } else if (stowingList.getStowingList() != null && stowingList.getStowingList().getId() != null) {
                            stowingList.setStowingList(templateIndex.get(stowingList.getStowingList().getId()));
                        }
                    }
                }

                // The fetched and enriched complete DTO replaces the light value in the node.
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
        // Returns true once the load has been handed to ThreadSafeLoader, whatever loadData later
        // produces.
        return true;
    }

    @Override
    public Class<?> getCommittingClass() {
        return FlightScheduleComplete.class;
    }

}
