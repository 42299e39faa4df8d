/*
 * Shows the stored project records in a list, with an Add button, tap-to-modify and
 * long-press-to-delete. The parent hands in the settings and language objects through SetSetting
 * and SetLanguageItem, and receives Add and Modify clicks through OnListener_ProjectInfor.
 * onCreateView wires the views and posts two messages to MyHandler. When run, those messages set
 * the button text and rebuild two index-aligned lists from m_Setting_ProjectInfor, and the adapter
 * displays one of them. Deletion removes the project and its holes from the database, reloads both
 * settings objects and posts another rebuild.
 */
package com.ixvovo.necly.ptms.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.ixvovo.necly.ptms.Adapter.MyAdapter;
import com.ixvovo.necly.ptms.DataModel.HoleInforItem;
import com.ixvovo.necly.ptms.DataModel.LanguageItem;
import com.ixvovo.necly.ptms.DataModel.ProjectInforItem;
import com.ixvovo.necly.ptms.DataModel.SettingItem;
import com.ixvovo.necly.ptms.R;
import com.ixvovo.necly.ptms.utils.ContentItem;
import com.ixvovo.necly.ptms.utils.Setting_HoleInfor;
import com.ixvovo.necly.ptms.utils.Setting_ProjectInfor;

import java.util.ArrayList;

