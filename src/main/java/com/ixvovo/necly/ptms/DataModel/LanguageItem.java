/*
 * Holds every piece of user-interface text in two languages. The text is grouped into one inner
 * class per screen or dialog, and a single integer index chooses which set is loaded. Building a
 * LanguageItem creates one instance of each inner class, and each instance fills its public String
 * fields at once through its own SetLanguage_Index, LoadLanguage and then LoadSimpleChinese or
 * LoadEnglish. A later switch goes through the outer SetLanguage_Index, which records the index
 * and forwards it to every inner instance so that each one overwrites its fields in place. There
 * are no getters for the text: readers use the public fields directly, so a reference to an inner
 * object held across a switch shows the new language, while a String copied out earlier keeps the
 * old one.
 */
package com.ixvovo.necly.ptms.DataModel;

/**
 * Top-level container that owns one text object per screen or dialog. The inner classes have
 * private constructors, which in Java are reachable only from code inside this top-level class, so
 * creating a LanguageItem is the only way to obtain these objects.
 */
public class LanguageItem {

    /**
     * Holds the last index passed to the constructor or to SetLanguage_Index. It is stored without
     * any range check, so it can hold a value for which no text was loaded.
     */
    private int m_Language_Index;
    /**
     * These are the only two indexes any LoadLanguage recognises. Every inner class compares its
     * argument with these constants using ==, so any other int matches neither branch and loads
     * nothing.
     */
    public static final int  LanguageType_Chinese = 0;
    /**
     * Adding a third language means adding a constant here, a new load method in every inner class
     * and an extra else-if branch in each LoadLanguage. An inner class that is left out keeps
     * whatever language it held before.
     */
    public static final int LanguageType_English = 1;

    /**
     * There is one text object per screen or dialog. The fields are public and not final, so
     * outside code can replace them or set them to null. SetLanguage_Index dereferences each field
     * and would throw NullPointerException on one that was set to null.
     */
    public Language_MyAdapter_HoleInfor m_Language_MyAdapter_HoleInfor;
    public Language_Main m_Language_Main;
    public Language_About m_Language_About;
    public Language_BleConnect m_Language_BleConnect;
    public Language_DataMeasure m_Language_DataMeasure;
    public Language_DataShare m_Language_DataShare;
    public Language_MeasureInfor m_Language_MeasureInfor;
    public Language_ProjectInfor m_Language_ProjectInfor;
    public Language_ProjectInfor_Edit m_Language_ProjectInfor_Edit;
    public Language_RecordQuery m_Language_RecordQuery;
    public Language_RecordQuery_ResultList m_Language_RecordQuery_ResultList;
    public Language_RecordQuery_ResultDetail m_Language_RecordQuery_ResultDetail;
    public Language_Setting m_Language_Setting;
    public Language_AlertDialog m_Language_AlertDialog;
    public Language_ChartSettingView m_Language_ChartSettingView;
    public Language_ChartSettingView_Record m_Language_ChartSettingView_Record;
    public Language_SettingViewExport m_Language_SettingViewExport;
    public Language_SettingViewHoleInfor m_Language_SettingViewHoleInfor;
    public Language_SettingViewHoleList m_Language_SettingViewHoleList;
    public Language_SettingViewInput m_Language_SettingViewInput;
    public Language_SettingViewItemName m_Language_SettingViewItemName;
    public Language_SettingViewReMeasure m_Language_SettingViewReMeasure;
    public Language_SettingViewResultAnalyse m_Language_SettingViewResultAnalyse;
    public Language_LocationHelper m_Language_LocationHelper;

    /**
     * Stores the index, then builds every text object with that same index. Each inner constructor
     * loads its strings immediately, so every public String is filled by the time this returns.
     * Example: new LanguageItem(LanguageType_English) leaves
     * m_Language_AlertDialog.m_Text_PositiveButton equal to "OK". With an index other than 0 or 1,
     * every String field of every text object stays null, and concatenating one of them into a
     * message produces the text "null".
     */
    public LanguageItem(int Language)
    {
        // No inner class reads this outer field; each one reads only the static constants.
        // Assigning it before or after the children are built therefore makes no difference.
        this.m_Language_Index = Language;

        // Each text object is an instance of a non-static inner class, so it holds an implicit
        // reference to this LanguageItem. The objects do not depend on one another, so the order
        // of creation below is free.
        this.m_Language_MyAdapter_HoleInfor = new Language_MyAdapter_HoleInfor(Language);

        this.m_Language_Main = new Language_Main(Language);

        this.m_Language_About = new Language_About(Language);

        this.m_Language_BleConnect = new Language_BleConnect(Language);

        this.m_Language_DataMeasure = new Language_DataMeasure(Language);

        this.m_Language_DataShare = new Language_DataShare(Language);

        this.m_Language_MeasureInfor = new Language_MeasureInfor(Language);

        this.m_Language_ProjectInfor = new Language_ProjectInfor(Language);

        this.m_Language_ProjectInfor_Edit = new Language_ProjectInfor_Edit(Language);

        this.m_Language_RecordQuery = new Language_RecordQuery(Language);
        this.m_Language_RecordQuery_ResultList = new Language_RecordQuery_ResultList(Language);
        this.m_Language_RecordQuery_ResultDetail = new Language_RecordQuery_ResultDetail(Language);

        this.m_Language_Setting = new Language_Setting(Language);

        this.m_Language_AlertDialog = new Language_AlertDialog(Language);
        // Each object from here on is built in the same way. A new inner class needs a line here
        // and a matching call in SetLanguage_Index. Without the first, its field stays null.
        // Without the second, it never changes language.
        this.m_Language_ChartSettingView=new Language_ChartSettingView(Language);
        this.m_Language_ChartSettingView_Record=new Language_ChartSettingView_Record(Language);
        this.m_Language_SettingViewExport=new Language_SettingViewExport(Language);
        this.m_Language_SettingViewHoleInfor=new Language_SettingViewHoleInfor(Language);
        this.m_Language_SettingViewHoleList=new Language_SettingViewHoleList(Language);
        this.m_Language_SettingViewInput=new Language_SettingViewInput(Language);
        this.m_Language_SettingViewItemName=new Language_SettingViewItemName(Language);
        this.m_Language_SettingViewReMeasure=new Language_SettingViewReMeasure(Language);
        this.m_Language_SettingViewResultAnalyse=new Language_SettingViewResultAnalyse(Language);
        this.m_Language_LocationHelper=new Language_LocationHelper(Language);

    }
    /**
     * Switches every text object in place instead of creating new ones, so references to the inner
     * objects held elsewhere stay valid and show the new text on their next field read. Example:
     * on an English item, SetLanguage_Index(LanguageType_Chinese) changes
     * m_Language_AlertDialog.m_Text_NegativeButton from "Cancel" to the Chinese caption. Passing 2
     * stores 2, but no inner LoadLanguage matches it, so all text stays English while
     * GetLanguage_Index reports 2.
     */
    public void SetLanguage_Index(int Language)
    {
        // Assigned before any forwarding and never rolled back. If a later call throws, this index
        // already names the new language even though some objects still hold the old text.
        this.m_Language_Index = Language;

        // The forwarding order matches the order of creation in the constructor. Any text object
        // missing from this list would keep its previous language after a switch.
        this.m_Language_MyAdapter_HoleInfor.SetLanguage_Index(Language);

        this.m_Language_Main.SetLanguage_Index(Language);

        this.m_Language_About.SetLanguage_Index(Language);

        this.m_Language_BleConnect.SetLanguage_Index(Language);

        this.m_Language_DataMeasure.SetLanguage_Index(Language);

        this.m_Language_DataShare.SetLanguage_Index(Language);

        this.m_Language_MeasureInfor.SetLanguage_Index(Language);

        this.m_Language_ProjectInfor.SetLanguage_Index(Language);

        this.m_Language_ProjectInfor_Edit.SetLanguage_Index(Language);

        this.m_Language_RecordQuery.SetLanguage_Index(Language);
        this.m_Language_RecordQuery_ResultList.SetLanguage_Index(Language);
        this.m_Language_RecordQuery_ResultDetail.SetLanguage_Index(Language);

        this.m_Language_Setting.SetLanguage_Index(Language);

        this.m_Language_AlertDialog.SetLanguage_Index(Language);
        this.m_Language_ChartSettingView.SetLanguage_Index(Language);
        this.m_Language_ChartSettingView_Record.SetLanguage_Index(Language);
        this.m_Language_SettingViewExport.SetLanguage_Index(Language);
        this.m_Language_SettingViewHoleInfor.SetLanguage_Index(Language);
        this.m_Language_SettingViewHoleList.SetLanguage_Index(Language);
        this.m_Language_SettingViewInput.SetLanguage_Index(Language);
        this.m_Language_SettingViewItemName.SetLanguage_Index(Language);
        this.m_Language_SettingViewReMeasure.SetLanguage_Index(Language);
        this.m_Language_SettingViewResultAnalyse.SetLanguage_Index(Language);
        this.m_Language_LocationHelper.SetLanguage_Index(Language);
    }
    /**
     * Returns the stored index unchanged. After an unsupported value was passed in, this is a
     * number that loaded no text, so it cannot be used to infer which language the fields actually
     * show.
     */
    public int GetLanguage_Index(){ return m_Language_Index; }

    //region "class LanguageItem 定义的语言项 类"
    //region Language_ProjectInfor 语言
    public class Language_ProjectInfor{
        /**
         * Text for the project list: a hole-count caption, a delete confirmation split into a
         * title, a name caption and a count caption, the delete results, and the add button. Every
         * field starts null and is first filled during construction.
         */
        public String m_DescTitle_HoleCount;
        /**
         * The title and the two captions of the delete confirmation are kept as separate strings.
         * This class never joins them, so their order and spacing are decided by whatever code
         * combines them.
         */
        public String m_Msg_Title_Delete;
        public String m_Msg_ProjectName_Delete;
        public String m_Msg_HoleCount_Delete;
        public String m_Msg_DeleteOK;
        public String m_Msg_DeleteFailed;
        public String m_BtnAdd;

        /**
         * Copy of the index this object last loaded. It is private, and its only reader is
         * SetLanguage_Index, which passes it straight back to LoadLanguage, so it adds no
         * behaviour of its own.
         */
        private int m_Language_Index;
        /**
         * Private, so only LanguageItem can create this object. It loads straight away, so a new
         * instance is fully populated unless the index is unsupported, in which case every field
         * stays null.
         */
        private Language_ProjectInfor(int Language)
        {
            SetLanguage_Index(Language);
        }
        /**
         * Package-private entry point that LanguageItem calls on a language switch. It stores the
         * index, then reloads, which overwrites every field that the chosen load method sets.
         */
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            // Passes the field that was just assigned, which equals the Language parameter, so the
            // stored index and the loaded text agree.
            LoadLanguage(m_Language_Index);
        }
        /**
         * Picks the load method by comparing with the outer class's constants. An index that
         * matches neither leaves every field unchanged: null on the first load, or the previous
         * language's text after a switch.
         */
        void LoadLanguage(int Language)
        {
            // The Chinese branch is tested first. Because the two constants differ, the order of
            // the tests never changes which method runs.
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        /**
         * Both load methods assign the same seven fields. A field set by only one of them would
         * keep the other language's text after a switch.
         */
        void LoadSimpleChinese() {
            // The list caption and the dialog's count caption have identical text in each
            // language, but they live in separate fields, so each can be changed on its own.
            m_DescTitle_HoleCount = "孔数量：";
            m_Msg_Title_Delete = "确定删除如下工程?";
            m_Msg_ProjectName_Delete = "工程名：";
            m_Msg_HoleCount_Delete = "孔数量：";
            m_Msg_DeleteOK = "工程信息删除成功！";
            m_Msg_DeleteFailed = "工程信息删除失败！";
            m_BtnAdd="添加";
        }
        void LoadEnglish() {
            // Several English captions in this file end with the full-width colon U+FF1A, copied
            // from the Chinese text, rather than an ASCII colon. Any comparison or parsing on
            // these captions has to use the same character.
            m_DescTitle_HoleCount = "Borehole Count：";
            m_Msg_Title_Delete = "Sure to delete the following project?";
            // Contains two tab characters between the words, while the Chinese counterpart has
            // none, so the English confirmation spaces this caption differently from the Chinese
            // one.
            m_Msg_ProjectName_Delete = "Project \t\tName：";
            m_Msg_HoleCount_Delete = "Borehole Count：";
            m_Msg_DeleteOK = "Project deleted successfully! ";
            m_Msg_DeleteFailed = "Project deleted failed! ";
            // The English button reads "New" while the Chinese caption means add. The two load
            // methods are paired by field, not by literal translation.
            m_BtnAdd="New";
        }
    }

    //endregion

    //region Language_ProjectInfor_Edit 语言
    public class Language_ProjectInfor_Edit{
        /**
         * Text for the project edit screen: project name and hole-list captions, the hole delete
         * confirmation, two project-name errors, three hole buttons, and the save and cancel
         * buttons.
         */
        public String m_Label_ProjectName;
        public String m_Label_HoleList;
        public String m_Msg_Title_DeleteHole;
        public String m_Msg_HoleName_DeleteHole;
        public String m_Msg_HoleDeleteOK;
        public String m_Msg_HoleDeleteFailed;
        /**
         * These are message texts only. No check on the project name, whether empty or duplicate,
         * happens in this class.
         */
        public String m_ErrorMsg_ProjectName_Null;
        public String m_ErrorMsg_ProjectName_Exist;
        public String m_BtnAdd;
        public String m_BtnModify;
        public String m_BtnDelete;
        public String m_BtnOK;
        public String m_BtnCancel;

