package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.TransactionDetailsAdapter;
import com.telratro.venuepro.api.TodoListServices;
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager;
import com.telratro.venuepro.model.apiDataModel.InternalTransactionDetail;
import com.telratro.venuepro.model.apiDataModel.TransactionDetailView;
import com.telratro.venuepro.presenter.IInternalTransactionDetails;
import com.telratro.venuepro.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** One internal stock transaction: its stock lines, approved or rejected here. */
public class MyInternalTransactionDetailsActivity extends BaseActivity implements IInternalTransactionDetails, View.OnClickListener {

    /**
     * The adapter holds this same list object. getTransactionDetails clears and refills it in
     * place rather than replacing it, so the adapter sees the new rows after notifyDataSetChanged.
     */
    private final ArrayList<TransactionDetailView> mStockList = new ArrayList<>();
    private TransactionDetailsAdapter mAdapter;
    private TodoListServices mTodoListServices;
    private InternalTransactionDetail mTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_transaction_details);
        // The rest of the screen depends on this extra: its ids drive both the stock fetch below
        // and the status update in onClick.
        mTransaction = getIntent().getParcelableExtra("selectedinternaltransaction");
        mAdapter = new TransactionDetailsAdapter(this, mStockList);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.accept_button).setOnClickListener(this);
        findViewById(R.id.reject_button).setOnClickListener(this);
        mTodoListServices = new TodoListServices();
        mTodoListServices.TodoListServicesnew(this);
        // Fetches by transaction id and event detail id, and passes the avi loader so the service
        // can show progress. The reply arrives later in getTransactionDetails, not as a return
        // value.
        mTodoListServices.getInternalTranscationStocks(this, mTransaction.getInternalTransactionId(),
                mTransaction.getEventDetailId(), findViewById(R.id.avi));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        } else {
            LinearLayout actions = findViewById(R.id.layout_btn);
            AVLoadingIndicatorView progress = findViewById(R.id.avi);
            mTodoListServices.updateInternalRequestStatus(actions, mTransaction.getInternalTransactionId(),
                    view.getId() == R.id.accept_button, progress);
        }
    }

    @Override
    public void getTransactionDetails(TransactionDetailView details) {
        ((TextView) findViewById(R.id.txt_requestid)).setText(Utils.getValueOrDefault(details.getRequestCode(), "-"));
        ((TextView) findViewById(R.id.txt_from)).setText(Utils.getValueOrDefault(details.getDepartmentName(), "-"));
        ((TextView) findViewById(R.id.txt_sendto)).setText(Utils.getValueOrDefault(details.getDispatchedDepartmentName(), "-"));
        ((TextView) findViewById(R.id.txt_status)).setText(Utils.getValueOrDefault(details.getStatus(), "-"));
        // Clearing first keeps a repeated answer from stacking duplicate rows. When the answer has
        // no stock list, the screen ends with an empty list.
        mStockList.clear();
        if (details.getInternalTransactionStockViewModel() != null) {
            mStockList.addAll(details.getInternalTransactionStockViewModel());
        }
        mAdapter.notifyDataSetChanged();
    }
}
