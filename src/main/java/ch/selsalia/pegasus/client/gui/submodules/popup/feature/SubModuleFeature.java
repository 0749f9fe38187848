/*
 * Base for popup features that hold an InnerPopUp2 and act on one value through process.
 */
package ch.selsalia.pegasus.client.gui.submodules.popup.feature;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;

public abstract class SubModuleFeature<VALUE> {

    private InnerPopUp2 popUp;

    public SubModuleFeature(InnerPopUp2 popUp) {
        this.popUp = popUp;
    }

    public abstract void process(VALUE value);
}