        private int m_Language_Index;
        /**
         * Loads at construction, exactly like the project list text. Both classes hold an m_BtnAdd
         * field with different captions, so each screen keeps its own wording.
         */
        private Language_ProjectInfor_Edit(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        /**
         * Any index other than the two supported constants leaves all thirteen fields as they
         * were.
         */
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Label_ProjectName="工程名称";
            m_Label_HoleList="孔列表";
            // Ends with two newline characters, so any text appended after this title, such as the
            // hole name caption, starts after a blank line.
            m_Msg_Title_DeleteHole="确定删除如下孔信息?\n\n";
            m_Msg_HoleName_DeleteHole="孔名称：";
            m_Msg_HoleDeleteOK="孔信息删除成功! ";
            m_Msg_HoleDeleteFailed="孔信息删除失败! ";
            m_ErrorMsg_ProjectName_Null="工程名称不能为空！";
            m_ErrorMsg_ProjectName_Exist="工程名称已经存在！";
            m_BtnAdd="添加新孔";
            m_BtnModify="修改当前孔";
            m_BtnDelete="删除当前孔";
            m_BtnOK="保存修改";
            m_BtnCancel="取消";
        }
        void LoadEnglish() {
            m_Label_ProjectName="Project Name";
            m_Label_HoleList="Borehole List";
            // The English title keeps the same trailing pair of newlines as the Chinese one, so
            // both languages produce the same layout when text is appended.
            m_Msg_Title_DeleteHole="Sure to delete the following borehole?\n\n";
            m_Msg_HoleName_DeleteHole="Borehole Name: ";
            m_Msg_HoleDeleteOK="Borehole deleted successfully! ";
            m_Msg_HoleDeleteFailed="Borehole deleted failed! ";
            m_ErrorMsg_ProjectName_Null="Project name cannot be empty!";
            m_ErrorMsg_ProjectName_Exist="Project name already exists!";
            // English button captions are shorter than the Chinese ones: the Chinese texts say add
            // new hole, modify current hole and delete current hole.
            m_BtnAdd="New Hole";
            m_BtnModify="Edit Hole";
            m_BtnDelete="Delete Hole";
            m_BtnOK="Save";
            m_BtnCancel="Cancel";
        }
    }

    //endregion

    //region Language_RecordQuery 语言
    public class Language_RecordQuery{

        /**
         * Text for the record query filter: date and time captions for the start and end of the
         * range, project and hole filter captions, the catch-all item, the wipe confirmation, the
         * range error, list dialog titles and three buttons.
         */
        public String m_Label_Title_Start;
        public String m_TxtTitle_StartDate;
        public String m_TxtTitle_StartTime;

        public String m_Label_Title_End;
        public String m_TxtTitle_EndDate;
        public String m_TxtTitle_EndTime;

        public String m_Label_Title_ProjectInfor;
        public String m_TxtTitle_ProjectName;
        public String m_TxtTitle_HoleName;

        /**
         * Text of the catch-all filter entry. It changes on a language switch, so any code that
         * identifies this entry by its text has to compare against the current value, not a value
         * saved earlier.
         */
        public String m_ItemNameString_All;

        public String m_Msg_DeleteConfirm;
        public String m_ErrorMsg_DateRange;
        public String m_Msg_Title_ProjectList;
        public String m_Msg_Title_HoleList;

        public String m_BtnClearDBData;
        public String m_BtnReset;
        public String m_BtnQuery;

        private int m_Language_Index;
        /**
         * Built with the outer index and loaded immediately. A later call to SetLanguage_Index
         * from LanguageItem overwrites all seventeen fields.
         */
        private Language_RecordQuery(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        /**
         * Start and end both reuse plain date and time captions. The start and end labels tell the
         * two pairs apart.
         */
        void LoadSimpleChinese() {
            m_Label_Title_Start="起始节点";
            m_TxtTitle_StartDate="日期";
            m_TxtTitle_StartTime="时间";
            m_Label_Title_End="结束节点";
            m_TxtTitle_EndDate="日期";
            m_TxtTitle_EndTime="时间";
            m_Label_Title_ProjectInfor="工程信息";
            m_TxtTitle_ProjectName="工程名";
            m_TxtTitle_HoleName="孔名称";
            m_ItemNameString_All="全部";
            // Two newlines and then a third put two blank lines between the question and the
            // permanent-deletion warning. The English text uses the same three-newline layout.
            m_Msg_DeleteConfirm="确定要清空所有记录吗?\n\n\n清空后数据将永久删除！";
            // The Chinese text says the start must not be later than the end. The English text
            // says the end should be greater than the start. Neither text enforces anything,
            // because this class only supplies the wording.
            m_ErrorMsg_DateRange="起始时间节点不能大于结束时间节点！";
            m_Msg_Title_ProjectList="工程列表";
            m_Msg_Title_HoleList="孔列表";
            m_BtnClearDBData="清空数据";
            m_BtnReset="重置条件";
            m_BtnQuery="查询";
        }
        void LoadEnglish() {
            m_Label_Title_Start="Begin";
            m_TxtTitle_StartDate="Date";
            m_TxtTitle_StartTime="Time";
            m_Label_Title_End="End";
            m_TxtTitle_EndDate="Date";
            m_TxtTitle_EndTime="Time";
            m_Label_Title_ProjectInfor="Project Information";
            m_TxtTitle_ProjectName="Project Name";
            m_TxtTitle_HoleName="Borehole Name";
            m_ItemNameString_All="All";
            m_Msg_DeleteConfirm="Sure to wipe all data?\n\n\nData will be permanently deleted!";
            // English wording of the date-range error. It describes the same rule as the Chinese
            // text, phrased from the end point.
            m_ErrorMsg_DateRange="The end date-time should be greater than the begin date-time!";
            m_Msg_Title_ProjectList="Project List";
            m_Msg_Title_HoleList="Borehole List";
            m_BtnClearDBData="Wipe Data";
            m_BtnReset="Reset Filter";
            m_BtnQuery="Query";
        }
    }

    //endregion

    //region Language_RecordQuery_ResultList 语言
    public class Language_RecordQuery_ResultList{

        /**
         * Text for the query result table: column headers, manual and automatic mode labels,
         * record and file delete messages, the record delete confirmation, copy and share prompts,
         * a storage-location caption and two buttons.
         */
        public String m_TxtCurrentID;

        public String m_ID_TableTitle;
        public String m_ProjectName_TableTitle;
        public String m_HoleName_TableTitle;
        public String m_Depth_TableTitle;
        public String m_RecordDate_TableTitle;
        public String m_Operator_TableTitle;
        public String m_Mode_TableTitle;

        /**
         * Values for the mode column. They change with the language, so a stored mode has to be
         * kept in a form that does not depend on these captions if it must survive a switch.
         */
        public String m_Mode_Manual;
        public String m_Mode_Auto;

        /**
         * Offered before an export. It is distinct from m_Msg_DeleteConfirm, which asks about
         * deleting all exported files on its own.
         */
        public String m_Msg_DeleteConfirm_BeforeExport;

        public String m_Msg_RecordDeleteOK;
        public String m_Msg_RecordDeleteFailed;

        public String m_Msg_FileDeleteOK;
        public String m_Msg_FileDeleteFailed;

        public String m_Msg_Title_Delete;
        public String m_Msg_ProjectName_Delete;
        public String m_Msg_HoleName_Delete;
        public String m_Msg_RecordDate_Delete;

        /**
         * The message shown after a file name is copied. A message with the same text exists in
         * Language_DataShare as a separate field.
         */
        public String m_Msg_Copied_FileName;
        public String m_Msg_ShareConfirm_FilePath;
        public String m_Msg_ShareConfirm_RightNow;
        public String m_Msg_ShareIntentTitle;

        public String m_Msg_DeleteConfirm;

        /**
         * Storage-location caption. The same literal is set separately in
         * Language_RecordQuery_ResultDetail and Language_DataShare, so changing one leaves the
         * others as they were.
         */
        public String m_BtnClearFile;
        public String m_Flag_FilePath;

        public String m_BtnExport;

        private int m_Language_Index;
        /**
         * Constructed only by LanguageItem. It loads at once, so all its fields hold text in the
         * requested language before the outer constructor continues.
         */
        private Language_RecordQuery_ResultList(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        /**
         * The Chinese m_TxtCurrentID means sequence number, while m_ID_TableTitle is the literal
         * ID. In English both become "ID".
         */
        void LoadSimpleChinese() {
            m_TxtCurrentID="序号";
            m_ID_TableTitle="ID";
            m_ProjectName_TableTitle="工程名称";
            m_HoleName_TableTitle="孔名称";
            m_Depth_TableTitle="深度";
            m_RecordDate_TableTitle="测量时间";
            m_Operator_TableTitle="操作人";
            m_Mode_TableTitle="测量模式";
            m_Mode_Manual="手动测量";
            m_Mode_Auto="自动测量";
            m_Msg_RecordDeleteOK="数据删除成功！";
            m_Msg_RecordDeleteFailed="数据删除失败！";
            m_Msg_FileDeleteOK="文件删除成功！";
            m_Msg_FileDeleteFailed="文件删除失败！";
            // The Chinese confirmation puts two blank lines before the permanent-deletion warning.
            // Its English counterpart below uses the same layout.
            m_Msg_DeleteConfirm="确定要删除所有已导出文件吗?\n\n\n数据将永久删除！";
            // This question is a single line in both languages, unlike the wipe confirmation above
            // it.
            m_Msg_DeleteConfirm_BeforeExport="导出前要删除以前的所有已导出文件吗?";
            m_Flag_FilePath="手机存储卡";
            m_Msg_Title_Delete="确定删除如下记录?";
            m_Msg_ProjectName_Delete="工程名：";
            m_Msg_HoleName_Delete="孔名称：";
            m_Msg_RecordDate_Delete="测量时间：";
            m_Msg_Copied_FileName="文件名称已经复制！";
            // Ends with two newlines, and m_Msg_ShareConfirm_RightNow starts with two. Joining
            // prefix, then path, then suffix in English gives "File saved at:", a blank line, the
            // path, a blank line, then "Share the file right now?".
            m_Msg_ShareConfirm_FilePath="文件已经保存在：\n\n";
            // Starts with two newlines so that it separates cleanly from whatever comes before it,
            // such as the path that follows the prefix above.
            m_Msg_ShareConfirm_RightNow="\n\n是否现在进行分享？";
            m_Msg_ShareIntentTitle="选择一个要进行分享的App...";
            m_BtnClearFile="清理文件";
            m_BtnExport="导出";
        }
        void LoadEnglish() {
            // English values start here. m_TxtCurrentID and m_ID_TableTitle are identical strings
            // in this branch.
            m_TxtCurrentID="ID";
            m_ID_TableTitle="ID";
            m_ProjectName_TableTitle="Project";
            m_HoleName_TableTitle="Borehole";
            m_Depth_TableTitle="Depth";
            m_RecordDate_TableTitle="Record Date";
            m_Operator_TableTitle="Operator";
            m_Mode_TableTitle="Mode";
            m_Mode_Manual="Manual";
            m_Mode_Auto="Automatic";
            m_Msg_RecordDeleteOK="Record delete completed!";
            m_Msg_RecordDeleteFailed="Record delete failed!";
            m_Msg_FileDeleteOK="Files delete completed!";
            m_Msg_FileDeleteFailed="Files delete failed!";
            m_Msg_DeleteConfirm="Sure to delete all exported files?\n\n\nFile will be permanently deleted!";
            m_Msg_DeleteConfirm_BeforeExport="Do you want to delete all previously exported files before Export?";
            m_Flag_FilePath="Storage Card";
            m_Msg_Title_Delete="Sure to delete the following record?";
            // Same tab-padded caption as the one in Language_ProjectInfor, set in a separate
            // field.
            m_Msg_ProjectName_Delete="Project \t\tName：";
            m_Msg_HoleName_Delete="Borehole Name：";
            // Contains three tab characters, one more than the project caption two lines above.
            m_Msg_RecordDate_Delete="Record \t\t\tDate：";
            m_Msg_Copied_FileName="The file name has been copied!";
            m_Msg_ShareConfirm_FilePath="File saved at:\n\n";
            m_Msg_ShareConfirm_RightNow="\n\nShare the file right now?";
            m_Msg_ShareIntentTitle="Choose an App to share...";
            m_BtnClearFile="Clear Files";
            m_BtnExport="Export";
        }
    }

    //endregion

    //region Language_RecordQuery_ResultDetail 语言
    public class Language_RecordQuery_ResultDetail{

        /**
         * Text for a single record's detail view: header captions, chart axis names, table headers
         * for combined, positive-pass and negative-pass X, Y and temperature, a storage-location
         * caption and three buttons.
         */
        public String m_Label_ProjectName;
        public String m_Label_HoleName;
        public String m_Label_RecordDate;
        public String m_AxisName_X;
        public String m_AxisName_Y;
        /**
         * Table headers follow a pattern. The plain forms are the combined values, _P marks the
         * positive pass and _N the negative pass, each with X, Y and temperature.
         */
        public String m_Depth_DataTable;
        public String m_DataX_DataTable;
        public String m_DataY_DataTable;
        public String m_DataT_DataTable;
        public String m_DataX_P_DataTable;
        public String m_DataY_P_DataTable;
        public String m_DataT_P_DataTable;
        public String m_DataX_N_DataTable;
        public String m_DataY_N_DataTable;
        public String m_DataT_N_DataTable;
        public String m_Flag_FilePath;
        public String m_BtnChangeView;
        public String m_BtnSaveAsBaseLine;
        public String m_BtnExport;

