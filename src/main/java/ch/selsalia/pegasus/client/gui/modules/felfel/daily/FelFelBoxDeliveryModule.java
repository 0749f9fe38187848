/*
 * The same scan screen as the return module, but each scan is sent as a delivery rather than a
 * tableware return.
 */
package ch.selsalia.pegasus.client.gui.modules.felfel.daily;

public class FelFelBoxDeliveryModule extends FelFelBoxReturnModule {

	@Override
	public boolean isTablewareReturn() {
		return false;
	}
}
