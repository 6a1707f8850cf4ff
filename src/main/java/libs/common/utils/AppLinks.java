package libs.common.utils;

public class AppLinks {

    /**
     * The app's store page, in the market://details?id=<package> form.
     */
    public static String getShareLink() {
        return "market://details?id=" + ResourceUtils.getAppContext().getPackageName();
    }
}