        private int m_Language_Index;
        /**
         * Loads at construction. Apart from the header captions, storage caption and buttons, its
         * texts are the same as those in Language_DataMeasure, but the two sets are kept in
         * separate fields.
         */
        private Language_RecordQuery_ResultDetail(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Label_ProjectName="工程名称：";
            // The Chinese hole caption has tab characters between its three characters, which the
            // other two header captions do not have.
            m_Label_HoleName="孔\t名\t称：";
            m_Label_RecordDate="测量时间：";
            m_AxisName_X="X轴";
            m_AxisName_Y="Y轴";
            m_Depth_DataTable="深度";
            m_DataX_DataTable="X 轴";
            m_DataY_DataTable="Y 轴";
            m_DataT_DataTable="温度 T";
            m_DataX_P_DataTable="正测X";
            m_DataY_P_DataTable="正测Y";
            m_DataT_P_DataTable="正测温度";
            m_DataX_N_DataTable="反测X";
            m_DataY_N_DataTable="反测Y";
            m_DataT_N_DataTable="反测温度";
            m_Flag_FilePath="手机存储卡";
            m_BtnChangeView="切换视图";
            m_BtnSaveAsBaseLine="设为基准";
            m_BtnExport="导出";
        }
        /**
         * The English header captions end with the full-width colon, as the Chinese ones do.
         */
        void LoadEnglish() {
            m_Label_ProjectName="Project Name：";
            m_Label_HoleName="Borehole Name：";
            m_Label_RecordDate="Record Date：";
            // The English axis names are single letters, while the Chinese ones add the word for
            // axis. The longer English forms appear in the table headers below.
            m_AxisName_X="X";
            m_AxisName_Y="Y";
            m_Depth_DataTable="Depth";
            m_DataX_DataTable="X-Axis";
            m_DataY_DataTable="Y-Axis";
            // The combined temperature header is spelled out in full in English, while the
            // pass-specific headers below abbreviate it to T.
            m_DataT_DataTable="Temperature";
            m_DataX_P_DataTable="X-Positive";
            m_DataY_P_DataTable="Y-Positive";
            m_DataT_P_DataTable="T-Positive";
            m_DataX_N_DataTable="X-Negative";
            m_DataY_N_DataTable="Y-Negative";
            m_DataT_N_DataTable="T-Negative";
            m_Flag_FilePath="Storage Card";
            m_BtnChangeView="View Switch";
            m_BtnSaveAsBaseLine="Set Baseline";
            m_BtnExport="Export";
        }
    }

    //endregion

    //region Language_MyAdapter_HoleInfor 语言
    public class Language_MyAdapter_HoleInfor{
        /**
         * Captions for items in a hole list: a depth caption, a measuring-range title, top and
         * bottom depth captions, and longitude and latitude captions.
         */
        public String m_Label_Depth_Range;
        public String m_Title_Depth_Range;
        /**
         * m_Label_Depth_End holds the top-depth caption and m_Label_Depth_Start the bottom-depth
         * caption in both languages. Language_MeasureInfor and Language_SettingViewHoleInfor use
         * the same pairing.
         */
        public String m_Label_Depth_End;
        public String m_Label_Depth_Start;

        public String m_Label_Longitude;
        public String m_Label_Latitude;

        private int m_Language_Index;
        /**
         * Private constructor, called only from LanguageItem. It loads immediately, so the six
         * captions are set before the object is stored.
         */
        private Language_MyAdapter_HoleInfor(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        /**
         * Chinese captions end with the full-width colon.
         */
        void LoadSimpleChinese() {
            m_Label_Depth_Range="深度：";
            m_Title_Depth_Range="测量范围：";
            m_Label_Depth_End="顶部深度：";
            m_Label_Depth_Start="底部深度：";
            m_Label_Longitude="经度：";
            m_Label_Latitude="纬度：";
        }
        void LoadEnglish() {
            m_Label_Depth_Range="Depth:";
            // English captions use ASCII colons. Only m_Title_Depth_Range ends with a space after
            // its colon.
            m_Title_Depth_Range="Depth Range: ";
            m_Label_Depth_End="Top Depth:";
            m_Label_Depth_Start="Bottom Depth:";
            m_Label_Longitude="Longitude:";
            m_Label_Latitude="Latitude:";
        }
    }

    //endregion

    //region Language_Main 语言
    public class Language_Main{

        /**
         * Largest group: user and device captions, the no-device text, menu item and menu button
         * names, one title per screen, status and error messages, press-again hints, permission
         * refusal notices and a hole-list dialog title.
         */
        public String m_Label_UserName;
        public String m_Label_DeviceName;
        public String m_String_NoDevice;

        public String m_MenuItem_Project;
        public String m_MenuItem_Measure;
        public String m_MenuItem_Record;
        public String m_MenuItem_Setting;
        public String m_MenuItem_Share;
        public String m_MenuItem_About;
        public String m_MenuItem_AdvSetting;

        public String m_MenuBtnHoleList;
        public String m_MenuBtnViewSwitch;
        public String m_MenuBtnLocation;
        public String m_MenuBtnReMeasure;
        public String m_MenuBtnBackup;
        public String m_MenuBtnDelete;
        public String m_MenuBtnSetting;

        /**
         * There is one title per screen. m_Title_Init and m_Title_BleConnect have the same text in
         * both languages, and so do m_Title_Seting and m_MenuItem_Setting in English.
         */
        public String m_Title_Init;
        public String m_Title_ProjectInfor;
        public String m_Title_ProjectInfor_Edit;
        public String m_Title_BleConnect;
        public String m_Title_MeasureInfor;
        public String m_Title_RecordQuery;
        public String m_Title_RecordQuery_ResultList;
        public String m_Title_RecordQuery_ResultDetail;
        public String m_Title_Seting;
        public String m_Title_DataShare;
        public String m_Title_AdvSetting;
        public String m_Title_About;

        /**
         * General status messages. Several end with a colon or with newlines so that a value can
         * follow them directly.
         */
        public String m_Msg_Disconnected;
        public String m_Msg_PoorComQuality;
        /**
         * Ends with a colon and a space in English, so a device name appended directly reads as
         * "Connect to device: " followed by the name.
         */
        public String m_Msg_ConnectTo;
        public String m_Msg_HasNotSave;
        public String m_Msg_HasNotCompleteMeasure;
        public String m_Msg_AllDataClearOK;
        public String m_Msg_AllDataClearFail;
        /**
         * Ends with a colon and no space in English, so an index appended directly follows the
         * colon without a gap.
         */
        public String m_Msg_OutOfBounds;
        public String m_Msg_FileReadError;
        public String m_Msg_HoleFound_None;
        public String m_Msg_HoleList_None;
        public String m_Msg_Hole_SelectedError;

        /**
         * Press-again hints and refusal notices. Their English texts are shorter than the Chinese
         * ones and are not literal translations.
         */
        public String m_Msg_Tips_Disconnected_BLE;
        public String m_Msg_Tips_ExitApp;
        public String m_Msg_Tips_Refuse_Location;
        public String m_Msg_Tips_Refuse_Storage;
        public String m_Msg_Tips_Refuse_SomePermission;

        public String m_Title_AlertDialog_HoleList;

        private int m_Language_Index;
        /**
         * Built and loaded by LanguageItem with the same index as every other text object, so
         * titles and menu names always switch together with the screens' own text.
         */
        private Language_Main(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Label_UserName="用户名称：";
            m_Label_DeviceName="设备名称：";
            m_String_NoDevice="未连接";
            m_MenuItem_Project="工程配置";
            m_MenuItem_Measure="数据测量";
            m_MenuItem_Record="历史记录";
            m_MenuItem_Setting="系统设置";
            m_MenuItem_Share="备份&恢复";
            m_MenuItem_About="关于我们";
            m_MenuItem_AdvSetting="工厂参数";
            m_MenuBtnHoleList="孔列表";
            m_MenuBtnViewSwitch="切换视图";
            m_MenuBtnLocation="定位";
            m_MenuBtnReMeasure="重测";
            m_MenuBtnBackup="备份";
            m_MenuBtnDelete="删除";
            m_MenuBtnSetting="设置";
            m_Title_Init="Ble 设备";
            m_Title_ProjectInfor="工程配置";
            m_Title_ProjectInfor_Edit="工程编辑";
            m_Title_BleConnect="Ble 设备";
            m_Title_MeasureInfor="测量信息";
            m_Title_RecordQuery="数据查询";
            m_Title_RecordQuery_ResultList="查询结果";
            m_Title_RecordQuery_ResultDetail="数据详情";
            m_Title_Seting="参数设置";
            m_Title_DataShare="备份&恢复";
            m_Title_AdvSetting="高级设置";
            m_Title_About="关于我们";
            m_Msg_Disconnected="蓝牙连接已断开！";
            m_Msg_PoorComQuality="通信质量欠佳，数据丢失！";
            m_Msg_ConnectTo="已成功连接到设备：";
            m_Msg_HasNotSave="数据尚未保存，确定要离开当前界面吗？";
            m_Msg_HasNotCompleteMeasure="测量尚未完成，确定要结束本次测量吗？";
            m_Msg_AllDataClearOK="所有数据已清空！";
            // Ends with CRLF pairs rather than the plain newline used by most messages here. The
            // trailing blank line separates any detail that is appended after it.
            m_Msg_AllDataClearFail="数据删除失败！\r\n\r\n";
            m_Msg_OutOfBounds="数据选择错误！索引越界：";
            // Identical in both languages to Language_DataMeasure.m_Msg_FileReadError, but stored
            // separately, so a wording change has to be made in both classes.
            m_Msg_FileReadError="无法续测！\n缓存文件读取错误！";
            m_Msg_HoleFound_None="没有定位到有效的孔！";
            m_Msg_HoleList_None="没有检测到有效的孔配置数据！";
            m_Msg_Hole_SelectedError="孔数据选择错误！";
            // The two press-again hints share the same leading phrase, and only the action
            // differs.
            m_Msg_Tips_Disconnected_BLE="再次点击 断开蓝牙连接！";
            m_Msg_Tips_ExitApp="再次点击 退出当前应用！";
            m_Msg_Tips_Refuse_Location="您拒绝了位置权限的授予，系统无法继续执行命令...";
            m_Msg_Tips_Refuse_Storage="您拒绝了软件读写文件权限的授予，系统无法继续执行命令...";
            m_Msg_Tips_Refuse_SomePermission="您拒绝了软件部分权限的授予，系统无法继续执行命令...";
            m_Title_AlertDialog_HoleList="孔列表";
        }
        /**
         * English values. Menu items and screen titles differ in places, for example "Retrieval"
         * for the menu item and "Record Query" for the title.
         */
        void LoadEnglish() {
            m_Label_UserName="User ID:";
            m_Label_DeviceName="Device ID:";
            m_String_NoDevice="Disconnected";
            m_MenuItem_Project="Project";
            m_MenuItem_Measure="Measurement";
            m_MenuItem_Record="Retrieval";
            m_MenuItem_Setting="Configuration";
            m_MenuItem_Share="Backup & Recovery";
            m_MenuItem_About="About";
            m_MenuItem_AdvSetting="Factory";
            m_MenuBtnHoleList="Borehole List";
            m_MenuBtnViewSwitch="View Switch";
            m_MenuBtnLocation="Borehole Location";
            m_MenuBtnReMeasure="Remeasure";
            m_MenuBtnBackup="Backup";
            m_MenuBtnDelete="Delete";
            m_MenuBtnSetting="Setting";
            m_Title_Init="Ble Device";
            m_Title_ProjectInfor="Project";
            m_Title_ProjectInfor_Edit="Project Editing";
            m_Title_BleConnect="Ble Device";
            m_Title_MeasureInfor="Measurement Settings";
            m_Title_RecordQuery="Record Query";
            m_Title_RecordQuery_ResultList="Query Result";
            m_Title_RecordQuery_ResultDetail="Data Detail";
            m_Title_Seting="Configuration";
            m_Title_DataShare="Backup & Recovery";
            m_Title_AdvSetting="Factory";
            m_Title_About="About";
            m_Msg_Disconnected="Disconnected!";
            // The newline in the middle puts the data-loss sentence on its own line. The Chinese
            // text is a single line.
            m_Msg_PoorComQuality="Poor communication quality! \nData lost !";
            // Keeps the trailing space after the colon, unlike m_Msg_OutOfBounds, so both texts
            // can be joined with a value without adding separators.
            m_Msg_ConnectTo="Connect to device: ";
            m_Msg_HasNotSave="Leave the current interface without saving data?";
            m_Msg_HasNotCompleteMeasure="Sure to end this measurement?(Current data will be discarded)";
            m_Msg_AllDataClearOK="Data cleared successfully!";
            m_Msg_AllDataClearFail="Data cleared failed!\r\n\r\n";
            // The English text drops the data-selection phrase that leads the Chinese message and
            // keeps only the index part.
            m_Msg_OutOfBounds="Index out of bounds:";
            m_Msg_FileReadError="Unable to continue measurement! \nFile read error!";
            m_Msg_HoleFound_None="No valid holes are located!";
            m_Msg_HoleList_None="No valid holes detected!";
            m_Msg_Hole_SelectedError="Borehole selection error!";
            m_Msg_Tips_Disconnected_BLE="Click again to disconnect device!";
            m_Msg_Tips_ExitApp="Click again to exit the App!";
            m_Msg_Tips_Refuse_Location="The App cannot run without permission of gps!";
            m_Msg_Tips_Refuse_Storage="The App cannot run without permission of storage access";
            m_Msg_Tips_Refuse_SomePermission="The App cannot run without permission that you have denied";
            m_Title_AlertDialog_HoleList="Borehole List";
        }
    }

