/*
 * Loads the target positions of the chosen aircraft and the default mapping from the popup's
 * stowing list or template variant onto that aircraft. It then applies overrides from an optional
 * mapping spreadsheet before the popup builds its mapping view. loadData resolves the source id,
 * makes two service calls, rewrites matching entries of the default mapping in place, and stores
 * the aircraft node and the mapping on the popup for later steps such as validation. The
 * RemoteLoader from getInvoker passes the position list to popup.createMapping and then re-enables
 * the popup, while errors go to popup.errorOccurred.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;

import java.util.List;
import java.util.Map;

class SwitchAircraftPopupClosure8 extends ThreadSafeExecutable {

	@Override
    public Node<?> loadData() throws Exception {
		// The id stays 0 when the stowing value is neither reference type, and 0 is then passed on
		// as the variant id.
		long id = 0;
		if (this.popup.stowing.getValue() instanceof StowingListTemplateVariantReference) {
			id = ((StowingListTemplateVariantReference)this.popup.stowing.getValue()).getId();
		} else if (this.popup.stowing.getValue() instanceof StowingListReference){
			// A stowing list id is also wrapped as a StowingListTemplateVariantReference below, so
			// the service receives it under that type.
			id = ((StowingListReference)this.popup.stowing.getValue()).getId();
		}
		AircraftLight r = (AircraftLight) this.node.getValue(AircraftLight.class);
		// These positions, not the mapping, become the node returned to the invoker.
		List<StowagePositionIdentifier> poses = ServiceManagerRegistry.getService(StowingListServiceManager.class).getTargetPositions(r).getList();
		Map<StowagePositionIdentifier, StowagePositionIdentifier> m = ServiceManagerRegistry
				.getService(StowingListServiceManager.class)
						.getDefaultPositionMapping(new StowingListTemplateVariantReference(id), new AircraftReference(r.getId()))
						.getMap();
		// Without a file, the default mapping is kept exactly as the service returned it.
		if (this.popup.selectedMappingFile != null) {
			List<ExcelRow> rows = null;
			int count = 1;
			rows = ExcelToolkit.readRows(this.popup.selectedMappingFile);
            for (ExcelRow row : rows) {

                // Columns 0 to 4 are read but not kept, and a read that throws here aborts the
                // whole load because it sits outside any try block.
                ExcelToolkit.readAsInteger(row, 0);
                ExcelToolkit.readAsDate(row, 1);
                ExcelToolkit.readAsDate(row, 2);
                ExcelToolkit.readAsInteger(row, 3);
                ExcelToolkit.readAsInteger(row, 4);
                String oldGalley = ExcelToolkit.readAsString(row, 5);
                String oldPos = ExcelToolkit.readAsString(row, 6);
                // A numeric cell is turned into its integer text, so a position stored as the
                // number 12 matches the code "12". If the integer read throws, the string read is
                // kept.
                try {
                    oldPos = ExcelToolkit.readAsInteger(row, 6).toString();
                } catch (Exception e) {
                    oldPos = ExcelToolkit.readAsString(row, 6);
                    //error ignored;
                }
                String newGalley = ExcelToolkit.readAsString(row, 7);
                String newPos = ExcelToolkit.readAsString(row, 8);
                try {
                    newPos = ExcelToolkit.readAsInteger(row, 8).toString();
                } catch (Exception e) {
                    newPos = ExcelToolkit.readAsString(row, 8);
                    //error ignored;
                }
                // Only the exact lowercase text "hold" marks a hold position, and any other value,
                // including "HOLD", means cabin.
                String hold = ExcelToolkit.readAsString(row, 9);
                boolean isHold = "hold".equals(hold);
                String sourceKey = oldGalley + " - " + oldPos + " - " + (isHold ? "HOLD" : "CABINE") + ")";
                String valueKey = newGalley + " - " + newPos + " - " + (isHold ? "HOLD" : "CABINE") + ")";
                // Every default entry whose source galley, position and hold flag equal the row's
                // old values gets a new target. The key set never changes, so a row naming a
                // source position absent from the default mapping has no effect.
                for (java.util.Map.Entry<StowagePositionIdentifier, StowagePositionIdentifier> entry : m.entrySet()) {
                    if(java.util.Objects.equals(entry.getKey().getGalleyCode(), oldGalley) && entry.getKey().getPositionCode().equals(oldPos)
                            && entry.getKey().getIsHold() == isHold) {
                        StowagePositionIdentifier target = new StowagePositionIdentifier();
                        target.setGalleyCode(newGalley);
                        target.setPositionCode(newPos);
                        target.setIsHold(isHold);
                        // setValue writes straight into m, which is stored on the popup below, and
                        // a later row matching the same source overwrites an earlier one.
                        entry.setValue(target);
                    }
                }
            }
        }
		// The node is kept on the popup because SwitchAircraftPopupClosure6 reads aircraftNode
		// when validating the mapping.
		this.popup.aircraftNode = this.node;  //for later use
		this.popup.defaultMapping = m;
        Node<List<StowagePositionIdentifier>> l = INodeCreator.getDefaultImpl().createNodes(poses, false);
        return l;
	}

    final SwitchAircraftPopup popup;

    /**
     * Node holding the aircraft chosen in the popup, which loadData reads as an AircraftLight.
     */
    final Node node;

    SwitchAircraftPopupClosure8(SwitchAircraftPopup popup, Object caller, Node node) {
        super(caller);
        this.popup = popup;
        this.node = node;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(Node<?> nodeReturned) {
				// A failure in createMapping is printed and swallowed, so the animation is still
				// removed and the popup is re-enabled below.
				try {
					popup.createMapping(
							( List<StowagePositionIdentifier> ) nodeReturned.getValue());
				} catch (Exception e) {
					e.printStackTrace();
				}
				popup.removeAnimation(false);
				popup.setEnabled(true);
			}

			@Override
			public void errorOccurred(ClientException exception) {
				// Remote failures are handed to the popup, which handles the reporting.
				popup.errorOccurred(exception);
			}
        };
    }

    @Override
    public long getID() {
        return 0L;
    }
}
