package app.ui.binding;

import android.widget.LinearLayout;

import com.appodeal.ads.BannerView;

/**
 * Pairs a banner with an included RecyclerLayoutBinding under one LinearLayout root.
 */
public final class BannerListBinding {
    public final LinearLayout root;
    public final BannerView banner;
    public final RecyclerLayoutBinding content;

    public BannerListBinding(LinearLayout rootView, BannerView bannerView, RecyclerLayoutBinding recyclerLayout) {
        this.root = rootView;
        this.banner = bannerView;
        this.content = recyclerLayout;
    }
}