    //endregion

    //region Language_AlertDialog 语言
    public class Language_AlertDialog{

        /**
         * Generic dialog title and button captions: OK and Cancel, plus share, delete, wipe,
         * retain, keep-searching, disable-Bluetooth and enable-location actions.
         */
        public String m_Title_AlertDialog;
        public String m_Text_PositiveButton;
        public String m_Text_NegativeButton;
        public String m_Text_ShareButton;
        public String m_Text_DeleteButton;
        public String m_Text_WipeButton;
        public String m_Text_NotDeleteButton;
        public String m_Text_Still_Scan;
        public String m_Text_CloseBluetooth;
        public String m_Text_OpenGPS;

        private int m_Language_Index;
        /**
         * Constructed once per LanguageItem. Dialogs that read these captions through the object
         * reference get the new text after a language switch.
         */
        private Language_AlertDialog(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        /**
         * Chinese captions are two to four characters long. The English ones below vary more in
         * length, up to "Disable The Bluetooth".
         */
        void LoadSimpleChinese() {
            m_Title_AlertDialog ="提示";
            m_Text_PositiveButton ="确定";
            m_Text_NegativeButton ="取消";
            m_Text_ShareButton ="分享";
            m_Text_DeleteButton ="删除";
            m_Text_WipeButton ="清空";
            m_Text_NotDeleteButton ="保留";
            m_Text_Still_Scan="仍然搜索";
            m_Text_CloseBluetooth ="断开蓝牙";
            m_Text_OpenGPS ="开启定位";
        }
        /**
         * English captions. "Retain" pairs with the delete caption, offering to keep data instead.
         */
        void LoadEnglish() {
            m_Title_AlertDialog ="Tips";
            m_Text_PositiveButton ="OK";
            m_Text_NegativeButton ="Cancel";
            m_Text_ShareButton ="Share";
            m_Text_DeleteButton ="Delete";
            m_Text_WipeButton ="Wipe";
            // Retain is the counterpart of Delete. Both exist so that a dialog can offer a
            // positive choice for either outcome.
            m_Text_NotDeleteButton ="Retain";
            m_Text_Still_Scan="Still Search";
            m_Text_CloseBluetooth ="Disable The Bluetooth";
            m_Text_OpenGPS ="Enable GPS";
        }
    }

    //endregion

    //region Language_About 语言
    public class Language_About{

        /**
         * Text for the about and licensing screen: app name, version, company and website
         * captions, licence and registration captions, the register button, registration errors
         * and results, a copy notice, and this screen's own dialog title and OK caption.
         */
        public String m_Label_AppName;
        public String m_Label_AppVersion;
        public String m_Label_Company;
        public String m_Label_WebSite;
        public String m_Label_GetRegisterInfor;
        public String m_Label_Day_Remain;
        public String m_Unit_Day_Remain;
        public String m_Label_RegisterOrder;
        public String m_Label_MachineCode;
        public String m_Label_RegisterCode;
        public String m_BtnRegister;
        public String m_ErrorMsg_ConnectDevice;
        public String m_ErrorMsg_Format_RegisterCode;
        public String m_ErrorMsg_SendCMD_Fail;
        public String m_Msg_Permanent_Validity;
        public String m_Msg_Authorization_ReadOK;
        public String m_Msg_Register_OK;
        public String m_Msg_Register_Time;
        public String m_Msg_AuthorizationDay_Remain;
        public String m_Msg_Copied_MachineCode;
        /**
         * These duplicate the generic dialog title and OK caption in Language_AlertDialog with the
         * same values, but in separate fields.
         */
        public String m_Title_AlertDialog;
        public String m_Text_PositiveButton;

        private int m_Language_Index;
        /**
         * Loads at construction, like the other text objects. Editing the app information means
         * changing literals in both load methods.
         */
        private Language_About(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        /**
         * Chinese values. The app name, version, company and website captions are fixed literals.
         */
        void LoadSimpleChinese() {
            m_Label_AppName="便携式测斜仪";
            // The version caption is the same literal in both load methods, so it has to be
            // updated in two places.
            m_Label_AppVersion="Version 1.21.0316";
            m_Label_Company="示例仪器厂";
            m_Label_WebSite="http://www.vendor.example";
            m_Label_GetRegisterInfor="获取授权信息";
            m_Label_Day_Remain="有效期限：";
            m_Unit_Day_Remain=" 天";
            m_Label_RegisterOrder="注册次数：";
            m_Label_MachineCode="设备编码：";
            m_Label_RegisterCode="注册编码：";
            m_BtnRegister="注册";
            m_ErrorMsg_ConnectDevice="请先连接蓝牙设备！";
            // Describes the expected registration code layout in the message itself: four groups
            // of four characters separated by hyphens.
            m_ErrorMsg_Format_RegisterCode="注册编码格式错误！\n正确格式为：XXXX-XXXX-XXXX-XXXX";
            m_ErrorMsg_SendCMD_Fail="命令发送失败！请稍候重新尝试...";
            m_Msg_Permanent_Validity="永久有效";
            m_Msg_Authorization_ReadOK="授权信息获取成功！";
            m_Msg_Register_OK="注册成功！\n";
            m_Msg_Register_Time="注册时长：";
            m_Msg_AuthorizationDay_Remain="剩余时长：";
            m_Msg_Copied_MachineCode="设备编码已经复制！";
            m_Title_AlertDialog="提示";
            m_Text_PositiveButton="确定";
        }
        /**
         * English values. The licence captions use spaces inside the text, for example between
         * "License" and its colon, to pad them.
         */
        void LoadEnglish() {
            m_Label_AppName="Portable Inclinometer";
            m_Label_AppVersion="Version 1.21.0316";
            m_Label_Company="Sample Instruments Inc.";
            m_Label_WebSite="http://www.vendor.example/";
            m_Label_GetRegisterInfor="License Information";
            m_Label_Day_Remain="License  :";
            m_Unit_Day_Remain=" Days";
            m_Label_RegisterOrder="Reg Order:";
            m_Label_MachineCode="ID   Code:";
            m_Label_RegisterCode="Reg Code:";
            m_BtnRegister="Register";
            m_ErrorMsg_ConnectDevice="Please connect the device first!";
            // Two literals joined with +. Java folds constant concatenation at compile time, so
            // this yields one string, with the format pattern after a full-width colon.
            m_ErrorMsg_Format_RegisterCode="Register code format error!\nThe format should be："+
                    "XXXX-XXXX-XXXX-XXXX";
            m_ErrorMsg_SendCMD_Fail="Command sending failed! \nPlease try again later...";
            m_Msg_Permanent_Validity="Permanent";
            m_Msg_Authorization_ReadOK="License information read successfully!";
            // Ends with two newlines while the Chinese text ends with one, so text appended after
            // it is spaced differently in each language.
            m_Msg_Register_OK="Register OK!\n\n";
            m_Msg_Register_Time="Register Time:";
            m_Msg_AuthorizationDay_Remain="license   Time:";
            m_Msg_Copied_MachineCode="The device code has been copied!";
            m_Title_AlertDialog="Tips";
            m_Text_PositiveButton="OK";
        }
    }

    //endregion

    //region Language_BleConnect 语言
    public class Language_BleConnect{

        /**
         * Text for the Bluetooth scan and connect screen: the search hint, the scanning overlay
         * and device count, support and enable messages, connection errors, a warning about
         * existing connections, a location-service prompt, a refusal notice and a user-cancel
         * message.
         */
        public String m_TitleTipString;
        public String m_Msg_Title_ScanningView;
        public String m_Msg_DeviceCount_ScanningView;
        public String m_Msg_Ble_NotSupport;
        public String m_Msg_Ble_Enabled;
        public String m_Msg_Ble_ConnectError;
        public String m_Msg_Ble_Connect_OutOfTime;
        public String m_Msg_Ble_Connect_HasConnected;
        public String m_Msg_Ble_OpenGps;
        public String m_Msg_Tips_Refuse_EnabledBle;
        public String m_Msg_StopConnect_ByUser;

        private int m_Language_Index;
        /**
         * Private constructor reached only through LanguageItem. The scan screen's text follows
         * the outer language index.
         */
        private Language_BleConnect(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            // Escaped double quotes put the search button's name in quotation marks. The leading
            // tabs indent this Chinese hint, and the English hint has none.
            m_TitleTipString="\t\t点击\"放大镜\"按钮搜索设备 ==>";
            m_Msg_Title_ScanningView="扫描中...";
            m_Msg_DeviceCount_ScanningView="设备数量：";
            m_Msg_Ble_NotSupport="您的手机不支持蓝牙！";
            m_Msg_Ble_Enabled="请求开启蓝牙设备...";
            // Ends with "ErrorCode:" and no space, so a code appended directly follows the colon
            // with no gap.
            m_Msg_Ble_ConnectError="设备连接失败！\nErrorCode:";
            m_Msg_Ble_Connect_OutOfTime="设备连接失败！";
            // Ends with a newline, so a list of connected devices appended after it starts on a
            // fresh line.
            m_Msg_Ble_Connect_HasConnected="检测到手机已连接蓝牙设备，请断开这些连接！\n\n否则可能会影响测斜仪的通信质量！\n\n已连接设备列表：\n";
            m_Msg_Ble_OpenGps="扫描蓝牙设备需要开启GPS服务，现在去开启吗？";
            m_Msg_Tips_Refuse_EnabledBle="您拒绝了蓝牙的打开，系统无法继续执行命令...";
            m_Msg_StopConnect_ByUser="用户停止连接设备！";
        }
        void LoadEnglish() {
            // English hint without the leading tabs or quoted button name that the Chinese version
            // has.
            m_TitleTipString="Click to search for device ==>";
            m_Msg_Title_ScanningView="Searching...";
            m_Msg_DeviceCount_ScanningView="Device Count:";
            m_Msg_Ble_NotSupport="No bluetooth device detected on your phone!";
            m_Msg_Ble_Enabled="Request to enable the bluetooth device...";
            m_Msg_Ble_ConnectError="Connection failed!\nErrorCode:";
            m_Msg_Ble_Connect_OutOfTime="Connection failed!";
            // Two literals folded into one at compile time. The result also ends with a newline,
            // matching the Chinese text's layout for an appended device list.
            m_Msg_Ble_Connect_HasConnected="Please disconnect these existing connections!\n\nOtherwise, the App may not work properly!\n\nDevices List："+
                    "\n";
            m_Msg_Ble_OpenGps="Request to enable the Gps service to search device.";
            m_Msg_Tips_Refuse_EnabledBle="The App cannot run without bluetooth device!";
            m_Msg_StopConnect_ByUser="Connecting was cancelled by user!";
        }
    }

    //endregion

    //region Language_DataMeasure 语言
    public class Language_DataMeasure{

        /**
         * Text for the live measurement screen: save, wait, remeasure and finish button captions,
         * axis names, data table headers, and errors for file reading, disconnection, bad depth,
         * actions that need a finished measurement, and too much data.
         */
        public String m_Title_BtnSave;
        /**
         * Caption for the save button while it waits. A String already copied out of this field
         * keeps its old text after a switch.
         */
        public String m_Title_BtnSave_Disable;
        public String m_Title_BtnReMeasure;
        public String m_Title_BtnComplete;
        public String m_AxisName_X;
        public String m_AxisName_Y;
        public String m_Depth_DataTable;
        public String m_DataX_DataTable;
        public String m_DataY_DataTable;
        public String m_DataT_DataTable;
        public String m_DataX_P_DataTable;
        public String m_DataY_P_DataTable;
        public String m_DataT_P_DataTable;
        public String m_DataX_N_DataTable;
        public String m_DataY_N_DataTable;
        public String m_DataT_N_DataTable;
        /**
         * The file-read and disconnect messages have the same texts as their counterparts in
         * Language_Main and Language_MeasureInfor, but are separate fields.
         */
        public String m_Msg_FileReadError;
        public String m_Msg_Disconnected;
        public String m_Msg_ErrorDepth;
        public String m_Msg_NeedComplete_ShowRA;
        public String m_Msg_NeedComplete_DataSaveToDB;
        public String m_Msg_NeedComplete_ShowChartSetting;

