package app.ui.binding;

import android.widget.LinearLayout;

import com.appodeal.ads.BannerView;

/**
 * Holds the pools tab (fragment_pools): a banner and an included RecyclerLayoutBinding under one
 * LinearLayout root.
 */
public final class PoolListBinding {
    public final LinearLayout root;
    public final BannerView banner;
    public final RecyclerLayoutBinding content;

    public PoolListBinding(LinearLayout rootView, BannerView bannerView, RecyclerLayoutBinding recyclerLayout) {
        this.root = rootView;
        this.banner = bannerView;
        this.content = recyclerLayout;
    }
}
