/*
 * Shows an Android form for creating or editing one hole record: its name, start and end depth,
 * measuring interval, and GPS longitude and latitude. The host calls SetSetting with an index, a
 * new-data flag and the current list, and the form fills itself from that list. When OK is
 * pressed, the input is validated and a HoleInforItem is built. That item reaches the registered
 * listener only after the keyboard has been hidden. View updates go through MyHandler messages, so
 * results from LocationHelper callbacks and from the Timer reach the views on the handler's
 * thread. A GPS request shows the loading dialog and keeps m_IsGPS_Obtaining true until a fix, an
 * error or a cancel arrives.
 */
package com.ixvovo.necly.ptms.View;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvovo.necly.ptms.DataModel.HoleInforItem;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.LoadingDialog;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.LocationHelper;
import com.ixvovo.necly.ptms.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The view is the click listener for its own child views, and onClick dispatches on the view ID.
 */
public class SettingViewHoleInfor extends LinearLayout implements
		View.OnClickListener {
	private Context mContext = null;

	// region Variable
	// region Variable_Handler
	private static final int MessageType_ReloadLanguage = 14000;
	/**
	 * Codes 14000 to 14004 select the branch in MyHandler.handleMessage; each DoHandle_ method
	 * sends exactly one of them.
	 */
	private static final int MessageType_LoadViewData = 14001;
	private static final int MessageType_SendBtnClick_ToParent = 14002;
	private static final int MessageType_LoadingDialog_StopShow = 14003;
	private static final int MessageType_GPSData = 14004;

	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * constructs this view, and messages sent from other threads are handled there.
	 */
	private MyHandler myHandler = new MyHandler();
	// endregion

	// region Variable_Control
	private LoadingDialog m_LoadingDialog = null;

	private TextView Label_Title;
	private TextView Label_HoleName;
	private EditText TxtHoleName;
	private TextView Label_Depth;
	private TextView Label_Depth_Start;
	private TextView Label_Depth_End;
	private TextView Label_MeasureInterval;
	private EditText TxtDepth_Start;
	private EditText TxtDepth_End;
	private EditText TxtMeasureInterval;
	private TextView Label_Gps;
	private TextView Label_Longitude;
	private TextView Label_Latitude;
	private TextView TxtLongitude;
	private TextView TxtLatitude;

	private ImageView BtnGetGPS;

	private Button BtnCancel;
	private Button BtnOK;
	// endregion

	// region Variable_Global
	private int m_Index_Hole = -1;
	/**
	 * Together with m_Index_Hole, where -1 means a new record, this flag selects create or edit
	 * mode; Handle_LoadViewData forces create mode when the index falls outside m_List_CurHI.
	 */
	private boolean m_IsNewData = false;
	/**
	 * SetSetting stores the caller's list reference itself. The list is read for loading, for
	 * duplicate-name checks, and for the ID and project name of an edited record.
	 */
	private ArrayList<HoleInforItem> m_List_CurHI = new ArrayList<HoleInforItem>();
	/**
	 * Created by GetGPS on demand, and set back to null when no provider is found or when
	 * ExitSpecialState stops it.
	 */
	private LocationHelper MyLocationHelper = null;
	/**
	 * True while a GPS fix is awaited; IsSpecialState reports it, and the LocationHelper callbacks
	 * clear it.
	 */
	private boolean m_IsGPS_Obtaining = false;
	/**
	 * Holds the message of the exception caught in ExitSpecialState, and is empty after a
	 * successful call.
	 */
	private String m_LastError = "";
	// endregion

	// region Variable_Language
	private LanguageItem m_LanguageItem = new LanguageItem(0);
	// endregion

	// endregion

	// region Interface_Listener
	public interface OnListener_SettingViewHoleInfor {
		/**
		 * Receives the index, the mode flag and the newly built item; in create mode the index is
		 * -1.
		 */
		void onBtnClick_BtnOK(int m_Index_Hole, boolean m_IsNewData,
				HoleInforItem m_CurHI);

		void onBtnClick_BtnCancel();

		/**
		 * Forwarded unchanged from the onKeepScreenON callback of LocationHelper.
		 */
		void onKeepScreenON(boolean m_IsOpen, int m_Mode);
	}

	public OnListener_SettingViewHoleInfor onListener_SettingViewHoleInfor = null;

	public void setOnListener_SettingViewHoleInfor(
			OnListener_SettingViewHoleInfor onListener) {
		onListener_SettingViewHoleInfor = onListener;
	}

	// endregion

	// region Init
	public SettingViewHoleInfor(Context context) {
		super(context);
		mContext = context;

		// The order matters: InitEvent uses the views created by InitView, and InitLoadingDialog
		// needs mContext, which is assigned just above.
		InitView();
		InitEvent();
		InitLoadingDialog();
	}

	public SettingViewHoleInfor(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		InitView();
		InitEvent();
		InitLoadingDialog();
	}

	/**
	 * Stores the text set, then queues a refresh of every label on the handler instead of updating
	 * the views directly.
	 */
	public void SetLanguageItem(LanguageItem m_Language) {
		m_LanguageItem = m_Language;
		DoHandle_ReloadLanguage();
	}

	private void InitView() {
		// Inflated without a parent, then added with MATCH_PARENT in both directions, so the
		// layout fills this LinearLayout.
		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.setting_view_holeinfor, null);

		Label_Title = (TextView) mView.findViewById(R.id.Label_Title);
		Label_HoleName = (TextView) mView.findViewById(R.id.Label_HoleName);
		TxtHoleName = (EditText) mView.findViewById(R.id.TxtHoleName);
		Label_Depth = (TextView) mView.findViewById(R.id.Label_Depth);
		Label_Depth_Start = (TextView) mView
				.findViewById(R.id.Label_Depth_Start);
		Label_Depth_End = (TextView) mView.findViewById(R.id.Label_Depth_End);
		Label_MeasureInterval = (TextView) mView
				.findViewById(R.id.Label_MeasureInterval);
		TxtDepth_Start = (EditText) mView.findViewById(R.id.TxtDepth_Start);
		TxtDepth_End = (EditText) mView.findViewById(R.id.TxtDepth_End);
		TxtMeasureInterval = (EditText) mView
				.findViewById(R.id.TxtMeasureInterval);
		Label_Gps = (TextView) mView.findViewById(R.id.Label_Gps);
		Label_Longitude = (TextView) mView.findViewById(R.id.Label_Longitude);
		Label_Latitude = (TextView) mView.findViewById(R.id.Label_Latitude);
		TxtLongitude = (TextView) mView.findViewById(R.id.TxtLongitude);
		TxtLatitude = (TextView) mView.findViewById(R.id.TxtLatitude);

		BtnGetGPS = (ImageView) mView.findViewById(R.id.BtnGetGPS);

		BtnCancel = (Button) mView.findViewById(R.id.BtnCancel);
		BtnOK = (Button) mView.findViewById(R.id.BtnOK);

		addView(mView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	private void InitEvent() {
		// 去掉警示
		TxtHoleName.setError(null);
		TxtDepth_Start.setError(null);
		TxtDepth_End.setError(null);
		TxtMeasureInterval.setError(null);
		TxtLongitude.setError(null);
		TxtLatitude.setError(null);

		// These three fields are display-only: they have no input type, no key listener and no
		// focus on touch, so a tap reaches onClick instead of the keyboard. Longitude and latitude
		// change only through GPS results.
		TxtMeasureInterval.setInputType(InputType.TYPE_NULL);
		TxtLongitude.setInputType(InputType.TYPE_NULL);
		TxtLatitude.setInputType(InputType.TYPE_NULL);

		TxtMeasureInterval.setKeyListener(null);
		TxtLongitude.setKeyListener(null);
		TxtLatitude.setKeyListener(null);

		TxtMeasureInterval.setFocusableInTouchMode(false);
		TxtLongitude.setFocusableInTouchMode(false);
		TxtLatitude.setFocusableInTouchMode(false);

		TxtMeasureInterval.setOnClickListener(this);
		TxtLongitude.setOnClickListener(this);
		TxtLatitude.setOnClickListener(this);

		BtnGetGPS.setOnClickListener(this);

		BtnCancel.setOnClickListener(this);
		BtnOK.setOnClickListener(this);
	}

	private void InitLoadingDialog() {
		// The dialog comes from LoadingDialog.getInstance; the indicator index, colour and size
		// values are passed through as given.
		m_LoadingDialog = LoadingDialog.getInstance(mContext);
		m_LoadingDialog.setCancelable(true);
		m_LoadingDialog.SetIndicator_ByIndex(23);
		m_LoadingDialog.SetIndicatorColor(-12627531);
		m_LoadingDialog.SetIndicatorSize(88, 88);

		// Cancelling the dialog while a GPS fix is pending stops the LocationHelper; if stopping
		// throws, the exception message is shown as a toast.
		m_LoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			// 窗口被關閉
			@Override
			public void onCancel(DialogInterface dialog) {
				if (IsSpecialState()) {
					if (!ExitSpecialState()) {
						Toast.makeText(mContext, GetLastError(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	// endregion

	// region Set
	public void SetSetting(int nIndex_Hole, boolean bIsNewData,
			ArrayList<HoleInforItem> List_CurHI) {
		// Edit mode keeps the given index, while create mode always stores -1 whatever index is
		// passed; loading is then queued on the handler.
		m_Index_Hole = bIsNewData ? (-1) : (nIndex_Hole);
		m_IsNewData = bIsNewData;
		m_List_CurHI = List_CurHI;
		DoHandle_LoadViewData();
	}
	// endregion

	// region Keyboard
	public void ShowKeyboard() {
		// After 100 ms the name field requests focus, and the cursor is placed after the text it
		// already holds.
		TxtHoleName.postDelayed(new Runnable() {
			@Override
			public void run() {
				TxtHoleName.requestFocus();
				TxtHoleName.setSelection(TxtHoleName.getText().toString()
						.length());
			}
		}, 100L);
	}

	/**
	 * Hides the soft keyboard 100 ms later, using the window token of the name field.
	 */
	private void CloseKeyboard() {
		TxtHoleName.postDelayed(new Runnable() {
			@Override
			public void run() {
				View view = TxtHoleName;
				if (view != null) {
					InputMethodManager mInputMethodManager = (InputMethodManager) getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (mInputMethodManager != null) {
						mInputMethodManager.hideSoftInputFromWindow(
								view.getWindowToken(), 0);
					}
				}
			}
		}, 100L);
	}

	/**
	 * Hides the keyboard, then after 200 ms a Timer thread posts the button result to the handler.
	 * The hide queued at 100 ms is therefore scheduled before the parent is notified, and each
	 * call creates a new Timer.
	 */
	private void CloseKeyboard(final int nResID, final int nIndex_Hole,
			final boolean bIsNewData, final HoleInforItem CurHI) {
		CloseKeyboard();

		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				DoHandle_SendBtnClick_ToParent(nResID, nIndex_Hole, bIsNewData,
						CurHI);
			}
		}, 200L);
	}
	// endregion

	// region Special function
	public boolean IsSpecialState() {
		return m_IsGPS_Obtaining;
	}

	/**
	 * Stops and drops the helper and clears the obtaining flag. It returns false, keeping the
	 * exception message for GetLastError, when stopping throws. With no helper it returns true and
	 * changes nothing else.
	 */
	public boolean ExitSpecialState() {
		m_LastError = "";
		try {
			if (MyLocationHelper != null) {
				MyLocationHelper.StopGetGPS();
				MyLocationHelper = null;
				m_IsGPS_Obtaining = false;
			}
			m_LastError = "";
			return true;
		} catch (Exception ex) {
			m_LastError = ex.getMessage();
			return false;
		}
	}

	public String GetLastError() {
		return m_LastError;

	}

	// endregion

	// region handler
	class MyHandler extends Handler {
		public MyHandler() {

		}

		@Override
		public void handleMessage(Message msg) {
			// Each branch reads the Bundle keys written by the matching DoHandle_ method, so the
			// key strings must stay identical on both sides.
			Bundle b = msg.getData();
			switch (msg.what) {
			case MessageType_ReloadLanguage:
				Handle_ReloadLanguage();
				break;
			case MessageType_LoadViewData:
				Handle_LoadViewData();
				break;
			case MessageType_SendBtnClick_ToParent: {
				int nResID = b.getInt("ResID");
				int nIndex_Hole = b.getInt("Index_Hole");
				boolean bIsNewData = b.getBoolean("IsNewData");
				HoleInforItem mCurHI = (HoleInforItem) b
						.getSerializable("HoleInforItem");
				Handle_SendBtnClick_ToParent(nResID, nIndex_Hole, bIsNewData,
						mCurHI);
			}
				break;
			case MessageType_LoadingDialog_StopShow: {
				String m_Msg = b.getString("MsgStr");
				Handle_LoadingDialog_StopShow(m_Msg);
			}
				break;
			case MessageType_GPSData: {
				Location mLocation = (Location) b.getParcelable("Location");
				Handle_GPSData(mLocation);
			}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Each DoHandle_ method only packs its arguments into a Message; the work happens in the
	 * matching Handle_ method once MyHandler dispatches it.
	 */
	private void DoHandle_ReloadLanguage() {
		Message msg = new Message();
		msg.what = MessageType_ReloadLanguage;
		Bundle b = new Bundle();
		b.clear();
		msg.setData(b);
		myHandler.sendMessage(msg);
	}

	private void DoHandle_LoadViewData() {
		Message msg = new Message();
		msg.what = MessageType_LoadViewData;
		Bundle b = new Bundle();
		b.clear();
		msg.setData(b);
		myHandler.sendMessage(msg);
	}

	private void DoHandle_SendBtnClick_ToParent(int nResID, int nIndex_Hole,
			boolean bIsNewData, HoleInforItem mCurHI) {
		Message msg = new Message();
		msg.what = MessageType_SendBtnClick_ToParent;
		Bundle b = new Bundle();
		b.clear();
		b.putInt("ResID", nResID);
		b.putInt("Index_Hole", nIndex_Hole);
		b.putBoolean("IsNewData", bIsNewData);
		b.putSerializable("HoleInforItem", mCurHI);
		msg.setData(b);
		myHandler.sendMessage(msg);
	}

	private void DoHandle_LoadingDialog_StopShow(String m_Msg) {
		Message msg = new Message();
		msg.what = MessageType_LoadingDialog_StopShow;
		Bundle b = new Bundle();
		b.clear();
		b.putString("MsgStr", m_Msg);
		msg.setData(b);
		myHandler.sendMessage(msg);
	}

	private void DoHandle_GPSData(Location mLocation) {
		Message msg = new Message();
		msg.what = MessageType_GPSData;
		Bundle b = new Bundle();
		b.clear();
		b.putParcelable("Location", mLocation);
		msg.setData(b);
		myHandler.sendMessage(msg);
	}
	// endregion

	// region Handler Action
	private void Handle_ReloadLanguage() {
		ReloadLanguage();
	}

	private void Handle_LoadViewData() {
		// Any index outside the list switches to create mode. For example, index 5 with a list of
		// 3 items does, and so does the -1 stored for new data.
		if ((m_Index_Hole < 0) || (m_Index_Hole >= m_List_CurHI.size())) {
			// 此為新建的資料
			m_IsNewData = true;
			m_Index_Hole = -1;
		}
		if (m_IsNewData) {
			// 新建的資料不需要讀取資料
			TxtHoleName.setText("");

			// Create mode starts with zero depths, an interval of 0.5 and zero coordinates. These
			// values pass the format checks in IsDataValid, but equal depths fail the depth-range
			// check until the user changes them.
			TxtDepth_Start.setText("0.0");
			TxtDepth_End.setText("0.0");
			TxtMeasureInterval.setText("0.5");

			TxtLongitude.setText("0.000000");
			TxtLatitude.setText("0.000000");

		} else {
			TxtHoleName.setText(m_List_CurHI.get(m_Index_Hole).GetHoleName());

			// Depths and the interval get one decimal and the coordinates six, e.g. 12.5 shows as
			// 12.5 and a longitude of 121.5 as 121.500000. Both use the symbol set from
			// Utils.getDecimalFormatSymbols_EN, and OnBtnOK later reads this text back with
			// Double.parseDouble.
			DecimalFormat df0 = new DecimalFormat("0.0");
			df0.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
			TxtDepth_Start.setText(df0.format(m_List_CurHI.get(m_Index_Hole)
					.GetDepthStart()));
			TxtDepth_End.setText(df0.format(m_List_CurHI.get(m_Index_Hole)
					.GetDepthEnd()));
			TxtMeasureInterval
					.setText(df0.format(m_List_CurHI.get(m_Index_Hole)
							.GetMeasureInterval()));

			DecimalFormat df = new DecimalFormat("0.000000");
			df.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
			TxtLongitude.setText(df.format(m_List_CurHI.get(m_Index_Hole)
					.GetLongitude()));
			TxtLatitude.setText(df.format(m_List_CurHI.get(m_Index_Hole)
					.GetLatitude()));
		}
	}

	private void Handle_SendBtnClick_ToParent(int nResID, int nIndex_Hole,
			boolean bIsNewData, HoleInforItem mCurHI) {
		// Chooses the listener call by the button ID carried in the delayed message; unknown IDs
		// are ignored.
		switch (nResID) {
		case R.id.BtnOK: {
			SendBtnOKClick_ToParent(nIndex_Hole, bIsNewData, mCurHI);
		}
			break;
		case R.id.BtnCancel:
			SendBtnCancelClick_ToParent();
			break;
		default:
			break;
		}
	}

	/**
	 * Closes the loading dialog and shows the given text; used for GPS errors and for the case
	 * where no provider is available.
	 */
	private void Handle_LoadingDialog_StopShow(String m_Msg) {
		m_LoadingDialog.StopShow();
		Toast.makeText(mContext, m_Msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Fills both coordinate fields from the fix with six decimals, closes the dialog and reports
	 * success. The callback that queued this message has already cleared m_IsGPS_Obtaining.
	 */
	private void Handle_GPSData(Location mLocation) {
		DecimalFormat df = new DecimalFormat("0.000000");
		df.setDecimalFormatSymbols(Utils.getDecimalFormatSymbols_EN());
		TxtLongitude.setText(df.format(mLocation.getLongitude()));
		TxtLatitude.setText(df.format(mLocation.getLatitude()));

		m_LoadingDialog.StopShow();
		Toast.makeText(mContext,
				m_LanguageItem.m_Language_LocationHelper.m_Msg_Gps_ObtainOK,
				Toast.LENGTH_SHORT).show();
	}

	// endregion

	// region Action
	private void ReloadLanguage() {
		// Copies every label and button caption from the current LanguageItem; the input fields
		// keep their values.
		Label_Title
				.setText(m_LanguageItem.m_Language_SettingViewHoleInfor.m_Label_Title);
		Label_HoleName
				.setText(m_LanguageItem.m_Language_SettingViewHoleInfor.m_Label_HoleName);
		Label_Depth
				.setText(m_LanguageItem.m_Language_SettingViewHoleInfor.m_Label_Depth);
		Label_Depth_Start
				.setText(m_LanguageItem.m_Language_SettingViewHoleInfor.m_Label_Depth_Start);
		Label_Depth_End
				.setText(m_LanguageItem.m_Language_SettingViewHoleInfor.m_Label_Depth_End);
		Label_MeasureInterval
				.setText(m_LanguageItem.m_Language_SettingViewHoleInfor.m_Label_MeasureInterval);
		Label_Gps.setText(m_LanguageItem.m_Language_SettingViewHoleInfor.m_Label_Gps);
		Label_Longitude.setText(m_LanguageItem.m_Language_SettingViewHoleInfor.m_Label_Longitude);
		Label_Latitude.setText(m_LanguageItem.m_Language_SettingViewHoleInfor.m_Label_Latitude);

		BtnCancel
				.setText(m_LanguageItem.m_Language_SettingViewHoleInfor.m_BtnCancel);
		BtnOK.setText(m_LanguageItem.m_Language_SettingViewHoleInfor.m_BtnOK);
	}

	private void GetGPS() {
		// The dialog is shown first; each path below then either starts a request or queues a
		// message that closes the dialog again.
		m_LoadingDialog.StartShow();
		if (MyLocationHelper == null) {
			// A helper is built only on the first request or after a reset; later requests reuse
			// it and its listener.
			MyLocationHelper = new LocationHelper(mContext, 30 * 1000,
					15 * 1000, 15 * 1000);
			MyLocationHelper.SetLanguageItem(m_LanguageItem);

			// With no provider name, the location settings screen is opened but the flow
			// continues; ReGetProviderName below decides whether a request starts.
			if (MyLocationHelper.GetProviderName() == null) {
				Intent mIntent = new Intent();
				mIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
				mContext.startActivity(mIntent);
			}

			MyLocationHelper
					.setOnListener_LocationHelper(new LocationHelper.OnListener_LocationHelper() {
						@Override
						public void onLocationChanged(
								final Location location) {
							// The coordinates reach the views through the handler; only the flag
							// is changed here directly.
							DoHandle_GPSData(location);

							m_IsGPS_Obtaining = false;
						}

						@Override
						public void onStatusChanged(
								final String provider, final int status,
								final Bundle extras, final boolean ServiceEnabled,
								final boolean ProviderEnabled) {
							String m_Msg = "";
							// Reported as a failure only when the service and the provider are
							// both disabled and the status is not AVAILABLE; other status changes
							// leave the request running.
							if ((!ServiceEnabled)
									&& (!ProviderEnabled)
									&& (status != LocationProvider.AVAILABLE)) {
								m_Msg = m_LanguageItem.m_Language_LocationHelper.m_Msg_GPS_ObtainError;
								DoHandle_LoadingDialog_StopShow(m_Msg);

								m_IsGPS_Obtaining = false;
							}
						}

						@Override
						public void onProviderEnabled(
								final String provider,
								final boolean ServiceEnabled,
								final boolean ProviderEnabled) {
						}

						@Override
						public void onProviderDisabled(
								final String provider,
								final boolean ServiceEnabled,
								final boolean ProviderEnabled) {
							String m_Msg = "";
							if ((!ServiceEnabled) && (!ProviderEnabled)) {
								m_Msg = m_LanguageItem.m_Language_LocationHelper.m_Msg_GPS_ObtainError;
								DoHandle_LoadingDialog_StopShow(m_Msg);

								m_IsGPS_Obtaining = false;
							}
						}

						@Override
						public void onErrorMsg(String m_ErrorMsg) {
							DoHandle_LoadingDialog_StopShow(m_ErrorMsg);

							m_IsGPS_Obtaining = false;
						}

						@Override
						public void onKeepScreenON(boolean m_IsOpen,
								int m_Mode) {
							SendKeepScreenON_ToParent(m_IsOpen, m_Mode);
						}
					});
		}
		if (MyLocationHelper != null) {
			// When no provider can be found now, the helper is dropped, so the next tap builds a
			// new one.
			if (MyLocationHelper.ReGetProviderName() == null) {
				// 無可選汽取GPS的Provider
				DoHandle_LoadingDialog_StopShow(m_LanguageItem.m_Language_LocationHelper.m_Msg_GPS_Unavailable);

				MyLocationHelper = null;
				m_IsGPS_Obtaining = false;
			} else {
				// The flag is set before GetGPS(true), so a callback that clears it during that
				// call is not overwritten afterwards.
				m_IsGPS_Obtaining = true;
				MyLocationHelper.GetGPS(true);
			}
		} else {
			m_LoadingDialog.StopShow();

			m_IsGPS_Obtaining = false;
		}
	}

	private void OnBtnCancel() {
		// Cancel sends the current index, a new-data flag fixed to true and no item; for this
		// button only the ID is used downstream.
		CloseKeyboard(R.id.BtnCancel, m_Index_Hole, true, null);
	}

	private void OnBtnOK() {
		// Validation runs first, so the depth and interval text parsed below has already been
		// parsed once by IsDataValid; the coordinates come from the read-only fields.
		if (!IsDataValid_HoleInfor(m_IsNewData, m_Index_Hole)) {
			return;
		}

		HoleInforItem mCurHI = new HoleInforItem();
		// A new record gets ID 0 and an empty project name; an edited record takes both from its
		// entry in m_List_CurHI.
		mCurHI.SetID(0);
		mCurHI.SetHoleName(TxtHoleName.getText().toString());
		mCurHI.SetProjectName("");

		mCurHI.SetDepthStart(Double.parseDouble(TxtDepth_Start.getText().toString()));
		mCurHI.SetDepthEnd(Double.parseDouble(TxtDepth_End.getText().toString()));
		mCurHI.SetMeasureInterval(Double.parseDouble(TxtMeasureInterval.getText()
				.toString()));

		mCurHI.SetLongitude(Double.parseDouble(TxtLongitude.getText().toString()));
		mCurHI.SetLatitude(Double.parseDouble(TxtLatitude.getText().toString()));

		if (!m_IsNewData) {
			mCurHI.SetID(m_List_CurHI.get(m_Index_Hole).GetID());

			mCurHI.SetProjectName(m_List_CurHI.get(m_Index_Hole)
					.GetProjectName());
		}

		CloseKeyboard(R.id.BtnOK, m_Index_Hole, m_IsNewData, mCurHI);
	}

	private boolean IsDataValid_HoleInfor(boolean bIsNewData, int nIndex_Hole) {
		// 去掉警示
		TxtHoleName.setError(null);
		TxtDepth_Start.setError(null);
		TxtDepth_End.setError(null);
		TxtMeasureInterval.setError(null);

		// The name is trimmed before the empty check and before the comparisons, so a name made
		// only of spaces is rejected.
		String TempHoleName = TxtHoleName.getText().toString().trim();
		if (TempHoleName.equals("")) {
			// 孔名稱不可為空
			TxtHoleName
					.setError(m_LanguageItem.m_Language_SettingViewHoleInfor.m_ErrorMsg_HoleName_Null);
			TxtHoleName.requestFocus();

			return false;
		}

		// Create mode rejects a name equal to any entry. Edit mode rejects it only when the match
		// is at another index, so keeping the record's own name passes.
		if (bIsNewData) {
			for (int idxCurHICount = 0; idxCurHICount < m_List_CurHI.size(); idxCurHICount++) {
				if (m_List_CurHI.get(idxCurHICount).GetHoleName()
						.equals(TempHoleName)) {
					// 孔名稱已重複
					TxtHoleName
							.setError(m_LanguageItem.m_Language_SettingViewHoleInfor.m_ErrorMsg_HoleName_Exist);
					TxtHoleName.requestFocus();

					TxtHoleName.setSelection(TxtHoleName.getText().toString()
							.length());
					return false;
				}
			}
		} else {
			for (int idxCurHICount = 0; idxCurHICount < m_List_CurHI.size(); idxCurHICount++) {
				if (m_List_CurHI.get(idxCurHICount).GetHoleName()
						.equals(TempHoleName)) {
					if (idxCurHICount != nIndex_Hole) {
						// 孔名稱已重複
						TxtHoleName
								.setError(m_LanguageItem.m_Language_SettingViewHoleInfor.m_ErrorMsg_HoleName_Exist);
						TxtHoleName.requestFocus();

						TxtHoleName.setSelection(TxtHoleName.getText()
								.toString().length());
						return false;
					}
				}
			}
		}

		// The field formats are checked in the order end, start, interval; the first failure marks
		// and focuses that field and stops validation.
		if (!IsDataValid(TxtDepth_End)) {
			return false;
		}
		if (!IsDataValid(TxtDepth_Start)) {
			return false;
		}
		if (!IsDataValid(TxtMeasureInterval)) {
			return false;
		}

		double Temp_Depth_Start = Double.parseDouble(TxtDepth_Start.getText()
				.toString().trim());
		double Temp_Depth_End = Double.parseDouble(TxtDepth_End.getText()
				.toString().trim());
		double Temp_MeasureInterval = Double
				.parseDouble(TxtMeasureInterval.getText().toString().trim());

		// The start depth must be strictly greater than the end depth, e.g. start 20.0 with end
		// 5.0 passes, while 5.0 with 5.0 fails.
		if (Temp_Depth_Start <= Temp_Depth_End) {
			// 起始深度需>結束深度
			TxtDepth_Start
					.setError(m_LanguageItem.m_Language_SettingViewHoleInfor.m_ErrorMsg_DepthRange);
			TxtDepth_Start.requestFocus();

			TxtDepth_Start.setSelection(TxtDepth_Start.getText().toString()
					.length());
			return false;
		}

		// Only an exact zero is rejected here; IsDataValid has already required a multiple of 0.5.
		if (Temp_MeasureInterval == 0) {
			// 間距不可為0
			TxtMeasureInterval
					.setError(m_LanguageItem.m_Language_SettingViewHoleInfor.m_ErrorMsg_Interval_Zero);
			TxtMeasureInterval.requestFocus();

			TxtMeasureInterval.setSelection(TxtMeasureInterval.getText()
					.toString().length());
			return false;
		}

		return true;
	}

	/**
	 * Accepts text that parses as a number, is a whole multiple of 0.5 and is at most 999.5; empty
	 * or unparsable text gets the format error. For example, 12.5 / 0.5 = 25 passes, while 12.3 /
	 * 0.5 = 24.6 fails because the int cast drops the fraction. A value of -1.0 gives -2 and
	 * passes, since no lower bound is checked here.
	 */
	private boolean IsDataValid(EditText edittext) {
		if (edittext.getText().toString().trim().equals("")) {
			edittext.setError(m_LanguageItem.m_Language_SettingViewHoleInfor.m_ErrorMsg_DepthFormat);
			edittext.requestFocus();

			edittext.setSelection(edittext.getText().toString().length());
			return false;
		}

		// 驗證至小數點一位且為0.5的倍數值
		try {
			double dCheck = Double.parseDouble(edittext.getText().toString()
					.trim()) / 0.5;
			if (!(dCheck == (double) ((int) dCheck))) {
				edittext.setError(m_LanguageItem.m_Language_SettingViewHoleInfor.m_ErrorMsg_DepthFormat);
				edittext.requestFocus();

				edittext.setSelection(edittext.getText().toString().length());
				return false;
			}
		} catch (Exception ex) {
			edittext.setError(m_LanguageItem.m_Language_SettingViewHoleInfor.m_ErrorMsg_DepthFormat);
			edittext.requestFocus();

			edittext.setSelection(edittext.getText().toString().length());
			return false;
		}

		// 值不可大於999.5
		if (Double.parseDouble(edittext.getText().toString().trim()) > 999.5) {
			edittext.setError(m_LanguageItem.m_Language_SettingViewHoleInfor.m_ErrorMsg_DepthFormatAndRange);
			edittext.requestFocus();

			edittext.setSelection(edittext.getText().toString().length());
			return false;
		}

		return true;
	}

	// endregion

	// region Interface_Control
	@Override
	public void onClick(View v) {
		// Taps on the three read-only fields only hide the keyboard, while the GPS button also
		// starts a request.
		switch (v.getId()) {
		case R.id.TxtMeasureInterval: {
			CloseKeyboard();
		}
			break;
		case R.id.TxtLongitude: {
			CloseKeyboard();
		}
			break;
		case R.id.TxtLatitude: {
			CloseKeyboard();
		}
			break;
		case R.id.BtnGetGPS: {
			CloseKeyboard();
			GetGPS();
		}
			break;
		case R.id.BtnOK: {
			OnBtnOK();
		}
			break;
		case R.id.BtnCancel:
			OnBtnCancel();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns without effect when no listener is registered, as do the two Send methods below.
	 */
	public void SendBtnOKClick_ToParent(int nIndex_Hole, boolean bIsNewData,
			HoleInforItem mCurHI) {
		if (onListener_SettingViewHoleInfor == null) {
			return;
		}
		onListener_SettingViewHoleInfor.onBtnClick_BtnOK(nIndex_Hole,
				bIsNewData, mCurHI);
	}

	public void SendBtnCancelClick_ToParent() {
		if (onListener_SettingViewHoleInfor == null) {
			return;
		}
		onListener_SettingViewHoleInfor.onBtnClick_BtnCancel();
	}

	public void SendKeepScreenON_ToParent(boolean m_IsOpen, int m_Mode) {
		if (onListener_SettingViewHoleInfor == null) {
			return;
		}
		onListener_SettingViewHoleInfor.onKeepScreenON(m_IsOpen, m_Mode);
	}
	// endregion
}