        /**
         * m_Msg_LoadError_TooMuchData is declared next to the private index field but is public
         * and loaded like the rest.
         */
        public String m_Msg_LoadError_TooMuchData;
        private int m_Language_Index;
        /**
         * Loads immediately. The axis names and table headers match those of
         * Language_RecordQuery_ResultDetail field for field.
         */
        private Language_DataMeasure(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Title_BtnSave="测量";
            m_Title_BtnSave_Disable="请稍等...";
            m_Title_BtnReMeasure="重测";
            m_Title_BtnComplete="完成";
            m_AxisName_X="X轴";
            m_AxisName_Y="Y轴";
            m_Depth_DataTable="深度";
            m_DataX_DataTable="X 轴";
            m_DataY_DataTable="Y 轴";
            m_DataT_DataTable="温度 T";
            m_DataX_P_DataTable="正测X";
            m_DataY_P_DataTable="正测Y";
            m_DataT_P_DataTable="正测温度";
            m_DataX_N_DataTable="反测X";
            m_DataY_N_DataTable="反测Y";
            m_DataT_N_DataTable="反测温度";
            // The Chinese file-read error contains a newline, which splits it into the
            // continue-failure line and the cache-read line.
            m_Msg_FileReadError="无法续测！\n缓存文件读取错误！";
            m_Msg_Disconnected="蓝牙连接已断开，请重新连接！";
            m_Msg_ErrorDepth="深度数据不正确，请确认后重试！";
            m_Msg_NeedComplete_ShowRA="测量结束后才能够显示测量结果分析表哦!";
            m_Msg_NeedComplete_DataSaveToDB="测量尚未完成，数据无法保存！";
            m_Msg_NeedComplete_ShowChartSetting="测量结束后才能够切换数据类型哦!";
            m_Msg_LoadError_TooMuchData="数据太多，加载失败！";
        }
        void LoadEnglish() {
            m_Title_BtnSave="Save";
            m_Title_BtnSave_Disable="Waiting...";
            m_Title_BtnReMeasure="Re-Measure";
            m_Title_BtnComplete="Finish";
            m_AxisName_X="X";
            m_AxisName_Y="Y";
            m_Depth_DataTable="Depth";
            m_DataX_DataTable="X-Axis";
            m_DataY_DataTable="Y-Axis";
            m_DataT_DataTable="Temperature";
            m_DataX_P_DataTable="X-Positive";
            m_DataY_P_DataTable="Y-Positive";
            m_DataT_P_DataTable="T-Positive";
            m_DataX_N_DataTable="X-Negative";
            m_DataY_N_DataTable="Y-Negative";
            m_DataT_N_DataTable="T-Negative";
            m_Msg_FileReadError="Unable to continue measurement! \nFile read error!";
            m_Msg_Disconnected="Disconnected!\nPlease reconnect!";
            m_Msg_ErrorDepth="Incorrect depth\n Please confirm and try again!";
            // The three completion-required messages share one English text, while the Chinese
            // texts name the blocked action: result analysis, saving to the database, or chart
            // settings. An English user therefore sees the same message for all three.
            m_Msg_NeedComplete_ShowRA="Required completion of measurement!";
            m_Msg_NeedComplete_DataSaveToDB="Required completion of measurement!";
            m_Msg_NeedComplete_ShowChartSetting="Required completion of measurement!";
            m_Msg_LoadError_TooMuchData="Data loading failed!";
        }
    }

    //endregion

    //region Language_MeasureInfor 语言
    public class Language_MeasureInfor{

        /**
         * Text for the measurement setup screen: project, hole, operator and depth captions,
         * switch states, empty and catch-all list items, validation errors, a disconnect message,
         * the parts of the continue-last-measurement dialog, direction names and the next button.
         */
        public String m_Label_ProjectName;
        public String m_Label_HoleName;
        public String m_Label_HoleInfor;
        public String m_Label_Depth_End;
        public String m_Label_Depth_Start;
        public String m_Label_MeasureInterval;
        public String m_Label_AutoHole;
        public String m_Label_AutoDataMeasure;
        public String m_Label_Operator;

        /**
         * The switch captions have the same texts as those in Language_Setting, stored separately.
         */
        public String m_Switch_Enabled;
        public String m_Switch_Disabled;

        /**
         * Placeholder items for empty or catch-all lists. Their text changes with the language, so
         * a list entry identified by this text alone has to be compared against the current value.
         */
        public String m_CbBItem_ProjectName_Null;
        public String m_CbBItem_HoleName_All;
        public String m_CbBItem_HoleName_Null;

        public String m_ErrorMsg_Format_Project;
        public String m_ErrorMsg_Format_HoleName;
        public String m_ErrorMsg_Format_Operator;
        public String m_ErrorMsg_HoleSelected;

        public String m_Msg_Disconnected;

        /**
         * The continue dialog is split into a title and one caption per parameter, so values can
         * be placed after each caption. The title ends with newlines for that purpose.
         */
        public String m_Msg_Title_Continue;
        public String m_Msg_ProjectName_Continue;
        public String m_Msg_HoleName_Continue;
        public String m_Msg_MeasureDate_Continue;
        public String m_Msg_TopDepth_Continue;
        public String m_Msg_BottomDepth_Continue;
        public String m_Msg_LastMeasuredDepth_Continue;
        public String m_Msg_LastMeasuredDirection_Continue;

        /**
         * Direction names used with the last-direction caption. They match the remeasure dialog's
         * direction items in both languages, but are separate fields.
         */
        public String m_Msg_MeasureDirectionName_P;
        public String m_Msg_MeasureDirectionName_N;
        private int m_Language_Index;
        public String m_BtnOK;

        /**
         * Built by LanguageItem with the shared index. Like every sibling, it loads during
         * construction.
         */
        private Language_MeasureInfor(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Label_ProjectName="工程名";
            m_Label_HoleName="孔名称";
            m_Label_HoleInfor="孔信息";
            m_Label_Depth_End="顶部深度(m)：";
            m_Label_Depth_Start="底部深度(m)：";
            m_Label_MeasureInterval="测量间隔(m)：";
            m_Label_AutoHole="自动定位孔";
            m_Label_AutoDataMeasure="自动测量";
            m_Label_Operator="操作人员";
            m_Switch_Enabled="启用";
            m_Switch_Disabled="关闭";
            m_CbBItem_ProjectName_Null="没有工程信息";
            m_CbBItem_HoleName_All="全部";
            m_CbBItem_HoleName_Null="没有孔信息";
            m_ErrorMsg_Format_Project="请输入正确的工程信息！";
            m_ErrorMsg_Format_HoleName="请输入正确的孔信息！";
            m_ErrorMsg_Format_Operator="请输入正确的操作人员！";
            m_ErrorMsg_HoleSelected="请输入正确的孔信息，或者启用“自动定位孔”功能！";
            m_Msg_Disconnected="蓝牙连接已断开，请重新连接！";
            // The Chinese title ends with a sentence introducing the parameter list, followed by
            // two newlines. The English title keeps only the question and the two newlines.
            m_Msg_Title_Continue="上次的测量尚未完成。是否继续上次的测量？\n\n测量参数如下：\n\n";
            m_Msg_ProjectName_Continue="工程名：";
            m_Msg_HoleName_Continue="孔名称：";
            m_Msg_MeasureDate_Continue="测量时间：";
            m_Msg_TopDepth_Continue="顶部深度：";
            m_Msg_BottomDepth_Continue="底部深度：";
            m_Msg_LastMeasuredDepth_Continue="最后测量深度：";
            m_Msg_LastMeasuredDirection_Continue="最后测量方向：";
            m_Msg_MeasureDirectionName_P="正测";
            m_Msg_MeasureDirectionName_N="反测";
            m_BtnOK="下一步";
        }
        void LoadEnglish() {
            m_Label_ProjectName="Project Name";
            m_Label_HoleName="Borehole Name";
            m_Label_HoleInfor="Borehole Details";
            // Appending the empty literal adds nothing. Java folds the constant concatenation at
            // compile time into the single caption.
            m_Label_Depth_End="Top Depth (m)："+
                    "";
            m_Label_Depth_Start="Bottom Depth (m)："+
                    "";
            m_Label_MeasureInterval="Interval (m)："+
                    "";
            m_Label_AutoHole="Auto Hole Locating";
            m_Label_AutoDataMeasure="Auto Measuring";
            m_Label_Operator="Operator";
            m_Switch_Enabled="Enable";
            m_Switch_Disabled="Disable";
            // English uses "Null" for both the project and the hole placeholder, so the two have
            // equal text and cannot be told apart by text alone.
            m_CbBItem_ProjectName_Null="Null";
            m_CbBItem_HoleName_All="All";
            m_CbBItem_HoleName_Null="Null";
            m_ErrorMsg_Format_Project="Please select the correct project!";
            m_ErrorMsg_Format_HoleName="Please select the correct borehole!";
            m_ErrorMsg_Format_Operator="Please input the correct data!";
            m_ErrorMsg_HoleSelected="Please select the correct borehole, or enable the \"Auto Hole Locating\"!";
            m_Msg_Disconnected="Disconnected!\nPlease reconnect!";
            // The question and "\n\n" are folded into one string, giving the English title the
            // same trailing blank line as the Chinese one.
            m_Msg_Title_Continue="Continue with the last measurement which has not been completed?"+
                    "\n\n";
            m_Msg_ProjectName_Continue="Project \t\tName：";
            m_Msg_HoleName_Continue="Borehole Name：";
            // Tab characters follow some English captions and precede others. This spacing exists
            // only in the English branch.
            m_Msg_MeasureDate_Continue="Date&Time：\t\t\t";
            m_Msg_TopDepth_Continue="Top \t\tDepth：\t\t\t";
            m_Msg_BottomDepth_Continue="Bottom Depth：";
            m_Msg_LastMeasuredDepth_Continue="Depth(Last Measured)：\t\t\t";
            m_Msg_LastMeasuredDirection_Continue="Direction(Last Measured)：";
            m_Msg_MeasureDirectionName_P="Positive";
            m_Msg_MeasureDirectionName_N="Negative";
            m_BtnOK="Next";
        }
    }

    //endregion

    //region Language_DataShare 语言
    public class Language_DataShare{

        /**
         * Text for backup and restore: the four data categories, include and exclude choices,
         * cleanup and share messages, import and compression results, delete confirmations,
         * per-category import and backup errors, folder and permission errors, a storage-location
         * caption and three buttons.
         */
        public String m_Label_SystemParam;
        public String m_Label_ProjectParam;
        public String m_Label_BaseLineParam;
        public String m_Label_Record;
        /**
         * The include and exclude captions apply to each of the four category rows. In Chinese
         * they mean back up and do not back up.
         */
        public String m_String_Export_Yes;
        public String m_String_Export_No;
        public String m_Msg_FileClearOK;
        public String m_Msg_FileClearError;
        public String m_Msg_Copied_FileName;
        public String m_Msg_ShareConfirm_FilePath;
        public String m_Msg_ShareConfirm_RightNow;
        public String m_Msg_ShareIntentTitle;
        public String m_Msg_DataImport_OK;
        public String m_Msg_DataImport_Error;
        public String m_Msg_ZipFileError;
        public String m_Msg_DeleteConfirm;
        public String m_Msg_DeleteConfirm_BeforeExport;

        /**
         * Error texts for the whole backup flow. This class only supplies wording and runs no
         * import or export itself.
         */
        public String m_ErrorMsg_DirCreate;
        public String m_ErrorMsg_Import_SystemParam;
        public String m_ErrorMsg_Import_ProjectParam;
        public String m_ErrorMsg_Import_BaseLineParam;
        public String m_ErrorMsg_Import_Record;
        public String m_ErrorMsg_Export_SystemParam;
        public String m_ErrorMsg_Export_ProjectParam;
        public String m_ErrorMsg_Export_BaseLineParam;
        public String m_ErrorMsg_Export_Record;
        public String m_ErrorMsg_Import_FileError;
        public String m_ErrorMsg_Export_NoneFile;
        public String m_Msg_Tips_Refuse_Storage;

        public String m_Flag_FilePath;
        public String m_BtnClearFile;
        public String m_BtnImport;
        public String m_BtnExport;

        private int m_Language_Index;
        /**
         * Private constructor, called from LanguageItem. Its fields are set before the outer
         * constructor moves on to the next text object.
         */
        private Language_DataShare(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Label_SystemParam="系统配置";
            m_Label_ProjectParam="工程信息";
            m_Label_BaseLineParam="基准线信息";
            m_Label_Record="测量记录";
            m_String_Export_Yes="备份";
            m_String_Export_No="不备份";
            m_Msg_FileClearOK="文件删除操作已完成！";
            m_Msg_FileClearError="文件删除失败！\n\n";
            m_Msg_Copied_FileName="文件名称已经复制！";
            // The Chinese prefix speaks of a backup file. The English prefix at
            // m_Msg_ShareConfirm_FilePath is the same general text used in
            // Language_RecordQuery_ResultList.
            m_Msg_ShareConfirm_FilePath="备份文件已经保存在：\n\n";
            m_Msg_ShareConfirm_RightNow="\n\n是否现在进行分享？";
            m_Msg_ShareIntentTitle="选择一个要进行分享的App...";
            m_Msg_DataImport_OK="数据导入成功！";
            m_Msg_DataImport_Error="数据选择错误！";
            m_Msg_ZipFileError="文件压缩出错！";
            m_Flag_FilePath="手机存储卡";
            m_Msg_DeleteConfirm="确定要删除所有已备份文件吗?\n\n\n数据将永久删除！";
            m_Msg_DeleteConfirm_BeforeExport="备份前要删除以前的所有已备份文件吗?\n\n\n数据将永久删除！";
            m_ErrorMsg_DirCreate="文件夹创建失败！";
            // Each per-category error ends with a newline, so joining several of them, for example
            // a system import failure followed by a record import failure, gives one line per
            // failure.
            m_ErrorMsg_Import_SystemParam="系统配置导入错误！\n";
            m_ErrorMsg_Import_ProjectParam="工程信息导入错误！\n";
            m_ErrorMsg_Import_BaseLineParam="基准线信息导入错误！\n";
            m_ErrorMsg_Import_Record="测量记录导入错误！\n";
            m_ErrorMsg_Export_SystemParam="系统配置备份错误！\n";
            m_ErrorMsg_Export_ProjectParam="工程信息备份错误！\n";
            m_ErrorMsg_Export_BaseLineParam="基准线信息备份错误！\n";
            m_ErrorMsg_Export_Record="测量记录备份错误！\n";
            // The Chinese text includes "(Null)" and asks the user to refresh the folder before
            // retrying. The English text keeps the retry advice without the marker.
            m_ErrorMsg_Import_FileError="数据选择错误(Null)！\n请刷新文件所在的文件夹之后再次尝试！";
            m_ErrorMsg_Export_NoneFile="请选择至少一项需要备份的内容！";
            m_Msg_Tips_Refuse_Storage="您拒绝了软件读写文件权限的授予，系统无法继续执行命令...";
            m_BtnClearFile="清理文件";
            m_BtnImport="导入";
            m_BtnExport="备份";
        }
        void LoadEnglish() {
            m_Label_SystemParam="System Configuration";
            m_Label_ProjectParam="Project Information";
            m_Label_BaseLineParam="Baseline Information";
            m_Label_Record="Measurement Record";
            m_String_Export_Yes="Include";
            m_String_Export_No="Exclude";
            m_Msg_FileClearOK="File cleanup completed!";
            m_Msg_FileClearError="File delete failed!\n\n";
            m_Msg_Copied_FileName="The file name has been copied!";
            m_Msg_ShareConfirm_FilePath="File saved at:\n\n";
            m_Msg_ShareConfirm_RightNow="\n\nShare the file right now?";
            m_Msg_ShareIntentTitle="Choose an App to share...";
            m_Msg_DataImport_OK="Data import completed!";
            // English adds "(file error)", while the Chinese text speaks of a data selection
            // error. The pairs are matched by field, not translated word for word.
            m_Msg_DataImport_Error="Data import failed!(file error)";
            m_Msg_ZipFileError="File compression failed!";
            m_Flag_FilePath="Storage Card";
            // The + joins literals that are folded into one constant at compile time. They only
            // split the source line, and the result has two blank lines before the warning.
            m_Msg_DeleteConfirm="Sure to delete all backup files?\n\n\n"
                    +"File will be permanently deleted!";
            m_Msg_DeleteConfirm_BeforeExport="Do you want to delete all previously backed up files before backup?"
                    +"\n\n\n"
                    +"File will be permanently deleted!";
            m_ErrorMsg_DirCreate="Folder creation failed!";
            // English per-category errors follow a "failed:Category;" pattern, each ending with a
            // newline for the same line-per-failure joining.
            m_ErrorMsg_Import_SystemParam="Import failed:System Configuration;\n";
            m_ErrorMsg_Import_ProjectParam="Import failed:Project Information;\n";
            m_ErrorMsg_Import_BaseLineParam="Import failed:Baseline Information;\n";
            m_ErrorMsg_Import_Record="Import failed:Measurement Record;\n";
            m_ErrorMsg_Export_SystemParam="Backup failed:System Configuration;\n";
            m_ErrorMsg_Export_ProjectParam="Backup failed:Project Information;\n";
            m_ErrorMsg_Export_BaseLineParam="Backup failed:Baseline Information;\n";
            m_ErrorMsg_Export_Record="Backup failed:Measurement Record;\n";
            m_ErrorMsg_Import_FileError="File import failed!\nPlease refresh the file and try again!";
            m_ErrorMsg_Export_NoneFile="Please select at least one file to backup !";
            m_Msg_Tips_Refuse_Storage="The App cannot run without permission of storage access!";
            m_BtnClearFile="Clear Files";
            m_BtnImport="Import";
            m_BtnExport="Backup";
        }
    }

