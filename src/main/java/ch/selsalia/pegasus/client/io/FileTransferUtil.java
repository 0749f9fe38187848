/*
 * Static entry points for file transfers with the server. upload and replace run a FileUploader,
 * download runs a FileDownloader, and clone, delete and exists call the file service directly.
 * Each transfer runs synchronously on the calling thread. With no listeners, failures are thrown
 * to the caller; with listeners, failures go to each listener's exceptionOccurred and the method
 * returns normally, possibly with null.
 */
package ch.selsalia.pegasus.client.io;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.file.FileService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.security.MessageDigest;

public class FileTransferUtil {

        public static <T extends PegasusFileComplete> T upload(T file, FileTransferListener... listeners)
                        throws Exception {
                // Uploads as a new server file: the file service creates the reference first, and
                // that created reference is returned.
                return upload0(file, false, listeners);
        }

        public static void replace(PegasusFileComplete fileReference, File file, FileTransferListener... listeners)
                        throws Exception {
                // Replace keeps the existing reference and only attaches the new local content, so
                // upload0 runs with overwrite set and skips the server create.
                fileReference.setLocalFile(file);
                upload0(fileReference, true, listeners);
        }

        private static <T extends PegasusFileComplete> T upload0(T file, boolean overwrite,
                        FileTransferListener... listeners)
                        throws Exception {
                try {
                        FileUploader<T> uploader = new FileUploader<>(file, overwrite, listeners);
                        uploader.run();

                        // The stored exception is an IOException, so throwing it here lands in the
                        // catch below and reaches the caller wrapped in a
                        // ClientServerCallException.
                        if (listeners.length == 0 && uploader.getException() != null) {
                                throw uploader.getException();
                        }

                        return uploader.getFileReference();
                } catch (IOException e) {
                        // This null is returned only when listeners exist; otherwise
                        // throwException has already thrown.
                        throwException(new ClientServerCallException("", e), listeners);
                        return null;
                }
        }

        public static File download(PegasusFileComplete fileReference, FileTransferListener... listeners)
                        throws Exception {
                // A reference that already has a local file is served without a server call, and
                // listeners get one FINISHED event with all counts 0.
                if (fileReference.getLocalFile() != null) {
                        if (listeners != null) {
                                FileTransferState s = new FileTransferState(FileTransferState.State.FINISHED, 0, 0, 0);
                                for (FileTransferListener l : listeners) {
                                        l.statusChanged(fileReference.getLocalFile(), s);
                                }
                        }
                        return fileReference.getLocalFile();
                }
                File file = download(fileReference.getUri(), listeners);
                // Caches the file on the reference so a later call returns it directly. With
                // listeners and a failed construction, the value stored here is null.
                fileReference.setLocalFile(file);
                return file;

        }

        public static File download(URI fileURI, FileTransferListener... listeners) throws Exception {

                try {
                        FileDownloader downloader = new FileDownloader(fileURI, listeners);
                        downloader.run();

                        // Unlike upload, the IOException thrown here is caught below and rethrown
                        // unchanged when there are no listeners.
                        if (listeners.length == 0 && downloader.getException() != null) {
                                throw downloader.getException();
                        }

                        // With listeners, a failure during run has already been reported to them,
                        // and the possibly incomplete temp file is still returned.
                        return downloader.getLocalFile();

                } catch (IOException e) {
                        throwException(e, listeners);
                        return null;

                }
        }

        /**
         * clone, delete and exists each wrap a ServiceException as the cause of an IOException,
         * and none of them notifies listeners.
         */
        public static PegasusFileComplete clone(PegasusFileComplete fileReference) throws Exception {
                try {
                        FileService fileService = EjbContextFactory.getInstance()
                                        .getService(FileService.class);
                        return fileService.clone(fileReference);
                } catch (ServiceException e) {
                        throw new IOException(e);
                }

        }

        public static void delete(PegasusFileComplete fileReference) throws Exception {
                try {
                        FileService fileService = EjbContextFactory.getInstance()
                                        .getService(FileService.class);
                        fileService.remove(fileReference);
                } catch (ServiceException e) {
                        throw new IOException(e);
                }
        }

        public static boolean exists(URI uri) throws IOException {
                try {
                        FileService fileService = EjbContextFactory.getInstance()
                                        .getService(FileService.class);
                        return fileService.exists(uri);
                } catch (ServiceException e) {
                        throw new IOException(e);
                }
        }

        /**
         * Null or empty listeners mean the exception is thrown; otherwise each listener receives
         * it and nothing is thrown.
         */
        private static void throwException(Exception exception, FileTransferListener... listeners) throws Exception {

                if (listeners == null || listeners.length == 0) {
                        throw exception;

                } else {
                        for (FileTransferListener l : listeners) {
                                l.exceptionOccurred(exception);
                        }
                }

        }

        public static String MD5HashFile(String filename) throws Exception {
                byte[] buf = ChecksumFile(filename);
                String res = "";
                for (int i = 0; i < buf.length; i++) {
                        // Adding 0x100 forces three hex digits and substring(1) keeps the last
                        // two. Byte 0x0a becomes "10a" and then "0a"; byte 0xff becomes "1ff" and
                        // then "ff". A 16-byte MD5 digest gives 32 lowercase characters.
                        res += Integer.toString((buf[i] & 0xff) + 0x100, 16).substring(1);
                }
                return res;
        }

        public static byte[] ChecksumFile(String filename) throws Exception {
                try (InputStream fis = new FileInputStream(filename);) {

                        byte[] buf = new byte[1024];
                        MessageDigest complete = MessageDigest.getInstance("MD5");

                        int n = 0;
                        do {
                                // read may return 0 before the end, so only -1 stops the loop and
                                // only positive counts feed the digest.
                                n = fis.read(buf);
                                if (n > 0) {
                                        complete.update(buf, 0, n);
                                }
                        } while (n != -1);
                        return complete.digest();
                }

        }

}
