/*
 * Turns one received text frame into typed values. LoadData checks that the frame is wrapped in
 * "ZCB-" and "-ZCE", picks a numeric type code from the frame header, then reads
 * semicolon-separated "key:value" fields into the matching members, which the getters expose. A
 * frame that fails the wrapper or length check only sets the damaged flag. LoadData overwrites
 * only the fields a frame names, so one instance reused for several frames keeps earlier values
 * for everything else. The second constructor builds an AT command result without parsing any
 * frame.
 */
package com.ixvovo.necly.ptms.DataModel;

import java.io.Serializable;

public class ReceiveData implements Serializable {
    private final static String DataTypeString_LanguageAndDatetime = "SLT";
    private final static String DataTypeString_WSetting = "WSetting";
    private final static String DataTypeString_SettingPara = "SettingPara";
    private final static String DataTypeString_RealData = "RealData";
    private final static String DataTypeString_HoleOption = "HOpt";
    private final static String DataTypeString_AutoPosition = "AutoPos";
    private final static String DataTypeString_Cancel = "Cancel";
    private final static String DataTypeString_Record = "Record";
    private final static String DataTypeString_LogoName = "LogoName";
    private final static String DataTypeString_Register = "Register";
    private final static String DataTypeString_HStatus = "HStatus";
    private final static String DataTypeString_MResult = "MResult";
    private final static String DataTypeString_MCode = "MCode";
    private final static String DataTypeString_WSN = "WSN";
    private final static String DataTypeString_SNPara = "SNPara";
    private final static String DataTypeString_WSSN = "WSSN";
    private final static String DataTypeString_SSNPara = "SSNPara";
    private final static String DataTypeString_DeviceName = "\r\n+NAME:";
    private final static String DataTypeString_Register_ByDate = "Register;VC:1;DL:";
    private final static String DataTypeString_Register_ByDuration = "Register;VC:1;UD:";

    /**
     * Set by LoadData when the frame lacks the wrapper or has fewer than three semicolon-separated
     * parts. It is cleared at the start of every LoadData call.
     */
    private boolean m_IsDataDamaged;

    private String m_DataString;
    /**
     * Type code chosen by LoadData from the frame header. The value 1388 marks a wrapped frame
     * whose header matches none of the known names. The constructors start it at 1300 or at the
     * caller's value.
     */
    private int m_DataType;
    private int m_ValueCount;
    private int m_RealData_X, m_RealData_Y;
    private float m_RealData_T;
    private boolean m_IsStabled;
    private String m_HoleName_HoleOption;
    private int m_DataX_Record, m_DataY_Record;
    private float m_DataT_Record, m_Depth_Record;
    private int m_Direction_Record;
    /**
     * SE, CE and Cnt values land in this WSetting trio only for type 1305 frames. Every other
     * frame type, including unknown ones, writes them into the SettingPara trio on the next line.
     */
    private int  m_StableThreshold_WSetting, m_ChangeEdge_WSetting, m_StableCount_WSetting;
    private int  m_StableThreshold_SettingPara, m_ChangeEdge_SettingPara, m_StableCount_SettingPara;
    private String m_LogoName;
    private boolean m_IsOK_ATCmd;
    private String m_Machine_Code;
    private int m_RegisterOrder;
    private int m_Day_Remain;
    private int m_Day_Register;
    /**
     * Holds at most ten characters when set by LoadData, since longer SN values are cut.
     */
    private String m_String_SN;
    private String m_String_SSN;

    /**
     * The defaults give type 1300, a value count of 3 and empty strings, so the getters return
     * usable values before any frame is loaded.
     */
    public ReceiveData() {
        //Initial status.
        m_IsDataDamaged = false;

        m_DataString = "";
        m_DataType = 1300;
        m_ValueCount = 3;
        m_RealData_X = 0;
        m_RealData_Y = 0;
        m_RealData_T = 0;
        m_IsStabled = false;
        m_HoleName_HoleOption = "P001";
        m_DataX_Record = 0;
        m_DataY_Record = 0;
        m_DataT_Record = 0;
        m_Depth_Record = 0;
        m_Direction_Record = 1;
        m_StableThreshold_WSetting = 4;
        m_ChangeEdge_WSetting = 4;
        m_StableCount_WSetting = 9;
        m_StableThreshold_SettingPara = 4;
        m_ChangeEdge_SettingPara = 4;
        m_StableCount_SettingPara = 9;
        m_LogoName = "示例公司";
        m_IsOK_ATCmd = true;
        m_Machine_Code = "";
        m_RegisterOrder = 1;
        m_Day_Remain = 0;
        m_Day_Register = 0;

        m_String_SN = "";
        m_String_SSN = "";
    }

