/*
 * Runs as a background task that saves the administrative system settings held by a
 * SettingsAdministrativeConfig. It commits the config node, reads the SystemSettingsComplete from
 * it and starts an upload for every committer that the image fields return. Each upload listener
 * stores the returned file reference on that same DTO. The task then fills in missing defaults,
 * sends the DTO to the server, starts or stops the inactive-user timer service, applies time zone
 * and locale from the saved result and reloads the node with it. The config is shared state that
 * is read and written here, and it also serves as the invoker.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.Main;
import ch.selsalia.pegasus.client.gui.table.commiter.ClientFileTransferListener;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.io.File;
import java.util.List;
import java.util.Objects;

class SettingsLoader extends ThreadSafeExecutable {
    
    /**
     * The settings panel whose node and image fields are read and written by loadData and which
     * getInvoker returns.
     */
    final SettingsAdministrativeConfig config;
    
    SettingsLoader(final SettingsAdministrativeConfig config, Object caller) {
        super(caller);
        // A null config fails here at construction, not later inside loadData.
        Objects.requireNonNull(config);
        this.config = config;
    }
    
    @Override
    public Node<?> loadData() throws Exception {
        // The node is committed before its value is read, so the DTO fetched on the next line is
        // the one the listeners and update calls below modify.
        config.node.commitThis(SystemSettingsComplete.class);
        SystemSettingsComplete s = config.node.getValue(SystemSettingsComplete.class);
        
        // A null list means this image field has nothing to commit, and the matching reference on
        // the DTO is left as it was.
        List<RemoteCommitter> commiters = config.companyLogo.getElement().commitImage();
        if (commiters != null) {
            for (RemoteCommitter c : commiters) {
                c.commit(new ClientFileTransferListener() {
                    
                    @Override
                    public void statusChanged(File file, FileTransferState state) {
                    }
                    
                    @Override
                    public void fileUploaded(File file, PegasusFileComplete ref) {
                        // A reference is stored only when the upload returned a file with an id
                        // and the settings have a company. Otherwise the company image stays
                        // unchanged.
                        if (ref != null && ref.getId() != null && s.getCompany() != null) {
                            s.getCompany().setImage(ref);
                        }
                    }
                    
                    @Override
                    public void fileDownloaded(File file) {
                    }
                    
                    @Override
                    public void exceptionOccurred(Exception exception) {
                    }
                });
            }
        }
        
        // The same commit pattern follows for the other image fields; here the uploaded file
        // becomes the company's company number.
        commiters = config.burNumber.getElement().commitImage();
        if (commiters != null) {
            for (RemoteCommitter c : commiters) {
                c.commit(new ClientFileTransferListener() {
                    
                    @Override
                    public void statusChanged(File file, FileTransferState state) {
                    }
                    
                    @Override
                    public void fileUploaded(File file, PegasusFileComplete ref) {
                        if (ref != null && ref.getId() != null && s.getCompany() != null) {
                            s.getCompany().setCompanyNumber(ref);
                        }
                    }
                    
                    @Override
                    public void fileDownloaded(File file) {
                    }
                    
                    @Override
                    public void exceptionOccurred(Exception exception) {
                    }
                });
            }
        }
        
        commiters = config.catitLogo.getElement().commitImage();
        if (commiters != null) {
            for (RemoteCommitter c : commiters) {
                c.commit(new ClientFileTransferListener() {
                    
                    @Override
                    public void statusChanged(File file, FileTransferState state) {
                    }
                    
                    @Override
                    public void fileUploaded(File file, PegasusFileComplete ref) {
                        if (ref != null && ref.getId() != null) {
                            s.setCatitLogo(ref);
                        }
                    }
                    
                    @Override
                    public void fileDownloaded(File file) {
                    }
                    
                    @Override
                    public void exceptionOccurred(Exception exception) {
                    }
                });
            }
        }
        
        commiters = config.logoutLogo.getElement().commitImage();
        if (commiters != null) {
            for (RemoteCommitter c : commiters) {
                c.commit(new ClientFileTransferListener() {
                    
                    @Override
                    public void statusChanged(File file, FileTransferState state) {
                    }
                    
                    @Override
                    public void fileUploaded(File file, PegasusFileComplete ref) {
                        if (ref != null && ref.getId() != null) {
                            s.setLogoutLogo(ref);
                        }
                    }
                    
                    @Override
                    public void fileDownloaded(File file) {
                    }
                    
                    @Override
                    public void exceptionOccurred(Exception exception) {
                    }
                });
            }
        }
        
        commiters = config.labelCompanyIcon.getElement().commitImage();
        if (commiters != null) {
            for (RemoteCommitter c : commiters) {
                c.commit(new ClientFileTransferListener() {
                    
                    @Override
                    public void statusChanged(File file, FileTransferState state) {
                    }
                    
                    @Override
                    public void fileUploaded(File file, PegasusFileComplete ref) {
                        if (ref != null && ref.getId() != null) {
                            s.setLabelCompanyIcon(ref);
                        }
                    }
                    
                    @Override
                    public void fileDownloaded(File file) {
                    }
                    
                    @Override
                    public void exceptionOccurred(Exception exception) {
                    }
                });
            }
        }
        
        // Missing MatDispo settings are created empty, attached to the DTO and sent through
        // updateSettings before the main settings update.
        if (s.getMatDispoSettings() == null) {
            MatDispoSettingsComplete mds = new MatDispoSettingsComplete();
            s.setMatDispoSettings(mds);
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(mds);
        }
        
        // The defaults give an inactivity limit of 5.0 hours when the unit or the value is
        // missing.
        if (s.getInactiveUserTimeUnit() == null) {
            s.setInactiveUserTimeUnit(TimeUnitE.HOUR);
        }
        
        if (s.getInactiveUserTimeValue() == null) {
            s.setInactiveUserTimeValue(5.0D);
        }
        
        // The server's returned settings (sl), not the local DTO, are what the locale setup and
        // the node reload use below.
        SystemSettingsComplete sl = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                .updateSystemSettings(s).getValue();
        
        // A null setting leaves the timer service untouched. False stops the USER_ACTIVITY timer
        // and true activates the close-inactive-user timer.
        if (s.getCloseInactiveUsers() != null) {
            if (!s.getCloseInactiveUsers()) {
                ServiceManagerRegistry.getService(TimerServiceServiceManager.class).stopTimerService(ServiceTypesForTimerService.USER_ACTIVITY);
            }

            if (s.getCloseInactiveUsers() != null && s.getCloseInactiveUsers().booleanValue()) {
                ServiceManagerRegistry.getService(TimerServiceServiceManager.class).activateTimerServiceCloseInactiveUser();
            }
        }
        
        Main.initTimeZoneAndLocale(sl);
        
        // The node is cleared and then refilled with the server's result under the key 0L, so the
        // panel shows the saved state rather than the local edits.
        config.node.removeExistingValues();
        config.node.setValue(sl, 0L);
        config.node.updateNode();
        // The loader returns null; results reach the caller only through config.node.
        return null;
    }
    
    @Override
    public RemoteLoader getInvoker() {
        return config;
    }
    
    @Override
    public long getID() {
        // Every instance reports the same fixed id of 0.
        return 0;
    }
    
}
