/*
 * Lets an external open tool for master data screens hold the submodule provider it is given and
 * hand the same one back.
 */
package ch.selsalia.pegasus.client.gui.hud.externopentool;

import ch.selsalia.pegasus.client.gui.hud.smartscreen.MasterDataSmartScreen;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.MasterDataSubModuleProvider;
import ch.selsalia.pegasus.server.dtos.IDTO;

public abstract class MasterdataSmartExternOpenTool<T extends IDTO> extends SmartExternOpenTool<T> implements
        MasterDataSmartScreen<T> {

    /**
     * Set through setSubModuleProvider and returned unchanged by the getter; null until it is set.
     */
    private MasterDataSubModuleProvider<T> subModuleprovider;

    @Override
    public void setSubModuleProvider(final MasterDataSubModuleProvider<T> view) {
        subModuleprovider = view;
    }

    @Override
    public MasterDataSubModuleProvider<T> getSubModuleProvider() {
        return subModuleprovider;
    }

}
