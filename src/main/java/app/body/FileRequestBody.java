/*
 * A request body that streams bytes from a DataSource. It carries a media type, a file name and a
 * length. For a File, the type is derived from the file name and the length from the file on disk.
 * For a bare stream, it is octet-stream with length -1. writeTo drains the whole source into the
 * sink and then closes the source.
 */
package app.body;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import stream.DataSink;
import stream.DataSource;
import stream.Streams;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.net.ContentTypes;

import ioutil.IoUtils;

public class FileRequestBody extends RequestBody {
    
    public final DataSource source;
    public final MediaType mediaType;
    public final String fileName;
    /**
     * -1 or 0 here means the length is unknown; contentLength turns 0 into -1.
     */
    public final long length;

    public FileRequestBody(File file) throws FileNotFoundException {
        // File.length() returns 0 for a missing file, so such a body reports a content length of
        // -1.
        this(Streams.fromFile(file), ContentTypes.getContentType(file.getName()), file.getName(), file.length());
		}

    public FileRequestBody(InputStream inputStream, String name) throws IOException {
        // The length is unknown for a plain stream. It is sent as octet-stream.
        this(Streams.fromStream(inputStream), ContentTypes.OCTET_STREAM, name, -1L);
		}

    public FileRequestBody(DataSource source, MediaType type, String name, long len) {
        this.source = source;
        this.mediaType = type;
        this.fileName = name;
        this.length = len;
		}

    public String getFileName() {
  		return this.fileName;
		}

    // A zero length is reported as unknown.
    @Override
    public long contentLength() {
        if(this.length == 0L) {
            return -1L;
				}
        return this.length;
		}

    @Override
    public MediaType contentType() {
        return this.mediaType;
		}

    @Override
    public void writeTo(DataSink sink) {
        // The source is closed in finally, so it is released even when writeAll throws.
        try {
            sink.writeAll(this.source);
        } finally {
            IoUtils.closeQuietly(this.source);
        }
		}
}
