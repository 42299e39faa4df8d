/*
 * Holds one measurement record for a hole. It keeps header values (project and hole names, start
 * and end depth, interval, operator, unit, date, direction) and readings stored in parallel lists:
 * depth, then X, Y and T for two measuring directions. AddData grows the lists as readings arrive
 * and puts each new one at the front, so the newest reading is at index 0. CalculateListString
 * flattens the lists into separator-joined strings, and LoadList_FromString rebuilds the lists
 * from those strings, so the two forms agree only right after one of these calls. Because the
 * class is Serializable, both the lists and the strings are carried with it.
 */
package com.ixvovo.necly.ptms.DataModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class RecordItem implements Serializable {

    //region Basic Members

    //Record ID
    private int m_ID;

    //Hole data area
    private String m_Name_Project;
    private String m_Name_Hole;
    /**
     * Start and end depth are kept as float, and LoadBasicData narrows the values it reads from
     * MeasureInfor with a cast.
     */
    private float m_Depth_Start;
    private float m_Depth_End;
    /**
     * Defaults to 0.5 after ResetData.
     */
    private float m_Measure_Interval;
    private String m_Operator;
    private boolean m_AutoHole_Enabled;
    /**
     * Both ResetData and LoadBasicData force this to "m"; only SetUnit or CopyData_AsBaseLine can
     * give it another value.
     */
    private String m_Unit;
    private Date m_RecordDate;
    /**
     * 0 is the initial direction, and AddData treats any other value as the opposite one.
     */
    private int m_Direction_Measured;

    /**
     * -1 means no reading yet in the current direction. In direction 0 it equals m_DataCount - 1
     * after each add; in the other direction it counts up from -1 starting at the switch.
     */
    private int m_Index_CurrentDepth;

    //Count of data
    private int m_DataCount;

    //Measure data around (Depth as Key)
    private ArrayList<Float> m_ListDepth;

    /**
     * Each list has a paired string field holding the same values joined by the separator, and
     * that string is only refreshed by CalculateListString.
     */
    private ArrayList<Integer> m_ListData_X_Positive;
    private String m_ListString_Data_X_Positive;
    private ArrayList<Integer> m_ListData_Y_Positive;
    private String m_ListString_Data_Y_Positive;
    private ArrayList<Float> m_ListData_T_Positive;
    private String m_ListString_Data_T_Positive;

    /**
     * Only AddData with a non-zero direction fills the negative lists, and it adds no depth entry
     * for them, so their length can differ from m_ListDepth.
     */
    private ArrayList<Integer> m_ListData_X_Negative;
    private String m_ListString_Data_X_Negative;
    private ArrayList<Integer> m_ListData_Y_Negative;
    private String m_ListString_Data_Y_Negative;
    private ArrayList<Float> m_ListData_T_Negative;
    private String m_ListString_Data_T_Negative;

    /**
     * Mirror of m_ListDepth in string form, used together with the other list strings.
     */
    private String m_ListString_Depth;

    private String m_Note;

    //endregion

    public RecordItem() {
        // Calling ResetData here allocates every list before first use; without it the list fields
        // are null and AddData or any loader would throw.
        ResetData();
    }

    //region Holes Records Reset

    public void ResetData() {
        m_ID = 0;

        m_Name_Project = "";
        m_Name_Hole = "";
        m_Depth_Start = 0;
        m_Depth_End = 0;
        m_Measure_Interval = 0.5f;
        m_Operator = "";
        m_AutoHole_Enabled = true;
        m_Unit = "m";
        // The record date defaults to the moment of construction or reset.
        m_RecordDate = new Date(System.currentTimeMillis());
        m_Direction_Measured = 0;

        // -1 marks that no reading has been added in the current direction.
        m_Index_CurrentDepth = -1;

        m_DataCount = 0;

        // New list objects are created here instead of clearing the old ones, so a list a caller
        // got earlier through a getter keeps its old contents.
        m_ListDepth = new ArrayList<Float>();

        m_ListData_X_Positive = new ArrayList<Integer>();
        m_ListData_Y_Positive = new ArrayList<Integer>();
        m_ListData_T_Positive = new ArrayList<Float>();

        m_ListData_X_Negative = new ArrayList<Integer>();
        m_ListData_Y_Negative = new ArrayList<Integer>();
        m_ListData_T_Negative = new ArrayList<Float>();

        // Every LoadList_* method returns early on an empty string, so loading right after a reset
        // leaves the lists empty.
        m_ListString_Depth = "";
        m_ListString_Data_X_Positive = "";
        m_ListString_Data_Y_Positive = "";
        m_ListString_Data_T_Positive = "";
        m_ListString_Data_X_Negative = "";
        m_ListString_Data_Y_Negative = "";
        m_ListString_Data_T_Negative = "";

        //Initial Note String
        m_Note = "";
    }

    /**
     * This method will reset everything, especially for all lists
     */
    public void LoadBasicData(MeasureInfor measureInfor) {
        // Copies the header values from the measurement info. ID, Note and the list strings are
        // left as they were.
        m_Name_Project = measureInfor.GetProjectName();
        m_Name_Hole = measureInfor.GetHoleName();
        m_Depth_Start = (float)measureInfor.GetStartDepth();
        m_Depth_End = (float)measureInfor.GetEndDepth();
        m_Measure_Interval = (float)measureInfor.GetMeasureInterval();
        m_Operator = measureInfor.GetOperator();
        m_AutoHole_Enabled = measureInfor.GetAutoHoleEnabled();
        m_Unit = "m";
        m_RecordDate = new Date(System.currentTimeMillis());
        m_Direction_Measured = 0;

        // The index starts over for the new hole, so the next direction-0 add sets it from the
        // restarted count.
        m_Index_CurrentDepth = -1;

        // The lists are cleared in place and m_DataCount is set to 0, so any caller holding a list
        // from a getter sees it emptied.
        ResetAllList();
    }

    /**
     * Add Data Into List
     *
     * @param direction 0 is init direction, any other value is the opposite one
     */
    public void AddData(float depth, int x, int y, float t, int direction) {
        // A change of direction resets the index so counting starts fresh. Example: after three
        // direction-0 adds the index is 2; the first add with direction 1 sets it to -1 and then
        // raises it to 0. Switching back to 0 sets it straight to m_DataCount - 1.
        if(m_Direction_Measured != direction){
            m_Direction_Measured = direction;
            //Update index for negative list
            m_Index_CurrentDepth = -1;
        }

        // Direction 0 grows the count and prepends to the depth list. For readings at 0.0, 0.5 and
        // 1.0, m_ListDepth becomes [1.0, 0.5, 0.0] and m_DataCount becomes 3.
        if (direction == 0) {
            m_DataCount += 1;
            m_Index_CurrentDepth = m_DataCount - 1;
            m_ListDepth.add(0, depth);

            // Prepending at index 0 keeps X, Y and T aligned with m_ListDepth, so position i in
            // each list refers to the same reading.
            m_ListData_X_Positive.add(0, x);
            m_ListData_Y_Positive.add(0, y);
            m_ListData_T_Positive.add(0, t);
        } else {
            //Only the index moves on; the depth list is not extended for the opposite direction
            m_Index_CurrentDepth += 1;

            // The negative lists are also prepended, so their index 0 holds the latest
            // opposite-direction reading.
            m_ListData_X_Negative.add(0, x);
            m_ListData_Y_Negative.add(0, y);
            m_ListData_T_Negative.add(0, t);
        }
    }

    /**
     * Load data as the baseline for displaying graph
     */
    public void CopyData_AsBaseLine(RecordItem recordItem) {
        // Header fields are assigned directly. The Date is the same object as the source's, so
        // mutating it through either record affects both.
        m_ID = recordItem.GetID();

        m_Name_Project = recordItem.GetProjectName();
        m_Name_Hole = recordItem.GetHoleName();
        m_Depth_Start = recordItem.GetStartDepth();
        m_Depth_End = recordItem.GetEndDepth();
        m_Measure_Interval = recordItem.GetMeasureInterval();
        m_Operator = recordItem.GetOperator();
        m_AutoHole_Enabled = recordItem.GetAutoHoleEnabled();
        m_Unit = recordItem.GetUnit();
        m_RecordDate = recordItem.GetRecordDate();
        m_Direction_Measured = recordItem.GetDirection_Measured();

        m_Index_CurrentDepth = recordItem.GetIndex_CurrentDepth();

        // Clears this record's own lists and sets m_DataCount to 0 before the element-by-element
        // copy below.
        ResetAllList();

        // Elements are added to this record's own lists, so later adds or clears on either record
        // do not change the other's lists; the boxed Float and Integer values are immutable.
        for (int i = 0; i < recordItem.GetListDepth().size(); i++) {
            m_ListDepth.add(recordItem.GetListDepth().get(i));
        }
        for (int i = 0; i < recordItem.GetListData_X_Positive().size(); i++) {
            m_ListData_X_Positive.add(recordItem.GetListData_X_Positive().get(i));
        }
        for (int i = 0; i < recordItem.GetListData_Y_Positive().size(); i++) {
            m_ListData_Y_Positive.add(recordItem.GetListData_Y_Positive().get(i));
        }
        for (int i = 0; i < recordItem.GetListData_T_Positive().size(); i++) {
            m_ListData_T_Positive.add(recordItem.GetListData_T_Positive().get(i));
        }
        for (int i = 0; i < recordItem.GetListData_X_Negative().size(); i++) {
            m_ListData_X_Negative.add(recordItem.GetListData_X_Negative().get(i));
        }
        for (int i = 0; i < recordItem.GetListData_Y_Negative().size(); i++) {
            m_ListData_Y_Negative.add(recordItem.GetListData_Y_Negative().get(i));
        }
        for (int i = 0; i < recordItem.GetListData_T_Negative().size(); i++) {
            m_ListData_T_Negative.add(recordItem.GetListData_T_Negative().get(i));
        }

        // The strings are taken as they are, not recomputed. They match the copied lists only if
        // the source called CalculateListString after its last list change.
        m_ListString_Depth = recordItem.GetListString_Depth();
        m_ListString_Data_X_Positive = recordItem.GetListString_Data_X_Positive();
        m_ListString_Data_Y_Positive = recordItem.GetListString_Data_Y_Positive();
        m_ListString_Data_T_Positive = recordItem.GetListString_Data_T_Positive();
        m_ListString_Data_X_Negative = recordItem.GetListString_Data_X_Negative();
        m_ListString_Data_Y_Negative = recordItem.GetListString_Data_Y_Negative();
        m_ListString_Data_T_Negative = recordItem.GetListString_Data_T_Negative();

        m_Note = recordItem.GetNote();
    }


    /**
     * Calculate the Lists to String
     */
    public void CalculateListString() {
        // Call this before the string fields are read for storage; until then they hold whatever
        // was last computed or set.
        m_ListString_Depth = CalculateListString_Float(m_ListDepth);

        m_ListString_Data_X_Positive = CalculateListString_Int(m_ListData_X_Positive);
        m_ListString_Data_Y_Positive = CalculateListString_Int(m_ListData_Y_Positive);
        m_ListString_Data_T_Positive = CalculateListString_Float(m_ListData_T_Positive);

        m_ListString_Data_X_Negative = CalculateListString_Int(m_ListData_X_Negative);
        m_ListString_Data_Y_Negative = CalculateListString_Int(m_ListData_Y_Negative);
        m_ListString_Data_T_Negative = CalculateListString_Float(m_ListData_T_Negative);
    }

    /**
     * Load Lists data from String
     */
    public void LoadList_FromString() {
        // Each loader skips an empty string and keeps the list's current contents, so a string
        // that was never filled does not wipe a list.
        LoadList_Depth(m_ListString_Depth);

        LoadList_Data_X_Positive(m_ListString_Data_X_Positive);
        LoadList_Data_Y_Positive(m_ListString_Data_Y_Positive);
        LoadList_Data_T_Positive(m_ListString_Data_T_Positive);

        LoadList_Data_X_Negative(m_ListString_Data_X_Negative);
        LoadList_Data_Y_Negative(m_ListString_Data_Y_Negative);
        LoadList_Data_T_Negative(m_ListString_Data_T_Negative);
    }

    public void LoadList_Depth(String strDepth) {
        // An empty string returns before the clear, which leaves the list unchanged rather than
        // emptied. A null string throws NullPointerException at equals.
        if(strDepth.equals(""))
            return;

        m_ListDepth.clear();

        //0.0@Necly@0.5@Necly@1.0@Necly@1.5
        String[] myStringTemp = strDepth.split("@Necly@");
        // split drops trailing empty pieces, and the check below skips blank ones, so doubled
        // separators add no entries.
        for (int i = 0; i < myStringTemp.length; i++) {
            if (!myStringTemp[i].trim().equals("")) {
                // Float.valueOf trims surrounding whitespace itself, while a text that is not a
                // number throws NumberFormatException. In that case the list is left partly
                // filled, because it was already cleared.
                m_ListDepth.add(Float.valueOf(myStringTemp[i]));
            }
        }
    }

    public void LoadList_Data_X_Positive(String strData) {
        if(strData.equals(""))
            return;

        m_ListData_X_Positive.clear();

        String[] myStringTemp = strData.split("@Necly@");
        // Integer.valueOf gets the untrimmed piece, so a piece such as " 5" throws
        // NumberFormatException even though the blank check passed it.
        for (int i = 0; i < myStringTemp.length; i++) {
            if (!myStringTemp[i].trim().equals("")) {
                m_ListData_X_Positive.add(Integer.valueOf(myStringTemp[i]));
            }
        }
    }

    public void LoadList_Data_Y_Positive(String strData) {
        if(strData.equals(""))
            return;

        m_ListData_Y_Positive.clear();

        String[] myStringTemp = strData.split("@Necly@");
        for (int i = 0; i < myStringTemp.length; i++) {
            if (!myStringTemp[i].trim().equals("")) {
                m_ListData_Y_Positive.add(Integer.valueOf(myStringTemp[i]));
            }
        }
    }

    /**
     * Same pattern as LoadList_Depth, filling the positive T list with Float values.
     */
    public void LoadList_Data_T_Positive(String strData) {
        if(strData.equals(""))
            return;

        m_ListData_T_Positive.clear();

        String[] myStringTemp = strData.split("@Necly@");
        for (int i = 0; i < myStringTemp.length; i++) {
            if (!myStringTemp[i].trim().equals("")) {
                m_ListData_T_Positive.add(Float.valueOf(myStringTemp[i]));
            }
        }
    }

    /**
     * Same pattern as the positive X loader, but fills the negative X list.
     */
    public void LoadList_Data_X_Negative(String strData) {
        if(strData.equals(""))
            return;

        m_ListData_X_Negative.clear();

        String[] myStringTemp = strData.split("@Necly@");
        for (int i = 0; i < myStringTemp.length; i++) {
            if (!myStringTemp[i].trim().equals("")) {
                m_ListData_X_Negative.add(Integer.valueOf(myStringTemp[i]));
            }
        }
    }

    public void LoadList_Data_Y_Negative(String strData) {
        if(strData.equals(""))
            return;

        m_ListData_Y_Negative.clear();

        String[] myStringTemp = strData.split("@Necly@");
        for (int i = 0; i < myStringTemp.length; i++) {
            if (!myStringTemp[i].trim().equals("")) {
                m_ListData_Y_Negative.add(Integer.valueOf(myStringTemp[i]));
            }
        }
    }

    public void LoadList_Data_T_Negative(String strData) {
        if(strData.equals(""))
            return;

        m_ListData_T_Negative.clear();

        String[] myStringTemp = strData.split("@Necly@");
        for (int i = 0; i < myStringTemp.length; i++) {
            if (!myStringTemp[i].trim().equals("")) {
                m_ListData_T_Negative.add(Float.valueOf(myStringTemp[i]));
            }
        }
    }

    /**
     * Calculate String from a int List
     */
    public String CalculateListString_Int(ArrayList<Integer> listValue) {
        // Appends each value followed by the separator, then cuts the last separator off. Example:
        // [3, -1, 7] gives "3@Necly@-1@Necly@7", and an empty list gives "".
        String result = "";
        for (int i = 0; i < listValue.size(); i++) {
            result += String.valueOf(listValue.get(i)) + "@Necly@";
        }

        // Only the final separator is removed; lastIndexOf finds the one the loop appended last.
        if (result.endsWith("@Necly@")) {
            result = result.substring(0, result.lastIndexOf("@Necly@"));
        }

        return result;
    }

    /**
     * Calculate String from a float List
     */
    public String CalculateListString_Float(ArrayList<Float> listDepth) {
        String result = "";
        for (int i = 0; i < listDepth.size(); i++) {
            // String.valueOf on a Float gives the shortest text that parses back to the same
            // float, such as "0.5" or "1.0", so the Float loaders rebuild equal values.
            result += String.valueOf(listDepth.get(i)) + "@Necly@";
        }

        if (result.endsWith("@Necly@")) {
            result = result.substring(0, result.lastIndexOf("@Necly@"));
        }

        return result;
    }

    /**
     * Calculate String from a double List
     */
    public String CalculateListString_Double(ArrayList<Double> listDepth) {
        // Same joining as the int and float variants; each piece in the output parses with
        // Double.valueOf.
        String result = "";
        for (int i = 0; i < listDepth.size(); i++) {
            result += String.valueOf(listDepth.get(i)) + "@Necly@";
        }

        if (result.endsWith("@Necly@")) {
            result = result.substring(0, result.lastIndexOf("@Necly@"));
        }

        return result;
    }

    //endregion

    //region Hole Data Set/Get

    public void SetID(int id) {
        m_ID = id;
    }

    public int GetID() {
        return m_ID;
    }

    public void SetProjectName(String name) {
        m_Name_Project = name;
    }

    public String GetProjectName() {
        return m_Name_Project;
    }

    public void SetHoleName(String name) {
        m_Name_Hole = name;
    }

    public String GetHoleName() {
        return m_Name_Hole;
    }

    public void SetStartDepth(float value) {
        m_Depth_Start = value;
    }

    public float GetStartDepth() {
        return m_Depth_Start;
    }

    public void SetEndDepth(float value) {
        m_Depth_End = value;
    }

    public float GetEndDepth() {
        return m_Depth_End;
    }

    public void SetMeasureInterval(float value) {
        m_Measure_Interval = value;
    }

    public float GetMeasureInterval() {
        return m_Measure_Interval;
    }

    public void SetOperator(String value) {
        m_Operator = value;
    }

    public String GetOperator() {
        return m_Operator;
    }

    public void SetAutoHoleEnabled(boolean enabled) {
        m_AutoHole_Enabled = enabled;
    }

    public boolean GetAutoHoleEnabled() {
        return m_AutoHole_Enabled;
    }

    public void SetUnit(String value) {
        m_Unit = value;
    }

    public String GetUnit() {
        return m_Unit;
    }

    public void SetRecordDate(Date date) {
        m_RecordDate = date;
    }

    public Date GetRecordDate() {
        return m_RecordDate;
    }

    public void SetDirection_Measured(int value) {
        m_Direction_Measured = value;
    }

    public int GetDirection_Measured() {
        return m_Direction_Measured;
    }

    /**
     * Lets a caller overwrite the index that AddData maintains, which changes where the next
     * opposite-direction add counts from.
     */
    @Deprecated /** Not suggest */
    public void SetIndex_CurrentDepth(int index) {
        m_Index_CurrentDepth = index;
    }

    @Deprecated /** Not suggest */
    public int GetIndex_CurrentDepth() {
        return m_Index_CurrentDepth;
    }

    /**
     * Sets the count on its own; nothing here checks it against the list sizes.
     */
    public void SetDataCount(int value) {
        m_DataCount = value;
    }

    public int GetDataCount() {
        return m_DataCount;
    }

    /**
     * Clears every data list in place and zeroes the count. Header fields and list strings keep
     * their values.
     */
    public void ResetAllList() {
        m_DataCount = 0;

        ResetListDepth();

        ResetListData_X_Positive();
        ResetListData_Y_Positive();
        ResetListData_T_Positive();

        ResetListData_X_Negative();
        ResetListData_Y_Negative();
        ResetListData_T_Negative();
    }

    /**************** Data List *****************/
    public void ResetListDepth() {
        m_ListDepth.clear();
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter this record directly and
     * bypass m_DataCount.
     */
    public ArrayList<Float> GetListDepth() {
        return m_ListDepth;
    }

    public void ResetListData_X_Positive() {
        m_ListData_X_Positive.clear();
    }

    public ArrayList<Integer> GetListData_X_Positive() {
        return m_ListData_X_Positive;
    }

    public void ResetListData_Y_Positive() {
        m_ListData_Y_Positive.clear();
    }

    public ArrayList<Integer> GetListData_Y_Positive() {
        return m_ListData_Y_Positive;
    }

    public void ResetListData_T_Positive() {
        m_ListData_T_Positive.clear();
    }

    public ArrayList<Float> GetListData_T_Positive() {
        return m_ListData_T_Positive;
    }

    public void ResetListData_X_Negative() {
        m_ListData_X_Negative.clear();
    }

    public ArrayList<Integer> GetListData_X_Negative() {
        return m_ListData_X_Negative;
    }

    public void ResetListData_Y_Negative() {
        m_ListData_Y_Negative.clear();
    }

    public ArrayList<Integer> GetListData_Y_Negative() {
        return m_ListData_Y_Negative;
    }

    public void ResetListData_T_Negative() {
        m_ListData_T_Negative.clear();
    }

    public ArrayList<Float> GetListData_T_Negative() {
        return m_ListData_T_Negative;
    }

    /***************** Data String ******************/
    public void ResetAllListString() {
        // Blanks every list string. A LoadList_FromString call afterwards leaves the lists as they
        // are, because empty strings are skipped.
        SetListString_Depth("");
        SetListString_Data_X_Positive("");
        SetListString_Data_Y_Positive("");
        SetListString_Data_T_Positive("");
        SetListString_Data_X_Negative("");
        SetListString_Data_Y_Negative("");
        SetListString_Data_T_Negative("");
    }

    public void SetListString_Depth(String value) {
        m_ListString_Depth = value;
    }

    public String GetListString_Depth() {
        return m_ListString_Depth;
    }

    public void SetListString_Data_X_Positive(String value) {
        m_ListString_Data_X_Positive = value;
    }

    public String GetListString_Data_X_Positive() {
        return m_ListString_Data_X_Positive;
    }

    public void SetListString_Data_Y_Positive(String value) {
        m_ListString_Data_Y_Positive = value;
    }

    public String GetListString_Data_Y_Positive() {
        return m_ListString_Data_Y_Positive;
    }

    public void SetListString_Data_T_Positive(String value) {
        m_ListString_Data_T_Positive = value;
    }

    public String GetListString_Data_T_Positive() {
        return m_ListString_Data_T_Positive;
    }

    public void SetListString_Data_X_Negative(String value) {
        m_ListString_Data_X_Negative = value;
    }

    public String GetListString_Data_X_Negative() {
        return m_ListString_Data_X_Negative;
    }

    public void SetListString_Data_Y_Negative(String value) {
        m_ListString_Data_Y_Negative = value;
    }

    public String GetListString_Data_Y_Negative() {
        return m_ListString_Data_Y_Negative;
    }

    public void SetListString_Data_T_Negative(String value) {
        m_ListString_Data_T_Negative = value;
    }

    public String GetListString_Data_T_Negative() {
        return m_ListString_Data_T_Negative;
    }

    public void SetNote(String value) {
        m_Note = value;
    }

    public String GetNote() {
        return m_Note;
    }

    //endregion
}
