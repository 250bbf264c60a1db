package vigo.sdk.configs;

/**
 * A container for the SDK's public parameters
 */
public class ServiceConfig {

    /**
     * SDK's endpoint.
     */
    public static String url = "https://sdk-endpoint.example";

    /**
     * 2020 as unix time stamp, seconds
     */
    private static final long THE_2020 = 1577836800;

    /**
     * Whether a custom font is used
     */
    private static boolean customFont = false;

    /**
     * Return the exit node url
     * @return exit node url
     */
    public static String getExitNode(){return url;}

    /**
     * Always false, since nothing shown assigns customFont.
     */
    public static boolean hasCustomFont(){return customFont;}

    /**
     * SDK build variant.
     */
    private static short sdkVariant = 37;

    /**
     * This is a string representation of the build date
     */
    private static String sdkBuild = "20210708";

    /**
     * The sdk's build in days since 2020
     */
    private static short sdkBuildSeconds = 554;

    /**
     * Returns the sdk's variant
     * @return sdk variant
     */
    public static short getSdkVariant() { return sdkVariant; }

    /**
     * Returns the sdk's build in days since 2020
     * @return days since 2020
     */
    public static short getDaysSince2020() { return sdkBuildSeconds; }

    /**
     * Returns the sdk's build date as a string in YYYYMMDD format
     * @return String
     */
    public static String getSdkBuild() { return sdkBuild; }
}
