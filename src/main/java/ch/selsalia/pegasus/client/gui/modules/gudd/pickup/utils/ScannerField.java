/*
 * Hosts the text field a barcode scanner types into and forwards each decoded code to
 * PickUpPanel.barcodeReady. A BarcodeHandler listens on the field's input, set to the DELOCK
 * device and to a code derived from the system settings' company code.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.pickup.utils;

import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.utils.BarcodeDevice;
import ch.selsalia.utils.BarcodeType;
import ch.selsalia.utils.reader.BarcodeHandler;
import ch.selsalia.utils.reader.BarcodeListener;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Collections;
import java.util.List;

public class ScannerField extends DefaultPanel {

    private final PickUpPanel pickUpPanel;

    private TextField scannerField;

    /**
     * Built during field initialization, before the constructor assigns pickUpPanel; the listener
     * reads that field only when a barcode arrives.
     */
    private BarcodeHandler handler = new BarcodeHandler(new BarcodeListener() {

        @Override
        public void barcodeReady(BarcodeType barcodeType, String barcode) {
            pickUpPanel.barcodeReady(barcodeType, barcode);
        }
    }, getCompanyCode(NodeToolkit.getAffixClass(SystemSettingsComplete.class)
            .getValue().getCompanyCode()));

    public ScannerField(PickUpPanel pickUpPanel) {
        this.pickUpPanel = pickUpPanel;
        scannerField = new TextField();
        handler.setCurrentDevice(BarcodeDevice.DELOCK);
        handler.registerInputListener(scannerField.getTextField());
        setLayout(new FlowLayout());
        add(scannerField);
    }

    /**
     * Removes every '0' character, not only leading ones, then trims: "00120 " becomes "12".
     */
    private String getCompanyCode(String companyCode) {
        return companyCode.replaceAll("0", "").trim();
    }

    /**
     * The text field is the only focus target, which the focus timer in PickUpPanel relies on.
     */
    @Override
    public List<Component> getFocusComponents() {
        return Collections.singletonList((Component) scannerField);
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    public void requestFocusInWindowNow() {
        scannerField.requestFocusInWindowNow();
    }

    public void resetText() {
        scannerField.setText("");
    }
}
