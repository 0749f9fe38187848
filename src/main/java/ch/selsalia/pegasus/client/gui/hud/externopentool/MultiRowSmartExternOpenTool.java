/*
 * Abstract extern open tool that also serves as a multi-row smart screen by keeping the row
 * submodule provider it is given.
 */
package ch.selsalia.pegasus.client.gui.hud.externopentool;

import ch.selsalia.pegasus.client.gui.hud.smartscreen.MultiRowSmartScreen;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.RowSubModuleProvider;
import ch.selsalia.pegasus.server.dtos.IDTO;

public abstract class MultiRowSmartExternOpenTool<T extends IDTO> extends SmartExternOpenTool<T> implements MultiRowSmartScreen<T> {

    /**
     * Null until setSubModuleProvider is called; the getter returns whatever was set last.
     */
    private RowSubModuleProvider<T> subModuleProvider;

    @Override
    public void setSubModuleProvider(RowSubModuleProvider<T> view) {
        this.subModuleProvider = view;
    }

    @Override
    public RowSubModuleProvider<T> getSubModuleProvider() {
        return this.subModuleProvider;
    }


}
