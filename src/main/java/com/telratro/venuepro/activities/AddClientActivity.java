/*
 * Builds the client form from service lookups for client types, countries and the client list, and
 * later for states and cities; each answer arrives in an IClientData method that stores the list
 * and reselects the bound client's value. Picking a country requests its states and picking a
 * state requests its cities, so choices cascade down the spinners. Picking an existing client
 * fetches its details into bound, which fills the fields, and clearing the pick drops them. Save
 * validates the form, builds a PostClientDetails and sends it, and setClientList then copies the
 * form into the booking's client row.
 */
package com.telratro.venuepro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.SingleSpinnerListener;
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch;
import com.telratro.venuepro.R;
import com.telratro.venuepro.api.BookingCalendarService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.ClientListDetails;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.PostClientDetails;
import com.telratro.venuepro.presenter.IClientData;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A booking's client: an existing client picked from the list or a new one (type, contact,
 * country, state and city), saved with createOrUpdateClient and handed back to the booking form
 * in CreateBookingActivity.cdetail.
 */
public class AddClientActivity extends AppCompatActivity implements IClientData {

    private BookingCalendarService bookingService;
    private MyPreference myPreference;
    private ArrayList<CommonDropDown> clientTypes = new ArrayList<>();
    private ArrayList<CommonDropDown> countries = new ArrayList<>();
    private ArrayList<CommonDropDown> states = new ArrayList<>();
    private ArrayList<CommonDropDown> cities = new ArrayList<>();
    /**
     * Set from the picked client's details and reset to 0 on clear; 0 means the form describes a
     * new client.
     */
    private int boundClientId;
    /**
     * Also read by each list callback, so a list that arrives after the client was picked still
     * selects that client's value.
     */
    private PostClientDetails bound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_client);
        myPreference = new MyPreference(this);
        bookingService = new BookingCalendarService(this);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> save());
        onSelect(R.id.spn_country, position -> {
            // Position 0 is the placeholder row, so countries are indexed one lower; for example,
            // position 3 requests the states of countries[2]. The guard also skips the selection
            // of the placeholder itself.
            if (position > 0) {
                bookingService.getStateList(findViewById(R.id.spn_state), countries.get(position - 1).getId(), this);
            }
        });
        onSelect(R.id.spn_state, position -> {
            if (position > 0) {
                bookingService.getCityList(findViewById(R.id.spn_city), states.get(position - 1).getId(), this);
            }
        });
        bookingService.getClientType(this);
        bookingService.getCountryList(findViewById(R.id.spn_country), this);
        bookingService.getClientDetails(findViewById(R.id.spn_client), this);
    }

    private interface Selected {
        void at(int position);
    }

    private void onSelect(int spinner, Selected selected) {
        ((Spinner) findViewById(spinner)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Programmatic setSelection calls from select pass through here too, so selecting
                // a bound client's country in turn requests its states.
                selected.at(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void getClientType(ArrayList<CommonDropDown> clientList, ArrayList<String> listClientType, Map<String, CommonDropDown> mapsClientType) {
        clientTypes = clientList;
        ((Spinner) findViewById(R.id.spn_client_type)).setAdapter(new ArrayAdapter<>(this, R.layout.custom_spinner_item, R.id.custom_spinner_item, listClientType));
        // The client-type adapter is built here from the names alone, with no placeholder row,
        // hence offset 0; without a bound client, id 0 is looked for.
        select(R.id.spn_client_type, clientTypes, bound == null ? 0 : bound.getClientTypeId(), 0);
    }

    @Override
    public void getCountryList(ArrayList<CommonDropDown> clientList, Map<String, CommonDropDown> mapsClientType) {
        countries = clientList;
        // The country, state and city spinners have one placeholder row, hence offset 1.
        select(R.id.spn_country, countries, bound == null ? 0 : bound.getCountryId(), 1);
    }

    @Override
    public void getStateList(ArrayList<CommonDropDown> stateList, Map<String, CommonDropDown> mapsState) {
        states = stateList;
        select(R.id.spn_state, states, bound == null ? 0 : bound.getStateId(), 1);
    }

    @Override
    public void getCityList(ArrayList<CommonDropDown> cityList, Map<String, CommonDropDown> mapsCity) {
        cities = cityList;
        select(R.id.spn_city, cities, bound == null ? 0 : bound.getCityId(), 1);
    }

    /** Selects the item with the id; offset is the spinner's placeholder rows. */
    private void select(int spinner, List<CommonDropDown> items, int id, int offset) {
        for (int i = 0; i < items.size(); i++) {
            // The loop has no break, so with duplicate ids the last match wins; a null id never
            // matches. Example: ids [5, 9] with id 9 and offset 1 select position 2.
            if (items.get(i).getId() != null && items.get(i).getId() == id) {
                ((Spinner) findViewById(spinner)).setSelection(i + offset);
            }
        }
    }

    @Override
    public void getClientDetails(ArrayList<CommonDropDown> clientDetails, ArrayList<String> selectedClientList, Map<String, CommonDropDown> mapsClientList) {
        List<KeyPairBoolData> items = new ArrayList<>();
        for (CommonDropDown client : clientDetails) {
            KeyPairBoolData item = new KeyPairBoolData();
            item.setId(client.getId());
            item.setName(client.getDisplayName());
            items.add(item);
        }
        ((SingleSpinnerSearch) findViewById(R.id.spn_client)).setItems(items, new SingleSpinnerListener() {
            @Override
            public void onItemsSelected(KeyPairBoolData selectedItem) {
                // The details come back through setBindList; the spinner's long id is narrowed to
                // int.
                bookingService.getBindClient((int) selectedItem.getId(), AddClientActivity.this);
            }

            @Override
            public void onClear() {
                boundClientId = 0;
                bound = null;
            }
        });
    }

    /** An existing client's details fill the form. */
    @Override
    public void setBindList(PostClientDetails postClientDetails) {
        // A null answer leaves the form and the current bound client unchanged.
        if (postClientDetails == null) {
            return;
        }
        bound = postClientDetails;
        boundClientId = postClientDetails.getClientId();
        ((EditText) findViewById(R.id.etxt_client_name)).setText(postClientDetails.getClientName());
        ((EditText) findViewById(R.id.etxt_contact_name)).setText(postClientDetails.getContactName());
        ((EditText) findViewById(R.id.etxt_email)).setText(postClientDetails.getEmailAddress());
        ((EditText) findViewById(R.id.etxt_phone)).setText(postClientDetails.getContactNo());
        ((EditText) findViewById(R.id.etxt_address)).setText(postClientDetails.getAddress());
        ((EditText) findViewById(R.id.etxt_zipcode)).setText(postClientDetails.getZipCode());
        // Reselects against the lists already loaded; a list that is still empty matches nothing
        // here and selects when its own callback runs.
        select(R.id.spn_client_type, clientTypes, bound.getClientTypeId(), 0);
        select(R.id.spn_country, countries, bound.getCountryId(), 1);
        select(R.id.spn_state, states, bound.getStateId(), 1);
        select(R.id.spn_city, cities, bound.getCityId(), 1);
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private CommonDropDown chosen(int spinner, List<CommonDropDown> items, int offset) {
        // Turns the spinner position into a list index; for example, country position 0, the
        // placeholder, gives -1 and so null, while position 3 gives countries[2].
        int position = ((Spinner) findViewById(spinner)).getSelectedItemPosition() - offset;
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Client name, contact name and a phone or email are required. */
    private void save() {
        boolean valid = true;
        // Each required field is given an error or has its error cleared on every attempt, so
        // fields that have been filled lose stale messages.
        for (int id : new int[]{R.id.etxt_client_name, R.id.etxt_contact_name}) {
            ((EditText) findViewById(id)).setError(text(id).isEmpty() ? getString(R.string.client_required) : null);
            valid &= !text(id).isEmpty();
        }
        // Either contact channel is enough; the phone field is marked only when both are empty.
        if (text(R.id.etxt_email).isEmpty() && text(R.id.etxt_phone).isEmpty()) {
            ((EditText) findViewById(R.id.etxt_phone)).setError(getString(R.string.client_contact_required));
            valid = false;
        }
        CommonDropDown type = chosen(R.id.spn_client_type, clientTypes, 0);
        // A missing client type stops the save without a field error, as do the errors marked
        // above.
        if (!valid || type == null) {
            return;
        }
        CommonDropDown country = chosen(R.id.spn_country, countries, 1);
        CommonDropDown state = chosen(R.id.spn_state, states, 1);
        CommonDropDown city = chosen(R.id.spn_city, cities, 1);
        // The id is bound's id, or 0 for a new record; an unselected country, state or city goes
        // as 0 with a null name. The application user id fills two fields, and the organisation id
        // is parsed to an int.
        PostClientDetails client = new PostClientDetails(bound == null ? 0 : bound.getId(), text(R.id.etxt_client_name),
                null, myPreference.getApplicationUserId(), null, myPreference.getApplicationUserId(), boundClientId,
                type.getId(), country == null ? 0 : country.getId(), state == null ? 0 : state.getId(), city == null ? 0 : city.getId(),
                text(R.id.etxt_zipcode), text(R.id.etxt_email), text(R.id.etxt_phone), text(R.id.etxt_address), 0,
                text(R.id.etxt_contact_name), country == null ? null : country.getDisplayName(), state == null ? null : state.getDisplayName(),
                city == null ? null : city.getDisplayName(), type.getDisplayName(), Integer.parseInt(myPreference.getOrganisationalId()));
        // The service receives the button, the progress bar and this activity as its callback.
        bookingService.createOrUpdateClient(client, (Button) findViewById(R.id.btn_submit), (AVLoadingIndicatorView) findViewById(R.id.Progress_bar), 0, this);
    }

    /** The saved client goes back to the booking form as its client row. */
    @Override
    public void setClientList(int nEnteredPosition) {
        // The extras carry the booking form's row position and its sent, signed and received
        // flags, which are copied so the row keeps them; each flag is false when there are no
        // extras.
        Bundle extras = getIntent().getExtras();
        ClientListDetails detail = new ClientListDetails();
        // The number the callback receives becomes the row's client id.
        detail.setClientId(nEnteredPosition);
        detail.setClientName(text(R.id.etxt_client_name));
        detail.setContactName(text(R.id.etxt_contact_name));
        detail.setEmailAddress(text(R.id.etxt_email));
        detail.setContactNo(text(R.id.etxt_phone));
        detail.setAddress(text(R.id.etxt_address));
        detail.setZipCode(text(R.id.etxt_zipcode));
        CommonDropDown type = chosen(R.id.spn_client_type, clientTypes, 0);
        detail.setClientTypeId(type.getId());
        detail.setClientType(type.getDisplayName());
        CommonDropDown country = chosen(R.id.spn_country, countries, 1);
        CommonDropDown state = chosen(R.id.spn_state, states, 1);
        CommonDropDown city = chosen(R.id.spn_city, cities, 1);
        detail.setCountryId(country == null ? 0 : country.getId());
        detail.setStateId(state == null ? 0 : state.getId());
        detail.setCityId(city == null ? 0 : city.getId());
        detail.setSent(extras != null && extras.getBoolean("isSent"));
        detail.setSigned(extras != null && extras.getBoolean("isSigned"));
        detail.setReceived(extras != null && extras.getBoolean("isReceived"));
        detail.setActive(true);
        // The row is passed through CreateBookingActivity's static cdetail, not the result Intent;
        // the Intent carries only the position, which is -1 when absent.
        CreateBookingActivity.cdetail = detail;
        setResult(RESULT_OK, new Intent().putExtra("position", extras == null ? -1 : extras.getInt("position", -1)));
        finish();
    }
}
