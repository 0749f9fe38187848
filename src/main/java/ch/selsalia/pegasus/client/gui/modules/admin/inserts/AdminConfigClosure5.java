/*
 * Uploads every JRXML file gathered from a folder as a stylesheet and runs an administration
 * script on each, as a ThreadSafeExecutable task. loadData collects the files through the
 * AdminConfig and sorts them. For each file it uploads it, sets its description and passes the
 * uploaded copy to adminScript16, adding one report line per file. The report is returned as the
 * value of a ViewNode, and getInvoker names a ButtonRemoteLoader of the same AdminConfig.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.AdministrationServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

class AdminConfigClosure5 extends ThreadSafeExecutable {

    final File folder;
    final AdminConfig adminConfig;

    /**
     * adminConfig is checked for null here; folder is not, and it goes unchanged to
     * collectJrxmlFiles.
     */
    AdminConfigClosure5(final AdminConfig adminConfig, final File folder) {
        Objects.requireNonNull(adminConfig);
        this.adminConfig = adminConfig;
        this.folder = folder;
    }

    @Override
    public Node<?> loadData() throws Exception {
        List<File> jrxmlFiles = new ArrayList<>();
        adminConfig.collectJrxmlFiles(folder, jrxmlFiles);
        // The sort sets both the upload order and the order of lines in the report.
        Collections.sort(jrxmlFiles, new AdminConfigClosure5x1(this));
        StringBuilder ret = new StringBuilder();
        // With two files a.jrxml and b.jrxml the report reads "JRXML files found: 2<br/>a.jrxml:
        // r1<br/>b.jrxml: r2<br/>", where r1 and r2 are the script results.
        ret.append("JRXML files found: ").append(jrxmlFiles.size()).append("<br/>");
        for (File jrxmlFile : jrxmlFiles) {
            adminConfig.changeAnimationState("Attach " + jrxmlFile.getName());
            PegasusFileComplete sourceFile = new PegasusFileComplete();
            sourceFile.setCategory(FileCategoryE.STYLESHEET);
            sourceFile.setLocalFile(jrxmlFile);
            sourceFile.setDescription(adminConfig.removeExtension(jrxmlFile.getName()));
            // An exception from the upload or the script call leaves loadData at once, so later
            // files are not uploaded and no report is returned.
            PegasusFileComplete uploadedFile = FileTransferUtil.upload(sourceFile);
            // The description is set again on the object the upload returned, so the script
            // receives the extension-free name whatever the upload gave back.
            uploadedFile.setDescription(adminConfig.removeExtension(jrxmlFile.getName()));
            String scriptResult = ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript16(uploadedFile);
            ret.append(jrxmlFile.getName()).append(": ").append(scriptResult).append("<br/>");
        }
        ViewNode<String> r = new ViewNode<String>("");
        r.setValue(ret.toString(), 0);
        return r;
    }

    @Override
    public RemoteLoader getInvoker() {
        return adminConfig.new ButtonRemoteLoader();
    }

    @Override
    public long getID() {
        return 0;
    }

}
