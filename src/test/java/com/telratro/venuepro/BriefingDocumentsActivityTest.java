/*
 * Opens briefing documents from the non-event drawer and checks the list loaded from the fake
 * server, the name filter, and the download request that a tap queues in the download manager. The
 * download test also fetches the queued URI through the app's HTTP client to confirm the file host
 * serves the file's contents. The second test empties the server's document array to reach the
 * empty-list message.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.net.Uri;
import android.widget.SearchView;

import com.google.gson.JsonArray;
import com.telratro.venuepro.activities.BriefingDocumentsActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.api.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Request;
import okhttp3.Response;

/** Briefing documents: the list from the non-event menu, the name filter, the download. */
public class BriefingDocumentsActivityTest extends VenueAppTest {

    private BriefingDocumentsActivity openFromMenu() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.drawer(hub, R.id.nonevent);
        PageListActivityTest.tap(hub, "Documents");
        return follow(BriefingDocumentsActivity.class);
    }

    @Test
    public void documentsFilterByNameAndDownloadFromTheFileHost() throws Exception {
        BriefingDocumentsActivity documents = openFromMenu();
        waitFor(() -> shows(documents, "Steward Briefing.pdf"));
        // Rows show each document's name and its upload time.
        assertTrue(shows(documents, "Evacuation Plan.txt") && shows(documents, "02/14/2026 16:05"));

        ((SearchView) documents.findViewById(R.id.search)).setQuery("Plan", false);
        waitFor(() -> !shows(documents, "Steward Briefing.pdf"));
        assertTrue(shows(documents, "Evacuation Plan.txt"));

        PageListActivityTest.tap(documents, "Evacuation Plan.txt");
        // Robolectric's shadow download manager records enqueued requests instead of downloading,
        // so their count and URI can be read back.
        ShadowDownloadManager downloads = shadowOf(documents.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        Uri uri = shadowOf(downloads.getRequest(0)).getUri();
        // The space in the file name is percent-encoded in the queued URI.
        assertEquals("https://files.example/BrefingFile/Evacuation%20Plan.txt", uri.toString());
        // Requests the queued URI through the app's shared OkHttp client; try-with-resources
        // closes the response and its body.
        try (Response file = ApiClient.getOkHttpClient().newCall(new Request.Builder().url(uri.toString()).build()).execute()) {
            assertTrue(file.body().string().startsWith("Evacuation: leave by the nearest gate"));
        }
    }

    @Test
    public void noDocumentsSaysSo() {
        JsonArray all = server.data.getAsJsonArray("briefingDocuments");
        // Empties the array in place, so the server data the app loads afterwards has no
        // documents.
        while (all.size() > 0) {
            all.remove(0);
        }
        BriefingDocumentsActivity documents = openFromMenu();
        // An empty result is reported by a toast, polled until it appears.
        waitFor(() -> "No BriefingDocuments Found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shows(documents, "Steward Briefing.pdf"));
    }
}
