package ini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProsensorIniTest {

    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    private File m_file;

    private ProsensorIni load(String... lines) throws Exception {
        m_file = new File(m_folder.getRoot(), "settings.ini");
        if (lines.length > 0) {
            Files.write(m_file.toPath(), String.join("\n", lines).getBytes());
        }
        return new ProsensorIni(new IniHandler(m_file.getPath()));
    }

    private IniHandler reread() {
        return new IniHandler(m_file.getPath());
    }

    @Test
    public void loadReadsEverySetting() throws Exception {
        load("junk line", "[PROSENSOR]", " AutoLevelsEnabled = true ", "ClipLowPct=1.5", "ClipHighPct=2.5",
                "Gamma=1.2", "UseLogarithm=false", "NoSCurves=3", "SelectedSCurve=2", "LogFilter=false",
                "Dice2Enabled=true", "Dice2Gamma=0.9", "DenoiseFilterEnabled=false", "AutoExpThresholdS0=10",
                "AutoExpThresholdS1=20", "AutoExpThresholdS2=30", "PlanetConnected=true", "PlanetPort=a=b",
                "DarkWearOut=100");
        assertTrue(ProsensorIni.Ini_AutoLevelsEnabled);
        assertEquals(1.5, ProsensorIni.Ini_ClipLowPct, 0);
        assertEquals(2.5, ProsensorIni.Ini_ClipHighPct, 0);
        assertEquals(1.2, ProsensorIni.Ini_Gamma, 0);
        assertFalse(ProsensorIni.Ini_UseLogarithm);
        assertEquals(3, ProsensorIni.Ini_NoSCurves);
        assertEquals(2, ProsensorIni.Ini_SelectedSCurve);
        assertFalse(ProsensorIni.Ini_LogFilter);
        assertTrue(ProsensorIni.Ini_Dice2Enabled);
        assertEquals(0.9, ProsensorIni.Ini_Dice2Gamma, 0);
        assertFalse(ProsensorIni.Ini_Denoise);
        assertEquals(10, ProsensorIni.Ini_AutoExpThresholdS0);
        assertEquals(20, ProsensorIni.Ini_AutoExpThresholdS1);
        assertEquals(30, ProsensorIni.Ini_AutoExpThresholdS2);
        assertTrue(ProsensorIni.Ini_PlanetConnected);
        assertEquals("a=b", ProsensorIni.Ini_PlanetPort);
        assertEquals(100, ProsensorIni.Ini_DarkWearOut);
    }

    @Test
    public void saveWritesFieldsBackToANewFile() throws Exception {
        load();
        assertFalse(m_file.exists());
        ProsensorIni.Ini_Gamma = 1.2;
        ProsensorIni.Ini_AutoExpThresholdS2 = 77;
        ProsensorIni.Ini_Dice2Enabled = false;
        ProsensorIni.Ini_PlanetPort = null;
        ProsensorIni.saveAllIniValues();
        IniHandler saved = reread();
        assertEquals(1.2, saved.getDoubleKeyValue("PROSENSOR", "Gamma"), 0);
        assertEquals(77, saved.getIntKeyValue("PROSENSOR", "AutoExpThresholdS2"));
        assertFalse(saved.getBoolKeyValue("PROSENSOR", "Dice2Enabled"));
        assertFalse(saved.isKey("PROSENSOR", "PlanetPort"));
    }

    @Test
    public void restoreFilteringDefaultsResetsSettingsAndCurves() throws Exception {
        load("[PROSENSOR]", "LogFilter=false", "Dice2Enabled=true", "Dice2Gamma=0.5", "AutoLevelsEnabled=true",
                "ClipLowPct=3", "ClipHighPct=4", "Gamma=1.9", "UseLogarithm=false", "NoSCurves=2", "SelectedSCurve=1",
                "[PROS_S0]", "OutputPerCent=0.8", "DefaultOutPerCent=0.29", "[PROS_S1]", "OutputPerCent=0.6");
        ProsensorIni.restoreFilteringDefaults();
        assertEquals(0.6, ProsensorIni.Ini_Gamma, 0);
        assertEquals(0, ProsensorIni.Ini_SelectedSCurve);
        IniHandler saved = reread();
        assertTrue(saved.getBoolKeyValue("PROSENSOR", "LogFilter"));
        assertFalse(saved.getBoolKeyValue("PROSENSOR", "Dice2Enabled"));
        assertEquals(1.5, saved.getDoubleKeyValue("PROSENSOR", "Dice2Gamma"), 0);
        assertFalse(saved.getBoolKeyValue("PROSENSOR", "AutoLevelsEnabled"));
        assertEquals(0, saved.getDoubleKeyValue("PROSENSOR", "ClipLowPct"), 0);
        assertEquals(0.1, saved.getDoubleKeyValue("PROSENSOR", "ClipHighPct"), 0);
        assertEquals(0.6, saved.getDoubleKeyValue("PROSENSOR", "Gamma"), 0);
        assertTrue(saved.getBoolKeyValue("PROSENSOR", "UseLogarithm"));
        assertEquals(0, saved.getIntKeyValue("PROSENSOR", "SelectedSCurve"));
        assertEquals(0.29, saved.getDoubleKeyValue("PROS_S0", "OutputPerCent"), 0);
        assertFalse(saved.isKey("PROS_S0", "DefaultOutPerCent"));
        assertEquals(0.6, saved.getDoubleKeyValue("PROS_S1", "OutputPerCent"), 0);
    }

    @Test
    public void restoreAdvSettingsDefaultsResetsDenoise() throws Exception {
        load("[PROSENSOR]", "DenoiseFilterEnabled=false");
        ProsensorIni.restoreAdvSettingsDefaults();
        assertTrue(ProsensorIni.Ini_Denoise);
        assertTrue(reread().getBoolKeyValue("PROSENSOR", "DenoiseFilterEnabled"));
    }

    @Test
    public void restoreDarkWearOutDefaultDeletesTheKey() throws Exception {
        load("[PROSENSOR]", "DarkWearOut=100");
        ProsensorIni.restoreDarkWearOutDefault();
        assertEquals(30, ProsensorIni.Ini_DarkWearOut);
        assertFalse(reread().isKey("PROSENSOR", "DarkWearOut"));
    }

    @Test
    public void restoreThresholdDefaultsWritesFifty() throws Exception {
        load("[PROSENSOR]", "AutoExpThresholdS0=10", "AutoExpThresholdS1=20", "AutoExpThresholdS2=30");
        ProsensorIni.restoreThresholdDefaults();
        IniHandler saved = reread();
        assertEquals(50, saved.getIntKeyValue("PROSENSOR", "AutoExpThresholdS0"));
        assertEquals(50, saved.getIntKeyValue("PROSENSOR", "AutoExpThresholdS1"));
        assertEquals(50, saved.getIntKeyValue("PROSENSOR", "AutoExpThresholdS2"));
        assertEquals(50, ProsensorIni.Ini_AutoExpThresholdS2);
    }

    @Test
    public void getProSensorScurvesListsEachCurve() throws Exception {
        ProsensorIni prosensorIni = load("[PROSENSOR]", "NoSCurves=3");
        assertArrayEquals(new String[] {"PROS_S0", "PROS_S1", "PROS_S2"}, prosensorIni.getProSensorScurves());
    }

    @Test
    public void brightnessIsStoredAsAFractionAndTheFirstDefaultIsKept() throws Exception {
        load();
        ProsensorIni.setBrightness("PROS_S0", 40);
        assertEquals(40, ProsensorIni.getBrightness("PROS_S0"));
        ProsensorIni.setBrightness("PROS_S1", 29);
        assertEquals(29, ProsensorIni.getBrightness("PROS_S1"));
        assertFalse(ProsensorIni.defaultBrightnessExists("PROS_S0"));
        ProsensorIni.setDefaultBrightness("PROS_S0", 35);
        ProsensorIni.setDefaultBrightness("PROS_S0", 70);
        assertTrue(ProsensorIni.defaultBrightnessExists("PROS_S0"));
        assertEquals(35, ProsensorIni.getDefaultBrightness("PROS_S0"));
        IniHandler saved = reread();
        assertEquals(0.4, saved.getDoubleKeyValue("PROS_S0", "OutputPerCent"), 0);
        assertEquals(0.35, saved.getDoubleKeyValue("PROS_S0", "DefaultOutPerCent"), 0);
    }

    @Test
    public void brightnessFallsBackWhenKeysAreMissing() throws Exception {
        load("[PROS_S0]", "OutputPerCent=0.6", "[PROS_S1]");
        assertEquals(60, ProsensorIni.getDefaultBrightness("PROS_S0"));
        assertEquals(-2, ProsensorIni.getDefaultBrightness("PROS_S1"));
        assertEquals(0, ProsensorIni.getBrightness("PROS_S1"));
    }

    @Test
    public void storedValuesAreClampedToTheirRanges() throws Exception {
        load("[PROSENSOR]", "ClipLowPct=-1", "ClipHighPct=11", "Gamma=0.05", "Dice2Gamma=3",
                "AutoExpThresholdS0=-5", "AutoExpThresholdS1=5000", "DarkWearOut=40000");
        assertEquals(0, ProsensorIni.Ini_ClipLowPct, 0);
        assertEquals(10, ProsensorIni.Ini_ClipHighPct, 0);
        assertEquals(0.1, ProsensorIni.Ini_Gamma, 0);
        assertEquals(2.0, ProsensorIni.Ini_Dice2Gamma, 0);
        assertEquals(0, ProsensorIni.Ini_AutoExpThresholdS0);
        assertEquals(4095, ProsensorIni.Ini_AutoExpThresholdS1);
        assertEquals(35600, ProsensorIni.Ini_DarkWearOut);
        load("[PROSENSOR]", "DarkWearOut=-1");
        assertEquals(0, ProsensorIni.Ini_DarkWearOut);
    }

    @Test
    public void emptyValueGivesTheDefaultAndMissingDice2EnabledReadsTrue() throws Exception {
        load("[PROSENSOR]", "Dice2Enabled=", "Gamma=", "AutoExpThresholdS1=");
        assertFalse(ProsensorIni.Ini_Dice2Enabled);
        assertEquals(0.6, ProsensorIni.Ini_Gamma, 0);
        assertEquals(50, ProsensorIni.Ini_AutoExpThresholdS1);
        load("[PROSENSOR]");
        assertTrue(ProsensorIni.Ini_Dice2Enabled);
    }

    @Test
    public void selectedSCurveOutOfRangeFallsBackToZero() throws Exception {
        load("[PROSENSOR]", "NoSCurves=2", "SelectedSCurve=5");
        assertEquals(0, ProsensorIni.Ini_SelectedSCurve);
        load("[PROSENSOR]", "SelectedSCurve=1");
        assertEquals(0, ProsensorIni.Ini_SelectedSCurve);
    }

    @Test
    public void planetPortDefaultDependsOnTheOs() throws Exception {
        String osName = System.getProperty("os.name");
        try {
            System.setProperty("os.name", "Windows 10");
            load();
            assertEquals("COM1", ProsensorIni.Ini_PlanetPort);
            System.setProperty("os.name", "Linux");
            load("[PROSENSOR]", "PlanetPort=");
            assertEquals("/dev/tty.", ProsensorIni.Ini_PlanetPort);
        } finally {
            System.setProperty("os.name", osName);
        }
    }
}
