// Replacement for com.danikula.videocache (a media cache): getProxyUrl hands back the cached copy
// (file: URI in the app's cache folder) once downloaded, else the original address and starts the download.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File dir;
    private final Set<String> loading = new HashSet<>();

    /**
     * The library's constructor starts a local proxy server. This stub starts none and only fixes
     * the cache folder.
     */
    public HttpProxyCacheServer(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(final String url) {
        final File file = cacheFile(url);
        if (file.exists()) return Uri.fromFile(file).toString();
        synchronized (loading) {
            if (!loading.add(url)) return url;
        }
        new Thread(new Runnable() {
            public void run() {
                File tmp = new File(file.getPath() + ".download");
                try {
                    dir.mkdirs();
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                    }
                    tmp.renameTo(file);
                } catch (Exception e) {
                    Log.w("HttpProxyCacheServer", "download failed: " + url, e);
                    tmp.delete();
                } finally {
                    synchronized (loading) {
                        loading.remove(url);
                    }
                }
            }
        }).start();
        // The library returns a local proxy address that streams while it caches. This stub
        // returns the uncached original address.
        return url;
    }

    private File cacheFile(String url) {
        String name;
        try {
            name = new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))).toString(16);
        } catch (Exception e) {
            name = Integer.toHexString(url.hashCode());
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        return new File(dir, ext == null || ext.isEmpty() ? name : name + "." + ext);
    }
}
