/* Stand-in for the profiling server's API, which can't be had here. */
package com.pb.spectrum.api.remoting.download;

import java.io.IOException;

/** Downloads a file into a directory; the server hands one in. */
public interface RemoteFileDownloader {
    void downloadFile(String url, String directory, String fileName) throws IOException;
}