    //endregion

    //region Language_Setting 语言
    public class Language_Setting{

        /**
         * Text for the settings screen: switch captions, GPS and stability parameters,
         * result-analysis thresholds for checksum and cumulative displacement against the baseline
         * and against the last measurement, language captions, errors, a save notice, info notes
         * and dialog buttons.
         */
        public String m_Label_KeepScreenON;
        public String m_Label_AutoHole;
        public String m_Switch_Enabled;
        public String m_Switch_Disabled;
        public String m_Label_Diff_GPS;
        public String m_Label_DetectConnections;
        public String m_Label_AutoConnect;
        public String m_Label_AutoDataMeasure;
        public String m_Label_Stable_Count;
        public String m_Label_Stable_Diff;
        public String m_Label_DataChange_Diff;

        public String m_Label_ResultAnalyse;
        public String m_Label_TCheckValue;
        public String m_Label_TCheckValue_X;
        public String m_Label_TCheckValue_Y;

        public String m_Label_TDisplacementAll_BL;
        public String m_Label_TDisplacementAll_X_BL;
        public String m_Label_TDisplacementAll_Y_BL;

        public String m_Label_TDisplacementAll_Last;
        public String m_Label_TDisplacementAll_X_Last;
        public String m_Label_TDisplacementAll_Y_Last;

        /**
         * m_TxtLanguage names each language in that language, so the caption always shows the
         * current language's own name.
         */
        public String m_Label_Language;
        public String m_TxtLanguage;
        public String m_Label_SysSetting;

        /**
         * Each error message states an accepted range in words. This class checks none of them.
         */
        public String m_ErrorMsg_Diff_GPS;
        public String m_ErrorMsg_Stable_Count;
        public String m_ErrorMsg_Stable_Diff;
        public String m_ErrorMsg_DataChange_Diff;
        public String m_Msg_SaveOK;

        /**
         * Info notes are written with the text &ensp and, in English, with <br> breaks. They lay
         * out as intended only when shown through HTML-style handling.
         */
        public String m_Msg_Infor_ResultAnalyse;
        public String m_Msg_Infor_TCheckValue;
        public String m_Msg_Infor_TDisplacementAll_BL;
        public String m_Msg_Infor_TDisplacementAll_Last;
        public String m_Title_ChangeLanguageDlg;
        public String m_Text_PositiveButton;
        public String m_Text_NegativeButton;

        public String m_BtnOK;

        private int m_Language_Index;
        /**
         * Loads at construction. Since the language picker's own captions live here, they switch
         * along with everything else when the outer SetLanguage_Index runs.
         */
        private Language_Setting(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Label_KeepScreenON="保持屏幕常亮";
            m_Label_AutoHole="自动定位孔";
            m_Switch_Enabled="启用";
            m_Switch_Disabled="关闭";
            m_Label_Diff_GPS="自动定位误差：";
            m_Label_DetectConnections="搜索设备前检测连接";
            m_Label_AutoConnect="自动连接设备";
            m_Label_AutoDataMeasure="自动测量";
            m_Label_Stable_Count="数据稳定帧数：";
            m_Label_Stable_Diff="数据稳定误差：";
            m_Label_DataChange_Diff="数据变化判定：";
            m_Label_ResultAnalyse="测量结果分析";
            m_Label_TCheckValue="校验值阈值";
            m_Label_TCheckValue_X="X轴阈值：";
            m_Label_TCheckValue_Y="Y轴阈值：";
            m_Label_TDisplacementAll_BL="累积位移阈值 (基于基准数据)";
            m_Label_TDisplacementAll_X_BL="X轴阈值：";
            m_Label_TDisplacementAll_Y_BL="Y轴阈值：";
            m_Label_TDisplacementAll_Last="累积位移阈值 (基于上次测量值)";
            m_Label_TDisplacementAll_X_Last="X轴阈值：";
            m_Label_TDisplacementAll_Y_Last="Y轴阈值：";
            m_Label_Language="系统语言";
            // The Chinese value is the Chinese name of the language, and the English branch sets
            // "English".
            m_TxtLanguage="中文";
            m_Label_SysSetting="应用权限配置";
            m_BtnOK="保存";
            // The Chinese texts give the expected ranges explicitly: non-negative for the GPS
            // error, an integer above 1 for frame count, and positive integers for the two
            // difference values.
            m_ErrorMsg_Diff_GPS="请输入正确的定位误差值！（非负数）";
            m_ErrorMsg_Stable_Count="请输入正确的数据稳定帧数！（大于1的整数）";
            m_ErrorMsg_Stable_Diff="请输入正确的数据稳定误差值！（正整数）";
            m_ErrorMsg_DataChange_Diff="请输入正确的数据变化判定值！（正整数）";
            m_Msg_SaveOK="参数保存成功！";
            // Chinese info notes are single lines with the &ensp prefix and no <br>.
            m_Msg_Infor_ResultAnalyse=" &ensp 请查阅使用手册来完成相关参数的设置！ ";
            m_Msg_Infor_TCheckValue=" &ensp 单点校验值与平均校验值之差的最大值";
            m_Msg_Infor_TDisplacementAll_BL=" &ensp 基于基准数据计算出的累积位移最大值";
            m_Msg_Infor_TDisplacementAll_Last=" &ensp 基于上次测量值计算出的累积位移最大值";
            m_Title_ChangeLanguageDlg="语言";
            m_Text_PositiveButton="确定";
            m_Text_NegativeButton="取消";
        }
        void LoadEnglish() {
            m_Label_KeepScreenON="Keep Screen On";
            m_Label_AutoHole="Auto Hole Locating";
            m_Switch_Enabled="Enable";
            m_Switch_Disabled="Disable";
            m_Label_Diff_GPS="GPS Deviation:";
            m_Label_DetectConnections="Check Connection Before Device Search";
            m_Label_AutoConnect="Auto Connecting";
            m_Label_AutoDataMeasure="Auto Measuring";
            m_Label_Stable_Count="Stable Frame Count:";
            m_Label_Stable_Diff="Stable Deviation:";
            m_Label_DataChange_Diff="Data Switching Standard:";
            m_Label_ResultAnalyse="Analysis of Measurement Results";
            // "Checksum " plus an empty literal folds to "Checksum " with its trailing space.
            m_Label_TCheckValue="Checksum "+
                    "";
            m_Label_TCheckValue_X="Threshold of X-axis:";
            m_Label_TCheckValue_Y="Threshold of Y-axis:";
            // English says the cumulative displacement is based on the first data, while the
            // Chinese text says it is based on baseline data.
            m_Label_TDisplacementAll_BL="Cumulative Displacement(based on first data)";
            m_Label_TDisplacementAll_X_BL="Threshold of X-axis:";
            m_Label_TDisplacementAll_Y_BL="Threshold of Y-axis:";
            m_Label_TDisplacementAll_Last="Cumulative Displacement(based on last data)";
            m_Label_TDisplacementAll_X_Last="Threshold of X-axis:";
            m_Label_TDisplacementAll_Y_Last="Threshold of Y-axis:";
            m_Label_Language="Language";
            m_TxtLanguage="English";
            m_Label_SysSetting="App Configuration";
            m_BtnOK="Save";
            m_ErrorMsg_Diff_GPS="Error:The data should be positive!";
            m_ErrorMsg_Stable_Count="Error:The data should be greater than 1 !";
            m_ErrorMsg_Stable_Diff="Error:The data should be greater than 0 !";
            m_ErrorMsg_DataChange_Diff="Error:The data should be greater than 0 !";
            m_Msg_SaveOK="Data saved successfully!";
            // Each English info note is split with <br> after a few words, and every piece starts
            // with &ensp. The + joins are constant-folded into one string.
            m_Msg_Infor_ResultAnalyse=" &ensp Please check the manual instruction <br>" +
                    " &ensp before modifying these parameters ! ";
            m_Msg_Infor_TCheckValue=" &ensp The maximum value of the difference <br>" +
                    " &ensp between the checksum of single point <br>" +
                    " &ensp and the average checksum ";
            m_Msg_Infor_TDisplacementAll_BL=" &ensp The maximum value of cumulative <br>" +
                    " &ensp displacement (based on first data)";
            m_Msg_Infor_TDisplacementAll_Last=" &ensp The maximum value of cumulative <br>" +
                    " &ensp displacement (based on last data)";
            m_Title_ChangeLanguageDlg="Language";
            m_Text_PositiveButton="OK";
            m_Text_NegativeButton="Cancel";
        }
    }

    //endregion

    //region Language_ChartSettingView 语言
    public class Language_ChartSettingView{

        /**
         * Text for a chart display settings panel: data type, calculation order, baseline and view
         * mode captions, their list items, baseline save messages, a save-as-baseline caption, a
         * cumulative marker and an OK button.
         */
        public String m_Label_Title;
        public String m_Label_DataType;
        public String m_Label_CalculationOrder;
        public String m_Label_BaseLineInfor;
        public String m_Label_ViewType;
        /**
         * Seven data-type item captions, running from original values through readings, checksum,
         * deviation and displacement to their cumulative forms.
         */
        public String m_CbBItem_DataType_Original;
        public String m_CbBItem_DataType_Readings;
        public String m_CbBItem_DataType_CheckValue;
        public String m_CbBItem_DataType_Offset;
        public String m_CbBItem_DataType_OffsetAll;
        public String m_CbBItem_DataType_Displacement;
        public String m_CbBItem_DataType_DisplacementAll;
        public String m_CbBItem_CalculationOrder_Top2Bottom;
        public String m_CbBItem_CalculationOrder_Bottom2Top;
        public String m_CbBItem_ViewType_Chart;
        public String m_CbBItem_ViewType_DataTable;
        /**
         * Baseline items end with a colon so that a baseline description can follow directly.
         */
        public String m_CbBItem_BaseLineName_BL;
        public String m_CbBItem_BaseLineName_Last;
        public String m_Msg_BaseLine_SaveConfirm;
        public String m_Msg_BaseLine_SaveError;
        public String m_Msg_BaseLine_SaveOK;
        /**
         * BtnSaveAsBaseLine has no m_ prefix, unlike the other fields, and must be referenced by
         * that exact name.
         */
        public String BtnSaveAsBaseLine;
        public String m_Flag_CumulativeData;
        public String m_BtnOK;

