/*
 * Gets a location fix from Android's LocationManager and reports it to one caller-set callback.
 * GPS is tried first, and the network provider is used when the GPS timeout fires, GPS reports a
 * non-available status or GPS is switched off before any fix. A request flows GetGPS, then a
 * 2-second Timer, then DoOperation_StartGetGPS, then a handler message, then StartGetGPS, which
 * picks a provider, arms that provider's one-shot timeout and registers the listener. Timeout
 * tasks run on Timer threads and only post messages, so the fallback and failure handling run on
 * the handler's thread. A fix stops both timeouts, and in one-shot mode it also unregisters the
 * listener.
 */
package com.ixvovo.necly.ptms.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.ixvovo.necly.ptms.DataModel.LanguageItem;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationHelper {

    private static final String TAG = "LocationHelper";
    private static final int Activity_PERMISSION_LOCATION = 101;//请求码
    /**
     * Obtained once in each constructor; every registration and removal goes through it.
     */
    private LocationManager MyLocationManager;
    /**
     * Created eagerly, but set to null by RemoveListener and by a start with no provider;
     * AddListener creates a new one when it is null.
     */
    private MyLocationListener myLocationListener = new MyLocationListener();
    private Context mContext;
    private PowerManager.WakeLock m_wakeObj;//灭屏时定位

    /**
     * Overwritten in the constructor with a provider name or null, then reassigned whenever a
     * provider is chosen or switched; AddListener registers for whatever name it holds.
     */
    private String m_Provider_Name = "";//LocationProvider
    private boolean m_Enabled_ByGPS = false;
    private boolean m_Enabled_ByNetwork = false;
    /**
     * Read by the listener on each fix to decide whether to unregister; set only when a start
     * finds a usable provider.
     */
    private boolean m_IsGetGPS_OnlyOnce = false;
    /**
     * Reset at each start and set by the first fix; it blocks fallback to the network once a
     * position has arrived.
     */
    private boolean m_IsHasGetGPS = false;

    //超时计时器
    private TimerTask_GetGPS_ByGPS m_TimerTask_GetGPS_ByGPS;
    private TimerTask_GetGPS_ByNetwork m_TimerTask_GetGPS_ByNetwork;
    private Timer m_Timer_GetGPS_ByGPS;
    private Timer m_Timer_GetGPS_ByNetwork;
    /**
     * Sent to the caller as the keep-screen duration and used for the wake lock timeout;
     * SetTimerInterval keeps GPS plus network timeouts equal to it.
     */
    private int m_TimerInterval_GetGPS_ByAll = 45000;//每次获取坐标（GPS与网络）超时时间（毫秒） 默认45秒
    private int m_TimerInterval_GetGPS_ByGPS = 25000;//每次获取坐标（GPS）超时时间（毫秒） 默认25秒
    private int m_TimerInterval_GetGPS_ByNetwork = 20000;//每次获取坐标（网络）超时时间（毫秒） 默认20秒

    /**
     * The three message codes must stay distinct because MyOperateHandler dispatches on them
     * alone.
     */
    private static final int MessageType_StopTimer_GetGPS_ByGPS = 900;//停止超时计数器（停止定位--GPS）
    private static final int MessageType_StopTimer_GetGPS_ByNetwork = 901;//停止超时计数器（停止定位--网络）
    private static final int MessageType_Start_GetGPS = 902;//开始定位
    /**
     * A Handler built with the no-arg constructor binds to the Looper of the thread that
     * constructs LocationHelper, so construction must happen on a thread that has a Looper,
     * usually the main thread.
     */
    private MyOperateHandler myOperateHandler = new MyOperateHandler();

    /**
     * 多语言信息
     */
    private LanguageItem m_LanguageItem = new LanguageItem(0);

    /**
     * 接口对象，用于把信息回调给调用者
     */
    private OnListener_LocationHelper onListener_LocationHelper = null;

    /**
     * Basic Constructor
     *
     * @param context
     */
    public LocationHelper(Context context) {
        this.mContext = context;
        // Provider flags are read here so GetProviderName has a value before the first request.
        MyLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        GetCurrentProviderName();
    }

    /**
     * Advanced Constructor
     *
     * @param context              应该的Context
     * @param TimerInterval_ByAll  每次获取坐标（GPS与网络）超时时间（毫秒） 默认45秒
     * @param TimerInterval_ByGPS  每次获取坐标（GPS）超时时间（毫秒） 默认25秒
     * @param TimerInterval_ByLBS  每次获取坐标（网络）超时时间（毫秒） 默认20秒
     */
    public LocationHelper(Context context, int TimerInterval_ByAll, int TimerInterval_ByGPS, int TimerInterval_ByLBS) {
        this.mContext = context;
        MyLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Intervals are applied before the provider query, because a zero GPS or network timeout
        // disables that provider in GetCurrentProviderName.
        SetTimerInterval(TimerInterval_ByAll, TimerInterval_ByGPS, TimerInterval_ByLBS);
        GetCurrentProviderName();
    }


    /**
     * 设置超时计时器时间
     *
     * @param TimerInterval_ByAll  每次获取坐标（GPS与网络）超时时间（毫秒） 默认45秒
     * @param TimerInterval_ByGPS  每次获取坐标（GPS）超时时间（毫秒） 默认25秒
     * @param TimerInterval_ByLBS  每次获取坐标（网络）超时时间（毫秒） 默认20秒
     */
    public void SetTimerInterval(int TimerInterval_ByAll, int TimerInterval_ByGPS, int TimerInterval_ByLBS) {
        // Invalid input is ignored as a whole and the previous three timeouts stay in effect.
        if ((TimerInterval_ByAll <= 0) || (TimerInterval_ByGPS < 0) || (TimerInterval_ByLBS < 0)) {
            return;
        } else {
            // The code rescales the two per-provider timeouts so their sum equals the overall
            // timeout. For example, with All=45000, GPS=30000 and LBS=20000 the sum 50000 is too
            // large, so LBS becomes 45000-30000=15000.
            int Total_GPS_Network = TimerInterval_ByGPS + TimerInterval_ByLBS;
            if (Total_GPS_Network > TimerInterval_ByAll) {
                // When one timeout alone reaches the total, it takes the whole budget and the
                // other becomes 0. With All=45000 and GPS=50000 the result is GPS=45000 and LBS=0,
                // so the network provider is treated as disabled on the next query.
                if (TimerInterval_ByGPS >= TimerInterval_ByAll) {
                    TimerInterval_ByGPS = TimerInterval_ByAll;
                    TimerInterval_ByLBS = 0;
                } else if (TimerInterval_ByLBS >= TimerInterval_ByAll) {
                    TimerInterval_ByLBS = TimerInterval_ByAll;
                    TimerInterval_ByGPS = 0;
                } else if (TimerInterval_ByGPS >= TimerInterval_ByLBS) {
                    TimerInterval_ByLBS = TimerInterval_ByAll - TimerInterval_ByGPS;
                } else {
                    TimerInterval_ByGPS = TimerInterval_ByAll - TimerInterval_ByLBS;
                }
            } else if (Total_GPS_Network < TimerInterval_ByAll) {
                if (TimerInterval_ByGPS >= TimerInterval_ByLBS) {
                    TimerInterval_ByGPS = TimerInterval_ByAll - TimerInterval_ByLBS;
                } else {
                    TimerInterval_ByLBS = TimerInterval_ByAll - TimerInterval_ByGPS;
                }
            }

            // New values affect provider flags only at the next GetCurrentProviderName call, which
            // every StartGetGPS makes.
            this.m_TimerInterval_GetGPS_ByAll = TimerInterval_ByAll;
            this.m_TimerInterval_GetGPS_ByGPS = TimerInterval_ByGPS;
            this.m_TimerInterval_GetGPS_ByNetwork = TimerInterval_ByLBS;
        }
    }


    /**
     * 设置多语言信息
     *
     * @param my_LanguageItem 语言消息对象
     */
    public void SetLanguageItem(final LanguageItem my_LanguageItem) {
        this.m_LanguageItem = my_LanguageItem;
    }

    /**
     * 查询当前可用的LocationProvider的名字，并赋值给全局变量
     */
    private void GetCurrentProviderName() {
        // The enabled flags are refreshed from the system on every query, so a provider that the
        // system has turned off is no longer flagged as enabled.
        List<String> providers = MyLocationManager.getProviders(true);
        // getProviders(true) lists only providers the system currently has enabled.
        m_Enabled_ByGPS = providers.contains(LocationManager.GPS_PROVIDER);
        m_Enabled_ByNetwork = providers.contains(LocationManager.NETWORK_PROVIDER);

        // A zero timeout means that provider gets no time, so it is treated as unavailable.
        if (m_TimerInterval_GetGPS_ByGPS <= 0) {
            m_Enabled_ByGPS = false;
        }
        if (m_TimerInterval_GetGPS_ByNetwork <= 0) {
            m_Enabled_ByNetwork = false;
        }

        //优先使用GPS去定位
        if (m_Enabled_ByGPS) {
            m_Provider_Name = LocationManager.GPS_PROVIDER;
        } else if (m_Enabled_ByNetwork) {
            m_Provider_Name = LocationManager.NETWORK_PROVIDER;
        } else {
            // Null, not empty, signals that no provider can be used; callers of GetProviderName
            // must handle it.
            m_Provider_Name = null;
        }
    }

    /**
     * 获取当前在使用的LocationProvider的名字
     */
    public String GetProviderName() {
        return m_Provider_Name;
    }

    /**
     * 重新查询当前可用的LocationProvider的名字
     */
    public String ReGetProviderName() {
        // Unlike GetProviderName, this refreshes the enabled flags from the system before
        // answering.
        GetCurrentProviderName();
        return m_Provider_Name;
    }

    /**
     * 开始获取坐标
     *
     * @param TempGetGPS_OnlyOnce 是否只获取一次定位信息
     */
    public void GetGPS(boolean TempGetGPS_OnlyOnce) {
        final boolean TempGetGPS_OnlyOnce_2 = TempGetGPS_OnlyOnce;

        //请求屏幕常亮
        SendKeepScreenON_ToParent(true, m_TimerInterval_GetGPS_ByAll);

        //稍微延迟，尽量让“屏幕常亮”的操作先执行
        Timer myTimer = new Timer();
        // A one-shot Timer runs the start on its own thread after 2000 ms; DoOperation_StartGetGPS
        // then moves it onto the handler thread.
        myTimer.schedule(new TimerTask() {
            public void run() {
                DoOperation_StartGetGPS(TempGetGPS_OnlyOnce_2);
            }
        }, 2000);

    }

    /**
     * 开始获取坐标
     *
     * @param TempGetGPS_OnlyOnce 是否只获取一次定位信息
     */
    public void DoOperation_StartGetGPS(boolean TempGetGPS_OnlyOnce) {
        // Posting a message makes StartGetGPS run on the handler's Looper thread whatever thread
        // calls this, so requestLocationUpdates is called from the handler thread.
        Message msg = new Message();
        msg.what = MessageType_Start_GetGPS;

        Bundle data = new Bundle();
        data.clear();
        // The key must match the one read in MyOperateHandler.handleMessage; a missing key would
        // read as false there.
        data.putBoolean("GetGPS_OnlyOnce", TempGetGPS_OnlyOnce);
        msg.setData(data);

        myOperateHandler.sendMessage(msg);
    }

    /**
     * 真正开始获取坐标
     *
     * @param TempGetGPS_OnlyOnce 是否只获取一次定位信息
     */
    public void StartGetGPS(boolean TempGetGPS_OnlyOnce) {
        //每次获取坐标的时候重新查询一下可用的LocationProvider
        GetCurrentProviderName();

        // Cleared so that fallback to the network is possible again for this new request.
        m_IsHasGetGPS = false;
        if (m_Enabled_ByGPS) {
            // The one-shot flag is stored only when a provider will actually be started.
            m_IsGetGPS_OnlyOnce = TempGetGPS_OnlyOnce;
            GetGPS_ByGPS();
        } else if (m_Enabled_ByNetwork) {
            m_IsGetGPS_OnlyOnce = TempGetGPS_OnlyOnce;
            GetGPS_ByNetwork();
        } else {
            // With no usable provider, no timer is armed and the caller only gets this error
            // message.
            SendErrorMsg_ToParent(m_LanguageItem.m_Language_LocationHelper.m_Msg_GPS_Unavailable);
            myLocationListener = null;
        }
    }

    /**
     * 手动强制停止获取坐标
     */
    public void StopGetGPS() {
        // The caller is told about the stop at once, while the actual teardown follows 2100 ms
        // later on a Timer thread.
        SendErrorMsg_ToParent(m_LanguageItem.m_Language_LocationHelper.m_Msg_GPS_StopGetByUser);

        //稍微延迟，尽量让操作先执行
        Timer myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            public void run() {
                StopGetGPS_ByDelay();
            }
        }, 2100);
    }

    /**
     * 手动强制停止获取坐标
     */
    public void StopGetGPS_ByDelay() {
        // Both timeouts are cancelled first so no timeout message can trigger a fallback or an
        // error after the user's stop.
        StopTimer_GetGPS_ByGPS();
        StopTimer_GetGPS_ByNetwork();

        RemoveListener();
    }

    /**
     * 开始获取GPS坐标
     */
    private void GetGPS_ByGPS() {
        // The timeout is armed before the listener is swapped, so the attempt is bounded even if
        // registration is slow.
        StartTimer_GetGPS_ByGPS();

        RemoveListener();
        // The provider name must be set between removal and AddListener, because AddListener
        // registers with m_Provider_Name.
        m_Provider_Name = LocationManager.GPS_PROVIDER;
        AddListener();
    }

    /**
     * 开始获取网络运营商定位的坐标
     */
    private void GetGPS_ByNetwork() {
        // Same order as the GPS path, here also used when switching from GPS after a timeout or a
        // lost status.
        StartTimer_GetGPS_ByNetwork();

        RemoveListener();
        m_Provider_Name = LocationManager.NETWORK_PROVIDER;
        AddListener();
    }

    /**
     * 为MyLocationManager添加监听器
     */
    private void AddListener() {
        if (null == myLocationListener) {
            myLocationListener = new MyLocationListener();
        }
        // Asks for updates at most every 1000 ms with no minimum distance, so any movement or
        // repeated fix is delivered.
        MyLocationManager.requestLocationUpdates(m_Provider_Name, 1000, 0, myLocationListener);
        Log.i(TAG, "=============================> LocationListener Add~!  ::: " + m_Provider_Name);
    }

    /**
     * 移除MyLocationManager的监听器
     */
    public void RemoveListener() {
        if (null != myLocationListener) {
            // The reference is cleared after removal, so a later AddListener registers a fresh
            // listener object.
            MyLocationManager.removeUpdates(myLocationListener);
            myLocationListener = null;
        }
        Log.i(TAG, "=============================> LocationListener Removed~!  ::: " + m_Provider_Name);
    }

    /**
     * 让手机灭屏依然有动作
     */
    private void AcquireWakeLock() {
        try {
            PowerManager pm = (PowerManager) this.mContext.getSystemService(Context.POWER_SERVICE);
            if (null == pm)
                return;
            // The wake lock turns the screen on bright and keeps it lit briefly after release.
            m_wakeObj = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.ON_AFTER_RELEASE,
                    "");
            // Without reference counting, a single release frees the lock however many times it
            // was acquired.
            m_wakeObj.setReferenceCounted(false);
            // The lock times out 10 s before the overall timeout, for example 45000 - 10000 =
            // 35000 ms with the defaults.
            m_wakeObj.acquire(m_TimerInterval_GetGPS_ByAll - 10000);
        } catch (Exception ex) {
        }
    }

    /**
     * 时间到，停止通过GPS定位（自动转为通过网络运营商定位）
     */
    private void Operation_StopTimer_GetGPS_ByGPS() {
        // Runs on the handler thread after the GPS timeout message; the GPS listener is dropped
        // before any fallback.
        StopTimer_GetGPS_ByGPS();
        RemoveListener();

        // This uses the network flag from the last provider query, taken at the start of the
        // request.
        if (m_Enabled_ByNetwork) {
            GetGPS_ByNetwork();
        } else {
            SendErrorMsg_ToParent(m_LanguageItem.m_Language_LocationHelper.m_Msg_GPS_ObtainError);
        }

    }

    /**
     * 时间到，停止通过网络运营商定位
     */
    private void Operation_StopTimer_GetGPS_ByNetwork() {
        // The network timeout is the last stage, so no further provider is tried and the caller
        // only gets the failure message.
        StopTimer_GetGPS_ByNetwork();
        RemoveListener();

        SendErrorMsg_ToParent(m_LanguageItem.m_Language_LocationHelper.m_Msg_GPS_ObtainError);
    }


    /**
     * 开始超时计数器(GPS)
     */
    private void StartTimer_GetGPS_ByGPS() {
        // Any previous timer is cancelled first, so at most one GPS timeout is pending at a time.
        StopTimer_GetGPS_ByGPS();
        m_Timer_GetGPS_ByGPS = new Timer();
        m_TimerTask_GetGPS_ByGPS = new TimerTask_GetGPS_ByGPS();
        // This is a one-shot schedule; the task fires once after the GPS timeout unless
        // StopTimer_GetGPS_ByGPS cancels it.
        m_Timer_GetGPS_ByGPS.schedule(m_TimerTask_GetGPS_ByGPS, m_TimerInterval_GetGPS_ByGPS);
    }

    /**
     * 停止超时计数器(GPS)
     */
    private void StopTimer_GetGPS_ByGPS() {
        // Each reference is checked, so calling this when no timer exists does nothing; the task
        // is cancelled as well as the Timer.
        if (null != m_TimerTask_GetGPS_ByGPS) {
            m_TimerTask_GetGPS_ByGPS.cancel();
        }
        if (null != m_Timer_GetGPS_ByGPS) {
            m_Timer_GetGPS_ByGPS.cancel();
            m_Timer_GetGPS_ByGPS.purge();
            // Nulling the Timer lets the next StartTimer_GetGPS_ByGPS create a new one, since a
            // cancelled Timer cannot schedule again.
            m_Timer_GetGPS_ByGPS = null;
        }
    }


    /**
     * 开始超时计数器(网络)
     */
    private void StartTimer_GetGPS_ByNetwork() {
        // This mirrors StartTimer_GetGPS_ByGPS, keeping at most one network timeout pending.
        StopTimer_GetGPS_ByNetwork();
        m_Timer_GetGPS_ByNetwork = new Timer();
        m_TimerTask_GetGPS_ByNetwork = new TimerTask_GetGPS_ByNetwork();
        m_Timer_GetGPS_ByNetwork.schedule(m_TimerTask_GetGPS_ByNetwork, m_TimerInterval_GetGPS_ByNetwork);
    }

    /**
     * 停止超时计数器(网络)
     */
    private void StopTimer_GetGPS_ByNetwork() {
        if (null != m_TimerTask_GetGPS_ByNetwork) {
            m_TimerTask_GetGPS_ByNetwork.cancel();
        }
        if (null != m_Timer_GetGPS_ByNetwork) {
            m_Timer_GetGPS_ByNetwork.cancel();
            m_Timer_GetGPS_ByNetwork.purge();
            m_Timer_GetGPS_ByNetwork = null;
        }
    }


    /**
     * 接口，用于把信息回调给调用者
     */
    public interface OnListener_LocationHelper {

        /**
         * 第一次定位或地址改变后，重新定位到新的经纬度时调用
         *
         * @param location 经纬度对象
         */
        void onLocationChanged(Location location);

        /**
         * 位置提供者状态改变时调用
         *
         * @param provider      位置提供者名字
         * @param status        位置提供者状态
         * @param extras        提供者状态扩展信息
         * @param HasGotGPS     是否已得到GPS坐标
         * @param IsByFallBack  是否转为网络定位
         */
        void onStatusChanged(final String provider, int status, Bundle extras, final boolean HasGotGPS, final boolean IsByFallBack);

        /**
         * 位置提供者开启时调用
         *
         * @param provider      位置提供者名字
         * @param HasGotGPS     是否已得到GPS坐标
         * @param IsByFallBack  是否转为网络定位
         */
        void onProviderEnabled(final String provider, final boolean HasGotGPS, final boolean IsByFallBack);

        /**
         * 位置提供者关闭时调用，即用户手动关闭GPS时调用
         *
         * @param provider      位置提供者名字
         * @param HasGotGPS     是否已得到GPS坐标
         * @param IsByFallBack  是否转为网络定位
         */
        void onProviderDisabled(final String provider, final boolean HasGotGPS, final boolean IsByFallBack);

        /**
         * 定位失败信息提示
         *
         * @param errorMsg 失败提示信息
         */
        void onErrorMsg(final String errorMsg);

        /**
         * 设备屏幕要常亮，防止釋放 Wake Lock
         * @param KeepON           是常亮还是恢复
         * @param Interval_Second  常亮时长（毫秒）
         */
        void onKeepScreenON(final boolean KeepON, int Interval_Second);

    }

    /**
     * 把调用者实现的回调函数接口对象，赋给本类的接口对象
     *
     * @param my_onListener_LocationHelper 调用者实现的回调函数接口对象
     */
    public void setOnListener_LocationHelper(OnListener_LocationHelper my_onListener_LocationHelper) {
        onListener_LocationHelper = my_onListener_LocationHelper;
    }

    /**
     * 调用调用者实现的回调函数,回调经纬度信息
     *
     * @param location 经纬度信息
     */
    private void SendLocationChanged_ToParent(final Location location) {
        // Each forwarding method does nothing when no callback has been set, so events before
        // setOnListener_LocationHelper are dropped.
        if (null == onListener_LocationHelper) {
            return;
        } else {
            onListener_LocationHelper.onLocationChanged(location);
        }
    }

    /**
     * 调用调用者实现的回调函数，回调位置提供者状态改变时信息
     *
     * @param provider      位置提供者名字
     * @param status        位置提供者状态
     * @param extras        提供者状态扩展信息
     * @param HasGotGPS     是否已得到GPS坐标
     * @param IsByFallBack  是否转为网络定位
     */
    private void SendStatusChanged_ToParent(final String provider, int status, Bundle extras, final boolean HasGotGPS, final boolean IsByFallBack) {
        if (null == onListener_LocationHelper) {
            return;
        } else {
            onListener_LocationHelper.onStatusChanged(provider, status, extras, HasGotGPS, IsByFallBack);
        }
    }

    /**
     * 调用调用者实现的回调函数，回调 位置提供者开启时调用
     *
     * @param provider      位置提供者名字
     * @param HasGotGPS     是否已得到GPS坐标
     * @param IsByFallBack  是否转为网络定位
     */
    private void SendProviderEnabled_ToParent(final String provider, final boolean HasGotGPS, final boolean IsByFallBack) {
        if (null == onListener_LocationHelper) {
            return;
        } else {
            onListener_LocationHelper.onProviderEnabled(provider, HasGotGPS, IsByFallBack);
        }
    }

    /**
     * 调用调用者实现的回调函数，回调 位置提供者关闭时调用
     *
     * @param provider      位置提供者名字
     * @param HasGotGPS     是否已得到GPS坐标
     * @param IsByFallBack  是否转为网络定位
     */
    private void SendProviderDisabled_ToParent(final String provider, final boolean HasGotGPS, final boolean IsByFallBack) {
        if (null == onListener_LocationHelper) {
            return;
        } else {
            onListener_LocationHelper.onProviderDisabled(provider, HasGotGPS, IsByFallBack);
        }
    }

    /**
     * 调用调用者实现的回调函数，回调 定位失败信息提示
     *
     * @param errorMsg 失败提示信息
     */
    private void SendErrorMsg_ToParent(final String errorMsg) {
        if (null == onListener_LocationHelper) {
            return;
        } else {
            onListener_LocationHelper.onErrorMsg(errorMsg);
        }
    }

    /**
     * 调用调用者实现的回调函数，回调 设备屏幕要常亮，防止釋放 Wake Lock
     * @param KeepON           是常亮还是恢复
     * @param Interval_Second  常亮时长（毫秒）
     */
    private void SendKeepScreenON_ToParent(final boolean KeepON, int Interval_Second) {
        if (null == onListener_LocationHelper) {
            return;
        } else {
            onListener_LocationHelper.onKeepScreenON(KeepON,Interval_Second);
        }
    }





    /**
     * GPS状态变化监听类，用于对LocationManager进行监听,重写LocationListener所有的方法
     */
    private class MyLocationListener implements LocationListener {

        /**
         * 第一次定位或地址改变后，重新定位到新的经纬度时调用
         *
         * @param location 经纬度对象
         */
        @Override
        public void onLocationChanged(Location location) {
            // The caller gets the position before the internal state changes, so the callback
            // still sees m_IsHasGetGPS from before this fix.
            SendLocationChanged_ToParent(location);
            m_IsHasGetGPS = true;
            // In one-shot mode the first fix unregisters the listener; otherwise updates keep
            // arriving until StopGetGPS.
            if (m_IsGetGPS_OnlyOnce) {
                RemoveListener();
                m_IsGetGPS_OnlyOnce = false;
            }
            // Any fix cancels both timeouts, so no fallback or failure message follows a
            // successful fix.
            StopTimer_GetGPS_ByGPS();
            StopTimer_GetGPS_ByNetwork();
            Log.i(TAG, "onLocationChanged：" + m_Provider_Name + "-->>函数被触发");
            Log.i(TAG, "时间：" + location.getTime());
            Log.i(TAG, "经度：" + location.getLongitude());
            Log.i(TAG, "纬度：" + location.getLatitude());
            Log.i(TAG, "海拔：" + location.getAltitude());
        }

        /**
         * 位置提供者状态改变时调用
         *
         * @param provider 位置提供者名字
         * @param status   位置提供者状态
         * @param extras   提供者状态扩展信息
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            boolean TempByNetwork = false;
            // The flag is true only for GPS events while the network was enabled at the last
            // query, and it goes to the caller as IsByFallBack even when no switch happens.
            if ((provider.equals(LocationManager.GPS_PROVIDER)) && (m_Enabled_ByNetwork)) {
                TempByNetwork = true;
            }

            // A status other than AVAILABLE switches to network only if no fix has arrived yet and
            // fallback is possible; otherwise the running timeout stays armed and ends the run.
            if (status != LocationProvider.AVAILABLE) {
                if ((false == m_IsHasGetGPS) && (TempByNetwork)) {
                    StopTimer_GetGPS_ByGPS();
                    StopTimer_GetGPS_ByNetwork();
                    GetGPS_ByNetwork();
                }
            }
            //调用调用者实现的回调函数，回调位置提供者状态改变时信息
            SendStatusChanged_ToParent(provider, status, extras, m_IsHasGetGPS, TempByNetwork);

            // The switch only logs; the decision whether to fall back has already been made above.
            switch (status) {
                case LocationProvider.AVAILABLE:
                    Log.i(TAG, "onStatusChanged：" + provider + "-->>当前GPS状态为可用状态");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Log.i(TAG, "onStatusChanged:" + provider + "-->>当前GPS状态为无服务状态");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.i(TAG, "onStatusChanged:" + provider + "-->>当前GPS状态为暂停服务状态");
                    break;
            }
        }

        /**
         * 位置提供者开启时调用
         *
         * @param provider 位置提供者名字
         */
        @Override
        public void onProviderEnabled(String provider) {
            // Enabling a provider is only reported to the caller and does not restart or switch
            // the current request.
            boolean TempByNetwork = false;
            if ((provider.equals(LocationManager.GPS_PROVIDER)) && (m_Enabled_ByNetwork)) {
                TempByNetwork = true;
            }

            //调用调用者实现的回调函数
            SendProviderEnabled_ToParent(provider, m_IsHasGetGPS, TempByNetwork);

            Log.i(TAG, "onProviderEnabled:" + provider + "方法被触发");

        }

        /**
         * 位置提供者关闭时调用，即用户手动关闭GPS时调用
         *
         * @param provider 位置提供者名字
         */
        @Override
        public void onProviderDisabled(String provider) {
            // Both timeouts are cancelled for any disabled provider. Unless a fallback is started
            // below, no timeout error follows and the caller learns of it only through
            // onProviderDisabled.
            StopTimer_GetGPS_ByGPS();
            StopTimer_GetGPS_ByNetwork();

            boolean TempByNetwork = false;
            if (provider.equals(LocationManager.GPS_PROVIDER) && m_Enabled_ByNetwork) {
                TempByNetwork = true;
            }

            // For example, if GPS is switched off before any fix while the network is enabled, the
            // request moves to the network provider with a fresh network timeout.
            if ((false == m_IsHasGetGPS) && (TempByNetwork)) {
                GetGPS_ByNetwork();
            }

            //调用调用者实现的回调函数
            SendProviderDisabled_ToParent(provider, m_IsHasGetGPS, TempByNetwork);

            Log.i(TAG, "onProviderDisabled:" + provider + "方法被触发");

        }

    }


    /**
     * 超时时间到执行线程：阻止GPS获取坐标，并转为网络定位（GPS阻止定位）
     */
    class TimerTask_GetGPS_ByGPS extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's thread and only posts a message, so the fallback runs on the
            // handler thread.
            myOperateHandler.sendEmptyMessage(MessageType_StopTimer_GetGPS_ByGPS);
        }
    }

    /**
     * 超时时间到执行线程：停止网络定位
     */
    class TimerTask_GetGPS_ByNetwork extends TimerTask {
        @Override
        public void run() {
            // Posts the network timeout so the final failure is handled on the handler thread.
            myOperateHandler.sendEmptyMessage(MessageType_StopTimer_GetGPS_ByNetwork);
        }
    }


    /**
     * 采集信息线程操作器
     */
    class MyOperateHandler extends Handler {

        public void handleMessage(Message msg) {
            // The bundle is read for every message, but only the start message carries data; the
            // timeout messages are sent empty.
            Bundle data = msg.getData();
            // Message codes other than the three defined ones are ignored.
            switch (msg.what) {
                case MessageType_StopTimer_GetGPS_ByGPS:
                    Operation_StopTimer_GetGPS_ByGPS();
                    break;
                case MessageType_StopTimer_GetGPS_ByNetwork:
                    Operation_StopTimer_GetGPS_ByNetwork();
                    break;
                case MessageType_Start_GetGPS:
                    StartGetGPS(data.getBoolean("GetGPS_OnlyOnce"));
                    break;
            }
        }

    }

}
