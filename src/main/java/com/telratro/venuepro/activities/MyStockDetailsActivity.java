/*
 * Shows one purchase order taken from the "selectedStock" extra as read-only text. Both dates are
 * formatted by Utils.getEventDate, and every value is set through show with "-" as its fallback.
 * Back is the only action.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.model.apiDataModel.GeneratePurchaseOrder;
import com.telratro.venuepro.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** One purchase order of the Stocks tab, as the list hands it on. */
public class MyStockDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_stock_details);
        GeneratePurchaseOrder order = getIntent().getParcelableExtra("selectedStock");
        // The id is turned into text with String.valueOf before it reaches show, because show
        // takes only strings.
        show(R.id.txt_id, String.valueOf(order.getId()));
        show(R.id.txt_vendor, order.getVendorName());
        show(R.id.txt_department, order.getDepartmentName());
        show(R.id.txt_po_date, Utils.getEventDate(order.getpODate()));
        show(R.id.txt_expected_delivery, Utils.getEventDate(order.getExpectedDelivery()));
        show(R.id.txt_organization, order.getOrganizationName());
        show(R.id.txt_comments, order.getComments());
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Looks up the TextView by id and sets the value, using "-" through getValueOrDefault when the
     * value is missing.
     */
    private void show(int id, String value) {
        ((TextView) findViewById(id)).setText(Utils.getValueOrDefault(value, "-"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
