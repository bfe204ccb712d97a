/*
 * Loads the PROSENSOR section of an INI file into public static fields and writes them back
 * through a shared IniHandler. Constructing an instance with a non-null handler stores that
 * handler and runs one reader per key. Each reader checks that the key exists, parses it, passes
 * bounded numbers through checkRange, and falls back to a constant default when the key is missing
 * or its value is empty. The static save and restore methods then reuse the stored handler, so a
 * constructor call must have run first. Per-curve brightness lives in separate sections named
 * PROS_S plus an index, stored as fractions and exposed as whole percents.
 */
package ini;

import exceptions.EmptyIniStringException;

import res.Utils;

public class ProsensorIni {

    /**
     * Handler shared by every static method. It is set only when the constructor receives a
     * non-null handler. saveAllIniValues skips its work while this is null, but the restore and
     * brightness methods dereference it directly and throw NullPointerException until it is set.
     */
    static IniHandler m_iniHandler;
    public static boolean Ini_AutoLevelsEnabled;
    public static double Ini_ClipLowPct;
    public static double Ini_ClipHighPct;
    public static double Ini_Gamma;
    public static boolean Ini_UseLogarithm;
    /**
     * Count of s-curve sections, read from NoSCurves, with 0 when the key is missing or empty. It
     * bounds the PROS_S section loops and the SelectedSCurve range, and no method here writes it
     * back.
     */
    public static int Ini_NoSCurves;
    public static int Ini_SelectedSCurve;
    public static boolean Ini_LogFilter;
    public static boolean Ini_Dice2Enabled;
    public static double Ini_Dice2Gamma;
    public static boolean Ini_Denoise;
    public static int Ini_AutoExpThresholdS0;
    public static int Ini_AutoExpThresholdS1;
    public static int Ini_AutoExpThresholdS2;
    public static boolean Ini_PlanetConnected;
    public static String Ini_PlanetPort;
    public static int Ini_DarkWearOut;

    /**
     * These defaults apply whenever a key is missing or its value is empty. The restore methods
     * also write several of them back to the handler.
     */
    private static final boolean defIni_AutoLevelsEnabled = false;
    private static final double defIni_ClipLowPct = 0;
    private static final double defIni_ClipHighPct = 0.1;
    private static final double defIni_Gamma = 0.6;
    private static final boolean defIni_UseLogarithm = true;
    private static final int defIni_SelectedSCurve = 0;
    private static final boolean defIni_LogFilter = true;
    private static final boolean defIni_Dice2Enabled = false;
    private static final double defIni_Dice2Gamma = 1.5;
    private static final boolean defIni_Denoise = true;
    private static final int defIni_AutoExpThresholdS0 = 50;
    private static final int defIni_AutoExpThresholdS1 = 50;
    private static final int defIni_AutoExpThresholdS2 = 50;
    private static final boolean defIni_PlanetConnected = false;
    /**
     * readPlanetPort picks one of these two port defaults from the result of Utils.checkOs().
     */
    private static final String defIni_PlanetPortWin = "COM1";
    private static final String defIni_PlanetPortMac = "/dev/tty.";
    // PlanetCamera-Section
    private static final boolean defIni_PSeUseMedian = true;
    private static final double defIni_Factor = 0.35;
    private static final boolean defIni_UsePepperMedian = false;
    private static final int defIni_ExposureTime = 400;
    private static final boolean defIni_Image4BBoundary = false;
    private static final int defIni_DarkWearOut = 30;
    // END - PlanetCamera

    public ProsensorIni(IniHandler iniHandler) {

        // Loading writes straight into static fields, so each new instance replaces the values
        // read by an earlier one. A null handler leaves everything as it was.
        readProsensorIniValues(iniHandler);
    }