        private int m_Language_Index;
        /**
         * Private constructor called from LanguageItem. It loads straight away, so the panel's
         * captions exist before any view reads them.
         */
        private Language_ChartSettingView(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese()
        {
            m_Label_Title = "显示设置";
            m_Label_DataType = "数据类型";
            m_Label_CalculationOrder = "计算方向";
            m_Label_BaseLineInfor = "基准线信息";
            m_Label_ViewType = "视图模式";
            m_CbBItem_DataType_Original = "原始值";
            m_CbBItem_DataType_Readings = "读数值";
            m_CbBItem_DataType_CheckValue = "校验值";
            m_CbBItem_DataType_Offset = "偏移量";
            m_CbBItem_DataType_OffsetAll = "累积偏移";
            m_CbBItem_DataType_Displacement = "位移";
            m_CbBItem_DataType_DisplacementAll = "累积位移";
            // m_Flag_CumulativeData is the word cumulative on its own, set apart from the full
            // item captions.
            m_Flag_CumulativeData = "累积";
            m_CbBItem_CalculationOrder_Top2Bottom = "从顶到底";
            m_CbBItem_CalculationOrder_Bottom2Top = "从底到顶";
            m_CbBItem_ViewType_Chart = "图形曲线";
            m_CbBItem_ViewType_DataTable = "数据列表";
            m_CbBItem_BaseLineName_BL = "已存基准：";
            m_CbBItem_BaseLineName_Last = "上次测量：";
            m_Msg_BaseLine_SaveConfirm = "确定要将当前数据保存为基准线信息吗？";
            m_Msg_BaseLine_SaveError = "基准线保存失败，数据库为Null!";
            m_Msg_BaseLine_SaveOK = "基准线设置成功!";
            BtnSaveAsBaseLine = "设为基准";
            m_BtnOK = "确定";
        }

        /**
         * English values. Same field set as the Chinese method, assigned in the same order.
         */
        void LoadEnglish()
        {
            m_Label_Title = "Display Settings";
            m_Label_DataType = "Data To Show";
            // The English calculation-order caption reads "Tube Shape", while the Chinese text
            // means calculation direction. The Top To Bottom and Bottom To Top items below go with
            // it.
            m_Label_CalculationOrder = "Tube Shape";
            m_Label_BaseLineInfor = "Baseline";
            m_Label_ViewType = "View Mode";
            m_CbBItem_DataType_Original = "Original Data";
            m_CbBItem_DataType_Readings = "Readings Data";
            m_CbBItem_DataType_CheckValue = "Checksum";
            m_CbBItem_DataType_Offset = "Deviation";
            m_CbBItem_DataType_OffsetAll = "Cumulative Deviation";
            m_CbBItem_DataType_Displacement = "Displacement";
            m_CbBItem_DataType_DisplacementAll = "Cumulative Displacement";
            m_Flag_CumulativeData = "Cumulative";
            m_CbBItem_CalculationOrder_Top2Bottom = "Top To Bottom";
            m_CbBItem_CalculationOrder_Bottom2Top = "Bottom To Top";
            m_CbBItem_ViewType_Chart = "Graph View";
            m_CbBItem_ViewType_DataTable = "Data Table";
            m_CbBItem_BaseLineName_BL = "Base Line:";
            m_CbBItem_BaseLineName_Last = "Last Data:";
            m_Msg_BaseLine_SaveConfirm = "Sure to save the current data as baseline?";
            m_Msg_BaseLine_SaveError = "Baseline save failed!\nDatabase is null!";
            m_Msg_BaseLine_SaveOK = "Baseline save successfully!";
            BtnSaveAsBaseLine = "Set Baseline";
            m_BtnOK = "OK";
        }


    }

    //endregion

    //region Language_ChartSettingView_Record 语言
    public class Language_ChartSettingView_Record{

        /**
         * Field-for-field copy of Language_ChartSettingView with identical texts in both
         * languages. It is a separate class and object, so either can change without affecting the
         * other, and a change meant for both must be made twice.
         */
        public String m_Label_Title;
        public String m_Label_DataType;
        public String m_Label_CalculationOrder;
        public String m_Label_BaseLineInfor;
        public String m_Label_ViewType;
        public String m_CbBItem_DataType_Original;
        public String m_CbBItem_DataType_Readings;
        public String m_CbBItem_DataType_CheckValue;
        public String m_CbBItem_DataType_Offset;
        public String m_CbBItem_DataType_OffsetAll;
        public String m_CbBItem_DataType_Displacement;
        public String m_CbBItem_DataType_DisplacementAll;
        public String m_CbBItem_CalculationOrder_Top2Bottom;
        public String m_CbBItem_CalculationOrder_Bottom2Top;
        public String m_CbBItem_ViewType_Chart;
        public String m_CbBItem_ViewType_DataTable;
        public String m_CbBItem_BaseLineName_BL;
        public String m_CbBItem_BaseLineName_Last;
        public String m_Msg_BaseLine_SaveConfirm;
        public String m_Msg_BaseLine_SaveError;
        public String m_Msg_BaseLine_SaveOK;
        public String BtnSaveAsBaseLine;
        public String m_Flag_CumulativeData;
        public String m_BtnOK;

        private int m_Language_Index;
        /**
         * Created and switched by LanguageItem alongside Language_ChartSettingView but kept
         * independent of it.
         */
        private Language_ChartSettingView_Record(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        /**
         * Chinese values, identical to those in Language_ChartSettingView.
         */
        void LoadSimpleChinese()
        {
            m_Label_Title = "显示设置";
            m_Label_DataType = "数据类型";
            m_Label_CalculationOrder = "计算方向";
            m_Label_BaseLineInfor = "基准线信息";
            m_Label_ViewType = "视图模式";
            m_CbBItem_DataType_Original = "原始值";
            m_CbBItem_DataType_Readings = "读数值";
            m_CbBItem_DataType_CheckValue = "校验值";
            m_CbBItem_DataType_Offset = "偏移量";
            m_CbBItem_DataType_OffsetAll = "累积偏移";
            m_CbBItem_DataType_Displacement = "位移";
            m_CbBItem_DataType_DisplacementAll = "累积位移";
            m_Flag_CumulativeData = "累积";
            m_CbBItem_CalculationOrder_Top2Bottom = "从顶到底";
            m_CbBItem_CalculationOrder_Bottom2Top = "从底到顶";
            m_CbBItem_ViewType_Chart = "图形曲线";
            m_CbBItem_ViewType_DataTable = "数据列表";
            m_CbBItem_BaseLineName_BL = "已存基准：";
            m_CbBItem_BaseLineName_Last = "上次测量：";
            m_Msg_BaseLine_SaveConfirm = "确定要将当前数据保存为基准线信息吗？";
            m_Msg_BaseLine_SaveError = "基准线保存失败，数据库为Null!";
            m_Msg_BaseLine_SaveOK = "基准线设置成功!";
            BtnSaveAsBaseLine = "设为基准";
            m_BtnOK = "确定";
        }

        /**
         * English values, identical to those in Language_ChartSettingView.
         */
        void LoadEnglish()
        {
            m_Label_Title = "Display Settings";
            m_Label_DataType = "Data To Show";
            m_Label_CalculationOrder = "Tube Shape";
            m_Label_BaseLineInfor = "Baseline";
            m_Label_ViewType = "View Mode";
            m_CbBItem_DataType_Original = "Original Data";
            m_CbBItem_DataType_Readings = "Readings Data";
            m_CbBItem_DataType_CheckValue = "Checksum";
            m_CbBItem_DataType_Offset = "Deviation";
            m_CbBItem_DataType_OffsetAll = "Cumulative Deviation";
            m_CbBItem_DataType_Displacement = "Displacement";
            m_CbBItem_DataType_DisplacementAll = "Cumulative Displacement";
            m_Flag_CumulativeData = "Cumulative";
            m_CbBItem_CalculationOrder_Top2Bottom = "Top To Bottom";
            m_CbBItem_CalculationOrder_Bottom2Top = "Bottom To Top";
            m_CbBItem_ViewType_Chart = "Graph View";
            m_CbBItem_ViewType_DataTable = "Data Table";
            m_CbBItem_BaseLineName_BL = "Base Line:";
            m_CbBItem_BaseLineName_Last = "Last Data:";
            m_Msg_BaseLine_SaveConfirm = "Sure to save the current data as baseline?";
            m_Msg_BaseLine_SaveError = "Baseline save failed!\nDatabase is null!";
            m_Msg_BaseLine_SaveOK = "Baseline save successfully!";
            BtnSaveAsBaseLine = "Set Baseline";
            m_BtnOK = "OK";
        }


    }

    //endregion

    //region Language_SettingViewExport 语言
    public class Language_SettingViewExport{

        /**
         * Text for the export dialog: a title, file type and cleanup captions, the delete-all
         * checkbox label, and OK and Cancel.
         */
        public String m_Label_ExportType;
        public String m_Label_ClearFiles;
        public String m_Label_Title;
        public String m_ChkClearFiles;
        public String m_BtnOK;
        public String m_BtnCancel;

        private int m_Language_Index;
        /**
         * Loads at construction, like every other text object.
         */
        private Language_SettingViewExport(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Label_Title="数据导出";
            m_Label_ExportType="导出格式";
            m_Label_ClearFiles="清理文件";
            // The checkbox text begins with two spaces in both languages.
            m_ChkClearFiles="  删除所有已导出文件";
            m_BtnCancel="取消";
            m_BtnOK="确定";
        }
        void LoadEnglish() {
            m_Label_Title="File Export";
            m_Label_ExportType="File Type";
            // The English cleanup caption adds a note in parentheses that the Chinese caption does
            // not have.
            m_Label_ClearFiles="File Clean Up(previously exported files)";
            m_ChkClearFiles="  Delete all files";
            m_BtnCancel="Cancel";
            m_BtnOK="OK";
        }
    }

    //endregion

    //region Language_SettingViewHoleInfor 语言
    public class Language_SettingViewHoleInfor{

        /**
         * Text for the hole edit dialog: hole name, depth, top and bottom depth, interval and GPS
         * captions, name and depth errors, a zero-interval error, and OK and Cancel.
         */
        public String m_Label_Title;
        public String m_Label_HoleName;
        public String m_Label_Depth;
        /**
         * m_Label_Depth_Start carries the bottom-depth caption and m_Label_Depth_End the top-depth
         * caption, the same pairing used elsewhere in this file.
         */
        public String m_Label_Depth_Start;
        public String m_Label_Depth_End;
        public String m_Label_MeasureInterval;
        public String m_Label_Gps;
        public String m_Label_Longitude;
        public String m_Label_Latitude;
        public String m_ErrorMsg_HoleName_Null;
        public String m_ErrorMsg_HoleName_Exist;
        public String m_ErrorMsg_DepthRange;
        public String m_ErrorMsg_DepthFormat;
        public String m_ErrorMsg_DepthFormatAndRange;
        public String m_ErrorMsg_Interval_Zero;
        public String m_BtnOK;
        public String m_BtnCancel;

        private int m_Language_Index;
        /**
         * Private constructor called only by LanguageItem. It loads at once with the shared index.
         */
        private Language_SettingViewHoleInfor(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Label_Title="孔编辑";
            m_Label_HoleName="孔名称";
            m_Label_Depth="深度信息";
            m_Label_Depth_Start="底部深度(m):";
            m_Label_Depth_End="顶部深度(m):";
            m_Label_MeasureInterval="测量间隔(m):";
            m_Label_Gps="Gps";
            m_Label_Longitude="经度:";
            m_Label_Latitude="纬度:";
            m_ErrorMsg_HoleName_Null="孔名称不能为空！";
            m_ErrorMsg_HoleName_Exist="孔名称已经存在！";
            // States that the bottom depth must exceed the top depth. Equal values therefore fail
            // by this wording.
            m_ErrorMsg_DepthRange="底部深度需要大于顶部深度！";
            // By this wording a depth must be a multiple of 0.5, so 12.5 fits and 12.3 does not.
            m_ErrorMsg_DepthFormat="请输入正确的数据！(0.5的倍数)";
            // By this wording a depth must lie in the range 0.0 to 999.5 inclusive. The range uses
            // the full-width tilde.
            m_ErrorMsg_DepthFormatAndRange="请输入正确的数据！(0.0～999.5)";
            m_ErrorMsg_Interval_Zero="测量间隔不能为0！";
            m_BtnOK="确定";
            m_BtnCancel="取消";
        }
        void LoadEnglish() {
            m_Label_Title="Borehole Editing";
            m_Label_HoleName="Borehole Name";
            m_Label_Depth="Depth(m)";
            m_Label_Depth_Start="Bottom Depth:";
            m_Label_Depth_End="Top Depth:";
            m_Label_MeasureInterval="Interval:";
            m_Label_Gps="Gps";
            m_Label_Longitude="Longitude:";
            m_Label_Latitude="Latitude:";
            m_ErrorMsg_HoleName_Null="Borehole name cannot be empty!";
            m_ErrorMsg_HoleName_Exist="Borehole name already exists!";
            m_ErrorMsg_DepthRange="The bottom depth should be greater than the top depth!";
            m_ErrorMsg_DepthFormat="Data error! (Should be a multiple of 0.5)";
            // Two literals folded into one string. The English range text uses the same full-width
            // tilde as the Chinese one.
            m_ErrorMsg_DepthFormatAndRange="Data error!" +
                    " (0.0～999.5)";
            m_ErrorMsg_Interval_Zero="Interval cannot be 0! ";
            m_BtnOK="OK";
            m_BtnCancel="Cancel";
        }
    }

    //endregion

    //region Language_SettingViewHoleList 语言
    public class Language_SettingViewHoleList{

        /**
         * Text for the hole list dialog: a title, a locate button, and OK and Cancel.
         */
        public String m_Label_Title;
        public String m_BtnLocation;
        public String m_BtnOK;
        public String m_BtnCancel;

        private int m_Language_Index;
        /**
         * Loads during construction. The four captions follow the outer language index.
         */
        private Language_SettingViewHoleList(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Label_Title="孔列表";
            // The Chinese locate caption means locate hole, while the English one is just
            // "Locate".
            m_BtnLocation="定位孔";
            m_BtnCancel="取消";
            m_BtnOK="确定";
        }
        void LoadEnglish() {
            m_Label_Title="Borehole List";
            m_BtnLocation="Locate";
            m_BtnCancel="Cancel";
            m_BtnOK="OK";
        }
    }