    /**
     * Sets the data string to a fixed success or error message chosen by isOK instead of parsing
     * anything. All other fields get the same defaults as the no-argument constructor.
     */
    public ReceiveData(int dataType, boolean isOK) {
        this.m_DataType = dataType;
        this.m_IsOK_ATCmd = isOK;
        this.m_DataString = (m_IsOK_ATCmd ? "ATCmd OK!" : "ATCmd Error!");

        //Initial status.
        m_IsDataDamaged = false;

        m_ValueCount = 3;
        m_RealData_X = 0;
        m_RealData_Y = 0;
        m_RealData_T = 0;
        m_IsStabled = false;
        m_HoleName_HoleOption = "P001";
        m_DataX_Record = 0;
        m_DataY_Record = 0;
        m_DataT_Record = 0;
        m_Depth_Record = 0;
        m_Direction_Record = 1;
        m_StableThreshold_WSetting = 4;
        m_ChangeEdge_WSetting = 4;
        m_StableCount_WSetting = 9;
        m_StableThreshold_SettingPara = 4;
        m_ChangeEdge_SettingPara = 4;
        m_StableCount_SettingPara = 9;
        m_LogoName = "示例公司";
        m_Machine_Code = "";
        m_RegisterOrder = 1;
        m_Day_Remain = 0;
        m_Day_Register = 0;

        m_String_SN = "";
        m_String_SSN = "";
    }