    /**
     * Writes the current field values under PROSENSOR, using the same key names the readers use,
     * with Ini_Denoise stored as DenoiseFilterEnabled. It does nothing until a handler has been
     * loaded.
     */
    public static void saveAllIniValues() {
        String sect = "PROSENSOR";
        if (m_iniHandler != null) {
            m_iniHandler.addTo(sect, "AutoLevelsEnabled", Ini_AutoLevelsEnabled);
            m_iniHandler.addTo(sect, "ClipLowPct", Ini_ClipLowPct);
            m_iniHandler.addTo(sect, "ClipHighPct", Ini_ClipHighPct);
            m_iniHandler.addTo(sect, "Gamma", Ini_Gamma);
            m_iniHandler.addTo(sect, "UseLogarithm", Ini_UseLogarithm);
            m_iniHandler.addTo(sect, "SelectedSCurve", Ini_SelectedSCurve);
            m_iniHandler.addTo(sect, "LogFilter", Ini_LogFilter);
            m_iniHandler.addTo(sect, "Dice2Enabled", Ini_Dice2Enabled);
            m_iniHandler.addTo(sect, "Dice2Gamma", Ini_Dice2Gamma);
            m_iniHandler.addTo(sect, "DenoiseFilterEnabled", Ini_Denoise);
            m_iniHandler.addTo(sect, "AutoExpThresholdS0", Ini_AutoExpThresholdS0);
            m_iniHandler.addTo(sect, "AutoExpThresholdS1", Ini_AutoExpThresholdS1);
            m_iniHandler.addTo(sect, "AutoExpThresholdS2", Ini_AutoExpThresholdS2);
            m_iniHandler.addTo(sect, "PlanetConnected", Ini_PlanetConnected);
            // A null port is skipped rather than passed to the handler, so any earlier stored port
            // stays in place.
            if (Ini_PlanetPort != null) {
                m_iniHandler.addTo(sect, "PlanetPort", Ini_PlanetPort);
            }
            m_iniHandler.addTo(sect, "DarkWearOut", Ini_DarkWearOut);
        }
    }

    /**
     * Resets the display and filter settings in both the fields and the handler, then resets each
     * s-curve's brightness to its recorded default. Unlike saveAllIniValues, it does not check for
     * a null handler.
     */
    public static void restoreFilteringDefaults() {
        String sect = "PROSENSOR";
        String key = "LogFilter";
        Ini_LogFilter = defIni_LogFilter;
        m_iniHandler.addTo(sect, key, defIni_LogFilter);
        key = "Dice2Enabled";
        Ini_Dice2Enabled = defIni_Dice2Enabled;
        m_iniHandler.addTo(sect, key, defIni_Dice2Enabled);
        key = "Dice2Gamma";
        Ini_Dice2Gamma = defIni_Dice2Gamma;
        m_iniHandler.addTo(sect, key, defIni_Dice2Gamma);
        key = "AutoLevelsEnabled";
        Ini_AutoLevelsEnabled = defIni_AutoLevelsEnabled;
        m_iniHandler.addTo(sect, key, defIni_AutoLevelsEnabled);
        key = "ClipLowPct";
        Ini_ClipLowPct = defIni_ClipLowPct;
        m_iniHandler.addTo(sect, key, defIni_ClipLowPct);
        key = "ClipHighPct";
        Ini_ClipHighPct = defIni_ClipHighPct;
        m_iniHandler.addTo(sect, key, defIni_ClipHighPct);
        key = "Gamma";
        Ini_Gamma = defIni_Gamma;
        m_iniHandler.addTo(sect, key, defIni_Gamma);
        key = "UseLogarithm";
        Ini_UseLogarithm = defIni_UseLogarithm;
        m_iniHandler.addTo(sect, key, defIni_UseLogarithm);
        key = "SelectedSCurve";
        Ini_SelectedSCurve = defIni_SelectedSCurve;
        m_iniHandler.addTo(sect, key, defIni_SelectedSCurve);
        // Sections are named PROS_S0 up to PROS_S{n-1}, where n is Ini_NoSCurves. With n equal to
        // 0, both loops below do nothing.
        String scurve = "PROS_S";
        key = "DefaultOutPerCent";
        // First pass copies each recorded default into OutputPerCent: a DefaultOutPerCent of 0.29
        // reads as 29, and setBrightness stores 0.29 again. This pass must run before the deletion
        // below, because getDefaultBrightness reads the very key that the second pass removes.
        for (int ii = 0; ii < Ini_NoSCurves; ii++) {
            if (m_iniHandler.isKey(scurve + ii, key)) {
                int defaultBrightness = getDefaultBrightness(scurve + ii);
                setBrightness(scurve + ii, defaultBrightness);
            }
        }
        // Second pass removes the recorded defaults, so the next setDefaultBrightness call for a
        // curve can store a new one.
        for (int ii = 0; ii < Ini_NoSCurves; ii++) {
            if (m_iniHandler.isKey(scurve + ii, key)) {
                m_iniHandler.deleteKey(scurve + ii, key);
            }
        }
    }

