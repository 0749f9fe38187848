/*
 * Supports label previews for galley items. One helper writes HTML to a temporary file and returns
 * its URL. The other prepares the selected node's item and opens a frameless preview popup. Before
 * building the LabelPreviewInsert, the preview method commits the delivery list and the current
 * node, fills in missing parent links by walking up the node tree, and defaults unset showOnLabel
 * flags to true. It then picks the flight, flight schedule or stowing-list template context from
 * the submodule.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.label.LabelPreviewInsert;
import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceTrayComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class LabelToolkit {

    /**
     * Writes the given html content to a temporary file and returns its URL, or null on failure.
     */
    public static URL createFile(String currentLabel) {
        try {
            // createTempFile makes the name unique, and the timestamp only adds a time marker to
            // the prefix; nothing in this method deletes the file afterwards.
            File f = File.createTempFile("currentLabel_" + System.currentTimeMillis(), ".html");

            FileUtils.writeStringToFile(f, currentLabel, "UTF-8");

            return f.toURI().toURL();
        } catch (IOException e) {
            // On failure the stack trace is printed and control falls through to return null, so
            // callers must check the result.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A busy cursor is shown for the whole preparation and cleared on both exits. The popup opens
     * at x, y with a size of 300 by 200, with fself as its listener and inv passed as the
     * component.
     */
    @SuppressWarnings("unchecked")
    public static void showLabelPreview(final PegasusSubModule peg, final int x, final int y,
            final Node<?> currentNode,
            final Component inv,
            final InnerPopUpListener2 fself, Node<?> stw) {
        CursorController.showCursor(peg, true);
        // The deliverables child of stw is committed before its value is read, so the list handed
        // to the preview is the committed one.
        Node<List<DeliverableComplete>> deInstr = (Node<List<DeliverableComplete>>) stw.getChildNamed(new String[] {"deliverables"});
        deInstr.commitThis();
        List<DeliverableComplete> l = deInstr.getValue();
        // commit the node with its concrete type
        if (currentNode.getValue() instanceof TrackableItemComplete) {
            currentNode.commitThis(TrackableItemComplete.class);
        } else if (currentNode.getValue() instanceof GalleyEquipmentReservedSpaceComplete) {
            currentNode.commitThis(GalleyEquipmentReservedSpaceComplete.class);
        }
        // The value is read again after the commit, so the type checks below work on the committed
        // object.
        Object i = currentNode.getValue();

        if (i instanceof GalleyEquipmentLight) {
            // For equipment, the complete form is taken from the node. The galley set is found
            // four node levels above, and it is linked only when the equipment has none.
            GalleyEquipmentComplete ge = currentNode.getValue(GalleyEquipmentComplete.class);
            if (ge.getContainingGalley() == null) {
                GalleyEquipmentSetLight ges = (GalleyEquipmentSetLight) (currentNode.getParent().getParent()
                        .getParent().getParent().getValue());
                ge.setContainingGalley(ges);
            }
            for (EquipmentDistributionRuleComplete r : ge.getEquipmentDistributionRules()) {
                // A rule with no showOnLabel choice is set to TRUE instead of staying null; a rule
                // already set to FALSE keeps its value.
                if (r.getShowOnLabel() == null) {
                    r.setShowOnLabel(Boolean.TRUE);
                }
            }
        } else if (i instanceof GalleyEquipmentInsertComplete) {
            GalleyEquipmentInsertComplete gei = (GalleyEquipmentInsertComplete) i;
            // For an insert, the equipment sits two node levels up and the galley set six levels
            // up. The checks must run in this order because the second one dereferences the
            // equipment that the first may have just set.
            if (gei.getContainingEquipment() == null) {
                GalleyEquipmentComplete ce = (GalleyEquipmentComplete) currentNode.getParent().getParent()
                        .getValue();
                gei.setContainingEquipment(ce);
            }
            if (gei.getContainingEquipment().getContainingGalley() == null) {
                GalleyEquipmentSetLight ges = (GalleyEquipmentSetLight) (currentNode.getParent().getParent()
                        .getParent().getParent().getParent().getParent().getValue());
                gei.getContainingEquipment().setContainingGalley(ges);
            }
            for (DeliverySpaceDistributionRuleComplete r : gei.getDistributionRules()) {
                if (r.getShowOnLabel() == null) {
                    r.setShowOnLabel(Boolean.TRUE);
                }
            }
        } else if (i instanceof GalleyEquipmentReservedSpaceComplete) {
            GalleyEquipmentReservedSpaceComplete gei = (GalleyEquipmentReservedSpaceComplete) i;
            // A reserved space is wrapped in a new tray that points back to it and copies its
            // label configuration. The tray then replaces i, so the preview receives the tray
            // rather than the reserved space.
            GalleyEquipmentReservedSpaceTrayComplete get = new GalleyEquipmentReservedSpaceTrayComplete();

            get.setContainingReservedSpace(gei);
            // Parent linking works as for inserts: equipment two levels up, galley set six levels
            // up.
            if (gei.getContainingEquipment() == null) {
                GalleyEquipmentComplete ce = (GalleyEquipmentComplete) currentNode.getParent().getParent()
                        .getValue();
                gei.setContainingEquipment(ce);
            }
            if (gei.getContainingEquipment().getContainingGalley() == null) {
                GalleyEquipmentSetLight ges = (GalleyEquipmentSetLight) (currentNode.getParent().getParent()
                        .getParent().getParent().getParent().getParent().getValue());
                gei.getContainingEquipment().setContainingGalley(ges);
            }
            for (DeliverySpaceDistributionRuleComplete r : gei.getDistributionRules()) {
                if (r.getShowOnLabel() == null) {
                    r.setShowOnLabel(Boolean.TRUE);
                }
            }
            get.setLabelConfiguration(gei.getLabelConfiguration());
            i = get;
        }
        LabelPreviewInsert insert = null;

        // The context is chosen in this order: flight reference, then flight schedule reference,
        // then the stowing list's template reference. If there is no flight or schedule reference
        // and no stowing list template reference, the cursor is reset and no popup opens. Each
        // cast requires i to be a TrackableItemComplete at this point.
        if (peg.getFlightReference() != null) {
            insert = new LabelPreviewInsert((TrackableItemComplete) i, peg
                    .getFlightReference(), l);
        } else if (peg.getFlightScheduleReference() != null) {
            insert = new LabelPreviewInsert((TrackableItemComplete) i, peg
                    .getFlightScheduleReference(), l);
        } else if (peg.getStowingList() == null
                || peg.getStowingList().getValue(StowingListTemplateReference.class) == null) {
            CursorController.showCursor(peg, false);
            return;
        } else {
            insert = new LabelPreviewInsert((TrackableItemComplete) i, 
                    (StowingListTemplateReference) peg.getStowingList().getValue(
                    StowingListTemplateReference.class), l);
        }

        InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
        popUp.setAttributes(null, true, true, Words.LabelPreview);
        popUp.setView(insert);
        // Only one button remains, relabelled Close.
        popUp.hideCancelButton();
        popUp.setOkButtonText(Words.Close);
        popUp.showPopUp(x, y, 300, 200, fself, inv, PopupType.FRAMELESS);
        CursorController.showCursor(peg, false);

    }
}
