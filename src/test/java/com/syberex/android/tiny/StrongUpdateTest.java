/*
 * Exercises DownLoadUtilNew.strongUpdate when the package file is already complete in the
 * Downloads folder. A local HttpServer answers the package URL with a Content-Length equal to the
 * file's size. The call is then expected to start GameDownloadActivity with isDownloaded set to
 * true. The server is stopped in the finally block, so its port is released even when an assertion
 * fails.
 */
package com.syberex.android.tiny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.tn.sdk.module.strongupdate.DownLoadUtilNew;
import com.tn.sdk.module.strongupdate.GameDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** The strongupdate package's offer (DownLoadUtilNew.strongUpdate), which no start reaches today. */
@RunWith(RobolectricTestRunner.class)
public class StrongUpdateTest {
    @Test
    public void packageAlreadyFullyDownloadedGoesStraightToInstall() throws Exception {
        byte[] apk = new byte[4096];
        // a file server that gives the package's size, as asked (HEAD)
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/game.apk", ex -> {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(apk.length));
            // A length of -1 sends headers only, with no body, so the reply carries just the size.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        files.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            File downloads = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
            downloads.mkdirs();
            // The file name includes the app's package name. Its 4096 bytes match the
            // Content-Length the server reports, which is the case that should skip the download.
            Files.write(new File(downloads, "tainigame(" + app.getPackageName() + "_).apk").toPath(), apk);
            DownLoadUtilNew.strongUpdate(app, 2, "new version", "http://127.0.0.1:" + files.getAddress().getPort() + "/game.apk", false);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(GameDownloadActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("isDownloaded", false));
        } finally {
            files.stop(0);
        }
    }
}
