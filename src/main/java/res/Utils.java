package res;

public class Utils {

    /**
     * Names the running OS from os.name, read at each call: "WIN", "MAC", or "LINUX" for any other.
     */
    public static String checkOs() {
        String osName = System.getProperty("os.name");
        String retVal = "LINUX";
        if (osName.startsWith("Windows")) {
            retVal = "WIN";
        } else if (osName.startsWith("Mac")) {
            retVal = "MAC";
        }
        return retVal;
    }
}