    /**
     * Only the damaged flag and the data string are reset on entry. The type code is replaced on
     * every path except a damaged frame, which keeps the previous code. Other fields change only
     * when their key appears in the frame.
     */
    public void LoadData(String dataString) {
        m_IsDataDamaged = false;

        m_DataString = dataString;

        //Received frames are wrapped in "ZCB-" ... "-ZCE".
        if (m_DataString.startsWith("ZCB-") && m_DataString.endsWith("-ZCE")) {
            // Both register prefixes are tested on the whole string before splitting, because the
            // generic "Register" header check would otherwise classify them as 1311. These frames
            // return with only the type set, so none of their fields are read.
            if (m_DataString.startsWith("ZCB-" + DataTypeString_Register_ByDate)) {
                this.m_DataType = 1351;
                return;
            } else if (m_DataString.startsWith("ZCB-" + DataTypeString_Register_ByDuration)) {
                this.m_DataType = 1352;
                return;
            }

            //Split the string to substring array.
            String[] dataString_Substring = dataString.split(";");
            // The first part carries the header and the last carries the closing marker. For
            // example, "ZCB-RealData;-ZCE" splits into two parts and is marked damaged, while
            // m_DataType keeps its earlier value.
            if (dataString_Substring.length < 3) {
                m_IsDataDamaged = true;
                return;
            }

            //Judge the data type.
            if (dataString_Substring[0].contains(DataTypeString_RealData)) {
                // Each header is matched with contains in this order, and the first match wins. A
                // header containing several type names therefore takes the earliest one listed.
                this.m_DataType = 1300;
            } else if (dataString_Substring[0].contains(DataTypeString_HoleOption)) {
                this.m_DataType = 1301;
            } else if (dataString_Substring[0].contains(DataTypeString_AutoPosition)) {
                this.m_DataType = 1302;
            } else if (dataString_Substring[0].contains(DataTypeString_Cancel)) {
                this.m_DataType = 1303;
            } else if (dataString_Substring[0].contains(DataTypeString_Record)) {
                this.m_DataType = 1304;
            } else if (dataString_Substring[0].contains(DataTypeString_WSetting)) {
                this.m_DataType = 1305;
            } else if (dataString_Substring[0].contains(DataTypeString_SettingPara)) {
                this.m_DataType = 1306;
            } else if (dataString_Substring[0].contains(DataTypeString_LanguageAndDatetime)) {
                this.m_DataType = 1307;
            } else if (dataString_Substring[0].contains(DataTypeString_LogoName)) {
                this.m_DataType = 1308;
            } else if (dataString_Substring[0].contains(DataTypeString_MCode)) {
                this.m_DataType = 1310;
            } else if (dataString_Substring[0].contains(DataTypeString_Register)) {
                this.m_DataType = 1311;
            } else if (dataString_Substring[0].contains(DataTypeString_HStatus)) {
                this.m_DataType = 1312;
            } else if (dataString_Substring[0].contains(DataTypeString_MResult)) {
                this.m_DataType = 1313;
            } else if (dataString_Substring[0].contains(DataTypeString_WSSN)) {
                this.m_DataType = 1316;
            } else if (dataString_Substring[0].contains(DataTypeString_SSNPara)) {
                // SSNPara must be tested before SNPara, because "SSNPara" contains "SNPara" and
                // would otherwise be given 1315.
                this.m_DataType = 1317;
            } else if (dataString_Substring[0].contains(DataTypeString_WSN)) {
                this.m_DataType = 1314;
            } else if (dataString_Substring[0].contains(DataTypeString_SNPara)) {
                this.m_DataType = 1315;
            } else {
                this.m_DataType = 1388;
            }

            //Extract the number string.
            for (int index_dss = 1; index_dss < dataString_Substring.length - 1; index_dss++) {
                // The loop skips the header and the closing part. For example,
                // "ZCB-RealData;X:12;Y:-5;T:20.5;S:1;-ZCE" splits into six parts, and indices 1 to
                // 4 set X to 12, Y to -5, T to 20.5 and the stable flag to true. Only the text
                // between the first and second colon is used, so "Code:AB:CD" stores "AB".
                String[] dssContain_dssSubstring = dataString_Substring[index_dss].split(":");

                // A bad number, or a known key with no value after it, throws here and is skipped.
                // That field keeps its old value while later parts are still read. A repeated key
                // keeps the last value read.
                try {
                    if (dssContain_dssSubstring[0].equals("VC")) {
                        this.m_ValueCount = Integer.valueOf(dssContain_dssSubstring[1]);
                    } else if (dssContain_dssSubstring[0].equals("X")) {
                        // X, Y and T are stored only for type 1300 or 1304 frames and are ignored
                        // for every other type.
                        if (this.m_DataType == 1300) {
                            this.m_RealData_X = Integer.valueOf(dssContain_dssSubstring[1]);
                        } else if (this.m_DataType == 1304) {
                            this.m_DataX_Record = Integer.valueOf(dssContain_dssSubstring[1]);
                        }
                    } else if (dssContain_dssSubstring[0].equals("Y")) {
                        if (this.m_DataType == 1300) {
                            this.m_RealData_Y = Integer.valueOf(dssContain_dssSubstring[1]);
                        } else if (this.m_DataType == 1304) {
                            this.m_DataY_Record = Integer.valueOf(dssContain_dssSubstring[1]);
                        }
                    } else if (dssContain_dssSubstring[0].equals("T")) {
                        if (this.m_DataType == 1300) {
                            this.m_RealData_T = Float.valueOf(dssContain_dssSubstring[1]);
                        } else if (this.m_DataType == 1304) {
                            this.m_DataT_Record = Float.valueOf(dssContain_dssSubstring[1]);
                        }
                    } else if (dssContain_dssSubstring[0].equals("S")) {
                        // Only the integer 1 means stable. "S:0" or any other integer clears the
                        // flag.
                        this.m_IsStabled = (Integer.valueOf(dssContain_dssSubstring[1]) == 1 ? true : false);
                    } else if (dssContain_dssSubstring[0].equals("ID1")) {
                        this.m_HoleName_HoleOption = dssContain_dssSubstring[1];
                    } else if (dssContain_dssSubstring[0].equals("Dep")) {
                        this.m_Depth_Record = Float.valueOf(dssContain_dssSubstring[1]);
                    } else if (dssContain_dssSubstring[0].equals("Dir")) {
                        this.m_Direction_Record = Integer.valueOf(dssContain_dssSubstring[1]);
                    } else if (dssContain_dssSubstring[0].equals("SE")) {
                        if (this.m_DataType == 1305) {
                            this.m_StableThreshold_WSetting = Integer.valueOf(dssContain_dssSubstring[1]);
                        } else {
                            this.m_StableThreshold_SettingPara = Integer.valueOf(dssContain_dssSubstring[1]);
                        }
                    } else if (dssContain_dssSubstring[0].equals("CE")) {
                        if (this.m_DataType == 1305) {
                            this.m_ChangeEdge_WSetting = Integer.valueOf(dssContain_dssSubstring[1]);
                        } else {
                            this.m_ChangeEdge_SettingPara = Integer.valueOf(dssContain_dssSubstring[1]);
                        }
                    } else if (dssContain_dssSubstring[0].equals("Cnt")) {
                        if (this.m_DataType == 1305) {
                            this.m_StableCount_WSetting = Integer.valueOf(dssContain_dssSubstring[1]);
                        } else {
                            this.m_StableCount_SettingPara = Integer.valueOf(dssContain_dssSubstring[1]);
                        }
                    } else if (dssContain_dssSubstring[0].equals("LN")) {
                        this.m_LogoName = dssContain_dssSubstring[1];
                    } else if (dssContain_dssSubstring[0].equals("Code")) {
                        this.m_Machine_Code = dssContain_dssSubstring[1];
                    } else if (dssContain_dssSubstring[0].equals("RO")) {
                        this.m_RegisterOrder = Integer.valueOf(dssContain_dssSubstring[1]);
                    } else if (dssContain_dssSubstring[0].equals("D")) {
                        this.m_Day_Remain = Integer.valueOf(dssContain_dssSubstring[1]);
                    } else if (dssContain_dssSubstring[0].equals("RTime")) {
                        this.m_Day_Register = Integer.valueOf(dssContain_dssSubstring[1]);
                    } else if (dssContain_dssSubstring[0].equals("SN")) {
                        // SN values are kept only for types 1315 and 1317, going to separate
                        // fields. Each is cut to its first ten characters, so a twelve-character
                        // value keeps characters 0 to 9.
                        if (m_DataType == 1315) {
                            this.m_String_SN = dssContain_dssSubstring[1];
                            if (m_String_SN.length() > 10) {
                                m_String_SN = m_String_SN.substring(0, 10);
                            }
                        } else if (m_DataType == 1317) {
                            this.m_String_SSN = dssContain_dssSubstring[1];
                            if (m_String_SSN.length() > 10) {
                                m_String_SSN = m_String_SSN.substring(0, 10);
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }
        } else {
            m_IsDataDamaged = true;
            return;
        }
    }

    public boolean IsDataDamaged() { return this.m_IsDataDamaged; }

    public String GetDataString() { return this.m_DataString; }
    public int GetDataType() { return this.m_DataType; }
    public int GetValueCount() { return this.m_ValueCount; }
    public int GetRealData_X() { return this.m_RealData_X; }
    public int GetRealData_Y() { return this.m_RealData_Y; }
    public float GetRealData_T() { return this.m_RealData_T; }
    public boolean GetIsDataStabled() { return this.m_IsStabled; }
    public String GetHoleName_HoleOption() { return this.m_HoleName_HoleOption; }
    public int GetRecordData_X() { return this.m_DataX_Record; }
    public int GetRecordData_Y() { return this.m_DataY_Record; }
    public float GetRecordData_T() { return this.m_DataT_Record; }
    public float GetRecordData_Depth() { return this.m_Depth_Record; }
    public int GetRecordData_Direction() { return this.m_Direction_Record; }
    public int GetStableThreshold_WSetting() { return this.m_StableThreshold_WSetting; }
    public int GetStableThreshold_SettingPara() { return this.m_StableThreshold_SettingPara; }
    public int GetChangeEdge_WSetting() { return this.m_ChangeEdge_WSetting; }
    public int GetChangeEdge_SettingPara() { return this.m_ChangeEdge_SettingPara; }
    public int GetStableCount_WSetting() { return this.m_StableCount_WSetting; }
    public int GetStableCount_SettingPara() { return this.m_StableCount_SettingPara; }
    public String GetLogoName() { return this.m_LogoName; }
    public boolean GetIsOK_AtCmd() { return this.m_IsOK_ATCmd; }
    public String GetMachineCode() { return this.m_Machine_Code; }
    public int GetRegisterOrder() { return this.m_RegisterOrder; }
    public int GetDay_Remain() { return this.m_Day_Remain; }
    public int GetDay_Register() { return this.m_Day_Register; }

    public String GetSNString() { return this.m_String_SN; }
    public String GetSSNString() { return this.m_String_SSN; }
}
