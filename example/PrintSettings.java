import ini.IniHandler;
import ini.ProsensorIni;

/**
 * Loads the INI file named on the command line, prints the settings read from it and each
 * curve's brightness. It only reads.
 */
public class PrintSettings {

    public static void main(String[] args) {
        ProsensorIni prosensorIni = new ProsensorIni(new IniHandler(args[0]));
        System.out.println("AutoLevelsEnabled = " + ProsensorIni.Ini_AutoLevelsEnabled);
        System.out.println("ClipLowPct = " + ProsensorIni.Ini_ClipLowPct);
        System.out.println("ClipHighPct = " + ProsensorIni.Ini_ClipHighPct);
        System.out.println("Gamma = " + ProsensorIni.Ini_Gamma);
        System.out.println("UseLogarithm = " + ProsensorIni.Ini_UseLogarithm);
        System.out.println("NoSCurves = " + ProsensorIni.Ini_NoSCurves);
        System.out.println("SelectedSCurve = " + ProsensorIni.Ini_SelectedSCurve);
        System.out.println("LogFilter = " + ProsensorIni.Ini_LogFilter);
        System.out.println("Dice2Enabled = " + ProsensorIni.Ini_Dice2Enabled);
        System.out.println("Dice2Gamma = " + ProsensorIni.Ini_Dice2Gamma);
        System.out.println("Denoise = " + ProsensorIni.Ini_Denoise);
        System.out.println("AutoExpThresholdS0 = " + ProsensorIni.Ini_AutoExpThresholdS0);
        System.out.println("AutoExpThresholdS1 = " + ProsensorIni.Ini_AutoExpThresholdS1);
        System.out.println("AutoExpThresholdS2 = " + ProsensorIni.Ini_AutoExpThresholdS2);
        System.out.println("PlanetConnected = " + ProsensorIni.Ini_PlanetConnected);
        System.out.println("PlanetPort = " + ProsensorIni.Ini_PlanetPort);
        System.out.println("DarkWearOut = " + ProsensorIni.Ini_DarkWearOut);
        for (String scurve : prosensorIni.getProSensorScurves()) {
            System.out.println(scurve + ": brightness " + ProsensorIni.getBrightness(scurve)
                    + "%, default " + ProsensorIni.getDefaultBrightness(scurve) + "%");
        }
    }
}
