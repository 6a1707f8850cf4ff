/*
 * Opens a Facebook page by its id as a web address, through Intents.openUrl.
 */
package libs.common.utils;

public class SocialLinks {

    public static class Facebook {

        public static void openPage(String pageId) {
            Intents.openUrl("https://www.facebook.com/" + pageId);
        }
    }
}
