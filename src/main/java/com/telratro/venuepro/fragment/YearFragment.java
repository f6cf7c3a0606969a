/*
 * Shows a one-year calendar whose year comes from the fragment arguments, defaulting to 2018 when
 * none are given. Tapping a month or a day stores the reported time in preferences and calls the
 * host's backPressed. The host must implement IYearView; onAttach throws otherwise. The month
 * listener is removed in onDestroyView and the host callback is cleared in onDetach.
 */
package com.telratro.venuepro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telratro.venuepro.R;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.presenter.IYearView;

import mitavio.yearview.YearView;

public class YearFragment extends Fragment implements YearView.MonthGestureListener {

  private static final String YEAR_TAG = "year";
  private Context mContext;
  private MyPreference myPreference;
  IYearView bookingCallback;
  private YearView yearView;
  private TextView txtYear;
  private int year = 2018;

  public static YearFragment newInstance(int year) {
    YearFragment fragment = new YearFragment();
    Bundle args = new Bundle();
    args.putInt(YEAR_TAG,year);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Passing the current value as default keeps 2018 when the key is absent.
      year = getArguments().getInt(YEAR_TAG,year);
    }
  }

  private View v;

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    v =inflater.inflate(R.layout.fragment_yearview,container,false);
    initView();
    return v;
  }

  public void initView() {
    this.mContext = getActivity();
    this.myPreference = new MyPreference(this.mContext);
    this.txtYear = v.findViewById(R.id.txtYear);
    this.yearView = v.findViewById(R.id.yearView);
    yearView.setMonthGestureListener(this);
    txtYear.setText("" + year);
    this.yearView.setYear(year);
    // Month names take txtYear's default text color so both match the theme.
    yearView.setMonthNameTextColor(txtYear.getTextColors().getDefaultColor());
    yearView.setMonthTitleGravity(YearView.TitleGravity.CENTER);
  }

  /**
   * Month and day taps save to the same preference key, so the host cannot tell which was tapped.
   * bookingCallback is only set while attached.
   */
  @Override public void onMonthClick(long date) {
    myPreference.setCalendarMonthInMillis(date);
    bookingCallback.backPressed();
  }

  @Override public void onDayClick(long date) {
    myPreference.setCalendarMonthInMillis(date);
    bookingCallback.backPressed();
  }

  @Override public void onDayLongClick(long date) {
  }

  @Override public void onMonthLongClick(long date) {

  }

  @Override public void onDestroyView() {
    if (yearView != null) {
      yearView.setMonthGestureListener(null);
    }
    super.onDestroyView();
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails fast when the host does not implement IYearView, so later taps never call a missing
    // callback.
    if (context instanceof IYearView) {
      bookingCallback = (IYearView) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement SampleCallback");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    bookingCallback = null;
  }
}