public class Fragment_ProjectInfor extends Fragment implements View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    private OnFragmentInteractionListener mListener;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // Control --------------------------------------
    private ListView LvProjectInfor;
    private Button BtnAdd;
    // Control --------------------------------------

    private String mParam1;
    private String mParam2;
    /**
     * Becomes true once onCreateView has posted its reloads; SetSetting checks it to decide
     * whether it must post a reload itself.
     */
    private boolean m_HasShowed = false;

    private Context mContext;
    private SettingItem m_Setting = null;
    private Setting_ProjectInfor m_Setting_ProjectInfor = null;
    private Setting_HoleInfor m_Setting_HoleInfor = null;

    /**
     * Shared by reference with MyAdapter_ProjectInfor, so clearing or appending here and calling
     * notifyDataSetChanged changes what the ListView shows.
     */
    private ArrayList<ContentItem> m_ListContentItem_ProjectInfor = new ArrayList<ContentItem>();
    /**
     * Kept index-aligned with m_ListContentItem_ProjectInfor: row i of the ListView is record i
     * here, which is what the click handlers rely on.
     */
    private ArrayList<ProjectInforItem> m_List_ProjectInfor = new ArrayList<ProjectInforItem>();
    /**
     * A Handler built with no Looper argument binds to the constructing thread's looper, so posted
     * reloads run later on that thread, not inside the posting call.
     */
    MyHandler myHandler= new MyHandler();
    private static final int MessageType_ReloadLanguage = 7001;
    private static final int MessageType_ReloadSettingData = 7002;
    private MyAdapter MyAdapter_ProjectInfor;
    /**
     * Gives the text lookups an object to read before the parent calls SetLanguageItem.
     */
    private LanguageItem m_LanguageItem = new LanguageItem(0);


    /**
     * The two strings go into the arguments Bundle, so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static Fragment_ProjectInfor newInstance(String param1, String param2) {
        Fragment_ProjectInfor fragment = new Fragment_ProjectInfor();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment_ProjectInfor() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_project_infor, container, false);
        mContext = view.getContext();

        // InitView must run first, since InitEvent attaches listeners to the views it finds.
        InitView(view);
        InitEvent();

        // Reload All
        DoHandle_ReloadLanguage();
        DoHandle_ReloadSettingData();
        // If SetSetting is called after this point but before the posted messages run, a second
        // rebuild is queued; each rebuild clears the lists first if rows are showing.
        m_HasShowed = true;

        return view;
    }

    // Init View And Events-A
    private void InitView(View view){
        LvProjectInfor = (ListView) view.findViewById(R.id.LvProjectInfor);
        BtnAdd = (Button)view.findViewById(R.id.BtnAdd);

        // Passing the field list itself, not a copy, is what lets later rebuilds update the
        // display.
        MyAdapter_ProjectInfor = new MyAdapter(view.getContext(), m_ListContentItem_ProjectInfor);
        LvProjectInfor.setAdapter(MyAdapter_ProjectInfor);
    }

    private void InitEvent(){
        BtnAdd.setOnClickListener(this);

        LvProjectInfor.setOnItemClickListener(this);
        LvProjectInfor.setOnItemLongClickListener(this);
    }

    // Init View And Events-B

    // Handle-A
    public void DoHandle_ReloadLanguage() {
        // The Bundle attached here is empty; handleMessage does not use message data.
        Message message = new Message();
        message.what = MessageType_ReloadLanguage;
        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void DoHandle_ReloadSettingData() {
        myHandler.sendEmptyMessage(MessageType_ReloadSettingData);
    }

    class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            msg.getData();

            // Any other what value is ignored.
            switch (msg.what) {
                case MessageType_ReloadLanguage:
                    Handle_ReloadLanguage();
                    break;
                case MessageType_ReloadSettingData:
                    Handle_ReloadSettingData();
                    break;
            }
        }
    }

    private void Handle_ReloadLanguage() {
        ReloadLanguage();
    }

    private void Handle_ReloadSettingData() {

        // With no settings object yet, nothing happens and the list keeps whatever it showed
        // before.
        if(m_Setting_ProjectInfor != null){

            // Clearing is skipped when the ListView has no rows; both lists are then appended to
            // as they stand.
            if(LvProjectInfor.getCount() > 0){ // Clear

                m_List_ProjectInfor.clear();

                m_ListContentItem_ProjectInfor.clear();
            }

            // Each record goes into both lists at the same index, paired with the hole-count label
            // text. For example, 3 stored projects give two lists of size 3 and a selection of row
            // 2.
            for (int i=0; i< m_Setting_ProjectInfor.GetList_ProjectInfor().size(); i++){

                m_List_ProjectInfor.add(m_Setting_ProjectInfor.GetList_ProjectInfor().get(i));

                ContentItem item = new ContentItem(
                        m_Setting_ProjectInfor.GetList_ProjectInfor().get(i),
                        m_LanguageItem.m_Language_ProjectInfor.m_DescTitle_HoleCount);
                m_ListContentItem_ProjectInfor.add(item);
            }


            // The adapter normally exists after InitView; the else branch builds one from the
            // activity's base context. setSelection(count - 1) scrolls to the last row.
            if (MyAdapter_ProjectInfor != null) {
                MyAdapter_ProjectInfor.notifyDataSetChanged();
                LvProjectInfor.setSelection(MyAdapter_ProjectInfor.getCount() - 1);
            } else {
                MyAdapter_ProjectInfor = new MyAdapter(this.getActivity().getBaseContext(), m_ListContentItem_ProjectInfor);
                LvProjectInfor.setAdapter(MyAdapter_ProjectInfor);
                LvProjectInfor.setSelection(MyAdapter_ProjectInfor.getCount() - 1);
            }


        }
    }

    private void ReloadLanguage(){
        BtnAdd.setText(m_LanguageItem.m_Language_ProjectInfor.m_BtnAdd);
    }
    // Handle-B

    // Open Method-A
    public void SetSetting(SettingItem Setting, Setting_ProjectInfor m_Setting_ProjectInfor,
                           Setting_HoleInfor m_Setting_HoleInfor){
        this.m_Setting = Setting;
        this.m_Setting_ProjectInfor = m_Setting_ProjectInfor;
        this.m_Setting_HoleInfor = m_Setting_HoleInfor;
        // Only the record list is cleared here; the displayed list is rebuilt by the posted
        // reload.
        m_List_ProjectInfor.clear();
        if(m_HasShowed == true){
            DoHandle_ReloadSettingData();
        }
    }

    public void SetLanguageItem(LanguageItem Language){
        // Only stores the object; the new texts appear on the next reload, not now.
        m_LanguageItem = Language;
    }
    // Open Method-B

    // Delete ProjectInfor?
    public void DeleteProjectInfor(final int intPosition, final ProjectInforItem ItemContent) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(m_LanguageItem.m_Language_AlertDialog.m_Title_AlertDialog);
        builder.setIcon(R.drawable.ic_error_blue);

        // The confirmation text joins the label strings with the project's name and hole count.
        String strMsg = m_LanguageItem.m_Language_ProjectInfor.m_Msg_Title_Delete+ "\n\n" +
                m_LanguageItem.m_Language_ProjectInfor.m_Msg_ProjectName_Delete+ ItemContent.GetProjectName() + "\n" +
                m_LanguageItem.m_Language_ProjectInfor.m_Msg_HoleCount_Delete+ ItemContent.GetHoleCount();
        builder .setMessage(strMsg);
        // 点击事件需要参数，这里先用final
        builder.setPositiveButton(m_LanguageItem.m_Language_AlertDialog.m_Text_DeleteButton,
           new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface arg0, int arg1) {

                 String strMsg = m_LanguageItem.m_Language_ProjectInfor.m_Msg_DeleteOK;
                 if(m_Setting_ProjectInfor != null) {


                     try {
                         // Delete the project and its holes
                         m_Setting_ProjectInfor.DeleteItemFromDB(ItemContent);
                         // A hole belongs to the project when its project name equals the
                         // project's name exactly (String.equals, case-sensitive).
                         for(int i = 0; i< m_Setting_HoleInfor.GetList_HoleInfor().size(); i++){
                             if(m_Setting_HoleInfor.GetList_HoleInfor().get(i).GetProjectName().equals(ItemContent.GetProjectName())){
                                 m_Setting_HoleInfor.DeleteItemFromDB(m_Setting_HoleInfor.GetList_HoleInfor().get(i).GetID());
                             }
                         }
                         // Reload from database
                         m_Setting_ProjectInfor.LoadFromDb();
                         m_Setting_HoleInfor.LoadFromDb();
                         DoHandle_ReloadSettingData();
                     }catch (Exception ex){
                         strMsg = m_LanguageItem.m_Language_ProjectInfor.m_Msg_DeleteFailed + "\n" + ex.getMessage();
                     }


                 }else{
                     strMsg = m_LanguageItem.m_Language_ProjectInfor.m_Msg_DeleteFailed;
                 }

                // One toast is shown on every path: success, failure, or no settings object.
                Toast.makeText(getActivity().getBaseContext(), strMsg, Toast.LENGTH_SHORT).show();



             }
         });
        // 点击事件需要参数，这里先用final
        builder.setNegativeButton(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton,
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface arg0, int arg1) {
              }
        });

        AlertDialog mAlertDialog = builder.create();

         // Touching outside the dialog does not dismiss it, so only a button press, or back,
         // closes it.
         mAlertDialog.setCanceledOnTouchOutside(false);
         mAlertDialog.show();


    }

    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.BtnAdd){
            SendBtnAddClick_ToParent();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int intPosition, long id) {
        if(parent.getId() == R.id.LvProjectInfor){
            // The ListView position indexes the record list directly, so the two lists must stay
            // aligned.
            SendBtnModifyClick_ToParent(intPosition, m_List_ProjectInfor.get(intPosition));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int intPosition, long id) {
        if(parent.getId() == R.id.LvProjectInfor){
            DeleteProjectInfor(intPosition, m_List_ProjectInfor.get(intPosition));
        }
        // Returning true consumes the long press, so an item click is not also delivered for it.
        return true;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    // Call To Parent -----------------------------------------------------
    public interface OnListener_ProjectInfor {
        void onBtnClick_Add();
        void onBtnClick_Modify(int Index, ProjectInforItem Content);

    }
    public OnListener_ProjectInfor onListener_ProjectInfor = null;

    public void SendBtnAddClick_ToParent(){
        // With no listener registered, the click is dropped without effect.
        if (null == onListener_ProjectInfor) {
            return;
        }
        onListener_ProjectInfor.onBtnClick_Add();
    }

    public void SendBtnModifyClick_ToParent(int Index, ProjectInforItem Content){
        if (null == onListener_ProjectInfor) {
            return;
        }
        onListener_ProjectInfor.onBtnClick_Modify(Index, Content);
    }

    public void setOnListener_ProjectInfor(OnListener_ProjectInfor listener) {
        this.onListener_ProjectInfor = listener;
    }
    // Call To Parent -----------------------------------------------------



}
