/*
 * Serves the calls of the file service and of the two stream beans from two in-memory maps keyed
 * by URI, one holding the file descriptions and one their bytes, so nothing outlives the JVM.
 * create hands out stub: URIs numbered from 1 and ending in the file's name and suffix. A write
 * stream gathers its bytes in a buffer and stores them under its URI only on close, so they can be
 * read only after that call. A read stream takes the stored array on open and then moves a
 * position through it.
 */
package ch.selsalia.pegasus.stubs;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReadResultComplete;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.file.FileService;
import ch.selsalia.pegasus.server.core.services.file.ServerInputStream;

import jakarta.activation.DataHandler;
import jakarta.activation.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the application server's file storage and its FileService, ServerInputStream and
 * ServerOutputStream beans: the bytes of each file are kept in memory under the URI handed out
 * when the file is created, and read back by that URI.
 */
final class StubFileStore {

    private final Map<URI, byte[]> contents = new HashMap<>();

    private final Map<URI, PegasusFileComplete> files = new HashMap<>();

    private final AtomicLong nextFile = new AtomicLong(1);

    /**
     * The state of one stateful stream bean: the entry it has open and, for reading, its position.
     */
    static final class Stream {

        private URI uri;

        private byte[] data;

        private int position;

        private ByteArrayOutputStream out;
    }

    /**
     * Answers a call of FileService, ServerInputStream or ServerOutputStream; stream calls work on
     * the given bean state.
     */
    Object call(Stream stream, Method method, Object[] args) throws ServiceException {
        String name = method.getName();
        Class<?> service = method.getDeclaringClass();
        if (service == FileService.class) {
            switch (name) {
            case "create":
                return create((PegasusFileComplete) args[0]);
            case "uploadFile":
                put((PegasusFileComplete) args[0], (byte[]) args[1]);
                return null;
            case "downloadFile":
                return dataHandler((URI) args[0], content((URI) args[0]));
            case "exists":
                return exists((URI) args[0]);
            case "find":
                return find((URI) args[0]);
            case "update":
                return update((PegasusFileComplete) args[0]);
            case "remove":
                remove((PegasusFileComplete) args[0]);
                return null;
            case "clone":
                return copy((PegasusFileComplete) args[0]);
            default:
                return null;
            }
        }
        if (service == ServerInputStream.class) {
            switch (name) {
            case "open":
                stream.uri = args[0] instanceof URI ? (URI) args[0] : ((PegasusFileComplete) args[0]).getUri();
                stream.data = content(stream.uri);
                stream.position = 0;
                return null;
            case "read":
                return args == null ? readByte(stream) : read(stream, (Integer) args[0]);
            case "skip":
                long skipped = Math.max(0, Math.min((Long) args[0], opened(stream).length - stream.position));
                stream.position += (int) skipped;
                return skipped;
            case "available":
                return opened(stream).length - stream.position;
            case "getFileSuffix":
                return stream.uri == null ? null : suffix(stream.uri.getPath());
            default:
                stream.data = null;
                stream.uri = null;
                return null;
            }
        }
        switch (name) {
        case "open":
            PegasusFileComplete file = (PegasusFileComplete) args[0];
            stream.uri = file.getUri() != null ? file.getUri() : create(file).getUri();
            stream.out = new ByteArrayOutputStream();
            return null;
        case "write":
            if (stream.out == null) {
                throw new ServiceException("No file open for writing");
            }
            if (args[0] instanceof Integer) {
                stream.out.write((Integer) args[0]);
            } else if (args.length == 1) {
                stream.out.writeBytes((byte[]) args[0]);
            } else {
                stream.out.write((byte[]) args[0], (Integer) args[1], (Integer) args[2]);
            }
            return null;
        case "close":
            if (stream.out != null) {
                put(stream.uri, stream.out.toByteArray());
                stream.out = null;
            }
            return null;
        default:
            return null;
        }
    }

