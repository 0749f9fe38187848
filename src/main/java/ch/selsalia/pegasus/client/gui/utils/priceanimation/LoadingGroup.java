/*
 * Callback through which a price view asks its group to reload it.
 */
package ch.selsalia.pegasus.client.gui.utils.priceanimation;

public interface LoadingGroup {

    void updateMe(ReloadablePriceView view);

}