    /**
     * Resets only the denoise flag, in both the field and the handler.
     */
    public static void restoreAdvSettingsDefaults() {
        String sect = "PROSENSOR";
        String key = "DenoiseFilterEnabled";
        Ini_Denoise = defIni_Denoise;
        m_iniHandler.addTo(sect, key, defIni_Denoise);
    }

    /**
     * Deletes the key instead of writing the default, so a later read takes the missing-key path
     * of readDarkWearOut and yields 30 again. Calling saveAllIniValues afterwards writes the field
     * value, 30, back to the file.
     */
    public static void restoreDarkWearOutDefault() {
        String sect = "PROSENSOR";
        String key = "DarkWearOut";
        Ini_DarkWearOut = defIni_DarkWearOut;
        if (m_iniHandler.isKey(sect, key)) {
            m_iniHandler.deleteKey(sect, key);
        }
    }

    /**
     * Sets all three thresholds to their default of 50, in both the fields and the handler.
     */
    public static void restoreThresholdDefaults() {
        String sect = "PROSENSOR";
        Ini_AutoExpThresholdS0 = defIni_AutoExpThresholdS0;
        m_iniHandler.addTo(sect, "AutoExpThresholdS0", Ini_AutoExpThresholdS0);
        Ini_AutoExpThresholdS1 = defIni_AutoExpThresholdS1;
        m_iniHandler.addTo(sect, "AutoExpThresholdS1", Ini_AutoExpThresholdS1);
        Ini_AutoExpThresholdS2 = defIni_AutoExpThresholdS2;
        m_iniHandler.addTo(sect, "AutoExpThresholdS2", Ini_AutoExpThresholdS2);
    }
    // get methods

    public String[] getProSensorScurves() {
        // Passes the section prefix and the current curve count to the handler, which builds the
        // list. A missing NoSCurves key leaves the count at 0.
        String sect = "PROS_S";
        String[] retVal = m_iniHandler.getScurves(sect, Ini_NoSCurves);
        return retVal;
    }

    /**
     * These getters return the constant defaults without touching the fields or the file.
     */
    public static double getDefault_Ini_ClipHighPct() {
        return defIni_ClipHighPct;
    }

    public static double getDefault_Ini_ClipLowPct() {
        return defIni_ClipLowPct;
    }

    public static double getDefault_Ini_Gamma() {
        return defIni_Gamma;
    }

    public static double getDefault_Ini_Dice2Gamma() {
        return defIni_Dice2Gamma;
    }

    
    /**
     * Converts the stored fraction to the nearest whole percent, so a percent stored by
     * setBrightness reads back unchanged: 0.29 gives 29. An empty value reads as 0.
     */
    public static int getBrightness(String scurveSection) {
        double keyVal = 0;
        String key = "OutputPerCent";
        try {
            keyVal = m_iniHandler.getDoubleKeyValue(scurveSection, key);
        } catch (EmptyIniStringException e) {
            keyVal = 0;
        }
        return (int) Math.round(keyVal * 100);
    }

    /**
     * Prefers DefaultOutPerCent, falls back to OutputPerCent, and returns -2 when both values are
     * empty. A stored 0.355 gives round(35.5) = 36.
     */
    public static int getDefaultBrightness(String scurveSection) {
        double keyVal = -1;
        String key = "DefaultOutPerCent";
        try {
            keyVal = m_iniHandler.getDoubleKeyValue(scurveSection, key);
        } catch (EmptyIniStringException e) {
            key = "OutputPerCent";
            try {
                keyVal = m_iniHandler.getDoubleKeyValue(scurveSection, key);
            } catch (EmptyIniStringException e1) {
                keyVal = -2;
            }
        }
        // Only non-negative values are scaled, so the -2 sentinel passes through as round(-2.0) =
        // -2 and is never confused with a valid percent.
        if (keyVal>=0)
            keyVal *= 100;
        return (int) Math.round(keyVal);
    }