    /**
     * Hands the file a URI of its own (ending in its suffix, which the client's download takes for
     * the local file) and registers it; a local file it carries is kept under that URI.
     */
    synchronized <T extends PegasusFileComplete> T create(T file) throws ServiceException {
        String suffix = file.getFileSuffix() != null && !file.getFileSuffix().isEmpty() ? "." + file.getFileSuffix() : "";
        String baseName = file.getFileName() != null && !file.getFileName().isBlank() ? file.getFileName() : "file";
        try {
            file.setUri(new URI("stub", null, "/files/" + nextFile.getAndIncrement() + "/" + baseName + suffix, null));
        } catch (URISyntaxException e) {
            throw new ServiceException("No URI for file " + baseName, e);
        }
        files.put(file.getUri(), file);
        if (file.getLocalFile() != null) {
            keep(file);
        }
        return file;
    }

    /**
     * Keeps the bytes of the file's local file under its URI, handing it one if it has none.
     */
    synchronized void keep(PegasusFileComplete file) throws ServiceException {
        if (file.getUri() == null) {
            create(file);
            return;
        }
        try {
            put(file, Files.readAllBytes(file.getLocalFile().toPath()));
        } catch (IOException e) {
            throw new ServiceException("Local file " + file.getLocalFile() + " not readable", e);
        }
    }

    synchronized void put(PegasusFileComplete file, byte[] content) throws ServiceException {
        if (file.getUri() == null) {
            create(file);
        }
        files.putIfAbsent(file.getUri(), file);
        put(file.getUri(), content);
    }

    private synchronized void put(URI uri, byte[] content) {
        contents.put(uri, content);
    }

    synchronized byte[] content(URI uri) throws ServiceException {
        byte[] content = uri == null ? null : contents.get(uri);
        if (content == null) {
            throw new ServiceException("No file stored under " + uri);
        }
        return content;
    }

    private synchronized boolean exists(URI uri) {
        return uri != null && contents.containsKey(uri);
    }

    private synchronized PegasusFileComplete find(URI uri) {
        return uri == null ? null : files.get(uri);
    }

    private synchronized PegasusFileComplete update(PegasusFileComplete file) {
        if (file.getUri() != null) {
            files.put(file.getUri(), file);
        }
        return file;
    }

    private synchronized void remove(PegasusFileComplete file) {
        if (file.getUri() != null) {
            files.remove(file.getUri());
            contents.remove(file.getUri());
        }
    }

    private synchronized PegasusFileComplete copy(PegasusFileComplete file) throws ServiceException {
        byte[] content = content(file.getUri());
        PegasusFileComplete clone = new PegasusFileComplete();
        clone.setFileName(file.getFileName());
        clone.setFileSuffix(file.getFileSuffix());
        clone.setDescription(file.getDescription());
        clone.setCategory(file.getCategory());
        create(clone);
        put(clone.getUri(), content);
        return clone;
    }

    private static byte[] opened(Stream stream) throws ServiceException {
        if (stream.data == null) {
            throw new ServiceException("No file open for reading");
        }
        return stream.data;
    }

    private static int readByte(Stream stream) throws ServiceException {
        byte[] data = opened(stream);
        return stream.position < data.length ? data[stream.position++] & 0xff : -1;
    }

    /**
     * At most maxLength bytes from the position on; -1 bytes read at the end of the file.
     */
    private static ReadResultComplete read(Stream stream, int maxLength) throws ServiceException {
        byte[] data = opened(stream);
        int length = Math.min(maxLength, data.length - stream.position);
        if (length <= 0) {
            return new ReadResultComplete(new byte[0], -1);
        }
        byte[] chunk = Arrays.copyOfRange(data, stream.position, stream.position + length);
        stream.position += length;
        return new ReadResultComplete(chunk, length);
    }

    private static String suffix(String path) {
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot + 1) : null;
    }

    private static DataHandler dataHandler(URI uri, byte[] content) {
        return new DataHandler(new DataSource() {

            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(content);
            }

            @Override
            public OutputStream getOutputStream() throws IOException {
                throw new IOException("read only");
            }

            @Override
            public String getContentType() {
                return "application/octet-stream";
            }

            @Override
            public String getName() {
                return uri.getPath();
            }
        });
    }
}
