package libs.common.utils;

public class AppLinks {

    /**
     * The app's store page as a web address, which any app that receives a shared text can open.
     */
    public static String getShareLink() {
        return "https://play.google.com/store/apps/details?id=" + ResourceUtils.getAppContext().getPackageName();
    }
}