    //endregion

    //region Language_SettingViewInput 语言
    public class Language_SettingViewInput{

        /**
         * Text for a generic input dialog: a title, a general data error, a depth error requiring
         * a multiple of 0.5, and OK and Cancel.
         */
        public String m_Label_Title;
        public String m_ErrorMsg_Data;
        public String m_ErrorMsg_DepthData;
        public String m_BtnOK;
        public String m_BtnCancel;

        private int m_Language_Index;
        /**
         * Private constructor. LanguageItem builds it with the shared index, and it loads its five
         * captions immediately.
         */
        private Language_SettingViewInput(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Label_Title="数据输入";
            m_ErrorMsg_Data="请输入正确的数据！";
            // The same depth-multiple wording appears in Language_SettingViewHoleInfor as a
            // separate field.
            m_ErrorMsg_DepthData="请输入正确的数据！(0.5的倍数)";
            m_BtnOK="确定";
            m_BtnCancel="取消";
        }
        void LoadEnglish() {
            m_Label_Title="Data Input";
            m_ErrorMsg_Data="Please input the correct data!";
            m_ErrorMsg_DepthData="Data error! (Should be a multiple of 0.5)";
            m_BtnOK="OK";
            m_BtnCancel="Cancel";
        }
    }

    //endregion

    //region Language_SettingViewItemName 语言
    public class Language_SettingViewItemName{

        /**
         * Text for the view switch dialog: names of five views (biaxial curve, X curve, Y curve,
         * data table and result analysis), plus a title and buttons.
         */
        public String m_ViewName_Chart_XY;
        public String m_ViewName_Chart_X;
        public String m_ViewName_Chart_Y;
        public String m_ViewName_DataTable;
        public String m_ViewName_ResultAnalyse;
        public String m_Label_Title;
        public String m_BtnOK;
        public String m_BtnCancel;

        private int m_Language_Index;
        /**
         * Loads at construction. The view names change in place on a switch, so the dialog
         * reflects the language the next time it reads them.
         */
        private Language_SettingViewItemName(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        /**
         * Chinese view names, assigned in the same field order as the English ones below.
         */
        void LoadSimpleChinese() {
            m_ViewName_Chart_XY="双轴曲线图";
            m_ViewName_Chart_X="X轴曲线图";
            m_ViewName_Chart_Y="Y轴曲线图";
            m_ViewName_DataTable="数据表视图";
            m_ViewName_ResultAnalyse="测量结果分析表";
            m_Label_Title="视图切换";
            m_BtnCancel="取消";
            m_BtnOK="确定";
        }
        void LoadEnglish() {
            m_ViewName_Chart_XY="Biaxial Curve";
            m_ViewName_Chart_X="Curve Of X-Axis";
            m_ViewName_Chart_Y="Curve Of Y-Axis";
            m_ViewName_DataTable="Data Table";
            m_ViewName_ResultAnalyse="Results Analysis";
            m_Label_Title="View Switch";
            m_BtnCancel="Cancel";
            m_BtnOK="OK";
        }
    }

    //endregion

    //region Language_SettingViewReMeasure 语言
    public class Language_SettingViewReMeasure{

        /**
         * Text for the remeasure dialog: depth, direction and mode captions, their list items,
         * depth format errors, a missing-point error and buttons.
         */
        public String m_Label_Title;
        public String m_Label_Depth;
        public String m_Label_MeasureDirection;
        public String m_Label_ContinuousMeasure;
        public String m_CbBItem_MeasureDirection_Positive;
        public String m_CbBItem_MeasureDirection_Negative;
        /**
         * The mode items are single-point manual remeasure and continuous automatic remeasure. The
         * English captions shorten these to manual and automatic measurement.
         */
        public String m_CbBItem_ContinuousMeasure_Point;
        public String m_CbBItem_ContinuousMeasure_Continuous;
        public String m_ErrorMsg_Format_Depth;
        public String m_ErrorMsg_Format_Depth_Tip;
        public String m_ErrorMsg_PointNotExist;
        public String m_BtnCancel;
        public String m_BtnOK;

        private int m_Language_Index;
        /**
         * Private constructor reached from LanguageItem. Its texts load during construction like
         * the rest.
         */
        private Language_SettingViewReMeasure(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Label_Title="重测设置";
            m_Label_Depth="重测点深度";
            m_Label_MeasureDirection="重测方向";
            m_Label_ContinuousMeasure="重测方式";
            m_CbBItem_MeasureDirection_Positive="正测";
            m_CbBItem_MeasureDirection_Negative="反测";
            m_CbBItem_ContinuousMeasure_Point="单点手动重测";
            m_CbBItem_ContinuousMeasure_Continuous="连续自动重测";
            // Plain depth-format error. The next field is a variant that starts with &ensp and is
            // meant for display as a tip.
            m_ErrorMsg_Format_Depth="深度值应该为0.5的倍数";
            // The Chinese tip is a single line with the &ensp prefix.
            m_ErrorMsg_Format_Depth_Tip=" &ensp 请输入正确的深度！(0.5的倍数)";
            m_ErrorMsg_PointNotExist="数据点不存在！无法重测！";
            m_BtnCancel="取消";
            m_BtnOK="确定";
        }
        void LoadEnglish() {
            m_Label_Title="ReMeasure";
            m_Label_Depth="Depth";
            m_Label_MeasureDirection="Measure Direction";
            m_Label_ContinuousMeasure="Measure Mode";
            m_CbBItem_MeasureDirection_Positive="Positive";
            m_CbBItem_MeasureDirection_Negative="Negative";
            m_CbBItem_ContinuousMeasure_Point="Manual Measurement";
            m_CbBItem_ContinuousMeasure_Continuous="Automatic Measurement";
            m_ErrorMsg_Format_Depth="Multiple of 0.5 required!";
            // The English tip is two pieces joined with + and split by <br>, each starting with
            // &ensp.
            m_ErrorMsg_Format_Depth_Tip=" &ensp Data error! <br>" +
                    " &ensp Should be a multiple of 0.5";
            m_ErrorMsg_PointNotExist="Measurement point not found!";
            m_BtnCancel="Cancel";
            m_BtnOK="OK";
        }
    }

    //endregion

    //region Language_SettingViewResultAnalyse 语言
    public class Language_SettingViewResultAnalyse{

        /**
         * Text for the result analysis table: a title, type and order captions, baseline captions,
         * column captions, axis, unit, average and note captions, analysis type items, maximum
         * captions, order items, pass and fail results, maximum notes and two buttons.
         */
        public String m_Label_Title;
        public String m_Label_DataType;
        public String m_Label_CalculationOrder;

        /**
         * The two baseline captions end with a colon so that a baseline description can follow
         * them.
         */
        public String m_Label_BLInfor_BL;
        public String m_Label_BLInfor_Last;

        public String m_Label_CurDepth;
        public String m_Label_CurData;
        public String m_Label_Threshold;
        public String m_Label_Result;

        public String m_Label_Axis_X;
        public String m_Label_Axis_Y;
        public String m_Label_Unit;
        public String m_Label_Average_CheckValue;
        public String m_Label_Note;

        public String m_CbBItem_DataType_OffsetAll;
        public String m_CbBItem_DataType_DisplacementAll;
        public String m_CbBItem_DataType_CheckValue;

        /**
         * Maximum captions, one for each analysis type item above.
         */
        public String m_Max_Of_OffsetAll;
        public String m_Max_Of_DisplacementAll;
        public String m_Max_Of_CheckValue;

        public String m_CbBItem_CalculationOrder_Top2Bottom;
        public String m_CbBItem_CalculationOrder_Bottom2Top;

        /**
         * The pass and fail words shown in the result column. The Chinese texts mean qualified and
         * unqualified.
         */
        public String m_Msg_AnalyseResult_Good;
        public String m_Msg_AnalyseResult_Bad;

        public String m_Msg_Note_MaxXY;
        public String m_Msg_Note_MaxX;
        public String m_Msg_Note_MaxY;

        public String m_BtnOK;
        public String m_BtnCheckChart;

        private int m_Language_Index;
        /**
         * Built by LanguageItem with the shared index. Every caption is set at construction.
         */
        private Language_SettingViewResultAnalyse(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Label_Title="测量结果";
            m_Label_DataType="分析方式：";
            m_Label_CalculationOrder="计算方向：";
            // The Chinese baseline caption means initial baseline, while the chart settings
            // classes use a caption meaning saved baseline. Each dialog keeps its own wording.
            m_Label_BLInfor_BL="初始基准：";
            m_Label_BLInfor_Last="上次测量：";
            m_Label_CurDepth="深度";
            m_Label_CurData="最大值";
            m_Label_Threshold="阈值";
            m_Label_Result="结果";
            m_Label_Axis_X="X轴";
            m_Label_Axis_Y="Y轴";
            m_Label_Unit="单位";
            m_Label_Average_CheckValue="平均值";
            m_Label_Note="备注";
            m_CbBItem_DataType_OffsetAll="累积偏移";
            m_CbBItem_DataType_DisplacementAll="累积位移";
            m_CbBItem_DataType_CheckValue="校验值";
            m_Max_Of_OffsetAll="累积偏移最大值";
            m_Max_Of_DisplacementAll="累积位移最大值";
            m_Max_Of_CheckValue="校验值最大值";
            m_CbBItem_CalculationOrder_Top2Bottom="从顶到底";
            m_CbBItem_CalculationOrder_Bottom2Top="从底到顶";
            // Chinese pass and fail results.
            m_Msg_AnalyseResult_Good="合格";
            m_Msg_AnalyseResult_Bad="不合格";
            m_Msg_Note_MaxXY="最大值";
            m_Msg_Note_MaxX="最大值 X";
            m_Msg_Note_MaxY="最大值 Y";
            m_BtnOK="关闭";
            m_BtnCheckChart="查看数据";
        }
        void LoadEnglish() {
            m_Label_Title="Results Analysis";
            m_Label_DataType="Analysis Type:";
            // English reuses "Tube Shape" for the calculation-order caption, as the chart settings
            // classes do.
            m_Label_CalculationOrder="Tube Shape:";
            m_Label_BLInfor_BL="Base Line:";
            m_Label_BLInfor_Last="Last Data:";
            m_Label_CurDepth="Depth";
            m_Label_CurData="Max Data";
            m_Label_Threshold="Threshold";
            m_Label_Result="Result";
            m_Label_Axis_X="X-Axis";
            m_Label_Axis_Y="Y-Axis";
            m_Label_Unit="Unit";
            m_Label_Average_CheckValue="Average";
            m_Label_Note="Note";
            m_CbBItem_DataType_OffsetAll="Cum-Deviation";
            m_CbBItem_DataType_DisplacementAll="Cum-Displacement";
            m_CbBItem_DataType_CheckValue="Checksum";
            m_Max_Of_OffsetAll="Max Of Cum-Deviation";
            m_Max_Of_DisplacementAll="Max Of Cum-Displacement";
            m_Max_Of_CheckValue="Max Of Checksum";
            m_CbBItem_CalculationOrder_Top2Bottom="Top To Bottom";
            m_CbBItem_CalculationOrder_Bottom2Top="Bottom To Top";
            m_Msg_AnalyseResult_Good="Good";
            m_Msg_AnalyseResult_Bad="Bad";
            m_Msg_Note_MaxXY="Max";
            m_Msg_Note_MaxX="Max X";
            m_Msg_Note_MaxY="Max Y";
            m_BtnOK="Close";
            m_BtnCheckChart="View Data";
        }
    }

    //endregion

    //region Language_LocationHelper 语言
    public class Language_LocationHelper{

        /**
         * Messages for obtaining GPS coordinates: success, service failure, no GPS module, and a
         * stop by the user. Field names mix Gps and GPS and must be used as declared.
         */
        public String m_Msg_Gps_ObtainOK;
        public String m_Msg_GPS_ObtainError;
        public String m_Msg_GPS_Unavailable;
        public String m_Msg_GPS_StopGetByUser;

        private int m_Language_Index;
        /**
         * Private constructor called from LanguageItem. Being last in the outer constructor
         * changes nothing, because the objects do not depend on one another.
         */
        private Language_LocationHelper(int Language)
        {
            SetLanguage_Index(Language);
        }
        void SetLanguage_Index(int Language)
        {
            this.m_Language_Index=Language;
            LoadLanguage(m_Language_Index);
        }
        /**
         * As in every sibling, only the two supported constants load text. Any other index leaves
         * these four messages unchanged.
         */
        void LoadLanguage(int Language)
        {
            if (Language == LanguageType_Chinese)
            {
                LoadSimpleChinese();
            }
            else if(Language == LanguageType_English)
            {
                LoadEnglish();
            }
        }
        void LoadSimpleChinese() {
            m_Msg_Gps_ObtainOK="Gps坐标获取成功！";
            m_Msg_GPS_ObtainError="Gps服务不可用！坐标获取失败！";
            m_Msg_GPS_Unavailable="没有检测到可用的 Gps 模块！";
            m_Msg_GPS_StopGetByUser="用户停止获取Gps坐标！";
        }
        void LoadEnglish() {
            m_Msg_Gps_ObtainOK="Gps obtained successfully! ";
            // Three literals folded into one string with a newline in the middle give a two-line
            // message: the service line, then the failure line.
            m_Msg_GPS_ObtainError="Service unavailable!"+
                    "\n"+
                    "Gps obtained failed!";
            m_Msg_GPS_Unavailable="Gps service unavailable!";
            m_Msg_GPS_StopGetByUser="Gps obtaining stopped by user!";
        }
    }

    //endregion

    //endregion


}
