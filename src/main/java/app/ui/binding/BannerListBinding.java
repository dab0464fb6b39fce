package app.ui.binding;

import android.widget.LinearLayout;

import com.appodeal.ads.BannerView;

/**
 * Pairs a banner with an included RecyclerLayoutBinding under one LinearLayout root.
 */
public final class BannerListBinding {
    public final LinearLayout rootView;
    public final BannerView bannerView;
    public final RecyclerLayoutBinding recyclerLayout;

    public BannerListBinding(LinearLayout rootView, BannerView bannerView, RecyclerLayoutBinding recyclerLayout) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.recyclerLayout = recyclerLayout;
    }
}