    /**
     * Stores the percent as a fraction, the inverse of getBrightness: 35 becomes 0.35.
     */
    public static void setBrightness(String scurveSection, int outputPercent) {
        String key = "OutputPerCent";
        m_iniHandler.addTo(scurveSection, key, (double) outputPercent / 100);
    }

    /**
     * True when a default has been recorded for the curve and not yet cleared by
     * restoreFilteringDefaults.
     */
    public static boolean defaultBrightnessExists(String scurve) {
        return m_iniHandler.isKey(scurve, "DefaultOutPerCent");
    }

    /**
     * Records a default only once. Later calls keep the first value until restoreFilteringDefaults
     * deletes it.
     */
    public static void setDefaultBrightness(String scurve, int defaultBrightness) {
        String key = "DefaultOutPerCent";
        if (!m_iniHandler.isKey(scurve, key)) {
            m_iniHandler.addTo(scurve, key, (double) defaultBrightness / 100);
        }
    }

    //  private section
    private void readProsensorIniValues(IniHandler iniHandler) {
        // Returning here leaves the handler and every field at its previous value, or at Java's
        // zero defaults if nothing was loaded before.
        if (iniHandler == null) {
            return;
        }
        m_iniHandler = iniHandler;
        Ini_AutoLevelsEnabled = readAutoLevelsEnabled();
        Ini_ClipLowPct = readClipLowPct();
        Ini_ClipHighPct = readClipHighPct();
        Ini_Gamma = readGamma();
        Ini_UseLogarithm = readUseLogarithm();
        // NoSCurves must be read before SelectedSCurve, whose upper bound is Ini_NoSCurves - 1.
        Ini_NoSCurves = readNoSCurves();
        Ini_SelectedSCurve = readSelectedSCurve();
        Ini_LogFilter = readLogFilter();
        Ini_Dice2Enabled = readDice2Enabled();
        Ini_Dice2Gamma = readDice2Gamma();
        Ini_Denoise = readDenoise();
        Ini_AutoExpThresholdS0 = readAutoExpThreshold(0);
        Ini_AutoExpThresholdS1 = readAutoExpThreshold(1);
        Ini_AutoExpThresholdS2 = readAutoExpThreshold(2);
        Ini_PlanetConnected = readPlanetConnected();
        Ini_PlanetPort = readPlanetPort();
        readPSeUseMedian();
        readFactor();
        readUsePepperMedian();
        readExposureTime();
        readImage4BBoundary();
        Ini_DarkWearOut = readDarkWearOut();
    }

