/*
 * Reports fixed build-type answers: live is always true and testing always false; isFlavor
 * compares case-insensitively.
 */
package nl.syrorix.tab.helper;

public class BuildHelper {

    public static boolean isLiveBuild(){
        return true;
    }

    public static boolean isTestingBuild(){
        return false;
    }

    private static boolean isFlavor(String Flavor)
    {
        return "live".equalsIgnoreCase(Flavor);
    }
}
