package app.torraren.glide;

import image.ImageRequest;

import util.StringUtils;

/** The Glide models of the app's images: icons by URL, logos by key (a token address or a network). */
public final class AppGlide {

    private AppGlide() {
    }

    public static ImageRequest iconModel(String url) {
        return new ImageRequest(url);
    }

    /** The logo the storage host keeps under key. */
    public static ImageRequest imageRequest(String key) {
        return iconModel(StringUtils.getIconUrl(key));
    }
}
