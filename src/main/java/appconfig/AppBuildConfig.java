package appconfig;

/** The build's constants (as a Gradle BuildConfig would hold them): the manifest's version code, a release build. */
public class AppBuildConfig {
    public static final boolean DEBUG = false;
    /**
     * Keep equal to the manifest's versionCode; nothing here reads it from the build.
     */
    public static final int VERSION_CODE = 178;
}