    /**
     * The boolean readers share this pattern: a missing key gives the default silently, while an
     * empty value prints the exception message and then gives the default.
     */
    private boolean readAutoLevelsEnabled() {
        String sect = "PROSENSOR";
        String key = "AutoLevelsEnabled";
        boolean retVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_AutoLevelsEnabled;
            }
        } else {
            retVal = defIni_AutoLevelsEnabled;
        }
        return retVal;
    }

    /**
     * The value read is passed through checkRange with bounds 0.0 to 10.0. An empty value prints
     * the message and falls back to 0.
     */
    private double readClipLowPct() {
        double retVal = 0.0;
        String sect = "PROSENSOR";
        String key = "ClipLowPct";
        double tmpVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
                double min = 0.0;
                double max = 10.0;
                retVal = m_iniHandler.checkRange(tmpVal, min, max);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_ClipLowPct;
            }
        } else {
            retVal = defIni_ClipLowPct;
        }
        return retVal;
    }

    /**
     * Uses the same 0.0 to 10.0 bounds as the low clip, but its fallback is 0.1.
     */
    private double readClipHighPct() {
        double retVal = 0.0;
        String sect = "PROSENSOR";
        String key = "ClipHighPct";
        double tmpVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
                double min = 0.0;
                double max = 10.0;
                retVal = m_iniHandler.checkRange(tmpVal, min, max);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_ClipHighPct;
            }
        } else {
            retVal = defIni_ClipHighPct;
        }
        return retVal;
    }

    /**
     * Bounds are 0.1 to 2.0 through checkRange, and the fallback is 0.6.
     */
    private double readGamma() {
        double retVal = 0.0;
        String sect = "PROSENSOR";
        String key = "Gamma";
        double tmpVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
                double min = 0.1;
                double max = 2.0;
                retVal = m_iniHandler.checkRange(tmpVal, min, max);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_Gamma;
            }
        } else {
            retVal = defIni_Gamma;
        }
        return retVal;
    }

    private boolean readUseLogarithm() {
        String sect = "PROSENSOR";
        String key = "UseLogarithm";
        boolean retVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_UseLogarithm;
            }
        } else {
            retVal = defIni_UseLogarithm;
        }
        return retVal;
    }

    /**
     * Unlike the other readers, an empty value prints nothing here. Both failure paths yield 0
     * curves, which turns the s-curve loops into no-ops.
     */
    private int readNoSCurves() {
        int retVal = 0;
        String sect = "PROSENSOR";
        String key = "NoSCurves";
        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getIntKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                retVal = 0;
            }
        } else {
            retVal = 0;
        }
        return retVal;
    }

    /**
     * Compares the value read with checkRange's result over 0 to Ini_NoSCurves - 1. Any value that
     * checkRange changes is replaced by the default 0 rather than by checkRange's result. With
     * four curves, a stored 2 is kept.
     */
    private int readSelectedSCurve() {
        String sect = "PROSENSOR";
        String key = "SelectedSCurve";
        int retVal;
        int tmpVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                tmpVal = m_iniHandler.getIntKeyValue(sect, key);
                int min = 0;
                int max = Ini_NoSCurves - 1;
                retVal = m_iniHandler.checkRange(tmpVal, min, max);
                if (retVal != tmpVal) {
                    retVal = defIni_SelectedSCurve;
                }
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_SelectedSCurve;
            }
        } else {
            retVal = defIni_SelectedSCurve;
        }
        return retVal;
    }

    private boolean readLogFilter() {
        String sect = "PROSENSOR";
        String key = "LogFilter";
        boolean retVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_LogFilter;
            }
        } else {
            retVal = defIni_LogFilter;
        }
        return retVal;
    }

    private boolean readDice2Enabled() {
        String sect = "PROSENSOR";
        String key = "Dice2Enabled";
        boolean retVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_Dice2Enabled;
            }
        } else {
            // a missing key enables the filter, unlike the default used on read errors
            retVal = true;
        }
        return retVal;
    }

    /**
     * Uses the same 0.1 to 2.0 bounds as Gamma, but its fallback is 1.5.
     */
    private double readDice2Gamma() {
        double retVal = 0.0;
        String sect = "PROSENSOR";
        String key = "Dice2Gamma";
        double tmpVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                tmpVal = m_iniHandler.getDoubleKeyValue(sect, key);
                double min = 0.1;
                double max = 2.0;
                retVal = m_iniHandler.checkRange(tmpVal, min, max);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_Dice2Gamma;
            }
        } else {
            retVal = defIni_Dice2Gamma;
        }
        return retVal;
    }

    /**
     * The field Ini_Denoise maps to the key DenoiseFilterEnabled, the same name that save and
     * restore use.
     */
    private boolean readDenoise() {
        String sect = "PROSENSOR";
        String key = "DenoiseFilterEnabled";
        boolean retVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_Denoise;
            }
        } else {
            retVal = defIni_Denoise;
        }
        return retVal;
    }

    /**
     * The argument selects key AutoExpThresholdS0, S1 or S2, and values are bounded 0 to 4095 by
     * checkRange. Any other argument falls back to the S0 default, and all three defaults are 50.
     */
    private int readAutoExpThreshold(int size) {
        String sect = "PROSENSOR";
        String key = "AutoExpThresholdS" + size;
        int retVal;
        int tmpVal;
        if (m_iniHandler.isKey(sect, key)) {
            int min = 0;
            int max = 4095;
            try {
                tmpVal = m_iniHandler.getIntKeyValue(sect, key);
                retVal = m_iniHandler.checkRange(tmpVal, min, max);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                switch (size) {
                    case 0: {
                        retVal = defIni_AutoExpThresholdS0;
                        break;
                    }
                    case 1: {
                        retVal = defIni_AutoExpThresholdS1;
                        break;
                    }
                    case 2: {
                        retVal = defIni_AutoExpThresholdS2;
                        break;
                    }
                    default: {
                        retVal = defIni_AutoExpThresholdS0;
                        break;
                    }
                }
            }
        } else {
            switch (size) {
                case 0: {
                    retVal = defIni_AutoExpThresholdS0;
                    break;
                }
                case 1: {
                    retVal = defIni_AutoExpThresholdS1;
                    break;
                }
                case 2: {
                    retVal = defIni_AutoExpThresholdS2;
                    break;
                }
                default: {
                    retVal = defIni_AutoExpThresholdS0;
                    break;
                }
            }
        }
        return retVal;
    }

    /**
     * Bounds are 0 to 35600 and the fallback is 30. Both fallback paths print a fixed debug line
     * instead of the exception message.
     */
    private int readDarkWearOut() {
        int retVal = -1;
        String sect = "PROSENSOR";
        String key = "DarkWearOut";
        if (m_iniHandler.isKey(sect, key)) {
            int min = 0;
            int max = 35600;
            int tmpVal;
            try {
                tmpVal = m_iniHandler.getIntKeyValue(sect, key);
                retVal = m_iniHandler.checkRange(tmpVal, min, max);
            } catch (EmptyIniStringException e) {
                System.out.println("DEV_DEBUG: emptyIniStringException");
                retVal = defIni_DarkWearOut;
            }
        } else {
            System.out.println("DEV_DEBUG: key does not exist");
            retVal = defIni_DarkWearOut;
        }
        return retVal;
    }

    private boolean readPlanetConnected() {
        String sect = "PROSENSOR";
        String key = "PlanetConnected";
        boolean retVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_PlanetConnected;
            }
        } else {
            retVal = defIni_PlanetConnected;
        }
        return retVal;
    }

    /**
     * Both a missing key and an empty value choose defIni_PlanetPortWin when Utils.checkOs()
     * returns "WIN", and defIni_PlanetPortMac otherwise.
     */
    private String readPlanetPort() {
        String sect = "PROSENSOR";
        String key = "PlanetPort";
        String retVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getStringKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                if (Utils.checkOs().equals("WIN")) {
                    retVal = defIni_PlanetPortWin;
                } else {
                    retVal = defIni_PlanetPortMac;
                }
            }
        } else {
            if (Utils.checkOs().equals("WIN")) {
                retVal = defIni_PlanetPortWin;
            } else {
                retVal = defIni_PlanetPortMac;
            }
        }
        return retVal;
    }
    // PlanetCamera-Section

    private boolean readPSeUseMedian() {
        String sect = "PROSENSOR";
        String key = "PSeUseMedian";
        boolean retVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_PSeUseMedian;
            }
        } else {
            retVal = defIni_PSeUseMedian;
        }
        return retVal;
    }

    /**
     * Factor is taken as read, without a range check, and falls back to 0.35.
     */
    private double readFactor() {
        double retVal = 0.0;
        String sect = "PROSENSOR";
        String key = "Factor";
        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getDoubleKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_Factor;
            }
        } else {
            retVal = defIni_Factor;
        }
        return retVal;
    }

    /**
     * A missing key or empty value gives false.
     */
    private boolean readUsePepperMedian() {
        String sect = "PROSENSOR";
        String key = "UsePepperMedian";
        boolean retVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_UsePepperMedian;
            }
        } else {
            retVal = defIni_UsePepperMedian;
        }
        return retVal;
    }

    /**
     * The exposure time is taken as read, without a range check, and falls back to 400.
     */
    private int readExposureTime() {
        String sect = "PROSENSOR";
        String key = "ExposureTime";
        int retVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getIntKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_ExposureTime;
            }
        } else {
            retVal = defIni_ExposureTime;
        }
        return retVal;
    }


    /**
     * A missing key or empty value gives false.
     */
    private boolean readImage4BBoundary() {
        String sect = "PROSENSOR";
        String key = "Image4BBoundary";
        boolean retVal;
        if (m_iniHandler.isKey(sect, key)) {
            try {
                retVal = m_iniHandler.getBoolKeyValue(sect, key);
            } catch (EmptyIniStringException e) {
                System.out.println(e.getMessage());
                retVal = defIni_Image4BBoundary;
            }
        } else {
            retVal = defIni_Image4BBoundary;
        }
        return retVal;
    }
}
