package app.ui.binding;

import android.widget.LinearLayout;

import com.appodeal.ads.BannerView;

/**
 * Same shape as BannerListBinding: a banner plus an included RecyclerLayoutBinding under a
 * LinearLayout root.
 */
public final class BannerPanelBinding {
    public final LinearLayout rootView;
    public final BannerView bannerView;
    public final RecyclerLayoutBinding filters;

    public BannerPanelBinding(LinearLayout rootView, BannerView bannerView, RecyclerLayoutBinding recyclerLayout) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.filters = recyclerLayout;
    }
}
