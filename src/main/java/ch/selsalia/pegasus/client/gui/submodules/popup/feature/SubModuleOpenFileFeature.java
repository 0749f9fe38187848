/*
 * Binds the feature base to PegasusFileComplete values; its process override returns without
 * acting on the given file.
 */
package ch.selsalia.pegasus.client.gui.submodules.popup.feature;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

public class SubModuleOpenFileFeature extends SubModuleFeature<PegasusFileComplete> {

    public SubModuleOpenFileFeature(InnerPopUp2 popUp) {
        super(popUp);
    }

    @Override
    public void process(PegasusFileComplete pegasusFileComplete) {

    }

}
