/*
 * Loads the list of briefing documents once, then filters it by file name on each keystroke once
 * it has arrived. A tap reads the file name from the tapped row and queues a DownloadManager
 * request that saves the document under the same name in the public Downloads folder. The system
 * shows a notification while it downloads and after it completes.
 */
package com.telratro.venuepro.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.BrefingDocumentsAdapter;
import com.telratro.venuepro.api.BriefingDocumentService;
import com.telratro.venuepro.callbacks.BriefingDocumentCallback;
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager;
import com.telratro.venuepro.holder.BriefingDocumentsHolder;
import com.telratro.venuepro.model.apiDataModel.BriefingDocuments;
import com.telratro.venuepro.presenter.IBriefinDocuments;
import com.telratro.venuepro.utils.ToastBuilder;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The venue's briefing documents, filtered by file name as the user types. A tap downloads the
 * document from the venue's file host into Downloads, with the system's download notification.
 */
public class BriefingDocumentsActivity extends AppCompatActivity implements IBriefinDocuments, BriefingDocumentCallback {

    /** The folder of the briefing files on the venue's file host. */
    private static final String BRIEFING_FILES = "https://files.example/BrefingFile/";

    private RecyclerView recyclerView;
    private BrefingDocumentsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_briefing_documents);
        recyclerView = findViewById(R.id.recyclerview_documents);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        ((SearchView) findViewById(R.id.search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter exists only after incidentList runs, so text typed before the list
                // arrives filters nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                // Returning true tells the SearchView the change was handled.
                return true;
            }
        });
        new BriefingDocumentService(this).getBriefingDocuments(this, findViewById(R.id.avi_loading_progress));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void incidentList(ArrayList<BriefingDocuments> incidentListDetails) {
        // Each reply builds a new adapter with a fresh filter over the full list.
        adapter = new BrefingDocumentsAdapter(this, incidentListDetails, this);
        recyclerView.setAdapter(adapter);
    }

    /** The position is one of the filtered list, so the row's own file name tells the document. */
    @Override
    public void onItemClick(int adapterPosition) {
        // The row is looked up on screen by adapter position, and its text gives the file name.
        BriefingDocumentsHolder holder = (BriefingDocumentsHolder) recyclerView.findViewHolderForAdapterPosition(adapterPosition);
        String name = holder.mTextName.getText().toString();
        // The name is appended as one encoded path segment, so "Site plan.pdf" is requested as
        // "Site%20plan.pdf".
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(BRIEFING_FILES).buildUpon().appendPath(name).build());
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved in the public Downloads folder under the document's own name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        getSystemService(DownloadManager.class).enqueue(request);
        ToastBuilder.build(this, "Downloading " + name);
    }
}
