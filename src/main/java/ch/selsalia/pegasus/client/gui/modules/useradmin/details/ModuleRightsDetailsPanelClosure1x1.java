/*
 * Receives the outcome of a remote call for a ModuleRightsDetailsPanelClosure owner. On success it
 * has the owner's panel load the user's rights for location l, and on failure it passes the
 * exception to that panel.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;

class ModuleRightsDetailsPanelClosure1x1 implements RemoteLoader {
              final UserComplete user;
              final LocationComplete l;
              final ModuleRightsDetailsPanelClosure owner;

              ModuleRightsDetailsPanelClosure1x1(final ModuleRightsDetailsPanelClosure owner, final UserComplete complete, final LocationComplete complete1) {
                    this.user = complete;
                    this.l = complete1;
                    this.owner = owner;
              }

              @Override
              public void remoteObjectLoaded(final Node<?> node) {
                    // The loaded node is ignored; with a null user or location nothing further
                    // happens.
                    if (user == null || l == null) {
                          return;
                    }
                    owner.panel.loadNewLocation(user, l);
              }

              @Override
              public void errorOccurred(final ClientException exception) {
                    owner.panel.errorOccurred(exception);
              }

        }
