/*
 * Resolves the stowing list template variant that applies to one template at one timestamp and
 * hands it to the owning AdHocStwDetailsPanel. loadData fetches the variant through
 * StowingListServiceManager, stores it in the owner's currentStowingList, and pushes that same
 * object into the owner's detailsPanel and referencedLegTable. It then returns a node for the
 * light template rather than for the variant.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;

import java.sql.Timestamp;
import java.util.Objects;

class AdHocStwDetailsPanel$1 extends ThreadSafeExecutable {
    final StowingListTemplateLight light;
    final Timestamp timestamp;
    final AdHocStwDetailsPanel owner;

    AdHocStwDetailsPanel$1(final AdHocStwDetailsPanel owner, final StowingListTemplateLight light,
            final Timestamp timestamp) {
        this.light = light;
        this.timestamp = timestamp;
        // Only the owner is null-checked; a null light fails later, inside loadData.
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The template id and the timestamp are wrapped into the service's reference types, and
        // the unwrapped result is cast to the variant type.
        owner.currentStowingList = (StowingListTemplateVariantLight) ((StowingListServiceManager) ServiceManagerRegistry
                .getService(StowingListServiceManager.class))
                        .resolveVariant(new StowingListTemplateReference(this.light.getId()),
                                new TimestampWrapper(this.timestamp))
                        .getValue();
        // Both views get the variant just stored, so they show the same object.
        owner.detailsPanel.setStwVariant(owner.currentStowingList);
        owner.referencedLegTable.setCurrentStowingList(owner.currentStowingList);
        return INodeCreator.getDefaultImpl().getNode4DTO(this.light, false, true);
    }

    @Override
    public RemoteLoader getInvoker() {
        return new AdHocStwDetailsPanel$1$1(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
