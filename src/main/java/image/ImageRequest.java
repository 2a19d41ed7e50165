package image;

import com.bumptech.glide.load.model.GlideUrl;

/** An image to load from a URL: a Glide model, loaded and cached by its URL. */
public final class ImageRequest extends GlideUrl {

    public ImageRequest(String url) {
        super(url);
    }
}
